/*
 * Tests DataProvider end to end. Each test seeds rows directly into phlye.db through a
 * DatabaseHelper handle, then reads them back through provider URIs and the *DB readers, or writes
 * through the resolver and inspects the stored rows. Every read sorts by _id, so list positions
 * match insertion order. The asserted counts assume each test starts with empty tables. Together
 * the tests pin down which flag values read as true, how the list and single-row readers use the
 * cursor, and which URIs the provider refuses or ignores.
 */
package com.galtaren.phlye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galtaren.phlye.ContentProviders.DataProvider;
import com.galtaren.phlye.Database.CategoryDB;
import com.galtaren.phlye.Database.DataDB;
import com.galtaren.phlye.Database.DataPartDB;
import com.galtaren.phlye.Database.DatabaseHelper;
import com.galtaren.phlye.Database.QuestionDB;
import com.galtaren.phlye.Database.ResultsDB;
import com.galtaren.phlye.models.Category;
import com.galtaren.phlye.models.Data;
import com.galtaren.phlye.models.DataPart;
import com.galtaren.phlye.models.Question;
import com.galtaren.phlye.models.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * DataProvider's queries, inserts and updates, through the application's ContentResolver and the
 * provider that Robolectric creates from the manifest, read with the project's own cursor readers
 */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private ContentResolver resolver;
    /**
     * A direct writable handle used to seed rows, because the provider's insert stores only
     * results.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Takes alternating column names and values: insert(t, "a", 1, "b", null) stores a as the text
     * "1" and b as NULL. INTEGER column affinity turns numeric text back into integers. An odd
     * argument count throws ArrayIndexOutOfBoundsException on the last name. Returns the new row
     * id, or -1 when SQLiteDatabase.insert fails.
     */
    private long insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            // Calling toString on a null value would throw, so nulls become SQL NULL, which the
            // readers return as null fields.
            if (pairs[i + 1] == null) {
                values.putNull((String) pairs[i]);
            } else {
                values.put((String) pairs[i], pairs[i + 1].toString());
            }
        }
        return db.insert(table, null, values);
    }

    private Cursor query(Uri uri) {
        // Orders by _id, which matches insertion order because ids auto-increment; the
        // position-based assertions depend on this.
        return resolver.query(uri, null, null, null, "_id");
    }

    private Uri withId(Uri uri, long id) {
        // Appends the id as the last path segment, so id 5 gives the base URI followed by /5, the
        // form that update accepts.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    /**
     * Builds a one-column ContentValues that serves as the whole update body.
     */
    private ContentValues flag(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    @Test
    public void browseCategories() {
        long root = insert(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Law",
                CategoryDB.KEY_PARENTCATEGORY, 0, CategoryDB.KEY_CATEGORYTYPEID, 1,
                CategoryDB.KEY_ISLOCKED, 1, CategoryDB.KEY_LEVEL, 0);
        // The lock flag 2 shows that only a stored 1 reads as locked.
        insert(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Contracts",
                CategoryDB.KEY_PARENTCATEGORY, root, CategoryDB.KEY_CATEGORYTYPEID, 2,
                CategoryDB.KEY_ISLOCKED, 2, CategoryDB.KEY_LEVEL, 1);

        List<Category> all = CategoryDB.listFromCursor(query(DataProvider.CONTENT_URI_CATEGORY));
        assertEquals(2, all.size());
        assertEquals("Law", all.get(0).categoryName);
        assertTrue(all.get(0).isLocked);
        // only 1 locks
        assertFalse(all.get(1).isLocked);
        // An id-suffixed category URI still returns both rows, so the appended id does not filter
        // category queries.
        assertEquals(2, CategoryDB.listFromCursor(query(withId(DataProvider.CONTENT_URI_CATEGORY, root))).size());

        // The subcategory URI applies the caller's selection, here parent = root, so only the
        // child row comes back.
        Cursor sub = resolver.query(DataProvider.CONTENT_URI_SUBCATEGORY, null,
                CategoryDB.KEY_PARENTCATEGORY + "=?", new String[]{String.valueOf(root)}, null);
        // The single-row reader reads the current position, so the cursor must be placed first.
        assertTrue(sub.moveToFirst());
        Category child = CategoryDB.fromCursor(sub);
        assertEquals(1, sub.getCount());
        assertEquals("Contracts", child.categoryName);
        assertEquals(root, child.parentcategoryid);
        assertEquals(2, child.categorytypeid);
        assertEquals(1, child.level);
    }

    @Test
    public void readDataEntries() {
        insert(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 4, DataDB.KEY_TITLE, "Offer", DataDB.KEY_ISBOOKMARKED, 1);
        insert(DataDB.DATABASE_TABLE, DataDB.KEY_CATEGORYID, 4, DataDB.KEY_TITLE, "Acceptance", DataDB.KEY_ISBOOKMARKED, 2);

        Cursor cursor = query(DataProvider.CONTENT_URI_DATA);
        // With a position argument, fromCursor moves to row 1 and leaves the cursor there, so the
        // no-argument call below reads the same row.
        Data second = DataDB.fromCursor(cursor, 1);
        assertEquals("Acceptance", second.title);
        // A stored bookmark flag of 2 reads as false.
        assertFalse(second.isBookmarked);
        assertEquals("Acceptance", DataDB.fromCursor(cursor).title);
        // oneFromCursor returns the first row wherever the cursor was left.
        Data first = DataDB.oneFromCursor(cursor);
        assertEquals("Offer", first.title);
        assertEquals(4, first.categoryid);
        assertTrue(first.isBookmarked);
    }

    @Test
    public void readDataParts() {
        // Null arguments become SQL NULL through putNull and read back as null strings.
        insert(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 7, DataPartDB.KEY_HEADER, "Terms",
                DataPartDB.KEY_SUBHEADER, null, DataPartDB.KEY_IMAGEFILE, null, DataPartDB.KEY_CONTENT, "Text");
        insert(DataPartDB.DATABASE_TABLE, DataPartDB.KEY_DATAID, 7, DataPartDB.KEY_HEADER, null,
                DataPartDB.KEY_SUBHEADER, "Sub", DataPartDB.KEY_IMAGEFILE, "a.png", DataPartDB.KEY_CONTENT, null);

        List<DataPart> parts = DataPartDB.ListFromromCursor(query(DataProvider.CONTENT_URI_DATAPART));
        assertEquals(2, parts.size());
        assertEquals(7, parts.get(0).dataid);
        assertEquals("Terms", parts.get(0).header);
        assertNull(parts.get(0).subheader);
        assertNull(parts.get(0).imagefile);
        assertEquals("Text", parts.get(0).content);

        Cursor cursor = query(DataProvider.CONTENT_URI_DATAPART);
        // Because rows are sorted by _id, the last position is the second insert.
        cursor.moveToLast();
        DataPart last = DataPartDB.fromCursor(cursor);
        assertNull(last.header);
        assertEquals("Sub", last.subheader);
        assertEquals("a.png", last.imagefile);
        assertNull(last.content);
    }

    /**
     * Seeds a question with category 3, answer "B", explanation "Why", no image and level 2; only
     * the question text, option D and bookmark flag vary per call.
     */
    private long insertQuestion(String question, String optionD, int bookmarked) {
        return insert(QuestionDB.DATABASE_TABLE, QuestionDB.KEY_CATEGORYID, 3, QuestionDB.KEY_QUESTION, question,
                QuestionDB.KEY_OPTIONA, "A", QuestionDB.KEY_OPTIONB, "B", QuestionDB.KEY_OPTIONC, "C",
                QuestionDB.KEY_OPTIOND, optionD, QuestionDB.KEY_ANSWER, "B", QuestionDB.KEY_EXPLANATION, "Why",
                QuestionDB.KEY_IMAGEFILE, null, QuestionDB.KEY_ISBOOKMARKED, bookmarked, QuestionDB.KEY_LEVEL, 2);
    }

    @Test
    public void takeQuestions() {
        insertQuestion("Q1", "D", 1);
        // This question has a null option D and a bookmark flag of 2, which reads as not
        // bookmarked.
        insertQuestion("Q2", null, 2);
        insertQuestion("Q3", "D", 0);

        List<Question> questions = QuestionDB.ListFromCursor(query(DataProvider.CONTENT_URI_QUESTIONS));
        assertEquals(3, questions.size());
        for (int i = 0; i < 3; i++) {
            // ListFromCursor numbers questions from 0 in cursor order: Q1 is 0, Q2 is 1 and Q3 is
            // 2.
            assertEquals(i, questions.get(i).questionnumber);
            assertEquals("Q" + (i + 1), questions.get(i).quest);
        }
        Question first = questions.get(0);
        assertEquals("A", first.optA);
        assertEquals("B", first.ans);
        assertEquals("Why", first.explan);
        assertNull(first.imagefile);
        assertEquals(2, first.level);
        assertTrue(first.isbookmarked);
        assertNull(first.useranswer);

        Cursor cursor = query(DataProvider.CONTENT_URI_QUESTIONS);
        cursor.moveToPosition(1);
        Question second = QuestionDB.FromCursor(cursor);
        // A question read on its own gets -1 instead of its list position.
        assertEquals(-1, second.questionnumber);
        assertEquals(3, second.categoryid);
        assertNull(second.optD);
        assertFalse(second.isbookmarked);
    }

    @Test
    public void recordAndListResults() {
        ContentValues values = new ContentValues();
        values.put(ResultsDB.KEY_EXAM, "Mock exam");
        // The value exceeds the int range, so this checks that datetime round-trips as a long.
        values.put(ResultsDB.KEY_DATETIME, 1765500000000L);
        values.put(ResultsDB.KEY_SCORE, 17);
        values.put(ResultsDB.KEY_MAXSCORE, 20);
        // Results go in through the provider, unlike the seeded tables, because the provider
        // stores inserts only for this URI.
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, values);
        // An empty ContentValues still adds a row (the list below has 2 entries), and its exam
        // reads back as null.
        resolver.insert(DataProvider.CONTENT_URI_RESULTS, new ContentValues());

        List<Result> results = ResultsDB.ListFromCursor(query(DataProvider.CONTENT_URI_RESULTS));
        assertEquals(2, results.size());
        Result result = results.get(0);
        assertEquals("Mock exam", result.exam);
        assertEquals(1765500000000L, result.datetime);
        assertEquals(17, result.score);
        assertEquals(20, result.maxscore);
        assertNull(results.get(1).exam);

        Cursor cursor = query(DataProvider.CONTENT_URI_RESULTS);
        cursor.moveToFirst();
        // The single-row reader at position 0 yields the same _id as the first list entry.
        assertEquals(result._id, ResultsDB.FromCursor(cursor)._id);
    }

    @Test
    public void lockCategory() {
        // Only the name and the lock flag are set; the other columns stay NULL.
        long id = insert(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Torts", CategoryDB.KEY_ISLOCKED, 0);

        // An update through an id-suffixed URI with no selection changes exactly one row.
        assertEquals(1, resolver.update(withId(DataProvider.CONTENT_URI_CATEGORY, id), flag(CategoryDB.KEY_ISLOCKED, 1), null, null));
        // A category update also notifies the subcategory URI; Robolectric's shadow resolver
        // records each notified URI, so the test can look for it.
        assertTrue(Shadows.shadowOf(resolver).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.equals(DataProvider.CONTENT_URI_SUBCATEGORY)));
        Cursor cursor = query(DataProvider.CONTENT_URI_CATEGORY);
        cursor.moveToFirst();
        assertTrue(CategoryDB.fromCursor(cursor).isLocked);
    }

    @Test
    public void bookmarkDataEntry() {
        long id = insert(DataDB.DATABASE_TABLE, DataDB.KEY_TITLE, "Offer", DataDB.KEY_ISBOOKMARKED, 0);

        assertEquals(1, resolver.update(withId(DataProvider.CONTENT_URI_DATA, id), flag(DataDB.KEY_ISBOOKMARKED, 1), null, null));
        assertTrue(DataDB.oneFromCursor(query(DataProvider.CONTENT_URI_DATA)).isBookmarked);
    }

    @Test
    public void bookmarkQuestion() {
        long id = insertQuestion("Q1", "D", 0);

        assertEquals(1, resolver.update(withId(DataProvider.CONTENT_URI_QUESTIONS, id), flag(QuestionDB.KEY_ISBOOKMARKED, 1), null, null));
        assertTrue(QuestionDB.ListFromCursor(query(DataProvider.CONTENT_URI_QUESTIONS)).get(0).isbookmarked);
    }

    @Test
    public void rejectedCalls() {
        // A path that none of the provider's URIs use.
        Uri unknown = Uri.parse("content://com.galtaren.phlye.ContentProviders.DataProvider/unknown");
        // query throws IllegalArgumentException for the unknown path and for id-suffixed data and
        // question URIs.
        for (Uri uri : new Uri[]{unknown, withId(DataProvider.CONTENT_URI_DATA, 1), withId(DataProvider.CONTENT_URI_QUESTIONS, 1)}) {
            assertThrows(IllegalArgumentException.class, () -> query(uri));
        }
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, flag(DataDB.KEY_ISBOOKMARKED, 1), null, null));
        // The results URI takes inserts but refuses updates.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.update(DataProvider.CONTENT_URI_RESULTS, flag(ResultsDB.KEY_SCORE, 1), null, null));

        // with a selection, an update writes nothing
        long id = insert(CategoryDB.DATABASE_TABLE, CategoryDB.KEY_CATEGORY_NAME, "Torts", CategoryDB.KEY_ISLOCKED, 0);
        // The selection names the same row and would match it, yet the update reports 0 rows, and
        // isLocked is still false below.
        assertEquals(0, resolver.update(withId(DataProvider.CONTENT_URI_CATEGORY, id), flag(CategoryDB.KEY_ISLOCKED, 1),
                CategoryDB.KEY_ROWID + "=?", new String[]{String.valueOf(id)}));
        Cursor cursor = query(DataProvider.CONTENT_URI_CATEGORY);
        cursor.moveToFirst();
        assertFalse(CategoryDB.fromCursor(cursor).isLocked);

        // only results can be inserted
        ContentValues values = new ContentValues();
        values.put(DataDB.KEY_TITLE, "Offer");
        // insert on the data URI does not throw; it stores nothing, so the data table stays empty.
        resolver.insert(DataProvider.CONTENT_URI_DATA, values);
        assertEquals(0, query(DataProvider.CONTENT_URI_DATA).getCount());
    }
}
