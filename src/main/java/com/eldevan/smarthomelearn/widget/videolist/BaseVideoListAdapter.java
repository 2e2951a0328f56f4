/*
 * Holds the video list that AlivcVideoListView reads and replaces. Each row is bound by showing
 * its cover, hiding its play icon and loading the first-frame image with Glide; subclasses supply
 * the holders and their three views.
 */
package com.eldevan.smarthomelearn.widget.videolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of AlivcVideoListView. It keeps the videos and shows each one's cover until the list
 * view starts playing it in the holder's container.
 */
public abstract class BaseVideoListAdapter<VH extends BaseVideoListAdapter.BaseHolder, T extends IVideoSourceModel> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> list = new ArrayList<>();

    public BaseVideoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Package-private, for AlivcVideoListView. The list is stored as given, not copied, and every
     * row is rebound.
     */
    void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Holders are recycled, so a row that played a video must show its cover again before
        // reuse.
        holder.getCoverView().setVisibility(View.VISIBLE);
        holder.getPlayIcon().setVisibility(View.GONE);
        Glide.with(context).load(list.get(position).getFirstFrame()).into(holder.getCoverView());
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract ImageView getCoverView();

        public abstract ViewGroup getContainerView();

        public abstract ImageView getPlayIcon();
    }
}
