/*
 * Static helpers for tidying and checking text, such as null-safe conversion, quote doubling,
 * punctuation detection, numeric input checks, regex matching and random identifiers. The methods
 * share no state. Those using regex compile their pattern on every call.
 */
package base.client.util;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static final String VERSION = "$Name:  $, $Id: StringUtil.java,v 1.6 2015/04/26 05:44:46 dev_four Exp $";

    public static final String COPYRIGHT="Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";

    public StringUtil() {
    }

    public static String NulltoSpace(Object o) {
	    if(o==null) return "";
	    // Both null and a String equal to "null" become empty. Any other object is converted with
	    // toString and trimmed.
	    if(o.equals("null")) return "";
	    return o.toString().trim();
    }

    public static String SingleQuoteTransferred(Object o) {
      if (o == null) return "";
      if (o.equals("null")) return "";
      // Each single quote and each ampersand is doubled, so O'R&D becomes O''R&&D. Unlike
      // NulltoSpace, no trimming is done.
      String s = o.toString().replace("'", "''");
      s = s.replace("&", "&&");
      return s;
    }
    
    /**
     * 檢查String是否包含特殊字符, 若有包含, 回傳true
     */
    public static boolean StringContainsSpecialChar(String str) {
        // Returns true as soon as any listed punctuation mark appears. Letters, digits, spaces,
        // hyphens and underscores do not count. A null str throws NullPointerException.
        if (!str.contains("~") &&
            !str.contains("!") && !str.contains("@") && !str.contains("#")
            && !str.contains("$") && !str.contains("%") && !str.contains("^")
            && !str.contains("&") && !str.contains("*") && !str.contains("(")
            && !str.contains(")") && !str.contains(",") && !str.contains(".")
            && !str.contains("/") && !str.contains("\\"))
            return false;
        else
            return true;
    }
    
    public static boolean validInputNum(String value,boolean isFloat,boolean permitEmpty){
    	
    	boolean ret = true;
    	
    	// A null value throws here. An empty string is valid only when permitEmpty is true.
    	if(value.equals("")){
    		if(!permitEmpty)
    			ret = false;
    	}else{
    		// Integer mode accepts only the digits 0 to 9, one character at a time. A sign, space
    		// or decimal point fails, e.g. "12a" stops at 'a'.
    		if(!isFloat){
    			//--------------------------------------------------------
    			char[] chs = value.toCharArray();//获取其中的每一个字符元素
    			for(char ch : chs){
    				Pattern pattern = Pattern.compile("[0-9]");//正则表达式只判断是否是数字
    				Matcher matcher = pattern.matcher(String.valueOf(ch));
    				if (!matcher.matches()) {
    					ret = false;
    					break;
    				}
    			} 
    			//--------------------------------------------------------
    		}else{    			
    			//--------------------------------------------------------
    			Pattern pattern = Pattern.compile("(0|[1-9]\\d*)(\\.\\d)?(\\d*)*");
    			// Float mode needs a leading integer part, optionally followed by a dot and
    			// digits. Comparing the first found match with the whole value turns this into a
    			// full-string check. Thus "3.14" and "0.5" pass, while "1.", ".5" and "1.2.3"
    			// fail.
    			Matcher m = pattern.matcher(value);
    			if (!m.find() || !m.group().equals(value)) {
    				ret = false; 
    			}
    			//--------------------------------------------------------
    		}    		
    	}
    	
    	return ret;
    }
    
    //--------------------------------------------------------------------------
    /*
     * 判断每个字符是否匹配patternStr
     * */
    public static boolean isMatcherPatternChar(String valueStr,String patternStr) {
    	// Each character is tested alone, so patternStr must describe a single character. An empty
    	// valueStr returns true.
    	char[] chs = valueStr.toCharArray();//获取其中的每一个字符元素
		for(char ch : chs){
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(String.valueOf(ch));
			if (!matcher.matches()) {
				return false;
			}
		} 
		return true;    	
    }
    
    /*
     * 判断整体字符串是否匹配patternStr
     * 注意此时"yyyyMMdd"格式匹配请写patternStr="[0-9]{8}"
     * */
    public static boolean isMatcherPatternStr(String valueStr,String patternStr) {
    	// matches() requires the whole string to fit the pattern, not just a substring of it.
    	Pattern pattern = Pattern.compile(patternStr);
    	Matcher matcher = pattern.matcher(valueStr);
    	if (!matcher.matches()) {
    		return false;
    	}
    	return true;
    }
    
    public static String toUpperCaseFirstOne(String s){ 
        // An empty string throws StringIndexOutOfBoundsException at charAt(0). Only the first
        // character changes, e.g. "name" becomes "Name".
        if(Character.isUpperCase(s.charAt(0))) 
            return s; 
        else 
            return (new StringBuilder()).append(Character.toUpperCase(s.charAt(0))).append(s.substring(1)).toString(); 
    } 
    
    //--------------------------------------------------------------------------   
    
    
    /**
     * 功能：生成指定长度的随机字符串, 首字符为字母
     * @param length随机字符串的长度
     * @return 随机字符串
     */
    public static  String getRandomString(int length){ 
        //首字符可选字母（A-Z，a-z）即52位, 其余字符（A-Z，a-z，0-9）即62位；  
    	StringBuffer bufferFirst = new StringBuffer("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        // The first character is drawn from 52 letters and the rest from 62 letters and digits.
        StringBuffer buffer = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        //由Random生成随机数  
        StringBuffer sb = new StringBuffer();  
        Random random = new Random();  
        //长度为几就循环几次  
        int rangeFirst = bufferFirst.length();  
        int range = buffer.length();  
        // For example, length 3 gives one letter followed by two letters or digits. A length of
        // zero or less skips the loop and returns an empty string.
        for(int i=0; i<length; ++i){
        	if(i==0){
        		 //产生52以内的随机数(0-51)  
                int number = random.nextInt(rangeFirst); 
                sb.append(bufferFirst.charAt(number));  
        	}else{
        		//产生62以内的随机数(0-61)  
                int number = random.nextInt(range); 
                sb.append(buffer.charAt(number));  
        	}
           
        }         
        return sb.toString();  
    } 

}
