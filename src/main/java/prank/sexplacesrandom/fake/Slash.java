/*
 * Records the screen width in Global.width and initialises the shared image loader when created.
 * Back opens the MainE exit screen and finishes this activity, replacing the default back
 * behaviour.
 */
package prank.sexplacesrandom.fake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ads.made.MainE;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class Slash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Global.width = getResources().getDisplayMetrics().widthPixels;
		// a second init is ignored by the loader
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainE.class));
		finish();
	}
}
