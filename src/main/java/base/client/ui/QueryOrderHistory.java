/*
 * Builds a query screen for order approval history, made of a row of filter fields, a result table
 * and a read-only styled text pane below it. singleQuery reads the filters, checks the time range
 * and passes seven values to the Query_OrderHistory function of BASE_FLOWENGINE, whose rows fill
 * the table. Clicking a row's detail cell reads the hidden order-info key of that row and fetches
 * its history string through lookup_app_history_z. setAreaText then parses that string into
 * colored paragraphs in the pane. Both server calls go through the single CallSQL created in init,
 * and the column index constants must match the column order built in initColumn.
 */
package base.client.ui;

import base.client.util.CallSQL;
import base.client.util.DateUtils;
import base.client.util.StringUtil;
import base.client.util.component.PCName_IDpanel;
import base.client.util.component.PDateTimeTextField;
import base.client.util.component.PExportTable;
import base.client.util.component.PJLabel;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellPosition;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class QueryOrderHistory extends BasePanel {
	public static final String VERSION = "$Name:  $, $Id: QueryOrderHistory.java,v 1.2 2015/12/29 00:14:14 dev_user1 Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	PMIDComboBox pmbOrderName;
	PCName_IDpanel createEmp;
	PCName_IDpanel approveEmp;
	PJTextField jtfOrderNo;
	PMIDComboBox pmbOrderStatus;
	PDateTimeTextField begin;
	PDateTimeTextField end;
	PExportTable table;
	Vector column;
	Vector DBColumn;
	JTextPane jtpMemo;
	CallSQL callSql;// 调用存储过程
	/**
	 * Column indexes into the table; each equals a position in the column and DBColumn vectors, so
	 * reordering initColumn means changing these too. _ORDER_INFO_OID is the last index, 9, of ten
	 * columns.
	 */
	public static final int _APP_HIS = 0;// 详细信息
	public static final int _NAME = 1; // 订单名称
	public static final int _BASE_ORDER_NO = 2;// 订单编号
	public static final int _CNAME = 3;// 申请人
	public static final int _CREATE_DATE = 4;// 申请日期
	public static final int _APP_EMP = 5;// 受理人
	public static final int _APP_TIME = 6;// 受理日期
	public static final int _VERSION = 7;// 版本
	public static final int _ORDER_STATUS = 8; // 订单状态
	public static final int _ORDER_INFO_OID = 9; // 订单信息主键，此列不显示在界面中

	private i18nUtil i18nUIField, i18nMsg;
	QueryOrderHistory self;
	/**
	 * Text colors for the history pane; they are static, so each new panel re-creates them in
	 * init.
	 */
	private static SimpleAttributeSet blue;
	private static SimpleAttributeSet red;

	public QueryOrderHistory(UI_InitVO uiVO) {
		super(uiVO);
		init();
	}

	private void init() {
		self = this;
		self.getUILayoutPanel().setLayout(null);
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		callSql = new CallSQL(uiVO, this.getClass().toString());
		blue = new SimpleAttributeSet();
		StyleConstants.setForeground(blue, Color.blue);
		red = new SimpleAttributeSet();
		StyleConstants.setForeground(red, Color.red);

		// 订单名称:请输入
		PJLabel jlOrderName = new PJLabel("jlOrderName", i18nUIField
				.getString("ID_FLD622_ORDER_NAME"));// 订单名称
		// Arguments for the order-name combo: an SQL table-and-condition fragment that limits
		// entries to the user's subcompany, then the key expression and the displayed-name
		// expression.
		Vector arg = new Vector();
		arg
				.add("base_flow_order_no t,base_tree b,base_tree_program_en p  where t.tree_oid=b.tree_oid "
						+ "and b.tree_program_oid=p.tree_program_oid "
						+ " and b.parent is not null and t.LOG_SUBCOMPANY_OID='"
						+ uiVO.getSubcompany_oid() + "'");
		arg.add("t.flow_order_no_oid AS FLOW_ORDER_NO_OID");
		arg.add("p.name AS NAME");
		try {
			pmbOrderName = new PMIDComboBox(uiVO, "pmbOrderName", arg, true);
		} catch (Exception e) {
			e.printStackTrace();
			setMessage(i18nMsg
					.getString("ID_MSG_UI_BASE365_ADD_ORDER_NAME_ERROR"));// 添加订单名称错误
			// Returning here leaves every later field, including the table, unbuilt, so the panel
			// shows only the message and the controls added so far.
			return;
		}
		jlOrderName.setBounds(new Rectangle(20, 20, 60, 25));
		pmbOrderName.setBounds(new Rectangle(83, 20, 141, 25));
		add(jlOrderName);
		add(pmbOrderName);
		// 申请人:请输入
		PJLabel jlCreateEmp = new PJLabel("jlCreateEmp", i18nUIField
				.getString("ID_FLD623_CREATE_EMP"));// 申请人
		createEmp = new PCName_IDpanel(uiVO, "createEmp", 150, self
				.getParentFrame());
		jlCreateEmp.setBounds(new Rectangle(238, 20, 50, 25));
		createEmp.setBounds(new Rectangle(313, 20, 150, 25));
		add(jlCreateEmp);
		add(createEmp);
		// 受理人:请输入
		PJLabel jlApproveEmp = new PJLabel("jlApproveEmp", i18nUIField
				.getString("ID_FLD624_APPROVE_EMP"));// 受理人
		approveEmp = new PCName_IDpanel(uiVO, "approveEmp", 150, self
				.getParentFrame());
		jlApproveEmp.setBounds(new Rectangle(466, 20, 50, 25));
		approveEmp.setBounds(new Rectangle(514, 20, 150, 25));
		add(jlApproveEmp);
		add(approveEmp);
		// 订单编号:请输入
		PJLabel jlOrderNo = new PJLabel("jlOrderNo", i18nUIField
				.getString("ID_FLD625_ORDER_NO"));// 订单编号
		jtfOrderNo = new PJTextField("jtfOrderNo");
		jlOrderNo.setBounds(new Rectangle(675, 20, 50, 25));
		jtfOrderNo.setBounds(new Rectangle(722, 20, 102, 25));
		add(jlOrderNo);
		add(jtfOrderNo);
		// 状态:请输入
		PJLabel jlOrderStatus = new PJLabel("jlOrderStatus", i18nUIField
				.getString("ID_FLD626_ORDER_STATUS"));// 状态
		// Same three-part argument form as the order-name combo: the status table, then its key
		// column and display column.
		Vector arg2 = new Vector();
		arg2.add("base_flow_order_status_en");
		arg2.add("ORDER_STATUS_ID");
		arg2.add("ORDER_STATUS");
		try {
			pmbOrderStatus = new PMIDComboBox(uiVO, "pmbOrderStatus", arg2,
					true);
		} catch (Exception e) {
			e.printStackTrace();
			setMessage(i18nMsg
					.getString("ID_MSG_UI_BASE366_ADD_ORDER_STATUS_ERROR"));// 添加订单状态错误
			return;
		}
		jlOrderStatus.setBounds(new Rectangle(20, 53, 60, 25));
		pmbOrderStatus.setBounds(new Rectangle(83, 53, 141, 25));
		add(jlOrderStatus);
		add(pmbOrderStatus);
		// 起始时间:请输入
		PJLabel jlBegin = new PJLabel("jlOrderName", i18nUIField
				.getString("ID_FLD627_BEGIN"));// 起始时间
		begin = new PDateTimeTextField(uiVO, "begin", 150, true, true);
		jlBegin.setBounds(new Rectangle(238, 53, 80, 25));
		begin.setBounds(new Rectangle(313, 53, 150, 25));
		add(jlBegin);
		add(begin);
		// 结束时间:请输入
		PJLabel jlEnd = new PJLabel("jlOrderName", i18nUIField
				.getString("ID_FLD628_END"));// 结束时间
		end = new PDateTimeTextField(uiVO, "end", 150, true, true);
		jlEnd.setBounds(new Rectangle(466, 53, 46, 25));
		end.setBounds(new Rectangle(514, 53, 150, 25));
		add(jlEnd);
		add(end);

		// initColumn must run before initTable because it fills the column and DBColumn vectors
		// passed in.
		table = new PExportTable(uiVO, "table", self.getParentFrame(), "");
		initColumn();
		table.initTable(column, DBColumn);
		table.setColumnHidden(_ORDER_INFO_OID, true); // 隐藏订单信息主键列
		CellStyleModel style = table.createUnEditCellStyle();
		style.setForeground(Color.BLUE);
		// The blue foreground marks the detail column as the clickable one; clicks on it are
		// handled by mouLst.
		table.setCellStyle(-997, _APP_HIS, style);
		table.addMouseListener(mouLst);
		JScrollPane jsp = new JScrollPane(table);
		jsp.setBounds(new Rectangle(20, 86, 801, 310));
		add(jsp);

		// 备注
		jtpMemo = new JTextPane();
		// Read-only; its whole content is replaced by setAreaText on each detail click.
		jtpMemo.setEditable(false);
		JScrollPane jsp2 = new JScrollPane(jtpMemo);
		jsp2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jsp2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		jsp2.setBounds(new Rectangle(20, 405, 802, 210));
		add(jsp2);

		this.setStatus(new int[] { 12, 15 });
	}

	/**
	 * Builds two parallel vectors of ten entries: the localized headers shown in the table and the
	 * result field names they map to, in the order of the index constants.
	 */
	private void initColumn() {
		column = new Vector();
		column.add(i18nUIField.getString("ID_FLD629_COL_DETAIL"));// 详细信息
		column.add(i18nUIField.getString("ID_FLD630_COL_ORDER_NAME"));// 订单名称
		column.add(i18nUIField.getString("ID_FLD631_COL_ORDER_NO"));// 订单编号
		column.add(i18nUIField.getString("ID_FLD632_COL_CREATE_EMP"));// 申请人
		column.add(i18nUIField.getString("ID_FLD633_COL_CREATE_DATE"));// 申请日期
		column.add(i18nUIField.getString("ID_FLD634_COL_APPROVE_EMP"));// 受理人
		column.add(i18nUIField.getString("ID_FLD635_COL_APPROVE_DATE"));// 受理日期
		column.add(i18nUIField.getString("ID_FLD636_COL_ORDER_VERSION"));// 版本
		column.add(i18nUIField.getString("ID_FLD637_COL_ORDER_STATUS"));// 状态
		// 此列不显示在界面中
		column.add("OrderInfoOid");

		DBColumn = new Vector();
		DBColumn.add("APP_HIS");
		DBColumn.add("NAME");
		DBColumn.add("BASE_ORDER_NO");
		DBColumn.add("CNAME");
		DBColumn.add("CREATE_DATE");
		DBColumn.add("APP_EMP");
		DBColumn.add("APP_TIME");
		DBColumn.add("VERSION");
		DBColumn.add("ORDER_STATUS");
		// 此列不显示在界面中
		DBColumn.add("ORDER_INFO_OID");

	}

	// 初始化table数据
	private void initTableData(Vector arg) {
		// If the function call throws, setTableData_CMD2 is skipped, so the table keeps what it
		// showed before and the error goes to exUtl.
		try {
			Vector result = callSql.callFunReturnVector("BASE_FLOWENGINE",
					"Query_OrderHistory", arg);
			table.setTableData_CMD2(result);
		} catch (Exception e) {
			e.printStackTrace();
			exUtl.ExceptionNotify(e, "QueryOrderHistory initTableData",
					this.getClass().toString(), VERSION);
		}
	}

	/**
	 * Reacts only to clicks on the result table; the other four mouse callbacks do nothing.
	 */
	MouseListener mouLst = new MouseListener() {

		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == table) {
				// With no rows loaded there is no order key to look up, so the click is ignored.
				if (table.getData().isEmpty()) {
					return;
				}
				JCCellPosition cp = table.XYToCell(e.getX(), e.getY());
				// 点击详细信息列时，显示该订单的受理历史信息
				if (cp.column == _APP_HIS && cp.row > (-1)) {
					// The key is read from the data source of the clicked row because its column
					// is hidden in the view.
					String orderInfoOid = StringUtil.NulltoSpace(table
							.getJCEditableVectorDataSource().getTableDataItem(
									cp.row, _ORDER_INFO_OID));
					Vector arg = new Vector();
					arg.add(orderInfoOid);
					try {
						// The returned string is the raw history text that setAreaText splits into
						// records.
						String info = callSql.callFunReturnString(
								"BASE_FLOWENGINE", "lookup_app_history_z", arg);
						setAreaText(info);
					} catch (Exception e1) {
						e1.printStackTrace();
						exUtl.ExceptionNotify(e1, "QueryOrderHistory mouLst",
								this.getClass().toString(), VERSION);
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
	 * Splits the history text on "~" into records and each record on "|" into ten fields, in
	 * order: sequence number, creator memo, approver, modifier, version, time, status,
	 * confirmation comment, next approver, waiting approver. StringTokenizer merges adjacent
	 * delimiters, so every field needs at least one character (a single blank trims to empty), and
	 * a record with fewer than ten tokens throws NoSuchElementException. Each record is inserted
	 * at offset 0, so the last record appears at the top: records A~B display as B then A.
	 */
	private void setAreaText(String OrderInfo) {
		DefaultStyledDocument document = new DefaultStyledDocument();
		StringTokenizer st = new StringTokenizer(OrderInfo, "~");
		String data = "";
		while (st.hasMoreTokens()) {
			StringTokenizer st2 = new StringTokenizer(st.nextToken(), "|");
			// 受理的顺序号
			String str_id = st2.nextToken().trim();
			// 备注信息
			String memo = st2.nextToken().trim();
			if (memo != null && !memo.equals("")) {
				memo = i18nUIField.getString("ID_FLD638_ESTABLISHMENT_OF_HUMAN_NOTE") + memo;// 设立人备注
			}

			// 受理人
			String Approver_cname = st2.nextToken().trim();

			// 信息修改人
			String modify_cname = st2.nextToken().trim();
			if (modify_cname != null && !modify_cname.equals("")) {
				modify_cname = i18nUIField.getString("ID_FLD639_THE_MODIFIER") + modify_cname;// 修改人
			}
			// 版本
			String version = st2.nextToken().trim();
			version = i18nUIField.getString("ID_FLD640_EDITION") + version;// 版本
			// 时间
			String sdate = st2.nextToken().trim();
			sdate = i18nUIField.getString("ID_FLD641_TIME") + sdate;// 时间
			// 订单状态
			String order_satus = st2.nextToken().trim();
			order_satus = i18nUIField.getString("ID_FLD642_THE_FORM_OF_STATE") + order_satus;// 状态
			// 确认信息备注
			String comment_data = st2.nextToken().trim();
			if (comment_data != null && !comment_data.equals("")) {
				comment_data = i18nUIField.getString("ID_FLD643_AUDIT_THE_ESTABLISHMEN") + comment_data;// 确认备注
			}

			// 下一步受理人
			String NextApproverEmp_name = st2.nextToken().trim();
			// When an approver is present, that name takes the next-approver slot under the audit
			// label. The next approver is shown only when the approver is empty, and if both are
			// empty the slot stays blank.
			if (Approver_cname != null && !Approver_cname.equals("")) {
				NextApproverEmp_name = i18nUIField.getString("ID_FLD644_AUDIT") + Approver_cname;// 受理人
			} else {
				if (NextApproverEmp_name != null
						&& !NextApproverEmp_name.equals("")) {
					NextApproverEmp_name = i18nUIField.getString("ID_FLD644_AUDIT") + NextApproverEmp_name;// 受理人
				}
			}
			// 等待受理人
			String NextwaiterEmp_name = st2.nextToken().trim();

			// Records without an approver show the time label with no time value.
			if (Approver_cname.equals("")) {
				sdate = i18nUIField.getString("ID_FLD641_TIME");
			}

			// 拼装第一行数据
			data = version + order_satus + modify_cname + NextApproverEmp_name
					+ sdate + memo + comment_data;
			try {
				// Red marks records with an approver and blue marks the others; the trailing blank
				// line separates the paragraphs.
				if (!Approver_cname.equals("")) {
					document.insertString(0, data + "\n\n", red);// 受理人，
																	// 订单状态字体颜色为红色
				} else {
					document.insertString(0, data + "\n\n", blue);// 申请人，
																	// 订单状态字体颜色设为蓝色
				}
			} catch (BadLocationException e) {
				e.printStackTrace();
			}

		}
		// Setting a new document replaces any history shown earlier for another row.
		jtpMemo.setDocument(document);
	}

	public void exit() {
		// Closes this screen by removing the currently selected tab from tp.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void importData() {

	}

	public void export() {

	}

	public void multiQuery() {

	}

	/**
	 * Every filter is added to the argument list even when blank, so the server function always
	 * receives seven arguments in a fixed order: order name key, creator key, approver key, order
	 * number, status key, begin, end.
	 */
	public void singleQuery() {

		String flowOrderOid = StringUtil
				.NulltoSpace(pmbOrderName.getSelectedOID());
		String createEmpOid = StringUtil.NulltoSpace(createEmp.getemploy_Oid());
		String appEmpOid = StringUtil
				.NulltoSpace(approveEmp.getemploy_Oid());
		String orderNo = jtfOrderNo.getText().trim();
		String statusId = StringUtil
				.NulltoSpace(pmbOrderStatus.getSelectedOID());
		String str_begin = StringUtil.NulltoSpace(begin.getText());
		String str_end = StringUtil.NulltoSpace(end.getText());
		// 此处需要判断时间的先后顺序，截止时间不能早于起始时间
		if (!str_begin.equals("") && !str_end.equals("")) {
			Date begintime = DateUtils.formatStr2Date(str_begin + ":00",
					"yyyy-MM-dd HH:mm:ss");
			Date endtime = DateUtils.formatStr2Date(str_end + ":00",
					"yyyy-MM-dd HH:mm:ss");
			if (!endtime.before(begintime)) {

			} else {
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE367_DATE_ERROR"));// 时间有误
				return;
			}
		}
		Vector arg = new Vector();
		arg.add(flowOrderOid);
		arg.add(createEmpOid);
		arg.add(appEmpOid);
		arg.add(orderNo);
		arg.add(statusId);
		arg.add(str_begin);
		arg.add(str_end);
		initTableData(arg);
		this.setStatus(new int[] { 12, 15 });
	}

	public void save() {

	}

	public void cancel() {

	}

	public void refresh() {

	}

	public void print() {

	}

	public void email() {

	}

	public void create() {

	}

	public void modify() {

	}

	public void delete() {

	}

	public void help() {

	}

	public void setReportOid(String oid) {

	}

	@Override
	public Hashtable<String, P_Component_Meta> needValidateComponents() {
		return null;
	}
}
