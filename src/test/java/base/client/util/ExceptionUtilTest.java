package base.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.Gui;

import javax.swing.JFrame;

import org.junit.Test;

/** An error in a screen: ExceptionUtil shows it and the server logs it. */
public class ExceptionUtilTest extends Gui {

	@Test
	public void screenErrorIsShownAndLoggedOnServer() throws Exception {
		JFrame f = loginAdmin();
		// The video sample cannot reach its video, once in the instance that registers its version
		// and once in the one shown.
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
