// Stand-in for the app's backend, which cannot be had here: orders — the list, detail, delivery, cancelling,
// confirming an order for payment, merged payment and the LINE Pay confirmation.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stub.backend.StubServer.bad;
import static stub.backend.StubServer.obj;

class OrderApi {
    static final int ORDER_PAGE = 10;
    private final StubServer s;

    OrderApi(StubServer s) {
        this.s = s;
    }

    Object handle(String path, StubServer.Req r) throws JSONException {
        switch (path) {
            case "orderList": return orderList(r);
            case "orderDetail": return orderDetail(memberOrder(r, r.str("orderNo")));
            case "cancelOrder": return cancel(memberOrder(r, r.str("orderNo")));
            case "orderDelivery": {
                JSONObject m = r.needMember();
                JSONObject o = StubServer.find(s.data.getJSONArray("orders"), "orderID", r.str("orderID"));
                if (o == null || !o.getString("memberNo").equals(m.getString("memberNo"))) throw bad("查無訂單");
                return delivery(o);
            }
            case "confirmOrder": return confirm(memberOrder(r, r.str("newOrderNo")));
            case "consolidatedPayment": return consolidated(r);
            case "linePay": {
                r.needMember();
                String orderNo = s.linePayTransactions.get(r.str("transactionId"));
                if (orderNo == null) throw bad("查無此交易");
                if (!s.paymentsApproved) throw bad("LINE Pay 付款未完成");
                JSONObject o = order(orderNo);
                markPaid(o);
                return obj("orderNo", orderNo, "transactionId", r.str("transactionId"));
            }
            default: return null;
        }
    }

    JSONObject order(String orderNo) throws JSONException {
        return StubServer.find(s.data.getJSONArray("orders"), "orderNo", orderNo);
    }

    private JSONObject memberOrder(StubServer.Req r, String orderNo) throws JSONException {
        JSONObject m = r.needMember();
        JSONObject o = order(orderNo);
        if (o == null || !o.getString("memberNo").equals(m.getString("memberNo"))) throw bad("查無訂單 " + orderNo);
        return o;
    }

    static void markPaid(JSONObject o) throws JSONException {
        o.put("ifCompletePayment", "1");
        o.put("invoiceNo", String.format("EV%08d", o.getInt("orderID")));
        if ("T".equals(o.getString("deliveryCode"))) o.put("deliveryStatus", "1");
    }

    static boolean paid(JSONObject o) throws JSONException {
        return "1".equals(o.getString("ifCompletePayment"));
    }

    static String payName(String code) {
        switch (code) {
            case "A": return "薪資扣款";
            case "B": return "信用卡";
            case "D": return "貨到付款";
            case "E": return "信用卡分期";
            case "L": return "LINE Pay";
            default: return code;
        }
    }

    private String deliveryText(JSONObject o) throws JSONException {
        if ("1".equals(o.getString("orderState"))) return "已取消";
        if ("1".equals(o.getString("deliveryStatus"))) return "T".equals(o.getString("deliveryCode")) ? "已發送" : "已出貨";
        return "處理中";
    }

    private JSONObject row(JSONObject o) throws JSONException {
        JSONArray items = o.getJSONArray("items");
        int count = 0;
        for (int i = 0; i < items.length(); i++) count += items.getJSONObject(i).getInt("qty");
        List<String> discounts = new ArrayList<>();
        if (o.getInt("couponDiscount") > 0) discounts.add("優惠碼折抵 $" + o.getInt("couponDiscount"));
        if (o.getInt("pointsUsed") > 0) discounts.add("點數折抵 " + o.getInt("pointsUsed") + " 點");
        String dc = o.getString("deliveryCode");
        return obj("orderID", String.valueOf(o.getInt("orderID")), "orderNo", o.getString("orderNo"), "orderType", o.getString("cartType"),
                "createDate", o.getString("createDate"), "orderState", o.getString("orderState"), "payName", payName(o.getString("payCode")),
                "paymethod", o.getString("payCode"), "ifCompletePayment", o.getString("ifCompletePayment"),
                "ifDeliver", o.getString("deliveryStatus"), "deliverText", deliveryText(o),
                "orderPrint", s.base + "/page/order?orderNo=" + o.getString("orderNo"), "totalFinalPrice", String.valueOf(o.getInt("total")),
                "deliveryStatus", o.getString("deliveryStatus"), "deliveryText", deliveryText(o), "discountText", String.join("、", discounts),
                "itemCount", String.valueOf(count), "firstItemImage", items.getJSONObject(0).getString("smallPhoto"),
                "shipType", "H".equals(dc) ? "1" : "P".equals(dc) ? "3" : "E".equals(dc) ? "4" : "5");
    }

