package base.server;

import base.vo.BaseVO;
import base.vo.OrderBaseVO;
import base.vo.OrderResultVO;
import base.vo.ResultVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Vector;

import org.postgresql.util.PSQLException;

/**
 * Stand-in for the ERP's server command base.server.cmd.CallPLSQLCmd_Order: the approval-flow
 * engine (orders on engine "01") behind BasePanel. An OrderBaseVO in, an OrderResultVO out that
 * echoes the transaction type, errors included (as Message-bundle keys, which the client looks
 * up). The rules live in the SQL functions of schema base_flowengine
 * (stubs/sql/52_base_flowengine.sql); this class is the envelope. Transaction types: 0 the
 * caller's role for the form, 1 create and 4 modify (then the screen's child VOs run in the same
 * transaction, the order published as base.order_no / base.order_info_oid), 3 query (plus the
 * screen's query function, its rows in CallPLSQLCmd2 form), 8 issue, 5 approve, 7 reject, 6 void
 * (then the screen's hook PACKAGE.FUNCTION(order no), if it set one and it is due).
 */
public class CallPLSQLCmd_Order {

	/** What a failure the rules do not name answers. */
	private static final String FAILED = "ID_MSG_UI_BASE023_DEALL_IS_ERROR";

	static ResultVO execute(Connection c, BaseVO base) throws Exception {
		OrderBaseVO vo = (OrderBaseVO) base;
		Vector data = vo.getData() == null ? new Vector() : vo.getData();
		Savepoint sp = c.setSavepoint();
		try {
			switch (vo.getTransactionType()) {
			case 0:
				return role(c, vo);
			case 1:
			case 4:
				return save(c, vo, data);
			case 3:
				return query(c, vo, arg(data, 0), vo.getOrderQueryPackage(), vo.getOrderQueryFunction());
			case 5:
			case 6:
			case 7:
			case 8:
				return operation(c, vo, data);
			default:
				throw new IllegalArgumentException("unknown transaction type " + vo.getTransactionType());
			}
		} catch (Exception e) {
			c.rollback(sp);
			String message = e instanceof PSQLException && ((PSQLException) e).getServerErrorMessage() != null
					? ((PSQLException) e).getServerErrorMessage().getMessage() : e.getMessage();
			System.out.println("CallPLSQLCmd_Order failed: " + message);
			return failure(vo, message);
		}
	}

	/**
	 * The error reply: the request's order and status; a message that is no Message-bundle key
	 * (the client looks it up) becomes a general "processing failed" key.
	 */
	static OrderResultVO failure(OrderBaseVO vo, String message) {
		OrderResultVO r = blank(vo, new Vector(), message != null && message.matches("ID_MSG_[A-Z]+_[A-Z]+[0-9]+_[A-Z0-9_]+")
				? message : FAILED);
		r.setOrderNo(vo.getOrderNo() == null ? "" : vo.getOrderNo());
		r.setOrderStatus(vo.getOrderStatus());
		return r;
	}

