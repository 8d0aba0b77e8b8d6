/*
 * A fragment that lists the folders that contain videos and opens one of them as an AllVideos
 * fragment. getAllFolders reads the folders on a background thread and builds a FolderAdapter on
 * the UI thread from that same list. Because the adapter shares the folders list, removals by
 * deleteFolder keep the click positions lined up with the folders. DeleteFolders works from the
 * path list selectedFolders, not from Folder objects.
 */
package com.example.pc.multiplevideoplay.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.pc.multiplevideoplay.Adapters.FolderAdapter;
import com.example.pc.multiplevideoplay.FolderActivity;
import com.example.pc.multiplevideoplay.Model.Folder;
import com.example.pc.multiplevideoplay.R;
import com.example.pc.multiplevideoplay.Utils.VideosAndFoldersUtility;

import java.util.ArrayList;
import java.util.List;

public class Folders extends Fragment {

    private ListView listView;
    /**
     * folders is the list passed to the adapter. foldersSelected is not read by the code in this
     * file.
     */
    private List<Folder> folders = new ArrayList<>(), foldersSelected = new ArrayList<>();
    private FolderAdapter folderAdapter;
    private List<String> selectedFolders = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_folders, container, false);
        listView = (ListView) view.findViewById(R.id.listview);

        new getAllFolders().execute();

        ((FolderActivity) getActivity()).isHome = false;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Swaps AllVideos for this folder into flContent and adds the change to the back
                // stack, so Back returns to the folder list.
                getFragmentManager().beginTransaction()
                        .replace(R.id.flContent, AllVideos.newInstance(folders.get(i).getPath(), folders.get(i).getName())).addToBackStack(null).commit();
            }
        });

        return view;
    }

    /**
     * Deletes the folders at the paths in selectedFolders, then prunes the adapter by those paths
     * and refreshes the rows.
     */
    private class DeleteFolders extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            VideosAndFoldersUtility videosAndFoldersUtility = new VideosAndFoldersUtility(getActivity());

            // Deletes the folders here. The adapter's list is pruned by path in onPostExecute,
            // on the UI thread that the list view reads it from.
            videosAndFoldersUtility.deleteFolders(selectedFolders);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            folderAdapter.deleteFolder(selectedFolders);
            folderAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }

    private class getAllFolders extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            // getContext returns null once the fragment has been detached.
            Context context = getContext();
            // Closed before this ran: there is no context left to read the videos with.
            if (context == null) {
                return null;
            }
            VideosAndFoldersUtility videosAndFoldersUtility = new VideosAndFoldersUtility(context);

            // fetchAllVideos runs first on the same utility instance and its return value is not
            // kept, and fetchAllFolders is called only after it.
            videosAndFoldersUtility.fetchAllVideos();

            folders = videosAndFoldersUtility.fetchAllFolders();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Builds the adapter over the folders list itself, so the click listener and the
            // adapter read the same entries.
            folderAdapter = new FolderAdapter(getActivity(), folders);

            listView.setAdapter(folderAdapter);

            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onResume() {
        getActivity().setTitle("Multiple Video");

        super.onResume();
    }
}
