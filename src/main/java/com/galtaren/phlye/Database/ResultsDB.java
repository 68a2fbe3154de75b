/*
 * Names the results table and its columns, which the provider both queries and inserts into, and
 * turns cursor rows into Result objects. FromCursor reads the current row, and ListFromCursor
 * reads every row from the cursor's current position onward. exam is read only when not NULL, so a
 * missing exam reaches the model as null, while datetime, score and maxscore are read as numbers.
 */
package com.galtaren.phlye.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.galtaren.phlye.models.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Results database table schema
 *
 */

public class ResultsDB {

    // Database table
    public static final String DATABASE_TABLE = "results";

    // Database table Fields
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_EXAM = "exam";
    public static final String KEY_DATETIME = "datetime";
    public static final String KEY_SCORE = "score";
    public static final String KEY_MAXSCORE = "maxscore";


    public static Result FromCursor(Cursor cursor) {
        String exam = null;

        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));

        if (!cursor.isNull(cursor.getColumnIndex(KEY_EXAM))) {
            exam = cursor.getString(cursor.getColumnIndex(KEY_EXAM));
        }

        long datetime = cursor.getLong(cursor.getColumnIndex(KEY_DATETIME));
        // score and maxscore are passed on as two separate ints, and no ratio is worked out here:
        // a stored 7 and 10 reach the Result as 7 and 10.
        int score = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
        int maxscore = cursor.getInt(cursor.getColumnIndex(KEY_MAXSCORE));


        Result result = new Result(_id, exam, datetime, score, maxscore);
        return result;
    }

    /**
     * Reads from the cursor's current position to its end without closing it; an empty cursor
     * gives an empty list.
     */
    public static List<Result> ListFromCursor(Cursor cursor) {
        List<Result> results = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Reset on every row so that a NULL exam does not keep the previous row's exam.
            String exam = null;

            long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            if (!cursor.isNull(cursor.getColumnIndex(KEY_EXAM))) {
                exam = cursor.getString(cursor.getColumnIndex(KEY_EXAM));
            }
            long datetime = cursor.getLong(cursor.getColumnIndex(KEY_DATETIME));
            int score = cursor.getInt(cursor.getColumnIndex(KEY_SCORE));
            int maxscore = cursor.getInt(cursor.getColumnIndex(KEY_MAXSCORE));


            Result result = new Result(_id, exam, datetime, score, maxscore);
            results.add(result);
        }

        return results;
    }
}
