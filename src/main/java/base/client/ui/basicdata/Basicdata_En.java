package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PExportTable;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shows the contents of a basic data table chosen from a combo box.
 * @see base.client.ui.BasePanel
 */
public class Basicdata_En extends BasePanel {
    public static final String VERSION   = "$Name:  $, $Id: Basicdata_En.java,v 1.26 2015/06/10 07:31:50 dev_user Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved." ;

    //define some variables here
    private Basicdata_En self;
    /**
     * Combo box of display strings; each string is a key of ht_tname, and the first entry is
     * always the blank item added in QueryAll_TableName.
     */
    private PJComboBox jcb_TName;
    /**
     * Maps each combo display string back to the plain table name. For example, a table with
     * TABLE_NAME "UNIT" and COMMENTS "units" is listed as "UNIT(units)" and maps to "UNIT". A
     * repeated display string overwrites the earlier mapping.
     */
    private Hashtable<String, String> ht_tname = new Hashtable<String, String>();
    private PExportTable JCTable_En;
    /**
     * ds is given the data vector once in init_UiTable. Later queries refill that same vector
     * instead of replacing it.
     */
    private JCEditableVectorDataSource ds = new JCEditableVectorDataSource();
    //read table data from database
    private Vector column_Label = new Vector();
    private Vector data = new Vector();

    private i18nUtil i18nUIField;
    private i18nUtil i18nMsg;

    public Basicdata_En(UI_InitVO uiVO) {
        super(uiVO);
        init();
    }

    /**
     * Initializes all data
     *
     */
    private void init(){
        i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        i18nMsg = new i18nUtil(uiVO, "base", "Message");
        PJLabel jl_info = new PJLabel("L1", i18nUIField.getString("ID_FLD203_BASIC_DATA_TABLE"));
        jl_info.setBounds(new Rectangle(15, 15, 80, 25));
        jcb_TName = new PJComboBox("C1");
        jcb_TName.setBounds(new Rectangle(100,15,300,25));
        // The listener shows the table for the chosen entry. The blank entry maps to no table
        // name, so choosing it hides the table.
        jcb_TName.addItemListener(itemlistener);

        // The table must exist before the next line positions it and it is added to the panel.
        init_UiTable();
        JCTable_En.setBounds(new Rectangle(15, 50, 1000, 500));

        add(jl_info);
        add(jcb_TName);
        add(JCTable_En);

        //get all table name
        QueryAll_TableName();

        // The table stays hidden until a mapped table name is selected.
        JCTable_En.setVisible(false);
        setStatus(new int[] { 2, 15 });
    }

    private void init_UiTable(){
        //define  uiTable
        JCTable_En = new PExportTable(uiVO, "JCTable_En", null, "JCTable_En");
        JCCellStyle labelStyle = new JCCellStyle(JCTable_En.getDefaultCellStyle());
        labelStyle.setCellBorder(new JCCellBorder(4));
        labelStyle.setBackground(new Color(153,153,204));
        labelStyle.setHorizontalAlignment(0);
        JCTable_En.setCellStyle(-1, -1, labelStyle);

        //Adjust Row background color
        Color[] bgrepeat = new Color[] { Color.lightGray, Color.white };
        JCCellStyle defaultStyle = new JCCellStyle(JCTable_En.getDefaultCellStyle());
        defaultStyle.setRepeatBackgroundColors(bgrepeat);
        defaultStyle.setRepeatBackground(1);
        defaultStyle.setEditable(false);
        defaultStyle.setHorizontalAlignment(2);
        JCTable_En.setCellStyle(-997, -997, defaultStyle);

        // ds.setCells(data) links the data vector to the data source. Query_TableInfo clears and
        // refills this vector, so it must never be reassigned.
        ds.setCells(data);
        JCTable_En.setDataSource(ds);
        JCTable_En.setPixelWidth(-1, 33001);
        JCTable_En.setPixelWidth(-997, 33001);
        JCTable_En.setSelectionPolicy(2);
    }

