/*
 * Swing radio button exposed through P_Component_Meta. Its identifier joins the fixed code "04"
 * with the object id given at construction. The long constructor uses labelText as the button
 * caption. Masking swaps the caption for "***" and keeps the first unmasked caption in a cache,
 * which PGGet_PassWordTxt returns once it is filled. PGGet_Value yields null, so the selected
 * state is not part of any value it reports.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JRadioButton;

public class PJRadioButton extends JRadioButton   implements P_Component_Meta<String> {

    /**
     * for class version info.
     */
    public static final String VERSION =
            "$Name:  $, $Id: PJRadioButton.java,v 1.12 2016/01/22 08:23:54 dev_user Exp $";
    /**
     * for copyright info.
     */
    public static final String COPYRIGHT =
            "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    /**
     * for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Concatenates to "04"; object id "3" gives a full identifier of "043".
     */
    private String _comp_id = "0" + "4";
    private String _obj_id = "";
    private String _pwdtxt = "";
    private boolean _masked = false;

    private String _uiname = "";

 	public PJRadioButton(String obj_id) {
		super();
		this._obj_id = obj_id;
	}

	public PJRadioButton(String obj_id, String text) {
		super();
		this._obj_id = obj_id;
		this.setText(text);
	}
	

	/**
	 * Reads only obj_id, labelText, width and height; the other arguments are ignored.
	 */
	public PJRadioButton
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
			
			this.setText(labelText);
			// A 0 for either size leaves the default preferred size in place.
			if (width != 0 && height != 0) this.PGSet_Size(width,height);
		}

    public void PGSet_Editabled(boolean flag) {
        this.setEnabled(flag);
    }

    public void PGSet_PassWordTxt(boolean flag) {
			// Skips the copy when already masked, so a second masking call does not save "***" as
			// the caption to restore.
			if (_pwdtxt.equals("") && !_masked)
				_pwdtxt = this.getText();
			_masked = flag;

			if (flag) {
				this.setText("***");
			} else {
				this.setText(_pwdtxt);
			}
    }

    public void PGSet_Visible(boolean flag){
        this.setVisible(flag);
    }
    
    public void PGSet_Text(String text) {
    	this.setText(text);
    }
    
    public void PGSet_Size(int width,int height) {
      this.setPreferredSize(new Dimension(width,height));
    }
    
    /**
     * Caption "Yes", mask, unmask, then set "No": this still returns "Yes", because the cache is
     * filled only once.
     */
    public String PGGet_PassWordTxt() {
        String text = "";
        if (_pwdtxt.equals("") && !_masked)
            text = this.getText();
        else
            text = _pwdtxt;
        return text;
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
      // Always null; callers reading values must allow for it.
      return null;
    }

    @Override
    public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
      return null;
    }
}
