/*
 * Shows a modal dialog that lists image types in a table with a check box column, lets the user
 * tick rows, and on confirm hands the ticked names and their OIDs to the ImageJPanelExtend given
 * at construction. Rows come from the name-to-OID table of a PMIDComboBox built during init.
 * Clicks on the first column toggle a box, the confirm button collects the checked rows, and
 * either button disposes the dialog.
 */
package base.client.util.editimage;

import base.client.util.component.PExportTable;
import base.client.util.component.PMIDComboBox;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SelectImageTypeDialog extends JDialog{

	
	public static final String VERSION = "$Name:  $, $Id: SelectImageTypeDialog.java,v 1.3 2015/12/30 02:42:11 devuser Exp $";

	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved."; 
	
	UI_InitVO uiVO;
	
	ImageJPanelExtend imagePanel;
	
	PExportTable table;
	
	JButton jbOK;
	
	JButton jbCancel;	
	
	PMIDComboBox pmdImageType;
	
	/**
	 * Reference to the dialog for use inside the anonymous listeners, where this means the
	 * listener.
	 */
	SelectImageTypeDialog self;
	
	public SelectImageTypeDialog(UI_InitVO uiVO, ImageJPanelExtend imagePanel)
	{
		this.uiVO = uiVO;
		this.imagePanel = imagePanel;
		init();
	}
	
	private void init()
	{
		self = this;
		setModal(true);	
		setSize(300,500);	
		setTitle("please select image types..");	
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());
		
		// Three columns hold the check state, the type name and its OID; the OID column is hidden
		// but is still read when confirming.
		table = new PExportTable(uiVO,"table", null, "");			
		Vector column = new Vector();	
		column.add("\u9078\u64c7");
		column.add("\u5716\u7247\u985e\u578b");
		column.add("\u5716\u7247\u985e\u578bOID");
		table.initTable(column);				
		table.setColumnHidden(2, true);
		table.setRowLabelDisplay(false);	
		
		Vector vec = new Vector();
		vec.add("BASE_IMAGE_THUMBTACK_EN");
		vec.add("IMAGE_THUMBTACK_OID");
		vec.add("THUMBTACK_NAME");				
		// If the combo box cannot be built, the error is printed and pmdImageType stays null, so
		// the table is shown with no rows.
		try {			
			pmdImageType = new PMIDComboBox(uiVO, "", vec, false);
		} catch (Exception e) {			
			e.printStackTrace();
		}			
		
		Vector data = table.getData();
		
		Hashtable ht = pmdImageType == null ? null : pmdImageType.getHt_Name_OID();		
		if(ht != null)
		{
			// Rows follow the hashtable's key order, which is not sorted, so their order is not
			// fixed. Each row starts unchecked.
			Iterator it = ht.keySet().iterator();
			while(it.hasNext())
			{
				String name = it.next().toString();
				String oid = ht.get(name).toString();				
				
				Vector row = new Vector();
				row.add(false);
				row.add(name);
				row.add(oid);
				data.add(row);					
			}
		}
		
		// Rows were appended straight to the data vector, so the data source row count is set to
		// match before the table is refreshed.
		table.getJCEditableVectorDataSource().setNumRows(data.size());				
		table.updateOnlyUI();
		add(table, BorderLayout.CENTER);							
		
		JPanel jpl = new JPanel();
		jpl.setPreferredSize(new Dimension(300,50));
		jbOK = new JButton("\u78ba\u8a8d");
		jbCancel = new JButton("\u53d6\u6d88");
		jpl.add(jbOK);
		jpl.add(jbCancel);
		add(jpl, BorderLayout.SOUTH);		
				
		// The listeners are fields initialized before the constructor body runs, so they already
		// exist when init registers them.
		table.addMouseListener(MouLst);			
		jbOK.addActionListener(ActLst);
		jbCancel.addActionListener(ActLst);
		
	}
	
	
	MouseListener MouLst = new MouseListener()
	 {
		 public void mouseClicked(MouseEvent e)
		 {
			 // Only clicks on a data row in the first column toggle that row's box; other clicks
			 // do nothing.
			 JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
			 // toggle the check box in the first column
			 if(cp.row > -1 && cp.column == 0)
			 {
				 JCEditableVectorDataSource ds = (JCEditableVectorDataSource)table.getJCEditableVectorDataSource();
			     if((Boolean)ds.getTableDataItem(cp.row, 0) == true)
				   ds.setTableDataItem(false, cp.row, 0);
				 else
				   ds.setTableDataItem(true, cp.row, 0);
			 }
		 }

		@Override
		public void mouseEntered(MouseEvent e) {		
			
		}

		@Override
		public void mouseExited(MouseEvent e) {					
			
		}

		@Override
		public void mousePressed(MouseEvent e) {			
			
		}

		@Override
		public void mouseReleased(MouseEvent e) {						
		}
	 };
	
	 
	 ActionListener ActLst = new ActionListener()
	 {
		// Confirm builds a list of checked names in table order and a name-to-OID map, passes both
		// to the image panel and closes. Cancel closes without calling the panel.
		public void actionPerformed(ActionEvent e) {
			if(e.getSource() == jbOK)
			{			
				Vector data = table.getData();
				JCEditableVectorDataSource ds = (JCEditableVectorDataSource)table.getJCEditableVectorDataSource();
				Hashtable ht = new Hashtable();
				Vector vec = new Vector();
				for(int i=0;i<data.size();i++)
				{
					if((Boolean)ds.getTableDataItem(i, 0) == true)
					{
						vec.add(ds.getTableDataItem(i, 1));
						ht.put(ds.getTableDataItem(i, 1), ds.getTableDataItem(i, 2));
					}
				}
				imagePanel.setHtImagetType(vec, ht);
				self.dispose();
			}
			if(e.getSource() == jbCancel)
			{
				self.dispose();
			}
		}		 
	 };	 

	
}
