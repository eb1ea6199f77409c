/*
 * Edits which program screens each role may use, and with what power, split into numbered role
 * levels. Each level is one tab holding a Basicdata_Role_ACL_Panel with a UI-power table and an
 * employee table. lt_StrPanel and lt_RolePanel are parallel lists: entry i is both the level
 * string and the panel in tab i, and each method here that clears or appends one does the same to
 * the other. singleQuery rebuilds both lists from two server queries, UI powers first and then
 * employees, and only then adds the tabs. The add-level button first saves, which re-queries, then
 * switches to edit mode and appends a level whose choices are limited to what the level above it
 * granted.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJLabel;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class Basicdata_Role_ACL extends BasePanel {
    public static final String VERSION = "$Name:  $, $Id: Basicdata_Role_ACL.java,v 1.39 2015/06/10 07:31:51 dev_user1 Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
    private static final long serialVersionUID = -1077351408704598805L;

    /**
     * Lets the anonymous listeners reach this panel, and is passed to each child panel as its
     * owner.
     */
    private Basicdata_Role_ACL self;
    private PJComboBox jcb_RoleName;
	private PJButton jb_AddLevel;
	private Vector column_Label;
	private Vector<String> row_Label;
	private Vector data = new Vector();
	private JCEditableVectorDataSource ds;

    private i18nUtil i18nUIField = null;
    private i18nUtil i18nMsg = null;
    /**
     * Used as the tab title for level "0" in place of the digit.
     */
    private String _Auth_Msg = null;//授权

    private static final int _ui_name = 0;
    private static final int _ui_power = 1;
    private static final int _ui_oid = 2;

    private JTabbedPane jTab_Power = null;
    /**
     * Empty tab shown before any query; its entry in both lists is the title text, not a level
     * number.
     */
    private Basicdata_Role_ACL_Panel RolePanel_Defult = null;
    /**
     * Filled by QueryAllRole; a repeated role name keeps only the last oid read, because put
     * overwrites.
     */
    private Hashtable Role_ht = new Hashtable();// 角色名称..角色oid

    //辅助信息
    private List<String> lt_UiName = new ArrayList<String>();//UI名称 ProgramId+Name^权限
    /**
     * Each screen is stored twice, under ProgramId+Name and under Name alone, both mapping to the
     * same tree oid.
     */
    private Hashtable<String, String> ht_UiName = new Hashtable<String, String>();// key: UI名称 value: tree oid
    private List<Basicdata_Role_ACL_Panel> lt_RolePanel = new ArrayList<Basicdata_Role_ACL_Panel>();//工号角色面板
    /**
     * Level strings in the order the server first returned them, so tab order follows query order,
     * not numeric order.
     */
    private List<String> lt_StrPanel = new ArrayList<String>();//不为"" add()时要与lt_RolePanel同时添加角色层数STR
    /**
     * Example: level "2", PROGRAM_ID "X", NAME "Y" gives the key "2^XY", whose value is that row's
     * AMQ.
     */
    private Hashtable<String, String> ht_SelectUiPower = new Hashtable<String, String>();//<role_level^UI>..权限
    /**
     * Maps a level string to its list of "ProgramId+Name^AMQ" entries; the next level down picks
     * only from this list.
     */
    private Hashtable ht_level_tree = new Hashtable();//角色层数..该层 UI名称^权限 列表

    /**
     * Only "1" is treated as administrator; stays "0" if QueryIs_admin fails.
     */
    private String is_system_admin = "0";//见工号角色  是系统管理员
    /**
     * Empty means no level is set, and singleQuery then refuses a non-administrator; otherwise it
     * is parsed as an int and compared with tab positions.
     */
    private String emp_level = "";//见工号级别

    /**
     * Written by save and read by the add-level listener, so a failed check stops a level from
     * being added.
     */
    private boolean save_check = true;//保存验证是否通过

    public Basicdata_Role_ACL(UI_InitVO vo) {
        super(vo);
        init();
    }

    private void init() {
        self = this;
        // Both bundles must exist before any label text or message is looked up below.
        i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        i18nMsg = new i18nUtil(uiVO, "base", "Message");

        //初始化 是否系统管理员
        QueryIs_admin();

        _Auth_Msg = i18nUIField.getString("ID_FLD233_TO_GRANT_AUTHORIZATION");//授权
        Dimension di;
        //角色_Label
        PJLabel jl_RoleName = new PJLabel("jl_RoleName", i18nUIField.getString("ID_FLD234_ROLE"));//角色
		jl_RoleName.setForeground(Color.red);
        jl_RoleName.setBounds(new Rectangle(15, 10, 60, 25));

        //角色下拉框
        jcb_RoleName = new PJComboBox("jcb_RoleName");
        jcb_RoleName.setBounds(new Rectangle(80, 10, 500, 25));
        // Runs before the item listener is attached, so filling the combo box does not trigger the
        // clear-all logic.
        QueryAllRole(is_system_admin);
        
        //增加层数按钮
        jb_AddLevel = new PJButton("jb_AddLevel", i18nUIField.getString("ID_FLD236_ADDITIONAL_LEVEL"));//增加层数
		jb_AddLevel.setForeground(Color.blue);
		jb_AddLevel.setBounds(new Rectangle(590, 10, 90, 25));
		jb_AddLevel.addActionListener(actionListener);
        jb_AddLevel.setEnabled(false);//未查询前 不可点

        // The tab area takes the screen size minus 200 pixels in each dimension.
        di = getMainPanel().getToolkit().getScreenSize();

        jTab_Power = new JTabbedPane();
        jTab_Power.setBounds(new Rectangle(15, 50, di.width - 200, di.height - 200));

        //UI名称^权限     和   ht_UiName
        QueryUiName();

        //第一次加载空数据的Panel
        RolePanel_Defult = new Basicdata_Role_ACL_Panel(uiVO, self, ht_UiName);
        jTab_Power.add(_Auth_Msg, RolePanel_Defult);//授权
        lt_StrPanel.add(_Auth_Msg);
        lt_RolePanel.add(RolePanel_Defult);

        self.add(jl_RoleName);
        self.add(jcb_RoleName);
        self.add(jb_AddLevel);
        self.add(jTab_Power);
        // Attached last; from here on, picking a role discards all tabs until the next query.
        jcb_RoleName.addItemListener(itemListener);

        setStatus(new int[]{12, 2, 15});//查询后恢复NULL
    }

    /**
     * Adds one role level, but only after a successful save and re-query, so the new tab sits on
     * top of freshly loaded levels.
     */
    ActionListener actionListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			
			if (e.getSource() == jb_AddLevel) {//增加角色级别层数
			    //刷新用户及UI
			    self.save();
			    if(!save_check){
			        return ;
			    }
			    self.modify();//插入需要的权限
			    setStatus(new int[] { 1, 2, 15 });//查询后恢复NULL
                //设置层数
                if (lt_StrPanel.size() > 9) {//最大层数
                    JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE109_THE_LEVEL"), i18nUIField.getString("ID_FLD237_PROMPT_INFORMATION"), JOptionPane.ERROR_MESSAGE);//（！）超过最大层数9  提示信息
                    return;
                }
                // The new level is the current count: with tabs "0" and "1" present, it becomes
                // "2".
                String vRole_level = String.valueOf(lt_StrPanel.size());
                
                // The level is "0" only when no tab exists, so a non-administrator can never
                // create the top level.
                if(is_system_admin.equals("0") && vRole_level.equals("0")){//非系统管理员不能操作系统级别
                    JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE110_NOT_THE_SYSTEM_MANAGEMENT"), i18nUIField.getString("ID_FLD238_ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);//提示非系统管理员不能进行系统管理员操作
                    return;
                }
                
                if(lt_StrPanel.size() > 0){
                    // The first entry is the highest level loaded. Example: entries ["3"] give a
                    // new level "1", and 1 < 3 is refused.
                    int max_power = Integer.valueOf(lt_StrPanel.get(0));//最大权限
                    if(Integer.valueOf(vRole_level) < max_power){//（！）没有权限（权限不足）
                        JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT"), i18nUIField.getString("ID_FLD238_ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE);//没有上级权限
                        return;
                    }
                }
                
                lt_StrPanel.add(vRole_level);
                Basicdata_Role_ACL_Panel br_temp = new Basicdata_Role_ACL_Panel(uiVO, self, ht_UiName);
			    // Resolves the oid from the displayed role name in the combo box.
			    String role_oid = (String) Role_ht.get(jcb_RoleName.getSelectedItem().toString());
			    
			    // The parent is the entry just before the new one. Level "0" chooses from every
			    // screen; any other level chooses only from ht_level_tree for level minus one,
			    // i.e. what that level already holds.
			    br_temp.SetStr_Data(role_oid, //角色oid
                        vRole_level, //新增roleLevel
                        lt_StrPanel.size() > 1 ? lt_StrPanel.get(lt_StrPanel.size()-2) : "0", //上一层角色 本层不能向上级增加
                        vRole_level.equals("0") ? lt_UiName : (List)ht_level_tree.get(String.valueOf(Integer.valueOf(vRole_level) - 1)), //剔除已选上级资源
                                ht_SelectUiPower, //前N层已选资源集合
                                lt_StrPanel);
                br_temp.setRoleName_Edit(is_system_admin, true);
                lt_RolePanel.add(br_temp);
			    // The new panel is last in both lists, so it gets the last tab and is selected
			    // next.
			    jTab_Power.add(vRole_level.equals("0") ? _Auth_Msg : vRole_level, br_temp);
			    jTab_Power.setSelectedIndex(lt_StrPanel.size() - 1);
			}
			
		}
	};

	/**
	 * Any non-blank role choice drops every tab and panel, so nothing from the previous role can
	 * be saved under the new one; choosing the blank entry leaves the tabs as they are.
	 */
	ItemListener itemListener = new ItemListener() {
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == jcb_RoleName && !StringUtil.NulltoSpace(jcb_RoleName.getSelectedItem()).equals("")) {//角色点击
				lt_StrPanel.clear();
				lt_RolePanel.clear();
				jTab_Power.removeAll();
				jb_AddLevel.setEnabled(false);
				setStatus(new int[] { 12, 2, 15 });//查询后恢复NULL
			}
		}
	};

	//取消
    public void cancel() {
		jTab_Power.removeAll();
		lt_StrPanel.clear();
		lt_RolePanel.clear();
		jb_AddLevel.setEnabled(false);
		setStatus(new int[] { 12, 2, 15 });//查询后恢复NULL
    }

	//---------------不需实现的按钮----------------------
    public void create() {}
    public void delete() {}
    public void email() {}
    public void exit() { tp.removeTabAt(tp.getSelectedIndex()); }
    public void export() {}
    public void help() {}
    public void importData() {}
    public void multiQuery() {}
    public void print() {}
    public void refresh() {}
    /**
     * Opens every panel for editing, passing the administrator flag so each panel can decide what
     * may change, and enables adding a level.
     */
    public void modify() {
		for (int i = 0; i < lt_RolePanel.size(); i++) {
		    lt_RolePanel.get(i).setRoleName_Edit(is_system_admin, true);
		}
		jb_AddLevel.setEnabled(true);
        setStatus(new int[]{12, 1, 2, 15});
    }
    /**
     * Validates in two passes and stops at the first panel that returns a non-empty message; only
     * when both passes succeed are the panels locked and the data reloaded.
     */
    public void save() {
        //验证
        save_check = true;
        String rt_str = "";
        //验证Role
        Hashtable ht_ui = new Hashtable();
        Vector vec_emp = new Vector();
        //判断用户是否属于不同角色
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            // ht_ui and vec_emp are threaded through all panels: each call returns [message,
            // ht_ui, vec_emp], so a panel's check sees what the earlier panels collected.
            Vector vec = lt_RolePanel.get(i).SaveCheck_Role(ht_ui, vec_emp);
            rt_str = StringUtil.NulltoSpace(vec.get(0));
            ht_ui = (Hashtable) vec.get(1);
            vec_emp = (Vector) vec.get(2);
            if(!rt_str.equals("")){
                save_check = false;
                MessageUtil.showInfomationMessage(uiVO, rt_str);
                return;
            }
        }
        //验证Ui 及保存时数据
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            // Returns an empty string when the panel's data passes; any other text is the error to
            // show.
            rt_str = lt_RolePanel.get(i).GetData_ToSave();
            if(!rt_str.equals("")){
                save_check = false;
                MessageUtil.showInfomationMessage(uiVO, rt_str);
                return;
            }
        }
        
        setMessage(i18nMsg.getString("ID_MSG_UI_BASE114_SUCCESS"));
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            lt_RolePanel.get(i).setRoleName_Edit(is_system_admin, false);
        }
        jb_AddLevel.setEnabled(false);
        setStatus(new int[]{12, 4, 2, 15});
        // Reload from the server so the tabs show what was stored.
        self.singleQuery();
    }
    public void singleQuery() {
        
        // The leading blank combo entry has no oid, so it maps to "" and stops the query here.
        String role_oid = CloneArray_ChangeStr.NulltoSpace(Role_ht.get(jcb_RoleName.getSelectedItem().toString()));
        if (role_oid.equals("")) {//角色名称不能为空
            JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE112_CHOOSE_NULL_ROLE_NAME"), i18nUIField.getString("ID_FLD237_PROMPT_INFORMATION"), JOptionPane.ERROR_MESSAGE);//选择角色
            return;
        }
        // Tabs are removed before the level check, so a non-administrator without a level is left
        // with an empty tab area.
        jTab_Power.removeAll();
        
        // Stays empty and is sent as the level argument to both queries below.
        String vRole_level="";
        
        //查询权限数据*************************************************
        if (!is_system_admin.equals("1")) {//不是系统管理员
            if(emp_level.equals("")){//未设置级别
                MessageUtil.showInfomationMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE113_ROLE_PERMISSIONS"));
                return;
            }
        }

        //查询各层UI权限
        QueryRole_UiPower(role_oid,vRole_level);
        
        //加载查询具体工号
        QueryRole_Emp(role_oid,vRole_level);
        
        //页面加载
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            if (lt_StrPanel.get(i).equals("0")) {
                jTab_Power.add(_Auth_Msg, lt_RolePanel.get(i));
                // Level "0" always offers the full screen list and receives no map of
                // already-chosen powers.
                lt_RolePanel.get(i).SetStr_Data(role_oid, "0", "0", lt_UiName, null, lt_StrPanel);
                if (!is_system_admin.equals("1") && !emp_level.equals("0")) {//授权不可编辑
                    // Index i matches the tab just added, because tabs are added in list order.
                    jTab_Power.setEnabledAt(i, false);
                }
             }else{ //层数大于0
                jTab_Power.add(lt_StrPanel.get(i), lt_RolePanel.get(i));  
                // The parent level and the choice list both come from the entry one position
                // earlier in lt_StrPanel.
                lt_RolePanel.get(i).SetStr_Data(role_oid, lt_StrPanel.get(i),lt_StrPanel.size() > 1 ? lt_StrPanel.get(i - 1) : "0",  
                        (List)ht_level_tree.get(lt_StrPanel.get(i-1)), ht_SelectUiPower, lt_StrPanel);  
                //如果不是系统管理员 有级别 级别未大于等于编辑层数 不可编辑
                if (!is_system_admin.equals("1") && !emp_level.equals("0") && i < Integer.valueOf(emp_level)) {
                    jTab_Power.setEnabledAt(i, false);
                }
            }
            
            // Selects the last tab, the deepest level loaded.
            if (i == lt_RolePanel.size() - 1) {
                jTab_Power.setSelectedIndex(i);
            }
        }
		jb_AddLevel.setEnabled(false);
		// Forces a repaint after the tabs have been replaced.
		self.getMainPanel().updateUI();
		setStatus(new int[]{12, 4, 2, 15});
    }
    
    /**
     * Reloads the role combo and Role_ht; the flag argument is sent to the server so it can choose
     * which roles to return.
     */
    private void QueryAllRole(String vis_admin) {
        jcb_RoleName.removeAllItems();
        // Blank first entry so that no role is selected at start.
        jcb_RoleName.addItem("");
        Role_ht.clear();

        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        arg.add(vis_admin);
        try {
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
            bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
            bvo.setFunctionName("QueryAllRole");
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            //取值
            for (int i = 1; i < result.size(); i++) {
                Hashtable row = (Hashtable) result.get(i);
                String name = StringUtil.NulltoSpace(row.get("C_DEPT_NAME"));
                jcb_RoleName.addItem(name);
                Role_ht.put(name, StringUtil.NulltoSpace(row.get("DEPARTMENT_GROUP_OID")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_Role_ACL QueryAllRole ", this.getClass().toString(), VERSION);
        }
    }
    //用户UI
    private void QueryUiName() {
        lt_UiName.clear();
        ht_UiName.clear();
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        try {
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
            bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
            bvo.setFunctionName("QueryAllUiName");
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            //取值
            for (int i = 1; i < result.size(); i++) {
                Hashtable row = (Hashtable) result.get(i);
                // Example: PROGRAM_ID "P1" and NAME "Menu" give "P1Menu^A", and ht_UiName gets
                // both "P1Menu" and "Menu".
                lt_UiName.add(row.get("PROGRAM_ID").toString() + row.get("NAME").toString() + "^A");//ProgramId+Name^权限
                ht_UiName.put(row.get("PROGRAM_ID").toString() + row.get("NAME").toString(), row.get("TREE_OID").toString());
                ht_UiName.put(row.get("NAME").toString(), row.get("TREE_OID").toString());//名称当KEY 中层后续使用
            }

        } catch (Exception e) {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_Role_ACL QueryUiName ", this.getClass().toString(), VERSION);
        }
    }
    //当前是否系统管理员
    private void QueryIs_admin(){
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        try {
            // Uses CallPLSQLCmd, whose rows are read as Vectors by position; the other queries use
            // CallPLSQLCmd2 and read rows as Hashtables by column name.
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", new Vector());
            bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
            bvo.setFunctionName("QueryEmp_IsSystem");
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            Vector row = (Vector) result.get(1);
            is_system_admin = StringUtil.NulltoSpace(row.get(0));//系统管理员
            emp_level = StringUtil.NulltoSpace(row.get(1));//级别
        } catch (Exception e) {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_Role_ACL QueryIs_admin ", this.getClass().toString(), VERSION);
        }
    }
    
    //获取查询UI权限
    private void QueryRole_UiPower(String vrole_oid,String vRole_level){
        //TAB修改并重新加载 清空之前的Panel
        lt_RolePanel.clear();
        lt_StrPanel.clear();
        ht_SelectUiPower.clear();
        ht_level_tree.clear();
        // The list for the level being filled; replaced whenever a new level appears.
        List<String> lt_SelectUiPower = new ArrayList<String>();
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        arg.add(vrole_oid);
        arg.add(vRole_level);
        try {
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
            bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
            bvo.setFunctionName("QueryRole_UiPower");
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            //UI名称^权限     和   ht_SelectUiPower
            for (int i = 1; i < result.size(); i++) {
                Hashtable row = (Hashtable) result.get(i);
                // Table row layout: [ProgramId+Name, true, AMQ, TREE_OID].
                Vector vec_temp = new Vector();
                String vPROGRAM_ID = CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID"));
                String vname = CloneArray_ChangeStr.NulltoSpace(row.get("NAME"));
                
                vec_temp.add(vPROGRAM_ID + vname);
                vec_temp.add(true);
                vec_temp.add(row.get("AMQ"));
                vec_temp.add(row.get("TREE_OID"));
                
                String str_role_level = CloneArray_ChangeStr.NulltoSpace(row.get("ROLE_LEVEL"));
                ht_SelectUiPower.put(str_role_level+"^"+vPROGRAM_ID + vname, row.get("AMQ").toString());// role_level^UI..权限
                // A level already seen appends to lt_SelectUiPower, re-registers that list under
                // this level, and adds the row to that level's panel.
                if(lt_StrPanel.contains(str_role_level)){
                    lt_SelectUiPower.add(vPROGRAM_ID + vname+"^"+row.get("AMQ").toString());
                    ht_level_tree.put(str_role_level, lt_SelectUiPower);
                    lt_RolePanel.get(lt_StrPanel.indexOf(str_role_level)).get_data().add(vec_temp);
                }else{
                    //新的角色层数 新建面板
                    lt_StrPanel.add(str_role_level);
                    lt_SelectUiPower = new ArrayList<String>();
                    lt_SelectUiPower.add(vPROGRAM_ID + vname+"^"+row.get("AMQ").toString());
                    ht_level_tree.put(str_role_level, lt_SelectUiPower);
                    Basicdata_Role_ACL_Panel br_temp = new Basicdata_Role_ACL_Panel(uiVO, self, ht_UiName);
                    br_temp.get_data().add(vec_temp);
                    lt_RolePanel.add(br_temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_Role_ACL QueryRole_UiPower ", this.getClass().toString(), VERSION);
        }
        
        //重新加载Model
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            lt_RolePanel.get(i).setTable_UiUpdate(lt_RolePanel.get(i).get_JCTable_UiPower(), lt_RolePanel.get(i).get_ds());
        }        
    }
    //获取查询已分配工号
    private void QueryRole_Emp(String vrole_oid,String vRole_level){
        
        //清空之前的Panel Emp表
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            lt_RolePanel.get(i).get_data_Emp().clear();
        }
        
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        Vector arg = new Vector();
        arg.add(vrole_oid);
        arg.add(vRole_level);
        try {
            BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);
            bvo.setPackageName("BASE_BASICDATA_ROLE_ACL");
            bvo.setFunctionName("QueryRole_Emp");
            ResultVO rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            //工号按角色层数分到各面板
            for (int i = 1; i < result.size(); i++) {
                Hashtable row = (Hashtable) result.get(i);
                
                String str_role_level = CloneArray_ChangeStr.NulltoSpace(row.get("ROLE_LEVEL"));
                // Employee table row: [false, EMPLOYEE_ID, CNAME, C_DEPT_NAME, EMPLOYEE_OID].
                Vector vec_temp = new Vector();
                
                vec_temp.add(false);
                vec_temp.add(row.get("EMPLOYEE_ID"));
                vec_temp.add(row.get("CNAME"));
                vec_temp.add(row.get("C_DEPT_NAME"));
                vec_temp.add(row.get("EMPLOYEE_OID"));
                //存在
                if(lt_StrPanel.contains(str_role_level)){
                    lt_RolePanel.get(lt_StrPanel.indexOf(str_role_level)).get_data_Emp().add(vec_temp);
                }else{//不存在则新建面板
                    // A panel created here has no ht_level_tree entry, since no screen rows exist
                    // for its level.
                    lt_StrPanel.add(str_role_level);
                    Basicdata_Role_ACL_Panel br_temp = new Basicdata_Role_ACL_Panel(uiVO, self, ht_UiName);
                    br_temp.get_data_Emp().add(vec_temp);
                    lt_RolePanel.add(br_temp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_Role_ACL QueryRole_Emp ", this.getClass().toString(), VERSION);
        }
        
        //重新加载Model
        for (int i = 0; i < lt_RolePanel.size(); i++) {
            lt_RolePanel.get(i).setTable_UiUpdate(lt_RolePanel.get(i).get_JCTable_Emp(), lt_RolePanel.get(i).get_ds_Emp());
        }
    }
    
    protected int getLt_StrPanelSize(){
        return lt_StrPanel.size();
    }
    /**
     * Returns the live list, not a copy, so changes made through it change this panel's state.
     */
    protected List getLt_StrPanel(){
        return lt_StrPanel;
    }
    protected JTabbedPane getTab_Power(){
        return jTab_Power;
    }
    /**
     * Returns the live panel list that backs the tabs.
     */
    protected List getLt_RolePanel(){
        return lt_RolePanel;
    }


    public void setReportOid(String reportOid) {
    }

    @Override
    public Hashtable needValidateComponents(){
        return null;
    }
}
