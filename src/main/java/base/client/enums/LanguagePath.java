/*
 * A static holder for one folder path constant, which ends in a slash so a file name can be
 * appended directly.
 */
package base.client.enums;

/**
 *語系文件資料夾位置(相對於家目錄)
 */
public class LanguagePath
{
  public static final String VERSION = "$Name:  $, $Id: LanguagePath.java,v 1.2 2015/03/31 08:09:30 dev_one Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

  public LanguagePath() {}

  public static final String file_path = "conf/i18n/";
}
