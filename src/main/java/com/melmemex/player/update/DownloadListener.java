package com.melmemex.player.update;

public interface DownloadListener {

	/**
	 * 下载开始
	 * */
	void downStart(String id);

	/**
	 * 下载进度
     * @param totlePnl 已下载大小
     * @param totalLen 总大小
	 * */
	void downJinDu(long totlePnl,long totalLen,String id);

	/**
	 * 已经在下载中
     *
	 * */
	void isHavaDown(String name);

	/**
	 * 下载失败
	 * */
	void downFailed(String id);

	/**
	 * 下载成功
	 * */
	void downSucc(String id,String path);
}
