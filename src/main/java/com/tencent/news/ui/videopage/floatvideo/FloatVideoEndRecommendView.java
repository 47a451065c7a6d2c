/*
 * Shows a panel of recommended items paged two at a time, plus a replay area. setData copies the
 * caller's list into mDataList, which FloatVideoEndRecommendAdapter reads directly, then shows up
 * to four page dots, switches looping on or off and refreshes the pager. The pager's page-selected
 * callback records mPageNum and enlarges the matching dot; a click on the left or right half of a
 * page combines mPageNum with that slot to find the item passed to the ItemClickListener. Tapping
 * replay calls the replay listener and hides the panel. Methods check PatchRedirectCenter first
 * and skip their own bodies when a redirector is returned.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.R;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.cache.ImageBitmaps;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cornerlabel.CornerLabel;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

public class FloatVideoEndRecommendView extends FrameLayout {
    /**
     * Appended by getPlayCountText to every count other than an empty string or "0".
     */
    public static final String STR_PLAY_SUFFIX = "播放";
    public static final String STRING_ZERO = "0";
    private String mChannel;
    /**
     * Package-private so the adapter can read it; it is created once and afterwards only cleared
     * and refilled, so the adapter's reference stays current.
     */
    List<Item> mDataList;
    public ItemClickListener mItemClickListener;
    private ItemRecyclerAdapter<ItemViewHolder> mPageAdapter;
    /**
     * Exactly four page dots; a page past the fourth has no dot of its own.
     */
    private View[] mPageIndicator;
    /**
     * Index of the page last reported by the pager; onClickVideoItem doubles it to find the
     * clicked item.
     */
    private int mPageNum;
    public RecyclerViewPager mPager;
    private View mReplayLayout;
    public View.OnClickListener mReplayListener;

    public interface ItemClickListener {
        void onItemClick(Item item);
    }

    public FloatVideoEndRecommendView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mDataList = new ArrayList();
        this.mPageIndicator = new View[4];
        // Inflated with attach set to true, so the findViewById lookups below search this view's
        // own children.
        LayoutInflater.from(context).inflate(R.layout.view_holder_float_video_end_recommend_view, this, true);
        this.mPager = (RecyclerViewPager) findViewById(R.id.pager_view);
        this.mPageIndicator[0] = findViewById(R.id.page_indicator_0);
        this.mPageIndicator[1] = findViewById(R.id.page_indicator_1);
        this.mPageIndicator[2] = findViewById(R.id.page_indicator_2);
        this.mPageIndicator[3] = findViewById(R.id.page_indicator_3);
        this.mReplayLayout = findViewById(R.id.replay_layout);
        // Replay clicks are wrapped in EventCollector's before and after calls, with onClickReplay
        // between them.
        this.mReplayLayout.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15677, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, FloatVideoEndRecommendView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15677, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                FloatVideoEndRecommendView.this.onClickReplay();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Looping starts enabled; setData turns it off when there are fewer than two pages.
        this.mPageAdapter = new FloatVideoEndRecommendAdapter(this, getContext(), true);
        this.mPager.setAdapter(this.mPageAdapter);
        this.mPager.onPageSelect(new Action2<Integer, View>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15679, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, FloatVideoEndRecommendView.this);
                }
            }

            @Override
            public void call(Integer num, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15679, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, num, view);
                    return;
                }
                onPageSelected(num, view);
            }

            public void onPageSelected(Integer num, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15679, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, num, view);
                    return;
                }
                // Stored before the dots are restyled so that clicks on the newly shown page
                // resolve against it.
                FloatVideoEndRecommendView.this.mPageNum = num.intValue();
                int selectedSize = DimenUtils.dpToPx(5);
                int normalSize = DimenUtils.dpToPx(3);
                int selectedBg = R.drawable.detail_float_video_end_recommend_page_indicator_selected_item;
                int normalBg = R.drawable.detail_float_video_end_recommend_page_indicator_item;
                // A page index of 4 or more matches no dot, so all four take the normal small
                // style.
                for (int i = 0; i < 4; i++) {
                    boolean selected = i == num.intValue();
                    // Width and height both change, so the selected dot becomes a 5dp square and
                    // the others 3dp.
                    ViewGroup.LayoutParams layoutParams = FloatVideoEndRecommendView.this.mPageIndicator[i].getLayoutParams();
                    layoutParams.width = selected ? selectedSize : normalSize;
                    layoutParams.height = selected ? selectedSize : normalSize;
                    FloatVideoEndRecommendView.this.mPageIndicator[i].setLayoutParams(layoutParams);
                    SkinHelper.setViewBackgroundRes(FloatVideoEndRecommendView.this.mPageIndicator[i], selected ? selectedBg : normalBg);
                }
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // After the normal detach, the pager's offset position is reset so it does not carry over
        // to a later attach.
        super.onDetachedFromWindow();
        RecyclerViewPager recyclerViewPager = this.mPager;
        if (recyclerViewPager != null) {
            recyclerViewPager.resetOffsetPosition();
        }
    }

    public void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        this.mChannel = str;
    }

    /**
     * The list must not be null, since ArrayList.addAll throws on null; its elements are copied,
     * so later edits to the caller's list are not seen here.
     */
    public void setData(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        this.mDataList.clear();
        this.mDataList.addAll(list);
        // Number of full pages: 7 items give 3 pages, which shows dots 0 to 2 and enables looping.
        int size = this.mDataList.size() / 2;
        for (int i = 0; i < 4; i++) {
            // 0 is VISIBLE and 8 is GONE, so dot i shows only when page i exists.
            this.mPageIndicator[i].setVisibility(i < size ? 0 : 8);
        }
        // With one page (2 or 3 items) looping is off and its lone dot is hidden too; with no
        // pages every dot was already hidden by the loop above.
        if (size < 2) {
            this.mPageAdapter.setEnableLoop(false);
            this.mPageIndicator[0].setVisibility(8);
        } else {
            this.mPageAdapter.setEnableLoop(true);
        }
        // The adapter reports the new data first, then the pager checks its offset and snap
        // position against it.
        this.mPageAdapter.notifyDataSetChanged();
        this.mPager.checkOffsetAndSnapPosition();
    }

    public void setReplayCallback(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, onClickListener);
            return;
        }
        this.mReplayListener = onClickListener;
    }

    public void setItemClickCallback(ItemClickListener itemClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, itemClickListener);
            return;
        }
        this.mItemClickListener = itemClickListener;
    }

    private void onClickReplay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // The listener receives this panel as its view, and the panel is set GONE afterwards even
        // when no listener is set.
        View.OnClickListener onClickListener = this.mReplayListener;
        if (onClickListener != null) {
            onClickListener.onClick(this);
        }
        setVisibility(8);
    }

    private void onClickVideoItem(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15684, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        // each page shows two items
        int position = (this.mPageNum * 2) + i;
        // Page 1 with the right slot (i = 1) gives position 3; a position outside the list, as
        // with an empty list, is ignored.
        if (position < 0 || position >= this.mDataList.size()) {
            return;
        }
        Item item = this.mDataList.get(position);
        ItemClickListener itemClickListener = this.mItemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    /**
     * Non-static holder for one page: it is created through a view instance, and its left and
     * right click handlers call that view's onClickVideoItem with slot 0 and 1.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View leftItemView;
        public CornerLabel leftLabel;
        public TextView leftPlayCount;
        public TextView leftSource;
        public AsyncImageView leftThumbnail;
        public TextView leftTitle;
        public View rightItemView;
        public CornerLabel rightLabel;
        public TextView rightPlayCount;
        public TextView rightSource;
        public AsyncImageView rightThumbnail;
        public TextView rightTitle;

        public ItemViewHolder(View view) {
            super(view);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15683, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, FloatVideoEndRecommendView.this, view);
                return;
            }
            // Child views are looked up once here; bindItems and its helpers only write to these
            // references.
            this.leftItemView = view.findViewById(R.id.left_item);
            this.rightItemView = view.findViewById(R.id.right_item);
            this.leftTitle = (TextView) view.findViewById(R.id.left_title);
            this.leftThumbnail = (AsyncImageView) view.findViewById(R.id.left_thumbnail);
            this.leftLabel = (CornerLabel) view.findViewById(R.id.left_label);
            this.leftPlayCount = (TextView) view.findViewById(R.id.left_play_count);
            this.leftSource = (TextView) view.findViewById(R.id.left_source);
            this.rightTitle = (TextView) view.findViewById(R.id.right_title);
            this.rightThumbnail = (AsyncImageView) view.findViewById(R.id.right_thumbnail);
            this.rightLabel = (CornerLabel) view.findViewById(R.id.right_label);
            this.rightPlayCount = (TextView) view.findViewById(R.id.right_play_count);
            this.rightSource = (TextView) view.findViewById(R.id.right_source);
            this.leftItemView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15681, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ItemViewHolder.this, FloatVideoEndRecommendView.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15681, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    FloatVideoEndRecommendView.this.onClickVideoItem(0);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            this.rightItemView.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15682, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ItemViewHolder.this, FloatVideoEndRecommendView.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15682, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    FloatVideoEndRecommendView.this.onClickVideoItem(1);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        /**
         * Both items must be non-null; each half gets the same steps in order: title, corner
         * label, play count, source, thumbnail.
         */
        public void bindItems(Item leftItem, Item rightItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15683, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, leftItem, rightItem);
                return;
            }
            this.leftTitle.setText(leftItem.getTitle());
            this.leftLabel.setData(leftItem);
            bindPlayCount(leftItem, this.leftPlayCount);
            bindSource(leftItem, this.leftSource);
            loadThumbnail(this.leftThumbnail, leftItem);
            this.rightTitle.setText(rightItem.getTitle());
            this.rightLabel.setData(rightItem);
            bindPlayCount(rightItem, this.rightPlayCount);
            bindSource(rightItem, this.rightSource);
            loadThumbnail(this.rightThumbnail, rightItem);
        }

        public void loadThumbnail(AsyncImageView asyncImageView, Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15683, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, asyncImageView, item);
                return;
            }
            String str;
            String emptyUrl = "";
            String[] thumbnails_qqnews = item.getThumbnails_qqnews();
            if (thumbnails_qqnews != null && thumbnails_qqnews.length > 0) {
                str = thumbnails_qqnews[0];
            } else {
                str = emptyUrl;
            }
            // The first generic thumbnail is used only when the first qqnews thumbnail is absent
            // or empty; with neither, the URL stays empty, and photo_default is passed to setUrl
            // in every case.
            if (TextUtils.isEmpty(str)) {
                String[] thumbnails = item.getThumbnails();
                str = (thumbnails == null || thumbnails.length <= 0) ? emptyUrl : thumbnails[0];
            }
            asyncImageView.setUrl(str, ImageType.LIST_IMAGE, ImageBitmaps.getResourceBitmap(R.drawable.photo_default));
        }

        public final void bindPlayCount(Item item, TextView textView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15683, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, item, textView);
                return;
            }
            String playCountText = getPlayCountText(item);
            // A count of exactly "0" is made INVISIBLE (4) rather than GONE, so the text view
            // keeps its space in the layout.
            boolean equals = "0".equals(playCountText);
            textView.setText(playCountText);
            textView.setVisibility(equals ? 4 : 0);
            // Reason info overrides the hiding above: the text becomes the count, a space, all
            // label words joined with no separator, a space and the reason, and it is always
            // shown. For count "0", labels "A" and "B" and reason "R" the text is "0 AB R"; with
            // no label list it is "0  R".
            if (ListItemUtils.hasReasonInfo(item)) {
                ListItemLeftBottomLabel[] labelList = item.getLabelList();
                String str = " ";
                if (labelList != null) {
                    for (ListItemLeftBottomLabel listItemLeftBottomLabel : labelList) {
                        str = str + listItemLeftBottomLabel.getWord();
                    }
                }
                String reasonInfo = " " + item.getReasonInfo();
                textView.setText(playCountText + str + reasonInfo);
                textView.setVisibility(0);
            }
        }

        public final void bindSource(Item item, TextView textView) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15683, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, item, textView);
                return;
            }
            // The source is trimmed before ViewUtils.setTextOrGone receives it.
            String trimSafe = StringUtil.trimSafe(item.getSource());
            ViewUtils.setTextOrGone(textView, trimSafe);
        }

        public final String getPlayCountText(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15683, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this, item);
            }
            String formatCount = "0";
            // Any Throwable while reading the count is swallowed and leaves the default "0"; if
            // getPlayVideoInfo returns null, the resulting NullPointerException is caught here
            // too.
            try {
                formatCount = StringUtil.formatCount(item.getPlayVideoInfo().getPlaycount());
            } catch (Throwable unused) {
            }
            // Empty and "0" come back without the suffix, which lets bindPlayCount recognise "0"
            // and hide it; every other count gets STR_PLAY_SUFFIX.
            return (StringUtil.isEmpty(formatCount) || "0".equals(formatCount)) ? formatCount : formatCount + FloatVideoEndRecommendView.STR_PLAY_SUFFIX;
        }
    }
}
