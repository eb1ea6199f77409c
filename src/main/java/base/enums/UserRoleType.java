/*
 * Integer codes for the roles a user can hold on a form, from 0 to 3.
 */
package base.enums;

import java.io.Serializable;

/**
 * A UserRoleType class.
 * <P>
 * 
 * 
 */
public class UserRoleType implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: UserRoleType.java,v 1.3 2015/12/07 08:33:36 dev_a Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public static final int Creator = 0;
	public static final int Approver = 1;
	/**
	 * Judge reuses the value of Approver, so a stored 1 cannot tell these two roles apart.
	 */
	public static final int Judge = 1;
	public static final int Viewer = 2;
	public static final int Creator_And_Judge = 3;

}
