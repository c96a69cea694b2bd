/*
 * Keeps the logged-in seller's profile in memory and mirrors each field into the private
 * SharedPreferences file named by Constants.TAG_SP_USER. init must receive a context before
 * getInstance first runs, because the constructor reads preferences at once; MainApplication does
 * this in onCreate. The constructor loads the stored fields only when the saved login flag is
 * true, so a logged-out start leaves every field at its Java default. Each setter writes through
 * to preferences with a blocking commit, and updateFromUser and logout are batches of those
 * setters.
 */
package bls.com.delivery_business;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import bls.com.delivery_business.model.Constants;
import bls.com.delivery_business.model.User;

public class UserInfo {

    /**
     * Set only by init. Every load and save reads preferences through it, so a call made before
     * init throws a NullPointerException.
     */
    private static Context context;//用于获取sp的内容
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static UserInfo instance;

    private int id;
    private String username;
    private String address;
    private String imgUrl;
    private int x;
    private int y;
    private String tel;
    private int sellerStatus;
    private int startSendPrices;
    private int deliveryFee;
    private int rank;
    private int rankCount;
    private int monthSale;
    private int income;
    private int incomeAll;
    private String token;
    private String shopName;
    private String shopNoti;

    public String getShopName() {
        return shopName;
    }

    /**
     * Saves under the literal key "shopName" rather than a Constants tag. The constructor reads
     * the same literal, so the two must change together.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
        save("shopName",this.shopName);
    }

    public String getShopNoti() {
        return shopNoti;
    }

    public void setShopNoti(String shopNoti) {
        this.shopNoti = shopNoti;
        save("shopNoti",this.shopNoti);
    }

    /**
     * Read first by the constructor. It decides whether any other stored field is loaded.
     */
    private boolean login;

    /**
     * Clears all 19 fields through their setters, so preferences are overwritten as well as
     * memory, at one synchronous commit per field. Login becomes false, so a later new instance
     * would load nothing else.
     */
    public void logout(){
        this.setId(0);
        this.setUsername(null);
        this.setAddress(null);
        this.setImgUrl(null);
        this.setX(0);
        this.setY(0);
        this.setTel(null);
        this.setSellerStatus(0);
        this.setStartSendPrices(0);
        this.setDeliveryFee(0);
        this.setRank(0);
        this.setRankCount(0);
        this.setMonthSale(0);
        this.setIncome(0);
        this.setIncomeAll(0);
        this.setLogin(false);
        this.setToken(null);
        this.setShopName(null);
        this.setShopNoti(null);
    }

    /**
     * If the login flag is missing or false, nothing else is read. If it is true, missing string
     * keys come back as "" rather than null, and missing int keys come back as 0.
     */
    private UserInfo(){
        login = loadBoolean(Constants.TAG_SP_USER_LOGIN);
        if (login){
            id = loadInt(Constants.TAG_SP_USER_ID);
            username = loadString(Constants.TAG_SP_USER_USERNAME);
            address = loadString(Constants.TAG_SP_USER_ATTRS);
            imgUrl = loadString(Constants.TAG_SP_USER_IMG_URL);
            x = loadInt(Constants.TAG_SP_X);
            y = loadInt(Constants.TAG_SP_Y);
            tel = loadString(Constants.TAG_SP_TEL);
            sellerStatus = loadInt(Constants.TAG_SP_SELLER_STATUS);
            startSendPrices = loadInt(Constants.TAG_SP_START_SEND_PRICE);
            deliveryFee = loadInt(Constants.TAG_SP_DELIVERY_FEE);
            rank = loadInt(Constants.TAG_SP_RANK);
            rankCount = loadInt(Constants.TAG_SP_RANK_COUNT);
            monthSale = loadInt(Constants.TAG_SP_MONTH_SALE);
            income = loadInt(Constants.TAG_SP_IN_COME);
            incomeAll = loadInt(Constants.TAG_SP_IN_COME_ALL);
            login = loadBoolean(Constants.TAG_SP_USER_LOGIN);
            token = loadString(Constants.TAG_SP_TOKEN);
            shopName = loadString("shopName");
            shopNoti = loadString("shopNoti");
        }
    }

