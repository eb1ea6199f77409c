/*
 * Drives the BAS001 department screen. set fills the form on the event thread, lookUp queries by
 * ID, and each toolbar press is followed by a wait on a button or a database value before the next
 * step. One test takes departments through create, modify, query, delete and invalidate. The other
 * checks that Save refuses bad input and leaves no row behind, and that Query refuses an unknown
 * ID.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextField;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

/** Departments (BAS001): create, modify, query, delete, invalidate, and the checks of Save. */
public class Basicdata_DepartmentTest extends Gui {

	private BasePanel open() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS001");
		return screen(f, "BAS001-Departments");
	}

	/**
	 * A null id leaves the ID field as it is, which the Modify step uses. The name and parent are
	 * chosen as combo items, and "" as the parent saves as no parent.
	 */
	private static void set(BasePanel s, String id, String name, String ename, String parent) throws Exception {
		idle(s);
		PJTextField jtfId = field(s.getMainPanel(), PJTextField.class, "jtf_dep_id");
		PJComboBox cname = field(s.getMainPanel(), PJComboBox.class, "jcb_dep_CName");
		PJTextField jtfEname = field(s.getMainPanel(), PJTextField.class, "jtf_dep_EName");
		PJComboBox parentBox = field(s.getMainPanel(), PJComboBox.class, "jcb_parent_dep");
		edt(() -> {
			cname.setSelectedItem(name);
			if (id != null) {
				jtfId.setText(id);
			}
			jtfEname.setText(ename);
			parentBox.setSelectedItem(parent);
			return null;
		});
	}

	/** Types an ID and presses Query, until the form shows that department's English name. */
	private static void lookUp(BasePanel s, String id, String ename) throws Exception {
		idle(s);
		PJTextField jtfId = field(s.getMainPanel(), PJTextField.class, "jtf_dep_id");
		PJTextField jtfEname = field(s.getMainPanel(), PJTextField.class, "jtf_dep_EName");
		edt(() -> {
			jtfId.setText(id);
			return null;
		});
		press(s, "Query");
		AbstractButton modify = button(s.getMainPanel(), "Modify");
		// Waiting for the English name, not just the Modify button, keeps the next step from
		// acting on the previous record. For PV the wait is for "", since PV was saved without an
		// English name.
		waitFor(() -> modify.isShowing() && ename.equals(jtfEname.getText()));
	}

	private static void newDepartment(BasePanel s) throws Exception {
		press(s, "New");
		AbstractButton save = button(s.getMainPanel(), "Save");
		waitFor(() -> save.isShowing());
	}

	@Test
	public void createModifyQueryDeleteAndInvalidateDepartments() throws Exception {
		BasePanel s = open();
		newDepartment(s);
		set(s, "pu", "Purchasing", "Purchasing Dept", "Information");
		// The leader is picked by name, and its ID field must show E1002 before Save, which stores
		// EMP1002.
		pickEmployee(field(s.getMainPanel(), PCName_IDpanel.class, "jcn_leader_EmpId"), "", "bob", "");
		PJTextField leaderId = field(s.getMainPanel(), PJTextField.class, "jtf_leader_EmpId");
		waitFor(() -> "E1002".equals(leaderId.getText()));
		press(s, "Save");
		// The ID was typed as "pu" and is found as PU, so it is stored in upper case; the parent
		// Information is stored as DEP_IT.
		waitFor(() -> query("select parent_department_oid || '/' || leader_employee_oid from base_department where dept_id = 'PU'"));
		assertEquals("DEP_IT/EMP1002", query("select parent_department_oid || '/' || leader_employee_oid from base_department where dept_id = 'PU'"));

		newDepartment(s);
		set(s, "PV", "Purchasing B", "", "");
		press(s, "Save");
		waitFor(() -> query("select department_oid from base_department where dept_id = 'PV'"));

		lookUp(s, "pu", "Purchasing Dept");
		assertEquals("Information", field(s.getMainPanel(), PJComboBox.class, "jcb_parent_dep").getSelectedItem());
		assertEquals("Bob Lin", field(s.getMainPanel(), PJTextField.class, "jtf_leader_CName").getText());
		press(s, "Modify");
		AbstractButton save = button(s.getMainPanel(), "Save");
		waitFor(() -> save.isShowing());
		set(s, null, "Purchasing", "Purchasing Office", "");
		// The empty parent saves as null, which the wait below checks together with the new
		// English name.
		press(s, "Save");
		waitFor(() -> "Purchasing Office".equals(query("select e_dept_name from base_department where dept_id = 'PU' and parent_department_oid is null")));

		lookUp(s, "PV", "");
		// Delete on the unused PV asks with its (ID)name, then reports the deletion, and the row
		// is removed.
		press(s, "Delete");
		assertTrue(answerDialogClosed().contains("(PV)Purchasing B"));
		assertEquals("Department PV deleted.", answerDialogClosed());
		waitFor(() -> query("select count(*) from base_department where dept_id = 'PV'").equals("0"));

		lookUp(s, "IT", "Information Technology");
		// IT is kept but invalidated. After the first dialog come a BASE336 dialog and a result
		// dialog, and status becomes "0".
		press(s, "Delete");
		answerDialogClosed();
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE336"));
		assertEquals("Department IT is now invalid.", answerDialogClosed());
		waitFor(() -> "0".equals(query("select status from base_department where dept_id = 'IT'")));
		idle(s);
	}

	@Test
	public void saveRefusesMissingOrRepeatedIdAndNamesAndQueryUnknownId() throws Exception {
		BasePanel s = open();
		// Refusal cases in order: an empty ID, "it" matching the existing IT in another case, a
		// name already in use, and an English name already in use. The form stays in New mode
		// between them.
		newDepartment(s);
		set(s, "", "Purchasing", "", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE332"));
		set(s, "it", "Purchasing", "", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE328"));
		set(s, "PU", "Sales", "", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE329"));
		set(s, "PU", "Purchasing", "Finance", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE330"));
		// None of the refused saves wrote PU.
		assertNull(query("select dept_id from base_department where dept_id = 'PU'"));
		press(s, "Cancel");
		PJTextField jtfId = field(s.getMainPanel(), PJTextField.class, "jtf_dep_id");
		edt(() -> {
			// No department has this ID, so Query raises a refusal dialog.
			jtfId.setText("NONE");
			return null;
		});
		press(s, "Query");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE334"));
		idle(s);
	}
}
