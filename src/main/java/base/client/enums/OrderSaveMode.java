/*
 * Integer codes that tell an order save whether it creates a new record (0) or modifies an
 * existing one (1).
 */
package base.client.enums;

public class OrderSaveMode {
    public OrderSaveMode() {
    }
    public static final String VERSION = "$Name:  $, $Id: OrderSaveMode.java,v 1.2 2015/03/31 08:09:30 dev_one Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

    public static final int Create=0;
    public static final int Modify=1;
}
