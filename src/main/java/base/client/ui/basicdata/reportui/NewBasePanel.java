/*
 * A BasePanel whose PageInterface actions forward by reflection to a target object, but only for
 * method names in an allowed set. setObject and setMethods must be called before any action;
 * otherwise callMethod shows a message and returns null. getNeedOverrideMethods and
 * getMethodParameter describe the names and signatures a target is expected to offer.
 */
package base.client.ui.basicdata.reportui;

import base.client.ui.BasePanel;
import base.client.util.PageInterface;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 实现PageInterface所有方法的BasePanel，通过反射调用所设置对象中的同名方法。
 */
public class NewBasePanel extends BasePanel implements PageInterface {

	public static final String VERSION = "$Name:  $, $Id: NewBasePanel.java,v 1.7 2016/01/07 05:16:32 dev_user Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Sample Corp. All Rights Reserved.";
	/**
	 * Target of every forwarded call; while null, each action only shows the "object is null"
	 * message.
	 */
	private Object obj;
	/**
	 * Method names that may be forwarded; a name outside it is not looked up at all.
	 */
	private HashSet htMethod;
	private i18nUtil i18nMsg;

	public NewBasePanel(UI_InitVO uiVO) {
		super(uiVO);
		i18nMsg = new i18nUtil(uiVO, "base", "Message");
	}

	/**
	 * 设置本类所要调用的对象，建议在画面生成的时候赋值。
	 * 
	 * @param obj 要处理的对象
	 */
	public void setObject(Object obj) {
		this.obj = obj;
	}

	/**
	 * 设置obj中可以被本类使用的方法，请确认obj中真有这些方法。
	 * 
	 * @param htMethod 可调用的方法名集合
	 */
	public void setMethods(HashSet htMethod) {
		this.htMethod = htMethod;
	}

	/**
	 * 反射方式调用obj中相应的方法。
	 * 
	 * @param methodName 方法名
	 * @param paramTypes 参数类型
	 * @param args 参数值
	 * @return 方法的返回值，未能调用时为null
	 */
	public Object callMethod(String methodName, Class[] paramTypes, Object[] args) {
		if (this.obj == null) {
			this.setMessage(i18nMsg.getString("ID_MSG_UI_BASE321_OBJECT_IS_NULL"));
			return null;
		}

		// getMethod finds only public methods of the target's runtime class whose parameter types
		// match exactly. For example, transferHt is looked up with Hashtable.class, so the
		// target's method must declare a Hashtable parameter.
		if (this.htMethod != null && this.htMethod.contains(methodName)) {
			Object returnObj = null;
			try {
				Method method = this.obj.getClass().getMethod(methodName, paramTypes);
				// A failure in the lookup or in the invoke, including an exception thrown by the
				// target, is printed and null is returned. Callers cannot tell this apart from a
				// method that returned null or void.
				returnObj = method.invoke(this.obj, args);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return returnObj;
		} else {
			// needValidateComponents returns null with no message when it is not allowed, so
			// targets without validation need not list it.
			if (!methodName.equals("needValidateComponents"))
				this.setMessage(i18nMsg.getString("ID_MSG_UI_BASE322_THE_METHOD_IS_NULL") 
						+ methodName);
			return null;
		}
	}

	/**
	 * 给出所有需要处理的函数名（String）的List列表。
	 * 
	 * @return 需要重写的函数列表
	 */
	public List getNeedOverrideMethods() {
		// Matches the names forwarded by the methods below, plus setReportOid.
		List<String> list = new ArrayList<String>();
		list.add("cancel");
		list.add("create");
		list.add("delete");
		list.add("email");
		list.add("exit");
		list.add("export");
		list.add("help");
		list.add("importData");
		list.add("modify");
		list.add("multiQuery");
		list.add("print");
		list.add("refresh");
		list.add("save");
		list.add("singleQuery");
		list.add("needValidateComponents");
		list.add("transferHt");
		list.add("trasfer");
		list.add("setReportOid");
		return list;
	}

	/**
	 * 给出函数参数定义
	 * 
	 * @return 函数名与参数定义的对应表
	 */
	public Hashtable getMethodParameter() {
		// Only the three methods that take an argument are listed; the others take none.
		Hashtable ht = new Hashtable();
		ht.put("transferHt", "Hashtable<String, Vector> ht");
		ht.put("trasfer", "Vector vec");
		ht.put("setReportOid", "String reportOid");
		return ht;
	}

	/*** 以下为实现方法 *******************************************************************************************************/

	@Override
	public void cancel() {
		this.callMethod("cancel", new Class[] {}, new Object[] {});
	}

	@Override
	public void create() {
		this.callMethod("create", new Class[] {}, new Object[] {});
	}

	@Override
	public void delete() {
		this.callMethod("delete", new Class[] {}, new Object[] {});
	}

	@Override
	public void email() {
		this.callMethod("email", new Class[] {}, new Object[] {});
	}

	@Override
	public void exit() {
		this.callMethod("exit", new Class[] {}, new Object[] {});
	}

	@Override
	public void export() {
		this.callMethod("export", new Class[] {}, new Object[] {});
	}

	@Override
	public void help() {
		this.callMethod("help", new Class[] {}, new Object[] {});
	}

	@Override
	public void importData() {
		this.callMethod("importData", new Class[] {}, new Object[] {});
	}

	@Override
	public void modify() {
		this.callMethod("modify", new Class[] {}, new Object[] {});
	}

	@Override
	public void multiQuery() {
		this.callMethod("multiQuery", new Class[] {}, new Object[] {});
	}

	@Override
	public void print() {
		this.callMethod("print", new Class[] {}, new Object[] {});
	}

	@Override
	public void refresh() {
		this.callMethod("refresh", new Class[] {}, new Object[] {});
	}

	@Override
	public void save() {
		this.callMethod("save", new Class[] {}, new Object[] {});
	}

	@Override
	public void singleQuery() {
		this.callMethod("singleQuery", new Class[] {}, new Object[] {});
	}

	@Override
	@SuppressWarnings("unchecked")
	public Hashtable<String, P_Component_Meta> needValidateComponents() {
		// The cast is unchecked; a target returning something other than a Hashtable makes this
		// line throw ClassCastException.
		return (Hashtable<String, P_Component_Meta>)this.callMethod("needValidateComponents", new Class[] {}, new Object[] {});
	}

	@Override
	public void transferHt(Hashtable<String, Vector> ht) {
		this.callMethod("transferHt", new Class[] { Hashtable.class }, new Object[] { ht });
	}

	@Override
	public void trasfer(Vector vec) {
		this.callMethod("trasfer", new Class[] { Vector.class }, new Object[] { vec });
	}

	@Override
	public void setReportOid(String reportOid) {
	}
}
