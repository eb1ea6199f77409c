/*
 * Lets the user hide or reshow rows of an export table by the distinct values in its current
 * column. The constructor builds a two-column check list (value, Boolean) and fills it in
 * Filter_up from the table's cells. It then shows the dialog modally; the OK button hides it and
 * runs filter, which hides rows whose value is unchecked and reshows checked ones. The caller
 * passes in the hiddenData map and keeps it between dialogs: filter records each row it hides, and
 * Filter_up reads those records back so that values hidden earlier are still listed, unchecked.
 */
package base.client.util.component.exportTable;

import base.client.util.MessageUtil;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Filtration Conditions Setting
 * 
 * <p>File: FilterDialog.java </p>
 * 
 * @see java.awt
 *
 */
public class FilterDialog extends JDialog {
	
	/** Class version number */
	public static final String VERSION = "$Name:  $, $Id: FilterDialog.java,v 1.8 2015/06/09 02:19:13 dev_user Exp $";

	/** Program copyright */
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private FilterDialog self;
	private JCTable expTable;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	private JCTable table_filter;
	private JCEditableVectorDataSource ds_filter;
	private static final int _program = 0;
	private static final int _program_width = 180;
	private static final int _filter = 1;
	private static final int _filter_width = 60;
	private Vector column_filter;
	private Vector data_filter;

	/**
	 * Owned by the caller and changed here. Keys are expTable row indexes (boxed ints); values are
	 * the current-column text the row had when filter hid it.
	 */
	private Hashtable hiddenData;
	private JCEditableVectorDataSource ds;
	private Vector data;

	public FilterDialog(UI_InitVO uiVO,JCTable expTable,Hashtable hiddenData){
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		this.self = this;
		this.expTable = expTable;
		this.hiddenData = hiddenData;

		this.setTitle(this.i18nUIField.getString("ID_FLD100_FILTER"));
		this.ds = (JCEditableVectorDataSource) this.expTable.getDataSource();
		this.data = this.ds.getCells();

		// FilterTable must run first, because Filter_up fills the data_filter and ds_filter
		// objects that FilterTable creates.
		this.FilterTable();
		this.Filter_up();

		JButton jb = new JButton("OK");
		jb.addActionListener(this.action_filter);

		JPanel jp = new JPanel();
		jp.add(jb);

		this.add(this.table_filter, BorderLayout.CENTER);
		this.add(jp, BorderLayout.SOUTH);

		this.setLocationRelativeTo(this);
		this.setModal(true);
		this.setSize(265, 320);
		// The dialog is modal, so setVisible(true) blocks until OK hides it. With no rows, the
		// error message is shown and the dialog never opens.
		if(this.data.size()<1){
			MessageUtil.showErrorMessage(uiVO, this.i18nMsg.getString("ID_MSG_UI_BASE043_NOINFOR_CAN_BE_FILTERED"));		
			this.setVisible(false);
		}else{
			this.setVisible(true);		
		}
	}

