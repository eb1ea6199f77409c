// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

import java.util.EventObject;

public class JCEditCellEvent extends EventObject {
	private final int row, column;

	public JCEditCellEvent(Object source) {
		this(source, -1, -1);
	}

	public JCEditCellEvent(Object source, int row, int column) {
		super(source);
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
