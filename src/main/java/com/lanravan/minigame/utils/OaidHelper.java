/*
 * Asks the OAID SDK for the device's advertising ID and passes the result to an AppIdsUpdater
 * through onOaIdValid. A null supplier is reported as an empty string.
 */
package com.lanravan.minigame.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    private final AppIdsUpdater updater;

    public OaidHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getOaid(Context context) {
        // The ID comes back through onSupport on this object, not as a return value.
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        updater.onOaIdValid(supplier == null ? "" : supplier.getOAID());
    }

    public interface AppIdsUpdater {
        void onIdsValid(String ids);

        void onOaIdValid(String oaid);
    }
}
