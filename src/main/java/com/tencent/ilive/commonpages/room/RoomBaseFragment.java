package com.tencent.ilive.commonpages.room;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ilive.base.bizmodule.BizModulesBuilder;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.base.event.EventBus;
import com.tencent.ilive.base.page.PageComponentFactory;
import com.tencent.ilive.base.page.fragment.LiveFragment;
import com.tencent.ilive.pages.room.RoomBootBizModules;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * A live page of a room. When its view is made it fills the room data (prepareRoomInfo), makes its
 * business modules from the page config (createBootBizModules), hands them the room engine, the
 * room data and the page's component builders (bindRoomInterface), and creates them once the
 * page's view is in the window (onViewCreated); their root view is put in the page's view. The modules follow the page's lifecycle; a page that is not retained
 * drops them with its view, a retained one keeps both for the next time it is shown.
 */
public abstract class RoomBaseFragment extends LiveFragment {
    public RoomDataStore roomDataStore = new RoomDataStore();
    public RoomBootBizModules bootBizModules;
    public RoomEngineLogic roomEngine;
    public final PageComponentFactory componentFactory = new PageComponentFactory();
    public final BizModulesBuilder bizModulesBuilder = new BizModulesBuilder();

    public void setRoomEngine(RoomEngineLogic roomEngine) {
        this.roomEngine = roomEngine;
    }

    public RoomEngineLogic getRoomEngine() {
        return roomEngine;
    }

    public PageComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public BizModulesBuilder getBizModulesBuilder() {
        return bizModulesBuilder;
    }

    public RoomDataStore getRoomDataStore() {
        return roomDataStore;
    }

    /** The page's business modules; null before the view is made or after they are dropped. */
    public RoomBootBizModules getBizModules() {
        return bootBizModules;
    }

    @Override
    public RoomBootBizModules getBootBizModules() {
        return bootBizModules;
    }

    /** The room shown comes from the page arguments unless the room data has one already. */
    public void prepareRoomInfo() {
        if (roomDataStore.roomInfo == null) {
            roomDataStore.roomInfo = getPageArgs().getRoomInfo();
        }
    }

    /** Null when the page config has no room modules for this page type. */
    public RoomBootBizModules createBootBizModules() {
        getBizModulesBuilder().getModuleContext().setBizModuleConfig(getPageConfig().getBizModuleConfig());
        BootBizModules modules = getBizModulesBuilder().build(pageType, getPageArgs().extras);
        bootBizModules = modules instanceof RoomBootBizModules ? (RoomBootBizModules) modules : null;
        return bootBizModules;
    }

    /** Must run before the modules are created: they take the engine when they are added. */
    public void bindRoomInterface() {
        bootBizModules.setRoomEngine(roomEngine);
        bootBizModules.setModel(roomDataStore);
        componentFactory.injectInto(bootBizModules.getComponentManager(), roomEngine);
    }

    /** Whether the modules and view stay when the view is destroyed (kept for the next show). */
    public boolean shouldRetainPage() {
        return false;
    }

    @Override
    public boolean useLayoutInflater() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // A page opened without its room (a tab of the room) shows its room engine's room.
        if (getPageArgs().roomInfo == null && roomEngine != null) {
            getPageArgs().roomInfo = roomEngine.getRoomInfo();
        }
        prepareRoomInfo();
        if (createBootBizModules() == null) {
            return null;
        }
        bindRoomInterface();
        bootBizModules.pageView = new FrameLayout(inflater.getContext());
        return bootBizModules.pageView;
    }

    /**
     * The page's view is in the activity's window now, where the modules look up their views; their
     * event bus is the page's (its owner hands out the page's child fragments, e.g. its tabs).
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bootBizModules != null && !bootBizModules.created) {
            if (bootBizModules.moduleEvent == null) {
                bootBizModules.moduleEvent = new EventBus(this);
            }
            bootBizModules.onCreate(getActivity());
            // A page opened with its room's data (a tab of the room) is shown at once; the room's
            // own page is shown by its host once the room is entered.
            if (roomDataStore.newsRoomInfo != null) {
                showPage();
            }
        }
    }

    /** The page is shown to the user with its room: its modules are shown and laid out. */
    public void showPage() {
        if (bootBizModules != null) {
            bootBizModules.onStatusChanged(true);
            bootBizModules.onUpdateLayout(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (bootBizModules != null) {
            bootBizModules.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bootBizModules != null) {
            bootBizModules.onResume();
        }
    }

    @Override
    public void onPause() {
        if (bootBizModules != null) {
            bootBizModules.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (bootBizModules != null) {
            bootBizModules.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!shouldRetainPage()) {
            destroyModules();
            mRoot = null;
        }
    }

    @Override
    public void onDestroy() {
        destroyModules();
        super.onDestroy();
    }

    private void destroyModules() {
        if (bootBizModules != null) {
            bootBizModules.onDestroy();
            bootBizModules = null;
        }
    }
}
