/*
 * Lets a two-argument title-comparing function be used as a Comparator for sorting VideoBean
 * lists.
 */
package app.ui.listeners

import app.model2.VideoBean
import java.util.Comparator

class FunctionComparator(
    private val callback: NameCollator
) : Comparator<VideoBean> {
    override fun compare(a: VideoBean, b: VideoBean): Int {
        return callback.invoke(a, b)
    }
}
