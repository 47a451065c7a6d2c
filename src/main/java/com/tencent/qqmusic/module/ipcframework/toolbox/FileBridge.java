/*
 * Extends the binder bridge so that payloads too large for a single binder transaction travel
 * through a file. pack measures the data and, when needed, marshals it into a file made by the
 * IFileOperator and records the file name in the extra Bundle. On the receiving side, unpack reads
 * that file back, restores the data and deletes the file. transact sends directly and, if the
 * binder reports the transaction too large, sets the file flag, packs again and retries once. The
 * KEY_USE_FILE flag in the extra is the shared state that all three steps read and write.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.os.Bundle;
import android.os.Parcel;

import com.tencent.qmethod.pandoraex.monitor.BinderMonitor;
import com.tencent.qqmusic.module.ipcframework.core.IPCData;
import com.tencent.qqmusic.module.ipcframework.exception.IPCException;
import com.tencent.qqmusic.module.ipcframework.exception.NullDataException;
import com.tencent.qqmusic.module.ipcframework.exception.TransactionException;

import java.io.File;

/**
 * 通过文件传输数据的Bridge实现
 *
 */
@SuppressWarnings("CatchGeneralException")
public class FileBridge extends BinderBridge {
    private IMarshaller marshaller;

    private IFileOperator fileOperator;

    public static final String KEY_USE_FILE = "IPC_FILE_BRIDGE_USE_FILE";

    public static final String KEY_FILE_NAME = "IPC_FILE_BRIDGE_FILE_NAME";

    /**
     * 1016 * 1024 = 1,040,384 bytes, which is 8 KiB below 1 MiB; a parceled size at or above this
     * sends the payload by file.
     */
    private final static int SAFE_DATA_SIZE = 1016 * 1024;


    public FileBridge(IMarshaller marshaller, IFileOperator fileOperator) {
        this.marshaller = marshaller;
        this.fileOperator = fileOperator;
    }

    /**
     * 判断数据是否需要通过文件的方式传递
     * 如果以前明确指定是文件的方式传递数据 则仍按文件方式传递
     */
    private boolean shouldUseFile(IPCData data) {
        // The flag is sticky: once it is set, the size check is skipped, which lets transact force
        // the file path. Otherwise the whole IPCData is written into a temporary Parcel only to
        // read its size, and that Parcel is recycled afterwards.
        boolean needUseFile =  data.getExtra().getBoolean(KEY_USE_FILE);
        if (!needUseFile) {
            Parcel parcelData = Parcel.obtain();
            data.writeToParcel(parcelData, 0);
            int dataSize = parcelData.dataSize();
            needUseFile = dataSize >= SAFE_DATA_SIZE;
            if(needUseFile){
                IPCLog.i("FileBridge", "[%s][needUseFile] use File, data size=%d", data.getMethod(), dataSize);
            }
            BinderMonitor.recycle(parcelData);
        }
        return needUseFile;
    }

    private boolean isUsingFile(IPCData data) {
        // Also requires the operator and the marshaller, so a bridge built with either one null
        // always sends inline, even when the flag is true.
        return fileOperator != null && marshaller != null && data != null && data.getExtra().getBoolean(KEY_USE_FILE);
    }
    /**
     * 如果Data很小则直接发送，如果Data稍大则判断是否通过文件的方式发送，并改变KEY_USE_FILE标记
     *
     *
     *
     */
    @Override
    public IPCData pack(IPCData data) {
        boolean needFile = shouldUseFile(data);
        Bundle extra = data.getExtra();
        extra.putBoolean(KEY_USE_FILE, needFile);
        if (isUsingFile(data)) {
            IPCLog.i("FileBridge", "[%s][pack] use file", data.getMethod());
            File ipcFile = fileOperator.createFile();
            if (ipcFile != null) {
                IPCLog.d("FileBridge", "[%s][pack] file create success:%s", data.getMethod(), ipcFile.getPath());
                BridgePackage bridgePackage = BridgePackage.IPCDataToPackage(data);
                boolean success = fileOperator.writeData(ipcFile, marshaller.marshall(bridgePackage));
                if (success) {
                    IPCLog.i("FileBridge", "[%s][pack] write data success", data.getMethod());
                    extra.putString(KEY_FILE_NAME, ipcFile.getName());
                } else {
                    fileOperator.deleteFile(ipcFile);
                    // Writing failed, so the payload is rebuilt from the package and the flag is
                    // cleared. The data then goes inline instead of pointing to a file that was
                    // just deleted.
                    data = bridgePackage.toIPCData(data);
                    extra.putBoolean(KEY_USE_FILE, false);
                    IPCLog.e("FileBridge", "[%s][pack] write data fail and delete", data.getMethod());
                }
            }
        }
        return data;
    }

