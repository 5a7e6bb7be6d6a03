/*
 * Shows a scrollable list of YouTube search results for a category passed in the launching Intent,
 * with a banner ad above it. On create, a connectivity check either starts SearchTask with a
 * 25-result query built from the category, or shows a red snackbar and closes the activity after
 * three seconds; connection changes while the activity is resumed repeat that check. SearchTask
 * fetches and parses on a worker thread, hands each parsed ListItem to the main thread to append
 * to slist, then attaches a new VideoAdapter over slist. When the request does not return HTTP
 * 200, SearchTask parses a bundled asset page instead and advances the asset page counter.
 * BackgroundSpotTask fetches the next page with the saved nextPageToken, shows a Footer row while
 * it runs, and appends the parsed items in its place.
 */
package com.velvanor.kannadavideosongs.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.velvanor.kannadavideosongs.Adapter.VideoAdapter;
import com.velvanor.kannadavideosongs.AssetsHelper;
import com.velvanor.kannadavideosongs.Item;
import com.velvanor.kannadavideosongs.Model.ConnectivityReceiver;
import com.velvanor.kannadavideosongs.Model.Footer;
import com.velvanor.kannadavideosongs.Model.ListItem;
import com.velvanor.kannadavideosongs.Model.MyApplication;
import com.velvanor.kannadavideosongs.R;
import com.velvanor.kannadavideosongs.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so MyApplication can call onNetworkConnectionChanged; this
 * activity is registered in onResume and replaced by null in onPause.
 */
