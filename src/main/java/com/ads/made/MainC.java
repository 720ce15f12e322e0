/*
 * Static holders for icon and link lists, a link string and index.
 */
package com.ads.made;

import java.util.ArrayList;

public class MainC {

	public static ArrayList<String> appicon;
	public static ArrayList<String> applink;
	public static String applinkstring;
	public static int position;
}
