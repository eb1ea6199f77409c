-- Stand-in for the PL/SQL package BASE_BASICDATA_SUBCOMPANY of the ERP's database: the company
-- maintenance of base.client.ui.basicdata.Basicdata_Subcompany, with
-- its tables of factories and of the HCP company master. base_subcompany.factory keeps the
-- company's factory IDs joined by ",".

-- Factories a company may own.
create table base_factory (
	factory_id varchar(20) primary key,
	factory_name varchar(100) not null unique
);

-- The HCP company master: the codes an HCP company is created from.
create table base_hcp_company (
	company_code varchar(10) primary key,
	c_name varchar(100) not null,
	e_name varchar(100) not null
);

drop schema if exists base_basicdata_subcompany cascade;
create schema base_basicdata_subcompany;

-- Query_Server_List(): SERVER (its URL) and SERVER_ID.
create function base_basicdata_subcompany.query_server_list()
returns table (server text, server_id text) language sql stable as $$
	select s.server_url, s.server_id from base_server s order by s.server_id
$$;

-- The factory names of a ","-joined list of factory IDs, in its order.
create function base_basicdata_subcompany.factory_names(p_ids text) returns text
language sql stable as $$
	select string_agg(f.factory_name, ',' order by i.n)
	from unnest(string_to_array(p_ids, ',')) with ordinality i (id, n)
	join base_factory f on f.factory_id = i.id
$$;

-- A factory list as the screen sends it (IDs, or names it did not map; empty items from a
-- leading comma) as the ","-joined IDs, or null.
create function base_basicdata_subcompany.factory_ids(p_factories text) returns text
language sql stable as $$
	select string_agg(f.factory_id, ',' order by i.n)
	from unnest(string_to_array(p_factories, ',')) with ordinality i (item, n)
	join base_factory f on f.factory_id = trim(i.item) or f.factory_name = trim(i.item)
$$;

-- Query_Company_List(): every company, by SEQ; the server columns hold URLs, GROUPCOMPANY the
-- group company's name, FACTORY the factory names.
create function base_basicdata_subcompany.query_company_list()
returns table (subcompany_oid text, company_code text, subcompany_name text,
	subcompany_ename text, seq text, proxy_server text, http_server text, file_server text,
	official_version text, groupcompany_oid text, groupcompany text, is_system_company text,
	jnlp_file text, short_code text, factory text, is_hcp text, is_freeze text)
language sql stable as $$
	select s.subcompany_oid, s.company_code, s.subcompany_name, s.subcompany_ename, s.seq::text,
		p.server_url, h.server_url, f.server_url, s.official_version, s.groupcompany_oid,
		g.subcompany_name, s.is_system_company, s.jnlp_file, s.short_code,
		base_basicdata_subcompany.factory_names(s.factory), s.is_hcp, s.is_freeze
	from base_subcompany s
	left join base_subcompany g on g.subcompany_oid = s.groupcompany_oid
	left join base_server p on p.server_id = s.proxy_server_id
	left join base_server h on h.server_id = s.http_server_id
	left join base_server f on f.server_id = s.file_server_id
	order by s.seq
$$;

-- Query_Company_Code(): the HCP master's codes not yet used by a company.
create function base_basicdata_subcompany.query_company_code()
returns table (company_code text, c_name text, e_name text) language sql stable as $$
	select h.company_code, h.c_name, h.e_name from base_hcp_company h
	where not exists (select 1 from base_subcompany s where s.company_code = h.company_code)
	order by h.company_code
$$;

-- Query_Factory(group company oid | ""): "" = every factory (a new group company chooses from
-- all); otherwise the factories of that group company.
create function base_basicdata_subcompany.query_factory(p_group_oid text)
returns table (factory_name text, factory_id text) language sql stable as $$
	select f.factory_name, f.factory_id from base_factory f
	where coalesce(p_group_oid, '') = ''
		or f.factory_id = any (string_to_array((select s.factory from base_subcompany s
			where s.subcompany_oid = p_group_oid), ','))
	order by f.factory_id
