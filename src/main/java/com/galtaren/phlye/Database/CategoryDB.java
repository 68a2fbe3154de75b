/*
 * Holds the categories table name and column names used by the provider, and turns cursor rows
 * into Category objects. fromCursor reads the row the cursor is already on, while listFromCursor
 * walks forward from the cursor's current position, so a freshly queried cursor yields every row.
 */
package com.galtaren.phlye.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.galtaren.phlye.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Category database table schema
 *
 */

public class CategoryDB {

    // Database table
    public static final String DATABASE_TABLE = "categories";

    // Database table Fields
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    // Type ID relating to the category type
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String KEY_ISLOCKED = "islocked";
    // Nested level indicator
    public static final String KEY_LEVEL = "level";

    /**
     * The caller must move the cursor onto a row first, and the projection must include all six
     * columns, because each one is looked up by name with getColumnIndex.
     */
    public static Category fromCursor(Cursor cursor) {
        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        String categoryName = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
        long parentcategoryid = cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY));
        long categorytypeid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID));
        // Only a stored 1 counts as locked; 0, 2 or any other value gives false.
        boolean isLocked = true;
        int intlocked = cursor.getInt(cursor.getColumnIndex(KEY_ISLOCKED));
        if (intlocked != 1) {
            isLocked = false;
        }
        int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));

        Category category = new Category(_id, categoryName, parentcategoryid, categorytypeid, isLocked, level);
        return category;
    }

    public static List<Category> listFromCursor(Cursor cursor) {

        List<Category> categoryList = new ArrayList<>();

        // moveToNext starts from wherever the cursor already is, so rows before that position are
        // skipped; an empty cursor gives an empty list, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            String categoryName = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME));
            long parentcategoryid = cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY));
            long categorytypeid = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID));
            boolean isLocked = true;
            int intlocked = cursor.getInt(cursor.getColumnIndex(KEY_ISLOCKED));
            if (intlocked != 1) {
                isLocked = false;
            }
            int level = cursor.getInt(cursor.getColumnIndex(KEY_LEVEL));
            Category category = new Category(_id, categoryName, parentcategoryid, categorytypeid, isLocked, level);
            categoryList.add(category);
        }
        return categoryList;
    }
}
