/*
 * Sample order screen with a single date field whose picker button is enabled by create or modify
 * and disabled again by save. save sends the date text as the only argument to CREATE_HEAD or
 * MODIFY_HEAD of BASE_Z_STATE_MACHINE_SAMPLE, chosen by getOrderSaveMode, and passes the request
 * to save_Order. singleQuery reads the current order number, calls QUERY_HEAD and writes DATE_M
 * back into the field. A listener registered through addClearOrderListener blanks the date when an
 * order is cleared.
 */
package base.client.ui.basicdata;

import base.client.enums.OrderSaveMode;
import base.client.ui.BasePanel;
import base.client.util.CallSQL;
import base.client.util.PageInterface;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Basicdata_StateMachine_Sample extends BasePanel implements PageInterface{

	public static final String VERSION = "$Name:  $, $Id: Basicdata_StateMachine_Sample.java,v 1.1 2016/01/17 12:59:31 user_b Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	Basicdata_StateMachine_Sample self;
	JPanel basePanel;
	PDateTimeTextField PDate_01;
	
	private UI_InitVO uiVO;
	private CallSQL callSql;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	public Basicdata_StateMachine_Sample(UI_InitVO uiVO) {
		super(uiVO);
		this.uiVO = uiVO;
		self = this;
		self.setUILayout(new BorderLayout());

		callSql = new CallSQL(this.uiVO, this.getClass().toString());
		// initContainer must run before initComponent, which adds the date field to basePanel.
		// basePanel is added to this panel only after all setup is done.
		initContainer();
		initComponent();
		initListener();
		init();
		
		self.add(basePanel,BorderLayout.CENTER);
	}
	
	private void initContainer()
	{
		basePanel = new JPanel();
		basePanel.setBorder(BorderFactory.createTitledBorder("basePanel"));
		basePanel.setPreferredSize(new Dimension(797, 569));
		basePanel.setLayout(null);
	}
	
	private void initComponent()
	{
		
		PDate_01 = new PDateTimeTextField(this.uiVO, "", 215, true, true);
		PDate_01.setBounds(new Rectangle(299, 228, 215, 25));
		basePanel.add(PDate_01);

	}
	
	
	private void initListener(){


	}
	
	public void init(){
		
		// The picker stays disabled until create or modify turns it on.
		PDate_01.setButtonEnable(false);
		
		addClearOrderListener();
	}

	/**
	 * The callback empties the date text. When it fires is decided by the inherited
	 * addClearOrderListener(ActionListener).
	 */
	public void addClearOrderListener(){

		ActionListener act = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				PDate_01.PGSet_Text("");

			}
		};

		addClearOrderListener(act);
	}
	
	public void create(){
		PDate_01.setButtonEnable(true);
		
	}

	public void save(){
		
		PDate_01.setButtonEnable(false);
		
		// A save mode other than Create or Modify sends nothing, although the button is still
		// disabled.
		if(getOrderSaveMode()==OrderSaveMode.Create)
		{
			//CREATE FUNC
		
			CreateSaveFunc();

		}
		
		if(getOrderSaveMode()==OrderSaveMode.Modify)
		{
			//MODIFY FUNC
		
			ModifySaveFunc();
		
		}
		
	}
	
	//新增包頭及SAVE ORDER
	private void CreateSaveFunc(){
		
		// Requests are collected in a vector so save_Order receives them together; here the head
		// request is the only one.
		Vector vos = new Vector();	
		
		//全頭
				Vector arg = new Vector();
				arg.add(PDate_01.getText());
				
				BaseVO bvo =  new BaseVO(this.uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2",arg);
				bvo.setPackageName("BASE_Z_STATE_MACHINE_SAMPLE");
				bvo.setFunctionName("CREATE_HEAD");
				vos.add(bvo);
				
				
		
		
		save_Order(vos);
	}

	//修改包頭及SAVE ORDER
	private void ModifySaveFunc(){
		
		Vector vos = new Vector();	
		
		//全頭
		Vector arg = new Vector();
		arg.add(PDate_01.getText());
		
		BaseVO bvo =  new BaseVO(this.uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2",arg);
		bvo.setPackageName("BASE_Z_STATE_MACHINE_SAMPLE");
		bvo.setFunctionName("MODIFY_HEAD");
		vos.add(bvo);
		
		
		
		save_Order(vos);
	}

	
	public void modify(){

		PDate_01.setButtonEnable(true);
		
	}

	public void cancel(){

	}

	public void singleQuery(){
		
		String BASE_ORDER_NO=getOrderNo();
		// An empty order number stops the query with a message asking the user to query the header
		// first or pick an order number directly.
		if(BASE_ORDER_NO.equals("")){
			setMessage("請先通過表頭查詢出單號或直接選擇單號");
			return;
		}
		Vector res=singleQuery_Order(BASE_ORDER_NO,"BASE_Z_STATE_MACHINE_SAMPLE","QUERY_HEAD");
		String DATE_M="";
		// Rows start at index 1. If several rows come back, the last DATE_M wins, and if none come
		// back, DATE_M stays "" before setDate.
		for(int i=1;i<res.size();i++){
			Hashtable ht=(Hashtable)res.elementAt(i);
			Vector row_temp = new Vector();
			
			DATE_M=ht.get("DATE_M").toString();
			
		}
		//帶值回去
		PDate_01.setDate(DATE_M);
		
	}

	public void multiQuery(){

	}

	public void delete(){

	}

	public void importData(){

	}

	public void export(){

	}

	public void print(){

	}

	public void email(){

	}

	public void refresh(){

	}

	public void exit(){
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void help(){

	}

	@Override
	public java.util.Hashtable<String, P_Component_Meta> needValidateComponents() {
		return null;
	}
	
	
	public void transferHt(Hashtable<String,Vector> ht)
	{
		

	}
	
	public void trasfer(Vector vec)
	{
		
	}

	public void setReportOid(String reportOid){
		
	}
}
