package sg.valnedor.meradio.viewmodels.login;

import android.content.Context;
import android.util.Patterns;

import java.util.Calendar;

import sg.valnedor.meradio.backend.ApiClient;
import sg.valnedor.meradio.managers.data.DataManager;
import sg.valnedor.meradio.viewmodels.BaseViewModel;

/**
 * The checks the sign-in and registration screens run on what was typed, before any call is made.
 */
public class EmailRegisterViewModel extends BaseViewModel {

    private static final int PASSWORD_MIN_LENGTH = 8;
    private static final int FIRST_BIRTH_YEAR = 1900;

    public EmailRegisterViewModel(Context context, ApiClient apiClient, DataManager dataManager) {
        super(context, apiClient);
    }

    public boolean emailCheck(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean passwordCheck(String password) {
        return password.length() >= PASSWORD_MIN_LENGTH;
    }

    /**
     * A four-digit year from 1900 up to the current one.
     */
    public boolean yearCheck(int year) {
        return year >= FIRST_BIRTH_YEAR && year <= Calendar.getInstance().get(Calendar.YEAR);
    }

    public boolean monthCheck(int month) {
        return month >= 1 && month <= 12;
    }

    public boolean dayCheck(int day) {
        return day >= 1 && day <= 31;
    }
}
