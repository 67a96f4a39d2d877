/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, served only by JitPack):
 * onGranted(the granted permissions, whether all asked ones were granted); onDenied(the denied permissions, whether
 * any of them was denied for good, i.e. the system will no longer ask).
 */
package permission;

import java.util.ArrayList;

public interface PermissionCallback {
    void onGranted(ArrayList<String> permissions, boolean allGranted);

    void onDenied(ArrayList<String> permissions, boolean never);
}
