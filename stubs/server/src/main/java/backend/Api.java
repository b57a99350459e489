package backend;

import backend.Backend.Fail;
import backend.Backend.Req;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static backend.Backend.eq;
import static backend.Backend.now;

/**
 * Part of the backend stand-in (see {@link Backend}): the handler of each JSON endpoint the app
 * calls, keyed by its name without ".shtml", and the generated HTML pages. Every answer is
 * computed from the tables; lists are paged by cuPage (1-based) and row.
 */
class Api {
    final Backend b;

    Api(Backend b) {
        this.b = b;
    }

    void on(String name, Backend.Handler h) {
        b.handlers.put(name, h);
    }

    static Fail fail(int error, String message) {
        return new Fail(error, message);
    }

    JSONObject need(String table, int id) {
        JSONObject row = b.get(table, id);
        if (row == null) {
            throw fail(2, "no such " + table);
        }
        return row;
    }

    static JSONArray page(Req r, List<JSONObject> rows) {
        int row = r.i("row", 10), from = (r.i("cuPage", 1) - 1) * row;
        return Backend.array(from >= rows.size() ? Collections.emptyList() : rows.subList(Math.max(0, from), Math.min(rows.size(), from + row)));
    }

    static List<JSONObject> newest(List<JSONObject> rows) {
        Collections.reverse(rows);
        return rows;
    }

    static JSONObject copy(JSONObject row) {
        return new JSONObject(new java.util.LinkedHashMap<>(row));
    }

    /** Fields copied from one row into another under other names: "to=from,...". */
    static JSONObject pick(JSONObject from, String spec) {
        JSONObject out = new JSONObject(true);
        for (String p : spec.split(",")) {
            String[] kv = p.split("=");
            out.put(kv[0], from == null ? null : from.get(kv[kv.length - 1]));
        }
        return out;
    }

    boolean follows(Object userId, Object otherId) {
        return b.first("follow", f -> eq(f.get("userId"), userId) && eq(f.get("otherId"), otherId)) != null;
    }

    /** Adds points (or, negative, takes them) to a user's remainScore. */
    static void addScore(JSONObject u, int points) {
        u.put("remainScore", u.getIntValue("remainScore") + points);
    }

    static int age(JSONObject u) {
        String d = u.getString("birthDate");
        if (d == null || d.length() < 4) {
            return u.getIntValue("age");
        }
        return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(d.substring(0, 4));
    }

    /** A user as UserInfo / Attention read it, with counts and the viewer's isFocus. */
    JSONObject user(JSONObject u, String viewer) {
        JSONObject v = copy(u);
        v.remove("password");
        v.remove("token");
        v.put("userId", String.valueOf(u.get("id")));
        v.put("age", age(u));
        v.put("fansSum", b.find("follow", f -> eq(f.get("otherId"), u.get("id"))).size());
        v.put("focusSum", b.find("follow", f -> eq(f.get("userId"), u.get("id"))).size());
        v.put("isFocus", follows(viewer, u.get("id")) ? 1 : 0);
        v.putIfAbsent("userType", 0);
        return v;
    }

    JSONObject owner(JSONObject row, String field) {
        JSONObject u = b.get("user", row.getIntValue(field));
        return u == null ? new JSONObject() : u;
    }

    /** A work as ShareInfo / WorksDetailInfo read it, with its owner and the viewer's flags. */
    JSONObject share(JSONObject s, String viewer) {
        JSONObject v = copy(s);
        JSONObject u = owner(s, "userId");
        v.put("nickName", u.get("nikeName"));
        v.put("headIcon", u.get("headIconUrl"));
        v.put("userType", u.getIntValue("userType"));
        v.put("sex", u.get("sex"));
        v.put("grate", u.get("grate"));
        v.put("age", age(u));
        String urls = s.getString("fileUrls");
        v.put("images", urls);
        v.put("imgUrl", urls.split(";")[0]);
        v.put("assessSum", b.find("assess", a -> eq(a.get("sharingId"), s.get("id"))).size());
        v.put("collect", b.first("collect", c -> eq(c.get("userId"), viewer) && c.getIntValue("type") == 0 && eq(c.get("objectId"), s.get("id"))) != null ? 1 : 0);
        v.put("praise", b.first("praise", p -> eq(p.get("userId"), viewer) && eq(p.get("kind"), "sharing") && eq(p.get("objectId"), s.get("id"))) != null ? 1 : 0);
        v.put("isFocus", follows(viewer, s.get("userId")) ? 1 : 0);
        return v;
    }

