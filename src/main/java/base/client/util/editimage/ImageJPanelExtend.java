/*
 * Turns an ImageJPanel into a free-layout board: images and HTML-wrapped text are added as
 * NJButton children and moved or resized by dragging. A right-click menu and Ctrl-key shortcuts
 * drive the work. Each button's listeners record the hovered button in preSelectButton, and
 * opening the menu copies it into curButton, which the menu actions use. frozenImage renders the
 * board to a JPG in a temp folder, removes every button and shows that file as the background. It
 * then sets isFrozenPicStatus, which switches the panel's mouse handlers from editing to drawing
 * and region cropping. getImageFilePath empties the temp folder and picks a new random name before
 * each write.
 */
package base.client.util.editimage;

import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Uses a null layout, so each child button's setBounds call is its only placement and size;
 * nothing repositions the buttons later.
 */
public class ImageJPanelExtend extends ImageJPanel {

	public final static String VERSION = "$Name:  $, $Id: ImageJPanelExtend.java,v 1.6 2015/10/08 07:39:23 dev_user Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

	/** pop-up menu */
	private JPopupMenu popMenu;

	private JMenuItem importItem;		//导入
	private JMenuItem inputItem;		//输入
	private JMenuItem copyItem;			//复制
	private JMenuItem cutItem;			//剪切
	private JMenuItem pasteItem;		//粘贴
	private JMenuItem deleteItem;		//删除
	private JMenuItem clearAllItem;		//清除
	private JMenuItem adjustItem;		//自动缩放
	private JMenu addBorder;			//加边框
	private JMenuItem editPic;			//编辑图片
	private JMenuItem insertPicKey;		//标记图片类型
	private JMenuItem exportItem;		//导出图片

	private JMenuItem nullBorderItem;	//取消边框
	private JMenuItem redBorderItem;	//红色边框
	private JMenuItem blueBorderItem;	//蓝色边框
	private JMenuItem greenBorderItem;	//绿色边框
	private JMenuItem yellowBorderItem;	//黄色边框
	private JMenuItem blackBorderItem;	//黑色边框
	private JMenuItem grayBorderItem;	//灰色边框

	/**
	 * Holds a Cursor type constant chosen by getCursorStatus on mouse move; a drag reads it to
	 * decide between moving the button and resizing one edge or corner (0 is
	 * Cursor.DEFAULT_CURSOR, which means move).
	 */
	private int curSorStatus;
	/**
	 * Mouse position inside the button at the last move event; drag deltas in reSetLoctionOrSize
	 * are measured from it.
	 */
	private int pre_x;
	private int pre_y;
	/**
	 * For right and bottom edges the button origin stays put, so x - pre_x grows over the whole
	 * drag; these hold the part already applied. Example: width 200, pre_x 100, x 110 gives 210
	 * and stores 10; then x 115 gives 210 + 15 - 10 = 215.
	 */
	private int preAddOrDelWidthValue;
	private int preAddOrDelHeightValue;
	/**
	 * Width in pixels of the edge band that counts as a resize handle; 2 * gap (10) is also the
	 * smallest width and height a button can be dragged to.
	 */
	private int gap = 5;

	/** the button currently under the mouse */
	private NJButton preSelectButton;
	/** the button the popup-menu actions apply to */
	private NJButton curButton;

	/**
	 * Temp folder for rendered pictures; delAllFile empties it before every render.
	 */
	private String foldPath;

	/** the file-path of the temporary picture. default format is '.jpg' */
	private String imageFilePath;

	/* paint area */
	//paint line colour
	Color borderColor = Color.red;
	/**
	 * Drawing settings passed to the parent's setType at the start of each stroke in frozen mode.
	 */
	String drawStr = "";
	public Color color = Color.BLACK;
	public int typepaint;
	public int typecolor;
	public int fontsize = 12;
	public float style;
	public int x1, y1, x2, y2;
	boolean isFrozenPicStatus = false;//if need frozen pic, set true
	/**
	 * Set by any drag in frozen mode and reset on each press, so a press inside the selection
	 * crops only if a drag came after the previous press.
	 */
	boolean haveDragged = false;

	/**
	 * Crop of the selected region, built on a press inside the selection; it is taken off the
	 * panel at once and put back on the first drag.
	 */
	private NJButton jbCutImage;

	/**
	 * One kept instance, so removeNotify removes the same listener that addNotify registered.
	 */
	private final AWTEventListener keyfunListener = new KeyfunListener();

	private static final String IMAGE_FORM_OF_JPG = "jpg";
	/** UI_initVO */
	UI_InitVO uiVO;

	/**
	 * uiVO and interFace are stored before init, which reads uiVO for the i18n helpers.
	 */
	public ImageJPanelExtend(UI_InitVO uiVO, PageInterface interFace) {
		this.uiVO = uiVO;
		this.interFace = interFace;
		init();
	}

	private void init() {
		// self must be set first: the menu, listeners and helpers all go through it.
		self = this;

		// absolute positioning
		self.setLayout(null);
		self.setBackground(Color.white);
		self.setEnabled(true);
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		// If USERPROFILE is unset, the user's home folder is used instead. mkdir creates only the
		// last folder level.
		String userDir = System.getenv("USERPROFILE");
		foldPath = (userDir != null ? userDir : System.getProperty("user.home")) + "/TEMP_PIC_FILE";
		newFolder(foldPath);

		// init the popup-menu
		initPopupMenu();

		//鼠标事件
		self.addMouseListener(mouLst);
		self.addMouseMotionListener(mouMotLst);
	}

