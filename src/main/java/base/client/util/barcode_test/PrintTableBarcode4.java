/*
 * Builds a four-column label with Code 39 barcodes as a PDF, writes it to a fixed path and sends
 * it to the printer. The constructor stores the label fields and a UI object, loads the fonts, and
 * then replaces the fields with sample data. createPdf first runs validateStr, which stops at the
 * first empty required field. It then has createPdfTable fill the shared static table, fetching a
 * logo from the code base host and drawing barcodes through the writer's direct content. For that
 * reason the table can only be built once a writer exists, as createPdf arranges.
 */
package base.client.util.barcode_test;

import base.client.util.MessageUtil;
import base.vo.UI_InitVO;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

public class PrintTableBarcode4
{
  public static final String VERSION = "$Name:  $, $Id: PrintTableBarcode4.java,v 1.1 2016/10/11 07:14:42 jdoe Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 ACMECORP Inc. All Rights Reserved.";
  private static final String RESULT = "d:/barcodes4.pdf";
  /**
   * Static and shared by all instances; createPdfTable replaces it on each run before createPdf
   * adds it.
   */
  static PdfPTable pdftable;
  Font f14;
  Font f12;
  Font f5;
  Font f6;
  Font f7;

  String VENDOR;
  String PEGA_PN;
  String VENDOR_PN;
  String DATACODE;
  String BATCHNO;
  String QTY;
  String NOTE;
  /**
   * It is only used to find the host from which the logo image is loaded.
   */
  UI_InitVO uiVO;

  public static final String _PEGATRON = "ACMECORP";
  public static final String _VENDOR = "VENDOR";
  /**
   * The two line breaks spread this label over three lines, which makes its row taller than the
   * others.
   */
  public static final String _PEGA_PN = "Acme\n\nP/N";
  public static final String _VENDOR_PN = "Vendor P/N";
  public static final String _DATACODE = "DataCode";
  public static final String _BATCHNO = "BatchNo";
  public static final String _QTY = "QTY";
  public static final String _NOTE = "Note";

  public PrintTableBarcode4(UI_InitVO uiVO, String VENDOR, String PEGA_PN, String VENDOR_PN, String DATACODE, String BATCHNO, String QTY, String NOTE)
  {
    this.VENDOR = VENDOR;
    this.PEGA_PN = PEGA_PN;
    this.VENDOR_PN = VENDOR_PN;
    this.DATACODE = DATACODE;
    this.BATCHNO = BATCHNO;
    this.QTY = QTY;
    this.NOTE = NOTE;
    this.uiVO = uiVO;
    
    initFont();
    initPrintData();
  }

