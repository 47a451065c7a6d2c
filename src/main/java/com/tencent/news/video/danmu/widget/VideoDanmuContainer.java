/*
 * Hosts a video's danmu views inside one inner FrameLayout and groups them by DanmuType in inner
 * DanmuTypeContainer objects, which are created the first time a type is looked up. A provider
 * handed to onReceiveDanmu goes to its type's container. That container subscribes to the provider
 * and, for each model it receives, builds a view through DanmuViewFactory and shows it. Shown
 * views call addDanmuView and removeDanmuView on their type container, which records them in its
 * list and passes them on to the outer layout. One DanmuManager is shared by every session and
 * shown view, and it also carries the paused state across video pause and resume.
 */
package com.tencent.news.video.danmu.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.res.ResIds;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.danmu.DanmuManager;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuControl;
import com.tencent.news.video.danmu.api.DanmuProvider;
import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.api.DanmuWidget;
import com.tencent.news.video.danmu.model.DanmuModel2;
import com.tencent.news.video.danmu.widget.danmumenu.DanmuMenuManager;
import com.tencent.news.video.layer.LayerHelper;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.ui.event.VideoUiEvent;

import java.util.ArrayList;
import java.util.List;

public class VideoDanmuContainer extends FrameLayout implements DanmuContainer {

    private static final String TAG = "VideoDanmuContainer";

    /**
     * Bit in viewState that is set while fullscreen; onViewStateChanged sets or clears only this
     * bit and leaves any other bits as they are.
     */
    public static final int FULL_MASK = 1;

    /**
     * Keyed by DanmuType.ordinal(); entries are added on first lookup and are never removed in
     * this class.
     */
    private SparseArray<DanmuTypeContainer> danmuContainers;

    /**
     * Copied into each newly created type container as its enabled flag; INTEGRAL containers are
     * enabled regardless of it.
     */
    private boolean mDanmuSwitch;

    /**
     * Handed to every shown view and DanmuSession, and its paused flag is checked whenever a new
     * provider arrives.
     */
    private DanmuManager mCompositeHandle;

    /**
     * Every danmu view is added to this child rather than to the container itself, so
     * reduceDanmuTrans can fade them all with a single alpha animation.
     */
    private FrameLayout mDanmuLayout;

    private Context mContext;

    private int viewState = 0;

    private boolean isFullScreen = false;

    /**
     * When false, onInterceptTouchEvent takes every touch, so the danmu views receive none.
     */
    private boolean mEnableDanmuClick = true;

    public VideoDanmuContainer(@NonNull Context context) {
        this(context, null);
    }

    public VideoDanmuContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoDanmuContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mDanmuSwitch = true;
        mCompositeHandle = new DanmuManager();
        danmuContainers = new SparseArray<>();
        mDanmuLayout = new FrameLayout(context);
        // Adds the full-size danmu layer as the container's direct child, before any danmu view
        // can be added.
        VideoDanmuContainer.super.addView(mDanmuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        setId(ResIds.DANMU_CONTAINER_ID);
    }


    /**
     * A lookup for a specific type creates the container if it is missing, so pause, resume or
     * clearView on such a type also registers an empty one. A new container starts enabled when
     * the switch is on, and INTEGRAL starts enabled even when the switch is off.
     */
    private DanmuTypeContainer getContainerByType(DanmuType type) {
        DanmuTypeContainer danmuTypeContainer = danmuContainers.get(type.ordinal());
        if (danmuTypeContainer == null) {
            danmuTypeContainer = new DanmuTypeContainer(type);
            danmuTypeContainer.enabled = mDanmuSwitch || type == DanmuType.INTEGRAL;
            danmuContainers.put(type.ordinal(), danmuTypeContainer);
        }
        return danmuTypeContainer;
    }

