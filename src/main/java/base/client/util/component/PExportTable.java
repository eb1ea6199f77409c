/*
 * Extends a JClass JCTable so its rows live in a JCEditableVectorDataSource, and adds a
 * right-click popup menu for export, find, copy, filter, sort, column hiding and freezing,
 * selection, timed auto-scroll, show-all, duplicate hiding, a new-window view and area totals.
 * Every constructor goes through initParameter and init, which build the menu with a single
 * dispatching ActionListener, the mouse and wheel listeners and a one-second Timer. initTable
 * fills the dataSource, data, rowLabel, column and table fields that setColumn, clearTable,
 * setTableData_CMD2, the style factories and the span and boolean helpers rely on, so it must run
 * before them. Query results come in as a Vector whose entries after the first are Hashtables
 * keyed by upper-cased database column names. The export settings held in fields are read each
 * time an export item is clicked.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.client.util.component.exportTable.ChooseDialog;
import base.client.util.component.exportTable.FilterDialog;
import base.client.util.component.exportTable.FindDialog;
import base.client.util.component.exportTable.FrozeDialog;
import base.client.util.component.exportTable.HideDup;
import base.client.util.component.exportTable.HidecolDialog;
import base.client.util.component.exportTable.TotalTable;
import base.client.util.component.exportTable.ViewTable;
import base.client.util.component.exportTable.autoExport;
import base.client.util.component.exportTable.sortDialog;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.cell.renderers.JCHTMLCellRenderer;
import com.klg.jclass.cell.renderers.JCImageCellRenderer;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellRange;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.Timer;

/**
  * 功能加强版JCTable --导出功能
  */
public class  PExportTable extends JCTable implements P_Component_Meta<Vector> {
  public final static String VERSION   ="$Name:  $, $Id: PExportTable.java,v 1.29 2016/01/22 08:23:53 dev_user Exp $";
  public final static String COPYRIGHT ="Copyright (c) 2008 Example Inc. All Rights Reserved.";

    /**
     * Self reference, set only by initTable; setColumn, clearTable and the style factories go
     * through it.
     */
    private PExportTable table;
    private JCEditableVectorDataSource dataSource;
    private Vector data;
    private Vector column;
    private Vector rowLabel;
    private Vector DBcolumn;

    /**
     * Pair of colours that every cell style below alternates row by row through
     * setRepeatBackground(1).
     */
    static Color[] bgrepeat = new Color[] { Color.lightGray,
                                            Color.white };
    /**
     * Owner frame handed to autoExport on each export.
     */
    private Frame expFrame;
    private JCTable expTable;
    /**
     * Created at the end of init; the Demo item starts or stops it, and each tick runs
     * taskPerformer.
     */
    private Timer _Timer;
    /**
     * Auto-scroll position for taskPerformer: it grows by 5 per tick and drops back to 0 once the
     * scrollbar cannot reach it.
     */
    private int value = 0;
    private boolean isShowPopMenu = true;
    /**
     * Freeze counts set by setFreezePane and passed to autoExport; they are not applied to the
     * on-screen table here.
     */
    private int freeze_Column_num = 0;
    private int freeze_Row_num = 0;
    private String fileName ="autoexcel";
    private String labelInfo="";
    private String ToolingNo="";
    private String TiptopMO="";
    
    private UI_InitVO uiVO;
    private String loginID;
    private String userName;

    /*---------- component interface ----------*/
    private String _comp_id="11";
    private String _obj_id="";
    private String _uiname="";

    private i18nUtil i18nUIField;
    private i18nUtil i18nMsg;

    /**
     * Shared with each FilterDialog and cleared by DisplayAll when all rows are shown again.
     */
    private Hashtable hiddenData = new Hashtable();
    /**
     * Seeded once with the indexes of the columns already hidden; the same Vector is then given to
     * every HidecolDialog.
     */
    private Vector HiddenColumn = new Vector();
    /**
     * Makes sure the seeding of HiddenColumn happens only on the first Hide Column click.
     */
    private boolean is_FirstInit = true;

