/*
 * Shows the GIF search panel next to the comment input: a search box, a row of hot-search words
 * and a horizontal grid of GIF results. Typing a non-blank word or tapping a hot word calls
 * startSearch, which asks CommentGifDataFetcher for results. The fetcher answers through
 * whenGetGif, which posts setData so the grid takes the place of the hot-word row. Blank text,
 * empty results or hiding the panel bring the hot-word row back. Hot words come from the cache
 * through LoadHotSearchTask and SpHotSearchRunnable at construction, or from the network through
 * startLoadHotSearch. In most methods a non-null redirector from PatchRedirectCenter takes the
 * call, and the method returns without running its own body.
 */
package com.tencent.news.module.comment.commentgif;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.hippy.ui.HippyMarker;
import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.CommentGifListener;
import com.tencent.news.module.comment.commentgif.fetcher.CommentGifDataFetcher;
import com.tencent.news.module.comment.commentgif.fetcher.CommentGifHotSearchFetcher;
import com.tencent.news.module.comment.commentgif.model.CommentGifEvent;
import com.tencent.news.module.comment.commentgif.model.CommentGifGroup;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.module.comment.utils.CommentGifUtil;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinGradientDrawable;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

import rx.functions.Action2;

/**
 * 评论输入窗口的gif
 */
public class CommentGifInputPannel extends FrameLayout implements CommentGifListener, View.OnClickListener {
    private static final String TAG = "CommentGifInputPannel";

