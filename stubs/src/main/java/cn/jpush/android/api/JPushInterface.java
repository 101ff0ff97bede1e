/*
 * Stand-in for the JPush (极光推送) client SDK, which no registry serves. It contacts no push
 * server: setAliasAndTags records the registration here and answers the callback on the main
 * thread with code 0, or 6002 (timeout) while the device has no network, as the SDK does.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    /** The alias and tags of the last registration that succeeded. */
    public static volatile String alias;
    public static volatile Set<String> tags;

    /** Starts the push client. There is no push server to connect to, so nothing is opened. */
    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final int code = info != null && info.isConnected() ? 0 : 6002;
        if (code == 0) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }
}
