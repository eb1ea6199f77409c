-- Stand-in for the ERP's production data: the seed a fresh stand-in database starts from.
-- One group company and one trial subcompany (nothing makes it official), the administrator
-- ADMIN / admin, the only locale en_US, a menu with one entry per screen and a role giving the
-- administrator "A" on every entry. Programs are flagged OFFICIAL_VERSION '0' (usable in a
-- trial company), so the client's own trial check leaves the screens enabled; all but SMP005, a
-- second entry of the image sample flagged '1' (official), which the trial company opens with
-- its toolbar disabled.

insert into base_server (server_id, server_url, memo) values
	('SRV01', 'http://127.0.0.1:8088/', 'Server stand-in');

insert into base_subcompany (subcompany_oid, company_code, subcompany_name, subcompany_ename, seq,
	official_version, groupcompany_oid, is_system_company, jnlp_file, short_code) values
	('GROUP01', 'GRP', 'Demo Group', 'Demo Group', 0, '0', 'GROUP01', '1', 'grp.jnlp', 'G'),
	('SUB01', 'DEMO', 'Demo Company', 'Demo Company', 1, '0', 'GROUP01', '0', 'demo.jnlp', 'D');

insert into base_department_group (department_group_oid, c_dept_name, log_subcompany_oid) values
	('ROLE01', 'Administrators', 'SUB01');

insert into base_department (department_oid, dept_id, c_dept_name, e_dept_name,
	department_group_oid, log_subcompany_oid) values
	('DEP01', 'ADM', 'Administration', 'Administration', 'ROLE01', 'SUB01');

insert into base_employee (employee_oid, employee_id, password, cname, ename, nt_account,
	department_oid, log_subcompany_oid, is_system_admin) values
	('EMP01', 'ADMIN', 'admin', 'Administrator', 'Administrator', 'ADMIN', 'DEP01', 'SUB01', '1');

update base_department set leader_employee_oid = 'EMP01' where department_oid = 'DEP01';

insert into base_locale (locale, display_name, seq) values ('en_US', 'English', 1);

insert into base_tree_order_en (order_id, order_name) values
	('01', 'Flow engine'), ('02', 'State machine');

insert into base_ui_control_en (ui_control_id, control_type) values
	('01', 'Hide'), ('02', 'Read only'), ('03', 'Password');

-- The menu: a directory per prefix (PROGRAM null), then its programs, SEQ "n" and "n.mm".
create temporary table seed_menu (program_id text, name text, program text, order_id text,
	order_prefix text, is_everyone_ui text, is_system_func text, seq text);
