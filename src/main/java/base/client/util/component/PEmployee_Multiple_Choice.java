/*
 * Shows a modal dialog for choosing several employees: the left pane lists departments and the
 * right pane lists employees, and each row starts with a check flag. Departments come either from
 * a query-all server call or from the departments of employees returned by a condition search.
 * Ticking a department fetches its employees on a worker thread and appends them, and unticking
 * removes them again. Typing in the four fields narrows the cached lists locally. Confirming sends
 * the checked employees to the server for checking, keeps one Hashtable per returned employee and
 * closes the dialog, and callers read that list through PGGet_Value.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.ExceptionUtil;
import base.client.util.MessageUtil;
import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;
import base.vo.URL_VO;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;


public class PEmployee_Multiple_Choice extends javax.swing.JDialog  implements  P_Component_Meta<Vector> {

    public static final String VERSION =
    "$Name:  $, $Id: PEmployee_Multiple_Choice.java,v 1.24 2016/01/22 08:23:53 dev_user Exp $";
    public static final String COPYRIGHT =
    "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    private Frame f;
    private UI_InitVO uiVO;
    private URL_VO codeBase=null;
    private JSplitPane jsp_mainPanel;
    private JTextField jtf_dept_no;
    private JTextField jtf_dept_name;
    private JTextField jtf_empid;
    private JTextField jtf_empCname;
    private JButton jb_all_dept;
    private JButton jb_emp_info;
    /**
     * Department table with three columns: check flag, department code and department name.
     */
    private PExportTable JCTable_Dept;
    private Vector column_Label;
    private Vector<String> row_Label;
    /**
     * Cell rows of the department table, each [Boolean tick, code, name]; the data source is bound
     * to this vector, so changing it and then resetting the row count changes what the table
     * shows.
     */
    private Vector data=new Vector();
    private JCEditableVectorDataSource ds;
    /**
     * Row under the last mouse press in the department table, or -1 before the first press; a
     * press on the label row also stores -1.
     */
    private int current_row = -1;
    private PExportTable JCTable_emp;
    private Vector column_Label_emp;
    private Vector<String> row_Label_emp;
    /**
     * Cell rows of the employee table, each [Boolean check, id, name, department code, department
     * name].
     */
    private Vector data_emp=new Vector();
    private JCEditableVectorDataSource ds_emp;
    private JButton jb_ok;
    private JButton jb_cancel;
    /**
     * Kept so the listener classes can dispose the dialog without qualifying this.
     */
    private PEmployee_Multiple_Choice self;
    /**
     * Every department row from the last department load, which the code and name filters search;
     * data holds only the rows that match.
     */
    private Vector vec_dept=new Vector();
    /**
     * Employee rows from the last full search, which the id and name filters search; rows appended
     * by department ticks are added to data_emp only, not here.
     */
    private Vector vec_emp=new Vector();
    private i18nUtil  i18nUIField;
    private i18nUtil i18nMsg;
    /**
     * One Hashtable per employee returned by the server check, keyed by the constants below; it
     * stays empty until a confirm succeeds.
     */
    private Vector vec_chooseEmp=new Vector();

   /**
    * Hashtable keys for each chosen employee that callers read from PGGet_Value.
    */
   public static final String _EmployeeOid="_EMPLOYEEOID";
   public static final String _EmployeeId="_EMPLOYEEID";
   public static final String _EmployeeName="_EMPLOYEENAME";
   public static final String _DeptNo="_DEPTNO";
   public static final String _DeptName="_DEPTNAME";

    private String _comp_id = "18";
    private String _obj_id = "";
    private String _pwdtxt = "";
    private String _uiname = "";

	public String PGGet_ComponentID(){    return   _comp_id;}
	public String PGGet_ObjectID(){  return   _obj_id;}
	/**
	 * Concatenates the fixed component id and the object id, so an object id of "5" gives "185".
	 */
	public String PGGet_UIALLCompID(){  return   _comp_id+_obj_id;}
	public String PGGet_UIName(){ return  _uiname;}
    /**
     * Returns null until a confirm has stored at least one employee.
     */
    public Vector PGGet_Value() {
        return getEmpinfo();
    }
	/**
	 * Enables or disables the whole dialog rather than a single field.
	 */
	public void PGSet_Editabled(boolean vflag){this.setEnabled(vflag);}
	public void PGSet_PassWordTxt(boolean vflag){ }
	public void PGSet_Visible(boolean vflag){ }
	public void PGSet_Text(String text){ }
	public void PGSet_Size(int width, int height){this.setSize(width, height);}
	public void PGSet_UIName(String suiname){_uiname=suiname;}
	/**
	 * The dialog reports no parent component.
	 */
	public P_Component_Meta PG_RETURN_PARENT_COMPONENT(){return null;}

    /**
     * Opens modal over the given frame with an empty title, which init later replaces with the
     * localized one.
     */
    public PEmployee_Multiple_Choice(UI_InitVO uiVO, String obj_id, Frame f) {
        super(f,    "",   true);
        initParameter(uiVO, obj_id, f);
    }

    /**
     * Of these arguments only uiVO, obj_id, the frame, the size and the title name are used.
     */
    public PEmployee_Multiple_Choice(UI_InitVO uiVO, String obj_id,
                                    Frame mianFrame, int width,
                                    int height, String name,
                                    String labelText, String initData,
                                    List listInitData,
                                    JFormattedTextField jftf,
                                    boolean isHourEnable,
                                    boolean isMinuteEnable,
                                    boolean isAddEmptyItem,
                                    Vector  arg,
                                    Vector tableColumn,
                                    Vector tableDBColumn,
                                    PageInterface interFace){
        super(mianFrame, name, true);
        // initParameter sets the default 700 by 450 size first, so the size check below must come
        // after it to override that default.
        initParameter(uiVO, obj_id,mianFrame);

        // A zero in either dimension keeps the default size.
        if ((width != 0) && (height != 0)) {
            PGSet_Size(width, height);
        }
    }

    /**
     * Stores the context and builds the UI; uiVO must not be null, because its code base is read
     * here and used by every server call.
     */
    private void initParameter(UI_InitVO uiVO, String obj_id, Frame f){
       this.uiVO = uiVO;
       _obj_id= obj_id;
       this.f = f;
       codeBase = uiVO.getCodeBase();

       this.setModal(true);
       // init builds jsp_mainPanel, so it has to run before the panel is added to the content
       // pane.
       init();
       this.getContentPane().add(jsp_mainPanel, "Center");
       this.setSize(700, 450);
       this.setResizable(false);
    }

    /**
     * Builds both panes with absolute bounds, because the panels use a null layout.
     */
    public void init(){

        // The localizers are created first, because every label and both table setups read from
        // them.
        i18nUIField=new i18nUtil(uiVO,"base","UIField");
        i18nMsg=new i18nUtil(uiVO,"base","Message");
        this.setTitle(i18nUIField.getString("ID_FLD083_MULTIPLE_SELECTIONS_DIALOG"));

        // Bounds are fixed pixel rectangles that match the non-resizable 700 by 450 dialog and the
        // 350 divider.
        self = this;
        JPanel jp_left = new JPanel(null);
        JLabel jl_dept_no = new JLabel(i18nUIField.getString("ID_FLD084_DEPARTMENT_CODE"));
        jl_dept_no.setBounds(new Rectangle(10, 10, 60, 25));
        jtf_dept_no = new JTextField();
        jtf_dept_no.setBounds(new Rectangle(70, 10, 100, 25));
        JLabel jl_dept_name = new JLabel(i18nUIField.getString("ID_FLD085_DEPARTMENT_NAME"));
        jl_dept_name.setBounds(new Rectangle(10, 40, 60, 25));
        jtf_dept_name = new JTextField();
        jtf_dept_name.setBounds(new Rectangle(70, 40, 100, 25));
        JLabel jl_empid = new JLabel(i18nUIField.getString("ID_FLD086_NUMBER"));
        jl_empid.setBounds(new Rectangle(180, 10, 30, 25));
        jtf_empid = new JTextField();
        jtf_empid.setBounds(new Rectangle(215, 10, 100, 25));
        JLabel jl_cname = new JLabel(i18nUIField.getString("ID_FLD087_NAME"));
        jl_cname.setBounds(new Rectangle(180, 40, 30, 25));
        jtf_empCname = new JTextField();
        jtf_empCname.setBounds(new Rectangle(215, 40, 100, 25));
        JLabel jl_dept_list = new JLabel(i18nUIField.getString("ID_FLD088_DEPARTMENT_LIST"));
        jl_dept_list.setBounds(new Rectangle(10, 75, 80, 25));
        jb_all_dept = new JButton(i18nUIField.getString("ID_FLD089_ALLINFORMATION"));
        jb_all_dept.setMargin(new Insets(0, 0, 0, 0));
        jb_all_dept.setBounds(new Rectangle(130, 75, 90, 20));
        jb_emp_info = new JButton(i18nUIField.getString("ID_FLD090_PERINFORMATION"));
        jb_emp_info.setMargin(new Insets(0, 0, 0, 0));
        jb_emp_info.setBounds(new Rectangle(225, 75, 90, 20));
        // init_DeptTable creates JCTable_Dept, so the table's bounds can only be set after this
        // call.
        init_DeptTable();
        JCTable_Dept.setBounds(new Rectangle(10, 100, 320, 315));
        jp_left.add(jl_dept_no, null);
        jp_left.add(jtf_dept_no, null);
        jp_left.add(jl_dept_name, null);
        jp_left.add(jtf_dept_name, null);
        jp_left.add(jl_empid, null);
        jp_left.add(jtf_empid, null);
        jp_left.add(jl_cname, null);
        jp_left.add(jtf_empCname, null);
        jp_left.add(jl_dept_list, null);
        jp_left.add(jb_all_dept, null);
        jp_left.add(jb_emp_info, null);
        jp_left.add(JCTable_Dept, null);
        JPanel jp_right = new JPanel(null);
        JLabel jl_emp_list = new JLabel(i18nUIField.getString("ID_FLD091_STAFF_LIST"));
        jl_emp_list.setBounds(new Rectangle(10, 5, 70, 25));
        init_EmpTable();
        JCTable_emp.setBounds(new Rectangle(10, 30, 320, 350));
        jb_ok = new JButton(i18nUIField.getString("ID_FLD092_SURE"));
        jb_ok.setMargin(new Insets(0, 0, 0, 0));
        jb_ok.setBounds(new Rectangle(100, 390, 50, 20));
        jb_cancel = new JButton(i18nUIField.getString("ID_FLD093_CLEAR"));
        jb_cancel.setMargin(new Insets(0, 0, 0, 0));
        jb_cancel.setBounds(new Rectangle(190, 390, 50, 20));
        jp_right.add(jl_emp_list, null);
        jp_right.add(JCTable_emp, null);
        jp_right.add(jb_ok, null);
        jp_right.add(jb_cancel, null);
        jsp_mainPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jp_left, jp_right);
        jsp_mainPanel.setDividerLocation(350);

        // The listener fields are set by instance initializers, which run before the constructor
        // calls init, so they are already non-null here.
        jtf_dept_no.addKeyListener(keylistrener);
        jtf_dept_name.addKeyListener(keylistrener);
        jtf_empid.addKeyListener(keylistrener);
        jtf_empCname.addKeyListener(keylistrener);
        jb_all_dept.addActionListener(actionlistener);
        jb_emp_info.addActionListener(actionlistener);
        jb_ok.addActionListener(actionlistener);
        jb_cancel.addActionListener(actionlistener);
    }

    /**
     * Department cells default to read-only, so column 0 is not edited in place; the mouseAdapter
     * press handler flips the tick instead.
     */
    public void init_DeptTable(){
        column_Label=new Vector();
        // Column 0's label is a Boolean instead of text, the same shape as the employee table's
        // check column label.
        column_Label.add(0,false);
        column_Label.add(1,this.i18nUIField.getString("ID_FLD084_DEPARTMENT_CODE"));
        column_Label.add(2,this.i18nUIField.getString("ID_FLD085_DEPARTMENT_NAME"));
        row_Label=new Vector();
        ds=new JCEditableVectorDataSource();
        JCTable_Dept=new PExportTable(uiVO,"C1",null,this.i18nUIField.getString("ID_FLD094_PART"));
        Color [] bgrepeat = {Color.lightGray,Color.white};
        JCCellStyle defaultStyle = new JCCellStyle ( JCTable_Dept.getDefaultCellStyle() );
        defaultStyle.setRepeatBackgroundColors( bgrepeat );
        defaultStyle.setRepeatBackground( 1 );
        defaultStyle.setEditable(false);
        defaultStyle.setHorizontalAlignment(JLabel.LEFT);
        JCTable_Dept.setCellStyle(-997,-997,defaultStyle);

        JCCellStyle labelStyle = new JCCellStyle (JCTable_Dept.getDefaultCellStyle() );
        labelStyle.setCellBorder( new JCCellBorder(4) );
        labelStyle.setBackground(new Color(153,153,204));
        labelStyle.setHorizontalAlignment(JLabel.CENTER);
        JCTable_Dept.setCellStyle(-1, -1, labelStyle);

        ds.setColumnLabels(column_Label);
        ds.setNumColumns(column_Label.size());
        // Starts with one blank row; the rest of the class also falls back to one row whenever the
        // list is empty.
        ds.setNumRows(1);
        ds.setRowLabels(row_Label);
        // Binds the data source to the data vector and row_Label, which later code fills and
        // clears in place.
        ds.setCells(data);
        JCTable_Dept.setDataSource(ds);
        JCTable_Dept.setPixelWidth(-997, 33001);
        JCTable_Dept.setPixelWidth(-1, 33001);
        JCTable_Dept.setMinWidth(0, 35);
        JCTable_Dept.setMinWidth(1, 80);
        JCTable_Dept.setMinWidth(2, 170);
        JCTable_Dept.setMinWidth(-1, 20);
        JCTable_Dept.setSelectedBackground(new Color(206,231,255));
        JCTable_Dept.setSelectionPolicy(2);
        JCTable_Dept.addMouseListener(mouseAdapter);
    }

    /**
     * Matches the department table except that column 0 gets an editable check box editor and
     * column 4 is hidden.
     */
    public void init_EmpTable(){
        column_Label_emp=new Vector();
        // This label entry doubles as the state of the check-all toggle; the header click handler
        // reads and flips it.
        column_Label_emp.add(0,false);
        column_Label_emp.add(1, this.i18nUIField.getString("ID_FLD086_NUMBER"));
        column_Label_emp.add(2,this.i18nUIField.getString("ID_FLD087_NAME"));
        column_Label_emp.add(3,this.i18nUIField.getString("ID_FLD084_DEPARTMENT_CODE"));
        column_Label_emp.add(4,this.i18nUIField.getString("ID_FLD085_DEPARTMENT_NAME"));
        row_Label_emp=new Vector();
        ds_emp=new JCEditableVectorDataSource();
        JCTable_emp=new PExportTable(uiVO,"C2",null,this.i18nUIField.getString("ID_FLD095_PERSON"));
        Color [] bgrepeat = {Color.lightGray,Color.white};
        JCCellStyle defaultStyle = new JCCellStyle ( JCTable_emp.getDefaultCellStyle() );
        defaultStyle.setRepeatBackgroundColors( bgrepeat );
        defaultStyle.setRepeatBackground( 1 );
        defaultStyle.setEditable(false);
        defaultStyle.setHorizontalAlignment(JLabel.LEFT);
        JCTable_emp.setCellStyle(-997,-997,defaultStyle);

        JCCellStyle labelStyle = new JCCellStyle (JCTable_emp.getDefaultCellStyle() );
        labelStyle.setCellBorder( new JCCellBorder(4) );
        labelStyle.setBackground(new Color(153,153,204));
        labelStyle.setHorizontalAlignment(JLabel.CENTER);
        JCTable_emp.setCellStyle(-1, -1, labelStyle);

         JCCellStyle checkstyle = new JCCellStyle(defaultStyle);
         checkstyle.setCellEditor(new JCCheckBoxCellEditor());
         checkstyle.setEditable(true);
         // Applies the editable check box style only to column 0, so only the check flags can be
         // changed by the user.
         JCTable_emp.setCellStyle(-997,0,checkstyle);

        ds_emp.setColumnLabels(column_Label_emp);
        ds_emp.setNumColumns(column_Label_emp.size());
        ds_emp.setNumRows(1);
        ds_emp.setRowLabels(row_Label_emp);
        ds_emp.setCells(data_emp);
        JCTable_emp.setDataSource(ds_emp);
        JCTable_emp.setPixelWidth(-1, 33001);
        JCTable_emp.setMinWidth(-1, 20);
        JCTable_emp.setPixelWidth(0, 35);
        JCTable_emp.setPixelWidth(1, 75);
        JCTable_emp.setPixelWidth(2, 70);
        JCTable_emp.setPixelWidth(3, 90);
        // The department name stays in each row but is hidden; Sure still sends it to the server.
        JCTable_emp.setColumnHidden(4,true);
        JCTable_emp.setSelectedBackground(new Color(206,231,255));
        JCTable_emp.setSelectionPolicy(2);
        JCTable_emp.addMouseListener(mouselistener1);
    }

    /**
     * Handles left clicks on the employee table, and only while it holds rows.
     */
    MouseListener mouselistener1=new MouseListener(){
        public void mouseClicked(MouseEvent e) {
            JCCellPosition cp=JCTable_emp.XYToCell(e.getX(),e.getY());
            if(e.getButton()==1 && data_emp.size()>0){
                    // clicking the check column header toggles every row's check box
                    if(cp.row==-1 && cp.column==0){
                        // The stored Boolean is the current state, so each header click sets the
                        // opposite value in the label and the rows.
                        if((Boolean)column_Label_emp.get(0)){
                            column_Label_emp.set(0,false);
                            ds_emp.setTableDataItem(false,-998,0);
                        }else{
                            column_Label_emp.set(0,true);
                            ds_emp.setTableDataItem(true,-998,0);
                        }
                       JCTable_emp.updateUI();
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
     * Routes each released key to a filter by which field it came from, with flags "1" to "4" in
     * field order; an empty field returns without filtering.
     */
    KeyAdapter keylistrener=new java.awt.event.KeyAdapter(){
        public void keyReleased(KeyEvent e) {
                if(PEmployee_Multiple_Choice.this.jtf_dept_no==e.getSource()){
                    if(jtf_dept_no.getText().equals("")) return;
                    FilterChange(jtf_dept_no.getText(),"1");
                }
                if(PEmployee_Multiple_Choice.this.jtf_dept_name==e.getSource()){
                    if(jtf_dept_name.getText().equals("")) return;
                    FilterChange(jtf_dept_name.getText(),"2");
                }
                if(PEmployee_Multiple_Choice.this.jtf_empid==e.getSource()){
                    if(jtf_empid.getText().equals("")) return;
                    FilterChange(jtf_empid.getText(),"3");
                }
                if(PEmployee_Multiple_Choice.this.jtf_empCname==e.getSource()){
                    if(jtf_empCname.getText().equals("")) return;
                    FilterChange(jtf_empCname.getText(),"4");
                }
       }
    };

    // flag "1"/"2" filters departments by code/name, "3"/"4" filters employees by id/name
    public void FilterChange(String text,String flag){
        // Each branch rebuilds the visible rows from the cached full list, so filters never
        // combine and each keystroke filters from scratch.
        if(flag.equals("1") || flag.equals("2")){
           // Nothing to filter when neither the view nor the cache has rows.
           if(data.size()<1 && vec_dept.size()<1) return;
           data.clear();
           for(int i=0;i<vec_dept.size();i++){
              Vector oneRow=(Vector)vec_dept.elementAt(i);
              String no=oneRow.get(1).toString();
              String name=oneRow.get(2).toString();
              if(flag.equals("1")){
                 // Code matching ignores case, for example "d1" matches "AD10".
                 if(no.toUpperCase().contains(text.toUpperCase())){
                    data.add(oneRow); 
                 }
              }else if(flag.equals("2")){ 
                 // Name matching is a case-sensitive substring test.
                 if(name.contains(text)){
                    data.add(oneRow); 
                 }
              }
           }
           // An empty result shows one blank row instead of none.
           if(data.size()>0){
             ds.setNumRows(data.size());
           }else{
              ds.setNumRows(1);
           }
           JCTable_Dept.updateUI();
        }else{
           if(data_emp.size()<1 && vec_emp.size()<1) return;
           data_emp.clear();
           for(int i=0;i<vec_emp.size();i++){
              Vector oneRow=(Vector)vec_emp.elementAt(i);
              String id=oneRow.get(1).toString();
              String name=oneRow.get(2).toString();
              if(flag.equals("3")){
                 // Id matching ignores case, as department codes do.
                 if(id.toUpperCase().contains(text.toUpperCase())){
                    data_emp.add(oneRow); 
                 }
              }else if(flag.equals("4")){ 
                 // Name matching is case-sensitive here too.
                 if(name.contains(text)){
                    data_emp.add(oneRow); 
                 }
              }
           }
           if(data_emp.size()>0){
             ds_emp.setNumRows(data_emp.size());
           }else{
              ds_emp.setNumRows(1);
           }
           JCTable_emp.updateUI();   
        }
    }

    ActionListener actionlistener =new ActionListener(){
        public void actionPerformed(ActionEvent e) {
            // Loads every department and clears both tables; failures are logged and reported
            // instead of being thrown out of the event handler.
            if(e.getSource()== jb_all_dept){
               try{
                 query_AllDept();   
               }catch(Exception ex){
                  ex.printStackTrace();
                  ExceptionUtil exUtl = new ExceptionUtil(uiVO);
                  exUtl.ExceptionNotify(ex,"PEmployee_Multiple_Choice actionlistener.query_AllDept ",
                                         this.getClass().toString(),VERSION); 
               }
            }
            if(e.getSource()==jb_emp_info){
              // All four fields are upper-cased before the search, so the server receives
              // upper-case names as well as codes.
              String dept_id=StringUtil.NulltoSpace(jtf_dept_no.getText().toUpperCase());
              String dept_cname=StringUtil.NulltoSpace(jtf_dept_name.getText().toUpperCase());
              String emp_id=StringUtil.NulltoSpace(jtf_empid.getText().toUpperCase());
              String emp_cname=StringUtil.NulltoSpace(jtf_empCname.getText().toUpperCase());
              // With all four fields empty the user gets a message and no query is sent.
              if(dept_id.equals("") && dept_cname.equals("") && emp_id.equals("") && emp_cname.equals("")){
                 MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE039_CHOOSE_CONDITION"));
                 return;
              }
              // true marks a full search, which clears both tables and rebuilds the department
              // list from the employees found.
              Query_EmpInfo(emp_id,emp_cname,dept_id,dept_cname,true);
            }
            if(e.getSource() ==jb_ok){
                try{
                  // Sure disposes the dialog only when it finishes, so a failure reported here
                  // leaves the dialog open.
                  Sure();
                }catch(Exception ex){
                   ex.printStackTrace();
                   ExceptionUtil exUtl = new ExceptionUtil(uiVO);
                   exUtl.ExceptionNotify(ex,"PEmployee_Multiple_Choice actionlistener.Sure ",
                                          this.getClass().toString(),VERSION); 
                }
            }
            if(e.getSource()== jb_cancel){
               // Closes without storing anything, so PGGet_Value stays null unless an earlier
               // confirm stored employees.
               self.dispose();
            }
        }
    };

    MouseAdapter mouseAdapter = new MouseAdapter() {
        // Uses press rather than click, and acts only on single presses in the tick column of a
        // data row.
        public void mousePressed(MouseEvent e) {
            JCCellPosition cp = JCTable_Dept.XYToCell(e.getX(),e.getY());
            current_row = cp.row;
            if(e.getClickCount()==1 && cp.column==0 && cp.row>-1){
                     // The department code in column 1 is what the query sends and what employee
                     // rows are matched on.
                     String id=StringUtil.NulltoSpace(ds.getTableDataItem(current_row, 1));
                     if(!(Boolean)ds.getTableDataItem(current_row,0)){
                         ds.setTableDataItem(true,current_row,0);
                         // Ticking starts an append-only query for that department on a worker
                         // thread, so several ticked departments each add their own employees.
                         Query_EmpInfo("","",id,"",false);
                     }else{
                         ds.setTableDataItem(false,current_row,0);
                         // Removes every employee row whose department code (column 3) equals the
                         // unticked code; i1-- makes the loop recheck the index that the next row
                         // has moved into, so with codes [D1, D1, D2] both D1 rows go.
                         for(int i1=0;i1<data_emp.size();i1++){
                            Vector row=(Vector)data_emp.get(i1);
                            String dept_id=StringUtil.NulltoSpace(row.get(3));
                            if(dept_id.equals(id)){
                               data_emp.remove(i1);
                               i1--;
                            }
                         }
                         // Unlike the other updates, this count can drop to 0 when the last rows
                         // are removed.
                         ds_emp.setNumRows(data_emp.size());
                         JCTable_emp.updateUI();
                     }
                    JCTable_Dept.updateUI();
            }
        }
    };

    /**
     * Encodes each checked employee as "id^name^deptcode^deptname~", for example "E01^N1^D1^DN~",
     * and wraps each string in its own one-element vector.
     */
    public void Sure()throws Exception
    {
        // With no employee rows the user is asked to query again and the dialog stays open.
        if (data_emp.size() > 0)
        {
            String str = "";
            Vector vec_arg = new Vector();
            for (int i = 0; i < data_emp.size(); i++)
            {
                    Vector row = (Vector)data_emp.get(i);
                    Vector arg = new Vector();
                    if ( ( (Boolean) row.get(0)).booleanValue())
                    {
                        str=StringUtil.NulltoSpace(row.get(1))+"^"+StringUtil.NulltoSpace(row.get(2))+"^"+StringUtil.NulltoSpace(row.get(3))+"^"+StringUtil.NulltoSpace(row.get(4))+"~";
                        arg.add(str);
                        vec_arg.add(arg);
                    }
            }
            // The dialog closes only after the server check returns; an exception skips the
            // dispose.
            checkData(vec_arg);
            self.dispose();
        }
        else{
           MessageUtil.showInfomationMessage(uiVO,i18nMsg.getString("ID_MSG_UI_BASE040_RE_QUERY"));
        }
    }

    /**
     * Sends the encoded rows to the server's checkData function; in each result row element 1
     * holds [oid, id, name, dept no, dept name], which are copied into a Hashtable under the key
     * constants.
     */
    public void checkData(Vector vec_arg)throws Exception{

        BaseServletAgent bsa1 = new BaseServletAgent(codeBase.getCodeBase());
        BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd4",vec_arg);
        bvo.setPackageName("BASE_COMPONENT_MULTIEMP");
        bvo.setFunctionName("checkData");
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        for(int i=0;i<result.size();i++){
            Vector row_data=(Vector)result.get(i);
            Vector row=(Vector)row_data.get(1);
            Hashtable ht = new Hashtable();
            ht.put(_EmployeeOid, StringUtil.NulltoSpace(row.get(0)));
            ht.put(_EmployeeId, StringUtil.NulltoSpace(row.get(1)));
            ht.put(_EmployeeName, StringUtil.NulltoSpace(row.get(2)));
            ht.put(_DeptNo, StringUtil.NulltoSpace(row.get(3)));
            ht.put(_DeptName, StringUtil.NulltoSpace(row.get(4)));

            // Appends to the list, so results from more than one confirm would accumulate.
            vec_chooseEmp.add(ht);
        }
    }

    /**
     * Returns the shared list itself, or null when it is empty, so callers can test for null to
     * see whether anything was chosen.
     */
    public Vector getEmpinfo(){
        if(vec_chooseEmp.size()>0){
           return vec_chooseEmp;
        }
        return null;
    }

    /**
     * Clears the view, its row labels and the filter cache together, then leaves one blank row.
     */
    public void clearDeptTable(){
        data.clear();
        row_Label.clear();
        vec_dept.clear();
        ds.setNumRows(1);
        JCTable_Dept.updateUI();
    }

    /**
     * Same reset for the employee table, including the check-all cache.
     */
    public void clearEmpTable(){
        data_emp.clear();
        row_Label_emp.clear();
        vec_emp.clear();
        ds_emp.setNumRows(1);
        JCTable_emp.updateUI();
    }

    /**
     * Runs on the event thread, so the dialog is busy until the server answers.
     */
    public void query_AllDept()throws Exception
    {
        clearDeptTable();
        clearEmpTable();
        BaseServletAgent bsa1 = new BaseServletAgent(codeBase.getCodeBase());
        BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd",new  Vector());
        bvo.setPackageName("BASE_COMPONENT_MULTIEMP");
        bvo.setFunctionName("query_AllDept");
        ResultVO rvo = bsa1.doFunc(bvo);
        Vector result = rvo.getData();
        // Starts at index 1, so the first element of the result is never turned into a row.
        for(int i=1;i<result.size();i++){
            Vector row=(Vector)result.get(i);
            Vector vec=new Vector();
            // Every loaded department starts unticked; row 0 of the server rows gets label "1"
            // because labels follow the result index.
            vec.add(0,false);
            vec.add(StringUtil.NulltoSpace(row.get(0)));
            vec.add(StringUtil.NulltoSpace(row.get(1)));
            data.add(vec);
            row_Label.add(String.valueOf(i));
            // The same row object goes into both the view and the filter cache.
            vec_dept.add(vec);
        }
        ds.setNumRows(data.size());
        JCTable_Dept.updateUI();
    }

    /**
     * Runs the search on a new thread for each call, so overlapping searches are not serialized.
     */
    public void Query_EmpInfo(String empid,String cname,String dept_id,String dept_cname,boolean flag){
        query_EmpInfo query=new query_EmpInfo(empid,cname,dept_id,dept_cname,flag);
        query.start();
    }

    class query_EmpInfo extends Thread{
        String empid,cname;
        String dept_id,dept_cname;
        boolean flag;
        public query_EmpInfo(String empid,String cname,String dept_id,String dept_cname,boolean flag){
            this.empid=empid;
            this.cname=cname;
            this.dept_id=dept_id;
            this.dept_cname=dept_cname;   
            this.flag=flag;
        }
        /**
         * The button is disabled and shows the querying label while the search runs, and is
         * restored afterwards whether or not the search failed, since the catch does not rethrow.
         */
        public void run(){
            jb_emp_info.setEnabled(false);
            jb_emp_info.setText(i18nUIField.getString("ID_FLD392_QUERY"));
            try{
               query_empInfo(empid,cname,dept_id,dept_cname,flag);
            }catch(Exception ex){
               ex.printStackTrace();
               ExceptionUtil exUtl = new ExceptionUtil(uiVO);
               exUtl.ExceptionNotify(ex,"PEmployee_Multiple_Choice query_EmpInfo.query_empInfo ",
                                      this.getClass().toString(),VERSION); 
            }
            jb_emp_info.setEnabled(true);
            jb_emp_info.setText(i18nUIField.getString("ID_FLD090_PERINFORMATION"));
        }
    }

    /**
     * Parameters read inside the event-thread Runnable are final, as anonymous classes require.
     */
    public void query_empInfo(String empid,String cname,final String dept_id,String dept_cname,final boolean flag)throws Exception
    {
       // Only full searches clear the tables. Department-tick queries append to the employee rows
       // already shown. The lists and tables are changed on the event thread only, where the tick
       // handler and the filters change them too.
       if(flag)  SwingUtilities.invokeAndWait(new Runnable(){ public void run(){clearEmpTable();clearDeptTable();}}); 
       // The server call runs on the calling worker thread, between the two blocking hand-offs to
       // the event thread.
       BaseServletAgent bsa1 = new BaseServletAgent(codeBase.getCodeBase());
       Vector arg=new Vector();
       arg.add(empid);
       arg.add(cname);
       arg.add(dept_id);
       arg.add(dept_cname);
       BaseVO bvo = new BaseVO(uiVO,this.getClass().toString(),"base.server.cmd.CallPLSQLCmd",arg);
       bvo.setPackageName("BASE_COMPONENT_MULTIEMP");
       bvo.setFunctionName("query_EmpInfo");
       ResultVO rvo = bsa1.doFunc(bvo);
       final Vector result = rvo.getData();
       SwingUtilities.invokeAndWait(new Runnable(){ public void run(){
       // A department unticked, or cleared by a full search, while its query ran gets no rows.
       if(!flag){
           // Looks up the department code in the cached list and counts it as ticked only when its
           // flag is set.
           boolean ticked=false;
           for(int i=0;i<vec_dept.size();i++){
               Vector dept=(Vector)vec_dept.get(i);
               if(dept_id.equals(dept.get(1)) && (Boolean)dept.get(0)) ticked=true;
           }
           if(!ticked) return;
       }
       Hashtable ht_dept=new Hashtable();
       // Skips element 0, as query_AllDept does; result columns 0 to 3 are id, name, department
       // code and department name.
       for(int i=1;i<result.size();i++){
           Vector row=(Vector)result.get(i);
           Vector vec=new Vector();
           vec.add(0,false);
           vec.add(StringUtil.NulltoSpace(row.get(0)));
           vec.add(StringUtil.NulltoSpace(row.get(1)));
           String no=StringUtil.NulltoSpace(row.get(2));
           vec.add(no);
           vec.add(StringUtil.NulltoSpace(row.get(3)));
           data_emp.add(vec);
           // Labels number the rows from 1 in the order they are appended, for example the third
           // row appended is labelled "3".
           row_Label_emp.add(String.valueOf(data_emp.size()));
           // Only a full search fills the employee cache and rebuilds the department list, and
           // each new department is added already ticked.
           if(flag){
               vec_emp.add(vec);
               Vector vect=new Vector();
               // ht_dept holds the codes seen in this result, so five employees in D1 add a single
               // D1 department row.
               if(!ht_dept.containsKey(no)){
                  vect.add(0,true);
                  vect.add(no);
                  vect.add(StringUtil.NulltoSpace(row.get(3)));
                  data.add(vect);
                  row_Label.add(String.valueOf(data.size()));
                  vec_dept.add(vect);
                  ht_dept.put(no,StringUtil.NulltoSpace(row.get(3)));
               }
           }
       }
       // Both tables are resized after every run, because a full search changes both lists.
       if(data.size()>0){
         ds.setNumRows(data.size());
       }else{
          ds.setNumRows(1); 
       }
       JCTable_Dept.updateUI();
       // An empty employee list again shows one blank row.
       if(data_emp.size()>0){
         ds_emp.setNumRows(data_emp.size());
       }else{
         ds_emp.setNumRows(1);
       }
       JCTable_emp.updateUI();
       }});
    }
}
