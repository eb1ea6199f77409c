package base.client.ui.basicdata;

import base.client.ui.Gui;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** A screen's toolbar Close button closes its tab, as every screen's exit() now does. */
public class Basicdata_AgentTest extends Gui {

	@Test
	public void closeButtonOfToolbarClosesTheScreensTab() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "BAS005");
		JTabbedPane tp = find(f, JTabbedPane.class, c -> true);
		click(button(screen(f, "BAS005-Agents").getMainPanel(), "Close"));
		waitFor(() -> tp.getTabCount() == 0);
	}
}
