/*
 * A flowing container of hot-chat topic items: setData fills one TopHotChatItemView per topic,
 * capped at mDefaultMaxSize and rotated by a shared start index. onMeasure walks the children left
 * to right, lets a later narrower child fill the gap left on a row, and wraps to a new row.
 * Children that would need more than maxRows rows are removed for good. onLayout then places the
 * remaining children in the same order, using the measured widths and the row and column spacing.
 * Static fields shared by every instance hold the start index, the last shown count and two
 * background lists whose group key flips on each setData.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.newsdetail.DetailMiscIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 热聊话题入口，话题按行流式排列，最多 maxRows 行
 */
public class TopHotChatView extends ViewGroup {
    /**
     * Shared by all instances; setData wraps it into the list size to choose the first topic
     * shown, and resets it to 0 once it exceeds mDefaultMaxSize.
     */
    public static int staticStartIndexNum;
    /**
     * Set at the end of each non-exact measure pass to the number of children that survived the
     * row limit.
     */
    public static int staticShowCount;
    private static final String TAG = "TopHotChatView";
    /**
     * Two lists of 12 background resource ids, keyed "1" and "2", filled once by initItemBgs.
     */
    private static HashMap<String, ArrayList<Integer>> mItemBgs;
    /**
     * Group key for the next getBgList call; empty until the first init picks "1" or "2" at
     * random.
     */
    private static String mBgGroup;
    /**
     * Horizontal gap in pixels added after every child, both when measuring and when laying out.
     */
    private int leftRightSpace;
    private int rowSpace;
    /**
     * Row limit used by onMeasure; init sets it to 2.
     */
    private int maxRows;
    public Context mContext;
    public Item mItem;

    private String mChannel;
    /**
     * Last list accepted by setData; later calls compare against it to skip rebinding.
     */
    private List<TopicItem> mTopicList;
    private List<TopicItem> mShowTopicList;
    /**
     * The value of staticStartIndexNum used for the last bind; a differing shared value forces a
     * rebind even when the data is the same.
     */
    private int mStartIndexNum;
    /**
     * Cap on how many topics are bound; a value of 0 or less removes the cap, see
     * getNeedShowCount.
     */
    private int mDefaultMaxSize;

