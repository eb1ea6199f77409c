package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.util.component.PJComboBox;

import com.klg.jclass.table.JCTable;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Role rights: levels of a role get rights A/M/Q on screens and employees, and a user of the role
 * logs in with exactly those rights; the screen's own checks refuse a level without a ticked
 * screen and an employee on two levels of one role.
 */
public class Basicdata_Role_ACLTest extends SysGui {

	/** Opens the role rights screen on the role "Cashiers" (no levels yet) in Modify mode. */
	private BasePanel cashiers(JFrame f) throws Exception {
		openMenu(f, "BAS003");
		BasePanel s = screen(f, "BAS003-Role rights");
		PJComboBox role = field(s.getMainPanel(), PJComboBox.class, "jcb_RoleName");
		edt(() -> {
			role.setSelectedItem("Cashiers");
			return null;
		});
		act(s, "Query");
		act(s, "Modify");
		return s;
	}

	/** Adds a level with the "Add Level" button and returns its panel (the selected tab). */
	private Basicdata_Role_ACL_Panel addLevel(BasePanel s, int tabs) throws Exception {
		clickNow(button(s.getMainPanel(), "Add Level"));
		JTabbedPane tp = find(s.getMainPanel(), JTabbedPane.class, c -> true);
		return waitFor(() -> tp.getTabCount() == tabs ? (Basicdata_Role_ACL_Panel) tp.getSelectedComponent() : null);
	}

	/** The panel's UI "+" (index 0) or employee "+" (index 1) button. */
	private static JButton plus(Basicdata_Role_ACL_Panel p, int index) throws Exception {
		return edt(() -> {
			List<JButton> b = all(p, JButton.class);
			b.removeIf(x -> !"+".equals(x.getText()));
			return b.get(index);
		});
	}

	/** Ticks a screen on the level's UI table and gives it a right. */
	private static void grant(Basicdata_Role_ACL_Panel p, String ui, String amq) throws Exception {
		JCTable t = edt(() -> all(p, JCTable.class).get(0));
		int row = rowOf(t, 0, ui);
		edit(t, row, 1, null);
		edit(t, row, 2, amq);
	}

	/** Adds an employee to the level through the employee picker (search, tick, OK). */
	private void addEmployee(Basicdata_Role_ACL_Panel p, String id) throws Exception {
		click(plus(p, 1));
		JDialog d = dialog("Select Employees");
		edt(() -> {
			all(d, JTextField.class).get(2).setText(id);
			return null;
		});
		click(button(d, "Search"));
		waitFor(() -> all(d, JCTable.class).size() > 1 && rowOf(all(d, JCTable.class).get(1), 1, id) >= 0);
		JCTable t = edt(() -> all(d, JCTable.class).get(1));
		edit(t, rowOf(t, 1, id), 0, null);
		click(button(d, "OK"));
		waitFor(() -> !d.isShowing());
	}

	@Test
	public void levelRightsAndEmployeesSavedAreTheRightsTheEmployeeLogsInWith() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = cashiers(f);
		Basicdata_Role_ACL_Panel level0 = addLevel(s, 1);
		clickNow(plus(level0, 0));
		grant(level0, "SYS004Programs", "A");
		grant(level0, "BAS004Role query", "M");
		grant(level0, "SYS005Enumeration tables", "Q");
		addEmployee(level0, "CASHIER");
		act(s, "Save");
		assertEquals("TBAS004:M TSYS004:A TSYS005:Q", query("select string_agg(a.tree_oid || ':' || a.amq, ' '"
				+ " order by a.tree_oid) from base_role_acl a join base_role_level l using (role_level_oid)"
				+ " where l.role_oid = 'ROLE_CASH' and l.role_level = 0"));

		closeWindows();
		JFrame g = loginAs("CASHIER", "cashier");
		List<String> menu = menuIds(g);
		assertTrue(menu.containsAll(java.util.Arrays.asList("SYS004", "SYS005", "BAS004")));
		assertFalse(menu.contains("SYS001"));
		openMenu(g, "SYS004");
		assertEquals("A", screen(g, "SYS004-Programs").uiVO.getLogin_prem());
		openMenu(g, "BAS004");
		assertEquals("M", screen(g, "BAS004-Role query").uiVO.getLogin_prem());
		openMenu(g, "SYS005");
		assertEquals("Q", screen(g, "SYS005-Enumeration tables").uiVO.getLogin_prem());
	}

	@Test
	public void levelWithoutTickedScreenAndEmployeeOnTwoLevelsAreRefused() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = cashiers(f);
		Basicdata_Role_ACL_Panel level0 = addLevel(s, 1);
		clickNow(plus(level0, 0));
		actLater(s, "Save");
		assertEquals("Level 0: no screen is ticked. Tick a screen or remove the level.", answerDialog());
		idle();

		grant(level0, "SYS005Enumeration tables", "M");
		addEmployee(level0, "CASHIER");
		Basicdata_Role_ACL_Panel level1 = addLevel(s, 2);
		clickNow(plus(level1, 0));
		JCTable t = edt(() -> all(level1, JCTable.class).get(0));
		assertEquals("M", cell(t, rowOf(t, 0, "SYS005Enumeration tables"), 2));
		edit(t, rowOf(t, 0, "SYS005Enumeration tables"), 1, null);
		addEmployee(level1, "CASHIER");
		actLater(s, "Save");
		assertEquals("Level 0, row 1 and level 1, row 1: employee CASHIER appears more than once.", answerDialog());
		idle();
		assertEquals("0", query("select string_agg(role_level::text, ',') from base_role_level where role_oid = 'ROLE_CASH'"));
	}
}
