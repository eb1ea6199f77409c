/*
 * Adds two fields to a ResultVO: a download-found flag that defaults to true and a server URL that
 * defaults to null. Both change only through their setters after construction.
 */
package base.vo;

import java.util.Vector;

public class FileResultVO extends ResultVO {
	public static final String VERSION = "$Name:  $, $Id: FileResultVO.java,v 1.1 2015/05/24 09:44:01 user_b Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * Package-private, so other classes in base.vo can read or write it without the accessors.
	 */
	boolean FileDownload_find = true;
	
	String vServer_url = null;
	public void setServer_url(String vServer_url){
		this.vServer_url = vServer_url;
	}
	
	public String getServer_url(){
		return vServer_url;
	}

	public FileResultVO(Vector data, String errorMessage) {
		super(data, errorMessage);
	}
	
	public void setFileDownload_find(boolean FileDownload_find){
		this.FileDownload_find = FileDownload_find;
	}
	
	public boolean getFileDownload_find(){
		return this.FileDownload_find;
	}

}
