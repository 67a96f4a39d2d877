/*
 * Builds the mine screen: entry rows for theme, converter, private folder and VIP, plus a settings
 * list with change password, share and a version row. Taps go to listener objects that are given
 * this fragment. The private folder opens indirectly: SetPwdActivity posts a PinEvent after a
 * correct PIN, and onValidSuccess receives it on the main thread and calls openPrivateFolder. The
 * fragment registers on the event bus in initData and unregisters in onDestroyView, so it handles
 * events only while its view exists.
 */
package com.melmemex.player.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ImageLoader
import app.mine.listeners.FragmentClickListener
import app.mine.listeners.MineItemClickListener
import app.mine.listeners.MineStateObserver
import app.mine.listeners.PwdClickListener
import app.model2.IconTextItem
import app.video.listener.HistoryOrConvertClickListener
import app.video.listener.SortAndThemeClickListener
import com.kproduce.roundcorners.RoundImageView
import com.melmemex.player.App
import com.melmemex.player.R
import com.melmemex.player.adapter.SettingAdapter
import com.melmemex.player.db.VideoDatabase
import com.melmemex.player.ui.base.BaseFragment
import com.melmemex.player.ui.home.VideoAlbumActivity
import logging.Logger
import util.EventBusHelper
import events.PinEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class MineFragment : BaseFragment() {


    /**
     * Set in bindViews and refreshed in onResume, so bindViews must run before the first onResume.
     */
    private lateinit var mAdapter: SettingAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun handleArguments(bundle: Bundle?) {
    }

    override fun initData() {
        /*获取或创建Fragment绑定的ViewModel*/
        val viewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        /*绑定状态观察器，接收ViewModel通知*/
        viewModel.headerText.observe(viewLifecycleOwner, MineStateObserver())
        // Paired with the unregister in onDestroyView. Without it, onValidSuccess never receives
        // PinEvent.
        EventBusHelper.register(this)
    }

    override fun bindViews(root: View) {
        root.findViewById<LinearLayout>(R.id.ll_theme).setOnClickListener(SortAndThemeClickListener(this, 1))
        root.findViewById<LinearLayout>(R.id.ll_converter).setOnClickListener(HistoryOrConvertClickListener(this, 1))
        val ivVip = root.findViewById<RoundImageView>(R.id.iv_vip)
        ImageLoader.load(appContext, ivVip, R.mipmap.mine_vip)

        root.findViewById<LinearLayout>(R.id.ll_private_folder).setOnClickListener(PwdClickListener(this))
        ivVip.setOnClickListener(FragmentClickListener(this, 0))
        val context = appContext
        // Reads versionName from the package manager. It becomes null if the lookup throws, and
        // the failure is only printed.
        val versionName: String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        Logger.log("versionNamee:$versionName")
        //获取设置语言
        val lang =
            App.instance.getSharedPreferences("settingFile", Context.MODE_PRIVATE)
                .getString("language", "en")
        val isChinese = lang.equals("zh")

        val recycler = root.findViewById<RecyclerView>(R.id.recy)
        // 创建数据列表
        val dataList = mutableListOf(
            IconTextItem(R.mipmap.ic_edit2, getString(R.string.change_password)),
            IconTextItem(R.mipmap.ic_share2, getString(R.string.share)),
            IconTextItem(R.mipmap.ic_version, getString(R.string.version) + "：$versionName")
        )
        // 创建并设置适配器
        mAdapter = SettingAdapter(dataList)
        // The listener gets the fragment itself rather than the list, so any handling of the three
        // rows is done through this fragment.
        mAdapter.onItemClickListener = MineItemClickListener(this)
        recycler.adapter = mAdapter
    }

    fun openPrivateFolder() {
        val detailList = VideoDatabase.getInstance().videoDao().getPrivateList()
        val intent = Intent(appContext, VideoAlbumActivity::class.java)
        // The list goes out as a Serializable extra. The cast throws ClassCastException if
        // getPrivateList returns a type that does not implement Serializable.
        intent.putExtra("list", detailList as Serializable)
        intent.putExtra("title", "Private")
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row when the fragment returns to the foreground, so rows redraw with
        // current data.
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * PIN 验证成功后打开私密文件夹
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onValidSuccess(event: PinEvent) {
        // Called on the main thread by the event bus, so starting the activity here is done from
        // the UI thread.
        this.openPrivateFolder()
    }

}
