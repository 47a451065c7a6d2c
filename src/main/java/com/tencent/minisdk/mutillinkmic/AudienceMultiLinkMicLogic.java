/*
 * Audience-side multi-link mic controller, driven by layout data from the player's preload helper.
 * After onEnterRoom registers it as a layout listener, each onLayoutData payload is parsed as JSON
 * into a MultiLinkMicLayout. A layout that differs from the previous one is remembered, and it is
 * applied once a link id is known. applyLayout decides whether a link starts, changes or ends; it
 * switches the portrait fill mode, resets the multi-link service when a link ends, and reports to
 * the callback.
 */
package com.tencent.minisdk.mutillinkmic;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.falco.utils.LRULinkedHashMap;
import com.tencent.falco.utils.SafeNumberParser;
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface;
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService;
import com.tencent.ilivesdk.avplayerservice_interface.PlayerPreloadHelper;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicEventListener;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicRegion;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicUser;
import com.tencent.ilivesdk.multilinkmicserviceinterface.MultiLinkMicUserInfo;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.mutillinkmicinterface.AudienceMultiLinkMicCallback;
import com.tencent.minisdk.mutillinkmicinterface.MultiLinkMicLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceMultiLinkMicLogic extends LinkMicBaseLogic implements PlayerPreloadHelper.LayoutListener
{
    /**
     * User details by uid, created with capacity 50. applyLayout reads it to replace the uid-only
     * users that parseLayoutJson creates.
     */
    public final Map<Long, MultiLinkMicUserInfo> userStreams;
    /**
     * Last parsed layout, compared through isSameAs so that repeated payloads are skipped;
     * applyLayout sets it to null when a link ends.
     */
    public MultiLinkMicLayout lastLayout;
    public PlayerPreloadHelper avPlayerService;
    public AudienceMultiLinkMicCallback callback;
    public MultiLinkMicEventListener multiLinkListener;
    
    public AudienceMultiLinkMicLogic(final ServiceProvider serviceProvider) {
        super(serviceProvider);
        this.userStreams = new LRULinkedHashMap<Long, MultiLinkMicUserInfo>(50);
        this.multiLinkListener = new MultiLinkMicEventListener() {
        };
        // Not null-checked: onEnterRoom and onExitRoom call it directly, so the provider must
        // supply PlayerPreloadHelper.
        this.avPlayerService = serviceProvider.getService(PlayerPreloadHelper.class);
    }
    
    @Override
    public void onLayoutData(final byte[] array) {
        this.parseLayoutJson(array);
    }
    
    @Override
    public void onEnterRoom() {
        super.onEnterRoom();
        this.multiLinkMicService.addMultiLinkListener(this.multiLinkListener);
        this.avPlayerService.registerLayoutListener(this);
    }
    
    @Override
    public void onExitRoom() {
        super.onExitRoom();
        this.multiLinkMicService.removeMultiLinkListener(this.multiLinkListener);
        this.avPlayerService.unregisterLayoutListener(this);
    }
    
    /**
     * Sets fill mode 1 or 0 on the player, or does nothing if there is no player service. The
     * service registered for AVPlayerBuilderServiceInterface is cast to AvPlayerService, so it
     * must implement both types.
     */
    public final void setPortraitFillMode(final boolean fill) {
        final AvPlayerService avPlayerService = (AvPlayerService) this.serviceProvider.getService(AVPlayerBuilderServiceInterface.class);
        if (fill) {
            if (avPlayerService != null) {
                avPlayerService.setPortraitVideoFillMode(1);
            }
        }
        else if (avPlayerService != null) {
            avPlayerService.setPortraitVideoFillMode(0);
        }
    }
    
    /**
     * Three outcomes, with a null region list counting as empty. Zero or one region while unlinked
     * is ignored. Zero or one region while linked ends the link. Two or more regions start the
     * link if needed and always report the change. Example: three regions while unlinked turn fill
     * mode on, call onLayoutStarted, set the link flag, then call onLayoutChanged.
     */
    public final void applyLayout(@NonNull final MultiLinkMicLayout multiLinkMicLayout) {
        final boolean hasMultipleRegions = multiLinkMicLayout.regions != null && multiLinkMicLayout.regions.size() > 1;
        if (!hasMultipleRegions && !this.inMultiLink) {
            return;
        }
        if (!hasMultipleRegions) {
            if (this.callback != null) {
                this.callback.onLayoutCleared();
            }
            this.multiLinkMicService.resetMultiLink();
            this.setInMultiLink(false);
            this.lastLayout = null;
            this.setPortraitFillMode(false);
            return;
        }
        if (!this.inMultiLink) {
            this.setPortraitFillMode(true);
            if (this.callback != null) {
                this.callback.onLayoutStarted(multiLinkMicLayout);
            }
            this.setInMultiLink(true);
        }
        // Replace parsed user placeholders with cached user details where available
        for (final MultiLinkMicRegion region : multiLinkMicLayout.regions) {
            final MultiLinkMicUser user = region.user;
            if (user == null) {
                continue;
            }
            // The uid is boxed to Long for the lookup, and a miss keeps the placeholder. Regions
            // are changed in place, so lastLayout, which holds the same object, sees the
            // replacements too.
            final MultiLinkMicUserInfo userInfo = this.userStreams.get(user.uid);
            if (userInfo == null) {
                continue;
            }
            region.user = userInfo;
        }
        if (this.callback != null) {
            this.callback.onLayoutChanged(multiLinkMicLayout);
        }
    }
    
    /**
     * Expects a canvas object with w and h, and a regions array of objects with w, h, x, y and a
     * uid string. Without canvas or regions the payload is skipped. Any JSONException is swallowed
     * and the payload dropped, for example a region with no uid. Missing size or position fields
     * read as 0.
     */
    public final void parseLayoutJson(final byte[] bytes) {
        // Uses the platform default charset, which is UTF-8 on Android.
        final String s = new String(bytes);
        try {
            final JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("canvas") && jsonObject.has("regions")) {
                final int optInt = jsonObject.getJSONObject("canvas").optInt("w");
                final int optInt2 = jsonObject.getJSONObject("canvas").optInt("h");
                final JSONArray jsonArray = jsonObject.getJSONArray("regions");
                final List<MultiLinkMicRegion> list = new ArrayList<MultiLinkMicRegion>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    final MultiLinkMicRegion region = new MultiLinkMicRegion();
                    region.width = jsonObject2.optInt("w");
                    region.height = jsonObject2.optInt("h");
                    region.x = jsonObject2.optInt("x");
                    region.y = jsonObject2.optInt("y");
                    (region.user = new MultiLinkMicUserInfo()).uid = SafeNumberParser.parseLong(jsonObject2.getString("uid"));
                    list.add(region);
                }
                final MultiLinkMicLayout multiLinkMicLayout = new MultiLinkMicLayout(this.multiLinkId, optInt, optInt2, list);
                // A changed layout is stored even while multiLinkId is empty, but applyLayout runs
                // only once an id is set.
                if (!multiLinkMicLayout.isSameAs(this.lastLayout)) {
                    this.lastLayout = multiLinkMicLayout;
                    if (!TextUtils.isEmpty(this.multiLinkId)) {
                        this.applyLayout(multiLinkMicLayout);
                    }
                }
            }
        }
        catch (JSONException ex) {}
    }
}
