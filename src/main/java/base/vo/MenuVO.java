/*
 * Describes one menu tree node. The constructor stores every argument with null turned into an
 * empty string, and starts with an empty child Vector that callers fill through getChild. getName
 * and toString both give the program ID and the name joined by a hyphen. Only the version can be
 * changed after construction.
 */
package base.vo;

import java.io.Serializable;
import java.util.Vector;

public class MenuVO implements Serializable{
public static final String VERSION = "$Name:  $, $Id: MenuVO.java,v 1.19 2015/12/22 03:13:57 user_a Exp $";
public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved.";   


	private String iv_FILE_LOCATION_OID  ;
	
	private String iv_FILE_FULL_NAME;
	
	private String iv_PROGRAM_ID;
	
	private String iv_TREE_PROGRAM_OID;
	
	private String iv_TREE_OID;
	
	private String iv_name;
	
	private String iv_parent;
	
	private String iv_program;
	
	private String is_Leaf;
	
	private String DocumentFile;
	
	private Vector iv_child;

	private String iv_version;

	private String iv_ORDER_PREFIX;

	private String iv_Order_Id;
	private String iv_REPORT_OID;
	private String iv_UPLOAD_FILE_SERVER_URL;
	private String iv_OFFICIAL_VERSION;

	/**
	 * The VERSION parameter shadows the class constant of the same name inside this constructor,
	 * so iv_version gets the caller's value, not the static string.
	 */
	public MenuVO(String FILE_LOCATION_OID,String FILE_FULL_NAME,String VERSION,String PROGRAM_ID,String TREE_PROGRAM_OID,
			String TREE_OID,String name,String parent,String program,String is_Leaf,String ORDER_PREFIX,String ORDER_ID,
			String  REPORT_OID,String UPLOAD_FILE_SERVER_URL,String OFFICIAL_VERSION){
		iv_FILE_LOCATION_OID = nullToSpace(FILE_LOCATION_OID);
		iv_FILE_FULL_NAME = nullToSpace(FILE_FULL_NAME);
		iv_version = nullToSpace(VERSION);
		this.iv_PROGRAM_ID = nullToSpace(PROGRAM_ID);
		this.iv_TREE_PROGRAM_OID = nullToSpace(TREE_PROGRAM_OID);
		this.iv_TREE_OID = nullToSpace(TREE_OID);
		iv_name = nullToSpace(name);
		iv_parent = nullToSpace(parent);
		iv_program = nullToSpace(program);
		this.is_Leaf = nullToSpace(is_Leaf);
		this.iv_ORDER_PREFIX = nullToSpace(ORDER_PREFIX);
        this.iv_Order_Id =nullToSpace(ORDER_ID);
		this.iv_REPORT_OID =nullToSpace(REPORT_OID);		
        this.iv_UPLOAD_FILE_SERVER_URL =nullToSpace(UPLOAD_FILE_SERVER_URL);
		this.iv_OFFICIAL_VERSION =nullToSpace(OFFICIAL_VERSION);		
		iv_child = new Vector();
	}
	
	public String getOFFICIAL_VERSION(){
		return iv_OFFICIAL_VERSION;
	}
	public String getUPLOAD_FILE_SERVER_URL(){
		return iv_UPLOAD_FILE_SERVER_URL;
	}

	
	public String getFILE_LOCATION_OID() {
		return iv_FILE_LOCATION_OID;
	}
	public String getFILE_FULL_NAME(){
		return iv_FILE_FULL_NAME;
	}
	public String getVersion(){
		return iv_version;
	}
	/**
	 * Unlike the constructor, this does not convert null, so getVersion can return null after
	 * setVersion(null).
	 */
	public void setVersion(String version){
		this.iv_version = version;
	}
	public String getPROGRAM_ID(){
		return iv_PROGRAM_ID;
	}
	public String getTREE_PROGRAM_OID(){
		return iv_TREE_PROGRAM_OID;
	}
	public String getTREE_OID(){
		return iv_TREE_OID;
	}
	/**
	 * With program ID "P01" and name "Orders" this gives "P01-Orders"; because null inputs were
	 * stored as empty strings, two nulls give "-".
	 */
	public String getName() {	
		return iv_PROGRAM_ID+"-"+iv_name;
	}

	public String getParent() {
		return iv_parent;
	}

	public String getProgram() {
		return iv_program;
	}
	
	public String getIsLeaf(){
		return is_Leaf;	
	}
	/**
	 * Returns the live Vector, so adding to it changes this node's children directly.
	 */
	public Vector getChild() {
		return iv_child;
	}

	public String toString() {
		return iv_PROGRAM_ID+"-"+iv_name;
	}
	public String get_ORDER_PREFIX(){
		return iv_ORDER_PREFIX;
	}
    public String getOrderId(){
		return iv_Order_Id;
	}
	
	public String getReportOid(){
		return iv_REPORT_OID;
	}

	private static String nullToSpace(String a){
		return a==null?"":a;
	}
	
}
