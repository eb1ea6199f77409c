/*
 * Holds system module name constants; there is one entry so far, Base, whose value is the
 * lowercase string base.
 */
package base.client.enums;

/**
 *此PAGE用來記錄系統的Module(系統大分類)
 *如要新加請使用public static final String
 */
public class PegaBaseModule
{
  public static final String VERSION = "$Name:  $, $Id: PegaBaseModule.java,v 1.2 2015/03/31 08:09:30 dev_one Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

  public PegaBaseModule() {}

  public static final String Base="base";

}