    /**
     * Layout that initView inflates; the static block below sets it only when no redirector is
     * returned for that block.
     */
    private static int sLayoutResId;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31);
        } else {
            sLayoutResId = CommentListStrings.LAYOUT_GIF_PANNEL;
        }
    }

    /**
     * Item-count threshold in setData: more results than this use getColumnSize() rows, fewer or
     * equal use one row.
     */
    private static final int sLineCount = 6;

    public ViewGroup mLayoutSearch;
    public EditText mSearchEditText;
    public ImageView mCancel;
    public RecyclerView mRecyclerView;
    public CommentGifDataFetcher mFetcher;
    public View mBottomLineTop;
    public CommentGifAdapter mAdapter;
    public Context mContext;
    /**
     * Scene string for the adapter; it is still null when init builds the adapter, so setScene
     * also passes it on through setWord.
     */
    public String mScene;

    public HorizontalScrollView mHotSearchScrollView;
    public LinearLayout mHotSearchContainer;
    public ViewGroup mLayoutHotSearch;
    public TextView mTips;
    public ImageView mSearchClear;

    /**
     * Last non-blank search word, kept by setData and used for the scroll exposure report, which
     * is sent once per word.
     */
    private String mLastWord;

    /**
     * 当前搜索词是否已上报滑动曝光
     */
    private boolean mIsSlideExpose;

    public CommentGifInputPannel(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mIsSlideExpose = false;
        init(context);
    }

    public CommentGifInputPannel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        mIsSlideExpose = false;
        init(context);
    }

    public CommentGifInputPannel(Context context, AttributeSet
            attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        mIsSlideExpose = false;
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentGifInputPannel(Context context, AttributeSet
            attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes));
            return;
        }
        mIsSlideExpose = false;
        init(context);
    }

    /**
     * Rebuilds the hot-word row from a list of words, either cached ones from SpHotSearchRunnable
     * or network ones from the startLoadHotSearch callback. A null or empty list only hides the
     * tips label and leaves existing hot-word views in place. Otherwise the row is cleared and one
     * TextView is added per non-blank word, so ["cat", " ", "dog"] gives two views.
     */
    final void afterGetHotSearchWords(List<String> words) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, words);
            return;
        }
        if (CollectionUtils.isEmpty(words)) {
            mTips.setVisibility(View.GONE);
            return;
        }
        mTips.setVisibility(View.VISIBLE);
        mHotSearchContainer.removeAllViews();
        for (String one : words) {
            if (StringUtil.isBlank(one)) {
                continue;
            }
            TextView textView = generateHotSearchTextView(one);
            if (textView != null) {
                mHotSearchContainer.addView(textView);
            }
        }
    }

    /**
     * Inflates one hot-word chip. Inflating with a null root leaves it without parent layout
     * params, so LinearLayout params (wrap content, 15dp right margin) are set here. The word is
     * stored as the view's tag, and onClick uses that tag to tell hot-word taps from the cancel
     * and clear buttons.
     */
    private TextView generateHotSearchTextView(String hot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 20);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 20, this, hot);
        }
        if (StringUtil.isBlank(hot)) {
            return null;
        }
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(CommentListStrings.LAYOUT_GIF_HOT_WORD, null, false);
        textView.setText(String.valueOf(hot));
        textView.setTag(hot);
        textView.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).rightMargin = DimenUtils.dpToPx(15);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Order matters: views must be found before the listeners, theme and adapter use them.
     * mFetcher is created after the text watcher exists, which is why the watcher treats a null
     * fetcher like blank input. Last, cached hot words are loaded off the calling thread through
     * LoadHotSearchTask.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, context);
            return;
        }

        mContext = context;
        initView();
        initListener();
        applyTheme(false);
        initAdapter();
        // The panel is the fetcher's listener, so search results come back through whenGetGif.
        mFetcher = new CommentGifDataFetcher(this);

        TaskDispatcher.postToBackgroundPool(new LoadHotSearchTask(this, "loadHotSearchWordFromSp"));
    }

    /**
     * Connects the cancel and clear buttons to onClick, the search box to text and editor-action
     * listeners, and the grid to a scroll listener.
     */
    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        mCancel.setOnClickListener(this);
        mSearchClear.setOnClickListener(this);
        // 输入框，检测文本变化
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18424, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifInputPannel.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18424, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after));
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18424, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count));
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18424, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, s);
                    return;
                }

                // With no network a non-blank text change is dropped: neither the hot-search view
                // nor the clear button is updated.
                if (!NetStatusHelper.isConnected() && !StringUtil.isBlank(s.toString())) {
                    ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
                    return;
                }

                // Blank text, or no fetcher yet, returns to the hot-word row and hides the clear
                // button; deleting the last letter of "cat" ends up here.
                if (mFetcher == null || StringUtil.isBlank(s.toString())) {
                    showHotSearch();
                    mSearchClear.setVisibility(View.GONE);
                    return;
                }
                // startSearch checks connectivity once more before fetching.
                startSearch(s.toString());
                mSearchClear.setVisibility(View.VISIBLE);
            }
        });
        // 输入框的完成/回车动作
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18425, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifInputPannel.this);
                }
            }

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18425, (short) 2);
                if (redirector != null) {
                    return ((Boolean) redirector.redirect((short) 2, new Object[]{this, v, Integer.valueOf(actionId), event})).booleanValue();
                }
                // Returns true, consuming the action, when the action id is 6 or the event is an
                // Enter key press. No search starts here; typing has already started one through
                // the text watcher.
                boolean ret = (6 == actionId
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER));
                final boolean editorActionRet = ret;
                // Passes the event to the reporting collector before returning.
                EventCollector.getInstance().onEditorAction(v, actionId, event);
                return editorActionRet;
            }
        });
        // setOnScrollListener replaces any earlier scroll listener on the grid instead of adding a
        // second one.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18426, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifInputPannel.this);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18426, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, recyclerView, Integer.valueOf(newState));
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Sends the search exposure report once per word: the flag is set on the first
                // scroll-state change, and only setData clears it, when a different word arrives.
                if (!mIsSlideExpose) {
                    CommentGifReporter.reportGifSearchExposure(mLastWord);
                    mIsSlideExpose = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18426, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, new Object[]{this, recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Inflates sLayoutResId into this panel (attachToRoot true) and caches the child views. The
     * grid starts as a horizontal GridLayoutManager with getColumnSize() rows.
     */
    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }

        LayoutInflater.from(mContext).inflate(sLayoutResId, this, true);
        mRecyclerView = (RecyclerView) this.findViewById(ResIds.RECYCLER_VIEW); // RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, getColumnSize(), GridLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mLayoutSearch = (ViewGroup) findViewById(CommentListIds.SEARCH_LAYOUT); //搜索框
        mSearchEditText = (EditText) findViewById(CommentListIds.SEARCH_EDIT); //搜索框输入
        // Gives the search box a rounded day background; applyTheme then sets it again for the
        // chosen mode.
        SkinHelper.setViewSkinListener(mSearchEditText, new SkinGradientDrawable.DrawableBuilder().fillColorRes(AttrRes2.attrGroup9).cornerRadius(ResourceIds.resId280).build());
        mCancel = (ImageView) findViewById(CommentListIds.CANCEL); //X

        mHotSearchScrollView = (HorizontalScrollView) findViewById(CommentListIds.HOT_SEARCH_SCROLL);
        mHotSearchContainer = (LinearLayout) findViewById(CommentListIds.HOT_SEARCH_CONTAINER);
        mLayoutHotSearch = (ViewGroup) findViewById(CommentListIds.HOT_SEARCH_LAYOUT);
        mTips = (TextView) findViewById(ResIds.TIPS);
        mSearchClear = (ImageView) findViewById(CommentListIds.SEARCH_CLEAR); //X
        mBottomLineTop = findViewById(ResIds.BOTTOM_LINE_TOP); // 顶部分隔线
    }

    /**
     * The hot-word row and the result grid are exclusive: this method and showSearchList each make
     * one visible and the other gone.
     */
    private void showHotSearch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        ViewUtils.setVisibilityValue(mRecyclerView, View.GONE);
        ViewUtils.setVisibilityValue(mLayoutHotSearch, View.VISIBLE);
    }

    private void showSearchList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        ViewUtils.setVisibilityValue(mRecyclerView, View.VISIBLE);
        ViewUtils.setVisibilityValue(mLayoutHotSearch, View.GONE);
    }

    /**
     * 设置主题，字体颜色，背景
     */
    public void applyTheme(boolean isNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, Boolean.valueOf(isNight));
            return;
        }
        if (isNight) {
            SkinHelper.setViewSkinListener(mSearchEditText, new SkinGradientDrawable.DrawableBuilder().fillColorRes(AttrRes2.attrGroup11Sub1).cornerRadius(ResourceIds.resId280).build());
            SkinHelper.setImageViewRes(mCancel, CommentListLayouts.CANCEL_ICON_NIGHT);
            SkinHelper.setViewBackgroundRes(mBottomLineTop, AttrRes2.attrGroup14Sub1);
        } else {
            SkinHelper.setViewSkinListener(mSearchEditText, new SkinGradientDrawable.DrawableBuilder().fillColorRes(AttrRes2.attrGroup9).cornerRadius(ResourceIds.resId280).build());
            SkinHelper.setImageViewRes(mCancel, LayoutIds.LAYOUT_20);
            SkinHelper.setViewBackgroundRes(mBottomLineTop, AttrRes2.attrGroup2Sub8);
        }

        if (isNight) {
            SkinHelper.setTextColors(mTips, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            SkinHelper.setTextColors(mSearchEditText, Color.parseColor("#999999"), Color.parseColor("#999999"));
        } else {
            SkinHelper.setTextColors(mTips, Color.parseColor("#848e98"), Color.parseColor("#ffffff"));
            SkinHelper.setTextColors(mSearchEditText, Color.parseColor("#000000"), Color.parseColor("#999999"));
        }
    }

    public EditText getSearchEditText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 16);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 16, this);
        }
        return mSearchEditText;
    }

    /**
     * Builds the adapter with the fixed GIF width and the current mScene, which is null when init
     * calls this, and attaches it to the grid in place of any earlier adapter.
     */
    public void initAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        mAdapter = new CommentGifAdapter(mContext, CommentGifUtils.GIF_WIDTH, mScene);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Row count of the horizontal grid. It returns 1, so both branches in setData build one-row
     * grids unless a subclass returns another value.
     */
    public int getColumnSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, v);
            return;
        }

        // Reporting hooks surround the whole click handling: one here before it, one at the end
        // after it.
        EventCollector.getInstance().onViewClickedBefore(v);

        if (v != null) {
            // Only hot-word chips carry a String tag. The tapped word is searched, copied into the
            // search box with the cursor moved to its end, and reported as a group click.
            if (v.getTag() != null && v.getTag() instanceof String) {
                String hotKey = (String) v.getTag();
                startSearch(hotKey);
                mSearchEditText.setText(hotKey);
                mSearchEditText.setSelection(mSearchEditText.getText().toString().length());
                CommentGifReporter.reportGifGroupClick(hotKey);
            }

            //点击搜索界面上关闭按钮
            if (v.getId() == CommentListIds.CANCEL) { //取消
                // Hiding through the overridden setVisibility also empties the grid and the search
                // box.
                this.setVisibility(View.INVISIBLE);
                // After cancel, whenGetGif drops any result still on its way.
                if (mFetcher != null) {
                    mFetcher.cancel();
                }

                //输入框中输入gif关键词，点击X，取消
                RxBus.getDefault().publish(new CommentGifEvent());
            }
            if (v.getId() == CommentListIds.SEARCH_CLEAR) { //清空输入框
                // Clearing the text fires the watcher with blank input, which brings back the
                // hot-word row; the pending fetch is then cancelled.
                mSearchEditText.setText("");
                if (mFetcher != null) {
                    mFetcher.cancel();
                    if (AppUtil.isDebugMode()) {
                        LogFacade.warnMessage(TAG, "onClick() searchClear cancel HttpDataRequest");
                    }
                }
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Passes the list type to the adapter; does nothing if no adapter exists yet.
     */
    public void setClientTag(int clientTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Integer.valueOf(clientTag));
            return;
        }

        if (mAdapter != null) {
            mAdapter.setListType(clientTag);
        }
    }

    /**
     * Shows the result list for a search word and is run from whenGetGif through post. A non-blank
     * word that differs from mLastWord, ignoring case, makes the scroll exposure report due again:
     * after "cat", "Cat" keeps the flag but "dog" clears it. A blank word never replaces
     * mLastWord.
     */
    public void setData(List<CommentGifItem> data, String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, data, word);
            return;
        }

        if (!StringUtil.isBlank(word) && !word.equalsIgnoreCase(mLastWord)) {
            mIsSlideExpose = false;
        }

        if (!StringUtil.isBlank(word)) {
            mLastWord = word;
        }

        // setLayoutManager
        if (data != null) {
            // More than sLineCount items use getColumnSize() rows, otherwise one row: 10 items
            // take the first branch, 4 take the second. Null data keeps the current layout
            // manager.
            if (data.size() > sLineCount) {
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, getColumnSize(), GridLayoutManager.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
            }
        }

        // 更新数据
        if (mAdapter != null) {
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        }

        if (mRecyclerView != null) {
            // Each new result set starts from the first item.
            mRecyclerView.scrollToPosition(0);
        }

        // Non-empty data shows the grid and reports a search click for the word; null or empty
        // data returns to the hot-word row.
        if (!CollectionUtils.isEmpty(data)) {
            showSearchList();
            CommentGifReporter.reportGifSearchClick(word);
        } else {
            showHotSearch();
        }

        // In a HippyMarker context, a layout request is posted to the next queue turn after the
        // visibility change.
        if (getContext() instanceof HippyMarker) {
            post(this::requestLayout);
        }
    }

    /**
     * Keeps the scene for adapters built later and passes it to the current adapter's setWord.
     */
    public void setScene(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, scene);
            return;
        }
        mScene = scene;
        if (mAdapter != null) {
            mAdapter.setWord(scene);
        }
    }

    /**
     * Hiding with GONE or INVISIBLE drops the adapter data and empties the search box. The box's
     * watcher then shows the hot-word row, so the panel opens again on hot words.
     */
    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, Integer.valueOf(visibility));
            return;
        }
        super.setVisibility(visibility);
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (mAdapter != null) {
                mAdapter.setData(null);
                mAdapter.notifyDataSetChanged();
            }

            if (mSearchEditText != null) {
                mSearchEditText.setText("");
            }
        }
    }

    /**
     * Fetches hot words from the network. The callback ignores the success flag and rebuilds the
     * row only for a non-empty list, so an empty reply keeps the words the cache supplied.
     */
    public void startLoadHotSearch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }

        CommentGifHotSearchFetcher hotSearchFetcher = new CommentGifHotSearchFetcher(new Action2<Boolean, List<String>>() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18423, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifInputPannel.this);
                }
            }

            @Override
            public void call(Boolean aBoolean, List<String> strings) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18423, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, aBoolean, strings);
                    return;
                }
                handleHotSearchWords(aBoolean, strings);
            }

            public void handleHotSearchWords(Boolean isSuccess, List<String> words) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18423, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, isSuccess, words);
                    return;
                }
                if (!CollectionUtils.isEmpty(words)) {
                    afterGetHotSearchWords(words);
                    log("from netowrk ok, size:" + words.size());
                } else {
                    log("from netowrk ok, size:0");
                }
            }
        });

        hotSearchFetcher.fetchTags();
    }

    /**
     * Needs mFetcher, which init creates. Without a network, a toast is shown and nothing is
     * fetched.
     */
    public void startSearch(String word) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, word);
            return;
        }
        if (NetStatusHelper.isConnected()) {
            mFetcher.startFetch2(word);
        } else {
            ToastHelper2.getInstance().showDefault("网络不可用，请检查网络");
        }
    }

    /**
     * CommentGifDataFetcher callback for a search. Results that arrive after the fetcher was
     * cancelled by the cancel or clear button are dropped. Other results go to setData through
     * post, which runs it on the view's UI thread.
     */
    @Override
    public void whenGetGif(final List<CommentGifGroup> groups,
                           final String word,
                           final boolean fromCache,
                           final String errMsg,
                           final boolean isSuccess) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, groups, word, Boolean.valueOf(fromCache), errMsg, Boolean.valueOf(isSuccess));
            return;
        }
        log("whenGetGif() data:" + (groups == null ? "null" : groups.size()) + "/errMsg:" + (errMsg == null ? "" : errMsg));
        if (mFetcher != null && mFetcher.isCancelled()) {
            if (AppUtil.isDebugMode()) {
                LogFacade.warnMessage(TAG, "whenGetGif() canceled");
            }
            return;
        }
        post(new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18427, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, CommentGifInputPannel.this, groups, word);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18427, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Empty or null groups clear the list and fall back to hot words; otherwise the
                // groups are flattened into one item list for the adapter.
                if (groups != null && groups.size() > 0) {
                    setData(CommentGifUtil.flattenGifItems(groups), word);
                } else {
                    setData(null, word);
                }
            }
        });
    }

    /**
     * Static so that SpHotSearchRunnable can call it without a panel instance.
     */
    static void log(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18428, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, content);
        }
    }
}
