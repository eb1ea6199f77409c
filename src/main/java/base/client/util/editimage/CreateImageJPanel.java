/*
 * Hosts an image drawing area in the centre of a Swing panel and builds a toolbar that sets that
 * area's drawing state. Toolbar buttons and combo boxes write straight into fields of the drawing
 * panel: a numeric tool code in typepaint, the x1/y1/x2/y2 coordinates, color, style and fontsize.
 * The toolbar is built during construction but is only shown when trasfer receives true at index
 * 0. The close button removes it again. Image path, type and memo queries are passed through to
 * the drawing panel unchanged.
 */
package base.client.util.editimage;

import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 自訂工具列
 */
public class CreateImageJPanel extends JPanel implements PageInterface {

    public static final String VERSION = "$Name:  $, $Id: CreateImageJPanel.java,v 1.6 2015/10/08 07:39:23 dev_user Exp $";

    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    private UI_InitVO uiVO;

    /**
     * Used as the preferred width of this panel, the drawing area and the toolbar.
     */
    private int width = 800; // 編輯區域寬度

    /**
     * Used as the preferred height of both this panel and the drawing area.
     */
    private int height = 500; // 編輯區域高度

    private JPanel toolPanel; // 工具條Panel

    private ImageJPanelExtend imagePanel; // 繪圖區域Panel

    /**
     * Assigned in init and used by the anonymous listeners to reach the outer panel, for example
     * as the colour dialog's parent and as the container the toolbar is removed from.
     */
    CreateImageJPanel self;

    //--建構工具條組件區--begin
    private JButton jbUndo; // 撤銷

    private JButton jbRedo; // 恢復

    private JButton jbClean; // 擦除

    private JButton jbSelectModel; // 選中模式

    private JButton jbPencil; // 畫筆

    private JButton jbLine; // 直線

    private JButton jbLineDrawer; // 箭頭

    private JButton jbRect; // 矩形

    private JButton jbCirRect; // 圓角矩形

    private JButton jbOvel; // 橢圓形

    private JButton jbString; // ABC字符

    private JComboBox jcbLineSize; // 畫筆 筆頭大小

    private JComboBox jcbFontSize; // 字符大小

    private JButton jbColor; // 顏色 讓用戶自定顏色

    private JButton jbClose; // 關閉

    public static final String THIN_STR = "細";

    public static final String MID_STR = "中";

    public static final String THICK_STR = "粗";

    public static final String OTHER = "other..";

    //--構建工具條組件區--end

    private JButton currentJB = null; // 當前使用的工具

    /**
     * 構造器
     */
    public CreateImageJPanel(UI_InitVO uiVO) {
        this.uiVO = uiVO;
        init();
    }

    /**
     * Same as the one-argument constructor, but replaces the default 800 x 500 size.
     */
    public CreateImageJPanel(UI_InitVO uiVO, int width, int height) {
        this.uiVO = uiVO;
        this.width = width;
        this.height = height;
        // The size fields must be assigned before init runs, because init reads them for the
        // preferred sizes.
        init();
    }

    void init() {
        self = this;
        self.setLayout(new BorderLayout());
        self.setPreferredSize(new Dimension(width, height));
        // --添加繪圖區域--
        imagePanel = new ImageJPanelExtend(uiVO, self);
        imagePanel.setBorder(BorderFactory.createLoweredBevelBorder());
        imagePanel.setPreferredSize(new Dimension(width, height));
        add(imagePanel, BorderLayout.CENTER);

        // Only builds the toolbar; it is attached to the north side later by trasfer.
        initLeftPanel();
    }

