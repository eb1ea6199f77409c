/*
 * Builds JClass table cell styles and loads Vectors of rows and column labels into an editable
 * vector data source. init_table first applies the default header and body styles through
 * setDefaultStyle, then fills the data source and attaches it to the table. The setTableData
 * overloads later replace the contents, and the second one also repaints. Every style factory
 * starts from a new JCCellStyle copied from the table's default style, or from getUnEditCellStyle.
 * The setTableStyle, setColumnStyle and setCellStyle helpers apply a returned style to the whole
 * body, to one column or to one cell.
 */
package base.client.util;

import base.client.util.component.PExportTable;

import com.klg.jclass.cell.editors.JCCheckBoxCellEditor;
import com.klg.jclass.cell.editors.JCComboBoxCellEditor;
import com.klg.jclass.cell.editors.JCDoubleCellEditor;
import com.klg.jclass.cell.editors.JCIntegerCellEditor;
import com.klg.jclass.cell.renderers.JCHTMLCellRenderer;
import com.klg.jclass.cell.renderers.JCImageCellRenderer;
import com.klg.jclass.table.CellStyleModel;
import com.klg.jclass.table.JCCellBorder;
import com.klg.jclass.table.JCCellStyle;
import com.klg.jclass.table.data.JCEditableVectorDataSource;

import java.awt.Color;
import java.util.Vector;

/**
 * 这是一个表及单元格样式初始化类
 */

public class TableUtil {
	public static final String VERSION = "$Name:  $, $Id: TableUtil.java,v 1.8 2015/09/29 07:49:19 dev_user1 Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Inc. All Rights Reserved.";
	/**
	 * Alternating background pair shared by the style factories below. setSytle_BackGround
	 * declares a local array with the same name, so it never changes this one.
	 */
	static Color[] bgrepeat = {Color.lightGray,Color.white};
	
	/**
	 * 根据传过来的List初始化表及单元格
	 * 
	 * @param table 要初始化的表
	 * @param dataSource 表的数据源
	 * @param data 表中的数据
	 * @param column 标头
	 */
	public static void init_table(PExportTable table,JCEditableVectorDataSource dataSource,Vector data,Vector column){
		// The row label list is left empty here, whereas both setTableData overloads fill labels
		// numbered from 1.
		Vector rowLabel = new Vector();
		
		// Styles go onto the table before the data source is attached. The style helpers take only
		// the table, not the data.
		setDefaultStyle(table);
		
		dataSource.setNumColumns(column.size());
		dataSource.setColumnLabels(column);
		dataSource.setCells(data);
		dataSource.setRowLabels(rowLabel);
		// At least one row is always reported, so an empty data vector still gives a one-row
		// table. For example, 0 data rows leads to setNumRows(1). By contrast, setTableData would
		// set 0.
		dataSource.setNumRows(data.size() >0? data.size():1);
		// The source is attached only after columns, cells and row count are set, so the table
		// picks up a complete source.
		table.setDataSource(dataSource);
		table.setPixelWidth(-1, 33001);       //表的第0列，即行标题栏宽度自适应
		// Same width setting as the line above, applied to the body position instead of the header
		// column.
		table.setPixelWidth(-997, 33001);
		table.setSelectionPolicy(2);
	}
	
	/**
	 * 设置默认表格样式(-1 为表格Header位置，-997为表格内容位置)
	 * @param table 是要设置样式的表格
	 */
	public static void setDefaultStyle(PExportTable table){
		CellStyleModel labelStyle =  getDefaultLabelStyle(table); 
		table.setCellStyle(-1, -1, labelStyle); //设置Table Header单元格样式
		CellStyleModel cellStyle =getUnEditCellStyle(table);
		table.setCellStyle(-997,-997, cellStyle);     //设置Table内容单元格样式
	}
	
	/**
	 * 设置表格内的数据
	 * 
	 * @param column 表格标题
	 * @param data 表格数据
	 * @param dataSourceA 表格要填入的数据源
	 */
	public static void setTableData(Vector column,Vector data,JCEditableVectorDataSource dataSourceA){
		// Row labels are 1-based, so 3 rows give labels 1, 2 and 3. This overload never touches a
		// table, so the caller must refresh it. An empty data vector yields 0 rows here, with no
		// one-row floor.
		Vector rowLabel = new Vector();
		for (int i = 0; i< data.size(); i++)
			rowLabel.add(i+1);
		dataSourceA.setRowLabels(rowLabel);
		dataSourceA.setNumColumns(column.size());
		dataSourceA.setColumnLabels(column);
		dataSourceA.setCells(data);
		dataSourceA.setNumRows(data.size());
	}
	/**
	 * 设置表格内的数据并刷新表格
	 * 
	 * @param tableA 要塞入数据的表格
	 * @param dataSourceA 表格要填入的数据源
	 * @param data 表格数据
	 */
	public static void setTableData(PExportTable tableA,JCEditableVectorDataSource dataSourceA,Vector data){
		// Column count and column labels are left as they were, so each row in data must fit the
		// columns already set. updateOnlyUI then redraws the table with the new rows.
		Vector rowLabel = new Vector();
		for (int i = 0; i< data.size(); i++)
			rowLabel.add(i+1);
		dataSourceA.setRowLabels(rowLabel);
		dataSourceA.setCells(data);
		dataSourceA.setNumRows(data.size());
		tableA.updateOnlyUI();
	}
	/**
	 * 清空表格数据
	 * 
	 * @param ds 要清空的表格对应的数据源
	 */
	public static void clearTable(JCEditableVectorDataSource ds){
	     // The cell vector is emptied and set back on the same source. The row count then falls
	     // back to 1, matching init_table, so the table keeps one row rather than none.
	     Vector data=ds.getCells();
		 data.clear();
		 ds.setCells(data);
		ds.setNumRows(data.size() >0? data.size():1);
    }
	
