package com.tencent.ilive.audiencepages.room;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.audiencepages.room.pagelogic.RoomPageStack;
import com.tencent.ilive.base.page.PageArgs;
import com.tencent.ilive.base.page.PageFactory;
import com.tencent.ilive.base.page.PageType;
import com.tencent.ilive.base.page.fragment.LiveFragment;

/**
 * The audience room's page ("/page/live_audience"): shows the page registered for
 * {@link PageType#LIVE_ROOM_AUDIENCE}, opened with the intent's extras, and stands on the
 * {@link RoomPageStack} while it lives.
 */
public class AudienceRoomActivity extends FragmentActivity implements RoomPageStack.RoomPage {
    public FrameLayout container;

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
        getSupportFragmentManager().beginTransaction().add(container.getId(), page).commit();
    }

    @Override
    protected void onDestroy() {
        RoomPageStack.getInstance().removePage(this);
        super.onDestroy();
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
