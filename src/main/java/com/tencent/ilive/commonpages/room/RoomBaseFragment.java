package com.tencent.ilive.commonpages.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ilive.base.bizmodule.BizModulesBuilder;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.ilive.base.page.PageComponentFactory;
import com.tencent.ilive.base.page.fragment.LiveFragment;
import com.tencent.ilive.pages.room.RoomBootBizModules;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * A live page of a room. When its view is made it fills the room data (prepareRoomInfo), makes its
 * business modules from the page config (createBootBizModules), hands them the room engine, the
 * room data and the page's component builders (bindRoomInterface), and creates them; their root
 * view is the page's view. The modules follow the page's lifecycle; a page that is not retained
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
        prepareRoomInfo();
        if (createBootBizModules() == null) {
            return null;
        }
        bindRoomInterface();
        bootBizModules.onCreate(getActivity());
        return bootBizModules.rootView;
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
