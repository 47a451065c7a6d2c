/*
 * Acts as the bridge between a detail data controller and an optional view. It picks the
 * controller implementation from seq_no and schemeFrom when constructed, forwards refresh, item,
 * pause and destroy calls to it, and receives its results through the VideoDetailCallback methods.
 * Results that arrive before attachView are buffered: preload results go in the pendingLoad field,
 * and the others are posted as sticky PendingLoad events on a private RxBus. attachView replays
 * the field and subscribes once to that sticky stream. release tears down the controller, the
 * subscription and the sticky events.
 */
package com.tencent.news.kkvideo.detail.data;

import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.detail.DetailPager;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.mixed.VideoDetailMixedRequest;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public class KkVideoDetailPresenter implements VideoDetailCallback {
    public Subscription subscription;
    /**
     * Holds only one buffered preload result, so a second preload that arrives before attachView
     * replaces the first.
     */
    public PendingLoad pendingLoad;
    public DetailDataController detailController;
    public Item item;
    @Nullable
    public DetailDataCallback view;
    public RxBus rxBus = new RxBus();
    public String channel;
    public String schemeFrom;
    /**
     * Stamped each time onDataLoaded buffers a result. The sticky subscriber measures the wait for
     * its toast from this value.
     */
    public long loadStartTime;

    /**
     * The fields are assigned before createDetailController because it reads this.item and channel
     * rather than its own item parameter. If channel were still null, ShortVideoDataSource and
     * RelatedVideoDataSource would receive null.
     */
    public KkVideoDetailPresenter(Item item, String seq_no, String channel, String schemeFrom) {
        this.item = item;
        this.channel = channel;
        this.schemeFrom = schemeFrom;
        createDetailController(item, seq_no, schemeFrom);
    }

    /**
     * Branches are tested in order, so the exact codes 112, 107 and 108 win before
     * isSpecialJumpType is asked. schemeFrom only matters when seq_no matched none of these. For
     * example, seq_no "121" gets VideoDetailMixedRequest only if isSpecialJumpType accepts it;
     * otherwise it falls through to the schemeFrom test.
     */
    public final void createDetailController(Item item, String seq_no, String schemeFrom) {
        if ("112".equals(seq_no)) {
            detailController = new NoOpDetailRequest(this, seq_no);
        } else if ("107".equals(seq_no)) {
            detailController = new ShortVideoDataSource(this, this.item, channel, seq_no);
        } else if ("108".equals(seq_no)) {
            detailController = new RelatedVideoDataSource(this, this.item, channel, seq_no, "0");
        } else if (VideoDetailControllerFactory.isSpecialJumpType(seq_no)) {
            if ("105".equals(seq_no)) {
                detailController = new DarkShortDataController(this, seq_no);
            } else if ("121".equals(seq_no)) {
                detailController = new VideoDetailMixedRequest(this, seq_no);
            } else {
                detailController = new KkVideoDetailDarkShortDataController(this, seq_no);
            }
        } else if (LandingBackHelper.isValidBackWay(schemeFrom)) {
            detailController = new KkVideoDetailAlbumDataController(this, seq_no);
        } else {
            detailController = new KkDarkModeAlbumDataController(this, seq_no);
        }
    }

    @Override
    public Item getCurrentItem2() {
        return item;
    }

    @Override
    public String getItemId() {
        return channel;
    }

    @Nullable
    public VideoListCallback getDetailData() {
        return detailController != null ? detailController.getHandler() : null;
    }

    /**
     * These getters return 0 or null when either the controller or its detail model is absent, so
     * callers must handle those defaults before the data has loaded.
     */
    public int getAlbumShowNum() {
        return detailController != null && detailController.getDetailModel() != null ? detailController.getDetailModel().getAlbum_show_num() : 0;
    }

    public int getVideoInsertNum2() {
        return detailController != null && detailController.getDetailModel() != null ? detailController.getDetailModel().getVideoInsertNum() : 0;
    }

    public KkVideoDetailItemModel getDetailModel() {
        return detailController != null && detailController.getDetailModel() != null ? detailController.getDetailModel() : null;
    }

    public String getDetailScheme() {
        return detailController != null && detailController.getDetailModel() != null ? detailController.getDetailModel().getDetail_scheme() : null;
    }

    public String getDetailSchemeV22() {
        return detailController != null && detailController.getDetailModel() != null ? detailController.getDetailModel().getDetailSchemeV2() : null;
    }

    @Nullable
    public DetailPager getDetailDelegate() {
        return detailController;
    }

    @Override
    public String getSchemeFrom() {
        // Never returns null; a null schemeFrom becomes an empty string.
        return StringUtil.nullToEmpty(schemeFrom);
    }

    public void updateItem(Item item, boolean isSingleItem) {
        if (detailController != null) {
            detailController.onItemLoaded(item, isSingleItem, schemeFrom);
        }
    }

    public void refresh() {
        if (detailController != null) {
            detailController.loadNext();
        }

    }

    public void onPause() {
        if (detailController != null) {
            detailController.onPageEnd();
        }
    }

    /**
     * Unsubscribes and clears the sticky events so that buffered loads cannot be replayed to a
     * later subscriber. The subscription field itself is left non-null.
     */
    public void release() {
        if (detailController != null) {
            detailController.onDestroy();
            view = null;
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        rxBus.removeAllStickyEvents();
    }

    @Override
    public void onDataLoaded(ArrayList<Item> items, @Nullable DetailRequestParams params, boolean isPreload, boolean isFinal) {
        if (view != null) {
            view.onDataLoaded(items, params, isPreload, isFinal);
        } else {
            // No view attached yet: keep the result until attachView delivers it
            loadStartTime = System.currentTimeMillis();
            PendingLoad pendingLoad = new PendingLoad(items, params, isPreload, isFinal);
            // Preloads go to the field, which attachView delivers directly. Non-preload results
            // become sticky bus events that the subscription picks up once it exists.
            if (isPreload) {
                this.pendingLoad = pendingLoad;
            } else {
                rxBus.postSticky(pendingLoad);
            }
        }
    }

    @Override
    public void onRefreshed(ArrayList<Item> items, boolean isScrollToTop, String tips) {
        // With no view, refreshed data is dropped rather than buffered; onError does the same.
        if (null != view) {
            view.onUnshowDataLoaded(items, isScrollToTop, tips);
        }
    }

    @Override
    public void onItemsInserted(ArrayList<Item> newData, int insertPosition) {
        if (view != null) {
            view.onAlbumDataInserted(newData, insertPosition);
        } else {
            // Uses the indexed constructor, so the subscriber routes it back to onItemsInserted
            // with the same position.
            rxBus.postSticky(new PendingLoad(newData, true, insertPosition));
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<Item> items) {
        if (view != null) {
            view.onItemsAppended(items);
        } else {
            // Uses the non-indexed replace constructor, so the subscriber routes it back to
            // onItemsLoaded.
            rxBus.postSticky(new PendingLoad(items, true));
        }
    }

    @Override
    public void onError(int errType, String errMsg) {
        if (view != null) {
            view.onLoadPage(errType, errMsg);
        }
    }

    public void attachView(DetailDataCallback view) {
        if (null != view) {
            this.view = view;
            // View is set first so that the replayed onDataLoaded takes its view branch instead of
            // buffering the data again.
            if (pendingLoad != null) {
                onDataLoaded(pendingLoad.items, pendingLoad.callback, pendingLoad.isPreload, pendingLoad.isFinal);
                pendingLoad = null;
            }
            // Subscribes only once per presenter, which keeps a repeated attachView from
            // registering a second handler for the same sticky events.
            if (subscription == null) {
                subscription = rxBus.toObservableWithSticky(PendingLoad.class).subscribe(new Action1<PendingLoad>() {
                    @Override
                    public void call(PendingLoad pendingLoad) {
                        long loadEndTime = System.currentTimeMillis();
                        // The elapsed time is the current time minus the last loadStartTime. For
                        // example, a stamp at 1000 ms and delivery at 1250 ms shows 250ms.
                        if(AppEnv.isProduction())  {
                            long detailStartTime = loadEndTime - loadStartTime;
                            ToastHelper2.getInstance().showWithDuration("数据等了" + detailStartTime+ "ms", 0);
                        }
                        if (pendingLoad != null) {
                            // The flag pair selects the original callback: isReplace with
                            // isIndexed goes to onItemsInserted, isReplace alone goes to
                            // onItemsLoaded, and anything else goes to onDataLoaded with its
                            // stored params and flags.
                            if (pendingLoad.isReplace) {
                                if (pendingLoad.isIndexed) {
                                    onItemsInserted(pendingLoad.items, pendingLoad.index);
                                } else {
                                    onItemsLoaded(pendingLoad.items);
                                }
                            } else {
                                onDataLoaded(pendingLoad.items, pendingLoad.callback, pendingLoad.isPreload, pendingLoad.isFinal);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Snapshot of one callback's arguments while no view is attached. The constructor that is used
     * determines which presenter method replays it.
     */
    public class PendingLoad {

        public ArrayList<Item> items;
        public DetailRequestParams callback;
        public boolean isPreload;
        public boolean isFinal;
        public boolean isReplace;
        public boolean isIndexed;
        public int index;

        /**
         * Leaves isIndexed false and index 0, so the subscriber replays it through onDataLoaded.
         */
        public PendingLoad(ArrayList<Item> items, DetailRequestParams callback, boolean preload, boolean isFinal1) {
            this.items = items;
            this.isPreload = preload;
            this.isFinal = isFinal1;
            this.isReplace = false;
            this.callback = callback;
        }

        /**
         * Leaves callback null and the preload and final flags false; only items and isReplace
         * matter for this kind.
         */
        public PendingLoad(ArrayList<Item> items, boolean replace) {
            this.items = items;
            this.isReplace = replace;
            this.isIndexed = false;
        }

        public PendingLoad(ArrayList<Item> items, boolean replace, int index) {
            this.items = items;
            this.isReplace = replace;
            this.index = index;
            this.isIndexed = true;
        }
    }
}
