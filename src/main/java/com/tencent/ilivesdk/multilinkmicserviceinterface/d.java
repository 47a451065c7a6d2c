package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * The link-mic data handed to the multi-user link-mic service.
 */
public class d {
}
