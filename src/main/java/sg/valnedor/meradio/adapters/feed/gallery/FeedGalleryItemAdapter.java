package sg.valnedor.meradio.adapters.feed.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.analytics.ParentDocData;
import sg.valnedor.meradio.models.general.Image;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.feed.gallery.FeedGalleryItemViewModel;

/**
 * The pictures of a gallery row; tapping one opens the full-screen gallery of all of them at that
 * picture.
 */
public class FeedGalleryItemAdapter extends RecyclerView.Adapter<FeedGalleryItemAdapter.ViewHolder> {
    private List<FeedGalleryItemViewModel> items;
    private ParentDocData parentDocData;
    private String[] fullScreenUrls;
    private List<Image> images = new ArrayList<>();

    public FeedGalleryItemAdapter(List<FeedGalleryItemViewModel> items, ParentDocData parentDocData) {
        this.items = items;
        this.parentDocData = parentDocData;
        fullScreenUrls = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            fullScreenUrls[i] = items.get(i).getFullScreenImageUrl();
            images.add(items.get(i).getImage());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.picture.getContext()).load(ImageHelper.prepareGlideUrl(items.get(position).getImageUrl())).into(holder.picture);
        ImageHelper.addImageClickListener(holder.picture, fullScreenUrls, position, images, parentDocData);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;

        ViewHolder(ImageView picture) {
            super(picture);
            this.picture = picture;
        }
    }
}
