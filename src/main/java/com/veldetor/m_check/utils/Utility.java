/*
 * Copies a signed-in user's details from a login or profile response into app preferences, and
 * checks the published app version against this build. The two save methods read the same fifteen
 * values in the same order and write each to a fixed PrefUtils key, putting "N/A" in place of any
 * null value so that every key is written. getAppVersion shows a blocking progress dialog and
 * queues a Retrofit call to the version service. Its callbacks dismiss the dialog and, when the
 * reported version code is above 40, show a prompt whose button opens the store page. Shared state
 * is limited to two static fields that each version check sets.
 */
package com.veldetor.m_check.utils;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.veldetor.m_check.R;
import com.veldetor.m_check.apis.ApiClientForAppVersion;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.AppVersion;
import com.veldetor.m_check.models.Login;
import com.veldetor.m_check.models.Profile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utility {
    /**
     * Created again and replaced on each getAppVersion call, so it holds the service of the most
     * recent check.
     */
    static MCheckApiService authApiHelper;
    /**
     * Set to true by a successful version response and never set back to false in this class, so
     * once true it stays true for the rest of the process.
     */
    static boolean isAvailable;

    /**
     * Reads usersList.getData() for every value, so getData() must not be null, and neither may
     * getPermission(). Each key is written right after its value is settled, so if reading stops
     * partway, for example at a null permission object, UserName through UserCurrentDistrict
     * already hold the new values while the last three keys keep what they held before.
     */
    public static void saveLoginData(Context context, Login usersList) {
        // "N/A" is the stored fallback for any missing value, so readers of these keys get "N/A"
        // rather than an absent key or a null.
        String userId = "N/A";
        String userName = "N/A";
        String token = "N/A";
        String role = "N/A";
        String fullName = "N/A";
        String city = "N/A";
        String email = "N/A";
        String mobile_no = "N/A";
        String userRole = "N/A";
        String alternateMobileNo = "N/A";
        String designation = "N/A";
        String currentDistrict = "N/A";
        String notice_permission = "N/A";
        String district_list = "N/A";
        String IsProfileEdit = "N/A";
        if (usersList.getData().getUsername() != null) {
            userName = usersList.getData().getUsername();
        }
        PrefUtils.saveToPrefs(context, "UserName", userName);
        // The id is stored as its toString text, so an id of 42 is saved as "42".
        if (usersList.getData().getUserId() != null) {
            userId = usersList.getData().getUserId().toString();
        }
        PrefUtils.saveToPrefs(context, "UserID", userId);
        if (usersList.getData().getLoginToken() != null) {
            token = usersList.getData().getLoginToken();
        }
        PrefUtils.saveToPrefs(context, "AccessToken", token);
        if (usersList.getData().getRole() != null) {
            role = usersList.getData().getRole();
        }
        PrefUtils.saveToPrefs(context, "OfficerRole", role);
        if (usersList.getData().getFullName() != null) {
            fullName = usersList.getData().getFullName();
        }
        PrefUtils.saveToPrefs(context, "UserFullName", fullName);
        if (usersList.getData().getCity() != null) {
            city = usersList.getData().getCity();
        }
        PrefUtils.saveToPrefs(context, "UserCity", city);
        if (usersList.getData().getEmail() != null) {
            email = usersList.getData().getEmail();
        }
        PrefUtils.saveToPrefs(context, "UserEmail", email);
        if (usersList.getData().getMobileNo() != null) {
            mobile_no = usersList.getData().getMobileNo();
        }
        PrefUtils.saveToPrefs(context, "UserMobile_no", mobile_no);
        if (usersList.getData().getUserRole() != null) {
            userRole = usersList.getData().getUserRole();
        }
        PrefUtils.saveToPrefs(context, "UserRole", userRole);
        if (usersList.getData().getAltMobile() != null) {
            alternateMobileNo = usersList.getData().getAltMobile();
        }
        PrefUtils.saveToPrefs(context, "UserAlternateMobile_no", alternateMobileNo);
        if (usersList.getData().getDesignation() != null) {
            designation = usersList.getData().getDesignation();
        }
        PrefUtils.saveToPrefs(context, "Designation", designation);
        if (usersList.getData().getCurrentDistrict() != null) {
            currentDistrict = usersList.getData().getCurrentDistrict();
        }
        PrefUtils.saveToPrefs(context, "UserCurrentDistrict", currentDistrict);
        // Only the send-notice flag is read from the permission object, and it is stored as its
        // toString text.
        if (usersList.getData().getPermission().getSendNotice() != null) {
            notice_permission = usersList.getData().getPermission().getSendNotice().toString();
        }
        PrefUtils.saveToPrefs(context, "UserNoticePermission", notice_permission);
        if (usersList.getData().getMultiple_district() != null) {
            district_list = usersList.getData().getMultiple_district();
        }
        PrefUtils.saveToPrefs(context, "multipleDistrict", district_list);
        if (usersList.getData().getProfile_edit() != null) {
            IsProfileEdit = usersList.getData().getProfile_edit();
        }
        PrefUtils.saveToPrefs(context, "profileEdit", IsProfileEdit);
    }

    /**
     * Writes the same keys as saveLoginData from a profile response, so the two must be kept in
     * step when a key is added or renamed. Only the first entry of getData() is used; an empty
     * list throws IndexOutOfBoundsException before any key is written.
     */
    public static void saveProfileData(Context context, Profile usersList) {
        String userId = "N/A";
        String userName = "N/A";
        String token = "N/A";
        String role = "N/A";
        String fullName = "N/A";
        String city = "N/A";
        String email = "N/A";
        String mobile_no = "N/A";
        String userRole = "N/A";
        String alternateMobileNo = "N/A";
        String designation = "N/A";
        String currentDistrict = "N/A";
        String notice_permission = "N/A";
        String district_list = "N/A";
        String IsProfileEdit = "N/A";
        // Every value comes from get(0), so entries after the first are ignored, and that entry's
        // getPermission() must not be null, as in saveLoginData.
        if (usersList.getData().get(0).getUsername() != null) {
            userName = usersList.getData().get(0).getUsername();
        }
        PrefUtils.saveToPrefs(context, "UserName", userName);
        if (usersList.getData().get(0).getUserId() != null) {
            userId = usersList.getData().get(0).getUserId().toString();
        }
        PrefUtils.saveToPrefs(context, "UserID", userId);
        if (usersList.getData().get(0).getLoginToken() != null) {
            token = usersList.getData().get(0).getLoginToken();
        }
        PrefUtils.saveToPrefs(context, "AccessToken", token);
        if (usersList.getData().get(0).getRole() != null) {
            role = usersList.getData().get(0).getRole();
        }
        PrefUtils.saveToPrefs(context, "OfficerRole", role);
        if (usersList.getData().get(0).getFullName() != null) {
            fullName = usersList.getData().get(0).getFullName();
        }
        PrefUtils.saveToPrefs(context, "UserFullName", fullName);
        if (usersList.getData().get(0).getCity() != null) {
            city = usersList.getData().get(0).getCity();
        }
        PrefUtils.saveToPrefs(context, "UserCity", city);
        if (usersList.getData().get(0).getEmail() != null) {
            email = usersList.getData().get(0).getEmail();
        }
        PrefUtils.saveToPrefs(context, "UserEmail", email);
        if (usersList.getData().get(0).getMobileNo() != null) {
            mobile_no = usersList.getData().get(0).getMobileNo();
        }
        PrefUtils.saveToPrefs(context, "UserMobile_no", mobile_no);
        if (usersList.getData().get(0).getUserRole() != null) {
            userRole = usersList.getData().get(0).getUserRole();
        }
        PrefUtils.saveToPrefs(context, "UserRole", userRole);
        if (usersList.getData().get(0).getAltMobile() != null) {
            alternateMobileNo = usersList.getData().get(0).getAltMobile();
        }
        PrefUtils.saveToPrefs(context, "UserAlternateMobile_no", alternateMobileNo);
        if (usersList.getData().get(0).getDesignation() != null) {
            designation = usersList.getData().get(0).getDesignation();
        }
        PrefUtils.saveToPrefs(context, "Designation", designation);
        if (usersList.getData().get(0).getCurrentDistrict() != null) {
            currentDistrict = usersList.getData().get(0).getCurrentDistrict();
        }
        PrefUtils.saveToPrefs(context, "UserCurrentDistrict", currentDistrict);
        if (usersList.getData().get(0).getPermission().getSendNotice() != null) {
            notice_permission = usersList.getData().get(0).getPermission().getSendNotice().toString();
        }
        PrefUtils.saveToPrefs(context, "UserNoticePermission", notice_permission);
        if (usersList.getData().get(0).getMultiple_district() != null) {
            district_list = usersList.getData().get(0).getMultiple_district();
        }
        PrefUtils.saveToPrefs(context, "multipleDistrict", district_list);
        if (usersList.getData().get(0).getProfile_edit() != null) {
            IsProfileEdit = usersList.getData().get(0).getProfile_edit();
        }
        PrefUtils.saveToPrefs(context, "profileEdit", IsProfileEdit);
    }

    /**
     * Asks the version service for the published version; the answer comes later, and a newer
     * version is offered in an update prompt, so nothing is returned.
     */
    public static void getAppVersion(final Context context, String packageName) {
        // Each call keeps its own dialog, so a second call before the first answers leaves the
        // first call's dialog to the first callback.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait");
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_design));
        // Not cancelable, so the user cannot close it; only the two callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A new service is built from the version client for every check and stored in the shared
        // static field.
        authApiHelper = ApiClientForAppVersion.getClient(context).create(MCheckApiService.class);
        // enqueue returns at once and runs the request in the background; Retrofit then calls
        // exactly one of onResponse or onFailure, on the Android main thread by default, which
        // lets the callbacks work with dialogs and toasts.
        authApiHelper.getAppVersion("YOUR_API_KEY", packageName).enqueue(new Callback<AppVersion>() {
            @Override
            public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                if (progressDialog != null) {
                    // Dismissal comes first so the dialog closes whatever the body holds; a failed
                    // dismiss is only logged, so the response is still handled.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("ERROR ", e.toString());
                    }
                }
                // Retrofit leaves body() null for a non-2xx status, so an error status ends in the
                // toast of the else branch.
                if (response.body() != null) {
                    AppVersion data = response.body();
                    if (data != null) {
                        // Both a true status and a message equal to "success" in any letter case,
                        // such as "SUCCESS", are required; any other body ends here with no prompt
                        // and no toast, the dialog already gone.
                        if (data.getStatus() && data.getMessage().equalsIgnoreCase("success")) {
                            isAvailable = true;
                            if (isAvailable) {
                                // Ask the user to update when the published version code is newer than this build
                                if (Integer.parseInt(data.getData().get(0).getVersionCode()) > 40) {
                                    // Only the first entry of getData() is compared: a version
                                    // code of "41" parses to 41 and shows this prompt, while "40"
                                    // parses to 40 and shows nothing. A code that is not an
                                    // integer makes parseInt throw inside the callback, and an
                                    // empty list throws as well.
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                                    sweetAlertDialog.setTitleText("Update App");
                                    // Not cancelable, and the listener below does not dismiss it,
                                    // so this code leaves the prompt showing after the store
                                    // opens.
                                    sweetAlertDialog.setCancelable(false);
                                    sweetAlertDialog.setContentText("Now!...Updated Version is Available.");
                                    sweetAlertDialog.show();
                                    // Replaces the confirm button's click handling with a jump to
                                    // the store listing.
                                    sweetAlertDialog.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The listing is for this app's own package, taken
                                            // from the context, not the packageName passed to
                                            // getAppVersion.
                                            String appPackageName = context.getPackageName();
                                            try {
                                                // The market: scheme opens an installed store app;
                                                // when no activity handles it, startActivity throws
                                                // ActivityNotFoundException and the same listing
                                                // opens as a web page instead.
                                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=" + appPackageName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "Oops! Something went wrong. Please try after sometime.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AppVersion> call, Throwable t) {
                // No toast is shown on this path, so a network failure only cancels the call and
                // closes the dialog.
                call.cancel();
                // Guarded as in onResponse: the context may no longer be showing a window.
                if (progressDialog != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        Log.e("ERROR ", e.toString());
                    }
                }
            }
        });
    }
}
