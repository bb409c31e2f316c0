// Stand-in for the Google Play licensing service itself: there is no licence server here, so every
// check is answered NOT_LICENSED (code 1) with no signed data.
package com.android.vending.licensing;

import android.os.RemoteException;

public class RefusingLicensingService extends ILicensingService.Stub {
    public void checkLicense(long nonce, String packageName, ILicenseResultListener listener) throws RemoteException {
        listener.verifyLicense(1, null, null);
    }
}
