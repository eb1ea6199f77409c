/*
 * Shows a modal dialog that hosts a CName_IDpanel_Dialog and, when its confirm button is pressed,
 * keeps the chosen list entry as employee name, ID and oid. Both constructors call initParameter,
 * which builds the i18n helpers and sets the title, then runs init to create the inner panel and
 * attach the confirm listener. On confirm, the entry is split at its first hyphen into ID and name
 * and stored as a single name-to-ID pair, and the dialog is disposed. PGGet_Value and the getters
 * then read that stored state for the caller.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;

public class PCName_IDdialog extends JDialog implements P_Component_Meta<Hashtable> {
	private static final long serialVersionUID = 1L;

	public static final String VERSION = "$Name:  $, $Id: PCName_IDdialog.java,v 1.17 2016/01/22 08:23:53 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private PCName_IDdialog self;
	private CName_IDpanel_Dialog mydialog_emp;

	private HashMap HM_NAME_ID = new HashMap();
	private String employID_name;
	private String employ_oid;

	private String cName = "";
	private String _comp_id = "13"; // UIComponentID is 13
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

	/**
	 * Joins the two IDs with no separator, so object ID "A1" gives "13A1".
	 */
	public String PGGet_UIALLCompID() {
		return _comp_id + _obj_id;
	}

	public String PGGet_UIName() {
		return _uiname;
	}

	/**
	 * Hashtable.put throws NullPointerException on a null value, so employ_oid must already be
	 * set, as a confirm does, before this is called.
	 */
	public Hashtable PGGet_Value() {
		Hashtable ht = new Hashtable();
		ht.put("EMPLOYEE_NAME", getCName());
		ht.put("EMPLOYEE_ID", getEmployID());
		ht.put("EMPLOYEE_OID", getEmploy_Oid());
		
		return ht;
	}

	public void PGSet_Editabled(boolean vflag) {
		this.setEnabled(vflag);
	}

	/**
	 * For PCName_IDdialog component do not impliments PGSet_PassWordTxt
	 * */
	public void PGSet_PassWordTxt(boolean vflag) {
	}

	/**
	 * For PCName_IDdialog component do not impliments PGSet_Visible
	 * */
	public void PGSet_Visible(boolean vflag) {
	}

	/**
	 * For PCName_IDdialog component do not impliments PGSet_Text
	 * */
	public void PGSet_Text(String text) {
	}

	public void PGSet_Size(int width, int height) {
		self.setSize(width, height);
	}

	public void PGSet_UIName(String suiname) {
		_uiname = suiname;
	}

	public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
		return null;
	}

	public PCName_IDdialog(UI_InitVO uiVO, String obj_id, Frame mianFrame) {
		super(mianFrame, "", true);
		initParameter(uiVO, obj_id);
	}

	public PCName_IDdialog(UI_InitVO uiVO, String obj_id, Frame mianFrame,
			int width, int height, String name, String labelText,
			String initData, List listInitData, JFormattedTextField jftf,
			boolean isHourEnable, boolean isMinuteEnable,
			boolean isAddEmptyItem, Vector arg, Vector tableColumn,
			Vector tableDBColumn, PageInterface interFace) {
		super(mianFrame, name, true);
		initParameter(uiVO, obj_id);
		// init has already sized the dialog to 360x240, so a zero width or height keeps that size;
		// PGSet_Size relies on self, which init has set by now.
		if (width != 0 && height != 0)
			PGSet_Size(width, height);
	}

	private void initParameter(UI_InitVO uiVO, String obj_id) {
		this.uiVO = uiVO;
		this._obj_id = obj_id;

		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		this.setTitle(i18nUIField.getString("ID_FLD065_PUT_NAME_NUMBER"));

		init();
	}

	private void init() {
		// self must be set before the inner panel is built, since the panel receives it and both
		// PGSet_Size and the confirm listener use it.
		self = this;
		mydialog_emp = new CName_IDpanel_Dialog(uiVO, self);
		// Runs after mydialog_emp exists, because it registers the confirm listener on that panel.
		setHashMap();
		self.getContentPane().add(mydialog_emp, "Center");
		self.setSize(360, 240);
	}

	private void setHashMap() {
		ActionListener actionListenerforjb_finalsure = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JList jlist_name_id = mydialog_emp.getList();
				int i = jlist_name_id.getModel().getSize();
				// An empty list shows an error and leaves the dialog open, keeping any earlier
				// values.
				if (i == 0) {
					JOptionPane
							.showMessageDialog(
									null,
									i18nMsg
											.getString("ID_MSG_UI_BASE036_PUTNAME_SIGN"),
									null, JOptionPane.ERROR_MESSAGE);
					return;
				} else if (i >= 2) {
					if (jlist_name_id.isSelectionEmpty()) {

						JOptionPane
								.showMessageDialog(
										null,
										i18nMsg
												.getString("ID_MSG_UI_BASE037_CHOOSE_LEFT"),
										null, JOptionPane.ERROR_MESSAGE);
						return;
					}
					employID_name = jlist_name_id.getSelectedValue().toString();
					employ_oid = mydialog_emp.getEmploy_Oid(employID_name);
					System.out.println("employID_name==" + employID_name);
					setDATAtoHashMap();
					self.dispose();
				} else if (i == 1) {
					employID_name = jlist_name_id.getModel().getElementAt(0)
							.toString();
					employ_oid = mydialog_emp.getEmploy_Oid(employID_name);
					System.out.println("employID_name==" + employID_name);
					setDATAtoHashMap();
					self.dispose();
				}
			}
		};
		mydialog_emp.addActionListenertojb_finalsure(actionListenerforjb_finalsure);
	}

	private void setDATAtoHashMap() {
		if (!employID_name.equals("")) {
			// Limit 2 splits only at the first hyphen: "E01-Ann-Marie" gives ID "E01" and name
			// "Ann-Marie". An entry without a hyphen has no second element, so str[1] throws
			// ArrayIndexOutOfBoundsException.
			String[] str = employID_name.split("-", 2);
			String ID = str[0];
			System.out.println("ID===" + ID);
			String name = str[1];
			// Clearing first keeps at most one pair, so the loop below leaves cName set to that
			// single key.
			HM_NAME_ID.clear();
			HM_NAME_ID.put(name, ID);
			System.out.println("====" + HM_NAME_ID);
			if (!HM_NAME_ID.isEmpty()) {
				Set set = HM_NAME_ID.keySet();
				Iterator it = set.iterator();
				while (it.hasNext()) {
					String s = it.next().toString();
					System.out.println("str===" + s);
					cName = s;
				}
			}
		}

	}

	public String getCName() {
		return cName;
	}

	/**
	 * Looks the ID up by the stored name; returns "" before any confirm or when the name is not a
	 * key.
	 */
	public String getEmployID() {
		if (cName.equals("")) {
			return "";
		} else if (HM_NAME_ID.containsKey(cName)) {
			return (String) HM_NAME_ID.get(cName);
		}
		return "";
	}

	public String getEmploy_Oid() {
		return employ_oid;
	}
}
