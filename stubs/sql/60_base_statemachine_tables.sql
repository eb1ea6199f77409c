-- Stand-in for the ERP's production database (Oracle): the tables of the state machine
-- (judgement orders, engine "02"): its set-up per menu node (Basicdata_JudgeSet), its orders and
-- their logs, and the table of the sample screen Basicdata_StateMachine_Sample.

-- Judgement types of an order (Base_State_Type_en, read by the client's ComboBoxCmd):
-- 01 open, 02 pass, 03 pending, 04 judged by a judgement group, 05 void; is_public '1' = offered
-- in the order panel's public-judgement box. The id is also the order status (StateMachineStatus).
create table base_state_type_en (
	state_type_id varchar(2) primary key,
	state_type_cname varchar(100) not null,
	is_public char(1) not null default '0'
);
comment on table base_state_type_en is 'Judgement types of state-machine orders';

-- Notify types of a state machine (Base_State_Notify_Type_en).
create table base_state_notify_type_en (
	state_notify_type_id varchar(2) primary key,
	state_notify_type_name varchar(100) not null
);
comment on table base_state_notify_type_en is 'Notify types of state machines';

-- Judgements a judgement group may hold (get_judgment_en).
create table base_state_judgment_en (
	state_judgment_id varchar(2) primary key,
	state_judgment_name varchar(100) not null unique,
	state_judgment_cname varchar(100) not null
);
comment on table base_state_judgment_en is 'Judgements of judgement groups';

-- One state machine per menu node (order screen with ORDER_ID '02'); state_machine_no = the
-- highest order number given; is_cycle_judge '1' = may be judged again (the creator may modify
-- a judged order).
create table base_state_machine_no (
	state_machine_no_oid varchar(40) primary key,
	tree_oid varchar(40) not null unique references base_tree on delete cascade,
	order_prefix varchar(3) not null,
	state_machine_no integer not null default 0,
	state_notify_type_id varchar(2) references base_state_notify_type_en,
	is_cycle_judge char(1) not null default '0',
	log_subcompany_oid varchar(40) not null references base_subcompany
);

-- Creator groups of a machine; creators, judges and notified people, each by department group
-- (all employees of departments in it) or by employee.
create table base_state_creator_group (
	state_creator_group_oid varchar(40) primary key,
	state_machine_no_oid varchar(40) references base_state_machine_no on delete cascade,
	group_name varchar(100) not null,
	log_subcompany_oid varchar(40) not null references base_subcompany,
	unique (state_machine_no_oid, group_name)
);

create table base_state_creator (
	state_creator_oid varchar(40) primary key,
	state_creator_group_oid varchar(40) not null references base_state_creator_group on delete cascade,
	department_group_oid varchar(40) references base_department_group,
	employee_oid varchar(40) references base_employee,
	check (department_group_oid is not null or employee_oid is not null)
);

create table base_state_judgment (
	state_judgment_oid varchar(40) primary key,
	state_creator_group_oid varchar(40) not null references base_state_creator_group on delete cascade,
	department_group_oid varchar(40) references base_department_group,
	employee_oid varchar(40) references base_employee,
	check (department_group_oid is not null or employee_oid is not null)
);

create table base_state_notify (
	state_notify_oid varchar(40) primary key,
	state_creator_group_oid varchar(40) not null references base_state_creator_group on delete cascade,
	department_group_oid varchar(40) references base_department_group,
	employee_oid varchar(40) references base_employee,
	check (department_group_oid is not null or employee_oid is not null)
);

-- Judgement-state groups (a named set of judgements) of a subcompany, and their judgements.
create table base_state_judgment_group (
	state_judgment_group_oid varchar(40) primary key,
	state_judgment_group_name varchar(100) not null,
	log_subcompany_oid varchar(40) not null references base_subcompany,
	unique (log_subcompany_oid, state_judgment_group_name)
);

create table base_state_judgment_group_item (
	state_judgment_group_oid varchar(40) not null references base_state_judgment_group on delete cascade,
	state_judgment_id varchar(2) not null references base_state_judgment_en,
	primary key (state_judgment_group_oid, state_judgment_id)
);

-- Judge items: the judgement groups a machine's judges may choose, in seq order, with the
-- function "PKG.FUNC" (stateMachineOid, judgmentGroupOid) run when one is chosen.
create table base_state_judge_item (
	state_machine_no_oid varchar(40) not null references base_state_machine_no on delete cascade,
	state_judgment_group_oid varchar(40) not null references base_state_judgment_group,
	seq integer not null,
	do_function varchar(200),
	primary key (state_machine_no_oid, state_judgment_group_oid)
);

-- Judgement orders. order_status = base.enums.StateMachineStatus (1 open, 2 pass, 3 pending,
-- 4 judged, 5 void); state_type_id = the judgement that set it.
create table base_state_machine_order (
	state_machine_oid varchar(40) primary key,
	state_machine_no_oid varchar(40) not null references base_state_machine_no,
	order_no varchar(40) not null unique,
	order_status integer not null,
	state_type_id varchar(2) not null references base_state_type_en,
	creator_emp_oid varchar(40) not null references base_employee,
	create_date timestamp not null default now(),
	duty_emp_oid varchar(40) references base_employee,
	occur_time timestamp,
	deadline timestamp,
	judge_group_oid varchar(40) references base_state_judgment_group,
	judge_emp_oid varchar(40) references base_employee,
	judge_date timestamp,
	log_subcompany_oid varchar(40) not null references base_subcompany
);

-- One row per save of an order: who, when (its newest log_system_date is the order's last
-- modify time), as creator ('0') or judge ('1'), the judgement and the memo or measure. They
-- make the creator and judge histories.
create table base_state_machine_log (
	log_oid varchar(40) primary key,
	state_machine_oid varchar(40) not null references base_state_machine_order on delete cascade,
	log_system_date timestamp not null default clock_timestamp(),
	employee_oid varchar(40) not null references base_employee,
	is_judge_role char(1) not null,
	state_type_id varchar(2) not null references base_state_type_en,
	judge_group_oid varchar(40) references base_state_judgment_group,
	memo varchar(2000)
);

-- Attachments of an order: the creator's ('0') and the judges' ('1').
create table base_state_machine_file (
	state_machine_oid varchar(40) not null references base_state_machine_order on delete cascade,
	file_location_oid varchar(40) not null references base_file_location,
	is_judge_role char(1) not null,
	primary key (state_machine_oid, file_location_oid)
);

-- The sample screen's own data (BASE_Z_STATE_MACHINE_SAMPLE): one date per order.
create table base_z_state_machine_sample (
	sample_oid varchar(40) primary key,
	state_machine_oid varchar(40) not null unique references base_state_machine_order on delete cascade,
	date_m varchar(20)
);
