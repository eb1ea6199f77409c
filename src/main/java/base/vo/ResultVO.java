/*
 * Pairs a result data Vector with an error message, both fixed at construction and returned
 * unchanged, with no check that only one of them is set. The fields are package-private, so
 * subclasses and other classes in base.vo can read them directly.
 */
package base.vo;

import java.io.Serializable;
import java.util.Vector;

/**
 * This class is for database result used.
 */
public class ResultVO implements Serializable {
	public static final String VERSION = "$Name:  $, $Id: ResultVO.java,v 1.15 2015/05/24 09:43:40 user_b Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	Vector data = null;
	
	String errorMessage = null;	
	
	public ResultVO(Vector data, String errorMessage){
		this.data = data;
		this.errorMessage = errorMessage;		
	}
	
	public Vector getData(){
		return data;
	}
	
	public String getErrorMessage(){
		return errorMessage;
	}
	
}
