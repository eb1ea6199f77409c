/*
 * A Swing text pane that colors Java or SQL source in place and adds editing aids on top of its
 * own styled document. Each key press first re-styles the caret's line through syntaxParse, which
 * resets the line to plain style, marks keywords and known field names, then strings, SQL
 * parameters and comments, while reSetStyle runs that over every line after bulk changes. The
 * flags isJavaTextStyle and isSetGlobalFieldTextPane choose which rules and aids apply, and
 * fieldWords supplies extra names to highlight. Undo and redo keep text snapshots in list and
 * listTemp, saved on key release and after paste or try/catch insertion. A right-click popup and
 * Ctrl shortcuts drive the modal find/replace dialog, clipboard actions, undo, redo and try/catch
 * wrapping.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Installs its own DefaultStyledDocument in init, so all styling, text reads and line lookups go
 * through m_doc, whose default root element has one child element per text line, indexed from 0.
 */
public class NewTextPane extends JTextPane {
	
	
	public static final String VERSION = "$Name:  $, $Id: NewTextPane.java,v 1.15 2016/01/13 07:56:11 dev_user Exp $";
	
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	
	/**
	 * Passed to i18nUtil to load the UIField and Message bundles used for menu labels, dialog text
	 * and validation messages.
	 */
	private UI_InitVO uiVO;
	/**
	 * Only tested for null: when set, the try/catch template uses catchStr2 instead of catchStr.
	 */
	private NewBasePanel basePanel = null;

	/**
	 * Set to this in init so the anonymous listeners and inner classes can reach the pane.
	 */
	NewTextPane self;

	/**
	 * Backing context for m_doc; created in init before the document.
	 */
	protected StyleContext m_context;

	/**
	 * Created in init and set as the pane's document, so every offset used in this class is an
	 * offset into this document.
	 */
	protected DefaultStyledDocument m_doc;

	private MutableAttributeSet JavaKeyAttr;// 关键字颜色定义

	private MutableAttributeSet normalAttr;// 一般字的字体颜色定义

	/**
	 * Also used for quoted strings (setMarkStyle) and SQL $ parameters (setParameterStyle), so all
	 * three share one color.
	 */
	private MutableAttributeSet JavaFieldAttr;// Java里的字段字体颜色定义

	private MutableAttributeSet SqlKeyAttr;// SQL关键字颜色定义

	private MutableAttributeSet JavaHintAttr;// "//"和"/*"的字体颜色定义

	/**
	 * setDoubleHintStyle and setJavaDocOrDoubleLineStyle compare against this object by identity
	 * to decide whether the JavaDoc flag or the block-comment flag is toggled.
	 */
	private MutableAttributeSet JavaDocAttr;// "/**"的字体颜色定义

	/**
	 * Compared by reference in setSingleHintStyle to switch the line-comment marker from "//" to
	 * "--".
	 */
	private MutableAttributeSet SqlHintAttr;// SQL里"--"的字体颜色定义

	/**
	 * Put on a bracket and its match by mouseClickEvent; the two positions are kept in
	 * left_hintAttr_loc and right_hintAttr_loc so the highlight can be undone later.
	 */
	private MutableAttributeSet hintAttr;// 括号，中括号等的字体颜色定义

	/**
	 * Taken from a separate RTFEditorKit instance, not from this pane's editor kit; syntaxParse
	 * adds normalAttr to it after each line is styled.
	 */
	private MutableAttributeSet inputAttributes = new RTFEditorKit()
			.getInputAttributes();

	// 可以自己进行添加删除
	private String[] JavaKeyWord = { "package", "import", "class", "interface",
			"extends", "implements", "super", "this", "abstract", "public",
			"protected", "private", "void", "new", "return", "break",
			"continue", "if", "else", "for", "while", "switch", "case", "int",
			"long", "float", "short", "char", "double", "boolean", "true",
			"false", "null", "try", "catch", "static", "final", "instanceof" };

	// Oracle SQL关键字(当然不止以下这些，可以自行添加，只添加比较常用的)
	private String[] OracleKeyWord = { "select", "from", "where", "if", "else",
			"elsif", "then", "end", "is", "not", "null", "exists", "any",
			"all", "in", "like", "having", "create", "update", "delete",
			"insert", "into", "values", "drop", "alter", "set", "and", "or",
			"return", "begin", "end", "varchar2", "date", "number", "order",
			"by", "asc", "dec", "group", "count", "sum", "max", "min", "avg",
			"decode", "nvl", "mod", "case", "while", "exit", "loop",
			"exception", "function", "procedure", "type", "cursor", "replace",
			"package", "int", "declare", "boolean", "integer", "open", "result",
			"for", "rownum", "trim" };

	/**
	 * setParameterStyle looks for this character and then requires at least one digit right after
	 * it, as in $1 or $12.
	 */
	private String sqlArgChar = "$";// 以$开头的就是SQL的参数

	/**
	 * Regex for zero or one non-word character; setStyle puts it on both sides of a keyword and
	 * setParameterStyle uses it to test the character that ends a parameter.
	 */
	private String patternStr = "\\W?";// 匹配非字符的字符串

	/**
	 * Inserted before the selection (or caret) by clickTryCatchItem, with catchStr or catchStr2
	 * after it.
	 */
	private String tryStr = "\n        try {\n    ";// 典型的Try Catch语句

	private String catchStr = "\n        } catch (Exception e){\n            e.printStackTrace();\n        }\n";// 典型的Try Catch语句

	/**
	 * Chosen over catchStr only when basePanel is non-null; the inserted text is plain characters
	 * and is not compiled here.
	 */
	private String catchStr2 = "\n        } catch (Exception e){\n            e.printStackTrace();\n            exUtl.ExceptionNotify(e,\" \",this.getClass().toString(),VERSION);\n        }\n";// 典型的Try Catch语句

	/**
	 * Raw list of extra names styled with JavaFieldAttr in Java mode; null until setFieldWords or
	 * addOneField supplies one, and syntaxParse skips it while null.
	 */
	private List fieldWords;

	/**
	 * When true, syntaxParse also pulls declared names out of each line to highlight, and
	 * getKeyWordsFromFieldPane parses the whole text.
	 */
	private boolean isSetGlobalFieldTextPane = false;// 是否是设置全局Field窗口的Java代码编辑区

	/**
	 * When false, the SQL rules apply (lower-cased keyword match, single quotes, $ parameters,
	 * "--" comments) and the brace, JavaDoc and parenthesis completion and bracket matching are
	 * skipped.
	 */
	private boolean isJavaTextStyle = true;// 默认是设置代码区格式为Java的格式

	/**
	 * -1 means no bracket pair is highlighted; set together with right_hintAttr_loc and both reset
	 * to normalAttr on the next key press or left click.
	 */
	private int left_hintAttr_loc = -1;

	private int right_hintAttr_loc = -1;

	/**
	 * Reset to -1 by keyPressed for every key except the space bar.
	 */
	int KEY_VALUE = -1;

	/**
	 * Built once in initPopupMenu; its item states are refreshed on every right click before it is
	 * shown.
	 */
	private JPopupMenu popMenu;

	private JMenuItem lookupOrReplaceItem;

	private JMenuItem copyItem;

	private JMenuItem cutItem;

	private JMenuItem pasteItem;

	private JMenuItem undoItem;

	private JMenuItem redoItem;

	private JMenuItem addTryCatchItem;

	/**
	 * Each entry is "n#suffix", meaning listTemp[n] followed by suffix, or "-1#text", meaning text
	 * itself; the seed entry "0#" with listTemp[0] = "" stands for empty text.
	 */
	private List<String> list = new ArrayList<String>();// 储存Ctrl+z和Ctrl+y的信息

	/**
	 * Base snapshots: one full copy of the text is added whenever list's size is a multiple of 10,
	 * and entries n*10 through n*10+9 refer to listTemp[n].
	 */
	private List<String> listTemp = new ArrayList<String>();

	/**
	 * Index in list of the state currently shown; -1 right after clearUndoAndRedoInfo, and set to
	 * the last index by each save.
	 */
	private int undoOrRedoLoc = -1;// 记录当前的删除或恢复的位置

	/**
	 * Created once in init and reused each time find is opened from the popup or Ctrl+F.
	 */
	private MyFindDialog findDialog;

	/**
	 * Screen coordinates of the last right click; the find dialog opens there, or centered on the
	 * screen while this is still null.
	 */
	private Point showPopMenuPoint;// 当显示右键鼠标菜单时的点(其实就是鼠标点)

	// 一些控制java格式的参数
	boolean isDoubleStyle = false;

	boolean isJavaDocStyle = false;

	/**
	 * Becomes false on Shift plus the open-bracket key (the '{' key on layouts such as US) and
	 * true on Shift plus the close-bracket key; while false, the next Enter in Java mode adds a
	 * closing brace.
	 */
	boolean bigBracketIsDouble = true;

	boolean javaDocIsFinish = true;
	
	/**
	 * Bundles for UI labels and for messages; both must exist before initPopupMenu and
	 * MyFindDialog, which read labels from them.
	 */
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;

	/**
	 * Both constructors store their arguments before init, because init reads uiVO for the message
	 * bundles.
	 */
	public NewTextPane(UI_InitVO uiVO) {
		this.uiVO = uiVO;
		init();
	}
	
	/**
	 * basePanel only affects which catch template clickTryCatchItem inserts.
	 */
	public NewTextPane(UI_InitVO uiVO, NewBasePanel basePanel) {
		this.uiVO = uiVO;
		this.basePanel = basePanel;
		init();
	}

