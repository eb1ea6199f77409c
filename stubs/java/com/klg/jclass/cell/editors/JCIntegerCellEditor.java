// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.cell.editors;

/** Text editor that stores an Integer. The table does the editing; this marks the kind. */
public class JCIntegerCellEditor {
	public JCIntegerCellEditor() {
	}
}
