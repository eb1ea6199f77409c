/*
 * Builds small AWT images from character grids through a JClass icon creator, with one static
 * method per grid that paints the grid's 'b' cells in a color the caller passes. Each call makes a
 * fresh creator, stores it in a shared static field and caches its result in a static image field,
 * so a later call of the same kind overwrites the earlier image. The instance getter reads only
 * the delete cache, so it returns null until getDeleteImage has run.
 */
package base.client.util;

import com.klg.jclass.util.swing.JCIconCreator;

import java.awt.Color;
import java.awt.Image;

public class CreateImage {

    public static final String VERSION = "$Name:  $, $Id: CreateImage.java,v 1.5 2015/03/31 06:12:33 dev_user Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
    /**
     * Shared by all callers and replaced on every getter call, so it only ever holds the creator
     * of the most recent image.
     */
    private static JCIconCreator creator = null;
    private static Image questionimage = null;
    private static Image deleteimage = null;
    private static Image updateimage = null;
    private static Image viewimage = null;
    private Color background = new Color(150, 90, 0);
    private Color shadow = new Color(130, 70, 0);
    private Color darker = new Color(90, 30, 0);
    private Color highlight = new Color(170, 110, 20);
    private static final String[] question_pixels = {
            "..................",
            "..................",
            "......bbbbbb......",
            "....bbbb..bbbb....",
            "...bbb.....bbbb...",
            "...bb.......bbbb..",
            "...bb.......bbbb..",
            "...b........bbbb..",
            "...........bbbb...",
            ".........bbbb.....",
            "........bbbb......",
            ".......bbbb.......",
            ".......bbb........",
            ".......bbb........",
            "..................",
            ".......bbb........",
            ".......bbb........",
            ".................."

    };
    /**
     * Has as many rows as characters per row (12 by 12), which matters because the getter takes
     * both width and height from the row count alone.
     */
    private static final String[] delete_pixels = {
            "...........b",
            "..........bb",
            "b........bb.",
            ".bb.....bbb.",
            "..bbb..bbb..",
            "...bbbbbb...",
            "....bbbbb...",
            "....bbbbbbb.",
            "...bbb.bbbbb",
            "..bbb...bbbb",
            ".bbb.....bbb",
            "bb........bb"

    };

    private static final String[] update_pixels = {
            "...........bb.",
            "..........bbb.",
            ".........bbb..",
            "b.b.b.b.bbb...",
            "bb.b.b.bbbb...",
            "b.....bbb.b...",
            "b....bbb..b...",
            "b...bbb...b...",
            "b...b.....b...",
            "b.b.b.b.b.b...",
            "b.........b...",
            "b..b.b.b..b...",
            "b.........b...",
            "bbbbbbbbbbb...",

    };
    private static final String[] view_pixels = {
            "..................",
            "..................",
            "..................",
            ".......bbbb......",
            ".....b..bb..b.....",
            "...b..b....b..b...",
            ".b...b......b...b.",
            "b...b...bb...b...b",
            "b...b...bb...b...b",
            ".b...b......b...b.",
            "...b..b....b..b...",
            ".....b..bb..b.....",
            ".......bbbb.......",
            "..................",
            "..................",
            "..................",
            "..................",
            ".................."

    };

    /**
     * Sets the icon size to the row count in both directions, so it is 12 by 12 here. Only the 'b'
     * character is mapped to a color; no color is set here for any other character.
     */
    public static Image getDeleteImage(Color color) {
        creator = new JCIconCreator();
        creator.setColor('b', color);
        creator.setSize(delete_pixels.length, delete_pixels.length);
        creator.setPixels(delete_pixels);
        // Caches the result in a static field that getImage reads later; each call replaces the
        // image from the previous call.
        deleteimage = creator.getIcon().getImage();
        return deleteimage;
    }

    public static Image getUpdateImage(Color color) {
        creator = new JCIconCreator();
        creator.setColor('b', color);
        // The update grid has 14 rows of 14 characters, so this gives a 14 by 14 icon.
        creator.setSize(update_pixels.length, update_pixels.length);
        creator.setPixels(update_pixels);
        updateimage = creator.getIcon().getImage();
        return updateimage;
    }

    public static Image getViewImage(Color color) {
        creator = new JCIconCreator();
        creator.setColor('b', color);
        // The view grid has 18 rows, so the icon is set to 18 by 18.
        creator.setSize(view_pixels.length, view_pixels.length);
        creator.setPixels(view_pixels);
        viewimage = creator.getIcon().getImage();
        return viewimage;
    }

    /**
     * Returns the image from the most recent getDeleteImage call made through any instance, or
     * null if that method has not run yet.
     */
    public Image getImage() {
        return deleteimage;
    }
}
