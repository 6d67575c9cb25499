// Stand-in for the app's backend, which cannot be had here: accounts — login/logout, password reset,
// registration (company check, GSSO identity check, profile), the member's profile, contact us and device tokens.
package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static stub.backend.StubServer.bad;
import static stub.backend.StubServer.find;
import static stub.backend.StubServer.obj;

class AccountApi {
    private final StubServer s;

    AccountApi(StubServer s) {
        this.s = s;
    }

    Object handle(String path, StubServer.Req r) throws JSONException {
        switch (path) {
            case "login": return login(r);
            case "logout":
                r.needMember();
                s.sessions.remove(r.header("serverKey"));
                return new JSONObject();
            case "forgetPassword": return forgetPassword(r);
            case "checkVerificationCode":
                checkCode(r);
                return new JSONObject();
            case "resetPassword": return resetPassword(r);
            case "getCompanyName": return companyNames(r);
            case "checkCompanyName": return checkCompany(r);
            case "checkWithGSSO": return checkWithGsso(r);
            case "userEdit": return userEdit(r);
            case "user": return user(r.needMember());
            case "userDataUpdate": return userDataUpdate(r);
            case "passwordUpdate": return passwordUpdate(r);
            case "contactUsUserData": return contactUsUserData(r);
            case "contactUs": return contactUs(r);
            case "updateDeviceToken": return updateDeviceToken(r);
            default: return null;
        }
    }

    private JSONObject login(StubServer.Req r) throws JSONException {
        JSONObject m = s.member(r.str("memberNo").trim());
        if (m == null || !m.getString("passwordHash").equals(r.str("userPassword"))) {
            throw bad("帳號或密碼錯誤");
        }
        String key = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        s.sessions.put(key, m.getString("memberNo"));
        return obj("serverKey", key, "realName", m.getString("realName"), "memberNo", m.getString("memberNo"));
    }

    private JSONObject forgetPassword(StubServer.Req r) throws JSONException {
        JSONObject m = s.member(r.str("memberNo").trim());
        if (m == null) throw bad("查無此帳號");
        s.verificationCodes.put(m.getString("memberNo"), s.randomDigits(6));
        String mail = m.getString("userEMail");
        return obj("userEMail", mail.charAt(0) + "***" + mail.substring(mail.indexOf('@')));
    }

    private JSONObject checkCode(StubServer.Req r) throws JSONException {
        JSONObject m = s.member(r.str("memberNo").trim());
        if (m == null) throw bad("查無此帳號");
        String code = s.verificationCodes.get(m.getString("memberNo"));
        if (code == null || !code.equals(r.str("verificationCode").trim())) throw bad("驗證碼錯誤");
        return m;
    }

    private JSONObject resetPassword(StubServer.Req r) throws JSONException {
        JSONObject m = checkCode(r);
        setPassword(m, r.str("newPassWord"), r.str("chkPassWord"));
        s.verificationCodes.remove(m.getString("memberNo"));
        return new JSONObject();
    }

    private JSONObject passwordUpdate(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        if (!m.getString("passwordHash").equals(StubServer.sha256(r.str("oddPassWord")))) throw bad("舊密碼錯誤");
        setPassword(m, r.str("newPassWord"), r.str("chkPassWord"));
        return new JSONObject();
    }

    private static void setPassword(JSONObject m, String password, String check) throws JSONException {
        if (password.length() < 6 || password.length() > 12) throw bad("密碼長度須為 6-12 碼");
        if (!password.equals(check)) throw bad("兩次輸入的密碼不一致");
        m.put("passwordHash", StubServer.sha256(password));
    }

    private JSONObject companyNames(StubServer.Req r) throws JSONException {
        String typed = r.str("organizationName").trim();
        JSONArray out = new JSONArray();
        for (JSONObject o : StubServer.list(s.data.getJSONArray("organizations"))) {
            if (!typed.isEmpty() && o.getString("organizationName").contains(typed)) {
                out.put(obj("orgID", o.getString("orgID"), "organizationName", o.getString("organizationName")));
            }
        }
        return obj("organizationNameList", out);
    }

    private JSONObject checkCompany(StubServer.Req r) throws JSONException {
        JSONObject o = find(s.data.getJSONArray("organizations"), "organizationName", r.str("organizationName").trim());
        if (o == null) throw bad("查無此公司，請確認公司名稱");
        return obj("organizationName", o.getString("organizationName"), "orgID", o.getString("orgID"),
                "ifNeedGSSO", o.getString("ifNeedGSSO"), "departmentList", o.getJSONArray("departmentList"),
                "policyArea", s.base + "/page/policy");
    }

