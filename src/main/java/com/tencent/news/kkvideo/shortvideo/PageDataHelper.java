/*
 * Static helpers that run list and loading operations against a VideoDataProvider. Every method
 * first asks PatchRedirectCenter for a redirector under this class's id and its own method index.
 * When one is returned, the arguments go to it, its result is cast and returned, and the local
 * body is skipped. Without a redirector, most methods return a fixed fallback (null,
 * Observable.empty() or false) or do nothing. Only removeItem, indexOfItem and replaceItem act on
 * the provider's list. The helpers keep no state of their own, so call order matters only through
 * that list.
 */
package com.tencent.news.kkvideo.shortvideo;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;

import java.util.List;

import rx.Observable;

public final class PageDataHelper {

    /**
     * Without a redirector there is no preload stream and null comes back, so callers have to
     * check for null before subscribing.
     */
    public static Observable getPreloadObservable(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 1);
        if (redirector != null) {
            return (Observable) redirector.redirect((short) 1, videoDataProvider);
        }
        return null;
  }

  public static Observable getEmptyObservable(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 3);
        // The fallback Observable.empty() completes at once without emitting, so a subscriber gets
        // only the completion and never a list.
        return (redirector != null) ? (Observable) redirector.redirect((short) 3, videoDataProvider) : Observable.empty();
  }

  @Nullable
    public static GuestInfo getGuestInfo(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 4);
        return (redirector != null) ? (GuestInfo) redirector.redirect((short) 4, videoDataProvider) : null;
  }

  @Nullable
    public static Observable getInitObservable(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 5);
        return (redirector != null) ? (Observable) redirector.redirect((short) 5, videoDataProvider) : null;
  }

  @Nullable
    public static Observable getRefreshObservable(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 6);
        return (redirector != null) ? (Observable) redirector.redirect((short) 6, videoDataProvider) : null;
  }

  @Nullable
    public static Observable getLoadMoreObservable(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 7);
        return (redirector != null) ? (Observable) redirector.redirect((short) 7, videoDataProvider) : null;
    }

    /**
     * Finds and removes the item through the provider's own indexOfItem and removeItemAt, not this
     * class's indexOfItem. With the interface defaults, an item not in the list or a null list
     * yields -1, which removeItem's bounds check ignores, so nothing is removed.
     */
    public static void removeItem(VideoDataProvider videoDataProvider, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, videoDataProvider, item);
        } else {
            videoDataProvider.removeItemAt(videoDataProvider.indexOfItem(item));
        }
    }

    /**
     * Returns -1 for a null item, a null list, or an item missing from the list.
     */
    public static int indexOfItem(VideoDataProvider videoDataProvider, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 9);
        if (redirector != null) {
            // The redirector's result is unboxed here, so it has to be a non-null Integer.
            return ((Integer) redirector.redirect((short) 9, videoDataProvider, item)).intValue();
        }
        if (item == null) {
            return -1;
        }
        List<Item> list = videoDataProvider.getItems();
        if (list == null) {
            return -1;
        }
        // indexOf compares with equals and returns the first match, so when equal items repeat
        // only the earliest position is reported.
        return list.indexOf(item);
    }

    /**
     * notifyItemRemoved, addItems, notifyItemInserted, notifyItemChanged, refreshPage, loadMore
     * and scrollToPosition have no local body: without a redirector they return without touching
     * the provider.
     */
    public static void notifyItemRemoved(VideoDataProvider videoDataProvider, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, videoDataProvider, position);
        }
    }

    public static void addItems(VideoDataProvider videoDataProvider, int index, List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, videoDataProvider, index, items);
        }
    }

    public static void notifyItemInserted(VideoDataProvider videoDataProvider, int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, videoDataProvider, position, item);
        }

    }

    public static void notifyItemChanged(VideoDataProvider videoDataProvider, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, videoDataProvider, position);
        }
  }

    /**
     * Replaces by removing and then inserting at the same position, and with the interface
     * defaults the two steps check bounds differently. For a list of 3 and position 5, the removal
     * is skipped but the insert clamps to min(5, 3) = 3, so the item is appended and the list
     * grows to 4. With a null item the removal happens but the insert is skipped, so the list
     * shrinks by one.
     */
    public static void replaceItem(VideoDataProvider videoDataProvider, int position, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, videoDataProvider, position, item);
            return;
        }
        videoDataProvider.removeItem(position);
        videoDataProvider.insertItem(position, item);
  }

  public static boolean hasMore(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 13);
        // Both hasMore and isLoading report false without a redirector, so pagination driven by
        // them sees no further pages and no load in progress.
        return (redirector != null) ? ((Boolean) redirector.redirect((short) 13, videoDataProvider)).booleanValue() : false;
  }

  public static boolean isLoading(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 16);
        return (redirector != null) ? ((Boolean) redirector.redirect((short) 16, videoDataProvider)).booleanValue() : false;
  }

    public static void refreshPage(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, videoDataProvider);
        }
    }

    public static void loadMore(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, videoDataProvider);
        }
  }

    public static void scrollToPosition(VideoDataProvider videoDataProvider, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, videoDataProvider, position);
        }
  }

    /**
     * Without a redirector this returns null, whereas VideoDataProvider.getChannelId defaults to
     * an empty string, so callers needing an id must handle both.
     */
    public static String getChannelId(VideoDataProvider videoDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29255, (short) 20);
        return (redirector != null) ? (String) redirector.redirect((short) 20, videoDataProvider) : null;
  }

}
