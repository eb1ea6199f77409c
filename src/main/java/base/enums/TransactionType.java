/*
 * Integer codes for transaction kinds, 0 through 8, starting with QueryRole at 0.
 */
package base.enums;

import java.io.Serializable;

/**
 * A TransactionType class.
 * <P>
 * 
 * 
 */
public class TransactionType implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: TransactionType.java,v 1.6 2015/12/07 08:33:36 dev_a Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	/**
	 * Reject and Issue are 7 and 8 here, while OrderStatus uses 4 and 2 for the same names, so the
	 * two sets of codes cannot be used in place of each other.
	 */
	public static final int QueryRole = 0;
	public static final int Create = 1;
	public static final int QueryOrderNo = 2;
	public static final int QueryData = 3;
	public static final int Modify = 4;
	public static final int Approval = 5;
	public static final int Defeat = 6;
	public static final int Reject = 7;
	public static final int Issue = 8;

}
