/*
 * Drives VideoListActivity the way a category row starts it, with the category name and an int
 * position as extras. Rows arrive from an AsyncTask, so the helpers wait for it before reading.
 * rows sleeps and idles until the list has children. reconnect waits on the serial executor for
 * the fetch's background part, then idles so the result reaches the main thread. The tests cover
 * the first page and row clicks, the offline snackbar with its timed close, and paging on
 * reconnect.
 */
package com.velvanor.kannadavideosongs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.velvanor.kannadavideosongs.Activity.PlayerActivity;
import com.velvanor.kannadavideosongs.Activity.VideoListActivity;
import com.velvanor.kannadavideosongs.Model.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    private final MyApplication app = MyApplication.getInstance();
    private final ConnectivityManager connectivity =
            (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /** Started as CategoryAdapter starts it. */
    private ActivityController<VideoListActivity> open(String category, int position) {
        Intent intent = new Intent(app, VideoListActivity.class)
                .putExtra("category", category).putExtra("position", position);
        // setup() takes the activity through onResume, so its onCreate work has started before a
        // test reads views.
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup();
    }

    /** Idles the main looper until the activity's own task has ended and its rows are laid out. */
    private static RecyclerView rows(VideoListActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.video_recyclerview);
        // Up to 1000 rounds of 10 ms, about 10 s, before returning the list still empty; the real
        // sleep gives the background thread time between idles.
        for (int i = 0; i < 1000 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return list;
    }

    /** Hears a reconnect, waits for the fetch's background part on the serial executor, then idles. */
    private static int reconnect(VideoListActivity activity, RecyclerView list) throws InterruptedException {
        RecyclerView.Adapter<?> shown = list.getAdapter();
        int before = shown.getItemCount();
        activity.onNetworkConnectionChanged(true);
        CountDownLatch fetched = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countdown runs only after
        // the fetch queued before it has finished its background work.
        AsyncTask.SERIAL_EXECUTOR.execute(fetched::countDown);
        fetched.await();
        // the rows on screen change only when the main thread takes the page
        assertEquals(before, shown.getItemCount());
        shadowOf(getMainLooper()).idle();
        // The test expects each page taken on the main thread to bring a new adapter object.
        assertNotSame(shown, list.getAdapter());
        return list.getAdapter().getItemCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategorysBundledPageAndOpensTheRowsVideo() throws Exception {
        VideoListActivity activity = open("Kannada Hit Songs", 3).get();
        assertEquals("Kannada Hit Songs", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        RecyclerView list = rows(activity);
        assertEquals(2, list.getChildCount());
        assertEquals("Sample video 1", text(list, 0, R.id.name));
        assertEquals("Sample channel 1", text(list, 0, R.id.album));
        assertEquals("Sample video 2", text(list, 1, R.id.name));

        // Lets the ad's answer, posted to the main looper, run before the clicks.
        shadowOf(getMainLooper()).idle();
        InterstitialAd firstAd = app.interstitialAd;
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sample3_2", intent.getStringExtra("VideoId"));
        assertEquals("Sample video 2", intent.getStringExtra("name"));
        assertEquals("Sample channel 2", intent.getStringExtra("channelTitle"));
        assertEquals("Kannada Hit Songs", intent.getStringExtra("category"));
        // The int position given at start comes back as the string "3".
        assertEquals("3", intent.getStringExtra("position"));
        list.getChildAt(0).performClick();
        assertEquals("sample3_1", shadowOf(app).getNextStartedActivity().getStringExtra("VideoId"));
        assertNotSame(firstAd, app.interstitialAd);
    }

    @Test
    public void offlineShowsTheSnackbarClosesAfterThreeSecondsAndHearsAReconnect() throws Exception {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network isConnected returns false, so the activity starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Taken just before creation, so the close deadline below is measured from about the
        // activity's start.
        long created = SystemClock.uptimeMillis();
        VideoListActivity activity = open("Pallavi Songs", 23).get();
        shadowOf(getMainLooper()).idle();

        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals("Sorry! Not connected to internet", snackbar.getText().toString());
        assertEquals(Color.RED, snackbar.getCurrentTextColor());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Delivered to registered receivers, so the reconnect reaches the activity through
        // ConnectivityReceiver's listener slot.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Sample video 1", text(rows(activity), 0, R.id.name));

        // Idles to 2990 ms after creation, 10 ms short of three seconds, so the activity must not
        // yet be finishing; the next 10 ms reaches the 3000 ms mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 2990 - SystemClock.uptimeMillis()));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReconnectAppendsTheNextBundledPageWithoutItsChannelAndTheLastPageEndsQuietly() throws Exception {
        VideoListActivity activity = open("Pallavi Songs", 23).get();
        RecyclerView list = rows(activity);
        assertEquals(2, list.getAdapter().getItemCount());

        // The first reconnect appends the next page, 2 + 2 = 4 rows; the second finds no further
        // page, yet still shows a new adapter with the same 4 rows.
        assertEquals(4, reconnect(activity, list));
        assertEquals(4, reconnect(activity, list));
    }
}
