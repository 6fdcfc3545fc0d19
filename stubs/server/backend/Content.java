package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import backend.LocalBackend.Fail;
import backend.LocalBackend.Ok;
import backend.LocalBackend.Req;

import static backend.Account.brief;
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
 * Replacement backend, content area: works (publish, detail, likes, comments, rewards, pinning), the works community
 * (categories, specials, clubs, contests), cards and templates, the home feed, banners, videos, articles, rankings
 * and favourites.
 */
final class Content {
    private Content() {}

    static void register(LocalBackend b) {
        Store s = b.store;
        // publishing
        b.on("member/app/works/publishData", r -> {
            JsonObject me = r.me();
            List<JsonObject> votes = new ArrayList<>(), areas = new ArrayList<>();
            for (JsonObject v : s.where("votes", v -> str(v, "type").equals("1") && open(v))) votes.add(o("id", str(v, "id"), "title", str(v, "title")));
            for (JsonObject c : s.t("cities")) areas.add(o("id", str(c, "id"), "name", str(c, "name")));
            return o("uploadToken", s.fileToken(me), "cateList", worksCategories(s, me), "areaList", areas, "voteList", votes);
        });
        b.on("member/app/works/publishInfo", r -> {
            JsonObject me = r.me();
            String description = r.need("description", "请输入您的描述");
            List<String> images = names(r, "images");
            if (images.isEmpty()) throw new Fail(0, "请选择作品图片");
            JsonObject cat = s.get("works_categories", r.need("category_id", "请选择作品的分类"), "请选择作品的分类");
            if (!str(cat, "pid").equals(r.s("category_pid")) && r.has("category_pid")) throw new Fail(0, "作品分类不匹配");
            JsonObject w = s.insert("works", o("member_id", str(me, "id"), "description", description, "images", images,
                    "category_pid", str(cat, "pid"), "category_id", str(cat, "id"), "area_id", r.s("area_id"), "address", r.s("address"),
                    "longitude", r.s("longitude"), "latitude", r.s("latitude"), "likes", new JsonArray()));
            if (r.has("vote_id")) {
                JsonObject v = s.get("votes", r.s("vote_id"), "投票活动不存在");
                entries(v).add(o("member_id", str(me, "id"), "works_id", str(w, "id"), "votes", new JsonArray()));
            }
            int got = num(s.app, "publish_integral");
            Account.integral(s, me, got, "发布作品");
            return new Ok("发布成功", o("id", str(w, "id"), "integral", String.valueOf(got), "shareIcon", url(cover(w))));
        });
        b.on("member/app/works/makeAlbum", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> works = r.has("id") ? single(s.get("works", r.s("id"), "作品不存在"))
                    : s.where("works", w -> str(w, "member_id").equals(str(me, "id")));
            for (JsonObject w : works) for (String n : list(w, "images")) out.add(o("name", n, "showUrl", url(n)));
            return out;
        });

