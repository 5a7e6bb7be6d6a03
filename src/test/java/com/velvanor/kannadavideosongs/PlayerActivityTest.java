/*
 * Starts PlayerActivity with the extras a list row sends and walks the favourite button through
 * one add-and-remove cycle. After each tap it checks both the stored row and the button label, and
 * it checks the texts and the first label before any tap, so the video starts outside the
 * favourites.
 */
package com.velvanor.kannadavideosongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.velvanor.kannadavideosongs.Activity.PlayerActivity;
import com.velvanor.kannadavideosongs.Model.DatabaseHelper;
import com.velvanor.kannadavideosongs.Model.ListItem;
import com.velvanor.kannadavideosongs.Model.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void favouriteButtonAddsAndRemovesTheVideo() {
        Intent intent = new Intent(MyApplication.getInstance(), PlayerActivity.class)
                .putExtra("channelId", "c1").putExtra("VideoId", "v1").putExtra("URL", "http://img/1")
                .putExtra("category", "Pallavi Songs").putExtra("description", "About it")
                .putExtra("channelTitle", "Channel 1").putExtra("name", "Song 1").putExtra("position", "23");
        // setup() runs onCreate through onResume, so the label has already been set from the
        // database when it is read.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        Button favourite = activity.findViewById(R.id.favourite);
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals("Song 1", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("Channel 1", ((TextView) activity.findViewById(R.id.album)).getText().toString());
        assertEquals("About it", ((TextView) activity.findViewById(R.id.description)).getText().toString());
        assertEquals("Add to favourites", favourite.getText().toString());

        favourite.performClick();
        assertTrue(db.CheckIsDataAlreadyInDBorNot("v1"));
        // get(0) is the row just added, as this test inserts no other.
        ListItem saved = db.getAllSongs().get(0);
        assertEquals("Song 1", saved.getTitle());
        // position travels through the insert into the stored row, though the full ListItem
        // constructor never sets it.
        assertEquals("23", saved.getPosition());
        assertEquals("Remove from favourites", favourite.getText().toString());

        favourite.performClick();
        assertFalse(db.CheckIsDataAlreadyInDBorNot("v1"));
        assertEquals("Add to favourites", favourite.getText().toString());
    }
}
