package sg.valnedor.meradio.callbacks;

import java.util.List;

public interface OnboardingPodcastsCallback {
    void onClick(int position, String pushTag, String title, List<String> categories, boolean selectionStatus);
}
