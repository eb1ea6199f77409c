-- Stand-in for the PL/SQL package BASE_BASICDATA_REPORT_SET of the ERP's database: the report
-- designer (Basicdata_CreateReport and its editors, MethodOfClass, JavaSourceCode), the
-- publisher (Basicdata_ReportCreateMainUI), the relation screen (Basicdata_UIReportsSet), the
-- runtime (LoadReport, MyBasePanel, MyBasePanel_Reports, BasePanel_Meta) and execute_sql for
-- the SQL report code sends through CallSQL. Tables in
-- 70_base_report_tables.sql. Answers as the client reads them: "OK" for success, "" for failure.

drop schema if exists base_basicdata_report_set cascade;
create schema base_basicdata_report_set;

-- A client OID argument: "", "NULL" (not saved yet) -> null.
create function base_basicdata_report_set.oid(p text) returns text language sql immutable as $$
	select case when p is null or p = '' or upper(p) = 'NULL' then null else p end
$$;

-- A client integer argument ("" -> null).
create function base_basicdata_report_set.num(p text) returns integer language sql immutable as $$
	select case when p ~ '^\s*-?\d+\s*$' then p::integer end
$$;

-------------------------------------------------------------------------- reports

-- query_report(): every report (REPORT_NAME, IS_EXTENDS_BASEPANEL).
create function base_basicdata_report_set.query_report()
returns table (report_oid text, report_name text, is_extends_basepanel text) language sql stable as $$
	select r.report_oid, r.report_name, r.is_extends_basepanel from base_report_ui_sys r
	order by r.report_name
$$;

-- query_comp_default_listener(): per component type, the listener types offered ('1').
create function base_basicdata_report_set.query_comp_default_listener()
returns table (component_name text, actionlistener text, mouselistener text,
	mousemotionlistener text, keylistener text, jceditcelllistener text, itemlistener text,
	focuslistener text) language sql stable as $$
	select l.component_name, l.actionlistener, l.mouselistener, l.mousemotionlistener,
		l.keylistener, l.jceditcelllistener, l.itemlistener, l.focuslistener
	from base_comp_default_listener_sys l order by l.component_name
$$;

-- saveReport(REPORT_NAME, IS_EXTENDS_BASEPANEL "1"/"0"): the new REPORT_OID, "" if the name is
-- empty or taken.
create function base_basicdata_report_set.savereport(p_name text, p_extends text)
returns text language plpgsql as $$
declare
	v_oid text := base_util.lookup_oid();
begin
	if coalesce(trim(p_name), '') = '' or exists (select 1 from base_report_ui_sys where report_name = p_name) then
		return '';
	end if;
	insert into base_report_ui_sys (report_oid, report_name, is_extends_basepanel, create_employee_oid)
	values (v_oid, p_name, case when p_extends = '0' then '0' else '1' end, base_util.caller('employee_oid'));
	return v_oid;
end $$;

-- validateDelReport(REPORT_OID): "OK" unless a menu entry runs it or a screen relates it.
create function base_basicdata_report_set.validatedelreport(p_report_oid text)
returns text language sql stable as $$
	select case when exists (select 1 from base_report_ui_map_sys where report_oid = p_report_oid)
		or exists (select 1 from base_report_ui_relation_sys where report_oid = p_report_oid)
		then 'IN_USE' else 'OK' end
$$;

-- delReport(REPORT_OID): the report and all its rows (containers, components, columns, code).
create function base_basicdata_report_set.delreport(p_report_oid text)
returns text language plpgsql as $$
begin
	if base_basicdata_report_set.validatedelreport(p_report_oid) <> 'OK' then
		return 'IN_USE';
	end if;
	delete from base_report_ui_sys where report_oid = p_report_oid;
	return case when found then 'OK' else 'NOT_FOUND' end;
end $$;

-- copyReportUI(REPORT_OID, NEW_NAME): a new report with copies of the containers (parents
-- remapped), components, table columns, imports/fields, SQL and methods.
create function base_basicdata_report_set.copyreportui(p_report_oid text, p_name text)
returns text language plpgsql as $$
declare
	v_new text := base_util.lookup_oid();
	r record;
