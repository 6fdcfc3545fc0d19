// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), written from the app's callers: asks
// Android for runtime permissions (through a headless fragment) and reports the answers as RxJava 2
// Observables. Permissions already held are reported at once.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true only when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        }).toObservable();
    }

    /** Emits one Permission per name, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                        // Permissions already held are emitted first and the rest only after the
                        // system answers, so the order can differ from the arguments;
                        // RxPermissions keeps the order in which the names were given.
                        emitter.onNext(new Permission(name, true, false));
                    } else {
                        missing.add(name);
                    }
                }
                // With no names at all this completes at once, and request then emits true;
                // RxPermissions rejects an empty list with an IllegalArgumentException.
                if (missing.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                fragment.emitter = emitter;
                FragmentManager fm = activity.getFragmentManager();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
                fragment.requestPermissions(missing.toArray(new String[0]), 42);
            }
        });
    }

    /** Receives the system's answer and passes it on. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            for (int i = 0; i < names.length; i++) {
                boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(names[i], granted,
                        !granted && getActivity().shouldShowRequestPermissionRationale(names[i])));
            }
            emitter.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
