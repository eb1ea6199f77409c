// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.cell.editors.JCDoubleCellEditor;
import com.klg.jclass.cell.editors.JCIntegerCellEditor;
import com.klg.jclass.cell.renderers.JCHTMLCellRenderer;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

/**
 * Table over a JCEditableVectorDataSource. Every row/column number of the API is a data-source index;
 * -1 is the label row/column, -997 (or -998) means all rows/columns. Inside, a JScrollPane holds two
 * JTables over one model: the row-label column and the frozen columns in the row header, the other
 * columns in the viewport. Hidden rows and columns are left out of the view; model column m is data
 * column m-1 (model column 0 is the row label). All state lives here, the view is rebuilt from it on
 * the event thread. Nothing here calls updateUI(), which subclasses override.
 */
public class JCTable extends JComponent {
	private static final int ALL = -997, FIT = 33001, NONE = -999;
	private static final int BEFORE = 0, EDIT = 1, AFTER = 2;
	private static final Color GRID = Color.gray;

	private volatile JCEditableVectorDataSource ds;
	private final ChangeListener dsListener = e -> changed();
	private final JCCellStyle defaultCellStyle = new JCCellStyle();
	private final JCCellStyle defaultLabelStyle = new JCCellStyle();
	private final List<StyleSpec> styles = new ArrayList<StyleSpec>();
	private final BitSet hiddenRows = new BitSet(), hiddenColumns = new BitSet();
	private final Map<Integer, Integer> widths = new ConcurrentHashMap<Integer, Integer>();
	private final Map<Integer, Integer> minWidths = new ConcurrentHashMap<Integer, Integer>();
	private final Map<Integer, Integer> heights = new ConcurrentHashMap<Integer, Integer>();
	private final Map<Integer, Integer> fitWidths = new ConcurrentHashMap<Integer, Integer>(); // until the next change
	private final Map<Long, JCCellRange> spans = new ConcurrentHashMap<Long, JCCellRange>();
	private final List<JCEditCellListener> editListeners = new CopyOnWriteArrayList<JCEditCellListener>();
	private volatile int defaultWidth = FIT, defaultHeight, frozen;
	private volatile boolean rowLabelDisplay = true;
	private volatile Color selectedBackground;
	private volatile int currentRow = -1, currentColumn = -1;

	// view state, event thread only
	private final AtomicBoolean pending = new AtomicBoolean();
	private int[] rowMap = new int[0];
	private int modelColumns;
	private boolean rebuilding, inside;
	private int editRow = -1, editColumn = -1;
	private final Map<Object, TableCellEditor> editors = new HashMap<Object, TableCellEditor>();
	private final Model model = new Model();
	private final Renderer renderer = new Renderer();
	private final Cells main = new Cells(), fixed = new Cells();
	private final JScrollPane scroll = new JScrollPane(main);

	public JCTable() {
		defaultLabelStyle.setBackground(new Color(204, 204, 204));
		defaultLabelStyle.setHorizontalAlignment(SwingConstants.CENTER);
		defaultHeight = Math.max(20, main.getFontMetrics(main.getFont()).getHeight() + 4);
		fixed.setSelectionModel(main.getSelectionModel());
		Relay relay = new Relay();
		for (Cells t : new Cells[] { main, fixed }) {
			for (JComponent c : new JComponent[] { t, t.getTableHeader() }) {
				ToolTipManager.sharedInstance().unregisterComponent(c);
				c.addMouseListener(relay);
				c.addMouseMotionListener(relay);
			}
		}
		scroll.setColumnHeaderView(main.getTableHeader());
		scroll.setWheelScrollingEnabled(false);
		// the scroll pane (it has a wheel listener) also gets the events over the empty areas
		scroll.addMouseListener(relay);
		scroll.addMouseMotionListener(relay);
		scroll.addMouseWheelListener(relay);
		setLayout(new ViewLayout());
		add(scroll);
		setSelectionPolicy(2);
		changed();
	}

