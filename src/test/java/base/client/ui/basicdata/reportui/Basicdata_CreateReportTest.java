/*
 * Drives the report designer end to end through Swing. Each test logs in as admin and builds one
 * report with design(). It then saves, compiles, exports, publishes or relates that report, and
 * checks the result either with SQL against the report tables or in the live components. Helpers
 * locate widgets by their P-component object id (p), by the outermost toolbar of a screen (tool,
 * toolNow), or by scanning the open windows for a dialog. Changes are made on the event thread
 * through edt. Results are polled with waitFor, because toolbar actions finish on worker threads.
 * The absolute counts asserted assume the report tables hold only what the test itself created.
 */
package base.client.ui.basicdata.reportui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import base.client.ui.BasePanel;
import base.client.ui.Gui;
import base.client.util.component.PExportTable;
import base.client.util.component.P_Component_Meta;

import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * The report designer (menu RPT001) from the menu: a report designed with a container, a text
 * field, a button with a listener method and a table; saved, reopened, copied, deleted; compiled
 * and run in its preview; exported as Java source that javac compiles; the designer's name checks.
 * Then the report published as a menu entry (RPT002) and opened from it after the next login
 * (MyBasePanel, its SQL run through execute_sql), and related to a screen (RPT003) whose toolbar
 * shows it in a tab and toggles back.
 */
public class Basicdata_CreateReportTest extends Gui {

	/**
	 * Round trip of one report: save rpt1, check every table it is stored in, reload it in a new
	 * designer, then copy it to rpt2 and delete the copy.
	 */
	@Test
	public void designSaveReopenCopyAndDeleteAReport() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		click(tool(s, "Save"));
		// Save finishes on a worker thread, so the method table is polled before the other tables
		// are read; one row there means btn1's listener method was stored.
		waitFor(() -> "1".equals(query("select count(*) from base_report_ui_method_sys")));
		// The report's oid scopes the container and component queries below to rpt1 only.
		String oid = query("select report_oid from base_report_ui_sys where report_name = 'rpt1'");
		// string_agg ordered by ord checks both membership and order: the base panel first, then
		// the panel added by design().
		assertEquals("basePanel,panel1", query("select string_agg(code_ename, ',' order by ord) from base_report_ui_container_sys where report_oid = '" + oid + "'"));
		// Components reach their report only through their container, hence the join on
		// report_container_oid; ord gives the order they were added.
		assertEquals("txt1,btn1,tbl1", query("select string_agg(p.code_ename, ',' order by p.ord) from base_report_ui_component_sys p join base_report_ui_container_sys c using (report_container_oid) where c.report_oid = '" + oid + "'"));
		// The table has no report filter, so this only holds while tbl1's single column is the one
		// column row in the whole table.
		assertEquals("Name/NAME/COL_NAME", query("select ui_column || '/' || db_column || '/' || java_column from base_report_ui_table_sys"));
		// The stored listener key combines component, listener type, listener method and generated
		// method name.
		assertEquals("btn1:ActionListener:actionPerformed:btn1_ActLst", query("select c.code_ename || ':' || listener_type || ':' || listener_type_detail || ':' || method_name from base_report_ui_method_sys m join base_report_ui_component_sys c using (report_component_oid)"));

		// Reopened in a fresh designer: containers, components, columns and the method are back.
		closeWindows();
		// closeWindows() drops the first designer, so everything checked next must come back from
		// the database.
		BasePanel s2 = designer();
		select(s2, "rpt1");
		JTabPaneComponent comps = find(s2.getMainPanel(), JTabPaneComponent.class, c -> true);
		JSplitPane_UI ui = find(s2.getMainPanel(), JSplitPane_UI.class, c -> true);
		// The reload is asynchronous; all three components (txt1, btn1, tbl1) must be back before
		// the maps are inspected.
		waitFor(() -> ui.getHtCode_Component().size() == 3);
		assertTrue(edt(() -> ui.getHtCode_Container().containsKey("panel1")));
		// Each table's column data is a vector of row vectors; the UI column name sits at position
		// 1, matching how addComponent fills the column row from index 1 onwards.
		assertEquals("Name", edt(() -> ((java.util.Vector) ((java.util.Vector) comps.getHtColumnDataOfTable().get("tbl1")).get(0)).get(1)));
		// Existing methods are keyed as type:detail:name, and the stored body must still carry the
		// text that design() typed.
		assertTrue(edt(() -> String.valueOf(comps.getHtExistedMethod().get("ActionListener:actionPerformed:btn1_ActLst")).contains("clicked")));

