-- Stand-in for the PL/SQL package BASE_BASICDATA_DEP_GROUP of the ERP's database: the department
-- groups (= roles) of base.client.ui.basicdata.Basicdata_Department_Group,
-- in the caller's subcompany.

drop schema if exists base_basicdata_dep_group cascade;
create schema base_basicdata_dep_group;

-- Query_Dep_Group(): the groups, by name.
create function base_basicdata_dep_group.query_dep_group()
returns table (c_dept_name text, department_group_oid text) language sql stable as $$
	select g.c_dept_name, g.department_group_oid from base_department_group g
	where g.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by g.c_dept_name, g.department_group_oid
$$;

-- Query_Old_Dep_Group(): the same groups, offered in the new-department table's combo.
create function base_basicdata_dep_group.query_old_dep_group()
returns table (c_dept_name text, department_group_oid text) language sql stable as $$
	select * from base_basicdata_dep_group.query_dep_group()
$$;

-- Query_New_Dep(): the valid departments in no group.
create function base_basicdata_dep_group.query_new_dep()
returns table (dept_id text, c_dept_name text, department_oid text) language sql stable as $$
	select d.dept_id, d.c_dept_name, d.department_oid from base_department d
	where d.log_subcompany_oid = base_util.caller('subcompany_oid') and d.status = '1'
		and d.department_group_oid is null
	order by d.dept_id
$$;

-- Query_Dep_by_Group(group oid): the departments of a group with their STATUS.
create function base_basicdata_dep_group.query_dep_by_group(p_group_oid text)
returns table (dept_id text, c_dept_name text, status text) language sql stable as $$
	select d.dept_id, d.c_dept_name, d.status::text from base_department d
	where d.department_group_oid = p_group_oid
	order by d.dept_id
$$;

-- Query_Old_Dep(group oid): the same, for the group chosen in the new-department table.
create function base_basicdata_dep_group.query_old_dep(p_group_oid text)
returns table (dept_id text, c_dept_name text, status text) language sql stable as $$
	select * from base_basicdata_dep_group.query_dep_by_group(p_group_oid)
$$;

-- Save_Dep_Group(department oid, group oid | "NEW"): puts the department into the group; "NEW"
-- first makes a group named like the department. One message row.
create function base_basicdata_dep_group.save_dep_group(p_department_oid text, p_group_oid text)
returns table (result text) language plpgsql as $$
declare
	v_dep base_department;
	v_group text := p_group_oid;
	v_name text;
begin
	select * into v_dep from base_department d
	where d.department_oid = p_department_oid and d.log_subcompany_oid = base_util.caller('subcompany_oid');
	if v_dep.department_oid is null then
		raise exception 'department % not found', p_department_oid;
	end if;
	if p_group_oid = 'NEW' then
		v_group := base_util.lookup_oid();
		insert into base_department_group (department_group_oid, c_dept_name, log_subcompany_oid)
		values (v_group, v_dep.c_dept_name, v_dep.log_subcompany_oid);
	end if;
	select g.c_dept_name into v_name from base_department_group g
	where g.department_group_oid = v_group and g.log_subcompany_oid = v_dep.log_subcompany_oid;
	if v_name is null then
		raise exception 'department group % not found', p_group_oid;
	end if;
	update base_department d set department_group_oid = v_group where d.department_oid = p_department_oid;
	return query select format('Department groups saved (%s to %s).', v_dep.dept_id, v_name);
end $$;

-- Check_Del_Group(group oid): no row when the group may go; one message row while role levels
-- (with their rights and employees) hang on it.
create function base_basicdata_dep_group.check_del_group(p_group_oid text)
returns table (result text) language sql stable as $$
	select format('The group %s is used as a role (%s levels) and cannot be deleted.', g.c_dept_name,
		(select count(*) from base_role_level l where l.role_oid = g.department_group_oid))
	from base_department_group g
	where g.department_group_oid = p_group_oid
		and exists (select 1 from base_role_level l where l.role_oid = g.department_group_oid)
$$;

-- Del_New_Group(group oid): takes its departments out and deletes the group.
create function base_basicdata_dep_group.del_new_group(p_group_oid text)
returns table (result text) language plpgsql as $$
declare
	v_name text;
begin
	update base_department d set department_group_oid = null where d.department_group_oid = p_group_oid;
	delete from base_department_group g
	where g.department_group_oid = p_group_oid and g.log_subcompany_oid = base_util.caller('subcompany_oid')
	returning g.c_dept_name into v_name;
	if v_name is null then
		raise exception 'department group % not found', p_group_oid;
	end if;
	return query select format('Department group %s deleted.', v_name);
end $$;
