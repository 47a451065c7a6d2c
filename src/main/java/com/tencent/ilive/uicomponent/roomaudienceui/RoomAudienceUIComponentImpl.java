/*
 * Shows a live room's audience entry strip and a pop-up audience list panel, and keeps both in
 * step with server queries and push events. onEnterRoom fetches the first page of users and the
 * rank list through the injected adapter, then registers for user enter, exit, rank-change and
 * anchor-popularity events. Each result flows into the view model, the entry view and the panel.
 * Computed viewer counts pass through refreshPopularity, which the disableRankUserPopularity flag
 * can suppress, while popularity pushes write to the entry view directly.
 */
package com.tencent.ilive.uicomponent.roomaudienceui;

import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.ilive.roomaudiencecomponent.AudienceLayoutIds;
import com.tencent.ilive.uicomponent.UIBaseAdapter;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceClickListener;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.IModule;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceAdapter;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIInterface;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIModelInterface;

import java.util.List;

/**
 * Audience strip and list panel for one live room. The lifecycle order matters: onCreate()
 * inflates the container, setAdapter() (after it) builds the model and entry view,
 * initListPanView() creates the panel, and setAudienceAdapter() must run before setAdapter() and
 * onEnterRoom(), since both call the adapter directly.
 */
public class RoomAudienceUIComponentImpl extends UIBaseComponent implements RoomAudienceUIInterface {
  public View rootView;
  public IModule module;
  public RoomAudienceViewModel model;
  public AudienceEntryView roomUserHelper;
  public RoomAudiencePanView listPanView;
  public ListDataReceiver listDataReceiver;
  /**
   * Set in onEnterRoom; handleFirstPage also uses it as the uid of the entry to drop from the
   * first page.
   */
  public long roomId;
  public long anchorId;
  public RoomAudienceAdapter adapter;
  public boolean disableRankUserPopularity;

  @Override
  public void onCreate(View parentView) {
    super.onCreate(parentView);
    // The parent must be a ViewStub or the cast throws; inflating replaces the stub, so this can
    // run only once per stub.
    ViewStub stub = (ViewStub) parentView;
    stub.setLayoutResource(AudienceLayoutIds.containerId);
    rootView = (RelativeLayout) stub.inflate();
  }

  @Override
  public void initIModule(IModule module) {
    this.module = module;
  }

