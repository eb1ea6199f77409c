/*
 * Links screens, which are tree nodes picked in a combo box, to reports, and shows two summaries:
 * reports per screen (top) and screens per report (bottom). All data comes from functions of
 * BASE_BASICDATA_REPORT_SET called through CallSQL, mostly via getData. Picking a screen lists its
 * reports in the left checkbox table. modify locks the combo and reloads every candidate report
 * with linked ones checked, and clicks toggle the checkboxes. save sends the checked OIDs, then
 * unlocks the combo and reloads both summary tables.
 */
package base.client.ui.basicdata.reportui;

import base.client.ui.BasePanel;
import base.client.util.CallSQL;
import base.client.util.StringUtil;
import base.client.util.component.PExportTable;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * 设置UI关联的报表
 */
public class Basicdata_UIReportsSet extends BasePanel {

  public static final String VERSION =
      "$Name:  $, $Id: Basicdata_UIReportsSet.java,v 1.12 2015/12/29 00:14:41 dev_user Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

  private CallSQL callSql;
  private JSplitPane jsplit_l_r;
  private JSplitPane jsplit_t_b;
  private JPanel jplTop;
  private JPanel jplBottom;
  private JPanel jplLeft;
  private PMIDComboBox pmidTreeUI;
  private PExportTable table_l;
  private PExportTable table_t;
  private PExportTable table_b;
  /**
   * Column indexes of table_l; they must follow the column order built in initTable_l, and save
   * reads the checkbox and hidden OID through them.
   */
  public final static int _CHOOSE = 0;
  public final static int _REPORT_NAME = 1;
  public final static int _REPORT_OID = 2;

  /**
   * Column indexes of table_t, matching the column order in initTable_t.
   */
  public final static int _UI_NAME_T = 0;
  public final static int _REPORT_NAME_T = 1;

  /**
   * Column indexes of table_b, matching the column order in initTable_b.
   */
  public final static int _REPORT_NAME_B = 0;
  public final static int _UI_NAME_B = 1;

  /**
   * Alias of this panel, used inside the anonymous listeners to reach panel methods such as
   * getCurrentStep.
   */
  private Basicdata_UIReportsSet self;
  private i18nUtil i18nUIField;
  private i18nUtil i18nMsg;

  public Basicdata_UIReportsSet(UI_InitVO ui) {
    super(ui);
    init();
  }

  void init() {
    self = this;

    self.setUILayout(new java.awt.BorderLayout());
    i18nUIField = new i18nUtil(this.uiVO, "base", "UIField");
    i18nMsg = new i18nUtil(this.uiVO, "base", "Message");

    // One CallSQL, bound to the UI context and this class name, serves both getData and save.
    callSql = new CallSQL(this.uiVO, this.getClass().toString());

    jplLeft = new JPanel(new BorderLayout());
    jplLeft
        .setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD401_UI_RELATIONREPORTSET")));
    jplTop = new JPanel(new BorderLayout());
    jplTop
        .setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD402_EXISTSRELATIONREPORTINUI")));
    jplBottom = new JPanel(new BorderLayout());
    jplBottom.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD403_FINDREPORTUSEDBYUI")));
    jsplit_t_b = new JSplitPane(JSplitPane.VERTICAL_SPLIT, jplTop, jplBottom);
    jsplit_t_b.setDividerLocation(400);
    jsplit_l_r = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jplLeft, jsplit_t_b);
    jsplit_l_r.setDividerLocation(700);
    self.add(jsplit_l_r);

