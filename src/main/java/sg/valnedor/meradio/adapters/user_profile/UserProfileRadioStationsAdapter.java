/*
 * Lists the radio stations a user follows in a RecyclerView, backed by a list of view models that
 * the caller supplies and this adapter changes. Binding sets each row's name, description and
 * logo, hides the divider on the final row and wires the following button. That button sends a
 * LikeItemModel for the station through LikesFollowManager, drops the station from the list and
 * redraws every row.
 */
package sg.valnedor.meradio.adapters.user_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.managers.data.LikesFollowManager;
import sg.valnedor.meradio.models.likes.LikeItemModel;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.userProfile.UserProfileRadioItemsViewModel;

public class UserProfileRadioStationsAdapter extends RecyclerView.Adapter<UserProfileRadioStationsViewHolder> {

    private List<UserProfileRadioItemsViewModel> radioItemsViewModels;
    protected LikesFollowManager dataManager;

    private UserProfileRadioStationsAdapter() {

    }

    public UserProfileRadioStationsAdapter(List<UserProfileRadioItemsViewModel> radioItemsViewModels, LikesFollowManager dataManager) {
        this.radioItemsViewModels = radioItemsViewModels;
        this.dataManager = dataManager;
    }

    @Override
    public UserProfileRadioStationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_radio_stations, parent, false);
        return new UserProfileRadioStationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserProfileRadioStationsViewHolder holder, int position) {
        final UserProfileRadioItemsViewModel viewModel = radioItemsViewModels.get(position);
        if (viewModel.getLogoUrl() != null) {
            int maxImageSize = holder.radioStationIcon.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_player_logo);
            // Shrinks the logo to the largest square that fits inside a circle of diameter
            // maxImageSize, whose side is sqrt(2 * (size/2)^2). For 100 px this gives 50^2 = 2500,
            // doubled to 5000, a root of about 70.7 truncated to 70, so the padding is (100 - 70)
            // / 2 = 15 on each side.
            double dim = Math.pow(maxImageSize / 2, 2.0);
            dim = dim * 2.0;
            dim = Math.sqrt(dim);
            int padding = (maxImageSize - (int) dim) / 2;
            holder.radioStationIcon.setPadding(padding, padding, padding, padding);
            if (holder != null && holder.radioStationIcon != null &&
                    holder.radioStationIcon.getContext() != null) {
                Glide.with(holder.radioStationIcon.getContext())
                        .load(ImageHelper.prepareGlideUrl(viewModel.getLogoUrl()))
                        .into(holder.radioStationIcon);
            }
        } else {
            // Cancels any pending load and resets the padding so a recycled row does not keep the
            // previous station's logo or inset.
            Glide.with(holder.radioStationIcon.getContext()).clear(holder.radioStationIcon);
            holder.radioStationIcon.setImageDrawable(null);
            holder.radioStationIcon.setPadding(0, 0, 0, 0);
        }
        holder.topLabel.setText(viewModel.getName());
        holder.bottomLabel.setText(viewModel.getDescription());
        // INVISIBLE rather than GONE keeps the last row's height the same as the other rows.
        holder.underline.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.followingButton.setOnClickListener(view -> {
            // The model is built from the station's push tag and false, and given type 1, before
            // it is handed to the manager.
            LikeItemModel likeItemModel = new LikeItemModel(viewModel.getPushTag(), false);
            likeItemModel.setType(1);
            dataManager.addFollowStatus(holder.followingButton.getContext(), likeItemModel);
            radioItemsViewModels.remove(viewModel);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return radioItemsViewModels.size();
    }
}
