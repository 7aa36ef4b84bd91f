package com.evdalin.baselib;

/**
 * 图片资源
 */
public final class R$drawable {
  /**
   * Values are not final. Code that reads them gets the current field value rather than a copy
   * inlined at compile time.
   */
  public static int bg_tv = 0x7f080091;

  public static int icon_cache_white = 0x7f080136;

  public static int icon_change_white = 0x7f080137;

  public static int icon_detail_collect = 0x7f08013b;

  public static int icon_detail_collected = 0x7f08013c;

  public static int icon_empty = 0x7f08013e;

  public static int icon_floating_window = 0x7f08013f;

  public static int icon_light_add = 0x7f080140;

  public static int icon_light_less = 0x7f080141;

  public static int icon_more_white = 0x7f080142;

  public static int icon_next = 0x7f080144;

  public static int icon_order = 0x7f080145;

  public static int icon_play_detail = 0x7f080146;

  public static int icon_play_tv = 0x7f080147;

  public static int icon_voice_add = 0x7f080149;

  public static int icon_voice_less = 0x7f08014a;

  public static int lock = 0x7f08021a;

  public static int progress_bar = 0x7f08026a;

  public static int progress_bar_v = 0x7f08026b;

  public static int unlock = 0x7f080380;

  public static int video_click_error_selector = 0x7f080385;

  public static int video_click_pause_selector = 0x7f080386;

  public static int video_click_play_selector = 0x7f080387;

  public static int video_enlarge = 0x7f08038a;

  /**
   * Private constructor: nothing creates instances, and only the static fields are used.
   */
  private R$drawable() {
  }
}
