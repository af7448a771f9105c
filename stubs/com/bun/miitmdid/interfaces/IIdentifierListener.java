package com.bun.miitmdid.interfaces;

/**
 * Stand-in part of the MSA OAID SDK (not served).
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
