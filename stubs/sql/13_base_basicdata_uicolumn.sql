-- Stand-in for the PL/SQL package BASE_BASICDATA_UICOLUMN of the ERP's database: the two checks
-- base.client.ui.ValidateComponet makes per controllable element of a screen when it opens,
-- and the functions of the editor that saves what they read,
-- Basicdata_UIColumn: operation rows (combo items a role level may
-- use) and blockades (hide / read-only / password) with the role levels exempted until a date.

drop schema if exists base_basicdata_uicolumn cascade;
create schema base_basicdata_uicolumn;

-- The role levels the caller holds.
create function base_basicdata_uicolumn.caller_levels() returns setof text language sql stable as $$
	select e.role_level_oid from base_role_emp e where e.employee_oid = base_util.caller('employee_oid')
$$;

-- validateOperatorPower(TREE_OID, COMPONENT_ID, OBJECT_ID): "#NOT_FIND_SETUP" when the element
-- has no allowed-data rows, "#NOT_ALLOW_ANY_DATA" when none is for the caller's role levels,
-- else the caller's allowed combo items joined by ",".
create function base_basicdata_uicolumn.validateoperatorpower(p_tree_oid text,
	p_component_id text, p_object_id text)
returns text language sql stable as $$
	select case when count(*) = 0 then '#NOT_FIND_SETUP'
		else coalesce(string_agg(distinct o.ui_column_data, ',') filter (where o.role_level_oid in
			(select base_basicdata_uicolumn.caller_levels())), '#NOT_ALLOW_ANY_DATA') end
	from base_ui_column c join base_ui_operation o on o.ui_column_oid = c.ui_column_oid
	where c.tree_oid = p_tree_oid and c.ui_component_id = p_component_id and c.object_id = p_object_id
$$;

-- validateDisablePower(TREE_OID, COMPONENT_ID, OBJECT_ID): "#NO_CONTROL1" when the element has
-- no blockade, "#NO_CONTROL2" when the caller holds a role level exempted until today or
-- later, else the blockade "01" hide, "02" read-only or "03" password.
create function base_basicdata_uicolumn.validatedisablepower(p_tree_oid text,
	p_component_id text, p_object_id text)
returns text language sql stable as $$
	select coalesce((
		select case when exists (select 1 from base_ui_disable_auth a
				where a.ui_disable_oid = d.ui_disable_oid
					and a.role_level_oid in (select base_basicdata_uicolumn.caller_levels())
					and (a.end_date is null or a.end_date >= current_date))
			then '#NO_CONTROL2' else d.ui_control_id end
		from base_ui_column c join base_ui_disable d on d.ui_column_oid = c.ui_column_oid
		where c.tree_oid = p_tree_oid and c.ui_component_id = p_component_id
			and c.object_id = p_object_id), '#NO_CONTROL1')
$$;

-- ---------------------------------------------------------------------------------------------
-- Basicdata_UIColumn
-- ---------------------------------------------------------------------------------------------

-- Query_Tree(TREE_OID | ""): the menu nodes of the caller's subcompany that run a program
-- ("" = all of them), with PARENT, PROGRAM, PROGRAM_ID, NAME, TREE_OID.
create function base_basicdata_uicolumn.query_tree(p_tree_oid text)
returns table (parent text, program text, program_id text, name text, tree_oid text)
language sql stable as $$
	select t.parent, p.program, p.program_id, p.name, t.tree_oid
	from base_tree t join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where t.log_subcompany_oid = base_util.caller('subcompany_oid') and p.program is not null
		and (coalesce(p_tree_oid, '') = '' or t.tree_oid = p_tree_oid)
	order by case when t.seq ~ '^\d+(\.\d+)?$' then t.seq::numeric end, t.seq, t.tree_oid
$$;

-- QueryAllRoleAndLevel(): the roles of the caller's subcompany with their levels; a role
-- without levels gives one row with empty level columns.
create function base_basicdata_uicolumn.queryallroleandlevel()
returns table (role_name text, role_oid text, role_level text, role_level_oid text)
language sql stable as $$
	select g.c_dept_name, g.department_group_oid, l.role_level::text, l.role_level_oid
	from base_department_group g
	left join base_role_level l on l.role_oid = g.department_group_oid
	where g.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by g.c_dept_name, l.role_level
