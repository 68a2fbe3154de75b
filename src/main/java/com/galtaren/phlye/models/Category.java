/*
 * Holds one category row in public fields set by the constructor; parentcategoryid holds the _id
 * of the parent category row, and the subcategory query in the test matches on that value.
 */
package com.galtaren.phlye.models;

/**
 * A category row, as CategoryDB reads it
 *
 */

public class Category {

    public long _id;
    public String categoryName;
    public long parentcategoryid;
    public long categorytypeid;
    public boolean isLocked;
    public int level;

    public Category(long _id, String categoryName, long parentcategoryid, long categorytypeid, boolean isLocked, int level) {
        this._id = _id;
        this.categoryName = categoryName;
        this.parentcategoryid = parentcategoryid;
        this.categorytypeid = categorytypeid;
        this.isLocked = isLocked;
        this.level = level;
    }
}
