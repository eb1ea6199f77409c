/*
 * Loads display names and their OIDs from the server into a non-editable combo box and converts
 * between the two. initParameter stores the request argument and the blank-entry flag, and creates
 * empty lookup tables and an empty name list. init then adds the optional blank entry, and
 * initData fetches the server rows and appends them. refresh repeats that load with whatever
 * argument setArg last stored, while clear, addItem and removeItem edit the box and both tables
 * together so each shown name keeps its OID.
 */
package base.client.util.component;

import base.client.util.BaseServletAgent;
import base.client.util.PageInterface;
import base.client.util.StringUtil;
import base.vo.BaseVO;
import base.vo.ComboBoxVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;


/**
 * The component ID "12" joined with the object ID forms the value of PGGet_UIALLCompID;
 * PGGet_Value hands out the live name-to-OID table itself.
 */
public class PMIDComboBox extends JComboBox implements P_Component_Meta<Hashtable>
{
    public static final String VERSION  = "$Name:  $, $Id: PMIDComboBox.java,v 1.17 2016/01/22 08:23:53 dev_a Exp $"; 
    public static final String COPYRIGHT  = "Copyright (c) 2008 Example Corp. All Rights Reserved."; 
	private UI_InitVO uiVO;
	private static final long serialVersionUID = 1L;
	private Vector arg;
    /**
     * When true, a blank "" entry is placed first, before any server rows, both at construction
     * and on every refresh.
     */
    private boolean flag;	
	/**
	 * Both maps are filled in pairs; Hashtable rejects null keys and values, so every loaded row
	 * needs a non-null DisplayID and OID.
	 */
	private Hashtable  ht_name_OID;
    private Hashtable  ht_OID_name;
    private Vector<String>  items;
    private PMIDComboBox self;
    private String _comp_id="12";
    private String _obj_id="";
    private String _pwdtxt="";
    private String _uiname="";
    public void PGSet_Editabled(boolean vflag){setEnabled(vflag);}
    public void PGSet_PassWordTxt(boolean vflag){}
    public void PGSet_Visible(boolean vflag){this.setVisible(vflag);}
    public void PGSet_Text(String text){}
    public void PGSet_Size(int width,int height){this.setPreferredSize(new Dimension(width,height));}
    public String PGGet_ComponentID(){return this._comp_id;}
    public String PGGet_ObjectID(){return this._obj_id;}
    public String PGGet_UIALLCompID(){return this._comp_id+this._obj_id;}
    public void PGSet_UIName(String suiname){_uiname=suiname;}
    public String PGGet_UIName(){return this._uiname;}
    public Hashtable PGGet_Value(){return ht_name_OID;}
    public P_Component_Meta PG_RETURN_PARENT_COMPONENT(){return null;}
	/**
	 * vector becomes the server request argument and flag chooses the blank entry; the server is
	 * queried during construction.
	 */
	public PMIDComboBox(UI_InitVO uiVO,String obj_id, Vector vector, boolean flag) throws Exception
	{
        initParameter(uiVO, obj_id, vector, flag);
	}
	/**
	 * Only uiVOIn, wObjectID, condition (the request argument) and isModal (the blank-entry flag)
	 * are used; the preferred size is applied only when both sizes are non-zero, e.g. 150 and 0
	 * keeps the default size.
	 */
	public PMIDComboBox(UI_InitVO uiVOIn,String wObjectID,Frame mianFrameIn,  
    		int displayLength, int Height, String name,String displayName,String workflow,
    		List compDataFields_Name,JFormattedTextField jftf,boolean listCloums,
    		boolean listCloums2,boolean isModal,Vector condition,
                  Vector initData,Vector levelValue,PageInterface statusframe) throws Exception
	{
        initParameter(uiVOIn, wObjectID, condition, isModal);            
    	if(displayLength!=0 && Height!=0){
			this.PGSet_Size(displayLength,Height);
		}
	}    
    /**
     * The tables and list must exist before init, because initData writes into them.
     */
    private void initParameter(UI_InitVO uiVO,String obj_id, Vector vector, boolean flag) throws Exception
    {
        this.uiVO = uiVO;
        _obj_id = obj_id;
        this.arg = vector;
        this.flag = flag;        
        ht_name_OID = new Hashtable();
        ht_OID_name = new Hashtable();
        items = new Vector<String>();
        init();
    }
	
