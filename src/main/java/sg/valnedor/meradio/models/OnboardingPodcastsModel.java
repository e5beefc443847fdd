/*
 * Holds one podcast shown during onboarding: image, name, categories, a push tag and a selection
 * flag. Only the flag can change after construction, through setChecked. The categories list is
 * stored as passed.
 */
package sg.valnedor.meradio.models;

import java.util.List;

public class OnboardingPodcastsModel {

    private String imageUrl;
    private String name;
    private List<String> categories;
    private String pushTag;
    private boolean isChecked;

    public OnboardingPodcastsModel(String imageUrl, String name, List<String> categories, String pushTag, boolean isChecked) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.categories = categories;
        this.pushTag = pushTag;
        this.isChecked = isChecked;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getPushTag() {
        return pushTag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
