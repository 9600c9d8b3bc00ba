/*
 * Holds the SQLite database name and schema version that dbHelper opens with.
 */
package com.garvador.iam80s.db;

public  class DBConstants {
    public static final String DBName = "IAmEightyS";//数据库名
    public static int  DB_VERSION = 1;
}
