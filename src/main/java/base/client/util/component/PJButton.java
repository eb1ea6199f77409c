/*
 * A button that reports itself through the component-metadata interface with type code "02" and an
 * object id set by its constructors. PGSet_PassWordTxt can mask the label as "***" and later
 * restore it; the original label is kept in _pwdtxt and _masked tracks the current state. The long
 * constructor reads only obj_id, labelText, width and height.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;

public class PJButton extends JButton implements P_Component_Meta<String>{
	private static final long serialVersionUID = 1L;
	public static final String VERSION = "$Name:  $, $Id: PJButton.java,v 1.13 2016/01/22 08:23:53 dev_user Exp $"; 

	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private String _comp_id= "02";
	private String _obj_id="";
	private String _pwdtxt="";
	private boolean _masked=false;
	private String _uiname="";
	public PJButton(String obj_id){
		this._obj_id=obj_id;
	}
	public PJButton(String obj_id, String text){
		this._obj_id=obj_id;
		this.setText(text);
	}
	public PJButton(UI_InitVO uiVO,
			String obj_id,
			Frame mianFrame,
			int width,
			int height,
			String name,
			String labelText,
			String initData,
			List listInitData,
			JFormattedTextField jftf,
			boolean isHourEnable,boolean isMinuteEnable,
			boolean isAddEmptyItem,
			Vector arg,Vector tableColumn,Vector tableDBColumn,PageInterface interFace) {
		this._obj_id=obj_id;
		this.setText(labelText);
		// The preferred size is set only when both width and height are nonzero; otherwise the
		// look-and-feel size is used.
		if(width!=0&&height!=0){
			this.PGSet_Size(width, height);
		}
	}
	@Override
	public void PGSet_Editabled(boolean vflag) {
		this.setEnabled(vflag);
	}
	/**
	 * 设置是否以"***"遮盖显示文字，取消时恢复原文字;
	 */
	@Override
	public void PGSet_PassWordTxt(boolean vflag) {
		// The label is saved only on the first call made while unmasked, so repeat calls never
		// overwrite it with "***". For example, "Save" then true shows "***", and false restores
		// "Save". After that, later label changes are not saved again.
		if(_pwdtxt.equals("")&&!_masked){
			_pwdtxt=this.getText();
		}
		_masked=vflag;
		if(vflag){
			this.setText("***");
		}else{
			this.setText(_pwdtxt);
		}
	}
	@Override
	public void PGSet_Visible(boolean vflag) {
		this.setVisible(vflag);
	}
	@Override
	public void PGSet_Text(String text) {
		this.setText(text);
	}
	@Override
	public void PGSet_Size(int width, int height) {
		this.setPreferredSize(new Dimension(width, height));
	}
	public String PGGet_PassWordTxt() {
		// Gives the live label until something has been saved, then the saved text, even while
		// unmasked.
		return _pwdtxt.equals("")&&!_masked?this.getText():_pwdtxt;
	}
	@Override
	public String PGGet_ComponentID() {
		return _comp_id;
	}
	@Override
	public String PGGet_ObjectID() {
		return _obj_id;
	}
	@Override
	public String PGGet_UIALLCompID() {
		// Type code plus object id, for example "02" + "save" gives "02save".
		return _comp_id+_obj_id;
	}
	@Override
	public void PGSet_UIName(String suiname) {
		_uiname=suiname;
	}
	@Override
	public String PGGet_UIName() {
		return _uiname;
	}
	@Override
	public String PGGet_Value() {
		return null;
	}
	@Override
	public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
		return null;
	}
}
