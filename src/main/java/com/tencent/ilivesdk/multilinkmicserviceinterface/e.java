package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * A link-mic event handed to the multi-user link-mic service.
 */
public class e {
}
