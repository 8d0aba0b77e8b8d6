/*
 * Checks the video utility against media rows that MediaFixture adds for four videos: two directly
 * in my_dir, one in its subfolder sub, and one in a sibling directory whose name differs from
 * my_dir only at the underscore. The tests cover duration text, grouping into folders, filtering
 * by folder, and deletes. Several assertions depend on videos coming back in the order they were
 * added.
 */
package com.example.pc.multiplevideoplay;

import com.example.pc.multiplevideoplay.Model.Folder;
import com.example.pc.multiplevideoplay.Model.Video;
import com.example.pc.multiplevideoplay.Utils.VideosAndFoldersUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideosAndFoldersUtilityTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private File myDir;
    private File sub;
    private File lookalike;
    private String short1;
    private String minutes;
    private String hours;
    private String other;
    private VideosAndFoldersUtility utility;

    @Before
    public void setUp() throws Exception {
        MediaFixture.setUp();
        myDir = new File(storage.getRoot(), "my_dir");
        sub = new File(myDir, "sub");
        // "_" is a LIKE wildcard: this directory matches "my_dir/%" in SQL and is no part of it.
        lookalike = new File(storage.getRoot(), "myXdir");
        // The last argument is a duration, and the expected texts read it as milliseconds: 5_400
        // gives "0:05", with the fraction dropped.
        short1 = MediaFixture.addVideo(myDir, "a.mp4", 5_400);
        minutes = MediaFixture.addVideo(myDir, "b.mp4", 754_000);
        hours = MediaFixture.addVideo(sub, "c.mp4", 3_723_000);
        other = MediaFixture.addVideo(lookalike, "d.mp4", 0);
        utility = new VideosAndFoldersUtility(MediaFixture.context());
    }

    private static List<String> paths(List<Video> videos) {
        List<String> paths = new ArrayList<>();
        for (Video video : videos) {
            paths.add(video.getData());
        }
        return paths;
    }

    @Test
    public void durationsReadAsMinutesOrHours() {
        List<Video> videos = utility.fetchAllVideos();
        assertEquals("0:05", videos.get(0).getDuration());
        // 754_000 ms is 754 s, or 12 min 34 s, so the text has no hour field. 3_723_000 ms is 3723
        // s, or 1 h 2 min 3 s, so it gains one.
        assertEquals("12:34", videos.get(1).getDuration());
        assertEquals("1:02:03", videos.get(2).getDuration());
    }

    @Test
    public void foldersGroupVideosByTheirOwnDirectory() {
        utility.fetchAllVideos();
        List<Folder> folders = utility.fetchAllFolders();
        // There are three folders. my_dir counts only a.mp4 and b.mp4, because c.mp4 sits in sub,
        // and the lookalike directory stays a folder of its own.
        assertEquals(3, folders.size());
        assertEquals(myDir.getPath(), folders.get(0).getPath());
        assertEquals("my_dir", folders.get(0).getName());
        assertEquals(2, folders.get(0).getTotalVideos());
        assertEquals("sub", folders.get(1).getName());
        assertEquals(1, folders.get(1).getTotalVideos());
        assertEquals(lookalike.getPath(), folders.get(2).getPath());
    }

    @Test
    public void byFolderKeepsOnlyTheVideosDirectlyInIt() {
        // The result must leave out c.mp4 in sub and d.mp4 in myXdir, although both paths match
        // the LIKE pattern "my_dir/%".
        List<Video> inFolder = utility.fetchVideosByFolder(myDir.getPath());
        assertEquals(List.of(short1, minutes), paths(inFolder));
    }

    @Test
    public void deleteVideosRemovesFilesAndRows() {
        List<Video> all = utility.fetchAllVideos();
        // Index 1 is b.mp4, given the order that the other tests assert.
        utility.deleteVideos(Collections.singletonList(all.get(1)));
        assertFalse(new File(minutes).exists());
        // Checks that the provider row is gone as well as the file on disk.
        assertEquals(0, MediaFixture.rowsFor(minutes));
        assertEquals(List.of(short1, hours, other), paths(utility.fetchAllVideos()));
    }

    @Test
    public void deleteFoldersRemovesOnlyTheirOwnVideos() {
        utility.deleteFolders(Collections.singletonList(myDir.getPath()));
        assertFalse(new File(short1).exists());
        assertFalse(new File(minutes).exists());
        // Deleting my_dir must not reach c.mp4 in its subfolder, and d.mp4 in the lookalike
        // directory stays listed.
        assertTrue(new File(hours).exists());
        assertEquals(List.of(hours, other), paths(utility.fetchAllVideos()));
    }
}
