/*
 * Two-character string codes for how a generated UI column behaves: 01 for operable input, 02 for
 * disabled.
 */
package base.client.enums;

/**
 *產生UI提供欄位輸入型態
 */
public class UI_Column_Type
{
  public static final String VERSION = "$Name:  $, $Id: UI_Column_Type.java,v 1.1 2015/06/03 07:04:34 dev_one Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

  public UI_Column_Type() {}

  public static final String _Operation = "01";
  public static final String _Disable = "02";
}
