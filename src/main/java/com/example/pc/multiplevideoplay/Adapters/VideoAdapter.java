/*
 * Backs a ListView of videos, where each row shows a name, duration, resolution and a MediaStore
 * thumbnail, with a background color that marks selection. The adapter holds the caller's list
 * itself, so deleteVideo, remove and refreshEvents change that same list until setFilter replaces
 * it with a copy. Selection state is stored on each Video, and the changing methods call
 * notifyDataSetChanged so rows are rebuilt.
 */
package com.example.pc.multiplevideoplay.Adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.pc.multiplevideoplay.Model.Video;
import com.example.pc.multiplevideoplay.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {

    /**
     * Holds the name view of the row that getView built most recently, and setTitle writes to it.
     * It stays null until getView has run at least once.
     */
    TextView name;
    public static Boolean isScrolling = true;
    private Context context;
    private List<Video> list;

    public void setFilter(List<Video> items){
        list =  new ArrayList<>();
        list.addAll(items);


        notifyDataSetChanged();
    }

    public VideoAdapter(Context context, List<Video> list) {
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
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View newView = LayoutInflater.from(context).inflate(R.layout.video_item, null);

        name = (TextView) newView.findViewById(R.id.name);
        TextView duration = (TextView) newView.findViewById(R.id.duration);
        TextView resolution = (TextView) newView.findViewById(R.id.resolution);
        ImageView thumb = (ImageView) newView.findViewById(R.id.thumb);

        LinearLayout background = (LinearLayout)newView.findViewById(R.id.background);

        if(list.get(i).isSelected()){
            background.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        }else{
            background.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        name.setText(list.get(i).getName());
        duration.setText(list.get(i).getDuration());
        resolution.setText(list.get(i).getResolution());

        // The thumbnail is fetched synchronously while the row is being built.
        setThumbs(list.get(i).get_ID(), thumb);

        return newView;
    }

    /**
     * Asks MediaStore for the micro-size thumbnail of the video with this id. An inSampleSize of 1
     * decodes the bitmap without downscaling. getThumbnail may return null when it has no
     * thumbnail, and that null is passed on to the view.
     */
    private void setThumbs(long videoId, ImageView view){
        ContentResolver contentResolver = context.getContentResolver();
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inSampleSize = 1;

        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, videoId, MediaStore.Video.Thumbnails.MICRO_KIND, bmpFactoryOptions);

        view.setImageBitmap(bitmap);
    }

    /**
     * Changes only the name view of the row built last, so getView must have run at least once
     * before this call.
     */
    public void setTitle(String title) {
       name.setText(title);
        notifyDataSetChanged();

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
     * Removes the first entry equal to each given video, matched by Video.equals, and logs each
     * attempt. It does not notify, so DeleteVideos calls notifyDataSetChanged after it.
     */
    public void deleteVideo(List<Video> videos){
        int size = videos.size();
        for(int i = 0 ;i < size;++i){
            list.remove(videos.get(i));
            Log.d("Check this out","Removed");
        }
    }

    public void remove(int postion)
    {
        //Removes the item at the given position
        list.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place, so the list object shared with the caller stays the same.
     * videos must be a list other than the adapter's own, because clear runs before addAll.
     */
    public void refreshEvents(List<Video> videos)
    {
        list.clear();
        list.addAll(videos);
        notifyDataSetChanged();
    }
}
