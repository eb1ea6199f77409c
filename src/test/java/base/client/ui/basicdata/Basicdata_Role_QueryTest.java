/*
 * Logs in as admin, opens BAS004 and checks the rows the role query returns in three cases: for
 * one screen alone, for that screen narrowed to the ADMIN employee, and for ADMIN over all
 * screens. The search helper sets the screen combo, presses Query and reads the cells of the one
 * visible table. The same combo is passed to each call, and the employee picked before the second
 * search is never cleared, so it also filters the third.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PJComboBox;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.Test;

/** Role query: who holds which right through which role level, by screen, by employee, by both. */
public class Basicdata_Role_QueryTest extends SysGui {

	/** Selects the screen ("" = none), presses Query and returns the rows of the table shown. */
	private static Vector search(BasePanel s, PJComboBox ui, String screen) throws Exception {
		edt(() -> {
			ui.setSelectedItem(screen);
			return null;
		});
		act(s, "Query");
		List<JCTable> shown = edt(() -> {
			List<JCTable> t = tables(s);
			// Several tables can sit under the screen. Only the visible one holds the result, and
			// the assert below requires exactly one.
			t.removeIf(x -> !x.isVisible());
			return t;
		});
		assertEquals(1, shown.size());
		return ((JCEditableVectorDataSource) shown.get(0).getDataSource()).getCells();
	}

	@Test
	public void rightsAreListedByScreenByEmployeeAndByBoth() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS004");
		BasePanel s = screen(f, "BAS004-Role query");
		PJComboBox ui = field(s.getMainPanel(), PJComboBox.class, "C3");
		assertEquals(Arrays.asList(Arrays.asList("Administrators", "0", "ADMIN-Administrator", "A")),
				search(s, ui, "SYS005Enumeration tables"));

		pickEmployee(field(s.getMainPanel(), PCName_IDpanel.class, "jcn_EmpName"), "ADMIN", "", "");
		// With an employee chosen, the row has three cells, one fewer than the row for the screen
		// alone.
		assertEquals(Arrays.asList(Arrays.asList("Administrators", "0", "A")), search(s, ui, "SYS005Enumeration tables"));

		// An empty screen name means no screen filter, so this lists every right of the chosen
		// employee.
		Vector byEmployee = search(s, ui, "");
		assertTrue(byEmployee.contains(Arrays.asList("Administrators", "0", "Enumeration tables", "A")));
		// The row count must equal the number of ACL rows for role level RL01, which ties the
		// employee listing to that level in the database.
		assertEquals(query("select count(*) from base_role_acl where role_level_oid = 'RL01'"),
				String.valueOf(byEmployee.size()));
	}
}
