/*
 * Adds an extra audio-listening entry to a share menu and handles its selection. handleBatchShare
 * checks the shared item with isAudioShareAvailable. When the item passes, it appends the entry
 * built by createAudioShareModel and creates the player from the item and the share data's news
 * detail. handleShareResult later reacts to that entry's id: it reports the selection through
 * sendShare, opens the audio detail through the player, and then closes the menu and releases the
 * player's subscription. The player field is the state shared between these calls, so
 * handleShareResult does the audio work only after handleBatchShare has accepted an item. Each
 * method first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call
 * and its arguments to it instead of running its own body.
 */
package com.tencent.news.actionbar.share;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.AudioArticleHelper;
import com.tencent.news.audio.AudioDetailHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.AbstractShareHandler;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Service(
        implName = "shareHandlerAudio",
        service = ShareChannelListener.class,
        singleton = false
)
public class AudioShareHandler extends AbstractShareHandler {

    /**
     * Set only by handleBatchShare when the audio entry is added, and never cleared here. It stays
     * null when the entry was not offered, which makes handleShareResult skip both the report and
     * the detail click.
     */
    @Nullable
    public AudioDetailHelper player;

    public AudioShareHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean handleShareResult(int i, boolean success, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(i), Boolean.valueOf(success), shareData});
        }
        // Only the entry with id 71, the id createAudioShareModel gives its menu item, is handled
        // here; any other id returns false and nothing is dismissed.
        if (i != 71) {
            return false;
        }
        Item item = null;
        if (getShareItem() != null) {
            item = getShareItem().getShareItem();
        }
        // The report and the detail click need the shared item, a context and a player; without
        // all three, only the dismissal below happens.
        if (item != null && getContext() != null) {
            if (player != null) {
                sendShare(i, success, item);
                player.onDetailClick(item.getChannel(), getContext());
            }
        }
        // Runs even when item, context or player is null, so selecting the audio entry always
        // closes the menu before returning true.
        dismissAndStopAudio();
        return true;
    }

    @Override
    public boolean handleBatchShare(int i, @NotNull final List<ShareMenuItem> list, @Nullable ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), list, shareData});
        }
        Item item = null;
        if (getShareItem() != null) {
            item = getShareItem().getShareItem();
        }
        // A true result means shareData and item are both non-null, which is why
        // shareData.newsDetail can be read on the next lines without a check.
        if (isAudioShareAvailable(item, i, shareData)) {
            ShareMenuItem shareItem = createAudioShareModel();
            player = new AudioDetailHelper(item, shareData.newsDetail, null);
            list.add(shareItem);
            return true;
        }
        return false;
    }

    public final void dismissAndStopAudio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Dismisses the share menu first, then unsubscribes the player if one exists; the player
        // reference itself is kept.
        if (getShareItem() != null) {
            getShareItem().dismiss();
        }
        if (player != null) {
            player.unsubscribeIfSubscribed();
        }
    }

    public final ShareMenuItem createAudioShareModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 8);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 8, this);
        }
        // Id 71 here must match the id tested in handleShareResult and isAudioShareAvailable, or
        // selecting this entry would not reach the audio path.
        ShareMenuItem localListenMenu = new ShareMenuItem(
                71,
                "畅听",
                ResourceIdTable.listenIconFont,
                AttrRes2.attrGroup4Sub6,
                ResourceIds.listenShareIconSize);
        localListenMenu.setSubTitle("em_tts");
        return localListenMenu;
    }

    /**
     * All conditions must hold: non-null shareData, id 71, article type "0", a non-zero experiment
     * value and a playable article. A null item makes the check return false.
     */
    public final boolean isAudioShareAvailable(Item item, int i, @Nullable ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, item, Integer.valueOf(i), shareData});
        }
        if (shareData == null) {
            return false;
        }
        return i == 71
                && item != null
                && "0".equals(item.getArticletype())
                && ClientExpHelper.getCommentEntranceShow() != 0
                && AudioArticleHelper.canPlayAsAudio(item, shareData.newsDetail);
    }

    public final void sendShare(int i, boolean z, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z), item});
            return;
        }
        // Reports nothing when there is no share item; otherwise passes the id, the result flag
        // and the item along with the fixed values "audio" and "common".
        if (getShareItem() != null) {
            getShareItem().applyShareSelection(i, z, item, "audio", "common", false);
        }

    }

    @Override
    public boolean isOptionVisible(@Nullable ShareMenuItem shareButton) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, shareButton);
        }
        // Every option stays visible, while isChannelVisible and isOptionDisabled both return
        // false, so no channel is shown and no option is greyed out by this handler.
        return true;
    }

    @Override
    public boolean isChannelVisible(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, i);
        }
        return false;
    }

    @Override
    public boolean isOptionDisabled(@Nullable ShareMenuItem shareMenuItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22891, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, shareMenuItem);
        }
        return false;
    }
}
