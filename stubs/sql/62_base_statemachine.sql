-- Stand-in for the PL/SQL package BASE_STATEMACHINE of the ERP's database: the rules of the
-- state machine (judgement orders, engine "02") behind base.server.CallPLSQLCmd_StateMachine:
-- roles from the set-up of Basicdata_JudgeSet, order numbers, statuses
-- (base.enums.StateMachineStatus = the judgement's Base_State_Type_en id), creator and judge
-- histories, attachments and the last-modify check. Errors are raised as plain text, which the
-- client shows as it is. Tables in 60_base_statemachine_tables.sql.

drop schema if exists base_statemachine cascade;
create schema base_statemachine;

-- The state machine of an order prefix in the caller's subcompany (made on first use).
create function base_statemachine.machine_of_prefix(p_prefix text)
returns text language sql as $$
	select base_basicdata_statemachine.machine_of_tree(t.tree_oid)
	from base_tree t join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where p.order_prefix = p_prefix and p.order_id = '02'
	and t.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by t.tree_oid limit 1
$$;

-- Creator groups of a machine in which an employee is listed in a member table (creators,
-- judges or notified), by employee or by the department group of the employee's department.
create function base_statemachine.groups_of(p_table text, p_machine_oid text, p_employee_oid text)
returns setof text language plpgsql stable as $$
begin
	return query execute format('select distinct g.state_creator_group_oid::text from %I r'
		|| ' join base_state_creator_group g on g.state_creator_group_oid = r.state_creator_group_oid'
		|| ' where g.state_machine_no_oid = $1 and (r.employee_oid = $2 or r.department_group_oid ='
		|| ' (select d.department_group_oid from base_employee e join base_department d'
		|| ' on d.department_oid = e.department_oid where e.employee_oid = $2))', p_table)
	using p_machine_oid, p_employee_oid;
end $$;

-- UserRoleType of the caller for a machine: 0 creator, 1 judge, 3 both, 2 viewer.
create function base_statemachine.machine_role(p_machine_oid text)
returns integer language sql stable as $$
	select case when c and j then 3 when c then 0 when j then 1 else 2 end
	from (select exists (select 1 from base_statemachine.groups_of('base_state_creator', p_machine_oid,
			base_util.caller('employee_oid'))) c,
		exists (select 1 from base_statemachine.groups_of('base_state_judgment', p_machine_oid,
			base_util.caller('employee_oid'))) j) x
$$;

-- UserRoleType of the caller on an order: its creator is role 0; a judge of a creator group
-- the creator belongs to is role 1; both 3; anyone else 2.
create function base_statemachine.order_role(p_state_machine_oid text)
returns integer language sql stable as $$
	select case when c and j then 3 when c then 0 when j then 1 else 2 end
	from (select o.creator_emp_oid = base_util.caller('employee_oid') c,
		exists (select 1 from base_statemachine.groups_of('base_state_judgment', o.state_machine_no_oid,
				base_util.caller('employee_oid')) jg
			where jg in (select base_statemachine.groups_of('base_state_creator', o.state_machine_no_oid,
				o.creator_emp_oid))) j
		from base_state_machine_order o where o.state_machine_oid = p_state_machine_oid) x
$$;

-- Transaction type 0: the caller's role for the form of an order prefix.
create function base_statemachine.query_role(p_prefix text)
returns integer language sql as $$
	select coalesce(base_statemachine.machine_role(base_statemachine.machine_of_prefix(p_prefix)), 2)
$$;

-- Query_Judegment_Group(tree): the judgement groups the node's machine offers, by seq.
create function base_statemachine.query_judegment_group(p_tree_oid text)
returns table (state_judgment_group_name text, state_judgment_group_oid text)
language sql stable as $$
	select g.state_judgment_group_name::text, g.state_judgment_group_oid::text
	from base_state_machine_no m
	join base_state_judge_item i on i.state_machine_no_oid = m.state_machine_no_oid
	join base_state_judgment_group g on g.state_judgment_group_oid = i.state_judgment_group_oid
	where m.tree_oid = p_tree_oid order by i.seq
$$;

-- The order's last modify time: its newest log row, as text (LogSystemDate).
create function base_statemachine.last_modify(p_state_machine_oid text)
returns text language sql stable as $$
	select coalesce(to_char(max(log_system_date), 'YYYY-MM-DD HH24:MI:SS.US'), '')
	from base_state_machine_log where state_machine_oid = p_state_machine_oid
$$;

-- Replaces one side's attachments ('0' creator, '1' judge) with the oids "a|b".
create function base_statemachine.set_files(p_state_machine_oid text, p_side text, p_oids text)
returns void language sql as $$
	delete from base_state_machine_file where state_machine_oid = p_state_machine_oid
	and is_judge_role = p_side
	and file_location_oid <> all (string_to_array(coalesce(p_oids, ''), '|'));
	insert into base_state_machine_file (state_machine_oid, file_location_oid, is_judge_role)
	select p_state_machine_oid, f.file_location_oid, p_side from base_file_location f
	where f.file_location_oid = any (string_to_array(coalesce(p_oids, ''), '|'))
	on conflict do nothing;
$$;

-- Transaction types 1 (create) and 4 (modify or judge): applies the order panel's fields
-- (judgeId, dutyEmpOid, occurTime, deadline, creatorFiles, creatorMemo[, judgeFiles,
-- judgeMeasure, judgeGroupOid, isJudgeRole]) under the rules of role and status, logs the save,
-- runs the chosen judge item's function and publishes the order as base.state_machine_oid and
-- base.order_no for the screen's child functions that follow in the same transaction.
create function base_statemachine.save_order(p_type text, p_prefix text, p_order_no text,
	p_last_modify text, p_judge_id text, p_duty_emp_oid text, p_occur_time text, p_deadline text,
	p_creator_files text, p_creator_memo text, p_judge_files text, p_judge_measure text,
	p_judge_group_oid text, p_is_judge_role text)
returns table (state_machine_oid text, order_no text)
language plpgsql as $$
declare
	v_emp text := base_util.caller('employee_oid');
	v_machine base_state_machine_no;
	v_order base_state_machine_order;
	v_role integer;
	v_judge boolean := coalesce(p_is_judge_role, '0') = '1';
	v_status integer;
	v_fn text;
	v_group text := nullif(p_judge_group_oid, '');
begin
	if coalesce(p_judge_id, '') !~ '^0[1-5]$' then
		raise exception 'Choose a judgement.';
	end if;
	v_status := p_judge_id::integer;
	if p_judge_id = '04' and v_group is null then
		raise exception 'Choose a judgement group.';
	end if;
	if p_type = '1' then
		select * into v_machine from base_state_machine_no
		where state_machine_no_oid = base_statemachine.machine_of_prefix(p_prefix) for update;
		if v_machine.state_machine_no_oid is null then
			raise exception 'No state machine is set up for the form %.', p_prefix;
		end if;
		if base_statemachine.machine_role(v_machine.state_machine_no_oid) not in (0, 3) then
			raise exception 'You are not a creator of this form''s judgement orders.';
		end if;
		if p_judge_id = '05' then
			raise exception 'A new judgement order cannot be voided.';
		end if;
		if p_judge_id = '04' then
			raise exception 'Only a judge can send a judgement order to a judgement group.';
		end if;
		v_judge := false;
		update base_state_machine_no m set state_machine_no = m.state_machine_no + 1
		where m.state_machine_no_oid = v_machine.state_machine_no_oid
		returning m.state_machine_no into v_machine.state_machine_no;
		insert into base_state_machine_order (state_machine_oid, state_machine_no_oid, order_no,
			order_status, state_type_id, creator_emp_oid, duty_emp_oid, occur_time, deadline,
			log_subcompany_oid)
		values (base_util.lookup_oid(), v_machine.state_machine_no_oid,
			v_machine.order_prefix || lpad(v_machine.state_machine_no::text, 6, '0'), v_status, p_judge_id,
			v_emp, nullif(p_duty_emp_oid, ''), nullif(p_occur_time, '')::timestamp,
			nullif(p_deadline, '')::timestamp, v_machine.log_subcompany_oid)
		returning * into v_order;
		perform base_statemachine.set_files(v_order.state_machine_oid, '0', p_creator_files);
	else
		select o.* into v_order from base_state_machine_order o
		where o.order_no = p_order_no for update;
		if v_order.state_machine_oid is null then
			raise exception 'Judgement order % not found.', p_order_no;
		end if;
		select * into v_machine from base_state_machine_no
		where state_machine_no_oid = v_order.state_machine_no_oid;
		if coalesce(p_last_modify, '') <> base_statemachine.last_modify(v_order.state_machine_oid) then
			raise exception 'Judgement order % was changed by someone else since you queried it; query it again.', p_order_no;
		end if;
		if v_order.order_status = 5 then
			raise exception 'A void judgement order cannot be changed.';
		end if;
		v_role := base_statemachine.order_role(v_order.state_machine_oid);
		if v_judge then
			if v_role not in (1, 3) then
				raise exception 'Only a judge of this order can judge it.';
			end if;
			if v_role = 1 and v_order.order_status = 1 then
				raise exception 'A judge cannot change a new order before its first public judgement.';
			end if;
			if p_judge_id in ('01', '03') then
				raise exception 'A judge cannot set a judgement order pending.';
			end if;
			if p_judge_id = '04' and not exists (select 1 from base_state_judge_item i
					where i.state_machine_no_oid = v_order.state_machine_no_oid
					and i.state_judgment_group_oid = v_group) then
				raise exception 'This form offers no such judgement group.';
			end if;
			update base_state_machine_order o set order_status = v_status, state_type_id = p_judge_id,
				judge_group_oid = case when p_judge_id = '04' then v_group else o.judge_group_oid end,
				judge_emp_oid = v_emp, judge_date = now()
			where o.state_machine_oid = v_order.state_machine_oid;
			perform base_statemachine.set_files(v_order.state_machine_oid, '1', p_judge_files);
		else
			if v_role not in (0, 3) then
				raise exception 'Only the creator of this order can change it.';
			end if;
			if v_role = 0 and v_order.order_status = 4 and v_machine.is_cycle_judge <> '1' then
				raise exception 'A judge has judged this order; its creator cannot change it any more.';
			end if;
			if p_judge_id = '04' then
				raise exception 'Only a judge can send a judgement order to a judgement group.';
			end if;
			update base_state_machine_order o set order_status = v_status, state_type_id = p_judge_id
			where o.state_machine_oid = v_order.state_machine_oid;
			-- Only an open order (or one its creator may judge) has its body changed.
			if v_order.order_status = 1 or v_role = 3 then
				update base_state_machine_order o set duty_emp_oid = nullif(p_duty_emp_oid, ''),
					occur_time = nullif(p_occur_time, '')::timestamp,
					deadline = nullif(p_deadline, '')::timestamp
				where o.state_machine_oid = v_order.state_machine_oid;
				perform base_statemachine.set_files(v_order.state_machine_oid, '0', p_creator_files);
			end if;
		end if;
	end if;
	insert into base_state_machine_log (log_oid, state_machine_oid, employee_oid, is_judge_role,
		state_type_id, judge_group_oid, memo)
	values (base_util.lookup_oid(), v_order.state_machine_oid, v_emp, case when v_judge then '1' else '0' end,
		p_judge_id, case when p_judge_id = '04' then v_group end,
		nullif(case when v_judge then p_judge_measure else p_creator_memo end, ''));
	-- The chosen judge item's function "PKG.FUNC"(stateMachineOid, judgmentGroupOid).
	if p_judge_id = '04' then
		select i.do_function into v_fn from base_state_judge_item i
		where i.state_machine_no_oid = v_order.state_machine_no_oid and i.state_judgment_group_oid = v_group;
		if coalesce(v_fn, '') <> '' then
			if v_fn !~ '^[A-Za-z_][A-Za-z0-9_]*\.[A-Za-z_][A-Za-z0-9_]*$' then
				raise exception 'Bad judge item function %.', v_fn;
			end if;
			execute format('select %I.%I($1, $2)', lower(split_part(v_fn, '.', 1)), lower(split_part(v_fn, '.', 2)))
			using v_order.state_machine_oid, v_group;
		end if;
	end if;
	perform set_config('base.state_machine_oid', v_order.state_machine_oid, true);
	perform set_config('base.order_no', v_order.order_no, true);
	return query select v_order.state_machine_oid::text, v_order.order_no::text;
end $$;

-- One side's history: "yyyy-MM-dd HH:mm name [judgement]: memo" lines joined by "<br>".
create function base_statemachine.history(p_state_machine_oid text, p_side text)
returns text language sql stable as $$
	select coalesce(string_agg(to_char(l.log_system_date, 'YYYY-MM-DD HH24:MI') || ' ' || e.cname
		|| ' [' || t.state_type_cname || coalesce(' ' || g.state_judgment_group_name, '') || ']'
		|| coalesce(': ' || l.memo, ''), '<br>' order by l.log_system_date), '')
	from base_state_machine_log l
	join base_employee e on e.employee_oid = l.employee_oid
	join base_state_type_en t on t.state_type_id = l.state_type_id
	left join base_state_judgment_group g on g.state_judgment_group_oid = l.judge_group_oid
	where l.state_machine_oid = p_state_machine_oid and l.is_judge_role = p_side
$$;

-- One side's attachments: "name#oid#uploadTime#uploaderName" joined by ",".
create function base_statemachine.files(p_state_machine_oid text, p_side text)
returns text language sql stable as $$
	select coalesce(string_agg(f.file_full_name || '#' || f.file_location_oid || '#'
		|| to_char(f.upload_time, 'YYYY-MM-DD HH24:MI') || '#' || coalesce(e.cname, ' '), ','
		order by f.upload_time, f.file_full_name), '')
	from base_state_machine_file s
	join base_file_location f on f.file_location_oid = s.file_location_oid
	left join base_employee e on e.employee_oid = f.upload_employee_oid
	where s.state_machine_oid = p_state_machine_oid and s.is_judge_role = p_side
$$;

-- Transaction type 3: the order panel's fields of an order; no row when there is no such order.
create function base_statemachine.query_order(p_order_no text)
returns table (order_no text, state_machine_oid text, order_status text, order_role text,
	state_type_name text, creator_emp_oid text, creat_date text, state_type_id text,
	duty_emp_oid text, occur_time text, deadline text, creator_files text, judge_files text,
	creator_history text, judge_history text, judge_group_name text, judge_emp_oid text,
	judge_date text, log_system_date text, is_cycle_judge text)
language sql stable as $$
	select o.order_no::text, o.state_machine_oid::text, o.order_status::text,
		base_statemachine.order_role(o.state_machine_oid)::text, t.state_type_cname::text,
		o.creator_emp_oid::text, to_char(o.create_date, 'YYYY-MM-DD HH24:MI'), o.state_type_id::text,
		coalesce(o.duty_emp_oid, ''), coalesce(to_char(o.occur_time, 'YYYY-MM-DD HH24:MI'), ''),
		coalesce(to_char(o.deadline, 'YYYY-MM-DD HH24:MI'), ''),
		base_statemachine.files(o.state_machine_oid, '0'), base_statemachine.files(o.state_machine_oid, '1'),
		base_statemachine.history(o.state_machine_oid, '0'), base_statemachine.history(o.state_machine_oid, '1'),
		coalesce(g.state_judgment_group_name, ''), coalesce(o.judge_emp_oid, ''),
		coalesce(to_char(o.judge_date, 'YYYY-MM-DD HH24:MI'), ''),
		base_statemachine.last_modify(o.state_machine_oid), m.is_cycle_judge::text
	from base_state_machine_order o
	join base_state_machine_no m on m.state_machine_no_oid = o.state_machine_no_oid
	join base_state_type_en t on t.state_type_id = o.state_type_id
	left join base_state_judgment_group g on g.state_judgment_group_oid = o.judge_group_oid
	where o.order_no = p_order_no and o.log_subcompany_oid = base_util.caller('subcompany_oid')
$$;

-- The caller's waiting judgement orders for the work area (BASE_LOGIN.QueryWaitingApprove):
-- APPROVETYPE "01" to modify (own open orders, own judged orders of a cyclic machine) and "03"
-- to judge (pending or judged orders the caller judges).
create function base_statemachine.querywaitingapprove()
returns table (order_id text, approvetype text, order_name text, order_no text, prefix text)
language sql stable as $$
	select '02'::text, w.approvetype, p.name::text, o.order_no::text, m.order_prefix::text
	from base_state_machine_order o
	join base_state_machine_no m on m.state_machine_no_oid = o.state_machine_no_oid
	join base_tree t on t.tree_oid = m.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	cross join lateral (select base_statemachine.order_role(o.state_machine_oid) r) x
	cross join lateral (select case
		when x.r in (1, 3) and o.order_status in (3, 4) then '03'
		when x.r in (0, 3) and (o.order_status = 1 or (o.order_status = 4 and m.is_cycle_judge = '1'))
			then '01' end approvetype) w
	where o.log_subcompany_oid = base_util.caller('subcompany_oid') and w.approvetype is not null
	order by o.order_no
$$;
