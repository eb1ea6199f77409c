/*
 * Starts a Swing desktop client from command-line arguments, logs the user in through a
 * BaseServletAgent that calls server-side login functions, then builds a split window with a
 * program menu, a list of orders waiting for action and a tabbed work area. Startup runs init,
 * then AutoLoginInfo, then either shows a LogInDialog that is handed this object or calls
 * loginProc directly; loginProc leads to initProc, which calls Query_Proxy_Info and openUI.
 * Programs are loaded by reflection on a worker thread (invokeClass) after version checks against
 * the server, and each becomes a tab whose tab component keeps its BasePanel. The permission table
 * perHas, the session object uiVO and the logoActivate flag are shared by all of these steps and
 * by every opened program.
 */
package base.client.ui;

import base.client.util.BaseServletAgent;
import base.client.util.CloneArray_ChangeStr;
import base.client.util.StringUtil;
import base.client.util.component.P_Component_Meta;
import base.client.util.i18nUtil;
import base.vo.BaseVO;
import base.vo.MenuVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;
import base.vo.URL_VO;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds one session's state in instance fields, while mainFrame and the computed panel size are
 * static and therefore shared by every instance in the JVM.
 */
@SuppressWarnings("rawtypes")
public class GeneralUI {	
	/**
	 * Program classes opened by this client are read for a field of this same name;
	 * getClassVersion cuts the version number out of text shaped like this one.
	 */
	public static final String VERSION           =     "$Name:  $, $Id: GeneralUI.java,v 1.93 2018/01/17 03:49:31 dev_user Exp $";
	public static final String COPYRIGHT         =     "Copyright (c) 2008 Example Corp. All Rights Reserved.";
				
	/** 連線的 SERVLET URL */				
	private URL codeBase_url = null;                     
	/**
	 * Puts the servlet URL in all four slots; the pre-login calls and Query_Proxy_Info send their
	 * request objects with it, because the proxy and file servers are not known yet.
	 */
	private URL_VO codeBase2 = null;                     
	/**
	 * Built by Query_Proxy_Info after login and passed into uiVO, so every opened program receives
	 * the proxy and file server addresses.
	 */
	private URL_VO codeBase = null;                     
	
	/**
	 * These three addresses are filled from the rows returned by Query_Proxy_Info and stay null if
	 * that query fails.
	 */
	private URL PROXY_SERVER = null;
	private URL HTTP_SERVER = null;
	private URL FILE_SERVER = null;	
	

	/**
	 * Set to this object in init so that the invokeClass worker thread can hand it to each opened
	 * BasePanel.
	 */
	private GeneralUI self;
	/**
	 * Maps a menu action command to its MenuVO for _ActionListener; initProc replaces it with an
	 * empty table after each login.
	 */
	private Hashtable menuAction = null;
	private JSplitPane splitPane = null;     
	private JSplitPane leftSplitPane = null;     
	private JTabbedPane  mainPanelTabbedPane = null;		
	private JMenuBar jMenuBar = new JMenuBar();	
	private JPanel rightPanel;	
    private LeftTopPanel leftTopPanel = null;
    private JPanel leftBottomPanel;
    private String USERNAME;
    private String Login_Info = "";
    private String login_id = "";
    private String Password = "";
    private String loginPermission = "";
    /**
     * Maps an order prefix to the MenuVO of the program that handles it; it is taken from
     * LeftTopPanel in initProc and searched by invokeUI.
     */
    private Hashtable preFixProgram;    
    /**
     * Company name to subcompany oid, filled by AutoLoginInfo and passed to the login dialog.
     */
    private Hashtable subCompany = new Hashtable();
    /**
     * Display strings made of the company sequence followed by the name, for example "01" plus
     * "Alpha" gives "01Alpha"; filled by AutoLoginInfo.
     */
    private Vector subCompany_Vector = new Vector();
    /**
     * When true, loginProc skips the login dialog; initProc and every failed login set it back to
     * false.
     */
    private boolean AUTOLOGIN = false;
    private JPanel changeUserPanel;
    private JButton changeUserJButton;
    private JList jta;        
    private JScrollPane jsJta;    
    /**
     * Component currently in the centre of leftBottomPanel; setMessageComponent needs this
     * reference so it can remove the component before adding the new one.
     */
    private Component obj;
    private BasePanel basePanel;
    private JPanel logoPanel;
    private Container _container;
    private JButton renewWorkArea;
    private JButton queryOrderHis; 
    private Vector pathContainer = new Vector();
    private String subcompany_oid;
    private String vLocale;
    private String vCName;
    private String current_subcompany_oid;
    private String current_subcompany_Ename;
    private String current_subcompany_name;
    private String current_employee_oid;
    private String vOFFICIAL_VERSION;
    private String vGroupCOMPANY_NAME;
    private String vGroupCOMPANY_ENAME;    
    private String vGroupCOMPANY_OID;
    /**
     * The raw first argument, which initProc shows at the end of the window title.
     */
    private String  firstArg;    
    private i18nUtil  i18nUIField;
    private i18nUtil  i18nMsg;    
	/**
	 * Results of Compare_Version: _Bigthen when the class version is the higher one, _Smallthen
	 * when the database version is the higher one, _Equal for identical strings.
	 */
	private static final int _Equal = 0;
	private static final int _Bigthen = 1;
	private static final int _Smallthen = 2;
    private static javax.swing.JFrame mainFrame;    
    private static final String _System_Name = "Multi-Company system.";
    /**
     * Size given to every opened panel: 90% of the screen height and 82% of its width, computed
     * once in init.
     */
    private static int innerHigh;
    private static int innerWidth;
    private LogInDialog login;
    /**
     * Company code to subcompany oid, filled by AutoLoginInfo; it lets codes given on the command
     * line be turned into oids.
     */
    private Hashtable companyCode = new Hashtable();  
    /**
     * True while the right side shows the logo instead of the tabs; invokeProgram and the tab
     * change listener switch it.
     */
    private boolean logoActivate = true;
    private JLabel LogoLabel = null;    
    /**
     * Tree oid to permission letter, rebuilt by loginProc from the login result and read by
     * invokeClass for each program.
     */
    private Hashtable perHas = new Hashtable();
    private boolean is_VENDOR_USE = false;    
    private boolean is_COMPANY_USE = false;    
    private UI_InitVO uiVO;
    /**
     * Set only by a seven-argument launch; when present, the login uses its credentials and only
     * the named program is shown, without the left side.
     */
    private SingleProgramVO sp;
    /**
     * Company code given as the third of exactly four arguments; it forces automatic login and
     * makes init call autoOpenProc.
     */
    private String Order_System_Company;   
    /**
     * Oid taken from a "SUBCOMPANY_OID:<oid>" second argument; it limits the company list to that
     * oid and makes Query_Proxy_Info use the servlet URL as the HTTP server.
     */
    private String DEFINE_SUBCOMPANY_OID = null;
    
	/**
	 * Requires initProc to have created leftTopPanel first, otherwise this call throws a
	 * NullPointerException.
	 */
	protected void initLeftTopPanel(){
		leftTopPanel.init();
	}

