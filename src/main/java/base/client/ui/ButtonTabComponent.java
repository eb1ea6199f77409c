package base.client.ui;

import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Tab header for a JTabbedPane, set with setTabComponentAt: the title of its own tab and a small
 * close button that removes that tab. The title is read from the pane each time it is painted, so
 * the component may be created before it is set on its tab.
 */
public class ButtonTabComponent extends JPanel {
	private static final long serialVersionUID = 1L;
	public static final String VERSION = "$Name:  $, $Id: ButtonTabComponent.java,v 1.1 $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	private final JTabbedPane pane;

	public ButtonTabComponent(UI_InitVO uiVO, JTabbedPane pane) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.pane = pane;
		setOpaque(false);

		i18nUtil i18nUIField = new i18nUtil(uiVO, "base", "UIField");

		JLabel title = new JLabel() {
			private static final long serialVersionUID = 1L;

			public String getText() {
				// Before the component is set on a tab there is no title to show.
				int index = getTabIndex();
				if (index < 0) {
					return "";
				}
				return ButtonTabComponent.this.pane.getTitleAt(index);
			}
		};
		title.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(title);

		JButton close = new CloseButton();
		close.setToolTipText(i18nUIField.getString("ID_FLD034_CLOSE"));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = getTabIndex();
				if (index != -1) {
					ButtonTabComponent.this.pane.remove(index);
				}
			}
		});
		add(close);
	}

	/**
	 * The index of the tab this component heads, -1 while it heads none.
	 */
	private int getTabIndex() {
		if (pane == null) {
			return -1;
		}
		return pane.indexOfTabComponent(this);
	}

	/**
	 * A flat button that paints an X, red while the mouse is over it.
	 */
	private static class CloseButton extends JButton {
		private static final long serialVersionUID = 1L;
		private static final int SIZE = 15;

		CloseButton() {
			setPreferredSize(new Dimension(SIZE, SIZE));
			setContentAreaFilled(false);
			setFocusable(false);
			setBorder(BorderFactory.createEmptyBorder());
			setBorderPainted(false);
			setRolloverEnabled(true);
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setStroke(new BasicStroke(2));
			g2.setColor(getModel().isRollover() ? Color.RED : Color.DARK_GRAY);
			int d = 4;
			g2.drawLine(d, d, getWidth() - d - 1, getHeight() - d - 1);
			g2.drawLine(getWidth() - d - 1, d, d, getHeight() - d - 1);
			g2.dispose();
		}
	}
}
