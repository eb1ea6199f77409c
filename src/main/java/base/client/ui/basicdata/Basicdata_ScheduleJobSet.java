/*
 * Provides a screen for maintaining scheduled jobs. singleQuery loads jobs from the
 * BASE_SCHEDULE_WORK package into a table whose column positions are the underscore constants.
 * modify unlocks the table so rows can be edited, added and ticked for deletion. save checks every
 * row against the rules of its timing mode, sends the pending deletions, then sends the rows, and
 * reloads the table. While the auto-update box is ticked, a Swing timer refreshes the execution
 * columns. A double click runs a job on its own thread, and the notify column opens a modal dialog
 * that edits who is notified for that job.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.CallSQL;
import base.client.util.StringUtil;
import base.client.util.TableUtil;
import base.client.util.component.Dept_Dialog;
import base.client.util.component.PEmployee_Multiple_Choice;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCEditCellEvent;
import com.klg.jclass.table.JCEditCellListener;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * modify, save, cancel, singleQuery and exit hold this screen's logic. Several other public
 * callbacks here are empty. lastStatus records which mode the screen is in, and the table's cell
 * styles are rebuilt each time that mode changes.
 */
public class Basicdata_ScheduleJobSet extends BasePanel{
	public static final String  VERSION = "$Name:  $, $Id: Basicdata_ScheduleJobSet.java,v 1.24 2016/01/22 03:09:55 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private PExportTable table;
	/**
	 * data is the row store behind ds. addRow and delRow change data and then only reset ds's row
	 * count, so the two must stay in step.
	 */
	private JCEditableVectorDataSource ds=new JCEditableVectorDataSource();
	private Vector data=new Vector();
	private Vector column=new Vector();
	private CellStyleModel editStyle=null;
	/**
	 * editStyle_r and the four day, week, hour and minute combo styles get editColor as background
	 * in initStyle. That colour marks the cells a row's timing mode requires.
	 */
	private CellStyleModel editStyle_r=null;
	private CellStyleModel  unEditStyle=null;
	private CellStyleModel comboxStyle_day=null;
	private CellStyleModel comboxStyle_week=null;
	private CellStyleModel comboxStyle_hour=null;
	private CellStyleModel comboxStyle_minute=null;
	private CellStyleModel comboxStyle_status=null;
	private CellStyleModel comboxStyle_type=null;
	private CellStyleModel updateStyle=null;
	private Vector vec_day=null;
	private Vector vec_week=null;
	private Vector vec_hour=null;
	private Vector vec_minute=null;
	private Vector vec_status=null;
	/**
	 * These maps turn combo text into the id that is stored, and back. Status text maps to "0" or
	 * "1", weekday text to "1".."7" counting from Sunday, and timing-mode text to "01".."04".
	 * setTableData uses the id-to-text direction; getSaveInfo and the style code use text-to-id.
	 */
	private Hashtable ht_status_text_id=null;
	private Hashtable ht_status_id_text=null;
	private Hashtable ht_week_text_num=null;
	private Hashtable ht_week_num_text=null;
	
	private Vector vec_type=null;
	private Hashtable ht_type_id=null;
	private Hashtable ht_id_type=null;

	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private PJButton jbAdd;
	private PJButton jbDel;
	private JCheckBox jckAutoUpdate;  
	private JPanel jplTop;
	private Timer timer;
	
	
	/**
	 * Holds the oids of saved rows deleted since the last modify(). A HashSet keeps each oid once.
	 * save sends it to delete_AUTO_Job before the rows are saved. Rows that were never saved have
	 * an empty oid and are not added.
	 */
	private HashSet hsDelOid = new HashSet();
	private CallSQL callSql;
	private Color editColor=Color.PINK;
	/**
	 * Column indexes into each row vector. They must match the order of headers in initColumn and
	 * the order in which setTableData builds rows. For example, _SCHEDULE_JOB_OID 19 is the
	 * twentieth and last header, "OID".
	 */
	private final static int _CHOOSE =0;
	private final static int _MEMO =1;
	private final static int _PROGRAM =2;
	private final static int _CALL_BATCH_COMMAND =3;
	private final static int _CALL_FUNCTION_NAME =4;
	private final static int _USE_IP =5;	
	private final static int _BEGIN_EXECUTE_TIME =6;
	private final static int _LAST_EXECUTE_TIME =7;
	private final static int _EXECUTE_COST =8;
	private final static int _EXECUTE_RESULT =9;
	private final static int _EXECUTE_IMMEDIATE =10;
	private final static int _STATUS=11;
	private final static int _CYCLE_TYPE_ID=12;
	private final static int _DAY_OF_MONTH=13;
	private final static int _DAY_OF_WEEK=14;
	private final static int _HOUR_OF_DAY=15;
	private final static int _MINUTE_OF_HOUR=16;
	private final static int _EXEC_SECOND=17;
	private final static int _NOTIFY_EMP_SET=18;
	private final static int _SCHEDULE_JOB_OID=19;
	
	/**
	 * Maps schedule job oid to its latest status row. autoUpdate clears and refills it on every
	 * timer tick.
	 */
	Hashtable<String, Hashtable> htUpdateData = new Hashtable<String, Hashtable>();
	
	private Basicdata_ScheduleJobSet self;
	/**
	 * Only modify() sets 4, singleQuery() sets 12 and cancel() outside modify mode sets 2. The
	 * mouse handler and cancel() treat 4 as "editing".
	 */
	private int lastStatus = -1;
	/**
	 * init must run first, because initTimer's listener calls autoUpdate, which needs callSql and
	 * ds. The timer is only created here, not started.
	 */
	public Basicdata_ScheduleJobSet(UI_InitVO uiVO) 
	{ 
		super(uiVO);
		
		init();
		initTimer();
	}
	
	/**
	 * The order matters. initColumn fills the headers that TableUtil.init_table needs. initStyle
	 * runs once the table exists, because every style is derived from it. setIsEditable(false)
	 * comes after initStyle, because it applies unEditStyle and updateStyle.
	 */
	private void init()
	{
		self=this;
		self.setUILayout(new BorderLayout());
		i18nUIField =new i18nUtil(uiVO,"base","UIField");
		i18nMsg =new i18nUtil(uiVO,"base","Message");
		jplTop=new JPanel(null);
		jplTop.setPreferredSize(new Dimension(800,50));
		jbAdd=new PJButton("jbAdd",i18nUIField.getString("ID_FLD348_ADD_SCHEDULED_TASK"));
		jbDel=new PJButton("jbAdd",i18nUIField.getString("ID_FLD349_DELETE_A_SCHEDULED_TASK"));
		jbAdd.setBounds(new Rectangle(50,10,130,25));
		jbDel.setBounds(new Rectangle(250,10,130,25));
		jplTop.add(jbAdd);
		jplTop.add(jbDel);
		jbAdd.addActionListener(action);
		jbDel.addActionListener(action);
		jckAutoUpdate=new JCheckBox(i18nUIField.getString("ID_FLD349_UPDATE_EXECUTE_STATUS"));
		jckAutoUpdate.setBounds(new Rectangle(400,10,130,25));
		jckAutoUpdate.addActionListener(action);
		// Stays disabled until singleQuery gets a non-null result, so polling cannot start over an
		// empty table.
		jckAutoUpdate.setEnabled(false);
		jplTop.add(jckAutoUpdate);
		self.add(jplTop,"North");
		
		table=new PExportTable(uiVO,"table",null, "ScheduleJobSet_table");
		
		initColumn();
		TableUtil.init_table(table, ds, data, column);
		// The oid stays in the data but is not shown.
		table.setColumnHidden(_SCHEDULE_JOB_OID, true);
		// Keeps the tick-box column and the task-name column visible while scrolling sideways.
		table.setFrozenColumns(2);
		initStyle();
		setIsEditable(false);
		table.addEditCellListener(editListener);
		table.addMouseListener(mouselistener);
		
		self.add(table,"Center");
		
		callSql = new CallSQL(uiVO, getClass().toString());
		// This is the same status set that cancel() restores when it leaves a non-modify mode.
		setStatus(new int[] { 12, 15 });
	}
	
	private void initTimer()
	{
		ActionListener taskPerformer = new ActionListener() {
		      public void actionPerformed(ActionEvent evt) {
		          autoUpdate();
		      }
		};
		// javax.swing.Timer fires on the event dispatch thread, so autoUpdate writes to ds on the
		// same thread as the table's own edits. The timer is created here; the auto-update
		// checkbox starts it, and the checkbox, cancel() or exit() stops it.
		timer = new Timer(2000, taskPerformer);
	}
	
