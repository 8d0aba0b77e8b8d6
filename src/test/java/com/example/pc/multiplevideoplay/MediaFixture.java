package com.example.pc.multiplevideoplay;

import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Process;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the media provider stand-in, its rows, and write-settings access. */
final class MediaFixture {

    private MediaFixture() {
    }

    /** Registers the MediaStore stand-in and runs each AsyncTask's background work at once. */
    static void setUp() {
        Robolectric.setupContentProvider(mediastore.MediaStoreProvider.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Creates the file and inserts the row that a media scanner would; returns the file's path. */
    static String addVideo(File directory, String name, long durationMillis) throws IOException {
        directory.mkdirs();
        File file = new File(directory, name);
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DURATION, durationMillis);
        values.put(MediaStore.Video.Media.RESOLUTION, "640x480");
        context().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    static int rowsFor(String path) {
        try (Cursor cursor = context().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), null,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path}, null)) {
            return cursor.getCount();
        }
    }

    /** Grants or takes back the write-settings access that Settings.System.canWrite reads. */
    static void setCanWriteSettings(boolean allowed) {
        AppOpsManager appOps = context().getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                context().getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
