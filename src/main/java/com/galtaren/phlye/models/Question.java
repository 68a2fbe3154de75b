/*
 * Holds one question row in public fields, plus two values that have no column in the questions
 * table: questionnumber, a list position, and useranswer.
 */
package com.galtaren.phlye.models;

/**
 * A question row, as QuestionDB reads it
 *
 */

public class Question {

    /**
     * ListFromCursor sets this to the row's position counting from 0, so the first row gets 0,
     * while the single-row FromCursor sets -1, as the test checks.
     */
    public int questionnumber;
    public long _id;
    public long categoryid;
    public String quest;
    public String optA;
    public String optB;
    public String optC;
    public String optD;
    public String ans;
    public String explan;
    public String imagefile;
    /**
     * Only a stored 1 reads as true; the test's stored 2 reads as false.
     */
    public boolean isbookmarked;
    public int level;
    // The answer the user picks; the readers leave it null
    public String useranswer;

    public Question(int questionnumber, long _id, long categoryid, String quest, String optA, String optB, String optC, String optD, String ans, String explan, String imagefile, boolean isbookmarked, int level, String useranswer) {
        this.questionnumber = questionnumber;
        this._id = _id;
        this.categoryid = categoryid;
        this.quest = quest;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        this.ans = ans;
        this.explan = explan;
        this.imagefile = imagefile;
        this.isbookmarked = isbookmarked;
        this.level = level;
        this.useranswer = useranswer;
    }
}
