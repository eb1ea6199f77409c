/*
 * Builds a two-column check-box table listing expTable's column labels and shows it in a modal
 * dialog. A mouse listener on that table keeps at most one box checked. When a box goes from
 * unchecked to checked, the listener starts a _set_sort thread for the clicked row. That thread
 * locks on expTable, stores the row in cp_row and calls set_sort. set_sort maps the label back to
 * a column of expTable's data source, sorts the visible rows, writes them into the visible slots
 * and passes the cells back to the data source. While a sort runs, the listener is detached and a
 * status field shows progress.
 */
package base.client.util.component.exportTable;

import base.client.util.CloneArray_ChangeStr;
import base.client.util.StringUtil;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellPosition;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Modal dialog that lists each visible, labelled column of expTable with a check box. Checking one
 * box sorts expTable's visible rows ascending by that column on a background thread, and only one
 * box stays checked at a time.
 */
public class sortDialog extends JDialog {

    public static final String VERSION = "$Name:  $, $Id: sortDialog.java,v 1.11 2015/06/09 02:19:13 jdoe Exp $";
    public static final String COPYRIGHT =
        "Copyright (c) 2008 Example Corp. All Rights Reserved.";

    private i18nUtil i18nUIField;// 字段
    private i18nUtil i18nMsg;// 消息
    
    private sortDialog _SortDialog; // 设定本dialog变数

    /**
     * The table being sorted; the constructor casts its data source to JCEditableVectorDataSource,
     * so any other data source type fails there with a ClassCastException.
     */
    private JCTable expTable;

    private JCTable table_sort;
    private JCEditableVectorDataSource ds_sort;

    /**
     * Column indexes and pixel widths of the sort table: column 0 holds the label and column 1 the
     * check state.
     */
    private static final int _column = 0;
    private static final int _column_width = 120;
    private static final int _sort = 1;
    private static final int _sort_width = 60;

    /**
     * One entry per listed column, each a Vector of label and Boolean; the row index into this
     * Vector is what the click handler passes to the sort thread.
     */
    private Vector data_sort;
    private JCEditableVectorDataSource ds;

    private JTextField jtf_Waiting;

    /**
     * Row of data_sort to sort by; the sort thread writes it inside its lock on expTable just
     * before set_sort reads it.
     */
    private int cp_row;

    /**
     * 构造器
     * @param uiVO ui参数
     * @param expTable 要排序的表格
     */
    public sortDialog(UI_InitVO uiVO, final JCTable expTable) {
        i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        i18nMsg = new i18nUtil(uiVO, "base", "Message");
        _SortDialog = this;
        this.expTable = expTable;
    	setTitle(i18nUIField.getString("ID_FLD101_SORTING"));
        ds = (JCEditableVectorDataSource) expTable.getDataSource();
        // SortTable must run before Sort_up and the add call, because it creates table_sort,
        // ds_sort and data_sort.
        SortTable();
        add(table_sort, BorderLayout.CENTER);
        // 做个简单的sort
        Sort_up();
        // Disabled so the user cannot edit it; the disabled text colour makes status messages
        // appear magenta.
        jtf_Waiting = new JTextField("");
        jtf_Waiting.setDisabledTextColor(Color.MAGENTA);
        jtf_Waiting.setEnabled(false);
        add(jtf_Waiting, BorderLayout.SOUTH);

        setLocationRelativeTo(this);
        setModal(true);
        setSize(210, 350);
        // The dialog is modal, so this call blocks the constructor's caller until the dialog is
        // closed.
        setVisible(true);
    }

