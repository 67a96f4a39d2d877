/*
 * Checks that granting the media permissions to the video and song lists scans a real video and a
 * real song into the video database with their true metadata. The test builds both files under a
 * temporary folder and hands that folder to MediaFixture.install. It then reports the grant
 * through the two permission callbacks and polls the DAO until both rows exist before reading the
 * show lists. DataTestSupport.reopen runs before and after each test, so rows from one test are
 * not read by the next.
 */
package com.melmemex.player.db;

import com.melmemex.player.App;
import com.melmemex.player.ui.home.fragment.VideoFragment;
import com.melmemex.player.ui.music.AllSongsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model2.VideoBean;
import app.music.listeners.AllSongsPermissionCallback;
import app.ui.listeners.VideoPermissionCallback;
import testsupport.MediaFixture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The videos and songs on the device reach the app's lists, with their real values. */
@RunWith(RobolectricTestRunner.class)
public class MediaScanTest {
    /**
     * JUnit makes a fresh root folder for each test and deletes it afterwards, so fixture files
     * from different tests never share a path.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    @After
    public void closeDatabase() {
        DataTestSupport.reopen();
    }

    @Test
    public void grantedPermissionsScanVideosAndSongsIntoTheLists() throws Exception {
        File movies = tmp.newFolder("Movies");
        // The 3 passed here pairs with the 3000 ms duration asserted below, which allows 150 ms
        // either way.
        File video = MediaFixture.makeVideo(new File(movies, "trip.mp4"), 3);
        File song = MediaFixture.makeSong(new File(tmp.newFolder("Music"), "tune.mp3"), 2, "Tune", "Ann", "Best");
        MediaFixture.install(tmp.getRoot());
        // Taken before the scan starts; createTime must then lie within 120000 ms of it on either
        // side, so it must be in milliseconds rather than seconds.
        long before = System.currentTimeMillis();

        VideoFragment videoFragment = new VideoFragment();
        // The fragments are never attached to an activity, so each is given the application object
        // as its context before its callback runs.
        videoFragment.setAppContext(App.instance);
        AllSongsFragment songsFragment = new AllSongsFragment();
        songsFragment.setAppContext(App.instance);
        // what the permission request reports when the user allows: VideoLoadThread / SongLoadTask
        new VideoPermissionCallback(videoFragment).onGranted(new ArrayList<>(), true);
        new AllSongsPermissionCallback(songsFragment).onGranted(new ArrayList<>(), true);

        VideoDao dao = VideoDatabase.getInstance().videoDao();
        // The scan finishes off the test thread, so this waits until the music list and the search
        // list for "%" each hold exactly one row before anything is read.
        DataTestSupport.await(() -> dao.getMusicList().size() == 1 && dao.getSearchList("%").size() == 1);

        List<VideoBean> videos = DataTestSupport.valueOf(dao.getVideoShowList());
        assertEquals(1, videos.size());
        VideoBean v = videos.get(0);
        assertEquals("trip.mp4", v.title);
        assertEquals(video.getAbsolutePath(), v.url);
        assertEquals(video.length(), v.size);
        assertEquals(3000, v.duration, 150);
        // The resolution is the width, the multiplication sign U+00D7 and then the height, so the
        // fixture video gives 160×120.
        assertEquals("160\u00d7120", v.resolution);
        // album holds the name of the folder that contains the file, here Movies.
        assertEquals("Movies", v.album);
        assertTrue("createTime in ms: " + v.createTime, Math.abs(v.createTime - before) < 120_000);
        assertTrue(v.uri.startsWith("content://media/external/video/media/"));

        List<VideoBean> songs = DataTestSupport.valueOf(dao.getMusicShowList());
        assertEquals(1, songs.size());
        VideoBean s = songs.get(0);
        // Songs share the VideoBean rows with videos and are told apart by fileType, which is 1
        // for the song.
        assertEquals(1, s.fileType);
        assertEquals("tune.mp3", s.title);
        assertEquals(song.length(), s.size);
        assertEquals(2000, s.duration, 150);
        assertEquals("Ann", s.artist);
        assertEquals("Best", s.album);
        assertTrue(s.uri.startsWith("content://media/external/audio/media/"));
    }
}
