package com.solvonex.simplequiz;

/**
 * Base64 decoding that rejects any character outside the standard alphabet
 * (android.util.Base64 would skip them).
 */
public class Base64 {
    public static byte[] decode(String s) throws Base64DecoderException {
        try {
            return java.util.Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
