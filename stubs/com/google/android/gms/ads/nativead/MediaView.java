/*
 * Stand-in for Google Mobile Ads' native-ad MediaView (play-services-ads is not on Maven Central): the frame an ad's
 * image or video goes in.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
