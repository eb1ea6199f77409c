/*
 * Paints a background image and then replays a list of recorded drawing operations over it on
 * every repaint: freehand pencil strokes, white erase strokes, lines, rectangles, rounded
 * rectangles, ovals, text and a dashed selection box. A caller records each operation by calling
 * setType to start it, setLocation1 for its first point and setLocation2 for each further point.
 * Parallel arrays indexed by operation number, starting at 1, hold each operation's kind, color,
 * width, text and points. Undo and redo move the count of operations that drawData replays, and
 * clear wipes the recorded points. The arrays double in size when full.
 */
package base.client.util.editimage;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImageJPanel extends JPanel {
	public static final String VERSION = "$Name:  $, $Id: ImageJPanel.java,v 1.5 2015/10/08 07:39:23 devuser Exp $";

	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved."; 

	private ImageIcon image;
	/**
	 * Graphics from the latest paintComponent call; drawData draws through it, so it is null until
	 * the component has been painted once.
	 */
	public Graphics2D g2;

	/**
	 * Parallel per-operation arrays indexed by operation number; setType increments count before
	 * writing, so entries live at 1 through count and index 0 is never filled by it.
	 */
	private int[] type = new int[100];
	private int[] colorType = new int[100];
	private float[] Style = new float[100];
	private String[] Str = new String[100];
	private int[] typefont = new int[100];
	private int[] xStart = new int[100];
	private int[] yStart = new int[100];
	/**
	 * xEnd[i][k] and yEnd[i][k] hold the k-th recorded point of operation i, and num[i] is the
	 * index of its last point; box shapes and lines use only the last point, while pencil and
	 * erase use all of them.
	 */
	private int[][] xEnd = new int[100][10000];
	private int[][] yEnd = new int[100][10000];
	private int[] num = new int[100];
	private int count; // number of recorded shapes
	private int count1;// index of the last point of the current shape
	private int maxCount; // number of shapes that redo can bring back
	/**
	 * When true, drawData paints nothing recorded, leaving only the background image.
	 */
	private boolean isClear=false;

	public static final int SELECT_RECT = 1;

	public static final int CLEAN = 2;

	public static final int PENCIL = 3;

	public static final int LINE = 4;

	public static final int LINE_DRAWER = 5;

	public static final int RECTANGLE = 6;

	public static final int ROUNDRECT = 7;

	public static final int OVAL = 8;

	public static final int STRING = 9;

	public static final float THIN = 1.0F;	

	public static final float MID = 3.0F;	

	public static final float THICK = 6.0F;	

	public static final float CLEAN_WIDTH = 8.0F;

	public static final int ARC_WIDTH = 15;
	
	public static final int ARC_HEIGHT = 15;
	
	/**
	 * Operation number of the selection rectangle to show; drawData draws a SELECT_RECT entry only
	 * when its number matches this, so older selections stay invisible. -1 means none.
	 */
	int selectLastCount = -1;
	
	/**
	 * Bounds of the shown selection, normalized by drawData so BEGIN is never greater than END on
	 * either axis; they stay -1 until a selection is drawn.
	 */
	int SELECT_BEGIN_X = -1;
	int SELECT_END_X = -1;
	int SELECT_BEGIN_Y = -1;
	int SELECT_END_Y = -1;	

	public ImageJPanel() {
	}

	public ImageJPanel(Object o) {
		image = (ImageIcon) o;
	}

	public void setImage(ImageIcon image) {
		this.image = image;
	}

	/**
	 * After the base panel paints, the image is drawn at its own icon size from the top-left
	 * corner, and the recorded operations are drawn on top.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g2 = (Graphics2D) g;
		if (image != null) {
			g2.drawImage(image.getImage(), 0, 0, image.getIconWidth(),
					image.getIconHeight(), null);
		}
		
		drawData();
	}

	/**
	 * Replays operations 1 through count in order, so later ones paint over earlier ones and
	 * undone entries beyond count are skipped. Each operation sets its stroke from the stored
	 * width and its color from the stored RGB int before the switch on its kind.
	 */
	public void drawData() {
	    if(isClear)
	       return;
		for (int i = 1; i <= count; i++) {
			g2.setStroke(setStyle(Style[i]));
			g2.setColor(new Color(colorType[i]));
			int j = num[i];

			// Both branches give the absolute distance between the start point and the last point,
			// which serves as the width and height of box shapes.
			int xTemper = (xEnd[i][j] - xStart[i]) > 0 ? (xEnd[i][j] - xStart[i])
					: Math.abs(xEnd[i][j] - xStart[i]);
			int yTemper = (yEnd[i][j] - yStart[i]) > 0 ? (yEnd[i][j] - yStart[i])
					: Math.abs(yEnd[i][j] - yStart[i]);
			int b_x;
			int b_y;
			int e_x;
			int e_y;
			switch (type[i]) {
			case SELECT_RECT:
				if(selectLastCount == i)
				{
					// The dashed outline temporarily replaces the stroke, which is restored
					// afterwards so it does not affect later operations; the color is not
					// restored, but each turn of the loop sets its own color.
					Stroke sk= g2.getStroke();	
			        g2.setStroke(getStroke());	
					g2.setColor(Color.BLACK);
    				this.drawRectOrOval(xStart[i] , yStart[i] , xEnd[i][j] , yEnd[i][j] , xTemper,
							yTemper, RECTANGLE);
			        g2.setStroke(sk);	
			        SELECT_BEGIN_X = xStart[i];
			        SELECT_END_X = xEnd[i][j];
			        SELECT_BEGIN_Y = yStart[i];
			        SELECT_END_Y = yEnd[i][j]; 
			        // Swaps so the stored bounds run from smaller to larger; e.g. a drag from
			        // (80,60) to (20,90) stores X as 20..80 and Y as 60..90.
			        int temp = 0;
			        if (SELECT_BEGIN_X > SELECT_END_X){
			        	temp = SELECT_BEGIN_X;
			        	SELECT_BEGIN_X = SELECT_END_X;
			        	SELECT_END_X = temp;
			        }			        
			        if (SELECT_BEGIN_Y > SELECT_END_Y){
			        	temp = SELECT_BEGIN_Y;
			        	SELECT_BEGIN_Y = SELECT_END_Y;
			        	SELECT_END_Y = temp;
			        }		        
				}
				break;
			// Erase traces the same path as a pencil stroke, from the start point through points
			// 0..j, but in white with the wider CLEAN_WIDTH stroke.
			case CLEAN:
				b_x = xStart[i];
				b_y = yStart[i];
				e_x = xEnd[i][0];
				e_y = yEnd[i][0];
				Stroke sk= g2.getStroke();	
		        g2.setStroke(new BasicStroke(CLEAN_WIDTH));	
		        g2.setColor(Color.WHITE);
				for (int k = 0; k <= j; k++) {
					e_x = xEnd[i][k];
					e_y = yEnd[i][k];
					g2.drawLine(b_x, b_y, e_x, e_y);
					b_x = e_x;
					b_y = e_y;
				}
		        g2.setStroke(sk);	
				break;
			case PENCIL:
				int begin_x = xStart[i];
				int begin_y = yStart[i];
				int end_x = xEnd[i][0];
				int end_y = yEnd[i][0];
				// Each segment joins the previous point to the next one; the first segment runs
				// from the start point to point 0, which setLocation1 set to the start point
				// itself.
				for (int k = 0; k <= j; k++) {
					end_x = xEnd[i][k];
					end_y = yEnd[i][k];
					g2.drawLine(begin_x, begin_y, end_x, end_y);
					begin_x = end_x;
					begin_y = end_y;
				}
				break;
			case LINE:
				g2.drawLine(xStart[i], yStart[i], xEnd[i][j], yEnd[i][j]);
				break;
			case LINE_DRAWER:
				new LineDrawer(xStart[i], yStart[i], xEnd[i][j], yEnd[i][j])
						.draw(g2, setStyle(Style[i]));
				break;
			case RECTANGLE:
				this.drawRectOrOval(xStart[i], yStart[i], xEnd[i][j], yEnd[i][j], xTemper,
						yTemper, RECTANGLE);
				break;
			case ROUNDRECT:
				this.drawRectOrOval(xStart[i], yStart[i], xEnd[i][j], yEnd[i][j], xTemper,
						yTemper, ROUNDRECT);
				break;
			case OVAL:
				this.drawRectOrOval(xStart[i], yStart[i], xEnd[i][j], yEnd[i][j], xTemper,
						yTemper, OVAL);
				break;				
			// Text is drawn at the last recorded point in a serif font sized by the stored font
			// size; the start point is not used, since setLocation1 does not store it for STRING.
			case STRING:
				Font font = new Font("serif", Font.PLAIN, typefont[i]);
				g2.setFont(font);
				g2.drawString(Str[i], xEnd[i][j], yEnd[i][j]);
				break;
						
			}
		}
	}

	/**
	 * Picks the top-left corner by taking, on each axis, the smaller of begin and end, then draws
	 * the chosen kind with the given width and height. E.g. begin (50,40), end (20,90), width 30,
	 * height 50: x falls back to end_x 20 and y uses begin_y 40, giving a box at (20,40) sized 30
	 * by 50. Any other type value draws nothing.
	 */
	private void drawRectOrOval(int begin_x,int begin_y,int end_x,int end_y,int width,int height,int type){				
		if (end_x - begin_x > 0) {
			if (end_y - begin_y > 0) {
				if (type == RECTANGLE){
				   g2.drawRect(begin_x, begin_y, width, height);
				}
				else if(type == ROUNDRECT){
					g2.drawRoundRect(begin_x,begin_y, width, height, ARC_WIDTH, ARC_HEIGHT);
				}
				else if(type == OVAL){
					g2.drawOval(begin_x,begin_y, width, height);
				}	
			} else {
				if (type == RECTANGLE){
				   g2.drawRect(begin_x, end_y, width, height);
				}
				else if(type == ROUNDRECT){
					g2.drawRoundRect(begin_x, end_y, width, height, ARC_WIDTH, ARC_HEIGHT);
				}
				else if(type == OVAL){
					g2.drawOval(begin_x, end_y, width, height);
				}					
			}
		} else {
			if (end_y - begin_y > 0) {
				if (type == RECTANGLE){
					  g2.drawRect(end_x, begin_y, width, height);
				}
				else if(type == ROUNDRECT){
					g2.drawRoundRect(end_x, begin_y, width, height, ARC_WIDTH, ARC_HEIGHT);
				}
				else if(type == OVAL){
					g2.drawOval(end_x, begin_y, width, height);
				}
			} else {
                if (type == RECTANGLE){
				   g2.drawRect(end_x,end_y, width, height);
                }
				else if(type == ROUNDRECT){
					g2.drawRoundRect(end_x, end_y, width, height, ARC_WIDTH, ARC_HEIGHT);
				}
				else if(type == OVAL){
					g2.drawOval(end_x, end_y, width, height);
				}   
			}
		}
	}
	
	/**
	 * One-pixel dashed stroke, 3 pixels on and 3 off, used for the selection outline.
	 */
	private BasicStroke getStroke() {
		float[] dash2 = { 3.0f, 3.0f };
		BasicStroke bs = new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER, 1.0f, dash2, 0.0f);
		return bs;

	}

	/**
	 * Any width other than MID or THICK gives a THIN stroke.
	 */
	public Stroke setStyle(float number) {
		BasicStroke bs = new BasicStroke(THIN);
		if (number == MID) {
			bs = new BasicStroke(MID);
		} else if (number == THICK) {
			bs = new BasicStroke(THICK);
		}

		return bs;
	}

	/**
	 * Starts a new operation at count+1 and sets maxCount to it, so anything undone earlier can no
	 * longer be redone. When count reaches the array length, every per-operation array doubles,
	 * and the point arrays double in both dimensions.
	 */
	public void setType(int type, int typecolor, float style, String str,
			int typefont) {
		count++;
		maxCount = count;
		if (count >= this.type.length) {
			this.type = expand(this.type);
			colorType = expand(colorType);
			Style = expand(Style);
			Str = expands(Str);
			this.typefont = expand(this.typefont);
			
			xStart = expand(xStart);
			yStart = expand(yStart);
			xEnd = expand(xEnd);
			yEnd = expand(yEnd);
			num = expand(num);
		}
		this.type[count] = type;
		this.colorType[count] = typecolor;
		this.Style[count] = style;
		this.Str[count] = str;
		this.typefont[count] = typefont;
	}
	
	/**
	 * Must follow setType: resets the point index for the current operation and stores the first
	 * point as point 0 and, for every kind except text, also as the start point.
	 */
	public void setLocation1(int x1, int y1) {
		count1 = 0;
		num[count] = count1;
		
		if(this.type[count]!= STRING)
		{
		    this.xStart[count] = x1;
		    this.yStart[count] = y1;
		}
		this.xEnd[count][0] = x1;
		this.yEnd[count][0] = y1;
		
	}

	/**
	 * Appends a point to the current operation; when the index reaches the row length of the point
	 * arrays, they are doubled before writing so the index stays in range.
	 */
	public void setLocation2(int x2, int y2) {
		count1++;
		num[count] = count1;
		if (count1 >= xEnd[0].length) {
			xEnd = expand(xEnd);
			yEnd = expand(yEnd);
		}
		this.xEnd[count][count1] = x2;
		this.yEnd[count][count1] = y2;
	}
	
	/**
	 * Call after an operation is recorded: a selection makes the latest operation the one shown,
	 * and any other kind hides selections.
	 */
	public void setLastCount(int type)
	{
		if (type == SELECT_RECT){
			selectLastCount = count;
		}
		else{
			selectLastCount = -1;
		}
	}
	
	public void setIsClear(boolean isClear)
	{
		this.isClear=isClear;
	}

	/**
	 * Lowering count only stops drawData from replaying the last operation and keeps its data for
	 * redo; it stops at 0.
	 */
	public void undo() {
		if (count >= 1) {
			count--;
		} else {
			return;
		}

	}

	/**
	 * Brings back one undone operation, up to maxCount.
	 */
	public void redo() {
		if (count < maxCount && count >= 0) {
			count++;
		} else {
			return;
		}
	}
	/**
	 * Zeros start points and recorded points for entries 0 through count, then resets the
	 * counters, so nothing can be redone and drawing resumes. Kinds, colors and text stay in the
	 * arrays until later setType calls overwrite them.
	 */
	public void clear() {
	    
	    for (int i=0;i<=count;i++)
	    {
		   xStart[i]=0;
		   yStart[i]=0;
		   for(int j=0;j<=num[i];j++)
		   {
		      xEnd[i][j]=0;
		   	  yEnd[i][j]=0;
		   }
		   num[i]=0;
		
	    }
	     count=0;
	    maxCount=0;
	    count1=0;
	    isClear=false;
	}

	/**
	 * Returns a new array twice as long, with the old contents copied to the front and the rest
	 * zero; an empty array stays empty since 2*0 is 0.
	 */
	public int[] expand(int[] list) {
		int number = list.length;
		int[] temper = new int[2 * number];
		for (int i = 0; i < number; i++) {
			temper[i] = list[i];
		}

		return temper;

	}

	public float[] expand(float[] list) {
		int number = list.length;
		float[] temper = new float[2 * number];
		for (int i = 0; i < number; i++) {

			temper[i] = list[i];
		}

		return temper;

	}

	public String[] expands(String[] list) {
		int number = list.length;
		String[] temper = new String[2 * number];
		for (int i = 0; i < number; i++) {

			temper[i] = list[i];
		}

		return temper;

	}	
	
	/**
	 * Doubles both dimensions, copying each old row into the front of a new row; the row length is
	 * taken from list[0], so every row is assumed to be as long as the first, as the field
	 * initializers create them.
	 */
	public int[][] expand(int[][] list) {
		int number1 = list.length;
		int number2 = list[0].length;
		int[][] temper = new int[2 * number1][2 * number2];
		for (int i = 0; i < number1; i++) {
			for (int j = 0; j < number2; j++) {
				temper[i][j] = list[i][j];
			}
		}
		return temper;
	}
	
}
