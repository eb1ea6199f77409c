/*
 * Groups string constants for web service connections: a local base address, database environment
 * keys, a user name and password pair, company keys with their notification group names, and one
 * more user name.
 */
package base.enums;

import java.io.Serializable;

/**
 * A WebServiceConnctionType class.
 * <P>
 * 
 * 
 */
public class WebServiceConnctionType implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: WebServiceConnctionType.java,v 1.9 2016/10/06 12:13:54 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public final static String _LocalHost = "http://127.0.0.1:8088/PEGAMES/";
	
	/**
	 * These keys name the production and test environments as plain text. They are not the jdbc
	 * data source names defined in DataSourceType.
	 */
	public final static String _DB_PRODUCTION = "DB_PRODUCTION";
	public final static String _DB_TEST = "DB_TEST";
	
	public final static String _BU1_UserName = "BU1_Tiptop";
	public final static String _BU1_PassWord = "CHANGE_ME";
	
	/**
	 * Each company key is paired with a notify group whose name ends in that same key.
	 */
	public final static String _RIKUAN = "RIKUAN";
	public final static String _RIKUAN_axmi410_Notify_Group = "BU2_WS_RIKUAN";
	
	public final static String _KAIJIA = "KAIJIA";
	public final static String _KAIJIA_axmi410_Notify_Group = "BU2_WS_KAIJIA";

	public final static String _SYS_MONITOR_Notify_Group = "SYS_MONITOR";
	
	public final static String _TIPTOP_USER = "topgui";
	
}
