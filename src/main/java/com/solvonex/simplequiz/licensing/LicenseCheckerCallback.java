/*
 * Receives a license check's outcome: allow or dontAllow with a reason code, or applicationError
 * with one of the ERROR_ constants below.
 */
package com.solvonex.simplequiz.licensing;

public interface LicenseCheckerCallback {
   int ERROR_CHECK_IN_PROGRESS = 4;
   int ERROR_INVALID_PACKAGE_NAME = 1;
   int ERROR_INVALID_PUBLIC_KEY = 5;
   int ERROR_MISSING_PERMISSION = 6;
   int ERROR_NON_MATCHING_UID = 2;
   int ERROR_NOT_MARKET_MANAGED = 3;

   void allow(int reason);

   void applicationError(int errorCode);

   void dontAllow(int reason);
}
