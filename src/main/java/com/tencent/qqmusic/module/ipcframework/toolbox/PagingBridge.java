/*
 * Sends IPCData through the binder transactor in 512000-byte pages when it is large or paging is
 * requested, and rebuilds it on the far side. On the calling side, transact marshals the
 * non-binder values, sends one page per transaction under a per-call key, and then fetches any
 * further reply pages by index. On the receiving side, unpack gathers request pages in requestData
 * until the last one arrives. pack splits a response, caching its bytes in responseData from page
 * 0 until the last page is handed out. The TYPE extra tells pack and unpack which role an IPCData
 * plays.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.Bundle;
import android.os.Parcel;

import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;
import com.tencent.qqmusic.module.ipcframework.core.IPCData;
import com.tencent.qqmusic.module.ipcframework.exception.IPCException;
import com.tencent.qqmusic.module.ipcframework.exception.NullDataException;
import com.tencent.qqmusic.module.ipcframework.exception.TransactionException;

import java.util.HashMap;
import java.util.UUID;

/**
 * 分页传输Bridge，采用分页的方式传输数据，避免出现TransactionTooLargeException
 */
public class PagingBridge extends BinderBridge {

    /**
     * The locks are static while the maps belong to each instance, so map access is serialized
     * across every PagingBridge, not just this one.
     */
    private static final Object requestLock = new Object();
    private static final Object responseLock = new Object();

    private IMarshaller marshaller;

    // 缓存请求分页数据
    private HashMap<String, byte[]> requestData;
    // 缓存回调分页数据
    private HashMap<String, byte[]> responseData;

    /**
     * 指定是否使用分页的key，默认是false
     */
    public static final String USE_PAGING = "IPC_PAGING_BRIDGE_USE_PAGING";
    private static final String KEY = "IPC_PAGING_BRIDGE_KEY";
    private static final String TYPE = "IPC_PAGING_BRIDGE_TYPE";
    private static final String PAGE_INDEX = "IPC_PAGING_BRIDGE_PAGE_INDEX";
    private static final String PAGE_COUNT = "IPC_PAGING_BRIDGE_PAGE_COUNT";
    private static final String TOTAL_SIZE = "IPC_PAGING_BRIDGE_TOTAL_SIZE";
    private static final String PAGE_DATA = "IPC_PAGING_BRIDGE_PAGE_DATA";

    /**
     * TYPE_REQUEST lets unpack collect a request, TYPE_RESPONSE lets pack page a response, and
     * TYPE_NONE is set on what transact returns.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_REQUEST = 1;
    private static final int TYPE_RESPONSE = 2;

    // 超过该大小的数据使用分页方式传输
    private static final int MAX_BYTE_SIZE = 1040384;
    // 每一页的大小
    private static final int PAGING_BYTE_SIZE = 512000;

    public PagingBridge(IMarshaller marshaller) {
        this.marshaller = marshaller;
        this.requestData = new HashMap<>();
        this.responseData = new HashMap<>();
    }

    /**
     * Ceiling division: 1200000 bytes gives 2 full pages plus a 176000-byte remainder, so 3; 0
     * bytes gives 0 pages.
     */
    private static int pageCountOf(int totalSize) {
        return totalSize / PAGING_BYTE_SIZE + (totalSize % PAGING_BYTE_SIZE > 0 ? 1 : 0);
    }

    private static boolean fitsInBuffer(int pageIndex, int pageLength, int bufferLength) {
        // The long cast keeps pageIndex * 512000 from wrapping, which in int it would from index
        // 4195 on; a passing check also keeps the later int offset in range.
        return pageIndex >= 0 && (long) pageIndex * PAGING_BYTE_SIZE + pageLength <= bufferLength;
    }

    private boolean shouldUsePaging(IPCData data) {
        // An explicit true skips measuring; otherwise the whole IPCData is parcelled once just to
        // read its size.
        boolean usePaging = data.getExtra().getBoolean(USE_PAGING);
        if (!usePaging) {
            // 如果外部没有指定bridge的key，那么就根据数据大小来判断是否使用分页方式
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            int size = parcel.dataSize();
            // For example, a 1040384-byte parcel is paged, while 1040383 bytes still go in one
            // transaction.
            usePaging = size >= MAX_BYTE_SIZE;
            if (usePaging) {
                IPCLog.i("PagingBridge", "[%s][needPaging] use paging, data size=%d", data.getMethod(), size);
            }
            BinderMonitor.recycle(parcel);
        }
        return usePaging;
    }

