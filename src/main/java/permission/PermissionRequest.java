/*
 * Checks runtime permissions and reports through a PermissionListener. request collects the
 * permissions not yet held and reports granted at once if there are none. Otherwise it may show a
 * rationale dialog first, then ask registers this request in the static pending map under a fresh
 * id and starts PermissionActivity. That activity later calls onResult, which removes the request
 * by id and reports the first refusal or a grant. The map and the id counter are shared by all
 * requests and used on the main thread.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.PermissionListener;

/**
 * Asks for runtime permissions and tells the listener whether they were granted. Permissions
 * already held are granted at once; the others are asked through PermissionActivity, so the
 * answer reaches this request whatever the calling activity does with its own results.
 */
public class PermissionRequest {

    // requests waiting for PermissionActivity's answer, by id (main thread only)
    private static final HashMap<Integer, PermissionRequest> pending = new HashMap<>();
    /**
     * Counting starts at 1, so the default 0 that PermissionActivity reads for a missing id never
     * finds a request.
     */
    private static int nextId = 1;

    private final Activity activity;
    private final String[] permissions;
    private final String rationaleMessage;
    private final boolean showRationale;
    private final boolean cancelable;
    private final PermissionListener listener;

    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        permissions = builder.permissions;
        rationaleMessage = builder.rationaleMessage;
        showRationale = builder.showRationale;
        cancelable = builder.cancelable;
        listener = builder.listener;
    }

    /**
     * The listener is called without a null check, so it must be set. An empty permission array
     * reports granted at once.
     */
    public void request() {
        final ArrayList<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                // The rationale is wanted if the system advises it for any one of the missing
                // permissions.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The dialog appears only when the system advises it, the builder allows it and a message
        // was set. In every other case the permissions are asked directly.
        if (rationale && showRationale && rationaleMessage != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationaleMessage)
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask(missing);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog reports the first missing permission as
                            // denied. No id is registered and PermissionActivity is never started.
                            listener.onPermissionDenied(missing.get(0));
                        }
                    })
                    .show();
        } else {
            ask(missing);
        }
    }

    /**
     * The pending map holds this request, and through it the activity, until onResult removes it.
     */
    private void ask(ArrayList<String> missing) {
        int id = nextId++;
        pending.put(id, this);
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_ID, id);
        // Only the missing permissions are sent, so the indexes of grantResults match this array,
        // not the builder's array.
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        activity.startActivity(intent);
    }

    /** Called by PermissionActivity with the system's answer for request {@code id}. */
    static void onResult(int id, String[] permissions, int[] grantResults) {
        // remove means a second answer for the same id finds nothing and is ignored.
        PermissionRequest request = pending.remove(id);
        if (request == null) {
            return;
        }
        if (grantResults.length == 0) {
            // the dialog was interrupted: nothing was granted
            request.listener.onPermissionDenied(permissions[0]);
            return;
        }
        // Refusals are checked in order and the first one wins. With the answers [granted, denied]
        // for [CAMERA, RECORD_AUDIO], the listener hears
        // onPermissionDenied("android.permission.RECORD_AUDIO").
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                request.listener.onPermissionDenied(permissions[i]);
                return;
            }
        }
        request.listener.onPermissionGranted();
    }

    /**
     * The defaults are no permissions, rationale shown, dialog cancelable and no listener. build
     * performs no checks.
     */
    public static class Builder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private String rationaleMessage;
        private boolean showRationale = true;
        private boolean cancelable = true;
        private PermissionListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Shown before asking when the system says the user should be told why. */
        public Builder setRationaleMessage(String rationaleMessage) {
            this.rationaleMessage = rationaleMessage;
            return this;
        }

        public Builder setShowRationale(boolean showRationale) {
            this.showRationale = showRationale;
            return this;
        }

        /** Whether the rationale dialog may be dismissed (which counts as denied). */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
