/*
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions, served only by JitPack): new PermissionRequest(
 * context).permission(p)...request(callback) checks the listed permissions and asks the user for the missing runtime
 * ones through the platform dialog (a headless fragment of the FragmentActivity, ActivityResultContracts
 * .RequestMultiplePermissions), then reports to the callback. A permission that does not exist on the running API
 * level counts as granted (READ_MEDIA_* before 33, READ/WRITE_EXTERNAL_STORAGE from 33 on). WRITE_SETTINGS is granted
 * when Settings.System.canWrite; otherwise its settings screen opens and it is reported denied.
 * openPermissionSettings opens the settings screen where the user can grant them by hand.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionRequest {
    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> ask = new ArrayList<>();
        for (String p : permissions) {
            if (p.equals(Manifest.permission.WRITE_SETTINGS)) {
                if (Settings.System.canWrite(context)) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    open(context, new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
                }
            } else if (!existsOnThisApi(p)
                    || ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                ask.add(p);
            }
        }
        if (ask.isEmpty()) {
            report(callback, granted, denied, false);
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalStateException("runtime permissions can only be asked from a FragmentActivity");
        }
        AskFragment fragment = new AskFragment();
        fragment.ask = ask;
        fragment.granted = granted;
        fragment.denied = denied;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, null).commit();
    }

    public static void openPermissionSettings(Context context, List<String> permissions) {
        open(context, new Intent(permissions.contains(Manifest.permission.WRITE_SETTINGS)
                ? Settings.ACTION_MANAGE_WRITE_SETTINGS : Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
    }

    private static void open(Context context, Intent intent) {
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static boolean existsOnThisApi(String permission) {
        switch (permission) {
            case "android.permission.READ_MEDIA_IMAGES":
            case "android.permission.READ_MEDIA_VIDEO":
            case "android.permission.READ_MEDIA_AUDIO":
            case "android.permission.POST_NOTIFICATIONS":
                return Build.VERSION.SDK_INT >= 33;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT <= 32;
            default:
                return true;
        }
    }

    static void report(PermissionCallback callback, ArrayList<String> granted, ArrayList<String> denied, boolean never) {
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    /** Shows the system permission dialog for the missing permissions and reports the user's answer. */
    public static class AskFragment extends Fragment {
        ArrayList<String> ask;
        ArrayList<String> granted;
        ArrayList<String> denied;
        PermissionCallback callback;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // recreated by the system after the request's screen was gone: nobody waits for it
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            launcher.launch(ask.toArray(new String[0]));
        }

        private void onResult(Map<String, Boolean> result) {
            if (callback == null) return;
            boolean never = false;
            for (String p : ask) {
                if (Boolean.TRUE.equals(result.get(p))) {
                    granted.add(p);
                } else {
                    denied.add(p);
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), p);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commit();
            report(callback, granted, denied, never);
        }
    }
}
