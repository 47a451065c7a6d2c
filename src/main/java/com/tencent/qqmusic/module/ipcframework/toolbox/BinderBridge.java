/*
 * Bridge that passes IPCData unchanged through pack and unpack and hands it to a settable
 * ITransactor for delivery. One-way calls get no reply, so the request itself is returned marked
 * SUCCESS.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import com.tencent.qqmusic.module.ipcframework.core.IBridge;
import com.tencent.qqmusic.module.ipcframework.core.IPCData;
import com.tencent.qqmusic.module.ipcframework.exception.IPCException;
import com.tencent.qqmusic.module.ipcframework.exception.TransactionException;

public class BinderBridge implements IBridge {

    public BinderBridge(ITransactor transactor) {
        this.transactor = transactor;
    }

    public BinderBridge() {
    }

    public ITransactor transactor;

    public void setTransactor(ITransactor transactor) {
        this.transactor = transactor;
    }

    @Override
    public IPCData pack(IPCData data) throws IPCException {
        return data;
    }

    @Override
    public IPCData unpack(IPCData data) throws IPCException {
        return data;
    }

    @Override
    public IPCData transact(IPCData data) throws IPCException {
        // Every failure, including the missing-transactor IPCException thrown just below, leaves
        // this method wrapped in a TransactionException.
        try {
            if (transactor == null) {
                throw new IPCException("No BinderTransactor Found.");
            }
            if (data.isOneWay()) {
                transactor.oneWayTransact(data);
                return data.setCode(IPCData.Code.SUCCESS);
            }
            return transactor.transact(data);
        } catch (Exception e) {
            throw new TransactionException(e);
        }
    }
}
