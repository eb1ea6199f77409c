/*
 * Carries one record of a workflow routing form and the state-machine step it sits at, on top of
 * the data vector and error message that the constructor hands to ResultVO. Callers create it with
 * the result data, then fill each field through its setter and read it back through the matching
 * getter. No method reads or checks another field, so every value is stored exactly as given.
 * String fields stay null and int fields stay 0 until set, so readers must handle those defaults.
 */
package base.vo;

import java.util.Vector;

/**
 * Each field is package-private, so code in base.vo can also read or write it directly without the
 * accessors.
 */
public class StateMachineResultVO extends ResultVO {
	public static final String VERSION = "$Name:  $, $Id: StateMachineResultVO.java,v 1.1 2015/12/07 08:35:06 dev_user1 Exp $";

	public static final String COPYRIGHT = "Copyright (c) 2008 Examplesoft Inc. All Rights Reserved.";

	/**
	 * Unlike the other String fields it has no initializer, but Java still starts it at null.
	 */
	String State_Machine_OID; //**状态机的唯一id

	String OrderNo = null; //**流转单号

	/**
	 * Starts false, so a record counts as non-cyclic unless setIsCycleJudge(true) is called.
	 */
	boolean IsCycleJudge = false; //**是否任务循环

	/**
	 * Status, transaction type and role start at 0 when unset, so 0 cannot be told apart from an
	 * explicit 0.
	 */
	int OrderStatus = 0; //**流转单状态

	int TransactionType = 0; //**交易類型

	int OrderRole = 0; //**流转单角色

	String StateTypeName = null; //**任务类型名称

	String CreatorEmpOid = null; //**发起人员工Oid

	String CreatDate = null; //**流转单创建时间

	String StateTypeId = null; //**流转单任务点oid

	String DutyEmpOid = null; //**当前责任人

	String OccurTime = null; //**审核时间

	String DeadLine = null; //**截止时间

	String CreatorFiles = null; //**发起流转单及补件时添加的附件

	String JudgeFiles = null; //**流转单处理时添加的附件

	String CreatorHistory = null; //**发起人流转历程

	String JudgeHistory = null; //**流转单人员历程

	String JudgeGroupName = null; //**处理部门名称

	String JudgeEmpOid = null; //**流转单点击人

	String JudgeDate = null; //**流转单点击时间

	String LogSystemDate = null; //**logdata的執行時間(systemDate)

	/**
	 * Only the inherited data and error message are set here; every field below keeps its default
	 * until its setter runs.
	 */
	public StateMachineResultVO(Vector data, String errorMessage) {
		super(data, errorMessage);
	}

	/**
	 * The accessor name drops the underscores of the field it reads, State_Machine_OID.
	 */
	public String getStateMachineOID() {
		return State_Machine_OID;
	}

	public void setStateMachineOID(String State_Machine_OID) {
		this.State_Machine_OID = State_Machine_OID;
	}

	public void setIsCycleJudge(boolean IsCycleJudge) {
		this.IsCycleJudge = IsCycleJudge;
	}

	/**
	 * Uses a get prefix rather than is for this boolean, so code that looks accessors up by name
	 * must ask for getIsCycleJudge.
	 */
	public boolean getIsCycleJudge() {
		return IsCycleJudge;
	}

	public void setOrderNo(String OrderNo) {
		this.OrderNo = OrderNo;
	}

	public String getOrderNo() {
		return OrderNo;
	}

	public void setOrderStatus(int OrderStatus) {
		this.OrderStatus = OrderStatus;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderRole(int OrderRole) {
		this.OrderRole = OrderRole;
	}

	public int getOrderRole() {
		return OrderRole;
	}

	public void setTransactionType(int TransactionType) {
		this.TransactionType = TransactionType;
	}

	public int getTransactionType() {
		return TransactionType;
	}

	/**
	 * The accessor keeps the field's spelling CreatDate, so the name must match exactly when
	 * called.
	 */
	public String getCreatDate() {
		return CreatDate;
	}

	public void setCreatDate(String creatDate) {
		CreatDate = creatDate;
	}

	public String getCreatorEmpOid() {
		return CreatorEmpOid;
	}

	public void setCreatorEmpOid(String creatorEmpOid) {
		CreatorEmpOid = creatorEmpOid;
	}

	public String getCreatorFiles() {
		return CreatorFiles;
	}

	public void setCreatorFiles(String creatorFiles) {
		CreatorFiles = creatorFiles;
	}

	public String getCreatorHistory() {
		return CreatorHistory;
	}

	public void setCreatorHistory(String creatorHistory) {
		CreatorHistory = creatorHistory;
	}

	public String getDeadLine() {
		return DeadLine;
	}

	public void setDeadLine(String deadLine) {
		DeadLine = deadLine;
	}

	public String getDutyEmpOid() {
		return DutyEmpOid;
	}

	public void setDutyEmpOid(String dutyEmpOid) {
		DutyEmpOid = dutyEmpOid;
	}

	public String getJudgeDate() {
		return JudgeDate;
	}

	public void setJudgeDate(String judgeDate) {
		JudgeDate = judgeDate;
	}

	public String getJudgeEmpOid() {
		return JudgeEmpOid;
	}

	public void setJudgeEmpOid(String judgeEmpOid) {
		JudgeEmpOid = judgeEmpOid;
	}

	public String getJudgeFiles() {
		return JudgeFiles;
	}

	public void setJudgeFiles(String judgeFiles) {
		JudgeFiles = judgeFiles;
	}

	public String getJudgeGroupName() {
		return JudgeGroupName;
	}

	public void setJudgeGroupName(String judgeGroupName) {
		JudgeGroupName = judgeGroupName;
	}

	public String getJudgeHistory() {
		return JudgeHistory;
	}

	public void setJudgeHistory(String judgeHistory) {
		JudgeHistory = judgeHistory;
	}

	public String getOccurTime() {
		return OccurTime;
	}

	public void setOccurTime(String occurTime) {
		OccurTime = occurTime;
	}

	public String getStateTypeId() {
		return StateTypeId;
	}

	public void setStateTypeId(String stateTypeId) {
		StateTypeId = stateTypeId;
	}

	public String getStateTypeName() {
		return StateTypeName;
	}

	public void setStateTypeName(String stateTypeName) {
		StateTypeName = stateTypeName;
	}

	public String getLogSystemDate() {
		return LogSystemDate;
	}

	public void setLogSystemDate(String logSystemDate) {
		LogSystemDate = logSystemDate;
	}
	
	
}