    public PExportTable(UI_InitVO vuiVO,String vobj_id,Frame vmianFrame,String name){
        this.initParameter(vuiVO,vobj_id,  vmianFrame,name,"");
    }

    public PExportTable(UI_InitVO vuiVO,String vobj_id,Frame vmianFrame,String name, String vLabelinfo){
        this.initParameter(vuiVO,vobj_id,  vmianFrame,name, vLabelinfo);
    }

    /**
     * A zero width or height keeps the default preferred size, and a null tableColumn skips
     * initTable, so the caller must call initTable before loading data; the other extra parameters
     * are not used in this constructor.
     */
    public PExportTable(UI_InitVO vuiVO,String vobj_id,Frame vmianFrame,
            int width, int height, String name, String labelText,String initData, List listInitData,
            JFormattedTextField jftf, boolean isHourEnable,boolean isMinuteEnable,boolean isAddEmptyItem, Vector arg,
            Vector tableColumn, Vector tableDBColumn,PageInterface pageInterface){
        initParameter(vuiVO,vobj_id, vmianFrame,name, labelText);
        if(! (width==0 || height==0))  PGSet_Size( width,height);
        if(!(tableColumn==null) )  initTable(tableColumn, tableDBColumn);
    }

    /**
     * uiVO must be assigned before init, which builds the i18nUtil lookups from it; expTable is
     * this same table, given another name for the listeners.
     */
    private void initParameter(UI_InitVO vuiVO,String vobj_id,Frame vmianFrame,
                                                    String name, String vLabelinfo){
        uiVO = vuiVO;
        _obj_id = vobj_id;
        expFrame = vmianFrame;
        fileName = name;
        expTable = this;
        labelInfo = vLabelinfo;
        init();
    }

    private void init(){
        i18nUIField = new i18nUtil(uiVO,"base","UIField");
        i18nMsg = new i18nUtil(uiVO,"base","Message");

        // Declared final so the anonymous listeners below can show and hide it.
        final JPopupMenu popMenu = new JPopupMenu();

        final JMenuItem itemMenuOut =    new JMenuItem(i18nUIField.getString("ID_FLD096_DATA_IMPORT"));
        final JMenuItem itemMenuOut_Pic =    new JMenuItem("export_pic");
        final JMenuItem menuFind=         new JMenuItem(i18nUIField.getString("ID_FLD098_SEARCH"));
        final JMenuItem menuCopy =        new JMenuItem(i18nUIField.getString("ID_FLD099_COPY"));
        final JMenuItem menuFilter=           new JMenuItem(i18nUIField.getString("ID_FLD100_FILTER"));
        final JMenuItem menuSort =        new JMenuItem(i18nUIField.getString("ID_FLD101_SORTING"));
        final JMenuItem menuHidecol=      new JMenuItem(i18nUIField.getString("ID_FLD102_HIDE_COLUMN"));
        final JMenuItem menuFroze =      new JMenuItem(i18nUIField.getString("ID_FLD103_FROZEN_COLUMNS"));
        final JMenuItem menuChoose =      new JMenuItem(i18nUIField.getString("ID_FLD104_CONDITION_SELECTION"));
        final JMenuItem menuDemo =        new JMenuItem("Demo");
        final JMenuItem menuDisplayAll =      new JMenuItem(i18nUIField.getString("ID_FLD107_SHOW_ALL_DATA"));
        final JMenuItem menuHideDup =     new JMenuItem(i18nUIField.getString("ID_FLD108_HIDE_ALL_DATA"));
        final JMenuItem menuView =     new JMenuItem(i18nUIField.getString("ID_FLD105_NEW_WINDOW"));
        final JMenuItem menuTotal =     new JMenuItem(i18nUIField.getString("ID_FLD106_THE_DATA_AREA"));

        final JMenuItem menuQuit =   new JMenuItem(i18nUIField.getString("ID_FLD097_EXIT_THE_MENU"));

        popMenu.add(itemMenuOut);
        popMenu.add(itemMenuOut_Pic);
        popMenu.add(menuFind);
        popMenu.add(menuCopy);
        popMenu.add(menuFilter);
        popMenu.add(menuSort);
        popMenu.add(menuHidecol);
        popMenu.add(menuFroze);
        popMenu.add(menuChoose);
        popMenu.add(menuDemo);
        popMenu.add(menuDisplayAll);
        popMenu.add(menuHideDup);
        popMenu.add(menuView);
        popMenu.add(menuTotal);
        popMenu.add(menuQuit);

        popMenu.pack();
        // Adding the menu to the table also ties it to this component as its parent.
        this.add(popMenu);

    // One listener serves every menu item and picks the action by comparing the event source with
    // each item; the checks are separate ifs, but each event has one source, so one branch runs.
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == itemMenuOut) {
            // The "INFO" and "PIC" mode strings select the export kind; fileName, labelInfo, the
            // freeze counts, ToolingNo and TiptopMO are read at click time, so setters called
            // later still take effect.
            new autoExport(uiVO,expFrame,expTable,"INFO",fileName, labelInfo,freeze_Column_num, freeze_Row_num,ToolingNo,TiptopMO);
        }
        if (e.getSource() == itemMenuOut_Pic) {
        	new autoExport(uiVO,expFrame,expTable,"PIC",fileName, labelInfo,freeze_Column_num, freeze_Row_num,ToolingNo,TiptopMO);
        }

