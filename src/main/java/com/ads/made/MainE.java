/*
 * Shows an exit screen with a grid of app icons loaded from a JSON feed, and each icon opens its
 * link when tapped. onCreate sets the close button to finish the screen and the other button to
 * restart Slash in a cleared task. If the device is online, it then builds the image options and
 * starts get_data. get_data fetches the feed through MainG on a background thread and fills
 * MainA's url and icon lists, and on the UI thread set_data1 attaches final_adpater to the grid.
 * The adapter reads icons from MainA.applicationicon and links from MainA.applicationurl by the
 * same index, so both lists must stay the same length and aligned.
 */
package com.ads.made;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prank.sexplacesrandom.fake.Global;
import prank.sexplacesrandom.fake.R;
import prank.sexplacesrandom.fake.Slash;

public class MainE extends Activity {
	DisplayImageOptions options;
	Button button1, button2;
	final_adpater exitADPATER;
	String icon, link, sameurl;
	GridView mainGrid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a0xml);
		// Any failure while wiring the buttons ends onCreate early, so no feed is fetched.
		try {
			// Global.sameurl followed by this package name; each feed ap_link is compared against
			// it, ignoring case.
			sameurl = Global.sameurl + getPackageName();
			button1 = findViewById(R.id.closebutton);
			button2 = findViewById(R.id.nobutton);
			button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}

			});
			
			button2.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("InlinedApi")
				@Override
				public void onClick(View v) {
					// Relaunches Slash as the root of a new, cleared task, so this screen and the
					// activities beneath it are dropped.
					Intent Exit = new Intent(getApplicationContext(),Slash.class);
					Exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Exit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(Exit);
					finish();
				}

			});

		} catch (Exception e) {
			return;
		}
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				
				// Permits all operations under the current thread's StrictMode policy.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				// Placeholders show while an image loads, when its URI is empty and when loading
				// fails. Images are cached in memory and on disk and decoded as RGB_565, which
				// uses two bytes per pixel.
				options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub) 
						.showImageForEmptyUri(R.drawable.ic_empty)
						.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
				// options must be set before the adapter runs, because getView passes it to the
				// image loader.
				new get_data().execute();
			} else {
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Its item count comes from the list passed in, while clicks look up MainA.applicationurl at
	 * the same index.
	 */
	public class final_adpater extends BaseAdapter {

		private ArrayList<String> arraylist;
		public final_adpater(ArrayList<String> cat) {
			arraylist = cat;
		}

		public int getCount() {
			return arraylist.size();
		}

		/**
		 * No item objects or ids are exposed; each cell is identified by its position alone.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			try {	
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A fresh view is inflated on every call and convertView is replaced, so no state
				// from a recycled cell carries over.
				v = vi.inflate(R.layout.a0item, null);
				final ImageView imgView = v.findViewById(R.id.appicon);	
				// Icons are square, sized to Global.width divided by 2.1; for example, a width of
				// 1080 gives 514 pixels.
				imgView.getLayoutParams().width =(int)(Global.width/2.1);
				imgView.getLayoutParams().height = (int)(Global.width/2.1);
				final ProgressBar pBAR = v.findViewById(R.id.pb);
				ImageLoader.getInstance().displayImage(MainA.applicationicon.get(position), imgView,
						options,new SimpleImageLoadingListener(){
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						pBAR.setProgress(0);
						pBAR.setVisibility(View.VISIBLE);
					}
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						pBAR.setVisibility(View.GONE);
					}
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

						pBAR.setVisibility(View.GONE);
					}
				},new ImageLoadingProgressListener(){
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						// Converts bytes read to a percentage; for example, 512 of 2048 gives 25.
						pBAR.setProgress(Math.round(100.0f * current / total));
					}
				});
				// The position is stored on the view so that the click handler can find the
				// matching link.
				v.setTag(position);      
				v.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						try
						{
							// The tag is a boxed Integer, whose hashCode is the int itself, so
							// this gives back the position.
							MainA.position = v.getTag().hashCode();
							MainA.applicationurl_string = MainA.applicationurl.get(MainA.position).toString();
							// The link opens in whatever app handles ACTION_VIEW; if no app can
							// handle it, a toast is shown.
							Intent ads_intent = new Intent(Intent.ACTION_VIEW,Uri.parse(MainA.applicationurl_string));
							try {
								startActivity(ads_intent);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(MainE.this, "You don't have Google Play installed OR Internet connection",Toast.LENGTH_LONG).show();
							}
						}catch(Exception e){}
					}
				});
			} catch (Exception e) {}

			return v;
		}

	}
	
	/**
	 * Binds the grid to the icon list after get_data has filled it; any failure leaves the grid
	 * empty.
	 */
	private void set_data1() {
		try
		{
			mainGrid = findViewById(R.id.mainGrid); 
			exitADPATER = new final_adpater(MainA.applicationicon);
			mainGrid.setAdapter(exitADPATER);
		}catch(Exception e)
		{

		}
	}

	
	/**
	 * Loads the feed off the UI thread and binds the grid when it finishes.
	 */
	public class get_data extends AsyncTask<String, String, String>  {
		final String TAG = "AsyncTaskParseJson.java";
		JSONArray jsonARRAY = null;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... numObjs) {
			try { 
				// A null result skips parsing, so both lists stay empty.
				JSONObject json = new MainG().fromjson(Global.exit);
				// Both lists are recreated before parsing, so entries from an earlier load do not
				// remain.
				MainA.applicationurl = new ArrayList<String>();
				MainA.applicationicon = new ArrayList<String>();
				if(json != null)
				{
					jsonARRAY = json.getJSONArray("Applications");
					// Each Applications entry adds exactly one url and one icon, which keeps the
					// two lists aligned.
					for(int i = 0;i < jsonARRAY.length();i++)
					{
						JSONObject c = jsonARRAY.getJSONObject(i);
						// the app's own entry is replaced by the configured link and icon
						if(sameurl.equalsIgnoreCase(c.getString("ap_link")))
						{
							MainA.applicationurl.add(Global.link);
							MainA.applicationicon.add(Global.appicon);
						}
						else
						{
							MainA.applicationurl.add(c.getString("ap_link"));
							MainA.applicationicon.add(c.getString("ap_icon"));
						}	
					}
				}
			}catch(JSONException e){
				// A malformed entry stops the loop, keeping only the entries added before it.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {
			try
			{
				// Runs even after a parse error, so the grid shows whatever entries were added.
				set_data1();
			}catch(Exception e)
			{}
		}
	}
}
