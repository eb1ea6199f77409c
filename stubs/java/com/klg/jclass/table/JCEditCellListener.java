// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

import java.util.EventListener;

public interface JCEditCellListener extends EventListener {
	void beforeEditCell(JCEditCellEvent e);

	void editCell(JCEditCellEvent e);

	void afterEditCell(JCEditCellEvent e);
}
