package com.tencent.news.kkvideo.shortvideo;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;

import java.util.List;

import rx.Observable;

/**
 * Holds the list of items for a vertical video page and exposes loading as Observables emitting
 * item lists. The defaults serve a provider that only holds a list: the list edits work on
 * getItems(), and there is nothing more to load, no event stream and nobody to notify.
 */
public interface VideoDataProvider {

  default void loadData() {
  }

  default void onDestroy() {
  }

    @Nullable
    default Observable<List<Item>> getInitObservable() {
        return null;
    }

    Observable<List<Item>> refresh();

    default Observable<List<Item>> getLoadMoreObservable() {
        return Observable.empty();
    }

    default Observable<List<Item>> loadMore() {
        return Observable.empty();
    }

    @Nullable
    default Observable<VideoDataEvent> getDataEventObservable() {
        return null;
    }

    @Nullable
    default Observable<VideoDataEvent> getPageEventObservable() {
        return null;
    }

    default Observable<Integer> getScrollObservable() {
        return Observable.empty();
    }

    /**
     * Jumps to apply before the new data is shown; null when the provider never asks for one.
     */
    @Nullable
    default Observable<PlaybackPosition> getBeforeDataObservable() {
        return null;
    }

    /**
     * Jumps to apply after the new data is shown; null when the provider never asks for one.
     */
    @Nullable
    default Observable<PlaybackPosition> getAfterDataObservable() {
        return null;
    }

    /**
     * The list may be null; PageDataHelper.indexOfItem allows for that.
     */
    List<Item> getItems();

  /**
   * Both removeItem and removeItemAt exist; PageDataHelper uses removeItemAt after looking up the
   * index.
   */
  default void removeItem(int position) {
      List<Item> items = getItems();
      if (items != null && position >= 0 && position < items.size()) {
          items.remove(position);
      }
  }


  default void insertItem(int position, Item item) {
      List<Item> items = getItems();
      if (items != null && item != null) {
          items.add(Math.max(0, Math.min(position, items.size())), item);
      }
  }

    default void replaceItem(int position, Item item) {
        List<Item> items = getItems();
        if (items != null && position >= 0 && position < items.size()) {
            items.set(position, item);
        }
    }

  default void removeItemAt(int index) {
      removeItem(index);
  }

    /**
     * Takes a nullable item.
     */
    default int indexOfItem(@Nullable Item item) {
        List<Item> items = getItems();
        return items == null ? -1 : items.indexOf(item);
    }

    default void addItems(int index, List<Item> items) {
        List<Item> current = getItems();
        if (current != null && items != null) {
            current.addAll(Math.max(0, Math.min(index, current.size())), items);
        }
    }

  default void notifyItemChanged(int position) {
  }

  default void notifyItemRemoved(int position) {
  }

  @Nullable
    Item getItem(int position);

  @Nullable
    default GuestInfo getGuestInfo() {
        return null;
    }

    default int getCurrentIndex() {
        return 0;
    }

  default void setCurrentItem(@Nullable Item item) {
  }

    default String getChannelId() {
        return "";
    }

    default boolean hasMore() {
        return false;
    }

    default boolean isLoading() {
        return false;
    }

    /**
     * Whether this feed may switch to the full-screen landscape scene; only the full-screen video
     * tab's own feed does.
     */
    default boolean isFullScreen() {
        return false;
    }
}
