/*
 * A modal one-line search box. Pressing Enter selects and scrolls to the next row whose
 * current-column text contains the typed text, wrapping past the end. currentIdx keeps the row
 * after the last hit between searches.
 */
package base.client.util.component.exportTable;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Data can be retrieved from the Table.
 * 
 * <p>File: FindDialog.java </p>
 * 
 * @see java.awt
 *
 */
public class FindDialog extends JDialog {
	
	/** Class version number */
	public static final String VERSION = "$Name:  $, $Id: FindDialog.java,v 1.3 2015/04/17 07:08:39 dev_user Exp $";

	/** Program copyright */
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private JCTable expTable;
	private JTextField jtFind;
	private int currentIdx = 0;

	public FindDialog(JCTable expTable) {
		this.expTable = expTable;

		this.jtFind = new JTextField();
		this.jtFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				findText(jtFind.getText());
			}
		});

		this.add(this.jtFind, BorderLayout.CENTER);

		this.setSize(500, 25);
		this.setLocationRelativeTo(this);
		this.setModal(true);
		this.pack();
		this.setVisible(true);
	}

	/**
	 * Find Text
	 * 
	 * @param txt Text
	 */
	private void findText(String txt) {
		int idx = this.expTable.getCurrentColumn();
		if (idx < 0) return;
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) this.expTable.getDataSource();
		Vector data = ds.getCells();

		// A hit on the last row leaves currentIdx equal to the row count, and this wraps it back
		// to row 0.
		if (data.size() == this.currentIdx) {
			this.currentIdx = 0;
		}

		int start = this.currentIdx;
		// Visits every row once, hidden rows included, starting at currentIdx. With 5 rows and
		// currentIdx 3, the order is 3, 4, 0, 1, 2. Empty text matches the first row visited.
		for (int n = 0; n < data.size(); n++) {
			int i = (start + n) % data.size();
			Vector row = (Vector) data.elementAt(i);
			String findData = row.elementAt(idx) == null ? "" : row.elementAt(idx).toString();
			if (findData.indexOf(txt) != -1) {
				this.currentIdx = i + 1;

				this.expTable.setCurrentCell(i, idx);

				// Brings the found row into view; tableUtil turns the row index into a scrollbar
				// value.
				this.expTable.getVertSB().setValue(tableUtil.getScrollValue(i,this.expTable));

				break;
			} else {
				// If nothing matches in any row, currentIdx ends at 0, so the next search
				// starts from the first row.
				this.currentIdx = 0;
			}
		}
	}
}
