/*
 * Builds the program menu tree for the upper-left panel. init creates fresh lookup tables and
 * calls createTree, which fetches MenuVO records through CreateTreeCmd and hangs the top-level
 * ones under a root node. createNode then recurses through their children and keeps only permitted
 * leaves. A double-click hands the chosen MenuVO to GeneralUI.invokeProgram, and getPreFixProgram
 * exposes the prefix table filled during the build.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.vo.BaseVO;
import base.vo.MenuVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class LeftTopPanel
    extends JPanel {
    public static final String VERSION = "$Name:  $, $Id: LeftTopPanel.java,v 1.8 2015/07/23 08:30:50 dev_two Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

    private JTree tree;
    private UI_InitVO uiVO;
    private URL codeBase = null;
    private String login_id;
    private String Login_Info;
    private String loginPermission;
    /**
     * Maps menu name to MenuVO for nodes kept below the top level; a repeated name replaces the
     * earlier entry.
     */
    private java.util.Hashtable menuAction = null;
    private GeneralUI GUI = null;
    private Hashtable perHas;
    /**
     * Maps order prefix to MenuVO; it is filled for every record visited, including leaves that
     * the permission check keeps out of the tree.
     */
    private Hashtable preFixProgram;
    private JScrollPane treeView;
    private JLabel jLabel;

    private DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");

    public LeftTopPanel(UI_InitVO uiVO, GeneralUI GUI, Hashtable perHas) {
        super(new BorderLayout());
        this.uiVO = uiVO;
        this.codeBase = uiVO.getCodeBase().getCodeBase();
        this.GUI = GUI;
        this.login_id = uiVO.getLogin_id();
        this.Login_Info = uiVO.getLogin_Info();
        this.perHas = perHas;
        init();
    }

    /**
     * Can rebuild the panel: it empties the root and removes the old scroll pane and label before
     * adding new ones, so the panel never shows two trees.
     */
    protected void createTree(Hashtable perHas, String Login_Info) {
        // 先將所有資料清除
        root.removeAllChildren();
        if (treeView != null)
            this.remove(treeView);
        if (jLabel != null)
            this.remove(jLabel);

        BaseServletAgent bsa = new BaseServletAgent(uiVO);
        try {
            BaseVO bvo = new BaseVO(uiVO, getClass().toString(),
                                    "base.server.cmd.CreateTreeCmd", new Vector());
            ResultVO rvo = bsa.doFunc(bvo);
            Vector result = rvo.getData();

            for (int i = 0; i < result.size(); i++) {
                MenuVO mvo = (MenuVO) result.elementAt(i);
                if (mvo.get_ORDER_PREFIX() != null) {
                    preFixProgram.put(mvo.get_ORDER_PREFIX(), mvo);
                }
                // Only records with a null or empty parent become top-level nodes, and they skip
                // the permission check that createNode applies to their descendants.
                if (mvo.getParent() == null || mvo.getParent().equals("")) {
                    DefaultMutableTreeNode dmt = new DefaultMutableTreeNode(mvo);
                    root.add(dmt);
                    if (mvo.getChild().size() > 0) {
                        createNode(dmt, mvo.getChild());
                    }
                }
            }
        }
        catch (Exception e) {
            // After the error dialog the tree is still built from whatever was added before the
            // failure, possibly only the root.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Menu list could not be loaded: " + e.toString(),
                                          "Menu", JOptionPane.ERROR_MESSAGE);
        }
        tree = new JTree(root);
        treeView = new JScrollPane(tree);
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int selRow = tree.getRowForLocation(e.getX(), e.getY());
                TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                // Row 0 is the root and -1 means no row, so both are ignored; only a double-click
                // opens a program.
                if (selRow > 0) {
                    if (e.getClickCount() == 1) {
                    }
                    else if (e.getClickCount() == 2) {
                        treeDoubleClick(selPath);
                    }
                }
            }
        });
        this.add(treeView, BorderLayout.CENTER);
        jLabel = new JLabel(Login_Info);
        this.add(jLabel, BorderLayout.NORTH);
        this.updateUI();
    }

    /**
     * The tables must exist before createTree runs, since createTree and createNode put entries
     * into them.
     */
    protected void init() {
        preFixProgram = new Hashtable();
        menuAction = new Hashtable();
        this.removeAll();

        createTree(perHas, Login_Info);
        this.updateUI();
    }

    private void treeDoubleClick(TreePath selPath) {
        DefaultMutableTreeNode dmt = (DefaultMutableTreeNode) selPath.
            getLastPathComponent();
        MenuVO mvo = (MenuVO) dmt.getUserObject();
        GUI.invokeProgram(mvo, null, null, true);
    }

    private void createNode(DefaultMutableTreeNode top, Vector result) throws
        Exception {
        for (int i = 0; i < result.size(); i++) {
            MenuVO mvo = (MenuVO) result.elementAt(i);
            if (mvo.get_ORDER_PREFIX() != null) {
                preFixProgram.put(mvo.get_ORDER_PREFIX(), mvo);
            }
            // A node stays when the login id is Root, when perHas has its TREE_OID, or when
            // getIsLeaf is not 1. So for an ordinary user a leaf without a perHas entry is
            // dropped, while every non-leaf stays even if all its leaves are dropped.
            if (login_id.equals("Root") || perHas.get(mvo.getTREE_OID()) != null ||
                !mvo.getIsLeaf().equals("1")) {
                DefaultMutableTreeNode dmt = null;
                dmt = new DefaultMutableTreeNode(mvo);
                top.add(dmt);
                menuAction.put(mvo.getName(), mvo);
                if (mvo.getChild().size() > 0) {
                    createNode(dmt, mvo.getChild());
                }
            }
        }
    }

    protected Hashtable getPreFixProgram() {
        return preFixProgram;
    }
}
