-- Stand-in for the PL/SQL package BASE_LOGIN of the ERP's database: start-up, login, menu and
-- screen-version calls of base.client.ui.GeneralUI / LogInDialog,
-- and the menu behind the server command CreateTreeCmd (create_tree).
-- Functions without a caller argument read the caller with base_util.caller(...).

drop schema if exists base_login cascade;
create schema base_login;

-- A text safe to send inside the client's '$', ',' and '@' joined answers, which its
-- StringTokenizers would otherwise split or shift (an empty field is dropped): '-' if empty.
create function base_login.token(p_text text) returns text language sql immutable as $$
	select coalesce(nullif(translate(p_text, '$,@', ''), ''), '-')
$$;

-- The menu rows of a subcompany in SEQ order, with the columns of base.vo.MenuVO.
create function base_login.menu(p_subcompany_oid text)
returns table (file_location_oid text, file_full_name text, version text, program_id text,
	tree_program_oid text, tree_oid text, name text, parent text, program text, is_leaf text,
	order_prefix text, order_id text, report_oid text, server_url text, official_version text)
language sql stable as $$
	select t.file_location_oid, f.file_full_name, t.version, p.program_id, t.tree_program_oid,
		t.tree_oid, p.name, t.parent, p.program, t.is_leaf, p.order_prefix, p.order_id,
		m.report_oid, s.server_url, p.official_version
	from base_tree t
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	left join base_file_location f on f.file_location_oid = t.file_location_oid
	left join base_server s on s.server_id = t.server_id
	left join base_report_ui_map_sys m on m.tree_oid = t.tree_oid
	where t.log_subcompany_oid = p_subcompany_oid and p.is_defeat = '0'
	order by case when t.seq ~ '^\d+(\.\d+)?$' then t.seq::numeric end, t.seq, t.tree_oid
$$;

-- The rights A/M/Q per menu node of an employee in a subcompany: the best right of the levels
-- he holds in that subcompany's roles, plus "A" on programs open to everyone. A vendor login
-- keeps only programs flagged for vendors.
create function base_login.rights(p_employee_oid text, p_subcompany_oid text, p_vendor text)
returns table (tree_oid text, amq text) language sql stable as $$
	select r.tree_oid, (array['A', 'M', 'Q'])[min(strpos('AMQ', r.amq))]
	from (
		select a.tree_oid, a.amq
		from base_role_emp e
		join base_role_level l on l.role_level_oid = e.role_level_oid
		join base_department_group g on g.department_group_oid = l.role_oid
		join base_role_acl a on a.role_level_oid = l.role_level_oid
		where e.employee_oid = p_employee_oid and g.log_subcompany_oid = p_subcompany_oid
		union all
		select t.tree_oid, 'A'
		from base_tree t join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
		where t.log_subcompany_oid = p_subcompany_oid and p.is_everyone_ui = '1'
	) r
	join base_tree t on t.tree_oid = r.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where coalesce(p_vendor, '0') <> '1' or p.is_vendor_use = '1'
	group by r.tree_oid
	order by r.tree_oid
$$;

-- lookupIS_AUTO_LOGIN(os_user): "<IS_AUTO>@<LOCALE>@<K>,<SUBCOMPANY_OID>,<NAME>,<CODE>@...".
-- IS_AUTO and LOCALE come from the OS account's registration (default: no, first locale).
-- The companies are the member companies that are not frozen, in SEQ order; K is a
-- one-character sort key ('A', 'B', ...) because the login combo strips exactly one character.
create function base_login.lookupis_auto_login(p_os_user text) returns text language sql stable as $$
	select coalesce((select a.is_auto from base_auto_login a where a.os_user = upper(p_os_user)), '0')
		|| '@' || coalesce(
			(select a.locale from base_auto_login a join base_locale l on l.locale = a.locale
				where a.os_user = upper(p_os_user)),
			(select l.locale from base_locale l order by l.seq limit 1), 'en_US')
		|| coalesce((
			select string_agg('@' || chr(64 + c.rn::int) || ',' || c.subcompany_oid || ','
				|| base_login.token(c.subcompany_name) || ',' || c.company_code, '' order by c.rn)
			from (select s.*, row_number() over (order by s.seq) rn from base_subcompany s
				where s.groupcompany_oid <> s.subcompany_oid and s.is_freeze = '0') c), '')
$$;

-- getLanguage_Locale(): [display name, locale code], the default first.
create function base_login.getlanguage_locale() returns table (display_name text, locale text)
language sql stable as $$
	select l.display_name, l.locale from base_locale l order by l.seq, l.locale
$$;

-- getAllDomain(): [DOMAIN, LDAP_HOST, LDAP_PORT] for NT login.
create function base_login.getalldomain() returns table (domain text, ldap_host text, ldap_port text)
language sql stable as $$
	select d.domain, d.ldap_host, d.ldap_port from base_ad_domain d order by d.seq, d.domain
$$;

