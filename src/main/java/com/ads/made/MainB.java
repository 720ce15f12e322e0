/*
 * Static holders for icon and link lists, a link string and index.
 */
package com.ads.made;

import java.util.ArrayList;

public class MainB {

	public static ArrayList<String>  appicon;
	public static ArrayList<String>  applink;
	public static String applink_string;
	public static int position;
}
