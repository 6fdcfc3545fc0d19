package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend.Fail;
import backend.LocalBackend.Ok;
import backend.LocalBackend.Req;

import static backend.Account.newestFirst;
import static backend.Store.bool;
import static backend.Store.dbl;
import static backend.Store.list;
import static backend.Store.num;
import static backend.Store.o;
import static backend.Store.page;
import static backend.Store.str;
import static backend.Store.url;

/** Replacement backend, events area: casting notices with their sign-ups, and events with sessions and orders. */
final class Events {
    private Events() {}

    static final String[] NOTICE_STATUS = {"", "报名中", "已完成", "已关闭"};
    static final String[] JOIN_STATUS = {"", "已报名", "已完成", "已关闭"};
    static final String[] ACTIVE_STATUS = {"", "未发布", "已发布", "已结束"};
    static final String[] ORDER_STATUS = {"", "待付款", "待审核", "已通过", "已完成", "已拒绝"};

    static void register(LocalBackend b) {
        Store s = b.store;
        // notices
        b.on("member/app/announcement/category/index", r -> Content.named(s.t("notice_categories")));
        b.on("member/app/announcement/home/getList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : page(newestFirst(s.where("notices", n -> num(n, "status") == 1 && (!r.has("category_id") || str(n, "category_id").equals(r.s("category_id")))
                    && (!r.has("area_id") || str(n, "area_id").equals(r.s("area_id"))))), r))
                out.add(o("id", str(n, "id"), "title", str(n, "title"), "icon", url(str(n, "icon")), "address", str(n, "address"), "price", str(n, "price"),
                        "start_date", str(n, "date_time"), "join_num", String.valueOf(joins(n, "1").size()),
                        "category_name", str(s.byId("notice_categories", str(n, "category_id")), "name")));
            return o("list", out);
        });
        b.on("member/app/announcement/home/getInfo", r -> {
            JsonObject n = s.get("notices", r.s("id"), "获取通告信息失败"), m = s.member(str(n, "member_id"));
            String myId = r.myId();
            return o("id", str(n, "id"), "title", str(n, "title"), "icon", url(str(n, "icon")), "address", str(n, "address"), "price", str(n, "price"),
                    "number", str(n, "number"), "start_date", str(n, "date_time"), "status", num(n, "status"),
                    "description_url", "https://www.photoshoot.example/public/detail/notices/" + str(n, "id"),
                    "join_num", joins(n, "1").size(), "is_join", join(n, myId) != null && num(join(n, myId), "status") == 1,
                    "join_list", joinRows(s, n, joins(n, "1")),
                    "publish_info", o("id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")),
                            "is_member", bool(m, "vip") ? "1" : "0", "identity", Account.identities(s, m)));
        });
        b.on("member/app/announcement/home/create", r -> {
            JsonObject me = r.me();
            String title = r.need("title", "请填写通告主题"), price = r.need("price", "请填写通告价格"), number = r.need("number", "请填写通告人数"),
                    address = r.need("address", "请填写通告地址"), icon = r.need("icon", "请上传通告封面"), time = r.need("date_time", "请选择通告时间");
            s.get("notice_categories", r.need("category_id", "请选择通告分类"), "通告分类不存在");
            if (r.i("number", 0) < 1) throw new Fail(0, "通告人数至少为1人");
            JsonObject n = s.insert("notices", o("member_id", str(me, "id"), "category_id", r.s("category_id"), "title", title, "icon", icon,
                    "address", address, "date_time", time, "price", price, "number", number, "area_id", r.s("area_id"),
                    "longitude", str(me, "longitude"), "latitude", str(me, "latitude"), "status", 1, "joins", new JsonArray()));
            if (r.has("description")) n.add("description", parse(r.s("description")));
            n.addProperty("share_card", "files/card/notice-" + str(n, "id") + ".png");
            return new Ok("发布成功", o("id", str(n, "id"), "shareUrl", url(str(n, "share_card"))));
        });
        b.on("member/app/member/announcement/index", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : page(newestFirst(s.where("notices", n -> str(n, "member_id").equals(myId) && (!r.has("status") || str(n, "status").equals(r.s("status"))))), r))
                out.add(o("id", str(n, "id"), "title", str(n, "title"), "icon", url(str(n, "icon")), "address", str(n, "address"),
                        "start_time", str(n, "date_time"), "join_num", String.valueOf(joins(n, "1").size()), "status", str(n, "status"),
                        "status_name", NOTICE_STATUS[num(n, "status")], "im_group_id", str(n, "im_group_id"), "share_card", url(str(n, "share_card"))));
            return out;
        });
        b.on("member/app/announcement/home/complete", r -> {
            JsonObject n = Trade.own(s, "notices", r.s("id"), r.me());
            if (num(n, "status") == 3) throw new Fail(0, "通告已关闭");
            if (joins(n, "1").isEmpty()) throw new Fail(0, "还没有人报名");
            n.addProperty("status", 2);
            n.addProperty("im_group_id", "notice" + str(n, "id"));
            for (JsonObject j : joins(n, "1")) {
                j.addProperty("status", 2);
                Account.notify(s, str(j, "member_id"), "4", "您报名的通告已完成：" + str(n, "title"), str(n, "id"));
            }
            return new Ok("创建群聊成功", null);
        });
        b.on("member/app/announcement/home/close", r -> {
            JsonObject n = Trade.own(s, "notices", r.s("id"), r.me());
            if (num(n, "status") != 1) throw new Fail(0, "该通告不能关闭");
            n.addProperty("status", 3);
            for (JsonObject j : joins(n, "1")) j.addProperty("status", 3);
            return new Ok("通告已关闭", null);
        });
        b.on("member/app/announcement/home/delete", r -> {
            s.t("notices").remove(Trade.own(s, "notices", r.s("id"), r.me()));
            return new Ok("删除成功", null);
        });
        b.on("member/app/member/announcement/join", r -> {
            JsonObject me = r.me(), n = s.get("notices", r.s("announcement_id"), "获取通告信息失败");
            if (str(n, "member_id").equals(str(me, "id"))) throw new Fail(0, "不能报名自己的通告");
            if (num(n, "status") != 1) throw new Fail(0, "通告已结束");
            JsonObject j = join(n, str(me, "id"));
            if (j != null && num(j, "status") == 1) throw new Fail(0, "您已报名");
            if (joins(n, "1").size() >= num(n, "number")) throw new Fail(0, "报名人数已满");
            if (j != null) { j.addProperty("status", 1); j.addProperty("deleted", false); }
            else n.getAsJsonArray("joins").add(o("member_id", str(me, "id"), "status", 1, "addtime", Store.now()));
            Account.notify(s, str(n, "member_id"), "4", str(me, "name") + "报名了您的通告：" + str(n, "title"), str(n, "id"));
            return new Ok("报名成功", null);
        });
        b.on("member/app/member/announcement/joinList", r -> {
            JsonObject n = s.get("notices", r.s("id"), "通告不存在");
            return joinRows(s, n, page(joins(n, r.has("status") ? r.s("status") : "1"), r));
        });
        b.on("member/app/member/announcement/joinDelete", r -> {
            JsonObject me = r.me(), n = s.get("notices", r.s("announcement_id"), "通告不存在"), j = join(n, r.s("member_id"));
            if (j == null) throw new Fail(0, "报名记录不存在");
            if (str(n, "member_id").equals(str(me, "id"))) j.addProperty("status", 3); // the publisher removes a member
            else if (str(j, "member_id").equals(str(me, "id"))) {
                if (num(j, "status") == 1) throw new Fail(0, "请先取消报名");
                j.addProperty("deleted", true);
            } else throw new Fail(0, "无权操作");
            return new Ok("删除成功", null);
        });
        b.on("member/app/member/announcement/joinOrderList", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : newestFirst(s.t("notices"))) {
                JsonObject j = join(n, myId);
                if (j == null || bool(j, "deleted") || (r.has("status") && !str(j, "status").equals(r.s("status")))) continue;
                out.add(o("announcement_id", str(n, "id"), "member_id", myId, "title", str(n, "title"), "icon", url(str(n, "icon")),
                        "address", str(n, "address"), "status", str(j, "status"), "status_name", JOIN_STATUS[num(j, "status")],
                        "addtime", str(j, "addtime"), "im_group_id", str(n, "im_group_id")));
            }
            return page(out, r);
        });
        b.on("member/app/member/announcement/joinOrderInfo", r -> {
            JsonObject me = r.me(), n = s.get("notices", r.s("announcement_id"), "通告不存在"), m = s.member(str(n, "member_id"));
            JsonObject j = join(n, r.has("member_id") ? r.s("member_id") : str(me, "id"));
            if (j == null) throw new Fail(0, "报名记录不存在");
            return o("announcement_id", str(n, "id"), "member_id", str(j, "member_id"), "title", str(n, "title"), "status", str(j, "status"),
                    "status_name", JOIN_STATUS[num(j, "status")], "code", str(n, "id") + "-" + str(j, "member_id"), "addtime", str(j, "addtime"),
                    "address", str(n, "address"), "msg", str(n, "date_time"), "jpush_code", str(m, "jpush_code"), "im_group_id", str(n, "im_group_id"),
                    "publish", o("name", str(m, "name"), "portrait", url(str(m, "portrait")), "realName", str(m, "real_name"), "mobile", str(m, "mobile")));
        });
        b.on("member/app/member/announcement/joinCancel", r -> {
            JsonObject me = r.me(), n = s.get("notices", r.s("announcement_id"), "通告不存在"), j = join(n, str(me, "id"));
            if (j == null || num(j, "status") != 1) throw new Fail(0, "当前状态不能取消报名");
            j.addProperty("status", 3);
            return new Ok("已取消报名", null);
        });

        // events
        b.on("member/app/activity/category/index", r -> Content.named(s.t("activity_categories")));
        b.on("member/app/activity/home/getList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(published(s, r), r))
                out.add(o("id", str(a, "id"), "title", str(a, "title"), "icon", url(str(a, "icon")), "address", str(a, "address"),
                        "start_time", startTime(s, a), "end_time", endTime(s, a), "price", lowestPrice(s, a),
                        "category_name", str(s.byId("activity_categories", str(a, "category_id")), "name"), "join_number", String.valueOf(joinedAll(s, a))));
            return o("list", out);
        });
        b.on("member/app/activity/home/getRecommendList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : published(s, r)) if (bool(a, "recommend"))
                out.add(o("id", str(a, "id"), "title", str(a, "title"), "icon", url(str(a, "icon")), "price", lowestPrice(s, a),
                        "address", str(a, "address"), "start_time", startTime(s, a)));
            return out;
        });
        b.on("member/app/activity/home/info", r -> {
            JsonObject a = s.get("activities", r.s("id"), "获取活动信息异常"), m = s.member(str(a, "member_id"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : items(s, a)) items.add(itemRow(s, i));
            return o("id", str(a, "id"), "category_id", str(a, "category_id"), "category_name", str(s.byId("activity_categories", str(a, "category_id")), "name"),
                    "title", str(a, "title"), "icon", url(str(a, "icon")), "address", str(a, "address"), "area_id", str(a, "area_id"),
                    "area_name", str(s.byId("cities", str(a, "area_id")), "name"), "longitude", str(a, "longitude"), "latitude", str(a, "latitude"),
                    "price", lowestPrice(s, a), "description_url", "https://www.photoshoot.example/public/detail/activities/" + str(a, "id"),
                    "description", Store.details(a), "items", items, "is_collection", list(r.meOrNull(), "collect_2").contains(str(a, "id")) ? 2 : 1,
                    "mobile", str(m, "mobile"), "jpush_code", str(m, "jpush_code"), "status", str(a, "status"));
        });
        b.on("member/app/activity/home/save", r -> {
            JsonObject me = r.me();
            String title = r.need("title", "请输入活动名称");
            s.get("activity_categories", r.need("category_id", "请选择活动分类"), "活动分类不存在");
            JsonObject a = r.has("id") ? Trade.own(s, "activities", r.s("id"), me) : null;
            if (a == null && !r.has("icon")) throw new Fail(0, "请设置活动封面");
            JsonArray items = r.has("items") ? parse(r.s("items")).getAsJsonArray() : null;
            if (a == null && (items == null || items.size() == 0)) throw new Fail(0, "请设置活动场次");
            if (a == null && !r.has("description")) throw new Fail(0, "请编辑图文详情");
            if (a == null) a = s.insert("activities", o("member_id", str(me, "id"), "status", 1));
            a.addProperty("title", title);
            for (String k : new String[] {"category_id", "icon", "address", "area_id", "longitude", "latitude"}) if (r.has(k)) a.addProperty(k, r.s(k));
            if (r.has("description")) a.add("description", parse(r.s("description")));
            if (items != null) saveItems(s, a, items);
            return new Ok("活动已保存", null);
        });
        b.on("member/app/activity/home/saveDescription", r -> {
            JsonObject a = Trade.own(s, "activities", r.s("id"), r.me());
            a.add("description", parse(r.need("description", "请编辑图文详情")));
            return new Ok("保存成功", null);
        });
        b.on("member/app/member/activity/index", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(newestFirst(s.where("activities", a -> str(a, "member_id").equals(myId) && (!r.has("status") || str(a, "status").equals(r.s("status"))))), r))
                out.add(o("id", str(a, "id"), "title", str(a, "title"), "icon", url(str(a, "icon")), "address", str(a, "address"),
                        "start_time", startTime(s, a), "status", str(a, "status"), "status_name", ACTIVE_STATUS[num(a, "status")]));
            return out;
        });
        b.on("member/app/member/activity/send", r -> {
            JsonObject a = Trade.own(s, "activities", r.s("id"), r.me());
            if (num(a, "status") != 1) throw new Fail(0, "活动已发布");
            if (items(s, a).isEmpty()) throw new Fail(0, "请设置活动场次");
            a.addProperty("status", 2);
            return new Ok("活动已发布", null);
        });
        b.on("member/app/member/activity/delete", r -> {
            JsonObject a = Trade.own(s, "activities", r.s("id"), r.me());
            if (joinedAll(s, a) > 0) throw new Fail(0, "已有人报名，不能删除");
            s.t("activities").remove(a);
            return new Ok("已删除活动", null);
        });
        b.on("member/app/member/activity/itemList", r -> {
            JsonObject a = Trade.own(s, "activities", r.s("activity_id"), r.me());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : items(s, a)) out.add(itemRow(s, i));
            return out;
        });
        b.on("member/app/member/activity/itemChangeStatus", r -> {
            JsonObject[] ai = item(s, r.s("id"));
            if (!str(ai[0], "member_id").equals(str(r.me(), "id"))) throw new Fail(0, "无权操作");
            int status = r.i("status", 1);
            if (status == 2 && num(ai[1], "status") != 1) throw new Fail(0, "该场次不能开始");
            ai[1].addProperty("status", status);
            return new Ok(status == 2 ? "该场次已开始" : status == 3 ? "该场次已取消" : "操作成功", null);
        });
        b.on("member/app/member/activity/orderJoinList", r -> {
            JsonObject[] ai = item(s, r.s("item_id"));
            if (!str(ai[0], "member_id").equals(str(r.me(), "id"))) throw new Fail(0, "无权查看");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(newestFirst(s.where("activity_orders", x -> str(x, "item_id").equals(str(ai[1], "id"))
                    && (!r.has("status") || str(x, "status").equals(r.s("status"))))), r)) {
                JsonObject m = s.member(str(x, "member_id")), org = s.member(str(ai[0], "member_id"));
                List<JsonObject> ids = new ArrayList<>();
                for (JsonObject i : Account.identities(s, m)) ids.add(o("name", str(i, "name"), "en_name", str(i, "en_name"), "status", str(i, "authStatus")));
                out.add(o("code", str(x, "code"), "activity_id", str(ai[0], "id"), "item_id", str(ai[1], "id"), "item_name", str(ai[1], "name"),
                        "title", str(ai[0], "title"), "icon", url(str(ai[0], "icon")), "addtime", str(x, "addtime"), "status", str(x, "status"),
                        "status_name", ORDER_STATUS[num(x, "status")], "price", str(x, "price"), "send_member_id", str(org, "id"),
                        "send_member_name", str(org, "name"), "send_member_mobile", str(org, "mobile"), "member_id", str(m, "id"),
                        "member_name", str(m, "name"), "member_portrait", url(str(m, "portrait")), "mobile_number", str(m, "mobile"), "identitys", ids));
            }
            return out;
        });
        b.on("member/app/member/activity/orderStatus", r -> {
            JsonObject x = activityOrder(s, r.s("code")), a = s.byId("activities", str(x, "activity_id"));
            if (!str(a, "member_id").equals(str(r.me(), "id"))) throw new Fail(0, "无权操作");
            if (num(x, "status") != 2) throw new Fail(0, "该报名已处理");
            int status = r.i("status", 0);
            if (status != 3 && status != 5) throw new Fail(0, "状态错误");
            x.addProperty("status", status);
            if (status == 5) Account.balance(s, s.member(str(x, "member_id")), dbl(x, "price"), "活动报名退款");
            Account.notify(s, str(x, "member_id"), "8", "您的活动报名" + (status == 3 ? "已通过" : "被拒绝") + "：" + str(a, "title"), str(x, "code"));
            return new Ok(status == 3 ? "已同意" : "已拒绝", null);
        });
        b.on("member/app/member/activity/order", r -> {
            String myId = str(r.me(), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(myOrders(s, myId, r.s("status")), r)) {
                JsonObject a = s.byId("activities", str(x, "activity_id")), i = s.byId("activity_items", str(x, "item_id"));
                out.add(o("code", str(x, "code"), "title", str(a, "title"), "icon", url(str(a, "icon")), "item_name", str(i, "name"),
                        "price", str(x, "price"), "status", str(x, "status"), "status_name", ORDER_STATUS[num(x, "status")],
                        "addtime", str(x, "addtime"), "jpush_code", str(s.member(str(a, "member_id")), "jpush_code")));
            }
            return out;
        });
        b.on("member/app/member/activity/getOrderTotalGroupByStatus", r -> {
            String myId = str(r.me(), "id");
            JsonObject out = o("total", myOrders(s, myId, "").size());
            for (int st = 1; st <= 5; st++) out.addProperty("status_" + st, myOrders(s, myId, String.valueOf(st)).size());
            return out;
        });
        b.on("member/app/member/activity/orderInfo", r -> {
            JsonObject me = r.me(), x = activityOrder(s, r.s("code")), a = s.byId("activities", str(x, "activity_id"));
            JsonObject i = s.byId("activity_items", str(x, "item_id")), m = s.member(str(x, "member_id")), org = s.member(str(a, "member_id"));
            if (!str(m, "id").equals(str(me, "id")) && !str(org, "id").equals(str(me, "id"))) throw new Fail(0, "订单不存在");
            return o("code", str(x, "code"), "member_id", str(m, "id"), "member_name", str(m, "name"), "member_mobile", str(m, "mobile"),
                    "title", str(a, "title"), "price", str(x, "price"), "addtime", str(x, "addtime"), "pay_type", "余额支付",
                    "status", str(x, "status"), "status_name", ORDER_STATUS[num(x, "status")], "msg", "报名" + str(x, "number") + "人",
                    "send_member_id", str(org, "id"), "send_member_name", str(org, "name"), "send_member_portrait", url(str(org, "portrait")),
                    "send_member_mobile", str(org, "mobile"), "is_official", str(a, "is_official"), "item_id", str(i, "id"), "item_name", str(i, "name"),
                    "item_start_time", str(i, "start_time"), "item_end_time", str(i, "end_time"), "address", str(a, "address"), "jpush_code", str(org, "jpush_code"));
        });
        b.on("member/app/member/activity/orderDelete", r -> {
            JsonObject x = activityOrder(s, r.s("code"));
            if (!str(x, "member_id").equals(str(r.me(), "id"))) throw new Fail(0, "订单不存在");
            if (num(x, "status") == 2) throw new Fail(0, "订单审核中，不能删除");
            x.addProperty("deleted", true);
            return new Ok("订单已删除", null);
        });
    }

    // ---- helpers ----

    static JsonElement parse(String json) {
        try { return new JsonParser().parse(json); } catch (RuntimeException e) { throw new Fail(0, "数据格式错误"); }
    }

    private static List<JsonObject> joins(JsonObject n, String status) {
        List<JsonObject> out = new ArrayList<>();
        if (n.has("joins")) for (JsonElement e : n.getAsJsonArray("joins"))
            if (status.isEmpty() || str(e.getAsJsonObject(), "status").equals(status)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject join(JsonObject n, String memberId) {
        for (JsonObject j : joins(n, "")) if (str(j, "member_id").equals(memberId)) return j;
        return null;
    }

    /** Sign-ups as JoinBean and CNoticeMemberEntity carry them. */
    private static List<JsonObject> joinRows(Store s, JsonObject n, List<JsonObject> joins) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : joins) {
            JsonObject m = s.member(str(j, "member_id"));
            out.add(o("announcement_id", str(n, "id"), "member_id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")), "status", str(j, "status"),
                    "addtime", str(j, "addtime"), "member_name", str(m, "name"), "member_portrait", url(str(m, "portrait")), "member_mobile", str(m, "mobile")));
        }
        return out;
    }

    private static List<JsonObject> published(Store s, Req r) {
        return newestFirst(s.where("activities", a -> num(a, "status") == 2 && (!r.has("category_id") || str(a, "category_id").equals(r.s("category_id")))
                && (!r.has("area_id") || str(a, "area_id").equals(r.s("area_id")))));
    }

    static List<JsonObject> items(Store s, JsonObject a) { return s.where("activity_items", i -> str(i, "activity_id").equals(str(a, "id"))); }

    /** The event and the session of a session id. */
    static JsonObject[] item(Store s, String itemId) {
        JsonObject i = s.get("activity_items", itemId, "请选择活动场次");
        return new JsonObject[] {s.get("activities", str(i, "activity_id"), "活动不存在"), i};
    }

    private static void saveItems(Store s, JsonObject a, JsonArray items) {
        List<String> kept = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            if (str(in, "name").isEmpty() || str(in, "start_time").isEmpty()) throw new Fail(0, "请完善场次信息");
            JsonObject i = s.byId("activity_items", str(in, "id"));
            if (i == null || !str(i, "activity_id").equals(str(a, "id"))) i = s.insert("activity_items", o("activity_id", str(a, "id"), "status", 1));
            for (String k : new String[] {"name", "start_time", "end_time", "price", "number"}) i.addProperty(k, str(in, k).isEmpty() && k.equals("price") ? "0" : str(in, k));
            kept.add(str(i, "id"));
        }
        s.t("activity_items").removeIf(i -> str(i, "activity_id").equals(str(a, "id")) && !kept.contains(str(i, "id")) && joined(s, i) == 0);
    }

    private static JsonObject itemRow(Store s, JsonObject i) {
        return o("id", str(i, "id"), "name", str(i, "name"), "start_time", str(i, "start_time"), "end_time", str(i, "end_time"),
                "price", str(i, "price"), "number", str(i, "number"), "join_number", String.valueOf(joined(s, i)), "status", str(i, "status"),
                "time_status", open(i) ? "2" : "1", "selected", false);
    }

    /** Sign-up is open (time_status 2) while the session has neither started nor been cancelled. */
    private static boolean open(JsonObject i) {
        return num(i, "status") == 1 && str(i, "start_time").compareTo(Store.now()) > 0;
    }

    /** People signed up to a session (orders under review, accepted or done). */
    static int joined(Store s, JsonObject item) {
        int n = 0;
        for (JsonObject x : s.where("activity_orders", x -> str(x, "item_id").equals(str(item, "id")) && num(x, "status") >= 2 && num(x, "status") <= 4))
            n += num(x, "number");
        return n;
    }

    private static int joinedAll(Store s, JsonObject a) {
        int n = 0;
        for (JsonObject i : items(s, a)) n += joined(s, i);
        return n;
    }

    static String startTime(Store s, JsonObject a) {
        String start = "";
        for (JsonObject i : items(s, a)) if (start.isEmpty() || str(i, "start_time").compareTo(start) < 0) start = str(i, "start_time");
        return start;
    }

    private static String endTime(Store s, JsonObject a) {
        String end = "";
        for (JsonObject i : items(s, a)) if (str(i, "end_time").compareTo(end) > 0) end = str(i, "end_time");
        return end;
    }

    static String lowestPrice(Store s, JsonObject a) {
        double low = -1;
        for (JsonObject i : items(s, a)) if (low < 0 || dbl(i, "price") < low) low = dbl(i, "price");
        return Account.money(Math.max(0, low));
    }

    /** An event order paid for: waits for the organiser's review. */
    static void paid(Store s, JsonObject me, JsonObject order) {
        JsonObject[] ai = item(s, str(order, "p_id"));
        s.insert("activity_orders", o("code", str(order, "code"), "activity_id", str(ai[0], "id"), "item_id", str(ai[1], "id"),
                "member_id", str(me, "id"), "number", num(order, "p_number"), "price", str(order, "amount"), "status", 2));
        Account.notify(s, str(ai[0], "member_id"), "5", str(me, "name") + "报名了您的活动：" + str(ai[0], "title"), str(ai[0], "id"));
    }

    private static JsonObject activityOrder(Store s, String code) {
        JsonObject x = s.first("activity_orders", o -> str(o, "code").equals(code));
        if (x == null) throw new Fail(0, "订单不存在");
        return x;
    }

    private static List<JsonObject> myOrders(Store s, String myId, String status) {
        return newestFirst(s.where("activity_orders", x -> str(x, "member_id").equals(myId) && !bool(x, "deleted") && (status.isEmpty() || str(x, "status").equals(status))));
    }
}
