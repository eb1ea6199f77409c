package base.client.util.barcode_test;

import base.client.util.MessageUtil;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The vendor label of PrintTableBarcode4 without the logo: a header row with the company name and
 * the UL text, then label/value rows in which P/N, DataCode, BatchNo and QTY print as Code 128
 * barcodes. The PDF is then sent to the printer.
 */
public class PrintTableBarcode {
	private static final String RESULT = "d:/barcodes.pdf";
	Font f14;																//14號字體 粗體字
	Font f5;																//5號字體
	Font f6;																//6號字體
	Font f7;																//7號字體 粗體字

	String VENDOR;
	String PEGA_PN;
	String VENDOR_PN;
	String DATACODE;
	String BATCHNO;
	String QTY;
	String NOTE;

	public PrintTableBarcode(String VENDOR, String PEGA_PN, String VENDOR_PN, String DATACODE,
			String BATCHNO, String QTY, String NOTE) {
		this.VENDOR = VENDOR;
		this.PEGA_PN = PEGA_PN;
		this.VENDOR_PN = VENDOR_PN;
		this.DATACODE = DATACODE;
		this.BATCHNO = BATCHNO;
		this.QTY = QTY;
		this.NOTE = NOTE;
		initFont();
		// As in the sibling labels, the sample data replaces the values passed in.
		initPrintData();
	}

