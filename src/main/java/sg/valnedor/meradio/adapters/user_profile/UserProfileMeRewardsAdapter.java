package sg.valnedor.meradio.adapters.user_profile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.ui.text_view.CustomTextView;
import sg.valnedor.meradio.viewmodels.merewards.MeRewardsViewModel;

/**
 * The user's MeRewards: cashback earned, surveys and coupons, each row opening its page in
 * WebLinksActivity. Without rewards (a null view model) there are no rows.
 */
public class UserProfileMeRewardsAdapter extends RecyclerView.Adapter<UserProfileMeRewardsAdapter.MeRewardsViewHolder> {
    private static final int[] LABELS = {R.string.merewards_cashback_label, R.string.merewards_surveys_label, R.string.merewards_coupons_label};

    private MeRewardsViewModel meRewardsViewModel;

    public UserProfileMeRewardsAdapter(MeRewardsViewModel meRewardsViewModel) {
        this.meRewardsViewModel = meRewardsViewModel;
    }

    @Override
    public MeRewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeRewardsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile_merewards, parent, false));
    }

    @Override
    public void onBindViewHolder(MeRewardsViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String[] values = {context.getString(R.string.merewards_cashback_value, meRewardsViewModel.getUserCashback()),
                String.valueOf(meRewardsViewModel.getUserSurveyCounts()), String.valueOf(meRewardsViewModel.getUserCouponCounts())};
        String[] urls = {meRewardsViewModel.getUserCashbackURl(), meRewardsViewModel.getUserSurveysURl(), meRewardsViewModel.getUserCouponsURl()};
        holder.label.setText(LABELS[position]);
        holder.value.setText(values[position]);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, WebLinksActivity.class);
            intent.putExtra(WebLinksActivity.URL_DATA, urls[position]);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return meRewardsViewModel == null ? 0 : LABELS.length;
    }

    static class MeRewardsViewHolder extends RecyclerView.ViewHolder {
        CustomTextView label;
        CustomTextView value;

        MeRewardsViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.user_profile_merewards_item_label);
            value = itemView.findViewById(R.id.user_profile_merewards_item_value);
        }
    }
}
