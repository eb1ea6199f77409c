// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

public class JCCellPosition {
	public int row;
	public int column;

	public JCCellPosition() {
	}

	public JCCellPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}
}
