package base.client.ui.basicdata;

import base.client.ui.Gui;

import com.klg.jclass.table.JCTable;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Test helpers of the admin screens' tests: JClass table cells as a user edits and clicks them, question dialogs. */
abstract class AdminGui extends Gui {

	/** Presses a button that opens no dialog, at once. */
	static void pressNow(AbstractButton b) throws Exception {
		edt(() -> {
			b.doClick();
			return null;
		});
	}

	/** Types or picks a value in a table cell through the cell's own editor, as a user does. */
	static void edit(JCTable t, int row, int col, Object value) throws Exception {
		edt(() -> {
			JTable view = view(t, col);
			view.requestFocusInWindow();
			int k = view.convertColumnIndexToView(col + 1);
			if (!view.editCellAt(row, k)) {
				throw new AssertionError("cell " + row + "," + col + " is not editable");
			}
			Component ed = view.getEditorComponent();
			if (ed instanceof JComboBox) {
				((JComboBox<?>) ed).setSelectedItem(value);
			} else {
				((JTextField) ed).setText(String.valueOf(value));
			}
			if (view.isEditing()) {
				view.getCellEditor().stopCellEditing();
			}
			return null;
		});
	}

	/** Clicks a table cell (clicks = 2 for a double click), later, as a modal dialog may open. */
	static void clickCell(JCTable t, int row, int col, int clicks) throws Exception {
		Point at = edt(() -> {
			JTable view = view(t, col);
			view.requestFocusInWindow();
			Rectangle r = view.getCellRect(row, view.convertColumnIndexToView(col + 1), true);
			view.scrollRectToVisible(r);
			return SwingUtilities.convertPoint(view, r.x + r.width / 2, r.y + r.height / 2, t);
		});
		SwingUtilities.invokeLater(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, at.x, at.y, clicks, false, MouseEvent.BUTTON1)));
	}

	/** The inner JTable of a JClass table that shows a data column. */
	private static JTable view(JCTable t, int col) {
		for (JTable v : all(t, JTable.class)) {
			if (v.convertColumnIndexToView(col + 1) >= 0) {
				return v;
			}
		}
		throw new AssertionError("column " + col + " not shown");
	}

	/** A showing window of a type that matches, or null. */
	static <T extends Window> T showing(Class<T> type, Predicate<T> p) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing() && p.test(type.cast(w))) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** Answers the question dialog now showing with its first option (Yes). */
	static void answerYes() throws Exception {
		JOptionPane pane = waitFor(() -> {
			JDialog d = showing(JDialog.class, w -> findNow(w, JOptionPane.class, c -> true) != null);
			return d == null ? null : findNow(d, JOptionPane.class, c -> true);
		});
		edt(() -> {
			pane.setValue(pane.getOptions() != null ? pane.getOptions()[0] : Integer.valueOf(JOptionPane.YES_OPTION));
			return null;
		});
	}
}
