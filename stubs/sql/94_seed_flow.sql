-- Stand-in for the ERP's production data, approval-flow part: the codes of the flow engine
-- (cycles, pass types, levels, order statuses), a flow-engine form for every menu entry of a
-- flow-engine program (order_id '01'), and for the flow order sample (SMP001, prefix FSP) the
-- order type "Normal" with the administrator as creator and notified, and two approval steps:
-- FLOWAPP1 (Approver One), then FLOWAPP2 (Approver Two), both designated, password "flow".
-- The two approvers hold role "Flow approvers" with "A" on the sample and the order history.

insert into base_flow_loop_en (flow_loop_id, flow_loop, seq) values
	('01', 'Approve once', 1), ('02', 'Revise after release', 2);

insert into base_flow_pass_type_en (pass_type_id, pass_type_name, seq) values
	('01', 'Designated employee', 1), ('02', 'Department leader', 2), ('03', 'Manager', 3);

insert into base_flow_pass_level_en (pass_level_id, pass_level_name) values
	('0', 'Level 0'), ('1', 'Level 1'), ('2', 'Level 2'), ('3', 'Level 3'), ('4', 'Level 4'),
	('5', 'Level 5'), ('6', 'Level 6'), ('7', 'Level 7'), ('8', 'Level 8'), ('9', 'Level 9');

insert into base_flow_order_status_en (order_status_id, order_status) values
	('1', 'Open'), ('2', 'Issued'), ('3', 'Released'), ('4', 'Rejected'), ('5', 'Void');

insert into base_flow_order_no (flow_order_no_oid, tree_oid, log_subcompany_oid)
select 'FON' || t.tree_oid, t.tree_oid, t.log_subcompany_oid
from base_tree t join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
where p.order_id = '01' and p.order_prefix is not null;

insert into base_employee (employee_oid, employee_id, password, cname, ename, department_oid,
	log_subcompany_oid) values
	('EMPF01', 'FLOWAPP1', 'flow', 'Approver One', 'Approver One', 'DEP01', 'SUB01'),
	('EMPF02', 'FLOWAPP2', 'flow', 'Approver Two', 'Approver Two', 'DEP01', 'SUB01');

insert into base_department_group (department_group_oid, c_dept_name, log_subcompany_oid) values
	('ROLEF01', 'Flow approvers', 'SUB01');
insert into base_role_level (role_level_oid, role_oid, role_level) values ('RLF01', 'ROLEF01', 0);
insert into base_role_acl (role_level_oid, tree_oid, amq) values
	('RLF01', 'TSMP001', 'A'), ('RLF01', 'TFLW003', 'A');
insert into base_role_emp (role_level_oid, employee_oid) values ('RLF01', 'EMPF01'), ('RLF01', 'EMPF02');

insert into base_flow_ordertype (ordertype_oid, flow_order_no_oid, ordertype_name, flow_loop_id)
values ('OTFSP01', 'FONTSMP001', 'Normal', '01');
insert into base_flow_creator (flow_creator_oid, flow_order_no_oid, ordertype_oid, employee_oid)
values ('FCFSP01', 'FONTSMP001', 'OTFSP01', 'EMP01');
insert into base_flow_notify (flow_notify_oid, flow_order_no_oid, ordertype_oid, employee_oid)
values ('FNFSP01', 'FONTSMP001', 'OTFSP01', 'EMP01');
insert into base_flow_approve (flow_approve_oid, flow_order_no_oid, ordertype_oid, seq,
	approve_emp_oid, pass_type_id, pass_level_id) values
	('FAFSP02', 'FONTSMP001', 'OTFSP01', 2, 'EMPF01', '01', '0'),
	('FAFSP03', 'FONTSMP001', 'OTFSP01', 3, 'EMPF02', '01', '1');
