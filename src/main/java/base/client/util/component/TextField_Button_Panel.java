/*
 * Lays out a text field with a "..." button to its right inside a null-layout panel, and lets
 * subclasses attach listeners to the button. setText writes the field and then clicks a hidden
 * button, so listeners added through addOtherActionListener run on every programmatic text change.
 * Subclasses supply get_parents, which the inner field and button return as their parent
 * component.
 */
package base.client.util.component;

import base.vo.UI_InitVO;

import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class TextField_Button_Panel extends JPanel{
    public static final String VERSION = "$Name:  $, $Id: TextField_Button_Panel.java,v 1.11 2016/01/07 06:31:50 dev_b Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	Frame mainFrame;
	int width;
	private int height=25;
	private TextField_Button_Panel self;
	private JTextField jTextField;
	JButton jb;
	// hidden button whose listeners are fired whenever the text is set
	private JButton virtual_jb;
	/**
	 * Filled by removeAllActionListener so that addAllActionListener can put the same listeners
	 * back.
	 */
	private ActionListener[] all;
	
	class NewPJButton extends PJButton{
		
		private static final long serialVersionUID = 1L;
		public NewPJButton(String obj_id,String text){
			super(obj_id,text);
		}
		@Override
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
			return get_parents();
		}
		
	}
	
	class NewPJTextField extends PJTextField{
		private static final long serialVersionUID = 1L;
		public NewPJTextField(String obj_id){
			super(obj_id);
		}
		@Override
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
			return get_parents();
		}
	}
	public abstract P_Component_Meta get_parents();
	
	/**
	 * Uses the same split as init but with a one-pixel border: the field starts at x 1 and both
	 * parts lose 2 pixels of height, e.g. height 25 gives 23.
	 */
	public void reSetSize(int width,int height) {
		int widthText = (int)(width*0.8);
		int widthJb = (int)(width*0.2);

		if (width*0.2>20) {
			widthText = width-20;
			widthJb = 20;
		}

		jTextField.setBounds(1, 1, widthText-1, height-2);
		jb.setBounds(widthText, 1, widthJb-1, height-2);
		this.setSize(width, height);
	}
	
	/**
	 * Builds no children; the other methods need init to have run first.
	 */
	public TextField_Button_Panel(){
		
	}
	public TextField_Button_Panel(UI_InitVO uiVOIn, int width,Frame mainFrame) {
		this.mainFrame = mainFrame;
		this.width = width;
		setLayout(null);
		init();
	}
	public TextField_Button_Panel(UI_InitVO uiVOIn, int width, int height,Frame mainFrame){
		this.mainFrame = mainFrame;
		this.width = width;
		this.height = height;
		setLayout(null);
		init();
	}
	/**
	 * The button takes 20% of the width unless that exceeds 20 pixels, and then exactly 20: width
	 * 80 gives 64 and 16, while width 200 gives 180 and 20. The field is read-only, so its text
	 * changes come through setText.
	 */
	protected void init() {
		self = this;
		int widthText = (int)(width*0.8);
		int widthJb = (int)(width*0.2);
		if (width*0.2>20) {
			widthText = width-20;
			widthJb = 20;
		}
		jTextField = new NewPJTextField("jTextField");
		this.setEditable(false);
		jTextField.setBounds(0, 0, widthText, height);
		add(jTextField);
		jb = new NewPJButton("jb","...");
		jb.setBounds(widthText, 0, widthJb, height);
		add(jb);
		this.setSize(width, height);
		
		virtual_jb = new JButton("");
	}
	/**
	 * Hides or shows only the two children; the panel keeps its own visibility.
	 */
	public void setVisible(boolean flag){
		jTextField.setVisible(flag);
		jb.setVisible(flag);		
	}
	
	@Override
	public void setEnabled(boolean flag){
		jb.setEnabled(flag);
	}
	
	public void setEditable(boolean flag){
		jTextField.setEditable(flag);
	}
	
	public String getText(){
		return jTextField.getText();
	}
	
	public void setText(String text){
		jTextField.setText(text);
		virtual_jb.doClick();
	}
	
	public void addActionListenerto_jb(ActionListener a){
		jb.addActionListener(a);
	}
	
	public void addOtherActionListener(ActionListener actLst)
	{
		virtual_jb.addActionListener(actLst);
	}
	
	public void removeAllActionListener()
	{
		all = virtual_jb.getActionListeners();
		for(int i = 0; i < all.length; i++)
		{
			virtual_jb.removeActionListener(all[i]);
		}
	} 
	
	/**
	 * Needs removeAllActionListener to have run first, since until then all is null.
	 */
	public void addAllActionListener()
	{
		for(int i = 0; i < all.length; i++)
		{
			virtual_jb.addActionListener(all[i]);
		}
	}
	
}
