/*
 * Holds one string constant whose value is the SQL keyword ROLLBACK in upper case, so comparing
 * text against it with equals is case-sensitive.
 */
package base.enums;

import java.io.Serializable;

/**
 * A DBTransaction class.
 * <P>
 * 
 * 
 */
public class DBTransaction implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: DBTransaction.java,v 1.1 2015/05/16 09:09:51 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public final static String _ROLLBACK = "ROLLBACK";

}
