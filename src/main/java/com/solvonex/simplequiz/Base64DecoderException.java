package com.solvonex.simplequiz;

/**
 * Thrown by Base64.decode on input that is not Base64.
 */
public class Base64DecoderException extends Exception {
    public Base64DecoderException(String s) {
        super(s);
    }
}
