/*
 * Shows one page of comment GIFs as a five-column grid of square cells whose side comes from the
 * screen width and the keyboard area. Each constructor sets the client tag and then calls init,
 * which inflates the layout, attaches the grid and builds the adapter with a "weibo" or "comment"
 * source chosen from that tag. Data reaches the grid in two steps: setData stores a non-empty
 * list, and notifyDataChanged hands it to the adapter once. The computed cell size is kept in a
 * static field shared by every page.
 */
package com.tencent.news.module.comment.commentgif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

public class CommentGifPageView extends FrameLayout {
    public static final int COUNT_PRE_LINE = 5;
    public static final String TAG = "CommentGifPageView";
    /**
     * Set once in the static block; it is 0 when a redirector handles class setup.
     */
    public static final int GRID_MARGIN;
    /**
     * Shared by all instances; 0 means not yet computed.
     */
    private static int sGifSize;
    private CommentGifAdapter mAdapter;
    private int mClientTag;
    private List<CommentGifItem> mData;
    private boolean mHadLoaded;
    private RecyclerViewEx mRecyclerView;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            GRID_MARGIN = 0;
        } else {
            GRID_MARGIN = DimenUtils.getDimenPixels(ResourceIds.DimenD1);
            sGifSize = 0;
        }
    }

    public CommentGifPageView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mHadLoaded = false;
        this.mClientTag = 1;
        // init reads mClientTag, so the tag has to be set before this call to affect the adapter.
        init();
    }

    // Cell size is the smaller of a fifth of the usable width and half of the keyboard area; cached after first use
    public static int calculateGifSize(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, context);
        }
        // Only a positive cached value counts, so a result of zero or less is computed again on
        // every call.
        int i = sGifSize;
        if (i > 0) {
            return i;
        }
        int i2 = ScreenUtils.getUsableWidth();
        int i3 = GRID_MARGIN;
        // Example with keyboard height 800, DimenC1 100, margin 10, usable width 1080 and
        // dpToPx(15) of 45: the height term is (800 - 100 - 20) / 2 = 340, the width term is (1080
        // - (90 + 80)) / 5 = 182, so the cell is 182 pixels. Later calls return 182 even if the
        // width or keyboard height changes.
        sGifSize = Math.min(((getKeyBoardHeight(context) - DimenUtils.getDimenPixels(ResourceIds.DimenC1)) - (i3 * 2)) / 2, (int) (((float) i2 - ((DimenUtils.dpToPx(15) * 2) + (i3 * 8))) / 5.0f));
        return sGifSize;
    }

    public static int getKeyBoardHeight(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, context);
        }
        // The comment bar height is raised to at least the minKeyboardHeight dimension, so the
        // height term in calculateGifSize never uses a smaller keyboard.
        return Math.max(Services.call(CommentListService2.class).getCommentBarHeight(context), DimenUtils.getDimenPixels(ResourceIds.minKeyboardHeight));
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(CommentListStrings.gifPageLayout, this, true);
        this.mRecyclerView = (RecyclerViewEx) findViewById(CommentListIds.gifRecyclerId);
        // The span count of 5 matches the divide by 5 in calculateGifSize, so five cells fill one
        // row.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The source string is fixed here from the tag as it stands now; calling setClientTag
        // later does not rebuild the adapter.
        this.mAdapter = new CommentGifAdapter(getContext(), calculateGifSize(getContext()), this.mClientTag == 2 ? "weibo" : "comment");
        this.mAdapter.setListType(this.mClientTag);
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    public void notifyDataChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        CommentGifAdapter commentGifAdapter = this.mAdapter;
        // The mHadLoaded flag makes only the first call push data; later calls do nothing even if
        // setData has stored a new list since.
        if (commentGifAdapter != null && !this.mHadLoaded) {
            this.mHadLoaded = true;
            // If setData was never given a non-empty list, the adapter receives null here.
            commentGifAdapter.setData(this.mData);
            this.mAdapter.notifyDataSetChanged();
        }
    }

    public void setClientTag(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        // Only stores the value; the adapter built in init keeps its earlier list type and source.
        this.mClientTag = i;
    }

    public void setData(List<CommentGifItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // A null or empty list is ignored and the previous list, if any, is kept.
        if (!CollectionUtils.isEmpty(list)) {
            this.mData = list;
        }
    }

    public CommentGifPageView(Context context, int i) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, i);
            return;
        }
        this.mHadLoaded = false;
        this.mClientTag = 1;
        // Overrides the default of 1 before init so the adapter is built for this tag; a value of
        // 2 selects the "weibo" source.
        this.mClientTag = i;
        init();
    }

    public CommentGifPageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attributeSet);
            return;
        }
        this.mHadLoaded = false;
        this.mClientTag = 1;
        init();
    }

    public CommentGifPageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18430, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mHadLoaded = false;
        this.mClientTag = 1;
        init();
    }
}
