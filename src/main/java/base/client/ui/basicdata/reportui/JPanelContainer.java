/*
 * Edits the container tree of a report form and keeps three views of it in step. The views are a
 * 12-column row table (data/dataSource, indexed by the _ constants), the live Swing containers
 * held by JSplitPane_UI, and the name lists held by the combo boxes, JTabPaneComponent and
 * MethodOfClass. The confirm button runs add, update or delete. Each action checks the form,
 * changes the live containers and then the rows. singleQuery loads rows from the database, and
 * save writes them back after flushing the deletions queued in vecDelContainer. The three setters
 * must run before any item event or confirm. Java source text is generated in parent-before-child
 * order.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.CallSQL;
import base.client.util.MessageUtil;
import base.client.util.StringUtil;
import base.client.util.TableUtil;
import base.client.util.component.GetDbComponentInfo;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * <p>
 * Description: 结构树面板
 * </p>
 */
public class JPanelContainer extends JPanel
{
    /**
     * CVS代码回溯标签
     */
    public static final String VERSION = "$Name:  $, $Id: JPanelContainer.java,v 1.17 2016/01/08 08:52:04 dev_user Exp $";
    /**
     * 版权说明
     */
    public static final String COPYRIGHT = "Copyright (c) 2008 Examplesoft Ltd. All Rights Reserved.";
    /**
     * Holds this panel so the anonymous listeners below can add and remove children on it.
     */
    private JPanelContainer self;
    /**
     * Read only in getContainerSeq: when it is non-null the generated code starts from
     * "basePanel", otherwise from "mainPanel".
     */
    private NewBasePanel newBasePanel;
    private UI_InitVO uiVO;
    private GetDbComponentInfo componentInfo;
    /**
     * Source of the CallSQL handle, the parent frame used for dialogs, and the status line that
     * setMessage writes after a delete.
     */
    private Basicdata_CreateReport cteate_report;
    private JTabbedPane rightJTabPan;
    private CallSQL callSql;
    /**
     * Owns the live containers, keyed by code name through getHtCode_Container. It is null until
     * setJSplitPane_UI runs, and almost every event handler and action dereferences it.
     */
    private JSplitPane_UI jsplitpane_ui;
    /**
     * Receives the same parent-container and field-name updates as this panel's combos, so its
     * lists match pmidParentContainer after each add, delete or parent move.
     */
    private JTabPaneComponent jtabPane_component;
    /**
     * Keeps the list of declared field names. validateContainer_Add reads it to reject duplicate
     * container codes, and add or delete keep it in step.
     */
    private MethodOfClass methodClass;
    //容器JPanel
    private JPanel jpParentContainer;

    /**
     * Component types offered in the container-type combo. initHtAndVec trims it to the six Swing
     * container types that the rest of the code handles.
     */
    private Vector vec_comp_cont_ename;
    //所有控件信息：  Key=ID,Value=CLASS
    private Hashtable ht_comp_id_class;
    //所有控件信息： Key=ENAME,Value=ID
    private Hashtable ht_comp_ename_id;
    //所有布局类型：	Key=COMPONENT_ENAME,Value=布局类型Vector
    private Hashtable ht_layout;
    //所有布局方式： Key=LAYOUT_TYPE,Value=布局方式Vector
    private Hashtable ht_layout_detail;
    //该报表下被动删除的关联关系特记录，方便后续主动删除
    private Vector vecDelContainer;

    /**
     * Chooses what the confirm button does. Its items are compared with the localized
     * ADD/UPDATE/DELETE_CONTAINER strings, and the empty item means no action.
     */
    private PJComboBox jcbStatus;
    private PJComboBox jcb_ContainerType;
    private PJTextField jtfContainerCode;
    /**
     * Lists existing containers as "code(type)" display strings, each mapped to an OID. Most
     * methods split these strings at the first "(" to recover the code and the type.
     */
    private PMIDComboBox pmidCurContainer;
    private PJComboBox jcbLayout;
    private PJTextField jtfPreSize;
    private PJTextField jtfTitle;
    private PMIDComboBox pmidParentContainer;
    /**
     * Read-only copy of the chosen parent's layout, filled by pmidParentContainer_ItemEvent.
     * validateContainer reads the parent layout from here, not from the table.
     */
    private PJTextField jtfParentLayout;
    /**
     * One label shared by three editors that sit on the same bounds: jcbInParentLoc,
     * jtfInParentLoc and jtfTabname. Only one of them is attached to jpParentContainer at a time,
     * depending on the parent's layout.
     */
    private JLabel jlInParentLoc;
    private PJComboBox jcbInParentLoc;
    private PJTextField jtfInParentLoc;
    private PJTextField jtfTabname;
    private PJCheckBox jckShowTable;
    private PJButton jb_comfirm;
    /**
     * Shows the row table. It is attached to the panel only while the show-table checkbox is
     * selected.
     */
    private PExportTable table;

    /**
     * Rows are appended to data and then dataSource.setNumRows(data.size()) is called, so cells
     * are read back through dataSource using the same row index as data.
     */
    private JCEditableVectorDataSource dataSource;
    private Vector data, column;
    private CellStyleModel editStyle, unEditStyle;

    /**
     * Column positions within each row, in the same order as the headers built in initColumn.
     * Every read and write of a cell uses these indices.
     */
    public static final int _CODE_ENAME = 0;// 名称
    public static final int _COMPONENT_ENAME = 1;// 标识控件类型
    public static final int _LAYOUT_TYPE = 2;// 布局方式：类型
    public static final int _PREFERREDSIZE = 3;// 标识容器大小：类型
    public static final int _TITLE = 4;// Border_Title_Name
    public static final int _PAR_CODE_ENAME = 5;// 父容器代码名称
    public static final int _PAR_COMP_ENAME = 6;// 父容器类型
    public static final int _PAR_LAYOUT_TYPE = 7;// 父容器布局方式
    public static final int _IN_PAR_LOCATION = 8;// 该容器在父容器位置：类型
    public static final int _TAB_NAME = 9;// 该容器在TabPane定义的tab名称
    public static final int _REPORT_CONTAINER_OID = 10;// 该容器的OID
    public static final int _PAR_REPORT_CONTAINER_OID = 11;// 父容器OID

    /**
     * Set from localized strings in initHtAndVec. Status checks compare against these fields
     * rather than literals, so they match whatever text the combo shows.
     */
    public String ADD_CONTAINER = "";// 容器状态：添加
    public String UPDATE_CONTAINER = "";// 容器状态：修改
    public String DELETE_CONTAINER = "";// 容器状态：删除

    /**
     * The last parent accepted by pmidParentContainer_ItemEvent. It is restored when the user
     * picks the current container as its own parent.
     */
    String preSelectedParContainer = null;// 前置父容器

    /**
     * The last value passed to setEnable. jcbStatus_ItemEvent reads it to decide whether to
     * re-enable the confirm button.
     */
    boolean isModify = false;

    i18nUtil i18nUIField;
    i18nUtil i18nMsg;

    /**
     * <p>
     * Description: 结构树构造函数
     * </p>
     */
    public JPanelContainer(UI_InitVO uiVO, NewBasePanel newBasePanel,
            Basicdata_CreateReport cteate_report)
    {
        // The order of the three init calls matters: init reads the i18n strings, ht_layout and
        // vec_comp_cont_ename, and the table fields, all of which the first two calls create.
        this.uiVO = uiVO;
        this.cteate_report = cteate_report;
        this.newBasePanel = newBasePanel;

        this.componentInfo = cteate_report.getComponentInfo();
        this.rightJTabPan = cteate_report.getRightJTabPan();
        this.callSql = cteate_report.getCallSql();

        initHtAndVec();
        initTable();
        init();
    }

    /**
     * <p>
     * Description: 设置 jsplitpane_ui
     * </p>
     * 
     * @param jsplitpane_ui
     *            the jsplitpane_ui to set
     */
    public void setJSplitPane_UI(JSplitPane_UI jsplitpane_ui)
    {
        // Must be called before the panel is used, because the current-container handler, add,
        // update, delete and code generation all call into jsplitpane_ui.
        this.jsplitpane_ui = jsplitpane_ui;
    }

    /**
     * <p>
     * Description: 设置 jtabPane_component
     * </p>
     * 
     * @param jtabPane_component
     *            the jtabPane_component to set
     */
    public void setTabPane_component(JTabPaneComponent jtabPane_component)
    {
        this.jtabPane_component = jtabPane_component;
    }

    /**
     * <p>
     * Description: 设置 methodClass
     * </p>
     * 
     * @param methodClass
     *            the methodClass to set
     */
    public void setMethodOfClass(MethodOfClass methodClass)
    {
        this.methodClass = methodClass;
    }

    // 根据数据库生成hashtable和vector数据
    private void initHtAndVec()
    {
        // Two bundles: "UIField" supplies labels and button texts, and "Message" supplies dialog
        // and status texts.
        i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        i18nMsg = new i18nUtil(uiVO, "base", "Message");

        ADD_CONTAINER = i18nUIField.getString("ID_FLD455_ADD_CONTAINER");
        UPDATE_CONTAINER = i18nUIField.getString("ID_FLD456_UPDATE_CONTAINER");
        DELETE_CONTAINER = i18nUIField.getString("ID_FLD457_DELETE_CONTAINER");

        // Both lookup tables come from GetDbComponentInfo. save needs ht_comp_ename_id to turn a
        // type name such as "JPanel" into the component id it sends to the database.
        vec_comp_cont_ename = GetDbComponentInfo.getCompContainer();
        ht_comp_id_class = GetDbComponentInfo.getCompIdToClass();
        ht_comp_ename_id = GetDbComponentInfo.getCompEnameToId();

        // 在容器的下拉列表里删除一些不必要的从而可以用来做pmidParentContaier的选项
        for (int i = 0; i < vec_comp_cont_ename.size(); i++)
        {
            // The loop keeps only JPanel, JScrollPane, JSplitPane, JTabbedPane, JDialog and
            // JFrame.
            String item = vec_comp_cont_ename.get(i).toString();
            if (!item.equals("JPanel") && !item.equals("JScrollPane") && !item.equals("JSplitPane")
                    && !item.equals("JTabbedPane") && !item.equals("JDialog")
                    && !item.equals("JFrame"))
            {
                // After a removal the index steps back so that the element which slid into slot i
                // is tested next. For [X, JPanel], X is removed at 0, i goes to -1 and then to 0,
                // so JPanel is still checked and kept.
                vec_comp_cont_ename.remove(i);
                i--;
            }
        }

        vecDelContainer = new Vector();

        // 布局方式详表
        ht_layout_detail = new Hashtable();
        // Maps a parent's layout value to the placement choices offered in jcbInParentLoc, each
        // list starting with a blank entry. NULL and the FlowLayout variants have no entry, so
        // those parents get a text field or no choice list at all.
        Vector vec = new Vector();
        vec.add("");
        vec.add("NORTH");
        vec.add("CENTER");
        vec.add("SOUTH");
        ht_layout_detail.put("BorderLayout", vec);

        Vector vec1 = new Vector();
        vec1.add("");
        vec1.add("topComponent");
        vec1.add("bottomComponent");
        ht_layout_detail.put("VERTICAL_SPLIT", vec1);

        Vector vec2 = new Vector();
        vec2.add("");
        vec2.add("leftComponent");
        vec2.add("rightComponent");
        ht_layout_detail.put("HORIZONTAL_SPLIT", vec2);

        // 布局方式：具体类型
        ht_layout = new Hashtable();
        // Maps a container type to its layout choices. JPanel, JDialog and JFrame share one
        // Vector. JScrollPane and JTabbedPane have no entry, so their layout combo is left empty
        // and validateContainer_Add does not demand a layout for them.
        Vector vec_layout = new Vector();
        vec_layout.add("");
        vec_layout.add("NULL");
        vec_layout.add("BorderLayout");
        vec_layout.add("FlowLayout.LEFT");
        vec_layout.add("FlowLayout.RIGHT");
        vec_layout.add("FlowLayout.CENTER");
        ht_layout.put("JPanel", vec_layout);
        ht_layout.put("JDialog", vec_layout);
        ht_layout.put("JFrame", vec_layout);

        Vector vec_layout2 = new Vector();
        vec_layout2.add("");
        vec_layout2.add("HORIZONTAL_SPLIT");
        vec_layout2.add("VERTICAL_SPLIT");
        ht_layout.put("JSplitPane", vec_layout2);
    }

    private void initTable()
    {
        // column is replaced again in initColumn before TableUtil.init_table binds the table, data
        // and dataSource together at the end of init.
        table = new PExportTable(uiVO, "table", null, "Container");
        dataSource = new JCEditableVectorDataSource();
        data = new Vector();
        column = new Vector();
    }