$$;

-- getTree_assign_role(TREE_OID): the role levels granted rights on that menu node.
create function base_basicdata_uicolumn.gettree_assign_role(p_tree_oid text)
returns table (role_name text, role_level text) language sql stable as $$
	select g.c_dept_name, l.role_level::text
	from base_role_acl a
	join base_role_level l on l.role_level_oid = a.role_level_oid
	join base_department_group g on g.department_group_oid = l.role_oid
	where a.tree_oid = p_tree_oid
	order by g.c_dept_name, l.role_level
$$;

-- One row per permission of the elements of a menu node (all elements when the component and
-- object ids are null): "01" = an operation row, "02" = a blockade with one of its exempted role
-- levels, or the blockade alone (role columns empty) when it exempts nobody.
create function base_basicdata_uicolumn.permissions(p_tree_oid text, p_component_id text,
	p_object_id text)
returns table (comp_obj text, permission_type text, role_name text, role_level text,
	ui_column_data text, end_date text, control_type text, role_level_oid text,
	permission_oid text, ui_disable_oid text, ui_column_oid text)
language sql stable as $$
	select c.ui_component_id || c.object_id, '01', g.c_dept_name, l.role_level::text,
		o.ui_column_data, null, null, o.role_level_oid, o.ui_operation_oid, null, c.ui_column_oid
	from base_ui_column c
	join base_ui_operation o on o.ui_column_oid = c.ui_column_oid
	join base_role_level l on l.role_level_oid = o.role_level_oid
	join base_department_group g on g.department_group_oid = l.role_oid
	where c.tree_oid = p_tree_oid
		and (p_component_id is null or (c.ui_component_id = p_component_id and c.object_id = p_object_id))
	union all
	select c.ui_component_id || c.object_id, '02', g.c_dept_name, l.role_level::text,
		null, to_char(a.end_date, 'YYYY-MM-DD'), e.control_type, a.role_level_oid, a.auth_oid,
		d.ui_disable_oid, c.ui_column_oid
	from base_ui_column c
	join base_ui_disable d on d.ui_column_oid = c.ui_column_oid
	join base_ui_control_en e on e.ui_control_id = d.ui_control_id
	left join base_ui_disable_auth a on a.ui_disable_oid = d.ui_disable_oid
	left join base_role_level l on l.role_level_oid = a.role_level_oid
	left join base_department_group g on g.department_group_oid = l.role_oid
	where c.tree_oid = p_tree_oid
		and (p_component_id is null or (c.ui_component_id = p_component_id and c.object_id = p_object_id))
	order by 1, 2, 3, 4, 5
$$;

-- QueryTreeAllPermission(TREE_OID): every permission row of the node's elements (COMP_OBJ =
-- component id + object id, PERMISSION_TYPE "01"/"02", CONTROL_TYPE by name,
-- PERMISSION_OID = UI_OPERATION_OID or AUTH_OID).
create function base_basicdata_uicolumn.querytreeallpermission(p_tree_oid text)
returns table (comp_obj text, permission_type text, role_name text, role_level text,
	ui_column_data text, end_date text, control_type text, role_level_oid text,
	permission_oid text, ui_disable_oid text, ui_column_oid text)
language sql stable as $$
	select * from base_basicdata_uicolumn.permissions(p_tree_oid, null, null)
$$;

-- Query_OperatorPower(TREE_OID, COMPONENT_ID, OBJECT_ID): the element's operation rows.
create function base_basicdata_uicolumn.query_operatorpower(p_tree_oid text, p_component_id text,
	p_object_id text)
returns table (ui_column_oid text, ui_column_data text, role_name text, role_level text,
	role_level_oid text, ui_operation_oid text)
language sql stable as $$
	select p.ui_column_oid, p.ui_column_data, p.role_name, p.role_level, p.role_level_oid,
		p.permission_oid
	from base_basicdata_uicolumn.permissions(p_tree_oid, p_component_id, p_object_id) p
	where p.permission_type = '01'
