/*
 * Loads one AVI clip through the Java Media Framework and plays it on this panel in a loop. init
 * creates the player from a path on the code base host, registers this panel as its listener and
 * prefetches it; from then on, controller events drive everything. On realize, the player's visual
 * component is added at fixed bounds. On prefetch complete, playback starts, and each end of media
 * rewinds to zero and starts again. exit unhooks and closes the player and removes the selected
 * tab; the other panel actions do nothing.
 */
package base.client.ui.basicdata;

import base.client.ui.BasePanel;
import base.vo.UI_InitVO;

import java.awt.Component;
import java.awt.Rectangle;
import java.net.URL;
import java.util.Hashtable;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.Time;

/**
 * Plays one AVI clip from the code base host in a loop. Playback is driven entirely by the
 * controller events handled below.
 */
public class Basicdata_AVI_Player_Sample extends BasePanel implements ControllerListener
{
	public static final String VERSION	= "$Name:  $, $Id: Basicdata_AVI_Player_Sample.java,v 1.1 2016/01/01 14:03:45 dev_user Exp $";  	
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	Basicdata_AVI_Player_Sample self;

    Player player;
    Component component;

	public Basicdata_AVI_Player_Sample(UI_InitVO uiVO)
	{
		super(uiVO);
		init();
	}

	private void init()
	{
		self = this;

        try {
            // The path starts with "/", so it replaces the code base's path while keeping its
            // protocol, host and port.
            player = Manager.createPlayer(new MediaLocator(new URL(uiVO.getCodeBase().getCodeBase(), "/SAMPLEMES/AVI_Sample.avi")));
            // The listener is registered before prefetch so that the realize and prefetch events
            // it triggers are not missed.
            player.addControllerListener(this);
            // Prefetch first realizes an unrealized player, so RealizeCompleteEvent arrives before
            // PrefetchCompleteEvent.
            player.prefetch();
       } 
        catch (Exception e)
		{
        	e.printStackTrace();
            exUtl.ExceptionNotify(e, "Basicdata_AVI_Player_Sample init ", this.getClass().toString(), VERSION);
		} 
	}

	/**
	 * JMF calls this from its own thread. The checks are separate ifs, and each event type matches
	 * at most one of them.
	 */
	public synchronized void controllerUpdate(ControllerEvent event)
	{
		if (event instanceof EndOfMediaEvent)
		{
			// Rewinding before start keeps a restart at end of media from ending at once, which
			// makes the clip loop.
			player.setMediaTime(new Time(0));
			player.start();
		}	
		if (event instanceof PrefetchCompleteEvent)
		{
			player.start();
		}	
		if (event instanceof RealizeCompleteEvent)
		{
			component = player.getVisualComponent();
			component.setBounds(new Rectangle(100,100,500,500));
			self.add(component);
		}
	}
	
	public void cancel()
	{

	}

	public void create()
	{
	}
	
	public void save()
	{

	}

	public void singleQuery()
	{

	}
	
	public void modify()
	{

	}
	
	public void delete()
	{

	}
	
	public void multiQuery()
	{

	}

	public void email()
	{

	}
	
	public void exit()
	{
		if (player != null)
		{
			// The listener is removed before close so no further controller event can restart
			// playback or touch the panel.
			player.removeControllerListener(this);
			player.close();
		}
		// Removes whichever tab is selected in tp.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void export()
	{

	}

	public void help()
	{

	}

	public void importData()
	{

	}

	public void print()
	{

	}

	public void refresh()
	{

	}

	public Hashtable needValidateComponents()
	{
		return null;
	}

	@Override
	public void setReportOid(String reportOid)
	{
		
	}

	

}
