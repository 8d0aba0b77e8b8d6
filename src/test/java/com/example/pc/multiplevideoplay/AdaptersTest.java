/*
 * Robolectric tests of FolderAdapter and VideoAdapter, read through rows that getView builds under
 * a fresh parent. They check the row background for selection and endSelection, removal by
 * position, by path and by video, refreshed and filtered contents, and a title change reaching a
 * row that was already inflated. The video test shows that remove, deleteVideo and refreshEvents
 * change the very list passed to the constructor, while after setFilter removals no longer touch
 * it. The folder test shows that setFilter leaves the given list untouched.
 */
package com.example.pc.multiplevideoplay;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.pc.multiplevideoplay.Adapters.FolderAdapter;
import com.example.pc.multiplevideoplay.Adapters.VideoAdapter;
import com.example.pc.multiplevideoplay.Model.Folder;
import com.example.pc.multiplevideoplay.Model.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Expected ColorDrawable colours of the row's background view when it is selected and when it
     * is not; the background helper casts, so a layout that uses another drawable fails with
     * ClassCastException.
     */
    private static final int SELECTED = 0xFFE6E6E6;
    private static final int PLAIN = 0xFFFFFFFF;

    private FrameLayout parent;

    @Before
    public void setUp() {
        MediaFixture.setUp();
        parent = new FrameLayout(MediaFixture.context());
    }

    private View row(BaseAdapter adapter, int position) {
        // A null convertView makes every call inflate a new row, so each row shows the adapter's
        // state at the moment of the call.
        return adapter.getView(position, null, parent);
    }

    private int background(BaseAdapter adapter, int position) {
        return ((ColorDrawable) row(adapter, position).findViewById(R.id.background).getBackground()).getColor();
    }

    private static Video video(String name) {
        // The id comes from the name's length, so "one.mp4" and "two.mp4" both get id 7; these
        // tests cannot tell videos apart by id.
        return new Video(name.length(), name, "/sdcard/" + name, "0:01", "640x480");
    }

    @Test
    public void folderAdapterFiltersHighlightsAndDeletesByPath() {
        List<Folder> given = Arrays.asList(new Folder("a", "/a", 1), new Folder("b", "/b", 2),
                new Folder("c", "/c", 3), new Folder("d", "/d", 4));
        // Starts with an empty list, so the four rows come only from setFilter.
        FolderAdapter adapter = new FolderAdapter(MediaFixture.context(), new ArrayList<>());
        adapter.setFilter(given);
        assertEquals(4, adapter.getCount());

        adapter.setSelection(1, true);
        assertEquals(SELECTED, background(adapter, 1));
        assertEquals(PLAIN, background(adapter, 0));
        adapter.endSelection();
        assertEquals(PLAIN, background(adapter, 1));

        // Removing "/b" and "/c" leaves a and d, so row 1 now shows "d".
        adapter.deleteFolder(Arrays.asList("/b", "/c"));
        assertEquals(2, adapter.getCount());
        assertEquals("d", ((TextView) row(adapter, 1).findViewById(R.id.name)).getText().toString());
        // The list given to setFilter still holds four entries, so the deletions acted on a list
        // of the adapter's own.
        assertEquals(4, given.size());
    }

    @Test
    public void videoAdapterHighlightsRemovesRefreshesAndSetsTitle() {
        Video one = video("one.mp4");
        Video two = video("two.mp4");
        Video three = video("three.mp4");
        List<Video> shown = new ArrayList<>(Arrays.asList(one, two, three));
        VideoAdapter adapter = new VideoAdapter(MediaFixture.context(), shown);

        adapter.setSelection(2, true);
        assertEquals(SELECTED, background(adapter, 2));
        adapter.endSelection();
        assertEquals(PLAIN, background(adapter, 2));

        // remove(0) drops one and deleteVideo drops three, and the assertion reads the original
        // shown list, which now holds only two.
        adapter.remove(0);
        adapter.deleteVideo(Arrays.asList(three));
        assertEquals(Arrays.asList(two), shown);

        adapter.refreshEvents(Arrays.asList(one, three));
        assertEquals(Arrays.asList(one, three), shown);

        adapter.setFilter(Arrays.asList(two));
        // After setFilter, remove acts on the filtered list: the adapter shows 0 rows while shown
        // keeps its 2.
        adapter.remove(0);
        assertEquals(0, adapter.getCount());
        assertEquals(2, shown.size());

        VideoAdapter titled = new VideoAdapter(MediaFixture.context(), shown);
        // The row is inflated before setTitle, and the assertion reads that same TextView, so
        // setTitle has to write into the last row already built (position 1 of two).
        TextView lastName = row(titled, 1).findViewById(R.id.name);
        titled.setTitle("Renamed");
        assertEquals("Renamed", lastName.getText().toString());
    }
}