	/**
	 * 设置默认的Table Header单元格样式
	 * 
	 * @param table 要设置表头的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getDefaultLabelStyle(PExportTable table){
		// Header style: a copy of the table default with a border, a fixed blue-gray background of
		// RGB 153,153,204, and its own horizontal alignment.
		CellStyleModel labelStyle =  new JCCellStyle( table.getDefaultCellStyle());
		labelStyle.setCellBorder(new JCCellBorder (4)); 
		labelStyle.setBackground( new  Color(153, 153, 204));
		labelStyle.setHorizontalAlignment(0);
		return labelStyle;
	}
	/**
	 * 设置非编辑表格内的单元样式样式(要注意如果这个表需要编辑的话，一定要设置setEditable(true)属性)
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getUnEditCellStyle(PExportTable table){
		// Plain body style: read-only, with alternating backgrounds from bgrepeat. Because the
		// object is new on each call, changing it later affects only the cells it is applied to.
		CellStyleModel unEditCellStyle = new JCCellStyle(table.getDefaultCellStyle());
		unEditCellStyle.setHorizontalAlignment(2);
		unEditCellStyle.setVerticalAlignment(0);
		unEditCellStyle.setCellBorder(new JCCellBorder(4));
		unEditCellStyle.setRepeatBackground(1);// 各行相间隔
		unEditCellStyle.setRepeatBackgroundColors(bgrepeat);
	    unEditCellStyle.setEditable(false);
	    return unEditCellStyle;
	}
	/**
	 * 设置可编辑表格内的单元样式样式
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getEditCellStyle(PExportTable table){
		 // Reuses the read-only style so that both look the same; only editability differs. The
		 // read-only style object returned elsewhere is a separate instance and stays unchanged.
		 CellStyleModel editCellStyle = getUnEditCellStyle(table);
         editCellStyle.setEditable(true);
	    return editCellStyle;
	}
    
	/**
	 * 设置表格为浮点数单元格样式(要注意这个表需要编辑的话，一定要设置setEditable(true)属性)
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getDoubleCellStyle(PExportTable table){
		// Editable cells that use a double editor. Unlike getUnEditCellStyle, the horizontal
		// alignment is 0, and the border and alternating colors match the plain body style.
		CellStyleModel doubleStyle = new JCCellStyle(table.getDefaultCellStyle());
		doubleStyle.setEditable(true);
		doubleStyle.setCellEditor(new JCDoubleCellEditor());
		doubleStyle.setRepeatBackgroundColors(bgrepeat);
		doubleStyle.setCellBorder(new JCCellBorder(4));
		doubleStyle.setRepeatBackground(1);
		doubleStyle.setHorizontalAlignment(0);
		doubleStyle.setVerticalAlignment(0);
    	return doubleStyle;
	}
	/**
	 * 设置表格为整数单元格样式(要注意这个表需要编辑的话，一定要设置setEditable(true)属性)
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getIntCellStyle(PExportTable table){
		// Same setup as getDoubleCellStyle, but with an integer editor.
		CellStyleModel integerStyle = new JCCellStyle(table.getDefaultCellStyle());
		integerStyle.setEditable(true);
		integerStyle.setCellEditor(new JCIntegerCellEditor());
		integerStyle.setRepeatBackgroundColors(bgrepeat);
		integerStyle.setCellBorder(new JCCellBorder(4));
		integerStyle.setRepeatBackground(1);
		integerStyle.setHorizontalAlignment(0);
		integerStyle.setVerticalAlignment(0);
    	return integerStyle;
	}
	/**
	 * 设置表格内为下拉框单元格样式
	 * 
	 * @param table 要设置单元格的表格
	 * @param arg_item 下拉框的选择项
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getComboxStyle(PExportTable table,Vector arg_item){
    	CellStyleModel comboxStyle=new JCCellStyle(table.getDefaultCellStyle());
	    // The choices are taken from arg_item.toArray(), a fresh array, so items added to the
	    // Vector after this call do not appear in the combo box. A null arg_item throws a
	    // NullPointerException here.
	    comboxStyle.setCellEditor( new JCComboBoxCellEditor (arg_item.toArray()));
	    comboxStyle.setEditable(true);
	    comboxStyle.setRepeatBackgroundColors(bgrepeat);
	    comboxStyle.setCellBorder(new JCCellBorder(4));
		comboxStyle.setRepeatBackground(1);
		comboxStyle.setHorizontalAlignment(0);
		comboxStyle.setVerticalAlignment(0);
		return comboxStyle;
	}
	/**
	 * 设置表格内的能打钩的单元格样式
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getCheckBoxStyle(PExportTable table){
	    CellStyleModel checkboxStyle=new JCCellStyle(table.getDefaultCellStyle());
	    checkboxStyle.setEditable(true);
	    // Editable check-box cells, with the same border, colors and alignment as the numeric
	    // styles.
	    checkboxStyle.setCellEditor( new JCCheckBoxCellEditor ());
	    checkboxStyle.setRepeatBackgroundColors(bgrepeat);
	    checkboxStyle.setCellBorder(new JCCellBorder(4));
	    checkboxStyle.setRepeatBackground(1);
	    checkboxStyle.setHorizontalAlignment(0);
	    checkboxStyle.setVerticalAlignment(0);
	    return checkboxStyle; 
	}
	/**
	 * 设置表格为图片展示单元格样式
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getImageStyle(PExportTable table){
		CellStyleModel imageStyle =new JCCellStyle(table.getDefaultCellStyle());
	 	// Only a renderer is set here, with no editor, and editability is left as inherited from
	 	// the table's default style.
	 	imageStyle.setCellRenderer(new JCImageCellRenderer ());
		imageStyle.setRepeatBackgroundColors(bgrepeat); 
	 	imageStyle.setRepeatBackground(1);
	 	imageStyle.setCellBorder(new JCCellBorder(4));
	 	imageStyle.setHorizontalAlignment(0);
	 	imageStyle.setVerticalAlignment(0);
	 	return imageStyle;
	}
	/**
	 * 设置表格为html展示单元格样式
	 * 
	 * @param table 要设置单元格的表格
	 * @return 返回设置好的CellStyleModel对象
	 */
	public static CellStyleModel getHtmlStyle(PExportTable table){
    	CellStyleModel htmlStyle =new JCCellStyle(table.getDefaultCellStyle());
    	// Read-only HTML rendering, using horizontal alignment 2 like the plain body style.
    	htmlStyle.setEditable(false);
		htmlStyle.setRepeatBackgroundColors(bgrepeat);
    	htmlStyle.setRepeatBackground(1);
		htmlStyle.setCellBorder(new JCCellBorder(4));
	 	htmlStyle.setCellRenderer(new JCHTMLCellRenderer());
	 	htmlStyle.setHorizontalAlignment(2);
    	return htmlStyle;
	}
	
