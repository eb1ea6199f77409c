// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.cell.editors;

import javax.swing.JComboBox;

/** Drop-down cell editor; the JClass table uses the combo box itself as the editor component. */
public class JCComboBoxCellEditor extends JComboBox<Object> {
	public JCComboBoxCellEditor() {
	}

	public JCComboBoxCellEditor(Object[] items) {
		super(items);
	}
}
