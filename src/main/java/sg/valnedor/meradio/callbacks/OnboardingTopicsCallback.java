package sg.valnedor.meradio.callbacks;

public interface OnboardingTopicsCallback {
    void onClick(String tag, String pushTag, boolean isFollowed);
}
