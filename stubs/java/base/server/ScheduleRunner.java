package base.server;

import base.vo.BaseVO;
import base.vo.ResultVO;
import base.vo.ScheduleVO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the ERP application server's job scheduler and its command CallPLSQLCmd_Schedule
 * (Basicdata_ScheduleJobSet). The scheduler runs the saved jobs of
 * BASE_SCHEDULE_JOB (stubs/sql/40_base_schedule_work.sql) that are enabled and meant for this host
 * (USE_IP one of its addresses; any address with -Dschedule.anyIp=true) on their timers: every N
 * seconds, daily, weekly or monthly at HH:MM (a day of month the month lacks becomes its last day).
 * It loads them when the server starts and again after every request flagged isUpdateScheduleJob.
 * CallPLSQLCmd_Schedule ("run now") runs the job the ScheduleVO names at once. A run executes the
 * job's PL/SQL entry "PKG.FUNC" (a function of the database), else its batch command (sh -c, or
 * cmd /c on Windows; exit code 0 = success), else its Java program (a Runnable class, or a class
 * with a static main(String[]), from the server's class path); it records begin time, last time,
 * cost and result through BASE_SCHEDULE_WORK.job_begin / job_end, and reports the result to the
 * job's notify list on standard output (no mail server here).
 */
public class ScheduleRunner {

	/** One job as the runner needs it. */
	private static final class Job {
		String oid, memo, program, batch, function, useIp, cycle;
		int dayOfMonth, dayOfWeek, hour, minute, second;
	}

	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "ScheduleRunner timer"));
	private static final ExecutorService runs = Executors.newCachedThreadPool(r -> daemon(r, "ScheduleRunner job"));
	private static final List<ScheduledFuture<?>> scheduled = new ArrayList<ScheduledFuture<?>>();
	private static int generation;

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	/** Starts (or, when already started, reloads) the timed jobs. */
	public static void start() {
		reload();
	}

	/** Drops every timer and schedules the enabled jobs of this host again from the database. */
	public static synchronized void reload() {
		generation++;
		for (ScheduledFuture<?> f : scheduled) {
			f.cancel(false);
		}
		scheduled.clear();
		List<Job> jobs = new ArrayList<Job>();
		try (Connection c = connect();
				PreparedStatement ps = c.prepareStatement("select * from base_schedule_work.timed_jobs()");
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				Job j = new Job();
				j.oid = rs.getString("schedule_job_oid");
				j.memo = rs.getString("memo");
				j.program = rs.getString("program");
				j.batch = rs.getString("call_batch_command");
				j.function = rs.getString("call_function_name");
				j.useIp = rs.getString("use_ip");
				j.cycle = rs.getString("cycle_type_id");
				j.dayOfMonth = rs.getInt("day_of_month");
				j.dayOfWeek = rs.getInt("day_of_week");
				j.hour = rs.getInt("hour_of_day");
				j.minute = rs.getInt("minute_of_hour");
				j.second = rs.getInt("exec_second");
				jobs.add(j);
			}
		} catch (SQLException e) {
			System.out.println("ScheduleRunner: cannot load the jobs: " + e.getMessage());
			return;
		}
		for (Job j : jobs) {
			if (isThisHost(j.useIp)) {
				schedule(j, generation);
			}
		}
		System.out.println("ScheduleRunner: " + scheduled.size() + " timed job(s)");
	}

	/** CallPLSQLCmd_Schedule: runs the VO's job now, in the background; the reply is empty. */
	public static ResultVO runNow(BaseVO vo) {
		ScheduleVO s = vo.getScheduleVO();
		if (s == null || s.getSCHEDULE_JOB_OID() == null || s.getSCHEDULE_JOB_OID().equals("")) {
			throw new IllegalArgumentException("no scheduled job to run");
		}
		Job j = new Job();
		j.oid = s.getSCHEDULE_JOB_OID();
		j.memo = j.oid;
		j.program = s.getPRAGRAM();
		j.function = s.getCALL_FUNCTION();
		j.batch = s.getCALL_BATCH_COMMAND();
		runs.submit(() -> run(j, "NOW"));
		return new ResultVO(new Vector(), null);
	}

	private static synchronized void schedule(Job j, int gen) {
		if (gen != generation) {
			return;
		}
		LocalDateTime now = LocalDateTime.now();
		long delay = Math.max(0, Duration.between(now, next(j, now)).toMillis());
		scheduled.add(timer.schedule(() -> {
			runs.submit(() -> {
				if (run(j, "TIMER")) {
					schedule(j, gen);
				}
			});
		}, delay, TimeUnit.MILLISECONDS));
	}

	/** The next time after now the job's timer fires. */
	static LocalDateTime next(Job j, LocalDateTime now) {
		LocalDateTime t;
		switch (j.cycle) {
		case "01":
			return now.plusSeconds(j.second);
		case "02":
			t = now.toLocalDate().atTime(j.hour, j.minute);
			return t.isAfter(now) ? t : t.plusDays(1);
		case "03":
			// 1 = Sunday .. 7 = Saturday
			DayOfWeek day = DayOfWeek.of((j.dayOfWeek + 5) % 7 + 1);
			t = now.toLocalDate().with(TemporalAdjusters.nextOrSame(day)).atTime(j.hour, j.minute);
			return t.isAfter(now) ? t : t.plusWeeks(1);
		default:
			for (int k = 0;; k++) {
				LocalDate month = now.toLocalDate().withDayOfMonth(1).plusMonths(k);
				t = month.withDayOfMonth(Math.min(j.dayOfMonth, month.lengthOfMonth())).atTime(j.hour, j.minute);
				if (t.isAfter(now)) {
					return t;
				}
			}
		}
	}

	private static boolean isThisHost(String ip) {
		if (Boolean.getBoolean("schedule.anyIp")) {
			return true;
		}
		try {
			InetAddress a = InetAddress.getByName(ip.trim());
			return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * One run: begin, execute, end, notify. False when the job no longer exists or is disabled
	 * (its timer then stops); a run still in progress is left alone.
	 */
	private static boolean run(Job j, String trigger) {
		String log;
		try (Connection c = connect()) {
			log = call(c, "select base_schedule_work.job_begin(?, ?)", j.oid, trigger);
		} catch (SQLException e) {
			System.out.println("ScheduleRunner " + j.memo + ": " + e.getMessage());
			return false;
		}
		if (log.equals("#GONE")) {
			return false;
		}
		if (log.equals("#RUNNING")) {
			System.out.println("ScheduleRunner " + j.memo + ": still running, not started again");
			return true;
		}
		boolean ok;
		String message;
		try {
			message = execute(j);
			ok = true;
		} catch (Throwable e) {
			if (e instanceof InvocationTargetException && e.getCause() != null) {
				e = e.getCause();
			}
			message = e.getMessage() != null ? e.getMessage() : e.toString();
			ok = false;
		}
		System.out.println("ScheduleRunner " + j.memo + " (" + trigger + "): " + (ok ? "succeeded" : "failed") + ": " + message);
		try (Connection c = connect()) {
			call(c, "select base_schedule_work.job_end(?, ?, ?)", log, ok ? "1" : "0", message);
			List<String> to = new ArrayList<String>();
			try (PreparedStatement ps = c.prepareStatement("select * from base_schedule_work.notify_recipients(?)")) {
				ps.setString(1, j.oid);
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						to.add(rs.getString("employee_id") + (rs.getString("mail") == null ? "" : " <" + rs.getString("mail") + ">"));
					}
				}
			}
			if (!to.isEmpty()) {
				System.out.println("ScheduleRunner notify " + to + ": job " + j.memo + (ok ? " succeeded: " : " failed: ") + message);
			}
		} catch (SQLException e) {
			System.out.println("ScheduleRunner " + j.memo + ": cannot record the result: " + e.getMessage());
		}
		return true;
	}

	/** Runs the job's entry; its outcome as text, or an exception when it failed. */
	private static String execute(Job j) throws Exception {
		if (j.function != null && !j.function.trim().equals("")) {
			String f = j.function.trim();
			if (!f.matches("[A-Za-z_][A-Za-z0-9_]*\\.[A-Za-z_][A-Za-z0-9_]*")) {
				throw new IllegalArgumentException("not a PACKAGE.FUNCTION: " + f);
			}
			try (Connection c = connect()) {
				c.setAutoCommit(false);
				try (PreparedStatement ps = c.prepareStatement("select * from " + f.toLowerCase() + "()");
						ResultSet rs = ps.executeQuery()) {
					String out = rs.next() && rs.getMetaData().getColumnCount() > 0 ? rs.getString(1) : null;
					c.commit();
					return out == null ? "" : out;
				} catch (SQLException e) {
					c.rollback();
					throw e;
				}
			}
		}
		if (j.batch != null && !j.batch.trim().equals("")) {
			boolean windows = System.getProperty("os.name").toLowerCase().startsWith("windows");
			ProcessBuilder pb = windows ? new ProcessBuilder("cmd", "/c", j.batch) : new ProcessBuilder("sh", "-c", j.batch);
			Process p = pb.redirectErrorStream(true).start();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = p.getInputStream()) {
				in.transferTo(out);
			}
			int code = p.waitFor();
			String text = out.toString().trim();
			text = text.length() > 2000 ? text.substring(text.length() - 2000) : text;
			if (code != 0) {
				throw new Exception("exit code " + code + (text.equals("") ? "" : ": " + text));
			}
			return text;
		}
		Class<?> cls = Class.forName(j.program.trim());
		if (Runnable.class.isAssignableFrom(cls)) {
			((Runnable) cls.getDeclaredConstructor().newInstance()).run();
		} else {
			Method main = cls.getMethod("main", String[].class);
			if (!Modifier.isStatic(main.getModifiers())) {
				throw new NoSuchMethodException(cls.getName() + ".main is not static");
			}
			main.invoke(null, (Object) new String[0]);
		}
		return cls.getName() + " done";
	}

	private static String call(Connection c, String sql, String... args) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : "";
			}
		}
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql://127.0.0.1:5432/erp"),
				System.getProperty("db.user", "erp"), System.getProperty("db.password", "erp"));
	}
}
