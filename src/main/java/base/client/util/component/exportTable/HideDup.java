/*
 * Hides each row whose current-column value repeats an earlier row's value, and relabels rows with
 * a running count of distinct values.
 */
package base.client.util.component.exportTable;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Hide duplicate data.
 * 
 * <p>File: HideDup.java </p>
 *
 */
public class HideDup {
	
	/** Class version number */
	public static final String VERSION = "$Name:  $, $Id: HideDup.java,v 1.3 2015/04/17 06:46:29 dev_user Exp $";

	/** Program copyright */
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	public HideDup(JCTable expTable){
		if(expTable.getCurrentColumn()<0) return;
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
		Vector data = ds.getCells();

		Vector row_Label = new Vector();
		Hashtable ht = new Hashtable();
		int j=0;
		for(int i=0;i<data.size();i++){
			Vector row = (Vector) data.elementAt(i);
			// String.valueOf turns a null cell into "null", so null cells and the text "null"
			// count as the same value.
			String findData = String.valueOf(row.elementAt(expTable.getCurrentColumn()));				
			if(ht.get(findData)==null){
				ht.put(findData, "");
				j++;
			}else{
				expTable.setRowHidden(i, true);
			}
			// Hidden duplicates repeat the previous label: values A, B, A, C give labels 1, 2, 2,
			// 3, and the third row is hidden. Rows hidden earlier are still compared and are never
			// shown again.
			row_Label.add(Integer.toString(j));	
		}
		ds.setRowLabels(row_Label);
	}
}
