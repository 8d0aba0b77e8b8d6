/*
 * Backs a ListView of folders, where each row shows a folder's name, its video count and a
 * background color that marks whether it is selected. Selection state is stored on each Folder,
 * and the methods that change it call notifyDataSetChanged so the rows are rebuilt. The adapter
 * keeps the list it was given rather than a copy, so removals through deleteFolder also shrink the
 * caller's list until setFilter swaps in a new one.
 */
package com.example.pc.multiplevideoplay.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pc.multiplevideoplay.Model.Folder;
import com.example.pc.multiplevideoplay.R;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private List<Folder> list;

    /**
     * Copies items into a new list, so afterwards the adapter and the caller's list no longer see
     * each other's changes.
     */
    public void setFilter(List<Folder> items){
        list =  new ArrayList<>();
        list.addAll(items);


        notifyDataSetChanged();
    }

    public FolderAdapter(Context context, List<Folder> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View newView = LayoutInflater.from(context).inflate(R.layout.folder_item, null);

        TextView name = (TextView) newView.findViewById(R.id.name);
        TextView totalVideos = (TextView) newView.findViewById(R.id.videoCount);

        LinearLayout background = (LinearLayout)newView.findViewById(R.id.background);

        if(list.get(i).isSelected()){
            background.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        }else{
            background.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        name.setText(list.get(i).getName());
        totalVideos.setText("Videos : " + list.get(i).getTotalVideos());

        return newView;
    }

    public void setSelection(int position, boolean value){
        list.get(position).setSelected(value);
        notifyDataSetChanged();
    }

    public void endSelection(){
        for(int i = 0;i < getCount();++i){
            list.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes every folder whose path is in paths, and steps i back after each removal so the item
     * shifted into that slot is checked too. With [A, B, C] and paths {A, B}, A goes at i=0, i
     * returns to 0, B goes, and C stays. It does not notify, so callers must call
     * notifyDataSetChanged.
     */
    public void deleteFolder(List<String> paths){
        for(int i = 0;i < list.size();++i){
            if(paths.contains(list.get(i).getPath())){
                list.remove(i);
                --i;
            }
        }

    }
}
