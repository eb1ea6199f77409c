package base.client.util;

public class FileDeal {
    public static final String VERSION = "$Name:  $, $Id: FileDeal.java,v 1.6 2015/05/16 08:10:34 dev_one Exp $";

    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp Inc. All Rights Reserved.";
                                          
}
