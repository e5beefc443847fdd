/*
 * Backs the event detail screen by turning one Event into display strings, visibility flags and
 * map coordinates, using the start and end times held by EventMainItemViewModel. Construction
 * immediately starts a two-step fetch of similar events. First a Cxense widget request yields
 * recommended string ids; those events are then loaded through ApiClient, wrapped, and emitted on
 * similarEventsPublisher. One flag holds whether the description is expanded; changeShowMoreState
 * toggles it, and the label, line-count and arrow getters read it. Empty strings stand for absent
 * values and drive the matching is...Visible checks.
 */
package sg.valnedor.meradio.viewmodels.event;

import android.content.Context;
import android.util.Patterns;

import com.cxense.cxensesdk.CxenseSdk;
import com.cxense.cxensesdk.LoadCallback;
import com.cxense.cxensesdk.model.WidgetItem;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sg.valnedor.meradio.R;
import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.data.cxense.CxenseUtils;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.event.Event;
import sg.valnedor.meradio.utils.DateHelper;
import sg.valnedor.meradio.utils.format.FormatUtils;

public class EventDetailsViewModel extends EventMainItemViewModel {

    /**
     * Description line limits: effectively unlimited when expanded, three lines when collapsed.
     */
    public static final int MAX_LINES_FULL = 100;
    public static final int MAX_LINES_SMALL = 3;
    /**
     * A missing currency or S$ is shown as this plain symbol.
     */
    private final String DEFAULT_CURRENCY = "$";
    private final String CURRENCY_SINGAPORE_DOLLAR = "S$";
    private DataManager dataManager;
    private ApiClient apiClient;

    private boolean fullDescVisible;

    /**
     * Starts empty and is replaced as a whole, not appended to, when the similar-events load
     * succeeds.
     */
    private List<EventMainItemViewModel> similarEvents = new ArrayList<>();
    /**
     * Emits each newly loaded list. A PublishSubject does not replay, so subscribers that join
     * after an emission miss it.
     */
    private PublishSubject<List<EventMainItemViewModel>> similarEventsPublisher = PublishSubject.create();

    public EventDetailsViewModel(Context context, Event eventData, DataManager dataManager, ApiClient apiClient) {
        super(context, eventData, dataManager);
        this.dataManager = dataManager;
        this.apiClient = apiClient;
        // Every new detail view model starts a network request here; results arrive later through
        // the callbacks.
        getSimilarEventsFromServer();
    }

    public List<EventMainItemViewModel> getSimilarEvents() {
        return similarEvents;
    }

    public PublishSubject<List<EventMainItemViewModel>> getSimilarEventsPublisher() {
        return similarEventsPublisher;
    }

    public boolean isSimilarEventsVisible(){
        return similarEvents != null && !similarEvents.isEmpty();
    }

    /**
     * Re-runs the parent's initTimeField after swapping the event; the date and time getters below
     * read the parent's time fields.
     */
    public void setEventData(Event eventData) {
        this.eventData = eventData;
        initTimeField();
    }

    /**
     * Get text for Buy now button
     * @return String containing text for Buy now button
     */
    public String getBuyNowText(){
        // Falls back to the localized default label when the event has no button text; a supplied
        // label is shown in upper case.
        String label = eventData.getButtonText();
        if(label == null || label.isEmpty()){
            label = context.getString(R.string.event_detail_buy_ticket);
        }else{
            label = label.toUpperCase();
        }
        return label;
    }

    @Override
    public String getTitle() {
        // A null title gives an empty string instead of throwing before trim().
        return eventData.getTitle() == null ? "" : eventData.getTitle().trim();
    }

    /**
     * A null description becomes empty; otherwise surrounding whitespace is trimmed.
     */
    public String getDescription(){
        return eventData.getDescription() == null ? "" : eventData.getDescription().trim();
    }

    /**
     * Get category text
     * @return String containing category text
     */
    public String getCategory(){
        //TODO Verify the value to be displayed
        return eventData.getEventCategories();
    }


    public boolean isFullDescVisible() {
        return fullDescVisible;
    }

    public String getShowMoreButtonLabel() {
        String str;
        if (fullDescVisible){
            str = context.getResources().getString(R.string.read_less_label);
        }
        else{
            str = context.getResources().getString(R.string.read_more_label);
        }
        return str;
    }

    public int getDescriptionLines() {
        int result = MAX_LINES_FULL;
        if (!fullDescVisible){
            result = MAX_LINES_SMALL;
        }
        return result;
    }

    public void changeShowMoreState(){
        fullDescVisible = !fullDescVisible;
    }

    /**
     * The arrow is turned 180 degrees while the description is collapsed and 0 when it is
     * expanded.
     */
    public int getShowMoreArrowAngle() {
        int result = 0;
        if (!fullDescVisible){
            result = 180;
        }
        return result;
    }

    /**
     * Builds "start" or "start-end" from formatted dates. The end is added only when a start
     * exists and its formatted text differs, so an event starting and ending on the same day shows
     * one date. Timestamps of zero or less count as absent.
     */
    public String getDate(){
        String result = "";
        String startDate = null;
        String endDate = null;
        if(startDateTime > 0){
            startDate = DateHelper.prepareFormattedEventDate(startDateTime);
            result += startDate;
        }
        if(endDateTime > 0 && !result.isEmpty()){
            endDate = DateHelper.prepareFormattedEventDate(endDateTime);
            if (!endDate.equalsIgnoreCase(result)){
                result = result + "-" + endDate;
            }
        }
        return result;
    }

    public boolean isDateVisible(){
        return !getDate().isEmpty();
    }

