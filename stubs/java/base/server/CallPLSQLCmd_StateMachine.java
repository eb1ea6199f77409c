package base.server;

import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.StateMachineBaseVO;
import base.vo.StateMachineResultVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Vector;

import org.postgresql.util.PSQLException;

/**
 * Stand-in for the ERP's server command base.server.cmd.CallPLSQLCmd_StateMachine: the state
 * machine (judgement orders, engine "02") behind BasePanel_StateMachine. A StateMachineBaseVO in,
 * a StateMachineResultVO out, errors included (their text is shown to the user as it is). The
 * rules live in the SQL functions of schema base_statemachine (stubs/sql/62_base_statemachine.sql);
 * this class is the envelope. Transaction types: 0 the caller's role for the form, 1 create and
 * 4 modify or judge (then the screen's child VOs run in the same transaction, the order published
 * as base.state_machine_oid / base.order_no), 3 query (plus the screen's query function, its rows
 * in CallPLSQLCmd2 form).
 */
public class CallPLSQLCmd_StateMachine {

	static ResultVO execute(Connection c, BaseVO base) throws Exception {
		StateMachineBaseVO vo = (StateMachineBaseVO) base;
		Vector data = vo.getData() == null ? new Vector() : vo.getData();
		Savepoint sp = c.setSavepoint();
		try {
			switch (vo.getTransactionType()) {
			case 0: {
				StateMachineResultVO r = blank(vo, new Vector(), null);
				r.setOrderRole(Integer.parseInt(value(c, "select base_statemachine.query_role(?)", vo.getORDER_PREFIX())));
				return r;
			}
			case 1:
			case 4:
				return save(c, vo, data);
			case 3:
				return query(c, vo, data.isEmpty() ? "" : String.valueOf(data.get(0)));
			default:
				throw new IllegalArgumentException("unknown transaction type " + vo.getTransactionType());
			}
		} catch (SQLException e) {
			c.rollback(sp);
			String message = e instanceof PSQLException && ((PSQLException) e).getServerErrorMessage() != null
					? ((PSQLException) e).getServerErrorMessage().getMessage() : e.getMessage();
			System.out.println("CallPLSQLCmd_StateMachine failed: " + message);
			return failure(c, vo, message);
		}
	}

	/** The error reply: the request's order and status, the caller's role, every text "". */
	static StateMachineResultVO failure(Connection c, StateMachineBaseVO vo, String message) {
		StateMachineResultVO r = blank(vo, null, message);
		r.setOrderNo(vo.getOrderNo() == null ? "" : vo.getOrderNo());
		r.setOrderStatus(vo.getOrderStatus());
		try {
			String role = vo.getOrderNo() == null || vo.getOrderNo().isEmpty()
					? value(c, "select base_statemachine.query_role(?)", vo.getORDER_PREFIX())
					: value(c, "select base_statemachine.order_role(state_machine_oid) from base_state_machine_order"
							+ " where order_no = ?", vo.getOrderNo());
			r.setOrderRole(role == null ? 2 : Integer.parseInt(role));
		} catch (Exception e) {
			r.setOrderRole(2);
		}
		return r;
	}

	/** Types 1 and 4: base_statemachine.save_order, then the child VOs, then the order as saved. */
	private static StateMachineResultVO save(Connection c, StateMachineBaseVO vo, Vector data) throws Exception {
		String[] args = new String[14];
		args[0] = String.valueOf(vo.getTransactionType());
		args[1] = vo.getORDER_PREFIX();
		args[2] = vo.getOrderNo() == null ? "" : vo.getOrderNo();
		args[3] = vo.getLastModifyTime() == null ? "" : vo.getLastModifyTime();
		for (int i = 0; i < 10; i++) {
			args[4 + i] = i < data.size() && data.get(i) != null ? data.get(i).toString() : "";
		}
		String orderNo;
		try (PreparedStatement ps = c.prepareStatement("select order_no from base_statemachine.save_order("
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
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
		return query(c, vo, orderNo);
	}

	/** Type 3 (and the reply of a save): the order's fields and the screen's query rows. */
	private static StateMachineResultVO query(Connection c, StateMachineBaseVO vo, String orderNo) throws Exception {
		Vector rows = new Vector();
		rows.add(new Vector());
		if (vo.getTransactionType() == 3 && vo.getOrderQueryPackage() != null && vo.getOrderQueryFunction() != null) {
			Vector arg = new Vector();
			arg.add(orderNo);
			BaseVO q = new BaseVO(vo.getUI_VO(), vo.getUIName(), "base.server.cmd.CallPLSQLCmd2", arg);
			q.setPackageName(vo.getOrderQueryPackage());
			q.setFunctionName(vo.getOrderQueryFunction());
			rows = BaseServlet.dispatch(c, "CallPLSQLCmd2", q).getData();
		}
		StateMachineResultVO r = blank(vo, rows, null);
		r.setOrderNo(orderNo);
		try (PreparedStatement ps = c.prepareStatement("select * from base_statemachine.query_order(?)")) {
			ps.setString(1, orderNo);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					r.setOrderRole(Integer.parseInt(value(c, "select base_statemachine.query_role(?)", vo.getORDER_PREFIX())));
					return r;
				}
				r.setStateMachineOID(rs.getString("state_machine_oid"));
				r.setOrderStatus(Integer.parseInt(rs.getString("order_status")));
				r.setOrderRole(Integer.parseInt(rs.getString("order_role")));
				r.setStateTypeName(rs.getString("state_type_name"));
				r.setCreatorEmpOid(rs.getString("creator_emp_oid"));
				r.setCreatDate(rs.getString("creat_date"));
				r.setStateTypeId(rs.getString("state_type_id"));
				r.setDutyEmpOid(rs.getString("duty_emp_oid"));
				r.setOccurTime(rs.getString("occur_time"));
				r.setDeadLine(rs.getString("deadline"));
				r.setCreatorFiles(rs.getString("creator_files"));
				r.setJudgeFiles(rs.getString("judge_files"));
				r.setCreatorHistory(rs.getString("creator_history"));
				r.setJudgeHistory(rs.getString("judge_history"));
				r.setJudgeGroupName(rs.getString("judge_group_name"));
				r.setJudgeEmpOid(rs.getString("judge_emp_oid"));
				r.setJudgeDate(rs.getString("judge_date"));
				r.setLogSystemDate(rs.getString("log_system_date"));
				r.setIsCycleJudge("1".equals(rs.getString("is_cycle_judge")));
			}
		}
		return r;
	}

	/** A reply echoing the transaction type, every text field "" (the client reads them all). */
	private static StateMachineResultVO blank(StateMachineBaseVO vo, Vector data, String message) {
		StateMachineResultVO r = new StateMachineResultVO(data, message);
		r.setTransactionType(vo.getTransactionType());
		r.setOrderNo("");
		r.setStateMachineOID("");
		r.setStateTypeName("");
		r.setCreatorEmpOid("");
		r.setCreatDate("");
		r.setStateTypeId("");
		r.setDutyEmpOid("");
		r.setOccurTime("");
		r.setDeadLine("");
		r.setCreatorFiles("");
		r.setJudgeFiles("");
		r.setCreatorHistory("");
		r.setJudgeHistory("");
		r.setJudgeGroupName("");
		r.setJudgeEmpOid("");
		r.setJudgeDate("");
		r.setLogSystemDate("");
		return r;
	}

	private static String value(Connection c, String sql, String arg) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			ps.setString(1, arg);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}
