// Stand-in for RoundCorners (com.kproduce.roundcorners, JitPack only): RoundImageView, here a plain ImageView
// (the rounded corners are only looks).
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
