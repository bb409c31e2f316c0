/*
 * Keeps only the last server response, ignoring rawData, and grants access solely when that
 * response equals LICENSED.
 */
package com.solvonex.simplequiz.licensing;

public class StrictPolicy implements Policy {
   private int mLastResponse;

   public StrictPolicy() {
      // Starts at RETRY's value, so access is denied until a response is processed.
      mLastResponse = 291;
   }

   public void processServerResponse(int response, ResponseData rawData) {
      mLastResponse = response;
   }

   public boolean allowAccess() {
      return mLastResponse == 256;
   }
}
