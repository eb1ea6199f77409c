/*
 * Holds an OID and a display text for one combo box entry; toString returns DisplayID unchanged,
 * null included.
 */
package base.vo;

import java.io.Serializable;

/**
 * This class is for combo box used.
 */

public class ComboBoxVO implements Serializable {

	
	public static final String VERSION = "$Name:  $, $Id: ComboBoxVO.java,v 1.3 2015/03/27 09:03:15 user_b Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	public String OID;
	
	public String DisplayID;	
	
	public String toString(){
		return DisplayID;
	}
}