	/**
	 * The global key listener lives only while the panel has a peer; pairing it with removeNotify
	 * keeps the Toolkit from holding this panel once it leaves the window tree.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		//键盘事件
		Toolkit.getDefaultToolkit().addAWTEventListener(keyfunListener, AWTEvent.KEY_EVENT_MASK);
	}

	@Override
	public void removeNotify() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(keyfunListener);
		super.removeNotify();
	}

	/**
	 * One menu is shared by the panel and every button; each click handler enables or disables
	 * items before showing it.
	 */
	private void initPopupMenu() {

		popMenu = new JPopupMenu();

		popMenu.setBorderPainted(true);

		popMenu.setBorder(BorderFactory.createRaisedBevelBorder());

		importItem = new JMenuItem("打開" + "(Ctrl+N)");
		inputItem = new JMenuItem("輸入字符" + "(Ctrl+M)");
		copyItem = new JMenuItem("復制" + "(Ctrl+C)");
		cutItem = new JMenuItem("剪切" + "(Ctrl+X)");
		pasteItem = new JMenuItem("粘貼" + "(Ctrl+V)");
		deleteItem = new JMenuItem("\u522a\u9664" + "(Delete)");
		clearAllItem = new JMenuItem("清除" + "(Ctrl+Q)");
		adjustItem = new JMenuItem("圖像自動縮放:NO");
		addBorder = new JMenu("加邊框");
		editPic = new JMenuItem("編輯圖片(會凍結當前圖)");
		insertPicKey = new JMenuItem("標記圖片類型");
		exportItem = new JMenuItem("生成.jpg文件" + "(Ctrl+S)");

		nullBorderItem = new JMenuItem("\u53d6\u6d88\u908a\u69d3");
		redBorderItem = new JMenuItem("紅色");
		blueBorderItem = new JMenuItem("藍色");
		greenBorderItem = new JMenuItem("綠色");
		yellowBorderItem = new JMenuItem("黃色");
		blackBorderItem = new JMenuItem("黑色");
		grayBorderItem = new JMenuItem("灰色");

		addBorder.add(redBorderItem);
		addBorder.add(blueBorderItem);
		addBorder.add(greenBorderItem);
		addBorder.add(yellowBorderItem);
		addBorder.add(blackBorderItem);
		addBorder.add(grayBorderItem);

		importItem.setToolTipText("導入圖片");
		inputItem.setToolTipText("如需換行請輸入" + "<br>");

		// Every item shares ActLst, which picks the action by comparing the event source with each
		// item.
		importItem.addActionListener(ActLst);
		inputItem.addActionListener(ActLst);
		copyItem.addActionListener(ActLst);
		cutItem.addActionListener(ActLst);
		pasteItem.addActionListener(ActLst);
		deleteItem.addActionListener(ActLst);
		clearAllItem.addActionListener(ActLst);
		adjustItem.addActionListener(ActLst);
		editPic.addActionListener(ActLst);
		insertPicKey.addActionListener(ActLst);
		exportItem.addActionListener(ActLst);

		nullBorderItem.addActionListener(ActLst);
		redBorderItem.addActionListener(ActLst);
		blueBorderItem.addActionListener(ActLst);
		greenBorderItem.addActionListener(ActLst);
		yellowBorderItem.addActionListener(ActLst);
		blackBorderItem.addActionListener(ActLst);
		grayBorderItem.addActionListener(ActLst);

		popMenu.add(importItem);
		popMenu.add(inputItem);
		popMenu.addSeparator();
		popMenu.add(copyItem);
		popMenu.add(cutItem);
		popMenu.add(pasteItem);
		popMenu.addSeparator();
		popMenu.add(deleteItem);
		popMenu.add(clearAllItem);
		popMenu.addSeparator();
		popMenu.add(adjustItem);
		popMenu.addSeparator();
		popMenu.add(addBorder);
		popMenu.add(nullBorderItem);
		popMenu.addSeparator();
		popMenu.add(editPic);
		popMenu.add(insertPicKey);
		popMenu.addSeparator();
		popMenu.add(exportItem);

		popMenu.pack();
	}

