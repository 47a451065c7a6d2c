/*
 * Turns link-mic state pushes from the business service into AV controller calls and listener
 * callbacks. bindHost takes the business service and AV controller from the host and registers
 * this object for state updates. While link mic is inactive, only location and status are
 * forwarded. While it is active, notify events are diffed against currentUsers, the shared record
 * of who is on mic. Removals reach the AV controller and currentUsers before joins, and listeners
 * hear about joins before departures.
 */
package com.tencent.ilivesdk.linkmicservice;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvController;
import com.tencent.ilivesdk.linkmicavservice_interface.LinkMicAvParams;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicLinkingState;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicStateListener;
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicUser;
import com.tencent.ilivesdk.linkmicserviceinterface.LinkMicComponent;
import com.tencent.ilivesdk.linkmicserviceinterface.LinkMicHost;
import com.tencent.ilivesdk.linkmicserviceinterface.LinkMicServiceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LinkMicService implements LinkMicComponent, LinkMicStateListener {
    public LinkMicAvController avController;
    public LinkMicHost host;
    public LinkMicBizService bizService;
    /**
     * Holds the users this service treats as linked, keyed by uid. handleNotify diffs each notify
     * event against it, and removeUsers and updateCurrentUsers rewrite it.
     */
    public Map<Long, LinkMicUser> currentUsers = new HashMap<>();
    /**
     * Never created here, yet every notify loop iterates it, so it must be assigned before any
     * state event arrives.
     */
    public List<LinkMicServiceListener> listeners;
    /**
     * No method here assigns it. It is the view passed to the AV controller when a user joins.
     */
    public ViewGroup container;

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public void bindHost(LinkMicHost host) {
        // The host is stored even when it is null. Collaborators are refreshed and the listener
        // registered only for a non-null host, so a null host leaves the earlier bizService and
        // avController in place.
        this.host = host;
        if (host != null) {
            bizService = host.getBizService();
            avController = host.getAvController();
            if (bizService != null) {
                bizService.addStateListener(this);
            }
        }
    }

    @Override
    public void onStateChange(boolean isFirstRequest, LinkMicStateInfo stateInfo) {
        // host is read without a null check, so bindHost must already have received a non-null
        // host.
        if (!host.isLinkMicActive()) {
            notifyStateChanged(isFirstRequest, stateInfo);
        } else {
            // While active, first-request data is only logged and no joins or leaves are derived
            // from it.
            if (isFirstRequest) {
                host.getLogger().d("LinkMicBizService", "onStateChange isFirstRequest");
            } else {
                // 只处理连麦事件通知
                if (stateInfo.eventId == LinkMicEventType.LINK_MIC_EVENT_NOTIFY.ordinal()) {
                    // Only eventId 1, the ordinal of LINK_MIC_EVENT_NOTIFY, reaches handleNotify.
                    // Other events are dropped while active.
                    handleNotify(stateInfo);
                }
            }
        }
    }

    /**
     * [有新上麦user才会被通知到]
     * 筛选新进入上麦状态的用户(主要用于onUserJoined)
     */
    public List<LinkMicUser> filterNewUsers(Map<Long, LinkMicUser> stateInfoUserMap, List<LinkMicUser> stateInfoUsers) {
        // An empty state yields no new users, whatever currentUsers holds.
        if (stateInfoUserMap.size() <= 0) {
            return new ArrayList<>();
        }else{
            //------------------有上麦的user,走此步骤过滤一遍新user------------------
            if (currentUsers.size() > 0) {
                // Example: currentUsers {1, 2} and a state holding {2, 3} return only user 3.
                List<LinkMicUser> usersList = new ArrayList<>();
                for (Long key : stateInfoUserMap.keySet()) {
                    if (!currentUsers.containsKey(key)) {
                        usersList.add(stateInfoUserMap.get(key));
                    }
                }
                return usersList;
            }
            // With nothing linked yet, the state's own list is returned as is, so every user in it
            // counts as new, duplicate uids included.
            if (stateInfoUsers == null) {
                return new ArrayList<>();
            }
            return stateInfoUsers;
        }
    }

    public final Map<Long, LinkMicUser> buildUserMap(LinkMicStateInfo stateInfo) {
        Map<Long, LinkMicUser> linkUsers = new HashMap<>();
        // A later entry with the same uid overwrites an earlier one, so the map holds one user per
        // uid. userList and users must be non-null.
        if (stateInfo.userList.users.size() > 0) {
            for (LinkMicUser user : stateInfo.userList.users) {
                linkUsers.put(user.uid, user);
            }
        }
        return linkUsers;
    }

    /**
     * [有下麦的user才会被通知到]
     * 筛选离开下麦状态的用户(主要用于onUserLeft)
     */
    public List<LinkMicUser> findRemovedUsers(Map<Long, LinkMicUser> userMap) {
        // 需要移除的user
        List<LinkMicUser> usersList = new ArrayList<>();
        if (currentUsers.size() <= 0) {
            return usersList;
        }

        // 比较 现有用户 与 新用户
        if (userMap.size() > 0) {
            //找出需要移除的 current user
            for (Long key : currentUsers.keySet()) {
                // Example: currentUsers {1, 2} checked against a state map {2, 3} yields user 1.
                if (!userMap.containsKey(key)) {
                    usersList.add(currentUsers.get(key));
                }
            }
        } else {
            // An empty state removes every current user.
            for (Long key : currentUsers.keySet()) {
                usersList.add(currentUsers.get(key));
            }
        }
        return usersList;
    }

    /**
     * Both diffs are computed from the state before currentUsers changes. updateCurrentUsers
     * clears that map, so computing them afterwards would lose the old users.
     */
    public final void handleNotify(LinkMicStateInfo stateInfo) {
        // 当下SDK 连麦状态
        LinkMicLinkingState currentState = bizService.getLinkingState();
        // 模式
        int pushMode = bizService.getPushMode();
        // state信息中的用户集合
        Map<Long, LinkMicUser> stateInfoUserMap = buildUserMap(stateInfo);
        //新进入上麦状态的用户
        List<LinkMicUser> newJoinList = filterNewUsers(stateInfoUserMap, stateInfo.userList.users);
        //下麦的user
        List<LinkMicUser> needRemoveList = findRemovedUsers(stateInfoUserMap);

        // Only in the linking state are the AV controller and currentUsers updated. Removals run
        // before the rebuild, and each listener gets the whole join list, then the whole leave
        // list, in one call each.
        if (currentState == LinkMicLinkingState.LINGKING) {
            removeUsers(needRemoveList, pushMode);
            updateCurrentUsers(pushMode, newJoinList, stateInfo);
            //回调给监听者
            if (newJoinList!=null && newJoinList.size() > 0) {
                for (LinkMicServiceListener listener : listeners) {
                    listener.onUserJoined(pushMode, newJoinList);
                }
            }
            if (needRemoveList!=null && needRemoveList.size() > 0) {
                for (LinkMicServiceListener listener : listeners) {
                    listener.onUserLeft(pushMode, needRemoveList);
                }
            }
        } else {
            // Outside the linking state, listeners get onUserLeft with the computed list even when
            // it is empty. currentUsers and the AV controller stay unchanged.
            for (LinkMicServiceListener listener : listeners) {
                listener.onUserLeft(pushMode, needRemoveList);
            }
        }
    }

    public final void removeUsers(List<LinkMicUser> needRemoveList, int pushMode) {
        // Each user is removed from the AV controller first and then from currentUsers. Removal
        // goes through the iterator, so the key set can shrink while it is being walked.
        if (needRemoveList.size() > 0) {
            for (LinkMicUser user : needRemoveList) {
                notifyUserLeave(pushMode, user);
                //删除没有的user
                Iterator<Long> iterator = currentUsers.keySet().iterator();
                while (iterator.hasNext()) {
                    // The boxed key is unboxed to compare with the long uid, so this compares
                    // values.
                    if (iterator.next() == user.uid) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public final void notifyStateChanged(boolean isFirstRequest, LinkMicStateInfo stateInfo) {
        // Location and status are forwarded independently: a null part is skipped and the other
        // still goes out.
        if (stateInfo != null) {
            if (stateInfo.locationInfo != null) {
                for (LinkMicServiceListener listener : listeners) {
                    listener.onLocationChanged(isFirstRequest, stateInfo.locationInfo);
                }
            }
            if (stateInfo.statusInfo != null) {
                for (LinkMicServiceListener listener : listeners) {
                    listener.onStatusChanged(isFirstRequest, stateInfo.statusInfo);
                }
            }
        }
    }

    public void notifyUserJoin(int pushMode, LinkMicUser user) {
        // A null user is ignored. Otherwise its uid, its join time and the push mode go to the AV
        // controller together with container, and nothing is sent without a controller.
        if (user == null) {
            return;
        }
        LinkMicAvParams linkMicAvParams = new LinkMicAvParams();
        linkMicAvParams.pushMode = pushMode;
        linkMicAvParams.joinTime = user.joinTime;
        linkMicAvParams.uid = user.uid;
        if (avController != null) {
            avController.addLinkMicUser(linkMicAvParams, container);
        }
    }

    public void notifyUserLeave(int pushMode, LinkMicUser user) {
        // Builds the same parameters as notifyUserJoin, but does not check user for null and
        // passes no view.
        LinkMicAvParams linkMicAvParams = new LinkMicAvParams();
        linkMicAvParams.pushMode = pushMode;
        linkMicAvParams.joinTime = user.joinTime;
        linkMicAvParams.uid = user.uid;
        if (avController != null) {
            avController.removeLinkMicUser(linkMicAvParams);
        }
    }

    //添加current users
    public final void updateCurrentUsers(int pushMode, List<LinkMicUser> newUsers, LinkMicStateInfo stateInfo) {
        //---- 加入：更新currentUsers
        if (pushMode == 0) {
            // Push mode 0 keeps a single linked user: only the first new user goes to the AV
            // controller, and currentUsers becomes just that user. If no one is new, currentUsers
            // keeps whatever survived removeUsers.
            if (newUsers.size() > 0) {
                LinkMicUser user = newUsers.get(0);
                notifyUserJoin(pushMode, user);

                currentUsers.clear();
                currentUsers.put(user.uid, user);
            }
        } else {
            //-----------------新增user处理逻辑-----------------
            if (newUsers.size() > 0) {
                //通知有新用户加入
                for (LinkMicUser user : newUsers) {
                    // In other push modes, every new user is added to the AV controller.
                    notifyUserJoin(pushMode, user);
                }
            }
            //此处避免了旧数据，仅更新
            currentUsers.clear();
            // currentUsers is then rebuilt from the full state list instead of being patched, so
            // it mirrors the latest event. Example: a state holding {2, 3} leaves exactly {2, 3}.
            for (LinkMicUser user : stateInfo.userList.users) {
                currentUsers.put(user.uid, user);
            }
        }
    }
}
