package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;

import base.client.ui.Gui;

import java.util.ArrayList;
import java.util.List;

import javax.media.ControllerEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Player;
import javax.media.StartEvent;
import javax.swing.JFrame;

import org.junit.Test;

/** The video sample plays the clip the code base host serves, and plays it again at its end. */
public class Basicdata_AVI_Player_SampleTest extends Gui {

	@Test
	public void playsTheServedClipInALoop() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SMP003");
		Basicdata_AVI_Player_Sample s = (Basicdata_AVI_Player_Sample) screen(f, "SMP003-Video player sample");
		waitFor(() -> s.player != null && s.player.getState() == Player.Started && s.component != null
				&& s.component.isShowing());
		List<ControllerEvent> events = new ArrayList<ControllerEvent>();
		s.player.addControllerListener(e -> {
			synchronized (events) {
				events.add(e);
			}
		});
		try {
			// The clip lasts 2 s: its end comes, then the player starts again from the beginning.
			waitFor(() -> {
				synchronized (events) {
					int end = events.indexOf(events.stream().filter(e -> e instanceof EndOfMediaEvent).findFirst().orElse(null));
					return end >= 0 && events.subList(end, events.size()).stream().anyMatch(e -> e instanceof StartEvent);
				}
			});
			assertEquals(2.0, s.player.getDuration().getSeconds(), 0.01);
		} finally {
			s.player.close();
		}
	}
}
