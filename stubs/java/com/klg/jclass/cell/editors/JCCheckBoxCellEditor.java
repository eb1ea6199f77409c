// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.cell.editors;

/** Check box editor for Boolean cells: one click on an editable cell toggles it. The table does the editing; this marks the kind. */
public class JCCheckBoxCellEditor {
	public JCCheckBoxCellEditor() {
	}
}