	 /**
		 * 设置表格内的单元样式
		 * 此方法会导致整个表格样式一致(区分每个单元格样式，请使用setCellStyle方法)
		 * 
		 * @param table 要设置单元格的表格
		 * @param cellStyle 要设置表格的单元格样式
		 */
    public static void setTableStyle(PExportTable table,CellStyleModel cellStyle)
    {
    	// Row and column -997 together target every body cell, so one style covers the whole table
    	// body.
    	table.setCellStyle(-997,-997, cellStyle);
    }
    /**
     * 设置表格中的某一列样式
     * 
     * @param table
     * @param cellStyle
     * @param column 第column列
     */
    public static void setColumnStyle(PExportTable table,CellStyleModel cellStyle,int column){
  		// Row -997 combined with a single column index applies the style to every body row of that
  		// column.
  		table.setCellStyle(-997,column, cellStyle);
    	
    }
    /**
     * 设置表格中某一单元格样式
     * 
     * @param table
     * @param cellStyle
     * @param row 第row行
     * @param column 第column列
     */
    public static void setCellStyle(PExportTable table,CellStyleModel cellStyle,int row,int column){
    	// Both indexes are passed through unchanged, so -1 and -997 keep the same meaning here as
    	// in the other helpers.
    	table.setCellStyle(row, column, cellStyle);
    }
    /**
     * 设置表格中单元格背景颜色
     * 
     * @param cellStyle
     * @param color
     */
   public static void setSytle_BackGround(CellStyleModel cellStyle,Color color){
    	// Both entries are the same color, so the alternating background becomes one solid color.
    	// This local array hides the static bgrepeat, which stays untouched.
    	Color[] bgrepeat = {color,color};
    	cellStyle.setRepeatBackground(1);
    	cellStyle.setRepeatBackgroundColors(bgrepeat);
    }
}
