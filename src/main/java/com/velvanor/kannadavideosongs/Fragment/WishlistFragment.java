/*
 * Shows the saved favourite songs. It opens DatabaseHelper, reads every saved video id and logs
 * the id list when an id contains one fixed string. Only if the table has rows does it load the
 * full rows, newest first, and bind them to the list through VideoListAdapter. With an empty table
 * the RecyclerView is never configured and the plain inflated view is returned.
 */
package com.velvanor.kannadavideosongs.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvanor.kannadavideosongs.Adapter.VideoListAdapter;
import com.velvanor.kannadavideosongs.Model.DatabaseHelper;
import com.velvanor.kannadavideosongs.Model.ListItem;
import com.velvanor.kannadavideosongs.R;

import java.util.ArrayList;
import java.util.List;

public class WishlistFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter mAdapter;
    DatabaseHelper db;
    /**
     * Fields persist across view recreation, so they are cleared before each rebuilt view reads
     * the rows.
     */
    private List<ListItem> songList = new ArrayList<>();
    private List<ListItem> songidList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_wishlist, container, false);

        db=new DatabaseHelper(getContext());

        songidList.clear();
        songidList.addAll(db.getAllSongsId());
        for (int i=0;i<songidList.size();i++){
            // contains is a substring test, so an id only including that string also matches, and
            // each matching id re-reads and logs the whole list.
            if(songidList.get(i).getVideoid().contains("TwEDccm68BU")){
                String msg=String.valueOf(db.getAllSongsId());
                Log.i("Rows",msg);
            }
        }

       // numberOfRows counts the table directly. With zero rows the RecyclerView keeps no layout
       // manager or adapter.
       if(db.numberOfRows()>0){
           songList.clear();
           // getAllSongs orders by _id descending, so the most recently saved favourite comes
           // first.
           songList.addAll(db.getAllSongs());

        recyclerView=view.findViewById(R.id.wishlist_recyclerview);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        mAdapter=new VideoListAdapter(getContext(),songList);
        recyclerView.setAdapter(mAdapter);
       }

        return view;
    }


}
