/*
 * Shows a VIP center: a ViewPager2 of three benefit cards, a row of dot indicators below it, and
 * two plan tiles whose clicks go to listener objects. The dots are built once, one per adapter
 * item. The page-change callback recolors them so the dot of the current page uses the white
 * background and all others use gray. indicatorViews is the shared link between the pager callback
 * and the dot row.
 */
package com.melmemex.player.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.mine.listeners.MultiClickListener
import app.mine.listeners.VipPlanListener
import app.model2.ThemeBean
import app.model2.VipInfo
import com.melmemex.player.R
import com.melmemex.player.adapter.VipAdapter
import com.melmemex.player.ui.base.BaseActivity

class VipActivity : BaseActivity() {
    private lateinit var mAdapter: VipAdapter
    /**
     * Filled in page order, so entry i is the dot for page i. It must be assigned before the
     * callback first reads it.
     */
    lateinit var indicatorViews: ArrayList<View>
    override fun initData() {
        val infoList = ArrayList<VipInfo>()
        infoList.add(
            VipInfo(
                R.mipmap.ic_vip_skin, appContext.getString(R.string.skin_title),
                appContext.getString(
                    R.string.turn_off_ads
                )
            )
        )
        infoList.add(
            VipInfo(
                R.mipmap.ic_vip_mp3, appContext.getString(R.string.mp3_title),
                appContext.getString(
                    R.string.turn_off_ads
                )
            )
        )
        infoList.add(
            VipInfo(
                R.mipmap.ic_vip_ads, appContext.getString(R.string.ads_title),
                appContext.getString(
                    R.string.turn_off_ads
                )
            )
        )
        mAdapter = VipAdapter(infoList)

        findViewById<ViewPager2>(R.id.vp2).adapter = mAdapter
        findViewById<ViewPager2>(R.id.vp2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Loops over every page so each dot is reset. Only the selected one ends up white.
                // For example, position 1 of 3 gives gray, white, gray.
                val itemCount: Int = mAdapter.itemCount
                for (i in 0 until itemCount) {
                    if (i == position) {
                        indicatorViews[i].background = resources.getDrawable(R.drawable.bg_vip_white)

                    } else {
                        indicatorViews[i].background = resources.getDrawable(R.drawable.bg_vip_gray)

                    }
                }
                super.onPageSelected(position)
            }
        })

        // 按页数添加指示器
        val itemCount: Int = mAdapter.itemCount
        val llIndicator = findViewById<LinearLayout>(R.id.ll_indicator)
        indicatorViews = ArrayList()
        for (i in 0 until itemCount) {
            // Inflated with no parent, so the layout root's own size attributes are not applied.
            // addView then gives the view default LinearLayout.LayoutParams, which makes the cast
            // below work.
            val inflate: View = LayoutInflater.from(appContext).inflate(R.layout.layout_indicator,null)
            llIndicator.addView(inflate)
            val layoutParams = inflate.layoutParams as LinearLayout.LayoutParams?
            layoutParams?.width = dpToPx(appContext)
            layoutParams?.height = dpToPx(appContext)
            inflate.layoutParams = layoutParams
            // Adds an 8dp right margin that spaces the dots apart.
            layoutParams?.setMargins(0, 0, dpToPx(appContext), 0)
            indicatorViews.add(inflate)
        }
        setTitleText(getString(R.string.vip_center))


        findViewById<ConstraintLayout>(R.id.cl_year).setOnClickListener(VipPlanListener(this))
        findViewById<ConstraintLayout>(R.id.cl_month).setOnClickListener(MultiClickListener(0,this))
    }

    override fun onThemeChanged(themeBean: ThemeBean) {
    }

    override fun shouldApplyTheme(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    override fun handleExtras(bundle: Bundle?) {
    }

    companion object {
        fun dpToPx(context: Context): Int {
            // Converts a fixed 8dp to pixels, and the 0.5 rounds to the nearest pixel. For
            // example, density 2.75 gives 8 * 2.75 + 0.5 = 22.5, which truncates to 22.
            return (8 * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
