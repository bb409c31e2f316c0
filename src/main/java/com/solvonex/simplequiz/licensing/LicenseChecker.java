/*
 * One check runs as a chain of callbacks. checkAccess stores the callback and a fresh random
 * nonce, then binds to the Play licensing service. onServiceConnected sends the nonce and package
 * name, and the service answers through verifyLicense, which unbinds. For the three licence
 * answers, the result is accepted only if the signature and the echoed fields match. Every path
 * that reaches finish lets the Policy record the outcome before asking it whether to allow, while
 * the three error codes go to applicationError without the Policy. mCallback and mNonce are single
 * fields, so a second checkAccess replaces those of the first.
 */
package com.solvonex.simplequiz.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.licensing.ILicenseResultListener;
import com.android.vending.licensing.ILicensingService;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Asks the Play licensing service about this app, checks the answer's signature with the app's public key,
 * lets the Policy decide and tells the callback.
 */
public class LicenseChecker implements ServiceConnection {
   public static final String BIND_ACTION = "com.android.vending.licensing.ILicensingService";
   public static final String BIND_PACKAGE = "com.android.vending";

   // Answer codes of the licensing server.
   private static final int LICENSED = 0x0;
   private static final int NOT_LICENSED = 0x1;
   private static final int LICENSED_OLD_KEY = 0x2;
   private static final int ERROR_NOT_MARKET_MANAGED = 0x3;
   private static final int ERROR_INVALID_PACKAGE_NAME = 0x102;
   private static final int ERROR_NON_MATCHING_UID = 0x103;

   private final Context mContext;
   private final Policy mPolicy;
   private final String mPublicKey;
   private LicenseCheckerCallback mCallback;
   /**
    * Random for each request and sent to the server; the signed answer must echo it, so an answer
    * from an earlier request fails the check in verifyLicense.
    */
   private long mNonce;

   public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
      mContext = context;
      mPolicy = policy;
      mPublicKey = encodedPublicKey;
   }

   public void checkAccess(LicenseCheckerCallback callback) {
      mCallback = callback;
      mNonce = new SecureRandom().nextLong();
      // bindService returns false when no service for that action in that package can be bound;
      // the check then ends at once as RETRY.
      if (!mContext.bindService(new Intent(BIND_ACTION).setPackage(BIND_PACKAGE), this, Context.BIND_AUTO_CREATE)) {
         finish(Policy.RETRY, null);
      }
   }

   public void onServiceConnected(ComponentName name, IBinder service) {
      ILicensingService licensing = ILicensingService.Stub.asInterface(service);
      if (licensing != null) {
         try {
            licensing.checkLicense(mNonce, mContext.getPackageName(), new ILicenseResultListener.Stub() {
               public void verifyLicense(int responseCode, String signedData, String signature) {
                  LicenseChecker.this.verifyLicense(responseCode, signedData, signature);
               }
            });
            return;
         } catch (RemoteException e) {
            e.printStackTrace();
         }
      }
      // No licensing service here, or the call failed: try again later.
      mContext.unbindService(this);
      finish(Policy.RETRY, null);
   }

   public void onServiceDisconnected(ComponentName name) {
   }

   /**
    * Unbinding first ends the connection whatever the answer is.
    */
   private void verifyLicense(int responseCode, String signedData, String signature) {
      mContext.unbindService(this);
      switch (responseCode) {
         case LICENSED:
         case LICENSED_OLD_KEY:
         case NOT_LICENSED:
            ResponseData data = verified(signedData, signature) ? ResponseData.parse(signedData) : null;
            // The parsed answer must repeat this request's code, nonce and package name. For
            // example, a correctly signed LICENSED answer that carries a different nonce still
            // ends as NOT_LICENSED.
            if (data == null || data.responseCode != responseCode || data.nonce != mNonce
                  || !mContext.getPackageName().equals(data.packageName)) {
               // An answer that is not signed by the key or not for this request counts as not licensed.
               finish(Policy.NOT_LICENSED, null);
            } else {
               finish(responseCode == NOT_LICENSED ? Policy.NOT_LICENSED : Policy.LICENSED, data);
            }
            break;
         case ERROR_NOT_MARKET_MANAGED:
            mCallback.applicationError(LicenseCheckerCallback.ERROR_NOT_MARKET_MANAGED);
            break;
         case ERROR_INVALID_PACKAGE_NAME:
            mCallback.applicationError(LicenseCheckerCallback.ERROR_INVALID_PACKAGE_NAME);
            break;
         case ERROR_NON_MATCHING_UID:
            mCallback.applicationError(LicenseCheckerCallback.ERROR_NON_MATCHING_UID);
            break;
         default:
            // Server failure, over quota, no contact with the server.
            finish(Policy.RETRY, null);
      }
   }

   /**
    * The public key is Base64 of an X.509 encoded RSA key; the UTF-8 bytes of signedData are
    * checked against the Base64 signature with SHA1withRSA.
    */
   private boolean verified(String signedData, String signature) {
      try {
         Signature sig = Signature.getInstance("SHA1withRSA");
         sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
               new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT))));
         sig.update(signedData.getBytes("UTF-8"));
         return sig.verify(Base64.decode(signature, Base64.DEFAULT));
      } catch (Exception e) {
         // A bad key, no signed data or a bad signature.
         return false;
      }
   }

   /**
    * The Policy is told the answer before allowAccess is asked, and the callback gets the same
    * policy code either way.
    */
   private void finish(int policyResponse, ResponseData data) {
      mPolicy.processServerResponse(policyResponse, data);
      if (mPolicy.allowAccess()) {
         mCallback.allow(policyResponse);
      } else {
         mCallback.dontAllow(policyResponse);
      }
   }
}
