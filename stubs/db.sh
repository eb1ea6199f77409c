#!/usr/bin/env bash
# Stand-in for the ERP's production database server: makes a local PostgreSQL ready for the
# server stand-in base.server.BaseServlet. Run as root (CI does). Installs PostgreSQL from
# Debian if absent, starts the local cluster if it is down, creates role erp (password erp,
# login over TCP 127.0.0.1:5432) and database erp if absent, then loads stubs/sql/*.sql in
# name order in one transaction, so every run starts again from the seed.
set -euo pipefail
cd "$(dirname "$0")"

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -qq
	apt-get install -y -qq postgresql >/dev/null
fi

if [ -z "$(pg_lsclusters -h)" ]; then
	pg_createcluster --start "$(ls /usr/lib/postgresql | sort -n | tail -n 1)" main >/dev/null
fi
pg_lsclusters -h | while read -r ver name port status rest; do
	[ "$status" = online ] || pg_ctlcluster "$ver" "$name" start
done

as_postgres() {
	(cd / && runuser -u postgres -- psql -X -q -v ON_ERROR_STOP=1 -p 5432 "$@")
}
if [ "$(as_postgres -tAc "select 1 from pg_roles where rolname = 'erp'")" != 1 ]; then
	as_postgres -c "create role erp login password 'erp'"
fi
if [ "$(as_postgres -tAc "select 1 from pg_database where datname = 'erp'")" != 1 ]; then
	as_postgres -c "create database erp owner erp"
fi

files=()
for f in sql/*.sql; do
	files+=(-f "$f")
done
PGPASSWORD=erp PGOPTIONS='-c client_min_messages=warning' \
	psql -X -q -v ON_ERROR_STOP=1 -1 -h 127.0.0.1 -p 5432 -U erp -d erp "${files[@]}"