	/**
	 * Order matters: the bundles come before the popup and dialog that read labels from them, and
	 * initPopupMenu runs before clearUndoAndRedoInfo because that method disables undoItem and
	 * redoItem and would fail on null items.
	 */
	private void init() {

		self = this;
		
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");

		m_context = new StyleContext();

		m_doc = new DefaultStyledDocument(m_context);

		this.setStyledDocument(m_doc);// 自定义格式的代码框设置

		setSelectionColor(Color.BLUE);
		setSelectedTextColor(Color.WHITE); // 选中文字的背景和颜色

		findDialog = new MyFindDialog();

		initFontStyle();// 格式的初始化
		
		// Creates undoItem and redoItem, which clearUndoAndRedoInfo needs next.
		initPopupMenu();

		// Seeds the history with the "0#" entry for empty text.
		clearUndoAndRedoInfo();
		
		addKeyListener(keyLst);
		addMouseListener(mouLst);
		
		ActionMap actionMap = getActionMap();
		
		// Replaces the action stored under the name "paste" in this pane's action map, so a
		// keyboard paste bound to that name runs paste() and gets the restyle and undo snapshot.
		actionMap.put("paste", new MyPasteAction());

	}

	/**
	 * 格式的初始化
	 */
	private void initFontStyle() {

		// Every style uses the font family at position 16 of the installed font list, so the
		// chosen font depends on the fonts present on the machine and the list must hold at least
		// 17 names.
		String[] fontNames = GraphicsEnvironment
				.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

		// 设置Java关键字字体
		JavaKeyAttr = createStyle(13, 1, 0, 0, new Color(128, 0, 128),
				fontNames[16]);

		// 设置一般字体
		normalAttr = createStyle(13, 0, 0, 0, Color.black, fontNames[16]);

		// 定义Java字段字体
		JavaFieldAttr = createStyle(13, 1, 0, 0, Color.BLUE, fontNames[16]);

		// 定义"//"和"/*"字体
		JavaHintAttr = createStyle(13, 0, 0, 0, new Color(3381606),
				fontNames[16]);

		// 定义"/**"字体
		JavaDocAttr = createStyle(13, 0, 0, 0, new Color(4352691), fontNames[16]);

		// 定义SQL的关键字字体
		SqlKeyAttr = createStyle(13, 1, 0, 0, new Color(3381606), fontNames[16]);

		// 定义"--"字体
		SqlHintAttr = createStyle(13, 0, 0, 0, Color.red, fontNames[16]);

		// 定义匹配括号的字体
		hintAttr = createStyle(13, 1, 0, 0, Color.RED, fontNames[16]);

	}
	
	/**
	 * Undo, redo and try/catch start disabled; saves and restores of history toggle undo and redo,
	 * and a right click enables try/catch only in Java mode.
	 */
	private void initPopupMenu() {
		
		popMenu = new JPopupMenu();
		
		popMenu.setBorderPainted(true);
		
		popMenu.setBorder(BorderFactory.createRaisedBevelBorder());

		// Labels come from the UIField bundle; the try/catch label is fixed text that also names
		// its Ctrl+T shortcut.
		lookupOrReplaceItem = new JMenuItem(i18nUIField.getString("ID_FLD541_FINDORREPLACE"));

		copyItem = new JMenuItem(i18nUIField.getString("ID_FLD542_COPY"));

		cutItem = new JMenuItem(i18nUIField.getString("ID_FLD543_CUT"));

		pasteItem = new JMenuItem(i18nUIField.getString("ID_FLD544_PASTE"));

		undoItem = new JMenuItem(i18nUIField.getString("ID_FLD545_UNDO"));

		redoItem = new JMenuItem(i18nUIField.getString("ID_FLD546_REDO"));

		addTryCatchItem = new JMenuItem("try..catch(Ctrl+T)");

		// 事件监听
		lookupOrReplaceItem.addActionListener(actLst);

		copyItem.addActionListener(actLst);

		cutItem.addActionListener(actLst);

		pasteItem.addActionListener(actLst);

		undoItem.addActionListener(actLst);

		redoItem.addActionListener(actLst);

		addTryCatchItem.addActionListener(actLst);

		// No history exists yet, so nothing can be undone or redone.
		undoItem.setEnabled(false);

		redoItem.setEnabled(false);

		
		// Enabled by the right-click handler only while isJavaTextStyle is true.
		addTryCatchItem.setEnabled(false);

		popMenu.add(lookupOrReplaceItem);

		popMenu.addSeparator();

		popMenu.add(copyItem);

		popMenu.add(cutItem);

		popMenu.add(pasteItem);

		popMenu.addSeparator();

		popMenu.add(undoItem);

		popMenu.add(redoItem);

		popMenu.addSeparator();

		popMenu.add(addTryCatchItem);

		popMenu.pack();
		
	}

