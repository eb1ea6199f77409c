-- Stand-in for the PL/SQL package BASE_BASICDATA_DEPARTMENT of the ERP's database: the
-- department maintenance of base.client.ui.basicdata.Basicdata_Department and the department
-- list of base.client.util.component.Dept_Dialog.
-- Departments of the caller's subcompany; status '1' valid, '0' invalid.

drop schema if exists base_basicdata_department cascade;
create schema base_basicdata_department;

-- The leader columns of an employee: EMPLOYEE_ID, names, LEADER_DEP (his own department's
-- name), MGR (his manager's name) and contact data.
create function base_basicdata_department.leader(p_employee_oid text)
returns table (employee_id text, cname text, ename text, leader_dep text, mgr text,
	office_phone text, cellphone text, mail text)
language sql stable as $$
	select e.employee_id, e.cname, e.ename, d.c_dept_name, m.cname, e.office_phone, e.cellphone, e.mail
	from base_employee e
	left join base_department d on d.department_oid = e.department_oid
	left join base_employee m on m.employee_oid = e.mgr_employee_oid
	where e.employee_oid = p_employee_oid
$$;

-- Check_is_hcp(): IS_HCP of the caller's subcompany ("0" lets the screen change departments).
create function base_basicdata_department.check_is_hcp() returns table (is_hcp text)
language sql stable as $$
	select s.is_hcp from base_subcompany s where s.subcompany_oid = base_util.caller('subcompany_oid')
$$;

-- Query_AllDepartMent(): the valid departments with PARENT_DEP (the parent's name) and their
-- leader's columns, by DEPT_ID.
create function base_basicdata_department.query_alldepartment()
returns table (department_oid text, dept_id text, c_dept_name text, e_dept_name text,
	parent_dep text, employee_id text, cname text, ename text, leader_dep text, mgr text,
	office_phone text, cellphone text, mail text)
language sql stable as $$
	select d.department_oid, d.dept_id, d.c_dept_name, d.e_dept_name, p.c_dept_name,
		l.employee_id, l.cname, l.ename, l.leader_dep, l.mgr, l.office_phone, l.cellphone, l.mail
	from base_department d
	left join base_department p on p.department_oid = d.parent_department_oid
	left join lateral base_basicdata_department.leader(d.leader_employee_oid) l on true
	where d.log_subcompany_oid = base_util.caller('subcompany_oid') and d.status = '1'
	order by d.dept_id
$$;

-- Query_Emp(employee oid): the leader columns of one employee.
create function base_basicdata_department.query_emp(p_employee_oid text)
returns table (employee_id text, leader_dep text, cname text, ename text, mgr text,
	office_phone text, cellphone text, mail text)
language sql stable as $$
	select l.employee_id, l.leader_dep, l.cname, l.ename, l.mgr, l.office_phone, l.cellphone, l.mail
	from base_basicdata_department.leader(p_employee_oid) l
$$;

-- The duplicate code of a department ID or name in the caller's subcompany (other than
-- p_except): IDREPEAT, CNAMEREPEAT, ENAMEREPEAT, or null.
create function base_basicdata_department.repeated(p_except text, p_dept_id text,
	p_c_name text, p_e_name text)
returns text language sql stable as $$
	select case
		when exists (select 1 from base_department d where d.log_subcompany_oid = base_util.caller('subcompany_oid')
			and d.department_oid <> coalesce(p_except, '') and d.dept_id = upper(p_dept_id)) then 'IDREPEAT'
		when exists (select 1 from base_department d where d.log_subcompany_oid = base_util.caller('subcompany_oid')
			and d.department_oid <> coalesce(p_except, '') and d.c_dept_name = p_c_name) then 'CNAMEREPEAT'
		when coalesce(p_e_name, '') <> '' and exists (select 1 from base_department d
			where d.log_subcompany_oid = base_util.caller('subcompany_oid')
			and d.department_oid <> coalesce(p_except, '') and d.e_dept_name = p_e_name) then 'ENAMEREPEAT'
	end
$$;

-- Create_Dep(ID, name, English name, parent oid | "", leader oid | ""): a new valid department
-- of the caller's subcompany; IDREPEAT / CNAMEREPEAT / ENAMEREPEAT when taken, else a message.
create function base_basicdata_department.create_dep(p_dept_id text, p_c_name text,
	p_e_name text, p_parent_oid text, p_leader_oid text)
returns table (result text) language plpgsql as $$
declare
	v_repeat text := base_basicdata_department.repeated(null, p_dept_id, p_c_name, p_e_name);
begin
	if v_repeat is not null then
		return query select v_repeat;
		return;
	end if;
	insert into base_department (department_oid, dept_id, c_dept_name, e_dept_name,
		parent_department_oid, leader_employee_oid, status, log_subcompany_oid)
	values (base_util.lookup_oid(), upper(p_dept_id), p_c_name, nullif(p_e_name, ''),
		nullif(p_parent_oid, ''), nullif(p_leader_oid, ''), '1', base_util.caller('subcompany_oid'));
	return query select format('Department %s created.', upper(p_dept_id));
end $$;

-- Update_Dep(department oid, name, English name, parent oid | "", leader oid | ""): the ID
-- stays; same name checks as Create_Dep, the department itself excepted.
create function base_basicdata_department.update_dep(p_department_oid text, p_c_name text,
	p_e_name text, p_parent_oid text, p_leader_oid text)
returns table (result text) language plpgsql as $$
declare
	v_repeat text := base_basicdata_department.repeated(p_department_oid, '', p_c_name, p_e_name);
	v_id text;
begin
	if v_repeat is not null then
		return query select v_repeat;
		return;
	end if;
	update base_department d set c_dept_name = p_c_name, e_dept_name = nullif(p_e_name, ''),
		parent_department_oid = nullif(p_parent_oid, ''), leader_employee_oid = nullif(p_leader_oid, '')
	where d.department_oid = p_department_oid and d.log_subcompany_oid = base_util.caller('subcompany_oid')
	returning d.dept_id into v_id;
	if v_id is null then
		raise exception 'department % not found', p_department_oid;
	end if;
	return query select format('Department %s saved.', v_id);
end $$;

-- Delete_Dep(department oid): DEPUSED while employees, child departments or a group refer to
-- it; otherwise deletes it and says so.
create function base_basicdata_department.delete_dep(p_department_oid text)
returns table (result text) language plpgsql as $$
declare
	v_id text;
begin
	if exists (select 1 from base_employee e where e.department_oid = p_department_oid)
			or exists (select 1 from base_department c where c.parent_department_oid = p_department_oid)
			or exists (select 1 from base_department d where d.department_oid = p_department_oid
				and d.department_group_oid is not null) then
		return query select 'DEPUSED'::text;
		return;
	end if;
	delete from base_department d
	where d.department_oid = p_department_oid and d.log_subcompany_oid = base_util.caller('subcompany_oid')
	returning d.dept_id into v_id;
	if v_id is null then
		raise exception 'department % not found', p_department_oid;
	end if;
	return query select format('Department %s deleted.', v_id);
end $$;

-- Invalid_Dep(department oid): sets STATUS '0'.
create function base_basicdata_department.invalid_dep(p_department_oid text)
returns table (result text) language plpgsql as $$
declare
	v_id text;
begin
	update base_department d set status = '0'
	where d.department_oid = p_department_oid and d.log_subcompany_oid = base_util.caller('subcompany_oid')
	returning d.dept_id into v_id;
	if v_id is null then
		raise exception 'department % not found', p_department_oid;
	end if;
	return query select format('Department %s is now invalid.', v_id);
end $$;

-- QueryAllDept(): the valid departments with their group (Dept_Dialog).
create function base_basicdata_department.queryalldept()
returns table (dept_id text, c_dept_name text, department_oid text, department_group_oid text)
language sql stable as $$
	select d.dept_id, d.c_dept_name, d.department_oid, d.department_group_oid
	from base_department d
	where d.log_subcompany_oid = base_util.caller('subcompany_oid') and d.status = '1'
	order by d.dept_id
$$;
