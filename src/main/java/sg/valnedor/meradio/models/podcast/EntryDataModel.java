/*
 * Gson target for an entry record. Each field is bound to the JSON key named in its SerializedName
 * annotation, so renaming a Java field leaves parsing unchanged, while editing an annotation
 * changes which key is read. Nested objects map to CurrentContext, Placements and Cia. Every field
 * is a reference type, so any key missing from the input reads back as null rather than a default.
 * The accessors only get and set, with no checks.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryDataModel {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("currentContext")
    private CurrentContext currentContext;
    @SerializedName("link")
    private String link;
    @SerializedName("description")
    private String description;
    @SerializedName("language")
    private String language;
    @SerializedName("segment")
    private String segment;
    @SerializedName("placements")
    private Placements placements;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    /**
     * Elements are typed as Object, so Gson fills them with its generic types (maps, lists,
     * strings, Double for numbers), and callers must cast before use.
     */
    @SerializedName("defaultPhoto")
    private List<Object> defaultPhoto = null;
    /**
     * Boxed Boolean: an absent key leaves null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    @SerializedName("root")
    private Boolean root;
    @SerializedName("cia")
    private Cia cia;
    /**
     * Boxed Integer: as with root, a missing "id" leaves null, so check before unboxing to int.
     */
    @SerializedName("id")
    private Integer id;
    /**
     * The explicit null initialiser is what remains when the key is absent; Gson replaces it only
     * when "navigationPaths" is present.
     */
    @SerializedName("navigationPaths")
    private List<String> navigationPaths = null;
    @SerializedName("campaignName")
    private String campaignName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public CurrentContext getCurrentContext() {
        return currentContext;
    }

    public void setCurrentContext(CurrentContext currentContext) {
        this.currentContext = currentContext;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Placements getPlacements() {
        return placements;
    }

    public void setPlacements(Placements placements) {
        this.placements = placements;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getDefaultPhoto() {
        return defaultPhoto;
    }

    public void setDefaultPhoto(List<Object> defaultPhoto) {
        this.defaultPhoto = defaultPhoto;
    }

    public Boolean getRoot() {
        return root;
    }

    public void setRoot(Boolean root) {
        this.root = root;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public Cia getCia() {
        return cia;
    }

    public void setCia(Cia cia) {
        this.cia = cia;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<String> getNavigationPaths() {
        return navigationPaths;
    }

    public void setNavigationPaths(List<String> navigationPaths) {
        this.navigationPaths = navigationPaths;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }
}
