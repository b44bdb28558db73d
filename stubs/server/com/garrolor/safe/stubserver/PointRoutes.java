package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Points ("pointRecords": one row per user, source type and month, monthsAgo 0 being this month)
 * and the KPI plan scores ("kpiPlans", "kpiResults" with their child rows under parentId).
 */
class PointRoutes {
    static void register(StubServer s) {
        s.rest("POST", "business/v1/pointRecord/userPoint", r -> summary(r.store.select("pointRecords",
                p -> r.user().getString("id").equals(p.getString("userId"))), r.store.table("pointRecords"), r.user().getString("id")));

        // The home banner of menu_m_1_7 (a plain placeholder picture) and the points page it opens
        // (?token&userOrgToken&projectId&enterpriseId): the user's points and place.
        s.rest("GET", "home-banner.png", r -> banner());
        s.rest("GET", "h5/points", r -> StatisticsRoutes.page(r, "积分", session -> {
            String userId = session.getString("userId");
            JSONObject mine = summary(r.store.select("pointRecords", p -> userId.equals(p.getString("userId"))), r.store.table("pointRecords"), userId);
            return "<h3>我的积分</h3><p>本月 " + mine.getIntValue("curMonth") + " · 上月 " + mine.getIntValue("preMonthPoint")
                    + " · 累计 " + mine.getIntValue("sumPoint") + "</p><p>上月排名 " + (mine.containsKey("rank") ? mine.getString("rank") : "暂无") + "</p>";
        }));

        s.rest("POST", "business/v1/pointRecord/projectPoint", r -> {
            String projectId = String.valueOf(r.userOrg().get("projectId"));
            List<JSONObject> rows = r.store.select("pointRecords", p -> projectId.equals(p.getString("projectId")));
            return summary(rows, rows, null);
        });

        // Everyone ranked by this month's points, paged.
        s.rest("POST", "business/v1/pointRecord/rankPro", r -> Store.page(rank(r.store.table("pointRecords"), 0, true), r.json()));

        // [this month, last month] as JSON texts; postId -1 means every post.
        s.rest("GET", "business/v1/pointRecord/honourRank", r -> twoMonths(r, true));
        s.rest("GET", "business/v1/pointRecord/striveRank", r -> twoMonths(r, false));

        s.rest("GET", "business/v1/pointRecord/selectPostName", r -> {
            Map<String, JSONObject> posts = new LinkedHashMap<>();
            for (JSONObject p : r.store.select("pointRecords", p -> String.valueOf(r.query.get("projectId")).equals(p.getString("projectId")))) {
                JSONObject post = new JSONObject();
                post.put("post", p.get("post"));
                post.put("postName", p.get("postName"));
                posts.put(p.getString("post"), post);
            }
            return new ArrayList<>(posts.values());
        });

        s.rest("GET", "business/v1/pointRecord/statisticalChart/personal", r -> chart(r.store.select("pointRecords",
                p -> String.valueOf(r.query.get("userId")).equals(p.getString("userId")))));
        s.rest("GET", "business/v1/pointRecord/statisticalChart/project", r -> chart(r.store.select("pointRecords",
                p -> String.valueOf(r.query.get("projectId")).equals(p.getString("projectId")))));

        s.rest("POST", "newkpi/v1/Plan/app/list", r -> r.store.table("kpiPlans"));

        // {currentPage, pageSize, whereMap{planId (-1: the current plan), type}}: the plan's top rows, best first;
        // its person rows (type 1) are everyone ranked as the home header ranks them.
        s.rest("POST", "newkpi/v1/Result/app/scoreAndRank", r -> {
            JSONObject where = r.json().getJSONObject("whereMap");
            if (where == null) {
                return homeRank(r, r.json().getString("planId"));
            }
            if ("1".equals(where.getString("type"))) {
                return Store.page(people(r), r.json());
            }
            String id = plan(r, where.getString("planId")).getString("id");
            return Store.page(results(r, x -> x.get("parentId") == null && id.equals(x.getString("planId"))
                    && (where.get("type") == null || where.getString("type").equals(x.getString("type")))), r.json());
        });

        // {currentPage, pageSize, whereMap{resultId}}: the rows under one result.
        s.rest("POST", "newkpi/v1/Result/app/scoreAndRank/thirdDetail", r -> {
            String parent = r.json().getJSONObject("whereMap").getString("resultId");
            return Store.page(results(r, x -> parent.equals(x.getString("parentId"))), r.json());
        });
    }

    /**
     * The home header's {planId} (-1: the current plan): ScoreAndRank of the user's project in it,
     * and the user's own points and place among everyone last month, as the points screen ranks them.
     */
    private static JSONObject homeRank(Req r, String planId) {
        String id = plan(r, planId).getString("id");
        List<JSONObject> rows = results(r, x -> x.get("parentId") == null && id.equals(x.getString("planId")));
        JSONObject project = r.store.find("projects", "id", r.userOrg().get("projectId"));
        JSONObject rank = new JSONObject();
        for (int i = 0; project != null && i < rows.size(); i++) {
            if (project.getString("name").equals(rows.get(i).getString("name"))) {
                rank.put("proRank", String.valueOf(i + 1));
                rank.put("proRankCount", String.valueOf(rows.size()));
                rank.put("proScore", rows.get(i).getString("score"));
            }
        }
        List<JSONObject> people = ranked(r.store.table("pointRecords"));
        for (int i = 0; i < people.size(); i++) {
            if (r.user().getString("id").equals(people.get(i).getString("userId"))) {
                rank.put("personRank", String.valueOf(i + 1));
                rank.put("personScore", people.get(i).getString("curMonth"));
            }
        }
        rank.put("personRankCount", String.valueOf(people.size()));
        return rank;
    }

