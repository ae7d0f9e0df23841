-- Schema of the shop's database: the tables that the windows create on first use, made up front
-- so that every window can read them from the start.
CREATE DATABASE IF NOT EXISTS mobile;
USE mobile;
CREATE TABLE IF NOT EXISTS login(id INT PRIMARY KEY NOT NULL auto_increment,uname TEXT NOT NULL,pass TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS mobile(id int(255) primary key not null auto_increment,pname text not null,ptype text NOT NULL,pbrand text not null,model text not null,aprice long not null,storage long not null,ostock long not null,nbrand TEXT NOT NULL,profit long NOT NULL,invest long NOT NULL);
CREATE TABLE IF NOT EXISTS wallet(id INT(255) PRIMARY KEY NOT NULL auto_increment,pname TEXT NOT NULL,type text NOT NULL,amount long NOT NULL,date text NOT NULL,wamount long NOT NULL,bamount long NOT NULL);
CREATE TABLE IF NOT EXISTS customer(id int PRIMARY KEY NOT NULL AUTO_INCREMENT,cname text NOT NULL,cphn text NOT NULL,pbrand text NOT NULL,model text NOT NULL,price int(255) not null,profit int(255) not null,date text NOT NULL,pimei1 text NOT NULL,pimei2 TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS porder(id INT PRIMARY KEY NOT NULL auto_increment,brand TEXT NOT NULL,model TEXT NOT NULL,quantity TEXT NOT NULL,date TEXT NOT NULL,ptype text NOT NULL);
