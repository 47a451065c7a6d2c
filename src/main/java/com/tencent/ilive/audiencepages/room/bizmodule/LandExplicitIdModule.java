/*
 * Shows the live room id as text in landscape viewing. onCreate finds the text view and fills it
 * from the guest room info when that chain is non-null. It then sets the text's visibility from
 * the room state's swiped flag. After that, ScreenSwipeClickEvent from RxBus drives the same
 * choice until onDestroy releases the subscription. Both display paths make the text visible.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.ilive.audiencepages.room.events.ScreenSwipeClickEvent;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

import rx.Subscription;

/**
 * 横屏直播ID展示
 */
public class LandExplicitIdModule extends RoomBizModule {
    /**
     * Assigned in onCreate. The two show methods and the swipe handler all dereference it.
     */
    public TextView idText;

    /**
     * Held so onDestroy can unsubscribe; null before onCreate and after onDestroy.
     */
    private Subscription swipeSubscription;

    public LandExplicitIdModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13520, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private void onScreenSwipeClick(ScreenSwipeClickEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13520, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, event);
            return;
        }
        // swiped true picks showSwipedIdText, and false picks showIdText.
        if (event.swiped){
            showSwipedIdText();
        }else{
            showIdText();
        }
    }

    @Override
    public void onCreate(Context contxt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13520, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, contxt);
            return;
        }
        super.onCreate(contxt);

        idText = (TextView) getRootView().findViewById(LiveBaseIdsB.landExplicitIdTextId);
        String text;
        // Each link of the room info chain is checked. If any link is null, the text keeps
        // whatever the layout gave it, but visibility is still set below.
        if (guestUseCase != null && guestUseCase.roomInfo != null && guestUseCase.roomInfo.roomInfo != null) {
            // For example, room id 12345 gives "直播ID:12345".
            text = "直播ID:" + guestUseCase.roomInfo.roomInfo.roomId;
            idText.setText(text);
        }
        // The initial display follows the room state's swiped flag, the same choice that later
        // swipe events make.
        if (getRoomBizContext().getRoomState().swiped){
            showSwipedIdText();
        }else{
            showIdText();
        }

        // Subscribed last, so idText is already assigned when the first event arrives. The
        // subscription is kept and released in onDestroy.
        swipeSubscription = RxBus.getDefault().toObservable(ScreenSwipeClickEvent.class).subscribe(this::onScreenSwipeClick);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13520, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onDestroy();
        // The null check turns a second onDestroy, or one without a prior onCreate, into a no-op,
        // and clearing the field keeps it that way.
        if (swipeSubscription != null) {
            swipeSubscription.unsubscribe();
            swipeSubscription = null;
        }
    }

    public void showSwipedIdText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13520, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        idText.setVisibility(View.VISIBLE);
    }

    public void showIdText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13520, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        idText.setVisibility(View.VISIBLE);
    }
}
