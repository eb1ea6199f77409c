// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.cell.renderers;

/** Shows the value as HTML. The table does the drawing; this marks the kind. */
public class JCHTMLCellRenderer {
	public JCHTMLCellRenderer() {
	}
}
