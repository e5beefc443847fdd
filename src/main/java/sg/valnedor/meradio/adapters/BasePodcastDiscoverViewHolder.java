package sg.valnedor.meradio.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePodcastDiscoverViewHolder extends BaseViewHolder {

    public BasePodcastDiscoverViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /**
     * @param itemPosition    holder position
     * @param count           items count
     * @param maxMargin       margin for first and last items
     * @param middlewareValue margin for middle items
     */
    public void setDifferentStartEndMargin(int itemPosition, int count, int maxMargin, int middlewareValue) {
        // This cast assumes the item sits in a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // With count 5, item 0 gets maxMargin at the start and middlewareValue at the end. Item 4
        // gets maxMargin at the end. With count 1, both sides get maxMargin.
        layoutParams.setMarginStart(itemPosition == 0 ? maxMargin : middlewareValue);
        layoutParams.setMarginEnd(itemPosition == (count - 1) ? maxMargin : middlewareValue);
        itemView.setLayoutParams(layoutParams);
    }


}
