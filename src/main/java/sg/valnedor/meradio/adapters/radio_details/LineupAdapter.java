/*
 * Shows a station's song lineup as song rows followed by one footer row, with the number of song
 * rows set by a three-step mode: SMALL (up to 2), BIG (up to 4) and ALL (up to 11). The footer
 * button cycles SMALL, BIG, ALL, then back to SMALL. Tapping a compact row in SMALL jumps to BIG.
 * Each mode change calls notifyDataSetChanged, so getItemCount and every bind read the new mode.
 * SMALL rows use a compact layout, while BIG and ALL use one of two large layouts depending on
 * whether the song is playing now. Like buttons and store-search buttons are wired from each
 * LineupViewModel on every bind.
 */
package sg.valnedor.meradio.adapters.radio_details;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.activities.WebLinksActivity;
import sg.valnedor.meradio.adapters.BaseViewHolder;
import sg.valnedor.meradio.models.player.SongsData;
import sg.valnedor.meradio.ui.click_listener.OnSingleClickListener;
import sg.valnedor.meradio.viewmodels.lineup.LineupViewModel;

public class LineupAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * getItemViewType returns one of these ids, and onCreateViewHolder picks the layout and holder
     * class from it.
     */
    private int TYPE_CONTENT = 0;
    private int TYPE_FOOTER = 1;
    private List<LineupViewModel> lineupViewModels;

    /**
     * Caps on song rows per mode. getItemCount adds one for the footer, so SMALL shows at most
     * three rows in all.
     */
    private int SMALL_VIEW_MAX_ITEMS = 2;
    private int BIG_VIEW_MAX_ITEMS = 4;
    private int ALL_VIEW_MAX_ITEMS = 11;

    /**
     * One mode is shared by all rows and is changed only by the click listeners below, so every
     * change needs a full rebind.
     */
    private ViewType viewType = ViewType.SMALL;

    public LineupAdapter(List<LineupViewModel> lineupViewModels) {
        this.lineupViewModels = lineupViewModels;
    }

    /**
     * Any view type other than TYPE_CONTENT gets the footer layout and holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lineup_song, parent, false);
            return new LineupViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lineup_song_footer, parent, false);
            return new LineupFooterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The casts rely on getItemViewType and onCreateViewHolder mapping the same position to
        // the same holder class.
        if (getItemViewType(position) == TYPE_CONTENT) {
            // Content positions stay below both the mode cap and the list size, because
            // getItemCount counts content rows with Math.min.
            LineupViewModel viewModel = lineupViewModels.get(position);
            LineupViewHolder lineupViewHolder = ((LineupViewHolder) holder);


            // All three image views get the album art on every bind, so whichever layout is
            // visible already has its picture.
            viewModel.updateAlbumImage(lineupViewHolder.image);
            viewModel.updateAlbumImage(lineupViewHolder.imageBig);
            viewModel.updateAlbumImage(lineupViewHolder.imageBigPlayingNow);
            // BIG and ALL share the large layouts. The compact container is hidden, and exactly
            // one of the playing-now or regular large containers is shown.
            if(viewType == ViewType.BIG || viewType == ViewType.ALL){
                ((LineupViewHolder) holder).smallViewContainer.setVisibility(View.GONE);
                // The playing-now and regular large layouts each have their own title and author
                // views, so only the visible set is filled.
                if(viewModel.isPlayingNow()){
                    ((LineupViewHolder) holder).bigViewContainerPlayingNow.setVisibility(View.VISIBLE);
                    ((LineupViewHolder) holder).bigViewContainer.setVisibility(View.GONE);
                    ((LineupViewHolder) holder).titleBigPlayingNow.setText(viewModel.getTitleBig());
                    ((LineupViewHolder) holder).titleBigPlayingNow.setTextColor(viewModel.getTextColor());
                    ((LineupViewHolder) holder).authorPlayingNow.setText(viewModel.getAuthorAndTime());
                    ((LineupViewHolder) holder).authorPlayingNow.setTextColor(viewModel.getTextColor());

                }else{
                    ((LineupViewHolder) holder).bigViewContainerPlayingNow.setVisibility(View.GONE);
                    ((LineupViewHolder) holder).bigViewContainer.setVisibility(View.VISIBLE);
                    ((LineupViewHolder) holder).titleBig.setText(viewModel.getTitleBig());
                    ((LineupViewHolder) holder).titleBig.setTextColor(viewModel.getTextColor());
                    ((LineupViewHolder) holder).author.setText(viewModel.getAuthorAndTime());
                    ((LineupViewHolder) holder).author.setTextColor(viewModel.getTextColor());
                }

                ((LineupViewHolder) holder).itunesButttonPlayingNow.setOnClickListener(openPlayMusic(((LineupViewHolder) holder).itunesButtton.getContext(), viewModel.getSongsData()));
                ((LineupViewHolder) holder).itunesButtton.setOnClickListener(openPlayMusic(((LineupViewHolder) holder).itunesButtton.getContext(), viewModel.getSongsData()));
            }else {
                ((LineupViewHolder) holder).smallViewContainer.setVisibility(View.VISIBLE);
                ((LineupViewHolder) holder).bigViewContainer.setVisibility(View.GONE);
                ((LineupViewHolder) holder).bigViewContainerPlayingNow.setVisibility(View.GONE);
                ((LineupViewHolder) holder).titleMain.setText(viewModel.getTitleBig());
                ((LineupViewHolder) holder).titleMain.setTextColor(viewModel.getTextColor());
                ((LineupViewHolder) holder).artistMain.setText(viewModel.getAuthorAndTime());
                ((LineupViewHolder) holder).artistMain.setTextColor(viewModel.getTextColor());
                (((LineupViewHolder) holder).smallViewContainer).setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Compact rows appear only in SMALL, but this check keeps a tap on a stale
                        // row from changing a mode that has already moved on. This path never goes
                        // beyond BIG.
                        if (LineupAdapter.this.viewType == ViewType.SMALL) {
                            LineupAdapter.this.viewType = ViewType.BIG;
                            LineupAdapter.this.notifyDataSetChanged();
                        }
                    }
                });
            }

            // The header's visibility is set both ways, so a recycled row that showed a header
            // loses it when the model says it is hidden.
            if (viewModel.isHeaderVisible()) {
                ((LineupViewHolder) holder).header.setText(viewModel.getHeaderTitle());
                ((LineupViewHolder) holder).header.setTextColor(viewModel.getTextColor());
                ((LineupViewHolder) holder).header.setVisibility(View.VISIBLE);
            } else {
                ((LineupViewHolder) holder).header.setVisibility(View.GONE);
            }
            ((LineupViewHolder) holder).mainView.setBackground(viewModel.getBackgroundDrawable());
            ((LineupViewHolder) holder).feedLikeButtonDark.setOnClickListener( (View v) -> onLikeClick(viewModel, ((LineupViewHolder) holder)));
            ((LineupViewHolder) holder).feedLikeButtonLight.setOnClickListener( (View v) -> onLikeClick(viewModel, ((LineupViewHolder) holder)));
            // onLikeClick runs the same repaint after each tap, so the like views stay in step
            // with the model between full binds.
            setLikeButtons(viewModel, ((LineupViewHolder) holder));
        } else {
            ((LineupFooterViewHolder) holder).seeMoreButton.setText(((LineupFooterViewHolder) holder).seeMoreButton.getContext().getString(viewType == ViewType.ALL ? R.string.lineup_see_less : R.string.lineup_see_more));
            (((LineupFooterViewHolder) holder).seeMoreButton).setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Cycles the mode. For example, with 6 songs, SMALL shows 2 songs plus the
                    // footer, BIG shows 4 plus the footer, ALL shows 6 plus the footer, and then
                    // the cycle returns to SMALL. The footer reads "see less" only in ALL.
                    if (LineupAdapter.this.viewType == ViewType.SMALL) {
                        LineupAdapter.this.viewType = ViewType.BIG;
                    } else if (LineupAdapter.this.viewType == ViewType.BIG) {
                        LineupAdapter.this.viewType = ViewType.ALL;
                    } else if (LineupAdapter.this.viewType == ViewType.ALL) {
                        LineupAdapter.this.viewType = ViewType.SMALL;
                    }
                    // A full refresh is needed because both the row count and each row's layout
                    // depend on the mode.
                    LineupAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Toggles the model's like state and repaints only this holder's like views, without notifying
     * the adapter.
     */
    private void onLikeClick(LineupViewModel viewModel, LineupViewHolder holder) {
        viewModel.changeSongLikeState();
        setLikeButtons(viewModel, holder);
    }

    /**
     * Both button sets get the same label. Their icons come from separate dark and light ids on
     * the model.
     */
    private void setLikeButtons(LineupViewModel viewModel, LineupViewHolder holder) {
        holder.feedLikeIconDark.setImageResource(viewModel.getDarkLikeIconId());
        holder.feedLikeIconLight.setImageResource(viewModel.getLightLikeIconId());
        holder.feedLikeTextDark.setText(viewModel.getLikeButtonText());
        holder.feedLikeTextLight.setText(viewModel.getLikeButtonText());
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last adapter position is the footer. For example, with 5 rows, position 4 is
        // the footer and positions 0 to 3 are songs.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // An empty lineup shows no rows at all, not even the footer.
        if (lineupViewModels.size() == 0) return 0;
        int count;
        if (viewType == ViewType.BIG) count = Math.min(BIG_VIEW_MAX_ITEMS, lineupViewModels.size());
        else if (viewType == ViewType.SMALL)
            count = Math.min(SMALL_VIEW_MAX_ITEMS, lineupViewModels.size());
        else count = Math.min(ALL_VIEW_MAX_ITEMS, lineupViewModels.size());
        // Example: 7 songs in BIG gives min(4, 7) = 4 songs plus the footer, for 5 rows. 3 songs
        // in ALL gives 3 songs plus the footer, for 4 rows.
        return count + 1;
    }


    private enum ViewType {SMALL, BIG, ALL}

    /**
     * Returns a listener that searches the song's name and artist in the store's music category
     * through an ACTION_VIEW market URI. Name and artist are each URI-encoded and joined by a
     * space.
     */
    private OnSingleClickListener openPlayMusic(Context context, SongsData data) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(String.format("market://search?q=%s %s&c=music", Uri.encode(data.getName()), Uri.encode(data.getArtist()))));
                // resolveActivity returns null when no installed app handles the market URI. In
                // that case, the same search opens as a web page in WebLinksActivity instead of
                // calling startActivity on an intent nothing can handle.
                if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(shareIntent);
                }else{
                    // WebLinksActivity receives the page address in the web_url_data extra.
                    Intent intent = new Intent(v.getContext(), WebLinksActivity.class);
                    intent.putExtra("web_url_data", String.format("https://play.google.com/store/search?q=%s %s&c=music", Uri.encode(data.getName()), Uri.encode(data.getArtist())));
                    v.getContext().startActivity(intent);
                }

            }

        };


    }
}
