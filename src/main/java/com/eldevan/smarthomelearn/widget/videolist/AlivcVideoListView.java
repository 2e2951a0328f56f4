/*
 * Ties a snapping vertical RecyclerView to a fixed pool of VideoView players. When a scroll
 * settles, play takes the fully visible position, pauses the previous player, moves
 * players[position % count] into that holder's container and starts it. refreshData swaps in a new
 * list and plays a chosen start position once the scroll lands. current is the playing position or
 * -1, and while onBackground is true play does not start a player. setAdapter and a setPlayerCount
 * above zero must come first; with no players nothing plays.
 */
package com.eldevan.smarthomelearn.widget.videolist;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.smarthomelearn.model.bean.MyVideoSourceModel;
import com.eldevan.smarthomelearn.module.adapter.LittleVideoListAdapter;

import java.util.List;

/**
 * Full-screen list of short videos, one a page, swiped up and down. The video of the page in view
 * plays in its holder's container; players are reused in turn, so with a player count of n the
 * last n pages keep their loaded video. A tap on the page pauses or resumes it.
 */
public class AlivcVideoListView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private BaseVideoListAdapter adapter;
    /**
     * Stays empty until setPlayerCount is called, and play returns at once while it is.
     */
    private VideoView[] players = new VideoView[0];
    private int current = -1;
    private boolean onBackground;

    public AlivcVideoListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When no item is fully visible, -1 comes back, and play ignores it.
                    play(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseVideoListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setPlayerCount(int count) {
        players = new VideoView[count];
        for (int i = 0; i < count; i++) {
            players[i] = new VideoView(getContext());
        }
    }

    /**
     * Shows list and plays the video at position.
     */
    @SuppressWarnings("unchecked")
    public void refreshData(List<IVideoSourceModel> list, final int position) {
        adapter.setData(list);
        if (current >= 0) {
            // Pausing the old player and clearing current lets play(position) run even when
            // position equals the previous one.
            players[current % players.length].pause();
        }
        current = -1;
        recyclerView.scrollToPosition(position);
        // The holder for position exists only after the scroll is laid out, so play waits for the
        // next pass; if the holder is still missing, play gives up.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                play(position);
            }
        });
    }

    /**
     * true pauses the playing video, false resumes it.
     */
    public void setOnBackground(boolean onBackground) {
        this.onBackground = onBackground;
        if (current < 0) {
            return;
        }
        VideoView player = players[current % players.length];
        if (onBackground) {
            player.pause();
        } else {
            player.start();
        }
    }

    private void play(int position) {
        // Skips negative positions, the page already playing and an empty pool.
        if (position < 0 || position == current || players.length == 0) {
            return;
        }
        final BaseVideoListAdapter.BaseHolder holder = (BaseVideoListAdapter.BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        if (current >= 0) {
            players[current % players.length].pause();
        }
        current = position;
        // Players repeat every count pages: with 3 players, positions 1 and 4 share players[1].
        final VideoView player = players[position % players.length];
        ViewGroup container = holder.getContainerView();
        if (player.getParent() != container) {
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            // Index 0 draws the video beneath the container's other children.
            container.addView(player, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        IVideoSourceModel model = (IVideoSourceModel) adapter.list.get(position);
        // The tag holds the UUID of the video this player loaded, so the URI is set again only
        // when it differs. Example: with 3 players, going back from page 2 to page 1 keeps page
        // 1's video loaded.
        if (!model.getUUID().equals(player.getTag())) {
            player.setTag(model.getUUID());
            player.setVideoURI(Uri.parse(model.getUrlSource().getUri()));
        }
        // The listeners are replaced on every play so they act on the current holder.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                holder.getCoverView().setVisibility(View.GONE);
            }
        });
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    holder.getPlayIcon().setVisibility(View.VISIBLE);
                } else {
                    player.start();
                    holder.getPlayIcon().setVisibility(View.GONE);
                }
            }
        });
        holder.getPlayIcon().setVisibility(View.GONE);
        // The player starts only when not in the background; setOnBackground(false) starts it
        // later.
        if (!onBackground) {
            player.start();
        }
        ((LittleVideoListAdapter) adapter).play(position, ((MyVideoSourceModel) model).data.id);
    }
}
