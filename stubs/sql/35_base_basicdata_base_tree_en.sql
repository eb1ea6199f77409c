-- Stand-in for the PL/SQL package BASE_BASICDATA_BASE_TREE_EN of the ERP's database: the program
-- registry (base_tree_program_en) kept by base.client.ui.basicdata.Basicdata_BaseTree_en.
-- PROGRAM_ID = a 3-letter prefix and a 3-digit number; the prefix's
-- own row has PROGRAM_ID = prefix and no PROGRAM.

drop schema if exists base_basicdata_base_tree_en cascade;
create schema base_basicdata_base_tree_en;

-- Query_BTPE_List(): every registry entry with its order engine's name.
create function base_basicdata_base_tree_en.query_btpe_list()
returns table (tree_program_oid text, name text, program text, program_id text, order_name text,
	order_prefix text, is_group_company text, is_everyone_ui text, is_system_func text,
	official_version text, is_vendor_use text, is_defeat text, lock_time text)
language sql stable as $$
	select p.tree_program_oid, p.name, p.program, p.program_id, o.order_name, p.order_prefix,
		p.is_group_company, p.is_everyone_ui, p.is_system_func, p.official_version,
		p.is_vendor_use, p.is_defeat, p.lock_time::text
	from base_tree_program_en p left join base_tree_order_en o on o.order_id = p.order_id
	order by p.program_id
$$;

-- The error code of a new or changed entry (the entry itself excluded), or null:
-- NAME / PROGRAM / ORDER_PREFIX taken, NO_ORDER_PREFIX an order type without an order prefix.
create function base_basicdata_base_tree_en.check_entry(p_oid text, p_name text, p_program text,
	p_order_id text, p_order_prefix text)
returns text language sql stable as $$
	select case
		when exists (select 1 from base_tree_program_en p where p.name = p_name
			and p.tree_program_oid is distinct from p_oid) then 'NAME'
		when coalesce(p_program, '') <> '' and exists (select 1 from base_tree_program_en p
			where p.program = p_program and p.tree_program_oid is distinct from p_oid) then 'PROGRAM'
		when coalesce(p_order_prefix, '') <> '' and exists (select 1 from base_tree_program_en p
			where p.order_prefix = p_order_prefix and p.tree_program_oid is distinct from p_oid)
			then 'ORDER_PREFIX'
		when coalesce(p_order_id, '') <> '' and coalesce(p_order_prefix, '') = '' then 'NO_ORDER_PREFIX'
	end
$$;

-- The next PROGRAM_ID of a prefix: the prefix and its largest number + 1, 3 digits.
create function base_basicdata_base_tree_en.next_program_id(p_prefix text)
returns text language sql stable as $$
	select p_prefix || lpad((coalesce(max(substr(p.program_id, 4)::integer), 0) + 1)::text, 3, '0')
	from base_tree_program_en p where p.program_id ~ ('^' || p_prefix || '\d{3}$')
$$;

-- Create_BT_EN(prefix, name, program, order_id, order_prefix, is_group_company, is_everyone_ui,
-- is_system_func, official_version, is_vendor_use, lock_time): a new entry; (code, PROGRAM_ID).
-- A new prefix gets its own row first: the entry itself when it has no PROGRAM, else a row
-- named by the prefix.
create function base_basicdata_base_tree_en.create_bt_en(p_prefix text, p_name text,
	p_program text, p_order_id text, p_order_prefix text, p_group text, p_everyone text,
	p_system text, p_official text, p_vendor text, p_lock_time text)
returns table (result text, program_id text) language plpgsql as $$
declare
	v_code text := base_basicdata_base_tree_en.check_entry(null, p_name, p_program, p_order_id, p_order_prefix);
	v_id text;
