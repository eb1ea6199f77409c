package base.client.ui.basicdata.reportui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * 显示背景的面板
 * 加 setIsDrawLine(boolean bool)设置显示背景线控制，默认显示
 */
public class ReportPanel extends JPanel {
	
	public static final String VERSION = "$Name:  $, $Id: ReportPanel.java,v 1.2 2015/05/12 07:02:24 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Sample Corp. All Rights Reserved.";
	
	private int _distance = 40; 	//格线间距
	private Graphics2D g2;
	private int x = 0;				//绘制竖线
	private int y = 0;				//绘制横线
	private Vector<Integer> vecX;	//绘制竖线
	private Vector<Integer> vecY;	//绘制横线
	
	boolean isDrawLine = true;		//显示背景线

	public ReportPanel(){
		// Null layout: child components must be placed with explicit bounds.
		super(null);
	}
	public ReportPanel(boolean isDrawLine){
		super(null);
		this.isDrawLine = isDrawLine;
	}
	public void setIsDrawLine(boolean isDrawLine){
		this.isDrawLine = isDrawLine;
	}
	/* (non-Javadoc)
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	@Override
	protected void paintComponent(Graphics g) {		//绘制背景线
		super.paintComponent(g);
		// drawLine uses g2, so it is valid only while paintComponent runs.
		g2 = (Graphics2D)g;
		if(isDrawLine){
			// Covers 0 to 2000 pixels whatever the panel size; with a spacing of 40 that gives
			// lines at 0, 40, … 1960. A spacing of zero or less never ends the loop.
			for (long i = 0L; i < 2000L; i += _distance) {	//从坐标轴原点开始,一直到2000止每隔_distance个坐标单位画一条点线
				drawLine(0D, i, 2000D, i, Color.gray, true);
				drawLine(i, 0D, i, 2000D, Color.gray, true);
			}			
		}
		if(vecX!=null && vecX.size()>0){
			for(int i= 0;i<vecX.size();i++){ 
				drawLine(vecX.get(i), 0D, vecX.get(i), 2000D, Color.CYAN, false);//showVecX
			}
		}
		if(vecY!=null && vecY.size()>0){
			for(int i= 0;i<vecY.size();i++){
				drawLine(0D, vecY.get(i), 2000D, vecY.get(i), Color.CYAN, false);//showVecY
			}	
		}
		// A value of 0 means "no highlight line", so a line at coordinate 0 cannot be shown.
		if(x!=0){
			drawLine(x, 0D, x, 2000D, Color.PINK, false);//showX
		}
		if(y!=0){
			drawLine(0D, y, 2000D, y, Color.PINK, false);//showY
		}
	}
	
	/**
	 * 设置坐标
	 * @param vecX 新表竖线XList
	 * @param vecY 新表横线YList
	 * @param X 增加的竖线X坐标
	 * @param Y 增加的横线Y坐标
	 */
	public void setDrawLineXY(Vector<Integer>vecX,Vector<Integer>vecY,int X,int Y){
		// The vectors are kept by reference; later changes show up on the next paint.
		this.vecX = vecX;
		this.vecY = vecY;
		this.x = X;
		this.y = Y;
		this.updateUI();
	}
	
	/**
	 * 设置格线间距
	 * @param distance 格线间距
	 */
	public void setDistance(int distance) {
		_distance = distance;
	}

	/**
	 * 绘制线图
	 * @param x1 起点X
	 * @param y1 起点Y
	 * @param x2 终点X
	 * @param y2 终点Y
	 * @param c 颜色
	 * @param isDash 是否使用点线
	 */
	private void drawLine(double x1, double y1, double x2, double y2, Color c, boolean isDash) {
		// The previous stroke is restored so the dotted grid stroke does not carry over to solid
		// lines.
		Stroke sk = g2.getStroke();
		if (isDash)
			g2.setStroke(getStroke());
		Line2D _hight = new Line2D.Double(x1, y1, x2, y2);
		g2.setPaint(c);
		g2.draw(_hight);
		g2.setStroke(sk);
	}

	/**
	 * 背景线使用的点线笔触
	 * @return 点线笔触
	 */
	private BasicStroke getStroke() {
		float dash2[] = { 1.0F, 7.0F };
		// Width 1, butt caps, miter joins, dash pattern 1 on and 7 off, so there is one dot every
		// 8 pixels.
		BasicStroke bs = new BasicStroke(1.0F, 0, 0, 1.0F, dash2, 0.0F);
		return bs;
	}

}
