/*
 * Header for the all-album panel: a vertical LinearLayout with a title area, a close button and a
 * bottom divider. show(String) fills the title area with one text title. show(List) stores the
 * entries and rebuilds the title area: more than one entry gives a horizontal RecyclerView of
 * tabs, and a single entry gives one fixed title. A tap on a tab goes through TitleAdapter, which
 * moves the highlight and then calls the listener from setOnTitleItemClick. That listener is read
 * at tap time, so it can be set before or after show. Each method first asks PatchRedirectCenter
 * for a redirector and forwards the call to it when one is returned.
 */
package com.tencent.news.kkvideo.detail.ipalubm.allalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.model.IpVideoIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.api.VideoLayoutResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class IpAllAlbumHeaderLayout extends LinearLayout {

    @Nullable
    private ImageView closeBtn;

    @Nullable
    private View mBottomDiv;

    /**
     * The list last passed to show(List). TitleAdapter keeps the same list object, so tab names
     * and click payloads come from it.
     */
    @Nullable
    private List<IpVideoIds> mModuleIdx;

    /**
     * Replaced each time showTitle builds the multi-tab layout. It is null when the inflated
     * layout has no list view.
     */
    @Nullable
    private RecyclerView mMultiTitle;

    @Nullable
    private TitleAdapter mMultiTitleAdapter;

    @Nullable
    private TitleItemClickListener mOnTitleItemClickListener;

    @Nullable
    private FrameLayout titleContainer;

    /**
     * selectedIndex starts at 0, so the first tab is highlighted until a tap moves it. A new
     * adapter is built on each rebuild, which sets the selection back to the first tab.
     */
    public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {
        public int selectedIndex;

        @NonNull
        public List<IpVideoIds> items;

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            public View selectedIndicator;
            public TextView titleText;

            public TitleViewHolder(View view) {
                super(view);
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10947, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TitleAdapter.this, view);
                    return;
                }
                this.titleText = (TextView) view.findViewById(ResIds.itemTitleId);
                this.selectedIndicator = view.findViewById(VideoViewIds.itemIndicatorId);
            }
        }

        public TitleAdapter(@NonNull List<IpVideoIds> list) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, IpAllAlbumHeaderLayout.this, list);
                return;
            }
            this.selectedIndex = 0;
            this.items = list;
        }

        @Override
        public int getItemCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 6);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 6, this);
            }
            return this.items.size();
        }

        /**
         * Rebinds every row, so the old highlight is cleared and the new one drawn. There is no
         * bounds check; an index outside the list leaves no tab highlighted.
         */
        public void setSelectedIndex(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, i);
                return;
            }
            this.selectedIndex = i;
            notifyDataSetChanged();
        }

        /**
         * Positions outside the list skip all binding, but they are still reported to
         * EventCollector at the end.
         */
        public void bindItem(TitleViewHolder titleViewHolder, final int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, titleViewHolder, i);
                return;
            }
            int i2;
            if (i >= 0 && i < this.items.size()) {
                titleViewHolder.titleText.setText(this.items.get(i).getName());
                // The selected row gets the selected text color and every other row the normal
                // color. The indicator uses the same color resource on every row but is shown only
                // on the selected one.
                if (i == this.selectedIndex) {
                    i2 = AttrRes2.textSelectedColor;
                } else {
                    i2 = AttrRes2.textNormalColor;
                }
                SkinHelper.setViewBackgroundRes(titleViewHolder.selectedIndicator, AttrRes2.indicatorColor);
                SkinHelper.setTextColorRes(titleViewHolder.titleText, i2);
                // VISIBLE (0) for the selected row and GONE (8) for the rest, so recycled rows do
                // not keep an old indicator.
                ViewUtils.setVisibilityValue(titleViewHolder.selectedIndicator, i == this.selectedIndex ? 0 : 8);
                // A new listener is attached on each bind and captures this row's position. For
                // example, tapping the row at position 2 selects index 2 and reports items.get(2)
                // with 2.
                titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10946, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, TitleAdapter.this, i);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10946, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, view);
                            return;
                        }
                        // The EventCollector calls wrap the click handling, before and after.
                        EventCollector.getInstance().onViewClickedBefore(view);
                        // The selection changes before the listener runs, so the highlight has
                        // already moved when the listener is called.
                        TitleAdapter.this.setSelectedIndex(i);
                        // With no listener set, a tap only moves the highlight.
                        if (IpAllAlbumHeaderLayout.this.mOnTitleItemClickListener != null) {
                            IpAllAlbumHeaderLayout.this.mOnTitleItemClickListener.onItemClick(TitleAdapter.this.items.get(i), i);
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            }
            EventCollector.getInstance().onRecyclerBindViewHolder(titleViewHolder, i, getItemId(i));
        }

        @Override
        public TitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 8);
            if (redirector != null) {
                return (TitleViewHolder) redirector.redirect((short) 8, this, viewGroup, i);
            }
            return createItemViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(TitleViewHolder titleViewHolder, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, titleViewHolder, i);
                return;
            }
            bindItem(titleViewHolder, i);
        }

        /**
         * Inflates the row with the parent for layout params but does not attach it, because
         * RecyclerView attaches rows itself.
         */
        public TitleViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10948, (short) 4);
            if (redirector != null) {
                return (TitleViewHolder) redirector.redirect((short) 4, this, viewGroup, i);
            }
            return new TitleViewHolder(LayoutInflater.from(IpAllAlbumHeaderLayout.this.getContext()).inflate(VideoDrawableIds.titleItemLayout, viewGroup, false));
        }
    }

    public interface TitleItemClickListener {
        void onItemClick(IpVideoIds ipVideoIds, int i);
    }

    /**
     * The layout is built right away, so the close and title views exist before any setter or show
     * call.
     */
    public IpAllAlbumHeaderLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initView();
    }

    /**
     * True only for more than one entry. Exactly one entry goes to the single-title layout, and
     * null or empty lists are stopped earlier in showTitle.
     */
    private boolean hasMultiTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return this.mModuleIdx != null && this.mModuleIdx.size() > 1;
    }

    /**
     * Inflates the header layout into this view, then looks up the title container, close button
     * and divider by id. Later methods null-check these in case the ids are missing.
     */
    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(VideoDrawableIds.albumHeaderLayout, this);
        // 1 is LinearLayout.VERTICAL, so the inflated children stack top to bottom.
        setOrientation(1);
        this.titleContainer = (FrameLayout) findViewById(ResIds.titleContainerId);
        this.closeBtn = (ImageView) findViewById(ResIds.closeBtnId);
        this.mBottomDiv = findViewById(ResIds.bottomDividerId);
        ViewUtils.setClickListenerSafe(this.titleContainer, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10945, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, IpAllAlbumHeaderLayout.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10945, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                }
            }
        });
    }

    /**
     * A missing container or a null or empty list returns early and leaves the current title
     * content as it is.
     */
    private void showTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (this.titleContainer == null || CollectionUtils.isEmpty(this.mModuleIdx)) {
            return;
        }
        // Clears the old title views before inflating either layout, so single and multi-tab
        // layouts never stack up.
        this.titleContainer.removeAllViews();
        if (hasMultiTab()) {
            LayoutInflater.from(getContext()).inflate(VideoDrawableIds.multiTitleLayout, this.titleContainer);
            RecyclerView recyclerView = (RecyclerView) this.titleContainer.findViewById(ResIds.multiTitleListId);
            this.mMultiTitle = recyclerView;
            // If the inflated layout has no list view, the method stops here with no adapter
            // attached.
            if (recyclerView == null) {
                return;
            }
            // 0 is the horizontal orientation, not reversed, so the tabs scroll sideways.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            TitleAdapter titleAdapter = new TitleAdapter(this.mModuleIdx);
            this.mMultiTitleAdapter = titleAdapter;
            this.mMultiTitle.setAdapter(titleAdapter);
            return;
        }
        // A single entry shows fixed text, not the entry's own name, in the single-title layout.
        LayoutInflater.from(getContext()).inflate(VideoDrawableIds.singleTitleLayout, this.titleContainer);
        ((TextView) this.titleContainer.findViewById(VideoViewIds.singleTitleTextId)).setText("往期回顾");
    }

    /**
     * Sets the skin-driven background, close-button image and divider color. applyTheme does not
     * recolor the title text or tabs.
     */
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        SkinHelper.setViewBackgroundRes(this, AttrRes2.pageBackgroundColor);
        SkinHelper.setImageViewRes(this.closeBtn, VideoLayoutResIds.adCellLayoutId);
        SkinHelper.setViewBackgroundRes(this, AttrRes2.headerBackgroundColor);
        SkinHelper.setViewBackgroundRes(this.mBottomDiv, AttrRes2.dividerColor);
    }

    /**
     * Does nothing if the layout has no close button.
     */
    public void setOnCloseBtnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, onClickListener);
            return;
        }
        ImageView imageView = this.closeBtn;
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void setOnTitleItemClick(TitleItemClickListener titleItemClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, titleItemClickListener);
            return;
        }
        this.mOnTitleItemClickListener = titleItemClickListener;
    }

    /**
     * Replaces the title area with one text title in the selected color. mModuleIdx and any old
     * tab adapter are left untouched.
     */
    public void show(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        FrameLayout frameLayout = this.titleContainer;
        if (frameLayout == null) {
            return;
        }
        frameLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(VideoDrawableIds.singleTitleLayout, this.titleContainer);
        TextView textView = (TextView) this.titleContainer.findViewById(VideoViewIds.singleTitleTextId);
        textView.setText(str);
        SkinHelper.setTextColorRes(textView, AttrRes2.textSelectedColor);
    }

    /**
     * Stores the list and rebuilds the title area. An empty list only replaces the stored list,
     * and the title area keeps what it already shows.
     */
    public void show(@NonNull List<IpVideoIds> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10950, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        this.mModuleIdx = list;
        showTitle();
    }
}
