/*
 * Tests the order-history screen: two flow-sample orders are written straight into the database,
 * then the screen's form, status and date filters are set and queried. The resulting table rows
 * are checked, and one order's approval steps are opened from its detail cell. twoOrders must run
 * before loginAdmin, and rows is used after every Query to read how many orders the table holds.
 */
package base.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.basicdata.Basicdata_Flow_SampleTest;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.PExportTable;
import base.client.util.component.PMIDComboBox;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Order history (menu FLW003): flow-engine orders filtered by form, status and creation dates;
 * one order's approval steps opened from its detail cell.
 */
public class QueryOrderHistoryTest extends Gui {

	/** Two orders of the flow sample: one issued and approved once (by Approver One), one open. */
	static String twoOrders() throws Exception {
		// set_config with false keeps the subcompany and employee for the whole session, so the DO
		// block's calls see them; inside the block the employee switches to EMPF01 for the step
		// with memo 'looks good' and back to EMP01 for the second order.
		try (Connection c = db(); Statement st = c.createStatement()) {
			st.execute("select set_config('base.subcompany_oid', 'SUB01', false),"
					+ " set_config('base.employee_oid', 'EMP01', false)");
			st.execute("do $$ declare v text; begin"
					+ " select order_no into v from base_flowengine.save_order('FSP', 1, null, 'first', '', 'ADMIN', '');"
					+ " perform base_flowengine.order_operation('FSP', 8, v, null);"
					+ " perform set_config('base.employee_oid', 'EMPF01', false);"
					+ " perform base_flowengine.order_operation('FSP', 5, v, 'looks good');"
					+ " perform set_config('base.employee_oid', 'EMP01', false);"
					+ " perform base_flowengine.save_order('FSP', 1, null, 'second', '', 'ADMIN', ''); end $$");
		}
		// The first order's number is found again by its memo, 'first'.
		return query("select base_order_no from base_flow_order_info where memo = 'first'");
	}

	/**
	 * An empty result still shows one row whose column 2 is blank, and that counts as 0. For
	 * example, one blank row gives 0, while two filled rows give 2.
	 */
	static int rows(PExportTable t) throws Exception {
		return edt(() -> t.getJCEditableVectorDataSource().getNumRows() == 1
				&& "".equals(String.valueOf(t.getJCEditableVectorDataSource().getTableDataItem(0, 2)))
				? 0 : t.getJCEditableVectorDataSource().getNumRows());
	}

	@Test
	public void filterOrdersAndOpenTheApprovalSteps() throws Exception {
		String first = twoOrders();
		JFrame f = loginAdmin();
		openMenu(f, "FLW003");
		BasePanel p = screen(f, "FLW003-Order history");
		PMIDComboBox form = Basicdata_Flow_SampleTest.field(p, "pmbOrderName");
		PMIDComboBox status = Basicdata_Flow_SampleTest.field(p, "pmbOrderStatus");
		PDateTimeTextField begin = Basicdata_Flow_SampleTest.field(p, "begin");
		PDateTimeTextField end = Basicdata_Flow_SampleTest.field(p, "end");
		PExportTable table = Basicdata_Flow_SampleTest.field(p, "table");
		// Today's date as yyyy-MM-dd, so the begin and end fields can span today from 00:00 to
		// 23:59.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

		// the end before the begin is refused
		edt(() -> {
			begin.getDateText().setText(today + " 23:59");
			end.getDateText().setText(today + " 00:00");
			return null;
		});
		Basicdata_Flow_SampleTest.tool(p, "Query");
		JLabel message = Basicdata_Flow_SampleTest.field(p, "MessageLabel");
		// The refusal of an end before the begin shows up as message ID_MSG_UI_BASE367 in the
		// screen's message label.
		assertTrue(message.getText(), message.getText().contains("ID_MSG_UI_BASE367"));

		edt(() -> {
			begin.getDateText().setText(today + " 00:00");
			end.getDateText().setText(today + " 23:59");
			// Form and status together leave only the first order, the one that has been acted on.
			form.setSelectedItem("Flow order sample");
			status.setSelectedItem("Issued");
			return null;
		});
		Basicdata_Flow_SampleTest.tool(p, "Query");
		assertEquals(1, rows(table));
		// Column 2 holds the order number and column 5 the approver's name.
		assertEquals(first, edt(() -> table.getJCEditableVectorDataSource().getTableDataItem(0, 2)));
		assertEquals("Approver One", edt(() -> table.getJCEditableVectorDataSource().getTableDataItem(0, 5)));

		edt(() -> {
			// An empty status clears that filter, so both orders are listed.
			status.setSelectedItem("");
			return null;
		});
		Basicdata_Flow_SampleTest.tool(p, "Query");
		assertEquals(2, rows(table));

		// the detail cell of the issued order: its steps, the pending one (Approver Two) included
		edt(() -> {
			// Querying again with the status set puts the first order in row 0 before its detail
			// cell is clicked.
			status.setSelectedItem("Issued");
			return null;
		});
		Basicdata_Flow_SampleTest.tool(p, "Query");
		// The clickable cells live in the JTable shown in the export table's scroll pane; the
		// click on cell 0,0 is queued on the event thread.
		JTable cells = (JTable) find(table, JScrollPane.class, c -> true).getViewport().getView();
		Rectangle r = edt(() -> cells.getCellRect(0, 0, true));
		SwingUtilities.invokeLater(() -> cells.dispatchEvent(new MouseEvent(cells, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, r.x + 3, r.y + 3, 1, false)));
		javax.swing.JTextPane steps = Basicdata_Flow_SampleTest.field(p, "jtpMemo");
		// The text pane fills only after the click is handled, so the test waits for the approval
		// memo before reading all of it.
		waitFor(() -> steps.getText().contains("looks good"));
		String text = edt(() -> steps.getText());
		assertTrue(text, text.contains("Approver One") && text.contains("Approver Two") && text.contains("first"));
	}
}