	 /**
	  * Walks up from mainFrame; since mainFrame is itself a Frame, the first step returns it, and
	  * null comes back only before init has created it.
	  */
	 private static Frame findFrame() {
	        for (Container c = mainFrame; c != null; c = c.getParent()) {	    	    
	            if (c instanceof Frame) {
	                return (Frame) c;
	            }
	        }
	        return (Frame) null;
	 }
	 /**
	  * Same walk as findFrame but for JFrame, so it returns mainFrame once init has created it.
	  */
	 private JFrame findParentFrame() {
	        for (Container c = mainFrame; c != null; c = c.getParent()) {	    	    
	            if (c instanceof JFrame) {
	                return (JFrame) c;
	            }
	        }
	        return (JFrame) null;
	 }	 
    /**
     * Needs at least one argument, the servlet URL; everything else is optional and decoded by
     * init.
     */
    public static void main(String[] args) {
		GeneralUI g = new GeneralUI();
		g.init(args);
	}
    /**
     * Decodes the argument layouts: one argument is the URL; two add VENDOR_USE, COMPANY_USE or
     * SUBCOMPANY_OID:<oid>; four add a company code and a locale in the third and fourth
     * positions; seven add company code, locale, login id, password and program name in positions
     * three to seven.
     */
    private void init(String[] args) {
    	
		// With no arguments this throws ArrayIndexOutOfBoundsException before any window is made.
		this.firstArg = args[0];

		System.out.println("args.length : " + args.length);
   	    is_VENDOR_USE = false;
		// The VENDOR_USE and COMPANY_USE flags are set only when exactly two arguments are given.
		if ( args.length == 2 && args[1].equals("VENDOR_USE") )
			is_VENDOR_USE = true;

   	    is_COMPANY_USE = false;		
		if ( args.length == 2 && args[1].equals("COMPANY_USE") )
			is_COMPANY_USE = true;
		
		// Uses ">= 2", so the prefix is also honoured in four- and seven-argument launches;
		// "SUBCOMPANY_OID:123" gives "123", and a value with no colon makes the second nextToken
		// throw NoSuchElementException.
		if ( args.length >= 2 && args[1].startsWith("SUBCOMPANY_OID") )  {

			StringTokenizer st = new StringTokenizer(args[1], ":");
			st.nextToken();
			this.DEFINE_SUBCOMPANY_OID = st.nextToken();
		}
		
		// With four arguments the third is a company code, and the fourth becomes the locale
		// further down.
		if ( args.length == 4 ) {
			this.Order_System_Company = args[2];
		} else {
			this.Order_System_Company = null;
		}
		
		// Seven arguments map in order to company code, locale, login id, password and program
		// name.
		if ( args.length == 7 ) {
			   sp = new SingleProgramVO(args[2], args[3], args[4], args[5], args[6]);				
		}
	    
	    // Must exist before findParentFrame is called below, because that method starts its search
	    // from mainFrame.
	    mainFrame = new javax.swing.JFrame();
	    mainFrame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);      	    
		// A bad URL is only printed, which leaves codeBase_url null for every later servlet call.
		try { 
				codeBase_url = new URL(args[0]); 
				codeBase2 = new URL_VO(codeBase_url, codeBase_url, codeBase_url, codeBase_url);			
		       }catch (Exception e) { System.out.println(e); }	        	
        this.self =	this;   
        
        
	   // Example: a 1920 x 1080 screen gives innerHigh = 1080 * 0.9 = 972 and innerWidth = 1920 *
	   // 0.82 = 1574.4, truncated to 1574.
	   Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	   innerHigh = new Double( ( (int) dim.getHeight() * 0.9 ) ).intValue();	    
	   innerWidth = new Double( ( (int) dim.getWidth() * 0.82) ).intValue();
	   // System.getenv returns null for a missing variable, so toUpperCase throws here if either
	   // variable is not set.
	   USERNAME = System.getenv("COMPUTERNAME").toUpperCase() + " : " + System.getenv("USERNAME").toUpperCase();
	   
