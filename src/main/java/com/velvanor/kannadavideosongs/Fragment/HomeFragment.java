/*
 * Builds the home screen by inflating a layout, setting up a vertical list, placing a 50dp banner
 * ad in a container and starting its load, then filling a fixed list of 24 category titles and
 * handing it to CategoryAdapter. The list and ad are rebuilt on every view creation, but the list
 * field outlives the view, so it is cleared first.
 */
package com.velvanor.kannadavideosongs.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.velvanor.kannadavideosongs.Adapter.CategoryAdapter;
import com.velvanor.kannadavideosongs.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter mAdapter;
    AdView adView;
    /**
     * Field, not local: it lives as long as the fragment, so each new view creation clears it
     * before adding the 24 names.
     */
    ArrayList<String> category = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView=view.findViewById(R.id.category_recyclerview);
       layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, this list does not pass its scroll events to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not change the view's own size, so it can
        // skip a full relayout on item updates.
        recyclerView.setHasFixedSize(true);


        // The banner shows nothing until it is added to the container and loadAd is called, as the
        // next steps do.
        adView = new AdView(getContext(), "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(R.id.banner_container);

        // Add the ad view to the layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Without this clear, a second onCreateView on the same fragment would append the titles
        // again, giving 48 entries with each title twice.
        category.clear();
        category.add("Kannada Video Songs");
        category.add("Latest Kannada Songs");
        category.add("Best Kannada Songs");
        category.add("Kannada Hit Songs");
        category.add("Kannada Lovely Songs");
        category.add("Kannada Sad Songs");
        category.add("Kannada DJ Songs");
        category.add("Kannada Remix Songs");
        category.add("Old Kannada Songs");
        category.add("Kannada Nataka");
        category.add("Kannada Stage Show");
        category.add("Kannada Flok Songs");
        category.add("Kannada Evergreen Songs");
        category.add("Kannada Devotional Songs");
        category.add("Sp Balasubramaniam Songs");
        category.add("Lata Mangeshkar Songs");
        category.add("Shivaraj Kumar Songs");
        category.add("Rajesh Krishnan Songs");
        category.add("Radhika Pandit Songs");
        category.add("Vijay Prakash Songs");
        category.add("Arjun Sarja Songs");
        category.add("Shankar Nag Songs");
        category.add("Sailaja Songs");
        category.add("Pallavi Songs");

        // Titles reach the adapter in the order they were added, and the adapter is built only
        // after the list is complete.
        mAdapter=new CategoryAdapter(getContext(),category);
        recyclerView.setAdapter(mAdapter);

        return view;
    }



}
