// Stand-in for the app's backend, which cannot be had here: the catalogue (product lists, sub-categories,
// keywords, search, detail, home banners) and the shopping cart steps that price a cart and turn it into an order.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.backend.StubServer.bad;
import static stub.backend.StubServer.obj;

class ShopApi {
    static final int PRODUCT_PAGE = 4;
    private final StubServer s;

    ShopApi(StubServer s) {
        this.s = s;
    }

    Object handle(String path, StubServer.Req r) throws JSONException {
        switch (path) {
            case "getProductList": return productList(r);
            case "getSubCategory": return subCategories(r.str("category"));
            case "getKeyword": {
                JSONArray out = new JSONArray(), keywords = s.data.getJSONArray("keywords");
                for (int i = 0; i < keywords.length(); i++) out.put(obj("keyWord", keywords.getString(i)));
                return out;
            }
            case "searchProdcutList": return search(r);
            case "getProductDetail": return productDetail(r);
            case "Home": return s.data.getJSONObject("home");
            case "promoteProduct": {
                JSONObject home = s.data.getJSONObject("home");
                return obj("activityList", home.getJSONArray("activityList"), "productList", home.getJSONArray("BannerList"));
            }
            case "ShoppingCartStep1": return step1(r);
            case "ShoppingCartStep2": {
                JSONObject m = r.needMember();
                quote(m, r.str("cartType"), r.str("deliveryCode"), "", r.json().optJSONArray("products"), "", false, true);
                return sendInfo(m, r.str("deliveryCode"));
            }
            case "sendInfo": return sendInfo(r.needMember(), "");
            case "ShoppingCartStep3": return step3(r, true);
            case "ShoppingCartStep3Calculation": return step3(r, false);
            case "ShoppingCartFinal": return finish(r);
            case "shoppingCartAction": return cartAction(r);
            case "cartList": return cartList(r.needMember());
            case "paymethod": {
                r.needMember();
                JSONArray out = new JSONArray();
                for (JSONObject p : StubServer.list(paymethods(r.str("cartType"), "", 0))) {
                    out.put(obj("paymethod", p.getString("code"), "pMName", p.getString("text")));
                }
                return obj("cartType", r.str("cartType"), "paymethodList", out);
            }
            case "checkOrder": {
                JSONObject m = r.needMember();
                quote(m, r.str("cartType"), "", "", r.json().optJSONArray("productList"), "", false, true);
                return new JSONObject();
            }
            default: return null;
        }
    }

    // ---- catalogue ----

    boolean welfare(JSONObject m) throws JSONException {
        return m != null && "1".equals(s.org(m.getString("orgID")).getString("isWelfare"));
    }

    /** C needs a session, W a session of a welfare member's company. */
    private void checkCategory(String category, StubServer.Req r) throws JSONException {
        if (("C".equals(category) || "W".equals(category)) && r.member() == null) throw new StubServer.ApiError(401, "請先登入");
    }

    private JSONObject productList(StubServer.Req r) throws JSONException {
        String category = r.str("category");
        checkCategory(category, r);
        JSONObject m = r.member();
        String sub = r.str("subCategoryID");
        List<JSONObject> all = new ArrayList<>();
        if (!"W".equals(category) || welfare(m)) {
            for (JSONObject p : StubServer.list(s.data.getJSONArray("products"))) {
                if (p.getString("category").equals(category) && ("All".equals(sub) || p.getString("subCategoryID").equals(sub))) {
                    all.add(goods(p));
                }
            }
        }
        return obj("productList", StubServer.page(all, StubServer.parseIntOr(r.str("lastItemNum"), 0), PRODUCT_PAGE),
                "category", category, "isWelfareMember", welfare(m) ? "1" : "0");
    }

    private JSONArray subCategories(String category) throws JSONException {
        JSONArray out = new JSONArray().put(obj("subCategoryID", "All", "subCategoryName", "全部"));
        for (JSONObject c : StubServer.list(s.data.getJSONArray("subCategories"))) {
            if (c.getString("category").equals(category)) {
                out.put(obj("subCategoryID", c.getString("subCategoryID"), "subCategoryName", c.getString("subCategoryName")));
            }
        }
        return out;
    }

