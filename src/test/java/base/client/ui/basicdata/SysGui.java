package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.vo.MenuVO;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Helpers of the system-screen tests: toolbar buttons pressed until their worker thread is done,
 * table cells of the JClass stand-in edited and clicked as a user does, file choosers answered.
 */
public abstract class SysGui extends Gui {

	/** Logs in as another user on a fresh start, and waits for the main window. */
	protected JFrame loginAs(String id, String pw) throws Exception {
		JFrame f = start();
		login(f, id, pw);
		waitFor(() -> f.getTitle().contains("Trial version") ? f : null);
		return f;
	}

	/** The PROGRAM_IDs of the menu tree, in tree order. */
	protected static List<String> menuIds(JFrame f) throws Exception {
		JTree tree = find(f, JTree.class, c -> true);
		return edt(() -> {
			List<String> ids = new ArrayList<String>();
			Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
			while (e.hasMoreElements()) {
				Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
				if (o instanceof MenuVO) {
					ids.add(((MenuVO) o).getPROGRAM_ID());
				}
			}
			return ids;
		});
	}

	/** Presses a shown, enabled toolbar button of the screen and waits for its worker thread. */
	protected static void act(BasePanel s, String text) throws Exception {
		actLater(s, text);
		idle();
	}

	/** Presses a toolbar button; its worker may then wait on a dialog (see idle()). */
	protected static void actLater(BasePanel s, String text) throws Exception {
		JButton b = find(s.getMainPanel(), JButton.class, x -> text.equals(x.getText()) && x.isShowing() && x.isEnabled());
		edt(() -> {
			b.doClick();
			return null;
		});
	}

	/** Waits until no toolbar worker thread (BasePanel_Meta's _Save, _Create, ...) is running. */
	protected static void idle() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith("base.client.ui.BasePanel_Meta$")) {
				t.join(20000);
			}
		}
		edt(() -> null);
	}

	/** The JClass tables of a screen, in component order. */
	protected static List<JCTable> tables(BasePanel s) throws Exception {
		return here(() -> all(s.getMainPanel(), JCTable.class));
	}

	/** The Swing table (the scrolled one, or the frozen columns') showing a data column. */
	private static JTable cells(JCTable t, int col) {
		for (JTable m : all(t, JTable.class)) {
			if (viewColumn(m, col) >= 0) {
				return m;
			}
		}
		throw new AssertionError("column " + col + " not shown");
	}

	private static int viewColumn(JTable m, int col) {
		for (int k = 0; k < m.getColumnCount(); k++) {
			if (m.convertColumnIndexToModel(k) == col + 1) {
				return k;
			}
		}
		return -1;
	}

	/**
	 * Edits a cell as a user does: a check box cell toggles; otherwise the cell's editor opens, gets
	 * the value (combo item, which closes it, or text) and is closed, with the table's edit events.
	 */
	protected static void edit(JCTable t, int row, int col, Object value) throws Exception {
		edt(() -> {
			JTable m = cells(t, col);
			int k = viewColumn(m, col);
			if (m.editCellAt(row, k) && value != null) {
				Component ed = m.getEditorComponent();
				if (ed instanceof JComboBox) {
					((JComboBox) ed).setSelectedItem(value);
				} else {
					((JTextField) ed).setText(value.toString());
				}
				if (m.getCellEditor() != null) {
					m.getCellEditor().stopCellEditing();
				}
			}
			return null;
		});
	}

	/** Clicks a cell (later, so that a modal dialog the click opens does not block). */
	protected static void clickCell(JCTable t, int row, int col, int clicks) throws Exception {
		edt(() -> {
			JTable m = cells(t, col);
			Rectangle r = m.getCellRect(row, viewColumn(m, col), true);
			int x = r.x + r.width / 2, y = r.y + r.height / 2;
			SwingUtilities.invokeLater(() -> {
				long now = System.currentTimeMillis();
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					m.dispatchEvent(new MouseEvent(m, id, now, 0, x, y, clicks, false, MouseEvent.BUTTON1));
				}
			});
			return null;
		});
	}

	/** The row of a table whose cell in that column equals the value, or -1. */
	protected static int rowOf(JCTable t, int col, Object value) throws Exception {
		return here(() -> {
			JCEditableVectorDataSource ds = (JCEditableVectorDataSource) t.getDataSource();
			for (int r = 0; r < ds.getCells().size(); r++) {
				if (value.equals(ds.getTableDataItem(r, col))) {
					return r;
				}
			}
			return -1;
		});
	}

	protected static Object cell(JCTable t, int row, int col) throws Exception {
		return here(() -> ((JCEditableVectorDataSource) t.getDataSource()).getTableDataItem(row, col));
	}

	/** Runs a task on the event thread, at once when already there (e.g. inside waitFor). */
	protected static <T> T here(java.util.concurrent.Callable<T> task) throws Exception {
		return SwingUtilities.isEventDispatchThread() ? task.call() : edt(task);
	}

	/** The showing dialog with this title. */
	protected static JDialog dialog(String title) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	/** Answers the file chooser now showing with that file. */
	protected static void chooseFile(File file) throws Exception {
		JFileChooser fc = waitFor(() -> {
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
		edt(() -> {
			fc.setSelectedFile(file);
			fc.approveSelection();
			return null;
		});
	}

	protected static void clickNow(AbstractButton b) throws Exception {
		edt(() -> {
			b.doClick();
			return null;
		});
	}
}
