/*
 * Holds one exam result row; datetime is a long, so INTEGER column values beyond the int range
 * read back intact, which the test checks.
 */
package com.galtaren.phlye.models;

/**
 * An exam result row, as ResultsDB reads it
 *
 */

public class Result {

    public long _id;
    public String exam;
    public long datetime;
    public int score;
    public int maxscore;

    public Result(long _id, String exam, long datetime, int score, int maxscore) {
        this._id = _id;
        this.exam = exam;
        this.datetime = datetime;
        this.score = score;
        this.maxscore = maxscore;
    }
}
