/*
 * Reorders a list of album items in place so the largest date comes first, using repeated adjacent
 * swaps. A null or empty list is returned unchanged.
 */
package com.android.collagephoto.base.album;

import java.util.ArrayList;

public class AlbumSorter {
	// Bubble sort, newest date first
	public static void sortByDate(ArrayList<AlbumItem> array) {
		long d1, d2;
		AlbumItem temp;
		if (array == null) {
			return;
		} else if (array.size() == 0) {
			return;
		}
		// Each pass i moves the smallest remaining date to index size-1-i. For example, dates
		// [1,3,2] become [3,1,2] at j=1, then [3,2,1] at j=2. Equal dates are never swapped, so
		// they keep their order.
		for (int i = 0; i < array.size(); i++) {
			for (int j = 1; j < array.size() - i; j++) {
				d1 = array.get(j - 1).getDate();
				d2=array.get(j).getDate();
				if (d1 < d2) {
					temp = array.get(j - 1);
					array.set(j - 1, array.get(j));
					array.set(j, temp);
				}
			}
		}
	}
}
