/*
 * Lists the server calls the app can make, one enum constant per call. Each constant holds a
 * string, and toString returns that string. View.successView receives one of these constants
 * together with a result string.
 */
package com.zalberex.e7linecloud;

public enum Api {
    /**
     * toString returns the second constructor argument, and case is kept as written. Most
     * constants give a lower-camel-case string, such as "login", but Home gives "Home".
     */
    Login("Login", "login"), Logout("Logout", "logout"),

    ForgetPassword("ForgetPassword", "forgetPassword"),
    CheckVerificationCode("CheckVerificationCode", "checkVerificationCode"), ResetPassword("ResetPassword", "resetPassword"),

    GetCompanyName("GetCompanyName", "getCompanyName"), CheckCompanyName("CheckCompanyName", "checkCompanyName"),
    CheckWithGSSO("CheckWithGSSO", "checkWithGSSO"), UserEdit("UserEdit", "userEdit"),

    GetProductList("GetProductList", "getProductList"), GetSubCategory("GetSubCategory", "getSubCategory"), GetKeyword("GetKeyword", "getKeyword"), SearchProdcutList("SearchProdcutList", "searchProdcutList"),

    User("User", "user"), UserDataUpdate("UserDataUpdate", "userDataUpdate"), PasswordUpdate("PasswordUpdate", "passwordUpdate"),

    OrderList("OrderList", "orderList"), PointList("PointList", "pointList"), PointDetail("PointDetail", "pointDetail"),

    ContactUsUserData("ContactUsUserData", "contactUsUserData"), ContactUs("ContactUs", "contactUs"),

    CancelOrder("CancelOrder", "cancelOrder"), ConsolidatedPayment("ConsolidatedPayment", "consolidatedPayment"), GetVetify("GetVetify", "getVetify"),

    /**
     * Unlike its neighbours, both strings for this constant start lower-case, so toString gives
     * "promoteProduct".
     */
    PromoteProduct("promoteProduct", "promoteProduct"),

    Home("Home", "Home"), GetProductDetail("GetProductDetail", "getProductDetail"), CartList("CartList", "cartList"), AddProductToCart("AddProductToCart", "addProductToCart"), DeleteOrder("DeleteOrder", "deleteOrder"),

    SendInfo("SendInfo", "sendInfo"), ClientError("ClientError", "clientError"),

    Paymethod("Paymethod", "paymethod"),

    CheckOrder("CheckOrder", "checkOrder"), ConfirmOrder("ConfirmOrder", "confirmOrder"), ShoppingCartAction("ShoppingCartAction", "shoppingCartAction"),

    ExclusiveEventHome("ExclusiveEventHome", "exclusiveEventHome"), ExclusiveEventDetail("ExclusiveEventDetail", "exclusiveEventDetail"),

    LinePay("LinePay", "linePay"),

    PointActivityRecord("PointActivityRecord", "pointActivityRecord"),

    OrderDelivery("OrderDelivery", "orderDelivery"), UpdateDeviceToken("UpdateDeviceToken", "updateDeviceToken"), SendETicket("SendETicket", "sendETicket"), TravelPoints("TravelPoints", "travelPoints"), Travel("Travel", "travel"), TravelOrderList("TravelOrderList", "travelOrderList"), ETicketOrderList("ETicketOrderList", "eTicketOrderList"), ETicketDeliveryDetail("ETicketDeliveryDetail", "eTicketDeliveryDetail"),

    //購物車新API項目
    ShoppingCartStep1("ShoppingCartStep1","ShoppingCartStep1"),
    /**
     * The cart step constants keep their leading capital in the returned string, so
     * ShoppingCartStep2 gives "ShoppingCartStep2".
     */
    ShoppingCartStep2("ShoppingCartStep2","ShoppingCartStep2"),
    ShoppingCartStep3("ShoppingCartStep3","ShoppingCartStep3"),
    ShoppingCartStep3Calculation("ShoppingCartStep3Calculation","ShoppingCartStep3Calculation"),
    ShoppingCartFinal("ShoppingCartFinal","ShoppingCartFinal"),

    /**
     * The first argument is lower-case here as well, so FAQ gives "faq".
     */
    FAQ("faq","faq"),

    OrderDetail("orderDetail","orderDetail");


    /**
     * Set once in the constructor and returned by toString.
     */
    private String path;
    private String tag;

    /**
     * Keeps the second argument as path, which is the value toString returns.
     */
    Api(String tag, String path) {
        this.path = path;
    }

    /**
     * Returns path instead of the constant name, so concatenation or String.valueOf on
     * GetProductList gives "getProductList", not "GetProductList".
     */
    @Override
    public String toString() {
        return path;
    }
}
