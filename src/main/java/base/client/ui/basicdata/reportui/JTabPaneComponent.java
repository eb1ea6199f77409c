/*
 * Swing tabbed editor for the components of one report screen design. One tab holds the editing
 * form: status, component type and name, current component, parent container and position,
 * options, and a listener method editor. The other tab holds a table with one row per component.
 * The confirm button dispatches on the status text to add, update or delete. Each of these checks
 * the form into a Hashtable and then changes both the live preview held by jsplitpane_ui and the
 * row table. Listener method text is kept in temporary maps while no current component is chosen,
 * and is merged into htExistedMethod and htCompListenerMethod when a component is added or
 * updated. singleQuery loads rows through database functions and save writes them back. The
 * createJavaCode methods turn the row table into Java source text. setJSplitPane_UI and
 * setMethodOfClass must be called before selecting, adding, updating, deleting or generating code,
 * because those paths dereference jsplitpane_ui and methodClass.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.CallSQL;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.TableUtil;
import base.client.util.component.GetDbComponentInfo;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextArea;
import base.client.util.component.PJTextField;
import base.client.util.component.PJTree;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.PTextField_Button;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * The class adds its own two tabs in init: the component editing form first and the component row
 * table second.
 */
public class JTabPaneComponent extends JTabbedPane{
	public static final String VERSION = "$Name:  $, $Id: JTabPaneComponent.java,v 1.24 2016/01/31 05:34:19 devuser Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	/**
	 * Session values passed to i18nUtil, PMIDComboBox, PExportTable and every MessageUtil call; it
	 * also supplies the code base URL for the hide and show icons.
	 */
	private UI_InitVO uiVO;
	/**
	 * Taken from create_report in the constructor; initHtAndVec reads the component type list and
	 * the two id maps from it.
	 */
	private GetDbComponentInfo componentInfo;
	/**
	 * Asked for a container's layout type when a parent container is picked, and for the container
	 * order used by code generation.
	 */
	private JPanelContainer jplContainer;
	private NewBasePanel newBasePanel;//当前BasePanel

	/**
	 * Supplies the component info, the SQL caller, the report oid, the listener types allowed for
	 * each component type, and the status message area used after a delete.
	 */
	private Basicdata_CreateReport create_report;
	private CallSQL callSql;
	/**
	 * Live preview of the designed screen; it maps component names to live components and
	 * containers, and it is told to add, update, remove and highlight components.
	 */
	private JSplitPane_UI jsplitpane_ui;//JSplitPanePanel_UI
	/**
	 * Holds the list of known field words (component names, method names and table constants) and
	 * the code reformatting used on Enter.
	 */
	private MethodOfClass methodClass;//MethodOfClass
	
	private JPanel jtab_component;//选项卡:Component
	private JPanel jpParentContainer;//父容器panel
	
	/**
	 * Component type names offered in the type combo after a blank first entry.
	 */
	private Vector vec_comp_obj_ename_s;//组件类型名列表
	private Hashtable ht_comp_id_class;//key:componet_id,value:component_enameOfJava
	/**
	 * save looks up each row's component type here to get the id it sends, so every type that
	 * appears in the row table must be a key.
	 */
	private Hashtable ht_comp_ename_id;//key:component_ename,value:componet_id
	/**
	 * Position choices for each layout type; index 0 is blank so the position combo can start with
	 * no choice.
	 */
	private Hashtable ht_layout_detail;
	//{BorderLayout:[_,NORTH,CENTER,SOUTH];VERTICAL_SPLIT:[_,topComponent,bottomComponent];HORIZONTAL_SPLIT:[_,leftComponent,rightComponent]}
	private Vector vecDelComponent;//保存要删除的组件的oid
	private List listMethodOfBasePanel;//BasePanel中的方法名列表

	/**
	 * Keys look like ActionListener:actionPerformed:jb_ok_ActLst, meaning listener type, event
	 * method and generated method name, each joined by a colon.
	 */
	private Hashtable htExistedMethod;
	//组件的监听方法列表:key:方法名:组件名:方法名,value:方法主体
	private Hashtable htExistedMethod_Old;
	//上一个组件的监听方法列表:key:方法名:组件名:方法名,value:方法主体
	private Hashtable<String,Vector> htCompListenerMethod;//组件与其所拥有的监听方法名的对应关系:key:组件名,value:Vector<监听方法名:方法名>
	/**
	 * Filled by validateTable from the column editor and by setTableData from the database; column
	 * 0 and column 4 may hold Boolean values or the text true and false.
	 */
	private Hashtable htColumnDataOfTable;//Database字段对应于PExportTable的列
	//key:code_ename,value:Vector{row[0:chosed;1:columnName_ui;2:columnName_db;3:javaConstant;4:isHidden]}
	private Hashtable htListenerMethod_Temp_Add;
	/**
	 * Temporary edits of existing keys made while no current component is selected;
	 * jcbExistListener_ItmLst shows these in preference to the other two maps.
	 */
	private Hashtable htListenerMethod_Temp_Upd;
	/**
	 * Keys deleted or renamed while no current component is selected; listenerMethod applies them
	 * after the adds, so a method added and then deleted in the same edit ends up absent.
	 */
	private Vector vecListenerMethod_Temp_Del;
	
	private PJComboBox jcbStatus;//下拉框:状态{_,AddComponent,UpdateComponent,DeleteComponent}
	private PJButton jb_comfirm;//按钮:确定
	private PJComboBox jcb_ComponentType;//下拉框:组件类型
	private PJTextField jtfComponentCode;//文本框:组件名称
	private PMIDComboBox pmidCurComponent;//下拉框:当前组件
	private PJTextField jtfPreSize;//文本框:首选大小
	private PMIDComboBox pmidParentContainer;//下拉框:父容器
	private PJTextField jtfParentLayoutType;//文本框:父容器的布局类型
	private JLabel jlInParentLoc;//标签:父容器中的位置
	private PJComboBox jcbInParentLoc;//下拉框:父容器不同布局中:BorderLayout,JSplitPane
	private PJTextField jtfInParentLoc;//文本框:父容器中NULL布局
	private PJTextField jtfLabelText;//文本框:标签(JButton,JLabel,JCheckBox,JRadioButton)
	private PJTextArea jtaCompData;//文本框:初始数据(JComboBox,JList,JTree,PMIDComboBox)
	
	private JSplitPane jsplit_component;
	private JPanel jplOption;//面板:组件的设定:JBUtton,JLabel,PJComboBox,JTable
	private JPanel jplOption_1;//面板:组件的设定：JBUtton,JLabel,PJComboBox
	private JPanel jplOption_2;//面板:组件的设定:| JTable
	private JButton jbHidden;//按钮:隐藏
	/**
	 * Toggled by jbHidden; true means the top form is collapsed to 35 pixels so that only the
	 * status row shows.
	 */
	private boolean isHidden=false;//用于判断是否隐藏了Panel_Top
	private ImageIcon icHidden;//图标:隐藏
	private ImageIcon icShow;//图标:显示

	private PJButton jbAddCol;//按钮：添加
	private PJButton jbDelCol;//按钮:删除
	private PJCheckBox jckShowRowLabel;//复选框:显示标签
	private PExportTable table_2;
	private JCEditableVectorDataSource dataSource_2;
	private Vector data_2;
	private Vector column_2;	
	private CellStyleModel unEditCellStyle;//Table单元格属性:不可编辑
	private CellStyleModel editCellStyle;//Table单元格属性:可编辑
	
	//组件监听器列表
	private PJComboBox jcbListener;//下拉框:监听的事件{ActionListener,KeyListener.......}
	private PJComboBox jcbListenerMethod;//下拉框:监听的事件所可以设定的方法
	private PJButton jbAddListener;//按钮:通过方法主体中的方法名添加方法
	private PJComboBox jcbExistListener;//下拉框:当前组件的监听方法名
	private PJButton jbDelListener;//按钮:删除方法
	private NewTextPane textPaneListMethodBody;
		
		
	private PExportTable table;
	private JCEditableVectorDataSource dataSource;
	private Vector data;
	private Vector column;
	private CellStyleModel editStyle;//Table单元格属性:可编辑
	private CellStyleModel unEditStyle;//Table单元格属性:不可编辑
		
	/**
	 * Column indexes of the component row table; addComponent and setData build each row in
	 * exactly this order, and the headers in initColumn follow the same order.
	 */
	public static final int _COMPONENT_NAME=0;//组件名称
	public static final int _COMPONENT_TYPE=1;//组件类型
	public static final int _PREFERREDSIZE=2;//首选大小
	public static final int _LABEL_TEXT=3;//标签文本
	public static final int _COMPONENT_DATA=4;//初始数据
	public static final int _IS_SHOW_ROWLABEL=5;//是否显示标签
	public static final int _PARENT_CONTAINER_NAME=6;//父容器名称
	public static final int _PARENT_CONTAINER_TYPE=7;//父容器类型
	public static final int _PARENT_CONTAINER_LAYOUT=8;//父容器的布局
	public static final int _IN_PARENT_LOCTION=9;//在父容器中的位置
	/**
	 * Holds the text NULL for components added in this session and not yet saved; deleteComponent
	 * does not queue NULL oids for deletion.
	 */
	public static final int _COMPONENT_OID=10;//组件oid
	public static final int _CONTAINER_OID=11;//父容器oid

	/**
	 * Column indexes shared by the table_2 column editor and by the row vectors stored in
	 * htColumnDataOfTable.
	 */
	public static final int _CHOOSE=0;//选择
	public static final int _UI_COLUMN_NAME=1;//页面列名
	public static final int _DB_COLUMN_NAME=2;//数据列名
	public static final int _JAVA_COLUMN_NAME=3;//Java常量
	public static final int _IS_HIDDEN_COLUMN=4;//隐藏列

	private String preSelectedParContainer=null;//预选的父容器
	/**
	 * Set by setEnable; it also decides whether table_2 clicks toggle cells and whether
	 * clearComponent and jcbStatus_ItmLst enable fields.
	 */
	private boolean isModify=false;//是否可编辑
	
	public static final String DEFAULT_METHOD_NAME="methodName";//方法默认名称
	public static final String INIT_METHOD_NAME="init";//初始化方法名
	/**
	 * MethodStatus is 0 with nothing pending, 1 after the plus button has produced a new method
	 * skeleton, and 2 once an existing method is selected or a new one has been stored.
	 */
	public static final String DEFAULT_METHOD_STATUS="0";//方法默认状态
	public static final String CREATE_METHOD_STATUS="1";//方法创建状态
	public static final String UPDATE_METHOD_STATUS="2";//方法待更新状态
	
	/**
	 * Filled from resource strings in initHtAndVec before initJplTop adds them as status items;
	 * the confirm handler compares the selected status text against them.
	 */
	public String ADD_COMPONENT = "";//新增组件
	public String UPDATE_COMPONENT = "";//更新组件
	public String DELETE_COMPONENT = "";//删除组件
	/**
	 * Decides what textPaneListMethodBody_KeyLst does on each key release: nothing, create a key,
	 * or update or rename the selected key.
	 */
	private String MethodStatus=DEFAULT_METHOD_STATUS;//方法状态
	/**
	 * Listener type and event method picked when the plus button was pressed, for example
	 * ActionListener:actionPerformed; the method name is appended once a valid body is typed.
	 */
	private String MethodInfo="";//监听方法信息:监听事件:监听方法
	private JTabPaneComponent self;
	
	//国际化
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	
	/**
	 * 构造器，初始化组件
	 * @param uiVO
	 * @param jplContainer
	 * @param newBasePanel
	 * @param create_report
	 */
	public JTabPaneComponent(UI_InitVO uiVO,JPanelContainer jplContainer,NewBasePanel newBasePanel,
			Basicdata_CreateReport create_report){
		// Order matters: componentInfo and callSql come from create_report before initHtAndVec
		// reads them, and initHtAndVec sets the resource bundles and status strings that init
		// needs for labels and combo items.
		this.uiVO=uiVO;//UI_InitVO
		this.componentInfo=create_report.getComponentInfo();
		this.jplContainer=jplContainer;//JPanelContainer
		this.newBasePanel=newBasePanel;//NewBasePanel
		this.create_report=create_report;//Basicdata_CreateReport
		this.callSql=create_report.getCallSql();//CallSQL
		initHtAndVec();//初始化哈希表集合和向量
		init();//初始化画面
	}
	
	/**
	 * 设置JSplitPane_UI
	 * @param jsplitpane_ui:JSplitPane_UI
	 */
	public void setJSplitPane_UI(JSplitPane_UI jsplitpane_ui){
		this.jsplitpane_ui=jsplitpane_ui;
	}
	
	/**
	 * 设置MethodOfClass
	 * @param methodClass:MethodOfClass
	 */
	public void setMethodOfClass(MethodOfClass methodClass){
		this.methodClass=methodClass;
	}
	
	/**
	 * 设置方法体的变量字段
	 * @param fieldWords:List
	 */
	public void setFieldWords(List fieldWords){
		// textPaneListMethodBody is created in the constructor, so this can be called at any time
		// after construction.
		this.textPaneListMethodBody.setFieldWords(fieldWords);
	}
	
	/**
	 * 初始化哈希表集合和向量
	 */
	private void initHtAndVec(){
		// UIField supplies labels and headers, and Message supplies the dialog texts.
		this.i18nUIField=new i18nUtil(uiVO,"base","UIField");
		this.i18nMsg=new i18nUtil(uiVO,"base","Message");
		
		this.ADD_COMPONENT=this.i18nUIField.getString("ID_FLD495_ADD_COMPONENT");
		this.UPDATE_COMPONENT=this.i18nUIField.getString("ID_FLD496_UPDATE_COMPONENT");
		this.DELETE_COMPONENT=this.i18nUIField.getString("ID_FLD497_DELETE_COMPONENT");
		
		//初始化组件类型名列表
		vec_comp_obj_ename_s=componentInfo.getCompObject_S();
		//初始化ht_comp_id_class:key:component_id,value:java_path
		ht_comp_id_class=componentInfo.getCompIdToClass();
		//初始化ht_comp_ename_id：key:component_type,value:component_id
		ht_comp_ename_id=componentInfo.getCompEnameToId();
		
		//初始化Vector:vecDelComponent
		vecDelComponent=new Vector();
		//初始化Hashtable:htExistedMethod
		htExistedMethod=new Hashtable();
		htExistedMethod_Old=new Hashtable();
		// When no NewBasePanel is given, the list stays null and isBasePanelMethod accepts every
		// name.
		if(newBasePanel !=null){
			//初始化List:listMethodOfBasePanel
			listMethodOfBasePanel=newBasePanel.getNeedOverrideMethods();
		}
		//初始化Hashtable:htCompListenerMethod
		htCompListenerMethod=new Hashtable();
		//初始化	Hashtable:htColumnDataOfTable
		htColumnDataOfTable=new Hashtable();
		
		
		//初始化Hashtable:htListenerMethod_Temp_Add
		htListenerMethod_Temp_Add=new Hashtable();
		//初始化Hashtable:htListenerMethod_Temp_Upd
		htListenerMethod_Temp_Upd=new Hashtable();
		//初始化Vector:vecListenerMethod_Temp_Del
		vecListenerMethod_Temp_Del=new Vector();
		
		//初始化Hashtable:ht_layout_detail
		ht_layout_detail=new Hashtable();
		
		// Each position list starts with an empty string so that pmidParentContainer_ItmLst can
		// fill jcbInParentLoc with a blank first choice.
		Vector vecBorder=new Vector();	
		vecBorder.add("");
		vecBorder.add("NORTH");
		vecBorder.add("CENTER");
		vecBorder.add("SOUTH");
		ht_layout_detail.put("BorderLayout",vecBorder);
		
		Vector vecVertical=new Vector();
		vecVertical.add("");
		vecVertical.add("topComponent");
		vecVertical.add("bottomComponent");
		ht_layout_detail.put("VERTICAL_SPLIT", vecVertical);
		
		Vector vecHorizontal=new Vector();
		vecHorizontal.add("");
		vecHorizontal.add("leftComponent");
		vecHorizontal.add("rightComponent");
		ht_layout_detail.put("HORIZONTAL_SPLIT", vecHorizontal);
	}
	
	/**
	 * JTabPaneComponent初始化画面
	 */
	void init(){
		// self is used by the generated code text and the tabs here; it is the same object as
		// this.
		self=this;
		//初始化Panel_Component:选项卡:Component
		ininJTabComponent();
		//初始化Table
		initTable();
		// The component row table is wrapped in a BorderLayout panel so that it fills the second
		// tab.
		JPanel jpl=new JPanel(new BorderLayout());		
		jpl.add(table,BorderLayout.CENTER);			
		self.addTab(this.i18nUIField.getString("ID_FLD455_COMPONENT"),this.jtab_component);
		self.addTab(this.i18nUIField.getString("ID_FLD456_TABLEOFCOMPONENT"),jpl);
	}
	
