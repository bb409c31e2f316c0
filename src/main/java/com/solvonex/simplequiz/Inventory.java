/*
 * Holds what queryInventory found: owned SKU strings and listings keyed by productId.
 */
package com.solvonex.simplequiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owned products and product listings, as found by IabHelper.queryInventoryAsync.
 */
public class Inventory {
    List<String> mOwnedSkus = new ArrayList<String>();
    Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

    public List<String> getAllOwnedSkus() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<String>(mOwnedSkus);
    }

    public SkuDetails getSkuDetails(String sku) {
        // Null for any SKU whose listing was not requested or not returned.
        return mSkuMap.get(sku);
    }
}
