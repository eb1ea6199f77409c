/*
 * Drives the SMP006 bar-code label screen and checks what reaches the printer. Each test logs in,
 * opens the screen, fills the text, memo and copies fields on the event thread, and then clicks
 * print or no-print. The @Before step empties the d: folder and the spool folder, so any spooled
 * file and any count of d: files comes from the current test only. Printed files are found in the
 * spool by the end of their names. The label PDF is then opened with iText's PdfReader to check
 * its page count, its page size, the operators that draw the bars and the decoded strings it
 * shows.
 */
package base.client.util.barcode_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.Gui;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PRTokeniser;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The bar-code label screen writes its PDFs under the "d:" folder of the working folder and
 * "prints" them through the cmd.exe stand-in (stubs/bin on the PATH), which spools them into
 * $PRINT_SPOOL.
 */
public class PrintBarCodeTest extends Gui {
	/**
	 * When PRINT_SPOOL is not set, the spool is a relative print-spool folder under the working
	 * folder.
	 */
	private static final Path SPOOL = Paths.get(System.getenv().getOrDefault("PRINT_SPOOL", "print-spool"));

	@Before
	public void emptyDriveAndSpool() throws Exception {
		// createDirectories runs before listFiles because listFiles returns null for a folder that
		// does not exist, and the loop would then throw.
		for (Path dir : Arrays.asList(Paths.get("d:"), SPOOL)) {
			Files.createDirectories(dir);
			for (File f : dir.toFile().listFiles()) {
				f.delete();
			}
		}
	}

	/**
	 * All three fields are set in one event-thread task, so the screen never sees a half-filled
	 * form; the null return only gives edt's lambda a value.
	 */
	private static void fill(PrintBarCode s, String text, String memo, String copies) throws Exception {
		edt(() -> {
			s.jtfPrintText.setText(text);
			s.jtfMemo.setText(memo);
			s.jtfPrintNum.setText(copies);
			return null;
		});
	}

	/**
	 * A spooled file's name is some prefix, then a hyphen, then the original file name, so the
	 * match is on "-" + name. While no file matches, the lambda yields null; once the spooler has
	 * written the file, its path is returned.
	 */
	private static String spooled(String name) throws Exception {
		return waitFor(() -> {
			for (File f : SPOOL.toFile().listFiles()) {
				if (f.getName().endsWith("-" + name)) {
					return f.getPath();
				}
			}
			return null;
		});
	}

	@Test
	public void printWritesTheCode128LabelsAndSpoolsThemWithTheSampleLabels() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SMP006");
		PrintBarCode s = (PrintBarCode) screen(f, "SMP006-Bar-code labels");
		fill(s, "ABC-123", "", "2");
		click(s.jckPrint);
		// With copies set to 2, this one file holds two label pages of 120 by 30 points.
		String label = spooled("IfYouLikeYouMayDeleteMe.pdf");
		PdfReader pdf = new PdfReader(label);
		assertEquals(2, pdf.getNumberOfPages());
		assertEquals(120f, pdf.getPageSize(1).getWidth(), 0.01);
		assertEquals(30f, pdf.getPageSize(1).getHeight(), 0.01);
		// the bar code: a form XObject of bars (filled rectangles) with its text under them
		PdfDictionary forms = pdf.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		// The first key of page 1's XObject dictionary is taken as the bar-code form, and
		// getStreamBytes returns its content stream decoded.
		PRStream form = (PRStream) PdfReader.getPdfObject(forms.get((PdfName) forms.getKeys().iterator().next()));
		String bars = new String(PdfReader.getStreamBytes(form), "ISO-8859-1");
		// " re" is the PDF rectangle operator that draws the bars, and "(ABC-123)Tj" shows the
		// readable text under them.
		assertTrue(bars, bars.contains(" re") && bars.contains("(ABC-123)Tj"));
		// the sample labels go to the printer as well
		for (String sample : new String[] { "barcodes2.pdf", "barcodes4.pdf", "barcodes.pdf" }) {
			// Each sample file only has to appear in the spool; its content is not checked.
			spooled(sample);
		}
		// one of them, complete: its Chinese caption in the CJK font (stubs/itext-asian)
		assertTrue(text(spooled("barcodes3.pdf")).contains("範例工業塑膠成型製品標"));
	}

	/** The strings page 1 shows, read as UniCNS-UCS2-H codes (UCS-2, big-endian). */
	private static String text(String pdfPath) throws Exception {
		PRTokeniser content = new PRTokeniser(new PdfReader(pdfPath).getPageContent(1));
		StringBuilder shown = new StringBuilder();
		while (content.nextToken()) {
			if (content.getTokenType() == PRTokeniser.TK_STRING) {
				// PRTokeniser hands each string back as one char per byte. Turning it back into
				// ISO-8859-1 bytes and decoding those as UTF-16BE rebuilds the two-byte codes: the
				// bytes 00 4C 00 6F, for example, read as "Lo".
				shown.append(new String(content.getStringValue().getBytes("ISO-8859-1"), "UTF-16BE"));
			}
		}
		return shown.toString();
	}

	@Test
	public void aLabelWithAMemoShowsItInTheChineseFont() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SMP006");
		PrintBarCode s = (PrintBarCode) screen(f, "SMP006-Bar-code labels");
		fill(s, "XYZ789", "Lot 42", "3");
		click(s.jckPrint);
		String label = spooled("IfYouLikeYouMayDeleteMe.pdf");
		// Three copies give three pages, and the memo text is found on page 1 through its two-byte
		// font codes.
		assertEquals(3, new PdfReader(label).getNumberOfPages());
		assertTrue(text(label).contains("Lot 42"));
	}

	@Test
	public void emptyTextOrCopiesAndNonDigitCopiesAreRefused() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SMP006");
		PrintBarCode s = (PrintBarCode) screen(f, "SMP006-Bar-code labels");
		// The three cases are refused in order: empty text, empty copies, and copies "1x" that are
		// not all digits. The first two are reported on a label in the frame and the third in a
		// modal dialog.
		fill(s, "", "", "1");
		click(s.jckNoPrint);
		find(f, JLabel.class, l -> String.valueOf(l.getText()).endsWith("請輸入打印字符!"));
		fill(s, "ABC", "", "");
		click(s.jckNoPrint);
		find(f, JLabel.class, l -> String.valueOf(l.getText()).endsWith("請輸入打印份數!"));
		fill(s, "ABC", "", "1x");
		click(s.jckNoPrint);
		assertEquals("請輸入正確的打印條碼內容！", answerDialog());
		// No PDF was written for any refused case, so the d: folder that @Before emptied is still
		// empty.
		assertEquals(0, Paths.get("d:").toFile().list().length);
	}

	@Test
	public void copiesBeyondIntAreRefused() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SMP006");
		PrintBarCode s = (PrintBarCode) screen(f, "SMP006-Bar-code labels");
		// "99999999999" is all digits but larger than Integer.MAX_VALUE (2147483647). It gets the
		// same label message as empty copies, not the non-digit dialog.
		fill(s, "ABC", "", "99999999999");
		click(s.jckNoPrint);
		find(f, JLabel.class, l -> String.valueOf(l.getText()).endsWith("請輸入打印份數!"));
		assertEquals(0, Paths.get("d:").toFile().list().length);
	}
}
