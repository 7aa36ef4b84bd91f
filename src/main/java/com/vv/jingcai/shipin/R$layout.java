package com.vv.jingcai.shipin;

/**
 * Layout IDs, type 0x0d, used only for inflation, for example with setContentView or a
 * LayoutInflater. A view ID from R$id fails to resolve there. These fields are not final either,
 * so they cannot be case labels.
 */
public final class R$layout {
  public static int activity_about_us = 0x7f0d002d;

  public static int activity_collect = 0x7f0d002e;

  public static int activity_column_detail = 0x7f0d002f;

  public static int activity_download = 0x7f0d0030;

  public static int activity_episode_download = 0x7f0d0031;

  public static int activity_feedback = 0x7f0d0032;

  public static int activity_history = 0x7f0d0033;

  public static int activity_local_video = 0x7f0d0034;

  public static int activity_main = 0x7f0d0035;

  public static int activity_search = 0x7f0d0036;

  public static int activity_search_result = 0x7f0d0037;

  public static int activity_setting = 0x7f0d0038;

  public static int activity_splash = 0x7f0d003a;

  public static int activity_test_ad = 0x7f0d003b;

  public static int activity_video_detail = 0x7f0d003c;

  public static int activity_web = 0x7f0d003d;

  public static int dialog_agreement = 0x7f0d0055;

  public static int dialog_dlna = 0x7f0d0056;

  public static int empty_layout = 0x7f0d0058;

  /**
   * Shares its name with R$id.error_state (0x7f0a0108). This one is for inflation and that one is
   * for view lookup.
   */
  public static int error_state = 0x7f0d0059;

  public static int fragment_ad_video = 0x7f0d0065;

  public static int fragment_home = 0x7f0d0066;

  public static int fragment_home_page = 0x7f0d0067;

  public static int fragment_mine = 0x7f0d0069;

  public static int fragment_movie = 0x7f0d006a;

  public static int fragment_ranking = 0x7f0d006b;

  public static int fragment_ranking_page = 0x7f0d006c;

  public static int fragment_search_classify = 0x7f0d006d;

  public static int fragment_short_video = 0x7f0d006e;

  public static int item_collect = 0x7f0d006f;

  public static int item_column = 0x7f0d0070;

  public static int item_dlna_device_info = 0x7f0d0072;

  public static int item_eposode_download = 0x7f0d0073;

  public static int item_history = 0x7f0d0074;

  public static int item_home_column_detail_item = 0x7f0d0075;

  public static int item_home_column_item = 0x7f0d0076;

  public static int item_home_page_banner = 0x7f0d0077;

  public static int item_home_page_banner_item = 0x7f0d0078;

  public static int item_home_page_column = 0x7f0d0079;

  public static int item_hot_search = 0x7f0d007a;

  public static int item_mine = 0x7f0d007b;

  public static int item_ranking = 0x7f0d007c;

  public static int item_search_video = 0x7f0d007d;

  public static int item_source = 0x7f0d007f;

  public static int item_video_detail_download = 0x7f0d0080;

  public static int item_video_download = 0x7f0d0081;

  public static int item_video_selections = 0x7f0d0082;

  public static int item_video_tags = 0x7f0d0085;

  /**
   * Values jump from 0x0085 to 0x011a here. The entries are not contiguous, so never compute one
   * layout ID from its neighbour.
   */
  public static int layout_floating_video = 0x7f0d011a;

  public static int layout_include = 0x7f0d011b;

  public static int layout_include_edit = 0x7f0d011c;

  public static int popup_view_desc = 0x7f0d0168;

  public static int popup_view_download = 0x7f0d0169;

  public static int popup_view_episode_video_detail = 0x7f0d016b;

  public static int popup_view_record = 0x7f0d016e;

  public static int popup_view_switch_video_source = 0x7f0d0173;

  public static int view_video_detail_ad = 0x7f0d023d;

  public static int view_video_detail_blurb = 0x7f0d023e;

  public static int view_video_detail_menu = 0x7f0d023f;

  public static int view_video_detail_recommend = 0x7f0d0240;

  public static int view_video_detail_selections = 0x7f0d0241;

  /**
   * The private constructor means this class is never instantiated.
   */
  private R$layout() {}
}
