/*
 * Static holders for parallel icon and link lists, a chosen link and its index.
 */
package com.ads.made;

import java.util.ArrayList;

public class MainA {

	public static ArrayList<String>  applicationicon;
	public static ArrayList<String>  applicationurl;
	public static String applicationurl_string;
	public static int position;
}