    List<JSONObject> shares(List<JSONObject> rows, String viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : rows) {
            out.add(share(s, viewer));
        }
        return out;
    }

    JSONObject info(JSONObject i, String viewer) {
        JSONObject v = copy(i);
        JSONObject author = owner(i, "authorId");
        v.put("author", author.get("nikeName"));
        v.put("authorNickName", author.get("nikeName"));
        v.put("typeName", pick(b.get("informationType", i.getIntValue("typeId")), "name").get("name"));
        v.put("collect", collected(viewer, 1, i.get("id")) ? 1 : 0);
        v.put("praise", b.first("praise", p -> eq(p.get("userId"), viewer) && eq(p.get("kind"), "info") && eq(p.get("objectId"), i.get("id"))) != null ? 1 : 0);
        return v;
    }

    JSONObject course(JSONObject c, String viewer) {
        JSONObject v = copy(c);
        v.put("type", pick(b.get("courseType", c.getIntValue("typeId")), "name").get("name"));
        v.put("schoolName", owner(c, "schoolId").get("nikeName"));
        v.put("alreadyRegister", b.find("courseJoin", j -> eq(j.get("courseId"), c.get("id"))).size());
        v.put("praiseFlag", b.first("praise", p -> eq(p.get("userId"), viewer) && eq(p.get("kind"), "course") && eq(p.get("objectId"), c.get("id"))) != null ? 1 : 0);
        v.put("collectFlag", collected(viewer, 2, c.get("id")) ? 1 : 0);
        v.put("joinFlag", b.first("courseJoin", j -> eq(j.get("userId"), viewer) && eq(j.get("courseId"), c.get("id"))) != null ? 1 : 0);
        return v;
    }

    boolean collected(Object userId, int type, Object objectId) {
        return b.first("collect", c -> eq(c.get("userId"), userId) && c.getIntValue("type") == type && eq(c.get("objectId"), objectId)) != null;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180, x = (lon2 - lon1) * r * Math.cos((lat1 + lat2) / 2 * r), y = (lat2 - lat1) * r;
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    static boolean within(Req r, JSONObject row) {
        return r.s("distance") == null || distance(num(r.s("latitude")), num(r.s("longitude")),
                row.getDoubleValue("latitude"), row.getDoubleValue("longitude")) <= r.i("distance", 0);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    String upload(Req r, String part) {
        byte[] data = r.files.get(part);
        if (data == null) {
            throw fail(2, "no file " + part);
        }
        try {
            return b.store(data, r.fileNames.get(part));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Appends an image URL to a work: one picture is fileType 0, several 1. */
    static void attach(JSONObject s, String url) {
        String urls = s.getString("fileUrls");
        s.put("fileUrls", urls == null || urls.isEmpty() ? url : urls + ";" + url);
        s.put("fileType", s.getString("fileUrls").contains(";") ? 1 : 0);
    }

    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String s : text.replaceAll("[\\[\\]\"]", "").split("[a,;]")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** praise* endpoints: own item 5, already praised 3, daily quota used 4. */
    Object praise(Req r, String kind, String table, String idField, String ownerField, String countField) {
        String userId = r.s("userId"), key = kind + (r.s("activityId") == null ? "" : ":" + r.s("activityId"));
        JSONObject row = need(table, r.i(idField, 0));
        if (eq(row.get(ownerField), userId)) {
            throw fail(5, "own item");
        }
        if (b.first("praise", p -> eq(p.get("userId"), userId) && eq(p.get("kind"), key) && eq(p.get("objectId"), row.get("id"))) != null) {
            throw fail(3, "already praised");
        }
        String today = now().substring(0, 10);
        if (b.find("praise", p -> eq(p.get("userId"), userId) && p.getString("date").startsWith(today)).size() >= b.config.getIntValue("praiseQuota")) {
            throw fail(4, "quota used");
        }
        JSONObject p = new JSONObject();
        p.put("userId", userId);
        p.put("kind", key);
        p.put("objectId", row.get("id"));
        p.put("date", now());
        b.insert("praise", p);
        JSONObject target = kind.equals("activity") ? b.first("entry", e -> eq(e.get("activityId"), r.s("activityId")) && eq(e.get("sharingId"), row.get("id"))) : row;
        if (target != null) {
            target.put(countField, target.getIntValue(countField) + 1);
        }
        JSONObject owner = b.get("user", row.getIntValue(ownerField));
        if (owner != null) {
            owner.put("praiseSum", owner.getIntValue("praiseSum") + 1);
        }
        JSONObject me = b.get("user", r.i("userId", 0));
        if (me != null) {
            addScore(me, b.config.getIntValue("praiseScore"));
        }
        return null;
    }

    JSONObject row(Req r, String spec) {
        JSONObject row = new JSONObject(true);
        for (String p : spec.split(",")) {
            String[] kv = p.split("=");
            row.put(kv[0], r.s(kv[kv.length - 1]));
        }
        row.put("date", now());
        return row;
    }

    void register() {
        // ---- users ----
        on("login", r -> {
            String name = r.s("userName") == null ? "" : r.s("userName").toLowerCase();
            JSONObject u = b.first("user", x -> name.equalsIgnoreCase(x.getString("userName")) && eq(x.get("password"), r.s("password")));
            if (u == null) {
                throw fail(9, "wrong account or password");
            }
            if (r.s("token") != null) {
                u.put("token", r.s("token"));
            }
            return user(u, null);
        });
        on("register", r -> {
            JSONObject old = b.first("user", x -> r.s("userName") != null && r.s("userName").equalsIgnoreCase(x.getString("userName")));
            if (old != null && r.i("registerType", 1) == 2 && eq(old.get("registerType"), 2)) {
                return user(old, null); // a third-party account signs in again
            }
            if (old != null || r.s("userName") == null) {
                throw fail(9, "account exists");
            }
            JSONObject u = row(r, "userName,nikeName,password,registerType,headIconUrl=headIcon");
            u.put("userType", 0);
            u.put("remainScore", 0);
            u.put("midou", 0);
            return user(b.insert("user", u), null);
        });
        on("resetPasswordByMail", r -> {
            if (b.first("user", x -> eq(x.get("userName"), r.s("mail")) || eq(x.get("mail"), r.s("mail"))) == null) {
                throw fail(9, "mail unknown");
            }
            b.insert("outbox", row(r, "mail"));
            return null;
        });
        on("userResetPassword", r -> {
            JSONObject u = b.first("user", x -> eq(x.get("userName"), r.s("phone")) || eq(x.get("phone"), r.s("phone")));
            if (u == null) {
                throw fail(9, "phone unknown");
            }
            u.put("password", r.s("password"));
            return null;
        });
        on("userModifyPassword", r -> {
            JSONObject u = need("user", r.i("userId", 0));
            if (!eq(u.get("password"), r.s("oldPassword"))) {
                throw fail(9, "wrong old password");
            }
            u.put("password", r.s("newPassword"));
            return null;
        });
        on("userModifyData", r -> {
            JSONObject u = need("user", r.i("userId", 0));
            String[][] names = {{"realName", "realName"}, {"nickName", "nikeName"}, {"postCode", "postalcode"}, {"detailAddress", "detailAddress"},
                    {"phone", "phone"}, {"birthday", "birthDate"}, {"vita", "sign"}, {"sign", "sign"}, {"area", "areaId"}};
            for (String[] n : names) {
                if (r.s(n[0]) != null) {
                    u.put(n[1], r.s(n[0]));
                }
            }
            String sex = r.s("sex") != null ? r.s("sex") : r.s("singUpsex");
            if (sex != null) {
                u.put("sex", sex.equals("0") ? "男" : "女");
            }
            return null;
        });
        on("scanOtherInfo", r -> user(need("user", r.i("userId", 0)), r.s("loginUserId")));
        on("getUserByType", r -> {
            String words = r.s("filterWords");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : b.find("user", x -> x.getIntValue("userType") == r.i("type", 0)
                    && (words == null || (x.getString("nikeName") + x.getString("area") + x.getString("sign")).contains(words))
                    && (r.s("userId") == null || eq(x.get("organizationId"), r.s("userId")))
                    && (r.s("cityCode") == null || eq(x.get("cityCode"), r.s("cityCode"))) && within(r, x))) {
                out.add(user(u, r.s("loginUserId")));
            }
            return page(r, out);
        });
        on("getNearbyUser", r -> {
            double lat = num(r.s("latitude")), lon = num(r.s("longitude"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : b.find("user", x -> x.getIntValue("userType") == r.i("userType", 1) && x.containsKey("latitude") && !eq(x.get("id"), r.s("userId")))) {
                JSONObject v = user(u, r.s("userId"));
                v.put("distance", (int) distance(lat, lon, u.getDoubleValue("latitude"), u.getDoubleValue("longitude")));
                out.add(v);
            }
            out.sort(Comparator.comparingInt(v -> v.getIntValue("distance")));
            for (JSONObject v : out) {
                v.put("distance", String.valueOf(v.get("distance")));
            }
            return page(r, out);
        });
        on("addLocation", r -> {
            JSONObject u = need("user", r.i("userId", 0));
            u.putAll(row(r, "latitude,longitude,areaId,cityCode"));
            u.remove("date");
            return null;
        });

        // ---- works ----
        on("getSharingTypeList", r -> Backend.array(b.table("sharingType")));
        on("sharingList", r -> page(r, shares(newest(b.find("sharing", s -> (r.s("type") == null || eq(s.get("worksType"), r.s("type")))
                && (r.s("userId") == null || eq(r.s("userId"), "0") || eq(s.get("userId"), r.s("userId"))) && s.getIntValue("topicType") == 0)), r.s("userId"))));
        on("sharingDetail", r -> {
            JSONObject s = need("sharing", r.s("sharingId") != null ? r.i("sharingId", 0) : r.i("imageId", 0));
            s.put("pageView", s.getIntValue("pageView") + 1);
            return share(s, r.s("userId"));
        });
        on("getTopicById", r -> page(r, shares(b.find("sharing", s -> eq(s.get("id"), r.s("topicId")) || eq(s.get("topicId"), r.s("topicId"))), null)));
        on("getUserAllImage", r -> {
            List<JSONObject> rows = newest(b.find("sharing", s -> eq(s.get("userId"), r.s("userId"))
                    && (r.s("oldDate") == null || s.getString("uploadDate").compareTo(r.s("oldDate")) < 0)));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject s : rows.subList(0, Math.min(rows.size(), r.i("row", 10)))) {
                JSONObject v = share(s, null);
                v.put("txtDescription", s.getIntValue("descriptionType") == 0 ? s.get("description") : null);
                v.put("soundDescription", s.getIntValue("descriptionType") == 1 ? s.get("description") : null);
                out.add(v);
            }
            return Backend.array(out);
        });
        on("getUserImageRankByOk", r -> {
            int type = r.i("rankType", 0);
            Calendar since = Calendar.getInstance();
            since.add(Calendar.DAY_OF_YEAR, type == 2 ? -7 : -30);
            String from = new SimpleDateFormat("yyyy-MM-dd").format(since.getTime());
            List<JSONObject> out = shares(b.find("sharing", s -> {
                JSONObject u = owner(s, "userId");
                return type == 0 ? r.s("areaId") == null || eq(u.get("area"), r.s("areaId"))
                        : type == 1 ? r.s("birthday") == null || (u.getString("birthDate") != null && u.getString("birthDate").startsWith(r.s("birthday").substring(0, 4)))
                        : s.getString("uploadDate").compareTo(from) >= 0;
            }), null);
            out.sort(Comparator.comparingInt(v -> -v.getIntValue("okTimes")));
            return page(r, out);
        });
        on("deleteSharing", r -> {
            int id = r.i("sharingId", 0);
            need("sharing", id);
            b.delete("sharing", s -> s.getIntValue("id") == id);
            b.delete("image", s -> s.getIntValue("sharingId") == id);
            b.delete("assess", s -> s.getIntValue("sharingId") == id);
            b.delete("entry", s -> s.getIntValue("sharingId") == id);
            b.delete("collect", s -> s.getIntValue("type") == 0 && s.getIntValue("objectId") == id);
            b.delete("praise", s -> s.getString("kind").startsWith("sharing") || s.getString("kind").startsWith("activity") ? s.getIntValue("objectId") == id : false);
            return null;
        });
        on("addSharing", r -> {
            JSONObject s = row(r, "userId,worksType,worksTitle,description=txtDescription,topicId");
            s.remove("date");
            s.put("uploadDate", now());
            s.put("descriptionType", 0);
            s.put("fileType", 0);
            s.put("fileUrls", "");
            s.put("topicType", r.s("topicId") != null ? 1 : 0);
            List<JSONObject> images = new ArrayList<>();
            for (String id : ids(r.s("imageIds"))) {
                images.add(need("image", Integer.parseInt(id)));
            }
            if (!images.isEmpty()) {
                JSONObject first = images.get(0);
                s.putAll(pick(first, "userId,worksType,worksTitle"));
                if (first.get("sound") != null) {
                    s.put("description", first.get("sound"));
                    s.put("descriptionType", 1);
                }
            }
            b.insert("sharing", s);
            for (JSONObject image : images) {
                attach(s, image.getString("url"));
                image.put("sharingId", s.get("id"));
            }
            addScore(owner(s, "userId"), b.config.getIntValue("sharingScore"));
            return s.getIntValue("id");
        });
        on("uploadPictrues", r -> {
            String url = upload(r, "image");
            int type = r.i("imageType", 2);
            if (type == 0 || type == 4) {
                need("user", r.i("userId", 0)).put(type == 0 ? "headIconUrl" : "backGround", url);
            } else if ((type == 2 || type == 8) && r.s("sharingId") != null) {
                attach(need("sharing", r.i("sharingId", 0)), url);
            } else {
                JSONObject image = row(r, "userId,imageType,worksType,worksTitle");
                image.put("url", url);
                return String.valueOf(b.insert("image", image).get("id"));
            }
            return url;
        });
        on("uploadSounds", r -> {
            String url = upload(r, "sound");
            String type = r.s("soundType");
            if (r.s("assessId") != null) {
                need("assess", r.i("assessId", 0)).put("soundAssess", url);
            } else if (r.s("sharingId") != null) {
                JSONObject s = need("sharing", r.i("sharingId", 0));
                if (eq(type, "2")) {
                    s.put("fileUrls", url);
                    s.put("fileType", 2);
                } else {
                    s.put("description", url);
                    s.put("descriptionType", 1);
                }
            } else {
                for (String id : ids(r.s("imageIds"))) {
                    JSONObject image = need("image", Integer.parseInt(id));
                    image.put("sound", url);
                    JSONObject s = b.get("sharing", image.getIntValue("sharingId"));
                    if (s != null) {
                        s.put("description", url);
                        s.put("descriptionType", 1);
                    }
                }
                List<String> ids = ids(r.s("imageIds"));
                if (!ids.isEmpty() && b.get("image", Integer.parseInt(ids.get(0))).get("sharingId") == null) {
                    b.handlers.get("addSharing").handle(r); // a voice description is what makes the work of images uploaded first
                }
            }
            return url;
        });

        // ---- comments, reports ----
        on("sharingAssessList", r -> {
            String id = r.s("sharingId") != null ? r.s("sharingId") : r.s("imageId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : newest(b.find("assess", a -> eq(a.get("sharingId"), id)))) {
                JSONObject v = copy(a);
                JSONObject u = owner(a, "userId");
                v.putAll(pick(u, "nickName=nikeName,headIcon=headIconUrl,userType"));
                out.add(v);
            }
            return page(r, out);
        });
        on("userAssessSharing", r -> {
            JSONObject s = need("sharing", r.s("sharingId") != null ? r.i("sharingId", 0) : r.i("imageId", 0));
            JSONObject a = row(r, "userId,assessType,txtAssess=assessTxt,voiceLength,targetId");
            a.put("sharingId", s.get("id"));
            a.put("assessDate", a.remove("date"));
            return String.valueOf(b.insert("assess", a).get("id"));
        });
        on("getUserImageNotAssess", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject s : newest(b.find("sharing", s -> eq(s.get("userId"), r.s("userId"))
                    && b.first("expertAssess", e -> eq(e.get("sharingId"), s.get("id"))) == null))) {
                JSONObject v = pick(s, "id,worksTitle,worksType");
                v.put("imageUrl", s.getString("fileUrls").split(";")[0]);
                out.add(v);
            }
            return page(r, out);
        });
        on("userApplyExpertAssess", r -> {
            for (String id : ids(r.s("imageIds"))) {
                JSONObject s = need("sharing", Integer.parseInt(id));
                JSONObject e = row(r, "expertId,price");
                e.put("sharingId", s.get("id"));
                e.put("requesterId", s.get("userId"));
                e.put("status", 0);
                b.insert("expertAssess", e);
                JSONObject u = owner(s, "userId");
                addScore(u, -r.i("price", 0));
                s.put("assessStatus", 1);
            }
            return null;
        });
        on("addReport", r -> b.insert("report", row(r, "objectId,accuserId,content,type")).get("id"));
        on("addFeedBack", r -> b.insert("feedback", row(r, "userId,suggestion")).get("id"));

        // ---- collect, praise, follow ----
        on("userAddCollectObject", r -> {
            String objectId = r.s("objectId") != null ? r.s("objectId") : r.s("imageId");
            int type = r.i("type", 0);
            if (collected(r.s("userId"), type, objectId)) {
                throw fail(9, "already collected");
            }
            JSONObject c = row(r, "userId");
            c.put("type", type);
            c.put("objectId", objectId);
            return b.insert("collect", c).get("id");
        });
        on("userDeleteCollectObject", r -> {
            b.delete("collect", c -> eq(c.get("userId"), r.s("userId")) && c.getIntValue("type") == r.i("type", 0) && eq(c.get("objectId"), r.s("objectId")));
            return null;
        });
        on("getCollectByUserId", r -> {
            int type = r.i("type", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : newest(b.find("collect", c -> eq(c.get("userId"), r.s("userId")) && c.getIntValue("type") == type))) {
                JSONObject o = b.get(type == 0 ? "goods" : type == 1 ? "information" : "course", c.getIntValue("objectId"));
                if (o != null) {
                    out.add(type == 0 ? pick(o, "id,title,image=smallImage,price,pageView,homeUrl") : type == 1 ? info(o, null) : course(o, r.s("userId")));
                }
            }
            return page(r, out);
        });
        on("checkCollectGoods", r -> collected(r.s("userId"), 0, r.s("goodsId")) ? "1" : "0");
        on("praiseImage", r -> praise(r, "sharing", "sharing", "imageId", "userId", "okTimes"));
        on("praiseActivityImage", r -> praise(r, "activity", "sharing", "imageId", "userId", "okTimes"));
        on("praiseInfoSharing", r -> praise(r, "info", "information", "infoId", "authorId", "okTimes"));
        on("praiseCourse", r -> praise(r, "course", "course", "courseId", "schoolId", "praise"));
        on("userFocusOther", r -> {
            need("user", r.i("otherId", 0));
            if (follows(r.s("userId"), r.s("otherId"))) {
                throw fail(9, "already followed");
            }
            return b.insert("follow", row(r, "userId,otherId")).get("id");
        });
        on("userCancelFocus", r -> {
            b.delete("follow", f -> eq(f.get("id"), r.s("focusId")));
            return null;
        });
        on("getFocusByUserId", r -> attentions(r, "userId", "otherId"));
        on("getFansByUserId", r -> attentions(r, "otherId", "userId"));

        // ---- information ----
        on("getInformationTypeList", r -> Backend.array(b.table("informationType")));
        on("getInformationSharingList", r -> {
            int typeId = r.i("typeId", 0);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject i : b.find("information", i -> i.get("activityId") == null && (typeId <= 0 || i.getIntValue("typeId") == typeId)
                    && (r.s("authorId") == null || eq(i.get("authorId"), r.s("authorId"))))) {
                out.add(info(i, null));
            }
            if (typeId == 0 && r.s("authorId") == null) {
                out.sort(Comparator.comparingInt(i -> i.getIntValue("recommendOrder")));
            }
            return page(r, out);
        });
        on("getInformationSharingDetail", r -> {
            List<JSONObject> all = b.find("information", i -> i.get("activityId") == null);
            int at = all.indexOf(need("information", r.i("informationId", 0))) + (r.i("pageType", 1) == 0 ? 1 : r.i("pageType", 1) == 2 ? -1 : 0);
            if (at < 0 || at >= all.size()) {
                return null;
            }
            JSONObject i = all.get(at);
            i.put("pageView", i.getIntValue("pageView") + 1);
            return info(i, r.s("userId"));
        });
        on("getInforAuthorDetail", r -> {
            JSONObject u = need("user", r.i("infomationAuthorId", 0));
            JSONObject v = pick(user(u, r.s("userId")), "id,nickName=nikeName,headIcon=headIconUrl,backGround,sign,summary,authorType=userType,fansSum,praiseSum,isFocus");
            v.put("worksSum", b.find("information", i -> eq(i.get("authorId"), u.get("id"))).size());
            v.put("authorType", u.getIntValue("userType") == 3 ? "机构" : "专家"); // read as the type's name
            return v;
        });
        on("getInfoShraingForActivityList", r -> page(r, b.find("information", i -> eq(i.get("activityId"), r.s("activityId")))));
        on("getInfoForActivityDetail", r -> {
            JSONObject i = need("information", r.i("informationId", 0));
            i.put("pageView", i.getIntValue("pageView") + 1);
            JSONObject v = info(i, null);
            v.put("content", i.get("html"));
            return v;
        });

        // ---- activities ----
        on("getActivityList", r -> page(r, b.table("activity")));
        on("getActivityDetail", r -> {
            JSONObject a = need("activity", r.i("activityId", 0));
            a.put("pageView", a.getIntValue("pageView") + 1);
            JSONObject v = copy(a);
            Predicate<JSONObject> mine = x -> eq(x.get("activityId"), a.get("id")) && eq(x.get("userId"), r.s("userId"));
            v.put("joinStatus", b.first("signup", mine) != null || b.first("entry", mine) != null ? 1 : 0);
            return v;
        });
        on("getActivityImageList", r -> page(r, entries(r)));
        on("activityImageDetail", r -> {
            JSONObject s = need("sharing", r.i("imageId", 0));
            s.put("pageView", s.getIntValue("pageView") + 1);
            JSONObject v = share(s, r.s("userId"));
            JSONObject e = b.first("entry", x -> eq(x.get("activityId"), r.s("activityId")) && eq(x.get("sharingId"), s.get("id")));
            v.put("okTimes", e == null ? 0 : e.getIntValue("okTimes"));
            return v;
        });
        on("getSharingByUserAndActivity", r -> page(r, shares(newest(b.find("sharing", s -> eq(s.get("userId"), r.s("userId")))), null)));
        on("addActivityBySharing", r -> {
            JSONObject s = need("sharing", r.i("sharingId", 0));
            need("activity", r.i("activityId", 0));
            if (b.first("entry", e -> eq(e.get("activityId"), r.s("activityId")) && eq(e.get("sharingId"), s.get("id"))) != null) {
                throw fail(9, "already entered");
            }
            JSONObject e = row(r, "activityId,sharingId");
            e.put("userId", s.get("userId"));
            e.put("okTimes", 0);
            e.put("status", 0);
            return b.insert("entry", e).get("id");
        });
        on("userApplyActivity", r -> {
            JSONObject a = need("activity", r.i("activityId", 0));
            if (b.first("signup", x -> eq(x.get("activityId"), a.get("id")) && eq(x.get("userId"), r.s("userId"))) != null) {
                throw fail(9, "already signed up");
            }
            if (a.getIntValue("joinNumber") >= a.getIntValue("allowJoin")) {
                throw fail(8, "sign-up full");
            }
            a.put("joinNumber", a.getIntValue("joinNumber") + 1);
            return b.insert("signup", row(r, "activityId,userId")).get("id");
        });
        on("getActivityPrizeSharingList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : b.find("entry", x -> eq(x.get("activityId"), r.s("activityId")) && x.get("prizeStatus") != null)) {
                JSONObject s = b.get("sharing", e.getIntValue("sharingId"));
                JSONObject v = pick(e, "sharingId,prizeStatus");
                v.put("fileType", s == null ? 0 : s.get("fileType"));
                v.putAll(pick(owner(e, "userId"), "nickName=nikeName,headIconUrl"));
                out.add(v);
            }
            return page(r, out);
        });

        // ---- courses ----
        on("getCourseListForHomePage", r -> page(r, courses(b.find("course", c -> c.getIntValue("classification") == r.i("classification", 0)), r)));
        on("getCourseList", r -> {
            int cls = r.i("classification", 0), type = r.i("typeId", 0);
            String user = r.s("userId");
            List<JSONObject> rows = b.find("course", c -> (cls == 0 || c.getIntValue("classification") == cls)
                    && (user == null ? (r.s("cityCode") != null ? eq(c.get("cityCode"), r.s("cityCode")) : r.s("distance") != null ? within(r, c) : r.s("areaId") == null || eq(c.get("areaId"), r.s("areaId")))
                    : eq(r.s("requirementType"), "0") ? b.first("courseJoin", j -> eq(j.get("courseId"), c.get("id")) && eq(j.get("userId"), user)) != null
                    : eq(c.get("schoolId"), user))
                    && (type == 0 || c.getIntValue("typeId") == type || eq(pick(b.get("courseType", c.getIntValue("typeId")), "parentId").get("parentId"), type)));
            List<JSONObject> out = courses(rows, r);
            if (r.i("orderType", 0) == 1) {
                out.sort(Comparator.comparingDouble(c -> c.getDoubleValue("huaerPrice")));
            } else if (r.i("orderType", 0) == 2) {
                out.sort(Comparator.comparingInt(c -> -c.getIntValue("praise")));
            }
            return page(r, out);
        });
        on("getCourseDetail", r -> {
            JSONObject c = need("course", r.i("courseId", 0));
            c.put("pageView", c.getIntValue("pageView") + 1);
            JSONObject v = course(c, r.s("userId"));
            v.put("schoolAddress", owner(c, "schoolId").get("detailAddress"));
            return v;
        });
        on("getCourseTypeList", r -> Backend.array(b.find("courseType", t -> t.getIntValue("parentId") == r.i("parentId", 0))));
        on("userJoinCourse", r -> {
            JSONObject c = course(need("course", r.i("courseId", 0)), r.s("userId"));
            if (c.getIntValue("joinFlag") == 1) {
                throw fail(9, "already joined");
            }
            if (c.getIntValue("alreadyRegister") >= c.getIntValue("peopleLimit")) {
                throw fail(8, "course full");
            }
            return b.insert("courseJoin", row(r, "userId,courseId")).get("id");
        });
        on("getUsersByCourse", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject j : b.find("courseJoin", j -> eq(j.get("courseId"), r.s("courseId")))) {
                out.add(user(owner(j, "userId"), null));
            }
            return page(r, out);
        });

        // ---- teachers, institutions ----
        on("expertList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : b.find("user", u -> u.getIntValue("userType") == 4)) {
                out.add(expert(u));
            }
            return page(r, out);
        });
        on("expertDetailForUser", r -> {
            JSONObject u = need("user", r.i("expertId", 0));
            JSONObject v = expert(u);
            v.putAll(pick(u, "sex,grate,summary=vita"));
            List<String> images = new ArrayList<>();
            for (JSONObject e : b.find("expertAssess", e -> eq(e.get("expertId"), u.get("id")))) {
                JSONObject s = b.get("sharing", e.getIntValue("sharingId"));
                if (s != null) {
                    images.add(s.getString("fileUrls").split(";")[0]);
                }
            }
            v.put("imageList", images);
            return v;
        });
        on("getCourse", r -> pick(need("user", r.i("userId", 0)), "userId=id,vita,teachingDirection,teachingMethod,feeScale,address=detailAddress,organizationId,organizationName,organizationCode"));
        on("userModifyCourse", r -> {
            JSONObject u = need("user", r.i("userId", 0));
            JSONObject changes = row(r, "vita,teachingDirection,teachingMethod");
            changes.remove("date");
            u.putAll(changes);
            return null;
        });
        on("applyForTeacher", r -> {
            need("user", r.i("userId", 0));
            JSONObject a = row(r, "userId,realName,IDCard,phone,organizationCode,vita,teachingDirection,teachingMethod");
            a.put("status", 0);
            return b.insert("application", a).get("id");
        });

        // ---- gifts, shops ----
        on("getPresentBatchList", r -> page(r, b.table("presentBatch")));
        on("getPresentListHead", r -> need("presentBatch", r.i("presentBatchId", 0)));
        on("getPresentsByBatchId", r -> {
            int max = Integer.MAX_VALUE;
            for (String s : r.all("score")) {
                max = s == null || s.isEmpty() || Integer.parseInt(s) <= 0 ? max : Math.min(max, Integer.parseInt(s));
            }
            int limit = max;
            return page(r, b.find("present", p -> (r.s("presentBatchId") == null || eq(p.get("batchId"), r.s("presentBatchId"))) && p.getIntValue("score") <= limit));
        });
        on("getPresentDetail", r -> {
            JSONObject p = need("present", r.i("presentId", 0));
            p.put("pageView", p.getIntValue("pageView") + 1);
            return p;
        });
        on("scoreExchangePresent", r -> {
            JSONObject p = b.get("present", r.i("presentId", 0));
            JSONObject batch = p == null ? null : b.get("presentBatch", p.getIntValue("batchId"));
            JSONObject u = need("user", r.i("userId", 0));
            int n = r.i("exchangeNumber", 1), cost = p == null ? 0 : p.getIntValue("score") * n;
            if (p == null || batch == null || batch.getIntValue("status") != 2 || p.getIntValue("sumNumber") < n) {
                throw fail(8, "gift not available");
            }
            if (u.getIntValue("remainScore") < cost) {
                throw fail(9, "not enough score");
            }
            p.put("sumNumber", p.getIntValue("sumNumber") - n);
            addScore(u, -cost);
            JSONObject log = row(r, "userId");
            log.put("presentId", p.get("id"));
            log.put("batchId", p.get("batchId"));
            log.put("number", n);
            log.put("score", cost);
            log.put("exchangeDate", now());
            log.put("content", "兑换 " + p.getString("name") + " ×" + n);
            b.insert("exchange", log);
            JSONObject notice = new JSONObject();
            notice.put("userId", u.get("id"));
            notice.put("type", 1);
            notice.put("objectId", log.get("id"));
            notice.put("title", p.getString("name"));
            notice.put("content", log.get("content"));
            notice.put("buildDate", now());
            b.insert("notice", notice);
            return log.get("id");
        });
        on("getExchangeLogByBatchId", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject e : newest(b.find("exchange", e -> eq(e.get("batchId"), r.s("presentBatchId"))))) {
                JSONObject v = pick(e, "id,number,exchangeDate");
                v.putAll(pick(b.get("present", e.getIntValue("presentId")), "presentName=name"));
                v.putAll(pick(owner(e, "userId"), "userNickName=nikeName,userHeadIcon=headIconUrl"));
                out.add(v);
            }
            return page(r, out);
        });
        on("getShopList", r -> page(r, b.table("shop")));
        on("getGoodsByShop", r -> page(r, b.find("goods", g -> eq(g.get("shopId"), r.s("shopId")))));

        // ---- messages, notices ----
        on("getTalkByUser", r -> {
            String me = r.s("userId"), other = r.s("otherId");
            List<JSONObject> out = new ArrayList<>();
            List<String> heads = new ArrayList<>();
            for (JSONObject t : newest(b.find("talk", t -> (eq(t.get("user1"), me) || eq(t.get("user2"), me))
                    && (other == null || eq(t.get("user1"), other) || eq(t.get("user2"), other))))) {
                String party = eq(t.get("user1"), me) ? t.getString("user2") : t.getString("user1");
                JSONObject v = pick(t, "id,content,uploadDate,markDate");
                v.put("userId", party);
                v.putAll(pick(b.get("user", Integer.parseInt(party)), "userNick=nikeName,userHeadIcon=headIconUrl"));
                v.put("newTalkFlag", heads.contains(t.getString("markDate")) ? "" : "1");
                heads.add(t.getString("markDate"));
                if (eq(t.get("user2"), me)) {
                    t.put("read", 1);
                }
                out.add(v);
            }
            return page(r, out);
        });
        on("addTalk", r -> {
            need("user", r.i("user2", 0));
            JSONObject t = row(r, "user1,user2,content,markDate");
            t.put("uploadDate", t.remove("date"));
            if (t.get("markDate") == null) {
                t.put("markDate", t.get("uploadDate"));
            }
            return b.insert("talk", t).get("id");
        });
        on("getReceiveSize", r -> {
            String me = r.s("userId"), talkDate = r.s("talkDate") == null ? "" : r.s("talkDate"), noticeDate = r.s("noticeDate") == null ? "" : r.s("noticeDate");
            JSONObject v = new JSONObject();
            v.put("talkSize", b.find("talk", t -> eq(t.get("user2"), me) && t.getString("uploadDate").compareTo(talkDate) > 0).size());
            v.put("noticeSize", b.find("notice", n -> (n.get("userId") == null || eq(n.get("userId"), me)) && n.getString("buildDate").compareTo(noticeDate) > 0).size());
            return v;
        });
        on("getNoticeList", r -> page(r, newest(b.find("notice", n -> n.get("userId") == null || eq(n.get("userId"), r.s("userId"))))));
        on("getExchangeNoticeDetail", r -> {
            JSONObject e = need("exchange", r.i("noticeId", 0));
            JSONObject v = pick(e, "content,exchangeDate");
            v.putAll(pick(b.get("present", e.getIntValue("presentId")), "presentName=name,presentScore=score,presentImage=iconUrl"));
            return v;
        });

        // ---- misc ----
        on("getAdList", r -> Backend.array(b.find("ad", a -> a.getIntValue("moduleField") == r.i("moduleField", 1))));
        on("checkVersion", r -> {
            JSONObject v = copy(b.first("version", x -> true));
            v.put("haveNewVersion", !eq(v.get("newVersion"), r.s("version")));
            return v;
        });
    }

    Object attentions(Req r, String mine, String theirs) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : b.find("follow", f -> eq(f.get(mine), r.s("userId")))) {
            JSONObject v = user(owner(f, theirs), r.s("loginUserId"));
            v.put("id", f.get("id"));
            out.add(v);
        }
        return page(r, out);
    }

    List<JSONObject> entries(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : b.find("entry", e -> eq(e.get("activityId"), r.s("activityId")))) {
            JSONObject s = b.get("sharing", e.getIntValue("sharingId"));
            if (s != null) {
                JSONObject v = share(s, null);
                v.put("okTimes", e.get("okTimes"));
                out.add(v);
            }
        }
        return out;
    }

    List<JSONObject> courses(List<JSONObject> rows, Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows) {
            out.add(course(c, r.s("userId")));
        }
        return out;
    }

    static JSONObject expert(JSONObject u) {
        JSONObject v = pick(u, "id,name=nikeName,headIcon=headIconUrl,grade=grate,okRate,assessImageSum,assessPrice");
        v.put("age", age(u));
        return v;
    }

    /** The HTML pages: static ones from the seed, goods, information and course pages from the tables. */
    static String page(Backend b, String path, Req r) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        JSONObject row = name.equals("goodsDetail") ? b.get("goods", r.i("goods", 0))
                : name.equals("info") ? b.get("information", r.i("id", 0))
                : name.equals("course") ? b.get("course", r.i("id", 0)) : null;
        if (row != null) {
            String title = row.containsKey("title") ? row.getString("title") : row.getString("name");
            return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><img src=\""
                    + (row.containsKey("bigImage") ? row.get("bigImage") : row.get("image")) + "\"><div>"
                    + (row.containsKey("html") ? row.get("html") : row.get("description")) + "</div></body></html>";
        }
        JSONObject pages = b.config.getJSONObject("pages");
        return pages == null ? null : pages.getString(name);
    }
}
