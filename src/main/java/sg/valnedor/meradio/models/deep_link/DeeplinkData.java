package sg.valnedor.meradio.models.deep_link;

/**
 * Id and kind of a deep link. Types are PushHandler's DEEPLINK_TYPE_* (0 = none).
 */
public class DeeplinkData {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
