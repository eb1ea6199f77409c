/*
 * Drives the SYS001 companies screen as admin. One test creates a member company with two
 * factories picked in a dialog, checks the saved row, queries it back and modifies it. The other
 * walks a new company through one refused save after another and checks that the GRP company
 * refuses Modify. Forms are filled through set, which takes pairs of object id and value and
 * treats a jcb prefix as a combo. Each step waits for Save, Query or Modify to show and be enabled
 * before going on.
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

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

/** Companies (SYS001): a company created with its servers and factories, queried, modified. */
public class Basicdata_SubcompanyTest extends Gui {
	/**
	 * Chosen in all three server combos. The saved row stores it as server id SRV01.
	 */
	private static final String SERVER = "http://127.0.0.1:8088/";

	private BasePanel open() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SYS001");
		return screen(f, "SYS001-Companies");
	}

	/** Sets the page components by object id: combos choose the item, text fields take the text. */
	private static void set(BasePanel s, String... idValue) throws Exception {
		idle(s);
		Container root = s.getMainPanel();
		// Arguments are read two at a time as id and value. An odd count leaves a last id without
		// a value, and reading it throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < idValue.length; i += 2) {
			String id = idValue[i], value = idValue[i + 1];
			// An id starting with jcb is looked up as a PJComboBox. Any other id is looked up as a
			// PJTextField.
			if (id.startsWith("jcb")) {
				PJComboBox box = field(root, PJComboBox.class, id);
				edt(() -> {
					box.setSelectedItem(value);
					return null;
				});
			} else {
				PJTextField text = field(root, PJTextField.class, id);
				edt(() -> {
					text.setText(value);
					return null;
				});
			}
		}
	}

	private static void create(BasePanel s) throws Exception {
		press(s, "New");
		AbstractButton save = button(s.getMainPanel(), "Save");
		// New is done only when Save both shows and is enabled. Fields set earlier are not relied
		// on.
		waitFor(() -> save.isShowing() && save.isEnabled());
	}

	/** The form of a new member company of Demo Group, all but its factories. */
	private static void newCompany(BasePanel s, String code) throws Exception {
		set(s, "jcb_hcp", "Non-HCP company", "jcb_CODE", code, "jtf_CNAME", "New Plant Co",
				"jtf_ENAME", "New Plant Company", "jcb_FREEZE", "Active", "jtf_SEQ", "5", "jcb_PS", SERVER,
				"jcb_HS", SERVER, "jcb_FS", SERVER, "jcb_OV", "Trial", "jcb_GC", "Member company",
				"jcb_parent", "Demo Group", "jtf_JNLP", "new.jnlp", "jtf_short", "N");
	}

	/** Chooses the code and presses Query, until the form shows its English name. */
	private static void queryCompany(BasePanel s, String code, String ename) throws Exception {
		AbstractButton query = button(s.getMainPanel(), "Query");
		waitFor(() -> query.isShowing() && query.isEnabled());
		set(s, "jcb_CODE", code);
		press(s, "Query");
		AbstractButton modify = button(s.getMainPanel(), "Modify");
		PJTextField jtfEname = field(s.getMainPanel(), PJTextField.class, "jtf_ENAME");
		// The English name must match too, which shows the query loaded this company and not a
		// leftover form.
		waitFor(() -> modify.isShowing() && modify.isEnabled() && ename.equals(jtfEname.getText()));
	}

	@Test
	public void companyCreatedWithFactoriesThenQueriedAndModified() throws Exception {
		BasePanel s = open();
		create(s);
		newCompany(s, "NEW1");
		PJTextField factory = field(s.getMainPanel(), PJTextField.class, "jtf_factory");
		mouseClick(factory);
		JDialog picker = dialogWith(PExportTable.class);
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) find(picker, PExportTable.class, c -> true).getDataSource();
		edt(() -> {
			// Column 1 holds the factory name and column 0 the tick. Both plants are ticked in the
			// picker's data source before OK is clicked.
			for (int i = 0; i < ds.getCells().size(); i++) {
				Object name = ds.getTableDataItem(i, 1);
				if ("North Plant".equals(name) || "East Plant".equals(name)) {
					ds.setTableDataItem(true, i, 0);
				}
			}
			return null;
		});
		click(button(picker, "OK"));
		// The field shows the chosen names joined by a comma.
		waitFor(() -> factory.getText().contains("North Plant,East Plant"));
		press(s, "Save");
		// This wait passes once the row exists. The assert below checks the factory codes F01,F03,
		// the group oid, the server id and the sequence.
		waitFor(() -> query("select factory from base_subcompany where company_code = 'NEW1'"));
		assertEquals("F01,F03/GROUP01/SRV01/5", query("select factory || '/' || groupcompany_oid || '/' || http_server_id"
				+ " || '/' || seq from base_subcompany where company_code = 'NEW1'"));

		press(s, "Cancel");
		queryCompany(s, "NEW1", "New Plant Company");
		assertEquals("North Plant,East Plant", factory.getText());
		assertEquals("Demo Group", field(s.getMainPanel(), PJComboBox.class, "jcb_parent").getSelectedItem());
		press(s, "Modify");
		AbstractButton save = button(s.getMainPanel(), "Save");
		waitFor(() -> save.isShowing() && save.isEnabled());
		set(s, "jtf_SEQ", "6", "jcb_FREEZE", "Frozen");
		press(s, "Save");
		// Frozen saves is_freeze as 1, and the factory codes are kept unchanged through the
		// modify.
		waitFor(() -> "6/1/F01,F03".equals(query("select seq || '/' || is_freeze || '/' || factory from base_subcompany"
				+ " where company_code = 'NEW1'")));
		idle(s);
	}

	@Test
	public void saveRefusesMissingBadOrRepeatedFieldsAndSystemCompanyIsNotModified() throws Exception {
		BasePanel s = open();
		create(s);
		newCompany(s, "NEW2");
		press(s, "Save");
		// Each refused save shows a dialog whose text starts with a message id. Each set that
		// follows fixes the last problem and adds the next, so each id belongs to one case: no
		// factory, no parent, sequence x, lower-case code, a two-letter short name, code DEMO, and
		// sequence 1.
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE364"));
		set(s, "jcb_parent", "", "jtf_factory", "South Plant");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE363"));
		set(s, "jcb_parent", "Demo Group", "jtf_factory", "South Plant", "jtf_SEQ", "x");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE361"));
		set(s, "jtf_SEQ", "5", "jcb_CODE", "new2");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE362"));
		set(s, "jcb_CODE", "NEW2", "jtf_short", "nn");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE365"));
		set(s, "jtf_short", "N", "jcb_CODE", "DEMO");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE356"));
		set(s, "jcb_CODE", "NEW2", "jtf_SEQ", "1");
		press(s, "Save");
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE359"));
		// None of the refused saves wrote a row.
		assertEquals("0", query("select count(*) from base_subcompany where company_code = 'NEW2'"));
		press(s, "Cancel");
		queryCompany(s, "GRP", "Demo Group");
		press(s, "Modify");
		// GRP is refused as soon as Modify is pressed, with its own message id.
		assertTrue(answerDialogClosed().startsWith("ID_MSG_UI_BASE355"));
		idle(s);
	}
}
