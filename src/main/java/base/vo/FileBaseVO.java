/*
 * Extends the shared request context with a file's type, name, model and size, and splits the name
 * into a main part and an extension during construction. The server-side save paths and the
 * isFirst/isEnd flags are set afterwards through setters and default to null and false.
 */
package base.vo;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is for file upload or download used.
 */
public class FileBaseVO extends BaseVO implements Serializable {

	public static final String VERSION = "$Name: 1.10 $, $Id: FileBaseVO.java,v 1.8 2015/05/20 11:44:41 user_b Exp $";
	public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	
	private int _FileType;
	
	private String FileName;
	
	private String FileModel;
	
	private long FileSize;
	/**
	 * Start empty rather than null because the loop in the constructor concatenates onto them.
	 */
	private String File_main_name="";
	private String File_ext_name="";
	private String savePathFileName = null;
	private String real_savePathFileName = null;
	
	private boolean isFirst = false;
	private boolean isEnd = false;

	/**
	 * FileName must be non-null, because StringTokenizer throws NullPointerException on a null
	 * string.
	 */
	public FileBaseVO(UI_InitVO uiVO,int _FileType,String FileName,String FileModel,
			long FileSize,String UIName,String cmdName, Vector data){
		
		super(uiVO,UIName,cmdName,data);
		this._FileType = _FileType;
		this.FileName = FileName;
		this.FileModel = FileModel;
		this.FileSize = FileSize;
		// the last dot-separated token becomes the extension, the earlier ones are joined into the main name
		StringTokenizer st = new StringTokenizer(FileName,".");
		// For "a.b.txt" the tokens are a, b, txt: after each pass main is "", "a", "ab" and ext is
		// "a", "b", "txt", so the dots between earlier tokens are dropped. A name without a dot
		// gives an empty main name and the whole name as the extension; an empty name or one made
		// only of dots leaves both empty.
		while(st.hasMoreElements()){
			File_main_name = File_main_name + File_ext_name;
			File_ext_name = st.nextToken();
		}		
	}
	
	public int getFileType(){
		return this._FileType;
	}
	
	public String getFileName(){
		return this.FileName;
	}
	public String getFileModel(){
		return this.FileModel;
	}	
	public long getFileSize(){
		return this.FileSize;
	}	
	public String getFile_main_name() {
		return File_main_name;
	}
	public String getFile_ext_name() {
		return File_ext_name;
	}
//	save path filenames on server	
	public void setSavePathFileName(String savePathFileName){
		this.savePathFileName = savePathFileName;
	}
	public void setReal_savePathFileName(String real_savePathFileName){
		this.real_savePathFileName = real_savePathFileName;
	}	
	public void setIsFirst(boolean isFirst){
		this.isFirst = isFirst;
	}
	public void setIsEnd(boolean isEnd){
		this.isEnd = isEnd;
	}	
	public String getSavePathFileName(){
		return this.savePathFileName;
	}
	public String getReal_savePathFileName(){
		return this.real_savePathFileName;
	}	
	public boolean getIsFirst(){
		return this.isFirst ;
	}
	public boolean getIsEnd(){
		return this.isEnd;
	}
}
