/*
 * Manages the app's SQLite file greyocc.db through SQLiteOpenHelper, reached through the single
 * helper returned by getInstance. When the file is first created, onCreate builds the MemberCD and
 * Client tables from the column-name constants. When the version changes, onUpgrade runs a fixed
 * list of schema steps, each logged, with its errors caught so later steps still run. Every SQL
 * call goes through SQLiteInstrumentation, because the instanceof checks on a SQLiteDatabase
 * argument pass for any non-null database. insertClient and getClient write and read the Client
 * table with plain SQL.
 */
package com.normevo.greyocc.dao.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.normevo.greyocc.coredata.Client;
import com.normevo.greyocc.coredata.Member;
import com.normevo.greyocc.coredata.MemberCD;

import java.util.ArrayList;

@Instrumented
public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "greyocc.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of an existing file
     * whose stored version is lower; a fresh install calls onCreate instead and is stamped with
     * this number.
     */
    public static final int DATABASE_VERSION = 19;
    /**
     * Set on the first getInstance call and reused afterwards, so every caller shares one helper
     * and the Context passed to later calls is not used.
     */
    public static DBHelper instance = null;

    /**
     * Column names for the member tables; createMemberCdTable builds its columns from five of
     * these, and onUpgrade adds primaryEmail.
     */
    public static final String MEMBER_COLUMN_MEMBER_ID = "memberId";
    public static final String MEMBER_COLUMN_MEMBER_DISPLAY_NAME = "displayName";
    public static final String MEMBER_COLUMN_MEMBER_FIRST_NAME = "firstName";
    public static final String MEMBER_COLUMN_MEMBER_LAST_NAME = "lastName";
    public static final String MEMBER_COLUMN_PREFIX = "prefix";
    public static final String MEMBER_COLUMN_PREFIX_NAME = "prefixName";
    public static final String MEMBER_COLUMN_SUFFIX = "suffix";
    public static final String MEMBER_COLUMN_SUFFIX_NAME = "suffixName";
    public static final String MEMBER_COLUMN_MEMBER_EMAIL = "email";
    public static final String MEMBER_COLUMN_MEMBER_PRIMARY_EMAIL = "primaryEmail";
    public static final String MEMBER_COLUMN_MEMBER_PHONE_EXTENSION = "businessPhoneExt";
    public static final String MEMBER_COLUMN_MEMBER_PHONE = "phone";
    public static final String MEMBER_COLUMN_MEMBER_NUMBER = "memberNumber";
    public static final String MEMBER_COLUMN_MEMBER_DATE_OF_BIRTH = "dateOfBirth";
    public static final String MEMBER_COLUMN_MEMBER_PICTURE_IMAGE_URL = "pictureImageURL";
    public static final String MEMBER_COLUMN_ONLINE_PICTURE_IMAGE = "onlinePictureImageURL";
    public static final String MEMBER_COLUMN_NAME_PICTURE_64_BASE = "pictureImageBase64DataURI";
    public static final String MEMBER_COLUMN_NAME_MEMEBER_TYPE_NAME = "memberTypeName";
    public static final String MEMBER_COLUMN_MEMBER_TYPE_ID = "memberTypeId";
    public static final String MEMBER_COLUMN_MEMBER_OCCUPATION = "occupation";
    public static final String MEMBER_COLUMN_MEMBER_OCCUPATION_NAME = "occupationName";
    public static final String MEMBER_COLUMN_EMPLOYER_ID = "employerId";
    public static final String MEMBER_COLUMN_EMPLOYER_NAME = "employerName";
    public static final String MEMBER_COLUMN_MEMBER_MARITAL_STATUS = "maritalStatus";
    public static final String MEMBER_COLUMN_NAME_ONLINE_NAME = "onlineName";
    public static final String MEMBER_COLUMN_NAME_OF_TEE_SHEET = "nameOfTeeSheet";
    public static final String MEMBER_COLUMN_MEMBER_CELL_PHONE = "cellPhone";
    public static final String MEMBER_COLUMN_MEMBER_HOME_PHONE = "homePhone";
    public static final String MEMBER_COLUMN_MEMBER_BUSINESS_PHONE = "businessPhone";
    public static final String MEMBER_COLUMN_FAX_PHONE = "faxPhone";
    public static final String MEMBER_COLUMN_MEMBER_CLIENT_ID = "clientId";
    public static final String MEMBER_COLUMN_SITE_ID = "siteId";
    public static final String MEMBER_COLUMN_COMPANY_ID = "companyId";
    public static final String MEMBER_COLUMN_MEMBER_PASSWORD = "password";
    public static final String MEMBER_COLUMN_MEMBER_SINCE = "memberSinceDate";
    public static final String MEMBER_COLUMN_NAME_DEVICE_TOKEN = "deviceToken";
    public static final String MEMBER_COLUMN_MEMBER_GENDER = "gender";
    public static final String MEMBER_COLUMN_MEMBER_STATUS = "memberStatus";
    public static final String MEMBER_COLUMN_MEMBER_DESCRIPTION = "memberDescription";

    /**
     * Column names for the Client table, used by the create statement in onCreate and by the ALTER
     * and UPDATE statements in onUpgrade.
     */
    public static final String CLIENT_COLUMN_CLIENT_ID = "clientId";
    public static final String CLIENT_COLUMN_CLIENT_NAME = "clientName";
    public static final String CLIENT_COLUMN_CLIENT_UNIQUE_ID = "uniqueId";
    public static final String CLIENT_COLUMN_CLIENT_PROTOCOL = "protocol";
    public static final String CLIENT_COLUMN_CLIENT_SERVER = "clientServer";
    public static final String CLIENT_COLUMN_CLIENT_SERVER_PORT = "clientServerPort";
    public static final String CLIENT_COLUMN_CLIENT_SERVER_ADMIN_EMAIL = "clientAdminEmail";
    public static final String CLIENT_COLUMN_BASE_URL_EXT = "urlExt";
    public static final String CLIENT_COLUMN_APPLICATION_NAME = "applicationName";
    public static final String CLIENT_COLUMN_COMPANY_ID = "companyId";
    public static final String CLIENT_COLUMN_SITE_ID = "siteId";
    public static final String CLIENT_COLUMN_IS_DATA_HOLDER = "isDataHolder";
    public static final String CLIENT_COLUMN_STATUS = "status";
    public static final String CLIENT_COLUMN_VERSION = "version";
    public static final String CLIENT_COLUMN_DATA_SOURCE_TYPE = "dataSourceType";
    public static final String CLIENT_COLUMN_IS_DEFAULT = "isDefault";
    public static final String CLIENT_COLUMN_SERVICE_ROOT = "servicesRoot";
    public static final String CLIENT_COLUMN_UNIT = "unit";
    public static final String CLIENT_COLUMN_FRESH_DESK_URL = "freshdeskURL";
    public static final String CLIENT_COLUMN_FRESH_DESK_API_KEY = "freshdeskAPIKey";
    public static final String CLIENT_COLUMN_FRESH_DESK_API_PASSWORD = "freshdeskAPIPassword";
    public static final String CLIENT_COLUMN_VALIDATION_CODE = "validationCode";
    public static final String CLIENT_COLUMN_PUBLIC_KEY = "publicKey";
    public static final String CLIENT_COLUMN_APPLICATION_ROOT_URL = "applicationRootUrl";
    public static final String CLIENT_COLUMN_TEST_KEY = "tttaatAAAAA";


    /**
     * Table names come from simple class names, so renaming Client or MemberCD changes both the
     * table a fresh install creates and the table the queries address.
     */
    public static final String TABLE_CLIENT_NAME = Client.class.getSimpleName();
    public static final String TABLE_MEMBER_CD = Client.class.getSimpleName();
    public static final String TABLE_MEMBER_NAME = MemberCD.class.getSimpleName();


    public static final String MEMBER_COLUMN_INDEX_ADDED = "indexAdded";
    public static final String MEMBER_COLUMN_DEVICE = "device";
    public static final String MEMBER_COLUMN_MEMBER_IS_GUEST = "isGuest";
    private String freshdeskAPIKey;
    private String freshdeskAPIPassword;
    public static final String UNIQUE_KEY = "tableUniqueKey";

    /**
     * Each type suffix ends in a comma so the create statements can chain columns; the last column
     * strips it with replace before the closing parenthesis, and the ALTER statements strip it the
     * same way.
     */
    private final String COLUMN_TYPE_INTEGER = " integer,";
    private final String COLUMN_TYPE_TEXT = " text,";

    /**
     * Private so instances come only from getInstance; the name and version let SQLiteOpenHelper
     * open or create greyocc.db and compare its stored version with 19.
     */
    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DBHelper getInstance(Context context) {
        if (instance == null)
            instance = new DBHelper(context);
        return instance;
    }

    /**
     * Runs only when greyocc.db does not yet exist. MemberCD is created first through the helper
     * that logs and swallows its own errors; then comes the Client table, whose failure is not
     * caught here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e(DBHelper.class.getSimpleName(), "On Create Called");

        createMemberCdTable(db);


        // Starts with a PK and a UK column named from the class, then adds one column per
        // constant; method calls bind tighter than +, so replace applies only to the final
        // COLUMN_TYPE_INTEGER, turning " integer," into " integer" just before ")".
        String CREATE_CLIENT_TABLE = "create table " + TABLE_CLIENT_NAME +
                "("
                + Client.class.getSimpleName() + "PK" + " integer primay key, " + Client.class.getSimpleName() + "UK" + " integer,"
                + CLIENT_COLUMN_CLIENT_ID + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_CLIENT_NAME + COLUMN_TYPE_TEXT
                + UNIQUE_KEY + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_CLIENT_PROTOCOL + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_CLIENT_UNIQUE_ID + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_CLIENT_SERVER + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_CLIENT_SERVER_PORT + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_CLIENT_SERVER_ADMIN_EMAIL + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_APPLICATION_NAME + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_BASE_URL_EXT + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_IS_DATA_HOLDER + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_STATUS + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_VERSION + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_DATA_SOURCE_TYPE + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_IS_DEFAULT + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_SERVICE_ROOT + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_UNIT + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_FRESH_DESK_URL + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_FRESH_DESK_API_KEY + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_FRESH_DESK_API_PASSWORD + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_VALIDATION_CODE + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_PUBLIC_KEY + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_TEST_KEY + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_APPLICATION_ROOT_URL + COLUMN_TYPE_TEXT
                + CLIENT_COLUMN_COMPANY_ID + COLUMN_TYPE_INTEGER
                + CLIENT_COLUMN_SITE_ID + COLUMN_TYPE_INTEGER
                .replace(",", "")
                + ")";
        // For any non-null db, !(db instanceof SQLiteDatabase) is false, so the else branch sends
        // the statement through SQLiteInstrumentation; the same pattern repeats for every database
        // call below.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_CLIENT_TABLE);
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, CREATE_CLIENT_TABLE);
        }
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is below DATABASE_VERSION. The same list
     * of steps runs whatever the old version was, so steps that were already applied fail and are
     * caught.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(DBHelper.class.getSimpleName(), "On Update Called");
        // Yields ALTER TABLE Client ADD COLUMN companyId integer, with the comma stripped because
        // ALTER adds a single column.
        String ALTER_QUERY_13 = "ALTER TABLE " + TABLE_CLIENT_NAME + " ADD COLUMN " + CLIENT_COLUMN_COMPANY_ID + COLUMN_TYPE_INTEGER.replace(",", "");
        String ALTER_QUERY_14 = "ALTER TABLE " + TABLE_CLIENT_NAME + " ADD COLUMN " + CLIENT_COLUMN_SITE_ID + COLUMN_TYPE_INTEGER.replace(",", "");
        // Fills the two new columns with 1 where still null, only on rows where isDefault is 1;
        // other rows keep null.
        String UPDATE_VALUES_QUERY = "update " + TABLE_CLIENT_NAME + " SET " + CLIENT_COLUMN_COMPANY_ID + " = ifnull(" + CLIENT_COLUMN_COMPANY_ID + ", 1) , " + CLIENT_COLUMN_SITE_ID + " = ifnull(" + CLIENT_COLUMN_SITE_ID + ", 1) " + "Where isDefault" + " =  1 ";

        // Adds primaryEmail to a MemberCD table created before that column existed; when
        // createMemberCdTable has just made the table it already has the column, so this ALTER
        // throws a duplicate-column error that its catch prints.
        String ALTER_QUERY_PRIMARY_EMAIl = "ALTER TABLE " + TABLE_MEMBER_NAME + " ADD COLUMN " + MEMBER_COLUMN_MEMBER_PRIMARY_EMAIL + COLUMN_TYPE_TEXT.replace(",", "");
        // Removes the table named after the Member class; if no such table exists, SQLite raises
        // an error that the surrounding catch absorbs.
        String DROP_TABLE_QUERY = "DROP TABLE " + Member.class.getSimpleName();


        // Each schema step below sits in its own try/catch, so a failure such as a column that
        // already exists only prints a stack trace and the next step still runs.
        if (oldVersion != newVersion) {
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(ALTER_QUERY_13);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) db, ALTER_QUERY_13);
                }
                Log.e(DBHelper.class.getSimpleName(), ALTER_QUERY_13);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(ALTER_QUERY_14);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) db, ALTER_QUERY_14);
                }
                Log.e(DBHelper.class.getSimpleName(), ALTER_QUERY_14);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after both ALTERs so companyId and siteId exist when the update sets them; if
            // an ALTER failed because the column was already there, the update still applies.
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(UPDATE_VALUES_QUERY);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) db, UPDATE_VALUES_QUERY);
                }
                Log.e(DBHelper.class.getSimpleName(), UPDATE_VALUES_QUERY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Creates MemberCD on databases that predate it; where the table already exists, the
            // create fails inside the helper, which logs the failure and returns normally.
            createMemberCdTable(db);

            // The Member table is dropped only after MemberCD is in place; no rows are copied from
            // one to the other here.
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(DROP_TABLE_QUERY);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) db, DROP_TABLE_QUERY);
                }
                Log.e(DBHelper.class.getSimpleName(), DROP_TABLE_QUERY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(ALTER_QUERY_PRIMARY_EMAIl);
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) db, ALTER_QUERY_PRIMARY_EMAIl);
                }
                Log.e(DBHelper.class.getSimpleName(), ALTER_QUERY_PRIMARY_EMAIl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        Log.e(DBHelper.class.getSimpleName(), "On Update END");


    }

    /**
     * Any exception is logged and not rethrown, so both onCreate and onUpgrade carry on when the
     * table already exists or the statement fails.
     */
    private void createMemberCdTable(SQLiteDatabase db) {
        try {
            // Builds create table MemberCD(MemberCDPK integer primary key, MemberCDUK integer,
            // memberId integer, memberNumber text, primaryEmail text, clientId integer, password
            // text); as in onCreate, replace touches only the last suffix.
            String CREATE_MEMBER_TABLE_CD = "create table " + MemberCD.class.getSimpleName() +
                    "("
                    + MemberCD.class.getSimpleName() + "PK" + " integer primary key, " + MemberCD.class.getSimpleName() + "UK" + " integer,"
                    + MEMBER_COLUMN_MEMBER_ID + COLUMN_TYPE_INTEGER
                    + MEMBER_COLUMN_MEMBER_NUMBER + COLUMN_TYPE_TEXT
                    + MEMBER_COLUMN_MEMBER_PRIMARY_EMAIL + COLUMN_TYPE_TEXT
                    + MEMBER_COLUMN_MEMBER_CLIENT_ID + COLUMN_TYPE_INTEGER
                    + MEMBER_COLUMN_MEMBER_PASSWORD + COLUMN_TYPE_TEXT
                    .replace(",", "")
                    + ")";
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(CREATE_MEMBER_TABLE_CD);
            } else {
                SQLiteInstrumentation.execSQL((SQLiteDatabase) db, CREATE_MEMBER_TABLE_CD);
            }
            Log.e(DBHelper.class.getSimpleName(), "Creating Table " + MemberCD.class.getSimpleName());
        } catch (Exception ex) {
            Log.e(DBHelper.class.getSimpleName(), "Can't Create Table " + MemberCD.class.getSimpleName());
        }

    }


    /**
     * Opens a writable database and inserts one Client row with clientId 1 and clientName Test
     * Client; every other column, including companyId and siteId, stays null.
     */
    public boolean insertClient(Client client) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(CLIENT_COLUMN_CLIENT_ID, 1);
        contentValues.put(CLIENT_COLUMN_CLIENT_NAME, "Test Client");


        if (!(db instanceof SQLiteDatabase)) {
            db.insert(TABLE_CLIENT_NAME, null, contentValues);
        } else {
            SQLiteInstrumentation.insert((SQLiteDatabase) db, TABLE_CLIENT_NAME, null, contentValues);
        }
        // The insert result is discarded, so true is returned on every path.
        return true;
    }


    /**
     * Returns every column of the Client rows whose clientId equals id, or an empty cursor when
     * none match. Since id is an int, the concatenation puts only digits and an optional minus
     * sign into the SQL. The caller owns the cursor and must close it.
     */
    public Cursor getClient(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + TABLE_CLIENT_NAME + " where clientId=" + id;
        return !(db instanceof SQLiteDatabase) ? db.rawQuery(query, null) : SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, query, null);
    }


    public ArrayList<Client> getClients() {
        return null;
    }

    public ArrayList<Member> getMembers() {
        return null;
    }

    public void deleteMember(int id) {
    }

    public void deleteClient(int id) {
    }


}
