-- Stand-in for the PL/SQL package BASE_BASICDATA_FLOW of the ERP's database: the approval flows
-- that Basicdata_Flow defines per form (base_flow_order_no) and order type: creators, approval
-- steps with pass type and level, notify list, approval cycle, order types.
-- Tables in 50_flow_tables.sql.

drop schema if exists base_basicdata_flow cascade;
create schema base_basicdata_flow;

-- Query_All_Flow_EnData(): the cycle, pass-type and level codes, one pair per row.
create function base_basicdata_flow.query_all_flow_endata()
returns table (flow_loop_id text, flow_loop text, pass_type_id text, pass_type_name text,
	pass_level_id text, pass_level_name text)
language sql stable as $$
	select * from (
		select l.flow_loop_id::text, l.flow_loop::text, null::text, null::text, null::text, null::text
		from base_flow_loop_en l order by l.seq) a
	union all
	select * from (
		select null, null, t.pass_type_id::text, t.pass_type_name::text, null, null
		from base_flow_pass_type_en t order by t.seq) b
	union all
	select * from (
		select null, null, null, null, v.pass_level_id::text, v.pass_level_name::text
		from base_flow_pass_level_en v order by v.pass_level_id) c
$$;

-- The employees of a list table (creators or notify list) of a form and type.
create function base_basicdata_flow.list_emps(p_notify boolean, p_form text, p_type text)
returns table (employee_id text, cname text, c_dept_name text, employee_oid text)
language sql stable as $$
	select e.employee_id, e.cname, d.c_dept_name, e.employee_oid
	from (select c.employee_oid, c.ordertype_oid, c.flow_order_no_oid from base_flow_creator c
			where not p_notify
		union all
		select n.employee_oid, n.ordertype_oid, n.flow_order_no_oid from base_flow_notify n
			where p_notify) x
	join base_employee e on e.employee_oid = x.employee_oid
	left join base_department d on d.department_oid = e.department_oid
	where x.flow_order_no_oid = p_form and x.ordertype_oid = p_type
	order by e.employee_id
$$;

-- Query_Creator(form, type): EMPLOYEE_ID, CNAME, C_DEPT_NAME, EMPLOYEE_OID of the creators.
create function base_basicdata_flow.query_creator(p_form text, p_type text)
returns table (employee_id text, cname text, c_dept_name text, employee_oid text)
language sql stable as $$
	select * from base_basicdata_flow.list_emps(false, p_form, p_type)
$$;

-- Query_Notify(form, type): the same of the notify list.
create function base_basicdata_flow.query_notify(p_form text, p_type text)
returns table (employee_id text, cname text, c_dept_name text, employee_oid text)
language sql stable as $$
	select * from base_basicdata_flow.list_emps(true, p_form, p_type)
$$;

-- Query_ApprovalFlow(form, type): the steps by SEQ (2..n): APPROVE_EMP "ID-name" for a
-- designated employee, else the pass type's name; PASS_LEVEL_NAME, PASS_TYPE_ID and the type's
-- cycle name FLOW_LOOP.
create function base_basicdata_flow.query_approvalflow(p_form text, p_type text)
returns table (seq text, approve_emp text, pass_level_name text, pass_type_id text, flow_loop text)
language sql stable as $$
	select a.seq::text,
		case when a.approve_emp_oid is not null then e.employee_id || '-' || e.cname
			else t.pass_type_name end,
		v.pass_level_name, a.pass_type_id, l.flow_loop
	from base_flow_approve a
	join base_flow_ordertype o on o.ordertype_oid = a.ordertype_oid
	join base_flow_pass_type_en t on t.pass_type_id = a.pass_type_id
	join base_flow_pass_level_en v on v.pass_level_id = a.pass_level_id
	join base_flow_loop_en l on l.flow_loop_id = o.flow_loop_id
	left join base_employee e on e.employee_oid = a.approve_emp_oid
	where a.flow_order_no_oid = p_form and a.ordertype_oid = p_type
	order by a.seq
$$;

-- Save_OrderType(form, name): the type of that name of the form, created if missing; its OID.
create function base_basicdata_flow.save_ordertype(p_form text, p_name text)
returns table (ordertype_oid text) language plpgsql as $$
declare
	v_oid text;
begin
	select o.ordertype_oid into v_oid from base_flow_ordertype o
	where o.flow_order_no_oid = p_form and o.ordertype_name = p_name;
	if v_oid is null then
		v_oid := base_util.lookup_oid();
		insert into base_flow_ordertype (ordertype_oid, flow_order_no_oid, ordertype_name)
		values (v_oid, p_form, p_name);
	end if;
	return query select v_oid;
end $$;

-- Save_FlowDb(steps, form, type, cycle): replaces the steps of the form and type with
-- "approver^passTypeId^passLevelId~" per step (approver = employee ID for the designated type),
-- SEQ 2, 3, ...; sets the type's cycle. "OK" or the reason it cannot.
create function base_basicdata_flow.save_flowdb(p_steps text, p_form text, p_type text, p_loop text)
returns table (result text) language plpgsql as $$
declare
	v_step text;
	v_part text[];
	v_seq integer := 1;
	v_emp text;
	v_first_type text;
