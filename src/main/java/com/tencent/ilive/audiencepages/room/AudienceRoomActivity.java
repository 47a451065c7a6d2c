package com.tencent.ilive.audiencepages.room;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.audiencepages.room.pagelogic.AudiencePageLogic;
import com.tencent.ilive.audiencepages.room.pagelogic.RoomPageStack;
import com.tencent.ilive.audiencepages.room.pagelogic.controller.RoomControllerListener;
import com.tencent.ilive.base.page.PageArgs;
import com.tencent.ilive.base.page.PageFactory;
import com.tencent.ilive.base.page.PageType;
import com.tencent.ilive.base.page.fragment.LiveFragment;
import com.tencent.ilive.base.page.fragment.LiveTemplateFragment;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.interfaces.PageHost;
import com.tencent.ilive.interfaces.RoomSwitchListener;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilivesdk.roomswitchservice_interface.RoomSwitchParams;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.news.model.pojo.Item;

/**
 * The audience room's page ("/page/live_audience"): shows the page registered for
 * {@link PageType#LIVE_ROOM_AUDIENCE}, opened with the intent's extras, and stands on the
 * {@link RoomPageStack} while it lives. It is the room page's host: it hands the page and the room's
 * page logic ({@link AudiencePageLogic}) the audience's room engine, the page the entry that the
 * logic makes of the intent, attaches the logic once the page's modules exist and lets it enter the
 * room, shows the page once the room is entered (onFeedChanged); the room's exit ends the page
 * (onRoomExit, onRoomSwitchFinished).
 */
public class AudienceRoomActivity extends FragmentActivity implements RoomPageStack.RoomPage, PageHost, RoomSwitchListener, RoomControllerListener {
    public FrameLayout container;
    public AudienceRoomFragment roomFragment;
    public AudiencePageLogic pageLogic;
    public int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        RoomPageStack.getInstance().addPage(this);
        RoomPageStack.getInstance().setActivity(this);
        if (savedInstanceState != null) {
            return;
        }
        PageArgs args = new PageArgs();
        args.putExtras(getIntent() != null ? getIntent().getExtras() : null);
        LiveFragment page = PageFactory.createFragment(PageType.LIVE_ROOM_AUDIENCE.value, args);
        // Without a registered audience page there is no room to show.
        if (page == null) {
            finish();
            return;
        }
        roomFragment = (AudienceRoomFragment) page;
        RoomEngineLogic roomEngine = EngineManager.getInstance().getAudienceContext().getRoomEngine();
        roomFragment.setRoomEngine(roomEngine);
        roomFragment.getComponentFactory().init(roomFragment.getPageConfig().getComponentConfig(false), roomFragment.getPageArgs());
        roomFragment.setPageHost(this);
        pageLogic = new AudiencePageLogic(this, this, this);
        pageLogic.onRoomInfo(roomEngine);
        pageLogic.setListener(this);
        roomFragment.getRoomDataStore().setEnterRoomInfo(pageLogic.roomController.enterRoomInfo);
        getSupportFragmentManager().beginTransaction().add(container.getId(), page).commit();
    }

    /** The page's view and modules are made in onStart: the logic attaches to them and enters the room. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (pageLogic != null) {
            pageLogic.onInit();
            pageLogic.onPause();
        }
    }

    /** The modules take the back key first; else the room is left through its exit flow. */
    @Override
    public void onBackPressed() {
        if (pageLogic == null) {
            super.onBackPressed();
        } else if (roomFragment.getBootBizModules() == null || !roomFragment.getBootBizModules().onBackPressed()) {
            pageLogic.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (pageLogic != null) {
            pageLogic.release();
        }
        RoomPageStack.getInstance().removePage(this);
        super.onDestroy();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    /** One room page. */
    @Override
    public int getCount() {
        return 1;
    }

    /** One room page: there is no pager to page. */
    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
    }

    @Override
    public LiveTemplateFragment getCurrentFragment() {
        return roomFragment;
    }

    @Override
    public RoomSwitchListener getRoomSwitchListener() {
        return this;
    }

    /** Leaves the room shown, tells the page's modules of the switch and enters the target room. */
    @Override
    public boolean switchRoom(Runnable delayTask, RoomSwitchParams targetRoomInfo) {
        pageLogic.onResume();
        pageLogic.switchRoom(targetRoomInfo, roomFragment);
        pageLogic.onRoomSwitch(targetRoomInfo);
        pageLogic.onLeave();
        if (delayTask != null) {
            delayTask.run();
        }
        return true;
    }

    /** While the room switches to landscape the page's content is hidden (the logic's hidden state). */
    @Override
    public void setLoading(boolean show) {
        pageLogic.onFocusChanged(show);
    }

    @Override
    public void onRoomChanged(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /** The room's exit flow (or a failed entry) ends the page. */
    @Override
    public void onRoomSwitchFinished() {
        finish();
    }

    /** The room is entered and its data is in the page: the page is shown to the user and laid out. */
    @Override
    public void onFeedChanged(boolean enterRoom, RoomDataStore roomDataStore, Item object) {
        roomFragment.showPage();
    }

    @Override
    public void onRoomExit() {
        finish();
    }

    /** The room's modules show the end of the live themselves (its live-over view). */
    @Override
    public void onPlayOver() {
    }

    /** The room's modules are paused by the room's controller itself. */
    @Override
    public void onPauseChanged(boolean isPause) {
    }

    @Override
    public void finishRoomActivity() {
        finish();
    }

    @Override
    public void hideRoomView() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRoomView() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
