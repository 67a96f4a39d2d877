/*
 * Groups media records for one folder or source, keeping one POMedia per file path in
 * first-insertion order. A static map pairs path fragments with label strings that carry a number
 * after "=". addMedia drops duplicate paths unless the stored record has width and position both
 * zero.
 */
package com.melmemex.player.po;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class DicModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public final static String ALL_KEY = "-1ALL";
	public final static String WEIXIN_KEY = "-2AALL";
	public final static String QQ_KEY = "-2ABLL";
	public final static String WEIBO_KEY = "-3ALL";
	public final static String CAMERA_KEY = "-4ALL";
	public final static String DOWNLOAD_KEY = "-5ALL";
	public final static String QQLIVE_KEY = "-6ALL";
	public final static String MMT_KEY = "-7ALL";
	public final static String XUNLEI_KEY = "-9ALL";
	public final static String WEIXIN_FAVORITE_KEY = "-2ALL";

	/**
	 * Public and mutable, with iteration following put order: "download" comes after the first
	 * thirteen entries, and "baidunetdisk" comes before "baidu".
	 */
	public static LinkedHashMap<String, String> DIC_SECOND_NAME_MAP = new LinkedHashMap<String, String>();

	/**
	 * Replacing the value for an existing path keeps that path's original position in the order.
	 */
	public Map<String, POMedia> mediaMaps = new LinkedHashMap<String, POMedia>();

	static {
		DIC_SECOND_NAME_MAP.put("camera", "相册视频=2000");
		DIC_SECOND_NAME_MAP.put("com.xunlei", "迅雷视频=4000");
		DIC_SECOND_NAME_MAP.put("tencent/micromsg", "微信小视频=5000");
		DIC_SECOND_NAME_MAP.put("tencent/mobileqq", "QQ视频=6000");
		DIC_SECOND_NAME_MAP.put("sina/weibo", "微博视频=7000");
		DIC_SECOND_NAME_MAP.put("com.tencent.qqlive", "腾讯视频=8000");
		DIC_SECOND_NAME_MAP.put("com.ss.android.article", "今日头条=9000");
		DIC_SECOND_NAME_MAP.put("com.tencent.mtt", "QQ浏览器=9100");
		DIC_SECOND_NAME_MAP.put("xiaoying", "小影=9200");
		DIC_SECOND_NAME_MAP.put("com.qiyi.video", "爱奇艺=9300");
		DIC_SECOND_NAME_MAP.put("com.zhiliaoapp.musically", "muse=9400");
		DIC_SECOND_NAME_MAP.put("duoduohouse", "多多儿歌=9500");
		DIC_SECOND_NAME_MAP.put("com.imohoo.shanpao", "咪咕善跑=9600");

		DIC_SECOND_NAME_MAP.put("download", "我的下载=3000");

		DIC_SECOND_NAME_MAP.put("baidunetdisk", "百度网盘=9301");
		DIC_SECOND_NAME_MAP.put("baidu", "百度=9302");

	}

	public String showName;
	public String path;

	public String key;

	public void addMedia(POMedia poMedia) {
		if (!mediaMaps.containsKey(poMedia.path)) {
			mediaMaps.put(poMedia.path, poMedia);
		} else {
			// Example: a stored record with width 0 and position 0 is replaced by a new one for
			// the same path, even if the new one is also zero. A stored record with either value
			// nonzero keeps the new record out.
			if (mediaMaps.get(poMedia.path).width == 0 && mediaMaps.get(poMedia.path).position == 0) {
				mediaMaps.put(poMedia.path, poMedia);
			}
		}

	}

	public int getMediaSize() {
		return mediaMaps.size();
	}

	public void removeMedia(POMedia poMedia) {
		// Removes by path alone, so any record with the same path clears the stored entry.
		mediaMaps.remove(poMedia.path);
	}

}
