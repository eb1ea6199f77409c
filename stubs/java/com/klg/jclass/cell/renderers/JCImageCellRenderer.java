// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.cell.renderers;

/** Draws an Image/ImageIcon value. The table does the drawing; this marks the kind. */
public class JCImageCellRenderer {
	public JCImageCellRenderer() {
	}
}