	/**
	 * Runs on each timer tick. It fetches current execution data and rewrites only the begin-time,
	 * last-time, cost and result columns of rows whose oid the server returned. Edits in other
	 * columns are left alone. If the call throws, result stays null and the table is not touched.
	 */
	private void autoUpdate()
	{
		
	
		Vector result = null;
		try{
			result = callSql.callFunReturnVector("BASE_SCHEDULE_WORK", 
					 "update_Execute_Status",new Vector());
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(result!=null)
		{
			htUpdateData.clear();
			
			// Starts at index 1, so the first element of the returned vector is never read as a
			// job. setTableData, initData and QueryAllRole follow the same convention.
			for(int i=1;i<result.size();i++)
			{
				Hashtable ht = (Hashtable)result.get(i);
				String schedule_job_oid = ht.get("SCHEDULE_JOB_OID").toString();
				htUpdateData.put(schedule_job_oid, ht);
			}
			
			for(int i=0;i<data.size();i++)
			{
				String schedule_job_oid = StringUtil.NulltoSpace(ds.getTableDataItem(i,_SCHEDULE_JOB_OID));
				// Rows added in this session have no oid yet, and the server cannot report on
				// them.
				if(schedule_job_oid.equals(""))
				{
					continue;
				}
				if(htUpdateData.containsKey(schedule_job_oid))
				{
					Hashtable ht = htUpdateData.get(schedule_job_oid);
					ds.setTableDataItem(StringUtil.NulltoSpace(ht.get("BEGIN_EXECUTE_TIME")), i, _BEGIN_EXECUTE_TIME);
					ds.setTableDataItem(StringUtil.NulltoSpace(ht.get("LAST_EXECUTE_TIME")), i, _LAST_EXECUTE_TIME);
					
					// The cost is shown as the last cost, with the current cost in parentheses
					// unless that current cost is exactly "0". EXECUTE_COST "12" with
					// CUR_EXECUTE_COST "3" shows "12(3)", and with "0" it shows "12". An empty
					// current cost is not "0", so it would give "12()".
					String lastEx = StringUtil.NulltoSpace(ht.get("EXECUTE_COST"));
					String curEx = StringUtil.NulltoSpace(ht.get("CUR_EXECUTE_COST"));
					if(!curEx.equals("0"))
					{
						lastEx += "("+curEx+")";
					}
					
					ds.setTableDataItem(lastEx, i, _EXECUTE_COST);
					ds.setTableDataItem(StringUtil.NulltoSpace(ht.get("EXECUTE_STATUS_NAME")), i, _EXECUTE_RESULT);
				}
			}
		}
	}
	
	/**
	 * Listens to both buttons and the auto-update box and branches on the event source. The
	 * isRunning checks keep the timer from being started twice or stopped when it is idle.
	 */
	ActionListener action=new ActionListener()
	{
		public void actionPerformed(ActionEvent e) {
			if(e.getSource()==jbAdd)
			{
				addRow();
			}
			if(e.getSource()==jbDel)
			{
				delRow();
			}
			
			if(e.getSource()==jckAutoUpdate)
			{
				if(jckAutoUpdate.isSelected())
				{
					if (!timer.isRunning()) 
					{
						System.out.println("start auto update.....");
						timer.start();
					}
				}else{
					
					if(timer.isRunning())
					{
						System.out.println("stop auto update.....");
						timer.stop();
					}
				}
			}
		}
	};
	
	MouseListener mouselistener=new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e) {
			// Every branch below requires a row index above -1, so clicks that do not land on a
			// data row do nothing.
			JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
			if(cp.row>-1 && cp.column==0)
			{
				// rows can only be ticked in modify mode
				if(lastStatus==4)
				{
					// The cast holds because addRow and setTableData both put a Boolean in column
					// 0. The click flips that value directly instead of going through a cell
					// editor.
					if((Boolean)ds.getTableDataItem(cp.row, cp.column))
					{
						ds.setTableDataItem(false, cp.row, cp.column);
					}
					else{
						ds.setTableDataItem(true, cp.row, cp.column);	
					}
				}
			}
			// Runs a job on double click. An empty cell here means the job is disabled:
			// setTableData writes the label only for status "0", and afterEditCell clears it when
			// the status changes to anything else. An empty oid means the row has not been saved
			// yet.
			if(cp.row>-1 && cp.column==_EXECUTE_IMMEDIATE && e.getClickCount()==2)
			{
				String isExecute = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, cp.column));
				String schedule_job_oid = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _SCHEDULE_JOB_OID));
				if(isExecute.equals("") || schedule_job_oid.equals(""))
				{
					if(schedule_job_oid.equals(""))
					{
						setMessage("新增的計劃任務請作保存後才能夠執行!");
					}
					if(isExecute.equals(""))
					{
						setMessage("停用的任務不能夠執行!");
					}
					return;
				}
				
				String pg = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _PROGRAM));
				String fun = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _CALL_FUNCTION_NAME));
				String batch = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _CALL_BATCH_COMMAND));
				
				// Only the program path is required here. The function and batch values are passed
				// through even when they are empty.
				if(pg.equals(""))
				{
					setMessage("JAVA程式執行路徑為空，不能執行!");
					return;
				}
				
				// Runs the remote call off the event thread so the screen stays responsive.
				// Nothing waits for the thread or keeps track of it, and several runs can overlap.
				_ExecuteSchedule s = new _ExecuteSchedule(pg, fun, batch, schedule_job_oid);
				s.start();
				
			}
			
			// Opens on a single click. The dialog is editable only in modify mode. The row must
			// already be saved, because notify objects are stored against schedule_job_oid.
			if(cp.row>-1 && cp.column==_NOTIFY_EMP_SET)
			{
				boolean isModify = false;
				if(lastStatus==4)
				{
					isModify = true;
				}
				String schedule_job_oid = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _SCHEDULE_JOB_OID));
				if(schedule_job_oid.equals(""))
				{
					setMessage("新增的計劃任務請作保存後才能設置通知對象!");
					return;
				}
				
				String name = StringUtil.NulltoSpace(ds.getTableDataItem(cp.row, _MEMO));
				// The dialog sets itself modal in its own init, so setVisible blocks here until
				// the dialog is closed.
				SetScheduleNotifyEmp s = new SetScheduleNotifyEmp(schedule_job_oid, name, isModify);
				s.setLocationRelativeTo(null);
				s.setVisible(true);
			}
		}
	};
	
	/**
	 * Takes a copy of the row's values when it is created, so editing the table afterwards does
	 * not change a run that is already in progress.
	 */
	class _ExecuteSchedule extends Thread
	{
		
		private String program;
		private String function;
		private String batch;
		private String schedule_job_oid;
		
		public _ExecuteSchedule(String program,String function,String batch,String schedule_job_oid)
		{
			this.program = program;
			this.function = function;
			this.batch = batch;
			this.schedule_job_oid = schedule_job_oid;
		}
		
		public void run()
		{
			try{
				// A failure is only printed and reported through setMessage from this worker
				// thread; the table is not updated.
				callSql.callScheduleFunReturnNull(program, function, batch, schedule_job_oid);
			}catch(Exception e1)
			{
				e1.printStackTrace();
				setMessage("執行出錯!");
			}
		}
	}
	
	JCEditCellListener editListener=new JCEditCellListener()
	{
		// Reacts to the status combo and the timing-mode combo. It restyles the affected cells of
		// that one row and, where needed, clears them.
		public void afterEditCell(JCEditCellEvent e) {
			int row=e.getRow();
			int column=e.getColumn();
			if(column==_STATUS)
			{
				String type = StringUtil.NulltoSpace(ds.getTableDataItem(row, _CYCLE_TYPE_ID));
				// A row with no timing mode has no timing cells to restyle, so a status change is
				// ignored until a mode is chosen.
				if(type.equals(""))
				{
					return;
				}
				
				String typeId = ht_type_id.get(type).toString();
				
				String status= StringUtil.NulltoSpace(ds.getTableDataItem(row, _STATUS));
				String statusId = ht_status_text_id.get(status).toString();
				// Any status other than "0" locks the mode and every timing cell and removes the
				// run label, so a double click refuses to run the job. Status "0" reopens the mode
				// combo and restyles the timing cells for the current mode without clearing them,
				// then restores the label.
				if(!statusId.equals("0"))
				{
					TableUtil.setCellStyle(table, unEditStyle, row, _CYCLE_TYPE_ID);
					TableUtil.setCellStyle(table, unEditStyle, row, _DAY_OF_MONTH);
					TableUtil.setCellStyle(table, unEditStyle, row, _DAY_OF_WEEK);
					TableUtil.setCellStyle(table, unEditStyle, row, _HOUR_OF_DAY);
					TableUtil.setCellStyle(table, unEditStyle, row, _MINUTE_OF_HOUR);
					TableUtil.setCellStyle(table, unEditStyle, row, _EXEC_SECOND);
					ds.setTableDataItem("",row,_EXECUTE_IMMEDIATE);
				}else{
					TableUtil.setCellStyle(table, comboxStyle_type, row, _CYCLE_TYPE_ID);
					
					reSetCellStyle(typeId, row, false);
					ds.setTableDataItem("立即執行",row,_EXECUTE_IMMEDIATE);
				}
			}
			
			// Changing the mode restyles the row and empties every timing cell the new mode does
			// not use. An empty mode becomes "", which falls into the last branch of
			// reSetCellStyle and locks and clears all five.
			if(column==_CYCLE_TYPE_ID)
			{
				String type = StringUtil.NulltoSpace(ds.getTableDataItem(row, _CYCLE_TYPE_ID));
				String typeId = "";
				if(!type.equals(""))
				{
					typeId = ht_type_id.get(type).toString();
				}
				
				reSetCellStyle(typeId, row, true);
			}
		}
		public void beforeEditCell(JCEditCellEvent arg0) {
			
		}
		public void editCell(JCEditCellEvent arg0) {
		}
	};
	
	/**
	 * Builds the combo choices: days "1".."31", hours "0".."23" and minutes "0".."59". The weekday
	 * combo lists Monday first, but the numbering starts at Sunday, so Monday's text maps to "2".
	 * Both weekday maps must change together with the list.
	 */
	private void initStyle()
	{

		vec_day=new Vector();
		vec_hour=new Vector();
		vec_minute=new Vector();
		vec_week=new Vector();
		ht_week_text_num =new Hashtable();
		ht_week_num_text =new Hashtable();
		
		for(int i=1;i<32;i++)
		{
			vec_day.add(String.valueOf(i));
		}
		
		for(int i=0;i<24;i++)
		{
			vec_hour.add(String.valueOf(i));
		}
		
		for(int i=0;i<60;i++)
		{
			vec_minute.add(String.valueOf(i));
		}
		
		vec_week.add(i18nUIField.getString("ID_FLD351_MON"));
		vec_week.add(i18nUIField.getString("ID_FLD352_TUE"));
		vec_week.add(i18nUIField.getString("ID_FLD353_WED"));
		vec_week.add(i18nUIField.getString("ID_FLD354_THU"));
		vec_week.add(i18nUIField.getString("ID_FLD355_FRI"));
		vec_week.add(i18nUIField.getString("ID_FLD356_SAT"));
		vec_week.add(i18nUIField.getString("ID_FLD350_SUN"));
		
		ht_week_text_num.put(i18nUIField.getString("ID_FLD350_SUN"), "1");
		ht_week_text_num.put(i18nUIField.getString("ID_FLD351_MON"), "2");
		ht_week_text_num.put(i18nUIField.getString("ID_FLD352_TUE"), "3");
		ht_week_text_num.put(i18nUIField.getString("ID_FLD353_WED"), "4");
		ht_week_text_num.put(i18nUIField.getString("ID_FLD354_THU"), "5");
		ht_week_text_num.put(i18nUIField.getString("ID_FLD355_FRI"), "6");
		ht_week_text_num.put(i18nUIField.getString("ID_FLD356_SAT"), "7");
		
		ht_week_num_text.put("1", i18nUIField.getString("ID_FLD350_SUN"));
		ht_week_num_text.put("2", i18nUIField.getString("ID_FLD351_MON"));
		ht_week_num_text.put("3", i18nUIField.getString("ID_FLD352_TUE"));
		ht_week_num_text.put("4", i18nUIField.getString("ID_FLD353_WED"));
		ht_week_num_text.put("5", i18nUIField.getString("ID_FLD354_THU"));
		ht_week_num_text.put("6", i18nUIField.getString("ID_FLD355_FRI"));
		ht_week_num_text.put("7", i18nUIField.getString("ID_FLD356_SAT"));
		
		vec_status=new Vector();
		ht_status_text_id =new Hashtable();
		ht_status_id_text =new Hashtable();
		vec_status.add(i18nUIField.getString("ID_FLD357_NORMAL"));
		vec_status.add(i18nUIField.getString("ID_FLD358_DISABLE"));
		ht_status_text_id.put(i18nUIField.getString("ID_FLD357_NORMAL"), "0");
		ht_status_text_id.put(i18nUIField.getString("ID_FLD358_DISABLE"), "1");
		ht_status_id_text.put("0", i18nUIField.getString("ID_FLD357_NORMAL"));
		ht_status_id_text.put("1", i18nUIField.getString("ID_FLD358_DISABLE"));
		
		vec_type=new Vector();
		ht_type_id =new Hashtable();
		ht_id_type=new Hashtable();
		vec_type.add(i18nUIField.getString("ID_FLD359_THE_EXECUTION_OF_EVERY_N_SECONDS"));
		vec_type.add(i18nUIField.getString("ID_FLD360_FIXED_TIME_EVERY_EXECUTION"));
		vec_type.add(i18nUIField.getString("ID_FLD361_WEEKLY_FIXED_EXECUTION_TIME"));
		vec_type.add(i18nUIField.getString("ID_FLD362_MONTHLY_TIME_EVERY_EXECUTION"));
		
		// The ids are what the server stores. getSaveInfo gives each one its own field rules: "01"
		// uses seconds only, "02" hour and minute, "03" weekday, hour and minute, and "04" day of
		// month, hour and minute.
		ht_id_type.put("01", i18nUIField.getString("ID_FLD359_THE_EXECUTION_OF_EVERY_N_SECONDS"));
		ht_id_type.put("02", i18nUIField.getString("ID_FLD360_FIXED_TIME_EVERY_EXECUTION"));
		ht_id_type.put("03", i18nUIField.getString("ID_FLD361_WEEKLY_FIXED_EXECUTION_TIME"));
		ht_id_type.put("04", i18nUIField.getString("ID_FLD362_MONTHLY_TIME_EVERY_EXECUTION"));
		
		ht_type_id.put(i18nUIField.getString("ID_FLD359_THE_EXECUTION_OF_EVERY_N_SECONDS"),"01");
		ht_type_id.put(i18nUIField.getString("ID_FLD360_FIXED_TIME_EVERY_EXECUTION"),"02");
		ht_type_id.put(i18nUIField.getString("ID_FLD361_WEEKLY_FIXED_EXECUTION_TIME"),"03");
		ht_type_id.put(i18nUIField.getString("ID_FLD362_MONTHLY_TIME_EVERY_EXECUTION"),"04");
		
		// Two edit styles are fetched. Only editStyle_r gets editColor below, and it is the one
		// applied to the seconds cell in mode "01".
		editStyle = TableUtil.getEditCellStyle(table);  
		editStyle_r = TableUtil.getEditCellStyle(table);
		unEditStyle = TableUtil.getUnEditCellStyle(table);
		
		comboxStyle_status = TableUtil.getComboxStyle(table, vec_status);
		comboxStyle_type = TableUtil.getComboxStyle(table, vec_type);
		TableUtil.setColumnStyle(table, comboxStyle_status, _STATUS);
		TableUtil.setColumnStyle(table, comboxStyle_type, _CYCLE_TYPE_ID);
		
		comboxStyle_day = TableUtil.getComboxStyle(table, vec_day);
		comboxStyle_week = TableUtil.getComboxStyle(table, vec_week);
		comboxStyle_hour = TableUtil.getComboxStyle(table, vec_hour);
		comboxStyle_minute = TableUtil.getComboxStyle(table, vec_minute);
		
		TableUtil.setSytle_BackGround(editStyle_r, editColor);
		TableUtil.setSytle_BackGround(comboxStyle_day, editColor);
		TableUtil.setSytle_BackGround(comboxStyle_week, editColor);
		TableUtil.setSytle_BackGround(comboxStyle_hour, editColor);
		TableUtil.setSytle_BackGround(comboxStyle_minute, editColor);
		
		// Blue text on a read-only style marks the two columns that act as buttons when clicked.
		// reSetCellStyle applies it again every time it resets the table.
		updateStyle = TableUtil.getUnEditCellStyle(table);
		updateStyle.setForeground(Color.BLUE);
		
		TableUtil.setColumnStyle(table, updateStyle, _EXECUTE_IMMEDIATE);
		TableUtil.setColumnStyle(table, updateStyle, _NOTIFY_EMP_SET);
	}
	
	/**
	 * Turns the add and delete buttons and the cell styles on or off together, so the buttons
	 * never allow edits the table would refuse.
	 */
	private void setIsEditable(boolean flag)
	{
		jbAdd.setEnabled(flag);
		jbDel.setEnabled(flag);
		
		
		reSetCellStyle(flag);
	}
	
	/**
	 * The order of headers here fixes every column index. The "PL/SQL" header is the column at
	 * _CALL_FUNCTION_NAME.
	 */
	private void initColumn()
	{
		column.add(i18nUIField.getString("ID_FLD363_DELETE_SELECTED"));
		column.add(i18nUIField.getString("ID_FLD364_THE_TASK_NAME"));
		column.add(i18nUIField.getString("ID_FLD365_ROUTE"));
		column.add(i18nUIField.getString("ID_FLD366_BATCH_PROCESSING_PATH"));
		column.add("PL/SQL");
		column.add(i18nUIField.getString("ID_FLD367_CALL_COMPUTER_IP"));
		column.add(i18nUIField.getString("ID_FLD367_BEGIN_EXECUTE_TIME"));
		column.add(i18nUIField.getString("ID_FLD368_EXECUTION_TIME"));
		column.add(i18nUIField.getString("ID_FLD368_EXECUTION_COST"));
		column.add(i18nUIField.getString("ID_FLD369_EXECUTE_STATUS"));
		column.add(i18nUIField.getString("ID_FLD375_IMMEDIATE_EXECUTE"));
		column.add(i18nUIField.getString("ID_FLD369_THE_RUNNING_STATE"));
		column.add(i18nUIField.getString("ID_FLD370_TASK_TIMER_MODE"));
		column.add(i18nUIField.getString("ID_FLD371_ONE_DAY"));
		column.add(i18nUIField.getString("ID_FLD372_A_WEEK"));
		column.add(i18nUIField.getString("ID_FLD373_ONE_HOUR"));
		column.add(i18nUIField.getString("ID_FLD374_A_MINUTE"));
		column.add(i18nUIField.getString("ID_FLD375_EVERY_N_SECONDS"));
		column.add("通知人員設置");
		column.add("OID");
	}
	
	/**
	 * The new row has an unticked Boolean and an empty string in every other cell. Its empty oid
	 * is what autoUpdate, the mouse handler and save use to tell that it is unsaved.
	 */
	private void addRow()
	{
		
		Vector row=new Vector();
		row.add(Boolean.valueOf(false));
		for(int i=1;i<column.size();i++)
		{
			row.add("");
		}
		data.add(row);
		ds.setNumRows(data.size());
		table.updateOnlyUI();
	}
	
	/**
	 * The first pass only checks whether any row is ticked; setting i to the size ends the loop at
	 * the first hit. The second pass walks backwards, so removing index i does not shift rows it
	 * has not reached yet. With rows 1 and 3 ticked out of 5, it removes 3 and then 1.
	 */
	private void delRow()
	{
		boolean isSelected = false;
		for(int i=0;i<data.size();i++)
		{
			if(((Boolean)ds.getTableDataItem(i,_CHOOSE)).booleanValue())
			{
				isSelected = true;
				i = data.size();
			}
		}
		if(!isSelected)
		{
			setMessage(i18nMsg.getString("ID_MSG_UI_BASE194_PLEASE_SELECT_A_DELETED_ROW"));
			return;
		}
		
		for(int i=data.size()-1;i>=0;i--)
		{
			if(((Boolean)ds.getTableDataItem(i,_CHOOSE)).booleanValue())
			{
				String oid=StringUtil.NulltoSpace(ds.getTableDataItem(i,_SCHEDULE_JOB_OID));
				if(!oid.equals(""))
				{
					hsDelOid.add(oid);
				}
				data.remove(i);
			}
		}
		ds.setNumRows(data.size());
		table.updateOnlyUI();
	}
	
	public void create() {
	}
	
	/**
	 * Clears any deletions left from an earlier session, so only rows removed in this session are
	 * sent on save.
	 */
	public void modify() {
		setIsEditable(true);
		hsDelOid.clear();
		lastStatus = 4;
		setStatus(new int[] { 1, 2, 15 }); 
	}
	
	public void refresh() {
	}
	
	public void multiQuery() {
	}
	
	public void delete() {
	}
	
	/**
	 * In modify mode, cancel drops all edits by reloading from the server. hsDelOid is cleared the
	 * next time modify() runs. Outside modify mode, it stops polling, disables the checkbox and
	 * empties the table.
	 */
	public void cancel() {
		if(lastStatus==4)
		{
			singleQuery();
			return;
		}
		
		jckAutoUpdate.setSelected(false);
		timer.stop();
		jckAutoUpdate.setEnabled(false);
		TableUtil.clearTable(ds);
		lastStatus = 2;
		setStatus(new int[] { 12, 15 });
	}
	
	/**
	 * Every row is checked before anything is sent, so one bad row blocks the whole save.
	 * Deletions go first. If they fail, the table is reloaded and the rows are not saved. Every
	 * path that reaches the server ends in singleQuery, so the table shows what the server now
	 * holds.
	 */
	public void save() {
		try {
			Vector<Vector> args=new Vector<Vector>();
			if(!getSaveInfo(args))
			{
				return;
			}
			if(hsDelOid.size()>0)
			{
				boolean flag=callSql.callFunReturnBoolean_4("BASE_SCHEDULE_WORK", "delete_AUTO_Job", getDelInfo());
				if(!flag)
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE195_ERROR_SAVING_DELETED_DATA"));
					singleQuery();
					return; 
				}
			}
			
			boolean flag = callSql.callFunReturnBoolean_4(
					"BASE_SCHEDULE_WORK", "save_AUTO_Job", args,true);
			
			if(!flag)
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE196_ERROR_WHILE_SAVING"));
			}
			
			singleQuery();
		} catch (Exception ex) {
			ex.printStackTrace();
			exUtl.ExceptionNotify(ex,
					"Basicdata_ScheduleJobSet save() ", getClass()
							.toString(), VERSION);
		}
	}
	
	/**
	 * Wraps each oid in its own one-element Vector, so one argument row is sent per deletion. The
	 * order follows the HashSet's iteration order, not the order of rows in the table.
	 */
	private Vector<Vector> getDelInfo()
	{
		Vector args = new Vector();
		Iterator it =hsDelOid.iterator(); 
    	while (it.hasNext()) 
    	{
    		Vector arg = new Vector();
    		arg.add(it.next());
    		
    		args.add(arg);
    	}
		return args;
	}
	
	/**
	 * Checks every row in order and returns false at the first failure, with a message that gives
	 * the 1-based row number. Each valid row becomes one 13-value argument vector. For example,
	 * mode "02" with hour "8", minute "30" and the rest empty passes, but adding day "5" fails.
	 */
	private boolean getSaveInfo(Vector<Vector> args)
	{
		for(int i=0;i<data.size();i++)
		{
			String memo= StringUtil.NulltoSpace(ds.getTableDataItem(i, _MEMO));
			String program = StringUtil.NulltoSpace(ds.getTableDataItem(i, _PROGRAM));
			String status = StringUtil.NulltoSpace(ds.getTableDataItem(i, _STATUS));
			String callFunctionName = StringUtil.NulltoSpace(ds.getTableDataItem(i, _CALL_FUNCTION_NAME));
			String callBatchCommand = StringUtil.NulltoSpace(ds.getTableDataItem(i, _CALL_BATCH_COMMAND));
			String useIp = StringUtil.NulltoSpace(ds.getTableDataItem(i, _USE_IP));
			String type = StringUtil.NulltoSpace(ds.getTableDataItem(i, _CYCLE_TYPE_ID));
			String day = StringUtil.NulltoSpace(ds.getTableDataItem(i, _DAY_OF_MONTH));
			String week = StringUtil.NulltoSpace(ds.getTableDataItem(i, _DAY_OF_WEEK));
			String hour = StringUtil.NulltoSpace(ds.getTableDataItem(i, _HOUR_OF_DAY));
			String minute = StringUtil.NulltoSpace(ds.getTableDataItem(i, _MINUTE_OF_HOUR));
			String second = StringUtil.NulltoSpace(ds.getTableDataItem(i, _EXEC_SECOND));
			String oid = StringUtil.NulltoSpace(ds.getTableDataItem(i, _SCHEDULE_JOB_OID));
			if(memo.equals(""))
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE197_IS")+(i+1)+i18nUIField.getString("ID_FLD376_THE_TASK_NAME_NO_CONTENT"));
				return false;
			}
			if(program.equals(""))
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE198_IS")+(i+1)+i18nUIField.getString("ID_FLD377_JAVA_PROGRAM_PATH_NO_CONTENT"));
				return false;
			}
			if(status.equals(""))
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE199_IS")+(i+1)+i18nUIField.getString("ID_FLD378_RUNNING_STATE_OF_NO_CONTENT"));
				return false;
			}
			
			// The status text is swapped for its id here, and the weekday below for its number, so
			// the values sent are ids, not display text.
			status=ht_status_text_id.get(status).toString();
			// A row may name a function or a batch command, but not both.
			if(!callFunctionName.equals("") && !callBatchCommand.equals(""))
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE200_IS")+(i+1)+i18nUIField.getString("ID_FLD379_A_LIST_OF_VALUES"));
				return false;
			}
			if(useIp.equals(""))
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE201_IS")+(i+1)+i18nUIField.getString("ID_FLD380_COMPUTER_IP_DOES_NOT_HAVE_CONTENT"));
				return false;
			}
			// A seconds value is checked only when present; the mode rules below decide whether it
			// is required.
			if(!second.equals(""))
			{
				if(!StringUtil.validInputNum(second, false, true))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE202_IS")+(i+1)+i18nUIField.getString("ID_FLD381_CONTENT_IS_NOT_AN_INTEGER"));
					return false;
				}
			}
			
			if(!week.equals(""))
			{
				week = ht_week_text_num.get(week).toString();
			}
			if(type.equals(""))
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE211_IS")+(i+1)+i18nUIField.getString("ID_FLD382_THE_CONTENT_WITHOUT_THE_TIMING_MODE"));
				return false;
			}
			
			// From here on, type holds the id. Each branch lists the fields that id requires and
			// the fields it forbids, and these match the cells reSetCellStyle opens and clears.
			type=ht_type_id.get(type).toString();
			if(type.equals("01"))
			{
				if(second.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE203_IS")+(i+1)+i18nUIField.getString("ID_FLD383_EVERY_N_SECONDS_NO_VALUE"));
					return false;
				}
				if(!day.equals("") || !week.equals("") || !hour.equals("") || !minute.equals("") )
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE204_IS")+(i+1)+i18nUIField.getString("ID_FLD384_SET_THE_VALUE_OF_EVERY_N_SECONDS"));
					return false;
				}
			}else if(type.equals("02"))
			{
				if(hour.equals("") || minute.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE205_IS")+(i+1)+i18nUIField.getString("ID_FLD385_HAVE_A_VALUE1"));
					return false;
				}
				if(!day.equals("") || !week.equals("") || !second.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE206_IS")+(i+1)+i18nUIField.getString("ID_FLD386_FOR_NEED_OF_SETTING_VALUE"));
					return false;
				}
			}else if(type.equals("03"))
			{
				if(week.equals("") || hour.equals("") || minute.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE207_IS")+(i+1)+i18nUIField.getString("ID_FLD387_ALL_HAVE_A_VALUE"));
					return false;
				}
				if(!day.equals("") || !second.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE208_IS")+(i+1)+i18nUIField.getString("ID_FLD388_ALL_HAVE_A_VALUE1"));
					return false;
				}
			}else if(type.equals("04"))
			{
				if(day.equals("") || hour.equals("") || minute.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE209_IS")+(i+1)+i18nUIField.getString("ID_FLD389_HAVE_A_VALUE2"));
					return false;
				}
				if(!week.equals("") || !second.equals(""))
				{
					setMessage(i18nMsg.getString("ID_MSG_UI_BASE210_IS")+(i+1)+i18nUIField.getString("ID_FLD390_ALL_HAVE_A_VALUE2"));
					return false;
				}
			}
			
			// This order, with the batch command before the function name and the oid last, is the
			// argument layout for save_AUTO_Job. It differs from the column order. The oid is
			// empty for new rows.
			Vector arg= new Vector();
			arg.add(memo);
			arg.add(program);
			arg.add(callBatchCommand);
			arg.add(callFunctionName);
			arg.add(status);
			arg.add(useIp);
			arg.add(type);
			arg.add(day);
			arg.add(week);
			arg.add(hour);
			arg.add(minute);
			arg.add(second);
			arg.add(oid);
			args.add(arg);
		}
		return true;
	}
	
	public void print() {}
	
	public void help() {}
	
	public void email() {}
	
	/**
	 * Locks the table and commits any open cell edit before clearing, then reloads every job. A
	 * null result leaves the table empty with a message. The mode is set to 12 either way.
	 */
	public void singleQuery() {
		try {
			setIsEditable(false);
			table.commitEdit(true);
			TableUtil.clearTable(ds);
			Vector result = callSql.callFunReturnVector(
					"BASE_SCHEDULE_WORK", "lookup_AUTO_Job", new Vector());
			
			if(result!=null)
			{
				jckAutoUpdate.setEnabled(true);
				setTableData(result);
			}else{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE212_DID_NOT_FIND_THE_CORRESPONDING_DATA"));
			}
			
			lastStatus=12;
			setStatus(new int[]{12, 4, 2, 15});

		} catch (Exception ex) {
			ex.printStackTrace();
			exUtl.ExceptionNotify(ex,
					"Basicdata_ScheduleJobSet singleQuery() ", getClass()
							.toString(), VERSION);
		}
	}
	
	/**
	 * Builds each row in column order. The run label is written only when the status is "0".
	 * Status, mode and weekday are turned from ids into display text through the id-to-text maps.
	 * The notify column gets a fixed label that the mouse handler reacts to.
	 */
	private void setTableData(Vector result)
	{
		for(int i=1;i<result.size();i++)
		{
			Hashtable ht =(Hashtable)result.get(i);
			
			Vector row=new Vector();
			row.add(Boolean.valueOf(false));
			row.add(StringUtil.NulltoSpace(ht.get("MEMO")));
			row.add(StringUtil.NulltoSpace(ht.get("PROGRAM")));
			row.add(StringUtil.NulltoSpace(ht.get("CALL_BATCH_COMMAND")));
			row.add(StringUtil.NulltoSpace(ht.get("CALL_FUNCTION_NAME")));	
			row.add(StringUtil.NulltoSpace(ht.get("USE_IP")));
			row.add(StringUtil.NulltoSpace(ht.get("BEGIN_EXECUTE_TIME")));
			row.add(StringUtil.NulltoSpace(ht.get("LAST_EXECUTE_TIME")));
			String lastExe = StringUtil.NulltoSpace(ht.get("EXECUTE_COST"));
			String curExe = StringUtil.NulltoSpace(ht.get("CUR_EXECUTE_COST"));
			if(!curExe.equals("0"))
			{
				lastExe += "("+curExe+")";
			}
			
			row.add(lastExe);

			row.add(StringUtil.NulltoSpace(ht.get("EXECUTE_STATUS_NAME")));
			
			String status = StringUtil.NulltoSpace(ht.get("STATUS"));
			
			if(status.equals("0"))
			{
				row.add("立即執行");
			}else{
				row.add("");
			}
			
			row.add(ht_status_id_text.get(status));
			row.add(ht_id_type.get(StringUtil.NulltoSpace(ht.get("CYCLE_TYPE_ID"))));
			row.add(StringUtil.NulltoSpace(ht.get("DAY_OF_MONTH")));
			String week = StringUtil.NulltoSpace(ht.get("DAY_OF_WEEK"));
			
			if(!week.equals(""))
			{
				row.add(ht_week_num_text.get(week));
			}else{
				row.add("");
			}
			
			row.add(StringUtil.NulltoSpace(ht.get("HOUR_OF_DAY")));
			row.add(StringUtil.NulltoSpace(ht.get("MINUTE_OF_HOUR")));
			row.add(StringUtil.NulltoSpace(ht.get("EXEC_SECOND")));
			
			row.add("通知設置");
			row.add(StringUtil.NulltoSpace(ht.get("SCHEDULE_JOB_OID")));
			
			data.add(row);
		}
		
		TableUtil.setTableData(table, ds, data);
		
	}
	/**
	 * First locks every cell, then restores the two clickable columns. When editable, it opens the
	 * text columns and both combos, then fixes each row. A disabled row (status "1") has its mode
	 * locked and all timing cells locked, because its id is replaced with "". A row whose mode
	 * text is not in ht_type_id keeps its timing cells locked.
	 */
	private void reSetCellStyle(boolean flag)
	{
		TableUtil.setTableStyle(table, unEditStyle);
		TableUtil.setColumnStyle(table, updateStyle, _EXECUTE_IMMEDIATE);
		TableUtil.setColumnStyle(table, updateStyle, _NOTIFY_EMP_SET);
		
		if(!flag)
		{
			return;
		}
		
		TableUtil.setColumnStyle(table, editStyle, _PROGRAM);
		TableUtil.setColumnStyle(table, editStyle, _MEMO);
		TableUtil.setColumnStyle(table, editStyle, _CALL_FUNCTION_NAME);
		TableUtil.setColumnStyle(table, editStyle, _CALL_BATCH_COMMAND);
		TableUtil.setColumnStyle(table, editStyle, _USE_IP);
		
		TableUtil.setColumnStyle(table, comboxStyle_status, _STATUS);
		TableUtil.setColumnStyle(table, comboxStyle_type, _CYCLE_TYPE_ID);
		
		TableUtil.setColumnStyle(table, editStyle, _USE_IP);
		
		for(int i=0;i<data.size();i++)
		{
			String status = StringUtil.NulltoSpace(ds.getTableDataItem(i, _STATUS));
			String statusId = ht_status_text_id.get(status).toString();
			
			if(statusId.equals("1"))
			{
				TableUtil.setCellStyle(table, unEditStyle, i, _CYCLE_TYPE_ID);
			}
			
			String type = StringUtil.NulltoSpace(ds.getTableDataItem(i, _CYCLE_TYPE_ID));
			if(ht_type_id.containsKey(type))
			{	
				String type_id = ht_type_id.get(type).toString();
				if(statusId.equals("1"))
				{
					type_id = "";
				}
				
				reSetCellStyle(type_id, i, false);
			}
		}
		
		// The per-row overload does not repaint, so the whole table is refreshed once after the
		// loop.
		table.updateOnlyUI();
	}
	
	/**
	 * Applies one row's timing mode. Cells the mode needs get an editable or combo style, and the
	 * others are locked. With isClearContent true, exactly the locked cells are emptied. For "03",
	 * the weekday, hour and minute stay open, while the day of month and seconds are locked and
	 * cleared. The commit at the start ends any open editor before its cell's style changes.
	 */
	private void reSetCellStyle(String type_id,int i,boolean isClearContent)
	{
		table.commitEdit(true);
		
		if(type_id.equals("01"))
		{
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_MONTH);
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_WEEK);
			TableUtil.setCellStyle(table, unEditStyle, i, _HOUR_OF_DAY);
			TableUtil.setCellStyle(table, unEditStyle, i, _MINUTE_OF_HOUR);
			TableUtil.setCellStyle(table, editStyle_r, i, _EXEC_SECOND);
			
			if(isClearContent)
			{
				ds.setTableDataItem("",i,_DAY_OF_MONTH);
				ds.setTableDataItem("",i,_DAY_OF_WEEK);
				ds.setTableDataItem("",i,_HOUR_OF_DAY);
				ds.setTableDataItem("",i,_MINUTE_OF_HOUR);
			}
		}else if(type_id.equals("02"))
		{
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_MONTH);
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_WEEK);
			TableUtil.setCellStyle(table, comboxStyle_hour, i, _HOUR_OF_DAY);
			TableUtil.setCellStyle(table, comboxStyle_minute, i, _MINUTE_OF_HOUR);
			TableUtil.setCellStyle(table, unEditStyle, i, _EXEC_SECOND);
			
			if(isClearContent)
			{
				ds.setTableDataItem("",i,_DAY_OF_MONTH);
				ds.setTableDataItem("",i,_DAY_OF_WEEK);
				ds.setTableDataItem("",i,_EXEC_SECOND);
			}
			
		}else if(type_id.equals("03"))
		{
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_MONTH);
			TableUtil.setCellStyle(table, comboxStyle_week, i, _DAY_OF_WEEK);
			TableUtil.setCellStyle(table, comboxStyle_hour, i, _HOUR_OF_DAY);
			TableUtil.setCellStyle(table, comboxStyle_minute, i, _MINUTE_OF_HOUR);
			TableUtil.setCellStyle(table, unEditStyle, i, _EXEC_SECOND);
			
			if(isClearContent)
			{
				ds.setTableDataItem("",i,_DAY_OF_MONTH);
				ds.setTableDataItem("",i,_EXEC_SECOND);
			}
		}else if(type_id.equals("04"))
		{
			TableUtil.setCellStyle(table, comboxStyle_day, i, _DAY_OF_MONTH);
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_WEEK);
			TableUtil.setCellStyle(table, comboxStyle_hour, i, _HOUR_OF_DAY);
			TableUtil.setCellStyle(table, comboxStyle_minute, i, _MINUTE_OF_HOUR);
			TableUtil.setCellStyle(table, unEditStyle, i, _EXEC_SECOND);
			
			if(isClearContent)
			{
				ds.setTableDataItem("",i,_DAY_OF_WEEK);
				ds.setTableDataItem("",i,_EXEC_SECOND);
			}
		}else
		{
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_MONTH);
			TableUtil.setCellStyle(table, unEditStyle, i, _DAY_OF_WEEK);
			TableUtil.setCellStyle(table, unEditStyle, i, _HOUR_OF_DAY);
			TableUtil.setCellStyle(table, unEditStyle, i, _MINUTE_OF_HOUR);
			TableUtil.setCellStyle(table, unEditStyle, i, _EXEC_SECOND);
			
			if(isClearContent)
			{
				ds.setTableDataItem("",i,_DAY_OF_MONTH);
				ds.setTableDataItem("",i,_DAY_OF_WEEK);
				ds.setTableDataItem("",i,_HOUR_OF_DAY);
				ds.setTableDataItem("",i,_MINUTE_OF_HOUR);
				ds.setTableDataItem("",i,_EXEC_SECOND);
			}
		}
	}
	
	public void importData() {}
	
	/**
	 * Stops the timer before the tab is removed, so no more polling calls are made from this
	 * screen.
	 */
	public void exit() { timer.stop(); tp.removeTabAt(tp.getSelectedIndex()); }
	
	public void export() {}

	public Hashtable needValidateComponents() {
		return null;
	}
	public void setReportOid(String reportOid) {

	}
	
	/**
	 * A modal dialog for one job, with three tables: employees (type "01"), department groups
	 * ("02") and role levels ("03"). In each table, columns 0 and 1 are visible, column 2 holds
	 * the target oid and column 3 holds the stored link oid, which is empty for rows not yet
	 * saved. Saving sends the link oids to keep and inserts the new rows.
	 */
	class SetScheduleNotifyEmp extends JDialog
	{
		
		private String schedule_job_oid;
		private String schedule_name;
		private boolean isModify;
		private JPanel jplEmp;
		private JPanel jplDept;
		private JPanel jplRole;
		
		private PJButton jbSave;
		private PJButton jbExit;
		
		private PExportTable table_e;
		private PExportTable table_d;
		private PExportTable table_r;
		
		private Vector column_e;
		private Vector column_d;
		private Vector column_r;
		
		private Vector<String> row_e;
		private Vector<String> row_d;
		private Vector<String> row_r;
		
		private Vector data_e;
		private Vector data_d;
		private Vector data_r;
		
		private JCEditableVectorDataSource ds_e;
		private JCEditableVectorDataSource ds_d;
		private JCEditableVectorDataSource ds_r;
		
		/**
		 * Alternating background colours for the per-cell role-level combos built in
		 * setRoleLevelStyle.
		 */
		private Color bgrepeat[] = {Color.lightGray,
                Color.white};
		
		private JCCellStyle roleStyle;
		private JCCellStyle RoleLevelStyle;
		
		private PJButton jbEmpAdd;
		private PJButton jbEmpDel;
		private PJButton jbDeptAdd;
		private PJButton jbDeptDel;
		private PJButton jbRoleAdd;
		private PJButton jbRoleDel;
		
		/**
		 * These indexes overlap on purpose. The employee or department id and the role name share
		 * column 0, and the name and the role level share column 1. Columns 2 and 3 are the hidden
		 * oid columns in all three tables.
		 */
		private final static int _ID=0;
		private final static int _ROLE_NAME=0;
		private final static int _NAME=1;
		private final static int _ROLE_LEVEL=1;
		private final static int _NOTIRY_OID=2;
		private final static int _SCHEDULE_NOTIFY_OID=3;
		
		/**
		 * Filled by QueryAllRole. The first map goes from role name to role oid. The second goes
		 * from role oid to a map of level id to level oid, which the role combos and
		 * setRoleLevelOid read.
		 */
		private Hashtable<String,String> htRoleNameOid = new Hashtable();
		private Hashtable<String,Hashtable> htRoleOidLevel = new Hashtable();
		
		private final static String _NOTIFY_TYPE_ID_01 = "01";
		private final static String _NOTIFY_TYPE_ID_02 = "02";
		private final static String _NOTIFY_TYPE_ID_03 = "03";
		
		SetScheduleNotifyEmp self_dialog;
		
		public SetScheduleNotifyEmp(String schedule_job_oid,String schedule_name,boolean isModify)
		{
			this.schedule_job_oid = schedule_job_oid;
			this.schedule_name = schedule_name;
			this.isModify = isModify;
			init();
		}
		
		/**
		 * QueryAllRole must run before initJplRole, because the role combo is built from
		 * htRoleNameOid. addLst needs the buttons to exist. In read-only mode everything is
		 * disabled before initData loads the rows.
		 */
		private void init()
		{
			self_dialog = this;
			setTitle("設置通知對象("+schedule_name+"):");
			setModal(true);
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setLayout(null);
			setSize(new Dimension(800, 560));
			
			QueryAllRole();
			initColumn();
			initJplEmp();
			initJplDept();
			initJplRole();
			
			add(jplEmp);
			add(jplDept);
			add(jplRole);
			
			jbSave = new PJButton("jbSave", "保存");
			jbExit = new PJButton("jbExit=", "退出");
			
			if(!isModify)
			{
				jbSave.setEnabled(false);
			}
			
			jbSave.setBounds(new Rectangle(315, 500, 60, 25));
			jbExit.setBounds(new Rectangle(415, 500, 60, 25));
			
			add(jbSave);
			add(jbExit);
			
			addLst();
			
			if(!isModify)
			{
				roleStyle.setEditable(false);
				
				jbEmpAdd.setEnabled(false);
				jbEmpDel.setEnabled(false);
				jbDeptAdd.setEnabled(false);
				jbDeptDel.setEnabled(false);
				jbRoleAdd.setEnabled(false);
				jbRoleDel.setEnabled(false);
				
				jbSave.setEnabled(false);
			}
			initData();
		}
		
		private void initColumn()
		{
			column_e=new Vector();
			column_e.add("工號");
			column_e.add("姓名");
			column_e.add("EMPLOYEE_OID");
			column_e.add("NOTIFY_OID");
			
			column_d=new Vector();
			column_d.add("部門ID");
			column_d.add("部門名稱");
			column_d.add("部門群組OID");
			column_d.add("NOTIFY_OID");
			
			column_r=new Vector();
			column_r.add("角色名稱");
			column_r.add("角色等級");
			column_r.add("角色等級OID");
			column_r.add("NOTIFY_OID");
		}
		
		private void initJplEmp()
		{
			jplEmp=new JPanel(null);
			jplEmp.setBorder(BorderFactory.createTitledBorder("通知人員"));
			jplEmp.setBounds(new Rectangle(10,10,380,490)); 
			table_e=new PExportTable(uiVO,"table_e",null, "");
			table_e.initTable(column_e);
			table_e.setRowLabelDisplay(true);
			table_e.setBounds(new Rectangle(10,15,320,430));
			// addEmp appends to data_e and then only calls updateTable, so the code depends on
			// data_e being the same rows that ds_e shows.
			data_e=table_e.getData();
			ds_e=table_e.getJCEditableVectorDataSource();
			// Hides the target oid and the link oid; both are still read on save.
			table_e.setColumnHidden(2, true);
			table_e.setColumnHidden(3, true);
			jbEmpAdd = new PJButton("", "+");
			jbEmpDel = new PJButton("", "-");
			jbEmpAdd.setMargin(new Insets(0, 0, 0, 0));
			jbEmpDel.setMargin(new Insets(0, 0, 0, 0));
			jbEmpAdd.setBounds(new Rectangle(340, 70, 30, 25));
			jbEmpDel.setBounds(new Rectangle(340, 100, 30, 25));
			jplEmp.add(table_e);
			jplEmp.add(jbEmpAdd);
			jplEmp.add(jbEmpDel);
			
		}
		
		private void initJplDept()
		{
			jplDept=new JPanel(null);
			jplDept.setBorder(BorderFactory.createTitledBorder("通知部門"));
			jplDept.setBounds(new Rectangle(400,10,380,240));
			table_d=new PExportTable(uiVO,"table_d",null, "");
			table_d.initTable(column_d);
			table_d.setRowLabelDisplay(true);
			table_d.setBounds(new Rectangle(10,15,320,200));
			data_d=table_d.getData();
			ds_d=table_d.getJCEditableVectorDataSource();
			table_d.setColumnHidden(2, true);
			table_d.setColumnHidden(3, true);
			
			jbDeptAdd = new PJButton("", "+");
			jbDeptDel = new PJButton("", "-");
			jbDeptAdd.setMargin(new Insets(0, 0, 0, 0));
			jbDeptDel.setMargin(new Insets(0, 0, 0, 0));
			jbDeptAdd.setBounds(new Rectangle(340, 70, 30, 25));
			jbDeptDel.setBounds(new Rectangle(340, 100, 30, 25));
			jplDept.add(table_d);
			jplDept.add(jbDeptAdd);
			jplDept.add(jbDeptDel);
		}
		
		private void initJplRole()
		{
			jplRole=new JPanel(null);
			jplRole.setBorder(BorderFactory.createTitledBorder("通知角色"));
			jplRole.setBounds(new Rectangle(400,260,380,240));
			table_r=new PExportTable(uiVO,"table_r",null, "");
			table_r.initTable(column_r);
			table_r.setRowLabelDisplay(true);
			table_r.setBounds(new Rectangle(10,15,320,200));
			data_r=table_r.getData();
			ds_r=table_r.getJCEditableVectorDataSource();
			table_r.setColumnHidden(2, true);
			table_r.setColumnHidden(3, true);
			
			// Role choices are a leading blank, then every name in htRoleNameOid, in hashtable
			// enumeration order, not sorted.
			Vector vec_roleName = new Vector();
			vec_roleName.add("");
			
			Enumeration en = htRoleNameOid.keys();
			while(en.hasMoreElements())
			{
				String roleName = en.nextElement().toString();
				vec_roleName.add(roleName);
			}
			
			roleStyle=(JCCellStyle) table_r.createComboxStyle(vec_roleName);
			roleStyle.setEditable(true);
			table_r.setCellStyle(-997, 0, roleStyle);
			
			jbRoleAdd = new PJButton("", "+");
			jbRoleDel = new PJButton("", "-");
			jbRoleAdd.setMargin(new Insets(0, 0, 0, 0));
			jbRoleDel.setMargin(new Insets(0, 0, 0, 0));
			jbRoleAdd.setBounds(new Rectangle(340, 70, 30, 25));
			jbRoleDel.setBounds(new Rectangle(340, 100, 30, 25));
			jplRole.add(table_r);
			jplRole.add(jbRoleAdd);
			jplRole.add(jbRoleDel);
		}
		
		private void addLst()
		{
			table_r.addEditCellListener(editLst);
			
			jbEmpAdd.addActionListener(actLst);
			jbEmpDel.addActionListener(actLst);
			jbDeptAdd.addActionListener(actLst);
			jbDeptDel.addActionListener(actLst);
			jbRoleAdd.addActionListener(actLst);
			jbRoleDel.addActionListener(actLst);
			
			jbSave.addActionListener(actLst);
			jbExit.addActionListener(actLst);
		}
		
		/**
		 * Clears all three tables and reloads them from lookup_notify_object. Each row goes to a
		 * table by its NOTIFY_OID_TYPE_ID, and ids other than "01".."03" are dropped. If the call
		 * throws, the tables stay empty.
		 */
		private void initData()
		{
			table_e.clearTable();
			table_d.clearTable();
			table_r.clearTable();
			
			Vector arg = new Vector();
			arg.add(schedule_job_oid);
			
			Vector result = null;
			try{
				result = callSql.callFunReturnVector("BASE_SCHEDULE_WORK", "lookup_notify_object", arg);
			}catch(Exception e)
			{
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_ScheduleJobSet lookup_notify_object ", getClass().toString(),VERSION);
			}
			
			if(result!=null)
			{
				for(int i=1;i<result.size();i++)
				{
					Hashtable ht = (Hashtable)result.get(i);
					String notify_id = StringUtil.NulltoSpace(ht.get("NOTIFY_OID_TYPE_ID"));
					
					Vector row = new Vector();
					row.add(StringUtil.NulltoSpace(ht.get("ID")));
					row.add(StringUtil.NulltoSpace(ht.get("CNAME")));
					row.add(StringUtil.NulltoSpace(ht.get("NOTIFY_OID")));
					row.add(StringUtil.NulltoSpace(ht.get("SCHEDULE_JOB_NOTIFY_OID")));
					
					if(notify_id.equals("01"))
					{
						data_e.add(row);
					}else if(notify_id.equals("02"))
					{
						data_d.add(row);
					}else if(notify_id.equals("03"))
					{
						data_r.add(row);
					}
				}
				
				ds_e.setCells(data_e);
				ds_d.setCells(data_d);
				ds_r.setCells(data_r);
				
				updateTable(table_e, ds_e);
				updateTable(table_d, ds_d);
				updateTable(table_r, ds_r);
			}
		}
		
		ActionListener actLst = new ActionListener()
		{
			// Routes each button to its handler by event source. Add and remove are shared across
			// the three tables and take the table and its data as parameters.
			public void actionPerformed(ActionEvent e) {
				if(e.getSource()==jbEmpAdd)
				{
					addRow(table_e, data_e);
				}
				
				if(e.getSource()==jbEmpDel)
				{
					removeRow(table_e, data_e,ds_e);
				}
				
				if(e.getSource()==jbDeptAdd)
				{
					addRow(table_d, data_d);
				}
				
				if(e.getSource()==jbDeptDel)
				{
					removeRow(table_d, data_d,ds_d);
				}
				
				if(e.getSource()==jbRoleAdd)
				{
					addRow(table_r, data_r);
				}
				
				if(e.getSource()==jbRoleDel)
				{
					removeRow(table_r, data_r,ds_r);
				}
				
				if(e.getSource()==jbSave)
				{
					save_notifyObject();
				}
				
				if(e.getSource()==jbExit)
				{
					self_dialog.dispose();
				}
			}
		};
		
		JCEditCellListener editLst=new JCEditCellListener() {
			
			public void afterEditCell(JCEditCellEvent e) {
				int currentRow=e.getRow();
				int currentColumn=e.getColumn();
				
				if(e.getSource()==table_r)
				{
					if(currentColumn==_ROLE_NAME)
					{
						String roleName = StringUtil.NulltoSpace(ds_r.getTableDataItem(currentRow, currentColumn));
						// Choosing a role rebuilds that row's level combo from the role's own
						// levels. A level of another role is cleared with its oid.
						Hashtable levels = htRoleOidLevel.get(StringUtil.NulltoSpace(htRoleNameOid.get(roleName)));
						if(levels==null || !levels.containsValue(StringUtil.NulltoSpace(ds_r.getTableDataItem(currentRow, _ROLE_LEVEL+1))))
						{
							ds_r.setTableDataItem("", currentRow, _ROLE_LEVEL);
							ds_r.setTableDataItem("", currentRow, _ROLE_LEVEL+1);
						}
						setRoleLevelStyle(roleName,table_r,currentRow,_ROLE_LEVEL,ds_r,_ROLE_LEVEL+1);
					}
					
					// Rejects a role and level pair that another row already holds. For example,
					// with role R at level "1" in row 0, choosing R and "1" in row 2 shows a
					// message and clears row 2's level and oid.
					if(currentColumn==_ROLE_LEVEL)
					{
						String roleName = StringUtil.NulltoSpace(ds_r.getTableDataItem(currentRow, _ROLE_NAME));
						String level = StringUtil.NulltoSpace(ds_r.getTableDataItem(currentRow, currentColumn));
						
						for(int i=0;i<data_r.size();i++)
						{
							if(i!=currentRow){
								
								String name = StringUtil.NulltoSpace(ds_r.getTableDataItem(i, _ROLE_NAME));
								String lev = StringUtil.NulltoSpace(ds_r.getTableDataItem(i, _ROLE_LEVEL));
								
								if(name.equals(roleName) && lev.equals(level))
								{
									JOptionPane.showMessageDialog(null, "請不要選擇重復的角色等級!");
									ds_r.setTableDataItem("", currentRow, currentColumn);
									ds_r.setTableDataItem("", currentRow, _ROLE_LEVEL+1);
									return;
								}
							}
						}
						
						// Otherwise, looks up the level's oid and stores it in the hidden column,
						// where save_notifyObject reads it.
						setRoleLevelOid(roleName, level, currentRow, _ROLE_LEVEL+1, ds_r);
					}
				}
			}

			public void beforeEditCell(JCEditCellEvent arg0) {}
			public void editCell(JCEditCellEvent arg0) {}
		};
		
		/**
		 * Gives one row's level cell its own combo: a blank, then that role's level ids, sorted as
		 * strings, so "10" comes before "2". A blank role clears the level and its oid. A new
		 * style is installed on that one cell; the field only keeps the latest one.
		 */
		private void setRoleLevelStyle(String roleName,PExportTable table,int row,int col,JCEditableVectorDataSource ds,int levelOid)
		{
			Vector vec = new Vector();
			vec.add("");
			
			if(!roleName.equals(""))
			{
				
				String roleOid = htRoleNameOid.get(roleName).toString();
				Hashtable<String,String> ht = (Hashtable)htRoleOidLevel.get(roleOid);
				
				Enumeration en = ht.keys();
				while(en.hasMoreElements())
				{
					String roleLevel = (String)en.nextElement();
					vec.add(roleLevel);
				}
				
			}else{
				ds.setTableDataItem("", row, col);
				ds.setTableDataItem("", row, levelOid);
			}
			
			Collections.sort(vec);
			RoleLevelStyle= new JCCellStyle(table.getDefaultCellStyle());
			RoleLevelStyle.setRepeatBackgroundColors(bgrepeat);
			RoleLevelStyle.setRepeatBackground(1);
			RoleLevelStyle.setCellEditor(
			new JCComboBoxCellEditor(vec.toArray()));
			RoleLevelStyle.setEditable(true);
			table.setCellStyle(row, col, RoleLevelStyle);
		}
		
		/**
		 * A blank role or level clears the stored oid. Otherwise the oid is found through role
		 * name, then role oid, then level id.
		 */
		private void setRoleLevelOid(String roleName,String levelId,int row,int col,JCEditableVectorDataSource ds)
		{
			if(levelId.equals("") || roleName.equals(""))
			{
				ds.setTableDataItem("", row, col);
				return;
			}
			
			String roleOid = htRoleNameOid.get(roleName).toString();
			Hashtable<String,String> ht = (Hashtable)htRoleOidLevel.get(roleOid);
			
			String levelOid = ht.get(levelId).toString();
			ds.setTableDataItem(levelOid, row, col);
		}
		
		/**
		 * Refuses only once a table already has more than 100 rows. At exactly 100 an add is still
		 * allowed, and one employee or department pick can add several rows.
		 */
		private void addRow(PExportTable table,Vector data)
		{
			if(data.size()>100)
			{
				setMessage("不能超過100行數據!");
				return;
			}
			
			if (table==table_e)
			{
				addEmp();
			}else if(table==table_d)
			{
				addDept();
			}else if(table==table_r)
			{
				addRole();
			}
		}
		
		/**
		 * Reads the selection as soon as setVisible returns. Entries with an empty oid, or whose
		 * oid already sits in column 2, are skipped. data_e grows inside the loop, so a repeat
		 * within the same selection is skipped as well.
		 */
		private void addEmp()
		{
			table_e.commitEdit(true);
			
			PEmployee_Multiple_Choice p = new PEmployee_Multiple_Choice(uiVO, "p", self.getParentFrame());
			p.setLocationRelativeTo(jbEmpAdd);
			p.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			p.setVisible(true);
			
			Vector result = p.getEmpinfo();
			
			if (result!=null && result.size()>0)
			{
				for(int i=0;i<result.size();i++)
				{
					Hashtable ht = (Hashtable)result.get(i);
					
					String empOid = StringUtil.NulltoSpace(ht.get("_EMPLOYEEOID"));
					
					if(empOid.equals(""))
					{
						continue;
					}
					boolean isExists = false;
					for(int j=0;j<data_e.size();j++)
					{
						String oid = ds_e.getTableDataItem(j, 2).toString();
						
						if(oid.equals(empOid))
						{
							isExists = true;
							j=data_e.size();
						}
					}
					
					if(isExists)
					{
						continue;
					}
					
					String empId = ht.get("_EMPLOYEEID").toString();
					String empName = ht.get("_EMPLOYEENAME").toString();
					
					Vector row = new Vector();
					row.add(empId);
					row.add(empName);
					row.add(empOid);
					row.add("");
					
					data_e.add(row);
				}
				
				updateTable(table_e, ds_e);
			}
		}
		
		/**
		 * Each chosen department is a Hashtable keyed by Integer: key 5 gives the group oid, key 1
		 * the id and key 2 the name. The same duplicate check as addEmp runs against column 2.
		 */
		private void addDept()
		{
			Dept_Dialog d=new Dept_Dialog(uiVO,false);
			d.getWidth();
			d.getHeight();
			d.setLocationRelativeTo(jbDeptAdd);
			d.setVisible(true);
			Vector<Hashtable> result =d.getChooseDept();
			if(result!=null)
			{
				for(int i=0;i<result.size();i++)
				{
					Hashtable ht = result.get(i);
					
					String deptGroupOid = StringUtil.NulltoSpace(ht.get(5));
					if(deptGroupOid.equals(""))
					{
						continue;
					}
					
					boolean isExists = false;
					for(int j=0;j<data_d.size();j++)
					{
						String oid = ds_d.getTableDataItem(j, 2).toString();
						
						if(oid.equals(deptGroupOid))
						{
							isExists = true;
							j=data_d.size();
						}
					}
					
					if(isExists)
					{
						continue;
					}
					
					String deptId = ht.get(1).toString();
					String deptName = ht.get(2).toString();
					
					Vector row = new Vector();
					row.add(deptId);
					row.add(deptName);
					row.add(deptGroupOid);
					row.add("");
					
					data_d.add(row);
				}
				
				updateTable(table_d, ds_d);
			}
		}
		
		/**
		 * Adds a blank row; the role and level are then chosen through the combos, which fill the
		 * hidden oid.
		 */
		private void addRole()
		{
			Vector row = new Vector();
			row.add("");
			row.add("");
			row.add("");
			row.add("");
			
			data_r.add(row);
			
			updateTable(table_r, ds_r);
		}
		
		/**
		 * Each result row is one role and level pair. The first oid seen for a role name wins. A
		 * role gets an empty level map even when the row has no level oid, so the lookups in
		 * setRoleLevelStyle still find a map.
		 */
		private void QueryAllRole()
		{
			htRoleNameOid.clear();  
			htRoleOidLevel.clear(); 
			
			Vector result = null;
			try{
				result = callSql.callFunReturnVector("BASE_BASICDATA_UICOLUMN", "QueryAllRoleAndLevel", new Vector());
			}catch(Exception e)
			{
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata_ScheduleJobSet QueryAllRole ", getClass().toString(),VERSION);
			}
			
			if (result!=null)
			{
				for(int i=1;i<result.size();i++)
				{
					Hashtable row = (Hashtable)result.get(i);
					
					String roleName=row.get("ROLE_NAME").toString();
					String roleOid=row.get("ROLE_OID").toString();
					
					String roleLevelId=StringUtil.NulltoSpace(row.get("ROLE_LEVEL"));
					String roleLevelOid=StringUtil.NulltoSpace(row.get("ROLE_LEVEL_OID"));
					
					if(!htRoleNameOid.containsKey(roleName))
					{
						htRoleNameOid.put(roleName, roleOid);
					}
					
					if(!htRoleOidLevel.containsKey(roleOid))
					{
						htRoleOidLevel.put(roleOid,new Hashtable());
					}
					
					if (!roleLevelOid.equals(""))
					{
						Hashtable<String,String> ht = (Hashtable)htRoleOidLevel.get(roleOid);
						ht.put(roleLevelId, roleLevelOid);
					}
				}
			}
		}
		
		/**
		 * Takes the first selected range's string form. begin is the number between the first "R"
		 * and the first "C", and end is the number between the last "R" and the last "C". A
		 * reversed range is swapped, so 4 and 2 become 2..4, and three removals are made at index
		 * 2. The selection then moves to the row now at begin, or to the row before if the tail
		 * was removed.
		 */
		private void removeRow(PExportTable table,Vector data,JCEditableVectorDataSource ds)
		{
			if(table.getSelectedCells()==null)
			{
				JOptionPane.showMessageDialog(null, "請選擇要刪除的行","錯誤信息",JOptionPane.ERROR_MESSAGE);
				return;
			}
			String cellsStr=table.getSelectedCells().toArray()[0].toString();
			
			int begin=Integer.parseInt(cellsStr.substring(cellsStr.indexOf("R")+1,cellsStr.indexOf("C")));
			int end=Integer.parseInt(cellsStr.substring(cellsStr.lastIndexOf("R")+1,cellsStr.lastIndexOf("C")));
			
			if (begin!=end)
			{
				if(begin>end)
				{
					int temp=begin;
					begin=end;
					end=temp;
				}
				int m=JOptionPane.showConfirmDialog(null,"確定要刪除第"+(begin+1)+"~"+(end+1)+"行嗎?","確認信息",JOptionPane.YES_NO_OPTION);
				if(m==JOptionPane.YES_OPTION)
				{
				for(int i=0;i<end-begin+1;i++)
				{
				    data.removeElementAt(begin);
				}
				if(data.size()>begin)
				{
					table.setSelection(begin, 0, begin, 0);	
				}
				else if(data.size()==begin)
				{
					table.setSelection(begin-1, 0, begin-1, 0);	
				}
				}
			}
			else
			{
				int m=JOptionPane.showConfirmDialog(null,"確定要刪除第"+(begin+1)+"行嗎?","確認信息",JOptionPane.YES_NO_OPTION);
				if(m==JOptionPane.YES_OPTION && begin<data.size())
				{
					data.removeElementAt(begin);
					if(data.size()>begin)
					{
						table.setSelection(begin, 0, begin, 0);	
					}
					else if(data.size()==begin)
					{
						table.setSelection(begin-1, 0, begin-1, 0);	
					}
				}
			}
			
			// Runs even when the deletion is declined, and then only resyncs the data source and
			// labels.
			ds.setCells(data);
			updateTable(table, ds);
		}
		
		/**
		 * Employee and department rows that already have a link oid are collected into
		 * comma-terminated lists such as "11,12,". New rows become insert arguments. Every role
		 * row becomes an argument. Any role row without a level oid stops the save before any
		 * server call. del_NotifyObject receives the three lists, then save_NotifyObject runs only
		 * if there is something to insert. Success reloads the dialog.
		 */
		private void save_notifyObject()
		{
			Vector<Vector> args = new Vector();
			
			StringBuffer strBuf = new StringBuffer();
			for(int i=0;i<data_e.size();i++)
			{
				String sch_oid = StringUtil.NulltoSpace(ds_e.getTableDataItem(i, _SCHEDULE_NOTIFY_OID));
				String notifyOid = ds_e.getTableDataItem(i, _NOTIRY_OID).toString();
				if(!sch_oid.equals(""))
				{
					strBuf.append(sch_oid+",");
				}else{
					Vector arg = new Vector();
					arg.add(schedule_job_oid);
					arg.add(notifyOid);
					arg.add(_NOTIFY_TYPE_ID_01);
					arg.add(sch_oid);
					args.add(arg);
				}
			}
			String empOids = strBuf.toString();
			strBuf.delete(0, strBuf.length());
			
			for(int i=0;i<data_d.size();i++)
			{
				String sch_oid = StringUtil.NulltoSpace(ds_d.getTableDataItem(i, _SCHEDULE_NOTIFY_OID));
				String notifyOid = ds_d.getTableDataItem(i, _NOTIRY_OID).toString();
				if(!sch_oid.equals(""))
				{
					strBuf.append(sch_oid+",");
				}else{
					Vector arg = new Vector();
					arg.add(schedule_job_oid);
					arg.add(notifyOid);
					arg.add(_NOTIFY_TYPE_ID_02);
					arg.add(sch_oid);
					args.add(arg);
				}
			}
			String deptGroupOids = strBuf.toString();
			strBuf.delete(0, strBuf.length());
			
			if(!data_r.isEmpty())
			{
				for(int i=0;i<data_r.size();i++)
				{
					String sch_oid = StringUtil.NulltoSpace(ds_r.getTableDataItem(i, _SCHEDULE_NOTIFY_OID));
					String notifyOid = StringUtil.NulltoSpace(ds_r.getTableDataItem(i, _NOTIRY_OID));
					if(!sch_oid.equals(""))
					{
						strBuf.append(sch_oid+",");
					}
					if(notifyOid.equals(""))
					{
						JOptionPane.showMessageDialog(null, "請在角色表的第"+(i+1)+"行選擇角色及等級!");
						return;
					}
					
					Vector arg = new Vector();
					arg.add(schedule_job_oid);
					arg.add(notifyOid);
					arg.add(_NOTIFY_TYPE_ID_03);
					arg.add(sch_oid);
					args.add(arg);
				}
			}
			String roleLevelOids = strBuf.toString();
			
			Vector argDel = new Vector();
			argDel.add(schedule_job_oid);
			argDel.add(empOids);
			argDel.add(deptGroupOids);
			argDel.add(roleLevelOids);
			try{
				callSql.callFunReturnNull("BASE_SCHEDULE_WORK", 
						 "del_NotifyObject",argDel);
				
				if(args.size()>0)
				{
					boolean flag = callSql.callFunReturnBoolean_4("BASE_SCHEDULE_WORK", 
							 "save_NotifyObject",args);
					if(!flag)
					{
						JOptionPane.showMessageDialog(null, "保存出錯!");
						return;
					}
				}
			}catch(Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "保存出錯!");
				return;
			}
			
			JOptionPane.showMessageDialog(null, "保存成功!");
			initData();
		}
		
		/**
		 * Always keeps at least one row, so an empty table still shows one blank row labelled 1.
		 * Labels run from 1 up to the row count.
		 */
		private void updateTable(PExportTable table,JCEditableVectorDataSource ds)
		{
			ds.setNumRows(ds.getCells().size()>1?ds.getCells().size():1);
			
			Vector vec_lable = new Vector();
			
			for(int i=0;i<ds.getNumRows();i++)
			{
				vec_lable.add(i+1);
			}
			
			ds.setRowLabels(vec_lable);
			table.updateOnlyUI();
		}
	}
}
