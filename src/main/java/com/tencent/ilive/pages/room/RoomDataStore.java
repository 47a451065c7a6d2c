/*
 * Holds one room page's data as a BizModel: the enter request, the RoomInfo2 wrapper from which
 * room info and detail are read, news-room data, a DataModel and a ConcurrentHashMap of extras.
 * RoomBootBizModules creates one in its constructor and serves it from getModel and getRoomData.
 * Each method first asks PatchRedirectCenter (id 20290) for a redirector and lets it answer when
 * present.
 */
package com.tencent.ilive.pages.room;

import com.tencent.ilive.base.bizmodule.BizModel;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.pages.room.datamodel.DataModel;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.concurrent.ConcurrentHashMap;

public class RoomDataStore implements BizModel {
    /**
     * Created in the constructor; its dataModelFlag is written by setDataModelFlag.
     */
    public DataModel dataModel;
    public EnterRoomInfo enterRoomInfo;
    public ConcurrentHashMap<String, Object> extras;
    public NewsRoomInfoData newsRoomInfo;
    public RoomInfo2 roomInfo;

    /**
     * Only extras and dataModel are created; enterRoomInfo, newsRoomInfo and roomInfo start null,
     * and when a redirector handles construction none of them is created.
     */
    public RoomDataStore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.extras = new ConcurrentHashMap<>();
        this.dataModel = new DataModel();
    }

    public RoomInfo getRoomInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 3);
        if (redirector == null) {
            // The field is read once into a local, so a concurrent reset of the public field
            // cannot turn the null check into a NullPointerException; the method returns null
            // until roomInfo is set.
            RoomInfo2 roomInfo2 = this.roomInfo;
            return roomInfo2 == null ? null : roomInfo2.info;
        }
        return (RoomInfo) redirector.redirect((short) 3, this);
    }

    public RoomDetail getRoomDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 2);
        if (redirector == null) {
            RoomInfo2 roomInfo2 = this.roomInfo;
            // Reads the same wrapper as getRoomInfo, but returns its roomInfo field, a RoomDetail,
            // rather than info.
            return roomInfo2 == null ? null : roomInfo2.roomInfo;
        }
        return (RoomDetail) redirector.redirect((short) 2, this);
    }

    public EnterRoomInfo getEnterRoomInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 8);
        if (redirector != null) {
            return (EnterRoomInfo) redirector.redirect((short) 8, this);
        }
        return this.enterRoomInfo;
    }

    public NewsRoomInfoData getNewsRoomInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 12);
        return redirector == null ? this.newsRoomInfo : (NewsRoomInfoData) redirector.redirect((short) 12, this);
    }

    public DataModel getDataModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 7);
        return redirector == null ? this.dataModel : (DataModel) redirector.redirect((short) 7, this);
    }

    public void putExtra(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, key, value);
        } else {
            // ConcurrentHashMap rejects a null key or value with NullPointerException, and a
            // repeated key replaces the old value.
            this.extras.put(key, value);
        }
    }

    public void setEnterRoomInfo(EnterRoomInfo enterRoomInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, enterRoomInfo);
        } else {
            this.enterRoomInfo = enterRoomInfo;
        }
    }

    public void setDataModelFlag(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, flag);
            return;
        }
        DataModel dataModel = this.dataModel;
        // dataModel is a public field that can be set to null, so the flag is written only when a
        // DataModel is present; otherwise the call does nothing.
        if (dataModel != null) {
            dataModel.dataModelFlag = flag;
        }
    }

    public void setNewsRoomInfo(NewsRoomInfoData newsRoomInfoData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20290, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, newsRoomInfoData);
        } else {
            this.newsRoomInfo = newsRoomInfoData;
        }
    }
}
