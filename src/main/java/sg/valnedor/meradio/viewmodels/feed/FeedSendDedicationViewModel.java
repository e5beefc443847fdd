/*
 * Dedication feed item of view type 6. Every getter returns null or 0, so a view bound to it
 * receives no header, image, text, analytics or station data.
 */
package sg.valnedor.meradio.viewmodels.feed;

import sg.valnedor.meradio.models.analytics.PageData;

public class FeedSendDedicationViewModel extends FeedItemBaseViewModel {

    public FeedSendDedicationViewModel() {
    }

    @Override
    public int getType() {
        return 6;
    }

    public String getHeaderIconUrl(){
        return null;
    }

    public String getHeaderTopLabel(){
        return null;
    }

    public String getHeaderBottomLabel(){
        return null;
    }

    public String getDedicationImageUrl(){
        return null;
    }

    public String getDedicationContentText(){
        return null;
    }

    @Override
    public PageData getPageData() {
        return null;
    }

    @Override
    public int getStationId() {
        return 0;
    }
}
