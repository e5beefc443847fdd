/*
 * Shows one row per software license with its name and description, and opens the license URL in a
 * viewing activity when the row is clicked. onCreateViewHolder inflates the row. onBindViewHolder
 * fills it from the list item at that position and sets the click listener. getItemCount reports
 * the list size.
 */
package sg.valnedor.meradio.adapters.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.models.settings.SoftwareLicense;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;

/**
 * Adapter class responsible for showing the list of software licenses used in the application.
 */

public class SoftwareLicenseAdapter extends RecyclerView.Adapter<SoftwareViewHolder> {
    /**
     * Held by reference, not copied, so changes the owner makes to this list appear only once the
     * adapter is notified.
     */
    private List<SoftwareLicense> softwareLicenses;

    public SoftwareLicenseAdapter(List<SoftwareLicense> softwareLicenses) {
        this.softwareLicenses = softwareLicenses;
    }

    @Override
    public SoftwareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView adds the row itself.
        return new SoftwareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_software_license, parent, false));
    }

    @Override
    public void onBindViewHolder(SoftwareViewHolder holder, int position) {
        SoftwareLicense item = softwareLicenses.get(position);

        holder.title.setText(item.getName());
        holder.description.setText(item.getDescription());

        // A new listener is set on each bind, so a recycled row opens the URL of the item it now
        // shows, not that of its earlier item.
        holder.mainView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openLibraryDetails(v.getContext(), item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return softwareLicenses.size();
    }

    private void openLibraryDetails(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
