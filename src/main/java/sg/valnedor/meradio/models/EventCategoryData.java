package sg.valnedor.meradio.models;

/**
 * An event category filter: the label shown and the value matched against.
 */
public class EventCategoryData {

    private String name;
    private String value;

    public EventCategoryData(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
