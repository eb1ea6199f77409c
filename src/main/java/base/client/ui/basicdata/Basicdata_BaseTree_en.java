/*
 * Maintains tree program records in a Swing panel: a form of text fields and two combo boxes above
 * a read-only table of every record the server returns. The constructor builds the form, loads the
 * table through Query_BTPE_List and enters normal mode, where only PROGRAM_ID and NAME accept
 * input as search keys. singleQuery finds a record in the cached reply Current_BTPE and remembers
 * its OID, id and name; delete and modify then act on that remembered record. create or modify
 * must come before save, which picks the create or update server function from lastStatus. Every
 * server call goes through BaseServletAgent to a function of the BASE_BASICDATA_BASE_TREE_EN
 * package, and each reply is read from element 1 onward.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.StringUtil;
import base.client.util.component.PExportTable;
import base.client.util.component.PJLabel;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Overrides the BasePanel action methods; create, modify, save, singleQuery, delete, cancel and
 * exit have bodies, and the other actions are left empty.
 */
public class Basicdata_BaseTree_en extends BasePanel {

      public static final String VERSION = "$Name:  $, $Id: Basicdata_BaseTree_en.java,v 1.11 2015/12/30 11:21:53 dev_user Exp $";
      public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved." ;

	private Basicdata_BaseTree_en self;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private PMIDComboBox pm_Pre_Program;
	private PJTextField jtf_NAME;
	private PJTextField jtf_PROGRAM;
	private PJTextField jtf_PROGRAM_ID;
	private PMIDComboBox pm_Order;
  private PJTextField jtf_ORDER_PREFIX;
  private PJTextField jtf_GROUP_COMPANY;
  private PJTextField jtf_EVERYONE_UI;
  private PJTextField jtf_SYSTEM_FUNC;
  private PJTextField jtf_OFFICIAL_VERSION;
  private PJTextField jtf_IS_VENDOR;
  private PJTextField jtf_Lock_Time;
	private PExportTable Table_BT_en;
  private Vector column_Label;
  /**
   * Row vectors for the table, each holding thirteen strings in the order of the _BTPE_ index
   * constants; Query_BTPE_List fills it and refresh_table empties it.
   */
  private Vector data = new Vector();
  private JCEditableVectorDataSource ds = new JCEditableVectorDataSource();

  /**
   * Column positions shared by column_Label and the row vectors built in Query_BTPE_List, so both
   * must follow the same order; index 0 holds the OID, which the table hides.
   */
  private static final int _BTPE_TP_ID = 0;
  private static final int _BTPE_NAME = 1;
  private static final int _BTPE_PROGRAM = 2;
  private static final int _BTPE_PROGRAM_ID = 3;
  private static final int _BTPE_ORDER_NAME = 4;
  private static final int _BTPE_ORDER_PREFIX = 5;
  private static final int _BTPE_GROUP_COMPANY = 6;
  private static final int _BTPE_EVERYONE_UI = 7;
  private static final int _BTPE_SYSTEM_FUNC = 8;
  private static final int _BTPE_OFFICIAL_VERSION = 9;
  private static final int _BTPE_IS_VENDOR = 10;
  private static final int _BTPE_DEFEAT = 11;
  private static final int _LOCK_TIME = 12;

  /**
   * Two alternating row background colours used by the default cell style.
   */
  private Color[] bgrepeat = new Color[] {
        Color.lightGray,
        Color.white
  };
  /**
   * Last reply of Query_BTPE_List: Hashtable rows keyed by column name, starting at index 1.
   * singleQuery searches it instead of calling the server again.
   */
  private Vector Current_BTPE;
  /**
   * Identity of the record last found by singleQuery; delete, modify and the update branch of save
   * use these, so a record must be queried first.
   */
  private String Modify_TP_oid;
  private String Modify_TP_Id;
  private String Modify_NAME;
	/**
	 * Edit state: -1 before any action, 0 after create, 4 after modify, 12 after a query or a
	 * successful save. The combo box listeners re-enable fields only in states 0 and 4, and save
	 * picks Create_BT_EN or Update_BT_EN from it.
	 */
	private int lastStatus = -1;

  /**
   * Entry of pm_Pre_Program that lets the user type a new prefix; it is also compared with the
   * selected OID to detect a prefix that is not yet stored.
   */
  private static final String OTHER = "OTHER..";

  public Basicdata_BaseTree_en(UI_InitVO uiVO){
    super(uiVO);
    init();
  }

