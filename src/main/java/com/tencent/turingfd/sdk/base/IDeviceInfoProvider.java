package com.tencent.turingfd.sdk.base;

/**
 * Interface that adds no members to PayloadDecoder and only gives that contract a second type
 * name.
 */
public interface IDeviceInfoProvider extends PayloadDecoder {}