	/**
	 * Table of Filtration
	 */
	private void FilterTable() {
		this.table_filter = new JCTable();
		this.ds_filter = new JCEditableVectorDataSource();
		this.data_filter = new Vector();
		this.column_filter = new Vector();

		// The header of the check column holds a Boolean instead of text; mouseclick_filter flips
		// it as a select-all state.
		this.column_filter.add(_program, this.i18nUIField.getString("ID_FLD109_FILTERING_OPTIONS"));
		this.column_filter.add(_filter, Boolean.valueOf(true));

		this.ds_filter.setNumColumns(this.column_filter.size());
		this.ds_filter.setColumnLabels(this.column_filter);
		this.ds_filter.setCells(this.data_filter);

		JCCellStyle labelStyle = new JCCellStyle(this.table_filter.getDefaultLabelStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		this.table_filter.setCellStyle(-1, -1, labelStyle);

		Color[] bgrepeat = { Color.lightGray, Color.white };
		JCCellStyle defaultStyle = new JCCellStyle(this.table_filter.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		// Value cells are read-only and alternate light gray and white, so the list can only
		// change through the mouse listener.
		this.table_filter.setCellStyle(-997, _program, defaultStyle);
		JCCellStyle booleanStyle = new JCCellStyle(defaultStyle);
		this.table_filter.setCellStyle(-997, _filter, booleanStyle);

		this.table_filter.setDataSource(this.ds_filter);
		this.table_filter.setPixelWidth(_program, _program_width);
		this.table_filter.setPixelWidth(_filter, _filter_width);
		this.table_filter.setRowLabelDisplay(false);
		this.table_filter.setSelectionPolicy(2);
		this.table_filter.setSelectedBackground(new Color(206, 231, 255));

		this.table_filter.addMouseListener(this.mouseclick_filter);

	}

	/**
	 * OK listener
	 */
	ActionListener action_filter = new ActionListener() {
		// Hiding the dialog first lets the modal wait return; filter then runs while holding the
		// table's monitor.
		public void actionPerformed(ActionEvent e) {
			self.setVisible(false);
			synchronized(expTable){
			    filter();
			}
		}
	};	
	
	/**
	 * Filter
	 */
	private void filter(){
		// The outer loop is over list entries and the inner loop over all rows, so the cost is
		// entries times rows. Only rows whose current-column text equals the entry's text are
		// touched.
		for(int f=0;f<this.data_filter.size();f++){
			String filter_program = ((Vector) this.data_filter.get(f)).get(_program).toString();
			for(int i=0;i<this.data.size();i++){
				Vector row = (Vector) this.data.get(i);
				String program = StringUtil.NulltoSpace(row.get(this.expTable.getCurrentColumn()));
				if(program.equals(filter_program)){
					// Unchecked entry: a row that is still visible is recorded in hiddenData
					// before it is hidden, so later runs can list and restore it. Rows that are
					// already hidden are not added to the map.
					if (!(Boolean)this.ds_filter.getTableDataItem(f, _filter)){
						if(!this.expTable.isRowHidden(i)){
							this.hiddenData.put(i, program);
							this.expTable.setRowHidden(i, true);
						}
					}else{
						// Checked entry: a row is shown again only if hiddenData holds its index,
						// so rows hidden by other tools stay hidden. The record stays in the map
						// after the row reappears.
						Set st = this.hiddenData.keySet();
						Iterator it = st.iterator();
						while(it.hasNext()){
							String hash_k = it.next().toString();
							int hash_key = Integer.parseInt(hash_k);
							if(i == hash_key){
								this.expTable.setRowHidden(i, false);
							}
						}
					}											
				}
			}			
		}

		// Each row's label is the count of rows with nonzero pixel height up to and including it.
		// For visible, hidden, visible rows the labels are 1, 1, 2.
		int j=0;
		Vector row_Label = new Vector();
		for(int i=0;i<this.data.size();i++){
			if(this.expTable.getRowPixelHeight(i)!=0){
				j++;
			}
			row_Label.add(Integer.toString(j));	
		}
		this.ds.setRowLabels(row_Label);		
	}

	/**
	 * Get the selected item(Program) in Table
	 */
	private void Filter_up() {	
		// Without a current column there is nothing to group by, so the list stays empty.
		if(this.expTable.getCurrentColumn()<0) return;
		this.data_filter.clear();
		this.table_filter.updateUI();
		// Each rebuild resets the select-all header state to checked.
		this.column_filter.set(_filter, Boolean.valueOf(true));

		Hashtable ht = new Hashtable();
        boolean count_filter = false;
		for(int i=0;i<this.data.size();i++){
			Vector row = (Vector) this.data.get(i);
			String program = StringUtil.NulltoSpace(row.get(this.expTable.getCurrentColumn()));
			Vector vec = new Vector();
			if(ht.get(program)==null){
				// The first row that yields each value decides that value's entry. If filter hid
				// that row under this same value, the entry is listed with a box showing whether
				// the row is still hidden (hidden gives false), and count_filter notes that saved
				// state applied.
				if(program.equals(this.hiddenData.get(i))){
					ht.put(program, "");			
					vec.add(program);
					if(this.expTable.isRowHidden(i)){
                        vec.add(Boolean.valueOf(false));	
					}else{
                        vec.add(Boolean.valueOf(true));						
					}
					this.data_filter.add(vec);	
					count_filter = true;
				}else if(!this.expTable.isRowHidden(i)){
					ht.put(program, "");
					vec.add(program);
					vec.add(Boolean.valueOf(true));
					this.data_filter.add(vec);
				}
			}
		}		

		// If no listed value matched a saved record (for example after the current column
		// changed), all saved hide records are dropped.
		if(count_filter==false){
			this.hiddenData.clear();
		}
		this.ds_filter.setCells(this.data_filter);
		this.ds_filter.setNumRows(this.data_filter.size());
		this.table_filter.setDataSource(this.ds_filter);
	}

	/**
	 * Selection - Table of Filter
	 */
	MouseAdapter mouseclick_filter = new MouseAdapter() {
		// A left single click in the check column toggles a flag; a right click elsewhere opens a
		// search menu.
		public void mouseClicked(MouseEvent e) {
			JCCellPosition cp = table_filter.XYToCell(e.getX(), e.getY());		

			if (e.getButton() == MouseEvent.BUTTON1) { 
				if (e.getClickCount() == 1) {
					if(cp.column==_filter){
						// Row -1 is the column header. Clicking it flips the stored select-all
						// flag and writes the new Boolean with setCell, using the same -997 row
						// value used for the column styles above.
						if(cp.row==-1){
							if ((Boolean) column_filter.get(_filter)) {
								ds_filter.setCell(-997, _filter, false);
								column_filter.set(_filter, Boolean.valueOf(false));
							} else {
								ds_filter.setCell(-997, _filter, true);
								column_filter.set(_filter, Boolean.valueOf(true));
							}
						}else{
							// A body click flips only that entry; filter reads the new value when
							// OK is pressed.
							if ((Boolean) ((Vector)data_filter.get(cp.row)).get(_filter)){
									ds_filter.setTableDataItem(false, cp.row, _filter);
							} else {
								ds_filter.setTableDataItem(true, cp.row,_filter);
							}
						}
						table_filter.updateUI();
					}
				}
			} 

			// The menu opens a FindDialog over the filter list itself, so a value can be located
			// in a long list; the search uses the list's current column.
			if (e.getButton() == MouseEvent.BUTTON3) { 
				if(cp.column!=_filter){
					JPopupMenu popMenu = new JPopupMenu();
					JMenuItem itemFind = new JMenuItem(i18nUIField.getString("ID_FLD098_SEARCH"));				

					popMenu.add(itemFind);

					popMenu.pack();
					popMenu.setInvoker(self);

					ActionListener actionListener = new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (e.getSource() == itemFind) {
								new FindDialog(table_filter);
							}					
						}
					};

					itemFind.addActionListener(actionListener);
					popMenu.setSize(150, 280);
					popMenu.setVisible(true);
					popMenu.show(self, e.getX(), e.getY());
				}
			}
		}
	};
}
