/*
 * Reports whether the device's active network is Wi-Fi and available, by asking the
 * ConnectivityManager system service for its current network info.
 */
package com.melmemex.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    public final static boolean isWifi(Context ctx){
        boolean value;

        // 获取当前的正在使用的网络的状态。
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        // No active network gives false rather than an exception, and mobile or any other network
        // type also gives false.
        value = (nInfo != null && nInfo.isAvailable() && nInfo.getType() == ConnectivityManager.TYPE_WIFI);
        return value;
    }
}
