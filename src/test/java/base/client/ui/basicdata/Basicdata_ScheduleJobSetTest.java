/*
 * Drives the SYS007 scheduled-jobs screen as admin. Each test inserts an already expired row lock,
 * opens the screen in modify mode, adds a job in row 0 that calls a lock-purging function, saves
 * it, and then checks both the grid and the job and log tables. The screen and its grid are kept
 * in fields that openInModifyMode sets and every other helper reads, so it must run first. The
 * tests cover run now, a one-second timer later changed to daily, the role rows of the notify
 * dialog, and a save refused for a missing field. stopAutoRefresh unticks any ticked check box
 * after each test, so the auto-refresh started by waitForResultInGrid does not carry over.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;

import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.sql.Connection;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

/**
 * Scheduled jobs (SYS007): jobs saved on the screen run on their timers and on "run now" in the
 * server stand-in, which records their runs; the screen polls their status.
 */
public class Basicdata_ScheduleJobSetTest extends AdminGui {
	/**
	 * Column indexes into the job grid's data source, used with edit, cell and clickCell. A change
	 * in the screen's column order must be matched here.
	 */
	private static final int MEMO = 1, PROGRAM = 2, FUNCTION = 4, IP = 5, BEGIN = 6, LAST = 7, RESULT = 9,
			RUN_NOW = 10, STATUS = 11, TIMER = 12, HOUR = 15, MINUTE = 16, SECONDS = 17, NOTIFY = 18, OID = 19;

	private BasePanel screen;
	private PExportTable table;

	/** The screen, queried and in modify mode, with an expired row lock for the job to purge. */
	private void openInModifyMode() throws Exception {
		// The lock expired an hour ago, so a successful purge run leaves base_lock empty, as the
		// tests assert.
		try (Connection c = db(); Statement st = c.createStatement()) {
			st.execute("insert into base_lock (table_name, column_name, column_value, lock_key, lock_time, expire_time)"
					+ " values ('BASE_EMP_AGENT', 'EMPLOYEE_OID', 'EMP01', 'K1', now() - interval '2 hours', now() - interval '1 hour')");
		}
		JFrame f = loginAdmin();
		openMenu(f, "SYS007");
		screen = screen(f, "SYS007-Scheduled jobs");
		table = field(screen.getMainPanel(), PExportTable.class, "table");
		press(screen, "Query");
		modify();
	}

	private void modify() throws Exception {
		press(screen, "Modify");
		AbstractButton save = button(screen.getMainPanel(), "Save");
		// Pressing Modify alone does not mean edit mode is up. The Save button showing is the sign
		// that it is.
		waitFor(() -> save.isShowing());
	}

	/** A daily job at 2:30 saved. */
	private void saveDailyPurgeJob() throws Exception {
		addPurgeJob("Daily");
		edit(table, 0, HOUR, "2");
		edit(table, 0, MINUTE, "30");
		save();
	}

	/** Adds a job that purges expired row locks (a PL/SQL entry) on this host, in row 0. */
	private void addPurgeJob(String timer) throws Exception {
		AbstractButton add = button(screen.getMainPanel(), "Add Task");
		edt(() -> {
			add.doClick();
			return null;
		});
		// The cells below assume that the task just added sits in row 0.
		edit(table, 0, MEMO, "Purge locks");
		edit(table, 0, PROGRAM, "base.server.ScheduleRunner");
		edit(table, 0, FUNCTION, "BASE_SCHEDULE_WORK.purge_expired_locks");
		edit(table, 0, IP, "127.0.0.1");
		edit(table, 0, STATUS, "Normal");
		edit(table, 0, TIMER, timer);
	}

	private Object cell(int row, int col) throws Exception {
		return edt(() -> ((JCEditableVectorDataSource) table.getDataSource()).getTableDataItem(row, col));
	}

	/** Saves, and waits for the screen back in query mode with the saved job in the grid. */
	private void save() throws Exception {
		AbstractButton button = button(screen.getMainPanel(), "Save");
		press(screen, "Save");
		// Save hides once the screen leaves edit mode. The oid query then waits for the row to
		// exist, and the last wait lets the grid reload with that job in row 0, so callers can
		// read cells right away.
		waitFor(() -> !button.isShowing());
		String oid = waitFor(() -> query("select schedule_job_oid from base_schedule_job"));
		waitFor(() -> oid.equals(((JCEditableVectorDataSource) table.getDataSource()).getTableDataItem(0, OID)));
	}

	/** Ticks "Auto-refresh status" and waits for the grid to show the job's result. */
	private void waitForResultInGrid(String result) throws Exception {
		JCheckBox auto = find(screen.getMainPanel(), JCheckBox.class, c -> "Auto-refresh status".equals(c.getText()));
		// Waiting for the box to be enabled keeps the click from landing on a box that is still
		// disabled.
		waitFor(() -> auto.isEnabled());
		click(auto);
		waitFor(() -> result.equals(((JCEditableVectorDataSource) table.getDataSource()).getTableDataItem(0, RESULT)));
	}