	/* ---------- data source ---------- */

	public TableDataModel getDataSource() {
		return ds;
	}

	public void setDataSource(TableDataModel m) {
		if (ds != null)
			ds.removeChangeListener(dsListener);
		ds = m instanceof JCEditableVectorDataSource ? (JCEditableVectorDataSource) m : null;
		if (ds != null)
			ds.addChangeListener(dsListener);
		changed();
	}

	public int getNumColumns() {
		JCEditableVectorDataSource d = ds;
		return d == null ? 0 : d.getNumColumns();
	}

	private int numRows() {
		JCEditableVectorDataSource d = ds;
		return d == null ? 0 : d.getNumRows();
	}

	/** Rows that hold data (numRows may show more, blank). */
	private int dataRows() {
		JCEditableVectorDataSource d = ds;
		Vector cells = d == null ? null : d.getCells();
		return cells == null ? 0 : cells.size();
	}

	private Object item(int row, int col) {
		JCEditableVectorDataSource d = ds;
		return d == null ? null : d.getTableDataItem(row, col);
	}

	private Object label(int row, int col) {
		JCEditableVectorDataSource d = ds;
		if (d == null)
			return null;
		return row < 0 ? (col < 0 ? null : d.getTableColumnLabel(col)) : d.getTableRowLabel(row);
	}

	/** The JClass table re-reads its data source here; so does this one (without Swing UI work). */
	public void updateUI() {
		changed();
	}

	/* ---------- styles ---------- */

	public JCCellStyle getDefaultCellStyle() {
		return defaultCellStyle;
	}

	public JCCellStyle getDefaultLabelStyle() {
		return defaultLabelStyle;
	}

	/** The last call wins for every cell it covers; the style is kept by reference. */
	public void setCellStyle(int row, int col, CellStyleModel s) {
		int r = all(row) ? ALL : row, c = all(col) ? ALL : col;
		synchronized (styles) {
			styles.removeIf(e -> covers(r, e.row) && covers(c, e.col));
			if (s != null)
				styles.add(new StyleSpec(r, c, s instanceof JCCellStyle ? (JCCellStyle) s : new JCCellStyle(s)));
		}
		changed();
	}

	public CellStyleModel getCellStyle(int row, int col) {
		return styleAt(all(row) ? ALL : row, all(col) ? ALL : col);
	}

	private static boolean all(int i) {
		return i == ALL || i == -998;
	}

	private static boolean covers(int spec, int old) {
		return spec == old || (spec == ALL && old != -1);
	}

	/** -1 matches only labels; on a label, -1 in the other coordinate means every label. */
	private static boolean matches(int spec, int i, boolean otherIsLabel) {
		return i == -1 ? spec == -1 : spec == i || spec == ALL || (otherIsLabel && spec == -1);
	}

	private JCCellStyle styleAt(int row, int col) {
		synchronized (styles) {
			for (int i = styles.size() - 1; i >= 0; i--) {
				StyleSpec e = styles.get(i);
				if (matches(e.row, row, col == -1) && matches(e.col, col, row == -1))
					return e.style;
			}
		}
		return row == -1 || col == -1 ? defaultLabelStyle : defaultCellStyle;
	}

	public void setSelectedBackground(Color c) {
		selectedBackground = c;
		changed();
	}

	/* ---------- geometry, hiding, freezing, spans ---------- */

	public void setPixelWidth(int col, int px) {
		if (all(col))
			defaultWidth = px;
		setSize(widths, col, px);
	}

	public void setMinWidth(int col, int px) {
		setSize(minWidths, col, px);
	}

	public void setPixelHeight(int row, int px) {
		if (all(row))
			defaultHeight = px;
		setSize(heights, row, px);
	}

	/** "All" drops the single entries (not the label's); the caller keeps the value for all. */
	private void setSize(Map<Integer, Integer> m, int i, int px) {
		if (all(i))
			m.keySet().removeIf(k -> k >= 0);
		else
			m.put(i, px);
		changed();
	}