    /**
     * Adds the blank item first, then one item per server row. Rows are read from index 1, so
     * result element 0 is skipped. Each row is a Hashtable keyed TABLE_NAME and COMMENTS. An empty
     * comment lists the bare table name; otherwise the item reads "name(comments)".
     */
    private void QueryAll_TableName(){
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        jcb_TName.addItem("");
        try{
            BaseVO bvo = new BaseVO(uiVO, getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
            bvo.setPackageName("BASE_BASICDATA_EN");
            bvo.setFunctionName("Query_All_EnTable");
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();

            for(int i=1;i<result.size();i++){
                Hashtable row = (Hashtable)result.get(i);
                String table_name = CloneArray_ChangeStr.NulltoSpace(row.get("TABLE_NAME"));
                String Comments = CloneArray_ChangeStr.NulltoSpace(row.get("COMMENTS"));
                if(Comments.equals("")){
                    ht_tname.put(table_name, table_name);
                    jcb_TName.addItem(table_name);
                }else{
                    ht_tname.put(table_name+"("+Comments+")", table_name);
                    jcb_TName.addItem(table_name+"("+ Comments+")");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_En QueryAll_TableName ", getClass().toString(), VERSION) ;
        }
    }



    public void singleQuery(){
    }

    public void multiQuery(){

    }

    public void refresh(){

    }

    public void save(){

    }

    public void modify(){
    }

    public void create(){

    }

    public void delete(){

    }

    public void exit(){
        // Closes the tab that is currently selected in tp.
        tp.removeTabAt(tp.getSelectedIndex());
    }

    public void help(){

    }

    public void print(){

    }

    public void export(){

    }

    public void email(){

    }

    public void importData(){

    }

    public void cancel(){
        // Selecting the blank item resolves to no table name, so the listener hides the table if a
        // selection event fires.
        jcb_TName.setSelectedItem("");
    }

    public Hashtable needValidateComponents(){
        // Returns null instead of a table of components to validate.
        return null;
    }

    public void setReportOid(String reportOid){

    }

    /**
     * Reacts only to SELECTED events, so the DESELECTED event for the previous item does nothing.
     */
    ItemListener itemlistener = new ItemListener(){
        public void itemStateChanged(ItemEvent e){
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The lookup yields an empty string for the blank item or for any text not in
                // ht_tname.
                String vtable_name = CloneArray_ChangeStr.NulltoSpace(ht_tname.get(jcb_TName.getSelectedItem()));

                if(!vtable_name.equals("")){
                    JCTable_En.setVisible(true);
                    // The order matters. Query_TableInfo clears the old state and loads the raw
                    // column names. Query_TableHead matches against those names, and
                    // SetTable_Update then publishes the result.
                    Query_TableInfo(vtable_name);
                    Query_TableHead(vtable_name);
                    SetTable_Update();
                }else{
                    JCTable_En.setVisible(false);
                }
            }
        }
    };


    /**
     * Loads one table's contents. Each result element is cast to a Vector: element 0 holds the
     * column names, and each later element is copied into a new Vector that is appended to data.
     */
    private void Query_TableInfo(String vtablename){
        // Clearing first means a failed query shows an empty table, not the previous table's rows.
        data.clear();
        column_Label.clear();
        Vector arg = new Vector();
        arg.add(vtablename);
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName("BASE_BASICDATA_EN");
        bvo.setFunctionName("Query_Single_EnTable");
        try{
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();

            for(int i=0; i<result.size();i++){
                Vector row = (Vector)result.get(i);
                if(i==0){
                    for(int j=0; j<row.size(); j++){
                        column_Label.add(row.get(j));
                    }
                }else{
                    Vector vec_temp = new Vector();
                    for(int j=0; j<row.size(); j++){
                        vec_temp.add(row.get(j));
                    }
                    data.add(vec_temp);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_En Query_TableInfo ", getClass().toString(), VERSION) ;
        }
    }

    /**
     * Adds column comments to the headers. Result rows from index 1 are Hashtables keyed
     * COLUMN_NAME and COMMENTS. Each label equal to a COLUMN_NAME becomes "name(comments)", or
     * stays the bare name if the comment is empty. Labels with no matching row keep their raw
     * names.
     */
    private void Query_TableHead(String vtablename){
        Vector arg = new Vector();
        arg.add(vtablename);
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
        bvo.setPackageName("BASE_BASICDATA_EN");
        bvo.setFunctionName("Query_Single_HeadComments");
        try{
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();

            for(int i=1;i<result.size();i++){
                Hashtable row = (Hashtable)result.get(i);
                String column_name = CloneArray_ChangeStr.NulltoSpace(row.get("COLUMN_NAME"));
                String comments = CloneArray_ChangeStr.NulltoSpace(row.get("COMMENTS"));
                String str_cols = "";
                if(comments.equals("")){
                    str_cols =  column_name;
                }else{
                    str_cols =  column_name +"("+comments+")";
                }
                for(int j=0; j<column_Label.size(); j++){
                    // After a label is rewritten, for example "CODE" to "CODE(unit code)", it no
                    // longer equals "CODE". A repeated comment row therefore cannot wrap it again.
                    if(CloneArray_ChangeStr.NulltoSpace(column_Label.get(j)).equals(column_name)){
                        column_Label.set(j, str_cols);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_En Query_TableHead ", getClass().toString(), VERSION) ;
        }
    }

    private void SetTable_Update() {
        Vector vec_lable = new Vector();
        // The row count is data.size(), with a minimum of one. Five rows give labels 1 to 5, while
        // zero or one row gives the single label 1.
        for (int i = 0; i < (data.size()>1?data.size():1); i++) {
            vec_lable.add(i + 1);
        }
        ds.setColumnLabels(column_Label);
        // The column count comes from the labels, not from the data rows. A data row shorter than
        // the label list is padded by nothing here.
        ds.setNumColumns(column_Label.size());
        ds.setRowLabels(vec_lable);
        // Kept in step with the row-label count from the loop above, so an empty result still
        // shows one row.
        ds.setNumRows(data.size()>1?data.size():1);
        // Redraws the table so the new labels, counts and refilled data vector appear.
        JCTable_En.updateUI();
    }
}
