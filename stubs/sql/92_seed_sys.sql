-- Stand-in for the ERP's production data, system screens part (roles, menu tree, program
-- registry, enumeration tables): a role "Cashiers" without levels yet and its future member
-- CASHIER / cashier, a registered program not yet placed in any menu (open to everyone once
-- placed), and the column comments the enumeration-table viewer shows.

insert into base_department_group (department_group_oid, c_dept_name, log_subcompany_oid) values
	('ROLE_CASH', 'Cashiers', 'SUB01');

insert into base_employee (employee_oid, employee_id, password, cname, ename, nt_account,
	department_oid, log_subcompany_oid) values
	('EMP_CASH', 'CASHIER', 'cashier', 'Cashier', 'Cashier', 'CASHIER', 'DEP01', 'SUB01');

insert into base_tree_program_en (tree_program_oid, program_id, name, program, is_everyone_ui,
	official_version) values
	('SYS090', 'SYS090', 'Enumeration table viewer', 'base.client.ui.basicdata.Basicdata_En', '1', '0');

comment on column base_tree_order_en.order_id is 'Engine code';
comment on column base_tree_order_en.order_name is 'Engine name';
comment on column base_ui_control_en.ui_control_id is 'Blockade code';
comment on column base_ui_control_en.control_type is 'Blockade type';
