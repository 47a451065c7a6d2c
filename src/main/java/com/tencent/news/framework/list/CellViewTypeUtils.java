/*
 * Gives each list item its own stable RecyclerView view type, so an item view is only reused for
 * the same content. An item is keyed by the md5 of its channel, id, version and type fields.
 * getViewType looks that key up in a per-cellType map and, on a miss, raises the shared counter
 * lastViewType and stores the new value. getCachedViewType and containsViewType query without
 * allocating.
 */
package com.tencent.news.framework.list;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据item为itemView生成独一无二的viewType的工具类。<br/>
 * 在列表进行移动时出现了item变成了其他布局样式的情况，就是因为被复用了。<br/>
 * 原因在于这种跨布局之间的移动，相当于被回收到了RecycledViewPool中，本来待跨布局移动的ItemView被其他ItemView复用了。<br/>
 * <p/>
 * 注意，本工具类需要保证相同的item拿到的viewType是相同的，所以提供了方法{@link #getCachedViewType(Item, String)}
 */
public class CellViewTypeUtils {

    public static int defaultViewType = 7000;

    /**
     * Counter for allocated view types, seeded from the remote value with 7000 as fallback; it is
     * raised before use, so with seed 7000 the first new type is 7001.
     */
    public static volatile int lastViewType = RemoteValueConfig.getRemoteInt("cell_group_default_view_type", 7000);

    /**
     * Two levels: cellType group, then item uid, then the assigned viewType.
     */
    @NonNull
    public static final HashMap<String, HashMap<String, Integer>> viewTypeMap;

    @StringDef({CellType.H5_CELL, CellType.H5_CHANNEL})
    public @interface CellType {
        String H5_CHANNEL = "H5Channel";

        String H5_CELL = "H5Cell";
    }

    static {
        viewTypeMap = new HashMap<>();
    }

    /**
     * lastViewType is not reset, so types handed out after a clear keep rising instead of reusing
     * old numbers.
     */
    public synchronized static void clearCache() {
        viewTypeMap.clear();
    }

    /**
     * 获取item对应的ViewType，进行单独的视图复用。<br/>
     * 未缓存时分配一个新的viewType并记录日志。
     *
     * @param cellType 缓存分组，见 {@link CellType}
     */
    public synchronized static int getViewType(Item item, @CellType @NonNull String cellType) {
        // A null item throws in debug builds and yields -1 otherwise.
        if (item == null) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException("item is null!!!");
            } else {
                return -1;
            }
        }

        Integer viewType = getTypeMap(cellType).get(getItemUid(item));
        if (viewType == null) {
            // Example: with the counter at 7003 and an unseen uid, the uid is stored as 7004 and
            // the miss is logged with force.
            lastViewType++;
            getTypeMap(cellType).put(getItemUid(item), lastViewType);
            viewType = lastViewType;

            logViewType(cellType, item, "new viewType sLastViewType:" + lastViewType, true);
        }

        return viewType;
    }

    /**
     * 获取唯一标识。<br/>
     * 由频道、id、版本、文章类型、扩展文章类型和图片展示类型拼接而成。
     *
     * @return 对应item内容的md5
     */
    public static String getItemUid(@NonNull Item item) {
        // Identical key fields give an identical uid, which keeps an item's viewType the same
        // across binds.
        return StringUtil.md5OfString(buildItemKey(item));
    }

    public static Integer getCachedViewType(@NonNull Item item, @CellType @NonNull String cellType) {
        // Returns null for an item never passed to getViewType; no type is allocated here.
        return getTypeMap(cellType).get(getItemUid(item));
    }

    /**
     * 获取cellType对应的缓存表，不存在时创建
     */
    @NonNull
    public static HashMap<String, Integer> getTypeMap(@CellType @NonNull String cellType) {
        HashMap<String, Integer> typeMap = viewTypeMap.get(cellType);
        // Because a group is created on demand, even lookups add an empty map to viewTypeMap.
        if (typeMap == null) {
            typeMap = new HashMap<>();
            viewTypeMap.put(cellType, typeMap);
        }
        return typeMap;
    }

    public synchronized static boolean containsViewType(int checkId, @CellType @NonNull String cellType) {
        // Scans the values of one group only, so a number held in another group is not found.
        for (Map.Entry<String, Integer> entry : getTypeMap(cellType).entrySet()) {
            Integer v = entry.getValue();
            if (v != null && v == checkId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拼装日志内容，仅在强制时输出。
     *
     * @param isForce 是否强制输出
     */
    public static void logViewType(@CellType @NonNull String cellType, Item item, String logContent, boolean isForce) {
        if (AppUtil.isDebugMode() || isForce) {
            StringBuilder sb = new StringBuilder();
            sb.append("[log]").append(logContent);

            if (item != null) {
                sb.append("[title]").append(item.getTitle())
                        .append(" [uid]:").append(getItemUid(item))
                        .append("[viewType:]").append(getCachedViewType(item, cellType))
                        .append("[info]:").append(buildItemKey(item));
            }

            // Only forced calls reach LogFacade, under the H5Cell tag; an unforced call in debug
            // mode builds the text without writing it.
            if (isForce) {
                LogFacade.warnMessage("H5Cell", sb.toString());
            }
        }
    }

    public static String buildItemKey(@NonNull Item item) {
        // A change in any listed field, such as a new version, yields a new uid and so a new
        // viewType for that item.
        return StringUtil.join(
                item.getContextInfo().getChannel(),
                "_",
                item.getId(),
                item.getA_ver(),
                item.getArticletype(),
                item.getExtraArticleType(),
                String.valueOf(item.getPicShowType())
        );
    }
}