    private JSONObject search(StubServer.Req r) throws JSONException {
        String keyword = r.str("keyword").trim().toLowerCase();
        if (keyword.isEmpty()) throw bad("請輸入關鍵字");
        JSONObject m = r.member();
        JSONArray categories = new JSONArray();
        // The categories that the app's search results show, in their order: C's matches are counted
        // for visitors but listed only after log-in, W lists nothing for members of a company without welfare.
        for (String c : new String[]{"M", "C", "W"}) {
            JSONArray found = new JSONArray();
            for (JSONObject p : StubServer.list(s.data.getJSONArray("products"))) {
                if (p.getString("category").equals(c) && p.getString("title").toLowerCase().contains(keyword)) found.put(goods(p));
            }
            boolean hidden = ("C".equals(c) && m == null) || ("W".equals(c) && !welfare(m));
            categories.put(obj("category", c, "categorySum", String.valueOf("W".equals(c) && hidden ? 0 : found.length()),
                    "productList", hidden ? new JSONArray() : found));
        }
        return obj("categoryList", categories);
    }

    private JSONObject productDetail(StubServer.Req r) throws JSONException {
        JSONObject p = s.product(r.str("productID"));
        if (p == null) throw bad("查無此商品");
        checkCategory(p.getString("category"), r);
        if ("W".equals(p.getString("category")) && !welfare(r.member())) throw bad("此商品僅限企業福利會員購買");
        return goods(p);
    }

    static int maxOrder(JSONObject p) throws JSONException {
        return Math.min(p.getInt("maxOrder"), p.getInt("stock"));
    }

    static String deliveryText(String code) {
        switch (code) {
            case "E": return "企業配送";
            case "H": return "宅配";
            case "P": return "超商取貨";
            case "T": return "電子票券";
            default: return code;
        }
    }

    /** A product as the app's Goods bean reads it. */
    JSONObject goods(JSONObject p) throws JSONException {
        String id = p.getString("productID");
        int list = p.getInt("listPrice"), re = p.getInt("rePrice"), stock = p.getInt("stock");
        String page = s.base + "/page/product?id=" + id + "&part=";
        JSONArray specs = new JSONArray();
        for (JSONObject spec : StubServer.list(p.getJSONArray("specList"))) {
            specs.put(obj("specID", spec.getString("specID"), "specTitle", spec.getString("specTitle"), "mode", "0"));
        }
        JSONArray methods = new JSONArray(), delivery = p.getJSONArray("delivery");
        for (int i = 0; i < delivery.length(); i++) methods.put(obj("code", delivery.getString(i), "text", deliveryText(delivery.getString(i))));
        return obj("productID", id, "title", p.getString("title"), "shortDesp", p.getString("shortDesp"),
                "smallPhoto", s.base + "/img/" + id + ".png", "timeLeft", p.optString("timeLeft"),
                "discountRate", String.format(Locale.ROOT, "%.1f", list * 10.0 / re), "listPrice", String.valueOf(list),
                "saveAmount", String.valueOf(re - list), "rePrice", String.valueOf(re), "recentInventory", String.valueOf(stock),
                "productStatus", stock == 0 ? "0" : p.getString("status"), "songDespURL", page + "short", "longDespURL", page + "long",
                "specialPromotionNoteURL", page + "promo", "category", p.getString("category"),
                "currentMaximunOrder", String.valueOf(maxOrder(p)), "specList", specs, "webUrl", page + "web",
                "deliveryMethodList", methods);
    }

    // ---- pricing ----

    /** One cart line {productID, category, specID, qty} from a line the app sent (qty or num). */
    private static JSONObject line(JSONObject in) throws JSONException {
        String qty = in.has("qty") ? in.optString("qty") : in.optString("num");
        return obj("productID", in.optString("productID"), "category", in.optString("category"),
                "specID", in.isNull("specID") ? "" : in.optString("specID"), "qty", StubServer.parseIntOr(qty, 0));
    }

