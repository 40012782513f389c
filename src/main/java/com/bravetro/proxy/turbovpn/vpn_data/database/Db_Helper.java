/*
 * Persists the user's OAuth token, the current VPN config and the chosen country in one SQLite
 * database, each in its own table that holds the row last written by a setter. Each setter clears
 * its table with removeTable and then inserts the new row, so a null argument leaves the table
 * empty. Each getter reads every row and keeps the last one, and returns null when the table is
 * empty or the query throws. Countries are stored as Gson JSON and rebuilt on read, while the
 * other two types are mapped column by column. All access goes through the single INSTANCE, built
 * when the class first loads.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

import static com.bravetro.proxy.turbovpn.vpn_data.database.Db_HelperKt.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.bravetro.proxy.turbovpn.vpn_data.model.Config;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

import java.io.IOException;
import java.io.StringWriter;

/**
 * This class store information about database
 */
public final class Db_Helper extends SQLiteOpenHelper {

    /**
     * Uses the application object as the context with the default cursor factory, so
     * App.getInstance() must already return a context when INSTANCE is first touched.
     */
    private Db_Helper() {
        super(App.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Create database
     */
    private void tableCreateStatements(SQLiteDatabase sqLiteDatabase) {
        // A failure is only printed, so a table whose statement throws stays missing, and later
        // getters for it fall back to null through their own catch blocks.
        try {
            // IF NOT EXISTS turns a rerun on an existing schema into a no-op instead of an error.
            String query = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_OAUTH + "(" +
                    DATABASE_COLUMN_ID + " INTEGER PRIMARY KEY, " +
                    DATABASE_COLUMN_TOKEN + " TEXT);";

            sqLiteDatabase.execSQL(query);

            query = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_CONFIG + " (" +
                    DATABASE_COLUMN_ID + " INTEGER PRIMARY KEY, " +
                    DATABASE_COLUMN_JSON + " TEXT, " +
                    DATABASE_COLUMN_IP + " TEXT, " +
                    DATABASE_COLUMN_CONNECT + " INTEGER);";

            sqLiteDatabase.execSQL(query);

            query = "CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_COUNTRY + " (" +
                    DATABASE_COLUMN_ID + " INTEGER PRIMARY KEY, " +
                    DATABASE_COLUMN_JSON + " TEXT);";

            sqLiteDatabase.execSQL(query);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method return OAuth
     */
    public final Oauth getOauth() {
        Cursor cursor = null;
        Oauth oauth = null;
        try {
            String selectQuery = "SELECT * FROM " + DATABASE_TABLE_OAUTH;
            SQLiteDatabase dataBase = getWritableDatabase();
            cursor = dataBase.rawQuery(selectQuery, new String[]{});

            // Every row overwrites oauth, so the last row returned wins; setOauth normally leaves
            // at most one row. An empty table, or an exception such as a missing column, yields
            // null.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(DATABASE_COLUMN_ID));
                String token = cursor.getString(cursor.getColumnIndex(DATABASE_COLUMN_TOKEN));
                oauth = new Oauth(id, token);
            }
        } catch (Exception ignore) {
        }
        // Closing after the try releases the cursor even when reading threw; the cursor is still
        // null if the query itself failed.
        if (cursor != null)
            cursor.close();
        return oauth;
    }

    /**
     * This method return Config
     */
    public final Config getConfig() {
        Cursor cursor = null;
        Config config = null;
        try {
            String selectQuery = "SELECT * FROM " + DATABASE_TABLE_CONFIG;
            SQLiteDatabase dataBase = getWritableDatabase();
            cursor = dataBase.rawQuery(selectQuery, new String[]{});

            while (cursor.moveToNext()) {
                // The id column holds the country id that setConfig wrote, not a row counter.
                long idCountry = cursor.getLong(cursor.getColumnIndex(DATABASE_COLUMN_ID));
                String json = cursor.getString(cursor.getColumnIndex(DATABASE_COLUMN_JSON));
                long connect = cursor.getLong(cursor.getColumnIndex(DATABASE_COLUMN_CONNECT));
                String ip = cursor.getString(cursor.getColumnIndex(DATABASE_COLUMN_IP));
                config = new Config(idCountry, json, connect, ip);
            }
        } catch (Exception ignore) {
        }
        if (cursor != null)
            cursor.close();
        return config;
    }

    /**
     * This method return Country
     */
    public final Country getCountry() {
        Cursor cursor = null;
        Country country = null;
        try {
            String selectQuery = "SELECT * FROM " + DATABASE_TABLE_COUNTRY;
            SQLiteDatabase dataBase = getWritableDatabase();
            cursor = dataBase.rawQuery(selectQuery, new String[]{});

            while (cursor.moveToNext()) {
                String json = cursor.getString(cursor.getColumnIndex(DATABASE_COLUMN_JSON));
                // A null json cell makes Gson return null, so such a row leaves country null.
                country = new Gson().fromJson(json, Country.class);
            }
        } catch (Exception ignore) {
        }
        if (cursor != null)
            cursor.close();
        return country;
    }

    /**
     * This method add Oauth to DataBase
     */
    public final synchronized void setOauth(Oauth oauth) {
        // Because the table is cleared before the null check, passing null erases the stored
        // token.
        removeTable(DATABASE_TABLE_OAUTH);
        if (oauth != null) {
            ContentValues cv = new ContentValues();
            cv.put(DATABASE_COLUMN_ID, oauth.getIdUser());
            cv.put(DATABASE_COLUMN_TOKEN, oauth.getToken());
            // replace is an insert-or-replace keyed on the id primary key; after the delete it
            // acts as a plain insert.
            getWritableDatabase().replace(DATABASE_TABLE_OAUTH, null, cv);
        }
    }

    /**
     * This method add Config to DataBase
     */
    public final synchronized void setConfig(Config config) {
        removeTable(DATABASE_TABLE_CONFIG);
        if (config != null) {
            ContentValues cv = new ContentValues();
            // The country id becomes the row's primary key and is read back as idCountry in
            // getConfig.
            cv.put(DATABASE_COLUMN_ID, config.getIdCountry());
            cv.put(DATABASE_COLUMN_JSON, config.getConfig());
            cv.put(DATABASE_COLUMN_CONNECT, config.getConnect());
            cv.put(DATABASE_COLUMN_IP, config.getIp());
            getWritableDatabase().replace(DATABASE_TABLE_CONFIG, null, cv);
        }
    }

    /**
     * This method add Country to DataBase
     */
    public final synchronized void setCountry(Country country) {
        removeTable(DATABASE_TABLE_COUNTRY);
        if (country != null) {
            ContentValues cv = new ContentValues();
            cv.put(DATABASE_COLUMN_ID, country.getIdCountry());
            Gson gson = new Gson();
            StringWriter stringWriter = new StringWriter();
            try {
                // The checked IOException from the writer is rethrown unchecked as Gson's
                // JsonIOException; because the table was already cleared, a failure here leaves it
                // empty.
                gson.toJson(country, Country.class, gson.newJsonWriter(stringWriter));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            String json = stringWriter.toString();
            cv.put(DATABASE_COLUMN_JSON, json);
            getWritableDatabase().replace(DATABASE_TABLE_COUNTRY, null, cv);
        }
    }

    /**
     * This method remove all data from DataBase Table
     */
    public final void removeTable(String name) {
        // The name is concatenated into the SQL, so callers must pass one of the table constants.
        // A DELETE without WHERE empties the table but keeps its schema.
        getWritableDatabase().execSQL("DELETE FROM " + name, new Object[]{});
    }

    /**
     * The method is called when the database is created for the first time
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        tableCreateStatements(sqLiteDatabase);
    }

    /**
     * The method is called when the database needs to be upgraded
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored rows rather than migrating them, and onCreate
        // then rebuilds the tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_OAUTH);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_CONFIG);
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_COUNTRY);
        onCreate(db);
    }

    /**
     * Created eagerly at class initialisation, so every caller shares one helper and one open
     * database.
     */
    public static final Db_Helper INSTANCE = new Db_Helper();
}
