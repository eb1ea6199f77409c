/*
 * Swing panel for linking reports that have no generated UI yet in the current subcompany to a new
 * UI entry under a top-level tree directory. The user picks a report and a parent directory and
 * types a UI name. The "+" button checks the input, with a server call for the name, then adds a
 * row to the table and stores the save arguments in htReport_SaveArg, keyed by report name. save()
 * sends each stored entry to the server function and then reloads the table and the report list.
 * create() has to run first: it clears the pending entries and enables the inputs that init() and
 * cancel() leave disabled.
 */
package base.client.ui.basicdata.reportui;

import base.client.ui.BasePanel;
import base.client.util.CallSQL;
import base.client.util.StringUtil;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Basicdata_ReportCreateMainUI extends BasePanel
{
    public static final String VERSION = "$Name:  $, $Id: Basicdata_ReportCreateMainUI.java,v 1.17 2015/12/29 00:14:41 dev_user Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    private PMIDComboBox pmidReport;// 未建UI的报表名称
    private PMIDComboBox pmidParentDir;// 上级目录
    private PJTextField jtfTreeName;// 生成的UI名称
    private PJButton jbCreate;// 加入列表

    private PExportTable table;// 报表与UI对照表

    private CallSQL callSql;

    /**
     * Pending saves keyed by the displayed report name; each value holds the arguments for
     * saveBaseTreeAndMatchReport in this order: parent tree OID, UI name, javaFilePath, report
     * OID. A second put under the same name replaces the first.
     */
    private Hashtable<String, Vector> htReport_SaveArg = new Hashtable<String, Vector>();
    /**
     * Class name sent as the third save argument for every pending UI.
     */
    private String javaFilePath = "base.client.ui.basicdata.reportui.MyBasePanel";
    
    private i18nUtil i18nUIField;
    private i18nUtil i18nMsg;

    public Basicdata_ReportCreateMainUI(UI_InitVO uiVO)
    {
        super(uiVO);
        init();
    }

    /**
     * The i18n helpers are built first because every label reads from them, and callSql must exist
     * before initTable, which loads rows through it.
     */
    void init()
    {
        this.i18nUIField = new i18nUtil(this.uiVO,"base","UIField");
        this.i18nMsg = new i18nUtil(this.uiVO,"base","Message");

        setUILayout(new BorderLayout());

        callSql = new CallSQL(uiVO, this.getClass().toString());

        JPanel jplTop = new JPanel(null);
        jplTop.setPreferredSize(new Dimension(1000, 110));

        JLabel jlReport = new JLabel(i18nUIField.getString("ID_FLD411_REPORTSOFNOTCREATEUI"),
                SwingConstants.RIGHT);
        Vector<String> vec = new Vector<String>();
        // The first string is the FROM/WHERE part and the next two are the OID and display
        // columns. Only reports with is_extends_basepanel='1' are listed, and only when none of
        // their UI mappings points to a tree node of this subcompany.
        vec
                .add("base_report_ui_sys s where s.is_extends_basepanel='1' and not exists(select m.report_ui_map_oid from base_report_ui_map_sys m,base_tree t " +
                		"  where t.tree_oid=m.tree_oid and m.report_oid=s.report_oid and t.log_subcompany_oid='"+ subcompany_oid +"')");
        vec.add("s.report_oid AS REPORT_OID");
        vec.add("s.report_name AS REPORT_NAME");

        try
        {
            pmidReport = new PMIDComboBox(uiVO, "pmidReport", vec, true);
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }

        jlReport.setBounds(new Rectangle(10, 10, 130, 25));
        pmidReport.setBounds(new Rectangle(150, 10, 300, 25));
        jplTop.add(jlReport);
        jplTop.add(pmidReport);
        // Picking another report clears the parent directory and the UI name, so a name typed for
        // one report is not reused by mistake.
        pmidReport.addItemListener(itemLst);

        JLabel jlParentDir = new JLabel(i18nUIField.getString("ID_FLD414_PARENTDIROFUI"),
                SwingConstants.RIGHT);

        Vector<String> vec2;
        try
        {
        	vec2=new Vector<String>();

        	// Parent choices are root tree nodes (parent is null) that are not leaves in the
        	// current subcompany, shown under their base_tree_program_en name.
        	vec2.add("base_tree t,base_tree_program_en e where t.parent is null and t.is_leaf='0'  and t.tree_program_oid=e.tree_program_oid and t.log_subcompany_oid='"+ subcompany_oid +"'");

            vec2.add("t.tree_oid AS TREE_OID");
            vec2.add("e.name AS NAME");
            pmidParentDir = new PMIDComboBox(uiVO, "pmidParentDir", vec2, true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        jlParentDir.setBounds(new Rectangle(10, 40, 130, 25));
        pmidParentDir.setBounds(new Rectangle(150, 40, 300, 25));
        jplTop.add(jlParentDir);
        jplTop.add(pmidParentDir);

        JLabel jlTreeName = new JLabel(i18nUIField.getString("ID_FLD415_GENERATING_UINAME"),
                SwingConstants.RIGHT);
        jtfTreeName = new PJTextField("jtfTreeName");
        jlTreeName.setBounds(new Rectangle(10, 70, 130, 25));
        jtfTreeName.setBounds(new Rectangle(150, 70, 300, 25));
        jplTop.add(jlTreeName);
        jplTop.add(jtfTreeName);

        jbCreate = new PJButton("jbCreate", "+");
        jbCreate.setMargin(new Insets(0, 0, 0, 0));
        jbCreate.setBounds(new Rectangle(460, 70, 30, 25));
        jplTop.add(jbCreate);
        jbCreate.addActionListener(actLst);

        add(jplTop, BorderLayout.NORTH);

        initTable();
        add(table, BorderLayout.CENTER);

        // The inputs stay disabled until create(). cancel() and save() set the same status array
        // again when they finish.
        setEnabled(false);
        setStatus(new int[]
        { 0, 15 });
    }

    private void initTable()
    {
        table = new PExportTable(uiVO, "table", null, "");
        // Header order must match the DBcolumn order below; each header is shown over the result
        // column at the same position.
        Vector column = new Vector();
        column.add(i18nUIField.getString("ID_FLD416_COLUMN_REPORTNAME"));
        column.add(i18nUIField.getString("ID_FLD418_COLUMN_GENERATED_UINAME"));
        column.add(i18nUIField.getString("ID_FLD419_PARENTDIROFUI"));
        column.add("OID");

        Vector DBcolumn = new Vector();
        DBcolumn.add("REPORT_NAME");
        DBcolumn.add("NAME");
        DBcolumn.add("PARENT_NAME");
        DBcolumn.add("REPORT_UI_MAP_OID");

        table.initTable(column, DBcolumn);
        initTableData();

        table.setRowLabelDisplay(true);
        // Column 3 holds the mapping OID; it is loaded but hidden from the user.
        table.setColumnHidden(3, true);
    }

    private void initTableData()
    {
        try
        {
            // Calls query_report_match_ui with no arguments and replaces the table contents with
            // the result. On an exception the table keeps its earlier rows and the error goes to
            // exUtl.
            Vector result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET",
                    "query_report_match_ui", new Vector());
            table.setTableData_CMD2(result);
        } catch (Exception e)
        {
        	e.printStackTrace();      
        	exUtl.ExceptionNotify(e, "Basicdata_ReportCreateMainUI initTableData",
              getClass().toString(), VERSION);
        }
    }

    /**
     * Switches the four input components together; the table is never disabled here.
     */
    private void setEnabled(boolean flag)
    {
        pmidReport.setEnabled(flag);
        pmidParentDir.setEnabled(flag);
        jtfTreeName.setEnabled(flag);
        jbCreate.setEnabled(flag);
    }

    ItemListener itemLst = new ItemListener()
    {

        @Override
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                pmidParentDir.setSelectedItem("");
                jtfTreeName.setText("");
            }
        }
    };

    ActionListener actLst = new ActionListener()
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Display texts pass through StringUtil.NulltoSpace, while the OIDs are used as
            // returned and checked against "" in validate.
            String reportName = StringUtil.NulltoSpace(pmidReport.getSelectedItem());
            String reportOid = pmidReport.getSelectedOID();
            String parTreeName = StringUtil.NulltoSpace(pmidParentDir.getSelectedItem());
            String parTreeOid = pmidParentDir.getSelectedOID();
            String UIName = jtfTreeName.getText().trim();

            if (!validate(reportOid, parTreeOid, UIName))
                return;

            // Cell order follows the table columns. The OID cell is empty because the mapping
            // exists only after save() reloads the table.
            Vector row = new Vector();
            row.add(reportName);
            row.add(UIName);
            row.add(parTreeName);
            row.add("");
            table.getData().add(row);
            // The data source row count must be set to the new data size before updateOnlyUI, or
            // the added row would not appear.
            table.getJCEditableVectorDataSource().setNumRows(table.getData()
                    .size());
            table.updateOnlyUI();

            // The added report is removed from the combo so it cannot be added twice before
            // saving, since the pending map is keyed by its name.
            pmidReport.removeItem(reportName);
            pmidReport.setSelectedItem("");

            Vector arg = new Vector();
            arg.add(parTreeOid);
            arg.add(UIName);
            arg.add(javaFilePath);
            arg.add(reportOid);
            htReport_SaveArg.put(reportName, arg);
        }
    };

    /** ***************************** 验证 ********************************** */
    private boolean validate(String reportOid, String parTreeOid, String UIName)
    {
        // Checks run in this order: report, parent directory, UI name, then the server-side name
        // check. The first failure shows its message and stops.
        if (reportOid.equals(""))
        {
        	
            this.setMessage(this.i18nMsg.getString("ID_MSG_UI_BASE233_CHOOSE_REPORT"));
            return false;
        }

        if (parTreeOid.equals(""))
        {
            this.setMessage(this.i18nMsg.getString("ID_MSG_UI_BASE238_CHOOSE_PARENT_DIRECTORY"));
            return false;
        }

        if (UIName.equals(""))
        {
            this.setMessage(this.i18nMsg.getString("ID_MSG_UI_BASE239_INPUT_UI_NAME"));
            return false;
        }

        // vadiateUIName returns true when the name may be used. Because it also returns false on
        // an exception, a failed call shows the "name exists" message.
        if (!vadiateUIName(UIName))
        {
            this.setMessage(this.i18nMsg.getString("ID_MSG_UI_BASE243_EXIST_UI_NAME"));
            return false;
        }

        return true;
    }

    private boolean vadiateUIName(String UIName)
    {
        // The server function vadiateUIName gets a one-element argument list holding the trimmed
        // UI name.
        Vector arg = new Vector();
        arg.add(UIName);
        try
        {
            return callSql.callFunReturnBoolean("BASE_BASICDATA_REPORT_SET",
                    "vadiateUIName", arg);
        } catch (Exception e)
        {
            e.printStackTrace();        	
            exUtl.ExceptionNotify(e, "Basicdata_ReportCreateMainUI vadiateUIName",
                getClass().toString(), VERSION);
        }
        return false;
    }

    @Override
    public void cancel()
    {
        // Reloading the table drops rows that were added but not saved, and refreshing the combo
        // brings back reports removed by "+". The pending map is not cleared here; create() clears
        // it.
        initTableData();
        try
        {
            pmidReport.refresh();
        } catch (Exception e)
        {
            e.printStackTrace();            
        	exUtl.ExceptionNotify(e, "Basicdata_ReportCreateMainUI cancel",
                getClass().toString(), VERSION);
        }

        setEnabled(false);
        setStatus(new int[]
        { 0, 15 });
    }

    @Override
    public void create()
    {
        // Starts a new batch from an empty map so rows dropped by a cancel are not saved later.
        htReport_SaveArg.clear();
        setEnabled(true);
        setStatus(new int[]
        { 1, 2, 15 });
    }

    @Override
    public void delete()
    {

    }

    @Override
    public void email()
    {

    }

    @Override
    public void exit()
    {
        // Closes the tab of tp that is selected at the moment.
        tp.removeTabAt(tp.getSelectedIndex());
    }

    @Override
    public void export()
    {

    }

    @Override
    public void help()
    {

    }

    @Override
    public void importData()
    {

    }

    @Override
    public void modify()
    {

    }

    @Override
    public void multiQuery()
    {

    }

    @Override
    public Hashtable<String, P_Component_Meta> needValidateComponents()
    {

        return null;
    }

    @Override
    public void print()
    {

    }

    @Override
    public void refresh()
    {

    }

    @Override
    public void save()
    {
        // Queued entries are sent one at a time in Hashtable key order, which is unspecified. The
        // first failure stops the loop and leaves the unsaved entries in the map.
        if (htReport_SaveArg.size() > 0)
        {
            Enumeration en = htReport_SaveArg.keys();
            while (en.hasMoreElements())
            {
                String reportName = en.nextElement().toString();
                if (!saveBaseTreeMatchReport(reportName))
                {
                    setMessage(reportName + this.i18nMsg.getString("ID_MSG_UI_BASE241_ERROR_WHEN_REPORT_GENERATE_UI"));
                    return;
                }
                // A saved entry leaves the map right away, so calling save() again after a failure
                // sends only the entries still pending.
                htReport_SaveArg.remove(reportName);
            }

            try
            {
                // After every entry is saved, the table reloads to show the new mappings with
                // their OIDs. The report combo is refreshed too, and its query now leaves out the
                // reports just linked.
                initTableData();
                try
                {
                    pmidReport.refresh();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            htReport_SaveArg.clear();
            // The panel goes back to the disabled state it has after init() and cancel().
            setEnabled(false);
            setStatus(new int[]
            { 0, 15 });
        } else
            setMessage(this.i18nMsg.getString("ID_MSG_UI_BASE242_NO_DATA_NEED_TO_SAVE"));
    }

    private boolean saveBaseTreeMatchReport(String reportName)
    {
        // The argument list comes from the "+" handler unchanged. An exception is reported and
        // turned into false, which stops save() at this report.
        Vector arg = htReport_SaveArg.get(reportName);
        try
        {
            return callSql.callFunReturnBoolean("BASE_BASICDATA_REPORT_SET",
                    "saveBaseTreeAndMatchReport", arg);
        } catch (Exception e)
        {
        	e.printStackTrace();          
        	exUtl.ExceptionNotify(e, "Basicdata_ReportCreateMainUI saveBaseTreeMatchReport",
                getClass().toString(), VERSION);
        }
        return false;
    }

    @Override
    public void singleQuery()
    {

    }

    @Override
    public void setReportOid(String reportOid)
    {

    }

}
