package com.cytavex.hss.exceptions;

/**
 * Stand-in for the HSS SDK's exception for a device id that cannot be read.
 */
public class DeviceIdUnavailableException extends Exception {

    public DeviceIdUnavailableException(String message) {
        super(message);
    }
}
