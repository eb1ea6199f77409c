/*
 * Opens a modal dialog that shows only the rows of an export table that are not hidden, under the
 * same column labels and with the same column widths. The rows come from a copy made by
 * tableUtil.dataclone and are renumbered from 1. The constructor returns only after the dialog is
 * closed.
 */
package base.client.util.component.exportTable;

import base.client.util.component.PExportTable;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JDialog;

public class ViewTable {
	public static final String VERSION = "$Name:  $" + ", $Id: ViewTable.java,v 1.5 2015/06/09 02:19:13 jdoe Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	public ViewTable(UI_InitVO uiVO, JCTable expTable){
    	i18nUIField = new i18nUtil(uiVO, "base", "UIField");
    	i18nMsg = new i18nUtil(uiVO, "base", "Message");

		JDialog jd = new JDialog();
		JCTable table_view = new PExportTable(uiVO,"02",null,i18nUIField.getString("ID_FLD115_A_NEW_WINDOW"));		
		JCEditableVectorDataSource ds_view = new JCEditableVectorDataSource();
		Vector data_view = new Vector();
		
		JCCellStyle labelStyle = new JCCellStyle(table_view.getDefaultLabelStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		table_view.setCellStyle(-1, -1,  labelStyle);
		Color[] bgrepeat = { Color.lightGray, Color.white };
		JCCellStyle defaultStyle = new JCCellStyle(table_view.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors( bgrepeat );   
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
    	
		table_view.setCellStyle(-997, -997,  defaultStyle);
    	
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
		Vector data_hiddrow = tableUtil.dataclone(ds.getCells());
		
		Vector data_col = (Vector) ds.getColumnLabels();
		Vector row_label = new Vector();
 	    int rows = 0;		  	    		  	      		  	   
		// Hidden rows are skipped by index and the kept ones are renumbered, so if row 1 of three
		// is hidden, source rows 0 and 2 are labelled "1" and "2".
		for (int i=0 ; i<data_hiddrow.size() ;i++){
			if (!expTable.isRowHidden(i)){
				rows = rows + 1;
				row_label.add(Integer.toString(rows));
				data_view.add((Vector)data_hiddrow.elementAt(i));
			}   			
		}
		ds_view.setCells(data_view);
		ds_view.setColumnLabels(data_col);
		ds_view.setNumColumns(data_col.size());
		ds_view.setNumRows(data_view.size());
		ds_view.setRowLabels(row_label);
		table_view.setDataSource(ds_view);
		table_view.setPixelWidth(-1,33001);
		// The hidden state of columns is not copied; every column appears, each with the width
		// expTable reports for its index.
		for (int i=0 ; i < data_col.size() ;i++){
			int widths = expTable.getColumnPixelWidth(i);
			table_view.setPixelWidth(i,widths);

		}
        jd.add(table_view, BorderLayout.CENTER);
        jd.setTitle(i18nUIField.getString("ID_FLD115_A_NEW_WINDOW"));
        jd.setSize(1000,600);
        jd.setLocationRelativeTo(null);
        jd.setModal(true);
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Being modal, the dialog blocks here until it is closed; DISPOSE_ON_CLOSE releases it
        // afterwards.
        jd.setVisible(true);
	}
}
