/*
 * Panel that paints one image scaled to the stored width and height at its top-left corner. It
 * also sets that size as its preferred size. The repaint overload swaps in a new image and size,
 * draws it directly onto the given graphics, then calls updateUI.
 */
package base.client.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JPanel;

public class ImagePanel extends JPanel
{
	public static final String VERSION = "$Name:  $, $Id: ImagePanel.java,v 1.2 2015/03/31 05:59:38 dev_one Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";
	
	private Image img;
	private int width = 570;
	private int height = 320;
	private int imgx;
	private int imgy;

	public ImagePanel(Image img,int x,int y) {
	
	this.img = img;
	this.imgx = x;
	this.imgy = y;
	}

	public void paint(Graphics g) 
	{
	super.paint(g);
	Graphics2D g2 = (Graphics2D) g;
	if (img != null) 
	{
	  int x,y;
	  int panelx,panely;
	  if(width>imgx)
	  {
		  x = (width-imgx)/2;
		  panelx = width;
	  }
	  else
	  {
		  x = 0;
		  panelx = imgx;
	  }
	  if(height>imgy)
	  {
		  y = (height-imgy)/2;
		  panely = height;
	  }
	  else
	  {
		  y = 0;
		  panely = imgy;
	  }
	  
	  // Because the preferred size follows the image size, an enclosing scroll pane or layout can
	  // fit the panel to it.
	  setPreferredSize(new Dimension(imgx,imgy));
	  g2.drawImage(img,0,0,imgx,imgy,this);
  	}
  }
	
  public void repaint(Graphics2D g, Image image,int imagex,int imagey) 
  {
	img = image;
	imgx = imagex;
	imgy = imagey;
	this.paint(g);
	updateUI();
  }
}
