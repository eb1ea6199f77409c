/*
 * Extends a ResultVO with the outcome of an order operation: number, version, status, transaction
 * type, role, approval level, next approver, release flag, flow loop id and free-text info. The
 * constructor only passes data and the error message up, so every order field is filled afterwards
 * through its setter.
 */
package base.vo;

import java.util.Vector;

public class OrderResultVO extends ResultVO {
	public static final String VERSION = "$Name:  $, $Id: OrderResultVO.java,v 1.3 2015/12/17 00:50:06 user_a Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Has no initializer, so like the other strings it starts null.
	 */
	String OrderInfo;
	String OrderNo = null;
	String OrderVersion = null;
	String NextApproveID = null;
	String IS_Has_Release =null;
	String vFlow_Loop_ID=null;
	int OrderStatus = 0;
	int TransactionType = 0;
	int OrderRole = 0;
	/**
	 * Stays -1 until setApproveLevel is called, which is distinct from a set level of 0; the other
	 * int fields start at 0.
	 */
	int approveLevel = -1;

	public OrderResultVO(Vector data, String errorMessage) {
		super(data, errorMessage);
	}
	
	public void setFlow_Loop_ID(String vFlow_Loop_ID){
		this.vFlow_Loop_ID = vFlow_Loop_ID;
	}	
	public String getFlow_Loop_ID(){
		return vFlow_Loop_ID;
	}	
	public void setIS_Has_Release(String IS_Has_Release){
		this.IS_Has_Release = IS_Has_Release;
	}	
	public String getIS_Has_Release(){
		return IS_Has_Release;
	}	
	public void setNextApproveID(String NextApproveID){
		this.NextApproveID = NextApproveID;
	}
	public String getNextApproveID(){
		return NextApproveID;
	}	
	public void setOrderNo(String OrderNo){
		this.OrderNo = OrderNo;
	}	
	public void setOrderStatus(int OrderStatus){
		this.OrderStatus = OrderStatus;
	}
	public void setOrderRole(int OrderRole){
		this.OrderRole = OrderRole;
	}
	public void setTransactionType(int TransactionType){
		this.TransactionType = TransactionType;
	}	
	public String getOrderNo(){
		return this.OrderNo;
	}	
	public int getOrderStatus(){
		return this.OrderStatus;
	}	
	public int getTransactionType(){
		return this.TransactionType;
	}	
	public int getOrderRole(){
		return this.OrderRole;
	}
	public String getOrderInfo() {
		return OrderInfo;
	}

	public void setOrderInfo(String OrderInfo) {
		this.OrderInfo = OrderInfo;
	}

	public void setOrderVersion(String OrderVersion) {
		this.OrderVersion = OrderVersion;
	}

	public String getOrderVersion() {
		return this.OrderVersion;
	}	

	public int getApproveLevel() {
		return approveLevel;
	}

	public void setApproveLevel(int approveLevel) {
		this.approveLevel = approveLevel;
	}

	
}
