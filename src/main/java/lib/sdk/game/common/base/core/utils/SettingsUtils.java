package lib.sdk.game.common.base.core.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * 系统设置页
 */
public class SettingsUtils {

    public static class PermissionSetting {

        /**
         * Opens the app's details page in system settings; the fragment gets the result.
         */
        public static void openForResult(Fragment fragment, int requestCode) {
            // The "package" URI selects this app's own details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.getContext().getPackageName(), null));
            // Starting from the fragment routes the result to its onActivityResult with
            // requestCode.
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
