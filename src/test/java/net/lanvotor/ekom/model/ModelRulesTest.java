package net.lanvotor.ekom.model;

import static org.junit.Assert.assertEquals;

import android.location.Address;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

import net.lanvotor.ekom.model.map.GMLeg;
import net.lanvotor.ekom.model.map.GMRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Computed members the screens show: push routing type, address text, route distance and
 * duration, and the city/town spinner entries.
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

    @Test
    public void routeLegShowsKilometresAndHoursMinutes() {
        GMRoute route = new Gson().fromJson("{\"status\":\"OK\",\"geocoded_waypoints\":[{\"geocoder_status\":\"OK\"}],"
                + "\"routes\":[{\"legs\":[{\"distance\":{\"value\":12999,\"text\":\"13 km\"},"
                + "\"duration\":{\"value\":3900,\"text\":\"1 hour 5 mins\"}}]}]}", GMRoute.class);
        GMLeg leg = route.routes.get(0).legs.get(0);

        assertEquals(1, route.geocodedWaypoints.size());
        assertEquals("12 km", leg.distance.getDistanceString());
        assertEquals(12, leg.distance.getKM());
        assertEquals("1 sa 5 dk", leg.duration.getDurationString());
    }

    @Test
    public void cityAndTownListsReadTheServerKeysAndShowTheirTitles() {
        Gson gson = new Gson();
        List<City> cities = gson.fromJson("[{\"ID\":34,\"Title\":\"İstanbul\"}]", new TypeToken<List<City>>() {
        }.getType());
        List<Town> towns = gson.fromJson("[{\"ID\":5,\"Title\":\"Kadıköy\"}]", new TypeToken<List<Town>>() {
        }.getType());

        assertEquals(Integer.valueOf(34), cities.get(0).id);
        assertEquals("İstanbul", cities.get(0).toString());
        assertEquals(Integer.valueOf(5), towns.get(0).id);
        assertEquals("Kadıköy", towns.get(0).toString());
    }
}
