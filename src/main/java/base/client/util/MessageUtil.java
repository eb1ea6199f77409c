/*
 * Shows modal JOptionPane dialogs for errors, information, warnings and confirmations. Each kind
 * comes in two forms. One takes the UI init object and loads a localized title from the UIField
 * resource on every call. The other uses the message itself as the title, or fixed literals in the
 * yes/no case. Both confirmation kinds return true for the negative answer, so callers go ahead on
 * false.
 */
package base.client.util;

import base.vo.UI_InitVO;

import javax.swing.JOptionPane;

/**
 *
 * <p>Title: Message Show</p>
 *
 * <p>Description: for client or server messages </p>
 *
 */

public class MessageUtil {
    public static final String VERSION = "$Name:  $, $Id: MessageUtil.java,v 1.11 2015/06/09 02:18:46 dev_two Exp $";
    public static final String COPYRIGHT="Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";
    public MessageUtil() {
    }

    public static void showErrorMessage(UI_InitVO uiVO,String message) {
       i18nUtil i18nUIField = new i18nUtil(uiVO,"base", "UIField");
       JOptionPane.showMessageDialog(null, message, i18nUIField.getString("ID_FLD028_ERROR"), JOptionPane.ERROR_MESSAGE);
   }

   public static void showInfomationMessage(UI_InitVO uiVO,String message) {
       i18nUtil i18nUIField = new i18nUtil(uiVO,"base", "UIField");
       JOptionPane.showMessageDialog(null, message, i18nUIField.getString("ID_FLD029_PROMPT"), JOptionPane.INFORMATION_MESSAGE);
   }

   public static void showWarningMessage(UI_InitVO uiVO,String message) {
       i18nUtil i18nUIField = new i18nUtil(uiVO,"base", "UIField");
       JOptionPane.showMessageDialog(null, message, i18nUIField.getString("ID_FLD030_WARNING"), JOptionPane.WARNING_MESSAGE);
   }

   public static boolean showOKorCancelMessage(UI_InitVO uiVO,String message) {
       i18nUtil i18nUIField = new i18nUtil(uiVO,"base", "UIField");
       // Returns false only for OK. Cancel or closing the window returns true.
       int mode = JOptionPane.showConfirmDialog(null, message, i18nUIField.getString("ID_FLD031_CONFIRMATION"), JOptionPane.OK_CANCEL_OPTION);
       if (mode == JOptionPane.OK_OPTION)
           return false;
       else
           return true;
   }

   public static boolean showYESorNOMessage(UI_InitVO uiVO,String message) {
	   i18nUtil i18nUIField = new i18nUtil(uiVO,"base", "UIField");
	   boolean flag=false;
       Object[] options = { i18nUIField.getString("ID_FLD032_YES"),i18nUIField.getString("ID_FLD033_NO")};
       // With custom options the return value is the index of the pressed button, or CLOSED_OPTION
       // if the window is closed. Passing options[1] makes the second button the initial default.
       int n = JOptionPane.showOptionDialog(null, message,i18nUIField.getString("ID_FLD031_CONFIRMATION"), 
    		   JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, 
               null,options,options[1]);
       // Pressing the first button returns 0, which equals YES_OPTION, so flag is false. Pressing
       // the second returns 1, and closing returns -1; both set flag to true.
       if(n==JOptionPane.YES_OPTION)
    	   flag=false;
       else if(n==JOptionPane.NO_OPTION||n==JOptionPane.CLOSED_OPTION)
    	   flag=true;
       else if(n==JOptionPane.CANCEL_OPTION)
    	   flag=false;
       System.out.println("message  n===" + n);
       return flag;
   }
   
   
   public static void showErrorMessage(String message) {
	   // Without the UI init object no resource is loaded, so the message text doubles as the
	   // dialog title.
	   JOptionPane.showMessageDialog(null, message, message, JOptionPane.ERROR_MESSAGE);
   }

	public static void showInfomationMessage(String message) {
		JOptionPane.showMessageDialog(null, message, message, JOptionPane.INFORMATION_MESSAGE);
	}
	
	public static void showWarningMessage(String message) {
		JOptionPane.showMessageDialog(null, message, message, JOptionPane.WARNING_MESSAGE);
	}
	
	public static boolean showOKorCancelMessage(String message) {
		int mode = JOptionPane.showConfirmDialog(null, message, message, JOptionPane.OK_CANCEL_OPTION);
		if (mode == JOptionPane.OK_OPTION)
        	return false;
		else
			return true;
	}
	
	public static boolean showYESorNOMessage(String message) {
		boolean flag=false;
		// Fixed literal labels and title stand in for the localized ones. The returned value maps
		// button presses the same way as the overload above.
		Object[] options = { "是","否"};
		String title = "確認信息";
		int n = JOptionPane.showOptionDialog(null, message,title, 
				JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE, 
				null,options,options[1]);
		if(n==JOptionPane.YES_OPTION)
			flag=false;
		else if(n==JOptionPane.NO_OPTION||n==JOptionPane.CLOSED_OPTION)
			flag=true;
		else if(n==JOptionPane.CANCEL_OPTION)
			flag=false;
		System.out.println("message  n===" + n);
		return flag;
	}
   
}
