/*
 * Reads stored media records through ORMLite, deletes any whose file no longer exists on disk, and
 * groups the remaining records into folder entries in the shared App.dicModelMap. initDicFromDb
 * loads every record, prunes missing files, and passes each non-secret survivor to add2Dic.
 * add2Dic adds that record both to the catch-all "-1ALL" entry and to a per-folder entry it
 * creates on first use. getDicMapKey and getDicShowName derive a folder's key and label from the
 * record's parent folder name and path. getAllSortFiles and getSecretMedia return pruned lists,
 * and each opens and closes its own helper.
 */
package com.melmemex.player.business;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melmemex.player.App;
import com.melmemex.player.database.DbHelper;
import com.melmemex.player.database.SQLiteHelperOrm;
import logging.Logger;
import com.melmemex.player.po.DicModel;
import com.melmemex.player.po.POMedia;
import app.media.FileUtils;
import com.melmemex.player.util.SPCommon;
import app.crypto.TimeFormatter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class FileBusiness {

    /**
     * Returns all records sorted by title_key ascending, or an empty list on SQL failure. Records
     * whose file is gone are deleted first, and the query then runs a second time so the returned
     * list leaves them out without editing the first list in place.
     */
    public static List<POMedia> getAllSortFiles() {
        SQLiteHelperOrm mSQLiteHelperOrm = new SQLiteHelperOrm();
        try {
            Dao<POMedia, Long> dao = mSQLiteHelperOrm.getDao(POMedia.class);
            QueryBuilder<POMedia, Long> queryBuilder = dao.queryBuilder();

            queryBuilder.orderBy("title_key", true);//升序排列

            List<POMedia> lstFileModel = dao.query(queryBuilder.prepare());
            for (int i = 0; i < lstFileModel.size(); i++) {
                String path = lstFileModel.get(i).path;
                if (!FileUtils.isFileExist(path)) {
                    new DbHelper<POMedia>().remove(lstFileModel.get(i));
                }
            }
            return dao.query(queryBuilder.prepare());
        } catch (SQLException e) {
            Logger.log(e);
            return new ArrayList<>();
        } finally {
            // Runs after either return, so the helper opened above is closed both on success and
            // on SQL failure.
            if (null != mSQLiteHelperOrm) {
                mSQLiteHelperOrm.close();
            }
        }
    }

    /**
     * Requires an entry under "-1ALL" to already exist in App.dicModelMap; otherwise get returns
     * null and addMedia throws.
     */
    public static void add2AllDic(POMedia mediaModel) {
        DicModel allDicModel = App.dicModelMap.get("-1ALL");
        allDicModel.addMedia(mediaModel);
    }

    /**
     * A folder entry is created the first time its key appears, so later media with the same key
     * are added to that shared entry.
     */
    public static void add2Dic(POMedia mediaModel) {
        add2AllDic(mediaModel);
        String keyString = getDicMapKey(mediaModel);
        if (!App.dicModelMap.containsKey(keyString)) {
            //初始化一个Dic
            DicModel tmpDicModel = new DicModel();
            tmpDicModel.key = keyString;
            tmpDicModel.showName = getDicShowName(mediaModel);
            App.dicModelMap.put(keyString, tmpDicModel);
        }
        DicModel dicModel = App.dicModelMap.get(keyString);
        dicModel.addMedia(mediaModel);
    }

    public static void initDicFromDb() {
        SQLiteHelperOrm mSQLiteHelperOrm = new SQLiteHelperOrm();
        try {
            Dao<POMedia, Long> dao = mSQLiteHelperOrm.getDao(POMedia.class);
            QueryBuilder<POMedia, Long> queryBuilder = dao.queryBuilder();

            queryBuilder.orderBy("title", true);//升序排列


            List<POMedia> lstFileModel = dao.query(queryBuilder.prepare());

            //按时间排序
            FileUtils.sortByTime(lstFileModel);

            for (int i = 0; i < lstFileModel.size(); i++) {
                POMedia item = lstFileModel.get(i);
                SPCommon.log("lasttime: " + item.last_modify_time + " == " + TimeFormatter.formatDate(Long.valueOf(item.last_modify_time)));
                // Secret records are pruned when their file is missing and are never grouped. Only
                // ordinary records whose file exists reach add2Dic.
                if(item.is_secret){
                    //如果在加密列表中,只要移除文件不存在的加密文件
                    if (!FileUtils.isFileExist(item.path)) {
                        new DbHelper<POMedia>().remove(item);
                        lstFileModel.remove(lstFileModel.get(i));
                        // Removing the current element shifts the next one into index i, so i is
                        // stepped back to visit it on the next pass.
                        i--;
                    }
                    continue;
                }else if (!FileUtils.isFileExist(item.path)) {
                    new DbHelper<POMedia>().remove(item);
                    lstFileModel.remove(lstFileModel.get(i));
                    i--;
                    continue;
                }

                add2Dic(item);
            }
        } catch (SQLException e) {
            Logger.log(e);
        } finally {
            if (null != mSQLiteHelperOrm) {
                mSQLiteHelperOrm.close();
            }
        }
    }

    /**
     * Falls back to the lowercased parent folder name, and other locales always get that name.
     * Under Chinese, folder "0" is labelled 我的视频. Otherwise the first map key found inside the
     * lowercased path supplies the part of its value before "=", so a value "A=b" gives the label
     * "A".
     */
    public static String getDicShowName(POMedia mediaModel) {
        String dicKey = mediaModel.parentFileName.toLowerCase();
        String filePath = mediaModel.path;
        String showName = dicKey;
        if (SPCommon.isZh(App.instance)) {
            if ("0".equals(dicKey))
                showName = "我的视频";
            else {
                for (String tmpKey: DicModel.DIC_SECOND_NAME_MAP.keySet()) {
                    if (filePath.toLowerCase().contains(tmpKey)) {
                        String showNameString = DicModel.DIC_SECOND_NAME_MAP.get(tmpKey);
                        if (!TextUtils.isEmpty(showNameString))
                            showName = showNameString.split("=")[0];
                        break;
                    }
                }
            }
        }

        return showName;
    }

    /**
     * Works like getDicShowName but keeps the part after "=" and applies in every locale. Folder
     * "0" becomes key "1000", a matching value "A=b" yields key "b", and an empty value keeps the
     * folder name.
     */
    public static String getDicMapKey(POMedia mediaModel) {
        String dicKey = mediaModel.parentFileName.toLowerCase();
        String filePath = mediaModel.path;
        if ("0".equals(dicKey))
            dicKey = "1000";
        else {
            for (String tmpKey: DicModel.DIC_SECOND_NAME_MAP.keySet()) {
                if (filePath.toLowerCase().contains(tmpKey)) {
                    String showNameString = DicModel.DIC_SECOND_NAME_MAP.get(tmpKey);
                    if (!TextUtils.isEmpty(showNameString))
                        dicKey = showNameString.split("=")[1];
                    break;
                }
            }
        }

        return dicKey;
    }


    /**
     * Returns only records flagged is_secret, ascending by last_modify_time, or an empty list on
     * SQL failure. Records whose file is missing are deleted from the database and dropped from
     * the returned list.
     */
    public static List<POMedia> getSecretMedia(){
        SQLiteHelperOrm mSQLiteHelperOrm = new SQLiteHelperOrm();
        try {
            Dao<POMedia, Long> dao = mSQLiteHelperOrm.getDao(POMedia.class);
            QueryBuilder<POMedia, Long> queryBuilder = dao.queryBuilder();

            queryBuilder.orderBy("last_modify_time", true);

            List<POMedia> lstMediaModel = queryBuilder.where().eq("is_secret", true).query();
            for (int i = 0; i < lstMediaModel.size(); i++) {
                POMedia item = lstMediaModel.get(i);
                String path = item.path;
                if (!FileUtils.isFileExist(path)) {
                    new DbHelper<POMedia>().remove(lstMediaModel.get(i));
                    lstMediaModel.remove(lstMediaModel.get(i));
                    i--;
                }
            }
            return lstMediaModel;
        } catch (SQLException e) {
            Logger.log(e);
            return new ArrayList<>();
        } finally {
            if (null != mSQLiteHelperOrm) {
                mSQLiteHelperOrm.close();
            }
        }
    }
}
