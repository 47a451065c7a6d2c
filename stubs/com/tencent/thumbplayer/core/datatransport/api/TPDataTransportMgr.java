package com.tencent.thumbplayer.core.datatransport.api;

import com.tencent.thumbplayer.core.datatransport.aidl.TPDataTransportTaskParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the data transport SDK's entry. Its native layer is not part of this build: it never
 * initialises, business ids and their storage paths are kept, the offline vinfo adapter is kept,
 * and the offline task manager creates no task (nothing is downloaded).
 */
public class TPDataTransportMgr {

    private static final Map<Integer, String> BIZ_PATHS = new HashMap<>();
    private static volatile ITPDataTransportOfflineVinfoAdapter offlineVinfoAdapter;

    private static final ITPDataTransportOfflineTaskMgr OFFLINE_TASK_MGR = new ITPDataTransportOfflineTaskMgr() {
        @Override
        public int createOfflineTask(TPDataTransportTaskParam param, OfflineTaskListener listener) {
            return -1;
        }

        @Override
        public void startOfflineTask(int taskId) {
        }

        @Override
        public void stopOfflineTask(int taskId) {
        }

        @Override
        public int removeOfflineTask(int bizId, String fileId) {
            return 0;
        }

        @Override
        public void updateOfflinePath(int bizId, String path) {
            synchronized (BIZ_PATHS) {
                BIZ_PATHS.put(bizId, path);
            }
        }
    };

    public static boolean isNativeInit() throws com.tencent.thumbplayer.api.exception.TPLoadLibraryException {
        return false;
    }

    /**
     * @return the id the business is registered under (the one asked for)
     */
    public static int registerBizId(int bizId, String path) {
        synchronized (BIZ_PATHS) {
            BIZ_PATHS.put(bizId, path);
        }
        return bizId;
    }

    public static ITPDataTransportOfflineTaskMgr getOfflineTaskMgr() {
        return OFFLINE_TASK_MGR;
    }

    public static void setOfflineVinfoAdapter(ITPDataTransportOfflineVinfoAdapter adapter) {
        offlineVinfoAdapter = adapter;
    }

    /**
     * @return the native layer's info of the given kind; empty without it
     */
    public static String getGlobalAccessibleNativeInfo(int kind) {
        return "";
    }
}
