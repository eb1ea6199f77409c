package base.client.ui.basicdata.reportui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.text.StyleConstants;

import org.junit.Test;

import base.vo.UI_InitVO;

/**
 * The designer's code panes colour Java keywords by the position MyStringTokenizer gives for each
 * word of a line, so a repeated word must be coloured where it really stands.
 */
public class NewTextPaneTest {

	private static final Color KEYWORD = new Color(128, 0, 128);

	private Color colourAt(NewTextPane pane, int offset) {
		return StyleConstants.getForeground(pane.getStyledDocument().getCharacterElement(offset).getAttributes());
	}

	@Test
	public void repeatedKeywordsAreColouredWhereTheyStand() {
		NewTextPane pane = new NewTextPane(new UI_InitVO("en_US", "", "", "", "", null, "", "", "", ""));
		String line = "int a = 1;  int b = (int) a; return b;";
		pane.setText(line);

		assertEquals(KEYWORD, colourAt(pane, 0));
		assertEquals(KEYWORD, colourAt(pane, line.indexOf("int b")));
		assertEquals(KEYWORD, colourAt(pane, line.indexOf("(int)") + 1));
		assertEquals(KEYWORD, colourAt(pane, line.indexOf("return")));
		assertEquals(Color.black, colourAt(pane, line.indexOf("a;")));
	}
}
