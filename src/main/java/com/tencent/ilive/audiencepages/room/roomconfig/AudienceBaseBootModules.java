package com.tencent.ilive.audiencepages.room.roomconfig;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.ilive.base.bizmodule.BizModel;
import com.tencent.ilive.base.bizmodule.BizModuleHolder;
import com.tencent.ilive.base.event.EventBus;
import com.tencent.ilive.pages.room.RoomBootBizModules;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The audience room page's modules. The page's view is the root layout (inflateRootView) holding
 * the live layout (inflateLiveView), whose content area (getContentLayoutId) holds the audience
 * layout (inflateAudienceView). The modules are made in createModules: the player's modules first
 * (registerPlayerModules), then the business modules (createModuleInstances), which are attached
 * to the page per orientation with setModuleVisible (setLandscapeMode), and the overlays last
 * (registerOverlayModules, addOverlayModule).
 */
public abstract class AudienceBaseBootModules extends RoomBootBizModules {
    /** The room's data, the same store as getRoomData(), under the name the audience page uses. */
    public RoomDataStore roomDataStore;
    /** Whether the page is shown to the user (it is the room pager's active page). */
    public boolean userVisible;
    /** Whether the page is resumed. */
    public boolean resumed;
    /** Whether the room's player is playing, as onPlayStateChanged was last told. */
    public boolean playing;
    /** The modules attached for the landscape page and for the portrait page (setModuleVisible). */
    public final List<RoomBizModule> landscapeModules = new ArrayList<>();
    public final List<RoomBizModule> portraitModules = new ArrayList<>();
    /** The modules laid over the page (addOverlayModule), in the order added. */
    public final List<RoomBizModule> overlayModules = new ArrayList<>();

    @Override
    public void initModules() {
        createModules();
    }

    /** Adds the page's modules; see the class comment for the order. */
    public abstract void createModules();

    public abstract void registerPlayerModules();

    public abstract void createModuleInstances();

    public abstract void registerOverlayModules();

    /** Attaches the modules of the landscape (isLand true) or the portrait page. */
    public abstract void setLandscapeMode(boolean isLand);

    public abstract ViewGroup inflateRootView();

    public abstract ViewGroup inflateLiveView();

    public abstract ViewGroup inflateAudienceView();

    /** The header area's id in the live layout. */
    public abstract int getHeaderLayoutId();

    /** The content area's id in the live layout; the audience layout goes into it. */
    public abstract int getContentLayoutId();

    public abstract BizModuleHolder pageBizModuleHolder();

    @Override
    public ViewGroup createView() {
        ViewGroup root = inflateRootView();
        ViewGroup liveView = inflateLiveView();
        if (root != null && liveView != null) {
            root.addView(liveView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewGroup content = liveView.findViewById(getContentLayoutId());
            ViewGroup audienceView = inflateAudienceView();
            if (content != null && audienceView != null) {
                content.addView(audienceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return root;
    }

    /** The view the page hides while it is hidden (see AudienceViewPageLogic): its content area. */
    public int getContentViewId() {
        return getContentLayoutId();
    }

    /** The view shown instead while the page is hidden; 0 when the page has none. */
    public int getOverlayViewId() {
        return 0;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    /** The page's event bus, which the page hands to the room's other pages (e.g. its tabs). */
    public EventBus getModuleEvent() {
        return moduleEvent;
    }

    /**
     * Attaches the module to the page (it is added and created once); isLand tells whether it is
     * one of the landscape page's modules or of the portrait page's.
     */
    public void setModuleVisible(RoomBizModule module, boolean isLand) {
        if (module == null) {
            return;
        }
        List<RoomBizModule> modules = isLand ? landscapeModules : portraitModules;
        if (!modules.contains(module)) {
            modules.add(module);
        }
        addModule(module);
    }

    /** Adds a module laid over the page. */
    public void addOverlayModule(RoomBizModule module) {
        if (module == null) {
            return;
        }
        if (!overlayModules.contains(module)) {
            overlayModules.add(module);
        }
        addModule(module);
    }

    /** The room's player started (isPlaying true) or stopped playing. */
    public void onPlayStateChanged(boolean isPlaying) {
        playing = isPlaying;
    }

    @Override
    public <T extends BizModel> void setModel(T model) {
        super.setModel(model);
        roomDataStore = getRoomData();
    }

    @Override
    public void onStatusChanged(boolean state) {
        userVisible = state;
        super.onStatusChanged(state);
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public ViewGroup getPageContainer() {
        return rootView;
    }

    @Override
    public BizModuleHolder getBizModuleHolder() {
        return pageBizModuleHolder();
    }
}
