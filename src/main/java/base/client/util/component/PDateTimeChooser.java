package base.client.util.component;

import base.client.util.DateUtil;
import base.client.util.PageInterface;
import base.client.util.i18nUtil;
import base.vo.UI_InitVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Calendar (with hour and minute pickers when enabled) that writes the chosen date into a target
 * text field as "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when the hour is enabled; the minutes are
 * "00" when only the hour is enabled. It starts from the date in the target when that text
 * parses, otherwise from now. showDateChooser shows it in a modal dialog; as a report component it
 * is the calendar itself, writing into the field the designer passes.
 */
public class PDateTimeChooser extends JPanel implements P_Component_Meta<String> {
	private static final long serialVersionUID = 1L;
	public static final String VERSION = "$Name:  $, $Id: PDateTimeChooser.java,v 1.1 $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	private String _comp_id = "15";
	private String _obj_id = "";
	private String _uiname = "";

	private static final String formatDateTime = "yyyy-MM-dd HH:mm";
	private static final String[] weekKeys = {"ID_FLD074_SUN", "ID_FLD075_MON", "ID_FLD076_TUE",
			"ID_FLD077_WED", "ID_FLD078_THU", "ID_FLD079_FRI", "ID_FLD080_SAT"};

	private i18nUtil i18nUIField;
	private JFormattedTextField target;
	private boolean isHourEnable;
	private boolean isMinuteEnable;

	/**
	 * The chosen date; the day buttons, the year and month pickers and the hour and minute
	 * pickers all change this one calendar.
	 */
	private Calendar cal = Calendar.getInstance();
	private JSpinner jsYear;
	private JComboBox jcbMonth;
	private JComboBox jcbHour;
	private JComboBox jcbMinute;
	private JButton[] dayButtons = new JButton[42];
	private JButton jbOk;
	private JButton jbCancel;
	/**
	 * Set only while showDateChooser shows the chooser.
	 */
	private JDialog dialog;
	/**
	 * Stops the pickers' listeners while refreshDays sets the pickers from the calendar.
	 */
	private boolean isRefreshing = false;

	public PDateTimeChooser(UI_InitVO uiVO, String obj_id, JFormattedTextField target,
			boolean isHourEnable, boolean isMinuteEnable) {
		super(new BorderLayout());
		initParameter(uiVO, obj_id, target, isHourEnable, isMinuteEnable);
	}

	/**
	 * Report designer constructor. Of these arguments, uiVO, obj_id, width, height, initData,
	 * jftf and the hour and minute flags are read; initData, when given, goes into jftf first.
	 */
	public PDateTimeChooser(UI_InitVO uiVO,
			String obj_id,
			Frame mianFrame,
			int width,
			int height,
			String name,
			String labelText,
			String initData,
			List listInitData,
			JFormattedTextField jftf,
			boolean isHourEnable, boolean isMinuteEnable,
			boolean isAddEmptyItem,
			Vector arg, Vector tableColumn, Vector tableDBColumn, PageInterface interFace) {
		super(new BorderLayout());
		if (jftf != null && initData != null && !initData.equals("")) {
			jftf.setText(initData);
		}
		initParameter(uiVO, obj_id, jftf, isHourEnable, isMinuteEnable);
		if (width != 0 && height != 0) {
			this.PGSet_Size(width, height);
		}
	}

	private void initParameter(UI_InitVO uiVO, String obj_id, JFormattedTextField target,
			boolean isHourEnable, boolean isMinuteEnable) {
		this.i18nUIField = new i18nUtil(uiVO, "base", "UIField");
		this._obj_id = obj_id;
		this.target = target;
		this.isHourEnable = isHourEnable;
		this.isMinuteEnable = isMinuteEnable;

		Date start = parseTarget();
		if (start != null) {
			cal.setTime(start);
		}
		if (!isHourEnable || !isMinuteEnable) {
			cal.set(Calendar.MINUTE, 0);
		}

		add(createYearMonthPanel(), BorderLayout.NORTH);
		add(createDayPanel(), BorderLayout.CENTER);
		add(createBottomPanel(), BorderLayout.SOUTH);
		refreshDays();
	}

	/**
	 * The target's text as a date: first as "yyyy-MM-dd HH:mm", then as "yyyy-MM-dd"; null when
	 * it is empty or neither parses.
	 */
	private Date parseTarget() {
		if (target == null) {
			return null;
		}
		String text = target.getText();
		try {
			return DateUtil.parse(text, new SimpleDateFormat(formatDateTime));
		} catch (ParseException e) {
		}
		try {
			return DateUtil.parse(text, DateUtil.defaultDateFormat());
		} catch (ParseException e) {
		}
		return null;
	}

