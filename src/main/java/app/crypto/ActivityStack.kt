package app.crypto

import android.app.Activity
import java.util.Stack

/** The open activities, in the order they were created. */
class ActivityStack {
    companion object {
        @JvmField
        var instance: ActivityStack? = null

        @JvmField
        var activityStack: Stack<Activity>? = null

        /** The same collection as [activityStack]; empty before the first activity is added. */
        @JvmStatic
        val activities: List<Activity>
            get() = activityStack ?: emptyList()
    }
}
