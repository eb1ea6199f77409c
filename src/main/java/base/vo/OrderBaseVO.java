/*
 * Extends the request context with order details: version, transaction type, order number, status
 * and an untyped panel reference. All of these are fixed at construction except the panel and the
 * query package and function names, which have public setters. The order prefix is read from the
 * UI_InitVO rather than passed in.
 */
package base.vo;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is for order used.
 */

public class OrderBaseVO extends BaseVO implements Serializable {

	public static final String VERSION = "$Name: 1.10 $, $Id: OrderBaseVO.java,v 1.5 2015/05/20 02:50:52 user_c Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	/**
	 * Held as Object, so callers must cast it back to whatever type they stored.
	 */
	private Object basePanel ;
	
	private String ORDER_PREFIX ;
	
	private String vOrderNo ;
	
	private int vOrderStatus ;
	
	private int vTransactionType;
	
	private String QueryPackage;
	
	private String QueryFunction;
	
	private String OrderVersion;

	public OrderBaseVO(UI_InitVO uiVO, String OrderVersion,int vTransactionType,String vOrderNo,int vOrderStatus, Object basePanel,  String UIName,String cmdName, Vector data){  
		super(uiVO,UIName,cmdName,data);
		
		// The prefix is read from uiVO and then passed back through its own setter, so the second
		// step stores the same value again.
		this.ORDER_PREFIX= uiVO.getORDER_PREFIX();
		this.setORDER_PREFIX(ORDER_PREFIX);
		this.setOrderNo(vOrderNo);
		this.setOrderStatus(vOrderStatus);
		this.setBasePanel(basePanel);
		this.setTransactionType(vTransactionType);
		this.setOrderVersion(OrderVersion);
	}	
	
	/**
	 * Private, like the order number, status, prefix and transaction type setters, so these values
	 * can come only from the constructor.
	 */
	private void setOrderVersion(String OrderVersion){
		this.OrderVersion = OrderVersion;
	}
	
	public String getOrderVersion(){
		return this.OrderVersion;
	}	

	/**
	 * The query package and function stay null until these setters are called.
	 */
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

	private void setTransactionType(int vTransactionType){
		this.vTransactionType=vTransactionType;
	}
	
	private void setORDER_PREFIX(String ORDER_PREFIX){
		this.ORDER_PREFIX=ORDER_PREFIX;
	}
	
	
	private void setOrderNo(String vOrderNo){
		this.vOrderNo=vOrderNo;
	}
	
	
	private void setOrderStatus(int vOrderStatus){
		this.vOrderStatus=vOrderStatus;
	}
	public void setBasePanel(Object basePanel){
		this.basePanel=basePanel;
	}
	
	public int getTransactionType(){
		return this.vTransactionType;
	}
	
	
	public Object getBasePanel(){
		return this.basePanel;
	}

	public String getORDER_PREFIX(){
		return this.ORDER_PREFIX;
	}
	
	public String getOrderNo(){
		return this.vOrderNo;
	}	
	
	public int getOrderStatus(){
		return this.vOrderStatus;
	}
}
