/*
 * Maintains department records: a user looks one up by ID, then creates, edits, deletes or
 * invalidates it, and picks a leader whose details are read from the server. Construction builds
 * the form and the table, then loads every department once into Current_dep, which fills both name
 * combos and the table rows. The name listener, save's parent lookup and singleQuery all search
 * that cached list instead of calling the server. create or modify sets lastStatus, which decides
 * whether save sends Create_Dep or Update_Dep. modify and delete rely on Modify_dep_* having been
 * filled by an earlier successful singleQuery.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PCName_IDpanel;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class Basicdata_Department extends BasePanel
{
	public static final String VERSION   = "$Name:  $, $Id: Basicdata_Department.java,v 1.26 2015/07/08 05:26:20 dev-user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Holds this panel so init can hand the leader picker its parent frame.
	 */
	private Basicdata_Department self = null;
	private i18nUtil i18nUIField = null;
	private i18nUtil i18nMsg = null;
	/**
	 * Filled from the IS_HCP column by is_hcp_company. It starts as "" and keeps that value if the
	 * call fails, so every later equals("0") check is then false.
	 */
	private String s_hcp = "";

	/**
	 * Starts at -1 and is set to 0 by create or 4 by modify. save builds its request only for 0 or
	 * 4, and refresh_UI_Status locks the ID field only at 4.
	 */
	private int lastStatus = -1;
    
	//查询介面
	private PJTextField jtf_dep_id;		//部门编号 
	private PJComboBox jcb_dep_CName; 	//部门名称

	private PJTextField jtf_dep_EName;	//部门英文名称
	private PJComboBox jcb_parent_dep;	//上级部门

	private PJTextField jtf_leader_EmpId;	//主管工号
	/**
	 * Leader picker. Its component 1 carries mouseListenerl, and save reads the chosen employee
	 * oid from it.
	 */
	private PCName_IDpanel jcn_leader_EmpId;
	private PJTextField jtf_leader_dep;
	private PJTextField jtf_leader_CName;
	private PJTextField jtf_leader_EName;  
	private PJTextField jtf_leader_parent;
	private PJTextField jtf_telephone; 
	private PJTextField jtf_mobile; 
	private PJTextField jtf_mail; 

	/**
	 * The table shows the rows held in data. data is also the cell vector of ds, so clearing it or
	 * appending to it changes what ds serves, while the row count must be set on ds separately.
	 */
	private PExportTable Table_Dep;	//部门资料
	private Vector column_Label;
	private Vector data = new Vector();
	private JCEditableVectorDataSource ds = new JCEditableVectorDataSource();

	/**
	 * Column positions. The same order is used by column_Label in init_UiTable and by the order in
	 * which queryDepList appends cells to each row, so a change here must be matched in both
	 * places.
	 */
	private static final int _dep_code		= 0;
	private static final int _dep_CName		= 1;
	private static final int _dep_EName		= 2;
	private static final int _dep_Parent	= 3;

	private static final int _leader_empID		= 4;
	private static final int _leader_CName		= 5;
	private static final int _leader_EName		= 6;
	private static final int _leader_dep		= 7;  
	private static final int _leader_parent		= 8;  
	private static final int _leader_telephone	= 9;  
	private static final int _leader_mobile		= 10;  
	private static final int _leader_mail		= 11;  

	//表格颜色
	private Color bgrepeat[] = new Color[]
	                                     {
			Color.lightGray,
			Color.white
	                                     };
	/**
	 * Raw reply of Query_AllDepartMent. Its Hashtable rows are read from index 1 onward. It stays
	 * null until the first successful load and keeps the previous list if a later load throws.
	 */
	private Vector Current_dep;//现有部门资料

	/**
	 * Set only when singleQuery finds a match. modify and delete put the ID and name fields back
	 * from these values, and delete and Update_Dep send the oid.
	 */
	private String Modify_dep_oid;		//当前选择修改的部门oid
	private String Modify_dep_id;		//当前选择修改的部门编号
	private String Modify_dep_name;		//当前选择修改的部门名称

	/**
	 * Compared with the first cell of the status row returned by save, and by delete in the case
	 * of DEP_used.
	 */
	private String ID_repeat		= "IDREPEAT";
	private String CNAME_repeat		= "CNAMEREPEAT";
	private String ENAME_repeat		= "ENAMEREPEAT";
	private String DEP_used			= "DEPUSED";

	public Basicdata_Department(UI_InitVO uiVO)
	{
		// BasePanel receives uiVO before init runs; init passes that uiVO on to i18nUtil, the
		// servlet agent and the leader picker.
		super(uiVO);
		this.init();
	}


	private void init()
	{
		self			= this;
		// Both translators must exist before any label or column title is built below.
		i18nUIField		= new i18nUtil(uiVO, "base", "UIField");
		i18nMsg			= new i18nUtil(uiVO, "base", "Message");

		PJLabel jl_dep_id= new PJLabel("jl_dep_id", i18nUIField.getString("ID_FLD562_DEP_ID"));//部门编号:
		jl_dep_id.setBounds(new Rectangle(15, 10, 80, 25));
		jtf_dep_id = new PJTextField("jtf_dep_id");
		jtf_dep_id.setBounds(new Rectangle(100, 10, 200, 25));

		PJLabel jl_dep_CName= new PJLabel("jl_dep_CName", i18nUIField.getString("ID_FLD563_DEP_CNAME"));//部门名称:
		jl_dep_CName.setBounds(new Rectangle(15, 40, 80, 25));
		jcb_dep_CName=new PJComboBox("jcb_dep_CName");
		jcb_dep_CName.setBounds(new Rectangle(100, 40, 500, 25));
		// The listener is attached before queryDepList fills the combo. It ignores events while
		// Current_dep is still null.
		jcb_dep_CName.addItemListener(ItemListener1);

		PJLabel jl_dep_EName= new PJLabel("jl_dep_EName", i18nUIField.getString("ID_FLD564_DEP_ENAME"));//部门英文名称:
		jl_dep_EName.setBounds(new Rectangle(15, 70, 80, 25));
		jtf_dep_EName = new PJTextField("jtf_dep_EName");
		jtf_dep_EName.setBounds(new Rectangle(100, 70, 500, 25));

		PJLabel jl_parent_dep= new PJLabel("jl_parent_dep", i18nUIField.getString("ID_FLD565_DEP_PARENT"));//上级部门:
		jl_parent_dep.setBounds(new Rectangle(15, 100, 80, 25));
		jcb_parent_dep=new PJComboBox("jcb_parent_dep");
		jcb_parent_dep.setBounds(new Rectangle(100, 100, 500, 25));

		PJLabel jl_main_leader= new PJLabel("jl_main_leader", i18nUIField.getString("ID_FLD566_DEP_MAIN_LEADER"));//主管资料:
		jl_main_leader.setBounds(new Rectangle(15, 140, 80, 25));

		PJLabel jl_leader= new PJLabel("jl_leader", i18nUIField.getString("ID_FLD567_DEP_LEADER"));//主管:
		jl_leader.setBounds(new Rectangle(15, 170, 80, 25));

		jcn_leader_EmpId = new PCName_IDpanel(uiVO,"jcn_leader_EmpId",200,self.getParentFrame());
		jcn_leader_EmpId.setBounds(new Rectangle(100, 170, 200, 25));
		// Only component 1 of the picker gets the listener, so releasing the mouse anywhere else
		// on the picker does not load leader details.
		jcn_leader_EmpId.getComponent(1).addMouseListener(mouseListenerl); 

		PJLabel jl_leader_EmpId= new PJLabel("jl_leader_EmpId", i18nUIField.getString("ID_FLD568_DEP_EMPID"));//主管工号:
		jl_leader_EmpId.setBounds(new Rectangle(15, 200, 80, 25));
		jtf_leader_EmpId = new PJTextField("jtf_leader_EmpId");
		jtf_leader_EmpId.setBounds(new Rectangle(100, 200, 200, 25));    

		PJLabel jl_leader_dep= new PJLabel("jl_leader_dep", i18nUIField.getString("ID_FLD569_LEADER_DEP"));//主管部门:
		jl_leader_dep.setBounds(new Rectangle(310, 200, 80, 25));
		jtf_leader_dep = new PJTextField("jtf_leader_dep");
		jtf_leader_dep.setBounds(new Rectangle(395, 200, 500, 25));               

		PJLabel jl_leader_CName= new PJLabel("jl_leader_CName", i18nUIField.getString("ID_FLD570_LEADER_CNAME"));//主管中文名:
		jl_leader_CName.setBounds(new Rectangle(15, 230, 80, 25));
		jtf_leader_CName = new PJTextField("jtf_leader_CName");
		jtf_leader_CName.setBounds(new Rectangle(100, 230, 200, 25));               

		PJLabel jl_leader_EName= new PJLabel("jl_leader_EName", i18nUIField.getString("ID_FLD571_LEADER_ENAME"));//主管英文名:
		jl_leader_EName.setBounds(new Rectangle(310, 230, 80, 25));
		jtf_leader_EName = new PJTextField("jtf_leader_EName");
		jtf_leader_EName.setBounds(new Rectangle(395, 230, 200, 25));               

		PJLabel jl_leader_parent= new PJLabel("jl_leader_parent", i18nUIField.getString("ID_FLD572_LEADER_PARENT"));//上级主管:
		jl_leader_parent.setBounds(new Rectangle(605, 230, 60, 25));
		jtf_leader_parent = new PJTextField("jtf_leader_parent");
		jtf_leader_parent.setBounds(new Rectangle(670, 230, 200, 25));               

		PJLabel jl_telephone= new PJLabel("jl_telephone", i18nUIField.getString("ID_FLD573_LEADER_TELEPHONE"));//主管办公电话:
		jl_telephone.setBounds(new Rectangle(15, 260, 80, 25));
		jtf_telephone = new PJTextField("jtf_telephone");
		jtf_telephone.setBounds(new Rectangle(100, 260, 200, 25));                

		PJLabel jl_mobile= new PJLabel("jl_mobile", i18nUIField.getString("ID_FLD574_LEADER_MOBILEPHONE"));//主管手机:
		jl_mobile.setBounds(new Rectangle(310, 260, 80, 25));
		jtf_mobile = new PJTextField("jtf_mobile");
		jtf_mobile.setBounds(new Rectangle(395, 260, 200, 25));                 

		PJLabel jl_mail= new PJLabel("jl_mail", i18nUIField.getString("ID_FLD575_LEADER_MAIL"));//主管电邮:
		jl_mail.setBounds(new Rectangle(605, 260, 80, 25));
		jtf_mail = new PJTextField("jtf_mail");
		jtf_mail.setBounds(new Rectangle(670, 260, 300, 25));    

		// Builds Table_Dep, which the setBounds call below and queryDepList both need.
		init_UiTable();

		Dimension di = getMainPanel().getToolkit().getScreenSize();
		// The table is sized from the screen. On a 1920x1080 screen it becomes 1600 wide and 630
		// tall, starting below the leader rows.
		Table_Dep.setBounds(new Rectangle(15, 300, di.width-320, di.height -450));

		this.add(jl_dep_id);
		this.add(jtf_dep_id);
		this.add(jl_dep_CName);
		this.add(jcb_dep_CName);
		this.add(jl_dep_EName);
		this.add(jtf_dep_EName);
		this.add(jl_parent_dep);
		this.add(jcb_parent_dep);
		this.add(jl_main_leader);
		this.add(jl_leader);
		this.add(jcn_leader_EmpId);
		this.add(jl_leader_EmpId);
		this.add(jtf_leader_EmpId);

		this.add(jl_leader_dep);
		this.add(jtf_leader_dep);
		this.add(jl_leader_CName);
		this.add(jtf_leader_CName);
		this.add(jl_leader_EName);
		this.add(jtf_leader_EName);
		this.add(jl_leader_parent);
		this.add(jtf_leader_parent);
		this.add(jl_telephone);
		this.add(jtf_telephone);
		this.add(jl_mobile);
		this.add(jtf_mobile);
		this.add(jl_mail);
		this.add(jtf_mail);

		this.add(Table_Dep);

		// The load needs the combos and the table created above. It runs before refresh_UI_Status
		// so the form starts read-only over loaded data.
		this.queryDepList();

		this.refresh_UI_Status(false);

		// s_hcp must be known before the first button status is chosen. When it is "0", status 0
		// is added to the set.
		this.is_hcp_company();
		if (s_hcp.equals("0"))
		{
			setStatus(new int[]{0, 12, 2, 15});
		}
		else
		{
			setStatus(new int[]{12, 2, 15});
		}
	}

	/******************Functions*****************************************/

	private void is_hcp_company()
	{
		// Calls Check_is_hcp with no arguments and reads IS_HCP from the row at index 1. A failure
		// is reported, and s_hcp keeps its previous value.
		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);				        //建立BaseServletAgent藉由Http與Sevlets溝通
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);//建立BaseVO資料容器傳遞資料
		bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");
		bvo.setFunctionName("Check_is_hcp");
		try
		{
			ResultVO rvo = bsa1.doFunc(bvo);  	// 透過Http連結Servlet後範例Function將資料由資料表撈出，再由ResultVO資料容器傳回
			Vector result = rvo.getData(); 	// 資料由ResultVO資料容器取出
			Hashtable row = (Hashtable)result.get(1); // 表格以Vector儲存，其基本資料單位是Hashtable

			s_hcp = CloneArray_ChangeStr.NulltoSpace(row.get("IS_HCP"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata_Department is_hcp_company ", this.getClass().toString(),VERSION);
		}
	}

	/**
	 * When a name is selected and the list is loaded, copies the DEPT_ID of each row whose
	 * C_DEPT_NAME equals the chosen text into the ID field. With duplicate names the last match
	 * wins.
	 */
	ItemListener ItemListener1 = new ItemListener()
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getStateChange() == ItemEvent.SELECTED && (e.getSource() == jcb_dep_CName)&& Current_dep!=null)
			{
				// Index 0 of the reply is skipped, as in every other loop over Current_dep.
				for (int i=1;i<Current_dep.size();i++)
				{
					Hashtable row = (Hashtable)Current_dep.get(i);
					if (e.getItem().toString().equals(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME"))))
					{
						jtf_dep_id.setText(CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID")));
					}
				}
			}
		}
	};

	/**
	 * Only mouseReleased does work. The other callbacks are required by the interface.
	 */
	MouseListener mouseListenerl = new MouseListener()
	{
		@Override
		public void mouseClicked(MouseEvent e){ }
		@Override
		public void mouseEntered(MouseEvent e){}
		@Override
		public void mouseExited(MouseEvent e){}
		@Override
		public void mousePressed(MouseEvent e){}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			if (e.getSource() == jcn_leader_EmpId.getComponent(1))
			{
				// Leader fields are cleared first, so old details disappear even when no employee
				// is chosen or the query fails.
				clear_leader_UI();
				// Query_Emp is called only when the picker holds a non-empty employee oid.
				if (jcn_leader_EmpId.getemploy_Oid()!=null && !jcn_leader_EmpId.getemploy_Oid().equals(""))
				{
					Vector arg = new Vector();
					arg.add(jcn_leader_EmpId.getemploy_Oid());
					BaseServletAgent bsa1 = new BaseServletAgent(uiVO);				        //建立BaseServletAgent藉由Http與Sevlets溝通
					BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);//建立BaseVO資料容器傳遞資料
					bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");

					bvo.setFunctionName("Query_Emp");
					try
					{
						ResultVO rvo = bsa1.doFunc(bvo);  	// 透過Http連結Servlet後範例Function將資料由資料表撈出，再由ResultVO資料容器傳回
						Vector result = rvo.getData(); 	    // 資料由ResultVO資料容器取出
						// Only the row at index 1 is read. Its columns fill the same leader fields
						// that singleQuery fills from the department row.
						Hashtable row = (Hashtable)result.get(1); // 表格以Vector儲存，其基本資料單位是Hashtable

						jtf_leader_EmpId.setText(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID")));
						jtf_leader_dep.setText(CloneArray_ChangeStr.NulltoSpace(row.get("LEADER_DEP")));
						jtf_leader_CName.setText(CloneArray_ChangeStr.NulltoSpace(row.get("CNAME")));
						jtf_leader_EName.setText(CloneArray_ChangeStr.NulltoSpace(row.get("ENAME")));
						jtf_leader_parent.setText(CloneArray_ChangeStr.NulltoSpace(row.get("MGR")));
						jtf_telephone.setText(CloneArray_ChangeStr.NulltoSpace(row.get("OFFICE_PHONE")));
						jtf_mobile.setText(CloneArray_ChangeStr.NulltoSpace(row.get("CELLPHONE")));
						jtf_mail.setText(CloneArray_ChangeStr.NulltoSpace(row.get("MAIL")));
					}
					catch (Exception ex){
						ex.printStackTrace();
						exUtl.ExceptionNotify(ex,"Basicdata_Department mouseListenerl ", this.getClass().toString(),VERSION);
					}
				}
			}
		}
	};

	private void init_UiTable()	//初始化Table的UI
	{
		Table_Dep = new PExportTable(uiVO, "Table_Dep",null,"Dep");//部门信息
		Table_Dep.setPixelWidth(-1, 33001);
		Table_Dep.setPixelWidth(-997, 33001);

		// Titles are inserted at their column constants. Since the constants run 0 to 11 in order,
		// each add lands at the end, giving 12 columns.
		column_Label = new Vector();
		column_Label.add(_dep_code,i18nUIField.getString("ID_FLD576_DEP_ID_TB"));
		column_Label.add(_dep_CName,i18nUIField.getString("ID_FLD577_DEP_CNAME_TB"));
		column_Label.add(_dep_EName,i18nUIField.getString("ID_FLD578_DEP_ENAME_TB"));
		column_Label.add(_dep_Parent,i18nUIField.getString("ID_FLD579_DEP_PARENT_TB"));
		column_Label.add(_leader_empID,i18nUIField.getString("ID_FLD580_DEP_EMPID_TB"));
		column_Label.add(_leader_CName,i18nUIField.getString("ID_FLD581_LEADER_CNAME_TB"));
		column_Label.add(_leader_EName,i18nUIField.getString("ID_FLD582_LEADER_ENAME_TB"));
		column_Label.add(_leader_dep,i18nUIField.getString("ID_FLD583_LEADER_DEP_TB"));
		column_Label.add(_leader_parent,i18nUIField.getString("ID_FLD584_LEADER_PARENT_TB"));
		column_Label.add(_leader_telephone,i18nUIField.getString("ID_FLD585_LEADER_TELEPHONE_TB"));
		column_Label.add(_leader_mobile,i18nUIField.getString("ID_FLD586_LEADER_MOBILEPHONE_TB"));
		column_Label.add(_leader_mail,i18nUIField.getString("ID_FLD587_LEADER_MAIL_TB"));

		ds.setColumnLabels(column_Label);
		ds.setNumColumns(column_Label.size());
		// Sharing data as the cell vector is what lets queryDepList and refresh_table change the
		// table by editing data.
		ds.setCells(data);
		// One row is shown even before any department is loaded.
		ds.setNumRows(1);

		Table_Dep.setDataSource(ds);
		JCCellStyle labelStyle = new JCCellStyle(Table_Dep.getDefaultCellStyle());
		// labelStyle gives centred text on a 153,153,204 background to the cells addressed by
		// -1,-1.
		labelStyle.setCellBorder(new JCCellBorder(4)   );
		labelStyle.setBackground(new Color(153,153,204)  );
		labelStyle.setHorizontalAlignment(JLabel.CENTER);
		Table_Dep.setCellStyle(-1, -1, labelStyle);

		JCCellStyle defaultStyle = new JCCellStyle(Table_Dep.getDefaultCellStyle());
		defaultStyle.setRepeatBackgroundColors(bgrepeat);
		defaultStyle.setRepeatBackground(1);
		// Body cells are read-only and left-aligned, with the bgrepeat colours repeating row by
		// row.
		defaultStyle.setEditable(false);
		defaultStyle.setHorizontalAlignment(JLabel.LEFT);
		Table_Dep.setCellStyle(-997, -997, defaultStyle);

		Table_Dep.setSelectedBackground(new Color(206,231,255) );
		Table_Dep.setSelectionPolicy(2);
		Table_Dep.setRowLabelDisplay(false);
	}

	private void queryDepList()
	{
		// The table is emptied first. A failed query therefore leaves an empty table and combos
		// that hold only the blank item.
		this.refresh_table();
		jcb_dep_CName.removeAllItems();
		jcb_parent_dep.removeAllItems();

		// The blank first item is the "no value" choice that clear_UI selects and save rejects for
		// the name.
		jcb_dep_CName.addItem("");
		jcb_parent_dep.addItem("");

		Vector arg = new Vector();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);				        //建立BaseServletAgent藉由Http與Sevlets溝通
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2", arg);//建立BaseVO資料容器傳遞資料
		bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");

		bvo.setFunctionName("Query_AllDepartMent");

		try
		{
			ResultVO rvo = bsa1.doFunc(bvo);  	// 透過Http連結Servlet後範例Function將資料由資料表撈出，再由ResultVO資料容器傳回
			// Stored before the loop, so lookups elsewhere use this reply from now on.
			Current_dep = rvo.getData(); 	    // 資料由ResultVO資料容器取出

			// For example, a reply of size 4 yields 3 table rows and 4 items in each combo, the
			// blank one included.
			for (int i=1;i<Current_dep.size();i++)
			{
				Hashtable row = (Hashtable)Current_dep.get(i); // 表格以Vector儲存，其基本資料單位是Hashtable

				jcb_dep_CName.addItem(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
				jcb_parent_dep.addItem(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));	

				// Cells are appended in column-constant order, from _dep_code at 0 to _leader_mail
				// at 11.
				Vector vec_temp = new Vector();
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("E_DEPT_NAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("PARENT_DEP")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("CNAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("ENAME")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("LEADER_DEP")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("MGR")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("OFFICE_PHONE")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("CELLPHONE")));
				vec_temp.add(CloneArray_ChangeStr.NulltoSpace(row.get("MAIL")));
				data.add(vec_temp);
			}

			// Sets the row count to match the rows just added and redraws the table.
			SetTable_Update(Table_Dep,ds);
		}
		catch (Exception e){
			e.printStackTrace();
			exUtl.ExceptionNotify(e,"Basicdata_Department queryDepList ", this.getClass().toString(),VERSION);
		}
	}

	//编辑控件的状态
	private void refresh_UI_Status(boolean is_editable)
	{
		//部门资料
		if (is_editable && lastStatus == 4) // 编辑状态，Id栏位不可输入，只能查询衔接
		{
			// After modify the ID is locked, so the record being updated keeps its key. After
			// create, and in view mode, the ID can be typed; in view mode it is the input for
			// singleQuery.
			jtf_dep_id.setEditable(false);
		}
		else
		{
			jtf_dep_id.setEditable(true);
		}

		if (is_editable == false)
		{
			// The combo's first child is shown in view mode and hidden while editing.
			jcb_dep_CName.getComponent(0).setVisible(true);
		}
		else
		{
			jcb_dep_CName.getComponent(0).setVisible(false);
		}

		// While editing, a new name can be typed. Otherwise the combo is a pick list that drives
		// ItemListener1.
		jcb_dep_CName.setEditable(is_editable);
		jtf_dep_EName.setEnabled(is_editable);
		jcb_parent_dep.setEnabled(is_editable);

		//主管资料
		jcn_leader_EmpId.setEnabled(is_editable);

		// Leader detail fields are never user-editable. They are filled only by the picker
		// listener or by singleQuery.
		jtf_leader_EmpId.setEnabled(false);
		jtf_leader_dep.setEnabled(false);
		jtf_leader_CName.setEnabled(false);
		jtf_leader_EName.setEnabled(false);
		jtf_leader_parent.setEnabled(false);
		jtf_telephone.setEnabled(false);
		jtf_mobile.setEnabled(false);
		jtf_mail.setEnabled(false);
	}

	private void refresh_table()
	{
		// Clears the shared cell vector and keeps one blank row visible.
		data.clear();  //先把原有的清掉
		ds.setNumRows(1);
		Table_Dep.updateUI();
	}

	private void SetTable_Update(PExportTable table_s,JCEditableVectorDataSource jds)
	{
		// With 5 cell rows the table shows 5 rows. With 0 or 1 it shows 1.
		jds.setNumRows((jds.getCells().size()>1) ? jds.getCells().size():1);
		table_s.updateUI();
	}

	private void clear_UI()
	{
		// The ID field is left alone here. cancel, create and delete clear it themselves, while
		// singleQuery needs the typed ID to survive this call.
		jcb_dep_CName.setSelectedItem("");
		jcb_dep_CName.repaint();
		jcb_parent_dep.setSelectedItem("");
		jcb_parent_dep.repaint();

		jtf_dep_EName.setText("");

		try {
			// A failure while clearing the picker is reported, and the leader fields below are
			// still cleared.
			jcn_leader_EmpId.clearUI();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			exUtl.ExceptionNotify(ex,"Basicdata_Department clear_leader_UI", this.getClass().toString(),VERSION);
		}
		this.clear_leader_UI();
	}

	private void clear_leader_UI()
	{
		jtf_leader_EmpId.setText("");
		jtf_leader_dep.setText("");
		jtf_leader_CName.setText("");
		jtf_leader_EName.setText("");
		jtf_leader_parent.setText("");
		jtf_telephone.setText("");
		jtf_mobile.setText("");
		jtf_mail.setText("");
	}

	/*
	 * 按钮事件
	 */
	@Override
	public void cancel()    //取消
	{
		// Returns to read-only view with an empty form. The button set is reset only when s_hcp is
		// "0".
		jtf_dep_id.setText("");
		this.clear_UI();

		this.refresh_UI_Status(false);
		if (s_hcp.equals("0"))
		{
			setStatus(new int[]{0, 12, 2, 15});
		}
	}

	@Override
	public void create()    //新增
	{
		// Selects Create_Dep for the next save and lets the typed ID become the new key.
		lastStatus = 0;

		jtf_dep_id.setText("");
		this.clear_UI();

		this.refresh_UI_Status(true);

		//控制Button
		setStatus(new int[]{1, 2, 15});		//禁止Create、Modify、Delete

	}

	@Override
	public void modify()    //编辑
	{
		// Selects Update_Dep for the next save. The ID and name are restored from the last
		// singleQuery match in case the user changed them since, so the edit applies to that
		// record.
		lastStatus = 4;

		if (!(jtf_dep_id.getText()).equals(Modify_dep_id))
		{
			jtf_dep_id.setText(Modify_dep_id);
		}
		if (!jcb_dep_CName.getSelectedItem().toString().equals(Modify_dep_name))
		{
			jcb_dep_CName.setSelectedItem(Modify_dep_name);
			jcb_dep_CName.repaint();
		}

		this.refresh_UI_Status(true);

		//控制Button
		setStatus(new int[]{1, 2, 15});		//禁止Create、Modify、Delete
	}

	@Override
	public void save() //保存
	{
		// Both the ID and the department name are required. Otherwise nothing is sent.
		if (jtf_dep_id.getText().equals("") || jcb_dep_CName.getSelectedItem().toString().equals("") )
		{
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE332_MUST_INPUT_DEPID_DEPCNAME"));
		}
		else
		{
			Vector arg = new Vector();
			// The first argument is the typed ID in upper case for a create (for example "d01" is
			// sent as "D01"), or the stored oid for an update. The Chinese name, English name,
			// parent oid and leader oid follow in that order.
			if (lastStatus==0)
			{
				arg.add(jtf_dep_id.getText().toUpperCase());
			}
			if (lastStatus==4)
			{
				arg.add(Modify_dep_oid);
			}
			arg.add(jcb_dep_CName.getSelectedItem().toString());
			arg.add(jtf_dep_EName.getText().toString());
			// The parent is resolved by matching the chosen name against cached rows. If several
			// rows share the name, the last one wins. If no row matches, "" is sent.
			String S_parent_dep_oid="";
			for (int i=1;i<Current_dep.size();i++)
			{
				Hashtable row = (Hashtable)Current_dep.get(i);
				if (jcb_parent_dep.getSelectedItem().toString().equals(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME"))))
				{
					S_parent_dep_oid= CloneArray_ChangeStr.NulltoSpace(row.get("DEPARTMENT_OID"));
				}
			}
			arg.add(S_parent_dep_oid);
			arg.add(jcn_leader_EmpId.getemploy_Oid());

			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);				        //建立BaseServletAgent藉由Http與Sevlets溝通
			// Writes go through CallPLSQLCmd, while the reads in this class use CallPLSQLCmd2.
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);//建立BaseVO資料容器傳遞資料
			bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");

			if (lastStatus==0)
			{
				bvo.setFunctionName("Create_Dep");
			}
			if (lastStatus==4)
			{
				bvo.setFunctionName("Update_Dep");
			}
			try
			{
				ResultVO rvo = bsa1.doFunc(bvo);  	    // 透過Http連結Servlet後範例Function將資料由資料表撈出，再由ResultVO資料容器傳回
				Vector result = rvo.getData(); 	        // 資料由ResultVO資料容器取出
				// A usable reply has more than one element. Index 1 is a vector whose first cell
				// holds the status text.
				if (result.size()>1)
				{
					Vector row = (Vector)result.get(1);
					String result_message = CloneArray_ChangeStr.NulltoSpace(row.get(0));
					if (result_message.equals(ID_repeat))
					{
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE328_DEP_ID_REPEAT"));
					}
					else if (result_message.equals(CNAME_repeat))
					{
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE329_DEP_CNAME_REPEAT"));
					}
					else if (result_message.equals(ENAME_repeat))
					{
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE330_DEP_ENAME_REPEAT"));
					}
					else
					{
						// Any reply other than the three repeat codes counts as success. The list
						// must be reloaded before singleQuery so that the lookup finds the new or
						// changed row and refills Modify_dep_* from it.
						setMessage(result_message);
						this.refresh_UI_Status(false);
						this.queryDepList();
						this.singleQuery();
						setStatus(new int[]{0, 12, 2, 15});
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE331_SAVE_FAILED"));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				exUtl.ExceptionNotify(ex,"Basicdata_Department save", this.getClass().toString(),VERSION);
			}
		}
	}

	@Override
	public void singleQuery() //单笔查询
	{
		// clear_UI keeps the typed ID, which is the search key used below.
		this.clear_UI();

		if (jtf_dep_id.getText().equals("") )
		{
			JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE333_PLEASE_INPUT_DEPID_DEPCNAME"));  
		}
		else
		{
			try
			{
				boolean is_query=false;
				for (int i=1;i<Current_dep.size();i++)
				{
					Hashtable row = (Hashtable)Current_dep.get(i);
					// The typed ID is upper-cased and compared exactly with DEPT_ID. For example,
					// "d01" matches a stored "D01".
					if (jtf_dep_id.getText().toUpperCase().equals(CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID"))))
					{
						Modify_dep_oid = CloneArray_ChangeStr.NulltoSpace(row.get("DEPARTMENT_OID"));
						Modify_dep_id = CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID")).toUpperCase();
						Modify_dep_name = CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME"));
						jcb_dep_CName.setSelectedItem(Modify_dep_name);

						jtf_dep_EName.setText(CloneArray_ChangeStr.NulltoSpace(row.get("E_DEPT_NAME")));
						jcb_parent_dep.setSelectedItem(CloneArray_ChangeStr.NulltoSpace(row.get("PARENT_DEP")));	
						// The picker shows the employee ID as text. Its employee oid is not set
						// here.
						jcn_leader_EmpId.setText(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID")));	

						jtf_leader_EmpId.setText(CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_ID")));
						jtf_leader_dep.setText(CloneArray_ChangeStr.NulltoSpace(row.get("LEADER_DEP")));
						jtf_leader_CName.setText(CloneArray_ChangeStr.NulltoSpace(row.get("CNAME")));
						jtf_leader_EName.setText(CloneArray_ChangeStr.NulltoSpace(row.get("ENAME")));
						jtf_leader_parent.setText(CloneArray_ChangeStr.NulltoSpace(row.get("MGR")));
						jtf_telephone.setText(CloneArray_ChangeStr.NulltoSpace(row.get("OFFICE_PHONE")));
						jtf_mobile.setText(CloneArray_ChangeStr.NulltoSpace(row.get("CELLPHONE")));
						jtf_mail.setText(CloneArray_ChangeStr.NulltoSpace(row.get("MAIL")));

						is_query=true;
					}
				}
				jcb_dep_CName.repaint();
				jcb_parent_dep.repaint();
				// The set that includes statuses 4 and 5 is shown only after a match and only when
				// s_hcp is "0".
				if (is_query)
				{
					if (s_hcp.equals("0"))
					{
						setStatus(new int[]{0, 12, 4, 5, 2, 15});
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE334_NOT_FOUND_DEP"));  
					if (s_hcp.equals("0"))
					{
						setStatus(new int[]{0, 12, 2, 15});
					}
				}
			}
			catch (Exception ex){
				ex.printStackTrace();
				exUtl.ExceptionNotify(ex,"Basicdata_Department singleQuery", this.getClass().toString(),VERSION);
			}
		}
	}

	@Override
	public void delete() //刪除
	{
		boolean is_del = false;
		// The form is put back to the record last found by singleQuery. That record's oid is the
		// one deleted.
		if (!(jtf_dep_id.getText()).equals(Modify_dep_id))
		{
			jtf_dep_id.setText(Modify_dep_id);
		}
		if (!jcb_dep_CName.getSelectedItem().toString().equals(Modify_dep_name))
		{
			jcb_dep_CName.setSelectedItem(Modify_dep_name);
			jcb_dep_CName.repaint();
		}

		// The stored ID and name are appended to the question, for example "(D01)Sales?".
		// Answering no does nothing.
		if (JOptionPane.showConfirmDialog(null, i18nMsg.getString("ID_MSG_UI_BASE335_CONFIRM_DELETE_DEP") + "(" + Modify_dep_id + ")" + Modify_dep_name + "?",null,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) 
		{
			Vector arg = new Vector();
			arg.add(Modify_dep_oid);

			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);				        //建立BaseServletAgent藉由Http與Sevlets溝通
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);//建立BaseVO資料容器傳遞資料
			bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");

			bvo.setFunctionName("Delete_Dep");

			try
			{
				ResultVO rvo = bsa1.doFunc(bvo);  	    // 透過Http連結Servlet後範例Function將資料由資料表撈出，再由ResultVO資料容器傳回
				Vector result = rvo.getData(); 	        // 資料由ResultVO資料容器取出
				if (result.size()>1)
				{
					Vector row = (Vector)result.get(1);
					String result_message = CloneArray_ChangeStr.NulltoSpace(row.get(0));
					// DEP_used means the delete was refused. The user is then offered invalidation
					// instead, and declining leaves the form unchanged.
					if (result_message.equals(DEP_used))
					{
						if (JOptionPane.showConfirmDialog(null, i18nMsg.getString("ID_MSG_UI_BASE336_CONFIRM_INVALID_DEP"),null,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) 
						{
							this.invalid_dep();
							is_del = true;
						}
					}
					else
					{
						// Any other status text is shown as it is and treated as done.
						JOptionPane.showMessageDialog(null,result_message);
						is_del = true;
					}
					// is_del is set after invalid_dep returns, whatever that call reported, so the
					// list is reloaded and the form cleared in that case too.
					if (is_del)
					{
						this.queryDepList();

						jtf_dep_id.setText("");
						this.clear_UI();

						setStatus(new int[]{0, 12, 2, 15});
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE337_DELETE_FAILED"));
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				exUtl.ExceptionNotify(ex,"Basicdata_Department delete", this.getClass().toString(),VERSION);
			}
		}
	}

	/**
	 * Sends the same oid as delete to Invalid_Dep and shows the reply text or a failure message.
	 * The caller does the refreshing.
	 */
	private void invalid_dep()
	{
		Vector arg = new Vector();
		arg.add(Modify_dep_oid);

		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);				        //建立BaseServletAgent藉由Http與Sevlets溝通
		BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(), "base.server.cmd.CallPLSQLCmd", arg);//建立BaseVO資料容器傳遞資料
		bvo.setPackageName("BASE_BASICDATA_DEPARTMENT");

		bvo.setFunctionName("Invalid_Dep");

		try
		{
			ResultVO rvo = bsa1.doFunc(bvo);  	    // 透過Http連結Servlet後範例Function將資料由資料表撈出，再由ResultVO資料容器傳回
			Vector result = rvo.getData(); 	        // 資料由ResultVO資料容器取出
			// The reply shape matches save and delete: more than one element, with the status text
			// in the first cell of index 1.
			if (result.size()>1)
			{
				Vector row = (Vector)result.get(1);
				String result_message = CloneArray_ChangeStr.NulltoSpace(row.get(0));

				JOptionPane.showMessageDialog(null,result_message);
			}
			else
			{
				JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE338_INVALID_FAILED"));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			exUtl.ExceptionNotify(ex,"Basicdata_Department invalid_dep", this.getClass().toString(),VERSION);
		}
	}

	@Override
	public void email() //邮件
	{
	}

	@Override
	public void exit() //離開
	{
		// Closes whichever tab of tp is currently selected.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	@Override
	public void export() //匯出
	{
	}

	@Override
	public void help()
	{
	}

	@Override
	public void importData() //匯入
	{
	}

	@Override
	public void multiQuery() //多笔查询
	{
	}

	@Override
	public void print() //列印
	{
	}

	@Override
	public void refresh() //清除畫面
	{
	}

	@Override
	public Hashtable needValidateComponents()    //防错用，传入验证元件
	{
		// No components are supplied for validation.
		return null;
	}

	@Override
	public void setReportOid(String reportOid)
	{
	}
}
