/*
 * Shows a modal dialog that lists the columns of an export table, each with a check box, and
 * applies the checked states to that table when OK is pressed. The constructor reads the column
 * labels from the table's data source. HidecolTable then builds the two-column picker, and
 * Hidecol_up fills one row for each column not named in HiddenColumn, with the box set to the
 * column's current hidden state. A click on the check column toggles one row, or the header's own
 * flag when the header is clicked. The OK listener hides the dialog, and hidecol copies every
 * row's check value back to expTable by matching labels.
 */
package base.client.util.component.exportTable;

import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This class is used to hide column.
 */
public class HidecolDialog extends JDialog {
	public static final String VERSION = "$Name:  $" + ", $Id: HidecolDialog.java,v 1.8 2015/06/09 02:19:13 jdoe Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private HidecolDialog self;
	private JCTable expTable;
	private JCTable table_hidecol;
	private JCEditableVectorDataSource ds_hidecol;
	
	/**
	 * Column indices of the picker table: the label column and the check column; the width
	 * constants are their pixel widths.
	 */
	private static final int _hidecol = 0;
	private static final int _hidecol_width = 120;
	private static final int _yesno = 1;
	private static final int _yesno_width = 60;
	
	/**
	 * Header values of the picker; the entry at _yesno is a Boolean that holds the header check
	 * state flipped by clicks on the header cell.
	 */
	private Vector column_hidecol;
	private Vector data_hidecol;
	/**
	 * Column indices, parsed from each element's toString, that are left out of the picker, so
	 * those columns cannot be shown or hidden here.
	 */
	private Vector HiddenColumn;
	private JCEditableVectorDataSource ds;
	private Vector ds_column;
	
	public HidecolDialog(UI_InitVO uiVO, JCTable expTable, Vector HiddenColumn) {
		this.i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		this.i18nMsg = new i18nUtil(uiVO, "base", "Message");
		self = this;
		this.expTable = expTable;
		this.HiddenColumn = HiddenColumn;
		
		this.setTitle(i18nUIField.getString("ID_FLD102_HIDE_COLUMN"));
	
		ds = (JCEditableVectorDataSource) expTable.getDataSource();
		ds_column = (Vector) ds.getColumnLabels();
		
		// HidecolTable must run first: it creates table_hidecol, ds_hidecol and data_hidecol,
		// which Hidecol_up fills.
		HidecolTable();
		Hidecol_up();
		
		JButton jb = new JButton("OK");
		jb.addActionListener(action_hidecol);
		JPanel jp = new JPanel();
		jp.add(jb);
		
		this.add(table_hidecol, BorderLayout.CENTER);
		this.add(jp, BorderLayout.SOUTH);

		this.setLocationRelativeTo(this);
		this.setModal(true);
		this.setSize(210,350);
		// Because the dialog is modal, setVisible(true) blocks until OK hides the dialog or it is
		// closed, so the constructor returns only after the choice is applied or dropped.
		this.setVisible(true);

	}
	