    private IPCData transactWithFallback(IPCData data) throws IPCException {
        try {
            if (data.isOneWay()) {
                transactor.oneWayTransact(data);
                // A one-way call gets no reply, so the request itself is returned.
                return data;
            } else {
                IPCData responseData = transactor.transact(data);
                return responseData;
            }
        } catch (Exception e) {
            // Only a too-large error is retried, and only once: the retry sets USE_PAGING, so the
            // same failure again throws, as it does at once for any call already paging, next-page
            // requests included.
            if (TransactionErrors.isTransactionTooLarge(e)) {
                if (data.getExtra().getBoolean(USE_PAGING)) {
                    throw new TransactionException(e);
                } else {
                    // 出现TransactionTooLargeException, 即超出了Binder通信的限制
                    IPCLog.e("PagingBridge", "[%s][binderTransact] TransactionTooLargeException, try transact with paging", data.getMethod());
                    // The retry reruns transact from the start, which now pages the data under a
                    // fresh KEY.
                    data.getExtra().putBoolean(USE_PAGING, true);
                    // 继续采用分页方式发送数据
                    return transact(data);
                }
            } else {
                throw new TransactionException(e);
            }
        }
    }

    @Override
    public IPCData pack(IPCData data) throws IPCException {
        // Only data that unpack marked TYPE_RESPONSE is paged; anything else passes through
        // unchanged.
        if (data.getExtra().getInt(TYPE) == TYPE_RESPONSE) {

            Bundle bundle = data.getExtra();
            // For a response's first page the size is measured; later next-page requests arrive
            // with USE_PAGING already true, so the cached bytes are used.
            boolean usePaging = shouldUsePaging(data);
            bundle.putBoolean(USE_PAGING, usePaging);

            if (bundle.getBoolean(USE_PAGING)) {
                byte[] dataToPaging;
                String key = bundle.getString(KEY);

                int pageIndex = bundle.getInt(PAGE_INDEX);
                // Page 0 is the first response page: unpack removed PAGE_INDEX after the last
                // request page, so getInt yields 0. The response is marshalled and cached under
                // the request's KEY, and its data keeps only Integer placeholders, which then
                // travel back and forth with each later page.
                if (pageIndex == 0) {
                    dataToPaging = marshaller.marshall(BridgePackage.IPCDataToPackage(data));
                    synchronized (PagingBridge.responseLock) {
                        responseData.put(key, dataToPaging);
                    }
                    IPCLog.d("PagingBridge", "[%s][pack][paging] Put response data, key=%s", data.getMethod(), key);
                }

                synchronized (PagingBridge.responseLock) {
                    dataToPaging = responseData.get(key);
                }

                // Count and total are recomputed from the cached bytes for every page and sent so
                // the client can size its buffer.
                int size = dataToPaging == null ? 0 : dataToPaging.length;
                int remain = size % PAGING_BYTE_SIZE;
                int count = size / PAGING_BYTE_SIZE + (remain > 0 ? 1 : 0);

                bundle.putInt(TOTAL_SIZE, size);
                bundle.putInt(PAGE_COUNT, count);

                // A missing cache entry, for instance one already removed after its last page, or
                // an index outside 0..count-1 fails the call.
                if (dataToPaging == null || pageIndex < 0 || pageIndex >= count) {
                    throw new IPCException("Bad paging response, index=" + pageIndex + ",count=" + count);
                }

                // With 1200000 cached bytes, pages 0 and 1 are 512000 bytes each and page 2 is the
                // 176000-byte remainder.
                int pageSize = (remain > 0 && pageIndex == count - 1) ? remain : PAGING_BYTE_SIZE;
                byte[] page = new byte[pageSize];
                System.arraycopy(dataToPaging, pageIndex * PAGING_BYTE_SIZE, page, 0, pageSize);
                bundle.putByteArray(PAGE_DATA, page);

                IPCLog.i("PagingBridge", "[%s][pack][paging] index=%d,count=%d,size=%d,total=%d", data.getMethod(), pageIndex, count, pageSize, size);

                // 最后一页,需要删除掉缓存的数据
                if (pageIndex == count - 1) {
                    synchronized (PagingBridge.responseLock) {
                        responseData.remove(key);
                    }
                    IPCLog.d("PagingBridge", "[%s][pack][paging] Remove response data, key=%s", data.getMethod(), key);
                }
            }

        }

        return data;
    }

