package base.client.ui.basicdata.reportui;

/**
 * Splits a line at whitespace like java.util.StringTokenizer, and also tells where in the line the
 * last token starts, so repeated words keep their own positions. Punctuation stays in the tokens.
 */
public class MyStringTokenizer {

	private String line;
	// Where the search for the next token starts.
	private int position = 0;
	// Offset of the first character of the token last returned; -1 before the first one.
	private int currPosition = -1;

	public MyStringTokenizer(String line) {
		this.line = line;
	}

	public boolean hasMoreTokens() {
		return skipWhitespace() < line.length();
	}

	/**
	 * The next token, or null when the line has none left.
	 */
	public String nextToken() {
		int begin = skipWhitespace();
		if (begin >= line.length()) {
			return null;
		}

		position = begin;
		while (position < line.length() && !Character.isWhitespace(line.charAt(position))) {
			position++;
		}
		currPosition = begin;
		return line.substring(begin, position);
	}

	public int getCurrPosition() {
		return currPosition;
	}

	private int skipWhitespace() {
		int i = position;
		while (i < line.length() && Character.isWhitespace(line.charAt(i))) {
			i++;
		}
		return i;
	}
}
