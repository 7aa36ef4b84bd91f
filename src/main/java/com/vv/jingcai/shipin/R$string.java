package com.vv.jingcai.shipin;

/**
 * String IDs, type 0x12. Each field is a resource ID, not the text, so resolve it with getString
 * before use.
 */
public final class R$string {
  public static int about_us = 0x7f12001b;

  public static int accomplish = 0x7f12001c;

  public static int app_name = 0x7f12001e;

  public static int cancel = 0x7f120038;

  public static int cancel_collect = 0x7f120039;

  public static int change_source = 0x7f12003a;

  public static int check_all = 0x7f12003e;

  public static int collect = 0x7f120044;

  public static int csj_ad_id = 0x7f120045;

  public static int delete = 0x7f120046;

  public static int deselect_all = 0x7f120047;

  /**
   * Same name as R$drawable.dj but a different ID.
   */
  public static int dj = 0x7f12004d;

  public static int download = 0x7f12004e;

  public static int feedback = 0x7f120089;

  /**
   * This field, feedback_app_secret, umeng_app_key and csj_ad_id hold only IDs, and the actual
   * values sit in the string resources. An API that takes a String needs getString first.
   */
  public static int feedback_app_key = 0x7f12008a;

  public static int feedback_app_secret = 0x7f12008b;

  public static int film_title = 0x7f12008c;

  public static int hint = 0x7f12008e;

  public static int history = 0x7f12008f;

  public static int home = 0x7f120090;

  public static int label = 0x7f1200c2;

  public static int leer = 0x7f1200c3;

  public static int mine = 0x7f1200f5;

  public static int more = 0x7f1200f7;

  public static int my_collect = 0x7f120136;

  public static int my_download = 0x7f120137;

  public static int option_icon_description = 0x7f12013a;

  public static int play = 0x7f120140;

  public static int privacy_policy = 0x7f120141;

  public static int ranking = 0x7f120142;

  public static int redact = 0x7f120145;

  public static int region = 0x7f120146;

  public static int setting = 0x7f12014b;

  public static int share = 0x7f12014c;

  public static int short_video = 0x7f12014d;

  public static int synopsis = 0x7f120162;

  public static int time = 0x7f120167;

  public static int title = 0x7f12016b;

  public static int todo = 0x7f12016d;

  public static int type = 0x7f12024b;

  public static int umeng_app_key = 0x7f12024c;

  public static int user_agreement = 0x7f12024d;

  public static int version_updating = 0x7f12024e;

  public static int video_details_desc = 0x7f12024f;

  public static int vintage = 0x7f120250;

  public static int watch_history = 0x7f120251;

  private R$string() {}
}
