/*
 * A plain data holder for one dish, filled from one database row by CaidanService.
 */
package org.torlavia.android.tthc.bean;

public class Caidan {
	public static final String oneStar = "★☆☆☆☆";
	public static final String twoStar = "★★☆☆☆";
	public static final String threeStar = "★★★☆☆";
	public static final String fourStar = "★★★★☆";
	public static final String fiveStar = "★★★★★";
	
	public static final String picS = "75" + "75";
	public static final String picB = "200" + "200";
	
	public int id;
	public int fav;
	public String name;
	public String zhuliao;
	public String fuliao;
	public String picName;
	public String poster;
	public String intro;
	public String tag;
	public String action;
	/**
	 * Holds one of the five star strings above rather than a number, and stays null when the row's
	 * star value is outside 1 to 5.
	 */
	public String stars;
}