    @Override
    public IPCData unpack(IPCData data) throws IPCException {
        if (data != null && data.getExtra().getInt(TYPE) == TYPE_REQUEST) {

            Bundle bundle = data.getExtra();
            if (bundle.getBoolean(USE_PAGING)) {
                String key = bundle.getString(KEY);
                int pageIndex = bundle.getInt(PAGE_INDEX);
                int pageCount = bundle.getInt(PAGE_COUNT);
                int totalSize = bundle.getInt(TOTAL_SIZE);
                byte[] page = bundle.getByteArray(PAGE_DATA);

                // The page geometry must agree with itself: total 1200000 needs count 3 and an
                // index of 0 to 2, and a total of 0 gives count 0, so every index fails.
                if (totalSize < 0 || pageCount != pageCountOf(totalSize) || pageIndex < 0 || pageIndex >= pageCount) {
                    throw new IPCException("Bad paging request, index=" + pageIndex + ",count=" + pageCount + ",total=" + totalSize);
                }

                byte[] dataOfPaging = null;
                synchronized (PagingBridge.requestLock) {
                    dataOfPaging = requestData.get(key);
                }

                // Every page of one call must declare the same total as the buffer made for the
                // first page that arrived.
                if (dataOfPaging != null && dataOfPaging.length != totalSize) {
                    throw new IPCException("Bad paging request, total size mismatch, total=" + totalSize);
                }

                if (dataOfPaging == null) {
                    dataOfPaging = new byte[totalSize];
                    synchronized (PagingBridge.requestLock) {
                        requestData.put(key, dataOfPaging);
                    }
                    IPCLog.d("PagingBridge", "[%s][unpack][paging] Put request data, key=%s", data.getMethod(), key);
                }

                if (page != null && page.length > 0) {
                    int pageSize = page.length;
                    if (!fitsInBuffer(pageIndex, pageSize, dataOfPaging.length)) {
                        throw new IPCException("Bad paging request, page out of range, index=" + pageIndex + ",size=" + pageSize);
                    }
                    System.arraycopy(page, 0, dataOfPaging, pageIndex * PAGING_BYTE_SIZE, pageSize);

                    IPCLog.i("PagingBridge", "[%s][unpack][paging] index=%d,count=%d,size=%d,total=%d", data.getMethod(), pageIndex, pageCount, pageSize, totalSize);
                }
                // The page bytes are dropped once copied, so this IPCData does not carry them any
                // further.
                bundle.putByteArray(PAGE_DATA, null);

                // 最后一页，返回真实的data
                if (pageIndex == pageCount - 1) {
                    synchronized (PagingBridge.requestLock) {
                        requestData.remove(key);
                    }
                    IPCLog.d("PagingBridge", "[%s][unpack][paging] Remove Request data, key=%s", data.getMethod(), key);
                    // The rebuilt values fill this final page's placeholders. TYPE_RESPONSE then
                    // lets pack page the method's reply, and KEY stays so that paging can use it.
                    BridgePackage bridgePackage = marshaller.unmarshall(dataOfPaging, BridgePackage.CREATOR);
                    IPCData ipcData = bridgePackage.toIPCData(data);
                    ipcData.enableMethodCall();

                    bundle = ipcData.getExtra();
                    bundle.remove(PAGE_INDEX);
                    bundle.remove(PAGE_COUNT);
                    bundle.remove(TOTAL_SIZE);
                    bundle.remove(USE_PAGING);
                    bundle.putInt(TYPE, TYPE_RESPONSE);
                    return ipcData;
                } else {
                    // Intermediate pages stay TYPE_REQUEST with disableMethodCall, unlike the last
                    // page, which gets enableMethodCall.
                    bundle.putInt(TYPE, TYPE_REQUEST);
                    data.disableMethodCall();
                }

            } else {
                // An unpaged request is also marked TYPE_RESPONSE, so its reply still goes through
                // pack's size check.
                bundle.putInt(TYPE, TYPE_RESPONSE);
            }
        }

        return data;
    }

