/*
 * Decides, per user id, whether this device is allowed, returning an int code.
 */
package com.solvonex.simplequiz.licensing;

public interface DeviceLimiter {
   int isDeviceAllowed(String userId);
}
