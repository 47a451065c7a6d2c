/*
 * Shows a FrameLayout panel whose ViewPager pages between one emoji page and any number of gif
 * pages. Construction inflates the layout and builds the emoji page from the current or cherish
 * list. It then creates a gif fetcher with this panel as its callback and loads gifs from cache,
 * unless gif pages are hidden. Fetch results come back through whenGetGif and are handled in a
 * posted task that rebuilds the page list: the emoji page first when one exists, then one page per
 * non-empty gif group, or an empty page with a retry button when the network returned nothing.
 * mDefaultTabIndex holds a request for the gif tab until gif pages exist.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.CommentGifListener;
import com.tencent.news.module.comment.commentgif.CommentGifPageView;
import com.tencent.news.module.comment.commentgif.CommentGifPageViewEmpty;
import com.tencent.news.module.comment.commentgif.fetcher.CommentGifDataFetcher;
import com.tencent.news.module.comment.commentgif.model.CommentGifGroup;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.emojiinput.adapter.EmojiPagerAdapter;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommentGifListener so that the fetcher built in init reports results to whenGetGif.
 */
public class EmojiPanel extends FrameLayout implements CommentGifListener {
    /**
     * Pager indices: 0 is the emoji page only while isAddEmoji is true, and 1 is the first gif
     * page after it.
     */
    private static final int EMOJI_PAGE = 0;
    private static final int GIF_PAGE = 1;
    private static final String TAG = "EmojiPanel";
    public View             mRoot;
    private EmojiPageView emojiPageView;
    /**
     * Empty or retry page; it is created only when a network result is empty and no such page
     * exists yet.
     */
    private CommentGifPageViewEmpty emptyRef;
    private Context            mContext;
    private View               mRecentlyEmojiArea;
    private View               mTotalEmojiTitle;
    private View               mDividerLine;
    private ViewPager          mEmojiViewPager;
    private EmojiPagerAdapter  mEmojiPagerAdapter;
    private ViewGroup          mCommentRoot;
    private boolean mIsBlack;

    @Nullable
    private OnPageSelectListener mOnSelectPage;
    private List<ViewGroup>      mEmojiPageViews       = new ArrayList<>();
    private List<EmojiItem>      mCurrentEmojiList     = new ArrayList<>();
    private List<EmojiItem>      mCherishEmojiList     = new ArrayList<>();
    /**
     * Holds a gif-tab request made before gif pages were loaded; whenGetGifInternal applies it and
     * resets it to EMOJI_PAGE.
     */
    private int                  mDefaultTabIndex      = 0;
    private int                  mClientTag            = 1;

    /**
     * Set after the first non-empty network result so later network fetches return early; only
     * RetryFetchTask clears it again.
     */
    boolean                    mAlreadyLoadDataFromNetwork = false;
    private CommentGifDataFetcher mGifDataFetcher;
    private boolean mIsDisableGif        = false;
    private        boolean        mIsCherishMode       = false;
    /**
     * True when the current emoji list is non-empty, which marks index 0 of the pager as the emoji
     * page.
     */
    private        boolean        isAddEmoji           = false;

    /**
     * Runs after the retry delay: it clears the loaded flag first, or startFetchFromNetwork would
     * return at once, then fetches with retry true so an offline state shows the empty page and a
     * toast.
     */
    private static class RetryFetchTask implements Runnable {
        private final RetryClickListener listener;

        private RetryFetchTask(RetryClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.panel.mAlreadyLoadDataFromNetwork = false;
            listener.panel.startFetchFromNetwork(true);
        }
    }

    /**
     * Static nested listener that holds the panel and its empty page as explicit references.
     */
    private static class RetryClickListener implements View.OnClickListener {

        private final EmojiPanel panel;
        private final CommentGifPageViewEmpty empty;

