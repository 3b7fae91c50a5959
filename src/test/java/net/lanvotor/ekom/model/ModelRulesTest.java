package net.lanvotor.ekom.model;

import static org.junit.Assert.assertEquals;

import android.location.Address;

import com.google.gson.Gson;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Computed members the screens show: push routing type and address text.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    @Test
    public void pushTypeIsZeroWhenMissingOrEmpty() {
        Gson gson = new Gson();
        assertEquals(11, gson.fromJson("{\"push_type\":\"11\"}", PushModel.class).getPushType());
        assertEquals(0, gson.fromJson("{\"push_type\":\"\"}", PushModel.class).getPushType());
        assertEquals(0, gson.fromJson("{}", PushModel.class).getPushType());
    }

    @Test
    public void fullAddressJoinsOnlyThePartsGiven() {
        Address address = geocoded();
        address.setSubLocality("Moda");
        address.setThoroughfare("Bahariye Cd.");
        address.setSubThoroughfare("12");
        address.setPostalCode("34710");
        address.setAdminArea("İstanbul");
        address.setSubAdminArea("Kadıköy");
        MapItem item = new MapItem(address);
        assertEquals("Moda Bahariye Cd. No:12 34710", item.getFullAddress());
        assertEquals("Kadıköy", item.townName);
        assertEquals("İstanbul/Kadıköy", item.getCityTownName(address));

        Address streetOnly = geocoded();
        streetOnly.setThoroughfare("Bahariye Cd.");
        assertEquals(" Bahariye Cd.", new MapItem(streetOnly).getFullAddress());
        assertEquals(null, new MapItem(streetOnly).getCityTownName(streetOnly));
    }

    /** A geocoder result always carries its point. */
    private static Address geocoded() {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(40.98);
        address.setLongitude(29.03);
        return address;
    }
}
