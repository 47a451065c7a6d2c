package com.tencent.ilive.supervisionhistorycomponent_interface;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;

import java.util.List;

/**
 * What the supervision history needs from the room: the history pages from the server, lifting a
 * ban, and the room's toast, log, image and report services.
 */
public interface SupervisionHistoryContext {

    /** Loads count records from offset (the first load of a list). */
    void loadHistory(int offset, int count, HistoryLoadCallback callback);

    /** Loads count records from offset again (a refresh). */
    void refreshHistory(int offset, int count, HistoryLoadCallback callback);

    /** Lifts the ban of the record with the id. */
    void deleteHistory(long id, HistoryActionCallback callback);

    LogInterface getLogger();

    ToastService getToast();

    ImageLoader getImageLoader();

    DataReporter getDataReport();

    /** The answer to a page request. */
    interface HistoryLoadCallback {
        /** A page of records; total is the server's count, isEnd tells that no page follows. */
        void onHistoryLoaded(List<HistoryItem> list, int total, boolean isEnd);

        void onHistoryFailed(boolean isTimeout, int errCode, String errMsg);
    }

    /** The answer to a ban lift. */
    interface HistoryActionCallback {
        /** The lift failed (or the server refused it), with the server's message. */
        void onActionResult(boolean isSuccess, int errCode, String errMsg);

        /** The ban of the record with the id is lifted. */
        void onActionSuccess(long id);
    }
}