begin
	if coalesce(trim(p_name), '') = '' or exists (select 1 from base_report_ui_sys where report_name = p_name) then
		return 'NAME';
	end if;
	insert into base_report_ui_sys (report_oid, report_name, is_extends_basepanel, create_employee_oid)
	select v_new, p_name, is_extends_basepanel, base_util.caller('employee_oid')
	from base_report_ui_sys where report_oid = p_report_oid;
	if not found then
		return 'NOT_FOUND';
	end if;
	create temporary table copy_map (old_oid text primary key, new_oid text) on commit drop;
	insert into copy_map select report_container_oid, base_util.lookup_oid()
	from base_report_ui_container_sys where report_oid = p_report_oid;
	insert into copy_map select p.report_component_oid, base_util.lookup_oid()
	from base_report_ui_component_sys p join base_report_ui_container_sys c
		on c.report_container_oid = p.report_container_oid where c.report_oid = p_report_oid;
	for r in select * from base_report_ui_container_sys where report_oid = p_report_oid order by ord loop
		insert into base_report_ui_container_sys (report_container_oid, report_oid, code_ename,
			ui_component_id, layout_type, preferredsize, title, in_par_location, tab_name, seq)
		values ((select new_oid from copy_map where old_oid = r.report_container_oid), v_new,
			r.code_ename, r.ui_component_id, r.layout_type, r.preferredsize, r.title,
			r.in_par_location, r.tab_name, r.seq);
	end loop;
	update base_report_ui_container_sys n set parent_container_oid = mp.new_oid
	from base_report_ui_container_sys o, copy_map mo, copy_map mp
	where o.report_oid = p_report_oid and mo.old_oid = o.report_container_oid
		and n.report_container_oid = mo.new_oid and mp.old_oid = o.parent_container_oid;
	insert into base_report_ui_component_sys (report_component_oid, report_container_oid, code_ename,
		ui_component_id, preferredsize, label_text, component_data, is_show_rowlabel, location, seq)
	select mp.new_oid, mc.new_oid, p.code_ename, p.ui_component_id, p.preferredsize, p.label_text,
		p.component_data, p.is_show_rowlabel, p.location, p.seq
	from base_report_ui_component_sys p
	join copy_map mp on mp.old_oid = p.report_component_oid
	join copy_map mc on mc.old_oid = p.report_container_oid
	order by p.ord;
	insert into base_report_ui_table_sys (report_component_oid, seq, ui_column, db_column, java_column, is_hidden)
	select m.new_oid, t.seq, t.ui_column, t.db_column, t.java_column, t.is_hidden
	from base_report_ui_table_sys t join copy_map m on m.old_oid = t.report_component_oid;
	insert into base_report_ui_pk_field_sys (report_oid, import_package, define_field)
	select v_new, import_package, define_field from base_report_ui_pk_field_sys where report_oid = p_report_oid;
	insert into base_report_ui_sql_sys (report_oid, sql_name, sql_content, seq)
	select v_new, sql_name, sql_content, seq from base_report_ui_sql_sys where report_oid = p_report_oid;
	insert into base_report_ui_method_sys (report_method_oid, report_oid, report_component_oid,
		listener_type, listener_type_detail, method_name, method_body, method_type_id, seq)
	select base_util.lookup_oid(), v_new, m.new_oid, x.listener_type, x.listener_type_detail,
		x.method_name, x.method_body, x.method_type_id, x.seq
	from base_report_ui_method_sys x left join copy_map m on m.old_oid = x.report_component_oid
	where x.report_oid = p_report_oid;
	return 'OK';
end $$;

-- query_report_extends_bp(REPORT_OID): its IS_EXTENDS_BASEPANEL ("" if no such report).
create function base_basicdata_report_set.query_report_extends_bp(p_report_oid text)
returns text language sql stable as $$
	select coalesce((select is_extends_basepanel from base_report_ui_sys where report_oid = p_report_oid), '')
$$;

-- get_Class_CVS_MEMO(): header texts of exported sources.
create function base_basicdata_report_set.get_class_cvs_memo()
returns table (package_memo text, out_class_memo text, in_class_memo text) language sql stable as $$
	select m.package_memo, m.out_class_memo, m.in_class_memo from base_report_class_memo_sys m
	order by m.memo_oid
$$;

-------------------------------------------------------------------------- containers

