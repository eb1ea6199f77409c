/*
 * Tests the right-click menu jobs of PExportTable, the JCTable on the SYS005 screen: export to
 * Excel, filter, filter by condition, find, sort, hiding and freezing columns, totals, hiding
 * duplicate rows, a new window and copy. The table is loaded in one of two ways. programs() picks
 * the BASE_TREE_PROGRAM_EN item in the screen's combo and waits for its rows; open() instead
 * replaces the data source's cells and labels with fixed rows. Every job goes through menu(),
 * which right-clicks a cell with synthetic mouse events and clicks the named popup item; the job's
 * dialog is then found by title among the open windows. Results are read from the data source's
 * cell vectors, from row pixel heights for hidden rows, or from the written .xls through POI.
 */
package base.client.util.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.client.ui.Gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.junit.Test;

/**
 * The right-click jobs of PExportTable on the table of the enumeration-table screen (SYS005,
 * opened from the menu). The job tests show the menu programs (BASE_TREE_PROGRAM_EN) as the screen
 * loads them from the server stand-in; the tests of the rules load rows of their own into the
 * screen's table the way the screen's Query_TableInfo and SetTable_Update do.
 */
public class PExportTableTest extends Gui {
	/**
	 * Qty mixes integers, a negative, a lone "-", an empty string and two 10s; Group alternates B
	 * and A, so filtering out one group leaves four rows.
	 */
	private static final String[] COLUMNS = { "No", "Name", "Qty", "Group" };
	/**
	 * Rows in data order: 001 Bolt 9 B, 002 Nut 10 A, 003 Washer 600 B, 004 Screw - A, 005 Pin -5
	 * B, 006 Rivet "" A, 007 Clip 10 B, 008 Cap 50 A.
	 */
	private static final String[][] PARTS = { { "001", "Bolt", "9", "B" }, { "002", "Nut", "10", "A" },
			{ "003", "Washer", "600", "B" }, { "004", "Screw", "-", "A" }, { "005", "Pin", "-5", "B" },
			{ "006", "Rivet", "", "A" }, { "007", "Clip", "10", "B" }, { "008", "Cap", "50", "A" } };