    static {
        // With a redirector present, the statics keep their default values (null map and string),
        // and the other code reads them without a null check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
        } else {
            staticStartIndexNum = 0;
            staticShowCount = 0;
            mItemBgs = new HashMap<>();
            mBgGroup = "";
        }
    }

    public TopHotChatView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Fields are set before init, so init and initItemBgs run with the cap of 50 already in
        // place.
        mShowTopicList = new ArrayList();
        mStartIndexNum = 0;
        mDefaultMaxSize = 50;
        init(context);
    }

    public TopHotChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mShowTopicList = new ArrayList();
        mStartIndexNum = 0;
        mDefaultMaxSize = 50;
        init(context);
    }

    public TopHotChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mShowTopicList = new ArrayList();
        mStartIndexNum = 0;
        mDefaultMaxSize = 50;
        init(context);
    }

    // 在 i 之后找一个能放进剩余宽度 childLeft 的子 View，移到位置 i
    private boolean findOkChildWidth(int childLeft, int count, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5,
                    new Object[]{this, Integer.valueOf(childLeft), Integer.valueOf(count), Integer.valueOf(i)});
        }
        // Scans only children after i; if i is the last child, there is nothing to swap in.
        int num = i + 1;
        if (count <= num) {
            return false;
        }
        while (num < count) {
            View view = getChildAt(num);
            // The more-entry child is never moved, so it keeps its place in the flow.
            if (!(view instanceof TopHotChatMoreItemView)) {
                int itemWidth = view.getMeasuredWidth();
                if (view instanceof TopHotChatItemView) {
                }
                // Takes the first later child that fits, not the best fit. With 60 px left and
                // later widths 90, 50, 40, the 50 px child moves to index i.
                if (childLeft >= itemWidth) {
                    // Removing and re-adding changes the child order, so onLayout and the caller's
                    // next index both see the moved view at i.
                    removeView(view);
                    addView(view, i);
                    return true;
                }
            }
            num++;
        }
        return false;
    }

    // 每次调用在两组背景之间切换
    private ArrayList<Integer> getBgList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 12);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 12, this);
        }
        // A key with no list falls back to group "1". The group then flips, so successive calls
        // alternate between "1" and "2".
        ArrayList<Integer> bgS = mItemBgs.get(mBgGroup);
        if (bgS == null) {
            bgS = mItemBgs.get("1");
        }
        if ("1".equals(mBgGroup)) {
            mBgGroup = "2";
        } else {
            mBgGroup = "1";
        }
        return bgS;
    }

    private int getBgResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // Every item gets this same id. The shared background lists are not read here.
        return DetailMiscIds.hotChatItemBg;
    }

    private String getNameListStr(List<TopicItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this, list);
        }
        // Builds one token per non-null topic, short title and whether rec_icon is non-empty:
        // topics A with an icon and B without give "A:true|B:false|".
        StringBuffer stringBuffer = new StringBuffer();
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        for (TopicItem topicItem : list) {
            if (topicItem != null) {
                boolean z = !TextUtils.isEmpty(topicItem.rec_icon);
                stringBuffer.append(topicItem.getShortTitle());
                stringBuffer.append(":");
                stringBuffer.append(z);
                stringBuffer.append("|");
            }
        }
        return stringBuffer.toString();
    }

    private int getNeedShowCount(int listSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, listSize);
        }
        // With a cap of 50: a size of 30 gives 30, 80 gives 50. A cap of 0 or below returns the
        // size unchanged.
        if (this.mDefaultMaxSize <= 0 || listSize <= this.mDefaultMaxSize) {
            return listSize;
        }
        return this.mDefaultMaxSize;
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        mContext = context;
        // Spacing comes from dimension resources in pixels, so it follows device density.
        leftRightSpace = context.getResources().getDimensionPixelSize(ResourceIds.hotChatItemSpace);
        rowSpace = context.getResources().getDimensionPixelSize(ResourceIds.hotChatRowSpace);
        maxRows = 2;
        initItemBgs();
        // Only the first instance with an empty group picks one at random; later instances keep
        // the shared value.
        if (TextUtils.isEmpty(mBgGroup)) {
            mBgGroup = new Random().nextBoolean() ? "1" : "2";
        }
    }

    private synchronized void initItemBgs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Only an empty map is filled, so every instance after the first reuses the same two
        // lists.
        if (mItemBgs.size() == 0) {
            ArrayList<Integer> itemBgs = new ArrayList<>();
            itemBgs.add(Integer.valueOf(DetailMiscIds.hotChatItemBg));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgAlt));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgAccent));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgAlt));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgAccent));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs.add(Integer.valueOf(DetailMiscIds.hotChatItemBg));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs.add(Integer.valueOf(LayoutResIds.hotChatItemBgAccent));
            mItemBgs.put("1", itemBgs);
            ArrayList<Integer> itemBgs2 = new ArrayList<>();
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs2.add(Integer.valueOf(DetailMiscIds.hotChatItemBg));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgAlt));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgAccent));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs2.add(Integer.valueOf(DetailMiscIds.hotChatItemBg));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgAccent));
            itemBgs2.add(Integer.valueOf(LayoutResIds.hotChatItemBgCommon));
            mItemBgs.put("2", itemBgs2);
        }
    }

    private void removeRestView(int count, int start) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(count), Integer.valueOf(start)});
            return;
        }
        // When start is at or past count, nothing is removed.
        if (count <= start) {
            return;
        }
        // Removing from the end keeps the lower indices valid. An exception at one index is
        // swallowed and the loop moves on to the next.
        for (int i = count - 1; i >= start; i--) {
            try {
                removeViewAt(i);
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t),
                    Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        // With width 300, gap 10 and children 120, 100, 90: the first two sit at 0–120 and
        // 130–230. The third would end at 330, so it wraps to row 1 at 0–90.
        int row = 0;
        int childLeftPos = 0;
        int childTopPos = 0;
        for (int iCount = 0; iCount < getChildCount(); iCount++) {
            View view = getChildAt(iCount);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (view instanceof TopHotChatItemView) {
            }
            childLeftPos += width;
            // The bottom of row n is n times (height plus rowSpace) plus height, using the current
            // child's own height.
            childTopPos = (height + rowSpace) * row + height;
            // Wraps when the right edge passes the container width. The wrapped child starts at x
            // 0, and the gap is added after it.
            if (childLeftPos > r - l) {
                row++;
                childTopPos = (rowSpace + height) * row + height;
                childLeftPos = width;
            }
            view.layout(childLeftPos - width, childTopPos - height, childLeftPos, childTopPos);
            childLeftPos += leftRightSpace;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(widthMeasureSpec),
                    Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // measureChildren runs before the loop, so every child width read below is already
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        int right = 0;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthTotal = MeasureSpec.getSize(widthMeasureSpec);
        int left = widthTotal;
        // If the height mode equals that constant, the given height is used as is, and no children
        // are rearranged or removed.
        if (modeHeight == 1073741824) {
            height = sizeHeight;
        } else {
            int count = getChildCount();
            if (count > 0) {
                int size = 1;
                // 当前行放不下时先尝试用后面更窄的子 View 补位，否则换行，超过 maxRows 行的子 View 移除
                while (true) {
                    if (right >= count) {
                        break;
                    }
                    View view = getChildAt(right);
                    int itemWidth = view.getMeasuredWidth();
                    if (view instanceof TopHotChatItemView) {
                    }
                    // left is the room still free on the current row. Each placed child also uses
                    // the gap below, so with 300 px, widths 120 then 100 leave 60.
                    if (left >= itemWidth) {
                        left -= itemWidth;
                    } else if (left > 0 && findOkChildWidth(left, count, right)) {
                        left -= getChildAt(right).getMeasuredWidth();
                    } else if (this.maxRows <= size) {
                        removeRestView(count, right);
                        break;
                    } else {
                        size++;
                        // Opens a new row with this child, e.g. 300 − 90 leaves 210 before the
                        // gap.
                        left = widthTotal - itemWidth;
                    }
                    left -= this.leftRightSpace;
                    right++;
                }
                staticShowCount = getChildCount();
                // The height is the first child's height times the rows used, plus the gaps
                // between rows: 60 px items on 2 rows with an 8 px gap give 128.
                height = (getChildAt(width).getMeasuredHeight() * size) + (this.rowSpace * (size - 1));
            }
        }
        setMeasuredDimension(widthTotal, height);
    }

    public void setData(List<TopicItem> topicItemList, String channelID, Item item, boolean isNeedRotate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15569, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, topicItemList, channelID, item, Boolean.valueOf(isNeedRotate));
            return;
        }
        // Skips rebinding when the start index is unchanged and the new list is empty or has equal
        // contents.
        if (this.mStartIndexNum == staticStartIndexNum && (CollectionUtils.isEmpty(topicItemList)
                || CollectionUtils.contentEquals(this.mTopicList, topicItemList))) {
            return;
        }
        // Also skips when the titles and icon flags match, even though the TopicItem objects
        // differ.
        if (this.mStartIndexNum == staticStartIndexNum
                && getNameListStr(topicItemList).equals(getNameListStr(this.mTopicList))) {
            return;
        }
        // Called only to flip the shared background group for the next call.
        getBgList();
        // Both counts use the same cap, so the children are trimmed from the end or grown to
        // exactly the number of topics to bind.
        int childCount = getNeedShowCount(getChildCount());
        int dataItemCount = getNeedShowCount(topicItemList.size());
        if (childCount > dataItemCount) {
            removeViews(dataItemCount, childCount - dataItemCount);
        } else if (childCount < dataItemCount) {
            for (int i = childCount; i < dataItemCount; i++) {
                // Each new item gets a listener that opens the topic list for whatever topic it
                // holds at click time, with this view's current channel.
                final TopHotChatItemView itemView = new TopHotChatItemView(this.mContext);
                itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15568, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, TopHotChatView.this, itemView);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15568, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, v);
                            return;
                        }
                        EventCollector.getInstance().onViewClickedBefore(v);
                        TopicRouter.openTopicListFrom(itemView.getTopicItem(), TopHotChatView.this.mContext, TopHotChatView.this.mChannel, "");
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
                addView(itemView);
            }
        }
        // Keeps the shared start index from growing past the cap.
        if (staticStartIndexNum > mDefaultMaxSize) {
            staticStartIndexNum = 0;
        }
        int iStartIndex = staticStartIndexNum;
        this.mStartIndexNum = iStartIndex;
        int iStartIndex2 = iStartIndex;
        // Reduces the start index into the list range by repeated subtraction: a start of 7 with 5
        // topics gives 2.
        while (iStartIndex2 >= dataItemCount) {
            iStartIndex2 -= dataItemCount;
        }
        if (iStartIndex2 < 0) {
            iStartIndex2 = 0;
        }
        for (int i2 = 0; i2 < dataItemCount; i2++) {
            View view = getChildAt(i2);
            if (view instanceof TopHotChatItemView) {
                TopHotChatItemView itemView2 = (TopHotChatItemView) view;
                // With start 2 and 5 topics, children 0–4 get topics 2, 3, 4, 0, 1. Children that
                // are not TopHotChatItemView still advance the index.
                itemView2.setItemData(topicItemList.get(iStartIndex2));
                itemView2.setBgResId(getBgResId());
            }
            // Advances the index and wraps it back to 0 at the end of the list.
            for (iStartIndex2++; iStartIndex2 >= dataItemCount; iStartIndex2 -= dataItemCount) {
            }
        }
        this.mItem = item;
        this.mChannel = channelID;
        // The stored list and channel are what later skip checks and item clicks read.
        // requestLayout triggers a new measure pass, which may drop children again.
        this.mTopicList = topicItemList;
        this.mShowTopicList.clear();
        requestLayout();
    }
}
