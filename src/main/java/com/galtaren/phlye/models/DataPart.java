/*
 * Holds one part of a data entry; dataid holds the _id of the data row it belongs to, and the four
 * text fields are null wherever the stored column is NULL.
 */
package com.galtaren.phlye.models;

/**
 * A part of a data entry, as DataPartDB reads it
 *
 */

public class DataPart {

    public long _id;
    public long dataid;
    public String header;
    public String subheader;
    public String imagefile;
    public String content;

    public DataPart(long _id, long dataid, String header, String subheader, String imagefile, String content) {
        this._id = _id;
        this.dataid = dataid;
        this.header = header;
        this.subheader = subheader;
        this.imagefile = imagefile;
        this.content = content;
    }
}
