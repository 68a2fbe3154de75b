/*
 * Names the questions table and its columns and builds Question objects from cursor rows. Each row
 * gives the question text, four options, an answer, an explanation, an optional image file, a
 * bookmark flag and a level; text columns that are NULL reach the model as null. FromCursor reads
 * only the current row and gives it the question number -1, while ListFromCursor walks the cursor
 * and numbers the questions 0, 1, 2 and so on, in the order the cursor returns them. Both pass
 * null as the last Question argument.
 */
package com.galtaren.phlye.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.galtaren.phlye.models.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions database table schema
 *
 */

public class QuestionDB {

    // Database table
    public static final String DATABASE_TABLE = "questions";

    // Database table Fields
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_OPTIONA = "optionA";
    public static final String KEY_OPTIONB = "optionB";
    public static final String KEY_OPTIONC = "optionC";
    public static final String KEY_OPTIOND = "optionD";
    public static final String KEY_ANSWER = "answer";
    public static final String KEY_EXPLANATION = "explanation";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String KEY_LEVEL = "level";



    /**
     * Reads only the row the cursor is on, and every column named above must be in the projection.
     * The question number passed is -1, a value ListFromCursor never produces because it counts
     * from 0.
     */
    public static Question FromCursor(Cursor cursor) {
        String quest = null, optA = null, optB = null, optC = null, optD = null, ans = null, explan = null, imagefile = null;

        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));

        if (!cursor.isNull(cursor.getColumnIndex(KEY_QUESTION))) {
            quest = cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONA))) {
            optA = cursor.getString(cursor.getColumnIndex(KEY_OPTIONA));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONB))) {
            optB = cursor.getString(cursor.getColumnIndex(KEY_OPTIONB));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONC))) {
            optC = cursor.getString(cursor.getColumnIndex(KEY_OPTIONC));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIOND))) {
            optD = cursor.getString(cursor.getColumnIndex(KEY_OPTIOND));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_ANSWER))) {
            ans = cursor.getString(cursor.getColumnIndex(KEY_ANSWER));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_EXPLANATION))) {
            explan = cursor.getString(cursor.getColumnIndex(KEY_EXPLANATION));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
            imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
        }

        // Only a stored 1 means bookmarked; any other value gives false.
        boolean isbookmarked = true;
        int intbookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED));
        if (intbookmarked != 1) {
            isbookmarked = false;
        }

        int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));

        Question question = new Question(-1, _id, categoryid, quest, optA, optB, optC, optD, ans, explan, imagefile, isbookmarked, level, null);
        return question;
    }

    public static List<Question> ListFromCursor(Cursor cursor) {
        List<Question> questions = new ArrayList<>();

        // A position counter, not the row id: for rows with _id 14, 9 and 30 in that order the
        // numbers are 0, 1 and 2.
        int questionnumber = 0;

        // Starts from the cursor's current position and leaves the cursor past the last row
        // without closing it. The text fields are reset to null on every row, so a NULL column
        // cannot keep the previous row's text.
        while (cursor.moveToNext()) {
            String quest = null, optA = null, optB = null, optC = null, optD = null, ans = null, explan = null, imagefile = null;

            long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            long categoryid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));

            if (!cursor.isNull(cursor.getColumnIndex(KEY_QUESTION))) {
                quest = cursor.getString(cursor.getColumnIndex(KEY_QUESTION));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONA))) {
                optA = cursor.getString(cursor.getColumnIndex(KEY_OPTIONA));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONB))) {
                optB = cursor.getString(cursor.getColumnIndex(KEY_OPTIONB));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIONC))) {
                optC = cursor.getString(cursor.getColumnIndex(KEY_OPTIONC));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_OPTIOND))) {
                optD = cursor.getString(cursor.getColumnIndex(KEY_OPTIOND));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_ANSWER))) {
                ans = cursor.getString(cursor.getColumnIndex(KEY_ANSWER));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_EXPLANATION))) {
                explan = cursor.getString(cursor.getColumnIndex(KEY_EXPLANATION));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
                imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
            }

            boolean isbookmarked = true;
            int intbookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED));
            if (intbookmarked != 1) {
                isbookmarked = false;
            }

            int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));

            Question question = new Question(questionnumber, _id, categoryid, quest, optA, optB, optC, optD, ans, explan, imagefile, isbookmarked, level, null);
            questions.add(question);
            // Incremented only after the add, so each question's number equals its index in the
            // returned list.
            questionnumber += 1;

        }

        return questions;
    }
}
