package com.solvonex.simplequiz.licensing;

public interface Obfuscator {
   String obfuscate(String original, String key);

   /**
    * Declared to throw ValidationException, so every caller must handle failure.
    */
   String unobfuscate(String obfuscated, String key) throws ValidationException;
}
