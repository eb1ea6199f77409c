/*
 * Sends a request object to a server's base servlet and returns the result. The agent is built
 * either from a direct URL or from the code base held by a UI init object. doFunc prefers the
 * direct URL when one was given and forms the servlet address by appending the servlet name. It
 * then logs the package and function names and hands the request to SendObject.
 */
package base.util;

import base.enums.ServletType;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;
import base.vo.URL_VO;

import java.net.URL;

/**
 * A ServerBaseServletAgent class.
 * <P>
 * 
 * 
 */
public class ServerBaseServletAgent {
	public final static String VERSION = "$Name:  $, $Id: ServerBaseServletAgent.java,v 1.1 2015/09/18 06:07:24 dev_a Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 ACME Inc. All Rights Reserved.";
	
	private URL servletURL;
	private URL codeBase_url;
	private URL_VO codeBase;
	
	public ServerBaseServletAgent(URL url){
		codeBase_url = url;
	}
	
	public ServerBaseServletAgent(UI_InitVO uiVO){
		codeBase = uiVO.getCodeBase();
	}

	/**
	 * Joins the two strings with no separator, so the base must end in a slash. For example, a
	 * base ending in /app/ yields /app/BaseServlet.
	 */
	private void setURL(URL  url) throws Exception{
        String urlString =  url.toString() + ServletType._BaseServlet;  
		servletURL = new URL(urlString);
	}
	
	public ResultVO doFunc(BaseVO data) throws Exception{
		
		// Each constructor sets only one of the two sources, so the constructor that was used
		// decides which branch runs.
		if(codeBase_url != null){
			setURL(codeBase_url);
		}else{										
			setURL(codeBase.getHttpServer());
		}
				
		// Prints unconditionally, unlike DebugSysOut, which is used in SendObject.
		System.out.println("PackageName : "+data.getPackageName()+"."+data.getFunctionName());
		System.out.println("DATA : "+data.getData());
		ResultVO rvo = new SendObject().doIt(data, servletURL);  
		
		return rvo;
	}

}
