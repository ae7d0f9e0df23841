#!/bin/bash
# Starts the MariaDB server the program expects at localhost:3306 (user root, empty password)
# and loads the schema. Safe to run again.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null || ! command -v xvfb-run >/dev/null || ! command -v xauth >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server xvfb xauth
fi
# addview reads CUSTOMER in capitals; table names are matched without case.
printf '[mysqld]\nlower_case_table_names=1\n' > /etc/mysql/mariadb.conf.d/99-mobile.cnf
if service mariadb status >/dev/null 2>&1; then
    service mariadb restart
else
    service mariadb start
fi
mariadb -uroot -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('')"
mariadb -uroot < mobile.sql
