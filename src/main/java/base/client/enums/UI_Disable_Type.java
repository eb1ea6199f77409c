/*
 * Two-character string codes for how a disabled UI field is presented: 01 hidden, 02 non-editable,
 * 03 password-masked.
 */
package base.client.enums;

/**
 *產生UI提供欄位輸入型態
 */
public class UI_Disable_Type
{
  public static final String VERSION = "$Name:  $, $Id: UI_Disable_Type.java,v 1.1 2015/06/03 06:00:30 dev_one Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

  public UI_Disable_Type() {}

  public static final String _Hidden = "01";
  public static final String _Non_Editable = "02";
  public static final String _Password = "03";
}
