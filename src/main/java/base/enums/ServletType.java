/*
 * Holds the servlet name that ServerBaseServletAgent appends to a base URL string to form the
 * address it sends serialized requests to.
 */
package base.enums;

import java.io.Serializable;

/**
 * A ServletType class.
 * <P>
 * 
 * 
 */
public class ServletType implements Serializable {
	public final static String VERSION = "$Name:  $, $Id: ServletType.java,v 1.1 2015/05/25 06:52:13 dev_b Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	public final static String _BaseServlet = "BaseServlet";

}