		// Copy (in Modify): a name is asked; the copy has everything; then deleted.
		click(tool(s2, "Modify"));
		// jbCopy is looked up by object id; the test waits for it to become enabled after Modify
		// before clicking it.
		AbstractButton copy = (AbstractButton) p(s2.getMainPanel(), "jbCopy");
		waitFor(() -> copy.isEnabled());
		click(copy);
		// The copy asks for a new name in an input dialog before it copies.
		answerInput("rpt2");
		// The copy counts as complete once its method row exists; components are checked after
		// that.
		waitFor(() -> "1".equals(query("select count(*) from base_report_ui_method_sys m join base_report_ui_sys r using (report_oid) where r.report_name = 'rpt2'")));
		assertEquals("3", query("select count(*) from base_report_ui_component_sys p join base_report_ui_container_sys c using (report_container_oid) join base_report_ui_sys r using (report_oid) where r.report_name = 'rpt2'"));
		select(s2, "rpt2");
		// Delete asks for confirmation, which answerYes() accepts.
		click(tool(s2, "Delete"));
		answerYes();
		waitFor(() -> "0".equals(query("select count(*) from base_report_ui_sys where report_name = 'rpt2'")));
		// Only the original report is left after the copy is deleted.
		assertEquals("1", query("select count(*) from base_report_ui_sys"));
	}

	/**
	 * Compiling builds a live preview in which btn1 runs the action method typed in design().
	 */
	@Test
	public void compiledReportRunsTheButtonsMethodInThePreview() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		click((AbstractButton) p(s.getMainPanel(), "jbCompile"));
		JSplitPane_UI ui = find(s.getMainPanel(), JSplitPane_UI.class, c -> true);
		// The button gets an action listener only once compilation has attached the generated
		// code, so its presence is what the test waits on.
		waitFor(() -> ((AbstractButton) ui.getHtCode_Component().get("btn1")).getActionListeners().length > 0);
		// doClick on the event thread runs the listener synchronously, so the text can be read
		// straight afterwards without waiting.
		edt(() -> {
			((AbstractButton) ui.getHtCode_Component().get("btn1")).doClick();
			return null;
		});
		assertEquals("clicked", edt(() -> ((JTextComponent) ui.getHtCode_Component().get("txt1")).getText()));
	}

	/**
	 * Adding a listener while a new component is being entered produces a method template named
	 * after the component code.
	 */
	@Test
	public void listenerTemplateWhileAddingAComponent() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		JTabPaneComponent comps = find(s.getMainPanel(), JTabPaneComponent.class, c -> true);
		// Status index 1 is the same status design() selects before adding a component.
		edt(() -> {
			((JComboBox) p(comps, "jcbStatus")).setSelectedIndex(1);
			((JComboBox) p(comps, "jcb_ComponentType")).setSelectedItem("PJButton");
			((JTextComponent) p(comps, "jtfComponentCode")).setText("btn2");
			((JComboBox) p(comps, "jcbListener")).setSelectedItem("ActionListener");
			((JComboBox) p(comps, "jcbListenerMethod")).setSelectedItem("actionPerformed");
			((AbstractButton) p(comps, "jbAddListener")).doClick();
			return null;
		});
		// The template's name is built from the code typed (btn2) plus the _ActLst suffix.
		assertTrue(edt(() -> comps.getTextPaneListMethodBody().getText()).startsWith("public void btn2_ActLst(ActionEvent"));
	}

	/**
	 * A statement split over lines must survive intact into the compiled preview.
	 */
	@Test
	public void sqlTypedOverSeveralLinesRunsInThePreview() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		MethodOfClass code = find(s.getMainPanel(), MethodOfClass.class, c -> true);
		click((AbstractButton) p(code, "jbAddSql"));
		answerInput("qName");
		// The fifth code pane receives the SQL. typeInto fires a key release because the pane's
		// key listeners react to keys, not to setText.
		typeInto(all(code, NewTextPane.class).get(4), "select 'ok' as name\nfrom generate_series(1, 1);");
		NewTextPane method = all(code, NewTextPane.class).get(3);
		edt(() -> {
			((JComboBox) p(code, "jcbMethodType")).setSelectedItem("01");
			method.setText("public void loadName(){\n    txt1.setText(callSql.callSqlReturnString(qName, null));\n}");
			((AbstractButton) p(code, "jbAddMethod")).doClick();
			return null;
		});
		click((AbstractButton) p(s.getMainPanel(), "jbCompile"));
		JSplitPane_UI ui = find(s.getMainPanel(), JSplitPane_UI.class, c -> true);
		// The text becomes "ok" only if the two-line query ran as a single statement.
		waitFor(() -> "ok".equals(((JTextComponent) ui.getHtCode_Component().get("txt1")).getText()));
	}

	/**
	 * The exported class must compile with javac against the test classpath.
	 */
	@Test
	public void generatedJavaSourceIsExportedAndCompiles() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		JavaSourceCode java = find(s.getMainPanel(), JavaSourceCode.class, c -> true);
		// A fresh temporary directory receives both the exported source and javac's class output.
		Path dir = Files.createTempDirectory("report");
		// Class name, package, and the folder the "..." chooser gives.
		List<JTextField> fields = edt(() -> all(java, JTextField.class));
		edt(() -> {
			fields.get(0).setText("demoReport");
			fields.get(1).setText("demo.report");
			// The generate button is pressed on the event thread inside the same task that fills
			// the fields.
			findNow(java, AbstractButton.class, b -> "生成JAVA程式碼".equals(b.getText())).doClick();
			fields.get(2).setText(dir.toString());
			return null;
		});
		// Export shows a message dialog; answerDialog() closes it so the test can go on.
		click(button(java, "導出JAVA程式碼"));
		answerDialog();
		// The class name was typed as demoReport; the expected file starts with a capital letter,
		// DemoReport.java.
		Path file = dir.resolve("DemoReport.java");
		assertTrue(Files.exists(file));
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
		// The test JVM's classpath resolves what the generated class uses; -d keeps the class
		// files in the temporary directory.
		int rc = javac.run(null, null, err, "-encoding", "UTF-8", "-nowarn", "-d", dir.toString(),
				"-cp", System.getProperty("java.class.path"), file.toString());
		// On failure the assertion message is javac's error output.
		assertEquals(err.toString(), 0, rc);
	}

	/**
	 * Each validation shows a message, and the test answers it before the next step.
	 */
	@Test
	public void designerRefusesEmptyOrRepeatedReportNamesAndBadFieldOrClassNames() throws Exception {
		BasePanel s = designer();
		// An empty name is refused with a message, and the name dialog stays open for another try.
		newReport(s, "");
		assertTrue(answerDialog().contains("Please enter the report name."));
		// After the message the same name dialog is found again and reused with a valid name.
		JDialog d = nameDialog();
		edt(() -> {
			((JTextComponent) p(d, "jtfName")).setText("rpt1");
			return null;
		});
		click(button(d, "OK"));
		JPanelContainer cont = find(s.getMainPanel(), JPanelContainer.class, c -> true);
		waitFor(() -> ((JComboBox) p(cont, "jcbStatus")).isEnabled());
		edt(() -> {
			((JComboBox) p(cont, "jcbStatus")).setSelectedIndex(1);
			((JComboBox) p(cont, "jcb_ContainerType")).setSelectedItem("JPanel");
			((JTextComponent) p(cont, "jtfContainerCode")).setText("1panel");
			return null;
		});
		click((AbstractButton) p(cont, "jb_comfirm"));
		assertTrue(answerDialog().contains("The container name must start with a letter"));

		JavaSourceCode java = find(s.getMainPanel(), JavaSourceCode.class, c -> true);
		edt(() -> {
			// The first text field of the Java tab is the class name; 1Report is not a valid Java
			// identifier.
			all(java, JTextField.class).get(0).setText("1Report");
			return null;
		});
		click(button(java, "生成JAVA程式碼"));
		// The exact refusal text is asserted, not just a fragment of it.
		assertEquals("輸入的java文件類名不符合命名規範,請重新輸入!", answerDialog());

		press(s, "Save");
		// An enabled Modify button shows that the save worker has finished.
		waitFor(() -> toolNow(s, "Modify").isEnabled());
		press(s, "Cancel");
		// idle(s) lets Cancel's work end before New is pressed again.
		idle(s);
		newReport(s, "rpt1");
		// rpt1 was saved above, so reusing its name is refused.
		assertTrue(answerDialog().contains("This report name already exists."));
		JDialog again = nameDialog();
		edt(() -> {
			// The reopened name dialog is disposed so it cannot catch the next test's dialog
			// searches.
			again.dispose();
			return null;
		});
	}

	/**
	 * Publishing makes the report a menu entry that fills itself from its SQL when opened.
	 */
	@Test
	public void publishedReportOpensFromTheMenuAndRunsItsSql() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		// Code tab: a named SQL statement and a method of type "01" (run after loading) using it.
		MethodOfClass code = find(s.getMainPanel(), MethodOfClass.class, c -> true);
		click((AbstractButton) p(code, "jbAddSql"));
		answerInput("qName");
		NewTextPane sql = all(code, NewTextPane.class).get(4);
		typeInto(sql, "select report_name || ' ok' as name from base_report_ui_sys where report_name = 'rpt1';");
		NewTextPane method = all(code, NewTextPane.class).get(3);
		edt(() -> {
			((JComboBox) p(code, "jcbMethodType")).setSelectedItem("01");
			// The loop starts at 1, skipping element 0 of the returned vector, and turns each
			// later row's NAME value into a one-column table row.
			method.setText("public void loadName(){\n    txt1.setText(callSql.callSqlReturnString(qName, null));\n"
					+ "    Vector rows = callSql.callSqlReturnVector(qName, null);\n    Vector data = new Vector();\n"
					+ "    for (int i = 1; i < rows.size(); i++) {\n        Vector row = new Vector();\n"
					+ "        row.add(((Hashtable) rows.get(i)).get(\"NAME\"));\n        data.add(row);\n    }\n"
					+ "    TableUtil.setTableData(tbl1, tbl1.getJCEditableVectorDataSource(), data);\n}");
			((AbstractButton) p(code, "jbAddMethod")).doClick();
			return null;
		});
		click(tool(s, "Save"));
		// Two methods are stored now: btn1's listener and loadName.
		waitFor(() -> "2".equals(query("select count(*) from base_report_ui_method_sys")));

		// Publish under "Reports" as "My report".
		JFrame f = (JFrame) SwingUtilities.getWindowAncestor(s.getMainPanel());
		openMenu(f, "RPT002");
		BasePanel pub = screen(f, "RPT002-Publish report as screen");
		click(tool(pub, "New"));
		// The publish fields become enabled only after New.
		waitFor(() -> ((JComboBox) p(pub.getMainPanel(), "pmidReport")).isEnabled());
		edt(() -> {
			((JComboBox) p(pub.getMainPanel(), "pmidReport")).setSelectedItem("rpt1");
			((JComboBox) p(pub.getMainPanel(), "pmidParentDir")).setSelectedItem("Reports");
			((JTextComponent) p(pub.getMainPanel(), "jtfTreeName")).setText("My report");
			((AbstractButton) p(pub.getMainPanel(), "jbCreate")).doClick();
			return null;
		});
		click(tool(pub, "Save"));
		// One row in the map table records the report published under the chosen parent.
		waitFor(() -> "1".equals(query("select count(*) from base_report_ui_map_sys")));

		// After the next login the entry opens the report (MyBasePanel): its "01" method has filled
		// the text field and the table by its SQL.
		closeWindows();
		// The published entry is opened from the menu of a new login.
		JFrame f2 = loginAdmin();
		// The published entry is opened under menu id RPT004, with its screen titled by the tree
		// name typed above.
		openMenu(f2, "RPT004");
		BasePanel report = screen(f2, "RPT004-My report");
		assertTrue(report instanceof MyBasePanel);
		JTextComponent txt = (JTextComponent) waitFor(() -> p(report.getMainPanel(), "txt1"));
		waitFor(() -> "rpt1 ok".equals(txt.getText()));
		PExportTable tbl = (PExportTable) waitFor(() -> p(report.getMainPanel(), "tbl1"));
		// Row 0, column 0 holds the NAME of the only row the query returns.
		assertEquals("rpt1 ok", edt(() -> tbl.getJCEditableVectorDataSource().getTableDataItem(0, 0)));
	}

	/**
	 * Relating a report to a screen adds it to that screen's toolbar and blocks its deletion.
	 */
	@Test
	public void relatedReportShowsOnItsScreenAndTogglesBack() throws Exception {
		BasePanel s = designer();
		newReport(s, "rpt1");
		design(s);
		click(tool(s, "Save"));
		waitFor(() -> "1".equals(query("select count(*) from base_report_ui_method_sys")));

		// RPT003: the Agents screen, Modify, the report ticked, Save.
		JFrame f = (JFrame) SwingUtilities.getWindowAncestor(s.getMainPanel());
		openMenu(f, "RPT003");
		BasePanel set = screen(f, "RPT003-Reports of a screen");
		edt(() -> {
			((JComboBox) p(set.getMainPanel(), "pmidTreeUI")).setSelectedItem("BAS005Agents");
			return null;
		});
		click(tool(set, "Modify"));
		// The relation table is found by holding exactly one row, the one report that exists.
		PExportTable table = find(set.getMainPanel(), PExportTable.class, t -> t.getData().size() == 1);
		edt(() -> {
			// Column 0 is the tick box; it is set in the data source directly rather than by a
			// click.
			table.getJCEditableVectorDataSource().setTableDataItem(true, 0, 0);
			return null;
		});
		click(tool(set, "Save"));
		// The relation is stored under the Agents screen's tree oid.
		waitFor(() -> "1".equals(query("select count(*) from base_report_ui_relation_sys where tree_oid = 'TBAS005'")));

		// On the Agents screen the toolbar's button shows the report in a tab, and toggles back.
		openMenu(f, "BAS005");
		BasePanel agents = screen(f, "BAS005-Agents");
		click(tool(agents, "Related Reports"));
		// The reports panel is searched for in the whole frame, not only in the Agents screen.
		MyBasePanel_Reports reports = find(f, MyBasePanel_Reports.class, c -> true);
		edt(() -> {
			((JComboBox) p(reports, "jcbReport")).setSelectedItem("rpt1");
			return null;
		});
		JTextComponent txt = (JTextComponent) waitFor(() -> p(reports, "txt1"));
		AbstractButton btn = (AbstractButton) waitFor(() -> p(reports, "btn1"));
		edt(() -> {
			btn.doClick();
			return null;
		});
		// The report shown in the tab runs btn1's action method just as the preview did.
		assertEquals("clicked", edt(() -> txt.getText()));
		click(tool(agents, "Close Reports"));
		// Close Reports removes the panel, so the search returns null.
		waitFor(() -> findNow(f, MyBasePanel_Reports.class, c -> true) == null);
		// The tab keeps its closable header (GeneralUI's tab component of this screen).
		assertTrue(agents == screen(f, "BAS005-Agents"));

		// A report related to a screen cannot be deleted.
		click(tool(s, "Delete"));
		// The designer in the first frame is still open, and its Delete is refused for a related
		// report.
		assertTrue(answerDialog().contains("cannot be deleted"));
		// The refused delete leaves the report in place.
		assertEquals("1", query("select count(*) from base_report_ui_sys"));
	}

	// ------------------------------------------------------------------ helpers

	private BasePanel designer() throws Exception {
		// Each test starts from a new admin login.
		JFrame f = loginAdmin();
		openMenu(f, "RPT001");
		return screen(f, "RPT001-Report designer");
	}

	/** Toolbar New, the name dialog filled and confirmed. */
	private void newReport(BasePanel s, String name) throws Exception {
		// A save or cancel still running on a worker could disturb the new report, so the screen
		// is idled first.
		idle(s);
		press(s, "New");
		JDialog d = nameDialog();
		edt(() -> {
			((JTextComponent) p(d, "jtfName")).setText(name);
			return null;
		});
		click(button(d, "OK"));
	}

	/** Sets a code pane's text as typed: its key listeners see the key release. */
	private void typeInto(NewTextPane pane, String text) throws Exception {
		edt(() -> {
			pane.setText(text);
			// setText fires no key event, so a space key release is handed to each listener
			// directly.
			KeyEvent typed = new KeyEvent(pane, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' ');
			for (KeyListener l : pane.getKeyListeners()) {
				l.keyReleased(typed);
			}
			return null;
		});
	}

	/** The new report's name dialog, once it shows. */
	private JDialog nameDialog() throws Exception {
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The name dialog is recognised by its jtfName field, not by its title.
				if (w instanceof JDialog && w.isShowing() && p((JDialog) w, "jtfName") != null) {
					return (JDialog) w;
				}
			}
			return null;
		});
	}

	/** A panel in basePanel, then a text field, a button (with an action method) and a table in it. */
	private void design(BasePanel s) throws Exception {
		JPanelContainer cont = find(s.getMainPanel(), JPanelContainer.class, c -> true);
		// jcbStatus becomes enabled once the new report has been created; filling it earlier would
		// be lost.
		waitFor(() -> ((JComboBox) p(cont, "jcbStatus")).isEnabled());
		edt(() -> {
			((JComboBox) p(cont, "jcbStatus")).setSelectedIndex(1);
			((JComboBox) p(cont, "jcb_ContainerType")).setSelectedItem("JPanel");
			((JTextComponent) p(cont, "jtfContainerCode")).setText("panel1");
			((JComboBox) p(cont, "jcbLayout")).setSelectedItem("NULL");
			((JTextComponent) p(cont, "jtfPreSize")).setText("600,400");
			((JComboBox) p(cont, "pmidParentContainer")).setSelectedItem("basePanel(JPanel)");
			((JTextComponent) p(cont, "jtfInParentLoc")).setText("10,10,600,400");
			((AbstractButton) p(cont, "jb_comfirm")).doClick();
			return null;
		});
		JTabPaneComponent comps = find(s.getMainPanel(), JTabPaneComponent.class, c -> true);
		addComponent(comps, "PJTextField", "txt1", "10,10,100,25", null);
		addComponent(comps, "PJButton", "btn1", "120,10,100,25", null);
		// The table's column row gives UI name, database column and Java column, in that order.
		addComponent(comps, "PExportTable", "tbl1", "10,50,400,200", new String[] { "Name", "NAME", "COL_NAME" });
		// The button's action method: its template, then the body typed in.
		edt(() -> {
			((JComboBox) p(comps, "jcbStatus")).setSelectedIndex(2);
			((JComboBox) p(comps, "pmidCurComponent")).setSelectedItem("btn1(PJButton)");
			((JComboBox) p(comps, "jcbListener")).setSelectedItem("ActionListener");
			((JComboBox) p(comps, "jcbListenerMethod")).setSelectedItem("actionPerformed");
			((AbstractButton) p(comps, "jbAddListener")).doClick();
			return null;
		});
		NewTextPane body = comps.getTextPaneListMethodBody();
		edt(() -> {
			// The typed body replaces the template and ends with a key release, as typeInto does.
			body.setText("public void btn1_ActLst(ActionEvent  e){\n    txt1.setText(\"clicked\");\n}");
			KeyEvent typed = new KeyEvent(body, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_SPACE, ' ');
			for (KeyListener l : body.getKeyListeners()) {
				l.keyReleased(typed);
			}
			return null;
		});
	}

	private void addComponent(JTabPaneComponent comps, String type, String name, String bounds, String[] column) throws Exception {
		edt(() -> {
			((JComboBox) p(comps, "jcbStatus")).setSelectedIndex(1);
			((JComboBox) p(comps, "jcb_ComponentType")).setSelectedItem(type);
			((JTextComponent) p(comps, "jtfComponentCode")).setText(name);
			((JTextComponent) p(comps, "jtfPreSize")).setText("100,25");
			((JComboBox) p(comps, "pmidParentContainer")).setSelectedItem("panel1(JPanel)");
			((JTextComponent) p(comps, "jtfInParentLoc")).setText(bounds);
			// Only tables take a column: jbAddCol appends a row to table_2, and that new row is
			// filled.
			if (column != null) {
				((AbstractButton) p(comps, "jbAddCol")).doClick();
				JCEditableVectorDataSource ds = (JCEditableVectorDataSource) ((PExportTable) p(comps, "table_2")).getDataSource();
				for (int i = 0; i < column.length; i++) {
					// Values go to columns 1 to 3 of row 0; column 0 is left unchanged.
					ds.setTableDataItem(column[i], 0, i + 1);
				}
			}
			((AbstractButton) p(comps, "jb_comfirm")).doClick();
			return null;
		});
	}

	/** Selects a report in the designer's report combo. */
	private void select(BasePanel s, String name) throws Exception {
		// The combo may appear late, so it is waited for first.
		JComboBox combo = (JComboBox) waitFor(() -> p(s.getMainPanel(), "jcb_ProjectName"));
		edt(() -> {
			combo.setSelectedItem(name);
			return null;
		});
		// An enabled Modify button shows the selected report has finished loading.
		waitFor(() -> toolNow(s, "Modify").isEnabled());
	}

	/** The component of a P-component object id under root, or null. */
	static Component p(Container root, String objId) {
		// The first match in the order all() returns wins; null when no component has the id.
		for (Component c : all(root, Component.class)) {
			if (c instanceof P_Component_Meta && objId.equals(((P_Component_Meta) c).PGGet_ObjectID())) {
				return c;
			}
		}
		return null;
	}

	/** A button of the screen's own toolbar (not of a preview's). */
	static AbstractButton tool(BasePanel s, String text) throws Exception {
		// Polls until the button exists, since toolbars can be built after the screen.
		return waitFor(() -> toolNow(s, text));
	}

	static AbstractButton toolNow(BasePanel s, String text) {
		{
			// A preview or embedded report can bring its own toolbar, so the one nearest the main
			// panel is taken as the screen's.
			JToolBar top = null;
			int least = Integer.MAX_VALUE;
			for (JToolBar tb : all(s.getMainPanel(), JToolBar.class)) {
				int depth = 0;
				// Counts parent steps from the toolbar up to the main panel; all() only returns
				// descendants, so the loop ends.
				for (Container c = tb; c != s.getMainPanel(); c = c.getParent()) {
					depth++;
				}
				// With a strict comparison, toolbars at equal depth keep the first one found.
				if (depth < least) {
					least = depth;
					top = tb;
				}
			}
			// Null when no toolbar or no button with that text exists; tool() keeps polling in
			// that case.
			return top == null ? null : findNow(top, AbstractButton.class, b -> text.equals(b.getText()));
		}
	}

	/** Types a text into the input dialog showing and presses OK. */
	private void answerInput(String text) throws Exception {
		JDialog d = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The first showing dialog that holds any text field is taken as the input dialog.
				if (w instanceof JDialog && w.isShowing() && findNow((JDialog) w, javax.swing.JTextField.class, c -> true) != null) {
					return (JDialog) w;
				}
			}
			return null;
		});
		edt(() -> {
			findNow(d, javax.swing.JTextField.class, c -> true).setText(text);
			return null;
		});
		click(button(d, "OK"));
	}

	private void answerYes() throws Exception {
		JDialog d = waitFor(() -> {
			for (Window w : Window.getWindows()) {
				// The confirmation dialog is recognised by its Yes button.
				if (w instanceof JDialog && w.isShowing() && findNow((JDialog) w, AbstractButton.class, b -> "Yes".equals(b.getText())) != null) {
					return (JDialog) w;
				}
			}
			return null;
		});
		click(button(d, "Yes"));
	}
}
