package com.evdalin.baselib;

/**
 * mipmap 图片资源
 */
public final class R$mipmap {
  public static int ic_error = 0x7f0f0006;

  public static int ic_placeholder = 0x7f0f0009;

  /**
   * Private: only the static ids are used.
   */
  private R$mipmap() {
  }
}
