/*
 * Hosts one fragment at a time in the container view: the home list on a first start, then
 * whichever page the bottom bar picks, each switch building a fresh fragment that replaces the one
 * shown.
 */
package com.velvanor.kannadavideosongs.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.velvanor.kannadavideosongs.Fragment.HomeFragment;
import com.velvanor.kannadavideosongs.Fragment.WishlistFragment;
import com.velvanor.kannadavideosongs.R;

/**
 * Launcher: the home screen, with a bottom bar to switch to the wishlist and back.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Every item id other than the wishlist's, the home item included, maps to a new
        // HomeFragment; returning true lets the bar mark the tapped item as selected.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // A new fragment each time; both fill their lists afresh on every onCreateView.
                show(item.getItemId() == R.id.wishlist ? new WishlistFragment() : new HomeFragment());
                return true;
            }
        });
        // Only on a first start: after a restore the fragment manager has already recreated the
        // shown fragment, and replacing it here would reset the screen to home.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        // commit() only queues the transaction on the main thread, which is why the tests idle the
        // main looper before reading the list.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
