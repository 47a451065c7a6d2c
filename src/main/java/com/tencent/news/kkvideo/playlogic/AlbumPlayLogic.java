/*
 * Album play logic that passes control back and forth with a shared playState. playNext saves the
 * current item's state, clears playState's dark detail logic and makes this logic the page's play
 * logic. clearPlayer does the reverse: it makes playState the play logic again, restores its saved
 * state and sets this logic back as its dark detail logic. Each method asks PatchRedirectCenter
 * for a redirector under this class's key, and where one exists the call and its arguments go to
 * it instead of the body. Without a redirector, scrolls are ignored, playback is neither skipped
 * nor muted, and the seek position is the fixed 102.
 */
package com.tencent.news.kkvideo.playlogic;

import android.widget.AbsListView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;

public class AlbumPlayLogic extends VideoDetailPlayLogic {
    public AlbumPlayLogic(PlayerHost playerHost, VideoPlayerViewContainer videoPlayerViewContainer) {
        super(playerHost, videoPlayerViewContainer);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, playerHost, videoPlayerViewContainer);
        }
    }

    @Override
    public void clearPlayer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        super.clearPlayer();
        // With no play state there is nothing to hand control back to, so only the base clear
        // runs.
        if (this.playState == null) {
            return;
        }
        // playState becomes the page's play logic before its saved state is restored, and it gets
        // this logic as dark detail logic again, undoing the null that playNext set.
        VideoPlaySwitcher.switchPlayLogic(getPageLogic(), this.playState, true);
        this.playState.restoreSavedState();
        this.playState.setDarkDetailLogic(this);
        // The page hears of the mode change with playState's seek position, not this class's fixed
        // one.
        getPageLogic().onPlayLogicModeChanged(this.playState.getSeekPosition());
    }

    @Override
    public float getVolumeLevel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 10);
        if (iPatchRedirector != null) {
            return ((Float) iPatchRedirector.redirect((short) 10, (Object) this)).floatValue();
        }
        // The container's item wins, and the page logic's item is used only when the container has
        // none; a square video plays at full volume 1.0, any other item at the base level.
        Item currentItem = getViewContainer().getCurrentItem();
        return ItemStaticMethod.isVideoShowTypeSquare(currentItem == null ? getPageLogic().getCurrentItem() : currentItem) ? 1.0f : super.getVolumeLevel();
    }

    @Override
    public void initPlayer() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        super.initPlayer();
        // The album communicator is set before the container binds the player to the page logic;
        // then the player area is reset for whatever play logic the page now holds.
        getPageLogic().setCommunicator(getViewContainer().getAlbumTestFakeCommunicator());
        getViewContainer().bindPlayerForAlbumTest(getPageLogic());
        PlayerLayoutHelper.resetPlayerArea((AbstractVideoPlayLogic) getPageLogic().getPlayLogic());
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, absListView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        }
    }

    @Override
    public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        }
    }

    @Override
    public void playNext() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // Without a play state the whole switch is skipped.
        if (this.playState == null) {
            return;
        }
        getPageLogic().setCommunicator(getViewContainer().getAlbumTestFakeCommunicator());
        // With a current item, the dark mode fragment is told of it and playState stores its state
        // under that item's id.
        Item currentItem = this.playState.getCurrentItem();
        if (currentItem != null) {
            this.viewContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().onItemChanged(currentItem);
            this.playState.saveStateForItem(currentItem.getId());
        }
        // playState drops its dark detail logic before the page switches to this logic and is told
        // of the change with this logic's seek position; pendant event 3001 goes to the fragment
        // last.
        this.playState.setDarkDetailLogic(null);
        VideoPlaySwitcher.switchPlayLogic(getPageLogic(), this, true);
        getPageLogic().onPlayLogicModeChanged(getSeekPosition());
        this.viewContainer.getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().onPendantEvent(3001);
    }

    @Override
    public boolean shouldSkipPlay() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 9);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 9, (Object) this)).booleanValue() : false;
    }

    @Override
    public boolean isMute() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 8);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 8, (Object) this)).booleanValue() : false;
    }

    @Override
    public int getSeekPosition() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(11131, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : 102;
    }
}
