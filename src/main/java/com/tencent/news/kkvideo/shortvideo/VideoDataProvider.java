package com.tencent.news.kkvideo.shortvideo;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;

import java.util.List;

import rx.Observable;

/**
 * Holds the list of items for a vertical video page and exposes loading as Observables emitting
 * item lists.
 */
public interface VideoDataProvider {

  void loadData();

  void onDestroy();

    @Nullable
    Observable<List<Item>> getInitObservable();

    Observable<List<Item>> refresh();

    Observable<List<Item>> getLoadMoreObservable();

    Observable<List<Item>> loadMore();

    @Nullable
    Observable<VideoDataEvent> getDataEventObservable();

    @Nullable
    Observable<VideoDataEvent> getPageEventObservable();

    Observable<Integer> getScrollObservable();

    /**
     * The list may be null; PageDataHelper.indexOfItem allows for that.
     */
    List<Item> getItems();

  /**
   * Both removeItem and removeItemAt exist; PageDataHelper uses removeItemAt after looking up the
   * index.
   */
  void removeItem(int position);


  void insertItem(int position, Item item);

    void replaceItem(int position, Item item);

  void removeItemAt(int index);

    /**
     * Takes a nullable item.
     */
    int indexOfItem(@Nullable Item item);

    void addItems(int index, List<Item> items);

  void notifyItemChanged(int position);

  void notifyItemRemoved(int position);

  @Nullable
    Item getItem(int position);

  @Nullable
    GuestInfo getGuestInfo();

    int getCurrentIndex();

  void setCurrentItem(@Nullable Item item);

    String getChannelId();

    boolean hasMore();

    boolean isLoading();
}
