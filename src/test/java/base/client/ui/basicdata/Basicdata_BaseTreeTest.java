/*
 * Exercises the SYS003 menu tree screen through the SysGui helpers; its rows sit in a JCTable
 * addressed by the column constants. Tests edit cells, press toolbar buttons and answer the
 * dialogs those buttons raise, then check the table, the message line and the base_tree rows. One
 * test renames a server function so that Save fails and the failure path can be checked. Another
 * logs in again so the menu is rebuilt from saved data.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;

import com.klg.jclass.table.JCTable;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * Menu tree: a registered program is placed under a folder with a SEQ and shows in the menu at the
 * next login, and is deleted again; an entry's SOP file is uploaded, downloaded back and served by
 * the screen's "Training Material" button; the SEQ rules and the refusal of an entry in use.
 */
public class Basicdata_BaseTreeTest extends SysGui {
	/**
	 * Column indexes of the menu tree table: the check box, program ID, SOP file name, parent
	 * folder and SEQ.
	 */
	private static final int CHOOSE = 0, PROGRAM_ID = 1, SOP = 12, PARENT = 14, SEQ = 15;

	private BasePanel menuTree(JFrame f) throws Exception {
		openMenu(f, "SYS003");
		return screen(f, "SYS003-Menu tree");
	}

	/** The screen's message line ends with this text. */
	private static void message(BasePanel s, String text) throws Exception {
		// Matching on the end of the label text lets the check ignore whatever comes before the
		// message.
		waitFor(() -> findNow(s.getMainPanel(), JLabel.class, l -> l.getText() != null && l.getText().endsWith(text)) != null);
	}

	/** Double-clicks a row's SOP cell and presses a button of the SOP dialog. */
	private static void sop(JCTable t, int row, String button) throws Exception {
		// Two clicks on the SOP cell open the SOP dialog, and then the named upload or download
		// button is pressed.
		clickCell(t, row, SOP, 2);
		JDialog d = dialog("SOP文件操作!");
		click(button(d, button));
	}

