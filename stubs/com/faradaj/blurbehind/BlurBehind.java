// Stand-in for the BlurBehind library (not served by any registry): no blurred copy of the screen
// behind is made; the activity gets a plain background of the filter colour.
package com.faradaj.blurbehind;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

public class BlurBehind {

    private static BlurBehind instance;

    private int alpha = 255;
    private int filterColor;

    public static synchronized BlurBehind getInstance() {
        if (instance == null)
            instance = new BlurBehind();
        return instance;
    }

    public BlurBehind withAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    public void setBackground(Activity activity) {
        ColorDrawable background = new ColorDrawable(filterColor);
        background.setAlpha(Math.min(alpha, 255));
        activity.getWindow().setBackgroundDrawable(background);
    }
}
