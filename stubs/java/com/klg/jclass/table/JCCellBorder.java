// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.table;

/** Cell border type; purely visual, the stand-in draws the same thin grid for every type. */
public class JCCellBorder {
	public JCCellBorder(int type) {
	}
}