    /**
     * 直接transact,如果出现TransactionTooLargeException异常，则通过FILE传递
     * @throws IPCException
     */
    @Override
    public IPCData transact(IPCData data) throws IPCException {
        if (data == null) {
            throw new NullDataException();
        }
        if (transactor == null) {
            throw new IPCException("No BinderTransactor Found.");
        }

       try {
            if (data.isOneWay()) {
                transactor.oneWayTransact(data);
                // A one-way call gets no reply, so the request is stripped of its payload and
                // extra before it is returned as the success result.
                return data.removeData().removeExtra().setCode(IPCData.Code.SUCCESS);
            }

            return transactor.transact(data);
        } catch (Exception e) {
            // canFallbackToFile requires the flag to be false, and the retry runs with it true, so
            // a second too-large failure on the file path is thrown rather than retried again. If
            // pack could not write the file and cleared the flag, the original exception is thrown
            // wrapped.
            if (TransactionErrors.isTransactionTooLarge(e) && canFallbackToFile(data)) {
                IPCLog.e("FileBridge","[%s][transact] TransactionTooLargeException, try transact using file", data.getMethod());
                data.getExtra().putBoolean(KEY_USE_FILE, true);
                data = pack(data);
                if (data.getExtra().getBoolean(KEY_USE_FILE)) {
                    return transact(data);
                }
            }
            throw new TransactionException(e);
        }
    }

    private boolean canFallbackToFile(IPCData data) {
        return fileOperator != null && marshaller != null && data != null && !data.getExtra().getBoolean(KEY_USE_FILE);
    }

    /**
     * 将接收到的数据还原，如果是KEY_USE_FILE标记的是文件的方须通过文件读取数据
     *
     *
     *
     */
    @Override
    public IPCData unpack(IPCData data) throws IPCException {
        // Data sent inline passes through unchanged.
        if (isUsingFile(data)) {
            Bundle extra = data.getExtra();
            IPCLog.i("FileBridge", "[%s][unpack] use file", data.getMethod());
            File ipcFile = fileOperator.openFile(extra.getString(KEY_FILE_NAME));
            if (ipcFile != null) {
                byte[] readData = fileOperator.readData(ipcFile);
                BridgePackage bridgePackage = marshaller.unmarshall(readData, BridgePackage.CREATOR);
                if (bridgePackage != null) {
                    data = bridgePackage.toIPCData(data);
                } else {
                    IPCLog.e("FileBridge", "[%s][unpack] read data and get nothings", data.getMethod());
                }
                // The file is deleted after reading whether or not unmarshalling produced a
                // package, so each file is consumed by a single unpack.
                fileOperator.deleteFile(ipcFile);
                IPCLog.d("FileBridge", "[%s][unpack] delete ipc file:%s", data.getMethod(), ipcFile.getPath());
            } else {
                // The flag is cleared here and again after a successful read, so after unpack the
                // data no longer claims to carry its payload in a file.
                extra.putBoolean(KEY_USE_FILE, false);
                throw new IPCException("Open ipc file fail.");
            }
            extra.putBoolean(KEY_USE_FILE, false);

        }
        return data;
    }
}
