/*
 * Feeds a ViewPager with vertical short-video cards, built from the items of a VideoDataProvider.
 * notifyDataSetChanged refills the items list in place from the provider. instantiateItem takes a
 * pooled card from VerticalCardViewFactory and binds it, and destroyItem hands the card back.
 * After a refresh, getItemPosition finds each live card's item at its new index and rebinds it
 * there, so the card is kept. Recommendations come back through reject and accept: accept inserts
 * the item into the provider right after the source position and refreshes. Call
 * setRecommendListener before bindData or setDataProvider, because the recommender takes the
 * listener only when it is created.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.core.tads.AdUiSeqAssigner;
import com.tencent.news.kkvideo.recommend.RecommendCallbacks;
import com.tencent.news.kkvideo.recommend.RecommendParam;
import com.tencent.news.kkvideo.shortvideo.api.VerticalVideoListener;
import com.tencent.news.kkvideo.shortvideo.contract.ItemList;
import com.tencent.news.kkvideo.shortvideo.contract.ItemListWrapper;
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost;
import com.tencent.news.kkvideo.shortvideo.performance.PerformanceInfoProvider;
import com.tencent.news.kkvideo.shortvideo.performance.PerformanceTarget;
import com.tencent.news.kkvideo.shortvideo.performance.VerticalDetailPerformanceMonitor;
import com.tencent.news.kkvideo.shortvideo.recommend.VerticalVideoRecommender;
import com.tencent.news.kkvideo.shortvideov2.api.PagerVisibilityListener;
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.report.CctvArticleReporter;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.ui.videopage.floatvideo.NewsDetailPlayInterceptorKt;
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VerticalVideoPagerAdapter extends PagerAdapter implements RecommendCallbacks.RecommendFilter {
    /**
     * Guards first-frame monitoring so it runs only the first time the start position is
     * instantiated, even if that card is destroyed and created again.
     */
    public boolean startItemHandled = false;

    @Nullable
    public VideoPageHost pageOperatorHandler;
    /**
     * Snapshot of the provider's items, refilled in place by notifyDataSetChanged and never
     * reassigned here; setPageOperatorHandler hands this same list to the host inside an
     * ItemListWrapper.
     */
    public List<Item> items = new ArrayList<>();

    public VerticalVideoState cardContext;

    public Context context;
    /**
     * Index treated as the start item; set by bindData and compared against each instantiated
     * position.
     */
    public int startPosition;
    public boolean resumeLast;
    @Nullable
    public RecommendCallbacks recommendManager;
    public GrowthVideoInfo growthVideoInfo;
    public Function1<Object, Unit> primaryItemCallback = null;
    /**
     * Host flag read once in the constructor; when true, the start card autoplays the first time
     * it is shown.
     */
    public boolean outerVideoPlaying;
    public View rootView;
    public PagerVisibilityListener pagerShowListener;
    @NonNull
    public VerticalCardViewFactory cardViewFactory;
    public VideoDataProvider dataProvider;

    @Nullable
    public RecommendCallbacks.ReadyCheck recommendListener;
    /**
     * Set once the start card has been shown with autoplay, so a later re-creation of that
     * position shows it without autoplay.
     */
    public boolean startItemPlayed;

    public VerticalVideoPagerAdapter(@NonNull View rootView, @NonNull com.tencent.news.kkvideo.shortvideo.VideoPageHost pageHost, String pageTag) {
        this.rootView = rootView;
        this.context = pageHost.getHostContext();
        String chlid = pageHost.getChlid();
        this.resumeLast = pageHost.isResumeLast();
        this.outerVideoPlaying = pageHost.isOuterVideoPlaying();
        this.cardViewFactory = new VerticalCardViewFactory(pageHost, this, pageTag);
    }

    /**
     * A null handler is stored but registers nothing. Cards take the handler in instantiateItem,
     * so cards created before this call keep the handler they had.
     */
    public void setPageOperatorHandler(VideoPageHost handler) {
        this.pageOperatorHandler = handler;
        if (handler != null) {
            handler.registerBehavior(ItemList.class, new ItemListWrapper(items));
        }
    }

    @Nullable
    public Item getItem(int position) {
        return CollectionUtils.getOrNull(items, position);
    }

    /**
     * Same result as getItem, written with a bounds check: null for any index outside the list.
     */
    public final Object getItemTag(int position) {
        return CollectionUtils.hasIndex(items, position) ? items.get(position) : null;
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(items);
    }

    public void preloadCards(int count) {
        for (int i = 0; i < count; ++i) {
            // 预加载视频卡片
            cardViewFactory.prepareCard(VerticalCardType.VIDEO);
        }
    }

    @Override
    public int getCount() {
        return CollectionUtils.countOf(items);
    }

    public int getItemCount() {
        return CollectionUtils.countOf(items);
    }

    @Override
    public int getItemPosition(Object object) {
        // Linear search where the first matching item wins. A card that is not a
        // ShortVideoContainer, has no data or has no match gets POSITION_NONE, and the ViewPager
        // then destroys it. A match also rebinds the card through onItemMatched.
        if (object instanceof ShortVideoContainer) {
            final ShortVideoContainer videoContainer = ((ShortVideoContainer) object);
            Item oldItem = videoContainer.getData();
            for (int newPosition = 0; newPosition < items.size(); newPosition++) {
                if (oldItem != null) {
                    Item newItem = items.get(newPosition);
                    if (isSameItem(oldItem, newItem)) {
                        onItemMatched(object, oldItem, newPosition, newItem);
                        return newPosition;
                    }
                }
            }
        }
        return POSITION_NONE;
    }

    public final void onItemMatched(Object object, Item oldItem,
                               int newPosition, Item newItem) {
        // Exposure is reported again only when the new copy's report parameters became ready
        // while the old copy's were not.
        boolean isNeedReportExp = !oldItem.isItemReportParamReady && newItem.isItemReportParamReady;
        final ShortVideoContainer videoContainer = ((ShortVideoContainer) object);
        bindItemToPager(videoContainer, newItem, newPosition);
        if (isNeedReportExp) {
            new ListExposureReporter().reportExposure(videoContainer.getView(), newItem);
        }
        // The article report goes out only when the old copy had no report URL, so a card already
        // reported under that URL is not sent again.
        if (TextUtils.isEmpty(oldItem.getCctvNewsReportUrl())) {
            CctvArticleReporter.reportCctvArticle(context, newItem);
        }
    }

    /**
     * Two items count as the same only if they are equal and isDifferentVideo does not separate
     * them. After that, the vid rule applies: an old item with a vid always matches, but an old
     * item without a vid matches only a new item that also lacks one. So an item that gains a vid
     * gets POSITION_NONE, and a new card is created for it.
     */
    public final boolean isSameItem(@NonNull Item oldItem, @Nullable Item newItem) {
        if (!oldItem.equals(newItem)) {
            return false;
        }
        if (NewsDetailPlayInterceptorKt.isDifferentVideo(newItem, oldItem)) {
            return false;
        }
        return !TextUtils.isEmpty(oldItem.getVideoVid()) || TextUtils.isEmpty(
                newItem.getVideoVid());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Out of range this is null, and the null item is passed on to the factory and the card as
        // it is.
        final Item item = getItem(position);

        ShortVideoContainer videoContainer = cardViewFactory.acquireCard(item);

        // Only cards that implement VerticalVideoListener receive the growth info, the adapter and
        // the recommend callback.
        if (videoContainer instanceof VerticalVideoListener) {
            ((VerticalVideoListener) videoContainer).onGrowthVideoInfo(growthVideoInfo);
            ((VerticalVideoListener) videoContainer).setPagerAdapter(VerticalVideoPagerAdapter.this);
            ((VerticalVideoListener) videoContainer).setRecommendCallback(recommendManager);
        }

        videoContainer.setPageOperatorHandler(pageOperatorHandler);
        videoContainer.setResumeLast(resumeLast);
        videoContainer.setPosition(position);
        // The view is tagged with its item so that code holding only the view can find the data.
        videoContainer.getView().setTag(getItemTag(position));
        container.addView(videoContainer.getView());

        videoContainer.attachToPager();

        boolean isStart = startPosition == position;
        if (isStart && !startItemHandled) {
            monitorStartItem(videoContainer);
            startItemHandled = true;
        }

        // Example: startPosition 2 with outerVideoPlaying true. The first instantiation at 2
        // autoplays and sets startItemPlayed. If the card is later destroyed and created again, it
        // is shown without autoplay.
        boolean autoPlay = isStart && outerVideoPlaying;
        videoContainer.setIsStartItem(isStart);
        videoContainer.bindCardContext(cardContext == null ? null : cardContext.getData().obtainSlot(position));
        videoContainer.showItem(item, autoPlay && !startItemPlayed);

        // This marker makes bindItemToPager skip updateItem for this item object, because the card
        // has just shown it.
        if (item != null) {
            item.setSigValue("care_video_view_set_data");
        }

        if (autoPlay) {
            startItemPlayed = true;
        }

        // The generic exposure report is used only when the card does not report itself and the
        // item's report parameters are ready.
        if (!videoContainer.reportCard(item) && item.isItemReportParamReady) {
            new ListExposureReporter().reportExposure(videoContainer.getView(), item);
        }

        return videoContainer;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Accepts both a raw view and a container whose view is the one given.
        return view == object || (object instanceof ShortVideoContainer
                && ((ShortVideoContainer) object).getView() == view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof ShortVideoContainer) {
            final ShortVideoContainer container2 = (ShortVideoContainer) object;
            container2.detachToPager();

            View view = container2.getView();
            container.removeView(view);
            // If removeView left the view attached, its parent is not this container. That case is
            // reported, and the view is removed by force, because addView rejects a child that
            // still has a parent and the recycled card would fail when it is reused.
            if (view.getParent() != null) {
                AppEnv.getExceptionReporter()
                        .reportError(new HasParentException("parent is: " + view.getParent() + ", container = " + container));
                ViewUtils.removeViewSafely(view);
            }

            // 视频卡片销毁
            cardViewFactory.recycleCard(container2);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // With no provider, or an empty one, the pager ends up with zero pages.
        items.clear();
        if (dataProvider != null) {
            final List<Item> tempList = dataProvider.getItems();
            if (!CollectionUtils.isEmpty(tempList)) {
                items.addAll(tempList);
            }
        }

        // UI sequence numbers and the page traversal are done before super, so the pager's
        // rebinding sees the updated items.
        AdUiSeqAssigner.INSTANCE.assignUiSeq(items);
        PageReport.traversePage(rootView);
        super.notifyDataSetChanged();
    }

    /**
     * setDataProvider runs first because it decides whether a recommender exists, and card
     * preloading happens only when one does. The refresh comes last.
     */
    public void bindData(GrowthVideoInfo growthVideoInfo, VideoDataProvider dataProvider, int startPosition) {
        this.growthVideoInfo = growthVideoInfo;
        this.startPosition = startPosition;
        setDataProvider(dataProvider);
        if (recommendManager != null) {
            preloadForPosition(startPosition);
        }
        notifyDataSetChanged();
    }

    public final void preloadForPosition(int position) {
        // Preloading needs a non-empty small-video recommend config and the remote switch
        // "small_video_view_preload", which defaults to 1 (on).
        boolean shouldPreloadCard = !TextUtils.isEmpty(ClientExpHelper.getSmallVideoRecommendConfig())
                && RemoteValueConfig.getRemoteInt("small_video_view_preload", 1) == 1;

        if (shouldPreloadCard) {
            // Example: starting at position 0 prepares 3 video cards, and any other start prepares
            // 4.
            int preloadCardCount = position == 0 ? 3 : 4;
            preloadCards(preloadCardCount);
        }
    }

    public void setDataProvider(VideoDataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // Recommendation is reset whenever the provider changes. Any previous manager is released
        // before it is dropped.
        if (recommendManager != null) {
            recommendManager.release();
        }
        recommendManager = null;
        // A recommender is created only if the provider is loading at this moment, and it takes
        // the recommendListener current at this call.
        if (dataProvider != null && dataProvider.isLoading()) {
            recommendManager = new VerticalVideoRecommender(this, recommendListener);
        }
    }

    public void setPagerShowListener(PagerVisibilityListener pagerShowListener) {
        this.pagerShowListener = pagerShowListener;
    }

    /**
     * Out-of-range positions and a null provider are ignored. No refresh is triggered here, so
     * items stays stale until notifyDataSetChanged runs.
     */
    public void removeItemAt(int position) {
        if (dataProvider != null) {
            List<Item> tempList = dataProvider.getItems();
            if (position >= 0 && position < CollectionUtils.countOf(tempList)) {
                dataProvider.removeItem(position);
            }
        }
    }

    public void setCardContext(VerticalVideoState cardContext) {
        this.cardContext = cardContext;
    }

    public void setRecommendListener(RecommendCallbacks.ReadyCheck listener) {
        this.recommendListener = listener;
    }

    @Override
    public boolean reject(RecommendParam param) {
        // Rejects a recommendation already present in the provider, so no duplicate is inserted.
        // Null input or no provider means it is not rejected.
        if (param == null || param.getRecommendItem() == null || dataProvider == null) {
            return false;
        }
        return dataProvider.getItems().contains(param.getRecommendItem());
    }

    @Override
    public boolean accept(RecommendParam param) {
        if (param == null || param.getRecommendItem() == null || dataProvider == null) {
            return false;
        }

        // Inserts right after the source card: a param with position 3 puts the item at index 4.
        // The refresh then rebuilds items and lets getItemPosition shift the existing cards.
        dataProvider.insertItem(param.getPosition() + 1, param.getRecommendItem());
        notifyDataSetChanged();
        return true;
    }

    public void releaseResources() {
        cardViewFactory.release();
        if (recommendManager != null) {
            recommendManager.release();
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each primary-item change is passed straight to the callback with the page's card object.
        if (primaryItemCallback != null) {
            primaryItemCallback.invoke(object);
        }
    }

    public void setPrimaryItemCallback(Function1<Object, Unit> primaryItemCallback) {
        this.primaryItemCallback = primaryItemCallback;
    }

    /////////////////////////以下为工具方法/////////////////////////
    public final void bindItemToPager(ShortVideoContainer videoContainer, Item item, int position) {
        if (videoContainer == null || item == null) {
            return;
        }
        videoContainer.setPosition(position);
        if (!item.hasSigValue("care_video_view_set_data")) {
            videoContainer.updateItem(item);
            if (pagerShowListener != null) {
                pagerShowListener.onPagerShow(videoContainer);
            }
            item.setSigValue("care_video_view_set_data");
        }
    }

    /**
     * Monitoring needs both a context that supplies performance info and a card that can be
     * measured; otherwise nothing is tracked.
     */
    public final void monitorStartItem(ShortVideoContainer videoContainer) {
        if (this.context instanceof PerformanceInfoProvider && (videoContainer
                instanceof PerformanceTarget)) {
            VerticalDetailPerformanceMonitor.monitorFirstFrame(
                    (PerformanceInfoProvider) this.context, (PerformanceTarget) videoContainer, null);
        }
    }

    /**
     * Reported by destroyItem when a removed card view is still attached to another parent.
     */
    public static class HasParentException extends BuglyCustomException {
        private static final long serialVersionUID = -4632396631477707072L;

        public HasParentException(String message) {
            super(message);
        }
    }
}
