/*
 * Declares the Retrofit HTTP API for the app. Each method maps one server endpoint to a Call, and
 * the endpoint path is resolved against the Retrofit base URL. The JSON reply is parsed into
 * ResponseObject for a single result or ResponseArray for a list. Calling a method sends nothing:
 * the returned Call sends its request only on execute() or enqueue(), and a Call can be used once,
 * so clone it to retry. Query values are appended in parameter order. A boxed parameter that is
 * null is left out of the URL, while a primitive one is always sent.
 */
package net.lanvotor.ekom.interfaces;

import net.lanvotor.ekom.model.AllBrand;
import net.lanvotor.ekom.model.AllMarket;
import net.lanvotor.ekom.model.BannerResponse;
import net.lanvotor.ekom.model.BrandFavoriteModel;
import net.lanvotor.ekom.model.Category;
import net.lanvotor.ekom.model.City;
import net.lanvotor.ekom.model.Employee;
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
import net.lanvotor.ekom.model.Opportunity;
import net.lanvotor.ekom.model.ProductFavoriteModel;
import net.lanvotor.ekom.model.ResponseArray;
import net.lanvotor.ekom.model.ResponseObject;
import net.lanvotor.ekom.model.SearchResponse;
import net.lanvotor.ekom.model.Shopping;
import net.lanvotor.ekom.model.TaskModel;
import net.lanvotor.ekom.model.TaskParentModel;
import net.lanvotor.ekom.model.Town;
import net.lanvotor.ekom.model.UserFavoriteBrand;
import net.lanvotor.ekom.model.UserFavoriteMarket;
import net.lanvotor.ekom.model.UserFavoriteProduct;
import net.lanvotor.ekom.model.UserPostModel;
import net.lanvotor.ekom.model.UserSettingPostModel;
import net.lanvotor.ekom.model.UserShopListPostModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IServiceEmployee {

    /**
     * Returns the single employee record linked to a user, typed as the same Employee that
     * saveEmployee posts.
     */
    @GET("GetEmployeeByUserId")
    Call<ResponseObject<Employee>> getEmployeeByUserId(@Query("UserId") int userId);

    /**
     * The query key is sent exactly as spelled here, emlpoyeeId, and a null employeeId drops the
     * parameter from the URL.
     */
    @GET("GetTaskListByEmployee")
    Call<ResponseArray<TaskParentModel>> getTaskListByEmployee(@Query("emlpoyeeId") Integer employeeId);

    /**
     * Every argument is boxed, so any null one is omitted; for example getTaskList(7, 41.0, 29.0,
     * null) sends EmployeeId=7&Latitude=41.0&longitude=29.0 with no Km.
     */
    @GET("GetTaskList")
    Call<ResponseArray<TaskModel>> getTaskList(@Query("EmployeeId") Integer employeeId, @Query("Latitude") Double latitude
            , @Query("longitude") Double longitude, @Query("Km") Integer km);

    @GET("User/GetUserShopList")
    Call<ResponseArray<Shopping>> getUserShopList(@Query("UserId") int userID);

    /**
     * Paging is by Page and PageSize, and as primitives both are always sent together with the
     * user ID.
     */
    @GET("HomePage/GetLatestInsertList")
    Call<ResponseArray<InsertModel>> getLatestInsertList(@Query("UserId") int userId, @Query("Page") int page,
                                                         @Query("PageSize") int pageSize);

    @GET("HomePage/GetBannerList")
    Call<ResponseArray<BannerResponse>> getBannerList();

    @GET("HomePage/GetOpportunityList")
    Call<ResponseArray<Opportunity>> getOpportunityList(@Query("UserId") int userId, @Query("Page") Integer page,
                                                        @Query("PageSize") Integer pageSize);

    /**
     * Two overloads share this endpoint: an Integer argument or a null picks this one, and a null
     * sends no PageSize at all.
     */
    @GET("HomePage/GetCategoryList")
    Call<ResponseArray<Category>> getCategoryList(@Query("PageSize") Integer pageSize);

    /**
     * An int argument, including a literal such as 10, resolves to this overload without boxing,
     * so PageSize is always in the URL.
     */
    @GET("HomePage/GetCategoryList")
    Call<ResponseArray<Category>> getCategoryList(@Query("PageSize") int pageSize);

    /**
     * Retrofit URL-encodes the query text, so spaces and non-ASCII letters in the search string
     * are escaped before sending.
     */
    @GET("General/GetSearchResultByQuery")
    Call<ResponseArray<SearchResponse>> getSearchResultByQuery(@Query("Query") String query, @Query("PageSize") int pageSize);

    @GET("General/GetClientList")
    Call<ResponseArray<AllMarket>> getMarketList(@Query("UserId") Integer userId);

    @GET("General/GetBrandList")
    Call<ResponseArray<AllBrand>> getBrandList(@Query("UserId") Integer userId);

    @GET("User/GetNotesByUser")
    Call<ResponseArray<Note>> getMyNotes(@Query("UserId") Integer userId);

    @GET("User/GetFavoriteClientByUser")
    Call<ResponseArray<UserFavoriteMarket>> getFavoriteMarket(@Query("UserId") Integer userId);

    @GET("User/GetFavoriteProductByUser")
    Call<ResponseArray<UserFavoriteProduct>> getFavoriteProductByUser(@Query("UserId") Integer userId);

    @GET("User/GetFavoriteBrandByUser")
    Call<ResponseArray<UserFavoriteBrand>> getFavoriteBrandByUser(@Query("UserId") Integer userId);

    @GET("General/GetClientByLocation")
    Call<ResponseArray<MarketBranch>> getNearbyMarket(@Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("Km") Integer km);

    @GET("General/GetBranchPinsByActivityCode")
    Call<ResponseArray<MarketBranch>> getBranchPinsByActivityCode(@Query("ActivityCode") Integer activityCode);

    /**
     * Any null argument is skipped; for example getBranchList(5, null, null, 3, 1, 20) requests
     * ClientId=5&Km=3&Page=1&PageSize=20.
     */
    @GET("General/GetBranchList")
    Call<ResponseArray<MarketBranch>> getBranchList(@Query("ClientId") Integer clientId,
                                                    @Query("latitude") Double latitude,
                                                    @Query("longitude") Double longitude,
                                                    @Query("Km") Integer km,
                                                    @Query("Page") Integer page,
                                                    @Query("PageSize") Integer pageSize);


    @POST("User/InsertNote")
    Call<ResponseObject<Object>> insertNote(@Body Note note);

    @POST("User/LoginUser")
    Call<ResponseObject<LoginUser>> loginUser(@Body LoginModel loginModel);


    @POST("User/RegisterUser")
    Call<ResponseObject<LoginUser>> register(@Body UserPostModel userPostModel);

    @POST("User/InsertProductToShopList")
    Call<ResponseObject<Object>> insertProductToShopList(@Body UserShopListPostModel userShopListPostModel);

    @POST("User/InsertProductToFavorite")
    Call<ResponseObject> insertProductToFavorite(@Body ProductFavoriteModel productFavoriteModel);

    /**
     * Removal is requested with a GET whose IDs go in the query string, and both are primitive
     * ints that are always sent.
     */
    @GET("User/DeleteSquareFromBasket")
    Call<ResponseObject> deleteSquareFromBasket(@Query("SquareId") int squareId, @Query("UserId") int userId);

    @GET("User/DeleteProductFromFavorite")
    Call<ResponseObject> deleteProductFromFavorite(@Query("ProductId") int productId, @Query("UserId") int userId);

    /**
     * Both arguments are boxed, so a null id or deletedType is omitted from the URL instead of
     * being sent empty.
     */
    @GET("User/DeleteFromFavorite")
    Call<ResponseObject> deleteFromFavorite(@Query("id") Integer id, @Query("deletedType") Integer deletedType);

    @POST("User/InsertClientToFavorite")
    Call<ResponseObject<Object>> insertMarketToFavorite(@Body MarketFavoriteModel marketFavoriteModel);

    @POST("User/InsertBrandToFavorite")
    Call<ResponseObject<Object>> insertBrandToFavorite(@Body BrandFavoriteModel brandFavoriteModel);

    @POST("User/UpdateUserByID")
    Call<ResponseObject<LoginUser>> userUpdate(@Body UserPostModel userPostModel);

    @POST("User/UpdateUserSettingByID")
    Call<ResponseObject<Object>> updateUserSetting(@Body UserSettingPostModel userSettingPostModel);

    @POST("User/InsertAddress")
    Call<ResponseObject<Object>> addAddress(@Body MyAddress myAddress);

    @GET("User/DeleteAddress")
    Call<ResponseObject> deleteAddress(@Query("UserId") Integer userId, @Query("AddressId") Integer addressId);

    @GET("User/GetAddressListByUser")
    Call<ResponseArray<MyAddress>> getAddressList(@Query("UserId") int userId);

    @GET("General/GetCityList")
    Call<ResponseArray<City>> getCityList();

    @GET("General/GetCategoryListById")
    Call<ResponseArray<Category>> getCategoryListById(@Query("ID") Integer categoryId);

    @GET("General/GetTownByCity")
    Call<ResponseArray<Town>> getTownList(@Query("cityId") Integer cityId);

    @GET("General/GetProductListByClient")
    Call<ResponseArray<InsertSquareClientModel>> getProductListByClient(@Query("UserId") Integer userId,
                                                                        @Query("ClientId") Integer clientId,
                                                                        @Query("Page") Integer page,
                                                                        @Query("PageSize") Integer pageSize);

    @GET("General/GetInsertSquareByProductID")
    Call<ResponseArray<InsertSquareModel>> getInsertSquareByProductID(@Query("Id") Integer productId, @Query("Page") int page,
                                                                      @Query("PageSize") int pageSize);

    @GET("General/GetCropListByCategory")
    Call<ResponseArray<InsertSquareModel>> getCropListByCategory(@Query("CategoryId") Integer categoryId, @Query("UserId") int userId);

    @Multipart
    @POST("SaveTask")
    Call<ResponseObject> saveTask(@Part("ID") RequestBody id, @Part("EmployeeID") RequestBody employeeId
            , @Part MultipartBody.Part image1, @Part MultipartBody.Part image2, @Part MultipartBody.Part image3
            , @Part MultipartBody.Part image4, @Part MultipartBody.Part image5, @Part("Text") RequestBody text
            , @Part("TaskID") RequestBody taskId);

    /**
     * Pages with a PageNumber key instead of Page; the int user ID is always sent, while a null Id
     * or PageNumber is dropped.
     */
    @GET("General/GetInsertByID")
    Call<ResponseObject<InsertModel>> getInsertByID(@Query("Id") Integer id, @Query("PageNumber") Integer pageNumber, @Query("UserId") int userID);

    @GET("General/GetInsertSquareByID")
    Call<ResponseObject<InsertResponse>> getInsertSquareByID(@Query("id") int id, @Query("UserId") int userID);

    @GET("General/GetInsertSquareByBarcode")
    Call<ResponseArray<InsertSquareModel>> getInsertSquareByBarcode(@Query("Barcode") String barcode);

    /**
     * Posts the whole Employee as JSON, and the response is typed to carry an Employee back.
     */
    @POST("SaveEmployee")
    Call<ResponseObject<Employee>> saveEmployee(@Body Employee employee);

    /**
     * Although this is a POST, it declares no body: both IDs go into the URL query string, a null
     * one is omitted, and the result is typed as an Integer payload.
     */
    @POST("AcceptTask")
    Call<ResponseObject<Integer>> acceptTask(@Query("EmployeeID") Integer employeeId, @Query("TaskID") Integer taskId);


}
