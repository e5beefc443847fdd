package sg.valnedor.meradio.adapters.podcast_queue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.viewmodels.podcastQueue.PodcastQueueItemViewModel;

/**
 * The episodes after the playing one. A row is dragged after a long press; the move, a delete, a
 * download or a tap is handed to the callback, which changes the queue.
 */
public class PodcastQueueAdapter extends RecyclerView.Adapter<PodcastQueueViewHolder> implements DraggableItemAdapter<PodcastQueueViewHolder> {

    private List<PodcastQueueItemViewModel> items;
    private QueueAdapterCallback callback;

    public PodcastQueueAdapter(List<PodcastQueueItemViewModel> items, QueueAdapterCallback callback) {
        this.items = items;
        this.callback = callback;
        // The drag manager needs stable ids.
        setHasStableIds(true);
    }

    public void setData(List<PodcastQueueItemViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PodcastQueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastQueueViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_podcast_queue, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastQueueViewHolder holder, int position) {
        PodcastQueueItemViewModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.podcastDate.setText(item.getDateString());
        holder.downArrowButton.setVisibility(item.isDownloadButtonVisible() ? View.VISIBLE : View.GONE);
        holder.downloadProgress.setVisibility(item.isProgressVisible() ? View.VISIBLE : View.GONE);
        holder.okIcon.setVisibility(item.isDownloadButtonVisible() || item.isProgressVisible() ? View.GONE : View.VISIBLE);
        holder.mainView.setOnClickListener(v -> callback.onItemClick(item.getAudioData()));
        holder.downArrowButton.setOnClickListener(v -> callback.onDownloadItemClicked(item.prepareOfflineData()));
        holder.deleteButton.setOnClickListener(v -> callback.onDeleteItemClicked(holder.getAdapterPosition()));
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getAudioData().getAudio().getId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean onCheckCanStartDrag(PodcastQueueViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(PodcastQueueViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        callback.onOrderChange(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }
}