	public int getColumnPixelWidth(int col) {
		if (col == -1)
			return rowLabelDisplay ? width(-1) : 0;
		return col < 0 || col >= getNumColumns() || hidden(hiddenColumns, col) ? 0 : width(col);
	}

	public int getRowPixelHeight(int row) {
		if (row == -1)
			return headerHeight();
		if (row < 0 || row >= numRows() || hidden(hiddenRows, row))
			return 0;
		Integer h = heights.get(row);
		return h != null ? h : defaultHeight;
	}

	private int headerHeight() {
		return defaultHeight + 2;
	}

	/** Width of a shown column (or of the row labels, col -1): set pixels, or content, at least the minimum. */
	private int width(int col) {
		Integer w = widths.get(col);
		int px = w != null ? w : col < 0 ? FIT : defaultWidth;
		if (px == 0)
			return 0;
		if (px == FIT)
			px = fitWidth(col);
		Integer min = minWidths.get(col);
		return min != null ? Math.max(px, min) : px;
	}

	private int fitWidth(int col) {
		return fitWidths.computeIfAbsent(col, this::measure);
	}

	private int measure(int col) {
		FontMetrics fm = main.getFontMetrics(main.getFont());
		int w = textWidth(fm, label(-1, col));
		for (int r = 0, n = numRows(); r < n; r++)
			if (!hidden(hiddenRows, r))
				w = Math.max(w, textWidth(fm, col < 0 ? label(r, -1) : item(r, col)));
		return w + 10;
	}

	private static int textWidth(FontMetrics fm, Object v) {
		if (v instanceof Boolean)
			return 12;
		Icon icon = icon(v);
		return icon != null ? icon.getIconWidth() : v == null ? 0 : fm.stringWidth(v.toString());
	}

	public void setColumnHidden(int col, boolean b) {
		mark(hiddenColumns, col, b, getNumColumns());
	}

	public boolean isColumnHidden(int col) {
		return hidden(hiddenColumns, col);
	}

	public void setRowHidden(int row, boolean b) {
		mark(hiddenRows, row, b, Math.max(numRows(), dataRows()));
	}

	public boolean isRowHidden(int row) {
		return hidden(hiddenRows, row);
	}

	private void mark(BitSet s, int i, boolean b, int count) {
		synchronized (s) {
			if (all(i))
				s.set(0, Math.max(count, s.length()), b);
			else if (i >= 0)
				s.set(i, b);
		}
		changed();
	}

	private static boolean hidden(BitSet s, int i) {
		synchronized (s) {
			return i >= 0 && s.get(i);
		}
	}

	public void setRowLabelDisplay(boolean b) {
		rowLabelDisplay = b;
		changed();
	}

	/** The first n data columns stay in place while the rest scrolls. */
	public void setFrozenColumns(int n) {
		frozen = Math.max(0, n);
		changed();
	}

	public void clearSpannedRanges() {
		spans.clear();
		changed();
	}

	public void addSpannedRange(JCCellRange r) {
		for (int row = Math.min(r.start_row, r.end_row); row <= Math.max(r.start_row, r.end_row); row++)
			for (int col = Math.min(r.start_column, r.end_column); col <= Math.max(r.start_column, r.end_column); col++)
				spans.put(key(row, col), r);
		changed();
	}

	private static long key(int row, int col) {
		return ((long) col << 32) | (row & 0xffffffffL);
	}

	public JScrollBar getVertSB() {
		return scroll.getVerticalScrollBar();
	}

	public JScrollBar getHorizSB() {
		return scroll.getHorizontalScrollBar();
	}

	/* ---------- current cell, selection, hit test ---------- */

	public int getCurrentRow() {
		return currentRow;
	}

	public int getCurrentColumn() {
		return currentColumn;
	}

	public void setCurrentCell(int row, int col) {
		currentRow = row;
		currentColumn = col;
		setSelection(row, col, row, col);
	}

