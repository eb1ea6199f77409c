-- Stand-in for the ERP's production database (Oracle): the tables, in schema public, that the
-- server stand-in's PL/pgSQL packages (one schema each, next files) and the client's own SQL
-- fragments (ComboBoxCmd) use. Loaded by stubs/db.sh; every run starts again from nothing.
-- OIDs are text keys (32 hex digits from base_util.lookup_oid, or readable ones in the seed).
-- Flags are '1'/'0' text, as the client compares them.

drop schema if exists public cascade;
create schema public;

-- Servers a company's proxy/http/file slots and a menu node's upload slot point at.
create table base_server (
	server_id varchar(40) primary key,
	server_url varchar(300) not null,
	memo varchar(300)
);

-- Group companies and their subcompanies in one table: a group company has
-- groupcompany_oid = its own subcompany_oid. official_version '0' = trial company.
create table base_subcompany (
	subcompany_oid varchar(40) primary key,
	company_code varchar(10) not null unique,
	subcompany_name varchar(100) not null unique,
	subcompany_ename varchar(100) not null unique,
	seq integer not null unique,
	proxy_server_id varchar(40) references base_server,
	http_server_id varchar(40) references base_server,
	file_server_id varchar(40) references base_server,
	official_version char(1) not null default '0',
	groupcompany_oid varchar(40) not null,
	is_system_company char(1) not null default '0',
	jnlp_file varchar(200) unique,
	short_code char(1),
	factory varchar(400),
	is_hcp char(1) not null default '0',
	is_freeze char(1) not null default '0'
);

-- Departments (status '1' valid, '0' invalid); department_group_oid = the role they belong to.
create table base_department (
	department_oid varchar(40) primary key,
	dept_id varchar(20) not null,
	c_dept_name varchar(100) not null,
	e_dept_name varchar(100),
	parent_department_oid varchar(40),
	leader_employee_oid varchar(40),
	department_group_oid varchar(40),
	status char(1) not null default '1',
	log_subcompany_oid varchar(40) not null references base_subcompany,
	unique (log_subcompany_oid, dept_id)
);

-- Employees; employee_id is the (upper-case) login id. status '1' valid, '2' left.
-- The password is kept as given: getEmp_By_Ename must hand back what Login accepts.
create table base_employee (
	employee_oid varchar(40) primary key,
	employee_id varchar(30) not null unique,
	password varchar(100) not null,
	cname varchar(100) not null,
	ename varchar(100),
	nt_account varchar(100),
	department_oid varchar(40) references base_department,
	mgr_employee_oid varchar(40),
	office_phone varchar(50),
	cellphone varchar(50),
	mail varchar(200),
	status char(1) not null default '1',
	log_subcompany_oid varchar(40) not null references base_subcompany,
	is_system_admin char(1) not null default '0',
	is_vendor char(1) not null default '0'
);

-- Department groups = roles (Basicdata_Department_Group, Basicdata_Role_ACL).
create table base_department_group (
	department_group_oid varchar(40) primary key,
	c_dept_name varchar(100) not null,
	log_subcompany_oid varchar(40) not null references base_subcompany
);

-- Levels 0..9 of a role; rights A/M/Q per menu node and employees per level.
create table base_role_level (
	role_level_oid varchar(40) primary key,
	role_oid varchar(40) not null references base_department_group on delete cascade,
	role_level integer not null,
	unique (role_oid, role_level)
);

create table base_role_acl (
	role_level_oid varchar(40) not null references base_role_level on delete cascade,
	tree_oid varchar(40) not null,
	amq char(1) not null check (amq in ('A', 'M', 'Q')),
	primary key (role_level_oid, tree_oid)
);

create table base_role_emp (
	role_level_oid varchar(40) not null references base_role_level on delete cascade,
	employee_oid varchar(40) not null references base_employee,
	primary key (role_level_oid, employee_oid)
);

-- Login languages; the first by seq is the default.
create table base_locale (
	locale varchar(10) primary key,
	display_name varchar(50) not null,
	seq integer not null
);

-- Per OS account: auto-login choice, its employee and company, and the last language used.
create table base_auto_login (
	os_user varchar(100) primary key,
	employee_oid varchar(40) references base_employee,
	subcompany_oid varchar(40) references base_subcompany,
	locale varchar(10),
	is_auto char(1) not null default '0',
	update_time timestamp not null default now()
);

-- Active Directory domains for NT login.
create table base_ad_domain (
	domain varchar(100) primary key,
	ldap_host varchar(200) not null,
	ldap_port varchar(10) not null default '389',
	seq integer not null default 0
);

-- Order engines: '01' flow engine, '02' state machine.
create table base_tree_order_en (
	order_id varchar(2) primary key,
	order_name varchar(100) not null
);
comment on table base_tree_order_en is 'Order engines of the menu programs';