        public RetryClickListener(EmojiPanel panel, CommentGifPageViewEmpty empty) {
            this.panel = panel;
            this.empty = empty;
        }

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            empty.showLoading();
            // The fetch starts 500 ms after the loading state is shown, on the shared dispatcher.
            TaskBridge.getDispatcher().postDelayed(new RetryFetchTask(this), 500L);
            EventCollector.getInstance().onViewClicked(v);
        }
    }

    public EmojiPanel(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public EmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public EmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * All fields are set before init because init builds the pages from them. The other
     * constructors call init with empty lists, so they create no emoji page and isAddEmoji stays
     * false.
     */
    public EmojiPanel(@NonNull Context context, @NonNull EmojiLists emojis, ViewGroup commentRoot,
                      boolean isBlack, int defaultTabIndex, int clientTag, @NonNull PanelOptions panelOptions) {
        super(context);
        this.mContext = context;
        this.mCurrentEmojiList = emojis.currentEmojis;
        this.mCherishEmojiList = emojis.cherishEmojis;
        this.mCommentRoot = commentRoot;
        this.mDefaultTabIndex = defaultTabIndex;
        this.mClientTag = clientTag;
        this.mIsDisableGif = panelOptions.disableGif;
        this.mIsCherishMode = panelOptions.cherishMode;
        this.mIsBlack = isBlack;
        init();
    }

    public static class EmojiLists {
        public List<EmojiItem> currentEmojis;
        public List<EmojiItem> cherishEmojis;

        public EmojiLists(List<EmojiItem> currentEmojis, List<EmojiItem> cherishEmojis) {
            this.currentEmojis = currentEmojis;
            this.cherishEmojis = cherishEmojis;
        }
    }

    public static class PanelOptions {
        public boolean disableGif;
        public boolean cherishMode;

        public PanelOptions(boolean disableGif, boolean cherishMode) {
            this.disableGif = disableGif;
            this.cherishMode = cherishMode;
        }
    }

    /**
     * The order matters: the pager must exist before initListener attaches to it, and the fetcher
     * must exist before startFetchFromCache uses it.
     */
    private void init() {
        initView();
        initListener();
        mGifDataFetcher = new CommentGifDataFetcher(this);
        startFetchFromCache();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout as children of this panel, so the
        // findViewById calls below search it.
        LayoutInflater.from(mContext).inflate(StyleIds.view_emoji_panel_layout, this, true);
        mEmojiViewPager = (ViewPager) findViewById(ViewIds.emoji_view_pager);
        mRecentlyEmojiArea = findViewById(ViewIds.recently_emoji_area);//最近使用
        mTotalEmojiTitle = findViewById(ViewIds.emoji_font);
        mDividerLine = findViewById(ResIds.divider_line);
        SkinHelper.setViewBackgroundRes(mDividerLine, AttrRes2.bgSplitLine);
        initEmojiViewPager();
        initTableAdapter();
        // At this point emptyRef is still null, so only the emoji page, if one was created,
        // receives the theme.
        applyTheme(mIsBlack);
    }

    private void initListener() {
        mEmojiViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For example, with an emoji page, position 0 gives false and position 2 gives
                // true; without one, position 0 is a gif page and gives true.
                boolean isGifPage = !isAddEmoji || position != EMOJI_PAGE;
                if (mOnSelectPage != null) {
                    // Index 0 is the emoji page only when one was created; every other page is a
                    // gif page.
                    if (isGifPage) {
                        mOnSelectPage.onGifPageSelected();
                    } else {
                        mOnSelectPage.onEmojiPageSelected();
                    }
                }
                // refreshUi ignores its argument, so every page change hides the same two views.
                refreshUi(!isGifPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initEmojiViewPager() {
        createEmojiPageViews();
        EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(mEmojiPageViews);
        mEmojiPagerAdapter = emojiPagerAdapter;
        mEmojiViewPager.setAdapter(emojiPagerAdapter);
        // Runs before any gif data exists; the adapter starts with at most the single emoji page.
        refreshUi(true);
    }

    private void createEmojiPageViews() {
        // The current list must be non-empty even in cherish mode; in cherish mode with an empty
        // cherish list, only a warning is logged and no page is added.
        if (isEmptyEmojis()) {
            LogFacade.warnMessage(TAG, "emojis is empty!!");
        } else {
            if (showCherishMode()) {
                LogFacade.warnMessage(TAG, "to Show CherishMode size:" + CollectionUtils.sizeOrZero(mCherishEmojiList));
                if (!CollectionUtils.isEmpty(mCherishEmojiList)) {
                    createCherishEmojiPageViews();
                } else {
                    LogFacade.warnMessage(TAG, "to CherishMode cherishEmojis is empty!!");
                }
            } else {
                createNormalEmojiPageViews();
            }
        }
    }

    private void createCherishEmojiPageViews() {
        // Kept in emojiPageView so that whenGetGifInternal can put it back at index 0 after
        // clearing the page list.
        emojiPageView = new EmojiPageView(mContext, mCherishEmojiList, mCommentRoot, mIsCherishMode);
        mEmojiPageViews.add(emojiPageView);
        isAddEmoji = true;
    }

    private void createNormalEmojiPageViews() {
        emojiPageView = new EmojiPageView(mContext, mCurrentEmojiList, mCommentRoot, mIsCherishMode);
        mEmojiPageViews.add(emojiPageView);
        isAddEmoji = true;
    }

    private boolean showCherishMode() {
        return mIsCherishMode;
    }

    private void initTableAdapter() {
        // Decided from the current list alone, the same test createEmojiPageViews applies before
        // adding a page.
        if (!isEmptyEmojis()) {
            isAddEmoji = true;
        }
    }

    @SuppressWarnings("unused")
    public void onSelectEmojiPage() {
        // Also discards any pending gif-tab request, so a later gif load does not switch away from
        // the emoji page.
        mDefaultTabIndex = EMOJI_PAGE;
        if (mEmojiPagerAdapter.getCount() > 0) {
            mEmojiViewPager.setCurrentItem(EMOJI_PAGE);
        }
    }

    @SuppressWarnings("unused")
    public void onSelectGifPage() {
        // If the gif pages are not loaded yet, the request is stored in mDefaultTabIndex and the
        // pager switches once the gif pages load.
        if (mEmojiPagerAdapter.getCount() > 1) {
            // A count above 1 means index 1 exists, for example an emoji page plus two gif pages
            // gives a count of 3.
            mEmojiViewPager.setCurrentItem(GIF_PAGE);
        } else {
            mDefaultTabIndex = GIF_PAGE;
        }
    }

    @SuppressWarnings("unused")
    private void refreshUi(boolean isEmojiPage) {
        ViewUtils.setVisibleOrGone(mRecentlyEmojiArea, false);
        ViewUtils.setVisibleOrGone(mTotalEmojiTitle, false);
    }

    private boolean isEmptyEmojis() {
        return CollectionUtils.isEmpty(mCurrentEmojiList);
    }

    /**
     * Lets whenGetGifInternal avoid adding a second empty page when empty network results repeat.
     */
    @SuppressWarnings("unused")
    private boolean isEmptyViewExist() {
        if (!CollectionUtils.isEmpty(mEmojiPageViews)) {
            for (ViewGroup view : mEmojiPageViews) {
                if (view != null && view instanceof CommentGifPageViewEmpty) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOnPageChangeListener(OnPageSelectListener onSelectPage) {
        this.mOnSelectPage = onSelectPage;
    }

    private boolean hideGifPage() {
        // When either flag is set, both fetch methods return early, so no gif callback and no gif
        // page ever occurs.
        return mIsDisableGif || mIsCherishMode;
    }

    public void startFetchFromCache() {
        if (hideGifPage()) {
            return;
        }
        mGifDataFetcher.startFetchFromCache2();
    }

    public void startFetchFromNetwork(boolean retry) {
        if (hideGifPage()) {
            return;
        }
        // After one successful network load, further calls do nothing until the retry task resets
        // the flag.
        if (mAlreadyLoadDataFromNetwork) {
            return;
        }
        if (NetStatusHelper.isConnected()) {
            mGifDataFetcher.startFetch2("");
        } else {
            // A first-time fetch while offline does nothing; only a retry switches the empty page
            // to its empty state and posts a toast.
            if (retry) {
                if (emptyRef != null) {
                    emptyRef.showEmpty();
                }
                TaskBridge.getDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.getInstance().showDefault("网络不可用，请检查网络。");
                    }
                });
            }
        }
    }

    @Override
    public void whenGetGif(final List<CommentGifGroup> groups, final String requestId,
                           final boolean success, final String pageKey, final boolean fromCache) {
        // The callback only forwards its arguments; all page changes happen in the task posted to
        // the dispatcher.
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                whenGetGifInternal(groups, requestId, success, pageKey, fromCache);
            }
        });
    }

    private void whenGetGifInternal(List<CommentGifGroup> groups, String requestId, boolean success,
                                    String pageKey, boolean fromCache) {
        // When both debug switches are on, the groups are dropped, so every result takes the empty
        // path below.
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
            groups = null;
        }
        // Network results only, with no groups, no empty page already present and no emoji list.
        // For example, an empty cache result is never "net empty" and falls through to the last
        // branch.
        boolean isNetEmpty = !fromCache && CollectionUtils.isEmpty(groups) && !isEmptyViewExist() && isEmptyEmojis();
        if (!CollectionUtils.isEmpty(groups)) {
            if (!fromCache) {
                mAlreadyLoadDataFromNetwork = true;
            }
            // Rebuilding from scratch removes earlier gif pages and any empty page, keeping only
            // the emoji page at index 0 when it exists.
            if (isAddEmoji) {
                mEmojiPageViews.clear();
                mEmojiPageViews.add(emojiPageView);
            } else {
                mEmojiPageViews.clear();
            }
            // Groups that are null or have no items are skipped, so there can be fewer gif pages
            // than groups.
            for (int i = 0; i < groups.size(); i++) {
                CommentGifGroup group = groups.get(i);
                if (group == null) {
                    continue;
                }
                List<CommentGifItem> itemList = group.getData();
                if (itemList == null || itemList.size() <= 0) {
                    continue;
                }
                CommentGifPageView content = new CommentGifPageView(mContext, mClientTag);
                content.setData(itemList);
                mEmojiPageViews.add(content);
            }
            // The adapter is refreshed once after the list is rebuilt, even if every group is
            // null or has no items.
            mEmojiPagerAdapter.setPages(mEmojiPageViews);
            // The pending request is applied only when an emoji page occupies index 0 and a gif
            // page exists at index 1. Without an emoji page, the request stays pending.
            if (mDefaultTabIndex == GIF_PAGE && isAddEmoji && mEmojiPagerAdapter.getCount() > GIF_PAGE) {
                mEmojiViewPager.setCurrentItem(GIF_PAGE);
                mDefaultTabIndex = EMOJI_PAGE;
            }
        } else if (isNetEmpty) {
            // The empty page is appended to the current list without clearing it, then handed to
            // the adapter.
            emptyRef = new CommentGifPageViewEmpty(mContext);
            emptyRef.setRetryClick(new RetryClickListener(this, emptyRef));
            emptyRef.applyTheme(mIsBlack);

            mEmojiPageViews.add(emptyRef);
            mEmojiPagerAdapter.setPages(mEmojiPageViews);
        } else {
            // The page list stays unchanged here; an existing empty page only moves from the
            // loading state shown by a retry click to its empty state.
            if (emptyRef != null) emptyRef.showEmpty();
        }
    }

    /**
     * Called from onPageSelected when a listener is set, using the same emoji-or-gif decision that
     * drives refreshUi.
     */
    public interface OnPageSelectListener {
        void onEmojiPageSelected();

        void onGifPageSelected();
    }

    @SuppressWarnings("unused")
    public void applyTheme(boolean isBlack) {
        if (emojiPageView != null) {
            emojiPageView.applyTheme(isBlack);
        }
        if (emptyRef != null) {
            emptyRef.applyTheme(isBlack);
        }
    }
}
