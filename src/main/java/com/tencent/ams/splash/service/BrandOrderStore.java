package com.tencent.ams.splash.service;

import com.tencent.ams.splash.data.TadPojo;

/**
 * The brand order that the last selection kept; cleared when a new selection starts.
 */
public class BrandOrderStore {

    public static volatile TadPojo brandPojo;
}
