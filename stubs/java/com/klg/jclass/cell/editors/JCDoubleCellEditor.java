// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.cell.editors;

/** Text editor that stores a Double. The table does the editing; this marks the kind. */
public class JCDoubleCellEditor {
	public JCDoubleCellEditor() {
	}
}
