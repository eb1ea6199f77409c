/*
 * Turns a plain form panel into an approval-flow order form: it adds a header of order fields with
 * an attachment strip, and a second tab that shows the approval history as coloured text. Every
 * server call goes through BaseServletAgent with an OrderBaseVO built by getBaseVO_Instance, and
 * the integer passed there is the request's transaction type. A query sends 3, the role lookup
 * sends 0, and a save sends 1 for a new form or 4 for an existing one. Server results write back
 * into the inherited orderNo, orderStatus and userRole. setOrderStatus_FlowEngine then turns those
 * into a status array and one of the field-locking modes. setOrder_FlowEngine must run before the
 * other methods, because it creates every component they touch.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.client.util.component.PCName_IDpanel;
import base.enums.TransactionType;
import base.vo.BaseVO;
import base.vo.OrderBaseVO;
import base.vo.OrderResultVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Base panel for form (order) UIs, adds the form header,
 * attachments and the approval flow tab
 */
public abstract class BasePanel extends BasePanel_StateMachine
{

	public static final String VERSION =
		"$Name:  $, $Id: BasePanel.java,v 1.71 2016/01/07 07:52:22 dev_user Exp $";
	public static final String COPYRIGHT =
		"Copyright (c) 2008 Example Corp. All Rights Reserved.";

	private JTextField jtf_Order_version; //表单版本
	private JTextField jtf_Creator; //建档人
	private JTextField jtf_CreateDate; //建档日期
	private JTextField jtf_Changeperson; //修改人
	private JTextField jtf_ChangeDate; //修改日期
	private JTextField jtf_status; //状态
	private JTextField jtf_Memo; //备注
	private JTextField jtf_Comment; //审核意见
	private JTextPane jlist_flow; //签核流程
	private JScrollPane jsp_main = new JScrollPane();
	private PCName_IDpanel CI_nextApproverEmp; //签核人员
	private PCName_IDpanel CI_DutyEmp; //责任人
	private BasePanel self;
	/**
	 * Both styles are static, so every instance shares them, and initOrderFlowPanel rebuilds them
	 * each time a panel is set up. Red marks history entries that carry an approver name, and blue
	 * marks the rest.
	 */
	private static SimpleAttributeSet blue;
	private static SimpleAttributeSet red;

	/**
	 * Filled from the second element of the role query's result. It stays null if that query
	 * fails.
	 */
	private String vPass_type_id; //当前表单的签核类别
	private JButton jb_upload_file; //附件按钮

	private JPanel OrderHeaderPanel = null; //单据资讯
	private JPanel fileUpPanel = null;
	private JPanel OrderFlowPanel = null; //签核流程
	private JPanel fileUpPanel_b = null; //附件的展示面板
	private Vector<JButton> vecUpFiles = null;

	/** 表单签核-作废-存档 packageName and functionName-----user-defined */
	private String packageName_Issue = "";
	private String functionName_Issue = "";
	private String packageName_Realse = "";
	private String functionName_Realse = "";
	private String packageName_Reject = "";
	private String functionName_Reject = "";
	private String packageName_Defeat = "";
	private String functionName_Defeat = "";

	/**
	 * Stays -1 until setOrderStatus_FlowEngine copies the approve level from a server result.
	 */
	private int approveRoleLevel = -1;

	/**
	 * self is set in both constructors, after the superclass constructor has finished.
	 */
	public BasePanel(UI_InitVO uiVO, boolean onlyQuery)
	{
		super(uiVO, onlyQuery);
		self = this;
	}

	public BasePanel(UI_InitVO uiVO)
	{
		super(uiVO);
		self = this;
	}

	@Override
	public void setOrder_FlowEngine()
	{
		initOrderPanel();
		setOrderFieldStatus();
	    QueryRole_FlowEngine();
	}

