// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

import java.awt.Color;
import javax.swing.SwingConstants;

/** A cell style; the table keeps it by reference and reads it at paint time. */
public class JCCellStyle implements CellStyleModel {
	private static final int REPEAT_NONE = 0;

	private Color background = Color.white;
	private Color foreground = Color.black;
	private Object cellEditor;
	private Object cellRenderer;
	private boolean editable;
	private int horizontalAlignment = SwingConstants.LEFT;
	private int verticalAlignment = SwingConstants.CENTER;
	private int repeatBackground = REPEAT_NONE;
	private Color[] repeatBackgroundColors;
	private JCCellBorder cellBorder;

	public JCCellStyle() {
	}

	/** Copies the parent's values. */
	public JCCellStyle(CellStyleModel parent) {
		if (parent instanceof JCCellStyle) {
			JCCellStyle p = (JCCellStyle) parent;
			background = p.background;
			foreground = p.foreground;
			cellEditor = p.cellEditor;
			cellRenderer = p.cellRenderer;
			editable = p.editable;
			horizontalAlignment = p.horizontalAlignment;
			verticalAlignment = p.verticalAlignment;
			repeatBackground = p.repeatBackground;
			repeatBackgroundColors = p.repeatBackgroundColors;
			cellBorder = p.cellBorder;
		} else if (parent != null) {
			background = parent.getBackground();
			foreground = parent.getForeground();
			editable = parent.isEditable();
		}
	}

	public void setBackground(Color c) {
		background = c;
	}

	public Color getBackground() {
		return background != null ? background : Color.white;
	}

	public void setForeground(Color c) {
		foreground = c;
	}

	public Color getForeground() {
		return foreground != null ? foreground : Color.black;
	}

	public void setCellEditor(Object editor) {
		cellEditor = editor;
	}

	public Object getCellEditor() {
		return cellEditor;
	}

	public void setCellRenderer(Object renderer) {
		cellRenderer = renderer;
	}

	public Object getCellRenderer() {
		return cellRenderer;
	}

	public void setEditable(boolean b) {
		editable = b;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setHorizontalAlignment(int a) {
		horizontalAlignment = a;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setVerticalAlignment(int a) {
		verticalAlignment = a;
	}

	public int getVerticalAlignment() {
		return verticalAlignment;
	}

	public void setRepeatBackground(int mode) {
		repeatBackground = mode;
	}

	public int getRepeatBackground() {
		return repeatBackground;
	}

	public void setRepeatBackgroundColors(Color[] colors) {
		repeatBackgroundColors = colors;
	}

	public Color[] getRepeatBackgroundColors() {
		return repeatBackgroundColors;
	}

	public void setCellBorder(JCCellBorder border) {
		cellBorder = border;
	}

	public JCCellBorder getCellBorder() {
		return cellBorder;
	}

	/** Background of a data row: the repeat colours alternate by row, else the plain background. */
	public Color getBackground(int row) {
		Color[] c = repeatBackgroundColors;
		if (repeatBackground != REPEAT_NONE && c != null && c.length > 0 && row >= 0 && c[row % c.length] != null)
			return c[row % c.length];
		return getBackground();
	}
}
