// Stand-in for the Google Play licensing service's result callback interface; local binders only.
package com.android.vending.licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILicenseResultListener extends IInterface {
    String DESCRIPTOR = "com.android.vending.licensing.ILicenseResultListener";

    void verifyLicense(int responseCode, String signedData, String signature) throws RemoteException;

    /**
     * Unlike a generated AIDL stub, it has no asInterface or onTransact.
     */
    abstract class Stub extends Binder implements ILicenseResultListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
