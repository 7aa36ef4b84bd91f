package com.evdalin.baselib;

/**
 * 布局资源
 */
public final class R$layout {
  /**
   * Values increase with the field names. Like the other resource holders, the fields are not
   * final.
   */
  public static int item_device = 0x7f0d0071;

  public static int item_seed = 0x7f0d007e;

  public static int item_video_selections_popup_variety_view = 0x7f0d0083;

  public static int item_video_selections_popup_view = 0x7f0d0084;

  public static int popup_view_episode = 0x7f0d016a;

  public static int popup_view_loading = 0x7f0d016c;

  public static int popup_view_more = 0x7f0d016d;

  public static int popup_view_resolution_ratio = 0x7f0d016f;

  public static int popup_view_screening = 0x7f0d0170;

  public static int popup_view_screening_v = 0x7f0d0171;

  public static int popup_view_seed = 0x7f0d0172;

  public static int video_layout_standard = 0x7f0d0231;

  public static int video_progress_dialog = 0x7f0d0232;

  public static int video_volume_dialog = 0x7f0d0233;

  public static int view_empty_state = 0x7f0d0236;

  public static int view_error_state = 0x7f0d0237;

  public static int view_loading_state = 0x7f0d0238;

  public static int view_player_loading = 0x7f0d0239;

  public static int view_screen = 0x7f0d023a;

  /**
   * Private constructor: the class only holds static layout ids.
   */
  private R$layout() {
  }
}
