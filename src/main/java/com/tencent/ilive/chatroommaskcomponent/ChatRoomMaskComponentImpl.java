/*
 * Draws labelled translucent boxes over a chat room view, each keyed by a long id. onCreate
 * inflates a FrameLayout from the given ViewStub, and it must run first because every other method
 * uses maskLayout. addMask places a centred TextView at the item's margins and size, tags it with
 * the id, and skips nulls and ids already shown. removeMask finds a box by that tag and removes
 * it, and removeAll clears every box.
 */
package com.tencent.ilive.chatroommaskcomponent;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ilive.chatroommaskcomponentinterface.ChatRoomMaskComponent;
import com.tencent.ilive.chatroommaskcomponentinterface.ChatRoomMaskItem;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Chat room mask component implement.
 */
public class ChatRoomMaskComponentImpl extends UIBaseComponent implements ChatRoomMaskComponent {

    /**
     * Taken from the stub in onCreate and used to build each mask TextView.
     */
    public Context context;
    /**
     * Null until onCreate; addMask, removeMask and removeAll dereference it without a check.
     */
    public FrameLayout maskLayout;
    public int backgroundColor;
    public int textColor;

    public ChatRoomMaskComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33527, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // ARGB values: alpha 0x55 (85 of 255, about 33%) gives a translucent black background, and
        // the text is opaque white.
        backgroundColor = 0x55000000;
        textColor = 0xFFFFFFFF;
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33527, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.onCreate(view);
        context = view.getContext();
        // The view passed in must be a ViewStub, or the cast throws ClassCastException; a stub
        // leaves its parent once inflated, so this can succeed only once.
        ViewStub maskStub = (ViewStub)view;
        maskStub.setLayoutResource(ChatRoomMaskIds.maskLayoutId);
        // The stub's layout must inflate to a FrameLayout, whose child margins place each mask
        // from its top-left corner.
        maskLayout = (FrameLayout) maskStub.inflate();
    }

    @Override
    public void removeAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33527, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Tags leave with the views, so any cleared id can be added again afterwards.
        maskLayout.removeAllViews();
    }

    @Override
    public void addMask(long id, ChatRoomMaskItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33527, (short) 3);
        if (redirector != null) {
            // The long id is boxed to fit the Object array the redirector takes.
            redirector.redirect((short) 3, new Object[]{this, Long.valueOf(id), item});
            return;
        }
        if (item == null) {
            return;
        }
        // The id autoboxes to a Long that equals the tag set below; an existing id is left
        // unchanged even if the new item differs.
        View existView = maskLayout.findViewWithTag(id);
        if (existView != null) {
            return;
        }

        TextView maskView = new TextView(context);
        // Size and margins come from the item as-is: left 20, top 40, width 100, height 30 gives a
        // 100x30 box offset 20 right and 40 down.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height);
        params.leftMargin = item.left;
        params.topMargin = item.top;
        maskView.setLayoutParams(params);
        maskView.setBackgroundColor(backgroundColor);
        maskView.setText(item.text);
        maskView.setTextColor(textColor);
        // 12sp, so the text scales with the user's font-size setting.
        maskView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        maskView.setGravity(Gravity.CENTER);
        // The boxed Long tag is the only key that removeMask and later addMask calls use to find
        // this view.
        maskView.setTag(id);
        maskLayout.addView(maskView);
    }

    @Override
    public void removeMask(long id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33527, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, id);
            return;
        }
        /**
         * 根据当前mask的tag（id）找到对应的mask view，去除掉
         */
        View tagView = maskLayout.findViewWithTag(id);
        // An unknown id is a no-op.
        if (tagView != null) {
            maskLayout.removeView(tagView);
        }
    }
}
