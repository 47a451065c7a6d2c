package talvarix.internal;

/**
 * Prefixes of the key strings kept by the key holders; each key is the constant's name followed by a number
 * (for example {@code comm_1}).
 */
public enum KeyPrefix {
    comm_,
    h5_,
    clc_,
    gds_
}
