package base.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.Gui;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

/** An error in a screen: ExceptionUtil shows it and the server logs it. */
public class ExceptionUtilTest extends Gui {

	@After
	public void serveStubsWwwAgain() {
		System.clearProperty("www.root");
	}

	@Test
	public void screenErrorIsShownAndLoggedOnServer() throws Exception {
		JFrame f = loginAdmin();
		// The code base host serves all of stubs/www but the video, so the video sample cannot
		// load it, once in the instance that registers its version and once in the one shown.
		Path www = Files.createTempDirectory("www-without-video");
		try (DirectoryStream<Path> d = Files.newDirectoryStream(Paths.get("stubs/www"))) {
			for (Path p : d) {
				if (!p.endsWith("SAMPLEMES")) {
					Files.createSymbolicLink(www.resolve(p.getFileName().toString()), p.toAbsolutePath());
				}
			}
		}
		System.setProperty("www.root", www.toString());
		openMenu(f, "SMP003");
		String ui = "class base.client.ui.basicdata.Basicdata_AVI_Player_Sample";
		assertTrue(answerDialog().contains("UIName : " + ui));
		answerDialog();
		screen(f, "SMP003-Video player sample");
		assertEquals("2", waitFor(() -> {
			String n = query("select count(*) from base_exception_log where login_id = 'ADMIN' and ui_name = '" + ui
					+ "' and memo = 'Basicdata_AVI_Player_Sample init '");
			return n.equals("2") ? n : null;
		}));
	}
}
