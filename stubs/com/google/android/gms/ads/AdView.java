// Stand-in for the ad service's AdView, which no registry here serves: a plain view that a layout
// can hold. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads nothing: the stand-in has no ad to show.
    public void loadAd(AdRequest request) {
    }
}
