package com.vv.jingcai.shipin;

/**
 * View IDs, all with type 0x0a. The low 16 bits have gaps: 0x0057 and 0x0058 are followed by
 * 0x005f. Never derive one ID from another by arithmetic. The values can shift when resources
 * change, so never store them.
 */
public final class R$id {
  public static int ad = 0x7f0a0057;

  public static int ad_container = 0x7f0a0058;

  public static int advertising = 0x7f0a005f;

  /**
   * R$mipmap also has an app_icon, with the value 0x7f0f0000. The two are unrelated and cannot
   * replace each other.
   */
  public static int app_icon = 0x7f0a0069;

  public static int app_icon_layout = 0x7f0a006a;

  public static int app_name = 0x7f0a006b;

  public static int app_version = 0x7f0a006c;

  public static int banner = 0x7f0a0080;

  public static int banner_layout = 0x7f0a0082;

  public static int banner_title = 0x7f0a0084;

  public static int bg = 0x7f0a008a;

  public static int bt_feedback = 0x7f0a0097;

  public static int btn_agree = 0x7f0a0099;

  public static int check_box = 0x7f0a00ac;

  public static int close = 0x7f0a00b6;

  public static int delete = 0x7f0a00d8;

  public static int delete_btn = 0x7f0a00d9;

  public static int edit = 0x7f0a00fd;

  public static int error = 0x7f0a0106;

  /**
   * Not the same as R$layout.error_state (0x7f0d0059). Use this one with findViewById and the
   * layout one for inflation.
   */
  public static int error_state = 0x7f0a0108;

  public static int et_search = 0x7f0a010b;

  public static int head_bg = 0x7f0a0163;

  public static int hint = 0x7f0a0166;

  public static int history_btn = 0x7f0a0167;

  public static int history_chip_group = 0x7f0a0168;

  public static int history_search_text = 0x7f0a0169;

  public static int hot_chip_group = 0x7f0a016f;

  public static int hot_search = 0x7f0a0170;

  public static int hot_search_text = 0x7f0a0171;

  public static int ic = 0x7f0a0174;

  public static int ic_download = 0x7f0a0175;

  public static int ic_pause = 0x7f0a0176;

  public static int image_view = 0x7f0a017e;

  public static int img_layout = 0x7f0a0181;

  public static int include_layout = 0x7f0a0187;

  public static int iv_back = 0x7f0a019a;

  public static int iv_banner = 0x7f0a019c;

  public static int iv_close = 0x7f0a019e;

  public static int iv_collect = 0x7f0a019f;

  public static int iv_delete = 0x7f0a01a0;

  public static int iv_detail = 0x7f0a01a1;

  public static int iv_history = 0x7f0a01a3;

  public static int iv_leer = 0x7f0a01a5;

  public static int iv_mine = 0x7f0a01a6;

  public static int iv_movie_poster = 0x7f0a01a7;

  public static int iv_video = 0x7f0a01ab;

  /**
   * Fields are listed by name and their values rise with them, but the steps are uneven. Here the
   * value jumps from 0x01ab to 0x03f5.
   */
  public static int layout_main = 0x7f0a03f5;

  public static int layout_search = 0x7f0a03f6;

  public static int leer = 0x7f0a03f8;

  public static int linear_layout = 0x7f0a0403;

  public static int ll = 0x7f0a0408;

  public static int ll_bottom = 0x7f0a0409;

  public static int ll_reverse_order = 0x7f0a040e;

  public static int ll_select = 0x7f0a0411;

  public static int ll_top = 0x7f0a0413;

  public static int movie_image_layout = 0x7f0a044c;

  public static int multiStateContainer = 0x7f0a0464;

  public static int player = 0x7f0a0495;

  public static int progressBar = 0x7f0a049e;

  public static int rank_bg = 0x7f0a04a3;

  public static int rank_tv = 0x7f0a04a4;

  /**
   * Separate from recycler_view (0x7f0a04a8). findViewById returns null when given one of these in
   * a layout that only uses the other.
   */
  public static int recyclerView = 0x7f0a04a7;

  public static int recycler_view = 0x7f0a04a8;

  public static int recycler_view_recommend = 0x7f0a04a9;

  public static int recycler_view_selections = 0x7f0a04aa;

  public static int recycler_view_tags = 0x7f0a04ab;

  public static int relativeLayout = 0x7f0a04b2;

  public static int rl = 0x7f0a04b9;

  public static int rl_change_source = 0x7f0a04bc;

  public static int rl_collect = 0x7f0a04bd;

  public static int rl_data_ui = 0x7f0a04be;

  public static int rl_download = 0x7f0a04bf;