    // left begin
    JPanel jplLeft_top = new JPanel(null);
    jplLeft_top.setPreferredSize(new Dimension(300, 40));
    jplLeft_top.setMinimumSize(new Dimension(10, 40));
    JLabel jlTreeUIName = new JLabel(i18nUIField.getString("ID_FLD404_UI_NAME"));
    Vector<String> vec = new Vector<String>();
    // First element is a FROM/WHERE fragment joining tree nodes to program rows, keeping only
    // non-root nodes of the current subcompany; the later elements are column expressions, with
    // the OID aliased TREE_OID and the display text aliased NAME.
    vec
        .add("base_tree t ,base_tree_program_en  e where  t.parent is not null and t.tree_program_oid=e.tree_program_oid   and t.log_subcompany_oid="
            + "'" + subcompany_oid + "'");
    vec.add("t.tree_oid AS TREE_OID");
    vec.add("e.program_id||e.name AS NAME");
    vec.add("e.program");
    try {
      pmidTreeUI = new PMIDComboBox(this.uiVO, "pmidTreeUI", vec, true);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    jlTreeUIName.setBounds(new Rectangle(10, 10, 50, 25));
    pmidTreeUI.setBounds(new Rectangle(60, 10, 200, 25));
    jplLeft_top.add(jlTreeUIName);
    jplLeft_top.add(pmidTreeUI);
    jplLeft.add(jplLeft_top, BorderLayout.NORTH);

    // table_l starts empty and is filled only by the combo listener or by modify.
    initTable_l();
    jplLeft.add(table_l, BorderLayout.CENTER);

    // top begin
    initTable_t();
    // Called with no arguments, so the top table holds the pairs for all screens.
    Vector result = getData("BASE_BASICDATA_REPORT_SET", "query_reports_of_uis", new Vector<String>());
    table_t.setTableData_CMD2(result);
    // Only column _UI_NAME_T (0) is passed to setSpannedRange.
    Vector<Integer> col = new Vector<Integer>();
    col.add(_UI_NAME_T);
    table_t.setSpannedRange(col, true);
    jplTop.add(table_t, BorderLayout.CENTER);
    // top end

    // bottom begin
    initTable_b();
    Vector result2 = getData("BASE_BASICDATA_REPORT_SET", "query_UIs_of_report", new Vector<String>());
    table_b.setTableData_CMD2(result2);
    Vector<Integer> c = new Vector<Integer>();
    c.add(_REPORT_NAME_B);
    table_b.setSpannedRange(c, true);
    jplBottom.add(table_b, BorderLayout.CENTER);
    // bottom end
    // left end

    pmidTreeUI.addItemListener(itemLst);
    table_l.addMouseListener(mouseLst);

    // Same status as cancel and a successful save set.
    setStatus(new int[] {
        4, 15
    });
  }

  private void initTable_l() {
    table_l = new PExportTable(this.uiVO, "table_l", null, "");
    Vector column = new Vector<String>();
    column.add(i18nUIField.getString("ID_FLD405_COLUMN_CHOSE"));
    column.add(i18nUIField.getString("ID_FLD406_COLUMN_REPORTNAME"));
    // The third column holds each report's OID; it is hidden below but still read by save.
    column.add("OID");
    table_l.initTable(column);
    table_l.setRowLabelDisplay(true);
    table_l.setColumnHidden(_REPORT_OID, true);
  }

  private void initTable_t() {
    table_t = new PExportTable(this.uiVO, "table_t", null, "");
    Vector column = new Vector<String>();
    column.add(i18nUIField.getString("ID_FLD407_COLUMN_UINAME"));
    column.add(i18nUIField.getString("ID_FLD408_COLUMN_RELATIONREPORTNAME"));
    Vector DBColumn = new Vector<String>();
    DBColumn.add("NAME");
    DBColumn.add("REPORT_NAME");
    // Display headers and result keys are paired by position: NAME fills the screen column and
    // REPORT_NAME the report column.
    table_t.initTable(column, DBColumn);
    table_t.setRowLabelDisplay(true);
  }

  private void initTable_b() {
    table_b = new PExportTable(this.uiVO, "table_b", null, "");
    Vector column = new Vector<String>();
    column.add(i18nUIField.getString("ID_FLD409_COLUMN_REPORTNAME"));
    column.add(i18nUIField.getString("ID_FLD410_COLUMN_UINAME"));
    Vector DBColumn = new Vector<String>();
    // Reverse of table_t: REPORT_NAME goes to column 0 and NAME to column 1.
    DBColumn.add("REPORT_NAME");
    DBColumn.add("NAME");
    table_b.initTable(column, DBColumn);
    table_b.setRowLabelDisplay(true);
  }