	public void setCurrentCell(JCCellPosition p) {
		setCurrentCell(p.row, p.column);
	}

	public void setSelectionPolicy(int p) {
		onEdt(() -> {
			for (Cells t : new Cells[] { main, fixed })
				t.setSelectionMode(p == 2 ? ListSelectionModel.SINGLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		});
	}

	public void setSelection(int r1, int c1, int r2, int c2) {
		onEdt(() -> {
			sync();
			select(new JCCellRange(r1, c1, r2, c2));
		});
	}

	public void setSelectedCells(JCCellRange r) {
		if (r != null)
			setSelection(r.start_row, r.start_column, r.end_row, r.end_column);
	}

	/** One range "R<r>C<c>:R<r>C<c>" from the anchor to the lead cell, or null when nothing is selected. */
	public Collection getSelectedCells() {
		sync();
		JCCellRange r = selection();
		return r == null ? null : Collections.singletonList(r);
	}

	private JCCellRange selection() {
		ListSelectionModel rows = main.getSelectionModel();
		Cells t = main.getColumnModel().getSelectionModel().isSelectionEmpty() ? fixed : main;
		ListSelectionModel cols = t.getColumnModel().getSelectionModel();
		if (rows.isSelectionEmpty() || cols.isSelectionEmpty())
			return null;
		int r1 = dataRow(end(rows, true)), r2 = dataRow(end(rows, false));
		int c1 = dataColumn(t, end(cols, true)), c2 = dataColumn(t, end(cols, false));
		return r1 == NONE || r2 == NONE || c1 == NONE || c2 == NONE ? null : new JCCellRange(r1, c1, r2, c2);
	}

	private static int end(ListSelectionModel m, boolean anchor) {
		int i = anchor ? m.getAnchorSelectionIndex() : m.getLeadSelectionIndex();
		return i >= 0 ? i : anchor ? m.getMinSelectionIndex() : m.getMaxSelectionIndex();
	}

	private void select(JCCellRange r) {
		Cells t = r.start_column < frozen ? fixed : main;
		int v1 = viewRow(r.start_row), v2 = viewRow(r.end_row);
		int k1 = viewColumn(t, r.start_column), k2 = viewColumn(t, r.end_column);
		if (v1 < 0 || v2 < 0 || k1 < 0 || k2 < 0)
			return;
		main.getSelectionModel().setSelectionInterval(v1, v2);
		t.getColumnModel().getSelectionModel().setSelectionInterval(k1, k2);
		t.other().getColumnModel().getSelectionModel().clearSelection();
	}

	/** Data cell under a point of this component; -1 on labels, -999 where there is no row/column. */
	public JCCellPosition XYToCell(int x, int y) {
		sync();
		Point p = new Point(x, y);
		Component[] areas = { scroll.getViewport(), scroll.getRowHeader(), scroll.getColumnHeader(),
				scroll.getCorner(ScrollPaneConstants.UPPER_LEFT_CORNER) };
		for (Component area : areas) {
			if (area == null || !area.isVisible() || !area.contains(SwingUtilities.convertPoint(this, p, area)))
				continue;
			Component view = area instanceof JViewport ? ((JViewport) area).getView() : area;
			if (view instanceof JTableHeader) {
				JTableHeader h = (JTableHeader) view;
				return new JCCellPosition(-1, dataColumn(h.getTable(), h.columnAtPoint(SwingUtilities.convertPoint(this, p, h))));
			}
			if (view instanceof Cells) {
				Cells t = (Cells) view;
				Point q = SwingUtilities.convertPoint(this, p, t);
				return new JCCellPosition(dataRow(t.rowAtPoint(q)), dataColumn(t, t.columnAtPoint(q)));
			}
			break;
		}
		return new JCCellPosition(NONE, NONE);
	}

	private int dataRow(int view) {
		int[] m = rowMap;
		return view >= 0 && view < m.length ? m[view] : NONE;
	}

	private static int dataColumn(JTable t, int view) {
		return t == null || view < 0 || view >= t.getColumnCount() ? NONE : t.convertColumnIndexToModel(view) - 1;
	}

	private int viewRow(int row) {
		int v = Arrays.binarySearch(rowMap, row);
		return v >= 0 ? v : -1;
	}

	private static int viewColumn(JTable t, int col) {
		for (int k = 0; k < t.getColumnCount(); k++)
			if (t.convertColumnIndexToModel(k) == col + 1)
				return k;
		return -1;
	}

	/* ---------- editing ---------- */

	public void addEditCellListener(JCEditCellListener l) {
		editListeners.add(l);
	}

	public void removeEditCellListener(JCEditCellListener l) {
		editListeners.remove(l);
	}

	/** Stores (or drops) the value of an open editor and closes it. */
	public boolean commitEdit(boolean commit) {
		for (Cells t : new Cells[] { main, fixed }) {
			TableCellEditor ed = t.getCellEditor();
			if (ed == null)
				continue;
			if (commit)
				return ed.stopCellEditing();
			ed.cancelCellEditing();
		}
		return true;
	}

	private boolean editable(int row, int col) {
		return row >= 0 && col >= 0 && row < dataRows() && isEnabled() && styleAt(row, col).isEditable();
	}

	private void fire(int kind, int row, int col) {
		JCEditCellEvent e = new JCEditCellEvent(this, row, col);
		for (JCEditCellListener l : editListeners) {
			if (kind == BEFORE)
				l.beforeEditCell(e);
			else if (kind == EDIT)
				l.editCell(e);
			else
				l.afterEditCell(e);
		}
	}

	private TableCellEditor editorFor(Object kind) {
		return editors.computeIfAbsent(kind == null ? "" : kind,
				k -> k instanceof JComboBox ? new DefaultCellEditor((JComboBox) k) : new TextEditor(k));
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		main.setEnabled(b);
		fixed.setEnabled(b);
	}

	/* ---------- refresh ---------- */

	/** State changed: rebuild the view once, later, on the event thread. */
	private void changed() {
		fitWidths.clear();
		if (pending.compareAndSet(false, true))
			SwingUtilities.invokeLater(this::sync);
	}

	/** On the event thread, applies a pending change now. */
	private void sync() {
		if (SwingUtilities.isEventDispatchThread() && pending.getAndSet(false))
			rebuild();
	}

	private void onEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}

