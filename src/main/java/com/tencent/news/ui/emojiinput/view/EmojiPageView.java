/*
 * Builds a scrollable emoji grid that types emoji into a comment input found inside the comment
 * root it is given, with an optional recently-used header and a delete key. Construction inflates
 * the views, sets up both grids and their adapters, wires the listeners and then loads the emoji
 * list, in that order. A tap asks the PublishTextSpanProvider service for a spannable, inserts it
 * at the cursor and records the emoji as recently used. The delete key removes the image span
 * ending at the cursor, or else one character. A long press sets longClickFlag, which the grid's
 * layout manager reads to stop scrolling and the item touch listener uses to move the preview with
 * the finger, until release clears it.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.publish.api.PublishTextSpanProvider;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.storage.RecentlyUseEmojiSp;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.ui.emojiinput.adapter.EmojiGridAdapter;
import com.tencent.news.ui.emojiinput.adapter.RecentlyUseEmojiAdapter;
import com.tencent.news.ui.emojiinput.EmojiDimens;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageView extends FrameLayout {
    /**
     * Number of characters deleteEmoji removes when no image span ends at the cursor.
     */
    private static final int LAST_EMOJI_PLACEHOLDER = 1;

    /**
     * Lets notifyAdapter refresh the grid only on its first call.
     */
    private boolean mHadLoaded = false;
    private Context mContext;
    /**
     * A field initializer runs before any constructor body, so init() can already hand this
     * adapter to the recent list and ask for its item count.
     */
    private RecentlyUseEmojiAdapter mRecentlyUseEmojiAdapter = new RecentlyUseEmojiAdapter(EmojiDimens.emojiSpacing);
    public EmojiGridAdapter mEmojiPageAdapter;
    public RecyclerViewEx mEmojiPage;
    public View mRoot;
    private boolean mIsCherishMode = false;

    /**
     * The list constructors replace this empty default before init() loads it into the grid
     * adapter.
     */
    public List<EmojiItem> mCurrentEmojiList = new ArrayList<>();
    private View mRecentlyEmojiArea;
    private RecyclerView mRecentlyUseEmojiView;
    private View mTotalEmojiTitle;
    private EditText mInputView;

    private ImageView deleteIcon, deleteIconShadow, deleteIconShadowUnClickable;

    public View recentRoot;
    /**
     * Package-private, like the preview, panel and flag below, because ItemLongClickListener reads
     * and writes them directly.
     */
    ViewGroup mCommentRoot;
    EmojiPreviewView mEmojiPreviewView;
    EmojiPanel mEmojiPanel;

    /**
     * True from a long press until the finger lifts or the gesture is cancelled; while it is set
     * the grid cannot scroll and drags move the preview.
     */
    boolean longClickFlag = false;

    /**
     * Touch position at the last preview switch, so the finger must travel a minimum distance
     * before the preview switches again.
     */
    private float oldX = 0, oldY = 0;
    private ViewGroup mWrittingComment;

    /**
     * The constructors without a comment root reach init() with mCommentRoot null, and initView()
     * then leaves the input, preview and writing views unset.
     */
    public EmojiPageView(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EmojiPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EmojiPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    //传入表情列表和父布局
    public EmojiPageView(@NonNull Context context, List<EmojiItem> list, ViewGroup commentRoot) {
        super(context);
        mContext = context;
        mCurrentEmojiList = list;
        mCommentRoot = commentRoot;
        init();
    }

    public EmojiPageView(@NonNull Context context, List<EmojiItem> list, ViewGroup commentRoot, Boolean isCherishMode) {
        super(context);
        mContext = context;
        mCurrentEmojiList = list;
        mCommentRoot = commentRoot;
        mIsCherishMode = isCherishMode;
        init();
    }

    /**
     * Adds the recently-used area only when the grid has no header yet, the recent adapter has
     * items and cherish mode is off. It must run before the title header is added, because after
     * that the header count is never zero and the area would be skipped.
     */
    private void addRecentEmojiHeader() {
        if (mEmojiPage.getHeaderViewsCount() == 0 && mRecentlyUseEmojiAdapter.getItemCount() > 0 && !mIsCherishMode) {
            mEmojiPage.addHeaderView(mRecentlyEmojiArea);
        }
    }

    //删除表情
    private void deleteEmoji() {
        if (mInputView == null) {
            return;
        }
        Editable mEditable = mInputView.getText();
        // Deletion happens before the selection start, so when a range is selected the text before
        // the range is removed, not the range itself.
        int selectionEndIndex = mInputView.getSelectionStart();

        //selectionEndIndex不大于0时，不做处理
        if (selectionEndIndex <= 0) {
            return;
        }
        Spanned spanned = mInputView.getEditableText();
        if (spanned != null) {
            ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            // Each image span is compared with the cursor, and one ending at the cursor is
            // deleted whole.
            for (int i = spans.length - 1; i >= 0; i--) {
                int startPoint = spanned.getSpanStart(spans[i]);
                int endPoint = spanned.getSpanEnd(spans[i]);
                // Example: with "ab" followed by an image span over 2..9 and the cursor at 9,
                // characters 2 to 9 go in one step; with the cursor at 2 no span ends there, and
                // the fallback below removes only "b".
                if (endPoint == selectionEndIndex) {
                    mEditable.delete(startPoint,endPoint);
                    return;
                }
            }
        }
        // Fallback for when no image span ends at the cursor: it removes the single character just
        // before the cursor.
        mEditable.delete(selectionEndIndex - LAST_EMOJI_PLACEHOLDER, selectionEndIndex);
    }

    /**
     * Order matters: the views must exist before the lists, adapters and listeners are set up, and
     * the emoji data is loaded only after the grid adapter exists.
     */
    private void init() {
        initView();
        initRecentlyUseRecyclerView();
        initAdapter();
        initListener();
        mEmojiPageAdapter.replaceData(mCurrentEmojiList);
    }

    private void initRecentlyUseRecyclerView() {
        mRecentlyUseEmojiView.setLayoutManager(new NonScrollGridLayoutManager(this, mContext, EmojiUtil2.calcEmojiColumns(mContext)));
        mRecentlyUseEmojiView.setAdapter(mRecentlyUseEmojiAdapter);
        mRecentlyUseEmojiAdapter.setClickListener((view, item) -> {
            // The input is looked up from the comment root on each tap, so a tap does nothing when
            // there is no root or no input. Only normal emoji are inserted, and they are recorded
            // through the recent-emoji store only, without afterSingleClick.
            EditText textView = mCommentRoot != null ? mCommentRoot.findViewById(ResIds.COMMENT_INPUT) : null;
            if (textView == null) {
                return;
            }
            if (item.isNormal()) {
                int cursorEndIndex = textView.getSelectionStart();
                PublishTextSpanProvider provider = Services.get(PublishTextSpanProvider.class);
                if (provider == null) return;
                // The provider builds the spannable from the emoji's format name; if the service
                // is missing or returns null, nothing is inserted or recorded.
                SpannableString spannableString = provider.createSpannable(textView, item.getFormatName());
                if (spannableString != null ) {
                    textView.getText().insert(cursorEndIndex, spannableString);
                    //插入之后加入常用表情
                    RecentlyUseEmojiSp.INSTANCE.saveToEmojiList(item);
                }
            }
        });
    }

    private void initView() {
        // The page layout is inflated straight into this view. The recent header is inflated
        // without attaching because it is added to the grid later as a header view.
        mRoot = LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);

        recentRoot = LayoutInflater.from(mContext).inflate(StyleIds.RECENT_EMOJI_HEADER_LAYOUT, this, false);
        mRecentlyEmojiArea = recentRoot.findViewById(ViewIds.RECENT_EMOJI_AREA);
        mRecentlyUseEmojiView = recentRoot.findViewById(ViewIds.RECENT_EMOJI_LIST);
        mTotalEmojiTitle = recentRoot.findViewById(ViewIds.TOTAL_EMOJI_TITLE);

        mEmojiPage = mRoot.findViewById(ViewIds.EMOJI_PAGE);
        // The click, delete and preview paths each check these views for null before use.
        if (mCommentRoot != null) {
            mInputView = mCommentRoot.findViewById(ResIds.COMMENT_INPUT);
            mEmojiPreviewView = mCommentRoot.findViewById(ResIds.EMOJI_PREVIEW);
            mWrittingComment = mCommentRoot.findViewById(ResIds.WRITING_COMMENT);
        }

        deleteIcon = mRoot.findViewById(ViewIds.DELETE_ICON);
        deleteIconShadow = mRoot.findViewById(ViewIds.DELETE_ICON_SHADOW);
        deleteIconShadowUnClickable = mRoot.findViewById(ViewIds.DELETE_ICON_SHADOW_UNCLICKABLE);

        // Widens the delete key's touch area by the offset dimension.
        TouchAreaUtils.expandTouchAreaByDimenRes(deleteIcon, ResourceIds.EMOJI_DIMEN_OFFSET);
    }

    /**
     * Called from init() during construction, so an override runs before a subclass's own fields
     * are initialised and must not depend on them.
     */
    public int getLayoutId() {
        return StyleIds.EMOJI_PAGE_LAYOUT;
    }

    //初始化适配器
    public void initAdapter() {
        mEmojiPageAdapter = new EmojiGridAdapter(EmojiDimens.emojiSpacing);
        // The recent list and this grid use the same column count, computed from the context.
        mEmojiPage.setLayoutManager(new EmojiPageGridLayoutManager(this, this.mContext, EmojiUtil2.calcEmojiColumns(this.mContext)));

        addRecentEmojiHeader();
        mEmojiPage.addHeaderView(mTotalEmojiTitle);
        mEmojiPage.setAdapter(mEmojiPageAdapter);
    }

    public void initListener() {

        mEmojiPage.setOnItemLongClickListener(new ItemLongClickListener(this));

        // An empty click listener still makes the view clickable, so touches on this shadow are
        // consumed instead of reaching the views beneath it.
        deleteIconShadowUnClickable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        //点击表情
        mEmojiPage.setOnItemClickListener(new RecyclerViewEx.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Taps without an input view are ignored, as are taps on empty or non-normal
                // items; a negative selection start, which means there is no cursor, also stops
                // the insert.
                if (mInputView != null && mEmojiPageAdapter.getItem(position) != null) {
                    EmojiItem item = mEmojiPageAdapter.getItem(position);
                    if (item != null && !item.isEmpty() && item.isNormal()) {
                        int cursorEndIndex = mInputView.getSelectionStart();
                        if (cursorEndIndex < 0) {
                            return;
                        }
                        Services.instance();
                        PublishTextSpanProvider provider = Services.get(PublishTextSpanProvider.class);
                        if (provider == null) return;
                        SpannableString spannableString = provider.createSpannable(mInputView, item.getFormatName());
                        if (spannableString != null) {
                            mInputView.getText().insert(cursorEndIndex, spannableString);
                            // The emoji is recorded both through afterSingleClick, which a
                            // subclass can override, and through the recent-emoji store.
                            afterSingleClick(item);
                            //插入之后加入常用表情
                            RecentlyUseEmojiSp.INSTANCE.saveToEmojiList(item);
                        }
                    }
                }
            }
        });

        //删除键
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event collector's before and after calls wrap the deletion so the click is
                // reported around it.
                EventCollector.getInstance().onViewClickedBefore(v);
                deleteEmoji();
                EventCollector.getInstance().onViewClicked(v);
            }
        });


        //长按后滑动时切换预览的表情，抬起或取消时隐藏预览
        mEmojiPage.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // While a long press is active, the ancestors of this page are asked not to
                // intercept touches, so a drag moves the preview and is not taken by a parent.
                if (longClickFlag) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (longClickFlag) {
                            View childView = mEmojiPage.findChildViewUnder(e.getX(), e.getY());
                            // A move switches the preview only when it lands on an item and has
                            // travelled more than half the panel margin on either axis since the
                            // last switch. With a margin of 20 pixels, a 10-pixel move is ignored
                            // and an 11-pixel move fires a long click on the item under the
                            // finger.
                            if (childView != null && ((Math.abs(e.getX() - oldX) > EmojiDimens.emojiPanelMargin / 2f)
                                    || (Math.abs(e.getY() - oldY) > EmojiDimens.emojiPanelMargin / 2f))) {
                                oldX = e.getX();
                                oldY = e.getY();
                                childView.performLongClick();
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                        break;
                    // Release or cancel hides the preview and clears the flag, which turns grid
                    // scrolling back on.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mEmojiPreviewView != null) {
                            mEmojiPreviewView.setVisibility(View.GONE);
                        }
                        longClickFlag = false;
                        break;
                    default:
                        return false;
                }
                // Every path returns false, so this listener only watches events and never takes
                // them away from the grid's own handling.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }


    //单击表情行为
    public void afterSingleClick(@NonNull EmojiItem emojiItem) {
        // Adds the emoji to the recent list through EmojiUtil2; the method is public so a subclass
        // can change what a single tap records.
        EmojiUtil2.addRecentEmoji(emojiItem);
    }

    public void notifyAdapter() {
        // Only the first call with an adapter present refreshes the grid; later calls do nothing,
        // because nothing here clears mHadLoaded.
        if (mEmojiPageAdapter != null && !mHadLoaded) {
            mHadLoaded = true;
            mEmojiPageAdapter.notifyDataSetChangedSafely();
        }
    }

    public void applyTheme(boolean isNightMode) {
        // Picks day or night drawables for both the delete key and its shadow.
        if (!isNightMode) {
            SkinHelper.setImageViewRes(deleteIconShadow, LayoutIds.DELETE_ICON_SHADOW_DAY);
            SkinHelper.setImageViewRes(deleteIcon, LayoutIds.DELETE_ICON_DAY);
        } else {
            SkinHelper.setImageViewRes(deleteIconShadow, LayoutIds.DELETE_ICON_SHADOW_NIGHT);
            SkinHelper.setImageViewRes(deleteIcon, LayoutIds.DELETE_ICON_NIGHT);
        }
    }
}
