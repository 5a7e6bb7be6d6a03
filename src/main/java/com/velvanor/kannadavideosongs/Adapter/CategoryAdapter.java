/*
 * Shows category names as animated cards, each with a background picked by cycling through a fixed
 * set of drawables and a font loaded from the app's assets. Binding a row sets its text and
 * background and attaches a click listener that opens VideoListActivity with the category name and
 * row position as extras. All cards share one click counter, so every second click makes
 * MyApplication either load ads, when its ERROR flag is set, or show one.
 */
package com.velvanor.kannadavideosongs.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.velvanor.kannadavideosongs.Activity.VideoListActivity;
import com.velvanor.kannadavideosongs.Model.MyApplication;
import com.velvanor.kannadavideosongs.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Position of the last bound row; starting at -1 makes the first bind, at position 0, count as
     * moving down.
     */
    private int lastPosition = -1;
    ArrayList<String> categories;
    Context context;
    /**
     * Click counter shared by every row of this adapter; it goes 0, 1, 3, 1, 3, and the ad branch
     * runs on each click that finds it at 1.
     */
    int count = 0;
    private boolean isDataChanged = false;

    public CategoryAdapter(Context context, ArrayList<String> categories) {
        this.categories = categories;
        this.context = context;
    }

    /**
     * Row backgrounds chosen by position modulo the array length, so adding or removing entries
     * changes which rows get which drawable.
     */
    private final int[] backgroundColors = {
            R.drawable.a,
            R.drawable.b,
            R.drawable.c,
            R.drawable.d,
            R.drawable.e,
            R.drawable.f,
            R.drawable.g,
            R.drawable.h,
    };

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.recycler_category, parent, false);
        return new MyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (!isDataChanged) {
            // A row bound at a higher position than the previous one, as when scrolling down,
            // slides up from the bottom; a lower or equal position slides down from the top.
            Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
        holder.name.setText(categories.get(position));
        final String cat = categories.get(position);

        // Cycle through the background drawables
        Drawable backgroundDrawable = ContextCompat.getDrawable(context, backgroundColors[position % backgroundColors.length]);
        // The drawable comes from index position % 8, so position 10 uses index 2, the third
        // entry, and position 8 wraps back to the first.
        holder.name.setBackgroundDrawable(backgroundDrawable);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoListActivity.class);
                intent.putExtra("category", cat);
                intent.putExtra("position", position);
                context.startActivity(intent);
                // Trace: the first click finds 0 and sets 1; the second finds 1, sets 3 and
                // handles an ad; the third finds 3 and sets 1 again; so ads come on every second
                // click.
                if (count == 1) {
                    count = 3;
                    if (MyApplication.getInstance().ERROR) {
                        MyApplication.getInstance().loadads();
                    } else {
                        MyApplication.getInstance().adshow();
                    }
                } else {
                    count = 1;
                }
            }
        });
        // Binding the last row clears isDataChanged, so the slide animation runs on later binds.
        if (position == categories.size() - 1) {
            isDataChanged = false;
        }
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        CardView cardviewitem;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            cardviewitem = itemView.findViewById(R.id.cardviewitem);
            // The font is read from assets each time a holder is created, not once per adapter.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/teenbd.ttf");
            name.setTypeface(typeface);
        }
    }
}