$$;

-- Query_DisablePower(TREE_OID, COMPONENT_ID, OBJECT_ID): the element's blockade (control type
-- by name) with each exempted role level and its end date; one row with an empty AUTH_OID when
-- it exempts nobody.
create function base_basicdata_uicolumn.query_disablepower(p_tree_oid text, p_component_id text,
	p_object_id text)
returns table (ui_column_oid text, ui_disable_oid text, auth_oid text, role_name text,
	role_level text, end_date text, role_level_oid text, control_type text)
language sql stable as $$
	select p.ui_column_oid, p.ui_disable_oid, p.permission_oid, p.role_name, p.role_level,
		p.end_date, p.role_level_oid, p.control_type
	from base_basicdata_uicolumn.permissions(p_tree_oid, p_component_id, p_object_id) p
	where p.permission_type = '02'
$$;

-- The element row (tree, component, object), created when missing (with p_oid when that OID is
-- given and still free); returns its UI_COLUMN_OID.
create function base_basicdata_uicolumn.column_oid(p_tree_oid text, p_component_id text,
	p_object_id text, p_oid text)
returns text language plpgsql as $$
declare
	v_oid text;
begin
	if coalesce(p_tree_oid, '') = '' or coalesce(p_component_id, '') = '' then
		raise exception 'A screen element needs a menu node and a component id';
	end if;
	select c.ui_column_oid into v_oid from base_ui_column c
	where c.tree_oid = p_tree_oid and c.ui_component_id = p_component_id
		and c.object_id = coalesce(p_object_id, '');
	if v_oid is null then
		v_oid := coalesce(nullif(p_oid, ''), base_util.lookup_oid());
		if exists (select 1 from base_ui_column c where c.ui_column_oid = v_oid) then
			v_oid := base_util.lookup_oid();
		end if;
		insert into base_ui_column (ui_column_oid, tree_oid, ui_component_id, object_id)
		values (v_oid, p_tree_oid, p_component_id, coalesce(p_object_id, ''));
	end if;
	return v_oid;
end $$;

-- getUiColumnOid(TREE_OID, COMPONENT_ID, OBJECT_ID): the element's OID, the element created
-- when the screen has not registered it yet.
create function base_basicdata_uicolumn.getuicolumnoid(p_tree_oid text, p_component_id text,
	p_object_id text)
returns text language sql volatile as $$
	select base_basicdata_uicolumn.column_oid(p_tree_oid, p_component_id, p_object_id, null)
$$;

-- getRoleLevel_Emp(ROLE_LEVEL_OID): the employees holding that role level, then the agents now
-- acting for one of them (base_emp_agent of Basicdata_Agent, period covering today): IS_AGENT
-- "1", AGENT_ROLE the role level they act in, ORIGINAL_CNAME the holder they act for.
create function base_basicdata_uicolumn.getrolelevel_emp(p_role_level_oid text)
returns table (role_name text, role_level text, cname text, employee_id text, c_dept_name text,
	is_agent text, agent_role text, original_cname text)
language plpgsql stable as $$
begin
	return query
	select g.c_dept_name::text, l.role_level::text, m.cname::text, m.employee_id::text,
		d.c_dept_name::text, '0'::text, null::text, null::text
	from base_role_emp e
	join base_role_level l on l.role_level_oid = e.role_level_oid
	join base_department_group g on g.department_group_oid = l.role_oid
	join base_employee m on m.employee_oid = e.employee_oid
	left join base_department d on d.department_oid = m.department_oid
	where e.role_level_oid = p_role_level_oid
	order by m.employee_id;
	if to_regclass('base_emp_agent') is not null then
		return query
		select g.c_dept_name::text, l.role_level::text, m.cname::text, m.employee_id::text,
			d.c_dept_name::text, '1'::text, (g.c_dept_name || ' (' || l.role_level || ')')::text,
			h.cname::text
		from base_role_emp e
		join base_role_level l on l.role_level_oid = e.role_level_oid
		join base_department_group g on g.department_group_oid = l.role_oid
		join base_employee h on h.employee_oid = e.employee_oid
		join base_emp_agent a on a.employee_oid = e.employee_oid
			and current_date between coalesce(a.begin_date, current_date) and coalesce(a.end_date, current_date)
		join base_employee m on m.employee_oid in (a.agent1_oid, a.agent2_oid, a.agent3_oid)
		left join base_department d on d.department_oid = m.department_oid
		where e.role_level_oid = p_role_level_oid
		order by m.employee_id;
	end if;