	@Test
	public void checkingTheBlankRowOfTheEmptyTableThrowsNothing() throws Exception {
		List<Throwable> thrown = new CopyOnWriteArrayList<Throwable>();
		// The default handler is swapped for one that collects exceptions thrown on any thread
		// during the click, including the event thread. It is restored in finally so later tests
		// keep the previous handler.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((th, e) -> thrown.add(e));
		try {
			JFrame f = loginAdmin();
			JCTable t = tables(menuTree(f)).get(0);
			clickCell(t, 0, CHOOSE, 1);
			// An empty event-thread task. By the time it returns, events queued by the click have
			// run, so any exception they threw is already in the list.
			edt(() -> null);
			assertEquals("[]", thrown.toString());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void programPlacedUnderFolderShowsInNextLoginsMenuAndIsDeleted() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = menuTree(f);
		JCTable t = tables(s).get(0);
		act(s, "New");
		int row = rowOf(t, PROGRAM_ID, "SYS090");
		edit(t, row, PARENT, "System");
		// The expected SEQ comes from the server's numbering for folder TSYS, with its first
		// character dropped by substr. It must equal what the screen put in the SEQ cell.
		String seq = query("select substr(base_basicdata_base_tree.getnewmaxseq('TSYS'), 2)");
		assertEquals(seq, cell(t, row, SEQ));
		try (Connection c = db(); Statement st = c.createStatement()) {
			// Renaming the save function makes Save fail. The error dialog names the function, the
			// failure message shows and the edited parent stays in the row. The function is
			// renamed back before the real save.
			st.execute("alter function base_basicdata_base_tree.save_trees rename to save_trees_off");
			actLater(s, "Save");
			assertTrue(answerDialog().contains("save_trees"));
			idle();
			message(s, "保存失敗!");
			assertEquals("System", cell(t, rowOf(t, PROGRAM_ID, "SYS090"), PARENT));
			st.execute("alter function base_basicdata_base_tree.save_trees_off rename to save_trees");
		}
		act(s, "Save");
		message(s, "保存成功!");
		assertEquals("TSYS " + seq, query("select parent || ' ' || seq from base_tree where tree_program_oid = 'SYS090'"));

		// A fresh login rebuilds the menu from the saved tree, which now includes SYS090.
		closeWindows();
		JFrame g = loginAdmin();
		assertTrue(menuIds(g).contains("SYS090"));
		BasePanel s2 = menuTree(g);
		JCTable t2 = tables(s2).get(0);
		act(s2, "Query");
		// Clicking the check box sets the cell to TRUE. The test waits for that before Delete, so
		// the row is marked when Delete runs.
		clickCell(t2, rowOf(t2, PROGRAM_ID, "SYS090"), CHOOSE, 1);
		waitFor(() -> Boolean.TRUE.equals(cell(t2, rowOf(t2, PROGRAM_ID, "SYS090"), CHOOSE)));
		// Delete raises two dialogs in turn, a confirmation and a result. It is therefore started
		// with actLater, and each dialog is answered in order.
		actLater(s2, "Delete");
		assertEquals("請確認是否刪除：Enumeration table viewer?", answerDialog());
		assertEquals("The menu entry has been deleted.", answerDialog());
		idle();
		assertEquals(-1, rowOf(t2, PROGRAM_ID, "SYS090"));
		assertNull(query("select tree_oid from base_tree where tree_program_oid = 'SYS090'"));
	}

	@Test
	public void sopFileIsUploadedDownloadedBackAndServedAsTrainingMaterial() throws Exception {
		byte[] content = "How to read the enumeration tables".getBytes("UTF-8");
		File sopFile = File.createTempFile("sop", ".txt");
		Files.write(sopFile.toPath(), content);
		// The download and training targets sit next to the temporary SOP file. All three are
		// deleted in finally, and deleting a file that was never written just returns false.
		File back = new File(sopFile.getPath() + ".back"), training = new File(sopFile.getPath() + ".training");
		try {
			JFrame f = loginAdmin();
			BasePanel s = menuTree(f);
			JCTable t = tables(s).get(0);
			act(s, "Query");
			act(s, "Modify");
			int row = rowOf(t, PROGRAM_ID, "SYS005");
			// Upload puts the chosen file's name into the SOP cell. Save then links row TSYS005 to
			// a file location with that name.
			sop(t, row, "上傳");
			chooseFile(sopFile);
			waitFor(() -> sopFile.getName().equals(cell(t, row, SOP)));
			act(s, "Save");
			assertEquals(sopFile.getName(), query("select f.file_full_name from base_tree t"
					+ " join base_file_location f using (file_location_oid) where t.tree_oid = 'TSYS005'"));

			act(s, "Modify");
			sop(t, rowOf(t, PROGRAM_ID, "SYS005"), "下載");
			chooseFile(back);
			waitFor(back::exists);
			assertArrayEquals(content, Files.readAllBytes(back.toPath()));

			// After a new login, the SYS005 screen's Training Material button must write the same
			// bytes that were uploaded.
			closeWindows();
			f = loginAdmin();
			openMenu(f, "SYS005");
			BasePanel en = screen(f, "SYS005-Enumeration tables");
			actLater(en, "Training Material");
			chooseFile(training);
			idle();
			assertArrayEquals(content, Files.readAllBytes(training.toPath()));
		} finally {
			sopFile.delete();
			back.delete();
			training.delete();
		}
	}

	@Test
	public void seqMustFollowFolderAndBeUniqueAndEntryInUseIsNotDeleted() throws Exception {
		JFrame f = loginAdmin();
		BasePanel s = menuTree(f);
		JCTable t = tables(s).get(0);
		act(s, "Query");
		act(s, "Modify");
		int row = rowOf(t, PROGRAM_ID, "SYS005");
		// 2.99 does not start with the parent folder's SEQ, and 1.01 repeats an existing SEQ. Each
		// is refused with a message and the cell is emptied.
		edit(t, row, SEQ, "2.99");
		message(s, "行 子TREE 的SEQ只能以父目錄的SEQ為前綴!");
		assertEquals("", cell(t, row, SEQ));
		edit(t, row, SEQ, "1.01");
		message(s, "行SEQ相同!");
		assertEquals("", cell(t, row, SEQ));
		act(s, "Cancel");

		act(s, "Query");
		// The SYS folder is referenced, so Delete is refused after the confirmation, and both the
		// row and its base_tree record stay.
		clickCell(t, rowOf(t, PROGRAM_ID, "SYS"), CHOOSE, 1);
		waitFor(() -> Boolean.TRUE.equals(cell(t, rowOf(t, PROGRAM_ID, "SYS"), CHOOSE)));
		actLater(s, "Delete");
		assertEquals("請確認是否刪除：System?", answerDialog());
		assertEquals("該TREE_OID已被引用，不得刪除！", answerDialog());
		idle();
		assertFalse(rowOf(t, PROGRAM_ID, "SYS") < 0);
		assertEquals("TSYS", query("select tree_oid from base_tree where tree_oid = 'TSYS'"));
	}
}
