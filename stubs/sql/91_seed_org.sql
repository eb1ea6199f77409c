-- Stand-in for the ERP's production data, organisation part: the rows the organisation screens
-- and pickers start from (departments, employees, a second server, factories, the HCP company
-- master, ERP kinds). Loaded after 90_seed.sql. (The page-component registry that
-- BASE_COMPONENT.lookup_component reads is the report designer's catalogue: 96_seed_report.sql.)
-- Employees E1001..E1005 log in with their lower-case first name as password (e.g. alice).

insert into base_server (server_id, server_url, memo) values
	('SRV02', 'http://127.0.0.1:8089/', 'File server stand-in');

insert into base_factory (factory_id, factory_name) values
	('F01', 'North Plant'), ('F02', 'South Plant'), ('F03', 'East Plant');
update base_subcompany set factory = 'F01,F02,F03' where subcompany_oid = 'GROUP01';
update base_subcompany set factory = 'F01' where subcompany_oid = 'SUB01';

insert into base_hcp_company (company_code, c_name, e_name) values
	('HCP01', 'HCP Taipei', 'HCP Taipei Co.'), ('HCP02', 'HCP Suzhou', 'HCP Suzhou Co.');

insert into base_erp_type_en (erp_type_id, erp_type_name) values ('01', 'SAP'), ('02', 'Oracle');

-- Departments IT and FIN under ADM, SAL on its own; FIN has no leader.
insert into base_department (department_oid, dept_id, c_dept_name, e_dept_name,
	parent_department_oid, log_subcompany_oid) values
	('DEP_IT', 'IT', 'Information', 'Information Technology', 'DEP01', 'SUB01'),
	('DEP_SAL', 'SAL', 'Sales', 'Sales', null, 'SUB01'),
	('DEP_FIN', 'FIN', 'Finance', 'Finance', 'DEP01', 'SUB01');

-- Alice leads IT and reports to the administrator; Bob and Carol report to Alice, David to
-- Carol (who leads Sales); Eve has left.
insert into base_employee (employee_oid, employee_id, password, cname, ename, nt_account,
	department_oid, mgr_employee_oid, office_phone, cellphone, mail, status, log_subcompany_oid) values
	('EMP1001', 'E1001', 'alice', 'Alice Chen', 'Alice', 'ALICE', 'DEP_IT', 'EMP01', '02-1001', '0911-001001', 'alice@example.com', '1', 'SUB01'),
	('EMP1002', 'E1002', 'bob', 'Bob Lin', 'Bob', 'BOB', 'DEP_IT', 'EMP1001', '02-1002', '0911-001002', 'bob@example.com', '1', 'SUB01'),
	('EMP1003', 'E1003', 'carol', 'Carol Wu', 'Carol', 'CAROL', 'DEP_SAL', 'EMP1001', '02-1003', '0911-001003', 'carol@example.com', '1', 'SUB01'),
	('EMP1004', 'E1004', 'david', 'David Wang', 'David', 'DAVID', 'DEP_SAL', 'EMP1003', '02-1004', '0911-001004', 'david@example.com', '1', 'SUB01'),
	('EMP1005', 'E1005', 'eve', 'Eve Hsu', 'Eve', 'EVE', 'DEP_FIN', 'EMP01', '02-1005', '0911-001005', 'eve@example.com', '2', 'SUB01');
update base_department set leader_employee_oid = 'EMP1001' where department_oid = 'DEP_IT';
update base_department set leader_employee_oid = 'EMP1003' where department_oid = 'DEP_SAL';
