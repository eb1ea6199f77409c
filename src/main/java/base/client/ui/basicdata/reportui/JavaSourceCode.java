/*
 * Builds a Swing panel that assembles the Java source text of a UI class from pieces supplied by
 * collaborator objects, shows it in an editable text pane, and writes it to a .java file in a
 * chosen directory. init lays out a two-row toolbar and the text pane, attaches one shared
 * ActionListener and one KeyListener, then loads header and class memo text through a database
 * call. The generate button runs createJavaCode. It checks the class name and package, then
 * appends memo, package, imports, class header, members, constructor, init methods, listener
 * wiring, custom method bodies and BasePanel stubs in a fixed order. Export writes whatever the
 * pane currently holds, named after the last class name read by createJavaCode. Keys typed in the
 * pane reformat the text on Enter and register new fields on semicolon.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.CallSQL;
import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * <p>java程式碼自動產生工具<p>
 * <p>描述：根據輸入的類型,自動產生java程式碼並支援java程式碼的匯出<p>
 * <p>功能：比較製式、固定型態的java程式碼(如set/getXXX、panel、table等),可以降低開發人員的工作量<p> 
 */
public class JavaSourceCode extends JPanel{
    public final static String VERSION    = "$Name:  $, $Id: JavaSourceCode.java,v 1.9 2016/01/18 06:24:31 devuser Exp $";
    public final static String COPYRIGHT =  "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	UI_InitVO uiVO;
	/**
	 * Supplies the declaration and initialisation code for containers, which createJavaCode and
	 * initContainer insert.
	 */
	JPanelContainer jpanelContainer;
	/**
	 * Supplies component declarations, static fields, component init code and the per-component
	 * listener table read by addListenerMethod.
	 */
	JTabPaneComponent jtabpaneComponent;
	MethodOfClass methodClass;//java類中函數說明
	/**
	 * Only its component-name table is used, to drop listener entries whose component no longer
	 * exists.
	 */
	JSplitPane_UI ui;
	NewBasePanel basePanel;//若java類是繼承NewBasePanel才會類似此物件,否則為null
	/**
	 * Used here only once, in init, to fetch the three memo texts.
	 */
	CallSQL callSql;
	
	JPanel jplTop;
	/**
	 * Holds the generated code; the user may edit it, and export writes its current text rather
	 * than regenerating.
	 */
	private NewTextPane textPane_JavaCode;
	JButton jbCreateJavaCode;
	JButton jbExportJavaCode;
	JTextField jtfClassName;
	JTextField jtfPackage;
	JCheckBox jckIsOrder;//是否表單ITEM
	JTextField jtfSavePath;//程式碼匯出保存路徑
	JButton jbSelectPath;//選擇匯出路徑	
	
	/**
	 * Assigned from the text field at the start of each createJavaCode run, even one that later
	 * fails validation; createClassName, createConConstructor and exportJavaCode all read it.
	 */
	String className;
	/**
	 * After createJavaCode it always has the form "package x.y;", whatever prefix or semicolon the
	 * user typed.
	 */
	String packagePath;
	/**
	 * The three memo defaults of "" let generation proceed when the lookup in init fails or
	 * returns no rows.
	 */
	String packageMemo="";//package上方的公司版權等資訊
	String outClassMemo="";//類定義以上部分說明
	String inClassMemo="";//類定義內部以上部分說明
	
	private i18nUtil i18nUIField;	
	private i18nUtil i18nMsg;
	private boolean isModify = false;//是否有修改權限
	
	/**
	 * Indent units for generated code: 4 for class members, 8 for method bodies, 12 for methods of
	 * anonymous listeners, 16 for their bodies.
	 */
	String space_4="    ";//代碼縮排位置
	String space_8="        ";
	String space_12="            ";
	String space_16="                ";
	
	public JavaSourceCode(UI_InitVO uiVO,JPanelContainer jpanelContainer,
			JTabPaneComponent jtabpaneComponent,MethodOfClass methodClass,
			JSplitPane_UI ui,NewBasePanel basePanel,CallSQL callSql){
		this.uiVO=uiVO;
		this.jpanelContainer=jpanelContainer;
		this.jtabpaneComponent=jtabpaneComponent;
		this.methodClass=methodClass;
		this.ui=ui;
		this.basePanel=basePanel;
		this.callSql=callSql;
		
		this.init();
	}

