/*
 * Shows a department picker for the user's subcompany: a non-editable ID combo box with a narrow
 * "..." button beside it on a null-layout panel. The combo box loads active departments itself
 * from the table, filter and column names built in init. The button opens a modal search dialog
 * that queries departments by code or name and puts the chosen entry into the combo box.
 * query_Alldpt and query_dpt both record department name-to-ID pairs in ht_DptId. The
 * P_Component_Meta methods expose the component ID "21" combined with the caller's object ID, the
 * UI name and visibility.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.CallSQL;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.ExceptionUtil;
import base.client.util.PageInterface;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public class PCDept_Panel extends JPanel implements P_Component_Meta<String> {
	public static final String VERSION = "$Name:  $"
		+ ", $Id: PCDept_Panel.java,v 1.2 2016/01/22 08:23:54 dev_user Exp $";
	
	/** 版權訊息 */
	public static final String COPYRIGHT = "Copyright (c) 2008 Sample Corp."
		+ " All Rights Reserved.";
	
	
	private UI_InitVO uiVO;
	private String subcompany_oid;
	private PMIDComboBox pjcb_Dep;
	private JButton jb;
	private int width;
	private PCDept_Panel new_self;
	private Frame mianFrame;
	
	/**
	 * Maps department display name to DEPT_ID. A repeated name keeps the ID from the last row
	 * read.
	 */
	private Hashtable<String,String> ht_DptId =new Hashtable<String, String>();
	private String _comp_id="21";
	private String _obj_id="";
	private String _pwdtxt = "";
	private String _uiname = "";
	
	private CallSQL callSql;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	
	
	@Override
	public String PGGet_ComponentID() {
		return _comp_id;
	}

	@Override
	public String PGGet_ObjectID() {
		return _obj_id;
	}

	/**
	 * Joins the fixed component ID and the object ID, e.g. "21" with "dept1" gives "21dept1".
	 */
	@Override
	public String PGGet_UIALLCompID() {
		return _comp_id+_obj_id;
	}

	@Override
	public String PGGet_UIName() {
		return _uiname;
	}

	@Override
	public String PGGet_Value() {
		return "";
	}

	@Override
	public void PGSet_Editabled(boolean vflag) {
		
	}

	@Override
	public void PGSet_PassWordTxt(boolean vflag) {
		
	}

	@Override
	public void PGSet_Visible(boolean vflag) {
		this.setVisible(vflag);
	}

	@Override
	public void PGSet_Text(String text) {
		
	}

	/**
	 * The field gets 80% of the width and the button 20%, but the button is capped at 20 pixels.
	 * For width 200, 40 > 20, so the field gets 180 and the button 20. For width 80, 16 is not >
	 * 20, so they get 64 and 16. Both are inset by one pixel on each side.
	 */
	@Override
	public void PGSet_Size(int width, int height) {
		int widthText = (int) (width * 0.8);
		int widthJb = (int) (width * 0.2);

		if (width * 0.2 > 20) {
			widthText = width - 20;
			widthJb = 20;
		}

		pjcb_Dep.setBounds(1, 1, widthText - 1, height - 2);
		jb.setBounds(widthText, 1, widthJb - 1, height - 2);
		this.setPreferredSize(new Dimension(width, height));
	}

	@Override
	public void PGSet_UIName(String suiname) {
		this._uiname = suiname;
	}

	@Override
	public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
		return null;
	}
	
	
	
	class NewButton extends PJButton {

		private static final long serialVersionUID = 1L;

		public NewButton(String obj_id, String text) {

			super(obj_id, text);
		}

		@Override
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
			return new_self;
		}
	}
	
	class NewPMIDComboBox extends PMIDComboBox {

		private static final long serialVersionUID = 1L;
		public NewPMIDComboBox(UI_InitVO uiVO, String objectID, Vector vector,
				boolean isShowID) throws Exception {

			super(uiVO, objectID, vector, isShowID);
		}

		@Override
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
			return new_self;
		}

	}

	
	
	/*
	 * 單個初始化
	 */
	public PCDept_Panel(UI_InitVO uiVO,String obj_id,int width,Frame mianFrame) throws Exception {

		initParameter(uiVO,obj_id,width,mianFrame);
	}

	/*
	 * 子類初始化
	 */
	public PCDept_Panel(UI_InitVO uiVO,String obj_id,Frame mianFrame,int width,
			int height,String connectDB,String componentEname,
			String tableName,List aColumn_ChangeToName,JFormattedTextField jtf,
			boolean replace_Key_First,boolean replace_Key_Both,
			boolean isMustSelect,Vector stmParam,Vector useColumn,
			Vector otherColumn,PageInterface uNCI)throws Exception{
		
		// Size is applied only when both width and height are non-zero; otherwise init's default
		// 25-pixel height stays.
		initParameter(uiVO,obj_id,width,mianFrame);
		if(width !=0 && height != 0){
			PGSet_Size(width, height);
		}
	}

	
	/**
	 * Stores the context before init, because init reads subcompany_oid and width. Then it fills
	 * ht_DptId from the server.
	 */
	private void initParameter(UI_InitVO uiVO,String obj_id,int width,Frame mianFrame) throws Exception{
		this.uiVO=uiVO;
		this.subcompany_oid=uiVO.getSubcompany_oid();
		this._obj_id=obj_id;
		this.mianFrame=mianFrame;
		this.width=width;
		this.setLayout(null);
		init();
		query_Alldpt();
	}

	/**
	 * new_self is assigned before the child components are created, so their
	 * PG_RETURN_PARENT_COMPONENT calls report this panel.
	 */
	private void init() throws Exception{
		//組件定義SQL查詢語句    與数据库交互
		callSql=new CallSQL(uiVO,this.getClass().toString());
		//自己
		new_self=this;
		
		// The combo box gets three entries: a FROM/WHERE fragment limited to status '1' and this
		// subcompany, then the ID column, then the display-name column.
		Vector result=new Vector();
		result.add("Base_Department dep" +
				"  where dep.status = '1'" +
				" and dep.log_subcompany_oid='"+subcompany_oid+"'");
		result.add("DEPT_ID");
		result.add("C_DEPT_NAME");
		
		// Uses the same 80/20 split with a 20-pixel cap as PGSet_Size, at a fixed height of 25.
		int widthText = (int) (width * 0.8);
		int widthJb = (int) (width * 0.2);
		if (width * 0.2 > 20) {
			widthText = width - 20;
			widthJb = 20;
		}
		
		pjcb_Dep=new NewPMIDComboBox(uiVO,"pjcb_Dep",result,true);
		pjcb_Dep.setEditable(false);
		pjcb_Dep.setBounds(0, 0, widthText, 25);
		add(pjcb_Dep);
		
		jb=new NewButton("jb", "...");
		jb.setBounds(widthText, 0,widthJb, 25);
		add(jb);
		
		// actionlistener_temp is an instance field initializer, so it is already set when the
		// constructor body reaches init.
		jb.addActionListener(actionlistener_temp);
	}
	
	/**
	 * Each button click builds and opens a new dialog.
	 */
	ActionListener actionlistener_temp=new ActionListener() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			Dialog_Dpt_Select(e);
		}
	};
	
	/**
	 * Builds a modal dialog placed at the button's screen position. setVisible(true) blocks until
	 * OK or Cancel disposes it. The i18n helpers are recreated on each open, and the query and OK
	 * handlers read them later.
	 */
	public void Dialog_Dpt_Select(ActionEvent e){
		i18nUIField=new i18nUtil(uiVO,"base","UIField");
		i18nMsg=new i18nUtil(uiVO,"base","Message");
		int width=350;
		int height=290;
		final JDialog jd_SelDpt=new JDialog(mianFrame,true);
		jd_SelDpt.setLayout(null);
		
		PJLabel jla_code=new PJLabel("jla_code",i18nUIField.getString("ID_FLD060_PART_NUMBER"));
		PJLabel jla_name=new PJLabel("jla_name",i18nUIField.getString("ID_FLD061_PART_NAME"));
		jla_code.setBounds(new Rectangle(10,10,100,25));
		jla_name.setBounds(new Rectangle(10,45,100,25));
		
		final PJTextField jtf_code=new PJTextField("jtf_code");
		jtf_code.setBounds(new Rectangle(120,10,100,25));
		final PJTextField jtf_name=new PJTextField("jtf_name");
		jtf_name.setBounds(new Rectangle(120,45,100,25));
		
		PJButton jb_query=new PJButton("jb_query", i18nUIField.getString("ID_FLD062_QUERY"));
		jb_query.setBounds(new Rectangle(240,10,60,25));
		
		final PJList jl_seldpt=new PJList("jl_seldpt");
		jl_seldpt.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		JScrollPane jsp_sel=new JScrollPane(jl_seldpt);
		jsp_sel.setBounds(new Rectangle(10,80,310,130));
		jsp_sel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jsp_sel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		PJButton jb_Ok=new PJButton("jb_Ok",i18nUIField.getString("ID_FLD063_YES"));
		PJButton jb_Cal=new PJButton("jb_Cal",i18nUIField.getString("ID_FLD064_NO"));
		jb_Ok.setBounds(new Rectangle(100,230,60,25));
		jb_Cal.setBounds(new Rectangle(230,230,60,25));
		

		jb_query.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Both inputs are trimmed and upper-cased. A search runs only when at least one is
				// non-empty; otherwise a prompt is shown.
				String code=jtf_code.getText().trim().toUpperCase();
				String name=jtf_name.getText().trim().toUpperCase();
				if(code.equals("") && name.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE034_READ_PART"),
							"",javax.swing.JOptionPane.INFORMATION_MESSAGE);
				}else{
					try {
						// Replaces the list contents with the display names returned by query_dpt.
						// Server errors are reported through ExceptionUtil, and the list keeps its
						// old data.
						jl_seldpt.setListData(query_dpt(code,name));
					} catch (Exception ex) {
						ex.printStackTrace();
						ExceptionUtil exUtl=new ExceptionUtil(uiVO);
						exUtl.ExceptionNotify(ex,"PCDept_Panel jb_query.addActionListener ", this.getClass().toString(),VERSION);
					}
				}
			}
		});
		jb_Ok.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// With no selection, the selected value becomes an empty string, which triggers
				// the choose prompt and keeps the dialog open.
				String str_dpt=CloneArray_ChangeStr.NulltoSpace(jl_seldpt.getSelectedValue());
				if(str_dpt.equals("")){
					JOptionPane.showMessageDialog(null,i18nMsg.getString("ID_MSG_UI_BASE035_CHOOSE_PART"),
							"",javax.swing.JOptionPane.INFORMATION_MESSAGE);
				}else{
					// Passes the full display string returned by query_dpt to the combo box.
					pjcb_Dep.setSelectedItem(str_dpt);
					jd_SelDpt.dispose();
				}
			}
		});
		jb_Cal.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				jd_SelDpt.dispose();
			}
		});
		
		jd_SelDpt.add(jla_code);
		jd_SelDpt.add(jla_name);
		jd_SelDpt.add(jtf_code);
		jd_SelDpt.add(jtf_name);
		jd_SelDpt.add(jb_query);
		jd_SelDpt.add(jsp_sel);
		jd_SelDpt.add(jb_Ok);
		jd_SelDpt.add(jb_Cal);
		Point p=jb.getLocationOnScreen();	//窗口形成屬與按鈕組件的位置關係一樣
		jd_SelDpt.setLocation(p.x, p.y);
		jd_SelDpt.setSize(width, height);
		jd_SelDpt.setResizable(false);
		jd_SelDpt.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); //只關閉窗口，不關閉程序
		jd_SelDpt.setVisible(true);
		
	}

	

	/**
	 * Calls Query_AllDepartMent with no arguments and records every row after index 0 in ht_DptId
	 * as name to ID.
	 */
	public void query_Alldpt() throws Exception{
		BaseServletAgent bsa1=new BaseServletAgent(uiVO);
		
		Vector arg=new Vector();
		
		Vector result=new Vector();
		BaseVO bvo= new BaseVO(uiVO,this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2",arg);
		bvo.setPackageName("BASE_COMPONENT_DEP_DIALOG");
		bvo.setFunctionName("Query_AllDepartMent");

		ResultVO rvo=bsa1.doFunc(bvo);
		result=rvo.getData();
		
		for(int i=1;i<result.size();i++){
			Hashtable row=(Hashtable)result.elementAt(i);
			String ma_id=CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID"));
			String ma_name=CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME"));
			
			ht_DptId.put(ma_name, ma_id);
		}
		
	}
	
	/**
	 * Sends the upper-cased code and name to Query_DepartMent. It returns the C_DEPT_NAME values
	 * in row order, skipping index 0, and also records each name-to-ID pair in ht_DptId.
	 */
	public Vector query_dpt(String vcode, String vname) throws Exception{
		Vector vec_dpt=new Vector();
		BaseServletAgent bsa1=new BaseServletAgent(uiVO);
		
		Vector arg=new Vector();
		arg.add(vcode);
		arg.add(vname);
		
		BaseVO bvo= new BaseVO(uiVO,
				this.getClass().toString(), "base.server.cmd.CallPLSQLCmd2",arg);
		bvo.setPackageName("BASE_COMPONENT_DEP_DIALOG");
		bvo.setFunctionName("Query_DepartMent");

		ResultVO rvo=bsa1.doFunc(bvo);
		Vector result=rvo.getData();
		
		for(int i=1;i<result.size();i++){
			Hashtable row=(Hashtable)result.elementAt(i);
			int intStartType=0;
			String ma_id=CloneArray_ChangeStr.NulltoSpace(row.get("DEPT_ID"));
			String ma_name=CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME"));
			// lastIndexOf returns -1 when there is no "-", so the substring below starts at 0 and
			// covers the whole name. For "HQ-SALES", the index is 2 and the substring is "SALES".
			intStartType=ma_name.lastIndexOf("-");
			System.out.println(ma_name);
			System.out.println(intStartType);
			System.out.println(ma_name.length());
			System.out.println(ma_name.length()-intStartType-1);
			String name=ma_name.substring(intStartType+1, ma_name.length());
			System.out.println(name);
			vec_dpt.add(ma_name);
			ht_DptId.put(ma_name, ma_id);
		}
		return vec_dpt;	
	}

	/**
	 * Enables or disables only the two children; the panel's own enabled flag is left unchanged.
	 */
	@Override
	public void setEnabled(boolean vflag) {	
		pjcb_Dep.setEnabled(vflag);
		jb.setEnabled(vflag);
	}
	
	public String getSelectedOID() {
		return pjcb_Dep.getSelectedOID();
	}
	
	public void setSelectedItem(String Item) {
		pjcb_Dep.setSelectedItem(Item);
	}
	
	/**
	 * Delegates to the combo box's setSelectedDisplayName with the given string.
	 */
	public void setSelectedOID(String OID) {
		pjcb_Dep.setSelectedDisplayName(OID);	
	}


	
}
