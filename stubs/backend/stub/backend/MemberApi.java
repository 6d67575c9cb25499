// Stand-in for the app's backend, which cannot be had here: the member's points (history, activity points,
// travel points), e-tickets, travel services and travel orders, the exclusive store discounts and the FAQ.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stub.backend.StubServer.bad;
import static stub.backend.StubServer.obj;

class MemberApi {
    static final int HISTORY_PAGE = 5;
    static final int ACTIVITY_PAGE = 3;
    static final int STORE_PAGE = 3;
    private final StubServer s;

    MemberApi(StubServer s) {
        this.s = s;
    }

    Object handle(String path, StubServer.Req r) throws JSONException {
        switch (path) {
            case "pointList": {
                JSONObject m = r.needMember();
                return new JSONArray().put(obj("pointID", "1", "pointTitle", "e7line 點數", "availablePoints", String.valueOf(StubServer.points(m))));
            }
            case "pointDetail": return pointDetail(r);
            case "pointActivityRecord": return activityRecord(r);
            case "travelPoints": return travelPoints(r);
            case "travel": {
                r.needMember();
                return s.data.getJSONObject("travel");
            }
            case "travelOrderList": {
                JSONObject m = r.needMember();
                return paged(StubServer.list(m.getJSONArray("travelOrders")), r.str("currentPage"), r.str("numPerPage"));
            }
            case "eTicketOrderList": return ticketOrders(r);
            case "eTicketDeliveryDetail": return ticketDetail(r);
            case "sendETicket": return sendTickets(r);
            case "exclusiveEventHome": return stores(r);
            case "exclusiveEventDetail": return storeDetail(r);
            case "faq": return obj("faqList", s.data.getJSONArray("faq"));
            default: return null;
        }
    }

    /** Adds a point history row, newest first: earned rows show "+", spent rows "-". */
    static void addHistory(JSONObject m, String description, boolean earned, int points, String transType) throws JSONException {
        JSONArray old = m.getJSONArray("pointHistory");
        JSONArray h = new JSONArray().put(obj("transDate", StubServer.now("yyyy-MM-dd"), "transactionDescription", description,
                "transPts", earned ? "1" : "2", "numberOfTrans", String.valueOf(points), "transType", transType));
        for (int i = 0; i < old.length(); i++) h.put(old.get(i));
        m.put("pointHistory", h);
    }

    private JSONObject pointDetail(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        List<JSONObject> history = StubServer.list(m.getJSONArray("pointHistory"));
        int awarded = 0, spent = 0;
        for (JSONObject h : history) {
            int n = StubServer.parseIntOr(h.getString("numberOfTrans"), 0);
            if ("1".equals(h.getString("transPts"))) awarded += n; else spent += n;
        }
        return obj("awardedPoints", String.valueOf(awarded), "spendPoint", String.valueOf(spent),
                "realAwardPoints", String.valueOf(m.getInt("normalPoints")), "realAwardSpecialPoints", String.valueOf(m.getInt("specialPoints")),
                "pointHistoryList", StubServer.page(history, StubServer.parseIntOr(r.str("lastItemNum"), 0), HISTORY_PAGE));
    }

