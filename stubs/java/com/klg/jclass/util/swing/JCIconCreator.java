// Stand-in for the commercial JClass table library (no registry serves it), written on Swing.
package com.klg.jclass.util.swing;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;

/** Builds an icon from text rows: each character is one pixel, coloured by setColor, others transparent. */
public class JCIconCreator {
	private final Map<Character, Color> colors = new HashMap<Character, Color>();
	private int width, height;
	private String[] pixels = new String[0];

	public JCIconCreator() {
	}

	public void setColor(char c, Color color) {
		colors.put(c, color);
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public void setPixels(String[] rows) {
		pixels = rows != null ? rows : new String[0];
	}

	public ImageIcon getIcon() {
		int w = Math.max(1, width), h = Math.max(1, height);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h && y < pixels.length; y++) {
			String row = pixels[y];
			for (int x = 0; row != null && x < w && x < row.length(); x++) {
				Color c = colors.get(row.charAt(x));
				if (c != null)
					img.setRGB(x, y, c.getRGB());
			}
		}
		return new ImageIcon(img);
	}
}
