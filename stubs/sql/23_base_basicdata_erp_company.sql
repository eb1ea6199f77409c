-- Stand-in for the PL/SQL package BASE_BASICDATA_ERP_COMPANY of the ERP's database: the ERP
-- company codes of each subcompany, base.client.ui.basicdata.Basicdata_ERP_Company,
-- with their tables.

-- Kinds of ERP system a code belongs to.
create table base_erp_type_en (
	erp_type_id varchar(2) primary key,
	erp_type_name varchar(100) not null unique
);
comment on table base_erp_type_en is 'Kinds of ERP system of the ERP company codes';

-- A subcompany's codes in the ERP systems, numbered 1, 2, ... (SEQ) per subcompany.
create table base_erp_company (
	subcompany_oid varchar(40) not null references base_subcompany on delete cascade,
	seq integer not null,
	erp_company_code varchar(20) not null,
	erp_type_id varchar(2) not null references base_erp_type_en,
	memo varchar(400),
	primary key (subcompany_oid, seq),
	unique (subcompany_oid, erp_company_code)
);

drop schema if exists base_basicdata_erp_company cascade;
create schema base_basicdata_erp_company;

-- Query_SubCompany(): every subcompany, by SEQ.
create function base_basicdata_erp_company.query_subcompany()
returns table (subcompany_name text, subcompany_oid text) language sql stable as $$
	select s.subcompany_name, s.subcompany_oid from base_subcompany s order by s.seq
$$;

-- Query_ERP_Type(): the ERP kinds.
create function base_basicdata_erp_company.query_erp_type()
returns table (erp_type_name text, erp_type_id text) language sql stable as $$
	select t.erp_type_name, t.erp_type_id from base_erp_type_en t order by t.erp_type_id
$$;

-- Query_ERP_Company(subcompany oid): its codes by SEQ (the screen takes the last SEQ + 1 as the
-- next one).
create function base_basicdata_erp_company.query_erp_company(p_subcompany_oid text)
returns table (seq text, erp_company_code text, erp_type_name text, memo text)
language sql stable as $$
	select c.seq::text, c.erp_company_code, t.erp_type_name, c.memo
	from base_erp_company c join base_erp_type_en t on t.erp_type_id = c.erp_type_id
	where c.subcompany_oid = p_subcompany_oid
	order by c.seq
$$;

-- Save_ERP_Company(subcompany oid, seq, code, type id, memo): SEQ or CODE when the company
-- has it already, else adds the code and says so.
create function base_basicdata_erp_company.save_erp_company(p_subcompany_oid text, p_seq text,
	p_code text, p_type_id text, p_memo text)
returns table (result text) language plpgsql as $$
begin
	if exists (select 1 from base_erp_company c
			where c.subcompany_oid = p_subcompany_oid and c.seq = p_seq::integer) then
		return query select 'SEQ'::text;
	elsif exists (select 1 from base_erp_company c
			where c.subcompany_oid = p_subcompany_oid and c.erp_company_code = p_code) then
		return query select 'CODE'::text;
	else
		insert into base_erp_company (subcompany_oid, seq, erp_company_code, erp_type_id, memo)
		values (p_subcompany_oid, p_seq::integer, p_code, p_type_id, nullif(p_memo, ''));
		return query select format('ERP company code %s saved.', p_code);
	end if;
end $$;
