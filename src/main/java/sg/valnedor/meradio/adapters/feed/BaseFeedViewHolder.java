/*
 * Abstract common supertype for every feed row holder; its constructor only passes the row view
 * up.
 */
package sg.valnedor.meradio.adapters.feed;

import android.view.View;

import sg.valnedor.meradio.adapters.BaseViewHolder;

public abstract class BaseFeedViewHolder extends BaseViewHolder
{
    public BaseFeedViewHolder(View itemView)
    {
        super(itemView);
    }
}
