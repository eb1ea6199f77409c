-- Stand-in for the PL/SQL package BASE_SCHEDULE_WORK of the ERP's database and its tables: the
-- scheduled jobs of Basicdata_ScheduleJobSet, their notify set-up,
-- and the bookkeeping of the server stand-in's job runner (base.server.ScheduleRunner), which
-- runs the jobs on their timers and for "run now" (CallPLSQLCmd_Schedule) and records here the
-- begin time, last time, cost and result the screen polls. Also one PL/pgSQL job entry,
-- BASE_SCHEDULE_WORK.purge_expired_locks.

drop table if exists base_schedule_job_log, base_schedule_job_notify, base_schedule_job,
	base_schedule_execute_status_en cascade;
drop schema if exists base_schedule_work cascade;
create schema base_schedule_work;

-- Results of a job run.
create table base_schedule_execute_status_en (
	execute_status_id varchar(2) primary key,
	execute_status_name varchar(50) not null
);
comment on table base_schedule_execute_status_en is 'Execute states of scheduled jobs';
insert into base_schedule_execute_status_en values
	('01', 'Running'), ('02', 'Succeeded'), ('03', 'Failed');

-- A job: its entry (PROGRAM = the Java program; CALL_FUNCTION_NAME = a "PKG.FUNC" function of
-- this database or CALL_BATCH_COMMAND = an OS command, at most one of the two), the host that
-- runs it (USE_IP), STATUS '0' normal / '1' disabled, the timer (CYCLE_TYPE_ID '01' every
-- EXEC_SECOND seconds, '02' daily, '03' weekly on DAY_OF_WEEK 1 = Sunday .. 7 = Saturday, '04'
-- monthly on DAY_OF_MONTH, each at HOUR_OF_DAY:MINUTE_OF_HOUR) and its last run.
create table base_schedule_job (
	schedule_job_oid varchar(40) primary key,
	memo varchar(200) not null,
	program varchar(300) not null,
	call_batch_command varchar(1000),
	call_function_name varchar(200),
	use_ip varchar(50) not null,
	status char(1) not null check (status in ('0', '1')),
	cycle_type_id varchar(2) not null check (cycle_type_id in ('01', '02', '03', '04')),
	day_of_month integer check (day_of_month between 1 and 31),
	day_of_week integer check (day_of_week between 1 and 7),
	hour_of_day integer check (hour_of_day between 0 and 23),
	minute_of_hour integer check (minute_of_hour between 0 and 59),
	exec_second integer check (exec_second > 0),
	begin_execute_time timestamp,
	last_execute_time timestamp,
	execute_cost numeric(12, 3),
	execute_status_id varchar(2) references base_schedule_execute_status_en,
	execute_message text,
	update_employee_oid varchar(40),
	update_time timestamp not null default now(),
	check (call_batch_command is null or call_function_name is null),
	check (case cycle_type_id
		when '01' then exec_second is not null and day_of_month is null and day_of_week is null
			and hour_of_day is null and minute_of_hour is null
		when '02' then hour_of_day is not null and minute_of_hour is not null
			and day_of_month is null and day_of_week is null and exec_second is null
		when '03' then day_of_week is not null and hour_of_day is not null and minute_of_hour is not null
			and day_of_month is null and exec_second is null
		else day_of_month is not null and hour_of_day is not null and minute_of_hour is not null
			and day_of_week is null and exec_second is null end)
);

-- Whom a job's result is sent to: '01' an employee, '02' a department group, '03' a role level.
create table base_schedule_job_notify (
	schedule_job_notify_oid varchar(40) primary key,
	schedule_job_oid varchar(40) not null references base_schedule_job on delete cascade,
	notify_oid_type_id varchar(2) not null check (notify_oid_type_id in ('01', '02', '03')),
	notify_oid varchar(40) not null,
	unique (schedule_job_oid, notify_oid_type_id, notify_oid)
);

-- Every run of a job, timed ('TIMER') or asked for ('NOW').
create table base_schedule_job_log (
	schedule_job_log_oid varchar(40) primary key,
	schedule_job_oid varchar(40) not null references base_schedule_job on delete cascade,
	trigger_type varchar(10) not null,
	begin_time timestamp not null,
	end_time timestamp,
	execute_status_id varchar(2) references base_schedule_execute_status_en,
	execute_message text
);

-- A time as the screen shows it.
create function base_schedule_work.fmt(p_time timestamp) returns text language sql immutable as $$
	select to_char(p_time, 'YYYY-MM-DD HH24:MI:SS')
