/*
 * Provides a base RecyclerView adapter for the audience list that keeps its users in one list and
 * passes out the image loader. Subclasses use the shared round-avatar display options and the
 * position-to-layout map for the top three ranks.
 */
package com.tencent.ilive.uicomponent.roomaudienceui.adapter;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.imageloader.ImageRoundCorners;
import com.tencent.ilive.roomaudiencecomponent.AudienceItemLayouts;
import com.tencent.ilive.uicomponent.roomswitchui_interface.AudienceUser;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class AudienceBaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ImageLoader imageLoader;
    public List<AudienceUser> data;

    /**
     * Shared by all instances. Avatars are cached in memory and on disk, decoded as RGB_565 and
     * drawn with rounded corners. The default avatar is used while loading, for an empty URI and
     * on failure.
     */
    public static final ImageLoaderOptions displayOptions = new ImageLoaderOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(MiniSdkConstants.defaultAvatar)
            .showImageForEmptyUri(MiniSdkConstants.defaultAvatar)
            .showImageOnFail(MiniSdkConstants.defaultAvatar)
            .displayer(new ImageRoundCorners(200))
            .build();

    /**
     * Only positions 0, 1 and 2 have entries, so a lookup for any other position returns null.
     */
    public HashMap<Integer, Integer> layoutIdMap = new HashMap<Integer, Integer>() {
        {
            put(0, AudienceItemLayouts.RANK_1_LAYOUT);
            put(1, AudienceItemLayouts.RANK_2_LAYOUT);
            put(2, AudienceItemLayouts.RANK_3_LAYOUT);
        }
    };

    public AudienceBaseAdapter(ImageLoader imageLoader) {
        data = new LinkedList<>();
        this.imageLoader = imageLoader;
    }

    public List<AudienceUser> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Copies into the same list instance, so a reference from getData stays current. It does not
     * notify the adapter of the change, and a null argument throws from addAll.
     */
    public void setData(List<AudienceUser> data) {
        this.data.clear();
        this.data.addAll(data);
    }
}
