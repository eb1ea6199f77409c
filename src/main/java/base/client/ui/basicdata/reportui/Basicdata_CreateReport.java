/*
 * Provides a report designer: the user picks or creates a report in the combo box, and for each
 * report the code builds and caches a set of editors (container tree, component tabs, a preview
 * split pane, listener-method code and generated Java source). The left tabs show these editors
 * and a right tabbed pane shows the preview. Selecting a report fires itemListener, which calls
 * jcb_ProjectName_ItmLst to reuse the cached editors or to build, cross-link and load new ones by
 * the report OID. Compiling builds a dynamic object from the method code, then attaches its
 * methods as listeners on the preview components through AddListenerUtil. Saving validates every
 * open preview tab, then writes container, component and code data report by report; a report
 * created in the dialog carries the OID "NULL" until saveReport assigns a real one.
 */
package base.client.ui.basicdata.reportui;

import base.client.ui.BasePanel;
import base.client.ui.ButtonTabComponent;
import base.client.util.CallSQL;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.component.GetDbComponentInfo;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCEditCellListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Report design panel on top of BasePanel. Report types and default component listeners are read
 * from the database during init, and the type list is read again after each save. The toolbar
 * actions create, modify, save, cancel and delete switch editing on and off through setAllEnable
 * and setStatus.
 */
@SuppressWarnings({"unchecked","unused","rawtypes"})
public class Basicdata_CreateReport extends BasePanel
{

    /**
         * Gets the name and version control.
         */
    public static final String VERSION = "$Name:  $, $Id: Basicdata_CreateReport.java,v 1.20 2016/01/12 07:58:42 dev_user Exp $";

    /**
     * Gets the copyright information.
     */
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    // Holds this panel so the anonymous listeners and the inner dialog can call its methods, such
    // as setStatus, setAllEnable and getParentFrame.
    private Basicdata_CreateReport self;

    // Stays null if getInstance throws in init; the panel itself only hands it out through
    // getComponentInfo.
    private GetDbComponentInfo componentInfo; // 从数据库取容器和组件的信息(ID,Type)

    // Every stored-function call to the report set package goes through this object. It is also
    // passed to each JavaSourceCode, so all parts of a report use the same instance.
    private CallSQL callSql;

    /** 分隔容器,将  容器与UI 分割 */
    private JSplitPane jsp_l_r, jsp_t_b;

    /** 左边容器 */
    private JTabbedPane leftJTabPan;

    /** 左边容器一 panel */
    private JPanel leftPanel, leftPanel_top, leftPanel_container, leftPanel_component, leftPanel_code, leftPanel_java;

    /** 右边的UI容器 */
    private JTabbedPane rightJTabPan;

    // Placed on the right of jsp_l_r while no report is selected, so the preview tabs are hidden
    // instead of shown empty.
    private JPanel rightEmptyPanel;

    // 项目设置
    private PMIDComboBox jcb_ProjectName;

    // All three start disabled. Compile and show are enabled in jcb_ProjectName_ItmLst only while
    // a report name is selected; jbCopy follows the flag passed to setAllEnable.
    private PJButton jbCopy, jbCompile, jbShowInJInternalFrame;

    // Per-report caches keyed by report name. Container, Component, UI, Code and Java are filled
    // together when a report is first opened and cleared together in removeReport.
    // htReport_BasePanel has an entry only for reports whose type flag is "1". htReport_type maps
    // report names, including unsaved ones, to their IS_EXTENDS_BASEPANEL flag from the database
    // or the create dialog.
    private Hashtable htReport_Container, htReport_Component, htReport_UI, htReport_Code, htReport_Java, htReport_type,
    htReport_BasePanel;

    // Maps a component ID to the class path of a listener helper. addListenerMethod reads it, and
    // an empty result selects the direct path in addListener.
    private Hashtable ht_comp_id_listener;

    // 监听方法集合
    private Hashtable htReport_ActLst, htReport_MouseLst, htReport_MouseMotionLst, htReport_KeyLst, htReport_ItemLst,
    htReport_FocusLst, htReport_TableEditLst;

    // Component name to its whole database row of listener flags. getDefaultCompListener fills it
    // and getListenerTypesOfComponent reads it.
    private Hashtable<String, Hashtable> htCompUseListener;

    // 是否在新增报表
    private boolean isCreate = false;

    // 左边容器的宽度,记录最后一次调整的值
    private int containerWidth = 300;

    // 国际化
    private i18nUtil i18nUIField, i18nMsg;

    // Builds the whole panel at once. uiVO must already be usable after super, because init uses
    // it for i18n, database access and the report combo.
    public Basicdata_CreateReport(UI_InitVO uiVO)
    {
        super(uiVO);
        init();
    }

    // Order matters here. callSql must exist before initHtOrVec, whose two queries go through it.
    // jcb_ProjectName is created in initLeftJPanelTop before changelistener is registered on the
    // preview tabs. A failure to get componentInfo is reported but does not stop construction.
    void init()
    {
        self = this;

        i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        i18nMsg = new i18nUtil(uiVO, "base", "Message");

        self.setUILayout(new BorderLayout());

        try
        {
            // On failure componentInfo keeps its default null and the panel is still built.
            componentInfo = GetDbComponentInfo.getInstance(uiVO);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_CreateReport init", this.getClass().toString(), VERSION);
        }

        callSql = new CallSQL(uiVO, this.getClass().toString());

        initHtOrVec();

        // leftPanel用于分隔 leftContainer, leftComponent
        leftPanel = new JPanel(new BorderLayout());

        rightJTabPan = new JTabbedPane();
        rightEmptyPanel = new JPanel();
        // The left side holds the editor stack with the report bar on top, and the right side
        // holds the tabbed preview. The divider starts at containerWidth, 300 pixels.
        jsp_l_r = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, rightJTabPan);
        jsp_l_r.setOneTouchExpandable(true);
        jsp_l_r.setDividerLocation(containerWidth);

