package com.zenvobex.epma.product.common.tools;

import android.location.Location;

public class LocationAccurate
{
	/**
	 * Two minutes in milliseconds.
	 */
	private static final int TWO_MINUTES = 1000*60*2;

	/**
	   * Determines whether one Location reading is better than the current Location fix
	   * @param location The new Location that you want to evaluate
	   * @param currentBestLocation The current Location fix, to which you want to compare the new one.
	   */
	public static boolean  isBetterLocation(Location location,Location currentBestLocation)
	{
	  if(currentBestLocation == null)
	  {
		 return true ;
	  }
	  long timedelta = location.getTime()-currentBestLocation.getTime();
	  boolean isSignificantlyNewer = timedelta > TWO_MINUTES;
	  boolean isSignificantlyOlder = timedelta < -TWO_MINUTES;
	  boolean isNewer = timedelta>0;
	  if(isSignificantlyNewer)
	  {
		  return true ;
	  }else if(isSignificantlyOlder)
	  {
		  return false ;
	  }
	  // Accuracy is a radius in metres, so a lower value is better; the difference is truncated
	  // toward zero, so gaps under 1 m count as equal.
	  int accuracyDelta = (int)(location.getAccuracy()-currentBestLocation.getAccuracy());
	  boolean isLessAccurate = accuracyDelta>0;
	  boolean isMoreAccurate = accuracyDelta<0;
	  boolean isSignificantlyLessAccurate = accuracyDelta>200;	
	  boolean isFromSameProvider = isSameProvider(location.getProvider(),currentBestLocation.getProvider());
	  if(isMoreAccurate)
	  {
		  return true ;
	  }else if(isNewer&&!isLessAccurate)
	  {
		  return true ;
	  }else if(isNewer&&!isSignificantlyLessAccurate&&isFromSameProvider)
	  {
		  return true ;
	  }
	  return false ;
	}
	private static boolean isSameProvider(String provider1,String provider2)
	{
	  if(provider1 == null)
	  {
		 return provider2 == null;
	  }
	  return provider1.equals(provider2);
	}
}
