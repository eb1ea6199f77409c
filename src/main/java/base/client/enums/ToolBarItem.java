/*
 * Integer codes for toolbar actions, compared by exact value. The numbering has gaps: 7 to 9, 11,
 * 20 and 22 are unassigned. So code must not assume the values form a contiguous range, and a new
 * action can take a free value without shifting existing codes.
 */
package base.client.enums;

public class ToolBarItem {
    public ToolBarItem() {
    }
    public static final String VERSION = "$Name:  $, $Id: ToolBarItem.java,v 1.3 2015/03/31 08:09:30 dev_one Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";

    // Create
    public static final int Create=0;

    // Save
    public static final int Save=1;

    // Cancel
    public static final int Cancel=2;

    // Refresh
    public static final int Refresh=3;

    // Modify
    public static final int Modify=4;

    // Delete
    public static final int Delete=5;

    // Issue
    public static final int Issue=6;

    /**
     * Defeat, at 10, is the only code between Issue and SingleQuery.
     */
    public static final int Defeat=10;

    // Query
    public static final int SingleQuery=12;

    // ConditionQuery
    public static final int MultiQuery=13;

    // Print
    public static final int Print=14;

    // Exit
    public static final int Exit=15;

    // Help
    public static final int Help=16;

    //Email
    public static final int Email=17;
    
    //Export
    public static final int Export=18;
    
    //Import
    public static final int Import=19;
    
    /**審批流程開始**/
    public static final int Approval=21;
    
    public static final int Reject=23;
}
