// Stand-in for the stream player SDK's companion banner: an empty container usable in layouts.
package com.tritondigital.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SyncBannerView extends FrameLayout {
    public SyncBannerView(Context context) {
        super(context);
    }

    public SyncBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
