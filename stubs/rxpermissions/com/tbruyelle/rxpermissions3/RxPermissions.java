// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.12, rxpermissions3; not served by any registry here); only the members the project calls.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Asks for runtime permissions. request(...) gives an Observable that, once subscribed, emits true
 * when every permission is granted: at once when they already are, otherwise after the system
 * dialog answers (through a small fragment added to a FragmentActivity). With a plain Activity the
 * dialog is shown and the current state (false) is emitted.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager manager = null;
            if (fragment != null) {
                manager = fragment.getChildFragmentManager();
            } else if (activity instanceof FragmentActivity) {
                manager = ((FragmentActivity) activity).getSupportFragmentManager();
            }
            if (manager != null && !manager.isStateSaved()) {
                AskFragment ask = (AskFragment) manager.findFragmentByTag(TAG);
                if (ask == null) {
                    ask = new AskFragment();
                    manager.beginTransaction().add(ask, TAG).commitNow();
                }
                ask.ask(permissions, emitter);
                return;
            }
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            }
            emitter.onNext(false);
            emitter.onComplete();
        });
    }

    /** Headless fragment that receives the system's answer. */
    public static class AskFragment extends Fragment {
        private ObservableEmitter<Boolean> pending;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length && permissions.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = pending;
            pending = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
