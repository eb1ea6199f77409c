package base.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * Parses value with pattern through DateUtil.parse. Text that does not match the pattern is
	 * logged and gives null, as does null or empty text.
	 */
	public static Date formatStr2Date(String value, String pattern) {
		try {
			return DateUtil.parse(value, new SimpleDateFormat(pattern));
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
