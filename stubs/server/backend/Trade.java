/*
 * Registers the trade handlers on LocalBackend, and every handler reads and changes the shared
 * Store tables. pay/order inserts an unpaid payment order, and pay/blance or pay/alipay/notify
 * fulfils it once. For a service purchase, fulfilment creates a service_orders row at status 2.
 * The seller's orderRecept then moves it to 3, and the buyer's orderSign moves it to 4 and credits
 * the seller's balance.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.LocalBackend.Fail;
import backend.LocalBackend.Ok;
import backend.LocalBackend.Req;

import static backend.Account.money;
import static backend.Account.newestFirst;
import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.list;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.str;
import static backend.Store.url;

/**
 * Replacement backend, trade area: services (categories, topics, lists, detail, publishing, shelf), consulting, payment
 * orders (recharge, services, events, VIP, rewards) paid from the balance or by Alipay's notify, and the service order lifecycle.
 */
final class Trade {
    private Trade() {}

    static final String[] ORDER_STATUS = {"", "待付款", "待接单", "待签到", "已完成", "已取消"};

    static void register(LocalBackend b) {
        Store s = b.store;
        b.on("member/app/service/category/index", r -> {
            JsonObject me = r.meOrNull();
            String pid = r.s("pid");
            List<JsonObject> out = new ArrayList<>();
            if (!pid.isEmpty()) {
                for (JsonObject c : s.where("service_categories", c -> str(c, "pid").equals(pid))) out.add(category(s, c, me));
                // the category screen's tabs (page 3): the first tab stands for the whole top category
                if (r.s("page").equals("3") && !out.isEmpty()) out.add(0, o("id", pid, "name", "全部", "icon", "", "usable", true));
            } else {
                boolean publishing = r.s("page").equals("2"); // the publish picker: no shortcuts, with sub-categories
                for (JsonObject c : s.where("service_categories", c -> (str(c, "pid").isEmpty() || str(c, "pid").equals("0")) && (!publishing || num(c, "id") > 0))) {
                    JsonObject row = category(s, c, me);
                    if (publishing) {
                        List<JsonObject> children = new ArrayList<>();
                        for (JsonObject x : s.where("service_categories", x -> str(x, "pid").equals(str(c, "id")))) children.add(o("id", str(x, "id"), "name", str(x, "name")));
                        row.add("clist", Store.json(children));
                    }
                    out.add(row);
                }
            }
            return out;
        });
        b.on("member/app/service/home/getList", r -> {
            List<JsonObject> found = s.where("services", x -> num(x, "status") == 2 && inPosition(x, r.s("category_postion"))
                    && (!r.has("exclude_category_id") || !str(x, "category_postion").contains("|" + r.s("exclude_category_id") + "|"))
                    && (!r.has("area_id") || str(x, "area_id").equals(r.s("area_id")) || r.s("area_id").equals("0"))
                    && (!r.has("keyword") || str(x, "title").contains(r.s("keyword"))));
            if (r.s("sort").equals("2")) found.sort(Comparator.comparingDouble(x -> km(r, x)));
            else found.sort(Comparator.comparingInt(x -> -num(x, "sale_num")));
            return o("list", rows(s, r, page(found, r)));
        });
        b.on("member/app/service/home/getRecommendList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.where("service_categories", c -> (str(c, "pid").isEmpty() || str(c, "pid").equals("0")) && num(c, "id") > 0)) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject x : s.where("services", x -> bool(x, "recommend") && num(x, "status") == 2 && inPosition(x, "|" + str(c, "id") + "|")
                        && inPosition(x, r.s("category_id")) && (!r.has("area_id") || str(x, "area_id").equals(r.s("area_id")))))
                    list.add(o("id", str(x, "id"), "title", str(x, "title"), "icon", url(str(x, "icon")), "price", str(x, "price")));
                if (!list.isEmpty()) out.add(o("id", str(c, "id"), "name", str(c, "name"), "list", list));
            }
            return out;
        });
        b.on("member/app/service/home/getSpecialTopicList", r -> topics(s, r, ""));
        b.on("member/app/service/home/getSpecialTopicCategoryIdList", r -> topics(s, r, r.s("categoty_id")));
        b.on("member/app/service/home/getSpecialTopicOneList", r -> {
            JsonObject t = s.get("service_topics", r.s("display_plate_id"), "专题不存在");
            List<JsonObject> services = new ArrayList<>();
            for (String id : list(t, "services")) {
                JsonObject x = s.byId("services", id);
                if (x != null && num(x, "status") == 2) services.add(x);
            }
            return o("id", str(t, "id"), "name", str(t, "name"), "icon", url(str(t, "icon")), "list", rows(s, r, page(services, r)));
        });
        b.on("member/app/service/home/getInfo", r -> {
            JsonObject x = s.get("services", r.s("id"), "服务不存在"), me = r.meOrNull(), m = s.member(str(x, "member_id"));
            JsonObject c1 = s.byId("service_categories", str(x, "category_pid")), c2 = s.byId("service_categories", str(x, "category_id"));
            JsonObject info = o("id", str(m, "id"), "name", str(m, "name"), "real_name", str(m, "real_name"), "portrait", url(str(m, "portrait")),
                    "mobile", str(m, "mobile"), "is_member", bool(m, "vip") ? "1" : "0", "jpush_code", str(m, "jpush_code"), "identity", Account.identities(s, m));
            return o("id", str(x, "id"), "title", str(x, "title"), "icon", url(str(x, "icon")), "price", str(x, "price"), "distance", distance(r, x),
                    "buy_cent", str(x, "buy_cent"), "ask_cent", str(x, "ask_cent"), "min_hour", str(x, "min_hour"), "max_number", str(x, "max_number"),
                    "category_id1", str(c1, "id"), "category_name1", str(c1, "name"), "category_id2", str(c2, "id"), "category_name2", str(c2, "name"),
                    "area_id", str(x, "area_id"), "area_name", str(s.byId("cities", str(x, "area_id")), "name"), "status", str(x, "status"),
                    "description_url", "https://www.photoshoot.example/public/detail/services/" + str(x, "id"), "description", Store.details(x),
                    "is_collection", list(me, "collect_1").contains(str(x, "id")) ? 2 : 1, "is_official", num(x, "is_official"),
                    "share", o("logo", url(str(x, "icon")), "title", str(x, "title"), "description", str(x, "title"),
                            "sit_url", "https://www.photoshoot.example/public/detail/services/" + str(x, "id")),
                    "publish_info", info);
        });
        b.on("member/app/service/home/save", r -> {
            JsonObject me = r.me();
            for (String k : new String[] {"title", "category_id", "price", "min_hour", "max_number"}) r.need(k, "所填项均不能为空");
            JsonObject c = s.get("service_categories", r.s("category_id"), "服务分类不存在");
            JsonObject top = s.byId("service_categories", str(c, "pid"));
            if (!usable(top, me) || !usable(c, me)) throw new Fail(0, "您未拥有发布【" + str(usable(top, me) ? c : top, "name") + "】的权限");
            JsonObject x = r.has("id") ? own(s, "services", r.s("id"), me) : null;
            if (x == null && !r.has("icon")) throw new Fail(0, "请选择门店封面");
            if (x == null) x = s.insert("services", o("member_id", str(me, "id"), "status", 2, "sale_num", "0", "buy_cent", "0", "ask_cent", "0"));
            for (String k : new String[] {"title", "icon", "price", "min_hour", "max_number", "area_id"}) if (r.has(k)) x.addProperty(k, r.s(k));
            x.addProperty("category_id", str(c, "id"));
            x.addProperty("category_pid", str(top, "id"));
            x.addProperty("category_postion", "|" + str(top, "id") + "|" + str(c, "id") + "|");
            x.addProperty("longitude", str(me, "longitude"));
            x.addProperty("latitude", str(me, "latitude"));
            if (r.has("description")) x.add("description", new com.google.gson.JsonParser().parse(r.s("description")));
            return new Ok("保存服务成功", null);
        });
        b.on("member/app/member/service/index", r -> {
            String mid = r.has("member_id") ? r.s("member_id") : str(r.me(), "id"), sort = r.s("sort"), status = r.s("status");
            List<JsonObject> found = newestFirst(s.where("services", x -> str(x, "member_id").equals(mid)
                    && (status.isEmpty() || str(x, "status").equals(status)) && (!sort.equals("2") || num(x, "status") == 2) && (!sort.equals("3") || num(x, "status") == 1)));
            if (sort.equals("1")) found.sort(Comparator.comparingInt(x -> -num(x, "sale_num")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(found, r))
                out.add(o("id", str(x, "id"), "title", str(x, "title"), "category_name", str(s.byId("service_categories", str(x, "category_id")), "name"),
                        "icon", url(str(x, "icon")), "price", str(x, "price"), "sale_num", str(x, "sale_num"), "status", str(x, "status"),
                        "buy_cent", str(x, "buy_cent"), "ask_cent", str(x, "ask_cent"), "min_hour", str(x, "min_hour"), "max_number", str(x, "max_number")));
            return out;
        });
        b.on("member/app/member/service/changeStatus", r -> {
            JsonObject x = own(s, "services", r.s("id"), r.me());
            if (!r.s("status").matches("[12]")) throw new Fail(0, "状态错误");
            x.addProperty("status", r.i("status", 1));
            return new Ok(r.s("status").equals("2") ? "已上架" : "已下架", null);
        });
        b.on("member/app/member/service/delete", r -> {
            s.t("services").remove(own(s, "services", r.s("id"), r.me()));
            return new Ok("服务已删除", null);
        });

        // consulting
        b.on("member/app/service/home/isAllowBuyOrAsk", r -> {
            JsonObject me = r.me(), x = s.get("services", r.s("service_id"), "获取服务信息异常，请重试");
            if (str(x, "member_id").equals(str(me, "id"))) throw new Fail(0, r.s("type").equals("2") ? "不能购买自己的服务" : "不能咨询自己");
            if (num(x, "status") != 2) throw new Fail(0, "该服务已下架");
            int cent = num(x, r.s("type").equals("2") ? "buy_cent" : "ask_cent");
            if (cent > num(me, "integral")) throw new Fail(0, "积分不足，需要" + cent + "积分");
            boolean asked = list(me, "asked").contains(str(x, "member_id"));
            me.add("pending_ask", o("to", str(x, "member_id"), "cent", asked ? 0 : cent));
            return new Ok("本次咨询您需支付" + cent + "积分", o("alert", cent > 0 && !asked && r.s("type").equals("1") ? 2 : 1));
        });
        b.on("member/app/service/home/ask", r -> {
            JsonObject me = r.me(), to = s.get("members", r.s("to_member_id"), "用户不存在");
            JsonObject pending = me.getAsJsonObject("pending_ask");
            if (pending != null && str(pending, "to").equals(str(to, "id")) && num(pending, "cent") > 0)
                Account.integral(s, me, -num(pending, "cent"), "服务咨询");
            me.remove("pending_ask");
            Store.add(me, "asked", str(to, "id"));
            return str(to, "jpush_code");
        });

        // payment orders
        b.on("member/app/pay/order", r -> {
            JsonObject me = r.me();
            int type = r.i("type", 0);
            if (type == 1) {
                double money = r.d("money");
                if (money <= 0) throw new Fail(0, "充值金额必须大于0");
                return payOrder(s, me, "recharge", "", 1, money, 1);
            }
            int number = r.i("number", 1);
            if (type == 2) {
                JsonObject x = s.get("services", r.s("id"), "服务不存在");
                if (str(x, "member_id").equals(str(me, "id"))) throw new Fail(0, "不能购买自己的服务");
                if (num(x, "status") != 2) throw new Fail(0, "该服务已下架");
                if (number < num(x, "min_hour")) throw new Fail(0, "本次服务" + str(x, "min_hour") + "小时起售");
                return payOrder(s, me, "service", str(x, "id"), number, dbl(x, "price") * number, 2);
            }
            if (type == 4) {
                JsonObject[] ai = Events.item(s, r.s("id"));
                if (number < 1) throw new Fail(0, "购买数量不能小于1");
                if (num(ai[1], "number") > 0 && Events.joined(s, ai[1]) + number > num(ai[1], "number")) throw new Fail(0, "该场次名额不足");
                return payOrder(s, me, "activity", str(ai[1], "id"), number, dbl(ai[1], "price") * number, 4);
            }
            if (type == 6) {
                if (bool(me, "vip")) throw new Fail(0, "您已是会员");
                return payOrder(s, me, "vip", "", 1, dbl(s.app, "vip_price"), 6);
            }
            throw new Fail(0, "不支持的订单类型");
        });
        b.on("member/app/pay/blance", r -> {
            JsonObject me = r.me(), order = s.first("pay_orders", x -> str(x, "code").equals(r.s("pay_code")));
            if (order == null || !str(order, "member_id").equals(str(me, "id"))) throw new Fail(0, "订单不存在");
            if (num(order, "status") != 0) throw new Fail(0, "订单已支付");
            if (num(order, "p_type") == 1) throw new Fail(0, "充值不能使用余额支付");
            Account.checkPayPassword(me, r.s("pay_password"));
            Account.balance(s, me, -dbl(order, "amount"), str(order, "title"));
            fulfil(s, me, order, "余额支付");
            return new Ok("支付成功", null);
        });
        b.on("pay/alipay/notify", r -> { // Alipay's notify of a paid order (posted by the PayTask stand-in): no session
            // This looks the order up by out_trade_no alone and checks no signature or amount,
            // whereas Alipay posts a signed notify; a repeated notify for an order that is already
            // paid still answers success without fulfilling it again.
            JsonObject order = s.first("pay_orders", x -> str(x, "code").equals(r.s("out_trade_no")));
            if (order == null) throw new Fail(0, "订单不存在");
            if (num(order, "status") == 0) fulfil(s, s.member(str(order, "member_id")), order, "支付宝支付");
            return "success";
        });
        b.on("member/app/member/service/shareInfo", r -> {
            JsonObject o = s.first("service_orders", x -> str(x, "code").equals(r.s("pay_code")) || str(x, "id").equals(r.s("id")));
            if (o == null) throw new Fail(0, "订单不存在");
            return share(s, o);
        });

        // service orders: the buyer's side and the seller's side
        b.on("member/app/member/service/orderList", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(orders(s, "buyer_id", myId, r.s("status")), r))
                out.add(o("id", str(x, "id"), "code", str(x, "code"), "title", str(x, "title"), "icon", url(str(x, "icon")), "price", str(x, "price"),
                        "number", str(x, "number"), "status", str(x, "status"), "status_name", ORDER_STATUS[num(x, "status")], "addtime", str(x, "addtime"),
                        "jpush_code", str(s.member(str(x, "seller_id")), "jpush_code")));
            return out;
        });
        b.on("member/app/member/service/orderSaleList", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(orders(s, "seller_id", myId, r.s("status")), r)) {
                JsonObject buyer = s.member(str(x, "buyer_id"));
                out.add(o("id", str(x, "id"), "code", str(x, "code"), "title", str(x, "title"), "icon", url(str(x, "icon")), "price", str(x, "price"),
                        "number", str(x, "number"), "status", str(x, "status"), "status_name", ORDER_STATUS[num(x, "status")], "addtime", str(x, "addtime"),
                        "buyer_name", str(buyer, "name"), "buyer_portrait", url(str(buyer, "portrait")), "jpush_code", str(buyer, "jpush_code")));
            }
            return out;
        });
        b.on("member/app/member/service/orderStatusNum", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (int st = 2; st <= 5; st++) out.add(o("id", String.valueOf(st), "name", ORDER_STATUS[st], "num", orders(s, "buyer_id", myId, String.valueOf(st)).size()));
            return out;
        });
        b.on("member/app/member/service/orderInfo", r -> {
            JsonObject me = r.me(), x = order(s, r.s("id"), me);
            boolean seller = str(x, "seller_id").equals(str(me, "id"));
            JsonObject buyer = s.member(str(x, "buyer_id")), publisher = s.member(str(x, "seller_id"));
            // a service for more than one person is bought as a group (拼单): its places are the service's max_number, filled by
            // the order that opened the group and the orders joined to it through the share (collage_code = the first one's code)
            String group = str(x, "collage_code").isEmpty() ? str(x, "code") : str(x, "collage_code");
            int places = Math.max(1, num(s.byId("services", str(x, "service_id")), "max_number"));
            List<JsonObject> joined = new ArrayList<>();
            for (JsonObject j : s.where("service_orders", j -> (str(j, "code").equals(group) || str(j, "collage_code").equals(group))
                    && num(j, "status") != 5)) {
                JsonObject m = s.member(str(j, "buyer_id"));
                joined.add(o("id", str(j, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")), "addtime", str(j, "addtime")));
            }
            JsonObject detail = o("id", str(x, "id"), "code", str(x, "code"), "title", str(x, "title"), "icon", url(str(x, "icon")),
                    "price", str(x, "price"), "unitPrice", str(x, "unit_price"), "number", str(x, "number"), "integral", str(x, "integral"),
                    "income", seller ? str(x, "price") : "", "refundAmount", num(x, "status") == 5 ? str(x, "price") : "0.00",
                    "payTypeName", str(x, "pay_way"), "status", str(x, "status"), "statusName", ORDER_STATUS[num(x, "status")], "msg", str(x, "msg"),
                    "addtime", str(x, "addtime"), "isCollage", places > 1 ? 1 : 0, "collageOrderNum", joined.size(),
                    "collageOrderTotalNum", String.valueOf(places), "collageOrderList", joined,
                    "buyer", member(buyer), "publish", member(publisher));
            JsonObject sh = share(s, x);
            for (String k : sh.keySet()) detail.add(k, sh.get(k));
            return detail;
        });
        b.on("member/app/member/service/orderRecept", r -> step(s, r, "seller_id", 2, 3, "已成功接单", "您的服务订单已被接单"));
        b.on("member/app/member/service/orderSign", r -> {
            Object ok = step(s, r, "buyer_id", 3, 4, "签到成功", "买家已确认签到");
            JsonObject x = s.byId("service_orders", r.s("id"));
            Account.balance(s, s.member(str(x, "seller_id")), dbl(x, "price"), "服务订单收入");
            return ok;
        });
        b.on("member/app/member/service/orderUrge", r -> {
            JsonObject me = r.me(), x = order(s, r.s("id"), me);
            if (!str(x, "buyer_id").equals(str(me, "id")) || num(x, "status") != 2) throw new Fail(0, "该订单无需催单");
            Account.notify(s, str(x, "seller_id"), "3", "买家催您尽快接单：" + str(x, "title"), str(x, "id"));
            return new Ok("已发起催一催信息", null);
        });
        b.on("member/app/member/service/orderDelete", r -> {
            JsonObject me = r.me(), x = order(s, r.s("id"), me);
            if (num(x, "status") < 4) throw new Fail(0, "订单进行中，不能删除");
            x.addProperty(r.i("page", 1) == 2 ? "seller_deleted" : "buyer_deleted", true);
            return new Ok("删除成功", null);
        });
    }

    // ---- helpers ----

    private static JsonObject category(Store s, JsonObject c, JsonObject me) {
        return o("id", str(c, "id"), "name", str(c, "name"), "icon", url(str(c, "icon")), "usable", usable(c, me));
    }

    /** Categories that name identities may only be published in by members holding one of them. */
    private static boolean usable(JsonObject c, JsonObject me) {
        List<String> need = list(c, "identity_ids");
        if (need.isEmpty()) return true;
        for (String id : list(me, "identity_ids")) if (need.contains(id)) return true;
        return false;
    }

    private static boolean inPosition(JsonObject x, String position) {
        if (position.isEmpty() || position.equals("||")) return true;
        if (!position.startsWith("|")) position = "|" + position + "|";
        return str(x, "category_postion").startsWith(position) || str(x, "category_postion").contains(position);
    }

    private static double km(Req r, JsonObject x) {
        String d = distance(r, x);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    static String distance(Req r, JsonObject x) {
        return Store.distance(r.d("latitude"), r.d("longitude"), dbl(x, "latitude"), dbl(x, "longitude"));
    }

    private static List<JsonObject> rows(Store s, Req r, List<JsonObject> services) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : services)
            out.add(o("id", str(x, "id"), "title", str(x, "title"), "icon", url(str(x, "icon")), "price", str(x, "price"),
                    "distance", distance(r, x), "category_name", str(s.byId("service_categories", str(x, "category_id")), "name")));
        return out;
    }

    private static List<JsonObject> topics(Store s, Req r, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : s.where("service_topics", t -> (category.isEmpty() || list(t, "category_ids").contains(category.replace("|", "")))
                && (!r.has("area_id") || str(t, "area_id").isEmpty() || str(t, "area_id").equals(r.s("area_id")))))
            out.add(o("id", str(t, "id"), "name", str(t, "name"), "icon", url(str(t, "icon"))));
        return out;
    }

    static JsonObject own(Store s, String table, String id, JsonObject me) {
        JsonObject x = s.get(table, id, "记录不存在");
        if (!str(x, "member_id").equals(str(me, "id"))) throw new Fail(0, "无权操作");
        return x;
    }

    /** A payment order as OrderCommitBean carries it; paid from the balance (pay/blance) or by Alipay's notify (pay/alipay/notify). */
    static JsonObject payOrder(Store s, JsonObject me, String kind, String id, int number, double amount, int type) {
        String code = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + s.hex(3);
        String title = kind.equals("recharge") ? "账户充值" : kind.equals("vip") ? "购买会员" : kind.equals("reward") ? "打赏作品" : kind.equals("service") ? "购买服务" : "活动报名";
        s.insert("pay_orders", o("code", code, "member_id", str(me, "id"), "p_id", id, "p_number", number, "p_type", type,
                "amount", money(amount), "title", title, "status", 0));
        String nonce = s.hex(8), stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The alipay string's sign is only a SHA-256 fragment of code and amount, and the string
        // lacks fields such as sign_type and biz_content, unlike Alipay's app pay, where the order
        // string is signed with the merchant's RSA key; paysign is likewise a hash fragment, not
        // WeChat Pay's signature over the sorted parameters with the merchant key.
        return o("code", code, "amount", money(amount), "balance", money(dbl(me, "balance")), "p_id", id, "p_number", number, "p_type", type,
                "alipay", "app_id=" + str(s.app, "alipay_app_id") + "&method=alipay.trade.app.pay&out_trade_no=" + code + "&total_amount=" + money(amount)
                        + "&subject=" + title + "&notify_url=https://www.photoshoot.example/public/pay/alipay/notify&sign=" + Store.sha256(code + amount).substring(0, 32),
                "wechat", o("appid", str(s.app, "wechat_app_id"), "partnerid", str(s.app, "wechat_partner_id"), "prepayid", "wx" + code,
                        "noncestr", nonce, "timestamp", stamp, "paysign", Store.sha256(code + nonce + stamp).substring(0, 32).toUpperCase()));
    }

    /** What a paid order buys; way is how it was paid, as the order detail names it ("余额支付", "支付宝支付"). */
    private static void fulfil(Store s, JsonObject me, JsonObject order, String way) {
        order.addProperty("status", 1);
        order.addProperty("pay_way", way);
        int type = num(order, "p_type"), number = num(order, "p_number");
        if (type == 1) {
            Account.balance(s, me, dbl(order, "amount"), str(order, "title"));
        } else if (type == 2) {
            JsonObject x = s.get("services", str(order, "p_id"), "服务不存在");
            JsonObject so = s.insert("service_orders", o("code", str(order, "code"), "service_id", str(x, "id"), "buyer_id", str(me, "id"),
                    "seller_id", str(x, "member_id"), "title", str(x, "title"), "icon", str(x, "icon"), "unit_price", str(x, "price"),
                    "number", number, "price", str(order, "amount"), "integral", str(x, "buy_cent"), "status", 2, "msg", "", "pay_way", way));
            x.addProperty("sale_num", num(x, "sale_num") + 1);
            Account.notify(s, str(x, "member_id"), "3", "您有新的服务订单：" + str(x, "title"), str(so, "id"));
        } else if (type == 4) {
            Events.paid(s, me, order);
        } else if (type == 6) {
            me.addProperty("vip", true);
        } else if (type == 7) {
            Content.reward(s, me, Content.work(s, str(order, "p_id")), dbl(order, "amount"));
        }
    }

    private static List<JsonObject> orders(Store s, String side, String myId, String status) {
        String deleted = side.equals("buyer_id") ? "buyer_deleted" : "seller_deleted";
        return newestFirst(s.where("service_orders", x -> str(x, side).equals(myId) && !bool(x, deleted) && (status.isEmpty() || str(x, "status").equals(status))));
    }

    private static JsonObject order(Store s, String id, JsonObject me) {
        JsonObject x = s.get("service_orders", id, "订单不存在");
        if (!str(x, "buyer_id").equals(str(me, "id")) && !str(x, "seller_id").equals(str(me, "id"))) throw new Fail(0, "订单不存在");
        return x;
    }

    private static Object step(Store s, Req r, String side, int from, int to, String message, String note) {
        JsonObject me = r.me(), x = order(s, r.s("id"), me);
        if (!str(x, side).equals(str(me, "id")) || num(x, "status") != from) throw new Fail(0, "订单状态已改变，请刷新");
        x.addProperty("status", to);
        Account.notify(s, str(x, side.equals("buyer_id") ? "seller_id" : "buyer_id"), side.equals("buyer_id") ? "3" : "6", note + "：" + str(x, "title"), str(x, "id"));
        return new Ok(message, null);
    }

    private static JsonObject member(JsonObject m) {
        return o("id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")), "mobile", str(m, "mobile"), "jpush_code", str(m, "jpush_code"));
    }

    private static JsonObject share(Store s, JsonObject order) {
        return o("share_title", "一起来拼单：" + str(order, "title"), "share_desc", str(order, "title"), "share_icon", url(str(order, "icon")),
                "url", "https://www.photoshoot.example/public/detail/services/" + str(order, "service_id"),
                "xcxAppId", str(s.app, "xcx_app_id"), "xcxPagePath", "pages/order/collage?code=" + str(order, "code"));
    }
}
