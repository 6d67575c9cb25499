// Stand-in for the app's backend, which cannot be had here: the web pages the app opens outside /api — the
// version page, the card payment gateway and LINE Pay (billing services: unpaid unless a test approves payments),
// the convenience-store picker, the travel agency page, product/order/tracking/ticket pages and generated images.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Pages {
    /** The app's LINE Pay return link (PayTypeActivity's intent filter). */
    static final String LINE_PAY_RETURN = "e7linecloud://linepay";
    private final StubServer s;

    Pages(StubServer s) {
        this.s = s;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            serve(ex);
        } catch (JSONException e) {
            e.printStackTrace();
            StubServer.send(ex, 500, "text/html; charset=utf-8", page("Error", esc(e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange ex) throws IOException, JSONException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = StubServer.query(ex);
        String body = StubServer.readBody(ex);
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            StubServer.send(ex, 200, "image/png", png(path.substring(5, path.length() - 4), 320, 320));
            return;
        }
        String html;
        synchronized (s) {
            switch (path) {
                case "/version":
                    html = page("Version", "<div itemprop=\"softwareVersion\">" + esc(s.version) + "</div>");
                    break;
                case "/chinatrust/":
                    html = cardGateway(body);
                    break;
                case "/linepay/pay":
                    html = linePay(q.getOrDefault("orderNo", ""));
                    break;
                case "/cvs/appCvsSelect":
                    html = cvsPicker();
                    break;
                case "/travel/login":
                    html = travel(ex, body);
                    break;
                case "/page/product":
                    html = product(q.getOrDefault("id", ""), q.getOrDefault("part", "web"));
                    break;
                case "/page/order":
                    html = order(q.getOrDefault("orderNo", ""));
                    break;
                case "/page/track":
                    html = page("物流查詢", "<h3>物流單號 " + esc(q.getOrDefault("no", "")) + "</h3><p>已送達</p>");
                    break;
                case "/page/policy":
                    html = page("會員條款", "<h3>會員條款</h3><p>註冊即表示您同意本平台的會員條款與隱私權政策。</p>");
                    break;
                case "/page/ticket":
                    html = page("兌換序號", "<h3>兌換序號</h3><p style=\"font-size:24px\">" + esc(q.getOrDefault("code", "")) + "</p>");
                    break;
                default:
                    html = null;
            }
        }
        if (html == null) {
            StubServer.send(ex, 404, "text/html; charset=utf-8", page("Not found", "<p>Not found</p>").getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body style=\"font-family:sans-serif;padding:12px\">" + content + "</body></html>";
    }

    private JSONObject order(JSONObject detail) throws JSONException {
        JSONArray orders = detail.optJSONArray("orderList");
        String no = orders != null && orders.length() > 0 ? orders.getJSONObject(0).optString("orderNo") : "";
        return StubServer.find(s.data.getJSONArray("orders"), "orderNo", no.isEmpty() ? detail.optString("newOrderNo") : no);
    }

    /**
     * ChinaTrustActivity posts the order JSON here (a merged payment also lists the other orders in checkoutOrderList)
     * and then calls getOrderNo() and getValue() through ExtOrder/ExtObj. The page asks for every order's total.
     */
    private String cardGateway(String body) throws JSONException {
        JSONObject o;
        List<JSONObject> orders = new ArrayList<>();
        try {
            JSONObject detail = new JSONObject(body.trim());
            o = order(detail);
            if (o != null) orders.add(o);
            JSONArray merged = detail.optJSONArray("checkoutOrderList");
            for (int i = 0; o != null && merged != null && i < merged.length(); i++) {
                JSONObject m = StubServer.find(s.data.getJSONArray("orders"), "orderNo", merged.getJSONObject(i).optString("orderNo"));
                if (m != null && !orders.contains(m) && m.getString("memberNo").equals(o.getString("memberNo"))) orders.add(m);
            }
        } catch (JSONException e) {
            o = null;
            orders.clear();
        }
        boolean paid = o != null;
        int total = 0;
        for (JSONObject m : orders) {
            // No card number is asked for or checked: an open order counts as paid only through
            // the server's approval flag, whereas a real card gateway takes the card on its own
            // page and authorises the charge with the bank.
            if (s.paymentsApproved && "0".equals(m.getString("orderState"))) OrderApi.markPaid(m);
            paid &= OrderApi.paid(m);
            total += m.getInt("total");
        }
        String no = o == null ? "" : o.getString("orderNo");
        return page("信用卡付款", "<h3>信用卡付款（測試閘道）</h3>"
                + (o == null ? "<p>查無訂單</p>" : "<p>訂單編號：" + esc(no) + "</p><p>金額：NT$ " + total + "</p>")
                + "<p id=\"result\">付款結果：" + (paid ? "已付款" : "未付款") + "</p>"
                + "<script>function getOrderNo(){return \"" + esc(no) + "\";}function getValue(){return \"" + paid + "\";}</script>");
    }

    /** The linepayUrl of ConfirmOrder: starts a transaction and links back to the app with or without its id. */
    private String linePay(String orderNo) throws JSONException {
        JSONObject o = StubServer.find(s.data.getJSONArray("orders"), "orderNo", orderNo);
        if (o == null || !"0".equals(o.getString("orderState"))) return page("LINE Pay", "<p>查無訂單</p>");
        // The transaction id is made here from random digits and kept only in the server's map,
        // whereas LINE Pay issues the id through its request API and shows its own payment screen
        // before sending the buyer back.
        String transactionId = s.randomDigits(12);
        s.linePayTransactions.put(transactionId, orderNo);
        return page("LINE Pay", "<h3>LINE Pay（測試）</h3><p>訂單編號：" + esc(orderNo) + "</p><p>金額：NT$ " + o.getInt("total") + "</p>"
                + "<p><a id=\"pay\" href=\"" + LINE_PAY_RETURN + "?transactionId=" + transactionId + "&amp;orderNo=" + esc(orderNo) + "\">確認付款</a></p>"
                + "<p><a id=\"cancel\" href=\"" + LINE_PAY_RETURN + "?orderNo=" + esc(orderNo) + "\">取消</a></p>");
    }

    /** ChooseSupperMarketDialog calls getAppData({serverKey, storeType, ...}); a tap reports the store through app.sendCvsDataToApp. */
    private String cvsPicker() throws JSONException {
        return page("選擇門市", "<h3>選擇取貨門市</h3><div id=\"stores\">載入中…</div><script>var stores="
                + s.data.getJSONArray("cvsStores") + ";function getAppData(d){var h='';stores.forEach(function(x,i){"
                + "if(x.storeType==d.storeType){h+='<p><button onclick=\"pick('+i+')\">'+x.cvsname+'</button><br>'+x.cvsaddr+'</p>';}});"
                + "document.getElementById('stores').innerHTML=h||'沒有門市';}"
                + "function pick(i){var x=stores[i];app.sendCvsDataToApp(JSON.stringify({cvsnum:x.cvsnum,cvsname:x.cvsname,cvsaddr:x.cvsaddr}));}"
                + "</script>");
    }

    /** TravelWebPage posts agency, link and orderNo as multipart form fields; the page shows what was posted. */
    private String travel(HttpExchange ex, String body) throws JSONException {
        Map<String, String> form = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0) {
            for (String part : body.split("--" + type.substring(b + 9).replace("\"", ""))) {
                int name = part.indexOf("name=\""), head = part.indexOf("\r\n\r\n");
                if (name < 0 || head < 0) continue;
                String value = part.substring(head + 4);
                form.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        if (form.isEmpty()) return page("旅遊服務", "<p>沒有收到表單</p>");
        JSONObject agency = StubServer.find(s.data.getJSONObject("travel").getJSONArray("agencyList"), "agency", form.getOrDefault("agency", ""));
        JSONObject link = agency == null ? null : StubServer.find(agency.getJSONArray("links"), "code", form.getOrDefault("link", ""));
        return page("旅遊服務", "<h3>" + esc(agency == null ? form.getOrDefault("agency", "") : agency.getString("titleCh")) + "</h3>"
                + "<p id=\"agency\">agency: " + esc(form.getOrDefault("agency", "")) + "</p>"
                + "<p id=\"link\">link: " + esc(form.getOrDefault("link", "")) + (link == null ? "" : "（" + esc(link.getString("title")) + "）") + "</p>"
                + "<p id=\"orderNo\">orderNo: " + esc(form.getOrDefault("orderNo", "")) + "</p>");
    }

    private String product(String id, String part) throws JSONException {
        JSONObject p = s.product(id);
        if (p == null) return null;
        switch (part) {
            case "short": return page(p.getString("title"), "<p>" + esc(p.getString("shortDesp")) + "</p>");
            case "long": return page(p.getString("title"), "<p>" + esc(p.getString("desc")) + "</p>");
            case "promo": return page(p.getString("title"), "<p>" + esc(p.optString("promo", "本商品目前沒有特別活動")) + "</p>");
            default:
                return page(p.getString("title"), "<img src=\"/img/" + esc(id) + ".png\" width=\"160\"><h3>" + esc(p.getString("title")) + "</h3>"
                        + "<p>NT$ " + p.getInt("listPrice") + " <s>NT$ " + p.getInt("rePrice") + "</s></p><p>" + esc(p.getString("desc")) + "</p>");
        }
    }

    private String order(String orderNo) throws JSONException {
        JSONObject o = StubServer.find(s.data.getJSONArray("orders"), "orderNo", orderNo);
        if (o == null) return null;
        StringBuilder rows = new StringBuilder();
        for (JSONObject it : StubServer.list(o.getJSONArray("items"))) {
            rows.append("<tr><td>").append(esc(it.getString("title"))).append(' ').append(esc(it.getString("specTitle")))
                    .append("</td><td>").append(it.getInt("qty")).append("</td><td>").append(it.getInt("price") * it.getInt("qty")).append("</td></tr>");
        }
        return page("訂單 " + orderNo, "<h3>訂單 " + esc(orderNo) + "</h3><p>" + esc(o.getString("createDate")) + "</p><table border=\"1\">"
                + rows + "</table><p>運費 " + o.getInt("shippingFee") + "，手續費 " + o.getInt("processingFee") + "，折抵 "
                + (o.getInt("couponDiscount") + o.getInt("pointsUsed")) + "</p><p>總計 NT$ " + o.getInt("total") + "</p>");
    }

    /** A small PNG drawn from a seed: a colour and bars, so images and codes differ by name. */
    static byte[] png(String seed, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        byte[] hash = StubServer.sha256(seed).getBytes(StandardCharsets.US_ASCII);
        g.setColor(Color.getHSBColor((seed.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((seed.hashCode() & 0xff) / 255f, 0.8f, 0.45f));
        for (int i = 0; i < hash.length; i++) {
            if (hash[i] % 2 == 0) g.fillRect(w / 10 + i * w * 8 / 10 / hash.length, h / 5, Math.max(1, w / 160), h * 3 / 5);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