	@Test
	public void runNowRunsTheDailyJobsFunctionAtOnceAndTheGridShowsItsRun() throws Exception {
		openInModifyMode();
		saveDailyPurgeJob();
		// Cycle type 02 is what the Daily timer saves as, with hour 2 and minute 30 from the row,
		// and status 0 from Normal.
		assertEquals("02|2|30|0", query("select cycle_type_id || '|' || hour_of_day || '|' || minute_of_hour || '|' || status"
				+ " from base_schedule_job"));
		assertEquals("立即執行", cell(0, RUN_NOW));

		// Clicking the run-now cell starts the job at once. The log row with trigger type NOW and
		// the empty base_lock below show it ran through that path and removed the one lock
		// inserted earlier.
		clickCell(table, 0, RUN_NOW, 2);
		waitForResultInGrid("Succeeded");
		assertFalse("".equals(cell(0, BEGIN)));
		assertFalse("".equals(cell(0, LAST)));
		assertEquals("1 expired lock(s) removed|NOW", query("select execute_message || '|' || trigger_type from base_schedule_job_log"));
		assertEquals("0", query("select count(*) from base_lock"));
	}

	@Test
	public void jobEveryNSecondsRunsByItselfAfterSaveUntilSavedWithAnotherTimer() throws Exception {
		openInModifyMode();
		addPurgeJob("Every N seconds");
		edit(table, 0, SECONDS, "1");
		save();
		waitForResultInGrid("Succeeded");
		String timed = "select count(*) from base_schedule_job_log where trigger_type = 'TIMER'";
		// At least two timer runs with status 02 show that the one-second timer repeats on its
		// own, not just once.
		waitFor(() -> Integer.parseInt(query(timed + " and execute_status_id = '02'")) >= 2);
		assertEquals("0", query("select count(*) from base_lock"));

		modify();
		edit(table, 0, TIMER, "Daily");
		// Switching the timer to Daily clears the seconds cell.
		assertEquals("", cell(0, SECONDS));
		edit(table, 0, HOUR, "3");
		edit(table, 0, MINUTE, "0");
		save();
		assertEquals("02", query("select cycle_type_id from base_schedule_job"));
		String runs = query(timed);
		// Under the old one-second timer, 2.5 seconds would add two or more runs, so an unchanged
		// count shows that the daily timer replaced it.
		Thread.sleep(2500);
		assertEquals(runs, query(timed));
	}

	@Test
	public void notifySetUpSavesRoleLevelsAndReportsAFailedSave() throws Exception {
		openInModifyMode();
		saveDailyPurgeJob();
		modify();
		clickCell(table, 0, NOTIFY, 1);
		JDialog d = waitFor(() -> showing(JDialog.class, w -> w.getTitle() != null && w.getTitle().startsWith("設置通知對象")));
		PExportTable roles = field(d, PExportTable.class, "table_r");
		PJButton add = find(roles.getParent(), PJButton.class, b -> "+".equals(b.getText()));

		pressNow(add);
		edit(roles, 0, 0, "Clerks");
		edit(roles, 0, 1, "1");
		// Another role drops the level chosen for the first one.
		edit(roles, 0, 0, "Administrators");
		// The row now has a role but no level. The save is refused with the row number, and
		// nothing reaches base_schedule_job_notify.
		click(button(d, "保存"));
		assertEquals("請在角色表的第1行選擇角色及等級!", answerDialog());
		assertEquals("0", query("select count(*) from base_schedule_job_notify"));
		edit(roles, 0, 0, "Clerks");
		edit(roles, 0, 1, "1");
		click(button(d, "保存"));
		assertEquals("保存成功!", answerDialog());
		// A role-level row is stored with notify type 03 and the level's oid, RLCLERK1 for Clerks
		// level 1.
		assertEquals("03 RLCLERK1", query("select notify_oid_type_id || ' ' || notify_oid from base_schedule_job_notify"));
		waitFor(() -> "Clerks".equals(((JCEditableVectorDataSource) roles.getDataSource()).getTableDataItem(0, 0)));

		// The job was deleted meanwhile (another session): the next save fails and says so.
		try (Connection c = db(); Statement st = c.createStatement()) {
			// Deleting the job under the open dialog makes the next notify save fail, which the
			// error dialog reports.
			st.execute("delete from base_schedule_job");
		}
		pressNow(add);
		edit(roles, 1, 0, "Administrators");
		edit(roles, 1, 1, "0");
		click(button(d, "保存"));
		assertEquals("保存出錯!", answerDialog());
	}

	@Test
	public void timerWithoutItsFieldsIsNotSaved() throws Exception {
		openInModifyMode();
		addPurgeJob("Every N seconds");
		AbstractButton save = button(screen.getMainPanel(), "Save");
		press(screen, "Save");
		// The message ends with the row number and the missing field. Save still showing proves
		// the screen stayed in edit mode with nothing written.
		waitFor(() -> findNow(screen.getMainPanel(), JLabel.class, l -> l.getText() != null
				&& l.getText().endsWith("1: enter the number of seconds for Every N seconds.")));
		assertTrue(edt(() -> save.isShowing()));
		assertEquals("0", query("select count(*) from base_schedule_job"));
	}

	@After
	public void stopAutoRefresh() throws Exception {
		// screen is null when a test failed before the screen opened, and then there is nothing to
		// untick.
		if (screen != null) {
			edt(() -> {
				// Any ticked box is unticked. When none is ticked, the screen is left as it is.
				JCheckBox auto = findNow(screen.getMainPanel(), JCheckBox.class, c -> c.isSelected());
				if (auto != null) {
					auto.doClick();
				}
				return null;
			});
		}
	}
}
