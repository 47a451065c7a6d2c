/*
 * Builds the all-album panel as a vertical stack: a header strip on top and a refreshable album
 * list that fills the remaining height. Most view calls from the controller go to the list after a
 * null check. setPresenter drives the header, which shows either one title or a row of tabs taken
 * from the presenter's focus item. Tapping a tab asks the presenter to load that tab's page, and
 * the close button asks it to close the panel. Both header callbacks read the presenter field.
 */
package com.tencent.news.kkvideo.detail.ipalubm.allalbum;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumRefreshFrameLayout;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumAdapter;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumController;
import com.tencent.news.kkvideo.detail.ipalubm.IpAlbumView;
import com.tencent.news.model.IpVideoIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class IpAllAlbumLayout extends LinearLayout implements IpAlbumView {

    @Nullable
    private IpAllAlbumHeaderLayout mHeaderTitles;
    /**
     * Read by the header callbacks and assigned only by setPresenter; setController passes its
     * controller to the list alone and does not touch this field.
     */
    public IpAlbumController presenter;

    private IpAlbumRefreshFrameLayout mList;

    private String mChannel;
    @Nullable
    private IpAlbumAdapter mAdapter;

    public IpAllAlbumLayout(Context context, String channel) {
        this(context, channel, null);
    }

    /**
     * The adapter may be null and is handed straight to the list. getAdapter later reads the
     * adapter back from the list, not from this field.
     */
    public IpAllAlbumLayout(Context context, String channel, @Nullable IpAlbumAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        this.mChannel = channel;
        this.mAdapter = adapter;

        // The title is added before the list so the header sits above it in the vertical layout.
        // When addTitle calls applyTheme the list does not exist yet, which is why applyTheme
        // null-checks it.
        addTitle();
        addListView();
    }

    private void addListView() {
        // Zero height with weight 1 makes the list take all the height left over after the
        // wrap-content header.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                0);
        params.weight = 1;
        mList = new IpAlbumRefreshFrameLayout(getContext(), mChannel, false, false, mAdapter);
        addView(mList, params);

        applyTheme();
    }

    public void addTitle() {
        mHeaderTitles = new IpAllAlbumHeaderLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(mHeaderTitles, params);


        mHeaderTitles.setOnTitleItemClick(new IpAllAlbumHeaderLayout.TitleItemClickListener() {
            @Override
            public void onItemClick(IpVideoIds idx, int position) {
                // Tab clicks load a page only when the presenter is an IpAllAlbumPresenter; a null
                // presenter or any other controller ignores the click. The position is the tab
                // index that loadPage uses to pick which id group to request.
                if (presenter != null && presenter instanceof IpAllAlbumPresenter) {
                    ((IpAllAlbumPresenter) presenter).loadPage(position);
                }
            }
        });

        setOnCloseBtnClickListener();
        applyTheme();
    }

    @Override
    public void applyTheme() {
        if (mList != null) {
            mList.applyTheme();
        }
        if (mHeaderTitles != null) {
            mHeaderTitles.applyTheme();
        }
    }

    @Override
    public IpAlbumAdapter getAdapter() {
        // Returns null before the list is built, or when the list itself has no adapter.
        if (mList == null) {
            return null;
        }
        return mList.getAdapter();
    }

    @Override
    public void isLoading() {
        if (mList != null) {
            mList.isLoading();
        }
    }

    @Override
    public void playNext(boolean isCanClick) {
        if (mList != null) {
            mList.playNext(isCanClick);
        }
    }

    @Override
    public void refresh(List<Item> newsList) {
        if (mList != null) {
            mList.refresh(newsList);
        }
    }

    public void refresh() {
        if (mList != null) {
            mList.refresh();
        }
    }

    @Override
    public void resetCurrentPosition() {
        if (mList != null) {
            mList.resetCurrentPosition();
        }
    }

    @Override
    public void scrollToPosition(int offset) {
        if (mList != null) {
            mList.scrollToPosition(offset);
        }
    }

    @Override
    public void setController(IpAlbumController presenter) {
        if (mList != null) {
            mList.setController(presenter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (mList != null) {
            mList.setLayoutManager(layout);
        }
    }

    public void setOnCloseBtnClickListener() {
        if (mHeaderTitles != null) {
            mHeaderTitles.setOnCloseBtnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onClose();
                }
            });
        }
    }

    @Override
    public void setOnItemClickListener(IpAlbumAdapter.ItemClickHandler clickHandler) {
        // When the list has no adapter yet, the handler is dropped rather than stored, and it is
        // not applied later.
        if (mList != null && mList.getAdapter() != null) {
            mList.getAdapter().setOnItemClickListener(clickHandler);
        }
    }

    public void setPresenter(IpAlbumController presenter) {
        this.presenter = presenter;
        // A null presenter is still stored and leaves the header as it was.
        if (presenter == null) {
            return;
        }
        Item item = presenter.getItem();
        if (item == null) {
            return;
        }
        // A video-phase item shows one plain title. Otherwise the module's id groups become header
        // tabs, one per IpVideoIds. An item with neither leaves the header showing whatever it
        // showed before.
        if (item.isVideoPhase()) {
            if (mHeaderTitles != null) {
                mHeaderTitles.show(item.getTitle());
            }
        } else if (item.getNewsModule() != null && !CollectionUtils.isEmpty(item.getNewsModule().getModuleIdx())) {
            List<IpVideoIds> list = item.getNewsModule().getModuleIdx();
            if (mHeaderTitles != null) {
                mHeaderTitles.show(list);
            }
        }
    }

    public void showAllLoadFooter() {
        if (mList != null) {
            mList.showAllLoadFooter();
        }
    }

    @Override
    public void showEmptyPage() {
        if (mList != null) {
            mList.showEmptyPage();
        }
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void smoothScrollToPositionFromTop(int offset, int viewOffset, int duration) {
        if (mList != null) {
            mList.smoothScrollToPositionFromTop(offset, viewOffset, duration);
        }
    }

    @Override
    public void addHeadView(View headView) {

    }
}
