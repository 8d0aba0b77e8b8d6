/*
 * Shows the videos of one folder, or of all folders when no folder was given, and hands the tapped
 * video's file path back to the hosting activity as its result before finishing it. Loading runs
 * in the getAllVideos task, which replaces the videos field off the main thread and then builds
 * the VideoAdapter over that same list, so row positions index videos directly. Static and
 * instance helpers delete a video file, remove its MediaStore row and ask the media scanner to
 * rescan. DeleteVideos removes the videos in videoSelected from storage and then from the adapter.
 */
package priverex.app.product.production.Fragments;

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

import priverex.app.product.production.Adapters.VideoAdapter;
import com.example.pc.multiplevideoplay.FolderActivity;
import com.example.pc.multiplevideoplay.Model.Video;
import priverex.app.product.production.R;
import com.example.pc.multiplevideoplay.Utils.VideosAndFoldersUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllVideos extends Fragment {

    private ListView listView;
    /**
     * Replaced wholesale by getAllVideos; the click listener reads it by row position, which
     * matches because the adapter is built over this very list.
     */
    private List<Video> videos = new ArrayList<>();
    private VideoAdapter videoAdapter;
    private String name, path;
    private ActionMode actionMode;
    private boolean blnIsAdShow = false;
    private Handler handler = new Handler();

    /**
     * Shared with DeleteVideos, which deletes these videos from storage and then from the adapter,
     * matching them by equals.
     */
    private List<Video> videoSelected = new ArrayList<>();


    /**
     * Stored under "path" and "name", the keys onCreate reads them back under.
     */
    public static AllVideos newInstance(String path, String name) {
        AllVideos fragment = new AllVideos();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    public AllVideos() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, which makes getAllVideos load every video and
        // onResume title the screen "All Videos".
        if (getArguments() != null) {
            name = getArguments().getString("name");
            path = getArguments().getString("path");
        }
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_folders, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setSmoothScrollbarEnabled(true);
        if (name != null) {
            getActivity().setTitle(name);
        }
        ((FolderActivity) getActivity()).isHome = false;
        // The list has no adapter, and so no rows, until this task's onPostExecute sets one.
        new getAllVideos().execute();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Return the chosen video's path to the calling activity
                String path = videos.get(i).getData();
                Intent result = new Intent();
                // The extra is named "position" but carries the file path from getData, and the
                // receiver must read it under that key.
                result.putExtra("position", path);
                // RESULT_OK followed by finish ends the whole host activity, not just this
                // fragment, returning the path to whatever started it for a result.
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            }
        });
        listView.setSmoothScrollbarEnabled(true);
        return view;
    }


    private class getAllVideos extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            Context context = getActivity();
            // Closed before this ran: there is no context left to read the videos with.
            if (context == null) {
                return null;
            }
            // Either field being set selects the folder query, and path is passed on as it is.
            if (path != null || name != null) {
                // Assigned on the background thread; onPostExecute reads it on the main thread
                // after this returns.
                videos = new VideosAndFoldersUtility(context).fetchVideosByFolder(path);
            } else {
                videos = new VideosAndFoldersUtility(context).fetchAllVideos();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // If doInBackground returned early, videos is still the empty list from the field's
            // initialiser or the list from an earlier load.
            videoAdapter = new VideoAdapter(getActivity(), videos);
            listView.setAdapter(videoAdapter);
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Deletes the file and its MediaStore row, asks the scanner to look at the file again, then
     * rebuilds the view so the list is reloaded.
     */
    public void deleteFile(Context context, String videoPath) {
        File videoFile = new File(videoPath);
        String path = videoFile.getAbsolutePath();
        File file = new File(path);
        file.delete();
        deleteFileFromMediaStore(context.getContentResolver(), file);
        Uri fileUri = Uri.fromFile(videoFile);
        // The broadcast asks the media scanner to scan this one file's URI again.
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
        getActivity().sendBroadcast(scanFileIntent);
        videoAdapter.notifyDataSetChanged();
        // Detaching and reattaching destroys and recreates the fragment's view, so onCreateView
        // runs again and starts a fresh getAllVideos load.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        String canonicalPath;
        // The canonical path, with symbolic links and ".." parts resolved, is tried first against
        // the DATA column; if resolving it throws IOException, the absolute path is used instead.
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (final IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        // The "external" Files URI covers every file type on external storage, so the same query
        // removes video, audio or image rows.
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = contentResolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
        // When no row matched the canonical path, the absolute path is tried, but only if it
        // differs. A path through a symbolic link gives two different strings, while a plain path
        // gives equal ones and needs no second query.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }

    /**
     * Returns false on emulated storage. Else it asks the media scanner to scan the storage root,
     * as apps are refused the system's media-mounted broadcast, and returns true.
     */
    public static boolean resetExternalStorageMedia(final Context context) {
        if (Environment.isExternalStorageEmulated()) {
            return false;
        } else {
            notifyMediaScannerService(context, Environment.getExternalStorageDirectory().getPath());
            return true;
        }
    }

    public static void notifyMediaScannerService(Context context, String path) {
        // A null MIME type array lets the scanner infer each file's type, and the empty completion
        // callback means callers get no signal when the scan ends.
        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Settings.System.canWrite exists from API 23 (M); below it the access comes with the install.
     * Whatever the request, a missing permission only shows a toast.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
            Toast.makeText(getActivity(), "This permission is required.", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onResume() {
        if (name != null) {
            getActivity().setTitle(name);
            // Only a folder view gets the accent title colour; the "All Videos" branch leaves the
            // colour as it was set before.
            getActivity().setTitleColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        } else {
            getActivity().setTitle("All Videos");
        }
        super.onResume();
    }


    private class DeleteVideos extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            VideosAndFoldersUtility videosFoldersUtil = new VideosAndFoldersUtility(getActivity());
            // Removes from storage here, and from the adapter's list only on the main thread in
            // onPostExecute, where the list view reads it.
            videosFoldersUtil.deleteVideos(videoSelected);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // deleteVideo does not notify, so the redraw on the next line is needed for the list
            // to show the removal.
            videoAdapter.deleteVideo(videoSelected);
            videoAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onPause() {
        // Ends any open contextual action mode so it does not stay over a paused screen.
        if (actionMode != null)
            actionMode.finish();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so listView is set by now; doubling the default fling
        // friction makes flings stop sooner.
        listView.setFriction(ViewConfiguration.getScrollFriction() * 2.0F);
    }

}
