/*
 * Shows a list of ListItem videos, each row sliding in as it is bound and showing the title,
 * channel, publish date and view count, with an image Glide loads from the item's URL. All four
 * text views use a Roboto Medium font read from assets whenever a holder is made. Clicking a row
 * opens PlayerActivity with the item's channel, video id, URL, category, description, title and
 * its own position as a string. Clicks here do no ad handling.
 */
package com.velvanor.kannadavideosongs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvanor.kannadavideosongs.Activity.PlayerActivity;
import com.velvanor.kannadavideosongs.Model.ListItem;
import com.velvanor.kannadavideosongs.R;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {
    String pos;
    /**
     * Position of the last bound row; -1 makes the first bind, at 0, count as moving down.
     */
    private int lastPosition = -1;
    private boolean isDataChanged = false;
    List<ListItem> songList;
    Context context;

    public VideoListAdapter(Context context, List<ListItem> songList) {
        this.songList = songList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.recycler_videolist, parent, false);
        return new MyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (!isDataChanged) {
            // Rows bound past the previous position slide up from the bottom; rows at a lower or
            // equal position slide down from the top.
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }

        // getAdapterPosition gives the holder's current place in the adapter, which can differ
        // from the position argument while updates are still pending.
        final ListItem item = songList.get(holder.getAdapterPosition());

        holder.name.setText(item.getTitle());
        holder.album.setText(item.getChanneltitle());
        holder.date.setText(item.getPublishdate());
        holder.views.setText(item.getViews());
        // The image comes from getUrl, the same value sent to the player as URL.
        Glide.with(context).load(item.getUrl()).into(holder.img);
        // pos is one field shared by all rows and holds the last bound row's position, so the
        // click sends its own row's position instead.
        pos = item.getPosition();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("channelId", item.getChannelid());
                intent.putExtra("VideoId", item.getVideoid());
                intent.putExtra("URL", item.getUrl());
                intent.putExtra("category", item.getCategory());
                intent.putExtra("description", item.getDescription());
                intent.putExtra("channelTitle", item.getChanneltitle());
                intent.putExtra("name", item.getTitle());
                intent.putExtra("position", String.valueOf(item.getPosition()));
                context.startActivity(intent);
            }
        });
        // Binding the last row clears isDataChanged, keeping the slide animation on for later
        // binds.
        if (position == songList.size() - 1) {
            isDataChanged = false;
        }
    }


    @Override
    public int getItemCount() {
        return songList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardviewitem;
        ImageView img;
        TextView name, album, views, duration, date;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            album = itemView.findViewById(R.id.album);
            views = itemView.findViewById(R.id.views);
            date = itemView.findViewById(R.id.date);
            // The font is read from assets for every holder created, then set on all four text
            // views.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            name.setTypeface(typeface);
            album.setTypeface(typeface);
            views.setTypeface(typeface);
            date.setTypeface(typeface);
        }
    }
}
