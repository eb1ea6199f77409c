/*
 * Exercises the flow order sample screen SMP001 end to end as different users, checking both the
 * screen fields and the database rows. Shared static helpers do the plumbing: field reads private
 * fields by reflection up the class chain, and ui runs work on the event thread. tool presses a
 * toolbar button and waits for the screen's worker threads to end, while waitText and waitMessage
 * poll until the screen shows a value. createOrder makes the order most tests start from;
 * changeUser and openFromWorkArea switch the logged-in user and reopen that order from the
 * work-area list. The approval-flow test of this package reuses field and tool.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PTextField_Button;
import base.client.util.component.TextField_Button_Dialog;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The flow-engine order sample (menu SMP001) through its whole life on the approval-flow engine:
 * create, modify, query (by number, first name, the order-number dialog), issue, two approvals to
 * release, reject, void, the work area, an attachment; and the engine's rules. The seed's flow:
 * ADMIN creates, FLOWAPP1 then FLOWAPP2 approve.
 */
public class Basicdata_Flow_SampleTest extends Gui {
	/**
	 * Passed to screen to pick out the sample screen after openMenu, both for the admin and for
	 * each approver.
	 */
	static final String TITLE = "SMP001-Flow order sample";

	/** A private field of the screen or its framework classes. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		// Walks from the runtime class up through each superclass, so fields declared in framework
		// base classes are found too. The first class that declares the name wins, so a subclass
		// field hides one of the same name higher up.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// the superclass then
			}
		}
		// Reached only when no class in the whole chain declares the name.
		throw new NoSuchFieldException(name);
	}

	/** Runs a task on the event thread (at once when already there) and returns its value. */
	static <T> T ui(Callable<T> task) throws Exception {
		// Lets the same helpers be called both from the test thread and from code that already
		// runs on the event thread.
		return SwingUtilities.isEventDispatchThread() ? task.call() : edt(task);
	}

	/**
	 * Presses a toolbar button of the screen once it is shown and enabled, and waits until the
	 * action's worker thread has ended.
	 */
	public static void tool(BasePanel p, String label) throws Exception {
		JToolBar bar = field(p, "toolBar");
		// waitFor retries until a visible, enabled button with exactly that text exists, so a
		// press never hits a button the screen has not yet enabled.
		click(waitFor(() -> findNow(bar, AbstractButton.class,
				b -> label.equals(b.getText()) && b.isVisible() && b.isEnabled())));
		// Running an empty task through edt lets the events queued ahead of it be handled, so the
		// click has started its action before the thread check below.
		edt(() -> null);
		// The action's work runs on threads whose class name starts with
		// base.client.ui.BasePanel_Meta$, i.e. nested or anonymous classes of it. The wait lasts
		// until none of them is alive, so the caller sees the finished result.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && t.getClass().getName().startsWith("base.client.ui.BasePanel_Meta$")));
	}

	/** Whether the screen's toolbar now shows (and enables) that button. */
	static boolean shows(BasePanel p, String label) throws Exception {
		JToolBar bar = field(p, "toolBar");
		// Unlike tool, this checks once and does not wait; callers wrap it in waitFor.
		return ui(() -> findNow(bar, AbstractButton.class,
				b -> label.equals(b.getText()) && b.isVisible() && b.isEnabled()) != null);
	}

	static void type(BasePanel p, String fieldName, String text) throws Exception {
		JTextComponent t = field(p, fieldName);
		ui(() -> {
			t.setText(text);
			return null;
		});
	}

	static String text(BasePanel p, String fieldName) throws Exception {
		Object t = field(p, fieldName);
		// PTextField_Button fields are read through their own getText; any other field is cast to
		// JTextComponent.
		return ui(() -> t instanceof PTextField_Button ? ((PTextField_Button) t).getText()
				: ((JTextComponent) t).getText());
	}

	/** Waits until a text field of the screen holds that text. */
	static void waitText(BasePanel p, String fieldName, String text) throws Exception {
		// Polls text, which re-reads the field on the event thread on each try.
		waitFor(() -> text.equals(text(p, fieldName)));
	}

	/** Waits until the screen's message line contains that text. */
	static void waitMessage(BasePanel p, String text) throws Exception {
		JLabel l = field(p, "MessageLabel");
		// Uses contains rather than equals, so a prefix before the text in the label still
		// matches.
		waitFor(() -> l.getText().contains(text));
	}

