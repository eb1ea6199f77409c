-- Stand-in for the PL/SQL package BASE_BASICDATA_ROLE_ACL of the ERP's database: role levels,
-- their rights A/M/Q per menu node and their employees, maintained by
-- base.client.ui.basicdata.Basicdata_Role_ACL / Basicdata_Role_ACL_Panel.
-- Roles are department groups. What is saved here (base_role_level, base_role_acl,
-- base_role_emp) is what BASE_LOGIN.Login hands out per menu node (base_login.rights).

drop schema if exists base_basicdata_role_acl cascade;
create schema base_basicdata_role_acl;

-- The level row of a role, created when missing (a new level exists only on the client until
-- its first save).
create function base_basicdata_role_acl.level_oid(p_role_oid text, p_level text)
returns text language plpgsql as $$
declare
	v_oid text;
begin
	select l.role_level_oid into v_oid from base_role_level l
	where l.role_oid = p_role_oid and l.role_level = p_level::integer;
	if v_oid is null then
		if p_level::integer not between 0 and 9 then
			raise exception 'role level % is out of 0..9', p_level;
		end if;
		v_oid := base_util.lookup_oid();
		insert into base_role_level (role_level_oid, role_oid, role_level)
		values (v_oid, p_role_oid, p_level::integer);
	end if;
	return v_oid;
end $$;

-- The non-empty items of a "~" joined list.
create function base_basicdata_role_acl.items(p_list text) returns setof text
language sql immutable as $$
	select v from unnest(string_to_array(coalesce(p_list, ''), '~')) v where v <> ''
$$;

-- QueryEmp_IsSystem(): the caller's administrator flag and the lowest level he holds in a role
-- of his subcompany ("" = none).
create function base_basicdata_role_acl.queryemp_issystem()
returns table (is_system_admin text, emp_level text) language sql stable as $$
	select e.is_system_admin::text, coalesce((
		select min(l.role_level)::text from base_role_emp r
		join base_role_level l on l.role_level_oid = r.role_level_oid
		join base_department_group g on g.department_group_oid = l.role_oid
		where r.employee_oid = e.employee_oid
			and g.log_subcompany_oid = base_util.caller('subcompany_oid')), '')
	from base_employee e where e.employee_oid = base_util.caller('employee_oid')
$$;

-- QueryAllRole(is_admin "1"/"0"): the roles of the caller's subcompany; for a non-administrator
-- only those he belongs to.
create function base_basicdata_role_acl.queryallrole(p_is_admin text)
returns table (c_dept_name text, department_group_oid text) language sql stable as $$
	select g.c_dept_name, g.department_group_oid from base_department_group g
	where g.log_subcompany_oid = base_util.caller('subcompany_oid')
		and (p_is_admin = '1' or exists (select 1 from base_role_emp r
			join base_role_level l on l.role_level_oid = r.role_level_oid
			where l.role_oid = g.department_group_oid
				and r.employee_oid = base_util.caller('employee_oid')))
	order by g.c_dept_name
$$;

-- QueryAllUiName(): the programs (leaves) of the caller subcompany's menu, in menu order.
create function base_basicdata_role_acl.queryalluiname()
returns table (program_id text, name text, tree_oid text) language sql stable as $$
	select m.program_id, m.name, m.tree_oid
	from base_login.menu(base_util.caller('subcompany_oid')) m where m.is_leaf = '1'
$$;

-- QueryRole_UiPower(role_oid, level | ""): the rights of the role's levels (all when ""),
-- grouped by level as the client builds one tab per level.
create function base_basicdata_role_acl.queryrole_uipower(p_role_oid text, p_level text)
returns table (program_id text, name text, amq text, tree_oid text, role_level text)
language sql stable as $$
	select p.program_id, p.name, a.amq::text, a.tree_oid, l.role_level::text
	from base_role_level l
	join base_role_acl a on a.role_level_oid = l.role_level_oid
	join base_tree t on t.tree_oid = a.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where l.role_oid = p_role_oid and (coalesce(p_level, '') = '' or l.role_level = p_level::integer)
	order by l.role_level, case when t.seq ~ '^\d+(\.\d+)?$' then t.seq::numeric end, t.seq
$$;

-- QueryRole_Emp(role_oid, level | ""): the employees of the role's levels, with their
-- department's name.
create function base_basicdata_role_acl.queryrole_emp(p_role_oid text, p_level text)
returns table (role_level text, employee_id text, cname text, c_dept_name text, employee_oid text)
language sql stable as $$
	select l.role_level::text, e.employee_id, e.cname, d.c_dept_name, e.employee_oid
	from base_role_level l
	join base_role_emp r on r.role_level_oid = l.role_level_oid
	join base_employee e on e.employee_oid = r.employee_oid
	left join base_department d on d.department_oid = e.department_oid
	where l.role_oid = p_role_oid and (coalesce(p_level, '') = '' or l.role_level = p_level::integer)
	order by l.role_level, e.employee_id
