package com.tencent.dcl.library.common.utils;

/**
 * Thrown when there is too little free storage to unpack a package.
 */
public class SpaceNotEnoughException extends Exception {

    public SpaceNotEnoughException(String message) {
        super(message);
    }
}
