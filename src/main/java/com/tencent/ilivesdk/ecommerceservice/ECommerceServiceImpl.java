/*
 * Bridges the ecommerce backend to registered listeners. Pushed channel messages are decoded into
 * product counts and product items, and refresh sends a viewer request and reports the response.
 * init must run before onCreate, because onCreate registers the push handler through the context's
 * channel helper; onDestroy releases that registration and drops all listeners. Both paths turn
 * protobuf messages into ProductItem and ProductDetail models through toGoodModel and toShopGoods.
 */
package com.tencent.ilivesdk.ecommerceservice;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler;
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper;
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.ecommerceservice_interface.EcommerceContext;
import com.tencent.ilivesdk.ecommerceservice_interface.EcommerceService;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ModelBase;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ProductDetail;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ProductItem;
import com.tencent.protobuf.iliveEbuyAssociate.nano.GoodOnsale;
import com.tencent.protobuf.iliveEbuyAssociate.nano.Groupon;
import com.tencent.protobuf.iliveEbuyAssociate.nano.LpMsg;
import com.tencent.protobuf.iliveEbuyAssociate.nano.ShopGoodsInfo;
import com.tencent.protobuf.iliveEbuyAssociate.nano.ViewerReq;
import com.tencent.protobuf.iliveEbuyAssociate.nano.ViewerRsp;

import java.util.ArrayList;
import java.util.List;

public class ECommerceServiceImpl implements EcommerceService {

    public ChannelHelper channelHandle;
    public EcommerceContext serviceContext;
    /**
     * Listeners are notified in insertion order. Duplicates are not filtered, so a listener added
     * twice receives each event twice.
     */
    public List<EcommerceService.EventListener2> listeners = new ArrayList<>();

    @Override
    public void clearEventOutput() {
        listeners.clear();
    }

    @Override
    public void onCreate(Context context) {

        // Command 155 is routed to pushListener, and the returned helper is kept so onDestroy can
        // unregister it. serviceContext must already be set by init.
        channelHandle = serviceContext.getChannelHelper().setHandler(155, pushListener);
    }

    @Override
    public void onDestroy() {
        // Requires a prior onCreate, since channelHandle is only assigned there.
        channelHandle.unInit();

        listeners.clear();
    }

    public ChannelMessageHandler pushListener = new ChannelMessageHandler() {
        @Override
        public void onMessage(int cmd, byte[] buffer, MsgExtInfo msgExlInfo) {
            // Only command 155 is handled; any other command is ignored.
            switch (cmd) {
                case 155:
                    handleLpMsg(buffer);
                    break;
            }
        }
    };

