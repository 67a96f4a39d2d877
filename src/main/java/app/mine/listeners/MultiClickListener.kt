/*
 * Dispatches on a type code and casts the untyped target. Type 0 marks the month plan selected and
 * the year plan plain in VipActivity. Any other value clears the search field of a
 * MusicSearchFragment.
 */
package app.mine.listeners

import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.melmemex.player.R
import com.melmemex.player.ui.mine.VipActivity
import com.melmemex.player.ui.music.MusicSearchFragment

class MultiClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                target as VipActivity
                target.findViewById<ConstraintLayout>(R.id.cl_month)
                    .setBackgroundResource(R.drawable.bg_money_select)
                target.findViewById<ConstraintLayout>(R.id.cl_year)
                    .setBackgroundResource(R.drawable.bg_money_custom)
            }
            else -> {
                target as MusicSearchFragment
                // requireView throws if the fragment has no view when the click arrives.
                target.requireView().findViewById<EditText>(R.id.et_search_name).text.clear()
            }
        }
    }
}
