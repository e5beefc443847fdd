/*
 * Base for draggable list item holders; on construction it binds the subclass's annotated view
 * fields to the item view.
 */
package sg.valnedor.meradio.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

public abstract class BaseDragableViewHolder extends AbstractDraggableItemViewHolder {
    public BaseDragableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
