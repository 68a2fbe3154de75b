package com.galtaren.phlye.models;

/**
 * A data entry row, as DataDB reads it
 *
 */

public class Data {

    public long _id;
    /**
     * The _id of the category this entry belongs to.
     */
    public long categoryid;
    public String title;
    /**
     * Only a stored 1 reads as true; 2 reads as false.
     */
    public boolean isBookmarked;

    public Data(long _id, long categoryid, String title, boolean isBookmarked) {
        this._id = _id;
        this.categoryid = categoryid;
        this.title = title;
        this.isBookmarked = isBookmarked;
    }
}
