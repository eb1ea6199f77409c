/*
 * Builds a Swing report screen at run time from definitions stored in the database under one
 * report oid, and compiles a matching Java class that carries the screen's behaviour. Construction
 * runs a fixed sequence: containers are created and nested, then components are created by
 * reflection and placed into them, then import, field, SQL and method text is loaded and compiled
 * with javassist into a new class. That class is instantiated, receives the live containers and
 * components in same-named fields, and runs its type "01" and then its type "02" methods. Last,
 * listeners tie components to the generated methods. Hashtables keyed by code name carry the state
 * from one step to the next.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.CallSQL;
import base.client.util.StringUtil;
import base.client.util.component.GetDbComponentInfo;
import base.client.util.component.PExportTable;
import base.client.util.component.P_Component_Meta;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javassist.CannotCompileException;
import javassist.CtClass;
import javassist.NotFoundException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

public class LoadReport {
	
	public static final String VERSION = "$Name:  $, $Id: LoadReport.java,v 1.9 2016/01/22 08:24:07 dev_user Exp $"; //$NON-NLS-1$
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Login context handed to every database call, to each component constructor and to the
	 * generated class constructor; initArg also reads the employee, company and order-prefix
	 * values from it.
	 */
	private UI_InitVO uiVO;
	
	/**
	 * Sole argument of each report-definition query (containers, components, imports and fields,
	 * SQL, methods), so it selects the whole screen.
	 */
	private String reportOid;
	
	/**
	 * Only one of basePanel and mainPanel is set, depending on the constructor used. With
	 * basePanel, top-level containers go into it, it owns the dialogs and frames, its parent frame
	 * goes to components, and the generated class gets a third constructor argument.
	 */
	private MyBasePanel basePanel;
	private JPanel mainPanel;
	
	/**
	 * Resolves a component type name to an id and the id to the implementation class name used by
	 * initComponent.
	 */
	private GetDbComponentInfo componentInfo;
	private CallSQL callSql;
	
	/**
	 * Helper used for each step of building the generated class: imports, class creation, fields,
	 * constructor, methods, field injection and method calls.
	 */
	private CtClassUtil classUtil = new CtClassUtil();
	
	/**
	 * Class under construction; if CreateClass throws, compileClass stops early and this stays
	 * null.
	 */
	private CtClass ctClass;
	/**
	 * Instance of the generated class; it is the target of every listener and is handed to
	 * basePanel.
	 */
	private Object obj;
	
	private List fieldWord;
	
	/**
	 * Keys of methods already added to ctClass, so a method reached both directly and as a
	 * dependency is compiled only once; basePanel receives this set.
	 */
	private HashSet htMethod;
	/**
	 * Component id to the class name of a listener installer; ids not in it fall back to the
	 * static AddListenerUtil methods.
	 */
	private Hashtable ht_comp_id_listener;
	
	//存放界面容器
	private Hashtable htCode_Container = new Hashtable();
	//存放界面组件
	private Hashtable htCode_Component = new Hashtable();
	
	//存放在JTable外面加了JScrollPane的组件
	private Hashtable<JComponent, JScrollPane> htComponent_JSP = new Hashtable<JComponent, JScrollPane>();
	
	//存放Table的列数据,UI列名,java字段名称,是否隐藏
	private Hashtable htColumnDataOfTable = new Hashtable();
	
	//存放sql名称和sql内容的对应Hashtable
	private Hashtable<String, String> htSqlNameToSqlBody = new Hashtable<String, String>();
	
	/**
	 * Method key to method body text. The key is the plain method name, or
	 * "listenerType:detail:methodName" when the row names a component.
	 */
	private Hashtable htExistedMethod = new Hashtable();
	/**
	 * METHOD_TYPE_ID to the method keys of that type; after instantiation the "01" list runs, then
	 * the "02" list.
	 */
	private Hashtable htTypeMethod = new Hashtable();
	
	/**
	 * Component code name to its listener method keys, without duplicates, used by
	 * addListenerMethod.
	 */
	private Hashtable<String, Vector> htCompListenerMethod = new Hashtable<String, Vector>();
	
	/**
	 * Extra import text and field declaration text read from the first data row of the pk_field
	 * query; both stay empty if that query has no data rows.
	 */
	private String packageStr = "";
	private String fieldStr = "";
	
	/**
	 * Positions inside each per-column vector built by setTableData, read back through
	 * getAllColOfTable.
	 */
	public static final int _UI_COLUMN_NAME = 0;
	public static final int _DB_COLUMN_NAME = 1;
	public static final int _JAVA_COLUMN_NAME = 2;
	public static final int _IS_HIDDEN_COLUMN = 3;
	
	/**
	 * compileClass tests htTypeMethod with the literal strings "01" and "02", which equal these
	 * values.
	 */
	public static final String METHOD_TYPE_01 = "01";
	public static final String METHOD_TYPE_02 = "02";
	
	/**
	 * Builds the screen inside basePanel; all work is done by init before the constructor returns.
	 */
	public LoadReport(UI_InitVO uiVO,String reportOid,MyBasePanel basePanel) {
		
		this.uiVO = uiVO;
		this.reportOid = reportOid;
		this.basePanel = basePanel;
		
		init();
		
	}
	
	/**
	 * Builds the screen inside a plain JPanel; no owner frame or page object is given to dialogs,
	 * frames, components or the generated class.
	 */
	public LoadReport(UI_InitVO uiVO,String reportOid,JPanel mainPanel) {
		
		this.uiVO = uiVO;
		this.reportOid = reportOid;
		this.mainPanel = mainPanel;
		
		init();
		
	}
	
	/**
	 * Steps must run in this order: components are placed into containers that must already exist,
	 * compileClass needs every table filled, and addListenerMethod needs the compiled instance.
	 */
	private void init(){
		
		// A failure here is printed and construction continues with componentInfo and the listener
		// map left unset.
		try {
			componentInfo = GetDbComponentInfo.getInstance(uiVO);
			ht_comp_id_listener = GetDbComponentInfo.getCompIdTolistener();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Each stored query below is run through this helper under the package
		// "BASE_BASICDATA_REPORT_SET".
		callSql = new CallSQL(uiVO,getClass().toString());
		addContainer();
		addComponent();
		addClass();
		
		compileClass();
		
		addListenerMethod();
		
	}
	
	/**
	 * Loads the report's container rows; any exception is printed and the screen then has no
	 * containers.
	 */
	private void addContainer(){
		
		Vector arg = new Vector();
		arg.add(reportOid);
		
		try {
			
			Vector result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_containers",arg);
			setContainerData(result);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Two passes: the first creates every container, the second attaches each to its parent, so a
	 * child row may come before its parent row. As in each result reader in this class, index 0 of
	 * the result is skipped and data starts at index 1.
	 */
	private void setContainerData(Vector result) {
		
		if(result == null){
			return;
		}
		
		for(int i=1;i<result.size();i++){
			
			Hashtable ht = (Hashtable)result.get(i);
			
			Vector data = new Vector();
			
			String codeName = StringUtil.NulltoSpace(ht.get("CODE_ENAME"));
			String componentEname = StringUtil.NulltoSpace(ht.get("COMPONENT_ENAME"));
			String layoutType = StringUtil.NulltoSpace(ht.get("LAYOUT_TYPE"));
			String preferredsize = StringUtil.NulltoSpace(ht.get("PREFERREDSIZE"));
			String title = StringUtil.NulltoSpace(ht.get("TITLE"));
			
			initContainer(codeName,componentEname,layoutType,preferredsize,title);
			
		}
		
		for(int i=1;i<result.size();i++){
			
			Hashtable ht = (Hashtable)result.get(i);
			
			String codeName = StringUtil.NulltoSpace(ht.get("CODE_ENAME"));
			String parCodeName = StringUtil.NulltoSpace(ht.get("PAR_CODE_ENAME"));
			String parCompEname = StringUtil.NulltoSpace(ht.get("PAR_COMP_ENAME"));
			String parLayout = StringUtil.NulltoSpace(ht.get("PAR_LAYOUT_TYPE"));
			String inParLocation = StringUtil.NulltoSpace(ht.get("IN_PAR_LOCATION"));
			String tabName = StringUtil.NulltoSpace(ht.get("TAB_NAME"));
			String seq = StringUtil.NulltoSpace(ht.get("SEQ"));
			
			// The final true makes add look the code name up among containers and allows attaching
			// to the outer panel.
			add(codeName,parCodeName,parCompEname,parLayout,inParLocation,tabName,seq,true);
			
		}
	
	}
	
	/**
	 * Maps a type name to a new container and registers it by code name for add and for the
	 * generated class fields; an unlisted type gives no container.
	 */
	private void initContainer(String codeName,String type,String layout,String preSize,String title){
		
		Container c = null;
		
		if(type.equals("JPanel")){
			JPanel p = new JPanel();
			c = p;
		}else if(type.equals("JScrollPane")){
			c = new JScrollPane();
		}else if(type.equals("JSplitPane")){
			if(layout.equals("HORIZONTAL_SPLIT")){
				// Both sides start with placeholder buttons, which add replaces with the real
				// children; a side with no child keeps its button.
				c = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,new JButton(),new JButton());
			}else{
				c = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JButton(),new JButton());
			}
			((JSplitPane)c).setDividerLocation(0.5);
			((JSplitPane)c).setOneTouchExpandable(true);
		}else if(type.equals("JTabbedPane")){
			c = new JTabbedPane();
		}else if(type.equals("JDialog")){
			NewJDialog dialog = null;
			if(basePanel != null){
				dialog = new NewJDialog(basePanel);
			}else{
				dialog = new NewJDialog();
			}
			// An empty title leaves the window's default title.
			if(!title.equals("")){
				dialog.setTitle(title);
			}
			c = dialog;
		}else if(type.equals("JFrame")){
			NewJFrame frame = null;
			if(basePanel != null){
				frame = new NewJFrame(basePanel);
			}else{
				frame = new NewJFrame();
			}
			if(!title.equals("")){
				frame.setTitle(title);
			}
			c = frame;
		}
		
		if(c != null){
			// Size text is "width,height", e.g. "400,300" gives 400x300. Dialogs and frames also
			// get setSize because no parent layout sizes a top-level window.
			if(!preSize.equals("")){
				c.setPreferredSize(getDimension(preSize));
				
				if(type.equals("JDialog") || type.equals("JFrame")){
					c.setSize(getDimension(preSize));
				}
			}
			
			// Titled borders go only on lightweight containers; windows show the title in their
			// title bar instead.
			if(c instanceof JComponent && !title.equals("") && !type.equals("JDialog") && !type.equals("JFrame")){
				((JComponent)c).setBorder(BorderFactory.createTitledBorder(title));
				((JComponent)c).updateUI();
			}
		}
		
		setContainerLayout(c,layout);
		
		htCode_Container.put(codeName, c);
		
	}
	
	/**
	 * "NULL" means absolute positioning, where add places children by bounds; any unrecognised
	 * layout text keeps the container's default layout.
	 */
	private void setContainerLayout(Container c,String layout){
		
		if(layout.equals("NULL")){
			c.setLayout(null);
		}else if(layout.equals("BorderLayout")){
			c.setLayout(new BorderLayout());
		}else if(layout.equals("FlowLayout.LEFT")){
			c.setLayout(new FlowLayout(FlowLayout.LEFT));
		}else if(layout.equals("FlowLayout.RIGHT")){
			c.setLayout(new FlowLayout(FlowLayout.RIGHT));
		}else if(layout.equals("FlowLayout.CENTER")){
			c.setLayout(new FlowLayout(FlowLayout.CENTER));
		}
		
	}
	
	/**
	 * Parses "width,height"; e.g. "200,30" gives Dimension(200,30). A malformed value throws
	 * NumberFormatException, which ends the current load loop in addContainer or addComponent.
	 */
	private Dimension getDimension(String preSize){
		
		String[] p = preSize.split(",");
		Dimension di = new Dimension(Integer.parseInt(p[0]),Integer.parseInt(p[1]));
		
		return di;
		
	}
	
	/**
	 * Parses "x,y,width,height"; e.g. "10,20,100,25" gives a 100x25 rectangle at (10,20).
	 */
	private Rectangle getRectangle(String loc){
		
		String[] p = loc.split(",");
		Rectangle r = new Rectangle(Integer.parseInt(p[0]),Integer.parseInt(p[1]),Integer.parseInt(p[2]),Integer.parseInt(p[3]));
		
		return r;
		
	}
	
	/**
	 * Attaches one container or component to its parent, choosing the call from the parent's type
	 * and layout. The flag picks the lookup map; a component wrapped in a scroll pane is attached
	 * through that wrapper. An unknown code name returns without doing anything.
	 */
	private void add(String codeName,String parCodeEname,String parComType,String parLayout,
			String parLayoutDetail,String tabName,String seq,boolean isAddContainer){
		
		Hashtable htCode_Con_Com = null;
		
		if(isAddContainer){
			htCode_Con_Com = htCode_Container;
		}else{
			htCode_Con_Com = htCode_Component;
		}
		
		Container con_or_com = (Container)htCode_Con_Com.get(codeName);
		
		if(htComponent_JSP.containsKey(con_or_com)){
			con_or_com = htComponent_JSP.get(con_or_com);
		}
		
		if(con_or_com == null){
			return;
		}
		
		// With no parent, only containers are placed, into the Center of the outer panel; a
		// component with no parent is never shown.
		if(parCodeEname.equals("")){
			
			if(isAddContainer){
				// Frames and dialogs stay separate windows and are not embedded.
				if(con_or_com instanceof NewJFrame || con_or_com instanceof NewJDialog){
					
				}else{
					if(basePanel != null){
						basePanel.add(con_or_com,"Center");
					}else{
						mainPanel.add(con_or_com,"Center");
					}
				}
			}
			
		}else{
			
			// Parents are looked up only among containers, so a component can never hold children.
			Container parent = (Container)htCode_Container.get(parCodeEname);
			
			if(parComType.equals("JPanel") || parComType.equals("JDialog") || parComType.equals("JFrame")){
				
				// Under absolute layout the "x,y,width,height" location sets the bounds; without
				// one the child keeps its current bounds.
				if(parLayout.equals("NULL")){
					
					if(!parLayoutDetail.equals("")){
						con_or_com.setBounds(getRectangle(parLayoutDetail));
					}
					
					parent.add(con_or_com);
					
				}else if(parLayout.equals("BorderLayout")){
					
					// Only NORTH, SOUTH and CENTER are handled; any other location leaves the
					// child unattached.
					if(parLayoutDetail.equals("NORTH")){
						parent.add(con_or_com,"North");
					}else if(parLayoutDetail.equals("SOUTH")){
						parent.add(con_or_com,"South");
					}
					else if(parLayoutDetail.equals("CENTER")){
						parent.add(con_or_com,"Center");
					}
					
				}else if(parLayout.equals("FlowLayout.LEFT") || parLayout.equals("FlowLayout.RIGHT")
				|| parLayout.equals("FlowLayout.CENTER")){
					
					// seq is the position among the parent's existing children; empty appends at
					// the end.
					if(seq.equals("")){
						parent.add(con_or_com);
					}else{
						parent.add(con_or_com,Integer.parseInt(seq));
					}
					
				}
				
				// Goes through the local updateUI so a window parent is repainted instead.
				updateUI(parent);
				
			}else if(parComType.equals("JScrollPane")){
				
				JScrollPane _parent = (JScrollPane)parent;
				
				// A scroll pane shows one view, so a later child replaces an earlier one.
				_parent.setViewportView(con_or_com);
				
				_parent.updateUI();
				
			}else if(parComType.equals("JSplitPane")){
				
				JSplitPane _parent = (JSplitPane)parent;
				
				// The location must match the split orientation; e.g. "leftComponent" under
				// VERTICAL_SPLIT is ignored and the placeholder button stays.
				if(parLayout.equals("HORIZONTAL_SPLIT")){
					
					if(parLayoutDetail.equals("leftComponent")){
						_parent.setLeftComponent(con_or_com);
					}else if(parLayoutDetail.equals("rightComponent")){
						_parent.setRightComponent(con_or_com);
					}
					
				}else if(parLayout.equals("VERTICAL_SPLIT")){
					
					if(parLayoutDetail.equals("topComponent")){
						_parent.setTopComponent(con_or_com);
					}else if(parLayoutDetail.equals("bottomComponent")){
						_parent.setBottomComponent(con_or_com);
					}
					
				}
				
				_parent.updateUI();
				
			}else if(parComType.equals("JTabbedPane")){
				
				JTabbedPane _parent = (JTabbedPane)parent;
				
				// A seq at or past the tab count appends: with 2 tabs, seq 5 adds at index 2,
				// while seq 0 inserts first. Empty seq also appends.
				if(seq.equals("")){
					_parent.addTab(tabName,con_or_com);
				}else{
					int tabNum = _parent.getTabCount();
					int seqNum = Integer.parseInt(seq);
					if(seqNum >= tabNum){
						_parent.addTab(tabName,con_or_com);
					}else{
						_parent.insertTab(tabName, null, con_or_com, "", seqNum);
					}
				}
				
				_parent.updateUI();
				
			}
			
		}
		
	}
	
	/**
	 * Loads the report's component rows; an exception is printed and the remaining components are
	 * not built.
	 */
	private void addComponent(){

		Vector arg = new Vector();
		arg.add(reportOid);
		
		try {
			
			Vector result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_component",arg);
			setComponentData(result);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * For each component row: tables load their column definitions first, then the component is
	 * built by reflection and attached. Parent data here comes from PARENT_CONTAINER_NAME,
	 * PARENT_CONTAINER_TYPE, LAYOUT_TYPE and LOCATION.
	 */
	private void setComponentData(Vector result){
		
		if(result == null){
			return;
		}
		
		for(int i=1;i<result.size();i++){
			
			Hashtable ht = (Hashtable)result.get(i);
			
			Vector data = new Vector();
			
			String codeName = StringUtil.NulltoSpace(ht.get("CODE_ENAME"));
			String componentEname = StringUtil.NulltoSpace(ht.get("COMPONENT_ENAME"));
			String preferredsize = StringUtil.NulltoSpace(ht.get("PREFERREDSIZE"));
			String label_text = StringUtil.NulltoSpace(ht.get("LABEL_TEXT"));
			String component_data = StringUtil.NulltoSpace(ht.get("COMPONENT_DATA"));
			String is_show_rowlabel = StringUtil.NulltoSpace(ht.get("IS_SHOW_ROWLABEL"));
			String parCodeName = StringUtil.NulltoSpace(ht.get("PARENT_CONTAINER_NAME"));
			String parCompEname = StringUtil.NulltoSpace(ht.get("PARENT_CONTAINER_TYPE"));
			String parLayout = StringUtil.NulltoSpace(ht.get("LAYOUT_TYPE"));
			String inParLocation = StringUtil.NulltoSpace(ht.get("LOCATION"));
			String report_component_oid = StringUtil.NulltoSpace(ht.get("REPORT_COMPONENT_OID"));
			String report_container_oid = StringUtil.NulltoSpace(ht.get("REPORT_CONTAINER_OID"));
			String seq = StringUtil.NulltoSpace(ht.get("SEQ"));
			
			//如果是JTable，读取JTable表格数据
			if(componentEname.equals("PExportTable")){
				
				Vector arg = new Vector();
				arg.add(report_component_oid);
				try {
					Vector tableData = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_table",arg);
					setTableData(tableData,codeName);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			boolean isShowLabel = false;
			Vector column = null;
			Vector DBcolumn = null;
			Vector HiddenCol = null;
			
			//如果是JTable，要初始化列
			if(componentEname.equals("PExportTable")){
				
				if(is_show_rowlabel.equals("1")){
					isShowLabel = true;
				}
				
				// Three parallel vectors, one entry per column row; the hidden flags arrive as "1"
				// or "0".
				column = getAllColOfTable(codeName,_UI_COLUMN_NAME);
				DBcolumn = getAllColOfTable(codeName,_DB_COLUMN_NAME);
				HiddenCol = getAllColOfTable(codeName,_IS_HIDDEN_COLUMN);
				
				// A table with no column rows is not created, not attached and gets no field.
				if(column == null || DBcolumn == null){
					continue;
				}
				
			}
			
			initComponent(codeName,componentEname,preferredsize,
					label_text,component_data,column,DBcolumn,HiddenCol,isShowLabel);
			
			// Components get an empty tab title when their parent is a tabbed pane.
			add(codeName,parCodeName,parCompEname,parLayout,inParLocation,"",seq,false);
			
		}
		
	}
	
	/**
	 * Stores a table's columns once per code name; a later call for the same name keeps the first
	 * data. Each row becomes a four-element vector in the order of the column constants, with
	 * IS_HIDDEN "1" stored as true and anything else as false.
	 */
	private void setTableData(Vector result,String compName){
		
		if(!htColumnDataOfTable.containsKey(compName)){
			
			Vector vecData = new Vector();
			
			for(int i=1;i<result.size();i++){
				
				Hashtable row = (Hashtable)result.get(i);
				
				Vector newRow = new Vector();
				newRow.add(StringUtil.NulltoSpace(row.get("UI_COLUMN")));
				newRow.add(StringUtil.NulltoSpace(row.get("DB_COLUMN")));
				newRow.add(StringUtil.NulltoSpace(row.get("JAVA_COLUMN")));
				
				String is_hidden = StringUtil.NulltoSpace(row.get("IS_HIDDEN"));
				if(is_hidden.equals("1")){
					newRow.add(true);
				}else{
					newRow.add(false);
				}
				
				vecData.add(newRow);
				
			}
			
			htColumnDataOfTable.put(compName, vecData);
			
		}
		
	}
	
	/**
	 * Pulls one column of values across all rows of a table. Booleans become "1" or "0" through
	 * their text, e.g. flags true, false, true give "1", "0", "1". Returns null for an unknown
	 * code name or a table with no rows.
	 */
	private Vector getAllColOfTable(String codeName,int columnName){
		
		if(!htColumnDataOfTable.containsKey(codeName)){
			return null;
		}
		
		Vector column = new Vector();
		Vector vec = (Vector)htColumnDataOfTable.get(codeName);
		
		for(int i=0;i<vec.size();i++){
			
			Vector row = (Vector)vec.get(i);
			
			String columnData = StringUtil.NulltoSpace(row.get(columnName));
			
			if(columnData.equals("true")){
				column.add("1");
			}else if(columnData.equals("false")){
				column.add("0");
			}else{
				column.add(columnData);
			}
			
		}
		
		if(column.size() == 0){
			return null;
		}
		
		return column;
		
	}
	
	/**
	 * Creates one component: the type name is mapped to an id and then to a class, whose
	 * 17-argument constructor is called by reflection. On success the component is registered by
	 * code name and, for scroll-pane types, wrapped.
	 */
	@SuppressWarnings("deprecation")
	private void initComponent(String codeName,String type,String preSize,String labelText,String compData,
			Vector column,Vector DBcolumn,Vector HiddenCol,boolean isShowLabel){
		
		JComponent comp = null;
		String id = componentInfo.getCompEnameToId().get(type).toString();
		String classPath = componentInfo.getCompIdToClass().get(id).toString();
		
		if(classPath != null && !classPath.equals("")){
			
			int width = 0;
			int height = 0;
			int newWidth = 0;
			int newHeight = 0;
			
			// For types shown inside a scroll pane the size moves to the wrapper: with "300,200"
			// the component gets 0 by 0 and the scroll pane prefers 300x200.
			if(!preSize.equals("")){
				String[] di = preSize.split(",");
				width = Integer.parseInt(di[0]);
				height = Integer.parseInt(di[1]);
				if(ReportUI_StaticField.getComponentInJScrollPane().contains(type)){
					newWidth = width;
					newHeight = height;
					width = 0;
					height = 0;
				}
			}
			
			JFormattedTextField jformatField = null;
			
			// Only PDateTimeChooser receives a JFormattedTextField; every other type gets null.
			if(type.equals("PDateTimeChooser")){
				jformatField = new JFormattedTextField();
			}
			
			String initData = "";
			List listInitData = new ArrayList();
			
			Vector arg = new Vector();
			
			// For list-like types line breaks are removed and the text is split on semicolons,
			// e.g. "A;B;C" gives three items. PMIDComboBox items go into arg instead, other list
			// types into listInitData, and any other type takes the whole text as initData.
			if(!compData.equals("")){
				
				if(type.equals("PJComboBox") || type.equals("PJList") || type.equals("PJTree") || type.equals("PMIDComboBox")){
					
					String newCompData = compData.replace("\r\n", "").replace("\n", "");
					
					String[] itemArrays = newCompData.split(";");
					
					if(type.equals("PMIDComboBox")){
						
						for(int i = 0;i<itemArrays.length;i++){
							
							String s = itemArrays[i];
							
							// Only the first PMIDComboBox item has its placeholders replaced;
							// later items pass through unchanged.
							if(i == 0){
								
								if(s.contains("uiVO.getEmployee_oid()")){
									s = initArg(s,"uiVO.getEmployee_oid()");
								}
								
								if(s.contains("uiVO.getGroupCOMPANY_OID()")){
									s = initArg(s,"uiVO.getGroupCOMPANY_OID()");
								}
								
								if(s.contains("uiVO.getSubcompany_oid()")){
									s = initArg(s,"uiVO.getSubcompany_oid()");
								}
								if(s.contains("uiVO.getORDER_PREFIX()")){
									s = initArg(s,"uiVO.getORDER_PREFIX()");
								}
							}
							
							arg.add(s);
						}
					}else{
						
						for(int i =0;i<itemArrays.length;i++){
							listInitData.add(itemArrays[i]);
						}
					}
					
				}else{
					initData = compData;
				}
				
			}
			
			P_Component_Meta p = null;
			
			try {
				
				// getConstructor throws NoSuchMethodException when the class lacks this exact
				// parameter list, which the catch below prints.
				Class cn = Class.forName(classPath);
				
	 			// 取得所有具参数型态的建构子
				Class[] types = {
						UI_InitVO.class,
						String.class,
						Frame.class,
						int.class,
						int.class,
						String.class,
						String.class,
						String.class,
						java.util.List.class,
						JFormattedTextField.class,
						boolean.class,
						boolean.class,
						boolean.class,
						java.util.Vector.class,
						java.util.Vector.class,
						java.util.Vector.class,
						base.client.util.PageInterface.class
					};
				
				Constructor constructor = cn.getConstructor(types);
				
				if(constructor == null){
					return;
				}
				
				// Arguments follow the types array in order; the three booleans are all true.
				// Hidden columns and the row-label flag are not constructor arguments and are
				// applied after creation.
				if(basePanel != null){
					
					p = (P_Component_Meta)constructor.newInstance(
							uiVO,codeName,basePanel.getParentFrame(),width,height,"",labelText,initData,listInitData,jformatField,true,
							true,true,arg,column,DBcolumn,basePanel);
					
				}else{
					
					p = (P_Component_Meta)constructor.newInstance(
							uiVO,codeName,null,width,height,"",labelText,initData,listInitData,jformatField,true,
							true,true,arg,column,DBcolumn,null);
					
				}
				
			}catch (IllegalArgumentException e) {
				e.printStackTrace();
			}catch (InstantiationException e) {
				e.printStackTrace();
			}catch (IllegalAccessException e) {
				e.printStackTrace();
			}catch (InvocationTargetException e) {
				e.printStackTrace();
			}catch (ClassNotFoundException e) {
				e.printStackTrace();
			}catch (SecurityException e) {
				e.printStackTrace();
			}catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			
			if(p == null){
				return;
			}
			
			if(type.equals("PExportTable")){
				((PExportTable)p).setColumnHiddenOrShow(HiddenCol);
				((PExportTable)p).setRowLabelDisplay(isShowLabel);
			}
			
			// The map holds the component itself, so the generated class field refers to it, while
			// add finds the scroll-pane wrapper through htComponent_JSP.
			htCode_Component.put(codeName, (JComponent)p);
			
			//判断p是否在JScrollPane里面
			if(ReportUI_StaticField.getComponentInJScrollPane().contains(type)){
				
				JScrollPane jsp = new JScrollPane((JComponent)p);
				jsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				jsp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				jsp.setPreferredSize(new Dimension(newWidth,newHeight));
				
				htComponent_JSP.put((JComponent)p,jsp);
			}
			
		}
		
	}
	
	/**
	 * Replaces every occurrence of the placeholder text with the uiVO value in single quotes; e.g.
	 * "emp=uiVO.getEmployee_oid()" with oid 100 becomes "emp='100'". An unknown placeholder is
	 * replaced by ''.
	 */
	private String initArg(String oldStr,String parameter){
		
		String realParameter = "";
		
		if(parameter.equals("uiVO.getEmployee_oid()")){
			realParameter = uiVO.getEmployee_oid();
		}else if(parameter.equals("uiVO.getGroupCOMPANY_OID()")){
			realParameter = uiVO.getGroupCOMPANY_OID();
		}else if(parameter.equals("uiVO.getSubcompany_oid()")){
			realParameter = uiVO.getSubcompany_oid();
		}else if(parameter.equals("uiVO.getORDER_PREFIX()")){
			realParameter = uiVO.getORDER_PREFIX();
		}
		
		String newStr = oldStr.replace(parameter, "'"+realParameter+"'");
		
		return newStr;
		
	}
	
	/**
	 * Loads imports and fields, then SQL, then methods; an exception in one query skips the
	 * queries after it.
	 */
	private void addClass(){

		Vector arg = new Vector();
		arg.add(reportOid);
		
		//加入类的import package和field
		try{
			//import package和定义字段
			Vector result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_pk_field",arg);
			initPackageAndField_db(result);
			
			//方法里面的sql 
			result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_sql",arg);
			initSql_db(result);
			
			//方法体
			result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET","query_report_method",arg);
			initMethod_db(result);
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Only the first data row is read; further rows are ignored.
	 */
	private void initPackageAndField_db(Vector result){
		
		if(result == null){
			return;
		}
		
		if(result.size() > 1){
			
			Hashtable row = (Hashtable)result.get(1);
			
			packageStr = StringUtil.NulltoSpace(row.get("IMPORT_PACKAGE"));
			fieldStr = StringUtil.NulltoSpace(row.get("DEFINE_FIELD"));
			
		}
		
	}
	
	/**
	 * Clears earlier entries first; rows with an empty name are skipped and a repeated name keeps
	 * its last body.
	 */
	private void initSql_db(Vector result){
		
		if(result == null){
			return;
		}
		
		htSqlNameToSqlBody.clear();
		
		for(int i=1;i<result.size();i++){
			
			Hashtable row = (Hashtable)result.get(i);
			
			String sql_name = StringUtil.NulltoSpace(row.get("SQL_NAME"));
			String sql_content = StringUtil.NulltoSpace(row.get("SQL_CONTENT"));
			
			if(sql_name.equals("")){
				continue;
			}
			
			htSqlNameToSqlBody.put(sql_name, sql_content);
			
		}
		
	}
	
	/**
	 * Indexes every method row three ways: key to body, component to listener keys, and method
	 * type to keys. A row naming component "btn" with listener "ActionListener", detail "detail"
	 * and method "doQuery" gets key "ActionListener:detail:doQuery".
	 */
	private void initMethod_db(Vector result){
		
		if(result == null){
			return;
		}
		
		for(int i=1;i<result.size();i++){
			
			Hashtable row = (Hashtable)result.get(i);
			
			String code_ename = StringUtil.NulltoSpace(row.get("CODE_ENAME"));
			String listener_type = StringUtil.NulltoSpace(row.get("LISTENER_TYPE"));
			String listener_type_detail = StringUtil.NulltoSpace(row.get("LISTENER_TYPE_DETAIL"));
			String method_name = StringUtil.NulltoSpace(row.get("METHOD_NAME"));
			String method_body = StringUtil.NulltoSpace(row.get("METHOD_BODY"));
			String method_type_id = StringUtil.NulltoSpace(row.get("METHOD_TYPE_ID"));
			
			String allMethodName = method_name;
			
			if(!code_ename.equals("")){
				
				allMethodName = listener_type+":"+listener_type_detail+":"+method_name;
				
				if(htCompListenerMethod.containsKey(code_ename)){
					
					Vector vecMethod = htCompListenerMethod.get(code_ename);
					
					if(!vecMethod.contains(allMethodName)){
						vecMethod.add(allMethodName);
					}
					
				}else{
					
					Vector vecMethod = new Vector();
					vecMethod.add(allMethodName);
					
					htCompListenerMethod.put(code_ename, vecMethod);
				}
				
			}
			
			// A repeated key keeps the body of its last row.
			htExistedMethod.put(allMethodName, method_body);
			
			// An empty METHOD_TYPE_ID is grouped under "" and those methods are never called by
			// compileClass.
			if(htTypeMethod.containsKey(method_type_id)){
				
				Vector vec = (Vector)htTypeMethod.get(method_type_id);
				
				if(!vec.contains(allMethodName)){
					vec.add(allMethodName);
				}
				
			}else{
				
				Vector vec = new Vector();
				vec.add(allMethodName);
				
				htTypeMethod.put(method_type_id,vec);
				
			}
			
		}
		
	}
	
	/**
	 * JComponents are refreshed through updateUI, windows are repainted, and other containers are
	 * left as they are.
	 */
	private void updateUI(Container c){
		
		if(c instanceof JComponent){
			((JComponent)c).updateUI();
		}else if(c instanceof Window){
			((Window)c).repaint();
		}
		
	}
	
	/**
	 * Packages imported into the generated class in addition to the report's own import text.
	 */
	private List getInitPackage(){
		
		List<String> list = new ArrayList<String>();
		
		list.add("java.awt.event");
		list.add("java.util");
		list.add("javax.swing");
		list.add("base.vo");
		list.add("base.client.ui");
		list.add("base.client.util.component");
		list.add("base.client.util");
		list.add("base.client.enums");
		list.add("base.client.i18n");
		list.add("com.klg.jclass.table");
		
		return list;
		
	}
	
	/**
	 * Builds, loads and starts the generated class: imports, class, fields, constructor, methods,
	 * then instantiation, field injection and type "01" and "02" method calls. A failure in class
	 * creation returns at once; later failures are printed and leave obj unset.
	 */
	private void compileClass(){
		
		classUtil.importPackage(packageStr, getInitPackage());
		
		try {
			
			ctClass = classUtil.CreateClass();
			
		} catch (NotFoundException e) {
			e.printStackTrace();
			return;
		}
		
		// One field per container and per component code name; setFields fills them after
		// instantiation.
		classUtil.addFields(htCode_Container,ctClass);
		
		classUtil.addFields(htCode_Component,ctClass);
		
		// Each non-empty Java column name of each table becomes an int constant equal to its
		// column index; e.g. columns NAME, "", AGE give NAME=0 and AGE=2, the empty name still
		// taking index 1.
		if(htColumnDataOfTable != null && htColumnDataOfTable.size() > 0){
			
			Enumeration en = htColumnDataOfTable.keys();
			
			while(en.hasMoreElements()){
				
				String tabName = en.nextElement().toString();
				
				Vector vec = getAllColOfTable(tabName,_JAVA_COLUMN_NAME);
				
				if(vec != null){
					
					for(int i = 0;i<vec.size();i++){
						
						String colFieldName = StringUtil.NulltoSpace(vec.get(i));
						
						if(!colFieldName.equals("")){
							// This local fieldStr hides the class field only inside the loop; the
							// later addFields call uses the declaration text loaded from the
							// database.
							String fieldStr = "public static final int "+colFieldName+"="+i+";";
							classUtil.addField(fieldStr,ctClass);
						}
						
					}
					
				}
				
			}
			
		}
		
		classUtil.addFields(fieldStr,ctClass);
		
		if(htSqlNameToSqlBody != null){
			
			Enumeration en = htSqlNameToSqlBody.keys();
			
			while(en.hasMoreElements()){
				
				String sqlName = en.nextElement().toString();
				String sqlStr = htSqlNameToSqlBody.get(sqlName).replace("\r\n", " ").replace("\n", " ");
				// Each SQL becomes a one-line Java string literal, so line breaks become spaces,
				// and the SQL text must not contain a double quote or a backslash.
				String fieldStr = "public String  " + sqlName + "=\""+sqlStr+"\";";
				
				classUtil.addField(fieldStr,ctClass);
				
			}
			
		}
		
		//国际化变量
		String i18nUIField = "public i18nUtil i18nUIField;";
		String i18nMsg = "public i18nUtil i18nMsg;";
		
		// Both i18nUtil fields are declared on every generated class; nothing in this class
		// assigns them.
		classUtil.addField(i18nUIField,ctClass);
		classUtil.addField(i18nMsg,ctClass);
		
		// Constructor parameter types are taken from these objects and paired with the names
		// "uiVO", "callSql" and "parent"; the two vectors must stay the same length and order.
		Vector vec = new Vector();
		vec.add(uiVO);
		vec.add(callSql);
		if(basePanel != null){
			vec.add(basePanel);
		}
		
		Class[] cls = classUtil.getClasses(vec);
		CtClass[] classes = classUtil.getCtClasses(cls);
		
		Vector vec1 = new Vector();
		vec1.add("uiVO");
		vec1.add("callSql");
		
		if(basePanel != null){
			vec1.add("parent");
		}
		
		try {
			
			classUtil.CreateConstructor(ctClass, classes, vec1);
			
		} catch (NotFoundException e) {
			e.printStackTrace();
		}
		
		// Methods are added after the fields and constructor so their bodies can refer to them.
		initMethod();
		
		try {
			
			Class<?> c = ctClass.toClass();
			// Looked up with the same classes used to declare the generated constructor, so the
			// argument lists match.
			Constructor constructor = c.getConstructor(cls);
			
			if(constructor == null){
				return;
			}
			
			if(basePanel != null){
				obj = constructor.newInstance(uiVO,callSql,basePanel);
			}else{
				obj = constructor.newInstance(uiVO,callSql);
			}
			
			// Injects the live Swing objects into the fields of the same names, letting generated
			// methods work on the built screen.
			classUtil.setFields(htCode_Container, ctClass, obj);
			
			classUtil.setFields(htCode_Component, ctClass, obj);
			
			// Type "01" methods run before type "02" ones, with no arguments, each list in the
			// order its rows were read.
			if(htTypeMethod.containsKey("01")){
				
				Vector vecMethodName = (Vector)htTypeMethod.get("01");
				
				if(vecMethodName != null && vecMethodName.size() > 0){
					
					for(int i = 0;i<vecMethodName.size();i++){
						
						String methodName = vecMethodName.get(i).toString();
						
						classUtil.callMethod(methodName, ctClass, obj, new Class[]{}, new Object[]{});
						
					}
					
				}
				
			}
			
			if(htTypeMethod.containsKey("02")){
				
				Vector vecMethodName = (Vector)htTypeMethod.get("02");
				
				if(vecMethodName != null && vecMethodName.size() > 0){
					
					for(int i = 0;i<vecMethodName.size();i++){
						
						String methodName = vecMethodName.get(i).toString();
						
						classUtil.callMethod(methodName, ctClass, obj, new Class[]{}, new Object[]{});
						
					}
					
				}
				
			}
			
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (CannotCompileException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Adds each stored method once, first adding every other method its body appears to call, so
	 * referenced methods exist before the caller is compiled.
	 */
	@SuppressWarnings("unchecked")
	private void initMethod(){
		
		htMethod = new HashSet();
		
		Enumeration en = htExistedMethod.keys();
		
		while(en.hasMoreElements()){
			
			String methodName = en.nextElement().toString();
			
			if(htMethod.contains(methodName)){
				continue;
			}
			
			String methodBody = htExistedMethod.get(methodName).toString();
			
			initSubMethod("",methodName,methodBody);
			
			classUtil.createCtMethod(methodBody, ctClass);
			
			htMethod.add(methodName);
			
		}
		
	}
	
	/**
	 * For each other method not yet added, takes the name after the last colon, finds its first
	 * occurrence in this body, and if the characters on both sides are non-word characters, adds
	 * that method first. E.g. " doQuery(" matches doQuery, but "redoQuery" does not.
	 */
	private void initSubMethod(String parMethodName,String curMethodName,String methodBody){
		
		Enumeration en = htExistedMethod.keys();
		
		while(en.hasMoreElements()){
			
			String name = en.nextElement().toString();
			
			// Skipping the parent and the current method stops the scan from walking back along
			// the call it came from.
			if(name.equals(parMethodName) || name.equals(curMethodName) || htMethod.contains(name)){
				continue;
			}
			
			String mName = name.substring(name.lastIndexOf(":")+1);
			
			int index = methodBody.indexOf(mName);
			
			if(index != -1){
				
				// Only the first occurrence is checked, taking one character on each side for the
				// pattern \W name \W.
				String newName = methodBody.substring(index - 1,index+mName.length()+1);
				
				String pattenStr = "\\W"+mName+"\\W";
				
				if(StringUtil.isMatcherPatternStr(newName, pattenStr)){
					initMethod(curMethodName,name);
				}
				
			}
			
		}
		
	}
	
	/**
	 * Adds one dependency after recursively adding the methods its own body refers to; keys
	 * without a stored body are ignored.
	 */
	private void initMethod(String parMethodName,String curMethodName){
		
		if(htExistedMethod.containsKey(curMethodName)){
			
			String methodBody = htExistedMethod.get(curMethodName).toString();
			
			initSubMethod(parMethodName,curMethodName,methodBody);
			
			classUtil.createCtMethod(methodBody, ctClass);
			
			htMethod.add(curMethodName);
			
		}
		
	}
	
	/**
	 * Hands the instance and method set to basePanel, then for each component with listener
	 * methods installs at most one listener of each kind. Action and item listeners get only the
	 * method name from the first matching key; the other kinds get the whole key list of that
	 * component.
	 */
	@SuppressWarnings("unchecked")
	private void addListenerMethod(){
		
		if(basePanel != null){
			basePanel.setObject(obj);
			basePanel.setMethods(htMethod);
		}
		
		Enumeration en = htCompListenerMethod.keys();
		
		while(en.hasMoreElements()){
			
			String name = en.nextElement().toString();
			
			// Keys for code names that are not components, such as containers or skipped
			// components, are ignored.
			if(!htCode_Component.containsKey(name)){
				continue;
			}
			
			Container con = (Container)htCode_Component.get(name);
			
			String addLstClassPath = "";
			
			// Only P_Component_Meta components can pick a listener installer by component id.
			if(con instanceof P_Component_Meta){
				
				String componId = ((P_Component_Meta)con).PGGet_ComponentID();
				
				if(ht_comp_id_listener.containsKey(componId)){
					addLstClassPath = ht_comp_id_listener.get(componId).toString();
				}
				
			}
			
			Vector LMethods = htCompListenerMethod.get(name);
			List list = new ArrayList();
			
			for(int i=0;i<LMethods.size();i++){
				
				String methodName = LMethods.get(i).toString();
				
				// The third part is the method name, e.g. "ActionListener:detail:doQuery" gives
				// "doQuery".
				String[] methodArray = methodName.split(":");
				
				if(methodName.startsWith("ActionListener")){
					
					if(!list.contains("ActionListener")){
						addListener(addLstClassPath,methodName,obj,methodArray[2],null,con);
						list.add("ActionListener");
					}
					
				}else if(methodName.startsWith("MouseListener")){
					
					if(!list.contains("MouseListener")){
						addListener(addLstClassPath,methodName,obj,"",LMethods,con);
						list.add("MouseListener");
					}
					
				}else if(methodName.startsWith("MouseMotionListener")){
					
					if(!list.contains("MouseMotionListener")){
						addListener(addLstClassPath,methodName,obj,"",LMethods,con);
						list.add("MouseMotionListener");
					}
					
				}else if(methodName.startsWith("KeyListener")){
					
					if(!list.contains("KeyListener")){
						addListener(addLstClassPath,methodName,obj,"",LMethods,con);
						list.add("KeyListener");
					}
					
				}else if(methodName.startsWith("JCEditCellListener")){
					
					if(!list.contains("JCEditCellListener")){
						addListener(addLstClassPath,methodName,obj,"",LMethods,con);
						list.add("JCEditCellListener");
					}
					
				}else if(methodName.startsWith("ItemListener")){
					
					if(!list.contains("ItemListener")){
						addListener(addLstClassPath,methodName,obj,methodArray[2],null,con);
						list.add("ItemListener");
					}
					
				}else if(methodName.startsWith("FocusListener")){
					
					if(!list.contains("FocusListener")){
						addListener(addLstClassPath,methodName,obj,"",LMethods,con);
						list.add("FocusListener");
					}
					
				}
				
			}
			
		}
		
	}
	
	/**
	 * With a class name, an installer is created through its public no-argument constructor and
	 * must be an AddListenerUtil; otherwise the static AddListenerUtil methods are called.
	 * Reflection failures are printed and no listener is added.
	 */
	private void addListener(String addLstClassPath,String methodName,Object obj,String methodArray,Vector LMethods,Container con){
		
		if(!addLstClassPath.equals("")){
			
			try {
				Class cn = Class.forName(addLstClassPath);
				Class[] types = {};
				Constructor constructor = cn.getConstructor(types);
				
				if(constructor == null){
					return;
				}
				
				AddListenerUtil lst = (AddListenerUtil)constructor.newInstance();
				
				if(methodName.startsWith("ActionListener")){
					lst.actLst(obj, methodArray, con,null);
				}else if(methodName.startsWith("MouseListener")){
					lst.mouseLst(obj, LMethods, con,null);
				}else if(methodName.startsWith("MouseMotionListener")){
					lst.mouseMotionLst(obj, LMethods, con,null);
				}else if(methodName.startsWith("KeyListener")){
					lst.keyLst(obj, LMethods, con,null);
				}else if(methodName.startsWith("JCEditCellListener")){
					lst.tableLst(obj, LMethods, con,null);
				}else if(methodName.startsWith("ItemListener")){
					lst.itemLst(obj, methodArray, con,null);
				}else if(methodName.startsWith("FocusListener")){
					lst.focusLst(obj, LMethods, con,null);
				}
				
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			
		}else{
			
			if(methodName.startsWith("ActionListener")){
				AddListenerUtil.actLst(obj, methodArray, con,null);
			}else if(methodName.startsWith("MouseListener")){
				AddListenerUtil.mouseLst(obj, LMethods, con,null);
			}else if(methodName.startsWith("MouseMotionListener")){
				AddListenerUtil.mouseMotionLst(obj, LMethods, con,null);
			}else if(methodName.startsWith("KeyListener")){
				AddListenerUtil.keyLst(obj, LMethods, con,null);
			}else if(methodName.startsWith("JCEditCellListener")){
				AddListenerUtil.tableLst(obj, LMethods, con,null);
			}else if(methodName.startsWith("ItemListener")){
				AddListenerUtil.itemLst(obj, methodArray, con,null);
			}else if(methodName.startsWith("FocusListener")){
				AddListenerUtil.focusLst(obj, LMethods, con,null);
			}
			
		}
		
	}
	
	/**
	 * Returns the panel that holds the screen: basePanel's main panel when basePanel was given,
	 * otherwise the panel passed to the constructor.
	 */
	public JPanel getMainPanel(){
		
		if(basePanel != null){
			return basePanel.getMainPanel();
		}else{
			return mainPanel;
		}
		
	}
	
}
