/*
 * Loads the UI component definitions once from the server-side lookup_component routine and keeps
 * them in static collections that the static getters hand out. The constructor runs init, which
 * replaces every collection with a new empty one, and then queryComponent, which fills them row by
 * row. Each row goes either to the container list (type "11") or to the component list, and static
 * components also go to a second list. Per-row maps link the English name to its ID and display
 * name, and the ID to its class path, type and optional listener. Until one instance has been
 * built, every getter returns null.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.util.Hashtable;
import java.util.Vector;

public class GetDbComponentInfo {
	public static final String VERSION = "$Name:  $"
		+ ", $Id: GetDbComponentInfo.java,v 1.9 2015/06/27 01:26:52 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Sample Corp."
		+ " All Rights Reserved.";
	
	/**
	 * Connection context for the server call in queryComponent; read only while the constructor
	 * runs.
	 */
	private UI_InitVO uiVO;
	
	//將定義好組件ENAME返回
	private static Vector vec_comp_obj_ename,vec_comp_obj_ename_s,vec_comp_cont_ename;
	//將定義好的組件ENAME,CNAME 傳回
	private static Hashtable ht_comp_ename_id,ht_comp_id_class,ht_comp_ename_cname,ht_comp_id_type,ht_comp_id_listener;
	
	/**
	 * Cached instance used by getInstance; after it is set, the UI_InitVO passed to later calls is
	 * ignored.
	 */
	private static GetDbComponentInfo self=null;
	
	/**
	 * Calling this directly again rebuilds every static collection, and the getters then return
	 * the new objects.
	 */
	public GetDbComponentInfo(UI_InitVO uiVO) throws Exception{
		this.uiVO=uiVO;
		init();
		queryComponent();
	}
	
	/**
	 * Builds the instance on the first call only, so the data is loaded once per JVM through this
	 * path.
	 */
	public static GetDbComponentInfo getInstance(UI_InitVO uiVO) throws Exception {
		if(self==null){
			self=new GetDbComponentInfo(uiVO);
		}
		return self;
	}
	
	private void init(){
		//ENAME的Vector集合
		vec_comp_obj_ename=new Vector();
		vec_comp_obj_ename_s=new Vector();
		vec_comp_cont_ename=new Vector();
		
		//ENAME和ID的KEY和VALUE
		ht_comp_ename_id=new Hashtable();
		//ID和類路徑的KEY和VALUE
		ht_comp_id_class=new Hashtable();
		//ENAME和CNAME
		ht_comp_ename_cname=new Hashtable();
		//ID和類型
		ht_comp_id_type=new Hashtable();
		//ID和Listener
		ht_comp_id_listener=new Hashtable();
	}
		
	/**
	 * Sends an argument-less call to the lookup_component routine of BASE_COMPONENT and indexes
	 * each returned row by English name and by ID.
	 */
	private void queryComponent() throws Exception{
		BaseServletAgent bsa1=new BaseServletAgent(uiVO);
		//參數
		Vector arg=new Vector();
		BaseVO bvo= new BaseVO(uiVO,this.getClass().toString(),
				"base.server.cmd.CallPLSQLCmd2",arg);
		bvo.setPackageName("BASE_COMPONENT");
		bvo.setFunctionName("lookup_component");		
		ResultVO rvo=bsa1.doFunc(bvo);
		Vector result=rvo.getData();
		// The loop starts at index 1, so the first element of the returned data is never read as a
		// component row.
		if(result.size()>1){
			for (int i = 1; i < result.size(); i++) {
				// UI_COMPONENT_ID, COMPONENT_ENAME and CLASS_PATH are dereferenced with toString
				// and must be present. The other columns go through NulltoSpace.
				Hashtable ht=(Hashtable)result.get(i);
				//ID
				String comp_id=ht.get("UI_COMPONENT_ID").toString();
				//英文名
				String comp_ename=ht.get("COMPONENT_ENAME").toString();
				//中文名
				String comp_cname=StringUtil.NulltoSpace(ht.get("COMPONENT_CNAME"));
				//類路徑
				String comp_class=ht.get("CLASS_PATH").toString();
				//組件類型
				String comp_type=StringUtil.NulltoSpace(ht.get("COMPONENT_TYPE"));
				//判斷是否靜態
				String is_static=StringUtil.NulltoSpace(ht.get("IS_STATIC"));
				String listener_class_path=StringUtil.NulltoSpace(ht.get("LISTENER_CLASS_PATH"));
				
				//11 為容器 其他為組件
				if(comp_type.equals("11")){
					// If an English name appears in two rows, it is added to the list twice, and
					// the later row's values replace the earlier ones in the maps.
					vec_comp_cont_ename.add(comp_ename);
				}else{
					vec_comp_obj_ename.add(comp_ename);
					if(is_static.equals("1")){
						//將靜態組件ENAME存入集合定義為靜態
						vec_comp_obj_ename_s.add(comp_ename);
					}
				}
				
				//將組件ENAME,名稱存入
				ht_comp_ename_cname.put(comp_ename,comp_cname);
				//將組件ID,類路徑存入
				ht_comp_id_class.put(comp_id,comp_class);
				//將組件ENAME,ID存入
				ht_comp_ename_id.put(comp_ename,comp_id);
				//將組件ID,類型存入
				ht_comp_id_type.put(comp_id,comp_type);
				//將組件ID,Listener存入
				if(!listener_class_path.equals("")){
					// Components with an empty listener path get no entry, so lookups for their ID
					// return null.
					ht_comp_id_listener.put(comp_id,listener_class_path);
				}
			}
		}
	}

	public static Vector getCompObject() {
		return vec_comp_obj_ename;
	}
	
	public static Vector getCompObject_S() {
		return vec_comp_obj_ename_s;
	}
	
	public static Vector getCompContainer() {
		return vec_comp_cont_ename;
	}

	public static Hashtable getCompEnameToCname() {
		return ht_comp_ename_cname;
	}

	public static Hashtable getCompIdToClass() {
		return ht_comp_id_class;
	}

	public static Hashtable getCompEnameToId() {
		return ht_comp_ename_id;
	}

	public static Hashtable getCompIdToType() {
		return ht_comp_id_type;
	}

	public static Hashtable getCompIdTolistener() {
		return ht_comp_id_listener;
	}
}
