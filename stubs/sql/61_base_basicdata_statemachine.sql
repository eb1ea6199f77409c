-- Stand-in for the PL/SQL package BASE_BASICDATA_STATEMACHINE of the ERP's database: the
-- state-machine set-up of a menu node (screen Basicdata_JudgeSet): creator groups, creators,
-- judges, notify list, judgement-state groups and the judge items. Tables in
-- 60_base_statemachine_tables.sql; the caller from base_util.caller().

drop schema if exists base_basicdata_statemachine cascade;
create schema base_basicdata_statemachine;

-- get_judgment_en(): the judgements a judgement group may hold.
create function base_basicdata_statemachine.get_judgment_en()
returns table (state_judgment_name text, state_judgment_cname text, state_judgment_id text)
language sql stable as $$
	select state_judgment_name, state_judgment_cname, state_judgment_id
	from base_state_judgment_en order by state_judgment_id
$$;

-- query_judge_group_item(group): the group's judgement names joined by ",".
create function base_basicdata_statemachine.query_judge_group_item(p_group_oid text)
returns text language sql stable as $$
	select coalesce(string_agg(e.state_judgment_name, ',' order by e.state_judgment_id), '')
	from base_state_judgment_group_item i
	join base_state_judgment_en e on e.state_judgment_id = i.state_judgment_id
	where i.state_judgment_group_oid = p_group_oid
$$;

-- create_CreatorGroupName(machine, name): a new creator group of the machine; "OK" or why not.
create function base_basicdata_statemachine.create_creatorgroupname(p_machine_oid text, p_name text)
returns text language plpgsql as $$
begin
	if coalesce(trim(p_name), '') = '' then
		return 'The group name is empty.';
	end if;
	if exists (select 1 from base_state_creator_group
			where state_machine_no_oid = p_machine_oid and group_name = trim(p_name)) then
		return 'A creator group named ' || trim(p_name) || ' already exists.';
	end if;
	insert into base_state_creator_group (state_creator_group_oid, state_machine_no_oid, group_name,
		log_subcompany_oid)
	select base_util.lookup_oid(), m.state_machine_no_oid, trim(p_name), m.log_subcompany_oid
	from base_state_machine_no m where m.state_machine_no_oid = p_machine_oid;
	if not found then
		return 'Query the screen''s state machine first.';
	end if;
	return 'OK';
end $$;

-- del_CreatorGroup(group): "OK", or why the group cannot go (rows still use it).
create function base_basicdata_statemachine.del_creatorgroup(p_group_oid text)
returns text language plpgsql as $$
begin
	if exists (select 1 from base_state_creator where state_creator_group_oid = p_group_oid)
			or exists (select 1 from base_state_judgment where state_creator_group_oid = p_group_oid)
			or exists (select 1 from base_state_notify where state_creator_group_oid = p_group_oid) then
		return 'The group still has creators, judges or notified people.';
	end if;
	delete from base_state_creator_group where state_creator_group_oid = p_group_oid;
	return 'OK';
end $$;

-- del_judge_group(group): deletes a judgement-state group and its judgements unless a machine
-- offers it or an order used it.
create function base_basicdata_statemachine.del_judge_group(p_group_oid text)
returns text language plpgsql as $$
begin
	if exists (select 1 from base_state_judge_item where state_judgment_group_oid = p_group_oid) then
		return 'A state machine still offers this judgement group.';
	end if;
	if exists (select 1 from base_state_machine_order where judge_group_oid = p_group_oid)
			or exists (select 1 from base_state_machine_log where judge_group_oid = p_group_oid) then
		return 'Judgement orders already used this judgement group.';
	end if;
	delete from base_state_judgment_group where state_judgment_group_oid = p_group_oid;
	return 'OK';
end $$;

-- validateJudgeGroup(name): "OK" when the name is free in the caller's subcompany.
create function base_basicdata_statemachine.validatejudgegroup(p_name text)
returns text language sql stable as $$
	select case when coalesce(trim(p_name), '') = '' then 'The judgement group name is empty.'
		when exists (select 1 from base_state_judgment_group
			where log_subcompany_oid = base_util.caller('subcompany_oid')
			and state_judgment_group_name = trim(p_name))
		then 'A judgement group named ' || trim(p_name) || ' already exists.'
		else 'OK' end
$$;

-- ins_New_JudgeGroup(name, judgement names joined by ","): the group and its judgements.
create function base_basicdata_statemachine.ins_new_judgegroup(p_name text, p_items text)
returns text language plpgsql as $$
declare
	v_oid text := base_util.lookup_oid();
