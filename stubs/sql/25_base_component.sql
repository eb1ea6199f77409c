-- Stand-in for the PL/SQL package BASE_COMPONENT of the ERP's database: the registry of page
-- components that base.client.util.component.GetDbComponentInfo loads once per client,
-- with its table Base_UI_Component_en, which the report designer's own
-- SQL (reportui.JTabPaneComponent, JPanelContainer) joins too. Its rows are the report
-- designer's catalogue (96_seed_report.sql).

-- UI_COMPONENT_ID = the component's PGGet_ComponentID(); COMPONENT_TYPE '11' = a container;
-- IS_STATIC '1' = offered when adding a component to a report; LISTENER_CLASS_PATH = an
-- AddListenerUtil subclass for its listeners (null = the static AddListenerUtil methods).
create table base_ui_component_en (
	ui_component_id varchar(10) primary key,
	component_ename varchar(100) not null unique,
	component_cname varchar(100),
	class_path varchar(300) not null,
	component_type varchar(2) not null default '01',
	is_static char(1) not null default '0',
	listener_class_path varchar(300)
);
comment on table base_ui_component_en is 'Page components and containers of the screens and reports';

drop schema if exists base_component cascade;
create schema base_component;

-- lookup_component(): every registered component and container, by id.
create function base_component.lookup_component()
returns table (ui_component_id text, component_ename text, component_cname text,
	class_path text, component_type text, is_static text, listener_class_path text)
language sql stable as $$
	select c.ui_component_id, c.component_ename, c.component_cname, c.class_path,
		c.component_type, c.is_static::text, c.listener_class_path
	from base_ui_component_en c order by c.ui_component_id
$$;