begin
	if not exists (select 1 from base_flow_ordertype o
			where o.ordertype_oid = p_type and o.flow_order_no_oid = p_form) then
		return query select 'The form type does not exist.'::text;
		return;
	end if;
	select t.pass_type_id into v_first_type from base_flow_pass_type_en t order by t.seq limit 1;
	delete from base_flow_approve a where a.ordertype_oid = p_type;
	foreach v_step in array string_to_array(coalesce(p_steps, ''), '~') loop
		continue when v_step = '';
		v_part := string_to_array(v_step, '^');
		v_seq := v_seq + 1;
		v_emp := null;
		if v_part[2] = v_first_type then
			select e.employee_oid into v_emp from base_employee e where e.employee_id = upper(v_part[1]);
			if v_emp is null then
				return query select ('Step ' || v_seq || ': employee ' || v_part[1] || ' not found.')::text;
				return;
			end if;
		end if;
		insert into base_flow_approve (flow_approve_oid, flow_order_no_oid, ordertype_oid, seq,
			approve_emp_oid, pass_type_id, pass_level_id)
		values (base_util.lookup_oid(), p_form, p_type, v_seq, v_emp, v_part[2], v_part[3]);
	end loop;
	if coalesce(p_loop, '') <> '' then
		update base_flow_ordertype o set flow_loop_id = p_loop where o.ordertype_oid = p_type;
	end if;
	return query select 'OK'::text;
end $$;

-- Adds or removes employees ("oid~oid") on a list table of a form and type.
create function base_basicdata_flow.change_emps(p_notify boolean, p_add boolean, p_oids text,
	p_form text, p_type text)
returns table (result text) language plpgsql as $$
declare
	v_oid text;
begin
	foreach v_oid in array string_to_array(coalesce(p_oids, ''), '~') loop
		continue when v_oid = '';
		if p_notify and p_add then
			insert into base_flow_notify (flow_notify_oid, flow_order_no_oid, ordertype_oid, employee_oid)
			values (base_util.lookup_oid(), p_form, p_type, v_oid) on conflict do nothing;
		elsif p_notify then
			delete from base_flow_notify n where n.ordertype_oid = p_type and n.employee_oid = v_oid;
		elsif p_add then
			insert into base_flow_creator (flow_creator_oid, flow_order_no_oid, ordertype_oid, employee_oid)
			values (base_util.lookup_oid(), p_form, p_type, v_oid) on conflict do nothing;
		else
			delete from base_flow_creator c where c.ordertype_oid = p_type and c.employee_oid = v_oid;
		end if;
	end loop;
	return query select 'OK'::text;
end $$;

-- Delete_Creator / Delete_Notify(oids, form, type) and Save_CreatorDb / Save_NotifyDb.
create function base_basicdata_flow.delete_creator(p_oids text, p_form text, p_type text)
returns table (result text) language sql as $$
	select * from base_basicdata_flow.change_emps(false, false, p_oids, p_form, p_type)
$$;
create function base_basicdata_flow.delete_notify(p_oids text, p_form text, p_type text)
returns table (result text) language sql as $$
	select * from base_basicdata_flow.change_emps(true, false, p_oids, p_form, p_type)
$$;
create function base_basicdata_flow.save_creatordb(p_oids text, p_form text, p_type text)
returns table (result text) language sql as $$
	select * from base_basicdata_flow.change_emps(false, true, p_oids, p_form, p_type)
$$;
create function base_basicdata_flow.save_notifydb(p_oids text, p_form text, p_type text)
returns table (result text) language sql as $$
	select * from base_basicdata_flow.change_emps(true, true, p_oids, p_form, p_type)
$$;

-- val_Before_Del_OrderType(form, type): "DENY_DEL" when orders use the type, "ALLOW_DEL" when
-- it has a flow set up, else "OK".
create function base_basicdata_flow.val_before_del_ordertype(p_form text, p_type text)
returns table (result text) language sql stable as $$
	select case
		when exists (select 1 from base_flow_order_info i where i.ordertype_oid = p_type) then 'DENY_DEL'
		when exists (select 1 from base_flow_approve a where a.ordertype_oid = p_type)
			or exists (select 1 from base_flow_creator c where c.ordertype_oid = p_type)
			or exists (select 1 from base_flow_notify n where n.ordertype_oid = p_type) then 'ALLOW_DEL'
		else 'OK' end
$$;

-- Save_OrderTypes(form, "name#oid,name#NULL"): the form's types become the list: new rows for
-- "NULL", renames by OID, types absent from the list deleted with their flow.
create function base_basicdata_flow.save_ordertypes(p_form text, p_list text)
returns table (result text) language plpgsql as $$
declare
	v_item text;
	v_name text;
	v_oid text;
	v_keep text[] := '{}';
begin
	foreach v_item in array string_to_array(coalesce(p_list, ''), ',') loop
		continue when v_item = '';
		v_name := split_part(v_item, '#', 1);
		v_oid := split_part(v_item, '#', 2);
		if v_oid = 'NULL' or v_oid = '' then
			v_oid := base_util.lookup_oid();
			insert into base_flow_ordertype (ordertype_oid, flow_order_no_oid, ordertype_name)
			values (v_oid, p_form, v_name);
		else
			update base_flow_ordertype o set ordertype_name = v_name
			where o.ordertype_oid = v_oid and o.flow_order_no_oid = p_form;
		end if;
		v_keep := v_keep || v_oid;
	end loop;
	delete from base_flow_ordertype o where o.flow_order_no_oid = p_form
		and o.ordertype_oid <> all (v_keep)
		and not exists (select 1 from base_flow_order_info i where i.ordertype_oid = o.ordertype_oid);
	return query select 'OK'::text;
end $$;
