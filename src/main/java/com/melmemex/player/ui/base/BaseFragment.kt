/*
 * Base fragment whose view setup is fixed by the final lifecycle overrides. onCreateView inflates
 * getLayoutId, points both contexts at the host and calls bindViews. onViewCreated then calls
 * initData and, after it, handleArguments.
 */
package com.melmemex.player.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    lateinit var appContext: Context
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int

    abstract fun bindViews(view: View)

    abstract fun handleArguments(args: Bundle?)

    abstract fun initData()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        appContext = requireContext()
        mContext = appContext
        bindViews(view)
        return view
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before handleArguments, so anything handleArguments sets up is not yet
        // available inside initData.
        initData()
        handleArguments(arguments)
    }

    /**
     * This looks the view up on every call and returns null when the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun findCachedView(id: Int): View? = findCachedViewById(id)

    open fun clearViewCache() {}

    fun showMessage(message: String) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @JvmStatic
        fun showToast(fragment: BaseFragment) {
            Toast.makeText(fragment.appContext, "input name", Toast.LENGTH_SHORT).show()
        }
    }
}
