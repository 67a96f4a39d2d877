package listener

import android.view.View

/**
 * Long press on a grid or song row: consumed and nothing else happens.
 */
class LongPressListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
