package com.tencent.okhttp3.dns

/**
 * Tells literal IP addresses from host names, without any lookup.
 */
object IpAddressUtils {

    /** A dotted quad such as 10.0.0.1: four decimal parts of 0 to 255. */
    @JvmStatic
    fun isIpv4(host: String?): Boolean {
        if (host.isNullOrEmpty()) {
            return false
        }
        val parts = host.split('.')
        if (parts.size != 4) {
            return false
        }
        return parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all { it in '0'..'9' } && part.toInt() <= 255
        }
    }

    /**
     * An IPv6 literal such as ::1 or 2001:db8::8a2e:370:7334 (brackets allowed, an IPv4 tail too):
     * at most eight groups of one to four hex digits, one "::" standing for the missing ones.
     */
    @JvmStatic
    fun isIpv6(host: String?): Boolean {
        if (host.isNullOrEmpty()) {
            return false
        }
        var address: String = host
        if (address.startsWith("[") && address.endsWith("]")) {
            address = address.substring(1, address.length - 1)
        }
        if (!address.contains(':')) {
            return false
        }
        val compressed = address.indexOf("::")
        if (compressed != -1 && address.indexOf("::", compressed + 1) != -1) {
            return false
        }
        var groups = address.split(':').toMutableList()
        var maxGroups = 8
        val last = groups.last()
        if (last.contains('.')) {
            // An IPv4 tail takes the place of two groups.
            if (!isIpv4(last)) {
                return false
            }
            groups = groups.subList(0, groups.size - 1)
            groups.add("0")
            maxGroups = 7
        }
        if (compressed == -1) {
            return groups.size == maxGroups && groups.all { isHexGroup(it) }
        }
        // "::" leaves empty strings at its place (and at an end it touches).
        val filled = groups.filter { it.isNotEmpty() }
        return filled.size < maxGroups && filled.all { isHexGroup(it) }
    }

    private fun isHexGroup(group: String): Boolean {
        return group.length in 1..4 && group.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }
    }
}
