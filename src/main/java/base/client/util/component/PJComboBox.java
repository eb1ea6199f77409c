/*
 * A combo box that reports itself through the component-metadata interface with type code "05" and
 * an object id. The long constructor fills it from listInitData, optionally adding a blank first
 * entry. PGGet_Value returns the text of the current selection. Masking and setting text have no
 * effect on this component.
 */
package base.client.util.component;

import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

public class PJComboBox extends JComboBox implements P_Component_Meta<String>{
	public static final String VERSION = "$Name:  $, $Id: PJComboBox.java,v 1.12 2016/01/22 08:23:53 dev_user Exp $"; 
	
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private static final long serialVersionUID = 1L;
	private String _comp_id= "05";
	private String _obj_id="";
	private String _uiname="";
	public PJComboBox(String obj_id){
		this._obj_id=obj_id;
	}
	/**
	 * Adds the items in array order; obj_item must be non-null because its length is read.
	 */
	public PJComboBox(String obj_id,Object[] obj_item){
		this._obj_id=obj_id;
		for (int i=0;i<obj_item.length;i++){
			this.addItem(obj_item[i]);
		}
	}
	public PJComboBox(UI_InitVO uiVO,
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
		if(width!=0&&height!=0){
			this.PGSet_Size(width, height);
		}
		// An absent or empty list adds nothing, not even the blank item requested by
		// isAddEmptyItem.
		if(listInitData!=null&&listInitData.size()>0){
			if(isAddEmptyItem){
				// The blank entry is added before the list items, so it becomes the first choice.
				this.addItem("");
			}
			for(int i=0;i<listInitData.size();i++){
				// Each element goes through StringUtil.NulltoSpace, and results equal to "" are
				// skipped, so a blank entry appears only through isAddEmptyItem.
				String item=StringUtil.NulltoSpace(listInitData.get(i));
				if(!item.equals("")){
					this.addItem(item);
				}
			}
		}
	}
	@Override
	public void PGSet_Editabled(boolean vflag) {
		this.setEnabled(vflag);
	}

	@Override
	public void PGSet_PassWordTxt(boolean vflag) {
	}

	@Override
	public void PGSet_Visible(boolean vflag) {
		this.setVisible(vflag);
	}

	@Override
	public void PGSet_Text(String text) {
	}
	@Override
	public void PGSet_Size(int width, int height) {
		this.setPreferredSize(new Dimension(width, height));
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
		// No selection gives "". Otherwise the result is toString of the selected item, so the
		// blank entry added by isAddEmptyItem also gives "".
		return this.getSelectedItem() == null ? "" : this.getSelectedItem().toString();
	}
	@Override
	public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
		return null;
	}
}