	/**
	 * 初始化字体
	 */
	public void initFont() {
		try {
			// Not embedded; needs the iText Asian font resources on the classpath. If creation
			// fails, the error is only logged and the fonts stay null.
			BaseFont bfChinese = BaseFont.createFont("MHei-Medium", "UniCNS-UCS2-H", false);
			f14 = new Font(bfChinese, 14, Font.BOLD, Color.BLACK);
			f6 = new Font(bfChinese, 6, Font.NORMAL, Color.BLACK);
			f5 = new Font(bfChinese, 5, Font.NORMAL, Color.BLACK);
			f7 = new Font(bfChinese, 7, Font.BOLD, Color.BLACK);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据 (sample data; overrides the values passed to the constructor)
	 */
	public void initPrintData() {
		VENDOR = "SampleWorks";
		PEGA_PN = "13N0-R7P0202";
		VENDOR_PN = "90PC02080100GZ";
		DATACODE = "20141009";
		BATCHNO = "0A0000";
		QTY = "640";
		NOTE = "LCD HINGE CAP 2#";
	}

	/**
	 * 打印PDF
	 */
	public void createPdf() throws IOException, DocumentException {
		// 验证字符串
		if (!validateStr())
			return;
		FileOutputStream out = null;
		try {
			// 174 x 213 pt, the size of PrintTableBarcode4's label; the bottom margin is 5 pt.
			Document document = new Document(new Rectangle(174, 213), 10, 10, 10, 5);
			out = new FileOutputStream(RESULT);
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			document.add(createPdfTable(writer));
			document.close();
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (DocumentException e) {
			e.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			if (out != null)
				out.close();
		}
		System.out.println("export ok");
		if (!PrintTableBarcode4.printPdf(RESULT)) {
			MessageUtil.showInfomationMessage("打印出錯！");
		}
	}

	/**
	 * 验证值; only the first empty field is reported, and NOTE may be empty.
	 */
	public boolean validateStr() {
		if (VENDOR == null || VENDOR.equals("")) {
			MessageUtil.showInfomationMessage("請輸入VENDOR！");
			return false;
		}
		if (PEGA_PN == null || PEGA_PN.equals("")) {
			MessageUtil.showInfomationMessage("請輸入ACME_PN！");
			return false;
		}
		if (VENDOR_PN == null || VENDOR_PN.equals("")) {
			MessageUtil.showInfomationMessage("請輸入VENDOR_PN！");
			return false;
		}
		if (DATACODE == null || DATACODE.equals("")) {
			MessageUtil.showInfomationMessage("請輸入DATACODE！");
			return false;
		}
		if (BATCHNO == null || BATCHNO.equals("")) {
			MessageUtil.showInfomationMessage("請輸入BATCHNO！");
			return false;
		}
		if (QTY == null || QTY.equals("")) {
			MessageUtil.showInfomationMessage("請輸入QTY！");
			return false;
		}
		return true;
	}

	/**
	 * 创建PDF文档表格. Every row fills the four columns: the header is 2+2, and each field row is a
	 * one-column label plus a three-column value.
	 */
	public PdfPTable createPdfTable(PdfWriter writer) {
		PdfPTable pdftable = new PdfPTable(4);
		pdftable.setTotalWidth(155);
		// These sum to the locked 155 pt total, so a value cell spans 42+48+23 = 113 pt.
		try {
			pdftable.setWidths(new int[] { 42, 42, 48, 23 });
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		pdftable.setLockedWidth(true);
		pdftable.setHorizontalAlignment(Element.ALIGN_LEFT);

		pdftable.addCell(createCell(PrintTableBarcode4._PEGATRON, f14, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 2));
		PdfPCell ul = createCell("UL檔案號:E229835\n\nUL CODE:H1663", f5, 0, Rectangle.BOX, 2);
		ul.setVerticalAlignment(Element.ALIGN_MIDDLE);
		pdftable.addCell(ul);

		pdftable.addCell(createCell(PrintTableBarcode4._VENDOR, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createCell(VENDOR, f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT, 3));

		pdftable.addCell(createCell(PrintTableBarcode4._PEGA_PN, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createBarCode(writer, PEGA_PN, 3));

		pdftable.addCell(createCell(PrintTableBarcode4._VENDOR_PN, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createCell(VENDOR_PN, f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT, 3));

		pdftable.addCell(createCell(PrintTableBarcode4._DATACODE, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createBarCode(writer, DATACODE, 3));

		pdftable.addCell(createCell(PrintTableBarcode4._BATCHNO, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createBarCode(writer, BATCHNO, 3));

		pdftable.addCell(createCell(PrintTableBarcode4._QTY, f7, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createBarCode(writer, QTY, 3));

		// The 40 pt minimum of the label sets the height of the note row.
		pdftable.addCell(createCell(PrintTableBarcode4._NOTE, f7, 40, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.LEFT, 1));
		pdftable.addCell(createCell(NOTE, f6, 0, Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT, 3));
		return pdftable;
	}

	/**
	 * A rowHeight of 0 or less leaves the height to the content.
	 */
	public PdfPCell createCell(String cellStr, Font font, int rowHeight, int borderNum, int colspan) {
		PdfPCell cell = new PdfPCell(new Paragraph(cellStr, font));
		cell.setBorder(borderNum);
		if (rowHeight > 0)
			cell.setMinimumHeight(rowHeight);
		cell.setColspan(colspan);
		return cell;
	}

	/**
	 * Code 128 barcode with its text left-aligned under the bars; the image is not scaled, so a
	 * long code is not shrunk to fit the cell.
	 */
	public PdfPCell createBarCode(PdfWriter writer, String codeStr, int colspan) {
		PdfContentByte cd = writer.getDirectContent();

		Barcode128 code128 = new Barcode128();
		code128.setTextAlignment(Element.ALIGN_LEFT);
		code128.setBarHeight(15);
		// The narrow bar is 0.5 pt wide.
		code128.setX(0.5F);
		code128.setCode(codeStr);
		Image image128 = code128.createImageWithBarcode(cd, null, null);
		PdfPCell barcodeCell = new PdfPCell(image128);
		barcodeCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		barcodeCell.setPadding(1);
		// The left edge is left open where the cell meets its label.
		barcodeCell.setBorder(Rectangle.TOP + Rectangle.BOTTOM + Rectangle.RIGHT);
		barcodeCell.setColspan(colspan);
		return barcodeCell;
	}
}
