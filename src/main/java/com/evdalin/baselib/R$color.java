package com.evdalin.baselib;

/**
 * 颜色常量
 */
public final class R$color {
  /**
   * These fields are static but not final, so callers read them at runtime and cannot use them as
   * switch case labels.
   */
  public static int black = 0x7f060033;

  public static int black_40 = 0x7f060034;

  public static int blue = 0x7f060036;

  public static int dimgray = 0x7f060079;

  public static int grey_96 = 0x7f060089;

  public static int primary = 0x7f0602c0;

  public static int primary_black = 0x7f0602c1;

  public static int red = 0x7f0602cd;

  public static int secondary = 0x7f0602d0;

  public static int secondary_white = 0x7f0602d5;

  public static int text_grey = 0x7f0602e1;

  public static int transparent = 0x7f0602e5;

  public static int white = 0x7f060335;

  public static int white_d8 = 0x7f060336;

  public static int yellow_alpha = 0x7f060338;

  public static int yellow_ff = 0x7f060339;

  /**
   * Private so the class only serves as a holder of static ids.
   */
  private R$color() {
  }
}
