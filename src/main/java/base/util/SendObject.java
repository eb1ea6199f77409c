/*
 * Sends one request object to a URL using Java serialization and reads back a single result object
 * over the same connection. doIt first checks and bumps the request's route count. It then writes
 * the request through an ObjectOutputStream on the connection's output stream and closes that
 * stream. Finally it opens the input stream and deserializes the reply as a ResultVO.
 */
package base.util;

import base.vo.BaseVO;
import base.vo.ResultVO;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;

/**
 * SendObject
 * <P>
 * 
 *
 */
public class SendObject {
	public final static String VERSION = "$Name:  $, $Id: SendObject.java,v 1.6 2018/04/10 03:00:04 dev_c Exp $";
	public final static String COPYRIGHT = "Copyright (c) 2008 Acme Inc. All Rights Reserved.";
	
	
	public SendObject(){
	}
	
	
	public ResultVO doIt(BaseVO baseVO, URL destURL) throws Exception {
		
		String ip = InetAddress.getLocalHost().getHostAddress();
		DebugSysOut.println("SendObject Local IP is ... " + ip );
		DebugSysOut.println("destURL IP is ... " + destURL );
		
		// Limits forwarding. The check runs before addRouteCount, so a request arriving with a
		// count of 4 still passes, while a count of 5 or more is refused.
		if(baseVO.getRouteCount() > 4){
			throw new Exception("MSG999 : Base Route Count too many....");
		}

		URLConnection connection = null;
		connection = destURL.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		// Marks the body as a serialized Java object rather than form data.
		connection.setRequestProperty("Content-Type",
			"java-internal/java.lang.Object");

		ObjectOutputStream objOutStream = null;
		objOutStream = new ObjectOutputStream(connection.getOutputStream());
		
		try {
			// The count is raised before serialization, so the receiver sees the bumped value.
			baseVO.addRouteCount();
			objOutStream.writeObject(baseVO);
			objOutStream.flush();
		} catch (Exception e) {
			if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
			throw e;
		} finally {
			// Closing the stream here finishes the request body before the reply is requested
			// below.
			objOutStream.close();
		}

		ObjectInputStream objInStream = null;
		InputStream in = connection.getInputStream();
		ResultVO rvo;
		try {
			objInStream = new ObjectInputStream(in);
			// A reply that is not a ResultVO fails with ClassCastException; the input stream is
			// closed in either case.
			rvo = (ResultVO)objInStream.readObject();
		} finally {
			in.close();
		}
		
		connection = null;
		objOutStream = null;
		objInStream = null;

		return rvo;
	}


}
