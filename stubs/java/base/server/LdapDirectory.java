package base.server;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.util.ssl.KeyStoreKeyManager;
import com.unboundid.util.ssl.SSLUtil;
import com.unboundid.util.ssl.cert.ManageCertificates;

import java.io.File;
import java.net.InetAddress;

/**
 * Stand-in for the Active Directory domain controller that NT login (LogInDialog.AD_Tools) binds
 * to: an in-memory LDAP directory (UnboundID) loaded from stubs/ldap/demo.ldif, started once per
 * process by the server stand-in. Settings: system properties ldap.host / ldap.port (defaults
 * 127.0.0.1 / 10389, port 0 = a free one), ldap.ldif, ldap.keystore / ldap.keystore.pin (defaults
 * target/ldap.p12 / erp-ldap). Like AD it accepts a simple bind as ACCOUNT@DOMAIN (the entry whose
 * userPrincipalName matches) with the entry's userPassword, and offers StartTLS with the key of
 * ldap.keystore: a self-signed certificate for 127.0.0.1 and localhost, made when the file is
 * missing. The client trusts it through javax.net.ssl.trustStore (README, pom).
 */
public class LdapDirectory {
	private static InMemoryDirectoryServer server;

	/** Starts the directory unless it runs; answers its port, or -1 when it cannot start. */
	public static synchronized int start() {
		if (server == null) {
			try {
				File keystore = new File(System.getProperty("ldap.keystore", "target/ldap.p12"));
				String pin = System.getProperty("ldap.keystore.pin", "erp-ldap");
				if (!keystore.exists()) {
					keystore.getAbsoluteFile().getParentFile().mkdirs();
					ManageCertificates.main(null, System.out, System.err, "generate-self-signed-certificate",
							"--keystore", keystore.getPath(), "--keystore-password", pin, "--keystore-type", "PKCS12",
							"--alias", "server", "--subject-dn", "CN=localhost", "--subject-alternative-name-dns",
							"localhost", "--subject-alternative-name-ip-address", "127.0.0.1", "--days-valid", "3650");
				}
				SSLUtil tls = new SSLUtil(new KeyStoreKeyManager(keystore, pin.toCharArray(), "PKCS12", "server"), null);
				InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=demo,dc=local");
				config.setSchema(null);
				config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
						InetAddress.getByName(System.getProperty("ldap.host", "127.0.0.1")),
						Integer.getInteger("ldap.port", 10389), tls.createSSLSocketFactory()));
				config.addInMemoryOperationInterceptor(new UpnBind());
				InMemoryDirectoryServer s = new InMemoryDirectoryServer(config);
				s.importFromLDIF(true, System.getProperty("ldap.ldif", "stubs/ldap/demo.ldif"));
				s.startListening();
				server = s;
			} catch (Exception e) {
				System.out.println("LdapDirectory not started: " + e);
				return -1;
			}
		}
		return server.getListenPort();
	}

	/** Maps a bind name ACCOUNT@DOMAIN to the DN of the entry with that userPrincipalName. */
	private static class UpnBind extends InMemoryOperationInterceptor {
		@Override
		public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
			String name = request.getRequest().getBindDN();
			if (name.contains("@") && !name.contains("=")) {
				SearchResultEntry e = server.searchForEntry("dc=demo,dc=local", SearchScope.SUB,
						Filter.createEqualityFilter("userPrincipalName", name));
				// An unknown account stays as it is, which the directory refuses as no DN.
				if (e != null) {
					request.setRequest(new SimpleBindRequest(e.getDN(), request.getRequest().getPassword().getValue(),
							request.getRequest().getControls()));
				}
			}
		}
	}
}