    /**
     * 构建sort table
     */
    private void Sort_up() {
        for (int i = 0; i < ds.getNumColumns(); i++) {
            // Hidden columns, and columns whose label is null or blank after NulltoSpace, get no
            // row and so cannot be chosen for sorting.
            if (!expTable.isColumnHidden(i)) {
                String program;
                program = ds.getTableColumnLabel(i) == null ? "" : ds.getTableColumnLabel(i).toString();
                Vector vec=new Vector();
                if (!CloneArray_ChangeStr.NulltoSpace(program).equals("")) {
                    vec.add(program);
                    vec.add(false);
                    data_sort.add(vec);
                }
            }
        }
        // The row count is taken from data_sort after it is filled, so the table shows exactly the
        // collected columns.
        ds_sort.setCells(data_sort);
        ds_sort.setNumRows(data_sort.size());
        table_sort.setDataSource(ds_sort);
    }

    private void SortTable() {
        table_sort = new JCTable();
        ds_sort = new JCEditableVectorDataSource();
        data_sort = new Vector();
        Vector column_sort = new Vector();
        // 选项
        column_sort.add(_column, i18nUIField.getString("ID_FLD110_OPTIONS"));
        // 是否排序
        column_sort.add(_sort, i18nUIField.getString("ID_FLD111_WHETHER_SORTING"));
        ds_sort.setNumColumns(column_sort.size());
        ds_sort.setColumnLabels(column_sort);
        ds_sort.setCells(data_sort);
        // Header
        JCCellStyle labelStyle =
            new JCCellStyle(table_sort.getDefaultLabelStyle());
        labelStyle.setCellBorder(new JCCellBorder(4));
        labelStyle.setBackground(new Color(153, 153, 204));
        labelStyle.setHorizontalAlignment(JLabel.CENTER);
        table_sort.setCellStyle(-1, -1, labelStyle);
        // Row
        Color[] bgrepeat = { Color.lightGray, Color.white };
        JCCellStyle defaultStyle =
            new JCCellStyle(table_sort.getDefaultCellStyle());
        defaultStyle.setRepeatBackgroundColors(bgrepeat);
        defaultStyle.setRepeatBackground(1);
        defaultStyle.setEditable(false);
        defaultStyle.setHorizontalAlignment(JLabel.LEFT);
        table_sort.setCellStyle(-997, _column,
                defaultStyle);
        JCCellStyle booleanStyle = new JCCellStyle(defaultStyle);
        table_sort.setCellStyle(-997, _sort,
                booleanStyle);
        table_sort.setDataSource(ds_sort);
        // 设定列宽
        table_sort.setPixelWidth(_column, _column_width);
        table_sort.setPixelWidth(_sort, _sort_width);
        // 不显示row lables
        table_sort.setRowLabelDisplay(false);
        table_sort.setSelectionPolicy(2);
        table_sort.setSelectedBackground(new Color(206, 231, 255));
        table_sort.addMouseListener(mouseclick_sort);
    }

