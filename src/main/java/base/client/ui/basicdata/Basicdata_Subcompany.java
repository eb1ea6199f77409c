/*
 * Maintains subcompany records through server-side PL/SQL functions in package
 * BASE_BASICDATA_SUBCOMPANY. It loads the server and company lists into combos and a read-only
 * table, fills the form for one company code, and creates or updates a company from the form. The
 * shared field lastStatus decides which fields are enabled, how the listeners react and which
 * arguments save() sends. singleQuery() fills the Modify_* fields, which modify(), save() and the
 * factory field's right-click then use. Factories are picked in a modal dialog that merges the
 * field's comma-separated names with the server's list and writes the ticked names back.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class Basicdata_Subcompany extends BasePanel {
	public static final String VERSION =
		"$Name:  $, $Id: Basicdata_Subcompany.java,v 1.9 2016/02/14 03:20:18 dev_user Exp $";
	public static final String COPYRIGHT =
		"Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Reference to this panel, set in init(), through which init_FactoryDialog reaches mainFrame
	 * as the dialog owner.
	 */
	private Basicdata_Subcompany self;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	//define search condition
    private PJComboBox jcb_hcp;
	/**
	 * Both the lookup key for singleQuery() and the company code sent on create. It lists existing
	 * codes after Query_Company_List() and the Query_Company_Code result after create().
	 */
	private PJComboBox jcb_CODE;
	private PJComboBox jcb_FREEZE;
	private PJTextField jtf_CNAME;
	private PJTextField jtf_ENAME;
	private PJTextField jtf_SEQ;
	private PJComboBox jcb_PS;
	private PJComboBox jcb_HS;
	private PJComboBox jcb_FS;
	private PJComboBox jcb_OV;
	private PJComboBox jcb_GC;
	private PJComboBox jcb_parent;
	private PJTextField jtf_JNLP;
	private PJTextField jtf_short;
	private PJTextField jtf_factory;
	
	//define DiaLog
	private JDialog jd_factory;
	/**
	 * Confirm button of the factory dialog; actionlistener1 matches events against it.
	 */
	private JButton jb_factory;
    private PExportTable Table_factory;
    /**
     * Data source of the factory dialog. Its cells are vdata, whose rows are two-element Vectors
     * of [Boolean ticked, factory name].
     */
    private JCEditableVectorDataSource vds;
    private Vector column_L;
    private Vector vdata;
    /**
     * Column positions inside each factory dialog row.
     */
    private final static int _choose = 0;
    private final static int _factory = 1;
    /**
     * Rows built from the names already in jtf_factory. get_AllFactory checks server names against
     * them so that no name is listed twice.
     */
    private Vector current_factory; 
    /**
     * Factory name to FACTORY_ID, filled by get_AllFactory; save() uses it to turn the displayed
     * names into ids. Empty until the picker is opened, so names are then sent as they are.
     */
    private Hashtable htFactNameId = new Hashtable();
    
    //define JTable
    private PExportTable JCTable_SUB;
    /**
     * Data source of the company table. Its cells Vector is data, so rows appended to data appear
     * once the row count is updated.
     */
    private JCEditableVectorDataSource ds = new JCEditableVectorDataSource();
    private Vector column_Label;
    private Vector data = new Vector();
    
    /**
     * Column positions of the company table. Query_Company_List appends cell values in exactly
     * this order and init_UiTable inserts labels at these indices, so all three must change
     * together.
     */
    private final static int _COMPANY_CODE = 0;
    private final static int _CNAME = 1;
    private final static int _ENAME = 2;
    private final static int _SEQ = 3;
    private final static int _PROXY_SERVER = 4;
    private final static int _HTTP_SERVER = 5;
    private final static int _FILE_SERVER = 6;
    private final static int _OFFICIAL_VERSION = 7;
    private final static int _GROUP_COMPANY = 8;
    private final static int _PARENT_COMPANY = 9;
    private final static int _SYSTEM_COMPANY = 10;
    private final static int _JNLP_FILE = 11;
    private final static int _SHORTCODE = 12;
    private final static int _FACTORY = 13;
    private final static int _HCP = 14;
    private final static int _FREEZE = 15;
    
    /**
     * Alternating row backgrounds used by both tables.
     */
    private Color[] bgrepeat = {Color.lightGray, Color.white};
    
    //define ComboBox_Item
    private String HCP_Y = "";
    private String HCP_N = "";
    private String OFFICIAL_VERSION_Y = "";
    private String OFFICIAL_VERSION_N = "";
    private String GROUP_COMPANY_Y = "";
    private String GROUP_COMPANY_N = "";
    private String SYS_COMPANY_Y = "";
    private String SYS_COMPANY_N = "";
    private String FREEZE_Y = "";
    private String FREEZE_N = "";
    /**
     * Server display text to SERVER_ID. save() sends the id looked up from each server combo's
     * selected text, and a repeated text keeps the id of its last row.
     */
    private Hashtable Current_Server = new Hashtable();
    /**
     * Group company name to its oid, filled only from companies that are their own group. save()
     * and get_AllFactory turn the selected parent name into an oid through it.
     */
    private Hashtable Current_parent = new Hashtable();
    /**
     * Raw result of Query_Company_List. Every loop over it starts at index 1, skipping element 0.
     */
    private Vector Current_company;
    /**
     * Raw result of Query_Company_Code. It stays null until create() runs, which the item listener
     * checks before reading it.
     */
    private Vector Current_code;
    /**
     * State of the company last found by singleQuery(). modify() checks the system flag and
     * restores the code, update sends the oid, and a right-click in modify mode restores the
     * factory text.
     */
    private String Modify_Oid = "";
    private String Modify_Code = "";
    private String Modify_Is_System = "";
    private String Modify_factory = "";
    // current mode: 0 create, 1 saved, 2 cancelled, 4 modify
    private int lastStatus = -1;

	/**
	 * init() runs after super(uiVO) because it builds i18nUtil and server calls from uiVO.
	 */
	public Basicdata_Subcompany(UI_InitVO uiVO) {
		super(uiVO);
		init();
	}

	/**
	 * Lays out labels and fields with absolute bounds, builds the table, then loads data. The
	 * combos must exist before Query_Server_List and Query_Company_List fill them.
	 */
	private void init() {
		self = this;
		i18nUIField = new i18nUtil(uiVO,"base","UIField");
		i18nMsg     = new i18nUtil(uiVO,"base","Message");
		
		//define ComboBox_Item
	    HCP_Y = i18nUIField.getString("ID_FLD598_HCP_Y");
	    HCP_N = i18nUIField.getString("ID_FLD599_HCP_N");
	    OFFICIAL_VERSION_Y = i18nUIField.getString("ID_FLD600_OFFICIAL_VERSION_Y");
	    OFFICIAL_VERSION_N = i18nUIField.getString("ID_FLD601_OFFICIAL_VERSION_N");
	    GROUP_COMPANY_Y = i18nUIField.getString("ID_FLD602_GROUP_COMPANY_Y");
	    GROUP_COMPANY_N = i18nUIField.getString("ID_FLD603_GROUP_COMPANY_N");
	    SYS_COMPANY_Y = i18nUIField.getString("ID_FLD604_SYS_COMPANY_Y");
	    SYS_COMPANY_N = i18nUIField.getString("ID_FLD605_SYS_COMPANY_N");
	    FREEZE_Y = i18nUIField.getString("ID_FLD606_FREEZE_Y");
	    FREEZE_N = i18nUIField.getString("ID_FLD607_FREEZE_N");
	    
	    //define search condition
	    PJLabel jl_hcp = new PJLabel("jl_hcp",i18nUIField.getString("ID_FLD608_HCP"));
	    jl_hcp.setBounds(new Rectangle(15, 10, 150, 25));
	    jcb_hcp = new PJComboBox("jcb_hcp");
	    jcb_hcp.setBounds(new Rectangle(170, 10, 100, 25));
	    // The blank first item means nothing is chosen; check_save rejects a blank selection in
	    // any required combo.
	    jcb_hcp.addItem("");
	    jcb_hcp.addItem(HCP_Y);
	    jcb_hcp.addItem(HCP_N);
	    // The same listener serves jcb_hcp, jcb_CODE, jcb_GC and jcb_parent and tells them apart
	    // by event source.
	    jcb_hcp.addItemListener(ItemListener1);
        
	    PJLabel jl_CODE = new PJLabel("jl_CODE","COMPANY_CODE");
	    jl_CODE.setBounds(new Rectangle(290, 10, 100, 25));
	    jcb_CODE = new PJComboBox("jcb_CODE");
	    jcb_CODE.setBounds(new Rectangle(400, 10, 200, 25));
	    jcb_CODE.addItemListener(ItemListener1);
	    
	    PJLabel jl_FREEZE = new PJLabel("jl_FREEZE",i18nUIField.getString("ID_FLD609_FREEZE"));
	    jl_FREEZE.setBounds(new Rectangle(615, 10, 60, 25));
	    jcb_FREEZE = new PJComboBox("jcb_FREEZE");
	    jcb_FREEZE.setBounds(new Rectangle(680, 10, 100, 25));
	    jcb_FREEZE.addItem("");
	    jcb_FREEZE.addItem(FREEZE_Y);
	    jcb_FREEZE.addItem(FREEZE_N);
	    
        PJLabel jl_CNAME = new PJLabel("jl_CNAME",i18nUIField.getString("ID_FLD610_CNAME"));
        jl_CNAME.setBounds(new Rectangle(15, 40, 150, 25));
        jtf_CNAME = new PJTextField("jtf_CNAME");
        jtf_CNAME.setBounds(new Rectangle(170, 40, 430, 25));
        
        PJLabel jl_ENAME = new PJLabel("jl_ENAME",i18nUIField.getString("ID_FLD611_ENAME"));
        jl_ENAME.setBounds(new Rectangle(15, 70, 150, 25));
        jtf_ENAME = new PJTextField("jtf_ENAME");
        jtf_ENAME.setBounds(new Rectangle(170, 70, 430, 25));
        
        PJLabel jl_PS = new PJLabel("jl_PS","PROXY_SERVER");
        jl_PS.setBounds(new Rectangle(15, 100, 150, 25));
        jcb_PS = new PJComboBox("jcb_PS");
        jcb_PS.setBounds(new Rectangle(170, 100, 430, 25));
        
        PJLabel jl_HS = new PJLabel("jl_HS","HTTP_SERVER");
        jl_HS.setBounds(new Rectangle(15, 130, 150, 25));
        jcb_HS = new PJComboBox("jcb_HS");
        jcb_HS.setBounds(new Rectangle(170, 130, 430, 25));
        
        PJLabel jl_FS = new PJLabel("jl_FS","FILE_SERVER");
        jl_FS.setBounds(new Rectangle(15, 160, 150, 25));
        jcb_FS = new PJComboBox("jcb_FS");
        jcb_FS.setBounds(new Rectangle(170, 160, 430, 25));
        
        PJLabel jl_OV = new PJLabel("jl_OV",i18nUIField.getString("ID_FLD612_OFFICIAL_VERSION"));
        jl_OV.setBounds(new Rectangle(15, 190, 150, 25));
        jcb_OV = new PJComboBox("jcb_OV");
        jcb_OV.setBounds(new Rectangle(170, 190, 100, 25));
        jcb_OV.addItem("");
        jcb_OV.addItem(OFFICIAL_VERSION_Y);
        jcb_OV.addItem(OFFICIAL_VERSION_N);
        
        PJLabel jl_GC = new PJLabel("jl_GC",i18nUIField.getString("ID_FLD613_GROUP_COMPANY"));
        jl_GC.setBounds(new Rectangle(280, 190, 80, 25));
        jcb_GC = new PJComboBox("jcb_GC");
        jcb_GC.setBounds(new Rectangle(365, 190, 100, 25));
        jcb_GC.addItem("");
        jcb_GC.addItem(GROUP_COMPANY_Y);
        jcb_GC.addItem(GROUP_COMPANY_N);
        jcb_GC.addItemListener(ItemListener1);
        
        PJLabel jl_SEQ = new PJLabel("jl_SEQ","SEQ");
        jl_SEQ.setBounds(new Rectangle(475, 190, 25, 25));
        jtf_SEQ = new PJTextField("jtf_SEQ");
        jtf_SEQ.setBounds(new Rectangle(510, 190, 90, 25));
        
        PJLabel jl_parent = new PJLabel("jl_parent",i18nUIField.getString("ID_FLD614_PARENT"));
        jl_parent.setBounds(new Rectangle(15, 220, 150, 25));
        jcb_parent = new PJComboBox("jcb_parent");
        jcb_parent.setBounds(new Rectangle(170, 220, 430, 25));
        jcb_parent.addItemListener(ItemListener1);
        
        PJLabel jl_JNLP = new PJLabel("jl_JNLP",i18nUIField.getString("ID_FLD623_JNLP"));
        jl_JNLP.setBounds(new Rectangle(15, 250, 150, 25));
        jtf_JNLP = new PJTextField("jtf_JNLP");
        jtf_JNLP.setBounds(new Rectangle(170, 250, 430, 25));
        
        PJLabel jl_short = new PJLabel("jl_short",i18nUIField.getString("ID_FLD623_SHORT_CODE"));
        jl_short.setBounds(new Rectangle(15, 280, 150, 25));
        jtf_short = new PJTextField("jtf_short");
        jtf_short.setBounds(new Rectangle(170, 280, 430, 25));
        
		PJLabel jl_factory = new PJLabel("jl_factory",i18nUIField.getString("ID_FLD625_FACTORY"));
        jl_factory.setBounds(new Rectangle(15, 310, 150, 25));
        jtf_factory = new PJTextField("jtf_factory");
        jtf_factory.setBounds(new Rectangle(170, 310, 430, 25));
        // The factory field is never editable (refresh_UI_Status). Left-clicking it opens the
        // picker and right-clicking it resets it, so its text changes only through this listener
        // and singleQuery.
        jtf_factory.addMouseListener(mouselistener1);
        
        PJLabel jl_factory_memo = new PJLabel("jl_factory_memo",i18nUIField.getString("ID_FLD626_RESET"));
        jl_factory_memo.setBounds(new Rectangle(610, 310, 200, 25));
        
        //define JTable
        init_UiTable();
	    // Sizes the table from the screen, e.g. 1920x1080 gives a width of 1620 and a height of
	    // 630.
	    Dimension di =this.getMainPanel().getToolkit().getScreenSize(); 
		JCTable_SUB.setBounds(new Rectangle(15,350, (int) (di.width-300), (int) (di.height-450)));
		
		//Add Component to Panel
		add(jl_hcp);
		add(jcb_hcp);
        add(jl_CODE);
        add(jcb_CODE);
        add(jl_FREEZE);
        add(jcb_FREEZE);
        add(jl_CNAME);
        add(jtf_CNAME);
        add(jl_ENAME);
        add(jtf_ENAME);
        add(jl_SEQ);
        add(jtf_SEQ);
        add(jl_PS);
        add(jcb_PS);
        add(jl_HS);
        add(jcb_HS);
        add(jl_FS);
        add(jcb_FS);
        add(jl_OV);
        add(jcb_OV);
        add(jl_GC);
        add(jcb_GC);
        add(jl_parent);
        add(jcb_parent);
        add(jl_JNLP);
        add(jtf_JNLP);
        add(jl_short);
        add(jtf_short);
        add(jl_factory);
        add(jtf_factory);
        add(jl_factory_memo);
        add(JCTable_SUB);
        
        //init search data
        Query_Server_List();
        Query_Company_List();
        // With lastStatus still -1 this takes the read-only branch and leaves jcb_CODE enabled for
        // lookups.
        refresh_UI_Status(false);
        setStatus(new int[] {0, 12, 2, 15});
	}
	
	/**
	 * Builds the sixteen-column company table over ds, whose cells are the shared data Vector,
	 * styles header and body cells, and enables row selection.
	 */
	private void init_UiTable() {
		JCTable_SUB = new PExportTable(uiVO, "JCTable_SUB", null,"SUBCOMPANY");
		JCTable_SUB.setPixelWidth(-1, 33001);
		JCTable_SUB.setPixelWidth(-997, 33001);
		
		column_Label = new Vector();
		// Vector.add(index, element) with indices 0 to 15 in ascending order, so each label lands
		// at the position of its constant.
		column_Label.add(_COMPANY_CODE, "COMPANY_CODE");
		column_Label.add(_CNAME, i18nUIField.getString("ID_FLD615_CNAME"));
		column_Label.add(_ENAME, i18nUIField.getString("ID_FLD616_ENAME"));
		column_Label.add(_SEQ, "SEQ");
		column_Label.add(_PROXY_SERVER, "PROXY_SERVER");
		column_Label.add(_HTTP_SERVER, "HTTP_SERVER");
		column_Label.add(_FILE_SERVER, "FILE_SERVER");
		column_Label.add(_OFFICIAL_VERSION, i18nUIField.getString("ID_FLD617_OFFICIAL_VERSION"));
		column_Label.add(_GROUP_COMPANY, i18nUIField.getString("ID_FLD618_GROUP_COMPANY"));
		column_Label.add(_PARENT_COMPANY, i18nUIField.getString("ID_FLD619_PARENT"));
		column_Label.add(_SYSTEM_COMPANY, i18nUIField.getString("ID_FLD620_SYS_COMPANY"));
		column_Label.add(_JNLP_FILE, "JNLP_FILE");
		column_Label.add(_SHORTCODE, i18nUIField.getString("ID_FLD624_SHORT_CODE"));
		column_Label.add(_FACTORY, i18nUIField.getString("ID_FLD627_FACTORY"));
		column_Label.add(_HCP, i18nUIField.getString("ID_FLD621_HCP"));
		column_Label.add(_FREEZE, i18nUIField.getString("ID_FLD622_FREEZE"));
		ds.setColumnLabels(column_Label);
		ds.setNumColumns(column_Label.size());
		ds.setCells(data);
		// The table always shows at least one row, even with no data; SetTable_Update keeps the
		// same minimum.
		ds.setNumRows(1);
		
		JCTable_SUB.setDataSource(ds);
		
		JCCellStyle labelStyle = new JCCellStyle(JCTable_SUB
				.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setBackground(new Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		JCTable_SUB.setCellStyle(-1, -1, labelStyle);
		
		JCCellStyle defaultStyle = new JCCellStyle(
				JCTable_SUB.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		// Body cells are read-only; the form fields are where edits happen.
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(2);
		JCTable_SUB.setCellStyle(-997, -997, defaultStyle);
		
		JCTable_SUB.setSelectedBackground(new Color(206, 231, 255));
		JCTable_SUB.setSelectionPolicy(2);
		JCTable_SUB.setRowLabelDisplay(false);
	}
	
	/**
	 * Calls Query_Server_List with no arguments. Each returned row's SERVER text is added to all
	 * three server combos and mapped to its SERVER_ID.
	 */
	private void Query_Server_List() {
		Current_Server.clear();
		jcb_PS.addItem("");
		jcb_HS.addItem("");
		jcb_FS.addItem("");
		String s_url;
		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_SUBCOMPANY");
		bvo.setFunctionName("Query_Server_List");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			// Starts at index 1, skipping element 0 of the result as the other server reads do.
			for (int i = 1; i < result.size(); i++) {
				Hashtable row = (Hashtable) result.get(i);
				s_url = CloneArray_ChangeStr.NulltoSpace(row.get("SERVER"));
				Current_Server.put(s_url, CloneArray_ChangeStr.NulltoSpace(row
						.get("SERVER_ID")));
				jcb_PS.addItem(s_url);
				jcb_HS.addItem(s_url);
				jcb_FS.addItem(s_url);
			}
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e,
					"Basicdata_Subcompany Query_Server_List ", this.getClass().toString(),
					VERSION);
		}
	}
	
	/**
	 * Reloads every company into the table and refills the code and parent combos. Each result row
	 * becomes one sixteen-value Vector appended in column order, and flag columns are shown as
	 * localized yes/no text.
	 */
	private void Query_Company_List() {
		Current_parent.clear();
		// Empties data first so repeated calls from cancel() and save() replace rows instead of
		// adding to them.
		refresh_table(data, ds, JCTable_SUB);
		jcb_CODE.removeAllItems();
		jcb_CODE.addItem("");
		jcb_parent.removeAllItems();
		jcb_parent.addItem("");
		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_SUBCOMPANY");
		bvo.setFunctionName("Query_Company_List");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Current_company = rvo.getData();
			for (int i = 1; i < Current_company.size(); i++) {
				Hashtable row = (Hashtable) Current_company.get(i);
				jcb_CODE.addItem(CloneArray_ChangeStr.NulltoSpace(row
						.get("COMPANY_CODE")));
				Vector vec_temp = new Vector();
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("COMPANY_CODE")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("SUBCOMPANY_NAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("SUBCOMPANY_ENAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("SEQ")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("PROXY_SERVER")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("HTTP_SERVER")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("FILE_SERVER")));
				// Only "1" maps to the yes text; any other value, including blank or null, shows
				// as no.
				if (CloneArray_ChangeStr.NulltoSpace(row
						.get("OFFICIAL_VERSION")).equals("1")) {
					vec_temp.add(OFFICIAL_VERSION_Y);
				} else {
					vec_temp.add(OFFICIAL_VERSION_N);
				}
				// A company whose group oid equals its own oid is a group company. For example,
				// oid 7 with group 7 becomes a group company and a parent choice, while oid 9 with
				// group 7 shows the name of company 7 as its parent.
				if (CloneArray_ChangeStr.NulltoSpace(row
						.get("GROUPCOMPANY_OID")).equals(CloneArray_ChangeStr
						.NulltoSpace(row.get("SUBCOMPANY_OID")))) {
					vec_temp.add(GROUP_COMPANY_Y);
					vec_temp.add("");
					jcb_parent.addItem(CloneArray_ChangeStr.NulltoSpace(row
							.get("GROUPCOMPANY")));
					Current_parent.put(CloneArray_ChangeStr.NulltoSpace(row
							.get("GROUPCOMPANY")), CloneArray_ChangeStr
							.NulltoSpace(row.get("GROUPCOMPANY_OID")));
				} else {
					vec_temp.add(GROUP_COMPANY_N);
					vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
							.get("GROUPCOMPANY")));
				}
				if (CloneArray_ChangeStr.NulltoSpace(row
						.get("IS_SYSTEM_COMPANY")).equals("1")) {
					vec_temp.add(SYS_COMPANY_Y);
				} else {
					vec_temp.add(SYS_COMPANY_N);
				}
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("JNLP_FILE")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("SHORT_CODE")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row
						.get("FACTORY")));
				if (CloneArray_ChangeStr.NulltoSpace(row.get("IS_HCP")).equals(
						"1")) {
					vec_temp.add(HCP_Y);
				} else {
					vec_temp.add(HCP_N);
				}
				if (CloneArray_ChangeStr.NulltoSpace(row.get("IS_FREEZE"))
						.equals("1")) {
					vec_temp.add(FREEZE_Y);
				} else {
					vec_temp.add(FREEZE_N);
				}
				data.add(vec_temp);
			}
			// Sets the row count from data's size now that all rows are appended.
			SetTable_Update(JCTable_SUB, ds);
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e,
					"Basicdata_Subcompany Query_Company_List ", this.getClass().toString(),
					VERSION);
		}
	}
	
    /**
     * Sets the row count to the cells size, but never below one: 0 rows gives 1 and 5 rows gives
     * 5. Then it repaints.
     */
    private void SetTable_Update(PExportTable table_s, JCEditableVectorDataSource jds){
    	jds.setNumRows((jds.getCells().size()>1) ? jds.getCells().size():1);
    	table_s.updateUI();
    }
    
	/**
	 * Empties the cells Vector and drops the table back to its single placeholder row.
	 */
	private void refresh_table(Vector jdata, JCEditableVectorDataSource jds, PExportTable jtable){
		jdata.clear();
		jds.setNumRows(1);
		jtable.updateUI();
	}
	
	/**
	 * Applies the field states for the current mode. HCP, group company and short code are
	 * editable only when editing in create mode. The code combo is locked in modify mode so the
	 * loaded record cannot change, and otherwise it is enabled for lookups. The parent combo
	 * always starts disabled until the group choice enables it.
	 */
	private void refresh_UI_Status(boolean is_editable){
		if(is_editable && lastStatus==0){
			jcb_hcp.setEnabled(true);
			jcb_GC.setEnabled(true);
			jtf_short.setEditable(true);
			jcb_CODE.setEnabled(false);
		}else{
			jcb_hcp.setEnabled(false);
			jcb_GC.setEnabled(false);
			jtf_short.setEditable(false);
			if(lastStatus==4){
				jcb_CODE.setEnabled(false);
			}else{
				jcb_CODE.setEnabled(true);
			}
		}
		// Always turns off typed entry of code and names; the item listener turns it on again when
		// HCP_N is chosen in create mode.
		HCP_Status(false);
		jcb_parent.setEnabled(false);
		
		jcb_FREEZE.setEnabled(is_editable);
		jcb_PS.setEnabled(is_editable);
		jcb_HS.setEnabled(is_editable);
		jcb_FS.setEnabled(is_editable);
		jcb_OV.setEnabled(is_editable);
		jtf_SEQ.setEditable(is_editable);
		jtf_JNLP.setEditable(is_editable);
		
		// The factory field stays non-editable in every mode, so only the mouse listener and
		// singleQuery change its text.
		jtf_factory.setEditable(false);
	}
	
	/**
	 * Switches between picking a code from the list and typing code and names. It hides or shows
	 * the combo's first child component and sets editability to match. The item listener uses that
	 * child's visibility to tell which of the two is active.
	 */
	private void HCP_Status(boolean is_editable){
		if(!is_editable){
	        jcb_CODE.getComponent(0).setVisible(true);
		}else{
			jcb_CODE.getComponent(0).setVisible(false);
		}
		jcb_CODE.setEditable(is_editable);
		jtf_CNAME.setEditable(is_editable);
		jtf_ENAME.setEditable(is_editable);
	}
	
	/**
	 * Blanks every form field. Changing a selection this way can fire ItemListener1, which in
	 * create mode also resets dependent fields.
	 */
	private void clear_UI(){
		jcb_hcp.setSelectedItem("");
		jcb_hcp.repaint();
		clear_HCP();
		jcb_FREEZE.setSelectedItem("");
		jcb_FREEZE.repaint();
		jtf_SEQ.setText("");
		jcb_PS.setSelectedItem("");
		jcb_PS.repaint();
		jcb_HS.setSelectedItem("");
		jcb_HS.repaint();
		jcb_FS.setSelectedItem("");
		jcb_FS.repaint();
		jcb_OV.setSelectedItem("");
		jcb_OV.repaint();
		jcb_GC.setSelectedItem("");
		jcb_GC.repaint();
		jcb_parent.setSelectedItem("");
		jcb_parent.repaint();
		jtf_JNLP.setText("");
		jtf_short.setText("");
		jtf_factory.setText("");
	}
	
	/**
	 * Blanks only the code and the two names, the fields whose entry mode depends on the HCP
	 * choice.
	 */
	private void clear_HCP(){
		jcb_CODE.setSelectedItem("");
		jcb_CODE.repaint();
		jtf_CNAME.setText("");
		jtf_ENAME.setText("");
	}
	
    /**
     * Reacts only to SELECTED events and mostly only in create mode, keeping dependent fields
     * consistent with the HCP, group company, parent and code choices.
     */
    ItemListener ItemListener1 = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
            	// In create mode, a blank HCP choice disables the code combo, HCP_Y lets the user
            	// pick a listed code, and any other choice (HCP_N) makes code and names typed.
            	// Code and names are cleared first in every case.
            	if(e.getSource()==jcb_hcp && lastStatus==0){
            		clear_HCP();
            		if(jcb_hcp.getSelectedItem().toString().equals("")){
            			jcb_CODE.setEnabled(false);
            			HCP_Status(false);
            		}else if(jcb_hcp.getSelectedItem().toString().equals(HCP_Y)){
            			jcb_CODE.setEnabled(true);
            			HCP_Status(false);
            		}else{
            			jcb_CODE.setEnabled(true);
            			HCP_Status(true);
            		}
            	}
            	// The factory list depends on the group, so a new group choice clears the
            	// factories and the parent. The parent becomes choosable only for GROUP_COMPANY_N.
            	if(e.getSource()==jcb_GC && lastStatus==0){
            		jtf_factory.setText("");
            		jcb_parent.setSelectedItem("");
            		jcb_parent.repaint();
            		if(jcb_GC.getSelectedItem().toString().equals(GROUP_COMPANY_N)){
            			jcb_parent.setEnabled(true);
            		}else{
            			jcb_parent.setEnabled(false);
            		}
            	}
            	// Changing the parent in any mode clears the factories, because the picker's list
            	// comes from the chosen parent.
            	if(e.getSource()==jcb_parent){
            		jtf_factory.setText("");
            	}
				// Fills the names only when a code is picked from the list (child visible) after
				// create() has loaded Current_code.
				if(e.getSource()==jcb_CODE && lastStatus==0 && Current_code!=null && jcb_CODE.getComponent(0).isVisible()){
					// Clears the names before searching, so a code with no matching row leaves
					// them blank.
					jtf_CNAME.setText("");
					jtf_ENAME.setText("");
					// Starts at 1 like the other result loops. If several rows share the code, the
					// last match's names remain.
					for(int i=1;i<Current_code.size();i++){
						Hashtable row = (Hashtable) Current_code.get(i);
						if((e.getItem().toString().equals(CloneArray_ChangeStr.NulltoSpace(row.get("COMPANY_CODE"))))){
							jtf_CNAME.setText(CloneArray_ChangeStr.NulltoSpace(row.get("C_NAME")));
							jtf_ENAME.setText(CloneArray_ChangeStr.NulltoSpace(row.get("E_NAME")));
						}
					}
            	}
            }
        }
    };
    
	/**
	 * Acts on the factory field only in create or modify mode.
	 */
	MouseListener mouselistener1 = new MouseListener(){
		public void mouseClicked(MouseEvent e){
			if(e.getSource()==jtf_factory){
				// A left click needs a group company choice, and for GROUP_COMPANY_N also a
				// parent, before the picker opens; otherwise it shows a prompt. A right click
				// blanks the field in create mode and restores the loaded factories in modify
				// mode.
				if(lastStatus==0 || lastStatus==4){
					if(e.getButton()==MouseEvent.BUTTON1){
						if(!jcb_GC.getSelectedItem().toString().equals("")){
							if(jcb_GC.getSelectedItem().toString().equals(GROUP_COMPANY_N) && jcb_parent.getSelectedItem().toString().equals("")){
								JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE366_SELECT_GROUP_COMPANY"));
							}else{
								init_FactoryDialog();
							}
						}else{
							JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE367_SELECT_IS_GROUP_COMPANY"));
						}
					}
					if(e.getButton()==MouseEvent.BUTTON3){
						if(lastStatus==0){
							jtf_factory.setText("");
						}else{
							jtf_factory.setText(Modify_factory);
						}
					}
				}
			}
		}
		public void mouseEntered(MouseEvent e){
		}
		public void mouseExited(MouseEvent e){
		}
		public void mousePressed(MouseEvent e){
		}
		public void mouseReleased(MouseEvent e){
		}
	};
	
	/**
	 * Builds a new modal picker on every click. init_factoryList must run before get_AllFactory,
	 * which reads current_factory and appends to vdata. setVisible(true) blocks until the confirm
	 * button or closing disposes the dialog.
	 */
	private void init_FactoryDialog(){
		jd_factory = new JDialog(self.mainFrame, i18nUIField.getString("ID_FLD628_FACTORY"), true);
		init_factoryList();
		Table_factory.setBounds(new Rectangle(10, 30, 300, 500));
		jb_factory = new JButton(i18nUIField.getString("ID_FLD629_CONFIRM"));
		jb_factory.setBounds(10,5,60,20);
		jb_factory.addActionListener(actionlistener1);
		get_AllFactory();
		jd_factory.add(Table_factory);
		jd_factory.add(jb_factory);
		Table_factory.setColumnHidden(_choose, false);
		jd_factory.setSize(200, 200);
		jd_factory.setLayout(null);
		jd_factory.setLocation(jtf_factory.getLocationOnScreen());
		jd_factory.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		jd_factory.setVisible(true);
	}
	
	/**
	 * Builds the picker table from the field's text: each comma-separated name becomes a ticked
	 * row. For example, "A,B" gives rows [true,A] and [true,B], while empty text splits into one
	 * ticked row with an empty name.
	 */
	private void init_factoryList(){
    	Table_factory = new PExportTable(uiVO, "Table_factory", null,"factory");
    	Table_factory.setPixelWidth(-1, 33001);
    	Table_factory.setPixelWidth(-997, 33001);
    	
    	column_L = new Vector();
    	column_L.add(_choose,false);
    	column_L.add(_factory,i18nUIField.getString("ID_FLD630_FACTORY"));
    	
    	vdata = new Vector();
    	vds = new JCEditableVectorDataSource();
    	
    	current_factory = new Vector();
    	String s_factory = jtf_factory.getText();
    	String[] vstr_split = s_factory.split(",");
    	for(int i=0;i<vstr_split.length;i++){
    		Vector factory_list = new Vector();
    		factory_list.add(true);
    		factory_list.add(vstr_split[i]);
    		vdata.add(factory_list);
    		current_factory.add(factory_list);	
    	}
    	
		JCCellStyle labelStyle = new JCCellStyle(Table_factory.getDefaultCellStyle());
		labelStyle.setBackground(new Color(153,153,204));
		labelStyle.setCellBorder(new JCCellBorder(4));
		labelStyle.setHorizontalAlignment(2);
		labelStyle.setVerticalAlignment(0);
		Table_factory.setCellStyle(-1, -1, labelStyle);
		
		JCCellStyle defaultStyle = new JCCellStyle(Table_factory.getDefaultCellStyle());
		defaultStyle.setHorizontalAlignment(2);
		defaultStyle.setVerticalAlignment(0);
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		defaultStyle.setEditable(false);
		Table_factory.setCellStyle(-997,_factory, defaultStyle);
		
		// Only the tick column is editable, so users can check and uncheck factories but not
		// rename them.
		JCCellStyle booleanStyle = new JCCellStyle(defaultStyle);
		booleanStyle.setEditable(true);
		Table_factory.setCellStyle(-997, _choose, booleanStyle);
    	
    	vds.setColumnLabels(column_L);
    	vds.setNumColumns(column_L.size());
    	vds.setCells(vdata);
    	vds.setNumRows(vdata.size());
    	
    	Table_factory.setDataSource(vds);
    	Table_factory.setRowLabelDisplay(false);
    	Table_factory.setColumnHidden(0, true);
	}
	
	/**
	 * Asks Query_Factory for the factories of the chosen group and rebuilds htFactNameId from the
	 * result. Names not already in the field are added as unticked rows. For example, with field
	 * "A" and server rows A and B, the table ends as [true,A] and [false,B].
	 */
	private void get_AllFactory() {
		htFactNameId = new Hashtable();
		
		Vector arg = new Vector();
		
		// A group company sends a blank argument; otherwise the parent's oid is looked up from its
		// displayed name. The mouse listener opens the picker for GROUP_COMPANY_N only once a
		// parent is chosen.
		if(jcb_GC.getSelectedItem().toString().equals(GROUP_COMPANY_Y)){
			arg.add("");
		}else{
			arg.add(Current_parent.get(jcb_parent.getSelectedItem()));
		}
		
		String s_factory;
		String factory_id;
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_SUBCOMPANY");
		bvo.setFunctionName("Query_Factory");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			for (int i = 1; i < result.size(); i++) {
				Hashtable row = (Hashtable) result.get(i);
				s_factory = CloneArray_ChangeStr.NulltoSpace(row.get("FACTORY_NAME"));
				factory_id = CloneArray_ChangeStr.NulltoSpace(row.get("FACTORY_ID"));
				// Every server factory is mapped, including those already in the field, so save()
				// can convert all of them.
				htFactNameId.put(s_factory, factory_id);
				Vector factory_list = new Vector();
				boolean is_add = true;
				if(current_factory.size()>0){
					for(int j=0;j<current_factory.size();j++){
						Vector v_factory = (Vector) current_factory.get(j);
						if(s_factory.equals(v_factory.get(1).toString())){
							is_add = false;
						}
					}
				}
				if(is_add){
					factory_list.add(false);
					factory_list.add(s_factory);
					vdata.add(factory_list);
				}
			}
    		SetTable_Update(Table_factory, vds);
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e,
					"Basicdata_Subcompany get_AllFactory ", this.getClass().toString(),
					VERSION);
		}
	}
	
	/**
	 * On confirm, walks every picker row and edits the field text. The text is re-read on each
	 * pass, so earlier changes carry forward. Ticked names not yet present are appended, and
	 * unticked names present are removed along with a neighbouring comma. For example, unticking B
	 * in "A,B,C" gives "A,C", and unticking C in "A,C" gives "A".
	 */
	ActionListener actionlistener1 = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if(e.getSource()==jb_factory){
				if(vdata.size()>0){
					for(int i=0;i<vdata.size();i++){
						String fact = vds.getTableDataItem(i,_factory).toString();
						String facts = jtf_factory.getText().trim();
						if((Boolean) vds.getTableDataItem(i,_choose)){
							if(!facts.contains(fact)){
								// Appends with a comma separator, so adding B to an empty field
								// gives "B", and adding C to "A" gives "A,C".
								facts = facts.equals("") ? fact : facts + "," + fact;
								jtf_factory.setText(facts);
							}
						}else{
							if(facts.contains(fact)){
								if(facts.contains(fact+",")){
									facts = facts.replace(fact+",", "");
								}else if(facts.endsWith("," + fact)){
									facts = facts.replace("," + fact, "");
								}else{
									facts = facts.replace(fact, "");
								}
								jtf_factory.setText(facts);
							}
						}
					}
				}
				// Disposing the dialog ends the modal setVisible call in init_FactoryDialog.
				jd_factory.dispose();
			}
		}
    };
	
	/**
	 * Leaves any mode, blanks and locks the form, and reloads the company list.
	 */
	public void cancel() {
		lastStatus = 2;
		clear_UI();
		refresh_UI_Status(false);
		Query_Company_List();
		setStatus(new int[] {0, 12, 2, 15});
	}

	/**
	 * lastStatus is set before refresh_UI_Status because that method unlocks the create-only
	 * fields only when lastStatus is 0. The code list is then replaced with Query_Company_Code
	 * results, kept in Current_code for the item listener.
	 */
	public void create() {
		lastStatus = 0;
		clear_UI();
		refresh_UI_Status(true);
		jcb_CODE.removeAllItems();
		jcb_CODE.addItem("");
		
		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2", arg);
		bvo.setPackageName("BASE_BASICDATA_SUBCOMPANY");
		bvo.setFunctionName("Query_Company_Code");
		try {
			ResultVO rvo = bsa1.doFunc(bvo);
			Current_code = rvo.getData();
			for (int i = 1; i < Current_code.size(); i++) {
				Hashtable row = (Hashtable) Current_code.get(i);
				jcb_CODE.addItem(CloneArray_ChangeStr.NulltoSpace(row
						.get("COMPANY_CODE")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e,
					"Basicdata_Subcompany create ", this.getClass().toString(),
					VERSION);
		}
		
		setStatus(new int[] {1, 2, 15});
	}

	/**
	 * Deletion, email, export, multi-query, print, refresh, report oid, help and import do nothing
	 * on this panel.
	 */
	public void delete() {
	}

	public void email() {
	}

	public void exit() {
		// Closes whichever tab of tp is currently selected.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void export() {
	}

	/**
	 * Finds the selected code in Current_company and copies that row into the form and the
	 * Modify_* fields. If the code is blank or matches no row, it clears the form and reports that
	 * nothing was found. Multiple matches leave the last one shown.
	 */
	public void singleQuery() {
		boolean is_query = false;
		if (!jcb_CODE.getSelectedItem().toString().equals("")) {
			for (int i = 1; i < Current_company.size(); i++) {
				Hashtable row = (Hashtable) Current_company.get(i);
				String S_company = CloneArray_ChangeStr.NulltoSpace(row
						.get("COMPANY_CODE"));
				if (jcb_CODE.getSelectedItem().toString().equals(S_company)) {
					Modify_Oid = CloneArray_ChangeStr.NulltoSpace(row
							.get("SUBCOMPANY_OID"));
					Modify_Code = CloneArray_ChangeStr.NulltoSpace(row
							.get("COMPANY_CODE"));
					Modify_Is_System = CloneArray_ChangeStr.NulltoSpace(row
							.get("IS_SYSTEM_COMPANY"));
					if (CloneArray_ChangeStr.NulltoSpace(row.get("IS_HCP"))
							.equals("1")) {
						jcb_hcp.setSelectedItem(HCP_Y);
					} else {
						jcb_hcp.setSelectedItem(HCP_N);
					}
					if (CloneArray_ChangeStr.NulltoSpace(row.get("IS_FREEZE"))
							.equals("1")) {
						jcb_FREEZE.setSelectedItem(FREEZE_Y);
					} else {
						jcb_FREEZE.setSelectedItem(FREEZE_N);
					}
					jtf_CNAME.setText(CloneArray_ChangeStr.NulltoSpace(row
							.get("SUBCOMPANY_NAME")));
					jtf_ENAME.setText(CloneArray_ChangeStr.NulltoSpace(row
							.get("SUBCOMPANY_ENAME")));
					jtf_SEQ.setText(CloneArray_ChangeStr.NulltoSpace(row
							.get("SEQ")));
					jcb_PS.setSelectedItem(CloneArray_ChangeStr
							.NulltoSpace(row.get("PROXY_SERVER")));
					jcb_HS.setSelectedItem(CloneArray_ChangeStr
							.NulltoSpace(row.get("HTTP_SERVER")));
					jcb_FS.setSelectedItem(CloneArray_ChangeStr
							.NulltoSpace(row.get("FILE_SERVER")));
					if (CloneArray_ChangeStr.NulltoSpace(
							row.get("OFFICIAL_VERSION")).equals("1")) {
						jcb_OV.setSelectedItem(OFFICIAL_VERSION_Y);
					} else {
						jcb_OV.setSelectedItem(OFFICIAL_VERSION_N);
					}
					// Same group-company rule as Query_Company_List: the group oid equals the
					// company's own oid.
					if (CloneArray_ChangeStr.NulltoSpace(
							row.get("GROUPCOMPANY_OID")).equals(Modify_Oid)) {
						jcb_GC.setSelectedItem(GROUP_COMPANY_Y);
						jcb_parent.setSelectedItem("");
					} else {
						jcb_GC.setSelectedItem(GROUP_COMPANY_N);
						jcb_parent.setSelectedItem(CloneArray_ChangeStr
								.NulltoSpace(row.get("GROUPCOMPANY")));
					}
					jtf_JNLP.setText(CloneArray_ChangeStr.NulltoSpace(row
							.get("JNLP_FILE")));
					jtf_short.setText(CloneArray_ChangeStr.NulltoSpace(row
							.get("SHORT_CODE")));
					jtf_factory.setText(CloneArray_ChangeStr.NulltoSpace(row
							.get("FACTORY")));
					Modify_factory = CloneArray_ChangeStr.NulltoSpace(row
							.get("FACTORY"));
					is_query = true;
				}
			}
			jcb_hcp.repaint();
			jcb_FREEZE.repaint();
			jcb_PS.repaint();
			jcb_HS.repaint();
			jcb_FS.repaint();
			jcb_OV.repaint();
			jcb_GC.repaint();
			jcb_parent.repaint();
		}
		if(is_query){
			setStatus(new int[] {0, 12, 4, 5, 2, 15});
		}else{
			clear_UI();
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE354_CAN_NOT_FOUND"));
			setStatus(new int[] {0, 12, 2, 15});
		}
	}

	public void multiQuery() {
	}

	/**
	 * Refuses companies whose IS_SYSTEM_COMPANY is "1". Otherwise it enters mode 4 and reselects
	 * Modify_Code, so the combo shows the record whose oid update will send, and then unlocks the
	 * editable fields.
	 */
	public void modify() {
		if(Modify_Is_System.equals("1")){
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE355_COULD_NOT_MODIFY"));
		}else{
			lastStatus = 4;
			if(!jcb_CODE.getSelectedItem().toString().equals(Modify_Code)){
				jcb_CODE.setSelectedItem(Modify_Code);
				jcb_CODE.repaint();
			}
			refresh_UI_Status(true);
			setStatus(new int[] {1, 2, 15});
		}
	}

	/**
	 * Validates with check_save, then builds a positional argument list. Create sends HCP flag,
	 * code, names, parent oid or blank, and short code first. Update sends only the oid first.
	 * Both then send freeze flag, three server ids, official-version flag, SEQ, JNLP and factory
	 * ids, and call Create_Company or Update_Company accordingly.
	 */
	public void save() {
		if(check_save()){
			Vector arg = new Vector();
			if (lastStatus == 0) {
				if (jcb_hcp.getSelectedItem().toString().equals(HCP_Y)) {
					arg.add("1");
				} else {
					arg.add("0");
				}
			}
			if (lastStatus == 0) {
				arg.add(CloneArray_ChangeStr.NulltoSpace(jcb_CODE.getSelectedItem()
						.toString().trim()));
				arg.add(jtf_CNAME.getText());
				arg.add(jtf_ENAME.getText());
			}
			if (lastStatus == 0) {
				if (jcb_GC.getSelectedItem().toString().equals(GROUP_COMPANY_Y)) {
					arg.add("");
				} else {
					arg.add(Current_parent.get(jcb_parent.getSelectedItem()));
				}
			}
			if (lastStatus == 0) {
				arg.add(CloneArray_ChangeStr.NulltoSpace(jtf_short.getText().trim()));
			}
			if (lastStatus == 4) {
				arg.add(Modify_Oid);
			}
			if (jcb_FREEZE.getSelectedItem().toString().equals(FREEZE_Y)) {
				arg.add("1");
			} else {
				arg.add("0");
			}
			// Sends the SERVER_ID mapped to each selected server text, not the text itself.
			arg.add(Current_Server.get(jcb_PS.getSelectedItem()));
			arg.add(Current_Server.get(jcb_HS.getSelectedItem()));
			arg.add(Current_Server.get(jcb_FS.getSelectedItem()));
			if (jcb_OV.getSelectedItem().toString().equals(OFFICIAL_VERSION_Y)) {
				arg.add("1");
			} else {
				arg.add("0");
			}
			arg.add(CloneArray_ChangeStr.NulltoSpace(jtf_SEQ.getText().trim()));
			arg.add(CloneArray_ChangeStr.NulltoSpace(jtf_JNLP.getText().trim()));
			String factorys = CloneArray_ChangeStr.NulltoSpace(jtf_factory.getText().trim());
			
			// replace factory names by their ids
			if(!factorys.equals("")){
				// Converts names to ids by text replacement over every mapped name. For example,
				// map {North→11, South→12} turns "North,South" into "11,12".
				Iterator it = htFactNameId.keySet().iterator();
				while(it.hasNext()){
					String factoryName = (String) it.next();
					
					if(factorys.contains(factoryName)){
						String factoryId = (String)htFactNameId.get(factoryName);
						factorys = factorys.replace(factoryName, factoryId);
					}
				}
			}
			arg.add(factorys);
			
			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
					"base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_SUBCOMPANY");
			if (lastStatus == 0) {
				bvo.setFunctionName("Create_Company");
			}
			if (lastStatus == 4) {
				bvo.setFunctionName("Update_Company");
			}
			try {
				ResultVO rvo = bsa1.doFunc(bvo);
				Vector result = rvo.getData();
				// The answer is the first value of the result's element 1. CODE, CNAME, ENAME, SEQ
				// or JNLP reports a duplicate and keeps the form in its edit mode, and any other
				// text counts as success.
				Vector row = (Vector) result.get(1);
				String result_message = CloneArray_ChangeStr.NulltoSpace(row.get(0));
				if(result_message.equals("CODE")){
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE356_COMPANY_CODE_REPEAT"));
				}else{
					if(result_message.equals("CNAME")){
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE357_CNAME_REPEAT"));
					}else{
						if(result_message.equals("ENAME")){
							JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE358_ENAME_REPEAT"));
						}else{
							if(result_message.equals("SEQ")){
								JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE359_SEQ_REPEAT"));
							}else{
								if(result_message.equals("JNLP")){
									JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE360_JNLP_FILE_REPEAT"));
								}else{
									// On success it locks the form, reloads the list, and
									// reselects the saved code so singleQuery redisplays the
									// stored values. last_Code is captured first because
									// Query_Company_List empties the code combo.
									lastStatus = 1;
									setMessage(result_message);
									refresh_UI_Status(false);
									String last_Code = jcb_CODE.getSelectedItem().
											toString();
									Query_Company_List();
									jcb_CODE.setSelectedItem(last_Code);
									jcb_CODE.repaint();
									singleQuery();
									setStatus(new int[] {0, 12, 2, 15});
								}
							}
						}
					}
				}
	
			} catch (Exception ex) {
				ex.printStackTrace();
				exUtl.ExceptionNotify(ex,
						"Basicdata_Subcompany save", this.getClass().toString(),
						VERSION);
			}
		}
	}
	
	/**
	 * Returns true only if every required field is filled and the group company choice agrees with
	 * the parent: group companies need a blank parent, and others need one chosen. It also checks
	 * SEQ, company code and short code formats, showing a message for the first failed check.
	 */
	private boolean check_save(){
		boolean is_save = false;
		if(jcb_hcp.getSelectedItem().toString().equals("")||jcb_CODE.getSelectedItem().toString().equals("")
				||jcb_FREEZE.getSelectedItem().toString().equals("")||jtf_CNAME.getText().equals("")||jtf_ENAME.getText().equals("")
				||jtf_SEQ.getText().equals("")||jcb_PS.getSelectedItem().toString().equals("")||jcb_HS.getSelectedItem().toString().equals("")
				||jcb_FS.getSelectedItem().toString().equals("")||jcb_OV.getSelectedItem().toString().equals("")||jcb_GC.getSelectedItem().toString().equals("")
				||jtf_JNLP.getText().equals("")||jtf_short.getText().equals("")||jtf_factory.getText().equals("")){
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE364_MUST_INPUT"));
		}else{
			if((jcb_GC.getSelectedItem().toString().equals(GROUP_COMPANY_Y)&&jcb_parent.getSelectedItem().toString().equals(""))
					||(jcb_GC.getSelectedItem().toString().equals(GROUP_COMPANY_N)&&!jcb_parent.getSelectedItem().toString().equals(""))){
				// SEQ must be digits only (empty is already rejected above). The code must be one
				// to ten uppercase letters or digits, so "A1B" passes and "a1" fails. The short
				// code must be exactly one uppercase letter.
				Pattern pattern_Num = Pattern.compile("^[0-9]*$");
				Pattern pattern_EN = Pattern.compile("^[A-Z0-9]{1,10}$");
				Pattern pattern_1EN = Pattern.compile("^[A-Z]{1}$");
				if(!pattern_Num.matcher(jtf_SEQ.getText()).matches()){
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE361_SEQ_MUST_NUMBER"));
				}else{
					if(!pattern_EN.matcher(jcb_CODE.getSelectedItem().toString()).matches()){
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE362_COMPANY_CODE_MUST_ENG_OR_NUM"));
					}else{
						if(!pattern_1EN.matcher(jtf_short.getText()).matches()){
							JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE365_SHORT_CODE"));
						}else{
							is_save = true;
						}
					}
				}
			}else{
				JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE363_IS_GROUP_COMPANY"));
			}
		}
		return is_save;
	}

	public void print() {
	}

	public void refresh() {
	}

	public void setReportOid(String reportOid) {
	}
	
	public void help() {
	}

	/**
	 * Returns null, giving no components for validation.
	 */
	public Hashtable needValidateComponents() {
		return null;
	}

	public void importData() {
	}
	
}