	/** The screen's table once the user has chosen the menu programs in its combo. */
	private PExportTable programs() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SYS005");
		JPanel s = screen(f, "SYS005-Enumeration tables").getMainPanel();
		// The screen's only combo chooses which enumeration table to show.
		JComboBox box = find(s, JComboBox.class, c -> true);
		Object item = waitFor(() -> {
			for (int i = 0; i < box.getItemCount(); i++) {
				// The combo's items arrive asynchronously, so the wait lasts until an item
				// starting with the table name is present.
				if (box.getItemAt(i).toString().startsWith("BASE_TREE_PROGRAM_EN")) {
					return box.getItemAt(i);
				}
			}
			return null;
		});
		edt(() -> {
			box.setSelectedItem(item);
			return null;
		});
		PExportTable t = find(s, PExportTable.class, c -> true);
		// More than 20 rows means the program list has loaded, not an earlier or empty result.
		waitFor(() -> t.isShowing() && ((JCEditableVectorDataSource) t.getDataSource()).getCells().size() > 20);
		return t;
	}

	/** The column whose label starts with this database column name. */
	private static int col(JCTable t, String name) throws Exception {
		return edt(() -> {
			Vector labels = ((JCEditableVectorDataSource) t.getDataSource()).getColumnLabels();
			for (int i = 0; i < labels.size(); i++) {
				// Labels read "NAME(caption)" or just "NAME". Matching on "NAME(" keeps NAME from
				// also matching a label such as "NAME_EN(...)".
				if (labels.get(i).toString().startsWith(name + "(") || labels.get(i).toString().equals(name)) {
					return i;
				}
			}
			throw new AssertionError("no column " + name);
		});
	}

	/** The screen's table holding these rows, as the screen shows a chosen enumeration table. */
	private PExportTable open(Object[] labels, Object[][] rows) throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SYS005");
		PExportTable t = find(screen(f, "SYS005-Enumeration tables").getMainPanel(), PExportTable.class, c -> true);
		edt(() -> {
			JCEditableVectorDataSource ds = (JCEditableVectorDataSource) t.getDataSource();
			// The data source's own cell vector is cleared and refilled in place, and the labels
			// and counts are then set to match.
			Vector data = ds.getCells();
			data.clear();
			for (Object[] r : rows) {
				data.add(new Vector<Object>(Arrays.asList(r)));
			}
			Vector<Object> rowLabels = new Vector<Object>();
			for (int i = 0; i < data.size(); i++) {
				// Row labels number the rows from 1.
				rowLabels.add(i + 1);
			}
			ds.setColumnLabels(new Vector<Object>(Arrays.asList(labels)));
			ds.setNumColumns(labels.length);
			ds.setRowLabels(rowLabels);
			// The row count is never set below 1, even for an empty set of rows.
			ds.setNumRows(data.size() > 1 ? data.size() : 1);
			t.updateUI();
			t.setVisible(true);
			return null;
		});
		waitFor(t::isShowing);
		return t;
	}

	/** Column col of the data rows, hidden ones included, in data order. */
	private static List<Object> column(JCTable t, int col) throws Exception {
		return edt(() -> columnNow(t, col));
	}

	private static List<Object> columnNow(JCTable t, int col) {
		List<Object> out = new ArrayList<Object>();
		// The raw cell vectors include hidden rows and follow data order, which a sort rearranges.
		for (Object r : ((JCEditableVectorDataSource) t.getDataSource()).getCells()) {
			out.add(((Vector) r).get(col));
		}
		return out;
	}

	/** Column col of the rows the table shows (on the event thread). */
	private static List<Object> shown(JCTable t, int col) {
		List<Object> out = new ArrayList<Object>();
		Vector cells = ((JCEditableVectorDataSource) t.getDataSource()).getCells();
		for (int i = 0; i < cells.size(); i++) {
			// A hidden row has zero pixel height, so only rows with height are counted as shown.
			if (t.getRowPixelHeight(i) > 0) {
				out.add(((Vector) cells.get(i)).get(col));
			}
		}
		return out;
	}

	/** Labels of the data columns fixed beside the row labels (on the event thread). */
	private static List<Object> frozen(JCTable t) {
		List<Object> out = new ArrayList<Object>();
		JScrollPane sp = findNow(t, JScrollPane.class, c -> true);
		// Frozen columns are drawn by a JTable set as the scroll pane's row-header view. Its model
		// column 0 is the row label, so data column = model column - 1, and negative values are
		// skipped.
		if (sp.getRowHeader() != null && sp.getRowHeader().getView() instanceof JTable) {
			JTable fixed = (JTable) sp.getRowHeader().getView();
			for (int k = 0; k < fixed.getColumnCount(); k++) {
				int col = fixed.convertColumnIndexToModel(k) - 1;
				if (col >= 0) {
					out.add(((JCEditableVectorDataSource) t.getDataSource()).getTableColumnLabel(col));
				}
			}
		}
		return out;
	}

	/** A mouse click on a data cell (row -1: on its column label), relayed as the user's would be. */
	private static void clickCell(JCTable t, int row, int col, int button) throws Exception {
		Object[] at = waitFor(() -> {
			for (JTable jt : all(t, JTable.class)) {
				for (int k = 0; jt.isShowing() && k < jt.getColumnCount(); k++) {
					if (jt.convertColumnIndexToModel(k) != col + 1) {
						continue;
					}
					// Row -1 aims at the centre of the column's header rather than at a cell.
					if (row == -1) {
						Rectangle r = jt.getTableHeader().getHeaderRect(k);
						return new Object[] { jt.getTableHeader(), new Point(r.x + r.width / 2, r.y + r.height / 2) };
					}
					// The inner JTable lists only visible rows, so the data row is turned into a
					// view row by counting the visible rows above it. Data row 3 with row 1
					// hidden, for example, is view row 2.
					int v = 0;
					for (int i = 0; i < row; i++) {
						v += t.isRowHidden(i) ? 0 : 1;
					}
					Rectangle r = jt.getCellRect(v, k, true);
					jt.scrollRectToVisible(r); // as the user scrolls to a cell before clicking it
					return new Object[] { jt, new Point(r.x + r.width / 2, r.y + r.height / 2) };
				}
			}
			return null;
		});
		Component c = (Component) at[0];
		Point p = (Point) at[1];
		// Only the press carries the button's down mask; the release and the click carry no mask,
		// as a real mouse sends them.
		int down = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		long now = System.currentTimeMillis();
		// The three events are posted together for later, so a popup or modal dialog they open
		// cannot block the test thread.
		SwingUtilities.invokeLater(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, down, p.x, p.y, 1, false, button));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now, 0, p.x, p.y, 1, false, button));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, now, 0, p.x, p.y, 1, false, button));
		});
	}

	/** Right-clicks a cell, which makes it current, and picks an item of the popup menu. */
	private static void menu(PExportTable t, int row, int col, String item) throws Exception {
		clickCell(t, row, col, MouseEvent.BUTTON3);
		click(waitFor(() -> {
			// Every window is searched, since the popup menu may sit in a window of its own; the
			// item must be showing and its text must match exactly.
			for (Window w : Window.getWindows()) {
				for (JMenuItem m : all(w, JMenuItem.class)) {
					if (m.isShowing() && item.equals(m.getText())) {
						return m;
					}
				}
			}
			return null;
		}));
	}

	private static JDialog dialog(String title) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// Titles are matched exactly; the Find dialog is looked up by an empty title.
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	/** The check-box list table of a dialog. */
	private static JCTable list(JDialog d) throws Exception {
		return find(d.getContentPane(), JCTable.class, c -> true);
	}

	/** Clicks the check box of the list row whose first cell is value. */
	private static void tick(JCTable list, String value) throws Exception {
		// The row is the first index of value in column 0, and the check box is in column 1.
		clickCell(list, column(list, 0).indexOf(value), 1, MouseEvent.BUTTON1);
	}

	private static void close(JDialog d) throws Exception {
		edt(() -> {
			d.dispose();
			return null;
		});
	}

	/** Types a text into a field and presses Enter, later, as a modal message may follow. */
	private static void enter(JTextField field, String text) {
		// setText and postActionEvent run together in one later task; postActionEvent fires the
		// field's action listeners as Enter would.
		SwingUtilities.invokeLater(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	/** Answers the save dialog of the Excel export with a folder and file name. */
	private static void save(String dir, String name) throws Exception {
		FileDialog fd = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The showing AWT FileDialog is taken, whatever its title.
				if (w instanceof FileDialog && w.isShowing()) {
					return (FileDialog) w;
				}
			}
			return null;
		});
		edt(() -> {
			fd.setDirectory(dir);
			fd.setFile(name);
			// Hiding the dialog ends its modal show, and the directory and file set just before
			// become its answer.
			fd.setVisible(false);
			return null;
		});
	}

	private static HSSFWorkbook read(File f) throws Exception {
		try (FileInputStream in = new FileInputStream(f)) {
			// POI reads the whole workbook into memory, so the stream can close when the method
			// returns.
			return new HSSFWorkbook(in);
		}
	}

	private static String text(HSSFRow row, int col) {
		HSSFCell c = row.getCell(col);
		// Numeric cells come back as Double text, so 9 reads as "9.0"; every other cell is read
		// with getStringCellValue.
		return c.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf(c.getNumericCellValue()) : c.getStringCellValue();
	}

	private static List<String> texts(HSSFRow row) {
		List<String> out = new ArrayList<String>();
		// getLastCellNum is one past the last cell index, so the loop covers every cell of the
		// row.
		for (int i = 0; i < row.getLastCellNum(); i++) {
			out.add(text(row, i));
		}
		return out;
	}

	private static Color rgb(HSSFPalette p, short index) {
		// The palette index is mapped to its RGB triplet so that colours can be compared as
		// java.awt.Color values.
		short[] c = p.getColor(index).getTriplet();
		return new Color(c[0], c[1], c[2]);
	}

	/** A style of the screen's own cells with another foreground or background. */
	private static JCCellStyle style(PExportTable t, Color fg, Color bg) {
		// The style is copied from cell (0,0), so only the colours given here differ from the
		// screen's own cells.
		JCCellStyle s = new JCCellStyle((JCCellStyle) t.getCellStyle(0, 0));
		s.setForeground(fg);
		if (bg != null) {
			s.setBackground(bg);
			s.setRepeatBackground(0);
		}
		return s;
	}

	@Test
	public void exportWritesTheTableAsShownToAnExcelFile() throws Exception {
		PExportTable t = programs();
		int oid = col(t, "TREE_PROGRAM_OID"), pid = col(t, "PROGRAM_ID"), order = col(t, "ORDER_ID");
		edt(() -> {
			// The OID column is hidden first, so the export must leave it out.
			t.setColumnHidden(oid, true);
			return null;
		});
		menu(t, 0, pid, "Export to Excel");
		File out = new File(System.getProperty("java.io.tmpdir"), "export-programs.xls");
		out.delete();
		// The folder is passed with a trailing separator, and the success message then reports the
		// full path of the file.
		save(out.getParent() + File.separator, out.getName());
		assertEquals("ID_MSG_UI_BASE048 : Data exported to " + out.getPath(), answerDialog());

		HSSFSheet sh = read(out).getSheet("JCTable_En");
		// Sheet row 0 holds the export time in column 2, row 1 holds the column labels, and data
		// starts at row 2.
		assertTrue(text(sh.getRow(0), 2).matches("Exported at \\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d \\(local time\\)"));
		// the hidden column is left out, the others close up
		List<Object> labels = edt(() -> new ArrayList<Object>(((JCEditableVectorDataSource) t.getDataSource()).getColumnLabels()));
		// shownCols maps sheet column k to its table column, skipping the hidden OID.
		List<Integer> shownCols = new ArrayList<Integer>();
		for (int c = 0; c < labels.size(); c++) {
			if (c != oid) {
				shownCols.add(c);
			}
		}
		labels.remove(oid);
		assertEquals(labels, texts(sh.getRow(1)));
		for (int k = 0; k < shownCols.size(); k++) {
			// The sheet width is 35 × (10 + pixel width); a 100-pixel column, for example, gives
			// 3850 units.
			assertEquals(35 * (10 + t.getColumnPixelWidth(shownCols.get(k))), sh.getColumnWidth(k));
		}
		List<Object> ids = column(t, pid);
		// getLastRowNum is zero-based, so header rows 0 and 1 plus n data rows end at row n + 1.
		assertEquals(ids.size() + 1, sh.getLastRowNum());
		// Table row i lands on sheet row i + 2.
		int flow = ids.indexOf("SMP001") + 2;
		assertEquals("SMP001", text(sh.getRow(flow), shownCols.indexOf(pid)));
		assertEquals("01", text(sh.getRow(flow), shownCols.indexOf(order))); // a code, not the number 1
	}

	@Test
	public void filterByValuesAndByConditionThenShowAll() throws Exception {
		PExportTable t = programs();
		int sys = col(t, "IS_SYSTEM_FUNC"), all = col(t, "IS_EVERYONE_UI");
		List<Object> flags = column(t, sys), everyone = column(t, all);
		menu(t, 0, sys, "Filter");
		JDialog d = dialog("Filter");
		JCTable values = list(d);
		// The filter lists each distinct value once, in first-seen order, which a LinkedHashSet of
		// the column reproduces.
		assertEquals(new ArrayList<Object>(new LinkedHashSet<Object>(flags)), column(values, 0));
		tick(values, "1");
		// Every value starts ticked, so the click turns the box for "1" off.
		waitFor(() -> Boolean.FALSE.equals(columnNow(values, 1).get(columnNow(values, 0).indexOf("1"))));
		click(button(d, "OK"));
		waitFor(() -> !d.isShowing());
		// Only rows whose flag is "0" stay shown, as many as the column holds.
		assertEquals(Collections.nCopies(Collections.frequency(flags, "0"), "0"), edt(() -> shown(t, sys)));

		// kept counts the rows that are still shown, with flag "0", whose IS_EVERYONE_UI is "1";
		// that is the count the condition must report.
		int kept = 0;
		for (int i = 0; i < flags.size(); i++) {
			kept += "0".equals(flags.get(i)) && "1".equals(everyone.get(i)) ? 1 : 0;
		}
		// The dialog's second field shows the count with a leading space, for example " 3 row(s)".
		String count = " " + kept + " row(s)";
		// The right-click is on the first row with flag "0", a row the filter left shown.
		menu(t, flags.indexOf("0"), all, "Filter by Condition");
		JDialog c = dialog("Filter by Condition");
		List<JTextField> fields = all(c.getContentPane(), JTextField.class);
		edt(() -> {
			findNow(c.getContentPane(), JComboBox.class, b -> true).setSelectedItem("=");
			return null;
		});
		enter(fields.get(0), "1");
		waitFor(() -> count.equals(fields.get(1).getText()));
		assertEquals(Collections.nCopies(kept, "1"), edt(() -> shown(t, all)));
		close(c);

		menu(t, flags.indexOf("0"), sys, "Show All Rows");
		// Show All Rows brings every row back, in data order.
		waitFor(() -> shown(t, sys).equals(flags));
	}

	@Test
	public void findMakesTheCellCurrentAndScrollsToIt() throws Exception {
		PExportTable t = programs();
		int pid = col(t, "PROGRAM_ID");
		List<Object> ids = column(t, pid);
		int hit = ids.indexOf("SMP003");
		menu(t, 0, pid, "Find");
		JDialog d = dialog("");
		JTextField field = find(d.getContentPane(), JTextField.class, f -> true);
		enter(field, "SMP003");
		// Enter makes the hit row current in the searched column.
		waitFor(() -> t.getCurrentRow() == hit);
		assertEquals(pid, t.getCurrentColumn());
		// Exactly that one cell is selected, written as R<row>C<col>:R<row>C<col>.
		assertEquals("R" + hit + "C" + pid + ":R" + hit + "C" + pid, edt(() -> t.getSelectedCells().iterator().next().toString()));
		JScrollBar sb = t.getVertSB();
		// The hit row is expected at the top of the view unless the end of the table stops the
		// scroll. With 20-pixel rows and a hit at 30, for example, the value is 600, or maximum
		// minus visible amount if that is smaller; either way it must have moved from 0.
		int top = hit * t.getRowPixelHeight(0);
		waitFor(() -> sb.getValue() == Math.min(top, sb.getMaximum() - sb.getVisibleAmount()) && sb.getValue() > 0);
		// The inner JTable that shows data, picked by its column count, must have the hit cell
		// inside its visible rectangle.
		JTable cells = edt(() -> findNow(t, JTable.class, c -> c.isShowing() && c.getColumnCount() > pid));
		assertTrue(edt(() -> cells.getVisibleRect().contains(cells.getCellRect(hit, pid, true))));
		// the next Enter goes on from the hit
		enter(field, "SMP00");
		// The search continues after the current hit, so "SMP00" next finds the following match,
		// SMP004 in this data.
		waitFor(() -> t.getCurrentRow() == ids.indexOf("SMP004"));
		close(d);
	}

	@Test
	public void sortByOneColumnThenByASecond() throws Exception {
		PExportTable t = programs();
		int name = col(t, "NAME"), sys = col(t, "IS_SYSTEM_FUNC");
		List<Object> labels = edt(() -> new ArrayList<Object>(((JCEditableVectorDataSource) t.getDataSource()).getColumnLabels()));
		List<String> byName = new ArrayList<String>();
		for (Object o : column(t, name)) {
			byName.add(o.toString());
		}
		// The expected order is the names sorted by their strings.
		Collections.sort(byName);
		menu(t, 0, 0, "Sort");
		JDialog d = dialog("Sort");
		JCTable list = list(d);
		// The Sort dialog offers every column label, in column order.
		assertEquals(labels, column(list, 0));
		JTextField status = find(d.getContentPane(), JTextField.class, f -> true);
		// Ticking a column sorts at once, and the status field reports when the sort is done.
		tick(list, labels.get(name).toString());
		waitFor(() -> status.getText().endsWith("Sorting completed."));
		assertEquals(byName, column(t, name));
		List<Object> flags = column(t, sys);
		edt(() -> {
			// The status is cleared so that the next wait sees a new completion and not the old
			// text.
			status.setText("");
			return null;
		});
		// flags was read after the first sort, so flags.get(i) belongs to the row of
		// byName.get(i).
		tick(list, labels.get(sys).toString());
		waitFor(() -> status.getText().endsWith("Sorting completed."));
		// by the flag, and within each flag by name
		List<Object> expected = new ArrayList<Object>();
		for (String f : new String[] { "0", "1" }) {
			for (int i = 0; i < byName.size(); i++) {
				if (f.equals(flags.get(i))) {
					expected.add(byName.get(i));
				}
			}
		}
		// The second sort groups the rows by flag, and because it is stable, the name order from
		// the first sort survives within each group.
		assertEquals(expected, column(t, name));
		close(d);
	}

	@Test
	public void hideAndShowColumnsAndFreezeColumns() throws Exception {
		PExportTable t = programs();
		int oid = col(t, "TREE_PROGRAM_OID"), pid = col(t, "PROGRAM_ID"), name = col(t, "NAME");
		List<Object> labels = edt(() -> new ArrayList<Object>(((JCEditableVectorDataSource) t.getDataSource()).getColumnLabels()));
		edt(() -> {
			t.setColumnHidden(oid, true);
			return null;
		});
		menu(t, 0, pid, "Hide Columns");
		JDialog d = dialog("Hide Columns");
		JCTable cols = list(d);
		List<Object> offered = new ArrayList<Object>(labels);
		offered.remove(oid); // a column the screen hid itself is not offered
		assertEquals(offered, column(cols, 0));
		tick(cols, labels.get(name).toString());
		// Positions in the dialog are shifted by the missing OID column, so the name's box is
		// found through its index in offered.
		waitFor(() -> Boolean.TRUE.equals(columnNow(cols, 1).get(offered.indexOf(labels.get(name)))));
		click(button(d, "OK"));
		waitFor(() -> t.isColumnHidden(name));
		// A hidden column has zero pixel width.
		assertEquals(0, t.getColumnPixelWidth(name));
		assertFalse(t.isColumnHidden(pid));

		menu(t, 0, pid, "Hide Columns");
		JDialog d2 = dialog("Hide Columns");
		JCTable cols2 = list(d2);
		clickCell(cols2, -1, 1, MouseEvent.BUTTON1); // the header ticks every box
		waitFor(() -> !columnNow(cols2, 1).contains(false));
		clickCell(cols2, -1, 1, MouseEvent.BUTTON1); // and unticks every box
		waitFor(() -> !columnNow(cols2, 1).contains(true));
		click(button(d2, "OK"));
		waitFor(() -> !t.isColumnHidden(name));
		// Unhiding every offered column leaves the OID column hidden, since the screen hid it
		// itself.
		assertTrue(t.isColumnHidden(oid));

		menu(t, 0, pid, "Freeze Columns");
		JDialog fr = dialog("Freeze Columns");
		// Freeze offers the same columns as Hide Columns, without the screen-hidden OID.
		assertEquals(offered, column(list(fr), 0));
		JCTable frozenList = list(fr);
		tick(frozenList, labels.get(name).toString());
		// the visible columns left of the ticked one stay in place
		waitFor(() -> Arrays.asList(labels.get(pid)).equals(frozen(t)));
		// Ticking the same column a second time unfreezes them all.
		tick(frozenList, labels.get(name).toString());
		waitFor(() -> frozen(t).isEmpty());
		close(fr);
	}

	@Test
	public void totalsHideDuplicatesNewWindowAndCopy() throws Exception {
		PExportTable t = programs();
		int pid = col(t, "PROGRAM_ID"), sys = col(t, "IS_SYSTEM_FUNC"), order = col(t, "ORDER_ID");
		List<Object> ids = column(t, pid), flags = column(t, sys), orders = column(t, order);
		menu(t, 0, pid, "Column Totals");
		JDialog tot = dialog("Column Totals");
		PExportTable totals = find(tot.getContentPane(), PExportTable.class, c -> true);
		Vector cells = edt(() -> ((JCEditableVectorDataSource) totals.getDataSource()).getCells());
		// The totals table holds a copy of every row, plus one sum row at the end.
		assertEquals(ids.size() + 1, cells.size());
		Vector sum = (Vector) cells.get(ids.size());
		// The flag column of "0" and "1" values totals to the number of "1"s; PROGRAM_ID is text,
		// so its total cell is empty.
		assertEquals("Total: " + Collections.frequency(flags, "1"), sum.get(sys));
		assertEquals("", sum.get(pid));
		close(tot);

		List<Object> firsts = new ArrayList<Object>();
		// firsts keeps the id of each row whose ORDER_ID has not appeared above it, which are the
		// rows Hide Duplicate Rows leaves shown.
		for (int i = 0; i < ids.size(); i++) {
			if (orders.indexOf(orders.get(i)) == i) {
				firsts.add(ids.get(i));
			}
		}
		menu(t, 0, order, "Hide Duplicate Rows");
		waitFor(() -> shown(t, pid).equals(firsts));

		menu(t, 0, pid, "Open in New Window");
		JDialog view = dialog("New Window");
		PExportTable copy = find(view.getContentPane(), PExportTable.class, c -> true);
		// The new window copies only the shown rows and keeps their column widths.
		assertEquals(firsts, column(copy, pid));
		assertEquals(t.getColumnPixelWidth(pid), copy.getColumnPixelWidth(pid));
		close(view);

		menu(t, 0, pid, "Copy");
		// Copy puts the current cell's text, row 0's program id, on the system clipboard.
		waitFor(() -> ids.get(0).equals(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)));
	}

	// ---------- the rules the jobs rest on, on rows of their own ----------

	@Test
	public void exportKeepsColoursAndLeadingZerosAndClosesUpHiddenRowsAndColumns() throws Exception {
		// The fifth column holds Booleans, and its label is FALSE.
		Object[][] rows = { { "007", "Bolt", "9", "X1", true }, { "008", "Nut", "10", "X2", false },
				{ "009", "Washer", "-12.5", "X3", true }, { "010", "Pin", "abc", "X4", false } };
		PExportTable t = open(new Object[] { "No", "Name", "Qty", "OID", Boolean.FALSE }, rows);
		edt(() -> {
			t.setColumnHidden(3, true);
			t.setCellStyle(-997, 2, style(t, Color.blue, null));
			t.setCellStyle(2, 1, style(t, Color.red, Color.yellow));
			t.setCellStyle(3, 0, style(t, Color.black, Color.green));
			// Hiding row 1 (Nut) means the sheet's data rows are 007, 009 and 010.
			t.setRowHidden(1, true);
			return null;
		});
		menu(t, 0, 0, "Export to Excel");
		File out = new File(System.getProperty("java.io.tmpdir"), "export-test.xls");
		out.delete();
		save(out.getParent() + File.separator, out.getName());
		assertEquals("ID_MSG_UI_BASE048 : Data exported to " + out.getPath(), answerDialog());

		HSSFWorkbook wb = read(out);
		HSSFSheet sh = wb.getSheet("JCTable_En");
		// neither the hidden nor the check-box column is written
		assertEquals(Arrays.asList("No", "Name", "Qty"), texts(sh.getRow(1)));
		// the hidden row closes up; "007" keeps its zeros, numbers are numbers
		assertEquals(Arrays.asList("007", "Bolt", "9.0"), texts(sh.getRow(2)));
		assertEquals(Arrays.asList("009", "Washer", "-12.5"), texts(sh.getRow(3)));
		assertEquals(Arrays.asList("010", "Pin", "abc"), texts(sh.getRow(4)));
		assertEquals(null, sh.getRow(5));

		HSSFPalette p = wb.getCustomPalette();
		HSSFCell bolt = sh.getRow(2).getCell(1), qty = sh.getRow(3).getCell(2), washer = sh.getRow(3).getCell(1),
				pin = sh.getRow(4).getCell(0), pinName = sh.getRow(4).getCell(1);
		assertEquals(Color.black, rgb(p, bolt.getCellStyle().getFont(wb).getColor()));
		assertEquals(22, bolt.getCellStyle().getFillForegroundColor()); // even table row: grey stripe
		assertEquals(Color.blue, rgb(p, qty.getCellStyle().getFont(wb).getColor()));
		// Washer is table row 2, an even row, so its Qty cell keeps the grey stripe while taking
		// the blue font.
		assertEquals(22, qty.getCellStyle().getFillForegroundColor());
		assertEquals(Color.red, rgb(p, washer.getCellStyle().getFont(wb).getColor()));
		// Washer's Name has its own style, so red on yellow replaces the stripe.
		assertEquals(Color.yellow, rgb(p, washer.getCellStyle().getFillForegroundColor()));
		// Pin is table row 3, an odd row, yet its own green background is still filled.
		assertEquals(Color.green, rgb(p, pin.getCellStyle().getFillForegroundColor()));
		assertEquals(Color.black, rgb(p, pin.getCellStyle().getFont(wb).getColor()));
		assertEquals(0, pinName.getCellStyle().getFillPattern()); // odd table row: no fill
	}

	@Test
	public void exportPlacesPicturesInTheirCellsAndChecksTheFileName() throws Exception {
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		// The image is in table row 2, column 2; row 1 and column 1 are hidden below.
		Object[][] rows = { { "1", "X1", "a" }, { "2", "X2", "b" }, { "3", "X3", img } };
		PExportTable t = open(new Object[] { "No", "OID", "Picture" }, rows);
		edt(() -> {
			t.setColumnHidden(1, true);
			t.setRowHidden(1, true);
			return null;
		});
		menu(t, 0, 0, "export_pic");
		File out = new File(System.getProperty("java.io.tmpdir"), "export-pic.xls");
		out.delete();
		save(out.getParent() + File.separator, out.getName());
		// The success message is answered without checking its text.
		answerDialog();
		HSSFSheet sh = read(out).getSheetAt(0);
		// The first shape of the sheet's drawing is the exported picture.
		HSSFPicture pic = (HSSFPicture) sh.getDrawingPatriarch().getChildren().get(0);
		HSSFClientAnchor a = (HSSFClientAnchor) pic.getAnchor();
		assertEquals(3, a.getRow1()); // table row 2 below one hidden row: sheet row 3
		assertEquals(1, a.getCol1()); // table column 2 right of one hidden column: sheet column 1
		// The No value "3" is written as a number and reads back as "3.0".
		assertEquals("3.0", text(sh.getRow(3), 0));

		menu(t, 0, 0, "Export to Excel");
		// A file name that does not end in .xls is refused, and no file is written.
		save(out.getParent() + File.separator, "export.txt");
		assertEquals("ID_MSG_UI_BASE047 : The file name must end with .xls.", answerDialog());
		assertFalse(new File(out.getParent(), "export.txt").exists());
	}

	@Test
	public void filterRemembersHiddenValuesAndConditionComparesNumbersByValue() throws Exception {
		PExportTable t = open(COLUMNS, PARTS);
		menu(t, 0, 3, "Filter");
		JDialog d = dialog("Filter");
		JCTable values = list(d);
		// The group values are offered in first-seen order, B and then A.
		assertEquals(Arrays.asList("B", "A"), column(values, 0));
		tick(values, "B");
		waitFor(() -> Boolean.FALSE.equals(columnNow(values, 1).get(0)));
		click(button(d, "OK"));
		waitFor(() -> !d.isShowing());
		// With B unticked, only the four A parts are shown.
		assertEquals(Arrays.asList("002", "004", "006", "008"), edt(() -> shown(t, 0)));

		// the value hidden by the filter is offered again, unchecked; ticking it shows its rows again
		menu(t, 1, 3, "Filter");
		JDialog d2 = dialog("Filter");
		JCTable values2 = list(d2);
		// Each cell row of the value list is a [value, ticked] pair.
		assertEquals(Arrays.asList(Arrays.asList("B", false), Arrays.asList("A", true)),
				edt(() -> ((JCEditableVectorDataSource) values2.getDataSource()).getCells()));
		tick(values2, "B");
		waitFor(() -> Boolean.TRUE.equals(columnNow(values2, 1).get(0)));
		click(button(d2, "OK"));
		// Ticking B again shows all eight rows.
		waitFor(() -> shown(t, 0).size() == 8);

		// numbers compare as numbers: "> 10" keeps 600 and 50, not "9"
		menu(t, 0, 2, "Filter by Condition");
		JDialog c = dialog("Filter by Condition");
		List<JTextField> fields = all(c.getContentPane(), JTextField.class);
		edt(() -> {
			findNow(c.getContentPane(), JComboBox.class, b -> true).setSelectedItem(">");
			return null;
		});
		enter(fields.get(0), "10");
		// ">" is strict, so the 10s drop out as well, and the count is 2.
		waitFor(() -> " 2 row(s)".equals(fields.get(1).getText()));
		assertEquals(Arrays.asList("003", "008"), edt(() -> shown(t, 0)));
		close(c);
	}

	@Test
	public void conditionAfterFilterKeepsRowLabelsOnTheirRows() throws Exception {
		PExportTable t = open(COLUMNS, PARTS);
		menu(t, 0, 3, "Filter");
		JDialog d = dialog("Filter");
		JCTable values = list(d);
		tick(values, "B");
		waitFor(() -> Boolean.FALSE.equals(columnNow(values, 1).get(0)));
		click(button(d, "OK"));
		waitFor(() -> shown(t, 0).size() == 4);
		menu(t, 1, 2, "Filter by Condition");
		JDialog c = dialog("Filter by Condition");
		List<JTextField> fields = all(c.getContentPane(), JTextField.class);
		edt(() -> {
			findNow(c.getContentPane(), JComboBox.class, b -> true).setSelectedItem("!=");
			return null;
		});
		// "!= zzz" matches every shown row, so all four A rows stay.
		enter(fields.get(0), "zzz");
		waitFor(() -> " 4 row(s)".equals(fields.get(1).getText()));
		close(c);
		// The four visible rows carry the labels 1 to 4, in data order.
		assertEquals(Arrays.asList("1", "2", "3", "4"), edt(() -> {
			List<Object> out = new ArrayList<Object>();
			JCEditableVectorDataSource ds = (JCEditableVectorDataSource) t.getDataSource();
			for (int i = 0; i < ds.getCells().size(); i++) {
				if (!t.isRowHidden(i)) {
					out.add(ds.getTableRowLabel(i));
				}
			}
			return out;
		}));
	}

	@Test
	public void conditionRulesAndEmptyFilter() throws Exception {
		PExportTable t = open(COLUMNS, PARTS);
		menu(t, 0, 2, "Filter by Condition");
		JDialog c = dialog("Filter by Condition");
		List<JTextField> fields = all(c.getContentPane(), JTextField.class);
		JComboBox box = find(c.getContentPane(), JComboBox.class, b -> true);
		// An empty value is refused with a modal message.
		enter(fields.get(0), "");
		assertEquals("Please enter a numeric value.", answerDialog());
		// "<" 20 keeps 9, 10, -5, 10 but not 600; the text cells "-" and "" compare as text
		edt(() -> {
			box.setSelectedItem("<");
			return null;
		});
		enter(fields.get(0), "20");
		// As text, "-" and "" sort before "20", so both pass. Only 50 and 600 fail, which leaves
		// six rows.
		waitFor(() -> " 6 row(s)".equals(fields.get(1).getText()));
		assertEquals(Arrays.asList("9", "10", "-", "-5", "", "10"), edt(() -> shown(t, 2)));
		// "-" alone is text, not a number that cannot be parsed: "!=" "-" keeps every other row
		edt(() -> {
			box.setSelectedItem("!=");
			return null;
		});
		enter(fields.get(0), "-");
		// "!= -" applies to the six rows the "<" left and removes only "-", which gives five.
		waitFor(() -> " 5 row(s)".equals(fields.get(1).getText()));
		close(c);

		edt(() -> {
			((JCEditableVectorDataSource) t.getDataSource()).getCells().clear();
			return null;
		});
		menu(t, 0, 0, "Filter");
		assertEquals("ID_MSG_UI_BASE043 : There is no data to filter.", answerDialog());
	}

	@Test
	public void sortPutsEmptyCellsFirstNumbersByValueThenTextAndIsStable() throws Exception {
		PExportTable t = open(COLUMNS, PARTS);
		menu(t, 0, 0, "Sort");
		JDialog d = dialog("Sort");
		JCTable list = list(d);
		assertEquals(Arrays.asList(COLUMNS), column(list, 0));
		JTextField status = find(d.getContentPane(), JTextField.class, f -> true);
		tick(list, "Qty");
		waitFor(() -> status.getText().endsWith("Sorting completed."));
		// empty first, then numbers by value, then text; equal values keep their order
		assertEquals(Arrays.asList("", "-5", "9", "10", "10", "50", "600", "-"), column(t, 2));
		// The Nos follow their Qty values, and the two 10s keep 002 before 007.
		assertEquals(Arrays.asList("006", "005", "001", "002", "007", "008", "003", "004"), column(t, 0));
		edt(() -> {
			status.setText("");
			return null;
		});
		tick(list, "Group");
		waitFor(() -> status.getText().endsWith("Sorting completed."));
		// by Group, and within a group by Qty
		assertEquals(Arrays.asList("006", "002", "008", "004", "005", "001", "007", "003"), column(t, 0));
		close(d);
	}

	@Test
	public void sortKeepsFilteredRowsHiddenAndShowAllBringsThemBack() throws Exception {
		PExportTable t = open(COLUMNS, PARTS);
		menu(t, 0, 3, "Filter");
		JDialog f = dialog("Filter");
		JCTable values = list(f);
		tick(values, "A");
		// A is the second value offered, after B, so its box is at index 1.
		waitFor(() -> Boolean.FALSE.equals(columnNow(values, 1).get(1)));
		click(button(f, "OK"));
		waitFor(() -> shown(t, 0).size() == 4);
		menu(t, 0, 0, "Sort");
		JDialog d = dialog("Sort");
		JTextField status = find(d.getContentPane(), JTextField.class, x -> true);
		tick(list(d), "Qty");
		waitFor(() -> status.getText().endsWith("Sorting completed."));
		close(d);
		// The four B rows are shown, sorted by Qty.
		assertEquals(Arrays.asList("-5", "9", "10", "600"), edt(() -> shown(t, 2)));
		// the A rows are still there, hidden in their places
		assertEquals(Arrays.asList("005", "Nut", "001", "Screw", "007", "Rivet", "003", "Cap"),
				edt(() -> {
					List<Object> out = new ArrayList<Object>();
					Vector cells = ((JCEditableVectorDataSource) t.getDataSource()).getCells();
					for (int i = 0; i < cells.size(); i++) {
						// Visible rows report their No and hidden rows their Name, which shows
						// each hidden row's place after the sort.
						out.add(((Vector) cells.get(i)).get(t.isRowHidden(i) ? 1 : 0));
					}
					return out;
				}));
		menu(t, 0, 0, "Show All Rows");
		waitFor(() -> shown(t, 0).size() == 8);
	}

	@Test
	public void totalsOnlyForAllNumericColumnsAndDashIsText() throws Exception {
		// Qty holds "-", so it gets no total. Price sums 9 + 10 + 600.25 - 5 = 614.25, and the Nos
		// "001" to "004" count as numbers, summing to 10.
		Object[][] rows = { { "001", "A", "1.5", "9" }, { "002", "B", "-", "10" }, { "003", "A", "", "600.25" },
				{ "004", "C", "2", "-5" } };
		PExportTable t = open(new Object[] { "No", "Group", "Qty", "Price" }, rows);
		menu(t, 0, 0, "Column Totals");
		JDialog tot = dialog("Column Totals");
		PExportTable totals = find(tot.getContentPane(), PExportTable.class, c -> true);
		Vector cells = edt(() -> ((JCEditableVectorDataSource) totals.getDataSource()).getCells());
		assertEquals(5, cells.size());
		// "-" is text: that column gets no total (and no error); text columns neither; "001".. are numbers
		assertEquals(Arrays.asList("Total: 10", "", "", "Total: 614.25"), cells.get(4));
		assertEquals(40, totals.getRowPixelHeight(4));
		close(tot);
	}

}
