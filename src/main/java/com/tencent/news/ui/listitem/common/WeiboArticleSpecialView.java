/*
 * Binds a list item as a big-image special card with a video slot. Every description comes from
 * ListItemUtils.getDescText, using the list set through setShowTypeList. Audio and comment
 * write-back events re-run setDescInfo. getVideoContainer exposes the embedded video container,
 * and no cover image is provided.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.news.NewsLayoutIds;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;

import java.util.List;

public class WeiboArticleSpecialView extends SlideBigImageView {

    private List<String> mShowTypeList;

    public WeiboArticleSpecialView(Context context) {
        super(context);
    }

    public WeiboArticleSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboArticleSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    @Override
    public CoverImageBinder getCoverImageProvider() {
        return VideoCoverProviders.getCoverImageProvider(this);
    }

    @Override
    public int getLayoutId() {
        return NewsLayoutIds.weiboArticleSpecialLayout;
    }

    @Override
    public void setItemData(Item item, String expId) {
        super.setItemData(item, expId);
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        // applyAlterToAudioEvent refreshes through the callback, and a true result from
        // applyCommentEvent refreshes separately.
        ListItemUtils.applyAlterToAudioEvent(writeBackEvent, mItem, new Runnable() {
            @Override
            public void run() {
                setDescInfo();
            }
        });
        if (ListItemUtils.applyCommentEvent(writeBackEvent, mItem)) {
            setDescInfo();
        }
    }

    public void setShowTypeList(List<String> showTypeList) {
        mShowTypeList = showTypeList;
    }

    @Override
    public String generateItemDesc(Item item, String id, boolean hideReadOrPlay) {
        // There is no topic branch here, so a null item or a null mShowTypeList is passed to
        // getDescText unchanged.
        return ListItemUtils.getDescText(item, id, hideReadOrPlay, mShowTypeList);
    }

    public WeiboArticleVideoContainer getVideoContainer() {
        // Returns the first child only when it is a WeiboArticleVideoContainer; a null or empty
        // mVideoContainer, or any other first child, gives null.
        if (mVideoContainer != null && mVideoContainer.getChildCount() > 0 && mVideoContainer.getChildAt(0) instanceof WeiboArticleVideoContainer) {
            return (WeiboArticleVideoContainer) mVideoContainer.getChildAt(0);
        }
        return null;
    }
}
