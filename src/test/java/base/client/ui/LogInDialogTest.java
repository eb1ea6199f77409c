/*
 * Tests NT login: an LDAP directory started in-process checks the AD password for the domain
 * selected on the login panel, and the account's employee is then logged in. Each test points the
 * seed's domain row at the directory's port before starting the client.
 */
package base.client.ui;

import static org.junit.Assert.assertEquals;

import base.server.LdapDirectory;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

/** NT (AD) login: the domain's directory checks the AD password, then its employee logs in. */
public class LogInDialogTest extends Gui {
	static {
		// The directory on a free port (unless this process already runs one), named below.
		System.setProperty("ldap.port", "0");
	}

	/**
	 * Puts the account in the first plain text field and the AD password in the password field,
	 * then queues the login press so the refusal dialog does not block.
	 */
	private void ntLogin(LogInDialog panel, String account, String adPassword) throws Exception {
		edt(() -> {
			findNow(panel, JTextField.class, c -> !(c instanceof JPasswordField)).setText(account);
			findNow(panel, JPasswordField.class, c -> true).setText(adPassword);
			return null;
		});
		click(button(panel, "登入"));
	}

	@Test
	public void adBindLogsTheAccountsEmployeeInAndAWrongPasswordIsRefused() throws Exception {
		// The update ends in "returning domain" so that it yields a result set, which query needs
		// because it runs executeQuery.
		query("update base_ad_domain set ldap_port = '" + LdapDirectory.start() + "' returning domain");
		JFrame f = start();
		LogInDialog panel = find(f, LogInDialog.class, c -> true);
		click(button(panel, "NT帳號登陸"));
		JComboBox<?> domains = find(panel, JComboBox.class, c -> c.isShowing() && c.getItemCount() == 1
				&& "DEMO.LOCAL".equals(c.getItemAt(0)));
		// In NT mode the account field starts filled with the upper-cased OS user name.
		assertEquals(System.getenv("USERNAME").toUpperCase(), edt(() -> findNow(panel, JTextField.class,
				c -> !(c instanceof JPasswordField)).getText()));
		String refused = "網域、帳號或密碼錯誤,驗證失敗!";
		// A wrong AD password, an empty one and an unknown account are all refused with the same
		// message, and the password field is cleared after each.
		for (String[] wrong : Arrays.asList(new String[] { "admin", "admin" }, new String[] { "admin", "" },
				new String[] { "nobody", "ad-secret" })) {
			ntLogin(panel, wrong[0], wrong[1]);
			assertEquals(refused, answerDialog());
			assertEquals("", edt(() -> new String(findNow(panel, JPasswordField.class, c -> true).getPassword())));
		}
		ntLogin(panel, "admin", "ad-secret");
		waitFor(() -> f.getTitle().contains("Trial version"));
		// A successful NT login records an auto-login row mapping this OS user to employee EMP01.
		assertEquals("EMP01", query("select employee_oid from base_auto_login where os_user = '"
				+ System.getenv("USERNAME").toUpperCase() + "'"));
	}

	@Test
	public void eachDomainIsCheckedAgainstItsOwnDirectory() throws Exception {
		query("update base_ad_domain set ldap_port = '" + LdapDirectory.start() + "' returning domain");
		// A second domain with its own host and port; login still succeeds with DEMO.LOCAL
		// selected, so only the selected domain's directory is asked.
		query("insert into base_ad_domain (domain, ldap_host, ldap_port, seq) values "
				+ "('OTHER.LOCAL', '127.0.0.1', '1', 2) returning domain");
		JFrame f = start();
		LogInDialog panel = find(f, LogInDialog.class, c -> true);
		click(button(panel, "NT帳號登陸"));
		find(panel, JComboBox.class, c -> c.isShowing() && c.getItemCount() == 2
				&& "DEMO.LOCAL".equals(c.getSelectedItem()));
		ntLogin(panel, "admin", "ad-secret");
		waitFor(() -> f.getTitle().contains("Trial version"));
	}
}
