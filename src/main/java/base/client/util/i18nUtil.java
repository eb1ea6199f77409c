/*
 * Looks up localized strings from resource bundles named conf/i18n/<module>_<fieldType>_<locale>.
 * The module and field type come from the constructor, and the locale from UI_InitVO. When the
 * field type is "Message", getString puts the first four underscore-separated parts of the id in
 * front of the text.
 */
package base.client.util;

import base.vo.UI_InitVO;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * 
 * 国际化
 *
 */
public class i18nUtil {
	public static final String VERSION = "$Name:  $, $Id: i18nUtil.java,v 1.6 2015/06/22 05:39:55 dev_user2 Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";
	
	private String module=null;
	private String fieldType=null;
	private String vLocale=null;
	
	/**
	 * 构造方法
	 * @param uiVO
	 * @param module 程序对应名称
	 * @param fieldType 程区别类型
	 */
	public i18nUtil(UI_InitVO uiVO,String module,String fieldType){
		this.module=module;
		this.fieldType=fieldType;
		this.vLocale=uiVO.getLocale();
	}
	
	/**
	 * 获取国际化文字
	 * @param msg_id 国际化控件
	 * @return 国际化文字
	 */
	public String getString(String msg_id){
		String tmp="";
		String result = "";
		// The bundle is looked up on every call. A missing bundle or key throws
		// MissingResourceException.
		ResourceBundle rb = ResourceBundle.getBundle("conf/i18n/"+module+"_"+fieldType+"_"+vLocale);
		if (fieldType.equals("Message")){
			// For example, the id "A_B_C_D_E" gives the prefix "A_B_C_D : ". An id with fewer than
			// four parts throws NoSuchElementException.
			StringTokenizer st = new StringTokenizer(msg_id,"_");
			tmp = st.nextToken()+"_";
			tmp = tmp+st.nextToken()+"_";
			tmp = tmp+st.nextToken()+"_";
			tmp = tmp+st.nextToken()+" : ";			
		}		
		result = tmp+rb.getString(msg_id);
		return result;
	}
	/**
	 * 根据isShowMsgId参数，获取国际化文字
	 * @param msg_id
	 * @param isShowMsgId
	 * @return String 国际化文字
	 */
	public String getString(String msg_id,boolean isShowMsgId){
		// Passing false skips the id prefix even for the Message type.
		if (isShowMsgId) return getString(msg_id);
		else{
			ResourceBundle rb = ResourceBundle.getBundle("conf/i18n/"+module+"_"+fieldType+"_"+vLocale);
			return rb.getString(msg_id);
		}		
	}	
}
