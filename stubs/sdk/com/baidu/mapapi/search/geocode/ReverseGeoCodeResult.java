/*
 * Stand-in for the Baidu Map SDK: the address found for a point, made from the host's
 * android.location.Address (error RESULT_NOT_FOUND when there is none).
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private final String address;
    private final AddressComponent detail = new AddressComponent();

    ReverseGeoCodeResult(Address found) {
        if (found == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            address = null;
            return;
        }
        detail.province = found.getAdminArea();
        detail.city = found.getLocality();
        detail.district = found.getSubLocality();
        address = describe(found);
    }

    /** The first address line, else the parts from province down to street number. */
    private static String describe(Address address) {
        if (address.getMaxAddressLineIndex() >= 0) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {address.getAdminArea(), address.getLocality(),
                address.getSubLocality(), address.getThoroughfare(), address.getSubThoroughfare()}) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }
}
