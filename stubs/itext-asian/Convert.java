// Stand-in for iText 2.1.7's Asian font pack (no registry serves it): writes the 2.x resources of the
// one CJK font the bar-code labels use, MHei-Medium with encoding UniCNS-UCS2-H, from the data of the
// served com.itextpdf:itext-asian:5.2.0. The pom runs it at build time (generate-resources):
//   java Convert.java <itext-asian 5.2.0 cmaps folder> <output folder on the classpath>
// and it writes com/lowagie/text/pdf/fonts/{cjkfonts,cjkencodings,MHei-Medium}.properties and
// UniCNS-UCS2-H.cmap, which iText 2.1.7's CJKFont reads.
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Convert {
	static final String FONT = "MHei-Medium", ENCODING = "UniCNS-UCS2-H";
	static final String HEADER = "# Stand-in for iText 2.1.7's Asian font pack, written by stubs/itext-asian/Convert.java\n"
			+ "# from com.itextpdf:itext-asian:5.2.0 (" + FONT + ", " + ENCODING + " only).\n";

	public static void main(String[] args) throws Exception {
		Path in = Path.of(args[0]), out = Path.of(args[1], "com/lowagie/text/pdf/fonts");
		Files.createDirectories(out);
		// the font names the encodings it takes as _<encoding>_; the encoding names its cmap
		Files.writeString(out.resolve("cjkfonts.properties"), HEADER + FONT + "=_" + ENCODING + "_\n");
		Files.writeString(out.resolve("cjkencodings.properties"), HEADER + ENCODING + "=" + ENCODING + "\n");

		// the cmap: 0x10000 big-endian chars, UCS-2 code -> CID, from the CMap's cidrange/cidchar lines
		String cmap = Files.readString(in.resolve(ENCODING), StandardCharsets.ISO_8859_1);
		char[] cid = new char[0x10000];
		Matcher block = Pattern.compile("begincid(range|char)(.*?)endcid\\1", Pattern.DOTALL).matcher(cmap);
		while (block.find()) {
			// a range line is <from> <to> cid, a char line <code> cid
			Matcher line = Pattern.compile("<(\\p{XDigit}{4})>\\s*(?:<(\\p{XDigit}{4})>)?\\s*(\\d+)").matcher(block.group(2));
			while (line.find()) {
				int from = Integer.parseInt(line.group(1), 16);
				int to = line.group(2) == null ? from : Integer.parseInt(line.group(2), 16);
				for (int c = from, n = Integer.parseInt(line.group(3)); c <= to; c++, n++) {
					cid[c] = (char) n;
				}
			}
		}
		try (DataOutputStream o = new DataOutputStream(new FileOutputStream(out.resolve(ENCODING + ".cmap").toFile()))) {
			for (char c : cid) {
				o.writeChar(c);
			}
		}

		// the font's metrics; 2.x reads Registry, Ordering and Supplement as three keys where 5.x has
		// one Registry=Adobe_CNS1; the Supplement is the CMap's
		Matcher supplement = Pattern.compile("/Supplement\\s+(\\d+)\\s+def").matcher(cmap);
		supplement.find();
		List<String> lines = new ArrayList<>();
		for (String line : Files.readAllLines(in.resolve(FONT + ".properties"), StandardCharsets.ISO_8859_1)) {
			if (line.startsWith("Registry=")) {
				String[] registry = line.substring(9).split("_");
				lines.add("Registry=" + registry[0]);
				lines.add("Ordering=" + registry[1]);
				lines.add("Supplement=" + supplement.group(1));
			} else {
				lines.add(line);
			}
		}
		Files.writeString(out.resolve(FONT + ".properties"), HEADER + String.join("\n", lines) + "\n", StandardCharsets.ISO_8859_1);
	}
}