    /** The plan of the id; another id (-1) the current plan. */
    private static JSONObject plan(Req r, String planId) {
        JSONObject plan = r.store.find("kpiPlans", "id", planId);
        return plan != null ? plan : r.store.find("kpiPlans", "isCurrent", 1);
    }

    private static List<JSONObject> results(Req r, java.util.function.Predicate<JSONObject> which) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject x : r.store.select("kpiResults", which)) {
            JSONObject row = new JSONObject();
            row.put("name", x.get("name"));
            row.put("score", x.get("score"));
            row.put("allowClick", x.get("allowClick"));
            row.put("resultId", x.get("id"));
            row.put("highlight", 0);
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("score")).reversed());
        return rows;
    }

    /** The person rows: everyone with points last month, best first, as ScoreAndRank rows. */
    private static List<JSONObject> people(Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : ranked(r.store.table("pointRecords"))) {
            JSONObject row = new JSONObject();
            row.put("name", u.get("name"));
            row.put("score", u.get("curMonth"));
            row.put("allowClick", 0);
            row.put("highlight", 0);
            rows.add(row);
        }
        return rows;
    }

    /** UserPointBean of the rows; rank is the user's place among everyone last month (none without points). */
    private static JSONObject summary(List<JSONObject> rows, List<JSONObject> all, String userId) {
        JSONObject b = new JSONObject();
        b.put("curMonth", sum(rows, 0));
        b.put("preMonthPoint", sum(rows, 1));
        b.put("sumPoint", sum(rows, -1));
        if (userId != null) {
            List<JSONObject> people = ranked(all);
            for (int i = 0; i < people.size(); i++) {
                if (userId.equals(people.get(i).getString("userId"))) {
                    b.put("rank", i + 1);
                }
            }
        }
        return b;
    }

    /** Everyone with points last month, best first (curMonth holds last month's points). */
    private static List<JSONObject> ranked(List<JSONObject> all) {
        List<JSONObject> people = rank(all, 1, true);
        people.removeIf(u -> u.getIntValue("curMonth") == 0);
        return people;
    }

    private static StubServer.Raw banner() throws IOException {
        BufferedImage image = new BufferedImage(720, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFF9800));
        g.fillRect(0, 0, 720, 160);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StubServer.Raw(png.toByteArray(), "image/png");
    }

    private static int sum(List<JSONObject> rows, int monthsAgo) {
        int total = 0;
        for (JSONObject p : rows) {
            if (monthsAgo < 0 || p.getIntValue("monthsAgo") == monthsAgo) {
                total += p.getIntValue("point");
            }
        }
        return total;
    }

    /** One row per user {userId, name, avatar, curMonth} with that month's points, sorted. */
    private static List<JSONObject> rank(List<JSONObject> rows, int monthsAgo, boolean best) {
        Map<String, JSONObject> users = new LinkedHashMap<>();
        for (JSONObject p : rows) {
            JSONObject u = users.computeIfAbsent(p.getString("userId"), k -> {
                JSONObject n = new JSONObject();
                n.put("userId", p.get("userId"));
                n.put("name", p.get("name"));
                n.put("avatar", p.get("avatar"));
                n.put("curMonth", 0);
                return n;
            });
            if (p.getIntValue("monthsAgo") == monthsAgo) {
                u.put("curMonth", u.getIntValue("curMonth") + p.getIntValue("point"));
            }
        }
        List<JSONObject> out = new ArrayList<>(users.values());
        Comparator<JSONObject> byPoints = Comparator.comparingInt(u -> u.getIntValue("curMonth"));
        out.sort(best ? byPoints.reversed() : byPoints);
        return out;
    }

    private static JSONArray twoMonths(Req r, boolean best) {
        String projectId = String.valueOf(r.query.get("projectId"));
        String postId = r.query.get("postId");
        List<JSONObject> rows = r.store.select("pointRecords", p -> projectId.equals(p.getString("projectId"))
                && (postId == null || "-1".equals(postId) || postId.equals(p.getString("post"))));
        JSONArray both = new JSONArray();
        both.add(JSON.toJSONString(rank(rows, 0, best)));
        both.add(JSON.toJSONString(rank(rows, 1, best)));
        return both;
    }

    /** Month_integralBean: month1 (this month) to month4, each a list of {name: source, value: points}. */
    private static JSONObject chart(List<JSONObject> rows) {
        JSONObject chart = new JSONObject();
        for (int m = 0; m < 4; m++) {
            Map<String, Integer> byType = new LinkedHashMap<>();
            for (JSONObject p : rows) {
                if (p.getIntValue("monthsAgo") == m) {
                    byType.merge(p.getString("type"), p.getIntValue("point"), Integer::sum);
                }
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                JSONObject item = new JSONObject();
                item.put("name", e.getKey());
                item.put("value", e.getValue());
                list.add(item);
            }
            chart.put("month" + (m + 1), list);
        }
        return chart;
    }
}
