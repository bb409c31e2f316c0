/*
 * Device limiter that allows every user by always returning 256, the value of Policy.LICENSED.
 */
package com.solvonex.simplequiz.licensing;

public class NullDeviceLimiter implements DeviceLimiter {
   public int isDeviceAllowed(String userId) {
      return 256;
   }
}
