/*
 * Provides a drag-and-drop report layout designer on a vertical split: the upper side holds the
 * layout area where containers and components are assembled, and the lower side holds JDialog and
 * JFrame designs shown as internal frames. addContainer and addComponent first build a Swing
 * object from a type name. Containers are built directly; components are built by reflection from
 * a class path looked up by type. Each object is registered in paired code-to-object and
 * object-to-code tables, then add() attaches it to the parent named by code, based on the parent's
 * type string and layout. Mouse listeners attached at creation let the user select, move and
 * resize items; drags update bounds live, collect snap guides on ReportPanel parents and write
 * position and size into the container form or component form. updateContainer and updateComponent
 * compare edited values with that form's table row and apply only what changed.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.client.util.component.GetDbComponentInfo;
import base.client.util.component.PExportTable;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJList;
import base.client.util.component.PJRadioButton;
import base.client.util.component.PJTree;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * 组件拖动容器类
 */
public class JSplitPane_UI extends JSplitPane implements PageInterface {
	
	public static final String VERSION = "$Name:  $, $Id: JSplitPane_UI.java,v 1.12 2016/01/25 02:10:52 dev_user Exp $";
	
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	/**
	 * Session data passed to every reflected component constructor and read by initArg for the
	 * values substituted into PMIDComboBox arguments.
	 */
	private UI_InitVO uiVO;
	
	/**
	 * top receives parentless items that are not internal frames, at BorderLayout CENTER; bottom
	 * receives parentless internal frames.
	 */
	private JPanel top , bottom;
	
	/**
	 * Supplies the component metadata, the parent frame for new components, status messages and
	 * the tab switching done on click.
	 */
	private Basicdata_CreateReport create_report;
	
	private JPanelContainer jplContainer;  //容器面板
	
	private JTabPaneComponent jtabpaneComponent; //元件面板
		
	private GetDbComponentInfo componentInfo;

	/**
	 * initComponent chains these two tables: type name to id, then id to fully qualified class
	 * name.
	 */
	private Hashtable ht_comp_ename_id; //元件名称 -- 元件ID
	
	private Hashtable ht_comp_id_class; //元件的ID --元件完整路径
	
	private Hashtable htReport_Tab;
	
	/**
	 * The two container tables are kept as inverses: initContainer puts into both and
	 * clearRuntimeData clears both.
	 */
	private Hashtable<String, Container> htCode_Container; //容器代码--容器
	
	private Hashtable<Container, String> htContainer_Code; //容器--容器代码
	
	/**
	 * Component tables hold the component itself, never its scroll-pane wrapper; htComponent_JSP
	 * gives the wrapper.
	 */
	private Hashtable<String, JComponent> htCode_Component; //元件代码--元件
	
	private Hashtable<JComponent, String> htComponent_Code; //元件--元件代码
	
	/**
	 * Filled for types listed in ReportUI_StaticField.getComponentInJScrollPane(); placing,
	 * moving, reparenting and selection borders act on the wrapper instead of the component.
	 */
	private Hashtable<JComponent, JScrollPane> htComponent_JSP;
	
	/**
	 * When false, drags still change the current-item combo but neither move nor resize, and
	 * clicks do not ask the forms to update.
	 */
	boolean isModify = true; //当前的组件操作是否是修改
	
	private NewBasePanel basePanel;

	/**
	 * Snap distance in pixels: siblings whose x or y differs from the dragged origin by 1 to 14 px
	 * become guides, and on release the origin jumps to the first guide closer than 15 px.
	 */
	private int showLine = 15;
	
	/**
	 * Filled by reSetLoctionOrSize during a drag and emptied on release.
	 */
	private Vector<Integer> vecX = new Vector<Integer>(); //辅助线X坐标
	
	private Vector<Integer> vecY = new Vector<Integer>(); //辅助线Y坐标
	
	/**
	 * Last dragged origin in parent coordinates; only set when the parent is a NULL-layout
	 * ReportPanel, and a non-zero value on release triggers the snap and bounds write.
	 */
	private Point curPoint = new Point(); //实际位置
	
	/**
	 * Pointer position, relative to the event source, from the last mouseMoved; Swing sends no
	 * mouseMoved during a drag, so every drag offset is measured from roughly where the button
	 * went down.
	 */
	private int pre_x = 0 ;  //上一次的X坐标
	private int pre_y = 0 ;  //上一次的y坐标
	
	/**
	 * Border the selected internal frame had before highlighting, put back when another container
	 * is selected; only one value is kept.
	 */
	private Border preBorder=null;
	
	/**
	 * Same for components: the border of the last highlighted component or wrapper.
	 */
	private Border preBorder_comp=null;
	
	/**
	 * Part of the width change already applied by the previous drag event on an east-side resize;
	 * reSetLoctionOrSize subtracts it so each event adds only new movement.
	 */
	private int preAddOrDelWidthValue=0; //上一次宽度增加或者减少的值
	
	private int preAddOrDelHeightValue=0; //上一次高度增加或者减少的值
	
	/**
	 * One of the java.awt.Cursor resize or default constants, chosen by getCursorStatus on each
	 * mouse move; -1 until the first move.
	 */
	private int curSorStatus = -1; //当前的光标状态
	
	/**
	 * Width of the edge band that counts as a resize handle; it also sets the 10 px minimum size
	 * and the per-event movement limit in reSetLoctionOrSize.
	 */
	private int gap = 5; //调整大小区域依据
	
	/**
	 * Only a click sets this back to false.
	 */
	private boolean isUpdateContainer = false; //是否更新标志(当拖动鼠标过后才置为True)
		
	/**
	 * Keyed by code plus type, e.g. p1(JPanel); setCurrContainerStatus empties it before adding
	 * the new selection, so it normally holds one entry.
	 */
	private Hashtable htCurrentContainer; //当前选中的容器
	
	private Hashtable htCurrentContainerTitle; //当前选中容器的标题
	
	/**
	 * Keyed like the container selection; holds the highlighted component or its scroll-pane
	 * wrapper.
	 */
	private Hashtable htCurrentComponent; //当前选中元件
	
	/**
	 * Cascade origin for the next parentless internal frame; add() advances it after each one.
	 */
	private int begin_x=20; //内部窗体开始的X坐标
	
	private int begin_y=20; //内部窗体开始的Y坐标
	
	/**
	 * Alias of this, used inside listeners and passed as the PageInterface argument to component
	 * constructors.
	 */
	private JSplitPane_UI self;
		
	/**
	 * mainPanel and bottom become the two sides of the split; create_report must be non-null
	 * because its component info is read before init.
	 */
	public JSplitPane_UI(UI_InitVO uiVO,JPanel mainPanel,JPanel bottom,NewBasePanel basePanel,JPanelContainer jplContainer,JTabPaneComponent jtabpaneComponent,Basicdata_CreateReport create_report) {
		super(JSplitPane.VERTICAL_SPLIT, mainPanel, bottom);
			
		this.uiVO = uiVO;
		
		// With a base panel, parentless items go into its layout panel instead of mainPanel
		// itself.
		if(basePanel!=null){
			this.top = basePanel.getUILayoutPanel(); //UI操作区
		}else{
			this.top = mainPanel;
		}
		
		this.bottom = bottom; //内部表单操作区
		
		this.basePanel = basePanel;
		
		this.create_report = create_report;
		
		this.jplContainer = jplContainer;
		
		this.jtabpaneComponent = jtabpaneComponent;
		
		componentInfo = create_report.getComponentInfo();
			
		// BorderLayout lets add() put a root item at CENTER; only the most recently added root is
		// laid out in that region.
		top.setLayout(new BorderLayout());
		
		this.setOneTouchExpandable(true);
		// Divider position in pixels between the design area and the frame area.
		this.setDividerLocation(600); //分割线位置
		
		// init reads componentInfo, so it must run after that field is set.
		init(); //初始化
	}
	/**
	 * 初始化
	 */
	void init(){
		self = this;
	
		// The type lookup tables come from the component info; every other table starts empty.
		ht_comp_ename_id = componentInfo.getCompEnameToId();
		ht_comp_id_class = componentInfo.getCompIdToClass();
		
		htCode_Container = new Hashtable<String, Container>();
		htContainer_Code = new Hashtable<Container, String>();
		
		htCurrentContainer = new Hashtable();
		htCurrentContainerTitle = new Hashtable();
		htCurrentComponent = new Hashtable();
		
		htCode_Component = new Hashtable<String, JComponent>();
		htComponent_Code = new Hashtable<JComponent, String>();
		
		htComponent_JSP = new Hashtable<JComponent, JScrollPane>();		
	}
	