    /**
     * Empty for date-only events. Otherwise it uses the same rule as getDate on formatted times,
     * so matching start and end times appear once.
     */
    public String getTime(){
        if (isDateAvailableOnly){
            return "";
        }
        String result = "";
        if(startDateTime > 0){
            result += DateHelper.prepareFormattedEventTime(startDateTime);
        }
        if(endDateTime > 0 && !result.isEmpty()){
            String endTime = DateHelper.prepareFormattedEventTime(endDateTime);
            if (!endTime.equalsIgnoreCase(result)){
                result = result + "-" + endTime;
            }
        }
        return result;
    }

    public boolean isTimeVisible(){
        // A time is shown only when a date is also shown.
        return !getTime().isEmpty() && (isDateVisible());
    }


    /**
     * From "10" and to "20" with currency S$ give "$10-$20". A missing priceFrom yields an empty
     * string even when priceTo is set.
     */
    public String getPrice(){
        String stringFrom = eventData.getPriceFrom();
        String stringTo = eventData.getPriceTo();
        String result = "";
        if(stringFrom != null && !stringFrom.isEmpty()){
            result += getCurrency() + stringFrom;
        }

        if(stringTo != null && !stringTo.isEmpty() && !result.isEmpty()){
            result = result + "-" + getCurrency() + stringTo;
        }
        return result;
    }

    public boolean isPriceVisible(){
        return !getPrice().isEmpty();
    }

    /**
     * Get text for place/location
     * @return String containing location
     */
    public String getLocation(){
        String location = eventData.getEventLocation();
        if(location == null || location.isEmpty()){
            location = "";
        }
        return location;
    }

    /**
     * Get address
     * @return String containing address
     */
    public String getLocationDetails(){
        String location = eventData.getEventAddress();
        if(location == null || location.isEmpty()){
            location = "";
        }
        return location;
    }

    public boolean isLocationVisible(){
        return !getLocation().isEmpty();
    }

    public boolean isLocationDetailsVisible(){
        return !getLocationDetails().isEmpty();
    }

    /**
     * Returns the web link only when it fully matches Android's WEB_URL pattern, otherwise an
     * empty string.
     */
    public String getBuyTicketUrl(){
        String url = eventData.getWebLink();
        if(!isBuyTicketLinkValid()){
            // Set empty if not proper
            url = "";
        }
        return url;
    }

    private boolean isBuyTicketLinkValid(){
        String webLink = eventData.getWebLink();
        if(webLink != null){
            return Patterns.WEB_URL.matcher(webLink).matches();
        } else {
            return false;
        }

    }

    public void getSimilarEventsFromServer(){
        // The widget returns items whose properties carry event string ids. Null items are skipped
        // and the ids go to getEventsById. A Cxense error is ignored, leaving the similar list
        // empty.
        CxenseSdk.getInstance().loadWidgetRecommendations("YOUR_SIMILAR_EVENTS_WIDGET_ID", CxenseUtils.getWidgetContext(), new LoadCallback<List<WidgetItem>>() {
            @Override
            public void onSuccess(List<WidgetItem> widgetItems) {
                List<String> recommendedList = new ArrayList<String>();
                for (WidgetItem item :  widgetItems) {
                    if (item != null) {
                        recommendedList.add(CxenseUtils.getStringIdFromProperties(item.getProperties()));
                    }
                }
                getEventsById(recommendedList);

            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
    /**
     * Check if Buttons should be visible
     * @return boolean to show buttons
     */
    public boolean isButtonsVisible(){
        // Buttons show only while the event's start lies in the future, compared in milliseconds
        // with the current time.
        return startDateTime > Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Check if map should be visible
     * @return boolean to show map
     */
    public boolean isMapVisible(){
        return eventData.getLatlng() != null && !eventData.getLatlng().isEmpty();
    }

    /**
     * Get map location if lat and lng are available
     */
    public LatLng getGeoLocation() {
        if(isMapVisible()){
            // Expects "lat,lng". With fewer than two parts the method returns null; extra parts
            // after the second are ignored.
            String[] strArray = eventData.getLatlng().split(",");
            if (strArray.length > 1) {
                double lat = FormatUtils.parseStringToDouble(strArray[0]);
                double lng = FormatUtils.parseStringToDouble(strArray[1]);
                return new LatLng(lat, lng);
            }
        }
        return null;
    }

    /**
     * Loads the full events for the recommended ids and wraps each in an item view model. It then
     * replaces similarEvents and emits the new list. API errors are ignored.
     */
    private void getEventsById(List<String> recommendedList){
        apiClient.getEventsById(recommendedList)
                .subscribe(new DisposableSingleObserver<List<Event>>() {
                    @Override
                    public void onSuccess(List<Event> events) {
                        List<EventMainItemViewModel> recomEvents = new ArrayList<EventMainItemViewModel>();

                        for (Event item : events) {

                            EventMainItemViewModel itemViewModel = new EventMainItemViewModel(context, item, dataManager);
                            recomEvents.add(itemViewModel);

                        }
                        similarEvents = recomEvents;
                        similarEventsPublisher.onNext(similarEvents);
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Method returns currency symbol used by event
     * @return string containing currency symbol
     */
    private String getCurrency(){
        // Example: null, "" or "s$" all become "$", while any other code is returned unchanged.
        String currency = eventData.getEventCurrency();
        if(currency == null || currency.isEmpty() || currency.equalsIgnoreCase(CURRENCY_SINGAPORE_DOLLAR)){
            currency = DEFAULT_CURRENCY;
        }
        return currency;
    }
}
