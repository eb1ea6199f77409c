/*
 * Exercises the state-machine order sample screen SMP002 from end to end. The tests cover an order
 * created with dates, a duty employee and an attachment; a judge opening a pending order from the
 * work-area list and judging it; and a pass, a void and the refusals the client or server gives.
 * Each test opens the screen through open, enters New or Modify through edit, fills fields through
 * fill and comp, presses toolbar buttons through act, and then waits for the status field or the
 * message label. Users switch with relogin on the same frame, so later steps run with the other
 * user's rights. Within a test, orders are expected to be numbered SMS000001 onward in save order.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextArea;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.PTextField_Button;
import base.client.util.component.P_Component_Meta;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The judgement-order sample on the state machine (menu SMP002, prefix SMS): create and query
 * an order, send it to judging and judge it, pass and void; and the rules the client and the
 * server check. ADMIN is the seeded creator, JUDGE01 / judge the seeded judge.
 */
public class Basicdata_StateMachine_SampleTest extends Gui {
	/**
	 * Used by open, and to find the screen the work-area double click opens.
	 */
	private static final String TITLE = "SMP002-State machine order sample";

	@Test
	public void createOrderWithDateDutyDeadlineAndFileThenQueryItBack() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = open(f);
		edit(s, "New");
		// An empty judgement leaves the order Open, as the query below shows.
		fill(s, "2026-01-10 08:30", "please check", "");
		edt(() -> {
			// The duty field takes the employee id. After the query it shows the name Judge One
			// and holds the oid EMP02.
			comp(s, PCName_IDpanel.class, "PCIDutyEmp").setText("JUDGE01");
			comp(s, PDateTimeTextField.class, "PDTOccurDate").setDate("2026-01-09 14:00");
			comp(s, PDateTimeTextField.class, "PDTDeadLine").setDate("2026-01-20 17:00");
			return null;
		});
		upload(s, "jbCreatorUpload", "spec.txt");
		act(s, "Save");
		// Saving assigns the first order number, which the order-number field shows once the save
		// is done.
		waitFor(() -> "SMS000001".equals(comp(s, PTextField_Button.class, "TB_Order_No").getText()));