    private JSONObject activityRecord(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        String today = StubServer.now("yyyy-MM-dd");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : StubServer.list(m.getJSONArray("pointActivity"))) {
            if (!r.json().optBoolean("isAvailable") || p.getString("expireDate").compareTo(today) >= 0) {
                rows.add(obj("remainPoint", p.getString("remainPoint"), "expireDate", p.getString("expireDate")));
            }
        }
        return obj("pointDataList", StubServer.page(rows, StubServer.parseIntOr(r.str("lastItemNum"), 0), ACTIVITY_PAGE));
    }

    private JSONObject travelPoints(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        List<JSONObject> rows = StubServer.list(m.getJSONArray("travelPoints"));
        int total = 0, deposits = 0;
        for (JSONObject t : rows) {
            boolean in = "A".equals(t.getString("TransType"));
            total += in ? t.getInt("Amount") : -t.getInt("Amount");
            if (in) deposits += t.getInt("Amount");
        }
        int per = Math.max(1, StubServer.parseIntOr(r.str("NumPerPage"), 50)), page = Math.max(1, StubServer.parseIntOr(r.str("CurrentPage"), 1));
        return obj("TotalPage", String.valueOf((rows.size() + per - 1) / per), "CurrentPage", String.valueOf(page), "NumPerPage", String.valueOf(per),
                "TotalPoints", total, "DepositePoints", deposits, "Data", StubServer.page(StubServer.reversed(rows), (page - 1) * per, per));
    }

    /** {totalPage, currentPage, numPerPage, orderList} for 1-based pages. */
    private static JSONObject paged(List<JSONObject> rows, String currentPage, String numPerPage) throws JSONException {
        int per = Math.max(1, StubServer.parseIntOr(numPerPage, 10)), page = Math.max(1, StubServer.parseIntOr(currentPage, 1));
        return obj("totalPage", String.valueOf((rows.size() + per - 1) / per), "currentPage", String.valueOf(page),
                "numPerPage", String.valueOf(per), "orderList", StubServer.page(rows, (page - 1) * per, per));
    }

    // ---- e-tickets: the e-ticket items of the member's orders that are not cancelled ----

    private List<JSONObject[]> tickets(JSONObject m) throws JSONException {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject o : StubServer.reversed(StubServer.list(s.data.getJSONArray("orders")))) {
            if (!o.getString("memberNo").equals(m.getString("memberNo")) || "1".equals(o.getString("orderState"))) continue;
            JSONArray items = o.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject it = items.getJSONObject(i);
                if ("E".equals(it.getString("category"))) {
                    out.add(new JSONObject[]{o, it, obj("itemId", o.getString("orderNo") + "-" + (i + 1))});
                }
            }
        }
        return out;
    }

    private JSONObject ticketOrders(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        String title = r.str("title").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject[] t : tickets(m)) {
            if (!title.isEmpty() && !t[1].getString("title").contains(title)) continue;
            boolean paid = OrderApi.paid(t[0]);
            rows.add(obj("itemId", t[2].getString("itemId"), "CreateDate", t[0].getString("createDate"), "orderNo", t[0].getString("orderNo"),
                    "title", t[1].getString("title"), "photo", t[1].getString("smallPhoto"), "hasDelivery", paid ? "1" : "0",
                    "deliveryText", paid ? t[1].getInt("qty") + " 張票券" : "付款完成後發送"));
        }
        return paged(rows, r.str("currentPage"), r.str("numPerPage"));
    }

    private static String serial(JSONObject[] t, int n) throws JSONException {
        return String.format("%s%02d", t[2].getString("itemId").replace("-", ""), n + 1);
    }

    private JSONObject ticketDetail(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        JSONObject[] t = null;
        for (JSONObject[] x : tickets(m)) {
            if (x[0].getString("orderNo").equals(r.str("orderNo")) && x[2].getString("itemId").equals(r.str("itemId"))) t = x;
        }
        if (t == null) throw bad("查無票券");
        if (!OrderApi.paid(t[0])) throw bad("訂單尚未付款，票券將於付款完成後發送");
        JSONObject p = s.product(t[1].getString("productID"));
        if ("text".equals(p.getString("eTicket"))) {
            JSONArray codes = new JSONArray();
            for (int n = 0; n < t[1].getInt("qty"); n++) {
                codes.put(obj("Supplier", p.getString("supplier"), "Code", serial(t, n), "URL", s.base + "/page/ticket?code=" + serial(t, n)));
            }
            return obj("type", "text", "textInfo", obj("message", "請於兌換期限內至" + p.getString("supplier") + "出示序號兌換", "urleTickets", codes));
        }
        JSONArray tickets = new JSONArray();
        for (int n = 0; n < t[1].getInt("qty"); n++) {
            String serial = serial(t, n);
            tickets.put(obj("ticketId", serial, "name", t[1].getString("title"), "expireDate", p.getString("expireDate"), "format", "image",
                    "data", "data:image/png;base64," + Base64.getEncoder().encodeToString(Pages.png(serial, 240, 240)), "displayValue", true,
                    "password", String.format("%04d", Math.abs(serial.hashCode()) % 10000), "statusText", "未使用", "serial", serial));
        }
        return obj("type", "ticketforder", "tickets", tickets);
    }

    /** The e-tickets of a just-placed order, as FinishOrderActivity lists them. */
    private JSONArray sendTickets(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        JSONArray out = new JSONArray();
        for (JSONObject[] t : tickets(m)) {
            if (!t[0].getString("orderNo").equals(r.str("orderNo"))) continue;
            out.put(obj("Name", t[1].getString("title") + " x" + t[1].getInt("qty"),
                    "Desc", OrderApi.paid(t[0]) ? "票券已發送至電子票券夾" : "付款完成後發送至 " + m.optString("userEMail")));
        }
        return out;
    }

    // ---- exclusive store discounts ----

    /** Distance in km between two positions (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JSONObject stores(StubServer.Req r) throws JSONException {
        String name = r.str("storeName").trim(), order = r.str("orderByNum");
        double lat = r.json().optDouble("latitude", 0), lng = r.json().optDouble("longtitude", 0);
        boolean located = lat != 0 || lng != 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject st : StubServer.list(s.data.getJSONArray("stores"))) {
            if (!name.isEmpty() && !st.getString("storeName").contains(name) && !st.getString("title").contains(name)) continue;
            double d = located ? km(lat, lng, st.getDouble("lat"), st.getDouble("lng")) : 0;
            rows.add(obj("promotionID", st.getString("promotionID"), "iconPath", s.base + "/img/" + st.getString("promotionID") + ".png",
                    "title", st.getString("title"), "storeName", st.getString("storeName"), "address", st.getString("address"),
                    "smallDesc", st.getString("smallDesc"), "distance", !located ? "" : d < 1 ? Math.round(d * 1000) + " m"
                            : String.format(Locale.ROOT, "%.1f km", d), "km", d, "startDate", st.getString("startDate")));
        }
        Comparator<JSONObject> c = "3".equals(order) || "4".equals(order)
                ? Comparator.comparingDouble(o -> o.optDouble("km")) : Comparator.comparing(o -> o.optString("startDate"));
        rows.sort("1".equals(order) || "4".equals(order) ? c.reversed() : c);
        for (JSONObject row : rows) {
            row.remove("km");
            row.remove("startDate");
        }
        return obj("storeDiscountList", StubServer.page(rows, StubServer.parseIntOr(r.str("lastItemNum"), 0), STORE_PAGE));
    }

    private JSONObject storeDetail(StubServer.Req r) throws JSONException {
        JSONObject st = StubServer.find(s.data.getJSONArray("stores"), "promotionID", r.str("promotionID"));
        if (st == null) throw bad("查無此優惠");
        JSONObject m = r.member();
        return obj("promotionID", st.getString("promotionID"), "iconPath", s.base + "/img/" + st.getString("promotionID") + ".png",
                "title", st.getString("title"), "storeName", st.getString("storeName"), "address", st.getString("address"),
                "phone", st.getString("phone"), "smallDesc", st.getString("smallDesc"), "bigDesc", st.getString("bigDesc"),
                "memberName", m == null ? "" : m.getString("realName"));
    }
}
