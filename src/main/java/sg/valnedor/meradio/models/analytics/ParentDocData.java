/*
 * Mutable holder for a feed item's id, title, type and publication date, filled through setters
 * and read through getters. Each field is null until it is set. All fields are Strings, so the
 * whole object serializes as is.
 */
package sg.valnedor.meradio.models.analytics;

import java.io.Serializable;

/**
 * The feed item a gallery was opened from. Serializable because it travels in a Bundle.
 */
public class ParentDocData implements Serializable {

    private String id;
    private String title;
    private String type;
    /**
     * Kept as the string given; this class parses no date.
     */
    private String publicationDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }
}
