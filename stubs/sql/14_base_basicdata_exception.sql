-- Stand-in for the PL/SQL package BASE_BASICDATA_EXCEPTION of the ERP's database: the exception
-- reports base.client.util.ExceptionUtil sends from every catch block.

drop schema if exists base_basicdata_exception cascade;
create schema base_basicdata_exception;

-- EXCEPTIONNOTIFY(stack trace, program version, UI name, user name, memo): stores the report
-- with the caller; "OK".
create function base_basicdata_exception.exceptionnotify(p_stack_trace text,
	p_program_version text, p_ui_name text, p_user_name text, p_memo text)
returns text language plpgsql as $$
begin
	insert into base_exception_log (exception_oid, stack_trace, program_version, ui_name,
		user_name, memo, employee_oid, subcompany_oid, login_id, ip, tree_program_oid)
	values (base_util.lookup_oid(), p_stack_trace, p_program_version, p_ui_name, p_user_name,
		p_memo, base_util.caller('employee_oid'), base_util.caller('subcompany_oid'),
		base_util.caller('login_id'), base_util.caller('ip'), base_util.caller('tree_program_oid'));
	return 'OK';
end $$;
