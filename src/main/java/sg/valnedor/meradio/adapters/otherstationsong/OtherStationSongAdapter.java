/*
 * Fills ListView rows with the station mount, song name, artist and album art of songs held by an
 * OtherStationSongData instance. getView reads songs by position straight from the data, so the
 * rows shown are the first songs of the list.
 */
package sg.valnedor.meradio.adapters.otherstationsong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.MainActivity;
import sg.valnedor.meradio.ui.dialog.otherstationsong.OtherStationSongData;

/**
 * ListView adapter showing at most three of the available songs.
 */
public class OtherStationSongAdapter extends BaseAdapter {
    private OtherStationSongData data;
    MainActivity mainActivity;

    /**
     * The context must be a MainActivity; any other context makes this cast throw.
     */
    public OtherStationSongAdapter(Context context, OtherStationSongData data) {
        this.data = data;
        this.mainActivity = ((MainActivity) context);
    }

    @Override
    public int getCount() {
        // For example, five available songs give a count of 3, and two give 2.
        return data.getAvailableSongs().size() <= 3 ? data.getAvailableSongs().size() : 3;
    }

    @Override
    public Object getItem(int i) {
        // Rows are identified neither by item nor by id; getView reads the data directly by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // A recycled row is reused as it is, and every text and the image below are rewritten so
        // nothing from its previous song remains.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            row = inflater.inflate(R.layout.item_otherstationsong, parent, false);
        }

        ((TextView) row.findViewById(R.id.item_otherstationsong_radiostationtitle)).setText(data.getAvailableSongs().get(position).getSongData().getMount());
        ((TextView) row.findViewById(R.id.item_otherstationsong_songtitle)).setText(data.getAvailableSongs().get(position).getSongData().getName());
        ((TextView) row.findViewById(R.id.item_otherstationsong_artisttitle)).setText(data.getAvailableSongs().get(position).getSongData().getArtist());

        // Album art is loaded through the application context, and only while the activity is not
        // finishing.
        if (!mainActivity.isFinishing() && mainActivity != null && mainActivity.getApplicationContext() != null) {
            Glide
                    .with(mainActivity.getApplicationContext())
                    .load(data.getAvailableSongs().get(position).getAlbumImageURL())
                    .into((ImageView) row.findViewById(R.id.item_otherstationsong_albumimage));
        }

        return row;
    }
}
