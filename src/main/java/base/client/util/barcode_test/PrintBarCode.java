/*
 * Swing panel for producing Code 128 label PDFs. A user supplies the barcode text, an optional
 * note and a copy count, then either only saves the PDF or saves it and sends it to a printer.
 * init places the fields and two buttons at absolute positions, and both buttons share one
 * listener. doPrint validates the input, writes one small page per copy to a fixed file, and then
 * either reports the result or starts printing through printPdf. Afterwards doPrint always builds
 * four further table-barcode PDFs filled with empty values. exit removes the selected tab from tp,
 * and most other panel hooks here do nothing.
 */
package base.client.util.barcode_test;

import base.client.ui.BasePanel;
import base.client.util.MessageUtil;
import base.client.util.component.P_Component_Meta;
import base.vo.UI_InitVO;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PrintBarCode extends BasePanel {
	public static final String VERSION = "$Name:  $, $Id: PrintBarCode.java,v 1.4 2016/10/11 07:13:56 dev_user3 Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";
	/**
	 * Holds this panel and is assigned at the start of init.
	 */
	PrintBarCode self;
	JTextField jtfPrintText;
	JTextField jtfPrintNum;
	JButton jckNoPrint;
	JButton jckPrint;
	JTextField jtfMemo;
	
	public PrintBarCode(UI_InitVO uiVO){
		super(uiVO);
		// The field initializer for actionPrint has already run after super returns, so init can
		// register the listener without it being null.
		init();
	}
	
	
   void init(){
	   self = this;
	   
	   // A null layout is required for the setBounds calls below to take effect.
	   self.setUILayout(null);
	   
	   JLabel jLabel = new JLabel("\u8acb\u8f38\u5165\u6253\u5370\u5b57\u7b26", SwingConstants.RIGHT);
	   jLabel.setBounds(new Rectangle(10, 45, 100, 25));
	   add(jLabel, null);
	   jtfPrintText = new JTextField();
	   jtfPrintText.setBounds(new Rectangle(120, 45, 250, 25));
	   add(jtfPrintText, null);
	   
	   JLabel jLabel3 = new JLabel("\u689d\u78bc\u5099\u6ce8", SwingConstants.RIGHT);
	   jLabel3.setBounds(new Rectangle(10, 75, 100, 25));
	   add(jLabel3, null);
	   jtfMemo = new JTextField();
	   jtfMemo.setBounds(new Rectangle(120, 75, 250, 25));
	   add(jtfMemo, null);
	   
	   JLabel jLabel2 = new JLabel("\u6253\u5370\u4efd\u6578", SwingConstants.RIGHT);
	   jLabel2.setBounds(new Rectangle(10, 105, 100, 25));
	   add(jLabel2, null);
	   jtfPrintNum = new JTextField();
	   jtfPrintNum.setBounds(new Rectangle(120, 105, 50, 25));
	   // The copy count defaults to 1.
	   jtfPrintNum.setText("1");
	   add(jtfPrintNum, null);
	   
	   jckNoPrint = new JButton("\u53ea\u751f\u6210PDF\u6a94\uff0c\u4e0d\u76f4\u63a5\u6253\u5370");
	   jckPrint = new JButton("\u76f4\u63a5\u6253\u5370");
	   
	   jckNoPrint.setBounds(new Rectangle(10, 150, 200, 25));
	   jckPrint.setBounds(new Rectangle(220, 150, 100, 25));
	   
	   add(jckNoPrint, null);
	   add(jckPrint, null);
	   // Both buttons share one listener, which uses the event source to decide whether to print.
	   jckNoPrint.addActionListener(actionPrint);
	   jckPrint.addActionListener(actionPrint);
   }
   
   ActionListener actionPrint=new ActionListener(){
       public void actionPerformed(ActionEvent e){
           // The "no print" button calls doPrint(false), which only writes the PDF. The other
           // button calls doPrint(true), which writes the PDF and then prints it.
           if(e.getSource()==jckNoPrint)
               doPrint(false);
           if(e.getSource()==jckPrint)
               doPrint(true);
       }
   };
   
	private void doPrint(boolean isPrint) {
		String printStr = jtfPrintText.getText().trim();
		// Blank or whitespace-only text stops here with a message, before any file is touched.
		if(printStr.equals("")){
		    setMessage("\u8acb\u8f38\u5165\u6253\u5370\u5b57\u7b26!");
		    return;
		}
		JPanel jplOrderFirst = new JPanel(new FlowLayout(0));
	    jplOrderFirst.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLUE));
	    String printNum = jtfPrintNum.getText().trim();
	    if(printNum.equals("")){
	        setMessage("\u8acb\u8f38\u5165\u6253\u5370\u4efd\u6578!");
	        return;
	    }
	    // Every character must be a single digit, so only non-negative whole numbers pass. On
	    // failure isMatcherPatternStr shows its own dialog. A count too large for an int gets the
	    // empty-count prompt.
	    if(!isMatcherPatternStr(printNum, "[0-9]")){
	    	return;
	    }
	    
	    String memo = jtfMemo.getText().trim();
	    
	    int num;
	    try {
	        // A count of 0 passes all checks, and the loop below then adds no barcode pages.
	        num = Integer.parseInt(printNum);
	    } catch (NumberFormatException e1) {
	        setMessage("\u8acb\u8f38\u5165\u6253\u5370\u4efd\u6578!");
	        return;
	    }
	    // Fixed file path, overwritten on each run and also handed to printPdf.
	    String filePath = "d:/IfYouLikeYouMayDeleteMe.pdf";
	    boolean exported = false;
	    FileOutputStream out = null;
	    try {
	    	// Each page measures 120 by 30 points and holds one label.
	    	Document document = new Document(new com.lowagie.text.Rectangle(120, 30));
	        out = new FileOutputStream(filePath);
	        PdfWriter writer = PdfWriter.getInstance(document, out);
	        document.open();
	        Barcode128 barcode = new Barcode128();
	        barcode.setCodeType(1);
	        barcode.setTextAlignment(Element.ALIGN_LEFT);
	        PdfContentByte pcb = writer.getDirectContent();
	        // One page per copy, so a count of 3 gives three iterations, each closed by newPage.
	        for (int i = 1; i <= num; i++) {
	            barcode.setCode(printStr);
	            barcode.setStartStopText(false);
	            Image img1 = barcode.createImageWithBarcode(pcb, null, null); //这个方法也可以加入到document中来
                img1.setAbsolutePosition(5, 10);
                // The matrix scales the barcode to 110 by 15 points and places it at x 5, y 11 on
                // the page.
                pcb.addImage(img1, 110, 0, 0, 15, 5, 11); //这个方法是将img1加入到pcb中来，然后把pcb加入到document中来
                if(!memo.equals("")){
                    // The note is drawn only when it is not blank. It uses a non-embedded CJK font
                    // at size 4 and sits at y 6, below the barcode.
                    BaseFont bfChinese = BaseFont.createFont("MHei-Medium",   "UniCNS-UCS2-H" ,  BaseFont.NOT_EMBEDDED);  
                    Font myfont4 = new Font(bfChinese,4);
                    pcb.beginText();
                    pcb.setFontAndSize(bfChinese, 4);
                    pcb.showTextAligned(Element.ALIGN_LEFT, memo, 5, 6, 0);
                    pcb.endText();
                }
	            document.newPage();
	        }
	            
	        document.close();
	        // exported becomes true only after the document closes without error. Any exception
	        // above leaves it false, so the user sees the error message.
	        exported = true;
	        System.out.println("export ok");
	    } catch (FileNotFoundException e1) {
	        e1.printStackTrace();
	    } catch (DocumentException e1) {
	        e1.printStackTrace();
	    } catch (Exception e1) {
	        e1.printStackTrace();
	    } finally {
	        // The stream is closed whether or not writing succeeded, but only if it was opened.
	        if (out != null) {
	            try {
	                out.close();
	            } catch (Exception e2) {
	                e2.printStackTrace();
	            }
	        }
	    }
	    // There are three outcomes: export failed, export succeeded and printing was requested, or
	    // export succeeded and only the save location is reported.
	    if(!exported){
	        MessageUtil.showInfomationMessage("\u6253\u5370\u51fa\u932f\uff01");
	    }else if(isPrint){
	        // printPdf reports only whether the print command was started, not whether the
	        // printout succeeded.
	        if(!printPdf(filePath))
	            MessageUtil.showInfomationMessage("\u6253\u5370\u51fa\u932f\uff01");
	    	}else{
	        	MessageUtil.showInfomationMessage("\u8cc7\u6599\u5df2\u532f\u51fa\u5230   d:/IfYouLikeYouMayDeleteMe.pdf ");
	    	}
	    try {
			// These extra PDFs are built on every call that gets this far, even after a failed
			// export. Their exceptions are only printed.
			PrintTableBarcode2 pt2 = new PrintTableBarcode2("", "", "", "", "", "", "", "", "", "", "", "");
			pt2.createPdf();
			
			PrintTableBarcode3 pt3 = new PrintTableBarcode3("", "", "", "", "", "", "", "", "", "", "");
			pt3.createPdf();
			
			PrintTableBarcode4 pt4 = new PrintTableBarcode4(uiVO, "", "", "", "", "", "", "");
			pt4.createPdf();
			
			PrintTableBarcode pt = new PrintTableBarcode("", "", "", "", "", "", "");
			pt.createPdf();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	}
   
	 /**
	  * 判断valueStr字符串是否满足匹配模式
	  * @param valueStr
	  * @param patternStr
	  * @return true->满足     false->不满足
	  */
	  public boolean isMatcherPatternStr(String valueStr,String patternStr){
		  // Each character is checked alone against patternStr, so the pattern must describe a
		  // single character. For example, "12a" fails at 'a' and shows a dialog. An empty string
		  // passes, because the loop never runs.
		  int charNum=0;
		  char[] chs = valueStr.toCharArray();
		  for(char ch:chs){
			  Pattern pattern= Pattern.compile(patternStr);
		      Matcher matcher= pattern.matcher(String.valueOf(ch));
		      if(!matcher.matches()){
		    	  JOptionPane.showMessageDialog(null, "\u8acb\u8f38\u5165\u6b63\u78ba\u7684\u6253\u5370\u689d\u78bc\u5167\u5bb9\uff01");
		    	  return false;
		      }
		  } 
		  return true;
	  }


	/**
	 * 打印pdf方法
	 * @param pdfPath
	 * @return 是否成功启动打印
	 */
	public static boolean printPdf(String pdfPath){
    	try {
			// The command runs through cmd.exe, so it works only on Windows and only where
			// acrord32 can be found.
			Runtime.getRuntime().exec("cmd.exe /C start acrord32 /P /h " + pdfPath);	// 使用start命令之所以不阻塞就是因为启动了一个新的进程,而用start的cmd调用adobe是不阻塞的		
			     
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    	return false;
    }



	public void cancel() {

	}

	public void create() {

	}

	public void delete() {

	}

	public void email() {

	}

	public void exit() {
		// Removes the tab at tp's selected index.
		tp.removeTabAt(tp.getSelectedIndex());
	}

	public void export() {

	}

	public void help() {

	}

	public void importData() {

	}

	public void modify() {

	}

	public void multiQuery() {

	}

	public void print() {

	}

	public void refresh() {

	}

	public void save() {

	}

	public void setReportOid(String reportOid) {

	}

	public void singleQuery() {

	}

	public Hashtable<String, P_Component_Meta> needValidateComponents() {
		return null;
	}

}