$$;

-- The running time, in whole seconds, of a run still in progress; "0" when idle.
create function base_schedule_work.cur_cost(p_job base_schedule_job) returns text
language sql stable as $$
	select case when p_job.execute_status_id = '01'
		then floor(extract(epoch from clock_timestamp()::timestamp - p_job.begin_execute_time))::bigint::text
		else '0' end
$$;

-- lookup_AUTO_Job(): every job, with its timer and its last run (EXECUTE_COST in seconds).
create function base_schedule_work.lookup_auto_job()
returns table (memo text, program text, call_batch_command text, call_function_name text,
	use_ip text, begin_execute_time text, last_execute_time text, execute_cost text,
	cur_execute_cost text, execute_status_name text, status text, cycle_type_id text,
	day_of_month text, day_of_week text, hour_of_day text, minute_of_hour text, exec_second text,
	schedule_job_oid text)
language sql stable as $$
	select j.memo, j.program, j.call_batch_command, j.call_function_name, j.use_ip,
		base_schedule_work.fmt(j.begin_execute_time), base_schedule_work.fmt(j.last_execute_time),
		j.execute_cost::text, base_schedule_work.cur_cost(j), s.execute_status_name, j.status,
		j.cycle_type_id, j.day_of_month::text, j.day_of_week::text, j.hour_of_day::text,
		j.minute_of_hour::text, j.exec_second::text, j.schedule_job_oid
	from base_schedule_job j
	left join base_schedule_execute_status_en s on s.execute_status_id = j.execute_status_id
	order by j.memo, j.schedule_job_oid
$$;

-- update_Execute_Status(): the last-run columns of every job, which the screen polls.
create function base_schedule_work.update_execute_status()
returns table (schedule_job_oid text, begin_execute_time text, last_execute_time text,
	execute_cost text, cur_execute_cost text, execute_status_name text)
language sql stable as $$
	select l.schedule_job_oid, l.begin_execute_time, l.last_execute_time, l.execute_cost,
		l.cur_execute_cost, l.execute_status_name
	from base_schedule_work.lookup_auto_job() l
$$;

-- delete_AUTO_Job(SCHEDULE_JOB_OID): removes the job with its notify set-up and runs. "OK".
create function base_schedule_work.delete_auto_job(p_oid text) returns text
language plpgsql as $$
begin
	delete from base_schedule_job j where j.schedule_job_oid = p_oid;
	return 'OK';
end $$;

-- A whole number from the screen's text ("" = null).
create function base_schedule_work.num(p_text text) returns integer language sql immutable as $$
	select nullif(trim(p_text), '')::integer
$$;

-- save_AUTO_Job(MEMO, PROGRAM, CALL_BATCH_COMMAND, CALL_FUNCTION_NAME, STATUS, USE_IP,
-- CYCLE_TYPE_ID, DAY_OF_MONTH, DAY_OF_WEEK, HOUR_OF_DAY, MINUTE_OF_HOUR, EXEC_SECOND,
-- SCHEDULE_JOB_OID): inserts the job when the OID is "", else updates it (its last run stays).
-- The table's checks refuse what does not fit the timer. "OK".
create function base_schedule_work.save_auto_job(p_memo text, p_program text, p_batch text,
	p_function text, p_status text, p_use_ip text, p_cycle_type_id text, p_day_of_month text,
	p_day_of_week text, p_hour text, p_minute text, p_second text, p_oid text)
