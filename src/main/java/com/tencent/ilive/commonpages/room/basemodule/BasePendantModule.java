/*
 * Connects the pendant service to five on-screen pendant components and keeps an e-commerce bubble
 * and a video vote pendant from showing data at the same time. onCreate fetches the service,
 * onViewCreated builds the components and binds each one to a per-viewId callback, and
 * onVisibilityChanged registers those callbacks and asks the service to refresh. The service then
 * delivers a whole list through pendantListListener, single views through the view-info callbacks,
 * and lighter web data through the push-data listeners. Each view passes through toPendantBean,
 * which drops repeated versions by way of pendantVersionMap. The shared pendantStatus and
 * pendingState fields make vote data wait while the bubble is active and replay it once the bubble
 * is dismissed.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.StringFormatUtils;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.AudLoadUiEvent;
import com.tencent.ilive.pages.room.events.ECommerceBubbleVisibilityEvent;
import com.tencent.ilive.pages.room.events.KeyboardEvent;
import com.tencent.ilive.pages.room.events.PendantControllerShowEvent;
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent;
import com.tencent.ilive.pendantcomponent_interface.PendantActionListener;
import com.tencent.ilive.pendantcomponent_interface.PendantComponent;
import com.tencent.ilive.pendantcomponent_interface.model.PendantBean;
import com.tencent.ilive.pendantcontrollercomponentinterface.PendantControllerComponent;
import com.tencent.ilive.pendantcontrollercomponentinterface.PendantControllerListener;
import com.tencent.ilivesdk.pendantservice_interface.PendantService;
import com.tencent.ilivesdk.pendantservice_interface.model.PendantInfoModel;
import com.tencent.ilivesdk.pendantservice_interface.model.PushDataModel;
import com.tencent.ilivesdk.pendantservice_interface.model.ViewInfoModel;
import com.tencent.ilivesdk.pendantservice_interface.model.WebInfoModel;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.livesdk.minisdkdepend.MiniSdkIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BasePendantModule extends RoomBizModule implements HandlerUtils.HandlerTarget {
    private static final String TAG = "BasePendantModule";
    public View pendantContainerView;
    public PendantService pendantService;
    /**
     * Coordination flag shared by the bubble and vote paths: 0 means neither holds the screen, 1
     * is set by applyEcBubble when the bubble data is visible, and 2 is set once vote data has
     * been applied. The bubble's dismiss listener resets it to 0.
     */
    public int pendantStatus = 0;
    /**
     * Holds the vote data that applyVideoVote deferred while the bubble was active, along with the
     * status to restore. It is null when nothing is waiting.
     */
    public PendingState pendingState;
    /**
     * Last version applied for each viewId. shouldUpdatePendant reads and writes it so the same
     * version of a view is never converted twice.
     */
    public Map<Long, String> pendantVersionMap = new HashMap<>();
    /**
     * The plain callbacks convert each view update and hand it straight to whichever component
     * bindPendant attached in onViewCreated.
     */
    public PendantCallback rightTopCallback = new PendantCallback();
    public PendantCallback ecEntryCallback = new PendantCallback();
    public PendantCallback topRightVideoCallback = new PendantCallback();
    /**
     * The bubble callback goes through applyEcBubble instead of the plain path, so single-view
     * updates also set pendantStatus and hide the vote pendant.
     */
    public PendantCallback ecBubbleCallback = new PendantCallback() {

        @Override
        public void onViewInfo(long pendantType, ViewInfoModel pendantBean) {
            BasePendantModule.this.applyEcBubble(pendantBean);
        }
    };
    /**
     * The vote callback goes through applyVideoVote, so single-view updates are deferred while the
     * bubble is active, just as list updates are.
     */
    public PendantCallback videoVoteCallback = new PendantCallback() {

        @Override
        public void onViewInfo(long pendantType, ViewInfoModel pendantBean) {
            BasePendantModule.this.applyVideoVote(pendantBean);
        }
    };
    public PendantComponent rightTopPendant;
    public PendantComponent ecEntryPendant;
    public PendantComponent ecBubblePendant;
    public PendantComponent topRightVideoPendant;
    public PendantComponent videoVotePendant;
    public PendantControllerComponent pendantController;
    /**
     * Lets other modules show or hide the pendant controller through the event center. Null events
     * are ignored, and so are events that arrive before the controller exists.
     */
    public Observer<PendantControllerShowEvent> pendantControllerShowObserver = new Observer<PendantControllerShowEvent>() {

        @Override
        public void onChanged(@Nullable PendantControllerShowEvent event) {
            if (event != null && pendantController != null) {
                pendantController.setControllerVisible(event.show);
            }
        }
    };
    /**
     * Set only on the bubble component. It reports the bubble's height to other modules when it
     * shows, and it releases deferred vote data when it is dismissed.
     */
    public PendantActionListener ecBubbleVisibilityListener = new PendantActionListener() {

        @Override
        public void onPendantStateChanged(int height) {
            BasePendantModule.this.getLogger().i(BasePendantModule.TAG, "ecBubblePendant show: height = " + height);
            ECommerceBubbleVisibilityEvent event = new ECommerceBubbleVisibilityEvent(true);
            event.bubbleHeight = height;
            BasePendantModule.this.getEventCenter().post(event);
        }

        @Override
        public void onPendantDismissed() {
            BasePendantModule.this.getLogger().i(BasePendantModule.TAG, "ecBubblePendant hide");
            ECommerceBubbleVisibilityEvent event = new ECommerceBubbleVisibilityEvent(false);
            BasePendantModule.this.getEventCenter().post(event);
            // Clearing the status first means applyVideoVote no longer sees status 1 and will
            // apply the data, unless the bubble component still reports itself visible.
            BasePendantModule.this.pendantStatus = 0;
            // Replays the pendant that was held back while the bubble was showing.
            if (BasePendantModule.this.pendingState != null && BasePendantModule.this.pendingState.pendant != null) {
                // The deferred view is routed by its viewId: 8 goes back through applyVideoVote, 2
                // through applyEcBubble, and any other id is dropped. In every case the state is
                // still cleared below.
                int i = (int) BasePendantModule.this.pendingState.pendant.viewId;
                if (i != 2) {
                    if (i == 8) {
                        BasePendantModule.this.applyVideoVote(BasePendantModule.this.pendingState.pendant);
                    }
                } else {
                    BasePendantModule.this.applyEcBubble(BasePendantModule.this.pendingState.pendant);
                }
                BasePendantModule basePendantModule = BasePendantModule.this;
                // The stored status, always 2 as applyVideoVote records it, becomes current. The
                // pending slot is then emptied, so the same data cannot be replayed twice.
                basePendantModule.pendantStatus = basePendantModule.pendingState.status;
                BasePendantModule.this.pendingState = null;
            }
        }
    };
    /**
     * Push-data listeners, one per viewId. They forward only the viewId and web data, and they
     * skip the version check that view-info updates go through.
     */
    public PendantInfoCallback rightTopInfoListener = new PendantInfoCallback();
    public PendantInfoCallback ecEntryInfoListener = new PendantInfoCallback();
    public PendantInfoCallback ecBubbleInfoListener = new PendantInfoCallback();
    public PendantInfoCallback topRightVideoInfoListener = new PendantInfoCallback();
    public PendantInfoCallback videoVoteInfoListener = new PendantInfoCallback();
    /**
     * Handles a full list of views from the service and sends each one to the same apply path that
     * its single-view callback uses.
     */
    public PendantService.PendantInfoListener pendantListListener = new PendantService.PendantInfoListener() {

        @Override
        public void onPendantInfos(List<ViewInfoModel> pendantBeans) {
            // This event is posted before the null check, so it fires on every delivery, even when
            // the list is null.
            getEventCenter().post(new AudLoadUiEvent((short) 5));
            if (pendantBeans == null) {
                return;
            }
            // Ascending pendantId puts the bubble (2) before the vote pendant (8), so the bubble's
            // status is set before the vote is checked against it.
            // The service leaves null for a view whose data came incomplete.
            pendantBeans.removeAll(Collections.singleton(null));
            // Sorting by viewId ascending means that, for example, ids [8, 1, 2] are handled as 1,
            // 2, 8. Note that the list received is sorted and stripped of nulls in place.
            Collections.sort(pendantBeans, new Comparator<ViewInfoModel>() {

                @Override
                public int compare(ViewInfoModel item0, ViewInfoModel item1) {
                    return item0.viewId > item1.viewId ? 1 : -1;
                }
            });
            Iterator<ViewInfoModel> it = pendantBeans.iterator();
            while (it.hasNext()) {
                ViewInfoModel servicePendantBean = it.next();
                getLogger().i(BasePendantModule.TAG, "shouldUpdate fetchInfoCallback on recev");
                // The viewIds 1, 2, 3, 7 and 8 match the ids that onVisibilityChanged registers.
                // Any other id is only logged, by its viewType.
                switch ((int) servicePendantBean.viewId) {
                    case 1:
                        getLogger().i(BasePendantModule.TAG, "PendantBean.RIGHT_TOP_PENDANT");
                        BasePendantModule.this.applyPendantOf(BasePendantModule.this.rightTopPendant, servicePendantBean);
                        break;
                    case 2:
                        getLogger().i(BasePendantModule.TAG, "PendantBean.EC_BUBBLE_PENDANT");
                        BasePendantModule.this.applyEcBubble(servicePendantBean);
                        break;
                    case 3:
                        getLogger().i(BasePendantModule.TAG, "PendantBean.EC_ENTRY_PENDANT");
                        BasePendantModule.this.applyPendantOf(BasePendantModule.this.ecEntryPendant, servicePendantBean);
                        break;
                    case 7:
                        getLogger().i(BasePendantModule.TAG, "PendantBean.TOP_RIGHT_VIDEO_PENDANT");
                        BasePendantModule.this.applyPendantOf(BasePendantModule.this.topRightVideoPendant, servicePendantBean);
                        break;
                    case 8:
                        getLogger().i(BasePendantModule.TAG, "PendantBean.VIDEO_VOTE_PENDANT");
                        BasePendantModule.this.applyVideoVote(servicePendantBean);
                        break;
                    default:
                        getLogger().i(BasePendantModule.TAG, "onRecv unknown type " + servicePendantBean.viewType);
                        break;
                }
            }
            // Runs after every entry has been dispatched, so a subclass sees the final state of
            // all components.
            BasePendantModule.this.onPendantListUpdated();
        }
    };
    /**
     * Shared by the delayed preloads. Images are kept in both memory and disk cache and decoded as
     * RGB_565, so later displays of the same URLs can come from the cache.
     */
    public ImageLoaderOptions imageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Empty hook. Subclasses override it to react once a whole pendant list has been applied.
     */
    public void onPendantListUpdated() {
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // Every other lifecycle method uses pendantService without a null check, so onCreate must
        // run before them.
        this.pendantService = getServiceManager().getService(PendantService.class);
        // Acts only when the bubble's visibility differs from the last value recorded here. It
        // then records the new value and either shows the bubble (keyboard shown) or releases it
        // (keyboard hidden).
        getEventCenter().subscribe(KeyboardEvent.class, new Observer<KeyboardEvent>() {
            public boolean lastVisible;

            {
                this.lastVisible = false;
            }

            @Override
            public void onChanged(@Nullable KeyboardEvent event) {
                if (BasePendantModule.this.ecBubblePendant != null && this.lastVisible != BasePendantModule.this.ecBubblePendant.isPendantVisible()) {
                    this.lastVisible = BasePendantModule.this.ecBubblePendant.isPendantVisible();
                    if (event.shown) {
                        BasePendantModule.this.ecBubblePendant.showPendant();
                    } else {
                        BasePendantModule.this.ecBubblePendant.release();
                    }
                }
            }
        });
        // This observer is a field so that the same instance is registered here each time.
        getEventCenter().subscribe(PendantControllerShowEvent.class, this.pendantControllerShowObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the five view-info callbacks and the list listener. The push-data listeners
        // added in onVisibilityChanged are not removed here.
        this.pendantService.removeInfoListener(this.rightTopCallback);
        this.pendantService.removeInfoListener(this.ecEntryCallback);
        this.pendantService.removeInfoListener(this.ecBubbleCallback);
        this.pendantService.removeInfoListener(this.videoVoteCallback);
        this.pendantService.removeInfoListener(this.topRightVideoCallback);
        this.pendantService.removePendantListener(this.pendantListListener);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Every call registers the same callback objects again for viewIds 1, 2, 8, 3 and 7,
        // whatever the value of visible. The view-info and push-data listeners for each id share
        // their component through bindPendant.
        this.pendantService.addInfoListener(1, this.rightTopCallback);
        this.pendantService.addInfoListener(2, this.ecBubbleCallback);
        this.pendantService.addInfoListener(8, this.videoVoteCallback);
        this.pendantService.addInfoListener(3, this.ecEntryCallback);
        this.pendantService.addInfoListener(7, this.topRightVideoCallback);
        this.pendantService.addDataListener(1, this.rightTopInfoListener);
        this.pendantService.addDataListener(2, this.ecBubbleInfoListener);
        this.pendantService.addDataListener(3, this.ecEntryInfoListener);
        this.pendantService.addDataListener(7, this.topRightVideoInfoListener);
        this.pendantService.addDataListener(8, this.videoVoteInfoListener);
        this.pendantService.addPendantListener(this.pendantListListener);
        // The refresh comes after all listeners are in place, so whatever the service delivers in
        // response reaches them.
        this.pendantService.refresh();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // The screen's pixel size is used for both the progress and the size setup of all five
        // components.
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        // All five pendants share this listener. Any of them changing visibility sets the
        // controller's visibility to match.
        PendantComponent.PendantStateListener stateListener = new PendantComponent.PendantStateListener() {

            @Override
            public void onStateChanged(boolean visible) {
                if (BasePendantModule.this.pendantController != null) {
                    BasePendantModule.this.pendantController.setControllerVisible(visible);
                }
            }
        };
        // Each component is built from a root-view id. When creation yields null, its callbacks
        // stay unbound and they ignore incoming data, because they check component for null.
        this.rightTopPendant = (PendantComponent) getComponentFinder().createComponent(PendantComponent.class).bindView(getRootView().findViewById(MiniSdkIds.room_pendant_right_top_container)).build();
        PendantComponent pendantComponent = this.rightTopPendant;
        if (pendantComponent != null) {
            pendantComponent.updateProgress(dm.widthPixels, dm.heightPixels);
            this.rightTopPendant.setPendantSize(dm.widthPixels, dm.heightPixels);
            // Only the e-commerce entry pendant below turns its picture on, with a fixed resource.
            // The others pass false with -1.
            this.rightTopPendant.setPicVisible(false, -1);
            this.rightTopPendant.setPendantStateListener(stateListener);
            this.rightTopCallback.bindPendant(this.rightTopPendant);
            this.rightTopInfoListener.bindPendant(this.rightTopPendant);
        }
        this.ecEntryPendant = (PendantComponent) getComponentFinder().createComponent(PendantComponent.class).bindView(getRootView().findViewById(LiveBaseIds.live_ecommerce_pendant_entry_sub)).build();
        PendantComponent pendantComponent2 = this.ecEntryPendant;
        if (pendantComponent2 != null) {
            pendantComponent2.updateProgress(dm.widthPixels, dm.heightPixels);
            this.ecEntryPendant.setPendantSize(dm.widthPixels, dm.heightPixels);
            this.ecEntryPendant.setPicVisible(true, MiniSdkConstants.EC_ENTRY_PIC_RES);
            this.ecEntryPendant.setPendantStateListener(stateListener);
            this.ecEntryCallback.bindPendant(this.ecEntryPendant);
            this.ecEntryInfoListener.bindPendant(this.ecEntryPendant);
        }
        this.ecBubblePendant = (PendantComponent) getComponentFinder().createComponent(PendantComponent.class).bindView(getRootView().findViewById(LiveBaseIds.live_ecommerce_pendant_bubble)).build();
        PendantComponent pendantComponent3 = this.ecBubblePendant;
        if (pendantComponent3 != null) {
            pendantComponent3.updateProgress(dm.widthPixels, dm.heightPixels);
            this.ecBubblePendant.setPendantSize(dm.widthPixels, dm.heightPixels);
            this.ecBubblePendant.setPicVisible(false, -1);
            // Only the bubble gets the action listener, because only its show and dismiss drive
            // pendantStatus and pendingState.
            this.ecBubblePendant.setPendantActionListener(this.ecBubbleVisibilityListener);
            this.ecBubblePendant.setPendantStateListener(stateListener);
            this.ecBubbleCallback.bindPendant(this.ecBubblePendant);
            this.ecBubbleInfoListener.bindPendant(this.ecBubblePendant);
        }
        this.topRightVideoPendant = (PendantComponent) getComponentFinder().createComponent(PendantComponent.class).bindView(getRootView().findViewById(LiveBaseIds.top_right_video_pendant)).build();
        PendantComponent pendantComponent4 = this.topRightVideoPendant;
        if (pendantComponent4 != null) {
            pendantComponent4.updateProgress(dm.widthPixels, dm.heightPixels);
            this.topRightVideoPendant.setPendantSize(dm.widthPixels, dm.heightPixels);
            this.topRightVideoPendant.setPicVisible(false, -1);
            this.topRightVideoPendant.setPendantStateListener(stateListener);
            this.topRightVideoCallback.bindPendant(this.topRightVideoPendant);
            this.topRightVideoInfoListener.bindPendant(this.topRightVideoPendant);
        }
        this.videoVotePendant = (PendantComponent) getComponentFinder().createComponent(PendantComponent.class).bindView(getRootView().findViewById(LiveBaseIds.video_vote_pendant)).build();
        PendantComponent pendantComponent5 = this.videoVotePendant;
        if (pendantComponent5 != null) {
            pendantComponent5.updateProgress(dm.widthPixels, dm.heightPixels);
            this.videoVotePendant.setPendantSize(dm.widthPixels, dm.heightPixels);
            this.videoVotePendant.setPicVisible(false, -1);
            this.videoVotePendant.setPendantStateListener(stateListener);
            this.videoVoteCallback.bindPendant(this.videoVotePendant);
            this.videoVoteInfoListener.bindPendant(this.videoVotePendant);
        }
        // The controller opens and closes the whole pendant container rather than single pendants.
        this.pendantController = (PendantControllerComponent) getComponentFinder().createComponent(PendantControllerComponent.class).bindView(getRootView().findViewById(LiveBaseIds.pendant_controller)).build();
        PendantControllerComponent pendantControllerComponent = this.pendantController;
        if (pendantControllerComponent != null) {
            pendantControllerComponent.setControllerListener(new PendantControllerListener() {

                @Override
                public void onCloseClick() {
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE. The container keeps its layout
                    // space while closed.
                    BasePendantModule.this.pendantContainerView.setVisibility(4);
                }

                @Override
                public void onOpenClick() {
                    BasePendantModule.this.pendantContainerView.setVisibility(0);
                }
            });
        }
        // The container is looked up after the controller listener is set. That works because the
        // listener reads the field only when clicked.
        this.pendantContainerView = getRootView().findViewById(LiveBaseIds.pendant_container);
        // When the live show ends, all five pendants are hidden through refreshPendant. Null
        // components are skipped.
        getEventCenter().subscribe(ShowLiveOverEvent.class, new Observer<ShowLiveOverEvent>() {

            @Override
            public void onChanged(@Nullable ShowLiveOverEvent event) {
                BasePendantModule basePendantModule = BasePendantModule.this;
                basePendantModule.refreshPendant(basePendantModule.rightTopPendant);
                BasePendantModule basePendantModule2 = BasePendantModule.this;
                basePendantModule2.refreshPendant(basePendantModule2.ecBubblePendant);
                BasePendantModule basePendantModule3 = BasePendantModule.this;
                basePendantModule3.refreshPendant(basePendantModule3.ecEntryPendant);
                BasePendantModule basePendantModule4 = BasePendantModule.this;
                basePendantModule4.refreshPendant(basePendantModule4.topRightVideoPendant);
                BasePendantModule basePendantModule5 = BasePendantModule.this;
                basePendantModule5.refreshPendant(basePendantModule5.videoVotePendant);
            }
        });
    }

    @Override
    public void onDestroy2() {
        // Hides every pendant. Unlike onDestroy, this leaves the service listeners registered.
        refreshPendant(this.rightTopPendant);
        refreshPendant(this.ecBubblePendant);
        refreshPendant(this.ecEntryPendant);
        refreshPendant(this.topRightVideoPendant);
        refreshPendant(this.videoVotePendant);
    }

    // Picks a number strictly between the two bounds, or 0 when there is none.
    public final int randomBetween(long down, long up) {
        Random rand = new Random();
        // Both bounds are narrowed from long to int before any arithmetic.
        int absNum = (int) up;
        int downInt = (int) down;
        // For example, down 3 and up 8 give a range of 5. Equal bounds, or bounds 1 apart such as
        // 3 and 4, leave no integer strictly between them, so the result is 0.
        int range = Math.abs(absNum - downInt);
        if (range <= 1) {
            getLogger().i(TAG, "there is no numer return 0");
            return 0;
        }
        // nextInt(range) + 1 lies in 1..range, and the clamp below pulls range down to range - 1.
        // With a range of 5, randomI ends up between 1 and 4.
        int randomI = rand.nextInt(range) + 1;
        if (randomI >= range) {
            randomI = range - 1;
        }
        int finalRandom = 0;
        // The offset is added to the smaller bound. Both 3 to 8 and 8 to 3 therefore give a result
        // between 4 and 7.
        if (up > down) {
            finalRandom = downInt + randomI;
        }
        if (up < down) {
            finalRandom = absNum + randomI;
        }
        getLogger().i(TAG, "random is " + finalRandom);
        return finalRandom;
    }

    // Preloads the item cover images after a random delay in seconds.
    public final void scheduleDelayedPreload(long down, long up, final ArrayList<PendantInfoModel> items) {
        // A null list schedules nothing. An empty list schedules a runnable that loads nothing.
        if (items == null) {
            return;
        }
        // The durations from the view serve as bounds in seconds, so a result of 0 runs the
        // preload without delay.
        int delaySeconds = randomBetween(down, up);
        // The delay is converted from seconds to the milliseconds that postDelayed expects.
        HandlerUtils.postDelayed(new Runnable() {

            @Override
            public void run() {
                for (PendantInfoModel item : items) {
                    // Items without a cover URL are skipped. The image loader is looked up each
                    // time an item is loaded.
                    if (!StringFormatUtils.isEmpty(item.url)) {
                        BasePendantModule.this.getServices().getService(ImageLoader.class).loadImage(item.url, BasePendantModule.this.imageOptions, new ImageLoadListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, String failReason) {
                                if (BasePendantModule.this.getLogger() != null) {
                                    BasePendantModule.this.getLogger().i(BasePendantModule.TAG, "preloadPicPendantImages onLoadingFailed " + imageUri);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (BasePendantModule.this.getLogger() != null) {
                                    BasePendantModule.this.getLogger().i(BasePendantModule.TAG, "preloadPicPendantImages onLoadingComplete " + imageUri);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });
                    }
                }
            }
        }, delaySeconds * 1000);
    }

    /**
     * Forwards the converted data to setPendantData even when toPendantBean returns null, which
     * happens for a repeated version or an unsupported viewType.
     */
    public class PendantCallback implements PendantService.ViewInfoListener {
        public PendantComponent component;

        public PendantCallback() {
        }

        @Override
        public void onViewInfo(long pendantType, ViewInfoModel pendantBean) {
            if (this.component != null) {
                this.component.setPendantData(BasePendantModule.this.toPendantBean(pendantBean));
            }
        }

        public void bindPendant(PendantComponent component2) {
            this.component = component2;
        }
    }

    /**
     * Snapshot of deferred vote data. Only applyVideoVote creates one, and the bubble's dismiss
     * listener consumes it.
     */
    public class PendingState {
        public int status;
        public ViewInfoModel pendant;

        public PendingState() {
        }
    }

    /**
     * Copies one picture item's fields into the bean. toPendantBean calls it for the first item
     * whose visible flag is 1.
     */
    public final void copyServiceInfo(PendantBean pendantBean, PendantInfoModel pendantItemBean) {
        pendantBean.pendantPid = pendantItemBean.pid;
        pendantBean.picPendantCoverUrl = pendantItemBean.url;
        pendantBean.picPendantRedirectUrl = pendantItemBean.redirectUrl;
        pendantBean.picVisible = pendantItemBean.visible;
        pendantBean.picStartTs = pendantItemBean.startTs;
        pendantBean.picEndTs = pendantItemBean.endTs;
        pendantBean.picServerTs = pendantItemBean.svrTs;
        pendantBean.picShowNumber = pendantItemBean.picUrlNum;
        pendantBean.picActionLimit = pendantItemBean.actionLimit;
    }

    /**
     * Worked example for viewId 2: version "a" is recorded and the method returns true, a second
     * "a" returns false, and "b" replaces it and returns true. An empty or null version returns
     * false and leaves the map unchanged.
     */
    public final boolean shouldUpdatePendant(long pendantType, String pendantVersion) {
        getLogger().i(TAG, "shouldUpdate pendantId " + pendantType + " pendantVersion " + pendantVersion);
        if (StringFormatUtils.isEmpty(pendantVersion)) {
            getLogger().e(TAG, "shouldUpdate empty version");
            return false;
        }
        // The map records the version as it returns true. A caller that then discards the data
        // cannot receive the same version again.
        if (!this.pendantVersionMap.containsKey(Long.valueOf(pendantType))) {
            getLogger().i(TAG, "!pendantVersionMap.containsKey(pendantId)");
            this.pendantVersionMap.put(Long.valueOf(pendantType), pendantVersion);
            return true;
        } else if (pendantVersion.equals(this.pendantVersionMap.get(Long.valueOf(pendantType)))) {
            getLogger().i(TAG, "pendantVersion.equals(pendantVersionMap.get(pendantId))");
            return false;
        } else {
            getLogger().i(TAG, "pendantVersionMap.put(pendantId, pendantVersion)");
            this.pendantVersionMap.put(Long.valueOf(pendantType), pendantVersion);
            return true;
        }
    }

    public final void applyEcBubble(ViewInfoModel pendantBean) {
        // A null result means this version was already applied. In that case the bubble and
        // pendantStatus are left as they are.
        PendantBean pendantData = toPendantBean(pendantBean);
        if (!(pendantData == null || this.ecBubblePendant == null)) {
            this.ecBubblePendant.setPendantData(pendantData);
            // On each new bubble version, the vote pendant gets showPendant followed by
            // setPendantVisible(false).
            if (this.videoVotePendant != null) {
                this.videoVotePendant.showPendant();
                this.videoVotePendant.setPendantVisible(false);
            }
            // Only visible bubble data sets status 1, which causes applyVideoVote to defer vote
            // data. Hidden bubble data leaves the status unchanged.
            if (pendantData.pendantVisible == 1) {
                this.pendantStatus = 1;
            }
        }
    }

    public final void applyPendantOf(PendantComponent component, ViewInfoModel pendantBean) {
        // A null bean, whether from a repeated version or an unsupported type, and a missing
        // component both end in a log line without touching the component.
        PendantBean pendant = toPendantBean(pendantBean);
        if (pendant == null || component == null) {
            getLogger().i(TAG, "pendantBean == null");
        } else {
            component.setPendantData(pendant);
        }
    }

    // While the e-commerce bubble is showing, the vote pendant is kept until the bubble is dismissed.
    public final void applyVideoVote(ViewInfoModel pendantBean) {
        // Without both components the data is dropped, before any version is recorded.
        if (this.ecBubblePendant == null || this.videoVotePendant == null) {
            return;
        }
        // Vote data is deferred while the bubble reports itself visible or its data set status 1.
        // Deferring happens before toPendantBean, so the version is not recorded yet and the
        // replay can still apply it. A newer deferral replaces an older one.
        if (this.ecBubblePendant.isPendantVisible() || this.pendantStatus == 1) {
            this.pendingState = new PendingState();
            this.pendingState.pendant = pendantBean;
            this.pendingState.status = 2;
            return;
        }
        // A repeated version yields null here. The vote pendant and the status then stay
        // unchanged.
        PendantBean pendantData = toPendantBean(pendantBean);
        if (pendantData != null) {
            this.videoVotePendant.setPendantData(pendantData);
            this.pendantStatus = 2;
        }
    }

    /**
     * Used for teardown and live-over, so it hides the pendant rather than reloading it. A null
     * component is ignored.
     */
    public final void refreshPendant(PendantComponent component) {
        if (component != null) {
            component.hidePendant();
        }
    }

    public final PendantBean toPendantBean(ViewInfoModel servicePendantBean) {
        if (servicePendantBean == null) {
            return null;
        }
        // The version check runs first, so a view with an unsupported viewType still has its
        // version recorded before it returns null below.
        if (!shouldUpdatePendant(servicePendantBean.viewId, servicePendantBean.version)) {
            getLogger().i(TAG, "transferServiceDataToBean same version just return ! viewId " + servicePendantBean.viewId + " version " + servicePendantBean.version);
            return null;
        }
        PendantBean pendantBean = new PendantBean();
        pendantBean.pendantType = servicePendantBean.viewType;
        pendantBean.pendantVersion = servicePendantBean.version;
        pendantBean.minUpdateDuration = servicePendantBean.minDuration;
        pendantBean.maxUpdateDuration = servicePendantBean.maxDuration;
        pendantBean.meta = servicePendantBean.meta;
        pendantBean.pendantVisible = servicePendantBean.visible;
        pendantBean.pendantViewId = servicePendantBean.viewId;
        // The switch uses the view's viewType, not its viewId: type 1 is a web pendant, types 2
        // and 3 are picture lists, and any other type gives null.
        int i = (int) pendantBean.pendantType;
        if (i == 1) {
            WebInfoModel servicePendantActionData = servicePendantBean.webInfo;
            // A web view without webInfo still returns a bean, just without a URL or data.
            if (servicePendantActionData != null) {
                pendantBean.webPendantUrl = servicePendantActionData.webActUrl;
                pendantBean.webPendantData = servicePendantActionData.webData;
            }
        } else if (i == 2 || i == 3) {
            // An empty picture list returns the bean with no picture fields set and schedules no
            // preload.
            if (servicePendantBean.pendantInfos.size() <= 0) {
                return pendantBean;
            }
            Iterator<PendantInfoModel> it = servicePendantBean.pendantInfos.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PendantInfoModel servicePendantItemBean = it.next();
                // Only the first item with visible 1 fills the picture fields. If no item is
                // visible, the fields stay unset.
                if (servicePendantItemBean.visible == 1) {
                    copyServiceInfo(pendantBean, servicePendantItemBean);
                    if (pendantBean.pendantType == 3) {
                        pendantBean.picShowNumber = servicePendantItemBean.picUrlNum;
                    }
                    break;
                }
            }
            // The preload covers every item in the list, visible or not, and uses the view's min
            // and max durations as the delay bounds.
            scheduleDelayedPreload(pendantBean.minUpdateDuration, pendantBean.maxUpdateDuration, servicePendantBean.pendantInfos);
        } else {
            getLogger().e(TAG, "wrong type return null");
            return null;
        }
        return pendantBean;
    }

    /**
     * Push data carries only the viewId and web data. Every other field of the bean stays at its
     * default.
     */
    public final PendantBean toPendantBeanFromConfig(PushDataModel pendantConfigBean) {
        if (pendantConfigBean == null) {
            return null;
        }
        PendantBean beanFromConfig = new PendantBean();
        beanFromConfig.pendantViewId = pendantConfigBean.viewId;
        beanFromConfig.webPendantData = pendantConfigBean.webData;
        return beanFromConfig;
    }

    /**
     * Forwards push data to updatePendantData on the bound component. The version check is
     * skipped, so repeated pushes are all delivered.
     */
    public class PendantInfoCallback implements PendantService.PushDataListener {
        public PendantComponent component;

        public PendantInfoCallback() {
        }

        @Override
        public void onPushData(long pendantType, PushDataModel pendantBean) {
            // Push data that arrives before onViewCreated binds a component is dropped.
            if (this.component != null) {
                this.component.updatePendantData(BasePendantModule.this.toPendantBeanFromConfig(pendantBean));
            }
        }

        public void bindPendant(PendantComponent component2) {
            this.component = component2;
        }
    }
}
