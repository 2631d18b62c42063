#!/bin/bash
# Prepara o banco que db/BDacesso.java usa: instala o PostgreSQL do Debian se faltar, inicia o
# cluster local, cria o usuário admin e o banco servicos_medicos se não existirem e aplica
# servicos_medicos.sql. Os dados já carregados ficam.
set -e
cd "$(dirname "$0")"
if [ "$(id -u)" = 0 ]; then SUDO=""; COMO_POSTGRES="runuser -u postgres --"; else SUDO=sudo; COMO_POSTGRES="sudo -u postgres"; fi

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	$SUDO apt-get update
	$SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
read versao cluster porta estado resto < <(pg_lsclusters -h | head -n 1)
if [ "$estado" != online ]; then
	# Um servidor encerrado à força deixa a trava do socket; se o PID dela não é mais de um postgres, ela impede o início.
	trava=/var/run/postgresql/.s.PGSQL.$porta.lock
	if $SUDO test -f "$trava" && ! grep -qaw postgres "/proc/$($SUDO head -n 1 "$trava")/cmdline" 2>/dev/null; then $SUDO rm -f "$trava"; fi
	$SUDO pg_ctlcluster "$versao" "$cluster" start
fi

cd /tmp
$COMO_POSTGRES psql -tAc "SELECT 1 FROM pg_roles WHERE rolname='admin'" | grep -q 1 ||
	$COMO_POSTGRES psql -c "CREATE ROLE admin LOGIN PASSWORD 'CHANGE_ME'"
$COMO_POSTGRES psql -tAc "SELECT 1 FROM pg_database WHERE datname='servicos_medicos'" | grep -q 1 ||
	$COMO_POSTGRES createdb -O admin servicos_medicos
cd - >/dev/null
PGPASSWORD=CHANGE_ME PGOPTIONS="-c client_min_messages=warning" psql -q -h localhost -U admin -d servicos_medicos -v ON_ERROR_STOP=1 -f servicos_medicos.sql