  public static int rl_empty = 0x7f0a04c0;

  public static int rl_message = 0x7f0a04c1;

  public static int rl_share = 0x7f0a04c5;

  public static int search_icon = 0x7f0a04e3;

  public static int search_result = 0x7f0a04e6;

  public static int selectAll = 0x7f0a04fa;

  public static int setting = 0x7f0a04ff;

  public static int setting_push = 0x7f0a0500;

  public static int shut = 0x7f0a0507;

  public static int smart_refresh_layout = 0x7f0a050e;

  public static int start = 0x7f0a052a;

  public static int surface_container = 0x7f0a0537;

  public static int tab_layout = 0x7f0a053a;

  public static int text_view = 0x7f0a0558;

  public static int title_layout = 0x7f0a0569;

  public static int toolbar_layout = 0x7f0a056f;

  public static int tv = 0x7f0a07ad;

  public static int tv_all_cache = 0x7f0a07ae;

  public static int tv_all_select = 0x7f0a07af;

  public static int tv_area = 0x7f0a07b5;

  public static int tv_cache_count = 0x7f0a07b7;

  public static int tv_cache_state = 0x7f0a07b8;

  public static int tv_cancel = 0x7f0a07b9;

  public static int tv_cat = 0x7f0a07ba;

  public static int tv_collect = 0x7f0a07bc;

  public static int tv_column_title = 0x7f0a07bd;

  public static int tv_content = 0x7f0a07bf;

  public static int tv_current_download_size = 0x7f0a07c1;

  public static int tv_delete = 0x7f0a07c2;

  public static int tv_desc = 0x7f0a07c3;

  public static int tv_desc_title = 0x7f0a07c4;

  public static int tv_description = 0x7f0a07c5;

  public static int tv_director = 0x7f0a07c7;

  public static int tv_down_state = 0x7f0a07c8;

  public static int tv_download = 0x7f0a07c9;

  public static int tv_download_status = 0x7f0a07ca;

  public static int tv_episodes = 0x7f0a07d0;

  public static int tv_error_msg = 0x7f0a07d1;

  public static int tv_film_title = 0x7f0a07d2;

  public static int tv_history = 0x7f0a07d4;

  public static int tv_index = 0x7f0a07d5;

  public static int tv_label_one = 0x7f0a07d6;

  public static int tv_label_three = 0x7f0a07d7;

  public static int tv_label_two = 0x7f0a07d8;

  public static int tv_leer = 0x7f0a07d9;

  public static int tv_look_cache = 0x7f0a07dc;

  public static int tv_mine = 0x7f0a07dd;

  public static int tv_more = 0x7f0a07de;

  public static int tv_order = 0x7f0a07e0;

  public static int tv_performer = 0x7f0a07e3;

  public static int tv_play = 0x7f0a07e6;

  public static int tv_progress = 0x7f0a07e7;

  public static int tv_recommend = 0x7f0a07ea;

  public static int tv_region = 0x7f0a07eb;

  public static int tv_retry = 0x7f0a07ed;

  public static int tv_selections = 0x7f0a07f5;

  public static int tv_source = 0x7f0a07f7;

  public static int tv_source_load_failure = 0x7f0a07f8;

  public static int tv_switch_source = 0x7f0a07fb;

  public static int tv_tag = 0x7f0a07fc;

  public static int tv_time = 0x7f0a07ff;

  public static int tv_title = 0x7f0a0800;

  public static int tv_type = 0x7f0a0801;

  public static int tv_update_title = 0x7f0a0802;

  public static int tv_video_alias = 0x7f0a0803;

  public static int tv_video_name = 0x7f0a0804;

  public static int tv_year = 0x7f0a0805;

  public static int tv_zy = 0x7f0a0806;

  public static int update_count = 0x7f0a080d;

  public static int versions = 0x7f0a0813;

  public static int video_player = 0x7f0a0818;

  public static int video_view = 0x7f0a0819;

  public static int view_line = 0x7f0a081d;

  /**
   * view_pager2 (0x0821) and view_pager_2 (0x0822) are two separate IDs. Merging them into one
   * changes which view a lookup finds.
   */
  public static int view_pager2 = 0x7f0a0821;

  public static int view_pager_2 = 0x7f0a0822;

  public static int view_start_pause = 0x7f0a0824;

  /**
   * The fields are not final, so reassigning one at run time changes it for every caller. Nothing
   * here prevents that.
   */
  public static int web_view = 0x7f0a0830;

  /**
   * The private constructor keeps this class from being instantiated, so all access goes through
   * the static fields.
   */
  private R$id() {}
}
