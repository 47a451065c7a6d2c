package com.huawei.hicarsdk.job;

/**
 * Result of CardMgr.createCard: the id the car side gave the new card, or notice that HiCar is
 * not running.
 */
public interface CreateCardBack {
    void callBack(int cardId);

    void remoteServiceNotRunning();
}