    private JSONObject checkWithGsso(StubServer.Req r) throws JSONException {
        JSONObject g = gsso(r.str("memberNo").trim());
        if (g == null || !g.getString("password").equals(r.str("userPassword"))) throw bad("員工編號或密碼錯誤");
        if (s.member(g.getString("memberNo")) != null) throw bad("此員工編號已註冊，請直接登入");
        JSONObject o = s.org(g.getString("orgID"));
        JSONObject out = obj("organizationName", o.getString("organizationName"), "orgID", o.getString("orgID"),
                "ifNeedGSSO", "Y", "departmentList", o.getJSONArray("departmentList"), "policyArea", s.base + "/page/policy");
        for (String k : new String[]{"memberNo", "userAccount", "realName", "userEMail", "networkPhone", "contactPhone", "mobile"}) {
            out.put(k, g.getString(k));
        }
        return out;
    }

    private JSONObject gsso(String memberNo) throws JSONException {
        for (JSONObject g : StubServer.list(s.data.getJSONArray("gsso"))) {
            if (g.getString("memberNo").equalsIgnoreCase(memberNo)) return g;
        }
        return null;
    }

    private JSONObject userEdit(StubServer.Req r) throws JSONException {
        JSONObject o = s.org(r.str("orgID"));
        if (o == null) throw bad("查無此公司");
        String memberNo = r.str("memberNo").trim();
        String account = r.str("userAccount").trim();
        if ("Y".equals(o.getString("ifNeedGSSO"))) {
            JSONObject g = gsso(memberNo);
            if (g == null || !g.getString("orgID").equals(o.getString("orgID"))) throw bad("請先完成員工身分驗證");
            memberNo = g.getString("memberNo");
        } else {
            memberNo = account;
        }
        if (memberNo.isEmpty()) throw bad("請輸入帳號");
        if (s.member(memberNo) != null || s.member(account) != null) throw bad("此帳號已註冊");
        JSONObject m = obj("memberNo", memberNo, "userAccount", account.isEmpty() ? memberNo : account, "orgID", o.getString("orgID"),
                "normalPoints", 0, "specialPoints", 0, "pointHistory", new JSONArray(), "pointActivity", new JSONArray(),
                "travelPoints", new JSONArray(), "travelOrders", new JSONArray());
        setPassword(m, decode(r.str("userPassword")), decode(r.str("chkPassword")));
        copyProfile(r, m);
        if (m.getString("realName").isEmpty()) throw bad("請輸入姓名");
        s.data.getJSONArray("members").put(m);
        return new JSONObject();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Copies the profile fields the body carries; a field it leaves out or sends as null stays as it was. */
    private static void copyProfile(StubServer.Req r, JSONObject m) throws JSONException {
        for (String k : new String[]{"realName", "userSex", "departmentID", "floorID", "userAddress", "contactPhone",
                "networkPhone", "mobile", "userEMail", "ifReceiveEPaper"}) {
            m.put(k, r.json().isNull(k) ? m.optString(k) : r.str(k));
        }
    }

    private JSONObject user(JSONObject m) throws JSONException {
        JSONObject o = s.org(m.getString("orgID"));
        JSONObject out = obj("organizationName", o.getString("organizationName"), "departmentList", o.getJSONArray("departmentList"));
        for (String k : new String[]{"memberNo", "realName", "userSex", "userEMail", "departmentID", "floorID", "contactPhone",
                "networkPhone", "mobile", "ifReceiveEPaper", "userAddress"}) {
            out.put(k, m.optString(k));
        }
        return out;
    }

    private JSONObject userDataUpdate(StubServer.Req r) throws JSONException {
        JSONObject m = r.needMember();
        if (r.str("realName").trim().isEmpty()) throw bad("請輸入姓名");
        copyProfile(r, m);
        return new JSONObject();
    }

    private JSONObject contactUsUserData(StubServer.Req r) throws JSONException {
        JSONObject m = r.member();
        if (m == null) return obj("userName", "", "contactPhone", "", "userEMail", "", "feedBackContent", "", "address", "", "fax", "");
        return obj("userName", m.getString("realName"), "contactPhone", m.optString("contactPhone"), "userEMail", m.optString("userEMail"),
                "feedBackContent", "", "address", m.optString("userAddress"), "fax", "");
    }

    private JSONObject contactUs(StubServer.Req r) throws JSONException {
        if (r.str("feedBackContent").trim().isEmpty()) throw bad("請輸入意見內容");
        if (!r.str("userEMail").contains("@")) throw bad("請輸入正確的電子郵件");
        JSONObject msg = new JSONObject(r.json().toString());
        JSONObject m = r.member();
        msg.put("memberNo", m == null ? "" : m.getString("memberNo"));
        msg.put("receivedAt", StubServer.now("yyyy-MM-dd HH:mm:ss"));
        s.contactMessages.add(msg);
        return new JSONObject();
    }

    private JSONObject updateDeviceToken(StubServer.Req r) throws JSONException {
        String token = r.header("deviceToken");
        if (token.isEmpty()) throw bad("缺少 deviceToken");
        JSONObject m = r.member();
        s.deviceTokens.put(m == null ? "device:" + r.header("deviceId") : m.getString("memberNo"), token);
        return new JSONObject();
    }
}
