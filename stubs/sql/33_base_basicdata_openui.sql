-- Stand-in for the PL/SQL package BASE_BASICDATA_OPENUI of the ERP's database: the screens an
-- employee opens at login, kept by base.client.ui.basicdata.Basicdata_OpenUI
-- in base_open_ui, which BASE_LOGIN.QueryOpenUI reads at the next login.

drop schema if exists base_basicdata_openui cascade;
create schema base_basicdata_openui;

-- Query_Tree_WithPower(): PROGRAM_ID, NAME, TREE_OID of the caller's screens: those Login gives
-- him a right on (base_login.rights), in menu order.
create function base_basicdata_openui.query_tree_withpower()
returns table (program_id text, name text, tree_oid text) language sql stable as $$
	select m.program_id, m.name, m.tree_oid
	from base_login.menu(base_util.caller('subcompany_oid')) m
	where m.is_leaf = '1' and m.tree_oid in (select r.tree_oid
		from base_login.rights(base_util.caller('employee_oid'), base_util.caller('subcompany_oid'), '0') r)
$$;

-- Query_OpenUI(): TREE_OID of the caller's screens opened at login, among those he may use.
create function base_basicdata_openui.query_openui()
returns table (tree_oid text) language sql stable as $$
	select o.tree_oid from base_open_ui o
	where o.employee_oid = base_util.caller('employee_oid')
		and o.tree_oid in (select w.tree_oid from base_basicdata_openui.query_tree_withpower() w)
	order by o.tree_oid
$$;

-- Save_OpenTree("tree_oid~tree_oid~..." | ""): replaces the caller's screens opened at login.
create function base_basicdata_openui.save_opentree(p_list text)
returns text language plpgsql as $$
begin
	delete from base_open_ui o where o.employee_oid = base_util.caller('employee_oid');
	insert into base_open_ui (employee_oid, tree_oid)
	select distinct base_util.caller('employee_oid'), t.tree_oid
	from unnest(string_to_array(coalesce(p_list, ''), '~')) v join base_tree t on t.tree_oid = v;
	return 'OK';
end $$;
