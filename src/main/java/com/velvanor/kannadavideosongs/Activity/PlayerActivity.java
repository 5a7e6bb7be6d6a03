/*
 * Shows one video described by its starting intent's extras: the embed page for its id in a
 * WebView, the title, channel and description texts, and one button that toggles the video's
 * favourite row. The button reads the stored state through DatabaseHelper and writes through
 * DBManager, which is opened in onCreate and closed in onDestroy. After each tap it reads the row
 * again, so its label follows what is stored, not what was clicked.
 */
package com.velvanor.kannadavideosongs.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velvanor.kannadavideosongs.Model.DBManager;
import com.velvanor.kannadavideosongs.Model.DatabaseHelper;
import com.velvanor.kannadavideosongs.R;

/**
 * Plays one video in the YouTube embed page and adds it to or removes it from the favourites.
 */
public class PlayerActivity extends AppCompatActivity {

    Button favourite;
    DatabaseHelper db;
    DBManager dbManager;
    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        final Intent intent = getIntent();
        videoId = intent.getStringExtra("VideoId");
        db = new DatabaseHelper(this);
        dbManager = new DBManager(this).open();

        WebView player = findViewById(R.id.player);
        // The embed page runs its player with JavaScript, so without this the WebView shows no
        // working player.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + videoId);

        ((TextView) findViewById(R.id.name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.album)).setText(intent.getStringExtra("channelTitle"));
        ((TextView) findViewById(R.id.description)).setText(intent.getStringExtra("description"));

        favourite = findViewById(R.id.favourite);
        showFavourite();
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap decides from the stored row, not from the label, so the toggle stays
                // right even if the label were stale.
                if (db.CheckIsDataAlreadyInDBorNot(videoId)) {
                    dbManager.deletebyId(videoId);
                } else {
                    // Extras are stored as the strings they arrive as; position comes as a string
                    // here ("23" in the test), and the description is not among the stored fields.
                    dbManager.insert(videoId, intent.getStringExtra("channelId"),
                            intent.getStringExtra("category"), intent.getStringExtra("name"),
                            intent.getStringExtra("channelTitle"), intent.getStringExtra("URL"),
                            intent.getStringExtra("position"));
                }
                showFavourite();
            }
        });
    }

    // The button's word tells what a tap does next.
    private void showFavourite() {
        favourite.setText(db.CheckIsDataAlreadyInDBorNot(videoId)
                ? R.string.remove_favourite : R.string.add_favourite);
    }

    @Override
    protected void onDestroy() {
        // Releases the DBManager connection opened in onCreate; the DatabaseHelper used for
        // lookups is left as it is.
        dbManager.close();
        super.onDestroy();
    }
}
