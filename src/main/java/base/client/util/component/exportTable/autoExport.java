/*
 * Exports the rows and columns of a JCTable to an Excel .xls workbook built with Apache POI HSSF,
 * then saves it where the user picks in a save dialog. All work runs from the constructor through
 * init, in a fixed order. First the title and column-header rows are written. Then set_vctrgbs
 * scans every cell's foreground and background colour into the shared vctrgbs list and the
 * workbook palette. Then set_font builds fonts and styles from that list and writes the data rows,
 * and finally panes are frozen and the file is saved. Zero-width columns, Boolean-labelled
 * columns, the column labelled with the ID_FLD121_SAVE text and zero-height rows are left out, and
 * later cells move left or up to close the gaps, while only the first six distinct colour pairs
 * keep their colours.
 */
package base.client.util.component.exportTable;

import base.client.util.CloneArray_ChangeStr;
import base.client.util.MessageUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

public class autoExport {
	
	/** 
	 * CVS版本信息. 
	 */
	public static final String VERSION = "$Name:  $, $Id: autoExport.java,v 1.9 2015/06/09 02:19:13 dev_user Exp $";
	
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	/**
	 * Positions in the result vectors of com, comp and comprgb: whether a match was found, the
	 * matching palette index, the 1-based position of the matched entry in vctrgbs, and (comprgb
	 * only) the matching background palette index.
	 */
	private static final int _bool = 0;
	private static final int _ishort = 1;
	private static final int _num = 2;
	private static final int _ishort_back = 3;
	
	/**
	 * Look up UI labels and message texts; both are built at the start of init, before any step
	 * that reads them.
	 */
	private i18nUtil i18nUIField;
	private i18nUtil i18nMsg;
	
	private UI_InitVO uiVO;
	private Frame expFrame;
	private JCTable expTable;
	/**
	 * Only the value "PIC" makes BufferedImage cells be drawn as pictures; with any other value,
	 * image cells are written like other cells.
	 */
	private String auto_type;
	private String fileName;
	private String labelInfo;
	
	/**
	 * Passed to Sheet.createFreezePane as column and row counts; since sheet rows 0 and 1 hold the
	 * title and the column headers, a row count of 2 keeps both in view while scrolling.
	 */
	private int freeze_Column_num;
	private int freeze_Row_num;
	
	/**
	 * Added to the suggested file name only when both are non-null and non-empty.
	 */
	private String ToolingNo;
	private String TiptopMO;
	
	/**
	 * Per-row scratch list shared by set_vctrgbs and set_font; it is reassigned at the start of
	 * each table row, and set_font clears it at the end of each row.
	 */
	private Vector detail = new Vector();
	/**
	 * One entry per distinct foreground/background pair, in the order first met while scanning
	 * rows, then columns. Each entry holds eight values: foreground red, green, blue and its
	 * palette index, then background red, green, blue and its palette index. set_vctrgbs fills it
	 * and set_font reads it, so it must be built first.
	 */
	private Vector vctrgbs = new Vector();

	/**
	 * The whole export, including the modal save dialog and its messages, runs inside this
	 * constructor through init, so the call returns only after the user has saved or cancelled.
	 */
	public autoExport(UI_InitVO uiVO,
			          Frame expFrame, 
			          JCTable expTable, 
			          String auto_type,
			          String fileName, 
			          String labelInfo,
			          int freeze_Column_num, 
			          int freeze_Row_num,
			          String ToolingNo,
			          String TiptopMO) {
		this.uiVO = uiVO;
		this.expFrame = expFrame;
		this.expTable = expTable;
		this.auto_type = auto_type;
		this.fileName = fileName;
		this.labelInfo = labelInfo;
		
		this.freeze_Column_num = freeze_Column_num;
		this.freeze_Row_num = freeze_Row_num;
		
		this.ToolingNo = ToolingNo;
		this.TiptopMO = TiptopMO;
		
		init();
	}
	
	private void init(){
		i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
		
		// The cast requires the table to be backed by a JCEditableVectorDataSource; cells is a
		// Vector of row Vectors, and columnL holds one label per column.
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) expTable.getDataSource();
		
		Vector columnL = ds.getColumnLabels();
		Vector cells = ds.getCells();

		HSSFWorkbook wb = new HSSFWorkbook(); 

		// The sheet is named after fileName, the same base used for the suggested file name.
		Sheet sheet = wb.createSheet(fileName);
		
		//CreationHelper用于画图
		CreationHelper helper = wb.getCreationHelper();
		// A single drawing patriarch for the sheet holds every picture that DrawPicture adds.
		Drawing drawing = sheet.createDrawingPatriarch(); 
		