        if (e.getSource() == menuFind) {
            new FindDialog(expTable);
        }
        if (e.getSource() == menuCopy) {

            // Copies only the current cell, read by index from the data source's cell vectors;
            // with no current cell, a short row or a null value it returns and the clipboard stays
            // as it was.
            int c= expTable.getCurrentColumn();
            int r= expTable.getCurrentRow();
            JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
            Vector data = ds.getCells();
            if (r < 0 || r >= data.size() || c < 0) return;
            Vector row = (Vector) data.elementAt(r);
            if (row == null || c >= row.size() || row.elementAt(c) == null) return;
            String cdata=row.elementAt(c).toString();

            Clipboard cb=expTable.getToolkit().getSystemClipboard();
            StringSelection stringSelection = new StringSelection(cdata);
            cb.setContents(stringSelection, stringSelection);
        }
        if (e.getSource() == menuFilter) {
            new FilterDialog(uiVO,expTable,hiddenData);
        }
        if (e.getSource() == menuSort) {
            new sortDialog(uiVO,expTable);
        }
        if (e.getSource() == menuHidecol) {
            // The first click reads the table's current hidden columns into HiddenColumn; later
            // clicks reuse the list as HidecolDialog left it.
            if(is_FirstInit){
                //初始化选择隐藏级第一次，读取当前的隐藏列
                for (int i = 0; i < expTable.getNumColumns(); i++) {
                if (expTable.isColumnHidden(i))  HiddenColumn.add(i);
                }
                is_FirstInit=false;
            }
            new HidecolDialog(uiVO,expTable,HiddenColumn);
        }

