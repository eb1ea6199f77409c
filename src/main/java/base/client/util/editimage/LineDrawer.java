package base.client.util.editimage;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

/**
 * A line from (x1,y1) to (x2,y2) with an arrow head at (x2,y2).
 */
public class LineDrawer {

	// Length of the head's sides in pixels, and their angle to the line (22.5 degrees).
	private static final int ARROW_LENGTH = 14;
	private static final double ARROW_ANGLE = Math.PI / 8;

	private int x1;
	private int y1;
	private int x2;
	private int y2;

	public LineDrawer(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Draws in g's current colour with stroke s, then gives g its old stroke back. The head is
	 * filled and outlined with s, so it grows with the line width.
	 */
	public void draw(Graphics2D g, Stroke s) {
		Stroke old = g.getStroke();
		g.setStroke(s);

		g.drawLine(x1, y1, x2, y2);

		// Direction from the start to the tip; the two back corners of the head lie ARROW_ANGLE
		// to either side of the reversed direction.
		double angle = Math.atan2(y2 - y1, x2 - x1);
		Polygon head = new Polygon();
		head.addPoint(x2, y2);
		head.addPoint((int) Math.round(x2 - ARROW_LENGTH * Math.cos(angle - ARROW_ANGLE)),
				(int) Math.round(y2 - ARROW_LENGTH * Math.sin(angle - ARROW_ANGLE)));
		head.addPoint((int) Math.round(x2 - ARROW_LENGTH * Math.cos(angle + ARROW_ANGLE)),
				(int) Math.round(y2 - ARROW_LENGTH * Math.sin(angle + ARROW_ANGLE)));
		g.fill(head);
		g.draw(head);

		g.setStroke(old);
	}
}