	/**
	 * 设置是否是处于修改状态
	 * @param isModify
	 */
	public void setEnable(boolean isModify){
		this.isModify = isModify;
	}
	
	/**
	 * 添加容器到布局面板
	 * @param codeName
	 * @param type
	 * @param layout
	 * @param preSize
	 * @param title
	 * @param parCodeEname
	 * @param parComType
	 * @param parLayout
	 * @param parLayoutDetail
	 * @param tabName
	 */
	public void addContainer(String codeName,String type,String layout,String preSize,String title,String parCodeEname,String parComType,String parLayout,String parLayoutDetail,String tabName,boolean clearExistSub){
		// The container is built and registered first, because add() finds it by code and silently
		// returns when nothing is registered.
		initContainer(codeName,type,layout,preSize,title);
		add(codeName,parCodeEname,parComType,parLayout,parLayoutDetail,tabName,"",clearExistSub,true);
	}
	
	/**
	 * 添加元件到布局面板
	 * @param codeName
	 * @param type
	 * @param preSize
	 * @param parCodeEname
	 * @param parComType
	 * @param parLayout
	 * @param parLayoutDetail
	 * @param labelText
	 * @param compData
	 * @param column
	 * @param DBcolumn
	 * @param vecColumnHidden
	 * @param isShowRowLabel
	 */
	public void addComponent(String codeName,String type,String preSize,String parCodeEname,String parComType,String parLayout,String parLayoutDetail,String labelText,String compData,Vector column,Vector DBcolumn,Vector vecColumnHidden,boolean isShowRowLabel,boolean clearExistSub){
		// Components are added with no tab name and no sequence, so a JTabbedPane parent gives
		// them a tab with an empty title, appended at the end.
		initComponent(codeName,type,preSize,labelText,compData,column,DBcolumn,vecColumnHidden,isShowRowLabel);
		add(codeName,parCodeEname,parComType,parLayout,parLayoutDetail,"","",clearExistSub,false);
	}
	
	/**
	 * 添加元件或者容器到布局面板
	 * @param codeName
	 * @param parCodeEname
	 * @param parComType
	 * @param parLayout
	 * @param parLayoutDetail
	 * @param tabName
	 * @param seq
	 * @param isAddContainer
	 */
	public void add(String codeName,String parCodeEname,String parComType,String parLayout,String parLayoutDetail,String tabName,String seq,boolean clearExistSub,boolean isAddContainer){
		// The table is picked by isAddContainer; a container and a component sharing a code are
		// told apart only by this flag.
		Hashtable htCode_Con_Com = null; //元件或者容器代码-元件或者容器
		if(isAddContainer){
			htCode_Con_Com = this.htCode_Container;
		}else{
			htCode_Con_Com = this.htCode_Component;
		}
		
		Container con_or_com = (Container)htCode_Con_Com.get(codeName); 
	
		// A component wrapped in a scroll pane is placed through its wrapper, so the wrapper
		// becomes the parent's child.
		if(con_or_com!=null && this.htComponent_JSP.containsKey(con_or_com)){ //如果含有则可以确定是元件，改为添加其所在的JScrollPane
			con_or_com = this.htComponent_JSP.get(con_or_com);
		}
		
		// Unknown codes are ignored, e.g. when initComponent could not build the component.
		if(con_or_com==null){
			return;
		}
				
		// An empty parent code means a root item: internal frames go to the bottom area, anything
		// else fills the top area.
		if(parCodeEname.equals("")){
			if(con_or_com instanceof JInternalFrame){ //如果是窗口类，默认将其加入到最下边
				con_or_com.setLocation(begin_x, begin_y);
				
				this.bottom.add(con_or_com);
				this.bottom.updateUI();
				
				// Cascades frames 50 px right and 5 px down from the previous one; past x 500 it
				// wraps to x 20 with an extra 5 px drop. Starting at 20,20, the tenth frame leaves
				// begin_x at 520, so the next one lands at 20,75.
				begin_x+=50;
				begin_y+=5;
				
				if(begin_x>500){
					begin_x = 20;
					begin_y+=5;
				}
			}else{
				this.top.add(con_or_com,BorderLayout.CENTER);
			}
		}else{
			// The parent must already be registered; the parent's type string, not its Java class,
			// decides how the child is attached.
			Container parent = this.htCode_Container.get(parCodeEname);
			if(parComType.equals("JPanel") || parComType.equals("JDialog") || parComType.equals("JFrame")){
				// Under NULL layout, parLayoutDetail holds absolute bounds as x,y,width,height;
				// with no detail the child keeps its current bounds.
				if(parLayout.equals("NULL")){
					if(!parLayoutDetail.equals("")){
						con_or_com.setBounds(this.getRectangle(parLayoutDetail));
					}
					parent.add(con_or_com);
				}else if(parLayout.equals("BorderLayout")){
					
					// With clearExistSub, the container form's removeSubFromParent runs for this
					// parent and region before the new child is added.
					if(clearExistSub){
						jplContainer.removeSubFromParent((Container)parent, parCodeEname, parLayout, parLayoutDetail);
					}

					// Only NORTH, SOUTH and CENTER are handled; any other detail leaves the child
					// unattached.
					if(parLayoutDetail.equals("NORTH")){
						parent.add(con_or_com,BorderLayout.NORTH);
					}else if(parLayoutDetail.equals("SOUTH")){
						parent.add(con_or_com,BorderLayout.SOUTH);
					}else if(parLayoutDetail.equals("CENTER")){
						parent.add(con_or_com,BorderLayout.CENTER);
					}
				}else if(parLayout.equals("FlowLayout.LEFT") || parLayout.equals("FlowLayout.RIGHT") || parLayout.equals("FlowLayout.CENTER")){
					// A non-empty seq is the child index in the flow; an empty seq appends.
					if(seq.equals("")){
						parent.add(con_or_com);
					}else{
						parent.add(con_or_com, Integer.parseInt(seq));
					}
				}
				this.updateUI(parent);
			}else if(parComType.equals("JScrollPane")){
				JScrollPane _parent = (JScrollPane)parent;
				
				if(clearExistSub){
					jplContainer.removeSubFromParent((Container)parent, parCodeEname, parLayout, parLayoutDetail);
				}

				// A scroll pane shows a single view, so setting it replaces the previous view.
				_parent.setViewportView(con_or_com);
				_parent.updateUI();
			}else if(parComType.equals("JSplitPane")){
				JSplitPane _parent = (JSplitPane)parent;
				
				if(clearExistSub){
					jplContainer.removeSubFromParent((Container)parent, parCodeEname, parLayout, parLayoutDetail);
				}

				// The side name must match the orientation: left/right under HORIZONTAL_SPLIT,
				// top/bottom under VERTICAL_SPLIT; a mismatch attaches nothing.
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
				
				// With seq 2 and three tabs the item is inserted as the third tab; with seq 3 or
				// more it is appended.
				if(seq.equals("")){
					_parent.addTab(tabName, con_or_com);
				}else{
					int tabNum = _parent.getTabCount(); //获取页数
					int seqNum = Integer.parseInt(seq);
					
					if(seqNum>=tabNum){
						_parent.addTab(tabName, con_or_com); //直接添加到末尾
					}else{
						_parent.insertTab(tabName, null, con_or_com, "",seqNum);
					}
				}
				_parent.updateUI();
			}
		}
		// Refreshes the whole split so the newly placed item shows.
		self.updateUI();
	}
	
	/**
	 * 初始化容器
	 * @param codeName
	 * @param type
	 * @param layout
	 * @param preSize
	 * @param title
	 */
	public void initContainer(String codeName,String type,String layout,String preSize,String title){
		Container c = null;
		// ReportPanels are used for JPanels; initPanel passes true for NULL layout, the same value
		// updateContainer gives setIsDrawLine for that layout.
		if(type.equals("JPanel")){
			JPanel p = this.initPanel(layout);
			c = p;
		}else if(type.equals("JScrollPane")){
			c = new JScrollPane();
		}else if(type.equals("JSplitPane")){
			if(layout.equals("HORIZONTAL_SPLIT")){
				// Two empty buttons fill the sides until add() sets the real children.
				c = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,new JButton(),new JButton());
			}else{
				c = new JSplitPane(JSplitPane.VERTICAL_SPLIT,new JButton(),new JButton());
			}
			((JSplitPane)c).setDividerLocation(0.5); 
			((JSplitPane)c).setOneTouchExpandable(true);
		}else if(type.equals("JTabbedPane")){
			c = new JTabbedPane();
		}else if(type.equals("JDialog")){
			// The suffix marks the frame kind, e.g. title Orders becomes Orders--(JDialog); an
			// empty title becomes the suffix alone.
			if(!title.equals("")){
				title += "--(JDialog)";
			}else{
				title = "--(JDialog)";
			}
			JInternalFrame ic = this.initInternalFrame("JDialog", title);
			c = ic;
			((JInternalFrame)c).setVisible(true);
		}else if(type.equals("JFrame")){
			if(!title.equals("")){
				title += "--(JFRAME)";
			}else{
				title = "--(JFRAME)";
			}
			
			JInternalFrame ic = this.initInternalFrame("JFrame", title);
			c = ic;
			((JInternalFrame)c).setVisible(true);
		}

