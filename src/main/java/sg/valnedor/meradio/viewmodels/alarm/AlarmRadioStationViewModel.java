/*
 * Wraps one radio station's ItemData for the alarm station picker. It exposes the station's id, a
 * Glide URL for its icon, and whether the station matches the alarm's chosen id. A decoded icon
 * Bitmap can be cached on the instance with setBitmap, and isBitmapSet reports whether one is
 * present yet.
 */
package sg.valnedor.meradio.viewmodels.alarm;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.model.GlideUrl;

import sg.valnedor.meradio.models.podcast.ItemData;
import sg.valnedor.meradio.utils.UrlHelper;
import sg.valnedor.meradio.utils.image.ImageHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class AlarmRadioStationViewModel extends BaseViewModel{
    private ItemData itemData;
    private Bitmap bitmap;

    public AlarmRadioStationViewModel(Context context, ItemData itemData) {
        super(context);
        this.itemData = itemData;
    }

    public int getId(){
        return itemData.getId();
    }

    public GlideUrl getRadioStationIcon(){
        return ImageHelper.prepareGlideUrl(UrlHelper.prepareUrl(itemData.getFavicon()));
    }

    public ItemData getItemData(){
        return itemData;
    }

    /**
     * With no saved id, the station at index 0 counts as selected: (0, null) is true and (1, "")
     * is false. Otherwise the id is compared case-insensitively by the one-argument overload.
     */
    public boolean isSelected(int index, String id){
        return (id == null || id.isEmpty()) && index == 0 || isSelected(id);
    }

    public boolean isSelected(String id){
        return id != null && id.equalsIgnoreCase(itemData.getStringId());
    }

    public boolean isBitmapSet(){
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
