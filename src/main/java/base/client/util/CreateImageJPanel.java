/*
 * A free-layout Swing canvas on which the user places text and images as borderless buttons, drags
 * them to move or resize them, and exports the whole panel as a JPEG. Content enters through
 * input() or paste(). Both build a button at the top-left corner and call addListeners, which
 * sends pointer motion to mouseMoveEvent and mouseDragEvent. preSelectButton tracks the hovered
 * button and curButton holds the popup menu's target; keyboard shortcuts act on the former and
 * menu items on the latter. Export through getImageFilePath empties a temp folder, paints the
 * panel into an image and writes it under a random name.
 */
package base.client.util;

import base.vo.UI_InitVO;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class CreateImageJPanel extends JPanel {
	public static final String VERSION = "$Name:  $, $Id: CreateImageJPanel.java,v 1.2 2015/09/28 08:41:41 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	private JPopupMenu popMenu;
	private JMenuItem inputItem;
	private JMenuItem copyItem;
	private JMenuItem cutItem;
	private JMenuItem pasteItem;
	private JMenuItem deleteItem;
	private JMenuItem adjustItem;
	private JMenuItem exportItem;
	/**
	 * Cursor type constant chosen by getCursorStatus on each mouse move; mouseDragEvent and
	 * reSetLoctionOrSize read it to decide between moving the button and resizing one of its
	 * edges.
	 */
	private int curSorStatus;
	/**
	 * Pointer position in the button's own coordinates at the last move event, the origin from
	 * which each drag step is measured.
	 */
	private int pre_x;
	private int pre_y;
	/**
	 * Width and height change already applied during the current drag on a right or bottom edge;
	 * mouseMoveEvent resets both to zero before a new drag.
	 */
	private int preAddOrDelWidthValue;
	private int preAddOrDelHeightValue;
	/**
	 * Width in pixels of the edge band that counts as a resize handle; twice this (10 px) is also
	 * the smallest width or height a button can shrink to.
	 */
	private int gap = 5;
	/**
	 * Button under the pointer, drawn with a pink border; mouseExited sets it back to null.
	 */
	private JButton preSelectButton;
	/**
	 * Button the popup menu acts on, copied from preSelectButton when the menu opens.
	 */
	private JButton curButton;
	private boolean isAutoAdjustSize = false;
	private String foldPath;
	/**
	 * Path of the last export, or empty after a failed write.
	 */
	private String imageFilePath;
	private KeyfunListener keyfunListener = new KeyfunListener();

	CreateImageJPanel panel;
	UI_InitVO uiVO;
	i18nUtil i18nUIField;
	i18nUtil i18nMsg;

	/**
	 * Preferred size used when the one-argument constructor is called.
	 */
	int width = 800;
	int height = 500;

	public CreateImageJPanel(UI_InitVO uiVO) {
		this.uiVO = uiVO;
		init();
	}

	public CreateImageJPanel(UI_InitVO uiVO, int width, int height) {
		this.uiVO = uiVO;
		this.width = width;
		this.height = height;
		init();
	}

	private void init() {
		panel = this;
		// A null layout lets each button keep exactly the bounds set by input, paste and
		// reSetLoctionOrSize.
		panel.setLayout(null);
		panel.setPreferredSize(new Dimension(width, height));
		panel.setBackground(Color.white);
		panel.setEnabled(true);

		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");

		// If USERPROFILE is unset, the user's home folder is used instead.
		String userDir = System.getenv("USERPROFILE");
		if (userDir == null) {
			userDir = System.getProperty("user.home");
		}
		foldPath = userDir + "/TEMP_PIC_FILE";
		// mkdir creates only the last path element, so the parent folder must already exist.
		newFolder(foldPath);

		initPopupMenu();

		panel.addMouseListener(mouLst);
	}

	// Listens on the Toolkit, so it sees key events from every window in the application; only
	// those from this panel's window are handled, and the listener is held while displayable.
	@Override
	public void addNotify() {
		super.addNotify();
		Toolkit.getDefaultToolkit().addAWTEventListener(keyfunListener,
				AWTEvent.KEY_EVENT_MASK);
	}

	@Override
	public void removeNotify() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(keyfunListener);
		super.removeNotify();
	}

	private void initPopupMenu() {
		popMenu = new JPopupMenu();
		popMenu.setBorderPainted(true);
		popMenu.setBorder(BorderFactory.createRaisedBevelBorder());
		inputItem = new JMenuItem("\u8f38\u5165(Ctrl+N)");
		copyItem = new JMenuItem("\u5fa9\u5236(Ctrl+C)");
		cutItem = new JMenuItem("\u526a\u5207(Ctrl+X)");
		pasteItem = new JMenuItem("\u7c98\u8cbc(Ctrl+V)");
		deleteItem = new JMenuItem("\u522a\u9664(Delete)");

		adjustItem = new JMenuItem("\u5716\u50cf\u81ea\u52d5\u7e2e\u653e:NO");
		exportItem = new JMenuItem(
				"\u751f\u6210.jpg\u6587\u4ef6(Ctrl+S)");

		inputItem.setToolTipText("\u5982\u9700\u63db\u884c\u8acb\u8f38\u5165<br>");

		// All items share ActLst, which tells them apart by event source.
		inputItem.addActionListener(ActLst);
		copyItem.addActionListener(ActLst);
		cutItem.addActionListener(ActLst);
		pasteItem.addActionListener(ActLst);
		deleteItem.addActionListener(ActLst);
		adjustItem.addActionListener(ActLst);
		exportItem.addActionListener(ActLst);

		popMenu.add(inputItem);
		popMenu.addSeparator();
		popMenu.add(copyItem);
		popMenu.add(cutItem);
		popMenu.add(pasteItem);
		popMenu.addSeparator();
		popMenu.add(deleteItem);
		popMenu.addSeparator();
		popMenu.add(adjustItem);
		popMenu.addSeparator();
		popMenu.add(exportItem);

		popMenu.pack();
	}

	/**
	 * Copy, cut and delete act on curButton, the button hovered when the popup opened, not on
	 * preSelectButton, which may have changed by the time an item is chosen. The adjust item
	 * toggles isAutoAdjustSize and swaps its own label. The export item writes the file through
	 * getImageFilePath and shows the path only when it is non-empty, which means the write
	 * succeeded.
	 */
	ActionListener ActLst = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == inputItem) {
				input();
			}
			if (e.getSource() == copyItem) {
				copy(curButton);
			}
			if (e.getSource() == cutItem) {
				cut(curButton);
			}
			if (e.getSource() == pasteItem) {
				paste();
			}
			if (e.getSource() == deleteItem) {
				deleteImage(curButton);
			}
			if (e.getSource() == adjustItem) {
				if (isAutoAdjustSize) {
					isAutoAdjustSize = false;
					adjustItem.setText("\u5716\u50cf\u81ea\u52d5\u7e2e\u653e:NO");
				} else {
					isAutoAdjustSize = true;
					adjustItem.setText("\u5716\u50cf\u81ea\u52d5\u7e2e\u653e:YES");
				}
			}
			if (e.getSource() == exportItem) {
				if (!getImageFilePath().equals("")) {
					JOptionPane
						.showMessageDialog(null, "\u751f\u6210\u5716\u7247\u5730\u5740\uff1a" + imageFilePath);
				}
			}
		}
	};

	/**
	 * Maps key presses to the menu's actions, but copy, cut and delete act on preSelectButton, the
	 * button under the pointer right now. N, C, X, V and S need Ctrl held; Delete needs no
	 * modifier. A source that is itself a Window is used directly, because getWindowAncestor would
	 * return its parent window instead.
	 */
	class KeyfunListener implements AWTEventListener {
		public void eventDispatched(AWTEvent event) {
			Component src = (Component) event.getSource();
			Window srcWin = src instanceof Window ? (Window) src : SwingUtilities.getWindowAncestor(src);
			if (srcWin == null || srcWin != SwingUtilities.getWindowAncestor(panel)) {
				return;
			}
			if (((KeyEvent) event).getID() == KeyEvent.KEY_PRESSED) {
				if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_N) {
					int modifiersEx = ((KeyEvent) event).getModifiersEx();
					KeyEvent event1 = (KeyEvent) event;
					if ((modifiersEx & KeyEvent.CTRL_DOWN_MASK) != 0) {
						input();
					}
				}
				if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_C) {
					int modifiersEx = ((KeyEvent) event).getModifiersEx();
					KeyEvent event1 = (KeyEvent) event;
					if ((modifiersEx & KeyEvent.CTRL_DOWN_MASK) != 0) {
						copy(preSelectButton);
					}
				}
				if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_X) {
					int modifiersEx = ((KeyEvent) event).getModifiersEx();
					KeyEvent event1 = (KeyEvent) event;
					if ((modifiersEx & KeyEvent.CTRL_DOWN_MASK) != 0) {
						cut(preSelectButton);
					}
				}
				if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_V) {
					int modifiersEx = ((KeyEvent) event).getModifiersEx();
					KeyEvent event1 = (KeyEvent) event;
					if ((modifiersEx & KeyEvent.CTRL_DOWN_MASK) != 0) {
						paste();
					}
				}
				if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_DELETE) {
					deleteImage(preSelectButton);
				}
				if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_S) {
					int modifiersEx = ((KeyEvent) event).getModifiersEx();
					KeyEvent event1 = (KeyEvent) event;
					if ((modifiersEx & KeyEvent.CTRL_DOWN_MASK) != 0) {
						if (!getImageFilePath().equals("")) {
							JOptionPane.showMessageDialog(null, "\u751f\u6210\u5716\u7247\u5730\u5740\uff1a"
								+ imageFilePath);
						}
					}
				}
			}
		}
	}

	/**
	 * Handles clicks on the empty panel area. A right click opens the menu and enables paste only
	 * when the clipboard holds text or an image. A left click hides the menu and clears curButton,
	 * so later menu actions have no target until the menu is opened again.
	 */
	MouseListener mouLst = new MouseListener() {
		public void mouseClicked(MouseEvent e) {
			if (e.getButton() == MouseEvent.BUTTON3) {
				// The items that need a target follow curButton as set by this click.
				curButton = preSelectButton;
				copyItem.setEnabled(isCanCopy());
				pasteItem.setEnabled(isClipboardString());
				cutItem.setEnabled(isCanCopy());
				deleteItem.setEnabled(isCanCopy());
				exportItem.setEnabled(true);
				popMenu.setSize(150, 60);
				popMenu.setVisible(true);
				popMenu.show(panel, e.getX(), e.getY());
				curButton = preSelectButton;
			} else if (e.getButton() == MouseEvent.BUTTON1) {
				popMenu.setVisible(false);
				curButton = null;
			}
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	};

	/**
	 * Checks for the same two flavors paste handles. A null clipboard content or any exception
	 * from the query leads to false.
	 */
	private boolean isClipboardString() {
		boolean b = false;
		Clipboard strBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable content = strBoard.getContents(null);
		try {
			if (content.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				b = true;
			} else if (content.isDataFlavorSupported(DataFlavor.imageFlavor)) {
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	private boolean isCanCopy() {
		if (curButton != null) {
			return true;
		}
		return false;
	}

	/**
	 * Deletes every plain file under path, descending into subfolders, and keeps the folders
	 * themselves. Returns false only when path is missing or not a directory; results of
	 * individual deletes are not checked.
	 */
	private boolean delAllFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		if (!file.isDirectory()) {
			return false;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);
			}
		}
		return true;
	}

	/**
	 * Returns true whenever no exception is thrown, including when the folder already exists.
	 */
	private boolean newFolder(String folderPath) {
		try {
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			if (!myFilePath.exists()) {
				myFilePath.mkdir();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;

		}
	}

	/**
	 * A null argument does nothing. Both selection fields are cleared so that no later shortcut or
	 * menu item can reach the removed button.
	 */
	private void deleteImage(JButton jb) {
		if (jb != null) {
			panel.remove(jb);
			panel.updateUI();
			preSelectButton = null;
			curButton = null;
		}
	}

	/**
	 * Cancelling (null) or empty input adds nothing. Line breaks become <br> inside an html
	 * wrapper so the button renders several lines; for example "a\nb" becomes
	 * "<html>a<br>b</html>". Each new button starts at the top-left corner at 200x50.
	 */
	public void input() {
		String text = JOptionPane.showInputDialog("\u8acb\u8f38\u5165\u5167\u5bb9\uff1a");
		if (text != null && !text.equals("")) {
			text = "<html>" + text.replace("\r\n", "<br>").replace("\n", "<br>")
					+ "</html>";
			JButton jb = new JButton(text);
			jb.setFocusPainted(false);
			jb.setBorderPainted(false);
			jb.setBackground(Color.white);
			jb.setBounds(new Rectangle(0, 0, 200, 50));
			panel.add(jb);
			panel.updateUI();
			addListeners(jb);

		}
	}

	/**
	 * Reverses input's wrapping: for "<html>a<br>b</html>", substring(6, length - 7) removes the
	 * 6-character opening tag and the 7-character closing tag to give "a<br>b", and <br> then
	 * becomes a newline. When the button has an icon, the image is put on the clipboard after the
	 * text and replaces it.
	 */
	public void copy(JButton jb) {
		if (jb != null) {
			Clipboard strBoard = Toolkit.getDefaultToolkit()
					.getSystemClipboard();
			String copyString = jb.getText();
			if (copyString != null && copyString.startsWith("<html>") && copyString.endsWith("</html>")) {
				copyString = copyString.substring(6, copyString.length() - 7).replace("<br>", "\n");
			}
			ImageIcon ico = (ImageIcon) jb.getIcon();
			if (copyString != null) {
				StringSelection sSelection = new StringSelection(copyString);
				strBoard.setContents(sSelection, null);
			}

			if (ico != null) {
				setClipboardImage(ico.getImage());
			}
		}
	}

	/**
	 * Copies first so the content is on the clipboard before the button is removed.
	 */
	public void cut(JButton jb) {
		if (jb == null)
			return;
		this.copy(jb);
		this.deleteImage(jb);
	}

	/**
	 * When the clipboard offers both flavors, text wins over an image. Text gets the same html
	 * wrapping as input. An image button is sized to the image's own width and height. Any failure
	 * while reading clipboard data is printed, and nothing is added.
	 */
	public void paste() {
		Clipboard strBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable transferable = strBoard.getContents(null);
		if (transferable == null) {
			return;
		}
		if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String pasteString = (String) (transferable
						.getTransferData(DataFlavor.stringFlavor));
				pasteString = "<html>"
						+ pasteString.replace("\r\n", "<br>").replace("\n", "<br>")
						+ "</html>";
				JButton jb = new JButton(pasteString);
				jb.setFocusPainted(false);
				jb.setBorderPainted(false);
				jb.setBackground(Color.white);
				jb.setBounds(new Rectangle(0, 0, 200, 50));
				panel.add(jb);
				panel.updateUI();
				addListeners(jb);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {
			try {
				Image img = (Image) transferable
						.getTransferData(DataFlavor.imageFlavor);

				JButton jb = new JButton(new ImageIcon(img));
				jb.setBorderPainted(false);
				jb.setBackground(Color.white);
				jb.setBounds(new Rectangle(0, 0, img.getWidth(null), img
						.getHeight(null)));
				panel.add(jb);
				panel.updateUI();
				addListeners(jb);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Offers only imageFlavor; a request for any other flavor throws UnsupportedFlavorException.
	 */
	private void setClipboardImage(final Image image) {
		Transferable trans = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor)
					throws UnsupportedFlavorException, IOException {
				if (isDataFlavorSupported(flavor)) {
					return image;
				}
				throw new UnsupportedFlavorException(flavor);
			}
		};
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(trans,
				null);
	}

	/**
	 * Enter and exit keep preSelectButton equal to the hovered button, and motion events drive
	 * moving and resizing. A right click on a button opens the shared popup with paste and export
	 * disabled, since those items act on the panel rather than on a button.
	 */
	private void addListeners(final JButton jb) {
		jb.addMouseMotionListener(new MouseMotionListener() {
			public void mouseDragged(MouseEvent e) {
				mouseDragEvent(e);
			}

			public void mouseMoved(MouseEvent e) {
				mouseMoveEvent(e);
			}
		});

		jb.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				JButton jb = (JButton) e.getComponent();
				jb.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				if (e.getButton() == MouseEvent.BUTTON3) {
					copyItem.setEnabled(true);
					cutItem.setEnabled(true);
					pasteItem.setEnabled(false);
					deleteItem.setEnabled(true);
					exportItem.setEnabled(false);
					popMenu.setSize(150, 60);
					popMenu.setVisible(true);
					popMenu.show(jb, e.getX(), e.getY());
					// mouseEntered has already made this button preSelectButton, so the menu
					// targets it.
					curButton = preSelectButton;
				} else if (e.getButton() == MouseEvent.BUTTON1) {
					popMenu.setVisible(false);
				}
			}

			public void mouseEntered(MouseEvent e) {
				setCurrButtonStatus(jb);
				popMenu.setVisible(false);
			}

			public void mouseExited(MouseEvent e) {
				setCurrButtonStatus(null);
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
				jb.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

	}

	/**
	 * Uses the cursor kind fixed by the last mouseMoveEvent, because a drag produces no move
	 * events. Inside the edge band the resize cursor is kept; elsewhere the button is moved and
	 * shows the move cursor.
	 */
	private void mouseDragEvent(MouseEvent e) {
		JButton jb = (JButton) e.getComponent();
		if (curSorStatus == Cursor.DEFAULT_CURSOR) {
			jb.setCursor(new Cursor(Cursor.MOVE_CURSOR));
		} else {
			jb.setCursor(new Cursor(curSorStatus));
		}
		setCurrButtonStatus(jb);
		reSetLoctionOrSize(e, jb);
	}

	/**
	 * Each plain move records the pointer as the origin for the next drag and zeroes the
	 * accumulated edge deltas, so every drag starts from a clean state.
	 */
	private void mouseMoveEvent(MouseEvent e) {
		JButton jb = (JButton) e.getComponent();
		Rectangle rec = jb.getBounds();
		Point p = rec.getLocation();
		int x = e.getX();
		int y = e.getY();
		getCursorStatus(x, y, rec.width, rec.height);
		jb.setCursor(new Cursor(curSorStatus));

		pre_x = e.getX();
		pre_y = e.getY();
		preAddOrDelWidthValue = 0;
		preAddOrDelHeightValue = 0;
	}

	// Picks the resize or move cursor from the pointer position relative to the button edges.
	private void getCursorStatus(int x, int y, int width, int height) {
		if (x < gap && y < gap) {
			curSorStatus = Cursor.NW_RESIZE_CURSOR;
		} else if (x < gap && y > height - gap) {
			curSorStatus = Cursor.SW_RESIZE_CURSOR;
		} else if (x > width - gap && y < gap) {
			curSorStatus = Cursor.NE_RESIZE_CURSOR;
		} else if (x > width - gap && y > height - gap) {
			curSorStatus = Cursor.SE_RESIZE_CURSOR;
		} else if ((x > gap || x < width - gap) && y < gap) {
			curSorStatus = Cursor.N_RESIZE_CURSOR;
		} else if ((x > gap || x < width - gap) && y > height - gap) {
			curSorStatus = Cursor.S_RESIZE_CURSOR;
		} else if (x < gap && (y > gap || y < height - gap)) {
			curSorStatus = Cursor.W_RESIZE_CURSOR;
		} else if (x > width - gap && (y > gap || y < height - gap)) {
			curSorStatus = Cursor.E_RESIZE_CURSOR;
		} else {
			curSorStatus = Cursor.DEFAULT_CURSOR;
		}

	}

	/**
	 * x and y are in the button's own coordinates, which shift whenever the button moves. For a
	 * left or top edge, or a move, the origin follows the pointer, so the pointer's local position
	 * returns near pre_x and x - pre_x is the step since the last event. For a right or bottom
	 * edge the origin stays put and local x keeps growing from the drag start, so the total
	 * already applied is subtracted. Example on the east edge with pre_x 98 and width 100: x 103
	 * gives 100 + 5 - 0 = 105 and stores 5; x 105 then gives 105 + 7 - 5 = 107.
	 */
	private void reSetLoctionOrSize(MouseEvent e, JButton jb) {
		Rectangle rec = jb.getBounds();
		Point p = rec.getLocation();
		int x = e.getX();
		int y = e.getY();
		int width = rec.width;
		int height = rec.height;
		int newX = x;
		int newY = y;
		int newWidth = width;
		int newHeight = height;

		if (curSorStatus == Cursor.NW_RESIZE_CURSOR) {
			newX = p.x + (x - pre_x);
			newY = p.y + (y - pre_y);
			newWidth = width + (pre_x - x);
			newHeight = height + (pre_y - y);
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.SW_RESIZE_CURSOR) {
			newX = p.x + (x - pre_x);
			newY = p.y;
			newWidth = width + (pre_x - x);
			newHeight = height + (y - pre_y) - preAddOrDelHeightValue;
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = y - pre_y;
		} else if (curSorStatus == Cursor.NE_RESIZE_CURSOR) {
			newX = p.x;
			newY = p.y + (y - pre_y);
			newWidth = width + (x - pre_x) - preAddOrDelWidthValue;
			newHeight = height + (pre_y - y);
			preAddOrDelWidthValue = x - pre_x;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.SE_RESIZE_CURSOR) {
			newX = p.x;
			newY = p.y;
			newWidth = width + (x - pre_x) - preAddOrDelWidthValue;
			newHeight = height + (y - pre_y) - preAddOrDelHeightValue;
			preAddOrDelWidthValue = x - pre_x;
			preAddOrDelHeightValue = y - pre_y;
		}
		else if (curSorStatus == Cursor.N_RESIZE_CURSOR) {
			newX = p.x;
			newY = p.y + (y - pre_y);
			newWidth = width;
			newHeight = height + (pre_y - y);
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.S_RESIZE_CURSOR) {
			newX = p.x;
			newY = p.y;
			newWidth = width;
			newHeight = height + (y - pre_y) - preAddOrDelHeightValue;
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = y - pre_y;
		} else if (curSorStatus == Cursor.W_RESIZE_CURSOR) {
			newX = p.x + (x - pre_x);
			newY = p.y;
			newWidth = width + (pre_x - x);
			newHeight = height;
			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.E_RESIZE_CURSOR) {
			newX = p.x;
			newY = p.y;
			newWidth = width + (x - pre_x) - preAddOrDelWidthValue;
			newHeight = height;
			preAddOrDelWidthValue = x - pre_x;
			preAddOrDelHeightValue = 0;
		}
		else if (curSorStatus == Cursor.DEFAULT_CURSOR) {
			newX = p.x + (x - pre_x);
			newY = p.y + (y - pre_y);
			newWidth = width;
			newHeight = height;
		}

		// In one step the origin may advance at most size minus 10 (90 for a 100-pixel-wide
		// button), and neither width nor height goes below 10.
		if ((newX - p.x) > (width - gap * 2)) {
			newX = p.x + (width - gap * 2);
		}
		if ((newY - p.y) > (height - gap * 2)) {
			newY = p.y + (height - gap * 2);
		}
		if (newWidth < gap * 2) {
			newWidth = gap * 2;
		}
		if (newHeight < gap * 2) {
			newHeight = gap * 2;
		}

		// With auto-size on, each step replaces the icon with a copy scaled from the original image
		// to the new bounds.
		if (isAutoAdjustSize && jb.getIcon() != null) {
			ImageIcon ico = (ImageIcon) jb.getIcon();
			Image orig = (Image) jb.getClientProperty("originalImage");
			if (orig == null) {
				orig = ico.getImage();
				jb.putClientProperty("originalImage", orig);
			}
			Image temp = orig.getScaledInstance(newWidth, newHeight,
					Image.SCALE_SMOOTH);
			ico = new ImageIcon(temp);
			jb.setIcon(ico);
		}

		// rec is the Rectangle returned by getBounds; its new values are applied back through
		// setBounds.
		rec.setBounds(newX, newY, newWidth, newHeight);
		jb.setBounds(rec);
		updateUI();
	}

	/**
	 * Programmatic counterpart of the menu's auto-scale toggle; it affects only later resize
	 * steps.
	 */
	public void setImgAutoAdjustSize(boolean flag) {
		isAutoAdjustSize = flag;
	}


	/**
	 * Removes the highlight from the previously hovered button and draws a 2-pixel pink border on
	 * the new one; null only clears the selection.
	 */
	private void setCurrButtonStatus(JButton jb) {
		if (preSelectButton != null) {
			preSelectButton.setBorderPainted(false);
		}
		if (jb != null) {
			jb.setBorderPainted(true);
			jb.setBorder(BorderFactory.createLineBorder(Color.PINK, 2));
			preSelectButton = jb;
		} else {
			preSelectButton = jb;
		}
	}


	/**
	 * Every call writes a new file: it empties the temp folder so only the latest export remains,
	 * then renders to a fresh 20-character random name. Returns an empty string when the write
	 * fails.
	 */
	public String getImageFilePath() {
		delAllFile(foldPath);
		String picName = StringUtil.getRandomString(20);
		imageFilePath = foldPath + "/" + picName + ".jpg";
		createImageFile();
		return imageFilePath;
	}

	/**
	 * Paints the panel at its current on-screen size, not its preferred size, including child
	 * buttons and any hover border. The panel must have a nonzero size, because BufferedImage
	 * rejects zero dimensions.
	 */
	public void createImageFile() {
		BufferedImage image = new BufferedImage(getWidth(), getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		paint(g2);
		try {
			ImageIO.write(image, "jpg", new File(imageFilePath));
		} catch (IOException e2) {
			e2.printStackTrace();
			imageFilePath = "";
		}
	}

}
