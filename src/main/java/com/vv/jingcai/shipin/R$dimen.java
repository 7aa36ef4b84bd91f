package com.vv.jingcai.shipin;

/**
 * Dimension IDs. Resolve them through Resources to get pixels, because the raw int is not a size.
 */
public final class R$dimen {
  public static int dp_8 = 0x7f0700a2;

  public static int image_height = 0x7f0700d1;

  public static int left_margin = 0x7f070192;

  private R$dimen() {}
}
