-- Stand-in for the PL/SQL package BASE_COMPONENT_DEP_DIALOG of the ERP's database: the
-- department look-ups of the picker base.client.util.component.PCDept_Panel:
-- valid departments of the caller's subcompany.

drop schema if exists base_component_dep_dialog cascade;
create schema base_component_dep_dialog;

-- Query_AllDepartMent(): DEPT_ID, C_DEPT_NAME of every valid department.
create function base_component_dep_dialog.query_alldepartment()
returns table (dept_id text, c_dept_name text) language sql stable as $$
	select d.dept_id, d.c_dept_name from base_department d
	where d.log_subcompany_oid = base_util.caller('subcompany_oid') and d.status = '1'
	order by d.dept_id
$$;

-- Query_DepartMent(code, name), both upper-cased by the picker, "" = any: the valid
-- departments whose ID and name contain them (case-insensitive).
create function base_component_dep_dialog.query_department(p_code text, p_name text)
returns table (dept_id text, c_dept_name text) language sql stable as $$
	select d.dept_id, d.c_dept_name
	from base_component_dep_dialog.query_alldepartment() d
	where strpos(upper(d.dept_id), upper(coalesce(p_code, ''))) > 0
		and strpos(upper(d.c_dept_name), upper(coalesce(p_name, ''))) > 0
$$;