		// Cancel clears the form, so the query that follows loads everything back from the server
		// rather than showing what was typed.
		act(s, "Cancel");
		waitFor(() -> comp(s, PTextField_Button.class, "TB_Order_No").getText().isEmpty());
		query(s, "SMS000001");
		waitFor(() -> "Open".equals(comp(s, PJTextField.class, "jtfOrderStatus").getText())
				&& "Judge One".equals(comp(s, PCName_IDpanel.class, "PCIDutyEmp").getText())
				&& comp(s, PJTextArea.class, "jtaCreatorHistory").getText().contains("please check"));
		edt(() -> {
			// The sample's date field has an empty object id, and comp matches it by that empty
			// id.
			assertEquals("2026-01-10 08:30", comp(s, PDateTimeTextField.class, "").getText());
			assertEquals("EMP02", comp(s, PCName_IDpanel.class, "PCIDutyEmp").getemploy_Oid());
			assertEquals("2026-01-09 14:00", comp(s, PDateTimeTextField.class, "PDTOccurDate").getText());
			assertEquals("2026-01-20 17:00", comp(s, PDateTimeTextField.class, "PDTDeadLine").getText());
			// An attachment shows as a button labelled with the file name.
			assertTrue(findNow(s.getMainPanel(), JButton.class, b -> "spec.txt".equals(b.getText())) != null);
			return null;
		});
	}

	@Test
	public void judgeSeesPendingOrderInWorkAreaJudgesItWithGroupMeasureAndFile() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = open(f);
		edit(s, "New");
		// Choosing Pending sends the order to judging when it is saved.
		fill(s, "2026-02-01 09:00", "please check", "Pending");
		act(s, "Save");
		waitFor(() -> "Pending".equals(comp(s, PJTextField.class, "jtfOrderStatus").getText()));

		relogin(f, "JUDGE01", "judge");
		// The judge's work area is the first showing list that has entries. Its first item must
		// name this order.
		JList list = find(f, JList.class, l -> l.isShowing() && l.getModel().getSize() > 0);
		edt(() -> {
			assertEquals("待判定：State machine order sample   Order No.: SMS000001",
					list.getModel().getElementAt(0).toString());
			list.setSelectedIndex(0);
			// A MOUSE_CLICKED event with a click count of 2 at (5,5) acts as a double click on the
			// selected item, which opens the order on the screen titled TITLE.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
			return null;
		});
		BasePanel j = screen(f, TITLE);
		waitFor(() -> "Pending".equals(comp(j, PJTextField.class, "jtfOrderStatus").getText()));
		edit(j, "Modify");
		// the public judgement still shows "Pending": a judge may not set it
		act(j, "Save");
		waitFor(() -> message(j).endsWith("判定人員不能對判定單作待判定處理!"));
		edt(() -> {
			comp(j, PJComboBox.class, "jcbJudgeItem").setSelectedItem("Quality check");
			comp(j, PJTextField.class, "jtfNewMemo").setText("replace the seal");
			return null;
		});
		upload(j, "jbJudgeUpload", "photo.jpg");
		act(j, "Save");
		waitFor(() -> "Judged".equals(comp(j, PJTextField.class, "jtfOrderStatus").getText()));
		// The judge is recorded by oid: EMP02 for JUDGE01.
		assertEquals("EMP02", query("select judge_emp_oid from base_state_machine_order where order_no = 'SMS000001'"));

		relogin(f, "ADMIN", "admin");
		BasePanel c = open(f);
		query(c, "SMS000001");
		waitFor(() -> "Judged".equals(comp(c, PJTextField.class, "jtfOrderStatus").getText())
				&& "Quality check".equals(comp(c, PJComboBox.class, "jcbJudgeItem").getSelectedItem()));
		edt(() -> {
			assertTrue(comp(c, PJTextArea.class, "jtaCreatorHistory").getText().contains("Administrator [Pending]: please check"));
			assertTrue(comp(c, PJTextArea.class, "jtaJudgeHistory").getText().contains("Judge One [Judged Quality check]: replace the seal"));
			assertTrue(findNow(c.getMainPanel(), JButton.class, b -> "photo.jpg".equals(b.getText())) != null);
			return null;
		});
		// the creator may not change an order a judge has judged: no Modify on the toolbar
		assertTrue(edt(() -> findNow(c.getMainPanel(), AbstractButton.class,
				x -> "Modify".equals(x.getText()) && x.isShowing()) == null));
	}

	@Test
	public void judgePassesAnOrderCreatorVoidsOneNewOrderCannotBeVoidedStaleModifyRefused() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = open(f);
		edit(s, "New");
		// The client check refuses a new order set to Void. The same form is then filled with
		// Pending and saved.
		fill(s, "2026-03-01 10:00", "first", "Void");
		act(s, "Save");
		waitFor(() -> message(s).endsWith("新開立的判定單不能直接選擇作廢!"));
		fill(s, "2026-03-01 10:00", "first", "Pending");
		act(s, "Save");
		waitFor(() -> "SMS000001".equals(comp(s, PTextField_Button.class, "TB_Order_No").getText()));

		edit(s, "New");
		fill(s, "2026-03-02 10:00", "second", "");
		act(s, "Save");
		waitFor(() -> "SMS000002".equals(comp(s, PTextField_Button.class, "TB_Order_No").getText())
				&& "Open".equals(comp(s, PJTextField.class, "jtfOrderStatus").getText()));
		// someone else saves the order after it was shown: the next save is refused
		try (Connection c = db(); Statement st = c.createStatement()) {
			// Writing a log row for the order directly in the database acts as another user's save
			// after the form was loaded. The Modify save that follows must be refused, and the
			// stored status must stay 1.
			st.execute("insert into base_state_machine_log (log_oid, state_machine_oid, employee_oid, is_judge_role,"
					+ " state_type_id, memo) select 'L1', state_machine_oid, 'EMP01', '0', '01', 'other'"
					+ " from base_state_machine_order where order_no = 'SMS000002'");
		}
		edit(s, "Modify");
		fill(s, "2026-03-03 10:00", "void it", "Void");
		act(s, "Save");
		waitFor(() -> message(s).contains("was changed by someone else since you queried it"));
		assertEquals("1", query("select order_status from base_state_machine_order where order_no = 'SMS000002'"));
		// Re-querying loads the newer state, after which the same Void change saves.
		act(s, "Cancel");
		waitFor(() -> comp(s, PTextField_Button.class, "TB_Order_No").getText().isEmpty());
		query(s, "SMS000002");
		waitFor(() -> "Open".equals(comp(s, PJTextField.class, "jtfOrderStatus").getText()));
		edit(s, "Modify");
		fill(s, "2026-03-03 10:00", "void it", "Void");
		act(s, "Save");
		waitFor(() -> "Void".equals(comp(s, PJTextField.class, "jtfOrderStatus").getText()));
		// The sample's date is stored in base_z_state_machine_sample in the same form the field
		// shows.
		assertEquals("2026-03-03 10:00", query("select s.date_m from base_z_state_machine_sample s"
				+ " join base_state_machine_order o using (state_machine_oid) where o.order_no = 'SMS000002'"));

		relogin(f, "JUDGE01", "judge");
		BasePanel j = open(f);
		query(j, "SMS000001");
		waitFor(() -> "Pending".equals(comp(j, PJTextField.class, "jtfOrderStatus").getText()));
		edit(j, "Modify");
		edt(() -> {
			comp(j, PMIDComboBox.class, "PMidPublicJudge").setSelectedItem("Pass");
			comp(j, PJTextField.class, "jtfNewMemo").setText("all good");
			return null;
		});
		act(j, "Save");
		waitFor(() -> "Pass".equals(comp(j, PJTextField.class, "jtfOrderStatus").getText()));
		// The Close button becoming enabled is waited for as part of the Pass outcome.
		find(j.getMainPanel(), AbstractButton.class, x -> "Close".equals(x.getText()) && x.isEnabled());
		// The history function is called in SQL, and its text must end with the judge's entry.
		assertTrue(query("select base_statemachine.history(state_machine_oid, '1') from base_state_machine_order"
				+ " where order_no = 'SMS000001'").endsWith("Judge One [Pass]: all good"));
	}

	private BasePanel open(JFrame f) throws Exception {
		openMenu(f, "SMP002");
		BasePanel s = screen(f, TITLE);
		// Waiting for Query to show ensures the screen has finished opening before callers use it.
		find(s.getMainPanel(), AbstractButton.class, b -> "Query".equals(b.getText()) && b.isShowing());
		return s;
	}

	private void relogin(JFrame f, String id, String pw) throws Exception {
		click(button(f, "Change User"));
		login(f, id, pw);
		// The frame title containing Trial version is the sign that the new login has finished.
		waitFor(() -> f.getTitle().contains("Trial version"));
	}

	/** Presses a toolbar button once it shows and is enabled (the last action done). */
	private static void act(BasePanel s, String text) throws Exception {
		// Only a button that is showing and enabled matches, so a hidden or disabled button with
		// the same text is not clicked.
		click(find(s.getMainPanel(), AbstractButton.class, x -> text.equals(x.getText()) && x.isShowing() && x.isEnabled()));
	}

	/** New or Modify: presses it and waits until its edit mode is set up (the order no. locked). */
	private static void edit(BasePanel s, String text) throws Exception {
		act(s, text);
		// Save showing is not the last step. The order-number picker button turns disabled only
		// once the edit mode is set up, and that is waited for too.
		find(s.getMainPanel(), AbstractButton.class, x -> "Save".equals(x.getText()) && x.isShowing());
		JButton pick = find(comp(s, PTextField_Button.class, "TB_Order_No"), JButton.class, b -> "...".equals(b.getText()));
		waitFor(() -> !pick.isEnabled());
	}

	private static void query(BasePanel s, String orderNo) throws Exception {
		edt(() -> {
			// The number is typed into the field, and Query reads it from there.
			comp(s, PTextField_Button.class, "TB_Order_No").setText(orderNo);
			return null;
		});
		act(s, "Query");
	}

	/** The sample's date, the memo and the public judgement ("" = none). */
	private static void fill(BasePanel s, String date, String memo, String judgement) throws Exception {
		edt(() -> {
			comp(s, PDateTimeTextField.class, "").setDate(date);
			comp(s, PJTextField.class, "jtfNewMemo").setText(memo);
			comp(s, PMIDComboBox.class, "PMidPublicJudge").setSelectedItem(judgement);
			return null;
		});
	}

	/** Presses an upload button and picks a new file of that name in the file chooser. */
	private static void upload(BasePanel s, String button, String name) throws Exception {
		// A new temp directory for each call keeps the file name exactly as given, which the
		// attachment button must then show.
		File file = new File(Files.createTempDirectory("sm").toFile(), name);
		Files.write(file.toPath(), ("content of " + name).getBytes("UTF-8"));
		click(comp(s, JButton.class, button));
		JFileChooser chooser = waitFor(() -> {
			// The chooser can sit in any window, so each showing window is searched until one
			// holds it.
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof Container) {
					JFileChooser c = findNow((Container) w, JFileChooser.class, x -> true);
					if (c != null) {
						return c;
					}
				}
			}
			return null;
		});
		// invokeLater queues the selection on the Swing event thread and returns at once, so the
		// test does not wait on the chooser. The search for a button with the file name then
		// confirms the upload.
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		find(s.getMainPanel(), JButton.class, b -> name.equals(b.getText()));
	}

	private static String message(BasePanel s) {
		JLabel l = findNow(s.getMainPanel(), JLabel.class, x -> x.getText() != null && x.getText().startsWith("Message: "));
		// Returns an empty string when no message label shows, so callers using endsWith or
		// contains fail their check and keep waiting.
		return l == null ? "" : l.getText();
	}

	/** The component of a type with that object id (P components) under the screen. */
	private static <T extends Component> T comp(BasePanel s, Class<T> type, String objectId) {
		// Only P components carry an object id, so other components never match, whatever their
		// type.
		return findNow(s.getMainPanel(), type, c -> c instanceof P_Component_Meta
				&& objectId.equals(((P_Component_Meta) c).PGGet_ObjectID()));
	}
}
