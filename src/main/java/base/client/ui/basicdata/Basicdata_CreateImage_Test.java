/*
 * Hosts an image-editing panel inside a tab and, on save, prints to standard output what that
 * panel reports: the image file path, each image type name with its OID, and each numbered text
 * memo. The constructor builds the layout through init, exit closes the selected tab, and the
 * other toolbar actions do nothing.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.client.util.component.P_Component_Meta;
import base.client.util.editimage.CreateImageJPanel;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * 图片添加对话框编辑界面
 * 
 * 
 * 
 */
public class Basicdata_CreateImage_Test extends BasePanel {
	public static final String VERSION = "$Name:  $, $Id: Basicdata_CreateImage_Test.java,v 1.3 2015/10/08 07:39:16 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	/**
	 * Created in init and read by save, so save needs the constructor to have run first.
	 */
	CreateImageJPanel jplImg;

	public Basicdata_CreateImage_Test(UI_InitVO uiVO) {
		super(uiVO);
		init();
	}

	void init() {
		setUILayout(new java.awt.BorderLayout());
		jplImg = new CreateImageJPanel(this.uiVO);
		
		add(jplImg, java.awt.BorderLayout.CENTER);
		setStatus(new int[] { 1, 15 });
	}

	@Override
	public void cancel() {
		
	}

	@Override
	public void create() {
		
	}

	@Override
	public void delete() {
		
	}

	@Override
	public void email() {
		
	}

	@Override
	public void exit() {
		// Removes whichever tab is currently selected in tp, so it closes this panel only when
		// this panel's tab is the selected one.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	@Override
	public void export() {
		
	}

	@Override
	public void help() {
		
	}

	@Override
	public void importData() {
		
	}

	@Override
	public void modify() {
		
	}

	@Override
	public void multiQuery() {
		
	}

	@Override
	public Hashtable<String, P_Component_Meta> needValidateComponents() {
		return null;
	}

	@Override
	public void print() {
		
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void save() {
		// Everything goes to standard output; nothing is stored by this method.
		System.out.println("保存的文件路徑：" + jplImg.getImageFilePath(false));
		Hashtable ht = jplImg.getImageType();
		Vector vec = jplImg.getImageMemo();
		// A null type table or memo vector is skipped, so then only the path is printed.
		if (ht != null) {
			Iterator it = ht.keySet().iterator();
			while (it.hasNext()) {
				String name = it.next().toString();
				String oid = ht.get(name).toString();
				System.out.println("圖片類型:" + name);
				System.out.println("圖片類型OID:" + oid);
			}
		}
		if (vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				// Memo lines are numbered from 1: the element at index 0 prints as (1).
				System.out.println("圖片文字信息(" + (i + 1) + ")：" + vec.get(i));
			}
		}
	}

	@Override
	public void setReportOid(String reportOid) {
		
	}

	@Override
	public void singleQuery() {
		
	}
}
