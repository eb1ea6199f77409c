/*
 * Exercises the employee and department pickers inside a logged-in session. session() logs in,
 * opens the Departments screen and takes its UI_InitVO, which every picker here is built with.
 * Dialogs are constructed on the event thread and then shown through invokeLater, so a modal show
 * never blocks the test thread. The helpers set text, post key releases and press table cells with
 * synthetic events, and row() polls a data source until a value appears. After each dialog closes,
 * the tests read the choice back from the picker's getters.
 */
package base.client.util.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.vo.UI_InitVO;

import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The pickers, with the caller of a logged-in session (the Departments screen's): an employee by
 * number or name, a department (Dept_Dialog, PCDept_Panel), several employees.
 */
public class OrgPickerTest extends Gui {

	/**
	 * BAS001 is opened only to take its uiVO, the session object that each picker constructor
	 * below receives.
	 */
	private UI_InitVO session() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS001");
		BasePanel s = screen(f, "BAS001-Departments");
		return s.uiVO;
	}

	/**
	 * invokeLater is used rather than edt because setVisible on a modal dialog does not return
	 * until the dialog closes, and the test must keep running meanwhile.
	 */
	private static void show(JDialog d) {
		SwingUtilities.invokeLater(() -> d.setVisible(true));
	}

	/** A left press on a cell of a table, as the mouse gives it, later on the event thread. */
	private static void pressCell(PExportTable t, int row, int col) throws Exception {
		edt(() -> {
			for (JTable jt : all(t, JTable.class)) {
				for (int k = 0; k < jt.getColumnCount(); k++) {
					// Model column 0 of the inner JTables holds no data column, so data column col
					// is model column col + 1. Every inner table is scanned for the view column
					// that shows it, which still works once columns have moved.
					if (jt.convertColumnIndexToModel(k) == col + 1) {
						Rectangle r = jt.getCellRect(row, k, true);
						// The press is posted for later rather than sent inside this edt task,
						// because a press can open a modal message that would hold the task. The
						// point 3 pixels inside the cell's corner lands in the cell, not on its
						// border.
						SwingUtilities.invokeLater(() -> jt.dispatchEvent(new MouseEvent(jt, MouseEvent.MOUSE_PRESSED,
								System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, r.x + 3, r.y + 3, 1, false,
								MouseEvent.BUTTON1)));
						return null;
					}
				}
			}
			// No inner table shows that column yet, for example before the table is laid out.
			throw new AssertionError("no cell");
		});
	}

	/**
	 * The lambda returns the first row whose cell in column col equals value, or null while the
	 * rows are not loaded, so the wait lasts until the data arrives.
	 */
	private static int row(JCEditableVectorDataSource ds, int col, String value) throws Exception {
		return waitFor(() -> {
			for (int i = 0; i < ds.getCells().size(); i++) {
				if (value.equals(ds.getTableDataItem(i, col))) {
					return i;
				}
			}
			return null;
		});
	}

	private static void type(JTextField t, String text) throws Exception {
		edt(() -> {
			t.setText(text);
			return null;
		});
	}

	/** As type, with the key release that a filter field reacts to. */
	private static void typeKey(JTextField t, String text) throws Exception {
		type(t, text);
		edt(() -> {
			// VK_A with char 'a' is an arbitrary key: only the KEY_RELEASED event matters, since
			// setText fires no key events.
			t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
			return null;
		});
	}

	@Test
	public void employeeDialogFindsByNumberOrName() throws Exception {
		UI_InitVO uiVO = session();
		PCName_IDdialog d = edt(() -> new PCName_IDdialog(uiVO, "p", null));
		show(d);
		// The fields are looked up once the dialog shows; the first is the name field and the
		// second the number field.
		JTextField name = waitFor(() -> all(d, JTextField.class).get(0)), number = all(d, JTextField.class).get(1);
		// The lower-case "e100" lists five employees, so the number match ignores case and accepts
		// part of a number.
		type(number, "e100");
		click(button(d, "Verify"));
		JList list = find(d, JList.class, c -> true);
		waitFor(() -> list.getModel().getSize() == 5);
		click(button(d, "OK"));
		// OK while several employees are listed is refused with BASE037, and the dialog stays
		// open.
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE037"));
		type(number, "");
		type(name, "nobody");
		click(button(d, "Verify"));
		// A name that matches nobody gives BASE028.
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE028"));
		type(name, "carol");
		click(button(d, "Verify"));
		// "carol" narrows the list to one, so OK is accepted and closes the dialog.
		waitFor(() -> list.getModel().getSize() == 1);
		click(button(d, "OK"));
		waitFor(() -> !d.isShowing());
		// The getters return the chosen employee's id, name and oid.
		assertEquals("E1003/Carol Wu/EMP1003", d.getEmployID() + "/" + d.getCName() + "/" + d.getEmploy_Oid());
	}

	@Test
	public void hyphenatedEmployeeNamePickedInPanel() throws Exception {
		UI_InitVO uiVO = session();
		try (Connection c = db(); Statement st = c.createStatement()) {
			// E1002 gets a hyphenated name before the panel is built, so picking by number must
			// bring back the whole name, hyphen included.
			st.executeUpdate("update base_employee set cname = 'Mary-Jane Lin' where employee_id = 'E1002'");
		}
		PCName_IDpanel p = edt(() -> new PCName_IDpanel(uiVO, "emp", 200, null));
		// The panel is placed in a visible frame so that its own components can show.
		edt(() -> {
			JFrame f = new JFrame();
			f.add(p);
			f.setSize(300, 80);
			f.setVisible(true);
			return f;
		});
		pickEmployee(p, "E1002", "", "");
		assertEquals("E1002/Mary-Jane Lin", p.getemployID() + "/" + p.getText());
	}

	@Test
	public void departmentChosenInDialogAndPanel() throws Exception {
		UI_InitVO uiVO = session();
		Dept_Dialog d = edt(() -> new Dept_Dialog(uiVO, true));
		show(d);
		PExportTable t = waitFor(() -> findNow(d, PExportTable.class, c -> true));
		JCEditableVectorDataSource ds = t.getJCEditableVectorDataSource();
		// Pressing the choose cell of SAL is refused with a message containing 部門群組, which closes.
		// ADM is then pressed, and its choose cell turns TRUE.
		pressCell(t, row(ds, Dept_Dialog._DEPT_ID, "SAL"), Dept_Dialog._CHOOSE);
		assertTrue(answerDialogClosed().contains("部門群組"));
		int adm = row(ds, Dept_Dialog._DEPT_ID, "ADM");
		pressCell(t, adm, Dept_Dialog._CHOOSE);
		waitFor(() -> Boolean.TRUE.equals(ds.getTableDataItem(adm, Dept_Dialog._CHOOSE)));
		click(button(d, "確認"));
		waitFor(() -> !d.isShowing());
		// getChooseDept holds one Hashtable for each chosen department, keyed by Dept_Dialog's
		// column constants.
		Hashtable chosen = d.getChooseDept().get(0);
		assertEquals("ADM/DEP01/ROLE01", chosen.get(Dept_Dialog._DEPT_ID) + "/" + chosen.get(Dept_Dialog._DEPT_OID) + "/"
				+ chosen.get(Dept_Dialog._DEPT_GROUP_OID));

		PCDept_Panel p = edt(() -> new PCDept_Panel(uiVO, "dep", 200, null));
		JComboBox box = find(p, JComboBox.class, c -> true);
		Vector<Object> items = edt(() -> {
			Vector<Object> v = new Vector<Object>();
			for (int i = 0; i < box.getItemCount(); i++) {
				v.add(box.getItemAt(i));
			}
			return v;
		});
		// The combo holds one item for each active department of subcompany SUB01, plus one more,
		// which is where the "+ 1" in the query comes from.
		assertEquals(query("select count(*) + 1 from base_department where status = '1' and log_subcompany_oid = 'SUB01'"),
				String.valueOf(items.size()));
		// Sales appears exactly once among the items.
		assertEquals(1, items.stream().filter("Sales"::equals).count());
		JFrame host = edt(() -> {
			JFrame f = new JFrame();
			f.add(p);
			f.setSize(300, 80);
			f.setVisible(true);
			return f;
		});
		// The "..." button opens a list dialog. The query "sa" leaves one match, and selecting it
		// and pressing OK sets the panel's selected OID to SAL.
		click(button(p, "..."));
		JDialog sel = dialogWith(PJList.class);
		type(all(sel, JTextField.class).get(0), "sa");
		click(button(sel, "Query"));
		JList list = find(sel, JList.class, c -> true);
		waitFor(() -> list.getModel().getSize() == 1);
		edt(() -> {
			list.setSelectedIndex(0);
			return null;
		});
		click(button(sel, "OK"));
		waitFor(() -> "SAL".equals(p.getSelectedOID()));
		edt(() -> {
			// PGSet_Visible(false) hides the panel; the host frame is disposed afterwards so it
			// does not linger into later tests.
			p.PGSet_Visible(false);
			return null;
		});
		assertFalse(edt(() -> p.isShowing()));
		edt(() -> {
			host.dispose();
			return null;
		});
	}

	@Test
	public void severalEmployeesChosenBySearchOrDepartment() throws Exception {
		UI_InitVO uiVO = session();
		PEmployee_Multiple_Choice d = edt(() -> new PEmployee_Multiple_Choice(uiVO, "p", null));
		show(d);
		click(button(d, "All departments"));
		click(button(d, "All departments"));
		// The two tables are told apart by object id: C1 lists departments and C2 lists employees.
		PExportTable depts = waitFor(() -> findNow(d, PExportTable.class, c -> "C1".equals(c.PGGet_ObjectID())));
		PExportTable emps = find(d, PExportTable.class, c -> "C2".equals(c.PGGet_ObjectID()));
		JCEditableVectorDataSource dds = (JCEditableVectorDataSource) depts.getDataSource();
		JCEditableVectorDataSource eds = (JCEditableVectorDataSource) emps.getDataSource();
		AbstractButton search = button(d, "Search");
		// More than one department row must be loaded before the filter below narrows them.
		waitFor(() -> dds.getCells().size() > 1);
		// Typing SAL and releasing a key filters the department list down to one row.
		typeKey(all(d, JTextField.class).get(0), "SAL");
		assertEquals(1, (int) edt(() -> dds.getCells().size()));

		// SAL unticked while its employees are still on the way: they are not shown.
		try (Connection c = db(); Statement st = c.createStatement()) {
			// The transaction is left open so the exclusive lock on base_employee holds until
			// commit, which stalls the employee query that ticking SAL starts.
			c.setAutoCommit(false);
			st.execute("lock table base_employee");
			pressCell(depts, 0, 0);
			// pg_stat_activity shows a session waiting on a lock, which means the query has
			// started and is blocked. SAL is then unticked before commit releases the lock, so the
			// late result must be dropped.
			waitFor(() -> !"0".equals(query("select count(*) from pg_stat_activity"
					+ " where wait_event_type = 'Lock' and datname = current_database()")));
			pressCell(depts, 0, 0);
			waitFor(() -> Boolean.FALSE.equals(dds.getTableDataItem(0, 0)));
			c.commit();
		}
		// Search is enabled and labelled Search again only once no load is running.
		waitFor(() -> search.isEnabled() && "Search".equals(search.getText()));
		assertEquals(0, (int) edt(() -> eds.getCells().size()));
		// With no lock held, ticking SAL again loads its two employees.
		pressCell(depts, row(dds, 1, "SAL"), 0);
		waitFor(() -> eds.getCells().size() == 2);
		int carol = row(eds, 1, "E1003");
		edt(() -> {
			// Column 0 of the employee table is the tick box; the row is found by the employee id
			// in column 1.
			eds.setTableDataItem(true, carol, 0);
			return null;
		});
		click(button(d, "OK"));
		waitFor(() -> !d.isShowing());
		assertEquals("EMP1003", ((Hashtable) d.getEmpinfo().get(0)).get(PEmployee_Multiple_Choice._EmployeeOid));
		// Only the ticked employee is returned.
		assertEquals(1, d.getEmpinfo().size());

		PEmployee_Multiple_Choice d2 = edt(() -> new PEmployee_Multiple_Choice(uiVO, "p", null));
		show(d2);
		// The third text field of this dialog is the employee number.
		JTextField number = waitFor(() -> all(d2, JTextField.class).get(2));
		AbstractButton search2 = button(d2, "Search");
		PExportTable emps2 = find(d2, PExportTable.class, c -> "C2".equals(c.PGGet_ObjectID()));
		JCEditableVectorDataSource eds2 = (JCEditableVectorDataSource) emps2.getDataSource();
		type(number, "e1001");
		click(search2);
		// "e1001" finds one employee and "e100" finds four; a key release on the same text
		// afterwards must leave the four loaded rows as they are.
		waitFor(() -> search2.isEnabled() && eds2.getCells().size() == 1);
		type(number, "e100");
		click(search2);
		waitFor(() -> eds2.getCells().size() == 4);
		typeKey(number, "e100");
		assertEquals(4, (int) edt(() -> eds2.getCells().size()));
		for (String id : new String[] { "E1001", "E1004" }) {
			int r = row(eds2, 1, id);
			edt(() -> {
				eds2.setTableDataItem(true, r, 0);
				return null;
			});
		}
		click(button(d2, "OK"));
		waitFor(() -> !d2.isShowing());
		assertEquals(2, d2.getEmpinfo().size());
		Hashtable first = (Hashtable) d2.getEmpinfo().get(0);
		// The first entry is E1001's, and it carries the employee's oid, id and name plus the
		// department number and name.
		assertEquals("EMP1001/E1001/Alice Chen/IT/Information", first.get(PEmployee_Multiple_Choice._EmployeeOid) + "/"
				+ first.get(PEmployee_Multiple_Choice._EmployeeId) + "/" + first.get(PEmployee_Multiple_Choice._EmployeeName)
				+ "/" + first.get(PEmployee_Multiple_Choice._DeptNo) + "/" + first.get(PEmployee_Multiple_Choice._DeptName));
	}
}
