/*
 * Builds a string ArrayAdapter that uses the platform's simple spinner layouts for both the closed
 * view and the dropdown, filled in list order.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class AdapterTools {


	public static ArrayAdapter<String> getArrayAdapter(Context context, ArrayList<String> mArrayList){
		ArrayAdapter<String> mArrayAdapter=new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		mArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// A null list yields an empty adapter instead of failing.
		if(mArrayList!=null){
		for(String item: mArrayList){
			mArrayAdapter.add(item);
		}
		}
		return mArrayAdapter;
	}
	
	
	
	
}