	/**
	 * Button actions target curButton, captured when the menu opened, because moving onto the menu
	 * fires the button's mouseExited, which clears preSelectButton.
	 */
	ActionListener ActLst = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == importItem) {
				open();
			} else if (e.getSource() == inputItem) {
				input();
			} else if (e.getSource() == copyItem) {
				copy(curButton);
			} else if (e.getSource() == cutItem) {
				cut(curButton);
			} else if (e.getSource() == pasteItem) {
				paste();
			} else if (e.getSource() == deleteItem) {
				deleteImage(curButton);
			} else if (e.getSource() == clearAllItem) {
				clearAll();
			} else if (e.getSource() == adjustItem) {
				adjustSize(curButton);
			} else if (e.getSource() == editPic) {
				frozenImage();
			} else if (e.getSource() == insertPicKey) {
				SelectImageTypeDialog d = new SelectImageTypeDialog(uiVO, self);
				d.setLocationRelativeTo(null);
				d.setVisible(true);
			} else if (e.getSource() == exportItem) {
				// The call may ask whether to save only the selection; an empty result means the
				// dialog was closed or nothing was written, so no message is shown.
				if (!getImageFilePath(true).equals("")) {
					JOptionPane.showMessageDialog(null, "生成圖片地址：" + imageFilePath);
				}
			} else if (e.getSource() == nullBorderItem) {
				setButtonBorder(curButton, null);
			} else if (e.getSource() == redBorderItem) {
				setButtonBorder(curButton, Color.red);
			} else if (e.getSource() == blueBorderItem) {
				setButtonBorder(curButton, Color.blue);
			} else if (e.getSource() == greenBorderItem) {
				setButtonBorder(curButton, Color.green);
			} else if (e.getSource() == yellowBorderItem) {
				setButtonBorder(curButton, Color.yellow);
			} else if (e.getSource() == blackBorderItem) {
				setButtonBorder(curButton, Color.black);
			} else if (e.getSource() == grayBorderItem) {
				setButtonBorder(curButton, Color.gray);
			}
		}
	};

	/** global keyboard shortcuts */
	class KeyfunListener implements AWTEventListener {

		@Override
		public void eventDispatched(AWTEvent event) {
			// This listener is registered on the Toolkit, so it sees key events from every window
			// of the application. Only presses in this panel's window while it shows, outside text
			// fields, are handled.
			if (((KeyEvent) event).getID() != KeyEvent.KEY_PRESSED || !self.isShowing()
					|| ((KeyEvent) event).getComponent() instanceof JTextComponent
					|| SwingUtilities.getRoot(((KeyEvent) event).getComponent()) != SwingUtilities.getRoot(self)) {
				return;
			}

			// newImage Ctrl+N
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_N) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					// In frozen mode Ctrl+N, M, C, X and V do nothing; Delete, S, Z, Y and Q have
					// no such check.
					if (isFrozenPicStatus) {
						return;
					}
					open();
				}
			}
			// newInline Ctrl+M
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_M) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					if (isFrozenPicStatus) {
						return;
					}
					input();
				}
			}
			// copy Ctrl+C
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_C) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					if (isFrozenPicStatus) {
						return;
					}
					// Keyboard copy and cut use the button under the mouse, while the menu path
					// uses curButton.
					copy(preSelectButton);
				}
			}
			// cut Ctrl+X
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_X) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					if (isFrozenPicStatus) {
						return;
					}
					cut(preSelectButton);
				}
			}
			// paste Ctrl+V
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_V) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					if (isFrozenPicStatus) {
						return;
					}
					paste();
				}
			}
			// delete-image DELETE
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_DELETE) {
				// Delete needs no Ctrl; with no button under the mouse the argument is null and
				// deleteImage does nothing.
				deleteImage(preSelectButton);
			}
			// save
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_S) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					if (!getImageFilePath(true).equals("")) {
						JOptionPane.showMessageDialog(null, "生成圖片地址：" + imageFilePath);
					}
				}
			}
			// undo
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_Z) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					// Undo and redo come from ImageJPanel; the repaint shows the restored drawing.
					self.undo();
					self.repaint();
				}
			}
			// redo
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_Y) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					self.redo();
					self.repaint();
				}
			}
			// clear all
			if (((KeyEvent) event).getKeyCode() == KeyEvent.VK_Q) {
				int modifiersEx = ((KeyEvent) event).getModifiersEx();
				KeyEvent event1 = (KeyEvent) event;
				if ((modifiersEx & event1.CTRL_DOWN_MASK) != 0) {
					clearAll();
				}
			}
		}
	}

	/**
	 * Handles clicks on the empty panel area, not on buttons, which have their own listeners.
	 */
	MouseListener mouLst = new MouseListener() {

		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getButton() == MouseEvent.BUTTON3) {
				// Assigned before the items are set because isCanCopy reads curButton, so copy and
				// cut follow whatever button is still recorded as under the mouse.
				curButton = preSelectButton;
				// When frozen, these items keep the disabled state frozenImage gave them.
				if (!isFrozenPicStatus) {
					importItem.setEnabled(true);
					copyItem.setEnabled(isCanCopy());
					pasteItem.setEnabled(isClipboardString());
					cutItem.setEnabled(isCanCopy());
					adjustItem.setEnabled(false);
					exportItem.setEnabled(true);
					addBorder.setEnabled(false);
					nullBorderItem.setEnabled(false);
				}

				// Delete is always off from the background since no button was clicked.
				deleteItem.setEnabled(false);
				popMenu.setSize(150, 60);
				popMenu.setVisible(true);
				popMenu.show(self, e.getX(), e.getY());

				curButton = preSelectButton;
			} else if (e.getButton() == MouseEvent.BUTTON1) {// 左键
				popMenu.setVisible(false);
				curButton = null;
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		// Only left presses in frozen mode matter: they crop a selection or start a drawing
		// stroke.
		@Override
		public void mousePressed(MouseEvent e) {
			if (!isFrozenPicStatus || e.getButton() != MouseEvent.BUTTON1) {
				return;
			}

			jbCutImage = null;
			// selectLastCount and the SELECT_* bounds come from ImageJPanel; -1 means no
			// selection. A press outside the box drops the selection.
			if (selectLastCount != -1) {
				if (e.getX() >= SELECT_BEGIN_X && e.getX() <= SELECT_END_X
						&& e.getY() >= SELECT_BEGIN_Y && e.getY() <= SELECT_END_Y) {
					if (haveDragged) {
						// cutImage writes the crop to imageFilePath, which is read back here to
						// build a button.
						cutImage(SELECT_BEGIN_X, SELECT_BEGIN_Y,
								SELECT_END_X, SELECT_END_Y);

						Image img = null;
						try {
							img = ImageIO.read(new File(imageFilePath));
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						if (img != null) {
							jbCutImage = addJb(null, img);
							// Inset by 1 pixel per side to match the rectangle cutImage crops, so
							// the piece sits exactly over its source. Example: selection 10..110
							// gives x 11, width 98.
							jbCutImage.setBounds(SELECT_BEGIN_X + 1,
									SELECT_BEGIN_Y + 1,
									SELECT_END_X - SELECT_BEGIN_X - 2,
									SELECT_END_Y - SELECT_BEGIN_Y - 2);
							// addJb adds the button and its listeners; it is removed here so it
							// only appears once a drag begins.
							self.remove(jbCutImage);
							self.updateUI();
						}
					}
				} else {
					selectLastCount = -1;
				}
			}
			haveDragged = false;

			// ---- begin draw ----------->
			self.setType(typepaint, color.getRGB(),style, drawStr, fontsize);//线型
			x1 = e.getX();
			y1 = e.getY();
			self.setLocation1(x1, y1);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			self.repaint();
		}
	};

	/**
	 * In frozen mode a drag either lifts the cropped piece or extends the current stroke.
	 */
	MouseMotionListener mouMotLst = new MouseMotionListener() {
		@Override
		public void mouseDragged(MouseEvent e) {
			if(!isFrozenPicStatus){
				return;
			}

			haveDragged = true;
			x2 = e.getX();
			y2 = e.getY();

			// With a crop ready, the drag lifts it instead of drawing, and the early return keeps
			// the drag from also adding a line.
			if( jbCutImage != null ){
				selectLastCount = -1;

				// The crop has no parent only on the first drag after the press, so the rebuild
				// runs once. An empty white button covers the source area, and frozenImage
				// re-renders the board with that blank. The drawing layer is cleared, and the crop
				// is put back as a movable button.
				if (jbCutImage.getParent() == null) {
					NJButton jb = addEmptyButton();
					jb.setBounds(jbCutImage.getBounds());
					self.add(jb);
					self.updateUI();

					frozenImage();

					self.setIsClear(true);//设置是否清屏 不然会画线
					self.clear();//清屏
					self.add(jbCutImage);
				}

				self.repaint();
				self.updateUI();
				return;
			}

			self.setLocation2(x2, y2);

			// setLastCount is in ImageJPanel; it records the stroke of the current type before the
			// repaint.
			setLastCount(typepaint);

			self.repaint();
		}

		@Override
		public void mouseMoved(MouseEvent e) {
		}
	};

	/**
	 * True when the clipboard holds text or an image. A null clipboard content throws inside the
	 * try, and the catch makes the result false.
	 */
	private boolean isClipboardString() {
		boolean b = false;
		Clipboard strBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable content = strBoard.getContents(null);
		try {
			if (content.isDataFlavorSupported(DataFlavor.stringFlavor)) {// 文本
				b = true;
			} else if (content.isDataFlavorSupported(DataFlavor.imageFlavor)) {// 图片
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Reads the curButton field, not the hovered button.
	 */
	private boolean isCanCopy() {
		boolean b = false;
		if (curButton != null) {
			b = true;
		}
		return b;
	}

	/**
	 * 删除文件夹所有文件
	 * @param path folder path
	 * @return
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
				delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
			}
		}
		return true;
	}

	/**
	 * Returns true whether the folder already existed or mkdir ran; only an exception gives false.
	 * mkdir creates one level only.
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
	 * open local pic.
	 */
	public void open() {

		// A null result adds nothing.
		Image image = LoadImage.loadAnyImage();

		if (image == null) {
			System.out.println("image is null");
			return;
		}

		// New image buttons are placed at 0,0 at the image's own size.
		addJb(null, image);

	}

	/**
	 * open dialog to input text.
	 */
	public void input(){
		String text = JOptionPane.showInputDialog("\u8acb\u8f38\u5165\u5167\u5bb9\uff1a");

		if(text != null && !text.equals("")){
			// Example: "a\nb" becomes "<html>a<br>b</html>"; an empty or cancelled input adds
			// nothing.
			text = "<html>" + text.replace("\r\n", "<br>").replace("\n", "<br>") + "</html>";//修改为支持换行的html格式
			addJb(text, null);
		}
	}

	/**
	 * copy the content of the given button to clipboard.
	 */
	public void copy(NJButton jb) {

		if (jb != null) {
			Clipboard strBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
			String copyString = jb.getText();
			// Undoes the input wrapping: 6 and 7 are the lengths of "<html>" and "</html>".
			// Example: "<html>a<br>b</html>" becomes "a\nb".
			if (copyString != null && copyString.startsWith("<html>") && copyString.endsWith("</html>")) {
				copyString = copyString.substring(6, copyString.length() - 7).replace("<br>", "\n");
			}
			ImageIcon ico = (ImageIcon) jb.getIcon();

			if( copyString != null ){
				StringSelection sSelection = new StringSelection(copyString);
				strBoard.setContents(sSelection, null);
			}

			// The second setContents replaces the first, so a button with an icon leaves its image
			// on the clipboard.
			if( ico != null ){
				setClipboardImage(ico.getImage());
			}
		}
	}

	/** cut **/
	public void cut(NJButton jb) {
		if (jb == null) {
			return;
		}
		// Copy runs first, while the button still exists.
		copy(jb);
		deleteImage(jb);
	}

	/** paste the clipboard content as a new button. **/
	public void paste() {
		Clipboard strBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable transferable = strBoard.getContents(null);

		if (transferable == null) {
			return;
		}

		// Text is checked before images, so content offered in both flavours is pasted as text.
		if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {

			try {
				String pasteString = (String) transferable.getTransferData(DataFlavor.stringFlavor);

				// Text that already starts with <html> is kept as is, so it is not wrapped twice.
				// Text is tried before the image flavour.
				if(!pasteString.startsWith("<html>")){
					pasteString = "<html>" + pasteString.replace("\r\n", "<br>").replace("\n", "<br>") + "</html>";//修改为支持换行的html格式
				}

				addJb(pasteString, null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (transferable.isDataFlavorSupported(DataFlavor.imageFlavor)) {

			try {
				Image img = (Image) transferable.getTransferData(DataFlavor.imageFlavor);
				addJb(null, img);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/** add new button. */
	private NJButton addJb(String text, Image image) {
		NJButton jb = null;

		if (image != null) {
			jb = new NJButton(new ImageIcon(image));
			jb.setBounds(new Rectangle(0, 0, image.getWidth(null), image.getHeight(null)));
		} else {
			jb = new NJButton(text);
			jb.setBounds(new Rectangle(0, 0, 200, 50));
		}

		jb.setFocusPainted(false);
		jb.setBorderPainted(false);
		jb.setOpaque(true);
		jb.setBackground(Color.white);

		self.add(jb);
		self.updateUI();

		// listeners
		addListeners(jb);

		return jb;
	}

	/**
	 * create an empty button (not added to the panel).
	 * @return
	 */
	private NJButton addEmptyButton() {
		NJButton jb = new NJButton("");
		jb.setFocusPainted(false);
		jb.setBorderPainted(false);
		jb.setOpaque(true);
		jb.setBackground(Color.white);
		return jb;
	}

	/** clear all. */
	private void clearAll() {

		self.setIsClear(true);//设置是否清屏 不然会画线
		self.repaint();//重绘
		self.clear();//清屏

		self.removeAll();
		self.setImage(null);

		self.updateUI();

		if(vecImageMemo != null){
			vecImageMemo.clear();
		}

		if(htImagetType != null){
			htImagetType.clear();
		}

		if(jbImageType != null){
			jbImageType = null;
		}
	}

	/** delete the given button. */
	private void deleteImage(NJButton jb){
		if (jb != null) {
			self.remove(jb);
			self.updateUI();

			preSelectButton = null;
			curButton = null;
		}
	}

	/**
	 * Only flips the flag; the scaling happens in reSetLoctionOrSize on the next resize drag.
	 */
	private void adjustSize(NJButton jb) {
		if (jb.getAutoAdjustSize()) {
			jb.setAutoAdjustSize(false);
		} else {
			jb.setAutoAdjustSize(true);
		}
	}

	/**
	 * 生成凍結圖片
	 */
	private void frozenImage() {

		// 将图片存到缓存文件夹，供提前编辑时显示 ********
		String imagePath = getImageFilePath(false);
		if (imagePath.equals("")) {
			return;
		}

		isFrozenPicStatus = true;
		Vector<Boolean> vec = new Vector<Boolean>();
		vec.add(isFrozenPicStatus);
		interFace.trasfer(vec);

		importItem.setEnabled(false);
		inputItem.setEnabled(false);
		copyItem.setEnabled(false);
		pasteItem.setEnabled(false);
		cutItem.setEnabled(false);
		deleteItem.setEnabled(false);
		adjustItem.setEnabled(false);
		addBorder.setEnabled(false);
		nullBorderItem.setEnabled(false);
		editPic.setEnabled(false);

		// Must run before removeAll, since it reads the text of the child buttons.
		getImageMemo();
		self.removeAll();
		self.updateUI();
		self.setImage(new ImageIcon(imagePath));
		self.repaint();

		jbImageType = null;
	}

	/**
	 * Every child is cast to NJButton. The type label is skipped, and each non-empty text has its
	 * HTML tags removed and <br> turned into \r\n before being added once. Example:
	 * "<html>a<br>b</html>" becomes "a\r\nb".
	 */
	private void getImageMemo() {
		int num = self.getComponentCount();
		if (num == 0) {
			return;
		}
		for (int i = 0; i < num; i++) {
			NJButton jb = (NJButton) self.getComponent(i);
			if (jb != jbImageType) {
				String text = jb.getText() + "";
				if (!text.equals("")) {
					text = text.replace("<html>", "").replace("</html>", "").replace("<br>", "\r\n");
					if (vecImageMemo == null) {
						vecImageMemo = new Vector<String>();
					}
					if (!vecImageMemo.contains(text)) {
						vecImageMemo.add(text);
					}
				}
			}
		}
	}

	/**
	 * Re-enables only edit and input; the other items are set again by the click handlers each
	 * time the menu opens outside frozen mode.
	 */
	public void setUnFrozenImage() {
		editPic.setEnabled(true);
		inputItem.setEnabled(true);
		isFrozenPicStatus = false;
	}

	/**
	 * isExistBorder marks a chosen border so the hover highlight in setCurrButtonStatus neither
	 * replaces nor removes it.
	 */
	private void setButtonBorder(NJButton jb, Color color) {
		if (color != null) {
			jb.setBorderPainted(true);
			jb.setIsExistBorder(true);
			jb.setBorder(BorderFactory.createLineBorder(color));
		} else {//取消边框
			jb.setBorderPainted(false);
			jb.setIsExistBorder(false);
		}
	}

	/*
	 * extend button,add the isExistBorder attribute.
	 */
	class NJButton extends JButton {
		// jbutton is existing border?
		private boolean isExistBorder = false;
		/**
		 * When true, resize drags rescale the icon to the new size.
		 */
		private boolean isAutoAdjustSize = false;

		public NJButton(String text) {
			super(text);
		}

		public NJButton(ImageIcon icon) {
			super(icon);
		}

		public void setIsExistBorder(boolean isExistBorder) {
			this.isExistBorder = isExistBorder;
		}

		public boolean getIsExistBorder() {
			return isExistBorder;
		}

		public boolean getAutoAdjustSize() {
			return isAutoAdjustSize;
		}

		public void setAutoAdjustSize(boolean isAutoAdjustSize) {
			this.isAutoAdjustSize = isAutoAdjustSize;
		}
	}

	/*
	 * Image --> Clipboard.
	 */
	private void setClipboardImage(final Image image) {
		Transferable trans = new Transferable() {
			@Override
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.imageFlavor };
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}

			@Override
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
				if (isDataFlavorSupported(flavor)) {
					return image;
				}
				throw new UnsupportedFlavorException(flavor);
			}
		};
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(trans, null);
	}

	/**
	 * Button drags go to move or resize, plain moves pick the cursor, and clicks open the menu for
	 * this button.
	 */
	private void addListeners(final NJButton jb) {
		jb.addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseDragged(MouseEvent e) {
				mouseDragEvent(e);
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				mouseMoveEvent(e);
			}
		});

		jb.addMouseListener(new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {

				// Resets the cursor left from a resize or move drag.
				NJButton jb = (NJButton) e.getComponent();
				jb.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

				if (e.getButton() == MouseEvent.BUTTON3) {
					if (!isFrozenPicStatus) {
						importItem.setEnabled(true);
						copyItem.setEnabled(true);
						cutItem.setEnabled(true);
						pasteItem.setEnabled(false);

						// mouseEntered has just set preSelectButton to this button; scaling is
						// offered only for image buttons, and the label shows the current state.
						if (preSelectButton.getIcon() != null) {
							adjustItem.setEnabled(true);
							if (preSelectButton.getAutoAdjustSize()) {
								adjustItem.setText("取消自動縮放");
							} else {
								adjustItem.setText("圖像自動縮放");
							}
						} else {
							adjustItem.setEnabled(false);
						}

						exportItem.setEnabled(false);
						addBorder.setEnabled(true);
						nullBorderItem.setEnabled(false);
						// Removing a border is offered only when one was chosen.
						if (preSelectButton.getIsExistBorder()) {
							nullBorderItem.setEnabled(true);
						}
					}

					deleteItem.setEnabled(true);
					popMenu.setSize(150, 60);
					popMenu.setVisible(true);
					popMenu.show(jb, e.getX(), e.getY());

					// Captured so menu actions still reach this button after the pointer leaves
					// it.
					curButton = preSelectButton;

				} else if (e.getButton() == MouseEvent.BUTTON1) {// 左键
					popMenu.setVisible(false);
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				setCurrButtonStatus(jb);
				popMenu.setVisible(false);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// Leaving clears the hover target and its highlight.
				setCurrButtonStatus(null);
			}

			@Override
			public void mousePressed(MouseEvent e) {}

			@Override
			public void mouseReleased(MouseEvent e) {
				jb.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

		});
	}

	/**
	 * curSorStatus was chosen on the last move; 0 (default) means move, so the move cursor is
	 * shown instead.
	 */
	private void mouseDragEvent(MouseEvent e) {
		NJButton jb = (NJButton) e.getComponent();
		if (curSorStatus == 0) {
			jb.setCursor(new Cursor(Cursor.MOVE_CURSOR));
		} else {
			jb.setCursor(new Cursor(curSorStatus));
		}

		setCurrButtonStatus(jb);
		reSetLoctionOrSize(e, jb);
	}

	/**
	 * Move events stop during a drag, so curSorStatus and pre_x/pre_y stay as they were at the
	 * press for the whole drag.
	 */
	private void mouseMoveEvent(MouseEvent e) {
		NJButton jb = (NJButton) e.getComponent();
		Rectangle rec = jb.getBounds();

		@SuppressWarnings("unused")
		Point point = rec.getLocation();
		int x = e.getX();// X-Coordinate
		int y = e.getY();// Y-Coordinate

		getCursorStatus(x, y, rec.width, rec.height);

		jb.setCursor(new Cursor(curSorStatus));

		// 记录点击事件
		pre_x = e.getX();
		pre_y = e.getY();

		preAddOrDelWidthValue = 0;
		preAddOrDelHeightValue = 0;
	}

	/**
	 * Corners are tested first, then edges, otherwise default (move). Example with width 200,
	 * height 50 and gap 5: (2,2) is NW, (100,48) is S, (198,20) is E, (100,20) is move.
	 */
	private void getCursorStatus(int x, int y, int width, int height) {
		// 左上角
		if (x < gap && y < gap) {
			curSorStatus = Cursor.NW_RESIZE_CURSOR;
		}// 左下角
		else if (x < gap && y > height - gap) {
			curSorStatus = Cursor.SW_RESIZE_CURSOR;
		}// 右上角
		else if (x > width - gap && y < gap) {
			curSorStatus = Cursor.NE_RESIZE_CURSOR;
		}// 右下角
		else if (x > width - gap && y > height - gap) {
			curSorStatus = Cursor.SE_RESIZE_CURSOR;
		}// 上边
		else if (!(x <= gap && x >= width - gap) && y < gap) {
			curSorStatus = Cursor.N_RESIZE_CURSOR;
		}// 下边
		else if (!(x <= gap && x >= width - gap) && y > height - gap) {
			curSorStatus = Cursor.S_RESIZE_CURSOR;
		}// 左边
		else if ((x < gap && (y > gap || y < height - gap))) {
			curSorStatus = Cursor.W_RESIZE_CURSOR;
		}// 右边
		else if ((x > width - gap && (y > gap || y < height - gap))) {
			curSorStatus = Cursor.E_RESIZE_CURSOR;
		}// 默认
		else {
			curSorStatus = Cursor.DEFAULT_CURSOR;
		}
	}

	/**
	 * For moves and left or top edges the origin shifts with the change, so coordinates relative
	 * to the button return near pre_x and each event applies only its own delta. Example move:
	 * button at (50,50), pre (100,20), event (110,25) gives (60,55).
	 */
	private void reSetLoctionOrSize(MouseEvent e, NJButton jb) {
		Rectangle rec = jb.getBounds();
		Point point = rec.getLocation();
		int x = e.getX();// X-Coordinate
		int y = e.getY();// Y-Coordinate
		int width = rec.width;
		int height = rec.height;

		int newX = x;
		int newY = y;
		int newWidth = width;
		int newHeight = height;

		if (curSorStatus == Cursor.NW_RESIZE_CURSOR) {
			newX = point.x + (x - pre_x);
			newY = point.y + (y - pre_y);
			newWidth = width + (pre_x - x);
			newHeight = height + (pre_y - y);

			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.SW_RESIZE_CURSOR) {
			newX = point.x + (x - pre_x);
			newY = point.y;
			newWidth = width + (pre_x - x);
			newHeight = height + (y - pre_y) - preAddOrDelHeightValue;

			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = y - pre_y;
		} else if (curSorStatus == Cursor.NE_RESIZE_CURSOR) {
			newX = point.x;
			newY = point.y + (y - pre_y);
			newWidth = width + (x - pre_x) - preAddOrDelWidthValue;
			newHeight = height + (pre_y - y);

			preAddOrDelWidthValue = x - pre_x;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.SE_RESIZE_CURSOR) {
			newX = point.x;
			newY = point.y;
			newWidth = width + (x - pre_x) - preAddOrDelWidthValue;
			newHeight = height + (y - pre_y) - preAddOrDelHeightValue;

			preAddOrDelWidthValue = x - pre_x;
			preAddOrDelHeightValue = y - pre_y;
		} else if (curSorStatus == Cursor.N_RESIZE_CURSOR) {
			newX = point.x;
			newY = point.y + (y - pre_y);
			newWidth = width;
			newHeight = height + (pre_y - y);

			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.S_RESIZE_CURSOR) {
			newX = point.x;
			newY = point.y;
			newWidth = width;
			newHeight = height + (y - pre_y) - preAddOrDelHeightValue;

			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = y - pre_y;
		} else if (curSorStatus == Cursor.W_RESIZE_CURSOR) {
			newX = point.x + (x - pre_x);
			newY = point.y;
			newWidth = width + (pre_x - x);
			newHeight = height;

			preAddOrDelWidthValue = 0;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.E_RESIZE_CURSOR) {
			newX = point.x;
			newY = point.y;
			newWidth = width + (x - pre_x) - preAddOrDelWidthValue;
			newHeight = height;

			preAddOrDelWidthValue = x - pre_x;
			preAddOrDelHeightValue = 0;
		} else if (curSorStatus == Cursor.DEFAULT_CURSOR) {
			newX = point.x + (x - pre_x);
			newY = point.y + (y - pre_y);
			newWidth = width;
			newHeight = height;
		}

		// Keeps left or top edges from passing within 2 * gap of the opposite edge. Example: width
		// 200 limits the shift to 190.
		if (newX - point.x > width - gap * 2) {
			newX = point.x + (width - gap * 2);
		}

		if (newY - point.y > height - gap * 2) {
			newY = point.y + (height - gap * 2);
		}

		if (newWidth < gap * 2) {
			newWidth = gap * 2;
		}

		if (newHeight < gap * 2) {
			newHeight = gap * 2;
		}

		//adjust size
		if (jb.getAutoAdjustSize() && jb.getIcon() != null) {
			ImageIcon ico = (ImageIcon) jb.getIcon();
			Image src = (Image) jb.getClientProperty("originalImage");
			if (src == null) {
				src = ico.getImage();
				jb.putClientProperty("originalImage", src);
			}
			Image temp = src.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
			ico = new ImageIcon(temp);
			jb.setIcon(ico);
		}

		rec.setBounds(newX, newY, newWidth, newHeight);
		jb.setBounds(rec);
		updateUI();
	}

	/**
	 * Drops the previous hover highlight unless it is a chosen border, then draws a 2-pixel red
	 * highlight on the new button unless it has its own.
	 */
	private void setCurrButtonStatus(NJButton jb) {
		if (preSelectButton != null && !preSelectButton.getIsExistBorder()) {
			preSelectButton.setBorderPainted(false);
		}

		if (jb != null) {
			if (!jb.getIsExistBorder()) {
				jb.setBorderPainted(true);
				jb.setBorder(BorderFactory.createLineBorder(Color.red, 2));
			}
			preSelectButton = jb;
		} else {
			preSelectButton = jb;
		}
	}

	/**
	 * return the file-path of the created temporary picture.
	 * the default saved image form is '.jpg'.
	 * @return
	 */
	public String getImageFilePath(boolean isJudgeSavePart) {

		delAllFile(foldPath);

		setRandomFileName();

		// Returns "" when the save-area dialog is closed or no file was written.
		if (!createImageFile(isJudgeSavePart)) {
			return "";
		}

		return imageFilePath;
	}

	/**
	 * set random file-name of the temporary picture.
	 * the default saved image form is '.jpg'.
	 */
	private void setRandomFileName() {
		// The file name is 12 characters from StringUtil.getRandomString plus ".jpg".
		String picName = StringUtil.getRandomString(12);
		imageFilePath = foldPath + "/" + picName + "." + IMAGE_FORM_OF_JPG;
	}

	/**
	 * create image file.
	 *
	 * @param isJudgeSavePart
	 * @return boolean
	 */
	public boolean createImageFile(boolean isJudgeSavePart) {
		// 判断是否存在选中区域 ****
		boolean saveAll = true;
		// With a selection, option 0 saves only the region, option 1 saves everything, and closing
		// the dialog (-1) returns false.
		if(isJudgeSavePart){
			if (selectLastCount != -1) {
				boolean flag = false;
				Object[] options = { "只保存選擇區域", "保存全圖" };
				int n = JOptionPane.showOptionDialog(null, "請確認是否只保存選中區域?", "確認信息",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				if (n == 0) {
					saveAll = false;
				} else if (n == -1) {
					return false;
				}
			}
		}

		if (saveAll) {
			BufferedImage image = new BufferedImage(self.getWidth(), self.getHeight(),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = image.createGraphics();
			// paint draws the background, the drawing and the child buttons into an image the size
			// of the panel.
			paint(g2);
			image.flush();
			g2.dispose();

			try {
				ImageIO.write(image, IMAGE_FORM_OF_JPG, new File(imageFilePath));
			} catch (IOException e2) {
				e2.printStackTrace();
				return false;
			}
		} else {
			// cutImage renders the full board to one file, moves imageFilePath to a new name and
			// writes the crop there, so only that new file is checked.
			cutImage(SELECT_BEGIN_X, SELECT_BEGIN_Y, SELECT_END_X, SELECT_END_Y);
			return new File(imageFilePath).exists();
		}

		return true;
	}

	/**
	 * This method returns a buffered image with the contents of an image.
	 *
	 * @param image
	 * @return
	 */
	private BufferedImage toBufferedImage(Image image) {
		// A BufferedImage is returned as is; any other image is loaded through ImageIcon and drawn
		// into an opaque copy.
		if (image instanceof BufferedImage) {
			return (BufferedImage) image;
		}

		// This code ensures that all the pixels in the image are loaded.
		image = new ImageIcon(image).getImage();

		BufferedImage bimage = null;
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		try {
			final int transparency = Transparency.OPAQUE;

			GraphicsDevice gs = ge.getDefaultScreenDevice();
			GraphicsConfiguration gc = gs.getDefaultConfiguration();

			// Create the buffered image
			bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), transparency);
		} catch (HeadlessException e) {
		} // No screen

		// Without a screen, or when no compatible image was made, a plain RGB image is used
		// instead.
		if (bimage == null) {
			// Create a buffered image using the default color model
			int type = BufferedImage.TYPE_INT_RGB;
			bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
		}

		// Copy image to buffered image
		Graphics g = bimage.createGraphics();

		// Paint the image onto the buffered image
		g.drawImage(image, 0, 0, null);
		g.dispose();

		return bimage;
	}

	private void cutImage(int begin_x, int begin_y, int end_x, int end_y) {

		// Example: selection (10,20)-(110,70) crops Rectangle(11,21,98,48), a 1-pixel inset per
		// side.
		int width = end_x - begin_x;
		int height = end_y - begin_y;

		//create cutting image
		String filePath = getImageFilePath(false);

		// The crop must not overwrite its source, so a new name is chosen before writing.
		setRandomFileName();

		cutImage(new File(filePath), new Rectangle(begin_x + 1, begin_y + 1,
				width - 2, height - 2));
	}

	/**
	 * crop the given region of srcImg and write it to imageFilePath.
	 * @param srcImg
	 * @param rect
	 */
	private void cutImage(File srcImg, Rectangle rect) {

		if (srcImg.exists()) {
			FileInputStream fis = null;
			ImageInputStream iis = null;
			try {
				fis = new FileInputStream(srcImg);
				// Arrays.toString gives "[bmp, jpg]"; turning "]" into "," puts a comma after
				// every name, so "jpg," matches the last entry too.
				String types = Arrays.toString(ImageIO.getReaderFormatNames()).replace("]", ",");

				String suffix = null;
				if (srcImg.getName().indexOf(".") > -1) {
					suffix = srcImg.getName().substring(srcImg.getName().lastIndexOf(".") + 1);
				}

				if (suffix == null || types.toLowerCase().indexOf(suffix.toLowerCase() + ",") < 0) {
					System.out.println("Sorry, the image suffix is illegal. the standard image suffix is {}."+ types);
					return;
				}

				iis = ImageIO.createImageInputStream(fis);

				// Reads only the given region through setSourceRegion and writes it with the same
				// suffix to imageFilePath, which the caller must set first.
				ImageReader reader = (ImageReader) ImageIO.getImageReadersBySuffix(suffix).next();
				reader.setInput(iis, true);

				ImageReadParam param = reader.getDefaultReadParam();
				param.setSourceRegion(rect);
				BufferedImage bi = reader.read(0, param);

				ImageIO.write(bi, suffix, new File(imageFilePath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Both streams are closed here whether the read succeeded or not.
				try {
					if (fis != null)
						fis.close(); // close the stream.

					if (iis != null)
						iis.close(); // close the stream.
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			System.out.println("the src image is not exist.");
		}
	}

	public Hashtable getHtImageType() {
		return htImagetType;
	}

	i18nUtil i18nUIField;
	i18nUtil i18nMsg;
	ImageJPanelExtend self;
	/**
	 * Image types chosen for the picture; clearAll empties it.
	 */
	Hashtable htImagetType;
	/**
	 * Label button listing the chosen types; getImageMemo skips it.
	 */
	NJButton jbImageType;
	/**
	 * Created the first time text is found; after that clearAll only empties it.
	 */
	Vector vecImageMemo;//图片说明
	/**
	 * Told of the frozen status by frozenImage.
	 */
	PageInterface interFace;

	public void setHtImagetType(Vector vecImageType, Hashtable htImagetType) {
		// A null or empty table removes the label button and the chosen types, and returns.
		if (htImagetType == null || htImagetType.size() == 0) {
			if (jbImageType != null) {
				self.remove(jbImageType);
				self.updateUI();
			}
			jbImageType = null;
			this.htImagetType = null;
			return;
		}
		// An existing label gets its text updated; otherwise a new text button is added at 0,0.
		if( this.htImagetType != null ){
			if(jbImageType != null){
				jbImageType.setText(getJbText(vecImageType));
			}else{
				jbImageType = addJb(getJbText(vecImageType), null);
			}
		}else{
			jbImageType = addJb(getJbText(vecImageType), null);
		}
		this.htImagetType = htImagetType;
	}

	/**
	 * Example: ["A","B"] gives "<html>◆ A<br>◆ B</html>"; a null or empty vector gives "".
	 */
	private String getJbText(Vector vecImageType) {

		if (vecImageType == null || vecImageType.size() == 0) {
			return "";
		}

		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < vecImageType.size(); i++) {
			if (i == vecImageType.size() - 1) {
				strBuf.append("◆ " + vecImageType.get(i));
			} else {
				strBuf.append("◆ " + vecImageType.get(i) + "<br>");
			}
		}
		return "<html>" + strBuf.toString() + "</html>";
	}

	/**
	 * Refreshes from the current buttons first; returns null if no text button has ever been seen.
	 */
	public Vector getVecImageMemo() {
		getImageMemo();
		return vecImageMemo;
	}
}