        // Any property change of the split pane, including divider moves, records the current
        // width of the left component. changelistener later puts the divider back at the width the
        // user last chose.
        jsp_l_r.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                containerWidth = jsp_l_r.getLeftComponent().getWidth();
            }
        });

        /**
         * 左边panel
         */
        leftPanel_top = new JPanel(null);
        // leftPanel_top has a null layout, so its children are placed only by the absolute bounds
        // set in initLeftJPanelTop. The 50-pixel height leaves room for the 25-pixel-high controls
        // placed at y=10.
        leftPanel_top.setPreferredSize(new Dimension(500, 50));

        // 左边各页签的panel
        leftPanel_container = new JPanel(new BorderLayout());
        leftPanel_component = new JPanel(new BorderLayout());
        leftPanel_code = new JPanel(new BorderLayout());
        leftPanel_java = new JPanel(new BorderLayout());

        initLeftJPanelTop();
        leftPanel.add(leftPanel_top, BorderLayout.NORTH);

        leftJTabPan = new JTabbedPane();
        // Tabs are added in a fixed order, so index 0 is the container editor and index 1 the
        // component editor. setSelectedTab relies on these indexes.
        leftJTabPan.addTab(i18nUIField.getString("ID_FLD391_CONTAINER"), leftPanel_container);
        leftJTabPan.addTab(i18nUIField.getString("ID_FLD392_COMPONENT"), leftPanel_component);
        leftJTabPan.addTab(i18nUIField.getString("ID_FLD393_CODE"), leftPanel_code);
        leftJTabPan.addTab("JAVA程式碼", leftPanel_java);

        leftJTabPan.setToolTipTextAt(0, "編輯容器");
        leftJTabPan.setToolTipTextAt(1, "編輯控件(同時可編輯控件監聽方法代碼)");
        leftJTabPan.setToolTipTextAt(2, "編輯JAVA方法代碼或SQL語句");
        leftJTabPan.setToolTipTextAt(3, "生成JAVA源代碼,可編輯代碼,但不能夠反向影響前面內容");

        leftPanel.add(leftJTabPan, BorderLayout.CENTER);

        /**
         * 右边panel
         */

        add(jsp_l_r, BorderLayout.CENTER);

        // Keeps the report combo in step with whichever preview tab the user selects.
        rightJTabPan.addChangeListener(changelistener);

        // Starts in the same status array that is used elsewhere whenever no report is selected.
        this.setStatus(new int[]
                {0, 15});
    }

    /** 初始化Vector 或者hashTable */
    private void initHtOrVec()
    {
        htReport_Container = new Hashtable();
        htReport_Component = new Hashtable();
        htReport_UI = new Hashtable();
        htReport_Code = new Hashtable();
        htReport_Java = new Hashtable();
        htReport_type = new Hashtable();
        htReport_BasePanel = new Hashtable();

        // The component-ID-to-listener-class map comes ready from GetDbComponentInfo instead of
        // being queried here.
        ht_comp_id_listener = GetDbComponentInfo.getCompIdTolistener();

        htReport_ActLst = new Hashtable();
        htReport_MouseLst = new Hashtable();
        htReport_MouseMotionLst = new Hashtable();
        htReport_KeyLst = new Hashtable();
        htReport_ItemLst = new Hashtable();
        htReport_FocusLst = new Hashtable();
        htReport_TableEditLst = new Hashtable();

        htCompUseListener = new Hashtable();

        // Both lookups query the database through callSql, so initHtOrVec must run after callSql
        // is created.
        initReportNameType();

        getDefaultCompListener();
    }

    /** 初始化项目是否继承自BasePanel */
    private void initReportNameType()
    {
        // Clearing first makes each call a full reload; save calls it again so newly saved reports
        // get their stored type. Rows are read from index 1 onward, so element 0 of the result is
        // never treated as a row. If the call throws, the map stays empty.
        htReport_type.clear();
        Vector result = null;
        try
        {
            result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET", "query_report", new Vector());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_CreateReport initReportNameType", this.getClass()
                    .toString(), VERSION);
        }
        if (result != null)
        {
            for (int i = 1; i < result.size(); i++)
            {
                Hashtable ht = (Hashtable) result.get(i);
                String reportName = ht.get("REPORT_NAME").toString();
                String isExtendsBasePanel = ht.get("IS_EXTENDS_BASEPANEL").toString();
                htReport_type.put(reportName, isExtendsBasePanel);
            }
        }
    }

    /** 初始化控件默认方法 */
    private void getDefaultCompListener()
    {
        // Rebuilds the default-listener table from scratch. As in initReportNameType, element 0 of
        // the result is skipped and a failed query leaves the table empty.
        htCompUseListener.clear();
        Vector result = null;
        try
        {
            result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET",
                    "query_comp_default_listener", new Vector());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_CreateReport getDefaultCompListener", this.getClass()
                    .toString(), VERSION);
        }
        if (result != null)
        {
            for (int i = 1; i < result.size(); i++)
            {
                Hashtable ht = (Hashtable) result.get(i);
                String compName = ht.get("COMPONENT_NAME").toString();
                htCompUseListener.put(compName, ht);
            }
        }
    }

    /**
     * 取具体的一个控件的监听方法集合
     * @param component 控件名
     * @return
     */
    public List getListenerTypesOfComponent(String component)
    {
        // Returns null for a component name with no row, and otherwise a possibly empty list of
        // listener kinds, so callers must tell these two results apart.
        if (!htCompUseListener.containsKey(component))
        {
            return null;
        }
        List list = new ArrayList();

        Hashtable ht = htCompUseListener.get(component);
        String num = "";
        // A flag counts only when its value reads exactly "1"; NulltoSpace turns a missing column
        // into a value that is skipped. For a row with ACTIONLISTENER=1 and KEYLISTENER=1 the
        // result is [ActionListener, KeyListener], always in this fixed order of checks.
        num = StringUtil.NulltoSpace(ht.get("ACTIONLISTENER"));
        if (num.equals("1"))
        {
            list.add("ActionListener");
        }

        num = StringUtil.NulltoSpace(ht.get("MOUSELISTENER"));
        if (num.equals("1"))
        {
            list.add("MouseListener");
        }

        num = StringUtil.NulltoSpace(ht.get("MOUSEMOTIONLISTENER"));
        if (num.equals("1"))
        {
            list.add("MouseMotionListener");
        }

        num = StringUtil.NulltoSpace(ht.get("KEYLISTENER"));
        if (num.equals("1"))
        {
            list.add("KeyListener");
        }

        num = StringUtil.NulltoSpace(ht.get("JCEDITCELLLISTENER"));
        if (num.equals("1"))
        {
            list.add("JCEditCellListener");
        }

        num = StringUtil.NulltoSpace(ht.get("ITEMLISTENER"));
        if (num.equals("1"))
        {
            list.add("ItemListener");
        }

        num = StringUtil.NulltoSpace(ht.get("FOCUSLISTENER"));
        if (num.equals("1"))
        {
            list.add("FocusListener");
        }

        return list;
    }

    /**
     * 切换左边的页签
     * @param isComponent 控件tab是否选中
     */
    public void setSelectedTab(boolean isComponent)
    {
        // Requires the selected report to be open, because its cached JTabPaneComponent is used to
        // move to that editor's first page.
        if (isComponent)
        {
            leftJTabPan.setSelectedIndex(1);
            JTabPaneComponent comp = (JTabPaneComponent) htReport_Component.get(this
                    .getReportName());
            comp.setSelectedIndex(0);
        }
        else
        {
            leftJTabPan.setSelectedIndex(0);
        }
    }

    // Mirrors the selected preview tab into the combo by title, or clears the combo when there are
    // no tabs or none is selected. It then resets the divider. A recorded width of 0, as after
    // collapsing the left side, becomes 299, so the divider goes to 300 as at start; any other
    // width w puts it at w+1.
    ChangeListener changelistener = new ChangeListener()
    {

        public void stateChanged(ChangeEvent e)
        {
            int jt = rightJTabPan.getTabCount();
            if (jt > 0)
            {
                int i = rightJTabPan.getSelectedIndex();
                if (i != -1)
                {
                    String Title = rightJTabPan.getTitleAt(i);
                    // Selecting by title fires itemListener when the item changes, which puts that
                    // report's editors into the left tabs.
                    jcb_ProjectName.setSelectedItem(Title);
                }
                else
                {
                    jcb_ProjectName.setSelectedItem("");
                }
            }
            else
            {
                jcb_ProjectName.setSelectedItem("");
            }

            if (containerWidth == 0)
            {
                containerWidth = 299;
            }

            // 重新设置分隔位置
            jsp_l_r.setDividerLocation(containerWidth + 1);
        }

    };

    private void initLeftJPanelTop()
    {
        // ProjectName
        JLabel projectLable = new JLabel(i18nUIField.getString("ID_FLD394_REPORTNAME"));
        // Controls on the top bar are placed by absolute position in one row at y=10: label 10 to
        // 80, combo 80 to 230, copy 230 to 255, compile 260 to 310, show 310 to 410.
        projectLable.setBounds(new Rectangle(10, 10, 70, 25));

        // The combo is built from this three-string descriptor, with true as the last flag. The
        // names it lists, with their OIDs, feed getHt_Name_OID, getSelectedOID and refresh.
        Vector<String> vec_report = new Vector<String>();
        vec_report.add("BASE_Report_UI_SYS");
        vec_report.add("Report_OID");
        vec_report.add("Report_Name");
        try
        {
            jcb_ProjectName = new PMIDComboBox(uiVO, "jcb_ProjectName", vec_report, true);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            exUtl.ExceptionNotify(e1, "Basicdata_CreateReport initLeftJPanelTop", this.getClass()
                    .toString(), VERSION);
        }
        jcb_ProjectName.setBounds(new Rectangle(80, 10, 150, 25));

        leftPanel_top.add(projectLable);
        leftPanel_top.add(jcb_ProjectName);

        ImageIcon ic = null;
        try
        {
            // The icon path is resolved against the code base. On a malformed URL the exception is
            // only printed, ic stays null, and the copy button shows no icon but keeps its
            // tooltip.
            ic = new ImageIcon(new URL(codeBase.getCodeBase().toString() + "Image/clone.gif"));
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        jbCopy = new PJButton("jbCopy", "");
        jbCopy.setIcon(ic);
        jbCopy.setVerticalTextPosition(SwingConstants.BOTTOM);
        jbCopy.setToolTipText(i18nUIField.getString("ID_FLD395_COPY"));

        jbCompile = new PJButton("jbCompile", i18nUIField.getString("ID_FLD497_COMPILE"));
        jbCompile.setForeground(Color.red);
        jbShowInJInternalFrame = new PJButton("jbShowInJInternalFrame", i18nUIField
                .getString("ID_FLD498_JDIALOGSHOWALTER"));
        jbShowInJInternalFrame.setForeground(Color.red);
        jbCopy.setMargin(new Insets(0, 0, 0, 0));
        jbCompile.setMargin(new Insets(0, 0, 0, 0));
        jbShowInJInternalFrame.setMargin(new Insets(0, 0, 0, 0));

        jbCopy.setBounds(new Rectangle(230, 10, 25, 25));
        jbCompile.setBounds(new Rectangle(260, 10, 50, 25));
        jbShowInJInternalFrame.setBounds(new Rectangle(310, 10, 100, 25));

        leftPanel_top.add(jbCopy);
        leftPanel_top.add(jbCompile);
        leftPanel_top.add(jbShowInJInternalFrame);

        // All three stay disabled until a report is selected or editing is switched on.
        jbCopy.setEnabled(false);
        jbCompile.setEnabled(false);
        jbShowInJInternalFrame.setEnabled(false);

        // One shared item listener and one shared action listener serve these controls; the action
        // listener tells the buttons apart by event source.
        jcb_ProjectName.addItemListener(itemListener);
        jbCopy.addActionListener(actionListener);
        jbCompile.addActionListener(actionListener);
        jbShowInJInternalFrame.addActionListener(actionListener);
    }

    // Modal dialog opened by create() to name a new report. Confirm only registers the report in
    // memory: it stores the type flag and adds the name to the combo with OID "NULL". Nothing
    // reaches the database until save calls saveReport.
    class PJDialog extends JDialog
    {
        PJDialog dialog;

        public PJDialog(Frame owner, boolean model)
        {
            super(owner, model);

            this.setTitle(i18nUIField.getString("ID_FLD396_CREATEREPORT"));
            this.setSize(new Dimension(200, 130));
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            this.setLayout(null);

            dialog = this;

            JLabel jlReportName = new JLabel(i18nUIField.getString("ID_FLD397_REPORTNAME"));
            final PJTextField jtfName = new PJTextField("jtfName");
            final PJCheckBox jckIsExtendsBasePanel = new PJCheckBox("jckIsExtendsBasePanel",
                    i18nUIField.getString("ID_FLD398_ISEXTENDSBASEPANEL"));
            // 默认继承
            jckIsExtendsBasePanel.setSelected(true);
            PJButton jbComfirm = new PJButton("", i18nUIField.getString("ID_FLD399_COMFIRM"));
            PJButton jbCancel = new PJButton("", i18nUIField.getString("ID_FLD400_CANCEL"));
            jbComfirm.setMargin(new Insets(0, 0, 0, 0));
            jbCancel.setMargin(new Insets(0, 0, 0, 0));

            jlReportName.setBounds(new Rectangle(10, 10, 60, 25));
            jtfName.setBounds(new Rectangle(70, 10, 100, 25));
            jckIsExtendsBasePanel.setBounds(new Rectangle(10, 40, 150, 25));
            jbComfirm.setBounds(new Rectangle(20, 70, 70, 25));
            jbCancel.setBounds(new Rectangle(100, 70, 70, 25));

            dialog.add(jlReportName);
            dialog.add(jtfName);
            dialog.add(jckIsExtendsBasePanel);
            dialog.add(jbComfirm);
            dialog.add(jbCancel);

            jbComfirm.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The name is trimmed before the checks, so input made only of spaces counts
                    // as empty and is refused.
                    String reportName = jtfName.getText().trim();
                    if (reportName.equals(""))
                    {
                    	MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    			.getString("ID_MSG_UI_BASE217_REPORTNAME_CAN_NOT_NULL"));
                    	return;
                    }

                    // Duplicates are checked against every name now in the combo, including
                    // unsaved reports added earlier in this session.
                    Hashtable ht = jcb_ProjectName.getHt_Name_OID();
                    if (ht.containsKey(reportName))
                    {
                        // 报表名已存在
                    	MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    			.getString("ID_MSG_UI_BASE218_EXISTS_THE_REPORTNAME"));
                        return;
                    }
                    // A ticked box gives "1" and an unticked box gives "0". The flag later goes to
                    // saveReport and decides in jcb_ProjectName_ItmLst whether a NewBasePanel is
                    // built.
                    String isExtendsBasePanel = "1"; // 默认继承
                    if (!jckIsExtendsBasePanel.isSelected())
                    {
                        isExtendsBasePanel = "0";
                    }
                    // isCreate is raised only around setSelectedItem. The selection fires
                    // itemListener, and the build in jcb_ProjectName_ItmLst reads the flag to set
                    // the new report's root panel. Resetting it right after keeps later selections
                    // of existing reports from setting the root panel. The type is stored before
                    // the selection because that build reads htReport_type.
                    isCreate = true;
                    htReport_type.put(reportName, isExtendsBasePanel);
                    // 加入未保存的新报表(OID为NULL)
                    jcb_ProjectName.addItem("NULL", reportName);
                    jcb_ProjectName.setSelectedItem(reportName);
                    isCreate = false;
                    dialog.dispose();
                }
            });

            jbCancel.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    dialog.dispose();
                }
            });

        }

    }

    // The three top-bar buttons share this listener; the event source decides which action runs.
    ActionListener actionListener = new ActionListener()
    {

        public void actionPerformed(ActionEvent e)
        {
            // jbCopy按钮
            if (e.getSource() == jbCopy)
            {
                jbCopy_ActLst();
            }
            if (e.getSource() == jbCompile)
            {
                compile();
            }
            if (e.getSource() == jbShowInJInternalFrame)
            {
                ShowInJInternelFrame();
            }
        }

    };

    // Copies a saved report on the server under a new name. The OID checks come first: "" means
    // nothing is selected and "NULL" means the report was never saved, and neither can be copied.
    // A cancelled input dialog returns null and ends quietly; a blank name or one already in the
    // combo is refused.
    private void jbCopy_ActLst()
    {
        String reportOid = getReportOid();
        if (reportOid.equals(""))
        {
        	MessageUtil.showInfomationMessage(uiVO, i18nMsg
        			.getString("ID_MSG_UI_BASE222_CHOOSE_REPORT_TO_COPY"));
            return;
        }
        if (reportOid.equals("NULL"))
        {
            // 如果没有保存过的不能复制
        	MessageUtil.showInfomationMessage(uiVO, i18nMsg
        			.getString("ID_MSG_UI_BASE223_AFTER_SAVE_REPORT_THEN_COPY"));
            return;
        }
        String newReportName = JOptionPane.showInputDialog(self.getParentFrame(), i18nUIField
                .getString("ID_FLD401_INPUT_THE_REPORTNAME"));
        // 取消输入
        if (newReportName == null)
        {
            return;
        }
        newReportName = newReportName.trim();
        if (newReportName.equals(""))
        {
        	MessageUtil.showInfomationMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE225_REPORTNAME_IS_NULL"));
            return;
        }
        Hashtable ht = jcb_ProjectName.getHt_Name_OID();
        if (ht.containsKey(newReportName))
        {
            // 复制不能够用同名
        	MessageUtil.showInfomationMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE226_EXIST_THE_REPORTNAME"));
            return;
        }

        // The stored function receives the source OID, then the new name, and returns whether the
        // copy succeeded; if the call throws, flag stays false.
        Vector arg = new Vector();
        arg.add(reportOid);
        arg.add(newReportName);
        boolean flag = false;
        try
        {
            flag = callSql.callFunReturnBoolean("BASE_BASICDATA_REPORT_SET", "copyReportUI", arg);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            exUtl.ExceptionNotify(e1, "Basicdata_CreateReport jbCopy_ActLst", this.getClass()
                    .toString(), VERSION);
        }
        // 新报表沿用原报表的类型
        htReport_type.put(newReportName, htReport_type.get(this.getReportName()));

        // 刷新列表并选中新报表
        if (flag)
        {
            // itemListener is removed while the combo reloads so the refresh cannot open reports.
            // It is added back before the copy is selected, so that selection does open the new
            // report's editors.
            jcb_ProjectName.removeItemListener(itemListener);
            try
            {
                jcb_ProjectName.refresh();
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            jcb_ProjectName.addItemListener(itemListener);
            jcb_ProjectName.setSelectedItem(newReportName);
        }

    }

    /** 编译代码,并给控件添加监听方法 */
    private void compile()
    {
        // Works on the selected report only and needs its MethodOfClass, which exists once the
        // report has been opened. initDynClass runs before getObj and getHtMethod so
        // addListenerMethod receives the freshly built object and method set.
        String reportName = getReportName();
        if (reportName.equals(""))
        {
            return;
        }
        MethodOfClass methodOfClass = (MethodOfClass) htReport_Code.get(reportName);
        methodOfClass.initDynClass();
        addListenerMethod(reportName, methodOfClass.getObj(), methodOfClass.getHtMethod());
    }

    /**
     * 给控件添加监听方法
     * @param reportName
     * @param obj
     * @param htMethod
     */
    public void addListenerMethod(String reportName, Object obj, HashSet htMethod)
    {
        // A report with a NewBasePanel gets the same object and method set on that panel before
        // its components are wired.
        if (htReport_BasePanel.containsKey(reportName))
        {
            NewBasePanel basePanel = (NewBasePanel) htReport_BasePanel.get(reportName);
            basePanel.setObject(obj);
            basePanel.setMethods(htMethod);
        }

        // Listener method names are grouped by component name in JTabPaneComponent. Only names
        // also found in the preview's code-to-component map are wired, so a component not on the
        // preview is skipped.
        JTabPaneComponent jtabpaneComponent = (JTabPaneComponent) htReport_Component.get(reportName);
        Hashtable<String, Vector> htCompListenerMethod = jtabpaneComponent.getHtCompListenerMethod();

        JSplitPane_UI UI = (JSplitPane_UI) htReport_UI.get(reportName);
        Hashtable htCode_Component = UI.getHtCode_Component();
        Enumeration en = htCompListenerMethod.keys();
        while (en.hasMoreElements())
        {
            String name = en.nextElement().toString();
            if (!htCode_Component.containsKey(name))
            {
                continue;
            }
            Container con = (Container) htCode_Component.get(name);
            String addLstClassPath = "";
            // The helper class path comes from the component ID. Containers that are not
            // P_Component_Meta and IDs missing from the map leave the path empty, which selects
            // the direct branch in addListener.
            if (con instanceof P_Component_Meta)
            {
                String componId = ((P_Component_Meta) con).PGGet_ComponentID();
                if (ht_comp_id_listener.containsKey(componId))
                {
                    addLstClassPath = ht_comp_id_listener.get(componId).toString();
                }
            }

            // 监听方法名
            Vector LMethods = htCompListenerMethod.get(name);
            // list records the listener kinds this component has already received, so several
            // methods of one kind still lead to a single addListener call for that kind.
            List list = new ArrayList();
            for (int i = 0; i < LMethods.size(); i++)
            {
                String methodName = LMethods.get(i).toString();
                // Entries are colon-separated. For ActionListener and ItemListener only the third
                // part is passed, so an entry shaped ActionListener:X:Y hands Y to addListener;
                // entries of those two kinds need at least three parts. Kinds are matched by
                // prefix in the order tested below.
                String[] methodArray = methodName.split(":");
                if (methodName.startsWith("ActionListener"))
                {
                    if (!list.contains("ActionListener"))
                    {
                        // Listener tables are created lazily, one per report and kind, and kept in
                        // htReport_ActLst and its siblings. Each table is keyed by container, and
                        // AddListenerUtil receives the table for the current report.
                        Hashtable<Container, ActionListener> htActLst = null;
                        if (htReport_ActLst.containsKey(reportName))
                        {
                            htActLst = (Hashtable) htReport_ActLst.get(reportName);
                        }
                        else
                        {
                            htActLst = new Hashtable<Container, ActionListener>();
                            htReport_ActLst.put(reportName, htActLst);
                        }
                        addListener(addLstClassPath, methodName, obj, methodArray[2], null, con, htActLst);
                        list.add("ActionListener");
                    }
                }
                else if (methodName.startsWith("MouseListener"))
                {
                    if (!list.contains("MouseListener"))
                    {
                        Hashtable<Container, MouseListener> htMouseLst = null;
                        if (htReport_MouseLst.containsKey(reportName))
                        {
                            htMouseLst = (Hashtable) htReport_MouseLst.get(reportName);
                        }
                        else
                        {
                            htMouseLst = new Hashtable<Container, MouseListener>();
                            htReport_MouseLst.put(reportName, htMouseLst);
                        }
                        // Mouse, mouse-motion, key, table-edit and focus kinds get the whole
                        // LMethods vector instead of a single method name.
                        addListener(addLstClassPath, methodName, obj, "", LMethods, con, htMouseLst);
                        list.add("MouseListener");
                    }
                }
                else if (methodName.startsWith("MouseMotionListener"))
                {
                    if (!list.contains("MouseMotionListener"))
                    {
                        Hashtable<Container, MouseMotionListener> htMouseMotionLst = null;
                        if (htReport_MouseMotionLst.containsKey(reportName))
                        {
                            htMouseMotionLst = (Hashtable) htReport_MouseMotionLst.get(reportName);
                        }
                        else
                        {
                            htMouseMotionLst = new Hashtable<Container, MouseMotionListener>();
                            htReport_MouseMotionLst.put(reportName, htMouseMotionLst);
                        }
                        addListener(addLstClassPath, methodName, obj, "", LMethods, con, htMouseMotionLst);
                        list.add("MouseMotionListener");
                    }
                }
                else if (methodName.startsWith("KeyListener"))
                {
                    if (!list.contains("KeyListener"))
                    {
                        Hashtable<Container, KeyListener> htKeyLst = null;
                        if (htReport_KeyLst.containsKey(reportName))
                        {
                            htKeyLst = (Hashtable) htReport_KeyLst.get(reportName);
                        }
                        else
                        {
                            htKeyLst = new Hashtable<Container, KeyListener>();
                            htReport_KeyLst.put(reportName, htKeyLst);
                        }
                        addListener(addLstClassPath, methodName, obj, "", LMethods, con, htKeyLst);
                        list.add("KeyListener");
                    }
                }
                else if (methodName.startsWith("JCEditCellListener"))
                {
                    if (!list.contains("JCEditCellListener"))
                    {
                        // Only this kind keys its table by PExportTable instead of Container.
                        Hashtable<PExportTable, JCEditCellListener> htTableEidtLst = null;
                        if (htReport_TableEditLst.containsKey(reportName))
                        {
                            htTableEidtLst = (Hashtable) htReport_TableEditLst.get(reportName);
                        }
                        else
                        {
                            htTableEidtLst = new Hashtable<PExportTable, JCEditCellListener>();
                            htReport_TableEditLst.put(reportName, htTableEidtLst);
                        }
                        addListener(addLstClassPath, methodName, obj, "", LMethods, con, htTableEidtLst);
                        list.add("JCEditCellListener");
                    }
                }
                else if (methodName.startsWith("ItemListener"))
                {
                    if (!list.contains("ItemListener"))
                    {
                        Hashtable<Container, ItemListener> htItemLst = null;
                        if (htReport_ItemLst.containsKey(reportName))
                        {
                            htItemLst = (Hashtable) htReport_ItemLst.get(reportName);
                        }
                        else
                        {
                            htItemLst = new Hashtable<Container, ItemListener>();
                            htReport_ItemLst.put(reportName, htItemLst);
                        }
                        addListener(addLstClassPath, methodName, obj, methodArray[2], null, con, htItemLst);
                        list.add("ItemListener");
                    }
                }
                else if (methodName.startsWith("FocusListener"))
                {
                    if (!list.contains("FocusListener"))
                    {
                        Hashtable<Container, FocusListener> htFocusLst = null;
                        if (htReport_FocusLst.containsKey(reportName))
                        {
                            htFocusLst = (Hashtable) htReport_FocusLst.get(reportName);
                        }
                        else
                        {
                            htFocusLst = new Hashtable<Container, FocusListener>();
                            htReport_FocusLst.put(reportName, htFocusLst);
                        }
                        addListener(addLstClassPath, methodName, obj, "", LMethods, con, htFocusLst);
                        list.add("FocusListener");
                    }
                }

            }
        }
    }

    /**
     * 
     * @param addLstClassPath   添加默认监听方法的监听类所在目录
     * @param methodName    监听类名字
     * @param obj           含有调用方法的Object
     * @param methodArray   完整的调用监听方法
     * @param LMethods      调用的所有方法集合
     * @param con           控件
     * @param htLst         含有所有调用方法的控件对应hashtable
     */
    private void addListener(String addLstClassPath, String methodName, Object obj, String methodArray,
            Vector LMethods, Container con, Hashtable htLst)
    {
        // With a helper class path, the class is loaded and instantiated through its public
        // no-argument constructor before dispatching; each checked reflection failure is printed
        // and attaches nothing. With an empty path, dispatch runs directly. In both branches the
        // kind is chosen by the prefix of methodName, and a name with no known prefix attaches
        // nothing.
        if (!addLstClassPath.equals(""))
        {
            // 通过反射拿到方法
            try
            {
                Class cn = Class.forName(addLstClassPath);
                Class[] types = new Class[]
                {};
                Constructor constructor = cn.getConstructor(types);
                if (constructor != null)
                {
                    AddListenerUtil lst = (AddListenerUtil) constructor.newInstance();
                    if (methodName.startsWith("ActionListener"))
                    {
                        AddListenerUtil.actLst(obj, methodArray, con, htLst);
                    }
                    else if (methodName.startsWith("MouseListener"))
                    {
                        AddListenerUtil.mouseLst(obj, LMethods, con, htLst);
                    }
                    else if (methodName.startsWith("MouseMotionListener"))
                    {
                        AddListenerUtil.mouseMotionLst(obj, LMethods, con, htLst);
                    }
                    else if (methodName.startsWith("KeyListener"))
                    {
                        AddListenerUtil.keyLst(obj, LMethods, con, htLst);
                    }
                    else if (methodName.startsWith("JCEditCellListener"))
                    {
                        AddListenerUtil.tableLst(obj, LMethods, con, htLst);
                    }
                    else if (methodName.startsWith("ItemListener"))
                    {
                        AddListenerUtil.itemLst(obj, methodArray, con, htLst);
                    }
                    else if (methodName.startsWith("FocusListener"))
                    {
                        AddListenerUtil.focusLst(obj, LMethods, con, htLst);
                    }
                }
            }
            catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (InstantiationException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            if (methodName.startsWith("ActionListener"))
            {
                AddListenerUtil.actLst(obj, methodArray, con, htLst);
            }
            else if (methodName.startsWith("MouseListener"))
            {
                AddListenerUtil.mouseLst(obj, LMethods, con, htLst);
            }
            else if (methodName.startsWith("MouseMotionListener"))
            {
                AddListenerUtil.mouseMotionLst(obj, LMethods, con, htLst);
            }
            else if (methodName.startsWith("KeyListener"))
            {
                AddListenerUtil.keyLst(obj, LMethods, con, htLst);
            }
            else if (methodName.startsWith("JCEditCellListener"))
            {
                AddListenerUtil.tableLst(obj, LMethods, con, htLst);
            }
            else if (methodName.startsWith("ItemListener"))
            {
                AddListenerUtil.itemLst(obj, methodArray, con, htLst);
            }
            else if (methodName.startsWith("FocusListener"))
            {
                AddListenerUtil.focusLst(obj, LMethods, con, htLst);
            }
        }
    }

    /**
     * 用代码中新建的容器更新UI中的容器
     */
    private void ShowInJInternelFrame()
    {
        // Needs the selected report to be open, since its code, preview and container editors are
        // all read from the caches. The new containers built in the code editor, together with the
        // preview's code-to-container map, are handed to the container editor. The new-container
        // map is then cleared, so the next call only sees containers added after this one.
        String reportName = getReportName();
        if (reportName.equals(""))
        {
            return;
        }

        MethodOfClass methodOfClass = (MethodOfClass) htReport_Code.get(reportName);
        JSplitPane_UI UI = (JSplitPane_UI) htReport_UI.get(reportName);
        JPanelContainer container = (JPanelContainer) htReport_Container.get(reportName);
        container.setOldContainer(methodOfClass.getHtNewCode_Container(), UI.getHtCode_Container());
        methodOfClass.getHtNewCode_Container().clear(); // 清空  为再次新增做准备
    }

    ItemListener itemListener = new ItemListener()
    {
        public void itemStateChanged(ItemEvent e)
        {
            // Only SELECTED events from the combo count, so the deselect half of each selection
            // change is ignored.
            if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() == jcb_ProjectName)
            {
                jcb_ProjectName_ItmLst();

                // Status follows the editors switch. An empty OID means no report, so the idle
                // status is set and editing is turned off; otherwise the current step decides:
                // step 4 gives one status array and any other step another.
                String reportOid = jcb_ProjectName.getSelectedOID();
                if (reportOid.equals(""))
                {
                    self.setStatus(new int[]
                            {0, 15});
                    self.setAllEnable(false);
                }
                else
                {
                    if (self.getCurrentStep() == 4)
                    {
                        self.setStatus(new int[]
                                {1, 2, 5, 15});
                    }
                    else
                    {
                        self.setStatus(new int[]
                                {4, 2, 5, 15});
                    }
                }
            }
        }
    };

    // Editors are made editable when the current step is 4 or 0 and read-only otherwise; isModify
    // goes to every editor shown or built below.
    private void jcb_ProjectName_ItmLst()
    {
        boolean isModify = true;
        if (self.getCurrentStep() == 4 || self.getCurrentStep() == 0)
        {
            isModify = true;
        }
        else
        {
            isModify = false;
        }
        String reportName = getReportName();
        // With no report selected, every left tab is emptied, all preview tabs are removed, and
        // the empty panel replaces the preview on the right. The compile and show buttons are
        // disabled.
        if (reportName.equals(""))
        {
            jbCompile.setEnabled(false);
            jbShowInJInternalFrame.setEnabled(false);
            jsp_l_r.setRightComponent(rightEmptyPanel);

            leftPanel_container.removeAll();
            leftPanel_container.updateUI();

            leftPanel_component.removeAll();
            leftPanel_component.updateUI();

            leftPanel_code.removeAll();
            leftPanel_code.updateUI();

            leftPanel_java.removeAll();
            leftPanel_java.updateUI();

            rightJTabPan.removeAll();

            jsp_l_r.updateUI();
        }
        else
        {
            jbCompile.setEnabled(true);
            jbShowInJInternalFrame.setEnabled(true);
            jsp_l_r.setRightComponent(rightJTabPan);

            // A report opened before reuses its cached editors, so unsaved edits made in them are
            // kept while switching between reports.
            if (htReport_Container.containsKey(reportName))
            {
                // 已经存在过这个项目
                // 把保存的JPanelContainer, 以及他本应该拥有的控件 放入到左边容器中
                JPanelContainer jpanelContainer = (JPanelContainer) htReport_Container.get(reportName);
                jpanelContainer.setEnable(isModify);

                leftPanel_container.removeAll();
                leftPanel_container.add(jpanelContainer, BorderLayout.CENTER);
                leftPanel_container.updateUI();

                // 获取tab Component
                JTabPaneComponent jtabpaneComponent = (JTabPaneComponent) htReport_Component.get(reportName);
                jtabpaneComponent.setEnable(isModify);

                leftPanel_component.removeAll();
                leftPanel_component.add(jtabpaneComponent, BorderLayout.CENTER);
                leftPanel_component.updateUI();

                // checkTabExist also selects the tab when it finds one. A report whose preview tab
                // was closed gets a new tab with a close button, and an open one is just brought
                // forward.
                if (!checkTabExist(reportName))
                {
                    // rightJTabPan中还没有该项目的页签时
                    // 把该项目对应的UI放至到 rightJTab 中
                    JSplitPane_UI split = (JSplitPane_UI) htReport_UI.get(reportName);
                    split.setEnable(isModify);
                    rightJTabPan.add(reportName, split);
                    rightJTabPan.setTabComponentAt(rightJTabPan.getTabCount() - 1, new ButtonTabComponent(uiVO,
                            rightJTabPan));
                    rightJTabPan.setSelectedIndex(rightJTabPan.getTabCount() - 1);

                    rightJTabPan.updateUI();
                }

                // 获取 MethodOfClass
                MethodOfClass methodClass = (MethodOfClass) htReport_Code.get(reportName);
                methodClass.setEnable(isModify);

                leftPanel_code.removeAll();
                leftPanel_code.add(methodClass, BorderLayout.CENTER);
                leftPanel_code.updateUI();

                JavaSourceCode javacode = (JavaSourceCode) htReport_Java.get(reportName);
                leftPanel_java.removeAll();
                leftPanel_java.add(javacode, BorderLayout.CENTER);
                leftPanel_java.updateUI();
            }
            else
            {
                // 该项目未初始化创建过,并且放置于hashTable 中
                // 创建 JPanelContainer, JTabPaneComponent, JSplitPane_UI
                // 把创建出来的容器/控件/UI 分别放于 hashTable 中
                String isExtendsBasePanel = (String) htReport_type.get(reportName);
                NewBasePanel basePanel = null;
                if (isExtendsBasePanel.equals("1"))
                {
                    // 如果 继承新的BasePanel 则创建BasePanel,生成mainPanel 与 通用UI
                    basePanel = new NewBasePanel(uiVO);
                    basePanel.setGeneralUI(self.GUI);
                    basePanel.setTP(rightJTabPan);

                    htReport_BasePanel.put(reportName, basePanel);
                }

                // Build order follows the constructor arguments: the container editor first, then
                // the component editor that needs it, then the preview that needs both, then the
                // code editor and the Java view. Each is cached under the report name as soon as
                // it exists.
                JPanelContainer jpanelContainer = new JPanelContainer(uiVO, basePanel, self);
                jpanelContainer.setEnable(isModify);
                leftPanel_container.removeAll();
                leftPanel_container.add(jpanelContainer, BorderLayout.CENTER);
                leftPanel_container.updateUI();
                htReport_Container.put(reportName, jpanelContainer);

                JTabPaneComponent jtabpaneComponent = new JTabPaneComponent(uiVO, jpanelContainer, basePanel, self);
                jtabpaneComponent.setEnable(isModify);
                leftPanel_component.removeAll();
                leftPanel_component.add(jtabpaneComponent, BorderLayout.CENTER);
                leftPanel_component.updateUI();
                htReport_Component.put(reportName, jtabpaneComponent);

                // 放入所有控件后，添加到 容器树内
                jpanelContainer.setTabPane_component(jtabpaneComponent);

                // 放置于rightContainer 中rightJTabPane 内
                JSplitPane_UI split = null;
                // Without a base panel the preview uses a fresh null-layout panel; with one it
                // uses the base panel's main panel.
                JPanel mainPanel = new JPanel(null);
                if (basePanel != null)
                {
                    mainPanel = basePanel.getMainPanel();
                }
                split = new JSplitPane_UI(uiVO, mainPanel, new JPanel(null), basePanel, jpanelContainer,
                        jtabpaneComponent, self);
                split.setEnable(isModify);
                rightJTabPan.add(reportName, split);
                rightJTabPan.setTabComponentAt(rightJTabPan.getTabCount() - 1, new ButtonTabComponent(uiVO,
                        rightJTabPan));
                rightJTabPan.setSelectedIndex(rightJTabPan.getTabCount() - 1);
                rightJTabPan.updateUI();
                htReport_UI.put(reportName, split);

                // 生成监听方法
                MethodOfClass methodClass = new MethodOfClass(uiVO, jpanelContainer, jtabpaneComponent, split,
                        basePanel, self);
                methodClass.setEnable(isModify);
                leftPanel_code.removeAll();
                leftPanel_code.add(methodClass, BorderLayout.CENTER);
                leftPanel_code.updateUI();
                htReport_Code.put(reportName, methodClass);

                // 生成的JAVA代码
                JavaSourceCode javacode = new JavaSourceCode(uiVO, jpanelContainer, jtabpaneComponent, methodClass,
                        split, basePanel, callSql);
                leftPanel_java.removeAll();
                leftPanel_java.add(javacode, BorderLayout.CENTER);
                leftPanel_java.updateUI();
                htReport_Java.put(reportName, javacode);

                // 相互托管控件
                jpanelContainer.setJSplitPane_UI(split);
                // Back links from the container and component editors to the preview and the code
                // editor are set only here, after all four exist.
                jpanelContainer.setMethodOfClass(methodClass);
                jtabpaneComponent.setJSplitPane_UI(split);
                jtabpaneComponent.setMethodOfClass(methodClass);
                // 查询出数据
                jpanelContainer.singleQuery(getReportOid(), true);
                // Data is loaded by the selected OID. For a report created in the dialog that OID
                // is "NULL", and the root panel is then set to "basePanel" or "mainPanel" by type.
                jtabpaneComponent.singleQuery(getReportOid(), true);
                methodClass.singleQuery(getReportOid());
                if (isCreate)
                {
                    if (basePanel != null)
                        jpanelContainer.setRootPanel("basePanel");
                    else
                        jpanelContainer.setRootPanel("mainPanel");
                }

                //新建或选择新项目后整个字段列表   设置在控件和监听方法
                List list = methodClass.getFieldWords("");
                // One field-word list, from an empty prefix, is shared by the component editor and
                // the code editor.
                jtabpaneComponent.setFieldWords(list);
                methodClass.setFieldWords(list);

                methodClass.refresh();
            }
        }
    }

    /**
     * 当前Tab里有没有满足条件的Tab  
     * @param reportName
     * @return 如果存在就选中该Tab并返回true
     */
    public boolean checkTabExist(String reportName)
    {
        // Compares tab titles with the report name and stops at the first match, selecting it as a
        // side effect.
        for (int i = 0; i < rightJTabPan.getTabCount(); i++)
        {
            if (rightJTabPan.getTitleAt(i).equals(reportName))
            {
        		rightJTabPan.setSelectedIndex(i);
                return true;
            }
        }
        return false;
    }

    /**
     * 验证 报表能否被删除
     * @param reportOid
     * @return
     */
    private boolean validateDelReport(String reportOid)
    {
        // Returns false when the call throws, so a database error blocks deletion just like a
        // failed check.
        Vector arg = new Vector();
        arg.add(reportOid);
        boolean flag = false;
        try
        {
            flag = callSql.callFunReturnBoolean("BASE_BASICDATA_REPORT_SET", "validateDelReport", arg);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            exUtl.ExceptionNotify(e1, "Basicdata_CreateReport validateDelReport", this.getClass()
                    .toString(), VERSION);
        }
        return flag;
    }

    /**
     * cancel（取消）功能方法
     */
    public void cancel()
    {
        // Editing is switched off first in every branch, then the last step decides. Step 2 clears
        // the selection. With no selected name the idle status is set. Steps other than 4 and 5
        // either drop a report left unsaved after creating it (step 0) or clear the selection.
        // Steps 4 and 5 keep the report selected with the browsing status.
        self.setAllEnable(false);

        if (getLastStep() == 2)
        {
            jcb_ProjectName.setSelectedItem("");
            self.setStatus(new int[]
                    {0, 15});
        }
        else
        {
            String reportName = self.getReportName();
            if (reportName.equals(""))
            {
                self.setStatus(new int[]
                        {0, 15});
            }
            else if (self.getLastStep() != 4 && self.getLastStep() != 5)
            {
                if (getLastStep() == 0)
                {
                    // 新增后未保存的报表直接移除
                    removeReport(reportName);
                }
                else
                {
                    jcb_ProjectName.setSelectedItem("");
                }
                self.setStatus(new int[]
                        {0, 15});
            }
            else
            {
                self.setStatus(new int[]
                        {4, 2, 5, 15});
            }
        }
    }

    /**
     * 将所有的页签的所有控件及性 enable
     * @param flag boolean 值
     */
    private void setAllEnable(boolean flag)
    {
        // The combo is enabled exactly when editing is off, so the user cannot switch reports in
        // the middle of an edit. Every cached report's editors get the same flag, not only those
        // of the selected report.
        jcb_ProjectName.setEnabled(!flag);
        jbCopy.setEnabled(flag);
        Enumeration en = htReport_Container.keys();
        while (en.hasMoreElements())
        {
            String reportName = en.nextElement().toString();
            JPanelContainer jpanelContainer = (JPanelContainer) htReport_Container.get(reportName);
            jpanelContainer.setEnable(flag);
            JTabPaneComponent comp = (JTabPaneComponent) htReport_Component.get(reportName);
            comp.setEnable(flag);
            JSplitPane_UI split = (JSplitPane_UI) htReport_UI.get(reportName);
            split.setEnable(flag);
            MethodOfClass methodClass = (MethodOfClass) htReport_Code.get(reportName);
            methodClass.setEnable(flag);
            JavaSourceCode javacode = (JavaSourceCode) htReport_Java.get(reportName);
            javacode.setEnable(flag);
        }
    }

    /**
     * create（新增）功能方法
     */
    public void create()
    {
        // The dialog is modal, so setVisible blocks until it is disposed. The name read afterwards
        // shows whether confirm added and selected a new report.
        PJDialog dialog = new PJDialog(self.getParentFrame(), true);
        dialog.setLocation(self.getMainPanel().getLocationOnScreen());
        dialog.setVisible(true);
        String reportName = getReportName();
        if (reportName.equals(""))
        {
            self.setStatus(new int[]
                    {0, 15});
        }
        else
        {
            self.setAllEnable(true);
            self.setStatus(new int[]
                    {1, 2, 15});
        }
    }

    /**
     * delete（删除）功能方法
     */
    public void delete()
    {
        // A report must be selected before anything else is checked.
        String reportName = getReportName();
        if (reportName.equals(""))
        {
        	MessageUtil.showInfomationMessage(uiVO, i18nMsg
        			.getString("ID_MSG_UI_BASE219_CHOOSE_WILL_DELETE_REPORT"));
            return;
        }
        String reportOid = getReportOid();
        // Saved reports must pass the server-side check first; unsaved ones ("NULL") skip it and
        // are only removed from memory.
        if (!reportOid.equals("NULL"))
        {
            /** 判断删除的这个报表有没有继续引用--不能删除的情况*/
            if (!validateDelReport(reportOid))
            {
            	MessageUtil.showInfomationMessage(uiVO, i18nMsg
            			.getString("ID_MSG_UI_BASE220_CAN_NOT_DELETE_REPORT"));
                return;
            }
        }
        if (MessageUtil.showYESorNOMessage(uiVO,i18nMsg
        		.getString("ID_MSG_UI_BASE221_CONFIRM_DELETE_REPORT")))
        {
            return;
        }

        // Only saved reports are deleted on the server. On a false result or an exception the
        // method returns and the combo, tabs and caches are left as they were.
        if (!reportOid.equals("NULL"))
        {
            Vector arg = new Vector();
            arg.add(reportOid);
            try
            {
                boolean isDelSuccess = callSql.callFunReturnBoolean("BASE_BASICDATA_REPORT_SET", "delReport", arg);
                if (!isDelSuccess)
                {// 删除失败信息
                	MessageUtil.showInfomationMessage(uiVO, i18nMsg
                			.getString("ID_MSG_UI_BASE228_ERROR_WHEN_SAVE_DELETEDREPORT"));
                    return;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                exUtl.ExceptionNotify(e, "Basicdata_CreateReport delete", this.getClass().toString(), VERSION);
                return;
            }
        }
        removeReport(reportName);

        // If removing the report leaves the combo with no selection, editing is turned off and the
        // idle status is set.
        String NextReport = jcb_ProjectName.getSelectedOID();
        if (NextReport.equals(""))
        {
            self.setStatus(new int[]
                    {0, 15});
            self.setAllEnable(false);
        }
    }

    public void removeReport(String reportName)
    {
        // The preview tab is closed only when it is the selected tab and carries this name. The
        // combo entry and every per-report cache are dropped either way.
        int delTabIndex = rightJTabPan.getSelectedIndex();
        if (rightJTabPan.getTitleAt(delTabIndex).equals(reportName))
        {
            rightJTabPan.remove(delTabIndex);
            rightJTabPan.updateUI();
        }

        jcb_ProjectName.removeItem(reportName);

        htReport_Container.remove(reportName);
        htReport_Component.remove(reportName);
        htReport_UI.remove(reportName);
        htReport_Code.remove(reportName);
        htReport_Java.remove(reportName);
        if (htReport_BasePanel.containsKey(reportName))
        {
            htReport_BasePanel.remove(reportName);
        }
    }

    /**
     * email功能方法
     */
    public void email()
    {

    }

    /**
     * exit（退出）功能方法
     */
    public void exit()
    {
        // Closes whichever tab of the base panel's tp is selected.
        tp.removeTabAt(tp.getSelectedIndex());

    }

    /**
     * export（导出）功能方法
     */
    public void export()
    {

    }

    /**
     * help（帮助）功能方法
     */
    public void help()
    {

    }

    /**
     * importData（导入）功能方法
     */
    public void importData()
    {

    }

    /**
     * modify（修改）功能方法
     */
    public void modify()
    {
        // Editing is allowed only for a selected report; with an empty OID nothing changes.
        String reportOid = jcb_ProjectName.getSelectedOID();
        if (reportOid.equals(""))
        {
            return;
        }
        self.setAllEnable(true);
        self.setStatus(new int[]
                {1, 2, 5, 15});
    }

    /**
     * multiQuery（复合查询）功能方法
     */
    public void multiQuery()
    {

    }

    public Hashtable<String, P_Component_Meta> needValidateComponents()
    {
        return null;
    }

    /**
     * print（打印）功能方法
     */
    public void print()
    {

    }

    /**
     * refresh（刷新）功能方法
     */
    public void refresh()
    {

    }

    /**
     * save（保存）功能方法
     */
    public void save()
    {
        // With no preview tabs there is nothing to save.
        int tabNum = rightJTabPan.getTabCount();
        if (tabNum == 0)
        {
        	MessageUtil.showInfomationMessage(uiVO, i18nMsg
        			.getString("ID_MSG_UI_BASE227_NO_REPORT_NEED_TO_SAVE"));
            return;
        }

        // 保存前先验证所有打开的报表
        for (int i = 0; i < rightJTabPan.getTabCount(); i++)
        {
            // The first pass only validates. The first tab that fails is selected and nothing is
            // saved, so one bad report stops the save of all reports.
            String reportName = rightJTabPan.getTitleAt(i);
            if (htReport_Container.containsKey(reportName))
            {
                JPanelContainer jpanelContainer = (JPanelContainer) htReport_Container.get(reportName);
                boolean flag = jpanelContainer.saveValidate(reportName);// 保存前验证
                if (!flag)
                {
                    // 验证不通过 切换到 那个页签
                    rightJTabPan.setSelectedIndex(i);
                    return;
                }
            }
        }

        // The name-to-OID map is read once before saving. New reports still map to "NULL" here and
        // get their OID from saveReport.
        Hashtable htReport = jcb_ProjectName.getHt_Name_OID();

        // 逐个保存报表
        for (int i = 0; i < rightJTabPan.getTabCount(); i++)
        {
            String reportName = rightJTabPan.getTitleAt(i);
            if (htReport_Container.containsKey(reportName))
            {
                String reportOid = (String) htReport.get(reportName);
                // A "NULL" OID is replaced by the one saveReport returns; an empty result means
                // the insert failed, and saving stops on that tab.
                if (reportOid.equals("NULL"))
                {
                    reportOid = saveReport(reportName);
                    if ("".equals(reportOid))
                    {
                        rightJTabPan.setSelectedIndex(i);
                        return;
                    }
                }

                JPanelContainer jpanelContainer = (JPanelContainer) htReport_Container.get(reportName);
                // Each stage writes and then re-queries its editor so it shows the stored state.
                // Container, components and code are saved in that order, and a failure stops the
                // save with a message and selects the failing tab. Reports saved before the
                // failure stay saved.
                boolean isSaveSuccess = jpanelContainer.save(reportOid);
                if (!isSaveSuccess)
                {
                	MessageUtil.showInfomationMessage(uiVO, reportName
                			+i18nMsg.getString("ID_MSG_UI_BASE229_ERROR_WHEN_SAVE_CONTAINER"));
                    rightJTabPan.setSelectedIndex(i);
                    return;
                }
                // 让数据库中保存的生效(查询一下)
                jpanelContainer.singleQuery(reportOid, false);

                JTabPaneComponent jTabPaneComponent = (JTabPaneComponent) htReport_Component.get(reportName);
                isSaveSuccess = jTabPaneComponent.save();

                if (!isSaveSuccess)
                {
                	MessageUtil.showInfomationMessage(uiVO, reportName
                			+i18nMsg.getString("ID_MSG_UI_BASE230_ERROR_WHEN_SAVE_COMPONENT"));
                    rightJTabPan.setSelectedIndex(i);
                    return;
                }
                // 让数据库中保存的生效(查询一下)
                jTabPaneComponent.singleQuery(reportOid, false);

                MethodOfClass methodOfClass = (MethodOfClass) htReport_Code.get(reportName);
                isSaveSuccess = methodOfClass.save(reportOid);
                if (!isSaveSuccess)
                {
                	MessageUtil.showInfomationMessage(uiVO, reportName
                			+i18nMsg.getString("ID_MSG_UI_BASE231_ERROR_WHEN_SAVE_JAVECODE"));
                    rightJTabPan.setSelectedIndex(i);
                    return;
                }
                // 让数据库中保存的生效(查询一下)
                methodOfClass.singleQuery(reportOid);
            }
        }

        // The selected name is kept so it can be selected again after the combo reloads. The
        // listener is still removed, so neither the refresh nor the reselection rebuilds editors.
        String curReportName = StringUtil.NulltoSpace(jcb_ProjectName.getSelectedItem());
        jcb_ProjectName.removeItemListener(itemListener);
        try
        {
            jcb_ProjectName.refresh();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_CreateReport save", this.getClass().toString(), VERSION);
        }
        jcb_ProjectName.setSelectedItem(curReportName);

        // 保存成功 更新报表类型
        initReportNameType();

        // The listener is added back only after the report types are reloaded.
        jcb_ProjectName.addItemListener(itemListener);
        self.setAllEnable(false);
        self.setStatus(new int[]
                {4, 2, 5, 15});
    }

    // Sends the name and its type flag, then returns the new OID. The result is "" when the call
    // throws, which save treats as failure.
    private String saveReport(String reportName)
    {
        Vector arg = new Vector();
        arg.add(reportName);
        arg.add(htReport_type.get(reportName));
        String reportOid = "";
        try
        {
            reportOid = callSql.callFunReturnString("BASE_BASICDATA_REPORT_SET", "saveReport", arg);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_CreateReport saveReport", this.getClass().toString(), VERSION);
        }

        return reportOid;
    }

    /**
     * singleQuery（单笔查询）功能方法
     */
    public void singleQuery()
    {

    }

    public void setReportOid(String reportOid)
    {

    }

    public JTabbedPane getRightJTabPan()
    {
        return rightJTabPan;
    }

    public PMIDComboBox getJcb_ProjectName()
    {
        return jcb_ProjectName;
    }

    // Returns "" when nothing is selected, because of NulltoSpace; callers test for "" to mean no
    // report.
    public String getReportName()
    {
        return StringUtil.NulltoSpace(jcb_ProjectName.getSelectedItem());
    }

    // Returns "" with no selection and "NULL" for a report created in the dialog but not yet
    // saved.
    public String getReportOid()
    {
        return StringUtil.NulltoSpace(jcb_ProjectName.getSelectedOID());
    }

    public GetDbComponentInfo getComponentInfo()
    {
        return componentInfo;
    }

    public CallSQL getCallSql()
    {
        return callSql;
    }

}
