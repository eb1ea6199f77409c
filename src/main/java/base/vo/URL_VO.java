/*
 * Groups the four server addresses a client works with: code base, proxy, HTTP and file server.
 * The constructor sets all four, and each getter returns its URL as stored, which may be null.
 */
package base.vo;

import java.io.Serializable;
import java.net.URL;

/**
 * Being Serializable lets it travel inside UI_InitVO; java.net.URL is serializable, so every field
 * here is too.
 */
public class URL_VO implements Serializable {
	public static final String VERSION = "$Name:  $, $Id: URL_VO.java,v 1.6 2015/05/24 09:16:11 dev_user2 Exp $";

	public static final String COPYRIGHT = "Copyright (c) 2008 Examplesoft Inc. All Rights Reserved.";

	private URL codeBase = null;

	private URL PROXY_SERVER = null;

	private URL HTTP_SERVER = null;

	private URL FILE_SERVER = null;

	public URL_VO(URL codeBase, URL PROXY_SERVER, URL HTTP_SERVER,
			URL FILE_SERVER) {
		this.codeBase = codeBase;
		this.PROXY_SERVER = PROXY_SERVER;
		this.HTTP_SERVER = HTTP_SERVER;
		this.FILE_SERVER = FILE_SERVER;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public URL getProxyServer() {
		return PROXY_SERVER;
	}

	public URL getHttpServer() {
		return HTTP_SERVER;
	}

	public URL getFileServer() {
		return FILE_SERVER;
	}

	/**
	 * Besides returning the summary, each call prints the four fields to standard output, so every
	 * log or string concatenation also writes to the console. A null field appears as "null".
	 */
	public String toString() {
		System.out.println("codeBase : " + this.codeBase);
		System.out.println("PROXY_SERVER : " + this.PROXY_SERVER);
		System.out.println("HTTP_SERVER : " + this.HTTP_SERVER);
		System.out.println("FILE_SERVER : " + this.FILE_SERVER);

		return "codeBase : " + this.codeBase + " " + "PROXY_SERVER : "
				+ this.PROXY_SERVER + " " + "HTTP_SERVER : " + this.HTTP_SERVER
				+ " " + "FILE_SERVER : " + this.FILE_SERVER;
	}
}
