/*
 * Drives GeneralUI end to end through the Gui helpers, against the in-process server and the seed
 * reloaded before each test: start the client, log in, open menu screens as tabs, and answer the
 * modal dialogs it raises. Each modal-opening button is pressed with click, which queues the press
 * on the event thread, and only then is the dialog read with answerDialog. Otherwise the test
 * thread would block inside the modal. MAIN is the shared sign that login has finished and the
 * main window is built.
 */
package base.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import base.client.ui.basicdata.Basicdata_Agent;

import java.awt.Window;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.Test;

/** The jobs GeneralUI joins: start, login, password, auto-login, screens in tabs, change user. */
public class GeneralUITest extends Gui {
	/**
	 * Only the logged-in main window's title carries this text, so tests wait on it to know login
	 * has completed.
	 */
	private static final String MAIN = "Trial version";

	/**
	 * Copies a combo box's entries in order so they can be compared with Arrays.asList; a box with
	 * no items gives an empty list.
	 */
	private static List<Object> items(JComboBox<?> box) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.add(box.getItemAt(i));
		}
		return items;
	}

	@Test
	public void loginPanelListsLanguagesAndCompanies() throws Exception {
		JFrame f = start();
		assertEquals("Multi-Company system. Login....", f.getTitle());
		// Boxes come back in component order: the first is taken as the language box, the second
		// as the company box.
		List<JComboBox> boxes = all(find(f, LogInDialog.class, c -> true), JComboBox.class);
		assertEquals(Arrays.asList("English"), items(boxes.get(0)));
		assertEquals(Arrays.asList("Demo Company"), items(boxes.get(1)));
	}

	@Test
	public void loginBuildsTitledMainWindowWithMenuAndWorkArea() throws Exception {
		JFrame f = loginAdmin();
		assertEquals("Demo Group( Demo Group )---Demo Company( Demo Company ) Multi-Company system. " + MAIN
				+ "  : " + url, f.getTitle());
		TreeNode root = (TreeNode) find(f, JTree.class, c -> true).getModel().getRoot();
		assertEquals("SYS-System", root.getChildAt(0).toString());
		assertEquals("SYS001-Companies", root.getChildAt(0).getChildAt(0).toString());
		assertTrue(has(f, JList.class));
		assertFalse(has(f, LogInDialog.class));
	}

	@Test
	public void wrongPasswordOrEmptyIdShowsMessageAndStaysOnLoginPanel() throws Exception {
		// The same message is expected for a wrong password and for an empty ID.
		String fail = "ID_MSG_DB_BASE001 : Login failed. Please check your account and password.";
		JFrame f = start();
		login(f, "ADMIN", "wrong");
		assertEquals(fail, answerDialog());
		login(f, "", "");
		assertEquals(fail, answerDialog());
		// Renaming the server-side login function makes the login call itself fail, so the message
		// should name that function and the client must stay on the login panel with its login
		// title.
		try (Connection c = db(); Statement st = c.createStatement()) {
			st.execute("alter function base_login.login rename to login_off");
		}
		login(f, "ADMIN", "admin");
		assertTrue(answerDialog().contains("base_login.login"));
		assertTrue(has(f, LogInDialog.class));
		assertEquals("Multi-Company system. Login....", f.getTitle());
	}

	/**
	 * Fills the account with admin and the three password fields in component order (old, new,
	 * repeat), presses the confirm button and returns the message of the dialog it opens.
	 */
	private String changePassword(LogInDialog panel, String old) throws Exception {
		edt(() -> {
			findNow(panel, JTextField.class, c -> !(c instanceof JPasswordField)).setText("admin");
			List<JPasswordField> p = all(panel, JPasswordField.class);
			p.get(0).setText(old);
			p.get(1).setText("secret");
			p.get(2).setText("secret");
			return null;
		});
		click(button(panel, "確認變更密碼"));
		return answerDialog();
	}

	@Test
	public void wrongOldPasswordIsRefusedAndChangedOneLogsIn() throws Exception {
		JFrame f = start();
		LogInDialog panel = find(f, LogInDialog.class, c -> true);
		// The change-password button shows the extra fields that changePassword fills.
		click(button(panel, "變更密碼"));
		// A wrong old password is refused with a message starting with ERR, and the fields stay up
		// for the second try.
		assertTrue(changePassword(panel, "wrong").startsWith("ERR"));
		assertEquals("The password has been changed", changePassword(panel, "admin"));
		button(panel, "變更密碼");
		login(f, "ADMIN", "secret");
		// waitFor treats Boolean.FALSE like null, so a boolean condition is polled until it turns
		// true.
		waitFor(() -> f.getTitle().contains(MAIN));
	}

	@Test
	public void autoLoginChosenAtLoginSkipsLoginPanelAtNextStart() throws Exception {
		JFrame f = start();
		edt(() -> {
			// Selecting the auto-login option before logging in has the login remembered for this
			// OS user.
			findNow(f, JRadioButton.class, r -> "自動登陸".equals(r.getText())).setSelected(true);
			return null;
		});
		login(f, "ADMIN", "admin");
		waitFor(() -> f.getTitle().contains(MAIN));
		// Only the windows are disposed; the seed is not reloaded until the next test, so the
		// remembered login is still there for the second start.
		closeWindows();
		JFrame next = start();
		// start returns the first showing frame; a title already holding MAIN means the login
		// panel was skipped.
		assertTrue(next.getTitle().contains(MAIN));
		assertFalse(has(next, LogInDialog.class));
	}

	@Test
	public void menuOpensRegisteredScreenInClosableTabAndAboutShowsItsVersion() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS005");
		BasePanel agent = screen(f, "BAS005-Agents");
		assertEquals("1.41", query("select version from base_tree where tree_oid = 'TBAS005'"));
		click(button(agent.getMainPanel(), "About"));
		JDialog about = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "About".equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
		assertTrue(hasLabel(about, Basicdata_Agent.VERSION));
		edt(() -> {
			about.dispose();
			return null;
		});
		JTabbedPane tp = find(f, JTabbedPane.class, c -> true);
		// The tab's close button is recognised by its tooltip, not its text.
		click(find(tp, JButton.class, b -> "Close".equals(b.getToolTipText())));
		// Once the last tab is closed, the tabbed pane hides and the logo label is shown in its
		// place.
		waitFor(() -> tp.getTabCount() == 0 && !tp.isShowing() && findNow(f, JLabel.class,
				l -> l.getIcon() instanceof ImageIcon && "logo".equals(((ImageIcon) l.getIcon()).getDescription())) != null);
	}

	@Test
	public void changeUserLogsInAgainAndRenewBringsBackWorkArea() throws Exception {
		JFrame f = loginAdmin();
		click(button(f, "Change User"));
		login(f, "ADMIN", "admin");
		waitFor(() -> f.getTitle().contains(MAIN));
		openMenu(f, "BAS005");
		BasePanel agent = screen(f, "BAS005-Agents");
		// USERNAME is built as computer name, OS user and account, upper-cased and joined by " :
		// ", read here from the COMPUTERNAME and USERNAME environment variables.
		assertEquals(System.getenv("COMPUTERNAME").toUpperCase() + " : " + System.getenv("USERNAME").toUpperCase()
				+ " : ADMIN", agent.USERNAME);
		// A label installed as the screen's message component; Refresh Work Area must drop it and
		// show the list again.
		JLabel note = new JLabel();
		edt(() -> {
			agent.setMessageComponent(note);
			return null;
		});
		click(button(f, "Refresh Work Area"));
		waitFor(() -> !note.isShowing() && findNow(f, JList.class, JList::isShowing) != null);
	}

	@Test
	public void officialEntryOpensWithToolbarDisabledInTrialCompany() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SMP005");
		JToolBar bar = find(screen(f, "SMP005-Image sample (official)").getMainPanel(), JToolBar.class, c -> true);
		// In the trial company the official screen's toolbar holds no buttons at all, only a
		// label.
		assertTrue(all(bar, JButton.class).isEmpty());
		assertTrue(hasLabel(bar, "測試公司啟動了正式機的UI , 所以不給予任何操作。"));
	}
}