        // one work
        b.on("member/app/works/worksInfo", r -> {
            JsonObject me = r.meOrNull(), w = work(s, r.s("id"));
            String id = str(w, "id"), myId = r.myId();
            JsonObject author = s.member(str(w, "member_id")), cat = s.byId("works_categories", str(w, "category_pid")),
                    group = s.byId("groups", str(w, "group_id"));
            List<JsonObject> rewards = s.where("rewards", x -> str(x, "works_id").equals(id));
            List<JsonObject> rewardList = new ArrayList<>();
            for (JsonObject x : rewards) {
                JsonObject m = s.member(str(x, "member_id"));
                rewardList.add(o("memberId", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")),
                        "isMember", bool(m, "vip") ? "1" : "0", "amount", str(x, "amount"), "addtime", str(x, "addtime")));
            }
            String link = "https://www.photoshoot.example/public/works/" + id;
            return o("id", id, "description", str(w, "description"), "memberId", str(author, "id"), "memberName", str(author, "name"),
                    "portrait", url(str(author, "portrait")), "areaId", str(w, "area_id"), "icon", url(cover(w)), "shareIcon", url(cover(w)),
                    "shareLong", list(w, "images").isEmpty() ? url(cover(w)) : s.stacked("works-long-" + id + ".png", list(w, "images")),
                    "imagesList", Store.urls(list(w, "images")), "likeNumber", String.valueOf(list(w, "likes").size()),
                    "commentNumber", s.where("comments", x -> str(x, "works_id").equals(id)).size(), "rewardMemberNumber", rewards.size(),
                    "topCostIntegral", str(s.app, "top_integral"), "topValidHour", str(s.app, "top_hours"),
                    "todayCategoryRecommendNumber", s.where("works", x -> bool(x, "isCategoryRecommend")).size(),
                    "todayGroupTopNumber", s.where("works", x -> bool(x, "isGroupTop")).size(),
                    "isReward", !myId.isEmpty() && s.first("rewards", x -> str(x, "works_id").equals(id) && str(x, "member_id").equals(myId)) != null,
                    "isLike", list(w, "likes").contains(myId), "isSelf", str(author, "id").equals(myId),
                    "isCollect", list(me, "collect_3").contains(id), "isFollow", list(me, "follows").contains(str(author, "id")),
                    "isReport", !myId.isEmpty() && s.first("reports", x -> str(x, "object_id").equals(id) && str(x, "member_id").equals(myId)) != null,
                    "isTop", topped(w, "top_until"), "isCategoryTop", topped(w, "category_top_until"), "isCategoryCream", bool(w, "isCategoryCream"),
                    "isCategoryRecommend", bool(w, "isCategoryRecommend"), "isGroupTop", bool(w, "isGroupTop"), "isGroupCream", bool(w, "isGroupCream"),
                    "isCategoryManager", list(cat, "moderators").contains(myId), "isGroupManager", list(group, "managers").contains(myId),
                    "shareInfo", o("title", str(author, "name") + "的作品", "icon", url(cover(w)), "brief", str(w, "description"), "url", link,
                            "xcxAppId", str(s.app, "xcx_app_id"), "xcxPagePath", "pages/works/detail?id=" + id),
                    "rewardList", rewardList, "loginInfo", me == null ? null : o("isMember", bool(me, "vip"), "integral", str(me, "integral")));
        });
        b.on("member/app/works/worksLike", r -> {
            JsonObject me = r.me(), w = work(s, r.s("id"));
            String myId = str(me, "id");
            if (list(w, "likes").contains(myId)) throw new Fail(0, "您已赞过该作品"); // a like is a like, as the app counts it: no toggle
            Store.add(w, "likes", myId);
            int got = num(s.app, "like_integral");
            Account.integral(s, me, got, "点赞作品");
            return o("giveIntegral", String.valueOf(got), "integral", str(me, "integral"));
        });
        b.on("member/app/works/worksComment", r -> {
            JsonObject me = r.me(), w = work(s, r.s("works_id"));
            String content = r.need("content", "请输入评论内容");
            if (content.length() > 600) throw new Fail(0, "评论不能超过600字");
            s.insert("comments", o("works_id", str(w, "id"), "member_id", str(me, "id"), "content", content));
            Account.notify(s, str(w, "member_id"), "1", str(me, "name") + "评论了您的作品", str(w, "id"));
            return new Ok("评论成功", null);
        });
        b.on("member/app/works/worksCommentList", r -> people(s, r, s.where("comments", x -> str(x, "works_id").equals(r.s("works_id")))));
        b.on("member/app/works/worksRewardList", r -> people(s, r, s.where("rewards", x -> str(x, "works_id").equals(r.s("works_id")))));
        b.on("member/app/works/worksLikeList", r -> {
            List<JsonObject> likes = new ArrayList<>();
            for (String m : list(work(s, r.s("works_id")), "likes")) likes.add(o("id", m, "member_id", m));
            return people(s, r, likes);
        });
        b.on("member/app/pay/getOnLineWorksRewardPayData", r -> {
            JsonObject me = r.me(), w = work(s, r.s("worksId"));
            double amount = r.d("amount");
            if (amount <= 0) throw new Fail(0, "请输入打赏金额");
            return Trade.payOrder(s, me, "reward", str(w, "id"), 1, amount, 7);
        });
        b.on("member/app/works/toReward", r -> {
            JsonObject me = r.me(), w = work(s, r.s("id"));
            double amount = r.d("amount");
            if (amount <= 0) throw new Fail(0, "请输入打赏金额");
            if (str(w, "member_id").equals(str(me, "id"))) throw new Fail(0, "不能打赏自己的作品");
            Account.checkPayPassword(me, r.s("pay_password"));
            Account.balance(s, me, -amount, "打赏作品");
            reward(s, me, w, amount);
            return new Ok("感谢您的支持！", null);
        });
        b.on("member/app/works/worksDelete", r -> {
            JsonObject me = r.me(), w = work(s, r.s("works_id"));
            if (!str(w, "member_id").equals(str(me, "id"))) throw new Fail(0, "只能删除自己的作品");
            s.t("works").remove(w);
            return new Ok("删除成功", null);
        });
        b.on("member/app/works/toIndexTop", r -> pin(s, r.me(), work(s, r.s("id")), "top_until"));
        b.on("member/app/works/toCategoryTop", r -> pin(s, r.me(), work(s, r.s("works_id")), "category_top_until"));
        b.on("member/app/works/groupToTop", r -> manage(s, r, "isGroupTop", true));
        b.on("member/app/works/groupToCream", r -> manage(s, r, "isGroupCream", true));
        b.on("member/app/works/categoryToCream", r -> manage(s, r, "isCategoryCream", false));
        b.on("member/app/works/categoryToRecommend", r -> manage(s, r, "isCategoryRecommend", false));

