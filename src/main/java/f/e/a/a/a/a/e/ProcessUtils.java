/*
 * Tells whether the calling process is the app's main process by finding its own pid among the
 * running app processes and comparing that entry's name with the package name.
 */
package f.e.a.a.a.a.e;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 进程工具：当前是否应用的主进程
 */
public class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list gives false instead of an exception.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // A secondary process such as "pkg:push" has a name different from the package
                    // and gives false.
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return false;
    }
}
