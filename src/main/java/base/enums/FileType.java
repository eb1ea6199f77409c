/*
 * Integer codes for file categories, numbered 1 to 3. Zero is not assigned, so an unset int field
 * does not match any category.
 */
package base.enums;

import java.io.Serializable;

/**
 * A FileType class.
 * <P>
 * 
 * 
 */
public class FileType implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: FileType.java,v 1.4 2015/03/27 09:16:10 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public final static int _CAD = 1;
	public final static int _OTHER = 2;
	public final static int _SYSTEM = 3;

}
