/*
 * A date/time entry panel that places a non-editable formatted text field and a small "." button
 * side by side with absolute bounds, and reports itself through the component-metadata interface
 * with type code "16". Pressing the button opens a PDateTimeChooser just below it, which works on
 * the same text field. On each key release the text is checked according to its current length
 * against the yyyy-MM-dd HH:mm shape, and a bad last character is trimmed. Those checks store
 * year, month and hour in fields that the later day check reads. When focus is lost, the whole
 * text must match the date or date-time pattern or it is cleared; isHourEnable chooses which shape
 * applies here, in the default formatter and in getTimeText.
 */
package base.client.util.component;

import base.client.util.CloneArray_ChangeStr;
import base.client.util.PageInterface;
import base.vo.UI_InitVO;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

public class PDateTimeTextField extends JPanel implements P_Component_Meta<String>{
	private static final long serialVersionUID = 1L;
	private JFormattedTextField dateText;
	private JButton jButton;
	/**
	 * The key checks fill year, month and hour at lengths 4, 7 and 13. The day check at length 10
	 * parses year and month from these fields, not from the current text, so they hold the last
	 * values that were accepted.
	 */
	private String year;
	private String month;
    private String hour;  
    private String minute;
    
	/**
	 * Both flags are set once in initParameter and passed on to the chooser. isHourEnable also
	 * picks the focus-lost pattern, the default format and the ":00" suffix in getTimeText.
	 */
	private boolean isHourEnable ;
	private boolean isMinuteEnable ;
	/**
	 * The panel reports no parent. The nested button and text field return this panel as their
	 * parent.
	 */
	public P_Component_Meta PG_RETURN_PARENT_COMPONENT(){
		return null;
	}
	public static final String VERSION = "$Name:  $, $Id: PDateTimeTextField.java,v 1.16 2016/01/22 08:23:53 dev_user Exp $"; 

	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";
	/**
	 * This type code is joined with _obj_id in PGGet_UIALLCompID, so an object id "birth" gives
	 * "16birth".
	 */
	private String _comp_id= "16";
	private String _obj_id="";
	private String _pwdtxt="";
	private String _uiname="";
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
		return _comp_id+_obj_id;
	}
	@Override
	public String PGGet_UIName() {
		return _uiname;
	}
	@Override
	public String PGGet_Value() {
		return null;
	}
	@Override
	public void PGSet_Editabled(boolean vflag) {	
		// Swing's setEnabled on a panel does not reach its children, so the button is switched
		// separately here. The text field keeps its own state (see setTextFieldEnable).
		this.setEnabled(vflag);
		setButtonEnable(vflag);
	}
	@Override
	public void PGSet_PassWordTxt(boolean vflag) {
	}
	@Override
	public void PGSet_Visible(boolean vflag) {
		// Only the two children are hidden or shown; the panel itself keeps its visibility.
		dateText.setVisible(vflag);
		jButton.setVisible(vflag);
	}
	@Override
	public void PGSet_Size(int width, int height) {
		// The width is split 80/20, but once 20% would exceed 20 px the button is capped at 20.
		// For example, 200 gives text 180 and button 20, while 50 gives text 40 and button 10.
		// Both children are inset by 1 px inside the given height.
		int widthText=(int) (width *0.8);
		int widthJb=(int) (width *0.2);
		if((width *0.2)>20){
			widthText=width-20;
			widthJb=20;
		}
		dateText.setBounds(1, 1, widthText-1, height-2);
		jButton.setBounds(widthText,1,widthJb-1,height-2);
		this.setPreferredSize(new Dimension(width, height));
	}
	@Override
	public void PGSet_Text(String text) {
	}
	@Override
	public void PGSet_UIName(String suiname) {
		_uiname=suiname;
	}
	public PDateTimeTextField(UI_InitVO uiVO,String obj_id,int width,boolean isHourEnable, boolean isMinuteEnable) {
		// A null layout means the child positions come only from setBounds in initParameter and
		// PGSet_Size.
		super(null);
		initParameter(uiVO,obj_id,width,isHourEnable,isMinuteEnable);
	}
	/**
	 * Kept so the button's action can build the chooser with the same UI settings.
	 */
	private UI_InitVO uiVO2;
	/**
	 * The inner subclasses return this from PG_RETURN_PARENT_COMPONENT.
	 */
	private PDateTimeTextField self=this;
	
	/**
	 * 日期选择按钮，父组件为当前日期框；
	 * */
	class newButton extends PJButton{
		
		private static final long serialVersionUID = 1L;
		public newButton(String obj_id,String text){
			super(obj_id, text);
		}
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT(){
			return self;
		}
	}
	/**
	 * 日期格式文本框，父组件为当前日期框；
	 * */
	class NewPJFormattedTextField extends PJFormattedTextField{

		private static final long serialVersionUID = 1L;
		public NewPJFormattedTextField(String obj){
			super(obj);
		}
		public P_Component_Meta PG_RETURN_PARENT_COMPONENT(){
			return self;
		}
	}
	/**
	 * Only uiVO, obj_id, width, height, initData and the two flags are read. PJButton, PJCheckBox
	 * and PJComboBox take the same parameter list.
	 */
	public PDateTimeTextField(UI_InitVO uiVO,
			String obj_id,
			Frame mianFrame,
			int width,
			int height,
			String name,
			String labelText,
			String initData,
			List listInitData,
			JFormattedTextField jftf,
			boolean isHourEnable,boolean isMinuteEnable,
			boolean isAddEmptyItem,//是否增加空项目
			Vector arg,Vector tableColumn,Vector tableDBColumn,PageInterface interFace) {
		super(null);
		initParameter(uiVO,obj_id,width,isHourEnable,isMinuteEnable);
		// The size is changed only when both width and height are nonzero; otherwise the 25 px
		// high layout from initParameter stays.
		if(width!=0&&height!=0){
			this.PGSet_Size(width, height);
		}
		if(initData!=null){
			// initData is written into the field as given, with no format check.
			this.setDate(initData);
		}
	}
	/**
	 * Creates both children and attaches their listeners, so it must run before any other method
	 * touches dateText or jButton. The same width split as PGSet_Size is used, but with a fixed
	 * height of 25 and no inset.
	 */
	private void initParameter(UI_InitVO uiVO,String obj_id,int width,boolean isHourEnable, boolean isMinuteEnable){	
		uiVO2=uiVO;
		this._obj_id=obj_id;
		this.isHourEnable=isHourEnable;
		this.isMinuteEnable=isMinuteEnable;
		int widthText=(int) (width *0.8);
		int widthJb=(int) (width *0.2);
		if((width *0.2)>20){
			widthText=width-20;
			widthJb=20;
		}
		// The inner subclasses are used so that these children report this panel as their parent.
		jButton=new newButton("jButton",".");
		jButton.setBounds(widthText,0,widthJb,25);
		
		dateText=new NewPJFormattedTextField("dateText");
		// The field is not editable, so text normally arrives from the chooser or from setDate and
		// setDateText.
		dateText.setEditable(false);
		dateText.setBounds(0,0,widthText,25);
		dateText.addKeyListener(new KeyListener() {

			@Override
			public void keyPressed(KeyEvent e) {
				
			}

			@Override
			public void keyReleased(KeyEvent e) {
				// Each branch looks only at the current length, so only the newest position is
				// checked. For example, "2024-" passes at length 5, while "2024/" is cut back to
				// "2024".
				if(!dateText.getText().equals("")){
					String date=dateText.getText();
					if(date.length()>16){
						dateText.setText(date.substring(0, 16));
					}
					// At lengths 1 to 4 every character must be a digit; any other character
					// clears the whole field rather than trimming it.
					if(date.length() == 1){
						Pattern pattern = Pattern.compile(DIGIT);
						Matcher matcher = pattern.matcher(String.valueOf(date));
						//如果第一个字母不是数字，清空文本框
						System.out.println("======="+String.valueOf(date)+"======");
						if(!matcher.matches()){
							dateText.setText("");
							}
						}
					if(date.length() == 2){
						//拿出2个数字
						char [] c= date.toCharArray();  
		                for (char c1:c)  
		                {  
		                	Pattern pattern = Pattern.compile(DIGIT);  
		    				Matcher matcher = pattern.matcher(String.valueOf(c1));
		    				if(!matcher.matches()) {
		    					dateText.setText("");
		    					break;
		    				}
		                }  
						}
					if(date.length() == 3){
						//拿出3个数字
						char [] c= date.toCharArray();  
		                for (char c1:c)  
		                {  
		                	Pattern pattern = Pattern.compile(DIGIT);  
		    				Matcher matcher = pattern.matcher(String.valueOf(c1));
		    				if(!matcher.matches()) {
		    					dateText.setText("");
		    					break;
		    				}
		                }  
						}
					if(date.length() == 4){
						//如果第一位到第四位是年份
		                char [] c= date.toCharArray();  
		                for (char c1:c)  
		                {  
		                	Pattern pattern = Pattern.compile(DIGIT);  
		    				Matcher matcher = pattern.matcher(String.valueOf(c1));
		    				if(!matcher.matches()) {
		    					dateText.setText("");
		    					break;
		    				}
		                }
		                //获取year
		                year=date;
		                System.out.println("year:"+year);
						}
					
					if(date.length() == 5){
						//第五位是"-"
						String sign="-";
						if(!date.substring(4, 5).equals(sign)){
							dateText.setText(date.substring(0, 4));
						}
						}
					
					// The month must be one of "01" to "12". For example, "2024-13" is cut back to
					// "2024-" and the handler returns before month is updated.
					if(date.length() == 7){
						String month1 = date.substring(5, 7);
						String[] standard={"01","02","03","04","05","06","07","08","09","10","11","12"};
						boolean flag = false;
						for(String s : standard){
							if(month1.equals(s)){
								flag = true;
							}
						}
						if(!flag){
							dateText.setText(date.substring(0, 5));
							return;
						}
						//获取month
						month =month1;
						System.out.println("month:"+month);
						}
					
					if(date.length() == 8){
						//第八位是"-"
						String sign="-";
						if(!date.substring(7, 8).equals(sign)){
							dateText.setText(date.substring(0, 7));
						}
						}
					
					// The day must be two digits, then it is range-checked by month. For example,
					// "2023-02-29": 2023 is not a leap year, hao 29 >= 29, so the text becomes
					// "2023-02-".
					if(date.length() == 10){
						//判断日期
						String day=date.substring(8, 10);
		                char [] c= day.toCharArray();  
		                for (char c1:c)  
		                {  
		                	Pattern pattern = Pattern.compile(DIGIT);  
		    				Matcher matcher = pattern.matcher(String.valueOf(c1));
		    				if(!matcher.matches()) {
		    					dateText.setText(date.substring(0, 8));
		    					return;
		    				}
		                }  
		                int hao= Integer.parseInt(day);
		                int yue=Integer.parseInt(month);
		                //判断大月份日期
						if((yue == 1) || (yue == 3) || (yue == 5) || (yue == 7) || (yue == 8) || (yue == 10) || (yue == 12)){
							if(hao<=0||hao>=32){
								dateText.setText(date.substring(0, 8));
							}
						}
						//小月份日期
						if(yue== 4 || yue== 6 || yue== 9 || yue== 11){
							if(hao<=0||hao>=31){
								dateText.setText(date.substring(0, 8));
							}
						}
						
						//判断闰年
						//闰年2月份
						if(isLeapYear(Integer.parseInt(year)) && yue==2){
							if(hao<=0||hao>=30){
								dateText.setText(date.substring(0, 8));
							}
						}
						//平年2月份
						if(!isLeapYear(Integer.parseInt(year)) && yue==2){
							if(hao<=0||hao>=29){
								dateText.setText(date.substring(0, 8));
							}
						}
					}
					
					// Position 11 must be the space between the date and the time.
					if(date.length() == 11){
						//第11位是空格
						String sign=" ";
						if(!date.substring(10, 11).equals(sign)){
							dateText.setText(date.substring(0, 10));
						}
						}
					
					// The hour is accepted only if it is in the list "01" to "24"; otherwise the
					// text is cut back to the date plus space and the handler returns.
					if(date.length() == 13){
						//第12位到第13位是小时
						String vhour = date.substring(11, 13);
						String[] standard={"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24"};
						boolean flag = false;
						for(String s : standard){
							if(vhour.equals(s)){
								flag = true;
							}
						}
						if(!flag){
							dateText.setText(date.substring(0, 11));
							return;
						}
						//获取hour
						hour =vhour;
						System.out.println("hour:"+hour);
						}
					
					if(date.length() == 14){
						//第十四位是":"
						String sign=":";
						if(!date.substring(13, 14).equals(sign)){
							dateText.setText(date.substring(0, 13));
						}
						}
					
					// The first minute digit is limited to 0–5, so "…14:7" is trimmed back to
					// "…14:".
					if(date.length() == 15){
						//判断第十五位（分钟的第一位）
						String minute1=date.substring(14, 15);
						Pattern pattern = Pattern.compile(minuteFirst);  
						Matcher matcher = pattern.matcher(String.valueOf(minute1));
						//如果不是0到5的数字，去掉该位
						if(!matcher.matches()){
							dateText.setText(date.substring(0, 14));
							}
						}
					
					if(date.length() == 16){
						//判断第十六位（分钟的第二位）
						String minute1=date.substring(15, 16);
						Pattern pattern = Pattern.compile(DIGIT);  
						Matcher matcher = pattern.matcher(String.valueOf(minute1));
						//如果不是数字，去掉该位
						if(!matcher.matches()){
							dateText.setText(date.substring(0, 15));
							}else{
								System.out.println("===minute"+minute+"==");
							}
						}
				}
				
			}

			@Override
			public void keyTyped(KeyEvent e) {
				
			}

		});
		dateText.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				
			}

			@Override
			public void focusLost(FocusEvent e) {
				// An empty or blank field is left as it is.
				if(!dateText.getText().trim().equals("")){
					String date=dateText.getText();
					if(!date.equals("")&&date!=null){
						Pattern pattern;
						// The patterns check only the digit layout, not the ranges. find() plus
						// group().equals(date) requires the match to cover the whole text, so
						// "2024-05-06x" finds "2024-05-06" but is still cleared.
						if(isHourEnable){
							pattern = Pattern.compile(patte);
						}else{
							pattern = Pattern.compile(patte_noHour);
						}
				    	Matcher matcher = pattern.matcher(String.valueOf(date));
				    	if(!(matcher.find() && matcher.group().equals(date))) {
				    		dateText.setText("");
				    	}
					}
				}
			}
		});
		jButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// A new chooser is built on every click and works directly on dateText.
				PDateTimeChooser dateChooser=new PDateTimeChooser(uiVO2,"dateChooser",dateText,isHourEnable,isMinuteEnable);
				java.awt.Point p=jButton.getLocationOnScreen();
				// The popup is placed 27 px below the button's top edge, just under its 25 px
				// height.
				p.y+=27;
				dateChooser.showDateChooser(p);
				// Focus goes back to the text field, so its focus-lost check runs when the user
				// next leaves it.
				dateText.requestFocusInWindow();
			}
		});
		setLayout(null);
		add(dateText);
		add(jButton);
		this.setSize(width, 25);
		this.setVisible(true);
	}
	/**
	 * Method name  : isLeapYear
	 * Description  : 判断闰年函数；
	 * param int year 年份；
	 * */
	private boolean isLeapYear( int year )
	   {
	    // This is the Gregorian rule: 2024 is a leap year, 1900 is not (divisible by 100), and
	    // 2000 is (divisible by 400).
	    if( (((year % 4)==0) && ((year % 100)!=0)) || ((year % 400)==0))
	        {
	         return true;
	    }
	    else
	    {
	     return false;
	    }
	   }
	private static final String patte = "\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}";
	private static final String patte_noHour = "\\d{4}-\\d{2}-\\d{2}";
	private static final String DIGIT = "[0-9]";
	private static final String minuteFirst = "[0-5]";
	public JFormattedTextField getDateText() {
		return dateText;
	}
	public String getText(){
		return getDateText().getText();
	}
	public String getTimeText(){
		// Without hours the raw text is returned. With hours, empty text gives "" and otherwise
		// ":00" seconds is added, so "2024-05-06 14:30" becomes "2024-05-06 14:30:00".
		if(!isHourEnable){
			return getDateText().getText();
		}else{
			if(CloneArray_ChangeStr.NulltoSpace(getDateText().getText()).equals("")){
				return "";//为空时返回空字符串
			}else{
				return getDateText().getText()+":00";
			}
			
		}
		
	}
	public void setDateText(String date) {
		// Expects a compact yyyyMMdd string: "20240506" becomes "2024-05-06". Input shorter than 8
		// characters makes substring throw StringIndexOutOfBoundsException.
		String s1=date.substring(0,4);
		String s2=date.substring(4,6);
		String s3=date.substring(6,8);
		String s=s1+"-"+s2+"-"+s3;
		dateText.setText(s);
	}
	public void setDate(String date) {
		// The string is set as given; it is checked only when the field later loses focus.
		dateText.setText(date);
	}
	public void setDate(Date date) {
		dateText.setText(getDefaultDateFormat().format(date));
	}
	/**
	 * A new formatter is built on each call, matching the shape the focus-lost pattern expects.
	 */
	public SimpleDateFormat getDefaultDateFormat(){
		if(!isHourEnable){
			return new SimpleDateFormat("yyyy-MM-dd");
		}else{
			return new SimpleDateFormat("yyyy-MM-dd HH:mm");
		}
		
	}
	public void setButtonEnable(boolean flag){
		jButton.setEnabled(flag);
	}
	public void setTextFieldEnable(boolean flag){
		dateText.setEnabled(flag);
	}
	/**
	 * Does the reverse of setDateText: "2024-05-06" gives "20240506". Text that does not split on
	 * "-" into exactly three parts, including an empty field, gives "".
	 */
	public String getShortDate(){
		String date=this.getText();
		String[] s=date.split("-");
		String result="";
		if(s.length==3)
		{
			result=s[0]+s[1]+s[2];
		}
		else
		{
			result="";
		}
		return result;
	}
}
