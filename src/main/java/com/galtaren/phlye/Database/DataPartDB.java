/*
 * Names the dataparts table and its columns and turns cursor rows into DataPart objects, each
 * carrying the dataid of the data row it belongs to. fromCursor reads the current row, and
 * ListFromromCursor collects every row from the cursor's current position onward. The four text
 * columns are read only when they are not NULL, so a missing header, subheader, image file or
 * content reaches the model as null.
 */
package com.galtaren.phlye.Database;

import android.database.Cursor;
import android.provider.BaseColumns;

import com.galtaren.phlye.models.DataPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Datapart database table schema
 *
 */

public class DataPartDB {

    // Database table
    public static final String DATABASE_TABLE = "dataparts";

    // Database table Fields
    public static final String KEY_ROWID = BaseColumns._ID;
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";


    public static DataPart fromCursor(Cursor cursor) {
        // Each text field starts as null and is set only when its column holds a value.
        String imagefile = null, header = null, content = null, subheader = null;

        // _id and dataid are always read, whatever the text columns contain.
        long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long dataid = cursor.getLong(cursor.getColumnIndex(KEY_DATAID));

        if (!cursor.isNull(cursor.getColumnIndex(KEY_HEADER))) {
            header = cursor.getString(cursor.getColumnIndex(KEY_HEADER));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER))) {
            subheader = cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
            imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
        }
        if (!cursor.isNull(cursor.getColumnIndex(KEY_CONTENT))) {
            content = cursor.getString(cursor.getColumnIndex(KEY_CONTENT));
        }

        DataPart datapart = new DataPart(_id, dataid, header, subheader, imagefile, content);
        return datapart;
    }

    /**
     * Walks the cursor with moveToNext from its current position and does not close it; an empty
     * cursor gives an empty list. Each row is read the same way as in fromCursor.
     */
    public static List<DataPart> ListFromromCursor(Cursor cursor) {
        List<DataPart> dataparts = new ArrayList<>();

        while (cursor.moveToNext()) {
            // Declared inside the loop so every row starts from fresh nulls; if they were declared
            // outside, a row with a NULL header or image would keep the value from the row before.
            String imagefile = null, header = null, content = null, subheader = null;

            long _id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
            long dataid = cursor.getLong(cursor.getColumnIndex(KEY_DATAID));

            if (!cursor.isNull(cursor.getColumnIndex(KEY_HEADER))) {
                header = cursor.getString(cursor.getColumnIndex(KEY_HEADER));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER))) {
                subheader = cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))) {
                imagefile = cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE));
            }
            if (!cursor.isNull(cursor.getColumnIndex(KEY_CONTENT))) {
                content = cursor.getString(cursor.getColumnIndex(KEY_CONTENT));
            }

            DataPart datapart = new DataPart(_id, dataid, header, subheader, imagefile, content);
            dataparts.add(datapart);

        }

        return dataparts;
    }
}
