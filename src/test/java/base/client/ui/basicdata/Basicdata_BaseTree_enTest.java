/*
 * Tests the SYS004 program registry screen. Fields are found by object ID and filled on the event
 * thread, toolbar buttons are pressed, and results are read from base_tree_program_en. A new
 * program gets its number from the server under the chosen prefix. Modify, delete and the refusals
 * for a taken name or a program used in a menu are checked through their dialog texts.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;

import java.awt.Container;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * Program registry: a program is registered under a prefix (the server numbers it), changed and
 * removed; a program in a menu opens only its flags and is voided instead of deleted.
 */
public class Basicdata_BaseTree_enTest extends SysGui {

	private static PJTextField text(Container c, String id) throws Exception {
		// Finds the text field whose object ID matches, searching the container as it is at the
		// moment of the call.
		return here(() -> findNow(c, PJTextField.class, x -> id.equals(x.PGGet_ObjectID())));
	}

	/** Fills the form's fields: name, program class, then the five flags and the lock time. */
	private static void fill(Container c, String name, String program, String... flagsAndLock) throws Exception {
		// Values line up with these IDs by index, with the name and the program class first.
		String[] ids = { "jtf_leader_dep", "jtf_PROGRAM", "jtf_GROUP_COMPANY", "jtf_EVERYONE_UI", "jtf_SYSTEM_FUNC",
				"jtf_OFFICIAL_VERSION", "jtf_IS_VENDOR", "jtf_Lock_Time" };
		String[] values = new String[ids.length];
		values[0] = name;
		values[1] = program;
		// The varargs fill slots 2 to 7 in order. With fewer than six, the remaining slots stay
		// null, and with more, arraycopy throws. For example, "0","1","0","0","0","15" puts "1" in
		// jtf_EVERYONE_UI and "15" in jtf_Lock_Time.
		System.arraycopy(flagsAndLock, 0, values, 2, flagsAndLock.length);
		for (int i = 0; i < ids.length; i++) {
			PJTextField t = text(c, ids[i]);
			// Copied to a local variable so the lambda captures this index's value.
			String v = values[i];
			edt(() -> {
				t.setText(v);
				return null;
			});
		}
	}

	private BasePanel programs(JFrame f) throws Exception {
		openMenu(f, "SYS004");
		return screen(f, "SYS004-Programs");
	}

	@Test
	public void programIsRegisteredChangedAndRemoved() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = programs(f);
		Container c = s.getMainPanel();
		act(s, "New");
		PMIDComboBox prefix = field(c, PMIDComboBox.class, "pm_Pre_Program");
		edt(() -> {
			prefix.setSelectedItem("SYS");
			return null;
		});
		fill(c, "Demo screen", "demo.ui.Basicdata_Demo", "0", "1", "0", "0", "0", "15");
		act(s, "Save");
		String id = query("select program_id from base_tree_program_en where name = 'Demo screen'");
		// The server numbers the program as SYS followed by exactly three digits.
		assertTrue(id.matches("SYS\\d{3}"));
		assertEquals("demo.ui.Basicdata_Demo 1 15", query("select program || ' ' || is_everyone_ui || ' ' || lock_time"
				+ " from base_tree_program_en where program_id = '" + id + "'"));
		assertEquals(id, edt(() -> text(c, "jtf_PROGRAM_ID").getText()));
		// After Save the program class field is locked, and it becomes editable again only through
		// Query and Modify.
		assertFalse(edt(() -> text(c, "jtf_PROGRAM").isEditable()));

		act(s, "Query");
		act(s, "Modify");
		assertTrue(edt(() -> text(c, "jtf_PROGRAM").isEditable()));
		// The lock time is empty here, and the check below reads only the name, the program and
		// two flags.
		fill(c, "Demo screen 2", "demo.ui.Basicdata_Demo2", "0", "0", "1", "0", "0", "");
		act(s, "Save");
		assertEquals("Demo screen 2 demo.ui.Basicdata_Demo2 0 1", query("select name || ' ' || program || ' '"
				+ " || is_everyone_ui || ' ' || is_system_func from base_tree_program_en where program_id = '" + id + "'"));

		act(s, "Query");
		actLater(s, "Delete");
		// The confirmation includes the generated ID and the changed name.
		assertEquals("ID_MSG_UI_BASE352 : Delete program (" + id + ")Demo screen 2?", answerDialog());
		assertEquals("The program has been deleted.", answerDialog());
		idle();
		assertNull(query("select name from base_tree_program_en where program_id = '" + id + "'"));
	}

	@Test
	public void takenNameIsRefusedAndProgramInMenuOpensOnlyFlagsAndIsVoided() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = programs(f);
		Container c = s.getMainPanel();
		act(s, "New");
		PMIDComboBox prefix = field(c, PMIDComboBox.class, "pm_Pre_Program");
		edt(() -> {
			prefix.setSelectedItem("SYS");
			return null;
		});
		// Companies is already a program name, so Save is refused and the form stays in New mode
		// until Cancel.
		fill(c, "Companies", "demo.ui.Basicdata_Demo", "0", "0", "0", "0", "0", "");
		actLater(s, "Save");
		assertEquals("ID_MSG_UI_BASE340 : This name already exists.", answerDialog());
		idle();

		act(s, "Cancel");
		edt(() -> {
			// Query looks up the program by the ID typed in jtf_PROGRAM_ID. Here that is SYS001,
			// which sits in a company menu.
			text(c, "jtf_PROGRAM_ID").setText("SYS001");
			return null;
		});
		act(s, "Query");
		assertEquals("Companies", edt(() -> text(c, "jtf_leader_dep").getText()));
		// Modify on a program in use warns first, then leaves the name locked and the lock time
		// editable.
		actLater(s, "Modify");
		assertEquals("In the menu of Demo Company.ID_MSG_UI_BASE351 : This program is in use. Only the flags and the"
				+ " lock time can be changed.", answerDialog());
		idle();
		assertFalse(edt(() -> text(c, "jtf_leader_dep").isEditable()));
		assertTrue(edt(() -> text(c, "jtf_Lock_Time").isEditable()));

		act(s, "Cancel");
		edt(() -> {
			text(c, "jtf_PROGRAM_ID").setText("SYS001");
			return null;
		});
		act(s, "Query");
		actLater(s, "Delete");
		// The first dialog is answered without a check. The next offers to void the program
		// instead of deleting it, and the last reports the result, after which is_defeat is "1".
		answerDialog();
		assertEquals("ID_MSG_UI_BASE353 : This program is in use and cannot be deleted. Void it instead?", answerDialog());
		assertEquals("The program has been invalidated.", answerDialog());
		idle();
		assertEquals("1", query("select is_defeat from base_tree_program_en where program_id = 'SYS001'"));
	}
}
