/*
 * Marks the yearly plan selected and the monthly plan plain in VipActivity, the mirror of
 * MultiClickListener's type 0 branch.
 */
package app.mine.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melmemex.player.R
import com.melmemex.player.ui.mine.VipActivity

class VipPlanListener(private val activity: VipActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<ConstraintLayout>(R.id.cl_year)
            .setBackgroundResource(R.drawable.bg_money_select)
        activity.findViewById<ConstraintLayout>(R.id.cl_month)
            .setBackgroundResource(R.drawable.bg_money_custom)
    }
}
