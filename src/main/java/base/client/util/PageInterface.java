package base.client.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Implemented by pages that receive a Vector, or Vectors keyed by String.
 */
public  interface PageInterface{  
    
    public static final String VERSION = "$Name:  $, $Id: PageInterface.java,v 1.2 2015/03/31 06:03:21 dev_one Exp $";
    public static final String COPYRIGHT="Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";
    
    public void trasfer(Vector v);
    
    public void transferHt(Hashtable<String, Vector> ht);
    
}
