/*
 * Holds a scheduled job's program, call function, batch command and job OID. The constructor
 * stores all four as given, and each has a getter and a setter, with no validation or defaults.
 * BaseVO carries one of these through setScheduleVO alongside its separate update-schedule flag.
 */
package base.vo;

import java.io.Serializable;

public class ScheduleVO implements Serializable {	

	public static final String VERSION = "$Name:  $, $Id: ScheduleVO.java,v 1.2 2016/01/20 06:01:40 user_a Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	String PRAGRAM;
	String CALL_FUNCTION;
	String CALL_BATCH_COMMAND;
	String SCHEDULE_JOB_OID ;
	
	public ScheduleVO(String PRAGRAM,String CALL_FUNCTION,String CALL_BATCH_COMMAND,String SCHEDULE_JOB_OID){
		this.PRAGRAM = PRAGRAM;
		this.CALL_FUNCTION = CALL_FUNCTION;
		this.CALL_BATCH_COMMAND = CALL_BATCH_COMMAND;
		this.SCHEDULE_JOB_OID = SCHEDULE_JOB_OID;
	}
	
	public void setCALL_BATCH_COMMAND(String CALL_BATCH_COMMAND){
		this.CALL_BATCH_COMMAND = CALL_BATCH_COMMAND;
	}
	
	public void setCALL_FUNCTION(String CALL_FUNCTION){
		this.CALL_FUNCTION = CALL_FUNCTION;
	}
	
	public void setPRAGRAM(String PRAGRAM){
		this.PRAGRAM = PRAGRAM;
	}
	public String getCALL_BATCH_COMMAND(){
		return this.CALL_BATCH_COMMAND;
	}
	
	public String getCALL_FUNCTION(){
		return this.CALL_FUNCTION;
	}
	public String getPRAGRAM(){
		return this.PRAGRAM;
	}
	
	public String getSCHEDULE_JOB_OID(){
		return this.SCHEDULE_JOB_OID;
	}
	
	public void setSCHEDULE_JOB_OID(String SCHEDULE_JOB_OID){
		this.SCHEDULE_JOB_OID = SCHEDULE_JOB_OID ;
	}
}
