/*
 * Swing screen for keeping per-company ERP code records: the user picks a company, loads its rows
 * into a read-only table, and adds a row through the SEQ, code, type and memo fields. Setup builds
 * the form and table, then fills the company and type combo boxes from two server calls. It keeps
 * name-to-ID maps so later calls send IDs rather than display names. singleQuery loads the table
 * and records the queried company and the next SEQ; create restores that company and pre-fills the
 * SEQ; save checks the form, sends the row and, on success, reloads through singleQuery. cancel
 * returns the form to browse mode, where the company combo is the only input field that can be
 * used.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PExportTable;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.component.PJTextField;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class Basicdata_ERP_Company extends BasePanel {

    public static final String VERSION = "$Name:  $" + ", " + "$Id: Basicdata_ERP_Company.java,v 1.3 2015/10/07 06:54:05 dev_user Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
    private Basicdata_ERP_Company self;
    private i18nUtil i18nUIField, i18nMsg;
    private PJComboBox jcb_Company, jcb_Type;
    private PJTextField jtf_SEQ, jtf_CODE, jtf_Memo;
    private PExportTable JCTable_ERP_COMPANY;
    /**
     * Table model for the grid; its cells are set to data in init_UiTable, and its row count is
     * set separately by refresh_table and SetTable_Update.
     */
    private JCEditableVectorDataSource ds = new JCEditableVectorDataSource();
    private Vector column_Label;
    /**
     * Grid rows, each a four-element Vector ordered by the column constants below; singleQuery
     * appends to it and refresh_table clears it.
     */
    private Vector data = new Vector();
    /**
     * Column positions in column_Label and in each row; singleQuery builds its rows in this same
     * order.
     */
    private static final int _SEQ = 0;
    private static final int _CODE = 1;
    private static final int _TYPE = 2;
    private static final int _MEMO = 3;
    /**
     * Alternating row backgrounds handed to the default cell style.
     */
    private Color[] bgrepeat = {Color.lightGray, Color.white};
    /**
     * Maps a displayed company name to its SUBCOMPANY_OID; save and singleQuery look up the
     * selected name here. If two companies share a name, the later ID wins, while both entries
     * still appear in the combo.
     */
    private Hashtable ht_Company = new Hashtable();
    /**
     * Maps a displayed ERP type name to its ERP_TYPE_ID, filled the same way; save sends the ID
     * found here.
     */
    private Hashtable ht_Type = new Hashtable();
    /**
     * Company name of the last query, set by singleQuery; create puts it back in the combo so the
     * new row goes to the company whose SEQ was computed. Empty until the first query.
     */
    private String Modify_Company = "";
    /**
     * Next SEQ to offer, kept as text; singleQuery recomputes it and create copies it into the
     * read-only SEQ field.
     */
    private String MAX_SEQ = "1";

    public Basicdata_ERP_Company(UI_InitVO uiVO) {
        super(uiVO);
        init();
    }

    private void init() {
        this.self = this;
        this.i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        this.i18nMsg = new i18nUtil(uiVO, "base", "Message");
        PJLabel jl_Company = new PJLabel("jl_Company", i18nUIField.getString("ID_FLD679_COMPANY")); /*Company*/
        jl_Company.setBounds(new Rectangle(15, 10, 60, 25));
        jcb_Company = new PJComboBox("jcb_Company");
        jcb_Company.setBounds(new Rectangle(80, 10, 500, 25));
        PJLabel jl_SEQ = new PJLabel("jl_SEQ", "SEQ"); /*SEQ*/
        jl_SEQ.setBounds(new Rectangle(15, 40, 60, 25));
        jtf_SEQ = new PJTextField("jtf_SEQ");
        jtf_SEQ.setBounds(new Rectangle(80, 40, 50, 25));
        PJLabel jl_CODE = new PJLabel("jl_CODE", "ERP_COMPANY_CODE"); /*ERP_COMPANY_CODE*/
        jl_CODE.setBounds(new Rectangle(145, 40, 130, 25));
        jtf_CODE = new PJTextField("jtf_CODE");
        jtf_CODE.setBounds(new Rectangle(280, 40, 80, 25));
        PJLabel jl_Type = new PJLabel("jl_Type", i18nUIField.getString("ID_FLD680_ERP_TYPE")); /*ERP_TYPE*/
        jl_Type.setBounds(new Rectangle(375, 40, 55, 25));
        jcb_Type = new PJComboBox("jcb_Type");
        jcb_Type.setBounds(new Rectangle(435, 40, 145, 25));
        PJLabel jl_Memo = new PJLabel("jl_Memo", i18nUIField.getString("ID_FLD681_MEMO")); /*Memo*/
        jl_Memo.setBounds(new Rectangle(15, 70, 60, 25));
        jtf_Memo = new PJTextField("jtf_Memo");
        jtf_Memo.setBounds(new Rectangle(80, 70, 500, 25));
        // The table is created in init_UiTable, so this call must come before its bounds are set
        // below.
        init_UiTable();
        Dimension di = this.getMainPanel().getToolkit().getScreenSize();
        // Table size follows the screen: on a 1920x1080 screen it is 1570 wide and 630 high.
        JCTable_ERP_COMPANY.setBounds(new Rectangle(15, 110, di.width - 350, di.height - 450));
        add(jl_Company);
        add(jcb_Company);
        add(jl_SEQ);
        add(jtf_SEQ);
        add(jl_CODE);
        add(jtf_CODE);
        add(jl_Type);
        add(jcb_Type);
        add(jl_Memo);
        add(jtf_Memo);
        add(JCTable_ERP_COMPANY);
        // Both combos are filled only here, once; nothing else in this class reloads them.
        Query_List();
        refresh_UI_Status(false);
        this.setStatus(new int[]{12, 2, 15});
    }

    private void init_UiTable() {
        JCTable_ERP_COMPANY = new PExportTable(uiVO, "JCTable_ERP_COMPANY", null, "ERP_COMPANY");
        JCTable_ERP_COMPANY.setPixelWidth(-1, 33001);
        JCTable_ERP_COMPANY.setPixelWidth(-997, 33001);

        //column labels
        column_Label = new Vector();
        column_Label.add(_SEQ, "SEQ");
        column_Label.add(_CODE, "ERP_COMPANY_CODE");
        column_Label.add(_TYPE, i18nUIField.getString("ID_FLD682_ERP_TYPE"));
        column_Label.add(_MEMO, i18nUIField.getString("ID_FLD683_MEMO"));

        //setting table column label and data to TableDataSource--'ds'
        ds.setColumnLabels(column_Label);
        // The column count comes from the label list, so a new column needs a label, a constant
        // and a matching cell in each row built by singleQuery.
        ds.setNumColumns(column_Label.size());
        ds.setCells(data);
        // One row shows even while data is empty, the same minimum that refresh_table and
        // SetTable_Update keep.
        ds.setNumRows(1);

        //put table data source to table
        JCTable_ERP_COMPANY.setDataSource(ds);

        //setting header cell style--'labelStyle'
        JCCellStyle labelStyle = new JCCellStyle(JCTable_ERP_COMPANY.getDefaultCellStyle());
        labelStyle.setCellBorder(new JCCellBorder(4));
        labelStyle.setBackground(new java.awt.Color(153, 153, 204));
        labelStyle.setHorizontalAlignment(0);
        JCTable_ERP_COMPANY.setCellStyle(-1, -1, labelStyle);

        JCCellStyle defaultStyle = new JCCellStyle(JCTable_ERP_COMPANY.getDefaultCellStyle());
        defaultStyle.setRepeatBackgroundColors(bgrepeat);
        defaultStyle.setRepeatBackground(1);
        // Grid cells are not editable; rows change only through the form and save.
        defaultStyle.setEditable(false);
        defaultStyle.setHorizontalAlignment(2);
        JCTable_ERP_COMPANY.setCellStyle(-997, -997, defaultStyle);

        JCTable_ERP_COMPANY.setSelectedBackground(new Color(206, 231, 255));
        JCTable_ERP_COMPANY.setSelectionPolicy(2);
        JCTable_ERP_COMPANY.setRowLabelDisplay(false);
    }

    private void Query_List() {
        this.ht_Company.clear();
        this.ht_Type.clear();

        // A blank first entry lets each combo show no selection; cancel, clear_UI, Check_List and
        // singleQuery compare against this empty string.
        this.jcb_Company.addItem("");
        this.jcb_Type.addItem("");

        Vector arg = new Vector();
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
                "base.server.cmd.CallPLSQLCmd2", arg);
        //set Package Name
        bvo.setPackageName("BASE_BASICDATA_ERP_COMPANY");

        // The same request object is reused for both calls, changing only the function name: pass
        // 0 loads subcompanies, pass 1 loads ERP types.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                //set FunctionName
                bvo.setFunctionName("Query_SubCompany");
            }
            if (i == 1) {
                //set FunctionName
                bvo.setFunctionName("Query_ERP_Type");
            }
            // Each pass has its own try, so a failed company lookup still lets the type lookup
            // run.
            try {
                //call bsa1.doFunc()
                ResultVO rvo = bsa1.doFunc(bvo);
                //get result 
                Vector result = rvo.getData();
                //get each line and add to the combo box
                for (int j = 1; j < result.size(); j++) {
                    // Rows are read from index 1, so element 0 of the result is never treated as a
                    // row.
                    Hashtable row = (Hashtable) result.get(j);
                    if (i == 0) {
                        // NulltoSpace turns a null column value into text before it is used as a
                        // key and a combo item.
                        String s_company = CloneArray_ChangeStr.NulltoSpace(row.get("SUBCOMPANY_NAME"));
                        this.ht_Company.put(s_company, CloneArray_ChangeStr.NulltoSpace(row.get("SUBCOMPANY_OID")));
                        this.jcb_Company.addItem(s_company);
                    }
                    if (i == 1) {
                        String s_type = CloneArray_ChangeStr.NulltoSpace(row.get("ERP_TYPE_NAME"));
                        this.ht_Type.put(s_type, CloneArray_ChangeStr.NulltoSpace(row.get("ERP_TYPE_ID")));
                        this.jcb_Type.addItem(s_type);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                exUtl.ExceptionNotify(e, "Basicdata_ERP_Company Query_List ", this.getClass().toString(), VERSION);
            }
        }
    }

    /**
     * Edit mode and browse mode exclude each other: while editing, the company is locked so the
     * row stays tied to the company whose MAX_SEQ was computed; in browse mode the entry fields
     * are locked.
     */
    private void refresh_UI_Status(boolean is_editable) {
        if (is_editable) {
            this.jcb_Company.setEnabled(false);
        } else {
            this.jcb_Company.setEnabled(true);
        }
        // SEQ is never typed by the user; create fills it from MAX_SEQ.
        this.jtf_SEQ.setEditable(false);
        this.jtf_CODE.setEditable(is_editable);
        this.jcb_Type.setEnabled(is_editable);
        this.jtf_Memo.setEditable(is_editable);
    }

    /**
     * The company selection is left alone here, so singleQuery can clear the form and still query
     * the chosen company.
     */
    private void clear_UI() {
        this.jtf_SEQ.setText("");
        this.jtf_CODE.setText("");
        this.jcb_Type.setSelectedItem("");
        this.jcb_Type.repaint();
        this.jtf_Memo.setText("");
    }

    /**
     * Empties the rows, shrinks the table back to one blank row, then repaints.
     */
    private void refresh_table(Vector datas, JCEditableVectorDataSource jds, PExportTable table_s) {
        datas.clear();
        jds.setNumRows(1);
        table_s.updateUI();
    }

    private void SetTable_Update(PExportTable table_s, JCEditableVectorDataSource jds) {
        // The row count is the number of cells with a floor of one: three cells give 3 rows, while
        // zero or one give 1.
        jds.setNumRows(jds.getCells().size() > 1 ? jds.getCells().size() : 1);
        table_s.updateUI();
    }

    @Override
    public void cancel() {
        // Unlike clear_UI, cancel also blanks the company, so nothing can be queried until a
        // company is chosen again.
        this.jcb_Company.setSelectedItem("");
        this.jcb_Company.repaint();
        this.clear_UI();
        refresh_table(data, ds, JCTable_ERP_COMPANY);
        refresh_UI_Status(false);
        this.setStatus(new int[]{12, 2, 15});
    }

    @Override
    public void create() {
        clear_UI();
        // If the user changed the company after the last query, it is switched back to the queried
        // company, because MAX_SEQ belongs to that company.
        if (!this.jcb_Company.getSelectedItem().toString().equals(this.Modify_Company)) {
            this.jcb_Company.setSelectedItem(this.Modify_Company);
            this.jcb_Company.repaint();
        }
        refresh_UI_Status(true);
        // After a query whose last row had SEQ 7, the new row is offered 8; with no earlier query
        // it is 1.
        this.jtf_SEQ.setText(this.MAX_SEQ);
        this.setStatus(new int[]{1, 2, 15});
    }

    @Override
    public void delete() {
    }

    @Override
    public void modify() {
    }

    @Override
    public void save() {
        if (Check_List()) {
            Vector arg = new Vector();
            // Arguments are positional for the server function: company ID, SEQ, code, type ID,
            // memo. Names are turned into IDs through the maps filled in Query_List.
            arg.add(this.ht_Company.get(this.jcb_Company.getSelectedItem())); //Company ID;
            arg.add(this.jtf_SEQ.getText()); //Seq
            arg.add(this.jtf_CODE.getText()); //Code
            arg.add(this.ht_Type.get(this.jcb_Type.getSelectedItem())); //Type ID
            arg.add(this.jtf_Memo.getText()); //Memo

            BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
                    "base.server.cmd.CallPLSQLCmd", arg);
            //set Package Name
            bvo.setPackageName("BASE_BASICDATA_ERP_COMPANY");
            //set FunctionName
            bvo.setFunctionName("Save_ERP_Company");
            try {
                //call bsa1.doFunc()
                ResultVO rvo = bsa1.doFunc(bvo);
                //get result 
                Vector result = rvo.getData();
                //first line holds the result message
                Vector row = (Vector) result.get(1);
                // The reply row is read as a Vector, not as a Hashtable like the query rows, and
                // its first value is the status text.
                String result_message = CloneArray_ChangeStr.NulltoSpace(row.get(0));
                // The server reports a duplicate by returning the word SEQ or CODE; nothing is
                // reloaded and the form stays in edit mode so the user can correct the entry.
                if (result_message.equals("SEQ")) {
                    //duplicate SEQ
                    JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE375_SEQ_REPEAT"));
                } else if (result_message.equals("CODE")) {
                    //duplicate code
                    JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE376_CODE_REPEAT"));
                } else {
                    this.setMessage(result_message);
                    // Reloads the table for the same company, which also updates MAX_SEQ for the
                    // next create.
                    this.singleQuery();
                    this.refresh_UI_Status(false);
                    this.setStatus(new int[]{0, 12, 2, 15});
                }
            } catch (Exception e) {
                e.printStackTrace();
                exUtl.ExceptionNotify(e, "Basicdata_ERP_Company save ", this.getClass().toString(), VERSION);
            }
        }
    }

    private boolean Check_List() {
        boolean is_save = false;
        // The checks run in order and stop at the first failure, so the user sees one message each
        // time.
        if (this.jtf_SEQ.getText().equals("") || this.jtf_CODE.getText().equals("")
                || this.jcb_Type.getSelectedItem().toString().equals("")) {
            //required fields are missing
            JOptionPane.showMessageDialog(null, this.i18nMsg.getString("ID_MSG_UI_BASE378_MUST_INPUT"));
        } else {
            // Example: ABC passes, while Abc, AB1 and AB C fail. An empty code is caught by the
            // check above and never reaches this test.
            Pattern pattern_code = Pattern.compile("^[A-Z]+$");
            if (!pattern_code.matcher(this.jtf_CODE.getText()).matches()) {
                //code: uppercase A-Z only, at least one character
                JOptionPane.showMessageDialog(null, this.i18nMsg.getString("ID_MSG_UI_BASE377_CODE_ERROR"));
            } else {
                is_save = true;
            }
        }
        return is_save;
    }

    @Override
    public void multiQuery() {
    }

    @Override
    public void singleQuery() {
        clear_UI();
        refresh_table(data, ds, JCTable_ERP_COMPANY);
        // Nothing is queried while the blank company entry is selected, but the form and table are
        // still cleared above.
        if (!this.jcb_Company.getSelectedItem().toString().equals("")) {
            Vector arg = new Vector();
            arg.add(this.ht_Company.get(this.jcb_Company.getSelectedItem())); //Company ID;

            // Recorded before the server call, so it changes even if the call then fails.
            this.Modify_Company = this.jcb_Company.getSelectedItem().toString();
            BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
                    "base.server.cmd.CallPLSQLCmd2", arg);
            //set Package Name
            bvo.setPackageName("BASE_BASICDATA_ERP_COMPANY");
            //set FunctionName
            bvo.setFunctionName("Query_ERP_Company");
            try {
                //call bsa1.doFunc()
                ResultVO rvo = bsa1.doFunc(bvo);
                //get result 
                Vector result = rvo.getData();
                // Reset only after the call returns, so the previous company's value does not
                // carry over into this result.
                this.MAX_SEQ = "1";
                //get one line and add to table
                for (int i = 1; i < result.size(); i++) {
                    Hashtable row = (Hashtable) result.get(i);
                    Vector vec_temp = new Vector();
                    vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("SEQ")));
                    vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ERP_COMPANY_CODE")));
                    // The table shows the type name, not its ID.
                    vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ERP_TYPE_NAME")));
                    vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("MEMO")));
                    data.add(vec_temp);
                    
                    if (i == result.size() - 1) {
                        // The next SEQ is the SEQ of the last returned row plus one, so a last SEQ
                        // of "7" gives "8". A blank or non-numeric SEQ throws here, and the catch
                        // below then skips the table update. When no data rows come back, MAX_SEQ
                        // stays "1".
                        this.MAX_SEQ = String.valueOf(Integer.parseInt(CloneArray_ChangeStr.NulltoSpace(row.get("SEQ"))) + 1);
                    }
                }
                SetTable_Update(JCTable_ERP_COMPANY, ds);
                this.setStatus(new int[]{0, 12, 2, 15});
            } catch (Exception e) {
                e.printStackTrace();
                exUtl.ExceptionNotify(e, "Basicdata_ERP_Company singleQuery ", this.getClass().toString(), VERSION);
            }
        }
    }

    @Override
    public void help() {
    }

    @Override
    public void exit() {
        tp.removeTabAt(tp.getSelectedIndex());
    }

    @Override
    public Hashtable needValidateComponents() {
        return null;
    }

    @Override
    public void setReportOid(String reportOid) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void print() {
    }

    @Override
    public void email() {
    }

    @Override
    public void importData() {
    }

    @Override
    public void export() {
    }
}