    /**
     * Parses the buffer as LpMsg and branches on opt: 1 sends the total count, 2 may send a
     * placeholder push and then the count, and 3 sends a product push. Other opt values do
     * nothing. A buffer that fails to parse is only printed, and no listener is called.
     */
    public final void handleLpMsg(byte[] buffer) {
        if (listeners == null) {
            return;
        }

        try {
            LpMsg lpMsg = LpMsg.parseFrom(buffer);

            switch (lpMsg.opt) {
                case 1:
                    if (listeners != null) {
                        for (EventListener2 listener : listeners) {
                            listener.onCount(lpMsg.total);
                        }
                    }
                    break;
                case 2:
                    // infos[0] is read only after the array is confirmed non-empty. An empty infos
                    // list skips the push but still reports the count.
                    if (lpMsg.infos.length != 0 && lpMsg.infos[0] != null && lpMsg.infos[0].type == 1) {
                        // First item of type 1: push an item with type 0 instead
                        ProductItem push = new ProductItem();
                        push.id = 0;
                        for (EventListener2 listener : listeners) {
                            listener.onPush(push);
                        }
                    }

                    for (EventListener2 listener : listeners) {
                        listener.onCount(lpMsg.total);
                    }

                    break;
                case 3:
                    for (EventListener2 listener : listeners) {
                        GoodOnsale[] infos = lpMsg.infos;
                        // An empty infos array returns from the whole method, not just this
                        // branch, so no listener is called.
                        if (infos.length == 0) {
                            return;
                        }

                        ProductItem model = null;
                        // Scans the items in order and converts each non-null one. The loop stops
                        // at the first item of type 1; otherwise model ends as the last non-null
                        // item. For infos [type 2, type 1, type 3] the pushed model is the type 1
                        // item, and for [type 2, null] it is the type 2 item. If every entry is
                        // null, the listener receives null.
                        for (GoodOnsale info : infos) {
                            if (info == null) {
                                continue;
                            }
                            model = toGoodModel(info);
                            // model.id holds the item's type, as set in toGoodModel.
                            if (model.id == 1L) {
                                break;
                            }
                        }
                        listener.onPush(model);
                    }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null input. id takes the item's type rather than a goods id, and product
     * comes from toShopGoods.
     */
    public final ProductItem toGoodModel(GoodOnsale info) {
        if (info == null) {
            return null;
        }

        ProductItem model = new ProductItem();
        model.id = info.type;
        model.product = toShopGoods(info.shopGood);
        return model;
    }

    /**
     * Copies ShopGoodsInfo fields into ProductDetail fields one to one, with the pairing listed
     * below. info is dereferenced without a null check.
     */
    public final ProductDetail toShopGoods(ShopGoodsInfo info) {

        ProductDetail shop = new ProductDetail();
        shop.title = info.id; // id
        shop.imageUrl = info.appid; // appid
        shop.status = info.state; // state
        shop.description = info.image; // image
        shop.price = info.price;
        shop.originalPrice = info.commissionShare; // commissionShare
        shop.startTime = info.quantity;  // quantity
        shop.type = info.isOnsale;  // isOnsale
        shop.endTime = info.updateTime;
        shop.createTime = info.auditState;
        shop.code = info.url;
        shop.updateTime = info.sales; // sales
        shop.url = info.name; // name
        shop.sequence = info.goodsCreateTime; //goodsCreateTime
        shop.weight = info.commission;
        shop.discount = info.discountPrice;
        shop.brand = info.jumpUrl;
        shop.category = info.shopGoodsId;
        shop.size = info.createTime;
        shop.count = info.exist;

        if (info.grouponInfo != null) {
            // Groupon data is read but not kept
            new ModelBase();
            Groupon grouponInfo = info.grouponInfo;
            long detailId = grouponInfo.detailId;
            long startTime = grouponInfo.startTime;
            long endTime = grouponInfo.endTime;
            long grouponPrice = grouponInfo.grouponPrice;
            long grouponType = grouponInfo.grouponType;
            long leastBuy = grouponInfo.leastBuy;
            long limitBuy = grouponInfo.limitBuy;
            long maxJoin = grouponInfo.maxJoin;
            long price = grouponInfo.price;
        }
        return shop;
    }

    @Override
    public void init(EcommerceContext ctx) {
        serviceContext = ctx;
    }

    @Override
    public void removeListener(EcommerceService.EventListener2 listener) {
        // Removes only the first matching registration.
        listeners.remove(listener);
    }

    @Override
    public void addListener(EcommerceService.EventListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Builds a ViewerReq from the context's program id and client type and sends it over the
     * channel. Transport failures reach listener.onResult, and a decoded response reaches either
     * onEvent or onResult.
     */
    @Override
    public void refresh(final EcommerceService.ResultListener listener, boolean isHost) {

        ViewerReq req = new ViewerReq();
        req.associatedId = serviceContext.getProgramId();
        // A null program id is sent as an empty string.
        if (req.associatedId == null) {
            req.associatedId = "";
        }
        // Host requests use identity 0, and viewer requests use identity 1.
        req.identity = isHost ? 0 : 1;
        req.clientType = serviceContext.getClientType();

        final byte[] req2byte = MessageNano.toByteArray(req);

        serviceContext.getChannel().sendPacket(1540, 9, req2byte, (new ChannelCallback() {
            @Override
            public void onResult(final boolean isTimeOut, final int errorCode, final String errMsg) {
                // The timeout or error code is forwarded before it is logged. When listener is
                // null, only the log is written.
                if (listener != null) {
                    listener.onResult(isTimeOut, errorCode, errMsg);
                }
                serviceContext.getLogger().e("ECommerceService", "getSelectedGoodsNum isTimeOut = %b, errorCode = %d, errMsg = %s",
                        isTimeOut, errorCode, errMsg);
            }

            @Override
            public void onData(final byte[] data) {
                try {
                    ViewerRsp resp = ViewerRsp.parseFrom(data);
                    // Code 0 with an icon calls onEvent with the icon's total, its jump URL and
                    // the top product, which is null when resp.top is null. Code 0 without an
                    // icon, or with no listener, is only logged. Any other code goes to onResult
                    // with isTimeOut false.
                    if (resp.code == 0) {
                        if (listener != null && resp.icon != null) {
                            serviceContext.getLogger().i("ECommerceService", "getCurrnetGoodsInfo-> tatal=" + resp.icon.total + ", jumpUrl=" + resp.icon.jumpUrl);
                            listener.onEvent(resp.icon.total, resp.icon.jumpUrl, toGoodModel(resp.top));
                        } else {
                            serviceContext.getLogger().e("ECommerceService", "getSelectedGoodsNum-> rsp.icon is null");
                        }
                    } else {

                        if (listener != null) {
                            listener.onResult(false, resp.code, resp.msg);
                        }
                        serviceContext.getLogger().e("ECommerceService", "getSelectedGoodsNum errorCode = %d, errMsg = %s",
                                resp.code, resp.msg);

                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    // A response that cannot be parsed is printed, and the listener is not called.
                    e.printStackTrace();
                }
            }

        }));



    }
}
