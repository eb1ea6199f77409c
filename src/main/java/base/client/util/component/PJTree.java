/*
 * Swing tree exposed through P_Component_Meta for pages that handle components by identifier. The
 * long constructor gives it a model whose root node holds "", allows selecting one node at a time,
 * adds a lowered bevel border and appends each given item as a leaf under the root in list order.
 * PGSet_Text and PGSet_PassWordTxt have empty bodies, and PGGet_Value yields null. The full
 * identifier joins the fixed code "10" with the object id.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFormattedTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class PJTree extends JTree    implements P_Component_Meta<String> {

    /**
     * for class version info.
     */
    public static final String VERSION =
            "$Name:  $, $Id: PJTree.java,v 1.12 2016/01/22 08:23:54 dev_user Exp $";
    /**
     * for copyright info.
     */
    public static final String COPYRIGHT =
            "Copyright (c) 2008 Example Corp. All Rights Reserved.";
   
    private static final long serialVersionUID = 1L;

    /**
     * Concatenates to "10", the prefix PGGet_UIALLCompID puts before the object id.
     */
    private String _comp_id = "1" + "0";
    private String _obj_id = "";
    private String _pwdtxt = "";
    private String _uiname = "";
    PJTree self;
    
    public PJTree (String obj_id)
	{
      super();
      this._obj_id = obj_id;
    }
    
    public PJTree
		(
				UI_InitVO uiVO, String obj_id,
				Frame mianFrame, int width, int height,
				String name, String labelText,  String initData,
				List listInitData, JFormattedTextField jftf,
				boolean isHourEnable, boolean isMinuteEnable,
				boolean isAddEmptyItem, Vector arg, Vector tableColumn,
				Vector tableDBColumn, PageInterface  interFace
		  )
    {
      // Of the arguments only obj_id, listInitData, width and height are read.
      super();
		this._obj_id = obj_id;
		
      // The root's user object is "", so the root row shows as blank while the root is visible.
      this.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("")));
      // by DEFAULT, this selection mode for DISCONTIGUOUS_TREE_SELECTION
      this.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      // Null or empty listInitData leaves only the root in the model.
      this.setBorder(BorderFactory.createLoweredBevelBorder());
      
      if (listInitData != null && listInitData.size() > 0)
      {
          DefaultMutableTreeNode newNode;
          MutableTreeNode root;
          for (int i = 0; i < listInitData.size(); i++)
          {
              // Each item becomes a node's user object; the tree shows its toString.
              newNode = new DefaultMutableTreeNode(listInitData.get(i));
              // Marks the node as a leaf that may not hold children.
              newNode.setAllowsChildren(false);
              // The same root is fetched on each pass; inserting at its current child count
              // appends, so ["A","B"] yields children A then B, and insertNodeInto tells model
              // listeners about each insertion.
              root = (MutableTreeNode) ( (DefaultTreeModel) this.getModel()).
                     getRoot();
              ( (DefaultTreeModel) this.getModel()).insertNodeInto(newNode,
                      root, root.getChildCount());
          }
      }
      
      // Both sizes must be non-zero for the preferred size to be set.
      if (width != 0 && height != 0) this.PGSet_Size(width,height);
    }
    
    public void PGSet_Editabled(boolean flag) {
        this.setEnabled(flag);
    }

    public void PGSet_PassWordTxt(boolean flag) { }

    public void PGSet_Visible(boolean flag){
        this.setVisible(flag);
    }
    
    public void PGSet_Text(String text) { }
    
    public void PGSet_Size(int width,int height) {
      this.setPreferredSize(new Dimension(width,height));
    }

    public String PGGet_ComponentID() { return  _comp_id ;  }

    public String PGGet_ObjectID() { return  _obj_id ; }

    public String PGGet_UIALLCompID() { return _comp_id + _obj_id; }
    
    public void PGSet_UIName(String suiname){
        this._uiname = suiname;
    } 
    
    public String PGGet_UIName() { return this._uiname; }

    @Override
    public String PGGet_Value() {
      // Always null; the selected node is not reported as a value.
      return null;
    }
    
    @Override
    public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
      return null;
    }
 
}
