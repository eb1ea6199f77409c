/*
 * Picks a screen position for a window of the given size, 20 pixels right of and below a reference
 * point, and moves it back onto the screen on each axis where it would run past the edge.
 */
package base.client.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

public class AppropriateLocation {

    public static final String VERSION = "$Name:  $, $Id: AppropriateLocation.java,v 1.2 2015/03/31 04:54:07 dev_b Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";

    public static Point getAppropriateLocation(Dimension componentSize, Point mainLocation) {
        //设置定位
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screensize = toolkit.getScreenSize();
        int screenWidth = screensize.width;
        int screenHeight = screensize.height;

        int uiWidth = componentSize.width; //获取当前UI界面的宽度
        int uiHeight = componentSize.height;  //获取当前UI界面的高度

        int uiX = mainLocation.x + 20;  //UI相对于Main的X标
        int uiY = mainLocation.y + 20; // UI相对于Main的Y标

        //调整出图，使UI尽量完全显示
        if (uiX + uiWidth > screenWidth && uiX - uiWidth - 40 < 0) {
            // The window is centred when it runs past the right edge and flipping it to the left
            // would start below zero; a window wider than the screen gets a negative x.
            uiX = (screenWidth - uiWidth) / 2;
        } else if (uiX + uiWidth > screenWidth) {
            // Otherwise the window flips to the left of the reference point by its width plus 40.
            // For example, x 1800 and width 600 on a 1920-wide screen gives 1820, then 1820 - 600
            // - 40 = 1180.
            uiX = uiX - uiWidth - 40;
        }
        // The same rule is applied to the vertical axis with the screen height.
        if (uiY + uiHeight > screenHeight && uiY - uiHeight - 40 < 0) {
            uiY = (screenHeight - uiHeight) / 2;
        } else if (uiY + uiHeight > screenHeight) {
            uiY = uiY - uiHeight - 40;
        }

        return new Point(uiX, uiY);
    }
}
