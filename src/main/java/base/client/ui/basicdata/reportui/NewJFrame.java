/*
 * A resizable frame that is disposed on close and, unlike a modal dialog, does not block its
 * caller.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.PageInterface;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * JFrame包含实现PageInterface接口内容
 */

public class NewJFrame extends JFrame {

	PageInterface interFace;

	public NewJFrame() {
		init();
	}

	public NewJFrame(PageInterface interFace) {
		this.interFace = interFace;
		init();
	}

	/**
	 * 共用设置。
	 */
	private void init() {
		this.setResizable(true);
		// Disposing releases only this window and does not exit the application.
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
