/*
 * Draws a row of Code 128 barcodes side by side into one PNG image, each with its text centred in
 * blue below it. main passes four sample codes to createBarcodeImage. That method sizes the canvas
 * from the barcode box and the number of codes, fills it, draws each barcode scaled into the box,
 * and writes the PNG to a fixed path.
 */
package base.client.util.barcode_test;

import com.lowagie.text.pdf.Barcode128;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 生成普通的条码方法(此功能可用于测试条码机打印是否正常)
 */

public class ExportBarcodeImg {
    public static final String VERSION = "$Name:  $, $Id: ExportBarcodeImg.java,v 1.2 2016/10/10 02:41:57 dev_user3 Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";
    
    /**
     * Margin added above and below the barcode box when sizing the image height.
     */
    private static final int HEIGHT_SPACE = 20;  
    
    public static void main(String[] args) throws Exception {
        List<String> codeList = new ArrayList<String>();
        codeList.add("ABCD124645765");
        codeList.add("ABCD12-4645-765");
        codeList.add("ABCD12464-5765");
        codeList.add("AB-CD1-246457-65");
        ExportBarcodeImg.createBarcodeImage(200, 100, codeList);
        System.out.println("The image is created.");
    }
    /***
     * 生成条形码
     * @param barCodeWidth 条形码宽度（文字在条形码宽度中居中显示）
     * @param barCodeHeight 条形码高度
     * @param codeList 需要生成条形码的字符串
     * @throws Exception
     */
    public static void createBarcodeImage(int barCodeWidth, int barCodeHeight, List<String> codeList) throws Exception {
        // 生成图片的宽度:条形码宽度*codeList.size,再加上间隙(条形码宽度的一半)
        int imageWidth = (barCodeWidth + (barCodeWidth / 2)) * codeList.size() + (barCodeWidth / 2);
        // 生成图片的高度:条形码高度+上下间隙
        int imageHeight = barCodeHeight + (HEIGHT_SPACE * 2);
        // With the sample call in main (width 200, height 100, four codes): imageWidth =
        // (200+100)*4+100 = 1300 and imageHeight = 100+40 = 140.
        BufferedImage img = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) img.getGraphics();
        g.fillRect(0, 0, imageWidth, imageHeight);

        Font font = new Font("", Font.PLAIN, 12);
        Barcode128 barcode128 = new Barcode128();
        FontRenderContext fontRenderContext = g.getFontRenderContext();
        // The text height is read from the font bounds, so the barcode and caption together can be
        // centred vertically.
        int stringHeight = (int) font.getStringBounds("", fontRenderContext).getHeight();
        // 每两个条形码图像之间的间隙
        int startX = barCodeWidth / 2;
        // 条形码所在的y坐标
        int imageStartY = ((imageHeight - barCodeHeight - stringHeight) / 2);
        // The caption baseline sits below the barcode, one more gap further down. For example, if
        // stringHeight were 15, imageStartY = (140-100-15)/2 = 12 and stringStartY = 24+100 = 124.
        int stringStartY = (imageStartY * 2) + barCodeHeight;
        for (String code : codeList) {
            // 文字宽度
            int codeWidth = (int) font.getStringBounds(code, fontRenderContext).getWidth();
            barcode128.setCode(code);
            Image codeImg = barcode128.createAwtImage(Color.black, Color.white);
            // The barcode image is stretched or shrunk to exactly barCodeWidth by barCodeHeight,
            // whatever its natural size.
            g.drawImage(codeImg, startX, imageStartY, barCodeWidth, barCodeHeight, Color.white, null);
            AttributedString ats = new AttributedString(code);
            ats.addAttribute(TextAttribute.FONT, font, 0, code.length());
            AttributedCharacterIterator iter = ats.getIterator();
            g.setColor(Color.BLUE);
            // 文字居中
            g.drawString(iter, startX + (barCodeWidth - codeWidth) / 2, stringStartY);
            // Each step moves 1.5 barcode widths to the right. With width 200 the barcodes start
            // at x = 100, 400, 700 and 1000.
            startX = startX + (barCodeWidth / 2) + barCodeWidth;
        }
        g.dispose();
        // Fixed output file, overwritten on every call.
        OutputStream os = new BufferedOutputStream(new FileOutputStream("d:/codeList.png"));
        ImageIO.write(img, "PNG", os);
        os.close();
    }
}
