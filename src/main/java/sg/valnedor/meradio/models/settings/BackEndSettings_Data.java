/*
 * Carries the per-platform switches and values of the back-end settings: mostly on/off flags for
 * features and outside services, plus messages for app-down and maintenance states and stream
 * buffering values. Gson fills the fields straight from the JSON keys named in @SerializedName,
 * and the getters and setters only read and write those fields, with no checks or defaults. Every
 * field uses a wrapper type, so a key absent from the JSON stays null rather than false or zero.
 */
package sg.valnedor.meradio.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BackEndSettings_Data {

    @SerializedName("appReviewsGroup")
    @Expose
    private String appReviewsGroup;
    /**
     * Unboxing this or any other Boolean field straight into a boolean throws a
     * NullPointerException when the JSON left it out, so compare with Boolean.TRUE or check for
     * null first.
     */
    @SerializedName("appReviews")
    @Expose
    private Boolean appReviews;
    @SerializedName("cxense")
    @Expose
    private Boolean cxense;
    @SerializedName("votigo")
    @Expose
    private Boolean votigo;
    @SerializedName("lotame")
    @Expose
    private Boolean lotame;
    @SerializedName("appsflyer")
    @Expose
    private Boolean appsFlyer;
    @SerializedName("facebook")
    @Expose
    private Boolean facebook;
    @SerializedName("appDown")
    @Expose
    private Boolean appDown;
    /**
     * The dot is part of the literal key: Gson matches a top-level key spelled "appDown.message"
     * and does not look inside a nested appDown object.
     */
    @SerializedName("appDown.message")
    @Expose
    private String appDownMessage;
    @SerializedName("maintenance")
    @Expose
    private Boolean maintenance;
    /**
     * Same literal dotted-key rule as appDownMessage, matching "maintenance.message" as one key.
     */
    @SerializedName("maintenance.message")
    @Expose
    private String maintenanceMessage;
    @SerializedName("bigBuffer")
    @Expose
    private Boolean bigBuffer;
    /**
     * Read apart from bigBuffer: the JSON may carry a value here whatever the flag says, and
     * nothing in this class ties the two together.
     */
    @SerializedName("bufferValue")
    @Expose
    private Integer bufferValue;
    /**
     * Free-form text; this class does not limit it to any set of values.
     */
    @SerializedName("streamType")
    @Expose
    private String streamType;
    @SerializedName("algolia")
    @Expose
    private Boolean algolia;
    /**
     * Read as given, whether or not algolia is true; nothing in this class links the two.
     */
    @SerializedName("algoliaIndex")
    @Expose
    private String algoliaIndex;
    @SerializedName("exoPlayer")
    @Expose
    private Boolean exoPlayer;
    @SerializedName("googleAds")
    @Expose
    private Boolean googleAds;
    @SerializedName("outbrain")
    @Expose
    private Boolean outbrain;
    @SerializedName("mopinion")
    @Expose
    private Boolean mopinion;

    public Boolean getOutbrain() {
        return outbrain;
    }

    public void setOutbrain(Boolean outbrain) {
        this.outbrain = outbrain;
    }

    public Boolean getMopinion() {
        return mopinion;
    }

    public void setMopinion(Boolean mopinion) {
        this.mopinion = mopinion;
    }

    public Boolean getAppDown() {
        return appDown;
    }

    public void setAppDown(Boolean appDown) {
        this.appDown = appDown;
    }

    public String getAppDownMessage() {
        return appDownMessage;
    }

    public void setAppDownMessage(String appDownMessage) {
        this.appDownMessage = appDownMessage;
    }

    public Boolean getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(Boolean maintenance) {
        this.maintenance = maintenance;
    }

    public String getMaintenanceMessage() {
        return maintenanceMessage;
    }

    public void setMaintenanceMessage(String maintenanceMessage) {
        this.maintenanceMessage = maintenanceMessage;
    }

    public Boolean getBigBuffer() {
        return bigBuffer;
    }

    public void setBigBuffer(Boolean bigBuffer) {
        this.bigBuffer = bigBuffer;
    }

    public Integer getBufferValue() {
        return bufferValue;
    }

    public void setBufferValue(Integer bufferValue) {
        this.bufferValue = bufferValue;
    }

    public Boolean getVotigo() {
        return votigo;
    }

    public void setVotigo(Boolean votigo) {
        this.votigo = votigo;
    }

    public Boolean getGoogleAds() {
        return googleAds;
    }

    public void setGoogleAds(Boolean googleAds) {
        this.googleAds = googleAds;
    }

    public Boolean getCxense() {
        return cxense;
    }

    public void setCxense(Boolean cxense) {
        this.cxense = cxense;
    }

    public Boolean getLotame() {
        return lotame;
    }

    public void setLotame(Boolean lotame) {
        this.lotame = lotame;
    }

    public Boolean getAppsFlyer() {
        return appsFlyer;
    }

    public void setAppsFlyer(Boolean appsFlyer) {
        this.appsFlyer = appsFlyer;
    }

    public Boolean getFacebook() {
        return facebook;
    }

    public void setFacebook(Boolean facebook) {
        this.facebook = facebook;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public Boolean getAlgolia() {
        return algolia;
    }

    public void setAlgolia(Boolean algolia) {
        this.algolia = algolia;
    }

    public String getAlgoliaIndex() {
        return algoliaIndex;
    }

    public void setAlgoliaIndex(String algoliaIndex) {
        this.algoliaIndex = algoliaIndex;
    }

    public Boolean getexoPlayer() {
        return exoPlayer;
    }

    public void setexoPlayer(Boolean exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public Boolean getAppReviews() {
        return appReviews;
    }

    public void setAppReviews(Boolean appReviews) {
        this.appReviews = appReviews;
    }

    public String getAppReviewsGroup() {
        return appReviewsGroup;
    }

    public void setAppReviewsGroup(String appReviewsGroup) {
        this.appReviewsGroup = appReviewsGroup;
    }
}
