/*
 * Reports an exception both to the user and to the server. The constructor copies identity fields
 * from the UI init object and loads message resources. ExceptionNotify then builds a text block
 * from those fields and the stack trace, and shows it in a modal error dialog. The server call
 * runs only after the user closes that dialog.
 */
package base.client.util;

import base.vo.BaseVO;
import base.vo.UI_InitVO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ExceptionUtil {

	 public static final String VERSION = "$Name:  $, $Id: ExceptionUtil.java,v 1.9 2015/05/20 02:52:12 dev_two Exp $";

	 public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";
	 
	 private String subcompany_name;
	 private String userName;
	 private String UIName;
	 private String login_id;
	 private String ProgramVersion;
	 private i18nUtil i18nMsg;
	 private UI_InitVO uiVO;
	 
	 public ExceptionUtil(UI_InitVO uiVO){
		 this.uiVO = uiVO;
		 this.subcompany_name = uiVO.getSubcompany_name();
		 this.login_id = uiVO.getLogin_id();
		 this.userName = uiVO.getUSERNAME();
		 this.i18nMsg = new i18nUtil(uiVO,"base","Message");
	 }
		 
	 
	 public void ExceptionNotify(Exception e,String Memo,String UIName,String ProgramVersion){
		 
		 
		 
		 this.UIName = UIName;
		 this.ProgramVersion = ProgramVersion;
		 
		 String tmp = "subcompany_name : "+subcompany_name+"\n login_id : "+login_id+"\n userName : "+userName+"\n UIName : "+UIName
		 							+"\n ProgramVersion : "+ProgramVersion+" \n ";
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();
		 // The trace is printed into an in-memory buffer so the same text can feed both the dialog
		 // and the server argument list.
		 e.printStackTrace(new PrintStream(baos));
		 tmp += baos.toString();
		 
		 JTextArea ta = new JTextArea(tmp);
	     ta.setColumns(60);
	     ta.setRows(20);
	     ta.setLineWrap(true);
	     ta.setEditable(false);
		 JOptionPane.showMessageDialog(null, new JScrollPane(ta),i18nMsg.getString("ID_MSG_UI_BASE213_EXCEPTION_NOTIFY"), JOptionPane.ERROR_MESSAGE);
         
		 // The arguments go in this order: trace, version, screen name, user, memo. Reordering
		 // them changes what the server call receives.
		 Vector arg = new Vector();
		 arg.add(baos.toString());
		 arg.add(ProgramVersion);
		 arg.add(UIName);
		 arg.add(userName);
		 arg.add(Memo);
		 
		 BaseServletAgent bsa = new BaseServletAgent(uiVO);
		 BaseVO bvo = new BaseVO(uiVO,
                 this.getClass().toString(),
                 "base.server.cmd.CallPLSQLCmd",
                 arg);
		 bvo.setPackageName("BASE_BASICDATA_EXCEPTION");
		 try {
			 bvo.setFunctionName("EXCEPTIONNOTIFY");
			 bsa.doFunc(bvo);
	        } catch (Exception ex) {
	            // A failed server report is only printed, so it does not propagate out of
	            // ExceptionNotify.
	            ex.printStackTrace();
	        }
	 }
	 
	 
	 
}
