-- Stand-in for the PL/SQL package BASE_LOCK of the ERP's database: the row locks that
-- base.client.ui.LockDataBase takes before a change and checks/releases on Save and Cancel.
-- A lock lasts the program's LOCK_TIME minutes (default 30).

drop schema if exists base_lock cascade;
create schema base_lock;

-- set_Lock(TABLE, COLUMN, "v1,v2,...,", lock key | "", client ip, TREE_PROGRAM_OID):
-- "#<key>" when every value is now locked under the key (a new key when none is given), or a
-- text naming who holds the values locked by another key (lines joined with "<br>").
create function base_lock.set_lock(p_table text, p_column text, p_values text, p_key text,
	p_ip text, p_tree_program_oid text)
returns text language plpgsql as $$
declare
	v_key text := coalesce(nullif(p_key, ''), base_util.lookup_oid());
	v_table text := upper(p_table);
	v_column text := upper(p_column);
	v_values text[] := array(select distinct v from unnest(string_to_array(p_values, ',')) v where v <> '');
	v_minutes integer;
	v_msg text;
begin
	select nullif(p.lock_time, 0) into v_minutes
	from base_tree_program_en p where p.tree_program_oid = p_tree_program_oid;
	delete from base_lock l where l.expire_time < now();
	select string_agg(format('%s.%s = %s is being changed by %s %s (since %s)', l.table_name,
			l.column_name, l.column_value, e.employee_id, e.cname,
			to_char(l.lock_time, 'YYYY-MM-DD HH24:MI')), '<br>' order by l.column_value)
	into v_msg
	from base_lock l left join base_employee e on e.employee_oid = l.employee_oid
	where l.table_name = v_table and l.column_name = v_column and l.lock_key <> v_key
		and l.column_value = any (v_values);
	if v_msg is not null then
		return v_msg;
	end if;
	insert into base_lock as l (table_name, column_name, column_value, lock_key, employee_oid, ip,
		tree_program_oid, lock_time, expire_time)
	select v_table, v_column, v, v_key, base_util.caller('employee_oid'),
		coalesce(nullif(p_ip, ''), base_util.caller('ip')), nullif(p_tree_program_oid, ''), now(),
		now() + make_interval(mins => coalesce(v_minutes, 30))
	from unnest(v_values) v
	on conflict (table_name, column_name, column_value) do update set
		lock_time = excluded.lock_time, expire_time = excluded.expire_time;
	return '#' || v_key;
end $$;

-- validate_lock_key(key): "OK" while the key still holds unexpired locks, else why not.
create function base_lock.validate_lock_key(p_key text) returns text language sql stable as $$
	select case when exists (select 1 from base_lock l where l.lock_key = p_key)
			and not exists (select 1 from base_lock l where l.lock_key = p_key and l.expire_time < now())
		then 'OK'
		else 'The lock on this data has expired. Please query the data again and repeat the change.' end
$$;

-- cancel_lock_key(key): releases the key's locks; "OK".
create function base_lock.cancel_lock_key(p_key text) returns text language plpgsql as $$
begin
	delete from base_lock l where l.lock_key = p_key;
	return 'OK';
end $$;
