/*
 * Holds the database file name, the schema version, and the table and column names that Db_Helper
 * uses in its SQL and as ContentValues keys.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

public final class Db_HelperKt {


    public static final String DATABASE_NAME = "vpn.db";
    /**
     * Raising this number makes Db_Helper.onUpgrade drop and recreate all three tables on the next
     * open.
     */
    public static final int DATABASE_VERSION = 4;


    //TABLES NAMES
    public static final String DATABASE_TABLE_OAUTH = "oauth";
    public static final String DATABASE_TABLE_CONFIG = "config";
    public static final String DATABASE_TABLE_COUNTRY = "contry";

    //COLUMNS
    public static final String DATABASE_COLUMN_ID = "id";
    public static final String DATABASE_COLUMN_TOKEN = "token";
    public static final String DATABASE_COLUMN_JSON = "json";
    public static final String DATABASE_COLUMN_IP = "ip";
    public static final String DATABASE_COLUMN_CONNECT = "connect";

}
