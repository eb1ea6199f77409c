-- Stand-in for the PL/SQL package BASE_BASICDATA_BASE_TREE of the ERP's database: the menu tree of
-- the caller's subcompany (base_tree) with each entry's upload server and SOP file, kept by
-- base.client.ui.basicdata.Basicdata_BaseTree. SEQ is text "3", "3.01".

drop schema if exists base_basicdata_base_tree cascade;
create schema base_basicdata_base_tree;

-- The SEQ as a number for sorting and arithmetic, null if it is none.
create function base_basicdata_base_tree.num(p_seq text) returns numeric
language sql immutable as $$
	select case when p_seq ~ '^\d+(\.\d+)?$' then p_seq::numeric end
$$;

-- Query_Server_List(): SERVER_URL, MEMO, SERVER_ID of every server.
create function base_basicdata_base_tree.query_server_list()
returns table (server_url text, memo text, server_id text) language sql stable as $$
	select s.server_url, s.memo, s.server_id from base_server s order by s.server_id
$$;

-- query_parent_list(): TREE_OID, NAME of the top-level directories of the caller's menu.
create function base_basicdata_base_tree.query_parent_list()
returns table (tree_oid text, name text) language sql stable as $$
	select t.tree_oid, p.name from base_tree t
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where t.log_subcompany_oid = base_util.caller('subcompany_oid')
		and t.parent is null and t.is_leaf = '0'
	order by base_basicdata_base_tree.num(t.seq), t.seq
$$;

-- Query_BaseTree_List("false"): every entry of the caller's menu with its program, parent's
-- NAME (VPARENT), upload server and SOP file; "true": the active registry entries not yet in
-- that menu, without tree, parent or SEQ (IS_LEAF '0' for a directory, PROGRAM null).
create function base_basicdata_base_tree.query_basetree_list(p_is_create text)
returns table (tree_program_oid text, vparent text, seq text, query_order_data_do_fun text,
	query_approve_oids_do_fun text, server_url text, memo text, file_location_oid text,
	program_id text, name text, is_group_company text, is_everyone_ui text, is_system_func text,
	official_version text, is_report text, is_vendor_use text, program text, order_prefix text,
	order_name text, file_full_name text, is_leaf text, tree_oid text)
language sql stable as $$
	select * from (
	select p.tree_program_oid, pp.name, t.seq, t.query_order_data_do_fun,
		t.query_approve_oids_do_fun, s.server_url, s.memo, t.file_location_oid, p.program_id,
		p.name, p.is_group_company, p.is_everyone_ui, p.is_system_func, p.official_version,
		p.is_report, p.is_vendor_use, p.program, p.order_prefix, o.order_name, f.file_full_name,
		t.is_leaf, t.tree_oid
	from base_tree t
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	left join base_tree pt on pt.tree_oid = t.parent
	left join base_tree_program_en pp on pp.tree_program_oid = pt.tree_program_oid
	left join base_server s on s.server_id = t.server_id
	left join base_file_location f on f.file_location_oid = t.file_location_oid
	left join base_tree_order_en o on o.order_id = p.order_id
	where p_is_create <> 'true' and t.log_subcompany_oid = base_util.caller('subcompany_oid')
	union all
	select p.tree_program_oid, null, null, null, null, null, null, null, p.program_id, p.name,
		p.is_group_company, p.is_everyone_ui, p.is_system_func, p.official_version, p.is_report,
		p.is_vendor_use, p.program, p.order_prefix, o.order_name, null,
		case when p.program is null then '0' else '1' end, null
	from base_tree_program_en p
	left join base_tree_order_en o on o.order_id = p.order_id
	where p_is_create = 'true' and p.is_defeat = '0'
		and not exists (select 1 from base_tree t where t.tree_program_oid = p.tree_program_oid
			and t.log_subcompany_oid = base_util.caller('subcompany_oid'))
	) x
	order by base_basicdata_base_tree.num(x.seq) nulls last, x.seq, x.program_id
$$;

-- getNewMaxSeq(parent tree_oid): "#" and the next SEQ under that parent: its children's largest
-- SEQ + 0.01, or the parent's SEQ + ".01" when it has none.
create function base_basicdata_base_tree.getnewmaxseq(p_parent text)
returns text language sql stable as $$
	select '#' || coalesce(
		(select (max(base_basicdata_base_tree.num(c.seq)) + 0.01)::text from base_tree c
			where c.parent = p_parent),
		(select p.seq || '.01' from base_tree p where p.tree_oid = p_parent), '')
$$;

-- is_exist_the_seq(seq): "EXIST" when an entry of the caller's menu has that SEQ, else "".
create function base_basicdata_base_tree.is_exist_the_seq(p_seq text)
returns text language sql stable as $$
	select case when exists (select 1 from base_tree t
		where t.log_subcompany_oid = base_util.caller('subcompany_oid') and t.seq = p_seq)
		then 'EXIST' else '' end
$$;

-- save_trees(parent tree_oid | "", seq, order-data function, approve-oids function,
-- server_id | "", file_location_oid | "", tree_oid | "", tree_program_oid): a new entry of the
-- caller's menu (tree_oid "") or the changed one. Returns its TREE_OID.
create function base_basicdata_base_tree.save_trees(p_parent text, p_seq text, p_order_fun text,
	p_approve_fun text, p_server_id text, p_file_oid text, p_tree_oid text, p_program_oid text)
returns text language plpgsql as $$
declare
	v_oid text := nullif(p_tree_oid, '');
begin
	if v_oid is null then
		v_oid := base_util.lookup_oid();
		insert into base_tree (tree_oid, tree_program_oid, parent, is_leaf, seq,
			query_order_data_do_fun, query_approve_oids_do_fun, server_id, file_location_oid,
			log_subcompany_oid)
		select v_oid, p.tree_program_oid, nullif(p_parent, ''),
			case when p.program is null then '0' else '1' end, p_seq, nullif(p_order_fun, ''),
			nullif(p_approve_fun, ''), nullif(p_server_id, ''), nullif(p_file_oid, ''),
			base_util.caller('subcompany_oid')
		from base_tree_program_en p where p.tree_program_oid = p_program_oid;
	else
		update base_tree t set parent = nullif(p_parent, ''), seq = p_seq,
			query_order_data_do_fun = nullif(p_order_fun, ''),
			query_approve_oids_do_fun = nullif(p_approve_fun, ''),
			server_id = nullif(p_server_id, ''), file_location_oid = nullif(p_file_oid, '')
		where t.tree_oid = v_oid and t.log_subcompany_oid = base_util.caller('subcompany_oid');
	end if;
	if not found then
		raise exception 'no program % or menu entry %', p_program_oid, p_tree_oid;
	end if;
	return v_oid;
end $$;

-- Del_tree(tree_oid): "USED" when the entry has children, role rights or report links (or
-- anything else refers to it); otherwise deletes it and says so.
create function base_basicdata_base_tree.del_tree(p_tree_oid text)
returns text language plpgsql as $$
begin
	if exists (select 1 from base_tree c where c.parent = p_tree_oid)
			or exists (select 1 from base_role_acl a where a.tree_oid = p_tree_oid)
			or exists (select 1 from base_report_ui_map_sys m where m.tree_oid = p_tree_oid) then
		return 'USED';
	end if;
	delete from base_tree t where t.tree_oid = p_tree_oid
		and t.log_subcompany_oid = base_util.caller('subcompany_oid');
	return 'The menu entry has been deleted.';
exception when foreign_key_violation then
	return 'USED';
end $$;