end $$;

-- deleteAllCompPermission(TREE_OID): removes every operation row and blockade (with its
-- exemptions) of the node's elements; the elements stay registered. Returns "OK".
create function base_basicdata_uicolumn.deleteallcomppermission(p_tree_oid text)
returns text language plpgsql as $$
begin
	delete from base_ui_operation o using base_ui_column c
	where c.ui_column_oid = o.ui_column_oid and c.tree_oid = p_tree_oid;
	delete from base_ui_disable d using base_ui_column c
	where c.ui_column_oid = d.ui_column_oid and c.tree_oid = p_tree_oid;
	return 'OK';
end $$;

-- saveCompAllPermission(COMPONENT_ID, OBJECT_ID, PERMISSION_TYPE, UI_COLUMN_DATA, END_DATE
-- "yyyy-MM-dd", UI_CONTROL_ID, ROLE_LEVEL_OID, PERMISSION_OID, UI_DISABLE_OID, UI_COLUMN_OID,
-- TREE_OID), one call per row of the editor's full list after deleteAllCompPermission:
-- "01" adds an operation row; "02" sets the element's blockade type and adds an exemption when a
-- role level is given. The old OIDs are reused where still free. Returns "OK".
create function base_basicdata_uicolumn.savecompallpermission(p_component_id text,
	p_object_id text, p_permission_type text, p_column_data text, p_end_date text,
	p_control_id text, p_role_level_oid text, p_permission_oid text, p_disable_oid text,
	p_column_oid text, p_tree_oid text)
returns text language plpgsql as $$
declare
	v_column text := base_basicdata_uicolumn.column_oid(p_tree_oid, p_component_id, p_object_id,
		p_column_oid);
	v_oid text := nullif(p_permission_oid, '');
	v_disable text;
begin
	if v_oid is not null and (exists (select 1 from base_ui_operation o where o.ui_operation_oid = v_oid)
			or exists (select 1 from base_ui_disable_auth a where a.auth_oid = v_oid)) then
		v_oid := null;
	end if;
	if p_permission_type = '01' then
		if coalesce(p_column_data, '') = '' or coalesce(p_role_level_oid, '') = '' then
			raise exception 'An operation permission needs the column data and a role level';
		end if;
		insert into base_ui_operation (ui_operation_oid, ui_column_oid, ui_column_data, role_level_oid)
		values (coalesce(v_oid, base_util.lookup_oid()), v_column, p_column_data, p_role_level_oid);
	elsif p_permission_type = '02' then
		if coalesce(p_control_id, '') = '' then
			raise exception 'A blocking permission needs a lock type';
		end if;
		select d.ui_disable_oid into v_disable from base_ui_disable d where d.ui_column_oid = v_column;
		if v_disable is null then
			v_disable := nullif(p_disable_oid, '');
			if v_disable is null or exists (select 1 from base_ui_disable d where d.ui_disable_oid = v_disable) then
				v_disable := base_util.lookup_oid();
			end if;
			insert into base_ui_disable (ui_disable_oid, ui_column_oid, ui_control_id)
			values (v_disable, v_column, p_control_id);
		else
			update base_ui_disable d set ui_control_id = p_control_id where d.ui_disable_oid = v_disable;
		end if;
		if coalesce(p_role_level_oid, '') <> '' then
			insert into base_ui_disable_auth (auth_oid, ui_disable_oid, role_level_oid, end_date)
			values (coalesce(v_oid, base_util.lookup_oid()), v_disable, p_role_level_oid,
				to_date(nullif(p_end_date, ''), 'YYYY-MM-DD'));
		end if;
	else
		raise exception 'Unknown permission type %', p_permission_type;
	end if;
	return 'OK';
end $$;
