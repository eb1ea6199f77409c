/*
 * Lists data source names as string constants. Each has the form jdbc/ followed by the field name
 * without its leading underscore, which is the usual shape of a JNDI name for a JDBC data source.
 * Where constants come in pairs, the PROD and TEST suffixes separate the production and test
 * databases of the same group.
 */
package base.enums;

import java.io.Serializable;

/**
 * A DataSourceType class.
 * <P>
 * 
 * 
 */
public class DataSourceType implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: DataSourceType.java,v 1.10 2016/10/29 09:29:44 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public final static String _MultiCompanyCurrentDB = "jdbc/MultiCompanyCurrentDB";
	public final static String _EF_GP_STANDARD = "jdbc/EF_GP_STANDARD";
	public final static String _EF_GP_TEST = "jdbc/EF_GP_TEST";
	public final static String _TIPTOP_KAIJIA_TOPPROD = "jdbc/TIPTOP_KAIJIA_TOPPROD";
	public final static String _TIPTOP_KAIJIA_TOPTEST = "jdbc/TIPTOP_KAIJIA_TOPTEST"; //测试用于
	public final static String _TIPTOP_RIKUAN_TOPPROD = "jdbc/TIPTOP_RIKUAN_TOPPROD";
	public final static String _TIPTOP_RIKUAN_TOPTEST = "jdbc/TIPTOP_RIKUAN_TOPTEST"; //测试用于
	public final static String _CASTK_Tooling = "jdbc/CASTK_Tooling";
	public final static String _HR_SQLSERVER = "jdbc/HR_SQLSERVER";
	public final static String _KJ_HCP = "jdbc/KJ_HCP";
	public final static String _SFIS_KAIJIA_STD = "jdbc/SFIS_KAIJIA_STD";

	
	
}
