/*
 * Turns server response codes (LICENSED, NOT_LICENSED, RETRY) into an allow-or-deny answer through
 * allowAccess.
 */
package com.solvonex.simplequiz.licensing;

public interface Policy {
   int LICENSED = 256;
   int NOT_LICENSED = 561;
   int RETRY = 291;

   boolean allowAccess();

   void processServerResponse(int response, ResponseData rawData);
}
