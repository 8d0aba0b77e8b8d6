/*
 * Supplies a list view with one row per Folder, showing its name and video count on a grey or
 * white background according to its selected flag. The adapter works on the list it is given, or
 * on its own copy after setFilter. setSelection, endSelection and setFilter redraw rows through
 * notifyDataSetChanged, while deleteFolder edits the list without redrawing.
 */
package priverex.app.product.production.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pc.multiplevideoplay.Model.Folder;
import priverex.app.product.production.R;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private List<Folder> list;
    private Context context;


    /**
     * Swaps in a fresh copy of items, so later edits here no longer reach the list the caller
     * passed to the constructor, and edits to that list no longer show here.
     */
    public void setFilter(List<Folder> items) {
        list = new ArrayList<>();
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.folder_item, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        TextView videoCount = (TextView) v.findViewById(R.id.videoCount);
        LinearLayout background = (LinearLayout) v.findViewById(R.id.background);
        // This is the flag that setSelection and endSelection write, so their notify calls are
        // what redraw the highlight: light grey when selected, opaque white otherwise.
        if (list.get(position).isSelected()) {
            background.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        } else {
            background.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
        name.setText(list.get(position).getName());
        // A folder whose getTotalVideos is 3 shows as "Videos : 3".
        videoCount.setText("Videos : " + list.get(position).getTotalVideos());
        return v;
    }

    public void setSelection(int position,boolean select) {
        list.get(position).setSelected(select);
        notifyDataSetChanged();
    }

    public void endSelection() {
        for (int i = 0; i < getCount(); i++) {
            list.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by folder path. It only edits the list and does not notify, so the caller must call
     * notifyDataSetChanged.
     */
    public void deleteFolder(List<String> paths){
        for(int i = 0 ; i<list.size();i++){
            if(paths.contains(list.get(i).getPath())){
                list.remove(i);
                // Stepping i back after a removal makes the loop check the element that slid into
                // slot i. For example, if b and c of [a, b, c] match, b is removed, c moves to
                // index 1 and is still checked.
                i--;
            }
        }
    }
}
