/*
 * Collects login input in a Swing panel with three modes: normal login, password change and NT
 * login, which checks the account against a directory server. The constructor fills the language
 * and domain lists through BaseServletAgent calls to the BASE_LOGIN package, lays out the controls
 * and then attaches listeners. Enter in the id or password field, or the login button, first runs
 * checkNTLongin and then calls GeneralUI.loginProc. The flags changePassword and NTLogin record
 * the current mode, and setNormalMode resets both. The protected getters return the entered
 * values, and in NT mode they return values from the employee lookup held in ht_getinfo.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class LogInDialog extends JPanel{
	public static final String VERSION	= "$Name:  $, $Id: LogInDialog.java,v 1.18 2015/10/08 03:16:37 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * True while the panel is in password-change mode; it decides whether the change button
	 * switches mode or submits the change.
	 */
	private boolean changePassword;
	private URL codeBase = null;
	/**
	 * Maps the company name shown in jcb_company to its OID, read by getCompany_OID when not in
	 * vendor mode.
	 */
	private Hashtable subCompany;
	/**
	 * Each entry starts with one sort-prefix character; jbInit sorts this vector and shows each
	 * entry without that character.
	 */
	private Vector subCompany_Vector;
	private JLabel jLabel1 = new JLabel();
	private JTextField jTextField1 = new JTextField();
	private JTextField jtCompany_code = new JTextField();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel4 = new JLabel();
	
	private JPasswordField jPasswordField1 = new JPasswordField();
	private JPasswordField jPasswordField2 = new JPasswordField();
	private JPasswordField jPasswordField3 = new JPasswordField();
	private JButton jButton1 = new JButton();
	private JButton changePasswordButton = new JButton("變更密碼");
	private JButton NT_LoginButton = new JButton("NT帳號登陸");
	private JButton cancelPasswordButton = new JButton("取消變更密碼");
	private JRadioButton jrb_autologin = new JRadioButton("自動登陸");
	private JRadioButton jrb_cancellogin = new JRadioButton("取消自動");
	private JLabel jl_company = new JLabel("公 司 別");
	private JLabel jl_domain = new JLabel("網     域");
	private JLabel jl_language = new JLabel("語    系");
	private JComboBox jcb_company = new JComboBox();
	private JComboBox jcb_language;
	private JComboBox jcb_domain;
	private JDialog jd;
	/**
	 * True in NT mode; it makes checkNTLongin contact the directory and makes getUsrid and
	 * getPassword read ht_getinfo instead of the text fields.
	 */
	private boolean NTLogin = false;
	private JPanel mainPanel;
	/**
	 * These hold only the last row read by getAllDomain; per-domain values are kept in domain_Host
	 * and domain_Port.
	 */
	private String str_host = "";
	private String str_port = "";
	/**
	 * Both tables are keyed by the domain name exactly as it appears in jcb_domain.
	 */
	private Hashtable domain_Host = new Hashtable();
	private Hashtable domain_Port = new Hashtable();
	/**
	 * Keys under which getEmp_By_Ename stores the employee row in ht_getinfo.
	 */
	private static final String _EmployeeOid = "_EmployeeOid"; 
	private static final String _EmployeeId = "_EmployeeId"; 
	private static final String _Password = "_Password"; 
	/**
	 * Cleared and refilled by each getEmp_By_Ename call; an empty table after the call means no
	 * employee row came back.
	 */
	private Hashtable ht_getinfo = new Hashtable();
	private Frame f;
	private UI_InitVO uiVO;
	private String USERNAME;
	/**
	 * Maps a language display name to its locale code; getLanguage_Locale fills it and
	 * getSelected_Locale reads it.
	 */
	private Hashtable Language_Locale = new Hashtable();
	private GeneralUI gu;
	/**
	 * When true, the company is typed as a code in jtCompany_code instead of picked from
	 * jcb_company, and NT login and the auto-login choices are disabled.
	 */
	private boolean is_VENDOR_USE;
	/**
	 * Maps a typed company code to its OID for vendor mode.
	 */
	private Hashtable subCompany_ht;

	//建構子, 設定初始資料
	public LogInDialog(UI_InitVO uiVO, Frame f, Hashtable subCompany, Vector subCompany_Vector, GeneralUI gu, 
			           boolean is_VENDOR_USE, Hashtable subCompany_ht) {
		// A null layout manager means every control is placed only by its setBounds rectangle.
		super(null);
		this.f = f;
		this.gu = gu;
		mainPanel = this;
		this.uiVO = uiVO;
		this.USERNAME = uiVO.getUSERNAME();
		this.codeBase = uiVO.getCodeBase().getCodeBase();
		this.subCompany = subCompany;
		this.subCompany_Vector = subCompany_Vector;
		this.is_VENDOR_USE = is_VENDOR_USE;
		this.subCompany_ht = subCompany_ht;
		
		// jbInit must run before addListener because the listeners use the combo boxes that jbInit
		// creates; an exception is printed and leaves a partly built panel.
		try {
			jbInit();
			addListener();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	//設定開始畫面
	private void jbInit() throws Exception {
		changePassword = false;
		changePasswordButton.setBounds(new Rectangle(30, 5, 120, 22));
		cancelPasswordButton.setBounds(new Rectangle(150, 5, 120, 22));
		NT_LoginButton.setMargin( new Insets(0, 0, 0, 0) );
		NT_LoginButton.setBounds(new Rectangle(150, 5, 120, 22));
		//廠商使用時, 停用NT登陸與自動登陸
		if (is_VENDOR_USE) {
			NT_LoginButton.setEnabled(false);
			jrb_autologin.setEnabled(false);
			jrb_cancellogin.setEnabled(false);
		}
		// The language list comes from a server call made during construction; if that call fails
		// the list is empty and getSelected_Locale has nothing to look up.
		jcb_language = new JComboBox(getLanguage_Locale());
		jl_language.setBounds(new Rectangle(35, 40, 80, 20));
		jcb_language.setBounds(new Rectangle(115, 40, 135, 20));
		jl_company.setBounds(new Rectangle(35, 70, 80, 20));
		jcb_company.setBounds(new Rectangle(115, 70, 135, 20));
		// The typed code field and the company list share one rectangle; only one of them is added
		// to the panel, depending on vendor mode.
		jtCompany_code.setBounds(new Rectangle(115, 70, 135, 20));
		jl_domain.setBounds(new Rectangle(35, 160, 80, 20));
		jcb_domain = new JComboBox(getAllDomain());
		jcb_domain.setBounds(new Rectangle(115, 160, 135, 20));
		jLabel1.setText("員工工號");
		jLabel1.setBounds(new Rectangle(35, 100, 80, 20));
		jTextField1.setBounds(new Rectangle(115, 100, 135, 20));
		jLabel2.setText("密    碼"); 
		jLabel2.setBounds(new Rectangle(35, 130, 80, 20));
		jLabel3.setText("新密碼");
		jLabel3.setBounds(new Rectangle(35, 155, 80, 20));
		jLabel4.setText("確認新密碼");
		jLabel4.setBounds(new Rectangle(35, 180, 80, 20));
		jPasswordField1.setToolTipText("");
		jPasswordField1.setBounds(new Rectangle(115, 130, 135, 20));
		jPasswordField2.setToolTipText("");
		jPasswordField2.setBounds(new Rectangle(115, 155, 135, 20));
		jPasswordField3.setToolTipText("");
		jPasswordField3.setBounds(new Rectangle(115, 180, 135, 20));
		ButtonGroup bg = new ButtonGroup();
		bg.add(jrb_autologin);
		bg.add(jrb_cancellogin);
		//設定座標
		setAddress();
		jButton1.setText("登入");
		mainPanel.add(jl_language,  null);
		mainPanel.add(jcb_language, null);
		mainPanel.add(jl_company,  null);
		if (is_VENDOR_USE) {
			mainPanel.add(jtCompany_code, null);
		} else {
			mainPanel.add(jcb_company, null);
		}
		mainPanel.add(jl_domain,  null);
		mainPanel.add(jcb_domain, null);
		mainPanel.add(jLabel1,  null);
		mainPanel.add(jLabel2, null);
		mainPanel.add(jLabel3, null);
		mainPanel.add(jTextField1, null);
		mainPanel.add(jPasswordField1, null);
		mainPanel.add(jPasswordField2, null);
		mainPanel.add(jPasswordField3, null);
		mainPanel.add(jButton1, null);
		mainPanel.add(changePasswordButton, null);
		mainPanel.add(NT_LoginButton, null);
		mainPanel.add(cancelPasswordButton, null);
		mainPanel.add(jrb_autologin, null);
		mainPanel.add(jrb_cancellogin, null);
		mainPanel.add(jLabel4, null);
		// The panel starts in normal mode, so the new-password fields, the cancel button and the
		// domain row are hidden.
		jPasswordField2.setVisible(false); 
		jPasswordField3.setVisible(false); 
		cancelPasswordButton.setVisible(false);
		jl_domain.setVisible(false);
		jcb_domain.setVisible(false);
		jLabel3.setVisible(false);
		jLabel4.setVisible(false);
		jTextField1.requestFocus();
		//排序使編號由小到大
		Collections.sort(subCompany_Vector);
		for (int i=0; i<subCompany_Vector.size(); i++) {
			//去除排序用的首字元
			String _data = subCompany_Vector.elementAt(i).toString();
			// substring(1) drops the sort character, so each entry needs at least one character or
			// this throws.
			jcb_company.addItem(_data.substring(1, _data.length()));
		}
	}
	
	protected void setFocus() {
		jTextField1.requestFocusInWindow();
	}
	//設定座標
	private void setAddress(){
		jrb_autologin.setBounds(new Rectangle(35, 170, 90, 25));
		jrb_cancellogin.setBounds(new Rectangle(160, 170, 90, 25));
		jButton1.setBounds(new Rectangle(100, 210, 90, 30));
	}
	
	private void setNewAddress(){
		jrb_autologin.setBounds(new Rectangle(35, 188, 90, 20));
		jrb_cancellogin.setBounds(new Rectangle(160, 188, 90, 20));
	}
	
	//設定listener
	private void addListener(){
		// Enter in the id field takes the same path as the login button.
		jTextField1.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					//若是NTLogin帳號密碼不符, 則回到Login的畫面
					if (!checkNTLongin()) { return; }
					gu.loginProc();
				}
			}
			public void keyReleased(KeyEvent e) {}
		});

		
		jPasswordField1.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {}
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					//若是NTLogin帳號密碼不符, 則回到Login的畫面
					if (!checkNTLongin()) {
						return;
					}
					gu.loginProc();
				} 
			}
			public void keyReleased(KeyEvent e) {}
		});

		jButton1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				//若是NTLogin帳號密碼不符, 則回到Login的畫面
				if (!checkNTLongin()) {
					return;
				}
				gu.loginProc();
			}
		});
		
		// The first click only switches to change mode. A second click compares the two
		// new-password fields: on a match the change is sent and a success returns to normal mode,
		// and on a mismatch a message is shown and the mode stays.
		changePasswordButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (changePassword) {
					if (jPasswordField3.getText().equals(jPasswordField2.getText())){
						if (changePassword()) {
							setNormalMode();
						}
					} else {
						JOptionPane.showMessageDialog(f, "新密碼不一致", "", JOptionPane.INFORMATION_MESSAGE);
					}
				} else {
					setChangePasswordMode();
				}
			}
		});

		cancelPasswordButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setNormalMode();
			}
		});

		// The same button enters NT mode and, once its text reads as a return button, goes back to
		// normal mode.
		NT_LoginButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (NTLogin) {
					setNormalMode();
				} else {
					setNT_LoginMode();
				}
			}
		});
	}
	//登入時檢查NTLogin的帳好密碼
	private boolean checkNTLongin() {
		if (NTLogin) {
			String vdomain = jcb_domain.getSelectedItem().toString();
			if(!AD_Tools(jTextField1.getText().toUpperCase().trim(), String.valueOf(jPasswordField1.getPassword()), (String) domain_Host.get(vdomain), (String) domain_Port.get(vdomain), vdomain)) {
				JOptionPane.showMessageDialog(f,"網域、帳號或密碼錯誤,驗證失敗!","",JOptionPane.INFORMATION_MESSAGE);
				jPasswordField1.setText("");
				return false;
			}
			else {
				// This lookup fills ht_getinfo, which getUsrid and getPassword read after NT login
				// succeeds.
				getEmp_By_Ename(getCompany_OID(), jTextField1.getText().toUpperCase().trim());
				if (ht_getinfo.isEmpty()) {
					JOptionPane.showMessageDialog(f,"查無員工資料,驗證失敗!","",JOptionPane.INFORMATION_MESSAGE);
					jPasswordField1.setText("");
					return false;
				}
			}
		}
		return true;
	}
	//改變密碼
	private void setChangePasswordMode(){
		changePassword = true;
		jPasswordField2.setVisible(true); 
		jPasswordField3.setVisible(true); 
		jLabel3.setVisible(true);
		jLabel4.setVisible(true);
		changePasswordButton.setText("確認變更密碼");
		jButton1.setVisible(false);
		jrb_autologin.setVisible(false);
		jrb_cancellogin.setVisible(false);
		jLabel2.setText("舊密碼");
		cancelPasswordButton.setVisible(true);
		NT_LoginButton.setVisible(false);
		jPasswordField1.setToolTipText("");
		jPasswordField2.setToolTipText("");
		jPasswordField3.setToolTipText("");
		jl_company.setVisible(false);
		jcb_company.setVisible(false);
		jtCompany_code.setVisible(false);
		jl_language.setVisible(false);
		jcb_language.setVisible(false);
	}
	
	/**
	 * Clears both mode flags, all text and the new-password fields, restores the normal labels and
	 * puts the radio buttons back with setAddress. Both company inputs are made visible, but only
	 * the one added in jbInit is on the panel.
	 */
	private void setNormalMode(){
		changePassword = false;
		NTLogin = false;
		cancelPasswordButton.setVisible(false);
		changePasswordButton.setVisible(true);
		jl_language.setVisible(true);
		jcb_language.setVisible(true);
		jl_domain.setVisible(false);
		jcb_domain.setVisible(false);
		NT_LoginButton.setVisible(true);
		jPasswordField2.setVisible(false); 
		jPasswordField3.setVisible(false); 
		jLabel3.setVisible(false);
		jLabel4.setVisible(false);
		changePasswordButton.setText("變更密碼");
		NT_LoginButton.setText("NT帳號登陸");
		jButton1.setVisible(true);
		jrb_autologin.setVisible(true);
		jrb_cancellogin.setVisible(true);
		jl_company.setText("公 司 別");
		jLabel1.setText("員工工號");
		jTextField1.setText("");
		jLabel2.setText("密碼");
		jTextField1.setText("");
		jPasswordField1.setText("");
		jPasswordField2.setText("");
		jPasswordField3.setText("");
		jl_company.setVisible(true);
		jcb_company.setVisible(true);
		jtCompany_code.setVisible(true);
		setAddress();
	}
	
	/**
	 * Fills the account field with the USERNAME environment variable, upper-cased, shows the
	 * domain row, hides password change and moves the radio buttons down with setNewAddress to
	 * make room.
	 */
	private void setNT_LoginMode(){
		NTLogin = true;
		cancelPasswordButton.setVisible(false);
		jPasswordField2.setVisible(false); 
		jPasswordField3.setVisible(false); 
		jLabel3.setVisible(false);
		jLabel4.setVisible(false);
		changePasswordButton.setVisible(false);
		jl_domain.setVisible(true);
		jcb_domain.setVisible(true);		
		jButton1.setVisible(true);
		jrb_autologin.setVisible(true);
		jrb_cancellogin.setVisible(true);
		NT_LoginButton.setText("返    回");
		jl_company.setText("公 司 別");
		jLabel1.setText("NT帳號");
		jTextField1.setText(System.getenv("USERNAME").toUpperCase().trim());
		jLabel2.setText("密    碼");
		jPasswordField1.setText("");
		jPasswordField2.setText("");
		jPasswordField3.setText("");		
		setNewAddress();
	}
	/**變更密碼*/
	private boolean changePassword() {
		BaseServletAgent bsa1 = new BaseServletAgent(codeBase);
		Vector arg = new Vector();
		try {
			arg.add(jTextField1.getText().toUpperCase().trim());
			arg.add(jPasswordField1.getText());
			arg.add(jPasswordField2.getText());
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_LOGIN");
			bvo.setFunctionName("changePassword");
			ResultVO  rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			// Row 0 of the result is skipped here and in the other lookups, which all read data
			// from index 1.
			Vector row = (Vector) result.elementAt(1);
			String per = row.elementAt(0).toString();
			if (per.startsWith("ERR")) {
				JOptionPane.showMessageDialog(f, per.substring(0, per.length()), "", JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
			JOptionPane.showMessageDialog(f, per, "", JOptionPane.INFORMATION_MESSAGE);
			return true ;
		} catch (Exception e){
			e.printStackTrace();
			return false;		
		}
	}
	/**取得語系*/
	private Vector getLanguage_Locale() {
		BaseServletAgent bsa1 = new BaseServletAgent(codeBase);
		Vector vec = new Vector();
		try {
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", new Vector());
			bvo.setPackageName("BASE_LOGIN");
			bvo.setFunctionName("getLanguage_Locale");
			ResultVO  rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			for (int i=1; i<result.size(); i++) {
				Vector row = (Vector) result.elementAt(i);
				vec.add(row.elementAt(0).toString());
				Language_Locale.put(row.elementAt(0).toString(), row.elementAt(1).toString());
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return vec; 
	}
	/**取得所有網域*/
	private Vector getAllDomain() {
		BaseServletAgent bsa1 = new BaseServletAgent(codeBase);
		Vector vec = new Vector();
		try {
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", new Vector());
			bvo.setPackageName("BASE_LOGIN");
			bvo.setFunctionName("getAllDomain");
			ResultVO  rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			for (int i=1; i<result.size(); i++) {
				Vector row = (Vector) result.elementAt(i);
				vec.add(row.elementAt(0).toString());
				str_host = row.elementAt(1).toString();
				str_port = row.elementAt(2).toString();
				domain_Host.put(row.elementAt(0).toString(), str_host);
				domain_Port.put(row.elementAt(0).toString(), str_port);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return vec; 
	}
	/**依帳號取得員工資料*/
	private void getEmp_By_Ename(String subcompany_oid, String Ename) {		
		BaseServletAgent bsa1 = new BaseServletAgent(codeBase);
		Vector arg = new Vector();
		arg.add(subcompany_oid);
		arg.add(Ename);
		// Clearing first keeps an earlier user's data from surviving a failed or empty lookup; if
		// several rows come back, the last row wins.
		ht_getinfo.clear();
		try {
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_LOGIN");
			bvo.setFunctionName("getEmp_By_Ename");
			ResultVO  rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			for (int i=1; i<result.size(); i++) {
				Vector row = (Vector) result.elementAt(i);
				ht_getinfo.put(_EmployeeOid, row.elementAt(0).toString());
				ht_getinfo.put(_EmployeeId, row.elementAt(1).toString());
				ht_getinfo.put(_Password, StringUtil.NulltoSpace(row.elementAt(2)));
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}	
	//驗證NTLogin的帳號密碼
	private boolean AD_Tools(String userName,String passwd, String host, String port, String vdomain)   { 
		String domain = "@" + vdomain;
		String url = new String("ldap://" + host + ":" + port );
		String user = userName.indexOf(domain) > 0 ? userName : userName+domain;
		Hashtable<String, String> env = new Hashtable<String, String>();
		LdapContext ctx = null;
		try {
			// A blank password returns false before any connection, so an empty password never
			// counts as a successful login.
			if("".equals(passwd.trim())) {
				passwd = null;
				return false;
			}
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, url);
			// The context first connects without credentials. After TLS is negotiated,
			// reconnect(null) performs the simple bind with the added principal and password, and
			// a rejected bind throws NamingException, which gives false.
			ctx = new InitialLdapContext(env, null);
			// The password is sent only after StartTLS has secured the connection.
			StartTlsResponse tls = (StartTlsResponse) ctx.extendedOperation(new StartTlsRequest());
			tls.negotiate();
			ctx.addToEnvironment(Context.SECURITY_AUTHENTICATION, "simple");
			ctx.addToEnvironment(Context.SECURITY_PRINCIPAL, user);
			ctx.addToEnvironment(Context.SECURITY_CREDENTIALS, passwd);
			ctx.reconnect(null);
			return true;
		} catch (NamingException | IOException e) {
			return false;
		} finally {
			try {
				// The context is closed on every path, and an error while closing is ignored so it
				// cannot change the result.
				if (ctx != null) ctx.close();
			} catch (NamingException e) {
			}
		}
	}
	
	/**
	 * In NT mode this is the employee id from the lookup, not the NT account typed in the field.
	 */
	protected String getUsrid() {
		if (NTLogin) {
			return StringUtil.NulltoSpace(ht_getinfo.get(_EmployeeId));
		} else {
			return jTextField1.getText().toUpperCase().trim();
		}
	}
	
	/**
	 * In NT mode this is the stored password from the employee lookup, so loginProc gets the
	 * database password instead of the directory password.
	 */
	protected String getPassword() {
		if (NTLogin) {
			return StringUtil.NulltoSpace(ht_getinfo.get(_Password));
		} else {
			return jPasswordField1.getText();
		}
	}

	/**
	 * In vendor mode the typed code is looked up in subCompany_ht and the result is passed through
	 * StringUtil.NulltoSpace; otherwise the selected company name is looked up in subCompany.
	 */
	protected String getCompany_OID() {
		if (is_VENDOR_USE) {
			return StringUtil.NulltoSpace(subCompany_ht.get(jtCompany_code.getText()));
		} else {
			return subCompany.get(jcb_company.getSelectedItem()).toString();
		}
	}
	
	/**
	 * Turns the selected display name into its locale code through Language_Locale.
	 */
	protected String getSelected_Locale() {
		return Language_Locale.get(jcb_language.getSelectedItem()).toString();
	}

	/**
	 * Returns "1" for auto-login and "0" for cancel; the group starts with neither selected, which
	 * gives "".
	 */
	protected String getIsAuto() {
		if (jrb_autologin.isSelected()) {
			return "1";
		} else if (jrb_cancellogin.isSelected()) {
			return "0";
		} else {
			return "";
		}
	}
}
