/*
 * Checks that the favourites table keeps one row per video id, that a repeated insert leaves the
 * first row and its title unchanged, and that a null id is reported absent.
 */
package com.velvanor.kannadavideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velvanor.kannadavideosongs.Model.DBManager;
import com.velvanor.kannadavideosongs.Model.DatabaseHelper;
import com.velvanor.kannadavideosongs.Model.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void aVideoIsSavedOnceAndANullIdIsNeverIn() {
        DBManager dbManager = new DBManager(MyApplication.getInstance()).open();
        DatabaseHelper db = new DatabaseHelper(MyApplication.getInstance());
        dbManager.insert("v1", "c1", "Pallavi Songs", "Song 1", "Channel 1", "http://img/1", "23");
        // Same video id with a new title: the assertions expect the count to stay at 1 and the
        // first title "Song 1" to remain.
        dbManager.insert("v1", "c1", "Pallavi Songs", "Song 1 again", "Channel 1", "http://img/1", "23");

        assertEquals(1, db.numberOfRows());
        assertEquals("Song 1", db.getAllSongs().get(0).getTitle());
        assertFalse(db.CheckIsDataAlreadyInDBorNot(null));
    }
}