	/**
	 * Order matters: the i18n helpers and widgets must exist before listeners are attached, and
	 * the memo lookup runs last so a failing call cannot stop the UI from being built.
	 */
	void init(){		
		this.setLayout(new BorderLayout());		
		
		this.i18nUIField = new i18nUtil(this.uiVO, "base", "UIField");		 
		this.i18nMsg = new i18nUtil(this.uiVO, "base", "Message");
		
		//Part 1:工具列 		
		jplTop=new JPanel(null);
		// The null layout means every child needs explicit bounds; the 65 pixel height fits two 25
		// pixel rows placed at y=5 and y=32.
		jplTop.setPreferredSize(new Dimension(1000,65));
		
		jbCreateJavaCode=new JButton("生成JAVA程式碼");
		JLabel jlClassName=new JLabel("CLASS NAME");//java類
		jtfClassName=new JTextField("");		
		JLabel jlPackage=new JLabel("PACKAGE");
		jtfPackage=new JTextField("");
		jckIsOrder=new JCheckBox("表單程式");
		
		jbExportJavaCode=new JButton("導出JAVA程式碼");
		JLabel jlSavePath=new JLabel("導出保存目錄");
		jtfSavePath=new JTextField();//選擇保存路徑
		jbSelectPath=new JButton("...");
		// Read-only, so the export path changes only through selectSavePath's directory chooser.
		jtfSavePath.setEditable(false);
		
		jbCreateJavaCode.setMargin(new Insets(0,0,0,0));//設置按鈕内容與邊框的距離
		jbExportJavaCode.setMargin(new Insets(0,0,0,0));
		jbSelectPath.setMargin(new Insets(0,0,0,0));
		
		jbCreateJavaCode.setBounds(new Rectangle(10,5,110,25));
		jlClassName.setBounds(new Rectangle(130,5,85,25));
		jtfClassName.setBounds(new Rectangle(220,5,100,25));
		jlPackage.setBounds(new Rectangle(330,5,70,25));
		jtfPackage.setBounds(new Rectangle(400,5,250,25));	
		jckIsOrder.setBounds(new Rectangle(660,5,100,25));
		
		jbExportJavaCode.setBounds(new Rectangle(10,32,110,25));
		jlSavePath.setBounds(new Rectangle(130,32,85,25));
		jtfSavePath.setBounds(new Rectangle(220,32,410,25));
		jbSelectPath.setBounds(new Rectangle(630,32,20,25));
		
		jplTop.add(jbCreateJavaCode);
		jplTop.add(jlClassName);
		jplTop.add(jtfClassName);
		jplTop.add(jlPackage);
		jplTop.add(jtfPackage);
		jplTop.add(jckIsOrder);
		
		jplTop.add(jbExportJavaCode);
		jplTop.add(jlSavePath);
		jplTop.add(jtfSavePath);
		jplTop.add(jbSelectPath);
		
		this.add(jplTop,BorderLayout.NORTH);
		
		//Part 2:加入jtextPane,顯示生成的java源代碼
		textPane_JavaCode=new NewTextPane(this.uiVO,this.basePanel);
		// Seeds the pane with field words from methodClass using an empty argument; createJavaCode
		// refreshes them after each generation.
		textPane_JavaCode.setFieldWords(methodClass.getFieldWords(""));
		JScrollPane jsp=new JScrollPane(textPane_JavaCode);
		jsp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.add(jsp,BorderLayout.CENTER);
		
		//Part3:加監聽器
		jbCreateJavaCode.addActionListener(this.ActLst);
		jbExportJavaCode.addActionListener(this.ActLst);
		jckIsOrder.addActionListener(this.ActLst);
		jbSelectPath.addActionListener(this.ActLst);
		
		textPane_JavaCode.addKeyListener(KeyLst);
		
		//獲得package上方說明
		Vector result=null;
		// On an exception the trace is printed and result stays null, so the memo fields keep
		// their "" defaults.
		try{
			result=callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET", 
                                            "get_Class_CVS_MEMO", 
                                              new Vector());
		}catch(Exception e){
			e.printStackTrace();
		}
		if(result!=null){
			// Element 0 of the returned Vector is skipped; rows from index 1 are read as
			// Hashtables, and with several rows each overwrites the three memos, so the last row
			// wins.
			for(int i=1;i<result.size();i++){
				Hashtable ht=(Hashtable)result.get(i);
				packageMemo=StringUtil.NulltoSpace(ht.get("PACKAGE_MEMO"));
				outClassMemo=StringUtil.NulltoSpace(ht.get("OUT_CLASS_MEMO"));
				// Stored "<BR>" markers become real line breaks in the generated inner class memo.
				inClassMemo=StringUtil.NulltoSpace(ht.get("IN_CLASS_MEMO")).replace("<BR>", "\n");
			}
		}
	} 
	/**
	 * Only stores the flag.
	 */
	public void setEnable(boolean isModify) {    
        this.isModify=isModify;
	}
	
	ActionListener ActLst=new ActionListener(){
		public void actionPerformed(ActionEvent e) {			
			if(e.getSource()==jbCreateJavaCode){
				// The button is disabled only while createJavaCode runs on the event thread; it is
				// re-enabled whether generation succeeds or returns early on a validation prompt.
				jbCreateJavaCode.setEnabled(false);
				createJavaCode();
				jbCreateJavaCode.setEnabled(true);
			}
			if(e.getSource()==jckIsOrder){
				if(jckIsOrder.isSelected()){
					// The box can stay checked only when basePanel exists; otherwise a prompt
					// appears and it is unchecked at once.
					if(basePanel==null){
					    JOptionPane.showMessageDialog(null, "只有繼承BasePanel才能勾選<表單程式>");
					    jckIsOrder.setSelected(false);
				    }
				}					
			}
			if(e.getSource()==jbExportJavaCode){
				jbExportJavaCode.setEnabled(false);
				exportJavaCode();
				jbExportJavaCode.setEnabled(true);
			}
			if(e.getSource()==jbSelectPath){
				selectSavePath();
			}
		}		
	};
	
	/**
	 * Acts only on keyReleased; the pressed and typed handlers are empty.
	 */
	KeyListener KeyLst=new KeyListener(){
		public void keyPressed(KeyEvent e) {
			
		}

		public void keyReleased(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_ENTER){
				// The caret line is captured before setText replaces the whole text, so the caret
				// can be put back on the same line after reformatting.
				int line=textPane_JavaCode.getCurrentLine();
				String code=methodClass.changeShowStyle(textPane_JavaCode.getText(),0,4);
				textPane_JavaCode.setText(code);		
				textPane_JavaCode.updateUI();
				textPane_JavaCode.setCurrentLoc(line);
			}
			if(e.getKeyCode()==KeyEvent.VK_SEMICOLON){//";"號
				int line=textPane_JavaCode.getCurrentLine();
				int bracket_left=0;//{號數量
				int bracket_right=0;//}號數量
				// Counts lines, not braces, from the caret line back to the first line, so a line
				// holding several "{" adds only one.
				for(int i=line;i>=0;i--){
					String lineStr=textPane_JavaCode.getTheLineStr(i);
					if(lineStr.contains("{"))
						bracket_left++;
					if(lineStr.contains("}"))
						bracket_right++;		
				}
				String lineStr=textPane_JavaCode.getTheLineStr(line);
				//若「{」跟「}」號數量相差為1,「;」號所在行還未新增
				//public field
				if(bracket_left-bracket_right==1){
				    textPane_JavaCode.addNewField(lineStr);//添加成員變量
				}
			}
		}

		public void keyTyped(KeyEvent e) {
			
		}		
	};
	
	/**
	 * Each failed check shows a prompt and returns before the pane is touched, so the previous
	 * output stays visible.
	 */
	private void createJavaCode(){
		className=jtfClassName.getText().trim();
		if(className.equals("")){
			JOptionPane.showMessageDialog(null, "請輸入生成的java文件的CLASS NAME!");
			return;
		}
		// The first character must be a letter or underscore and the rest word characters, so
		// "_abc" passes and "1Abc" is rejected.
		if(!StringUtil.isMatcherPatternStr(className, "[a-zA-Z_]{1}\\w*")){
			JOptionPane.showMessageDialog(null, "輸入的java文件類名不符合命名規範,請重新輸入!");
			return;
		}
		// Applied after the pattern check; a 31-character name is rejected.
		if(className.length()>30){
			JOptionPane.showMessageDialog(null, "輸入的java文件類名不能超過30位字符,請重新輸入!");
			return;
		}
		className=StringUtil.toUpperCaseFirstOne(className);//首字母大写
		jtfClassName.setText(className);
		
		packagePath=jtfPackage.getText().trim();
		if(packagePath.equals("")){
			JOptionPane.showMessageDialog(null, "請輸入PACKAGE!");
			return;
		}
		// "package a.b;", "a.b;" and "a.b" all end up as "package a.b;"; only a prefix with
		// exactly one space after "package" is stripped.
		if(packagePath.startsWith("package ")){
			packagePath=packagePath.substring(8);
		}
		if(packagePath.endsWith(";")){
			packagePath=packagePath.substring(0,packagePath.length()-1);
		}
		packagePath="package "+packagePath+";";
		
		// The append order below is the member order of the generated class, and each part is
		// followed by a newline.
		StringBuffer strBuf=new StringBuffer();
		
		//add java文件頭部注釋
		strBuf.append(packageMemo+"\n");
		//add package
		strBuf.append(packagePath+"\n");
		//add import 
		strBuf.append(methodClass.createJavaCode_Package()+"\n");
		//add className
		strBuf.append(this.createClassName()+"\n");
		//add 成员容器
		strBuf.append(jpanelContainer.createJavaCode_setContainer()+"\n");
		//add 成员組件
		strBuf.append(jtabpaneComponent.createJavaCode_setComponent()+"\n");
		//add 静态数据
		strBuf.append(jtabpaneComponent.createJavaCode_setStaticField()+"\n");
		//add 成員變量
		strBuf.append(methodClass.createJavaCode_setField()+"\n");			
		//add 构建函数
		strBuf.append(this.createConConstructor()+"\n");
		//add 初始化Container
		strBuf.append(this.initContainer()+"\n");
		//add 初始化Component
		strBuf.append(this.initComponent()+"\n");
		//add 初始化监听器
		strBuf.append(this.initListener()+"\n");
		// Emitted together with the addClearOrderListener() call that createConConstructor adds
		// under the same checkbox condition.
		if(jckIsOrder.isSelected())
			strBuf.append(addClearOrderListener()+"\n");
		//add 其它自定义拷貝組件过来的或自定义函数独立源代碼
		strBuf.append(methodClass.getAllMethodBody().replace("parent.", "")+"\n");
		// The stubs come after the custom methods; initBasePanelMethod skips any that methodClass
		// already defines.
		if(basePanel!=null)
		    strBuf.append(this.initBasePanelMethod()+"\n");
		//add java类尾巴
		strBuf.append("}");
	
		// Field words are re-read from methodClass before the text is set, so the pane works with
		// the current list.
		textPane_JavaCode.setFieldWords(methodClass.getFieldWords(""));
		textPane_JavaCode.setText(strBuf.toString());
		// Moves the caret to the top so the view opens at the header and package line.
		textPane_JavaCode.setCaretPosition(0);
	}
	/**
	 * 生成Java类名
	 */
	private String createClassName(){
		// Returns outClassMemo, the class header extending JPanel, or BasePanel with
		// PageInterface, then the indented inClassMemo and a self field of the class's own type.
		// Only the memo's first line gets the 4-space indent, because line breaks inside it are
		// not re-indented.
		String extendsJPanel="JPanel";
		if(basePanel!=null)
			extendsJPanel="BasePanel implements PageInterface ";
		
		return outClassMemo+"\n"+
		"public class "+className+" extends  "+extendsJPanel+" {\n"+
		space_4+inClassMemo+"\n\n"+
		space_4+className+"  self;\n";
	}

	/**
	 * 生成构造函数
	 */
	private String createConConstructor(){
		StringBuffer strBuf=new StringBuffer();
		// Generated constructor order: super(uiVO) first when extending BasePanel, as Java
		// requires. Then field setup and layout, callSql creation, and the three init calls in the
		// order their methods are emitted. Then methodClass's init code, and finally basePanel or
		// mainPanel is added to the centre.
		strBuf.append(space_4+"public "+className+"(UI_InitVO uiVO) {\n");
		if(basePanel!=null)
			strBuf.append(space_8+"super(uiVO);\n\n");
		strBuf.append(space_8+"this.uiVO=uiVO;\n");
		strBuf.append(space_8+"self=this;\n");
		if(basePanel!=null)
			strBuf.append(space_8+"self.setUILayout(new BorderLayout());\n");
		else
			strBuf.append(space_8+"self.setLayout(new BorderLayout());\n");
		
		strBuf.append(space_8+"callSql=new CallSQL(uiVO,this.getClass().toString());\n\n");
		strBuf.append(space_8+"initContainer();\n");
		strBuf.append(space_8+"initComponent();\n");
		strBuf.append(space_8+"initListener();\n");
		if(jckIsOrder.isSelected())
			strBuf.append(space_8+"addClearOrderListener();\n");
		strBuf.append(methodClass.createJavaCode_init()+"\n");
		if(basePanel!=null)
			strBuf.append(space_8+"self.add(basePanel,BorderLayout.CENTER);\n");			
		else
			strBuf.append(space_8+"self.add(mainPanel,BorderLayout.CENTER);\n");
		strBuf.append(space_4+"}\n");
		return strBuf.toString();
	}
	/**
	 * 初始化成员容器
	 */
	private String initContainer(){
		// Wraps the collaborator's container init code in a private initContainer method.
		StringBuffer strBuf=new StringBuffer();
		strBuf.append(space_4+"private void initContainer() {\n");
		strBuf.append(jpanelContainer.createJavaCode_initContainer());		
		strBuf.append(space_4+"}\n");
		return strBuf.toString();
	}
	/**
	 * 初始化成员组件
	 */
	private String initComponent(){
		// Wraps the collaborator's component init code in a private initComponent method.
		StringBuffer strBuf=new StringBuffer();
		strBuf.append(space_4+"private void initComponent() {\n");
		strBuf.append(jtabpaneComponent.createJavaCode_initComponent());
		strBuf.append(space_4+"}\n");
		return strBuf.toString();
	}
	/**
	 * 初始化监听器
	 */
	private String initListener(){
		// Wraps the registrations built by addListenerMethod in a private initListener method.
		StringBuffer strBuf=new StringBuffer();
		strBuf.append(space_4+"private void initListener() {\n");
		strBuf.append(this.addListenerMethod()+"\n");
		strBuf.append(space_4+"}\n");
		return strBuf.toString();
	}
	/**
	 * 添加Java中的所有组件的监听器
	 */
	private String addListenerMethod(){
		// Each component maps to a Vector of "Type:event:handler" entries. Each listener type
		// yields at most one registration per component, and the helper for that type scans the
		// whole Vector to collect all its events. Entries "MouseListener:mouseClicked:onClick" and
		// "MouseListener:mouseExited:onLeave" give one addMouseListener calling both handlers.
		StringBuffer strBuf=new StringBuffer();
		
		Hashtable<String,Vector> htCompListenerMethod=jtabpaneComponent.getHtCompListenerMethod();
		Hashtable htCode_Component=ui.getHtCode_Component();
		
		// Hashtable key order is not defined, so the order of components in the generated
		// initListener can differ from run to run.
		Enumeration en=htCompListenerMethod.keys();
		while(en.hasMoreElements()){
			String name = en.nextElement().toString();
			if(!htCode_Component.containsKey(name))//组件temp被删除之后,监听还存在
				continue;
			Vector LMethods = htCompListenerMethod.get(name);
			
			List list=new ArrayList();
			for(int i=0;i<LMethods.size();i++){
				String methodName = LMethods.get(i).toString();
				// Entries are expected to have three colon-separated parts; Action and Item
				// entries use index 2 directly.
				String[] methodArray = methodName.split(":"); //0-类别 1-事件 2-Listener函数名
				if(methodName.startsWith("ActionListener")){
					// The list records listener types already emitted for this component; for
					// ActionListener and ItemListener only the first entry's handler name is used.
					if(!list.contains("ActionListener")){
						this.getActionListener(methodArray[2],name,strBuf);
						list.add("ActionListener");
					}
				}else if(methodName.startsWith("MouseListener")){
					if(!list.contains("MouseListener")){
						this.getMouseListener(LMethods,name,strBuf);
						list.add("MouseListener");
					}
				}else if(methodName.startsWith("MouseMotionListener")){
					if(!list.contains("MouseMotionListener")){
						this.getMouseMotionListener(LMethods,name,strBuf);
						list.add("MouseMotionListener");
					}
				}else if(methodName.startsWith("KeyListener")){
					if(!list.contains("KeyListener")){
						this.getKeyListener(LMethods,name, strBuf);
						list.add("KeyListener");
					}
				}else if(methodName.startsWith("JCEditCellListener")){
					if(!list.contains("JCEditCellListener")){
						this.getTableEditListener(LMethods,name, strBuf);
						list.add("JCEditCellListener");
					}
				}else if(methodName.startsWith("ItemListener")){
					if(!list.contains("ItemListener")){
						this.getItemListener(methodArray[2],name,strBuf);
						list.add("ItemListener");
					}
				}else if(methodName.startsWith("FocusListener")){
					if(!list.contains("FocusListener")){
						this.getFocusListener(LMethods,name,strBuf);
						list.add("FocusListener");
					}
				}
			}
		}
		return strBuf.toString();
	}
	/**
	 * 取出ActionListener下的actionPerformed函數
	 */
	private void getActionListener(String methodName,String compName,StringBuffer strBuf){
		strBuf.append(space_8+compName+".addActionListener(new ActionListener(){\n" +
			          space_12+"public void actionPerformed(ActionEvent e) {\n"+
			          space_16+methodName+"(e);\n"+
			          space_12+"}\n"+
			    space_8+"});\n");
	}
	/**
	 * 取出MouseListener下的mouseEntered、mouseExited、mouseClicked、mousePressed、mouseReleased函數
	 */
	private void getMouseListener(Vector LMethods,String compName,StringBuffer strBuf){
		// If several entries name the same event, the later one overwrites the earlier.
		String clickedMethod="";
		String enteredMethod="";
		String exitedMethod="";
		String pressedMethod="";
		String releasedMethod="";
		
		for(int i=0;i<LMethods.size();i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":"); 
			if(mArray[0].equals("MouseListener")){
				if(mArray[1].equals("mouseClicked")){
					clickedMethod=mArray[2];
				}else if(mArray[1].equals("mouseEntered")){
					enteredMethod=mArray[2];
				}else if(mArray[1].equals("mouseExited")){
					exitedMethod=mArray[2];
				}else if(mArray[1].equals("mousePressed")){
					pressedMethod=mArray[2];
				}else if(mArray[1].equals("mouseReleased")){
					releasedMethod=mArray[2];
				}
			}
		}
		// All five methods are always emitted because the interface requires them; an event with
		// no handler gets an empty body.
		strBuf.append(space_8+compName+".addMouseListener(new MouseListener(){\n"+
				      space_12+"public void mouseClicked(MouseEvent e) {\n" +
				           (clickedMethod.equals("")?"":space_16+clickedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void mouseEntered(MouseEvent e) {\n" +
					       (enteredMethod.equals("")?"":space_16+enteredMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void mouseExited(MouseEvent e) {\n" +
					       (exitedMethod.equals("")?"":space_16+exitedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void mousePressed(MouseEvent e) {\n" +
					      (pressedMethod.equals("")?"":space_16+pressedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void mouseReleased(MouseEvent e) {\n" +
					      (releasedMethod.equals("")?"":space_16+releasedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_8+"});\n\n");
	}
	/**
	 * 取出MouseMotionListener下的mouseDragged、mouseMoved函數
	 */
	private void getMouseMotionListener(Vector LMethods,String compName,StringBuffer strBuf){
		// Same scheme as getMouseListener for the two motion events; an unset event gets an empty
		// body.
		String draggedMethod="";
		String movedMethod="";
		for(int i=0;i<LMethods.size();i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":"); 
			if(mArray[0].equals("MouseMotionListener")){
				if(mArray[1].equals("mouseDragged")){
					draggedMethod=mArray[2];
				}else if(mArray[1].equals("mouseMoved")){
					movedMethod=mArray[2];
				}
			}
		}
		strBuf.append(space_8+compName+".addMouseMotionListener(new MouseMotionListener(){\n"+
				      space_12+"public void mouseDragged(MouseEvent e) {\n" +
				           (draggedMethod.equals("")?"":space_16+draggedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void mouseMoved(MouseEvent e) {\n" +
					       (movedMethod.equals("")?"":space_16+movedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_8+"});\n");
	}
	/**
	 * 取出KeyListener下的keyPressed、keyReleased、keyTyped函數
	 */
	private void getKeyListener(Vector LMethods,String compName,StringBuffer strBuf){
		// Collects handler names for the three key events; an unset event gets an empty body in
		// the generated listener.
		String keyPressedMethod="";
		String keyReleasedMethod="";
		String keyTypedMethod="";
		for(int i=0;i<LMethods.size();i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":"); 
			if(mArray[0].equals("KeyListener")){
				if(mArray[1].equals("keyPressed")){
					keyPressedMethod=mArray[2];
				}else if(mArray[1].equals("keyReleased")){
					keyReleasedMethod=mArray[2];
				}else if(mArray[1].equals("keyTyped")){
					keyTypedMethod=mArray[2];
				}
			}
		}
		strBuf.append(space_8+compName+".addKeyListener(new KeyListener(){\n"+
			      space_12+"public void keyPressed(KeyEvent e) {\n"+
					(keyPressedMethod.equals("")?"":space_16+keyPressedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void keyReleased(KeyEvent e) {\n" +
						    (keyReleasedMethod.equals("")?"":space_16+keyReleasedMethod+"(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void keyTyped(KeyEvent e) {\n" +
					  	    (keyTypedMethod.equals("")?"":space_16+keyTypedMethod+"(e);\n")+
					 space_12+"}\n" +
					 space_8+"});\n");
	}
	/**
	 * 取出JCEditCellListener下的afterEditCell、beforeEditCell、editCell函數
	 */
	private void getTableEditListener(Vector LMethods,String compName,StringBuffer strBuf){
		// Collects handlers for the three edit-cell events and registers them through
		// addEditCellListener on the component.
		String afterEditMethod="";
		String beforeEditMethod="";
		String editCellMethod="";
		for(int i=0;i<LMethods.size();i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":"); 
			if(mArray[0].equals("JCEditCellListener")){
				if(mArray[1].equals("afterEditCell")){
					afterEditMethod=mArray[2];
				}else if(mArray[1].equals("beforeEditCell")){
					beforeEditMethod=mArray[2];
				}else if(mArray[1].equals("editCell")){
					editCellMethod=mArray[2];
				}
			}
		}
		strBuf.append(space_8+compName+".addEditCellListener(new JCEditCellListener(){\n"+
			          space_12+"public void afterEditCell(JCEditCellEvent e) {\n"+
						    (afterEditMethod.equals("")?"":space_16+afterEditMethod+"(e);\n")+
						  space_12+"}\n" +
						  space_12+"public void beforeEditCell(JCEditCellEvent e) {\n" +
						  	  (beforeEditMethod.equals("")?"":space_16+beforeEditMethod+"(e);\n")+
					     space_12+"}\n" +
					     space_12+"public void editCell(JCEditCellEvent e) {\n" +
					     	  (editCellMethod.equals("")?"":space_16+editCellMethod+"(e);\n")+
						 space_12+"}\n" +
						 space_8+"});\n");
	}
	/**
	 * 取出ItemListener下的itemStateChanged函數
	 */
	private void getItemListener(String methodName,String compName,StringBuffer strBuf){
		// The generated handler is called only for SELECTED state changes, so deselection events
		// do nothing.
		strBuf.append(space_8+compName+".addItemListener(new ItemListener(){\n"+
			      space_12+"public void itemStateChanged(ItemEvent e) {\n"+
					  space_16+"if(e.getStateChange()==ItemEvent.SELECTED){\n"+
					  space_16+space_4+methodName+"(e);\n"+
					  space_16+"}\n" +
					  space_12+"}\n" +
					  space_8+"});\n");
	}
	/**
	 * 取出FocusListener下的focusGained、focusLost函數
	 */
	private void getFocusListener(Vector LMethods,String compName,StringBuffer strBuf){
		// Collects focusGained and focusLost handler names; a missing one yields an empty method
		// body.
		String focusGainedMethod="";
		String focusLostMethod="";
		for(int i=0;i<LMethods.size();i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":"); 
			if(mArray[0].equals("FocusListener")){
				if(mArray[1].equals("focusGained")){
					focusGainedMethod=mArray[2];
				}else if(mArray[1].equals("focusLost")){
					focusLostMethod=mArray[2];
				}
			}
		}
		strBuf.append(space_8+compName+".addFocusListener(new FocusListener(){\n" +
				      space_12+"public void focusGained(FocusEvent e) {\n" +
					       (focusGainedMethod.equals("")?"":space_16+ focusGainedMethod + "(e);\n")+
					  space_12+"}\n" +
					  space_12+"public void focusLost(FocusEvent e) {\n" +
							     (focusLostMethod.equals("")?"":space_16+focusLostMethod + "(e);\n")+
					  space_12+"}\n" +
					  space_8+"});\n");
	}
	/**
	 * 重寫BasePanel中的所有函数,若自定義函数没有則自动生成一個空函数
	 */
	private String initBasePanelMethod(){
		// Builds a stub for every method name basePanel reports and appends only those methodClass
		// does not already define, so hand-written overrides are not duplicated.
		StringBuffer strBuf=new StringBuffer();
		List list=basePanel.getNeedOverrideMethods();
		Hashtable ht=getEmptyBasePanelMethod(list);
		
		for(int i=0;i<list.size();i++){
			String methodName=list.get(i).toString();
			if(!methodClass.isExistMethodOfBasePanel(methodName))
				strBuf.append(ht.get(methodName).toString()+"\n");
		}
		return strBuf.toString();
	}
	//產生空函數集合
	private Hashtable getEmptyBasePanelMethod(List list){
		// Keys are the same names as in the list, so every lookup in initBasePanelMethod finds a
		// stub.
		Hashtable ht=new Hashtable();
		for(int i=0;i<list.size();i++){
			String methodName=list.get(i).toString();
			String methodBody=getMethodBody(methodName);
			ht.put(methodName, methodBody);
		}
		return ht;
	}
	private String getMethodBody(String methodName){
		// The default stub is an @Override no-argument void method. Four names, matched exactly,
		// get their own signatures instead; transferHt and trasfer get no @Override, and
		// needValidateComponents returns null.
		String methodBody=space_4+"@Override\n"+
		                  space_4+"public void "+methodName+"() {\n"+				
					      space_4+"}\n";
		if(methodName.equals("transferHt"))
			methodBody=space_4+"public void transferHt(Hashtable<String, Vector> ht) {\n"+				
			      space_4+"}\n";
		else if(methodName.equals("trasfer"))
			methodBody=space_4+"public void trasfer(Vector vec) {\n"+				
			      space_4+"}\n";
		else if(methodName.equals("needValidateComponents"))
			methodBody=space_4+"@Override\n"+
					   space_4+"public Hashtable<String, P_Component_Meta> needValidateComponents() {\n"+
					   space_8+"return null;\n"+
					   space_4+"}\n";
		else if(methodName.equals("setReportOid"))
			methodBody=space_4+"@Override\n"+
					   space_4+"public void setReportOid(String reportOid) {\n"+			
				      space_4+"}\n";
		return methodBody;
	}
	private String addClearOrderListener(){
		// The generated method builds an ActionListener with an empty body for the developer to
		// fill in and passes it to the one-argument addClearOrderListener overload.
		String methodBody=space_4+"public void addClearOrderListener(){\n"+
		                  space_8+"ActionListener actLst=new ActionListener(){\n"+
		                  space_12+"public void actionPerformed(ActionEvent e) {\n"+		                		                 
		                  space_16+"\n"+
					      space_12+"}\n"+
					      space_8+"};\n"+
					      space_8+"addClearOrderListener(actLst);\n"+
					      space_4+"}\n";
		return methodBody;
	}
	/**
	 * 導出Java源代碼到指定文件夾
	 */	
	private void exportJavaCode(){
		// Exports the pane text as currently edited; empty text aborts with a prompt.
		String javaCode=StringUtil.NulltoSpace(textPane_JavaCode.getText());
		if(javaCode.equals("")){
			JOptionPane.showMessageDialog(null, "請先生成java源代碼文件!");
			return; 
		}
		String savePath=jtfSavePath.getText().trim(); 
		if(savePath.equals("")){
			JOptionPane.showMessageDialog(null, "請選擇java源代碼文件導出路徑!");
			return;
		}
		//保存java源代碼
		File file=new File(savePath,className+".java");
		System.out.println("export path=="+file);
        PrintWriter pfp;
		try {
			pfp = new PrintWriter(file);
			pfp.print(javaCode);
			pfp.close();
		} catch (FileNotFoundException e) {

			// Only failure to open the file, such as a missing or unwritable directory, reaches
			// this dialog; the method then returns without the success message.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "導出java源代碼文件失敗!"+e.getMessage());
			return;
		}
		JOptionPane.showMessageDialog(null, "導出java源代碼文件成功!");
	}
	/**
	 * 選擇java源代碼源碼保存路徑
	 */
	private void selectSavePath(){
		// Starts in the working directory and offers directories only; cancelling keeps the
		// previous path unchanged.
		JFileChooser dirDialog = new JFileChooser("./") ;
		dirDialog.setDialogTitle("選擇導出目錄");
		dirDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnVal = dirDialog.showOpenDialog(null); 

		if(returnVal == JFileChooser.APPROVE_OPTION){
			String path=dirDialog.getSelectedFile().getAbsolutePath();
			jtfSavePath.setText(path);
		}
	}
}
