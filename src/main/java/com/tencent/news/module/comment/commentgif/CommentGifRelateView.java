/*
 * Shows a horizontal strip of related GIFs when a search for the given words returns items, and
 * fades the strip out after five seconds without interaction. startFetch drops offline, blank and
 * repeated queries, then passes the words to the fetcher. The fetcher's callback either shows the
 * strip with the results scrolled to the first item or hides it when the list is empty. One close
 * runnable is shared by show, scrolling, taps on the box or list, and hide, so each interaction
 * resets the same timer. Closing runs a 500 ms alpha fade, then makes the view invisible, restores
 * full alpha and clears the items and the remembered query.
 */
package com.tencent.news.module.comment.commentgif;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.commentgif.fetcher.CommentGifFetcher;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

import rx.functions.Action2;

public class CommentGifRelateView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "CommentGifRelateView";
    /**
     * Delay in milliseconds before the close runnable fires, counted from show or from the last
     * scroll or tap on the box or list.
     */
    private static final int sCloseDelay = 5000;
    private ViewGroup mRoot;
    private ViewGroup mBox;
    private RecyclerView mRecyclerView;
    private RelateAdapter mAdapter;
    /**
     * Last query passed to the fetcher; startFetch skips a query equal to it ignoring case and
     * surrounding spaces, and resetting it to an empty string lets the same words be fetched
     * again.
     */
    private String mLastSearchWords;
    private CommentGifFetcher mFetcher;
    /**
     * Holds only the latest close fade, so show and hide can cancel it while it runs; cancelling
     * an AnimatorSet also reaches its end listener.
     */
    private AnimatorSet animatorSet;

    public CommentGifRelateView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommentGifRelateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentGifRelateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void clearData() {
        mLastSearchWords = "";
        mAdapter.setData(null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * initView must run first because the later steps use mRoot, mBox and mRecyclerView; the
     * fetcher callback only touches mAdapter when it is called, after initAdapter has set it.
     */
    private void init() {
        initView();
        initFetcher();
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        mAdapter = new RelateAdapter(getContext(), CommentGifUtils.GIF_HEIGHT, "comment");
        mAdapter.setListType(3);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initFetcher() {
        mFetcher = new CommentGifFetcher(new Action2<Boolean, List<CommentGifItem>>() {
            @Override
            public void call(Boolean append, List<CommentGifItem> items) {
                showResults(append, items);
            }

            // Non-empty results call show before setData, because show may cancel a running fade
            // whose end listener clears the adapter; empty or null results hide the strip, which
            // also clears it.
            public void showResults(Boolean mIsAppend, List<CommentGifItem> items) {
                if (!CollectionUtils.isEmpty(items)) {
                    CommentGifRelateView.this.show();
                    mAdapter.setData(items);
                    mAdapter.notifyDataSetChanged();
                    // 提交完成数据后滚动到第一个
                    mRecyclerView.scrollToPosition(0);
                } else {
                    CommentGifRelateView.this.hide();
                }

            }
        });

    }

    private void initListener() {
        mRoot.setOnClickListener(this);
        mBox.setOnClickListener(this);
        mRecyclerView.setOnClickListener(this);

        // Any scroll state change counts as interaction and postpones the automatic close.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reDealyHide();
                // 每次展示后仅在首次滑动时上报一次
                if (!isSlideExpose) {
                    CommentGifReporter.reportGifSend();
                    isSlideExpose = true;
                }

            }
        });

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(CommentListStrings.LAYOUT_ID, this, true);
        mRoot = findViewById(CommentListIds.ROOT_ID);
        mBox = findViewById(ResIds.BOX_ID);
        mRecyclerView = findViewById(ResIds.RECYCLER_VIEW_ID);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        applyTheme(false);
    }


    private boolean isSlideExpose = false;


    /**
     * Fades the strip out and forgets the query, so typing the same words afterwards fetches
     * again.
     */
    private Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            performCloseAnimation();
            mLastSearchWords = "";
        }
    };

    /**
     * Removing first keeps a single pending close, so repeated interactions push it back instead
     * of stacking.
     */
    private void reDealyHide() {
        removeCallbacks(mCloseRunnable);
        postDelayed(mCloseRunnable, sCloseDelay);
    }

    public void applyTheme(boolean isNight) {
        if (!isNight) {
            SkinHelper.setViewBackgroundRes(mBox, ResIdsPrimary.BOX_BG_DAY);
        } else {
            SkinHelper.setViewBackgroundRes(mBox, ResIdsPrimary.BOX_BG_NIGHT);
        }
    }


    /**
     * Hides at once with no fade, drops the pending close and stops any running fade.
     */
    public void hide() {
        setVisibility(INVISIBLE);
        clearData();
        removeCallbacks(mCloseRunnable);
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }

    }


    /**
     * Also treats alpha 0 as hidden, which covers the last frame of a close fade.
     */
    public boolean isHide() {
        return getVisibility() == INVISIBLE || getAlpha() == 0;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v != null) {
            // A tap on the root closes the strip, while taps on the box or list only restart the
            // close timer.
            if (v.getId() == CommentListIds.ROOT_ID) {
                hide();
            }
            if (v.getId() == ResIds.BOX_ID) {
                // 点击相关表情区域，重置隐藏时间
                reDealyHide();
            }
            if (v.getId() == ResIds.RECYCLER_VIEW_ID) {
                // 点击recyclerview区域，重置隐藏时间
                reDealyHide();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void performCloseAnimation() {
        final ObjectAnimator aniAlpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                CommentGifRelateView.this.setVisibility(INVISIBLE);
                // Restores full alpha so the next show is not transparent after the fade left it
                // at 0.
                CommentGifRelateView.this.setAlpha(1f);
                clearData();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }
        );
        animatorSet.setDuration(500);
        animatorSet.play(aniAlpha);
        animatorSet.start();
    }

    public void show() {
        // After the cancel, the view is set invisible so that the visibility check below does not
        // return early and the strip is shown again with a new timer.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
            setVisibility(INVISIBLE);
        }
        // An already visible strip keeps its current timer and sends no new open report.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setAlpha(1f);
        setVisibility(VISIBLE);
        // Starts the automatic close timer for this showing.
        postDelayed(mCloseRunnable, sCloseDelay);
        CommentGifReporter.reportGifPanelOpen();
        isSlideExpose = false;
    }

    public void startFetch(String words) {
        if (!NetStatusHelper.isConnected()) {
            return;
        }

        if (StringUtil.isBlank(words)) {
            return;
        }

        // For example, with a last query of "Cat " and new words "cat", both trim to equal text
        // ignoring case, so no fetch is made.
        if (!StringUtil.isBlank(mLastSearchWords) && words.trim().equalsIgnoreCase(mLastSearchWords.trim())) {
            return;
        }
        // Stored before the request, so an identical query typed while this one is loading is
        // skipped.
        this.mLastSearchWords = words;
        mFetcher.fetchCommentGifs(words);
    }

    /**
     * Same as the base GIF adapter but reports its page source as "relate".
     */
    public static class RelateAdapter extends CommentGifAdapter {

        public RelateAdapter(Context context, int mPrice, String type) {
            super(context, mPrice, type);
        }

        @Override
        public String getPageFrom() {
            return "relate";
        }
    }


}
