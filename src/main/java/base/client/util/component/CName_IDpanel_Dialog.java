/*
 * Looks up employees by name and/or number, optionally with a password, and shows the matches in a
 * single-selection list. The host dialog attaches its own handler to the final confirm button. The
 * constructors store the UI context and host dialog, then init lays out every component at fixed
 * coordinates. The validate button's listener calls a stored procedure through BaseServletAgent
 * and fills the list. For each match it records a mapping from the displayed text to the row's
 * second column, which getEmploy_Oid reads back later. The host reads the chosen entry through
 * getList.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.ExceptionUtil;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class CName_IDpanel_Dialog extends JPanel {
	/**
	 * CVS information
	 */

	public static final String VERSION = "$Name:  $, $Id: CName_IDpanel_Dialog.java,v 1.12 2015/06/09 02:19:01 user_a Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private JTextField jtf_name;
	private JTextField jtf_empID;
	private JButton jb_sure;
	private JList jlist_name_id;
	private JScrollPane jsp_name_id;
	private JButton jb_finalsure;
	private String employID_name = "";
	// 是否需要进行密码验证决定的参数
	private boolean validate_password = false;
	// 假如需要验证密码，这个参数决定了密码框不能为空
	private boolean refuse_is_empty = false;
	private CName_IDpanel_Dialog  self;
	private JPasswordField jpassword;
	private JDialog jd ;
	private UI_InitVO uiVO ;
	
	/**
	 * Maps column 0 text of each result row, which is also the list entry, to that row's column 1
	 * text. It is replaced on every validate click, so it holds only the latest search's entries
	 * and is null before the first click.
	 */
	private Hashtable ht_IdName_Oid;
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg; 
	

	public CName_IDpanel_Dialog(UI_InitVO uiVO,JDialog jd) {
		this.uiVO = uiVO ;
		this.jd = jd ;
		self = this;
		// 初始化界面
		this.setSize(360, 240);
		this.setLayout(null);
		init(uiVO);
	}
	
	/**
	 * refuse_is_empty only has an effect when validate_password is true.
	 */
	public CName_IDpanel_Dialog(UI_InitVO uiVO,JDialog jd , boolean validate_password , boolean refuse_is_empty) {
		this.uiVO = uiVO ;
		this.jd = jd ;
		this.validate_password = validate_password ;
		this.refuse_is_empty = refuse_is_empty;
		self = this;
		// 初始化界面
		this.setSize(360, 240);
		this.setLayout(null);
		init(uiVO);
	}

	private void init(UI_InitVO uiVO) {
		
        
		i18nUIField = new i18nUtil(uiVO,
				"base",
				"UIField");
		i18nMsg = new i18nUtil(uiVO,"base","Message");
		
		// 文本提示框
		String memo = i18nUIField.getString("ID_FLD035_PLEASE_INPUT_NAME_NUMBER");
		// There are three prompt cases: no password, password required, and password optional.
		if(this.validate_password){
			if(this.refuse_is_empty){
				memo=i18nUIField.getString("ID_FLD036_PLEASE_INPUT_PASSWORD_NOT_NULL");
			}
			else{
				memo=i18nUIField.getString("ID_FLD037_PLEASE_INPUT_NAME_AND_PASSWORD");
			}
		}
		JLabel note = new JLabel("<html><font color=red>" + memo
				+ "</font></html>");
		note.setBounds(new Rectangle(10, 10, 250, 25));
		self.add(note);
		
		// 姓名选择框
		JLabel name = new JLabel(i18nUIField.getString("ID_FLD038_NAME"));
		name.setBounds(new Rectangle(10, 45, 60, 25));
		self.add(name);
		jtf_name = new JTextField();
		jtf_name.setBounds(new Rectangle(70, 45, 100, 25));
		this.add(jtf_name);

		// 工号选择框
		JLabel empID = new JLabel(i18nUIField.getString("ID_FLD039_NUMBER"));
		empID.setBounds(new Rectangle(180, 45, 60, 25));
		self.add(empID);
		jtf_empID = new JTextField();
		jtf_empID.setBounds(new Rectangle(240, 45, 100, 25));
		this.add(jtf_empID);
		
		// 假如需要验证密码，则出现密码框
		if(this.validate_password){
			
			// 密码栏提示
			JLabel jl_password = new JLabel(i18nUIField.getString("ID_FLD040_PASSWORD"));
			jl_password.setBounds(new Rectangle(10, 80, 60, 25));
			self.add(jl_password);
			
			// 密码框
			jpassword=new JPasswordField();
			jpassword.setBounds(new Rectangle(70, 80, 100, 25));
			this.add(jpassword);
		}
		
		// 验证信息按钮
		jb_sure = new JButton(i18nUIField.getString("ID_FLD041_TO_VALIDATE_INPUT"));
		jb_sure.setBounds(new Rectangle(250, 80, 90, 25));
		this.add(jb_sure);
		// No listener is added to jb_finalsure here; the host attaches one through
		// addActionListenertojb_finalsure.
		jb_sure.addActionListener(actionlistener);
		
		// 验证后，可供选择的姓名+工号列表
		jlist_name_id = new JList();
		jlist_name_id.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jsp_name_id = new JScrollPane(jlist_name_id);
		jsp_name_id.setBounds(new Rectangle(70, 115, 140, 70));
		this.add(jsp_name_id);

		// 确定选择的”姓名+工号“的按钮
		jb_finalsure = new JButton(i18nUIField.getString("ID_FLD042_SURE"));
		jb_finalsure.setBounds(new Rectangle(280, 160, 60, 25));
		this.add(jb_finalsure);
	}
	
	/*
	 * clear the JTextField when querying the database result is null;
	 */
	private void clearText() {
		jtf_name.setText("");
		jtf_empID.setText("");
	}

	private String getjtf_name() {
		return jtf_name.getText();
	}

	private String getjtf_empID() {
		return jtf_empID.getText();
	}

	private void setDatatoList(Vector vec) {
		jlist_name_id.setListData(vec);
	}

	ActionListener actionlistener = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			
            // The map is reset before the input checks, so even a rejected click discards the
            // previous search's mappings.
            ht_IdName_Oid = new Hashtable();
			
			Vector result;

			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);

			String employname = getjtf_name().trim();

			String employID = getjtf_empID().trim();

			// Both inputs are trimmed, so whitespace-only text counts as empty; at least one of
			// name or number must be given.
			if (employname.equals("") && employID.equals("")) {

				JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE025_PLEASE_INPUT_NAME_NUMBER"),
						null, JOptionPane.ERROR_MESSAGE);				
				return;
				
			}

			
			
			// 尝试从数据库中取
			
			BaseVO bvo;
			
			String functionname = "queryEmployID_name";
			Vector arg = new Vector();
			// The stored procedure takes its arguments by position: number, then name, then the
			// password when one is required.
			arg.add(employID);
			arg.add(employname);

			// 假如需要检查员工密码,则添加密码
			if(validate_password){
				char[] apwd = jpassword.getPassword();
				String password = "";
				for (char ch : apwd) {
					password += ch;
				}
				// 假如密码不能为空，但是用户没有输入密码
				if(refuse_is_empty && password.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE026_NUMBER_NONULL"), null,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				functionname = "queryEmployID_name_pw";
				arg.add(password);
			}
			
			bvo = new BaseVO(uiVO, getClass().toString(),
					"base.server.cmd.CallPLSQLCmd", arg);
			
			bvo.setPackageName("BASE_COMPONENT_CNAME_IDPANEL");
			bvo.setFunctionName(functionname);
			
			try {
				ResultVO rvo = bsa1.doFunc(bvo);

				result = rvo.getData();
				// if the size=1,the vector result will store the table head

				// 假如没有查询到
				if (result.size() < 2) {
					if (validate_password) {
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE027_DB_PASSWORD_NULL"),
								null, JOptionPane.ERROR_MESSAGE);
						// 这里清空了密码框
						jpassword.setText("");
					}
					else {
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE028_DB_NULL"),
							null, JOptionPane.ERROR_MESSAGE);
					}

					// 清空所有文本框
					clearText();
					return;
				}

				// 找到符合姓名+工号，将姓名+工号显示在列表中
				else if (result.size() >= 2) {

					Vector tempvec = new Vector();
					// Starting at j=1 skips the header. If two rows share the same column 0 text,
					// the list shows both, but the map keeps only the later row's value.
					for (int j = 1; j < result.size(); j++) {

						Vector row1 = (Vector) result.get(j);

						tempvec.add(row1.get(0).toString());
						ht_IdName_Oid.put(row1.get(0).toString(), row1.get(1).toString());
					}

					setDatatoList(tempvec);

				}
				
			} catch (Exception e1) {

				// On failure the list keeps its previous contents and the error goes to
				// ExceptionUtil together with VERSION.
				e1.printStackTrace();
				ExceptionUtil exUtl = new ExceptionUtil(uiVO);
				exUtl.ExceptionNotify(e1,
						"CName IDpanel Dialog actionlistener.actionPerformed ",
						getClass().toString(),VERSION);
				return;
			}

		}
	};

	public JList getList() {
		return jlist_name_id;
	}


	public void addActionListenertojb_finalsure(ActionListener a) {
		jb_finalsure.addActionListener(a);
	}
	
	public String getEmployID_name() {
		return employID_name;
	}

	/**
	 * id_name should be an entry from the latest search's list, since only those keys are in the
	 * map.
	 */
	public String getEmploy_Oid(String id_name){
		return ht_IdName_Oid.get(id_name).toString();
	}
	
	
	
}