	static void setOrderNo(BasePanel p, String no) throws Exception {
		PTextField_Button t = field(p, "TB_Order_No");
		ui(() -> {
			t.setText(no);
			return null;
		});
	}

	/**
	 * Fills address and telephone, then presses jb_EmpAdd so the screen adds them as one detail
	 * row; createOrder calls it twice for two rows.
	 */
	static void clickPlus(BasePanel p, String address, String tel) throws Exception {
		type(p, "jtf_Address", address);
		type(p, "jtf_TEL", tel);
		AbstractButton plus = field(p, "jb_EmpAdd");
		ui(() -> {
			plus.doClick();
			return null;
		});
	}

	/** ADMIN's new order (John Doe, two detail rows), saved: its number. */
	static String createOrder(BasePanel p) throws Exception {
		tool(p, "New");
		type(p, "jtf_FirstName", "John");
		type(p, "jtf_LastName", "Doe");
		clickPlus(p, "1 Main St", "111");
		clickPlus(p, "2 High St", "222");
		tool(p, "Save");
		// The status field turning Open marks that the save has finished and the order number is
		// filled in.
		waitText(p, "jtf_status", "Open");
		return text(p, "TB_Order_No");
	}

	static String orderStatus(String no) throws Exception {
		// Status ids seen in these tests: 2 after Issue, 3 when Released, 4 after Reject, 5 when
		// Void.
		return query("select order_status_id from base_flow_order_info where base_order_no = '" + no + "'");
	}

	/** Logs the frame in again as another user (the main window's Change User). */
	void changeUser(JFrame f, String id, String pw) throws Exception {
		click(button(f, "Change User"));
		login(f, id, pw);
		// Ready once the title contains "Trial version" again and the frame holds a JList, the
		// work area that openFromWorkArea reads.
		waitFor(() -> f.getTitle().contains("Trial version") && findNow(f, JList.class, c -> true) != null);
	}