    public static UserInfo getInstance(){
        if (instance == null){
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * A null user leaves everything unchanged. The user's name goes into shopName, while x, y and
     * shopNoti are not touched and keep their earlier values. Each setter commits on its own, so
     * one update makes 16 writes.
     */
    public void updateFromUser(User user){
        if (user != null){
            setLogin(true);
            setId(user.getId());
            setShopName(user.getName());
            setAddress(user.getAddress());
            setDeliveryFee(user.getDeliveryFee());
            setImgUrl(user.getImgUrl());
            setIncome(user.getIncome());
            setIncomeAll(user.getIncomeAll());
            setMonthSale(user.getMonthSale());
            setRank(user.getRank());
            setRankCount(user.getRankCount());
            setSellerStatus(user.getSellerStatus());
            setTel(user.getTel());
            setStartSendPrices(user.getStartSendPrices());
            setUsername(user.getUsername());
            setToken(user.getToken());
        }
    }

    private float loadFloat(String tag){
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        return sp.getFloat(tag,0);
    }

    /**
     * Returns "" when the key is absent, never null.
     */
    private String loadString(String tag) {
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        return sp.getString(tag,"");
    }

    private boolean loadBoolean(String tag) {
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        return sp.getBoolean(tag,false);
    }

    private int loadInt(String tag){
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        return sp.getInt(tag,0);
    }

    /**
     * Every save opens the file and a new editor. commit() writes to disk on the calling thread
     * and blocks until the write is done.
     */
    private void save(String tag,String data){
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        sp.edit().putString(tag,data).commit();
    }

    private void save(String tag,float data){
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        sp.edit().putFloat(tag,data).commit();
    }

    private void save(String tag,boolean login){
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        sp.edit().putBoolean(tag,login).commit();
    }


    private void save(String tag,int data){
        SharedPreferences sp = context.getSharedPreferences(Constants.TAG_SP_USER, Activity.MODE_PRIVATE);
        sp.edit().putInt(tag,data).commit();
    }


    public static void init(Context appContext) {
        context = appContext;
    }

    public int getId() {
        return id;
    }

    /**
     * The value is saved before the field is assigned, so if save throws (for example, context not
     * yet set), the in-memory value stays as it was.
     */
    public void setId(int id) {
        save(Constants.TAG_SP_USER_ID,id);
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        save(Constants.TAG_SP_TOKEN,token);
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        save(Constants.TAG_SP_USER_USERNAME,username);
        this.username = username;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        save(Constants.TAG_SP_USER_IMG_URL,imgUrl);
        this.imgUrl = imgUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        save(Constants.TAG_SP_TEL,tel);
        this.tel = tel;
    }

    public int getSellerStatus() {
        return sellerStatus;
    }

    public void setSellerStatus(int sellerStatus) {
        save(Constants.TAG_SP_SELLER_STATUS,sellerStatus);
        this.sellerStatus = sellerStatus;
    }

    public int getStartSendPrices() {
        return startSendPrices;
    }

    public void setStartSendPrices(int startSendPrices) {
        save(Constants.TAG_SP_START_SEND_PRICE,startSendPrices);
        this.startSendPrices = startSendPrices;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliveryFee) {
        save(Constants.TAG_SP_DELIVERY_FEE,deliveryFee);
        this.deliveryFee = deliveryFee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        save(Constants.TAG_SP_USER_ATTRS,address);
        this.address = address;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        save(Constants.TAG_SP_X,x);
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        save(Constants.TAG_SP_Y,y);
        this.y = y;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        save(Constants.TAG_SP_RANK,rank);
        this.rank = rank;
    }

    public int getRankCount() {
        return rankCount;
    }

    public void setRankCount(int rankCount) {
        save(Constants.TAG_SP_RANK_COUNT,rankCount);
        this.rankCount = rankCount;
    }

    public int getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(int monthSale) {
        save(Constants.TAG_SP_MONTH_SALE,monthSale);
        this.monthSale = monthSale;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        save(Constants.TAG_SP_IN_COME,income);
        this.income = income;
    }

    public int getIncomeAll() {
        return incomeAll;
    }

    public void setIncomeAll(int incomeAll) {
        save(Constants.TAG_SP_IN_COME_ALL,incomeAll);
        this.incomeAll = incomeAll;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * The constructor checks this persisted flag on the next start to decide whether to restore
     * the profile.
     */
    public void setLogin(boolean login) {
        save(Constants.TAG_SP_USER_LOGIN,login);
        this.login = login;
    }
}
