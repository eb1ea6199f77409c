/*
 * Integer codes for state machine status, 1 through 5. Open and Defeat have the same values as the
 * OrderStatus constants of those names, but the three middle codes mean different things.
 */
package base.enums;

/**
 * A StateMachineStatus class.
 * <P>
 * 
 * 
 */
public class StateMachineStatus {

	public final static String VERSION = "$Name:  $, $Id: StateMachineStatus.java,v 1.1 2015/12/07 08:33:57 dev_a Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public static final int Open = 1;
	public static final int Pass = 2;
	public static final int Pending = 3;
	public static final int Judge = 4;
	public static final int Defeat = 5;
	
}