	/** Double-clicks the work-area entry of an order: the screen opens with that order. */
	static void openFromWorkArea(JFrame f, String no) throws Exception {
		// Waits for any JList in the frame that has an entry whose text contains the number.
		JList<?> list = waitFor(() -> findNow(f, JList.class, l -> {
			for (int i = 0; i < l.getModel().getSize(); i++) {
				if (String.valueOf(l.getModel().getElementAt(i)).contains(no)) {
					return true;
				}
			}
			return false;
		}));
		ui(() -> {
			// Each matching entry is selected in turn, so with several matches the last one stays
			// selected.
			for (int i = 0; i < list.getModel().getSize(); i++) {
				if (String.valueOf(list.getModel().getElementAt(i)).contains(no)) {
					list.setSelectedIndex(i);
				}
			}
			// A click count of 2 at (5,5) acts as a double click; since ui runs this on the event
			// thread, it is dispatched to the list at once.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2,
					false));
			return null;
		});
	}

	/** Answers the file dialog now showing with that file. */
	static void chooseFile(File file) throws Exception {
		// Finds the first showing dialog that contains a JFileChooser, whichever button opened it.
		JFileChooser chooser = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JFileChooser c = findNow((JDialog) w, JFileChooser.class, x -> true);
					if (c != null) {
						return c;
					}
				}
			}
			return null;
		});
		ui(() -> {
			chooser.setSelectedFile(file);
			// approveSelection acts as if the user pressed the chooser's approve button with that
			// file selected.
			chooser.approveSelection();
			return null;
		});
	}

	BasePanel open(JFrame f) throws Exception {
		openMenu(f, "SMP001");
		BasePanel p = screen(f, TITLE);
		// Query being shown and enabled marks that the screen has finished opening.
		waitFor(() -> shows(p, "Query"));
		return p;
	}

	@Test
	public void createModifyAndQueryAnOrder() throws Exception {
		JFrame f = loginAdmin();
		BasePanel p = open(f);
		// a required field empty: nothing is saved
		tool(p, "New");
		tool(p, "Save");
		waitMessage(p, "Some required data is empty.");
		assertEquals("0", query("select count(*) from base_flow_order_info"));
		tool(p, "Cancel");

		String no = createOrder(p);
		// The first number is FSP, then six digits, then the counter 0001.
		assertTrue(no, no.matches("FSP\\d{6}0001"));
		assertEquals("1", text(p, "jtf_Order_version"));
		// Both rows added with the plus button are stored as detail rows of the order's head.
		assertEquals("2", query("select count(*) from base_z_flow_sample_detail d join base_z_flow_sample_head h"
				+ " using (sample_head_oid) where h.base_order_no = '" + no + "'"));

		tool(p, "Modify");
		type(p, "jtf_LastName", "Smith");
		tool(p, "Save");
		// Checks the stored last name in the database rather than the screen field.
		waitFor(() -> "Smith".equals(query("select last_name from base_z_flow_sample_head")));

		// the number picked in the order-number dialog (BASE_FLOWENGINE.Query_OrderMulti)
		tool(p, "Cancel");
		// Cancel empties the fields; waiting for the last name to be empty confirms it before the
		// picker opens.
		waitText(p, "jtf_LastName", "");
		PTextField_Button number = field(p, "TB_Order_No");
		click(button(number, "..."));
		JDialog picker = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof TextField_Button_Dialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			return null;
		});
		click(button(picker, "Query"));
		// Waits until the picker's table lists exactly one order, the one created above.
		JTable orders = waitFor(() -> findNow(picker, JTable.class, t -> t.getRowCount() == 1));
		assertEquals(no, ui(() -> orders.getValueAt(0, 0)));
		ui(() -> {
			orders.setRowSelectionInterval(0, 0);
			// A press with click count 2 on the selected row picks it, as a user's double click
			// would; the number then appears in TB_Order_No.
			orders.dispatchEvent(new MouseEvent(orders, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		waitText(p, "TB_Order_No", no);
		tool(p, "Query");
		waitText(p, "jtf_LastName", "Smith");
		assertEquals("John", text(p, "jtf_FirstName"));

		tool(p, "Cancel");
		// With the number cleared, a query by first name alone finds the single order named John
		// and fills in its number.
		waitText(p, "TB_Order_No", "");
		type(p, "jtf_FirstName", "John");
		tool(p, "Query");
		waitText(p, "TB_Order_No", no);
		waitText(p, "jtf_LastName", "Smith");
	}

	@Test
	public void issueTwoApprovalsReleaseTheOrder() throws Exception {
		JFrame f = loginAdmin();
		BasePanel p = open(f);
		String no = createOrder(p);
		tool(p, "Issue");
		// Issue sends the order into the flow, and the status reads Issued.
		waitText(p, "jtf_status", "Issued");

		changeUser(f, "FLOWAPP1", "flow");
		openFromWorkArea(f, no);
		BasePanel a = screen(f, TITLE);
		waitFor(() -> shows(a, "Approve"));
		assertEquals(no, text(a, "TB_Order_No"));
		type(a, "jtf_Comment", "fine by me");
		tool(a, "Approve");
		// After the first approval, the order's next approver is EMPF02, the second step of the
		// seeded flow.
		waitFor(() -> "EMPF02".equals(query("select next_approve_emp_oid from base_flow_order_info")));
		// Once approved, the screen stops offering Approve and offers Query again.
		waitFor(() -> shows(a, "Query") && !shows(a, "Approve"));

		changeUser(f, "FLOWAPP2", "flow");
		openFromWorkArea(f, no);
		BasePanel b = screen(f, TITLE);
		waitFor(() -> shows(b, "Approve"));
		tool(b, "Approve");
		waitText(b, "jtf_status", "Released");
		// Status 3 is Released, and no detail row is left without an approval date.
		assertEquals("3", orderStatus(no));
		assertEquals("0", query("select count(*) from base_z_flow_sample_detail where approve_date is null"));
		JTextPane history = field(b, "jlist_flow");
		// The flow history pane lists each approver, the comment given and the final state.
		String steps = ui(() -> history.getText());
		assertTrue(steps, steps.contains("Approver One") && steps.contains("fine by me") && steps.contains("Approver Two")
				&& steps.contains("Released"));
	}

	@Test
	public void rejectBackToTheCreatorAndVoid() throws Exception {
		JFrame f = loginAdmin();
		BasePanel p = open(f);
		String no = createOrder(p);
		tool(p, "Issue");
		waitText(p, "jtf_status", "Issued");

		changeUser(f, "FLOWAPP1", "flow");
		openFromWorkArea(f, no);
		BasePanel a = screen(f, TITLE);
		type(a, "jtf_Comment", "wrong address");
		tool(a, "Reject");
		// Reject sets status 4 and returns the order to the creator's work area.
		waitFor(() -> "4".equals(orderStatus(no)));

		changeUser(f, "ADMIN", "admin");
		openFromWorkArea(f, no);
		BasePanel c = screen(f, TITLE);
		waitText(c, "jtf_status", "Rejected");
		tool(c, "Modify");
		// Modify then Save on the rejected order reopens it: the status is Open and the version
		// goes from 1 to 2.
		tool(c, "Save");
		waitText(c, "jtf_status", "Open");
		assertEquals("2", text(c, "jtf_Order_version"));
		tool(c, "Issue");
		waitText(c, "jtf_status", "Issued");

		tool(c, "Cancel");
		// A fresh order, still Open, is voided: the screen shows Void and the stored status is 5.
		String other = createOrder(c);
		tool(c, "Void");
		waitText(c, "jtf_status", "Void");
		assertEquals("5", orderStatus(other));
	}

	@Test
	public void enginesRulesRefuseWhatTheFlowDoesNotAllow() throws Exception {
		JFrame f = loginAdmin();
		BasePanel p = open(f);
		String no = createOrder(p);
		tool(p, "Issue");
		waitText(p, "jtf_status", "Issued");
		// the creator is not the order's approver: approving is refused
		Thread t = new Thread(() -> p.Order_Operation(5));
		t.start();
		t.join();
		waitMessage(p, "You do not have the rights of a higher level.");
		// The order stays at status 2, Issued.
		assertEquals("2", orderStatus(no));


		// no approver in the flow: the save stops with the reason
		try (java.sql.Connection c = db(); java.sql.Statement st = c.createStatement()) {
			// Emptying the flow's steps makes the next save find no approver.
			st.execute("delete from base_flow_approve");
		}
		tool(p, "Cancel");
		tool(p, "New");
		type(p, "jtf_FirstName", "Jane");
		type(p, "jtf_LastName", "Roe");
		tool(p, "Save");
		waitMessage(p, "No approval flow is defined for this form.");
		// Only the first order's row exists; the new order was not stored.
		assertEquals("1", query("select count(*) from base_flow_order_info"));

		// an order being created has nothing to void yet (not the order shown before New)
		Thread v = new Thread(() -> p.Order_Operation(6));
		v.start();
		v.join();
		waitMessage(p, "Please query an order first.");
		assertEquals("2", orderStatus(no));
	}

	@Test
	public void attachAFileToAnOrderAndDownloadIt() throws Exception {
		File up = File.createTempFile("flow-attachment", ".txt");
		// The download target sits next to the upload, with .back added to its name; both files
		// are deleted when the JVM exits.
		File down = new File(up.getParentFile(), up.getName() + ".back");
		up.deleteOnExit();
		down.deleteOnExit();
		// Known UTF-8 content lets the downloaded copy be compared with the upload as text.
		Files.write(up.toPath(), "order attachment".getBytes("UTF-8"));
		JFrame f = loginAdmin();
		BasePanel p = open(f);
		tool(p, "New");
		type(p, "jtf_FirstName", "John");
		type(p, "jtf_LastName", "Doe");
		clickPlus(p, "1 Main St", "111");
		click(field(p, "jb_upload_file"));
		chooseFile(up);
		JPanel files = field(p, "fileUpPanel_b");
		// The upload shows up as a button labelled with the file name in fileUpPanel_b.
		waitFor(() -> findNow(files, AbstractButton.class, b -> up.getName().equals(b.getText())) != null);
		tool(p, "Save");
		waitText(p, "jtf_status", "Open");
		String no = text(p, "TB_Order_No");
		// The order's file_oids column points at the file-location row that holds the uploaded
		// file's name.
		assertEquals(up.getName(), query("select l.file_full_name from base_flow_order_info i"
				+ " join base_file_location l on l.file_location_oid = i.file_oids where i.base_order_no = '" + no + "'"));

		tool(p, "Cancel");
		// Cancel removes the file buttons, so the query below has to bring the attachment back.
		waitFor(() -> files.getComponentCount() == 0);
		setOrderNo(p, no);
		tool(p, "Query");
		// Clicking the attachment's button opens a file dialog, which is answered with the .back
		// file.
		click(waitFor(() -> findNow(files, AbstractButton.class, b -> up.getName().equals(b.getText()))));
		chooseFile(down);
		// Waits until the download exists and holds exactly the uploaded text.
		waitFor(() -> down.exists() && "order attachment".equals(new String(Files.readAllBytes(down.toPath()), "UTF-8")));
	}
}