  public void initFont()
  {
    try
    {
      BaseFont bfChinese = BaseFont.createFont("MHei-Medium", "UniCNS-UCS2-H", false);
      this.f14 = new Font(bfChinese, 14.0F, Font.BOLD, Color.BLACK);
      this.f12 = new Font(bfChinese, 12.0F, Font.NORMAL, Color.BLACK);
      this.f6 = new Font(bfChinese, 6.0F, Font.NORMAL, Color.BLACK);
      this.f5 = new Font(bfChinese, 5.0F, Font.NORMAL, Color.BLACK);
      this.f7 = new Font(bfChinese, 7.0F, Font.BOLD, Color.BLACK);
    }
    catch (DocumentException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  // Sample data; overrides the values passed to the constructor
  public void initPrintData()
  {
    this.VENDOR = "SampleWorks";
    this.PEGA_PN = "13N0-R7P0202";
    this.VENDOR_PN = "90PC02080100GZ";
    this.DATACODE = "20141009";
    this.BATCHNO = "0A0000";
    this.QTY = "640";
    this.NOTE = "LCD HINGE CAP 2#";
  }

  public void createPdf() throws IOException, DocumentException
  {
  	// Nothing is written or printed unless every required field is non-empty.
  	if(!validateStr())
  		return;
      
    FileOutputStream out = null;
    try	{
      // The page is 174 x 213 points; the bottom margin is 5 points instead of 10, which gives
      // more height to the barcode rows.
      Document document = new Document(new Rectangle(174.0F, 213.0F),
      		10.0F, 10.0F, 10.0F, 5.0F);
      out = new FileOutputStream(RESULT);
      PdfWriter writer = PdfWriter.getInstance(document, out);
      document.open();
      // The writer is passed in because the barcode images are built on its direct content.
      createPdfTable(writer);
      document.add(pdftable);
      document.close();
      writer.close();
    }
    catch (FileNotFoundException e1) {
      e1.printStackTrace();
      return;
    }
    catch (DocumentException e1) {
      e1.printStackTrace();
      return;
    }
    catch (Exception e1) {
      e1.printStackTrace();
      return;
    }
    finally {
      // An IOException from this close leaves createPdf through its throws clause instead of being
      // printed.
      if (out != null)
        out.close();
    }
    
    System.out.println("export ok");
    if (!printPdf(RESULT))
      MessageUtil.showInfomationMessage("打印出錯！");
  }

  /**
   * Checks six fields in order and shows a message for the first one that is null or empty. NOTE
   * is not checked, so it may be blank. With the sample data from initPrintData all six checks
   * pass.
   */
  public boolean validateStr()
  {
  	if(VENDOR==null || VENDOR.equals(""))
  	{
  		MessageUtil.showInfomationMessage("請輸入VENDOR！");
  		return false;
  	}
  	
  	if(PEGA_PN==null || PEGA_PN.equals(""))
  	{
  		MessageUtil.showInfomationMessage("請輸入ACME_PN！");
  		return false;
  	}
  	
  	if(VENDOR_PN==null || VENDOR_PN.equals(""))
  	{
  		MessageUtil.showInfomationMessage("請輸入VENDOR_PN！");
  		return false;
  	}
  	
  	if(DATACODE==null || DATACODE.equals(""))
  	{
  		MessageUtil.showInfomationMessage("請輸入DATACODE！");
  		return false;
  	}
  	
  	if(BATCHNO==null || BATCHNO.equals(""))
  	{
  		MessageUtil.showInfomationMessage("請輸入BATCHNO！");
  		return false;
  	}
  	
  	if(QTY==null || QTY.equals(""))
  	{
  		MessageUtil.showInfomationMessage("請輸入QTY！");
  		return false;
  	}
  	
  	return true;
  }
  
  public void createPdfTable(PdfWriter writer)
  {
    // In each data row the label goes in column one, and the value or barcode spans the other
    // three columns (colspan 3).
    pdftable = new PdfPTable(4);

    pdftable.setTotalWidth(155);

    // The widths sum to 42+42+48+23=155, the total width, so they act as points; a value spanning
    // three columns gets 42+48+23=113 points.
    int[] widths = { 42, 42, 48, 23 };
    try {
      pdftable.setWidths(widths);
    } catch (DocumentException e) {
      e.printStackTrace();
    }
    // The locked width set below overrides this, so the 155-point total applies.
    pdftable.setWidthPercentage(0.0F);
    pdftable.setLockedWidth(true);
    // The Rectangle side constants are separate bit flags, so adding them equals OR-ing them; the
    // same kind of sum picks the borders of each cell below.
    pdftable.getDefaultCell().setBorder(Rectangle.LEFT + Rectangle.RIGHT + Rectangle.TOP + Rectangle.BOTTOM);

    pdftable.setHorizontalAlignment(Element.ALIGN_LEFT);
    // Header row: the 14-point title spans columns one and two (84 points), the small UL text
    // takes column three, and the logo takes column four.
    pdftable.addCell(createCell(_PEGATRON, f14, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 2));
    PdfPCell pega = createCell("UL檔案號:E229835\n\nUL CODE:H1663", f5, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1);
    pega.setVerticalAlignment(Element.ALIGN_MIDDLE);
    pdftable.addCell(pega);

    try {
    	// The logo URL reuses the protocol, host and port of the code base with a fixed path, so
    	// the image comes from the same server.
    	URL url = uiVO.getCodeBase().getCodeBase();
    	URL imageUrl = new URL(url.getProtocol(), url.getHost(), url.getPort(), "/PEGAMES/RU_logo.gif");
    	
      Image img = Image.getInstance(imageUrl);
      // The true flag scales the image to fit the 23-point column instead of drawing it at full
      // size.
      PdfPCell cell = new PdfPCell(img, true);
      cell.setPadding(1);
      cell.setBorder(Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT);
      pdftable.addCell(cell);
    }
    catch (BadElementException e) {
      e.printStackTrace();
      // The placeholder keeps the one-column slot, so the header row still fills four columns.
      pdftable.addCell(createCell("放置圖片", f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    } catch (IOException e) {
      e.printStackTrace();
      pdftable.addCell(createCell("放置圖片", f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    }
    pdftable.addCell(createCell(_VENDOR, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    pdftable.addCell(createCell(this.VENDOR, f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT, 3));

    // Label cells have top, bottom and left borders and value cells have top, bottom and right, so
    // each pair is boxed without a line between label and value.
    pdftable.addCell(createCell(_PEGA_PN, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    // Only this part number, the date code, the batch number and the quantity become barcodes; the
    // vendor, vendor part number and note stay as text.
    pdftable.addCell(createBarCode(writer, this.PEGA_PN, widths[1], 3));

    pdftable.addCell(createCell(_VENDOR_PN, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    pdftable.addCell(createCell(this.VENDOR_PN, f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT, 3));

    pdftable.addCell(createCell(_DATACODE, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    pdftable.addCell(createBarCode(writer, this.DATACODE, widths[1], 3));

    pdftable.addCell(createCell(_BATCHNO, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    pdftable.addCell(createBarCode(writer, this.BATCHNO, widths[1], 3));

    pdftable.addCell(createCell(_QTY, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    pdftable.addCell(createBarCode(writer, this.QTY, widths[1], 3));

    // The 40-point minimum height on the label keeps the note row tall even when NOTE is short or
    // empty.
    pdftable.addCell(createCell(_NOTE, f7, 40, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
    pdftable.addCell(createCell(this.NOTE, f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT, 3));
  }

  /**
   * A rowHeight of 0 or less leaves the height to the text, borderNum is a sum of Rectangle side
   * flags, and colspan counts how many of the four columns the cell covers.
   */
  public PdfPCell createCell(String cellStr, Font font, int rowHeight, int borderNum, int colspan)
  {
    PdfPCell newCell = new PdfPCell(new Paragraph(cellStr, font)); 
    newCell.setBorder(borderNum);
    if (rowHeight > 0)
      newCell.setMinimumHeight(rowHeight);
    newCell.setColspan(colspan);
    return newCell;
  }

  public PdfPCell createBarCode(PdfWriter writer, String codeStr, int maxWidth, int colspan)
  {
    PdfContentByte cd = writer.getDirectContent();

    // Extended mode encodes the full ASCII set through pairs of symbols, so lowercase letters and
    // punctuation are accepted; the text under the bars leaves out the start and stop characters.
    Barcode39 code39ext = new Barcode39();
    code39ext.setStartStopText(false);
    code39ext.setExtended(true);
    code39ext.setTextAlignment(Element.ALIGN_LEFT);
    code39ext.setBarHeight(15.0F);
    // The narrow bars are 0.5 points wide and the bars 15 points high, with the text left-aligned
    // beneath them.
    code39ext.setX(0.5F);
    code39ext.setCode(codeStr);
    // The null colors draw the bars and the text in the default black; the image is built as a
    // template on the writer's direct content.
    Image image39 = code39ext.createImageWithBarcode(cd, null, null);
    // Without the fit flag the barcode keeps its natural size in the cell, unlike the logo.
    PdfPCell barcodeCell = new PdfPCell(image39);
    barcodeCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    barcodeCell.setPadding(1);
    // The left edge is omitted where the cell meets its label.
    barcodeCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT);
    barcodeCell.setColspan(colspan);
    return barcodeCell;
  }

  /**
   * Passes an unquoted path to cmd start; it returns true once exec launches the command and false
   * only if launching throws.
   */
  public static boolean printPdf(String pdfPath)
  {
    try {
      Runtime.getRuntime().exec("cmd.exe /C start acrord32 /P /h " + pdfPath);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }return false;
  }
}