    /**
     * 调整弹幕层的透明度
     * @param isTransparent true:降低透明度;false:恢复透明度
     */
    private void reduceDanmuTrans(boolean isTransparent) {
        // Both branches animate from the current alpha, so a call made mid-animation continues
        // from where the layer is, towards 0.35 when dimmed or 1 when restored.
        if (isTransparent) {
            float oldTrans = mDanmuLayout.getAlpha();
            float newTrans = 0.35f;
            ObjectAnimator.ofFloat(mDanmuLayout, "alpha", oldTrans, newTrans).start();

        } else {
            float oldTrans = mDanmuLayout.getAlpha();
            float newTrans = 1;
            ObjectAnimator.ofFloat(mDanmuLayout, "alpha", oldTrans, newTrans).start();
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Nullable
    @Override
    public <T> Pair<Boolean, T> handleRequest(int requestType, Class<T> clazzName) {
        return LayerHelper.request(this, requestType, clazzName);
    }

    @Override
    public void injectPoster(@NonNull LayerHost host) {
        LayerHelper.injectPoster(this, host);
    }

    @Override
    public void addDanmuView(BaseDanmuView danmuView, LayoutParams layoutParams) {
        mDanmuLayout.addView(danmuView, layoutParams);
    }

    @Override
    public void removeDanmuView(BaseDanmuView danmuView) {
        // Detaches the view from its parent and then passes it to DanmuViewFactory.releaseView.
        ViewUtils.removeViewSafely(danmuView);
        DanmuViewFactory.releaseView(danmuView);
    }

    @Override
    public DanmuControl onReceiveDanmu(@NonNull DanmuProvider provider) {
        DanmuTypeContainer danmuTypeContainer = getContainerByType(provider.type());
        // The container is made visible for every provider, even when the type container is
        // disabled and returns null.
        ViewUtils.setVisibleOrGone(this, true);
        DanmuControl dc = danmuTypeContainer.onReceiveDanmu(provider);
        // If the video is already paused, VIDEO danmu are paused again through the manager, so
        // danmu that start during a pause do not keep running.
        if (mCompositeHandle.isPaused()) {
            mCompositeHandle.pauseByType(DanmuType.VIDEO);
        }
        return dc;
    }

    public void onVideoPause() {
        // The flag is set before pausing, so any provider arriving afterwards sees it in
        // onReceiveDanmu.
        mCompositeHandle.setPaused(true);
        mCompositeHandle.pauseByType(DanmuType.VIDEO);
    }

    public void onVideoResume() {
        mCompositeHandle.setPaused(false);
        mCompositeHandle.resumeByType(DanmuType.VIDEO);
    }

    public void onViewStateChanged(boolean newIsFullScreen, boolean VipStatus) {
        // XOR is true only when the mode actually flips: false to true gives true, while true to
        // true gives false, and all views are cleared only in the flipping case.
        boolean isAlter = this.isFullScreen ^ newIsFullScreen;
        this.isFullScreen = newIsFullScreen;
        if (newIsFullScreen) {
            viewState = viewState | FULL_MASK;
        } else {
            viewState = viewState & ~FULL_MASK;
        }

        if (isAlter) {
            clearView(DanmuType.ALL);
        }
    }

    public int getViewState() {
        return viewState;
    }

    @Override
    public void pause(DanmuType type) {
        // ALL visits only containers that already exist; any other type goes through
        // getContainerByType.
        if (DanmuType.ALL == type) {
            for (int i = 0; i < danmuContainers.size(); i++) {
                danmuContainers.valueAt(i).pause(type);
            }
        } else {
            getContainerByType(type).pause(type);
        }
    }

    @Override
    public void resume(DanmuType type) {
        if (DanmuType.ALL == type) {
            for (int i = 0; i < danmuContainers.size(); i++) {
                danmuContainers.valueAt(i).resume(type);
            }
        } else {
            getContainerByType(type).resume(type);
        }
    }

    @Override
    public void clearView(DanmuType type) {
        if (DanmuType.ALL == type) {
            for (int i = 0; i < danmuContainers.size(); i++) {
                danmuContainers.valueAt(i).clearView(type);
            }
        } else {
            getContainerByType(type).clearView(type);
        }
    }

    public void resetView(DanmuType type) {
        // Stops danmu of the type through the shared manager instead of removing views directly.
        mCompositeHandle.stopByType(type);
    }

    @Override
    public void setDanmuSwitch(boolean danmuSwitch) {
        // The stored value applies to containers created later, and existing ones are updated
        // through their own setDanmuSwitch.
        this.mDanmuSwitch = danmuSwitch;
        for (int i = 0; i < danmuContainers.size(); i++) {
            danmuContainers.valueAt(i).setDanmuSwitch(danmuSwitch);
        }
    }

    public void enableDanmuClick(boolean enable) {
        // The menu is hidden only when the setting actually changes.
        if (mEnableDanmuClick != enable) {
            DanmuMenuManager.hideMenu();
        }
        mEnableDanmuClick = enable;
    }

    @Override
    public void handleEvent(@NonNull VideoUiEvent event) {
        switch (event.what) {
            // For this event the report menu is hidden, and arg3 chooses whether the danmu layer
            // is dimmed or restored.
            case 1000:
                DanmuMenuManager.hideMenu();// 隐藏弹幕举报菜单
                reduceDanmuTrans(event.arg3);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true when clicks are disabled makes this container consume every touch before
        // it reaches a child.
        if (mEnableDanmuClick) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return true;
        }
    }


    /**
     * Acts as the host that shown views of one type see, keeping its own list of views and passing
     * adds, removals and the view lookup on to the outer container.
     */
    public class DanmuTypeContainer implements DanmuContainer {

        public DanmuType type;

        /**
         * Holds the views currently shown for this type; it changes only through addDanmuView,
         * removeDanmuView and clearView.
         */
        public List<BaseDanmuView> views;

        /**
         * When false, new providers are ignored and onReceiveDanmu returns null.
         */
        public boolean enabled = true;

        public DanmuTypeContainer(DanmuType type) {
            this.type = type;
            this.views = new ArrayList<>();
        }

        private Boolean isFullScreen() {
            return VideoDanmuContainer.this.isFullScreen;
        }

        private void showDanmu(DanmuModel2 model) {
            DanmuWidget danmuView = DanmuViewFactory.createViewForData(mContext, model);

            // The factory may return null for a model, and such a model is then dropped without
            // being shown.
            if (danmuView != null) {
                danmuView.setDanmu(model);
                // Fullscreen is passed as a method reference, so the view reads the current mode
                // each time it asks instead of a snapshot.
                danmuView.isFullscreenFun(this::isFullScreen);
                danmuView.show(this, mCompositeHandle);
            }
        }

        @Override
        public ViewGroup getView() {
            return VideoDanmuContainer.this;
        }

        @Override
        public void addDanmuView(BaseDanmuView danmuView, LayoutParams layoutParams) {
            views.add(danmuView);
            VideoDanmuContainer.this.addDanmuView(danmuView, layoutParams);
        }

        @Override
        public void removeDanmuView(BaseDanmuView danmuView) {
            views.remove(danmuView);
            VideoDanmuContainer.this.removeDanmuView(danmuView);
        }

        @Override
        public DanmuControl onReceiveDanmu(@NonNull DanmuProvider provider) {
            // A disabled container does not subscribe, so the caller gets no control to stop
            // anything.
            if (!enabled) {
                return null;
            }
            DanmuControl dc = provider.subscribe(receiver -> showDanmu(receiver));
            // Wraps the provider's control with the manager, this container and its type, so that
            // the returned session can act on all three.
            return new DanmuSession(mCompositeHandle, this, type, dc);
        }

        @Override
        public void pause(DanmuType danmuType) {
            for (BaseDanmuView danmuView : views) {
                danmuView.pause();
            }
        }

        @Override
        public void resume(DanmuType danmuType) {
            for (BaseDanmuView danmuView : views) {
                danmuView.resume();
            }
        }

        @Override
        public void clearView(DanmuType danmuType) {
            for (BaseDanmuView danmuView : views) {
                // Calls the outer removal directly instead of this class's removeDanmuView, which
                // would change views while the loop iterates over it; the list is emptied
                // afterwards in one step.
                VideoDanmuContainer.this.removeDanmuView(danmuView);
            }
            views.clear();
        }


        @Override
        public void setDanmuSwitch(boolean danmuSwitch) {
            // INTEGRAL keeps its enabled state whatever the switch says.
            if (type == DanmuType.INTEGRAL) {
                return;
            }
            this.enabled = danmuSwitch;
            if (!danmuSwitch) {
                // Switching off stops VIDEO danmu through the manager, whatever this container's
                // own type is.
                resetView2(DanmuType.VIDEO);
            }
        }

        public void resetView2(DanmuType type) {
            VideoDanmuContainer.this.resetView(type);
        }

        @Override
        public void handleEvent(VideoUiEvent event) {
            // Events and requests go through LayerHelper with this type container as the target,
            // not the outer container.
            LayerHelper.dispatchEvent(this, event);
        }

        @Override
        public Pair handleRequest(int requestType, Class clazzName) {
            return LayerHelper.request(this, requestType, clazzName);
        }

        @Override
        public void injectPoster(LayerHost host) {
            LayerHelper.injectPoster(this, host);
        }
    }

}
