-- Stand-in for the ERP's production database (Oracle): the tables of the report designer
-- (base.client.ui.basicdata.reportui): designed reports, their containers,
-- components, table columns, code (imports/fields, named SQL, methods), the UI <-> report
-- relation, the designer's component catalogue and listener flags, and the source-header memo.
-- The functions are in 71_base_basicdata_report_set.sql (BASE_BASICDATA_REPORT_SET); the
-- component registry base_ui_component_en and BASE_COMPONENT are in 25_base_component.sql; the
-- seed rows in 96_seed_report.sql.

-- Which listener types the designer offers per component type ('1' = offered).
create table base_comp_default_listener_sys (
	component_name varchar(100) primary key,
	actionlistener char(1) not null default '0',
	mouselistener char(1) not null default '0',
	mousemotionlistener char(1) not null default '0',
	keylistener char(1) not null default '0',
	jceditcelllistener char(1) not null default '0',
	itemlistener char(1) not null default '0',
	focuslistener char(1) not null default '0'
);

-- Header texts of exported Java sources ("<BR>" = line break in in_class_memo).
create table base_report_class_memo_sys (
	memo_oid varchar(40) primary key,
	package_memo text,
	out_class_memo text,
	in_class_memo text
);

-- A designed report (screen); is_extends_basepanel '1' = runs inside a BasePanel (MyBasePanel).
create table base_report_ui_sys (
	report_oid varchar(40) primary key,
	report_name varchar(100) not null unique,
	is_extends_basepanel char(1) not null default '1',
	create_employee_oid varchar(40),
	create_time timestamp not null default now()
);

-- Containers of a report; parent_container_oid null = a root; seq = index in a FlowLayout or
-- JTabbedPane parent (null otherwise); ord = creation order.
create table base_report_ui_container_sys (
	report_container_oid varchar(40) primary key,
	report_oid varchar(40) not null references base_report_ui_sys on delete cascade,
	code_ename varchar(30) not null,
	ui_component_id varchar(10) not null,
	layout_type varchar(50),
	preferredsize varchar(20),
	title varchar(200),
	in_par_location varchar(50),
	tab_name varchar(100),
	seq integer,
	parent_container_oid varchar(40) references base_report_ui_container_sys on delete set null,
	ord bigserial,
	unique (report_oid, code_ename)
);

-- Components, each in one container of the report.
create table base_report_ui_component_sys (
	report_component_oid varchar(40) primary key,
	report_container_oid varchar(40) not null references base_report_ui_container_sys on delete cascade,
	code_ename varchar(30) not null,
	ui_component_id varchar(10) not null,
	preferredsize varchar(20),
	label_text varchar(400),
	component_data text,
	is_show_rowlabel varchar(1),
	location varchar(50),
	seq integer,
	ord bigserial
);

-- Columns of a table component (PExportTable), in seq order.
create table base_report_ui_table_sys (
	report_component_oid varchar(40) not null references base_report_ui_component_sys on delete cascade,
	seq integer not null,
	ui_column varchar(200),
	db_column varchar(100),
	java_column varchar(100),
	is_hidden char(1) not null default '0',
	primary key (report_component_oid, seq)
);

-- The report's imports and global field declarations (one row per report).
create table base_report_ui_pk_field_sys (
	report_oid varchar(40) primary key references base_report_ui_sys on delete cascade,
	import_package text,
	define_field text
);

-- Named SQL statements of a report's code.
create table base_report_ui_sql_sys (
	report_oid varchar(40) not null references base_report_ui_sys on delete cascade,
	sql_name varchar(100) not null,
	sql_content text,
	seq integer not null default 0,
	primary key (report_oid, sql_name)
);

-- Methods of a report: custom ones (report_component_oid null; method_type_id '00' called,
-- '01'/'02' run after loading) and listener methods of a component.
create table base_report_ui_method_sys (
	report_method_oid varchar(40) primary key,
	report_oid varchar(40) not null references base_report_ui_sys on delete cascade,
	report_component_oid varchar(40) references base_report_ui_component_sys on delete cascade,
	listener_type varchar(50),
	listener_type_detail varchar(50),
	method_name varchar(100) not null,
	method_body text,
	method_type_id varchar(2),
	seq integer not null default 0
);

-- Reports related to a screen (Basicdata_UIReportsSet; the toolbar's relation-report button).
create table base_report_ui_relation_sys (
	tree_oid varchar(40) not null references base_tree on delete cascade,
	report_oid varchar(40) not null references base_report_ui_sys on delete cascade,
	primary key (tree_oid, report_oid)
);