		// preSize is width,height; internal frames are also sized directly because add() places
		// them with setLocation only.
		if(c!=null){
			if(!preSize.equals("")){
				c.setPreferredSize(this.getDimension(preSize));
				if(c instanceof JInternalFrame){
					c.setSize(this.getDimension(preSize));
				}
			}
			// A non-empty title becomes a titled border; dialog and frame titles always carry a
			// suffix, so they always get one.
			if(c instanceof JComponent){
				if (!title.equals("")) {
					((JComponent)c).setBorder(BorderFactory.createTitledBorder(title));
					((JComponent) c).updateUI();
				}
			}
		}
		
		// Listeners go on the container and its direct children, labelled code(type), e.g.
		// p1(JPanel).
		this.setContainerLayout(c, layout);
		this.addDefaultListeners(codeName+"("+type+")",title, c,false);
		
		// A newly built container becomes the selection, so its border turns red at once.
		this.setCurrContainerStatus(c, codeName+"("+type+")",title); //设置当前选中容器的状态
		
		htCode_Container.put(codeName, c);
		htContainer_Code.put(c, codeName);
	}

	/**
	 * 初始化元件
	 * @param codeName
	 * @param type
	 * @param preSize
	 * @param labelText
	 * @param compData
	 * @param column
	 * @param DBcolumn
	 * @param vecColumnHidden
	 * @param isShowRowLabel
	 */
	public void initComponent(String codeName,String type,String preSize,String labelText,String compData,Vector column,Vector DBcolumn,Vector vecColumnHidden,boolean isShowRowLabel){
		JComponent comp = null;
		
		// Type name to id to class name, through the tables taken from componentInfo; an empty
		// class path stops the method.
		String id = ht_comp_ename_id.get(type).toString();
		String classPath = ht_comp_id_class.get(id).toString();
		
		if(classPath==null || classPath.equals("")){return;}
		
		P_Component_Meta p = null;
		
		int width=0,height=0,newWidth=0,newHeight=0;
		// For scroll-pane types the size moves to the wrapper: preSize 300,200 passes 0,0 to the
		// constructor and gives the wrapper a preferred 300,200.
		if(!preSize.equals("")){
			String[] di = preSize.split(",");
			width = Integer.parseInt(di[0]);
			height = Integer.parseInt(di[1]);
			//放在JScrollPane内的元件，大小设置到JScrollPane上
			if(ReportUI_StaticField.getComponentInJScrollPane().contains(type)){
				newWidth=width;
				newHeight=height;
				width=0;
				height=0;
			}				
		}
		
		JFormattedTextField jformatField = null;
		// Date choosers get a formatted field to edit into; every other type receives null.
		if(type.equals("PDateTimeChooser")){
			jformatField = new JFormattedTextField();
		}
		
		String initData = "";
		List listInitData = new ArrayList();
		Vector arg = new Vector();
		
		if(!compData.equals("")){
			if(type.equals("PJComboBox") || type.equals("PJList") || type.equals("PJTree") || type.equals("PMIDComboBox")){
				
				// List-like data is semicolon-separated with line breaks removed first, so a,
				// newline, b;c yields the items ab and c.
				String newCompData = compData.replace("\r\n","").replace("\n","");
				
				String[] itemArrays = newCompData.split(";");
				
				// For PMIDComboBox the items become constructor arguments; only the first item has
				// its uiVO placeholders replaced by quoted session values.
				if(type.equals("PMIDComboBox")){
					for(int i=0;i<itemArrays.length;i++){
						String s = itemArrays[i];
						if(i==0){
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
					for(int i=0;i<itemArrays.length;i++){
						listInitData.add(itemArrays[i]);
					}
				}
			}else{
				// Any other type takes compData unchanged as its initial text.
				initData = compData;
			}
		}

		try {
			Class cn = Class.forName(classPath);
			// The class needs a public constructor with exactly these 17 parameter types in this
			// order, or getConstructor throws NoSuchMethodException.
			Class[] types = { UI_InitVO.class,String.class,Frame.class, int.class, int.class, String.class, String.class, String.class, List.class, JFormattedTextField.class,boolean.class,boolean.class,boolean.class,Vector.class,Vector.class, Vector.class,PageInterface.class};
		
			Constructor constructor = cn.getConstructor(types);
			if(constructor==null){return;}
			
			// The page itself is passed as the PageInterface argument, together with three true
			// flags.
			p = (P_Component_Meta) constructor.newInstance(uiVO,codeName,create_report.getParentFrame(),width,height,"",labelText , initData,listInitData ,jformatField,true,true, true,arg, column, DBcolumn,self);
		} catch (java.lang.IllegalArgumentException e) {
			// Each failure is only printed; p stays null, the method returns without registering
			// anything, and a later add() for this code does nothing.
			e.printStackTrace();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
		} catch (java.lang.IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e){
			e.printStackTrace();
		} catch (java.lang.ClassNotFoundException e2) {
			e2.printStackTrace();
		} catch (java.lang.SecurityException e1){
			e1.printStackTrace();
		} catch (java.lang.NoSuchMethodException e1){
			e1.printStackTrace();
		}
		
		if(p==null){return;}
		
		// Check boxes and radio buttons need border painting switched on, or the selection border
		// set later would not be drawn.
		if(type.equals("PJCheckBox")){
			((PJCheckBox) p).setBorderPainted(true);
			((PJCheckBox) p).setBorder(BorderFactory.createEmptyBorder());
		}
		
		if(type.equals("PJRadioButton")){
			((PJRadioButton) p).setBorderPainted(true);
			((PJRadioButton) p).setBorder(BorderFactory.createEmptyBorder());
		}

		// Tables take their hidden-column list and row-header flag here; their columns come
		// through the constructor.
		if(type.equals("PExportTable")){
			((PExportTable) p).setColumnHiddenOrShow(vecColumnHidden);
			((PExportTable) p).setRowLabelDisplay(isShowRowLabel);
		}
		
		// Listeners go on the component before wrapping; the wrapper gets its own set further
		// down.
		this.addDefaultListeners(codeName+"("+type+")","", (Container)p,true);
				
		this.htCode_Component.put(codeName, (JComponent)p);
		this.htComponent_Code.put((JComponent)p, codeName);
		
		/*需放置在JScrollPane内的元件*/
		if(ReportUI_StaticField.getComponentInJScrollPane().contains(type)){
			JScrollPane jsp = new JScrollPane((JComponent)p);
			jsp.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
			jsp.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jsp.setPreferredSize(new Dimension(newWidth,newHeight));
			this.addDefaultListeners(codeName+"("+type+")","",jsp,true);
			this.htComponent_JSP.put((JComponent)p, jsp);  
		}
		
		// Selecting the new component highlights it, or its wrapper, in pink.
		this.setCurrComponentStatus((JComponent)p, codeName+"("+type+")"); //设置当前选中元件状态
	}
	
	/**
	 * SQL语句中的变量处理
	 * @param oldStr
	 * @param parameter
	 * @return
	 */
	private String initArg(String oldStr,String parameter){
		// Replaces every occurrence of the placeholder with the session value in single quotes: if
		// uiVO.getSubcompany_oid() returns S1, x=uiVO.getSubcompany_oid() becomes x='S1'. An
		// unrecognised placeholder becomes two quotes, and a null value becomes 'null'.
		String realParameter="";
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
	 * 初始化JPanel
	 * @param layout
	 * @return
	 */
	private JPanel initPanel(String layout){
		JPanel p = null;
		if(layout.equals("NULL")){
			p = new ReportPanel(true);
		}else{
			p = new ReportPanel(false);
		}
		
		return p;
	}
	
	/**
	 * 初始化内部窗体
	 * @param type
	 * @param title
	 * @return
	 */
	private JInternalFrame initInternalFrame(String type,String title){
		JInternalFrame i = null;
		if(type.equals("JDialog")){
			 // Dialogs are resizable and closable; frames are also maximizable.
			 i = new JInternalFrame(title,true,true);
		}else{
			i = new JInternalFrame(title,true,true,true);
		}
		return i;
	}
	
	/**
	 * 设置容器布局方式
	 * @param c
	 * @param layout
	 */
	public void setContainerLayout(Container c,String layout){
		// Any other string, such as a split orientation, leaves the current layout unchanged.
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
	 * 添加默认的监听事件(容器中含有容器)
	 * @param container
	 */
	private void addDefaultListeners(final String codeItem,final String title,Container container,final boolean isComponent){
		
		// Also hooks the direct children, such as a scroll pane's viewport, so events on them
		// reach the same handlers; a PExportTable's children are skipped, and grandchildren get
		// nothing.
		this.addListeners(codeItem,title,container,isComponent);
		if(!(container instanceof PExportTable)){
			for(int i=0;i<container.getComponentCount();i++){
				Container cont_in = (Container)container.getComponent(i);
				this.addListeners(codeItem,title,cont_in,isComponent);
			}
		}	
	}
		
	/**
	 * 对容器添加监听事件
	 * @param container
	 */
	private void addListeners(final String codeItem,final String title,final Container container,final boolean isComponent){
		//拖动
		container.addMouseMotionListener(new MouseMotionListener(){
			// Drags move or resize the item; moves choose the cursor shape and reset the drag
			// origin.
			public void mouseDragged(MouseEvent e) {
				JSplitPane_UI.this.mouseDragEvent(e,isComponent,codeItem);
			}

			public void mouseMoved(MouseEvent e) {
				JSplitPane_UI.this.mouseMoveEvent(e,isComponent);
			}
			
		});
		
		//单击事件
		container.addMouseListener(new MouseListener(){

			public void mouseClicked(MouseEvent e) {
				JSplitPane_UI.this.mouseClickEvent(e,isComponent,codeItem,title);
			}

			public void mouseEntered(MouseEvent e) {}

			public void mouseExited(MouseEvent e) {}

			public void mousePressed(MouseEvent e) {}

			public void mouseReleased(MouseEvent e) {
				container.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				
				// A drag inside a NULL-layout ReportPanel leaves guides or a position behind;
				// release then snaps x to the first vertical guide closer than 15 px and y
				// likewise, e.g. x 103 with a guide at 100 becomes 100.
				if(vecX!=null && vecX.size()>0 || vecY!=null && vecY.size()>0 || curPoint.x>0 || curPoint.y>0){ //如果释放时有辅助提示线，则将位置对齐到辅助线
					int x=curPoint.x;
					int y=curPoint.y;
					
					if(vecX!=null && vecX.size()>0){
						for(int i=0;i<vecX.size();i++){
							if(Math.abs(vecX.get(i)-x)<showLine){
								x = vecX.get(i);
								curPoint.setLocation(x, y);
								break;
							}
						}
					}
					if(vecY!=null && vecY.size()>0){
						for(int i=0;i<vecY.size();i++){
							if(Math.abs(vecY.get(i)-y)<showLine){
								y = vecY.get(i);
								curPoint.setLocation(x, y);
								break;
							}
						}
					}
																
					// The item that actually moves: a component's wrapper or parent component, or
					// a viewport's scroll pane.
					Component comp=container;
					if(isComponent){
						comp = getParent(container,true);
					}else if(container instanceof JViewport && container.getParent() instanceof JScrollPane){
						comp = container.getParent();
					}
					
					comp.setBounds(curPoint.x, curPoint.y,comp.getWidth(),comp.getHeight());
					
					// Reaching here requires state that only a drag inside a ReportPanel sets,
					// which is why the parent is cast to it.
					JSplitPane_UI.this.updateUI((ReportPanel)comp.getParent());
					
					if(isComponent){
						// Writes the snapped x,y,width,height to the matching form's location
						// field.
						jtabpaneComponent.getJtfInParentLoc().setText(curPoint.x+","+curPoint.y+","+comp.getWidth()+","+comp.getHeight());
					}else{
						jplContainer.getJtfInParentLoc().setText(curPoint.x+","+curPoint.y+","+comp.getWidth()+","+comp.getHeight());
					}
					// Clears the guides and position and tells the panel to draw no lines.
					vecX.clear();
					vecY.clear();
					curPoint.setLocation(0, 0);
					((ReportPanel)comp.getParent()).setDrawLineXY(vecX, vecY, 0, 0);
				}
				
				// Release asks the form to save only after a drag since the last click.
				if(isUpdateContainer){
					if(isComponent){
						jtabpaneComponent.updateComponent(true);
					}else{
						jplContainer.updateContainer(true);
					}
					
				}
			}

		});
	}
	/**
	 * 获取到真实的组件或者容器
	 * @param sub
	 * @param returnContainer true 返回容器，false 返回组件
	 * @return
	 */
	private Component getParent(Component sub,boolean returnContainer){
		// With returnContainer true, a wrapped component yields its scroll pane, which is what
		// gets moved; with false, it yields the component itself.
		Component comp = sub;
		
		if (sub instanceof P_Component_Meta) {
			P_Component_Meta p = (P_Component_Meta)sub;
			// A component that reports a parent component stands for that parent in every case.
			P_Component_Meta parent_p = p.PG_RETURN_PARENT_COMPONENT();
			if(parent_p!=null){
				comp = (Component)parent_p;
			}else{
				if(returnContainer){
					if(htComponent_JSP.containsKey(sub)){
						comp = htComponent_JSP.get(sub);
					}else{
						comp = (Component)p;
					}
				}else{
					comp = (Component)p;
				}
			}	
		}else{
			// 若父组件为PToolingNoField，则返回父组件
			Component parent = sub.getParent();
			if(parent!=null){
				// Class.toString gives class plus the full name, so the text after the last dot is
				// the simple name, e.g. PToolingNoField.
				String objType = parent.getClass().toString();
				objType = objType.substring(objType.lastIndexOf(".")+1);
				if(objType.equals("PToolingNoField")){
					comp  = parent;
				}
			}
		}
		return comp;
	}
	/**
	 * 拖动事件
	 * @param e
	 */
	private void mouseDragEvent(MouseEvent e,boolean isComponent,String codeItem){		
		//判断是否为元件，如果为元件，则取其真实的容器，开启调整元件大小权限
		Component comp = e.getComponent();
		// Shows the move cursor in the default state, or the resize cursor chosen on the last
		// move.
		if(isComponent){
			if(this.htComponent_JSP.containsKey(comp)){ //若为元件，重置其Cursor
				if(curSorStatus==Cursor.DEFAULT_CURSOR){
					comp.setCursor(new Cursor(Cursor.MOVE_CURSOR));
				}else{
					comp.setCursor(new Cursor(curSorStatus));
				}
			}
			
			// Components are moved through their wrapper or parent component.
			comp = getParent(e.getComponent(),true);
		}else if(comp instanceof JViewport){
			if(curSorStatus==Cursor.DEFAULT_CURSOR){
				comp.setCursor(new Cursor(Cursor.MOVE_CURSOR));
			}else{
				comp.setCursor(new Cursor(curSorStatus));
			}
			// A viewport stands for its scroll pane.
			if(((JViewport)comp).getParent() instanceof JScrollPane){				
				comp = ((JScrollPane)((JViewport)comp).getParent());
			}
		}

		if(curSorStatus==Cursor.DEFAULT_CURSOR){
			comp.setCursor(new Cursor(Cursor.MOVE_CURSOR));
		}else{
			comp.setCursor(new Cursor(curSorStatus));
		}
		
		// Keeps the form's current-item combo on the dragged item even when editing is off.
		if(isComponent){
			jtabpaneComponent.getPmidCurComponent().setSelectedItem(codeItem);
		}else{
			jplContainer.getPmidCurContainer().setSelectedItem(codeItem);
		}
		
		if(!isModify){return;}
			
		// The parent layout shown in the form decides whether bounds or only the preferred size
		// change; the component form has its own field.
		String parLayout = jplContainer.getJtfParentLayout().getText();
		
		if(isComponent){
			parLayout = jtabpaneComponent.getJtfParentLayoutType().getText();
		}
		
		this.reSetLoctionOrSize(e,(Container)comp,parLayout,isComponent);
		// Marks that the coming release should save.
		isUpdateContainer = true;
	}
	//设置原始光标
	private void mouseMoveEvent(MouseEvent e,boolean isComponent){
		Component comp = e.getComponent();
		if(isComponent){
			// The edges are checked against this item's size while x and y are relative to the
			// event source, so an item that stands for its parent is judged by the parent's size.
			comp = getParent(e.getComponent(),false);
		}
		Rectangle rec = comp.getBounds();
		Point point =rec.getLocation();	
		int x = e.getX();
		int y = e.getY();	
		// Sets curSorStatus, which the next drag uses.
		getCursorStatus(x,y,rec.width,rec.height);
		comp.setCursor(new Cursor(curSorStatus));
		String loc = e.getX()+","+e.getY();
		// Drag offsets are measured from this point; the resize carry-overs are also reset so a
		// new drag starts from zero.
		pre_x = e.getX();
		pre_y = e.getY();
		// 初始化调整大小时的增加或者减少值
		preAddOrDelWidthValue=0;
		preAddOrDelHeightValue=0;
	}
	
	/**
	 * 单击事件
	 * @param e
	 */
	private void mouseClickEvent(MouseEvent e,boolean isComponent,String codeItem,String title){
		Component comp = e.getComponent();
		if(isComponent){
			comp = getParent(e.getComponent(),false);
		}
		
		// Switches the report screen to the component or container tab.
		create_report.setSelectedTab(isComponent); 
		comp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if(isComponent){
			// Sets the form to update mode; selecting an empty item first forces a selection
			// change even when the code was already selected.
			jtabpaneComponent.getJcbStatus().setSelectedItem(jtabpaneComponent.UPDATE_COMPONENT);
			jtabpaneComponent.getPmidCurComponent().setSelectedItem("");
			jtabpaneComponent.getPmidCurComponent().setSelectedItem(codeItem);
			jtabpaneComponent.getPmidCurComponent().updateUI();
			
			if(isModify){
				jtabpaneComponent.updateComponent(true);
			}
			
			// Clears the drag flag, which nothing else resets, so a later release without a drag
			// does not save again.
			isUpdateContainer = false;

			this.setCurrComponentStatus((JComponent)comp, codeItem);
		}else{
			jplContainer.getJcbStatus().setSelectedItem(jplContainer.UPDATE_CONTAINER);
			jplContainer.getPmidCurContainer().setSelectedItem("");
			jplContainer.getPmidCurContainer().setSelectedItem(codeItem);
			jplContainer.getPmidCurContainer().updateUI();
			
			if(isModify){
				jplContainer.updateContainer(true);
			}
			
			isUpdateContainer = false;
			
			// Clicked containers are passed with an empty title, so the highlight takes its title
			// from the form's title field.
			this.setCurrContainerStatus((Container)comp, codeItem,""); //设置当前选中容器的状态
		}
		
	}
	/**
	 * 获取鼠标光标状态（8个方向的箭头或者是原始光标--移动）
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private void getCursorStatus(int x,int y,int width,int height){
		// Corners are tested first, so a point within 5 px of two edges gets a diagonal cursor.
		// With a 100x50 item, 98,2 gives NE, 50,2 gives N, and 50,25 gives the default move
		// cursor.
		if(x<gap && y<gap ){
			curSorStatus = Cursor.NW_RESIZE_CURSOR;
		}else if(x<gap && y>height-gap ){
			curSorStatus = Cursor.SW_RESIZE_CURSOR;
		}else if(x>width-gap && y<gap ){
			curSorStatus = Cursor.NE_RESIZE_CURSOR;
		}else if(x>width-gap && y>height-gap ){
			curSorStatus = Cursor.SE_RESIZE_CURSOR;
		}else if((x>gap || x<width-gap) && y<gap){
			curSorStatus = Cursor.N_RESIZE_CURSOR;
		}else if((x>gap || x<width-gap) && y>height-gap ){
			curSorStatus = Cursor.S_RESIZE_CURSOR;
		}else if(x<gap && (y>gap || y<height-gap)){
			curSorStatus = Cursor.W_RESIZE_CURSOR;
		}else if(x>width-gap && (y>gap || y<height-gap)){
			curSorStatus = Cursor.E_RESIZE_CURSOR;
		}else{
			curSorStatus = Cursor.DEFAULT_CURSOR;
		}		
	}
	
	/**
	 * 重置大小或者位置
	 * @param e
	 */
	private void reSetLoctionOrSize(MouseEvent e,Container container,String parLayout,boolean isComponent){
		// Guides and position are rebuilt on every drag event.
		vecX.clear();
		vecY.clear();
		curPoint.setLocation(0, 0);
		
		//----------------------获取到容器的位置、大小以及容器对应的父容器信息
		Container parentContainer = container.getParent();
		// An item with no parent is left alone.
		if(parentContainer==null){return;}
		
		Rectangle rec = container.getBounds();
		Point point =rec.getLocation();	
		int x = e.getX();
		int y = e.getY();	
		int width = rec.width;
		int height = rec.height;
		//-------------------------------------------------------------
		
		int newX = x,newY = y,newWidth=width,newHeight=height;
		
		// West and north sides move the origin by the pointer offset from pre_x/pre_y and grow the
		// size by the opposite amount. East and south sides keep the origin and grow by the offset
		// minus what the previous event added. Under NULL layout, where bounds follow each event,
		// width 100 pressed at 95 with events at 98 then 100 gives widths 103 then 105.
		if(curSorStatus==Cursor.NW_RESIZE_CURSOR){ //西北角
			newX = point.x+(x-pre_x);
			newY = point.y+(y-pre_y);
			newWidth = width+(pre_x-x);
			newHeight = height+(pre_y-y);
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		}else if(curSorStatus==Cursor.SW_RESIZE_CURSOR){ //左下角
			newX = point.x+(x-pre_x);
			newY = point.y;
			newWidth = width+(pre_x-x);
			newHeight = height+(y-pre_y)-preAddOrDelHeightValue;
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = y-pre_y;
		}else if(curSorStatus==Cursor.NE_RESIZE_CURSOR){ //右上角
			newX = point.x;
			newY = point.y+(y-pre_y);
			newWidth = width+(x-pre_x)-preAddOrDelWidthValue;
			newHeight = height+(pre_y-y);
			preAddOrDelWidthValue = x-pre_x;
			preAddOrDelHeightValue = 0;
		}else if(curSorStatus==Cursor.SE_RESIZE_CURSOR){ //右下角
			newX = point.x;
			newY = point.y;
			newWidth = width+(x-pre_x)-preAddOrDelWidthValue;
			newHeight = height+(y-pre_y)-preAddOrDelHeightValue;
			preAddOrDelWidthValue = x-pre_x;
			preAddOrDelHeightValue = y-pre_y;
		}else if(curSorStatus==Cursor.N_RESIZE_CURSOR){ //正北
			newX = point.x;
			newY = point.y+(y-pre_y);
			newWidth = width;
			newHeight = height+(pre_y-y);
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		}else if(curSorStatus==Cursor.S_RESIZE_CURSOR){ //正南
			newX = point.x;
			newY = point.y;
			newWidth = width;
			newHeight = height+(y-pre_y)-preAddOrDelHeightValue;
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = y-pre_y;
		}else if(curSorStatus==Cursor.W_RESIZE_CURSOR){ //正西
			newX = point.x+(x-pre_x);
			newY = point.y;
			newWidth = width+(pre_x-x);
			newHeight = height;
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		}else if(curSorStatus==Cursor.E_RESIZE_CURSOR){ //正东
			newX = point.x;
			newY = point.y;
			newWidth = width+(x-pre_x)-preAddOrDelWidthValue;
			newHeight = height;
			preAddOrDelWidthValue = x-pre_x;
			preAddOrDelHeightValue = 0;
		}else if(curSorStatus==Cursor.DEFAULT_CURSOR){ //原始
			newX = point.x+(x-pre_x);
			newY = point.y+(y-pre_y);
			newWidth = width;
			newHeight = height;
		}
		
		// Caps a rightward or downward jump per event at the size minus 10 px, e.g. 90 px for a
		// 100 px wide item; leftward and upward moves are not capped.
		if(newX-point.x>width-gap*2){ //添加边界
			newX = point.x+(width-gap*2);
		}
		
		if(newY-point.y>height-gap*2){ //添加边界
			newY = point.y+(height-gap*2);
		}
		
		// Sizes never drop below 10 px.
		if(newWidth<gap*2){ //减少到最小
			newWidth = gap*2;
		}
		
		if(newHeight<gap*2){ //减少到最小
			newHeight = gap*2;
		}
		
		String newLoc = String.valueOf(newX)+","+String.valueOf(newY);
		String newSize = String.valueOf(newWidth)+","+String.valueOf(newHeight);
		String newRectangle = newLoc+","+newSize;
		
		// NULL layout takes the bounds directly; managed layouts get only a preferred size, so
		// position changes have no effect there.
		if(parLayout.equals("NULL")){
			rec.setBounds(newX, newY, newWidth, newHeight);
			container.setBounds(rec); //设置容器的大小位置信息(实时更新)
		}else{
			container.setPreferredSize(new Dimension(newWidth,newHeight));
		}
		
		// Components are also told the new size through PGSet_Size.
		if(container instanceof P_Component_Meta){
			((P_Component_Meta)container).PGSet_Size(newWidth,newHeight);	
		}

		// Inside a ReportPanel, the location goes to the status message and the size and bounds go
		// to the matching form.
		if(parentContainer instanceof ReportPanel){
			this.create_report.setMessage(newLoc);
			
			if(isComponent){
				this.jtabpaneComponent.getJtfPreSize().setText(newSize);
				this.jtabpaneComponent.getJtfInParentLoc().setText(newRectangle);
			}else{
				this.jplContainer.getJtfPreSize().setText(newSize);
				this.jplContainer.getJtfInParentLoc().setText(newRectangle);
			}

			if(parLayout.equals("NULL")){
				// Collects sibling x and y values 1 to 14 px away from the new origin as guides
				// for the panel to draw; the item itself is already at newX,newY, so its 0
				// difference is skipped.
				int count = parentContainer.getComponentCount();
				for(int i=0;i<count;i++){
					Component c = parentContainer.getComponent(i);
					Point newPoint = c.getLocation();
					if(Math.abs(newPoint.x-newX)>0 && Math.abs(newPoint.x-newX)<showLine){
						vecX.add(newPoint.x);
					}
					if(Math.abs(newPoint.y-newY)>0 && Math.abs(newPoint.y-newY)<showLine){
						vecY.add(newPoint.y);
					}
				}
				
				((ReportPanel)parentContainer).setDrawLineXY(vecX, vecY, newX,newY);
				curPoint.setLocation(newX, newY);
			}
		}else{
			// Outside a ReportPanel, NULL layout still reports size, bounds and location; a
			// managed layout reports the size and clears the location field.
			if(parLayout.equals("NULL")){
				if(isComponent){
					this.jtabpaneComponent.getJtfPreSize().setText(newSize);
					this.jtabpaneComponent.getJtfInParentLoc().setText(newRectangle);
				}else{
					this.jplContainer.getJtfPreSize().setText(newSize);
					this.jplContainer.getJtfInParentLoc().setText(newRectangle);
				}
				
				this.create_report.setMessage(newLoc);
			}else{
				if(isComponent){
					this.jtabpaneComponent.getJtfPreSize().setText(newSize);
					this.jtabpaneComponent.getJtfInParentLoc().setText("");
				}else{
					this.jplContainer.getJtfPreSize().setText(newSize);
					this.jplContainer.getJtfInParentLoc().setText("");
				}
			}
		}
		
		updateUI(parentContainer);
		self.updateUI();
	}
	
	/**
	 * 由于在容器的Preset中输入的格式为 宽度,高度
	 * 此方法将其转换成Dimension类型
	 * @param preSize
	 */
	public Dimension getDimension(String preSize){
		// 300,200 gives width 300 and height 200; parts beyond the second are ignored.
		String[] p = preSize.split(",");
		Dimension di = new Dimension(Integer.parseInt(p[0]),Integer.parseInt(p[1]));
		return di;
	}
	
	/**
	 * 由于在容器的InParentLoc中输入的格式为 x,y,宽度,高度
	 * 此方法将其转化成Rectangle类型
	 * @param loc
	 */
	private Rectangle getRectangle(String loc){
		// 10,20,300,200 gives x 10, y 20, width 300 and height 200.
		String[] p = loc.split(",");
		Rectangle r = new Rectangle(Integer.parseInt(p[0]),Integer.parseInt(p[1]),Integer.parseInt(p[2]),Integer.parseInt(p[3]));
		return r;
	}
	
	/**
	 *  设置当前选中容器的状态，一次只能有一个容器的状态
	 * @param container
	 * @param codeName
	 * @param title
	 */
	public void setCurrContainerStatus(final Container container,String codeName,String title){ 
		
		// Restores every previously highlighted container: internal frames get the saved border
		// back, others get a plain titled border with their recorded title, or an empty border if
		// it was empty.
		if(!htCurrentContainer.isEmpty()){
			Enumeration en = htCurrentContainer.keys();
			while(en.hasMoreElements()){
				String preCodeName = en.nextElement().toString();
				Container c = (Container)htCurrentContainer.get(preCodeName);
				
				if(c instanceof JComponent){
					if(c instanceof JInternalFrame){ //若为内部窗体
						((JInternalFrame)c).setBorder(preBorder);
						continue;
					}
					
					String oldtitle = StringUtil.NulltoSpace(htCurrentContainerTitle.get(preCodeName));
					if(oldtitle.equals("")){
						((JComponent)c).setBorder(BorderFactory.createEmptyBorder());
					}else{
						((JComponent)c).setBorder(BorderFactory.createTitledBorder(oldtitle));
					}
				}
			}
			
			htCurrentContainerTitle.clear();
			htCurrentContainer.clear(); //清空
		}
		
		// Passing null only clears the highlight.
		if(container==null){return;}
		
		if(container instanceof JComponent){
			Border border=null;
			if(container instanceof JInternalFrame){ //若为内部窗体
				JInternalFrame c = (JInternalFrame)container;
				preBorder = c.getBorder();				
			}
			
			// An empty title falls back to the title field in the container form.
			if(title.equals("")){
				title = jplContainer.getJtfTitle().getText().trim();
			}
			
			// Selected containers show a red line border with the title in red bold 12 pt.
			border = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.RED), title, 1, 2, new Font("宋體", Font.BOLD, 12), Color.RED);
			
			//若容器是在JScrollPane内
			if(container instanceof JViewport){
				if(((JViewport)container).getParent() instanceof JScrollPane){
					((JScrollPane)((JViewport)container).getParent()).setBorder(border);
					
					htCurrentContainer.put(codeName, container.getParent()); //添加容器信息
					htCurrentContainerTitle.put(codeName, title); //添加容器标题信息									
				}
			}else{
				((JComponent)container).setBorder(border);
								
				htCurrentContainer.put(codeName, container); //添加容器信息
				htCurrentContainerTitle.put(codeName, title); //添加容器标题信息	
			}
		}
	}
	
	/**
	 * 设置当前选中元件的状态，一次只能有一个元件的状态
	 * @param component
	 * @param codeName
	 */
	public void setCurrComponentStatus(final JComponent component,String codeName){ 
				
		// Every highlighted entry gets back the single saved border.
		if(!htCurrentComponent.isEmpty()){
			Enumeration en = htCurrentComponent.keys();
			while(en.hasMoreElements()){
				String preCodeName = en.nextElement().toString();
				JComponent c = (JComponent)htCurrentComponent.get(preCodeName);
				
				c.setBorder(preBorder_comp);
			}
			
			htCurrentComponent.clear(); //清空
		}
		
		if(component==null){return;}
		
		// Only P_Component_Meta items are highlighted; a wrapped one is highlighted on its scroll
		// pane.
		if(component instanceof P_Component_Meta){
			if(htComponent_JSP.containsKey(component)){				
				JScrollPane jsp = htComponent_JSP.get(component);
				
				preBorder_comp = jsp.getBorder();
				jsp.setBorder(BorderFactory.createLineBorder(java.awt.Color.PINK, 2));
				htCurrentComponent.put(codeName, jsp); //添加元件信息		
			}else{
				preBorder_comp = component.getBorder();
				
				component.setBorder(BorderFactory.createLineBorder(java.awt.Color.PINK, 2));
				
				htCurrentComponent.put(codeName, component); //添加元件信息
				
			}				
		}
	}
	
	/**
	 * 更新容器(此容器也包含了容器包括元件)
	 * @param codeName
	 * @param containerType
	 * @param layout
	 * @param preSize
	 * @param title
	 * @param parEname
	 * @param parComType
	 * @param parLayout
	 * @param inParentLoc
	 * @param tabName
	 * @param row
	 * @return
	 */
	public boolean updateContainer(String codeName,String containerType,String layout,String preSize,String title,String parEname,String parComType,String parLayout,String inParentLoc,String tabName,int row){

		// The form row holds the values from before the edit: columns 2 to 9 are layout, size,
		// title, parent code, parent type, parent layout, location and tab name. Each argument is
		// compared with these and only changes are applied.
		String _layout = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 2));
		String _preSize = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 3)); 
		String _title = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 4));
		
		String _parEname = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 5));
		String _parComType = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 6));
		String _parLayout = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 7));
		String _inParentLoc = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 8));
		
		String _tabName = StringUtil.NulltoSpace(this.jplContainer.getDataSource().getTableDataItem(row, 9));
		
		// The container must be registered under codeName.
		Container c = (Container)htCode_Container.get(codeName);
		
		// A hidden internal frame is shown again.
		if(c instanceof JInternalFrame){
			if(!((JInternalFrame)c).isVisible()){
				((JInternalFrame)c).setVisible(true);
			}
		}
		
		// On a layout change, children are removed from the container and from both forms'
		// records, unless the old or the new layout is a FlowLayout variant.
		if(!layout.equals(_layout)){
			if(!layout.startsWith("FlowLayout") && !_layout.startsWith("FlowLayout")){ //若原始的和现在的布局都为FlowLayout的话则不用删除
				this.clearSubContainer(codeName); //清空所有的子容器
			}			
			this.setContainerLayout(c, layout); //设置布局
			
			// A ReportPanel draws guides only under NULL layout.
			if(containerType.equals("JPanel")){
				if(layout.equals("NULL")){
					((ReportPanel)c).setIsDrawLine(true);
				}else{
					((ReportPanel)c).setIsDrawLine(false);
				}
			}
		}
		
		// The new size is applied only when the row already held a size.
		if(!preSize.equals(_preSize) && c instanceof JComponent){
			if(!_preSize.equals("")){
				((JComponent)c).setPreferredSize(this.getDimension(preSize));//设置大小
				
				if(c instanceof JInternalFrame){
					((JInternalFrame)c).setSize(this.getDimension(preSize));
				}
				
				this.updateUI(c);
			}	
		}
		
		// A new title shows at once as the red selection border, and the container is recorded as
		// selected under code(type).
		if(!title.equals(_title) && c instanceof JComponent){
			 Border border = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.RED), title, 1, 2, new Font("宋體", Font.BOLD, 12), Color.RED);
			 ((JComponent)c).setBorder(border);
			 
			 htCurrentContainer.put(codeName+"("+containerType+")", c);  //添加容器信息
			 htCurrentContainerTitle.put(codeName+"("+containerType+")", title); //添加容器标题信息	
			 
			 this.updateUI(c);
		}
		
		// With the same parent, only a changed location or tab title needs work; with a different
		// parent, the container is moved.
		if(parEname.equals(_parEname)){
			if(!parEname.equals("") && !inParentLoc.equals(_inParentLoc)){ //父容器中的位置信息改变
				boolean isChangeParent = false;
				boolean isDeleteContainer = true;
				this.reSetParentLocation(c,containerType, parEname, parComType, parLayout, inParentLoc,tabName,isChangeParent,isDeleteContainer);
			}
			
			// Every tab titled with the old name is selected and renamed.
			if(!tabName.equals(_tabName) && parComType.equals("JTabbedPane")){ //标签名称修改了
				JTabbedPane j = (JTabbedPane)this.htCode_Container.get(parEname);
				
				int num = j.getTabCount();
				for(int i=0;i<num;i++){
					String tn = j.getTitleAt(i);
					if(tn.equals(_tabName)){
						j.setSelectedIndex(i);
						j.setTitleAt(i, tabName);
					}
				}
			}
		}else{ //移植到另外一个容器中
			boolean isChangeParent = true;
			boolean isDeleteContainer = true;
			this.reSetParentLocation(c,containerType, parEname, parComType, parLayout, inParentLoc,tabName,isChangeParent,isDeleteContainer);
		}
		
		Container parent = (Container)htCode_Container.get(parEname);
		
		self.updateUI();
		return true;
	}

	/**
	 * 更新元件(或者表格)
	 * 1.预设大小
	 * 2.显示标题
	 * 3.父元件ENAME(可能不一样)
	 * 4.父元件中的位置信息
	 * 5.元件内的数据
	 * 6.列的名称
	 * 7.若为表格是否显示行标题
	 */
	public boolean updateComponent(String codeName,String containerType,String preSize,String labelText,String parEname,String parComType,String parLayout ,String inParentLoc,String compData,Vector column,Vector DBcolumn,Vector vecColumnHidden,boolean isShowRowLabel,int row){
		// Reads the component form's row: column 2 is size, 3 label text, 4 data, and 6 to 9 are
		// parent code, parent type, parent layout and location.
		String _preSize = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 2)); 
		String _labelText = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 3));
		
		String _parEname = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 6));
		String _parComType = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 7));
		String _parLayout = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 8));
		String _inParentLoc = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 9));
		
		String _compData = StringUtil.NulltoSpace(this.jtabpaneComponent.getDataSource().getTableDataItem(row, 4));
		
		JComponent c = (JComponent)this.htCode_Component.get(codeName); //JComponent
		
		if(!preSize.equals(_preSize) && !_preSize.equals("")){	
			//若由于是修改数据并且之前没有合格的数据，_preSize为""，那么此处如果调整则会报错，因此此处作一下判定
			
			String[] di = preSize.split(",");
			
			((P_Component_Meta)c).PGSet_Size(Integer.parseInt(di[0]),Integer.parseInt(di[1]));//设置大小
			
			this.updateUI(c);
		}
		
		// Label text is applied through PGSet_Text.
		if(!labelText.equals(_labelText)){
			((P_Component_Meta)c).PGSet_Text(labelText);
		}
		
		if(!compData.equals(_compData)){
			// Text types take the data as their text; list-like types rebuild their items from the
			// semicolon list.
			if(containerType.equals("PJTextField") || containerType.equals("PJTextArea") || containerType.equals("PJPasswordField") || containerType.equals("PJFormattedTextField")){
				((P_Component_Meta)c).PGSet_Text(compData);
			}else{
				compData = compData.replace("\r\n","").replace("\n","");
				
				if(containerType.equals("PJComboBox")){
					((PJComboBox)c).removeAllItems();
					String[] itemArrays = compData.split(";");
					for(int i=0;i<itemArrays.length;i++){
						((PJComboBox)c).addItem(itemArrays[i]);
					}
				}else if(containerType.equals("PJList")){
					((DefaultListModel)((PJList)c).getModel()).removeAllElements();

					String[] itemArrays = compData.split(";");
					for(int i=0;i<itemArrays.length;i++){
						((DefaultListModel)((PJList)c).getModel()).addElement(itemArrays[i]);
					}
				}else if(containerType.equals("PJTree")){
					// Removes root children one at a time through the model so the tree view is
					// updated, then appends one leaf per item.
					MutableTreeNode oldRoot = (MutableTreeNode)((PJTree)c).getModel().getRoot();
					while(oldRoot.getChildCount()>0){ //清空原有节点
						((DefaultTreeModel)((PJTree)c).getModel()).removeNodeFromParent((MutableTreeNode)oldRoot.getChildAt(0));
					}
				
					String[] itemArrays = compData.split(";");
					for(int i=0;i<itemArrays.length;i++){
						DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(itemArrays[i]);
						newNode.setAllowsChildren(false);
						
						MutableTreeNode root = 	(MutableTreeNode)((PJTree)c).getModel().getRoot();
										
						((DefaultTreeModel)((PJTree)c).getModel()).insertNodeInto(newNode, root, root.getChildCount());
					}
				}else if(containerType.equals("PMIDComboBox")){
					// Same placeholder rule as initComponent: only the first item is substituted,
					// then the box reloads with the new arguments.
					Vector vec = new Vector();
					String[] itemArrays = compData.split(";");
					for(int i=0;i<itemArrays.length;i++){
						String s = itemArrays[i];
						if(i==0){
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
						
						vec.add(s);
					}
					
					((PMIDComboBox)c).setArg(vec);
					try {
						((PMIDComboBox)c).refresh();
					} catch (Exception e) {
						// A failed refresh is printed; the new arguments stay set.
						e.printStackTrace();
					}
				}
			}
		}
		
		// Table columns change only when a non-empty column list is given.
		if(containerType.equals("PExportTable")){
			if(column!=null && column.size()>0){
				((PExportTable)c).setColumn(column);
				
				((PExportTable)c).setDBColumn(DBcolumn);

				((PExportTable)c).setColumnHiddenOrShow(vecColumnHidden);
				
				((PExportTable)c).setRowLabelDisplay(isShowRowLabel);
			}
		}
		
		// isDeleteContainer false routes any region clearing through the component form.
		if(parEname.equals(_parEname)){
			if(!parEname.equals("") && !inParentLoc.equals(_inParentLoc)){ //父容器中的位置信息改变
				boolean isChangeParent = false;
				boolean isDeleteContainer = false;
				this.reSetParentLocation(c,containerType, parEname, parComType, parLayout, inParentLoc,"",isChangeParent,isDeleteContainer);
			}
		}else{
			boolean isChangeParent = true;
			boolean isDeleteContainer = false;
			this.reSetParentLocation(c,containerType, parEname, parComType, parLayout, inParentLoc,"",isChangeParent,isDeleteContainer);
		}

		self.updateUI();
		return true;
	}
	
	/**
	 * 清除子容器
	 * @param codeName 父容器的代码
	 */
	private void clearSubContainer(String codeName){
		// Removes the Swing children, then asks both forms to clear their child records under this
		// code.
		if(htCode_Container.containsKey(codeName)){
			Container c = htCode_Container.get(codeName);
			c.removeAll();
			if(c instanceof JComponent){
				((JComponent)c).updateUI();
			}
		}
		
		jplContainer.clearSubContainer(codeName);
		jtabpaneComponent.clearSubComponent(codeName);
	}
	
	/**
	 * 重新设置起单ename的父容器里的位置
	 * @param parEname
	 * @param parComType
	 * @param parLayout
	 * @param inParentLoc
	 */
	private void reSetParentLocation(Container c,String comType,String parEname,String parComType,String parLayout,String inParentLoc,String tabName,boolean isChangeParent,boolean isDeleteContainer){
		
		// A wrapped component moves as its scroll pane.
		if(this.htComponent_JSP.containsKey((JComponent)c)){ //若是JComponent 并且在JScrollPane内，先将此容器转换成JScrollPane，然后进行相关操作
			c = this.htComponent_JSP.get((JComponent)c);
		}
		
		// On a parent change, the item leaves its old parent first.
		if(isChangeParent){
			Container oldParent = c.getParent();
			if(oldParent!=null){
				oldParent.remove(c); //在原始的父容器中删除此容器
				
				this.updateUI(oldParent);		
			}
		}
		
		// An empty new parent code leaves the item detached.
		if(parEname.equals("")){return;}
		
		Container newParent = (Container)this.htCode_Container.get(parEname);
		
		if(parComType.equals("JPanel") || parComType.equals("JDialog") || parComType.equals("JFrame")){
			// Under NULL layout the new bounds always apply; the item is added only on a parent
			// change, since otherwise it is already inside.
			if(parLayout.equals("NULL")){
				c.setBounds(this.getRectangle(inParentLoc));
				
				if(isChangeParent) {
					newParent.add(c);
				}
			}else if(parLayout.equals("BorderLayout")){
				// Under BorderLayout the region is cleared through the form matching the item
				// kind, then the item is added even with the same parent, which moves it to the
				// new region.
				if(isDeleteContainer){
					jplContainer.removeSubFromParent(newParent, parEname, parLayout, inParentLoc);
				}else{
					jtabpaneComponent.removeSubFromParent(newParent, parEname, parLayout, inParentLoc);
				}
								
				if(inParentLoc.equals("NORTH")){
					newParent.add(c,BorderLayout.NORTH);
				}else if(inParentLoc.equals("SOUTH")){
					newParent.add(c,BorderLayout.SOUTH);
				}else if(inParentLoc.equals("CENTER")){
					newParent.add(c,BorderLayout.CENTER);
				}
			}else if(parLayout.equals("FlowLayout.LEFT") || parLayout.equals("FlowLayout.RIGHT") || parLayout.equals("FlowLayout.CENTER")){
				if(isChangeParent){
					newParent.add(c);
				}
			}
		}else if(parComType.equals("JScrollPane")){
			// Scroll panes, split panes and tabbed panes only react to a new parent; a location
			// change within the same one does nothing.
			if(isChangeParent){
				
				if(isDeleteContainer){
					jplContainer.removeSubFromParent(newParent,parEname,parLayout,inParentLoc);
				}else{
					jtabpaneComponent.removeSubFromParent(newParent,parEname,parLayout,inParentLoc);
				}
				
				((JScrollPane)newParent).setViewportView(c);
			}
		}else if(parComType.equals("JSplitPane")){
			if(isChangeParent){
				if(isDeleteContainer){
					jplContainer.removeSubFromParent(newParent,parEname,parLayout,inParentLoc);
				}else{
					jtabpaneComponent.removeSubFromParent(newParent,parEname,parLayout,inParentLoc);
				}
				
				JSplitPane _parent = (JSplitPane)newParent;
				
				if(parLayout.equals("HORIZONTAL_SPLIT")){
					if(inParentLoc.equals("leftComponent")){
						_parent.setLeftComponent(c);
					}else if(inParentLoc.equals("rightComponent")){
						_parent.setRightComponent(c);
					}
				}else if(parLayout.equals("VERTICAL_SPLIT")){
					if(inParentLoc.equals("topComponent")){
						_parent.setTopComponent(c);
					}else if(inParentLoc.equals("bottomComponent")){
						_parent.setBottomComponent(c);
					}
				}
			}		
		}else if(parComType.equals("JTabbedPane")){
			if(isChangeParent){
				JTabbedPane _parent = (JTabbedPane)newParent;
				// Tabs are always appended at the end.
				_parent.addTab(tabName, c);
			}	 
		}

		 this.updateUI(newParent);
	}
		
	/**
	 * 从新父容器中删除子容器
	 * @param newParent
	 * @param subCode
	 */
	public void removeSubFromParent(Container newParent,String subCode){
		// Only containers are looked up; a component code finds nothing, and only the refresh
		// runs.
		Container sub = (Container)this.htCode_Container.get(subCode);
		if(sub!=null){
			newParent.remove(sub);
		}
		
		this.updateUI(newParent);
	}
	
	/**
	 * 清除运行时的垃圾
	 */
	public void clearRuntimeData(){
		// Component tables and the scroll-pane map are kept.
		htCode_Container.clear();
		htContainer_Code.clear();
	}

	/**
	 * Lists container codes, then component codes; the order within each group follows Hashtable
	 * enumeration.
	 */
	public List getFieldWords() {
		List list = new ArrayList();
	
		
		Enumeration en = this.htCode_Container.keys();
		while(en.hasMoreElements()){
			String con = en.nextElement().toString();
			list.add(con);
		}
		
		en  =this.htCode_Component.keys();
		while(en.hasMoreElements()){
			String com = en.nextElement().toString();
			list.add(com);
		}
		return list;
	}


	/**
	 * Produces declaration-like lines Type    code; under container and component headings, e.g. a
	 * ReportPanel registered as p1 gives JPanel    p1;.
	 */
	public String getFieldMemo() {
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("\n//容器:\n");

		Enumeration en = this.htCode_Container.keys();
		while(en.hasMoreElements()){
			String con = en.nextElement().toString();
			final Object obj =  this.htCode_Container.get(con);
		
			String objType = obj.getClass().toString();			
			objType = objType.substring(objType.lastIndexOf(".")+1);
			if(objType.equals("ReportPanel")){
				objType="JPanel";
			}
					
			
			strBuf.append(objType+"    "+con+";\n");
		}
		
		strBuf.append("\n//元件:\n");
		en  =this.htCode_Component.keys();
		while(en.hasMoreElements()){
			String con = en.nextElement().toString();
			final Object obj =  this.htCode_Component.get(con);
			
			String objType = obj.getClass().toString();			
			objType = objType.substring(objType.lastIndexOf(".")+1);
			if(objType.equals("ReportPanel")){
				objType="JPanel";
			}
			
			strBuf.append(objType+"    "+con+";\n");
		}
		
		return strBuf.toString();
	}

	/**
	 * Each getter returns the live table, so changes made by callers affect this page.
	 */
	public Hashtable<String,Container> getHtCode_Container(){
		return this.htCode_Container;
	}

	public Hashtable<Container,String> getHtContainer_Code(){
		return this.htContainer_Code;
	}

	public Hashtable<String,JComponent> getHtCode_Component(){
		return this.htCode_Component;
	}

	public Hashtable<JComponent,String> getHtComponent_Code(){
		return this.htComponent_Code;
	}

	public Hashtable<JComponent, JScrollPane> getHtComponent_JSP(){
		return this.htComponent_JSP;
	}
	
	/**
	 * JComponents reload their look-and-feel delegate, windows repaint, and other containers are
	 * left unchanged.
	 */
	public void updateUI(Container c){
		if(c instanceof JComponent){
			((JComponent)c).updateUI();
		}else if(c instanceof Window){
			((Window)c).repaint();
		}
	}

	/**
	 * Required by PageInterface; this method and trasfer do nothing here.
	 */
	public void transferHt(Hashtable<String, Vector> ht) {
	}

	public void trasfer(Vector vec) {}

	public NewBasePanel getBasePanel() {
		return basePanel;
	}
		
}