    private JSONObject orderList(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        String cartType = r.str("cartType");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject o : StubServer.reversed(StubServer.list(s.data.getJSONArray("orders")))) {
            if (o.getString("memberNo").equals(m.getString("memberNo")) && (cartType.isEmpty() || cartType.equals(o.getString("cartType")))) {
                mine.add(row(o));
            }
        }
        return obj("orderList", StubServer.page(mine, StubServer.parseIntOr(r.str("lastItemNum"), 0), ORDER_PAGE));
    }

    private JSONObject orderDetail(JSONObject o) throws JSONException {
        boolean paid = paid(o);
        JSONArray items = new JSONArray();
        for (JSONObject it : StubServer.list(o.getJSONArray("items"))) {
            items.put(obj("ISBN", it.getString("productID"), "Title", it.getString("title"), "SpecTitle", it.getString("specTitle"),
                    "QTY", String.valueOf(it.getInt("qty")), "Amount", String.valueOf(it.getInt("price") * it.getInt("qty"))));
        }
        String img = paid ? "data:image/png;base64," + Base64.getEncoder().encodeToString(Pages.png(o.getString("invoiceNo"), 300, 80)) : "";
        boolean store = "P".equals(o.getString("deliveryCode"));
        return obj("ReceiverName", o.optString("recipientName"), "ReceiverPhone", o.optString("recipientTEL"),
                "ReceiverAddress", store ? o.optString("storeName") + " " + o.optString("storeAddress") : o.optString("userAddress"),
                "InvoiceNo", o.optString("invoiceNo"), "Memo", o.optString("remark"), "OrderNo", o.getString("orderNo"),
                "TotoalListAmount", String.valueOf(o.getInt("subtotal")), "TotalShippingFee", String.valueOf(o.getInt("shippingFee")),
                "DiscountAmount", String.valueOf(o.getInt("couponDiscount") + o.getInt("pointsUsed")),
                "FinalAmount", String.valueOf(o.getInt("total")), "CreateDate", o.getString("createDate"),
                "InvoiceInfo", obj("img", img, "message", paid ? "電子發票 " + o.getString("invoiceNo") + " 已開立" : "付款完成後開立發票", "success", paid),
                "itemList", items);
    }

    private JSONObject cancel(JSONObject o) throws JSONException {
        if ("1".equals(o.getString("orderState"))) throw bad("訂單已取消");
        if (!"0".equals(o.getString("deliveryStatus"))) throw bad("訂單已出貨，無法取消");
        o.put("orderState", "1");
        for (JSONObject it : StubServer.list(o.getJSONArray("items"))) {
            JSONObject p = s.product(it.getString("productID"));
            p.put("stock", p.getInt("stock") + it.getInt("qty"));
        }
        if (o.getInt("pointsUsed") > 0) {
            JSONObject m = s.member(o.getString("memberNo"));
            m.put("normalPoints", m.getInt("normalPoints") + o.getInt("pointsUsed"));
            MemberApi.addHistory(m, "訂單 " + o.getString("orderNo") + " 取消退還點數", true, o.getInt("pointsUsed"), "R");
        }
        return new JSONObject();
    }

    private JSONObject delivery(JSONObject o) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray items = o.getJSONArray("items");
        String dc = o.getString("deliveryCode");
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            JSONObject d = obj("itemId", o.getString("orderNo") + "-" + (i + 1), "title", it.getString("title"),
                    "price", String.valueOf(it.getInt("price")), "qty", String.valueOf(it.getInt("qty")), "specTitle", it.getString("specTitle"),
                    "image", it.getString("smallPhoto"), "deliveryType", "text", "deliveryText", deliveryText(o), "deliveryInfo", "",
                    "deliveryNewInfo", "", "deliveryNewURL", "");
            if ("T".equals(dc) && !"1".equals(o.getString("orderState"))) {
                d.put("deliveryText", "電子票券");
                d.put("deliveryInfo", paid(o) ? "已發送，點選查看票券" : "付款完成後發送");
            } else if ("1".equals(o.getString("deliveryStatus")) && !"T".equals(dc)) {
                d.put("deliveryType", "urltext");
                d.put("deliveryText", ShopApi.deliveryText(dc));
                d.put("deliveryNewInfo", o.getString("trackingNo"));
                d.put("deliveryNewURL", s.base + "/page/track?no=" + o.getString("trackingNo"));
            } else if ("0".equals(o.getString("orderState"))) {
                d.put("deliveryInfo", "預計 3 個工作天內出貨");
            }
            out.put(d);
        }
        return obj("deliveryList", out);
    }

    private JSONObject confirm(JSONObject o) throws JSONException {
        if ("1".equals(o.getString("orderState"))) throw bad("訂單已取消");
        JSONArray products = new JSONArray();
        boolean ticket = false;
        for (JSONObject it : StubServer.list(o.getJSONArray("items"))) {
            ticket |= "E".equals(it.getString("category"));
            products.put(obj("category", it.getString("category"), "productID", it.getString("productID"), "title", it.getString("title"),
                    "smallPhoto", it.getString("smallPhoto"), "listPrice", String.valueOf(it.getInt("price")),
                    "num", String.valueOf(it.getInt("qty")), "specID", it.getString("specID"), "specTitle", it.getString("specTitle"),
                    "errorMessage", ""));
        }
        boolean linePay = "L".equals(o.getString("payCode")) && !paid(o);
        return obj("orderList", new JSONArray().put(obj("orderNo", o.getString("orderNo"), "cartType", o.getString("cartType"), "productList", products)),
                "subTotalPrice", String.valueOf(o.getInt("subtotal")), "hasETicket", ticket,
                "availablePoints", String.valueOf(StubServer.points(s.member(o.getString("memberNo")))),
                "processingFee", String.valueOf(o.getInt("processingFee")), "shippingFee", String.valueOf(o.getInt("shippingFee")),
                "totalFinalPrice", String.valueOf(o.getInt("total")),
                "linepayUrl", linePay ? s.base + "/linepay/pay?orderNo=" + o.getString("orderNo") : "");
    }

    /** The member's other unpaid orders of the same cart that can be paid together with newOrderNo. */
    private JSONObject consolidated(StubServer.Req r) throws JSONException {
        JSONObject main = memberOrder(r, r.str("newOrderNo"));
        JSONArray others = new JSONArray();
        int total = paid(main) ? 0 : main.getInt("total");
        for (JSONObject o : StubServer.list(s.data.getJSONArray("orders"))) {
            if (o != main && o.getString("memberNo").equals(main.getString("memberNo")) && o.getString("cartType").equals(main.getString("cartType"))
                    && "0".equals(o.getString("orderState")) && !paid(o) && !"D".equals(o.getString("payCode"))) {
                others.put(obj("orderNo", o.getString("orderNo"), "cartType", o.getString("cartType"),
                        "createDate", o.getString("createDate"), "totalFinalPrice", String.valueOf(o.getInt("total")),
                        "orderPrint", s.base + "/page/order?orderNo=" + o.getString("orderNo")));
                total += o.getInt("total");
            }
        }
        return obj("cartType", main.getString("cartType"), "newOrderNo", main.getString("orderNo"), "checkoutOrderList", others,
                "consolidatedPrice", String.valueOf(total), "totalFinalPrice", String.valueOf(paid(main) ? 0 : main.getInt("total")));
    }
}