	/**
	 * 进行当前组件的基本信息设定
	 */
	private void ininJTabComponent(){
		jtab_component=new JPanel(new BorderLayout());
		
		//初始化Panel_Top
		JPanel jplTop=new JPanel(null);
		// A height of 290 fits the current component panel, which starts at y 110 and is 175 high,
		// so its bottom edge is at 285.
		jplTop.setPreferredSize(new Dimension(300,290));
		//初始化
		initJplTop(jplTop);//状态:确定,添加组件,当前组件,父容器
		jtab_component.add(jplTop,BorderLayout.NORTH);
		
		//初始化Jtabpane:针对组件的设定:组件的设定和监听方法
		JTabbedPane jtab_comp=new JTabbedPane();
		
		//初始化JPanel:针对组件的设定
		jplOption=new JPanel(new BorderLayout());
		//Panel_Option_1	:标签和初始数据	
		jplOption_1=new JPanel(null);		
		//Panel_Option_2	:table		
		jplOption_2=new JPanel(new BorderLayout());
		
		//初始化Panle_Option_1
		initJplOption_1();
		//初始化Panle_Option_2
		initJplOption_2();
		
		
		//初始化JPanel:针对组件监听方法的设定
		JPanel jplListener=new JPanel(null);
		initJplListener(jplListener);
		
		
		// jplOption_1 is shown by default; clearComponent swaps it for jplOption_2 when the type
		// is PExportTable, and swaps it back otherwise.
		jplOption.add(jplOption_1);//默认添加需设定标签和初始数据的组件
		jtab_comp.addTab(this.i18nUIField.getString("ID_FLD457_OPTIONOFCOMPONENT")
				,jplOption);//完成组件设定:JButton,JLabel,JComboBox,JTable		
		jtab_comp.addTab(this.i18nUIField.getString("ID_FLD458_LISTENEROFCOMPONENT")
				,jplListener);//完成监听方法的设定
		
		//按钮：隐藏
		try {
			// Both icons are resolved against the applet code base; if the URL is malformed the
			// exception is printed and the button falls back to the text show.
			icShow=new ImageIcon(new URL(uiVO.getCodeBase().getCodeBase().toString()+"Image/down.gif"));
			icHidden=new ImageIcon(new URL(uiVO.getCodeBase().getCodeBase().toString()+"Image/up.gif"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}		
		if(icHidden==null){
			jbHidden=new JButton("show");
		}else{
			jbHidden=new JButton("",icHidden);
			jbHidden.setVerticalTextPosition(SwingConstants.BOTTOM);
			jbHidden.setHorizontalTextPosition(SwingConstants.CENTER);
		}	
		// The button sits at x 220 inside a 20 pixel high strip above the inner tabs, so it stays
		// visible when the top form collapses.
		jbHidden.setBounds(new Rectangle(220,0,50,17));
		
		//Panel_Hidden
		JPanel jpl=new JPanel(null);
		jpl.setPreferredSize(new Dimension(320,20));
		jpl.add(jbHidden);
		
		//用于添加Panel_Hidden,JTabbedPane
		JPanel jplBottom=new JPanel(new BorderLayout());		
		jplBottom.add(jpl,BorderLayout.NORTH);
		jplBottom.add(jtab_comp,BorderLayout.CENTER);
		
		jtab_component.add(jplBottom,BorderLayout.CENTER);
		
		//按钮：隐藏
	    jbHidden.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {
				// Collapsing sets the top panel to 35 pixels, which keeps the status combo and
				// confirm button (y 10 to 35) visible; expanding restores 290. updateUI forces the
				// new preferred size to be laid out.
				if(isHidden){
					jbHidden.setIcon(icHidden);
					jplTop.setPreferredSize(new Dimension(300,290));
				}else{
					jbHidden.setIcon(icShow);
					jplTop.setPreferredSize(new Dimension(300,35));				
				}
				isHidden=!isHidden;
				jtab_component.updateUI();
			}
		});	
	}

	
	/**
	 * 初始化顶部面板:状态、添加组件、当前组件、父容器
	 * @param jplTop:Panel_Top
	 */
	private void initJplTop(JPanel jplTop){
		//下拉框：状态
		JLabel jlStatus=new JLabel(this.i18nUIField.getString("ID_FLD459_STATUSOFCOMPONENT"),SwingConstants.RIGHT);
		// The status items are blank, add, update and delete; a blank status leaves confirm
		// disabled in jcbStatus_ItmLst.
		jcbStatus=new PJComboBox("jcbStatus");
		jcbStatus.addItem("");
		jcbStatus.addItem(ADD_COMPONENT);
		jcbStatus.addItem(UPDATE_COMPONENT);
		jcbStatus.addItem(DELETE_COMPONENT);
		
		jlStatus.setBounds(new Rectangle(15,10,100,25));
		jcbStatus.setBounds(new Rectangle(120,10,100,25));
		jplTop.add(jlStatus);
		jplTop.add(jcbStatus);
		jcbStatus.addItemListener(itemlistener);
		
		
		//按钮：确定
		jb_comfirm=new PJButton("jb_comfirm",this.i18nUIField.getString("ID_FLD460_CONFIRM"));
		jb_comfirm.setMargin(new Insets(0,0,0,0));
		jb_comfirm.setBounds(new Rectangle(220,10,50,25));
		jplTop.add(jb_comfirm);
		

		//面板：添加组件
		JPanel jpAddComponent=new JPanel(null);
		jpAddComponent.setBorder(BorderFactory.createTitledBorder(
				this.i18nUIField.getString("ID_FLD461_ADDCOMPONENT")));
		jpAddComponent.setBounds(new Rectangle(5,30,275,70));
		jplTop.add(jpAddComponent);
		
		//下拉框:组件类型
		JLabel jlComponentType=new JLabel(this.i18nUIField.getString("ID_FLD462_COMPONENTTYPE")
				,SwingConstants.RIGHT);
		// The blank first item lets the itemlistener clear the form when no type is chosen.
		jcb_ComponentType=new PJComboBox("jcb_ComponentType");
		jcb_ComponentType.addItem("");
		if(vec_comp_obj_ename_s != null){
			for(int i=0;i<vec_comp_obj_ename_s.size();i++){
				jcb_ComponentType.addItem(vec_comp_obj_ename_s.get(i).toString());
			}
		}
		jcb_ComponentType.addItemListener(itemlistener);
		
		jlComponentType.setBounds(new Rectangle(10,10,100,25));
		jcb_ComponentType.setBounds(new Rectangle(115,10,150,25));
		jpAddComponent.add(jlComponentType);
		jpAddComponent.add(jcb_ComponentType);
				
		//文本框：组件名称
		JLabel jlComponentCode=new JLabel(
				this.i18nUIField.getString("ID_FLD479_COL_COMPONENTCODE")
				,SwingConstants.RIGHT);
		jtfComponentCode=new PJTextField("jtfComponentCode");		
		jlComponentCode.setBounds(new Rectangle(10,40,100,25));
		jtfComponentCode.setBounds(new Rectangle(115,40,150,25));
		jpAddComponent.add(jlComponentCode);
		jpAddComponent.add(jtfComponentCode);
			
		//面板:当前组件
		JPanel jpCurrentComponent=new JPanel(null);
		jpCurrentComponent.setBorder(BorderFactory.createTitledBorder(
				this.i18nUIField.getString("ID_FLD463_COMPONENT2")));
		jpCurrentComponent.setBounds(new Rectangle(5,110,275,175));
		jplTop.add(jpCurrentComponent);
		
		//下拉框:当前组件
		String reportOid=create_report.getReportOid();
		JLabel jlCurComponent=new JLabel(
				this.i18nUIField.getString("ID_FLD464_CURRENTCOMPONENT")
				,SwingConstants.RIGHT);		
		Vector<String> vecCurComponent=new Vector();
		// The three strings passed to PMIDComboBox are a from-and-where clause limited to this
		// report, an oid column, and a display column built as name(type), for example
		// jb_ok(PJButton). Code elsewhere splits that display text at the parenthesis.
		vecCurComponent.add("BASE_Report_UI_Container_SYS s ,BASE_Report_UI_Component_SYS c,Base_UI_Component_en e  where  s.report_container_oid=c.report_container_oid  and c.ui_component_id=e.ui_component_id  and s.report_oid='"
				+reportOid
				+"'");
		vecCurComponent.add("c.report_component_oid AS REPORT_COMPONENT_OID");
		vecCurComponent.add("c.code_ename||'('||e.COMPONENT_ENAME||')' AS CODE_ENAME");
		try {
			// If construction throws, the exception is only printed.
			pmidCurComponent=new PMIDComboBox(uiVO,"pmidCurComponent",vecCurComponent,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jlCurComponent.setBounds(new Rectangle(10,10,100,25));
		pmidCurComponent.setBounds(new Rectangle(115,10,150,25));
		jpCurrentComponent.add(jlCurComponent);
		jpCurrentComponent.add(pmidCurComponent);
		pmidCurComponent.addItemListener(itemlistener);
		
		//文本框:首选大小
		JLabel jlPreSize=new JLabel(this.i18nUIField.getString("ID_FLD465_COMPONENTSIZE")
				,SwingConstants.RIGHT);
		jtfPreSize=new PJTextField("jtfPreSize");
		
		jlPreSize.setBounds(new Rectangle(10,40,100,25));
		jtfPreSize.setBounds(new Rectangle(115,40,150,25));
		jpCurrentComponent.add(jlPreSize);
		jpCurrentComponent.add(jtfPreSize);
				
		//父容器
		jpParentContainer=new JPanel(null);
		jpParentContainer.setBorder(BorderFactory.createTitledBorder(
				this.i18nUIField.getString("ID_FLD466_PARENTCONTAINER")));
		// The parent container box is nested inside the current component box, so its bounds are
		// relative to that box.
		jpParentContainer.setBounds(new Rectangle(5,70,265,100));
		jpCurrentComponent.add(jpParentContainer);
		
		//下拉框：父容器
		JLabel jlParentContainer=new JLabel(this.i18nUIField.getString("ID_FLD466_PARENTCONTAINER")
				,SwingConstants.RIGHT);
		Vector<String> vecParContainer=new Vector();
		// Same pattern as the current component query, but over the report's containers,
		// displaying container name(type).
		vecParContainer.add("BASE_Report_UI_Container_SYS s ,Base_UI_Component_en c  where  s.ui_component_id=c.ui_component_id  and s.report_oid='"
				+reportOid
				+"'");
		vecParContainer.add("s.Report_Container_OID AS REPORT_CONTAINER_OID");
		vecParContainer.add("s.code_Ename||'('||c.COMPONENT_ENAME||')' AS CODE_ENAME");
		try {
			pmidParentContainer=new PMIDComboBox(uiVO,"pmidParentContainer",vecParContainer,true);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		jlParentContainer.setBounds(new Rectangle(5,10,100,25));
		pmidParentContainer.setBounds(new Rectangle(110,10,150,25));
		jpParentContainer.add(jlParentContainer);
		jpParentContainer.add(pmidParentContainer);
		pmidParentContainer.addItemListener(itemlistener);
		
		//文本框:父容器的布局类型
		JLabel jlParentLayoutType=new JLabel(this.i18nUIField.getString("ID_FLD467_PARENTCONTAINERLAYOUT")
				,SwingConstants.RIGHT);
		jtfParentLayoutType=new PJTextField("jtfParentLayoutType");
		// Read-only; pmidParentContainer_ItmLst fills it from jplContainer.getParLayout, and
		// validateComponent reads it back as the parent layout.
		jtfParentLayoutType.setEditable(false);
		
		jlParentLayoutType.setBounds(new Rectangle(5,40,100,25));
		jtfParentLayoutType.setBounds(new Rectangle(110,40,150,25));
		jpParentContainer.add(jlParentLayoutType);
		jpParentContainer.add(jtfParentLayoutType);
		
		//下拉框:父容器不同布局中:BorderLayout,FlowLayout,JTabbedPane
		jlInParentLoc=new JLabel(this.i18nUIField.getString("ID_FLD468_LOCATIONINPARENTCONTAINER")
				,SwingConstants.RIGHT);
		// The combo and the text field below share the same bounds; pmidParentContainer_ItmLst
		// keeps at most one of them in the panel, depending on the parent layout.
		jcbInParentLoc=new PJComboBox("jcbInParentLoc");
		jcbInParentLoc.addItem("");
		
		jlInParentLoc.setBounds(new Rectangle(5,70,100,25));
		jcbInParentLoc.setBounds(new Rectangle(110,70,150,25));
		jpParentContainer.add(jlInParentLoc);
		jpParentContainer.add(jcbInParentLoc);
		
		//文本框:父容器NULL布局（位置、大小）
		jtfInParentLoc=new PJTextField("jtfInParentLoc");
		// Not added here; it enters the panel only when a parent with layout NULL is chosen.
		jtfInParentLoc.setBounds(new Rectangle(110,70,150,25));
		
		//按钮:确定
		jb_comfirm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {			
				// A blank status matches none of the three texts, so confirm then does nothing.
				String type=StringUtil.NulltoSpace(jcbStatus.getSelectedItem());
				if(type.equals(ADD_COMPONENT)){
					addComponent();
				}else if(type.equals(UPDATE_COMPONENT)){
					// false means the live preview is updated as well as the row table.
					updateComponent(false);
				}else if(type.equals(DELETE_COMPONENT)){
					deleteComponent();
				}
			}		
		});
	}
	
	/**
	 * 初始化Panle_Option_1:标签、初始数据
	 */
	private void initJplOption_1(){
		//文本框:标签（JButton,JLabel,JCheckBox,JRadioButton）	
		JLabel jlLableText=new JLabel(this.i18nUIField.getString("ID_FLD469_LABELTEXT")
				,SwingConstants.RIGHT);
		jtfLabelText=new PJTextField("jtfTitle");
		jlLableText.setBounds(new Rectangle(10,10,100,25));
		jtfLabelText.setBounds(new Rectangle(115,10,150,25));
		jplOption_1.add(jlLableText);
		jplOption_1.add(jtfLabelText);
		
		//文本框:初始数据（JComboBox,JList,JTree,PMIDComboBox）
		JLabel jlCompData=new JLabel(this.i18nUIField.getString("ID_FLD470_INITDATA")
				,SwingConstants.RIGHT);
		// Holds the initial data of list-like and text components; for PMIDComboBox it is the
		// query parts separated by semicolons, which createJavaCode_initComponent splits.
		jtaCompData=new PJTextArea("jtaCompData");
		jlCompData.setBounds(new Rectangle(10,35,255,20));
		JScrollPane jsp=new JScrollPane(jtaCompData);
		jsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jsp.setBounds(new Rectangle(10,55,255,150));
		jplOption_1.add(jlCompData);
		jplOption_1.add(jsp);		
	}
	
	/**
	 * 初始化Panle_Option_2:JTable
	 */
	private void initJplOption_2(){
		//按钮:增加列（在最后一行增加）
		jbAddCol=new PJButton("jbAddCol","+");
		//按钮:删除列
		jbDelCol=new PJButton("jbDelCol","-");
		//复选框：显示标签
		jckShowRowLabel=new PJCheckBox("jckShowRowLabel",
				this.i18nUIField.getString("ID_FLD471_SHOWROWLABEL"));
		
		//初始化table
		//初始化列名
		column_2=new Vector();	
		// Headers in the order of _CHOOSE through _IS_HIDDEN_COLUMN, which is also the order of
		// each row vector.
		column_2.add(this.i18nUIField.getString("ID_FLD472_COL_CHOOSE"));
		column_2.add(this.i18nUIField.getString("ID_FLD473_COL_COLUMNNAME"));
		column_2.add(this.i18nUIField.getString("ID_FLD474_COL_COLUMNNAMEOFDB"));
		column_2.add(this.i18nUIField.getString("ID_FLD475_COL_JAVACONSTANT"));
		column_2.add(this.i18nUIField.getString("ID_FLD476_COL_ISHIDDENCOLUMN"));
		
		table_2=new PExportTable(uiVO,"table_2",null,"");
		dataSource_2=new JCEditableVectorDataSource();
		data_2=new Vector();
		// The pop-up menu is turned off for this editor table.
		table_2.setIsShowPopMenu(false);
		TableUtil.init_table(table_2,dataSource_2,data_2,column_2);
		jplOption_2.add(table_2);
		//设置table中单元格的编辑状态
		unEditCellStyle=TableUtil.getUnEditCellStyle(table_2);
		editCellStyle=TableUtil.getEditCellStyle(table_2);
		// The mouse listener toggles the choose and hidden columns, which setEnable marks as not
		// editable by typing.
		table_2.addMouseListener(mouselistener);
		jbAddCol.setMargin(new Insets(0,0,0,0));
		jbDelCol.setMargin(new Insets(0,0,0,0));
		
		//设定按钮:增加列，删除列
		//设定复选框：显示标签
		//设定table
		jbAddCol.setBounds(new Rectangle(10,10,25,25));
		jbDelCol.setBounds(new Rectangle(50,10,25,25));
		jckShowRowLabel.setBounds(new Rectangle(85,10,150,25));
		table_2.setBounds(new Rectangle(10,40,350,300));
		
		
		JPanel jplTop=new JPanel(null);
		jplTop.setPreferredSize(new Dimension(300,40));
		jplTop.add(jbAddCol);
		jplTop.add(jbDelCol);
		jplTop.add(jckShowRowLabel);
		
		jplOption_2.add(jplTop,BorderLayout.NORTH);//Panel_Option_2
		jplOption_2.add(table_2,BorderLayout.CENTER);
		
		
		//添加动作（无选择和无编辑）
		jbAddCol.addActionListener(new ActionListener() {//jbAddCol			
			public void actionPerformed(ActionEvent e) {//在最后一行增加
				// A new row has Boolean false in the choose and hidden columns and empty text for
				// the UI name, database name and Java constant, matching the five column indexes.
				Vector row=new Vector();
				row.add(Boolean.valueOf(false));
				row.add("");
				row.add("");
				row.add("");
				row.add(Boolean.valueOf(false));
				
				data_2.add(row);
				// The data source's row count must be set explicitly after the backing vector
				// grows, or the new row is not shown.
				dataSource_2.setNumRows(data_2.size());				
				table_2.updateOnlyUI();					
			}		
		});
		
		//删除动作（无选择和无编辑）
		jbDelCol.addActionListener(new ActionListener(){//jbDelCol
			public void actionPerformed(ActionEvent e) {
				if(data_2.size()==0){
					return;
				}
				boolean isSelected=false;
				// Runs from the last row to the first so that removing row i does not shift the
				// rows still to be checked; with rows 0, 1 and 2 and rows 0 and 2 chosen, row 2 is
				// removed and then row 0.
				for(int i=data_2.size()-1;i>=0;i--){
					if(((Boolean)dataSource_2.getTableDataItem(i,_CHOOSE))){
						isSelected=true;
						data_2.remove(i);
					}
				}
				if(!isSelected){
					MessageUtil.showInfomationMessage(uiVO,
							i18nMsg.getString("ID_MSG_UI_BASE272_CHOOSE_ROW_TO_DELETE"));
					return;
				}
				// When every row was removed, the row count is kept at 1 instead of 0.
				dataSource_2.setNumRows(data_2.size()==0?1:data_2.size());
				table_2.updateOnlyUI();		
			}
		});
	}
	
	//鼠标监听器
	MouseListener mouselistener=new MouseListener(){
		public void mouseClicked(MouseEvent e) {
			if(e.getSource()==table_2){
				// While the editor is read-only, clicks change nothing.
				if(!isModify){
					return;
				}
				JCCellPosition cp=table_2.XYToCell(e.getX(),e.getY());
				if(cp.column==_CHOOSE || cp.column==_IS_HIDDEN_COLUMN){//选择列或隐藏列
					// A header click (row -1) clears that column in every row when every row has it
					// set, and otherwise sets it in every row.
					if(cp.row==-1){//标题列			
						// Starts false on an empty table, so a header click then takes the set-all
						// branch, which loops over no rows.
						boolean allChosen=data_2.size()>0;
						for(int i=0;i<data_2.size();i++){
							if(!Boolean.TRUE.equals(dataSource_2.getTableDataItem(i,cp.column))){
								allChosen=false;
								break;
							}
						}
						if(allChosen){//全部取消
							for(int i=0;i<data_2.size();i++){
								dataSource_2.setTableDataItem(false,i,cp.column);
							}
						}else{//全部选择						
							for(int i=0;i<data_2.size();i++){
								dataSource_2.setTableDataItem(true,i,cp.column);
							}
						}
					}else if(cp.row>-1 && dataSource_2.getTableDataItem(cp.row,cp.column)!=null){//若选中的是表的内容列			
						if(((Boolean)dataSource_2.getTableDataItem(cp.row,cp.column))){//取消
							dataSource_2.setTableDataItem(false,cp.row,cp.column);
						}else{//选择
							dataSource_2.setTableDataItem(true,cp.row,cp.column);
						}					
					}
				}	
			}					
		}
		public void mouseEntered(MouseEvent e) {
			
		}
		public void mouseExited(MouseEvent e) {
			
		}
		public void mousePressed(MouseEvent e) {
			
		}
		public void mouseReleased(MouseEvent e) {
			
		}	
	};
	
	/**
	 * 由columnName获得哈希表集合中各行的值
	 * @param codeName:组件名
	 * @param columnName:_UI_COLUMN_NAME,_DB_COLUMN_NAME,_JAVA_COLUMN_NAME,_IS_HIDDEN_COLUMN
	 * @return
	 */
	public Vector getAllColOfTable(String codeName,int columnName){
		// Returns one column of the stored definitions for a table component, with true and false
		// text turned into 1 and 0; for example a hidden column of true and false gives 1 and 0.
		// Returns null when the component has no entry or the entry has no rows, and callers treat
		// null as no table data.
		if(!htColumnDataOfTable.containsKey(codeName)){
			return null;
		}
		Vector column=new Vector();
		Vector vec=(Vector) htColumnDataOfTable.get(codeName);
		for(int i=0;i<vec.size();i++){
			Vector row=(Vector) vec.get(i);
			String columnData=StringUtil.NulltoSpace(row.get(columnName));
			if(columnData.equals("true")){
				column.add("1");
			}else if(columnData.equals("false")){
				column.add("0");
			}else{
				column.add(columnData);
			}
		}
		if(column.size()==0){
			return null;
		}
		return column;
	}
	
	/**
	 * 初始化监听方法动作
	 * @param jplListener:监听方法设定面板
	 */
	private void initJplListener(JPanel jplListener){		
		// The layout passed in is replaced: the top strip holds two rows of controls, and the
		// method body editor fills the rest.
		jplListener.setLayout(new BorderLayout());
		//初始化Panel_Top
		JPanel jplTop=new JPanel(null);
		jplTop.setPreferredSize(new Dimension(350,75));
		jplListener.add(jplTop,BorderLayout.NORTH);
		
		//下拉框:监听器
		JLabel jlListener=new JLabel(this.i18nUIField.getString("ID_FLD477_ADDLISTENER")
				,SwingConstants.RIGHT);
		jcbListener=new PJComboBox("jcbListener");
		jcbListener.addItem("");
		// This first list holds every listener type; clearComponent later replaces it with the
		// types allowed for the chosen component.
		List list=ReportUI_StaticField.getAllListener();
		for(int i=0;i<list.size();i++){			
			jcbListener.addItem(list.get(i).toString());		
		}
		jlListener.setBounds(new Rectangle(10,10,80,25));
		jcbListener.setBounds(new Rectangle(95,10,150,25));
		jplTop.add(jlListener);
		jplTop.add(jcbListener);
		
		//下拉框:监听方法
		jcbListenerMethod=new PJComboBox("jcbListenerMethod");
		jcbListenerMethod.addItem("");
		jcbListenerMethod.setBounds(new Rectangle(245,10,150,25));
		//按钮:添加方法和选择方法主体中的方法
		jbAddListener=new PJButton("jbAddListener","+");
		jbAddListener.setMargin(new Insets(0,0,0,0));
		jbAddListener.setBounds(new Rectangle(395,10,25,25));
		jplTop.add(jcbListenerMethod);
		jplTop.add(jbAddListener);
		
		//下拉框:现有监听方法
		JLabel jlExistListener=new JLabel(this.i18nUIField.getString("ID_FLD478_EXISTEDLISTENER")
				,SwingConstants.RIGHT);
		jcbExistListener=new PJComboBox("jcbExistListener");
		jcbExistListener.addItem("");
		jlExistListener.setBounds(new Rectangle(10,40,80,25));
		jcbExistListener.setBounds(new Rectangle(95,40,300,25));
		
		jbDelListener=new PJButton("jbDelListener","-");
		jbDelListener.setMargin(new Insets(0,0,0,0));
		jbDelListener.setBounds(new Rectangle(395,40,25,25));
		jplTop.add(jlExistListener);
		jplTop.add(jcbExistListener);
		jplTop.add(jbDelListener);
		
		//文本框：方法主体
		textPaneListMethodBody=new NewTextPane(uiVO,newBasePanel);
		JScrollPane jsp=new JScrollPane(textPaneListMethodBody);
		jsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		jplListener.add(jsp,BorderLayout.CENTER);
		
		//添加监听
		//选中事件
		jcbListener.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				// Combo boxes also report the deselected item; only SELECTED events run the
				// handlers, so each change runs them once.
				if(e.getStateChange()==ItemEvent.SELECTED){
					jcbListener_ItmLst();
				}				
			}
		});
		
		jcbExistListener.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()==ItemEvent.SELECTED){
					jcbExistListener_ItmLst();
				}	
			}
		});
		
		//添加和删除动作
		jbAddListener.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jbAddListener_ActLst();//传递MethodStatus
			}
		});
		
		jbDelListener.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jbDelListener_ActLst();//传递MethodStatus
			}
		});
		
		//方法主体
		//输入事件
		//传递MethodStatus
		textPaneListMethodBody.addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e) {

			}

			public void keyReleased(KeyEvent e) {
				// Enter reformats the whole text through methodClass and restores the caret to the
				// same line; it returns before the status handler, so Enter by itself stores
				// nothing.
				if(e.getKeyCode()==KeyEvent.VK_ENTER){
					int line=textPaneListMethodBody.getCurrentLine();	
					String code=methodClass.changeShowStyle(textPaneListMethodBody.getText(),0,4);
					textPaneListMethodBody.setText(code);
					textPaneListMethodBody.setCurrentLoc(line);//设置光标的位置
					return;
				}
				// Every other released key re-parses the body and stores it according to
				// MethodStatus.
				textPaneListMethodBody_KeyLst();//传递MethodStatus
			}

			public void keyTyped(KeyEvent e) {
			}		
		});		
	}
	
	private void jcbListener_ItmLst(){//根据所选监听器刷新监听方法下拉框
		// The method combo stays empty until a listener type is chosen, and gets a blank first
		// item after that.
		jcbListenerMethod.removeAllItems();
		String listener=StringUtil.NulltoSpace(jcbListener.getSelectedItem());		
		if(!listener.equals("")){
			jcbListenerMethod.addItem("");
			List list=ReportUI_StaticField.getListenerMethod(listener);
			for(int i=0;i<list.size();i++){
				jcbListenerMethod.addItem(list.get(i).toString());
			}
		}
	}
	
	private void jcbExistListener_ItmLst(){
		// The body is loaded from htExistedMethod, then Temp_Add, then Temp_Upd, each overriding
		// the one before, so the latest unsaved edit is shown. The status becomes update even when
		// the blank item is chosen.
		String listener=StringUtil.NulltoSpace(jcbExistListener.getSelectedItem());
		textPaneListMethodBody.setText("");
		if(!listener.equals("")){			
			if(htExistedMethod.containsKey(listener)){
				textPaneListMethodBody.setText(htExistedMethod.get(listener).toString());
			}
			if(htListenerMethod_Temp_Add.containsKey(listener)){
				textPaneListMethodBody.setText(htListenerMethod_Temp_Add.get(listener).toString());
			}
			if(htListenerMethod_Temp_Upd.containsKey(listener)){
				textPaneListMethodBody.setText(htListenerMethod_Temp_Upd.get(listener).toString());
			}
			// Clearing the listener type means the next plus press needs a fresh choice of
			// listener and event.
			jcbListener.setSelectedItem("");
		}
		MethodStatus=UPDATE_METHOD_STATUS;
	}

	private void jbAddListener_ActLst(){
		
		//判断监听事件
		String listener=StringUtil.NulltoSpace(jcbListener.getSelectedItem());
		if(listener.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE273_CHOOSE_LISTENER_TYPE"));
			jcbListener.requestFocus();
			return;
		}
		//判断监听方法
		String listenerMethod=StringUtil.NulltoSpace(jcbListenerMethod.getSelectedItem());
		if(listenerMethod.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE274_CHOOSE_LISTENER_DETAIL"));
			jcbListenerMethod.requestFocus();
			return;
		}	
		
		// Matches by prefix, so ActionListener:actionPerformed finds
		// ActionListener:actionPerformed:jb_ok_ActLst; selecting it fires jcbExistListener_ItmLst,
		// which loads its body, so a second method for the same event is not created.
		int count=jcbExistListener.getItemCount();
		for(int k=0;k<count;k++){
			String item=StringUtil.NulltoSpace(jcbExistListener.getItemAt(k));
			if(item.startsWith(listener+":"+listenerMethod)){
				jcbExistListener.setSelectedIndex(k);
				MethodStatus=UPDATE_METHOD_STATUS;
				return;
			}
		}
		jcbExistListener.setSelectedItem("");
		
		String curComponent=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());
		// The name comes from the current component text before the parenthesis, for example jb_ok
		// from jb_ok(PJButton), or from the name field while a new component is being added.
		String codeName=curComponent.equals("")?jtfComponentCode.getText().trim()
				:curComponent.substring(0,curComponent.indexOf("("));
		textPaneListMethodBody.setText(
				initListenerMethodBody(codeName,listener,
						ReportUI_StaticField.getListenerEvent(listener)));//初始化方法的主体		
		// No key is stored yet; textPaneListMethodBody_KeyLst builds the key from MethodInfo once
		// a valid method name can be read from the body.
		MethodInfo=listener+":"+listenerMethod;//保存监听器信息,但是否拥有这个监听器方法不一定
		MethodStatus=CREATE_METHOD_STATUS;
	}
	
	private void jbDelListener_ActLst(){//删除方法对应jbDelListener	
		String listener=StringUtil.NulltoSpace(jcbExistListener.getSelectedItem());
		if(listener.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE275_CHOOSE_LISTENER_METHOD_TO_DELETE"));
			jcbExistListener.requestFocus();
			return;
		}		
		String curComponent=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());
		// While adding a component, the deletion is only queued and applied by listenerMethod;
		// with a current component, the key is dropped from both maps immediately.
		if(curComponent.equals("")){//不保存该监听方法
			vecListenerMethod_Temp_Del.add(listener);
		}else{
			htExistedMethod.remove(listener);
			String codeName=curComponent.substring(0,curComponent.indexOf("("));		
			Vector vec=(Vector)htCompListenerMethod.get(codeName);			
			if(vec.contains(listener)){
				vec.remove(listener);
				if(vec.size()==0){
					htCompListenerMethod.remove(codeName);
				}
			}
		}
		// Removing the item and then selecting blank leaves the body editor empty through
		// jcbExistListener_ItmLst.
		jcbExistListener.removeItemAt(jcbExistListener.getSelectedIndex());
		jcbExistListener.setSelectedItem("");	
		jcbExistListener.updateUI();	
		MethodStatus=DEFAULT_METHOD_STATUS;
	}
	
	private void textPaneListMethodBody_KeyLst(){		
		// The caret is remembered because selecting the new combo item reloads the body text
		// through jcbExistListener_ItmLst, which moves the caret.
		int cursorPos=textPaneListMethodBody.getCaretPosition();
		String methodBody=textPaneListMethodBody.getText();
		
		String curComponent=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());		
		if(MethodStatus.equals(CREATE_METHOD_STATUS)){
			// getMethodName has already shown a message when it returns empty text, so the handler
			// just stops.
			String methodName=getMethodName(methodBody);
			if(methodName.equals("")){
				return;
			}
			// A name that overrides a base panel method is refused, and so is a name already used
			// by another listener method.
			if(isBasePanelMethod(methodName)){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE276_ALTER_METHOD_NAME"));
				return;
			}
			if(existMethodName(methodName)){
				return;
			}
			
			//改动方法名
			methodName=MethodInfo+":"+methodName;
			//没有当前组件时，保存为临时
			if(curComponent.equals("")){
				// Without a current component, the body waits in Temp_Add until listenerMethod
				// files it under the new component's name.
				htListenerMethod_Temp_Add.put(methodName,methodBody);
			}else{//有当前组件时，保存
				String codeName=curComponent.substring(0,curComponent.indexOf("("));
				Vector vec=null;
				if(htCompListenerMethod.containsKey(codeName)){//组件名存在
					vec=(Vector) htCompListenerMethod.get(codeName);
					if(!vec.contains(methodName)){
						vec.add(methodName);
					}
				}else{
					vec=new Vector();
					vec.add(methodName);
				}
				// Stores the vector again, which also inserts the new one when the component had
				// no methods yet.
				htCompListenerMethod.put(codeName,vec);
				htExistedMethod.put(methodName,methodBody);
			}
			
			int count=jcbExistListener.getItemCount();
			// A blank first item is added to an empty combo so that a no-selection entry stays
			// available.
			if(count==0){
				jcbExistListener.addItem("");
			}
			jcbExistListener.addItem(methodName);
			jcbExistListener.setSelectedItem(methodName);
			textPaneListMethodBody.setCaretPosition(cursorPos);
			// From now on, further keystrokes update this key instead of creating another one.
			MethodStatus=UPDATE_METHOD_STATUS;
		}else if(MethodStatus.equals(UPDATE_METHOD_STATUS)){
			String listener=StringUtil.NulltoSpace(jcbExistListener.getSelectedItem());
			
			//改动方法名
			String methodName=getMethodName(methodBody);
			if(methodName.equals("")){
				return;
			}
			// When the selected key still ends with the parsed name, only the body changed, so it
			// is stored under the same key.
			if(listener.endsWith(":"+methodName)){//不改变方法名，而只改变方法体
				//没有当前组件时,保存为临时
				if(curComponent.equals("")){
					htListenerMethod_Temp_Upd.put(listener,methodBody);
				}else{//有当前组件时，保存
					htExistedMethod.put(listener,methodBody);
				}
				return;
			}		
			if(isBasePanelMethod(methodName)){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE277_ALTER_METHOD_NAME"));
				return;
			}
			if(existMethodName(methodName)){
				return;
			}			
			// Renaming keeps the listener and event prefix:
			// ActionListener:actionPerformed:jb_ok_ActLst renamed to jb_ok_click becomes
			// ActionListener:actionPerformed:jb_ok_click. Because this runs on every key release,
			// each intermediate name that passes the checks becomes the key in turn.
			methodName=listener.substring(0,listener.lastIndexOf(":")+1)+methodName;
			
			if(curComponent.equals("")){
				// The first rename of a key in this edit queues the old key for deletion and
				// replaces it in the combo; when the old key is already queued, only the body is
				// stored under the new key.
				if(!vecListenerMethod_Temp_Del.contains(listener)){
					vecListenerMethod_Temp_Del.add(listener);
					htListenerMethod_Temp_Add.put(methodName,methodBody);
						
					jcbExistListener.removeItem(listener);
					int count=jcbExistListener.getItemCount();
					if(count==0){
						jcbExistListener.addItem("");
					}
					jcbExistListener.addItem(methodName);			
					jcbExistListener.setSelectedItem(methodName);	
					textPaneListMethodBody.setCaretPosition(cursorPos);
				}else {
					htListenerMethod_Temp_Add.put(methodName,methodBody);
				}
			}else{
				String codeName=curComponent.substring(0,curComponent.indexOf("("));
				Vector vec=null;
				// With a current component, the old key is swapped for the new one in both the
				// component's list and htExistedMethod, and in the combo.
				if(htCompListenerMethod.containsKey(codeName)){//组件名存在
					vec=(Vector) htCompListenerMethod.get(codeName);
					vec.remove(listener);
					vec.add(methodName);
				}else{
					vec=new Vector();
					vec.add(methodName);
				}
				htCompListenerMethod.put(codeName,vec);	
				htExistedMethod.remove(listener);
				htExistedMethod.put(methodName,methodBody);
				
				jcbExistListener.removeItem(listener);
				int count=jcbExistListener.getItemCount();
				if(count==0){
					jcbExistListener.addItem("");
				}
				jcbExistListener.addItem(methodName);			
				jcbExistListener.setSelectedItem(methodName);	
				textPaneListMethodBody.setCaretPosition(cursorPos);
			}
		}		
	}
	
	/**
	 * 初始化监听器方法的方法主体
	 * @param listenerType
	 * @return
	 */
	public String initListenerMethodBody(String name,String listenerType,String listenerEvent){
		// The skeleton looks like public void jb_ok_ActLst(<event type>  e){ } across three lines,
		// or has an empty parameter list when no event type is known; getMethodName later reads
		// the name back from the text before the parenthesis.
		String methodMethod="";
		String methodName=createMethodName(name,listenerType);
		if(!listenerEvent.equals("")){
			methodMethod="public void "+methodName+"("+listenerEvent+"  e)"+"{\n"
						  +"  \n"+"}";
		}else{
			methodMethod="public void "+methodName+"( )"+"{\n"
			  +"  \n"+"}";
		}		
		return methodMethod;
	}
	
	/**
	 * 根据当前组件的组件名和listenerType创建相对应的监听方法名
	 * @param name
	 * @param listenerType
	 * @return
	 */
	private String createMethodName(String name,String listenerType){
		// Unlisted listener types get an empty suffix, so the name ends with an underscore, for
		// example jb_ok_.
		String suffix="";
		if(listenerType.equals("ActionListener")){
			suffix="ActLst";
		}else if(listenerType.equals("MouseListener")){
			suffix="MouLst";
		}else if(listenerType.equals("MouseMotionListener")){
			suffix="MoMovLst";
		}else if(listenerType.equals("KeyListener")){
			suffix="KeyLst";
		}else if(listenerType.equals("JCEditCellListener")){
			suffix="EditLst";
		}else if(listenerType.equals("ItemListener")){
			suffix="ItemLst";
		}else if(listenerType.equals("FocusListener")){
			suffix="FocLst";
		}
		return name+"_"+suffix;
	}
	
	/**
	 * 根据方法的主体获得方法名
	 * @param methodBody
	 * @return
	 */
	public String getMethodName(String methodBody){
		// Reads the last space-separated word before the first parenthesis: public void
		// jb_ok_ActLst(ActionEvent e) gives jb_ok_ActLst. An empty body, no parenthesis, a
		// non-identifier, the default name methodName, or more than 30 characters each show a
		// message and give empty text, which every caller treats as stop.
		if(methodBody.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE278_PLEASE_INPUT_METHOD_BODY"));
			return "";
		}
		int parenIndex=methodBody.indexOf("(");
		if(parenIndex<0){//方法主体中没有参数括号
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE279_ERROR_IN_METHOD_SOURCECODE"));
			return "";
		}
		String methodName=methodBody.substring(0,parenIndex).trim();
		// With no space before the parenthesis, lastIndexOf returns -1 and the whole trimmed text
		// is used as the name.
		methodName=methodName.substring(methodName.lastIndexOf(" ")+1);
		if(methodName != null && !methodName.equals("")){
			if(!StringUtil.isMatcherPatternStr(methodName,"[a-zA-Z_]{1}\\w*")){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE280_METHOD_NAME_IS_NOT_STANDARD"));
				return "";
			}
			if(methodName.equals(DEFAULT_METHOD_NAME)){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE281_PLEASE_ALTER_DEFAULT_METHODNAME")
						+DEFAULT_METHOD_NAME);
				return "";
			}
			if(methodName.length()>30){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE282_METHODNAME_IS_TOO_LENGTH"));
				return "";
			}
			return methodName;
		}
		MessageUtil.showInfomationMessage(uiVO,
				i18nMsg.getString("ID_MSG_UI_BASE279_ERROR_IN_METHOD_SOURCECODE"));
		return "";
	}
	
	/**
	 * 判断方法主体中的方法名是否存在于BasePanel中
	 * @param methodName	方法主体中的方法名
	 * @return	是否存在于BasePanel中
	 */
	public boolean isBasePanelMethod(String methodName){
		if(listMethodOfBasePanel==null){
			return false;
		}
		if(listMethodOfBasePanel.contains(methodName)){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断该方法主体中的方法名是否已经存在于已定义的监听方法中
	 * @param methodName	方法主体中的方法名
	 * @return	已定义的监听方法中是否存在该方法
	 */
	public boolean existMethodName(String methodName){
		// A name counts as taken when it equals a key or ends a key after a colon, for example
		// jb_ok_ActLst against ActionListener:actionPerformed:jb_ok_ActLst; both htExistedMethod
		// and Temp_Add are searched, and the first hit shows a message naming it.
		Enumeration en=htExistedMethod.keys();
		while(en.hasMoreElements()){
			String name=en.nextElement().toString();
			if(name.equals(methodName) || name.endsWith(":"+methodName)){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE283_EXIST_THE_METHODNAME")+methodName);
				return true;
			}
		}
		en=htListenerMethod_Temp_Add.keys();
		while(en.hasMoreElements()){
			String name=en.nextElement().toString();
			if(name.equals(methodName) || name.endsWith(":"+methodName)){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE284_EXIST_THE_METHODNAME")+methodName);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 初始化table
	 */
	private void initTable(){
		//初始化列名
		initColumn();
		// The row table gets the twelve headers from initColumn and starts empty; setData and
		// addComponent fill it.
		table=new PExportTable(uiVO,"table",null,"");
		dataSource=new JCEditableVectorDataSource();
		data=new Vector();
		TableUtil.init_table(table,dataSource,data,column);
	}
	
	/**
	 * 初始化列名（技术参数）
	 *
	 */
	private void initColumn(){
		column=new Vector();

		column.add(this.i18nUIField.getString("ID_FLD479_COL_COMPONENTCODE"));//componentName
		column.add(this.i18nUIField.getString("ID_FLD480_COL_COMPONENTTYPE"));//componentType
		column.add(this.i18nUIField.getString("ID_FLD481_COL_COMPONENTSIZE"));//componentSize
		column.add(this.i18nUIField.getString("ID_FLD482_COL_LABELTEXT"));//labelText
		column.add(this.i18nUIField.getString("ID_FLD483_COL_INITDATA"));//componentData
		column.add(this.i18nUIField.getString("ID_FLD484_COL_ISSHOWROWLABEL"));//isShowRowLabel
		column.add(this.i18nUIField.getString("ID_FLD485_COL_PARENTCONATENERCODE"));//parentContainerEname
		column.add(this.i18nUIField.getString("ID_FLD486_COL_PARENTCONTAINERTYPE"));//parentContainerType
		column.add(this.i18nUIField.getString("ID_FLD487_COL_PARENTCONTAINERLAYOUT"));//parentContainerLayoutType
		column.add(this.i18nUIField.getString("ID_FLD488_COL_LOCATIONINPARENTCONTAINER"));//locationInParentContainer
		column.add(this.i18nUIField.getString("ID_FLD489_COL_COMPONENTOID"));//REPORT_COMPONENT_OID
		column.add(this.i18nUIField.getString("ID_FLD490_COL_PARENTCONTAINEROID"));//REPORT_CONTAINER_OID
	}
	
	/**
	 * 设置各组件的可编辑状态
	 * @param isModify:是否可编辑
	 */
	public void setEnable(boolean isModify){
		// The flag is kept because later handlers re-enable fields only when editing is allowed.
		this.isModify=isModify;
		jcbStatus.setEnabled(isModify);
		jb_comfirm.setEnabled(isModify);
		jcb_ComponentType.setEnabled(isModify);
		jtfComponentCode.setEnabled(isModify);
		pmidCurComponent.setEnabled(isModify);
		jtfPreSize.setEnabled(isModify);
		pmidParentContainer.setEnabled(isModify);
		jcbInParentLoc.setEnabled(isModify);
		jtfInParentLoc.setEnabled(isModify);
		jtfLabelText.setEnabled(isModify);
		jtaCompData.setEnabled(isModify);		
		jbAddCol.setEnabled(isModify);
		jbDelCol.setEnabled(isModify);
		jckShowRowLabel.setEnabled(isModify);
		if(isModify){	
			// In edit mode the general style is editable, but the choose and hidden columns get
			// the read-only style, so they change only through the mouse listener's clicks.
			table_2.setCellStyle(-997,-997,editCellStyle);
			table_2.setCellStyle(-997,_CHOOSE,unEditCellStyle);
			table_2.setCellStyle(-997,_IS_HIDDEN_COLUMN,unEditCellStyle);
		}else{
			table_2.setCellStyle(-997,-997,unEditCellStyle);
		}
		jcbListener.setEnabled(isModify);
		jcbListenerMethod.setEnabled(isModify);
		jbAddListener.setEnabled(isModify);
		jcbExistListener.setEnabled(isModify);
		jbDelListener.setEnabled(isModify);
		textPaneListMethodBody.setEnabled(isModify);
	}

	/**
	 * Shared by the status, type, current component and parent container combos; each branch
	 * checks the event source, and only SELECTED events act.
	 */
	ItemListener itemlistener=new ItemListener(){
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange()==ItemEvent.SELECTED){
				if(e.getSource()==jcbStatus){//状态
					jcbStatus_ItmLst();
				}
				if(e.getSource()==jcb_ComponentType){//组件类型
					String component=StringUtil.NulltoSpace(jcb_ComponentType.getSelectedItem());
					// Choosing a type clears the whole form, including the current component
					// selection, and prepares the option panel and listener types for that type.
					clearComponent(component,true);
				}
				if(e.getSource()==pmidCurComponent){//选择当前组件
					pmidCurComponent_ItmLst();
				}
				if(e.getSource()==pmidParentContainer){//选择父容器
					pmidParentContainer_ItmLst();
				}
			}			
		}		
	};
	
	/**
	 * 选择状态
	 */
	private void jcbStatus_ItmLst(){
		// Any status change clears the type, name and selection. The current component combo is
		// enabled in every mode except add, where the type and name fields are enabled instead.
		jcb_ComponentType.setSelectedItem("");
		jtfComponentCode.setText("");
		pmidCurComponent.setSelectedItem("");
		jcb_ComponentType.setEnabled(false);
		jtfComponentCode.setEnabled(false);
		pmidCurComponent.setEnabled(true);
		
		//选择确定按钮：自动添加或更新或删除
		String type=StringUtil.NulltoSpace(jcbStatus.getSelectedItem());
		if(type.equals("")){
			// With no status, confirm and the add-listener button stay disabled whatever isModify
			// is.
			jb_comfirm.setEnabled(false);
			jb_comfirm.setText(this.i18nUIField.getString("ID_FLD491_CONFIRM"));
			jbAddListener.setEnabled(false);
		}else{
			// For a chosen status, the buttons follow isModify, so a read-only editor still cannot
			// confirm.
			jb_comfirm.setEnabled(isModify);
			jbAddListener.setEnabled(isModify);
			if(type.equals(ADD_COMPONENT)){
				jcb_ComponentType.setEnabled(true);
				jtfComponentCode.setEnabled(true);
				pmidCurComponent.setEnabled(false);
				jb_comfirm.setText(this.i18nUIField.getString("ID_FLD492_ADD"));
			}else if(type.equals(UPDATE_COMPONENT)){
				jb_comfirm.setText(this.i18nUIField.getString("ID_FLD493_UPDATE"));
			}else if(type.equals(DELETE_COMPONENT)){
				jb_comfirm.setText(this.i18nUIField.getString("ID_FLD494_DELETE"));
			}
		}
	}
	
	/**
	 * 当选择了当前组件时，要求：显示着组件的数据，所对应的父容器，和选定在JSP中该组件
	 */
	private void pmidCurComponent_ItmLst(){
		String curComponent=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());
		// A blank selection clears the form and tells the preview that no component is current.
		if(curComponent.equals("")){
			clearComponent("",true);
			jsplitpane_ui.setCurrComponentStatus(null,"");
			return;
		}		
		// The type is the text inside the parentheses: jb_ok(PJButton) gives PJButton.
		String componentType=curComponent.substring(curComponent.indexOf("(")+1,curComponent.length()-1);
		// false keeps the current selection while the rest of the form is cleared;
		// setComponentData then refills it from the component's row.
		clearComponent(componentType,false);		
		setComponentData(curComponent);
		
		String codeName=curComponent.substring(0,curComponent.indexOf("("));
		// When the preview holds a live component with this name, it is marked as current and
		// given focus.
		if(jsplitpane_ui.getHtCode_Component().containsKey(codeName)){
			JComponent comp=(JComponent)jsplitpane_ui.getHtCode_Component().get(codeName);
			jsplitpane_ui.setCurrComponentStatus(comp,curComponent);
			comp.requestFocus();
			return;
		}
	}

	/**
	 * 传递父容器的布局类型和位置信息
	 */
	private void pmidParentContainer_ItmLst(){
		String container=StringUtil.NulltoSpace(pmidParentContainer.getSelectedItem());
		String component=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());
		jtfParentLayoutType.setText("");
		jcbInParentLoc.removeAllItems();
		jtfInParentLoc.setText("");
		//获取父容器的布局类型		
		String layout_type=jplContainer.getParLayout(container);		
		jtfParentLayoutType.setText(layout_type);
		if(layout_type.equals("")){
			// An empty layout for a container whose text does not mention JTabbedPane leaves the
			// current position editor in place.
			if(container.contains("JTabbedPane")){//JTabbedPane下无位置和直接修改位置
				if(jcbInParentLoc.getParent() != null){
					jpParentContainer.remove(jcbInParentLoc);
				}
				if(jtfInParentLoc.getParent() != null){
					jpParentContainer.remove(jtfInParentLoc);
				}
			}
		}else if(layout_type.equals("NULL")){
			if(jcbInParentLoc.getParent() != null){
				jpParentContainer.remove(jcbInParentLoc);
			}
			if(jtfInParentLoc.getParent() == null){
				jpParentContainer.add(jtfInParentLoc);
			}
			// The text field is first set to 10,10,100,25 and then overwritten with the stored
			// bounds when this component already sits in this container.
			setInParLoc(component,container,jtfInParentLoc);//显示该组件在该父容器中的位置
		}else{
			if(jtfInParentLoc.getParent() != null){
				jpParentContainer.remove(jtfInParentLoc);
			}
			if(jcbInParentLoc.getParent() == null){
				jpParentContainer.add(jcbInParentLoc);
			}
			// Layouts without an entry, such as FlowLayout variants, leave the combo with no
			// items, and validateComponent then takes an empty position.
			if(ht_layout_detail.containsKey(layout_type)){
				Vector vec=(Vector)ht_layout_detail.get(layout_type);
				for(int j=0;j<vec.size();j++){
					jcbInParentLoc.addItem(vec.get(j));
				}
			}
			setInParLoc(component,container,jcbInParentLoc);//显示该组件在该父容器中的位置
		}
		// Adding or removing children of a panel with a null layout needs a refresh before they
		// show.
		jpParentContainer.updateUI();
		preSelectedParContainer=container;
	}
	
	/**
	 * 清空组件相关内容
	 * @param component
	 */
	private void clearComponent(String component,boolean flag){
		// When flag is false, the current component selection is kept, which
		// pmidCurComponent_ItmLst relies on.
		jtfComponentCode.setText("");
		if(flag){
			pmidCurComponent.setSelectedItem("");
		}
		pmidParentContainer.setSelectedItem("");
		jtfPreSize.setText("");
		if(!component.equals("")){
			// A known type gets the default size 100,25; an empty type leaves the size blank.
			jtfPreSize.setText("100,25");
		}		
		jtfLabelText.setText("");
		jtaCompData.setText("");		
		TableUtil.clearTable(dataSource_2);
		// Tables are edited through the column editor panel, and every other type through the
		// label and initial data panel; only one of the two is in jplOption at a time.
		if(component.equals("PExportTable")){
			if(jplOption_1.getParent() != null){
				jplOption.remove(jplOption_1);
			}
			if(jplOption_2.getParent() == null){
				jplOption.add(jplOption_2,BorderLayout.CENTER);
			}
			jplOption.updateUI();
		}else{
			if(jplOption_2.getParent() != null){
				jplOption.remove(jplOption_2);
			}
			if(jplOption_1.getParent() == null){
				jplOption.add(jplOption_1,BorderLayout.CENTER);
			}
			jplOption.updateUI();
		}		
		jcbListener.removeAllItems();
		jcbListenerMethod.removeAllItems();
		jcbExistListener.removeAllItems();
		textPaneListMethodBody.setText("");
		//获取该组件类型可用的监听器
		List list=create_report.getListenerTypesOfComponent(component);
		if(list != null){
			jcbListener.addItem("");
			for(int i=0;i<list.size();i++){	
				jcbListener.addItem(list.get(i).toString());			
			}	
		}		
		//清空临时变量
		clearTempListenerMethod();
		
		// The label field is enabled only for label, button, check box and radio types, and the
		// initial data area only for list, tree, combo and text types; both also need isModify.
		jtfLabelText.setEnabled(false);
		if(component.equals("PJLabel") || component.equals("PJButton") || component.equals("PJCheckBox") 
				|| component.equals("PJRadioButton")){
			jtfLabelText.setEnabled(isModify);
		}
		jtaCompData.setEnabled(false);
		if(component.equals("PJComboBox") || component.equals("PJList") || component.equals("PJTree")
				|| component.equals("PMIDComboBox") || component.equals("PJTree") 
				|| component.equals("PJTextField") || component.equals("PJTextArea") 
				|| component.equals("PJPasswordField") || component.equals("PJFormattedTextField")){
			jtaCompData.setEnabled(isModify);
		}
	}	
	
	/**
	 * 清空临时对象
	 *
	 */
	private void clearTempListenerMethod(){
		htListenerMethod_Temp_Add.clear();
		htListenerMethod_Temp_Upd.clear();
		vecListenerMethod_Temp_Del.clear();
	}
	
	private void setComponentData(String curComponent){
		// Finds the row whose name(type) text equals the selection and copies its size, label,
		// data and show-label flag into the form.
		for(int i=0;i<this.data.size();i++){
			String code_ename=dataSource.getTableDataItem(i,_COMPONENT_NAME).toString();
			String component_type=dataSource.getTableDataItem(i,_COMPONENT_TYPE).toString();
			String code=code_ename+"("+component_type+")";
			if(curComponent.equals(code)){
				jtfPreSize.setText(StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PREFERREDSIZE)));
				jtfLabelText.setText(StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_LABEL_TEXT)));
				jtaCompData.setText(StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_DATA)));
				String isShowLabel=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_IS_SHOW_ROWLABEL));
				// The show-label value is text 1 when set; anything else leaves the check box
				// cleared.
				if(isShowLabel.equals("1")){
					jckShowRowLabel.setSelected(true);
				}else{
					jckShowRowLabel.setSelected(false);
				}
				String containerName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));
				String containerType=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_TYPE));
				String container="";
				if(!containerName.equals("") && !containerType.equals("")){
					container=containerName+"("+containerType+")";
				}
				// Selecting blank first makes the next call a real change even when the same
				// container was already selected, so the layout and position fields are refilled.
				pmidParentContainer.setSelectedItem("");
				pmidParentContainer.setSelectedItem(container);
				
				// Setting i to the size ends the loop after the first match.
				i=this.data.size();
			}
		}
		
		//获取对应于Table的数据库表字段
		String compName=curComponent.substring(0,curComponent.indexOf("("));
		if(htColumnDataOfTable.containsKey(compName)){
			// The column editor is rebuilt from the stored definitions; the choose column is
			// always reset to false, and the text true or false in later columns becomes a Boolean
			// again.
			data_2.clear();
			Vector data=(Vector)htColumnDataOfTable.get(compName);
			for(int i=0;i<data.size();i++){
				Vector row=(Vector)data.get(i);
				Vector newRow=new Vector();
				newRow.add(Boolean.valueOf(false));
				for(int j=1;j<row.size();j++){//从索引1开始
					String value=StringUtil.NulltoSpace(row.get(j));
					if(value.equals("true")){
						newRow.add(Boolean.valueOf(true));
					}else if(value.equals("false")){
						newRow.add(Boolean.valueOf(false));
					}else{
						newRow.add(value);
					}
				}
				data_2.add(newRow);
			}
			dataSource_2.setNumRows(data_2.size()==0?1:data_2.size());
			table_2.updateOnlyUI();
		}
		
		//由当前组件获得监听方法名
		if(htCompListenerMethod.containsKey(compName)){
			jcbExistListener.addItem("");
			Vector vec=(Vector) htCompListenerMethod.get(compName);	
			for(int i=0;i<vec.size();i++){				
				jcbExistListener.addItem(vec.get(i).toString());
			}
		}		
	}
	
	/**
	 * 设置在父容器中的位置信息
	 * @param component
	 * @param container
	 */
	private void setInParLoc(String component,String container,JComponent comp){	
		// The text field gets 10,10,100,25 as a default even when the search below finds no row.
		if(comp == jtfInParentLoc){
			jtfInParentLoc.setText("10,10,100,25");
		}
		if(data.size()==0){
			return;
		}
		for(int i=0;i<data.size();i++){
			String code_ename=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_NAME));
			String component_type=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_TYPE));
			String conainer_ename=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));
			String conainer_type=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_TYPE));
			if(conainer_ename.equals("") || conainer_type.equals("")){
				continue;
			}
			
			String com1=code_ename+"("+component_type+")";
			String con=conainer_ename+"("+conainer_type+")";
			// Both texts are in name(type) form, so the row must match the component and the
			// parent container; the stored position is then shown in whichever editor was passed.
			if(component.equals(com1) && container.equals(con)){
				String in_par_loc=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_IN_PARENT_LOCTION));
				
				if(comp == jcbInParentLoc){
					jcbInParentLoc.setSelectedItem(in_par_loc);
					jcbInParentLoc.updateUI();
				}else if(comp == jtfInParentLoc){
					jtfInParentLoc.setText(in_par_loc);
					jtfInParentLoc.updateUI();
				}
				return;
			}			
		}		
	}
	
	//---------------添加组件按钮----------------------------------------------------------------
	
	/**
	 * 添加组件
	 */
	private void addComponent(){
		Hashtable ht=new Hashtable();
		// validateComponent_Add puts every checked value in ht under the keys read below; a false
		// result has already shown a message.
		if(!validateComponent_Add(ht)){
			return;
		}		
		String type=(String)ht.get("type");//组件类型
		String ComponentCode=(String)ht.get("ComponentCode");//组件名称		
		String preSize=(String)ht.get("preSize");//组件大小
		String parContainer=(String)ht.get("parContainer");//父容器选项
		String parContainerOid=(String)ht.get("parContainerOid");//父容器oid
		String parEname=(String)ht.get("parEname");//父容器名称
		String parComType=(String)ht.get("parComType");//父容器类型
		String parLayout=(String)ht.get("parLayout");//父容器的布局类型
		String inParentLoc=(String)ht.get("inParentLoc");//在父容器中的位置
		String labelText=(String)ht.get("labelText");//标签内容
		String compData=(String)ht.get("compData");//组件数据
		
		//保存监听方法名和方法主体		
		listenerMethod(ComponentCode);		
		boolean isShowRowLabel=false;
		Vector column=null;
		Vector DBcolumn=null;
		Vector vecColumnHidden=null;
		if(type.equals("PExportTable")){
			//判断列的正确性，将正确的对应关系保存在htColumnDataOfTable中
			if(!validateTable(type,ComponentCode)){
				return;
			}
			//获得显示标签
			isShowRowLabel=jckShowRowLabel.isSelected();
			//获得Table的对应列名
			column=getAllColOfTable(ComponentCode,1);
			//获得Table的对应数据库字段
			DBcolumn=getAllColOfTable(ComponentCode,2);
			//获得Table的隐藏列
			vecColumnHidden=getAllColOfTable(ComponentCode,4);
			if(column==null || DBcolumn==null){
				return;
			}
		}
		boolean clearExistSub=false;
		
		// The preview builds the live component and places it in its parent; for tables it also
		// gets column names, database columns and hidden flags.
		jsplitpane_ui.addComponent(ComponentCode,type,preSize,
				parEname,parComType,parLayout,inParentLoc,labelText,compData,column,DBcolumn,vecColumnHidden,isShowRowLabel,clearExistSub);
		
		//将组件名称，首选大小显示在Panel_Component
		Vector row=new Vector();
		row.add(ComponentCode);
		row.add(type);
		row.add(preSize);
		row.add(labelText);
		row.add(compData);
		if(type.equals("PExportTable")){
			row.add(isShowRowLabel?1:0);
		}else{
			row.add("");
		}
		row.add(parEname);
		row.add(parComType);
		row.add(parLayout);
		row.add(inParentLoc);
		row.add("NULL");
		row.add(parContainerOid);
		data.add(row);
		dataSource.setNumRows(data.size());
		table.updateOnlyUI();		
		
		// The listener is detached while the new entry is added and selected, so
		// pmidCurComponent_ItmLst does not run and clear the form just filled.
		pmidCurComponent.removeItemListener(itemlistener);
		pmidCurComponent.addItem("NULL",ComponentCode+"("+type+")");
		pmidCurComponent.setSelectedItem(ComponentCode+"("+type+")");				
		pmidCurComponent.addItemListener(itemlistener);
				
		
		// A table also adds its column constants as field words, so the whole list is reloaded;
		// other types add only their own name.
		if(type.equals("PExportTable")){
			List list=methodClass.getFieldWords("");//得到包括组件和方法名
			methodClass.setFieldWords(list);
			textPaneListMethodBody.setFieldWords(list);
		}else{
			textPaneListMethodBody.addOneField(ComponentCode);//添加组件
			methodClass.addOneField(ComponentCode);//添加组件
		}			
	}
	
	/**
	 * 判断添加组件名称信息
	 * @param ht
	 * @return
	 */
	private boolean validateComponent_Add(Hashtable ht){		
		//判断组件类型是否选择
		String type=StringUtil.NulltoSpace(jcb_ComponentType.getSelectedItem());
		// An add requires a chosen type and a name that matches an identifier, is at most 30
		// characters, and is not already a field word such as another component or method name.
		if(type.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE285_CHOOSE_COMPONENT_TYPE"));
			jcb_ComponentType.requestFocus();
			return false;
		}
		//判断组件名称(组件名称不能为空且不能重复)
		String ComponentCode=jtfComponentCode.getText().trim();				
		if(ComponentCode.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE286_COMPONENTNAME_CANNOT_NULL"));
			jtfComponentCode.requestFocus();
			return false;
		}else if(!StringUtil.isMatcherPatternStr(ComponentCode,"[a-zA-Z_]{1}\\w*")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE287_COMPONENTNAME_IS_NOT_STANDARD"));
			jtfComponentCode.requestFocus();
			return false;
		}else if(ComponentCode.length()>30){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE288_COMPONENTNAME_TOO_LENGTH"));
			jtfComponentCode.requestFocus();
			return false;
		}	
		
		List listFields=methodClass.getFieldWords("");
		if(listFields != null){
			for(int i=0;i<listFields.size();i++){
				if(listFields.get(i).toString().equals(ComponentCode)){
					MessageUtil.showInfomationMessage(uiVO,
							i18nMsg.getString("ID_MSG_UI_BASE289_ALREADY_EXIST_THE_COMPONENT"));
					jtfComponentCode.requestFocus();
					return false;
				}
			}
		}
		// Type and name are stored before validateComponent adds the size, parent and position
		// values to the same table.
		ht.put("type",type);
		ht.put("ComponentCode",ComponentCode);
		//判断组件信息
		if(!validateComponent(type,ht)){
			return false;
		}		
		return true;
	}
	
	/**
	 * 判断组件信息
	 * @param type
	 * @param ht
	 * @return
	 */
	private boolean validateComponent(String type,Hashtable ht){
		//判断首选大小
		String preSize=jtfPreSize.getText();
		// The size must be two numbers of one to four digits separated by a comma: 100,25 passes,
		// while 100, 25 and 100x25 fail.
		if(preSize.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE290_INPUT_COMPONENT_PREFERREDSIZE"));
			jtfPreSize.requestFocus();
			return false;
		}else if(!StringUtil.isMatcherPatternStr(preSize,"(\\d{1,4})\\,(\\d{1,4})")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE291_PREFERREDSIZE_IS_NOT_STANDARD"));
			jtfPreSize.requestFocus();
			return false;
		}
		//判断在父容器中的位置
		String parContainer=StringUtil.NulltoSpace(pmidParentContainer.getSelectedItem());//父容器
		String parContainerOid=StringUtil.NulltoSpace(pmidParentContainer.getSelectedOID());//父容器oid
		String parEname="";//父容器名称
		String parComType="";//父容器类型
		String parLayout=jtfParentLayoutType.getText();//父容器的布局类型
		String inParentLoc="";//在父容器中的位置
		// A parent is required; panel1(JPanel) is split into parEname panel1 and parComType
		// JPanel.
		if(!parContainer.equals("")){
			parEname=parContainer.substring(0,parContainer.indexOf("("));
			parComType=parContainer.substring(parContainer.indexOf("(")+1,parContainer.length()-1);
		}else{
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE296_PLEASE_CHOOSE_PARENT_CONTAINER"));
			pmidParentContainer.requestFocus();
			return false;
		}
		//判断在父容器中的位置
		if(parComType.equals("JPanel") || parComType.equals("JDialog") || parComType.equals("JFrame")){
			// For panels, dialogs and frames with layout NULL, the position is bounds x,y,w,h
			// where x and y may be negative, for example -5,10,100,25; BorderLayout needs a chosen
			// slot, and other layouts keep an empty position.
			if(parLayout.equals("NULL")){//父容器布局为空
				inParentLoc=jtfInParentLoc.getText().trim();
				if(inParentLoc.equals("")){
					MessageUtil.showInfomationMessage(uiVO,
							i18nMsg.getString("ID_MSG_UI_BASE292_INPUT_LOCATION_IN_PARENT_CONTAINER"));
					jtfInParentLoc.requestFocus();
					return false;
				}else if(!StringUtil.isMatcherPatternStr(inParentLoc,"\\-?\\d{1,4}\\,\\-?\\d{1,4}\\,\\d{1,4}\\,\\d{1,4}")){
					MessageUtil.showInfomationMessage(uiVO,
							i18nMsg.getString("ID_MSG_UI_BASE293_LOCATION_VALUE_IS_NOT_VALIDATED"));
					jtfInParentLoc.requestFocus();
					return false;
				}
			}else if(parLayout.equals("BorderLayout")){//父容器布局为BorderLayout
				inParentLoc=StringUtil.NulltoSpace(jcbInParentLoc.getSelectedItem());
				if(inParentLoc.equals("")){
					MessageUtil.showInfomationMessage(uiVO,
							i18nMsg.getString("ID_MSG_UI_BASE294_CHOOSE_LOCATION_IN_BORDERLAYOUT="));
					jcbInParentLoc.requestFocus();
					return false;
				}
			}			
		}else if(parComType.equals("JSplitPane")){
			inParentLoc=StringUtil.NulltoSpace(jcbInParentLoc.getSelectedItem());
			if(inParentLoc.equals("")){
				MessageUtil.showInfomationMessage(uiVO,
						i18nMsg.getString("ID_MSG_UI_BASE295_CHOOSE_LOCATION_IN_JSPLITPANE"));
				jcbInParentLoc.requestFocus();
				return false;
			}
		}		
		//判断标签内容
		String labelText=jtfLabelText.getText().trim();
		
		//判断组件数据
		String compData=jtaCompData.getText().trim();
		// Only PMIDComboBox requires initial data, since its combo is built from that query text.
		if(compData.equals("") && (type.equals("PMIDComboBox"))){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE297_INPUT_INIT_DATA"));
			jtaCompData.requestFocus();
			return false;
		}		
		ht.put("preSize",preSize);
		ht.put("parContainer",parContainer);
		ht.put("parContainerOid",parContainerOid);
		ht.put("parEname",parEname);
		ht.put("parComType",parComType);
		ht.put("parLayout",parLayout);
		ht.put("inParentLoc",inParentLoc);
		ht.put("labelText",labelText);
		ht.put("compData",compData);
		return true;
	}
	
	/**
	 * 保存Hashtable事件，用于定义监听器的监听方法
	 * @param code_ename
	 */
	private void listenerMethod(String code_ename){		
		// Does nothing when no temporary edits exist. Otherwise it applies adds, then updates,
		// then deletes to htExistedMethod and the component's method list, drops the list when it
		// ends empty, and clears the temporary maps.
		if(htListenerMethod_Temp_Add.size()>0 || htListenerMethod_Temp_Upd.size()>0 
				|| vecListenerMethod_Temp_Del.size()>0){		
			Vector vec=null;
			if(htCompListenerMethod.containsKey(code_ename)){//含有该组件
				vec=(Vector)htCompListenerMethod.get(code_ename);
			}else{//不含有该组件
				vec=new Vector();
			}				
			
			//添加
			if(htListenerMethod_Temp_Add.size()>0){
				Enumeration en=htListenerMethod_Temp_Add.keys();
				while(en.hasMoreElements()){
					String listenerMethodName=en.nextElement().toString();
					String listenerMethodBody=htListenerMethod_Temp_Add.get(listenerMethodName).toString();
					
					htExistedMethod.put(listenerMethodName,listenerMethodBody);
					//含有该组件的相应监听方法
					if(!vec.contains(listenerMethodName)){
						vec.add(listenerMethodName);
					}			
				}
			}
			
			//方法修改
			if(htListenerMethod_Temp_Upd.size()>0){
				Enumeration en=htListenerMethod_Temp_Upd.keys();
				while(en.hasMoreElements()){
					String listenerMethodName=en.nextElement().toString();
					String listenerMethodBody=htListenerMethod_Temp_Upd.get(listenerMethodName).toString();
					
					htExistedMethod.put(listenerMethodName,listenerMethodBody);
				}
			}
			
			//删除
			if(vecListenerMethod_Temp_Del.size()>0){
				for(int k=0;k<vecListenerMethod_Temp_Del.size();k++){
					String listenerMethodName=vecListenerMethod_Temp_Del.get(k).toString();
					htExistedMethod.remove(listenerMethodName);
					//含有该组件的相应监听方法
					if(vec.contains(listenerMethodName)){
						vec.remove(listenerMethodName);
					}
				}
			}
			//含有该组件
			htCompListenerMethod.put(code_ename,vec);
			
			if(vec.size() == 0){
				htCompListenerMethod.remove(code_ename);
			}
			
			clearTempListenerMethod();
		}	
	}
	
	/**
	 * 当添加表时，是否校验Table的数据正确性
	 * @param type
	 */
	public boolean validateTable(String type,String code_ename){	
		//判断列名是否正确（不能为空）
		if(data_2.size()==0){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE298_INPUT_TABLE_COLUMN"));
			return false;
		}
		
		for(int i=0;i<data_2.size();i++){
			String ui=StringUtil.NulltoSpace(dataSource_2.getTableDataItem(i,_UI_COLUMN_NAME));
			String db=StringUtil.NulltoSpace(dataSource_2.getTableDataItem(i,_DB_COLUMN_NAME));
			String con=StringUtil.NulltoSpace(dataSource_2.getTableDataItem(i,_JAVA_COLUMN_NAME));
			if(ui.equals("") || db.equals("") || con.equals("")){
				MessageUtil.showInfomationMessage(uiVO,(i+1)
						+i18nMsg.getString("ID_MSG_UI_BASE299_THREE_COLUMN_CANNOT_NULL"));

				return false;
			}
			
			//数据库字段名和Java常量须符合命名规范
			if(!StringUtil.isMatcherPatternStr(db,"[a-zA-Z_]{1}\\w*")){
				MessageUtil.showInfomationMessage(uiVO,(i+1)
						+i18nMsg.getString("ID_MSG_UI_BASE300_STRINGOFDATABASE_IS_NOT_STANDARD"));
				return false;
			}
			if(!StringUtil.isMatcherPatternStr(con,"[a-zA-Z_]{1}\\w*")){
				MessageUtil.showInfomationMessage(uiVO,(i+1)
						+i18nMsg.getString("ID_MSG_UI_BASE301_STRINGOFJAVA_IS_NOT_STANDARD"));
				return false;
			}
		}
		
		// A Java constant may not equal any word that methodClass returns for this component name;
		// the message names the clashing row and constant.
		List list=methodClass.getFieldWords(code_ename);
		for(int i=0;i<list.size();i++){
			for(int j=0;j<data_2.size();j++){
				String con=StringUtil.NulltoSpace(dataSource_2.getTableDataItem(j,_JAVA_COLUMN_NAME));
				if(StringUtil.NulltoSpace(list.get(i)).equals(con)){
					MessageUtil.showInfomationMessage(uiVO,(j+1)
							+i18nMsg.getString("ID_MSG_UI_BASE302_JAVA_CONSTANT_IS_EXIST")+con);
					return false;
				}
			}
		}
		
		if(type.equals("PExportTable")){
			// The stored definitions replace any earlier ones for this name, so later
			// getAllColOfTable and saveTableInfo calls use what passed these checks.
			Vector vec=CloneArray_ChangeStr.DataClone(data_2);//复制数据
			htColumnDataOfTable.put(code_ename,vec);//保存对应关系			
		}
		
		return true;
	}
	
	//---------------更新组件按钮----------------------------------------------------------------
	
	/**
	 * 更新组件
	 * @param isClickMouse:是否由鼠标点击传递来的
	 */
	public void updateComponent(boolean isClickMouse){
		Hashtable ht=new Hashtable();
		// The component name and type come from the current selection, so update never renames a
		// component.
		if(!validateComponent_Update(ht)){
			return;
		}
		
		String curComponent=(String)ht.get("curComponent");
		String type=(String)ht.get("type");
		String ComponentCode=(String)ht.get("ComponentCode");
		String preSize=(String)ht.get("preSize");
		String parContainer=(String)ht.get("parContainer");
		String parContainerOid=(String)ht.get("parContainerOid");
		String parEname=(String)ht.get("parEname");
		String parComType=(String)ht.get("parComType");
		String parLayout=(String)ht.get("parLayout");
		String inParentLoc=(String)ht.get("inParentLoc");
		String labelText=(String)ht.get("labelText");
		String compData=(String)ht.get("compData");
		//保存监听方法
		listenerMethod(ComponentCode);
		
		boolean isShowRowLabel=false;
		Vector column=null;
		Vector DBcolumn=null;
		Vector colHidden=null;
		// As in addComponent, a table is re-checked and its definitions replaced, and the field
		// words are reloaded because the column constants may have changed.
		if(type.equals("PExportTable")){
			//判断列的正确性
			if(!validateTable(type,ComponentCode)){
				return;
			}
			//获得显示标签
			isShowRowLabel=jckShowRowLabel.isSelected();
			//获得Table的对应列名
			column=getAllColOfTable(ComponentCode,1);
			//获得Table的对应数据库字段
			DBcolumn=getAllColOfTable(ComponentCode,2);
			//获得Table的隐藏列名
			colHidden=getAllColOfTable(ComponentCode,4);
			if(column==null || DBcolumn==null){
				return;
			}
			
			List list=methodClass.getFieldWords("");//得到包括组件和方法名
			methodClass.setFieldWords(list);
			textPaneListMethodBody.setFieldWords(list);
		}
		
		//获取组件，更新组件属性
		for(int i=0;i<data.size();i++){
			String codeName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_NAME));
			String componentType=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_TYPE));
			String cur=codeName+"("+componentType+")";
			if(cur.equals(curComponent)){
				// With isClickMouse true, only the row table is written and the preview is not
				// asked to change; a false result from the preview stops the update before the row
				// is written.
				if(!isClickMouse){
					if(!jsplitpane_ui.updateComponent(codeName,componentType,preSize,labelText,	
							parEname,parComType,parLayout,inParentLoc,compData,column,DBcolumn,colHidden,isShowRowLabel,i)){
						MessageUtil.showInfomationMessage(uiVO,
								i18nMsg.getString("ID_MSG_UI_BASE303_UPDATE_NOT_SUCCESS"));
						return;
					}
				}				
				//更新pnlComponent中的组件属性表
				dataSource.setTableDataItem(preSize,i,_PREFERREDSIZE);
				dataSource.setTableDataItem(labelText,i,_LABEL_TEXT);
				dataSource.setTableDataItem(compData,i,_COMPONENT_DATA);
				// The show-label cell becomes Integer 1 or 0 for tables and empty text for every
				// other type, as in addComponent.
				if(type.equals("PExportTable")){
					dataSource.setTableDataItem(isShowRowLabel?1:0,i,_IS_SHOW_ROWLABEL);
				}else{
					dataSource.setTableDataItem("",i,_IS_SHOW_ROWLABEL);	
				}
				dataSource.setTableDataItem(parEname,i,_PARENT_CONTAINER_NAME);
				dataSource.setTableDataItem(parComType,i,_PARENT_CONTAINER_TYPE);
				dataSource.setTableDataItem(parLayout,i,_PARENT_CONTAINER_LAYOUT);
				dataSource.setTableDataItem(inParentLoc,i,_IN_PARENT_LOCTION);
				dataSource.setTableDataItem(parContainerOid,i,_CONTAINER_OID);
				return;
			}
		}		
	}
	
	/**
	 * 判断更新组件名称信息
	 * @param ht
	 * @return
	 */
	private boolean validateComponent_Update(Hashtable ht){
		//判断当前组件是否选择
		String curComponent=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());		
		if(curComponent.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE304_CHOOSE_COMPONENT_TO_UPDATE"));
			pmidCurComponent.requestFocus();
			return false;
		}
		// For jb_ok(PJButton), the name is jb_ok and the type is PJButton.
		String ComponentCode=curComponent.substring(0,curComponent.indexOf("("));
		String type=curComponent.substring(curComponent.indexOf("(")+1,curComponent.length()-1);
		ht.put("curComponent",curComponent);
		ht.put("type",type);
		ht.put("ComponentCode",ComponentCode);
		//判断组件信息
		if(!validateComponent(type,ht)){
			return false;
		}
		return true;
	}

	/**
	 * 当parContainter/parLayout/inParentLoc失效时，重新设置
	 * @param newParent
	 * @param parEname
	 * @param parLayout
	 * @param inParentLoc
	 */
	public void removeSubFromParent(Container newParent,String parEname,String parLayout,String inParentLoc){
		// Detaches every child that sits in parent parEname at the same layout and position, for
		// example the component in a BorderLayout NORTH slot: its parent columns are blanked and
		// the preview removes it.
		for(int i=0;i<data.size();i++){
			String parCodeName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _PARENT_CONTAINER_NAME));
			if(parCodeName.equals("")){
				continue;
			}
			if(parEname.equals(parCodeName)){//查找到相同的父容器
				String Layout=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_LAYOUT));
				String Loc=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_IN_PARENT_LOCTION));
				if(Layout.equals(parLayout) && Loc.equals(inParentLoc)){
					String sub=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_NAME));
					dataSource.setTableDataItem("",i,_PARENT_CONTAINER_NAME);
					dataSource.setTableDataItem("",i,_PARENT_CONTAINER_TYPE);
					dataSource.setTableDataItem("",i,_PARENT_CONTAINER_LAYOUT);
					dataSource.setTableDataItem("",i,_IN_PARENT_LOCTION);
					dataSource.setTableDataItem("",i,_CONTAINER_OID);
					
					jsplitpane_ui.removeSubFromParent(newParent,sub);
				}
			}			
		}		
	}	
		
	//---------------删除组件按钮----------------------------------------------------------------
	
	/**
	 * 删除组件
	 *
	 */
	private void deleteComponent(){
		String curComponent=StringUtil.NulltoSpace(pmidCurComponent.getSelectedItem());
		pmidCurComponent.getSelectedOID();
		if(curComponent.equals("")){
			MessageUtil.showInfomationMessage(uiVO,
					i18nMsg.getString("ID_MSG_UI_BASE305_CHOOSE_COMPONENT_TO_DELETE"));
			return;
		}	
		
		// Finds the selected row. If the preview has no live component with that name, it returns
		// before changing anything.
		for(int i=0;i<data.size();i++){	
			String par_code_ename=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));
			String par_comp_ename=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_TYPE));
			String par=par_code_ename+"("+par_comp_ename+")";
			String codeName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_NAME));
			String component_ename=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_TYPE));
			String cur=codeName+"("+component_ename+")";
			if(cur.equals(curComponent)){
				String curOid=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_OID));
				//从JSplitPanePanel_UI中删除组件
				JComponent current=(JComponent) jsplitpane_ui.getHtCode_Component().get(codeName);				
				if(current == null){
					return;
				}
				// A component placed through a wrapper recorded in htComponent_JSP is removed by
				// removing that wrapper from the parent; otherwise the component itself is
				// removed.
				if(!par_code_ename.equals("")){			
					Container parent=(Container) jsplitpane_ui.getHtCode_Container().get(par_code_ename);
					if(parent != null){
						Hashtable htComponent_JSP=jsplitpane_ui.getHtComponent_JSP();
						if(htComponent_JSP.containsKey(current)){
							parent.remove((Component)htComponent_JSP.get(current));
							htComponent_JSP.remove(current);
						}else{
							parent.remove(current);
						}
						jsplitpane_ui.updateUI(parent);//更新父容器
					}
				}
				
				jsplitpane_ui.getHtCode_Component().remove(codeName);
				jsplitpane_ui.getHtComponent_Code().remove(current);
				// Only components with a database oid are queued for deletion at save; NULL and
				// empty oids were never stored.
				if(!curOid.equals("NULL") && !curOid.equals("")){//已保存的组件才计入Vector：vecDelComponent
					vecDelComponent.add(curOid);
				}							
				//移去下拉框中的组件名称
				pmidCurComponent.setSelectedItem("");
				pmidCurComponent.removeItem(curComponent);
				//删除表的表头列同时删除方法体中的字段和htColumnDataOfTable的关联
				if(htColumnDataOfTable.containsKey(codeName)){					
					Vector vec=getAllColOfTable(codeName,_JAVA_COLUMN_NAME);
					if(vec != null && vec.size()>0){
						for(int j=0;j<vec.size();j++){
							methodClass.delOneField(vec.get(j).toString());//删除表的表头列
							textPaneListMethodBody.delOneField(vec.get(j).toString());
						}
					}
					htColumnDataOfTable.remove(codeName);
				}								
				//删除监听方法的方法名和htExistedMethod的关联
				if(htCompListenerMethod.containsKey(codeName)){
					Vector vec=(Vector) htCompListenerMethod.get(codeName);
					for(int k=0;k<vec.size();k++){					
						if(htExistedMethod.containsKey(vec.get(k).toString())){
							htExistedMethod.remove(vec.get(k).toString());
						}
					}
					htCompListenerMethod.remove(codeName);
				}
				//重新设置dataSource和table
				data.remove(i);
				// The row count is kept at 1 when the last row is removed, and setting i to the
				// size ends the loop.
				dataSource.setNumRows(data.size()==0?1:data.size());
				table.updateOnlyUI();	
				i=data.size();
			}			
		}
		// The component's own name is removed from both field word lists after the loop.
		textPaneListMethodBody.delOneField(curComponent.substring(0,curComponent.indexOf("(")));//删除组件字段
		methodClass.delOneField(curComponent.substring(0,curComponent.indexOf("(")));//删除组件字段
		create_report.setMessage(i18nMsg.getString("ID_MSG_UI_BASE306_DELETE_SUCCESS"));
	}
	
	/**
	 * 清空以codeName为父容器的组件的父容器信息
	 * @param codeName
	 */
	public void clearSubComponent(String codeName){
		// Blanks the parent columns of every row whose parent is codeName, leaving those
		// components without a container in the row table.
		for(int i=0;i<data.size();i++){
			String parCodeName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _PARENT_CONTAINER_NAME));
			if(parCodeName.equals("")){
				continue;
			}
			if(parCodeName.equals(codeName)){//查找到相同的父容器
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_NAME);
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_TYPE);
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_LAYOUT);
				dataSource.setTableDataItem("",i,_IN_PARENT_LOCTION);
				dataSource.setTableDataItem("",i,_CONTAINER_OID);
			}
		}	
		table.updateOnlyUI();
	}
	
	/**
	 * 重新设置每个组件和表的数据
	 * @param ReportOid
	 */
	public void singleQuery(String ReportOid,boolean isNeedLoad){
		// Pending deletions, stored table definitions and the row table are reset before loading
		// another report.
		vecDelComponent.clear();
		htColumnDataOfTable.clear();
		TableUtil.clearTable(dataSource);
		
		Vector vec=new Vector();
		vec.add("BASE_Report_UI_Container_SYS s ,BASE_Report_UI_Component_SYS c,Base_UI_Component_en e  where  s.report_container_oid=c.report_container_oid  and c.ui_component_id=e.ui_component_id  and s.report_oid='"
				+ReportOid
				+"'");
		vec.add("c.report_component_oid AS REPORT_COMPONENT_OID");
		vec.add("c.code_ename||'('||e.COMPONENT_ENAME||')' AS CODE_ENAME");
		
		try {
			// The current component combo is pointed at the new report oid before refreshing; the
			// parent combo keeps its own query.
			pmidCurComponent.setArg(vec);
			pmidCurComponent.refresh();
			pmidParentContainer.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		// An empty or NULL oid stands for a report with no stored components, so only the reset
		// above applies.
		if(ReportOid.equals("") || ReportOid.equals("NULL")){//报表不存在
			return;
		}else{
			Vector arg=new Vector();
			arg.add(ReportOid);
			try {
				// query_report_component returns a vector of rows that setData reads from index 1
				// onward; on failure the error text is shown.
				Vector result=callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_component",arg);
				setData(result,isNeedLoad);
				
			} catch (Exception e) {
				e.printStackTrace();
				MessageUtil.showInfomationMessage(uiVO,e.toString());
			}
		}
	}
	
	/**
	 * 设置每个组件和表的数据
	 * @param result
	 */
	private void setData(Vector result,boolean isNeedLoad){
		if(result==null){
			return;
		}
		
		// Index 0 of the result is skipped; the later entries are Hashtables keyed by the
		// upper-case column names read below.
		for(int i=1;i<result.size();i++){
			Hashtable ht=(Hashtable)result.get(i);
			Vector row=new Vector();
			
			String codeName=StringUtil.NulltoSpace(ht.get("CODE_ENAME"));
			String componentEname=StringUtil.NulltoSpace(ht.get("COMPONENT_ENAME"));
			String preferredsize=StringUtil.NulltoSpace(ht.get("PREFERREDSIZE"));
			String label_text=StringUtil.NulltoSpace(ht.get("LABEL_TEXT"));
			String component_data=StringUtil.NulltoSpace(ht.get("COMPONENT_DATA"));
			String is_show_rowlabel=StringUtil.NulltoSpace(ht.get("IS_SHOW_ROWLABEL"));
			String parCodeName=StringUtil.NulltoSpace(ht.get("PARENT_CONTAINER_NAME"));
			String parCompEname=StringUtil.NulltoSpace(ht.get("PARENT_CONTAINER_TYPE"));
			String parLayout=StringUtil.NulltoSpace(ht.get("LAYOUT_TYPE"));
			String inParLocation=StringUtil.NulltoSpace(ht.get("LOCATION"));
			String report_component_oid=StringUtil.NulltoSpace(ht.get("REPORT_COMPONENT_OID"));
			String report_container_oid=StringUtil.NulltoSpace(ht.get("REPORT_CONTAINER_OID"));
			String seq=StringUtil.NulltoSpace(ht.get("SEQ"));
			//初始化table的数据
			if(componentEname.equals("PExportTable")){
				//从DB获得表字段对应值
				Vector arg=new Vector();
				arg.add(report_component_oid);
				try {
					Vector tableData=callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_table",arg);
					setTableData(tableData,codeName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// With isNeedLoad, each component is also built in the preview and added to its parent
			// in result order; without it, only the row table is filled.
			if(isNeedLoad){
				boolean isShowLabel=false;
				Vector column=null;
				Vector DBcolumn=null;
				Vector vecColHidden=null;
				//初始化table的显示标签
				if(componentEname.equals("PExportTable")){
					if(is_show_rowlabel.equals("1")){
						isShowLabel=true;
					}
					//获得Table的对应列名
					column=getAllColOfTable(codeName,1);
					
					//获得Table的对应数据库字段
					DBcolumn=getAllColOfTable(codeName,2);
					//获得Table的隐藏列
					vecColHidden=getAllColOfTable(codeName,4);
					// A table with no stored columns is skipped here. Later result rows are still
					// added, and the final TableUtil.setTableData call still runs.
					if(column==null || DBcolumn==null){
						continue;
					}
				}
				//根据用户录入的数据初始化组件
				jsplitpane_ui.initComponent(codeName,componentEname,preferredsize,label_text,component_data,column,DBcolumn,vecColHidden,isShowLabel);
				//将组件加载到父容器
				jsplitpane_ui.add(codeName,parCodeName,parCompEname,parLayout,inParLocation,"",seq,false,false);
			}
			
			// The row follows the column constants, with the database oids in the last two cells
			// instead of the NULL used for unsaved rows.
			row.add(codeName);
			row.add(componentEname);
			row.add(preferredsize);
			row.add(label_text);
			row.add(component_data);
			row.add(is_show_rowlabel);
			row.add(parCodeName);
			row.add(parCompEname);
			row.add(parLayout);
			row.add(inParLocation);
			row.add(report_component_oid);
			row.add(report_container_oid);
			data.add(row);
		}
		TableUtil.setTableData(table,dataSource,data);	
	
	}
	
	/**
	 * 设置Table的数据
	 * @param result
	 * @param compName
	 */
	private void setTableData(Vector result,String compName){
		// Definitions already stored under this name are kept and the fetched rows are ignored.
		// Index 0 is skipped, the choose cell starts false, and IS_HIDDEN equal to 1 becomes true.
		if(!htColumnDataOfTable.containsKey(compName)){
			Vector vecData=new Vector();
			for(int i=1;i<result.size();i++){
				Hashtable row=(Hashtable) result.get(i);
				Vector newRow=new Vector();
				newRow.add(Boolean.valueOf(false));
				newRow.add(StringUtil.NulltoSpace(row.get("UI_COLUMN")));
				newRow.add(StringUtil.NulltoSpace(row.get("DB_COLUMN")));
				newRow.add(StringUtil.NulltoSpace(row.get("JAVA_COLUMN")));			
				String is_hidden=StringUtil.NulltoSpace(row.get("IS_HIDDEN"));
				if(is_hidden.equals("1")){
					newRow.add(Boolean.valueOf(true));
				}else{
					newRow.add(Boolean.valueOf(false));
				}
			
				vecData.add(newRow);
			}
			htColumnDataOfTable.put(compName,vecData);
		}		
	}
	
	//---------------刷新父容器按钮----------------------------------------------------------------
	
	/**
	 * 刷新父容器下拉框，并更新表中各组件的父容器oid
	 * @param reportOid
	 */
	public void freshParContainer(String reportOid){//记录当前选择的选项
		// The selected text is restored after the query is reloaded, and then every row's parent
		// oid is refreshed from the combo's name-to-oid table.
		String selectItem=StringUtil.NulltoSpace(pmidParentContainer.getSelectedItem());
		try {
			Vector arg=new Vector();
			arg.add("BASE_Report_UI_Container_SYS s ,Base_UI_Component_en c where  s.ui_component_id=c.ui_component_id  and s.report_oid='"
					+reportOid
					+"'");
			arg.add("s.Report_Container_OID AS REPORT_CONTAINER_OID");
			arg.add("s.code_Ename||'('||c.COMPONENT_ENAME||')' AS CODE_ENAME");		
			pmidParentContainer.setArg(arg);
			pmidParentContainer.refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pmidParentContainer.setSelectedItem(selectItem);
		//获得现有父容器集合
		Hashtable ht_name_OID=pmidParentContainer.getHt_Name_OID();
		Enumeration en=ht_name_OID.keys();
		while(en.hasMoreElements()){
			String name=en.nextElement().toString();
			String oid=ht_name_OID.get(name).toString();
			for(int i=0;i<data.size();i++){
				String containerName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _PARENT_CONTAINER_NAME));
				if(containerName.equals("")){
					continue;
				}
				// Matching on name( avoids prefix clashes: panel1 matches panel1(JPanel) but not
				// panel10(JPanel).
				if(name.startsWith(containerName+"(")){
					dataSource.setTableDataItem(oid, i, _CONTAINER_OID);
				}
			}
		}
		table.updateOnlyUI();	
	}
	
	//---------------保存界面信息按钮---------------------------------------------------------------
	
	/**
	 * 保存每个组件对应的编辑数据
	 * @return	是否全部保存成功
	 */
	public boolean save(){
		// Queued deletions run first; a failure there makes the result false but does not stop the
		// saves below.
		boolean flag=delComponent();//首先删除组件
		// Maps each component name to the oid returned by saveComponent, so table definitions
		// saved later in the same run find their component's oid.
		Hashtable ht=new Hashtable();//用于表字段数据获取componentOid
		for(int i=0;i<data.size();i++){
			
			String compName=dataSource.getTableDataItem(i,_COMPONENT_NAME).toString();//组件名称
			String compType=dataSource.getTableDataItem(i,_COMPONENT_TYPE).toString();//组件类型
			String comp_id=ht_comp_ename_id.get(compType).toString();
			String preSize=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PREFERREDSIZE));//首选大小
			String labelText=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_LABEL_TEXT));//标签内容
			String compData=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_DATA));//组件数据
			String isShowLabel=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_IS_SHOW_ROWLABEL));//是否显示标签
			String inParLoc=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_IN_PARENT_LOCTION));//父容器中的位置
			String containerOid=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_CONTAINER_OID));
			String componentOid=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_COMPONENT_OID));			
			String containerName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));
			String containerType=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_TYPE));
			// An oid already returned earlier in this run replaces the one in the row.
			if(ht.containsKey(compName)){//包含该组件
				componentOid=ht.get(compName).toString();
			}
			if(compType.equals("PMIDComboBox")){//对于PMIDComboBox的特别处理
				// Single quotes in PMIDComboBox data are doubled, so a='x' is sent as a=''x''.
				compData=compData.replace("'","''");
			}
					
			Vector arg=new Vector();
			arg.add(compName);
			arg.add(comp_id);//component_id
			arg.add(preSize);
			arg.add(labelText);
			arg.add(compData);
			arg.add(isShowLabel);
			arg.add(inParLoc);
			arg.add(getSeqInParent(compName,containerName));
			arg.add(containerOid);
			arg.add(componentOid);
			
			String msg="";
			try {
				msg=callSql.callFunReturnString("BASE_BASICDATA_REPORT_SET","saveComponent",arg);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(!msg.equals("")){
				// The reply is a comma-separated list of name#oid pairs, for example jb_ok#123;
				// any item without # marks the save as failed, and so does an empty reply.
				String[] items=msg.split(",");
				for(int k=0;k<items.length;k++){
					//保存componentName,对应的组件oid
					if(items[k].contains("#")){
						String[] pair=items[k].split("#");
						ht.put(pair[0],pair[1]);//保持对应数据和数据的oid
					}else{					
					//若失败,则标记为保存失败
						flag=false;
					}
				}
			}else{
				flag=false;
			}		
			
			// Table definitions are saved after the component, because saveTableInfo needs the oid
			// just recorded in ht.
			if(compType.equals("PExportTable")){//保存table的表格描述				
				boolean isOk=saveTableInfo(compName,ht);
				if(!isOk){
					flag=false;
				}
			}					
		}	
		return flag;
	}
	
	/**
	 * 删除组件
	 */
	private boolean delComponent(){
		// Each queued oid becomes a one-element argument vector, and all are sent in one batch
		// call; an exception gives false.
		if(vecDelComponent.size()==0){
			return true;
		}else{
			Vector args=new Vector();
			for(int i=0;i<vecDelComponent.size();i++){
				Vector arg=new Vector();
				arg.add(vecDelComponent.get(i));
				args.add(arg);
			}
			try {
				return callSql.callFunReturnBoolean_4("BASE_BASICDATA_REPORT_SET","delComponent",args);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	private String getSeqInParent(String compName,String containerName){
		// Looks at the first row under containerName. Only tabbed panes and FlowLayout parents get
		// a position, namely the child index of the component or of its htComponent_JSP wrapper in
		// the live parent, as text; it is empty when not found or for other layouts.
		if(containerName.equals("")){
			return "";
		}
		String seq="";
		for(int i=0;i<data.size();i++){
			String rowCodeName=dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME).toString();
			if(rowCodeName.equals(containerName)){
				String comp_ename=dataSource.getTableDataItem(i,_PARENT_CONTAINER_TYPE).toString();
				String layout=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_LAYOUT));
				if(comp_ename.equals("JTabbedPane") || layout.startsWith("FlowLayout")){
					Hashtable ht=jsplitpane_ui.getHtCode_Container();
					Container parent=(Container) ht.get(containerName);
					
					Container sub=(Container)jsplitpane_ui.getHtCode_Component().get(compName);
					sub=sub!=null && jsplitpane_ui.getHtComponent_JSP().containsKey(sub)?jsplitpane_ui.getHtComponent_JSP().get(sub):sub;
					int s=getSeqInParent(parent,sub);
					if(s != -1){
						seq=String.valueOf(s);
					}
					return seq;
				}
			}
		}
		return seq;
	}
	
	/**
	 * 获得容器中子组件的位置
	 * @param parent
	 * @param sub
	 * @return
	 */
	private int getSeqInParent(Container parent,Container sub){
		// Identity search over the parent's children; -1 means the child is not directly inside
		// the parent.
		Component[] subs=parent.getComponents();
		Component subObj=sub;
		int seq=-1;
		for(int i=0;i<subs.length;i++){
			Component c=subs[i];
			if(c == subObj){
				seq=i;
				break;
			}
		}
		return seq;
	}
	
	/**
	 * Returns false when the component got no oid or has no stored definitions. Otherwise it sends
	 * one row per column: oid, UI name, database name, Java constant, hidden as 1 or 0, and the
	 * column index as text.
	 */
	private boolean saveTableInfo(String compName,Hashtable ht){
		if(!ht.containsKey(compName)){
			return false;
		}
		String componentOid=ht.get(compName).toString();	
		
		Vector args=new Vector();//用于保存传递给pl/sql的参数		
		Vector vec=(Vector)htColumnDataOfTable.get(compName);
		if(vec==null){
			return false;
		}
		for(int j=0;j<vec.size();j++){
			Vector row=(Vector)vec.get(j);
			Vector arg_s=new Vector();//每次
			arg_s.add(componentOid);//componentOid
			arg_s.add(row.get(1));//ui_column
			arg_s.add(row.get(2));//db_column
			arg_s.add(row.get(3));//java_column
			String isHidden=StringUtil.NulltoSpace(row.get(4));
			if(isHidden.equals("true")){
				arg_s.add("1");
			}else{
				arg_s.add("0");
			}
			arg_s.add(String.valueOf(j));
			args.add(arg_s);
		}
		try {
			return callSql.callFunReturnBoolean_4("BASE_BASICDATA_REPORT_SET","saveTableInfo",args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获得当前组件的oid
	 * @param compName
	 * @return
	 */
	public String getComponentOid(String compName){
		// Finds the oid of the first combo entry whose text starts with name(, for example jb_ok(
		// for jb_ok(PJButton); empty text when none matches.
		Hashtable ht_Name_OID=pmidCurComponent.getHt_Name_OID();
		Enumeration en=ht_Name_OID.keys();
		while(en.hasMoreElements()){
			String name=en.nextElement().toString();
			if(name.startsWith(compName+"(")){
				return ht_Name_OID.get(name).toString();
			}
		}
		return "";
	}
	
	//--------------------get/set-----------------------------------------------------------------
	
	public PMIDComboBox getPmidCurComponent() {
		return pmidCurComponent;
	}

	public PJComboBox getJcbStatus() {
		return jcbStatus;
	}

	public PJTextField getJtfPreSize() {
		return jtfPreSize;
	}

	public PJTextField getJtfInParentLoc() {
		return jtfInParentLoc;
	}

	public JCEditableVectorDataSource getDataSource() {
		return dataSource;
	}
	
	public PMIDComboBox getPmidParentContainer() {
		return pmidParentContainer;
	}
	
	public void addParentContainer(String oid, String name){
		pmidParentContainer.addItem(oid,name);
	}
	
	public void removeParentContainer(String container){
		pmidParentContainer.removeItem(container);//移除父容器
		// Rows whose parent name(type) text equals the removed container lose all parent columns,
		// so they must be placed again.
		for(int i=0;i<data.size();i++){//清空table中的父容器
			String containerName=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));
			String containerType=StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _PARENT_CONTAINER_TYPE));
			if(containerName.equals("")){
				continue;
			}
			String c=containerName+"("+containerType+")";
			if(c.equals(container)){
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_NAME);
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_TYPE);
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_NAME);
				dataSource.setTableDataItem("",i,_PARENT_CONTAINER_LAYOUT);
				dataSource.setTableDataItem("",i,_IN_PARENT_LOCTION);
				dataSource.setTableDataItem("",i,_CONTAINER_OID);
			}
		}			
	}
	/**
	 * 将父容器name下的子组件移到新的父容器中
	 * @param name
	 * @param parLayout
	 * @param oldParent
	 * @param newParent
	 */
	public void changeParent(String name,String parLayout,Container oldParent,Container newParent){
		// Moves every child of container name into newParent. BorderLayout children keep their
		// NORTH, CENTER or SOUTH slot, NULL layout children are added plainly, and other layouts
		// keep their old child index.
		for(int j=0;j<data.size();j++) {// 从父容器始，设置新的父容器

			String subName = StringUtil.NulltoSpace(dataSource.getTableDataItem(j, _COMPONENT_NAME));//子组件名称
			String parName = StringUtil.NulltoSpace(dataSource.getTableDataItem(j,_PARENT_CONTAINER_NAME));//父容器名称
			if (parName.equals(name)) {//对应的父容器						
				Container subCon = null;
				// 获得子组件
				if (jsplitpane_ui.getHtCode_Component().containsKey(subName)) {
					subCon = (Container)jsplitpane_ui.getHtCode_Component().get(subName);
				}
				if (subCon == null) {
					continue;
				}
				if (parLayout.equals("BorderLayout")){// 父容器的布局为BorderLayout
					String location=StringUtil.NulltoSpace(dataSource.getTableDataItem(j,_IN_PARENT_LOCTION));//子组件在父容器中的位置
					if (location.equals("NORTH")) {
						newParent.add(subCon, BorderLayout.NORTH);
					} else if (location.equals("CENTER")) {
						newParent.add(subCon, BorderLayout.CENTER);
					} else if (location.equals("SOUTH")) {
						newParent.add(subCon, BorderLayout.SOUTH);
					}
				} else if (parLayout.equals("NULL")) {
					newParent.add(subCon);// 父容器的布局类型为null
				} else {
					// The index is read from oldParent before the add, since adding to newParent
					// takes the child out of its old parent; an index of -1 appends it at the end.
					int seq = getSeqInParent(oldParent, subCon);
					newParent.add(subCon, seq);
					// 其余的布局类型								
				}
			}
		}
		jsplitpane_ui.updateUI(oldParent);
		jsplitpane_ui.updateUI(newParent);
	}

	public Vector getVecDelComponent() {
		return vecDelComponent;
	}

	public PJTextField getJtfParentLayoutType() {
		return jtfParentLayoutType;
	}

	public Hashtable getHtExistedMethod() {
		return htExistedMethod;
	}

	public Hashtable<String,Vector> getHtCompListenerMethod() {
		return htCompListenerMethod;
	}
	
	public Hashtable getHtColumnDataOfTable() {
		return htColumnDataOfTable;
	}

	public NewTextPane getTextPaneListMethodBody() {
		return textPaneListMethodBody;
	}

	public Hashtable getHtExistedMethod_Old() {
		return htExistedMethod_Old;
	}

	/**
	 * 生成组件定义的代码
	 * @return
	 */
	public String createJavaCode_setComponent() {
		StringBuffer strBuf = new StringBuffer();
		// Emits one field declaration per component in container order, using the simple name of
		// the live object's class: class x.y.PJButton gives PJButton.
		Vector vecComp = getComponentSeq();//代码顺序存放子组件
		Hashtable htCode_Component = jsplitpane_ui.getHtCode_Component();
		for (int i = 0; i < vecComp.size(); i++) {
			String name = vecComp.get(i).toString();
			Object obj = htCode_Component.get(name);//JComponent
			String objType = obj.getClass().toString();
			objType = objType.substring(objType.lastIndexOf(".") + 1);
			strBuf.append("    " + objType + "    " + name + ";\n");
		}
		return strBuf.toString();
	}
	
	/**
	 * 生成表格列静态常量定义的代码
	 * @return
	 */
	public String createJavaCode_setStaticField(){
		// Emits one int constant per stored table column, valued by its column index, for example
		// COL_NAME = 0; a blank line separates tables, whose order follows the Hashtable's key
		// iteration.
		StringBuffer strBuf = new StringBuffer();
		if(htColumnDataOfTable==null || htColumnDataOfTable.size()==0){
			return "";
		}
		Iterator it=htColumnDataOfTable.keySet().iterator();
		while(it.hasNext()){
			String tableName=it.next().toString();
			Vector tableData=(Vector)htColumnDataOfTable.get(tableName);
			for(int i=0;i<tableData.size();i++){
				Vector vec=(Vector)tableData.get(i);
				String STATIC_FIELD_NAME=vec.get(_JAVA_COLUMN_NAME).toString();
				strBuf.append("    public static final int "+STATIC_FIELD_NAME+" = "+i+";\n");
			}
			strBuf.append("\n");
		}
		return strBuf.toString();
	}
	
	/**
	 * 按父容器顺序依次存放子组件
	 * @return
	 */
	public Vector getComponentSeq() {
		// Visits containers in jplContainer's order and appends each one's children as getSubSeq
		// orders them.
		Vector vecContainer=jplContainer.getContainerSeq();
		Vector vecSeq=new Vector();
		for(int i=0;i<vecContainer.size();i++){
			String parContainer=vecContainer.get(i).toString();
			getSubSeq(parContainer,vecSeq);
		}
		return vecSeq;
	}
	
	/**
	 * Children with a NULL layout come first, ordered by row and then by column of their x,y.
	 * Children of other layouts follow in child-index order, and children not found in the live
	 * parent come last.
	 */
	private void getSubSeq(String parContainerName,Vector vecSeq){
		Hashtable ht = jsplitpane_ui.getHtCode_Container();
		Hashtable htComp=jsplitpane_ui.getHtCode_Component();
		Container parent=(Container)ht.get(parContainerName);
		Hashtable<Integer,String> htSeqComponent=new Hashtable();
		Vector<Integer> vecSeqComponent=new Vector();//非NULL布局组件:存放组件的位置
		Vector<String> vecErr=new Vector();
		Hashtable<String,String> htXYComponent=new Hashtable();//NULL布局组件:以"x,y"为键存放组件
		Vector<Integer> vecX=new Vector();
		Vector<Integer> vecY=new Vector();
		//获得子组件
		for(int i=0;i<data.size();i++){
			String name=dataSource.getTableDataItem(i,_COMPONENT_NAME).toString();
			String par_name = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));//父容器名称
			String par_layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_LAYOUT));//父容器布局
			if(par_name.equals(parContainerName)){
				if(par_layout.equals("NULL")){//父容器为NULL，则以横纵坐标进行保存
					String in_par_loc = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _IN_PARENT_LOCTION));//在父容器中的位置
					// The key is the text before the second comma, so bounds 10,40,100,25 give key
					// 10,40 with x 10 and y 40; a later child at the same x,y replaces the earlier
					// one under that key.
					htXYComponent.put(in_par_loc.substring(0,in_par_loc.indexOf(",",in_par_loc.indexOf(",")+1)), name);
					int x=Integer.parseInt(in_par_loc.substring(0,in_par_loc.indexOf(",")));
					int y=Integer.parseInt(in_par_loc.substring(in_par_loc.indexOf(",")+1,in_par_loc.indexOf(",",in_par_loc.indexOf(",")+1)));
					if(!vecX.contains(x)){
						vecX.add(x);
					}
					if(!vecY.contains(y)){
						vecY.add(y);
					}
				}else{//非NULL的布局，以seq进行保存
					JComponent sub=(JComponent) htComp.get(name);
					int s=getSeqInParent(parent,sub);
					if(s != -1){
						vecSeqComponent.add(s);
						htSeqComponent.put(s,name);
					}else{
						vecErr.add(name);
					}
				}
			}	
		}
		if(htXYComponent.size()>0){//位置
			Collections.sort(vecX);
			Collections.sort(vecY);
			// Walking y on the outside and x inside gives row-major order: keys 10,40, 120,10 and
			// 10,10 are emitted as 10,10, 120,10, 10,40.
			for(int i=0;i<vecY.size();i++){
				for(int j=0;j<vecX.size();j++){
					String loc=vecX.get(j)+","+vecY.get(i);
					if(htXYComponent.containsKey(loc)){
						vecSeq.add(htXYComponent.get(loc));
					}
				}
			}
		}
		if(vecSeqComponent.size()>0){//位置
			Collections.sort(vecSeqComponent);
			for(int i=0;i<vecSeqComponent.size();i++){
				String subName=htSeqComponent.get(vecSeqComponent.get(i));
				vecSeq.add(subName);
			}
		}
		if(vecErr.size()>0){
			for(int i=0;i<vecErr.size();i++){
				String subName=vecErr.get(i);
				vecSeq.add(subName);
			}
		}
	}
	
	/**
	 * 生成组件初始化的代码
	 * @return
	 */
	public String createJavaCode_initComponent() {
		StringBuffer strBuf=new StringBuffer();
		Vector vecComp=getComponentSeq();
		for(int i=0;i<vecComp.size();i++){
			createJavaCode_initComponent(strBuf,vecComp.get(i).toString());
		}
		return strBuf.toString();
	}
	
	/**
	 * Writes the construction, sizing and parent-add statements for one named component, using the
	 * first row with that name.
	 */
	private void createJavaCode_initComponent(StringBuffer strBuf,String compName){
		for(int i=0;i<data.size();i++){		
			String name=dataSource.getTableDataItem(i,_COMPONENT_NAME).toString();				
			if(name.equals(compName)){
				String type=dataSource.getTableDataItem(i,_COMPONENT_TYPE).toString();
				String labeltext=JPanelContainer.toJavaLiteral(dataSource.getTableDataItem(i,_LABEL_TEXT).toString());
				String size=dataSource.getTableDataItem(i,_PREFERREDSIZE).toString();
				String compData=dataSource.getTableDataItem(i,_COMPONENT_DATA).toString();
				String isShowRowLabel=dataSource.getTableDataItem(i,_IS_SHOW_ROWLABEL).toString();
				String par_name=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_NAME));//父容器名称
				String parComType=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_TYPE));//父容器类型
				String parLayout=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_PARENT_CONTAINER_LAYOUT));//父容器的布局
				String inParLoc=StringUtil.NulltoSpace(dataSource.getTableDataItem(i,_IN_PARENT_LOCTION));//组件在父容器中的位置		
				
				String[] sizeParts=size.split(",");//提取宽度
				// The width is the first number of the size, for example 100 from 100,25; under a
				// NULL layout it is the third number of the bounds, for example 150 from
				// 10,10,150,25. Composite component constructors receive this width.
				int width=Integer.parseInt(sizeParts[0]);
				if(parLayout.equals("NULL")){//父容器为NULL
					String[] locParts=inParLoc.split(",");
					width=Integer.parseInt(locParts[2]);
				}
				
				String initData="";
				List listInitData=new ArrayList();
				Vector arg=new Vector();
				if(!compData.equals("")){//初始化
					if(type.equals("PJComboBox") || type.equals("PJList") 
							|| type.equals("PJTree") || type.equals("PMIDComboBox")){ 
						//去掉所有换行符
						String newCompData=compData.replace("\r\n","").replace("\n","");
						String[] itemArrays=newCompData.split(";");
						for(int j=0;j<itemArrays.length;j++){
							if(type.equals("PMIDComboBox")){
								String item=itemArrays[j];
								// In the first PMIDComboBox item, uiVO getter calls are wrapped so
								// that, once the item is put inside a string literal below, the
								// generated code joins the runtime value in single quotes:
								// x=uiVO.getEmployee_oid() becomes x='"+uiVO.getEmployee_oid()+"'.
								if(j == 0){
									if(item.contains("uiVO.getEmployee_oid()")){
										item=item.replace("uiVO.getEmployee_oid()","'\"+uiVO.getEmployee_oid()+\"'");
									}
									if(item.contains("uiVO.getGroupCOMPANY_OID()")){
										item=item.replace("uiVO.getGroupCOMPANY_OID()","'\"+uiVO.getGroupCOMPANY_OID()+\"'");
									}
									if(item.contains("uiVO.getSubcompany_oid()")){
										item=item.replace("uiVO.getSubcompany_oid()","'\"+uiVO.getSubcompany_oid()+\"'");
									}
									if(item.contains("uiVO.getORDER_PREFIX()")){
										item=item.replace("uiVO.getORDER_PREFIX()","'\"+uiVO.getORDER_PREFIX()+\"'");
									}
								}
								arg.add(item);
							}else{
								listInitData.add(itemArrays[j]);
							}
						}	
					}else{
						// Other types use the data as one value, escaped for a Java string
						// literal.
						initData=JPanelContainer.toJavaLiteral(compData);
					}					
				}
								
				if(type.equals("PJButton")){
					strBuf.append("        "+name+" = new PJButton(\""+
							name+"\",\""+labeltext+"\");\n");
				}else if(type.equals("PJTextField")){
					strBuf.append("        "+name+" = new PJTextField(\""+
							name+"\",\""+initData+"\");\n");
				}else if(type.equals("PJComboBox")){					
					strBuf.append("        "+name+" = new PJComboBox(\""+
							name+"\");\n");	
					for(int k=0;k<listInitData.size();k++){
						strBuf.append("        "+name+".addItem(\""
								+JPanelContainer.toJavaLiteral(StringUtil.NulltoSpace(listInitData.get(k)))+"\");\n");
					}					
				}else if(type.equals("PJCheckBox")){
					strBuf.append("        "+name+" = new PJCheckBox(\""+
							name+"\",\""+labeltext+"\");\n");
				}else if(type.equals("PJRadioButton")){
					strBuf.append("        "+name+" = new PJRadioButton(\""+
							name+"\",\""+labeltext+"\");\n");
				}else if(type.equals("PJList")){
					strBuf.append("        "+name+" = new PJList(\""+
							name+"\");\n");
					strBuf.append("        "+name+".setModel(new DefaultListModel());\n");
					strBuf.append("        "+name+".setSelectionMode(ListSelectionModel.SINGLE_SELECTION);\n");
					strBuf.append("        "+name+".setBorder(BorderFactory.createLoweredBevelBorder());\n");
					for(int k=0;k<listInitData.size();k++){
						strBuf.append("        "+"((DefaultListModel)"+name+".getModel()).addElement(\""+
								JPanelContainer.toJavaLiteral(String.valueOf(listInitData.get(k)))+"\");\n");
					}
				}else if(type.equals("PJLabel")){
					strBuf.append("        "+name+" = new PJLabel(\""+
							name+"\",\""+labeltext+"\");\n");
				}else if(type.equals("PJTextArea")){
					strBuf.append("        "+name+" = new PJTextArea(\""+
							name+"\",\""+initData+"\");\n");
				}else if(type.equals("PJTree")){
					PJTree j=new PJTree("");
					j.setModel(new DefaultTreeModel(
							new DefaultMutableTreeNode("")));//默认
					j.getSelectionModel().setSelectionMode(
							TreeSelectionModel.SINGLE_TREE_SELECTION);//默认	
					j.setBorder(BorderFactory.createLoweredBevelBorder());
					for(int k=0;k<listInitData.size();k++){
						//添加树选项
						DefaultMutableTreeNode newNode=
							new DefaultMutableTreeNode(listInitData.get(k));
					    newNode.setAllowsChildren(false);
					    MutableTreeNode root=(MutableTreeNode)j.getModel().getRoot();
					    ((DefaultTreeModel)j.getModel()).insertNodeInto(newNode, root, root.getChildCount());
					}	
					strBuf.append("        "+name+" = new PJTree(\""+
							name+"\");\n");
					strBuf.append("        "+name+".setModel(new DefaultTreeModel("+
							"new DefaultMutableTreeNode(\"\")));\n");
					strBuf.append("        "+name+".getSelectionModel().setSelectionMode("+
							"TreeSelectionModel.SINGLE_TREE_SELECTION);\n");
					strBuf.append("    "+name+".setBorder(BorderFactory.createLoweredBevelBorder());\n");
					
					for(int k=0;k<listInitData.size();k++){
						strBuf.append("        {\n");
						strBuf.append("        DefaultMutableTreeNode newNode=new DefaultMutableTreeNode(\""+
					    		JPanelContainer.toJavaLiteral(String.valueOf(listInitData.get(k)))+"\");\n");
						strBuf.append("        newNode.setAllowsChildren(false);\n");
						strBuf.append("        MutableTreeNode root = (MutableTreeNode)"+name+".getModel().getRoot();\n");						
					    strBuf.append("        ((DefaultTreeModel)"+name+".getModel()).insertNodeInto(newNode,root,root.getChildCount());\n");
						strBuf.append("        }\n");
					}
				}else if(type.equals("PJPasswordField")){
					strBuf.append("        "+name+" = new PJPasswordField(\""+
							name+"\",\""+initData+"\");\n");
				}else if(type.equals("PModelComponent")){
					strBuf.append("        "+name+" = new PModelComponent(uiVO,\""+
							name+"\""+","+width+",self);\n");
				}else if(type.equals("PMIDComboBox")){
					// The vector names carry the row index, for example arg3, so several combo
					// boxes or tables in the same generated method do not declare the same local
					// twice.
					String vecName="arg"+i;
					strBuf.append("        Vector<String> "+vecName+"=new Vector<String>();\n");
					for(int k=0;k<arg.size();k++){
						strBuf.append("        "+vecName+".add(\""+arg.get(k)+"\");\n");
					}
					strBuf.append("        try {\n");
					strBuf.append("            "+name+" = new PMIDComboBox(uiVO,\""+
							name+"\","+vecName+",true);\n");
					strBuf.append("        } catch (Exception e) {\n");
					strBuf.append("            e.printStackTrace();\n");
					strBuf.append("        }\n");
				}else if(type.equals("PExportTable")){
					strBuf.append("        "+name+" = new PExportTable(uiVO,\"\",null,\"\");\n");
					Vector column=getAllColOfTable(name,1);
					Vector DBcolumn=getAllColOfTable(name,2);
					// Column setup is written only when stored names and database columns both
					// exist; hidden flags become 1 and 0 text through getAllColOfTable.
					if(column != null && DBcolumn != null){
						String columnName="column"+i;
						strBuf.append("        Vector<String> "+columnName+"=new Vector<String>();\n");
						for(int k=0;k<column.size();k++){
							strBuf.append("        "+columnName+".add(\""+JPanelContainer.toJavaLiteral(String.valueOf(column.get(k)))+"\");\n");
						}
						String DBcolumnName="DBcolumn"+i;
						strBuf.append("        Vector<String> "+DBcolumnName+"=new Vector<String>();\n");
						for(int k=0;k<DBcolumn.size();k++){
							strBuf.append("        "+DBcolumnName+".add(\""+DBcolumn.get(k)+"\");\n");
						}						
						strBuf.append("        "+name+".initTable("+columnName+","+DBcolumnName+");\n");
					
						Vector vecColumnHidden=getAllColOfTable(name,4);
						if(vecColumnHidden != null){
							String columnHiddenName="vecColumnHidden"+i;
							strBuf.append("        Vector<String> "+columnHiddenName+"=new Vector<String>();\n");
							for(int k=0;k<vecColumnHidden.size();k++){
								strBuf.append("        "+columnHiddenName+".add(\""+vecColumnHidden.get(k)+"\");\n");
							}
							strBuf.append("        "+name+".setColumnHiddenOrShow("+columnHiddenName+");\n");
						}
						if(isShowRowLabel.equals("1")){
							strBuf.append("        "+name+".setRowLabelDisplay(true);\n");	
						}
					}
				}else if(type.equals("PCName_IDpanel")){
					strBuf.append("        "+name+" = new PCName_IDpanel(uiVO,\"\","+width+",null);\n");
				}else if(type.equals("PDateTimeTextField")){
					strBuf.append("        "+name+" = new PDateTimeTextField(uiVO,\"\","+width+",true,true);\n");
				}else if(type.equals("PCDept_Panel")){					
					strBuf.append("        try {\n");
					strBuf.append("            "+name+" = new PCDept_Panel(uiVO,\"\","+width+",null);\n");
					strBuf.append("        } catch (Exception e) {\n");
					strBuf.append("            e.printStackTrace();\n");
					strBuf.append("        }\n");
				}else if(type.equals("PTextField_Button")){
					new PTextField_Button(uiVO,"",width,null);
					strBuf.append("        "+name+" = new PTextField_Button(uiVO,\"\","+width+",null);\n");
				}else if(type.equals("PJFormattedTextField")){
					strBuf.append("        "+name+" = new PJFormattedTextField(\""+
							name+"\",\""+initData+"\");\n");
				}
				
				// A NULL layout gets setBounds with the stored x,y,w,h; every other layout gets
				// setPreferredSize with w,h.
				if(parLayout.equals("NULL")){
					strBuf.append("        "+name+".setBounds(new Rectangle("+inParLoc+"));\n");
				}else{
					strBuf.append("        "+name+".setPreferredSize(new Dimension("+size+"));\n");
				}
				
				//添加到父容器中
				if(!parComType.equals("")){
					String seq="";
					Hashtable<String,Container> htCodeContainer=jsplitpane_ui.getHtCode_Container();
					JComponent sub=jsplitpane_ui.getHtCode_Component().get(name);
					// The position is taken from the live preview, using the htComponent_JSP
					// wrapper when one exists; an empty seq means the child was not found.
					int int_seq = getSeqInParent(htCodeContainer.get(par_name), sub!=null && jsplitpane_ui.getHtComponent_JSP().containsKey(sub)?jsplitpane_ui.getHtComponent_JSP().get(sub):sub);
					if(int_seq != -1){
						seq=String.valueOf(int_seq);
					}
					
					if(parComType.equals("JPanel") || parComType.equals("JDialog")|| parComType.equals("JFrame")){
						if(parLayout.equals("NULL")){
							strBuf.append("        "+par_name+".add("+name+");\n");
						}else if(parLayout.equals("BorderLayout")){							
							if(inParLoc.equals("NORTH")){
								strBuf.append("        "+par_name+".add("+name+",BorderLayout.NORTH);\n");
							}else if(inParLoc.equals("SOUTH")){
								strBuf.append("        "+par_name+".add("+name+",BorderLayout.SOUTH);\n");
							}else if(inParLoc.equals("CENTER")){
								strBuf.append("        "+par_name+".add("+name+",BorderLayout.CENTER);\n");
							}
						}else if(parLayout.equals("FlowLayout.LEFT") || parLayout.equals("FlowLayout.RIGHT") || parLayout.equals("FlowLayout.CENTER")){
							if(seq.equals("")){
								strBuf.append("        "+par_name+".add("+name+");\n");
							}else{
								strBuf.append("        "+par_name+".add("+name+","+seq+");\n");
							}
						}
					}else if(parComType.equals("JScrollPane")){
						strBuf.append("        "+par_name+".setViewportView("+name+");\n");
					}else if(parComType.equals("JSplitPane")){
						if(parLayout.equals("HORIZONTAL_SPLIT")){
							if(inParLoc.equals("leftComponent")){
								strBuf.append("        "+par_name+".setLeftComponent("+name+");\n");
							}else if(inParLoc.equals("rightComponent")){
								strBuf.append("        "+par_name+".setRightComponent("+name+");\n");
							}
						}else if(parLayout.equals("VERTICAL_SPLIT")){
							if(inParLoc.equals("topComponent")){
								strBuf.append("        "+par_name+".setTopComponent("+name+");\n");
							}else if(inParLoc.equals("bottomComponent")){
								strBuf.append("        "+par_name+".setBottomComponent("+name+");\n");
							}
						}						
					}else if(parComType.equals("JTabbedPane")){
						if(seq.equals("")){
							strBuf.append("        "+par_name+".addTab(\"\","+name+");\n");
						}else{
							JTabbedPane par=(JTabbedPane) htCodeContainer.get(par_name);
							int tabNum=par.getTabCount();
							int seqNum=Integer.parseInt(seq);
							// An index at or past the parent's current tab count appends; a
							// smaller one inserts. With 3 tabs, seq 1 gives insertTab at 1, while
							// seq 3 gives addTab.
							if(seqNum>=tabNum){//添加至最后一位
								strBuf.append("        "+par_name+".addTab(\"\","+name+");\n");
							}else{//添加在seq位置上
								strBuf.append("        "+par_name+".insertTab(\"\",null,"+name+",\"\","+seqNum+");\n");	
							}
						}
					}
				}				
				strBuf.append("\n");
				i=data.size();//跳出循环
			}
		}
	}

	
	
}
