package base.client.ui.basicdata;

import static org.junit.Assert.assertEquals;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PExportTable;
import base.client.util.component.PJButton;
import base.client.util.component.PJList;
import base.client.util.component.PJTextField;
import base.client.util.component.PMIDComboBox;
import base.client.util.component.P_Component_Meta;

import com.klg.jclass.table.JCCellPosition;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The state-machine set-up (menu FLW002) of the judgement-order sample: its seeded judge JUDGE01
 * is replaced by the department group "Judges" and saved; the deletion goes to the server as one
 * Del_Judge call per row, and a failed deletion is reported as a failure.
 */
public class Basicdata_JudgeSetTest extends Gui {

	@Test
	public void addDepartmentJudgeDeleteEmployeeJudgeSaveAndQueryBack() throws Exception {
		JFrame f = loginAdmin();
		openMenu(f, "FLW002");
		BasePanel s = screen(f, "FLW002-Judgment setup");
		PExportTable judges = waitFor(() -> comp(s, PExportTable.class, "tableJudge"));
		edt(() -> {
			comp(s, PMIDComboBox.class, "PMidUI").setSelectedItem("State machine order sample");
			return null;
		});
		act(s, "Query");
		waitFor(() -> judges.getData().size() == 1 && "Judge One".equals(cell(judges, 0, 3)));
		act(s, "Modify");
		find(s.getMainPanel(), AbstractButton.class, x -> "Save".equals(x.getText()) && x.isShowing());

		// a new judge row of the group "Sample creators", its department chosen in the dialog
		edt(() -> {
			comp(s, PMIDComboBox.class, "PMidCreateGroup_J").setSelectedItem("Sample creators");
			return null;
		});
		click(comp(s, PJButton.class, "jbAddJudge"));
		waitFor(() -> judges.getData().size() == 2);
		clickCell(judges, 1, 2);
		JDialog d = waitFor(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "選擇部門".equals(((JDialog) w).getTitle())) {
					return (JDialog) w;
				}
			}
			return null;
		});
		edt(() -> {
			findNow(d, PJTextField.class, c -> "jtf_name".equals(c.PGGet_ObjectID())).setText("judg");
			return null;
		});
		click(button(d, "查詢"));
		PJList list = find(d, PJList.class, c -> c.getModel().getSize() == 1);
		edt(() -> {
			list.setSelectedIndex(0);
			return null;
		});
		click(button(d, "確認"));
		waitFor(() -> !d.isShowing());

		// tick the stored employee judge and remove it
		clickCell(judges, 0, 0);
		click(comp(s, PJButton.class, "jbDelJudge"));
		waitFor(() -> judges.getData().size() == 1);
		act(s, "Save");
		// saved, then queried back
		find(s.getMainPanel(), AbstractButton.class, x -> "Modify".equals(x.getText()) && x.isShowing() && x.isEnabled());
		waitFor(() -> judges.getData().size() == 1 && "Judges".equals(cell(judges, 0, 2)));
		assertEquals("0", query("select count(*) from base_state_judgment where state_judgment_oid = 'SJ01'"));
		assertEquals("ROLE02", query("select department_group_oid from base_state_judgment"));

		// a deletion the server fails is reported and stops the save (it was taken for success)
		act(s, "Modify");
		find(s.getMainPanel(), AbstractButton.class, x -> "Save".equals(x.getText()) && x.isShowing() && x.isEnabled());
		clickCell(judges, 0, 0);
		click(comp(s, PJButton.class, "jbDelJudge"));
		waitFor(() -> judges.getData().isEmpty());
		try (Connection c = db(); Statement st = c.createStatement()) {
			st.execute("drop function base_basicdata_statemachine.del_judge(text)");
		}
		act(s, "Save");
		assertEquals("沒有判定者是否繼續保存?", answerDialog());
		waitFor(() -> findNow(s.getMainPanel(), JLabel.class, l -> "Message: 保存刪除判定者時出錯!".equals(l.getText())) != null);
		assertEquals("1", query("select count(*) from base_state_judgment"));
	}

	private static Object cell(PExportTable t, int row, int column) {
		return ((java.util.Vector) t.getData().get(row)).get(column);
	}

	private static void act(BasePanel s, String text) throws Exception {
		click(find(s.getMainPanel(), AbstractButton.class, x -> text.equals(x.getText()) && x.isShowing() && x.isEnabled()));
	}

	/** A mouse click on a table cell, as the user clicks it. */
	private static void clickCell(PExportTable t, int row, int column) throws Exception {
		Point p = waitFor(() -> {
			for (int y = 2; y < t.getHeight(); y += 4) {
				for (int x = 2; x < t.getWidth(); x += 4) {
					JCCellPosition cp = t.XYToCell(x, y);
					if (cp != null && cp.row == row && cp.column == column) {
						return new Point(x, y);
					}
				}
			}
			return null;
		});
		SwingUtilities.invokeLater(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
	}

	private static <T extends Component> T comp(BasePanel s, Class<T> type, String objectId) {
		return findNow(s.getMainPanel(), type, c -> c instanceof P_Component_Meta
				&& objectId.equals(((P_Component_Meta) c).PGGet_ObjectID()));
	}
}
