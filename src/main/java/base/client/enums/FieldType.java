/*
 * Holds two string constants naming field kinds, one for UI fields and one for messages, each
 * valued as its own name.
 */
package base.client.enums;

public class FieldType {
    public FieldType() {
    }
    public static final String VERSION = "$Name:  $, $Id: FieldType.java,v 1.3 2015/03/31 08:09:30 dev_one Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

    public static final String UIField="UIField";
    public static final String Message="Message";
}
