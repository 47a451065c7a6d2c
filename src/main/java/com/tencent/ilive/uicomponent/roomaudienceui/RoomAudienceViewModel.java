/*
 * Holds the rank users and the TopUsersAdapter for the audience entry view. attachController must
 * run before createAdapter, since the adapter is built with the controller, and initRankUsers
 * needs the adapter. initRankUsers hands the new list to the adapter and keeps its own copy in
 * rankUsers, which the pan view reads through getRankUsers.
 */
package com.tencent.ilive.uicomponent.roomaudienceui;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.ilive.uicomponent.roomaudienceui.adapter.TopUsersAdapter;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.ilive.uicomponent.roomswitchui_interface.RoomAudienceUIModelInterface;

import java.util.LinkedList;
import java.util.List;

public class RoomAudienceViewModel implements UIViewModel, RoomAudienceUIModelInterface {
    public LogInterface log;
    public TopUsersAdapter adapter;

    /**
     * The same LinkedList instance is cleared and refilled, so callers holding it see the updates.
     */
    public List<AudienceUser> rankUsers;

    public AudienceEntryView controller;

    public RoomAudienceViewModel(LogInterface logInterface) {
        rankUsers = new LinkedList<>();
        log = logInterface;
    }

    @Override
    public List<AudienceUser> getRankUsers() {
        return rankUsers;
    }

    @Override
    public List<AudienceUser> getTopUsers() {
        // Valid only after createAdapter has set adapter.
        return adapter.getData();
    }


    /**
     * attach to ui controller and bind this model to it
     */
    public void attachController(AudienceEntryView controller) {
        this.controller = controller;
        // The controller receives this model as its data source.
        controller.bindData(this);
    }

    public TopUsersAdapter createAdapter(ImageLoader imageLoader) {
        adapter = new TopUsersAdapter(controller, imageLoader);
        return adapter;
    }

    public void initRankUsers(List<AudienceUser> newRankUsers) {
        log.i("RoomAudienceViewModel", "initRankUserList: " + newRankUsers.size());
        adapter.setData(newRankUsers);
        adapter.notifyDataSetChanged();

        // Copied after the adapter is updated; an empty input leaves rankUsers empty.
        rankUsers.clear();
        rankUsers.addAll(newRankUsers);
    }

    @Override
    public void initUserList(List<AudienceUser> userList) {
    }

    public void onUserAdded(AudienceUser audienceUser) {
    }

    public void onUserRemoved(AudienceUser audienceUser) {
    }
}
