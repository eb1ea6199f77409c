/*
 * Common contract for page components: setters for enabling, visibility, text and size, an ID
 * built from a component ID and an object ID, a UI name, a value of type T and a parent component.
 */
package base.client.util.component;

public interface P_Component_Meta <T>
{
    public static final String VERSION = "$Name:  $, $Id: P_Component_Meta.java,v 1.6 2015/04/01 08:44:25 dev_b Exp $";
    public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";


    void PGSet_Editabled(boolean editable);

    void PGSet_PassWordTxt(boolean editable);

    void PGSet_Visible(boolean vflag);

    void PGSet_Text(String text);

    void PGSet_Size(int width, int height);

    String PGGet_ComponentID();

    String PGGet_ObjectID();

    String PGGet_UIALLCompID();

    void PGSet_UIName(String suiname);

    String PGGet_UIName();

    T PGGet_Value();
    P_Component_Meta PG_RETURN_PARENT_COMPONENT();

}