insert into seed_menu values
	('SYS', 'System', null, null, null, '0', '0', '1'),
	('SYS001', 'Companies', 'base.client.ui.basicdata.Basicdata_Subcompany', null, null, '0', '1', '1.01'),
	('SYS002', 'ERP company codes', 'base.client.ui.basicdata.Basicdata_ERP_Company', null, null, '0', '1', '1.02'),
	('SYS003', 'Menu tree', 'base.client.ui.basicdata.Basicdata_BaseTree', null, null, '0', '1', '1.03'),
	('SYS004', 'Programs', 'base.client.ui.basicdata.Basicdata_BaseTree_en', null, null, '0', '1', '1.04'),
	('SYS005', 'Enumeration tables', 'base.client.ui.basicdata.Basicdata_En', null, null, '0', '1', '1.05'),
	('SYS006', 'UI element permissions', 'base.client.ui.basicdata.Basicdata_UIColumn', null, null, '0', '1', '1.06'),
	('SYS007', 'Scheduled jobs', 'base.client.ui.basicdata.Basicdata_ScheduleJobSet', null, null, '0', '1', '1.07'),
	('BAS', 'Basic data', null, null, null, '0', '0', '2'),
	('BAS001', 'Departments', 'base.client.ui.basicdata.Basicdata_Department', null, null, '0', '0', '2.01'),
	('BAS002', 'Department groups', 'base.client.ui.basicdata.Basicdata_Department_Group', null, null, '0', '0', '2.02'),
	('BAS003', 'Role rights', 'base.client.ui.basicdata.Basicdata_Role_ACL', null, null, '0', '0', '2.03'),
	('BAS004', 'Role query', 'base.client.ui.basicdata.Basicdata_Role_Query', null, null, '0', '0', '2.04'),
	('BAS005', 'Agents', 'base.client.ui.basicdata.Basicdata_Agent', null, null, '1', '0', '2.05'),
	('BAS006', 'Screens opened at login', 'base.client.ui.basicdata.Basicdata_OpenUI', null, null, '1', '0', '2.06'),
	('FLW', 'Approval', null, null, null, '0', '0', '3'),
	('FLW001', 'Approval flows', 'base.client.ui.basicdata.Basicdata_Flow', null, null, '0', '0', '3.01'),
	('FLW002', 'Judgment setup', 'base.client.ui.basicdata.Basicdata_JudgeSet', null, null, '0', '0', '3.02'),
	('FLW003', 'Order history', 'base.client.ui.QueryOrderHistory', null, null, '1', '0', '3.03'),
	('RPT', 'Reports', null, null, null, '0', '0', '4'),
	('RPT001', 'Report designer', 'base.client.ui.basicdata.reportui.Basicdata_CreateReport', null, null, '0', '0', '4.01'),
	('RPT002', 'Publish report as screen', 'base.client.ui.basicdata.reportui.Basicdata_ReportCreateMainUI', null, null, '0', '0', '4.02'),
	('RPT003', 'Reports of a screen', 'base.client.ui.basicdata.reportui.Basicdata_UIReportsSet', null, null, '0', '0', '4.03'),
	('SMP', 'Samples', null, null, null, '0', '0', '5'),
	('SMP001', 'Flow order sample', 'base.client.ui.basicdata.Basicdata_Flow_Sample', '01', 'FSP', '0', '0', '5.01'),
	('SMP002', 'State machine order sample', 'base.client.ui.basicdata.Basicdata_StateMachine_Sample', '02', 'SMS', '0', '0', '5.02'),
	('SMP003', 'Video player sample', 'base.client.ui.basicdata.Basicdata_AVI_Player_Sample', null, null, '0', '0', '5.03'),
	('SMP004', 'Image sample', 'base.client.ui.basicdata.Basicdata_CreateImage_Test', null, null, '0', '0', '5.04'),
	('SMP005', 'Image sample (official)', 'base.client.ui.basicdata.Basicdata_CreateImage_Test', null, null, '0', '0', '5.05');

-- TREE_PROGRAM_OID = PROGRAM_ID, TREE_OID = "T" || PROGRAM_ID.
insert into base_tree_program_en (tree_program_oid, program_id, name, program, order_id,
	order_prefix, is_everyone_ui, is_system_func, official_version)
select program_id, program_id, name, program, order_id, order_prefix, is_everyone_ui,
	is_system_func, '0'
from seed_menu;
update base_tree_program_en set official_version = '1' where program_id = 'SMP005';

insert into base_tree (tree_oid, tree_program_oid, parent, is_leaf, seq, log_subcompany_oid)
select 'T' || program_id, program_id,
	case when program is null then null else 'T' || left(program_id, 3) end,
	case when program is null then '0' else '1' end, seq, 'SUB01'
from seed_menu order by program is not null, seq;

drop table seed_menu;

-- Role "Administrators", level 0: "A" on every program, held by the administrator.
insert into base_role_level (role_level_oid, role_oid, role_level) values ('RL01', 'ROLE01', 0);
insert into base_role_acl (role_level_oid, tree_oid, amq)
select 'RL01', t.tree_oid, 'A' from base_tree t where t.is_leaf = '1';
insert into base_role_emp (role_level_oid, employee_oid) values ('RL01', 'EMP01');
