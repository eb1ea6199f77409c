/*
 * Builds a small two-column product label as a PDF, writes it to a fixed file path and then asks
 * the system shell to print it. The constructor stores eleven field values, loads the CJK fonts,
 * and then replaces the fields with sample data. createPdf lays out the page and calls
 * createPdfTable, which rebuilds the shared static table from the fields and fonts. It adds that
 * table, closes the file and hands the path to printPdf. createPdfTable has to run after initFont,
 * because every cell takes one of the fonts.
 */
package base.client.util.barcode_test;

import base.client.util.MessageUtil;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrintTableBarcode3
{
  public static final String VERSION = "$Name:  $, $Id: PrintTableBarcode3.java,v 1.2 2016/10/10 02:35:24 jdoe Exp $";
  public static final String COPYRIGHT = "Copyright (c) 2008 ACMECORP Inc. All Rights Reserved.";
  /**
   * The same path is used for writing the file and for the print command, so both refer to the
   * same file.
   */
  private static final String RESULT = "d:/barcodes3.pdf";
  /**
   * Static, so all instances share one table; createPdf rebuilds it through createPdfTable right
   * before adding it, so a table left by another instance is not printed.
   */
  static PdfPTable pdftable;
  /**
   * Every font comes from the same CJK base font, sized by its suffix in points; f10 and f7 are
   * bold. All four stay null if initFont fails.
   */
  Font f10;
  Font f8;
  Font f6;
  Font f7;

  String PRODUCTITEM_NAME;
  String PARTNO;
  String QTY;
  String TIPTOP_NO;
  String VENDOR;
  String MATERIAL;
  String WORK_EMP;
  String CREATE_DATE;

  String ASSIGNED_CODE;
  String COMPANY_NAME;
  String ADDRESS;

  /**
   * These label texts are constants, so only the value fields change from one label to the next.
   */
  public static final String _TITLE = "範例工業塑膠成型製品標";
  public static final String _PRODUCTITEM_NAME = "品            名:";
  public static final String _PARTNO = "料            號:";
  public static final String _QTY = "數            量:";
  public static final String _TIPTOP_NO = "工     單     號:";
  public static final String _VENDOR = "    塑膠原料廠商:";
  public static final String _MATERIAL = "塑膠原料型號/材質:";
  public static final String _WORK_EMP = "作     業     員:";
  public static final String _CREATE_DATE = "  機台號/生產日期:";
  public static final String _ASSIGNED_CODE = "UL assigned code:";

  public static void main(String[] args) throws IOException, DocumentException
  {
    // Passes an empty string for every field; initPrintData, called by the constructor, replaces
    // them, so the sample label is printed.
    PrintTableBarcode3 table = new PrintTableBarcode3("", "", "", "", "", "", "", "", "", "", "");
    table.createPdf();
  }

  public PrintTableBarcode3(String PRODUCTITEM_NAME, String PARTNO, String QTY, String TIPTOP_NO, String VENDOR, String MATERIAL, String WORK_EMP, String CREATE_DATE, String ASSIGNED_CODE, String COMPANY_NAME, String ADDRESS)
  {
    this.PRODUCTITEM_NAME = PRODUCTITEM_NAME;
    this.PARTNO = PARTNO;
    this.QTY = QTY;
    this.TIPTOP_NO = TIPTOP_NO;
    this.VENDOR = VENDOR;
    this.MATERIAL = MATERIAL;
    this.WORK_EMP = WORK_EMP;
    this.CREATE_DATE = CREATE_DATE;
    this.ASSIGNED_CODE = ASSIGNED_CODE;
    this.COMPANY_NAME = COMPANY_NAME;
    this.ADDRESS = ADDRESS;
    // The fonts must exist before createPdfTable builds any cell.
    initFont();
    initPrintData();
  }

  public void initFont()
  {
    // Creating the base font can fail with DocumentException or IOException; both are only
    // printed, and all four fonts are left unset.
    try
    {
      // Built-in Traditional Chinese CJK font, not embedded, so the viewer supplies the glyphs.
      BaseFont bfChinese = BaseFont.createFont("MHei-Medium", "UniCNS-UCS2-H", false);
      this.f10 = new Font(bfChinese, 10.0F, Font.BOLD, Color.BLACK);
      this.f8 = new Font(bfChinese, 8.0F, Font.NORMAL, Color.BLACK);
      this.f6 = new Font(bfChinese, 6.0F, Font.NORMAL, Color.BLACK);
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
    this.PRODUCTITEM_NAME = "X555LCD HINGCAP #2";
    this.PARTNO = "90PC02020100GZ";
    this.QTY = "200";
    this.TIPTOP_NO = "PPIL49R02J";
    this.VENDOR = "甲乙";
    this.MATERIAL = "";
    this.WORK_EMP = "張三李四";
    this.CREATE_DATE = "A06 9/20";
    this.ASSIGNED_CODE = "A";
    this.COMPANY_NAME = "SAMPLEWORKS MANUFACTURING LIMITED";
    this.ADDRESS = "NO.1 SAMPLE ROAD,EXAMPLE DISTRICT,EXAMPLE CITY";
  }

  public void createPdf() throws IOException, DocumentException
  {
    FileOutputStream fos = null;
    try
    {
      // The page is 174 x 213 points with 10-point margins, which leaves 154 points of width for
      // the 152-point table.
      Document document = new Document(new Rectangle(174.0F, 213.0F), 10.0F, 10.0F, 10.0F, 10.0F); 
      fos = new FileOutputStream(RESULT);
      PdfWriter writer = PdfWriter.getInstance(document, fos);
      document.open();
      createPdfTable(); 
      document.add(pdftable);
      document.close();
      writer.close();
    }
    catch (FileNotFoundException e1)
    {
      e1.printStackTrace();
      return;
    }
    catch (DocumentException e1) {
      e1.printStackTrace();
      return;
    }
    catch (Exception e1)
    {
      e1.printStackTrace();
      return;
    }
    finally
    {
      // fos stays null if the FileOutputStream constructor threw, and then the close is skipped.
      if (fos != null)
      {
        try
        {
          fos.close();
        }
        catch (IOException e2)
        {
          e2.printStackTrace();
        }
      }
    }
    System.out.println("export ok");
    // printPdf returns false only when the command could not be started; a failure inside the
    // viewer is not seen here.
    if (!printPdf(RESULT))
      MessageUtil.showInfomationMessage("打印出錯！");
  }

  public void createPdfTable()
  {
    pdftable = new PdfPTable(2);

    pdftable.setTotalWidth(152.0F);

    // These are relative widths, but their sum, 60+92=152, equals the total width, so the columns
    // come out at exactly 60 and 92 points.
    int[] widths = { 60, 92 };
    try {
      pdftable.setWidths(widths);
    } catch (DocumentException e) {
      e.printStackTrace();
    }
    // Locking makes the table use the 152-point total instead of a percentage of the page width.
    pdftable.setLockedWidth(true);

    // It only applies to addCell overloads that take no PdfPCell.
    pdftable.getDefaultCell().setBorder(Rectangle.BOX);

    pdftable.setHorizontalAlignment(Element.ALIGN_CENTER);

    PdfPCell newCell = new PdfPCell(new Paragraph(_TITLE, this.f8));
    newCell.setBorderWidth(0.5F);
    newCell.setColspan(2);
    newCell.setMinimumHeight(15.0F);
    newCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    pdftable.addCell(newCell);

    // Each pair below is one row, a label cell and then a value cell, both 6-point and centered by
    // createCell; adding cells in pairs keeps every label in column one.
    pdftable.addCell(createCell(_PRODUCTITEM_NAME, this.f6));
    pdftable.addCell(createCell(this.PRODUCTITEM_NAME, this.f6));

    pdftable.addCell(createCell(_PARTNO, this.f6));
    pdftable.addCell(createCell(this.PARTNO, this.f6));

    pdftable.addCell(createCell(_QTY, this.f6));
    pdftable.addCell(createCell(this.QTY, this.f6));

    pdftable.addCell(createCell(_TIPTOP_NO, this.f6));
    pdftable.addCell(createCell(this.TIPTOP_NO, this.f6));

    pdftable.addCell(createCell(_VENDOR, this.f6));
    pdftable.addCell(createCell(this.VENDOR, this.f6));

    pdftable.addCell(createCell(_MATERIAL, this.f6));
    pdftable.addCell(createCell(this.MATERIAL, this.f6));

    pdftable.addCell(createCell(_WORK_EMP, this.f6));
    pdftable.addCell(createCell(this.WORK_EMP, this.f6));

    pdftable.addCell(createCell(_CREATE_DATE, this.f6));
    pdftable.addCell(createCell(this.CREATE_DATE, this.f6));

    pdftable.addCell(createCell(_ASSIGNED_CODE, this.f6));
    pdftable.addCell(createCell(this.ASSIGNED_CODE, this.f6));

    // The company and address rows span both columns and use the default left alignment; the
    // address row has no minimum height, so its height follows its text.
    PdfPCell newCell2 = new PdfPCell(new Paragraph(this.COMPANY_NAME, this.f6));
    newCell2.setBorderWidth(0.5F);
    newCell2.setColspan(2);
    newCell2.setMinimumHeight(15.0F);
    pdftable.addCell(newCell2);

    PdfPCell newCell3 = new PdfPCell(new Paragraph(this.ADDRESS, this.f6));
    newCell3.setBorderWidth(0.5F);
    newCell3.setColspan(2);
    pdftable.addCell(newCell3);
  }

  public PdfPCell createCell(String cellStr, Font font)
  {
    // Every cell gets a 0.5-point border on all sides and at least 15 points of height, so rows
    // with short or empty text keep an even height.
    PdfPCell newCell = new PdfPCell(new Paragraph(cellStr, font)); 
    newCell.setHorizontalAlignment(Element.ALIGN_CENTER);
    newCell.setBorderWidth(0.5F);
    newCell.setMinimumHeight(15.0F);
    return newCell;
  }

  /**
   * Passes an unquoted path to cmd start, so the path must contain no spaces; it returns true as
   * soon as exec launches the command.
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