	   // Besides the auto-login answer, this fills the company tables and vLocale, which the login
	   // dialog below needs.
	   AUTOLOGIN = AutoLoginInfo(); //查詢可登入業者
	   
	   
	   // A company given on the command line forces automatic login and replaces the server's
	   // locale with the fourth argument.
	   if ( Order_System_Company != null ) {
		   
		   AUTOLOGIN = true;	   
		   vLocale = args[3];		   
		   
	   }


       
		findParentFrame().setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

		
       // Interactive path: uiVO2 carries only codeBase2 and the not-yet-known session fields,
       // since no login has happened.
       if ( ! AUTOLOGIN && sp == null  ) {

           UI_InitVO uiVO2 = new UI_InitVO(this.vLocale, this.current_employee_oid, this.current_subcompany_oid, this.current_subcompany_name,
        		   this.current_subcompany_Ename, this.codeBase2 ,  this.USERNAME,  this.login_id,  this.Login_Info, this.vGroupCOMPANY_OID);       	   
	   
       login = new LogInDialog(uiVO2, findParentFrame(), 
    		   					this.subCompany, this.subCompany_Vector, 
    		   					this, (this.is_VENDOR_USE || this.is_COMPANY_USE) ,
    		   					companyCode);
       mainFrame.getContentPane().add(login, java.awt.BorderLayout.CENTER);
       mainFrame.setBounds(new java.awt.Rectangle(200, 200, 600, 500));
       mainFrame.setVisible(true); 
	   mainFrame.setTitle("Multi-Company system. Login....");
	   login.setFocus();
       } else {
    	   mainFrame.setVisible(true); 
    	   loginProc();
    	   if ( Order_System_Company != null ) {
    		  autoOpenProc();
    	   }
	   }
    }
    
  /**
   * Picks credentials in order of precedence (dialog values, then the single-program values, then
   * the command-line company for the subcompany), sends them to the server login function, and on
   * success fills the session fields and perHas before building the window.
   */
  protected void loginProc() {

	     String Set_Auto = "";
		
	     // The dialog is read only in the interactive path; in every other path login is null at
	     // this point.
	     if ( ! this.AUTOLOGIN && this.sp== null ) {
	    	     login_id = login.getUsrid();
		 	     Password = login.getPassword();
		 	     subcompany_oid = login.getCompany_OID();
		 	     vLocale = login.getSelected_Locale();
		 	     Set_Auto = login.getIsAuto();
	     }
	     
	     if ( this.sp != null ) {

	    		   login_id = sp.getLogin_id();
			 	   Password = sp.getPassword();
	 	           vLocale = sp.getLocal(); 	
				   // The company code is turned into an oid through the table from AutoLoginInfo;
				   // an unknown code yields null.
				   subcompany_oid = (String) companyCode.get(sp.getCompanyCode());
		 }
	     
			if ( this.Order_System_Company != null ) {
				subcompany_oid = (String) companyCode.get(Order_System_Company);
			}
			
				
			BaseServletAgent bsa2 = new BaseServletAgent(this.codeBase_url);            
			// Positional arguments in this order: login id, password, OS user name, auto flag
			// "1"/"0", the dialog's auto choice (empty unless the dialog was used), locale,
			// subcompany oid, vendor flag "1"/"0".
			Vector loginArgs = new Vector();       
		    loginArgs.add(login_id);
		    loginArgs.add(Password);
		    loginArgs.add(System.getenv("USERNAME").toUpperCase());
		    
		     if ( this.AUTOLOGIN ) {
		       loginArgs.add("1");
		     } else {
		       loginArgs.add("0");
		     }
		     
			loginArgs.add(Set_Auto);
			loginArgs.add(vLocale);
			loginArgs.add(subcompany_oid);	
			
		     if ( this.is_VENDOR_USE ) {
		       loginArgs.add("1");
		     } else {
		       loginArgs.add("0");
		     }			
			
           UI_InitVO uiVO2 = new UI_InitVO(this.vLocale, this.current_employee_oid, this.current_subcompany_oid, this.current_subcompany_name,
        		   this.current_subcompany_Ename, this.codeBase2 ,  this.USERNAME,  this.login_id,  this.Login_Info, this.vGroupCOMPANY_OID);      	
           
           // Built from the pre-login uiVO2 because i18nMsg does not exist until initProc; it
           // translates the login error keys below.
           i18nUtil i18nMsg2 = new  i18nUtil(uiVO2, "base", "Message");
				   Vector<Hashtable> result = new Vector<Hashtable>();				   
				   BaseVO bvo = null;
				   ResultVO rvo = null;				   				   
					try { 				
							bvo = new BaseVO(uiVO2, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd2", loginArgs);
							bvo.setPackageName("BASE_LOGIN");          
				            bvo.setFunctionName("Login");
				            rvo = bsa2.doFunc(bvo);
				            result = rvo.getData();
				            
				            // A null data vector is turned into an exception that carries the
				            // server's error message, so the catch below shows it, clears
				            // AUTOLOGIN and stops before any window is built.
				            if ( result == null ) throw new Exception(rvo.getErrorMessage());
				            
					} catch (Exception e) {
						 e.printStackTrace();
						 JOptionPane.showMessageDialog(findParentFrame(), e.toString(), "", JOptionPane.ERROR_MESSAGE);
						 AUTOLOGIN = false;
						 return;
								}				
					StringBuffer strBuf = new StringBuffer();
					
	                // Index 0 is skipped, as in every result loop in this class.
	                for ( int i=1; i<result.size(); i++ ){
		                Hashtable ht = (Hashtable) result.get(i);		                
		                String seq = StringUtil.NulltoSpace(ht.get("SEQ"));
		                String loginInfo = StringUtil.NulltoSpace(ht.get("LOGIN_INFO"));
		                		                
		                // The row with SEQ "0" carries the user and company details; every other
		                // row adds permission text.
		                if ( seq.equals("0") ) {
		                	
		                    // A value starting with "ID_" is a message key: it is shown translated
		                    // and the login stops without building the window.
		                    if ( loginInfo.startsWith("ID_") ) {
		                    	
		                    	   JOptionPane.showMessageDialog(findParentFrame(), i18nMsg2.getString(loginInfo),  "",JOptionPane.INFORMATION_MESSAGE);
		                    	   AUTOLOGIN = false;
		                    	   return;
		                    }		                    
		                	
							// Expects ten "$"-separated fields in this fixed order;
							// StringTokenizer skips empty fields, so an empty field shifts the
							// ones after it, and fewer than ten throws NoSuchElementException.
							StringTokenizer st = new StringTokenizer(loginInfo, "$");
							vCName = st.nextToken();
							current_subcompany_name = st.nextToken();
							login_id = st.nextToken();
							current_employee_oid = st.nextToken();
							current_subcompany_oid = st.nextToken();
							current_subcompany_Ename = st.nextToken();
							vOFFICIAL_VERSION = st.nextToken();							
							vGroupCOMPANY_NAME = st.nextToken();
							vGroupCOMPANY_ENAME = st.nextToken();
							vGroupCOMPANY_OID = st.nextToken();
							
							Login_Info = vCName + " " + current_subcompany_name;					   		   
							USERNAME = System.getenv("COMPUTERNAME").toUpperCase() + " : " + System.getenv("USERNAME").toUpperCase() + " : " + login_id;
		                } else {
		                	    // Permission rows are joined with no separator, so the comma split
		                	    // below depends on each row's text carrying its own commas.
		                	    strBuf.append(loginInfo);
		                }
		          }
	                
                loginPermission = strBuf.toString();
			    perHas.clear();
			    
			    // Each entry is "key:value". A value of "A" or "M" always replaces the stored one,
			    // and any other value is kept only if the key is new. Example: "T1:Q,T1:M,T1:A"
			    // leaves A, "T1:A,T1:M" leaves M, and "T1:Q,T1:X" leaves Q.
			    StringTokenizer st = new StringTokenizer(loginPermission, ",");
			   
			    while (st.hasMoreTokens() ) {
			       String permEntry = st.nextToken();
			       StringTokenizer st2 = new StringTokenizer(permEntry,":");
			       // An entry with no colon makes the second nextToken throw
			       // NoSuchElementException.
			       String _key = st2.nextToken();
			       String _value = st2.nextToken();
			       
			       if ( perHas.get(_key) == null || _value.equals("A")  ) {
			              perHas.put(_key, _value);
			       } else {
			         String _2Value = (String) perHas.get(_key);
			         if ( _2Value.equals("M") ) {
		        	        perHas.put(_key, _2Value);
		             }
		        	 if ( _value.equals("M") ) {
		        		    perHas.put(_key, _value);
		        	 }
			       }
			    }
				// Reached only after a successful login; initProc depends on the session fields
				// parsed above.
				initProc();
  }
	
    /**
     * Clears the window and every open tab, then shows a fresh login dialog built from the current
     * uiVO and the company tables loaded at startup.
     */
    private void changeUser() {
    	
    	JFrame f = findParentFrame();
		mainFrame.getContentPane().removeAll();		
        mainPanelTabbedPane.removeAll();
        login = new LogInDialog(this.uiVO, f, this.subCompany, 
   		   						this.subCompany_Vector, this, 
   		   						(this.is_VENDOR_USE || this.is_COMPANY_USE ),
   		   						companyCode);
        mainFrame.getContentPane().add(login, java.awt.BorderLayout.CENTER);              
        mainFrame.setTitle("Multi-Company system. Login....");       
        mainFrame.setBounds(new java.awt.Rectangle(200, 200, 600, 500));
        mainFrame.setVisible(true); 
    	
    }

    /**
     * Sets the window title, fetches the server addresses, builds the shared uiVO and translation
     * tables, lays out the menu, the waiting list and the work area, and finally opens the
     * programs the server lists for this user.
     */
    private void initProc() {

    	String OFFICIAL_VERSION = "";
    	// Depends on the SEQ "0" login row having set vOFFICIAL_VERSION; without it this call
    	// throws a NullPointerException.
    	if (this.vOFFICIAL_VERSION.equals("1") ) {
    		OFFICIAL_VERSION = "Official version";
    	} else {
    		OFFICIAL_VERSION = "Trial version";
    	}
    	
    	mainFrame.setTitle(this.vGroupCOMPANY_NAME + "( " + this.vGroupCOMPANY_ENAME + " )" + "---"
    			+ this.current_subcompany_name + "( " + this.current_subcompany_Ename + " )" + " " + GeneralUI._System_Name + " "
    			+ OFFICIAL_VERSION + "  : " + this.firstArg);

		// Must run before uiVO is built, because it sets codeBase, which goes into uiVO.
		Query_Proxy_Info();
    	
           // Shared session object: every program gets a copy of it in invokeClass, and the server
           // calls below send it as is.
           uiVO = new UI_InitVO(this.vLocale, this.current_employee_oid, this.current_subcompany_oid, this.current_subcompany_name,
        		   this.current_subcompany_Ename, this.codeBase ,  this.USERNAME,  this.login_id,  this.Login_Info, this.vGroupCOMPANY_OID);
          
           i18nUIField = new  i18nUtil(uiVO, "base", "UIField"); 
           i18nMsg = new  i18nUtil(uiVO, "base", "Message");                 
           queryOrderHis = new JButton(i18nUIField.getString("ID_FLD008_ORDER_HISTORY"));    	   
    	   changeUserJButton = new JButton(i18nUIField.getString("ID_FLD001_CHANGE_USER"));
           renewWorkArea = new JButton(i18nUIField.getString("ID_FLD002_UPDATE_WORK_AREA"));           
		   // Reset so that after a change of user, loginProc reads the new login dialog instead of
		   // skipping it.
		   AUTOLOGIN = false;
           menuAction = new Hashtable();
           mainPanelTabbedPane = new JTabbedPane();         
           
           // When the last tab closes, the selected index becomes -1; if the tabs were showing,
           // this swaps the logo back in and marks it active.
           mainPanelTabbedPane.addChangeListener(new ChangeListener() {
        	   public void stateChanged(ChangeEvent ce) {
        		      if ( mainPanelTabbedPane.getSelectedIndex() < 0  && !logoActivate) {
        		    	 boolean status = false ;
      		             activateMainPanel(status);
             		     logoActivate = true;
        		      }
        	   }
        	 });
           
           mainFrame.setJMenuBar(jMenuBar);
           
           // The right side starts with the logo; activateMainPanel later swaps it for the tabbed
           // pane.
           rightPanel = getLogoPanel();
           
           // LeftTopPanel gets perHas for the menu; the prefix table is read back from it only
           // after it is constructed.
           leftTopPanel = new LeftTopPanel(this.uiVO, this, perHas);
           preFixProgram = leftTopPanel.getPreFixProgram();
           
           leftBottomPanel = new JPanel(new java.awt.BorderLayout());

           leftSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                   new JScrollPane(leftTopPanel), new JScrollPane(leftBottomPanel));           
           // Gives the menu tree the top 450 pixels of the left side.
           leftSplitPane.setDividerLocation(450);
           
		   // QueryWaitApprove sends uiVO and reads i18nUIField, so it can only run after both are
		   // created above.
		   jta = new JList(QueryWaitApprove());
		   jta.addMouseListener(new MouseListenerC());   
		                        
		   jsJta = new JScrollPane(jta);
		   
		   // Kept in obj so that setMessageComponent can later remove the list's scroll pane.
		   obj = (Component) jsJta;
		   leftBottomPanel.add((JScrollPane) obj, java.awt.BorderLayout.CENTER);

          	changeUserPanel = new JPanel(new java.awt.BorderLayout());
          	leftBottomPanel.add(changeUserPanel,java.awt.BorderLayout.SOUTH);
          	changeUserPanel.add(changeUserJButton,java.awt.BorderLayout.SOUTH);
	        
		   splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				   		leftSplitPane , new JScrollPane(rightPanel));
	       splitPane.setOneTouchExpandable(true);         
	       changeUserPanel.add(renewWorkArea,java.awt.BorderLayout.NORTH);
	       changeUserPanel.add(queryOrderHis,java.awt.BorderLayout.CENTER);	       
	       // Opens the order history program from a MenuVO built here. It goes straight to
	       // invokeClass without the version checks in invokeProgram, and isContainUI selects an
	       // existing tab with the same title instead of opening another.
	       queryOrderHis.addActionListener(new ActionListener() {
		           public void actionPerformed(ActionEvent e) {
                   MenuVO menvo= new MenuVO("", "", "", "", 
                			   "", "", i18nUIField.getString("ID_FLD008_ORDER_HISTORY"), "", 
                			   "base.client.ui.QueryOrderHistory", "", "", "", "", "", "1");
                   if ( logoActivate  ) {
                	      activateMainPanel(true);
                          logoActivate = false;  
                   } 
                   if ( ! isContainUI(menvo) ) {
                	   try {
                		   invokeClass ic = new invokeClass(menvo, null, null);
               			   ic.start();   
                	   } catch (Exception ex) {
                	    	 ex.printStackTrace();
                	   }	   

                   }	                   
	           
		               } //end actionPerformed	 
		      });   
	       
           
	       renewWorkArea.addActionListener(new ActionListener() {
		           public void actionPerformed(ActionEvent e) {
		        	   	  setWorkArea();	           
		               } //end actionPerformed	 
		      });

	       // Removes the login dialog or the previous session's layout before the new one is
	       // added.
	       mainFrame.getContentPane().removeAll();
	       
	       // In single-program mode only the right panel is shown, without the menu or the waiting
	       // list.
	       if ( this.sp == null ) {
	           mainFrame.getContentPane().add(splitPane, BorderLayout.CENTER);
	       } else {
	    	   mainFrame.getContentPane().add(rightPanel, BorderLayout.CENTER);
	       }
           changeUserJButton.addActionListener(new ActionListener() {
	           public void actionPerformed(ActionEvent e) {
	        	   	  changeUser();	           
	               } //end actionPerformed	 
	          });	       
	       
           // pack sizes the frame to its new content before openUI starts adding tabs.
           mainFrame.pack();
           openUI();
       
    }
    
    /**
     * Reloads the waiting list from the server and puts its scroll pane back in the bottom left,
     * replacing any other message component.
     */
    public void setWorkArea() {
        jta.setListData(QueryWaitApprove());
        setMessageComponent((Component) jsJta);    	
    }

    
    
    /**
     * Asks the server about the OS user. Row 1, column 0 holds
     * "auto@locale@seq,oid,name,code@...". Example: "1@en@01,11,Alpha,A1@02,12,Beta,B1" returns
     * true, sets vLocale to "en", and maps A1 to 11 and B1 to 12. With DEFINE_SUBCOMPANY_OID "12",
     * only Beta is kept. Any exception returns false, and the tables may be partly filled.
     */
    private boolean AutoLoginInfo() {
    	
        BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
        Vector arg = new Vector();
        
        try {
        	      arg.add(System.getenv("USERNAME").toUpperCase());
                 
    	       UI_InitVO uiVO2 = new UI_InitVO(this.vLocale, this.current_employee_oid, this.current_subcompany_oid, this.current_subcompany_name,
            		   this.current_subcompany_Ename, this.codeBase2 ,  this.USERNAME,  this.login_id,  this.Login_Info, this.vGroupCOMPANY_OID);      

	           BaseVO bvo = new BaseVO(uiVO2, this.getClass().toString(),"base.server.cmd.CallPLSQLCmd", arg);
	           bvo.setPackageName("BASE_LOGIN"); 
	           bvo.setFunctionName("lookupIS_AUTO_LOGIN");
	           ResultVO rvo = bsa1.doFunc(bvo);
	           Vector result = rvo.getData();
	           
	           // With CallPLSQLCmd, each row is read as a Vector and its first column is taken;
	           // the CallPLSQLCmd2 calls in this class read rows as Hashtables keyed by column
	           // name.
	           String resultData = ((Vector) result.elementAt(1)).elementAt(0).toString();
	           StringTokenizer st = new StringTokenizer(resultData, "@");
	                      
	           String is_auto_string = st.nextToken();
	           this.vLocale = st.nextToken();
	           
	           while ( st.hasMoreTokens() ) {
	        	   
	              String data = st.nextToken();
		          StringTokenizer st2 = new StringTokenizer(data,",");
		          
		          String subcompany_seq = st2.nextToken();
		          String subcompany_oid = st2.nextToken();
		          String subcompany_name = st2.nextToken();
		          String subcompany_code = st2.nextToken();
		          
	  		       if ( this.DEFINE_SUBCOMPANY_OID  != null ) {
					   if ( this.DEFINE_SUBCOMPANY_OID.equals(subcompany_oid) ) {
						    this.companyCode.put(subcompany_code, subcompany_oid);
						    this.subCompany.put(subcompany_name, subcompany_oid);
						    this.subCompany_Vector.add(subcompany_seq + subcompany_name);
						}
					} else {
						    this.companyCode.put(subcompany_code, subcompany_oid);
						    this.subCompany.put(subcompany_name, subcompany_oid);
						    this.subCompany_Vector.add(subcompany_seq + subcompany_name);
					}

	           }
	                      
	           // Only "1" means automatic login; any other first field returns false, though the
	           // company tables are still filled.
	           if ( ! is_auto_string.equals("1") )
	        	   return false;
	           
	           return true;

        } catch (Exception e) {
        	    e.printStackTrace(); 
        }   
        return false;    	
    }
    
    
    
    /**
     * Fetches the orders the server wants opened and opens each one through invokeUI without the
     * already-open check. Any exception stops the remaining rows.
     */
    private void autoOpenProc() {
    	
        BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
        Vector arg = new Vector();
        
        try {
  	
		           BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString()
		        		   ,"base.server.cmd.CallPLSQLCmd2", arg);	           
		           bvo.setPackageName("BASE_LOGIN"); 
		           bvo.setFunctionName("queryOpenUI_Order");
		           ResultVO rvo = bsa1.doFunc(bvo);
		           Vector result = rvo.getData();
		           for ( int i = 1 ; i<result.size() ; i++ ){
		               Hashtable row = (Hashtable) result.get(i);		                   
                       MenuVO mvo = new  MenuVO(CloneArray_ChangeStr.NulltoSpace(row.get("FILE_LOCATION_OID")), 
	                 			            CloneArray_ChangeStr.NulltoSpace(row.get("FILE_FULL_NAME")), 
	                 			            CloneArray_ChangeStr.NulltoSpace(row.get("VERSION")), 
	                 			            CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")),
	                 			            CloneArray_ChangeStr.NulltoSpace(row.get("TREE_PROGRAM_OID")), 
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID")), 
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("NAME")), 
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("PARENT")), 
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM")),
	                			            "",
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX")),
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_ID")),
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("REPORT_OID")),
	                		                CloneArray_ChangeStr.NulltoSpace(row.get("SERVER_URL")),
	                			            CloneArray_ChangeStr.NulltoSpace(row.get("OFFICIAL_VERSION")) );	                			           
                       
                       String OrderNo = CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_NO"));
                       String preFix = CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX"));
                       // Passing false lets invokeProgram match an open tab by order number rather
                       // than by program name alone.
                       invokeUI(OrderNo,preFix, false);
                       // Pauses 200 ms between rows, so the worker threads started for each order
                       // are spaced apart.
                       Thread.sleep(200);

		           }   		           
					
        } catch (Exception e) {
        	    e.printStackTrace(); 
		}      	
    	
    }
    
        /**
         * Reads the proxy, HTTP and file server addresses. Each row overwrites them, so the last
         * row wins. A missing or malformed address throws into the catch and leaves the remaining
         * fields as they were.
         */
        private void Query_Proxy_Info() {
        
        BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
        Vector arg = new Vector();
        
        try {
        	      
    	                    
    	       UI_InitVO uiVO2 = new UI_InitVO(this.vLocale, this.current_employee_oid, this.current_subcompany_oid, this.current_subcompany_name,
            		   this.current_subcompany_Ename, this.codeBase2 ,  this.USERNAME,  this.login_id,  this.Login_Info, this.vGroupCOMPANY_OID);      
	  
	           BaseVO bvo = new BaseVO(uiVO2, this.getClass().toString()
	        		   ,"base.server.cmd.CallPLSQLCmd2", arg);	           
	           bvo.setPackageName("BASE_LOGIN"); 
	           bvo.setFunctionName("Query_Proxy_Info");
	           ResultVO rvo = bsa1.doFunc(bvo);
	           Vector result = rvo.getData();
	           for ( int i = 1 ; i<result.size() ; i++ ){
	               Hashtable row = (Hashtable) result.get(i);	 

	               PROXY_SERVER = new URL((String) row.get("PROXY_SERVER"));
	               
	      		   // When the launch named a subcompany oid, the servlet URL stands in for the
	      		   // HTTP server instead of the row's value.
	      		   if ( this.DEFINE_SUBCOMPANY_OID  != null ) {
		  				   this.HTTP_SERVER = this.codeBase_url;
	      		   		} else {
	  	               	   HTTP_SERVER = new URL((String) row.get("HTTP_SERVER"));
	      		   		}

	               FILE_SERVER = new URL((String) row.get("FILE_SERVER"));	               
	
	           }   		           
				
        } catch (Exception e) {
        	    e.printStackTrace(); 
		}        
        
        // Built even when the query failed, so its slots can hold null; the servlet URL fills the
        // first and third slots.
        this.codeBase = new URL_VO(this.codeBase_url, this.PROXY_SERVER, this.codeBase_url, this.FILE_SERVER);
        System.out.println("PROXY_SERVER : " + this.PROXY_SERVER);
        System.out.println("HTTP_SERVER : " + this.HTTP_SERVER);
        System.out.println("FILE_SERVER : " + this.FILE_SERVER);
        
    }    
    
    /**
     * Asks the server which programs to open at login, passing the single program's name or an
     * empty string, and opens each with the already-open check on.
     */
    private void openUI() {

        BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
        Vector arg = new Vector();
        
        try {
	          if ( this.sp != null ) {
	              arg.add(sp.getProgramName());	            
	          } else {
	        	   arg.add("");
	          }
	          
	           BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString()
	        		   ,"base.server.cmd.CallPLSQLCmd2", arg);	           
	           bvo.setPackageName("BASE_LOGIN"); 
	           bvo.setFunctionName("QueryOpenUI");
	           ResultVO rvo = bsa1.doFunc(bvo);
	           Vector result = rvo.getData();
	           for ( int i = 1 ; i<result.size() ; i++ ){
	               Hashtable row = (Hashtable) result.get(i);		          
                MenuVO menvo= new MenuVO(CloneArray_ChangeStr.NulltoSpace(row.get("FILE_LOCATION_OID")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("FILE_FULL_NAME")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("VERSION")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM_ID")),
                                   CloneArray_ChangeStr.NulltoSpace(row.get("TREE_PROGRAM_OID")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("TREE_OID")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("NAME")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("PARENT")), 
                                   CloneArray_ChangeStr.NulltoSpace(row.get("PROGRAM")),
                                   "",
                                   CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_PREFIX")),
                                   CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_ID")),
                                   CloneArray_ChangeStr.NulltoSpace(row.get("REPORT_OID")),
                                   CloneArray_ChangeStr.NulltoSpace(row.get("SERVER_URL")),
                                   CloneArray_ChangeStr.NulltoSpace(row.get("OFFICIAL_VERSION")) );
               
               invokeProgram(menvo, null, null, true);

	           }   		           
       
       } catch (Exception e) {
    	    e.printStackTrace(); 
        }        
    }  
    

    
    /**
     * The component in obj must be the one currently in the panel; updateUI then redraws the panel
     * with the new child.
     */
    protected void setMessageComponent(Component obj){    	
        this.leftBottomPanel.remove(this.obj);    	
    	this.obj = obj;    	
    	this.leftBottomPanel.add( this.obj, java.awt.BorderLayout.CENTER);
    	this.leftBottomPanel.updateUI();
    	
    }    
    
    /**
     * A double-click on a waiting item opens its order; single clicks and other mouse events do
     * nothing.
     */
    class MouseListenerC implements MouseListener {
        public void mouseClicked(MouseEvent e) {
        	if (e.getClickCount() == 2) {
        		         WA_VO wv = (WA_VO) jta.getSelectedValue();
        		         if ( wv == null ) {
        		        	 return;
        		         }
                   invokeUI(wv.getOrderNo(), wv.getPerFix(), false);  
        	} 
        }
        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {            
        }
        public void mousePressed(MouseEvent e) {          
        }
        public void mouseReleased(MouseEvent e) {           
        }
    }    
    
    /**
     * Finds the program registered for the order prefix and opens the order in it. An unknown
     * prefix does nothing. When isValidateUI is true and a tab with the program's name is open,
     * isContainUI selects that tab and a message asks the user to close it first.
     */
    protected void invokeUI(String OrderNo, String preFix, boolean isValidateUI) {
    	
    	  String pre_fix = null;
    	  Enumeration en = preFixProgram.keys();
    	  // This scan for an exactly equal key finds the same entries that preFixProgram.get
    	  // would.
    	  while ( en.hasMoreElements() ) {
    		  
    		        String va = (String) en.nextElement();
    		        if ( va.equals(preFix) ) {
    		        	     pre_fix = preFix;
    		        	     break;
    		        }
    	   }    	  
    	  
    	  System.out.println("invokeUI pre_fix : " + pre_fix);          
          System.out.println("OrderNo :" + OrderNo);          
          System.out.println("isValidateUI :" + isValidateUI);
    	  
          if ( pre_fix != null ) {
        	        MenuVO mvo = (MenuVO) preFixProgram.get(preFix);
        	        if ( mvo != null ) {
        	         if ( isValidateUI ) {
        		        if ( isContainUI(mvo) ) {                                  	        	    
        		        	    JOptionPane.showMessageDialog(findParentFrame(), 
        		        			i18nMsg.getString("ID_MSG_UI_BASE002_PLEASE_CLOSE_UI") 
        		        			+ mvo.getName()  + i18nUIField.getString("ID_FLD008_OPERATION_OPEN"),  "", JOptionPane.INFORMATION_MESSAGE);  
        		        	    return;
        		        }
        		       invokeProgram(mvo, preFix, OrderNo, isValidateUI);
        	         } 
        	         else {
        	        	 invokeProgram(mvo, preFix, OrderNo, isValidateUI);
        	         }
         	       }
          }
    }    
    
    /**
     * One entry of the waiting list: toString supplies the text the JList shows, and the prefix
     * and order number drive invokeUI on double-click.
     */
    class WA_VO {
    	    String s = "";
    	    String perFix = "";        
    	    String OrderNo = "";
    	    
        public WA_VO(String s, String perFix, String OrderNo) {
    	    this.s = s;
    	    this.perFix = perFix;
    	    this.OrderNo = OrderNo;
    	}
        public String getPerFix(){
    	    return this.perFix;
    	}
    	public String getOrderNo(){
    	    return this.OrderNo;
    	}
    	
    	public String toString () {
    		return this.s;
    	}

    }

    /**
     * Builds the waiting-list entries. ORDER_ID "01" maps APPROVETYPE "01" to "04" to translated
     * labels, and ORDER_ID "02" uses two literal labels for "01" and "03". Each entry then gets
     * the order name, three spaces, the order-number label and the number. On an exception the
     * entries collected so far are returned.
     */
    private Vector QueryWaitApprove() {
    	
        Vector resultVector = new Vector();
        BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
        Vector arg = new Vector();
        try {
	           BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString()
	        		   ,"base.server.cmd.CallPLSQLCmd2", arg);
	           bvo.setPackageName("BASE_LOGIN"); 
	           bvo.setFunctionName("QueryWaitingApprove");
	           ResultVO rvo = bsa1.doFunc(bvo);
	           Vector result = rvo.getData();
	           for ( int j = 1; j < result.size(); j++ ) {
	             Hashtable row = (Hashtable) result.get(j);
	             String resultString = "";
	             String orderId = CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_ID"));
	             // Example: ORDER_ID "01", APPROVETYPE "02", ORDER_NAME "N", ORDER_NO "7" gives
	             // the waiting-approve label followed by "N   " plus the order-number label plus
	             // "7".
	             if ( orderId.equals("01") ){
		               String Approvetype = CloneArray_ChangeStr.NulltoSpace(row.get("APPROVETYPE"));
	                   if ( Approvetype.equals("01")) {
	                 	     resultString += i18nUIField.getString("ID_FLD003_WAITING_ISSUE");
	                   }
	                   if ( Approvetype.equals("02")) {
	                 	     resultString += i18nUIField.getString("ID_FLD004_WAITING_APPROVE");
	                   }
	                   if ( Approvetype.equals("03")) { 
	                 	     resultString += i18nUIField.getString("ID_FLD005_WAITING_MODIFY");
	                   }
	                   if ( Approvetype.equals("04")) {
	                 	     resultString += i18nUIField.getString("ID_FLD006_REJECT");
	                   }
	             } else if ( orderId.equals("02") ) {
	                   String judge_type = CloneArray_ChangeStr.NulltoSpace(row.get("APPROVETYPE"));
	                   if ( judge_type.equals("01")) {
	                 	     resultString += "待修改：";
	                   }
	                   if ( judge_type.equals("03") ) {
	                 	     resultString += "待判定：";
	                   }
	             }
	             resultString += CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_NAME")) + "   "
	          		   + i18nUIField.getString("ID_FLD007_ORDER_NO")
	                          + CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_NO"));
	             
	             String preFix = CloneArray_ChangeStr.NulltoSpace(row.get("PREFIX"));
	             
	             WA_VO wv = new  WA_VO(resultString, preFix, CloneArray_ChangeStr.NulltoSpace(row.get("ORDER_NO")));
	             resultVector.add(wv);
	             
	           }
        }catch (Exception e) {
    	       e.printStackTrace(); 
        }        
	    return resultVector;    	
    }
    
    /**
     * Swaps the centre of the right panel: true puts the tabbed pane in place of the logo label,
     * false does the reverse.
     */
    public void activateMainPanel(boolean flag){
    	
		boolean status = flag;
	  	if ( this._container == null ) {
	  		_container = mainFrame.getContentPane();
	  	}
	  	
	  	if ( status ) {
	  	     	this.rightPanel.remove(this.LogoLabel);
	             this.rightPanel.add(this.mainPanelTabbedPane, BorderLayout.CENTER); 
	  	} else{
	             this.rightPanel.remove(this.mainPanelTabbedPane);
	             this.rightPanel.add(this.LogoLabel, BorderLayout.CENTER);		       
	  	}
	      this.rightPanel.repaint();	  	
    }
    
    /**
     * Loads logo.gif relative to the servlet URL. If building the URL or the icon throws, it
     * returns a panel without a label and leaves LogoLabel null.
     */
    private JPanel getLogoPanel() {
    	
    	    if ( this.logoPanel != null )
    	    	 return this.logoPanel;	    	
    	
		    JPanel logo = new JPanel(new java.awt.BorderLayout());	
		    ImageIcon logoImageIcon = null;
		    URL url = null;
		    
		    try {
		          url = new URL(this.codeBase_url,
                          "logo.gif");    	   
		          logoImageIcon = new ImageIcon(url, "logo");	      
		    }catch(Exception e) { 
		          logoImageIcon = null;    	           	    	   
		          url = null;
		          this.LogoLabel = null;
		          return logo;
		         }
		    
		    this.LogoLabel = new JLabel(logoImageIcon);
		    logo.add(this.LogoLabel, java.awt.BorderLayout.CENTER);                  
            
        return logo;
	}
    
	/**
	 * Menu items carry their key as the action command; the MenuVO found under it is opened with
	 * the already-open check on.
	 */
	class _ActionListener implements ActionListener{
        public void actionPerformed(ActionEvent e) {
        	MenuVO mvo = (MenuVO) menuAction.get(e.getActionCommand());
            invokeProgram(mvo, null, null, true);	
        }
    }

	/**
	 * Opening sequence: skip an empty class name, swap in the tabs, select an already open tab (by
	 * name, or by name and order number when isValidateUI is false), require a VERSION field,
	 * compare it with the menu's database version and then with the tree item's version, and only
	 * then start the worker thread.
	 */
	protected void invokeProgram(MenuVO mvo, String OrderPerFix, String Order_no, boolean isValidateUI){
		
		if ( mvo.getProgram()== null || mvo.getProgram().equals("") ) {
			return;
		}
		
    	if ( this.logoActivate  ) {
       	      activateMainPanel(true);
       	      this.logoActivate = false;
        } 
    	
		boolean isContain = false;
		
		if ( isValidateUI ) {
			isContain = isContainUI(mvo);
		} else {
			isContain = isContainSameOrderUI(mvo, Order_no);
		}
		
        if ( ! isContain  ) { // TabbedPane is not open program, then open this program....        	         	 
        	 if ( ! isVersion(mvo) ) {
                  System.out.println("此程式沒有定義 public static final String VERSION ...... 所以無法啟動該程式");
                  JOptionPane.showMessageDialog(findParentFrame(), 
      			        					i18nMsg.getString("ID_MSG_UI_BASE001_VERSION_NOT_DEFINE"),  "", JOptionPane.INFORMATION_MESSAGE);                 
                  return;
          	  }
        	 
             // A non-null result means the database holds a higher version than the loaded class,
             // so the program is refused and both versions are shown.
             String cls_ver = this.isUpdateVersion(mvo);
             if ( cls_ver != null ) {
            	   System.out.println(mvo.getProgram() + " : 此程式cache舊版 , 請關閉系統清除本機Java緩存後重新登入");
                   JOptionPane.showMessageDialog(findParentFrame(), 
  			        						i18nMsg.getString("ID_MSG_UI_BASE214_PROGRAM_IS_OLD_VERSION") + "\n"
  			        						+ mvo.toString() + " : " + mvo.getProgram() + "\n" 
  			        						+ " DB Version :" + mvo.getVersion() + " , " 
  			        						+ " UI Version : " + cls_ver, "", 
  			        						JOptionPane.INFORMATION_MESSAGE);
                 return;
             } else {
            	 
	        	 // Second check against the tree item's version on the server, using the same
	        	 // comparison as isUpdateVersion; _Smallthen refuses the program.
	        	 String db_tree_version = this.lookup_TreeItemVersion(mvo.getTREE_OID());
	        	 String  UI_Version =  this.getClassVersion(mvo.getProgram());
	        	 if ( Compare_Version (db_tree_version, UI_Version) == GeneralUI._Smallthen ) { // db_tree_version > UI_Version
	        		 
	        		 System.out.println(mvo.getProgram() + " : 此程式已經被更新系統開發人員版本 , 請關閉系統重新登入");
	                 JOptionPane.showMessageDialog(findParentFrame(), 
	  			        						i18nMsg.getString("ID_MSG_UI_BASE215_PROGRAM_IS_REVERSION") + "\n"
	  			        						+ mvo.toString() + " : "  + mvo.getProgram() + "\n"
	  			        						+ " New DB Version :" + db_tree_version
	  			        						+ " , UI Version : " + UI_Version, "", 
	  			        						JOptionPane.INFORMATION_MESSAGE);
					return;
	        	 }
             }
	         
	         try {    	                   	 
	        	  invokeClass ic = new invokeClass(mvo, OrderPerFix, Order_no);
				  ic.start();                  
	         } catch (Exception ex) {
	        	   ex.printStackTrace();
	         }

        }                            
    }
	
	/**
	 * Worker thread that builds one program panel by reflection and adds it as a tab. It works on
	 * a copy of uiVO so that per-program settings such as permission and order prefix do not
	 * change the shared one.
	 */
	class invokeClass extends Thread {
		private String OrderPerFix;
		private String Order_no;
		private MenuVO mvo;	
		private UI_InitVO _uiVO;
		private BasePanel basePanel;		
		public invokeClass(MenuVO mvo, String OrderPerFix, String Order_no) {
        	this.mvo = mvo;
        	this.OrderPerFix = OrderPerFix;
        	this.Order_no = Order_no;
            this._uiVO = new UI_InitVO(uiVO.getLocale(), uiVO.getEmployee_oid(), uiVO.getSubcompany_oid(), uiVO.getSubcompany_name(),
         		   									 uiVO.getSubcompany_Ename(), uiVO.getCodeBase() ,  uiVO.getUSERNAME(),  
         		   									 uiVO.getLogin_id(),  uiVO.getLogin_Info(), uiVO.getGroupCOMPANY_OID());    
		}
		public void run(){
			
			try{

                mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				System.out.println("UI : " + mvo.getProgram());
                System.out.println("ORDER_PREFIX : " + mvo.get_ORDER_PREFIX());
                
                Class cn = Class.forName( mvo.getProgram() );
                // An empty tree oid gives "Q"; otherwise the permission comes from perHas, and a
                // tree oid missing from perHas gives an empty string.
                if ( ! mvo.getTREE_OID().equals("") ) {
	                Object permObj = perHas.get(mvo.getTREE_OID());
	                String permStr = "";
	                if ( permObj != null ) {
	                	 permStr = permObj.toString();
	                }
	                _uiVO.setPerm(permStr);
                } else
                	_uiVO.setPerm("Q");
		         
	            _uiVO.setORDER_PREFIX(mvo.get_ORDER_PREFIX());
	            _uiVO.setOrderId(mvo.getOrderId());
	            _uiVO.setUIProgram(mvo.getProgram());
	            _uiVO.setTreeProgramOid(mvo.getTREE_PROGRAM_OID());
	            _uiVO.setUPLOAD_FILE_SERVER_URL(mvo.getUPLOAD_FILE_SERVER_URL());
	            _uiVO.setIp(InetAddress.getLocalHost().getHostAddress());                
	
	            // Example: an official session ("1") enables every program; a trial session ("0")
	            // enables only programs whose own OFFICIAL_VERSION is "0"; any other session value
	            // disables them.
	            if ( vOFFICIAL_VERSION.equals("1") ) {
 			             _uiVO.setUI_Enable("1");
	            } else if ( vOFFICIAL_VERSION.equals("0") ) {
		            	    if ( mvo.getOFFICIAL_VERSION().equals("0") )  {
		                       _uiVO.setUI_Enable("1");
		                  } else {
		                         _uiVO.setUI_Enable("0");
		                  }
	            } else {
	            	     _uiVO.setUI_Enable("0");
	            }
			       	           
	            // The program class needs a public constructor taking a single UI_InitVO;
	            // getConstructor throws NoSuchMethodException when there is none, and the catch
	            // below reports it.
	            Class[] types = { UI_InitVO.class };
	            Constructor constructor = cn.getConstructor(types);
	            if(constructor == null) { 
	               return; 
	            }
             
                 basePanel = (BasePanel) constructor.newInstance(_uiVO);
                 basePanel.setDocument_FILE_LOCATION_OID(mvo.getFILE_LOCATION_OID());
                 basePanel.setDocument_FILE_FULL_NAME(mvo.getFILE_FULL_NAME());
                 basePanel.setTreeOid(mvo.getTREE_OID());
                 // For a static field, Field.get ignores its argument, so the string passed in has
                 // no effect. Because setAccessible is not called here, the field must be
                 // accessible from this class.
                 Field field = cn.getDeclaredField("VERSION");                 
                 basePanel.set_UI_VERSION(field.get("VERSION").toString());
                 basePanel.setGeneralUI(self);
                 basePanel.setMainFrame(findParentFrame());
                 basePanel.setTP(mainPanelTabbedPane); 
                 basePanel.getMainPanel().setBounds(new Rectangle(0, 0, innerWidth, innerHigh));               
                 basePanel.getMainPanel().setPreferredSize(new java.awt.Dimension(innerWidth, innerHigh));                 
                 if ( ! mvo.get_ORDER_PREFIX().equals("") ) {
       	          basePanel.setOrderPrefix(mvo.get_ORDER_PREFIX(), mvo.getOrderId());
                 }                 
                 if ( ! mvo.getReportOid().equals("") ) {
                 	 basePanel.setReportOid(mvo.getReportOid());
                 }                 
                 Hashtable<String, P_Component_Meta> htValidateComp  = basePanel.needValidateComponents();                 
                 if ( htValidateComp != null ){
	                    basePanel.initValidateComponent(htValidateComp, mvo.getTREE_OID());
                 }        		        
				 final JScrollPane jsp = new JScrollPane(basePanel.getMainPanel());
				 // Tabs are changed on the Swing event thread; invokeAndWait blocks this worker
				 // until the tab is added and selected, so CallSingleQuery below runs against a
				 // panel that is already shown.
				 SwingUtilities.invokeAndWait(new Runnable() {
					 public void run() {
				 mainPanelTabbedPane.add(mvo.getName(), jsp);			 
				 mainPanelTabbedPane.setTabComponentAt(mainPanelTabbedPane.getTabCount()-1, 
						 new NewButtonTabComponent(_uiVO, mainPanelTabbedPane, basePanel));
				 mainPanelTabbedPane.setSelectedIndex(mainPanelTabbedPane.getTabCount()-1);
					 }
				 });
				 
                 if ( Order_no  != null ) {
                	 basePanel.CallSingleQuery(OrderPerFix, Order_no);
                 }
                 mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));                 
			} catch (Exception ex) {
				  ex.printStackTrace();
			}   
		}
	}	
	
	/**
	 * Tab header that also keeps the panel it belongs to, so code holding only the tab index can
	 * reach the BasePanel.
	 */
	class NewButtonTabComponent extends ButtonTabComponent {
				
		private BasePanel  basePanel;
		public NewButtonTabComponent (UI_InitVO uiVO, JTabbedPane pane, BasePanel bp) {
			     super(uiVO,  pane);
			     basePanel = bp;
		}
		public BasePanel getBasePanel() {
			return this.basePanel;
		}
	}	
	
	/**
	 * Scans the declared fields for one named VERSION; the loop ends early by setting i past the
	 * end. If the class cannot be loaded, the method answers true.
	 */
	private boolean isVersion(MenuVO mvo) {
		try { 
		        Class cn = Class.forName( mvo.getProgram() );
		        Field methods[] = cn.getDeclaredFields(); 
		        boolean _with_ver = false;
		
		        for ( int i=0; i<methods.length ; i++) {
		        	   if (  methods[i].getName().equals("VERSION") ) {
		        		     _with_ver = true;
		        		     i = methods.length;
		        	   }
		        }  
		        if ( _with_ver ) 
		        	 return true ;
		        return false;
		   }catch (Exception ex) { 
			    ex.printStackTrace();
		   }
		return true;
	}
	
	/**
	 * Example: for text containing ",v 2.7 rest", the part from the last comma is ",v 2.7 rest",
	 * the text after its first space is "2.7 rest", and the text up to the next space is "2.7". On
	 * an exception it returns the last value reached, which is empty if the field could not be
	 * read.
	 */
	private String getClassVersion(String programName) {
				
        String cls_ver = "";		 
  	    try {
    		   Class cn = Class.forName( programName );
    		   Field field = cn.getDeclaredField("VERSION");
    		   field.setAccessible(true);
    		   cls_ver = field.get("VERSION").toString();
               cls_ver  = cls_ver.substring(cls_ver.lastIndexOf(","));
               cls_ver  = cls_ver.substring(cls_ver.indexOf(" ") + 1);
               cls_ver  = cls_ver.substring(0,cls_ver.indexOf(" "));  	    	   
    		} catch (Exception e) {
    			   e.printStackTrace();
    		}		
  	    return 	cls_ver;
	}
	
  	
	/**
	 * Returns null when the program may open. If the class is newer than the database record, it
	 * updates the MenuVO and sends the class's component list to the server. If both are equal, it
	 * does nothing more. If the database is newer, it returns the class version. Any exception
	 * returns the class version read so far, even an empty one, and that also blocks the open.
	 */
	private String isUpdateVersion(MenuVO mvo) {

		 String cls_ver = "";
  	      Vector res = new Vector();
  	      
  	      try {
  	    	  
  	    		cls_ver = getClassVersion(mvo.getProgram());

                System.out.println("db_ver & class_ver: " + mvo.getVersion() + " & " + cls_ver);
                  int _p = Compare_Version(mvo.getVersion(), cls_ver);
                  if ( _p == GeneralUI._Bigthen ) { // mvo.getVersion() < cls_ver
	            	  //   更新原始的
	            	    mvo.setVersion(cls_ver);
		  				Class cn = Class.forName( mvo.getProgram() );
		  				// Takes the first declared constructor and passes uiVO as its only
		  				// argument, only to read the components the panel wants validated.
		  				BasePanel basePanel = (BasePanel) cn.getDeclaredConstructors()[0].newInstance(uiVO);
		  				Hashtable<String, P_Component_Meta> ht = basePanel.needValidateComponents();		  				
		  				update_ui_version(ht, cls_ver, mvo.getTREE_OID());
		  				return null;
	              }	                
                  if ( _p == GeneralUI._Equal ) { // mvo.getVersion() == cls_ver
                	    return null;
                  }
                  
                  if ( _p == GeneralUI._Smallthen ) { // mvo.getVersion() > cls_ver
                       return cls_ver;
                  }
                 
                 return cls_ver;
  	      }catch (ClassNotFoundException e) { 
  	    	      e.printStackTrace(); 
	              return cls_ver; 
	      }catch (Exception ex) { 
	    	      ex.printStackTrace(); 
	    	      return cls_ver;
  	    }     
	}		
	
	//  db_ver & class_ver
    private int Compare_Version(String mvo_ver, String cls_ver) {
    	
    	  // An empty database version counts as "0.0", so any class version with a higher number
    	  // compares as newer.
    	  if ( mvo_ver.equals("") )
    		  mvo_ver = "0.0";     	
    	
    	  if ( mvo_ver.equals(cls_ver)) { 
    		    return GeneralUI._Equal;
    	  }
    	  
          // Splits at the first dot; a string without a dot throws
          // StringIndexOutOfBoundsException, and a part that is not an integer throws
          // NumberFormatException.
          String mvo_bigv = mvo_ver.substring(0, mvo_ver.indexOf(".")); 
          String mvo_smav = mvo_ver.substring(mvo_ver.indexOf(".")+1); 
          String cls_bigv = cls_ver.substring(0, cls_ver.indexOf(".")); 
          String cls_smav = cls_ver.substring(cls_ver.indexOf(".")+1); 
    	
         if ( Integer.parseInt(mvo_bigv) > Integer.parseInt(cls_bigv) )
	           return GeneralUI._Smallthen;
	           
         if ( Integer.parseInt(mvo_bigv) < Integer.parseInt(cls_bigv) ) 
	          return  GeneralUI._Bigthen;
         	          	   
  	     if ( Integer.parseInt(mvo_smav) < Integer.parseInt(cls_smav) )
  	     	  return GeneralUI._Bigthen;	
  	     
  	     return GeneralUI._Smallthen;	
    } 
    
    /**
     * Reads row 1, column 0 of the server's answer for this tree oid; on any failure it returns an
     * empty string.
     */
    private String lookup_TreeItemVersion(String tree_oid) {
        String tree_Version = "";
        Vector res = new Vector();
        BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
        Vector arg = new Vector();
        arg.add(tree_oid);
        BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString()
        		   ,"base.server.cmd.CallPLSQLCmd", arg);	           
        bvo.setPackageName("BASE_LOGIN"); 
        bvo.setFunctionName("getTreeItemVersion");
        try {
  	           ResultVO rvo = bsa1.doFunc(bvo);
  	           res = rvo.getData();
  	           System.out.println("tree_Version : " + ((Vector) res.elementAt(1)).elementAt(0).getClass());
  	           tree_Version = ((Vector) res.elementAt(1)).elementAt(0).toString() ;	                         
        } catch (Exception e) {
  		      e.printStackTrace();
        }
        return tree_Version; 
    }
    
    /**
     * Fetches a new identifier from the server in the same row 1, column 0 shape;
     * update_ui_version uses it as the lot number that groups one upload.
     */
    private String lookup_OID(){
    String lot_no = "";
    Vector res = new Vector();
    BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
    Vector arg = new Vector();
    BaseVO bvo = new BaseVO(this.uiVO, this.getClass().toString()
    		   ,"base.server.cmd.CallPLSQLCmd", arg);	
    bvo.setPackageName("BASE_UTIL"); 
    bvo.setFunctionName("lookup_OID");
    try {
      	   ResultVO rvo = bsa1.doFunc(bvo);
      	   res = rvo.getData();
      	   System.out.println("lot_no : " + ((Vector) res.elementAt(1)).elementAt(0).getClass());
      	   lot_no = ((Vector) res.elementAt(1)).elementAt(0).toString();	                         
    } catch (Exception e) {
	      e.printStackTrace();
    }
    return lot_no; 
    }
        
	/**
	 * Sends the server one seven-field row per component: component id, object id, UI name, class
	 * version, tree oid, lot number and a status. Every status is "OK" except the last, which
	 * becomes "ENDING". A null or empty table sends a single row with three empty fields and
	 * "ENDING". Hashtable order is unspecified, so any component may end up last.
	 */
	private void update_ui_version(Hashtable ht, String cls_ver, String treeOid) {
		
		String lot_no = lookup_OID();
		Vector base_arg = new Vector();					
		
        if ( ht == null || !(ht.size() > 0) ) {  //  空的元件畫面
			   Vector arg = new Vector();
			   base_arg.add(arg);
		       arg.add("");
		       arg.add("");
		       arg.add("");
		       arg.add(cls_ver);
		       arg.add(treeOid);
		       arg.add(lot_no);	//   lot_no
		       arg.add("ENDING");
        } else {
			Enumeration en = ht.keys();					
			while ( en.hasMoreElements() ) {
				
			     String comp_obj_id = en.nextElement().toString();
			     P_Component_Meta pcm = (P_Component_Meta) ht.get(comp_obj_id);
			     Vector arg = new Vector();
			     base_arg.add(arg);
			     arg.add(pcm.PGGet_ComponentID());
			     arg.add(pcm.PGGet_ObjectID());
			     // An empty UI name is sent as the text "NULL".
			     arg.add((pcm.PGGet_UIName().equals("")?"NULL":pcm.PGGet_UIName()));
			     arg.add(cls_ver);
			     arg.add(treeOid);
			     arg.add(lot_no);	//   lot_no
			     arg.add("OK");
			}
			// Example: two components give rows ending in "OK" and "ENDING"; only the last row's
			// status is replaced.
			Vector v = (Vector) base_arg.elementAt(base_arg.size()-1);
			v.setElementAt("ENDING", v.size()-1);
        }
		BaseServletAgent bsa1 = new BaseServletAgent(this.codeBase_url);      
		try {
   	           BaseVO bvo = new BaseVO(uiVO, this.getClass().toString()		        		   
 	        		   ,"base.server.cmd.CallPLSQLCmd4", base_arg);
	           bvo.setPackageName("BASE_LOGIN"); 
	           bvo.setFunctionName("Update_UIColumn");
	           ResultVO rvo = bsa1.doFunc(bvo);
	           Vector res = rvo.getData();
		} catch (Exception e) {
	  		e.printStackTrace();
		}		
	}
	
	
   /**
    * Matches by tab title equal to the program's name and selects the first match as a side
    * effect, so two programs sharing a name count as the same.
    */
   private boolean isContainUI(MenuVO mvo){
  	   int i = mainPanelTabbedPane.getTabCount();
		     boolean isContain = false;
		        for ( int j = 0 ; j < i ; j ++ ) {
		             String title = mainPanelTabbedPane.getTitleAt(j);
    		         if ( title.equals(mvo.getName()) ) {
    		    	           isContain = true ;    		    	
                           mainPanelTabbedPane.setSelectedIndex(j);
                           break;
                     }
                }
	  	return isContain;
   	}	   	
   
   /**
    * Like isContainUI, but the tab must also hold a panel whose order number equals Order_no. Each
    * tab is cast to NewButtonTabComponent, which is what invokeClass installs on every tab it
    * adds.
    */
   private boolean isContainSameOrderUI(MenuVO mvo, String Order_no){
	   	   int i = mainPanelTabbedPane.getTabCount();
	   	   String order;
			     boolean isContain = false;
			        for ( int j = 0 ; j < i ; j ++ ) {
			             String title = mainPanelTabbedPane.getTitleAt(j);
	    		         if ( title.equals(mvo.getName()) ) {
	    		        	 
	    		               NewButtonTabComponent tabComp = (NewButtonTabComponent) mainPanelTabbedPane.getTabComponentAt(j);
	    		               BasePanel basePanel = tabComp.getBasePanel();
	    		               order = basePanel.getOrderNo();
	    		               if ( Order_no.equals(order) ) {	    		            	       
				    		    	   isContain = true ;    		    	
				                   mainPanelTabbedPane.setSelectedIndex(j);
				                   break;
	    		               }
	                     }
	                }
		  	return isContain;
	   	}	   	   

	/**
	 * invokeProgram reads this flag to decide whether to swap the tabs in before opening a
	 * program.
	 */
	public boolean isLogoActivate() {
		return logoActivate;
	}

	/**
	 * Lets other components record that the logo is showing, so the next program open swaps the
	 * tabs back in.
	 */
	public void setLogoActivate(boolean logoActivate) {
		this.logoActivate = logoActivate;
	}
	   

    /**
     * The five trailing arguments of a seven-argument launch; loginProc reads the credentials and
     * company code, and openUI sends the program name.
     */
    public class SingleProgramVO {
    	
    	    private String  CompanyCode ="";
    	    private String  Local ="";
    	    private String  login_id ="";
    	    private String  Password ="";
    	    private String  ProgramName ="";
    	    
            public SingleProgramVO(String CompanyCode, String Local, String login_id, String Password, String ProgramName) {
            	    this.CompanyCode = CompanyCode;
            	    this.Local = Local;
            	    this.login_id = login_id;
            	    this.Password = Password;
            	    this.ProgramName = ProgramName;
            }
            
			public String getCompanyCode() {
				return CompanyCode;
			}
			public String getLocal() {
				return Local;
			}
			public String getLogin_id() {
				return login_id;
			}
			public String getPassword() {
				return Password;
			}
			public String getProgramName() {
				return ProgramName;
			}    	
    	

    }
	
} /* CLASS END */
