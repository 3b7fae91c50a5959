/*
 * Wraps a geocoded Android Address for a map. It copies the city, town and coordinates, and keeps
 * district, street, number and postal code to build a one-line address. A Marker field lets the
 * item be tied to a map pin.
 */
package net.lanvotor.ekom.model;

import android.location.Address;
import android.text.TextUtils;

import com.google.android.gms.maps.model.Marker;

public class MapItem {
    public Marker marker;
    public String firstLastName = "Test 12 Alex";
    public Double latitude;
    public Double longitude;
    public String cityName;
    public String townName;
    public float rating;

    String district;
    String street;
    String streetNo;
    String postalCode;

    public MapItem(Address address) {
        this.district = address.getSubLocality();
        this.street = address.getThoroughfare();
        this.streetNo = address.getSubThoroughfare();
        this.postalCode = address.getPostalCode();
        this.cityName = address.getAdminArea();
        this.townName = address.getSubAdminArea();
        this.latitude = address.getLatitude();
        this.longitude = address.getLongitude();
    }

    /**
     * Joins the non-empty parts with single spaces and puts "No:" before the number. District "D",
     * street "S", number "5" and postal code "P" give "D S No:5 P". With no district the result
     * starts with a space, and with no parts it is empty.
     */
    public String getFullAddress() {
        String fullAddress = "";
        if (district != null && !district.isEmpty()) {
            fullAddress += district;
        }

        if (street != null && !street.isEmpty()) {
            fullAddress += " " + street;
        }

        if (streetNo != null && !streetNo.isEmpty()) {
            fullAddress += " No:" + streetNo;
        }

        if (postalCode != null && !postalCode.isEmpty()) {
            fullAddress += " " + postalCode;
        }

        return fullAddress;
    }

    /**
     * Reads the given address, not this item's fields. Returns "city/town", or null if either part
     * is null or empty.
     */
    public String getCityTownName(Address address) {
        String cityName = address.getAdminArea();
        String townName = address.getSubAdminArea();

        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(townName)) {
            return null;
        }

        return cityName + "/" + townName;
    }
}
