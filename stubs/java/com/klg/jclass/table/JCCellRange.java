// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

public class JCCellRange {
	public int start_row, start_column, end_row, end_column;

	public JCCellRange(int startRow, int startColumn, int endRow, int endColumn) {
		start_row = startRow;
		start_column = startColumn;
		end_row = endRow;
		end_column = endColumn;
	}

	public String toString() {
		return "R" + start_row + "C" + start_column + ":R" + end_row + "C" + end_column;
	}
}
