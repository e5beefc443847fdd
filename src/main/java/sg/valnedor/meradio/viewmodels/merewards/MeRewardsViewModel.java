/*
 * Gives views the signed-in user's rewards figures, which are cashback earned and survey and
 * coupon counts, and the Android links for each. The user model is fetched once from the rewards
 * manager in the constructor, and every getter reads that stored reference rather than asking the
 * manager again.
 */
package sg.valnedor.meradio.viewmodels.merewards;

import android.content.Context;

import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.models.merewards.MeRewardsUserModel;
import sg.valnedor.meradio.utils.CacheHelper;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

public class MeRewardsViewModel extends BaseViewModel {

    private DataManager dataManager;
    private CacheHelper cacheHelper;

    private MeRewardsUserModel merewardsusermodel;

    public MeRewardsViewModel(Context context, DataManager dataManager, CacheHelper cacheHelper) {
        super(context);
        this.dataManager = dataManager;
        this.cacheHelper = cacheHelper;

        // Each getter dereferences this model, so it has to be non-null for them to work.
        merewardsusermodel = dataManager.getMeRewardsManager().getMeRewardsUserdata();
    }

    public Double getUserCashback()    {return merewardsusermodel.getCashbackEarned();}
    public Integer getUserSurveyCounts()    {return merewardsusermodel.getSurveyCount();}
    public Integer getUserCouponCounts()    {return merewardsusermodel.getCouponCount();}
    public String getUserCashbackURl()    {return merewardsusermodel.getAndroidProfileCashback();}
    public String getUserSurveysURl()    {return merewardsusermodel.getAndroidSurvey();}
    public String getUserCouponsURl()    {return merewardsusermodel.getAndroidCoupons();}
}
