/*
 * Builds a panel for picking files to upload from one directory. At construction it opens a native
 * directory chooser and lists that directory's plain files on the left. Double-clicking a name
 * moves it between the left list and the right upload list. The right list's Vector is what
 * getUploadFile returns, and dir_label's text is what getPath returns. Callers read both after the
 * OK button disposes the owning dialog. Each new directory choice rebuilds both Vectors and drops
 * any earlier selection.
 */
package base.client.util;

import base.vo.UI_InitVO;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FileDialogUtil extends JPanel {
	public static final String VERSION = " $Name: dev_three $, $Id: FileDialogUtil.java,v 1.5 2015/06/09 02:18:46 dev_two Exp $";
	public static final String COPYRIGHT = "Copyright (c) 2007Sample Inc. All Rights Reserved.";

	private Frame f; // parent frame
	private JDialog jd; // parent dialog
	
	/**
	 * Each JList shows its Vector. After every change to a Vector, setListData is called again so
	 * the view stays in step.
	 */
	private JList left = new JList();
	private JList right = new JList();
    private i18nUtil i18nUIField;
    private i18nUtil i18nMsg;
    
	private JLabel dir_label;
	private JLabel left_label;
	private JLabel right_label;
	private JButton dialogButton;
	private JButton okButton;
	
	private Vector left_vector = new Vector();
	private Vector right_vector = new Vector();

    public FileDialogUtil(UI_InitVO uiVO, JDialog jd, Frame f) throws Exception {
        // The null layout means every child is placed by the absolute setBounds coordinates in
        // jbInit.
        super(null);
        this.i18nUIField = new i18nUtil(uiVO, "base", "UIField");
        this.i18nMsg = new i18nUtil(uiVO, "base", "Message");
        this.jd = jd;
        this.f = f;
        // jbInit runs inside the constructor, so construction blocks until the user closes the
        // first directory chooser.
        jbInit();
    }

    // Component initialization
    private void jbInit() throws Exception {
        FileDialog fd = new FileDialog(f, i18nUIField.getString("ID_FLD190_PLEASE_SELECT_A_DIRECTORY"));
        left_label = new JLabel(i18nUIField.getString("ID_FLD186_DIRECTORY_FILE"));
    	right_label = new JLabel(i18nUIField.getString("ID_FLD187_UPLOAD_FILE"));
    	dialogButton = new JButton(i18nUIField.getString("ID_FLD188_SELECT_THE_DIRECTORY"));
    	okButton = new JButton(i18nUIField.getString("ID_FLD189_SURE"));
        // show() is modal, so getDirectory is read only after the user picks or cancels. On cancel
        // it returns null, showFileList does nothing, and both lists stay empty.
        fd.show();
        String fileDir = fd.getDirectory();

        dir_label = new JLabel(fileDir);
        dir_label.setBounds(new Rectangle(5, 35, 650, 25));
        add(dir_label, null);

        dialogButton.setBounds(new Rectangle(5, 5, 150, 25));
        add(dialogButton, null);

        // This must come after dir_label is created, because showFileList writes the chosen path
        // into that label.
        showFileList(fileDir);

        left_label.setBounds(new Rectangle(95, 75, 150, 25));
        add(left_label, null);

        right_label.setBounds(new Rectangle(395, 75, 150, 25));
        add(right_label, null);

        JScrollPane leftScroll = new JScrollPane(left);
        leftScroll.setBounds(new Rectangle(35, 100, 250, 300));
        add(leftScroll, null);

        JScrollPane rightScroll = new JScrollPane(right);
        rightScroll.setBounds(new Rectangle(300, 100, 250, 300));
        add(rightScroll, null);

        okButton.setBounds(new Rectangle(610, 150, 70, 30));
        add(okButton, null);

        dialogButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Picking again replaces both lists through showFileList. A cancelled chooser
                // returns null and leaves the current lists and path unchanged.
                FileDialog fd = new FileDialog(f, i18nUIField.getString("ID_FLD190_PLEASE_SELECT_A_DIRECTORY"));
                fd.show();
                String fileDir = fd.getDirectory();
                showFileList(fileDir);
            }
        });

        // double click moves the selected file to the other list
        left.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    int i = left.getSelectedIndex();
                    if (i < 0) {
                        return;
                    }
                    // The selected index matches left_vector because the list was last filled from
                    // that same Vector. The name is removed here and appended to the end of the
                    // other list, e.g. moving index 2 of a, b, c leaves a, b on the left.
                    String value = (String) left_vector.remove(i);
                    left.setListData(left_vector);
                    right_vector.add(value);
                    right.setListData(right_vector);
                }
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });

        right.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    int i = right.getSelectedIndex();
                    if (i < 0) {
                        return;
                    }
                    String value = (String) right_vector.remove(i);
                    right.setListData(right_vector);
                    left_vector.add(value);
                    left.setListData(left_vector);
                }
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disposing only closes the dialog. The selection stays in right_vector and
                // dir_label for getUploadFile and getPath.
                jd.dispose();
            }
        });

    }

	public Vector getUploadFile() {
		// Returns the field itself, not a copy. A later directory choice assigns a new Vector, so
		// a reference taken earlier stops tracking the list.
		return this.right_vector;
	}

	public String getPath() {
		// The path is read back from the label, which showFileList sets on each non-null directory
		// choice.
		return this.dir_label.getText();
	}

	private void showFileList(String fileDir) {
		if (fileDir != null) {
			dir_label.setText(fileDir);
			File _file = new File(fileDir);
			File[] filename = _file.listFiles();

			left_vector = new Vector();
			for (int i = 0; i < filename.length; i++) {
				// Subdirectories are skipped, so only regular files become candidates, listed by
				// bare name without their path.
				if (filename[i].isFile()) {
					left_vector.add(filename[i].getName());
				}
			}
			left.setListData(left_vector);

			right_vector = new Vector();
			right.setListData(right_vector);
		}
	}
	

}
