/*
 * Modal dialog that searches orders by organizer and creation date range and hands a chosen order
 * number back to the panel that opened it. Pressing the query button disables it and starts a
 * query_thread, which runs query_order. That method clears the table data on the event thread,
 * calls the server from the background thread, then copies the rows into data and builds a new
 * table on the event thread. Double-clicking a row of that table passes the row's first column to
 * parentPanel.setText and hides the dialog.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.ExceptionUtil;
import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class TextField_Button_Dialog extends JDialog{
    public static final String VERSION = "$Name:  $, $Id: TextField_Button_Dialog.java,v 1.17 2015/12/07 08:33:18 dev_a Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private Frame mainFrame;
	/**
	 * Order prefix and order ID come from the session data and are sent as the last two query
	 * arguments.
	 */
	private String Order_Prefix;
	private String Order_Id;
	private TextField_Button_Panel parentPanel;
	private TextField_Button_Dialog self ;
	private PCName_IDpanel jtf_create;
	private PDateTimeTextField dateFrom;
	private PDateTimeTextField dateTo;
	private JButton jb_query;
	private JScrollPane jsp;
	private JTable table;
	/**
	 * data is the shared row store: the table models wrap this Vector, and the mouse handler reads
	 * rows from it by table row index.
	 */
	private Vector columns = new Vector();
	private Vector data = new Vector();
	private MyTableModel tableModel;
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	private UI_InitVO uiVO;
	
	/**
	 * The title and labels come from the base UIField bundle; alert texts come from the Message
	 * bundle.
	 */
	public TextField_Button_Dialog(UI_InitVO uiVO,Frame mainFrame,TextField_Button_Panel parentPanel) {
		super(mainFrame);
		this.uiVO = uiVO;
		this.mainFrame = mainFrame;
		Order_Prefix = uiVO.getORDER_PREFIX();
		Order_Id = uiVO.getOrderId();
		this.parentPanel = parentPanel;
		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		i18nUIField = new i18nUtil(uiVO,"base","UIField");
		i18nMsg = new i18nUtil(uiVO,"base","Message");
		setTitle(i18nUIField.getString("ID_FLD130_QUERY_FORM"));
		setSize(650,500);
		init();
	}
	
	public void init()
	{
		self = this;
		
		JLabel first = new JLabel(i18nUIField.getString("ID_FLD131_ORGANIZER"));
		first.setPreferredSize(new Dimension(55,25));
		// Organizer picker; its employee OID is the first query argument.
		jtf_create = new PCName_IDpanel(uiVO,"jtf_create",80,mainFrame);
		jtf_create.setPreferredSize(new Dimension(80,25));
		
		JLabel date = new JLabel(i18nUIField.getString("ID_FLD132_CREATION_DATE"));
		date.setPreferredSize(new Dimension(60,25));
		// Separator label between the from and to date fields.
		JLabel to = new JLabel("\uff5e");
		to.setPreferredSize(new Dimension(20,25));
		dateFrom = new PDateTimeTextField(uiVO,"dateFrom",120,false,false);
		dateFrom.setMaximumSize(new Dimension(120,27));
		dateFrom.setPreferredSize(new Dimension(120,27));
		dateTo = new PDateTimeTextField(uiVO,"dateTo",120,false,false);
		dateTo.setMaximumSize(new Dimension(120,27));
		dateTo.setPreferredSize(new Dimension(120,27));		
		jb_query = new JButton(i18nUIField.getString("ID_FLD133_QUERY"));
		jb_query.setPreferredSize(new Dimension(60,25));
		jb_query.addActionListener(actionListener_query);
		
		Box vLine = Box.createVerticalBox();
		Box line = Box.createHorizontalBox();	
		line.add(first);
		line.add(Box.createHorizontalStrut(5));
		line.add(jtf_create);
		line.add(Box.createHorizontalStrut(15));
		line.add(date);
		line.add(Box.createHorizontalStrut(5));
		line.add(dateFrom);
		line.add(Box.createHorizontalStrut(5));
		line.add(to);
		line.add(Box.createHorizontalStrut(5));
		line.add(dateTo);
		line.add(Box.createHorizontalStrut(25));
		line.add(jb_query);
		line.add(Box.createHorizontalGlue());
		vLine.add(line);
		vLine.add(Box.createVerticalStrut(10));
		vLine.add(Box.createVerticalGlue());
		
		JPanel jp = new JPanel();
		jp.add(vLine);
		add(jp,BorderLayout.NORTH);
		
		columns.add(i18nUIField.getString("ID_FLD134_FORM_NUMBER"));
		columns.add(i18nUIField.getString("ID_FLD131_ORGANIZER"));
		columns.add(i18nUIField.getString("ID_FLD132_CREATION_DATE"));
		columns.add(i18nUIField.getString("ID_FLD135_FORM_VERSION_NUMBER"));
		columns.add(i18nUIField.getString("ID_FLD136_STATE"));
		
		// This first table has no mouse listener, so double-click selection only works on the
		// tables that query_order builds.
		tableModel = new MyTableModel(data,columns);
		table = new JTable(tableModel);
		jsp = new JScrollPane();
		jsp.getViewport().add(table, null);
		add(jsp,BorderLayout.CENTER);	
		
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(this);
		// Being modal, the caller's setVisible(true) waits until the dialog is hidden or disposed.
		setModal(true);
	}
	
	/**
	 * Only the query button is handled; it stays disabled until the thread finishes, so repeated
	 * clicks in one dialog cannot start overlapping queries.
	 */
	ActionListener actionListener_query = new ActionListener() {
		
		public void actionPerformed(ActionEvent e) {
			if(e.getSource()==jb_query)
			{
				jb_query.setEnabled(false);
                query_thread query = new query_thread();
				query.start();
			}
		}
	};
    class query_thread extends Thread {
		@Override
		public void run() {	
			// Locking on the class object lets only one query from any dialog run at a time; a
			// failure is printed and reported through ExceptionUtil rather than ending the thread
			// with an exception.
			synchronized (query_thread.class) {
			    try{
			        query_order();
                }catch(Exception ex)
                {
                	ex.printStackTrace();
                    ExceptionUtil exUtl=new ExceptionUtil(uiVO);
                    exUtl.ExceptionNotify(ex, "TextField_Button_Dialog.query_thread ", getClass().toString() , VERSION ) ;
                }
			}
		    // Runs after both success and failure, so the button comes back either way.
		    jb_query.setEnabled(true);			
		}
	} 
	
	public void query_order() throws Exception{
		
		// The table's rows are changed on the event thread only, where they are painted and read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
		data.clear();
		table.updateUI();
			}
		});
		
		// The argument order is fixed: organizer OID, from time, to time, order prefix, order ID.
		// The call runs Query_OrderMulti in the BASE_FLOWENGINE package through CallPLSQLCmd.
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(StringUtil.NulltoSpace(jtf_create.getemploy_Oid()));
		arg.add(getFrom_time());
		arg.add(getTo_time());
		arg.add(Order_Prefix);
		arg.add(Order_Id);
		BaseVO bvo=new BaseVO(uiVO,getClass().toString(),"base.server.cmd.CallPLSQLCmd",arg);
		bvo.setPackageName("BASE_FLOWENGINE");
		bvo.setFunctionName("Query_OrderMulti");
		ResultVO rvo=bsa1.doFunc(bvo);
		final Vector result = rvo.getData();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
		// The first result element is skipped, so a size of 0 or 1 means no rows and shows the
		// warning; with 3 elements, elements 1 and 2 become table rows.
		if(result.size()<=1)
		{
			self.showAlertMessage(i18nMsg.getString("ID_MSG_UI_BASE049_NO_MESSAGE"));
		}else if(result.size()>1)
        {
			for(int i=1;i<result.size();i++){
				Vector row = (Vector)result.get(i);
				Vector vec = new Vector();
				for(int j=0;j<row.size();j++){
					// Each cell goes through NulltoSpace before it is stored.
					vec.add(StringUtil.NulltoSpace(row.get(j)));
				}
				data.add(vec);
			}
			
        }
		// A fresh model and table replace the viewport's view. Each column's preferred width is
		// its header length times 18, e.g. a 4-character header gets 72 pixels.
		tableModel = new MyTableModel(data,columns);
		table = new JTable(tableModel);
		for(int i=0;i<columns.size();i++){
            table.getColumnModel().getColumn(i).setPreferredWidth((columns.get(i).toString().length())*18);
        }
		
		table.addMouseListener(mouseListenr);
		jsp.getViewport().add(table, null);
			}
		});
	}
	
	MouseAdapter mouseListenr = new MouseAdapter()
	{
		@Override
		public void mousePressed(MouseEvent e) {
			// Reacts to a left-button press with a click count of 2; the selected row index
			// matches the data index because the table has no row sorter.
			if(e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
			{
				Vector vec = (Vector)data.get(table.getSelectedRow());
				String orderno = vec.get(0).toString();
				parentPanel.setText(orderno);
				self.setVisible(false);
			}
		}
	};
  public void showAlertMessage(String message)
  {
      JOptionPane.showMessageDialog(self, message, i18nMsg.getString("ID_MSG_UI_BASE050_WARING"), JOptionPane.WARNING_MESSAGE);
  }
	
	/**
	 * Every cell is read-only and reported as String.
	 */
	class MyTableModel extends DefaultTableModel
    {
        public MyTableModel(Vector data,Vector columns)
        {
          super(data,columns);
        }
        
        public boolean isCellEditable(int row,int column){
            return false; 
        }
        
        @Override
        public Class getColumnClass(int col){
        	return String.class;
        }
     }
	
	/**
	 * Both date getters pass the field text through NulltoSpace, and query_order sends the results
	 * to the server.
	 */
	public String getFrom_time() {
      return(StringUtil.NulltoSpace(dateFrom.getTimeText()));
    }
	public String getTo_time(){
		return(StringUtil.NulltoSpace(dateTo.getTimeText()));
	}
}