$$;

-- The duplicate code of a company's SEQ or JNLP file (other than p_except): SEQ, JNLP or null.
create function base_basicdata_subcompany.repeated(p_except text, p_seq text, p_jnlp text)
returns text language sql stable as $$
	select case
		when exists (select 1 from base_subcompany s where s.subcompany_oid <> coalesce(p_except, '')
			and s.seq = p_seq::integer) then 'SEQ'
		when exists (select 1 from base_subcompany s where s.subcompany_oid <> coalesce(p_except, '')
			and s.jnlp_file = p_jnlp) then 'JNLP'
	end
$$;

-- Create_Company(is_hcp, code, name, English name, parent group oid | "", short code,
-- is_freeze, proxy/http/file server id, official_version, seq, jnlp file, factories): a new
-- company (parent "" = a group company, its own group); CODE, CNAME, ENAME, SEQ or JNLP when
-- taken, else a message.
create function base_basicdata_subcompany.create_company(p_is_hcp text, p_code text,
	p_c_name text, p_e_name text, p_parent_oid text, p_short_code text, p_is_freeze text,
	p_proxy_server_id text, p_http_server_id text, p_file_server_id text,
	p_official_version text, p_seq text, p_jnlp text, p_factories text)
returns table (result text) language plpgsql as $$
declare
	v_oid text := base_util.lookup_oid();
	v_repeat text;
begin
	v_repeat := case
		when exists (select 1 from base_subcompany s where s.company_code = p_code) then 'CODE'
		when exists (select 1 from base_subcompany s where s.subcompany_name = p_c_name) then 'CNAME'
		when exists (select 1 from base_subcompany s where s.subcompany_ename = p_e_name) then 'ENAME'
		else base_basicdata_subcompany.repeated(null, p_seq, p_jnlp) end;
	if v_repeat is not null then
		return query select v_repeat;
		return;
	end if;
	insert into base_subcompany (subcompany_oid, company_code, subcompany_name, subcompany_ename,
		seq, proxy_server_id, http_server_id, file_server_id, official_version, groupcompany_oid,
		is_system_company, jnlp_file, short_code, factory, is_hcp, is_freeze)
	values (v_oid, p_code, p_c_name, p_e_name, p_seq::integer, nullif(p_proxy_server_id, ''),
		nullif(p_http_server_id, ''), nullif(p_file_server_id, ''), p_official_version,
		coalesce(nullif(p_parent_oid, ''), v_oid), '0', p_jnlp, p_short_code,
		base_basicdata_subcompany.factory_ids(p_factories), p_is_hcp, p_is_freeze);
	return query select format('Company %s created.', p_code);
end $$;

-- Update_Company(company oid, is_freeze, proxy/http/file server id, official_version, seq,
-- jnlp file, factories): SEQ or JNLP when taken by another company, else a message.
create function base_basicdata_subcompany.update_company(p_oid text, p_is_freeze text,
	p_proxy_server_id text, p_http_server_id text, p_file_server_id text,
	p_official_version text, p_seq text, p_jnlp text, p_factories text)
returns table (result text) language plpgsql as $$
declare
	v_repeat text := base_basicdata_subcompany.repeated(p_oid, p_seq, p_jnlp);
	v_code text;
begin
	if v_repeat is not null then
		return query select v_repeat;
		return;
	end if;
	update base_subcompany s set is_freeze = p_is_freeze,
		proxy_server_id = nullif(p_proxy_server_id, ''), http_server_id = nullif(p_http_server_id, ''),
		file_server_id = nullif(p_file_server_id, ''), official_version = p_official_version,
		seq = p_seq::integer, jnlp_file = p_jnlp,
		factory = base_basicdata_subcompany.factory_ids(p_factories)
	where s.subcompany_oid = p_oid
	returning s.company_code into v_code;
	if v_code is null then
		raise exception 'company % not found', p_oid;
	end if;
	return query select format('Company %s saved.', v_code);
end $$;
