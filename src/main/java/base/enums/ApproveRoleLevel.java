/*
 * Integer constants for approval role levels: -1 marks an error, and 0 through 9 are consecutive
 * levels, so level n has the value n.
 */
package base.enums;

/**
 * A ApproveRoleLevel class.
 * <P>
 * 
 * 
 */
public class ApproveRoleLevel{
	
	public final static String VERSION = "$Name:  $, $Id: ApproveRoleLevel.java,v 1.1 2015/12/17 00:49:22 dev_a Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	/**
	 * Lies below the valid range, so an error result can never be mistaken for a real level.
	 */
	public static final int _LEVEL_ERR = -1;
	public static final int _LEVEL_0 = 0;
	public static final int _LEVEL_1 = 1;
	public static final int _LEVEL_2 = 2;
	public static final int _LEVEL_3 = 3;
	public static final int _LEVEL_4 = 4;
	public static final int _LEVEL_5 = 5;
	public static final int _LEVEL_6 = 6;
	public static final int _LEVEL_7 = 7;
	public static final int _LEVEL_8 = 8;
	public static final int _LEVEL_9 = 9;
	
	
}
