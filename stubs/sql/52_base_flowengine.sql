-- Stand-in for the PL/SQL package BASE_FLOWENGINE of the ERP's database: the rules of the
-- approval-flow engine ("01") behind base.server.CallPLSQLCmd_Order (role, create, modify,
-- query, issue, approve, reject, void), the flow
-- check before a save (Is_Exist_Approve_Emp), the order-number dialog (Query_OrderMulti), the
-- order history screen (Query_OrderHistory, lookup_app_history_z) and the flow-engine rows of the
-- work area (waiting_orders, read by BASE_LOGIN.QueryWaitingApprove).
-- Flows come from Basicdata_Flow (50_flow_tables.sql). Statuses follow base.enums.OrderStatus:
-- 1 Open, 2 Issued, 3 Released, 4 Rejected, 5 Void; roles 0 creator, 1 approver, 2 viewer.
-- A refused action raises a Message-bundle key (base_Message_<locale>.properties), which the
-- server hands to the client as the reply's errorMessage.

drop schema if exists base_flowengine cascade;
create schema base_flowengine;

-- The flow-engine form of an order prefix in the caller's subcompany (created on first use, as
-- nothing else creates it); null when the prefix is no flow-engine menu entry there.
create function base_flowengine.form_of(p_prefix text) returns text language plpgsql as $$
#variable_conflict use_column
declare
	v_tree text;
	v_form text;
begin
	select t.tree_oid into v_tree from base_tree t
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where p.order_prefix = p_prefix and p.order_id = '01'
		and t.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by t.tree_oid limit 1;
	if v_tree is null then
		return null;
	end if;
	select f.flow_order_no_oid into v_form from base_flow_order_no f where f.tree_oid = v_tree;
	if v_form is null then
		v_form := base_util.lookup_oid();
		insert into base_flow_order_no (flow_order_no_oid, tree_oid, log_subcompany_oid)
		values (v_form, v_tree, base_util.caller('subcompany_oid'));
	end if;
	return v_form;
end $$;

-- The order type an employee's new order of a form takes: the first (by name) of which the
-- employee is a creator and which has steps; else the first with steps; else the first.
create function base_flowengine.type_for(p_form text, p_emp text) returns text
language sql stable as $$
	select o.ordertype_oid from base_flow_ordertype o
	where o.flow_order_no_oid = p_form
	order by exists (select 1 from base_flow_creator c
			where c.ordertype_oid = o.ordertype_oid and c.employee_oid = p_emp) desc,
		exists (select 1 from base_flow_approve a where a.ordertype_oid = o.ordertype_oid) desc,
		o.ordertype_name
	limit 1
$$;

-- The approver of step seq of a type for an order created by p_creator: the designated
-- employee, the leader of the creator's department, or the creator's manager (by pass type).
create function base_flowengine.step_approver(p_type text, p_seq integer, p_creator text)
returns text language sql stable as $$
	select case
		when a.approve_emp_oid is not null then a.approve_emp_oid
		when a.pass_type_id = '02' then (select d.leader_employee_oid from base_employee e
			join base_department d on d.department_oid = e.department_oid
			where e.employee_oid = p_creator)
		when a.pass_type_id = '03' then (select e.mgr_employee_oid from base_employee e
			where e.employee_oid = p_creator)
		end
	from base_flow_approve a where a.ordertype_oid = p_type and a.seq = p_seq
$$;

-- The reason a flow cannot take orders of p_emp ("" = it can).
create function base_flowengine.flow_problem(p_form text, p_type text, p_emp text)
returns text language sql stable as $$
	select case
		when p_form is null then 'This screen is not an approval-flow form.'
		when p_type is null or not exists (select 1 from base_flow_approve a
				where a.ordertype_oid = p_type)
			then 'No approval flow is defined for this form.'
		when not exists (select 1 from base_flow_creator c
				where c.ordertype_oid = p_type and c.employee_oid = p_emp)
			then 'You are not a creator of this form.'
		else coalesce((select 'Step ' || a.seq || ' of the approval flow has no approver.'
			from base_flow_approve a
			where a.ordertype_oid = p_type
				and base_flowengine.step_approver(p_type, a.seq, p_emp) is null
			order by a.seq limit 1), '') end
$$;

