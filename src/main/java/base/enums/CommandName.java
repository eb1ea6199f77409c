/*
 * Holds string constants that name command classes. Each value is the fully qualified name of a
 * class in the base.server.cmd package. Because the values are plain strings, a caller can refer
 * to a command by name without a compile-time reference to its class.
 */
package base.enums;

import java.io.Serializable;

/**
 * A CommandName class.
 * <P>
 * 
 * 
 */
public class CommandName implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: CommandName.java,v 1.15 2018/04/10 03:00:04 dev_c Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	/**
	 * Each field name equals the simple class name at the end of its value, so renaming a command
	 * class means changing both together.
	 */
	public final static String CreateTreeCmd = "base.server.cmd.CreateTreeCmd";
	public final static String SampleCmd = "base.server.cmd.SampleCmd";
	public final static String HiGridMetaCmd = "base.server.cmd.HiGridMetaCmd";
	public final static String HiGridCmd = "base.server.cmd.HiGridCmd";
	public final static String DataBaseMetaDataCmd = "base.server.cmd.DataBaseMetaDataCmd";
	public final static String CallPLSQLCmd = "base.server.cmd.CallPLSQLCmd";
	public final static String ComboBoxCmd = "base.server.cmd.ComboBoxCmd";
	public final static String FileUpload ="base.server.cmd.FileUpload";
	public final static String FileDownload ="base.server.cmd.FileDownload";
	/**
	 * The numbered and suffixed CallPLSQLCmd variants are distinct class names. Their values
	 * differ only after the shared CallPLSQLCmd prefix.
	 */
	public final static String CallPLSQLCmd2 = "base.server.cmd.CallPLSQLCmd2";
	public final static String CallPLSQLCmd3 = "base.server.cmd.CallPLSQLCmd3";
	public final static String CallPLSQLCmd4 = "base.server.cmd.CallPLSQLCmd4";
	public final static String CallPLSQLCmd_Order = "base.server.cmd.CallPLSQLCmd_Order";
	public final static String CallPLSQLCmd_StateMachine = "base.server.cmd.CallPLSQLCmd_StateMachine";
	public final static String CallSQLCmd2 = "base.server.cmd.CallSQLCmd2";
	public final static String CallSQLCmd3 = "base.server.cmd.CallSQLCmd3";
	public final static String CallSQLUpdate = "base.server.cmd.CallSQLUpdate";
	public final static String CallPLSQLCmd_Schedule = "base.server.cmd.CallPLSQLCmd_Schedule";

}
