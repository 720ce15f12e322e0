package prank.sexplacesrandom.fake;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static settings shared by Slash, the exit screen and the tests; tests overwrite some of them and
 * must restore them.
 */
public class Global {

	public static String sameurl = "market://details?id=";
	// the ad feed: the stand-in of stubs/ on this machine
	public static String exit = "http://localhost:8765/feed.json";
	// shown in place of the app's own entry
	public static String link = "market://search?q=more+apps";
	public static String appicon = "http://localhost:8765/appicon.png";
	public static int width;

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network and a known but disconnected one both count as offline.
		return info != null && info.isConnected();
	}
}