    private static JSONArray lines(JSONArray products) throws JSONException {
        JSONArray out = new JSONArray();
        if (products != null) {
            for (int i = 0; i < products.length(); i++) out.put(line(products.getJSONObject(i)));
        }
        return out;
    }

    /**
     * Checks the lines of a cart and prices it: 400 for unknown products, a wrong cart or delivery, a
     * quantity over the limit, a bad coupon; the points used come from the member's points.
     */
    JSONObject quote(JSONObject m, String cartType, String deliveryCode, String payCode, JSONArray products, String coupon, boolean usePoints,
                     boolean needItems) throws JSONException {
        JSONArray items = lines(products);
        if (items.length() == 0 && needItems) throw bad("購物車內沒有商品");
        for (JSONObject it : StubServer.list(items)) checkLine(it, m, cartType, deliveryCode);
        JSONObject q = obj("items", items, "cartType", cartType, "deliveryCode", deliveryCode, "payCode", payCode,
                "couponCode", "", "couponDiscount", 0, "pointsUsed", 0);
        price(q);
        if (coupon != null && !coupon.trim().isEmpty()) {
            JSONObject c = null;
            for (JSONObject x : StubServer.list(s.data.getJSONArray("coupons"))) {
                if (x.getString("code").equalsIgnoreCase(coupon.trim())) c = x;
            }
            if (c == null) throw bad("優惠碼無效");
            if (q.getInt("subtotal") < c.getInt("minimum")) throw bad("未達優惠碼使用門檻 $" + c.getInt("minimum"));
            q.put("couponCode", c.getString("code"));
            q.put("couponDiscount", Math.min(c.getInt("amount"), q.getInt("subtotal")));
        }
        if (usePoints) {
            int due = q.getInt("subtotal") + q.getInt("shippingFee") + q.getInt("processingFee") - q.getInt("couponDiscount");
            q.put("pointsUsed", Math.max(0, Math.min(StubServer.points(m), due)));
        }
        price(q);
        return q;
    }

    private void checkLine(JSONObject it, JSONObject m, String cartType, String deliveryCode) throws JSONException {
        JSONObject p = s.product(it.getString("productID"));
        if (p == null) throw bad("查無商品 " + it.getString("productID"));
        String title = p.getString("title");
        if ("W".equals(p.getString("category")) != "W".equals(cartType)) throw bad("「" + title + "」不屬於此購物車");
        if ("W".equals(cartType) && !welfare(m)) throw bad("此商品僅限企業福利會員購買");
        if (!deliveryCode.isEmpty() && !p.getJSONArray("delivery").toString().contains("\"" + deliveryCode + "\"")) {
            throw bad("「" + title + "」不支援" + deliveryText(deliveryCode));
        }
        if (it.getInt("qty") < 1) throw bad("「" + title + "」數量錯誤");
        if (it.getInt("qty") > maxOrder(p)) throw bad("「" + title + "」超過購買上限 " + maxOrder(p) + " 件");
    }

    /** The first line that cannot be bought now, as a message, or null. */
    private String unavailable(JSONArray items) throws JSONException {
        for (JSONObject it : StubServer.list(items)) {
            JSONObject p = s.product(it.getString("productID"));
            if (p.getInt("stock") == 0 || !"1".equals(p.getString("status"))) return "「" + p.getString("title") + "」目前無法購買";
        }
        return null;
    }

    /** Fills each item's title, price, spec title and photo, then the totals of a cart or an order. */
    void price(JSONObject o) throws JSONException {
        int subtotal = 0;
        for (JSONObject it : StubServer.list(o.getJSONArray("items"))) {
            JSONObject p = s.product(it.getString("productID"));
            JSONObject spec = StubServer.find(p.getJSONArray("specList"), "specID", it.optString("specID"));
            it.put("category", p.getString("category"));
            it.put("specID", it.optString("specID"));
            it.put("title", p.getString("title"));
            it.put("specTitle", spec == null ? "" : spec.getString("specTitle"));
            it.put("price", p.getInt("listPrice"));
            it.put("smallPhoto", s.base + "/img/" + p.getString("productID") + ".png");
            subtotal += p.getInt("listPrice") * it.getInt("qty");
        }
        String dc = o.getString("deliveryCode");
        int shipping = subtotal == 0 ? 0 : "H".equals(dc) ? (subtotal >= 1000 ? 0 : 100) : "P".equals(dc) ? (subtotal >= 500 ? 0 : 60) : 0;
        int fee = "D".equals(o.optString("payCode")) ? 30 : 0;
        o.put("subtotal", subtotal);
        o.put("shippingFee", shipping);
        o.put("processingFee", fee);
        o.put("total", Math.max(0, subtotal + shipping + fee - o.optInt("couponDiscount") - o.optInt("pointsUsed")));
    }

