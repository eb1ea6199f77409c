/*
 * Shows program-tree entries in an editable grid and saves the rows that were changed. It loads
 * the rows, plus the server and parent-directory choice lists, through remote stored-procedure
 * calls. Query_BaseTree_List fills the shared data vector behind the grid and keeps a snapshot of
 * each row's saved columns in htPrgOid_initData. getSaveArgs later compares the grid against that
 * snapshot, so save sends only the rows that changed. The edit listener records the old parent or
 * SEQ before an edit and, after it, derives a new SEQ or renumbers child SEQ prefixes. lastStatus,
 * set by create, modify, singleQuery and cancel, decides which checks apply and which clicks are
 * handled.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.FileInterface;
import base.client.util.FileUtil;
import base.client.util.StringUtil;
import base.client.util.component.PExportTable;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCEditCellEvent;
import com.klg.jclass.table.JCEditCellListener;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Implements FileInterface so FileUtil can report back after an SOP upload started from
 * FileDialog; of the callbacks, only SingleFileUploadDoAction does any work.
 */
public class Basicdata_BaseTree extends BasePanel implements FileInterface {
	public static final String VERSION = "$Name:  $, $Id: Basicdata_BaseTree.java,v 1.55 2016/02/18 02:03:38 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Holds this panel so anonymous listeners and FileDialog can reach it where this would name
	 * the inner object, for example as the callback target passed to uploadSingleFile.
	 */
	private Basicdata_BaseTree self;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private PExportTable table;
	/**
	 * The data source's cells are the data vector itself, so adding or removing rows in data
	 * changes the grid once setNumRows and a UI update are called.
	 */
	private JCEditableVectorDataSource ds = new JCEditableVectorDataSource();
	/**
	 * Label order must match the column index constants below, because cells are addressed by
	 * those indexes.
	 */
	private Vector column_Label;
	/**
	 * Holds 1-based row numbers in load order, one per data row.
	 */
	private Vector rowLabel;
	/**
	 * Each element is one grid row: a Vector of 22 cells in column-index order, as built in
	 * Query_BaseTree_List.
	 */
	private Vector data = new Vector();
	/**
	 * Gray and white alternate row backgrounds in view mode; setEditabled(true) switches the
	 * editable column styles to the all-pink pair so those columns stand out.
	 */
	private Color[] bgrepeat = { Color.lightGray, Color.white };
	private Color[] bgrepeat_pink = { Color.pink, Color.pink };
	/**
	 * Read-only style that is laid over single cells which must not be edited, such as the
	 * directory rows and rows without an order prefix.
	 */
	JCCellStyle defaultStyle;
	CellStyleModel parentStyle;
	CellStyleModel servelStyle;
	CellStyleModel editStyle;
	CellStyleModel fileStyle;
	/**
	 * Maps the displayed "url  (memo)" text to its SERVER_ID; vecServer holds the same texts after
	 * a leading blank entry, for the combo editor.
	 */
	Hashtable htServer = new Hashtable(); // 伺服器別
	Vector vecServer = new Vector();
	/**
	 * Maps a parent directory name to its TREE_OID; names are the keys, so a later row with a
	 * duplicate name overwrites the earlier OID.
	 */
	Hashtable htParentTreeNameOid = new Hashtable(); 
	Vector vecParentTree = new Vector();
	/**
	 * Keyed by TREE_PROGRAM_OID, it maps a column index to the value loaded from the server for
	 * six columns: parent, SEQ, the two function names, server text and file location OID. Save
	 * uses it to detect edits, and the parent editor uses it to restore the original SEQ.
	 */
	Hashtable<String, Hashtable<Integer, String>> htPrgOid_initData = new Hashtable();
	/**
	 * 0-based indexes of directory rows (IS_LEAF "0"); these rows get read-only cells, and
	 * double-clicks on their SOP cell are ignored.
	 */
	Vector<Integer> vecNoEditRow=new Vector();
	// column_Label
	private final static int _CHOOSE                   = 0 ;
	/**
	 * Each constant is a cell index into a data row, so it must agree with the label order in
	 * initTable and the cell order in Query_BaseTree_List.
	 */
	private final static int _PROGRAM_ID               = 1 ;
	private final static int _UI_NAME               = 2 ;
	private final static int _IS_GROUP          = 3 ;
	private final static int _IS_EVERYONE              = 4 ;
	private final static int _IS_SYSTEM        = 5 ;
	private final static int _IS_OFFICIAL            = 6 ;
	private final static int _IS_REPORT			= 7 ;
	private final static int _IS_VENDOR			= 8 ;	
	private final static int _PROGRAME					= 9 ;
	private final static int _ORDER_PREFIX				= 10 ;	
	private final static int _ORDER_NAME				= 11 ;	
	private final static int _SOP_FILE				= 12 ;	
	private final static int _IS_MAIN_DIR       = 13 ; // 是否是父目录
	private final static int _PARENT_DIR = 14 ;	// 父目录
	private final static int _SEQ       = 15 ;
	/**
	 * This column and the next become read-only for rows whose ORDER_PREFIX is blank.
	 */
	private final static int _ORDER_DATA_DO_FUN     = 16 ; 
	private final static int _APPROVE_EMP_OID_DO_FUN    =17 ;
	private final static int _UPLOAD_FILE_SERVER    =18 ;
	/**
	 * These three columns are hidden, but they carry the keys and file location that save sends
	 * back.
	 */
	private final static int _FILE_LOCATION_OID    =19 ;
	private final static int _TREE_PROGRAME_OID    =20 ;
	private final static int _TREE_OID    =21 ;
	/**
	 * Stays -1 until the first action; it is 0 after create, 4 after modify, 12 after a non-empty
	 * singleQuery and 2 after cancel. Only 0 relaxes the blank-SEQ checks and uses the server for
	 * SEQ lookups.
	 */
	private int lastStatus=-1;
	/**
	 * Row of the last SOP cell click; both the dialog's delete and the upload callback write into
	 * this row, so it must not change between opening the dialog and the callback.
	 */
	int currentRow=-1;
	/**
	 * Old values captured by beforeEditCell, so afterEditCell can tell whether an edit changed
	 * anything and can restore or rename SEQs.
	 */
	private String preParentDir="";
	private String preSeq="";
	private FileUtil filUtil;
	public Basicdata_BaseTree(UI_InitVO uiVO) {
		super(uiVO);
		// Runs after super(uiVO), so uiVO and mainPanel are ready for the helpers built in init.
		init();
	}
	private void init(){
		self=this;
		self.setUILayout(new BorderLayout());
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		filUtil = new FileUtil(uiVO, mainPanel, this.getClass().toString());
		// Both lists must be loaded before initTable, because the combo editors are built from
		// toArray copies of vecServer and vecParentTree at that moment; reloading the lists later
		// does not update the editors.
		Query_Server_List();
		Query_Parent_List();
		initTable();
		// Listeners are attached only after initTable has created the table.
		table.addMouseListener(mouLst);
		table.addEditCellListener(editLst);
		self.add(table,BorderLayout.CENTER);
		setStatus(new int[]{0,12,15});
	}
	private void initTable(){
		table=new PExportTable(uiVO,"JCTable_UiTree",null,"BaseTree");	
		table.setPixelWidth(-1, 33001);//左边index
		table.setPixelWidth(-997, 33001);
		column_Label = new Vector();
		column_Label.add("刪除");
		column_Label.add("縮寫代碼");
		column_Label.add("程式名稱");
		column_Label.add("Group");
		column_Label.add("EveryOne");
		column_Label.add("System");
		column_Label.add("Official");
		column_Label.add("Report");
		column_Label.add("Vendor");
		column_Label.add("程式");
		column_Label.add("單號前置字");
		column_Label.add("單號類型名稱");
		column_Label.add("SOP文件(雙擊)");
		column_Label.add("是否主目錄");
		column_Label.add("父目錄");
		column_Label.add("SEQ");
		column_Label.add("QUERY_ORDER_DATA_DO_FUN");
		column_Label.add("GET_APPROVE_OIDS_DO_FUN");
		column_Label.add("UPLOAD_FILE_SERVER");
		column_Label.add("FILE_LOCATION_OID");
		column_Label.add("TREE_PROGRAME_OID");
		column_Label.add("TREE_OID");
		rowLabel=new Vector();	
		ds.setColumnLabels(column_Label);
		ds.setNumColumns(column_Label.size());
		ds.setRowLabels(rowLabel);
		ds.setCells(data);
		// One row is kept even with no data, so an empty grid still shows a blank line;
		// SetTable_Update and delete use the same minimum of one row.
		ds.setNumRows(1);
		table.setDataSource(ds);
		JCCellStyle labelStyle = new JCCellStyle(table.getDefaultCellStyle());		
	    labelStyle.setCellBorder(new JCCellBorder(4));
	    labelStyle.setBackground(new Color(153, 153, 204));
	    labelStyle.setHorizontalAlignment(0);
	    table.setCellStyle(-1, -1, labelStyle);
		 defaultStyle =new JCCellStyle (table.getDefaultCellStyle());
		 defaultStyle.setRepeatBackgroundColors(bgrepeat);						
		 defaultStyle.setRepeatBackground(1);
		 defaultStyle.setEditable(false);	
		 defaultStyle.setHorizontalAlignment(2);		 
		 table.setCellStyle(-997, -997, defaultStyle);
		 fileStyle =new JCCellStyle (table.getDefaultCellStyle());
		 fileStyle.setRepeatBackgroundColors(bgrepeat);						
		 fileStyle.setRepeatBackground(1);
		 fileStyle.setEditable(false);
		 fileStyle.setHorizontalAlignment(2);
		 parentStyle = new JCCellStyle(table.getDefaultCellStyle());
		 // The editor gets an array snapshot of the parent names, with a blank first entry that
		 // lets the user clear the parent.
		 parentStyle.setCellEditor(new JCComboBoxCellEditor(vecParentTree.toArray()));
		 parentStyle.setRepeatBackgroundColors(bgrepeat);						
		 parentStyle.setRepeatBackground(1);
		 parentStyle.setHorizontalAlignment(2);		
		 servelStyle = new JCCellStyle(table.getDefaultCellStyle());
		 servelStyle.setCellEditor(new JCComboBoxCellEditor(vecServer.toArray()));
		 servelStyle.setRepeatBackgroundColors(bgrepeat);						
		 servelStyle.setRepeatBackground(1);
		 servelStyle.setHorizontalAlignment(2);	
		 editStyle =new JCCellStyle (table.getDefaultCellStyle());
		 editStyle.setRepeatBackgroundColors(bgrepeat);						
		 editStyle.setRepeatBackground(1);
		 editStyle.setEditable(true);
		 editStyle.setHorizontalAlignment(2);
		 // Starts every editable style as read-only with gray and white rows; create and modify
		 // turn editing on later.
		 setEditabled(false);		
	     setEditStyle();		
	     table.setSelectedBackground(new Color(206, 231, 255));
	     table.setSelectionPolicy(2);
	     table.setRowLabelDisplay(true);
	     // Keeps the choose, program ID and name columns in view while the user scrolls
	     // horizontally.
	     table.setFrozenColumns(3);
	     table.setColumnHidden(_FILE_LOCATION_OID, true);	     
	     table.setColumnHidden(_TREE_PROGRAME_OID, true);
	     table.setColumnHidden(_TREE_OID, true);
	}
	/**
	 * Assigns the per-column styles; cancel, create and singleQuery call it again before
	 * reloading.
	 */
	private void setEditStyle(){
		table.setCellStyle(-997,_SOP_FILE, fileStyle);
		table.setCellStyle(-997,_PARENT_DIR, parentStyle);		
		table.setCellStyle(-997,_UPLOAD_FILE_SERVER, servelStyle);
		table.setCellStyle(-997,_SEQ, editStyle);	
		table.setCellStyle(-997,_ORDER_DATA_DO_FUN, editStyle);
		table.setCellStyle(-997,_APPROVE_EMP_OID_DO_FUN, editStyle);
	}
	private void Query_Server_List(){
		   htServer.clear();
	       vecServer .clear();
	       // The leading blank entry lets a row have no upload server; if the call fails, only
	       // this entry remains because the lists were cleared first.
	       vecServer.add("");
	       Vector arg = new Vector();	 
	       BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
	       BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
	                "base.server.cmd.CallPLSQLCmd2", arg);
	        bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
	        bvo.setFunctionName("Query_Server_List");
	    	try {        
		            ResultVO rvo = bsa1.doFunc(bvo);	        
		            Vector  result = rvo.getData();	  
		           // Starts at 1, so element 0 of the result is never read as a data row; the same
		           // holds for every query loop here.
		           for (int i = 1; i < result.size(); i++) {
		        	   Hashtable row = (Hashtable)result.get(i);
		        	   String servelUrl=CloneArray_ChangeStr.NulltoSpace(row.get("SERVER_URL"));
		        	   String memo=CloneArray_ChangeStr.NulltoSpace(row.get("MEMO"));
		        	   if(!servelUrl.equals("")){
		        		   // Builds the display text, e.g. URL srv1 and memo main give "srv1
		        		   // (main)"; Query_BaseTree_List builds the same form, so grid values
		        		   // match htServer keys.
		        		   vecServer.add(servelUrl+"  ("+memo+")");
		        		   htServer.put(servelUrl+"  ("+memo+")",CloneArray_ChangeStr.NulltoSpace(row.get("SERVER_ID")));
		        	   }	        	   
		           }	          
	    	} catch (Exception e) {
	            e.printStackTrace();
	            exUtl.ExceptionNotify(e, "Basicdata_BaseTree Query_Server_List ", this.getClass()
	            		                                                       .toString(), VERSION);
	        }
	        
	} 
	private void Query_Parent_List(){
	       htParentTreeNameOid.clear();
	       vecParentTree.clear();
	       vecParentTree.add("");
	       Vector arg = new Vector();	 
	       BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
	       BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
	                "base.server.cmd.CallPLSQLCmd2", arg);
	        bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
	        bvo.setFunctionName("query_parent_list");
	    	try {        
		            ResultVO rvo = bsa1.doFunc(bvo);	        
		            Vector  result = rvo.getData();	  
		           for (int i = 1; i < result.size(); i++) {
		        	   Hashtable row = (Hashtable)result.get(i);
		        	   String tree_oid=CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID"));
		        	   String name=CloneArray_ChangeStr.NulltoSpace(row.get("NAME"));
		        	   // Rows without an OID or a name are skipped, because a parent can be chosen
		        	   // and saved only if its name maps to an OID.
		        	   if(!tree_oid.equals("") && !name.equals("")){
		        		   vecParentTree.add(name);
		        		   htParentTreeNameOid.put(name,tree_oid);
		        	   }		        	   
		           }	          
	    	} catch (Exception e) {
	            e.printStackTrace();
	            exUtl.ExceptionNotify(e, "Basicdata_BaseTree Query_Parent_List ", this.getClass()
	            		                                                       .toString(), VERSION);
	        }
	        
	}
	/*
	 * is create:true,是新建
	 */
	private void Query_BaseTree_List(boolean isCreate){
		// Clearing first means a failed call leaves an empty grid instead of stale rows mixed with
		// new ones.
		refresh_table();
		htPrgOid_initData.clear();
		vecNoEditRow.clear();
		Vector<Integer> vecNoOrder=new Vector();
		Vector arg = new Vector();	
		arg.add(String.valueOf(isCreate));		
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
               "base.server.cmd.CallPLSQLCmd2", arg);
        bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
        bvo.setFunctionName("Query_BaseTree_List");
        try {        
                ResultVO rvo = bsa1.doFunc(bvo);	        
                Vector  result = rvo.getData();	  
                // Needs more than one element, because element 0 is skipped; otherwise no rows are
                // added and the grid keeps its single blank row.
                if(result!=null && result.size()>1){
                	 for (int i = 1; i < result.size(); i++) {
                		 Hashtable row = (Hashtable)result.get(i); 
                		 String prgOid=CloneArray_ChangeStr.NulltoSpace(row.get("TREE_PROGRAM_OID"));
                		 String parentName=CloneArray_ChangeStr.NulltoSpace(row.get("VPARENT"));
                		 String seq=CloneArray_ChangeStr.NulltoSpace(row.get("SEQ"));
                		 String orderDataFun=CloneArray_ChangeStr.NulltoSpace(row.get("QUERY_ORDER_DATA_DO_FUN"));
                		 String approveFun=CloneArray_ChangeStr.NulltoSpace(row.get("QUERY_APPROVE_OIDS_DO_FUN"));
                		 String server="";
                		 String servelUrl=CloneArray_ChangeStr.NulltoSpace(row.get("SERVER_URL"));
	        	         String memo=CloneArray_ChangeStr.NulltoSpace(row.get("MEMO"));
	        	         // The server text stays blank only when both URL and memo are blank;
	        	         // otherwise it uses the "url  (memo)" form, so it matches the combo
	        	         // entries.
	        	         if(!servelUrl.equals("") || !memo.equals(""))
	        	        	 server=servelUrl+"  ("+memo+")";
	        	         String fileLocOid=CloneArray_ChangeStr.NulltoSpace(row.get("FILE_LOCATION_OID"));
	        	         // Snapshot of the values that getSaveArgs compares; SOP file name is not
	        	         // in it, but its location OID is.
	        	         Hashtable<Integer, String> ht=new Hashtable();
	        	         ht.put(_PARENT_DIR, parentName);
	        	         ht.put(_SEQ, seq);
	        	         ht.put(_ORDER_DATA_DO_FUN, orderDataFun);
	        	         ht.put(_APPROVE_EMP_OID_DO_FUN, approveFun);
	        	         ht.put(_UPLOAD_FILE_SERVER, server);
	        	         ht.put(_FILE_LOCATION_OID,fileLocOid);
	        	         htPrgOid_initData.put(prgOid, ht);
	    	        	 Vector vec_temp=new Vector();
	    	        	 // Cells are added in exact column-index order; the first is the unchecked
	    	        	 // choose box.
	    	        	 vec_temp.add(false);	
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("NAME")));	    	        	 	    	        		    	        	 
	    	        	 // Flag fields become booleans that are true only for the text "1".
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_GROUP_COMPANY")).equals("1"));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_EVERYONE_UI")).equals("1"));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_SYSTEM_FUNC")).equals("1"));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("OFFICIAL_VERSION")).equals("1"));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_REPORT")).equals("1"));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_VENDOR_USE")).equals("1"));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM")));	    	        	   	        	 
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX")));	    	        		    	        		    	        	 	    	        		    	        			    	        	 
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_NAME")));
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("FILE_FULL_NAME")));
	    	        	 // IS_LEAF "0" marks a main directory, so this cell is true for
	    	        	 // directories.
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_LEAF")).equals("0"));
	    	        	 vec_temp.add(parentName);
	    	        	 vec_temp.add(seq);    
	    	        	 vec_temp.add(orderDataFun);
	    	        	 vec_temp.add(approveFun);
	    	        	 vec_temp.add(server);	    	        		    	        	    	        	    	        		  
	    	        	 vec_temp.add(fileLocOid);	    	        	
	    	        	 vec_temp.add(prgOid);  
	    	        	 vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID")));  	    	        		    	        	 	    	        
	                     data.add(vec_temp);
	                     // Label i pairs with data row i-1, because data row 0 came from result
	                     // element 1.
	                     rowLabel.add(i);	
	                     if(CloneArray_ChangeStr.NulltoSpace(row.get("IS_LEAF")).equals("0"))
	                	      vecNoEditRow.add(i - 1);
	                     if(CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX")).equals(""))
	                		  vecNoOrder.add(i - 1);
                	 } 
                	   // Row count and labels must be updated before per-row styles are set on
                	   // those rows.
                	   SetTable_Update();
                	   if(!vecNoEditRow.isEmpty()){
                		   for(int j=0;j<vecNoEditRow.size();j++){
                			     // Directory rows get read-only cells for SOP, parent, both
                			     // function names and server.
                			     table.setCellStyle(vecNoEditRow.get(j), _SOP_FILE, defaultStyle);
        				         table.setCellStyle(vecNoEditRow.get(j), _PARENT_DIR, defaultStyle);
        				         table.setCellStyle(vecNoEditRow.get(j), _ORDER_DATA_DO_FUN, defaultStyle);				   
               	                 table.setCellStyle(vecNoEditRow.get(j), _APPROVE_EMP_OID_DO_FUN, defaultStyle);
               	                 table.setCellStyle(vecNoEditRow.get(j), _UPLOAD_FILE_SERVER, defaultStyle);
                		   }
                	   }
                	   if(!vecNoOrder.isEmpty()){
                		   for(int j=0;j<vecNoOrder.size();j++){                			      
                		      // Without an order prefix, the two function-name cells are made
                		      // read-only.
                		      table.setCellStyle(vecNoOrder.get(j), _ORDER_DATA_DO_FUN, defaultStyle);				   
        	                  table.setCellStyle(vecNoOrder.get(j), _APPROVE_EMP_OID_DO_FUN, defaultStyle);
                		   }
                	   }
                	   
                }               
        } catch (Exception e) {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_BaseTree Query_BaseTree_List ", this.getClass()
            		                                                       .toString(), VERSION);
        }
	}
	private void refresh_table(){	 
		data.clear();
		rowLabel.clear();
		// Resets to the one blank placeholder row after the backing vectors are emptied.
		ds.setNumRows(1);
		table.updateUI();
	}
	private void SetTable_Update(){
		// Shows at least one row, e.g. 0 or 1 data rows show 1 row and 5 show 5.
		ds.setNumRows(ds.getCells().size()>1?ds.getCells().size():1);  	      
		ds.setRowLabels(rowLabel);      	  
		table.updateUI();
	}
	/**
	 * Toggles editing for the parent, server and plain edit styles and swaps their colors;
	 * fileStyle only changes color, because SOP files are changed through FileDialog.
	 */
	private void setEditabled(boolean is_editable){
		parentStyle.setEditable(is_editable);		
		servelStyle.setEditable(is_editable);
		editStyle.setEditable(is_editable);	
		if(is_editable){
			fileStyle.setRepeatBackgroundColors(bgrepeat_pink);						
			parentStyle.setRepeatBackgroundColors(bgrepeat_pink);						
			servelStyle.setRepeatBackgroundColors(bgrepeat_pink);
			editStyle.setRepeatBackgroundColors(bgrepeat_pink);	
		}else{						
            fileStyle.setRepeatBackgroundColors(bgrepeat);
			parentStyle.setRepeatBackgroundColors(bgrepeat);						
			servelStyle.setRepeatBackgroundColors(bgrepeat);
			editStyle.setRepeatBackgroundColors(bgrepeat);						
		}
		table.updateOnlyUI();
		
	}
	MouseListener mouLst = new MouseListener() {
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == table) {
					JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
					// A click in column 0 toggles the choose checkbox; the row must be below
					// data.size(), so the blank placeholder row never holds a Boolean that would
					// be cast.
					if(cp.row>-1 && cp.row<data.size() && cp.column==0){
						if (((Boolean)ds.getTableDataItem(cp.row,cp.column)).booleanValue()) {
							ds.setTableDataItem(false, cp.row,cp.column);
						} else {
							ds.setTableDataItem(false, -997,cp.column);
							ds.setTableDataItem(true, cp.row,cp.column);
						}
						table.updateOnlyUI();
					}
					// SOP clicks act only after create (0) or modify (4), and never on directory
					// rows; they open the dialog only on a left-button double-click.
					if ((lastStatus == 4 || lastStatus==0) && cp.row>-1 && cp.column == _SOP_FILE) { 
						currentRow=cp.row;						
						if(vecNoEditRow.contains(currentRow))
							return;	
                        if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
							String fileName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(currentRow, _SOP_FILE));
							String fileLocOid=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(currentRow, _FILE_LOCATION_OID));
							// The dialog is modal, so this listener waits until a button or close
							// ends it.
							FileDialog f = new FileDialog(fileName,fileLocOid);
				            Point p = table.getLocationOnScreen();
				            // Places the dialog at the click point, using the table's screen
				            // position plus the event offsets.
				            f.setLocation(p.x + e.getX(), p.y + e.getY());
				            f.setVisible(true);
			            }
					} 
				}
			} 
		public void mouseEntered(MouseEvent e) {
		} 
		public void mouseExited(MouseEvent e) {
		} 
		public void mousePressed(MouseEvent e) {
		} 
		public void mouseReleased(MouseEvent e) {
		} 
	};
	/**
	 * Modal three-button dialog to upload, download or clear the SOP file of currentRow.
	 */
	class FileDialog extends JDialog {
		private String fileName;
		private String fileLocOid;
		private JButton jbUp;
		private JButton jbDown;
		private JButton jbDel;
		private FileDialog self_d;
		public FileDialog(String fileName,String fileLocOid) {
			this.fileName = fileName;
			this.fileLocOid=fileLocOid;
			setModal(true);
			setTitle("SOP文件操作!");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(200, 60);
			setLayout(new GridLayout(1,3));
			init();
		}
		private void init() {
			self_d = this;
			jbUp = new JButton("上傳");
			jbDown = new JButton("下載");
			jbDel = new JButton("刪除");
			// Without a file location there is nothing to fetch or clear, so only upload stays
			// enabled.
			if(fileLocOid.equals("")){
				jbDown.setEnabled(false);
				jbDel.setEnabled(false);
			}
			add(jbUp);
			add(jbDown);
			add(jbDel);
			jbUp.addActionListener(act);
			jbDown.addActionListener(act);
			jbDel.addActionListener(act);
		}
		ActionListener act = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == jbUp) {
					// Hidden before the file chooser opens and disposed after; the chosen file
					// reaches the grid through SingleFileUploadDoAction, not through a return
					// value.
					self_d.setVisible(false);					
					try {
						filUtil.uploadSingleFile(3, "UI_SOP", self, null);
					} catch (Exception ex) {
						ex.printStackTrace();
						exUtl.ExceptionNotify(ex, "Base Tree mouseAdapter.mousePressed ",
								this.getClass().toString(), VERSION);
						self.setToolBarEditable();
					}
					self_d.dispose();					
				}
				if (e.getSource() == jbDown) {
					self_d.setVisible(false);					
					try {
						java.util.Hashtable ht_download = new java.util.Hashtable();							
						// The download map uses the file location OID as key and the file name as
						// value.
						ht_download.put(fileLocOid, fileName);
						filUtil.downloadFileChoice(ht_download, 1);
					} catch (Exception ex) {
						ex.printStackTrace();
						exUtl.ExceptionNotify(ex, "Basicdata_BaseTree FileDialog download ",
								this.getClass().toString(), VERSION);
					}
					self_d.dispose();
				}
				if (e.getSource() == jbDel) {									
					self_d.setVisible(false);									
					// Clears only the grid cells; the change reaches the server on save, because
					// the blank FILE_LOCATION_OID differs from the snapshot and marks the row as
					// modified.
					if(JOptionPane.showConfirmDialog(null,"Delete SOP?", null,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
						ds.setTableDataItem("", currentRow, _SOP_FILE);
						ds.setTableDataItem("", currentRow, _FILE_LOCATION_OID);						
					}
					self_d.dispose();					
				}
			}
		};
	}
	JCEditCellListener editLst=new JCEditCellListener() {
		public void afterEditCell(JCEditCellEvent e) {
			if (e.getSource() == table) {                			
				int col = e.getColumn();
				int row = e.getRow();
				// After a parent change, derives a SEQ for the row: restore the original, or take
				// the highest sibling SEQ plus 0.01, or ask the server in create mode.
				if(row >-1 &&(col==_PARENT_DIR)){
					String parName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _PARENT_DIR));					
					// Reselecting the same parent changes nothing.
					if(preParentDir.equals(parName))
						return;
					if(!parName.equals("")){
						String prg=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _TREE_PROGRAME_OID));
						if(htPrgOid_initData.containsKey(prg)){   								
							Hashtable<Integer, String> ht=htPrgOid_initData.get(prg);
							String oldParName= ht.get(_PARENT_DIR);
							// Choosing the originally saved parent again restores the originally
							// saved SEQ.
							if(oldParName.equals(parName)){
								String oldSeq= ht.get(_SEQ);
								ds.setTableDataItem(oldSeq, row, _SEQ);
								return;
							}							
						}	
						 String parSeq="";
						 // Finds the parent's SEQ by matching the parent name against the UI name
						 // column of the grid rows.
						 for (int i=0;i<data.size();i++){														 
							 String uiName=ds.getTableDataItem(i, _UI_NAME).toString();						    
							 if(uiName.equals(parName)){
								 parSeq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
								 break;
							 }					     
						 }
						 String maxSeq="0";
						 if(!parSeq.equals("")){						   
						       for (int i=0;i<data.size();i++){						    							 
							             String seq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
								        // Keeps the highest numeric SEQ that starts with the
								        // parent SEQ plus a dot, compared as doubles; e.g. parent
								        // 3 with children 3.01 and 3.02 gives 3.02.
								        if(seq.startsWith(parSeq+".") && StringUtil.validInputNum(seq, true, false) && (Double.parseDouble(maxSeq)<Double.parseDouble(seq))){
								        	maxSeq=seq;
								        }
							       }
						}else {
							// If the parent's row is not in the grid, it uses the highest numeric
							// SEQ among the other rows that already name this parent.
							for (int i=0;i<data.size();i++){			
							String par=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _PARENT_DIR)); 
								if(par.equals(parName) && i!=row){
									String seq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
									if(StringUtil.validInputNum(seq, true, false) && (Double.parseDouble(maxSeq)<Double.parseDouble(seq))){
							        	maxSeq=seq;
							        }
								}
							}   
						}
						if(maxSeq!="0"){
						       // BigDecimal adds exactly, so 3.02 becomes 3.03 with no binary
						       // rounding in the text.
						       BigDecimal max=new BigDecimal(maxSeq);
						       max=max.add(new BigDecimal("0.01"));
						       ds.setTableDataItem(String.valueOf(max), row, _SEQ);
						}else {
							// No sibling SEQ was found: in create mode the server supplies one for
							// the parent's OID; otherwise the SEQ cell is left as it was.
							if(lastStatus==0){
								String parOid=(String) htParentTreeNameOid.get(parName);
								String newSeq=getMaxSeqByParent(parOid);
								ds.setTableDataItem(newSeq, row, _SEQ);
							}		
						}
					}else {
						// Clearing the parent also clears the row's SEQ.
						ds.setTableDataItem("", row, _SEQ);
					}					
					table.updateOnlyUI();
				}
				if(row >-1 && (col==_SEQ)){
					boolean isParent=(Boolean) ds.getTableDataItem(row, _IS_MAIN_DIR);
					String parName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _PARENT_DIR));
					String seq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _SEQ));
					// A directory row may not have an empty SEQ; the message names the 1-based
					// row.
					if(seq.equals("") && isParent){
						setMessage("第"+(row+1)+"行父目錄的SEQ不能為空!");
						return;
					}
					if(!seq.equals("")){
						// Directory SEQs must be whole numbers, while child SEQs may have
						// decimals.
						boolean isFloat=true;
						if(isParent)
						     isFloat=false; 
					    if(!StringUtil.validInputNum(seq, isFloat, false)) {						    	
					    	setMessage("第"+(row+1)+"行SEQ輸入有誤!");									    	
					        // An invalid value puts a directory's previous SEQ back and blanks a
					        // child's SEQ.
					        if(isParent)	
					    	     ds.setTableDataItem(preSeq, row, _SEQ);
					        else
					         ds.setTableDataItem("", row, _SEQ); 
					    	return;
					    } else {						    		
					    	// In create mode only the server check for an existing SEQ runs;
					    	// otherwise validateSeq checks the parent prefix and duplicates within
					    	// the grid.
					    	if(lastStatus==0){
					    		if(!createNewTree_valSeq(seq)){
					    			 setMessage("第"+(row+1)+"行SEQ輸入有誤,數據庫中已存在此SEQ!");
					    			 ds.setTableDataItem("", row, _SEQ);
					    			 return;
					    		}					    		
					    	}else {
					    		if(!validateSeq(row,seq,parName)){
								    if(isParent)	
								    	ds.setTableDataItem(preSeq, row, _SEQ);
								    else
								    	ds.setTableDataItem("", row, _SEQ);
								    return;
								}
					    	}					    	
					    }
					}				  
					 // For a row without a parent whose SEQ changed, it offers to rename
					 // descendants, e.g. old 3 and new 5 turn 3.01 into 5.01; every "3." in the
					 // text is replaced.
					 if(parName.equals("") && !preSeq.equals(seq)){															 
						 String UIName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _UI_NAME));
						 if(JOptionPane.showConfirmDialog(null,"請確認是否更改<"+UIName+">的SEQ?", null,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
							 for (int i=0;i<data.size();i++){														 
								 String s=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));							      
								 if(s.startsWith(preSeq+".")){
									 ds.setTableDataItem(s.replace(preSeq+".", seq+"."), i, _SEQ);
								 }							      
							 }
							 table.updateOnlyUI();
						 }							
					}					
				}
			}
		}
		// Stores the value before editing, which afterEditCell compares with and may restore.
		public void beforeEditCell(JCEditCellEvent e) {			
				int col = e.getColumn();
				int row = e.getRow();
				if(row >-1 && (col==_PARENT_DIR)){
					preParentDir=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _PARENT_DIR));
				}
				if(row >-1 && col==_SEQ){
					preSeq= CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(row, _SEQ));
				}
				
		}
		public void editCell(JCEditCellEvent e) {
		}
	};
	/**
	 * Asks the server for a SEQ under the given parent OID; the first cell of element 1 must start
	 * with "#", and every "#" is removed, e.g. "#7" gives "7". A null result, an answer without
	 * "#", or an error returns "".
	 */
	private String getMaxSeqByParent(String parentOid){
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg=new Vector();
		arg.add(parentOid);		
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
	               "base.server.cmd.CallPLSQLCmd", arg);
	    bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
	    bvo.setFunctionName("getNewMaxSeq");	   
	    try {        
	            ResultVO rvo = bsa1.doFunc(bvo);	        
	            Vector  result = rvo.getData();
	            if(result==null){
	            	return "";
	            }
	          Vector row=(Vector) result.get(1);
	          String message=CloneArray_ChangeStr.NulltoSpace(row.get(0));	          
	          if (!message.startsWith("#"))  	
				   return ""; 
	          message= message.replace("#", "");  	   
	          return message;
	    	} catch (Exception e) {
	            e.printStackTrace();
	            exUtl.ExceptionNotify(e, "Basicdata_BaseTree getMaxSeqByParent", 
	            		this.getClass().toString(), VERSION);
	            return "";
	        }
	}
	/**
	 * Returns false only when the server answers "EXIST"; a null result or an error returns true,
	 * so the SEQ is accepted.
	 */
	private boolean createNewTree_valSeq(String seq) {
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg=new Vector();
		arg.add(seq);		
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
	               "base.server.cmd.CallPLSQLCmd", arg);
	    bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
	    bvo.setFunctionName("is_exist_the_seq");
	    try {        
	            ResultVO rvo = bsa1.doFunc(bvo);	        
	            Vector  result = rvo.getData();
	            if(result==null){
	            	return true;
	            }
	          Vector row=(Vector) result.get(1);
	          String message=CloneArray_ChangeStr.NulltoSpace(row.get(0));	          
	          if (message.equals("EXIST"))  	
				   return false; 
	          return true;
	    	} catch (Exception e) {
	            e.printStackTrace();
	            exUtl.ExceptionNotify(e, "Basicdata_BaseTree createNewTree_valSeq", 
	            		this.getClass().toString(), VERSION);
	            return true;
	        }
		
	}
	public void SingleFileUploadNoSelect(Object obj) {
	}
	/**
	 * Each key is an uploaded file name and its value is the file location OID, both written into
	 * currentRow; if several keys arrive, the last one enumerated stays.
	 */
	public void SingleFileUploadDoAction(Hashtable uploadPath, Object obj) {		
		if(uploadPath != null){ 
            Enumeration en = uploadPath.keys();            
            while (en.hasMoreElements()) { 
               String fileName = (String)en.nextElement(); 
               ds.setTableDataItem(fileName, currentRow, _SOP_FILE);
               ds.setTableDataItem(uploadPath.get(fileName).toString(), currentRow, _FILE_LOCATION_OID);
           } 
        } 
	}
	public void SingleFileUploadException(String upload_fileName, Exception e) {
	}
	public void MultiFileUploadNoSelect(Object obj) {
	}
	public void MultiFileUploadDoAction(Hashtable uploadPath, Object obj,
			int FileTotalCount, int FileCount) {
	}
	public void MultiFileUploadException(String upload_fileName, Exception e) {
	}
	@Override
	public java.util.Hashtable needValidateComponents() {
		return null;
	}
	@Override
	public void cancel() {
		// Leaves edit mode, empties the grid and sets lastStatus to 2.
		setEditabled(false);
		setEditStyle();
		refresh_table();
		lastStatus=2;
		setStatus(new int[]{0,12,15});
	}
	@Override
	public void create() {
		// Turns editing on before loading, so the reloaded rows use the pink editable styles;
		// lastStatus 0 relaxes the checks in getSaveArgs.
		setEditabled(true);		
		setEditStyle();		
		Query_BaseTree_List(true);			
		lastStatus=0;
		setStatus(new int[]{1,2,15});
	}
	@Override
	public void email() {
	}
	@Override
	public void exit() {
		// Closes this screen by removing whichever tab is currently selected in tp.
		tp.removeTabAt(tp.getSelectedIndex());
	}
	@Override
	public void export() {
	}
	@Override
	public void help() {
	}
	@Override
	public void importData() {
	}
	@Override
	public void multiQuery() {
	}
	@Override
	public void print() {
	}
	@Override
	public void refresh() {
	}
	@Override
	public void save() {
		   if(data.isEmpty()){
			   setMessage("沒有可供保存的數據!");
			   return;
		   }
		   // Commits any open cell editor first, so getSaveArgs reads its value from ds.
		   table.commitEdit(true);
		   // Filled by getSaveArgs with one Vector per changed row and sent as a whole to
		   // CallPLSQLCmd4.
		   Vector<Vector> args=new Vector();
		   if(!getSaveArgs(args)){
			   return;
		   }
		   BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		   BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
		               "base.server.cmd.CallPLSQLCmd4", args);
		   bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
		   bvo.setFunctionName("save_trees");
		   try {        
		            ResultVO rvo = bsa1.doFunc(bvo);	        
		            Vector  result = rvo.getData();
		            // An error reply (null result) fails the save like an exception; only a saved
		            // table is reloaded, so a failed save keeps the user's edits.
		            if(result!=null)
		            	setMessage("保存成功!");
		            else
		            	throw new Exception(rvo.getErrorMessage());
		   } catch (Exception e) {
		            e.printStackTrace();
		            setMessage("保存失敗!");
		            exUtl.ExceptionNotify(e, "Basicdata_BaseTree save", 
		            		this.getClass().toString(), VERSION);		        	
		            return;
		   }
		    // Reached only after a successful save; the reload sets lastStatus back to 12 and
		    // refreshes the snapshot.
		    singleQuery();
	}
	/**
	 * Validates rows in order and adds an 8-item Vector for each changed row: parent OID, SEQ, the
	 * two function names, server ID, file location OID, tree OID and program OID. It stops at the
	 * first invalid row with a message; in create mode, rows with a blank parent or SEQ are
	 * skipped instead.
	 */
	private boolean getSaveArgs(Vector args){
		for (int i=0;i<data.size();i++){
			String prgOid=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _TREE_PROGRAME_OID)); 	
			String treeOid=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _TREE_OID)); 	
			boolean isModify=false;
			// Leaf rows need a parent and a decimal SEQ that validateSeq accepts.
			if(!(Boolean)ds.getTableDataItem(i, _IS_MAIN_DIR)){	
				 String parentName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _PARENT_DIR));				 
				 if(parentName.equals("")){
					 if(lastStatus!=0){
					      setMessage("第"+(i+1)+"行父目錄不能為空!");
					      return false;
					 }
				 }else {
					 String seq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
					 if(seq.equals("")){
						  if(lastStatus!=0){
						      setMessage("第"+(i+1)+"行SEQ不能為空!");    
						      return false;
						  }
				     }else {
				    	 if(!StringUtil.validInputNum(seq, true, false)) {
				    		 setMessage("第"+(i+1)+"行SEQ輸入有誤!");
				    		 return false;
				    	 } else {
				    		 if(!validateSeq(i,seq,parentName))
				    			 return false;
				    		 String orderDataFun=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _ORDER_DATA_DO_FUN)); 
				    		 String approveFun=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _APPROVE_EMP_OID_DO_FUN));
				    		 String server=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _UPLOAD_FILE_SERVER));
				    		 String fileLocOid=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _FILE_LOCATION_OID));				    		
				    		 // Only rows with a snapshot can be flagged here; the first column
				    		 // whose text differs from the loaded value marks the row as modified.
				    		 if(!prgOid.equals("") && htPrgOid_initData.containsKey(prgOid)){ 
				    			 Hashtable<Integer, String> ht=htPrgOid_initData.get(prgOid);				    			 
				    			 for(Iterator it=ht.keySet().iterator();it.hasNext();){  
									 String colStr=it.next().toString();  
									 // Turns the Integer key into text and back, which gives the
									 // same column index.
									 int col=Integer.parseInt(colStr);
									 String oldC=ht.get(col);
									 String newC=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, col));
									 if(!oldC.equals(newC)){
										  isModify=true;
										  break;
									 }
				     		    }
				    		 } 
					         if(isModify){				        
					        	 String parentOid="";
					        	 // Translates the displayed names back to keys: parent name to
					        	 // TREE_OID and "url  (memo)" to SERVER_ID.
					        	 if(!parentName.equals(""))
					        	    parentOid=(String) htParentTreeNameOid.get(parentName);
					        	 if(!server.equals(""))					        	 
					        	    server=(String) htServer.get(server);
					        	 Vector arg=new Vector();
					        	 arg.add(parentOid);
					        	 arg.add(seq);
					        	 arg.add(orderDataFun);
					        	 arg.add(approveFun);
					        	 arg.add(server);
					        	 arg.add(fileLocOid);
					        	 arg.add(treeOid);
					        	 arg.add(prgOid);
					        	 args.add(arg);
					         }					         
				    	 } 
				     }
				 }
			 }else {
				 // Directory rows need a whole-number SEQ; they count as changed when they have no
				 // TREE_OID or when their SEQ differs from the snapshot.
				 String seq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
				 if(seq.equals("")){
					  if(lastStatus!=0){
					      setMessage("第"+(i+1)+"行SEQ不能為空!");    
					      return false;
					  }					  
			     }else {
			    	 if(!StringUtil.validInputNum(seq, false, false)) {
			    		 setMessage("第"+(i+1)+"行SEQ輸入有誤!");
			    		 return false;
			    	 }  else {
			    		 if(!validateSeq(i,seq,""))
			    			 return false;
			    		 if(treeOid.equals("")){
			    			 isModify=true;
			    		 }else if(!prgOid.equals("") && htPrgOid_initData.containsKey(prgOid)){ 
				    	     Hashtable<Integer, String> ht=htPrgOid_initData.get(prgOid);				 
				 		     String oldSeq=ht.get(_SEQ);
				 		     if(!oldSeq.equals(seq))
				 		    	 isModify=true;
			    		 }
			    		 if(isModify){
			    			    Vector arg=new Vector();
			    			    // Directories send only SEQ and the two OIDs; the other four
			    			    // fields are blank.
			    			    arg.add("");
				        	    arg.add(seq);
				        	    arg.add("");
				        	    arg.add("");
				        	    arg.add("");
				        	    arg.add("");
				        	    arg.add(treeOid);
				        	    arg.add(prgOid);
				        	    args.add(arg);
			    		 }	    		
			    	 }  
			     }
				 
			 }			
		}
		// Nothing to send is treated as a failure, so save makes no server call.
		if(args.isEmpty()){
			setMessage("沒有新增或修改數據，不能保存!");
			return false;
		}				
		return true;
	}
	/**
	 * A child SEQ must start with its parent's SEQ plus a dot, e.g. parent 2 accepts 2.05 and
	 * rejects 20.01; then no other row may hold the same SEQ text, so 2.1 and 2.10 count as
	 * different.
	 */
	private boolean validateSeq(int row,String seq,String parentName){
		if(!parentName.equals("")){
			String parentSeq="";
			for (int i=0;i<data.size();i++){														 
			      String uiName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _UI_NAME));
				  if(uiName.equals(parentName)){
				      parentSeq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
				      break;
				   }						     
			}
			if(!parentSeq.equals("")){
				  if(!seq.startsWith(parentSeq+".")){
					  setMessage("第"+(row+1)+"行 子TREE 的SEQ只能以父目錄的SEQ為前綴!");
					  return false;
				  }
			}			            	
	   }
	   for (int i=0;i<data.size();i++){			
			String otherSeq=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _SEQ));
			if(i!=row && otherSeq.equals(seq)){
				 setMessage("第"+(row+1)+"行與第"+(i+1)+"行SEQ相同!");
				 return false;
			}
	   } 
	   return true;
	}
	@Override
	public void singleQuery() {
		setEditabled(false);		
		setEditStyle();
		Query_BaseTree_List(false);
		// An empty result shows a message and leaves lastStatus and the toolbar state unchanged.
		if(data.isEmpty()){
			setMessage("沒有數據");
			return;
		}
		lastStatus=12;
		setStatus(new int[]{0,12,4,5,2,15});
	}
	@Override
	public void modify() {
		// Turns editing on for the rows already loaded, without reloading; lastStatus 4 enables
		// SOP clicks.
		setEditabled(true);
		lastStatus=4;
		setStatus(new int[]{1,2,15});
	}
	@Override
	public void setReportOid(String reportOid) {
	}
	@Override
	public void delete() {
		String delTreeOid="";
		String delTreeName="";
		int delRow=-1;
		 for (int i=0;i<data.size();i++){
			   if (((Boolean) ds.getTableDataItem(i, _CHOOSE)).booleanValue()) {
				   String treeOid=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _TREE_OID));
				   if(treeOid.equals("")){					   
					   data.remove(i);
					   // Labels are sequential numbers, so dropping the last one keeps them
					   // numbered 1 to n.
					   rowLabel.remove(rowLabel.size()-1);
					   ds.setNumRows(data.size()>0?data.size():1);   		  
					   ds.setRowLabels(rowLabel);					   
					   table.updateOnlyUI();
					   return;
				   }
				   delRow=i;
				   delTreeOid=treeOid;
				   delTreeName=CloneArray_ChangeStr.NulltoSpace(ds.getTableDataItem(i, _UI_NAME));
				   break;
			   }
		 }
		 if(!delTreeOid.equals("")){			   
			  if(JOptionPane.showConfirmDialog(null,"請確認是否刪除："+delTreeName+"?", null,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
			     Vector arg=new Vector();
			     arg.add(delTreeOid);
			     BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			     BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
			               "base.server.cmd.CallPLSQLCmd", arg);
			     bvo.setPackageName("BASE_BASICDATA_BASE_TREE");
			     bvo.setFunctionName("Del_tree");
			     try {        
		            ResultVO rvo = bsa1.doFunc(bvo);	        
		            Vector  result = rvo.getData();
		            // Element 1 holds the answer, as in the other calls.
		            Vector row=(Vector) result.get(1);
		            String result_message=CloneArray_ChangeStr.NulltoSpace(row.get(0));					          
		            // "USED" means the server refused because the tree entry is referenced; any
		            // other answer is shown, and the grid is reloaded.
		            if(result_message.equals("USED")){					             
				             JOptionPane.showMessageDialog(null,"該TREE_OID已被引用，不得刪除！");
		            } else {
			        	 JOptionPane.showMessageDialog(null,result_message);
			        	  data.remove(delRow);
			              ds.setNumRows(data.size()>0?data.size():1);   		  
			              rowLabel.remove(rowLabel.size()-1);
			              ds.setRowLabels(rowLabel);
			              table.updateOnlyUI();
			              singleQuery();
		            }
			     } catch (Exception ex) {
		            ex.printStackTrace();	
		            exUtl.ExceptionNotify(ex, "Basicdata_BaseTree delete", 
		            		this.getClass().toString(), VERSION);
			     }					
			 }
		 }
	}
}
