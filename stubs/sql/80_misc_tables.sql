-- Stand-in for the ERP database's picture-type table: the types an annotated picture can be
-- marked with (SelectImageTypeDialog lists them through ComboBoxCmd on BASE_IMAGE_THUMBTACK_EN,
-- columns IMAGE_THUMBTACK_OID and THUMBTACK_NAME).

create table base_image_thumbtack_en (
	image_thumbtack_oid varchar(40) primary key,
	thumbtack_name varchar(100) not null unique
);
comment on table base_image_thumbtack_en is 'Picture types of the image annotation editor';
