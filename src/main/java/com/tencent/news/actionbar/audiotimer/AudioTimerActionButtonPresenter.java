/*
 * Presenter for the timer button. While registered, it listens to the audio player's timer and
 * pushes each tick's remaining time and text into the button. On every refresh it hides and
 * removes the button for audio articles, and enables and shows it otherwise. A click runs the base
 * handling, then opens the clock dialog and reports the click. onRegistEvent and onUnRegistEvent
 * must be called in pairs, so the listener added to the player is removed again.
 */
package com.tencent.news.actionbar.audiotimer;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audioplay.manager.PlaybackTimer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;

public class AudioTimerActionButtonPresenter extends BaseActionBar2 {

    public AudioTimerActionButton button;

    public AudioTimerActionButtonPresenter(Context context, AudioTimerActionButton button,
                                           DataHolder<ActionBarModel> actionBarModel, ActionBarHost handler) {
        super(context, button, actionBarModel, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, button, actionBarModel, handler);
            return;
        }
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, v);
            return;
        }
        // The base click handling runs first, then playFromTimer opens the dialog.
        super.onClick(v);
        playFromTimer();
    }

    @Override
    public void onRegistEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Base registration runs first here and last in onUnRegistEvent, so the player callback
        // lives inside the base class's registration window.
        super.onRegistEvent();
        // 注册音频的播放监听
        AudioPlayerManager.getInstance().addPlayerCallback(timerListener);
    }

    /**
     * Removal uses the same timerListener instance added in onRegistEvent, since that field holds
     * the only reference to the listener object.
     */
    @Override
    public void onUnRegistEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // 反注册音频的播放监听
        AudioPlayerManager.getInstance().removePlayerCallback(timerListener);
        super.onUnRegistEvent();
    }

    @Override
    public void onLongClick(View v){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, v);
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Returns no report key for this button.
        return null;
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, event);
            return;
        }
        super.handleActionEvent(event);
        // Unlike the audio presenter, this runs on every refresh regardless of action type; an
        // audio article hides and removes the button, and any other item re-enables and shows it.
        if (ItemStaticMethod.isAudioArticle(model.self().getItem())) {
            button.setVisibility(View.GONE);
            getHandler().onButtonRemove(button);
        } else {
            button.setEnabled(true);
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Held in a field so registration and unregistration pass the same instance to the player; the
     * anonymous class reaches the presenter's button through the outer instance.
     */
    public PlaybackTimer.TimerListener timerListener = new PlaybackTimer.TimerListener() {
        {
            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22889, (short) 1);
            if (initRedirector != null) {
                initRedirector.redirect((short) 1, this, AudioTimerActionButtonPresenter.this);
            }
        }

        @Override
        public void onTick(long remainTime, String timeText) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22889, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, Long.valueOf(remainTime), timeText});
                return;
            }
            // button is null when a redirector handled construction, so in that case the tick is
            // dropped.
            if (button != null) {
                button.setText(remainTime, timeText);
            }
        }

        @Override
        public void onFinished() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22889, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
            }
        }
    };


    /**
     * 播放定时器
     */
    public final void playFromTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22890, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The dialog receives the model's subject as the page source, plus the current item; after
        // it, a controller click tagged detail and clock is built and sent.
        String pageSource = model.getSubject();
        Item item = model.getItem();
        AudioListController.getInstance().showClockDialog(pageSource, item, context);
        AudioReportHelper.controllerClickEvent("detail",
                "clock")
                .report();
    }
}
