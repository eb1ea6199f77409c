/*
 * Provides a read-only text field plus a "..." button that together pick an employee and expose
 * the name, ID and oid. The button opens a modal dialog around a CName_IDpanel_Dialog, using a
 * password-checking variant when validate_password is true, and its confirm listener writes the
 * chosen "ID-name" entry into the field and into a one-pair name-to-ID map. The field text, the
 * map and employ_Oid are the shared state: getText and getemployID derive name and ID from the
 * field, so the map must hold the name shown. setText and setEmployeeOid fill the same state from
 * a server lookup by ID or by oid.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.ExceptionUtil;
import base.client.util.PageInterface;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PCName_IDpanel extends JPanel implements P_Component_Meta<Hashtable> {
	public static final String VERSION = "$Name:  $, $Id: PCName_IDpanel.java,v 1.23 2016/01/22 08:23:53 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private Frame mianFrame;
	private boolean validate_password = false;
	private boolean refuse_is_empty = false;
	private CName_IDpanel_Dialog mydialog_emp;
	private HashMap HM_NAME_ID = new HashMap();
	private String employID_name;
	private String employ_Oid;
	private JDialog jd_emp;
	private JTextField jtf_CName;
	private JButton jb;
	private int width;
	private PCName_IDpanel self;
	private String _comp_id = "14"; // UIComponentID is 14
	private String _obj_id = "";
	private String _pwdtxt = "";
	private String _uiname = "";
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private UI_InitVO uiVO; // UI init paramter object

	public String PGGet_ComponentID() {
		return _comp_id;
	}

	public String PGGet_ObjectID() {
		return _obj_id;
	}

	public String PGGet_UIALLCompID() {
		return _comp_id + _obj_id;
	}

	public String PGGet_UIName() {
		return _uiname;
	}

	/**
	 * Hashtable.put throws NullPointerException on a null value, so employ_Oid must be set first,
	 * by a confirm, clearUI or one of the lookups.
	 */
	public Hashtable PGGet_Value() {
		Hashtable ht = new Hashtable();
		ht.put("EMPLOYEE_NAME", getText());
		ht.put("EMPLOYEE_ID", getemployID());
		ht.put("EMPLOYEE_OID", getemploy_Oid());
		
		return ht;
	}

	/**
	 * Goes through the overridden setEnabled, which toggles only the button, so the field stays
	 * read-only either way.
	 */
	public void PGSet_Editabled(boolean vflag) {
		this.setEnabled(vflag);
	}

	/**
	 * For PCName_IDpanel component do not impliments PGSet_PassWordTxt
	 * */
	public void PGSet_PassWordTxt(boolean vflag) {
	}

	public void PGSet_Visible(boolean vflag) {
		jtf_CName.setVisible(vflag);
		jb.setVisible(vflag);
	}

	/**
	 * For PCName_IDpanel component do not impliments PGSet_Text
	 * */
	public void PGSet_Text(String text) {
	}

	/**
	 * The button gets 20% of the width capped at 20 pixels: width 50 gives 40 and 10, width 100
	 * gives 80 and 20, width 200 gives 180 and 20. Both parts are inset by one pixel and use the
	 * given height minus two.
	 */
	public void PGSet_Size(int width, int height) {
		int widthText = (int) (width * 0.8);
		int widthJb = (int) (width * 0.2);
		if ((width * 0.2) > 20) {
			widthText = width - 20;
			widthJb = 20;
		}
		jtf_CName.setBounds(1, 1, widthText - 1, height - 2);
		jb.setBounds(widthText, 1, widthJb - 1, height - 2);
		setPreferredSize(new Dimension(width, height));
	}

	public void PGSet_UIName(String suiname) {
		_uiname = suiname;
	}

	public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
		return null;
	}

	public PCName_IDpanel(UI_InitVO uiVO, String obj_id, int width, Frame mianFrame) {
		initParameter(uiVO, obj_id, width, mianFrame);
	}

	public PCName_IDpanel(UI_InitVO uiVO, String obj_id, int width, Frame mianFrame, boolean validate_password,
			boolean refuse_is_empty) {
		this.validate_password = validate_password;
		this.refuse_is_empty = refuse_is_empty;
		initParameter(uiVO, obj_id, width, mianFrame);
	}

	public PCName_IDpanel(UI_InitVO uiVO, String obj_id, Frame mianFrame, int width, int height, String name,
			String labelText, String initData, List listInitData, JFormattedTextField jftf, boolean isHourEnable,
			boolean isMinuteEnable, boolean isAddEmptyItem, Vector arg, Vector tableColumn, Vector tableDBColumn,
			PageInterface interFace) throws Exception {
		initParameter(uiVO, obj_id, width, mianFrame);
		if (width != 0 && height != 0)
			PGSet_Size(width, height);
		// A null initData is skipped; an empty one clears the field.
		if (initData != null) setText(initData); 
	}

	public void initParameter(UI_InitVO uiVO, String obj_id, int width, Frame mianFrame) {
		this.uiVO = uiVO;
		this._obj_id = obj_id;
		this.width = width;
		this.mianFrame = mianFrame;

		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		init();
	}

	/**
	 * With a null layout the children are placed only by their bounds; the height is fixed at 25
	 * until PGSet_Size changes it, and the width uses the same split as PGSet_Size.
	 */
	private void init() {
		this.setLayout(null);
		self = this;
		int widthText = (int) (width * 0.8);
		int widthJb = (int) (width * 0.2);
		if ((width * 0.2) > 20) {
			widthText = width - 20;
			widthJb = 20;
		}
		jtf_CName = new NewPJTextField("jtf_CName");
		jtf_CName.setEditable(false);
		jtf_CName.setBounds(0, 0, widthText, 25);
		this.add(jtf_CName);
		jb = new NewButton("jb", "...");
		jb.setBounds(widthText, 0, widthJb, 25);
		this.add(jb);

		// actionlistener_temp is a field initializer, so it already exists when the constructor
		// body reaches init.
		jb.addActionListener(actionlistener_temp);
	}

	/**
	 * The map is left as it is; getemployID still returns "" because it reads the now-empty field.
	 */
	public void clearUI() throws Exception {
		jtf_CName.setText("");
		employID_name = "";
		employ_Oid = "";
	}
	
	class NewPJTextField extends PJTextField {

		private static final long serialVersionUID = 1L;

		public NewPJTextField(String obj_id) {
			super(obj_id);
		}

		/**
		 * Reports the enclosing panel as parent through self, which init sets before this field is
		 * created.
		 */
		@Override
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
			return self;
		}

	}

	class NewButton extends PJButton {

		private static final long serialVersionUID = 1L;

		public NewButton(String obj_id,String text) {
			super(obj_id,text);
		}

		@Override
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
			return self;
		}

	}

	ActionListener actionlistener_temp = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Each click builds a new dialog and inner panel, so nothing entered in an earlier
			// dialog carries over.
			if (validate_password == true) {
				jd_emp = new JDialog(mianFrame, i18nUIField.getString("ID_FLD066_PLEASE_INPUT_NAME_NUMBER_PASSWORD"),
						true);
				mydialog_emp = new CName_IDpanel_Dialog(uiVO, jd_emp, validate_password, refuse_is_empty);
			} else {
				jd_emp = new JDialog(mianFrame, i18nUIField.getString("ID_FLD067_PLEASE_INPUT_NAME_NUMBER"), true);
				mydialog_emp = new CName_IDpanel_Dialog(uiVO, jd_emp);
			}
			try {
				// Must run after mydialog_emp is replaced above, since it attaches the confirm
				// listener to the new panel. An exception here is reported and the dialog is still
				// shown.
				setHashMap();
			} catch (Exception ex) {
				ex.printStackTrace();
				ExceptionUtil exUtl = new ExceptionUtil(uiVO);
				exUtl.ExceptionNotify(ex, "PCName_IDpanel.actionlistener_temp ", this.getClass().toString(), VERSION);
			}
			jd_emp.getContentPane().add(mydialog_emp, "Center");
			jd_emp.setSize(360, 240);
			jd_emp.setModal(true);
			jd_emp.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Let the dialog locate in the screen
			Point p = jb.getLocationOnScreen();
			Dimension di = self.getToolkit().getScreenSize();
			if ((p.getX() + 360) > di.getWidth()) {
				if ((p.getY() + 240) > di.getHeight())
					jd_emp.setLocation((int) (p.getX() - 360), (int) (p.getY() - 240));
				else
					jd_emp.setLocation((int) (p.getX() - 360), (int) p.getY());
			} else if ((p.getY() + 240) > di.getHeight())
				jd_emp.setLocation((int) p.getX(), (int) (p.getY() - 240));
			else
				jd_emp.setLocation(jb.getLocationOnScreen());

			// The dialog is modal, so this call blocks until the confirm listener or the close
			// button disposes it.
			jd_emp.setVisible(true);
		}
	};

	private void setHashMap() throws Exception {
		ActionListener actionListenerforjb_finalsure = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JList jlist_name_id = mydialog_emp.getList();
				int i = jlist_name_id.getModel().getSize();
				// An empty list clears the field, the entry and the oid and closes the dialog.
				if (i == 0) {
					employID_name = "";
					jtf_CName.setText("");
					employ_Oid = "";
					jd_emp.dispose();
					return;
				} else if (i >= 2) {
					if (jlist_name_id.isSelectionEmpty()) {

						JOptionPane
								.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE038_CHOOSE_LEFT"), null,
										JOptionPane.ERROR_MESSAGE);
						return;
					}
					employID_name = jlist_name_id.getSelectedValue().toString();
					employ_Oid = mydialog_emp.getEmploy_Oid(employID_name);
					System.out.println("employID_name==" + employID_name);
					try {
						setDATAtoHashMap();
					} catch (Exception ex) {
						ex.printStackTrace();
						ExceptionUtil exUtl = new ExceptionUtil(uiVO);
						exUtl.ExceptionNotify(ex, "PCName_IDpanel actionListenerforjb_finalsure.setDATAtoHashMap 1", this.getClass().toString(), VERSION);
					}
					jd_emp.dispose();
				} else if (i == 1) {
					employID_name = jlist_name_id.getModel().getElementAt(0).toString();
					employ_Oid = mydialog_emp.getEmploy_Oid(employID_name);
					System.out.println("employID_name==" + employID_name);
					try {
						setDATAtoHashMap();
					} catch (Exception ex) {
						ex.printStackTrace();
						ExceptionUtil exUtl = new ExceptionUtil(uiVO);
						exUtl.ExceptionNotify(ex, "PCName_IDpanel actionListenerforjb_finalsure.setDATAtoHashMap 2", this.getClass().toString(), VERSION);
					}
					jd_emp.dispose();
				}
			}
		};
		mydialog_emp.addActionListenertojb_finalsure(actionListenerforjb_finalsure);
	}

	/**
	 * The whole entry is shown in the field, while the map gets the part after the first hyphen as
	 * key; the entry must contain a hyphen or str[1] throws.
	 */
	private void setDATAtoHashMap() throws Exception {
		if (!employID_name.equals("")) {
			jtf_CName.setText(employID_name);
			String[] str = employID_name.split("-", 2);
			String ID = str[0];
			System.out.println("ID===" + ID);
			String name = str[1];
			HM_NAME_ID.clear();
			HM_NAME_ID.put(name, ID);
			System.out.println("====" + HM_NAME_ID);
		}
	}

	/**
	 * Does not call the superclass, so the panel's own enabled state stays unchanged.
	 */
	public void setEnabled(boolean flag) {
		jb.setEnabled(flag);
	}

	/**
	 * Drops everything up to the first hyphen: "00000000-Sample Name" gives "Sample Name"; with no
	 * hyphen indexOf gives -1, so the whole text is kept.
	 */
	public String getText() {
		String Cname = jtf_CName.getText();
		if (!Cname.equals("")) {
			Cname = Cname.substring(Cname.indexOf("-") + 1);
		}
		return Cname;
	}

	/**
	 * Derives the name the same way as getText and looks it up, so an ID is found only when the
	 * field and map were filled together.
	 */
	public String getemployID() {
		String Cname = jtf_CName.getText();
		if (!Cname.equals("")) {
			Cname = Cname.substring(Cname.indexOf("-") + 1);
		}
		String employCName = Cname;
		if (employCName.equals("")) {
			return "";
		} else if (HM_NAME_ID.containsKey(employCName)) {
			return (String) HM_NAME_ID.get(employCName);
		}
		return "";
	}

	public String getemploy_Oid() {
		return this.employ_Oid;
	}

	/**
	 * The ID is upper-cased for both the query and the map. If the query returns "", the field
	 * is cleared and the map pairs "" with the ID.
	 */
	public void setText(String employID) throws Exception {
		// A null employID throws NullPointerException here; the empty case only clears the field
		// and keeps the previous map and oid.
		if (!employID.equals("")) {
			String Cname = queryEmployCname(uiVO, employID.toUpperCase());
			jtf_CName.setText(Cname);
			if (!Cname.equals("")) {
				Cname = Cname.substring(Cname.indexOf("-") + 1);
			}
			HM_NAME_ID.clear();
			HM_NAME_ID.put(Cname, employID.toUpperCase());
		} else {
		    jtf_CName.setText("");
		}
	}
	
	/**
	 * <strong>Descriptions:</strong>
	 * set the employee text directly, like as "00000000-Sample Name"
	 * @param employee
	 * @throws Exception
	 */
	public void setTextField(String employee) throws Exception {
		jtf_CName.setText(employee);
	}
	
	/**
	 * <strong>Descriptions:</strong>
	 * set Employee by oid; an empty oid clears the UI.
	 * */
	public void setEmployeeOid(String employeeOid) {
		// Same null rule; exceptions are printed and not passed on, so a failed server call leaves
		// the field and oid cleared by queryEmployeeByOid.
		if (!employeeOid.equals("")) {
			try {
				queryEmployeeByOid(uiVO, employeeOid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				clearUI();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void queryEmployeeByOid(UI_InitVO uiVO, String employeeOid) throws Exception {
		// Cleared first, so an empty result leaves the oid and the field empty.
		employ_Oid = "";
		jtf_CName.setText("");
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(employeeOid);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_COMPONENT_CNAME_IDPANEL");
		bvo.setFunctionName("queryEmployee_ByOid");
		ResultVO rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		// Only the row at index 1 is read, with the name from column 0 and the oid from column 1;
		// the map is cleared only when such a row exists, so a miss keeps the old pair while the
		// field stays empty.
		if (result.size() > 1) {
			Vector row_emp = (Vector) result.get(1);
			String employCname = NulltoSpace(row_emp.get(0));
			employ_Oid = NulltoSpace(row_emp.get(1));
			HM_NAME_ID.clear();
			if (!employCname.equals("")) {
				jtf_CName.setText(employCname);
				// The name must contain a hyphen; with none, indexOf gives -1 and substring(0, -1)
				// throws StringIndexOutOfBoundsException.
				String employeeId = employCname.substring(0, employCname.indexOf("-"));
				String cname = employCname.substring(employCname.indexOf("-") + 1);
				HM_NAME_ID.put(cname, employeeId);
			}
		}
	}
	
	private String queryEmployCname(UI_InitVO uiVO, String engineer) throws Exception {
		String employCname = "";
		// Reset before the call so that when no row comes back the oid is empty, matching the
		// empty name returned.
		employ_Oid = "";
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(engineer);
		arg.add("");//为了接收--返回值
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_COMPONENT_CNAME_IDPANEL");
		bvo.setFunctionName("queryEmployID_name");
		ResultVO rvo = bsa1.doFunc(bvo);
		Vector result = rvo.getData();
		if (result.size() > 1) {
			Vector row_emp = (Vector) result.get(1);
			employCname = NulltoSpace(row_emp.get(0));
			employ_Oid = NulltoSpace(row_emp.get(1));
		}
		return employCname;
	}
	
	/**
	 * <strong>Descriptions:</strong>
	 * when object is null, return ""
	 * */
	public String NulltoSpace(Object o) {
		if (o == null)
			return "";
		return o.toString();
	}
}