    /**
     * 点选表格的行
     */
    MouseAdapter mouseclick_sort = new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1) {
                JCCellPosition cp = table_sort.XYToCell(e.getX(), e.getY());
                // The clicked row is handed to the sort thread, which keeps it in a field while it sorts.
                if (cp.row > -1 && cp.column == _sort) {
                    // First clears every other checked box, so at most one box stays checked.
                    for (int col_no = 0; col_no < data_sort.size(); col_no++) {
                        if((Boolean) ds_sort.getTableDataItem(col_no, _sort) &&cp.row != col_no){
                        	ds_sort.setTableDataItem(false, col_no, _sort);
                        }
                    }
                    // Only a change from unchecked to checked starts a sort; clicking a checked
                    // box just unchecks it and leaves expTable's order as it is.
                    if (!(Boolean) ((Vector) (data_sort.get(cp.row))).get(_sort)) {
                    	ds_sort.setTableDataItem(true, cp.row, _sort);
                        _set_sort  sortThread= new _set_sort(cp.row);
                        sortThread.start();
                    } else {
                    	ds_sort.setTableDataItem(false, cp.row, _sort);
                    }
                }
            }
        };
    };

    class _set_sort extends Thread{
        private final int row;
        _set_sort(int row) {
            this.row = row;
        }
        public void run() {
            // Locking on expTable makes overlapping sorts run one after another and keeps cp_row
            // from being overwritten while set_sort uses it.
            synchronized(expTable) {
                    cp_row = row;
                    set_sort();   
            }
        }
    }
    
    /**
     * 排序expTable的行数据
     */
    private void set_sort() {
        // 移除sort表格的鼠标监听器
        table_sort.removeMouseListener(mouseclick_sort);
        // With the listener removed, clicks on the sort table are not handled until the finally
        // block adds it back, which happens even if the sort throws.
        try {
        // 显示排序中信息
        jtf_Waiting.setText(i18nMsg.getString("ID_MSG_UI_BASE171_SORTING"));
        // The rows of data_et are rearranged in place below and then handed back through
        // ds.setCells.
        Vector data_et = ds.getCells();
        Vector data_exp = ds.getColumnLabels();
        Vector data_ee = new Vector();
        // Only visible rows are sorted. They go back into the places of the visible rows, so rows
        // hidden by a filter keep their places and stay hidden.
        for (int x = 0; x < data_et.size(); x++) {
            if (!expTable.isRowHidden(x))
                data_ee.add((Vector) data_et.get(x));
        }
        // 当前点选的程式
        String sort_program = ((Vector) data_sort.get(cp_row)).get(_column).toString();
        int sort_col = -1;
        // 取得程式所在的expTable的列号
        for (int i = 0; i < data_exp.size(); i++) {
            // Labels are compared as strings; if two labels match, the last one wins. With no
            // match, sort_col stays -1 and the cells are written back unsorted.
            String program = String.valueOf(data_exp.get(i));
            if (program.equals(sort_program)) {
                sort_col = i;
            }
        }
        // 数字格式的内容按数值排序 ("-" alone is text)
        final String maths = "(?!-$)(|-|-[0-9]\\d*|0|[1-9]\\d*)(\\.\\d)?(\\d*)";
        if (sort_col >= 0) {
            final int col = sort_col;
            // Empty cells first, then numbers by value, then text. The sort is stable, so rows
            // equal in this column keep the order of the previous sort.
            Collections.sort(data_ee, new Comparator<Vector>() {
                public int compare(Vector a, Vector b) {
                    String x = StringUtil.NulltoSpace(a.get(col)), y = StringUtil.NulltoSpace(b.get(col));
                    // Each cell gets a kind: 0 for empty, 1 for text matching maths, 2 for other
                    // text; e.g. "", "10", "9", "abc" sort as "", "9", "10", "abc".
                    int kx = x.equals("") ? 0 : x.matches(maths) ? 1 : 2, ky = y.equals("") ? 0 : y.matches(maths) ? 1 : 2;
                    if (kx != ky)
                        return kx - ky;
                    // Numbers compare by value, so 9.0 comes before 10.0, where string order would
                    // put "10" first; maths matches "-12.5", "007" and ".5", which
                    // Double.parseDouble reads, while "-" and "1e3" fall to string comparison.
                    return kx == 1 ? Double.compare(Double.parseDouble(x), Double.parseDouble(y)) : x.compareTo(y);
                }
            });
            // 排序完成，读入新行号
            for (int f = 0, k = 0; f < data_et.size(); f++) {
                // A second index k walks the sorted list, so the n-th visible slot receives the
                // n-th sorted row; hidden rows are never touched.
                if (!expTable.isRowHidden(f))
                    data_et.set(f, data_ee.get(k++));
            }
        }
        // Refreshes the table through its data source; PExportTable.updateUI would show the
        // hidden rows again.
        ds.setCells(data_et);
        // The completion message is set only when every step above returned without throwing.
        jtf_Waiting.setText(i18nMsg.getString("ID_MSG_UI_BASE217_SORT_COMPLETE"));
        } finally {
        // 重新设定监听器
        table_sort.addMouseListener(mouseclick_sort);
        }
    }
}
