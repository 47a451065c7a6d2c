/*
 * Receives anchor rank tag pushes on channel message type 198 and parses each one as a
 * RankTagList. dispatchRankData converts every RankTag into an AnchorRankData and hands the
 * resulting list to the registered listener. setServiceHost must run before onCreate, because
 * onCreate and each dispatch read the logger and channel helper from serviceHost. rankDataListener
 * is a public field assigned from outside; while it is null, parsed lists are dropped.
 */
package com.tencent.ilivesdk.anchorrankservice;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.anchorrankservice_interface.AnchorRankDataListener;
import com.tencent.ilivesdk.anchorrankservice_interface.AnchorRankServiceHost;
import com.tencent.ilivesdk.anchorrankservice_interface.AnchorRankServiceInterface;
import com.tencent.ilivesdk.anchorrankservice_interface.model.AnchorRankData;
import com.tencent.ilivesdk.anchorrankservice_interface.model.AnchorRankDataList;
import com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTag;
import com.tencent.trpcprotocol.tlive.tliveAnchorRanklist.tliveAnchorRanklist.RankTagList;

import java.util.List;

public class AnchorRankServiceImpl implements AnchorRankServiceInterface {

    /**
     * Receives each converted list; it may be null, in which case dispatchRankData builds the list
     * and discards it.
     */
    public AnchorRankDataListener rankDataListener;
    /**
     * Supplies the logger and channel helper; a null value here makes onCreate throw.
     */
    public AnchorRankServiceHost serviceHost;

    @Override
    public void setServiceHost(AnchorRankServiceHost serviceHost) {
        this.serviceHost = serviceHost;
    }

    @Override
    public void onCreate(Context context) {
        // 0xc6的消息通道
        serviceHost.getChannelHelper().setHandler(198, new ChannelMessageHandler() {
            @Override
            public void onMessage(int i, byte[] bytes, MsgExtInfo msgExtInfo) {
                try {
                    serviceHost.getLogger().i("AnchorRankService", "0xc6 onRecv");
                    // A malformed payload throws here and is caught below, so no dispatch happens
                    // for that message.
                    RankTagList echo = RankTagList.parseFrom(bytes);
                    dispatchRankData(echo);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void dispatchRankData(RankTagList rankTagList) {

        serviceHost.getLogger().i("AnchorRankService", "onGetServiceRankData");

        AnchorRankDataList dataList = new AnchorRankDataList();
        // An empty tag list still produces an empty data list that is passed to the listener.
        List<RankTag> receivedList = rankTagList.getRankTagListList();
        for (RankTag rankTag : receivedList) {
            AnchorRankData data = new AnchorRankData();
            // The rank id joins the act and module ids with an underscore, so actId 12 and
            // moduleId 3 give "12_3".
            data.rankId = rankTag.getActId() + "_" + rankTag.getModuleId();
            data.tag = rankTag.getTag();
            data.rankUrl = rankTag.getRankUrl();
            data.hasColor = rankTag.getHasColor();
            // Concatenating with an empty string stores the ids as strings whatever type the
            // getters return.
            data.actId = "" + rankTag.getActId();
            data.moduleId = "" + rankTag.getModuleId();

            serviceHost.getLogger().i("AnchorRankService","rankData " + data.toString());
            dataList.items.add(data);
        }
        if (null != rankDataListener){
            rankDataListener.onRankDataReceived(dataList);
        }
    }


    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onDestroy() {

    }
}
