-- Stand-in for the PL/SQL package BASE_BASICDATA_AGENT of the ERP's database: the agents who act
-- for an employee during a period, base.client.ui.basicdata.Basicdata_Agent,
-- with their table. Basicdata_Agent locks the row through BASE_LOCK
-- (table Base_EMP_Agent, column Employee_OID) before a change.

create table base_emp_agent (
	employee_oid varchar(40) primary key references base_employee,
	begin_date date,
	end_date date,
	agent1_oid varchar(40) references base_employee,
	agent2_oid varchar(40) references base_employee,
	agent3_oid varchar(40) references base_employee
);

drop schema if exists base_basicdata_agent cascade;
create schema base_basicdata_agent;

-- Query_Agents(employee oid): one row, also without agents: ENAME, STATUS, C_DEPT_NAME,
-- MGR_NAME, the period as 'yyyy-MM-dd' and the agents' employee IDs.
create function base_basicdata_agent.query_agents(p_employee_oid text)
returns table (ename text, status text, c_dept_name text, mgr_name text, begin_date text,
	end_date text, agent1_id text, agent2_id text, agent3_id text)
language sql stable as $$
	select e.ename, e.status::text, d.c_dept_name, m.cname, to_char(a.begin_date, 'YYYY-MM-DD'),
		to_char(a.end_date, 'YYYY-MM-DD'), a1.employee_id, a2.employee_id, a3.employee_id
	from base_employee e
	left join base_department d on d.department_oid = e.department_oid
	left join base_employee m on m.employee_oid = e.mgr_employee_oid
	left join base_emp_agent a on a.employee_oid = e.employee_oid
	left join base_employee a1 on a1.employee_oid = a.agent1_oid
	left join base_employee a2 on a2.employee_oid = a.agent2_oid
	left join base_employee a3 on a3.employee_oid = a.agent3_oid
	where e.employee_oid = p_employee_oid
$$;

-- Query_MGR(employee oid): who may set his agents besides himself: his managers up the chain
-- and the leaders of his department and its parents.
create function base_basicdata_agent.query_mgr(p_employee_oid text)
returns table (employee_oid text) language sql stable as $$
	with recursive mgr (oid, depth) as (
		select e.mgr_employee_oid, 1 from base_employee e where e.employee_oid = p_employee_oid
		union all
		select e.mgr_employee_oid, m.depth + 1 from mgr m join base_employee e on e.employee_oid = m.oid
		where m.depth < 20
	), dep (oid, leader, depth) as (
		select d.parent_department_oid, d.leader_employee_oid, 1
		from base_employee e join base_department d on d.department_oid = e.department_oid
		where e.employee_oid = p_employee_oid
		union all
		select d.parent_department_oid, d.leader_employee_oid, p.depth + 1
		from dep p join base_department d on d.department_oid = p.oid
		where p.depth < 20
	)
	select oid from mgr where oid is not null
	union
	select leader from dep where leader is not null
$$;

-- Save_Agent(employee oid, begin 'yyyy-MM-dd' | "", end | "", agent 1..3 oid | ""): sets the
-- employee's agency period and agents (all empty = none) and says so.
create function base_basicdata_agent.save_agent(p_employee_oid text, p_begin text, p_end text,
	p_agent1 text, p_agent2 text, p_agent3 text)
returns table (result text) language plpgsql as $$
begin
	if coalesce(p_begin, '') = '' and coalesce(p_end, '') = '' and coalesce(p_agent1, '') = ''
			and coalesce(p_agent2, '') = '' and coalesce(p_agent3, '') = '' then
		delete from base_emp_agent a where a.employee_oid = p_employee_oid;
		return query select 'The agents have been removed.'::text;
		return;
	end if;
	insert into base_emp_agent as a (employee_oid, begin_date, end_date, agent1_oid, agent2_oid, agent3_oid)
	values (p_employee_oid, p_begin::date, p_end::date, nullif(p_agent1, ''), nullif(p_agent2, ''),
		nullif(p_agent3, ''))
	on conflict (employee_oid) do update set begin_date = excluded.begin_date,
		end_date = excluded.end_date, agent1_oid = excluded.agent1_oid,
		agent2_oid = excluded.agent2_oid, agent3_oid = excluded.agent3_oid;
	return query select format('The agents from %s to %s have been saved.', p_begin, p_end);
end $$;
