// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

import java.awt.Color;

public interface CellStyleModel {
	void setBackground(Color c);
	void setForeground(Color c);
	Color getBackground();
	Color getForeground();
	void setCellEditor(Object editor);
	void setCellRenderer(Object renderer);
	void setEditable(boolean b);
	boolean isEditable();
	void setHorizontalAlignment(int a);
	void setVerticalAlignment(int a);
	void setRepeatBackground(int mode);
	void setRepeatBackgroundColors(Color[] colors);
	void setCellBorder(JCCellBorder border);
}
