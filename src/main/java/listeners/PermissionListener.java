/*
 * The two callbacks PermissionRequest calls, one per outcome. The denied callback names a
 * permission that was not granted.
 */
package listeners;

/**
 * Hears the outcome of a {@link permission.PermissionRequest}: granted when every asked
 * permission is held, else denied with the first permission that was refused.
 */
public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(String permission);
}
