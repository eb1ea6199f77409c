package base.client.util;

import base.enums.CommandName;
import base.vo.FileBaseVO;
import base.vo.FileResultVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * Uploads a file the user picks to the server (FileUpload) and downloads stored files to where the
 * user says (FileDownload). Files are known on the server by their FILE_LOCATION_OID.
 */
public class FileUtil {
	public static final String VERSION = "$Name:  $, $Id: FileUtil.java,v 1.1 $";
	public static final String COPYRIGHT = "Copyright (c) 2008 Example Corp. All Rights Reserved.";

	private UI_InitVO uiVO;
	private Component parent;
	private String uiName;
	private i18nUtil i18nMsg;

	/**
	 * parent owns the file dialogs; uiName is the caller's class, sent as the VOs' UIName.
	 */
	public FileUtil(UI_InitVO uiVO, Component parent, String uiName) {
		this.uiVO = uiVO;
		this.parent = parent;
		this.uiName = uiName;
		this.i18nMsg = new i18nUtil(uiVO, "base", "Message");
	}

	/**
	 * Lets the user pick one file and uploads it, in one piece, into the server's fileModel area
	 * (for example "OrderFiles" or "UI_SOP") as fileType (base.enums.FileType). The outcome goes
	 * to owner, with data passed back unchanged: SingleFileUploadDoAction gets
	 * {file name=FILE_LOCATION_OID}; SingleFileUploadNoSelect a cancelled choice;
	 * SingleFileUploadException a file that cannot be read, or a failed server call.
	 */
	public void uploadSingleFile(int fileType, String fileModel, FileInterface owner, Object data)
			throws Exception {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			owner.SingleFileUploadNoSelect(data);
			return;
		}
		File file = chooser.getSelectedFile();
		String fileName = file.getName();
		try {
			Vector vecData = new Vector();
			vecData.add(Files.readAllBytes(file.toPath()));
			FileBaseVO fvo = new FileBaseVO(uiVO, fileType, fileName, fileModel, file.length(), uiName,
					CommandName.FileUpload, vecData);
			// The whole file is the only chunk, so it is both the first and the last.
			fvo.setIsFirst(true);
			fvo.setIsEnd(true);
			ResultVO rvo = new BaseServletAgent(uiVO).doFunc(fvo);
			if (rvo.getErrorMessage() != null) {
				throw new Exception(rvo.getErrorMessage());
			}
			Hashtable ht = new Hashtable();
			ht.put(fileName, rvo.getData().get(0).toString());
			owner.SingleFileUploadDoAction(ht, data);
		} catch (Exception ex) {
			owner.SingleFileUploadException(fileName, ex);
		}
	}

	/**
	 * For each entry {FILE_LOCATION_OID=file name}, asks the server where the file is and, in
	 * mode 1 (the only mode callers use), asks the user where to save it, the file name
	 * preset, then saves it there; a cancelled choice skips the file. A file the server does not
	 * find is reported with a message. A server error message is thrown.
	 */
	public void downloadFileChoice(Hashtable oidToFileName, int mode) throws Exception {
		Enumeration en = oidToFileName.keys();
		while (en.hasMoreElements()) {
			String fileLocationOid = en.nextElement().toString();
			String fileName = oidToFileName.get(fileLocationOid).toString();

			Vector vecData = new Vector();
			vecData.add(fileLocationOid);
			FileBaseVO fvo = new FileBaseVO(uiVO, 0, fileName, "", 0, uiName, CommandName.FileDownload, vecData);
			ResultVO rvo = new BaseServletAgent(uiVO).doFunc(fvo);
			if (rvo.getErrorMessage() != null) {
				throw new Exception(rvo.getErrorMessage());
			}
			FileResultVO frvo = (FileResultVO) rvo;
			if (!frvo.getFileDownload_find()) {
				MessageUtil.showWarningMessage(uiVO, i18nMsg.getString("ID_MSG_UI_BASE350_NOT_FOUND") + " " + fileName);
				continue;
			}

			JFileChooser chooser = new JFileChooser();
			chooser.setSelectedFile(new File(fileName));
			if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
				continue;
			}
			InputStream in = new URL(frvo.getServer_url()).openStream();
			try {
				Files.copy(in, chooser.getSelectedFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} finally {
				in.close();
			}
		}
	}
}