public class VideoListActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    RecyclerView recyclerView;
    /**
     * Category name from the Intent; it is shown as the title and stored in every ListItem built
     * here.
     */
    String cat;
    /**
     * query is cat with every space removed and goes in the q parameter; token holds the last
     * nextPageToken, or the literal text "null" after a SearchTask response without one.
     */
    String query,token;
    /**
     * Item count of the most recently parsed page, set by both parsers.
     */
    int len;
    /**
     * Passed unchanged from the Intent extra to each VideoAdapter.
     */
    int count;
    private AsyncTask asyncTaskspot;
    private Context mContext;
    /**
     * slist is the single list shared by every VideoAdapter created here and by both tasks;
     * nextPageItems holds one page from ParseResultspot until BackgroundSpotTask appends it.
     */
    private ArrayList<Item> slist,nextPageItems;
    private RelativeLayout bottomLayout;
    /**
     * Set in onCreate, then recomputed as current <= total each time SearchTask finishes without
     * "true".
     */
    private boolean hasMore;
    VideoAdapter videoAdapter;
    List<ListItem> spotItems;
    List<ListItem> spotItems1;
    ImageView back;
    TextView title;
    private LinearLayoutManager mLayoutManager;
    Toolbar toolbar;
    private AdView adView;
    /**
     * Category index from the Intent; it selects the asset folder category_<position> and is
     * passed to VideoAdapter.
     */
    private int position = 0;
    /**
     * Value AssetsHelper.listSize returns for the category folder; it is the upper bound for
     * current.
     */
    private int total = 0;
    /**
     * 1-based number of the bundled asset JSON page, advanced after each SearchTask that does not
     * report "true".
     */
    private int current = 1;
    Object minValue;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        mContext = this;

        intent = getIntent();

        cat = intent.getStringExtra("category");
        count = intent.getIntExtra("count",0);
        position = getIntent().getIntExtra("position", 0);

        total = AssetsHelper.listSize(mContext,"category_"+position);

        back = findViewById(R.id.backarrow);
        title = findViewById(R.id.title) ;

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        title.setText(cat);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);



        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.loadAd();
        // Strips every space, so a category "Old Hits" is searched as "OldHits".
        query = cat.replaceAll(" ","");

        Log.i("category",query);

        // slist comes first: SearchTask, started here, fills it.
        slist = new ArrayList<>();
        // Starts SearchTask before recyclerView is looked up. This works because the task's
        // main-thread callbacks are posted to the main looper, so they cannot run until onCreate
        // returns, by which time recyclerView is set.
        checkConnection();

        bottomLayout = findViewById(R.id.loadItemsLayout_recyclerView);

        recyclerView = findViewById(R.id.video_recyclerview);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        hasMore = true;
    }

    /**
     * Needs a non-empty slist: on an empty one, get(-1) throws IndexOutOfBoundsException.
     */
    private boolean hasFooter() {
        return slist.get(slist.size() - 1) instanceof Footer;
    }



    /**
     * When connected, each call starts a fresh SearchTask whose items are appended to the existing
     * slist. When not connected, it shows a red snackbar and finishes the activity 3000 ms later.
     */
    private void showSnack(boolean isConnected) {
        String message;
        if (isConnected) {

            String url = "https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=25&q="+query+"&key=YOUR_API_KEY";
            new SearchTask().execute(url);
        } else {
            message = "Sorry! Not connected to internet";

            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.fab), message, Snackbar.LENGTH_LONG);

            // Changing message text color
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.RED);

            snackbar.show();


            // showSnack runs on the main thread, so this Handler posts finish() there, leaving the
            // snackbar on screen until the activity closes.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();

                }
            }, 3000);
        }


    }

    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting null replaces this activity as the registered listener until the next onResume.
        MyApplication.getInstance().setConnectivityListener(null);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Routed through showSnack, so regaining a connection while resumed starts another
        // SearchTask, and losing it closes the activity after three seconds.
        showSnack(isConnected);

    }


    /**
     * Parses one search page into a fresh nextPageItems list on BackgroundSpotTask's worker
     * thread. The token is replaced only when the response has nextPageToken; otherwise the
     * previous one stays. A JSONException stops the loop and keeps the items already added.
     */
    private void ParseResultspot(String result) {
        try {
            spotItems = new ArrayList<ListItem>();
            ListItem item = null;
            nextPageItems = new ArrayList<Item>();

            JSONObject response = new JSONObject(result);

            if (response.has("nextPageToken")) {
                token = response.getString("nextPageToken");
            }


            JSONArray shows = response.getJSONArray("items");

            if (shows.length() > 0) {

                len = shows.length();

                for (int i = 0; i < shows.length(); i++) {
                    JSONObject obj1 = shows.getJSONObject(i);

                    JSONObject obj2 = obj1.getJSONObject("id");
                    JSONObject obj3 = obj1.getJSONObject("snippet");
                    JSONObject obju = obj3.getJSONObject("thumbnails");
                    JSONObject obj4 = obju.getJSONObject("default");

                    if (obj2.has("videoId")) {

                        // The first argument is the 1-based position among all results of this
                        // page, so skipped results leave gaps: results video, channel, video
                        // become "1" and "3". The default thumbnail URL fills two arguments.
                        item = new ListItem(String.valueOf(i+1),obj3.getString("channelId"),
                                obj2.getString("videoId"), obj3.getString("channelTitle"),
                                cat,obj3.getString("description"),
                                obj3.getString("title"), obj4.getString("url"),
                                obj4.getString("url"),"",
                                obj3.getString("publishedAt"));
                    } else if (obj2.has("playlistId")) {
                        item = new ListItem(String.valueOf(i+1),obj3.getString("channelId"),
                                obj2.getString("playlistId"), obj3.getString("channelTitle"),
                                cat,obj3.getString("description"),
                                obj3.getString("title"), obj4.getString("url"),
                                obj4.getString("url"),"",
                                obj3.getString("publishedAt"));

                    }

                    // A result with neither videoId nor playlistId, such as a channel, is no row.
                    if (obj2.has("videoId") || obj2.has("playlistId")) {
                        nextPageItems.add(item);
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the page after the current one and appends it. onPreExecute calls getAdapter(), so
     * this task needs the adapter that SearchTask.onPostExecute sets.
     */
    private class BackgroundSpotTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // onPostExecute later removes the last element, which is this Footer as long as
            // nothing else was appended in between.
            slist.add(new Footer());
            recyclerView.getAdapter().notifyItemInserted(slist.size() - 1);

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // pageToken is the saved token; after a SearchTask response without one, it is the
                // text "null".
                URL url = new URL("https://www.googleapis.com/youtube/v3/search?part=snippet&maxResults=" + 0 + "&q="+query+"&key=YOUR_API_KEY"+"&pageToken="+token);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                int statuscode = urlConnection.getResponseCode();
                Log.i("statuscode", String.valueOf(statuscode));
                // On any other status nothing is parsed, and nextPageItems keeps whatever the last
                // parse left in it.
                if (statuscode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    String response = stringBuilder.toString();

                    ParseResultspot(response);
                } else {
                    Log.i("error", "error");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Example: 10 rows plus the footer give len 11. After removing the footer and adding 5
            // items, slist holds 15, so the call starts at position 10 with count 15 - 11 = 4.
            int len = slist.size();
            slist.remove(len - 1);

            slist.addAll(nextPageItems);

            recyclerView.getAdapter().notifyItemRangeChanged(len - 1, slist.size() - len);
        }
    }


    /**
     * Returns "true" when the live response produced items, and "false" for an empty page or the
     * asset fallback. It returns null on an I/O error, on a literal "null" body, or when parsing
     * fails before any item.
     */
    private class SearchTask extends AsyncTask<String, ListItem, String>{

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection con = null;
            try {
                Log.i("url",params[0]);
                URL url = new URL(params[0]);
                con = (HttpURLConnection)url.openConnection();

                // Only an HTTP 200 body is parsed; any other code falls through to the bundled
                // asset.
                if (con.getResponseCode() == 200){
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    String response = stringBuilder.toString();

                    return ParseResponse(response);

                }

                // no live result: fall back to the bundled page of this category
                String name = "category_"+position+"/"+current+".json";
                // With position 2 and current 1, the asset read is category_2/1.json. Its items
                // are published like live ones, but the task reports "false" either way, which
                // advances current in onPostExecute.
                String json = utils.loadJSONFromAsset(mContext, name);
                ParseResponse(json);
                return "false";
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }


        }

        /**
         * Runs on the worker thread. It sets token, len and minValue, and hands each item to the
         * main thread through publishProgress instead of touching slist directly.
         */
        private String ParseResponse(String res) {

            Log.i("response",res);
            String result = null;
            // The literal text "null" skips parsing and gives a null result.
            if (!res.equals("null")){

                try {
                    spotItems = new ArrayList<ListItem>();

                    JSONObject response = new JSONObject(res);

                    if (response.has("nextPageToken")) {
                        token = response.getString("nextPageToken");
                    }
                    else {
                        // The text "null" records that the response named no further page.
                        token = "null";
                    }

                    JSONArray shows = response.getJSONArray("items");

                    if (shows.length() > 0) {
                        len = shows.length();

                        ArrayList<Integer> list = null;
                        ListItem item = null;
                        // once items are being added, a parse failure still reports success
                        result = "true";

                        for (int i = 0; i < shows.length(); i++) {

                            // list is rebuilt on each pass, so when min runs it holds only the
                            // last index: for 25 results, minValue is 25.
                            list = new ArrayList<Integer>();
                            JSONObject obj1 = shows.getJSONObject(i);

                            JSONObject obj2 = obj1.getJSONObject("id");
                            JSONObject obj3 = obj1.getJSONObject("snippet");
                            JSONObject obju = obj3.getJSONObject("thumbnails");
                            JSONObject obj4 = obju.getJSONObject("default");

                            if (obj2.has("videoId")) {

                                item = new ListItem(String.valueOf(i+1),obj3.getString("channelId"),
                                        obj2.getString("videoId"), obj3.getString("channelTitle"),
                                        cat,obj3.getString("description"),
                                        obj3.getString("title"), obj4.getString("url"),
                                        obj4.getString("url"),"",
                                        obj3.getString("publishedAt"));
                            } else if (obj2.has("playlistId")) {
                                item = new ListItem(String.valueOf(i+1),obj3.getString("channelId"),
                                        obj2.getString("playlistId"), obj3.getString("channelTitle"),
                                        cat,obj3.getString("description"),
                                        obj3.getString("title"), obj4.getString("url"),
                                        obj4.getString("url"),"",
                                        obj3.getString("publishedAt"));

                            }
                            list.add(i+1);

                            // Items reach slist on the main thread, in onProgressUpdate. A result
                            // with neither videoId nor playlistId, such as a channel, is no row.
                            if (obj2.has("videoId") || obj2.has("playlistId")) {
                                publishProgress(item);
                            }
                        }

                        minValue = Collections.min(list);

                        return "true";
                    }
                    // An empty items array gives "false".
                    return "false";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(ListItem... values) {
            // Runs on the main thread in publish order. No adapter notification is sent, because
            // onPostExecute attaches a new adapter over slist once all items are in.
            slist.add(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // "true".equals is null-safe, so a null result takes the else branch.
            if ("true".equals(s)){
                videoAdapter = new VideoAdapter(getApplicationContext(), slist,position,count);
                recyclerView.setAdapter(videoAdapter);
            }
            else{
                // Any result other than "true" moves to the next asset page and recomputes
                // hasMore: with total 3, current going from 2 to 3 keeps hasMore true, and from 3
                // to 4 sets it false.
                current++;
                videoAdapter = new VideoAdapter(getApplicationContext(), slist,position,count);
                recyclerView.setAdapter(videoAdapter);

                if (current <= total) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

            }


        }
    }


}
