/*
 * Swing formatted text field exposed through P_Component_Meta, so a page can set text, size,
 * visibility and enabled state and read identifiers through one interface. Its full identifier
 * joins a fixed type code with the object id passed to every constructor. The two masking methods
 * swap the shown text for "***" and keep the earlier text in a cache, so their results depend on
 * the order they are called in. Values are read back trimmed.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;

public class PJFormattedTextField
    extends JFormattedTextField implements P_Component_Meta<String>   {

   private static final long serialVersionUID = 1L;
   /**
    * for class version info.
    */
   public static final String VERSION =
           "$Name:  $, $Id: PJFormattedTextField.java,v 1.5 2016/01/22 08:23:54 dev_user Exp $";

   /**
    * Concatenates to "22"; PGGet_UIALLCompID puts it before the object id, so object id "5" gives
    * "225".
    */
   String _comp_id = "2" + "2" ;
    String _obj_id = "";
    /**
     * Text cache for masking; once it is non-empty no later call refills it.
     */
    String _pwdtxt = "";
    private boolean _masked = false;

    String _uiname = "";

    public PJFormattedTextField(String obj_id) {
      super();
        this._obj_id = obj_id;
    }

    public PJFormattedTextField(String obj_id, String text) {
        super();
        this._obj_id = obj_id;
        this.setText(text);
    }

		/**
		 * Of its parameters only obj_id, width, height and initData are read; the rest are ignored
		 * here.
		 */
		public PJFormattedTextField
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
			// Both sizes must be non-zero, so passing 0 for either keeps the look-and-feel default
			// size.
			if (width != 0 && height != 0)
				this.PGSet_Size(width,height);
			if (initData != null)
				this.setText(initData);
		}

    public void PGSet_Editabled(boolean vflag) {
        this.setEnabled(vflag);
    }

    public void PGSet_PassWordTxt(boolean vflag) {
        // Copies only while the cache is empty and the field is unmasked, so a second masking call
        // does not save "***" as the real text.
        if(_pwdtxt.equals("") && !_masked)
          _pwdtxt = this.getText();
        _masked = vflag;

        if(vflag)
          this.setText("***");
        else
          this.setText(_pwdtxt);
    }

    public void PGSet_Visible(boolean vflag){
        this.setVisible(vflag);
    }

    public void PGSet_Text(String text) {
        this.setText(text);
    }

    public void PGSet_Size(int width,int height) {
      this.setPreferredSize(new Dimension(width,height));
    }

    /**
     * Before any masking this is the live text; after it, the cached text, e.g. text "abc", mask,
     * unmask, type "xyz": still "abc".
     */
    public String PGGet_PassWordTxt() {
        String text = "";
        if(_pwdtxt.equals("") && !_masked)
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
    public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
      return null;
    }

    @Override
    public String PGGet_Value() {
        // Leading and trailing blanks are dropped, so "  42 " is reported as "42".
        return this.getText().trim();
    }

}