begin
	insert into base_state_judgment_group (state_judgment_group_oid, state_judgment_group_name,
		log_subcompany_oid)
	values (v_oid, trim(p_name), base_util.caller('subcompany_oid'));
	insert into base_state_judgment_group_item (state_judgment_group_oid, state_judgment_id)
	select distinct v_oid, e.state_judgment_id from base_state_judgment_en e
	where e.state_judgment_name = any (string_to_array(coalesce(p_items, ''), ','));
	return 'OK';
end $$;

-- Del_Creator / Del_Judge / Del_Notify(oid): one stored row each; Del_JudgeItem(machine, group).
create function base_basicdata_statemachine.del_creator(p_oid text)
returns text language sql as $$
	delete from base_state_creator where state_creator_oid = p_oid;
	select 'OK'
$$;

create function base_basicdata_statemachine.del_judge(p_oid text)
returns text language sql as $$
	delete from base_state_judgment where state_judgment_oid = p_oid;
	select 'OK'
$$;

create function base_basicdata_statemachine.del_notify(p_oid text)
returns text language sql as $$
	delete from base_state_notify where state_notify_oid = p_oid;
	select 'OK'
$$;

create function base_basicdata_statemachine.del_judgeitem(p_machine_oid text, p_group_oid text)
returns text language sql as $$
	delete from base_state_judge_item
	where state_machine_no_oid = p_machine_oid and state_judgment_group_oid = p_group_oid;
	select 'OK'
$$;

-- Upserts packed member rows "groupOid#deptGroupOid|NULL#empOid|NULL#recordOid|NULL," into one
-- of the member tables (base_state_creator, base_state_judgment, base_state_notify).
create function base_basicdata_statemachine.save_members(p_table text, p_key text, p_rows text)
returns void language plpgsql as $$
declare
	v_row text;
	v_f text[];
begin
	foreach v_row in array string_to_array(coalesce(p_rows, ''), ',') loop
		continue when trim(v_row) = '';
		v_f := string_to_array(v_row, '#');
		v_f := array[v_f[1], nullif(v_f[2], 'NULL'), nullif(v_f[3], 'NULL'), nullif(v_f[4], 'NULL')];
		if v_f[4] is null then
			execute format('insert into %I (%I, state_creator_group_oid, department_group_oid, employee_oid)'
				|| ' values ($1, $2, $3, $4)', p_table, p_key)
			using base_util.lookup_oid(), v_f[1], v_f[2], v_f[3];
		else
			execute format('update %I set state_creator_group_oid = $2, department_group_oid = $3,'
				|| ' employee_oid = $4 where %I = $1', p_table, p_key)
			using v_f[4], v_f[1], v_f[2], v_f[3];
		end if;
	end loop;
end $$;

-- save_judge(machine, creators, judges, notifiers, judgeType, notifyTypeId, judgeItems): one
-- chunk of the screen's rows (all rows are sent, chunk by chunk); judge items
-- "seq#PKG.FUNC|NULL#groupOid,". Judge and notify type come with the first chunk only.
create function base_basicdata_statemachine.save_judge(p_machine_oid text, p_creators text,
	p_judges text, p_notifiers text, p_judge_type text, p_notify_type text, p_items text)
returns text language plpgsql as $$
declare
	v_row text;
	v_f text[];
begin
	perform base_basicdata_statemachine.save_members('base_state_creator', 'state_creator_oid', p_creators);
	perform base_basicdata_statemachine.save_members('base_state_judgment', 'state_judgment_oid', p_judges);
	perform base_basicdata_statemachine.save_members('base_state_notify', 'state_notify_oid', p_notifiers);
	foreach v_row in array string_to_array(coalesce(p_items, ''), ',') loop
		continue when trim(v_row) = '';
		v_f := string_to_array(v_row, '#');
		insert into base_state_judge_item (state_machine_no_oid, state_judgment_group_oid, seq, do_function)
		values (p_machine_oid, v_f[3], v_f[1]::integer, nullif(nullif(trim(v_f[2]), 'NULL'), ''))
		on conflict (state_machine_no_oid, state_judgment_group_oid)
		do update set seq = excluded.seq, do_function = excluded.do_function;
	end loop;
	update base_state_machine_no set
		is_cycle_judge = coalesce(nullif(p_judge_type, ''), is_cycle_judge),
		state_notify_type_id = coalesce(nullif(p_notify_type, ''), state_notify_type_id)
	where state_machine_no_oid = p_machine_oid;
	return 'OK';
end $$;

-- The state machine of a menu node of the caller's subcompany, made on first use; null when the
-- node is no state-machine order screen.
create function base_basicdata_statemachine.machine_of_tree(p_tree_oid text)
returns text language plpgsql as $$
declare
	v_oid text;
