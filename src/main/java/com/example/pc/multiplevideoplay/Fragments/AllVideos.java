/*
 * A fragment that lists videos, either every video or those of one folder, and returns the chosen
 * file path to its host activity. getAllVideos reads the videos on a background thread and then
 * hands them to a VideoAdapter on the UI thread. The fragment's videos field is that adapter's
 * list, so row positions from clicks index straight into it. Static helpers delete a file's
 * MediaStore row and ask the media scanner to rescan a path. The host must be a FolderActivity,
 * because onCreateView casts it.
 */
package com.example.pc.multiplevideoplay.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.pc.multiplevideoplay.Adapters.VideoAdapter;
import com.example.pc.multiplevideoplay.FolderActivity;
import com.example.pc.multiplevideoplay.Model.Video;
import com.example.pc.multiplevideoplay.R;
import com.example.pc.multiplevideoplay.Utils.VideosAndFoldersUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllVideos extends Fragment{

    private ListView listView;
    private boolean blnIsAdShow = false;
    private Handler handler = new Handler();
    private VideoAdapter videoAdapter;
    /**
     * videoSelected holds the videos that DeleteVideos removes.
     */
    private List<Video> videoSelected = new ArrayList<>(), videos = new ArrayList<>();
    private ActionMode actionMode;
    private String path, name;

    /**
     * Passes the folder path and display name in the arguments bundle, which onCreate reads back.
     */
    public static AllVideos newInstance(String path, String name){
        Bundle args = new Bundle();
        args.putString("path",path);
        args.putString("name",name);
        AllVideos fragment = new AllVideos();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments both fields stay null, and getAllVideos then loads every video instead
        // of one folder.
        if (getArguments() != null) {
            name = getArguments().getString("name");
            path = getArguments().getString("path");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_folders, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setSmoothScrollbarEnabled(true);

        if(name != null){  //means request comes from folder
            getActivity().setTitle(name);
        }
        ((FolderActivity) getActivity()).isHome = false;

        // Until onPostExecute sets the adapter the list has no rows, so no click can index the
        // still-empty videos list.
        new getAllVideos().execute();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes videos, which is the adapter's own list, so it matches the row shown.
                // The file path is returned under the key "position" with RESULT_OK, and the host
                // activity is then closed.
                String path = videos.get(i).getData();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("position", path);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        });

        listView.setSmoothScrollbarEnabled(true);
        return view;
    }

    @Override
    public void onResume() {
        if(name != null) {
            getActivity().setTitle(name);
            getActivity().setTitleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }
        else
            getActivity().setTitle("All Videos");

        super.onResume();
    }

    @Override
    public void onPause() {
        if(actionMode != null)
            actionMode.finish();

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Doubles the default scroll friction, so a fling slows twice as fast: with a default
        // friction f the list uses 2f. listView exists only after onCreateView, which runs before
        // onStart.
        float deccelerationRate = ViewConfiguration.getScrollFriction() * 2;
        listView.setFriction(deccelerationRate);
    }

    /**
     * Deletes the files in videoSelected, then removes the same Video objects from the adapter and
     * refreshes the rows.
     */
    private class DeleteVideos extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // Deletes the files here; the adapter's list is changed only on the main thread, in
            // onPostExecute, where the list view reads it.
            new VideosAndFoldersUtility(getActivity()).deleteVideos(videoSelected);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            videoAdapter.deleteVideo(videoSelected);
            videoAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Picks the query from the arguments: when both path and name are null it fetches all videos,
     * otherwise the videos in path. The result replaces the videos field, and onPostExecute wraps
     * that same list in a new adapter.
     */
    private class getAllVideos extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            Context context = getActivity();
            // Closed before this ran: there is no context left to read the videos with.
            if (context == null) {
                return null;
            }
            if(path == null && name == null){
                videos = new VideosAndFoldersUtility(context).fetchAllVideos();
            }else{
                videos = new VideosAndFoldersUtility(context).fetchVideosByFolder(path);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            videoAdapter = new VideoAdapter(getActivity(), videos);

            listView.setAdapter(videoAdapter);

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Deletes the file, drops its MediaStore row, broadcasts a scan request for its URI and
     * refreshes the rows. Detaching and reattaching the fragment rebuilds its view, which runs
     * onCreateView again and reloads the videos. The fragment must be attached, because it uses
     * getActivity and getFragmentManager.
     */
    public void deleteFile(Context context, final String path) {
        File file = new File(path);
        String absolutePath = file.getAbsolutePath();

        File file1 = new File(absolutePath);
        file1.delete();
        deleteFileFromMediaStore(context.getContentResolver(), file1);

        Uri uri = Uri.fromFile(file);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        getActivity().sendBroadcast(scanFileIntent);

        videoAdapter.notifyDataSetChanged();

        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    /**
     * Deletes the external Files rows whose DATA column equals the file's canonical path, falling
     * back to the absolute path if the canonical one cannot be resolved. If nothing was deleted
     * and the two paths differ, as when the file is reached through a symbolic link, it retries
     * with the absolute path.
     */
    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[] {absolutePath});
            }
        }
    }

    /**
     * Requests a rescan of external storage by asking the media scanner to scan its root. The
     * media-mounted broadcast is the system's own, and apps are refused it.
     *
     * @param ctx
     * @return {@code true} means a scan was requested; {@code false} if the
     *         external storage is emulated.
     */
    @SuppressWarnings("unused")
    public static boolean resetExternalStorageMedia(Context ctx) {
        if (Environment.isExternalStorageEmulated())
            return false;
        // Requests a scan of the storage root's path. scanFile returns before the scan finishes.
        notifyMediaScannerService(ctx, Environment.getExternalStorageDirectory().getPath());
        return true;
    }

    @SuppressWarnings("unused")
    public static void notifyMediaScannerService(Context context, String path) {
        // A null MIME type array lets the scanner infer each type from the file extension. The
        // completion callback is empty, so the scan's result is not observed.
        MediaScannerConnection.scanFile(context, new String[] { path }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Below Android 6.0 (M) the access comes with the install, and canWrite does not exist.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getActivity())){

        }else{
            Toast.makeText(getActivity(),"This permission is required.",Toast.LENGTH_LONG).show();
        }
    }
}