  /**
   * Lays out the form with absolute bounds: labels at x 15, inputs at x 200, rows 30 pixels apart
   * from y 10 to y 280, and the table from y 320. Each combo box is loaded through PMIDComboBox;
   * if its construction throws, the stack trace is printed and layout continues.
   */
  private void init(){
		self = this;
    i18nUIField = new i18nUtil(uiVO,"base","UIField");
	  i18nMsg = new i18nUtil(uiVO,"base","Message");

		PJLabel jl_program_id_prefix = new PJLabel("jl_Order_Name", "PROGRAM_ID_PREFIX");
		try{
			// The prefix source is a table name followed by a where clause, then two column names,
			// both program_id here; OTHER is appended after the loaded entries.
			Vector vec = new Vector();
			vec.add("base_tree_program_en  where program is null");
			vec.add("program_id");
			vec.add("program_id");
			pm_Pre_Program = new PMIDComboBox(uiVO, "pm_Pre_Program", vec, true);
			pm_Pre_Program.addItem(OTHER, OTHER);
		}catch(Exception e){
			e.printStackTrace();
		}
    jl_program_id_prefix.setBounds(new Rectangle(15, 10, 180, 25));
    pm_Pre_Program.setBounds(new Rectangle(200, 10, 200, 25));
		PJLabel jl_PROGRAM_ID = new PJLabel("jl_PROGRAM_ID", i18nUIField.getString("ID_FLD590_PROGRAM_ID"));
		jtf_PROGRAM_ID = new PJTextField("jtf_PROGRAM_ID");
		jl_PROGRAM_ID .setBounds(new Rectangle(410, 10, 175, 25));
    jtf_PROGRAM_ID.setBounds(new Rectangle(590, 10, 200, 25));

    // Reacts only to SELECTED events, and each selection first clears PROGRAM_ID.
    pm_Pre_Program.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e){
        if(e.getStateChange() == ItemEvent.SELECTED){
            jtf_PROGRAM_ID.setText("");
            String programId_pre = StringUtil.NulltoSpace(pm_Pre_Program.getSelectedItem());
            // Choosing OTHER asks for a new prefix, which must be exactly three capital letters:
            // ABC passes, while abc, AB or ABCD are rejected. A rejected prefix resets the
            // selection to empty.
            if(programId_pre.equals(OTHER)){
              String pre = (String)JOptionPane.showInputDialog("請輸入PROGRAM_ID(UI代號)的前綴碼(三位大寫字母)：");
              Pattern pattern_3Eng =
              Pattern.compile("^[A-Z]{3}$");
              // a cancelled dialog returns null
              if(pre == null || !pattern_3Eng.matcher(pre).matches()){
                JOptionPane.showMessageDialog(
                  null, "PROGRAM_ID(UI代號)的前綴碼(三位大寫字母)");
                  pm_Pre_Program.setSelectedItem("");
                return;
              }
              // A prefix already among the loaded entries is refused the same way.
              if(pm_Pre_Program.getHt_Name_OID().containsKey(pre)){
                JOptionPane.showMessageDialog(
                  null, "不能輸入重復的PROGRAM_ID前綴碼");
                  pm_Pre_Program.setSelectedItem("");
                return;
              }
              // The typed prefix is added paired with OTHER and then selected; that selection
              // fires this listener again, and when its OID is OTHER the next branch empties and
              // locks the order type and PROGRAM.
              pm_Pre_Program.addItem(OTHER, pre);
              pm_Pre_Program.setSelectedItem(pre);
            } else if (pm_Pre_Program.getSelectedOID().equals(OTHER)){
              pm_Order.setSelectedItem("");
              pm_Order.setEnabled(false);
              jtf_PROGRAM.setText("");
              jtf_PROGRAM.setEditable(false);
            }else if(lastStatus == 0
                  || lastStatus == 4){
              pm_Order.setEnabled(true);
              jtf_PROGRAM.setEditable(true);
            }
        }
      }
    });

		PJLabel jl_NAME = new PJLabel("jl_NAME", i18nUIField.getString("ID_FLD588_NAME"));
		jl_NAME.setBounds(new Rectangle(15, 40, 180, 25));
		jtf_NAME = new PJTextField("jtf_leader_dep");
		jtf_NAME.setBounds(new Rectangle(200, 40, 500, 25));

		PJLabel jl_PROGRAM = new PJLabel("jl_PROGRAM", i18nUIField.getString("ID_FLD589_PROGRAM"));
		jl_PROGRAM.setBounds(new Rectangle(15, 70, 180, 25));
		jtf_PROGRAM = new PJTextField("jtf_PROGRAM");
		jtf_PROGRAM.setBounds(new Rectangle(200, 70, 500, 25));

    PJLabel jl_Order = new PJLabel("jl_Order_Name", i18nUIField.getString("ID_FLD600_ORDER_TYPE"));
    try{
			Vector vec = new Vector();
			vec.add("BASE_TREE_ORDER_EN");
			vec.add("ORDER_ID");
			vec.add("ORDER_NAME");
      pm_Order = new PMIDComboBox(
        uiVO, "", vec, true);
    } catch (Exception e){
      e.printStackTrace();
    }
    jl_Order.setBounds(new Rectangle(15, 100, 180, 25));
    pm_Order.setBounds(new Rectangle(200, 100, 200, 25));

    PJLabel jl_ORDER_PREFIX = new PJLabel("jl_ORDER_PREFIX", i18nUIField.getString("ID_FLD591_ORDER_PREFIX"));
		jl_ORDER_PREFIX.setBounds(new Rectangle(410, 100, 175, 25));
		jtf_ORDER_PREFIX = new PJTextField("jtf_ORDER_PREFIX");
		jtf_ORDER_PREFIX.setBounds(new Rectangle(590, 100, 200, 25));
    jtf_ORDER_PREFIX.setEditable(false);

    PJLabel jl_ORDER_PREFIX_MEMO = new PJLabel("jl_ORDER_PREFIX_MEMO", i18nUIField.getString("ID_FLD592_ORDER_PREFIX_MEMO"));
    jl_ORDER_PREFIX_MEMO.setBounds(new Rectangle(795, 100, 200, 25));

    // An empty order type OID clears and locks the order prefix; any other order type unlocks it,
    // but only in create or modify state.
    pm_Order.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e){
        if(e.getStateChange() == ItemEvent.SELECTED){
          String orderId = pm_Order.getSelectedOID();
          if(orderId.equals("")){
            jtf_ORDER_PREFIX.setText("");
            jtf_ORDER_PREFIX.setEditable(false);
          }else if(lastStatus == 0
              || lastStatus == 4){
            jtf_ORDER_PREFIX.setEditable(true);
          }
        }
      }
    });

    PJLabel jl_GROUP_COMPANY = new PJLabel("jl_GROUP_COMPANY", "IS_GROUP_COMPANY");
    jl_GROUP_COMPANY.setBounds(new Rectangle(15, 130, 180, 25));
    jtf_GROUP_COMPANY = new PJTextField("jtf_GROUP_COMPANY");
    jtf_GROUP_COMPANY.setBounds(new Rectangle(200, 130, 200, 25));
    PJLabel jl_GROUP_COMPANY_MEMO = new PJLabel("jl_GROUP_COMPANY_MEMO", i18nUIField.getString("ID_FLD593_GROUP_COMPANY_MEMO"));
    jl_GROUP_COMPANY_MEMO.setBounds(new Rectangle(410, 130, 500, 25));

    PJLabel jl_EVERYONE_UI = new PJLabel("jl_EVERYONE_UI", "IS_EVERYONE_UI");
    jl_EVERYONE_UI.setBounds(new Rectangle(15, 160, 180, 25));
    jtf_EVERYONE_UI = new PJTextField("jtf_EVERYONE_UI");
    jtf_EVERYONE_UI.setBounds(new Rectangle(200, 160, 200, 25));
    PJLabel jl_EVERYONE_UI_MEMO = new PJLabel("jl_EVERYONE_UI_MEMO", i18nUIField.getString("ID_FLD594_EVERYONE_UI_MEMO"));
    jl_EVERYONE_UI_MEMO.setBounds(new Rectangle(410, 160, 500, 25));

    PJLabel jl_SYSTEM_FUNC = new PJLabel("jl_SYSTEM_FUNC", "IS_SYSTEM_FUNC");
    jl_SYSTEM_FUNC.setBounds(new Rectangle(15, 190, 180, 25));
    jtf_SYSTEM_FUNC = new PJTextField("jtf_SYSTEM_FUNC");
    jtf_SYSTEM_FUNC.setBounds(new Rectangle(200, 190, 200, 25));
    PJLabel jl_SYSTEM_FUNC_MEMO = new PJLabel("jl_SYSTEM_FUNC_MEMO",  i18nUIField.getString("ID_FLD595_SYSTEM_FUNC_MEMO"));
    jl_SYSTEM_FUNC_MEMO.setBounds(new Rectangle(410, 190, 800, 25));

    PJLabel jl_OFFICIAL_VERSION = new PJLabel("jl_OFFICIAL_VERSION", "OFFICIAL_VERSION");
    jl_OFFICIAL_VERSION.setBounds(new Rectangle(15, 220, 180, 25));
    jtf_OFFICIAL_VERSION = new PJTextField("jtf_OFFICIAL_VERSION");
    jtf_OFFICIAL_VERSION.setBounds(new Rectangle(200, 220, 200, 25));
    PJLabel jl_OFFICIAL_VERSION_MEMO = new PJLabel("jl_OFFICIAL_VERSION_MEMO", i18nUIField.getString("ID_FLD596_OFFICIAL_VERSION_MEMO"));
    jl_OFFICIAL_VERSION_MEMO.setBounds(new Rectangle(410, 220, 800, 25));

    PJLabel jl_IS_VENDOR = new PJLabel("jl_IS_VENDOR", "IS_VENDOR_USE");
    jl_IS_VENDOR.setBounds(new Rectangle(15, 250, 180, 25));
    jtf_IS_VENDOR = new PJTextField("jtf_IS_VENDOR");
    jtf_IS_VENDOR.setBounds(new Rectangle(200, 250, 200, 25));
    PJLabel jl_IS_VENDOR_MEMO = new PJLabel("jl_IS_VENDOR_MEMO", i18nUIField.getString("ID_FLD598_IS_VENDOR"));
    jl_IS_VENDOR_MEMO.setBounds(new Rectangle(410, 250, 500, 25));

    PJLabel jl_Lock_Time = new PJLabel("jl_Lock_Time", "Lock_Time");
    jl_Lock_Time.setBounds(new Rectangle(15, 280, 180, 25));
    jtf_Lock_Time = new PJTextField("jtf_Lock_Time");
    jtf_Lock_Time.setBounds(new Rectangle(200, 280, 200, 25));
    PJLabel jl_Lock_Time_MEMO = new PJLabel("jl_Lock_Time_MEMO", i18nUIField.getString("ID_FLD599_LOCK_TIME"));
    jl_Lock_Time_MEMO.setBounds(new Rectangle(410, 280, 500, 25));

    init_UiTable();
    // The table takes the screen size less fixed margins; on a 1920 by 1080 screen it is 1620 wide
    // and 600 high.
    Dimension di = getMainPanel().getToolkit().getScreenSize();
    Table_BT_en.setBounds(new Rectangle(15, 320, (int)di.getWidth()-300, (int)di.getHeight()-480));

    this.add(jl_program_id_prefix);
    this.add(pm_Pre_Program);
		this.add(jl_PROGRAM_ID);
		this.add(jtf_PROGRAM_ID);
		this.add(jl_NAME);
		this.add(jtf_NAME);
		this.add(jl_PROGRAM);
		this.add(jtf_PROGRAM);
    this.add(jl_Order);
    this.add(pm_Order);
    this.add(jl_ORDER_PREFIX);
    this.add(jtf_ORDER_PREFIX);
    this.add(jl_ORDER_PREFIX_MEMO);
    this.add(jl_GROUP_COMPANY);
    this.add(jtf_GROUP_COMPANY);
    this.add(jl_GROUP_COMPANY_MEMO);
    this.add(jl_EVERYONE_UI);
    this.add(jtf_EVERYONE_UI);
    this.add(jl_EVERYONE_UI_MEMO);
    this.add(jl_SYSTEM_FUNC);
    this.add(jtf_SYSTEM_FUNC);
    this.add(jl_SYSTEM_FUNC_MEMO);
    this.add(jl_OFFICIAL_VERSION);
    this.add(jtf_OFFICIAL_VERSION);
    this.add(jl_OFFICIAL_VERSION_MEMO);
    this.add(jl_IS_VENDOR);
    this.add(jtf_IS_VENDOR);
    this.add(jl_IS_VENDOR_MEMO);
    this.add(jl_Lock_Time);
    this.add(jtf_Lock_Time);
    this.add(jl_Lock_Time_MEMO);
    this.add(Table_BT_en);
    // Loads the table, then enters normal mode, leaving PROGRAM_ID and NAME as the only inputs for
    // a query.
    Query_BTPE_List();
    refresh_UI_Status("normal");
    setStatus(new int[] {0, 12, 2,
          15});
  }

  /**
   * Binds ds to the table with one label per column, then styles it. Each label is added at its
   * explicit _BTPE_ index, so the constants must run from 0 without gaps, or Vector.add throws.
   */
  private void init_UiTable(){
	 	Table_BT_en = new PExportTable(uiVO, "Table_BT_en", null, "Table_BT");
	 	Table_BT_en.setPixelWidth(-1, 33001);
    Table_BT_en.setPixelWidth(-997, 33001);

    column_Label = new Vector();
    column_Label.add(_BTPE_TP_ID, "TREE_PROGRAM_OID");
    column_Label.add(_BTPE_NAME, "NAME");
    column_Label.add(_BTPE_PROGRAM, "PROGRAM");
    column_Label.add(_BTPE_PROGRAM_ID, "PROGRAM_ID");
    column_Label.add(_BTPE_ORDER_NAME, "ORDER_TYPE");
    column_Label.add(_BTPE_ORDER_PREFIX, "ORDER_PREFIX");
    column_Label.add(_BTPE_GROUP_COMPANY, "IS_GROUP_COMPANY");
    column_Label.add(_BTPE_EVERYONE_UI, "IS_EVERYONE_UI");
    column_Label.add(_BTPE_SYSTEM_FUNC, "IS_SYSTEM_FUNC");
    column_Label.add(_BTPE_OFFICIAL_VERSION, "OFFICIAL_VERSION");
    column_Label.add(_BTPE_IS_VENDOR, "IS_VENDOR_USE");
    // Only the DEFEAT label is localised; the others are shown as raw column names.
    column_Label.add(_BTPE_DEFEAT, i18nUIField.getString("ID_FLD597_DEFEAT"));
    column_Label.add(_LOCK_TIME, "LOCK_TIME");
    ds.setColumnLabels(column_Label);
    ds.setNumColumns(column_Label.size());
    ds.setCells(data);
    // The source starts with one row, the same minimum SetTable_Update keeps.
    ds.setNumRows(1);
    Table_BT_en.setDataSource(ds);

    JCCellStyle labelStyle = new JCCellStyle(
      Table_BT_en.getDefaultCellStyle());
    labelStyle.setCellBorder(new JCCellBorder(4));
    labelStyle.setBackground(new Color(153,153,204));
    labelStyle.setHorizontalAlignment(0);
    Table_BT_en.setCellStyle(-1,
                     -1, labelStyle);

    JCCellStyle defaultStyle = new JCCellStyle(
      Table_BT_en.getDefaultCellStyle());
    defaultStyle.setRepeatBackgroundColors(bgrepeat);
    defaultStyle.setRepeatBackground(1);
    // Cells are read-only; the table only displays records, and editing happens in the form above.
    defaultStyle.setEditable(false);
    defaultStyle.setHorizontalAlignment(2);
    Table_BT_en.setCellStyle(-997, -997, defaultStyle);
    Table_BT_en.setSelectedBackground(new Color(206,231,255));
    Table_BT_en.setSelectionPolicy(2);
    Table_BT_en.setRowLabelDisplay(false);
    // Column 0 holds the OID, which stays in each row but is hidden.
    Table_BT_en.setColumnHidden(0, true);
  }

  /**
   * Reloads the prefix list and the table. The prefix combo is refreshed and OTHER appended again;
   * then the table rows are cleared and rebuilt from CallPLSQLCmd2 Query_BTPE_List, which is
   * called with no arguments. The full reply is kept in Current_BTPE for singleQuery.
   */
  private void Query_BTPE_List(){
   try{
    pm_Pre_Program.refresh();
    pm_Pre_Program.addItem(OTHER, OTHER);
   }catch(Exception e1){
     e1.printStackTrace();
   }
    refresh_table();
    Vector arg = new Vector();
    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
    BaseVO bvo = new BaseVO(uiVO,
      this.getClass().toString(),
      "base.server.cmd.CallPLSQLCmd2", arg);
    bvo.setPackageName("BASE_BASICDATA_BASE_TREE_EN");
    bvo.setFunctionName("Query_BTPE_List");
    try{
      ResultVO rvo = bsa1.doFunc(bvo);
      Current_BTPE = rvo.getData();
      // Index 0 of the reply is skipped. Each later Hashtable becomes one row, with every value
      // passed through NulltoSpace, in the _BTPE_ column order.
      for(int i = 1; i < Current_BTPE.size(); i ++){
        Hashtable row = (Hashtable)Current_BTPE.get(i);
        Vector vec_temp = new Vector();
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("TREE_PROGRAM_OID")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("NAME")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_NAME")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_GROUP_COMPANY")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_EVERYONE_UI")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_SYSTEM_FUNC")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("OFFICIAL_VERSION")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_VENDOR_USE")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("IS_DEFEAT")));
        vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("LOCK_TIME")));
        data.add(vec_temp);
      }
      SetTable_Update(Table_BT_en, ds);
    }catch(Exception e){
      e.printStackTrace();
      exUtl.ExceptionNotify(e, "Basicdata_BaseTree_en Query_BTPE_List ",
        this.getClass().toString(), VERSION);
    }

  }

  /**
   * Empties data and drops the source to its one-row minimum before a reload.
   */
  private void refresh_table(){
    data.clear();
    ds.setNumRows(1);
    Table_BT_en.updateUI();
  }

  /**
   * Sets the row count to the number of row vectors, but at least 1: zero or one row gives 1, and
   * five rows give 5.
   */
  private void SetTable_Update(PExportTable table_s,
                      JCEditableVectorDataSource jds){
    jds.setNumRows(
      (jds.getCells().size() > 1)?jds.getCells().size():1);
    table_s.updateUI();
 }

  /**
   * Three input modes; any other string changes nothing. normal opens only PROGRAM_ID and NAME as
   * query keys. used locks every identifying field and opens the five flags and lock time. unused
   * opens everything except PROGRAM_ID, which save fills from the server reply.
   */
  private void refresh_UI_Status(String is_editable){
    if(is_editable.equals("normal")){
      pm_Pre_Program.setEnabled(false);
      jtf_PROGRAM_ID.setEditable(true);
      jtf_NAME.setEditable(true);
      jtf_PROGRAM.setEditable(false);
      pm_Order.setEnabled(false);
      jtf_ORDER_PREFIX.setEditable(false);
      jtf_GROUP_COMPANY.setEditable(false);
      jtf_EVERYONE_UI.setEditable(false);
      jtf_SYSTEM_FUNC.setEditable(false);
      jtf_OFFICIAL_VERSION.setEditable(false);
      jtf_IS_VENDOR.setEditable(false);
      jtf_Lock_Time.setEditable(false);
    }
    if(is_editable.equals("used")){
      pm_Pre_Program.setEnabled(false);
      jtf_PROGRAM_ID.setEditable(false);
      jtf_NAME.setEditable(false);
      jtf_PROGRAM.setEditable(false);
      pm_Order.setEnabled(false);
      jtf_ORDER_PREFIX.setEditable(false);
      jtf_GROUP_COMPANY.setEditable(true);
      jtf_EVERYONE_UI.setEditable(true);
      jtf_SYSTEM_FUNC.setEditable(true);
      jtf_OFFICIAL_VERSION.setEditable(true);
      jtf_IS_VENDOR.setEditable(true);
      jtf_Lock_Time.setEditable(true);
    }
    if(is_editable.equals("unused")){
      pm_Pre_Program.setEnabled(true);
      jtf_PROGRAM_ID.setEditable(false);
      jtf_NAME.setEditable(true);
      jtf_PROGRAM.setEditable(true);
      pm_Order.setEnabled(true);
      jtf_ORDER_PREFIX.setEditable(true);
      jtf_GROUP_COMPANY.setEditable(true);
      jtf_EVERYONE_UI.setEditable(true);
      jtf_SYSTEM_FUNC.setEditable(true);
      jtf_OFFICIAL_VERSION.setEditable(true);
      jtf_IS_VENDOR.setEditable(true);
      jtf_Lock_Time.setEditable(true);
    }
  }

  /**
   * Blanks every input and selects the empty entry in both combo boxes.
   */
  private void clear_UI(){
    pm_Pre_Program.setSelectedItem("");
    jtf_PROGRAM_ID.setText("");
    jtf_NAME.setText("");
    jtf_PROGRAM.setText("");
    pm_Order.setSelectedItem("");
    jtf_ORDER_PREFIX.setText("");
    jtf_GROUP_COMPANY.setText("");
    jtf_EVERYONE_UI.setText("");
    jtf_SYSTEM_FUNC.setText("");
    jtf_OFFICIAL_VERSION.setText("");
    jtf_IS_VENDOR.setText("");
    jtf_Lock_Time.setText("");
  }

	@Override
	public void cancel() {
    clear_UI();
    refresh_UI_Status("normal");
    setStatus(new int[] {0, 12, 2,
      15});
	}

	@Override
	public Hashtable needValidateComponents() {
		return null;
	}

	@Override
	public void create() {
    lastStatus = 0;
    clear_UI();
    refresh_UI_Status("unused");
    setStatus(new int[] {1, 2, 15});

	}

	@Override
	public void delete() {
    boolean is_del = false;
    if(!jtf_PROGRAM_ID.getText().equals(Modify_TP_Id)){
       jtf_PROGRAM_ID.setText(Modify_TP_Id);
    }
    if(!jtf_NAME.getText().equals(Modify_NAME)){
      jtf_NAME.setText(Modify_NAME);
    }
    if(JOptionPane.showConfirmDialog(null, i18nMsg.getString("ID_MSG_UI_BASE352_IS_DELETE")  + "("
      + Modify_TP_Id + ")" + Modify_NAME + "?", null,
      JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
      Vector arg = new Vector();
      arg.add(Modify_TP_oid);
      BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
      BaseVO bvo = new BaseVO(uiVO,
        this.getClass().toString(),
        "base.server.cmd.CallPLSQLCmd", arg);
      bvo.setPackageName("BASE_BASICDATA_BASE_TREE_EN");
      bvo.setFunctionName("Delete_BTPE");
      try{
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        Vector row = (Vector)result.get(1);
        String result_message = CloneArray_ChangeStr
          .NulltoSpace(row.get(0));
        // The reply DEPUSED lets the user mark the record invalid instead through invalid_BTPE.
        // Any other reply is shown as it is and counts as done.
        if(result_message.equals("DEPUSED")){
          if(JOptionPane.showConfirmDialog(null, i18nMsg.getString("ID_MSG_UI_BASE353_IS_DEFEAT"), null,
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
            invalid_BTPE();
            is_del = true;
          }
        } else {
          JOptionPane.showMessageDialog(null,
            result_message);
          is_del = true;
        }
        // The list is reloaded and the form cleared only when something was done; declining the
        // invalidation leaves the form unchanged.
        if(is_del){
          Query_BTPE_List();
          clear_UI();
          setStatus(new int[] {0, 12,
            2, 15});
        }
      }catch(Exception ex){
        ex.printStackTrace();
        exUtl.ExceptionNotify(ex, "Basicdata_BaseTree_en delete",
          this.getClass().toString(), VERSION);
      }
    }
	}

  /**
   * Calls Invalid_BTPE for the remembered OID and shows the message in column 0 of reply row 1;
   * the caller reloads the list.
   */
  private void invalid_BTPE(){
    Vector arg = new Vector();
    arg.add(Modify_TP_oid);
    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
    BaseVO bvo = new BaseVO(uiVO,
      this.getClass().toString(),
      "base.server.cmd.CallPLSQLCmd", arg);
    bvo.setPackageName("BASE_BASICDATA_BASE_TREE_EN");
    bvo.setFunctionName("Invalid_BTPE");
    try{
      ResultVO rvo = bsa1.doFunc(bvo);
      Vector result = rvo.getData();
      Vector row = (Vector)result.get(1);
      JOptionPane.showMessageDialog(null,
        CloneArray_ChangeStr.NulltoSpace(row.get(0)));
    }catch(Exception ex){
      ex.printStackTrace();
      exUtl.ExceptionNotify(ex, "Basicdata_BaseTree_en invalid_BTPE",
          this.getClass().toString(), VERSION);
    }
  }

	@Override
	public void email() {

	}

	@Override
	public void export() {

	}

	@Override
	public void exit() {
		// Closes this panel by removing the selected tab of tp.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	@Override
	public void help() {

	}

	@Override
	public void importData() {

	}

	@Override
	public void modify() {
    lastStatus = 4;
    if(!jtf_PROGRAM_ID.getText().equals(Modify_TP_Id)){
       jtf_PROGRAM_ID.setText(Modify_TP_Id);
    }
    if(!jtf_NAME.getText().equals(Modify_NAME)){
      jtf_NAME.setText(Modify_NAME);
    }
    Vector arg = new Vector();
    arg.add(Modify_TP_oid);
    BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
    BaseVO bvo = new BaseVO(uiVO,
      this.getClass().toString(),
      "base.server.cmd.CallPLSQLCmd", arg);
    bvo.setPackageName("BASE_BASICDATA_BASE_TREE_EN");
    bvo.setFunctionName("Check_BTPE_is_Used");
    try{
      ResultVO rvo = bsa1.doFunc(bvo);
      Vector result = rvo.getData();
      Vector row = (Vector)result.get(1);
      String result_message = CloneArray_ChangeStr
          .NulltoSpace(row.get(0));
      if(result_message.equals("MODIFY")){
        refresh_UI_Status("unused");
      } else {
        JOptionPane.showMessageDialog(null,
          result_message + i18nMsg.getString("ID_MSG_UI_BASE351_CAN_MODIFY_SOME"));
        refresh_UI_Status("used");
      }
      setStatus(new int[] {1, 2,
            15});
    }catch(Exception e){
      e.printStackTrace();
      exUtl.ExceptionNotify(e, "Basicdata_BaseTree_en modify ",
        this.getClass().toString(), VERSION);
    }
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
		if(!StringUtil.NulltoSpace(pm_Pre_Program.getSelectedItem()).equals("")
        && !jtf_NAME.getText().equals("")
        && !jtf_GROUP_COMPANY.getText().equals("")
        && !jtf_EVERYONE_UI.getText().equals("")
        && !jtf_SYSTEM_FUNC.getText().equals("")
        && !jtf_OFFICIAL_VERSION.getText().equals("")
        && !jtf_IS_VENDOR.getText().equals("")){
      if(check_save()){
       Vector arg = new Vector();
      if(lastStatus == 4){
        arg.add(Modify_TP_oid);
      }
      // The prefix is sent as the selected item text, not as its OID.
      arg.add(pm_Pre_Program.getSelectedItem().toString());
      arg.add(jtf_NAME.getText());
      arg.add(jtf_PROGRAM.getText());
      arg.add(pm_Order.getSelectedOID());
      arg.add(jtf_ORDER_PREFIX.getText());
      arg.add(jtf_GROUP_COMPANY.getText());
      arg.add(jtf_EVERYONE_UI.getText());
      arg.add(jtf_SYSTEM_FUNC.getText());
      arg.add(jtf_OFFICIAL_VERSION.getText());
      arg.add(jtf_IS_VENDOR.getText());
      arg.add(jtf_Lock_Time.getText());

      BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
      BaseVO bvo = new BaseVO(uiVO,
          this.getClass().toString(),
          "base.server.cmd.CallPLSQLCmd", arg);
      bvo.setPackageName("BASE_BASICDATA_BASE_TREE_EN");
      if(lastStatus == 0){
       bvo.setFunctionName("Create_BT_EN");
      }
      if(lastStatus == 4){
       bvo.setFunctionName("Update_BT_EN");
      }
      try{
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        // The save reply is read from element 1, as in delete and modify.
        // Column 0 holds the result code and column 1 holds the saved PROGRAM_ID.
        Vector row = (Vector)result.get(1);
        String result_message = CloneArray_ChangeStr
          .NulltoSpace(row.get(0));
        // Each named reply code reports a duplicate or missing value and keeps the form open for
        // correction; any other reply is taken as success.
        if(result_message.equals("TP_ID")){
          JOptionPane.showMessageDialog(null,
            i18nMsg.getString("ID_MSG_UI_BASE339_TREE_PROGRAM_ID_REPEAT"));
        } else if(result_message.equals("NAME")){
          JOptionPane.showMessageDialog(null,
           i18nMsg.getString("ID_MSG_UI_BASE340_NAME_REPEAT"));
        } else if(result_message.equals("PROGRAM")){
          JOptionPane.showMessageDialog(null,
           i18nMsg.getString("ID_MSG_UI_BASE341_PROGRAM_REPEAT"));
        } else if(result_message.equals("PROGRAM_ID")){
          JOptionPane.showMessageDialog(null,
           i18nMsg.getString("ID_MSG_UI_BASE342_PROGRAM_ID_REPEAT"));
        } else if(result_message.equals("ORDER_PREFIX")){
          JOptionPane.showMessageDialog(null,
           i18nMsg.getString("ID_MSG_UI_BASE343_ORDER_PREFIX_REPEAT"));
        } else if(result_message.equals("NO_ORDER_PREFIX")){
          JOptionPane.showMessageDialog(null,
           i18nMsg.getString("ID_MSG_UI_BASE355_ORDER_PREFIX"));
        } else {
          // On success the form returns to normal mode and the returned PROGRAM_ID is put in the
          // field. The list is then reloaded, and singleQuery finds the saved record in the fresh
          // Current_BTPE by that id.
          setMessage(result_message);
          lastStatus = 12;
          refresh_UI_Status("normal");
          String program_id =
            CloneArray_ChangeStr.NulltoSpace(row.get(1));
         jtf_PROGRAM_ID.setText(program_id);
         Query_BTPE_List();
         singleQuery();
         setStatus(new int[] {0, 12,
            2, 15});
        }
      }catch(Exception ex){
        ex.printStackTrace();
        exUtl.ExceptionNotify(ex, "Basicdata_BaseTree_en save",
          this.getClass().toString(), VERSION);
      }
     }
    }else{
     JOptionPane.showMessageDialog(null,
     i18nMsg.getString("ID_MSG_UI_BASE344_MUST_INPUT"));
    }

	}

  /**
   * Checks formats in a fixed order and stops at the first failure, showing a message and
   * returning false; true is returned only when every check passes.
   */
  private boolean check_save(){
    boolean is_save = false;

    Pattern.compile("^\\d{3}$");
    Pattern pattern_3Eng =Pattern.compile("^[A-Z]{3}$");
    Pattern.compile("^([A-Z]{3})\\d{3}$");
    // Each flag must be a single character 0 or 1: 1 passes, while 2, 10 or an empty field fail.
    // Lock time may be empty or digits only: 30 passes and 3a fails.
    Pattern pattern_0or1 =Pattern.compile("^[0-1]{1}$");
    Pattern pattern_Num =Pattern.compile("^[0-9]*$");
    // A newly typed prefix, marked by the OID OTHER, must have an empty PROGRAM.
    if(pm_Pre_Program.getSelectedOID().equals(OTHER)
         && !jtf_PROGRAM.getText().equals("")){
      JOptionPane.showMessageDialog(
        null, "新增PROGRAM_ID前綴碼時其PROGRAM只能為空");
    } else if (!jtf_ORDER_PREFIX.getText().equals("")
        && !pattern_3Eng.matcher(jtf_ORDER_PREFIX.getText()).matches()){
      JOptionPane.showMessageDialog(
        null, i18nMsg.getString("ID_MSG_UI_BASE348_ORDER_PREFIX_3ENG"));
    } else if(!pattern_0or1.matcher(jtf_GROUP_COMPANY.getText()).matches()
        || !pattern_0or1.matcher(jtf_EVERYONE_UI.getText()).matches()
        || !pattern_0or1.matcher(jtf_SYSTEM_FUNC.getText()).matches()
        || !pattern_0or1.matcher(jtf_OFFICIAL_VERSION.getText()).matches()
        || !pattern_0or1.matcher(jtf_IS_VENDOR.getText()).matches()){
      JOptionPane.showMessageDialog(
        null, i18nMsg.getString("ID_MSG_UI_BASE349_INPUT_0OR1"));
    } else if(!pattern_Num.matcher(jtf_Lock_Time.getText()).matches()){
      JOptionPane.showMessageDialog(
        null, i18nMsg.getString("ID_MSG_UI_BASE354_LOCK_TIME_IS_NUM"));
    } else {
      is_save = true;
    }
    return is_save;
  }

	@Override
	public void setReportOid(String reportOid) {

	}

	@Override
	public void singleQuery() {
    lastStatus = 12;
    boolean is_query = false;
    if(!jtf_PROGRAM_ID.getText().equals("")
        || !jtf_NAME.getText().equals("")){
      for(int i = 1; i < Current_BTPE.size(); i ++){
        Hashtable row = (Hashtable)Current_BTPE.get(i);
        String S_TP_OID = CloneArray_ChangeStr
          .NulltoSpace(row.get("TREE_PROGRAM_OID"));
        String programId = CloneArray_ChangeStr
          .NulltoSpace(row.get("PROGRAM_ID"));
        String S_NAME = CloneArray_ChangeStr
          .NulltoSpace(row.get("NAME"));
        if((jtf_PROGRAM_ID.getText().equals(programId)
            || (jtf_PROGRAM_ID.getText().equals("")
            && jtf_NAME.getText().equals(S_NAME)))
            && CloneArray_ChangeStr
                  .NulltoSpace(row.get("IS_DEFEAT")).equals("0")){
          Modify_TP_oid = S_TP_OID;
          Modify_TP_Id = programId;
          Modify_NAME = S_NAME;
          // The prefix is the first three characters of the id, so ABC001 selects ABC.
          pm_Pre_Program.setSelectedItem(programId.substring(0, 3));
          jtf_NAME.setText(S_NAME);
          jtf_PROGRAM.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("PROGRAM")));
          jtf_PROGRAM_ID.setText(programId);
          pm_Order.setSelectedItem(CloneArray_ChangeStr
              .NulltoSpace(row.get("ORDER_NAME")));
          jtf_ORDER_PREFIX.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("ORDER_PREFIX")));
          jtf_GROUP_COMPANY.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("IS_GROUP_COMPANY")));
          jtf_EVERYONE_UI.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("IS_EVERYONE_UI")));
          jtf_SYSTEM_FUNC.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("IS_SYSTEM_FUNC")));
          jtf_OFFICIAL_VERSION.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("OFFICIAL_VERSION")));
          jtf_IS_VENDOR.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("IS_VENDOR_USE")));
          jtf_Lock_Time.setText(CloneArray_ChangeStr
              .NulltoSpace(row.get("LOCK_TIME")));
          is_query = true;
        }
      }
    }

    // A miss clears the form and shows a not-found message; leaving both keys empty also counts as
    // a miss.
    if(is_query){
      setStatus(new int[] {0, 12, 4,
          5, 2, 15});
    } else {
        clear_UI();
        JOptionPane.showMessageDialog(null,
          i18nMsg.getString("ID_MSG_UI_BASE350_NOT_FOUND"));
        setStatus(new int[] {0, 12,
          2, 15});
    }
	}
}
