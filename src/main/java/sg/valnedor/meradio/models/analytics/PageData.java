/*
 * Analytics description of a page: its title, id, creation time, type, link and parent. String
 * getters return "NA" for missing values. Title, id, link and type also treat an empty string as
 * missing, but created, parentId and parentTitle check only for null, so "" comes back unchanged.
 * Link and type have no setters, so the no-argument constructor leaves them "NA" for good. The
 * remainder flag has no fallback and defaults to false.
 */
package sg.valnedor.meradio.models.analytics;

public class PageData {

    private String parentId;

    private String parentTitle;

    private String title;

    private String id;

    private String created;

    private String type;

    private String link;

    private boolean remainder;

    public PageData() {
    }

    public PageData(String title, String id, String created, String type, String parentId, String parentTitle, String link) {
        this.title = title;
        this.id = id;
        this.created = created;
        this.type = type;
        this.parentId = parentId;
        this.parentTitle = parentTitle;
        this.link = link;
    }

    public String getCreated() {
        return created != null ? created : "NA";
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTitle() {
        return title != null && !title.isEmpty() ? title : "NA";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id != null && !id.isEmpty() ? id : "NA";
    }

    public String getLink() {
        return link != null && !link.isEmpty() ? link : "NA";
    }

    public String getType() {
        return type != null && !type.isEmpty() ? type : "NA";
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isRemainder() {
        return remainder;
    }

    public void setRemainder(boolean remainder) {
        this.remainder = remainder;
    }

    public String getParentId() {
        return parentId != null ? parentId : "NA";
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentTitle() {
        return parentTitle != null ? parentTitle : "NA";
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }
}
