/*
 * Connects Swing components and a JClass table to handler methods that are looked up by name on a
 * target object through reflection. Each registration method first detaches any listener the
 * caller's Hashtable already holds for the component. It then builds an anonymous listener whose
 * callbacks resolve the configured handler, with the event type as its only parameter, and run it
 * through invokeMethod, and finally records that listener in the table. Multi-callback listeners
 * take their handler names from a Vector of colon-separated "Interface:callback:handler" entries.
 * The caller owns the table and it is the only shared state; a null table skips both removal and
 * recording, so repeated calls then stack listeners.
 */
package base.client.ui.basicdata.reportui;

import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJCheckBox;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJFormattedTextField;
import base.client.util.component.PJPasswordField;
import base.client.util.component.PJRadioButton;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;

import com.klg.jclass.table.JCEditCellEvent;
import com.klg.jclass.table.JCEditCellListener;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;

/**
 * 添加监听的接口
 */
public class AddListenerUtil {
	/**
	 * 按钮的监听方法 
	 * @param obj 
	 * @param methodName 按钮方法
	 * @param con 添加监听的按钮
	 * @param htActLst 按钮监听对象的哈希表
	 */
	public static void actLst(final Object obj , final String methodName ,Container con , Hashtable<Container,ActionListener> htActLst) {
		// Removal needs the exact listener instance stored earlier, so only a listener recorded in
		// this table can be detached; with a null table the old listener stays attached.
		if(htActLst!=null){
			//如果按钮已经有监听的注册，删除旧的监听
			if (htActLst.containsKey(con)) {
				ActionListener action = htActLst.get(con);
				// The cast chain is needed because addActionListener and removeActionListener are
				// not declared on Container; for a component matching none of these types nothing
				// is detached, but its table entry is still dropped below.
				if(con instanceof PJButton){
					((PJButton)con).removeActionListener(action);
				} else if(con instanceof PJCheckBox){
					((PJCheckBox)con).removeActionListener(action);
				}else if(con instanceof PJRadioButton){
					((PJRadioButton)con).removeActionListener(action);
				} else if(con instanceof PJComboBox){
					((PJComboBox)con).removeActionListener(action);
				}else if(con instanceof PJTextField){
					((PJTextField)con).removeActionListener(action);
				}else if(con instanceof PJPasswordField){
					((PJPasswordField)con).removeActionListener(action);
				}else if(con instanceof PMIDComboBox){
					((PMIDComboBox)con).removeActionListener(action);
				}else if(con instanceof PJFormattedTextField){
					((PJFormattedTextField)con).removeActionListener(action);
				}

				htActLst.remove(con);
			}
		}
		
		//注册新按钮的监听内容
		ActionListener action = new ActionListener() {
			// The handler is resolved on every event rather than once at registration; an empty
			// methodName makes getMethod return null, so the event is silently ignored.
			public void actionPerformed(ActionEvent e) {
				Method method = getMethod(obj,methodName, new Class[]{ActionEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}
		};
		// If con matches none of these types the listener is never attached, yet it is still
		// stored in the table below, so a later call will try to remove it.
		if(con instanceof PJButton){
			((PJButton)con).addActionListener(action);
		} else if(con instanceof PJCheckBox){
			((PJCheckBox)con).addActionListener(action);
		}else if(con instanceof PJRadioButton){
			((PJRadioButton)con).addActionListener(action);
		} else if(con instanceof PJComboBox){
			((PJComboBox)con).addActionListener(action);
		} else if(con instanceof PJTextField){
			((PJTextField)con).addActionListener(action);
		} else if(con instanceof PJPasswordField){
			((PJPasswordField)con).addActionListener(action);
		}else if(con instanceof PMIDComboBox){
			((PMIDComboBox)con).addActionListener(action);
		} else if(con instanceof PJFormattedTextField){
			((PJFormattedTextField)con).addActionListener(action);
		}

		// Recording the new listener lets the next call for the same component replace it instead
		// of adding a second one.
		if(htActLst!=null)
			htActLst.put(con, action);
	}

	/**
	 * 鼠标监听 
	 * @param obj 
	 * @param LMethods 鼠标各种状态处理方法
	 * @param con 添加监听的按钮
	 * @param htMouseLst 鼠标监听对象的哈希表
	 */
	public static void mouseLst(final Object obj ,Vector LMethods ,Container con , Hashtable<Container,MouseListener> htMouseLst) {
		// Container already declares add/removeMouseListener, so unlike actLst no per-type casting
		// is needed here.
		if(htMouseLst!=null){
			//如果有鼠标监听的注册，删除旧的监听
			if (htMouseLst.containsKey(con)) {
				MouseListener mouse = htMouseLst.get(con);
				con.removeMouseListener(mouse);
				htMouseLst.remove(con);
			}
		}
		// Each callback name starts empty; getMethod returns null for "", so a mouse event with no
		// configured handler does nothing.
		String mouseClicked_n = "";
		String mouseEntered_n = "";
		String mouseExited_n = "";
		String mousePressed_n = "";
		String mouseReleased_n = "";
		// Each entry's toString is split on ':' into interface, callback and handler name; for
		// example "MouseListener:mouseClicked:onClick" sets mouseClicked_n to "onClick". Entries
		// for other interfaces are skipped. A later entry for the same callback overwrites an
		// earlier one. An entry for this interface with too few parts can throw
		// ArrayIndexOutOfBoundsException.
		for(int i=0; i<LMethods.size(); i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":");
			if(mArray[0].equals("MouseListener")){
				if(mArray[1].equals("mouseClicked")){
					mouseClicked_n = mArray[2];
				} else if (mArray[1].equals("mouseEntered")){
					mouseEntered_n = mArray[2];
				} else if (mArray[1].equals("mouseExited")){
					mouseExited_n = mArray[2];
				} else if (mArray[1].equals("mousePressed")){
					mousePressed_n = mArray[2];
				} else if (mArray[1].equals("mouseReleased")){
					mouseReleased_n = mArray[2];
				}
			}
		}

		// Final copies let the anonymous listener capture the names chosen by the loop.
		final String click_n = mouseClicked_n;
		final String enter_n = mouseEntered_n;
		final String exited_n = mouseExited_n;
		final String press_n = mousePressed_n;
		final String release_n = mouseReleased_n;
		// Each callback resolves its handler with MouseEvent as the sole parameter type, so the
		// target must be a public method of obj's class, or one it inherits, taking exactly one
		// MouseEvent.
		MouseListener mouse = new MouseListener() {

			@Override
			public void mouseClicked(MouseEvent e) {
				Method method = getMethod(obj,click_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				Method method = getMethod(obj,enter_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void mouseExited(MouseEvent e) {
				Method method = getMethod(obj,exited_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void mousePressed(MouseEvent e) {
				Method method = getMethod(obj,press_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				Method method = getMethod(obj,release_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

		};
		// The listener is attached even when no entry matched, in which case every callback is a
		// no-op.
		con.addMouseListener(mouse);

		if(htMouseLst!=null)
			htMouseLst.put(con, mouse);
	}

	/**
	 * 鼠标运动监听
	 * @param obj
	 * @param LMethods
	 * @param con
	 * @param htMouseMotionLst
	 */
	public static void mouseMotionLst(final Object obj ,Vector LMethods ,Container con , Hashtable<Container,MouseMotionListener> htMouseMotionLst) {
		// Same replace-then-record pattern as mouseLst, kept in a separate table because motion
		// listeners are a different listener type.
		if(htMouseMotionLst!=null){
			//如果有鼠标运动监听的注册，删除旧的监听
			if (htMouseMotionLst.containsKey(con)) {
				MouseMotionListener mouse = htMouseMotionLst.get(con);
				con.removeMouseMotionListener(mouse);
				htMouseMotionLst.remove(con);
			}
		}
		String mouseDragged_n = "";
		String mouseMoved_n = "";
		// For example "MouseMotionListener:mouseMoved:onMove" sets mouseMoved_n to "onMove";
		// MouseListener entries in the same Vector are ignored here.
		for(int i=0; i<LMethods.size(); i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":");

			if(mArray[0].equals("MouseMotionListener")){
				if(mArray[1].equals("mouseDragged")){
					mouseDragged_n = mArray[2];
				} else if (mArray[1].equals("mouseMoved")){
					mouseMoved_n = mArray[2];
				} 
			}
		}

		final String drag_n = mouseDragged_n;
		final String move_n = mouseMoved_n;
		// Drag and move handlers both receive the MouseEvent, resolved against obj each time the
		// event fires.
		MouseMotionListener mouse = new MouseMotionListener() {

			@Override
			public void mouseDragged(MouseEvent e) {
				Method method = getMethod(obj,drag_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				Method method = getMethod(obj,move_n, new Class[]{MouseEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

		};
		con.addMouseMotionListener(mouse);

		if(htMouseMotionLst!=null)
			htMouseMotionLst.put(con, mouse);
	}

	/**
	 * @param obj 
	 * @param LMethods 键盘各种状态处理方法
	 * @param con 添加监听的按钮
	 * @param htKeyLst 键盘监听对象的哈希表
	 */
	public static void keyLst(final Object obj ,Vector LMethods ,Container con , Hashtable<Container,KeyListener> htKeyLst) {
		// A component's previous key listener is detached only when the caller passes the same
		// table used on the earlier registration.
		if(htKeyLst!=null){
			//如果有键盘监听的注册，删除旧的监听
			if (htKeyLst.containsKey(con)) {
				KeyListener key = htKeyLst.get(con);
				con.removeKeyListener(key);
				htKeyLst.remove(con);
			}
		}
		String keyPressed_n = "";
		String keyReleased_n = "";
		String keyTyped_n = "";
		// For example "KeyListener:keyTyped:onType" sets keyTyped_n to "onType"; callbacks left
		// empty resolve to no handler.
		for(int i=0; i<LMethods.size(); i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":");
			if(mArray[0].equals("KeyListener")){
				if(mArray[1].equals("keyPressed")){
					keyPressed_n = mArray[2];
				} else if (mArray[1].equals("keyReleased")){
					keyReleased_n = mArray[2];
				} else if (mArray[1].equals("keyTyped")){
					keyTyped_n = mArray[2];
				}
			}
		}

		final String press_n = keyPressed_n;
		final String release_n = keyReleased_n;
		final String type_n = keyTyped_n;
		// Handlers must accept exactly one KeyEvent; a handler declared with another parameter
		// type is not found, and its key events do nothing.
		KeyListener key = new KeyListener() {

			@Override
			public void keyPressed(KeyEvent e) {
				Method method = getMethod(obj,press_n, new Class[]{KeyEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void keyReleased(KeyEvent e) {
				Method method = getMethod(obj,release_n, new Class[]{KeyEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void keyTyped(KeyEvent e) {
				Method method = getMethod(obj,type_n, new Class[]{KeyEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

		};
		con.addKeyListener(key);

		if(htKeyLst!=null)
			htKeyLst.put(con, key);
	}	

	/**
	 * @param obj 
	 * @param LMethods 表体修改监听各种状态处理方法
	 * @param con 添加监听的按钮
	 * @param htTableEidtLst 表体修改监听对象的哈希表
	 */
	public static void tableLst(final Object obj,Vector LMethods ,Container con , Hashtable<PExportTable,JCEditCellListener> htTableEidtLst) {
		// A container that is not a PExportTable is ignored entirely: no old listener is removed
		// and nothing is registered.
		if(con instanceof PExportTable){
			if(htTableEidtLst!=null){
				//如果表体已经有监听的注册，删除旧的监听
				if (htTableEidtLst.containsKey(con)) {
					JCEditCellListener edit = (JCEditCellListener)htTableEidtLst.get(con);
					((PExportTable)con).removeEditCellListener(edit);
					htTableEidtLst.remove(con);
				}
			}
			String afterEditCell_n = "";
			String beforeEditCell_n = "";
			String editCell_n = "";
			// For example "JCEditCellListener:afterEditCell:onAfter" sets afterEditCell_n to
			// "onAfter"; only these three callback names are recognised.
			for(int i=0; i<LMethods.size(); i++){
				String methodName = LMethods.get(i).toString();
				String[] mArray = methodName.split(":");
				if(mArray[0].equals("JCEditCellListener")){
					if(mArray[1].equals("afterEditCell")){
						afterEditCell_n = mArray[2];
					} else if (mArray[1].equals("beforeEditCell")){
						beforeEditCell_n = mArray[2];
					} else if (mArray[1].equals("editCell")){
						editCell_n = mArray[2];
					}
				}
			}

			final String after_n = afterEditCell_n;
			final String before_n = beforeEditCell_n;
			final String edit_n = editCell_n;
			// Each edit phase forwards the JCEditCellEvent unchanged, so the handler sees the same
			// event object the table delivered.
			JCEditCellListener edit = new JCEditCellListener() {

				@Override
				public void afterEditCell(JCEditCellEvent arg0) {
					Method method = getMethod(obj, after_n, new Class[]{JCEditCellEvent.class});
					invokeMethod(obj,method,new Object[]{arg0});
				}

				@Override
				public void beforeEditCell(JCEditCellEvent arg0) {
					Method method = getMethod(obj, before_n, new Class[]{JCEditCellEvent.class});
					invokeMethod(obj,method,new Object[]{arg0});
				}

				@Override
				public void editCell(JCEditCellEvent arg0) {
					Method method = getMethod(obj, edit_n, new Class[]{JCEditCellEvent.class});
					invokeMethod(obj,method,new Object[]{arg0});
				}
			};
			((PExportTable)con).addEditCellListener(edit);

			if(htTableEidtLst!=null)
				htTableEidtLst.put((PExportTable)con, edit);
		}
	}

	/**
	 * @param obj 
	 * @param LMethods 焦点各种状态处理方法
	 * @param con 添加监听的按钮
	 * @param htFocusLst 焦点监听对象的哈希表
	 */
	public static void focusLst(final Object obj ,Vector LMethods ,Container con , Hashtable<Container,FocusListener> htFocusLst) {
		// Focus listeners follow the same detach, build and record sequence as the mouse and key
		// variants.
		if(htFocusLst!=null){
			//如果有焦点监听的注册，删除旧的监听
			if (htFocusLst.containsKey(con)) {
				FocusListener f = htFocusLst.get(con);
				con.removeFocusListener(f);
				htFocusLst.remove(con);
			}
		}
		String focusGained_n = "";
		String focusLost_n = "";
		// For example "FocusListener:focusLost:onLeave" sets focusLost_n to "onLeave".
		for(int i=0; i<LMethods.size(); i++){
			String methodName = LMethods.get(i).toString();
			String[] mArray = methodName.split(":");
			if(mArray[0].equals("FocusListener")){
				if(mArray[1].equals("focusGained")){
					focusGained_n = mArray[2];
				} else if (mArray[1].equals("focusLost")){
					focusLost_n = mArray[2];
				}
			}
		}

		final String gain_n = focusGained_n;
		final String lost_n = focusLost_n;
		// Gained and lost handlers each take one FocusEvent; an unset one leaves that transition
		// unhandled.
		FocusListener f = new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				Method method = getMethod(obj,gain_n, new Class[]{FocusEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}

			@Override
			public void focusLost(FocusEvent e) {
				Method method = getMethod(obj,lost_n, new Class[]{FocusEvent.class});
				invokeMethod(obj,method,new Object[]{e});
			}
		};
		con.addFocusListener(f);

		if(htFocusLst!=null)
			htFocusLst.put(con, f);
	}

	/**
	 * 盒子组件的监听方法
	 * @param obj
	 * @param methodName 触发方法
	 * @param con 监听组件
	 * @param htItemLst 监听对象的哈希表
	 */
	public static void itemLst(final Object obj , final String methodName ,Container con , Hashtable<Container,ItemListener> htItemLst) {
		// Unlike the other methods, this one takes a single handler name rather than a Vector.
		if(htItemLst!=null){
			//如果按钮已经有监听的注册，删除旧的监听
			if (htItemLst.containsKey(con)) {
				ItemListener item = htItemLst.get(con);
				// The cast chain mirrors actLst but without the text-field types; any other
				// component type is left untouched while its entry is still removed.
				if(con instanceof PJButton){
					((PJButton)con).removeItemListener(item);
				} else if(con instanceof PJCheckBox){
					((PJCheckBox)con).removeItemListener(item);
				}else if(con instanceof PJRadioButton){
					((PJRadioButton)con).removeItemListener(item);
				} else if(con instanceof PJComboBox){
					((PJComboBox)con).removeItemListener(item);
				}else if(con instanceof PMIDComboBox){
					((PMIDComboBox)con).removeItemListener(item);
				}
				// Dropping the entry before the empty-name check below means a call with ""
				// detaches the old listener without attaching a new one.
				htItemLst.remove(con);
			}
		}
		//注册新按钮的监听内容
		if(methodName.equals("")) return;

		// Reaching here requires a non-empty methodName.
		ItemListener item = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED transitions call the handler, so a change that fires both
				// DESELECTED and SELECTED runs it once.
				if(e.getStateChange()==ItemEvent.SELECTED){
					Method method = getMethod(obj,methodName, new Class[]{ItemEvent.class});
					invokeMethod(obj,method,new Object[]{e});
				}
			}
		};
		// As in actLst, an unmatched component type gets no listener but is still recorded below.
		if(con instanceof PJButton){
			((PJButton)con).addItemListener(item);
		} else if(con instanceof PJCheckBox){
			((PJCheckBox)con).addItemListener(item);
		}else if(con instanceof PJRadioButton){
			((PJRadioButton)con).addItemListener(item);
		} else if(con instanceof PJComboBox){
			((PJComboBox)con).addItemListener(item);
		}else if(con instanceof PMIDComboBox){
			((PMIDComboBox)con).addItemListener(item);
		}

		if(htItemLst!=null)
			htItemLst.put(con, item);
	}


	/**
	 * 根据类、方法、参数，通过javassist获取参数类
	 * @param classUtil
	 * @param ctClass
	 * @param obj
	 * @param methodName
	 */
	@SuppressWarnings("unused")
	private static Method getMethod(final CtClassUtil classUtil, CtClass ctClass,final Object obj ,final String methodName) {
		// Finds the declared method by name alone in ctClass, converts its parameter types through
		// classUtil, then asks obj's runtime class for a public method with that name and those
		// types. Returns null for an empty name or after printing any lookup failure.
		if(methodName.equals("")) return null;
		Method method = null;
		try {
			CtMethod ctMethod = ctClass.getDeclaredMethod(methodName);
			Class<?>[] calsses = classUtil.getParameterTypes(ctMethod);
			method = obj.getClass().getMethod(methodName,calsses);
		} catch (NotFoundException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		return method;
	}

	/**
	 * Class.getMethod matches only public methods, including inherited ones, whose parameter types
	 * equal classes exactly. An empty name or a failed lookup yields null after the stack trace is
	 * printed; a null methodName throws before lookup.
	 */
	public static Method getMethod(final Object obj ,final String methodName,Class[] classes) {
		if(methodName.equals("")) return null;
		Method method = null;
		try {
			method = obj.getClass().getMethod(methodName,classes);
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		}
		return method;
	}
	/**
	 * 执行监听触发的方法
	 * @param obj
	 * @param method
	 * @param objs
	 */
	public static void invokeMethod(final Object obj , final Method method , final Object[] objs) {
		// A null method, meaning no handler configured or lookup failed, makes the call a silent
		// no-op.
		if (method == null) 
			return;
		try {
			// An exception thrown inside the handler arrives wrapped in InvocationTargetException
			// and is only printed, so it never propagates back into the component's event
			// dispatch.
			method.invoke(obj, objs);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
