/*
 * Holds a FrameLayout, adContainer, that ButterKnife binds from R.id.onboarding_radiostation_view
 * in the item layout.
 */
package sg.valnedor.meradio.adapters.event.view_holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import sg.valnedor.meradio.R;

public class EventGoogleAdViewHolder extends BaseEventViewHolder {

  @BindView(R.id.onboarding_radiostation_view)
  public FrameLayout adContainer;

  public EventGoogleAdViewHolder(View itemView) {
    super(itemView);
  }

}
