package com.vv.jingcai.shipin;

/**
 * Drawable IDs, all with type byte 0x08, as in 0x7f080090. The fields are static but not final, so
 * they are not constant expressions and cannot be switch case labels or annotation values.
 */
public final class R$drawable {
  public static int bg_border = 0x7f080090;

  public static int checkbox_round = 0x7f08009b;

  /**
   * Shares its name with R$string.dj but has a different ID, so passing this one to a string
   * lookup fails.
   */
  public static int dj = 0x7f0800a5;

  public static int ic_about = 0x7f080110;

  public static int ic_agreement = 0x7f080111;

  public static int ic_back = 0x7f080113;

  public static int ic_back_circle_black = 0x7f080114;

  public static int ic_back_circle_white = 0x7f080115;

  public static int ic_check = 0x7f080116;

  public static int ic_checked = 0x7f080117;

  public static int ic_close = 0x7f08011a;

  public static int ic_download = 0x7f08011b;

  public static int ic_fav = 0x7f08011c;

  public static int ic_feedback = 0x7f08011d;

  public static int ic_history = 0x7f08011e;

  public static int ic_history_white = 0x7f08011f;

  public static int ic_home = 0x7f080120;

  public static int ic_launcher_background = 0x7f080123;

  public static int ic_launcher_foreground = 0x7f080124;

  public static int ic_movie_poster = 0x7f080128;

  public static int ic_privacy = 0x7f08012d;

  public static int ic_search = 0x7f08012e;

  public static int ic_search_close = 0x7f080130;

  public static int ic_setting = 0x7f080131;

  public static int ic_short_video_play = 0x7f080132;

  public static int ic_update = 0x7f080134;

  public static int ic_video_detail_download = 0x7f080135;

  public static int icon_check = 0x7f080138;

  public static int icon_checked = 0x7f080139;

  public static int icon_delete = 0x7f08013a;

  public static int icon_download = 0x7f08013d;

  public static int icon_empty = 0x7f08013e;

  public static int icon_my_status_empty = 0x7f080143;

  public static int icon_shut = 0x7f080148;

  public static int iv_dialog_close = 0x7f08014b;

  public static int nav_color = 0x7f080255;

  public static int nav_home = 0x7f080256;

  public static int nav_home_gray = 0x7f080257;

  public static int nav_mine = 0x7f080258;

  public static int nav_rank = 0x7f080259;

  public static int rank_bg_blue = 0x7f08026c;

  public static int rank_bg_dimgray = 0x7f08026d;

  public static int rank_bg_red = 0x7f08026e;

  public static int rank_bg_yellow = 0x7f08026f;

  public static int record_popup_view = 0x7f080270;

  public static int short_video = 0x7f080275;

  public static int splash_bg = 0x7f080277;

  public static int tab_indicator = 0x7f08027e;

  public static int tab_indicator_primary = 0x7f08027f;

  /**
   * The private constructor means this class only holds IDs and is never instantiated.
   */
  private R$drawable() {}
}
