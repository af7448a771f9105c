package com.bun.miitmdid.interfaces;

/**
 * Stand-in part of the MSA OAID SDK (not served).
 */
public interface IdSupplier {
    String getOAID();
}