	private void rebuild() {
		rebuilding = true;
		try {
			JCCellRange sel = selection();
			int rows = numRows(), n = 0;
			int[] map = new int[rows];
			for (int r = 0; r < rows; r++)
				if (!hidden(hiddenRows, r))
					map[n++] = r;
			rowMap = Arrays.copyOf(map, n);
			modelColumns = getNumColumns();
			model.fireTableDataChanged();
			int split = Math.min(frozen, modelColumns);
			columns(fixed, rowLabelDisplay ? -1 : 0, split);
			columns(main, split, modelColumns);
			boolean hasFixed = fixed.getColumnCount() > 0;
			if ((scroll.getRowHeader() != null && scroll.getRowHeader().getView() == fixed) != hasFixed) {
				scroll.setRowHeaderView(hasFixed ? fixed : null);
				scroll.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, hasFixed ? fixed.getTableHeader() : null);
			}
			for (Cells t : new Cells[] { main, fixed }) {
				t.setRowHeight(defaultHeight);
				for (Map.Entry<Integer, Integer> e : heights.entrySet()) {
					int v = viewRow(e.getKey());
					if (v >= 0)
						t.setRowHeight(v, Math.max(1, e.getValue()));
				}
				t.setPreferredScrollableViewportSize(t.getPreferredSize());
			}
			if (sel != null)
				select(sel);
		} finally {
			rebuilding = false;
		}
		revalidate();
		repaint();
	}

	/**
	 * Puts the shown data columns [from, to) (and the row labels for from == -1) into a table. The
	 * columns are replaced only when the set changed, since JTable drops an open editor then.
	 */
	private void columns(Cells t, int from, int to) {
		List<int[]> want = new ArrayList<int[]>();
		for (int c = from; c < to; c++) {
			int w = getColumnPixelWidth(c);
			if (w > 0)
				want.add(new int[] { c, w });
		}
		TableColumnModel cm = t.getColumnModel();
		boolean same = cm.getColumnCount() == want.size();
		for (int i = 0; same && i < want.size(); i++)
			same = cm.getColumn(i).getModelIndex() == want.get(i)[0] + 1;
		if (!same) {
			while (cm.getColumnCount() > 0)
				cm.removeColumn(cm.getColumn(0));
			for (int[] w : want) {
				TableColumn tc = new TableColumn(w[0] + 1);
				tc.setMinWidth(0);
				tc.addPropertyChangeListener(e -> {
					if (!rebuilding && "width".equals(e.getPropertyName()) && t.getTableHeader().getResizingColumn() == tc)
						widths.put(w[0], tc.getWidth());
				});
				cm.addColumn(tc);
			}
		}
		for (int i = 0; i < want.size(); i++) {
			cm.getColumn(i).setPreferredWidth(want.get(i)[1]);
			cm.getColumn(i).setWidth(want.get(i)[1]);
		}
	}

	/* ---------- inner classes ---------- */

	private static final class StyleSpec {
		final int row, col;
		final JCCellStyle style;

		StyleSpec(int row, int col, JCCellStyle style) {
			this.row = row;
			this.col = col;
			this.style = style;
		}
	}

	/** Lays out only the scroll pane (a popup menu added to the table must not displace it). */
	private final class ViewLayout implements LayoutManager {
		public void addLayoutComponent(String name, Component c) {
		}

		public void removeLayoutComponent(Component c) {
		}

		public Dimension preferredLayoutSize(Container p) {
			return grow(scroll.getPreferredSize(), p.getInsets());
		}

		public Dimension minimumLayoutSize(Container p) {
			return grow(scroll.getMinimumSize(), p.getInsets());
		}

		private Dimension grow(Dimension d, Insets i) {
			return new Dimension(d.width + i.left + i.right, d.height + i.top + i.bottom);
		}

		public void layoutContainer(Container p) {
			Insets i = p.getInsets();
			scroll.setBounds(i.left, i.top, p.getWidth() - i.left - i.right, p.getHeight() - i.top - i.bottom);
		}
	}

	/** View row v is data row rowMap[v]; model column m is data column m-1, 0 the row label. */
	private final class Model extends AbstractTableModel {
		public int getRowCount() {
			return rowMap.length;
		}

		public int getColumnCount() {
			return modelColumns + 1;
		}

		public Object getValueAt(int v, int m) {
			return m == 0 ? label(dataRow(v), -1) : item(dataRow(v), m - 1);
		}

		public boolean isCellEditable(int v, int m) {
			return editable(dataRow(v), m - 1);
		}
	}

	private final class Cells extends JTable {
		Cells() {
			super(model);
			setAutoCreateColumnsFromModel(false);
			setAutoResizeMode(AUTO_RESIZE_OFF);
			setShowGrid(false);
			setIntercellSpacing(new Dimension(0, 0));
			setCellSelectionEnabled(true);
			putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
			getTableHeader().setReorderingAllowed(false);
			getTableHeader().setDefaultRenderer(renderer);
		}

		Cells other() {
			return this == main ? fixed : main;
		}

		protected JTableHeader createDefaultTableHeader() {
			return new JTableHeader(columnModel) {
				public Dimension getPreferredSize() {
					return new Dimension(super.getPreferredSize().width, headerHeight());
				}
			};
		}

		public TableCellRenderer getCellRenderer(int row, int column) {
			return renderer;
		}

		public TableCellEditor getCellEditor(int row, int column) {
			return editorFor(styleAt(dataRow(row), dataColumn(this, column)).getCellEditor());
		}

		public void changeSelection(int row, int column, boolean toggle, boolean extend) {
			super.changeSelection(row, column, toggle, extend);
			int r = dataRow(row), c = dataColumn(this, column);
			if (!extend && r >= 0 && c >= 0) {
				currentRow = r;
				currentColumn = c;
			}
			if (!extend && !toggle)
				other().getColumnModel().getSelectionModel().clearSelection();
		}

		/** Boolean cells toggle at once; others open the style's editor, between before/edit/after events. */
		public boolean editCellAt(int row, int column, EventObject e) {
			if (isEditing() && !getCellEditor().stopCellEditing())
				return false;
			int r = dataRow(row), c = dataColumn(this, column);
			if (!editable(r, c))
				return false;
			Object old = item(r, c);
			if (old instanceof Boolean || styleAt(r, c).getCellEditor() instanceof JCCheckBoxCellEditor) {
				if (e instanceof KeyEvent)
					return false;
				fire(BEFORE, r, c);
				JCEditableVectorDataSource d = ds;
				if (d != null)
					d.setTableDataItem(Boolean.valueOf(!Boolean.TRUE.equals(old)), r, c);
				fire(EDIT, r, c);
				fire(AFTER, r, c);
				return false;
			}
			TableCellEditor ed = getCellEditor(row, column);
			if (!ed.isCellEditable(e))
				return false;
			editRow = r;
			editColumn = c;
			fire(BEFORE, r, c);
			if (!super.editCellAt(row, column, e))
				return false;
			fire(EDIT, r, c);
			return true;
		}

		public void editingStopped(ChangeEvent e) {
			TableCellEditor ed = getCellEditor();
			if (ed == null)
				return;
			Object v = ed.getCellEditorValue();
			removeEditor();
			JCEditableVectorDataSource d = ds;
			if (d != null)
				d.setTableDataItem(v, editRow, editColumn);
			fire(AFTER, editRow, editColumn);
		}
	}

	/** Text editor; stores a String, or an Integer/Double for the numeric editor kinds. */
	private static final class TextEditor extends DefaultCellEditor {
		private final Object kind;

		TextEditor(Object kind) {
			super(new JTextField());
			this.kind = kind;
		}

		public Object getCellEditorValue() {
			String s = String.valueOf(super.getCellEditorValue()).trim();
			if (kind instanceof JCIntegerCellEditor)
				return s.isEmpty() ? null : Integer.valueOf(s);
			if (kind instanceof JCDoubleCellEditor)
				return s.isEmpty() ? null : Double.valueOf(s);
			return super.getCellEditorValue();
		}

		public boolean stopCellEditing() {
			try {
				getCellEditorValue();
			} catch (NumberFormatException e) {
				((JComponent) getComponent()).setBorder(BorderFactory.createLineBorder(Color.red));
				return false;
			}
			((JComponent) getComponent()).setBorder(BorderFactory.createLineBorder(Color.black));
			return super.stopCellEditing();
		}
	}

	private static Icon icon(Object v) {
		return v instanceof Icon ? (Icon) v : v instanceof Image ? new ImageIcon((Image) v) : null;
	}

	/** Draws cells and labels from the data indices, the style in effect and the spans. */
	private final class Renderer implements TableCellRenderer {
		private final JLabel text = new JLabel(), html = new JLabel();
		private final JCheckBox check = new JCheckBox();
		private final Border line = BorderFactory.createMatteBorder(0, 0, 1, 1, GRID);
		private final Border lineNoBottom = BorderFactory.createMatteBorder(0, 0, 0, 1, GRID);
		private final Border pad = BorderFactory.createEmptyBorder(0, 3, 0, 3);

		Renderer() {
			text.putClientProperty("html.disable", Boolean.TRUE);
			text.setOpaque(true);
			html.setOpaque(true);
			check.setOpaque(true);
			check.setBorderPainted(true);
		}

		public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int column) {
			int c = dataColumn(t, column), r = row < 0 ? -1 : dataRow(row);
			boolean label = r < 0 || c < 0;
			JCCellRange span = label ? null : spans.get(key(r, c));
			int top = span == null ? r : Math.min(span.start_row, span.end_row);
			boolean bottom = span == null || r == Math.max(span.start_row, span.end_row);
			Object v = label ? label(r, c) : r == top ? item(r, c) : null;
			JCCellStyle st = styleAt(top, c);
			Color sel = selectedBackground != null ? selectedBackground : t.getSelectionBackground();
			Color bg = selected && !label ? sel : st.getBackground(label ? -1 : top);
			Border border = bottom ? line : lineNoBottom;
			JComponent comp;
			if (v instanceof Boolean) {
				check.setSelected((Boolean) v);
				check.setHorizontalAlignment(st.getHorizontalAlignment());
				check.setVerticalAlignment(st.getVerticalAlignment());
				check.setBorder(border);
				comp = check;
			} else {
				JLabel l = st.getCellRenderer() instanceof JCHTMLCellRenderer ? html : text;
				Icon icon = icon(v);
				String s = icon != null || v == null ? "" : v.toString();
				if (l == html && !s.regionMatches(true, 0, "<html", 0, 5))
					s = "<html>" + s;
				l.setIcon(icon);
				l.setText(s);
				l.setHorizontalAlignment(st.getHorizontalAlignment());
				l.setVerticalAlignment(st.getVerticalAlignment());
				l.setBorder(BorderFactory.createCompoundBorder(border, pad));
				comp = l;
			}
			comp.setFont(t.getFont());
			comp.setForeground(st.getForeground());
			comp.setBackground(bg);
			comp.setEnabled(t.isEnabled());
			return comp;
		}
	}

	/**
	 * Sends the mouse events of the inner tables, headers and scroll pane on to this
	 * table's own listeners with this table as source; a press on a data cell first makes it current.
	 */
	private final class Relay extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			forward(e);
		}

		public void mouseReleased(MouseEvent e) {
			forward(e);
		}

		public void mouseClicked(MouseEvent e) {
			forward(e);
		}

		public void mouseEntered(MouseEvent e) {
			forward(e);
		}

		public void mouseExited(MouseEvent e) {
			forward(e);
		}

		public void mouseMoved(MouseEvent e) {
			forward(e);
		}

		public void mouseDragged(MouseEvent e) {
			forward(e);
		}

		public void mouseWheelMoved(MouseWheelEvent e) {
			if (getMouseWheelListeners().length > 0) {
				forward(e);
				return;
			}
			JScrollBar sb = getVertSB().isVisible() ? getVertSB() : getHorizSB();
			sb.setValue(sb.getValue() + e.getUnitsToScroll() * sb.getUnitIncrement(e.getWheelRotation() < 0 ? -1 : 1));
		}

		private void forward(MouseEvent e) {
			MouseEvent m = SwingUtilities.convertMouseEvent(e.getComponent(), e, JCTable.this);
			switch (m.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				JCCellPosition p = XYToCell(m.getX(), m.getY());
				if (p.row >= 0 && p.column >= 0) {
					currentRow = p.row;
					currentColumn = p.column;
				}
				break;
			case MouseEvent.MOUSE_ENTERED:
				if (inside)
					return;
				inside = true;
				break;
			case MouseEvent.MOUSE_EXITED:
				if (contains(m.getPoint()))
					return;
				inside = false;
				break;
			}
			if (m instanceof MouseWheelEvent)
				processMouseWheelEvent((MouseWheelEvent) m);
			else if (m.getID() == MouseEvent.MOUSE_MOVED || m.getID() == MouseEvent.MOUSE_DRAGGED)
				processMouseMotionEvent(m);
			else
				processMouseEvent(m);
		}
	}
}