        // works lists
        b.on("member/app/member/home/worksList", r -> worksList(s, r, s.where("works", w -> str(w, "member_id").equals(str(r.me(), "id")))));
        b.on("member/app/home/mworksList", r -> worksList(s, r, s.where("works", w -> str(w, "member_id").equals(r.s("mid")))));
        b.on("member/app/works/nearby", r -> {
            List<JsonObject> in = s.where("works", w -> Account.inBox(r, w));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : page(in, r)) out.add(o("id", str(w, "id"), "icon", url(cover(w)), "description", str(w, "description")));
            return o("list", out, "group_list", Account.groups(in, "icon"));
        });
        b.on("member/app/works/communion", r -> {
            String area = r.s("area_id"), key = r.s("keywords");
            boolean cream = r.s("type").equals("cream");
            List<JsonObject> works = s.where("works", w -> inArea(w, area) && (!cream || cream(w)) && matches(s, w, key));
            List<JsonObject> cats = new ArrayList<>(), plates = new ArrayList<>(), specials = new ArrayList<>();
            for (JsonObject c : s.where("works_categories", c -> str(c, "pid").isEmpty() || str(c, "pid").equals("0"))) {
                cats.add(o("id", str(c, "id"), "name", str(c, "name"), "icon", url(str(c, "icon"))));
                if (bool(c, "plate")) plates.add(o("id", str(c, "id"), "name", str(c, "name"), "icon", url(str(c, "icon"))));
            }
            for (JsonObject sp : s.t("works_specials")) specials.add(special(sp));
            return o("advertList", adverts(s, "3", area), "categoryList", cats, "plateList", plates, "specialList", specials,
                    "worksList", entities(page(sorted(works), r)));
        });
        b.on("member/app/works/categoryPlate", r -> {
            JsonObject plate = s.get("works_categories", r.s("pid"), "版块不存在");
            String cid = r.s("cid"), area = r.s("area_id");
            boolean cream = r.s("is_cream").equals("2"); // 1 = all, 2 = only the cream (OtherWorksCategroyFragment)
            List<JsonObject> cats = new ArrayList<>(), recommend = new ArrayList<>();
            for (JsonObject c : s.where("works_categories", c -> str(c, "pid").equals(str(plate, "id"))))
                cats.add(o("id", str(c, "id"), "name", str(c, "name"), "icon", url(str(c, "icon"))));
            List<JsonObject> works = s.where("works", w -> str(w, "category_pid").equals(str(plate, "id"))
                    && (cid.isEmpty() || cid.equals("0") || str(w, "category_id").equals(cid)) && inArea(w, area) && (!cream || cream(w)));
            for (JsonObject w : works) if (bool(w, "isCategoryRecommend"))
                recommend.add(o("id", str(w, "id"), "name", str(s.member(str(w, "member_id")), "name"), "icon", url(cover(w)), "description", str(w, "description")));
            return o("isModerator", list(plate, "moderators").contains(r.myId()), "categoryList", cats, "recommendList", recommend,
                    "worksList", entities(page(sorted(works), r)));
        });
        b.on("member/app/works/specialInfo", r -> {
            JsonObject sp = s.get("works_specials", r.s("id"), "专题不存在");
            List<JsonObject> works = new ArrayList<>();
            for (String id : list(sp, "works")) if (s.byId("works", id) != null) works.add(s.byId("works", id));
            return o("info", special(sp), "worksList", entities(page(works, r)));
        });

        // clubs
        b.on("member/app/works/groupList", r -> {
            String myId = r.myId(), key = r.s("keywords");
            List<JsonObject> joined = new ArrayList<>(), all = new ArrayList<>(); // every club is listed, joined ones with 退出 (ClubAdapter)
            for (JsonObject g : s.t("groups")) {
                if (!key.isEmpty() && !str(g, "name").contains(key)) continue;
                if (list(g, "members").contains(myId)) joined.add(club(s, g, myId));
                all.add(club(s, g, myId));
            }
            return o("joinList", r.i("page", 1) == 1 ? joined : new ArrayList<>(), "groupList", page(all, r));
        });
        b.on("member/app/works/groupInfo", r -> {
            JsonObject g = s.get("groups", r.s("id"), "俱乐部不存在");
            List<JsonObject> managers = new ArrayList<>();
            for (String id : list(g, "managers")) {
                JsonObject m = s.member(id);
                if (m != null) managers.add(o("id", id, "name", str(m, "name"), "portrait", url(str(m, "portrait"))));
            }
            boolean cream = r.s("type").equals("cream");
            List<JsonObject> works = s.where("works", w -> str(w, "group_id").equals(str(g, "id")) && (!cream || cream(w))
                    && inArea(w, r.s("area_id")) && matches(s, w, r.s("keywords")));
            return o("info", club(s, g, r.myId()), "managerList", managers, "worksList", entities(page(sorted(works), r)));
        });
        b.on("member/app/works/joinGroup", r -> {
            JsonObject g = s.get("groups", r.s("id"), "俱乐部不存在");
            if (list(g, "members").contains(str(r.me(), "id"))) throw new Fail(0, "您已加入该俱乐部");
            Store.add(g, "members", str(r.me(), "id"));
            return new Ok("已加入俱乐部", null);
        });
        b.on("member/app/works/outGroup", r -> {
            JsonObject g = s.get("groups", r.s("id"), "俱乐部不存在");
            String myId = str(r.me(), "id");
            if (list(g, "managers").contains(myId)) throw new Fail(0, "部长不能退出俱乐部");
            if (!list(g, "members").contains(myId)) throw new Fail(0, "您未加入该俱乐部");
            Store.remove(g, "members", myId);
            return new Ok("已退出俱乐部", null);
        });

        // contests
        b.on("member/app/works/voteList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : page(s.where("votes", v -> !r.has("type") || r.s("type").equals("0") || str(v, "type").equals(r.s("type"))), r))
                out.add(o("id", str(v, "id"), "title", str(v, "title"), "icon", url(str(v, "icon")), "description", str(v, "abstract"),
                        "status", open(v) ? "1" : "2", "type", str(v, "type")));
            return out;
        });
        b.on("member/app/works/voteInfo", r -> {
            JsonObject v = s.get("votes", r.s("id"), "大赛不存在");
            String myId = r.myId();
            List<JsonObject> users = new ArrayList<>(), works = new ArrayList<>();
            for (JsonObject e : ranked(v)) {
                JsonObject m = s.member(str(e, "member_id"));
                users.add(o("memberId", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")),
                        "total", String.valueOf(list(e, "votes").size()), "worksId", str(e, "works_id"), "isVote", list(e, "votes").contains(myId)));
                JsonObject w = s.byId("works", str(e, "works_id"));
                if (w != null) works.add(entity(w));
            }
            return o("id", str(v, "id"), "type", str(v, "type"), "title", str(v, "title"), "icon", url(str(v, "icon")), "abstract", str(v, "abstract"),
                    "introduction", Collections.singletonList(o("index", 1, "title", str(v, "title"), "content", str(v, "abstract"))), "app_introduction", str(v, "introduction"), "reward", str(v, "reward"),
                    "endDays", String.valueOf(daysLeft(v)), "isSign", entry(v, myId, null) != null, "userList", users, "worksList", works);
        });
        b.on("member/app/works/voteMemberWorksList", r -> {
            JsonObject v = s.get("votes", r.s("id"), "大赛不存在");
            List<JsonObject> entries = r.i("type", 1) == 1 ? ranked(v) : newestFirst(entries(v));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : page(entries, r)) {
                JsonObject m = s.member(str(e, "member_id")), w = s.byId("works", str(e, "works_id"));
                out.add(o("id", str(v, "id"), "memberId", str(m, "id"), "worksId", str(e, "works_id"), "name", str(m, "name"),
                        "portrait", url(str(m, "portrait")), "icon", url(w == null ? str(m, "portrait") : cover(w)),
                        "votes", String.valueOf(list(e, "votes").size()), "isVote", list(e, "votes").contains(r.myId())));
            }
            return out;
        });
        b.on("member/app/works/toVote", r -> {
            JsonObject me = r.me(), v = s.get("votes", r.s("id"), "大赛不存在");
            if (!open(v)) throw new Fail(0, "大赛已结束");
            JsonObject e = entry(v, r.s("memberId"), r.s("worksId"));
            if (e == null) throw new Fail(0, "参赛作品不存在");
            if (list(e, "votes").contains(str(me, "id"))) throw new Fail(0, "您已经投过票了");
            Store.add(e, "votes", str(me, "id"));
            return new Ok("投票成功", null);
        });
        b.on("member/app/works/signUpVote", r -> {
            JsonObject me = r.me(), v = s.get("votes", r.s("voteId"), "大赛不存在");
            if (!open(v)) throw new Fail(0, "大赛已结束");
            String worksId = r.s("worksId");
            if (str(v, "type").equals("1")) {
                JsonObject w = work(s, worksId);
                if (!str(w, "member_id").equals(str(me, "id"))) throw new Fail(0, "只能用自己的作品报名");
                if (entry(v, str(me, "id"), worksId) != null) throw new Fail(0, "该作品已报名");
            } else if (entry(v, str(me, "id"), null) != null) {
                throw new Fail(0, "您已报名");
            }
            entries(v).add(o("member_id", str(me, "id"), "works_id", worksId, "votes", new JsonArray()));
            return new Ok("报名成功", null);
        });
        b.on("member/app/works/voteCanvass", r -> {
            JsonObject me = r.me(), v = s.get("votes", r.s("id"), "大赛不存在");
            String to = r.has("toMemberId") ? r.s("toMemberId") : str(me, "id");
            JsonObject e = entry(v, to, r.has("worksId") ? r.s("worksId") : null), m = s.member(to);
            if (e == null || m == null) throw new Fail(0, "参赛信息不存在");
            JsonObject w = s.byId("works", str(e, "works_id"));
            // the poster is a plain picture made for this contest and entrant (files/card/...), the QR code encodes the entrant's vote link
            String poster = url("files/card/vote-" + str(v, "id") + "-" + to + ".png"),
                    link = "https://www.photoshoot.example/public/vote/" + str(v, "id") + "?toMemberId=" + to + "&worksId=" + str(e, "works_id");
            String qr = s.qr("vote-qr-" + str(v, "id") + "-" + to + ".png", link);
            return o("id", str(v, "id"), "type", str(v, "type"), "memberId", to, "worksId", str(e, "works_id"), "icon", url(str(v, "icon")),
                    "title", str(v, "title"), "abstract", str(v, "abstract"), "reward", str(v, "reward"), "endDays", String.valueOf(daysLeft(v)),
                    "image", url(w == null ? str(m, "portrait") : cover(w)), "name", str(m, "name"), "ewm", qr,
                    "total", String.valueOf(list(e, "votes").size()), "isMember", bool(me, "vip"), "isManager", false,
                    "logo", url(str(s.app, "logo")), "description", str(v, "abstract"), "txt", "为" + str(m, "name") + "投上一票", "canvass", poster);
        });

        // cards
        b.on("member/app/member/ModelCard/getTemplate", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.t("templates")) {
                JsonObject c = t.deepCopy();
                c.addProperty("icon", url(str(t, "icon")));
                out.add(c);
            }
            return out;
        });
        b.on("member/app/member/worksCard/getAll", r -> cards(s, "works_cards", str(r.me(), "id")));
        b.on("member/app/member/modelCard/getAll", r -> cards(s, "model_cards", r.has("member_id") ? r.s("member_id") : str(r.me(), "id")));
        b.on("member/app/member/ModelCard/getList", r -> cards(s, "model_cards", r.has("member_id") ? r.s("member_id") : str(r.me(), "id")));
        b.on("member/app/member/worksCard/setShare", r -> share(s, r, "works_cards"));
        b.on("member/app/member/modelCard/setShare", r -> share(s, r, "model_cards"));
        b.on("member/app/member/worksCard/save", r -> {
            JsonObject me = r.me(), t = s.get("templates", r.need("template_id", "请选择模板"), "模板不存在");
            List<String> images = names(r, "image");
            if (images.size() < list(t, "config").size() || images.isEmpty()) throw new Fail(0, "模板上的图片必须全部选择");
            JsonObject c = r.has("id") ? own(s, "works_cards", r.s("id"), me) : s.insert("works_cards", o("member_id", str(me, "id"), "isShare", "0"));
            c.addProperty("template_id", str(t, "id"));
            c.add("image", Store.json(images));
            return new Ok("作品卡已保存", o("id", str(c, "id"), "isShare", str(c, "isShare"), "addtime", str(c, "addtime"), "image", url(images.get(0))));
        });
        b.on("member/app/member/worksCard/info", r -> {
            JsonObject c = s.get("works_cards", r.s("id"), "作品卡不存在");
            return o("id", str(c, "id"), "templeteId", str(c, "template_id"), "templeteInfo", template(s, c),
                    "image", Store.urls(list(c, "image")), "temp_image", tempImages(c));
        });
        b.on("member/app/member/ModelCard/save", r -> {
            JsonObject me = r.me(), t = s.get("templates", r.need("template_id", "请选择模板"), "模板不存在");
            List<String> images = names(r, "image");
            if (images.isEmpty()) throw new Fail(0, "模板上的图片必须全部选择");
            String[] keys = {"height", "weight", "waist", "bust", "hip", "cup"};
            for (String k : keys) r.need(k, "所填项均为必填");
            JsonObject c = r.has("id") ? own(s, "model_cards", r.s("id"), me) : s.insert("model_cards", o("member_id", str(me, "id"), "isShare", "0"));
            c.addProperty("template_id", str(t, "id"));
            c.add("image", Store.json(images));
            for (String k : keys) c.addProperty(k, r.s(k));
            return new Ok("模卡已保存", null);
        });
        b.on("member/app/member/ModelCard/info", r -> {
            JsonObject c = s.get("model_cards", r.s("id"), "模卡不存在");
            return o("id", str(c, "id"), "templete_id", str(c, "template_id"), "height", str(c, "height"), "weight", str(c, "weight"),
                    "waist", str(c, "waist"), "bust", str(c, "bust"), "hip", str(c, "hip"), "cup", str(c, "cup"),
                    "templeteInfo", template(s, c), "image", Store.urls(list(c, "image")), "temp_image", tempImages(c));
        });
        b.on("member/app/member/home/getCardList", r -> {
            String mid = r.has("memberId") ? r.s("memberId") : str(r.me(), "id");
            List<JsonObject> all = new ArrayList<>();
            for (String t : new String[] {"model_cards", "works_cards"})
                for (JsonObject c : s.where(t, c -> str(c, "member_id").equals(mid)))
                    all.add(o("id", str(c, "id"), "image", url(list(c, "image").isEmpty() ? "" : list(c, "image").get(0)), "addtime", str(c, "addtime")));
            return page(all, r);
        });

        // home, banners, videos, articles, rankings
        b.on("member/app/dynamic/list", r -> feed(s, r));
        b.on("member/app/advert/index", r -> adverts(s, r.s("position"), r.s("area_id")));
        b.on("member/app/video/getList", r -> {
            List<JsonObject> cats = new ArrayList<>(), videos = new ArrayList<>();
            for (JsonObject c : s.t("video_categories")) cats.add(o("id", str(c, "id"), "name", str(c, "name"), "icon", url(str(c, "icon"))));
            String cat = r.s("category_id");
            for (JsonObject v : page(s.where("videos", v -> cat.isEmpty() || cat.equals("0") || str(v, "category_id").equals(cat)), r))
                videos.add(video(v));
            return o("category", cats, "list", videos);
        });
        b.on("member/app/video/getInfo", r -> {
            JsonObject v = s.get("videos", r.s("id"), "视频不存在");
            v.addProperty("views", num(v, "views") + 1);
            return video(v);
        });
        b.on("member/app/home/mvideoList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : page(s.where("videos", v -> str(v, "member_id").equals(r.s("mid"))), r))
                out.add(o("id", str(v, "id"), "icon", url(str(v, "icon")), "video", url(str(v, "video")), "views", str(v, "views")));
            return out;
        });
        b.on("member/app/article/category", r -> named(s.t("article_categories")));
        b.on("member/app/article/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : page(s.where("articles", a -> !r.has("category_id") || str(a, "category_id").equals(r.s("category_id"))), r))
                out.add(article(a));
            return out;
        });
        b.on("member/app/article/info", r -> article(s.get("articles", r.s("id"), "文章不存在")));
        b.on("member/app/leaderboard/index", r -> {
            int type = r.i("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.t("members")) {
                String id = str(m, "id");
                double n = 0;
                if (type == 1) for (JsonObject x : s.t("rewards")) { JsonObject w = s.byId("works", str(x, "works_id")); if (w != null && str(w, "member_id").equals(id)) n += dbl(x, "amount"); }
                if (type == 2) for (JsonObject w : s.where("works", w -> str(w, "member_id").equals(id))) n += list(w, "likes").size();
                if (type == 3) n = s.where("service_orders", x -> str(x, "seller_id").equals(id) && num(x, "status") >= 3).size();
                if (type == 4) for (JsonObject x : s.where("rewards", x -> str(x, "member_id").equals(id))) n += dbl(x, "amount");
                if (n > 0) rows.add(o("member_id", id, "name", str(m, "name"), "portrait", url(str(m, "portrait")), "number", n == Math.floor(n) ? String.valueOf((long) n) : Account.money(n)));
            }
            rows.sort(Comparator.comparingDouble((JsonObject x) -> -dbl(x, "number")));
            return page(rows, r);
        });

        // favourites: 1 services, 2 events, 3 works
        b.on("member/app/member/collection/add", r -> {
            JsonObject me = r.me();
            String type = r.s("type");
            s.get(type.equals("1") ? "services" : type.equals("2") ? "activities" : "works", r.s("id"), "收藏对象不存在");
            if (list(me, "collect_" + type).contains(r.s("id"))) throw new Fail(0, "已收藏");
            Store.add(me, "collect_" + type, r.s("id"));
            return new Ok(type.equals("3") ? "收藏作品成功" : "收藏成功", null);
        });
        b.on("member/app/member/collection/cancel", r -> {
            JsonObject me = r.me();
            if (!list(me, "collect_" + r.s("type")).contains(r.s("id"))) throw new Fail(0, "未收藏");
            Store.remove(me, "collect_" + r.s("type"), r.s("id"));
            return new Ok("取消收藏成功", null);
        });
        b.on("member/app/member/collection/index", r -> {
            JsonObject me = r.me();
            String type = r.s("type");
            List<JsonObject> out = new ArrayList<>();
            for (String id : page(list(me, "collect_" + type), r)) {
                JsonObject x = s.byId(type.equals("1") ? "services" : type.equals("2") ? "activities" : "works", id);
                if (x == null) continue;
                if (type.equals("3")) out.add(entity(x));
                else if (type.equals("1")) out.add(o("id", id, "title", str(x, "title"), "icon", url(str(x, "icon")), "price", str(x, "price"),
                        "category_name", str(s.byId("service_categories", str(x, "category_id")), "name")));
                else out.add(o("id", id, "title", str(x, "title"), "icon", url(str(x, "icon")), "address", str(x, "address"),
                        "start_time", Events.startTime(s, x), "price", Events.lowestPrice(s, x)));
            }
            return out;
        });
    }

    // ---- helpers ----

    static JsonObject work(Store s, String id) { return s.get("works", id, "获取作品信息失败"); }

    static String cover(JsonObject w) { List<String> l = list(w, "images"); return l.isEmpty() ? str(w, "icon") : l.get(0); }

    /** A work as WorksEntity / UserWorksBean carry it (flags: 2 = yes, 1 = no, as WorksImageAdapter reads them). */
    static JsonObject entity(JsonObject w) {
        return o("id", str(w, "id"), "icon", url(cover(w)), "description", str(w, "description"),
                "isTop", topped(w, "top_until") || bool(w, "isGroupTop") ? 2 : 1, "isCream", cream(w) ? "2" : "1");
    }

    static List<JsonObject> entities(List<JsonObject> works) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : works) out.add(entity(w));
        return out;
    }

    private static Object worksList(Store s, Req r, List<JsonObject> works) { return entities(page(newestFirst(works), r)); }

    /** Pinned works first, then the newest. */
    private static List<JsonObject> sorted(List<JsonObject> works) {
        List<JsonObject> out = newestFirst(works);
        out.sort(Comparator.comparingInt((JsonObject w) -> topped(w, "top_until") || bool(w, "isGroupTop") ? 0 : 1));
        return out;
    }

    private static boolean cream(JsonObject w) { return bool(w, "isCategoryCream") || bool(w, "isGroupCream"); }

    private static boolean topped(JsonObject w, String key) { return str(w, key).compareTo(Store.now()) > 0; }

    private static boolean inArea(JsonObject x, String area) { return area.isEmpty() || area.equals("0") || str(x, "area_id").isEmpty() || str(x, "area_id").equals(area); }

    private static boolean matches(Store s, JsonObject w, String key) {
        return key.isEmpty() || str(w, "description").contains(key) || str(s.member(str(w, "member_id")), "name").contains(key);
    }

    private static List<JsonObject> single(JsonObject o) { List<JsonObject> l = new ArrayList<>(); l.add(o); return l; }

    /** File names sent under k: "a|b", "a,b", a JSON array, or k[0], k[1]... / k[] fields. */
    static List<String> names(Req r, String k) {
        List<String> out = new ArrayList<>();
        String v = r.s(k);
        if (v.startsWith("[")) {
            for (JsonElement e : new com.google.gson.JsonParser().parse(v).getAsJsonArray())
                out.add(e.isJsonObject() ? str(e.getAsJsonObject(), "name") : e.getAsString());
        } else {
            out.addAll(list(o("v", v), "v"));
        }
        for (java.util.Map.Entry<String, String> e : r.p.entrySet())
            if (e.getKey().startsWith(k + "[") && !e.getValue().trim().isEmpty()) out.add(e.getValue().trim());
        List<String> plain = new ArrayList<>();
        for (String n : out) plain.add(n.startsWith(Store.FILE_HOST) ? n.substring(Store.FILE_HOST.length()) : n);
        return plain;
    }

    private static List<JsonObject> worksCategories(Store s, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.where("works_categories", c -> str(c, "pid").isEmpty() || str(c, "pid").equals("0"))) {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject x : s.where("works_categories", x -> str(x, "pid").equals(str(c, "id")))) children.add(o("id", str(x, "id"), "name", str(x, "name")));
            out.add(o("id", str(c, "id"), "name", str(c, "name"), "usable", !bool(c, "moderated") || list(c, "moderators").contains(str(me, "id")), "clist", children));
        }
        return out;
    }

    /** Comment, like and reward rows as ProductCommentBean carries them. */
    private static List<JsonObject> people(Store s, Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : page(newestFirst(rows), r)) {
            JsonObject m = s.member(str(x, "member_id"));
            out.add(o("id", str(x, "id"), "member_id", str(m, "id"), "name", str(m, "name"), "portrait", url(str(m, "portrait")),
                    "content", str(x, "content"), "amount", str(x, "amount"), "addtime", str(x, "addtime")));
        }
        return out;
    }

    /** Records a paid reward and credits the author. */
    static void reward(Store s, JsonObject from, JsonObject w, double amount) {
        s.insert("rewards", o("works_id", str(w, "id"), "member_id", str(from, "id"), "amount", Account.money(amount)));
        Account.balance(s, s.member(str(w, "member_id")), amount, "作品打赏收入");
        Account.notify(s, str(w, "member_id"), "1", str(from, "name") + "打赏了您的作品" + Account.money(amount) + "元", str(w, "id"));
    }

    /** Pins one's own work for points: the cost and the hours come from the store's settings. */
    private static Object pin(Store s, JsonObject me, JsonObject w, String key) {
        if (!str(w, "member_id").equals(str(me, "id"))) throw new Fail(0, "只能置顶自己的作品");
        if (topped(w, key)) throw new Fail(0, "作品已置顶");
        Account.integral(s, me, -num(s.app, "top_integral"), "作品置顶");
        w.addProperty(key, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() + num(s.app, "top_hours") * 3600_000L)));
        return new Ok("置顶成功", null);
    }

    /** Club / category managers toggle a flag of a work. */
    private static Object manage(Store s, Req r, String flag, boolean club) {
        JsonObject me = r.me(), w = work(s, r.s("works_id"));
        JsonObject owner = club ? s.byId("groups", str(w, "group_id")) : s.byId("works_categories", str(w, "category_pid"));
        if (!list(owner, club ? "managers" : "moderators").contains(str(me, "id"))) throw new Fail(0, "您没有管理权限");
        w.addProperty(flag, !bool(w, flag));
        return o("isTop", bool(w, "isGroupTop"), "isCream", bool(w, club ? "isGroupCream" : "isCategoryCream"), "isRecommend", bool(w, "isCategoryRecommend"));
    }

    private static JsonObject special(JsonObject sp) {
        return o("id", str(sp, "id"), "name", str(sp, "name"), "icon", url(str(sp, "icon")), "description", str(sp, "description"));
    }

    private static JsonObject club(Store s, JsonObject g, String myId) {
        return o("id", str(g, "id"), "icon", url(str(g, "icon")), "name", str(g, "name"), "abstract", str(g, "abstract"),
                "memberNumber", list(g, "members").size(), "worksNumber", s.where("works", w -> str(w, "group_id").equals(str(g, "id"))).size(),
                "isJoin", list(g, "members").contains(myId), "isManager", list(g, "managers").contains(myId));
    }

    private static boolean open(JsonObject v) { return daysLeft(v) >= 0; }

    private static long daysLeft(JsonObject v) {
        try {
            long end = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(str(v, "end_date")).getTime();
            return (end - System.currentTimeMillis()) / 86_400_000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static List<JsonObject> entries(JsonObject v) {
        if (!v.has("entries")) v.add("entries", new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("entries")) out.add(e.getAsJsonObject());
        return new ArrayList<JsonObject>(out) {
            @Override public boolean add(JsonObject e) { v.getAsJsonArray("entries").add(e); return super.add(e); }
        };
    }

    private static JsonObject entry(JsonObject v, String memberId, String worksId) {
        for (JsonObject e : entries(v))
            if (str(e, "member_id").equals(memberId) && (worksId == null || worksId.isEmpty() || str(e, "works_id").equals(worksId))) return e;
        return null;
    }

    private static List<JsonObject> ranked(JsonObject v) {
        List<JsonObject> l = entries(v);
        l.sort(Comparator.comparingInt((JsonObject e) -> -list(e, "votes").size()));
        return l;
    }

    private static List<JsonObject> cards(Store s, String table, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newestFirst(s.where(table, c -> str(c, "member_id").equals(memberId))))
            out.add(o("id", str(c, "id"), "isShare", str(c, "isShare"), "addtime", str(c, "addtime"), "image", Store.urls(list(c, "image"))));
        return out;
    }

    private static JsonObject own(Store s, String table, String id, JsonObject me) {
        JsonObject c = s.get(table, id, "卡片不存在");
        if (!str(c, "member_id").equals(str(me, "id"))) throw new Fail(0, "卡片不存在");
        return c;
    }

    private static Object share(Store s, Req r, String table) {
        own(s, table, r.s("id"), r.me()).addProperty("isShare", "2"); // the card lists show "2" as shared
        return new Ok("分享成功", null);
    }

    private static JsonObject template(Store s, JsonObject card) {
        JsonObject t = s.byId("templates", str(card, "template_id"));
        if (t == null) return null;
        JsonObject c = t.deepCopy();
        c.addProperty("icon", url(str(t, "icon")));
        return c;
    }

    private static List<JsonObject> tempImages(JsonObject card) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : list(card, "image")) out.add(o("name", n, "url", url(n)));
        return out;
    }

    static List<JsonObject> named(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) out.add(o("id", str(c, "id"), "name", str(c, "name"), "icon", url(str(c, "icon"))));
        return out;
    }

    /** Banners of one position ("1" home, "2" booking, "3" works, "4" events, "5" videos) in an area. */
    static List<JsonObject> adverts(Store s, String position, String area) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.where("adverts", a -> list(a, "position").contains(position) && inArea(a, area))) {
            JsonObject c = a.deepCopy();
            c.remove("position");
            c.remove("area_id");
            c.addProperty("icon", url(str(a, "icon")));
            out.add(c);
        }
        return out;
    }

    private static JsonObject video(JsonObject v) {
        return o("id", str(v, "id"), "title", str(v, "title"), "icon", url(str(v, "icon")), "video", url(str(v, "video")),
                "addtime", str(v, "addtime"), "viewNumber", str(v, "views"), "isTop", num(v, "isTop"));
    }

    private static JsonObject article(JsonObject a) {
        return o("id", str(a, "id"), "title", str(a, "title"), "icon", url(str(a, "icon")), "description", str(a, "description"),
                "addtime", str(a, "addtime"), "content", str(a, "content"), "app_content", str(a, "content"));
    }

    /** The home feed: videos (1), articles (2), works (3), services (4), notices (5), events (6) and ads (7), newest first. */
    private static List<JsonObject> feed(Store s, Req r) {
        String area = r.s("area_id"), myId = r.myId();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject v : s.t("videos")) all.add(item(s, 1, v, str(v, "title"), "", str(v, "icon"), o("video_path", url(str(v, "video")))));
        for (JsonObject a : s.t("articles")) all.add(item(s, 2, a, str(a, "title"), str(a, "description"), str(a, "icon"), o("articl_id", str(a, "id"))));
        for (JsonObject w : s.where("works", w -> inArea(w, area))) {
            JsonObject extra = o("like_number", list(w, "likes").size(), "is_likes", list(w, "likes").contains(myId) ? 2 : 1,
                    "comment_number", s.where("comments", c -> str(c, "works_id").equals(str(w, "id"))).size(), "images", Store.urls(list(w, "images")));
            all.add(item(s, 3, w, str(w, "description"), str(w, "description"), cover(w), extra));
        }
        for (JsonObject x : s.where("services", x -> inArea(x, area) && num(x, "status") == 2)) all.add(item(s, 4, x, str(x, "title"), "", str(x, "icon"), null));
        for (JsonObject x : s.where("notices", x -> inArea(x, area) && num(x, "status") == 1)) all.add(item(s, 5, x, str(x, "title"), str(x, "address"), str(x, "icon"), null));
        for (JsonObject x : s.where("activities", x -> inArea(x, area) && num(x, "status") == 2)) all.add(item(s, 6, x, str(x, "title"), str(x, "address"), str(x, "icon"), null));
        for (JsonObject a : adverts(s, "1", area)) all.add(item(s, 7, a, str(a, "title"), "", str(a, "icon"), o("advert_type", num(a, "type"),
                "advert_parma", str(a, "parma"), "topic_id", str(a, "topic_id"), "topic_type", str(a, "topic_type"), "vote_id", str(a, "vote_id"),
                "vote_title", str(a, "vote_title"), "vote_type", str(a, "vote_type"), "articl_id", str(a, "articl_id"), "video_path", str(a, "video_path"))));
        all.sort(Comparator.comparing((JsonObject x) -> str(x, "addtime")).reversed());
        return page(all, r);
    }

    private static JsonObject item(Store s, int type, JsonObject x, String title, String description, String icon, JsonObject extra) {
        JsonObject m = s.member(str(x, "member_id"));
        JsonObject it = o("id", str(x, "id"), "type", type, "title", title, "description", description, "icon", url(icon),
                "member_id", str(m, "id"), "member", str(m, "name"), "portrait", url(str(m, "portrait")), "addtime", str(x, "addtime"));
        if (extra != null) for (java.util.Map.Entry<String, JsonElement> e : extra.entrySet()) it.add(e.getKey(), e.getValue());
        return it;
    }
}
