/*
 * Logs in as the administrator and opens the enumeration-table screen SYS005. It picks one table
 * from the combo box by its "NAME(comment)" label. It then checks that the screen's first table is
 * visible and shows that table's columns, labelled the same way, and its two seeded rows. The
 * combo-box lookup and selection run through edt, so the Swing model is only touched on the event
 * thread.
 */
package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

/** Enumeration tables: the *_EN tables are listed with their comments and one is shown. */
public class Basicdata_EnTest extends SysGui {

	@Test
	public void listsEnumerationTablesAndShowsOneWithColumnComments() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "SYS005");
		BasePanel s = screen(f, "SYS005-Enumeration tables");
		JComboBox box = find(s.getMainPanel(), JComboBox.class, c -> true);
		String item = "BASE_TREE_ORDER_EN(Order engines of the menu programs)";
		// The index must be above 0, so the entry has to be listed and cannot be the first item of
		// the box.
		assertTrue(edt(() -> ((javax.swing.DefaultComboBoxModel) box.getModel()).getIndexOf(item) > 0));
		edt(() -> {
			box.setSelectedItem(item);
			return null;
		});
		JCTable t = tables(s).get(0);
		JCEditableVectorDataSource ds = (JCEditableVectorDataSource) t.getDataSource();
		assertTrue(edt(t::isVisible));
		assertEquals(Arrays.asList("ORDER_ID(Engine code)", "ORDER_NAME(Engine name)"), ds.getColumnLabels());
		assertEquals(Arrays.asList(Arrays.asList("01", "Flow engine"), Arrays.asList("02", "State machine")), ds.getCells());
	}
}
