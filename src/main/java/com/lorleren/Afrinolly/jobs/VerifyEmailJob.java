/*
 * Submits a verification code for an email or phone registration. On success, it stores the
 * verified user in SharedPreferences and announces the outcome on the default EventBus. The
 * callback chooses between the phone and email events by registerType, compared without regard to
 * case: "phone" picks VerifyPhoneEvent, and every other value picks VerifyEmailEvent. On success,
 * the stored user is the passed-in user when its id matches the returned id, otherwise the
 * server's user. The user field is then replaced so the event carries that stored object. A server
 * error gives (null, error), and a failed or unreadable call gives a type 100 error.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.VerifyEmailEvent;
import com.lorleren.Afrinolly.events.VerifyPhoneEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.models.UserApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyUserApiInterface;
import com.lorleren.Afrinolly.utils.UserApiReader;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VerifyEmailJob extends Job {
    /**
     * Decides both which event class is posted and, on success, whether the phone or the email
     * field is refreshed.
     */
    public String registerType;
    public String code;
    public String trackCode;
    public String sessionId;
    public String afrinollyId;
    public String lcl;
    public Retrofit retrofit;
    /**
     * Overwritten in the callback: set to the server's user when the ids differ, or to null when
     * verification fails.
     */
    public User user;
    public SharedPreferences sharedPreferences;
    /**
     * Priority 150, the same as the payment jobs, so it runs ahead of the priority-1 device jobs.
     */
    public static final int PRIORITY = 150;

    public VerifyEmailJob(User user, String registerType, String code, String trackCode, String sessionId, String lcl, Retrofit retrofit, SharedPreferences sharedPreferences) {
        super(new Params(PRIORITY).requireNetwork());
        this.registerType = registerType;
        this.code = code;
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.lcl = lcl;
        this.retrofit = retrofit;
        this.sharedPreferences = sharedPreferences;
        this.user = user;
    }

    @Override
    public void onAdded() {
        // job has been scheduled to be executed
        // if needed, this is a place to update the database to persist the information
    }

    @Override
    public void onRun() throws Throwable {
        AfrinollyUserApiInterface service = retrofit.create(AfrinollyUserApiInterface.class);
        Call<String> call = service.verifyCode(registerType, code, trackCode, sessionId, lcl);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String userResponse = response.body();
                // Retrofit gives a null body for non-2xx statuses, so a 404 reply becomes a type
                // 100 event with message "HTTP 404".
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader jsonReader = new JsonReader(new StringReader(userResponse));
                UserApiReader userApiReader = new UserApiReader();
                try {
                    UserApiResult apiResult = userApiReader.readApiResult(jsonReader);
                    ApiError apiError = apiResult.result.error;
                    // Only a success flag of 1 writes preferences; any other value skips storage
                    // entirely.
                    if (apiResult.result.success == 1) {
                        apiError = null;
                        // The id comparison ignores case, so "AB12" and "ab12" count as the same
                        // user and the local object is kept and updated.
                        if (user != null && user.id.equalsIgnoreCase(apiResult.result.data.id)) {
                            SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
                            sharedPreferenceEditor.putString("xCnAfrinollyId", user.id);
                            sharedPreferenceEditor.putString("xCnAfrinollyLoginType", registerType);
                            // Login time is stored in whole seconds, so 12345678 ms is stored as
                            // 12345.
                            sharedPreferenceEditor.putLong("xCnAfrinollyLoginDate", System.currentTimeMillis() / 1000L);
                            // Only the local user is marked VERIFIED here; the phone branch also
                            // sets phoneStatus, while the email branch refreshes only the address.
                            user.status = "VERIFIED";
                            if (registerType.equalsIgnoreCase("phone")) {
                                user.phone = apiResult.result.data.phone;
                                user.phoneStatus = "VERIFIED";
                            } else {
                                user.email = apiResult.result.data.email;
                            }
                            Gson gson = new Gson();
                            // The updated user is serialised after the changes above so the stored
                            // JSON reflects the verified state.
                            String userString = gson.toJson(user, User.class);
                            sharedPreferenceEditor.putString("xCnAfrinollyDetails", userString);

                            Calendar c = Calendar.getInstance();
                            // Day and month are written without leading zeros and separated by
                            // colons, then joined to the user id with an underscore.
                            SimpleDateFormat dateformat = new SimpleDateFormat("d:M:yyyy");
                            String strDate = dateformat.format(c.getTime());
                            sharedPreferenceEditor.putString("UserXncConfirm", user.id + "_" + strDate);
                            // commit writes synchronously, so the preferences are saved before the
                            // event is posted below.
                            sharedPreferenceEditor.commit();

                        } else {
                            SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
                            // When there is no local user or the ids differ, the server's user
                            // record becomes the stored identity.
                            sharedPreferenceEditor.putString("xCnAfrinollyId", apiResult.result.data.id);
                            sharedPreferenceEditor.putString("xCnAfrinollyLoginType", registerType);
                            sharedPreferenceEditor.putLong("xCnAfrinollyLoginDate", System.currentTimeMillis() / 1000L);
                            Gson gson = new Gson();
                            String userString = gson.toJson(apiResult.result.data, User.class);
                            sharedPreferenceEditor.putString("xCnAfrinollyDetails", userString);

                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dateformat = new SimpleDateFormat("d:M:yyyy");
                            String strDate = dateformat.format(c.getTime());
                            sharedPreferenceEditor.putString("UserXncConfirm", apiResult.result.data.id + "_" + strDate);
                            sharedPreferenceEditor.commit();

                            // Replacing the field makes the posted event carry the same user that
                            // was just stored.
                            user = apiResult.result.data;
                        }
                    } else {
                        // A failed verification posts a null user together with the server's error
                        // object.
                        user = null;
                        Log.i("Verify " + registerType, "Success = 0 Error =" + apiResult.result.error.type + " " + apiResult.result.error.message);
                    }
                    // Both success and server-error outcomes post exactly one event of the type
                    // chosen by registerType.
                    if (registerType.equalsIgnoreCase("phone")) {
                        EventBus.getDefault().post(new VerifyPhoneEvent(user, apiError));
                    } else {
                        EventBus.getDefault().post(new VerifyEmailEvent(user, apiError));
                    }

                } catch (IOException e) {
                    // A parse failure is reported as a failed call, and nothing is written to
                    // preferences.
                    e.printStackTrace();
                    // Reusing the failure handler gives subscribers a type 100 event carrying the
                    // parse exception's message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError apiError = new ApiError();
                // Type 100 marks the case where the call failed (no reply, an error status or an
                // unreadable reply), as opposed to an error the server reported in its reply.
                apiError.type = 100;
                apiError.message = t.getMessage();
                if (registerType.equalsIgnoreCase("phone")) {
                    EventBus.getDefault().post(new VerifyPhoneEvent(null, apiError));
                } else {
                    EventBus.getDefault().post(new VerifyEmailEvent(null, apiError));
                }
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // job has been canceled, you can do a cleanup here
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A throwable raised in onRun cancels the job rather than retrying it.
        return RetryConstraint.CANCEL;
    }
}
