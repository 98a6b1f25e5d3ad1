/*
 * Small checks for null and empty lists, a debounce for repeated clicks, and lookups by position
 * in a TreeMap's key order.
 */
package com.zenvobex.epma.product.common.tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CommonTool {

	public static <T> boolean isEmptyObject(T object) {

		if (object == null) {

			return true;

		} else {

			return false;

		}
	}

	public static<T> boolean isEmptyList(ArrayList<T> arrayList) {

		if (arrayList == null || arrayList.size() == 0) {

			return true;

		} else {

			return false;

		}
	}

	private static long lastClickTime;

	/**
	 * Only accepted calls reset the clock. For example, after acceptance at t, t+1000 is rejected
	 * and t+1300 is accepted.
	 */
	public static boolean isFastDoubleClick() {

		long time = System.currentTimeMillis();

		if (time - lastClickTime < 1250) {
			return true;
		} else {
			lastClickTime = time;
			return false;
		}
	}

	/**
	 * Walks keys in sorted order and returns the index-th entry as a map with "key" and "value",
	 * or null when index is out of range.
	 */
	public static HashMap<String, String> getValueFromTreeMap(
			TreeMap<String, String> map, int index) {

		HashMap<String, String> value = null;

		Set<String> set = map.keySet();

		int i = 0;

		for (String key : set) {

			if (i == index) {

				value = new HashMap<String, String>();

				value.put("key", key);
				value.put("value", map.get(key));

				break;

			}

			i++;
		}

		return value;
	}

	/**
	 * Finds the value stored under level by case-insensitive key match, then returns the position
	 * of the first value equal to it ignoring case, or -1.
	 */
	public static int getIndexFromTreeMap(TreeMap<String, String> map,
			String level) {

		int index = 0;

		String value = getValue(map, level);

		String[] values = map.values().toArray(new String[] {});

		for (String item : values) {

			if (item.equalsIgnoreCase(value)) {

				return index;

			}

			index++;

		}

		return -1;

	}

	private static String getValue(TreeMap<String, String> arrayTree,
			String level) {

		String value = "";

		for (Map.Entry<String, String> entry : arrayTree.entrySet()) {

			if (entry.getKey().equalsIgnoreCase(level)) {

				value = entry.getValue();

				return value;

			}

		}

		return value;
	}
	
	
	
	

}
