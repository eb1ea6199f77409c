-- Stand-in for the PL/SQL package BASE_COMPONENT_CNAME_IDPANEL of the ERP's database: the
-- employee look-ups of the pickers base.client.util.component.PCName_IDpanel, PCName_IDdialog and
-- CName_IDpanel_Dialog. Each answers rows "EMPLOYEE_ID-name", OID.
-- Employees of the caller's subcompany (all, before one is known).

drop schema if exists base_component_cname_idpanel cascade;
create schema base_component_cname_idpanel;

-- queryEmployID_name(employee no., name): the caller's employees whose number contains the
-- number and whose Chinese or English name contains the name (case-insensitive; "" = any),
-- an exact number first. PCName_IDpanel.setText sends (ID, "") and takes the first row.
create function base_component_cname_idpanel.queryemployid_name(p_employee_id text, p_name text)
returns table (id_name text, employee_oid text) language sql stable as $$
	select e.employee_id || '-' || e.cname, e.employee_oid
	from base_employee e
	where (base_util.caller('subcompany_oid') is null
			or e.log_subcompany_oid = base_util.caller('subcompany_oid'))
		and strpos(upper(e.employee_id), upper(coalesce(p_employee_id, ''))) > 0
		and (strpos(upper(e.cname), upper(coalesce(p_name, ''))) > 0
			or strpos(upper(coalesce(e.ename, '')), upper(coalesce(p_name, ''))) > 0)
	order by e.employee_id <> upper(coalesce(p_employee_id, '')), e.employee_id
$$;

-- queryEmployID_name_pw(employee no., name, password): as queryEmployID_name, but only the
-- employee whose password matches; no row = wrong password.
create function base_component_cname_idpanel.queryemployid_name_pw(p_employee_id text,
	p_name text, p_password text)
returns table (id_name text, employee_oid text) language sql stable as $$
	select q.id_name, q.employee_oid
	from base_component_cname_idpanel.queryemployid_name(p_employee_id, p_name) q
	join base_employee e on e.employee_oid = q.employee_oid
	where e.password = coalesce(p_password, '')
$$;

-- queryEmployee_ByOid(employee oid): that employee as "EMPLOYEE_ID-name", OID.
create function base_component_cname_idpanel.queryemployee_byoid(p_employee_oid text)
returns table (id_name text, employee_oid text) language sql stable as $$
	select e.employee_id || '-' || e.cname, e.employee_oid
	from base_employee e where e.employee_oid = p_employee_oid
$$;
