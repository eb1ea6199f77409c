/*
 * Carries the same order fields as OrderBaseVO except the order version, and adds a
 * last-modify-time string. The constructor fixes transaction type, order number and status through
 * private setters and takes the order prefix from the UI_InitVO. The panel, query names and
 * last-modify time stay changeable afterwards. It extends BaseVO directly, not OrderBaseVO, so one
 * cannot be passed where the other is expected.
 */
package base.vo;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is for order used.
 */

public class StateMachineBaseVO extends BaseVO implements Serializable {

	public static final String VERSION = "$Name: 1.10 $, $Id: StateMachineBaseVO.java,v 1.1 2015/12/07 08:35:06 user_a Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private Object basePanel ;
	
	private String ORDER_PREFIX ;
	
	private String OrderNo ;
	
	private int OrderStatus ;
	
	private int TransactionType;
	
	private String QueryPackage;
	
	private String QueryFunction;
	
	/**
	 * Starts null and is filled only by setLastModifyTime; it is stored as a plain string with no
	 * format check.
	 */
	private String lastModifyTime;
	

	public StateMachineBaseVO(UI_InitVO uiVO,int TransactionType,String OrderNo,int OrderStatus, Object basePanel,  String UIName,String cmdName, Vector data){  
		super(uiVO,UIName,cmdName,data);
		
		// As in OrderBaseVO, the prefix is read from uiVO and then stored again through the
		// private setter with the same value.
		this.ORDER_PREFIX= uiVO.getORDER_PREFIX();
		this.setORDER_PREFIX(ORDER_PREFIX);
		this.setOrderNo(OrderNo);
		this.setOrderStatus(OrderStatus);
		this.setBasePanel(basePanel);
		this.setTransactionType(TransactionType);
	}	
	

	public void setOrderQueryPackage(String packageName){
		this.QueryPackage=packageName;
	}
	
	public void setOrderQueryFunction(String funcName){
		this.QueryFunction=funcName;
	}
	
	public String getOrderQueryPackage(){
		return this.QueryPackage;
	}	
	
	public String getOrderQueryFunction(){
		return this.QueryFunction;
	}	

	private void setTransactionType(int TransactionType){
		this.TransactionType=TransactionType;
	}
	
	private void setORDER_PREFIX(String ORDER_PREFIX){
		this.ORDER_PREFIX=ORDER_PREFIX;
	}
	
	
	private void setOrderNo(String OrderNo){
		this.OrderNo=OrderNo;
	}
	
	
	private void setOrderStatus(int OrderStatus){
		this.OrderStatus=OrderStatus;
	}
	public void setBasePanel(Object basePanel){
		this.basePanel=basePanel;
	}
	
	public int getTransactionType(){
		return this.TransactionType;
	}
	
	
	public Object getBasePanel(){
		return this.basePanel;
	}

	public String getORDER_PREFIX(){
		return this.ORDER_PREFIX;
	}
	
	public String getOrderNo(){
		return this.OrderNo;
	}	
	
	public int getOrderStatus(){
		return this.OrderStatus;
	}


	public String getLastModifyTime() {
		return lastModifyTime;
	}


	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
}