-- query_report_containers(REPORT_OID): the containers with their type and their parent's
-- name, type and layout; within a parent in SEQ order, then in creation order.
create function base_basicdata_report_set.query_report_containers(p_report_oid text)
returns table (code_ename text, component_ename text, layout_type text, preferredsize text,
	title text, par_code_ename text, par_comp_ename text, par_layout_type text,
	in_par_location text, tab_name text, report_container_oid text,
	par_report_container_oid text, seq text) language sql stable as $$
	select s.code_ename, e.component_ename, s.layout_type, s.preferredsize, s.title,
		p.code_ename, pe.component_ename, p.layout_type, s.in_par_location, s.tab_name,
		s.report_container_oid, s.parent_container_oid, s.seq::text
	from base_report_ui_container_sys s
	left join base_ui_component_en e on e.ui_component_id = s.ui_component_id
	left join base_report_ui_container_sys p on p.report_container_oid = s.parent_container_oid
	left join base_ui_component_en pe on pe.ui_component_id = p.ui_component_id
	where s.report_oid = p_report_oid
	order by s.seq nulls last, s.ord
$$;

-- saveContainer(REPORT_OID, CODE_ENAME, UI_COMPONENT_ID, LAYOUT_TYPE, PREFERREDSIZE, TITLE,
-- IN_PAR_LOCATION, TAB_NAME, SEQ, CONTAINER_OID ("NULL" = new), PARENT CODE_ENAME, PARENT_OID
-- ("NULL" = parent not saved yet, "" = none)): "name#oid[,name#oid]" - the row, and the parent
-- when it had to be created first (the client's later row for it then updates that oid).
create function base_basicdata_report_set.savecontainer(p_report_oid text, p_code text,
	p_comp_id text, p_layout text, p_size text, p_title text, p_in_par text, p_tab text,
	p_seq text, p_oid text, p_par_code text, p_par_oid text)
returns text language plpgsql as $$
declare
	v_oid text := base_basicdata_report_set.oid(p_oid);
	v_par text := base_basicdata_report_set.oid(p_par_oid);
	v_reply text := '';
begin
	if not exists (select 1 from base_report_ui_sys where report_oid = p_report_oid) then
		return '';
	end if;
	if v_par is null and coalesce(p_par_code, '') <> '' then
		select report_container_oid into v_par from base_report_ui_container_sys
		where report_oid = p_report_oid and code_ename = p_par_code;
		if v_par is null then
			v_par := base_util.lookup_oid();
			insert into base_report_ui_container_sys (report_container_oid, report_oid, code_ename, ui_component_id)
			values (v_par, p_report_oid, p_par_code, p_comp_id);
			v_reply := ',' || p_par_code || '#' || v_par;
		end if;
	end if;
	if v_oid is null then
		select report_container_oid into v_oid from base_report_ui_container_sys
		where report_oid = p_report_oid and code_ename = p_code;
	end if;
	if v_oid is null then
		v_oid := base_util.lookup_oid();
		insert into base_report_ui_container_sys (report_container_oid, report_oid, code_ename,
			ui_component_id, layout_type, preferredsize, title, in_par_location, tab_name, seq,
			parent_container_oid)
		values (v_oid, p_report_oid, p_code, p_comp_id, p_layout, p_size, p_title, p_in_par,
			p_tab, base_basicdata_report_set.num(p_seq), v_par);
	else
		update base_report_ui_container_sys set code_ename = p_code, ui_component_id = p_comp_id,
			layout_type = p_layout, preferredsize = p_size, title = p_title, in_par_location = p_in_par,
			tab_name = p_tab, seq = base_basicdata_report_set.num(p_seq), parent_container_oid = v_par
		where report_container_oid = v_oid and report_oid = p_report_oid;
		if not found then
			return '';
		end if;
	end if;
	return p_code || '#' || v_oid || v_reply;
end $$;

-- delContainer(CONTAINER_OID): the container with its components (and their columns and
-- listener methods); child containers lose their parent.
create function base_basicdata_report_set.delcontainer(p_oid text)
returns text language plpgsql as $$
begin
	delete from base_report_ui_container_sys where report_container_oid = p_oid;
	return 'OK';
end $$;

-------------------------------------------------------------------------- components

-- query_report_component(REPORT_OID): the components with their parent container's name, type
-- and layout; by container, SEQ, creation.
create function base_basicdata_report_set.query_report_component(p_report_oid text)
returns table (code_ename text, component_ename text, preferredsize text, label_text text,
	component_data text, is_show_rowlabel text, parent_container_name text,
	parent_container_type text, layout_type text, location text, report_component_oid text,
	report_container_oid text, seq text) language sql stable as $$
	select p.code_ename, e.component_ename, p.preferredsize, p.label_text, p.component_data,
		p.is_show_rowlabel, c.code_ename, ce.component_ename, c.layout_type, p.location,
		p.report_component_oid, p.report_container_oid, p.seq::text
	from base_report_ui_component_sys p
	join base_report_ui_container_sys c on c.report_container_oid = p.report_container_oid
	left join base_ui_component_en e on e.ui_component_id = p.ui_component_id
	left join base_ui_component_en ce on ce.ui_component_id = c.ui_component_id
	where c.report_oid = p_report_oid
	order by c.ord, p.seq nulls last, p.ord
$$;

-- query_report_table(REPORT_COMPONENT_OID): the table component's columns in order.
create function base_basicdata_report_set.query_report_table(p_component_oid text)
returns table (ui_column text, db_column text, java_column text, is_hidden text) language sql stable as $$
	select t.ui_column, t.db_column, t.java_column, t.is_hidden from base_report_ui_table_sys t
	where t.report_component_oid = p_component_oid order by t.seq
$$;

-- saveComponent(CODE_ENAME, UI_COMPONENT_ID, PREFERREDSIZE, LABEL_TEXT, COMPONENT_DATA,
-- IS_SHOW_ROWLABEL, LOCATION, SEQ, CONTAINER_OID, COMPONENT_OID ("NULL" = new)): "name#oid".
-- The client doubles the quotes of a PMIDComboBox's data (its ComboBoxCmd fragments) for the
-- old server's literals; they are undone here.
create function base_basicdata_report_set.savecomponent(p_code text, p_comp_id text, p_size text,
	p_label text, p_data text, p_show_rowlabel text, p_location text, p_seq text,
	p_container_oid text, p_oid text)
returns text language plpgsql as $$
declare
	v_oid text := base_basicdata_report_set.oid(p_oid);
	v_data text := p_data;
begin
	if not exists (select 1 from base_report_ui_container_sys where report_container_oid = p_container_oid) then
		return '';
	end if;
	if exists (select 1 from base_ui_component_en where ui_component_id = p_comp_id
			and component_ename = 'PMIDComboBox') then
		v_data := replace(v_data, '''''', '''');
	end if;
	if v_oid is null then
		v_oid := base_util.lookup_oid();
		insert into base_report_ui_component_sys (report_component_oid, report_container_oid,
			code_ename, ui_component_id, preferredsize, label_text, component_data,
			is_show_rowlabel, location, seq)
		values (v_oid, p_container_oid, p_code, p_comp_id, p_size, p_label, v_data,
			p_show_rowlabel, p_location, base_basicdata_report_set.num(p_seq));
	else
		update base_report_ui_component_sys set report_container_oid = p_container_oid,
			code_ename = p_code, ui_component_id = p_comp_id, preferredsize = p_size,
			label_text = p_label, component_data = v_data, is_show_rowlabel = p_show_rowlabel,
			location = p_location, seq = base_basicdata_report_set.num(p_seq)
		where report_component_oid = v_oid;
		if not found then
			return '';
		end if;
	end if;
	return p_code || '#' || v_oid;
end $$;

-- delComponent(COMPONENT_OID): the component with its columns and listener methods.
create function base_basicdata_report_set.delcomponent(p_oid text)
returns text language plpgsql as $$
begin
	delete from base_report_ui_component_sys where report_component_oid = p_oid;
	return 'OK';
end $$;

-- saveTableInfo(COMPONENT_OID, UI_COLUMN, DB_COLUMN, JAVA_COLUMN, IS_HIDDEN, SEQ): one column;
-- the call for SEQ "0" first drops the old column list.
create function base_basicdata_report_set.savetableinfo(p_oid text, p_ui text, p_db text,
	p_java text, p_hidden text, p_seq text)
returns text language plpgsql as $$
begin
	if not exists (select 1 from base_report_ui_component_sys where report_component_oid = p_oid) then
		return '';
	end if;
	if base_basicdata_report_set.num(p_seq) = 0 then
		delete from base_report_ui_table_sys where report_component_oid = p_oid;
	end if;
	insert into base_report_ui_table_sys (report_component_oid, seq, ui_column, db_column, java_column, is_hidden)
	values (p_oid, base_basicdata_report_set.num(p_seq), p_ui, p_db, p_java,
		case when p_hidden = '1' then '1' else '0' end)
	on conflict (report_component_oid, seq) do update set ui_column = excluded.ui_column,
		db_column = excluded.db_column, java_column = excluded.java_column, is_hidden = excluded.is_hidden;
	return 'OK';
end $$;

-------------------------------------------------------------------------- code (MethodOfClass)

-- query_report_pk_field(REPORT_OID): IMPORT_PACKAGE, DEFINE_FIELD (one row, none if never saved).
create function base_basicdata_report_set.query_report_pk_field(p_report_oid text)
returns table (import_package text, define_field text) language sql stable as $$
	select f.import_package, f.define_field from base_report_ui_pk_field_sys f where f.report_oid = p_report_oid
$$;

-- query_report_sql(REPORT_OID): SQL_NAME, SQL_CONTENT in SEQ order.
create function base_basicdata_report_set.query_report_sql(p_report_oid text)
returns table (sql_name text, sql_content text) language sql stable as $$
	select s.sql_name, s.sql_content from base_report_ui_sql_sys s where s.report_oid = p_report_oid
	order by s.seq, s.sql_name
$$;

-- query_report_method(REPORT_OID): the methods in SEQ order, CODE_ENAME = the component a
-- listener method belongs to ("" for custom methods).
create function base_basicdata_report_set.query_report_method(p_report_oid text)
returns table (code_ename text, listener_type text, listener_type_detail text, method_name text,
	method_body text, method_type_id text) language sql stable as $$
	select c.code_ename, m.listener_type, m.listener_type_detail, m.method_name, m.method_body,
		m.method_type_id
	from base_report_ui_method_sys m
	left join base_report_ui_component_sys c on c.report_component_oid = m.report_component_oid
	where m.report_oid = p_report_oid
	order by m.seq, m.method_name
$$;

-- saveReportPkField(REPORT_OID, IMPORT_PACKAGE, DEFINE_FIELD).
create function base_basicdata_report_set.savereportpkfield(p_report_oid text, p_import text, p_field text)
returns text language plpgsql as $$
begin
	if not exists (select 1 from base_report_ui_sys where report_oid = p_report_oid) then
		return '';
	end if;
	insert into base_report_ui_pk_field_sys (report_oid, import_package, define_field)
	values (p_report_oid, p_import, p_field)
	on conflict (report_oid) do update set import_package = excluded.import_package,
		define_field = excluded.define_field;
	return 'OK';
end $$;

-- delReportSqlAndMethod(REPORT_OID): drops the SQL statements and methods before a save.
create function base_basicdata_report_set.delreportsqlandmethod(p_report_oid text)
returns text language plpgsql as $$
begin
	if not exists (select 1 from base_report_ui_sys where report_oid = p_report_oid) then
		return '';
	end if;
	delete from base_report_ui_sql_sys where report_oid = p_report_oid;
	delete from base_report_ui_method_sys where report_oid = p_report_oid;
	return 'OK';
end $$;

-- saveReportSql(REPORT_OID, SQL_NAME, SQL_CONTENT, SEQ).
create function base_basicdata_report_set.savereportsql(p_report_oid text, p_name text,
	p_content text, p_seq text)
returns text language plpgsql as $$
begin
	insert into base_report_ui_sql_sys (report_oid, sql_name, sql_content, seq)
	values (p_report_oid, p_name, p_content, coalesce(base_basicdata_report_set.num(p_seq), 0))
	on conflict (report_oid, sql_name) do update set sql_content = excluded.sql_content, seq = excluded.seq;
	return 'OK';
end $$;

-- saveReportMethod(REPORT_OID, REPORT_COMPONENT_OID ("" = custom method), LISTENER_TYPE,
-- LISTENER_TYPE_DETAIL, METHOD_NAME, METHOD_BODY, METHOD_TYPE_ID, SEQ).
create function base_basicdata_report_set.savereportmethod(p_report_oid text, p_component_oid text,
	p_type text, p_detail text, p_name text, p_body text, p_type_id text, p_seq text)
returns text language plpgsql as $$
begin
	insert into base_report_ui_method_sys (report_method_oid, report_oid, report_component_oid,
		listener_type, listener_type_detail, method_name, method_body, method_type_id, seq)
	values (base_util.lookup_oid(), p_report_oid, base_basicdata_report_set.oid(p_component_oid),
		p_type, p_detail, p_name, p_body, p_type_id, coalesce(base_basicdata_report_set.num(p_seq), 0));
	return 'OK';
end $$;

-------------------------------------------------------------------------- publishing

-- query_report_match_ui(): the caller's subcompany's menu entries that run a report.
create function base_basicdata_report_set.query_report_match_ui()
returns table (report_name text, name text, parent_name text, report_ui_map_oid text,
	report_oid text, tree_oid text) language sql stable as $$
	select r.report_name, p.name, pp.name, m.report_ui_map_oid, m.report_oid, t.tree_oid
	from base_report_ui_map_sys m
	join base_report_ui_sys r on r.report_oid = m.report_oid
	join base_tree t on t.tree_oid = m.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	left join base_tree pt on pt.tree_oid = t.parent
	left join base_tree_program_en pp on pp.tree_program_oid = pt.tree_program_oid
	where t.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by r.report_name
$$;

-- vadiateUIName(UI_NAME): "OK" if no program has that name (names are unique).
create function base_basicdata_report_set.vadiateuiname(p_name text)
returns text language sql stable as $$
	select case when coalesce(trim(p_name), '') = '' then 'EMPTY'
		when exists (select 1 from base_tree_program_en where name = p_name) then 'EXISTS'
		else 'OK' end
$$;

-- saveBaseTreeAndMatchReport(PARENT_TREE_OID, UI_NAME, PROGRAM, REPORT_OID): a program row, a
-- menu leaf under the parent directory in the caller's subcompany (last in its SEQ) and its
-- mapping to the report. The caller's role levels get "A" on the new entry, so it shows in
-- their menu from the next login.
create function base_basicdata_report_set.savebasetreeandmatchreport(p_parent text, p_name text,
	p_program text, p_report_oid text)
returns text language plpgsql as $$
declare
	v_sub text := base_util.caller('subcompany_oid');
	v_prog text := base_util.lookup_oid();
	v_tree text := base_util.lookup_oid();
	v_prefix text;
	v_pseq text;
	v_n integer;
	v_id text;
begin
	if base_basicdata_report_set.vadiateuiname(p_name) <> 'OK'
		or not exists (select 1 from base_report_ui_sys where report_oid = p_report_oid) then
		return '';
	end if;
	select left(p.program_id, 3), t.seq into v_prefix, v_pseq
	from base_tree t join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	where t.tree_oid = p_parent and t.log_subcompany_oid = v_sub;
	if v_pseq is null then
		return '';
	end if;
	select count(*) + 1 into v_n from base_tree where parent = p_parent;
	loop
		v_id := v_prefix || lpad(v_n::text, 3, '0');
		exit when not exists (select 1 from base_tree_program_en where program_id = v_id)
			and not exists (select 1 from base_tree where parent = p_parent and seq = v_pseq || '.' || lpad(v_n::text, 2, '0'));
		v_n := v_n + 1;
	end loop;
	insert into base_tree_program_en (tree_program_oid, program_id, name, program, official_version)
	values (v_prog, v_id, p_name, p_program, '0');
	insert into base_tree (tree_oid, tree_program_oid, parent, is_leaf, seq, log_subcompany_oid)
	values (v_tree, v_prog, p_parent, '1', v_pseq || '.' || lpad(v_n::text, 2, '0'), v_sub);
	insert into base_report_ui_map_sys (report_ui_map_oid, tree_oid, report_oid)
	values (base_util.lookup_oid(), v_tree, p_report_oid);
	insert into base_role_acl (role_level_oid, tree_oid, amq)
	select distinct e.role_level_oid, v_tree, 'A'
	from base_role_emp e
	join base_role_level l on l.role_level_oid = e.role_level_oid
	join base_department_group g on g.department_group_oid = l.role_oid
	where e.employee_oid = base_util.caller('employee_oid') and g.log_subcompany_oid = v_sub;
	return 'OK';
end $$;

-- QueryReportInfo(REPORT_OID): the menu row (as BASE_LOGIN's) of the caller's subcompany's
-- entry that runs the report.
create function base_basicdata_report_set.queryreportinfo(p_report_oid text)
returns table (file_location_oid text, file_full_name text, version text, program_id text,
	tree_program_oid text, tree_oid text, name text, parent text, program text, is_leaf text,
	order_prefix text, order_id text, report_oid text, server_url text, official_version text)
language sql stable as $$
	select * from base_login.menu(base_util.caller('subcompany_oid')) m where m.report_oid = p_report_oid
$$;

-------------------------------------------------------------------------- related reports

-- query_reports_of_uis(): the caller's subcompany's screen <-> report relations by screen.
create function base_basicdata_report_set.query_reports_of_uis()
returns table (name text, report_name text, tree_oid text, report_oid text) language sql stable as $$
	select p.name, r.report_name, t.tree_oid, r.report_oid
	from base_report_ui_relation_sys x
	join base_tree t on t.tree_oid = x.tree_oid
	join base_tree_program_en p on p.tree_program_oid = t.tree_program_oid
	join base_report_ui_sys r on r.report_oid = x.report_oid
	where t.log_subcompany_oid = base_util.caller('subcompany_oid')
	order by p.name, r.report_name
$$;

-- query_UIs_of_report(): the same by report.
create function base_basicdata_report_set.query_uis_of_report()
returns table (report_name text, name text, tree_oid text, report_oid text) language sql stable as $$
	select u.report_name, u.name, u.tree_oid, u.report_oid
	from base_basicdata_report_set.query_reports_of_uis() u order by u.report_name, u.name
$$;

-- query_reports_of_ui(TREE_OID): the reports related to that screen.
create function base_basicdata_report_set.query_reports_of_ui(p_tree_oid text)
returns table (report_name text, report_oid text, is_extends_basepanel text) language sql stable as $$
	select r.report_name, r.report_oid, r.is_extends_basepanel
	from base_report_ui_relation_sys x join base_report_ui_sys r on r.report_oid = x.report_oid
	where x.tree_oid = p_tree_oid order by r.report_name
$$;

-- query_report_tree(TREE_OID): every report, REPORTOID_TREE non-empty if related to the screen.
create function base_basicdata_report_set.query_report_tree(p_tree_oid text)
returns table (report_name text, report_oid text, reportoid_tree text) language sql stable as $$
	select r.report_name, r.report_oid, x.report_oid
	from base_report_ui_sys r
	left join base_report_ui_relation_sys x on x.report_oid = r.report_oid and x.tree_oid = p_tree_oid
	order by r.report_name
$$;

-- save_UI_reports(TREE_OID, "oid1,oid2" or ""): replaces the screen's related reports.
create function base_basicdata_report_set.save_ui_reports(p_tree_oid text, p_report_oids text)
returns text language plpgsql as $$
begin
	if not exists (select 1 from base_tree where tree_oid = p_tree_oid) then
		return '';
	end if;
	delete from base_report_ui_relation_sys where tree_oid = p_tree_oid;
	insert into base_report_ui_relation_sys (tree_oid, report_oid)
	select distinct p_tree_oid, r.report_oid
	from unnest(string_to_array(coalesce(p_report_oids, ''), ',')) o
	join base_report_ui_sys r on r.report_oid = trim(o);
	return 'OK';
end $$;

-------------------------------------------------------------------------- report code's SQL

-- execute_sql(SQL): runs SQL that report code sends through CallSQL, as given. CallSQL doubles
-- every quote of the finished statement (for the old server's literal); that is undone once.
-- A query answers its rows (the server stand-in fetches the returned cursor); any other
-- statement answers one row "OK".
create function base_basicdata_report_set.execute_sql(p_sql text)
returns refcursor language plpgsql as $$
declare
	v_sql text := replace(p_sql, '''''', '''');
	c refcursor;
begin
	if v_sql ~* '^\s*\(?\s*(select|with|values|table)\M' then
		open c for execute v_sql;
	else
		execute v_sql;
		open c for select 'OK'::text as result;
	end if;
	return c;
end $$;