begin
	if v_code is not null then
		return query select v_code, ''::text;
		return;
	end if;
	if p_prefix !~ '^[A-Z]{3}$' then
		return query select 'TP_ID'::text, ''::text;
		return;
	end if;
	if not exists (select 1 from base_tree_program_en p where p.program_id = p_prefix) then
		if coalesce(p_program, '') = '' then
			v_id := p_prefix;
		else
			insert into base_tree_program_en (tree_program_oid, program_id, name)
			values (base_util.lookup_oid(), p_prefix, p_prefix);
		end if;
	end if;
	v_id := coalesce(v_id, base_basicdata_base_tree_en.next_program_id(p_prefix));
	insert into base_tree_program_en (tree_program_oid, program_id, name, program, order_id,
		order_prefix, is_group_company, is_everyone_ui, is_system_func, official_version,
		is_vendor_use, lock_time)
	values (base_util.lookup_oid(), v_id, p_name, nullif(p_program, ''), nullif(p_order_id, ''),
		nullif(p_order_prefix, ''), p_group, p_everyone, p_system, p_official, p_vendor,
		nullif(p_lock_time, '')::integer);
	return query select ('Saved as ' || v_id)::text, v_id;
end $$;

-- Update_BT_EN(tree_program_oid, the 11 values of Create_BT_EN): changes the entry; a changed
-- prefix gives it the next PROGRAM_ID of that prefix. (code, PROGRAM_ID).
create function base_basicdata_base_tree_en.update_bt_en(p_oid text, p_prefix text, p_name text,
	p_program text, p_order_id text, p_order_prefix text, p_group text, p_everyone text,
	p_system text, p_official text, p_vendor text, p_lock_time text)
returns table (result text, program_id text) language plpgsql as $$
declare
	v_code text := base_basicdata_base_tree_en.check_entry(p_oid, p_name, p_program, p_order_id, p_order_prefix);
	v_id text;
begin
	if v_code is not null then
		return query select v_code, ''::text;
		return;
	end if;
	select p.program_id into v_id from base_tree_program_en p where p.tree_program_oid = p_oid;
	if v_id is null then
		return query select 'TP_ID'::text, ''::text;
		return;
	end if;
	if left(v_id, 3) <> p_prefix and v_id <> p_prefix then
		v_id := base_basicdata_base_tree_en.next_program_id(p_prefix);
	end if;
	update base_tree_program_en p set program_id = v_id, name = p_name,
		program = nullif(p_program, ''), order_id = nullif(p_order_id, ''),
		order_prefix = nullif(p_order_prefix, ''), is_group_company = p_group,
		is_everyone_ui = p_everyone, is_system_func = p_system, official_version = p_official,
		is_vendor_use = p_vendor, lock_time = nullif(p_lock_time, '')::integer
	where p.tree_program_oid = p_oid;
	return query select ('Saved as ' || v_id)::text, v_id;
end $$;

-- The companies whose menu holds the entry, or null when none does.
create function base_basicdata_base_tree_en.used_by(p_oid text)
returns text language sql stable as $$
	select string_agg(distinct s.subcompany_name, ', ')
	from base_tree t join base_subcompany s on s.subcompany_oid = t.log_subcompany_oid
	where t.tree_program_oid = p_oid
$$;

-- Check_BTPE_is_Used(tree_program_oid): "MODIFY" when no menu holds the entry, else which do.
create function base_basicdata_base_tree_en.check_btpe_is_used(p_oid text)
returns text language sql stable as $$
	select coalesce('In the menu of ' || base_basicdata_base_tree_en.used_by(p_oid) || '.', 'MODIFY')
$$;

-- Delete_BTPE(tree_program_oid): "DEPUSED" when a menu holds the entry; otherwise deletes it.
create function base_basicdata_base_tree_en.delete_btpe(p_oid text)
returns text language plpgsql as $$
begin
	if base_basicdata_base_tree_en.used_by(p_oid) is not null then
		return 'DEPUSED';
	end if;
	delete from base_tree_program_en p where p.tree_program_oid = p_oid;
	return 'The program has been deleted.';
end $$;

-- Invalid_BTPE(tree_program_oid): marks the entry invalid (IS_DEFEAT '1'), which takes it out
-- of every menu.
create function base_basicdata_base_tree_en.invalid_btpe(p_oid text)
returns text language plpgsql as $$
begin
	update base_tree_program_en p set is_defeat = '1' where p.tree_program_oid = p_oid;
	return 'The program has been invalidated.';
end $$;
