package base.server;

import base.vo.BaseVO;
import base.vo.FileBaseVO;
import base.vo.FileResultVO;
import base.vo.ResultVO;
import base.vo.UI_InitVO;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.Vector;

/**
 * Stand-in for the ERP's file server behind the commands FileUpload and FileDownload (FileBaseVO
 * in, FileResultVO out) and for its GET address of a stored file. Files are kept under the
 * folder of system property file.root (default "erp-files" under java.io.tmpdir), in a sub-folder
 * per file model ("UI_SOP", "OrderFiles"), named by their FILE_LOCATION_OID; table
 * base_file_location holds each file's original name, model, type, size, uploader and time.
 */
public class FileStore {
	/** The path under which GET /files/<FILE_LOCATION_OID> serves a stored file. */
	public static final String PATH = "/files/";

	private static Path root() {
		return Paths.get(System.getProperty("file.root",
				Paths.get(System.getProperty("java.io.tmpdir"), "erp-files").toString())).toAbsolutePath();
	}

	/**
	 * FileUpload: data = the file's bytes (byte[]), in one chunk or several; the first chunk
	 * (isFirst) writes the location row and starts the file, the next ones (sent back with
	 * setSavePathFileName = the FILE_LOCATION_OID replied) append. Replies data = [FILE_LOCATION_OID].
	 */
	static ResultVO upload(Connection c, BaseVO vo) throws Exception {
		FileBaseVO f = (FileBaseVO) vo;
		byte[] bytes = f.getData() == null || f.getData().isEmpty() ? new byte[0] : (byte[]) f.getData().get(0);
		String model = f.getFileModel() == null || f.getFileModel().isEmpty() ? "Files" : f.getFileModel();
		String oid;
		if (f.getIsFirst() || f.getSavePathFileName() == null) {
			oid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			try (PreparedStatement ps = c.prepareStatement("insert into base_file_location (file_location_oid,"
					+ " file_full_name, file_model, file_type_id, file_size, upload_employee_oid)"
					+ " values (?, ?, ?, ?, ?, nullif(?, ''))")) {
				ps.setString(1, oid);
				ps.setString(2, f.getFileName());
				ps.setString(3, model);
				ps.setString(4, String.valueOf(f.getFileType()));
				ps.setLong(5, f.getFileSize());
				ps.setString(6, vo.getEmployee_oid() == null ? "" : vo.getEmployee_oid());
				ps.executeUpdate();
			}
		} else {
			oid = f.getSavePathFileName();
		}
		Path file = file(c, oid);
		if (file == null) {
			throw new IllegalArgumentException("no file " + oid);
		}
		Files.createDirectories(file.getParent());
		if (f.getIsFirst() || f.getSavePathFileName() == null) {
			Files.write(file, bytes);
		} else {
			Files.write(file, bytes, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		Vector data = new Vector();
		data.add(oid);
		return new ResultVO(data, null);
	}

	/**
	 * FileDownload: data = [FILE_LOCATION_OID]. Replies the address the client fetches the file
	 * from (this server, as the client reaches it), or FileDownload_find false when the row or
	 * the file is missing.
	 */
	static ResultVO download(Connection c, BaseVO vo) throws Exception {
		String oid = vo.getData() == null || vo.getData().isEmpty() ? "" : String.valueOf(vo.getData().get(0));
		FileResultVO result = new FileResultVO(new Vector(), null);
		Path file = file(c, oid);
		if (file == null || !Files.isRegularFile(file)) {
			result.setFileDownload_find(false);
			return result;
		}
		UI_InitVO ui = vo.getUI_VO();
		URL base = ui.getCodeBase().getHttpServer() != null ? ui.getCodeBase().getHttpServer() : ui.getCodeBase().getCodeBase();
		result.setServer_url(new URL(base, PATH.substring(1) + URLEncoder.encode(oid, "UTF-8")).toString());
		return result;
	}

	/** GET /files/<FILE_LOCATION_OID>: the stored file, or 404 (the HTTP server's handler of PATH). */
	public static void serve(HttpExchange ex) throws IOException {
		try {
			byte[] body = null;
			try (Connection c = DriverManager.getConnection(
					System.getProperty("db.url", "jdbc:postgresql://127.0.0.1:5432/erp"),
					System.getProperty("db.user", "erp"), System.getProperty("db.password", "erp"))) {
				Path file = file(c, ex.getRequestURI().getPath().substring(PATH.length()));
				if (file != null && Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
				}
			} catch (SQLException e) {
				System.out.println("FileStore failed: " + e.getMessage());
			}
			ex.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/octet-stream");
			ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? 9 : body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body == null ? "not found".getBytes("UTF-8") : body);
			}
		} finally {
			ex.close();
		}
	}

	/** Where the file of a location row is kept, or null when there is no such row. */
	private static Path file(Connection c, String oid) throws SQLException {
		if (!oid.matches("[A-Za-z0-9_]+")) {
			return null;
		}
		try (PreparedStatement ps = c.prepareStatement(
				"select file_model from base_file_location where file_location_oid = ?")) {
			ps.setString(1, oid);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? root().resolve(rs.getString(1).replaceAll("[^A-Za-z0-9_-]", "_")).resolve(oid) : null;
			}
		}
	}
}