    /**
     * 初始化工具條
     */
    private void initLeftPanel() {
        toolPanel = new JPanel();
        // The toolbar has a fixed height of 35, and its width follows the drawing area width.
        toolPanel.setPreferredSize(new Dimension(width, 35));
        toolPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        jbClose = new JButton("關閉");
        jbClose.setToolTipText("關閉此工具條，關閉後可通過右鍵《編輯圖片》再次調出此工具條");
        jbUndo = new JButton("撤銷");
        jbUndo.setToolTipText("快捷鍵:Ctrl+Z");
        jbRedo = new JButton("恢復");
        jbRedo.setToolTipText("快捷鍵:Ctrl+Y");
        jbClean = new JButton("擦除");
        jbSelectModel = new JButton("選擇");
        jbSelectModel.setToolTipText("在選擇的區域上拖拽可將其移動位置,但注意此動作不可逆");
        jbPencil = new JButton("畫筆");
        jbLine = new JButton("直線");
        jbLineDrawer = new JButton("箭頭");
        jbRect = new JButton("矩形");
        jbCirRect = new JButton("圓角矩形");
        jbOvel = new JButton("橢圓形");
        jbString = new JButton("字符");
        JLabel jlLineSize = new JLabel("線條大小");
        jcbLineSize = new JComboBox();
        jcbLineSize.addItem(THIN_STR);
        jcbLineSize.addItem(MID_STR);
        jcbLineSize.addItem(THICK_STR);
        JLabel jlFontSize = new JLabel("字符大小");
        jcbFontSize = new JComboBox();
        jcbFontSize.addItem("5");
        jcbFontSize.addItem("6");
        jcbFontSize.addItem("8");
        jcbFontSize.addItem("10");
        jcbFontSize.addItem("12");
        jcbFontSize.addItem("14");
        jcbFontSize.addItem("15");
        jcbFontSize.addItem("20");
        jcbFontSize.addItem("25");
        jcbFontSize.addItem("30");
        jcbFontSize.addItem(OTHER);
        // The default is chosen before the item listener is attached at the end of initLeftPanel,
        // so this selection does not reach imagePanel.fontsize.
        jcbFontSize.setSelectedItem("12");
        jbColor = new JButton("顏色");

        // 按鈕四方留空值,去邊
        jbClose.setMargin(new Insets(0, 0, 0, 0));
        jbUndo.setMargin(new Insets(0, 0, 0, 0));
        jbRedo.setMargin(new Insets(0, 0, 0, 0));
        jbClean.setMargin(new Insets(0, 0, 0, 0));
        jbSelectModel.setMargin(new Insets(0, 0, 0, 0));
        jbPencil.setMargin(new Insets(0, 0, 0, 0));
        jbLine.setMargin(new Insets(0, 0, 0, 0));
        jbLineDrawer.setMargin(new Insets(0, 0, 0, 0));
        jbRect.setMargin(new Insets(0, 0, 0, 0));
        jbCirRect.setMargin(new Insets(0, 0, 0, 0));
        jbOvel.setMargin(new Insets(0, 0, 0, 0));
        jbString.setMargin(new Insets(0, 0, 0, 0));
        jbColor.setMargin(new Insets(0, 0, 0, 0));

        toolPanel.add(jbClose);
        // Empty-text labels act as spacers between button groups in the flow layout.
        toolPanel.add(new JLabel("      "));
        // --添加撤銷恢復按鈕--
        toolPanel.add(jbUndo);
        toolPanel.add(jbRedo);
        toolPanel.add(new JLabel("      "));
        // --添加繪圖模式--
        toolPanel.add(jbClean);
        toolPanel.add(jbSelectModel);
        toolPanel.add(jbPencil);
        toolPanel.add(jbLine);
        toolPanel.add(jbLineDrawer);
        toolPanel.add(jbRect);
        toolPanel.add(jbCirRect);
        toolPanel.add(jbOvel);
        toolPanel.add(jbString);
        toolPanel.add(new JLabel("      "));
        // --添加線條類型和顏色--
        toolPanel.add(jlLineSize);
        toolPanel.add(jcbLineSize);
        toolPanel.add(jlFontSize);
        toolPanel.add(jcbFontSize);
        toolPanel.add(jbColor);
        // 添加監聽
        jbUndo.addActionListener(actLst);
        jbRedo.addActionListener(actLst);
        jbClean.addActionListener(actLst);
        jbSelectModel.addActionListener(actLst);
        jbPencil.addActionListener(actLst);
        jbLine.addActionListener(actLst);
        jbLineDrawer.addActionListener(actLst);
        jbRect.addActionListener(actLst);
        jbCirRect.addActionListener(actLst);
        jbOvel.addActionListener(actLst);
        jbString.addActionListener(actLst);
        jbColor.addActionListener(actLst);
        jbClose.addActionListener(actLst);

        // Listeners are attached after the default combo selections, so building the toolbar fires
        // no size changes.
        jcbLineSize.addItemListener(itemLst);
        jcbFontSize.addItemListener(itemLst);
    }

