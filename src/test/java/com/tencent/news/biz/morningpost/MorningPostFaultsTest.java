package com.tencent.news.biz.morningpost;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.news.biz.morningpost.view.pendant.ReceiveFlowerDialog;
import com.tencent.news.biz.morningpost.view.pendant.ReceiveFlowerDialogConfig;
import com.tencent.news.biz.morningpost.view.pendant.RedFlowerDialogFragment;
import com.tencent.news.biz.morningpost.view.pendant.RedFlowerFragmentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MorningPostFaultsTest {

    // When the page is recreated (rotation, process death) while a red flower dialog is added, the
    // framework rebuilds each dialog from its class alone; that must not crash.
    @Test
    public void redFlowerDialogsAreRebuiltOnPageRecreation() {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).create();
        RedFlowerFragmentConfig config = new RedFlowerFragmentConfig("title", "tips", "content", "", "", "", "",
                false, "ok", "jump", "1", false, null, null);
        page.get().getSupportFragmentManager().beginTransaction()
                .add(new RedFlowerDialogFragment(config), "redFlower")
                .add(new ReceiveFlowerDialog(new ReceiveFlowerDialogConfig("title", "tips", "ok", () -> kotlin.Unit.INSTANCE)),
                        "receiveFlower")
                .commitNow();
        Bundle saved = new Bundle();
        page.saveInstanceState(saved);

        FragmentActivity restored = Robolectric.buildActivity(FragmentActivity.class).create(saved).get();

        assertTrue(restored.getSupportFragmentManager().findFragmentByTag("redFlower") instanceof RedFlowerDialogFragment);
        assertTrue(restored.getSupportFragmentManager().findFragmentByTag("receiveFlower") instanceof ReceiveFlowerDialog);
    }
}
