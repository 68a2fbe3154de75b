/*
 * Exposes the app's SQLite tables to callers through content URIs. Each request URI is matched
 * against a fixed set of path patterns, and the match code decides which table a query reads,
 * which row an update changes, or, for results only, where an insert writes. query, insert and
 * update all open the database through the helper built in onCreate, so onCreate has to run before
 * any request. Query cursors are registered on their URI, and insert and update call notifyChange
 * afterwards, so cursors open on that URI are told to reload.
 */
package com.galtaren.phlye.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galtaren.phlye.Database.CategoryDB;
import com.galtaren.phlye.Database.DataDB;
import com.galtaren.phlye.Database.DataPartDB;
import com.galtaren.phlye.Database.DatabaseHelper;
import com.galtaren.phlye.Database.QuestionDB;
import com.galtaren.phlye.Database.ResultsDB;

/**
 * Data Content Provider
 *
 */

public class DataProvider extends ContentProvider {

    //db object for SQLite
    private DatabaseHelper database;

    /**
     * The authority is part of every public URI below and of every pattern the matcher accepts; a
     * URI with any other authority matches nothing.
     */
    private static final String AUTHORITY = "com.galtaren.phlye.ContentProviders.DataProvider";
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    private static final String PATH_QUESTIONS = "questions";
    private static final String PATH_RESULTS = "results";

    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART);
    public static final Uri CONTENT_URI_QUESTIONS = Uri.parse("content://" + AUTHORITY + "/" + PATH_QUESTIONS);
    public static final Uri CONTENT_URI_RESULTS = Uri.parse("content://" + AUTHORITY + "/" + PATH_RESULTS);

    // used for the UriMatcher
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    /**
     * Codes ending in ID are for a path followed by a numeric segment, i.e. one row; the values
     * only need to be distinct, since they are compared in the switch statements.
     */
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final int QUESTIONS = 6;
    private static final int QUESTIONID = 7;
    private static final int RESULTS = 8;


    /**
     * NO_MATCH is what match returns when no pattern fits; query and update send that to their
     * default branch, which throws, while insert simply writes nothing.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // Both the bare categories path and categories/<number> give CATEGORIES, so the code alone
        // cannot tell them apart; update takes the last path segment as the row id.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        // '#' matches only a numeric segment, so data/12 gives DATAID but data/abc gives NO_MATCH.
        sURIMatcher.addURI(AUTHORITY, PATH_DATA + "/#", DATAID);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS, QUESTIONS);
        sURIMatcher.addURI(AUTHORITY, PATH_QUESTIONS + "/#", QUESTIONID);
        sURIMatcher.addURI(AUTHORITY, PATH_RESULTS, RESULTS);
    }

    /**
     * Constructor
     */
    public DataProvider() {
        super();
    }

    @Override
    public boolean onCreate() {
        // The helper is built here and not in the constructor because getContext() returns the
        // provider's context only once the system calls onCreate.
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // The builder sets only the table; projection, selection and sort order come straight from
        // the caller, so an id in the URI path does not filter the rows.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        queryBuilder.setTables(CategoryDB.DATABASE_TABLE);

        // subcategories reads the same categories table as categories, so any split between them
        // comes from the caller's selection; data/# and questions/# have no case here and throw.
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case SUBCATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case DATA:
                queryBuilder.setTables(DataDB.DATABASE_TABLE);
                break;
            case DATAPART:
                queryBuilder.setTables(DataPartDB.DATABASE_TABLE);
                break;
            case QUESTIONS:
                queryBuilder.setTables(QuestionDB.DATABASE_TABLE);
                break;
            case RESULTS:
                queryBuilder.setTables(ResultsDB.DATABASE_TABLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        SQLiteDatabase db = database.getWritableDatabase();

        // No grouping or having clause is used; the cursor comes back unmoved, so callers start
        // before the first row.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Make sure that potential listeners are getting notified
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        // The caller owns the returned cursor and is responsible for closing it.
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
       return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A URI with no match, or any code other than RESULTS, writes nothing but still reaches
        // the notifyChange call below.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();

        // only results can be inserted; other URIs are ignored
        switch (uriType) {
            case RESULTS:
                Log.d("INSERTING DATA", ">>>>>");
                // The row id column is the null-column hack, so an empty ContentValues still
                // inserts a row with only an id.
                sqlDB.insert(ResultsDB.DATABASE_TABLE, ResultsDB.KEY_ROWID, values);
                break ;
        }

        getContext().getContentResolver().notifyChange(uri, null);
        // Callers always get null; the row id from the insert is not passed back.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        // rows stays 0 whenever no update runs.
        int rows = 0;

        switch (uriType) {
            case CATEGORIES:
                // update a single category
                String id = uri.getLastPathSegment();
                Log.d("change locked category", id);
                // For categories/5 the id is "5" and the update binds it to _id=?; the update only
                // runs when the caller gives no selection, so with a selection nothing is changed
                // and 0 is returned.
                if (TextUtils.isEmpty(selection)) {
                   rows =  sqlDB.update(CategoryDB.DATABASE_TABLE, values,
                            CategoryDB.KEY_ROWID + "=?",
                            new String[]{id});
                }
                // subcategory listeners also need to refresh
                getContext().getContentResolver().notifyChange(CONTENT_URI_SUBCATEGORY, null);
                break;
            case DATAID:
                // Update a data record
                id = uri.getLastPathSegment();
                // id reuses the variable declared in the CATEGORIES case, since all cases of a
                // switch share one scope; it is assigned again here before use.
                Log.d("UPDATINGDATA", id);
                if (TextUtils.isEmpty(selection)) {
                   rows = sqlDB.update(DataDB.DATABASE_TABLE, values,
                            DataDB.KEY_ROWID + "=?",
                            new String[]{id});
                }
                break;
            case QUESTIONID:
                // Update a question record
                id = uri.getLastPathSegment();
                Log.d("UPDATINGQUESTION", id);
                if (TextUtils.isEmpty(selection)) {
                    rows = sqlDB.update(QuestionDB.DATABASE_TABLE, values,
                            QuestionDB.KEY_ROWID + "=?",
                            new String[]{id});
                }
                break;
            default:
                // Bare data, questions, subcategories, dataparts and results URIs have no update
                // case and end up here.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Make sure that potential listeners are getting notified
        getContext().getContentResolver().notifyChange(uri, null);
        // rows is the count SQLiteDatabase.update reports, 0 when no row had that id.
        return rows;
    }
}
