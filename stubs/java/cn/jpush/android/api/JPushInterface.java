// Stand-in for JPush's JPushInterface (cn.jpush.android.api): push registration on this machine. It
// keeps the alias and tags the app sets (getRecordedAlias, getRecordedTags) and whether push is
// stopped, and answers setAliasAndTags with code 0 on the main thread; no pushes arrive here.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    /**
     * The flag is ignored here, unlike JPush, whose setDebugMode turns its debug logging on or
     * off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        stopped = false;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    /** No pushes arrive here, so there are no push notifications to clear. */
    public static void clearAllNotifications(Context context) {
    }

    /**
     * Always answers code 0 without contacting any server, where JPush reports the server's
     * result, including failure codes.
     */
    public static void setAliasAndTags(Context context, final String alias, Set<String> tags,
                                       final TagAliasCallback callback) {
        final Set<String> kept = new LinkedHashSet<>();
        if (tags != null) {
            kept.addAll(tags);
        }
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
            JPushInterface.tags = Collections.unmodifiableSet(kept);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, kept);
                }
            });
        }
    }

    public static synchronized String getRecordedAlias() {
        return alias;
    }

    public static synchronized Set<String> getRecordedTags() {
        return tags;
    }
}
