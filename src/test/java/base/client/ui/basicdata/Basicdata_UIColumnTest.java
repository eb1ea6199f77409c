package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * UI element permissions (SYS006): what the editor saves for a role level is what the screen
 * applies when a user of that level opens it.
 */
public class Basicdata_UIColumnTest extends AdminGui {

	private BasePanel s;
	private Container p;
	private JTabbedPane tabs;

	/** SYS006 with the flow order sample chosen and previewed, in modify mode. */
	private void openSampleInModifyMode(JFrame f) throws Exception {
		openMenu(f, "SYS006");
		s = screen(f, "SYS006-UI element permissions");
		p = s.getMainPanel();
		PJComboBox ui = find(p, PJComboBox.class, c -> "jcb_UiName".equals(c.PGGet_ObjectID()));
		edt(() -> {
			ui.setSelectedItem("SMP001Flow order sample");
			return null;
		});
		find(p, PJComboBox.class, c -> "jcb_test".equals(c.PGGet_ObjectID()));
		press(s, "Modify");
		AbstractButton save = button(p, "Save");
		waitFor(() -> save.isShowing());
		tabs = find(p, JTabbedPane.class, t -> t.indexOfTab("Operation Permissions") >= 0);
	}

	/** Focuses the last name of the preview and gives it a "Hide" blockade exempting one role level. */
	private JCTable hideLastNameExcept(String role, String level) throws Exception {
		focus(find(p, PJTextField.class, c -> "jtf_LastName".equals(c.PGGet_ObjectID())));
		JCTable auth = find((Container) tabs.getComponentAt(1), JCTable.class, c -> true);
		PMIDComboBox type = find(p, PMIDComboBox.class, c -> "jcb_dis_class".equals(c.PGGet_ObjectID()));
		edt(() -> {
			type.setSelectedItem("Hide");
			return null;
		});
		pressNow(pjButton(p, "B5"));
		edit(auth, 0, 0, role);
		edit(auth, 0, 1, level);
		return auth;
	}

	/** Picks the exemption's end date in the date chooser: today plus so many years. */
	private void endDate(JCTable auth, int years) throws Exception {
		clickCell(auth, 0, 2, 1);
		JDialog chooser = waitFor(() -> showing(JDialog.class, d -> findNow(d, JSpinner.class, c -> true) != null));
		edt(() -> {
			JSpinner year = findNow(chooser, JSpinner.class, c -> true);
			year.setValue(((Number) year.getValue()).intValue() + years);
			return null;
		});
		click(button(chooser, "OK"));
		waitFor(() -> !"".equals(((JCEditableVectorDataSource) auth.getDataSource()).getTableDataItem(0, 2)));
	}

	@Test
	public void operationAndBlockadeRowsNarrowTheComboAndHideTheFieldForTheClerk() throws Exception {
		JFrame f = loginAdmin();
		openSampleInModifyMode(f);

		// Operation rows: the clerks' level 1 may use ITEM_1 and ITEM_2 of the combo.
		focus(find(p, PJComboBox.class, c -> "jcb_test".equals(c.PGGet_ObjectID())));
		JCTable op = find((Container) tabs.getComponentAt(0), JCTable.class, c -> true);
		String[] items = { "ITEM_1", "ITEM_2" };
		for (int row = 0; row < items.length; row++) {
			pressNow(pjButton(p, "B3"));
			edit(op, row, 0, items[row]);
			edit(op, row, 1, "Clerks");
			edit(op, row, 2, "1");
		}
		click(pjButton(p, "jb_op_comfirm"));
		answerYes();

		// Blockade: the last name is hidden from everybody but the administrators' level 0.
		endDate(hideLastNameExcept("Administrators", "0"), 1);
		click(pjButton(p, "jb_dis_comfirm"));
		answerYes();

		press(s, "Save");
		waitFor(() -> "1".equals(query("select count(*) from base_ui_disable_auth a join base_ui_disable d using (ui_disable_oid)"
				+ " join base_ui_column c using (ui_column_oid) where c.object_id = 'jtf_LastName' and d.ui_control_id = '01'"
				+ " and a.role_level_oid = 'RL01' and a.end_date > current_date")));
		assertEquals("ITEM_1,ITEM_2", query("select string_agg(o.ui_column_data, ',' order by o.ui_column_data)"
				+ " from base_ui_operation o join base_ui_column c using (ui_column_oid)"
				+ " where c.tree_oid = 'TSMP001' and c.object_id = 'jcb_test' and o.role_level_oid = 'RLCLERK1'"));

		click(button(f, "Change User"));
		login(f, "CLERK", "clerk");
		waitFor(() -> f.getTitle().contains("Trial version"));
		openMenu(f, "SMP001");
		Container sample = screen(f, "SMP001-Flow order sample").getMainPanel();
		PJComboBox narrowed = find(sample, PJComboBox.class, c -> "jcb_test".equals(c.PGGet_ObjectID()));
		assertEquals(Arrays.asList("", "ITEM_1", "ITEM_2"), edt(() -> items(narrowed)));
		assertFalse(edt(() -> findNow(sample, PJTextField.class, c -> "jtf_LastName".equals(c.PGGet_ObjectID())).isVisible()));
		assertTrue(edt(() -> findNow(sample, PJTextField.class, c -> "jtf_FirstName".equals(c.PGGet_ObjectID())).isVisible()));
	}

	@Test
	public void exemptionEndingTodayIsRefusedAndAFailedSaveSaysSo() throws Exception {
		JFrame f = loginAdmin();
		openSampleInModifyMode(f);
		JCTable auth = hideLastNameExcept("Clerks", "1");
		endDate(auth, 0);
		click(pjButton(p, "jb_dis_comfirm"));
		assertTrue(answerDialog().contains("The end date has already passed."));

		endDate(auth, 1);
		click(pjButton(p, "jb_dis_comfirm"));
		answerYes();
		// The clerks' level was removed meanwhile (another session): the save fails and says so.
		try (Connection c = db(); Statement st = c.createStatement()) {
			st.execute("delete from base_role_level where role_level_oid = 'RLCLERK1'");
		}
		press(s, "Save");
		assertTrue(answerDialog().contains("violates foreign key constraint"));
		waitFor(() -> findNow(p, JLabel.class, l -> l.getText() != null && l.getText().endsWith("Save failed.")));
	}

	private static List<Object> items(JComboBox<?> box) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.add(box.getItemAt(i));
		}
		return items;
	}

	private static PJButton pjButton(Container root, String objectId) throws Exception {
		return find(root, PJButton.class, b -> objectId.equals(b.PGGet_ObjectID()));
	}

	/** The element of the preview gets the focus, as a click on it gives: the editor's focus handler loads it. */
	private static void focus(Component c) throws Exception {
		edt(() -> c.requestFocusInWindow());
		waitFor(() -> c.isFocusOwner());
	}
}
