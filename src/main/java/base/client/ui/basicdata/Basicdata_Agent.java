/*
 * Edits who stands in as agent for one employee and for which term. The user picks an employee,
 * and singleQuery sends that employee's oid to Query_Agents in package BASE_BASICDATA_AGENT and
 * fills the read-only fields, the term and the three agent pickers. modify locks the employee's
 * agent record and, if is_modify allows it, switches to edit mode. save validates through
 * check_save and check_date and then sends the values to Save_Agent. set_Status toggles between
 * selection mode and edit mode, while setStatus arrays switch the inherited toolbar state. A mouse
 * listener on the employee picker clears everything when the selected employee changes.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.PJLabel;
import base.client.util.component.PJTextField;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class Basicdata_Agent extends BasePanel
{
	public static final String VERSION	= "$Name:  $, $Id: Basicdata_Agent.java,v 1.41 2016/01/04 07:18:48 dev_user Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private static final long serialVersionUID = -6120355920482734660L;
	private Basicdata_Agent self;

	/**
	 * The employee whose agents are shown; its child component at index 1 carries mouseListenerl.
	 */
	private PCName_IDpanel jcn_EmpName;
	/**
	 * The three agent pickers have an order: check_save requires agent1 before agent2, and agent2
	 * before agent3.
	 */
	private PCName_IDpanel jcn_Agent1;
	private PCName_IDpanel jcn_Agent2;
	private PCName_IDpanel jcn_Agent3;
	private PDateTimeTextField dtt_start;
	private PDateTimeTextField dtt_end;
	/**
	 * The four text fields below are display-only; only singleQuery fills them and only all_clear
	 * empties them.
	 */
	private PJTextField jtf_EngName;
	private PJTextField jtf_Status;
	private PJTextField jtf_department;
	private PJTextField jtf_MGR;

	
	/**
	 * Separate bundles are used for field labels and for dialog messages.
	 */
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	
	public Basicdata_Agent(UI_InitVO uiVO)
	{
		super(uiVO);
		init();
	}

	private void init()
	{
		self = this;
		
		i18nUIField = new i18nUtil(uiVO,"base","UIField");
		i18nMsg = new i18nUtil(uiVO,"base","Message");
				
		PJLabel jl_EmpId = new PJLabel("L1", i18nUIField.getString("ID_FLD137_EMPLOYEE_NUMBER"));
		jl_EmpId.setBounds(new Rectangle(10, 10, 60, 25));
       	jcn_EmpName = new PCName_IDpanel(uiVO, "jcn_EmpName", 150, self.getParentFrame()); 
		jcn_EmpName.setBounds(new Rectangle(100, 10, 150, 25));
		// mouseListenerl compares the picker text between press and release on this child to
		// detect a changed employee.
		jcn_EmpName.getComponent(1).addMouseListener(mouseListenerl);
		
		PJLabel jl_EngName = new PJLabel("jl_EngName", i18nUIField.getString("ID_FLD025_ENAME"));
		jl_EngName.setBounds(new Rectangle(10, 40, 60, 25));
		jtf_EngName = new PJTextField("jtf_EngName");
		jtf_EngName.setBounds(new Rectangle(100, 40, 150, 25));
		jtf_EngName.setEnabled(false);

		PJLabel jl_Status = new PJLabel("jl_Status", i18nUIField.getString("ID_FLD027_EMPSTATUS"));
		jl_Status.setBounds(new Rectangle(10, 70, 60, 25));
		jtf_Status = new PJTextField("jtf_Status");
		jtf_Status.setBounds(new Rectangle(100, 70, 150, 25));
		jtf_Status.setEnabled(false);
		
		PJLabel jl_MGR = new PJLabel("jl_MGR", i18nUIField.getString("ID_FLD023_MGR"));
		jl_MGR.setBounds(new Rectangle(10, 100, 60, 25));
		jtf_MGR = new PJTextField("jtf_MGR");
		jtf_MGR.setBounds(new Rectangle(100, 100, 150, 25));
		jtf_MGR.setEnabled(false);
		
		PJLabel jl_department = new PJLabel("jl_department", i18nUIField.getString("ID_FLD026_DEPARTMENT"));
		jl_department.setBounds(new Rectangle(10, 130, 60, 25));
		jtf_department = new PJTextField("jtf_department");
		jtf_department.setBounds(new Rectangle(100, 130, 450, 25));
		jtf_department.setEnabled(false);
		
		PJLabel jl_date = new PJLabel("L4", i18nUIField.getString("ID_FLD139_THE_TERM_OF_AGENCY"));
		jl_date.setBounds(new Rectangle(10, 160, 60, 25));
		dtt_start = new PDateTimeTextField(uiVO, "dtt_start", 150, false, false);
		dtt_start.setBounds(new Rectangle(100, 160, 150, 25));
		PJLabel jl_to = new PJLabel("L5", "~");
		jl_to.setBounds(new Rectangle(260, 160, 10, 25));
		dtt_end = new PDateTimeTextField(uiVO, "dtt_end", 150, false, false);
		dtt_end.setBounds(new Rectangle(280, 160, 150, 25));
		
		PJLabel jl_agent1 = new PJLabel("L6", i18nUIField.getString("ID_FLD140_THE_MAIN_AGENT"));
		jl_agent1.setBounds(new Rectangle(10, 190, 100, 25));
	       jcn_Agent1 = new PCName_IDpanel(uiVO, "jcn_Agent1", 150, self.getParentFrame(), true, true);
	       jcn_Agent1.setBounds(new Rectangle(100, 190, 150, 25));

		PJLabel jl_agent2 = new PJLabel("L7", i18nUIField.getString("ID_FLD141_THE_SECONDARY_AGENT"));
		jl_agent2.setBounds(new Rectangle(10, 220, 100, 25));
       	jcn_Agent2 = new PCName_IDpanel(uiVO, "jcn_Agent2", 150, self.getParentFrame(), true, true);
       	jcn_Agent2.setBounds(new Rectangle(100, 220, 150, 25));

   		PJLabel jl_agent3 = new PJLabel("L8", i18nUIField.getString("ID_FLD142_THE_THIRD_AGENT"));
		jl_agent3.setBounds(new Rectangle(10, 250, 100, 25));
       	jcn_Agent3 = new PCName_IDpanel(uiVO, "jcn_Agent3", 150, self.getParentFrame(), true, true);
       	jcn_Agent3.setBounds(new Rectangle(100, 250, 150, 25));
		
		this.add(jl_EmpId);
		this.add(jcn_EmpName);
		this.add(jl_EngName);
		this.add(jtf_EngName);
		this.add(jl_Status);
		this.add(jtf_Status);
		this.add(jl_department);
		this.add(jtf_department);
		this.add(jl_MGR);
		this.add(jtf_MGR);
		this.add(jl_date);
		this.add(dtt_start);
		this.add(jl_to);
		this.add(dtt_end);
		this.add(jl_agent1);
		this.add(jcn_Agent1);
		this.add(jl_agent2);
		this.add(jcn_Agent2);
		this.add(jl_agent3);
		this.add(jcn_Agent3);
		
		// Starts in selection mode, with the employee picker enabled and the term and agent
		// controls disabled.
		set_Status(false);
		setStatus(new int[] { 12, 2, 15 });
	}

	/**
	 * true means edit mode: the employee picker is locked while the date buttons and agent pickers
	 * are enabled. false reverses every one of them.
	 */
	private void set_Status(boolean Status)
	{
		if(!Status)
			jcn_EmpName.setEnabled(true);
		else
			jcn_EmpName.setEnabled(false);
		dtt_start.setButtonEnable(Status);
		dtt_end.setButtonEnable(Status);
		jcn_Agent1.setEnabled(Status);
		jcn_Agent2.setEnabled(Status);
		jcn_Agent3.setEnabled(Status);
	}
	
	/**
	 * Clears the details, term and agents but leaves the employee picker, so a query can run again
	 * for the same employee.
	 */
	private void all_clear()
	{
		jtf_EngName.setText("");
		jtf_Status.setText("");
		jtf_department.setText("");
		jtf_MGR.setText("");
		dtt_start.setDate("");
		dtt_end.setDate("");
		// Clearing the agent pickers may throw; the exception is reported and the method ends
		// without rethrowing.
		try 
		{
			jcn_Agent1.clearUI();
			jcn_Agent2.clearUI();
			jcn_Agent3.clearUI();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			exUtl.ExceptionNotify(ex, "Basicdata Agent all_clear", this.getClass().toString(), Basicdata_Agent.VERSION);
		}
	}

	/**
	 * before_emp carries the picker text from press to release. For example, pressing with "E01"
	 * and releasing with "E02" clears the details and resets the toolbar, while an unchanged text
	 * keeps the loaded data.
	 */
	MouseListener  mouseListenerl = new MouseListener()
	{
		String before_emp = "";
		@Override
		public void mouseClicked(MouseEvent e){}

		@Override
		public void mouseEntered(MouseEvent e){}

		@Override
		public void mouseExited(MouseEvent e){}
		
		@Override
		public void mousePressed(MouseEvent e)
		{
			if(e.getSource() == jcn_EmpName.getComponent(1))
			{
				before_emp = jcn_EmpName.getText();
			}	
		}
		@Override
		public void mouseReleased(MouseEvent e)
		{
			if(e.getSource() == jcn_EmpName.getComponent(1))
			{
				if(!before_emp.equals(jcn_EmpName.getText()))
				{
					all_clear();
					setStatus(new int[] { 12, 2, 15 });
				}
			}
		}
	};
	
	@Override
	public void cancel()
	{
		// Unlike all_clear, cancel also empties the employee picker and returns to selection mode.
		set_Status(false);
		try 
		{
			jcn_EmpName.clearUI();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			exUtl.ExceptionNotify(ex, "Basicdata Agent cancel", this.getClass().toString(), Basicdata_Agent.VERSION);
		}		
		all_clear();
		setStatus(new int[] { 12, 2, 15 });
	}

	@Override
	public void create()
	{

	}

	@SuppressWarnings("unchecked")
	@Override
	public void singleQuery()
	{
		// With no employee selected, no request is sent and only a message is shown.
		if (!jcn_EmpName.getText().equals(""))
		{
			Vector arg = new Vector();
			arg.add(jcn_EmpName.getemploy_Oid());
			BaseServletAgent bsa = new BaseServletAgent(uiVO);
			BaseVO bvo = new BaseVO(uiVO, this.getClass()
					.toString(), "base.server.cmd.CallPLSQLCmd2", arg);
			bvo.setPackageName("BASE_BASICDATA_AGENT");
			bvo.setFunctionName("Query_Agents");
			
			try
			{
				ResultVO rvo = bsa.doFunc(bvo);
				Vector result = rvo.getData();
				// Only a result of exactly two elements counts as a hit, and its row is read from
				// index 1. Any other size shows the query error and resets the toolbar.
				if (result.size() == 2)
				{	
					Hashtable row = (Hashtable) result.get(1);
					jtf_EngName.setText(CloneArray_ChangeStr.NulltoSpace(row.get("ENAME")));
					String S_status = CloneArray_ChangeStr.NulltoSpace(row.get("STATUS"));
					// Only the codes "1" and "2" are mapped to labels; any other code leaves
					// jtf_Status as it was.
					if(S_status.equals("1"))
					{
						jtf_Status.setText(i18nUIField.getString("ID_FLD143_EMPSTATUS_1"));
					}
					else if(S_status.equals("2"))
					{
						jtf_Status.setText(i18nUIField.getString("ID_FLD144_EMPSTATUS_2"));
					}
					jtf_department.setText(CloneArray_ChangeStr.NulltoSpace(row.get("C_DEPT_NAME")));
					jtf_MGR.setText(CloneArray_ChangeStr.NulltoSpace(row.get("MGR_NAME")));
					
					dtt_start.setDate(CloneArray_ChangeStr.NulltoSpace(row.get("BEGIN_DATE")));
					dtt_end.setDate(CloneArray_ChangeStr.NulltoSpace(row.get("END_DATE")));

					// Agents are filled from their ID columns, while check_save reads their oids
					// back from the pickers.
					jcn_Agent1.setText(CloneArray_ChangeStr.NulltoSpace(row.get("AGENT1_ID")));
					jcn_Agent2.setText(CloneArray_ChangeStr.NulltoSpace(row.get("AGENT2_ID")));
					jcn_Agent3.setText(CloneArray_ChangeStr.NulltoSpace(row.get("AGENT3_ID")));
					
					setStatus(new int[] { 12, 4, 2, 15 });
				}
				else
				{
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE052_QUERY_ERROR"));
					setStatus(new int[] { 12, 2, 15 });
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata Agent singleQuery ", this.getClass().toString(), Basicdata_Agent.VERSION);
			}	
		}
		else
		{
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE053_SELECT_EMPLOYEE"));
		}	
	}

	@SuppressWarnings("unchecked")
	@Override
	public void modify()
	{		
		// The lock key names the table and column, with the employee oid in a vector. If the lock
		// fails, the method returns before changing any mode or toolbar state.
		Hashtable ht = new Hashtable();
		Vector v = new Vector();
		v.add(jcn_EmpName.getemploy_Oid());
		ht.put("Base_EMP_Agent,Employee_OID",v);
		if(!setLockData(ht))
			return;
		
		if(!jcn_EmpName.getText().equals(""))
		{
			// Edit mode is entered only when is_modify allows it; otherwise a no-function message
			// is shown.
			if(is_modify())
				set_Status(true);
			else 
				JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE054_NO_FUNCTION"));
		}
		else
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE055_SELECT_EMPLOYEE"));
		// Reached in every branch after a successful lock, including the two message cases.
		setStatus(new int[] { 1, 2, 15 });
	}
	
	@SuppressWarnings("unchecked")
	private boolean is_modify()
	{
		boolean is_true = false;
		if(!jcn_EmpName.getemployID().equals("SYSTEM"))
		{
			if(jcn_EmpName.getemploy_Oid().equals(employee_oid))
			{
				is_true = true;
			}
			else
			{
				Vector arg = new Vector();
				arg.add(jcn_EmpName.getemploy_Oid());
				BaseServletAgent bsa = new BaseServletAgent(uiVO);
				BaseVO bvo = new BaseVO(uiVO, this.getClass().
						toString(), "base.server.cmd.CallPLSQLCmd2", arg);
				bvo.setPackageName("BASE_BASICDATA_AGENT");
				bvo.setFunctionName("Query_MGR");
				try
				{
					ResultVO rvo = bsa.doFunc(bvo);
					Vector result = rvo.getData();
					if (result.size() > 1)
					{	
						// Rows are read from index 1, following the same layout singleQuery uses.
						for(int i = 1; i < result.size(); i++)
						{
							Hashtable row = (Hashtable) result.get(i);
							String mgr = CloneArray_ChangeStr.NulltoSpace(row.get("EMPLOYEE_OID"));
							if(mgr.equals(employee_oid))
								is_true = true;
						}	
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					exUtl.ExceptionNotify(e, "Basicdata Agent is_modify ",this.getClass().toString(), Basicdata_Agent.VERSION);
				}
			}	
		}
		
		return is_true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void save()
	{
		// A null result means validation failed, and check_save or check_date has already shown
		// the reason.
		Vector arg = check_save();
		
		if(arg != null)
		{
			System.out.println(arg);
			BaseServletAgent bsa = new BaseServletAgent(uiVO);
			BaseVO bvo = new BaseVO(uiVO, this.getClass()
					.toString(), "base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_AGENT");
			bvo.setFunctionName("Save_Agent");

			try
			{
				ResultVO rvo = bsa.doFunc(bvo);
				Vector result = rvo.getData();
				if (result.size() > 1)
				{	
					// Element 1 is a vector whose first item is shown as the save message; after
					// that the panel returns to selection mode.
					Vector row = (Vector)result.elementAt(1);
					setMessage(row.get(0).toString());
					set_Status(false);
					setStatus(new int[] { 12, 4, 2, 15 });
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				exUtl.ExceptionNotify(e, "Basicdata Agent save ", this.getClass().toString(), Basicdata_Agent.VERSION);
			}
		}	
	}
	
	/**
	 * Returns a six-element vector in the order employee, start, end, agent1, agent2, agent3, or
	 * null if the input is rejected.
	 */
	private Vector check_save()
	{
		Vector arg_save = new Vector();
	      	
		String emp_oid = CloneArray_ChangeStr.NulltoSpace(jcn_EmpName.getemploy_Oid()); 
		
		String date_s = CloneArray_ChangeStr.NulltoSpace(dtt_start.getText());
		String date_e = CloneArray_ChangeStr.NulltoSpace(dtt_end.getText());

		String agent1_oid = CloneArray_ChangeStr.NulltoSpace(jcn_Agent1.getemploy_Oid());
		String agent2_oid = CloneArray_ChangeStr.NulltoSpace(jcn_Agent2.getemploy_Oid());
		String agent3_oid = CloneArray_ChangeStr.NulltoSpace(jcn_Agent3.getemploy_Oid());
		
		arg_save.add(emp_oid);
		arg_save.add(date_s);
		arg_save.add(date_e);
		arg_save.add(agent1_oid);
		arg_save.add(agent2_oid);
		arg_save.add(agent3_oid);
		boolean is_save = false;
		
		// Leaving all five values empty is accepted, so the employee's term and agents can be
		// cleared.
		if(date_s.equals("")&& date_e.equals("")&&
			agent1_oid.equals("")&& agent2_oid.equals("")&& agent3_oid.equals(""))
		{
			is_save = true;
		}
		else if(!date_s.equals("")&& !date_e.equals(""))
		{		
			if(check_date())
			{
				if(!agent1_oid.equals(""))
				{
					// agent1 alone is accepted. For example, agent1 "A", agent2 "B" and agent3 ""
					// is saved, while agent1 "A", agent2 "" and agent3 "C" gets the agent2-first
					// message.
					if(agent2_oid.equals("")&& agent3_oid.equals(""))
						is_save = true;
					else if(!agent2_oid.equals(""))
					{	
						// With agent3 empty, only agent1 equal to agent2 can match here, because
						// agent1 and agent2 are already known to be non-empty.
						if(agent1_oid.equals(agent2_oid) || agent1_oid.equals(agent3_oid) || agent2_oid.equals(agent3_oid))
						{
							JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE056_SAME_AGENT"));
						}	
						else
							is_save = true;
					}
					else
					{
						JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE057_SET_AGENT2_FIRST"));
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE058_SET_AGENT1_FIRST"));
				}
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE060_SET_AGENT_DATE"));
		}	
		
		if(is_save)
		{
			return arg_save;
		}
		else
			return null;
	}
	
	/**
	 * All three checks run, so one call can show several messages. Any failure makes the result
	 * false.
	 */
	private boolean check_date()
	{
		boolean is_correct = true;
		// Only the date part is parsed, so each date stands for midnight of its day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dt_s = sdf.parse(dtt_start.getText(), new ParsePosition(0)); 
		Date dt_e = sdf.parse(dtt_end.getText(), new ParsePosition(0));
		Calendar cl_s = Calendar.getInstance();
		
		if (dt_s.after(dt_e)) 
		{ 
			is_correct = false;
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE021_END_OVER_START"));
		}
		
		long compareDate = dt_e.getTime() - dt_s.getTime();
		// Integer division truncates: a span of 2,678,400,000 ms is 31 days and is rejected, while
		// 30 days and 23 hours becomes 30 and passes.
		int Days = (int)(compareDate/(24*3600*1000));
		if(Days > 30)
		{
			is_correct = false;
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE172_AGENT_DATE_OVER_30DAY"));
		}
		
		// The current time is compared with midnight of each date, so a start date of today is
		// already past and is rejected.
		if(cl_s.getTime().after(dt_s)|| cl_s.getTime().after(dt_e)) 
		{ 
			is_correct = false;
			JOptionPane.showMessageDialog(null, i18nMsg.getString("ID_MSG_UI_BASE059_BEGIN_OVER_NOW"));
		}
		return is_correct;
	}

	@Override
	public void delete()
	{

	}	
	@Override
	public void multiQuery()
	{

	}
	@Override
	public void refresh()
	{

	}
	@Override
	public void exit()
	{
		// Removes whichever tab is selected in tp.
		tp.removeTabAt(tp.getSelectedIndex());
	}
	@Override
	public void print()
	{

	}
	@Override
	public void help()
	{

	}
	@Override
	public void export()
	{

	}
	@Override
	public void email()
	{

	}
	@Override
	public void importData()
	{

	}
	
	@Override
	public Hashtable needValidateComponents()
	{
		return null;
	}
	@Override
	public void setReportOid(String reportOid)
	{
		
	}

}
