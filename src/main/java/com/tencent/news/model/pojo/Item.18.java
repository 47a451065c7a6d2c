package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.model.pojo.audio.GlobalAudioParamKt;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import java.util.Locale;

public class Item extends BaseItem implements IItemCompat {

    private int h5CellReCreateWhenUrlChanged;

    @Override
    public Item clone() {
        // Every method first asks the patch center for a redirector under its own index; when one
        // is installed it handles the whole call and the body below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 328);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 328, this);
        }
        try {
            Item item = (Item) super.clone();
            deepCopy(item);
            return item;
        } catch (Exception e) {
            // Debug builds fail fast on a broken copy, while release builds fall through and
            // return this same instance, so callers cannot assume they received a separate object.
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    @Override
    public String getMiniProShareUrl(IShareUrlParameterAttacher attacher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 360);
        if (redirector != null) {
            return (String) redirector.redirect((short) 360, this, attacher);
        }
        String miniProShareUrl = getMiniProShareUrl();
        if (StringUtil.isEmpty(miniProShareUrl)) {
            return "";
        }
        if (attacher == null) {
            return miniProShareUrl;
        }
        return attacher.attachExtraParameters(this, miniProShareUrl);
    }

    @Nullable
    public TingTingVoice getPlayingRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 457);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 457, this);
        }
        TingTingVoice playingRadioInfo;
        boolean hasFullRadioInfo = hasFullRadioInfo();
        boolean hasSummaryRadioInfo = hasSummaryRadioInfo();
        // The AI podcast voice is chosen only when the current audio channel is the article-bottom
        // one, and that voice is always marked as voice_type 2.
        if (hasAiPodcastRadioInfo() && "tab_news_article_bottom_audio".equals(GlobalAudioParamKt.getCurrentAudioChannel())) {
            playingRadioInfo = getAiPodcastRadioInfo();
            playingRadioInfo.voice_type = 2;
        } else if (hasFullRadioInfo && hasSummaryRadioInfo) {
            int audioType2 = AudioPlayable.AudioSettings.getAudioType2();
            // An audio type of -1 falls back to the summary voice; only type 1 selects the full
            // text when both are present.
            if (audioType2 == -1) {
                playingRadioInfo = tryUpdateSummaryRadioInfo(getSummaryRadioInfo());
            } else {
                playingRadioInfo = audioType2 == 1 ? tryUpdateFulltextRadioInfo(getFulltextRadioInfo())
                        : tryUpdateSummaryRadioInfo(getSummaryRadioInfo());
            }
        } else if (hasFullRadioInfo) {
            playingRadioInfo = tryUpdateFulltextRadioInfo(getFulltextRadioInfo());
        } else {
            playingRadioInfo = tryUpdateSummaryRadioInfo(getSummaryRadioInfo());
        }
        return playingRadioInfo;
    }

    @Override
    public void setH5CellReCreateWhenUrlChanged(int h5CellReCreateWhenUrlChanged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 582);
        if (redirector != null) {
            redirector.redirect((short) 582, this, h5CellReCreateWhenUrlChanged);
            return;
        }
        this.h5CellReCreateWhenUrlChanged = h5CellReCreateWhenUrlChanged;
    }

    @Override
    public String getCommonShareUrl(String appId, String mode, @Nullable IShareUrlParameterAttacher attacher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 282);
        if (redirector != null) {
            return (String) redirector.redirect((short) 282, this, appId, mode, attacher);
        }
        // Share URLs outside view.inews.qq.com skip the attacher entirely; a URL that does not
        // begin with http, in any letter case, is replaced by getUrl().
        if (!getShareUrl().contains("view.inews.qq.com")) {
            return getShareUrl().toLowerCase(Locale.US).startsWith("http") ? getShareUrl() : getUrl();
        }
        String commonShareUrl = getCommonShareUrl(appId, mode);
        // An empty common share URL yields "" rather than a URL carrying attached parameters.
        if (StringUtil.isEmpty(commonShareUrl)) {
            return "";
        }
        if (attacher == null) {
            return commonShareUrl;
        }
        return attacher.attachExtraParameters(this, commonShareUrl);
    }
}
