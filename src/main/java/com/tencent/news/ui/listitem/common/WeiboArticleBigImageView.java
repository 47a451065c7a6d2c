/*
 * Binds a list item as a big-image card with a provider strip showing an icon and nickname.
 * setItemData runs the parent binding first, then fills the strip from item.getCard() when expId
 * is non-empty. Audio and comment write-back events re-run setDescInfo. Topic articles take their
 * title and description from the topic; other items build descriptions through ListItemUtils with
 * the list from setShowTypeList. No cover image is ever provided.
 */
package com.tencent.news.ui.listitem.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.util.TopicTimeUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.view.coverview.CoverImageBinder;

import java.util.List;

/**
 * 图文混排大图
 */
public class WeiboArticleBigImageView extends SlideBigImageView {

    /**
     * Show-type filter passed to ListItemUtils.getDescText for non-topic items; it is null until
     * setShowTypeList is called.
     */
    private List<String> mShowTypeList;

    private View mBigImageCpInfoContainer;
    private AsyncImageBroderView mBigImageCpIcon;
    private TextView mBigImageCpName;

    public WeiboArticleBigImageView(Context context) {
        super(context);
    }

    public WeiboArticleBigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboArticleBigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setCpInfoData(GuestInfo guestInfo, String expId) {
        // Runs after super.setItemData, so mItem is read after the parent binding; with an empty
        // expId or a null mItem, the strip keeps its previous visibility.
        if (TextUtils.isEmpty(expId) || mItem == null) {
            return;
        }
        // Visibility depends on chlname, but the text shown comes from getNick.
        if (guestInfo == null || TextUtils.isEmpty(guestInfo.chlname)) {
            ViewUtils.setVisibilityValue(mBigImageCpInfoContainer, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(mBigImageCpInfoContainer, View.VISIBLE);
            ViewUtils.setVisibilityValue(mBigImageCpIcon, View.VISIBLE);
            Services.callMayNull(UserMediaHelper.class, m -> m.bindImageWithFlags(mBigImageCpIcon, guestInfo.icon, true, true));
            ViewUtils.setVisibilityValue(mBigImageCpName, View.VISIBLE);
            ViewUtils.setTextValue(mBigImageCpName, guestInfo.getNick());
        }
    }

    @Override
    public int getLayoutId() {
        return WeiboLayoutIds.weiboArticleBigImageLayout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mBigImageCpInfoContainer = findViewById(WeiboViewIds.bigImageCpInfoContainer);
        mBigImageCpIcon = (AsyncImageBroderView) findViewById(ResIds.cpIcon);
        mBigImageCpName = (TextView) findViewById(ResIds.cpName);
    }

    @Override
    public void setItemData(Item item, String expId) {
        super.setItemData(item, expId);
        // With a null item or an empty expId, the provider strip is not touched.
        if (item != null && !TextUtils.isEmpty(expId)) {
            setCpInfoData(item.getCard(), expId);
        }
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        // Two paths refresh the description: applyAlterToAudioEvent gets setDescInfo as a
        // callback, and a true result from applyCommentEvent calls it again.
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
    public CharSequence getItemTitle(Item item) {
        // Topic articles use the topic name when it is non-empty; an empty name or a missing topic
        // falls back to the parent title.
        if (item != null && item.isTopicArticle() && item.getTopic() != null) {
            String title = ListItemUtils.getTopicTpname(item);
            if (!StringUtil.isEmpty(title)) {
                return title;
            }
        }
        return super.getItemTitle(item);
    }

    @Override
    public String generateItemDesc(Item item, String id, boolean hideReadOrPlay) {
        if (item == null) {
            return "";
        }
        // A topic article with a topic uses the topic's time text and ignores id, hideReadOrPlay
        // and mShowTypeList.
        if (item.isTopicArticle() && item.getTopic() != null) {
            return TopicTimeUtil.getTopicDesc(item.getTopic());
        }
        return ListItemUtils.getDescText(item, id, hideReadOrPlay, mShowTypeList);
    }

    @Nullable
    @Override
    public CoverImageBinder getCoverImageProvider() {
        // This is null, because VideoCoverProviders supplies no cover.
        return VideoCoverProviders.getCoverImageProvider(this);
    }
}
