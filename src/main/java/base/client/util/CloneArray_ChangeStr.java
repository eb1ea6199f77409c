/*
 * Deep-copies nested Vectors while turning every leaf into a trimmed string, and finds an item's
 * position by its normalised text.
 */
package base.client.util;

import java.util.Vector;

public class CloneArray_ChangeStr {
    public static final String VERSION = "$Name:  $, $Id: CloneArray_ChangeStr.java,v 1.2 2015/03/31 05:08:36 dev_b Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";  

    /**
     * Recurses into Vector elements and turns each leaf into a String with NulltoSpace, so [null,
     * " a ", [7]] becomes ["", "a", ["7"]]; a null input throws NullPointerException.
     */
    public static Vector DataClone(Vector data) {
        Vector result = new Vector();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (o instanceof Vector) {
                Vector v = DataClone((Vector) o);
                result.add(v);
            } else {
                Object value = NulltoSpace(data.get(i));
                result.add(value);
            }
        }
        return result;
    }
    /**
     * Returns the 1-based position of the first match, or -1 if there is none; setting i to the
     * size ends the loop. For example, ["a","b"] with "b" gives 2.
     */
    public static int EqualsItem(Vector vec,String StrItem){
    int vflag=-1;
    for (int i = 0; i < vec.size(); i++) {
    if (NulltoSpace(vec.get(i)).equals(StrItem)){
       vflag=i+1;
       i=vec.size();
      }
     }
    return vflag;
    }

  /**
   * Both null and the exact string "null" map to ""; any other value gives its toString() trimmed.
   */
  public static String NulltoSpace(Object o) {
        if (o == null) {
            return "";
        } else {
            if (o.equals("null")) {
                return "";
            } else {
                return o.toString().trim();
            }
        }
    }
}
