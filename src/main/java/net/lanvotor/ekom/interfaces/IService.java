/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to a GET or POST path relative
 * to the base URL of the Retrofit instance it is created from, and returns a Call that sends
 * nothing until it is executed or enqueued. List results come wrapped in ResponseArray and single
 * results in ResponseObject; several calls use the raw ResponseObject type. GET arguments become
 * query-string pairs, and POST methods send their model as the request body.
 */
package net.lanvotor.ekom.interfaces;

import net.lanvotor.ekom.model.AllBrand;
import net.lanvotor.ekom.model.AllMarket;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.model.BrandFavoriteModel;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.City;
import net.lanvotor.ekom.model.InsertModel;
import net.lanvotor.ekom.model.InsertResponse;
import net.lanvotor.ekom.model.InsertSquareClientModel;
import net.lanvotor.ekom.model.InsertSquareModel;
import net.lanvotor.ekom.model.LoginModel;
import net.lanvotor.ekom.model.LoginUser;
import net.lanvotor.ekom.model.MarketBranch;
import net.lanvotor.ekom.model.MarketFavoriteModel;
import net.lanvotor.ekom.model.MyAddress;
import net.lanvotor.ekom.model.Note;
import net.lanvotor.ekom.model.NotificationPlayerPostModel;
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.ProductFavoriteModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.SearchResponse;
import net.lanvotor.ekom.model.Shopping;
import net.lanvotor.ekom.model.Town;
import net.lanvotor.ekom.model.UserFavoriteBrand;
import net.lanvotor.ekom.model.UserFavoriteMarket;
import net.lanvotor.ekom.model.UserFavoriteProduct;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.model.UserSettingPostModel;
import net.lanvotor.ekom.model.UserShopListPostModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IService {
    @GET("HomePage/GetBannerList")
    Call<ResponseArray<BannerResponse>> getBannerList();

    @GET("General/GetCityList")
    Call<ResponseArray<City>> getCityList();

    /**
     * Example: getTownList(34) requests General/GetTownByCity?cityId=34; with a null cityId
     * Retrofit leaves the parameter out of the URL.
     */
    @GET("General/GetTownByCity")
    Call<ResponseArray<Town>> getTownList(@Query("cityId") Integer cityId);

    /**
     * Both overloads hit the same path. Java picks this one for an Integer argument, whose null
     * drops PageSize, and the int one below for a primitive; getCategoryList(20) sends PageSize=20
     * through the int version.
     */
    @GET("HomePage/GetCategoryList")
    Call<ResponseArray<Category>> getCategoryList(@Query("PageSize") Integer pageSize);

    @GET("HomePage/GetCategoryList")
    Call<ResponseArray<Category>> getCategoryList(@Query("PageSize") int pageSize);

    /**
     * UserId is primitive and always sent, while a null ID is omitted.
     */
    @GET("General/GetCategoryListById")
    Call<ResponseArray<Category>> getCategoryListById(@Query("ID") Integer id, @Query("UserId") int userId);

    /**
     * Page and PageSize are nullable and are left out of the query when null.
     */
    @GET("HomePage/GetOpportunityList")
    Call<ResponseArray<Opportunity>> getOpportunityList(@Query("UserId") int userId, @Query("Page") Integer page, @Query("PageSize") Integer pageSize);

    @GET("HomePage/GetSuggestionList")
    Call<ResponseArray<Opportunity>> getSuggestionList(@Query("UserId") int userId, @Query("Page") Integer page, @Query("PageSize") Integer pageSize);

    @GET("User/GetAddressListByUser")
    Call<ResponseArray<MyAddress>> getAddressList(@Query("UserId") int userId);

    /**
     * Posts the whole MyAddress as the request body, serialized by the converter configured on the
     * Retrofit instance.
     */
    @POST("User/InsertAddress")
    Call<ResponseObject<Object>> addAddress(@Body MyAddress addressPostModel);

    /**
     * Deletion goes over GET with both ids in the query string; the raw ResponseObject leaves the
     * payload untyped.
     */
    @GET("User/DeleteAddress")
    Call<ResponseObject> deleteAddress(@Query("UserId") Integer userId, @Query("AddressId") Integer addressId);

    /**
     * register, sendPassword and both update calls all post a UserPostModel; every one except
     * sendPassword returns the LoginUser in a ResponseObject.
     */
    @POST("User/RegisterUser")
    Call<ResponseObject<LoginUser>> register(@Body UserPostModel userPostModel);

    @POST("User/LoginUser")
    Call<ResponseObject<LoginUser>> loginUser(@Body LoginModel loginModel);

    @POST("User/SendPassword")
    Call<ResponseObject> sendPassword(@Body UserPostModel userPostModel);

    /**
     * userUpdate and userUpdate2 share body and return type but post to different paths,
     * UpdateUserByID and UpdateUser.
     */
    @POST("User/UpdateUserByID")
    Call<ResponseObject<LoginUser>> userUpdate(@Body UserPostModel userPostModel);

    @POST("User/UpdateUser")
    Call<ResponseObject<LoginUser>> userUpdate2(@Body UserPostModel userPostModel);

    @POST("User/SavePlayerId")
    Call<ResponseObject> savePlayerId(@Body NotificationPlayerPostModel notificationPlayerPostModel);

    /**
     * Deletes by a generic id plus a deletedType value; either is omitted when null.
     */
    @GET("User/DeleteFromFavorite")
    Call<ResponseObject> deleteFromFavorite(@Query("id") Integer id, @Query("deletedType") Integer deletedType);

    @GET("User/DeleteProductFromFavorite")
    Call<ResponseObject> deleteProductFromFavorite(@Query("ProductId") int productId, @Query("UserId") int userId);

    @POST("User/InsertProductToFavorite")
    Call<ResponseObject> insertProductToFavorite(@Body ProductFavoriteModel productFavoriteModel);

    @GET("User/DeleteSquareFromBasket")
    Call<ResponseObject> deleteSquareFromBasket(@Query("SquareId") int squareId, @Query("UserId") int userId);

    @POST("User/UpdateUserSettingByID")
    Call<ResponseObject<Object>> updateUserSetting(@Body UserSettingPostModel userSettingPostModel);

    @GET("User/GetFavoriteProductByUser")
    Call<ResponseArray<UserFavoriteProduct>> getFavoriteProductByUser(@Query("UserId") Integer userId);

    /**
     * Retrofit URL-encodes the barcode into the query; a null barcode omits the parameter.
     */
    @GET("General/GetInsertSquareByBarcode")
    Call<ResponseArray<InsertSquareModel>> getInsertSquareByBarcode(@Query("Barcode") String barcode);

    /**
     * Id may be null, but Page and PageSize are primitives and always sent.
     */
    @GET("General/GetInsertSquareByProductID")
    Call<ResponseArray<InsertSquareModel>> getInsertSquareByProductID(@Query("Id") Integer id, @Query("Page") int page, @Query("PageSize") int pageSize);

    @GET("User/GetFavoriteClientByUser")
    Call<ResponseArray<UserFavoriteMarket>> getFavoriteMarket(@Query("UserId") Integer userId);

    @GET("User/GetFavoriteBrandByUser")
    Call<ResponseArray<UserFavoriteBrand>> getFavoriteBrandByUser(@Query("UserId") Integer userId);

    @POST("User/InsertClientToFavorite")
    Call<ResponseObject<Object>> insertMarketToFavorite(@Body MarketFavoriteModel marketFavoriteModel);

    @POST("User/InsertBrandToFavorite")
    Call<ResponseObject<Object>> insertBrandToFavorite(@Body BrandFavoriteModel brandFavoriteModel);

    /**
     * Methods named for markets call Client paths, as here and in getFavoriteMarket and
     * insertMarketToFavorite.
     */
    @GET("General/GetClientList")
    Call<ResponseArray<AllMarket>> getMarketList(@Query("UserId") Integer userId);

    @GET("General/GetBrandList")
    Call<ResponseArray<AllBrand>> getBrandList(@Query("UserId") Integer userId);

    @GET("General/GetSearchResultByQuery")
    Call<ResponseArray<SearchResponse>> getSearchResultByQuery(@Query("Query") String query, @Query("Type") int type);

    /**
     * All three are boxed, so nulls are omitted; (41.0, 29.0, 5) sends
     * latitude=41.0&longitude=29.0&Km=5.
     */
    @GET("General/GetClientByLocation")
    Call<ResponseArray<MarketBranch>> getNearbyMarket(@Query("latitude") Double latitude,
                                                      @Query("longitude") Double longitude,
                                                      @Query("Km") Integer km);

    /**
     * PageNumber may be null while UserId is always sent.
     */
    @GET("General/GetInsertByID")
    Call<ResponseObject<InsertModel>> getInsertByID(@Query("Id") Integer id, @Query("PageNumber") Integer pageNumber, @Query("UserId") int userId);

    /**
     * All four parameters are nullable Integers, each dropped from the query when null.
     */
    @GET("General/GetProductListByClient")
    Call<ResponseArray<InsertSquareClientModel>> getProductListByClient(@Query("UserId") Integer userId,
                                                                       @Query("ClientId") Integer clientId,
                                                                       @Query("Page") Integer page,
                                                                       @Query("PageSize") Integer pageSize);

    @GET("User/GetNotesByUser")
    Call<ResponseArray<Note>> getMyNotes(@Query("UserId") Integer userId);

    @GET("User/GetUserShopList")
    Call<ResponseArray<Shopping>> getUserShopList(@Query("UserId") int userId);

    @POST("User/InsertProductToShopList")
    Call<ResponseObject<Object>> insertProductToShopList(@Body UserShopListPostModel userShopListPostModel);

    @POST("User/InsertNote")
    Call<ResponseObject<Object>> insertNote(@Body Note note);

    /**
     * All three are primitives and always sent; user 7, page 1, size 10 gives
     * UserId=7&Page=1&PageSize=10.
     */
    @GET("HomePage/GetLatestInsertList")
    Call<ResponseArray<InsertModel>> getLatestInsertList(@Query("UserId") int userId, @Query("Page") int page, @Query("PageSize") int pageSize);

    /**
     * Query keys are sent exactly as written, so this one uses lowercase id where
     * getInsertSquareByProductID uses Id.
     */
    @GET("General/GetInsertSquareByID")
    Call<ResponseObject<InsertResponse>> getInsertSquareByID(@Query("id") int id, @Query("UserId") int userId);

    @GET("General/GetCropListByCategory")
    Call<ResponseArray<InsertSquareModel>> getCropListByCategory(@Query("CategoryId") Integer categoryId, @Query("UserId") int userId, @Query("Page") int page, @Query("PageSize") int pageSize);

    /**
     * All seven parameters are boxed, so callers can pass null for any they do not need and it is
     * left out of the query.
     */
    @GET("General/GetBranchList")
    Call<ResponseArray<MarketBranch>> getBranchList(@Query("ClientId") Integer clientId,
                                                    @Query("latitude") Double latitude,
                                                    @Query("longitude") Double longitude,
                                                    @Query("Km") Integer km,
                                                    @Query("Page") Integer page,
                                                    @Query("PageSize") Integer pageSize,
                                                    @Query("UserId") Integer userId);

    /**
     * ActivityCode and UserId are primitives and always sent; location and radius may be null.
     */
    @GET("General/GetBranchPinsByActivityCode")
    Call<ResponseArray<MarketBranch>> getBranchPinsByActivityCode(@Query("ActivityCode") int activityCode,
                                                                  @Query("latitude") Double latitude,
                                                                  @Query("longitude") Double longitude,
                                                                  @Query("Km") Integer km,
                                                                  @Query("UserId") int userId);

    /**
     * Returns the same InsertSquareModel list as getCropListByCategory, keyed by BrandId and
     * without paging.
     */
    @GET("General/GetCropListByBrand")
    Call<ResponseArray<InsertSquareModel>> getCropListByBrand(@Query("BrandId") Integer brandId,
                                                              @Query("UserId") int userId);

}
