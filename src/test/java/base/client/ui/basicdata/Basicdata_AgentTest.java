/*
 * Drives the BAS005 agent screen through the shared Gui helpers. Each test logs in as admin, opens
 * the screen, queries an employee and presses toolbar buttons, then checks both the form and the
 * database. The row lock is read straight from base_lock through LOCKS, so its count shows when
 * Modify takes the lock and when Save or Cancel frees it. Refused saves are checked by the dialog
 * text, which begins with a message code.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.PJTextField;

import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * Agents (BAS005): Close closes the tab; agents set for a period under the row lock, taken on
 * Modify and released on Save and Cancel; who may change them and the date and agent rules.
 */
public class Basicdata_AgentTest extends Gui {
	/**
	 * Prefix of a count query on the lock table. The caller appends the quoted employee OID, so
	 * the result is "1" while that employee's agent row is locked and "0" otherwise.
	 */
	private static final String LOCKS = "select count(*) from base_lock where table_name = 'BASE_EMP_AGENT'"
			+ " and column_name = 'EMPLOYEE_OID' and column_value = ";

	private BasePanel open() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS005");
		return screen(f, "BAS005-Agents");
	}

	private static PCName_IDpanel picker(BasePanel s, String id) throws Exception {
		return field(s.getMainPanel(), PCName_IDpanel.class, id);
	}

	/** Picks the employee and presses Query, until his English name shows. */
	private static void queryEmployee(BasePanel s, String id, String ename) throws Exception {
		// The employee is picked by ID, with the name arguments empty. Waiting for both the Modify
		// button and the English name keeps the next step from acting before the queried employee
		// is on the form.
		pickEmployee(picker(s, "jcn_EmpName"), id, "", "");
		press(s, "Query");
		PJTextField jtfEname = field(s.getMainPanel(), PJTextField.class, "jtf_EngName");
		AbstractButton modify = button(s.getMainPanel(), "Modify");
		waitFor(() -> modify.isShowing() && ename.equals(jtfEname.getText()));
	}

	private static void modify(BasePanel s) throws Exception {
		press(s, "Modify");
		AbstractButton save = button(s.getMainPanel(), "Save");
		// Save turns up enabled only once the screen is in edit mode, and the lock assertions that
		// follow modify rely on that.
		waitFor(() -> save.isShowing() && save.isEnabled());
	}

	/** The agency period, in days from today. */
	private static void period(BasePanel s, int from, int to) throws Exception {
		// Dates count from today, so period(s, 1, 8) runs from tomorrow to eight days on.
		// LocalDate.toString gives the ISO year-month-day text passed to setDate, and both fields
		// are set in one event-thread task.
		idle(s);
		PDateTimeTextField start = field(s.getMainPanel(), PDateTimeTextField.class, "dtt_start");
		PDateTimeTextField end = field(s.getMainPanel(), PDateTimeTextField.class, "dtt_end");
		edt(() -> {
			start.setDate(LocalDate.now().plusDays(from).toString());
			end.setDate(LocalDate.now().plusDays(to).toString());
			return null;
		});
	}

	/** Sets the agents by employee ID ("" = none), as a query shows them. */
	private static void agents(BasePanel s, String a1, String a2, String a3) throws Exception {
		idle(s);
		// Each pair holds a picker ID and the employee ID typed into it. All three pickers are
		// cleared and set, so an empty value leaves that agent slot blank.
		for (String[] a : new String[][] { { "jcn_Agent1", a1 }, { "jcn_Agent2", a2 }, { "jcn_Agent3", a3 } }) {
			PCName_IDpanel p = picker(s, a[0]);
			edt(() -> {
				p.clearUI();
				p.setText(a[1]);
				return null;
			});
		}
	}

	/**
	 * Presses Save and returns the text of the refusing dialog, so callers can check its message
	 * code with startsWith.
	 */
	private String refusedSave(BasePanel s) throws Exception {
		press(s, "Save");
		return answerDialogClosed();
	}

	@Test
	public void agentsForPeriodSavedUnderLockTakenOnModifyAndReleasedOnSaveAndCancel() throws Exception {
		BasePanel s = open();
		queryEmployee(s, "E1002", "Bob");
		assertEquals("Information", field(s.getMainPanel(), PJTextField.class, "jtf_department").getText());
		assertEquals("Alice Chen", field(s.getMainPanel(), PJTextField.class, "jtf_MGR").getText());
		modify(s);
		// Modify has taken the lock for EMP1002 before any field is edited.
		assertEquals("1", query(LOCKS + "'EMP1002'"));
		period(s, 1, 8);
		// The second agent is picked by name rather than by ID, and carol resolves to EMP1003.
		pickEmployee(picker(s, "jcn_Agent1"), "E1001", "", "alice");
		pickEmployee(picker(s, "jcn_Agent2"), "", "carol", "carol");
		pickEmployee(picker(s, "jcn_Agent3"), "E1004", "", "david");
		press(s, "Save");
		// The saved row appears only once Save has finished, so the test waits for a non-null
		// result before comparing.
		waitFor(() -> query("select agent1_oid || agent2_oid || agent3_oid from base_emp_agent where employee_oid = 'EMP1002'"));
		// The expected value is the three OIDs joined, then '/' and the end date eight days on,
		// which matches period(s, 1, 8).
		assertEquals("EMP1001EMP1003EMP1004/" + LocalDate.now().plusDays(8), query("select agent1_oid || agent2_oid"
				+ " || agent3_oid || '/' || end_date from base_emp_agent where employee_oid = 'EMP1002'"));
		waitFor(() -> "0".equals(query(LOCKS + "'EMP1002'")));

		// After Cancel, a fresh query must show the saved second agent by her name. A second
		// Modify and Cancel round then shows that Cancel also frees the lock.
		press(s, "Cancel");
		queryEmployee(s, "E1002", "Bob");
		assertEquals("Carol Wu", picker(s, "jcn_Agent2").getText());
		modify(s);
		assertEquals("1", query(LOCKS + "'EMP1002'"));
		press(s, "Cancel");
		waitFor(() -> "0".equals(query(LOCKS + "'EMP1002'")));
		idle(s);
	}

	@Test
	public void onlyEmployeeOrManagerMayChangeAndDateAndAgentRulesRefuseSave() throws Exception {
		// Adds an employee with no department or manager, so the logged-in admin is neither that
		// person nor his manager, and Modify is refused.
		try (Connection c = db(); Statement st = c.createStatement()) {
			st.execute("insert into base_employee (employee_oid, employee_id, password, cname, ename, log_subcompany_oid)"
					+ " values ('EMP9999', 'E9999', 'x', 'Outside Person', 'Outside', 'SUB01')");
		}
		BasePanel s = open();
		queryEmployee(s, "E9999", "Outside");
		press(s, "Modify");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE054"));
		press(s, "Cancel");

		// The admin's own record may be modified. Each refused Save below leaves the form in edit
		// mode, so the next case changes only the fields it needs.
		queryEmployee(s, "ADMIN", "Administrator");
		modify(s);
		agents(s, "E1001", "", "");
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE060"));
		// Cases in days from today: 5 to 3 ends before it starts, 1 to 32 spans one day more than
		// 1 to 31, and 0 to 1 starts today. The period 1 to 31 then passes the date checks, so the
		// agent cases can be reached.
		period(s, 5, 3);
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE021"));
		period(s, 1, 32);
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE172"));
		period(s, 0, 1);
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE059"));
		period(s, 1, 31);
		// Agent cases: only the second slot filled, then an empty second slot with the third
		// filled, then the same agent twice. None of these saves writes a row, and the final count
		// proves it.
		agents(s, "", "E1002", "");
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE058"));
		agents(s, "E1001", "", "E1003");
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE057"));
		agents(s, "E1001", "E1003", "E1001");
		assertTrue(refusedSave(s).startsWith("ID_MSG_UI_BASE056"));
		assertEquals("0", query("select count(*) from base_emp_agent"));
		idle(s);
	}

	@Test
	public void closeButtonOfToolbarClosesTheScreensTab() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS005");
		// The first tabbed pane found in the frame holds the screen's tab, and pressing Close must
		// leave it with no tabs.
		JTabbedPane tp = find(f, JTabbedPane.class, c -> true);
		click(button(screen(f, "BAS005-Agents").getMainPanel(), "Close"));
		waitFor(() -> tp.getTabCount() == 0);
	}
}
