/*
 * Supplies a list view with one row per Video: its name, duration, resolution and a micro
 * thumbnail fetched from MediaStore by the video's id, on a grey or white background according to
 * its selected flag. Selection changes, removal by index, setFilter and refreshEvents redraw
 * through notifyDataSetChanged, while deleteVideo leaves that to the caller. setTitle writes into
 * the name view of the row that getView built most recently.
 */
package priverex.app.product.production.Adapters;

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
import priverex.app.product.production.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {


    private List<Video> list;
    private Context context;
    /**
     * Overwritten by each getView call, so it points at the last row inflated, and it stays null
     * until getView has run once.
     */
    TextView name;

    public static  Boolean isScrolling = true;




    /**
     * Replaces the backing list with a new copy, after which refreshEvents and remove edit that
     * copy and not the caller's list.
     */
    public void setFilter(List<Video> items) {
        list = new ArrayList<>();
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        View v = LayoutInflater.from(context).inflate(R.layout.video_item, null);
        name = (TextView) v.findViewById(R.id.name);
        TextView duration = (TextView) v.findViewById(R.id.duration);
        TextView resolution = (TextView) v.findViewById(R.id.resolution);
        ImageView thumb = (ImageView) v.findViewById(R.id.thumb);
        LinearLayout background = (LinearLayout) v.findViewById(R.id.background);
        // The selected flag read here is the one setSelection and endSelection write, so their
        // notify calls redraw the highlight.
        if (list.get(position).isSelected()) {
            background.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        } else {
            background.setBackgroundColor(Color.parseColor("#ffffffff"));
        }
        name.setText(list.get(position).getName());
        duration.setText(list.get(position).getDuration());
        resolution.setText(list.get(position).getResolution());
        // get_ID is used as the MediaStore video id that the thumbnail is looked up by.
        setThumbs(list.get(position).get_ID(), thumb);
        return v;
    }
    private void setThumbs(long id, ImageView thumb) {
        ContentResolver crThumb = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the thumbnail at its full size, with no subsampling.
        options.inSampleSize = 1;
        // MICRO_KIND asks MediaStore for its smallest thumbnail kind.
        Bitmap curThumb = MediaStore.Video.Thumbnails.getThumbnail(crThumb, id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
        thumb.setImageBitmap(curThumb);
    }


    /**
     * Needs getView to have run at least once, as name is null before that.
     */
    public void setTitle(String title) {
        name.setText(title);
        notifyDataSetChanged();
    }


    public void setSelection(int position, boolean isSelected) {
        list.get(position).setSelected(isSelected);
        notifyDataSetChanged();
    }

    public void endSelection() {
        for (int i = 0; i < getCount(); i++) {
            list.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void deleteVideo(List<Video> videos){
        for(int i = 0 ; i<videos.size();i++){
            // Removes the first element equal to each given video; videos not in the list are
            // skipped without error. There is no notify here, so the caller must call
            // notifyDataSetChanged.
            list.remove(videos.get(i));
            Log.d("Check this out", "Removed");
        }
    }

    public void remove(int index){
        list.remove(index);
        notifyDataSetChanged();
    }
    /**
     * Clears and refills the current list in place, so if it is still the caller's original list,
     * the caller sees the same new contents.
     */
    public void refreshEvents(List<Video> videos) {
        this.list.clear();
        this.list.addAll(videos);
        notifyDataSetChanged();
    }

}
