package com.vv.jingcai.shipin;

/**
 * XML resource IDs, type 0x15. Read them through Resources.getXml, and never treat the int as a
 * file path.
 */
public final class R$xml {
  public static int backup_rules = 0x7f150002;

  public static int bd_file_paths = 0x7f150003;

  public static int data_extraction_rules = 0x7f150004;

  public static int file_paths = 0x7f150005;

  public static int gdt_file_path = 0x7f150006;

  public static int network_security_config = 0x7f150008;

  private R$xml() {}
}
