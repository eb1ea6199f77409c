-- Stand-in for the PL/SQL package BASE_BASICDATA_EN of the ERP's database: the viewer of the
-- enumeration tables (*_EN), base.client.ui.basicdata.Basicdata_En.

drop schema if exists base_basicdata_en cascade;
create schema base_basicdata_en;

-- Query_All_EnTable(): TABLE_NAME (upper case, as the client shows it), COMMENTS of every table
-- of schema public whose name ends in _EN.
create function base_basicdata_en.query_all_entable()
returns table (table_name text, comments text) language sql stable as $$
	select upper(c.relname), coalesce(obj_description(c.oid, 'pg_class'), '')
	from pg_class c join pg_namespace n on n.oid = c.relnamespace
	where n.nspname = 'public' and c.relkind = 'r' and upper(c.relname) like '%\_EN'
	order by c.relname
$$;

-- Query_Single_EnTable(table name): every row of that table (only names listed by
-- Query_All_EnTable), as a cursor the server hands back as rows under UPPER-CASE column names.
create function base_basicdata_en.query_single_entable(p_table text)
returns refcursor language plpgsql as $$
declare
	v_cur refcursor;
	v_table text;
begin
	select lower(t.table_name) into v_table from base_basicdata_en.query_all_entable() t
	where t.table_name = upper(p_table);
	if v_table is null then
		raise exception 'not an enumeration table: %', p_table;
	end if;
	open v_cur for execute format('select * from public.%I order by 1', v_table);
	return v_cur;
end $$;

-- Query_Single_HeadComments(table name): COLUMN_NAME (upper case, as the rows' header spells
-- it) and COMMENTS of each column of that enumeration table.
create function base_basicdata_en.query_single_headcomments(p_table text)
returns table (column_name text, comments text) language sql stable as $$
	select upper(a.attname), coalesce(col_description(c.oid, a.attnum), '')
	from pg_class c join pg_namespace n on n.oid = c.relnamespace
	join pg_attribute a on a.attrelid = c.oid and a.attnum > 0 and not a.attisdropped
	where n.nspname = 'public' and upper(c.relname) = upper(p_table)
		and upper(p_table) in (select t.table_name from base_basicdata_en.query_all_entable() t)
	order by a.attnum
$$;
