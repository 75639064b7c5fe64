// Stand-in for the app's backend (replacement server): collections, circle posts, likes and comments, magazines,
// uploaded files (also Qiniu's form upload), help documents, dictionary entries, version, feedback and reports, and the
// outside feeds (news, horoscope, almanac, parcels, coupons) answered from the data files under data/ (the almanac's
// lunar date worked out with ICU4J).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.ULocale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.MainServer.GSON;
import static stubserver.MainServer.H;
import static stubserver.MainServer.Part;
import static stubserver.MainServer.Raw;
import static stubserver.MainServer.Req;
import static stubserver.MainServer.anon;
import static stubserver.MainServer.check;
import static stubserver.MainServer.db;
import static stubserver.MainServer.fail;
import static stubserver.MainServer.now;
import static stubserver.MainServer.obj;
import static stubserver.MainServer.on;
import static stubserver.MainServer.page;
import static stubserver.MainServer.store;

class Content {
    static void routes() {
        on("usercollect/addcollect", r -> {
            Db.Collect c = new Db.Collect();
            c.collectId = db.next();
            c.owner = r.me.id;
            c.collectType = r.i("collect_type");
            c.collectUrl = r.s("collect_url");
            c.thumbnails = r.s("thumbnails");
            c.contents = r.s("contents");
            c.times = r.s("times");
            db.collects.add(0, c);
            r.msg = "收藏成功";
            return null;
        });
        // collect_type: empty for all, or one type or several, comma-separated
        on("usercollect/getusercollectlist", r -> {
            List<String> types = Groups.ids(r.s("collect_type"));
            List<Db.Collect> out = new ArrayList<>();
            for (Db.Collect c : db.collects) {
                if (c.owner.equals(r.me.id) && (types.isEmpty() || types.contains(String.valueOf(c.collectType)))
                        && c.contents.contains(r.s("keyword"))) out.add(c);
            }
            return page(out, r.i("page"), r.i("size"));
        });
        on("usercollect/delcollect", r -> {
            check(db.collects.removeIf(c -> c.owner.equals(r.me.id) && String.valueOf(c.collectId).equals(r.s("collect_id"))), "收藏不存在");
            r.msg = "已删除";
            return null;
        });

        on("do/publishDo/*", r -> {
            Db.Post p = new Db.Post();
            p.doId = db.next();
            p.author = r.me.id;
            p.content = r.s("content");
            p.spicture = r.s("spicture");
            p.video = r.s("video");
            if (!r.s("picture").isEmpty()) p.pictures.addAll(Arrays.asList(GSON.fromJson(r.s("picture"), String[].class)));   // a JSON array
            check(!p.content.isEmpty() || !p.pictures.isEmpty() || !p.video.isEmpty(), "请输入内容");
            db.posts.add(0, p);
            r.msg = "发布成功";
            return null;
        });
        on("do/getUserAllDo/*", r -> posts(r, null));
        on("do/getUserDo/*", r -> posts(r, r.s("tid")));
        on("do/praise/*", r -> post(r.s("doId")).likes.add(r.me.id));
        on("do/noPraise/*", r -> post(r.s("doId")).likes.remove(r.me.id));
        on("do/getCommentList/*/*", r -> {
            int doId = post(r.seg.get(1)).doId;
            List<JsonObject> out = new ArrayList<>();
            for (Db.Comment c : db.comments) {
                Db.User u = db.users.get(c.userId);
                if (c.doId == doId) out.add(obj("commentId", c.commentId, "userId", u.id, "nickName", u.name(), "headImgUrl", u.head,
                        "content", c.content, "createTime", c.createTime));
            }
            return obj("commentNumber", out.size(), "commentList", page(out, r.i("page"), r.i("size")));
        });
        on("do/addcomment/*", r -> {
            Db.Comment c = new Db.Comment();
            c.doId = post(r.s("contentId")).doId;
            check(!r.s("content").isEmpty(), "请输入评论内容");
            c.commentId = db.next();
            c.userId = r.me.id;
            c.byreplyUid = r.s("byreplyUid");
            c.content = r.s("content");
            db.comments.add(c);
            r.msg = "评论成功";
            return null;
        });
        on("do/delComment/*", r -> {
            check(db.comments.removeIf(c -> c.commentId == r.i("commentId") && c.userId.equals(r.me.id)), "评论不存在");
            return null;
        });

        // pages go to the caller's one unpublished magazine; mdId "" adds a page
        on("mag/saveMagDetail/*", r -> {
            Db.Magazine m = draft(r.me.id);
            if (m == null) {
                m = new Db.Magazine();
                m.magId = db.next();
                m.author = r.me.id;
                db.magazines.add(m);
            }
            int mdId = r.s("mdId").isEmpty() ? db.next() : r.i("mdId");
            check(r.s("mdId").isEmpty() || m.pages.containsKey(mdId), "页面不存在");
            m.pages.put(mdId, r.s("content"));
            return obj("mdId", mdId, "magId", m.magId);
        });
        on("mag/getUnPublishedMag/*", r -> {
            Db.Magazine m = draft(r.me.id);
            return obj("magazineDetail", m == null ? new JsonArray() : pages(m));
        });
        on("mag/publishMag/*", r -> {
            Db.Magazine m = magazine(r.s("magId"));
            check(m.author.equals(r.me.id) && !m.published, "杂志不存在");
            m.published = true;
            m.title = r.s("title");
            m.coverUrl = r.s("coverUrl");
            db.magazines.remove(m);
            db.magazines.add(0, m);
            r.msg = "发布成功";
            return null;
        });
        on("mag/getMagazine/*", r -> {
            Db.Magazine m = magazine(r.s("magId"));
            check(m.published || m.author.equals(r.me.id), "杂志不存在");
            return obj("magazineDetail", pages(m));
        });
        on("mag/getAllMagazineList/*", r -> magazines(r, null));
        on("mag/getMagazineList/*", r -> magazines(r, r.s("authorId")));
        on("mag/MagazinePraise/*", r -> magazine(r.s("magId")).likes.add(r.me.id));
        on("mag/MagazineNoPraise/*", r -> magazine(r.s("magId")).likes.remove(r.me.id));

        on("files/fileUpload", r -> {
            List<String> urls = new ArrayList<>();
            for (Part p : r.parts) urls.add(store(p.filename, p.data));
            check(!urls.isEmpty(), "请选择文件");
            return String.join(",", urls);
        });
        on("files/videoUpload", r -> {
            String video = null, cover = null;
            for (Part p : r.parts) {
                if (p.name.equals("video")) video = store(p.filename, p.data);
                else cover = store(p.filename, p.data);
            }
            check(video != null, "请选择视频");
            return obj("videoUrl", video, "pictureUrl", Collections.singletonList(cover));
        });
        // a token in Qiniu's form (access key, signature, base64 policy) that the served Qiniu SDK accepts
        on("files/getUpToken", r -> "stub:stub:" + Base64.getUrlEncoder().encodeToString(
                obj("scope", "diaodiao", "deadline", System.currentTimeMillis() / 1000 + 3600).toString().getBytes(UTF_8)));

        anon("dict/list", r -> {
            JsonElement text = data("static.json").getAsJsonObject("dict").get(r.s("dictCode"));
            return text == null ? new JsonArray() : new ArrayList<>(Collections.singletonList(obj("dictName", text)));
        });
        anon("sys/getNewestAppVersion", r -> db.version != null ? db.version : data("static.json").get("version"));
        on("users/getDocumentHelp", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data("static.json").getAsJsonArray("help")) out.add(obj("id", e.getAsJsonObject().get("id"), "title", e.getAsJsonObject().get("title")));
            return out;
        });
        on("users/getDocumentHelpDetail", r -> {
            for (JsonElement e : data("static.json").getAsJsonArray("help")) if (e.getAsJsonObject().get("id").getAsString().equals(r.s("documentId"))) return e;
            throw fail("文档不存在");
        });
        H keep = r -> {           // suggestions and reports
            r.p.remove("access_token");
            r.p.addProperty("userId", r.me.id);
            r.p.addProperty("createTime", now());
            db.feedback.add(r.p);
            r.msg = "提交成功";
            return null;
        };
        on("feedback/save", keep);
        on("users/crudComplain", keep);
        on("order/sendMessage", r -> {      // the app reports each sent chat text
            r.p.addProperty("userId", r.me.id);
            db.chatLog.add(r.p);
            return "";
        });

        // the almanac of the day asked (date yyyy-MM-dd), today when none is sent: its date and lunar fields worked out,
        // its texts from the data file
        anon("jisuapi/yinli", r -> {
            LocalDate day = r.s("date").isEmpty() ? LocalDate.now() : LocalDate.parse(r.s("date"));
            ChineseCalendar lunar = new ChineseCalendar(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            SimpleDateFormat format = new SimpleDateFormat("EEEEE|U|MMMM|d|r", "d=hanidays;r=hanidec", new ULocale("zh@calendar=chinese"));
            format.setCalendar(lunar);
            String[] f = format.format(lunar.getTime()).split("\\|");     // week, lunar year, month, day, year in Chinese digits
            JsonObject o = feeds().getAsJsonObject("yinli");
            o.addProperty("year", String.valueOf(day.getYear()));
            o.addProperty("month", String.valueOf(day.getMonthValue()));
            o.addProperty("day", String.valueOf(day.getDayOfMonth()));
            o.addProperty("week", f[0]);
            o.addProperty("lunaryear", f[1]);
            o.addProperty("lunarmonth", f[2]);
            o.addProperty("lunarday", f[3]);
            o.addProperty("shengxiao", String.valueOf("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt((lunar.get(Calendar.YEAR) + 11) % 12)));
            o.getAsJsonObject("huangli").addProperty("nongli", "农历" + f[4] + "年" + f[2] + f[3]);
            return jisu(o);
        });
        anon("jisuapi/astro", r -> {
            JsonArray signs = feeds().getAsJsonArray("astro");
            int id = r.i("astroid");
            if (id < 1 || id > signs.size()) return jisu(null);
            JsonObject o = signs.get(id - 1).getAsJsonObject();
            o.addProperty("astroid", id);
            return jisu(o);
        });
        anon("jisuapi/kuaidi", r -> jisu(feeds().getAsJsonObject("kuaidi").get(r.s("number"))));
        anon("jisuapi/channel", r -> jisu(feeds().get("channel")));
        anon("jisuapi/news", r -> {
            JsonElement list = feeds().getAsJsonObject("news").get(r.s("channel"));
            List<JsonElement> all = new ArrayList<>();
            if (list != null) for (JsonElement e : list.getAsJsonArray()) all.add(e);
            return jisu(obj("list", page(all, r.i("start") / 10 + 1, 10)));
        });
        anon("jisuapi/taobao", r -> obj("result", obj("couponList", feeds().get("taobao"))));
    }

    /** Qiniu's form upload (fields token, key, file), its host pointed at this server: {key, hash}. */
    static JsonObject qiniu(Req r) throws Exception {
        for (Part p : r.parts) {
            if (!p.name.equals("file")) continue;
            String url = store(p.filename, p.data);
            // Qiniu's own hash is its etag, which puts one prefix byte before the SHA-1 digest and
            // then encodes it; here the bare SHA-1 digest is encoded.
            return obj("key", r.p.has("key") ? r.s("key") : url,
                    "hash", Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(p.data)));
        }
        throw fail("no file");
    }

    static JsonObject data(String name) throws IOException {
        try (Reader in = new InputStreamReader(Content.class.getResourceAsStream("data/" + name), UTF_8)) {
            return GSON.fromJson(in, JsonObject.class);
        }
    }

    private static JsonObject feeds() throws IOException {
        return data("jisuapi.json");
    }

    /** The feeds' own envelope; code "10000" is success. */
    private static Raw jisu(JsonElement result) {
        return new Raw(result == null ? obj("code", "201", "msg", "没有查询到数据") : obj("code", "10000", "msg", "ok", "result", obj("result", result)));
    }

    /** The caller's and friends' posts, or those of tid, newest first; state 1 when the caller liked it. */
    private static JsonObject posts(Req r, String tid) {
        List<JsonObject> out = new ArrayList<>();
        for (Db.Post p : db.posts) {
            if (tid == null ? !p.author.equals(r.me.id) && !r.me.friend(p.author) : !p.author.equals(tid)) continue;
            Db.User a = db.users.get(p.author);
            long comments = db.comments.stream().filter(c -> c.doId == p.doId).count();
            out.add(obj("doId", p.doId, "id", a.id, "nickname", a.name(), "headImgUrl", a.head, "content", p.content, "pictures", p.pictures,
                    "spicture", p.spicture, "video", p.video, "createTime", p.createTime, "zanNumber", p.likes.size(),
                    "commentNumber", comments, "state", p.likes.contains(r.me.id) ? 1 : 0));
        }
        return obj("system_time", now(), "doList", page(out, r.i("page"), r.i("size")));
    }

    private static Db.Post post(String doId) {
        for (Db.Post p : db.posts) if (String.valueOf(p.doId).equals(doId)) return p;
        throw fail("动态不存在");
    }

    private static Db.Magazine draft(String author) {
        for (Db.Magazine m : db.magazines) if (m.author.equals(author) && !m.published) return m;
        return null;
    }

    private static Db.Magazine magazine(String magId) {
        for (Db.Magazine m : db.magazines) if (String.valueOf(m.magId).equals(magId)) return m;
        throw fail("杂志不存在");
    }

    private static List<JsonObject> pages(Db.Magazine m) {
        List<JsonObject> out = new ArrayList<>();
        for (Integer mdId : m.pages.keySet()) out.add(obj("mdId", mdId, "magId", m.magId, "content", m.pages.get(mdId)));
        return out;
    }

    /** Published magazines (of one author when given), newest first. */
    private static List<JsonObject> magazines(Req r, String author) {
        List<JsonObject> out = new ArrayList<>();
        for (Db.Magazine m : db.magazines) {
            if (!m.published || author != null && !m.author.equals(author)) continue;
            Db.User a = db.users.get(m.author);
            out.add(obj("magId", m.magId, "userId", a.id, "nickname", a.name(), "headImgUrl", a.head, "title", m.title,
                    "coverUrl", m.coverUrl, "zanNumber", m.likes.size(), "state", m.likes.contains(r.me.id) ? 1 : 0));
        }
        return page(out, r.i("page"), r.i("size"));
    }
}