-- Program registry. A row with program null is a prefix/directory row (program_id = prefix).
-- official_version '0' = usable in a trial company; lock_time in minutes (BASE_LOCK).
create table base_tree_program_en (
	tree_program_oid varchar(40) primary key,
	program_id varchar(20) not null unique,
	name varchar(100) not null unique,
	program varchar(300),
	order_id varchar(2) references base_tree_order_en,
	order_prefix varchar(3) unique,
	is_group_company char(1) not null default '0',
	is_everyone_ui char(1) not null default '0',
	is_system_func char(1) not null default '0',
	official_version char(1) not null default '0',
	is_vendor_use char(1) not null default '0',
	is_defeat char(1) not null default '0',
	is_report char(1) not null default '0',
	lock_time integer
);
comment on table base_tree_program_en is 'Menu programs and directories';

-- Uploaded files (SOP documents of menu nodes, attachments).
create table base_file_location (
	file_location_oid varchar(40) primary key,
	file_full_name varchar(400) not null,
	file_model varchar(100),
	file_type_id varchar(2),
	file_size bigint,
	upload_employee_oid varchar(40),
	upload_time timestamp not null default now()
);

-- Menu tree of each subcompany: parent = parent tree_oid (null at the top); seq "3", "3.01"...
-- version = the "M.N" UI version last registered by Update_UIColumn.
create table base_tree (
	tree_oid varchar(40) primary key,
	tree_program_oid varchar(40) not null references base_tree_program_en,
	parent varchar(40) references base_tree,
	is_leaf char(1) not null default '1',
	seq varchar(20) not null,
	version varchar(20),
	query_order_data_do_fun varchar(200),
	query_approve_oids_do_fun varchar(200),
	server_id varchar(40) references base_server,
	file_location_oid varchar(40) references base_file_location,
	log_subcompany_oid varchar(40) not null references base_subcompany
);

-- A menu node that runs a designed report (program MyBasePanel).
create table base_report_ui_map_sys (
	report_ui_map_oid varchar(40) primary key,
	tree_oid varchar(40) not null references base_tree on delete cascade,
	report_oid varchar(40) not null
);

-- Screens an employee opens at login (Basicdata_OpenUI).
create table base_open_ui (
	employee_oid varchar(40) not null references base_employee,
	tree_oid varchar(40) not null references base_tree on delete cascade,
	primary key (employee_oid, tree_oid)
);

-- Orders another system asked an employee to open at login (order-system start).
create table base_open_ui_order (
	employee_oid varchar(40) not null references base_employee,
	order_no varchar(40) not null,
	order_prefix varchar(3) not null,
	create_time timestamp not null default now(),
	primary key (employee_oid, order_no)
);

-- Row locks (BASE_LOCK): one value of one column of one table, held under a key.
create table base_lock (
	table_name varchar(100) not null,
	column_name varchar(100) not null,
	column_value varchar(400) not null,
	lock_key varchar(40) not null,
	employee_oid varchar(40),
	ip varchar(50),
	tree_program_oid varchar(40),
	lock_time timestamp not null default now(),
	expire_time timestamp not null,
	primary key (table_name, column_name, column_value)
);
create index base_lock_key on base_lock (lock_key);

-- Client exception reports (BASE_BASICDATA_EXCEPTION.EXCEPTIONNOTIFY).
create table base_exception_log (
	exception_oid varchar(40) primary key,
	stack_trace text,
	program_version varchar(300),
	ui_name varchar(300),
	user_name varchar(300),
	memo text,
	employee_oid varchar(40),
	subcompany_oid varchar(40),
	login_id varchar(30),
	ip varchar(50),
	tree_program_oid varchar(40),
	create_time timestamp not null default now()
);

-- UI element permissions: the controllable elements of a screen (Update_UIColumn), the allowed
-- combo items per role level ("01" operation) and blockades ("02": hide/read-only/password)
-- with the role levels exempted until end_date.
create table base_ui_control_en (
	ui_control_id varchar(2) primary key,
	control_type varchar(50) not null
);
comment on table base_ui_control_en is 'Blockade types of UI elements';

create table base_ui_column (
	ui_column_oid varchar(40) primary key,
	tree_oid varchar(40) not null references base_tree on delete cascade,
	ui_component_id varchar(10) not null,
	object_id varchar(200) not null,
	ui_name varchar(200),
	lot_no varchar(40),
	unique (tree_oid, ui_component_id, object_id)
);

create table base_ui_operation (
	ui_operation_oid varchar(40) primary key,
	ui_column_oid varchar(40) not null references base_ui_column on delete cascade,
	ui_column_data varchar(400) not null,
	role_level_oid varchar(40) not null references base_role_level on delete cascade
);

create table base_ui_disable (
	ui_disable_oid varchar(40) primary key,
	ui_column_oid varchar(40) not null unique references base_ui_column on delete cascade,
	ui_control_id varchar(2) not null references base_ui_control_en
);

create table base_ui_disable_auth (
	auth_oid varchar(40) primary key,
	ui_disable_oid varchar(40) not null references base_ui_disable on delete cascade,
	role_level_oid varchar(40) not null references base_role_level on delete cascade,
	end_date date
);
