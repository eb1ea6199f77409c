-- Stand-in for the ERP's production data (seed, admin screens): a second user, the
-- clerk CLERK / clerk, holding level 1 of the role "Clerks" with "A" on the flow order sample
-- only, so that what Basicdata_UIColumn saves for a role level can be seen applied to a user of
-- another level than the administrator's.

insert into base_department_group (department_group_oid, c_dept_name, log_subcompany_oid) values
	('ROLECLERK', 'Clerks', 'SUB01');

insert into base_employee (employee_oid, employee_id, password, cname, ename, nt_account,
	department_oid, log_subcompany_oid) values
	('EMPCLERK', 'CLERK', 'clerk', 'Clerk', 'Clerk', 'CLERK', 'DEP01', 'SUB01');

insert into base_role_level (role_level_oid, role_oid, role_level) values ('RLCLERK1', 'ROLECLERK', 1);
insert into base_role_acl (role_level_oid, tree_oid, amq) values ('RLCLERK1', 'TSMP001', 'A');
insert into base_role_emp (role_level_oid, employee_oid) values ('RLCLERK1', 'EMPCLERK');

