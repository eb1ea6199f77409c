/*
 * Tests the BAS002 department group screen, which shows existing groups in one table and
 * departments awaiting a group in another. The helpers read rows from each table's
 * JCEditableVectorDataSource, choose a group in the combo editor of the new-department table, and
 * select a group to query. The tests then press Save or Delete and check the database and the
 * dialogs.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PExportTable;
import base.client.util.component.PJComboBox;

import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.sql.Connection;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Test;

/** Department groups (BAS002): departments into a new and an existing group, list, delete. */
public class Basicdata_Department_GroupTest extends Gui {

	private BasePanel open() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS002");
		return screen(f, "BAS002-Department groups");
	}

	private static JCEditableVectorDataSource ds(PExportTable t) {
		return (JCEditableVectorDataSource) t.getDataSource();
	}

	/** The row of a department ID in column 0 of a table, once it is listed. */
	private static int row(PExportTable t, String deptId) throws Exception {
		// waitFor repeats the scan until it yields a non-null row index, so the row is found once
		// the table has been filled.
		return waitFor(() -> {
			JCEditableVectorDataSource d = ds(t);
			for (int i = 0; i < d.getCells().size(); i++) {
				if (deptId.equals(d.getTableDataItem(i, 0))) {
					return i;
				}
			}
			return null;
		});
	}

	/** Opens the group cell of a row of the new-department table and chooses an item in its combo. */
	private static void chooseGroup(PExportTable t, int row, String group) throws Exception {
		edt(() -> {
			for (JTable jt : all(t, JTable.class)) {
				for (int k = 0; k < jt.getColumnCount(); k++) {
					// Model column 3 is the group column. convertColumnIndexToModel finds it even
					// if the view order differs, and editCellAt opens its combo box editor on the
					// given row. Every JTable inside the PExportTable is tried, and an
					// AssertionError is thrown when none has the cell.
					if (jt.convertColumnIndexToModel(k) == 3 && jt.editCellAt(row, k)) {
						((JComboBox) jt.getEditorComponent()).setSelectedItem(group);
						return null;
					}
				}
			}
			throw new AssertionError("no group cell");
		});
	}

	/** New, until the new-department table and its group combo are loaded. */
	private static void newRows(BasePanel s) throws Exception {
		press(s, "New");
		AbstractButton save = button(s.getMainPanel(), "Save");
		waitFor(() -> save.isShowing() && save.isEnabled());
	}

	private static void queryGroup(BasePanel s, String group) throws Exception {
		idle(s);
		PJComboBox box = field(s.getMainPanel(), PJComboBox.class, "jcb_Dep_Group");
		// The combo may not hold the group yet, and a non-editable JComboBox ignores an item it
		// lacks, so the selection is retried until it sticks.
		waitFor(() -> {
			box.setSelectedItem(group);
			return group.equals(box.getSelectedItem());
		});
		press(s, "Query");
	}

	@Test
	public void departmentsIntoNewAndExistingGroupThenListAndDeleteGroup() throws Exception {
		BasePanel s = open();
		PExportTable left = field(s.getMainPanel(), PExportTable.class, "JCTable_Dep_Group");
		PExportTable right = field(s.getMainPanel(), PExportTable.class, "JCTable_NewGroup");
		newRows(s);
		// (New group) makes a new group for IT, which is named Information. SAL joins the existing
		// Administrators group, ROLE01.
		chooseGroup(right, row(right, "IT"), "(New group)");
		chooseGroup(right, row(right, "SAL"), "Administrators");
		assertEquals(0, row(left, "ADM"));
		press(s, "Save");
		waitFor(() -> "ROLE01".equals(query("select department_group_oid from base_department where dept_id = 'SAL'")));
		assertEquals("Information", query("select g.c_dept_name from base_department d join base_department_group g"
				+ " on g.department_group_oid = d.department_group_oid where d.dept_id = 'IT'"));

		queryGroup(s, "Information");
		assertEquals(0, row(left, "IT"));
		// The queried group Information shows "1" in column 2 of its first row.
		assertEquals("1", ds(left).getTableDataItem(0, 2));
		press(s, "Delete");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE326"));
		assertEquals("Department group Information deleted.", answerDialogClosed());
		waitFor(() -> "0".equals(query("select count(*) from base_department_group where c_dept_name = 'Information'")));
		// Deleting the group clears the group of its department.
		assertEquals(null, query("select department_group_oid from base_department where dept_id = 'IT'"));
		idle(s);
	}

	@Test
	public void sameExistingGroupTwiceAndGroupInUseOrUncheckedAreNotSavedOrDeleted() throws Exception {
		try (Connection c = db(); Statement st = c.createStatement()) {
			// An unused spare group, ROLE09, for the delete failure case.
			st.execute("insert into base_department_group values ('ROLE09', 'Spare', 'SUB01')");
		}
		BasePanel s = open();
		PExportTable right = field(s.getMainPanel(), PExportTable.class, "JCTable_NewGroup");
		newRows(s);
		int it = row(right, "IT"), sal = row(right, "SAL");
		chooseGroup(right, it, "Administrators");
		chooseGroup(right, sal, "Administrators");
		press(s, "Save");
		// Row numbers in the message are 1-based: table rows 0 and 2 would give "1,3: ...".
		assertEquals((it + 1) + "," + (sal + 1) + ": these rows select the same existing group.", answerDialogClosed());
		assertEquals(null, query("select department_group_oid from base_department where dept_id = 'IT'"));
		press(s, "Cancel");

		queryGroup(s, "Administrators");
		press(s, "Delete");
		answerDialogClosed();
		// Administrators is in use as a role, so Delete is refused after the confirmation.
		assertTrue(answerDialogClosed().startsWith("The group Administrators is used as a role"));

		try (Connection c = db(); Statement st = c.createStatement()) {
			// With the check function dropped, deleting Spare ends in a dialog naming a
			// NullPointerException, and the group row remains.
			st.execute("drop function base_basicdata_dep_group.check_del_group(text)");
		}
		queryGroup(s, "Spare");
		press(s, "Delete");
		answerDialogClosed();
		assertTrue(answerDialogClosed().contains("NullPointerException"));
		press(s, "Query");
		assertEquals("1", query("select count(*) from base_department_group where department_group_oid = 'ROLE09'"));
		idle(s);
	}
}
