package sg.valnedor.meradio.callbacks;

public interface OnBoardingRadioCallback {
    /**
     * isFollowed is the state the tap asks for.
     */
    void onClick(int position, String pushTag, boolean isFollowed);
}