        if (e.getSource() == menuFroze) {
            new FrozeDialog(uiVO,expTable);
        }
        if (e.getSource() == menuChoose) {
            new ChooseDialog(uiVO,expTable);
        }
        if (e.getSource() == menuDemo) {
                // The Demo item toggles auto-scrolling; stopping keeps value, so a restart resumes
                // at the same position.
                if (_Timer.isRunning()) {
                  _Timer.stop();
                } else {
                  _Timer.start();
                }
              }
            if (e.getSource() == menuDisplayAll) {
                //窗口显示所有数据
                DisplayAll(expTable,hiddenData);
            }
            if (e.getSource() == menuHideDup){
                //隐藏重复行
                new HideDup(expTable);
            }
            if (e.getSource() == menuView) {
                //新窗口显示
                new ViewTable(uiVO,expTable);
            }
            if (e.getSource() == menuTotal) {
                //数据区域统计
                new TotalTable(uiVO,expTable);
            }
            if (e.getSource() == menuQuit) {
                //退出菜单
                popMenu.setVisible(false);
            }
        }
    };

    itemMenuOut.addActionListener(actionListener);
    itemMenuOut_Pic.addActionListener(actionListener);
    menuFind.addActionListener(actionListener);
    menuCopy.addActionListener(actionListener);
    menuFilter.addActionListener(actionListener);
    menuSort.addActionListener(actionListener);
    menuHidecol.addActionListener(actionListener);
    menuFroze.addActionListener(actionListener);
    menuChoose.addActionListener(actionListener);
    menuDemo.addActionListener(actionListener);
    menuDisplayAll.addActionListener(actionListener);
    menuHideDup.addActionListener(actionListener);
    menuView.addActionListener(actionListener);
    menuTotal.addActionListener(actionListener);
    menuQuit.addActionListener(actionListener);

    MouseListener mouseListener = new MouseListener() {
        public void mouseClicked(MouseEvent e) {
                // A right click opens the menu at the pointer unless setIsShowPopMenu(false) was
                // called; a left click anywhere on the table closes it.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    if ( isShowPopMenu){
                        popMenu.setSize(150, 280);
                        popMenu.setVisible(true);
                        popMenu.show(expTable, e.getX(), e.getY());
                    }
                 }
                if (e.getButton() == MouseEvent.BUTTON1)  popMenu.setVisible(false);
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

    // These fields are non-null here because instance field initializers run before any
    // constructor body, and init is reached from a constructor.
    this.expTable.addMouseListener(mouseListener);
    this.expTable.addMouseWheelListener(wheellistener);
    // The delay is 1000 ms, so the view moves 5 scrollbar units each second while the timer runs.
    _Timer = new Timer(1000, taskPerformer);
    }


/**
 * The scrollbar clamps setValue to what it can reach, so a reading below value means the bottom
 * was passed and the view jumps to the top. Example: if the bar can reach 100 and value is 105, it
 * shows 100, 105 > 100 resets value to 0 and the top, and the next tick asks for 5.
 */
