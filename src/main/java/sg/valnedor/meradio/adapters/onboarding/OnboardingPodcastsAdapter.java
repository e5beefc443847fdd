/*
 * Binds a list of onboarding podcast models to selectable cards that show artwork, name and
 * category text, and reports each selection change through a callback. The constructor keeps a
 * reference to the list it is given. A tap writes the new checked flag back into that list's
 * model, then calls the callback with the position, push tag, name, categories and new state. The
 * category text comes from the onboarding view model, which builds it from each model's
 * categories.
 */
package sg.valnedor.meradio.adapters.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.callbacks.OnboardingPodcastsCallback;
import sg.valnedor.meradio.models.OnboardingPodcastsModel;
import sg.valnedor.meradio.viewmodels.login.OnboardingViewModel;

public class OnboardingPodcastsAdapter extends RecyclerView.Adapter<OnboardingPodcastsViewHolder> {

    private Context context;

    private OnboardingPodcastsCallback callback;
    private OnboardingViewModel model;

    private List<OnboardingPodcastsModel> podcastsList;

    public OnboardingPodcastsAdapter(Context context, OnboardingViewModel model, List<OnboardingPodcastsModel> podcastsList, OnboardingPodcastsCallback callback) {
        this.context = context;
        this.model = model;
        this.podcastsList = podcastsList;
        this.callback = callback;
    }

    @Override
    public OnboardingPodcastsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboarding_podcasts, parent, false);

        return new OnboardingPodcastsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OnboardingPodcastsViewHolder holder, final int position) {
        // Artwork is requested only when a context is present, and the request always goes through
        // the application context.
        if (context != null && context.getApplicationContext() != null) {
            Glide
                    .with(context.getApplicationContext())
                    .load(podcastsList.get(position).getImageUrl())
                    .into(holder.image);
        }

        holder.name.setText(podcastsList.get(position).getName());

        // Visibility is reset from the model's flag on every bind, because a recycled holder may
        // still show the overlay of an earlier podcast.
        if (podcastsList.get(position).isChecked()) {
            holder.checkedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkedLayout.setVisibility(View.GONE);
        }

        // The view model's splitCategories turns the model's raw categories into the single string
        // shown under the name.
        String category = model.splitCategories(podcastsList.get(position).getCategories());

        holder.category.setText(category);

        // The overlay's current visibility decides the toggle. GONE means the podcast is being
        // selected, so the overlay is shown and checked becomes true; otherwise the overlay is
        // hidden and checked becomes false. The position captured at bind time is used for both
        // the model and the callback.
        holder.layout.setOnClickListener(view -> {
            if (holder.checkedLayout.getVisibility() == View.GONE) {
                holder.checkedLayout.setVisibility(View.VISIBLE);
                podcastsList.get(position).setChecked(true);
                callback.onClick(
                        position,
                        podcastsList.get(position).getPushTag(),
                        podcastsList.get(position).getName(),
                        podcastsList.get(position).getCategories(),
                        true
                );
            } else {
                holder.checkedLayout.setVisibility(View.GONE);
                podcastsList.get(position).setChecked(false);
                callback.onClick(
                        position,
                        podcastsList.get(position).getPushTag(),
                        podcastsList.get(position).getName(),
                        podcastsList.get(position).getCategories(),
                        false
                );
            }
        });

        // Margins are applied on every bind from the position and the total count. The standard
        // podcast margin and the onboarding item margin are passed as the two sizes.
        holder.setDifferentStartEndMargin(
                position,
                getItemCount(),
                holder.getResources().getDimensionPixelSize(R.dimen.onboarding_podcast_standard_margin),
                holder.getResources().getDimensionPixelSize(R.dimen.onboarding_item_margin));

    }

    @Override
    public int getItemCount() {
        return podcastsList.size();
    }
}
