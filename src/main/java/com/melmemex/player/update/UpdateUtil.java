/*
 * Checks a remote Bmob record for a newer app version and offers to install it. checkUpdate
 * creates one shared instance on first use, can show a loading dialog held in a static field, and
 * starts the query; both query callbacks dismiss and clear that dialog. A version is offered only
 * when the installed version code lies in [minVersion, versionCode). Choosing update passes the
 * config to a new DownloadAppManager. When showLoading is false, the out-of-range and failure
 * cases show nothing.
 */
package com.melmemex.player.update;

import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.GetListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.melmemex.player.OPlayerApplication;
import com.melmemex.player.R;
import com.melmemex.player.util.PackageUtil;
import com.melmemex.player.util.SPCommon;

public class UpdateUtil {

    private static UpdateUtil updateUtil;
    /**
     * This is static so that the query callbacks can dismiss the dialog created in checkUpdate; a
     * second check with loading replaces the reference.
     */
    private static SweetAlertDialog loadingAlert;

    public static void checkUpdate(final Context context, boolean showLoading){
        if(updateUtil == null){
            updateUtil = new UpdateUtil();
        }
        // Any exception thrown while showing the dialog or starting the query is caught and
        // ignored.
        try{
            if(showLoading){
                loadingAlert = SPCommon.showLoadingDialog(context);
            }
            updateUtil.loadBmobUpdateConfig(context, showLoading);
        }catch(Exception e){

        }
    }

    public void loadBmobUpdateConfig(final Context context, final boolean showLoading){
        SPCommon.log("loadBmobConfig -");
        BmobQuery<updateConfig> bmobQuery = new BmobQuery<updateConfig>();
        // The query fetches one record by fixed object id; the result arrives later through these
        // callbacks.
        bmobQuery.getObject(context, "J5uk0001", new GetListener<updateConfig>() {

            @Override
            public void onSuccess(updateConfig object) {
                if(loadingAlert != null){
                    loadingAlert.dismiss();
                    loadingAlert = null;
                }
                // A null record shows the toast even when showLoading is false.
                if(object == null){
                    SPCommon.showToast(context, R.string.no_new_version);
                }else{
                    int currentVersion = PackageUtil.getVersionCode(context);
                    // Example: installed 5, min 3, latest 7 shows the dialog; installed 2 is below
                    // min and installed 7 is already current, so neither gets an offer.
                    if(currentVersion >= object.getMinVersion() && currentVersion < object.getVersionCode()){
                        showUploadDialog(context, object);
                    }else{
                        if(showLoading){
                            SPCommon.showToast(context, R.string.no_new_version);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int arg0, String msg) {
                SPCommon.log("onFailure "+msg);
                // On failure the user sees only "no new version", and only when showLoading is
                // true.
                if(loadingAlert != null){
                    loadingAlert.dismiss();
                    loadingAlert = null;
                }
                if(showLoading){
                    SPCommon.showToast(context, R.string.no_new_version);
                }
            }
        });
    }

    public void showUploadDialog(final Context context, final updateConfig object){
        final SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE, false);
        // The English text is the default; the Chinese text replaces it when the application
        // context, not the passed context, reports Chinese.
        String uploadMsg = object.getUpdateMsgEn();
        if(SPCommon.isZh(OPlayerApplication.mContext)){
            uploadMsg = object.getUpdateMsg();
        }

        alert.setTitleText(context.getResources().getString(R.string.new_version))
                .setContentText(uploadMsg)
                .setConfirmText(context.getResources().getString(R.string.update_now))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alert.dismiss();
                        downloadFile(context, object);
                    }
                }).show();
        // The cancel button is added only for updates that are not forced, so a forced update
        // offers only the confirm button.
        if(object.isForceUpdate() != true){
            alert.setCancelText(context.getResources().getString(R.string.update_next))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            alert.dismiss();
                        }
                    });

        }
    alert.show();
    }

    public void downloadFile(final Context context, final updateConfig model){
        // Each click creates a new manager with its own DownloadUtil, so the duplicate-id check
        // does not reach across clicks.
        DownloadAppManager downloadAppManager = new DownloadAppManager();
        downloadAppManager.down(context, model);
    }
}