    // 初始化界面
    private void init()
    {
        // The null layout means every child below is placed by setBounds, so the coordinates in
        // this method decide the whole form's look.
        setLayout(null);
        setPreferredSize(new Dimension(280, 450));
        self = this;

        // 容器状态
        JLabel jlStatus = new JLabel(i18nUIField.getString("ID_FLD421_CONTAINERSTATUS"),
                SwingConstants.RIGHT);
        // The leading blank item is the resting state: jcbStatus_ItemEvent disables the confirm
        // button when it is selected.
        jcbStatus = new PJComboBox("jcbStatus");
        jcbStatus.addItem("");
        jcbStatus.addItem(ADD_CONTAINER);
        jcbStatus.addItem(UPDATE_CONTAINER);
        jcbStatus.addItem(DELETE_CONTAINER);

        jlStatus.setBounds(new Rectangle(15, 0, 100, 25));
        jcbStatus.setBounds(new Rectangle(120, 0, 100, 25));

        self.add(jlStatus);
        self.add(jcbStatus);
        // itemlistener is a field initializer, so it is already assigned before this
        // constructor-driven call runs.
        jcbStatus.addItemListener(itemlistener);

        // 添加容器的JPanel
        JPanel jpAddContainer = new JPanel(null);
        jpAddContainer.setBorder(BorderFactory.createTitledBorder(i18nUIField
                .getString("ID_FLD422_ADDCONTAINER")));
        jpAddContainer.setBounds(new Rectangle(5, 30, 275, 70));
        self.add(jpAddContainer);

        // 容器类型
        JLabel jlContainerType = new JLabel(i18nUIField.getString("ID_FLD423_CONTAINERTYPE"),
                SwingConstants.RIGHT);
        jcb_ContainerType = new PJComboBox("jcb_ContainerType");
        jcb_ContainerType.addItem("");
        // A null type list leaves only the blank entry, so no container can be added.
        if (vec_comp_cont_ename != null)
        {
            for (int i = 0; i < vec_comp_cont_ename.size(); i++)
            {
                jcb_ContainerType.addItem(vec_comp_cont_ename.get(i).toString());
            }
        }
        jcb_ContainerType.addItemListener(itemlistener);

        // 容器名称
        JLabel jlConCode = new JLabel(i18nUIField.getString("ID_FLD424_CONTAINERCODE"),
                SwingConstants.RIGHT);
        jtfContainerCode = new PJTextField("jtfContainerCode");

        jlContainerType.setBounds(new Rectangle(10, 10, 100, 25));
        jcb_ContainerType.setBounds(new Rectangle(115, 10, 150, 25));
        jpAddContainer.add(jlContainerType);
        jpAddContainer.add(jcb_ContainerType);

        jlConCode.setBounds(new Rectangle(10, 40, 100, 25));
        jtfContainerCode.setBounds(new Rectangle(115, 40, 150, 25));
        jpAddContainer.add(jlConCode);
        jpAddContainer.add(jtfContainerCode);

        // 当前容器JPanel
        JPanel jpCurrentContainer = new JPanel(null);
        jpCurrentContainer.setBorder(BorderFactory.createTitledBorder(i18nUIField
                .getString("ID_FLD425_CONTAINER")));
        jpCurrentContainer.setBounds(new Rectangle(5, 110, 275, 235));
        self.add(jpCurrentContainer);

        // 当前容器
        JLabel jlCurContainer = new JLabel(i18nUIField.getString("ID_FLD426_CURRENTCONTAINER"),
                SwingConstants.RIGHT);

        // Query parts for the combo box: a from/where clause, the OID column, and a display column
        // built by SQL concatenation as code(type). The condition 1=2 is never true, so the combo
        // starts empty until singleQuery supplies a real report filter.
        Vector<String> vec = new Vector<String>();
        vec
                .add("BASE_Report_UI_Container_SYS s ,Base_UI_Component_en c where  s.ui_component_id=c.ui_component_id  and 1=2");
        vec.add("s.Report_Container_OID as Report_Container_OID");
        vec.add("s.code_Ename||'('||c.COMPONENT_ENAME||')' AS CODE_ENAME");
        try
        {
            pmidCurContainer = new PMIDComboBox(uiVO, "pmidCurContainer", vec, true);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        jlCurContainer.setBounds(new Rectangle(10, 10, 100, 25));
        pmidCurContainer.setBounds(new Rectangle(115, 10, 150, 25));
        jpCurrentContainer.add(jlCurContainer);
        jpCurrentContainer.add(pmidCurContainer);
        pmidCurContainer.addItemListener(itemlistener);

        // 容器布局
        JLabel jlLayout = new JLabel(i18nUIField.getString("ID_FLD427_CONTAINERLAYOUT"),
                SwingConstants.RIGHT);
        jcbLayout = new PJComboBox("jcbLayout");

        // 设置布局的具体方式
        Vector vec_layout = (Vector) ht_layout.get("JPanel");
        // The layout combo starts with the JPanel choices. Later type or current-container changes
        // refill it from ht_layout.
        for (int i = 0; i < vec_layout.size(); i++)
        {
            jcbLayout.addItem(vec_layout.get(i).toString());
        }

        jlLayout.setBounds(new Rectangle(10, 40, 100, 25));
        jcbLayout.setBounds(new Rectangle(115, 40, 150, 25));
        jpCurrentContainer.add(jlLayout);
        jpCurrentContainer.add(jcbLayout);

        // 容器大小
        JLabel jlPreSize = new JLabel(i18nUIField.getString("ID_FLD428_CONTAINERPRESIZE"),
                SwingConstants.RIGHT);
        jtfPreSize = new PJTextField("jtfPreSize");

        jlPreSize.setBounds(new Rectangle(10, 70, 100, 25));
        jtfPreSize.setBounds(new Rectangle(115, 70, 150, 25));
        jpCurrentContainer.add(jlPreSize);
        jpCurrentContainer.add(jtfPreSize);

        // 容器边框Title
        JLabel jlTitle = new JLabel(i18nUIField.getString("ID_FLD429_CONTAINERBODERTITLE"),
                SwingConstants.RIGHT);
        jtfTitle = new PJTextField("jtfTitle");

        jlTitle.setBounds(new Rectangle(10, 100, 100, 25));
        jtfTitle.setBounds(new Rectangle(115, 100, 150, 25));
        jpCurrentContainer.add(jlTitle);
        jpCurrentContainer.add(jtfTitle);

        // 父容器JPanel
        jpParentContainer = new JPanel(null);
        jpParentContainer.setBorder(BorderFactory.createTitledBorder(i18nUIField
                .getString("ID_FLD430_PARENTCONTAINER")));
        jpParentContainer.setBounds(new Rectangle(5, 130, 265, 100));
        jpCurrentContainer.add(jpParentContainer);

        // 父容器
        JLabel jlParentContainer = new JLabel(i18nUIField.getString("ID_FLD431_PARENTCONTAINER2"),
                SwingConstants.RIGHT);

        // Same empty starting query as the current-container combo, so both combos list the same
        // containers once singleQuery sets the report.
        Vector<String> vec1 = new Vector<String>();
        vec1
                .add("BASE_Report_UI_Container_SYS s ,Base_UI_Component_en c where  s.ui_component_id=c.ui_component_id  and 1=2");
        vec1.add("s.Report_Container_OID as Report_Container_OID");
        vec1.add("s.code_Ename||'('||c.COMPONENT_ENAME||')' AS CODE_ENAME");
        try
        {
            pmidParentContainer = new PMIDComboBox(uiVO, "pmidParentContainer", vec1, true);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        jlParentContainer.setBounds(new Rectangle(5, 10, 100, 25));
        pmidParentContainer.setBounds(new Rectangle(110, 10, 150, 25));
        jpParentContainer.add(jlParentContainer);
        jpParentContainer.add(pmidParentContainer);
        pmidParentContainer.addItemListener(itemlistener);

        // 父容器布局方式
        JLabel jlParentLayout = new JLabel(i18nUIField.getString("ID_FLD432_PARENTCONTAINERLAYOUT"),
                SwingConstants.RIGHT);
        jtfParentLayout = new PJTextField("jtfParentLayout");
        // Not editable because pmidParentContainer_ItemEvent fills it from the parent's table row.
        jtfParentLayout.setEditable(false);

        jlParentLayout.setBounds(new Rectangle(5, 40, 100, 25));
        jtfParentLayout.setBounds(new Rectangle(110, 40, 150, 25));
        jpParentContainer.add(jlParentLayout);
        jpParentContainer.add(jtfParentLayout);

        // 位于父容器内的位置
        jlInParentLoc = new JLabel(i18nUIField.getString("ID_FLD433_LOCATIONINPARENTCONTAINER"),
                SwingConstants.RIGHT);
        // jcbInParentLoc is the only placement editor attached at first. jtfInParentLoc and
        // jtfTabname use the same bounds and are swapped in when the parent's layout is NULL or
        // the parent is a JTabbedPane.
        jcbInParentLoc = new PJComboBox("jcbInParentLoc");
        jcbInParentLoc.addItem("");

        jlInParentLoc.setBounds(new Rectangle(5, 70, 100, 25));
        jcbInParentLoc.setBounds(new Rectangle(110, 70, 150, 25));
        jpParentContainer.add(jlInParentLoc);
        jpParentContainer.add(jcbInParentLoc);

        // 当在布局为空时
        jtfInParentLoc = new PJTextField("jtfInParentLoc");
        jtfInParentLoc.setBounds(new Rectangle(110, 70, 150, 25));

        // 父容器为TypePane的jtf
        jtfTabname = new PJTextField("jtfTabname");
        jtfTabname.setBounds(new Rectangle(110, 70, 150, 25));

        // 确认、更新按钮
        jb_comfirm = new PJButton("jb_comfirm", i18nUIField.getString("ID_FLD434_CONFIRM"));
        // The button sits on the top row next to jcbStatus, and its text is changed by
        // jcbStatus_ItemEvent to match the chosen action.
        jb_comfirm.setMargin(new Insets(0, 0, 0, 0));
        jb_comfirm.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {

                // The status text picks the action. With the blank status nothing happens, and
                // jcbStatus_ItemEvent also disables the button in that state.
                String type = StringUtil.NulltoSpace(jcbStatus.getSelectedItem());
                if (type.equals(ADD_CONTAINER))
                {
                    addContainer();
                }
                else if (type.equals(UPDATE_CONTAINER))
                {
                    updateContainer(false);
                }
                else if (type.equals(DELETE_CONTAINER))
                {
                    deleteContainer();
                }
            }
        });
        jb_comfirm.setMargin(new Insets(0, 0, 0, 0));
        jb_comfirm.setBounds(new Rectangle(220, 0, 50, 25));
        self.add(jb_comfirm);

        // 显示详表的复选框
        jckShowTable = new PJCheckBox("jckShowTable", i18nUIField
                .getString("ID_FLD435_SHOWDETAILTABLEOFCONTAINER"));
        jckShowTable.setBounds(new Rectangle(10, 360, 150, 25));
        self.add(jckShowTable);
        jckShowTable.addItemListener(new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // The getParent checks make repeated events harmless: the table is added only when
                // detached and removed only when attached. The checkbox text switches between the
                // hide and show labels.
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    if (table.getParent() == null)
                    {
                        self.add(table);
                        self.updateUI();
                        jckShowTable.setText(i18nUIField
                                .getString("ID_FLD436_HIDDENDETAILTABLEOFCONTAINER"));
                    }
                }
                else
                {
                    if (table.getParent() != null)
                    {
                        self.remove(table);
                        self.updateUI();
                        jckShowTable.setText(i18nUIField
                                .getString("ID_FLD437_SHOWDETAILTABLEOFCONTAINER"));
                    }
                }
            }
        });

        // The table is 600 wide at y=385, which lies past the panel's 280x450 preferred size.
        initColumn();
        TableUtil.init_table(table, dataSource, data, column);
        table.setBounds(new Rectangle(10, 385, 600, 200));
    }

    /**
     * <p>
     * Description: 根据 isModify 判断控件是否可用
     * </p>
     * 
     * @param isModify
     */
    public void setEnable(boolean isModify)
    {
        // jtfParentLayout and jckShowTable are not toggled: the first is always read-only, and the
        // second stays usable for viewing.
        this.isModify = isModify;
        jcbStatus.setEnabled(isModify);
        jcb_ContainerType.setEnabled(isModify);
        jtfContainerCode.setEnabled(isModify);
        pmidCurContainer.setEnabled(isModify);
        jcbLayout.setEnabled(isModify);
        jtfPreSize.setEnabled(isModify);
        jtfTitle.setEnabled(isModify);

        pmidParentContainer.setEnabled(isModify);
        jcbInParentLoc.setEnabled(isModify);
        jtfInParentLoc.setEnabled(isModify);
        jtfTabname.setEnabled(isModify);

        jb_comfirm.setEnabled(isModify);
    }

    /**
     * <p>
     * Description: 新建的报表，设置默认的第一个容器,以便添加控件
     * </p>
     * 
     * @param jplName
     *            默认容器名
     */
    public void setRootPanel(String jplName)
    {
        // Fills the add form for the first container and clicks confirm. The order matters because
        // selecting ADD_CONTAINER clears the type and code, and selecting the type refills layouts
        // and sets the size to "300,200", so layout and size are set after them. With no parent,
        // validateContainer accepts only basePanel, mainPanel, JDialog or JFrame.
        jcbStatus.setSelectedItem(ADD_CONTAINER);
        jcb_ContainerType.setSelectedItem("JPanel");
        jtfContainerCode.setText(jplName);
        jcbLayout.setSelectedItem("NULL");
        jtfPreSize.setText("1000,800");
        jtfTitle.setText(jplName);

        // doClick fires only when the button is enabled. jcbStatus_ItemEvent enables it from
        // isModify, so setEnable(true) has to come before this call.
        jb_comfirm.doClick();

        // 清楚数据，便于后续操作
        jcbStatus.setSelectedItem("");
        jtfPreSize.setText("");
    }

    // 初始化表格列名
    private void initColumn()
    {
        // Twelve headers in the same order as the _ column constants, ending with the container
        // OID and the parent container OID.
        column = new Vector();
        column.add(i18nUIField.getString("ID_FLD438_COL_CONTAINERCODE"));
        column.add(i18nUIField.getString("ID_FLD439_COL_CONTAINERTYPE"));
        column.add(i18nUIField.getString("ID_FLD440_COL_CONTAINERLAYOUT"));
        column.add(i18nUIField.getString("ID_FLD441_COL_CONTAINERSIZE"));
        column.add(i18nUIField.getString("ID_FLD442_COL_BORDERTITLE"));
        column.add(i18nUIField.getString("ID_FLD443_COL_PARENTCONTAINERCODE"));
        column.add(i18nUIField.getString("ID_FLD444_COL_PARENTCONTAINERTYPE"));
        column.add(i18nUIField.getString("ID_FLD445_COL_PARENTCONTAINERLAYOUT"));
        column.add(i18nUIField.getString("ID_FLD446_COL_LOCATIONINPARENTCONTAINER"));
        column.add(i18nUIField.getString("ID_FLD447_COL_TABNAME"));

        column.add(i18nUIField.getString("ID_FLD448_COL_CONTAINEROID"));
        column.add(i18nUIField.getString("ID_FLD449_COL_PARENTCONTAINEROID"));
    }

    /**
     * Shared by four combos and dispatched by event source. Only SELECTED is handled, so the
     * DESELECTED event that comes with each change is ignored. addContainer detaches this listener
     * while it selects a new entry, to avoid the current-container cascade.
     */
    ItemListener itemlistener = new ItemListener()
    {
        public void itemStateChanged(ItemEvent e)
        {
            // 选中状态发生变化
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                // 容器状态--选择状态一变，其他也要变
                if (e.getSource() == jcbStatus)
                {
                    // A status change resets the add form and the enabled state of the other
                    // controls.
                    jcbStatus_ItemEvent();
                }
                // 容器种类--选择状态一变，容器布局也要变
                if (e.getSource() == jcb_ContainerType)
                {
                    jcb_ContainerType_ItemEvent();
                }
                // 当前容器--选择状态一变，整体面板的布局都要发生变化
                if (e.getSource() == pmidCurContainer)
                {
                    pmidCurContainer_ItemEvent();
                }
                // 父容器---选择状态一变，继而位于父容器位置也要变化
                if (e.getSource() == pmidParentContainer)
                {
                    pmidParentContainer_ItemEvent();
                }
            }
        }
    };

    // 容器状态--选择状态一变，其他也要变
    private void jcbStatus_ItemEvent()
    {
        // Clears the add fields and the current selection. The default state enables the
        // current-container combo and disables type and code; ADD_CONTAINER reverses this, because
        // a new container is typed in rather than picked. The button text follows the chosen
        // action.
        jcb_ContainerType.setSelectedItem("");
        jtfContainerCode.setText("");
        pmidCurContainer.setSelectedItem("");

        jcb_ContainerType.setEnabled(false);
        jtfContainerCode.setEnabled(false);
        pmidCurContainer.setEnabled(true);

        // For a blank status the confirm button is disabled whatever isModify says. Otherwise it
        // follows isModify.
        String type = StringUtil.NulltoSpace(jcbStatus.getSelectedItem());
        if (type.equals(""))
        {
            jb_comfirm.setEnabled(false);
            jb_comfirm.setText(i18nUIField.getString("ID_FLD434_CONFIRM"));
        }
        else
        {
            jb_comfirm.setEnabled(isModify);
            if (type.equals(ADD_CONTAINER))
            {
                jcb_ContainerType.setEnabled(true);
                jtfContainerCode.setEnabled(true);
                pmidCurContainer.setEnabled(false);
                jb_comfirm.setText(i18nUIField.getString("ID_FLD451_ADD"));
            }
            else if (type.equals(UPDATE_CONTAINER))
            {
                jb_comfirm.setText(i18nUIField.getString("ID_FLD452_UPDATE"));
            }
            else if (type.equals(DELETE_CONTAINER))
            {
                jb_comfirm.setText(i18nUIField.getString("ID_FLD453_DELETE"));
            }
        }
    }

    // 容器种类--选择状态一变，容器布局也要变
    private void jcb_ContainerType_ItemEvent()
    {
        // A type change restarts the add form for that type. The layout choices come from
        // ht_layout, so JScrollPane and JTabbedPane get an empty list. The parent combo is reset
        // for the type, and the size defaults to "300,200".
        String type = StringUtil.NulltoSpace(jcb_ContainerType.getSelectedItem());
        // 可设置布局方式
        jtfContainerCode.setText("");
        pmidCurContainer.setSelectedItem("");
        jcbLayout.removeAllItems();
        if (ht_layout.containsKey(type))
        {
            Vector vec = (Vector) ht_layout.get(type);
            for (int i = 0; i < vec.size(); i++)
            {
                jcbLayout.addItem(StringUtil.NulltoSpace(vec.get(i)));
            }
        }

        // 需要设置父容器
        pmidParentContainer.setSelectedItem("");
        // JDialog and JFrame are top-level and get only the blank parent option. Other types get
        // the full container list back when it had been cut down.
        reSetParentContainer(type);
        jtfPreSize.setText("300,200");
    }

    // 当前容器--选择状态一变，整体面板的布局都要发生变化
    private void pmidCurContainer_ItemEvent()
    {
        // Loads the chosen container's saved settings into the form. The selection is a display
        // string such as "mainPanel(JPanel)", which splits into code "mainPanel" and type
        // "JPanel".
        String old_cur = StringUtil.NulltoSpace(pmidCurContainer.getSelectedItem());
        // 当 current 为空的时候，则清空剩下数据，为当前面板做准备
        if (old_cur.equals(""))
        {
            // With no current container the form is cleared, layout choices come from the type
            // combo instead, and JSplitPane_UI is told that nothing is current.
            jcbLayout.removeAllItems();
            jtfPreSize.setText("");
            jtfTitle.setText("");
            pmidParentContainer.setSelectedItem("");

            old_cur = StringUtil.NulltoSpace(jcb_ContainerType.getSelectedItem());
            if (!old_cur.equals(""))
            {
                if (ht_layout.containsKey(old_cur))
                {
                    Vector vec = (Vector) ht_layout.get(old_cur);
                    for (int i = 0; i < vec.size(); i++)
                    {
                        jcbLayout.addItem(StringUtil.NulltoSpace(vec.get(i)));
                    }
                }
            }
            jsplitpane_ui.setCurrContainerStatus(null, "", "");
            return;
        }
        // Takes the text between the first "(" and the last character. Container codes are limited
        // to word characters, so the first "(" is the separator.
        String new_cur = old_cur.substring(old_cur.indexOf("(") + 1, old_cur.length() - 1);
        jcbLayout.removeAllItems();
        if (ht_layout.containsKey(new_cur))
        {
            Vector vec = (Vector) ht_layout.get(new_cur);
            for (int i = 0; i < vec.size(); i++)
            {
                jcbLayout.addItem(StringUtil.NulltoSpace(vec.get(i)));
            }
        }
        pmidParentContainer.setSelectedItem("");

        // 需要设置父容器
        reSetParentContainer(new_cur);// 以当前容器的类型重新设置父容器
        // This default size stays only when no table row matches. The loop below overwrites it
        // with the saved value.
        jtfPreSize.setText("300,200");
        // 其他设置也随之改变
        for (int i = 0; i < data.size(); i++)
        {
            // Rows are matched by rebuilding the "code(type)" string. Setting i to data.size()
            // ends the loop at the first match.
            String code_ename = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
            String component_ename = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
            String code = code_ename + "(" + component_ename + ")";
            if (old_cur.equals(code))
            {
                jcbLayout.setSelectedItem(dataSource.getTableDataItem(i, _LAYOUT_TYPE).toString());
                jtfPreSize.setText(StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PREFERREDSIZE)));
                jtfTitle.setText(StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _TITLE)));
                String par_code_enam = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PAR_CODE_ENAME));
                String par_component_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PAR_COMP_ENAME));
                String par = "";
                if (!par_code_enam.equals("") && !par_component_ename.equals(""))
                {
                    par = par_code_enam + "(" + par_component_ename + ")";
                }
                // Selecting the blank entry first makes the next selection fire SELECTED even when
                // par was already chosen. That way pmidParentContainer_ItemEvent always refreshes
                // the placement editors for this row.
                pmidParentContainer.setSelectedItem("");
                pmidParentContainer.setSelectedItem(par);
                i = data.size();
            }
        }
        // The code before "(" keys the live container map. When the container exists it becomes
        // the highlighted current container and takes focus.
        String codeName = old_cur.substring(0, old_cur.indexOf("("));
        if (jsplitpane_ui.getHtCode_Container().containsKey(codeName))
        {
            Container container = (Container) jsplitpane_ui.getHtCode_Container().get(codeName);
            jsplitpane_ui.setCurrContainerStatus(container, old_cur, jtfTitle.getText());
            container.requestFocus();
        }

    }

    // 父容器---选择状态一变，继而位于父容器位置也要变化
    private void pmidParentContainer_ItemEvent()
    {
        String new_par = StringUtil.NulltoSpace(pmidParentContainer.getSelectedItem());
        String new_cur = StringUtil.NulltoSpace(pmidCurContainer.getSelectedItem());
        if (new_par.equals(new_cur) && !new_par.equals(""))
        {
            // A container cannot be its own parent outside add mode. Restoring
            // preSelectedParContainer fires this handler again with the old value, which passes,
            // and the return leaves preSelectedParContainer unchanged.
            String status = StringUtil.NulltoSpace(jcbStatus.getSelectedItem());
            if (!status.equals(ADD_CONTAINER))
            {
                // 不能选择自己作为父容器，恢复之前选中的父容器
                pmidParentContainer.setSelectedItem(preSelectedParContainer);
                JOptionPane
                        .showMessageDialog(
                                cteate_report.getParentFrame(),
                                i18nMsg
                                        .getString("ID_MSG_UI_BASE245_CONTAINER_CANNOT_CHOOSE_SELF_AS_PARENT"));
                return;
            }
        }
        // The placement editors are cleared first, so a parent change never carries over the old
        // placement.
        jtfParentLayout.setText("");
        jcbInParentLoc.removeAllItems();
        jtfInParentLoc.setText("");
        jtfTabname.setText("");

        // The parent's layout comes from its table row. It is "" for a blank parent, a parent with
        // no row, or a JScrollPane or JTabbedPane parent, because those types have no layout
        // choices.
        String layout_type = getParLayout(new_par);
        jtfParentLayout.setText(layout_type);
        jlInParentLoc.setText(i18nUIField.getString("ID_FLD454_LOCATIONINPARENTCONTAINER"));

        // With no parent layout, only a JTabbedPane parent changes the editor, to the tab-name
        // field. A JScrollPane or blank parent keeps whichever editor was attached, now emptied.
        if (layout_type.equals(""))// 父容器没有布局方式
        {
            // 父容器为JTabbedPane时使用jtfTabname
            if (new_par.contains("JTabbedPane"))
            {
                if (jcbInParentLoc.getParent() != null)
                {
                    jpParentContainer.remove(jcbInParentLoc);
                }
                if (jtfInParentLoc.getParent() != null)
                {
                    jpParentContainer.remove(jtfInParentLoc);
                }
                if (jtfTabname.getParent() == null)
                {
                    jpParentContainer.add(jtfTabname);
                }
                jlInParentLoc.setText("TabName");
                setInParLoc(new_cur, new_par, jtfTabname);
            }
        }
        else if (layout_type.equals("NULL"))
        {
            // A NULL-layout parent places children by absolute bounds, so the free-text field is
            // shown, and setInParLoc puts a typical "10,10,300,200" in it.
            if (jcbInParentLoc.getParent() != null)
            {
                jpParentContainer.remove(jcbInParentLoc);
            }
            if (jtfTabname.getParent() != null)
            {
                jpParentContainer.remove(jtfTabname);
            }
            if (jtfInParentLoc.getParent() == null)
            {
                jpParentContainer.add(jtfInParentLoc);
            }
            setInParLoc(new_cur, new_par, jtfInParentLoc);
        }
        else
        {
            // The remaining layouts use the choice combo. Only BorderLayout and the split
            // orientations have entries in ht_layout_detail, so for FlowLayout parents the combo
            // stays empty after removeAllItems.
            if (jtfInParentLoc.getParent() != null)
            {
                jpParentContainer.remove(jtfInParentLoc);
            }
            if (jtfTabname.getParent() != null)
            {
                jpParentContainer.remove(jtfTabname);
            }
            if (jcbInParentLoc.getParent() == null)
            {
                jpParentContainer.add(jcbInParentLoc);
            }
            if (ht_layout_detail.containsKey(layout_type))
            {
                Vector vec = (Vector) ht_layout_detail.get(layout_type);
                for (int j = 0; j < vec.size(); j++)
                {
                    jcbInParentLoc.addItem(vec.get(j));
                }
            }
            setInParLoc(new_cur, new_par, jcbInParentLoc);
        }
        // updateUI re-lays out jpParentContainer after its children were swapped.
        jpParentContainer.updateUI();

        // Stored only after a choice is accepted, so a rejected self-parent choice can return to
        // it.
        preSelectedParContainer = new_par;
    }

    // 设置 父容器的数据
    private void reSetParentContainer(String type)
    {
        // JDialog and JFrame keep only the blank choice. The selection is cleared before
        // removeAllItems.
        if (type.equals("JDialog") || type.equals("JFrame"))
        {
            pmidParentContainer.setSelectedItem(null);
            pmidParentContainer.removeAllItems();
            pmidParentContainer.addItem("");
        }
        else
        {
            // Other types refill the parent combo only when it has been cut down to one item and
            // the current combo has more. Entries come from the current combo's name-to-OID
            // Hashtable, so their order follows Hashtable enumeration, not the current combo.
            int count = pmidParentContainer.getItemCount();
            int curCount = pmidCurContainer.getItemCount();
            if (count == 1 && curCount > 1)
            {
                Hashtable ht = pmidCurContainer.getHt_Name_OID();
                Enumeration en = ht.keys();
                while (en.hasMoreElements())
                {
                    String item = en.nextElement().toString();
                    String itemOid = StringUtil.NulltoSpace(ht.get(item));
                    pmidParentContainer.addItem(itemOid, item);
                }
            }
        }
    }

    // 根据当前容器名称，从data中查询其父容器的布局方式
    public String getParLayout(String parContainer)
    {
        // Linear scan for the first row whose "code(type)" equals the given string, skipping rows
        // with a blank code or type. For example, "root(JPanel)" returns that row's layout, such
        // as "BorderLayout". It returns "" when nothing matches.
        String layout = "";
        for (int i = 0; i < data.size(); i++)
        {
            String code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _CODE_ENAME));

            String component_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _COMPONENT_ENAME));
            if (!code_ename.equals("") && !component_ename.equals(""))
            {
                String code = code_ename + "(" + component_ename + ")";
                if (code.equals(parContainer))
                {
                    layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _LAYOUT_TYPE));
                    return layout;
                }
            }
        }
        return layout;
    }

    // 根据当前容器和父容器获得 该容器在数据库表中的信息：父容器中的位置，父容器中的位置，tabname。
    // 设置 组件的位置
    private void setInParLoc(String curContainer, String parContainer, JComponent comp)
    {
        // The typical bounds are written before the lookup, so a container with no saved placement
        // still gets a valid "x,y,w,h" default.
        if (comp == jtfInParentLoc)
        {
            jtfInParentLoc.setText("10,10,300,200");// 给定一个典型值
        }
        // When no current container is selected (add mode), or no row matches, the editors keep
        // their cleared or default values.
        if (data.size() == 0)
        {
            return;
        }
        for (int i = 0; i < data.size(); i++)
        {
            String code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _CODE_ENAME));
            String component_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _COMPONENT_ENAME));
            String par_code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_CODE_ENAME));
            String par_comp_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_COMP_ENAME));

            // Rows without a parent cannot match a parent placement and are skipped.
            if (par_code_ename.equals("") || par_comp_ename.equals(""))
            {
                continue;
            }
            String cur = code_ename + "(" + component_ename + ")";
            String par = par_code_ename + "(" + par_comp_ename + ")";
            // Both the current and the parent string must match, so a saved placement is shown
            // only for the parent it was saved under.
            if (curContainer.equals(cur) && parContainer.equals(par))
            {
                String in_par_loc = StringUtil
                        .NulltoSpace(dataSource.getTableDataItem(i, _IN_PAR_LOCATION));
                String tabName = StringUtil
                        .NulltoSpace(dataSource.getTableDataItem(i, _TAB_NAME));

                // The saved value goes into whichever of the three editors the caller attached:
                // the location for the combo or the bounds field, the tab name for jtfTabname.
                if (comp == jcbInParentLoc)
                {
                    jcbInParentLoc.setSelectedItem(in_par_loc);
                    jcbInParentLoc.updateUI();
                }
                else if (comp == jtfInParentLoc)
                {
                    jtfInParentLoc.setText(in_par_loc);
                    jtfInParentLoc.updateUI();
                }
                else if (comp == jtfTabname)
                {
                    jtfTabname.setText(tabName);
                    jtfTabname.updateUI();
                }
                i = data.size();
            }
        }
    }

    // 添加容器
    private void addContainer()
    {
        // 检查页面添加容器相关内容是否正确合法
        Hashtable<String, String> ht = new Hashtable<String, String>();
        // The validator fills ht only on success, so a failed check leaves the table, the live
        // tree and the combos untouched.
        if (!validateContainer_Add(ht))
        {
            return;
        }

        // 校验好后，开始将新容器添加到 JSplitPane_UI 的全局面板中
        String ContainerCode = ht.get("ContainerCode");
        String type = ht.get("type");
        String layout = ht.get("layout");
        String preSize = ht.get("preSize");
        String title = ht.get("title");
        String parEname = ht.get("parEname");
        String parComType = ht.get("parComType");
        String parLayout = ht.get("parLayout");
        String inParentLoc = ht.get("inParentLoc");
        String tabName = ht.get("tabName");
        String parContainer = ht.get("parContainer");
        String parContainerOid = ht.get("parContainerOid");

        // clearExistSub=true asks JSplitPane_UI to handle any child already sitting in the target
        // slot. setData passes false when loading saved rows.
        boolean clearExistSub = true;// 如果表格中存在该容器的子容器，应该予以清空
        jsplitpane_ui.addContainer(ContainerCode, type, layout, preSize, title, parEname,
                parComType, parLayout, inParentLoc, tabName, clearExistSub);

        // 那么信息添加完成后，需更新页面所有数据，按照行顺序 继续添加
        Vector row = new Vector();
        // Row values are appended in _ column order, so a new row lines up with the headers and
        // the constants.
        row.add(ContainerCode);
        row.add(type);
        row.add(layout);
        row.add(preSize);
        row.add(title);
        row.add(parEname);
        row.add(parComType);
        row.add(parLayout);
        row.add(inParentLoc);
        row.add(tabName);
        // "NULL" marks a container not yet saved. deleteContainerCascade does not queue such OIDs
        // for database deletion, and save passes it to saveContainer, which returns the real OID.
        row.add("NULL");
        row.add(parContainerOid);
        data.add(row);

        // The row count must follow data.size() before the refresh, or the new row is not shown.
        dataSource.setNumRows(data.size());
        table.updateOnlyUI();

        // 同时更新 当前容器 和 父容器下拉列表项
        pmidCurContainer.removeItemListener(itemlistener);
        // The listener is detached while the new entry is added and selected, so
        // pmidCurContainer_ItemEvent does not reset the form fields just validated.
        pmidCurContainer.addItem("NULL", ContainerCode + "(" + type + ")");
        pmidCurContainer.setSelectedItem(ContainerCode + "(" + type + ")");
        pmidCurContainer.addItemListener(itemlistener);
        // The new name goes into every list of containers and fields, so it can at once serve as a
        // parent and is known to the method editors and field-name checks.
        pmidParentContainer.addItem("NULL", ContainerCode + "(" + type + ")");
        jtabPane_component.addParentContainer("NULL", ContainerCode + "(" + type + ")");
        jtabPane_component.getTextPaneListMethodBody().addOneField(ContainerCode);
        methodClass.addOneField(ContainerCode);
    }

    // 校验输入的当前容器的相关信息，如果发现不合法的，不予提交，也不改变表格中任何信息
    private boolean validateContainer_Add(Hashtable ht)
    {
        // Checks run in this order: type chosen, code non-empty, code is an identifier, code is at
        // most 30 characters, code is not an existing field name, and layout is chosen when the
        // type has layout choices. The first failure shows a message, focuses the field and
        // returns false.
        String type = StringUtil.NulltoSpace(jcb_ContainerType.getSelectedItem());
        if (type.equals(""))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE246_CHOOSE_CONTAINER_TYPE"));
            jcb_ContainerType.requestFocus();
            return false;
        }
        String ContainerCode = jtfContainerCode.getText().trim();
        if (ContainerCode.equals(""))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE247_CONTAINER_CODE_CANNOT_NULL"));
            jtfContainerCode.requestFocus();
            return false;
        }
        // 添加对 容器命名的控制
        if (!StringUtil.isMatcherPatternStr(ContainerCode, "[a-zA-Z_]{1}\\w*"))
        {
            // The pattern describes a Java-style identifier: a letter or underscore followed by
            // word characters. This also keeps "(" out of codes, which the "code(type)" parsing
            // depends on.
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE248_CONTAINER_CODE_IS_NOT_STANDARD"));
            jtfContainerCode.requestFocus();
            return false;
        }
        if (ContainerCode.length() > 30)
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE249_CHARS_EXCEED_MAXNUM_OF_30"));
            jtfContainerCode.requestFocus();
            return false;
        }
        // 检查控件容易是否已经存在
        List listFields = methodClass.getFieldWords("");
        // Names from methodClass include every container added so far, because addContainer
        // registers each through addOneField. A container code therefore cannot repeat an existing
        // field name.
        if (listFields != null)
        {
            for (int i = 0; i < listFields.size(); i++)
            {
                if (listFields.get(i).toString().equals(ContainerCode))
                {
                    MessageUtil.showInfomationMessage(uiVO, i18nMsg
                            .getString("ID_MSG_UI_BASE250_EXIST_THE_CONTAINER_CODE"));
                    jtfContainerCode.requestFocus();
                    return false;
                }
            }
        }
        // A blank layout is accepted only for types with no entry in ht_layout, such as
        // JScrollPane and JTabbedPane.
        String layout = StringUtil.NulltoSpace(jcbLayout.getSelectedItem());
        // 布局方式不能为空
        if (layout.equals("") && ht_layout.containsKey(type))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE251_CUR_CONTAINER_LAYOUT"));
            jcbLayout.requestFocus();
            return false;
        }

        ht.put("type", type);
        ht.put("ContainerCode", ContainerCode);
        ht.put("layout", layout);
        // validateContainer adds the size, title and parent placement keys to the same ht.
        if (!validateContainer(type, ContainerCode, ht))
        {
            return false;
        }
        return true;
    }

    // 校验 容器的控件信息
    private boolean validateContainer(String type, String ContainerCode, Hashtable ht)
    {
        // Shared by add and update: checks size and parent placement, then writes the results into
        // ht.
        String preSize = jtfPreSize.getText();
        if (preSize.equals(""))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE252_INPUT_CONTAINER_SIZE"));
            jtfPreSize.requestFocus();
            return false;
        }
        // The size must be two numbers of up to four digits, such as "1000,800". This text is
        // later pasted directly into generated `new Dimension(...)` code.
        if (!StringUtil.isMatcherPatternStr(preSize, "(\\d{1,4})\\,(\\d{1,4})"))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE253_SIZE_IS_NOT_STARDARD"));
            jtfPreSize.requestFocus();
            return false;
        }
        String title = jtfTitle.getText().trim();
        // The parent's display string and its OID. For parents added in this session the OID is
        // "NULL", the value addContainer registered.
        String parContainer = StringUtil.NulltoSpace(pmidParentContainer.getSelectedItem());
        String parContainerOid = StringUtil.NulltoSpace(pmidParentContainer.getSelectedOID());

        String parEname = "";
        String parComType = "";
        String parLayout = jtfParentLayout.getText();
        String tabName = "";
        String inParentLoc = "";

        // 具备父容器
        if (!parContainer.equals(""))
        {
            // baseCOntainer和mainContainer必须没有父容器
            if (ContainerCode.equals("basePanel"))
            {
                // basePanel and mainPanel are root containers and cannot have a parent.
                MessageUtil.showInfomationMessage(uiVO, i18nMsg
                        .getString("ID_MSG_UI_BASE254_BASEPANEL_CANNOT_HAVE_PARENT"));
                pmidParentContainer.requestFocus();
                return false;
            }
            else if (ContainerCode.equals("mainPanel"))
            {
                MessageUtil.showInfomationMessage(uiVO, i18nMsg
                        .getString("ID_MSG_UI_BASE255_MAINPANEL_CANNOT_HAVE_PARENT"));
                pmidParentContainer.requestFocus();
                return false;
            }

            // Splits the parent string: "root(JPanel)" gives parEname "root" and parComType
            // "JPanel".
            parEname = parContainer.substring(0, parContainer.indexOf("("));
            parComType = parContainer.substring(parContainer.indexOf("(") + 1, parContainer
                    .length() - 1);

            // Placement rules by parent: NULL layout needs bounds, BorderLayout needs a location,
            // a JTabbedPane needs a tab name, and a JSplitPane needs a side. A FlowLayout or
            // JScrollPane parent needs no placement.
            if (parComType.equals("JPanel") || parComType.equals("JDialog")
                    || parComType.equals("JFrame"))
            {
                if (parLayout.equals("NULL"))
                {
                    // 当父容器布局方式为空
                    inParentLoc = jtfInParentLoc.getText().trim();
                    if (inParentLoc.equals(""))
                    {
                        MessageUtil.showInfomationMessage(uiVO, i18nMsg
                                .getString("ID_MSG_UI_BASE256_INPUT_LOCATION_IN_PARENT_CON"));
                        jtfInParentLoc.requestFocus();
                        return false;
                    }
                    // Bounds as "x,y,w,h" with up to four digits each. Only x and y may be
                    // negative, so "-5,10,300,200" passes.
                    if (!StringUtil.isMatcherPatternStr(inParentLoc,
                            "\\-?\\d{1,4}\\,\\-?\\d{1,4}\\,\\d{1,4}\\,\\d{1,4}"))
                    {
                        MessageUtil.showInfomationMessage(uiVO, i18nMsg
                                .getString("ID_MSG_UI_BASE257_LOCATION_VALUE_IS_NOT_STANDARD"));
                        jtfInParentLoc.requestFocus();
                        return false;
                    }

                }
                else if (parLayout.equals("BorderLayout"))
                {
                    // 当父容器布局方式为BorderLayout
                    inParentLoc = StringUtil.NulltoSpace(jcbInParentLoc.getSelectedItem());
                    if (inParentLoc.equals(""))
                    {
                        MessageUtil.showInfomationMessage(uiVO, i18nMsg
                                .getString("ID_MSG_UI_BASE258_LOCATION_IN_TYPE_OF_BORDERLAYOUT"));
                        jcbInParentLoc.requestFocus();
                        return false;
                    }
                }
            }
            else if (parComType.equals("JTabbedPane"))
            {
                // 当前容器必须要有 TabName
                tabName = jtfTabname.getText().trim();
                if (tabName.equals(""))
                {
                    MessageUtil.showInfomationMessage(uiVO, i18nMsg
                            .getString("ID_MSG_UI_BASE259_INPUT_TABBEDNAME"));
                    jtfTabname.requestFocus();
                    return false;
                }
            }
            else if (parComType.equals("JSplitPane"))
            {
                // 当父容器为JSplitPane
                inParentLoc = StringUtil.NulltoSpace(jcbInParentLoc.getSelectedItem());
                if (inParentLoc.equals(""))
                {
                    MessageUtil.showInfomationMessage(uiVO, i18nMsg
                            .getString("ID_MSG_UI_BASE260_LOCATION_IN_JSPLITPANE"));
                    jcbInParentLoc.requestFocus();
                    return false;
                }
            }
            else if (parComType.equals("JScrollPane"))
            {
                // do nothing
            }
        }
        else
        {
            // 基容器和主容器除外，用户没有选择父容器
            if (!type.equals("JDialog") && !type.equals("JFrame") && !ContainerCode.equals("basePanel")
                && !ContainerCode.equals("mainPanel"))
            {
                // Without a parent, only JDialog, JFrame, basePanel and mainPanel are allowed,
                // because everything else must hang in the tree.
                MessageUtil.showInfomationMessage(uiVO, i18nMsg
                        .getString("ID_MSG_UI_BASE261_CHOOSE_PARENT_CONTAINER"));
                pmidParentContainer.requestFocus();
                return false;
            }
        }

        // 一切校验无误，封装数据
        ht.put("preSize", preSize);
        // All results are written only after every check passed, so a failed update leaves any
        // earlier ht values incomplete and unused.
        ht.put("title", title);

        ht.put("parContainer", parContainer);
        ht.put("parContainerOid", parContainerOid);
        ht.put("parEname", parEname);
        ht.put("parComType", parComType);
        ht.put("parLayout", parLayout);

        ht.put("tabName", tabName);
        ht.put("inParentLoc", inParentLoc);

        return true;
    }

    /**
     * <p>
     * Description: 更新容器相关信息
     * </p>
     * 
     * @param isClickMouse
     *            boolean 是否是鼠标点击后产生的该事件，如果是点击的，就不用考虑将内容显示到JSplitPane_UI的全局容器上去
     */
    public void updateContainer(boolean isClickMouse)
    {
        // When isClickMouse is true, the caller has already changed the live containers, so only
        // the table row is synced. Otherwise JSplitPane_UI applies the change first, and a failure
        // there leaves the row untouched.
        Hashtable<String, String> ht = new Hashtable<String, String>();
        if (!validateContainer_Update(ht))
        {
            return;
        }

        // 数据与JSplitPane_UI中全局面板保持同步更新
        String curContainer = ht.get("curContainer");
        String layout = ht.get("layout");
        String preSize = ht.get("preSize");
        String title = ht.get("title");
        String parEname = ht.get("parEname");
        String parComType = ht.get("parComType");
        String parLayout = ht.get("parLayout");
        String inParentLoc = ht.get("inParentLoc");
        String tabName = ht.get("tabName");
        String parContainer = ht.get("parContainer");
        String parContainerOid = ht.get("parContainerOid");

        // The row is found by its "code(type)" string. Code, type and OID columns are not changed
        // by an update.
        for (int i = 0; i < data.size(); i++)
        {
            String codeName = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _CODE_ENAME));
            String containerType = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _COMPONENT_ENAME));
            String cur = codeName + "(" + containerType + ")";

            // 找到需要修改的那行容器
            if (cur.equals(curContainer))
            {
                if (!isClickMouse)
                {
                    // The row index i is passed along, so JSplitPane_UI can relate the live
                    // container to this table row.
                    if (!jsplitpane_ui.updateContainer(codeName, containerType, layout, preSize,
                            title, parEname, parComType, parLayout, inParentLoc, tabName, i))
                    {
                        MessageUtil.showInfomationMessage(uiVO, i18nMsg
                                .getString("ID_MSG_UI_BASE264_UPDATE_IS_NOT_SUCCESS"));
                        return;
                    }
                }

                // 其他数据须同步
                dataSource.setTableDataItem(layout, i, _LAYOUT_TYPE);
                // The parent OID column is updated together with the parent name, so save gets the
                // new parent for this row.
                dataSource.setTableDataItem(preSize, i, _PREFERREDSIZE);
                dataSource.setTableDataItem(title, i, _TITLE);
                dataSource.setTableDataItem(parEname, i, _PAR_CODE_ENAME);
                dataSource.setTableDataItem(parComType, i, _PAR_COMP_ENAME);
                dataSource.setTableDataItem(parLayout, i, _PAR_LAYOUT_TYPE);

                dataSource.setTableDataItem(inParentLoc, i, _IN_PAR_LOCATION);
                dataSource.setTableDataItem(tabName, i, _TAB_NAME);
                dataSource.setTableDataItem(parContainerOid, i, _PAR_REPORT_CONTAINER_OID);
                break;
            }
        }
    }

    // 校验输入的当前容器的相关信息，如果发现不合法的，不予提交，也不改变表格中任何信息
    private boolean validateContainer_Update(Hashtable ht)
    {
        // The form must show an existing container. Code and type are parsed from its "code(type)"
        // string for validateContainer.
        String curContainer = StringUtil.NulltoSpace(pmidCurContainer.getSelectedItem());
        if (curContainer.equals(""))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE262_CHOOSE_CONTAINER_TO_UPDATE"));
            pmidCurContainer.requestFocus();
            return false;
        }
        String layout = StringUtil.NulltoSpace(jcbLayout.getSelectedItem());
        // 布局方式不能为空
        if (layout.equals("") && jcbLayout.getItemCount() > 1)
        {
            // A layout is required only when the combo offers more than the blank entry. A
            // JScrollPane or JTabbedPane has an empty list and passes.
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE263_CHOOSE_LAYOUT"));
            return false;
        }

        String ContainerCode = curContainer.substring(0, curContainer.indexOf("("));
        String type = curContainer.substring(curContainer.indexOf("(") + 1, curContainer.length() - 1);

        ht.put("curContainer", curContainer);
        ht.put("layout", layout);
        if (!validateContainer(type, ContainerCode, ht))
        {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * Description: 取JSplitPane_UI的 主容器的个数
     * </p>
     * 
     * @return int JSplitPane_UI主容器的个数
     */
    public int getMainContainerNums()
    {
        // Counts rows of type JPanel, JScrollPane, JSplitPane or JTabbedPane that have no parent.
        // JDialog and JFrame roots are not counted. For example, basePanel plus a JPanel left
        // without a parent by a non-cascading delete gives 2, which saveValidate rejects.
        int num = 0;
        for (int i = 0; i < data.size(); i++)
        {
            String containerType = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _COMPONENT_ENAME));
            // JScrollPane作为主容器的情况，特殊考虑
            if (containerType.equals("JPanel") || containerType.equals("JScrollPane")
                    || containerType.equals("JSplitPane") || containerType.equals("JTabbedPane"))
            {
                String parCodeName = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PAR_CODE_ENAME));
                if (parCodeName.equals(""))
                {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * <p>
     * Description: 从newParent中删除subContainer容器
     * </p>
     * 
     * @param newParent
     * @param parEname
     * @param parLayout
     * @param inParentLoc
     */
    public void removeSubFromParent(Container newParent, String parEname, String parLayout,
            String inParentLoc)
    {
        // Finds each row sitting in a given parent slot (same parent code, parent layout and
        // placement) and detaches it. The row's parent columns are blanked, and JSplitPane_UI
        // removes that child from the live tree, freeing the slot.
        for (int i = 0; i < data.size(); i++)
        {
            String parCodeName = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_CODE_ENAME));
            if (!parCodeName.equals(""))
            {
                if (parEname.equals(parCodeName))
                {
                    String Layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                            _PAR_LAYOUT_TYPE));
                    String Loc = StringUtil.NulltoSpace(dataSource
                            .getTableDataItem(i, _IN_PAR_LOCATION));
                    if (Layout.equals(parLayout))
                    {
                        if (Loc.equals(inParentLoc))
                        {
                            String subCode = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                                    _CODE_ENAME));
                            // All six parent columns are blanked together, so getParLayout,
                            // setInParLoc and save see the row as a root.
                            dataSource.setTableDataItem("", i, _PAR_CODE_ENAME);
                            dataSource.setTableDataItem("", i, _PAR_COMP_ENAME);
                            dataSource.setTableDataItem("", i, _PAR_LAYOUT_TYPE);
                            dataSource.setTableDataItem("", i, _IN_PAR_LOCATION);
                            dataSource.setTableDataItem("", i, _TAB_NAME);
                            dataSource.setTableDataItem("", i, _PAR_REPORT_CONTAINER_OID);

                            // 那么subContainer需要在结构树面板删除
                            jsplitpane_ui.removeSubFromParent(newParent, subCode);
                        }
                    }
                }
            }
        }
    }

    // 删除容器
    private void deleteContainer()
    {
        String curContainer = StringUtil.NulltoSpace(pmidCurContainer.getSelectedItem());
        pmidCurContainer.getSelectedOID();
        if (curContainer.equals(""))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE265_DELETE_CURRENT_CONTAINER"));
            return;
        }
        // The code before "(" identifies the container. The two root containers cannot be deleted.
        String code_ename = curContainer.substring(0, curContainer.indexOf("("));
        if (code_ename.equals("basePanel"))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE266_DONOT_DELETE_BASEPANEL"));
            return;
        }
        else if (code_ename.equals("mainPanel"))
        {
            MessageUtil.showInfomationMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE267_DONOT_DELETE_MAINPANEL"));
            return;
        }

        int row = -1;
        String codeName = "", curOid = "", compType = "";
        boolean isContainChild = false;
        // One pass finds the target row and whether any row names the target as its parent. When
        // no row matches, nothing is deleted.
        for (int i = 0; i < data.size(); i++)
        {
            String par_code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_CODE_ENAME));
            String par_comp_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_COMP_ENAME));
            String par = par_code_ename + "(" + par_comp_ename + ")";
            // 判断当前容器是否已存在子容器
            String code = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _CODE_ENAME));
            String component_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _COMPONENT_ENAME));
            String cur = code + "(" + component_ename + ")";
            if (par.equals(curContainer))
            {
                isContainChild = true;
            }
            if (cur.equals(curContainer))
            {
                curOid = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _REPORT_CONTAINER_OID));
                codeName = code;
                compType = component_ename;
                row = i;
            }
        }
        if (row == -1)
        {
            return;
        }
        // 删除当前容器
        boolean isDeleteCascade = false;// 删除所有标志
        // The question is asked only if children exist. A false answer from the yes/no dialog sets
        // cascade, which deletes the children as well. Otherwise the children are only detached
        // and kept as roots.
        if (isContainChild)
        {
            if (!MessageUtil.showYESorNOMessage(uiVO, i18nMsg
                    .getString("ID_MSG_UI_BASE268_DELETE_ALL_OR_SUB_CONTAINER")))
            {
                isDeleteCascade = true;// 设置删除级联
            }
        }
        // The success text is set whatever deleteContainerCascade returns.
        deleteContainerCascade(codeName, curOid, compType, isDeleteCascade);
        cteate_report.setMessage(i18nMsg.getString("ID_MSG_UI_BASE269_DELETE_SUCCESS"));
    }

    // 递归删除当前容器,或取消该容器与子容器关联关系
    private int deleteContainerCascade(String curEname, String curOid, String compType,
            boolean isDeleteCascade)
    {
        // Returns the removed row index, or -1 when the code is blank or has no live container.
        // Works in two passes: the first detaches the container from its parent and handles its
        // children, and the second removes its own row. The two-pass order is needed because
        // recursion shifts row indices.
        if (curEname.equals(""))
        {
            return -1;
        }
        // 首先需要删除结构树中该容器Container
        Container current = (Container) jsplitpane_ui.getHtCode_Container().get(curEname);
        if (current == null)
        {
            return -1;
        }

        // 首先与父容器解除关联
        for (int i = 0; i < data.size(); i++)
        {
            // The live container is removed from its parent's children when the row names a parent
            // and that parent is in the live map.
            String code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _CODE_ENAME));
            String par_code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_CODE_ENAME));

            if (code_ename.equals(curEname) && !par_code_ename.equals(""))
            {
                Container parent = (Container) jsplitpane_ui.getHtCode_Container().get(
                        par_code_ename);
                if (parent != null)
                {
                    parent.remove(current);
                    jsplitpane_ui.updateUI(parent);
                }
            }

            // 取消子容器关联关系,或者级联删除子容器
            if (par_code_ename.equals(curEname))
            {
                // A child's type and OID are passed to the recursive call, so that call can
                // rebuild the child's "code(type)" combo entry and queue its OID.
                String subComType = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _COMPONENT_ENAME));
                String subOid = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _REPORT_CONTAINER_OID));

                Container sub = (Container) jsplitpane_ui.getHtCode_Container().get(code_ename);
                System.out.println("sub====" + sub);

                if (isDeleteCascade)
                {
                    int subDeleteRow = deleteContainerCascade(code_ename, subOid, subComType,
                            isDeleteCascade);
                    // The recursive call removed a row at subDeleteRow, so a row at or before i
                    // shifts left. For rows [A, B(child of A), C(child of A)], deleting B at i=1
                    // sets i to 0, and the loop's ++ lands on C.
                    if (i >= subDeleteRow) i--;
                }
                else
                {
                    // Without cascade, the child stays as a root row with blank parent columns and
                    // is removed from the live container's children.
                    dataSource.setTableDataItem("", i, _PAR_CODE_ENAME);
                    dataSource.setTableDataItem("", i, _PAR_COMP_ENAME);
                    dataSource.setTableDataItem("", i, _PAR_LAYOUT_TYPE);
                    dataSource.setTableDataItem("", i, _IN_PAR_LOCATION);
                    dataSource.setTableDataItem("", i, _TAB_NAME);
                    dataSource.setTableDataItem("", i, _PAR_REPORT_CONTAINER_OID);
                    if (sub != null)
                    {
                        current.remove(sub);
                        jsplitpane_ui.updateUI(current);
                    }
                }
            }
        }

        // 删除当前容器
        int deleteRow = -1;
        // Own row is looked up again, because the recursion above may have removed rows in front
        // of it.
        for (int i = 0; i < data.size(); i++)
        {
            String code_ename = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _CODE_ENAME));
            if (code_ename.equals(curEname))
            {
                deleteRow = i;
                i = data.size();
            }
        }

        if (deleteRow != -1)
        {
            String curContainer = curEname + "(" + compType + ")";
            // 删除相关联的所有数据
            jsplitpane_ui.getHtCode_Container().remove(curEname);
            // Both maps are cleared, the code-to-container map and the container-to-code map, so
            // no lookup reaches the removed container.
            jsplitpane_ui.getHtContainer_Code().remove(current);

            // 并把删除数据记录下来
            if (!curOid.equals("NULL") && !curOid.equals(""))
            {
                // Only OIDs already stored in the database are queued. Unsaved containers ("NULL")
                // or blank OIDs simply disappear, and delContainer sends the queue at save time.
                vecDelContainer.add(curOid);// 先不删除数据库内容，保存时再统一删除
            }

            // 更新相应的 下拉列表项
            pmidCurContainer.setSelectedItem("");
            // The selection is cleared before the entry is removed, then the entry is removed from
            // every list it was registered in by addContainer.
            pmidCurContainer.removeItem(curContainer);
            pmidParentContainer.removeItem(curContainer);
            jtabPane_component.removeParentContainer(curContainer);
            jtabPane_component.getTextPaneListMethodBody().delOneField(curEname);
            methodClass.delOneField(curEname);

            // 更新控件信息
            data.remove(deleteRow);
            // setNumRows is never given 0 here: an empty data leaves the table with one row.
            dataSource.setNumRows(data.size() == 0 ? 1 : data.size());
            table.updateOnlyUI();
        }
        return deleteRow;
    }

    /**
     * <p>
     * Description: 清除该容器的子关联关系
     * </p>
     * 
     * @param codeName
     *            String
     */
    public void clearSubContainer(String codeName)
    {
        // Detaches every child of the given container in the table only, blanking their parent
        // columns. The live containers are not touched.
        for (int i = 0; i < data.size(); i++)
        {
            String parCodeName = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_CODE_ENAME));
            if (!parCodeName.equals(""))
            {
                if (parCodeName.equals(codeName))
                {
                    dataSource.setTableDataItem("", i, _PAR_CODE_ENAME);
                    dataSource.setTableDataItem("", i, _PAR_COMP_ENAME);
                    dataSource.setTableDataItem("", i, _PAR_LAYOUT_TYPE);
                    dataSource.setTableDataItem("", i, _IN_PAR_LOCATION);
                    dataSource.setTableDataItem("", i, _TAB_NAME);
                    dataSource.setTableDataItem("", i, _PAR_REPORT_CONTAINER_OID);
                }
            }
        }
        table.updateOnlyUI();
    }

    /**
     * <p>
     * Description: 查询该报表的结构树信息,并刷新面板
     * </p>
     * 
     * @param ReportOid
     *            报表OID
     * @param isNeedLoad
     *            是否需要刷新结构树面板
     */
    public void singleQuery(String ReportOid, boolean isNeedLoad)
    {
        // Clears the pending deletions and the table, then points both combos at the report's
        // containers. Single quotes in the OID are doubled, so it stays one SQL string literal.
        vecDelContainer.clear();
        TableUtil.clearTable(dataSource);
        // 下拉列表框的查询条件
        Vector<String> vec = new Vector<String>();
        vec
                .add("BASE_Report_UI_Container_SYS s ,Base_UI_Component_en  c  where  s.ui_component_id=c.ui_component_id "
                        + "and s.report_oid='" + String.valueOf(ReportOid).replace("'", "''") + "'");
        vec.add("s.Report_Container_OID AS REPORT_CONTAINER_OID");
        vec.add("s.code_Ename||'('||c.COMPONENT_ENAME||')' AS CODE_ENAME");
        try
        {
            pmidCurContainer.setArg(vec);
            pmidCurContainer.refresh();
            pmidParentContainer.setArg(vec);
            pmidParentContainer.refresh();
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }

        // For a blank or "NULL" OID (an unsaved report), the combos are refreshed with that filter
        // and no rows are loaded.
        if (ReportOid.equals("") || ReportOid.equals("NULL"))
        {
            return;
        }

        Vector arg = new Vector();
        arg.add(ReportOid);
        try
        {
            // query_report_containers returns a Vector that setData reads from index 1 on. An
            // exception is printed and shown to the user, leaving the table cleared.
            Vector result = callSql.callFunReturnVector("BASE_BASICDATA_REPORT_SET",
                    "query_report_containers", arg);
            setData(result, isNeedLoad);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            MessageUtil.showInfomationMessage(uiVO, e.toString());
        }
    }

    // 设置该容器的值
    private void setData(Vector result, boolean isNeedLoad)
    {
        if (result == null)
        {
            return;
        }
        // Element 0 is skipped. Each following element is a Hashtable keyed by column names such
        // as CODE_ENAME, and becomes one row in _ column order.
        for (int i = 1; i < result.size(); i++)
        {
            Hashtable ht = (Hashtable) result.get(i);
            Vector row = new Vector();

            String codeName = StringUtil.NulltoSpace(ht.get("CODE_ENAME"));

            String componentEname = StringUtil.NulltoSpace(ht.get("COMPONENT_ENAME"));
            String layoutType = StringUtil.NulltoSpace(ht.get("LAYOUT_TYPE"));
            String preferredsize = StringUtil.NulltoSpace(ht.get("PREFERREDSIZE"));
            String title = StringUtil.NulltoSpace(ht.get("TITLE"));

            // With isNeedLoad, each live container is created here, before any linking.
            if (isNeedLoad)
            {
                jsplitpane_ui.initContainer(codeName, componentEname, layoutType, preferredsize,
                        title);
            }

            row.add(codeName);
            row.add(componentEname);
            row.add(layoutType);
            row.add(preferredsize);
            row.add(title);

            row.add(StringUtil.NulltoSpace(ht.get("PAR_CODE_ENAME")));
            row.add(StringUtil.NulltoSpace(ht.get("PAR_COMP_ENAME")));
            row.add(StringUtil.NulltoSpace(ht.get("PAR_LAYOUT_TYPE")));

            row.add(StringUtil.NulltoSpace(ht.get("IN_PAR_LOCATION")));
            row.add(StringUtil.NulltoSpace(ht.get("TAB_NAME")));

            row.add(StringUtil.NulltoSpace(ht.get("REPORT_CONTAINER_OID")));
            row.add(StringUtil.NulltoSpace(ht.get("PAR_REPORT_CONTAINER_OID")));

            data.add(row);
        }
        TableUtil.setTableData(table, dataSource, data);

        // 更新结构树面板
        if (isNeedLoad)
        {
            // The second pass links children to parents only after every container exists, so row
            // order does not matter. SEQ is used only for this linking and is not stored in the
            // row; clearExistSub=false keeps already linked children in place.
            for (int i = 1; i < result.size(); i++)
            {// 前面已经对页面表格初始化过了
                Hashtable ht = (Hashtable) result.get(i);
                String codeName = StringUtil.NulltoSpace(ht.get("CODE_ENAME"));
                String parCodeName = StringUtil.NulltoSpace(ht.get("PAR_CODE_ENAME"));
                String parCompEname = StringUtil.NulltoSpace(ht.get("PAR_COMP_ENAME"));
                String parLayout = StringUtil.NulltoSpace(ht.get("PAR_LAYOUT_TYPE"));
                String inParLocation = StringUtil.NulltoSpace(ht.get("IN_PAR_LOCATION"));
                String tabName = StringUtil.NulltoSpace(ht.get("TAB_NAME"));
                String seq = StringUtil.NulltoSpace(ht.get("SEQ"));
                boolean clearExistSub = false;
                jsplitpane_ui.add(codeName, parCodeName, parCompEname, parLayout,
                        inParLocation, tabName, seq, clearExistSub, true);
            }
        }
    }

    /**
     * <p>
     * Description: 主要是保存报表前验证报表是否有容器信息
     * </p>
     * 
     * @return boolean 是否能保存
     */
    public boolean saveValidate(String reportName)
    {
        // Saving needs at least one row and at most one non-dialog root container.
        if (data.size() == 0)
        {
            MessageUtil.showInfomationMessage("(" + reportName
                    + i18nMsg.getString("ID_MSG_UI_BASE270_NOT_CONTAINER_NEED_SAVE"));
            return false;
        }
        int num = getMainContainerNums();
        if (num > 1)
        {
            MessageUtil.showInfomationMessage(uiVO, reportName
                    + i18nMsg.getString("ID_MSG_UI_BASE271_CAN_ONLY_EXIST_ONE_PARENT_CON"));
            return false;
        }
        return true;
    }

    /**
     * <p>
     * Description: 保存报表时，同时保存 报表与容器的从属关系
     * </p>
     * 
     * @param reportOid
     * @return boolean 操作是否成功
     */
    public boolean save(String reportOid)
    {
        // Queued deletions run first. Their result starts flag, and any failed row save below
        // turns it false.
        boolean flag = delContainer();

        // Maps a container code to the OID that saveContainer returns. Rows saved later read their
        // own OID and their parent's OID from it, replacing "NULL" for containers created in this
        // session.
        Hashtable ht = new Hashtable();
        for (int i = 0; i < data.size(); i++)
        {
            String codeName = dataSource.getTableDataItem(i, _CODE_ENAME).toString();

            String comp_ename = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
            // The type name is turned into a component id through the table loaded from
            // GetDbComponentInfo.
            String comp_id = ht_comp_ename_id.get(comp_ename).toString();
            String layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _LAYOUT_TYPE));
            String preSize = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _PREFERREDSIZE));
            String title = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _TITLE));
            String inParLoc = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _IN_PAR_LOCATION));
            String tabName = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _TAB_NAME));
            String containerOid = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _REPORT_CONTAINER_OID));

            String parCodeName = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_CODE_ENAME));
            String parContainerOid = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                    _PAR_REPORT_CONTAINER_OID));

            if (ht.containsKey(codeName))
            {
                containerOid = ht.get(codeName).toString();
            }
            // Example: if saving "root" returned "root#101", a later child row with parent code
            // "root" sends "101" as its parent OID. A child row placed before its parent in data
            // keeps its stored parent OID.
            if (ht.containsKey(parCodeName))
            {
                parContainerOid = ht.get(parCodeName).toString();
            }

            String[] str_1;

            // Twelve arguments in the order saveContainer expects, from report OID through parent
            // OID. The marked comments count positions 1, 4 and 12.
            Vector arg = new Vector();
            arg.add(reportOid);// 1
            arg.add(codeName);
            arg.add(comp_id);
            arg.add(layout);// 4
            arg.add(preSize);
            arg.add(title);
            arg.add(inParLoc);

            arg.add(tabName);
            // The position among siblings is computed from the live tree at save time, not stored
            // in the row.
            arg.add(getSeqInParent(codeName, parCodeName));
            arg.add(containerOid);

            arg.add(parCodeName);
            arg.add(parContainerOid);// 12
            try
            {
                String msg = callSql.callFunReturnString("BASE_BASICDATA_REPORT_SET",
                        "saveContainer", arg);
                if (!msg.equals(""))
                {
                    // The reply is read as comma-separated "code#oid" pairs and each pair goes
                    // into ht. An empty reply counts as a failed row.
                    String[] str = msg.split(",");
                    for (int k = 0; k < str.length; k++)
                    {
                        str_1 = str[k].split("#");
                        ht.put(str_1[0], str_1[1]);
                    }
                }
                else
                {
                    flag = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                flag = false;
            }
        }
        System.out.println("begin fresh:");
        // The tab component reloads its parent-container list for the report after all rows are
        // written.
        jtabPane_component.freshParContainer(reportOid);
        return flag;
    }

    // 删除 结构树中被 delete 的容器
    private boolean delContainer()
    {
        // Nothing queued counts as success. Otherwise one single-value argument Vector per OID is
        // sent in one batch call, and an exception yields false. The queue itself is cleared by
        // singleQuery.
        if (vecDelContainer.size() == 0)
        {
            return true;
        }

        Vector args = new Vector();
        for (int i = 0; i < vecDelContainer.size(); i++)
        {
            Vector arg = new Vector();
            arg.add(vecDelContainer.get(i));
            args.add(arg);
        }

        try
        {
            return callSql.callFunReturnBoolean_4("BASE_BASICDATA_REPORT_SET", "delContainer",
                    args);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    // 获得container在parent的位置顺序
    private String getSeqInParent(String codeName, String parCodeName)
    {
        // A position is produced only when the parent is a JTabbedPane or uses a FlowLayout,
        // because only there does child order change placement. It is the child's index among the
        // live parent's components as text, or "" otherwise.
        if (parCodeName.equals(""))
        {
            return "";
        }
        String seq = "";
        for (int i = 0; i < data.size(); i++)
        {
            String rowCodeName = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
            if (rowCodeName.equals(parCodeName))
            {
                String comp_ename = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
                String layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _LAYOUT_TYPE));
                if (comp_ename.equals("JTabbedPane") || layout.startsWith("FlowLayout"))
                {
                    Hashtable ht = jsplitpane_ui.getHtCode_Container();
                    Container parent = (Container) ht.get(parCodeName);
                    Container sub = (Container) ht.get(codeName);
                    int s = getSeqInParent(parent, sub);
                    if (s != -1)
                    {
                        seq = String.valueOf(s);
                    }
                    return seq;
                }
            }
        }
        return seq;
    }

    // 获得sub在parent的顺序位置
    private int getSeqInParent(Container parent, Container sub)
    {
        // Compares by identity against the parent's components and returns the index of the match,
        // or -1 when the child is not a direct component.
        Component[] subs = parent.getComponents();
        Component subObj = sub;
        int seq = -1;
        for (int i = 0; i < subs.length; i++)
        {
            Component c = subs[i];
            if (c == subObj)
            {
                seq = i;
                break;
            }
        }
        return seq;
    }

    // 将文本转为可放入Java字符串字面量的形式
    static String toJavaLiteral(String s)
    {
        // Backslashes are escaped before quotes. The other order would double the backslash just
        // added in front of each quote. For example, `say "hi"` becomes `say \"hi\"`, and `C:\x`
        // becomes `C:\\x`.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public PMIDComboBox getPmidCurContainer()
    {
        return pmidCurContainer;
    }

    public PJComboBox getJcbStatus()
    {
        return jcbStatus;
    }

    public PJTextField getJtfPreSize()
    {
        return jtfPreSize;
    }

    public PJTextField getJtfInParentLoc()
    {
        return jtfInParentLoc;
    }

    public PJTextField getJtfTitle()
    {
        return jtfTitle;
    }

    /**
     * Returns the same Vector this panel reads and changes, so callers that edit it change this
     * panel's rows.
     */
    public Vector getData()
    {
        return data;
    }

    public JCEditableVectorDataSource getDataSource()
    {
        return dataSource;
    }

    public PExportTable getTable()
    {
        return table;
    }

    public PMIDComboBox getPmidParentContainer()
    {
        return pmidParentContainer;
    }

    /**
     * Returns the live deletion queue, which save sends through delContainer.
     */
    public Vector getVecDelContainer()
    {
        return vecDelContainer;
    }

    public PJTextField getJtfParentLayout()
    {
        return jtfParentLayout;
    }

    /**
     * <p>
     * Description: 如果该容器是一个弹出框，则进行旧容器替换为新容器的工作
     * </p>
     * 
     * @param name
     *            容器名称
     * @param OldC
     *            旧容器
     * @param basePanel
     *            新面板
     * @return Container 替换后的新容器
     */
    public Container getNewContainer(String name, Container OldC, NewBasePanel basePanel)
    {
        // Only a JInternalFrame is swapped. A JDialog or JFrame row with the given name becomes a
        // NewJDialog or NewJFrame with the row's title, size and layout. Its children are moved
        // from the old container onto the window's content pane, in this panel and in the tab
        // component. Anything else returns OldC unchanged.
        if (OldC instanceof JInternalFrame)
        {
            for (int i = 0; i < data.size(); i++)
            {
                String c_name = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
                String type = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
                String layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _LAYOUT_TYPE));
                String size = StringUtil.NulltoSpace(dataSource
                        .getTableDataItem(i, _PREFERREDSIZE));
                String title = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _TITLE));

                if (name.equals(c_name))
                {
                    if (type.equals("JDialog"))
                    {
                        // 设置 弹窗框
                        NewJDialog dialog = new NewJDialog(basePanel);
                        dialog.setTitle(title);
                        // The stored size string, such as "300,200", is turned into a Dimension by
                        // jsplitpane_ui.getDimension.
                        dialog.setSize(jsplitpane_ui.getDimension(size));
                        Container dialog_pane = dialog.getContentPane();
                        jsplitpane_ui.setContainerLayout(dialog_pane, layout);

                        Container parent = (Container) jsplitpane_ui.getHtCode_Container()
                                .get(name);

                        // Children are moved by rows whose parent code is name. The old container
                        // comes from the live map under that name.
                        changeParent(name, layout, parent, dialog_pane);
                        jtabPane_component.changeParent(name, layout, parent, dialog_pane);
                        return dialog;
                    }
                    else if (type.equals("JFrame"))
                    {
                        // 设置 非弹窗框
                        NewJFrame frame = new NewJFrame(basePanel);
                        frame.setTitle(title);
                        frame.setSize(jsplitpane_ui.getDimension(size));
                        Container frame_pane = frame.getContentPane();
                        jsplitpane_ui.setContainerLayout(frame_pane, layout);

                        Container parent = (Container) jsplitpane_ui.getHtCode_Container()
                                .get(name);

                        changeParent(name, layout, parent, frame_pane);
                        jtabPane_component.changeParent(name, layout, parent, frame_pane);
                        return frame;
                    }
                }
            }
        }
        return OldC;
    }

    /**
     * <p>
     * Description: 根据新旧容器Map集合，把弹窗类容器的子容器从新容器移回旧容器
     * </p>
     * 
     * @param htNewCode_Container
     *            Hashtable 新容器集合
     * @param htOldCode_Container
     *            Hashtable 旧容器集合
     */
    public void setOldContainer(Hashtable<String, Container> htNewCode_Container,
            Hashtable<String, Container> htOldCode_Container)
    {
        // Reverses getNewContainer: for every JDialog or JFrame row, children are moved from the
        // container in the new map back to the one in the old map. An empty or null new map does
        // nothing.
        if (htNewCode_Container != null && htNewCode_Container.size() != 0)
        {
            for (int i = 0; i < data.size(); i++)
            {
                String name = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
                String type = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
                String layout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _LAYOUT_TYPE));
                if (type.equals("JDialog") || type.equals("JFrame"))
                {
                    Container newParent = htNewCode_Container.get(name);
                    Container oldParent = htOldCode_Container.get(name);

                    changeParent(name, layout, newParent, oldParent);
                    jtabPane_component.changeParent(name, layout, newParent, oldParent);
                }
            }
        }
    }

    /**
     * Moves every child of the named container from oldParent to newParent, using parLayout as the
     * placement rule. Children with no live container are skipped.
     */
    private void changeParent(String name, String parLayout, Container oldParent, Container newParent)
    {
        for (int j = 0; j < data.size(); j++)
        {// 更新父容器
            String subName = StringUtil.NulltoSpace(dataSource.getTableDataItem(j, _CODE_ENAME));
            String parName = StringUtil.NulltoSpace(dataSource.getTableDataItem(j, _PAR_CODE_ENAME));
            if (parName.equals(name))
            {
                // 更新结构树面板
                Container subCon = null;
                if (jsplitpane_ui.getHtCode_Container().containsKey(subName))
                {
                    subCon = (Container) jsplitpane_ui.getHtCode_Container().get(subName);
                }
                if (subCon == null)
                {
                    continue;
                }
                // 添加到当前容器中
                if (parLayout.equals("BorderLayout"))
                {
                    // The stored BorderLayout location maps to AWT's constraint strings "North",
                    // "Center" and "South". A row with any other location is not added.
                    String location = StringUtil.NulltoSpace(dataSource.getTableDataItem(j,
                            _IN_PAR_LOCATION));
                    if (location.equals("NORTH"))
                    {
                        newParent.add(subCon, "North");
                    }
                    else if (location.equals("CENTER"))
                    {
                        newParent.add(subCon, "Center");
                    }
                    else if (location.equals("SOUTH"))
                    {
                        newParent.add(subCon, "South");
                    }
                }
                else if (parLayout.equals("NULL"))
                {
                    // With a NULL layout the child keeps its own bounds, so no constraint or index
                    // is needed.
                    newParent.add(subCon);
                }
                else
                {
                    // 获得subContainer的空间位置
                    int seq = getSeqInParent(oldParent, subCon);
                    // The index is read while the child is still in oldParent. Adding it to
                    // newParent detaches it from its previous parent, as AWT does.
                    newParent.add(subCon, seq);
                }
            }
        }
        // 刷新新旧容器
        jsplitpane_ui.updateUI(oldParent);
        // Both containers are re-laid out, since children left one and entered the other.
        jsplitpane_ui.updateUI(newParent);
    }

    /**
     * <p>
     * Description: 结构树主容器 JPanel，为了变更相关父容器之间相互引用的先后顺序
     * </p>
     * 
     * @return Vector 容器相互关联关系顺序
     */
    public Vector getContainerSeq()
    {
        // Builds the order in which containers are initialized in generated code. It starts at the
        // root name, adds every JDialog and JFrame, and walks each one depth-first. Every parent
        // comes before its children.
        Vector vecSeq = new Vector();
        String mainJPanelName = "mainPanel";
        if (newBasePanel != null)
        {
            mainJPanelName = "basePanel";
        }

        Vector vecParent = new Vector();
        vecParent.add(mainJPanelName);

        // 首先获取所有的弹窗容器，然后递归获取
        getDialogOrFrameSeq(vecParent);

        for (int i = 0; i < vecParent.size(); i++)
        {
            String parName = vecParent.get(i).toString();
            getSubSeq(parName, vecSeq);
        }
        return vecSeq;
    }

    // 递归获得所有关联父子容器和弹窗
    public void getSubSeq(String parName, Vector vecSeq)
    {
        // The visited check stops repeats and cycles. Children are visited in their live component
        // order, sorted by index. Children that are not direct components of the parent, such as a
        // JScrollPane's viewport content, follow in table order.
        if (vecSeq.contains(parName))
        {
            return;
        }
        vecSeq.add(parName);

        // 再递归获得该容器下面的所有子类
        Hashtable ht = jsplitpane_ui.getHtCode_Container();
        Container parent = (Container) ht.get(parName);

        // Indices are unique within one parent, so keying by index is enough to map a sorted index
        // back to its child name.
        Hashtable<Integer, String> htSeqContainer = new Hashtable<Integer, String>();
        Vector<Integer> vecSeqContainer = new Vector<Integer>();
        Vector<String> vecErr = new Vector<String>();

        for (int i = 0; i < data.size(); i++)
        {
            String name = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
            String par_name = StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _PAR_CODE_ENAME));
            if (par_name.equals(parName))
            {
                Container sub = (Container) ht.get(name);
                int s = getSeqInParent(parent, sub);
                if (s != -1)
                {
                    vecSeqContainer.add(s);
                    htSeqContainer.put(s, name);
                }
                else
                {
                    vecErr.add(name);
                }
            }
        }
        if (vecSeqContainer.size() > 0)
        {
            Collections.sort(vecSeqContainer);
            for (int i = 0; i < vecSeqContainer.size(); i++)
            {
                String newParName = htSeqContainer.get(vecSeqContainer.get(i));
                getSubSeq(newParName, vecSeq);
            }
        }

        if (vecErr.size() > 0)
        {
            for (int i = 0; i < vecErr.size(); i++)
            {
                String newParName = vecErr.get(i);
                getSubSeq(newParName, vecSeq);
            }
        }
    }

    // 放入并获取所有弹窗
    private void getDialogOrFrameSeq(Vector vecSeq)
    {
        // Dialog and frame names are appended in table order after the root, so each one starts
        // its own subtree walk.
        for (int i = 0; i < data.size(); i++)
        {
            String name = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
            String type = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
            if (type.equals("JDialog") || type.equals("JFrame"))
            {
                vecSeq.add(name);
            }
        }
    }

    /**
     * Emits one field declaration per row in table order, for example "    JPanel    mainPanel;".
     */
    public String createJavaCode_setContainer()
    {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < data.size(); i++)
        {
            String name = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
            String type = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
            strBuf.append("    " + type + "    " + name + ";\n");
        }
        return strBuf.toString();
    }

    /**
     * Emits creation code in getContainerSeq order, so each parent exists before children are
     * added to it. Containers not reachable from the root or a dialog or frame get no code.
     */
    public String createJavaCode_initContainer()
    {
        StringBuffer strBuf = new StringBuffer();
        // 按父子关系顺序生成各容器的初始化代码
        Vector vecContainer = getContainerSeq();
        for (int i = 0; i < vecContainer.size(); i++)
        {
            createJavaCode_initContainer(strBuf, vecContainer.get(i).toString());
        }
        return strBuf.toString();
    }

    private void createJavaCode_initContainer(StringBuffer strBuf, String containerName)
    {
        // Emits, for the row with the given name: creation and properties by type, then the layout
        // manager, then the statement that attaches it to its parent.
        for (int i = 0; i < data.size(); i++)
        {
            String name = dataSource.getTableDataItem(i, _CODE_ENAME).toString();
            if (name.equals(containerName))
            {
                String type = dataSource.getTableDataItem(i, _COMPONENT_ENAME).toString();
                String layout = dataSource.getTableDataItem(i, _LAYOUT_TYPE).toString();
                String size = dataSource.getTableDataItem(i, _PREFERREDSIZE).toString();
                // Title and tab name are escaped because they are placed inside quoted Java
                // strings. Size and bounds are inserted raw: "300,200" becomes new
                // Dimension(300,200).
                String title = toJavaLiteral(dataSource.getTableDataItem(i, _TITLE).toString());

                String par_name = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PAR_CODE_ENAME));
                String parLayout = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PAR_LAYOUT_TYPE));
                String parComType = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _PAR_COMP_ENAME));
                String inParLoc = StringUtil.NulltoSpace(dataSource.getTableDataItem(i,
                        _IN_PAR_LOCATION));
                String tabName = toJavaLiteral(StringUtil.NulltoSpace(dataSource.getTableDataItem(i, _TAB_NAME)));

                if (type.equals("JPanel"))
                {
                    strBuf.append("        " + name + " = new JPanel();\n");
                    if (!title.equals(""))
                    {
                        strBuf.append("        " + name + ".setBorder(BorderFactory.createTitledBorder(\"" + title + "\"));\n");
                    }
                    strBuf.append("        " + name + ".setPreferredSize(new Dimension(" + size + "));\n");
                }
                else if (type.equals("JScrollPane"))
                {
                    strBuf.append("        " + name + " = new JScrollPane();\n");
                    strBuf.append("        " + name + ".setPreferredSize(new Dimension(" + size + "));\n");
                }
                else if (type.equals("JSplitPane"))
                {
                    strBuf.append("        " + name + " = new JSplitPane();\n");
                    // Any layout other than HORIZONTAL_SPLIT gives a vertical split. The divider
                    // is set to 0.5f, which places it at the middle.
                    if (layout.equals("HORIZONTAL_SPLIT"))
                    {
                        strBuf.append("        " + name + ".setOrientation(JSplitPane.HORIZONTAL_SPLIT);\n");
                    }
                    else
                    {
                        strBuf.append("        " + name + ".setOrientation(JSplitPane.VERTICAL_SPLIT);\n");
                    }
                    strBuf.append("        " + name + ".setDividerLocation(0.5f);\n");
                    strBuf.append("        " + name + ".setOneTouchExpandable(true);\n");
                    strBuf.append("        " + name + ".setPreferredSize(new Dimension(" + size + "));\n");
                }
                else if (type.equals("JTabbedPane"))
                {
                    strBuf.append("        " + name + " = new JTabbedPane();\n");
                    strBuf.append("        " + name + ".setPreferredSize(new Dimension(" + size + "));\n");
                }
                else if (type.equals("JDialog"))
                {
                    strBuf.append("        " + name + " = new JDialog();\n");
                    strBuf.append("        " + name + ".setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);\n");
                    strBuf.append("        " + name + ".setModal(true);\n");
                    strBuf.append("        " + name + ".setTitle(\"" + title + "\");\n");
                    strBuf.append("        " + name + ".setSize(new Dimension(" + size + "));\n");
                }
                else if (type.equals("JFrame"))
                {
                    strBuf.append("        " + name + " = new JFrame();\n");
                    strBuf.append("        " + name + ".setTitle(\"" + title + "\");\n");
                    strBuf.append("        " + name + ".setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);\n");
                    strBuf.append("        " + name + ".setSize(new Dimension(" + size + "));\n");
                }
                // 设置 布局管理器
                if (layout.equals("NULL"))
                {
                    // Only the layout values from ht_layout produce a setLayout line, so
                    // JSplitPane, JScrollPane and JTabbedPane rows get none here.
                    strBuf.append("        " + name + ".setLayout(null);\n");
                }
                else if (layout.equals("BorderLayout"))
                {
                    strBuf.append("        " + name + ".setLayout(new BorderLayout());\n");
                }
                else if (layout.equals("FlowLayout.LEFT"))
                {
                    strBuf.append("        " + name + ".setLayout(new FlowLayout(FlowLayout.LEFT));\n");
                }
                else if (layout.equals("FlowLayout.RIGHT"))
                {
                    strBuf.append("        " + name + ".setLayout(new FlowLayout(FlowLayout.RIGHT));\n");
                }
                else if (layout.equals("FlowLayout.CENTER"))
                {
                    strBuf.append("        " + name + ".setLayout(new FlowLayout(FlowLayout.CENTER));\n");
                }

                // 父子容器关联
                if (!parComType.equals(""))
                {
                    // The child's index in the live parent places it in FlowLayout and tab
                    // parents, and stays "" when the child is not a direct component.
                    String seq = "";
                    Hashtable<String, Container> htCodeContainer = jsplitpane_ui.getHtCode_Container();
                    int int_seq = getSeqInParent(htCodeContainer.get(par_name),
                            htCodeContainer.get(name));
                    if (int_seq != -1)
                    {
                        seq = String.valueOf(int_seq);
                    }

                    if (parComType.equals("JPanel") || parComType.equals("JDialog") || parComType.equals("JFrame"))
                    {
                        // 当父容器布局方式为空
                        if (parLayout.equals("NULL"))
                        {
                            // For a NULL-layout parent the stored bounds become setBounds(new
                            // Rectangle(10,10,300,200)) before the add, and setBounds is left out
                            // when no bounds are stored.
                            if (!inParLoc.equals(""))
                            {
                                strBuf.append("        " + name + ".setBounds(new Rectangle(" + inParLoc + "));\n");
                            }
                            strBuf.append("        " + par_name + ".add(" + name + ");\n");
                        }
                        else if (parLayout.equals("BorderLayout"))
                        {
                            if (inParLoc.equals("NORTH"))
                            {
                                strBuf.append("        " + par_name + ".add(" + name + ",BorderLayout.NORTH);\n");
                            }
                            else if (inParLoc.equals("SOUTH"))
                            {
                                strBuf.append("        " + par_name + ".add(" + name + ",BorderLayout.SOUTH);\n");
                            }
                            else if (inParLoc.equals("CENTER"))
                            {
                                strBuf.append("        " + par_name + ".add(" + name + ",BorderLayout.CENTER);\n");
                            }
                        }
                        else if (parLayout.equals("FlowLayout.LEFT") || parLayout.equals("FlowLayout.RIGHT")
                                || parLayout.equals("FlowLayout.CENTER"))
                        {
                            // FlowLayout children are added at their live index when known, for
                            // example "root.add(child,2);", and appended otherwise.
                            if (seq.equals(""))
                            {
                                strBuf.append("        " + par_name + ".add(" + name + ");\n");
                            }
                            else
                            {
                                strBuf.append("        " + par_name + ".add(" + name + "," + seq + ");\n");
                            }
                        }
                    }
                    // 当父容器为JScrollPane
                    else if (parComType.equals("JScrollPane"))
                    {
                        // A JScrollPane parent takes its child as viewport view, not as a plain
                        // component.
                        strBuf.append("        " + par_name + ".setViewportView(" + name + ");\n");
                    }
                    else if (parComType.equals("JSplitPane")) // 当父容器为JSplitPane
                    {
                        // The split side is chosen from the parent's orientation and the stored
                        // side name. A side that does not match the orientation emits nothing.
                        if (parLayout.equals("HORIZONTAL_SPLIT"))
                        {
                            if (inParLoc.equals("leftComponent"))
                            {
                                strBuf.append("        " + par_name + ".setLeftComponent(" + name + ");\n");
                            }
                            else if (inParLoc.equals("rightComponent"))
                            {
                                strBuf.append("        " + par_name + ".setRightComponent(" + name + ");\n");
                            }
                        }
                        else if (parLayout.equals("VERTICAL_SPLIT"))
                        {
                            if (inParLoc.equals("topComponent"))
                            {
                                strBuf.append("        " + par_name + ".setTopComponent(" + name + ");\n");
                            }
                            else if (inParLoc.equals("bottomComponent"))
                            {
                                strBuf.append("        " + par_name + ".setBottomComponent(" + name + ");\n");
                            }
                        }
                    }
                    else if (parComType.equals("JTabbedPane"))
                    {
                        if (seq.equals(""))
                        {
                            strBuf.append("        " + par_name + ".addTab(\"" + tabName + "\"," + name + ");\n");
                        }
                        else
                        {
                            // Compares the child's index with the live pane's tab count. An index
                            // at or past the end appends with addTab, and a smaller one uses
                            // insertTab with a null icon and an empty tip, for example at index 1
                            // when the pane holds 3 tabs.
                            JTabbedPane par = (JTabbedPane) htCodeContainer.get(par_name);
                            int tabNum = par.getTabCount();
                            int seqNum = Integer.parseInt(seq);
                            if (seqNum >= tabNum)
                            {
                                strBuf.append("        " + par_name + ".addTab(\"" + tabName + "\"," + name + ");\n");
                            }
                            else
                            {
                                strBuf.append("        " + par_name + ".insertTab(\"" + tabName + "\",null," + name
                                        + ",\"\"," + seqNum + ");\n");
                            }
                        }
                    }
                }
                // A blank line separates each container's block in the generated code.
                strBuf.append("\n");
            }
        }
    }
}