$$;

-- Save_Role_Acl("tree_oid^AMQ~...", role_oid, level): adds or updates those rights of the
-- level (the client sends them in batches, so nothing absent is removed).
create function base_basicdata_role_acl.save_role_acl(p_list text, p_role_oid text, p_level text)
returns text language plpgsql as $$
declare
	v_level text := base_basicdata_role_acl.level_oid(p_role_oid, p_level);
begin
	insert into base_role_acl as a (role_level_oid, tree_oid, amq)
	select v_level, split_part(i, '^', 1), split_part(i, '^', 2)
	from base_basicdata_role_acl.items(p_list) i
	on conflict (role_level_oid, tree_oid) do update set amq = excluded.amq;
	return 'OK';
end $$;

-- Save_Role_Emp("employee_oid~...", role_oid, level): puts those employees on the level; an
-- employee holds one level per role, so he leaves the role's other levels.
create function base_basicdata_role_acl.save_role_emp(p_list text, p_role_oid text, p_level text)
returns text language plpgsql as $$
declare
	v_level text := base_basicdata_role_acl.level_oid(p_role_oid, p_level);
begin
	delete from base_role_emp r using base_role_level l
	where l.role_level_oid = r.role_level_oid and l.role_oid = p_role_oid
		and l.role_level_oid <> v_level
		and r.employee_oid in (select base_basicdata_role_acl.items(p_list));
	insert into base_role_emp (role_level_oid, employee_oid)
	select v_level, i from base_basicdata_role_acl.items(p_list) i
	on conflict do nothing;
	return 'OK';
end $$;

-- Delete_RoleAcl("tree_oid~...", role_oid, level): removes those rights from the level and the
-- deeper levels of the role (which may only hold what the level above grants). "OK".
create function base_basicdata_role_acl.delete_roleacl(p_list text, p_role_oid text, p_level text)
returns text language sql as $$
	delete from base_role_acl a using base_role_level l
	where l.role_level_oid = a.role_level_oid and l.role_oid = p_role_oid
		and l.role_level >= p_level::integer
		and a.tree_oid in (select base_basicdata_role_acl.items(p_list));
	select 'OK'
$$;

-- Delete_RoleEmp("employee_oid~...", role_oid, level): removes those employees from the level.
create function base_basicdata_role_acl.delete_roleemp(p_list text, p_role_oid text, p_level text)
returns text language sql as $$
	delete from base_role_emp r using base_role_level l
	where l.role_level_oid = r.role_level_oid and l.role_oid = p_role_oid
		and l.role_level = p_level::integer
		and r.employee_oid in (select base_basicdata_role_acl.items(p_list));
	select 'OK'
$$;

-- MoveEmpLevel("employee_oid~...", role_oid, from level, to level): moves those employees to the
-- other level of the role. "OK".
create function base_basicdata_role_acl.moveemplevel(p_list text, p_role_oid text, p_from text, p_to text)
returns text language plpgsql as $$
declare
	v_to text := base_basicdata_role_acl.level_oid(p_role_oid, p_to);
begin
	update base_role_emp r set role_level_oid = v_to
	from base_role_level l
	where l.role_level_oid = r.role_level_oid and l.role_oid = p_role_oid
		and l.role_level = p_from::integer
		and r.employee_oid in (select base_basicdata_role_acl.items(p_list));
	return 'OK';
end $$;

-- RemoveLevel(role_oid, level): deletes the role's highest level with its rights; "OK", or why
-- not (it holds employees, or a higher level exists).
create function base_basicdata_role_acl.removelevel(p_role_oid text, p_level text)
returns text language plpgsql as $$
declare
	v_level base_role_level;
begin
	select * into v_level from base_role_level l
	where l.role_oid = p_role_oid and l.role_level = p_level::integer;
	if v_level.role_level_oid is null then
		return 'OK';
	end if;
	if exists (select 1 from base_role_level l where l.role_oid = p_role_oid
			and l.role_level > v_level.role_level) then
		return 'Level ' || p_level || ' is not the highest level of the role';
	end if;
	if exists (select 1 from base_role_emp r where r.role_level_oid = v_level.role_level_oid) then
		return 'Level ' || p_level || ' still has employees';
	end if;
	delete from base_role_level l where l.role_level_oid = v_level.role_level_oid;
	return 'OK';
end $$;
