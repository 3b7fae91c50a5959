package net.lanvotor.ekom.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Models that screens hand to each other in intents and arguments survive a parcel round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {

    private static final String SQUARE = "{\"ID\":11,\"ProductTitle\":\"Süt\",\"InsertSalePrice\":4.5,"
            + "\"IsFavByUser\":true,\"StartDate\":\"2020-01-15\"}";

    private static <T extends Parcelable> T roundTrip(T model, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        @SuppressWarnings("unchecked")
        T copy = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void pickedAddressComesBackWhole() {
        MyAddress address = new MyAddress(7, "Ev", 41.01, 28.97, "İstanbul", "Kadıköy", true);
        address.id = 3;

        MyAddress copy = roundTrip(address, MyAddress.CREATOR);

        assertEquals(Integer.valueOf(3), copy.id);
        assertEquals(Integer.valueOf(7), copy.userId);
        assertEquals("Ev", copy.title);
        assertEquals("Kadıköy", copy.townName);
        assertEquals(41.01, copy.latitude, 0);
        assertEquals(28.97, copy.longitude, 0);
        assertTrue(copy.isReadOnly);
    }

    @Test
    public void journalAndOpportunityKeepTheirSquares() {
        Gson gson = new Gson();
        InsertModel insert = gson.fromJson("{\"ID\":5,\"PageCount\":12,\"PageImage\":\"http://h/OG_1.jpg\","
                + "\"InsertSquareModel\":[" + SQUARE + "]}", InsertModel.class);
        insert.pageNumber = 2;

        InsertModel copy = roundTrip(insert, InsertModel.CREATOR);

        assertEquals(Integer.valueOf(5), copy.id);
        assertEquals(Integer.valueOf(12), copy.pageCount);
        assertEquals(2, copy.pageNumber);
        assertEquals("http://h/md_1.jpg", copy.toString());
        InsertSquareModel square = copy.insertSquareModelList.get(0);
        assertEquals("Süt", square.productTitle);
        assertEquals(4.5, square.insertSalePrice, 0);
        assertTrue(square.isFavByUser);
        assertFalse(square.isInShopListByUser);
        // date is derived from the start date when the square is read back
        assertEquals(20200115, square.date);

        Opportunity opportunity = gson.fromJson("{\"ID\":1,\"CompanyTitle\":\"Market\",\"InsertSquareModel\":"
                + SQUARE + "}", Opportunity.class);
        opportunity.setSuggestion(true);
        Opportunity opportunityCopy = roundTrip(opportunity, Opportunity.CREATOR);
        assertEquals("Market", opportunityCopy.companyTitle);
        assertEquals("Süt", opportunityCopy.insertSquareModel.productTitle);
        assertTrue(opportunityCopy.isSuggestion());
    }

    @Test
    public void squareFromJsonKeepsItsDateBeforeAnyParcel() {
        assertEquals(20200115, new Gson().fromJson(SQUARE, InsertSquareModel.class).date);
    }

    @Test
    public void pushKeepsItsTypeAndTargets() {
        PushModel push = new Gson().fromJson(
                "{\"push_type\":\"7\",\"insertId\":\"21\",\"insertPage\":\"3\",\"clientId\":\"4\"}", PushModel.class);

        PushModel copy = roundTrip(push, PushModel.CREATOR);

        assertEquals(7, copy.getPushType());
        assertEquals(21, copy.getInsertId());
        assertEquals(3, copy.getInsertPage());
        assertEquals("4", copy.clientId);
    }
}
