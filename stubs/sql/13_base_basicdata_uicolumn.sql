-- Stand-in for the PL/SQL package BASE_BASICDATA_UICOLUMN of the ERP's database: so far the two
-- checks base.client.ui.ValidateComponet makes per controllable element of a screen
-- (notes/framework-a.md B.4); Basicdata_UIColumn's maintenance functions come later.

drop schema if exists base_basicdata_uicolumn cascade;
create schema base_basicdata_uicolumn;

-- The role levels the caller holds.
create function base_basicdata_uicolumn.caller_levels() returns setof text language sql stable as $$
	select e.role_level_oid from base_role_emp e where e.employee_oid = base_util.caller('employee_oid')
$$;

-- validateOperatorPower(TREE_OID, COMPONENT_ID, OBJECT_ID): "#NOT_FIND_SETUP" when the element
-- has no allowed-data rows, "#NOT_ALLOW_ANY_DATA" when none is for the caller's role levels,
-- else the caller's allowed combo items joined by ",".
create function base_basicdata_uicolumn.validateoperatorpower(p_tree_oid text,
	p_component_id text, p_object_id text)
returns text language sql stable as $$
	select case when count(*) = 0 then '#NOT_FIND_SETUP'
		else coalesce(string_agg(distinct o.ui_column_data, ',') filter (where o.role_level_oid in
			(select base_basicdata_uicolumn.caller_levels())), '#NOT_ALLOW_ANY_DATA') end
	from base_ui_column c join base_ui_operation o on o.ui_column_oid = c.ui_column_oid
	where c.tree_oid = p_tree_oid and c.ui_component_id = p_component_id and c.object_id = p_object_id
$$;

-- validateDisablePower(TREE_OID, COMPONENT_ID, OBJECT_ID): "#NO_CONTROL1" when the element has
-- no blockade, "#NO_CONTROL2" when the caller holds a role level exempted until today or
-- later, else the blockade "01" hide, "02" read-only or "03" password.
create function base_basicdata_uicolumn.validatedisablepower(p_tree_oid text,
	p_component_id text, p_object_id text)
returns text language sql stable as $$
	select coalesce((
		select case when exists (select 1 from base_ui_disable_auth a
				where a.ui_disable_oid = d.ui_disable_oid
					and a.role_level_oid in (select base_basicdata_uicolumn.caller_levels())
					and (a.end_date is null or a.end_date >= current_date))
			then '#NO_CONTROL2' else d.ui_control_id end
		from base_ui_column c join base_ui_disable d on d.ui_column_oid = c.ui_column_oid
		where c.tree_oid = p_tree_oid and c.ui_component_id = p_component_id
			and c.object_id = p_object_id), '#NO_CONTROL1')
$$;