    private static JSONObject row(String label, String value, String hint) throws JSONException {
        return obj("label", label, "labelColor", "#646464", "value", value, "hint", hint, "hintColor", "#25A5C0");
    }

    static JSONArray table(JSONObject q) throws JSONException {
        JSONArray t = new JSONArray().put(row("商品小計", "$" + q.getInt("subtotal"), ""));
        String dc = q.getString("deliveryCode");
        t.put(row("運費", "$" + q.getInt("shippingFee"), "H".equals(dc) ? "滿 $1000 免運" : "P".equals(dc) ? "滿 $500 免運" : ""));
        if (q.getInt("processingFee") > 0) t.put(row("手續費", "$" + q.getInt("processingFee"), "貨到付款"));
        if (q.getInt("couponDiscount") > 0) t.put(row("優惠碼折抵", "-$" + q.getInt("couponDiscount"), q.getString("couponCode")));
        if (q.getInt("pointsUsed") > 0) t.put(row("點數折抵", "-$" + q.getInt("pointsUsed"), q.getInt("pointsUsed") + " 點"));
        return t.put(row("應付金額", "$" + q.getInt("total"), "").put("labelColor", "#E60012"));
    }

    static JSONArray paymethods(String cartType, String deliveryCode, int subtotal) throws JSONException {
        JSONArray out = new JSONArray();
        if ("W".equals(cartType)) out.put(obj("code", "A", "text", "薪資扣款"));
        out.put(obj("code", "B", "text", "信用卡"));
        if (subtotal >= 3000) out.put(obj("code", "E", "text", "信用卡分期"));
        out.put(obj("code", "L", "text", "LINE Pay"));
        if ("H".equals(deliveryCode) || "P".equals(deliveryCode)) out.put(obj("code", "D", "text", "貨到付款"));
        return out;
    }

    // ---- cart steps ----

    private JSONObject step1(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        String cartType = r.str("cartType"), dc = r.str("deliveryCode");
        JSONArray products = r.json().optJSONArray("products");
        products = products == null ? new JSONArray() : products;
        JSONObject add = r.json().optJSONObject("addProduct");
        if (add != null && !add.optString("productID").isEmpty()) {
            JSONObject a = line(add);
            boolean merged = false;
            for (JSONObject it : StubServer.list(products)) {
                JSONObject l = line(it);
                if (l.getString("productID").equals(a.getString("productID")) && l.getString("specID").equals(a.getString("specID"))) {
                    it.put("qty", String.valueOf(l.getInt("qty") + a.getInt("qty")));
                    it.remove("num");
                    merged = true;
                }
            }
            if (!merged) products.put(add);
        }
        JSONObject q = quote(m, cartType, dc, "", products, "", false, false);
        s.carts.put(m.getString("memberNo") + "|" + cartType + "|" + dc, q.getJSONArray("items"));
        JSONArray out = new JSONArray();
        for (JSONObject it : StubServer.list(q.getJSONArray("items"))) {
            JSONObject p = s.product(it.getString("productID"));
            out.put(obj("category", it.getString("category"), "productID", it.getString("productID"), "price", String.valueOf(it.getInt("price")),
                    "hint", p.getInt("stock") < 5 ? "庫存僅剩 " + p.getInt("stock") + " 件" : "",
                    "specID", it.getString("specID").isEmpty() ? JSONObject.NULL : it.getString("specID"),
                    "qty", it.getInt("qty"), "currentMaximunOrder", maxOrder(p)));
        }
        String err = unavailable(q.getJSONArray("items"));
        return obj("cartType", cartType, "deliveryCode", dc, "scuess", err == null, "errorMessage", err == null ? "" : err,
                "calculationTable", table(q), "products", out);
    }