    /**
     * 按鈕監聽
     */
    ActionListener actLst = new ActionListener() {
        // Each tool button stores its tool code (2 to 9) in typepaint and zeroes the four
        // coordinates so that points from an earlier drag do not carry over. It then highlights
        // the button. Undo and redo repaint straight away because they change the drawing.
        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == jbUndo) {
                imagePanel.undo();
                imagePanel.repaint();
            }
            else if (e.getSource() == jbRedo) {
                imagePanel.redo();
                imagePanel.repaint();
            }
            else if (e.getSource() == jbClean) {
                imagePanel.typepaint = 2;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbClean);
            }
            else if (e.getSource() == jbSelectModel) {
                imagePanel.typepaint = 1;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbSelectModel);
            }
            else if (e.getSource() == jbPencil) {
                imagePanel.typepaint = 3;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbPencil);
            }
            else if (e.getSource() == jbLine) {
                imagePanel.typepaint = 4;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbLine);
            }
            else if (e.getSource() == jbLineDrawer) {
                imagePanel.typepaint = 5;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbLineDrawer);
            }
            else if (e.getSource() == jbRect) {
                imagePanel.typepaint = 6;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbRect);
            }
            else if (e.getSource() == jbCirRect) {
                imagePanel.typepaint = 7;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbCirRect);
            }
            else if (e.getSource() == jbOvel) {
                imagePanel.typepaint = 8;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbOvel);
            }
            else if (e.getSource() == jbString) {
                // The entered text is stored before it is checked. Cancelling (null) or entering
                // nothing returns early, so the tool code and the highlighted button stay as they
                // were.
                imagePanel.drawStr = JOptionPane.showInputDialog("請輸入:");
                if (imagePanel.drawStr == null || imagePanel.drawStr.equals("")) {
                    return;
                }
                imagePanel.typepaint = 9;
                imagePanel.x1 = imagePanel.y1 = imagePanel.x2 = imagePanel.y2 = 0;
                setButtonColor(jbString);
            }
            else if (e.getSource() == jbColor) {
                // Cancelling the dialog returns null and leaves the colour unchanged. Otherwise
                // the button's text is tinted with the chosen colour to show the current pen
                // colour.
                Color col = JColorChooser.showDialog(self, "顏色選取", null);
                if (col != null) {
                    imagePanel.color = col;
                    jbColor.setForeground(col);
                }

            }
            else if (e.getSource() == jbClose) {
                // Removing the toolbar needs updateUI to re-layout the panel. A later trasfer call
                // with true can add the toolbar back.
                self.remove(toolPanel); // 刪除工具條
                imagePanel.setUnFrozenImage(); // 重繪
                self.updateUI();
            }

        }
    };

    /**
     * 改變所選圖標顏色
     */
    public void setButtonColor(JButton jb) {
        if (currentJB != null) {
            currentJB.setForeground(Color.black);
        }
        currentJB = jb;
        currentJB.setForeground(Color.red);

    }

    /**
     * Combo boxes fire a DESELECTED event for the old item and a SELECTED event for the new one.
     * Only SELECTED is handled, so each change is applied once.
     */
    ItemListener itemLst = new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (e.getSource() == jcbLineSize) {
                    // Maps the three preset labels to the drawing panel's line styles.
                    String s = jcbLineSize.getSelectedItem().toString();
                    // Any other text leaves style unchanged.
                    if (s.equals(THIN_STR)) {
                        imagePanel.style = ImageJPanel.THIN;
                    }
                    else if (s.equals(MID_STR)) {
                        imagePanel.style = ImageJPanel.MID;
                    }
                    else if (s.equals(THICK_STR)) {
                        imagePanel.style = ImageJPanel.THICK;
                    }
                }
                // Font size changes are handled here.
                if (e.getSource() == jcbFontSize) {
                    String size = jcbFontSize.getSelectedItem().toString();

                    // The other.. entry asks for a size instead of applying one. The current items
                    // are copied first so that a duplicate is not added. For example, entering 18
                    // appends "18" and selects it, while entering 12 just selects the existing
                    // item. If the dialog is cancelled or the input fails validation, fontsize
                    // stays unchanged and the combo keeps showing other...
                    if (size.equals(OTHER)) {
                        int num = jcbFontSize.getItemCount();
                        List list = new ArrayList();
                        for (int i = 0; i < num; i++) {
                            String item = jcbFontSize.getItemAt(i).toString();
                            list.add(item);
                        }

                        size = JOptionPane.showInputDialog("請輸入字體大小:");

                        if (size != null && !size.equals("") && StringUtil.validInputNum(size, false, false)) {

                            if (list.contains(size)) {
                                // Selecting an item here fires a nested SELECTED event. That event
                                // reaches the numeric branch below, so fontsize is set there and
                                // then set to the same value again right after.
                                jcbFontSize.setSelectedItem(size);
                            }
                            else {
                                jcbFontSize.addItem(size);
                                jcbFontSize.setSelectedItem(size);
                            }
                            imagePanel.fontsize = Integer.parseInt(size);
                        }

                    }
                    else {
                        // The numeric items reaching this branch are the ten presets and sizes
                        // that passed StringUtil.validInputNum before being added.
                        imagePanel.fontsize = Integer.parseInt(size);
                    }

                }
            }

        }
    };

    /**
     * Does nothing; this panel ignores hashtable transfers.
     */
    @Override
    public void transferHt(Hashtable<String, Vector> ht) {
    }

    /***
     * 夾帶資料事件 obj中 第0個參數為當前圖片是否自定義
     */
    @Override
    public void trasfer(Vector vec) {

        // Element 0 must be present and be a non-null Boolean; otherwise the cast or the unboxing
        // throws.
        boolean isFrozenPicStatus = (Boolean) vec.get(0);

        // 是否是自定義圖片,全自定義方式進入此Action
        if (isFrozenPicStatus) {
            // The parent check stops the toolbar being added twice. It also lets a toolbar that
            // was removed by the close button be shown again.
            if (toolPanel.getParent() == null) {
                self.add(toolPanel, BorderLayout.NORTH);
                self.updateUI();
            }
        }
    }

    /***
     * 獲得圖片檔案路徑字串 isJudgeSavePart 是否需要判斷圖片改變部分
     */
    public String getImageFilePath(boolean isJudgeSavePart) {
        // The flag is passed unchanged to the drawing panel, which builds the path.
        return imagePanel.getImageFilePath(isJudgeSavePart);
    }

    /***
     * 獲得圖片檔案類型
     */
    public Hashtable getImageType() {
        // Returns the drawing panel's image-type table directly.
        return imagePanel.getHtImageType();
    }

    /***
     * 獲得圖片備註
     */
    public Vector getImageMemo() {
        // Returns the drawing panel's memo vector directly.
        return imagePanel.getVecImageMemo();
    }
}