-- getEmp_By_Ename(subcompany_oid, NT account): [EMPLOYEE_OID, EMPLOYEE_ID, PASSWORD] of the
-- valid employee of that subcompany with that NT account.
create function base_login.getemp_by_ename(p_subcompany_oid text, p_ename text)
returns table (employee_oid text, employee_id text, password text) language sql stable as $$
	select e.employee_oid, e.employee_id, e.password from base_employee e
	where e.log_subcompany_oid = p_subcompany_oid and upper(e.nt_account) = upper(p_ename)
		and e.status = '1'
$$;

-- changePassword(EMPLOYEE_ID, old, new): a message; "ERR ..." on failure.
create function base_login.changepassword(p_employee_id text, p_old text, p_new text)
returns text language plpgsql as $$
begin
	if coalesce(p_new, '') = '' then
		return 'ERR : the new password is empty';
	end if;
	update base_employee e set password = p_new
	where e.employee_id = upper(p_employee_id) and e.password = p_old and e.status = '1';
	if not found then
		return 'ERR : wrong employee ID or old password';
	end if;
	return 'The password has been changed';
end $$;

-- Login(login_id, password, OS user, auto "1"/"0", set_auto "1"/"0"/"", locale,
-- subcompany_oid, vendor "1"/"0"): rows (SEQ, LOGIN_INFO). SEQ "0" is either a Message key
-- "ID_MSG_DB_..." (refused) or CName$Subcompany$LOGIN_ID$EMPLOYEE_OID$SUBCOMPANY_OID$
-- SubcompanyEname$OFFICIAL_VERSION$Group$GroupEname$GROUPCOMPANY_OID; then one row per menu node
-- "TREE_OID:A|M|Q," (the client concatenates them). Auto login uses the OS account's
-- registration (and its company when none is given). A successful login remembers the locale
-- for the OS account, and set_auto "1"/"0" turns its auto login on (for this employee) or off.
create function base_login.login(p_login_id text, p_password text, p_os_user text, p_auto text,
	p_set_auto text, p_locale text, p_subcompany_oid text, p_vendor text)
returns table (seq text, login_info text) language plpgsql as $$
#variable_conflict use_column
declare
	v_emp base_employee;
	v_sub base_subcompany;
	v_grp base_subcompany;
	v_reg base_auto_login;
	v_sub_oid text := nullif(p_subcompany_oid, '');
begin
	if p_auto = '1' then
		select * into v_reg from base_auto_login a
		where a.os_user = upper(p_os_user) and a.is_auto = '1';
		if not found then
			return query select '0'::text, 'ID_MSG_DB_BASE005_ACCOUNT_NONSET_AUTOLOGIN'::text;
			return;
		end if;
		select * into v_emp from base_employee e where e.employee_oid = v_reg.employee_oid;
		v_sub_oid := coalesce(v_sub_oid, v_reg.subcompany_oid);
	else
		select * into v_emp from base_employee e
		where e.employee_id = upper(p_login_id) and e.password = p_password;
	end if;
	if v_emp.employee_oid is null then
		return query select '0'::text, 'ID_MSG_DB_BASE001_LOGIN_FAIL'::text;
		return;
	end if;
	select * into v_sub from base_subcompany s where s.subcompany_oid = v_sub_oid;
	if v_emp.status <> '1' or v_sub.subcompany_oid is null or v_sub.is_freeze = '1'
			or v_emp.log_subcompany_oid <> v_sub.subcompany_oid
			or (p_vendor = '1' and v_emp.is_vendor <> '1') then
		return query select '0'::text, 'ID_MSG_DB_BASE002_LOGIN_FAIL'::text;
		return;
	end if;
	select * into v_grp from base_subcompany s where s.subcompany_oid = v_sub.groupcompany_oid;
	if coalesce(p_os_user, '') <> '' then
		insert into base_auto_login as a (os_user, employee_oid, subcompany_oid, locale, is_auto)
		values (upper(p_os_user), v_emp.employee_oid, v_sub.subcompany_oid, nullif(p_locale, ''),
			case when p_set_auto = '1' then '1' else '0' end)
		on conflict (os_user) do update set
			locale = coalesce(excluded.locale, a.locale),
			is_auto = case when p_set_auto in ('0', '1') then p_set_auto else a.is_auto end,
			employee_oid = case when p_set_auto = '1' then excluded.employee_oid else a.employee_oid end,
			subcompany_oid = case when p_set_auto = '1' then excluded.subcompany_oid else a.subcompany_oid end,
			update_time = now();
	end if;
	return query select '0'::text, concat_ws('$', base_login.token(v_emp.cname),
		base_login.token(v_sub.subcompany_name), v_emp.employee_id, v_emp.employee_oid,
		v_sub.subcompany_oid, base_login.token(v_sub.subcompany_ename), v_sub.official_version,
		base_login.token(v_grp.subcompany_name), base_login.token(v_grp.subcompany_ename),
		v_grp.subcompany_oid);
	return query select (row_number() over ())::text, r.tree_oid || ':' || r.amq || ','
		from base_login.rights(v_emp.employee_oid, v_sub.subcompany_oid, p_vendor) r;