begin
	select m.state_machine_no_oid into v_oid from base_state_machine_no m where m.tree_oid = p_tree_oid;
	if v_oid is null then
		v_oid := base_util.lookup_oid();
		insert into base_state_machine_no (state_machine_no_oid, tree_oid, order_prefix, log_subcompany_oid)
		select v_oid, t.tree_oid, p.order_prefix, t.log_subcompany_oid
		from base_tree t join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
		where t.tree_oid = p_tree_oid and p.order_id = '02' and p.order_prefix is not null;
		if not found then
			return null;
		end if;
	end if;
	return v_oid;
end $$;

-- query_ui_state_machine(tree): the node's machine (made on first query).
create function base_basicdata_statemachine.query_ui_state_machine(p_tree_oid text)
returns table (order_prefix text, state_machine_no text, state_notify_type_id text,
	is_cycle_judge text, state_machine_no_oid text)
language plpgsql as $$
declare
	v_oid text := base_basicdata_statemachine.machine_of_tree(p_tree_oid);
begin
	return query select m.order_prefix::text, m.state_machine_no::text, m.state_notify_type_id::text,
		m.is_cycle_judge::text, m.state_machine_no_oid::text
	from base_state_machine_no m where m.state_machine_no_oid = v_oid;
end $$;

-- Member rows of the machine with group, department-group and employee names.
create function base_basicdata_statemachine.members(p_table text, p_key text, p_machine_oid text)
returns table (group_name text, dept_name text, cname text, state_creator_group_oid text,
	department_group_oid text, employee_oid text, row_oid text)
language plpgsql stable as $$
begin
	return query execute format('select g.group_name::text, d.c_dept_name::text, e.cname::text,'
		|| ' g.state_creator_group_oid::text, r.department_group_oid::text, r.employee_oid::text, r.%I::text'
		|| ' from %I r join base_state_creator_group g on g.state_creator_group_oid = r.state_creator_group_oid'
		|| ' left join base_department_group d on d.department_group_oid = r.department_group_oid'
		|| ' left join base_employee e on e.employee_oid = r.employee_oid'
		|| ' where g.state_machine_no_oid = $1 order by g.group_name, d.c_dept_name, e.cname', p_key, p_table)
	using p_machine_oid;
end $$;

create function base_basicdata_statemachine.query_creator(p_machine_oid text)
returns table (group_name text, dept_name text, cname text, state_creator_group_oid text,
	department_group_oid text, employee_oid text, state_creator_oid text)
language sql stable as $$
	select * from base_basicdata_statemachine.members('base_state_creator', 'state_creator_oid', p_machine_oid)
$$;

create function base_basicdata_statemachine.query_judge(p_machine_oid text)
returns table (group_name text, dept_name text, cname text, state_creator_group_oid text,
	department_group_oid text, employee_oid text, state_judgment_oid text)
language sql stable as $$
	select * from base_basicdata_statemachine.members('base_state_judgment', 'state_judgment_oid', p_machine_oid)
$$;

create function base_basicdata_statemachine.query_notify(p_machine_oid text)
returns table (group_name text, dept_name text, cname text, state_creator_group_oid text,
	department_group_oid text, employee_oid text, state_notify_oid text)
language sql stable as $$
	select * from base_basicdata_statemachine.members('base_state_notify', 'state_notify_oid', p_machine_oid)
$$;

-- query_judge_item(machine): the judge items by seq.
create function base_basicdata_statemachine.query_judge_item(p_machine_oid text)
returns table (seq text, state_judgment_group_name text, do_function text, state_judgment_group_oid text)
language sql stable as $$
	select i.seq::text, g.state_judgment_group_name::text, i.do_function::text, i.state_judgment_group_oid::text
	from base_state_judge_item i
	join base_state_judgment_group g on g.state_judgment_group_oid = i.state_judgment_group_oid
	where i.state_machine_no_oid = p_machine_oid order by i.seq
$$;

-- Query_SomeDeptGroup(code, name): department groups of the caller's subcompany whose
-- departments' code and name contain the given (upper-case) texts.
create function base_basicdata_statemachine.query_somedeptgroup(p_code text, p_name text)
returns table (department_group_oid text, c_dept_name text)
language sql stable as $$
	select distinct g.department_group_oid::text, g.c_dept_name::text
	from base_department_group g
	left join base_department d on d.department_group_oid = g.department_group_oid
	where g.log_subcompany_oid = base_util.caller('subcompany_oid')
	and (coalesce(p_code, '') = '' or upper(d.dept_id) like '%' || upper(p_code) || '%')
	and (coalesce(p_name, '') = '' or upper(g.c_dept_name) like '%' || upper(p_name) || '%'
		or upper(d.c_dept_name) like '%' || upper(p_name) || '%')
	order by 2
$$;
