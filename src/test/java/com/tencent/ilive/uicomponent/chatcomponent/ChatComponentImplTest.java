package com.tencent.ilive.uicomponent.chatcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.tencent.ilive.uicomponent.chatcomponent.popupmenu.ChatPopupMenuItemView;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The live room's chat list: tapping another user's barrage opens the copy / reply / like / report menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatComponentImplTest {

    @Test
    public void barrageMenuOffersItsActionsAndRunsThePickedOne() throws Exception {
        java.lang.reflect.Field font = IconFontView.class.getDeclaredField("defaultTypeface");
        font.setAccessible(true);
        font.set(null, Typeface.DEFAULT);
        AppUtil.setApplication(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ViewStub stub = new ViewStub(activity);
        root.addView(stub);
        activity.setContentView(root);
        ChatComponentImpl chat = new ChatComponentImpl();
        chat.onCreate(stub);
        List<ChatMessageData> copied = new ArrayList<>();
        chat.setOnCopyClickListener(m -> { copied.add(m); return Unit.INSTANCE; });
        chat.setOnReplyClickListener(m -> Unit.INSTANCE);
        chat.setOnReportClickListener(m -> Unit.INSTANCE);

        ChatMessageData message = new ChatMessageData();
        message.messageType = 1;
        chat.onClickItem(message, null, null, null);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup menu = (ViewGroup) popup.getContentView();
        assertEquals(4, menu.getChildCount());
        ChatPopupMenuItemView copy = (ChatPopupMenuItemView) menu.getChildAt(0);
        copy.performClick();
        assertEquals(1, copied.size());
        assertSame(message, copied.get(0));
        assertFalse(popup.isShowing());

        // An emotion barrage has no text to copy; with likes off only reply and report stay.
        chat.setDisableLike(true);
        message.messageType = 12;
        chat.onClickItem(message, null, null, null);
        assertEquals(2, ((ViewGroup) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildCount());
    }
}
