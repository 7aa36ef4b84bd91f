package com.vv.jingcai.shipin;

/**
 * Style and theme IDs, type 0x13. Apply them with setTheme or as a style, never as a view or
 * layout ID.
 */
public final class R$style {
  public static int AppSearchView = 0x7f13000b;

  public static int AppTheme = 0x7f13000c;

  public static int Base_Theme_Bbox = 0x7f13005d;

  public static int BottomNavigation = 0x7f130121;

  public static int MyTabLayout = 0x7f13016a;

  public static int RoundStyle = 0x7f13017a;

  public static int SearchTabLayout = 0x7f13018d;

  public static int Theme_Bbox = 0x7f130259;

  public static int Theme_SplashTheme = 0x7f1302aa;

  public static int Toolbar_TitleText = 0x7f13031b;

  public static int circleImageStyle = 0x7f13049d;

  private R$style() {}
}