    private JSONObject sendInfo(JSONObject m, String deliveryCode) throws JSONException {
        JSONObject o = s.org(m.getString("orgID"));
        JSONObject department = StubServer.find(o.getJSONArray("departmentList"), "departmentID", m.optString("departmentID"));
        JSONArray storeTypes = new JSONArray();
        if ("P".equals(deliveryCode)) {
            storeTypes.put(obj("value", "familyStore", "text", "全家便利商店")).put(obj("value", "hilifeStore", "text", "萊爾富便利商店"));
        }
        return obj("realName", m.getString("realName"), "userMobile", m.optString("mobile"), "userContactTEL", m.optString("contactPhone"),
                "networkPhone", m.optString("networkPhone"), "userEmail", m.optString("userEMail"), "invoiceOfficeNo", "",
                "userAddress", m.optString("userAddress"), "department", department == null ? "" : department.getString("departmentAddress"),
                "remark", "", "storeID", "", "storeName", "", "storeAddress", "",
                "sogoIdentify", "", "sogoMobile", "", "sogoInfoRequired", false,
                // "0" needs the buyer's tax ID (ReceiptActivity shows the list last first, so "1" is the default)
                "invoiceTypeList", new JSONArray().put(obj("invoiceTypeID", "0", "invoiceTypeTitle", "三聯式電子發票"))
                        .put(obj("invoiceTypeID", "1", "invoiceTypeTitle", "二聯式電子發票")),
                "departmentList", o.getJSONArray("departmentList"), "storeTypeList", storeTypes);
    }

    private JSONObject quote(StubServer.Req r, JSONObject m) throws JSONException {
        JSONObject q = quote(m, r.str("cartType"), r.str("deliveryCode"), r.str("payCode"), r.json().optJSONArray("products"),
                r.str("couponCode"), r.json().optBoolean("usingE7linePoint"), true);
        String err = unavailable(q.getJSONArray("items"));
        if (err != null) throw bad(err);
        return q;
    }

    private JSONObject step3(StubServer.Req r, boolean withMethods) throws JSONException {
        JSONObject m = r.needMember();
        JSONObject q = quote(r, m);
        JSONObject out = obj("cartType", q.getString("cartType"), "deliveryCode", q.getString("deliveryCode"), "calculationTable", table(q));
        if (withMethods) {
            out.put("paymethodList", paymethods(q.getString("cartType"), q.getString("deliveryCode"), q.getInt("subtotal")));
            out.put("e7linePoint", obj("available", String.valueOf(StubServer.points(m)),
                    "normal", String.valueOf(m.getInt("normalPoints")), "special", String.valueOf(m.getInt("specialPoints"))));
        }
        return out;
    }