returns text language plpgsql as $$
begin
	if coalesce(p_function, '') <> '' and p_function !~ '^[A-Za-z_][A-Za-z0-9_]*\.[A-Za-z_][A-Za-z0-9_]*$' then
		raise exception 'The PL/SQL entry % is not of the form PACKAGE.FUNCTION', p_function;
	end if;
	if coalesce(p_oid, '') = '' then
		insert into base_schedule_job (schedule_job_oid, memo, program, call_batch_command,
			call_function_name, use_ip, status, cycle_type_id, day_of_month, day_of_week,
			hour_of_day, minute_of_hour, exec_second, update_employee_oid)
		values (base_util.lookup_oid(), p_memo, p_program, nullif(p_batch, ''), nullif(p_function, ''),
			p_use_ip, p_status, p_cycle_type_id, base_schedule_work.num(p_day_of_month),
			base_schedule_work.num(p_day_of_week), base_schedule_work.num(p_hour),
			base_schedule_work.num(p_minute), base_schedule_work.num(p_second),
			base_util.caller('employee_oid'));
	else
		update base_schedule_job j set memo = p_memo, program = p_program,
			call_batch_command = nullif(p_batch, ''), call_function_name = nullif(p_function, ''),
			use_ip = p_use_ip, status = p_status, cycle_type_id = p_cycle_type_id,
			day_of_month = base_schedule_work.num(p_day_of_month),
			day_of_week = base_schedule_work.num(p_day_of_week),
			hour_of_day = base_schedule_work.num(p_hour),
			minute_of_hour = base_schedule_work.num(p_minute),
			exec_second = base_schedule_work.num(p_second),
			update_employee_oid = base_util.caller('employee_oid'), update_time = now()
		where j.schedule_job_oid = p_oid;
		if not found then
			raise exception 'The scheduled job % no longer exists', p_oid;
		end if;
	end if;
	return 'OK';
end $$;

-- lookup_notify_object(SCHEDULE_JOB_OID): the job's notify rows: NOTIFY_OID_TYPE_ID, ID and
-- CNAME (employee id and name / the group's department ids and group name / role name and
-- level), NOTIFY_OID, SCHEDULE_JOB_NOTIFY_OID.
create function base_schedule_work.lookup_notify_object(p_job_oid text)
returns table (notify_oid_type_id text, id text, cname text, notify_oid text,
	schedule_job_notify_oid text)
language sql stable as $$
	select n.notify_oid_type_id,
		case n.notify_oid_type_id
			when '01' then e.employee_id
			when '02' then (select string_agg(d.dept_id, ',' order by d.dept_id) from base_department d
				where d.department_group_oid = n.notify_oid)
			else r.c_dept_name end,
		case n.notify_oid_type_id
			when '01' then e.cname
			when '02' then g.c_dept_name
			else l.role_level::text end,
		n.notify_oid, n.schedule_job_notify_oid
	from base_schedule_job_notify n
	left join base_employee e on n.notify_oid_type_id = '01' and e.employee_oid = n.notify_oid
	left join base_department_group g on n.notify_oid_type_id = '02' and g.department_group_oid = n.notify_oid
	left join base_role_level l on n.notify_oid_type_id = '03' and l.role_level_oid = n.notify_oid
	left join base_department_group r on r.department_group_oid = l.role_oid
	where n.schedule_job_oid = p_job_oid
	order by n.notify_oid_type_id, 2, 3
$$;

-- del_NotifyObject(SCHEDULE_JOB_OID, kept employee rows, kept department rows, kept role rows):
-- each list is SCHEDULE_JOB_NOTIFY_OIDs joined by "," (a trailing "," or ""); the job's rows of
-- each type not kept are deleted. "OK".
create function base_schedule_work.del_notifyobject(p_job_oid text, p_emp text, p_dept text,
	p_role text)
returns text language plpgsql as $$
begin
	delete from base_schedule_job_notify n
	where n.schedule_job_oid = p_job_oid
		and n.schedule_job_notify_oid <> all (string_to_array(coalesce(case n.notify_oid_type_id
			when '01' then p_emp when '02' then p_dept else p_role end, ''), ','));
	return 'OK';
end $$;

-- save_NotifyObject(SCHEDULE_JOB_OID, NOTIFY_OID, NOTIFY_OID_TYPE_ID, SCHEDULE_JOB_NOTIFY_OID):
-- adds the row when its OID is "", else points it at NOTIFY_OID. "OK".
create function base_schedule_work.save_notifyobject(p_job_oid text, p_notify_oid text,
	p_type_id text, p_oid text)
returns text language plpgsql as $$
begin
	if coalesce(p_notify_oid, '') = '' then
		raise exception 'A notify row needs an employee, a department or a role level';
	end if;
	if coalesce(p_oid, '') = '' then
		insert into base_schedule_job_notify (schedule_job_notify_oid, schedule_job_oid,
			notify_oid_type_id, notify_oid)
		values (base_util.lookup_oid(), p_job_oid, p_type_id, p_notify_oid);
	else
		update base_schedule_job_notify n set notify_oid = p_notify_oid
		where n.schedule_job_notify_oid = p_oid and n.schedule_job_oid = p_job_oid;
	end if;
	return 'OK';
end $$;

-- ---------------------------------------------------------------------------------------------
-- The runner's side (base.server.ScheduleRunner)
-- ---------------------------------------------------------------------------------------------

