package com.solvonex.simplequiz;

/**
 * An in-app purchase, as handed to IabHelper.OnIabPurchaseFinishedListener.
 */
public class Purchase {
}
