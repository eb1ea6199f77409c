/*
 * Integer status codes for an order form, 1 through 5, together with an instance method that maps
 * a code to its display label.
 */
package base.enums;

import java.io.Serializable;

/**
 * A OrderStatus class.
 * <P>
 * 
 * 
 */
public class OrderStatus implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: OrderStatus.java,v 1.5 2015/12/07 08:33:36 dev_a Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public static final int Open = 1;
	public static final int Issue = 2;
	public static final int Release = 3;
	public static final int Reject = 4;
	public static final int Defeat = 5;
	
	/**
	 * Returns the label for codes 1 to 5 and an empty string for any other value, never null. It
	 * overloads toString with an int parameter and does not override Object.toString().
	 */
	public String toString(int i){
		String result = "";
		switch(i){
		case 1:result = "表單建立";break;
		case 2:result = "單據發出";break;
		case 3:result = "審核通過";break;
		case 4:result = "表單退回";break;
		case 5:result = "表單作廢";break;
		}
		return result;
	}

}
