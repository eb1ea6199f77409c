/*
 * Backs the report designer's code tab, which has three sub-tabs: import lines and global field
 * declarations with a read-only memo, custom methods that each carry a type, and named SQL
 * statements. Method and SQL names are kept in order in vectors, with their bodies and types in
 * hashtables keyed by name. singleQuery fills these from the database, the combo boxes, buttons
 * and key listeners edit them, and save rewrites them together with the component listener methods
 * held by the JTabPaneComponent. initDynClass compiles the unsaved design into a javassist class,
 * instantiates it and runs the auto-run methods. The createJavaCode_* methods and getAllMethodBody
 * emit source text from the same data.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.CallSQL;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.PJButton;
import base.client.util.component.PJComboBox;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javassist.CtClass;
import javassist.NotFoundException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;

/**
 * 报表的代码页签：import、全局字段、自定义方法和命名SQL语句的编辑，读写这些代码，
 * 用设计中的画面编译动态类(同LoadReport.compileClass)，并为JavaSourceCode提供Java源代码片段。
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class MethodOfClass extends JTabbedPane{
	public static final String VERSION = "$Name:  $, $Id: MethodOfClass.java,v 1.1 2016/02/01 08:00:00 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	// Database package name used for every CallSQL call in singleQuery and save.
	private static final String PACKAGE_NAME="BASE_BASICDATA_REPORT_SET";
	/**
	 * Packages imported for the generated class, the same list as LoadReport.getInitPackage.
	 */
	private static final String[] INIT_PACKAGES={"java.awt.event","java.util","javax.swing","base.vo",
		"base.client.ui","base.client.util.component","base.client.util","base.client.enums",
		"base.client.i18n","com.klg.jclass.table"};
	/**
	 * METHOD_TYPE_ID of methods that are only called (toolbar actions, helpers) and of listener
	 * methods. "01" and "02" (LoadReport.METHOD_TYPE_01/02) run automatically after loading.
	 */
	private static final String METHOD_TYPE_00="00";
	// Indentation in the exported source: four spaces for member lines and eight for constructor
	// statements.
	private static final String SPACE_4="    ";
	private static final String SPACE_8="        ";

	private UI_InitVO uiVO;
	private JPanelContainer jpanelContainer;
	private JTabPaneComponent jtabpaneComponent;
	private JSplitPane_UI jsplitpane_ui;
	private NewBasePanel basePanel;//报表不继承BasePanel时为null
	// Taken from the create-report object; it is used for loading and saving and is also passed to
	// the generated class's constructor.
	private CallSQL callSql;

	private NewTextPane textPanePackage;//import
	private NewTextPane textPaneField;//全局字段
	private NewTextPane textPaneMemo;//说明(只读)
	private PJComboBox jcbMethodType;
	private PJComboBox jcbMethod;
	private PJButton jbAddMethod;
	private PJButton jbDelMethod;
	private NewTextPane textPaneMethod;
	private PJComboBox jcbSql;
	private PJButton jbAddSql;
	private PJButton jbDelSql;
	private NewTextPane textPaneSql;

	// The vectors fix order: combo order, the SEQ used when saving, and the order of auto-run
	// calls. The hashtables hold the bodies and types for those names.
	private Vector<String> vecMethodName=new Vector<String>();//自定义方法名,按保存顺序
	// Keyed by method name and kept in step with vecMethodName and htMethodType by the add and
	// delete buttons and by singleQuery.
	private Hashtable<String,String> htMethodBody=new Hashtable<String,String>();
	private Hashtable<String,String> htMethodType=new Hashtable<String,String>();
	// SQL names in order; the position of a name is its SEQ when saved and its place in jcbSql.
	private Vector<String> vecSqlName=new Vector<String>();
	private Hashtable<String,String> htSqlBody=new Hashtable<String,String>();

	private List fieldWords=new ArrayList();//本页签代码区高亮的字段
	private String memoText="";
	// Set by setEnable; the key listeners and the new-method template check it before showing or
	// changing stored code.
	private boolean isModify=false;
	// Set when a query in singleQuery throws; save then returns false at once, so a partly loaded
	// report is not written back.
	private boolean isLoadFailed=false;

	//initDynClass的结果
	private Object obj;
	// Names of the methods already created in the current initDynClass run; it is reset at the
	// start of each run, and createMethod uses it so no method is created twice.
	private HashSet htMethod=new HashSet();
	// Content panes of the NewJDialog/NewJFrame replacements, keyed by container name, filled by
	// initDynClass.
	private Hashtable<String,Container> htNewCode_Container=new Hashtable<String,Container>();

	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	// Keeps the collaborators and builds the tabs; init ends with refresh, so both combos start
	// with only the blank item.
	public MethodOfClass(UI_InitVO uiVO,JPanelContainer jpanelContainer,JTabPaneComponent jtabpaneComponent,
			JSplitPane_UI jsplitpane_ui,NewBasePanel basePanel,Basicdata_CreateReport create_report){
		this.uiVO=uiVO;
		this.jpanelContainer=jpanelContainer;
		this.jtabpaneComponent=jtabpaneComponent;
		this.jsplitpane_ui=jsplitpane_ui;
		this.basePanel=basePanel;
		this.callSql=create_report.getCallSql();
		this.i18nUIField=new i18nUtil(uiVO,"base","UIField");
		this.i18nMsg=new i18nUtil(uiVO,"base","Message");
		init();
	}

	private void init(){
		// The help text: keys ID_FLD503_MEMO..ID_FLD539_MEMO, with 509_MEMO1/2 after 509.
		StringBuffer strBuf=new StringBuffer();
		// Built once here; refreshMemo appends jsplitpane_ui's current field memo each time the
		// memo is shown.
		for(int i=503;i<=539;i++){
			strBuf.append(i18nUIField.getString("ID_FLD"+i+"_MEMO")+"\n");
			if(i==509){
				strBuf.append(i18nUIField.getString("ID_FLD509_MEMO1")+"\n");
				strBuf.append(i18nUIField.getString("ID_FLD509_MEMO2")+"\n");
			}
		}
		memoText=strBuf.toString();

		//页签1:import,全局字段,说明
		textPanePackage=new NewTextPane(uiVO);
		textPaneField=new NewTextPane(uiVO);
		textPaneField.setGlobalFieldTextPane(true);
		textPaneMemo=new NewTextPane(uiVO);
		textPaneMemo.setEditable(false);
		JScrollPane jspPackage=createScrollPane(textPanePackage);
		jspPackage.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD495_IMPORTPACKAGE")));
		jspPackage.setPreferredSize(new Dimension(300,100));
		JScrollPane jspField=createScrollPane(textPaneField);
		jspField.setBorder(BorderFactory.createTitledBorder(i18nUIField.getString("ID_FLD496_FIELDSETTING")));
		// Field declarations above the memo, with the divider at 250 pixels.
		JSplitPane jspFieldMemo=new JSplitPane(JSplitPane.VERTICAL_SPLIT,jspField,createScrollPane(textPaneMemo));
		jspFieldMemo.setDividerLocation(250);
		jspFieldMemo.setOneTouchExpandable(true);
		JPanel jplField=new JPanel(new BorderLayout());
		jplField.add(jspPackage,BorderLayout.NORTH);
		jplField.add(jspFieldMemo,BorderLayout.CENTER);

		//页签2:方法
		JPanel jplMethodTop=new JPanel(null);
		jplMethodTop.setPreferredSize(new Dimension(400,40));
		JLabel jlMethodType=new JLabel(i18nUIField.getString("ID_FLD500_METHODTYPE"),SwingConstants.RIGHT);
		jcbMethodType=new PJComboBox("jcbMethodType");
		// "00" is added first, so it is the initial selection and a new-method template starts
		// with DEFAULT_METHOD_NAME.
		jcbMethodType.addItem(METHOD_TYPE_00);
		jcbMethodType.addItem(LoadReport.METHOD_TYPE_01);
		jcbMethodType.addItem(LoadReport.METHOD_TYPE_02);
		JLabel jlMethod=new JLabel(i18nUIField.getString("ID_FLD501_METHOD"),SwingConstants.RIGHT);
		jcbMethod=new PJComboBox("jcbMethod");
		// The blank item means no method is selected; showMethod then shows a template, and the
		// add button takes its name from the body.
		jcbMethod.addItem("");
		jbAddMethod=createButton("jbAddMethod","+");
		jbDelMethod=createButton("jbDelMethod","-");
		jlMethodType.setBounds(new Rectangle(5,10,70,25));
		jcbMethodType.setBounds(new Rectangle(80,10,50,25));
		jlMethod.setBounds(new Rectangle(135,10,60,25));
		jcbMethod.setBounds(new Rectangle(200,10,170,25));
		jbAddMethod.setBounds(new Rectangle(370,10,25,25));
		jbDelMethod.setBounds(new Rectangle(395,10,25,25));
		jplMethodTop.add(jlMethodType);
		jplMethodTop.add(jcbMethodType);
		jplMethodTop.add(jlMethod);
		jplMethodTop.add(jcbMethod);
		jplMethodTop.add(jbAddMethod);
		jplMethodTop.add(jbDelMethod);
		textPaneMethod=new NewTextPane(uiVO,basePanel);
		JPanel jplMethod=new JPanel(new BorderLayout());
		jplMethod.add(jplMethodTop,BorderLayout.NORTH);
		jplMethod.add(createScrollPane(textPaneMethod),BorderLayout.CENTER);

		//页签3:SQL语句
		JPanel jplSqlTop=new JPanel(null);
		jplSqlTop.setPreferredSize(new Dimension(400,40));
		JLabel jlSql=new JLabel(i18nUIField.getString("ID_FLD502_PLSQL_STATEMENT"),SwingConstants.RIGHT);
		jcbSql=new PJComboBox("jcbSql");
		jcbSql.addItem("");
		jbAddSql=createButton("jbAddSql","+");
		jbDelSql=createButton("jbDelSql","-");
		jlSql.setBounds(new Rectangle(5,10,110,25));
		jcbSql.setBounds(new Rectangle(120,10,250,25));
		jbAddSql.setBounds(new Rectangle(370,10,25,25));
		jbDelSql.setBounds(new Rectangle(395,10,25,25));
		jplSqlTop.add(jlSql);
		jplSqlTop.add(jcbSql);
		jplSqlTop.add(jbAddSql);
		jplSqlTop.add(jbDelSql);
		textPaneSql=new NewTextPane(uiVO);
		// SQL text is not styled as Java.
		textPaneSql.setJavaTextStyle(false);
		JPanel jplSql=new JPanel(new BorderLayout());
		jplSql.add(jplSqlTop,BorderLayout.NORTH);
		jplSql.add(createScrollPane(textPaneSql),BorderLayout.CENTER);

		this.addTab(i18nUIField.getString("ID_FLD496_FIELDSETTING"),jplField);
		this.addTab(i18nUIField.getString("ID_FLD499_METHODSET"),jplMethod);
		this.addTab(i18nUIField.getString("ID_FLD502_PLSQL_STATEMENT"),jplSql);

		//添加监听
		jcbMethodType.addItemListener(itemListener);
		jcbMethod.addItemListener(itemListener);
		jcbSql.addItemListener(itemListener);
		jbAddMethod.addActionListener(actionListener);
		jbDelMethod.addActionListener(actionListener);
		jbAddSql.addActionListener(actionListener);
		jbDelSql.addActionListener(actionListener);
		textPaneMethod.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				textPaneMethod_KeyLst(e);
			}
		});
		// Stores the SQL text under the selected name on every key; with no name selected the pane
		// is read-only (see showSql), so typed text always has a key.
		textPaneSql.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				String name=StringUtil.NulltoSpace(jcbSql.getSelectedItem());
				if(isModify && !name.equals("")){
					htSqlBody.put(name,textPaneSql.getText());
				}
			}
		});
		// A finished declaration refreshes the word list, which also validates the fields
		// (NewTextPane shows BASE323-325 for a repeated, malformed or keyword name).
		textPaneField.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				if(isModify && e.getKeyCode()==KeyEvent.VK_SEMICOLON){
					setFieldWords(getFieldWords(""));
				}
			}
		});
		// Containers and components change on other tabs, so the memo is rebuilt whenever it is
		// shown again.
		textPaneMemo.addHierarchyListener(new HierarchyListener(){
			public void hierarchyChanged(HierarchyEvent e){
				// Acts only when the showing state changes and the pane is now visible, not on
				// every hierarchy change.
				if((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED)!=0 && textPaneMemo.isShowing()){
					refreshMemo();
				}
			}
		});
		// Fills the combos and panes from the still-empty lists, so the first state matches a
		// cleared report.
		refresh();
	}

	private JScrollPane createScrollPane(NewTextPane textPane){
		JScrollPane jsp=new JScrollPane(textPane);
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		return jsp;
	}

	// Zero margins let the + and - text fit the 25x25 buttons.
	private PJButton createButton(String name,String text){
		PJButton jb=new PJButton(name,text);
		jb.setMargin(new Insets(0,0,0,0));
		return jb;
	}

	// Shared by the three combos and acting only on SELECTED, so the DESELECTED event of the same
	// change is ignored. Code that sets a combo itself removes this listener first to avoid
	// running the handler.
	ItemListener itemListener=new ItemListener(){
		public void itemStateChanged(ItemEvent e){
			if(e.getStateChange()==ItemEvent.SELECTED){
				if(e.getSource()==jcbMethod){
					showMethod();
				}else if(e.getSource()==jcbMethodType){
					jcbMethodType_ItmLst();
				}else if(e.getSource()==jcbSql){
					showSql();
				}
			}
		}
	};

	// One dispatcher for the four add and delete buttons.
	ActionListener actionListener=new ActionListener(){
		public void actionPerformed(ActionEvent e){
			if(e.getSource()==jbAddMethod){
				jbAddMethod_ActLst();
			}else if(e.getSource()==jbDelMethod){
				jbDelMethod_ActLst();
			}else if(e.getSource()==jbAddSql){
				jbAddSql_ActLst();
			}else if(e.getSource()==jbDelSql){
				jbDelSql_ActLst();
			}
		}
	};

	/**
	 * 设置各组件的可编辑状态;方法和SQL下拉框在只读时仍可选择以查看代码
	 * @param isModify
	 */
	public void setEnable(boolean isModify){
		this.isModify=isModify;
		textPanePackage.setEditable(isModify);
		textPaneField.setEditable(isModify);
		jcbMethodType.setEnabled(isModify);
		jbAddMethod.setEnabled(isModify);
		jbDelMethod.setEnabled(isModify);
		jbAddSql.setEnabled(isModify);
		jbDelSql.setEnabled(isModify);
		// Redraws both code panes, so the blank-method template appears or disappears and the
		// panes take the new editable state.
		showMethod();
		showSql();
	}

	//---------------方法---------------------------------------------------------------------------

	/**
	 * 显示所选方法;未选方法时(可编辑)显示新方法的模板,"01"/"02"类型默认名为init
	 */
	private void showMethod(){
		String name=StringUtil.NulltoSpace(jcbMethod.getSelectedItem());
		if(name.equals("")){
			String type=StringUtil.NulltoSpace(jcbMethodType.getSelectedItem());
			// Example: with type "01" the template is "public void " + INIT_METHOD_NAME + "(
			// ){...}"; with type "00" DEFAULT_METHOD_NAME is used. In read-only mode the pane is
			// left empty.
			String methodName=isAutoRunType(type)?JTabPaneComponent.INIT_METHOD_NAME:JTabPaneComponent.DEFAULT_METHOD_NAME;
			textPaneMethod.setText(isModify?"public void "+methodName+"( ){\n  \n}":"");
		}else{
			textPaneMethod.setText(htMethodBody.get(name));
			// The listener is detached so that showing the stored type does not run
			// jcbMethodType_ItmLst and store the type again.
			jcbMethodType.removeItemListener(itemListener);
			jcbMethodType.setSelectedItem(htMethodType.get(name));
			jcbMethodType.addItemListener(itemListener);
		}
		textPaneMethod.setEditable(isModify);
	}

	// Changes the stored type of the selected method. Moving to an auto-run type with parameters
	// present is refused, and the combo goes back to the stored type without firing this handler
	// again.
	private void jcbMethodType_ItmLst(){
		String name=StringUtil.NulltoSpace(jcbMethod.getSelectedItem());
		if(name.equals("")){//新方法在新增时取类型
			return;
		}
		String type=StringUtil.NulltoSpace(jcbMethodType.getSelectedItem());
		// Automatically run methods are called without arguments.
		if(isAutoRunType(type) && !getParameters(htMethodBody.get(name)).equals("")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE310_CANNOT_EXIST_PARAMETER"));
			jcbMethodType.removeItemListener(itemListener);
			jcbMethodType.setSelectedItem(htMethodType.get(name));
			jcbMethodType.addItemListener(itemListener);
			return;
		}
		htMethodType.put(name,type);
	}

	/**
	 * 以代码区的方法体新增方法,方法名取自方法体
	 */
	private void jbAddMethod_ActLst(){
		// Checks in order: a valid name read from the body, not already a custom method, not a
		// component listener name, no parameters for an auto-run type, and a matching BasePanel
		// signature. Only then are the vector, both tables, the highlight list and the combo
		// updated.
		String body=textPaneMethod.getText();
		String name=jtabpaneComponent.getMethodName(body);//不合规范时已提示
		if(name.equals("")){
			return;
		}
		if(vecMethodName.contains(name)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE313_ALREADY_EXIST_THE_METHOD")+name);
			return;
		}
		if(jtabpaneComponent.existMethodName(name)){//与组件监听方法重名,已提示
			return;
		}
		String type=StringUtil.NulltoSpace(jcbMethodType.getSelectedItem());
		if(isAutoRunType(type) && !getParameters(body).equals("")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE309_CANNOT_EXIST_PARAMETER"));
			return;
		}
		if(!isBasePanelSignature(name,body)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE311_ALTER_METHOD_NAME")+name);
			return;
		}
		vecMethodName.add(name);
		htMethodBody.put(name,body);
		htMethodType.put(name,type);
		addOneField(name);
		jcbMethod.addItem(name);
		// Selecting the new name fires showMethod, which loads the stored body and type back into
		// the panes.
		jcbMethod.setSelectedItem(name);
	}

	private void jbDelMethod_ActLst(){
		String name=StringUtil.NulltoSpace(jcbMethod.getSelectedItem());
		if(name.equals("")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE314_CHOOSE_METHOD_TO_DELETE"));
			return;
		}
		vecMethodName.remove(name);
		htMethodBody.remove(name);
		htMethodType.remove(name);
		delOneField(name);
		// Selecting the blank item first shows the template through the listener before the name
		// leaves the combo.
		jcbMethod.setSelectedItem("");
		jcbMethod.removeItem(name);
	}

	/**
	 * Enter re-indents the body; every key stores the body of the selected method. The name
	 * cannot change here (delete and add again), and the parameters must still suit the type
	 * and, for a BasePanel action, the action's signature.
	 */
	private void textPaneMethod_KeyLst(KeyEvent e){
		if(!isModify){
			return;
		}
		if(e.getKeyCode()==KeyEvent.VK_ENTER){
			// The caret line is saved because the whole text is replaced when the body is
			// re-indented at base 0, step 4.
			int line=textPaneMethod.getCurrentLine();
			textPaneMethod.setText(changeShowStyle(textPaneMethod.getText(),0,4),false);
			textPaneMethod.setCurrentLoc(line);
		}
		String name=StringUtil.NulltoSpace(jcbMethod.getSelectedItem());
		if(name.equals("")){
			return;
		}
		String body=textPaneMethod.getText();
		// The name is the last space-separated word before the first "(". Example: "public void
		// doIt(int a){" gives "doIt". With no "(" the last word of the whole text is used.
		String bodyName=body.indexOf("(")==-1?body:body.substring(0,body.indexOf("(")).trim();
		bodyName=bodyName.substring(bodyName.lastIndexOf(" ")+1);
		// On a mismatch, as on the checks below, the body is not stored, so the stored method
		// keeps its last text that passed.
		if(!bodyName.equals(name)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE308_CANNOT_ALTER_METHODNAME")+name);
			return;
		}
		if(isAutoRunType(htMethodType.get(name)) && !getParameters(body).equals("")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE310_CANNOT_EXIST_PARAMETER"));
			return;
		}
		if(!isBasePanelSignature(name,body)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE312_ALTER_METHOD_NAME")+name);
			return;
		}
		htMethodBody.put(name,body);
	}

	// True only for "01" and "02"; null or "00" gives false.
	private boolean isAutoRunType(String type){
		return LoadReport.METHOD_TYPE_01.equals(type) || LoadReport.METHOD_TYPE_02.equals(type);
	}

	/**
	 * 方法体第一对括号中的参数定义
	 */
	private String getParameters(String body){
		// Example: "void f(int a, String b){" gives "int a, String b". With no "(", or no ")"
		// after it, the result is "".
		int left=body.indexOf("(");
		int right=body.indexOf(")",left+1);
		if(left==-1 || right==-1){
			return "";
		}
		return body.substring(left+1,right).trim();
	}

	/**
	 * A method named after a BasePanel action is called by NewBasePanel.callMethod with the
	 * parameter types of NewBasePanel.getMethodParameter, so its parameter types must match them.
	 */
	private boolean isBasePanelSignature(String name,String body){
		// Passes whenever the report has no BasePanel or the name is not one of its actions.
		if(basePanel==null || !jtabpaneComponent.isBasePanelMethod(name)){
			return true;
		}
		String param=StringUtil.NulltoSpace(basePanel.getMethodParameter().get(name));
		// Only the types are compared, so parameter names may differ. Example:
		// "Hashtable<String,Vector> ht" and "Hashtable h" both give "Hashtable,".
		return getParameterTypes(param).equals(getParameterTypes(getParameters(body)));
	}

	/**
	 * "Hashtable<String, Vector> ht" gives "Hashtable,"
	 */
	private String getParameterTypes(String parameters){
		String str=parameters;
		// Removes the innermost <...> again and again, so nested generics vanish:
		// "Map<String,List<X>> m" becomes "Map<String,List> m" and then "Map m". Doing this before
		// splitting on commas keeps a generic's commas from splitting a parameter.
		String noGeneric=str.replaceAll("<[^<>]*>","");
		while(!noGeneric.equals(str)){
			str=noGeneric;
			noGeneric=str.replaceAll("<[^<>]*>","");
		}
		StringBuffer strBuf=new StringBuffer();
		String[] params=str.split(",");
		for(int i=0;i<params.length;i++){
			String param=params[i].trim();
			if(!param.equals("")){
				// Everything before the last space is kept as the type, and a single word is kept
				// whole. Example: "final int n" gives "final int,". An empty parameter list gives
				// "".
				int space=param.lastIndexOf(" ");
				strBuf.append((space==-1?param:param.substring(0,space).trim())+",");
			}
		}
		return strBuf.toString();
	}

	//---------------SQL语句-------------------------------------------------------------------------

	private void showSql(){
		String name=StringUtil.NulltoSpace(jcbSql.getSelectedItem());
		// A blank selection clears the pane; editing needs both modify mode and a selected name.
		textPaneSql.setText(name.equals("")?"":htSqlBody.get(name));
		textPaneSql.setEditable(isModify && !name.equals(""));
	}

	private void jbAddSql_ActLst(){
		String name=JOptionPane.showInputDialog(this,i18nUIField.getString("ID_FLD540_INPUT_PLSQL_NAME"));
		if(name==null){//取消
			return;
		}
		name=name.trim();
		// The name becomes a String field of the generated class.
		if(name.equals("")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE315_INPUT_PLSQL_NAME"));
			return;
		}
		if(!StringUtil.isMatcherPatternStr(name,ReportUI_StaticField.NAME_PATTERN)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE316_PLSQL_NAME_IS_NOT_STANDARD"));
			return;
		}
		// Besides another SQL name, getFieldWords("") also holds every fixed member, container,
		// component, column constant, method and declared field, so the name cannot clash with any
		// member.
		if(vecSqlName.contains(name)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE317_EXIST_THE_NAME")+name);
			return;
		}
		if(getFieldWords("").contains(name)){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE307_EXIST_THE_SAME_NAME_OF_FIELD")+name);
			return;
		}
		vecSqlName.add(name);
		// Starts as an empty statement; the SQL pane's key listener fills it as the user types.
		htSqlBody.put(name,"");
		addOneField(name);
		jcbSql.addItem(name);
		jcbSql.setSelectedItem(name);
	}

	private void jbDelSql_ActLst(){
		String name=StringUtil.NulltoSpace(jcbSql.getSelectedItem());
		if(name.equals("")){
			MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE318_CHOOSE_STATMENT_TO_DELETE"));
			return;
		}
		vecSqlName.remove(name);
		htSqlBody.remove(name);
		delOneField(name);
		jcbSql.setSelectedItem("");
		jcbSql.removeItem(name);
	}

	//---------------字段列表------------------------------------------------------------------------

	/**
	 * 动态类的所有成员名:固定成员,容器和组件,表格列常量(tableName的除外,以便重新校验该表),
	 * SQL名,方法名,最后是全局字段(与前面的重名时由NewTextPane提示)
	 * @param tableName
	 * @return 不为null
	 */
	public List getFieldWords(String tableName){
		List list=new ArrayList();
		list.add("uiVO");
		list.add("callSql");
		if(basePanel!=null){
			// "parent" is a member only when a BasePanel is given, matching the constructor
			// argument added in initDynClass.
			list.add("parent");
		}
		list.add("i18nUIField");
		list.add("i18nMsg");
		list.addAll(jsplitpane_ui.getFieldWords());
		Enumeration en=jtabpaneComponent.getHtColumnDataOfTable().keys();
		while(en.hasMoreElements()){
			String table=en.nextElement().toString();
			Vector vec=jtabpaneComponent.getAllColOfTable(table,JTabPaneComponent._JAVA_COLUMN_NAME);
			// Columns of tableName are left out; passing "" keeps every table.
			if(!table.equals(tableName) && vec!=null){
				list.addAll(vec);
			}
		}
		list.addAll(vecSqlName);
		list.addAll(vecMethodName);
		en=jtabpaneComponent.getHtExistedMethod().keys();
		while(en.hasMoreElements()){
			String key=en.nextElement().toString();
			// Keys have the form LISTENER_TYPE:DETAIL:NAME, and only the text after the last colon
			// is added. Example: "A:B:m" gives "m".
			list.add(key.substring(key.lastIndexOf(":")+1));
		}
		// Adds the names declared in the global field pane to the same list.
		textPaneField.getKeyWordsFromFieldPane(list);
		return list;
	}

	/**
	 * Keeps its own copy: the caller hands the same List to the component tab, whose
	 * addOneField would otherwise add every name twice.
	 */
	public void setFieldWords(List list){
		fieldWords=new ArrayList();
		if(list!=null){
			fieldWords.addAll(list);
		}
		applyFieldWords();
	}

	public void addOneField(String field){
		// Does nothing for a name already present, so names added this way are not doubled.
		if(!fieldWords.contains(field)){
			fieldWords.add(field);
			applyFieldWords();
		}
	}

	public void delOneField(String field){
		if(fieldWords.contains(field)){
			// removeAll drops every copy of the name, not just the first.
			fieldWords.removeAll(Arrays.asList(field));
			applyFieldWords();
		}
	}

	// Both Java panes share the list; the SQL pane gets none.
	private void applyFieldWords(){
		textPaneField.setFieldWords(fieldWords);
		textPaneMethod.setFieldWords(fieldWords);
	}

	/**
	 * 按已载入的数据重新填充下拉框、代码区和说明
	 */
	public void refresh(){
		// The listener is off while the combo is rebuilt, so adding and selecting items does not
		// call showMethod and showSql each time; they run once at the end.
		jcbMethod.removeItemListener(itemListener);
		jcbMethod.removeAllItems();
		jcbMethod.addItem("");
		for(int i=0;i<vecMethodName.size();i++){
			jcbMethod.addItem(vecMethodName.get(i));
		}
		jcbMethod.setSelectedItem("");
		jcbMethod.addItemListener(itemListener);

		jcbSql.removeItemListener(itemListener);
		jcbSql.removeAllItems();
		jcbSql.addItem("");
		for(int i=0;i<vecSqlName.size();i++){
			jcbSql.addItem(vecSqlName.get(i));
		}
		jcbSql.setSelectedItem("");
		jcbSql.addItemListener(itemListener);

		showMethod();
		showSql();
		applyFieldWords();
		refreshMemo();
	}

	private void refreshMemo(){
		textPaneMemo.setText(memoText+jsplitpane_ui.getFieldMemo());
		// Scrolls the memo back to the top after its text is replaced.
		textPaneMemo.setCaretPosition(0);
	}

	//---------------查询和保存-----------------------------------------------------------------------

	/**
	 * 载入报表的import/字段、SQL语句和方法。绑定组件的方法(CODE_ENAME不为空)放入组件页签的
	 * htExistedMethod(key "LISTENER_TYPE:LISTENER_TYPE_DETAIL:METHOD_NAME")和htCompListenerMethod。
	 * @param reportOid ""或"NULL"时只清空
	 */
	public void singleQuery(String reportOid){
		// Clears everything first, including the shared listener tables of the component tab, so
		// an empty or "NULL" oid leaves an empty design.
		vecMethodName.clear();
		htMethodBody.clear();
		htMethodType.clear();
		vecSqlName.clear();
		htSqlBody.clear();
		Hashtable htExistedMethod=jtabpaneComponent.getHtExistedMethod();
		Hashtable<String,Vector> htCompListenerMethod=jtabpaneComponent.getHtCompListenerMethod();
		htExistedMethod.clear();
		htCompListenerMethod.clear();
		isLoadFailed=false;
		String packageStr="";
		String fieldStr="";
		if(!reportOid.equals("") && !reportOid.equals("NULL")){
			Vector arg=new Vector();
			arg.add(reportOid);
			try{
				// Only the first row holds the imports and fields.
				Vector result=callSql.callFunReturnVector(PACKAGE_NAME,"query_report_pk_field",arg);
				if(result!=null){
					// Index 0 is not read; rows are taken from index 1, as in the loops below.
					Hashtable row=(Hashtable)result.get(1);
					packageStr=StringUtil.NulltoSpace(row.get("IMPORT_PACKAGE"));
					fieldStr=StringUtil.NulltoSpace(row.get("DEFINE_FIELD"));
				}

				result=callSql.callFunReturnVector(PACKAGE_NAME,"query_report_sql",arg);
				for(int i=1;result!=null && i<result.size();i++){
					Hashtable row=(Hashtable)result.get(i);
					String sqlName=StringUtil.NulltoSpace(row.get("SQL_NAME"));
					if(sqlName.equals("")){
						continue;
					}
					// A repeated SQL_NAME keeps its first position but takes the content of its
					// last row.
					if(!vecSqlName.contains(sqlName)){
						vecSqlName.add(sqlName);
					}
					htSqlBody.put(sqlName,StringUtil.NulltoSpace(row.get("SQL_CONTENT")));
				}

				result=callSql.callFunReturnVector(PACKAGE_NAME,"query_report_method",arg);
				for(int i=1;result!=null && i<result.size();i++){
					Hashtable row=(Hashtable)result.get(i);
					String code_ename=StringUtil.NulltoSpace(row.get("CODE_ENAME"));
					String methodName=StringUtil.NulltoSpace(row.get("METHOD_NAME"));
					String methodBody=StringUtil.NulltoSpace(row.get("METHOD_BODY"));
					// Rows without CODE_ENAME are custom methods, and a blank METHOD_TYPE_ID is
					// stored as "00".
					if(code_ename.equals("")){
						String type=StringUtil.NulltoSpace(row.get("METHOD_TYPE_ID"));
						if(!vecMethodName.contains(methodName)){
							vecMethodName.add(methodName);
						}
						htMethodBody.put(methodName,methodBody);
						htMethodType.put(methodName,type.equals("")?METHOD_TYPE_00:type);
					}else{
						// Example: LISTENER_TYPE "A", LISTENER_TYPE_DETAIL "B" and METHOD_NAME "m"
						// give the key "A:B:m". Each component's vector lists each key once, and a
						// repeated key's body is replaced.
						String key=StringUtil.NulltoSpace(row.get("LISTENER_TYPE"))+":"
								+StringUtil.NulltoSpace(row.get("LISTENER_TYPE_DETAIL"))+":"+methodName;
						Vector vec=htCompListenerMethod.get(code_ename);
						if(vec==null){
							vec=new Vector();
							htCompListenerMethod.put(code_ename,vec);
						}
						if(!vec.contains(key)){
							vec.add(key);
						}
						htExistedMethod.put(key,methodBody);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				isLoadFailed=true;
			}
		}
		// Runs even after a failed load and shows whatever was read before the failure.
		textPanePackage.setText(packageStr);
		textPaneField.setText(fieldStr);
		refresh();
	}

	/**
	 * 保存import/字段、SQL语句和所有方法(整份替换):
	 * saveReportPkField(reportOid,IMPORT_PACKAGE,DEFINE_FIELD),
	 * delReportSqlAndMethod(reportOid),
	 * saveReportSql(reportOid,SQL_NAME,SQL_CONTENT,SEQ) 每条语句一次,
	 * saveReportMethod(reportOid,REPORT_COMPONENT_OID,LISTENER_TYPE,LISTENER_TYPE_DETAIL,METHOD_NAME,
	 * METHOD_BODY,METHOD_TYPE_ID,SEQ) 每个方法一次(自定义方法的组件oid和监听类型为"")
	 * @param reportOid
	 * @return 是否全部保存成功
	 */
	public boolean save(String reportOid){
		// Refused for a report without an oid and after a failed load.
		if(reportOid.equals("") || reportOid.equals("NULL") || isLoadFailed){
			return false;
		}
		try{
			Vector arg=new Vector();
			arg.add(reportOid);
			arg.add(textPanePackage.getText());
			arg.add(textPaneField.getText());
			if(!callSql.callFunReturnBoolean(PACKAGE_NAME,"saveReportPkField",arg)){
				return false;
			}
			arg=new Vector();
			arg.add(reportOid);
			// Order matters: existing statements and methods are deleted first, then every current
			// one is inserted.
			if(!callSql.callFunReturnBoolean(PACKAGE_NAME,"delReportSqlAndMethod",arg)){
				return false;
			}

			Vector args=new Vector();
			for(int i=0;i<vecSqlName.size();i++){
				String sqlName=vecSqlName.get(i);
				// SEQ is the statement's position in vecSqlName, as a string.
				args.add(new Vector(Arrays.asList(reportOid,sqlName,htSqlBody.get(sqlName),String.valueOf(i))));
			}
			// One batch call for all statements; it is skipped when there are none.
			if(args.size()>0 && !callSql.callFunReturnBoolean_4(PACKAGE_NAME,"saveReportSql",args)){
				return false;
			}

			args=new Vector();
			for(int i=0;i<vecMethodName.size();i++){
				String methodName=vecMethodName.get(i);
				// Custom methods get blank component oid and listener fields. SEQ is args.size(),
				// so numbering runs on from custom methods into listener methods. Example: three
				// custom methods get 0, 1 and 2, and the first listener method gets 3.
				args.add(new Vector(Arrays.asList(reportOid,"","","",methodName,htMethodBody.get(methodName),
						htMethodType.get(methodName),String.valueOf(args.size()))));
			}
			Vector<String[]> vecListener=getListenerMethods();
			for(int i=0;i<vecListener.size();i++){
				String[] listener=vecListener.get(i);
				// Listener methods are skipped when their component has no saved oid or their key
				// does not split into three parts.
				String componentOid=jtabpaneComponent.getComponentOid(listener[0]);
				String[] key=listener[1].split(":");
				if(componentOid.equals("") || componentOid.equals("NULL") || key.length<3){
					continue;
				}
				// The key parts become LISTENER_TYPE, LISTENER_TYPE_DETAIL and METHOD_NAME, and
				// listener methods are saved as type "00".
				args.add(new Vector(Arrays.asList(reportOid,componentOid,key[0],key[1],key[2],listener[2],
						METHOD_TYPE_00,String.valueOf(args.size()))));
			}
			if(args.size()>0 && !callSql.callFunReturnBoolean_4(PACKAGE_NAME,"saveReportMethod",args)){
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 设计中仍存在的组件的监听方法:{组件名,监听方法key,方法体}
	 */
	private Vector<String[]> getListenerMethods(){
		Vector<String[]> vec=new Vector<String[]>();
		Hashtable<String,Vector> htCompListenerMethod=jtabpaneComponent.getHtCompListenerMethod();
		Hashtable htExistedMethod=jtabpaneComponent.getHtExistedMethod();
		Enumeration en=htCompListenerMethod.keys();
		while(en.hasMoreElements()){
			String code=en.nextElement().toString();
			if(!jsplitpane_ui.getHtCode_Component().containsKey(code)){
				continue;//组件已删除
			}
			Vector keys=htCompListenerMethod.get(code);
			for(int i=0;i<keys.size();i++){
				// Keys with no body in htExistedMethod are left out.
				Object body=htExistedMethod.get(keys.get(i));
				if(body!=null){
					vec.add(new String[]{code,keys.get(i).toString(),body.toString()});
				}
			}
		}
		return vec;
	}

	//---------------动态类--------------------------------------------------------------------------

	/**
	 * 与LoadReport.compileClass相同,但用设计中(未保存)的容器、组件和代码,parent为设计画面的
	 * NewBasePanel。JDialog/JFrame容器(设计中为JInternalFrame)换成新的NewJDialog/NewJFrame,
	 * 其内容面板记入htNewCode_Container。最后依次调用"01"和"02"类型的方法。
	 */
	public void initDynClass(){
		// obj is cleared first, so getObj returns null when a failure comes before construction.
		obj=null;
		htMethod=new HashSet();
		CtClassUtil classUtil=new CtClassUtil();
		// The user's import lines are added along with INIT_PACKAGES before the class is created.
		classUtil.importPackage(textPanePackage.getText(),Arrays.asList(INIT_PACKAGES));
		CtClass ctClass=null;
		try{
			ctClass=classUtil.CreateClass();
		}catch(NotFoundException e){
			e.printStackTrace();
			return;
		}

		Hashtable htContainer=new Hashtable();
		Hashtable<String,Container> htCode_Container=jsplitpane_ui.getHtCode_Container();
		Enumeration en=htCode_Container.keys();
		while(en.hasMoreElements()){
			String name=en.nextElement().toString();
			Container c=htCode_Container.get(name);
			Container newC=jpanelContainer.getNewContainer(name,c,basePanel);
			// Only when getNewContainer returns a different object is its content pane recorded.
			if(newC!=c){
				htNewCode_Container.put(name,((RootPaneContainer)newC).getContentPane());
			}
			htContainer.put(name,newC);
		}
		Hashtable htComponent=jsplitpane_ui.getHtCode_Component();
		// All fields are added before any method, since javassist resolves field names when a
		// method body is compiled.
		classUtil.addFields(htContainer,ctClass);
		classUtil.addFields(htComponent,ctClass);

		// Each named Java column is an int constant valued by its column index.
		en=jtabpaneComponent.getHtColumnDataOfTable().keys();
		while(en.hasMoreElements()){
			Vector vec=jtabpaneComponent.getAllColOfTable(en.nextElement().toString(),JTabPaneComponent._JAVA_COLUMN_NAME);
			for(int i=0;vec!=null && i<vec.size();i++){
				String colFieldName=StringUtil.NulltoSpace(vec.get(i));
				if(!colFieldName.equals("")){
					// Example: columns [a, "", c] give a=0 and c=2; a blank name skips its index
					// without shifting the others.
					classUtil.addField("public static final int "+colFieldName+"="+i+";",ctClass);
				}
			}
		}

		classUtil.addFields(textPaneField.getText(),ctClass);

		for(int i=0;i<vecSqlName.size();i++){
			String sqlName=vecSqlName.get(i);
			classUtil.addField("public String  "+sqlName+"=\""+toOneLine(htSqlBody.get(sqlName))+"\";",ctClass);
		}

		classUtil.addField("public i18nUtil i18nUIField;",ctClass);
		classUtil.addField("public i18nUtil i18nMsg;",ctClass);

		// Constructor parameters are uiVO and callSql, plus parent when a BasePanel exists. Values
		// and names are kept in matching order in two vectors.
		Vector vecArg=new Vector();
		vecArg.add(uiVO);
		vecArg.add(callSql);
		Vector vecArgName=new Vector();
		vecArgName.add("uiVO");
		vecArgName.add("callSql");
		if(basePanel!=null){
			vecArg.add(basePanel);
			vecArgName.add("parent");
		}
		// The same Class array is used below to find the constructor, so creation and lookup
		// agree.
		Class[] cls=classUtil.getClasses(vecArg);
		try{
			classUtil.CreateConstructor(ctClass,classUtil.getCtClasses(cls),vecArgName);
		}catch(NotFoundException e){
			e.printStackTrace();
		}

		// Listener bodies are keyed "A:B:name" and custom bodies by name alone; both sets are
		// compiled together from this copy.
		Hashtable htAllMethod=new Hashtable(jtabpaneComponent.getHtExistedMethod());
		htAllMethod.putAll(htMethodBody);
		en=htAllMethod.keys();
		while(en.hasMoreElements()){
			String methodName=en.nextElement().toString();
			// createMethod may already have created this method as a dependency of an earlier one.
			if(!htMethod.contains(methodName)){
				createMethod(methodName,htAllMethod,ctClass,classUtil);
			}
		}

		try{
			Class<?> c=ctClass.toClass();
			Constructor constructor=c.getConstructor(cls);
			obj=constructor.newInstance(vecArg.toArray());
			// Container and component fields are set on the new object after it is constructed.
			classUtil.setFields(htContainer,ctClass,obj);
			classUtil.setFields(htComponent,ctClass,obj);
			// All "01" methods run before any "02" method, each group in vecMethodName order.
			runMethods(LoadReport.METHOD_TYPE_01,classUtil,ctClass);
			runMethods(LoadReport.METHOD_TYPE_02,classUtil,ctClass);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * As LoadReport.initMethod: javassist compiles only calls to methods already in the class, so
	 * every other method whose name appears in the body as a word is created first. The name is
	 * recorded before its dependencies, so call cycles end.
	 */
	private void createMethod(String methodName,Hashtable htAllMethod,CtClass ctClass,CtClassUtil classUtil){
		htMethod.add(methodName);
		String methodBody=htAllMethod.get(methodName).toString();
		Enumeration en=htAllMethod.keys();
		while(en.hasMoreElements()){
			String name=en.nextElement().toString();
			// Looks for the bare name (the text after the last colon) with a non-word character on
			// each side, as in " save(" inside the body.
			if(!htMethod.contains(name) && Pattern.compile("\\W"+Pattern.quote(name.substring(name.lastIndexOf(":")+1))+"\\W").matcher(methodBody).find()){
				createMethod(name,htAllMethod,ctClass,classUtil);
			}
		}
		// Created after its dependencies, so the calls inside it compile.
		classUtil.createCtMethod(methodBody,ctClass);
	}

	private void runMethods(String type,CtClassUtil classUtil,CtClass ctClass){
		for(int i=0;i<vecMethodName.size();i++){
			String methodName=vecMethodName.get(i);
			if(type.equals(htMethodType.get(methodName))){
				// Auto-run methods are called with no arguments, which is why the editors refuse
				// parameters for "01" and "02".
				classUtil.callMethod(methodName,ctClass,obj,new Class[]{},new Object[]{});
			}
		}
	}

	/**
	 * SQL becomes a one-line string literal, as in LoadReport.compileClass.
	 */
	private String toOneLine(String sql){
		// "\r\n" is replaced first, so a CRLF becomes one space rather than two.
		return sql.replace("\r\n"," ").replace("\n"," ");
	}

	public Object getObj(){
		return obj;
	}

	// Names of the methods created in the last initDynClass run.
	public HashSet getHtMethod(){
		return htMethod;
	}

	public Hashtable<String,Container> getHtNewCode_Container(){
		return htNewCode_Container;
	}

	//---------------Java源代码------------------------------------------------------------------------

	/**
	 * Re-indents code by brace depth: each line gets baseIndent + depth*step spaces. Braces in
	 * comments and literals are not counted, "*" lines of block comments keep one extra space,
	 * and the line count is unchanged so callers can restore the caret line.
	 * @param code
	 * @param baseIndent
	 * @param step
	 * @return
	 */
	public String changeShowStyle(String code,int baseIndent,int step){
		// The limit of -1 keeps trailing empty strings, so a final newline survives and the line
		// count stays the same.
		String[] lines=code.split("\n",-1);
		StringBuffer strBuf=new StringBuffer();
		int depth=0;
		boolean inComment=false;
		for(int i=0;i<lines.length;i++){
			String line=lines[i].trim();
			// Whether this line began inside a block comment; only such lines get the extra space
			// before a leading "*".
			boolean lineInComment=inComment;
			int lead=0;//行首的"}"
			// Leading "}" characters close their blocks before this line is indented. Example: at
			// depth 2 the line "}}" gets an indent of (2-2)*step.
			while(!inComment && lead<line.length() && line.charAt(lead)=='}'){
				lead++;
			}
			int change=0;
			char quote=0;
			for(int j=0;j<line.length();j++){
				char ch=line.charAt(j);
				char next=j+1<line.length()?line.charAt(j+1):0;
				if(inComment){
					if(ch=='*' && next=='/'){
						inComment=false;
						j++;
					}
				}else if(quote!=0){
					// Skips the escaped character, so \" does not end the literal.
					if(ch=='\\'){
						j++;
					}else if(ch==quote){
						quote=0;
					}
				}else if(ch=='/' && next=='/'){
					// The rest of the line is a line comment and adds no braces.
					break;
				}else if(ch=='/' && next=='*'){
					inComment=true;
					j++;
				}else if(ch=='"' || ch=='\''){
					quote=ch;
				}else if(ch=='{'){
					change++;
				}else if(ch=='}'){
					change--;
				}
			}
			if(!line.equals("")){
				// Example: baseIndent 4, step 4 and depth 1 give 8 spaces. Blank lines get no
				// spaces.
				int indent=baseIndent+Math.max(depth-lead,0)*step;
				for(int k=0;k<indent;k++){
					strBuf.append(" ");
				}
				strBuf.append(lineInComment && line.startsWith("*")?" "+line:line);
			}
			if(i<lines.length-1){
				strBuf.append("\n");
			}
			// Depth changes after the line is written and never drops below zero, so extra closing
			// braces cannot make later indents negative.
			depth=Math.max(depth+change,0);
		}
		return strBuf.toString();
	}

	/**
	 * 导出源代码的import:生成的代码用到的包及用户的import
	 */
	public String createJavaCode_Package(){
		// java.awt is put first and javax.swing.tree right after javax.swing.
		List<String> list=new ArrayList<String>(Arrays.asList(INIT_PACKAGES));
		list.add(0,"java.awt");
		list.add(list.indexOf("javax.swing")+1,"javax.swing.tree");
		StringBuffer strBuf=new StringBuffer();
		for(int i=0;i<list.size();i++){
			strBuf.append("import "+list.get(i)+".*;\n");
		}
		strBuf.append("import java.util.List;\n");//java.awt.List与java.util.List
		// The user's import lines follow as written.
		strBuf.append(textPanePackage.getText().trim()+"\n");
		return strBuf.toString();
	}

	/**
	 * 导出源代码的成员:callSql,uiVO(BasePanel已有),国际化,全局字段,SQL语句
	 */
	public String createJavaCode_setField(){
		StringBuffer strBuf=new StringBuffer();
		strBuf.append(SPACE_4+"CallSQL callSql;\n");
		if(basePanel==null){
			strBuf.append(SPACE_4+"UI_InitVO uiVO;\n");
		}
		strBuf.append(SPACE_4+"i18nUtil i18nUIField;\n");
		strBuf.append(SPACE_4+"i18nUtil i18nMsg;\n");
		// Each non-blank line of the field pane becomes one trimmed member line indented four
		// spaces, so a declaration spread over several lines is kept line by line.
		String[] fields=textPaneField.getText().split("\n");
		for(int i=0;i<fields.length;i++){
			if(!fields[i].trim().equals("")){
				strBuf.append(SPACE_4+fields[i].trim()+"\n");
			}
		}
		for(int i=0;i<vecSqlName.size();i++){
			String sqlName=vecSqlName.get(i);
			strBuf.append(SPACE_4+"public String "+sqlName+" = \""+toOneLine(htSqlBody.get(sqlName))+"\";\n");
		}
		return strBuf.toString();
	}

	/**
	 * 所有方法的源代码:自定义方法和组件监听方法
	 */
	public String getAllMethodBody(){
		StringBuffer strBuf=new StringBuffer();
		for(int i=0;i<vecMethodName.size();i++){
			// Custom methods come first, in saved order, then listener methods of components that
			// still exist. Each is re-indented at base 4 and followed by a blank line.
			strBuf.append(changeShowStyle(htMethodBody.get(vecMethodName.get(i)),4,4)+"\n\n");
		}
		Vector<String[]> vecListener=getListenerMethods();
		for(int i=0;i<vecListener.size();i++){
			strBuf.append(changeShowStyle(vecListener.get(i)[2],4,4)+"\n\n");
		}
		return strBuf.toString();
	}

	/**
	 * 构造函数中的语句:国际化初始化,再调用"01"和"02"类型的方法
	 */
	public String createJavaCode_init(){
		StringBuffer strBuf=new StringBuffer();
		strBuf.append(SPACE_8+"i18nUIField=new i18nUtil(uiVO,\"base\",\"UIField\");\n");
		strBuf.append(SPACE_8+"i18nMsg=new i18nUtil(uiVO,\"base\",\"Message\");\n");
		// Constructor calls for all "01" methods come before those for "02", in the same order
		// runMethods uses.
		String[] types={LoadReport.METHOD_TYPE_01,LoadReport.METHOD_TYPE_02};
		for(int t=0;t<types.length;t++){
			for(int i=0;i<vecMethodName.size();i++){
				String methodName=vecMethodName.get(i);
				if(types[t].equals(htMethodType.get(methodName))){
					strBuf.append(SPACE_8+methodName+"();\n");
				}
			}
		}
		return strBuf.toString();
	}

	/**
	 * 是否已有该BasePanel方法的自定义方法
	 */
	public boolean isExistMethodOfBasePanel(String methodName){
		// Looks only at custom methods, not listener methods.
		return htMethodBody.containsKey(methodName);
	}
}