	/**
	 * One listener for all popup items, dispatched by comparing the event source against each
	 * item.
	 */
	ActionListener actLst = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == lookupOrReplaceItem) {
				// With a 1920x1080 screen and the 270x160 dialog, the centered position is ((1920
				// - 270) / 2, (1080 - 160) / 2) = (825, 460).
				if (showPopMenuPoint != null) {
					findDialog.setLocation(showPopMenuPoint);
				} else {
					Dimension di = self.getToolkit().getScreenSize();
					findDialog.setLocation((int) (di.getWidth() - findDialog
							.getWidth())
							/ 2, (int) (di.getHeight() - findDialog
							.getHeight())
							/ 2);
				}
				// Each opening restarts the search at the document start.
				findDialog.setFromIndex(0);

				String selectText = self.getSelectedText();
				// A selection becomes the find text; addItem selects it if it is already in the
				// history rather than adding it twice.
				if (selectText != null && !selectText.equals("")) {
					findDialog.setFindText(selectText);
				}
				// The dialog is modal, so this call blocks until it is closed.
				findDialog.setVisible(true);

			} else if (e.getSource() == addTryCatchItem) {

				clickTryCatchItem();

			} else if (e.getSource() == undoItem) {

				undoEvent();

			} else if (e.getSource() == redoItem) {

				redoEvent();

			} else if (e.getSource() == copyItem) {

				copy();

			} else if (e.getSource() == cutItem) {

				cut();

			} else if (e.getSource() == pasteItem) {

				paste();

			}
		}
	};

	/**
	 * 计算当前所在的行数上
	 */
	public int getCurrentLine() {
		// 0-based index of the line element that contains the caret.
		Element root = m_doc.getDefaultRootElement();

		int cursorPos = this.getCaretPosition();

		int line = root.getElementIndex(cursorPos);
		return line;
	}

	/**
	 * 获得某一行的开始位置或最后位置
	 */
	public int getCurrentLineBeginOrEndLoc(int line, boolean getBeginLoc) {
		Element root = m_doc.getDefaultRootElement();

		Element para = root.getElement(line);

		if (getBeginLoc) {

			return para.getStartOffset();

		} else {

			return para.getEndOffset();

		}

	}

	/**
	 * 光标跳到line行的开始部分
	 */
	public void setCurrentLoc(int line) {

		// line must be a valid 0-based line index; the caret lands on the first character of that
		// line.
		Element root = m_doc.getDefaultRootElement();
		
		Element para = root.getElement(line);
		
		setCaretPosition(para.getStartOffset());

	}

	/**
	 * 获得某一行的内容
	 */
	public String getTheLineStr(int line) {

		Element root = m_doc.getDefaultRootElement();
		
		Element para = root.getElement(line);

		int start = para.getStartOffset();

		int end = para.getEndOffset() - 1;

		String content = "";

		try {

			content = m_doc.getText(start, end - start);

		} catch (BadLocationException e1) {

			e1.printStackTrace();

		}

		return content;
	}

	/**
	 * 获取代码区的指定区间的内容
	 */
	public String getContent(int begin, int end) {

		// end is exclusive; on an invalid range the stack trace is printed and "" is returned.
		String content = "";

		try {

			content = m_doc.getText(begin, end - begin);

		} catch (BadLocationException e1) {

			e1.printStackTrace();

		}

		return content;
	}

	/**
	 * 获取一段代码的行数
	 */
	public int getLineCount() {

		// A document with no text still has one line element, so this returns at least 1.
		Element root = m_doc.getDefaultRootElement();

		int lineNums = root.getElementCount();

		return lineNums;

	}

	/**
	 * 按键事件监听
	 */
	KeyListener keyLst = new KeyListener() {

		// Runs before the pressed key's character is inserted, so the line is restyled as it was
		// before this keystroke and any text inserted here lands ahead of the typed character.
		public void keyPressed(KeyEvent ev) {

			Element root = m_doc.getDefaultRootElement();

			int cursorPos = NewTextPane.this.getCaretPosition();

			int line = root.getElementIndex(cursorPos);

			// Restyles only the caret's line; multi-line constructs elsewhere are refreshed by
			// reSetStyle.
			syntaxParse(root, line);

			// Clears a bracket-match highlight left by a left click.
			if (left_hintAttr_loc != -1) {

				m_doc.setCharacterAttributes(left_hintAttr_loc, 1, normalAttr,
						false);

				m_doc.setCharacterAttributes(right_hintAttr_loc, 1, normalAttr,
						false);

				left_hintAttr_loc = -1;

				right_hintAttr_loc = -1;

			}

			if (ev.getKeyCode() == KeyEvent.VK_ENTER && isJavaTextStyle) {// 回车键确认自动完成

				// Inserts " \n}" after the caret and puts the caret back, so the Enter's own
				// newline goes in before it: "if (x) {|" becomes "if (x) {\n| \n}".
				if (!bigBracketIsDouble) {// 自动生成大括号

					String content = " \n}";

					if (m_doc.getLength() == cursorPos) {

						appendDoc(content, normalAttr);

					} else {

						insertDoc(cursorPos, content, normalAttr);

					}

					// Keeps the caret ahead of the inserted text so the typed newline lands in
					// front of the brace.
					setCaretPosition(cursorPos);

					bigBracketIsDouble = true;

				}

				if (!javaDocIsFinish) {// 自动生成JavaDoc后面的

					String content = "\n *\n */";

					if (m_doc.getLength() == cursorPos) {

						appendDoc(content, normalAttr);

					} else {

						insertDoc(cursorPos, content, normalAttr);

					}

					reSetStyle();

					javaDocIsFinish = true;

				}

			}

			// Only the space bar keeps KEY_VALUE; every other key resets it.
			if (ev.getKeyCode() == KeyEvent.VK_SPACE) {// 空格键

			} else {

				KEY_VALUE = -1;

			}

			// Detected by key code plus Shift rather than by the typed character, so the result
			// depends on the keyboard layout.
			if (ev.getKeyCode() == KeyEvent.VK_OPEN_BRACKET
					&& (ev.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK) != 0) {

				bigBracketIsDouble = false;

			}

			if (ev.getKeyCode() == KeyEvent.VK_CLOSE_BRACKET
					&& (ev.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK) != 0) {

				bigBracketIsDouble = true;

			}

			if (ev.getKeyCode() == KeyEvent.VK_8
					&& (ev.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK) != 0) {

				if (cursorPos - 2 > 0) {

					try {

						String curStr = self.getText(cursorPos - 2, 2);

						if (curStr.equals("/*")) {

							javaDocIsFinish = false;

						}

					} catch (BadLocationException e) {
						
						e.printStackTrace();
						
					}

				}

			} else if (ev.getKeyCode() == KeyEvent.VK_9
					&& (ev.getModifiersEx() & KeyEvent.SHIFT_DOWN_MASK) != 0) {

				// Inserts ")" and puts the caret back in front of it, so the typed "(" lands
				// before it: "foo|" becomes "foo(|)".
				if (isJavaTextStyle) {// 如果是Java的格式参数，那么自动完成括号

					String content = ")";

					if (m_doc.getLength() == cursorPos) {

						appendDoc(content, normalAttr);

					} else {

						insertDoc(cursorPos, content, normalAttr);

					}
					
					setCaretPosition(cursorPos);

				}

			} else if (ev.getKeyCode() == KeyEvent.VK_F
					&& (ev.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0) {

				// Same placement and prefill as the popup's find item.
				if (showPopMenuPoint != null) {

					findDialog.setLocation(showPopMenuPoint);

				} else {

					Dimension di = self.getToolkit().getScreenSize();

					findDialog.setLocation((int) (di.getWidth() - findDialog
							.getWidth())
							/ 2, (int) (di.getHeight() - findDialog
							.getHeight())
							/ 2);

				}

				findDialog.setFromIndex(0);

				String selectText = self.getSelectedText();

				if (selectText != null && !selectText.equals("")) {

					findDialog.setFindText(selectText);

				}

				findDialog.setVisible(true);

			} else if (ev.getKeyCode() == KeyEvent.VK_Z
					&& (ev.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0) {

				// Ctrl+Z and Ctrl+Y restore snapshots; keyReleased skips saving for them so the
				// restored text does not become a new history entry.
				undoEvent();

			} else if (ev.getKeyCode() == KeyEvent.VK_Y
					&& (ev.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0) {

				redoEvent();

			} else if (ev.getKeyCode() == KeyEvent.VK_T
					&& (ev.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0) {

				clickTryCatchItem();

			}

		}

		// Saves a snapshot on every other key release, including arrow and modifier keys;
		// saveUndoAndRedoInfo returns early when the text equals the last saved state, so those
		// add nothing.
		public void keyReleased(KeyEvent ev) {

			// Not saving here keeps undoOrRedoLoc where undoEvent or redoEvent left it.
			if (ev.getKeyCode() == KeyEvent.VK_Z
					&& (ev.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0) {

				;// 不保存

			} else if (ev.getKeyCode() == KeyEvent.VK_Y
					&& (ev.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) != 0) {

				;// 不保存

			} else {

				saveUndoAndRedoInfo();// 保存Undo和Redo信息

			}

		}

		public void keyTyped(KeyEvent e) {
		}

	};

	/**
	 * 鼠标事件
	 */
	MouseListener mouLst = new MouseListener() {

		// The right button opens the popup and the left button runs bracket matching; the other
		// mouse events are ignored.
		public void mouseClicked(MouseEvent e) {

			if (e.getButton() == MouseEvent.BUTTON3) {

				if (!self.isFocusOwner()) {

					self.requestFocus();

				}

				// Copy and cut need a non-empty selection; paste needs string data on the system
				// clipboard.
				copyItem.setEnabled(isCanCopy());

				pasteItem.setEnabled(isClipboardString());

				cutItem.setEnabled(isCanCopy());

				if (isJavaTextStyle) {
					addTryCatchItem.setEnabled(true);
				}
				
				// Sizes and shows the popup at the click point relative to this pane.
				popMenu.setSize(150, 60);

				popMenu.setVisible(true);

				popMenu.show(self, (int) (e.getX()), (int) (e.getY()));

				// Remembered so find/replace opens near where the user clicked.
				showPopMenuPoint = e.getLocationOnScreen();

			} else if (e.getButton() == MouseEvent.BUTTON1) {

				// A left click hides any open popup before matching brackets.
				popMenu.setVisible(false);

				if (isJavaTextStyle) {// 如果是Java的格式那么执行这个

					mouseClickEvent();

				}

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
	 * 鼠标点击事件
	 */
	private void mouseClickEvent() {

		// Clears the previous highlight first, so at most one pair is colored at a time.
		Element root = m_doc.getDefaultRootElement();

		if (left_hintAttr_loc != -1) {

			m_doc.setCharacterAttributes(left_hintAttr_loc, 1, normalAttr,
					false);

			m_doc.setCharacterAttributes(right_hintAttr_loc, 1, normalAttr,
					false);

			left_hintAttr_loc = -1;

			right_hintAttr_loc = -1;

		}

		int cursorPos = getCaretPosition();

		// At offset 0 there is no character before the caret to inspect.
		if (cursorPos == 0) {
			return;
		}

		int line = root.getElementIndex(cursorPos);

		try {

			// Looks at the character just before the caret, i.e. the one the click landed after.
			String curStr = self.getText(cursorPos - 1, 1);

			// An opening bracket searches forward for its partner and a closing one searches
			// backward; in both cases left_hintAttr_loc holds the clicked bracket.
			if (curStr.equals("(") || curStr.equals("{")) {

				int nextLoc;

				String matStr = "";

				self.getText();

				if (curStr.equals("(")) {

					matStr = ")";

				} else if (curStr.equals("{")) {

					matStr = "}";

				}

				nextLoc = findNextMatchCharLoc(line, cursorPos - 1, curStr,
						matStr);

				if (nextLoc != -1) {

					m_doc.setCharacterAttributes(cursorPos - 1, 1, hintAttr,
							false);

					m_doc.setCharacterAttributes(nextLoc, 1, hintAttr, false);

					left_hintAttr_loc = cursorPos - 1;

					right_hintAttr_loc = nextLoc;

				}

			} else if (curStr.equals(")") || curStr.equals("}")) {

				self.getText();

				String matStr = "";

				if (curStr.equals(")")) {

					matStr = "(";

				} else if (curStr.equals("}")) {

					matStr = "{";

				}

				// The clicked bracket is cursorPos - 1 and is counted first in the backward scan.
				int nextLoc = findPreMatchCharLoc(line, cursorPos - 1, curStr,
						matStr);

				if (nextLoc != -1) {

					m_doc.setCharacterAttributes(cursorPos - 1, 1, hintAttr,
							false);

					m_doc.setCharacterAttributes(nextLoc, 1, hintAttr, false);

					left_hintAttr_loc = cursorPos - 1;

					right_hintAttr_loc = nextLoc;

				}

			}

		} catch (BadLocationException e1) {

			e1.printStackTrace();

		}

	}

	/**
	 * 查找下一个匹配字符
	 * 
	 * @param line
	 * @param cursorPos
	 * @param curChar
	 * @param matchChar
	 * @return 匹配字符的位置
	 */
	private int findNextMatchCharLoc(int line, int cursorPos, String curChar,
			String matchChar) {

		// Scans forward from the bracket itself, counting openers into left_num and closers into
		// right_num; the first position where both are equal and non-zero is the match. For
		// "(a(b)c)" from 0: '(' at 0 and 2 give 2, ')' at 4 and 6 give 2, so 6 is returned.
		// Brackets inside strings or comments are counted too. -1 means no balance was reached
		// before the end.
		int left_num = 0;

		int right_num = 0;

		int matchPos = -1;

		Element root = m_doc.getDefaultRootElement();

		int lineNums = root.getElementCount();

		for (int i = line; i < lineNums; i++) {

			Element para = root.getElement(i);

			int start = para.getStartOffset();

			int end = para.getEndOffset() - 1;

			String content = "";

			try {

				content = m_doc.getText(start, end - start);

			} catch (BadLocationException e1) {

				e1.printStackTrace();

			}

			// Empty lines hold no brackets and are skipped.
			if (content.equals("")) {
				continue;
			}

			for (int j = 0; j < content.length(); j++) {

				// Characters before the starting bracket on its own line are ignored.
				if (start + j >= cursorPos) {

					char c = content.charAt(j);

					if (c == curChar.charAt(0)) {

						left_num = left_num + 1;

					}

					if (c == matchChar.charAt(0)) {

						right_num = right_num + 1;

					}

					if (left_num != 0 && right_num != 0
							&& left_num == right_num) {

						// Setting j and i to their limits ends both loops at the first match.
						matchPos = start + j;

						j = content.length();

						i = lineNums;

					}

				}

			}

		}

		return matchPos;

	}

	/**
	 * 查找上一个匹配字符
	 * 
	 * @param line
	 * @param cursorPos
	 * @param curChar
	 * @param matchChar
	 * @return 匹配字符的位置
	 */
	private int findPreMatchCharLoc(int line, int cursorPos, String curChar,
			String matchChar) {

		// Mirror of findNextMatchCharLoc walking backward; here curChar is the closer, counted
		// into right_num. For "(a(b)c)" from 6: ')' at 6 and 4, then '(' at 2 and 0, so the counts
		// meet at 0.
		int left_num = 0;

		int right_num = 0;

		int matchPos = -1;

		Element root = m_doc.getDefaultRootElement();

		int lineNums = root.getElementCount();

		for (int i = line; i >= 0; i--) {

			Element para = root.getElement(i);

			int start = para.getStartOffset();

			int end = para.getEndOffset() - 1;

			String content = "";

			try {

				content = m_doc.getText(start, end - start);

			} catch (BadLocationException e1) {

				e1.printStackTrace();

			}

			if (content.equals("")) {
				continue;
			}

			for (int j = content.length() - 1; j >= 0; j--) {

				// Characters after the starting bracket on its own line are ignored.
				if (start + j <= cursorPos) {

					char c = content.charAt(j);

					if (c == curChar.charAt(0)) {

						right_num = right_num + 1;

					}

					if (c == matchChar.charAt(0)) {

						left_num = left_num + 1;

					}

					if (left_num != 0 && right_num != 0
							&& left_num == right_num) {

						matchPos = start + j;

						// Zeroing j and i lets the decrements take both loops below zero and stop
						// at the first match.
						j = 0;

						i = 0;

					}

				}

			}

		}

		return matchPos;

	}

	/**
	 * 创建语法代码格式
	 * 
	 * @param size
	 * @param bold
	 * @param italic
	 * @param underline
	 * @param color
	 * @param fontName
	 * @return
	 */
	private SimpleAttributeSet createStyle(int size, int bold, int italic,
			int underline, Color color, String fontName) {

		// bold, italic and underline are on only when the argument is exactly 1.
		SimpleAttributeSet style = new SimpleAttributeSet();

		StyleConstants.setFontSize(style, size);

		StyleConstants.setBold(style, bold == 1);

		StyleConstants.setItalic(style, italic == 1);

		StyleConstants.setUnderline(style, underline == 1);

		StyleConstants.setForeground(style, color);

		StyleConstants.setFontFamily(style, fontName);

		// 设置行的缩进(行与行之间的行距)
		StyleConstants.setLineSpacing(style, 1.5f);

		return style;

	}

	/**
	 * 语法解析
	 * 
	 * @param root
	 * @param line
	 */
	private void syntaxParse(Element root, int line) {

		// Order matters: the line is reset to normal, then keywords and field names are colored,
		// then strings, fields, parameters and comments; later steps overwrite earlier ones, so a
		// keyword inside a quoted string or after a comment marker ends up in the string or
		// comment style.
		try {

			String s = null;

			Element para = root.getElement(line);

			int start = para.getStartOffset();

			int end = para.getEndOffset() - 1;

			s = m_doc.getText(start, end - start); // 用户输入的代码

			String lineStr = s;

			// Clears any older styling on the line so deleted keywords or comment markers do not
			// leave color behind.
			m_doc.setCharacterAttributes(start, s.length(), normalAttr, false);// 默认是normal码字体样式

			// setStyle uses the tokenizer's getCurrPosition as the token's offset within the line.
			MyStringTokenizer st = new MyStringTokenizer(s); // 调用自己的StringTokenizer

			while (st.hasMoreTokens()) { // 设置关键字颜色

				s = st.nextToken();

				// A null token ends the parse early, so that line skips the string and comment
				// steps below.
				if (s == null) {
					return;
				}

				// Known field names are applied after keywords, so a name present in both lists
				// takes the field style.
				if (isJavaTextStyle) {// 如果是设置Java代码的格式

					// 是Java代码的格式

					List list = strArrayToList(JavaKeyWord);

					setStyle(s, list, st, start, JavaKeyAttr);

					if (fieldWords != null) {

						setStyle(s, fieldWords, st, start, JavaFieldAttr);

					}

				} else {

					// 是SQL代码的格式

					List list = strArrayToList(OracleKeyWord);

					// SQL keywords are matched on the lower-cased token, so "SELECT" and "select"
					// both match; Java keywords are matched as written.
					setStyle(s.toLowerCase(), list, st, start, SqlKeyAttr);

				}

			}

			if (isJavaTextStyle) {

				setMarkStyle(lineStr, start, "\"");// 设置字符串的格式

				if (isSetGlobalFieldTextPane) {// 如果是设置全局字段的代码区

					setFieldStyle(lineStr, start, JavaFieldAttr);// 设置字段格式(初始化的时候)

				}

				setSingleHintStyle(lineStr, start, JavaHintAttr);// 单行注释格式

				setDoubleHintStyle(lineStr, start, "/*", line, JavaHintAttr);// 多行注释格式

				setDoubleHintStyle(lineStr, start, "/**", line, JavaDocAttr);// 文档注释格式

			} else {

				setMarkStyle(lineStr, start, "'");// 设置字符串的格式

				setParameterStyle(lineStr, start);// SQL参数

				setSingleHintStyle(lineStr, start, SqlHintAttr);// 单行格式

				setDoubleHintStyle(lineStr, start, "/*", line, SqlHintAttr);// 多行注释格式

			}

			// Later typing picks up the plain style instead of whatever style the caret sits next
			// to.
			inputAttributes.addAttributes(normalAttr); // 设置后面继续打字的格式

		} catch (Exception ex) {

			// Any failure, such as an invalid line index, is printed and leaves the line partly
			// styled.
			ex.printStackTrace();

		}

	}

	/**
	 * 数组转换为List.
	 * 
	 * @param array
	 * @return 列表
	 */
	private List strArrayToList(String[] array) {

		// A new list on every call; an empty array gives an empty list.
		List list = new ArrayList();

		if (array.length > 0) {

			for (int i = 0; i < array.length; i++) {

				String s = array[i];

				list.add(s);

			}

		}

		return list;

	}

	/**
	 * 设置关键字格式
	 * 
	 * @param s
	 * @param listKeyWord
	 * @param st
	 * @param start
	 * @param style
	 */
	private void setStyle(String s, List listKeyWord, MyStringTokenizer st,
			int start, MutableAttributeSet style) {

		// An exact token match styles the whole token and returns. Otherwise each keyword found
		// inside the token is tested in a window of the keyword plus one character on each side,
		// and only the keyword's characters are styled.
		int allKeyLength = 0;

		for (int i = 0; i < listKeyWord.size(); i++) {

			String keyWord = listKeyWord.get(i).toString();

			// A token can match only one keyword exactly, so the method stops there.
			if (s.equals(keyWord)) {

				int xStart = st.getCurrPosition();

				m_doc.setCharacterAttributes(start + xStart, s.length(), style,
						false);

				return;

			} else if (s.contains(keyWord)) {

				// Only the first occurrence of each keyword in the token is examined, via indexOf.
				int keyLength = keyWord.length();

				// Adds the keyword length plus one for each keyword found in the token, whether or
				// not its window passes the pattern test below.
				allKeyLength = allKeyLength + keyLength + 1;

				int index = s.indexOf(keyWord);

				String newS = s;

				// At index 0 there is no left neighbour, so the window is the keyword plus the
				// next character; the token is longer than the keyword here because equal strings
				// were handled above.
				if (index == 0) {

					newS = s.substring(0, keyLength + 1);

				} else if (index > 0) {

					// For token "(this.x" and keyword "this", index is 1 and the window grows to
					// "(this." when characters follow the keyword.
					newS = s.substring(index - 1, index + keyLength);

					if (s.length() > index + keyLength) {

						newS = s.substring(index - 1, index + keyLength + 1);

					}

				}

				// For "this" the pattern is "\W?this\W?"; the window is checked with
				// StringUtil.isMatcherPatternStr.
				String newPattern = patternStr + keyWord + patternStr;

				if (StringUtil.isMatcherPatternStr(newS, newPattern)) {

					int xStart = st.getCurrPosition();

					m_doc.setCharacterAttributes(start + xStart + index,
							keyLength, style, false);

					// Once the summed keyword lengths cover the token, no further keywords are
					// checked.
					if (s.length() - allKeyLength < 1) {

						break;

					}

				}

			}

		}

	}

	/**
	 * 设置成对字符(单引号或双引号)的格式 算法思路: 通过寻找第一第二个markStr
	 * ,然后设置格式之后，再寻找第3第4个markStr，设置格式,以此类推
	 * 
	 * @param lineStr
	 * @param start
	 */
	private void setMarkStyle(String lineStr, int start, String markStr) {

		// Pairs markers in order, the 1st with the 2nd, the 3rd with the 4th and so on, styling
		// each pair including both quotes; for `s = "ab";` the quotes at 4 and 7 give a styled run
		// of 4 characters from offset 4. A backslash before a quote is not treated specially.
		int firstMark = lineStr.indexOf(markStr);

		int secondMark = -1;

		// The loop ends once no further opening marker is found.
		while (firstMark != -1) {

			if (lineStr.length() > firstMark + 1) {

				secondMark = lineStr.indexOf(markStr, firstMark + 1);

			} else {

				secondMark = -1;

			}

			// Styles from the opening marker through the closing one inclusive.
			if (secondMark != -1) {

				m_doc.setCharacterAttributes(start + firstMark, secondMark
						- firstMark + 1, JavaFieldAttr, false);

			} else {

				// An unpaired marker styles from it to the end of the line, so an unfinished
				// string shows as a string while being typed.
				m_doc.setCharacterAttributes(start + firstMark, lineStr
						.length()
						- firstMark + 1, JavaFieldAttr, false);

			}

			// The next pair is searched only after the closing marker; with no closing marker the
			// loop stops.
			if (secondMark != -1 && lineStr.length() > secondMark + 1) {

				firstMark = lineStr.indexOf(markStr, secondMark + 1);

			} else {

				firstMark = -1;

			}

			secondMark = -1;

		}

	}

	/**
	 * 设置单行注释，假设是Java的格式的话注释"//",如果是SQL的话注释"--"
	 * 
	 * @param lineStr
	 * @param start
	 * @param style
	 */
	private void setSingleHintStyle(String lineStr, int start,
			MutableAttributeSet style) {

		// Styles from the first marker to the end of the line.
		int firstMark = lineStr.indexOf("//");

		// Identity comparison: only the SqlHintAttr object itself switches the marker to "--".
		if (style == SqlHintAttr) {

			firstMark = lineStr.indexOf("--");

		}

		if (firstMark != -1) {

			// Runs after setMarkStyle, so it overrides string styling from the marker onward.
			m_doc.setCharacterAttributes(start + firstMark, lineStr.length()
					- firstMark, style, false);

		}

	}

	/**
	 * 用户在/*里面写了注释，这里进行注释，
	 * 
	 * @param lineStr
	 * @param start
	 * @param mark
	 * @param line
	 * @param style
	 */
	private void setDoubleHintStyle(String lineStr, int start, String mark,
			int line, MutableAttributeSet style) {

		// Handles three cases: the line opens a comment, the line only closes one, or the line has
		// neither and may be inside one that began on an earlier line. The earlier-line cases walk
		// upward with getTheLineStr and hand the style decision to setJavaDocOrDoubleLineStyle.
		int beginMark = lineStr.indexOf(mark);

		int endMark = lineStr.lastIndexOf("*/");

		// Records that a comment of this kind was opened on this line.
		if (beginMark != -1) {

			if (style == JavaDocAttr) {

				isJavaDocStyle = true;

			} else {

				isDoubleStyle = true;

			}

		}

		if (beginMark != -1) {

			if (endMark != -1 && endMark > beginMark) {

				m_doc.setCharacterAttributes(start + beginMark, endMark
						- beginMark + 2, style, false);

				if (style == JavaDocAttr) {

					isJavaDocStyle = false;

				} else {

					isDoubleStyle = false;

				}

			} else if (endMark == -1) {

				// No closer: the comment runs to the end of this line.
				m_doc.setCharacterAttributes(start + beginMark, lineStr
						.length()
						- beginMark, style, false);

			}

		} else if (beginMark == -1 && endMark != -1) {

			for (int i = line - 1; i >= 0; i--) {

				String preLineStr = getTheLineStr(i);

				int javaDocIndex = preLineStr.indexOf("/**");

				int doubleHintIndex = preLineStr.indexOf("/*");

				// Called for every earlier line, but it styles only when that line contains an
				// opener; lines without one leave both indexes at -1.
				setJavaDocOrDoubleLineStyle(mark, endMark, javaDocIndex,
						doubleHintIndex, start, endMark + 2, style);

				if (javaDocIndex != -1 || doubleHintIndex != -1) {

					i = -1;

				}

			}

		} else if (beginMark == -1 && endMark == -1) {

			for (int i = line - 1; i >= 0; i--) {

				String preLineStr = getTheLineStr(i);

				int javaDocIndex_b = preLineStr.indexOf("/**");

				int doubleHintIndex_b = preLineStr.indexOf("/*");

				int index_e = preLineStr.indexOf("*/");

				// A line that both closes and reopens counts as open only when the opener comes
				// after the closer.
				if (index_e != -1) {

					if (doubleHintIndex_b != -1
							&& doubleHintIndex_b > index_e) {

						setJavaDocOrDoubleLineStyle(mark, endMark,
								javaDocIndex_b, doubleHintIndex_b, start,
								lineStr.length(), style);

					}

				} else {

					if (javaDocIndex_b != -1 || doubleHintIndex_b != -1) {

						setJavaDocOrDoubleLineStyle(mark, endMark,
								javaDocIndex_b, doubleHintIndex_b, start,
								lineStr.length(), style);

					}

				}

				// The first line with any marker decides, so the walk stops there.
				if (javaDocIndex_b != -1 || doubleHintIndex_b != -1
						|| index_e != -1) {

					i = -1;

				}

			}

		}

	}

	/**
	 * 根据不同的条件来设置格式
	 * 
	 * @param mark
	 * @param endIndex
	 * @param javaDocIndex
	 * @param doubleHintIndex
	 * @param start
	 * @param end
	 * @param style
	 */
	private void setJavaDocOrDoubleLineStyle(String mark, int endIndex,
			int javaDocIndex, int doubleHintIndex, int start, int end,
			MutableAttributeSet style) {

		if (javaDocIndex == -1 && doubleHintIndex != -1) {

			if (mark.equals("/*")) {

				m_doc.setCharacterAttributes(start, end, style, false);

				if (endIndex != -1) {

					isDoubleStyle = false;

				}

			}

		} else if (javaDocIndex != -1 && doubleHintIndex != -1) {

			if (javaDocIndex == doubleHintIndex) {

				if (mark.equals("/**")) {

					m_doc.setCharacterAttributes(start, end, style, false);

					if (endIndex != -1) {

						isJavaDocStyle = false;

					}

				}

			} else if (javaDocIndex > doubleHintIndex) {

				// When the two openers sit at different positions, javaDocIndex greater than
				// doubleHintIndex gives the line to the JavaDoc pass and the opposite order gives
				// it to the block-comment pass.
				if (mark.equals("/**")) {

					m_doc.setCharacterAttributes(start, end, style, false);

					if (endIndex != -1) {

						isJavaDocStyle = false;

					}

				}

			} else {

				if (mark.equals("/*")) {

					m_doc.setCharacterAttributes(start, end, style, false);

					if (endIndex != -1) {

						isDoubleStyle = false;

					}

				}

			}

		}

	}

	/**
	 * 检查是否是$1,$2之类的SQL参数，如果是的话改过来
	 * 
	 * @param sqlStr
	 * @param start
	 */
	private void setParameterStyle(String sqlStr, int start) {

		// Styles "$" followed by digits when the digits end the line or are followed by a
		// character accepted by patternStr. For "where id = $12 and", "$" is at 11, the digits
		// give endMark 2, the space ends the run and offsets 11 to 13 ("$12") are styled. "$a" is
		// left alone because its first character is not a digit.
		int firstMark = sqlStr.indexOf(sqlArgChar);

		int secondMark = -1;

		while (firstMark != -1) {

			if (sqlStr.length() > firstMark + 1) {

				String subLineStr = sqlStr.substring(firstMark + 1);

				int endMark = 0;

				boolean flag = false;

				// endMark counts the digits after "$"; flag records whether the run ended in an
				// accepted way.
				for (int i = 0; i < subLineStr.length(); i++) {

					String c = String.valueOf(subLineStr.charAt(i));

					if (i == 0) {

						// The first character after "$" must be a digit, otherwise the scan stops
						// with flag false.
						if (StringUtil.isMatcherPatternChar(c, "[0-9]")) {

							endMark = endMark + 1;

							if (i == subLineStr.length() - 1) {

								flag = true;

							}

						} else {

							flag = false;

							i = subLineStr.length();

						}

					} else {

						if (StringUtil.isMatcherPatternChar(c, "[0-9]")) {

							endMark = endMark + 1;

							if (i == subLineStr.length() - 1) {

								flag = true;

							}

						} else {

							// A non-digit ends the run; it is accepted only if it passes the
							// patternStr test.
							if (StringUtil.isMatcherPatternChar(c, patternStr)) {

								flag = true;

								i = subLineStr.length();

							} else {

								flag = false;

								i = subLineStr.length();

							}

						}

					}

				}

				// Styles the "$" plus its digits, endMark + 1 characters.
				if (endMark > 0 && flag) {

					m_doc.setCharacterAttributes(
							start + firstMark,
							endMark + 1, JavaFieldAttr, false);

				}

				// The next search starts past the "$", its digits and the character that ended
				// them.
				if (sqlStr.length() > firstMark + endMark + 2) {

					firstMark = sqlStr.indexOf(sqlArgChar, firstMark + endMark
							+ 2);

				} else {

					firstMark = -1;

				}

			} else {

				firstMark = -1;

			}

		}

	}

	/**
	 * 设置Field字段。类似Java随意定义，这里只需要分号前的定义就可以了(注意=的处理)
	 * 
	 * @param lineStr
	 * @param start
	 * @param style
	 */
	private void setFieldStyle(String lineStr, int start,
			MutableAttributeSet style) {

		// Names are taken only from declarations on this same line, without validation, then every
		// token of the line that matches one is styled.
		List listField = new ArrayList();

		getLineField(listField, lineStr, false);

		String s = null;

		MyStringTokenizer st = new MyStringTokenizer(lineStr); // 调用自己的StringTokenizer

		while (st.hasMoreTokens()) { // 设置关键字颜色

			s = st.nextToken();

			if (s == null) {
				break;
			}

			// Reuses the keyword logic, so a name inside a longer token is styled only when its
			// window passes the pattern test.
			setStyle(s, listField, st, start, JavaFieldAttr);

		}

	}

	/**
	 * 显式添加新的条目
	 * 
	 * @param content
	 */
	public void addNewField(String content) {

		// Appends the names declared in content to fieldWords without restyling; fieldWords must
		// already be non-null.
		getLineField(fieldWords, content, false);

	}

	/**
	 * 获得代码区的字段
	 * 
	 * @param listField
	 * @param lineStr
	 * @param isValidate
	 * @return
	 */
	private boolean getLineField(List listField, String lineStr,
			boolean isValidate) {

		// Splits the text on ';' and reduces each piece to a name: cut at '=', remove one <...>
		// span, split on ',', keep the last space-separated word. "int a, b = 1; List<String> c;"
		// gives pieces "int a, b = 1" and " List<String> c", which yield a, b and c. With
		// isValidate true, the first bad name shows a message and returns false; otherwise bad
		// names are skipped. Text without ';' returns true and adds nothing.
		List listKeyWord = strArrayToList(JavaKeyWord);

		boolean lastLineIsOk = true;

		// Text not ending in ';' has an unfinished last piece, which is left out below.
		if (!lineStr.endsWith(";")) {

			lastLineIsOk = false;

		}

		int index = lineStr.indexOf(";");// 按分号拆分各个字段定义

		if (index != -1) {

			// split drops trailing empty strings, so "a;;" gives one piece.
			String[] fileds = lineStr.split(";");

			int length = fileds.length;

			if (!lastLineIsOk) {

				// 最后一行不匹配的情况

				length = fileds.length - 1;

			}

			for (int i = 0; i < length; i++) {

				boolean flag;

				String field = fileds[i];

				// Anything from '=' onward is an initializer, not part of the name.
				int equalIndex = field.indexOf("=");

				if (equalIndex != -1) {

					field = field.substring(0, equalIndex).trim();

				}

				// Removes the span from the first '<' to the first '>' and puts a space in its
				// place, so " List<String> c" becomes " List  c" and the name is still last.
				int left_m = field.indexOf("<");

				int right_m = field.indexOf(">");

				if (left_m != -1 && right_m != -1) {

					field = field.substring(0, left_m) + " "
							+ field.substring(right_m + 1);

				}

				// Each comma-separated part is checked, including one with no space such as "b" in
				// "int a, b".
				int commaIndex = field.indexOf(",");

				if (commaIndex != -1) {

					String[] newFileds = field.split(",");

					for (int j = 0; j < newFileds.length; j++) {

						String newField = newFileds[j].trim();

						// Keeps the word after the last space; leading and trailing spaces were
						// trimmed above.
						int lastSpaceIndex = newField.lastIndexOf(" ");

						if (lastSpaceIndex != -1) {

							newField = newField.substring(lastSpaceIndex + 1);

						}

						flag = valFieldName(newField, listKeyWord, listField,
								isValidate);

						if (!flag) {

							if (isValidate) {

								return false;

							}

						} else {

							listField.add(newField);

						}

					}

				} else {

					// Without a comma, a piece with no space, such as "x", adds nothing and is not
					// validated.
					int lastSpaceIndex = field.lastIndexOf(" ");

					if (lastSpaceIndex != -1) {

						field = field.substring(lastSpaceIndex + 1);

						// A name already in listField fails the duplicate check, so repeats are
						// never added twice.
						flag = valFieldName(field, listKeyWord, listField,
								isValidate);

						if (!flag) {

							if (isValidate) {

								return false;

							}

						} else {

							listField.add(field);

						}

					}

				}

			}

		}

		return true;

	}

	/**
	 * 校验字段名称是否重复
	 * 
	 * @param fieldName
	 * @param listKeyWord
	 * @param listField
	 * @param isShowMessage
	 * @return
	 */
	private boolean valFieldName(String fieldName, List listKeyWord,
			List listField, boolean isShowMessage) {

		// Checks in order: already in listField, not an identifier matching [a-zA-Z_]{1}\w*, then
		// a Java keyword; the first failure returns false, showing a message only when
		// isShowMessage is true.
		if (listField.contains(fieldName)) {

			if (isShowMessage) {

				JOptionPane.showMessageDialog(this, i18nMsg.getString("ID_MSG_UI_BASE323_EXIST_SAME_NAME_OF_FIELD")
								+ fieldName);

			}

			return false;

		} else if (!StringUtil.isMatcherPatternStr(fieldName,
				"[a-zA-Z_]{1}\\w*")) {

			if (isShowMessage) {

				JOptionPane.showMessageDialog(this, i18nMsg.getString("ID_MSG_UI_BASE324_FIELDNAME_IS_NOT_STANDARD")
								+ fieldName);

			}

			return false;

		} else if (listKeyWord.contains(fieldName)) {

			if (isShowMessage) {

				JOptionPane.showMessageDialog(this, i18nMsg.getString("ID_MSG_UI_BASE325_FIELDNAME_CANNOT_USE_KEYWORD")
								+ fieldName);

			}

			return false;

		}

		return true;

	}

	/**
	 * 将指定的内容追加到最后
	 * 
	 * @param content
	 * @param style
	 */
	private void appendDoc(String content, MutableAttributeSet style) {

		// Inserts at the current document length; a failure is printed and ignored.
		try {

			m_doc.insertString(m_doc.getLength(), content, style);

		} catch (BadLocationException e) {

			e.printStackTrace();

		}

	}

	/**
	 * 将指定内容插入到指定位置
	 * 
	 * @param loc
	 * @param content
	 * @param style
	 */
	private void insertDoc(int loc, String content, MutableAttributeSet style) {

		// loc must lie within 0..getLength(); a failure is printed and ignored.
		try {

			m_doc.insertString(loc, content, style);

		} catch (BadLocationException e) {

			e.printStackTrace();

		}

	}

	/**
	 * 获得字段面板的字段
	 * 
	 * @param list
	 * @return
	 */
	public boolean getKeyWordsFromFieldPane(List list) {

		// Returns true without touching list unless this is the global-field pane and has text.
		// Otherwise it parses the whole text with validation into the caller's list and returns
		// false at the first bad name, leaving the names added before it in the list.
		if (!isSetGlobalFieldTextPane) {

			return true;

		}

		String content = getText();

		if (content.equals("")) {

			return true;

		}

		return getLineField(list, content, true);

	}

	/**
	 * 添加一个字段名称
	 * 
	 * @param field
	 */
	public void addOneField(String field) {

		// Creates the list on first use, then restyles every line so the new name is colored
		// wherever it appears.
		if (fieldWords == null) {

			fieldWords = new ArrayList();

		}

		fieldWords.add(field);

		reSetStyle();

	}

	/**
	 * 删除一个字段名称
	 * 
	 * @param field
	 */
	public void delOneField(String field) {

		if (fieldWords == null) {

			return;

		}

		// List.remove(Object) removes only the first equal entry, so a name added twice stays
		// highlighted once.
		if (fieldWords.contains(field)) {

			fieldWords.remove(field);

			reSetStyle();

		}

	}

	/**
	 * 初始化的时候设置Field
	 * 
	 * @param fieldWords
	 */
	public void setFieldWords(List fieldWords) {

		// Keeps the caller's list object, so later changes to it show at the next restyle and
		// addNewField appends into it.
		this.fieldWords = fieldWords;

		reSetStyle();

	}

	/**
	 * 给代码塞格式
	 */
	public void setText(String str) {

		// null or empty text returns right after super.setText, leaving the styling flags and undo
		// history unchanged.
		super.setText(str);

		if (str == null || str.equals("")) {

			return;

		}

		// After a reset the history holds one new entry: clearing leaves "0#" meaning "", then
		// saving "abc" compares it against "", adds "0#abc" and leaves undoOrRedoLoc at 1.
		reSetStyle();

		clearUndoAndRedoInfo();// 清除Undo和Redo数据

		saveUndoAndRedoInfo();

	}

	/**
	 * 给代码塞格式
	 */
	public void setText(String str, boolean flag) {

		// Undo and redo pass false so that showing a snapshot does not reset the history they are
		// walking.
		super.setText(str);

		if (str == null || str.equals("")) {

			return;

		}

		reSetStyle();

		if (flag) {

			clearUndoAndRedoInfo();// 清除Undo和Redo数据

			saveUndoAndRedoInfo();

		}

	}

	/**
	 * 重新定义格式
	 */
	private void reSetStyle() {

		// Resets the typing and comment flags, then restyles every line from the top so comment
		// detection on each line sees the lines above it already processed.
		Element root = m_doc.getDefaultRootElement();

		int lineNums = root.getElementCount();

		isDoubleStyle = false;

		isJavaDocStyle = false;

		bigBracketIsDouble = true;

		javaDocIsFinish = true;

		for (int i = 0; i < lineNums; i++) {

			syntaxParse(root, i);

		}

	}

	/**
	 * 设置跟随宽度的代码形式
	 */
	public boolean getScrollableTracksViewportWidth() {

		// Returning false keeps lines unwrapped; inside a scroll pane long lines scroll
		// horizontally.
		return false;

	}

	/**
	 * resize之后重新设置大小
	 */
	public void setSize(Dimension d) {

		// Requires a parent. Widens the given Dimension, modifying the caller's object, to at
		// least the parent's width and then adds 100: a request of 300 in a 500-wide parent
		// becomes 600.
		if (d.width < this.getParent().getSize().width) {

			d.width = this.getParent().getSize().width;

		}

		d.width = d.width + 100;// 宽度多加100

		super.setSize(d);

	}

	/**
	 * isSetGlobalFieldTextPane的set方法
	 * 
	 * @param isSetGlobalFieldTextPane
	 */
	public void setGlobalFieldTextPane(boolean isSetGlobalFieldTextPane) {

		// Does not restyle; it takes effect on the next syntaxParse or reSetStyle.
		this.isSetGlobalFieldTextPane = isSetGlobalFieldTextPane;

	}

	/**
	 * 设置是JavaText格式还是SQL格式
	 * 
	 * @param isJavaTextStyle
	 */
	public void setJavaTextStyle(boolean isJavaTextStyle) {

		// Does not restyle; call setText or another method that runs reSetStyle to apply the other
		// language's rules to existing text.
		this.isJavaTextStyle = isJavaTextStyle;

	}

	/**
	 * 存储Undo和Redo信息
	 */
	private void saveUndoAndRedoInfo() {

		// Rebuilds the last saved state from its entry and returns if the text is unchanged, so
		// key releases that did not edit add nothing.
		String content = self.getText();

		if (list.size() > 0) {

			String preText = list.get(list.size() - 1);

			// Splits "n#suffix": "0#" gives just ["0"] (length 1), meaning the base alone, while
			// "0#abc" gives ["0", "abc"].
			String[] preTextArr = preText.split("#");

			int index = Integer.parseInt(preTextArr[0]);

			if (index == -1) {

				if (preTextArr.length == 1) {

					preText = "";

				} else if (preTextArr.length == 2) {

					preText = preTextArr[1];

				}

			} else {

				if (preTextArr.length == 1) {

					preText = listTemp.get(index);

				} else if (preTextArr.length == 2) {

					preText = listTemp.get(index) + preTextArr[1];

				}

			}

			if (preText.equals(content)) {
				return;
			}

		}

		// m is the index the new entry will take and n the base it refers to; for m = 12, n = 1,
		// so the entry uses listTemp[1].
		int m = list.size();

		int n = m / 10;

		// At m = 10, 20 and so on, the whole text becomes a new base at listTemp[n], matching
		// listTemp's size at that moment, and the entry is just "n#".
		if (m % 10 == 0) {

			listTemp.add(content);

			list.add(n + "#");

		} else {

			String pre = listTemp.get(n);

			// Removes every occurrence of the base from the text and stores the remainder; undo
			// and redo rebuild the text as base plus remainder.
			if (content.contains(pre)) {

				content = content.replace(pre, "");

				list.add(n + "#" + content);

			} else {

				// Text that no longer contains the base is stored whole.
				list.add("-1#" + content);

			}

		}

		// New entries always go at the end of list, even after an undo, and the current position
		// moves to that last entry.
		undoOrRedoLoc = list.size() - 1;

		undoItem.setEnabled(true);

		redoItem.setEnabled(false);

	}

	/**
	 * 清除Undo和Redo信息
	 */
	public void clearUndoAndRedoInfo() {

		// Leaves one entry for empty text, so undo can step back to the state before any text was
		// saved.
		list.clear();

		listTemp.clear();

		list.add("0#");

		listTemp.add("");

		undoOrRedoLoc = -1;

		undoItem.setEnabled(false);

		redoItem.setEnabled(false);

	}

	/**
	 * 点击Try Catch菜单或按Ctrl+T的事件
	 */
	private void clickTryCatchItem() {

		// With a selection the catch block goes after it and the try block before it; the end is
		// handled first so inserting the try text does not move the insertion point for the catch.
		String selectText = self.getSelectedText();

		if (selectText != null && !selectText.equals("")) {
			if (basePanel != null) {
				insertDoc(self.getSelectionEnd(), catchStr2, normalAttr);
			} else {
				insertDoc(self.getSelectionEnd(), catchStr, normalAttr);
			}
			insertDoc(self.getSelectionStart(), tryStr, normalAttr);

		} else {

			// Without a selection both parts go in together at the caret, leaving an empty try
			// block.
			int pos = self.getCaretPosition();

			if (basePanel != null) {
				insertDoc(pos, tryStr + catchStr2, normalAttr);
			} else {
				insertDoc(pos, tryStr + catchStr, normalAttr);	
			}

		}

		// Restyles and saves a snapshot so the insertion can be undone in one step.
		reSetStyle();

		saveUndoAndRedoInfo();

	}

	/**
	 * 点击Undo菜单或按Ctrl+Z的事件
	 */
	private void undoEvent() {

		// Position 0 is the oldest entry, so there is nothing earlier to restore.
		if (undoOrRedoLoc > 0) {

			// Decodes the previous entry with the same "n#suffix" / "-1#text" rule used in
			// saveUndoAndRedoInfo.
			String preText = list.get(undoOrRedoLoc - 1);

			String[] preTextArr = preText.split("#");

			int index = Integer.parseInt(preTextArr[0]);

			if (index == -1) {

				if (preTextArr.length == 1) {

					preText = "";

				} else if (preTextArr.length == 2) {

					preText = preTextArr[1];

				}

			} else {

				if (preTextArr.length == 1) {

					preText = listTemp.get(index);

				} else if (preTextArr.length == 2) {

					preText = listTemp.get(index) + preTextArr[1];

				}

			}

			// The false flag keeps the history untouched while the older text is restyled.
			self.setText(preText, false);

			undoItem.setEnabled(true);

			redoItem.setEnabled(true);

			undoOrRedoLoc = undoOrRedoLoc - 1;

			// Reaching the oldest entry disables Undo; Redo stays enabled.
			if (undoOrRedoLoc == 0) {

				undoItem.setEnabled(false);// 如果是第一个，则取消Undo

			}

		}

	}

	/**
	 * 点击Redo菜单或按Ctrl+Y的事件
	 */
	private void redoEvent() {

		// Works only while a later entry exists; decoding mirrors undoEvent.
		if (undoOrRedoLoc < list.size() - 1) {

			String nextText = list.get(undoOrRedoLoc + 1);

			String[] nextTextArr = nextText.split("#");

			int index = Integer.parseInt(nextTextArr[0]);

			if (index == -1) {

				if (nextTextArr.length == 1) {

					nextText = "";

				} else if (nextTextArr.length == 2) {

					nextText = nextTextArr[1];

				}

			} else {

				if (nextTextArr.length == 1) {

					nextText = listTemp.get(index);

				} else if (nextTextArr.length == 2) {

					nextText = listTemp.get(index) + nextTextArr[1];

				}

			}

			// Shows the later text without changing the history.
			self.setText(nextText, false);

			undoItem.setEnabled(true);

			redoItem.setEnabled(true);

			undoOrRedoLoc = undoOrRedoLoc + 1;

			if (undoOrRedoLoc == list.size() - 1) {

				redoItem.setEnabled(false);// 如果是最后一个，则取消Redo

			}

		}

	}

	/**
	 * 按Ctrl+C的事件
	 */
	public void copy() {

		// Writes the selection to the system clipboard; without a selection nothing happens.
		Clipboard strBoard = self.getToolkit().getSystemClipboard();

		String sCopy = getSelectedText();

		if (sCopy != null) {
			StringSelection sSelection = new StringSelection(sCopy);
			strBoard.setContents(sSelection, null);
		}

	}

	/**
	 * 按Ctrl+X的事件
	 */
	public void cut() {

		Clipboard strBoard = self.getToolkit().getSystemClipboard();

		String sCopy = getSelectedText();

		if (sCopy != null) {

			StringSelection sSelection = new StringSelection(sCopy);

			strBoard.setContents(sSelection, null);

			// Deleting the selection after copying it completes the cut.
			replaceSelection("");

		}

	}

	/**
	 * 按Ctrl+V的事件
	 */
	public void paste() {

		// Uses only the plain-string flavor, replacing the selection (or inserting at the caret)
		// with it; other clipboard contents insert nothing, but the restyle and snapshot below
		// still run.
		Clipboard strBoard = self.getToolkit().getSystemClipboard();

		Transferable transferable = strBoard.getContents(self);

		DataFlavor[] transferDataFlavors = transferable
				.getTransferDataFlavors();

		for (DataFlavor flavor : transferDataFlavors) {

			// The first string flavor found is used and the loop stops.
			if (flavor.equals(DataFlavor.stringFlavor)) {

				try {

					String pasteString = (String) transferable
							.getTransferData(DataFlavor.stringFlavor);

					self.getStyledDocument();

					self.getCaretPosition();

					self.replaceSelection(pasteString);

				} catch (Exception ex) {

					ex.printStackTrace();

				}

				break;

			}

		}

		// Pasted text may span lines or add keywords, so the whole document is restyled before the
		// snapshot.
		reSetStyle();

		saveUndoAndRedoInfo();

	}

	/**
	 * 判断是否是字符串表达的拷贝
	 * 
	 * @return
	 */
	private boolean isClipboardString() {

		// True only when the clipboard can give its contents as a String; a clipboard without
		// string data raises an exception that is printed and returns false.
		boolean b = false;

		Clipboard strBoard = self.getToolkit().getSystemClipboard();

		Transferable content = strBoard.getContents(this);

		try {

			if (content.getTransferData(DataFlavor.stringFlavor) instanceof String) {

				b = true;

			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return b;

	}

	/**
	 * 判断是否存在选择部分，以此来判断是否可以扩展拷贝
	 */
	private boolean isCanCopy() {

		// True only when a selection of at least one character exists.
		boolean b = false;

		int start = getSelectionStart();

		int end = getSelectionEnd();

		if (start != end) {

			b = true;

		}

		return b;
	}

	/**
	 * 代码区替代Ctrl+V事件的方法
	 * 
	 */
	private class MyPasteAction extends AbstractAction {

		/**
		 * Routed through paste() so keyboard pastes get the same restyle and undo snapshot as the
		 * popup's Paste.
		 */
		public void actionPerformed(ActionEvent e) {

			paste();

		}

	}
	


	/**
	 * 查找和替换对话款
	 * 
	 */
	private class MyFindDialog extends JDialog implements ActionListener,
			KeyListener, ItemListener {

		/**
		 * Modal find/replace dialog with editable history combos; it works on the outer pane's
		 * text, selection and document directly.
		 */
		private JComboBox jcbFind;

		private JComboBox jcbReplace;

		private JButton jbFind;

		private Component compFind;

		private JButton jbReplace;

		private Component compReplace;

		private JButton jbReplaceAll;

		private JLabel jlMemo;

		private JButton jbClose;

		/**
		 * Document offset where the next Find starts; reset to 0 when the dialog opens, when
		 * another find entry is picked, after Replace All and after a failed search.
		 */
		private int fromIndex = 0;

		/**
		 * True when the last Find succeeded; only then may a search that reaches the end wrap back
		 * to the top.
		 */
		private boolean preFind = false;

		public MyFindDialog() {

			// Modal, so opening it blocks the caller until it is closed.
			setModal(true);// 设置成模式对话框

			setTitle(i18nUIField.getString("ID_FLD547_FINDREPLACE"));

			setSize(new Dimension(270, 160));

			setResizable(false);

			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

			// No layout manager, so every component below is placed with fixed bounds inside the
			// 270x160 window.
			setLayout(null);

			JLabel jlFind = new JLabel(i18nUIField.getString("ID_FLD548_FIND"));

			jcbFind = new JComboBox();

			jcbFind.addItem("");

			jcbFind.setEditable(true);

			jlFind.setBounds(new Rectangle(10, 10, 80, 25));

			jcbFind.setBounds(new Rectangle(100, 10, 150, 25));

			JLabel jlReplace = new JLabel(i18nUIField.getString("ID_FLD549_REPLACE"));

			jcbReplace = new JComboBox();

			jcbReplace.addItem("");

			jcbReplace.setEditable(true);

			jlReplace.setBounds(new Rectangle(10, 40, 80, 25));

			jcbReplace.setBounds(new Rectangle(100, 40, 150, 25));

			jbFind = new JButton(i18nUIField.getString("ID_FLD548_FIND"));

			jbReplace = new JButton(i18nUIField.getString("ID_FLD550_REPLACE2"));

			jbReplaceAll = new JButton(i18nUIField.getString("ID_FLD551_REPLACEALL"));

			jbFind.setBounds(new Rectangle(10, 70, 60, 25));

			jbReplace.setBounds(new Rectangle(80, 70, 60, 25));

			jbReplaceAll.setBounds(new Rectangle(150, 70, 100, 25));

			jlMemo = new JLabel("");

			jbClose = new JButton(i18nUIField.getString("ID_FLD552_COLSE"));

			jlMemo.setBounds(new Rectangle(10, 100, 180, 25));

			jbClose.setBounds(new Rectangle(190, 100, 60, 25));

			add(jlFind);

			add(jcbFind);

			add(jlReplace);

			add(jcbReplace);

			add(jbFind);

			add(jbReplace);

			add(jbReplaceAll);

			add(jlMemo);

			add(jbClose);

			// The action buttons stay disabled until the find combo holds text.
			jbFind.setEnabled(false);

			jbReplace.setEnabled(false);

			jbReplaceAll.setEnabled(false);

			// Typing goes to the combo's editor component rather than the combo itself, so the key
			// listener is attached there to catch text entered by hand.
			compFind = jcbFind.getEditor().getEditorComponent();

			compFind.addKeyListener(this);

			compReplace = jcbReplace.getEditor().getEditorComponent();

			compReplace.addKeyListener(this);

			jcbFind.addItemListener(this);

			jcbReplace.addItemListener(this);

			jbFind.addActionListener(this);

			jbReplace.addActionListener(this);

			jbReplaceAll.addActionListener(this);

			jbClose.addActionListener(this);

		}

		public void setFindText(String text) {

			addItem(jcbFind, text);

		}

		/**
		 * 添加一个条目
		 * 
		 * @param jcb
		 * @param text
		 */
		private void addItem(JComboBox jcb, String text) {

			// Selects the text if it is already in the list, otherwise appends and selects it;
			// empty or null text is ignored.
			if (text == null || text.equals("")) {
				return;
			}

			int count = jcb.getItemCount();

			boolean isExist = false;

			// Setting i to count ends the loop at the first equal entry.
			for (int i = 0; i < count; i++) {

				String item = NulltoSpace(jcb.getItemAt(i).toString());

				if (item.equals(text)) {

					jcb.setSelectedIndex(i);

					isExist = true;

					i = count;

				}

			}

			// Only new texts are added, so the history holds each entry once.
			if (!isExist) {

				jcb.addItem(text);

				jcb.setSelectedItem(text);

			}

		}

		/**
		 * 设置光标查询开始位置
		 * 
		 * @param fromIndex
		 */
		public void setFromIndex(int fromIndex) {

			// Called by the pane before the dialog opens so each session starts at offset 0.
			this.fromIndex = fromIndex;

		}

		/**
		 * 动作事件
		 */
		public void actionPerformed(ActionEvent e) {

			// Find walks the lines, searching from fromIndex only in the line that contains it; a
			// hit selects the text and sets fromIndex to one past its start, so repeated clicks
			// step through "abab" at 0 and then 2. A miss moves fromIndex to the next line's start
			// so the next iteration searches there.
			if (e.getSource() == jbFind) {

				String text = getFindText();

				String content = self.getText();

				if (content.equals("")) {
					return;
				}

				boolean isFind = false;

				Element root = m_doc.getDefaultRootElement();

				int lineNums = root.getElementCount();

				// Offset of the last line's final character, before the document's implicit
				// newline.
				int lastEnd = root.getElement(lineNums - 1).getEndOffset() - 1;

				for (int i = 0; i < lineNums; i++) {

					Element para = root.getElement(i);

					int start = para.getStartOffset();

					int end = para.getEndOffset() - 1;

					String s = "";

					try {

						s = m_doc.getText(start, end - start);

					} catch (BadLocationException e1) {

						e1.printStackTrace();

					}

					// fromIndex must fall inside this line's text; an offset on a line's newline
					// matches no line and is moved on by the empty-line handling below only if
					// that line is empty.
					if (start <= fromIndex && end > fromIndex) {

						// indexOf is given the offset within the line, fromIndex - start.
						int index = s.indexOf(text, fromIndex - start);

						if (index != -1) {

							self.setSelectionStart(start + index);

							self.setSelectionEnd(start + index + text.length());

							// Starting the next search one character after this hit's start also
							// finds overlapping matches.
							fromIndex = start + index + 1;

							isFind = true;

							i = lineNums;

						} else {

							// Moves the search start to the next line, or past this line's text on
							// the last line.
							if (i + 1 < lineNums) {

								para = root.getElement(i + 1);

								start = para.getStartOffset();

								fromIndex = start;

							} else {

								fromIndex = end + 1;

							}

							// Having reached the end after an earlier success, restarts from
							// offset 0; i = -1 becomes 0 after the loop increment.
							if (lastEnd <= fromIndex && preFind) {

								fromIndex = 0;

								i = -1;

							}

						}

					}

					// Empty lines are stepped over by pushing fromIndex to the next line's start
					// when it lags behind.
					if (s.equals("")) {

						if (i + 1 < lineNums) {

							para = root.getElement(i + 1);

							start = para.getStartOffset();

							if (fromIndex < start) {

								fromIndex = start;

							}

						} else {

							if (fromIndex < end + 1) {

								fromIndex = end + 1;

							}

						}

					}

				}

				// Only a successful search allows the next one to wrap back to the top.
				preFind = isFind;

				// On failure the selection is cleared, the next search starts at 0 and Replace is
				// disabled, since there is nothing selected to replace.
				if (!isFind) {

					fromIndex = 0;

					self.setSelectionStart(0);

					self.setSelectionEnd(0);

					jbReplace.setEnabled(false);

					jlMemo.setText(i18nUIField.getString("ID_FLD553_NOTFINDSTRING"));// 没有找到字符串！

				} else {

					jbReplace.setEnabled(true);

					jlMemo.setText("");

				}

			}

			// Replaces whatever is selected in the pane, which after a successful Find is the
			// found text, and turns off wrapping.
			if (e.getSource() == jbReplace) {

				String replaceStr = getReplaceText();

				// Goes through replaceSelection, so no restyle runs here; the pane's next
				// keyPressed restyles the line.
				self.replaceSelection(replaceStr);

				preFind = false;

			}

			// Replaces every occurrence in the full text as a plain string, not a regex.
			if (e.getSource() == jbReplaceAll) {

				String content = self.getText();

				if (content.equals("")) {
					return;
				}

				String text = getFindText();

				String replaceStr = getReplaceText();

				content = content.replace(text, replaceStr);

				// The one-argument setText restyles everything and resets the undo history to the
				// new text.
				self.setText(content);

				fromIndex = 0;

				preFind = false;

			}

			if (e.getSource() == jbClose) {

				preFind = false;

				dispose();

			}

		}

		/**
		 * The entry is trimmed by NulltoSpace and recorded in the history.
		 */
		private String getFindText() {

			// Because of the trim, leading and trailing spaces in the find text are never searched
			// for.
			String text = NulltoSpace(jcbFind.getSelectedItem());

			addItem(jcbFind, text);

			return text;

		}

		private String getReplaceText() {

			String replaceStr = NulltoSpace(jcbReplace.getSelectedItem());

			addItem(jcbReplace, replaceStr);

			return replaceStr;

		}

		/**
		 * 键盘事件
		 */
		public void keyPressed(KeyEvent e) {
		}

		/**
		 * Keeps the buttons in step with hand-typed find text; Replace stays off until a Find
		 * succeeds.
		 */
		public void keyReleased(KeyEvent e) {

			if (e.getSource() == compFind) {

				String str = jcbFind.getEditor().getItem().toString();

				if (str.equals("")) {

					jbFind.setEnabled(false);

					jbReplace.setEnabled(false);

					jbReplaceAll.setEnabled(false);

				} else {

					// Find and Replace All need only a non-empty search text.
					jbFind.setEnabled(true);

					jbReplace.setEnabled(false);

					jbReplaceAll.setEnabled(true);

				}

			}

			if (e.getSource() == compReplace) {

			}

		}

		public void keyTyped(KeyEvent e) {
		}

		/**
		 * 将NULL值转换成空字符串
		 * 
		 * @param o
		 * @return
		 */
		private String NulltoSpace(Object o) {

			// null and the literal text "null" both become ""; anything else is converted with
			// toString and trimmed.
			if (o == null) {
				return "";
			}

			if (o.equals("null")) {
				return "";
			}

			return o.toString().trim();

		}

		/**
		 * Choosing another find entry restarts the search at offset 0 and sets the buttons as
		 * keyReleased does.
		 */
		public void itemStateChanged(ItemEvent e) {

			if (e.getSource() == jcbFind) {

				// A new search text starts from the document beginning rather than the previous
				// hit.
				fromIndex = 0;

				String item = NulltoSpace(jcbFind.getSelectedItem());

				if (item.equals("")) {

					jbFind.setEnabled(false);

					jbReplace.setEnabled(false);

					jbReplaceAll.setEnabled(false);

				} else {

					jbFind.setEnabled(true);

					jbReplace.setEnabled(false);

					jbReplaceAll.setEnabled(true);

				}

			}

			if (e.getSource() == jcbReplace) {

			}

		}

	}



}
