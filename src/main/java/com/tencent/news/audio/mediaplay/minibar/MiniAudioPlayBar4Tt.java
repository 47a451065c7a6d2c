/*
 * Base for mini audio bars that follow the playlist kept by PlayListManager, reading its status
 * and routing title clicks to the page that fits the playing channel. onTitleClick first lets a
 * host context that implements ClickGuard block the click. It then lets checkAndHandleMorningPost
 * deal with a host that shows a post article, and otherwise picks a destination by channel scene.
 * jumpToVerticalPost is shared by both paths and opens the post item attached to the current
 * playlist entry. Subclasses supply the view setup.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import car.api.event.CarEventBase;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.utils.AudioPlayUtils;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.NewsListService;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.view.ViewUtils;

import java.util.concurrent.TimeUnit;

public abstract class MiniAudioPlayBar4Tt extends MiniAudioPlayBar {

    private String mPageType;
    private String pageArticleId;

    /**
     * Page type and article id are stored as given and returned unchanged by getPageType and
     * getPageArticleId; the speed area is made visible on construction.
     */
    public MiniAudioPlayBar4Tt(Context context, String pageType, String pageArticleId) {
        super(context);
        this.mPageType = pageType;
        this.pageArticleId = pageArticleId;
        ViewUtils.setVisibilityValue(mSpeedArea, View.VISIBLE);
    }

    @Override
    public String getPageType() {
        return mPageType;
    }

    /**
     * 兼容早报：当前页面是早报文章时，播放结束则关闭，否则跳转早报竖屏
     */
    public boolean checkAndHandleMorningPost() {
        // Only hosts that expose their article take part; any other context falls through to
        // false.
        if (getContext() instanceof IArticleProvider) {
            Item item = ((IArticleProvider) getContext()).getItem();
            if (ItemClassifier.isAnyPostArticle(item)) {
                // Returns true whether it closed or jumped, even when jumpToVerticalPost did not
                // navigate, so onTitleClick stops here in both cases.
                if (isLastFinish()) {
                    onCloseClick();
                } else {
                    jumpToVerticalPost(item);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 是否正在播放
     */
    @Override
    public boolean isPlaying() {
        return PlayListManager.getInstance().isAudioPaused();
    }

    /**
     * 播放位置
     */
    @Override
    public long getPosition() {
        return PlayListManager.getInstance().getHeadSkipMillis();
    }

    /**
     * 播放时长
     */
    @Override
    public long getDuration() {
        return TimeUnit.SECONDS.toMillis(PlayListManager.getInstance().getTailSkipMillis());
    }

    @Override
    public MiniBarPresenter getP() {
        // Builds a new presenter on each call rather than caching one.
        return new MiniBarPresenter(this);
    }

    @Override
    public void onTitleClick() {
        // A host that implements ClickGuard and answers false swallows the click before any
        // navigation or report.
        if (getContext() instanceof ClickGuard && !((ClickGuard) getContext()).canClickMiniBar()) {
            return;
        }
        if (checkAndHandleMorningPost()) {
            return;
        }
        // When the whole list has finished, the bar opens the audio scheme and then closes itself.
        if (isLastFinish()) {
            AudioPlayUtils.jumpToScheme(getContext(), "miniBar");
            onCloseClick();
        } else if (TingTingChannelScene.SceneChecks.isMorningPostChannel(PlayListManager.getInstance().getChannel())) {
            //优先跳转竖版页，播放器维护了Extra{page_item}数据，可以直接拿来使用
            if (!jumpToVerticalPost(null)) {
                //跳入竖版页失败，使用 page_item 跳转
                RouterFacade.requestForItemChannel(getContext(), (Item) PlayListManager.getInstance().getExtra("page_item"),
                                        PlayListManager.getInstance().getReportChannelId()).go();
            }
        } else if (TingTingChannelScene.SceneChecks.isLikeRadioChannel(PlayListManager.getInstance().getChannel())) {
            //电台单独处理，传递当前播放的 Item 进入页面
            Item item = PlayListManager.getInstance().getCurrentItemCopy();
            RouterFacade.requestForItemChannel(getContext(), item, PlayListManager.getInstance().getReportChannelId()).go();
        } else if (TingTingChannelScene.SceneChecks.isCarAudioChannel(PlayListManager.getInstance().getChannel())) {
            // The car audio scene publishes an event instead of navigating.
            RxBus.getDefault().publish(new CarEventBase());
        } else if (TingTingChannelScene.SceneChecks.is724ListChannel(PlayListManager.getInstance().getChannel())) {
            // Hands the report channel id to NewsListService with the "724Channel" tag.
            Services.callMayNull(NewsListService.class, newsListService ->
                    newsListService.openDetail(getContext(), PlayListManager.getInstance().getReportChannelId(), "724Channel", false));
        } else {
            // The default route opens the channel page for a copy of the current playlist item.
            RouterFacade.requestForItemChannel(getContext(), PlayListManager.getInstance().getCurrentItemCopy(),
                    PlayListManager.getInstance().getReportChannelId()).go();
        }
        // Every channel branch ends here, but the early returns above skip it, so blocked or
        // post-handled clicks are not reported.
        AudioReportHelper.controllerClickEvent("miniBar", "click").report();
    }

    private boolean jumpToVerticalPost(@Nullable Item item) {
        // Reads the "post_tag_item" extra from the current playlist item, defaulting to null when
        // it is absent.
        Item pair = ItemClassifier.getExtraDataOrDefault(PlayListManager.getInstance().findCurrentItem(), "post_tag_item", null);
        if (pair != null && pair.getTagInfoItem() != null) {
            // Navigation is skipped only when item is a post article whose tag info equals the
            // pair's, meaning the host already shows that post; otherwise the pair page opens and
            // true is returned.
            if (!ItemClassifier.isAnyPostArticle(item) || !pair.getTagInfoItem().equals(ItemClassifier.getTagInfo(item))) {
                RouterFacade.requestForItemChannel(getContext(), pair, PlayListManager.getInstance().getReportChannelId()).go();
                return true;
            }
        }
        return false;
    }

    /**
     * 播放是否已全部结束
     */
    public boolean isLastFinish() {
        // Finished requires both no current item and play status 6; either one alone is not
        // enough.
        return !PlayListManager.getInstance().hasCurrentItem() && PlayListManager.getInstance().getPlayStatus() == 6;
    }

    @Override
    public void initListener() {
        // This bar is the listener for all four views, so their clicks are routed through this
        // object.
        mPlayView.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mTitleContainer.setOnClickListener(this);
        mSpeedArea.setOnClickListener(this);
    }

    @Override
    public abstract void setOriginalBtnShow(boolean isShow);

    @Override
    public abstract void initView();

    @Override
    public String getPageArticleId() {
        return pageArticleId;
    }

    /**
     * Implemented by a host context to veto title clicks on the bar; see onTitleClick.
     */
    public interface ClickGuard {
        /**
         * MiniBar 是否可点击
         *
         * @return true 可点击
         */
        boolean canClickMiniBar();
    }
}