    @Override
    public IPCData transact(IPCData data) throws IPCException {
        if (data == null) {
            throw new NullDataException();
        }

        if (transactor == null) {
            throw new IPCException("No BinderTransactor Found.");
        }

        Bundle bundle = data.getExtra();
        // USE_PAGING is stored as an explicit true or false so that the receiver and the fallback
        // retry both read this decision.
        boolean usePaging = shouldUsePaging(data);
        bundle.putBoolean(USE_PAGING, usePaging);
        bundle.putInt(TYPE, TYPE_REQUEST);
        // The key is the method plus a random UUID, so every call gets its own cache entry.
        bundle.putString(KEY, data.getMethod() + "_" + UUID.randomUUID().toString());

        IPCData responseData = null;
        if (bundle.getBoolean(USE_PAGING)) {

            // Marshalling also swaps the non-binder entries of data for placeholders, so each page
            // transaction carries only binders, placeholders, the extras and one page.
            byte[] dataToPaging = marshaller.marshall(BridgePackage.IPCDataToPackage(data));

            if (dataToPaging == null || dataToPaging.length <= 0) {
                throw new IPCException("Marshall Fail, empty byte[] output.");
            }

            int size = dataToPaging.length;
            int remain = size % PAGING_BYTE_SIZE;
            int count = size / PAGING_BYTE_SIZE + (remain > 0 ? 1 : 0);
            bundle.putInt(PAGE_COUNT, count);
            bundle.putInt(TOTAL_SIZE, size);

            boolean isOneway = data.isOneWay();

            for (int index = 0; index < count; index++) {
                int pageSize = (remain > 0 && index == count - 1) ? remain : PAGING_BYTE_SIZE;
                byte[] page = new byte[pageSize];
                System.arraycopy(dataToPaging, index * PAGING_BYTE_SIZE, page, 0, pageSize);

                bundle.putInt(PAGE_INDEX, index);
                bundle.putByteArray(PAGE_DATA, page);
                // Resetting to blocking on every page makes each transaction wait for the receiver
                // before the next page goes out.
                data.blockWay();

                // oneway的data只有最后一页以oneway方式发送
                if (isOneway && index == count - 1) {
                    data.oneWay();
                }

                // Replies to earlier pages are overwritten; only the last page's reply reaches the
                // code below.
                responseData = transactWithFallback(data);
            }

        } else {
            responseData = transactWithFallback(data);
        }

        // For a paged call this holds only when it began one-way, since the loop restores one-way
        // on the last page after blockWay.
        if (data.isOneWay()) {
            return data.removeData().removeExtra().setCode(IPCData.Code.SUCCESS);
        }

        if (responseData == null) {
            throw new IPCException("Bad transact, result is null.");
        }

        bundle = responseData.getExtra();
        // The reply is paged when the server's pack set USE_PAGING, and its first page came back
        // with the last request page.
        if (bundle.getBoolean(USE_PAGING)) {
            bundle.putInt(TYPE, TYPE_RESPONSE);

            int count = bundle.getInt(PAGE_COUNT);
            int length = bundle.getInt(TOTAL_SIZE);
            // Same consistency rule as unpack: a total of 1200000 must come with count 3.
            if (length < 0 || count != pageCountOf(length)) {
                throw new IPCException("Bad paging response, count=" + count + ",total=" + length);
            }
            byte[] responseBytes = new byte[length];

            for (int index = 0; index < count; index++) {
                bundle = responseData.getExtra();
                byte[] page = bundle.getByteArray(PAGE_DATA);
                if (page != null && page.length > 0) {
                    if (!fitsInBuffer(index, page.length, responseBytes.length)) {
                        throw new IPCException("Bad paging response, page out of range, index=" + index + ",size=" + page.length);
                    }
                    System.arraycopy(page, 0, responseBytes, index * PAGING_BYTE_SIZE, page.length);
                }
                if (index != count - 1) {
                    // 请求下一页数据
                    bundle.putInt(PAGE_INDEX, index + 1);
                    bundle.remove(PAGE_DATA);
                    responseData.disableMethodCall();
                    responseData = transactWithFallback(responseData);
                }
            }

            // 所有页接收完成，返回真实的data
            BridgePackage bridgePackage = marshaller.unmarshall(responseBytes, BridgePackage.CREATOR);
            // Filling the placeholders of the last reply restores the server's return values
            // before the paging extras are removed.
            responseData = bridgePackage.toIPCData(responseData);

            bundle = responseData.getExtra();
            bundle.remove(KEY);
            bundle.remove(PAGE_DATA);
            bundle.remove(PAGE_INDEX);
            bundle.remove(PAGE_COUNT);
            bundle.remove(TOTAL_SIZE);
            bundle.remove(USE_PAGING);
        }
        // Every reply this method returns, paged or not, leaves with TYPE_NONE.
        bundle.putInt(TYPE, TYPE_NONE);

        return responseData;
    }

}
