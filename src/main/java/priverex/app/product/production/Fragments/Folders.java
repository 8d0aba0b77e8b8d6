/*
 * Lists video folders loaded in the getAllFolders task. A tap replaces the flContent container
 * with an AllVideos fragment for that folder's path and name, adding the swap to the back stack so
 * Back returns here. DeleteFolders deletes the folders whose paths are in selectedFolders from
 * storage, then trims them from the adapter by path and redraws.
 */
package priverex.app.product.production.Fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import priverex.app.product.production.Adapters.FolderAdapter;
import com.example.pc.multiplevideoplay.FolderActivity;
import com.example.pc.multiplevideoplay.Model.Folder;
import priverex.app.product.production.R;
import com.example.pc.multiplevideoplay.Utils.VideosAndFoldersUtility;

import java.util.ArrayList;
import java.util.List;

public class Folders extends Fragment {

    private ListView listView;
    private FolderAdapter folderAdapter;
    /**
     * Replaced by getAllFolders; row positions index it because the adapter is built over this
     * same list.
     */
    private List<Folder> folders = new ArrayList<>();
    private List<Folder> foldersSelected = new ArrayList<>();
    /**
     * Holds paths rather than Folder objects, since both deleteFolders and
     * FolderAdapter.deleteFolder take paths and the adapter matches rows by getPath.
     */
    private List<String> selectedFolders = new ArrayList<>();




    public Folders() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folders, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        // The list has no adapter, and so no rows to tap, until this task's onPostExecute sets
        // one.
        new getAllFolders().execute();
        ((FolderActivity)getActivity()).isHome = false;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Both arguments come from the folder, so AllVideos takes its folder query branch
                // rather than loading all videos.
                AllVideos allVideos = AllVideos.newInstance(folders.get(i).getPath(),folders.get(i).getName());
                // addToBackStack(null) makes Back pop AllVideos and restore this fragment, whose
                // view replace removes in the meantime.
                getFragmentManager().beginTransaction().replace(R.id.flContent, allVideos).addToBackStack(null).commit();
            }
        });
        return view;
    }

    @Override
    public void onResume() {

        // Set on every resume, so coming back from AllVideos puts this title back in place of the
        // folder name that AllVideos set.
        getActivity().setTitle("Multiple Video");
        super.onResume();
    }


    private class getAllFolders extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
             Context context = getContext();
             // Closed before this ran: there is no context left to read the videos with.
             if (context == null) {
                 return null;
             }
             VideosAndFoldersUtility videosFoldersUtil = new VideosAndFoldersUtility(context);
             // Runs fetchAllVideos before fetchAllFolders on the same utility instance, and keeps
             // only the folder list.
             videosFoldersUtil.fetchAllVideos();
             folders = videosFoldersUtil.fetchAllFolders();
             return null;
         }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Built over the folders field itself, with no copy, so the positions in the click
            // listener line up with it.
            folderAdapter = new FolderAdapter(getActivity(),folders);
            listView.setAdapter(folderAdapter);
            super.onPostExecute(aVoid);
        }
    }


    private class DeleteFolders extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            VideosAndFoldersUtility videosFoldersUtil = new VideosAndFoldersUtility(getActivity());
            // The folders are deleted here; the adapter list is trimmed by path and refreshed in
            // onPostExecute on the UI thread.
            videosFoldersUtil.deleteFolders(selectedFolders);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // deleteFolder only edits the list, so the notify on the next line is what makes the
            // removal show.
            folderAdapter.deleteFolder(selectedFolders);
            folderAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }
    }


}
