/*
 * Groups the runtime permissions the app requests into enum constants, each giving a permission
 * list and its own request code. For an Activity or a Fragment, isPermissionGranted reports
 * whether the whole group is held. requestPermissionIfNeeded requests the full group only when a
 * permission is missing, and the answer arrives in the host's onRequestPermissionsResult with that
 * constant's code. Below Android M every check reports granted and requests do nothing.
 * LocationHelper adds a dialog that leads to location settings and a GPS-on check.
 */
package sg.valnedor.meradio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sg.valnedor.meradio.R;

public enum PermissionHelper {

    /**
     * Coarse and fine are checked and requested together, so granted means both are held.
     */
    LOCATION {
        @Override protected List<String> getPermissionsList() {
            return Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }

        @Override public int getRequestCode() {
            return RequestCodes.REQUEST_CODE_LOCATION;
        }
    },
    CAMERA {
        @Override protected List<String> getPermissionsList() {
            return Collections.singletonList(Manifest.permission.CAMERA);
        }

        @Override public int getRequestCode() {
            return RequestCodes.REQUEST_CODE_CAMERA;
        }
    },
    SMS {
        @Override protected List<String> getPermissionsList() {
            return Arrays.asList(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
        }

        @Override public int getRequestCode() {
            return RequestCodes.REQUEST_CODE_SMS;
        }
    },
    CONTACTS {
        @Override public List<String> getPermissionsList() {
            return Collections.singletonList(Manifest.permission.READ_CONTACTS);
        }

        @Override public int getRequestCode() {
            return RequestCodes.REQUEST_CODE_CONTACTS;
        }
    },
    PHONE {
        @Override protected List<String> getPermissionsList() {
            return Collections.singletonList(Manifest.permission.READ_PHONE_STATE);
        }

        @Override public int getRequestCode() {
            return RequestCodes.REQUEST_CODE_PHONE;
        }
    },
    CALL {
        @Override protected List<String> getPermissionsList() {
            return Collections.singletonList(Manifest.permission.CALL_PHONE);
        }

        @Override public int getRequestCode() {
            return RequestCodes.REQUEST_CODE_CALL;
        }
    };

    /**
     * Lets the permission result be matched to this group; values come from RequestCodes, so each
     * constant has a different one.
     */
    public abstract int getRequestCode();

    protected abstract List<String> getPermissionsList();

    public boolean isPermissionGranted(Activity activity) {
        return isPermissionsGranted(activity, getPermissionsList());
    }

    /**
     * If any permission in the group is missing, the whole list is requested, including ones
     * already granted.
     */
    public void requestPermissionIfNeeded(Activity activity) {
        if (!isPermissionGranted(activity)) {
            requestPermission(activity);
        }
    }

    public void requestPermission(Activity activity) {
        requestPermissions(activity, getPermissionsList(), getRequestCode());
    }

    /**
     * Starts from true and ANDs each result, so one denial makes the answer false and later
     * permissions are not queried; an empty list yields true. The version guard is needed because
     * Activity.checkSelfPermission exists only from M.
     */
    private boolean isPermissionsGranted(Activity activity, List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionsGranted = true;

            for (String permission : permissions) {
                permissionsGranted = permissionsGranted && (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }

            return permissionsGranted;
        } else {
            return true;
        }
    }

    /**
     * Requesting through the Fragment delivers the answer to that Fragment's
     * onRequestPermissionsResult.
     */
    private void requestPermissions(Fragment fragment, List<String> permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(permissions.toArray(new String[0]), requestCode);
        }
    }

    public boolean isPermissionGranted(Fragment fragment) {
        return isPermissionsGranted(fragment, getPermissionsList());
    }

    public void requestPermissionIfNeeded(Fragment fragment) {
        if (!isPermissionGranted(fragment)) {
            requestPermission(fragment);
        }
    }

    public void requestPermission(Fragment fragment) {
        requestPermissions(fragment, getPermissionsList(), getRequestCode());
    }

    /**
     * Same AND fold as the Activity version, but through ActivityCompat with the fragment's
     * context, so the fragment must be attached.
     */
    private boolean isPermissionsGranted(Fragment fragment, List<String> permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionsGranted = true;

            for (String permission : permissions) {
                permissionsGranted = permissionsGranted && (ActivityCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED);
            }

            return permissionsGranted;
        } else {
            return true;
        }
    }

    private void requestPermissions(Activity activity, List<String> permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Codes 1010 to 1015, one per group, so answers to different requests can be told apart.
     */
    private static class RequestCodes {
        private static final int REQUEST_CODE_LOCATION = 1010;
        private static final int REQUEST_CODE_CAMERA = 1011;
        private static final int REQUEST_CODE_SMS = 1012;
        private static final int REQUEST_CODE_CONTACTS = 1013;
        private static final int REQUEST_CODE_PHONE = 1014;
        private static final int REQUEST_CODE_CALL = 1015;
    }

    public static class LocationHelper {

        /**
         * Yes opens the system location-source settings and no only closes the dialog; nothing is
         * reported back to the caller.
         */
        public static void showLocalizationPermissionDialogHelper(Activity activity) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            alertDialogBuilder
                    .setTitle(activity.getResources().getString(R.string.location_permission_dialog_title));

            alertDialogBuilder
                    .setMessage(activity.getResources().getString(R.string.location_permission_dialog_content))
                    .setPositiveButton(activity.getResources().getString(android.R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    activity.startActivity(intent);
                                }
                            })
                    .setNegativeButton(android.R.string.no, null);

            alertDialogBuilder.show();
        }

        /**
         * Only the GPS provider is checked, so network-only location reads as disabled; any
         * exception, including from a null LocationManager, yields false.
         */
        public static boolean locationServicesEnabled(Context context){
            final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isLocationEnabled = false;

            try {
                isLocationEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }

            return isLocationEnabled;
        }
    }
}
