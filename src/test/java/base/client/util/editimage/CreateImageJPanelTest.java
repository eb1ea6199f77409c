package base.client.util.editimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

/** The image sample: open a picture, annotate, freeze, draw, cut, undo/redo, mark types, save. */
public class CreateImageJPanelTest extends Gui {

	/** A showing component of a type in any window (popups and dialogs included). */
	private static <T extends Component> T inWindows(Class<T> type, Predicate<T> p) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				T t = w.isShowing() ? findNow(w, type, c -> c.isShowing() && p.test(c)) : null;
				if (t != null) {
					return t;
				}
			}
			return null;
		});
	}

	private static void mouse(Component c, int id, int x, int y, int button) throws Exception {
		int mask = button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		edt(() -> {
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_MOVED ? 0 : mask,
					x, y, id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, id == MouseEvent.MOUSE_DRAGGED ? 0 : button));
			return null;
		});
	}

	private static void drag(Component c, int x1, int y1, int x2, int y2) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1);
	}

	/** Right-click on the canvas, then the popup entry. */
	private static void menu(Component canvas, String item) throws Exception {
		mouse(canvas, MouseEvent.MOUSE_CLICKED, 700, 400, MouseEvent.BUTTON3);
		JMenuItem i = inWindows(JMenuItem.class, m -> item.equals(m.getText()));
		edt(() -> {
			i.getParent().setVisible(false);
			return null;
		});
		click(i);
	}

	/** Types the text into the input dialog now showing and presses OK. */
	private static void answerInput(String text) throws Exception {
		JOptionPane pane = inWindows(JOptionPane.class, p -> p.getWantsInput());
		edt(() -> {
			pane.setInputValue(text);
			pane.setValue(JOptionPane.OK_OPTION);
			return null;
		});
	}

	/** The canvas as it paints (on the event thread). */
	private static BufferedImage render(Component canvas) {
		BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		canvas.paint(g);
		g.dispose();
		return img;
	}

	private static boolean dark(Component canvas, int x, int y) throws Exception {
		return edt(() -> dark(render(canvas), x, y));
	}

	private static boolean dark(BufferedImage img, int x, int y) {
		Color c = new Color(img.getRGB(x, y));
		return c.getRed() + c.getGreen() + c.getBlue() < 200;
	}

	private static void tool(Container screen, String name) throws Exception {
		AbstractButton b = button(screen, name);
		click(b);
		waitFor(() -> b.getForeground().equals(Color.red));
	}

	@Test
	public void annotatedPictureIsSavedWithItsTypesAndTexts() throws Exception {
		File picture = File.createTempFile("picture", ".png");
		BufferedImage red = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 120, 80);
		g.dispose();
		ImageIO.write(red, "png", picture);

		JFrame f = loginAdmin();
		openMenu(f, "SMP004");
		BasePanel s = screen(f, "SMP004-Image sample");
		CreateImageJPanel editor = find(f, CreateImageJPanel.class, c -> true);
		ImageJPanelExtend canvas = find(editor, ImageJPanelExtend.class, c -> true);

		// open the picture, add a text, freeze both into the background: the drawing tools appear
		menu(canvas, "打開(Ctrl+N)");
		JFileChooser chooser = inWindows(JFileChooser.class, c -> true);
		edt(() -> {
			chooser.setSelectedFile(picture);
			chooser.approveSelection();
			return null;
		});
		find(canvas, JButton.class, b -> b.getIcon() != null && b.getWidth() == 120);
		menu(canvas, "輸入字符(Ctrl+M)");
		answerInput("Crack here");
		find(canvas, JButton.class, b -> "<html>Crack here</html>".equals(b.getText()));
		menu(canvas, "編輯圖片(會凍結當前圖)");
		find(editor, JButton.class, b -> "直線".equals(b.getText()));
		assertEquals(0, canvas.getComponentCount());
		Color background = new Color(edt(() -> render(canvas).getRGB(60, 70)));
		assertTrue(background.toString(), background.getRed() > 200 && background.getGreen() < 50);

		// the pencil draws up to the last point of its stroke
		tool(editor, "畫筆");
		drag(canvas, 150, 300, 450, 300);
		assertTrue(dark(canvas, 400, 300));

		// line, arrow, rectangle, oval; undo takes the oval away, redo brings it back
		tool(editor, "直線");
		drag(canvas, 150, 200, 450, 200);
		tool(editor, "箭頭");
		drag(canvas, 150, 250, 450, 250);
		tool(editor, "矩形");
		drag(canvas, 500, 100, 600, 180);
		tool(editor, "橢圓形");
		drag(canvas, 500, 200, 600, 280);
		assertTrue(dark(canvas, 300, 200) && dark(canvas, 300, 250) && dark(canvas, 500, 140) && dark(canvas, 550, 200));
		click(button(editor, "撤銷"));
		waitFor(() -> !dark(render(canvas), 550, 200));
		assertTrue(dark(canvas, 500, 140));
		click(button(editor, "恢復"));
		waitFor(() -> dark(render(canvas), 550, 200));

		// cut: select around the line, press inside and drag: the part becomes a button of its
		// own, which is then moved down by 150
		tool(editor, "選擇");
		drag(canvas, 140, 190, 460, 230);
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 300, 210, MouseEvent.BUTTON1);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 300, 220, MouseEvent.BUTTON1);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 300, 220, MouseEvent.BUTTON1);
		JButton part = find(canvas, JButton.class, b -> b.getIcon() != null);
		assertEquals(new java.awt.Rectangle(141, 191, 318, 38), part.getBounds());
		mouse(part, MouseEvent.MOUSE_MOVED, 159, 19, MouseEvent.NOBUTTON);
		for (int i = 0; i < 15; i++) {
			// 10 px down per event; the button follows, so the mouse stays 10 px below its grip
			mouse(part, MouseEvent.MOUSE_DRAGGED, 159, 29, MouseEvent.BUTTON1);
		}
		waitFor(() -> part.getY() == 341);

		// picture types from BASE_IMAGE_THUMBTACK_EN: tick two
		markTypes(canvas, "Defect", "Packing");
		find(canvas, JButton.class, b -> String.valueOf(b.getText()).contains("◆ Packing"));

		// Save hands the JPG, the types and the texts on the picture to the screen
		PrintStream out = System.out;
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saved, true, "UTF-8"));
		try {
			click(button(s.getMainPanel(), "Save"));
			waitFor(() -> saved.toString("UTF-8").contains("圖片文字信息"));
		} finally {
			System.setOut(out);
		}
		String text = saved.toString("UTF-8");
		Matcher m = Pattern.compile("保存的文件路徑：(.*)").matcher(text);
		assertTrue(text, m.find());
		File jpg = new File(m.group(1).trim());
		assertEquals(new File(System.getenv("USERPROFILE"), "TEMP_PIC_FILE"), jpg.getParentFile());
		BufferedImage img = ImageIO.read(jpg);
		assertEquals(canvas.getWidth(), img.getWidth());
		assertTrue(dark(img, 300, 350) && !dark(img, 300, 200) && dark(img, 550, 200));
		assertTrue(text, text.contains("圖片類型:Defect") && text.contains("圖片類型OID:IMT01")
				&& text.contains("圖片類型:Packing") && text.contains("圖片類型OID:IMT03"));
		assertFalse(text, text.contains("Drawing"));
		assertTrue(text, text.contains("圖片文字信息(1)：Crack here"));
		assertFalse(text, text.contains("圖片文字信息(2)"));

		// confirming no type (every row starts unticked) takes the types and their label away
		markTypes(canvas);
		waitFor(() -> findNow(canvas, JButton.class, b -> String.valueOf(b.getText()).contains("◆")) == null);
		assertNull(editor.getImageType());
	}

	/** Opens the picture-type dialog, clicks the tick of each named type, confirms. */
	private static void markTypes(Component canvas, String... names) throws Exception {
		menu(canvas, "標記圖片類型");
		JDialog types = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals("please select image types..")) {
					return (JDialog) w;
				}
			}
			return null;
		});
		JTable table = find(types, JTable.class, t -> t.getRowCount() == 3);
		for (String name : names) {
			int row = edt(() -> {
				for (int r = 0; r < table.getRowCount(); r++) {
					if (name.equals(table.getValueAt(r, 1))) {
						return r;
					}
				}
				return null;
			});
			java.awt.Rectangle cell = edt(() -> table.getCellRect(row, 0, true));
			mouse(table, MouseEvent.MOUSE_CLICKED, cell.x + 5, cell.y + 5, MouseEvent.BUTTON1);
		}
		click(button(types, "確認"));
		waitFor(() -> !types.isShowing());
	}
}
