-- Stand-in for the ERP's production data: the state machine's seed. Judgement types, notify
-- types, judgements and judgement groups; a judge JUDGE01 / judge (role "Judges", "Q" on the
-- judgement-order sample SMP002); and the sample's state machine (prefix SMS, menu node TSMP002):
-- creator group "Sample creators" with creator ADMIN, judge JUDGE01 and notified ADMIN, and the
-- judge items "Quality check" and "Rework".

insert into base_state_type_en (state_type_id, state_type_cname, is_public) values
	('01', 'Open', '0'), ('02', 'Pass', '1'), ('03', 'Pending', '1'), ('04', 'Judged', '0'),
	('05', 'Void', '1');

insert into base_state_notify_type_en (state_notify_type_id, state_notify_type_name) values
	('01', 'Mail'), ('02', 'No notice');

insert into base_state_judgment_en (state_judgment_id, state_judgment_name, state_judgment_cname) values
	('01', 'OK', 'Good'), ('02', 'NG', 'Not good'), ('03', 'REWORK', 'Rework');

insert into base_state_judgment_group (state_judgment_group_oid, state_judgment_group_name,
	log_subcompany_oid) values
	('JG01', 'Quality check', 'SUB01'), ('JG02', 'Rework', 'SUB01');
insert into base_state_judgment_group_item (state_judgment_group_oid, state_judgment_id) values
	('JG01', '01'), ('JG01', '02'), ('JG02', '03');

insert into base_department_group (department_group_oid, c_dept_name, log_subcompany_oid) values
	('ROLE02', 'Judges', 'SUB01');
insert into base_department (department_oid, dept_id, c_dept_name, e_dept_name,
	department_group_oid, log_subcompany_oid) values
	('DEP02', 'QA', 'Quality', 'Quality', 'ROLE02', 'SUB01');
insert into base_employee (employee_oid, employee_id, password, cname, ename, nt_account,
	department_oid, log_subcompany_oid) values
	('EMP02', 'JUDGE01', 'judge', 'Judge One', 'Judge One', 'JUDGE01', 'DEP02', 'SUB01');
insert into base_role_level (role_level_oid, role_oid, role_level) values ('RL02', 'ROLE02', 0);
insert into base_role_acl (role_level_oid, tree_oid, amq) values ('RL02', 'TSMP002', 'Q');
insert into base_role_emp (role_level_oid, employee_oid) values ('RL02', 'EMP02');

insert into base_state_machine_no (state_machine_no_oid, tree_oid, order_prefix,
	state_notify_type_id, is_cycle_judge, log_subcompany_oid) values
	('SM01', 'TSMP002', 'SMS', '01', '0', 'SUB01');
insert into base_state_creator_group (state_creator_group_oid, state_machine_no_oid, group_name,
	log_subcompany_oid) values
	('CG01', 'SM01', 'Sample creators', 'SUB01');
insert into base_state_creator (state_creator_oid, state_creator_group_oid, employee_oid) values
	('SC01', 'CG01', 'EMP01');
insert into base_state_judgment (state_judgment_oid, state_creator_group_oid, employee_oid) values
	('SJ01', 'CG01', 'EMP02');
insert into base_state_notify (state_notify_oid, state_creator_group_oid, employee_oid) values
	('SN01', 'CG01', 'EMP01');
insert into base_state_judge_item (state_machine_no_oid, state_judgment_group_oid, seq, do_function) values
	('SM01', 'JG01', 1, null), ('SM01', 'JG02', 2, null);
