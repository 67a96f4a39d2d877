/*
 * Tests the DAOs directly against video.db. closeDatabase closes any open instance around each
 * test, so the first getInstance call inside a test opens the file anew. The video helper builds
 * rows with fixed size and duration. The first test writes a favourite, a rename and a playlist,
 * reopens the database and reads them back. The other two check that private rows stay out of the
 * shown and search lists, and that history is ordered with the resume position.
 */
package com.melmemex.player.db;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model2.AppSingletons;
import app.model2.FolderEntity;
import app.model2.VideoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the user does to the videos is kept in video.db, and the lists follow its rules. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPersistenceTest {

    @Before
    @After
    public void closeDatabase() {
        DataTestSupport.reopen();
    }

    private static VideoBean video(String url, long createTime) {
        VideoBean bean = new VideoBean(url);
        // The title is the part after the last slash: /sdcard/Movies/a.mp4 gives a.mp4. With no
        // slash, lastIndexOf is -1 and the whole url is kept.
        bean.title = url.substring(url.lastIndexOf('/') + 1);
        bean.size = 1000;
        bean.duration = 5000;
        bean.createTime = createTime;
        return bean;
    }

    @Test
    public void favouriteRenameAndPlaylistSurviveARestart() throws Exception {
        VideoBean a = video("/sdcard/Movies/a.mp4", 1000);
        VideoBean b = video("/sdcard/Movies/b.mp4", 2000);
        VideoDatabase.getInstance().videoDao().addVideoList(Arrays.asList(a, b));
        // the calls the favourite, rename and playlist screens make
        VideoDatabase.getInstance().videoDao().setCollect(a.url, 10);
        VideoDatabase.getInstance().videoDao().updateTitle(b.url, "holiday.mp4");
        FolderEntity playlist = new FolderEntity();
        playlist.folderName = "Mine";
        playlist.count = 0;
        playlist.videos = new ArrayList<>();
        VideoDatabase.getInstance().playListDao().addPlayList(playlist);
        // No folderId is set on playlist, so the stored row is read back to get one.
        FolderEntity saved = VideoDatabase.getInstance().playListDao().getListByType2(0).get(0);
        saved.videos.add(b);
        // The playlist's videos are stored as one Gson JSON string, so adding b counts only once
        // the whole list is written back.
        VideoDatabase.getInstance().playListDao().updateFileList(saved.folderId, AppSingletons.getGson().toJson(saved.videos));

        // Everything read below has to come from the reopened database rather than from the
        // earlier instance.
        DataTestSupport.reopen();

        VideoDao dao = VideoDatabase.getInstance().videoDao();
        List<VideoBean> favourites = dao.getCollectList();
        assertEquals(1, favourites.size());
        assertEquals(a.url, favourites.get(0).url);
        assertEquals("holiday.mp4", dao.getVideoByUrl(b.url).get(0).title);
        List<FolderEntity> playlists = VideoDatabase.getInstance().playListDao().getListByType2(0);
        assertEquals(1, playlists.size());
        assertEquals("Mine", playlists.get(0).folderName);
        assertEquals(1, playlists.get(0).videos.size());
        assertEquals(b.url, playlists.get(0).videos.get(0).url);
        // The playlist appears only for argument 0 of getListByType2, not for argument 1.
        assertEquals(0, VideoDatabase.getInstance().playListDao().getListByType2(1).size());
    }

    @Test
    public void showListsLeavePrivateRowsOut() throws Exception {
        VideoDao dao = VideoDatabase.getInstance().videoDao();
        dao.addVideoList(Arrays.asList(video("/sdcard/Movies/open.mp4", 1000), video("/sdcard/Movies/secret.mp4", 2000)));
        dao.setPrivate("/sdcard/Movies/secret.mp4", 5);

        // getVideoShowList returns LiveData, so valueOf runs the main looper until the first value
        // arrives.
        List<VideoBean> shown = DataTestSupport.valueOf(dao.getVideoShowList());
        assertEquals(1, shown.size());
        assertEquals("/sdcard/Movies/open.mp4", shown.get(0).url);
        // Search leaves private rows out as well, even when the pattern matches.
        assertEquals(0, dao.getSearchList("%secret%").size());
        // The private row is still stored and is reachable only through getPrivateList.
        assertEquals("/sdcard/Movies/secret.mp4", dao.getPrivateList().get(0).url);
    }

    @Test
    public void historyIsOrderedByLastOpenedWithTheResumePosition() throws Exception {
        VideoDao dao = VideoDatabase.getInstance().videoDao();
        dao.addVideoList(Arrays.asList(video("/sdcard/a.mp4", 1), video("/sdcard/b.mp4", 2), video("/sdcard/c.mp4", 3)));
        dao.setHistory(0, "/sdcard/b.mp4", 100, 1500);
        // a is recorded after b and with a larger third argument, so it is the most recently
        // opened and must come first.
        dao.setHistory(0, "/sdcard/a.mp4", 300, 2500);
        dao.setHistory(0, "/sdcard/c.mp4", 200, 0);
        // c is put into history and then taken out, so only a and b remain.
        dao.notHistory(0, "/sdcard/c.mp4");

        List<VideoBean> history = DataTestSupport.valueOf(dao.getVideoHistoryList());
        assertEquals(2, history.size());
        assertEquals("/sdcard/a.mp4", history.get(0).url);
        // The resume position is the fourth setHistory argument that was given for a.
        assertEquals(2500, history.get(0).lastPlayPosition);
        assertEquals("/sdcard/b.mp4", history.get(1).url);
        assertTrue(history.get(0).openTime > history.get(1).openTime);
    }
}
