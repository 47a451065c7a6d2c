/*
 * Keeps a single, process-wide ordered list of audience room pages, with index 0 as the bottom and
 * the last entry as the top. Pages join through addPage and leave through removePage. The other
 * methods act on list positions to hide the bottom page, show the top page, finish the page just
 * under the top, and decide whether a page may be removed. The static initializer creates the
 * instance unless a patch redirector runs instead.
 */
package com.tencent.ilive.audiencepages.room.pagelogic;

import com.tencent.ilive.audiencepages.room.AudienceRoomActivity;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

public class RoomPageStack {
    public static RoomPageStack instance;
    /**
     * An ArrayList with no locking; addPage keeps each page in it at most once.
     */
    public List<RoomPage> pages;

    // Hot-patch hook: when a redirector is registered it replaces the original body.
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            // Skipped when a redirector handles the static hook, so getInstance then returns null
            // unless the patch itself supplies an instance.
            instance = new RoomPageStack();
        }
    }

    public interface RoomPage {
        void finishRoomActivity();

        void hideRoomView();

        void showRoomView();
    }

    public RoomPageStack() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.pages = new ArrayList<>();
    }

    public static RoomPageStack getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 2);
        if (redirector != null) {
            return (RoomPageStack) redirector.redirect((short) 2);
        }
        return instance;
    }

    public void addPage(RoomPage roomPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, roomPage);
            return;
        }
        // Membership is tested with equals, so adding a page again leaves its original position
        // unchanged.
        if (this.pages.contains(roomPage)) {
            return;
        }
        this.pages.add(roomPage);
    }

    public void hideBottomPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // If the list is empty, nothing is hidden.
        if (this.pages.size() < 1) {
            return;
        }
        this.pages.get(0).hideRoomView();
    }

    public boolean hasPages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        return this.pages.size() > 0;
    }

    public void finishPreviousRoom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // At least two pages are needed; for pages [A, B, C] this finishes B, the page under the
        // top.
        if (this.pages.size() < 2) {
            return;
        }
        List<RoomPage> list = this.pages;
        list.get(list.size() - 2).finishRoomActivity();
    }

    public void removePage(RoomPage roomPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, roomPage);
            return;
        }
        // Removal also uses equals; removing a page that is not in the list changes nothing.
        this.pages.remove(roomPage);
    }

    public boolean isRemovable(RoomPage roomPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, roomPage);
        }
        // With two or fewer pages nothing is removable; for [A, B, C], A and B return true and C
        // returns false, and a page not in the list also returns true.
        if (this.pages.size() <= 2) {
            return false;
        }
        List<RoomPage> list = this.pages;
        return roomPage != list.get(list.size() - 1);
    }

    public void showTopPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.pages.size() < 1) {
            return;
        }
        List<RoomPage> list = this.pages;
        // If the list is empty, the guard above returns before anything is shown.
        list.get(list.size() - 1).showRoomView();
    }

    /**
     * Has only the patch hook; with no redirector the activity is ignored.
     */
    public void setActivity(AudienceRoomActivity audienceRoomActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13931, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, audienceRoomActivity);
        }
    }
}
