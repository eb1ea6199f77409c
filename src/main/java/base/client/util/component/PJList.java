/*
 * Swing list exposed through P_Component_Meta for pages that handle components by identifier. The
 * long constructor installs a DefaultListModel, limits selection to one item, adds a lowered bevel
 * border and fills the model from the given list in order. The value read back is the selected
 * item as text. PGSet_Text and PGSet_PassWordTxt have empty bodies, so list content changes only
 * through the model.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class PJList extends JList  implements P_Component_Meta<String> {

    /**
     * for class version info.
     */
    public static final String VERSION =
            "$Name:  $, $Id: PJList.java,v 1.13 2016/01/22 08:23:53 dev_user Exp $";
    /**
     * for copyright info.
     */
    public static final String COPYRIGHT =
            "Copyright (c) 2008 Example Corp. All Rights Reserved.";
   
    private static final long serialVersionUID = 1L;

    /**
     * Concatenates to "06", the prefix PGGet_UIALLCompID puts before the object id.
     */
    private String _comp_id = "0" + "6";
    private String _obj_id = "";
    private String _pwdtxt = "";
    private String _uiname = "";
    
    public PJList (String obj_id) {
        super();
        this._obj_id = obj_id;
    }

    /**
     * setListData replaces the model with one built from the array, so this list does not hold the
     * DefaultListModel that the long constructor installs.
     */
    public PJList(String obj_id, Object[] obj_item) {
        super();
        this._obj_id = obj_id;
        // -- set the data
        this.setListData(obj_item);
    }
    
    public PJList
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
      super();
        this._obj_id = obj_id;
      
      // set the data
      this.setModel(new DefaultListModel());
      // by DEFAULT, this selection mode for JList.MULTIPLE_INTERVAL_SELECTION
      this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Of the arguments, only obj_id, listInitData, width and height are read.
      this.setBorder(BorderFactory.createLoweredBevelBorder());
      
      // The cast below holds because the model was set to a DefaultListModel just above; null or
      // empty input leaves the list empty.
      if (listInitData != null && listInitData.size() > 0)
      {
          // Items are added in list order, so ["A","B"] shows A above B.
          for (int i = 0; i < listInitData.size(); i++)
          {
              ( (DefaultListModel) this.getModel()).addElement(
                      listInitData.get(i));
          }
      }
      
      // Both sizes must be non-zero for the preferred size to be set.
      if (width != 0 && height != 0) this.PGSet_Size(width,height);
    }
    
    public void PGSet_Editabled(boolean vflag) {
        this.setEnabled(vflag);
    }

    public void PGSet_PassWordTxt(boolean vflag) { }

    public void PGSet_Visible(boolean vflag){
        this.setVisible(vflag);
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
      // With no selection this is "" rather than null; otherwise the selected item's toString,
      // e.g. Integer 5 gives "5".
      return this.getSelectedValue() == null ? "" : this.getSelectedValue().toString();
    }

    @Override
    public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
      return null;
    }
}
