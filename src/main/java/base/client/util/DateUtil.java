package base.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static date helpers. format and parse serialize on the formatter passed in, so callers may share
 * one instance across threads.
 */
public class DateUtil {
	public static final String VERSION = "$Name:  $, $Id: DateUtil.java,v 1.3 2015/05/17 06:48:47 dev_one Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";

	private static final String formatDefaultTimestamp = "yyyy-MM-dd HH:mm:ss";
	private static final String formatDefaultTimestamp2 = "yyyy/MM/dd HH:mm:ss";
	private static final String formatDefaultDate = "yyyy-MM-dd";
	private static final String formatShotTimestamp = "MM-dd HH:mm";

	/**
	 * Builds year/month/day hour:minute with no zero padding. MONTH is zero-based, hence the +1,
	 * so 2015-05-07 09:05 gives "2015/5/7 9:5". A null calendar gives an empty string.
	 */
	public static String CalendarToString(Calendar c)
	{
		if (c==null)
			return "";

		String tmp = "";
		tmp += c.get(Calendar.YEAR);
		tmp += "/" + (c.get(Calendar.MONTH)+1);
		tmp += "/" + c.get(Calendar.DAY_OF_MONTH);
		tmp += " ";
		tmp += c.get(Calendar.HOUR_OF_DAY);
		tmp += ":" + c.get(Calendar.MINUTE);

		return tmp;
	}

	/**
	 * Each factory returns a new formatter, so a caller that keeps its own instance never contends
	 * with others.
	 */
	public static SimpleDateFormat defaultTimestampFormat()
	{
	    SimpleDateFormat formatter = 
	    	new SimpleDateFormat(formatDefaultTimestamp);
		return formatter;
	}

	public static SimpleDateFormat defaultTimestampFormat2()
	{
	    SimpleDateFormat formatter = 
	    	new SimpleDateFormat(formatDefaultTimestamp2);
		return formatter;
	}

	public static SimpleDateFormat defaultDateFormat()
	{
	    SimpleDateFormat formatter = 
	    	new SimpleDateFormat(formatDefaultDate);
		return formatter;
	}

	public static SimpleDateFormat shortTimestampFormat()
	{
	    SimpleDateFormat formatter = 
	    	new SimpleDateFormat(formatShotTimestamp);
		return formatter;
	}
	
	public static String defaultTimestamp(Date date)
	{
		return format(date, defaultTimestampFormat());
	}

	public static String defaultDate(Date date)
	{
		return format(date, defaultDateFormat());
	}

	/**
	 * format String
	 * @param 	aDate Object java.util.date
	 * @param 	aFormat Instance of format 
	 * 			for multi-thread use call defaultTimestampFormat()
	 * @return	String format
	 */
	public static String format(Date aDate, SimpleDateFormat aFormat)
	{
		// A null date or formatter yields an empty string, not an exception.
		if (aDate == null || aFormat == null)
		    return "";

		String ret = null;
		// Since SimpleDateFormat is not synchronized,
        // serialize its access via format().
		synchronized(aFormat)
		{
			ret = aFormat.format(aDate);
		}

		return ret;
	}

	/**
	 * parse(String value, SimpleDateFormat aFormat)
	 * @param 	aValue String value
	 * @param aFormat Instance of format
	 * 			for multi-thread use call defaultTimestampFormat()
	 * @return	Object java.util.date
	 */
	public static Date parse(String aValue, SimpleDateFormat aFormat) throws ParseException
	{
		// Null or empty input returns null. Text that cannot be parsed still throws
		// ParseException.
		if (aValue == null || aValue.equals("") || aFormat == null)
			return null;

		Date date = null;
		// Since SimpleDateFormat is not synchronized,
        // serialize its access via parse().
		synchronized(aFormat)
		{
			date = aFormat.parse(aValue);
		}

		return date;
	}
	
	/**
	 * check 2 Date is valid in a date range
	 * @param startDate    Object java.util.date
	 * @param endDate      Object java.util.date
	 * @return	true if valid
	 */
	public static boolean isValidDateRange(Date startDate, Date endDate)
	{
		// Equal dates count as a valid range by default.
		return isValidDateRange(startDate, endDate, true);
	}
	
	/**
	 * check 2 Date is valid in a date range
	 * @param startDate    Object java.util.date
	 * @param endDate      Object java.util.date
	 * @param equalOK      boolean
	 * @return	true if valid
	 */
	public static boolean isValidDateRange(Date startDate, Date endDate, boolean equalOK)
	{
		boolean ret = false;
		
		// A null on either side is never a valid range.
		if (startDate == null || endDate == null)
		{
			ret = false;
		}
		else
		{
			// Equal instants pass only with equalOK. Otherwise the end must be strictly after the
			// start.
			if (equalOK && startDate.equals(endDate))
				ret = true;
			else if (endDate.after(startDate))
				ret = true;
			else
				ret = false;
		}
		return ret;
	}
	
	/**
	 * hours between two dates
	 * @param date1    Object java.util.date
	 * @param date2    Object java.util.date
	 * @return	hours from date1 to date2, 0 if date1 is not before date2
	 */
	public static float hoursBetween(Date date1, Date date2){
		float hours = (float) 0.0;
		long sec1;
		long sec2;
		long remainder;
		// Null dates, or date1 not before date2, give 0 and never a negative value.
		if(date1 != null && date2 != null && date1.before(date2)){
			sec1 = date1.getTime();
			sec2 = date2.getTime();
			remainder = sec2-sec1;
			// Milliseconds to hours as a float, e.g. 5,400,000 ms / 1000 / 60 / 60 = 1.5.
			hours = ((float)remainder)/(1000)/60/60;
			
			return hours;
		}else{
			return hours;
		}
	}
	
	

}
