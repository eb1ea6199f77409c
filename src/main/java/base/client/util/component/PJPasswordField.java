/*
 * Swing password field exposed through P_Component_Meta. The entered characters are read with
 * getPassword and joined into a String by both PGGet_PassWordTxt and PGGet_Value, which return the
 * same result and each store it in _pwdtxt. PGSet_PassWordTxt returns at once; hiding the
 * characters is left to JPasswordField's echo character. Size and initial text come from the long
 * constructor.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;

public class PJPasswordField extends JPasswordField
                implements P_Component_Meta<String> {

    /**
     * for class version info.
     */
    public static final String VERSION =
            "$Name:  $, $Id: PJPasswordField.java,v 1.12 2016/01/22 08:23:54 dev_user Exp $";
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
     * Concatenates to "08", the prefix of PGGet_UIALLCompID.
     */
    private String _comp_id = "0" + "8";
    private String _obj_id = "";
    /**
     * Reset and rebuilt on each getter call, so it holds the text from the most recent call.
     */
    private String _pwdtxt = "";

    private String _uiname = "";

	public PJPasswordField(String obj_id) {
		super();
		this._obj_id = obj_id;
	}
    
    public PJPasswordField(String obj_id, String text) {
        super();
        this._obj_id = obj_id;
        this.setText(text);
    }

		/**
		 * Reads only obj_id, width, height and initData; a null initData leaves the field empty.
		 */
		public PJPasswordField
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
			// Both sizes must be non-zero, or the default preferred size stays.
			if (width != 0 && height != 0) this.PGSet_Size(width,height);
      if (initData != null) this.setText(initData);
    }


    public void PGSet_Editabled(boolean flag) {
        this.setEnabled(flag);
    }

    public String PGGet_PassWordTxt() {
        String text = "";
        char chpwd[] = this.getPassword();
        // Cleared first so each call builds the string anew rather than appending to the last
        // result; an empty field gives "".
        _pwdtxt = "";
        // Appends one char per pass: for "ab" the string goes "" to "a" to "ab".
        for(int i=0; i < chpwd.length; i++)
           _pwdtxt += chpwd[i];
        text = _pwdtxt;
        return text;
    }

    public void PGSet_PassWordTxt(boolean flag) {
       return;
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

    public String PGGet_ComponentID() { return  _comp_id ;  }

    public String PGGet_ObjectID() { return  _obj_id ; }

    public String PGGet_UIALLCompID() { return _comp_id + _obj_id; }

    public void PGSet_UIName(String suiname){
        this._uiname = suiname;
    }

    public String PGGet_UIName() { return this._uiname; }

    @Override
    public String PGGet_Value() {
        // Same steps as PGGet_PassWordTxt, so both getters return identical text and leave the
        // same value in _pwdtxt.
        String text = "";
        char chpwd[] = this.getPassword();
        _pwdtxt = "";
        for(int i=0; i < chpwd.length; i++) {
           _pwdtxt += chpwd[i];
        }
        text = _pwdtxt;
        return text;
    }

    @Override
    public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
      return null;
    }
}
