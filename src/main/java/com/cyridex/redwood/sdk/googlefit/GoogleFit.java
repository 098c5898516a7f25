/*
 * Wraps the Google Fit flow for a host Activity or Fragment. Constructing it starts
 * GoogleFitService (as a foreground service on Android O and later), registers a receiver for the
 * service's completion broadcast and binds to the service. When the binding connects,
 * connectGoogleFit checks the Google Fit OAuth permissions and either reports true to the
 * connected callback or asks for them; the host must forward onActivityResult so the permission
 * outcome reaches that callback. getDataStart asks the bound service to read data, and the outcome
 * arrives later through the broadcast receiver, which unregisters itself and calls the result
 * callback on the UI thread. If Google Fit is not installed or permission is refused, the service
 * is unbound and stopped, and false is reported.
 */
package com.cyridex.redwood.sdk.googlefit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.cyridex.redwood.sdk.R;
import com.cyridex.redwood.sdk.fhir.FHIRManager;
import com.cyridex.redwood.sdk.services.GoogleFitService;
import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleFit {
    public final static String TAG = "GoogleFit";
    /**
     * Request code passed to GoogleSignIn.requestPermissions; onActivityResult ignores any result
     * whose requestCode differs.
     */
    private static final int FIT_ACTION_REQUEST_CODE = 4097;

    private Consumer<Boolean> connectedCallback;
    private Consumer<Boolean> resultCallback;
    private GoogleFitService googleFitService;

    private Intent serviceIntent;
    /**
     * Context used to start and stop the service, register the receiver and bind; in fragment mode
     * it is the fragment's context taken at construction.
     */
    private Context mInstance;
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Chooses whether the permission request and the Play Store intent go through mFragment or
     * mActivity; each constructor sets exactly one of the two.
     */
    private boolean isFragment;

    //Activity context
    public GoogleFit(Activity app, Consumer<Boolean> connectedCallback) {
        mInstance = app;
        mActivity = app;
        mFragment = null;
        isFragment = false;
        // A null callback leaves the field null, and setOnConnectedListener can set it later; it
        // must be set before the binding connects to catch the first result.
        if (connectedCallback != null) {
            this.connectedCallback = connectedCallback;
        }
        startService(mInstance);
    }

    //Fragment context
    public GoogleFit(Fragment app, Consumer<Boolean> connectedCallback) {
        // requireContext throws if the fragment is not attached, so this constructor needs an
        // attached fragment.
        mInstance = app.requireContext();
        mActivity = null;
        mFragment = app;
        isFragment = true;
        if (connectedCallback != null) {
            this.connectedCallback = connectedCallback;
        }
        startService(mInstance);
    }

    public void startService(Context ctx) {
        serviceIntent = new Intent(ctx, GoogleFitService.class);
        // From Android O a service started this way must call startForeground soon after starting,
        // so GoogleFitService is expected to do so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(serviceIntent);
        } else {
            ctx.startService(serviceIntent);
        }
        this.registerServiceReceiver(ctx);
        // Binding is asynchronous: googleFitService stays null until
        // mServiceConnection.onServiceConnected runs, which then calls connectGoogleFit.
        this.bindGoogleFitService(ctx);
    }

    private void destroyService() {
        // Tears down in the reverse order of startService: receiver and binding first, then the
        // service itself is stopped.
        this.unregisterServiceReceiver();
        this.unbindGoogleFitService();
        if (mInstance != null && serviceIntent != null) {
            mInstance.stopService(serviceIntent);
        }
    }

    //Google Fit Setup Callback Listener
    public void setOnConnectedListener(Consumer<Boolean> callback) {
        connectedCallback = callback;
    }

    //Health Data Read Completed Flag Value Result Callback Linstener
    public void setOnReadDataCompletedListener(Consumer<Boolean> callback) {
        resultCallback = callback;
    }

    private void resultCallback(boolean isCompleted) {
        // The receiver is dropped on the first result, and only startService registers it again,
        // so later broadcasts reach no callback until then.
        this.unregisterServiceReceiver();
        // resultCallback is read when the posted task runs, so a listener swapped in before then
        // is the one called.
        PHRUtils.executeUIThread(() -> {
            if (resultCallback != null) {
                resultCallback.accept(isCompleted);
            }
        });
    }

    public void connectGoogleFit() {
        // Precondition: googleFitService must be bound, because oAuthPermissionsApproved and
        // requestPermissions dereference it; onServiceConnected calls this once it is.
        if (oAuthPermissionsApproved()) {
            if (connectedCallback != null) {
                connectedCallback.accept(true);
            }
        } else {
            requestPermissions();
        }
    }

    public void requestPermissions() {
        // When the app is present, Google Sign-In shows the consent screen and answers through the
        // host's onActivityResult with FIT_ACTION_REQUEST_CODE.
        if (PHRUtils.checkPackageInstalled(mInstance.getPackageManager(), "com.google.android.apps.fitness")) { // 구글 핏이 설치된 경우
            if (isFragment) {
                GoogleSignIn.requestPermissions(mFragment, FIT_ACTION_REQUEST_CODE, googleFitService.getGoogleAccount(), googleFitService.fitnessOptions);
            } else {
                GoogleSignIn.requestPermissions(mActivity, FIT_ACTION_REQUEST_CODE, googleFitService.getGoogleAccount(), googleFitService.fitnessOptions);
            }
        } else { // 구글 핏이 설치되어있지 않은 경우
            Log.d(TAG, "앱이 설치되어있지 않음");
            // Without the app the flow ends here: the service is torn down and false is reported
            // before the install prompt appears.
            this.destroyService();
            if (connectedCallback != null) {
                connectedCallback.accept(false);
            }
            if (mInstance == null) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(mInstance);
            builder.setMessage(R.string.msg_gf_req_install);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                // A market URI opens the Google Fit listing in the Play Store app.
                Uri uri = Uri.parse("market://details?id=" + "com.google.android.apps.fitness");
                Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW, uri);

                if (isFragment) {
                    mFragment.startActivity(googlePlayIntent);
                } else {
                    mActivity.startActivity(googlePlayIntent);
                }

            });
            // Cancel only dismisses the dialog; the service was already stopped either way.
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    private boolean oAuthPermissionsApproved() {
        // True only when the service's current Google account already grants every scope in its
        // fitnessOptions.
        return GoogleSignIn.hasPermissions(googleFitService.getGoogleAccount(), googleFitService.fitnessOptions);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so a host can forward all its results here.
        if (FIT_ACTION_REQUEST_CODE == requestCode) {
            //사용자가 구글 핏 권한 요청 팝업창에서 허용을 눌렀는지 거절을 눌렀는지를 알수 있음
            if (resultCode == Activity.RESULT_OK) {
                // Permission Request Successful
                if (connectedCallback != null) {
                    connectedCallback.accept(true);
                }
            } else {
                Log.d(TAG, "사용자가 권한승인을 거절함");
                this.destroyService(); // 권한이 없는 경우 강제로 서비스를 중지한다.
                if (connectedCallback != null) {
                    connectedCallback.accept(false);
                }
            }
        }
    }

    public void getDataStart() {
        // googleFitService is null before binding completes or after a disconnect; then false is
        // reported at once instead of waiting for a broadcast.
        if (googleFitService != null) {
            googleFitService.getGoogleFitDataStart();
        } else {
            resultCallback(false);
        }
    }

    public void getDataStart(Consumer<Boolean> resultCallback) {
        // Replaces any listener set through setOnReadDataCompletedListener; the fallback call
        // below is the private resultCallback method, not this parameter.
        this.resultCallback = resultCallback;
        if (googleFitService != null) {
            googleFitService.getGoogleFitDataStart();
        } else {
            resultCallback(false);
        }
    }

    //로그아웃 필요한 경우 호출 하는 함수
    public static void logout(Context ctx, Consumer<Boolean> callback) {
        // Needs no instance; success, failure and cancel each call the callback once, with true
        // only on success.
        GoogleSignInClient client = GoogleSignIn.getClient(ctx, GoogleSignInOptions.DEFAULT_SIGN_IN);
        client.signOut().addOnSuccessListener((aVoid) -> {
                    if (callback != null) {
                        callback.accept(true);
                    }
                })
                .addOnFailureListener((e) -> {
                    if (callback != null) {
                        callback.accept(false);
                    }
                })
                .addOnCanceledListener(() -> {
                    if (callback != null) {
                        callback.accept(false);
                    }
                });
    }

    //Service Connection
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(FHIRManager.TAG, "ServiceConnection: google fitness connected to service.");
            GoogleFitService.LocalBinder binder = (GoogleFitService.LocalBinder) service;
            // The cast to the service's own LocalBinder only holds for an in-process bind.
            googleFitService = binder.service;

            // The permission check starts on its own once connected, so the connected callback can
            // fire without any explicit call.
            connectGoogleFit();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(FHIRManager.TAG, "ServiceConnection: google fitness service disconnected.");
            // Cleared so getDataStart reports false instead of calling a disconnected service.
            googleFitService = null;
        }
    };

    private MyBroadcastReceiver br;

    /***************** Broadcast Receiver *****************/
    private void registerServiceReceiver(Context ctx) {
        if (br == null) {
            br = new MyBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        // The action and extra names must match those the service broadcasts;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        intentFilter.addAction("GOOGLE_FIT_SERVICE_BRAODCAST_ACTION");
        ContextCompat.registerReceiver(ctx, br, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterServiceReceiver() {
        // Unregisters with mInstance, which is the context passed to startService by both
        // constructors; br is cleared in every case so the next registration creates a fresh
        // receiver.
        if (mInstance != null) {
            if (br != null) {
                mInstance.unregisterReceiver(br);
                br = null;
            }
        } else {
            br = null;
        }
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String broadcastType = intent.getStringExtra("GOOGLE_FIT_SERVICE_BRAODCAST_TYPE");
            // Matches any type string containing the completed marker; a missing completion flag
            // counts as false.
            if (broadcastType != null && (broadcastType.contains("GOOGLE_FIT_SERVICE_BRAODCAST_TYPE_COMPLETED"))) {
                boolean isCompleted = intent.getBooleanExtra("GOOGLE_FIT_SERVICE_BRAODCAST_VALUE_IS_COMPLETED", false);
                Log.d(TAG, "브로드캐스트 ::: 전송 및 저장 결과 " + isCompleted);
                resultCallback(isCompleted);
            }
        }
    }

    /***************** Service Connection Bind *****************/
    private boolean isBound;

    private void bindGoogleFitService(Context ctx) {
        Intent bindIntent = new Intent(ctx, GoogleFitService.class);
        // isBound records whether bindService succeeded so unbinding is skipped otherwise;
        // BIND_DEBUG_UNBIND adds debugging help for mismatched unbind calls.
        isBound = ctx.bindService(bindIntent, mServiceConnection, Context.BIND_DEBUG_UNBIND);
    }

    private void unbindGoogleFitService() {
        if (isBound && mInstance != null && mServiceConnection != null) {
            mInstance.unbindService(mServiceConnection);
            isBound = false;
        }
    }
}
