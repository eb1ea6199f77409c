-- Stand-in for the PL/SQL package BASE_Z_FLOW_SAMPLE of the ERP's database: the body of the
-- flow-engine order sample Basicdata_Flow_Sample. Create_Head,
-- Create_Detail, Modify_Head, Modify_Detail and Delete_Detail run as child functions of the
-- flow engine's save (base.server.CallPLSQLCmd_Order, types 1/4), Approval_Detail as its release
-- hook, in the engine's transaction: the order they belong to is the one the engine published
-- (setting base.order_no, base_flowengine.publish). Tables in 50_flow_tables.sql.

drop schema if exists base_z_flow_sample cascade;
create schema base_z_flow_sample;

-- The head of the published order (null when none).
create function base_z_flow_sample.head_oid() returns text language sql stable as $$
	select h.sample_head_oid from base_z_flow_sample_head h
	where h.base_order_no = nullif(current_setting('base.order_no', true), '')
$$;

-- Query_ORDER_No(first name): BASE_ORDER_NO of the caller's subcompany's orders whose head has
-- that first name, oldest first (the client takes the last row).
create function base_z_flow_sample.query_order_no(p_first_name text)
returns table (base_order_no text) language sql stable as $$
	select h.base_order_no from base_z_flow_sample_head h
	join base_flow_order_info i on i.base_order_no = h.base_order_no
	where h.first_name = p_first_name and i.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by i.create_date, h.base_order_no
$$;

-- Create_Head(first name, last name): the published order's head.
create function base_z_flow_sample.create_head(p_first_name text, p_last_name text)
returns table (sample_head_oid text) language plpgsql as $$
#variable_conflict use_column
declare
	v_oid text := base_util.lookup_oid();
begin
	insert into base_z_flow_sample_head (sample_head_oid, base_order_no, first_name, last_name)
	values (v_oid, current_setting('base.order_no'), nullif(p_first_name, ''), nullif(p_last_name, ''));
	return query select v_oid;
end $$;

-- Create_Detail(address, tel): a detail row of the published order's head.
create function base_z_flow_sample.create_detail(p_address text, p_tel text)
returns table (sample_detail_oid text) language plpgsql as $$
#variable_conflict use_column
declare
	v_oid text := base_util.lookup_oid();
begin
	insert into base_z_flow_sample_detail (sample_detail_oid, sample_head_oid, address, tel)
	values (v_oid, base_z_flow_sample.head_oid(), p_address, p_tel);
	return query select v_oid;
end $$;

-- Modify_Head(first name, last name).
create function base_z_flow_sample.modify_head(p_first_name text, p_last_name text)
returns table (sample_head_oid text) language sql as $$
	update base_z_flow_sample_head h set first_name = nullif(p_first_name, ''),
		last_name = nullif(p_last_name, '')
	where h.sample_head_oid = base_z_flow_sample.head_oid()
	returning h.sample_head_oid::text
$$;

-- Modify_Detail(detail oid or "" for a new row, address, tel). An approved row stays as it is.
create function base_z_flow_sample.modify_detail(p_oid text, p_address text, p_tel text)
returns table (sample_detail_oid text) language plpgsql as $$
begin
	if coalesce(p_oid, '') = '' then
		return query select * from base_z_flow_sample.create_detail(p_address, p_tel);
		return;
	end if;
	return query update base_z_flow_sample_detail d set address = p_address, tel = p_tel
	where d.sample_detail_oid = p_oid and d.sample_head_oid = base_z_flow_sample.head_oid()
		and d.approve_date is null
	returning d.sample_detail_oid::text;
end $$;

-- Delete_Detail(detail oid).
create function base_z_flow_sample.delete_detail(p_oid text)
returns table (sample_detail_oid text) language sql as $$
	delete from base_z_flow_sample_detail d
	where d.sample_detail_oid = p_oid and d.sample_head_oid = base_z_flow_sample.head_oid()
	returning d.sample_detail_oid::text
$$;

-- QUERY_ORDER(order no): one row per detail with the head's names repeated.
create function base_z_flow_sample.query_order(p_no text)
returns table (first_name text, last_name text, address text, tel text, approve_date text,
	sample_detail_oid text)
language sql stable as $$
	select h.first_name, h.last_name, d.address, d.tel,
		to_char(d.approve_date, 'YYYY-MM-DD HH24:MI:SS'), d.sample_detail_oid
	from base_z_flow_sample_head h
	join base_z_flow_sample_detail d on d.sample_head_oid = h.sample_head_oid
	where h.base_order_no = p_no
	order by d.create_time
$$;

-- Approval_Detail(order no): the release hook; stamps the approval time on the order's rows.
create function base_z_flow_sample.approval_detail(p_no text)
returns table (result text) language sql as $$
	update base_z_flow_sample_detail d set approve_date = now()
	where d.sample_head_oid in (select h.sample_head_oid from base_z_flow_sample_head h
		where h.base_order_no = p_no) and d.approve_date is null;
	select 'OK'::text
$$;
