-- Stand-in for the PL/SQL package BASE_COMPONENT_MULTIEMP of the ERP's database: the look-ups of
-- the several-employees picker base.client.util.component.PEmployee_Multiple_Choice:
-- valid departments and active employees of the caller's subcompany.

drop schema if exists base_component_multiemp cascade;
create schema base_component_multiemp;

-- query_AllDept(): [department ID, name] of every valid department.
create function base_component_multiemp.query_alldept()
returns table (dept_id text, c_dept_name text) language sql stable as $$
	select d.dept_id, d.c_dept_name from base_department d
	where d.log_subcompany_oid = base_util.caller('subcompany_oid') and d.status = '1'
	order by d.dept_id
$$;

-- query_EmpInfo(employee no., name, department ID, department name), "" = any: [employee no.,
-- name, department ID, department name] of the active employees whose number, Chinese or
-- English name, department ID and department name contain them (case-insensitive).
create function base_component_multiemp.query_empinfo(p_employee_id text, p_name text,
	p_dept_id text, p_dept_name text)
returns table (employee_id text, cname text, dept_id text, c_dept_name text)
language sql stable as $$
	select e.employee_id, e.cname, d.dept_id, d.c_dept_name
	from base_employee e join base_department d on d.department_oid = e.department_oid
	where e.log_subcompany_oid = base_util.caller('subcompany_oid') and e.status = '1'
		and strpos(upper(e.employee_id), upper(coalesce(p_employee_id, ''))) > 0
		and (strpos(upper(e.cname), upper(coalesce(p_name, ''))) > 0
			or strpos(upper(coalesce(e.ename, '')), upper(coalesce(p_name, ''))) > 0)
		and strpos(upper(d.dept_id), upper(coalesce(p_dept_id, ''))) > 0
		and strpos(upper(d.c_dept_name), upper(coalesce(p_dept_name, ''))) > 0
	order by d.dept_id, e.employee_id
$$;

-- checkData("no^name^dept ID^dept name~"): the chosen employee, looked up by number:
-- [employee oid, no., name, department ID, department name].
create function base_component_multiemp.checkdata(p_row text)
returns table (employee_oid text, employee_id text, cname text, dept_id text, c_dept_name text)
language sql stable as $$
	select e.employee_oid, e.employee_id, e.cname, d.dept_id, d.c_dept_name
	from base_employee e left join base_department d on d.department_oid = e.department_oid
	where e.employee_id = split_part(rtrim(p_row, '~'), '^', 1)
$$;
