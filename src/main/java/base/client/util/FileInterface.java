/*
 * Callback contract for upload code, with one group of methods for single-file and one for
 * multi-file uploads. Each group has a success handler taking a result table and caller data, a
 * failure handler taking the file name and exception, and a no-selection handler. The multi-file
 * success handler also takes an index and a count.
 */
package base.client.util;

import java.util.Hashtable;

public interface  FileInterface{
    
	public static final String VERSION = " $Name: dev_one $, $Id: FileInterface.java,v 1.3 2015/04/03 08:50:47 dev_two Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2007Sample Inc. All Rights Reserved.";


    public void SingleFileUploadDoAction(Hashtable ht,Object data);
    
    public void SingleFileUploadException(String uploadFileName,Exception ex);
    
    public void SingleFileUploadNoSelect(Object data);
    
    
    
    public void MultiFileUploadDoAction(Hashtable ht,Object data,int i,int pictureCount);
    
    public void MultiFileUploadException(String uploadFileName,Exception ex);
    
    public void MultiFileUploadNoSelect(Object data);
    
    
    
}