-- The enabled jobs and their timers, for the runner to schedule.
create function base_schedule_work.timed_jobs()
returns table (schedule_job_oid text, memo text, program text, call_batch_command text,
	call_function_name text, use_ip text, cycle_type_id text, day_of_month integer,
	day_of_week integer, hour_of_day integer, minute_of_hour integer, exec_second integer)
language sql stable as $$
	select j.schedule_job_oid, j.memo, j.program, j.call_batch_command, j.call_function_name,
		j.use_ip, j.cycle_type_id, j.day_of_month, j.day_of_week, j.hour_of_day, j.minute_of_hour,
		j.exec_second
	from base_schedule_job j where j.status = '0'
	order by j.schedule_job_oid
$$;

-- job_begin(SCHEDULE_JOB_OID, trigger 'TIMER' | 'NOW'): marks the job running and returns the
-- log row's OID; "#GONE" when the job no longer exists or (a timed run) is disabled, "#RUNNING"
-- when it is still running.
create function base_schedule_work.job_begin(p_oid text, p_trigger text) returns text
language plpgsql as $$
declare
	v_log text := base_util.lookup_oid();
	v_job base_schedule_job;
begin
	select * into v_job from base_schedule_job j where j.schedule_job_oid = p_oid for update;
	if v_job.schedule_job_oid is null or (p_trigger <> 'NOW' and v_job.status <> '0') then
		return '#GONE';
	elsif v_job.execute_status_id = '01' then
		return '#RUNNING';
	end if;
	update base_schedule_job j set begin_execute_time = clock_timestamp(), execute_status_id = '01',
		execute_message = null
	where j.schedule_job_oid = p_oid;
	insert into base_schedule_job_log (schedule_job_log_oid, schedule_job_oid, trigger_type, begin_time,
		execute_status_id)
	select v_log, j.schedule_job_oid, p_trigger, j.begin_execute_time, '01'
	from base_schedule_job j where j.schedule_job_oid = p_oid;
	return v_log;
end $$;

-- job_end(log OID, succeeded '1' | '0', message): records the end of the run: last time, cost
-- (seconds since the begin time), result and message, on the job and its log row. "OK".
create function base_schedule_work.job_end(p_log_oid text, p_ok text, p_message text) returns text
language plpgsql as $$
declare
	v_now timestamp := clock_timestamp();
	v_status text := case when p_ok = '1' then '02' else '03' end;
begin
	update base_schedule_job_log g set end_time = v_now, execute_status_id = v_status,
		execute_message = p_message
	where g.schedule_job_log_oid = p_log_oid;
	update base_schedule_job j set last_execute_time = v_now,
		execute_cost = round(extract(epoch from v_now - j.begin_execute_time)::numeric, 3),
		execute_status_id = v_status, execute_message = p_message
	from base_schedule_job_log g
	where g.schedule_job_log_oid = p_log_oid and j.schedule_job_oid = g.schedule_job_oid;
	return 'OK';
end $$;

-- The people a job's result goes to: its employees, the employees of its department groups'
-- departments and the holders of its role levels (still employed), with their mail address.
create function base_schedule_work.notify_recipients(p_oid text)
returns table (employee_id text, cname text, mail text) language sql stable as $$
	select distinct e.employee_id, e.cname, e.mail
	from base_schedule_job_notify n
	join base_employee e on e.status = '1' and (
		(n.notify_oid_type_id = '01' and e.employee_oid = n.notify_oid)
		or (n.notify_oid_type_id = '02' and e.department_oid in (select d.department_oid
			from base_department d where d.department_group_oid = n.notify_oid))
		or (n.notify_oid_type_id = '03' and e.employee_oid in (select r.employee_oid
			from base_role_emp r where r.role_level_oid = n.notify_oid)))
	where n.schedule_job_oid = p_oid
	order by 1
$$;

-- ---------------------------------------------------------------------------------------------
-- Job entries
-- ---------------------------------------------------------------------------------------------

-- BASE_SCHEDULE_WORK.purge_expired_locks(): deletes the row locks (BASE_LOCK) whose time ran
-- out; returns how many.
create function base_schedule_work.purge_expired_locks() returns text language plpgsql as $$
declare
	v_count integer;
begin
	delete from base_lock l where l.expire_time < now();
	get diagnostics v_count = row_count;
	return v_count || ' expired lock(s) removed';
end $$;
