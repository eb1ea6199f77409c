package base.client.ui;

import base.client.util.component.CName_IDpanel_Dialog;
import base.client.util.component.P_Component_Meta;
import base.client.util.component.PCName_IDpanel;
import base.server.BaseServlet;
import base.vo.MenuVO;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the client tests: the server stand-in in-process on a free port, the seed reloaded from
 * stubs/sql before each test, GeneralUI started on it, and helpers that find components, click
 * them and answer the modal dialogs the client opens. Every window is disposed after each test.
 */
public abstract class Gui {
	private static HttpServer server;
	protected static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BaseServlet.start(0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void loadSeed() throws Exception {
		List<Path> files = new ArrayList<Path>();
		try (Stream<Path> s = Files.list(Paths.get("stubs/sql"))) {
			s.filter(p -> p.toString().endsWith(".sql")).sorted().forEach(files::add);
		}
		try (Connection c = db(); Statement st = c.createStatement()) {
			c.setAutoCommit(false);
			for (Path f : files) {
				st.execute(new String(Files.readAllBytes(f), "UTF-8"));
			}
			c.commit();
		}
	}

	@After
	public void closeWindows() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	protected static Connection db() throws Exception {
		return DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://127.0.0.1:5432/erp"),
				System.getProperty("db.user", "erp"), System.getProperty("db.password", "erp"));
	}