  @Override
  public void initListPanView(View listParent) {
    ViewStub stub = (ViewStub) listParent;
    stub.setLayoutResource(AudienceLayoutIds.pluginId);
    // The panel gets this component so it can reach the adapter and ids through the getters below.
    RelativeLayout itemView = (RelativeLayout) stub.inflate();
    listPanView = new RoomAudiencePanView(itemView, this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // initListPanView must have run before this, since listPanView is only assigned there.
    listPanView.release();
  }

  @Override
  public void setAudienceAdapter(RoomAudienceAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void setPopularityEnable(boolean enable) {
  }

  @Override
  public void setListDataReceiver(ListDataReceiver dataReceiver) {
    this.listDataReceiver = dataReceiver;

  }

  @Override
  public void onEnterRoom(long roomId, long anchorId, long roomPopularity) {
    this.roomId = roomId;
    this.anchorId = anchorId;
    // 进入房间之后拉取用户列表
    adapter.queryUserList(anchorId, 0, new RoomAudienceAdapter.ISeverUIBack() {
      @Override
      public void onSuccess(List<AudienceUser> user, boolean hasNext, int totalNum) {
        handleFirstPage(user, totalNum);
        if (listDataReceiver != null) {
          listDataReceiver.onReceive();
        }
      }

      @Override
      public void onError(int errCode, String errMsg) {
        if (listDataReceiver != null) {
          listDataReceiver.onReceive();
        }
        adapter.getLogger().i("RoomAudienceUI", "errCode: " + errCode + ", errMsg: " + errMsg);
      }
    });

    // Runs alongside the user-list query, so either callback may arrive first.
    queryRankUsers();

    // init event
    adapter.registerUserChangeEvent(new RoomAudienceAdapter.IUserUIEvent() {
      @Override
      public void userEnter(long anchorId, AudienceUser user, int totalNum) {
        // Events carry an anchor id; those for any other anchor are ignored.
        if (RoomAudienceUIComponentImpl.this.anchorId == anchorId) {
          handleUserEnter(user, totalNum);
        }
      }

      @Override
      public void userExit(long anchorId, AudienceUser user, int totalNum) {
        if (RoomAudienceUIComponentImpl.this.anchorId == anchorId) {
          handleUserExit(user, totalNum);
        }
      }

      @Override
      public void userRankChanged(List<AudienceUser> arrayList) {
        // A rank change refreshes the panel's top users and the model's rank list but leaves the
        // viewer count alone.
        listPanView.updateTopUsers(arrayList);
        model.initRankUsers(arrayList);
      }
    });

    // The starting count comes from the room popularity argument and bypasses
    // disableRankUserPopularity; later refreshes may replace it.
    roomUserHelper.setViewerCount(roomPopularity);

    adapter.registerAnchorPopularityEvent(anchorId,
        new RoomAudienceAdapter.IAnchorPopularityEvent() {
          @Override
          public void anchorPopularityChanged(long popularity) {
            updateAnchorPopularity(popularity);
          }
        });
    adapter.onEnterRoom();
  }

  /**
   * 查询富豪榜
   */
  public final void queryRankUsers() {
    adapter.queryRankUserList(roomId, anchorId, new RoomAudienceAdapter.ISeverUIBack() {
      @Override
      public void onSuccess(List<AudienceUser> user, boolean hasNext, int totalNum) {
        getLog().i("RoomAudienceUI", "rank users: " + user.size() + ", totalNum: " + totalNum);
        model.initRankUsers(user);
        // Keeps the shown count from being below the number of rank users, e.g. parseCount() of 2
        // with 5 top users refreshes the count to 5.
        if (roomUserHelper.parseCount() < model.getTopUsers().size()) {
          refreshPopularity(model.getTopUsers().size());
        }
      }

      @Override
      public void onError(int errCode, String errMsg) {
        getLog().i("RoomAudienceUI", "errCode: " + errCode + ", errMsg: " + errMsg);
      }
    });
  }

  private void updateAnchorPopularity(long popularity) {
    roomUserHelper.setViewerCount(popularity);
  }

  /**
   * 外部注入事件点击
   */
  @Override
  public void setAudienceClickListener(AudienceClickListener clickListener) {
    roomUserHelper.setClickListener(clickListener);
  }

  public RoomAudienceAdapter getAdapter() {
    return adapter;
  }

  public long getAnchorId() {
    return anchorId;
  }

  @NonNull
  public AudienceEntryView createPresenter() {
    return new AudienceEntryView(rootView, this);
  }

  @Override
  public void setAdapter(UIBaseAdapter parent) {
    super.setAdapter(parent);
    model = new RoomAudienceViewModel(adapter.getLogger());
    roomUserHelper = createPresenter();
    // Links the entry view to the model so model updates reach the view.
    model.attachController(roomUserHelper);
  }

  @Override
  public UIView getView() {
    return roomUserHelper;
  }

  @Override
  public RoomAudienceUIModelInterface getModel() {
    return model;
  }

  @Override
  public UIViewModel getViewModel() {
    return model;
  }

  public long getRoomId() {
    return roomId;
  }

  @Override
  public List<AudienceUser> getListPanData() {
    // Reads the panel's own list, so it reflects users added or removed by events, not just the
    // first page.
    return listPanView.getUserAdapter().getData();
  }

  public final void handleFirstPage(List<AudienceUser> userList, int totalNum) {
    // A probe with uid set to roomId; the removal relies on AudienceUser equality matching it, and
    // a match lowers the total by one, e.g. 10 becomes 9.
    AudienceUser user = new AudienceUser();
    user.uid = roomId;
    if (userList.remove(user)) {
      totalNum--;
    }
    getLog().i("RoomAudienceUI", "first page: " + totalNum);
    // An empty page leaves the model and the count untouched.
    if (userList.size() > 0) {
      model.initUserList(userList);
      refreshPopularity(totalNum);
      Log.i("AudienceTime", "roomuser -- show");
    }
  }

  public void refreshPopularity(int number) {
    updatePopularityIfEnabled(number);
  }

  public void updatePopularityIfEnabled(int number) {
    // Every computed count goes through here, so the flag silences first-page, rank and enter/exit
    // updates alike.
    if (!disableRankUserPopularity) {
      updatePopularityNumber(number);
    }
  }

  // 通知进房成功
  public final void handleUserEnter(AudienceUser user, int totalNum) {
    getLog().i("RoomAudienceUI", "user enter: " + user.nickName + ", num:" + totalNum);
    // The module decides whether this user's event counts; initIModule must have supplied it.
    if (!module.userEnterOrExitValid(user)) {
      return;
    }
    List<AudienceUser> topUsers = model.getTopUsers();
    // Users already in the top list are neither added nor recounted.
    if (topUsers.contains(user)) {
      // 如果是富豪，不处理
      return;
    }
    // One is taken off the server total, floored at zero: 5 gives 4, 0 stays 0.
    int viewerCount = totalNum;
    if (totalNum >= 1) {
      viewerCount = totalNum - 1;
    }
    model.onUserAdded(user);
    // update listview
    listPanView.addUser(user);
    refreshPopularity(viewerCount);
  }

  public final void handleUserExit(AudienceUser user, int totalNum) {
    if (!module.userEnterOrExitValid(user)) {
      return;
    }
    // The leaving user is dropped from the rank list before the model, count and panel are
    // updated.
    List<AudienceUser> topUsersList = model.getRankUsers();
    topUsersList.remove(user);
    int viewerCount = totalNum;
    if (totalNum >= 1) {
      viewerCount = totalNum - 1;
    }
    model.onUserRemoved(user);
    refreshPopularity(viewerCount);
    listPanView.removeUser(user);
  }

  @Override
  public void showUserListPan(AudienceClickListener onClickListener) {
    // Re-fetches the rank list each time the panel opens; the panel shows at once without waiting
    // for the reply.
    queryRankUsers();
    listPanView.show(onClickListener);
  }

  @Override
  public void updatePopularityNumber(int number) {
    // Updates both the entry view and the panel; a direct call is not gated by
    // disableRankUserPopularity.
    roomUserHelper.showCount(number);
    listPanView.setOnlineCount(number);
  }

  @Override
  public void setDisableRankUserPopularity(boolean disableRankUserPopularity) {
    // When true, refreshPopularity does nothing, so only the room popularity and popularity pushes
    // change the entry count.
    this.disableRankUserPopularity = disableRankUserPopularity;
  }
}