	private JPanel createYearMonthPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 2));
		jsYear = new JSpinner(new SpinnerNumberModel(cal.get(Calendar.YEAR), 1900, 9999, 1));
		jsYear.setEditor(new JSpinner.NumberEditor(jsYear, "0"));
		jsYear.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				if (isRefreshing) {
					return;
				}
				setYearMonth(((Number) jsYear.getValue()).intValue(), cal.get(Calendar.MONTH));
			}
		});
		jcbMonth = new JComboBox(numbers(1, 12));
		jcbMonth.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isRefreshing) {
					return;
				}
				setYearMonth(cal.get(Calendar.YEAR), jcbMonth.getSelectedIndex());
			}
		});
		panel.add(jsYear);
		panel.add(new JLabel(i18nUIField.getString("ID_FLD070_YEAR")));
		panel.add(jcbMonth);
		panel.add(new JLabel(i18nUIField.getString("ID_FLD071_MOUTH")));
		return panel;
	}

	private JPanel createDayPanel() {
		JPanel panel = new JPanel(new GridLayout(7, 7, 1, 1));
		for (int i = 0; i < weekKeys.length; i++) {
			panel.add(new JLabel(i18nUIField.getString(weekKeys[i]), SwingConstants.CENTER));
		}
		ActionListener dayAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(e.getActionCommand()));
				refreshDays();
			}
		};
		for (int i = 0; i < dayButtons.length; i++) {
			dayButtons[i] = new JButton();
			dayButtons[i].setMargin(new Insets(1, 1, 1, 1));
			dayButtons[i].setFocusable(false);
			dayButtons[i].addActionListener(dayAction);
			panel.add(dayButtons[i]);
		}
		return panel;
	}

	private JPanel createBottomPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 2));
		if (isHourEnable) {
			jcbHour = new JComboBox(numbers(0, 23));
			jcbHour.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!isRefreshing) {
						cal.set(Calendar.HOUR_OF_DAY, jcbHour.getSelectedIndex());
					}
				}
			});
			panel.add(jcbHour);
			panel.add(new JLabel(i18nUIField.getString("ID_FLD072_HOUR")));
			if (isMinuteEnable) {
				jcbMinute = new JComboBox(numbers(0, 59));
				jcbMinute.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!isRefreshing) {
							cal.set(Calendar.MINUTE, jcbMinute.getSelectedIndex());
						}
					}
				});
				panel.add(jcbMinute);
				panel.add(new JLabel(i18nUIField.getString("ID_FLD073_MINUTE")));
			}
		}
		jbOk = new JButton(i18nUIField.getString("ID_FLD068_SURE"));
		jbOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (target != null) {
					target.setText(getDateText());
				}
				closeDialog();
			}
		});
		jbCancel = new JButton(i18nUIField.getString("ID_FLD069_CANCEL"));
		jbCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog();
			}
		});
		panel.add(jbOk);
		panel.add(jbCancel);
		return panel;
	}

	/**
	 * Zero-padded two-digit texts from first to last, "00".."23" or "01".."12".
	 */
	private static String[] numbers(int first, int last) {
		String[] items = new String[last - first + 1];
		for (int i = first; i <= last; i++) {
			items[i - first] = (i < 10 ? "0" : "") + i;
		}
		return items;
	}

	/**
	 * Moves to another year or month, keeping the day where the month has it and taking the
	 * month's last day otherwise (31 March to February gives 28 or 29 February).
	 */
	private void setYearMonth(int year, int month) {
		int day = cal.get(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		refreshDays();
	}

	/**
	 * Sets the pickers from the calendar and lays the month's days out from its first weekday,
	 * the chosen day highlighted.
	 */
	private void refreshDays() {
		isRefreshing = true;
		jsYear.setValue(Integer.valueOf(cal.get(Calendar.YEAR)));
		jcbMonth.setSelectedIndex(cal.get(Calendar.MONTH));
		if (jcbHour != null) {
			jcbHour.setSelectedIndex(cal.get(Calendar.HOUR_OF_DAY));
		}
		if (jcbMinute != null) {
			jcbMinute.setSelectedIndex(cal.get(Calendar.MINUTE));
		}
		isRefreshing = false;

		Calendar first = (Calendar) cal.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int today = cal.get(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < dayButtons.length; i++) {
			int day = i - offset + 1;
			JButton jb = dayButtons[i];
			if (day >= 1 && day <= days) {
				jb.setText(String.valueOf(day));
				jb.setActionCommand(String.valueOf(day));
				jb.setVisible(true);
				jb.setBackground(day == today ? Color.ORANGE : null);
			} else {
				jb.setVisible(false);
			}
		}
	}

	/**
	 * The chosen date as the target shows it: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" with the hour.
	 */
	private String getDateText() {
		if (isHourEnable) {
			return DateUtil.format(cal.getTime(), new SimpleDateFormat(formatDateTime));
		}
		return DateUtil.defaultDate(cal.getTime());
	}

	private void closeDialog() {
		if (dialog != null) {
			dialog.dispose();
		}
	}

	/**
	 * Shows the chooser in a modal dialog with its top-left corner at the given screen point, and
	 * returns when OK (which writes the target) or cancel closes it.
	 */
	public void showDateChooser(Point p) {
		dialog = new JDialog(target == null ? null : SwingUtilities.getWindowAncestor(target),
				Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setResizable(false);
		dialog.getContentPane().add(this);
		dialog.pack();
		dialog.setLocation(p);
		dialog.setVisible(true);
		dialog.getContentPane().remove(this);
		dialog = null;
	}

	@Override
	public void PGSet_Editabled(boolean vflag) {
		this.setEnabled(vflag);
		jbOk.setEnabled(vflag);
	}

	@Override
	public void PGSet_PassWordTxt(boolean vflag) {
	}

	@Override
	public void PGSet_Visible(boolean vflag) {
		this.setVisible(vflag);
	}

	@Override
	public void PGSet_Text(String text) {
		if (target != null) {
			target.setText(text);
		}
	}

	@Override
	public void PGSet_Size(int width, int height) {
		this.setPreferredSize(new Dimension(width, height));
	}

	@Override
	public String PGGet_ComponentID() {
		return _comp_id;
	}

	@Override
	public String PGGet_ObjectID() {
		return _obj_id;
	}

	@Override
	public String PGGet_UIALLCompID() {
		return _comp_id + _obj_id;
	}

	@Override
	public void PGSet_UIName(String suiname) {
		_uiname = suiname;
	}

	@Override
	public String PGGet_UIName() {
		return _uiname;
	}

	/**
	 * The target's text, the last date written by OK.
	 */
	@Override
	public String PGGet_Value() {
		return target == null ? null : target.getText();
	}

	@Override
	public P_Component_Meta PG_RETURN_PARENT_COMPONENT() {
		return null;
	}
}
