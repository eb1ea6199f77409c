/*
 * Collects the string constants for a report UI description: component type names, container and
 * layout names, layout positions, JSplitPane sides, and listener interfaces with their method and
 * event names. NAME_PATTERN takes a letter or underscore followed by word characters, so "_a1"
 * fully matches and "1a" does not. PRESIZE_PATTERN captures two 1–4 digit numbers, as in "120,25".
 * LOCATION_PATTERN takes four numbers, and only the first two may be negative, as in
 * "-5,10,200,30". The three lookups are built lazily on first call and cached in public static
 * fields, and getListenerMethod builds its table from getAllListener.
 */
package base.client.ui.basicdata.reportui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ReportUI_StaticField implements Serializable {

    public static final String VERSION = "$Name:  $, $Id: ReportUI_StaticField.java,v 1.7 2016/01/22 01:46:49 dev_a Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
    // --------------------------------------------------------------------------  
    // public static String
    // --------------------------------------------------------------------------
    /**
     * 變量名的正則表達式
     */
    public static final String NAME_PATTERN = "[a-zA-Z_]{1}\\w*";
    /**
     * 組件size的表達式
     */
    public static final String PRESIZE_PATTERN = "(\\d{1,4})\\,(\\d{1,4})";
    /**
     * 組件Location的表達式
     */
    public static final String LOCATION_PATTERN = "\\-?\\d{1,4}\\,\\-?\\d{1,4}\\,\\d{1,4}\\,\\d{1,4}";
    /**
     * A single semicolon, which is not a regex metacharacter, so String.split can take it
     * unescaped.
     */
    public static final String SPLIT_MARK = ";";
    /**
     * component
     */
    public static final String PJBUTTON = "PJButton";
    /**
     * Component type names are plain case-sensitive text; PJLIST, PJTREE and PJTEXTAREA are the
     * three that getComponentInJScrollPane groups as scroll-pane content.
     */
    public static final String PJTEXTFIELD = "PJTextField";
    public static final String PJCOMBOBOX = "PJComboBox";
    public static final String PJCHECKBOX = "PJCheckBox";
    public static final String PJRADIOBUTTON = "PJRadioButton";
    public static final String PJLIST = "PJList";
    public static final String PJLABEL = "PJLabel";
    public static final String PJTEXTAREA = "PJTextArea";
    public static final String PJTREE = "PJTree";
    public static final String PJPASSWORDFIELD = "PJPasswordField";
    public static final String PMODELCOMPONENT = "PModelComponent";
    public static final String PMIDCOMBOBOX = "PMIDComboBox";
    public static final String PEXPORTTABLE = "PExportTable";
    public static final String PCNAME_IDDIALOG = "PCName_IDdialog";
    public static final String PCNAME_IDPANEL = "PCName_IDpanel";
    public static final String PDATETIMETEXTFIELD = "PDateTimeTextField";
    public static final String PDATETIMECHOOSER = "PDateTimeChooser";
    public static final String PEMPLOYEE_MULTIPLE_CHOICE = "PEmployee_Multiple_Choice";
    public static final String PCDEPT_PANEL = "PCDept_Panel";
    public static final String PTEXTFIELD_BUTTON = "PTextField_Button";
    public static final String PJFORMATTEDTEXTFIELD = "PJFormattedTextField";
    public static final String PTOOLINGNOFIELD = "PToolingNoField";
    
    
    
    // baseLayoutType
    public static final String JPANEL = "JPanel";
    public static final String JSCROLLPANE = "JScrollPane";
    public static final String JSPLITPANE = "JSplitPane";
    public static final String JTABBEDPANE = "JTabbedPane";
    public static final String JFRAME = "JFrame";
    public static final String JDIALOG = "JDialog";
    /**
     * NULL holds the literal text "NULL", not a Java null, so it can be used in the same string
     * comparisons as the other container names.
     */
    public static final String NULL = "NULL";
    // LayoutType
    public static final String BORDERLAYOUT = "BorderLayout";
    public static final String FLOWLAYOUT = "FlowLayout";
    // BorderLayout
    public static final String NORTH = "NORTH";
    public static final String CENTER = "CENTER";
    public static final String SOUTH = "SOUTH";
    // FlowLayout
    public static final String F_LEFT = "FlowLayout.LEFT";
    /**
     * These hold the text of the FlowLayout field names, not the int alignment values that
     * java.awt.FlowLayout uses, so turning them into a real alignment needs a mapping.
     */
    public static final String F_CENTER = "FlowLayout.CENTER";
    public static final String F_RIGHT = "FlowLayout.RIGHT";
    // JSplitPane
    public static final String VERTICAL_SPLIT = "VERTICAL_SPLIT";
    /**
     * Text of the JSplitPane orientation field names, not their int values.
     */
    public static final String HORIZONTAL_SPLIT = "HORIZONTAL_SPLIT";
    // jSplitPane.set
    public static final String TOPCOMPONENT = "topComponent";
    /**
     * In Swing the top and bottom slots go with VERTICAL_SPLIT, and the left and right slots go
     * with HORIZONTAL_SPLIT.
     */
    public static final String BOTTOMCOMPONENT = "bottomComponent";
    public static final String LEFTCOMPONENT = "leftComponent";
    public static final String RIGHTCOMPONENT = "rightComponent";
    // jPanel.addNull
    public static final String BASEPANEL = "basePanel";
    public static final String MAIN_PANEL = "mainPanel";
    /**
     * TRUE and FALSE are strings to compare as text, not Boolean values.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    // Listener
    public static final String ACTIONLISTENER = "ActionListener";
    /**
     * Each listener comes as a group: the interface name, its callback names, then its event
     * class. getAllListener, getListenerMethod and getListenerEvent repeat this grouping, so a new
     * listener has to be added to all three.
     */
    public static final String ACTIONPERFORMED = "actionPerformed";
    public static final String ACTIONEVENT = "ActionEvent";
    public static final String MOUSELISTENER = "MouseListener";
    public static final String MOUSECLICKED = "mouseClicked";
    public static final String MOUSEENTERED = "mouseEntered";
    public static final String MOUSEEXITED = "mouseExited";
    public static final String MOUSEPRESSED = "mousePressed";
    public static final String MOUSERELEASED = "mouseReleased";
    public static final String MOUSEEVENT = "MouseEvent";
    /**
     * MouseMotionListener has no event constant of its own; getListenerEvent maps it to
     * MOUSEEVENT.
     */
    public static final String MOUSEMOTIONLISTENER = "MouseMotionListener";
    public static final String MOUSEDRAGGED = "mouseDragged";
    public static final String MOUSEMOVED = "mouseMoved";
    public static final String KEYLISTENER = "KeyListener";
    public static final String KEYPRESSED = "keyPressed";
    public static final String KEYRELEASED = "keyReleased";
    public static final String KEYTYPED = "keyTyped";
    public static final String KEYEVENT = "KeyEvent";
    public static final String JCEDITCELLLISTENER = "JCEditCellListener";
    public static final String AFTEREDITCELL = "afterEditCell";
    public static final String BEFOREEDITCELL = "beforeEditCell";
    public static final String EDITCELL = "editCell";
    public static final String JCEDITCELLEVENT = "JCEditCellEvent";
    public static final String ITEMLISTENER = "ItemListener";
    public static final String ITEMSTATECHANGED = "itemStateChanged";
    public static final String ITEMEVENT = "ItemEvent";
    public static final String FOCUSLISTENER = "FocusListener";
    public static final String FOCUSGAINED = "focusGained";
    public static final String FOCUSLOST = "focusLost";
    public static final String FOCUSEVENT = "FocusEvent";

    // --------------------------------------------------------------------------  
    // public static
    // --------------------------------------------------------------------------
    /**
     * all listener
     */
    public static List listListener = null;
    /**
     * all listener's method
     */
    public static Hashtable<String, List> htListener_method = null;
    /**
     * the component in JScrollPane
     */
    public static List listCompInJSP = null;

    // --------------------------------------------------------------------------  
    // public build-in function
    // --------------------------------------------------------------------------
    /**
     * get all listener
     */
    public static List getAllListener() {
        // Built once, on the first call. Later calls return the same mutable list, so a change
        // made by any caller is seen by all. Setting listListener back to null makes the next call
        // rebuild it. This order is the order in which getListenerMethod fills its table.
        if (listListener == null) {
            listListener = new ArrayList();

            listListener.add(ACTIONLISTENER);
            listListener.add(MOUSELISTENER);
            listListener.add(MOUSEMOTIONLISTENER);
            listListener.add(KEYLISTENER);
            listListener.add(JCEDITCELLLISTENER);
            listListener.add(ITEMLISTENER);
            listListener.add(FOCUSLISTENER);
        }
        return listListener;
    }

    /**
     * get methods of listener
     */
    public static List getListenerMethod(String listenerType) {
        // The first call fills the table for every listener from getAllListener, whichever type
        // was asked for; later calls only look it up.
        if (htListener_method == null) {
            htListener_method = new Hashtable<String, List>();

            List listListener = ReportUI_StaticField.getAllListener();
            // A listener name with no matching branch below still gets an entry, mapped to an
            // empty list.
            for (int i = 0; i < listListener.size(); i++) {
                List list = new ArrayList();
                String listenerName = listListener.get(i).toString();
                if (listenerName.equals(ACTIONLISTENER)) {
                    list.add(ACTIONPERFORMED);
                } else if (listenerName.equals(MOUSELISTENER)) {
                    list.add(MOUSECLICKED);
                    list.add(MOUSEENTERED);
                    list.add(MOUSEEXITED);
                    list.add(MOUSEPRESSED);
                    list.add(MOUSERELEASED);
                } else if (listenerName.equals(MOUSEMOTIONLISTENER)) {
                    list.add(MOUSEDRAGGED);
                    list.add(MOUSEMOVED);
                } else if (listenerName.equals(KEYLISTENER)) {
                    list.add(KEYPRESSED);
                    list.add(KEYRELEASED);
                    list.add(KEYTYPED);
                } else if (listenerName.equals(JCEDITCELLLISTENER)) {
                    list.add(AFTEREDITCELL);
                    list.add(BEFOREEDITCELL);
                    list.add(EDITCELL);
                } else if (listenerName.equals(ITEMLISTENER)) {
                    list.add(ITEMSTATECHANGED);
                } else if (listenerName.equals(FOCUSLISTENER)) {
                    list.add(FOCUSGAINED);
                    list.add(FOCUSLOST);
                }
                htListener_method.put(listenerName, list);
            }
        }
        // Returns the shared list for a known type and null for an unknown one; Hashtable throws
        // NullPointerException for a null key. For example, "MouseMotionListener" gives
        // [mouseDragged, mouseMoved].
        return htListener_method.get(listenerType);
    }

    /**
     * get event of listener
     */
    public static String getListenerEvent(String listenerType) {
        // This method keeps no cache. An unknown type returns the empty string, and a null
        // argument throws NullPointerException at the first equals.
        String eventName = "";
        if (listenerType.equals(ACTIONLISTENER)) {
            eventName = ACTIONEVENT;
        } else if (listenerType.equals(MOUSELISTENER) || listenerType.equals(MOUSEMOTIONLISTENER)) {
            eventName = MOUSEEVENT;
        } else if (listenerType.equals(KEYLISTENER)) {
            eventName = KEYEVENT;
        } else if (listenerType.equals(JCEDITCELLLISTENER)) {
            eventName = JCEDITCELLEVENT;
        } else if (listenerType.equals(ITEMLISTENER)) {
            eventName = ITEMEVENT;
        } else if (listenerType.equals(FOCUSLISTENER)) {
            eventName = FOCUSEVENT;
        }
        return eventName;
    }

    public static List getComponentInJScrollPane() {
        // Built lazily like listListener and shared as one mutable list of PJList, PJTree and
        // PJTextArea.
        if (listCompInJSP == null) {
            listCompInJSP = new ArrayList();
            listCompInJSP.add(PJLIST);
            listCompInJSP.add(PJTREE);
            listCompInJSP.add(PJTEXTAREA);
        }
        return listCompInJSP;
    }
}
