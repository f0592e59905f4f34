// Stand-in for the mobile ads service (not served): the banner is a plain view that shows no ad;
// each call goes to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
