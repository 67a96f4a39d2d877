/*
 * Supplies a navigation rail item built on the Material NavigationBarItemView, giving the base
 * class its rail layout and icon margin resources. It also changes measuring so that under an
 * unspecified height it is never shorter than the offered height.
 */
package ui.nav;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.navigation.NavigationBarItemView;
import com.melmemex.player.R;

/**
 * Marked for use only inside its own library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class NavRailItemView extends NavigationBarItemView {
    public NavRailItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Unspecified height: make the item at least as tall as the offered size
        if (mode == MeasureSpec.UNSPECIFIED) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // For a content height of 56 and an offered size of 72 this yields 72; for a content
            // height of 80 it stays at 80.
            int measuredHeightAndState = Math.max(this.getMeasuredHeight(), size);
            // Width and its state flags are kept from super; under UNSPECIFIED,
            // resolveSizeAndState returns the size unchanged.
            this.setMeasuredDimension(this.getMeasuredWidthAndState(), resolveSizeAndState(measuredHeightAndState, heightMeasureSpec, 0));
        }
    }
}