	/** Type 0: role for the form; data = [first approver's employee ID, its pass type]. */
	private static OrderResultVO role(Connection c, OrderBaseVO vo) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement("select * from base_flowengine.query_role(?)")) {
			ps.setString(1, vo.getORDER_PREFIX());
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				Vector data = new Vector();
				data.add(rs.getString("approve_emp_id"));
				data.add(rs.getString("pass_type_id"));
				OrderResultVO r = blank(vo, data, null);
				r.setOrderRole(rs.getInt("order_role"));
				return r;
			}
		}
	}

	/** Types 1 and 4: base_flowengine.save_order([memo, comment, responsible ID, files]), then the children. */
	private static OrderResultVO save(Connection c, OrderBaseVO vo, Vector data) throws Exception {
		String orderNo;
		try (PreparedStatement ps = c.prepareStatement(
				"select order_no from base_flowengine.save_order(?, ?, ?, ?, ?, ?, ?)")) {
			ps.setString(1, vo.getORDER_PREFIX());
			ps.setInt(2, vo.getTransactionType());
			ps.setString(3, vo.getOrderNo());
			for (int i = 0; i < 4; i++) {
				ps.setString(4 + i, arg(data, i));
			}
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				orderNo = rs.getString(1);
			}
		}
		if (vo.getBaseVO() != null) {
			for (Object child : vo.getBaseVO()) {
				BaseVO childVO = (BaseVO) child;
				String cmd = String.valueOf(childVO.getCmdName());
				BaseServlet.dispatch(c, cmd.substring(cmd.lastIndexOf('.') + 1), childVO);
			}
		}
		return query(c, vo, orderNo, null, null);
	}

	/** Types 8, 5, 7, 6: base_flowengine.order_operation, then the screen's hook when due. */
	private static OrderResultVO operation(Connection c, OrderBaseVO vo, Vector data) throws Exception {
		String orderNo;
		boolean hook;
		try (PreparedStatement ps = c.prepareStatement(
				"select order_no, run_hook from base_flowengine.order_operation(?, ?, ?, ?)")) {
			ps.setString(1, vo.getORDER_PREFIX());
			ps.setInt(2, vo.getTransactionType());
			ps.setString(3, vo.getOrderNo());
			ps.setString(4, arg(data, 2));
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				orderNo = rs.getString(1);
				hook = "1".equals(rs.getString(2));
			}
		}
		if (hook && !arg(data, 0).isEmpty() && !arg(data, 1).isEmpty()) {
			Vector args = new Vector();
			args.add(orderNo);
			BaseVO h = new BaseVO(vo.getUI_VO(), vo.getUIName(), "base.server.cmd.CallPLSQLCmd", args);
			h.setPackageName(arg(data, 0));
			h.setFunctionName(arg(data, 1));
			BaseServlet.dispatch(c, "CallPLSQLCmd", h);
		}
		return query(c, vo, orderNo, null, null);
	}

	/** Type 3 (and the reply of the others): the order as base_flowengine.query_order has it. */
	private static OrderResultVO query(Connection c, OrderBaseVO vo, String orderNo, String pkg, String fn)
			throws Exception {
		Vector rows = new Vector();
		rows.add(new Vector());
		if (pkg != null && fn != null) {
			Vector args = new Vector();
			args.add(orderNo);
			BaseVO q = new BaseVO(vo.getUI_VO(), vo.getUIName(), "base.server.cmd.CallPLSQLCmd2", args);
			q.setPackageName(pkg);
			q.setFunctionName(fn);
			rows = BaseServlet.dispatch(c, "CallPLSQLCmd2", q).getData();
		}
		OrderResultVO r = blank(vo, rows, null);
		try (PreparedStatement ps = c.prepareStatement("select * from base_flowengine.query_order(?)")) {
			ps.setString(1, orderNo);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				r.setOrderNo(rs.getString("order_no"));
				r.setOrderVersion(rs.getString("order_version"));
				r.setNextApproveID(rs.getString("next_approve_id"));
				r.setOrderInfo(rs.getString("order_info"));
				r.setOrderStatus(rs.getInt("order_status"));
				r.setOrderRole(rs.getInt("order_role"));
				r.setApproveLevel(rs.getInt("approve_level"));
				r.setIS_Has_Release(rs.getString("is_has_release"));
				r.setFlow_Loop_ID(rs.getString("flow_loop_id"));
			}
		}
		return r;
	}

	/** A reply echoing the transaction type, every text field "" (the client reads them all). */
	private static OrderResultVO blank(OrderBaseVO vo, Vector data, String message) {
		OrderResultVO r = new OrderResultVO(data, message);
		r.setTransactionType(vo.getTransactionType());
		r.setOrderNo("");
		r.setOrderVersion("");
		r.setNextApproveID("");
		r.setOrderInfo("");
		r.setIS_Has_Release("0");
		r.setFlow_Loop_ID("01");
		r.setOrderRole(2);
		return r;
	}

	private static String arg(Vector data, int i) {
		return i < data.size() && data.get(i) != null ? data.get(i).toString() : "";
	}
}
