package sg.valnedor.meradio.models.merewards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeRewardsUserModel {

    /**
     * Cash Back Amount of the user.
     */
    @SerializedName("cashback_earned")
    @Expose
    private Double cashbackEarned;

    /**
     * Coupon count.
     */
    @SerializedName("coupon_count")
    @Expose
    private Integer couponCount;

    /**
     * Survey count.
     */
    @SerializedName("survey_count")
    @Expose
    private Integer surveyCount;

    /**
     * URL for Android complete your profile.
     */
    @SerializedName("android_profile_cashback")
    @Expose
    private String androidProfileCashback;

    /**
     * URL for Android Survey.
     */
    @SerializedName("android_survey")
    @Expose
    private String androidSurvey;

    /**
     * URL for Android Coupon.
     */
    @SerializedName("android_coupons")
    @Expose
    private String androidCoupons;

    /**
     * Gets cashback earned.
     *
     * @return The cashbackEarned
     */
    public Double getCashbackEarned() {
        // Null when the response had no cashback_earned. Unboxing it straight into a double would
        // then throw.
        return cashbackEarned;
    }

    /**
     * Sets cashback earned.
     *
     * @param cashbackEarned The cashback_earned
     */
    public void setCashbackEarned(Double cashbackEarned) {
        this.cashbackEarned = cashbackEarned;
    }

    /**
     * Gets coupon count.
     *
     * @return The couponCount
     */
    public Integer getCouponCount() {
        // Null rather than 0 when coupon_count is absent, so check before using it as an int.
        return couponCount;
    }

    /**
     * Sets coupon count.
     *
     * @param couponCount The coupon_count
     */
    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }


    /**
     * Gets survey count.
     *
     * @return The surveyCount
     */
    public Integer getSurveyCount() {
        // Null rather than 0 when survey_count is absent, same as the coupon count.
        return surveyCount;
    }

    /**
     * Sets surveyCount.
     *
     * @param surveyCount The survey_count
     */
    public void setSurveyCount(Integer surveyCount) {
        this.surveyCount = surveyCount;
    }

    /**
     * Gets android complete your profile URL.
     *
     * @return The androidProfileCashback
     */
    public String getAndroidProfileCashback() {
        return androidProfileCashback;
    }

    /**
     * Sets android complete your profile URL.
     *
     * @param androidProfileCashback The android_profile_cashback
     */
    public void setAndroidProfileCashback(String androidProfileCashback) {
        this.androidProfileCashback = androidProfileCashback;
    }

    /**
     * Gets android survey URL.
     *
     * @return The androidSurvey
     */
    public String getAndroidSurvey() {
        return androidSurvey;
    }

    /**
     * Sets android survey URL.
     *
     * @param androidSurvey The android_survey
     */
    public void setAndroidSurvey(String androidSurvey) {
        this.androidSurvey = androidSurvey;
    }

    /**
     * Gets android coupons URL.
     *
     * @return The androidCoupons
     */
    public String getAndroidCoupons() {
        return androidCoupons;
    }

    /**
     * Sets android coupons URL.
     *
     * @param androidCoupons The android_coupons
     */
    public void setAndroidCoupons(String androidCoupons) {
        this.androidCoupons = androidCoupons;
    }

}
