-- Stand-in for the PL/SQL package BASE_UTIL of the ERP's database, plus the helper every
-- stand-in package uses to read the caller that base.server.BaseServlet publishes per request
-- (set_config('base.<name>', value, true)).

drop schema if exists base_util cascade;
create schema base_util;

-- BASE_UTIL.lookup_OID(): a new unique OID, 32 upper-case hex digits (Oracle SYS_GUID style).
create function base_util.lookup_oid() returns text language sql volatile as $$
	select upper(replace(gen_random_uuid()::text, '-', ''))
$$;

-- The caller's employee_oid, subcompany_oid, groupcompany_oid, login_id, locale, ip or
-- tree_program_oid; null when not published (e.g. before login).
create function base_util.caller(p_name text) returns text language sql stable as $$
	select nullif(current_setting('base.' || p_name, true), '')
$$;
