/*
 * Supplies the host sets that choose URL query parameters and Accept types.
 */
package com.tencent.news.managers.fresconet;

import java.util.Set;

public interface HostConfig {
	Set<String> getImageTrackingHosts();

    Set<String> getWebpHosts();

    Set<String> getSharpPHosts();
}
