/*
 * Opens a modal dialog that repeats the visible rows of an export table and adds a summary row
 * with a total for each column whose cells are all numeric. SetTotalData copies the source cells,
 * keeps the rows not hidden in expTable and numbers them from 1, then appends the summary row and
 * its label. The constructor then loads that data into a second table, sets the column widths and
 * the summary row's height, and blocks until the dialog is closed.
 */
package base.client.util.component.exportTable;

import base.client.util.StringUtil;
import base.client.util.component.PExportTable;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JDialog;

public class TotalTable {
	public static final String VERSION = "$Name:  $" + ", $Id: TotalTable.java,v 1.7 2015/06/09 02:19:13 jdoe Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private JCTable expTable;
	private JCTable table_total;
	private JCEditableVectorDataSource ds_total;
	/**
	 * Rows shown in the dialog: the kept source rows followed by the summary row; row_label holds
	 * one label per entry in the same order.
	 */
	private Vector data_total;
	private Vector data_col;
	private Vector row_label;
	
	public TotalTable(UI_InitVO uiVO, JCTable expTable) {
    	this.expTable = expTable;
    	i18nUIField = new i18nUtil(uiVO, "base", "UIField");
    	i18nMsg = new i18nUtil(uiVO, "base", "Message");
		
		JDialog jd = new JDialog();
		table_total = new PExportTable(uiVO, "03", null,i18nUIField.getString("ID_FLD106_THE_DATA_AREA"));
		
		ds_total = new JCEditableVectorDataSource();
		data_total = new Vector();
		
		JCCellStyle labelStyle = new JCCellStyle(table_total.getDefaultLabelStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		labelStyle.setVerticalAlignment(0);
		table_total.setCellStyle(-1, -1,  labelStyle);
		Color[] bgrepeat = { Color.lightGray, Color.white };
		JCCellStyle defaultStyle = new JCCellStyle(table_total.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors( bgrepeat );   
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		defaultStyle.setVerticalAlignment(0);
		table_total.setCellStyle(-997, -997,  defaultStyle);
		
		SetTotalData();
		
		ds_total.setCells(data_total);
		ds_total.setColumnLabels(data_col);
		ds_total.setNumColumns(data_col.size());
		ds_total.setNumRows(data_total.size());
		ds_total.setRowLabels(row_label);
		table_total.setDataSource(ds_total);
		table_total.setPixelWidth(-1,33001);
		
		// Columns whose summary cell holds a total get the width value 33001, the same value used
		// for the row-label column; blank ones reuse expTable's width for the same index.
		for (int i=0 ; i<data_col.size() ; i++) {
			Vector row = (Vector)data_total.get(data_total.size()-1);
			String cellText = StringUtil.NulltoSpace(row.get(i));
			if (!cellText.equals("")) {
				table_total.setPixelWidth(i,33001);
			}
			else {
				table_total.setPixelWidth(i,expTable.getColumnPixelWidth(i));
			}        		
		}
		// The last row is the summary row, given a height of 40 pixels.
		table_total.setPixelHeight(data_total.size()-1, 40);
		jd.add(table_total, BorderLayout.CENTER);
		
		jd.setTitle(i18nUIField.getString("ID_FLD106_THE_DATA_AREA"));
        jd.setSize(1000,600);
        jd.setLocationRelativeTo(null);
		jd.setModal(true);
        jd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        jd.setVisible(true);

	}
	
	private void SetTotalData() {
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
		// Works on a copy from tableUtil.dataclone; hidden rows are skipped by index, so the
		// copy's row order must match expTable's.
		Vector data_hiddrow = tableUtil.dataclone(ds.getCells());
		data_col = (Vector) ds.getColumnLabels();
		Vector totaldata = new Vector();
		int rows = 0;
		row_label = new Vector();
			
		for (int i=0 ; i<data_col.size() ; i++) {
			// Stays true only while every non-empty cell in the column matches maths; one
			// non-numeric cell (also "-" alone) leaves the column's total blank.
			boolean allNumeric = true;
			Double total = 0.0;
			// Accepted examples: "12", "-3.5", "0.25" and "007"; rejected: "1,000", "+5", "1e3",
			// "-3." and "-" alone.
			String maths = "(?!-$)(|-|-[0-9]\\d*|0|[1-9]\\d*)(\\.\\d)?(\\d*)";
			for (int w=0 ; w<data_hiddrow.size() ;w++) {	
			  	if (!expTable.isRowHidden(w)) {
			  		Vector row = (Vector)data_hiddrow.get(w);
			  		String cellText = StringUtil.NulltoSpace(row.get(i));  
			  		Double cellValue = 0.0;
			  		// Empty cells count as zero and never make the column non-numeric, so a column
			  		// of only empty cells still gets a total of 0.
			  		if (!cellText.equals("")) {
			  			if(!cellText.matches(maths)){
			  				allNumeric=false;
			  			}
			  			else {
				  			cellValue = Double.parseDouble(cellText);
			  			}
			  		}
			  		total = total + cellValue;
			  		// Rows and their labels are collected only on the first column's pass, so each
			  		// visible row is added once; with no columns at all, no data rows are added
			  		// and only the summary row remains.
			  		if (i==0) {
			  			rows = rows + 1;
			  			row_label.add(Integer.toString(rows));
			  			data_total.add(data_hiddrow.elementAt(w));
			  		}
			  	}
			}
			if(allNumeric){
				// Formats with the default locale and at most three fraction digits; for visible
				// cells "2", "3.5" and an empty one, the total is 5.5, shown as the localized
				// total label followed by "5.5".
				NumberFormat nf =NumberFormat.getInstance();
				nf.setMaximumFractionDigits(3);
				String total_data = nf.format(total);
				totaldata.add(i18nUIField.getString("ID_FLD117_TOTAL") + total_data);				
			}
			else{
				totaldata.add("");
			}
		}
		row_label.add(i18nUIField.getString("ID_FLD118_SUMMARY"));
		data_total.add(totaldata);		
	}
}