    private JSONObject finish(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        JSONObject q = quote(r, m);
        String pay = q.getString("payCode"), dc = q.getString("deliveryCode");
        if (!paymethods(q.getString("cartType"), dc, q.getInt("subtotal")).toString().contains("\"" + pay + "\"")) {
            throw bad(pay.isEmpty() ? "請選擇付款方式" : "此付款方式不適用");
        }
        if ("H".equals(dc) && r.str("userAddress").trim().isEmpty()) throw bad("請填寫收件地址");
        if ("P".equals(dc) && r.str("storeID").trim().isEmpty()) throw bad("請選擇取貨門市");
        if ("E".equals(dc) && r.str("floorID").trim().isEmpty()) throw bad("請選擇配送樓層");
        int id = ++s.lastOrderId;
        JSONObject order = obj("orderNo", "E" + StubServer.now("yyMMdd") + String.format("%03d", id), "orderID", id,
                "memberNo", m.getString("memberNo"), "createDate", StubServer.now("yyyy-MM-dd HH:mm"), "orderState", "0",
                "ifCompletePayment", "0", "deliveryStatus", "0", "trackingNo", "");
        for (String k : new String[]{"cartType", "deliveryCode", "payCode", "items", "couponCode", "couponDiscount", "pointsUsed"}) {
            order.put(k, q.get(k));
        }
        for (String k : new String[]{"recipientName", "recipientTEL", "mobile", "userAddress", "floorID", "storeType", "storeID",
                "storeName", "storeAddress", "invoiceType", "invoiceOfficeNo", "remark"}) {
            order.put(k, r.str(k));
        }
        if (order.getString("recipientName").trim().isEmpty()) order.put("recipientName", m.getString("realName")); // left empty: the orderer receives
        price(order);
        for (JSONObject it : StubServer.list(order.getJSONArray("items"))) {
            JSONObject p = s.product(it.getString("productID"));
            p.put("stock", p.getInt("stock") - it.getInt("qty"));
        }
        int used = order.getInt("pointsUsed");
        if (used > 0) {
            int fromNormal = Math.min(used, m.getInt("normalPoints"));
            m.put("normalPoints", m.getInt("normalPoints") - fromNormal);
            m.put("specialPoints", m.getInt("specialPoints") - (used - fromNormal));
            MemberApi.addHistory(m, "訂單 " + order.getString("orderNo") + " 點數折抵", false, used, "C");
        }
        if (order.getInt("total") == 0 || "A".equals(pay)) OrderApi.markPaid(order);
        s.data.getJSONArray("orders").put(order);
        s.carts.remove(m.getString("memberNo") + "|" + q.getString("cartType") + "|" + dc);
        return obj("cartType", q.getString("cartType"), "deliveryCode", dc, "orderNo", order.getString("orderNo"));
    }

    /** The older cart call (CouponActivity): prices productList with a coupon or points. */
    private JSONObject cartAction(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        String pointType = r.str("pointType");
        JSONObject q = quote(m, r.str("cartType"), "", "", r.json().optJSONArray("productList"), r.str("couponCode"),
                "1".equals(pointType) || "2".equals(pointType), true);
        JSONArray products = new JSONArray();
        for (JSONObject it : StubServer.list(q.getJSONArray("items"))) {
            products.put(obj("productID", it.getString("productID"), "category", it.getString("category"), "title", it.getString("title"),
                    "listPrice", String.valueOf(it.getInt("price")), "num", String.valueOf(it.getInt("qty")), "specID", it.getString("specID"),
                    "specTitle", it.getString("specTitle"), "smallPhoto", it.getString("smallPhoto"),
                    "currentMaximunOrder", String.valueOf(maxOrder(s.product(it.getString("productID"))))));
        }
        String points = String.valueOf(StubServer.points(m));
        return obj("cartType", q.getString("cartType"), "productList", products,
                "pointList", new JSONArray().put(obj("pointID", "1", "pointTitle", "e7line 點數", "availablePoints", points)),
                "totalPoints", points, "availablePoints", points, "normalPoints", String.valueOf(m.getInt("normalPoints")),
                "specialPoints", String.valueOf(m.getInt("specialPoints")), "couponCode", q.getString("couponCode"), "pointType", pointType,
                "pointMsg", q.getInt("pointsUsed") > 0 ? "使用 " + q.getInt("pointsUsed") + " 點折抵" : "",
                "subtotal", String.valueOf(q.getInt("subtotal")), "shippingFee", String.valueOf(q.getInt("shippingFee")),
                "totalFinalPrice", String.valueOf(q.getInt("total")));
    }

    private JSONObject cartList(JSONObject m) throws JSONException {
        JSONArray out = new JSONArray();
        int total = 0;
        for (String cartType : new String[]{"N", "W"}) {
            int qty = 0;
            for (String dc : new String[]{"E", "H", "P", "T"}) {
                JSONArray items = s.carts.get(m.getString("memberNo") + "|" + cartType + "|" + dc);
                if (items != null) for (JSONObject it : StubServer.list(items)) qty += it.getInt("qty");
            }
            out.put(obj("categoryName", "N".equals(cartType) ? "一般專區" : "企業專區", "qty", String.valueOf(qty), "cartType", cartType));
            total += qty;
        }
        return obj("cartTotalQty", String.valueOf(total), "cartList", out);
    }
}
