/*
 * Lets the user freeze one column of an export table. Froze_up lists each visible column label
 * with an unchecked IsNo flag. Clicking a flag first unchecks all the others. It then passes the
 * matching column's index to setFrozenColumns, or passes 0 if the clicked flag was already set.
 * The list always opens unchecked, whatever the table currently has frozen.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;

/**
 * Frozen the Column.
 * "Click" on the column is displayed underneath the frozen fixed column on the outside.
 * 
 * <p>File: FrozeDialog.java </p>
 * 
 * @see java.awt
 *
 */
public class FrozeDialog extends JDialog {
	
	/** Class version number */
	public static final String VERSION = "$Name:  $, $Id: FrozeDialog.java,v 1.8 2015/06/09 02:19:13 dev_user Exp $";

	/** Program copyright */
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private FrozeDialog self;
	private JCTable expTable;

	private JCTable table_froze;
	private JCEditableVectorDataSource ds_froze;
	private static final int _froze = 0;
	private static final int _froze_width = 120;
	private static final int _isno = 1;
	private static final int _isno_width = 60;
	private Vector data_froze;
	/**
	 * The export table's data source. Its column labels, hidden ones included, map a chosen label
	 * back to a column index.
	 */
	private JCEditableVectorDataSource ds;

	public FrozeDialog(UI_InitVO uiVO,JCTable expTable){
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		this.self = this;
		this.expTable = expTable;

		this.setTitle(this.i18nUIField.getString("ID_FLD103_FROZEN_COLUMNS"));
		this.ds = (JCEditableVectorDataSource) this.expTable.getDataSource();

		// The table is created and added to the dialog before Froze_up fills in its rows.
		this.FrozeTable();
		this.add(this.table_froze, BorderLayout.CENTER);
		this.Froze_up();

		this.setLocationRelativeTo(this);
		this.setModal(true);
		this.setSize(210, 350);
		this.setVisible(true);
	}

	/**
	 * Frozen Column tab 
	 */
	private void FrozeTable() {
		this.table_froze = new JCTable();
		this.ds_froze = new JCEditableVectorDataSource();
		this.data_froze = new Vector();
		Vector column_froze = new Vector();

		column_froze.add(_froze, this.i18nUIField.getString("ID_FLD110_OPTIONS"));
		column_froze.add(_isno, "IsNo");

		this.ds_froze.setNumColumns(column_froze.size());
		this.ds_froze.setColumnLabels(column_froze);
		this.ds_froze.setCells(this.data_froze);

		JCCellStyle labelStyle = new JCCellStyle(this.table_froze.getDefaultLabelStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		this.table_froze.setCellStyle(-1, -1, labelStyle);

		Color[] bgrepeat = { Color.lightGray, Color.white };
		JCCellStyle defaultStyle = new JCCellStyle(this.table_froze.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		this.table_froze.setCellStyle(-997, _froze, defaultStyle);
		JCCellStyle booleanStyle = new JCCellStyle(defaultStyle);
		this.table_froze.setCellStyle(-997, _isno, booleanStyle);

		this.table_froze.setDataSource(this.ds_froze);
		this.table_froze.setPixelWidth(_froze, _froze_width);
		this.table_froze.setPixelWidth(_isno, _isno_width);
		this.table_froze.setRowLabelDisplay(false);
		this.table_froze.setSelectionPolicy(2);
		this.table_froze.setSelectedBackground(new Color(206, 231, 255));

		this.table_froze.addMouseListener(this.mouseclick_froze);
	}

	/**
	 * Get the column from Table
	 */
	private void Froze_up() {	
		Vector data_exp = this.ds.getColumnLabels();
		for(int i=0;i<data_exp.size();i++){
			// Hidden columns are left out, so list rows and table column indexes can differ; the
			// click handler matches by label text for this reason.
			if(!this.expTable.isColumnHidden(i)){
				String program = StringUtil.NulltoSpace(data_exp.get(i));
				Vector vec = new Vector();
				vec.add(program);
				vec.add(Boolean.valueOf(false));
				this.data_froze.add(vec);			
			}			
		}
		this.ds_froze.setCells(this.data_froze);
		this.ds_froze.setNumRows(this.data_froze.size());
		this.table_froze.setDataSource(this.ds_froze);
	}

	/**
	 * Selection - Frozen Column to "Yes","No"
	 */
	MouseAdapter mouseclick_froze = new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			if (e.getButton() == MouseEvent.BUTTON1) { 
				if (e.getClickCount() == 1) {
					JCCellPosition cp = table_froze.XYToCell(e.getX(), e.getY());
					// Clicks on the header (row -1) are ignored.
					if(cp.row>-1){
						if(cp.column==_isno){
							String froze_program = ((Vector)data_froze.get(cp.row)).get(_froze).toString();

							// Unchecks every other checked row. For each one found, count rises to
							// 1 and falls back to 0, so none stays set and at most one flag is
							// ever checked.
							int count = 0;
							for(int col_no=0;col_no < data_froze.size();col_no++){
								if(col_no!=cp.row){
									if ((Boolean) ds_froze.getTableDataItem(col_no, _isno)){
										count++;
										if(count==1){
											ds_froze.setTableDataItem(false, col_no, _isno);	
											count--;
										}									
									}			
								}
							}

							if (!(Boolean) ((Vector)data_froze.get(cp.row)).get(_isno)){
								ds_froze.setTableDataItem(true, cp.row, _isno);
								table_froze.updateUI();
								// Searches all column labels, hidden ones included. If two columns
								// share a label, the last index passed to setFrozenColumns wins.
								// Example: with labels Name, Qty, Price and Qty chosen, index 1 is
								// passed.
								Vector data = ds.getColumnLabels();
								for(int i=0;i<data.size();i++){
									String program = StringUtil.NulltoSpace(data.get(i));
									if(program.equals(froze_program)){
										expTable.setFrozenColumns(i);					
									}
								}
							} else {
								ds_froze.setTableDataItem(false, cp.row,_isno);
								table_froze.updateUI();
								// Unchecking the chosen column passes 0 to setFrozenColumns.
								expTable.setFrozenColumns(0); 
							}
						}
					}
				}
			}
		}
	};
}
