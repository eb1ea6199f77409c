-- Stand-in for the ERP's production database, approval-flow engine ("01") part: the tables that
-- Basicdata_Flow defines flows in (BASE_BASICDATA_FLOW), that the flow engine keeps its orders
-- and their history in (CallPLSQLCmd_Order, BASE_FLOWENGINE, BASE_LOGIN.QueryWaitingApprove,
-- QueryOrderHistory) and that the flow-engine order sample Basicdata_Flow_Sample stores its body
-- in (BASE_Z_FLOW_SAMPLE). Codes of the *_en tables are seeded in 94_seed_flow.sql.

-- Approval cycles: '01' once, '02' the creator may revise a released order (new version).
create table base_flow_loop_en (
	flow_loop_id varchar(2) primary key,
	flow_loop varchar(100) not null,
	seq integer not null
);

-- Who approves a step: the first by seq is "designated employee" (the step names one).
create table base_flow_pass_type_en (
	pass_type_id varchar(2) primary key,
	pass_type_name varchar(100) not null,
	seq integer not null
);

-- Approval levels '0'..'9' of a step (base.enums.ApproveRoleLevel).
create table base_flow_pass_level_en (
	pass_level_id varchar(1) primary key,
	pass_level_name varchar(100) not null
);

-- Order statuses 1..5 (base.enums.OrderStatus): Open, Issued, Released, Rejected, Void.
create table base_flow_order_status_en (
	order_status_id varchar(1) primary key,
	order_status varchar(100) not null
);

-- One row per flow-engine form (menu node of a program with order_id '01') and subcompany;
-- order_seq = the last running number given to an order of the form.
create table base_flow_order_no (
	flow_order_no_oid varchar(40) primary key,
	tree_oid varchar(40) not null unique references base_tree on delete cascade,
	order_seq integer not null default 0,
	log_subcompany_oid varchar(40) not null references base_subcompany
);

-- Order types of a form; flow_loop_id = the type's approval cycle.
create table base_flow_ordertype (
	ordertype_oid varchar(40) primary key,
	flow_order_no_oid varchar(40) not null references base_flow_order_no on delete cascade,
	ordertype_name varchar(100) not null,
	flow_loop_id varchar(2) not null default '01' references base_flow_loop_en,
	unique (flow_order_no_oid, ordertype_name)
);

-- The approval steps of a form and type: seq 2..n (1 is the creator).
create table base_flow_approve (
	flow_approve_oid varchar(40) primary key,
	flow_order_no_oid varchar(40) not null references base_flow_order_no on delete cascade,
	ordertype_oid varchar(40) not null references base_flow_ordertype on delete cascade,
	seq integer not null,
	approve_emp_oid varchar(40) references base_employee,
	pass_type_id varchar(2) not null references base_flow_pass_type_en,
	pass_level_id varchar(1) not null references base_flow_pass_level_en,
	unique (ordertype_oid, seq)
);

-- Who may create orders of a form and type, and who is told of them.
create table base_flow_creator (
	flow_creator_oid varchar(40) primary key,
	flow_order_no_oid varchar(40) not null references base_flow_order_no on delete cascade,
	ordertype_oid varchar(40) not null references base_flow_ordertype on delete cascade,
	employee_oid varchar(40) not null references base_employee,
	unique (ordertype_oid, employee_oid)
);

create table base_flow_notify (
	flow_notify_oid varchar(40) primary key,
	flow_order_no_oid varchar(40) not null references base_flow_order_no on delete cascade,
	ordertype_oid varchar(40) not null references base_flow_ordertype on delete cascade,
	employee_oid varchar(40) not null references base_employee,
	unique (ordertype_oid, employee_oid)
);

-- An order on the flow engine: cur_seq = the step waiting (status 2), next_approve_emp_oid its
-- approver; file_oids = FILE_LOCATION_OIDs of the attachments joined by '|'.
create table base_flow_order_info (
	order_info_oid varchar(40) primary key,
	base_order_no varchar(40) not null unique,
	order_prefix varchar(3) not null,
	flow_order_no_oid varchar(40) not null references base_flow_order_no,
	ordertype_oid varchar(40) not null references base_flow_ordertype,
	order_version integer not null default 1,
	order_status_id varchar(1) not null references base_flow_order_status_en,
	is_has_release char(1) not null default '0',
	cur_seq integer,
	next_approve_emp_oid varchar(40) references base_employee,
	create_emp_oid varchar(40) not null references base_employee,
	create_date timestamp not null default now(),
	duty_emp_oid varchar(40) references base_employee,
	modify_emp_oid varchar(40) references base_employee,
	modify_date timestamp,
	memo varchar(1000),
	approve_comment varchar(1000),
	file_oids varchar(1000),
	log_subcompany_oid varchar(40) not null references base_subcompany
);

-- What happened to an order, one row per action (action_id C create, M modify, I issue,
-- A approve, R reject, V void): who did it, the status and next approver after it.
create table base_flow_order_history (
	order_history_oid varchar(40) primary key,
	order_info_oid varchar(40) not null references base_flow_order_info on delete cascade,
	seq_no integer not null,
	action_id char(1) not null,
	order_version integer not null,
	order_status_id varchar(1) not null references base_flow_order_status_en,
	approve_emp_oid varchar(40) references base_employee,
	approve_time timestamp not null default clock_timestamp(),
	modify_emp_oid varchar(40) references base_employee,
	memo varchar(1000),
	approve_comment varchar(1000),
	next_approve_emp_oid varchar(40) references base_employee,
	countersign_memo varchar(1000),
	unique (order_info_oid, seq_no)
);

-- The flow-engine order sample's body: a head per order and its detail rows.
create table base_z_flow_sample_head (
	sample_head_oid varchar(40) primary key,
	base_order_no varchar(40) not null unique references base_flow_order_info (base_order_no),
	first_name varchar(100) not null,
	last_name varchar(100) not null
);

create table base_z_flow_sample_detail (
	sample_detail_oid varchar(40) primary key,
	sample_head_oid varchar(40) not null references base_z_flow_sample_head on delete cascade,
	address varchar(300),
	tel varchar(100),
	approve_date timestamp,
	create_time timestamp not null default clock_timestamp()
);
