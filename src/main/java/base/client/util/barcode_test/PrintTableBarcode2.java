/*
 * Builds a small bilingual material label as a PDF table and then sends the file to a printer
 * through a Windows shell command. The constructor stores twelve field values, loads the fonts and
 * then calls initPrintData. createPdf checks the values with validateStr, builds the layout with
 * createPdfTable into the static pdftable field, writes it to RESULT and finally calls printPdf.
 * Most failures are reported to the user through MessageUtil rather than thrown. The layout nests
 * tables: an outer two-column table holds an icon placeholder, a company heading and a four-column
 * details table, which in turn holds a two-column material block.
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

public class PrintTableBarcode2 {
	public static final String VERSION = "$Name:  $, $Id: PrintTableBarcode2.java,v 1.2 2016/10/10 02:35:24 jdoe Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Fixed output path: createPdf writes here and printPdf is given the same path, so each run
	 * overwrites the previous file.
	 */
	private static final String RESULT = "d:/barcodes2.pdf";	
	/**
	 * Static, so it is shared by every instance; createPdfTable replaces it on each call and
	 * createPdf reads it right after.
	 */
	static PdfPTable pdftable;											    //表格对象
	Font f14;																//14號字體 
	Font f10;																//10號字體
	Font f5;																//5號字體
	Font f7;																//7號字體
	
	/**
	 * Fixed label texts; the \n in several of them splits a label over two or more lines inside
	 * its cell.
	 */
	public static final String _COMPANY_CNAME = "範例電子有限公司";
	public static final String _COMPANY_ENAME = "Sample Electronics";
	public static final String _DOCUMENT_CODE = "UL 檔案號/code";
	public static final String _CUSTOMER = "CUSTOMER\n(客戶)";
	public static final String _MANUFACTURE_DATE = "Maruifactured Date\n製造日期";
	public static final String _PACK_QTY = "PACKING QTY\n包裝數量";
	public static final String _PART_NAME = "PART/NAME\n(機種/品名)";
	public static final String _MATERIAL_COLOR = "Material/Color No\n材質/色號";
	public static final String _FLAME_CLASS = "Flame Class\n防火等級";
	public static final String _MATERIAL_IDENTIFICATION = "MATERIAL\nIDENTIFICATION\n\n材料識別";
	public static final String _MATERIAL_VENDOR = "原材料供應商\nTEIJIN";
	public static final String _MATERIAL_TYPE = "原材料型號\nPC/ABS";
	public static final String _COMPANY_FULLNAME = "COMPANY\n公司名稱";
	public static final String _ADDRESS = "ADDRESS\n生產地址";
	public static final String _REMARK = "REMARK\n備注";
	
	/**
	 * Values shown beside the labels; validateStr requires every one of them except REMARK to be
	 * non-null and non-empty.
	 */
	String DOCUMENT_CODE = "";
	String CUSTOMER = "";
	String MANUFACTURE_DATE = "";
	String PACK_QTY = "";
	String PART_NAME = "";
	String MATERIAL_COLOR = "";
	String FLAME_CLASS = "";
	String MATERIAL_VENDOR = "";
	String MATERIAL_TYPE = "";
	String COMPANY_FULLNAME = "";
	String ADDRESS = "";
	String REMARK = "";
	
	/**test**/
	public static void main(String[] args) throws IOException, DocumentException {
		// Empty arguments are enough here, since the constructor's call to initPrintData fills
		// every field with sample values before createPdf validates them.
		new PrintTableBarcode2("","","","","","","","","","","","").createPdf();
	}
	
			
	/**
	 * 构造函数
	 */
	public PrintTableBarcode2(String DOCUMENT_CODE,String CUSTOMER,String MANUFACTURE_DATE
			,String PACK_QTY,String PART_NAME,String MATERIAL_COLOR,String FLAME_CLASS		
			,String MATERIAL_VENDOR,String MATERIAL_TYPE,String COMPANY_FULLNAME
			,String ADDRESS,String REMARK){	
		this.DOCUMENT_CODE = DOCUMENT_CODE;
		this.CUSTOMER = CUSTOMER;
		this.MANUFACTURE_DATE = MANUFACTURE_DATE;
		this.PACK_QTY = PACK_QTY;
		this.PART_NAME = PART_NAME;
		this.MATERIAL_COLOR = MATERIAL_COLOR;
		this.FLAME_CLASS = FLAME_CLASS;
		this.MATERIAL_VENDOR = MATERIAL_VENDOR;
		this.MATERIAL_TYPE = MATERIAL_TYPE;
		this.COMPANY_FULLNAME = COMPANY_FULLNAME;
		this.ADDRESS = ADDRESS;
		this.REMARK = REMARK;
		// Fonts must exist before createPdfTable builds paragraphs. initPrintData runs after the
		// assignments above, so the fields end up holding its values, not the arguments.
		initFont();
		initPrintData();
	}
	
	
	/**
	 * 初始化字体
	 */
	public void initFont(){
		try {
			// Loads a CJK font with a Unicode CMap and does not embed it (false), so one font
			// serves both the Chinese and the English text.
			BaseFont bfChinese = BaseFont.createFont("MHei-Medium","UniCNS-UCS2-H", false);
			f14 = new Font(bfChinese, 14, Font.BOLD, Color.BLACK);//14號字體 粗體字
			f10 = new Font(bfChinese, 10, Font.NORMAL, Color.BLACK);//10號字體 
			f5 = new Font(bfChinese, 5, Font.NORMAL, Color.BLACK);//5號字體 
			f7 = new Font(bfChinese, 7, Font.BOLD, Color.BLACK);//7號字體 粗體字
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化数据
	 */
	public void initPrintData() {
		// Every field, including those passed to the constructor, is replaced with fixed sample
		// text.
		DOCUMENT_CODE = "E467479";//檔案號
		CUSTOMER = "樣例客戶";//客户
		MANUFACTURE_DATE = "2014/9/22";//制造日期
		PACK_QTY = "864";//数量
		PART_NAME = "X555LD-1A ODD BEZEL ASSY";//機種/品名
		MATERIAL_COLOR = "TN3751B-0H0216M";//材質/色號
		FLAME_CLASS = "94 V0";//防火等級
		MATERIAL_VENDOR = "MANUFACTORY";//原材料供應商
		MATERIAL_TYPE = "MATERIAL NAME";//原材料型號
		COMPANY_FULLNAME = "SAMPLE ELECTRONICS CO.LTD";//公司名称
		ADDRESS = "NO.1 SAMPLE ROAD,SAMPLE DISTRICT,SAMPLE CITY";//地址
		REMARK = "/";//備注
	}
		
	/**
	 * 打印PDF 
	 */
	public void createPdf() throws IOException, DocumentException {
		// 验证字符串
		if (!validateStr())
			return;
		// Set only after writer.close returns, so any exception in between leaves it false and the
		// error message below is shown instead of printing.
		boolean exported = false;
		FileOutputStream out = null;
		try {
			// Page of 213 by 174 points with margins of 10 left, 10 right, 2 top and 5 bottom.
			Document document = new Document(new Rectangle(213, 174), 10, 10, 2, 5);
			out = new FileOutputStream(RESULT);
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			// Must run before document.add, which reads the static pdftable this call fills.
			createPdfTable();
			document.add(pdftable);
			document.close();
			writer.close();			
			exported = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Null when the FileOutputStream constructor failed; otherwise the stream is closed
			// even after an exception, and an IOException from close propagates out of createPdf.
			if (out != null) {
				out.close();
			}
		}
		if (!exported) {
			MessageUtil.showInfomationMessage("打印出錯！");
			return;
		}
		// 打印pdf
		System.out.println("export ok");	    
//		PDF 匯入列印機
		boolean isOk = printPdf(RESULT);
		// False only when the command could not be launched; a print job that fails after launch
		// still counts as success.
		if(!isOk) {
			MessageUtil.showInfomationMessage("打印出錯！");
		}		
	}
	
	/**
	 * 验证值
	 * @return
	 */
	public boolean validateStr(){
		// Fields are checked in this order, and the first null or empty one stops the check with
		// its own prompt; whitespace-only text passes, and REMARK is never checked.
		if (DOCUMENT_CODE == null || DOCUMENT_CODE.equals("")) {
			MessageUtil.showInfomationMessage("請輸入檔案號！");
			return false;
		}
		if (CUSTOMER == null || CUSTOMER.equals("")) {
			MessageUtil.showInfomationMessage("請輸入客戶！");
			return false;
		}
		if (MANUFACTURE_DATE == null || MANUFACTURE_DATE.equals("")) {
			MessageUtil.showInfomationMessage("請輸入制造日期！");
			return false;
		}
		if (PACK_QTY == null || PACK_QTY.equals("")) {
			MessageUtil.showInfomationMessage("請輸入包裝數量！");
			return false;
		}
		if (PART_NAME == null || PART_NAME.equals("")) {
			MessageUtil.showInfomationMessage("請輸入機種、品名！");
			return false;
		}
		if (MATERIAL_COLOR == null || MATERIAL_COLOR.equals("")) {
			MessageUtil.showInfomationMessage("請輸入材質色號！");
			return false;
		}
		if (FLAME_CLASS == null || FLAME_CLASS.equals("")) {
			MessageUtil.showInfomationMessage("請輸入防火等級！");
			return false;
		}
		if (MATERIAL_VENDOR == null || MATERIAL_VENDOR.equals("")) {
			MessageUtil.showInfomationMessage("請輸入原材料供應商！");
			return false;
		}
		if (MATERIAL_TYPE == null || MATERIAL_TYPE.equals("")) {
			MessageUtil.showInfomationMessage("請輸入原材料型號！");
			return false;
		}
		if (COMPANY_FULLNAME == null || COMPANY_FULLNAME.equals("")) {
			MessageUtil.showInfomationMessage("請輸入公司名稱！");
			return false;
		}
		if (ADDRESS == null || ADDRESS.equals("")) {
			MessageUtil.showInfomationMessage("請輸入生產地址！");
			return false;
		}
		return true;
	}

	/**
	 * 创建PDF文档表格
	 */
	public void createPdfTable() {
		// Outer table: column one holds the icon placeholder, column two the company heading, and
		// the last row is one cell spanning both.
		pdftable = new PdfPTable(2);
		pdftable.setTotalWidth(195);
		// With the width locked at 195, these relative widths give columns of 30 and 165 points,
		// matching the heading table's width of 165 below.
		int[] widths = { 30, 165 };
		try {
			pdftable.setWidths(widths);
		} catch (DocumentException e) {
			e.printStackTrace();
		}	
		// Locking makes totalWidth the real width instead of a percentage of the page width.
		pdftable.setLockedWidth(true);
		pdftable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		pdftable.setHorizontalAlignment(Element.ALIGN_CENTER);
		// A text placeholder sits in the icon position; no image is added.
		PdfPCell pic = new PdfPCell(new Paragraph("顯示圖標",f5));
		pic.setBorder(PdfPCell.NO_BORDER);//去掉边框
		pdftable.addCell(pic);
		
		PdfPTable pdftableTop = new PdfPTable(1);
		pdftableTop.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		pdftableTop.setHorizontalAlignment(Element.ALIGN_CENTER);
		pdftableTop.setTotalWidth(165);
		pdftableTop.setLockedWidth(true);
		pdftableTop.addCell(new Paragraph(PrintTableBarcode2._COMPANY_CNAME,f10));//公司名称	
		pdftableTop.addCell(new Paragraph(PrintTableBarcode2._COMPANY_ENAME,f10));
		// Added as a table, so it takes the outer default cell, whose border was set to none
		// above.
		pdftable.addCell(pdftableTop);
		
		
		// Four columns of 55, 50, 40 and 50 points, which sum to the locked 195. Label/value pairs
		// fill a row two at a time, and each colspan 3 cell fills the rest of a row after its
		// label.
		PdfPTable pdftableCenter = new PdfPTable(4);
		pdftableCenter.setTotalWidth(195);
		pdftableCenter.setLockedWidth(true);
		try {
			pdftableCenter.setWidths(new int[]{55, 50, 40, 50});
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		// It affects only cells added from text, not PdfPCell objects.
		pdftableCenter.getDefaultCell().setBorder(Rectangle.BOX);
		pdftableCenter.setHorizontalAlignment(Element.ALIGN_LEFT);
		
		// NO_BORDER is 0, so these cells keep their default border and draw it at 0.2 width.
		pdftableCenter.addCell(createCell(PrintTableBarcode2._DOCUMENT_CODE,f5,PdfPCell.NO_BORDER));
		pdftableCenter.addCell(createCell(DOCUMENT_CODE,f5,PdfPCell.NO_BORDER));
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._CUSTOMER,f5,PdfPCell.NO_BORDER));
		pdftableCenter.addCell(createCell(CUSTOMER,f5,PdfPCell.NO_BORDER));
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._MANUFACTURE_DATE,f5,PdfPCell.NO_BORDER));
		pdftableCenter.addCell(createCell(MANUFACTURE_DATE,f5,PdfPCell.NO_BORDER));
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._PACK_QTY,f5,PdfPCell.NO_BORDER));
		pdftableCenter.addCell(createCell(PACK_QTY,f5,PdfPCell.NO_BORDER));
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._PART_NAME,f5,PdfPCell.NO_BORDER));
		// Spans columns two to four, so the part name gets 50 + 40 + 50 = 140 points.
		PdfPCell pdfPCell = new PdfPCell(new Paragraph(PART_NAME,f5));
		pdfPCell.setColspan(3);
		pdfPCell.setBorderWidth(0.2F);
		pdftableCenter.addCell(pdfPCell);
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._MATERIAL_COLOR,f5,PdfPCell.NO_BORDER));
		pdftableCenter.addCell(createCell(MATERIAL_COLOR,f5,PdfPCell.NO_BORDER));
	
		pdftableCenter.addCell(createCell(PrintTableBarcode2._FLAME_CLASS,f5,PdfPCell.NO_BORDER));
		pdftableCenter.addCell(createCell(FLAME_CLASS,f5,PdfPCell.NO_BORDER));
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._MATERIAL_IDENTIFICATION,f5,PdfPCell.NO_BORDER));
		//材料识别部分
		PdfPTable pdftablemiddle = new PdfPTable(2);
		// 140 matches the three spanned columns of the center table, 50 + 40 + 50.
		pdftablemiddle.setTotalWidth(140);
		pdftablemiddle.setLockedWidth(true);
		try {
			pdftablemiddle.setWidths(new int[]{50, 90});
		} catch (DocumentException e) {
			e.printStackTrace();
		}		
		pdftablemiddle.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		pdftablemiddle.setHorizontalAlignment(Element.ALIGN_LEFT);
		//1
		pdftablemiddle.addCell(createCell(PrintTableBarcode2._MATERIAL_VENDOR,f5,PdfPCell.TOP+PdfPCell.LEFT+PdfPCell.BOTTOM));
		pdftablemiddle.addCell(createCell(MATERIAL_VENDOR,f5,PdfPCell.TOP+PdfPCell.RIGHT+PdfPCell.BOTTOM));
		//2
		pdftablemiddle.addCell(createCell(PrintTableBarcode2._MATERIAL_TYPE,f5,PdfPCell.TOP+PdfPCell.LEFT+PdfPCell.BOTTOM));
		pdftablemiddle.addCell(createCell(MATERIAL_TYPE,f5,PdfPCell.TOP+PdfPCell.RIGHT+PdfPCell.BOTTOM));
		//材料识别部分
		PdfPCell pdfPCellc = new PdfPCell(pdftablemiddle);
		pdfPCellc.setColspan(3);
		pdfPCellc.setBorderWidth(0.2F);
		pdftableCenter.addCell(pdfPCellc);
	
		pdftableCenter.addCell(createCell(PrintTableBarcode2._COMPANY_FULLNAME,f5,PdfPCell.NO_BORDER));
		PdfPCell pdfPCell1 = new PdfPCell(new Paragraph(COMPANY_FULLNAME,f5));
		pdfPCell1.setColspan(3);
		pdfPCell1.setBorderWidth(0.2F);
		pdftableCenter.addCell(pdfPCell1);
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._ADDRESS,f5,PdfPCell.NO_BORDER));
		PdfPCell pdfPCell2 = new PdfPCell(new Paragraph(ADDRESS,f5));
		pdfPCell2.setColspan(3);
		pdfPCell2.setBorderWidth(0.2F);
		pdftableCenter.addCell(pdfPCell2);
		
		pdftableCenter.addCell(createCell(PrintTableBarcode2._REMARK,f5,PdfPCell.NO_BORDER));
		PdfPCell pdfPCell3 = new PdfPCell(new Paragraph(REMARK,f5));
		pdfPCell3.setColspan(3);
		pdfPCell3.setBorderWidth(0.2F);
		pdftableCenter.addCell(pdfPCell3);
		

		// Wrapping the details table in a cell with colspan 2 makes it the outer table's last row,
		// under both the icon and the heading.
		PdfPCell cell = new PdfPCell(pdftableCenter);//合并单元格
		cell.setColspan(2);
		pdftable.addCell(cell);		
	}
	
	/**
	 * Builds a centered text cell with 0.2-point borders; borderNum is a sum of Rectangle side
	 * flags.
	 */
	public PdfPCell createCell(String cellStr,Font font,int borderNum) {
		PdfPCell cell =new PdfPCell(new Paragraph(cellStr,font));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		// 0 keeps the cell's default border
		if (borderNum>0) {
			cell.setBorder(borderNum);
		}
		// Applied after setBorder, this sets the width of all sides but does not change which
		// sides are drawn.
		cell.setBorderWidth(0.2F);
		return cell;
	}
	
	/**
	 *  卡片打印
	 * @param pdfPath
	 */
	public static boolean printPdf(String pdfPath){
		 try {		   	
			 // Runs the start command through cmd.exe with print options and the file path
			 // appended; exec returns once the process is launched, and the process's result is
			 // never checked.
			 Runtime.getRuntime().exec("cmd.exe /C start acrord32 /P /h " + pdfPath);
		 } catch (Exception e) {		    	
	        e.printStackTrace();
	        // Only a failure to launch the command reaches here.
	        return false;
		 }
		 return true;
	}	
}
