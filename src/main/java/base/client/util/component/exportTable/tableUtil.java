/*
 * Static helpers for the export table. One makes a deep copy of nested Vectors whose leaf values
 * become display strings; another gets a row's pixel offset by summing the heights of the rows
 * above it.
 */
package base.client.util.component.exportTable;

import com.klg.jclass.table.JCTable;

import java.io.Serializable;
import java.util.Vector;

public class tableUtil {

    public static final String VERSION = "$Name:  $, $Id: tableUtil.java,v 1.4 2015/04/22 06:34:22 jdoe Exp $";
    public static final String COPYRIGHT =
        "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    /**
     * 深度克隆一个Vector
     * @param data
     * @return Vector
     */
    protected static Vector dataclone(Vector data) {
        // Nested Vectors are copied recursively and every other element goes through NulltoSpace,
        // so the copy holds only Vectors and Strings.
        Vector<Serializable> result = new Vector<Serializable>();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (o instanceof Vector) {
                Vector v = dataclone((Vector) o);
                result.add(v);
            } 
            else {
                result.add(NulltoSpace(data.get(i)));
            }
        }
        return result;
    }

    /**
     * null to EMPTY
     * @param o
     * @return String
     */

    protected  static String NulltoSpace(Object o) {
        // Only values equal to the strings "null", "false" or "true" are mapped, e.g. "true"
        // becomes "V"; any other value, including a Boolean object, gives its trimmed toString.
        if (o == null || o.equals("null") || o.equals("false"))
            return ("");
        if (o.equals("true"))
            return ("V");
        return o.toString().trim();
    }

    /**
     * 取滚动的高度
     * @param s int 行号
     * @param expTable 表格
     * @return int 高度值
     */
    protected static int getScrollValue(int s, JCTable expTable) {
        // Sums the heights of rows 0 to s-1; e.g. s = 3 with 20-pixel rows gives 60, and s of 0 or
        // less gives 0.
        int total = 0;
        for (int i = 0; i < s; i++) {
            total = total + expTable.getRowPixelHeight(i);
        }
        return total;
    }
}