-- Is_Exist_Approve_Emp(prefix): "OK" when the caller may create orders of the form and each
-- step of its flow has an approver; else the reason, which the client shows.
create function base_flowengine.is_exist_approve_emp(p_prefix text)
returns table (result text) language plpgsql as $$
declare
	v_form text := base_flowengine.form_of(p_prefix);
	v_emp text := base_util.caller('employee_oid');
	v_problem text;
begin
	v_problem := base_flowengine.flow_problem(v_form, base_flowengine.type_for(v_form, v_emp), v_emp);
	return query select case when v_problem = '' then 'OK' else v_problem end;
end $$;

create function base_flowengine.emp_name(p_oid text) returns text language sql stable as $$
	select e.cname from base_employee e where e.employee_oid = p_oid
$$;

create function base_flowengine.status_name(p_status text) returns text language sql stable as $$
	select s.order_status from base_flow_order_status_en s where s.order_status_id = p_status
$$;

-- A field of the OrderInfo text: never empty (the client's StringTokenizer skips empty ones) and
-- free of its separators.
create function base_flowengine.f(p_value text) returns text language sql immutable as $$
	select coalesce(nullif(translate(p_value, '~|^%', '    '), ''), ' ')
$$;

-- query_role(prefix): the caller's role for the form (0 creator of any of its types, else 2),
-- the employee ID of the first approver the caller's order would get and that step's pass type.
create function base_flowengine.query_role(p_prefix text)
returns table (order_role integer, approve_emp_id text, pass_type_id text)
language plpgsql as $$
#variable_conflict use_column
declare
	v_form text := base_flowengine.form_of(p_prefix);
	v_emp text := base_util.caller('employee_oid');
	v_type text := base_flowengine.type_for(v_form, v_emp);
begin
	return query select
		case when exists (select 1 from base_flow_creator c
			where c.flow_order_no_oid = v_form and c.employee_oid = v_emp) then 0 else 2 end,
		coalesce((select e.employee_id::text from base_employee e
			where e.employee_oid = base_flowengine.step_approver(v_type,
				(select min(a.seq) from base_flow_approve a where a.ordertype_oid = v_type), v_emp)), ''),
		coalesce((select a.pass_type_id::text from base_flow_approve a where a.ordertype_oid = v_type
			order by a.seq limit 1), '');
end $$;

-- Records an action on an order (history row) with the order's state after it.
create function base_flowengine.add_history(p_info text, p_action text, p_comment text)
returns void language sql as $$
	insert into base_flow_order_history (order_history_oid, order_info_oid, seq_no, action_id,
		order_version, order_status_id, approve_emp_oid, modify_emp_oid, memo, approve_comment,
		next_approve_emp_oid)
	select base_util.lookup_oid(), i.order_info_oid,
		coalesce((select max(h.seq_no) from base_flow_order_history h
			where h.order_info_oid = i.order_info_oid), 0) + 1,
		p_action, i.order_version, i.order_status_id, base_util.caller('employee_oid'),
		case when p_action in ('C', 'M') then base_util.caller('employee_oid') end,
		case when p_action in ('C', 'M', 'I') then i.memo end, p_comment,
		case when p_action = 'R' then i.create_emp_oid else i.next_approve_emp_oid end
	from base_flow_order_info i where i.order_info_oid = p_info
$$;

-- Makes the order known to the functions that run after the engine in the same transaction
-- (the screen's own child functions and the issue/release/reject/void hooks): settings
-- base.order_no and base.order_info_oid.
create function base_flowengine.publish(p_no text, p_info text) returns void language sql as $$
	select set_config('base.order_no', p_no, true), set_config('base.order_info_oid', p_info, true)
$$;

-- save_order(prefix, transaction type 1 create | 4 modify, order no, memo, comment, responsible
-- person's employee ID, attachment oids "a|b"): creates the order (number prefix + yyyyMM +
-- running number of the form, version 1, status Open) or modifies it (a rejected order goes
-- back to Open as a new version; a released one only in cycle '02', as a revision). Publishes
-- the order; returns its number and oid.
create function base_flowengine.save_order(p_prefix text, p_type integer, p_no text, p_memo text,
	p_comment text, p_duty_id text, p_files text)
returns table (order_no text, order_info_oid text) language plpgsql as $$
#variable_conflict use_column
declare
	v_emp text := base_util.caller('employee_oid');
	v_form text := base_flowengine.form_of(p_prefix);
	v_type text;
	v_duty text;
	v_no text;
	v_info text;
	v_seq integer;
	o base_flow_order_info;
	v_loop text;
begin
	select e.employee_oid into v_duty from base_employee e
	where e.employee_id = upper(coalesce(p_duty_id, ''));
	if v_duty is null then
		raise exception 'ID_MSG_UI_BASE061_FILL_OUT_THE_FORM_RESPONSIBLE_PERSON';
	end if;
	if p_type = 1 then
		v_type := base_flowengine.type_for(v_form, v_emp);
		if v_form is null or v_type is null or not exists (select 1 from base_flow_creator c
				where c.ordertype_oid = v_type and c.employee_oid = v_emp) then
			raise exception 'ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT';
		end if;
		if base_flowengine.flow_problem(v_form, v_type, v_emp) <> '' then
			raise exception 'ID_MSG_UI_BASE104_WRITE_AUDIT';
		end if;
		update base_flow_order_no f set order_seq = f.order_seq + 1
		where f.flow_order_no_oid = v_form returning f.order_seq into v_seq;
		v_no := p_prefix || to_char(now(), 'YYYYMM') || lpad(v_seq::text, 4, '0');
		v_info := base_util.lookup_oid();
		insert into base_flow_order_info (order_info_oid, base_order_no, order_prefix,
			flow_order_no_oid, ordertype_oid, order_version, order_status_id, create_emp_oid,
			duty_emp_oid, modify_emp_oid, modify_date, memo, approve_comment, file_oids,
			log_subcompany_oid)
		values (v_info, v_no, p_prefix, v_form, v_type, 1, '1', v_emp, v_duty, v_emp, now(),
			p_memo, p_comment, nullif(p_files, ''), base_util.caller('subcompany_oid'));
		perform base_flowengine.add_history(v_info, 'C', null);
	else
		select * into o from base_flow_order_info i
		where i.base_order_no = p_no and i.order_prefix = p_prefix;
		if o.order_info_oid is null then
			raise exception 'ID_MSG_UI_BASE010_ORDER_NOT_FIND';
		end if;
		if v_emp is distinct from o.create_emp_oid and v_emp is distinct from o.duty_emp_oid then
			raise exception 'ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT';
		end if;
		select t.flow_loop_id into v_loop from base_flow_ordertype t
		where t.ordertype_oid = o.ordertype_oid;
		if o.order_status_id = '4' or (o.order_status_id = '3' and v_loop = '02') then
			o.order_version := o.order_version + 1;
		elsif o.order_status_id <> '1' then
			raise exception 'ID_MSG_UI_BASE005_APPROVE_CANNOT_MODIFY';
		end if;
		update base_flow_order_info i set order_version = o.order_version, order_status_id = '1',
			duty_emp_oid = v_duty, modify_emp_oid = v_emp, modify_date = now(), memo = p_memo,
			approve_comment = p_comment, file_oids = nullif(p_files, ''), next_approve_emp_oid = null,
			cur_seq = null
		where i.order_info_oid = o.order_info_oid;
		v_no := o.base_order_no;
		v_info := o.order_info_oid;
		perform base_flowengine.add_history(v_info, 'M', null);
	end if;
	perform base_flowengine.publish(v_no, v_info);
	return query select v_no, v_info;
end $$;

-- order_operation(prefix, transaction type, order no, comment): 8 issue (creator, Open → Issued
-- to the first step's approver), 5 approve (the current approver: on to the next step, or
-- Released after the last), 7 reject (the current approver: Rejected, back to the creator),
-- 6 void (creator, an Open order never released → Void). Publishes the order; run_hook '1' when
-- the screen's hook for this action is due (for approve: only on release).
create function base_flowengine.order_operation(p_prefix text, p_type integer, p_no text,
	p_comment text)
returns table (order_no text, order_info_oid text, run_hook text) language plpgsql as $$
#variable_conflict use_column
declare
	v_emp text := base_util.caller('employee_oid');
	o base_flow_order_info;
	v_seq integer;
	v_next text;
	v_hook text := '1';
begin
	if coalesce(p_no, '') = '' then
		raise exception 'ID_MSG_UI_BASE009_FIND_ORDER_FIRST';
	end if;
	select * into o from base_flow_order_info i
	where i.base_order_no = p_no and i.order_prefix = p_prefix for update;
	if o.order_info_oid is null then
		raise exception 'ID_MSG_UI_BASE010_ORDER_NOT_FIND';
	end if;
	if p_type in (5, 7) then
		if o.order_status_id <> '2' or v_emp is distinct from o.next_approve_emp_oid then
			raise exception 'ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT';
		end if;
	elsif p_type in (6, 8) then
		if v_emp is distinct from o.create_emp_oid and v_emp is distinct from o.duty_emp_oid then
			raise exception 'ID_MSG_UI_BASE111_NOSUPERIOR_RIGHT';
		end if;
		if o.order_status_id <> '1' or (p_type = 6 and o.is_has_release = '1') then
			raise exception 'ID_MSG_UI_BASE023_DEALL_IS_ERROR';
		end if;
	else
		raise exception 'ID_MSG_UI_BASE023_DEALL_IS_ERROR';
	end if;

	if p_type = 8 or p_type = 5 then
		select min(a.seq) into v_seq from base_flow_approve a
		where a.ordertype_oid = o.ordertype_oid and (p_type = 8 or a.seq > o.cur_seq);
		if v_seq is null and p_type = 8 then
			raise exception 'ID_MSG_UI_BASE104_WRITE_AUDIT';
		end if;
		if v_seq is not null then
			v_next := base_flowengine.step_approver(o.ordertype_oid, v_seq, o.create_emp_oid);
			if v_next is null then
				raise exception 'ID_MSG_UI_BASE104_WRITE_AUDIT';
			end if;
			update base_flow_order_info i set order_status_id = '2', cur_seq = v_seq,
				next_approve_emp_oid = v_next,
				approve_comment = case when p_type = 5 then p_comment else i.approve_comment end
			where i.order_info_oid = o.order_info_oid;
			v_hook := case when p_type = 8 then '1' else '0' end;
		else
			update base_flow_order_info i set order_status_id = '3', cur_seq = null,
				next_approve_emp_oid = null, is_has_release = '1', approve_comment = p_comment
			where i.order_info_oid = o.order_info_oid;
		end if;
		perform base_flowengine.add_history(o.order_info_oid, case when p_type = 8 then 'I' else 'A' end,
			case when p_type = 5 then p_comment end);
	elsif p_type = 7 then
		update base_flow_order_info i set order_status_id = '4', cur_seq = null,
			next_approve_emp_oid = null, approve_comment = p_comment
		where i.order_info_oid = o.order_info_oid;
		perform base_flowengine.add_history(o.order_info_oid, 'R', p_comment);
	else
		update base_flow_order_info i set order_status_id = '5', cur_seq = null,
			next_approve_emp_oid = null
		where i.order_info_oid = o.order_info_oid;
		perform base_flowengine.add_history(o.order_info_oid, 'V', null);
	end if;
	perform base_flowengine.publish(o.base_order_no, o.order_info_oid);
	return query select o.base_order_no::text, o.order_info_oid::text, v_hook;
end $$;

-- The flow entries of an order's OrderInfo, oldest first, joined by "~": per action
-- seq|memo|approver|modifier|version|time|status|comment|next approver|countersign memo, plus a
-- pending entry (no approver) for the step waiting while the order is Issued. Each entry ends
-- with "|", so that a reader trimming the text keeps its last (blank) field.
create function base_flowengine.lookup_app_history_z(p_info text)
returns table (app_history text) language sql stable as $$
	select coalesce(string_agg(x.seg, '~' order by x.n), '') from (
		select h.seq_no as n, concat_ws('|', h.seq_no::text, base_flowengine.f(h.memo),
			base_flowengine.f(base_flowengine.emp_name(h.approve_emp_oid)),
			base_flowengine.f(base_flowengine.emp_name(h.modify_emp_oid)),
			h.order_version::text, to_char(h.approve_time, 'YYYY-MM-DD HH24:MI:SS'),
			base_flowengine.f(base_flowengine.status_name(h.order_status_id)),
			base_flowengine.f(h.approve_comment),
			base_flowengine.f(base_flowengine.emp_name(h.next_approve_emp_oid)),
			base_flowengine.f(h.countersign_memo)) || '|' as seg
		from base_flow_order_history h where h.order_info_oid = p_info
		union all
		select 2147483647, concat_ws('|', i.cur_seq::text, ' ', ' ', ' ', i.order_version::text, ' ',
			base_flowengine.f(base_flowengine.status_name(i.order_status_id)), ' ',
			base_flowengine.f(base_flowengine.emp_name(i.next_approve_emp_oid)), ' ') || '|'
		from base_flow_order_info i where i.order_info_oid = p_info and i.order_status_id = '2') x
$$;

-- query_order(order no): the order as the client's header shows it: number, version, current
-- approver's employee ID, OrderInfo (header no|version|creator|created|status|responsible
-- person's ID|modifier|modified|attachments "name%oid^..." or NULL, then the flow entries),
-- status, the caller's role on it (1 current approver, 0 creator or responsible person,
-- 2 other), the approver's step level (-1 if not approver), released-ever flag, cycle.
-- An unknown number gives an empty order.
create function base_flowengine.query_order(p_no text)
returns table (order_no text, order_version text, next_approve_id text, order_info text,
	order_status integer, order_role integer, approve_level integer, is_has_release text,
	flow_loop_id text)
language plpgsql as $$
#variable_conflict use_column
declare
	v_emp text := base_util.caller('employee_oid');
	o base_flow_order_info;
	v_role integer;
	v_history text;
begin
	select * into o from base_flow_order_info i where i.base_order_no = p_no;
	if o.order_info_oid is null then
		return query select ''::text, ''::text, ''::text, ''::text, 0, 2, -1, '0'::text, '01'::text;
		return;
	end if;
	v_role := case when o.order_status_id = '2' and v_emp = o.next_approve_emp_oid then 1
		when v_emp in (o.create_emp_oid, o.duty_emp_oid) then 0 else 2 end;
	select h.app_history into v_history from base_flowengine.lookup_app_history_z(o.order_info_oid) h;
	return query select o.base_order_no::text, o.order_version::text,
		coalesce((select e.employee_id from base_employee e
			where e.employee_oid = o.next_approve_emp_oid), '')::text,
		concat_ws('|', o.base_order_no, o.order_version::text,
			base_flowengine.f(base_flowengine.emp_name(o.create_emp_oid)),
			to_char(o.create_date, 'YYYY-MM-DD HH24:MI:SS'),
			base_flowengine.f(base_flowengine.status_name(o.order_status_id)),
			base_flowengine.f((select e.employee_id from base_employee e
				where e.employee_oid = o.duty_emp_oid)),
			base_flowengine.f(base_flowengine.emp_name(o.modify_emp_oid)),
			base_flowengine.f(to_char(o.modify_date, 'YYYY-MM-DD HH24:MI:SS')),
			coalesce((select string_agg(base_flowengine.f(l.file_full_name) || '%' || l.file_location_oid,
					'^' order by k.n)
				from unnest(string_to_array(o.file_oids, '|')) with ordinality k(oid, n)
				join base_file_location l on l.file_location_oid = k.oid), 'NULL'))
			|| case when v_history = '' then '' else '~' || v_history end,
		o.order_status_id::integer, v_role,
		case when v_role = 1 then (select a.pass_level_id::integer from base_flow_approve a
			where a.ordertype_oid = o.ordertype_oid and a.seq = o.cur_seq) else -1 end,
		o.is_has_release::text,
		(select t.flow_loop_id::text from base_flow_ordertype t where t.ordertype_oid = o.ordertype_oid);
end $$;

-- Query_OrderMulti(creator oid, from, to, prefix, order id): the orders of the form for the
-- order-number dialog, newest first: number, creator, created, version, status.
create function base_flowengine.query_ordermulti(p_creator text, p_from text, p_to text,
	p_prefix text, p_order_id text)
returns table (base_order_no text, cname text, create_date text, version text, order_status text)
language sql stable as $$
	select i.base_order_no, e.cname, to_char(i.create_date, 'YYYY-MM-DD HH24:MI'),
		i.order_version::text, s.order_status
	from base_flow_order_info i
	join base_employee e on e.employee_oid = i.create_emp_oid
	join base_flow_order_status_en s on s.order_status_id = i.order_status_id
	where coalesce(p_order_id, '') in ('', '01')
		and i.order_prefix = p_prefix
		and i.log_subcompany_oid = base_util.caller('subcompany_oid')
		and (coalesce(p_creator, '') = '' or i.create_emp_oid = p_creator)
		and (coalesce(p_from, '') = '' or i.create_date >= p_from::timestamp)
		and (coalesce(p_to, '') = '' or i.create_date < case when length(p_to) <= 10
			then p_to::date + 1 else p_to::timestamp + interval '1 minute' end)
	order by i.create_date desc, i.base_order_no desc
$$;

-- Query_OrderHistory(form, creator oid, approver oid, order no, status, begin, end; "" = any;
-- dates "yyyy-MM-dd HH:mm", on the creation time): the orders of the caller's subcompany with
-- their last approval (approve or reject) and the hidden ORDER_INFO_OID the detail opens.
create function base_flowengine.query_orderhistory(p_form text, p_creator text, p_approver text,
	p_no text, p_status text, p_begin text, p_end text)
returns table (app_his text, name text, base_order_no text, cname text, create_date text,
	app_emp text, app_time text, version text, order_status text, order_info_oid text)
language sql stable as $$
	select 'Detail', p.name, i.base_order_no, e.cname,
		to_char(i.create_date, 'YYYY-MM-DD HH24:MI:SS'),
		coalesce(base_flowengine.emp_name(last.approve_emp_oid), ''),
		coalesce(to_char(last.approve_time, 'YYYY-MM-DD HH24:MI:SS'), ''),
		i.order_version::text, s.order_status, i.order_info_oid
	from base_flow_order_info i
	join base_flow_order_no f on f.flow_order_no_oid = i.flow_order_no_oid
	join base_tree t on t.tree_oid = f.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	join base_employee e on e.employee_oid = i.create_emp_oid
	join base_flow_order_status_en s on s.order_status_id = i.order_status_id
	left join lateral (select h.approve_emp_oid, h.approve_time from base_flow_order_history h
		where h.order_info_oid = i.order_info_oid and h.action_id in ('A', 'R')
		order by h.seq_no desc limit 1) last on true
	where i.log_subcompany_oid = base_util.caller('subcompany_oid')
		and (coalesce(p_form, '') = '' or i.flow_order_no_oid = p_form)
		and (coalesce(p_creator, '') = '' or i.create_emp_oid = p_creator)
		and (coalesce(p_approver, '') = '' or i.next_approve_emp_oid = p_approver
			or exists (select 1 from base_flow_order_history h where h.order_info_oid = i.order_info_oid
				and h.action_id in ('A', 'R') and h.approve_emp_oid = p_approver))
		and (coalesce(p_no, '') = '' or i.base_order_no = p_no)
		and (coalesce(p_status, '') = '' or i.order_status_id = p_status)
		and (coalesce(p_begin, '') = '' or i.create_date >= p_begin::timestamp)
		and (coalesce(p_end, '') = '' or i.create_date < p_end::timestamp + interval '1 minute')
	order by i.create_date desc, i.base_order_no desc
$$;

-- The caller's flow-engine work (BASE_LOGIN.QueryWaitingApprove): ORDER_ID '01', APPROVETYPE
-- '01' to issue (Open, caller creator or responsible), '02' to approve (Issued, caller the
-- current approver), '04' rejected back to the caller; the form's menu name, number, prefix.
create function base_flowengine.waiting_orders()
returns table (order_id text, approvetype text, order_name text, order_no text, prefix text)
language sql stable as $$
	select '01'::text,
		case i.order_status_id when '1' then '01' when '2' then '02' else '04' end,
		p.name::text, i.base_order_no::text, i.order_prefix::text
	from base_flow_order_info i
	join base_flow_order_no f on f.flow_order_no_oid = i.flow_order_no_oid
	join base_tree t on t.tree_oid = f.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where i.log_subcompany_oid = base_util.caller('subcompany_oid')
		and case i.order_status_id
			when '2' then i.next_approve_emp_oid = base_util.caller('employee_oid')
			when '1' then base_util.caller('employee_oid') in (i.create_emp_oid, i.duty_emp_oid)
			when '4' then base_util.caller('employee_oid') in (i.create_emp_oid, i.duty_emp_oid)
			else false end
	order by i.create_date, i.base_order_no
$$;
