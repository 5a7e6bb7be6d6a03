/*
 * Drives MainActivity under Robolectric through its home and wishlist screens. Each test idles the
 * main looper after starting it or switching pages, so the queued fragment transactions and posted
 * callbacks have run before rows are read. Rows are read as laid-out children of the RecyclerView,
 * so a row index must be on screen. remade rebuilds a fragment's view on the same instance to
 * check its list is not filled twice.
 */
package com.velvanor.kannadavideosongs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.velvanor.kannadavideosongs.Activity.MainActivity;
import com.velvanor.kannadavideosongs.Activity.PlayerActivity;
import com.velvanor.kannadavideosongs.Activity.VideoListActivity;
import com.velvanor.kannadavideosongs.Model.DBManager;
import com.velvanor.kannadavideosongs.Model.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // replace().commit() only queues the transaction, so without this idle the container would
        // still be empty.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Detaches and attaches the shown fragment, so that its view is made again on the same instance. */
    private static RecyclerView remade(MainActivity activity, int list) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.container);
        // detach destroys the fragment's view and attach builds it again through onCreateView;
        // commitNow makes each step finish before the next line.
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        return activity.findViewById(list);
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt counts laid-out rows, not adapter positions, so it works only for rows that
        // are on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheCategories() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.category_recyclerview);

        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("Kannada Video Songs", text(list, 0, R.id.name));
        assertEquals("Latest Kannada Songs", text(list, 1, R.id.name));
        // A second onCreateView on the same fragment must still give 24 rows, not 48.
        assertEquals(24, remade(activity, R.id.category_recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void categoryClickOpensItsVideosAndEverySecondClickTakesTheAdBranch() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.category_recyclerview);
        MyApplication app = MyApplication.getInstance();
        // the stand-in serves no ad, so the start's load has set ERROR
        assertTrue(app.ERROR);
        // Kept to tell whether a later click replaced the ad object.
        InterstitialAd firstAd = app.interstitialAd;

        // Row 3 opens VideoListActivity with its name and its index as the int extra "position";
        // this first click keeps the same ad object.
        list.getChildAt(3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kannada Hit Songs", intent.getStringExtra("category"));
        assertEquals(3, intent.getIntExtra("position", -1));
        assertSame(firstAd, app.interstitialAd);

        // The second click is the one expected to create a new InterstitialAd.
        list.getChildAt(0).performClick();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
        assertNotSame(firstAd, app.interstitialAd);
    }

    @Test
    public void wishlistListsFavouritesNewestFirstAndOpensThePlayer() {
        // Inserted before the activity starts, so the wishlist finds them on its first build; v2
        // goes in last and is expected first.
        DBManager dbManager = new DBManager(MyApplication.getInstance()).open();
        dbManager.insert("v1", "c1", "Kannada Sad Songs", "First song", "Channel 1", "http://img/1", "5");
        dbManager.insert("v2", "c2", "Pallavi Songs", "Second song", "Channel 2", "http://img/2", "23");
        MainActivity activity = start();

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.wishlist);
        // Selecting the item fires the bottom bar's listener, whose replace is committed only when
        // the looper idles.
        shadowOf(getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.wishlist_recyclerview);
        assertEquals(2, list.getChildCount());
        assertEquals("Second song", text(list, 0, R.id.name));
        assertEquals("First song", text(list, 1, R.id.name));
        assertEquals(2, remade(activity, R.id.wishlist_recyclerview).getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v2", intent.getStringExtra("VideoId"));
        // The stored position comes back as the string it was saved as.
        assertEquals("23", intent.getStringExtra("position"));
    }
}