		//基础表格格式(无背景，背景)
		HSSFCellStyle basalStyle = wb.createCellStyle();
		// Thin black borders on all four sides; every style in the sheet except the title style is
		// cloned from this one or from basalStyle2.
		basalStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		basalStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		basalStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN); 
		basalStyle.setLeftBorderColor(IndexedColors.BLACK.getIndex()); 
		basalStyle.setBorderRight(HSSFCellStyle.BORDER_THIN); 
		basalStyle.setRightBorderColor(IndexedColors.BLACK.getIndex());
		basalStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN); 
		basalStyle.setBottomBorderColor(IndexedColors.BLACK.getIndex());  
		basalStyle.setBorderTop(HSSFCellStyle.BORDER_THIN); 
		basalStyle.setTopBorderColor(IndexedColors.BLACK.getIndex()); 
		
		// basalStyle2 adds a solid fill of palette index 22, the shade that set_font gives to
		// even-indexed table rows.
		HSSFCellStyle basalStyle2 = wb.createCellStyle();
		basalStyle2.cloneStyleFrom(basalStyle);
		basalStyle2.setFillForegroundColor((short) 22);
		basalStyle2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		
		// The order matters: set_vctrgbs must fill vctrgbs before set_font reads it, and every row
		// must exist before ExportFile writes the workbook.
		set_header(wb, columnL, sheet,basalStyle);
		set_vctrgbs(cells, wb);
		set_font(wb, cells, sheet, columnL, helper, drawing, basalStyle,basalStyle2);
		freeze_table(sheet);
		ExportFile(wb);
	}
	
	private void set_font(HSSFWorkbook wb, 
			              Vector cells,
			              Sheet sheet, Vector columnL,
			              CreationHelper helper ,
			              Drawing drawing,
			              HSSFCellStyle basalStyle,
			              HSSFCellStyle basalStyle2){
		
		// Number of distinct colour pairs found; only the first six get their own font and styles,
		// and when there are fewer than six, the remaining fonts keep their default colour.
		int stylenum = vctrgbs.size();
		
		HSSFFont font1 = wb.createFont();
		HSSFFont font2 = wb.createFont();						
		HSSFFont font3 = wb.createFont();
		HSSFFont font4 = wb.createFont();
		HSSFFont font5 = wb.createFont();
		HSSFFont font6 = wb.createFont();
		// Font k takes the foreground palette index (element 3) of entry k-1.
		for(int i = 0; i <= 5; i++){
			if( stylenum > i){
				short bg = (short)Integer.parseInt(String.valueOf(((Vector)vctrgbs.get(i)).get(3)));
				if(i == 0){font1.setColor(bg);}
				if(i == 1){font2.setColor(bg);}
				if(i == 2){font3.setColor(bg);}
				if(i == 3){font4.setColor(bg);}
				if(i == 4){font5.setColor(bg);}
				if(i == 5){font6.setColor(bg);}
			}
		}
		
		// Each of the six colour slots gets a plain style (basalStyle plus its font) and an "s"
		// style (basalStyle2 plus its font, so shaded).
		HSSFCellStyle rgbStyle1 = wb.createCellStyle();
		rgbStyle1.cloneStyleFrom(basalStyle);			
		rgbStyle1.setFont(font1);
		HSSFCellStyle rgbStyle1s = wb.createCellStyle();
		rgbStyle1s.cloneStyleFrom(basalStyle2);			
		rgbStyle1s.setFont(font1);
		
		HSSFCellStyle rgbStyle2 = wb.createCellStyle();
		rgbStyle2.cloneStyleFrom(basalStyle);			
		rgbStyle2.setFont(font2);
		HSSFCellStyle rgbStyle2s = wb.createCellStyle();
		rgbStyle2s.cloneStyleFrom(basalStyle2);			
		rgbStyle2s.setFont(font2);
		
		HSSFCellStyle rgbStyle3 = wb.createCellStyle();
		rgbStyle3.cloneStyleFrom(basalStyle);			
		rgbStyle3.setFont(font3);
		HSSFCellStyle rgbStyle3s = wb.createCellStyle();
		rgbStyle3s.cloneStyleFrom(basalStyle2);			
		rgbStyle3s.setFont(font3);
		
		HSSFCellStyle rgbStyle4 = wb.createCellStyle();
		rgbStyle4.cloneStyleFrom(basalStyle);			
		rgbStyle4.setFont(font4);
		HSSFCellStyle rgbStyle4s = wb.createCellStyle();
		rgbStyle4s.cloneStyleFrom(basalStyle2);			
		rgbStyle4s.setFont(font4);
		
		HSSFCellStyle rgbStyle5 = wb.createCellStyle();
		rgbStyle5.cloneStyleFrom(basalStyle);			
		rgbStyle5.setFont(font5);
		HSSFCellStyle rgbStyle5s = wb.createCellStyle();
		rgbStyle5s.cloneStyleFrom(basalStyle2);			
		rgbStyle5s.setFont(font5);
		
		HSSFCellStyle rgbStyle6 = wb.createCellStyle();
		rgbStyle6.cloneStyleFrom(basalStyle);			
		rgbStyle6.setFont(font6);
		HSSFCellStyle rgbStyle6s = wb.createCellStyle();
		rgbStyle6s.cloneStyleFrom(basalStyle2);			
		rgbStyle6s.setFont(font6);
		
		// The _back styles add the entry's own background as fill; both the _back and s_back
		// variants are cloned from the unshaded style and receive the same fill below, so they
		// come out alike.
		HSSFCellStyle rgbStyle1_back = wb.createCellStyle();
		rgbStyle1_back.cloneStyleFrom(rgbStyle1);
		HSSFCellStyle rgbStyle1s_back = wb.createCellStyle();
		rgbStyle1s_back.cloneStyleFrom(rgbStyle1);
		
		HSSFCellStyle rgbStyle2_back = wb.createCellStyle();
		rgbStyle2_back.cloneStyleFrom(rgbStyle2);
		HSSFCellStyle rgbStyle2s_back = wb.createCellStyle();
		rgbStyle2s_back.cloneStyleFrom(rgbStyle2);
		
		HSSFCellStyle rgbStyle3_back = wb.createCellStyle();
		rgbStyle3_back.cloneStyleFrom(rgbStyle3);
		HSSFCellStyle rgbStyle3s_back = wb.createCellStyle();
		rgbStyle3s_back.cloneStyleFrom(rgbStyle3);
		
		HSSFCellStyle rgbStyle4_back = wb.createCellStyle();
		rgbStyle4_back.cloneStyleFrom(rgbStyle4);
		HSSFCellStyle rgbStyle4s_back = wb.createCellStyle();
		rgbStyle4s_back.cloneStyleFrom(rgbStyle4);
		
		HSSFCellStyle rgbStyle5_back = wb.createCellStyle();
		rgbStyle5_back.cloneStyleFrom(rgbStyle5);
		HSSFCellStyle rgbStyle5s_back = wb.createCellStyle();
		rgbStyle5s_back.cloneStyleFrom(rgbStyle5);
		
		HSSFCellStyle rgbStyle6_back = wb.createCellStyle();
		rgbStyle6_back.cloneStyleFrom(rgbStyle6);
		HSSFCellStyle rgbStyle6s_back = wb.createCellStyle();
		rgbStyle6s_back.cloneStyleFrom(rgbStyle6);
		
		// Element 7 of each entry is its background palette index.
		for(int i = 0; i <= 5; i++){
			if( stylenum > i){
				short bg = (short)Integer.parseInt(String.valueOf(((Vector)vctrgbs.get(i)).get(7)));
				
				if(i == 0){
					rgbStyle1_back.setFillForegroundColor(bg);
					rgbStyle1_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
					rgbStyle1s_back.setFillForegroundColor(bg);
					rgbStyle1s_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				}
				if(i == 1){
					rgbStyle2_back.setFillForegroundColor(bg);
					rgbStyle2_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
					rgbStyle2s_back.setFillForegroundColor(bg);
					rgbStyle2s_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				}
				if(i == 2){
					rgbStyle3_back.setFillForegroundColor(bg);
					rgbStyle3_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
					rgbStyle3s_back.setFillForegroundColor(bg);
					rgbStyle3s_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				}
				if(i == 3){
					rgbStyle4_back.setFillForegroundColor(bg);
					rgbStyle4_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
					rgbStyle4s_back.setFillForegroundColor(bg);
					rgbStyle4s_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				}
				if(i == 4){
					rgbStyle5_back.setFillForegroundColor(bg);
					rgbStyle5_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
					rgbStyle5s_back.setFillForegroundColor(bg);
					rgbStyle5s_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND); 
				}
				if(i == 5){
					rgbStyle6_back.setFillForegroundColor(bg);
					rgbStyle6_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
					rgbStyle6s_back.setFillForegroundColor(bg);
					rgbStyle6s_back.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
				}
			}
		}

     // Table Content
		HSSFCellStyle defaultStyle = wb.createCellStyle();
		// Fallback styles for cells whose colour pair is not found or is the seventh or later one:
		// defaultStyles is shaded with index 22 and goes on even-indexed rows, defaultStyle goes
		// on odd ones.
		defaultStyle.cloneStyleFrom(basalStyle);
		
		HSSFCellStyle defaultStyles = wb.createCellStyle();
		defaultStyles.cloneStyleFrom(basalStyle);
		defaultStyles.setFillForegroundColor((short) 22);
		defaultStyles.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		
		int widthcols ; 
		int hiddenumcols;
		int rowhigh;
		// Counts zero-height rows seen so far; subtracting it keeps the written rows contiguous.
		int rowhiddennum = 0;
		for (int i = 0; i < cells.size(); i++) {
			detail =  tableUtil.dataclone((Vector) cells.get(i));
			widthcols = 0;
			hiddenumcols = 0;
			// A row of zero pixel height is treated as hidden and is not exported.
			rowhigh = expTable.getRowPixelHeight(i);// table高度
			
			if(rowhigh > 0){
				// Sheet row = i - rowhiddennum + 2, since rows 0 and 1 hold the title and the
				// headers; for example, table row 5 with one hidden row above it lands on sheet
				// row 6.
				Row row = sheet.createRow((short) (i-rowhiddennum)+2);

				// 400 twips, that is 20 points, for every data row.
				row.setHeight((short) 400);
				
				// hiddenumcols counts columns skipped so far in this row; j - hiddenumcols is the
				// sheet column, which matches where set_header put the headers because both use
				// the same skip rules.
				for (int j = 0; j < detail.size(); j++) {
					widthcols = expTable.getColumnPixelWidth(j);
					Color col = expTable.getCellStyle(i, j).getForeground();
					Color col_back = expTable.getCellStyle(i, j).getBackground();
					int rgb1 = col.getRed();
					int rgb2 = col.getGreen();
					int rgb3 = col.getBlue();
					
					int rgb1_back = col_back.getRed();
					int rgb2_back = col_back.getGreen();
					int rgb3_back = col_back.getBlue();
					
		  			Vector resultvalue = new Vector();
		  			// Finds the vctrgbs entry with exactly this foreground and background; its
		  			// 1-based position becomes m below.
		  			resultvalue = comprgb(vctrgbs, rgb1, rgb2, rgb3, rgb1_back, rgb2_back, rgb3_back);
		  			
					if(widthcols == 0 ){
						hiddenumcols ++;
					}else{
						// Same skip rule as set_header: a column labelled Boolean.TRUE or
						// Boolean.FALSE, or with the ID_FLD121_SAVE text, is not exported and
						// counts as skipped.
						if((!Boolean.FALSE.equals(columnL.get(j)) && !Boolean.TRUE.equals(columnL.get(j))) && !i18nUIField.getString("ID_FLD121_SAVE").equals(columnL.get(j))){
							
							// 判断是否存在图片
							if (auto_type.equals("PIC") && ImageType(((Vector) cells.get(i)).get(j))) {
								// In PIC mode an image cell is drawn as a picture at the closed-up
								// row and column; if encoding fails, the stack trace is printed
								// and no cell is created there.
								try {
									DrawPicture(wb, helper, drawing, i - rowhiddennum, j - hiddenumcols, (java.awt.image.BufferedImage) ((Vector) cells.get(i)).get(j));
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} else {
								// 必須考慮到標准數量要小於等於6否則程式會異常
								int m = Integer.parseInt(String.valueOf(resultvalue.get(_num)));
								if (resultvalue.get(_bool).equals(true) && (m >= 1 && m <= 6)) {
									// The k loop only selects which of the six style slots matches
									// m.
									for (int k = 1; k <= 6; k++) {
										if (m == k) {
											// A background index of 31 means the cell shares the
											// first cell's background, so it gets the banded
											// styles with only the font colour; any other index
											// uses the _back styles, which carry that background
											// as fill. For example, with the first cell black on
											// white, a red-on-white cell that was the second pair
											// met gets rgbStyle2s at i = 4.
											if ((short) Integer.parseInt(String.valueOf(((Vector) vctrgbs.get(k - 1)).get(7))) == 31) {
												// Banding uses the table row index i, hidden rows
												// included, so two visible rows on either side of a
												// hidden one can get the same shade.
												if (i % 2 == 0) {
													if (k == 1) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle1s);
													}
													if (k == 2) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle2s);
													}
													if (k == 3) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle3s);
													}
													if (k == 4) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle4s);
													}
													if (k == 5) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle5s);
													}
													if (k == 6) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle6s);
													}
												} else {
													if (k == 1) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle1);
													}
													if (k == 2) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle2);
													}
													if (k == 3) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle3);
													}
													if (k == 4) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle4);
													}
													if (k == 5) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle5);
													}
													if (k == 6) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle6);
													}
												}
											} else {
												if (i % 2 == 0) {
													if (k == 1) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle1s_back);
													}
													if (k == 2) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle2s_back);
													}
													if (k == 3) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle3s_back);
													}
													if (k == 4) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle4s_back);
													}
													if (k == 5) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle5s_back);
													}
													if (k == 6) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle6s_back);
													}
												} else {
													if (k == 1) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle1_back);
													}
													if (k == 2) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle2_back);
													}
													if (k == 3) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle3_back);
													}
													if (k == 4) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle4_back);
													}
													if (k == 5) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle5_back);
													}
													if (k == 6) {
														createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), rgbStyle6_back);
													}
												}
											}
										}
									}// for
								} else {
									// No usable colour slot: plain banded style, shaded when i is
									// even.
									if (i % 2 == 0) {
										createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), defaultStyles);
									} else {
										createCell(tableUtil.NulltoSpace(detail.get(j)), wb, row, (short) (j - hiddenumcols), defaultStyle);
									}
								}
							}
						}else {
							hiddenumcols ++;
						}
					}
				}
			} else{
				rowhiddennum ++;
			}
			detail.clear();
		}
	}
	
	/**
	 * Builds vctrgbs, one entry per foreground/background pair not seen before, and writes the
	 * colours into the workbook's custom palette. Each new colour, foreground or background, takes
	 * the next palette index after 31; a colour seen before keeps its own index.
	 */
	private void set_vctrgbs(Vector cells ,HSSFWorkbook wb){
		
		// ishort is the last palette index handed out; ishort_in and ishort_in_back hold the
		// current cell's foreground and background indexes. All three start at 31, so new colours
		// take 32, 33 and so on.
		int ishort = 31;
		int ishort_in=31;
		int ishort_in_back=31;

		for (int i = 0; i < cells.size(); i++) {
			detail = tableUtil.dataclone((Vector) cells.get(i));
  			int widthcols = 0; ; 
  			int numcols = 0;
			for (int j = 0; j < detail.size(); j++)  {
	 			widthcols = expTable.getColumnPixelWidth(j);
	  			Color col = expTable.getCellStyle(i, j).getForeground();
	  			Color col_back = expTable.getCellStyle(i, j).getBackground();
	  			
	  			HSSFPalette palette1 = wb.getCustomPalette();
	  			int rgb1 = col.getRed();
	  			int rgb2 = col.getGreen();
	  			int rgb3 = col.getBlue();
	  			
	  			int rgb1_back = col_back.getRed();
	  			int rgb2_back = col_back.getGreen();
	  			int rgb3_back = col_back.getBlue();
	  			boolean is_add = false;
	  			// The first cell always starts the list: its foreground goes to palette index 31,
	  			// and its background is recorded with index 31 as well.
	  			if(i== 0 && j==0){
	  				is_add = true;
	  				palette1.setColorAtIndex((short) ishort_in, (byte) rgb1, (byte) rgb2, (byte) rgb3);  //前景色
	  			}else{
	  				Vector resultvalue = new Vector();
	  				Vector result = new Vector();
	  				Vector result_back = new Vector();
	  				// A foreground is looked up only among earlier foregrounds and a background
	  				// only among earlier backgrounds, so a colour used in both roles gets two
	  				// indexes.
	  				result = com(vctrgbs, rgb1, rgb2, rgb3);  //前景色
	  				result_back = comp(vctrgbs, rgb1_back, rgb2_back, rgb3_back);  //背景色
	  				resultvalue = comprgb(vctrgbs, rgb1, rgb2, rgb3, rgb1_back, rgb2_back, rgb3_back); 
	  				
	  				// Example: a first cell black on white gives [0,0,0,31,255,255,255,31]. A
	  				// following red-on-white cell is a new pair; red is a new foreground, so
	  				// ishort becomes 32, and white is found as a background with index 31. Palette
	  				// index 32 becomes red and [255,0,0,32,255,255,255,31] is added. A later
	  				// black-on-yellow cell reuses 31 and takes 33 for yellow.
	  				if(resultvalue.get(_bool).equals(false)){
	  					if(result.get(_bool).equals(false)){
	  						ishort = ishort +1;
	  						ishort_in=ishort;
	  					}else{
	  						ishort_in = Integer.parseInt(result.get(_ishort).toString());
	  					}
	  					if(result_back.get(_bool).equals(false)){
	  						ishort = ishort +1;
	  						ishort_in_back=ishort;
	  					}else{
	  						ishort_in_back = Integer.parseInt(result_back.get(_ishort).toString());
	  					}
	  					is_add = true;
	  					palette1.setColorAtIndex((short) ishort_in, (byte) rgb1, (byte) rgb2, (byte) rgb3);  //前景色
	  					// A background index of 31 is the first cell's background, which has no
	  					// slot of its own, so nothing is written for it.
	  					if(ishort_in_back != 31){
	  						palette1.setColorAtIndex((short) ishort_in_back, (byte) rgb1_back, (byte) rgb2_back, (byte) rgb3_back); //背景色
	  					}
	  				}else{
	  					// Known pair: its indexes are read back but nothing is added, so each pair
	  					// appears once in vctrgbs.
	  					ishort_in = Integer.parseInt(resultvalue.get(_ishort).toString());
	  					ishort_in_back = Integer.parseInt(resultvalue.get(_ishort_back).toString());
	  				}
	  			}
	  			if(is_add){
					Vector vctrgb = new Vector();
					vctrgb.add(rgb1);
					vctrgb.add(rgb2);
					vctrgb.add(rgb3);
					vctrgb.add(ishort_in);
					vctrgb.add(rgb1_back);
					vctrgb.add(rgb2_back);
					vctrgb.add(rgb3_back);
					vctrgb.add(ishort_in_back);
					vctrgbs.add(vctrgb);
	  			}
			}
		}
	}
	
	/**
	 * Writes sheet row 0 (title) and row 1 (column headers) and sets the width of each exported
	 * column.
	 */
	private void set_header(HSSFWorkbook wb, Vector columnL ,Sheet sheet,HSSFCellStyle basalStyle){
		HSSFCellStyle headerStyle = wb.createCellStyle();
		headerStyle.cloneStyleFrom(basalStyle);
		headerStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		// Header cells are centred and filled with palette index 44.
		headerStyle.setFillForegroundColor((short) 44);
		headerStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		
		HSSFCellStyle titleStyle = wb.createCellStyle();
		titleStyle.setAlignment(HSSFCellStyle.ALIGN_LEFT);
		titleStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		HSSFFont titlefonts = wb.createFont();
		titlefonts.setColor(HSSFFont.COLOR_RED);
		titlefonts.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		titleStyle.setFont(titlefonts);
		
		//創建表頭
		Row row0 = sheet.createRow(0);
		// 500 twips, that is 25 points; the title spans merged columns 2 to 8 and reads: localized
		// prefix, the current time as yyyy/MM/dd HH:mm, localized suffix.
		row0.setHeight((short) 500);
		sheet.addMergedRegion(new CellRangeAddress(0, 0, 2, 8));			
		createCell(i18nUIField.getString("ID_FLD119_A_TIME_TABLE") + new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()) + i18nUIField.getString("ID_FLD120_A_TABLE_OF_PEOPLE"),wb, row0, (short) 2,titleStyle);
		// labelInfo, when not empty after NulltoSpace, fills merged columns 9 to 18 of the same
		// row.
		if(!CloneArray_ChangeStr.NulltoSpace(labelInfo).equals("")){
			sheet.addMergedRegion(new CellRangeAddress(0, 0, 9, 18));			
			createCell(labelInfo,wb, row0, (short) 9,titleStyle);	
		}					
		//创建表格标题
		Row row1 = sheet.createRow(1);
		row1.setHeight((short) 406);//短的一行是406
		int widthcol ;
		// numcol counts skipped columns so that the exported headers sit side by side from column
		// 0.
		int numcol = 0;
		for (int i = 0; i < columnL.size(); i++) {
			widthcol = expTable.getColumnPixelWidth(i);
			if(widthcol == 0 ){
				numcol++;
			}else{
				if((!Boolean.FALSE.equals(columnL.get(i)) && !Boolean.TRUE.equals(columnL.get(i)))&& !i18nUIField.getString("ID_FLD121_SAVE").equals(columnL.get(i))){
					createCell(tableUtil.NulltoSpace(columnL.get(i)),wb, row1, (short) (i-numcol),headerStyle);	
					// Width is in 1/256 of a character: 35 × (10 + pixel width), so a 100-pixel
					// column gets 3850, about 15 characters.
					sheet.setColumnWidth((short) (i-numcol), 35 * (10 + widthcol));
				}else{
					numcol++;
				}
			}
		}
	}
	
	/**
	 * Freezes freeze_Column_num columns on the left and freeze_Row_num rows on top; when both are
	 * 0, the sheet gets no freeze pane.
	 */
	private void freeze_table(Sheet sheet){
		//冻结表头与列 --- 当freeze_Column_num或者freeze_Row_num不为0时 冻結開啟
		if (freeze_Column_num == 0 && freeze_Row_num == 0) {
			;
		} else {
			sheet.createFreezePane(freeze_Column_num, freeze_Row_num);
		}
	}
	
	/**
	 * Builds a default file name, lets the user choose where to save, checks the chosen name and
	 * writes the workbook.
	 */
	private void ExportFile(HSSFWorkbook wb){
		//调出dialog
		Calendar ca = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1; the parts are not zero-padded, so 9:05:03
		// gives 9, 5 and 3, each followed by its localized unit.
		String nameDate = 
			ca.get(Calendar.YEAR) + i18nUIField.getString("ID_FLD122_YEAR") +
			(ca.get(Calendar.MONTH) + 1) + i18nUIField.getString("ID_FLD123_MOUTH") +
			ca.get(Calendar.DAY_OF_MONTH) + i18nUIField.getString("ID_FLD124_DAY") +
			ca.get(Calendar.HOUR_OF_DAY) + i18nUIField.getString("ID_FLD125_HOUR") +
			ca.get(Calendar.MINUTE) + i18nUIField.getString("ID_FLD126_MIN") +
			ca.get(Calendar.SECOND) + i18nUIField.getString("ID_FLD127_SECONG");
		String newFileName = "";
		// For example, ToolingNo T01 and TiptopMO MO5 give fileName_T01_MO5_ followed by the
		// timestamp; if either is missing, both are left out.
		if(ToolingNo != null && !ToolingNo.equals("") && TiptopMO != null && !TiptopMO.equals("")){
			newFileName = fileName + "_" + ToolingNo + "_" + TiptopMO + "_" + nameDate;	
		}else{
			newFileName = fileName + "_" + nameDate;	
		}
		
		File expf = new File(newFileName + ".xls");
		// getName keeps only the last path component, so any directory part in fileName is dropped
		// from the suggested name.
		String strfile = expf.getName();

		// 打开保存文件窗口
		FileDialog fd = new FileDialog(expFrame, i18nUIField.getString("ID_FLD128_SELECT_A_FILE_PATH"), FileDialog.SAVE);

	    fd.setFile(strfile);
	    // The AWT file dialog is modal, so show returns after the user picks a file or cancels; on
	    // cancel the directory is null and nothing more happens.
	    fd.show();
		
	    String getfile = fd.getFile();
	    String furl = fd.getDirectory();
	    if (furl != null) {
			if (getfile.equals("")) {
				MessageUtil.showInfomationMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE046_PLEASE_ENTER_A_FILE_NAME"));
			} else if (!getfile.endsWith(".xls")) {
				MessageUtil.showInfomationMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE047_THE_FILE_NAME_SUFFIX_MUST_BE"));
			} else {
				// If opening or writing fails, the stack trace is printed and the method returns
				// before the success message; the finally block still closes the stream if it was
				// opened.
				FileOutputStream fileOut = null;
				try {
					// The target path is the dialog's directory and file name joined as they are.
					fileOut = new FileOutputStream(furl + getfile);
					wb.write(fileOut);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					return;
				} catch (IOException e2) {
					e2.printStackTrace();
					return;
				} finally {
					if (fileOut != null) {
						try {
							fileOut.close();
						} catch (IOException e3) {
							e3.printStackTrace();
						}
					}
				}
				MessageUtil.showInfomationMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE048_DATA_TO_EXPORT_TO") + furl + getfile);
			}
		} 
	}
	
	/**
	 * Every exported cell goes through here, with its column already shifted left past the skipped
	 * columns.
	 */
	private void createCell(String value, HSSFWorkbook wb, Row row, short column, HSSFCellStyle cellStyle) {
		Cell cell = row.createCell(column);
		// Values that look like plain decimals, such as "-12.5", ".5" or "0.25", are stored as
		// doubles; everything else is stored as text, including the empty string, "1e5" and
		// numbers with leading zeros such as "007", which keep their zeros.
		if (Pattern.matches("-?(0|[1-9]\\d*)(\\.\\d+)?|-?\\.\\d+", value)){
			cell.setCellValue(Double.parseDouble(value));
		} else {
			cell.setCellValue(new HSSFRichTextString(value));
		}
		cell.setCellStyle(cellStyle);
	}
	
	/**
	 * Looks up a foreground colour in elements 0 to 2 of each entry and returns [found, palette
	 * index from element 3, 1-based position]; when nothing matches it returns [false, 0, 1].
	 */
	private Vector com(Vector rgbs, int reds, int greens, int blues) {//Vector rgbs 顏色始源值  ,int reds, int greens, int blues 當下的值 
		Vector comp = rgbs;
		Vector result = new Vector();
		boolean bool = false;
		int ishort = 0;
		int resultsty = 1;
		for (int i = 0; i < comp.size(); i++) {
			Vector compin = (Vector) comp.get(i);// 取出对应顏色值
			// The entries hold boxed Integers, so equals with the autoboxed int compares values.
			if (compin.get(0).equals(reds) && compin.get(1).equals(greens) && compin.get(2).equals(blues)) {
				bool = true;
				ishort = Integer.parseInt(compin.get(3).toString());
				resultsty = i + 1; // 调出style 从index 1 开始
				// Setting i past the end stops at the first match; without it, a later
				// non-matching entry would reset bool and ishort.
				i = comp.size();
			} else {
				bool = false;
				ishort = 0;
			}
		}
		result.add(bool);
		result.add(ishort);
		result.add(resultsty);
		return result;
	}
	
	/**
	 * Same search as com, but over the background colour in elements 4 to 6, returning the
	 * background index from element 7.
	 */
	private Vector comp(Vector rgbs, int reds_back, int greens_back, int blues_back) {
		Vector comp = rgbs;
		Vector result = new Vector();
		boolean bool = false;
		int ishort_back = 0;
		int resultsty = 1;
		for (int i = 0; i < comp.size(); i++) {
			Vector compin = (Vector) comp.get(i);// 取出对应颜色值
			if (compin.get(4).equals(reds_back) && compin.get(5).equals(greens_back) && compin.get(6).equals(blues_back)) {
				bool = true;
				ishort_back = Integer.parseInt(compin.get(7).toString());
				resultsty = i + 1; // 调出style 从index 1 开始
				i = comp.size();
			} else {
				bool = false;
				ishort_back = 0;
			}
		}
		result.add(bool);
		result.add(ishort_back);
		result.add(resultsty);
		return result;
	}
	
	/**
	 * Matches foreground and background together and returns [found, foreground index, 1-based
	 * position, background index], or [false, 0, 1, 0] when the pair is new; set_font uses the
	 * position to pick one of its six style slots.
	 */
	private Vector comprgb(Vector rgbs, 
			               int reds, int greens, int blues, 
			               int reds_back, int greens_back, int blues_back) {
		Vector comp = rgbs;
		Vector result = new Vector();
		boolean bool = false;
		int ishort = 0;
		int ishort_back=0;
		int resultsty = 1;
		for (int i = 0; i < comp.size(); i++) {
			Vector compin = (Vector) comp.get(i);// 取出对应顏色值
			if (compin.get(0).equals(reds) && compin.get(1).equals(greens) && compin.get(2).equals(blues) 
			 && compin.get(4).equals(reds_back) && compin.get(5).equals(greens_back) && compin.get(6).equals(blues_back)) {
				bool = true;
				ishort = Integer.parseInt(compin.get(3).toString());
				ishort_back = Integer.parseInt(compin.get(7).toString());
				resultsty = i + 1; // 调出style 从index 1 开始
				i = comp.size();
			} else {
				bool = false;
				ishort = 0;
				ishort_back = 0;
			}
		}
		result.add(bool);
		result.add(ishort);
		result.add(resultsty);
		result.add(ishort_back);
		return result;
	}
	
	/**
	 * True only for a BufferedImage; null and any other value give false.
	 */
	private boolean ImageType(Object vec_detail){
		boolean bool = false;
		if(vec_detail instanceof BufferedImage){
			bool = true;
		}else{
			bool = false;
		}
		return bool;
	}
	
	/**
	 * Encodes the image as JPEG in memory, adds the bytes to the workbook and anchors the picture
	 * on the sheet's drawing.
	 */
	private void DrawPicture(HSSFWorkbook wb, 
			                 CreationHelper helper,
			                 Drawing drawing, int i, int j, 
			                 BufferedImage buf_ima) throws FileNotFoundException, IOException{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ImageIO.write(buf_ima, "jpg", bout);

		byte[] bs = bout.toByteArray();
		
		int pictureIdx = wb.addPicture(bs, Workbook.PICTURE_TYPE_JPEG);
		
		//添加一个picture实例
		ClientAnchor anchor = helper.createClientAnchor();
		// i and j are the data row and column as written, hidden rows and skipped columns closed
		// up. The picture spans exactly one cell, from row i + 2 to i + 3 and column j to j + 1.
		// The offset of 2 skips the title and header rows.
		anchor.setRow1(i + 2);
		anchor.setCol1(j);
		
		anchor.setRow2(i+3);
		anchor.setCol2(j+1);

		drawing.createPicture(anchor, pictureIdx);
	}
}
