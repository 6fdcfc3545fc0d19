package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.LocalBackend.Fail;
import backend.LocalBackend.Ok;
import backend.LocalBackend.Req;

import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.list;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.str;
import static backend.Store.url;

/** Replacement backend, account area: login, register, codes, identities, profile, wallet, points, messages, follows. */
final class Account {
    private Account() {}

    static void register(LocalBackend b) {
        Store s = b.store;
        b.on("member/app/captcha", r -> {
            String key = s.newCaptcha();
            return o("key", key, "imggecode", "https://www.photoshoot.example/public/captcha/" + key + ".png");
        });
        b.on("member/app/mobile/verifyCode", r -> {
            String mobile = mobile(r);
            s.useCaptcha(r.s("key"), r.s("code"));
            JsonObject m = byMobile(s, mobile);
            int type = r.i("type", 1); // 1 register, 2 forgotten password, 3 bind, 4 pay password
            if (type == 1 && m != null) throw new Fail(0, "该手机号已注册");
            if ((type == 2 || type == 4) && m == null) throw new Fail(0, "该手机号未注册");
            s.newSms(mobile);
            return new Ok("短信验证码已发送", null);
        });
        b.on("member/app/register/index", r -> {
            String mobile = mobile(r);
            if (byMobile(s, mobile) != null) throw new Fail(0, "该手机号已注册");
            String name = r.need("name", "请输入昵称"), password = password(r);
            s.useSms(mobile, r.s("code"));
            newMember(s, mobile, name, "", password);
            return new Ok("注册成功", null);
        });
        b.on("member/app/login/forgetPasswrod", r -> {
            String mobile = mobile(r), password = password(r);
            JsonObject m = byMobile(s, mobile);
            if (m == null) throw new Fail(0, "该手机号未注册");
            s.useSms(mobile, r.s("code"));
            m.addProperty("password", Store.sha256(password));
            return new Ok("重置密码成功", null);
        });
        b.on("member/app/login", r -> {
            JsonObject m;
            if (r.has("type") && r.has("key")) { // third-party login: the account must have a bound mobile
                m = s.first("members", x -> str(x, "auth_" + r.s("type")).equals(r.s("key")));
                if (m == null) throw new Fail(LocalBackend.UN_BIND_PHONE, "请先绑定手机号再登录");
            } else {
                m = byMobile(s, mobile(r));
                if (m == null || !str(m, "password").equals(Store.sha256(r.s("password")))) throw new Fail(0, "手机号或密码错误");
            }
            return new Ok("登录成功", loginBean(s, m));
        });
        b.on("member/app/register/bind", r -> {
            String mobile = mobile(r), type = r.need("type", "缺少登录方式"), key = r.need("key", "缺少第三方账号");
            s.useSms(mobile, r.s("code"));
            JsonObject m = byMobile(s, mobile);
            if (m == null) m = newMember(s, mobile, r.has("nickname") ? r.s("nickname") : "用户" + mobile.substring(7), r.s("portrait"), null);
            m.addProperty("auth_" + type, key);
            return new Ok("绑定成功", loginBean(s, m));
        });
        b.on("member/app/home/getTimUserSign", r -> {
            String id = r.need("identifier", "缺少用户标识");
            if (s.first("members", x -> str(x, "jpush_code").equals(id)) == null) throw new Fail(0, "用户不存在");
            return LocalBackend.timUserSign(id);
        });
        b.on("member/app/member/home/fileToken", r -> s.fileToken(r.me()));

        // identities
        b.on("member/app/home/identityList", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : s.t("identities")) out.add(identity(me, i));
            return out;
        });
        b.on("member/app/member/home/identityList", r -> identities(s, r.me()));
        b.on("member/app/member/home/saveIdentity", r -> {
            JsonObject me = r.me();
            List<String> ids = list(o("v", r.s("identity_ids")), "v");
            if (ids.isEmpty()) throw new Fail(0, "请至少选择一个身份");
            if (ids.size() > 3) throw new Fail(0, "最多可选择三种身份");
            for (String id : ids) s.get("identities", id, "身份不存在");
            me.add("identity_ids", Store.json(ids));
            return new Ok("保存成功", null);
        });
        b.on("member/app/member/home/authIdentityInfo", r -> {
            JsonObject me = r.me(), i = s.get("identities", r.s("identity_id"), "身份不存在");
            JsonObject a = authOf(me, str(i, "id"));
            return o("identity_id", str(i, "id"), "name", str(i, "name"), "auth_status", num(a, "status") == 0 ? 1 : num(a, "status"),
                    "auth_description", str(a, "text"), "auth_yimage", Store.urls(list(a, "images")), "auth_fail_remarks", str(a, "remarks"));
        });
        b.on("member/app/member/home/authIdentity", r -> {
            JsonObject me = r.me();
            if (num(me, "auth_status") != 3) throw new Fail(0, "未认证实名不可进行身份认证");
            String id = str(s.get("identities", r.need("identity_id", "请选择身份"), "身份不存在"), "id");
            JsonObject auth = me.has("auth_identity") ? me.getAsJsonObject("auth_identity") : new JsonObject();
            auth.add(id, o("status", 2, "text", r.need("auth_description", "请输入认证说明"), "images", Content.names(r, "auth_yimage"), "remarks", ""));
            me.add("auth_identity", auth);
            Store.add(me, "identity_ids", id);
            return new Ok("提交认证成功", null);
        });
        b.on("member/app/member/home/authInfo", r -> {
            JsonObject me = r.me();
            return o("real_name", str(me, "real_name"), "auth_status", Math.max(1, num(me, "auth_status")),
                    "identification_code", str(me, "identification_code"), "identificationimage", url(str(me, "identificationimage")),
                    "face_image", url(str(me, "face_image")), "auth_remarks", str(me, "auth_remarks"), "uploadToken", s.fileToken(me));
        });
        b.on("member/app/member/home/auth", r -> {
            JsonObject me = r.me();
            if (num(me, "auth_status") == 3) throw new Fail(0, "您已通过实名认证");
            String code = r.need("identification_code", "请输入身份证号码");
            if (!code.matches("\\d{17}[\\dXx]")) throw new Fail(0, "身份证号码格式不正确");
            me.addProperty("real_name", r.need("real_name", "请输入真实姓名"));
            me.addProperty("identification_code", code);
            me.addProperty("identificationimage", r.need("identificationimage", "请上传身份证正面照片"));
            me.addProperty("face_image", r.s("face_image"));
            me.addProperty("auth_status", 2);
            return new Ok("提交成功，请等待管理员审核！", null);
        });

        // profile
        b.on("member/app/member/home/index", r -> userInfo(s, r.me()));
        b.on("member/app/home/mhomePage", r -> {
            JsonObject m = s.get("members", r.has("member_id") ? r.s("member_id") : r.myId(), "用户不存在");
            JsonObject me = r.meOrNull();
            int gender = num(m, "gender");
            String birthday = str(m, "birthday");
            String age = birthday.length() >= 4 ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))) : "";
            JsonObject area = s.byId("cities", str(m, "area_id"));
            JsonObject v = m.has("video") ? m.getAsJsonObject("video") : null;
            return o("id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")), "jpush_code", str(m, "jpush_code"),
                    "gender", gender, "genderString", gender == 1 ? "男" : gender == 2 ? "女" : "保密", "birthday", birthday, "age", age,
                    "areaName", str(area, "name"), "height", str(m, "height"), "weight", str(m, "weight"), "waist", str(m, "waist"),
                    "bust", str(m, "bust"), "hip", str(m, "hip"), "cup", str(m, "cup"), "homeBgImg", url(str(m, "home_bg_img")),
                    "gold", str(m, "gold"), "silver", str(m, "silver"), "bronze", str(m, "bronze"), "identityList", identities(s, m),
                    "videoInfo", v == null ? null : o("icon", url(str(v, "icon")), "video", url(str(v, "video")), "views", str(v, "views")),
                    "isSelf", me != null && str(me, "id").equals(str(m, "id")), "isFocus", me != null && list(me, "follows").contains(str(m, "id")));
        });
        b.on("member/app/member/home/saveBase", r -> {
            JsonObject me = r.me();
            String name = r.need("name", "请输入昵称");
            int measured = 0;
            for (String k : new String[] {"waist", "bust", "hip"}) if (r.has(k)) measured++;
            if (measured != 0 && measured != 3) throw new Fail(0, "请完善三围信息");
            me.addProperty("name", name);
            for (String k : new String[] {"portrait", "home_bg_img", "birthday", "gender", "height", "weight", "waist", "bust", "hip", "cup"})
                if (r.has(k)) me.addProperty(k, r.s(k));
            return new Ok("保存成功", null);
        });
        b.on("member/app/member/home/saveAddress", r -> {
            JsonObject me = r.me();
            me.addProperty("address", r.need("address", "请选择常驻地址"));
            me.addProperty("longitude", r.s("longitude"));
            me.addProperty("latitude", r.s("latitude"));
            return new Ok("保存成功", null);
        });
        b.on("member/app/member/home/setPayPassword", r -> {
            JsonObject me = r.me();
            String mobile = mobile(r);
            if (!mobile.equals(str(me, "mobile"))) throw new Fail(0, "请使用绑定的手机号");
            String pw = password(r);
            s.useSms(mobile, r.s("code"));
            me.addProperty("pay_password", Store.sha256(pw));
            return new Ok("设置支付密码成功", null);
        });
        b.on("member/app/member/home/sign", r -> {
            JsonObject me = r.me();
            String today = Store.now().substring(0, 10);
            if (str(me, "sign_date").equals(today)) throw new Fail(0, "今天已经签到过了");
            me.addProperty("sign_date", today);
            int got = s.app.has("sign_integral") ? num(s.app, "sign_integral") : 5;
            integral(s, me, got, "每日签到");
            return o("integral", String.valueOf(got));
        });
        b.on("member/app/member/home/integralInfo", r -> {
            JsonObject me = r.me();
            return o("integral", str(me, "integral"), "list", page(log(s, "integral_log", me), r));
        });
        b.on("member/app/member/home/balanceInfo", r -> {
            JsonObject me = r.me();
            return o("balance", money(dbl(me, "balance")), "list", page(log(s, "balance_log", me), r));
        });
        b.on("member/app/member/home/bindZhifubao", r -> {
            JsonObject me = r.me();
            me.add("alipay", o("account", r.need("account", "请输入支付宝账号"), "name", r.need("name", "请输入真实姓名"), "mobile", r.s("mobile")));
            return new Ok("绑定支付宝账号成功", null);
        });
        b.on("member/app/member/home/getZhifubao", r -> {
            JsonObject a = r.me().getAsJsonObject("alipay");
            return a == null ? null : o("account", str(a, "account"), "name", str(a, "name"), "mobile", str(a, "mobile"));
        });
        b.on("member/app/member/home/withdrawal", r -> {
            JsonObject me = r.me();
            double money = r.d("money");
            if (money <= 0) throw new Fail(0, "提现金额必须大于0");
            if (!me.has("alipay")) throw new Fail(0, "尚未绑定支付宝账户");
            checkPayPassword(me, r.s("paypwd"));
            balance(s, me, -money, "提现到支付宝");
            return new Ok("提交成功，等待后台审核", null);
        });
        b.on("member/app/member/home/buyMemberInfo", r -> {
            JsonObject me = r.me();
            return o("portrait", url(str(me, "portrait")), "name", str(me, "name"), "isMember", bool(me, "vip") ? "2" : "1",
                    "buyMemberPrice", str(s.app, "vip_price"), "buyMemberDescription", str(s.app, "vip_description"),
                    "app_buyMemberDescription", str(s.app, "vip_description"));
        });
        b.on("member/app/member/home/promotionInfo", r -> {
            JsonObject me = r.me();
            String link = "https://www.photoshoot.example/public/member/app/register/agreement?invite=" + str(me, "id");
            return o("url", link, "ewm", s.qr("promote-qr-" + str(me, "id") + ".png", link), "share_title", str(me, "name") + "邀请您加入", "share_description", str(s.app, "share_description"),
                    "share_icon", url(str(me, "portrait")));
        });
        b.on("member/app/member/home/promotionList", r -> {
            JsonObject me = r.me();
            String since = r.has("days") ? daysAgo(r.i("days", 30)) : "";
            List<JsonObject> invited = s.where("members", m -> str(m, "promoter").equals(str(me, "id")) && str(m, "addtime").compareTo(since) >= 0);
            List<JsonObject> profits = s.where("balance_log", l -> str(l, "member_id").equals(str(me, "id")) && str(l, "type").equals("profit")
                    && str(l, "addtime").compareTo(since) >= 0);
            double total = 0;
            for (JsonObject p : profits) total += dbl(p, "amount");
            List<JsonObject> rows = new ArrayList<>();
            if (r.s("type").equals("profit")) {
                for (JsonObject p : profits) rows.add(o("id", str(p, "id"), "title", str(p, "title"), "amount", str(p, "amount"), "addtime", str(p, "addtime")));
            } else {
                for (JsonObject m : invited) rows.add(o("id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")),
                        "title", "邀请注册", "amount", "", "addtime", str(m, "addtime")));
            }
            return o("promotionNumber", String.valueOf(invited.size()), "profitNumber", money(total), "list", page(rows, r));
        });

        // follows
        b.on("member/app/member/home/operationFollow", r -> {
            JsonObject me = r.me(), to = s.get("members", r.s("to_member_id"), "用户不存在");
            if (str(to, "id").equals(str(me, "id"))) throw new Fail(0, "不能关注自己");
            boolean following = list(me, "follows").contains(str(to, "id"));
            if (following) Store.remove(me, "follows", str(to, "id")); else Store.add(me, "follows", str(to, "id"));
            return new Ok(following ? "取消关注成功" : "关注成功", following ? 1 : 2);
        });
        b.on("member/app/member/home/followFansList", r -> {
            JsonObject me = r.me();
            List<JsonObject> people = r.s("type").equals("fans")
                    ? s.where("members", m -> list(m, "follows").contains(str(me, "id")))
                    : s.where("members", m -> list(me, "follows").contains(str(m, "id")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(people, r))
                out.add(o("memberId", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")), "signature", str(m, "signature"),
                        "isMutual", list(me, "follows").contains(str(m, "id")) && list(m, "follows").contains(str(me, "id"))));
            return out;
        });
        b.on("member/app/member/home/nearby", r -> {
            JsonObject me = r.meOrNull();
            String identity = r.s("identy");
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject m : s.where("members", m -> inBox(r, m) && (identity.isEmpty() || list(m, "identity_ids").contains(identity))))
                if (me == null || !str(m, "id").equals(str(me, "id"))) in.add(m);
            List<JsonObject> people = new ArrayList<>();
            for (JsonObject m : page(in, r)) people.add(brief(s, m));
            return o("list", people, "group_list", groups(in, "portrait"));
        });

        // messages, feedback, reports
        b.on("member/app/member/home/messageCenter", r -> {
            JsonObject me = r.me();
            int system = 0, order = 0;
            for (JsonObject m : messages(s, me, "")) if (!bool(m, "isRead")) { if (str(m, "type").matches("[12]")) system++; else order++; }
            return o("unreadNumber", o("smunReadNumber", system, "omunReadNumber", order));
        });
        b.on("member/app/member/home/messageList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : page(messages(s, r.me(), r.s("type")), r))
                out.add(o("id", str(m, "id"), "type", str(m, "type"), "title", str(m, "title"), "abstract", str(m, "abstract"),
                        "addtime", str(m, "addtime"), "isRead", bool(m, "isRead"), "parma", str(m, "object_id"),
                        "memberId", str(m, "object_member_id")));
            return out;
        });
        b.on("member/app/member/home/messageInfo", r -> {
            JsonObject m = message(s, r);
            m.addProperty("isRead", true);
            return o("id", str(m, "id"), "title", str(m, "title"), "app_content", str(m, "content"), "addtime", str(m, "addtime"));
        });
        b.on("member/app/member/home/messageDelete", r -> {
            s.t("messages").remove(message(s, r));
            return new Ok("删除成功", null);
        });
        b.on("member/app/member/home/feedback", r -> {
            JsonObject me = r.me();
            String content = r.need("content", "请输入反馈内容");
            if (content.length() > 300) throw new Fail(0, "反馈内容不能超过300字");
            s.insert("feedback", o("member_id", str(me, "id"), "content", content, "reply", "", "status", "1")); // 2 = replied (FeedBackAdapter)
            return new Ok("您的建议是我们成长的动力~", null);
        });
        b.on("member/app/member/home/feedbackList", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : page(newestFirst(s.where("feedback", f -> str(f, "member_id").equals(str(me, "id")))), r))
                out.add(o("id", str(f, "id"), "content", str(f, "content"), "reply", str(f, "reply"), "status", str(f, "status"), "addtime", str(f, "addtime")));
            return out;
        });
        b.on("member/app/home/getReportCate", r -> {
            JsonArray cates = s.app.getAsJsonObject("report_cates").getAsJsonArray(r.s("type").equals("member") ? "member" : "works");
            return cates;
        });
        b.on("member/app/member/home/reportSubmit", r -> {
            JsonObject me = r.me();
            String type = r.s("type");
            s.get(type.equals("2") || type.equals("member") ? "members" : "works", r.s("object_id"), "举报对象不存在");
            s.insert("reports", o("member_id", str(me, "id"), "type", type, "object_id", r.s("object_id"),
                    "cate", r.need("cate", "请选择举报原因"), "content", r.need("content", "请输入举报内容")));
            return new Ok("举报成功", null);
        });

        // places, cities, update check
        b.on("member/app/home/areaList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.t("cities")) out.add(o("id", str(c, "id"), "name", str(c, "name"), "select", false));
            return out;
        });
        b.on("map/reverseGeocode", r -> {
            double lat = Double.parseDouble(r.need("latitude", "缺少纬度")), lng = Double.parseDouble(r.need("longitude", "缺少经度"));
            JsonObject near = null;
            for (JsonObject p : s.t("places"))
                if (near == null || dist(p, lat, lng) < dist(near, lat, lng)) near = p;
            if (near == null) throw new Fail(0, "未找到地址");
            return o("address", str(near, "city") + str(near, "district") + str(near, "address"),
                    "description", str(near, "name"), "city", str(near, "city"));
        });
        b.on("map/suggest", r -> places(s, r.need("keyword", "请输入关键字"), r.s("city")));
        b.on("member/app/home/versionUpdate", r -> o("app_android_code", num(s.app, "android_code"), "app_android_version", str(s.app, "android_version"),
                "app_update_description", str(s.app, "update_description"), "app_android_download_url", str(s.app, "android_download_url"),
                "app_ios_download_url", str(s.app, "ios_download_url")));
    }

    // ---- helpers shared with the other areas ----

    static String mobile(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "请输入有效的手机号码");
        return mobile;
    }

    private static String password(Req r) {
        String pw = r.s("password");
        if (!pw.matches("[A-Za-z0-9]{6,16}")) throw new Fail(0, "请输入6-16位字母或数字密码");
        return pw;
    }

    static JsonObject byMobile(Store s, String mobile) { return s.first("members", m -> str(m, "mobile").equals(mobile)); }

    static JsonObject newMember(Store s, String mobile, String name, String portrait, String password) {
        JsonObject m = s.insert("members", o("mobile", mobile, "name", name, "portrait", portrait, "gender", 3,
                "password", password == null ? "" : Store.sha256(password), "balance", "0", "integral", "0", "auth_status", 1));
        m.addProperty("jpush_code", "pm" + str(m, "id"));
        return m;
    }

    private static JsonObject loginBean(Store s, JsonObject m) {
        return o("sessionid", s.newSession(m), "jpush_code", str(m, "jpush_code"), "isselect_identity", !list(m, "identity_ids").isEmpty(),
                "mobile", str(m, "mobile"), "uploadToken", s.fileToken(m), "isPayPassword", !str(m, "pay_password").isEmpty(),
                "userSign", LocalBackend.timUserSign(str(m, "jpush_code")));
    }

    static JsonObject authOf(JsonObject m, String identityId) {
        JsonObject all = m.getAsJsonObject("auth_identity");
        return all != null && all.has(identityId) ? all.getAsJsonObject(identityId) : new JsonObject();
    }

    /** An identity as UserIdentityBean / IdentityEntity carry it, for member m (null: nobody). */
    static JsonObject identity(JsonObject m, JsonObject i) {
        String id = str(i, "id");
        int status = num(authOf(m, id), "status");
        return o("id", id, "name", str(i, "name"), "en_name", str(i, "en_name"), "abstract", str(i, "abstract"),
                "isselect", m != null && list(m, "identity_ids").contains(id), "authStatus", String.valueOf(status == 0 ? 1 : status),
                "isAuth", status == 3, "status", String.valueOf(status == 0 ? 1 : status));
    }

    static List<JsonObject> identities(Store s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : list(m, "identity_ids")) {
            JsonObject i = s.byId("identities", id);
            if (i != null) out.add(identity(m, i));
        }
        return out;
    }

    /** A member as list rows show one. */
    static JsonObject brief(Store s, JsonObject m) {
        return o("id", str(m, "id"), "member_id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")),
                "jpush_code", str(m, "jpush_code"), "is_member", bool(m, "vip") ? "1" : "0", "identity", identities(s, m),
                "latitude", str(m, "latitude"), "longitude", str(m, "longitude"), "level", level(m));
    }

    static int level(JsonObject m) { return 1 + num(m, "integral") / 100; }

    static JsonObject userInfo(Store s, JsonObject m) {
        String id = str(m, "id");
        int fans = s.where("members", x -> list(x, "follows").contains(id)).size();
        int collections = 0;
        for (String t : new String[] {"1", "2", "3"}) collections += list(m, "collect_" + t).size();
        JsonArray levels = s.app.getAsJsonArray("levels");
        return o("id", id, "name", str(m, "name"), "portrait", url(str(m, "portrait")), "mobile", str(m, "mobile"),
                "jpush_code", str(m, "jpush_code"), "address", str(m, "address"), "latitude", str(m, "latitude"), "longitude", str(m, "longitude"),
                "auth_status", Math.max(1, num(m, "auth_status")), "identity", identities(s, m), "level", level(m),
                "level_name", levels.get(Math.min(levels.size(), level(m)) - 1).getAsString(), "vip", bool(m, "vip"), "isVip", bool(m, "vip"),
                "works", s.where("works", w -> str(w, "member_id").equals(id)).size(), "attention", list(m, "follows").size(), "fans", fans,
                "collection", collections, "integral", str(m, "integral"), "balance", money(dbl(m, "balance")),
                "publish_service_num", s.where("services", x -> str(x, "member_id").equals(id)).size(),
                "sale_service_order_num", s.where("service_orders", x -> str(x, "seller_id").equals(id)).size(),
                "isPayPassword", !str(m, "pay_password").isEmpty());
    }

    static void checkPayPassword(JsonObject me, String pw) {
        if (str(me, "pay_password").isEmpty()) throw new Fail(0, "您还没有设置支付密码");
        if (!str(me, "pay_password").equals(Store.sha256(pw))) throw new Fail(0, "支付密码错误");
    }

    /** Changes a member's balance and logs it; a payment beyond the balance is refused. */
    static void balance(Store s, JsonObject m, double amount, String title) {
        double now = dbl(m, "balance") + amount;
        if (now < -0.001) throw new Fail(0, "余额不足");
        m.addProperty("balance", money(now));
        s.insert("balance_log", o("member_id", str(m, "id"), "title", title, "amount", (amount > 0 ? "+" : "") + money(amount),
                "type", title.startsWith("推广") ? "profit" : amount > 0 ? "in" : "out"));
    }

    /** Changes a member's points and logs it; spending beyond the points is refused. */
    static void integral(Store s, JsonObject m, int amount, String title) {
        int now = num(m, "integral") + amount;
        if (now < 0) throw new Fail(0, "积分不足");
        m.addProperty("integral", String.valueOf(now));
        s.insert("integral_log", o("member_id", str(m, "id"), "title", title, "integral", (amount > 0 ? "+" : "") + amount));
    }

    static String money(double v) { return String.format("%.2f", v); }

    private static List<JsonObject> log(Store s, String table, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : newestFirst(s.where(table, l -> str(l, "member_id").equals(str(me, "id"))))) {
            JsonObject row = l.deepCopy();
            row.remove("member_id");
            out.add(row);
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        out.sort((a, c) -> Integer.compare(num(c, "id"), num(a, "id")));
        return out;
    }

    private static List<JsonObject> messages(Store s, JsonObject me, String type) {
        return newestFirst(s.where("messages", m -> str(m, "member_id").equals(str(me, "id"))
                && (type.isEmpty() || (type.equals("system") ? str(m, "type").matches("[12]") : !str(m, "type").matches("[12]")))));
    }

    private static JsonObject message(Store s, Req r) {
        JsonObject m = s.get("messages", r.s("id"), "消息不存在");
        if (!str(m, "member_id").equals(str(r.me(), "id"))) throw new Fail(0, "消息不存在");
        return m;
    }

    /** Sends a member a message (orders, sign-ups and the like notify the other side). */
    static void notify(Store s, String memberId, String type, String title, String objectId) {
        s.insert("messages", o("member_id", memberId, "type", type, "title", title, "abstract", title, "content", "<p>" + title + "</p>",
                "isRead", false, "object_id", objectId));
    }

    /** Whether a record's position lies in the request's map box (no box: everywhere). */
    static boolean inBox(Req r, JsonObject x) {
        if (!r.has("left_top_latitude")) return dbl(x, "latitude") != 0;
        double lat = dbl(x, "latitude"), lng = dbl(x, "longitude");
        double top = r.d("left_top_latitude"), left = r.d("left_top_longitude"), bottom = r.d("right_buttom_latitude"), right = r.d("right_buttom_longitude");
        return lat <= Math.max(top, bottom) && lat >= Math.min(top, bottom) && lng >= Math.min(left, right) && lng <= Math.max(left, right);
    }

    /** Map markers: records grouped on a 0.01-degree grid, with their count and one picture. */
    static List<JsonObject> groups(List<JsonObject> in, String pictureKey) {
        java.util.Map<String, JsonObject> cells = new java.util.LinkedHashMap<>();
        for (JsonObject x : in) {
            String cell = Math.round(dbl(x, "latitude") * 100) + ":" + Math.round(dbl(x, "longitude") * 100);
            JsonObject g = cells.get(cell);
            if (g == null) {
                String pic = pictureKey.equals("icon") ? Content.cover(x) : str(x, pictureKey);
                cells.put(cell, g = o("latitude", str(x, "latitude"), "longitude", str(x, "longitude"), "num", "0", pictureKey, url(pic)));
            }
            g.addProperty("num", String.valueOf(num(g, "num") + 1));
        }
        return new ArrayList<>(cells.values());
    }

    private static double dist(JsonObject p, double lat, double lng) {
        return Math.hypot(dbl(p, "latitude") - lat, dbl(p, "longitude") - lng);
    }

    private static List<JsonObject> places(Store s, String text, String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.t("places")) {
            String all = str(p, "city") + str(p, "district") + str(p, "name") + str(p, "address");
            if ((city.isEmpty() || str(p, "city").contains(city) || city.contains(str(p, "city"))) && (all.contains(text) || text.contains(str(p, "name"))))
                out.add(o("name", str(p, "name"), "city", str(p, "city"), "district", str(p, "district"),
                        "latitude", dbl(p, "latitude"), "longitude", dbl(p, "longitude")));
        }
        return out;
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
}
