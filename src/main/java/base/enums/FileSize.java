/*
 * Holds the maximum byte count as a decimal ten million. That is about 9.5 MiB rather than 10 MiB,
 * since the value is not a power of two.
 */
package base.enums;

import java.io.Serializable;

/**
 * A FileSize class.
 * <P>
 * 
 * 
 */
public class FileSize implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: FileSize.java,v 1.1 2015/05/25 10:06:03 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public final static int _MAX_BYTE = 10000000;

}