  /**
   * Rebuilds table_l from a query result, skipping element 0 and marking every row checked. With 3
   * elements it builds 2 rows labelled "1" and "2". A null result leaves the table cleared.
   */
  private void setTableData_l(Vector result) {
    table_l.clearTable();
    if (result == null) {
      return;
    }

    Vector rowLabel = table_l.getRowLabel();
    Vector data = table_l.getData();
    for (int i = 1; i < result.size(); i++) {
      Hashtable ht = (Hashtable) result.get(i);
      Vector row = new Vector();

      row.add(true);
      row.add(ht.get("REPORT_NAME").toString());
      row.add(ht.get("REPORT_OID").toString());

      data.add(row);
      rowLabel.add(String.valueOf(i));
    }

    table_l.getJCEditableVectorDataSource().setRowLabels(rowLabel);
    // Row count is kept at least 1, so an empty result still shows one blank row.
    table_l.getJCEditableVectorDataSource().setNumRows(table_l.getData().size() > 0 ? table_l.getData().size() : 1);
    table_l.updateOnlyUI();
  }

  /**
   * Reacts only to SELECTED events from the combo, so the deselect event fired on each change is
   * ignored. An empty OID clears table_l instead of querying.
   */
  ItemListener itemLst = new ItemListener() {
    public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED && (e.getSource() == pmidTreeUI)) {
        String treeOid = pmidTreeUI.getSelectedOID();
        if (treeOid.equals("")) {
          table_l.clearTable();
          return;
        }
        Vector arg = new Vector<String>();
        arg.add(treeOid);
        Vector result = getData("BASE_BASICDATA_REPORT_SET", "query_reports_of_ui", arg);
        setTableData_l(result);
      }
    }
  };

  /**
   * Flips the checkbox in column _CHOOSE when the clicked cell has a row index of zero or more and
   * a non-null value. The flip happens only while getCurrentStep() returns 4.
   */
  MouseListener mouseLst = new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      if (e.getSource() == table_l) {
        JCCellPosition cp = table_l.XYToCell(e.getX(), e.getY());
        if (cp.row > -1 && cp.column == _CHOOSE && table_l.getJCEditableVectorDataSource().getTableDataItem(cp.row, cp.column) != null) {
          if (self.getCurrentStep() != 4)
            return;
          JCEditableVectorDataSource ds = table_l.getJCEditableVectorDataSource();
          if (((Boolean) ds.getTableDataItem(cp.row, cp.column))) {
            ds.setTableDataItem(false, cp.row, cp.column);
          } else {
            ds.setTableDataItem(true, cp.row, cp.column);
          }

        }

      }
    }
  };

  /**
   * On failure the exception is printed and reported through exUtl, and null is returned.
   * setTableData_l and setTableData_l_m treat null as an empty table.
   */
  public Vector getData(String packageName, String functionName, Vector arg) {
    Vector result = null;
    try {
      result = callSql.callFunReturnVector(packageName, functionName, arg);
    } catch (Exception ex) {
      ex.printStackTrace();
      exUtl.ExceptionNotify(ex, "Basicdata_UIReportsSet getData", this.getClass().toString(), VERSION);
    }
    return result;

  }

  /**
   * Clears the combo, then passes the previous OID to setSelectedDisplayName and re-enables it.
   * table_l is not reloaded.
   */
  public void cancel() {
    String treeOid = pmidTreeUI.getSelectedOID();
    pmidTreeUI.setSelectedItem("");
    pmidTreeUI.setSelectedDisplayName(treeOid);
    pmidTreeUI.setEnabled(true);
    setStatus(new int[] {
        4, 15
    });
  }

  public void create() {

  }

  public void delete() {

  }

  public void email() {

  }

  public void exit() {
    // Closes this screen by removing whichever tab of tp is selected.
    tp.removeTabAt(tp.getSelectedIndex());
  }

  public void export() {

  }

  public void help() {

  }

  public void importData() {

  }

  /**
   * Needs a selected screen. The combo is disabled so the screen being edited cannot change before
   * save or cancel.
   */
  public void modify() {
    String treeOid = pmidTreeUI.getSelectedOID();
    if (treeOid.equals("")) {
      setMessage(i18nMsg.getString("ID_MSG_UI_BASE243_CHOOSE_UI"));
      return;
    }
    pmidTreeUI.setEnabled(false);
    Vector arg = new Vector<String>();
    arg.add(treeOid);
    Vector result = getData("BASE_BASICDATA_REPORT_SET", "query_report_tree", arg);
    setTableData_l_m(result);
    setStatus(new int[] {
        1, 2, 15
    });
  }

  /**
   * Like setTableData_l, but a row is checked only when REPORTOID_TREE, passed through
   * StringUtil.NulltoSpace, is not the empty string. Rows are unchecked otherwise.
   */
  private void setTableData_l_m(Vector result) {
    table_l.clearTable();
    if (result == null) {
      return;
    }

    Vector rowLabel = table_l.getRowLabel();
    Vector data = table_l.getData();
    for (int i = 1; i < result.size(); i++) {
      Hashtable ht = (Hashtable) result.get(i);
      Vector row = new Vector();

      String ReportOid_tree = StringUtil.NulltoSpace(ht.get("REPORTOID_TREE"));
      if (!ReportOid_tree.equals("")) {
        row.add(true);
      } else {
        row.add(false);
      }
      row.add(ht.get("REPORT_NAME").toString());
      row.add(ht.get("REPORT_OID").toString());

      data.add(row);
      rowLabel.add(String.valueOf(i));
    }

    table_l.getJCEditableVectorDataSource().setRowLabels(rowLabel);
    table_l.getJCEditableVectorDataSource().setNumRows(table_l.getData().size() > 0 ? table_l.getData().size() : 1);
    table_l.updateOnlyUI();
  }

  public void multiQuery() {

  }

  public Hashtable<String, P_Component_Meta> needValidateComponents() {
    return null;
  }

  public void print() {

  }

  public void refresh() {

  }

  /**
   * Builds a comma list of the OIDs of checked rows. Rows with OIDs A1 and B2 give "A1,B2," and
   * then "A1,B2" once the last comma is cut. With none checked an empty string is sent.
   */
  public void save() {
    String treeOid = pmidTreeUI.getSelectedOID();
    Vector data = table_l.getData();
    JCEditableVectorDataSource ds = table_l.getJCEditableVectorDataSource();

    StringBuffer strBuf = new StringBuffer();
    for (int i = 0; i < data.size(); i++) {
      // Each row's _CHOOSE cell is cast to Boolean, as set by setTableData_l, setTableData_l_m or
      // the mouse handler.
      if ((Boolean) ds.getTableDataItem(i, _CHOOSE)) {
        String reportOid = ds.getTableDataItem(i, _REPORT_OID).toString();
        strBuf.append(reportOid + ",");
      }
    }
    String ReportOIDs = "";
    if (strBuf.length() > 0) {
      ReportOIDs = strBuf.toString();
      ReportOIDs = ReportOIDs.substring(0, ReportOIDs.length() - 1);
    }
    Vector arg = new Vector<String>();
    arg.add(treeOid);
    arg.add(ReportOIDs);
    try {
      boolean msg = callSql.callFunReturnBoolean("BASE_BASICDATA_REPORT_SET", "save_UI_reports", arg);
      // A false result or an exception returns early, leaving the combo disabled and table_l as
      // edited.
      if (!msg) {
        setMessage(i18nMsg.getString("ID_MSG_UI_BASE244_ERROR_WHEN_SAVE"));
        return;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      exUtl.ExceptionNotify(ex, "Basicdata_UIReportsSet save", this.getClass().toString(), VERSION);
      return;
    }

    // Same combo reset as cancel, done only after a successful save.
    pmidTreeUI.setSelectedItem("");
    pmidTreeUI.setSelectedDisplayName(treeOid);
    pmidTreeUI.setEnabled(true);

    // 刷新上下表
    Vector result = getData("BASE_BASICDATA_REPORT_SET", "query_reports_of_uis", new Vector<String>());
    table_t.setTableData_CMD2(result);
    Vector<Integer> vec = new Vector<Integer>();
    vec.add(_UI_NAME_T);
    table_t.setSpannedRange(vec, true);

    Vector result2 = getData("BASE_BASICDATA_REPORT_SET", "query_UIs_of_report", new Vector<String>());
    table_b.setTableData_CMD2(result2);
    Vector<Integer> c = new Vector<Integer>();
    c.add(_REPORT_NAME_B);
    table_b.setSpannedRange(c, true);

    // Restores the status set at startup.
    setStatus(new int[] {
        4, 15
    });
  }

  public void singleQuery() {
  }

  public void setReportOid(String reportOid) {

  }

}
