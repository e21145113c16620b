/*
 * Started by PermissionRequest.ask with a request id and the missing permissions. It asks for them
 * on its first creation, passes the system's answer to PermissionRequest.onResult under that id,
 * and then finishes.
 */
package permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * A screen without views that asks the system for PermissionRequest's permissions and hands the
 * answer back to it, then closes.
 */
public class PermissionActivity extends Activity {

    /**
     * Extra keys that PermissionRequest.ask fills. The id read back with the default 0 never
     * matches, because ids start at 1.
     */
    static final String EXTRA_ID = "permission_request_id";
    static final String EXTRA_PERMISSIONS = "permission_request_permissions";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has a saved state and does not ask again. The answer to the first
        // ask still arrives in onRequestPermissionsResult.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers for other request codes are ignored and the activity stays open.
        if (requestCode == REQUEST_CODE) {
            // an interrupted request comes back with empty arrays: report the asked permissions
            PermissionRequest.onResult(getIntent().getIntExtra(EXTRA_ID, 0),
                    grantResults.length > 0 ? permissions : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), grantResults);
            finish();
        }
    }
}
