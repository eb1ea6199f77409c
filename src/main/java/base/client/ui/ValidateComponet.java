/*
 * Applies per-component permissions, looked up on the server, to a set of UI components keyed by
 * id. The constructor runs two passes over the map, each calling a BASE_BASICDATA_UICOLUMN
 * function once per component with tree_oid, component id and object id. The answers are recorded
 * in ht_operator and ht_disable. setUiPower then trims item lists and hides, locks or masks
 * components according to those two tables, which init fills before calling it.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJList;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;
import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;

public class ValidateComponet {
	public static final String VERSION = "$Name:  $, $Id: ValidateComponet.java,v 1.8 2015/06/03 07:05:13 dev_user2 Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 EXAMPLE CORP. All Rights Reserved.";
	private Hashtable<String, P_Component_Meta> htValidateComp;
	private Hashtable<String, String> ht_operator;
	private Hashtable<String, String> ht_disable;
	private String tree_oid;
	private UI_InitVO uiVO;

	public ValidateComponet(UI_InitVO uiVO,
			Hashtable<String, P_Component_Meta> htValidateComp, String tree_oid)
			throws Exception {
		this.uiVO = uiVO;
		this.htValidateComp = htValidateComp;
		this.tree_oid = tree_oid;
		this.init();
	}

	private void init() throws Exception {
		initHt();// 初始化哈希表
		validateOperatorPower();// 验证该Component之下拉列表框的可操作性
		validateDisablePower();// 验证该Component 的可见性与可编辑性
		setUiPower();
	}

	private void initHt() {
		ht_operator = new Hashtable();
		ht_disable = new Hashtable();
	}

	/**
	 * Only the first column of the second result row is read, so a result of one row or less
	 * leaves the component unrestricted. #NOT_ALLOW_ANY_DATA empties the combo or list at once,
	 * #NOT_FIND_SETUP means no rule, and any other text is kept as the allowed-items string for
	 * setUiPower.
	 */
	private void validateOperatorPower() throws Exception {
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Iterator it = htValidateComp.keySet().iterator();
		while (it.hasNext()) {
			String compObjId = it.next().toString();
			P_Component_Meta p = htValidateComp.get(compObjId);
			Vector arg = new Vector();
			arg.add(this.tree_oid);
			arg.add(p.PGGet_ComponentID());
			arg.add(p.PGGet_ObjectID());
			// 包装BaseVO
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
					"base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("validateOperatorPower");
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			if (result.size() > 1) {
				Vector row = (Vector) result.get(1);
				String str = row.get(0).toString();
				if (str.startsWith("#NOT_ALLOW_ANY_DATA")) {
					if (p instanceof PJComboBox || p instanceof PMIDComboBox) {
						JComboBox p_1 = (JComboBox) p;
						p_1.removeAllItems();
					} else if (p instanceof PJList) {
						JList j = (JList) p;
						j.setModel(new DefaultListModel());
					}
				} else if (!str.startsWith("#NOT_FIND_SETUP")) {
					ht_operator.put(compObjId, str);
				}
			}
		}

	}

	/**
	 * The codes #NO_CONTROL1 and #NO_CONTROL2 mean no restriction; any other code is stored for
	 * setUiPower, which acts on 01, 02 and 03 only.
	 */
	private void validateDisablePower() throws Exception {
		BaseServletAgent bsa1 = new BaseServletAgent(uiVO);
		Iterator it = htValidateComp.keySet().iterator();
		while (it.hasNext()) {
			String compObjId = it.next().toString();
			P_Component_Meta p = htValidateComp.get(compObjId);
			Vector arg = new Vector();
			arg.add(this.tree_oid);
			arg.add(p.PGGet_ComponentID());
			arg.add(p.PGGet_ObjectID());
			// 包装BaseVO
			BaseVO bvo = new BaseVO(uiVO, this.getClass().toString(),
					"base.server.cmd.CallPLSQLCmd", arg);
			bvo.setPackageName("BASE_BASICDATA_UICOLUMN");
			bvo.setFunctionName("validateDisablePower");
			ResultVO rvo = bsa1.doFunc(bvo);
			Vector result = rvo.getData();
			if (result.size() > 1) {
				Vector row = (Vector) result.get(1);
				String str = row.get(0).toString();
				if (!str.equals("#NO_CONTROL1") && !str.equals("#NO_CONTROL2")) {
					ht_disable.put(compObjId, str);
				}
			}
		}
	}

	/**
	 * Runs over every component in the map; components absent from both tables are left as they
	 * are.
	 */
	public void setUiPower() {
		Iterator it = htValidateComp.keySet().iterator();
		while (it.hasNext()) {
			String compObjId = it.next().toString();
			P_Component_Meta p = htValidateComp.get(compObjId);
			if (ht_operator.containsKey(compObjId)) {
				String str = ht_operator.get(compObjId).toString();
				if (p instanceof JComboBox) {
					JComboBox newP = (JComboBox) p;
					for (int k = 0; k < newP.getItemCount(); k++) {
						String itemStr = newP.getItemAt(k).toString();
						// Matching is by substring of the allowed string: with allowed text
						// "AB,CD", item "B" stays and "EF" is removed. k is stepped back after
						// each removal because the next item shifts into index k.
						if (!str.contains(itemStr)) {
							newP.removeItemAt(k);
							k--;
						}
					}
				} else if (p instanceof PJList) {
					PJList j = (PJList) p;
					// Lists are rebuilt into a new model that holds only the allowed items, using
					// the same substring test.
					DefaultListModel kept = new DefaultListModel();
					for (int k = 0; k < j.getModel().getSize(); k++) {
						Object item = j.getModel().getElementAt(k);
						if (str.contains(item.toString())) {
							kept.addElement(item);
						}
					}
					j.setModel(kept);
				}
			}
			if (ht_disable.containsKey(compObjId)) {
				String str = ht_disable.get(compObjId).toString();
				// 01 hides the component, 02 makes it read-only and 03 masks it as password text;
				// any other code changes nothing.
				if (str.equals("01")) {
					p.PGSet_Visible(false);
				} else if (str.equals("02")) {
					p.PGSet_Editabled(false);
				} else if (str.equals("03")) {
					p.PGSet_PassWordTxt(true);
				}
			}
		}
	}

}
