-- Stand-in seed for the image editor, the bar-code labels and NT login: picture types, the menu
-- entry of the bar-code label screen (SMP006), and the AD domain whose LDAP server is the
-- in-memory directory the server stand-in starts (stubs/java/base/server/LdapDirectory.java;
-- host and port = its system properties ldap.host / ldap.port, defaults 127.0.0.1 / 10389).

insert into base_image_thumbtack_en (image_thumbtack_oid, thumbtack_name) values
	('IMT01', 'Defect'),
	('IMT02', 'Drawing'),
	('IMT03', 'Packing');

insert into base_tree_program_en (tree_program_oid, program_id, name, program, official_version)
values ('SMP006', 'SMP006', 'Bar-code labels', 'base.client.util.barcode_test.PrintBarCode', '0');
insert into base_tree (tree_oid, tree_program_oid, parent, is_leaf, seq, log_subcompany_oid)
values ('TSMP006', 'SMP006', 'TSMP', '1', '5.06', 'SUB01');
insert into base_role_acl (role_level_oid, tree_oid, amq) values ('RL01', 'TSMP006', 'A');

-- The directory holds ADMIN@DEMO.LOCAL (the administrator's NT account) with AD password
-- "ad-secret" (stubs/ldap/demo.ldif).
insert into base_ad_domain (domain, ldap_host, ldap_port, seq) values
	('DEMO.LOCAL', '127.0.0.1', '10389', 1);
