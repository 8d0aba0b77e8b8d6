/*
 * Reads the external video table of the MediaStore into Video objects, with each duration turned
 * into text, and counts those videos per parent directory to build Folder entries. Whole-table
 * reads and per-directory reads share one cursor loop, so every Video has the same fields filled
 * the same way. fetchAllFolders returns an empty list until fetchAllVideos has filled the videos
 * field on this instance. Deleting removes each file from disk and then its provider row by id;
 * deleteFolders reuses the per-directory query, so only videos directly inside each folder are
 * deleted.
 */
package com.example.pc.multiplevideoplay.Utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.pc.multiplevideoplay.Model.Folder;
import com.example.pc.multiplevideoplay.Model.Video;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the videos of the MediaStore and groups them by directory, and deletes videos with their
 * rows. fetchAllFolders groups the list that fetchAllVideos last read on the same instance.
 */
public class VideosAndFoldersUtility {

    /**
     * The cursor is read by position, so this order fixes the indexes used in query: 0 id, 1 path,
     * 2 display name, 3 duration, 4 resolution. Reordering the array without changing those
     * indexes hands values to the wrong Video fields.
     */
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.RESOLUTION};

    private Context context;
    /**
     * Starts empty, so fetchAllFolders called before fetchAllVideos yields no folders rather than
     * failing; each fetchAllVideos replaces the list instead of adding to it.
     */
    private List<Video> videos = new ArrayList<>();

    public VideosAndFoldersUtility(Context context) {
        this.context = context;
    }

    public List<Video> fetchAllVideos() {
        videos = query(null, null);
        return videos;
    }

    public List<Folder> fetchAllFolders() {
        // Keeps the directories in the order their first video was read.
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Video video : videos) {
            String directory = new File(video.getData()).getParent();
            Integer count = counts.get(directory);
            // Counts per parent directory, e.g. /s/M/a.mp4, /s/M/b.mp4, /s/C/c.mp4 give /s/M=2
            // then /s/C=1.
            counts.put(directory, count == null ? 1 : count + 1);
        }
        List<Folder> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            // The folder name is the directory's last segment, so "/s/M" becomes "M".
            folders.add(new Folder(new File(entry.getKey()).getName(), entry.getKey(), entry.getValue()));
        }
        return folders;
    }

    public List<Video> fetchVideosByFolder(String path) {
        // LIKE narrows the query to the directory's subtree; only the videos directly in it stay.
        List<Video> inFolder = new ArrayList<>();
        // The pattern "/s/M/%" also matches "/s/M/sub/x.mp4", and "_" or "%" inside the path act
        // as LIKE wildcards; the exact parent comparison below removes both kinds of extra match.
        for (Video video : query(MediaStore.Video.Media.DATA + " LIKE ?", new String[]{path + "/%"})) {
            if (path.equals(new File(video.getData()).getParent())) {
                inFolder.add(video);
            }
        }
        return inFolder;
    }

    public void deleteVideos(List<Video> list) {
        for (Video video : list) {
            // The provider row is deleted even when File.delete returns false.
            new File(video.getData()).delete();
            context.getContentResolver().delete(ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.get_ID()), null, null);
        }
    }

    public void deleteFolders(List<String> paths) {
        for (String path : paths) {
            // Each folder is queried fresh from the provider, so this works without a prior
            // fetchAllVideos.
            deleteVideos(fetchVideosByFolder(path));
        }
    }

    private List<Video> query(String selection, String[] selectionArgs) {
        List<Video> result = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, null);
        // ContentResolver.query can return null; that case is treated as no videos.
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                result.add(new Video(cursor.getLong(0), cursor.getString(2), cursor.getString(1),
                        formatDuration(cursor.getLong(3)), cursor.getString(4)));
            }
        } finally {
            // Runs in finally, so the cursor is closed even when building a row throws.
            cursor.close();
        }
        return result;
    }

    /** Milliseconds as m:ss, or as h:mm:ss from an hour on. */
    private static String formatDuration(long millis) {
        // Integer division drops the milliseconds: 65,000 ms gives 65 s, which prints as "1:05";
        // 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, printed as
        // "1:02:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
