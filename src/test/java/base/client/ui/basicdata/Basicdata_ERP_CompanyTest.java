/*
 * Tests the SYS002 ERP company code screen. A company is chosen and queried, New proposes a SEQ,
 * the fields are filled, and Save adds a row to the listing. Each step waits on a button or on the
 * row count of the listing table before the next.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PExportTable;
import base.client.util.component.PJComboBox;
import base.client.util.component.PJTextField;

import com.klg.jclass.table.data.JCEditableVectorDataSource;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.Test;

/** ERP company codes (SYS002): codes added to a company and listed, and the checks of Save. */
public class Basicdata_ERP_CompanyTest extends Gui {

	private BasePanel open() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SYS002");
		return screen(f, "SYS002-ERP company codes");
	}

	private static void queryCompany(BasePanel s, String company) throws Exception {
		idle(s);
		PJComboBox box = field(s.getMainPanel(), PJComboBox.class, "jcb_Company");
		// Retried until the combo holds the company, since a non-editable combo ignores an item it
		// lacks.
		waitFor(() -> {
			box.setSelectedItem(company);
			return company.equals(box.getSelectedItem());
		});
		press(s, "Query");
		AbstractButton create = button(s.getMainPanel(), "New");
		waitFor(() -> create.isShowing() && create.isEnabled());
	}

	/** New, then the entry fields; returns the SEQ the screen proposed. */
	private static String enter(BasePanel s, String code, String type, String memo) throws Exception {
		press(s, "New");
		AbstractButton save = button(s.getMainPanel(), "Save");
		waitFor(() -> save.isShowing() && save.isEnabled());
		return fill(s, code, type, memo);
	}

	private static String fill(BasePanel s, String code, String type, String memo) throws Exception {
		idle(s);
		PJTextField seq = field(s.getMainPanel(), PJTextField.class, "jtf_SEQ");
		PJTextField jtfCode = field(s.getMainPanel(), PJTextField.class, "jtf_CODE");
		PJComboBox jcbType = field(s.getMainPanel(), PJComboBox.class, "jcb_Type");
		PJTextField jtfMemo = field(s.getMainPanel(), PJTextField.class, "jtf_Memo");
		// The SEQ the screen proposed is read in the same event-thread task that fills the fields.
		return edt(() -> {
			jtfCode.setText(code);
			jcbType.setSelectedItem(type);
			jtfMemo.setText(memo);
			return seq.getText();
		});
	}

	private static void saved(BasePanel s, int rows) throws Exception {
		press(s, "Save");
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) field(s.getMainPanel(), PExportTable.class,
				"JCTable_ERP_COMPANY").getDataSource();
		// Save has finished once the listing holds the expected number of rows.
		waitFor(() -> ds.getCells().size() == rows);
	}

	@Test
	public void twoCodesAddedToCompanyAreListed() throws Exception {
		BasePanel s = open();
		queryCompany(s, "Demo Company");
		assertEquals("1", enter(s, "ABC", "SAP", "Main ledger"));
		saved(s, 1);
		assertEquals("2", enter(s, "XYZ", "Oracle", ""));
		saved(s, 2);
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) field(s.getMainPanel(), PExportTable.class,
				"JCTable_ERP_COMPANY").getDataSource();
		// Each listed row is SEQ, code, type and memo, and an empty memo shows as an empty last
		// cell.
		assertEquals("[1, ABC, SAP, Main ledger]", ds.getCells().get(0).toString());
		assertEquals("[2, XYZ, Oracle, ]", ds.getCells().get(1).toString());
		assertEquals("2", query("select count(*) from base_erp_company where subcompany_oid = 'SUB01'"));
	}

	@Test
	public void saveRefusesRepeatedBadOrMissingCodeAndEmptyCompanyStartsAtOne() throws Exception {
		BasePanel s = open();
		queryCompany(s, "Demo Company");
		enter(s, "ABC", "SAP", "");
		saved(s, 1);
		// After each refused Save the form stays in New mode, so fill changes the fields without
		// pressing New again. The refused inputs are a repeated code, a mixed-case code, then no
		// type.
		enter(s, "ABC", "Oracle", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE376"));
		fill(s, "Abc", "SAP", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE377"));
		fill(s, "DEF", "", "");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE378"));
		press(s, "Cancel");
		// Demo Group has no codes yet, so the first SEQ proposed for it is 1.
		queryCompany(s, "Demo Group");
		assertEquals("1", enter(s, "GRP", "SAP", ""));
	}
}
