package com.vv.jingcai.shipin;

/**
 * Image IDs, type 0x0f. This app_icon is different from R$id.app_icon, so use this one wherever an
 * image is expected.
 */
public final class R$mipmap {
  public static int app_icon = 0x7f0f0000;

  public static int bg_mine_header = 0x7f0f0001;

  public static int bg_rank_header = 0x7f0f0002;

  public static int ic_cache = 0x7f0f0003;

  public static int ic_change_source = 0x7f0f0004;

  public static int ic_collect = 0x7f0f0005;

  public static int ic_launcher = 0x7f0f0007;

  public static int ic_launcher_round = 0x7f0f0008;

  public static int ic_share = 0x7f0f000a;

  public static int icon_collected = 0x7f0f000b;

  public static int icon_rank_1 = 0x7f0f000c;

  public static int icon_rank_2 = 0x7f0f000d;

  public static int icon_rank_3 = 0x7f0f000e;

  public static int icon_rank_4 = 0x7f0f000f;

  private R$mipmap() {}
}