ActionListener taskPerformer = new ActionListener() {
    public void actionPerformed(ActionEvent evt) {
        JScrollBar jsb =expTable.getVertSB();
        jsb.setValue(value);
        if(value> jsb.getValue()){
            value=0;
            jsb.setValue(value);
        }
        value+=5;
    }
 };



    /**
     * Each wheel event moves a fixed 30 units, in the direction given by the sign of
     * getUnitsToScroll, whatever its size. Vertical scrolling wins when the vertical range exceeds
     * its visible amount; horizontal is used only when vertical content fits.
     */
    MouseWheelListener wheellistener = new MouseWheelListener(){
         public void mouseWheelMoved(MouseWheelEvent e) {
            int vamout = expTable.getVertSB().getVisibleAmount();
            int vmax=expTable.getVertSB().getMaximum();

            int hamout = expTable.getHorizSB().getVisibleAmount();
            int hmax=expTable.getHorizSB().getMaximum();


            if(vmax>vamout){
                if(e.getUnitsToScroll()>0)
                expTable.getVertSB().setValue(expTable.getVertSB().getValue()+30);
                else
                expTable.getVertSB().setValue(expTable.getVertSB().getValue()-30);
            }else if(hmax>hamout){
                if(e.getUnitsToScroll()>0)
                expTable.getHorizSB().setValue(expTable.getHorizSB().getValue()+30);
                else
                expTable.getHorizSB().setValue(expTable.getHorizSB().getValue()-30);
            }

        }
    };

    /*--------------显示所有数据------------*/
     private static void DisplayAll(JCTable expTable,Hashtable hiddenData) {

        expTable.getCurrentColumn();

        // Resets the filter state shared with FilterDialog so no rows are recorded as filtered.
        if(!(hiddenData==null))  hiddenData.clear();

        JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
        Vector data = ds.getCells();
        Vector row_Label = new Vector();

        // Unhides every data row and numbers the labels 1 to n in model order, dropping numbering
        // based on hidden rows.
        for (int i = 0; i < data.size(); i++) {
            expTable.setRowHidden(i, false);
            row_Label.add(Integer.toString(i+1));
        }
        ds.setRowLabels(row_Label);
    }

    /**
     * Editability is mapped to enabling or disabling the whole component.
     */
    public void PGSet_Editabled(boolean vflag){
        setEnabled( vflag);
    }

    public void PGSet_PassWordTxt(boolean vflag) {}
    public void PGSet_Visible(boolean vflag) { }
    public void PGSet_Text(String mes) {  }

    public void PGSet_Size(int width, int height) {
        setPreferredSize(new Dimension(width,height));
    }

    public String PGGet_ComponentID() {return this._comp_id;}

    public String PGGet_ObjectID() {return this._obj_id;}

    /**
     * Plain concatenation of the two ids, e.g. "11" and "A7" give "11A7".
     */
    public String PGGet_UIALLCompID() {return this._comp_id+this._obj_id;}

    public void PGSet_UIName(String suiname) {this._uiname=suiname;}
    public String PGGet_UIName() {return this._uiname;}

    /**
     * Returns the live row Vector at the current row, not a copy, so edits to it change the table
     * data; it returns null when no row is current (-1) or the index is past the data.
     */
    public Vector PGGet_Value() {
        int r = expTable.getCurrentRow();
        JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
        Vector data = ds.getCells();
        Vector row=null;
        if(r>-1&&r<data.size() ){
            row = (Vector) data.elementAt(r);
        }
        return row;
    }

    public P_Component_Meta PG_RETURN_PARENT_COMPONENT() { return null;  }

    /**
     * Refreshes without the row unhiding and renumbering done by the updateUI override; the data
     * methods below use it so hidden rows stay hidden.
     */
    public void updateOnlyUI(){
        super.updateUI();
    }

    /**
     * Unhides all rows, then renumbers labels, raising the counter only for rows with a nonzero
     * pixel height; a zero-height row repeats the previous label. Example: heights 20, 0, 20 give
     * labels "1", "1", "2".
     */
    public void updateUI() {
        JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
        Vector data = ds.getCells();

        //去除隐藏行显示
        for (int i = 0; i < data.size(); i++) {
            if(isRowHidden(i)){setRowHidden(i, false);}
        }

        //重新计算行号
        int j = 0;
        Vector row_Label = new Vector();
        for (int i = 0; i < data.size(); i++) {
            if (!(expTable.getRowPixelHeight(i) == 0)){
                j++;
            }
             row_Label.add(Integer.toString(j));
        }
        ds.setRowLabels(row_Label);
        super.updateUI();
    }

    /**
     * Turns the right-click menu on or off.
     */
    public void setIsShowPopMenu(boolean flag){isShowPopMenu =flag;}
    public void setFreezePane(int column_num, int row_num){freeze_Column_num=column_num;freeze_Row_num=row_num;}
    public void setLoginID(String logID){loginID =logID;}
    public void setUserName(String name){userName =name;}
    /*作为导出内容命名*/
    public void setFileName(String setFileName){fileName=setFileName;}
    /*-----------作为导出内容--模具编号--*/
    public void setToolingNo(String vToolingNo){ToolingNo=vToolingNo;}
    /*-----------作为导出内容--标签内容--*/
    public void setLabelInfo(String VLabelInfo){ labelInfo=VLabelInfo;}
    /*-----------作为导出内容--TiptopMO--*/
    public void setTiptopMO(String vTiptopMO){ TiptopMO=vTiptopMO;}

    /**
     * DBcolumn is stored after the table is built; it gives the Hashtable keys setTableData_CMD2
     * reads for each column in order.
     */
    public void initTable(Vector JavaColumn, Vector DBcolumn) {
        initTable(JavaColumn);
        this.DBcolumn = DBcolumn;
    }

    /**
     * Inside this method column is the parameter, which hides the field; the field is emptied and
     * rebuilt from the parameter by setColumn at the end.
     */
    public void initTable(Vector column) {
        this.table = this;
        this.dataSource = getJCEditableVectorDataSource();
        this.column = getColumn();
        this.data = getData();
        this.rowLabel = getRowLabel();
        dataSource.setNumColumns(column.size());
        dataSource.setColumnLabels(column);
        dataSource.setCells(data);
        dataSource.setRowLabels(rowLabel);
        // The row count never drops below 1, so an empty table still shows one blank row; the
        // other data methods follow the same rule.
        dataSource.setNumRows(data.size() > 0 ? data.size() : 1);

        table.setDataSource(dataSource);
        table.setRowLabelDisplay(false);
        // The styles are copies of the default style of table, which was just set to this, so they
        // can be built only now.
        CellStyleModel labelStyle = createLabelStyle();
        CellStyleModel defaultStyle = createUnEditCellStyle();

        table.setCellStyle( -1, -1, labelStyle);
        table.setCellStyle( -997, -997, defaultStyle);
        table.setPixelWidth( -1, 33001);
        table.setPixelWidth( -997, 33001);

        table.setSelectionPolicy(2);
        this.setColumn(column);
    }

    /**
     * Created on first call, then the same instance is returned, so callers and the table share
     * one data source; the three getters below work the same way.
     */
    public JCEditableVectorDataSource getJCEditableVectorDataSource() {
        if (this.dataSource == null) {
            dataSource = new JCEditableVectorDataSource();
        }
        return dataSource;
    }

    public Vector getColumn() {
        if (this.column == null) {
            column = new Vector();
        }
        return column;
    }

    public Vector getData() {
        if (this.data == null) {
            data = new Vector();
        }
        return data;
    }

    public Vector getRowLabel() {
        if (this.rowLabel == null) {
            rowLabel = new Vector();
        }
        return rowLabel;
    }

    public void setDBColumn(Vector DBColumn) {
        this.DBcolumn = DBColumn;
    }

    public Vector getDBColumn() {
        return this.DBcolumn;
    }

    /**
     * Rebuilds the column labels in the existing Vector, turning the strings "true" and "false"
     * into Boolean labels and keeping others as text; a null newColumn leaves zero columns, and
     * each element must be non-null for toString. dataSource and data must already exist, which
     * initTable ensures.
     */
    public void setColumn(Vector newColumn) {
        this.column = getColumn();
        this.column.clear();
        String colName;
        if (newColumn != null) {
            for (int i = 0; i < newColumn.size(); i++) {
                colName = newColumn.get(i).toString();
                if (colName.equals("false")) {
                    this.column.add(false);
                } else if (colName.equals("true")) {
                    this.column.add(true);
                } else {
                    this.column.add(colName);
                }
            }
        }
        dataSource.setNumColumns(column.size());
        dataSource.setColumnLabels(column);
        dataSource.setNumRows(data.size() > 0 ? data.size() : 1);
        table.updateOnlyUI();
    }

    /**
     * Does nothing before initTable; otherwise empties the same row and label Vectors the data
     * source holds, so the table falls back to one blank row.
     */
    public void clearTable() {
        if (dataSource == null || data == null) {
            return;
        }
        rowLabel.clear();
        data.clear();
        dataSource.setCells(data);
        dataSource.setNumRows(data.size() > 0 ? data.size() : 1);
        table.updateOnlyUI();
    }

    /**
     * Header style copied from the default style of table, so it works only after initTable has
     * set table.
     */
    public CellStyleModel createLabelStyle() {
        CellStyleModel labelStyle = new JCCellStyle(table.getDefaultCellStyle());
        labelStyle.setCellBorder(new JCCellBorder(4));
        labelStyle.setBackground(new Color(153, 153,204));
        labelStyle.setHorizontalAlignment(0);
        return labelStyle;
    }

    /**
     * Read-only, bordered, alternating-colour style used as the default for data cells.
     */
    public CellStyleModel createUnEditCellStyle() {
        CellStyleModel unEditCellStyle = new JCCellStyle(table.getDefaultCellStyle());
        unEditCellStyle.setHorizontalAlignment(2);
        unEditCellStyle.setVerticalAlignment(0);
        unEditCellStyle.setCellBorder(new JCCellBorder(4));
        unEditCellStyle.setRepeatBackground(1);
        unEditCellStyle.setRepeatBackgroundColors(bgrepeat);
        unEditCellStyle.setEditable(false);
        return unEditCellStyle;
    }

    /**
     * The same as the read-only style with editing turned on.
     */
    public CellStyleModel createEditCellStyle() {
        CellStyleModel editCellStyle = createUnEditCellStyle();
        editCellStyle.setEditable(true);
        return editCellStyle;
    }

    /**
     * Each element of arg_item becomes one choice of the combo-box editor.
     */
    public CellStyleModel createComboxStyle(Vector arg_item) {
        CellStyleModel comboxStyle = new JCCellStyle(table.getDefaultCellStyle());
        comboxStyle.setCellEditor(new JCComboBoxCellEditor(arg_item.toArray()));
        comboxStyle.setEditable(true);
        comboxStyle.setRepeatBackgroundColors(bgrepeat);
        comboxStyle.setCellBorder(new JCCellBorder(4));
        comboxStyle.setRepeatBackground(1);
        comboxStyle.setHorizontalAlignment(0);
        comboxStyle.setVerticalAlignment(0);
        return comboxStyle;
    }

    /**
     * Editable style whose editor is a check box, suited to cells holding Boolean values such as
     * those made by setCellBooleanStyle.
     */
    public CellStyleModel createCheckBoxStyle() {
        CellStyleModel checkboxStyle = new JCCellStyle(table.getDefaultCellStyle());
        checkboxStyle.setEditable(true);
        checkboxStyle.setCellEditor(new JCCheckBoxCellEditor());
        checkboxStyle.setRepeatBackgroundColors(bgrepeat);
        checkboxStyle.setCellBorder(new JCCellBorder(4));
        checkboxStyle.setRepeatBackground(1);
        checkboxStyle.setHorizontalAlignment(0);
        checkboxStyle.setVerticalAlignment(0);
        return checkboxStyle;
    }

    public CellStyleModel createImageStyle() {
        CellStyleModel imageStyle = new JCCellStyle(table.getDefaultCellStyle());
        imageStyle.setCellRenderer(new JCImageCellRenderer());
        imageStyle.setRepeatBackgroundColors(bgrepeat);
        imageStyle.setRepeatBackground(1);
        imageStyle.setCellBorder(new JCCellBorder(4));
        imageStyle.setHorizontalAlignment(0);
        imageStyle.setVerticalAlignment(0);
        return imageStyle;
    }

    /**
     * Read-only style that renders cell text as HTML.
     */
    public CellStyleModel createHtmlStyle() {
        CellStyleModel htmlStyle = new JCCellStyle(table.getDefaultCellStyle());
        htmlStyle.setEditable(false);
        htmlStyle.setRepeatBackgroundColors(bgrepeat);
        htmlStyle.setRepeatBackground(1);
        htmlStyle.setCellBorder(new JCCellBorder(4));
        htmlStyle.setCellRenderer(new JCHTMLCellRenderer());
        htmlStyle.setHorizontalAlignment(2);
        return htmlStyle;
    }

    /**
     * Clears the table first, so an early return leaves it empty. Entry 0 of result is skipped and
     * each later entry must be a Hashtable, read by the upper-cased DBcolumn names in order.
     * Example: a result of size 3 gives two rows labelled "1" and "2"; fewer than 2 entries, or no
     * DBcolumn, load nothing.
     */
    public void setTableData_CMD2(Vector result) {
        this.clearTable();
        if (DBcolumn == null || DBcolumn.size() == 0) {return;}
        if (result == null || result.size() < 2) {return;}

        int count = result.size();
        int colNums = DBcolumn.size();
        for (int i = 1; i < count; i++) {
            Hashtable ht = (Hashtable) result.get(i);
            Vector row = new Vector();
            for (int j = 0; j < colNums; j++) {
                row.add(StringUtil.NulltoSpace(ht.get(this.DBcolumn.get(j).
                        toString().toUpperCase())));
            }
            this.data.add(row);
            this.rowLabel.add(String.valueOf(i));
        }
        dataSource.setCells(data);
        dataSource.setNumRows(data.size() > 0 ? data.size() : 1);
        dataSource.setRowLabels(rowLabel);
        this.table.updateOnlyUI();
    }
    
    /**
     * 设置列值是否隐藏
     * @param vecColumnHidden
     */
    public void setColumnHiddenOrShow(Vector vecColumnHidden)
    {
    	// Position i in the vector controls column i: "1" hides it and any other value shows it.
    	for(int i = 0; i < vecColumnHidden.size(); i++)
    	{
    		String isHidden = vecColumnHidden.get(i).toString();
    		if(isHidden.equals("1"))
    			table.setColumnHidden(i, true);
    		else
    			table.setColumnHidden(i, false);
    	}
    }
    
	/**
	 * 设置某些列相同值纵向合并
	 */
	public void setSpannedRange(Vector<Integer> vecSpannedColumn, boolean isClearPreSpannedColumn)
	{
		// Groups runs of consecutive rows with equal text in the first listed column, and spans
		// every listed column over each run of two or more rows. Example: first-column values A,
		// A, B, B, B, C give spans over rows 0–1 and 2–4; C stands alone and is not spanned.
		if(isClearPreSpannedColumn)
			table.clearSpannedRanges();
		if(data.size() < 1 || vecSpannedColumn == null || vecSpannedColumn.size() == 0)
			return;
		// begin_row and end_row bound the current run; a run is closed when the value changes or,
		// if it reaches the last row, at that row.
		int begin_row = 0;
		int end_row = 0;
		String pre_row_name = "";
		// Only this first column decides where runs break, even for the other listed columns.
		int firstColIndex = vecSpannedColumn.get(0);
		for(int i = 0; i < data.size(); i++){
			String row_name = dataSource.getTableDataItem(i, firstColIndex).toString();
			if(i == 0){
				pre_row_name = row_name;
			}else{
				if(row_name.equals(pre_row_name)){
					end_row = i;
					if(i == data.size() - 1){
						if(begin_row != end_row){
							for(int j = 0; j < vecSpannedColumn.size(); j++)
								table.addSpannedRange(new JCCellRange(begin_row, vecSpannedColumn.get(j), end_row, vecSpannedColumn.get(j)));
						}
					}
				}else{
					pre_row_name = row_name;
					if(begin_row != end_row){
						for(int j = 0; j < vecSpannedColumn.size(); j++)
							table.addSpannedRange(new JCCellRange(begin_row, vecSpannedColumn.get(j), end_row, vecSpannedColumn.get(j)));
					}
					begin_row = i;
					end_row = i;
				}
			}
		}
	}
	
	/**
	 * 设置该单元格为boolean类型
	 * @param row
	 * @param column
	 */
	public void setCellBooleanStyle(int row, int column)
	{
		// Turns "true" or "1" into Boolean true and "false" or "0" into false, leaving any other
		// value as it was, so a check-box style can show the cell.
		String str = StringUtil.NulltoSpace(dataSource.getTableDataItem(row, column));
		if(str.equals("true") || str.equals("1"))
			dataSource.setTableDataItem(true, row, column);
		else if(str.equals("false") || str.equals("0"))
			dataSource.setTableDataItem(false, row, column);
	}
	
	/**
	 * 设置该列显示为boolean样式
	 * @param column
	 */
	public void setColumnBooleanStyle(int column)
	{
		// Converts the given column in every data row.
		for(int i = 0; i < data.size(); i++)
			setCellBooleanStyle(i, column);
	}
}
