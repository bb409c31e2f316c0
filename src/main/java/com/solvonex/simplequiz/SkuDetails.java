/*
 * Parses one listing JSON string from the billing service into the SKU, title, price and
 * description that Inventory stores.
 */
package com.solvonex.simplequiz;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listing of one in-app product, read from the JSON the billing service returns.
 */
public class SkuDetails {
    String mSku;
    String mTitle;
    String mPrice;
    String mDescription;

    public SkuDetails(String json) throws JSONException {
        // Throws JSONException only when json is not a JSON object; optString turns a missing key
        // into an empty string.
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mTitle = o.optString("title");
        mPrice = o.optString("price");
        mDescription = o.optString("description");
    }

    public String getTitle() { return mTitle; }
    public String getPrice() { return mPrice; }
    public String getDescription() { return mDescription; }
}
