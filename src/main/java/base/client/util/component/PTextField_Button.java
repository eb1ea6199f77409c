/*
 * Gives the text-field-and-button panel the page component interface and opens the order query
 * dialog when its "..." button is pressed. Each constructor stores the object ID and session data,
 * points newSelf at itself, and attaches the button listener through jbEvent. The dialog later
 * writes the chosen order number back through the panel's setText. The inner field and button
 * report this object as their parent through get_parents.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;

public class PTextField_Button extends TextField_Button_Panel implements P_Component_Meta<String> {
    public static final String VERSION = "$Name:  $, $Id: PTextField_Button.java,v 1.13 2016/01/22 08:23:53 dev_a Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";


  private TextField_Button_Dialog showDialog;
  private PTextField_Button newSelf;
  private String _comp_id = "17";
  private String _obj_id = "";
  private String _pwdtxt = "";
  private String _uiname = "";   
  private String vLocale;
  private UI_InitVO uiVO;
  
  public String PGGet_ComponentID() {
    return this._comp_id;
  }
  public String PGGet_ObjectID() {
    return this._obj_id;
  }
  public String PGGet_UIALLCompID() {
    return (this._comp_id + this._obj_id);
  }
  public void PGSet_UIName(String suiname) { _uiname = suiname; }
  public String PGGet_UIName() {
    return this._uiname;
  }
  /**
   * The chosen text is not exposed here, and PGSet_Text ignores its argument; the panel's getText
   * returns the field's text.
   */
  public String PGGet_Value()
  {
      return null;
  }

  public void PGSet_PassWordTxt(boolean vflag) {}
  public void PGSet_Visible(boolean vflag) { this.setVisible(vflag); }
  public void PGSet_Text(String text) {
  }
  public void PGSet_Size(int width, int height) { reSetSize(width,height); }
  public void PGSet_Editabled(boolean vflag) { this.setEnabled(vflag); }
  public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {return null;}

  public PTextField_Button(UI_InitVO uiVO, String obj_id, int width,Frame mainFrame) {
    super(uiVO, width, mainFrame);
    _obj_id = obj_id;
    this.vLocale=uiVO.getLocale();
    this.uiVO=uiVO;
    newSelf = this;
    jbEvent();
  }

  public PTextField_Button(UI_InitVO uiVO, String obj_id, int width, int height,Frame mainFrame) {
    super(uiVO, width, height, mainFrame);
    _obj_id = obj_id;
    this.vLocale=uiVO.getLocale();
    this.uiVO=uiVO;
    newSelf = this;
    jbEvent();
  }

/**
 * Only uiVOIn, wObjectID, mianFrameIn and the two sizes are used; when both sizes are non-zero,
 * PGSet_Size lays the parts out again with the one-pixel inset of reSetSize.
 */
public PTextField_Button(UI_InitVO uiVOIn,String wObjectID,Frame mianFrameIn,  
		int displayLength, int Height, String name,String displayName,String workflow,
		List compDataFields_Name,JFormattedTextField jftf,boolean listCloums,
		boolean listCloums2,boolean isModal,Vector condition,
    	Vector initData,Vector levelValue,PageInterface statusframe) throws Exception {
	 super(uiVOIn, displayLength, Height, mianFrameIn);
	 _obj_id = wObjectID;
	 this.vLocale=uiVOIn.getLocale();
	 this.uiVO=uiVOIn;
	 newSelf = this;
	 jbEvent();
	if(displayLength!=0 && Height!=0){
		this.PGSet_Size(displayLength,Height);
	}
}
  

  /**
   * A new dialog is built on each press. Its top-left corner is put at the button's top edge and
   * horizontal middle, e.g. a button at screen x 400 and 20 pixels wide gives x 410. The dialog is
   * modal, so setVisible(true) returns only after it is hidden or closed.
   */
  public void jbEvent() {
    ActionListener jbAction = new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showDialog = new TextField_Button_Dialog(uiVO,mainFrame, newSelf);
        Point p = jb.getLocationOnScreen();
        p.x = p.x + jb.getSize().width / 2;
        showDialog.setLocation( p);
        showDialog.setVisible(true);
      }
    };
    addActionListenerto_jb(jbAction);

  }
/**
 * Lets the inner PJTextField and PJButton name this component as their parent.
 */
@Override
public P_Component_Meta get_parents() {
	return newSelf;
}


}