end $$;

-- Query_Proxy_Info(): PROXY_SERVER, HTTP_SERVER, FILE_SERVER of the caller's subcompany;
-- no row unless all three are set.
create function base_login.query_proxy_info()
returns table (proxy_server text, http_server text, file_server text) language sql stable as $$
	select p.server_url, h.server_url, f.server_url
	from base_subcompany s
	join base_server p on p.server_id = s.proxy_server_id
	join base_server h on h.server_id = s.http_server_id
	join base_server f on f.server_id = s.file_server_id
	where s.subcompany_oid = base_util.caller('subcompany_oid')
$$;

-- QueryWaitingApprove(): the caller's pending orders (ORDER_ID "01"/"02", APPROVETYPE,
-- ORDER_NAME, ORDER_NO, PREFIX), one query per order engine joined by "union all" (PL/pgSQL,
-- so that the engines' functions, loaded later, are looked up when it runs).
create function base_login.querywaitingapprove()
returns table (order_id text, approvetype text, order_name text, order_no text, prefix text)
language plpgsql stable as $$
begin
	return query
	-- flow engine (ORDER_ID '01'): 52_base_flowengine.sql
	select * from base_flowengine.waiting_orders()
	-- state machine (ORDER_ID '02'): 62_base_statemachine.sql
	union all
	select * from base_statemachine.querywaitingapprove()
	;
end $$;

-- QueryOpenUI(program): "" = the menu rows the caller opens at login (base_open_ui);
-- otherwise the menu rows of that program (class name or PROGRAM_ID) in the caller's company.
create function base_login.queryopenui(p_program text)
returns table (file_location_oid text, file_full_name text, version text, program_id text,
	tree_program_oid text, tree_oid text, name text, parent text, program text, is_leaf text,
	order_prefix text, order_id text, report_oid text, server_url text, official_version text)
language sql stable as $$
	select m.* from base_login.menu(base_util.caller('subcompany_oid')) m
	where case when coalesce(p_program, '') = '' then m.tree_oid in (select o.tree_oid
			from base_open_ui o where o.employee_oid = base_util.caller('employee_oid'))
		else p_program in (m.program, m.program_id) end
$$;

-- queryOpenUI_Order(): ORDER_NO and the menu row (by ORDER_PREFIX) of each order another
-- system asked the caller to open.
create function base_login.queryopenui_order()
returns table (order_no text, file_location_oid text, file_full_name text, version text,
	program_id text, tree_program_oid text, tree_oid text, name text, parent text, program text,
	is_leaf text, order_prefix text, order_id text, report_oid text, server_url text,
	official_version text)
language sql stable as $$
	select o.order_no, m.* from base_open_ui_order o
	join base_login.menu(base_util.caller('subcompany_oid')) m on m.order_prefix = o.order_prefix
	where o.employee_oid = base_util.caller('employee_oid')
	order by o.create_time, o.order_no
$$;

-- CreateTreeCmd: the whole menu of the caller's subcompany (the client filters by right).
create function base_login.create_tree()
returns table (file_location_oid text, file_full_name text, version text, program_id text,
	tree_program_oid text, tree_oid text, name text, parent text, program text, is_leaf text,
	order_prefix text, order_id text, report_oid text, server_url text, official_version text)
language sql stable as $$
	select * from base_login.menu(base_util.caller('subcompany_oid'))
$$;

-- getTreeItemVersion(TREE_OID): the UI version "M.N" registered for the node, or "".
create function base_login.gettreeitemversion(p_tree_oid text) returns text language sql stable as $$
	select coalesce((select t.version from base_tree t where t.tree_oid = p_tree_oid), '')
$$;

-- Update_UIColumn(COMPONENT_ID, OBJECT_ID, UI_NAME|"NULL", class version, TREE_OID, lot no,
-- "OK"|"ENDING"): registers a controllable element of the screen under the lot; the "ENDING"
-- call drops the node's elements of other lots and stores the version. Returns "OK".
create function base_login.update_uicolumn(p_component_id text, p_object_id text,
	p_ui_name text, p_version text, p_tree_oid text, p_lot_no text, p_flag text)
returns text language plpgsql as $$
begin
	if coalesce(p_component_id, '') <> '' then
		insert into base_ui_column as c (ui_column_oid, tree_oid, ui_component_id, object_id, ui_name, lot_no)
		values (base_util.lookup_oid(), p_tree_oid, p_component_id, coalesce(p_object_id, ''),
			nullif(p_ui_name, 'NULL'), p_lot_no)
		on conflict (tree_oid, ui_component_id, object_id)
		do update set ui_name = excluded.ui_name, lot_no = excluded.lot_no;
	end if;
	if p_flag = 'ENDING' then
		delete from base_ui_column c where c.tree_oid = p_tree_oid and c.lot_no is distinct from p_lot_no;
		update base_tree t set version = p_version where t.tree_oid = p_tree_oid;
	end if;
	return 'OK';
end $$;
