/*
 * Presenter for the audio button. On a refresh event of action type 1, it reads the item and news
 * detail from the shared action-bar model. If the article can be played as audio, it adds the
 * audio button once and preloads the text-to-speech cache; otherwise it hides the button and tells
 * the host to remove it. It also supplies the report key and the report parameters: channel,
 * article id and article type. Clicks go to the base class, while long clicks and onButtonClick do
 * nothing unless a redirector takes them.
 */
package com.tencent.news.actionbar.audio;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.audio.AudioArticleHelper;
import com.tencent.news.audio.player.nativeplayer.proxy.utils.TtsTextSplitter;
import com.tencent.news.audio.player.qtts.request.NewsWxTTSCache;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.config.SsmlInfo;
import com.tencent.news.utils.TtsTextBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioActionButtonPresenter extends BaseActionBar2 {

    /**
     * 按钮view
     */
    public AudioActionButton button;

    /**
     * 音频按钮是否已添加
     */
    public boolean btnAdded = false;


    /**
     * Keeps the typed AudioActionButton so audio-specific calls such as addAudioBtn can be made on
     * it; if a redirector handles construction, the method returns before this field is set.
     */
    public AudioActionButtonPresenter(Context context, AudioActionButton button,
                                      DataHolder<ActionBarModel> actionBarModel, ActionBarHost handler) {
        super(context, button, actionBarModel, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, button, actionBarModel, handler);
            return;
        }
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, v);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void onLongClick(View v) {
        // Long clicks are ignored unless a redirector is registered for this slot.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, v);
        }
    }

    @Override
    public void onButtonClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Override
    public String getReportKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Fixed key under which this button's reports are filed.
        return "em_audio";
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, event);
            return;
        }
        super.handleActionEvent(event);
        // Only action type 1 triggers the audio decision; for any other type, only the base class
        // handling runs.
        if (event.getActionType() == 1) {
            Item item = model.self().getItem();
            SimpleNewsDetail detail = model.self().getNewsDetail();

            // Playable articles get the button plus TTS preloading; otherwise the button is set to
            // GONE, so it takes no space, and the host is told to remove it.
            if (AudioArticleHelper.canPlayAsAudio(item, detail)) {
                showAudioButton(item, detail);

                // Preloading runs on every type-1 refresh, even after btnAdded is already true, so
                // repeated refreshes preload again while the button is added only once.
                cacheSsml(TtsTextBuilder.INSTANCE.getTtsTitle(item), detail.text, detail.ssml_info);
            } else {
                button.setVisibility(View.GONE);
                getHandler().onButtonRemove(button);
            }
        }
    }

    /**
     * Splits the title and content into TTS segments, guided by the SSML hints, and hands the
     * segments to the TTS cache preloader; final, so subclasses cannot replace it.
     */
    public final void cacheSsml(String ttsTitle, String ttsContent, List<SsmlInfo> ssmlInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, ttsTitle, ttsContent, ssmlInfo);
            return;
        }
        NewsWxTTSCache.preloadCache(TtsTextSplitter.splitWithCache(ttsTitle, ttsContent, ssmlInfo));
    }

    public void showAudioButton(Item item, SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, detail);
            return;
        }
        // btnAdded makes this idempotent: addAudioBtn adds a new child on each call, so without
        // the flag repeated refresh events would stack duplicate audio buttons.
        if (!btnAdded) {
            btnAdded = true;
            // The model's subject serves as the page source here and as the channel id in
            // getReportParams.
            String pageSource = model.self().getSubject();
            button.addAudioBtn(detail, item, pageSource);
        }
    }

    @Override
    public Map<String, Object> getReportParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22886, (short) 9);
        if (redirector != null) {
            return (Map<String, Object>) redirector.redirect((short) 9, this);
        }
        String pageSource = model.self().getSubject();
        Item item = model.self().getItem();

        // pg_chl_id is always put, even when the subject is null, since HashMap accepts null
        // values; article id and type are added only when the model has an item.
        Map<String, Object> ret = new HashMap<>();
        ret.put("pg_chl_id", pageSource);
        if (item != null) {
            ret.put("pg_article_id", item.getId());
            ret.put("pg_article_type", item.getArticleType());
        }
        return ret;
    }

}
