package sg.valnedor.meradio.adapters.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sg.valnedor.meradio.R;

/**
 * A card of the feed's station and podcast strips.
 */
public class SectionItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public TextView date;

    public SectionItemViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.feed_section_item_image);
        title = itemView.findViewById(R.id.feed_section_item_title);
        subtitle = itemView.findViewById(R.id.feed_section_item_subtitle);
        date = itemView.findViewById(R.id.feed_section_item_date);
    }
}
