/*
 * As the administrator, ticks two screens on BAS006 in Modify mode and saves them, then checks the
 * screen ids stored for EMP01. It then logs in again and expects exactly those two screens to be
 * open as tabs. act, edit, rowOf, tables and closeWindows come from SysGui.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;

import base.client.ui.BasePanel;

import com.klg.jclass.table.JCTable;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** Screens opened at login: the screens ticked and saved open by themselves at the next login. */
public class Basicdata_OpenUITest extends SysGui {

	@Test
	public void tickedScreensOpenAtNextLogin() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS006");
		BasePanel s = screen(f, "BAS006-Screens opened at login");
		JCTable t = tables(s).get(0);
		act(s, "Modify");
		// rowOf finds the row whose column 0 holds the screen's label, and editing column 1 with
		// null ticks it.
		edit(t, rowOf(t, 0, "SYS005-Enumeration tables"), 1, null);
		edit(t, rowOf(t, 0, "BAS004-Role query"), 1, null);
		act(s, "Save");
		assertEquals("TBAS004 TSYS005", query("select string_agg(tree_oid, ' ' order by tree_oid) from base_open_ui"
				+ " where employee_oid = 'EMP01'"));

		// Closing every window ends this session, so the next login starts fresh and opens the
		// saved screens on its own.
		closeWindows();
		JFrame g = loginAdmin();
		screen(g, "SYS005-Enumeration tables");
		screen(g, "BAS004-Role query");
		assertEquals(2, (int) edt(() -> findNow(g, JTabbedPane.class, c -> true).getTabCount()));
	}
}
