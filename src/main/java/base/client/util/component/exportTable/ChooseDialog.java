package base.client.util.component.exportTable;

import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Hide the data that does not conform to the filter criteria.
 * The filter criteria can choose ">", ">=", "=", "<=", "<", "!="
 * (GT,GE,EQ,LE,LT,NE),and values to operators on the right on both sides and calculated.
 * Num as the Base 10.
 * 
 * <p>File: ChooseDialog.java </p>
 * 
 * @see java.awt
 *
 */
public class ChooseDialog extends JDialog {
	
	/** Class version number */
	public static final String VERSION = "$Name:  $, $Id: ChooseDialog.java,v 1.7 2015/06/09 02:19:13 dev_user Exp $";

	/** Program copyright */
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private ChooseDialog self;
	private UI_InitVO uiVO;
	private JCTable expTable;
	private JComboBox jcb_choose;
	private JTextField jtf_choose;
	private JTextField jtf_count;
	
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	/**
	 * Modal dialog that hides visible rows whose value in the current column fails the chosen
	 * comparison. Pressing Enter in the value field runs it.
	 */
	public ChooseDialog(UI_InitVO uiVO,JCTable expTable) {
		this.i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		this.i18nMsg = new i18nUtil(uiVO, "base", "Message");
		// init() reads i18nUIField, so both i18nUtil fields must be set before it runs.
		this.init();
		this.self = this;
		this.uiVO = uiVO;
		this.expTable = expTable;
		
		this.setTitle(i18nUIField.getString("ID_FLD104_CONDITION_SELECTION"));
		this.setLocationRelativeTo(this);
		this.setModal(true);
		this.setSize(240, 300);
		// The dialog is modal, so this call blocks until the dialog closes. Every field has to be
		// assigned before it.
		this.setVisible(true);
	}

	/**
	 * Screen Layout
	 */
	private void init() {
		JPanel jp = new JPanel();
		jp.setLayout(new GridLayout(3,3));
		JLabel jl_where = new JLabel(this.i18nUIField.getString("ID_FLD112_CONDITIONS"));
		String[] choose = { ">", ">=", "=", "<=", "<", "!=" };

		this.jcb_choose = new JComboBox(choose);

		JLabel jl_choose = new JLabel(this.i18nUIField.getString("ID_FLD113_PLEASE_ENTER_A_NUMERIC_VALUE"));

		this.jtf_choose = new JTextField();
		this.jtf_choose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ChooseText(jtf_choose.getText());
			}
		});
		JLabel jl_result = new JLabel(this.i18nUIField.getString("ID_FLD114_RESULTS_THE_TOTAL_SEARCH"));

		this.jtf_count = new JTextField();
		this.jtf_count.setEditable(false);

		jp.add(jl_where);
		jp.add(this.jcb_choose);
		jp.add(jl_choose);
		jp.add(this.jtf_choose);
		jp.add(jl_result);
		jp.add(this.jtf_count);
		this.add(jp, BorderLayout.NORTH);
	}

	/**
	 * Choose Text
	 * 
	 * @param txt Text
	 */
	private void ChooseText(String txt) {
		// Empty input only shows a prompt, and no row changes.
		if(txt==null || txt.equals("")){
			MessageUtil.showInfomationMessage(this.uiVO,this.i18nUIField.getString("ID_FLD113_PLEASE_ENTER_A_NUMERIC_VALUE"));			
			return;
		}
		// The comparison uses the column that holds the table's current cell.
		int idx = this.expTable.getCurrentColumn();
		if(idx<0) return;
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) this.expTable.getDataSource();
		Vector data = ds.getCells();

		// Inputs such as "12", "-3.5" and "0.25" match. Text that does not match, "-" alone, or
		// empty, stays non-numeric.
		String maths = "(?!-$)(|-|-[0-9]\\d*|0|[1-9]\\d*)(\\.\\d)?(\\d*)";
		Double pro_txt = null;
		if(!StringUtil.NulltoSpace(txt).equals("") && txt.matches(maths)){
			pro_txt = Double.parseDouble(txt);
		}

		int count_choose = 0;
		int j = 0;
		Vector row_Label = new Vector();
		for (int i = 0; i < data.size(); i++) {
			// Rows already hidden are skipped. Each run therefore narrows the previous result and
			// never shows a row again.
			if(!this.expTable.isRowHidden(i)){
				Vector row = (Vector) data.elementAt(i);
				String idx_data = StringUtil.NulltoSpace(row.elementAt(idx));						
				Double pro = null;
				if(idx_data.matches(maths) && !StringUtil.NulltoSpace(idx_data).equals("")){
					pro = Double.parseDouble(idx_data);					
				}

				boolean is_choose = false;
				boolean is_num = false;
				// The numeric comparison is used only when both the entry and the cell are
				// numeric.
				if(pro_txt!=null && pro!=null){
					is_num = true;
				}

				// Numbers are compared by value when both the entry and the cell are numeric;
				// otherwise the raw texts are compared with String compareTo.
				int cmp = is_num ? Double.compare(pro, pro_txt) : idx_data.compareTo(txt);
				Object op = this.jcb_choose.getSelectedItem();
				if(op.equals(">") && cmp>0 || op.equals(">=") && cmp>=0 || op.equals("=") && cmp==0
						|| op.equals("<=") && cmp<=0 || op.equals("<") && cmp<0 || op.equals("!=") && cmp!=0){
					is_choose = true;
				}				

				if(is_choose){
					count_choose++;
				}else{			
					this.expTable.setRowHidden(i, true);					
				}
				// Rows visible on entry are numbered 1, 2, 3 in order, including rows hidden in
				// this pass.
				j++;
				row_Label.add(Integer.toString(j));
			}else{
				row_Label.add("");
			}
		}
		ds.setRowLabels(row_Label);

		// Shows the number of rows kept, not the number hidden.
		this.jtf_count.setText(" "+count_choose+this.i18nUIField.getString("ID_FLD129_STRIP"));
	}
}
