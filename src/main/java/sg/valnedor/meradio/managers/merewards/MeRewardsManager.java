package sg.valnedor.meradio.managers.merewards;

import sg.valnedor.meradio.models.merewards.MeRewardsUserModel;

/**
 * The signed-in user's MeRewards, as loaded from the server. Null while nobody is signed in or the
 * user has none.
 */
public class MeRewardsManager {
    private MeRewardsUserModel meRewardsUserdata;

    public MeRewardsUserModel getMeRewardsUserdata() {
        return meRewardsUserdata;
    }

    public void setMeRewardsUserdata(MeRewardsUserModel meRewardsUserdata) {
        this.meRewardsUserdata = meRewardsUserdata;
    }
}
