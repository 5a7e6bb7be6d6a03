/*
 * Feeds a RecyclerView a mixed list in which ListItem entries become video rows and Footer entries
 * become a progress-bar row; getItemViewType, onCreateViewHolder and onBindViewHolder all rely on
 * that split. A video row shows the title, channel, publish date and view count, with the
 * thumbnail loaded by Glide. Clicking it starts PlayerActivity with the video's details plus the
 * pos given to the constructor. Every second click on this adapter also makes MyApplication load
 * or show an ad. Footer rows get nothing beyond their layout.
 */
package com.velvanor.kannadavideosongs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvanor.kannadavideosongs.Activity.PlayerActivity;
import com.velvanor.kannadavideosongs.Item;
import com.velvanor.kannadavideosongs.Model.Footer;
import com.velvanor.kannadavideosongs.Model.ListItem;
import com.velvanor.kannadavideosongs.Model.MyApplication;
import com.velvanor.kannadavideosongs.R;
import com.velvanor.kannadavideosongs.RecyclerViewOnItemClickListener;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Click counter shared by all video rows; it goes 0, 1, 3, 1, 3, and ads are handled on each
     * click that finds it at 1.
     */
    int count = 0;

    private List<Item> data;
    Context mContext;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    /**
     * Position handed to the first constructor and sent, as a string, with every video click; with
     * the second constructor it stays 0.
     */
    int pos = 0;

    /**
     * Stores the context, list and pos only; no click listener is kept, so each video holder is
     * given null for it.
     */
    public VideoAdapter(Context mContext, List<Item> data, int pos, int loadMore) {
        this.mContext = mContext;
        this.data = data;
        this.pos = pos;

    }

    /**
     * This constructor leaves mContext unset; onCreateViewHolder takes it from the list then, as
     * binding video rows and starting the player both use it.
     */
    public VideoAdapter(List<Item> data, RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.data = data;
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are neither ListItem nor Footer make this throw, so the list may hold only
        // those two kinds.
        if (data.get(position) instanceof ListItem) {
            return TYPE_VIDEO;
        } else if (data.get(position) instanceof Footer) {
            return TYPE_FOOTER;
        }
        throw new RuntimeException("ItemViewType unknown");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // Every view type other than TYPE_VIDEO gets the progress footer layout.
        if (viewType == TYPE_VIDEO) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_videolist, parent, false);
            return new VideoViewHolder(itemView, recyclerViewOnItemClickListener);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_layout, parent, false);
        return new FooterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoViewHolder) {
            // Safe cast because getItemViewType gives VideoViewHolder only to ListItem
            // positions.
            final ListItem model = (ListItem) data.get(position);
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.name.setText(model.getTitle());
            videoViewHolder.album.setText(model.getChanneltitle());
            videoViewHolder.date.setText(model.getPublishdate());
            videoViewHolder.views.setText(model.getViews());

            // Glide is tied to mContext, which onCreateViewHolder has already filled in when the
            // second constructor was used.
            Glide.with(mContext).load(model.getImage()).into(videoViewHolder.img);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    intent.putExtra("channelId", model.getChannelid());
                    intent.putExtra("VideoId", model.getVideoid());
                    intent.putExtra("URL", model.getUrl());
                    intent.putExtra("category", model.getCategory());
                    intent.putExtra("description", model.getDescription());
                    intent.putExtra("channelTitle", model.getChanneltitle());
                    intent.putExtra("name", model.getTitle());
                    intent.putExtra("position", String.valueOf(pos));
                    // NEW_TASK lets startActivity work when mContext is not an Activity, such as
                    // an application context passed in.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    // Trace: the first click sets 1; the second finds 1, sets 3 and loads ads if
                    // MyApplication reports ERROR, else shows one; the third sets 1 again.
                    if (count == 1) {
                        count = 3;
                        if (MyApplication.getInstance().ERROR) {
                            MyApplication.getInstance().loadads();
                        } else {
                            MyApplication.getInstance().adshow();
                        }
                    } else {
                        count = 1;
                        Log.i("count", String.valueOf(count));

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name, album, views, duration, date;

        /**
         * Kept from the constructor; the row click itself is handled by the listener that
         * onBindViewHolder sets.
         */
        private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

        public VideoViewHolder(View itemView, RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            album = itemView.findViewById(R.id.album);
            views = itemView.findViewById(R.id.views);
            date = itemView.findViewById(R.id.date);
            this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
        }
    }

    /**
     * Holds the progress bar from progress_layout; onBindViewHolder leaves footer rows untouched.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public FooterViewHolder(View v) {
            super(v);

            progressBar = v.findViewById(R.id.footer);
        }
    }


}
