/*
 * Drives the approval-flow screen FLW001 through its Swing UI and checks the results in the
 * database. Each test starts from querySampleFlow, which logs in, opens the screen and queries the
 * sample form's flow of type "Normal". doubleClick and setApprover fill a step row through its
 * editor dialog. field and tool come from the sibling sample test: they read the screen's private
 * fields by reflection and press toolbar buttons, waiting for the action to finish.
 */
package base.client.ui.basicdata;

import static base.client.ui.basicdata.Basicdata_Flow_SampleTest.tool;
import static org.junit.Assert.assertEquals;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PExportTable;
import base.client.util.component.PMIDComboBox;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Approval flows (menu FLW001): the flow of the flow order sample's form queried, its steps
 * deleted with a multi-row selection, two new steps defined (a designated employee, a department
 * leader) and saved.
 */
public class Basicdata_FlowTest extends Gui {

	/** Double-clicks a cell of a table, as the user opens its editor dialog. */
	static void doubleClick(PExportTable t, int row, int column) throws Exception {
		// The cells are drawn by the JTable inside the component's scroll pane, so the mouse event
		// goes to that viewport view rather than to the outer table component.
		JTable cells = (JTable) find(t, JScrollPane.class, c -> true).getViewport().getView();
		// The rectangle is read on the event thread, and the click lands 3 pixels inside its
		// top-left corner so it hits that cell and not a border.
		Rectangle r = edt(() -> cells.getCellRect(row, column, true));
		// The event is posted with invokeLater and not awaited, so the test thread stays free to
		// find and answer the dialog that the double click (click count 2) opens.
		SwingUtilities.invokeLater(() -> cells.dispatchEvent(new MouseEvent(cells, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, r.x + 3, r.y + 3, 2, false)));
	}

