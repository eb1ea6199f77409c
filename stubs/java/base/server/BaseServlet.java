package base.server;

import base.vo.BaseVO;
import base.vo.ComboBoxVO;
import base.vo.MenuVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ERP's application server (the servlet behind "<code base>BaseServlet" and the
 * web server of the code base URL). POST .../BaseServlet takes one serialized BaseVO and answers
 * one serialized ResultVO: it runs the PL/SQL function PACKAGE.Function the VO names, as the
 * PL/pgSQL function package.function of the stand-in database (stubs/sql), the way the VO's
 * cmdName says. GET serves the files under stubs/www (system property www.root).
 * Database: system properties db.url, db.user, db.password; one transaction per request.
 */
public class BaseServlet {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("BaseServlet on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on 127.0.0.1 (port 0 = a free port); stop it with stop(0). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", BaseServlet::exchange);
		server.createContext(FileStore.PATH, FileStore::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "BaseServlet");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		LdapDirectory.start();
		ScheduleRunner.start();
		return server;
	}

	private static void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (ex.getRequestMethod().equals("POST") && path.endsWith("/BaseServlet")) {
				BaseVO vo;
				try (ObjectInputStream in = new ObjectInputStream(ex.getRequestBody())) {
					vo = (BaseVO) in.readObject();
				} catch (ClassNotFoundException | ClassCastException | IOException e) {
					reply(ex, 400, "text/plain", String.valueOf(e).getBytes("UTF-8"));
					return;
				}
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				try (ObjectOutputStream out = new ObjectOutputStream(buf)) {
					out.writeObject(service(vo, ex.getRemoteAddress().getAddress().getHostAddress()));
				}
				reply(ex, 200, "java-internal/java.lang.Object", buf.toByteArray());
			} else if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
				Path root = Paths.get(System.getProperty("www.root", "stubs/www")).toAbsolutePath().normalize();
				Path file = root.resolve(path.substring(1)).normalize();
				if (file.startsWith(root) && Files.isRegularFile(file)) {
					String type = Files.probeContentType(file);
					reply(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
				} else {
					reply(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
				}
			} else {
				reply(ex, 405, "text/plain", "method not allowed".getBytes("UTF-8"));
			}
		} finally {
			ex.close();
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/**
	 * Runs one request in one transaction, after publishing the caller as the transaction-local
	 * settings base.employee_oid, subcompany_oid, groupcompany_oid, login_id, locale, ip and
	 * tree_program_oid. Any failure rolls back and answers ResultVO(null, message).
	 */
	public static ResultVO service(BaseVO vo, String remoteIp) {
		String cmd = String.valueOf(vo.getCmdName());
		cmd = cmd.substring(cmd.lastIndexOf('.') + 1);
		System.out.println("BaseServlet " + cmd + " " + vo.getPackageName() + "." + vo.getFunctionName());
		try (Connection c = DriverManager.getConnection(
				System.getProperty("db.url", "jdbc:postgresql://127.0.0.1:5432/erp"),
				System.getProperty("db.user", "erp"), System.getProperty("db.password", "erp"))) {
			c.setAutoCommit(false);
			try {
				publishCaller(c, vo, remoteIp);
				ResultVO result = dispatch(c, cmd, vo);
				c.commit();
				if (vo.getUpdateScheduleJob()) {
					ScheduleRunner.reload();
				}
				return result;
			} catch (Exception e) {
				c.rollback();
				throw e;
			}
		} catch (Exception e) {
			String message = e.getMessage() != null ? e.getMessage() : e.toString();
			System.out.println("BaseServlet " + cmd + " failed: " + message);
			return failure(vo, message);
		}
	}

	/** The error reply; a command whose client casts the reply must answer its own subclass. */
	private static ResultVO failure(BaseVO vo, String message) {
		if (vo instanceof base.vo.StateMachineBaseVO) {
			return CallPLSQLCmd_StateMachine.failure(null, (base.vo.StateMachineBaseVO) vo, message);
		}
		if (vo instanceof base.vo.OrderBaseVO) {
			return CallPLSQLCmd_Order.failure((base.vo.OrderBaseVO) vo, message);
		}
		return new ResultVO(null, message);
	}

	/** One branch per server command (cmdName without its package). */
	static ResultVO dispatch(Connection c, String cmd, BaseVO vo) throws Exception {
		Vector data = vo.getData() == null ? new Vector() : vo.getData();
		switch (cmd) {
		case "CallPLSQLCmd":
			return done(c, vo, rows(c, vo, data, false));
		case "CallPLSQLCmd2":
			return done(c, vo, rows(c, vo, data, true));
		case "CallPLSQLCmd3": {
			Vector rows = rows(c, vo, data, false);
			Vector scalar = new Vector();
			scalar.add(rows.size() > 1 ? ((Vector) rows.get(1)).get(0) : "");
			return done(c, vo, scalar);
		}
		case "CallPLSQLCmd4": {
			Vector results = new Vector();
			for (Object args : data) {
				results.add(rows(c, vo, (Vector) args, false));
			}
			return done(c, vo, results);
		}
		case "ComboBoxCmd":
			return new ResultVO(comboBox(c, data), null);
		case "CallPLSQLCmd_Schedule":
			return ScheduleRunner.runNow(vo);
		case "CreateTreeCmd":
			return new ResultVO(tree(c), null);
		case "CallPLSQLCmd_StateMachine":
			return CallPLSQLCmd_StateMachine.execute(c, vo);
		case "CallPLSQLCmd_Order":
			return CallPLSQLCmd_Order.execute(c, vo);
		case "FileUpload":
			return FileStore.upload(c, vo);
		case "FileDownload":
			return FileStore.download(c, vo);
		default:
			throw new IllegalArgumentException("unknown command " + vo.getCmdName());
		}
	}

	/** Runs the VO's child VOs (getBaseVO()), recursively, in the same transaction. */
	private static ResultVO done(Connection c, BaseVO vo, Vector data) throws Exception {
		if (vo.getBaseVO() != null) {
			for (Object child : vo.getBaseVO()) {
				BaseVO childVO = (BaseVO) child;
				String cmd = String.valueOf(childVO.getCmdName());
				dispatch(c, cmd.substring(cmd.lastIndexOf('.') + 1), childVO);
			}
		}
		return new ResultVO(data, null);
	}

	private static void publishCaller(Connection c, BaseVO vo, String remoteIp) throws SQLException {
		UI_InitVO ui = vo.getUI_VO();
		Map<String, String> caller = new LinkedHashMap<String, String>();
		caller.put("employee_oid", vo.getEmployee_oid());
		caller.put("subcompany_oid", vo.getSubCompany_oid());
		caller.put("groupcompany_oid", vo.getGroupcompany_oid());
		caller.put("login_id", vo.getLogin_ID());
		caller.put("locale", ui == null ? null : ui.getLocale());
		caller.put("ip", ui == null || ui.getIp() == null ? remoteIp : ui.getIp());
		caller.put("tree_program_oid", ui == null ? null : ui.getTreeProgramOid());
		StringBuilder sql = new StringBuilder("select 1");
		for (String name : caller.keySet()) {
			sql.append(", set_config('base.").append(name).append("', ?, true)");
		}
		try (PreparedStatement ps = c.prepareStatement(sql.toString())) {
			int i = 0;
			for (String value : caller.values()) {
				ps.setString(++i, value == null ? "" : value);
			}
			ps.executeQuery().close();
		}
	}

	/**
	 * select * from package.function(?, ...), every argument as text. Returns row 0 = the
	 * UPPER-CASE column names, then one Vector of String values (asHashtable: one Hashtable keyed
	 * by column name) per row; SQL NULL becomes "".
	 */
	private static Vector rows(Connection c, BaseVO vo, Vector args, boolean asHashtable) throws SQLException {
		StringBuilder sql = new StringBuilder("select * from ")
			.append(name(vo.getPackageName())).append('.').append(name(vo.getFunctionName())).append('(');
		for (int i = 0; i < args.size(); i++) {
			sql.append(i == 0 ? "?" : ", ?");
		}
		try (PreparedStatement ps = c.prepareStatement(sql.append(')').toString())) {
			for (int i = 0; i < args.size(); i++) {
				ps.setString(i + 1, args.get(i) == null ? null : args.get(i).toString());
			}
			ResultSet rs = ps.executeQuery();
			// A function returning a cursor (execute_sql: SQL of any shape) answers its rows.
			if (rs.getMetaData().getColumnCount() == 1
					&& "refcursor".equals(rs.getMetaData().getColumnTypeName(1)) && rs.next()) {
				return table((ResultSet) rs.getObject(1), asHashtable);
			}
			return table(rs, asHashtable);
		}
	}

	private static Vector table(ResultSet rs, boolean asHashtable) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		Vector header = new Vector();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			header.add(md.getColumnLabel(i).toUpperCase());
		}
		Vector result = new Vector();
		result.add(header);
		while (rs.next()) {
			Vector values = new Vector();
			Hashtable named = new Hashtable();
			for (int i = 1; i <= header.size(); i++) {
				String value = rs.getString(i);
				value = value == null ? "" : value;
				values.add(value);
				named.put(header.get(i - 1), value);
			}
			result.add(asHashtable ? named : values);
		}
		rs.close();
		return result;
	}

	/** A package or function name, lower-cased as PostgreSQL folds it; nothing else passes. */
	private static String name(String name) {
		if (name == null || !name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			throw new IllegalArgumentException("bad package or function name: " + name);
		}
		return name.toLowerCase();
	}

	/** data = [from-clause, oid expression, display expression]: the client's SQL, run as given. */
	private static Vector comboBox(Connection c, Vector data) throws SQLException {
		Vector items = new Vector();
		try (PreparedStatement ps = c.prepareStatement(
				"select " + data.get(1) + ", " + data.get(2) + " from " + data.get(0))) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ComboBoxVO item = new ComboBoxVO();
				item.OID = rs.getString(1) == null ? "" : rs.getString(1);
				item.DisplayID = rs.getString(2) == null ? "" : rs.getString(2);
				items.add(item);
			}
		}
		return items;
	}

	/** The caller's menu (base_login.create_tree) as MenuVOs, children linked to their parent. */
	private static Vector tree(Connection c) throws SQLException {
		Vector items = new Vector();
		Map<String, MenuVO> byOid = new LinkedHashMap<String, MenuVO>();
		try (PreparedStatement ps = c.prepareStatement("select * from base_login.create_tree()")) {
			Vector rows = table(ps.executeQuery(), true);
			for (int i = 1; i < rows.size(); i++) {
				Hashtable r = (Hashtable) rows.get(i);
				MenuVO m = new MenuVO((String) r.get("FILE_LOCATION_OID"), (String) r.get("FILE_FULL_NAME"),
					(String) r.get("VERSION"), (String) r.get("PROGRAM_ID"), (String) r.get("TREE_PROGRAM_OID"),
					(String) r.get("TREE_OID"), (String) r.get("NAME"), (String) r.get("PARENT"),
					(String) r.get("PROGRAM"), (String) r.get("IS_LEAF"), (String) r.get("ORDER_PREFIX"),
					(String) r.get("ORDER_ID"), (String) r.get("REPORT_OID"), (String) r.get("SERVER_URL"),
					(String) r.get("OFFICIAL_VERSION"));
				items.add(m);
				byOid.put(m.getTREE_OID(), m);
			}
		}
		for (Object o : items) {
			MenuVO parent = byOid.get(((MenuVO) o).getParent());
			if (parent != null) {
				parent.getChild().add(o);
			}
		}
		return items;
	}
}
