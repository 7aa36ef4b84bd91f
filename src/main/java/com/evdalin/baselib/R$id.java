package com.evdalin.baselib;

/**
 * 组件ID
 */
public final class R$id {
  /**
   * Values rise in the same order as the field names.
   */
  public static int back = 0x7f0a007d;

  public static int back_error = 0x7f0a007e;

  public static int back_tiny = 0x7f0a007f;

  public static int bg_h = 0x7f0a008b;

  public static int bg_v = 0x7f0a008c;

  public static int bottom_progressbar = 0x7f0a0091;

  public static int content = 0x7f0a00c0;

  public static int current = 0x7f0a00cb;

  public static int duration_image_tip = 0x7f0a00f7;

  public static int duration_progressbar = 0x7f0a00f8;

  public static int error = 0x7f0a0106;

  public static int fullscreen = 0x7f0a0158;

  public static int iv_back_screen = 0x7f0a019b;

  public static int iv_bg = 0x7f0a019d;

  public static int iv_leer = 0x7f0a01a5;

  public static int iv_play = 0x7f0a01a8;

  public static int layout_bottom = 0x7f0a03f4;

  public static int layout_top = 0x7f0a03f7;

  /**
   * Short names such as ll, rl and tv are separate ids from the longer names that share their
   * prefix.
   */
  public static int ll = 0x7f0a0408;

  public static int ll_bottom = 0x7f0a0409;

  public static int ll_collect = 0x7f0a040a;

  public static int ll_download = 0x7f0a040c;

  public static int ll_loading = 0x7f0a040d;

  public static int ll_reverse_order = 0x7f0a040e;

  public static int ll_screen_device = 0x7f0a040f;

  public static int ll_screen_top = 0x7f0a0410;

  public static int ll_title = 0x7f0a0412;

  public static int ll_video_source = 0x7f0a0414;

  public static int loading = 0x7f0a041a;

  public static int lock_screen = 0x7f0a041e;

  public static int progress = 0x7f0a049d;

  public static int recycler_view = 0x7f0a04a8;

  public static int rl = 0x7f0a04b9;

  public static int rl_bg = 0x7f0a04ba;

  public static int rl_bottom = 0x7f0a04bb;

  public static int rl_play_failure = 0x7f0a04c2;

  public static int rl_player_loading = 0x7f0a04c3;

  public static int rl_screen = 0x7f0a04c4;

  public static int rl_video = 0x7f0a04c6;

  public static int screen_full = 0x7f0a04d0;

  public static int screen_seek_bar = 0x7f0a04d1;

  public static int screen_view_next = 0x7f0a04d2;

  public static int screen_view_play = 0x7f0a04d3;

  public static int seek_bar_brightness = 0x7f0a04f8;

  public static int seek_bar_voice = 0x7f0a04f9;

  public static int small_close = 0x7f0a050c;

  public static int start = 0x7f0a052a;

  public static int surface_container = 0x7f0a0537;

  public static int thumb = 0x7f0a0561;

  public static int title = 0x7f0a0563;

  public static int total = 0x7f0a0573;

  public static int tv = 0x7f0a07ad;

  public static int tv_auto = 0x7f0a07b6;

  public static int tv_current = 0x7f0a07c0;

  public static int tv_device_name = 0x7f0a07c6;

  public static int tv_draw = 0x7f0a07cb;

  public static int tv_duration = 0x7f0a07cc;

  public static int tv_episode = 0x7f0a07cf;

  public static int tv_error_msg = 0x7f0a07d1;

  public static int tv_index = 0x7f0a07d5;

  public static int tv_leer = 0x7f0a07d9;

  public static int tv_loading_msg = 0x7f0a07da;

  public static int tv_loading_title = 0x7f0a07db;

  public static int tv_no_device = 0x7f0a07df;

  public static int tv_order = 0x7f0a07e0;

  public static int tv_quit_screen = 0x7f0a07e9;

  public static int tv_resolution_ratio = 0x7f0a07ec;

  public static int tv_retry = 0x7f0a07ed;

  public static int tv_screen_device = 0x7f0a07ef;

  public static int tv_screen_episode = 0x7f0a07f0;

  public static int tv_screen_index = 0x7f0a07f1;

  public static int tv_screen_title = 0x7f0a07f2;

  public static int tv_seed = 0x7f0a07f3;

  public static int tv_seed_local = 0x7f0a07f4;

  public static int tv_tile = 0x7f0a07fe;

  public static int tv_title = 0x7f0a0800;

  public static int view_floating_window = 0x7f0a081c;

  public static int view_line = 0x7f0a081d;

  public static int view_more = 0x7f0a081e;

  public static int view_next = 0x7f0a081f;

  public static int view_screening = 0x7f0a0823;

  public static int volume_progressbar = 0x7f0a082e;

  /**
   * Private so no instance is ever created. These fields are static and not final, so switch
   * statements cannot use them as case labels.
   */
  private R$id() {
  }
}
