/*
 * Acquires server-side locks on records and later validates or releases them. setLockData walks a
 * table of TABLE,COLUMN keys to value lists and cuts each list into comma-separated batches. Each
 * batch goes to the BASE_LOCK.set_Lock procedure through CallPLSQLCmd. A key returned by the
 * server is kept in lock_key and sent with later batches, validate_lock_key and cancel_lock_key,
 * so setLockData must run first to initialise it.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.client.util.StringUtil;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LockDataBase {
	UI_InitVO uiVO;
    /**
     * 待lock的table和資料
     */
    Hashtable<String, Vector> htLockData;
    /**
     * 封成lock is由此key串起來後
     */
    String lock_key;

    /**
     * LockDataBase Constructor
     *
     * @param uiVO UI_InitVO
     */
    public LockDataBase(UI_InitVO uiVO) {
        this.uiVO= uiVO;
    }

    /**
     * Returns false at the first refused batch and leaves batches already sent as they are; a null
     * table gives true with an empty key.
     */
    public boolean setLockData(Hashtable<String, Vector> htLockData){

    	this.htLockData= htLockData;
        lock_key= "";
    	if(htLockData== null){
    		return true;
    	}
    	boolean flag;

    	Iterator it= htLockData.keySet().iterator();
    	while(it.hasNext()){
    		String tabColName= it.next().toString(); // TABLE_NAME,COLUMN_NAME
    		flag= getLockOid(tabColName, htLockData.get(tabColName));
    		if(!flag){
    			return false;
    		}
    	}
    	return true;
    }

    private boolean getLockOid(String tabColName, Vector lockData){

    	if(lockData== null || lockData.size()== 0){
    		return true;
    	}

    	// A key without a comma makes index 1 out of range, and that exception is not caught here.
    	String []tabColArr= tabColName.split(",");
		String tableName= tabColArr[0];
		String columnName= tabColArr[1];

		//======collect OID======//
		String columnData= "";
		StringBuffer strBuf= new StringBuffer();
		boolean flag;
		for(int i= 0; i< lockData.size(); i++){
			strBuf.append(lockData.get(i)+ ",");

			// 累積超過3000字元就送出一次
			if(strBuf.length()> 3000){
				flag= getLockOid(tableName, columnName, strBuf.toString());
				if(!flag){
					return false;
				}
				strBuf.delete(0, strBuf.length());
			}
		}
		// Sends the remainder; for a list under the threshold this is the only call.
		if(strBuf.length()> 0){
			flag= getLockOid(tableName, columnName, strBuf.toString());
			if(!flag){
				return false;
			}
		}

    	return true;
    }


    /**
     * Get Lock Oid
     *
     * @param table String
     * @param column String
     * @param columnData String
     * @return boolean
     */
    private boolean getLockOid(String table, String column, String columnData) {

    	// Arguments go by position: table, column, value list, current lock key, client IP,
    	// program oid.
    	Vector arg = new Vector();
		arg.add(table);
		arg.add(column);
		arg.add(columnData);
		arg.add(lock_key);
		arg.add(uiVO.getIp());
		arg.add(uiVO.getTreeProgramOid());

		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		BaseVO bvo = new BaseVO(uiVO, getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
		bvo.setPackageName("BASE_LOCK");
		bvo.setFunctionName("set_Lock");
		ResultVO rvo;
		try {
			rvo= bsa1.doFunc(bvo);
			Vector result= rvo.getData();
			// Row 1 carries the message, so a reply of at most one row counts as success and
			// leaves lock_key unchanged.
			if(result.size()<= 1){
				return true;
			}
			else{
				Vector row= (Vector) result.get(1);
				String msg= StringUtil.NulltoSpace(row.get(0));
				// A leading # marks a lock key and every # is removed, so #A12 becomes A12. Any
				// other message is shown with <br> turned into line breaks and means refusal.
				if(msg.startsWith("#")){
					lock_key= msg.replace("#", "");
					return true;
				}
				else{
					javax.swing.JOptionPane.showMessageDialog(null, msg.replace("<br>", "\r\n"));
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions are printed and counted as success.
			return true;
		}
    }

    /**
     * An empty key means nothing is locked. OK, a reply of one row or less, or an exception count
     * as valid; any other message is shown and gives false.
     */
    public boolean validate_lock_key() {
        if (lock_key.equals("")) {
            return true;
        }
        Vector arg = new Vector();
        arg.add(lock_key);
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName("BASE_LOCK");
        bvo.setFunctionName("validate_lock_key");
        ResultVO rvo;
        try {
            rvo= bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            if(result.size() <= 1){
            	return true;
            }else{
            	Vector row = (Vector)result.get(1);
            	String msg = StringUtil.NulltoSpace(row.get(0));
            	if(msg.equals("OK")){
            		return true;
            	}else{
            		javax.swing.JOptionPane.showMessageDialog(null, msg);
            		return false;
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**解除目前的lock key*/
    public boolean cancel_lock_key() {
        if (lock_key.equals("")) {
            return true;
        }
        Vector arg = new Vector();
        arg.add(lock_key);
        BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
        BaseVO bvo = new BaseVO(uiVO, getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
        bvo.setPackageName("BASE_LOCK");
        bvo.setFunctionName("cancel_lock_key");
        ResultVO rvo;
        try {
            rvo = bsa1.doFunc(bvo);
            Vector result = rvo.getData();
            if(result.size() > 1){
            	Vector row = (Vector)result.get(1);
            	String msg = StringUtil.NulltoSpace(row.get(0));
            	if(!msg.equals("OK")){
            		return false;
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after OK, a short reply or an exception; a message other than OK returns false
        // earlier and keeps the key and data.
        htLockData= null;
        lock_key= "";
        return true;
    }
}
