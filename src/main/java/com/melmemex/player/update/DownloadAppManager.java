/*
 * Installs the update APK described by an updateConfig. If a file path was saved earlier for that
 * version name and the file still exists, it reuses that file; otherwise it downloads the file
 * through DownloadUtil and waits for the DownloadListener callbacks. down must run first, because
 * it stores the context and model that downSucc and installApk read later. On success the path is
 * saved under the version name, and an ACTION_VIEW intent with the package-archive type passes the
 * file to the system installer.
 */
package com.melmemex.player.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.melmemex.player.util.SPCommon;
import com.melmemex.player.util.SharePrefrenceUtils;

import java.io.File;

public class DownloadAppManager implements DownloadListener{

    /**
     * The file name is appended with no separator, so the trailing slash is required; version
     * "2.1" downloads to ".../system/download/video_2.1".
     */
    public static final String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/system/download/";
    private DownloadUtil downloadUtil;
    private updateConfig updateModel;
    private Context context;
    
    /**
	 * 开始下载 
	 * @param context
	 * @param model 更新信息
	 * */
    public void down(Context context, updateConfig model){
    	this.context = context;
    	this.updateModel = model;

    	// The util is created once per manager and then kept, so its map of downloads in progress
    	// lasts across repeated down calls on this instance.
    	if(downloadUtil == null){
    		downloadUtil = new DownloadUtil(this);
    	}

    	if(updateModel != null){
    		String nativePath = SharePrefrenceUtils.getAppNativePath(updateModel.getVersionName());
    		SPCommon.log("nativePath = " + nativePath);
    		// The version name serves as both the download id and the saved key, so a recorded
    		// file that was deleted causes a fresh download.
    		if(TextUtils.isEmpty(nativePath) || !new File(nativePath).exists()){
    			downloadUtil.downApk(updateModel.getDownloadUrl(), downloadPath, "video_"+updateModel.getVersionName(), updateModel.getVersionName());
    		}else{
    			showUpdateDialog(context, nativePath);
        	}
    	}
    }

	@Override
	public void downStart(String id) {
		SPCommon.log("downStart id="+id);
	}

	@Override
	public void isHavaDown(String name) {
	}

	@Override
	public void downFailed(String id) {
	}

	@Override
	public void downSucc(String id,String path) {
		SPCommon.log("downSucc id="+id +", path = " + path);
		// Saving the path lets a later down call for the same version name skip the download.
		SharePrefrenceUtils.saveDownAppInfo(updateModel.getVersionName(), path);
		showUpdateDialog(context, path);
	} 
	
	@Override
	public void downJinDu(long downTotl, long contentLength,String id) {
		// The multiply comes before the divide so that integer division keeps the percentage:
		// 512000 of 2048000 bytes gives 25%.
		SPCommon.log("downJinDu id="+id +" : "+ downTotl*100 / contentLength+"%");
	
	}

	public void showUpdateDialog(Context context, String path){
		installApk(path);
	}

	public void installApk(String path){
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
