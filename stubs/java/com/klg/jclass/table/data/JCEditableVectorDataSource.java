// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table.data;

import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import com.klg.jclass.table.TableDataModel;

/**
 * Table data held in the caller's own Vectors (by reference): cells is a Vector of row Vectors.
 * Row -997 or -998 in the setters means every row. Each setter tells the attached tables to refresh.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class JCEditableVectorDataSource implements TableDataModel {
	private Vector cells = new Vector();
	private Vector columnLabels = new Vector();
	private Vector rowLabels = new Vector();
	private int numRows;
	private int numColumns;
	private final CopyOnWriteArrayList<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();

	public JCEditableVectorDataSource() {
	}

	/** Used by JCTable to hear about changes. */
	public void addChangeListener(ChangeListener l) {
		listeners.addIfAbsent(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	private void changed() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : listeners)
			l.stateChanged(e);
	}

	private static boolean allRows(int row) {
		return row == -997 || row == -998;
	}

	public Object getTableDataItem(int row, int col) {
		Vector c = cells;
		if (c == null || row < 0 || col < 0)
			return null;
		try {
			Object r = c.get(row);
			return r instanceof Vector ? ((Vector) r).get(col) : null;
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	public void setTableDataItem(Object value, int row, int col) {
		if (cells == null || col < 0)
			return;
		if (allRows(row)) {
			for (int r = 0; r < cells.size(); r++)
				put(r, col, value);
		} else
			put(row, col, value);
		changed();
	}

	public void setCell(int row, int col, Object value) {
		setTableDataItem(value, row, col);
	}

	private void put(int row, int col, Object value) {
		if (row < 0 || row >= cells.size() || !(cells.get(row) instanceof Vector))
			return;
		Vector r = (Vector) cells.get(row);
		while (r.size() <= col)
			r.add(null);
		r.set(col, value);
	}

	public Vector getCells() {
		return cells;
	}

	public void setCells(Vector v) {
		cells = v;
		changed();
	}

	public Vector getColumnLabels() {
		return columnLabels;
	}

	public void setColumnLabels(Vector v) {
		columnLabels = v;
		changed();
	}

	public Object getTableColumnLabel(int col) {
		Vector v = columnLabels;
		return v != null && col >= 0 && col < v.size() ? v.get(col) : null;
	}

	public void setRowLabels(Vector v) {
		rowLabels = v;
		changed();
	}

	/** Used by JCTable to draw the row labels. */
	public Object getTableRowLabel(int row) {
		Vector v = rowLabels;
		return v != null && row >= 0 && row < v.size() ? v.get(row) : null;
	}

	public int getNumRows() {
		return numRows;
	}

	public void setNumRows(int n) {
		numRows = Math.max(0, n);
		changed();
	}

	public int getNumColumns() {
		return numColumns;
	}

	public void setNumColumns(int n) {
		numColumns = Math.max(0, n);
		changed();
	}
}