	private void HidecolTable() {
		table_hidecol = new JCTable();
		ds_hidecol = new JCEditableVectorDataSource();
		data_hidecol = new Vector();
		column_hidecol = new Vector();
		column_hidecol.add(_hidecol, i18nUIField.getString("ID_FLD110_OPTIONS"));
		column_hidecol.add(_yesno, Boolean.valueOf(false));
		
		//set column and row
		ds_hidecol.setNumColumns(column_hidecol.size());
		ds_hidecol.setColumnLabels(column_hidecol);
		ds_hidecol.setCells(data_hidecol);
		
		JCCellStyle labelStyle = new JCCellStyle(table_hidecol.getDefaultLabelStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		table_hidecol.setCellStyle(-1, -1,  labelStyle);
		Color[] bgrepeat = { Color.lightGray, Color.white };
		JCCellStyle defaultStyle = new JCCellStyle(table_hidecol.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors( bgrepeat );      
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
   	
		table_hidecol.setCellStyle(-997, _hidecol, defaultStyle);
		JCCellStyle booleanStyle = new JCCellStyle(defaultStyle);
		table_hidecol.setCellStyle(-997, _yesno, booleanStyle);
		table_hidecol.setDataSource(ds_hidecol);
		table_hidecol.setPixelWidth(_hidecol, _hidecol_width);
		table_hidecol.setPixelWidth(_yesno, _yesno_width);
		table_hidecol.setRowLabelDisplay(false);
		table_hidecol.setSelectionPolicy(2);
		table_hidecol.setSelectedBackground(new Color(206, 231, 255));
		table_hidecol.addMouseListener(mouseclick_hidecol);
	}
	
	/**
	 * Adds one row per source column unless its index appears in HiddenColumn; for 4 labels and
	 * HiddenColumn holding "1", rows are added for columns 0, 2 and 3, so row numbers no longer
	 * equal column numbers.
	 */
	private void Hidecol_up(){
		//Add program
		for (int i=0 ; i < ds_column.size() ;i++) {
			boolean is_add = true;
			if (HiddenColumn.size() > 0){
				for (int j=0 ; j<HiddenColumn.size() ; j++){
					// Each element must be the text of an integer; the whole list is scanned for
					// every column, so duplicate entries make no difference.
					int col_num = Integer.parseInt(HiddenColumn.elementAt(j).toString());
					if (col_num==i){
						is_add = false;
					}	
				}
			}
			if (is_add){
				String program = StringUtil.NulltoSpace(ds_column.get(i));
				Vector vec = new Vector();
				vec.add(_hidecol, program);
				// The box starts checked when the column is already hidden in expTable.
				if (expTable.isColumnHidden(i)){
					vec.add(_yesno, Boolean.valueOf(true));
				}
				else {
					vec.add(_yesno, Boolean.valueOf(false));
				}
				data_hidecol.add(vec);
			}
		}
		ds_hidecol.setCells(data_hidecol);
		ds_hidecol.setNumRows(data_hidecol.size());
		table_hidecol.setDataSource(ds_hidecol);
	}
	
	ActionListener action_hidecol = new ActionListener() {
		public void actionPerformed(ActionEvent e) {			
    		self.setVisible(false);         	
    		// The dialog is hidden first; hidecol then runs while holding expTable's monitor, so
    		// other code that synchronizes on expTable does not interleave with the column
    		// changes.
    		synchronized (expTable) {
				hidecol();
			}
		}
	};
	
	/**
	 * Hide column
	 *
	 */
	private void hidecol() {
		for (int h=0 ; h < data_hidecol.size() ;h++) {
			// Rows are matched to source columns by label, not by index, because excluded columns
			// shift row positions; every column whose label equals the row's label gets the same
			// hidden state.
			String hidecol_program = ((Vector)(data_hidecol.get(h))).get(0).toString();
			for (int i=0 ; i < ds_column.size() ;i++) {
				String program = StringUtil.NulltoSpace(ds_column.get(i));		
				if (program.equals(hidecol_program)){
					if (((Boolean)ds_hidecol.getTableDataItem(h,_yesno)).booleanValue()){
						expTable.setColumnHidden(i, true); 
					}
					else {
						expTable.setColumnHidden(i, false);
					}					
				}
			}
		}
	}
	
	/**
	 * Handle the hide check box of hide col table 
	 */
	MouseAdapter mouseclick_hidecol = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			// Only single left clicks on the check column act; a click anywhere else leaves
			// everything unchanged.
			if ( e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1) {
				JCCellPosition cp = table_hidecol.XYToCell(e.getX(), e.getY());
				if(cp.column == _yesno) {
					// A row of -1 is handled as the header: its flag in column_hidecol is flipped
					// and the new value is written with setCell.
					if(cp.row == -1) {
						if(!((Boolean)column_hidecol.get(_yesno)).booleanValue()) {
							ds_hidecol.setCell(-997, _yesno, true);
							column_hidecol.set(_yesno, true);
						}
						else {
							ds_hidecol.setCell(-997, _yesno, false);
							column_hidecol.set(_yesno, false);
						}
					}
					else {
						// For a data row, the current value is read from data_hidecol and its
						// inverse is written through the data source.
						if (!((Boolean)((Vector)data_hidecol.get(cp.row)).get(_yesno)).booleanValue()) {
							ds_hidecol.setTableDataItem(Boolean.valueOf(true), cp.row, _yesno);
						}
						else {
							ds_hidecol.setTableDataItem(Boolean.valueOf(false), cp.row, _yesno);
						}
					}
					table_hidecol.updateUI();
				}
			}
		}
	};
}