	/** The step dialog: pass type, the employee for a designated one, OK. */
	static void setApprover(BasePanel p, PExportTable t, int row, String passType, String employeeId) throws Exception {
		doubleClick(t, row, 1);
		// Polls all windows for a showing dialog that contains a PCName_IDpanel; waitFor returns
		// once the lambda yields a non-null dialog.
		JDialog d = waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && findNow((JDialog) w, PCName_IDpanel.class, c -> true) != null) {
					return (JDialog) w;
				}
			}
			return null;
		});
		// The pass-type combo box is read by reflection from the screen panel p, not from the
		// dialog d.
		JComboBox<?> type = Basicdata_Flow_SampleTest.field(p, "jcb_PassType");
		edt(() -> {
			type.setSelectedItem(passType);
			return null;
		});
		// A null id leaves the employee field alone, as for the department-leader step, which
		// names no employee.
		if (employeeId != null) {
			PCName_IDpanel emp = find(d, PCName_IDpanel.class, c -> true);
			edt(() -> {
				emp.setText(employeeId);
				return null;
			});
		}
		click(button(d, "OK"));
		// Waiting for the dialog to close keeps the next step's double click from starting while
		// this dialog is still open.
		waitFor(() -> !d.isShowing());
	}

	/** The screen with the flow of the flow order sample's form, type "Normal", queried. */
	BasePanel querySampleFlow() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "FLW001");
		BasePanel p = screen(f, "FLW001-Approval flows");
		PMIDComboBox form = Basicdata_Flow_SampleTest.field(p, "pjcb_UiName");
		PMIDComboBox type = Basicdata_Flow_SampleTest.field(p, "pjcb_OrderType");
		edt(() -> {
			form.setSelectedItem("Flow order sample");
			return null;
		});
		// Setting the type is retried until the selection resolves to the OID OTFSP01; a single
		// setSelectedItem straight after the form choice is not relied on.
		waitFor(() -> {
			type.setSelectedItem("Normal");
			return "OTFSP01".equals(type.getSelectedOID());
		});
		tool(p, "Query");
		return p;
	}

	@Test
	public void defineAFlowWithTwoStepsAndSaveIt() throws Exception {
		BasePanel p = querySampleFlow();
		Vector<?> steps = Basicdata_Flow_SampleTest.field(p, "data_Flow");
		// The seeded flow has three step rows: the creator row plus two stored approver steps.
		assertEquals(3, steps.size());
		assertEquals(1, ((Vector<?>) Basicdata_Flow_SampleTest.field(p, "data")).size());

		tool(p, "Modify");
		// rows 2 and 3 (both stored steps) selected: both go, the creator row stays
		PExportTable table = Basicdata_Flow_SampleTest.field(p, "Table_Flow");
		edt(() -> {
			// Selection is zero-based, so rows 1 to 2 of column 0 are the two stored steps and row
			// 0, the creator, is left out.
			table.setSelection(1, 0, 2, 0);
			return null;
		});
		click(Basicdata_Flow_SampleTest.field(p, "jb_FlowDel"));
		// Answers the dialog that the delete button shows.
		answerDialog();
		waitFor(() -> steps.size() == 1);

		AbstractButton add = Basicdata_Flow_SampleTest.field(p, "jb_FlowAdd");
		// Two clicks in one event-thread task add two empty step rows, which become rows 1 and 2
		// under the creator row.
		edt(() -> {
			add.doClick();
			add.doClick();
			return null;
		});
		setApprover(p, table, 1, "Designated employee", "FLOWAPP2");
		setApprover(p, table, 2, "Department leader", null);
		tool(p, "Save");
		// Lists the stored steps in seq order as seq:employee:pass type:pass level, with '' for no
		// employee. Step 2 names EMPF02 with pass type 01, and step 3 has no employee with pass
		// type 02; both are level 0.
		assertEquals("2:EMPF02:01:0 3::02:0", query("select string_agg(seq || ':' || coalesce(approve_emp_oid, '')"
				+ " || ':' || pass_type_id || ':' || pass_level_id, ' ' order by seq) from base_flow_approve"
				+ " where ordertype_oid = 'OTFSP01'"));
		// After the save the screen reloads its steps: three rows again, with row 1's second
		// column showing the picked employee as id-name.
		waitFor(() -> steps.size() == 3 && "FLOWAPP2-Approver Two".equals(((Vector<?>) steps.get(1)).get(1)));
	}

	@Test
	public void aNotifyListDeletionTheServerRefusesIsReportedAndStopsTheSave() throws Exception {
		BasePanel p = querySampleFlow();
		tool(p, "Modify");
		PExportTable notified = Basicdata_Flow_SampleTest.field(p, "Table_Note");
		edt(() -> {
			notified.setSelection(0, 0, 0, 0);
			return null;
		});
		click(Basicdata_Flow_SampleTest.field(p, "jb_NoteDel"));
		answerDialog();
		waitFor(() -> ((Vector<?>) Basicdata_Flow_SampleTest.field(p, "data_Note")).isEmpty());
		// Dropping the server-side function makes the pending notify-row deletion fail when Save
		// sends it.
		try (java.sql.Connection c = db(); java.sql.Statement st = c.createStatement()) {
			st.execute("drop function base_basicdata_flow.delete_notify(text, text, text)");
		}
		click(button(p.getMainPanel(), "Save"));
		answerDialog(); // the error report of ExceptionUtil
		javax.swing.JLabel message = Basicdata_Flow_SampleTest.field(p, "MessageLabel");
		waitFor(() -> message.getText().contains("Delete failed."));
		// The stored notify row is still there, so the failed deletion stopped the save.
		assertEquals("1", query("select count(*) from base_flow_notify"));
	}

	@Test
	public void addAndRenameOrderTypes() throws Exception {
		BasePanel p = querySampleFlow();
		tool(p, "Modify");
		click(Basicdata_Flow_SampleTest.field(p, "jbEditType"));
		// Waits for the showing window of the screen's nested TypeSetDialog class.
		JDialog d = waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof Basicdata_Flow.TypeSetDialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			return null;
		});
		PExportTable types = find(d, PExportTable.class, c -> true);
		click(button(d, "+"));
		// After "+", the dialog's table holds the one stored type plus the new row.
		waitFor(() -> types.getData().size() == 2);
		edt(() -> {
			// Column 1 holds the type name: row 0, the stored type, is renamed Standard, and row
			// 1, the new one, is named Urgent.
			types.getJCEditableVectorDataSource().setTableDataItem("Standard", 0, 1);
			types.getJCEditableVectorDataSource().setTableDataItem("Urgent", 1, 1);
			return null;
		});
		click(button(d, "Save"));
		waitFor(() -> !d.isShowing());
		// Only the row whose OID is OTFSP01 gets its OID as a prefix, and rows are ordered by
		// name. So "OTFSP01:Standard Urgent" proves that the existing type was renamed and the new
		// type got another OID.
		assertEquals("OTFSP01:Standard Urgent", query("select string_agg(case when ordertype_oid = 'OTFSP01'"
				+ " then ordertype_oid || ':' else '' end || ordertype_name, ' ' order by ordertype_name)"
				+ " from base_flow_ordertype where flow_order_no_oid = 'FONTSMP001'"));
		PMIDComboBox type = Basicdata_Flow_SampleTest.field(p, "pjcb_OrderType");
		// The screen's type combo box must reload its name-to-OID map with both new names.
		waitFor(() -> type.getHt_Name_OID().containsKey("Urgent") && type.getHt_Name_OID().containsKey("Standard"));
	}
}
