-- Stand-in for the PL/SQL package BASE_BASICDATA_ROLE_QUERY of the ERP's database: who holds
-- which right through which role level, for base.client.ui.basicdata.Basicdata_Role_Query.

drop schema if exists base_basicdata_role_query cascade;
create schema base_basicdata_role_query;

-- QueryAllUiName(): the programs of the caller subcompany's menu (as in BASE_BASICDATA_ROLE_ACL).
create function base_basicdata_role_query.queryalluiname()
returns table (program_id text, name text, tree_oid text) language sql stable as $$
	select * from base_basicdata_role_acl.queryalluiname()
$$;

-- QueryRoleACL(employee_oid | "", tree_oid | ""): role (C_DEPT_NAME), ROLE_LEVEL, AMQ, the
-- screen's NAME and the employee (EMPLOYEE_ID, CNAME) of every right an employee holds through
-- a level of a role of the caller's subcompany, for that employee and/or that menu node.
create function base_basicdata_role_query.queryroleacl(p_employee_oid text, p_tree_oid text)
returns table (c_dept_name text, role_level text, amq text, name text, employee_id text, cname text)
language sql stable as $$
	select g.c_dept_name, l.role_level::text, a.amq::text, p.name,
		e.employee_id, e.cname
	from base_role_emp r
	join base_role_level l on l.role_level_oid = r.role_level_oid
	join base_department_group g on g.department_group_oid = l.role_oid
	join base_role_acl a on a.role_level_oid = l.role_level_oid
	join base_tree t on t.tree_oid = a.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	join base_employee e on e.employee_oid = r.employee_oid
	where g.log_subcompany_oid = base_util.caller('subcompany_oid')
		and (coalesce(p_employee_oid, '') <> '' or coalesce(p_tree_oid, '') <> '')
		and (coalesce(p_employee_oid, '') = '' or r.employee_oid = p_employee_oid)
		and (coalesce(p_tree_oid, '') = '' or a.tree_oid = p_tree_oid)
	order by g.c_dept_name, l.role_level, t.seq, e.employee_id
$$;