	/**
	 * Wraps the inherited UILayoutPanel, with the order header on top, into the first tab, and
	 * puts the flow panel in the second. The tabbed pane takes UILayoutPanel's place in the centre
	 * of mainPanel.
	 */
	private void initOrderPanel()
	{
		OrderFlowPanel = new JPanel(null);
		OrderHeaderPanel = new JPanel(new BorderLayout());
		OrderHeaderPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, java.awt.Color.BLUE));
		fileUpPanel = new JPanel(null);
		fileUpPanel_b = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fileUpPanel_b.setBackground(java.awt.Color.WHITE);
		fileUpPanel_b.setBorder(BorderFactory.createLoweredBevelBorder());
		initOrderPanelDetail();
		initOrderFlowPanel();
		JPanel UILayoutPanelOrder = new JPanel(new BorderLayout());
		UILayoutPanelOrder.add(OrderHeaderPanel, BorderLayout.NORTH);
		// UILayoutPanel is taken out of mainPanel before it joins the wrapper, because a Swing
		// component can have only one parent.
		mainPanel.remove(UILayoutPanel);
		UILayoutPanelOrder.add(UILayoutPanel, BorderLayout.CENTER);
		JTabbedPane jTabbedPane = new JTabbedPane();
		mainPanel.add(jTabbedPane, java.awt.BorderLayout.CENTER);
		jTabbedPane.addTab(
			i18nUIField.getString("ID_FLD152_THE_CONTENT_OF_THE_FORM"),
			UILayoutPanelOrder);
		jTabbedPane.addTab(
			i18nUIField.getString("ID_FLD153_DOCUMENT_APPROVAL_INFORMATION"),
			OrderFlowPanel);
	}

	/**
	 * Reassigns OrderFlowPanel, so the panel created earlier in initOrderPanel is replaced before
	 * it is added to the tab. The history pane is placed by absolute bounds, because the panel has
	 * a null layout.
	 */
	private void initOrderFlowPanel()
	{
		blue = new SimpleAttributeSet();
		blue.addAttribute(StyleConstants.ColorConstants.Foreground, Color.blue);
		red = new SimpleAttributeSet();
		red.addAttribute(StyleConstants.ColorConstants.Foreground, Color.red);
		OrderFlowPanel = new JPanel(null);
		jlist_flow = new JTextPane();
		jlist_flow.setBackground(new Color(228, 228, 228));
		JScrollPane scrollp_flow = new JScrollPane();
		scrollp_flow.getViewport().add(
			jlist_flow,
			Integer.valueOf(20),
			31);
		scrollp_flow.setBounds(new Rectangle(20, 15, 700, 450));
		OrderFlowPanel.add(scrollp_flow);
	}

	/**
	 * Lays out the header with absolute bounds in two rows, at y=10 and y=40, each 25 high, inside
	 * a panel 68 high. The upload button spans both rows: it is 55 high from y=10 and ends at
	 * y=65.
	 */
	private void initOrderPanelDetail()
	{
		JPanel jplOrderNorth = new JPanel(null);
		jplOrderNorth.setPreferredSize(new java.awt.Dimension(1200, 68));
		JLabel jlabel_Order_No =
			new JLabel(i18nUIField.getString("ID_FLD154_FORM_NUMBE"));
		jlabel_Order_No.setBounds(new Rectangle(10, 10, 55, 25));
		jplOrderNorth.add(jlabel_Order_No);
		TB_Order_No.reSetSize(120, 25);
		TB_Order_No.setBounds(new Rectangle(65, 10, 120, 25));
		jplOrderNorth.add(TB_Order_No);

		JLabel jlabel_Order_version =
			new JLabel(i18nUIField.getString("ID_FLD155_VERSION_NUMBER"));
		jlabel_Order_version.setBounds(new Rectangle(195, 10, 55, 25));
		jplOrderNorth.add(jlabel_Order_version);
		jtf_Order_version = new JTextField();
		jtf_Order_version.setBounds(new Rectangle(250, 10, 30, 25));
		jplOrderNorth.add(jtf_Order_version);
		JLabel jlabel_status =
			new JLabel(i18nUIField.getString("ID_FLD156_STATE"));
		jlabel_status.setBounds(new Rectangle(290, 10, 30, 25));
		jplOrderNorth.add(jlabel_status);
		jtf_status = new JTextField();
		jtf_status.setBounds(new Rectangle(320, 10, 120, 25));
		jplOrderNorth.add(jtf_status);

		JLabel jlabel_Creator =
			new JLabel(i18nUIField.getString("ID_FLD157_ESTABLISHMENT_OF_HUMAN"));
		jlabel_Creator.setBounds(new Rectangle(450, 10, 45, 25));
		jplOrderNorth.add(jlabel_Creator);
		jtf_Creator = new JTextField();
		jtf_Creator.setBounds(new Rectangle(495, 10, 80, 25));
		jplOrderNorth.add(jtf_Creator);

		JLabel jlabel_CreateDate =
			new JLabel(i18nUIField.getString("ID_FLD158_CREATION_DATE"));
		jlabel_CreateDate.setBounds(new Rectangle(585, 10, 55, 25));
		jplOrderNorth.add(jlabel_CreateDate);
		jtf_CreateDate = new JTextField();
		jtf_CreateDate.setBounds(new Rectangle(640, 10, 120, 25));
		jplOrderNorth.add(jtf_CreateDate);

		JLabel jLabel_Changeperson =
			new JLabel(i18nUIField.getString("ID_FLD159_CHANGEPERSON"));
		jLabel_Changeperson.setBounds(new Rectangle(770, 10, 45, 25));
		jplOrderNorth.add(jLabel_Changeperson);
		jtf_Changeperson = new JTextField();
		jtf_Changeperson.setBounds(new Rectangle(815, 10, 80, 25));
		jplOrderNorth.add(jtf_Changeperson);

		JLabel jlabel_ChangeDate =
			new JLabel(i18nUIField.getString("ID_FLD160_CHANGEDATE"));
		jlabel_ChangeDate.setBounds(new Rectangle(905, 10, 55, 25));
		jplOrderNorth.add(jlabel_ChangeDate);
		jtf_ChangeDate = new JTextField();
		jtf_ChangeDate.setBounds(new Rectangle(960, 10, 120, 25));
		jplOrderNorth.add(jtf_ChangeDate);

		JLabel jl_Duty =
			new JLabel(i18nUIField.getString("ID_FLD161_DUTY"));
		jl_Duty.setBounds(new Rectangle(10, 40, 45, 25));
		jplOrderNorth.add(jl_Duty);
		CI_DutyEmp =
			new PCName_IDpanel(uiVO, "CI_DutyEmp", 100, this.getParentFrame());
		CI_DutyEmp.setBounds(new Rectangle(55, 40, 100, 25));
		jplOrderNorth.add(CI_DutyEmp);

		JLabel jlabel_Memo =
			new JLabel(i18nUIField.getString("ID_FLD162_MEMO"));
		jlabel_Memo.setBounds(new Rectangle(165, 40, 70, 25));
		jplOrderNorth.add(jlabel_Memo, null);
		jtf_Memo = new JTextField();
		jtf_Memo.setBounds(new Rectangle(235, 40, 285, 25));
		jplOrderNorth.add(jtf_Memo);

		JLabel jlabel_Comment =
			new JLabel(i18nUIField.getString("ID_FLD163_COMMENT"));
		jlabel_Comment.setBounds(new Rectangle(530, 40, 70, 25));
		jplOrderNorth.add(jlabel_Comment);
		jtf_Comment = new JTextField();
		jtf_Comment.setBounds(new Rectangle(600, 40, 285, 25));
		jplOrderNorth.add(jtf_Comment);

		JLabel jl_notify =
			new JLabel(i18nUIField.getString("ID_FLD164_NOTIFY"));
		jl_notify.setBounds(new Rectangle(895, 40, 85, 25));
		jplOrderNorth.add(jl_notify);
		CI_nextApproverEmp =
			new PCName_IDpanel(
				uiVO,
				"CI_nextApproverEmp",
				100,
				this.getParentFrame());
		CI_nextApproverEmp.setBounds(new Rectangle(980, 40, 100, 25));
		jplOrderNorth.add(CI_nextApproverEmp);

		//附件
		ImageIcon ic = null;
		// The null check below covers only a malformed URL. ImageIcon does not throw for an image
		// that is missing at that address, so the button then gets an icon that never loads.
		try
		{
			ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/ADD.GIF"));
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		if (ic == null)
		{
			jb_upload_file = new JButton(i18nUIField.getString("ID_FLD165_THE_ATTACHED_FILE"));
		}
		else
		{
			jb_upload_file =
				new JButton(i18nUIField.getString("ID_FLD165_THE_ATTACHED_FILE"), ic);
			jb_upload_file.setVerticalTextPosition(JButton.BOTTOM);
			jb_upload_file.setHorizontalTextPosition(JButton.CENTER);
		}
		jb_upload_file.setMargin(new Insets(0, 0, 0, 0));
		jb_upload_file.setBounds(new Rectangle(1090, 10, 70, 55));
		jplOrderNorth.add(jb_upload_file);
		JLabel jl_upload_file = new JLabel(i18nUIField.getString("ID_FLD166_ANNEX"), JLabel.RIGHT);
		jl_upload_file.setBounds(new Rectangle(10, 10, 40, 25));
		fileUpPanel_b.setBounds(new Rectangle(55, 5, 1105, 25));
		// The upload button and the strip that shows attachment buttons are handed over together,
		// so uploads appear in fileUpPanel_b. getUploadFiles later reads them back from that same
		// strip.
		setUploadEvent(jb_upload_file, fileUpPanel_b);

		fileUpPanel.setPreferredSize(new Dimension(1200, 35));
		fileUpPanel.add(jl_upload_file);
		fileUpPanel.add(fileUpPanel_b);

		OrderHeaderPanel.add(jplOrderNorth, BorderLayout.NORTH);
		OrderHeaderPanel.add(fileUpPanel, BorderLayout.CENTER);
	}

	/**
	 * Sends an empty argument list with transaction type 0. Element 0 of the result is shown as
	 * the next approver, and element 1 is kept as the pass type. Any exception is only printed,
	 * which leaves userRole and the approver field as they were.
	 */
	protected void QueryRole_FlowEngine()
	{
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();

		try
		{
			OrderBaseVO bvo =
				getBaseVO_Instance("base.server.cmd.CallPLSQLCmd_Order", arg, 0);
			OrderResultVO rvo = (OrderResultVO) bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			String vApprove_emp_id = (String) result.elementAt(0);
			vPass_type_id = (String) result.elementAt(1);
			CI_nextApproverEmp.setText(vApprove_emp_id);

			//对userRole进行赋值,判断用户角色 0: 创建者 1: 签核者 2: 观察者
			userRole = rvo.getOrderRole();
			System.out.println("vPass_type_id : " + vPass_type_id);
			System.out.println("###role: " + rvo.getOrderRole());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * The package and function names sent come from the matching setPackAndFun_* setter, and stay
	 * empty if that setter was never called. A type outside the four listed sends an empty
	 * argument list. Forms that fail the outer check do nothing at all.
	 */
	@Override
	public void Order_Operation(int vTransactionType)
	{
		// Only forms with orderId "01" call the server. Approval and Reject also send the comment.
		// Any other type sends an empty argument list.
		if (isOrder && orderId.equals(_FlowEngine)) //如果是表单 开始执行服务器端对应的方法
		{
			BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
			Vector arg = new Vector();
			if (vTransactionType == TransactionType.Issue) //签核
			{
				arg.add(packageName_Issue);
				arg.add(functionName_Issue);
			}
			else if (vTransactionType == TransactionType.Approval) //存档
			{
				arg.add(packageName_Realse);
				arg.add(functionName_Realse);
				arg.add(jtf_Comment.getText());
			}
			else if (vTransactionType == TransactionType.Reject) //驳回
			{
				arg.add(packageName_Reject);
				arg.add(functionName_Reject);
				arg.add(jtf_Comment.getText());
			}
			else if (vTransactionType == TransactionType.Defeat) //作废
			{
				arg.add(packageName_Defeat);
				arg.add(functionName_Defeat);
			}
			try
			{
				OrderBaseVO bvo =
					getBaseVO_Instance(
						"base.server.cmd.CallPLSQLCmd_Order",
						arg,
						vTransactionType);

				OrderResultVO rvo = (OrderResultVO) bsa1.doFunc(bvo);
				// The server returns a message key, not text, so it is looked up in i18nMsg before
				// it is shown.
				if (rvo.getErrorMessage() != null)
				{
					System.out.println("rvo.getErrorMessage() : " + rvo.getErrorMessage());
					setMessage(i18nMsg.getString(rvo.getErrorMessage()));
				}
				// The order is re-queried and the work area refreshed whether or not the server
				// reported an error. The catch below repeats this, so the screen always reflects
				// the server state after an operation.
				singleQuery_Order(TB_Order_No.getText(), null, null);
				GUI.setWorkArea();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				setMessage(e.toString());
				try
				{
					singleQuery_Order(TB_Order_No.getText(), null, null);
					GUI.setWorkArea();
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
				}
			}
			return;
		}
	}

	/**
	 * Every request carries the version shown in the header, the current orderNo and orderStatus,
	 * and this panel, next to the command name and argument list.
	 */
	private OrderBaseVO getBaseVO_Instance(String cmdName, Vector data, int vTransactionType)
	{

		OrderBaseVO orderBaseVO =
			new OrderBaseVO(
				uiVO,
				jtf_Order_version.getText(),
				vTransactionType,
				orderNo,
				orderStatus,
				this,
				this.getClass().toString(),
				cmdName,
				data);
		return orderBaseVO;
	}

	//改变状态 与用户权限
	@Override
	public void setOrderStatus_FlowEngine(OrderResultVO rvo)
	{
		// Only an order's number, status and approve level are updated here. The transaction type
		// and role then choose the status array and the mode. A transaction type other than 0 or
		// 3, or a role outside 0 to 2 under type 3, leaves the status and the field locks
		// untouched.
		if (!isOrder) //如果不是表单类 则终止函数
			return;
		orderNo = rvo.getOrderNo();
		orderStatus = rvo.getOrderStatus();
		approveRoleLevel = rvo.getApproveLevel();
		System.out.println("FlowEngine orderStatus :  " + orderStatus);
		System.out.println(
			"FlowEngine rvo.getOrderRole() :  " + rvo.getOrderRole());
		System.out.println(
			"FlowEngine rvo.getTransactionType() :  "
				+ rvo.getTransactionType());
		switch (rvo.getTransactionType())
		{
			// In a plain query, role 0 gets status 0 in addition to 12 and 15, and every other
			// role gets only 12 and 15.
			case 0 : //查询情况下
				userRole = rvo.getOrderRole();
				switch (userRole) //0,创建者;1,签核节点;2,观察者
				{
					case 0 :
						setStatus(new int[] { 0, 12, 15 });
						setViewerMode_FlowEngine();
						break;
					case 2 :
						setStatus(new int[] { 12, 15 });
						setViewerMode_FlowEngine();
						break;
					default :
						setStatus(new int[] { 12, 15 });
						setViewerMode_FlowEngine();
						break;
				}
				break;
			case 3 : //签核下
				switch (rvo.getOrderRole())
				{
					case 0 :
						switch (rvo.getOrderStatus()) //1,表单结案(作废) 2、尚未签核  3、签核中 4、表单驳回(退件)  5、存档(表单结案)
						{
							case 1 : //表单结案
								// Expects a non-null release flag. The value "1" leaves status 10
								// out of the array, and any other value adds it.
								if (rvo.getIS_Has_Release().equals("1")) //如果已经发布
									setStatus(new int[] { 0, 4, 6, 2, 15 });
								else
									setStatus(new int[] { 0, 4, 10, 6, 2, 15 });
								setViewerMode_FlowEngine();
								break;
							case 2 :
								setStatus(new int[] { 0, 12, 2, 15 });
								setViewerMode_FlowEngine();
								break;
							case 3 :
								// Expects a non-null loop id. Only "02" adds status 4 to the array
								// that status 2 would get.
								if (rvo.getFlow_Loop_ID().equals("02"))
								{
									setStatus(new int[] { 0, 4, 12, 2, 15 });
								}
								else
								{
									setStatus(new int[] { 0, 12, 2, 15 });
								}
								setViewerMode_FlowEngine();
								break;
							case 4 : //表单驳回
								setStatus(new int[] { 0, 4, 12, 2, 15 });
								setViewerMode_FlowEngine();
								break;
							default :
								setStatus(new int[] { 12, 15 });
								setViewerMode_FlowEngine();
								break;
						}
						break;
					case 1 : //签核节点
						switch (rvo.getOrderStatus())
						{
							case 2 : //尚未签核
								// This is the only branch that calls setApproveMode, and so the
								// only one where the comment field becomes editable for the
								// approver.
								setStatus(new int[] { 21, 23, 2, 15 });
								setApproveMode();
								break;
							default :
								setStatus(new int[] { 12, 15 });
								setViewerMode_FlowEngine();
								break;
						}
						break;
					case 2 : //观察者
						setStatus(new int[] { 12, 15 });
						setViewerMode_FlowEngine();
						break;
					default :
						break;
				}
				break;
			default :
				break;
		}

	}

	/**
	 * Clears every header field, the history text and the attachments. The order number is blanked
	 * only when asked for.
	 */
	@Override
	public void clearOrderField_FlowEngine(boolean isClearOrderNo)
	{
		// The order the actions act on goes with its number, so Void or Approve cannot reach
		// an order no longer shown.
		if (isClearOrderNo) {
			TB_Order_No.setText("");
			orderNo = "";
		}

		jtf_ChangeDate.setText("");
		jtf_Changeperson.setText("");
		jtf_CreateDate.setText("");
		jtf_Creator.setText("");
		jtf_status.setText("");
		jtf_Order_version.setText("");
		try
		{
			// Only the two person pickers are guarded, because their setText can throw. A failure
			// is reported through exUtl, and clearing then goes on with the remaining fields.
			CI_DutyEmp.setText("");
			CI_nextApproverEmp.setText("");
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
			exUtl.ExceptionNotify(
				ex,
				"BasePanel clearOrderField.setText",
				this.getClass().toString(),
				"$Name:  $, $Id: BasePanel.java,v 1.71 2016/01/07 07:52:22 dev_user Exp $");
		}
		jtf_Comment.setText("");
		jtf_Memo.setText("");
		jlist_flow.setText("");
		clearOrderFiles();
	}

	@Override
	public void setModifyMode_FlowEngine()
	{
		System.out.println("into setModifyMode....");
		setOrderFieldStatus(); //设置其他为不可编辑状态
		//展示具有编辑权限的组件
		jtf_Memo.setEditable(true);
		jb_upload_file.setEnabled(true);
	}

	@Override
	public void setViewerMode_FlowEngine()
	{
		System.out.println("into setSingleQueryMode....");
		setOrderFieldStatus();
		TB_Order_No.setEnabled(true);
	}
	
	@Override
	public void setCreateMode_FlowEngine()
	{
		System.out.println("into setCreateMode....");
		setOrderFieldStatus();
		// The number is blank and locked because an empty number makes save_FlowEngine create a
		// new form (type 1). It is set first: setting it clears the order fields, the
		// responsible person defaulted below included.
		TB_Order_No.setText("");
		TB_Order_No.setEnabled(false);
		jtf_Memo.setEditable(true);
		CI_DutyEmp.setEnabled(true);
		try
		{
			// The responsible person defaults to the logged-in user, so save_FlowEngine's check
			// for a responsible person passes without any input.
			CI_DutyEmp.setText(login_id);
		}
		catch (java.lang.Exception ex)
		{
			ex.printStackTrace();
			exUtl.ExceptionNotify(
				ex,
				"BasePanel setCreateMode.setText",
				this.getClass().toString(),
				"$Name:  $, $Id: BasePanel.java,v 1.71 2016/01/07 07:52:22 dev_user Exp $");

		}
		jb_upload_file.setEnabled(true);
	}

	/**
	 * Opens only the comment field, which Order_Operation sends with Approval and Reject.
	 */
	private void setApproveMode()
	{
		System.out.println("into setApproveMode....");
		setOrderFieldStatus();
		jtf_Comment.setEditable(true);
	}

	/**
	 * Empties the inherited attachment map as well as the strip, so that setVisibleToOrderFile
	 * treats the order as having no files.
	 */
	private void clearOrderFiles()
	{
		htFileName_Path.clear();
		fileUpPanel_b.removeAll();
		fileUpPanel_b.updateUI();
	}

	/**
	 * Starts every mode: it locks all header fields and tries to hide the attachment strip. The
	 * strip stays visible when attachments are tracked.
	 */
	private void setOrderFieldStatus()
	{
		System.out.println("into setOrderFieldStatus....");
		jtf_ChangeDate.setEditable(false);
		jtf_Changeperson.setEditable(false);
		jtf_CreateDate.setEditable(false);
		jtf_Creator.setEditable(false);
		jtf_status.setEditable(false);
		jtf_Order_version.setEditable(false);
		TB_Order_No.setEnabled(false);
		CI_DutyEmp.setEnabled(false);
		CI_nextApproverEmp.setEnabled(false);
		jtf_Comment.setEditable(false);
		jtf_Memo.setEditable(false);
		jlist_flow.setEditable(false);
		jb_upload_file.setEnabled(false);
		setVisibleToOrderFile(false);
	}

	@Override
	public void setVisibleToOrderFile(boolean isShow)
	{
		// Re-adding without a constraint puts the strip back in BorderLayout's centre, which is
		// where initOrderPanelDetail first placed it.
		if (isShow)
		{
			if (fileUpPanel.getParent() == null)
			{
				OrderHeaderPanel.add(fileUpPanel);
			}
		}
		else if (fileUpPanel.getParent() != null)
		{
			// The strip is hidden only while no attachment is tracked. For example, a viewer of an
			// order with two files still sees them after every field is locked.
			if (htFileName_Path.size() == 0)
				OrderHeaderPanel.remove(fileUpPanel);
		}
		OrderHeaderPanel.updateUI();
	}

	/**
	 * Forms that fail the orderId check pass without a server call. Otherwise
	 * BASE_FLOWENGINE.Is_Exist_Approve_Emp is called with the order prefix. Row 0 of the result is
	 * skipped, and the first column of row 1 must read "OK". Any other text is shown to the user,
	 * and the method returns false. A result with no row 1, or an exception, also returns false,
	 * but with no message.
	 */
	protected boolean isExistsApprovelEmp()
	{
		if (!orderId.equals(_FlowEngine))
		{
			return true;

		}

		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(orderPrefix);

		BaseVO bvo =
			new BaseVO(
				uiVO,
				this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd",
				arg);
		try
		{
			bvo.setPackageName("BASE_FLOWENGINE");
			bvo.setFunctionName("Is_Exist_Approve_Emp");
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			if (result.size() <= 1)
			{
				return false;
			}

			Vector row = (Vector) result.get(1);
			String msg = StringUtil.NulltoSpace(row.get(0));
			if (msg.equals("OK"))
			{
				return true;
			}
			else
			{
				setMessage(msg);
				return false;
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		return false;
	}

	/*query function*/
	@Override
	public Vector singleQuery_FlowEngine(
		String Order_No,
		String packageName,
		String funcName)
	{
		// Attachments are cleared first, because setUpFilePanel below adds the new order's files
		// to the same strip.
		clearOrderFiles();
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Vector arg = new Vector();
		arg.add(Order_No);
		try
		{
			DefaultStyledDocument document = new DefaultStyledDocument();
			OrderBaseVO bvo =
				getBaseVO_Instance("base.server.cmd.CallPLSQLCmd_Order", arg, 3);
			bvo.setOrderQueryPackage(packageName);
			bvo.setOrderQueryFunction(funcName);
			OrderResultVO rvo = (OrderResultVO) bsa1.doFunc(bvo);
			// The listeners are detached while the number is written back, so that writing it does
			// not trigger them, and reattached afterwards.
			TB_Order_No.removeAllActionListener();
			TB_Order_No.setText(rvo.getOrderNo());
			TB_Order_No.addAllActionListener();
			jtf_Order_version.setText(rvo.getOrderVersion());
			CI_nextApproverEmp.setText(rvo.getNextApproveID()); //显示的是下一个签核人员

			/*display in approve flow*/
			System.out.println("rvo.getOrderInfo() : " + rvo.getOrderInfo());
			String OrderInfo = rvo.getOrderInfo();
			// OrderInfo is split into segments on "~" and each segment into fields on "|".
			// StringTokenizer returns no empty tokens, so an empty field between two "|" shifts
			// every later field left. A segment that runs short then throws
			// NoSuchElementException, and the method returns null with the fields only partly
			// filled.
			StringTokenizer st = new StringTokenizer(OrderInfo, "~");
			int h = 0;
			String data = "";
			while (st.hasMoreTokens())
			{
				//分割单据属性
				StringTokenizer st2 =
					new StringTokenizer(st.nextToken(), "|");
				/*分割流程*/
				if (h == 0) //第一段为单据资讯
				{
					// The first field of the header segment is skipped. This segment's version
					// replaces the one set from getOrderVersion above.
					st2.nextToken();
					jtf_Order_version.setText(st2.nextToken()); //版本
					jtf_Creator.setText(st2.nextToken()); //建档人
					jtf_CreateDate.setText(st2.nextToken()); //建档日期
					jtf_status.setText(st2.nextToken()); //状态
					CI_DutyEmp.setText(st2.nextToken()); //责任人
					jtf_Changeperson.setText(st2.nextToken()); //修改人
					jtf_ChangeDate.setText(st2.nextToken()); //修改时间

					String allFilePath = st2.nextToken(); //附件信息
					setUpFilePanel(allFilePath, fileUpPanel_b);

				}
				else
				{
					// History segments have ten fields. The first field, a status code, and the
					// last field, a countersign note, are read only to move past them.
					st2.nextToken().trim(); //status代码 不需固定显示 过滤掉
					String memo = st2.nextToken().trim(); //备注
					if (memo != null && !memo.equals(""))
						memo =
							i18nUIField.getString(
								"ID_FLD145_ESTABLISHMENT_OF_HUMAN_NOTE")
								+ memo;
					//签核人员
					String approver_cname = st2.nextToken().trim();
					String modify_cname = st2.nextToken().trim(); //修改人员
					if (modify_cname != null && !modify_cname.equals(""))
						modify_cname =
							i18nUIField.getString("ID_FLD146_THE_MODIFIER")
								+ modify_cname;
					String version = st2.nextToken().trim(); //修改版本
					version =
						i18nUIField.getString("ID_FLD147_EDITION") + version;
					String sdate = st2.nextToken().trim(); //时间
					sdate = i18nUIField.getString("ID_FLD148_TIME") + sdate;
					String order_status = st2.nextToken().trim(); //表单状态
					order_status =
						i18nUIField.getString("ID_FLD149_THE_FORM_OF_STATE")
							+ order_status;
					String comment_data = st2.nextToken().trim(); //审核意见
					if (comment_data != null && !comment_data.equals(""))
						comment_data =
							i18nUIField.getString(
								"ID_FLD150_AUDIT_THE_ESTABLISHMEN")
								+ comment_data;
					String nextapproveremp_cname = st2.nextToken().trim();
					// When there is an approver name, it is shown under the audit label and the
					// next-approver field is ignored. Only when it is empty does the next approver
					// take its place.
					if (approver_cname != null && !approver_cname.equals(""))
						nextapproveremp_cname =
							i18nUIField.getString("ID_FLD151_AUDIT")
								+ approver_cname;
					else if (
						nextapproveremp_cname != null
							&& !nextapproveremp_cname.equals(""))
						nextapproveremp_cname =
							i18nUIField.getString("ID_FLD151_AUDIT")
								+ nextapproveremp_cname;
					st2.nextToken().trim(); //会签备注
					// An entry with no approver has its time cut down to the bare label.
					if (approver_cname.equals(""))
						sdate = i18nUIField.getString("ID_FLD148_TIME");
					data =
						version
							+ order_status
							+ modify_cname
							+ nextapproveremp_cname
							+ sdate
							+ memo
							+ comment_data;
					if (!approver_cname.equals(""))
					{
						// Each entry is inserted at offset 0, so the history appears newest-first.
						// For example, the segments "H~A~B" show B above A, while H only fills the
						// header.
						document.insertString(0, data + "\n\n", red);
					}
					else
					{
						document.insertString(0, data + "\n\n", blue);
					}
				}
				h++;
			}
			jlist_flow.setDocument(document);
			System.out.println("..... rvo.getData() : " + rvo.getData());
			return rvo.getData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public OrderResultVO save_FlowEngine(Vector<BaseVO> VOs)
	{
		// A save is refused before any request is built when no responsible person is set. The
		// argument list then carries memo, comment, responsible person and attachments, in that
		// order.
		if (CI_DutyEmp.getemployID().equals(""))
		{
			setMessage(
				i18nMsg.getString(
					"ID_MSG_UI_BASE061_FILL_OUT_THE_FORM_RESPONSIBLE_PERSON"));
			return null;
		}
		String vOrderNo = TB_Order_No.getText().trim();
		Vector arg = new Vector();
		//前台panel输入的备注和会签人员信息随单据一起保存
		arg.add(jtf_Memo.getText());
		arg.add(jtf_Comment.getText());
		arg.add(CI_DutyEmp.getemployID());
		arg.add(getUploadFiles(fileUpPanel_b));
		int vtypes = 0;
		// A blank order number makes this a create (type 1), and any other number an update (type
		// 4).
		if (vOrderNo.equals(""))
		{
			vtypes = 1;
		}
		else
		{
			vtypes = 4;
		}
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		try
		{
			OrderBaseVO bvo =
				getBaseVO_Instance(
					"base.server.cmd.CallPLSQLCmd_Order",
					arg,
					vtypes);

			for (int i = 0; i < VOs.size(); i++)
			{
				BaseVO temp = VOs.elementAt(i);
				System.out.println("inner fun:  " + temp.getFunctionName());
				bvo.addBaseVO(VOs.elementAt(i));
			}
			// The empty-list check comes after the request is built, but still before any server
			// call. It returns null, just as the other failures do.
			if (VOs.size() < 1)
			{
				setMessage(i18nMsg.getString("ID_MSG_UI_BASE062_NO_DATA"));
				return null;
			}
			OrderResultVO rvo = (OrderResultVO) bsa1.doFunc(bvo);
			System.out.println("creat no : " + rvo.getOrderNo());
			if (rvo.getErrorMessage() != null)
			{
				setMessage(
					i18nMsg.getString(rvo.getErrorMessage()));
				return null;
			}
			// The number the server returns, which is the new one after a create, is written back
			// before singleQuery, so the refresh loads the saved form.
			TB_Order_No.removeAllActionListener();
			TB_Order_No.setText(rvo.getOrderNo());
			TB_Order_No.addAllActionListener();
			singleQuery();
			return rvo;

		}
		catch (Exception e)
		{
			e.printStackTrace();
			setMessage(e.toString());
		}
		return null;
	}

	/**
	 * @param packageName_Issue The packageName_Issue to set.
	 */
	//设置签核中... 4条链的procedures 方便设值
	public void setPackAndFun_Issue(
		String packageName_Issue,
		String functionName_Issue)
	{
		this.packageName_Issue = packageName_Issue;
		this.functionName_Issue = functionName_Issue;
	}

	/**
	 * @param packageName_Realse The packageName_Realse to set.
	 */
	public void setPackAndFun_Realse(
		String packageName_Realse,
		String functionName_Realse)
	{
		this.packageName_Realse = packageName_Realse;
		this.functionName_Realse = functionName_Realse;
	}

	/**
	 * @param packageName_Reject The packageName_Reject to set.
	 */
	public void setPackAndFun_Reject(
		String packageName_Reject,
		String functionName_Reject)
	{
		this.packageName_Reject = packageName_Reject;
		this.functionName_Reject = functionName_Reject;
	}

	/**
	 * @param packageName_Defeat The packageName_Defeat to set.
	 */
	public void setPackAndFun_Defeat(
		String packageName_Defeat,
		String functionName_Defeat)
	{
		this.packageName_Defeat = packageName_Defeat;
		this.functionName_Defeat = functionName_Defeat;
	}

	/**
	 * Returns -1 until a server result has gone through setOrderStatus_FlowEngine for a panel with
	 * isOrder set.
	 */
	protected int getApproveRoleLevel()
	{
		return approveRoleLevel;
	}

}
