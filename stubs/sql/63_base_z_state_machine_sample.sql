-- Stand-in for the PL/SQL package BASE_Z_STATE_MACHINE_SAMPLE of the ERP's database: the body of
-- the sample screen Basicdata_StateMachine_Sample (one date per judgement order). CREATE_HEAD and
-- MODIFY_HEAD run inside CallPLSQLCmd_StateMachine's save, after the order is made known as
-- base.state_machine_oid (base_statemachine.save_order).

drop schema if exists base_z_state_machine_sample cascade;
create schema base_z_state_machine_sample;

-- CREATE_HEAD(date "yyyy-MM-dd HH:mm"): the new order's date.
create function base_z_state_machine_sample.create_head(p_date text)
returns text language sql as $$
	insert into base_z_state_machine_sample (sample_oid, state_machine_oid, date_m)
	values (base_util.lookup_oid(), base_util.caller('state_machine_oid'), coalesce(p_date, ''))
	on conflict (state_machine_oid) do update set date_m = excluded.date_m;
	select 'OK'
$$;

-- MODIFY_HEAD(date): the saved order's date.
create function base_z_state_machine_sample.modify_head(p_date text)
returns text language sql as $$
	select base_z_state_machine_sample.create_head(p_date)
$$;

-- QUERY_HEAD(orderNo): DATE_M of the order.
create function base_z_state_machine_sample.query_head(p_order_no text)
returns table (date_m text)
language sql stable as $$
	select coalesce(s.date_m, '')::text from base_state_machine_order o
	join base_z_state_machine_sample s on s.state_machine_oid = o.state_machine_oid
	where o.order_no = p_order_no
$$;