	/** The first column of the first row of a query, or null. */
	protected static String query(String sql) throws Exception {
		try (Connection c = db(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** GeneralUI started as its main does, and its frame. */
	protected JFrame start() throws Exception {
		GeneralUI.main(new String[] { url });
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JFrame && w.isShowing()) {
					return (JFrame) w;
				}
			}
			return null;
		});
	}

	/** Fills the login panel's employee ID and password and presses its login button. */
	protected void login(JFrame f, String id, String pw) throws Exception {
		LogInDialog panel = find(f, LogInDialog.class, c -> true);
		edt(() -> {
			findNow(panel, JTextField.class, c -> !(c instanceof JPasswordField)).setText(id);
			findNow(panel, JPasswordField.class, c -> true).setText(pw);
			return null;
		});
		click(button(panel, "登入"));
	}

	/** A frame logged in as the seeded administrator, with its main window built. */
	protected JFrame loginAdmin() throws Exception {
		JFrame f = start();
		login(f, "ADMIN", "admin");
		waitFor(() -> f.getTitle().contains("Trial version") ? f : null);
		return f;
	}

	/** Double-clicks the menu tree node of a program id, as a user opens a screen. */
	protected void openMenu(JFrame f, String programId) throws Exception {
		JTree tree = find(f, JTree.class, c -> true);
		Rectangle r = edt(() -> {
			Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (n.getUserObject() instanceof MenuVO
						&& ((MenuVO) n.getUserObject()).getPROGRAM_ID().equals(programId)) {
					TreePath path = new TreePath(n.getPath());
					tree.makeVisible(path);
					tree.scrollPathToVisible(path);
					return tree.getPathBounds(path);
				}
			}
			throw new AssertionError("no menu node " + programId);
		});
		SwingUtilities.invokeLater(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 2, false)));
	}

	/** The screen of the tab with this title, once its tab is open. */
	protected BasePanel screen(JFrame f, String title) throws Exception {
		JTabbedPane tp = find(f, JTabbedPane.class, c -> true);
		return waitFor(() -> {
			int i = tp.indexOfTab(title);
			Component c = i < 0 ? null : tp.getTabComponentAt(i);
			return c instanceof GeneralUI.NewButtonTabComponent ? ((GeneralUI.NewButtonTabComponent) c).getBasePanel() : null;
		});
	}

	/** The modal JOptionPane now showing: its message text, after closing it with OK. */
	protected String answerDialog() throws Exception {
		JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane p = findNow((JDialog) w, JOptionPane.class, c -> true);
					if (p != null) {
						return p;
					}
				}
			}
			return null;
		});
		return edt(() -> {
			Object m = pane.getMessage();
			if (m instanceof Container) {
				m = findNow((Container) m, JTextArea.class, c -> true).getText();
			}
			pane.setValue(JOptionPane.OK_OPTION);
			return String.valueOf(m);
		});
	}

	/** As answerDialog, and waits until that dialog has closed (the next one may then be found). */
	protected String answerDialogClosed() throws Exception {
		String message = answerDialog();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && findNow((JDialog) w, JOptionPane.class, c -> true) != null) {
					return false;
				}
			}
			return true;
		});
		return message;
	}

	protected static AbstractButton button(Container root, String text) throws Exception {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** Clicks later on the event thread, so that a modal dialog the click opens does not block. */
	protected static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The first component of a type under root that matches, waiting until one shows up. */
	protected static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) throws Exception {
		return waitFor(() -> findNow(root, type, p));
	}

	protected static <T extends Component> T findNow(Container root, Class<T> type, Predicate<T> p) {
		return all(root, type).stream().filter(p).findFirst().orElse(null);
	}

	/** Every component of a type under root, in component order. */
	protected static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				out.add(type.cast(c));
			}
			if (c instanceof Container) {
				out.addAll(all((Container) c, type));
			}
		}
		return out;
	}

	protected static boolean has(Container root, Class<? extends Component> type) throws Exception {
		return edt(() -> findNow(root, type, c -> true) != null);
	}

	protected static boolean hasLabel(Container root, String text) throws Exception {
		return edt(() -> findNow(root, JLabel.class, l -> text.equals(l.getText())) != null);
	}

	/**
	 * Presses a screen's toolbar button once it shows and is enabled (the last action done), and
	 * returns when its action has started (the toolbar disabled), or at most 2 s later.
	 */
	protected static void press(BasePanel s, String text) throws Exception {
		AbstractButton b = button(s.getMainPanel(), text);
		// Checked and clicked in one go on the event thread: a button disabled in between would
		// ignore the click.
		waitFor(() -> {
			if (!b.isShowing() || !b.isEnabled()) {
				return false;
			}
			b.doClick();
			return true;
		});
		for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && edt(b::isEnabled);) {
			Thread.sleep(10);
		}
	}

	/** Waits until the screen's last toolbar action has ended (its Close button enabled again). */
	protected static void idle(BasePanel s) throws Exception {
		AbstractButton close = button(s.getMainPanel(), "Close");
		waitFor(close::isEnabled);
	}

	/** The page component (P_Component_Meta) of a type under root with this object id. */
	protected static <T extends Component> T field(Container root, Class<T> type, String objectId) throws Exception {
		return find(root, type, c -> c instanceof P_Component_Meta
				&& objectId.equals(((P_Component_Meta) c).PGGet_ObjectID()));
	}

	/** A left click as the mouse gives it (pressed, released, clicked), later on the event thread. */
	protected static void mouseClick(Component c) {
		SwingUtilities.invokeLater(() -> {
			long t = System.currentTimeMillis();
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, t, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** The showing modal dialog that holds a component of this type. */
	protected static JDialog dialogWith(Class<? extends Component> type) throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && findNow((JDialog) w, type, c -> true) != null) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	/**
	 * Picks an employee with a PCName_IDpanel as the user does: its "..." button, then number,
	 * name (and password, "" = none) in the picker, Verify, and OK on the single hit.
	 */
	protected static void pickEmployee(PCName_IDpanel panel, String id, String name, String password) throws Exception {
		mouseClick(panel.getComponent(1));
		JDialog d = dialogWith(CName_IDpanel_Dialog.class);
		edt(() -> {
			List<JTextField> t = all(d, JTextField.class);
			t.removeIf(c -> c instanceof JPasswordField);
			t.get(0).setText(name);
			t.get(1).setText(id);
			for (JPasswordField pw : all(d, JPasswordField.class)) {
				pw.setText(password);
			}
			return null;
		});
		click(button(d, "Verify"));
		waitFor(() -> findNow(d, JList.class, c -> true).getModel().getSize() == 1);
		click(button(d, "OK"));
		waitFor(() -> !d.isShowing());
	}

	/** Polls a value on the event thread until it is non-null (20 s at most). */
	protected static <T> T waitFor(Callable<T> value) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			T t = edt(value);
			if (t != null && !Boolean.FALSE.equals(t)) {
				return t;
			}
		}
		throw new AssertionError("timed out");
	}

	/** Runs a task on the event thread and returns its value. */
	protected static <T> T edt(Callable<T> task) throws Exception {
		FutureTask<T> t = new FutureTask<T>(task);
		SwingUtilities.invokeAndWait(t);
		try {
			return t.get();
		} catch (ExecutionException e) {
			throw new Exception(e.getCause());
		}
	}
}
