/*
 * A modal, resizable dialog that is disposed on close. It can carry a PageInterface given at
 * construction, which getInterface returns; the no-argument constructor leaves it null.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.PageInterface;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * JDialog包含实现PageInterface接口内容
 */

public class NewJDialog extends JDialog {
	
	public static final String VERSION = "$Name:  $, $Id: NewJDialog.java,v 1.1 2015/05/12 07:02:10 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Sample Corp. All Rights Reserved.";
	PageInterface interFace;

	public NewJDialog() {
		init();
	}

	public NewJDialog(PageInterface interFace) {
		this.interFace = interFace;
		init();
	}

	/**
	 * 共用设置。
	 */
	private void init() {
		// Modal means setVisible(true) blocks the caller until the dialog closes.
		this.setModal(true);
		this.setResizable(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	/**
	 * 返回对象实现的接口。
	 * 
	 * @return 构造时传入的接口对象
	 */
	public PageInterface getInterface() {
		return this.interFace;
	}
}
