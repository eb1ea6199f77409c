/*
 * Prints objects to standard output only while the debug flag is set.
 */
package base.util;

/**
 * A DebugSysOut class.
 * <P>
 * 
 * 
 */
public class DebugSysOut{
	public final static String VERSION = "$Name:  $, $Id: DebugSysOut.java,v 1.4 2015/05/25 09:04:29 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";

	/**
	 * As a static final boolean it is inlined wherever it is read, so turning output off means
	 * editing this value and recompiling.
	 */
	public final static boolean IsDebugMode = true;

	public static void println(Object t){
		if (IsDebugMode) {
			System.out.println(t);
		}
	}
}