	private void init() throws Exception{	
		self = this;
		if(flag){
            self.addItem("");
		}		
		initData();
		this.setEditable(false);
        updateUI();
	}
    public void setArg(Vector arg)
    {
        this.arg = arg;
    }
    /**
     * The box is emptied first so reloaded rows do not pile onto old ones; the blank entry goes
     * back in before the rows to keep it at index 0.
     */
    public void refresh() throws Exception
    { 
        self.removeAllItems();
        items.clear();
        ht_name_OID.clear();
        ht_OID_name.clear();
        if(flag)
        {
            self.addItem("");
        }
        initData();
    }
	
    /**
     * Sends arg to the ComboBoxCmd server command; each ComboBoxVO in the result adds its
     * DisplayID to the box and the list and links it to its OID in both tables. A repeated
     * DisplayID is shown twice, but the name table keeps only the last OID.
     */
    private void initData()throws Exception{
        BaseServletAgent bsa2=new BaseServletAgent(uiVO);
        BaseVO bvo=new BaseVO(uiVO,getClass().toString(),"base.server.cmd.ComboBoxCmd",arg);
        ResultVO rvo=bsa2.doFunc(bvo);
        Vector result=rvo.getData();
        for(int i=0;i<result.size();i++){
            ComboBoxVO vo=(ComboBoxVO)result.elementAt(i);
            ht_name_OID.put(vo.DisplayID,vo.OID);
            ht_OID_name.put(vo.OID,vo.DisplayID);
            items.add(vo.DisplayID);
            self.addItem(vo.DisplayID);
        }
    }
	
	/**
	 * A null or blank selection gives "" without a lookup; otherwise the result is the OID linked
	 * to the shown name, e.g. a name loaded with OID "A1" returns "A1".
	 */
	public String getSelectedOID(){
		String displayOID;
		displayOID=(String)this.getSelectedItem();
		if(displayOID==null || displayOID.equals("")){
			return "";
		}	
		return (String)ht_name_OID.get(displayOID);
	}

    /**
     * Both lookups pass the table result, null for an unknown key, through NulltoSpace.
     */
    public String getID(String name)
    {
        return StringUtil.NulltoSpace(ht_name_OID.get(name));
    }
    public String getName(String id)
    {
        return StringUtil.NulltoSpace(ht_OID_name.get(id));
    }
    public void setSelectedDisplayName(String OID)
    {
    	// A null or empty OID selects the blank entry, and adds a "" item first if there is none.
    	if(OID != null && !OID.equals(""))
        {
            setSelectedItem(ht_OID_name.get(OID));
        }else
        {
			boolean hasBlank=false;
			for(int i=0;i<self.getItemCount();i++) if("".equals(self.getItemAt(i))) hasBlank=true;
			if(!hasBlank) self.addItem("");
			setSelectedItem("");
        }    	
    }    
    /**
     * Holds the names collected by initData; names added through addItem(oid,name) are not put in
     * this list.
     */
    public Object[] getAllItems()
    {
        Object[] s=items.toArray();
        return s;
    }
    public void clear()
    {
        self.removeAllItems();
        items.clear();
        ht_name_OID.clear();
        ht_OID_name.clear();
    }
    /**
     * Reusing a name replaces its OID in the name table, and the box then shows that name twice.
     */
    public void addItem(String oid,String name)
    {
        ht_name_OID.put(name,oid);
        ht_OID_name.put(oid,name);
        self.addItem(name);
    }
    /**
     * A name without a mapped OID, including the blank entry, leaves everything unchanged;
     * otherwise only the first matching box entry is removed, along with both table links and the
     * list entry.
     */
    public void removeItem(String name)
    {
        if(name != null && !name.equals(""))
        {
            String oid=StringUtil.NulltoSpace(ht_name_OID.get(name));
            if(oid.equals(""))return;
            int i;
            String item;
            for(i=0;i<self.getItemCount();i++)
            {
                item=self.getItemAt(i).toString();
                if(item.equals(name))
                {
                    self.removeItemAt(i);
                    ht_name_OID.remove(name);
                    ht_OID_name.remove(oid);
                    items.remove(name);
                    break;
                }
            }
        }
    }

	public Hashtable getHt_Name_OID() {
		return ht_name_OID;
	}
}
