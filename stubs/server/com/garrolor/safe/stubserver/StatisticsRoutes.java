package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Statistics: the hazard figures of a project (the pie pages of StatisticasFragment, "result" of
 * {projectid}) and the two h5 dashboards of StatisticalAnalysisActivity and MemberWebViewActivity,
 * worked out from the stored hazards ("dangers": state 6 整改完成, 4/5 逾期, the rest in progress;
 * azh=true are the quality copy) and the project's people.
 */
class StatisticsRoutes {
    private static final long DAY = 24L * 3600 * 1000;

    static void register(StubServer s) {
        // {projectid: project uuid}: this week = the last 7 days, last week 7-14, this month the last
        // 30 days, last month 30-60.
        s.rest("POST", "report/dangerstatistics/indexnum", r -> {
            r.user();
            String project = r.json().getString("projectid");
            long now = System.currentTimeMillis();
            JSONObject nums = new JSONObject();
            nums.put("thisWeek", figures(dangers(r, project, false, now - 7 * DAY, now + 1)));
            nums.put("lastWeek", figures(dangers(r, project, false, now - 14 * DAY, now - 7 * DAY)));
            nums.put("thisMonth", figures(dangers(r, project, false, now - 30 * DAY, now + 1)));
            nums.put("lastMonth", figures(dangers(r, project, false, now - 60 * DAY, now - 30 * DAY)));
            return new StubServer.Result(nums);
        });

        // ?token&projectUuid&projectId&timeRangeFlag&flag&menuCode&version&userOrgToken. The page
        // answers testTime(range) by reloading for that range, and opens the app's lists through
        // window.android.go2detail(type).
        s.rest("GET", "h5/statisticalAnalysis", r -> page(r, "统计分析", session -> {
            int range = parse(r.query.get("timeRangeFlag"), 8);
            long[] span = span(range);
            String project = r.query.get("projectUuid");
            JSONObject safe = figures(dangers(r, project, false, span[0], span[1]));
            JSONObject quality = figures(dangers(r, project, true, span[0], span[1]));
            StringBuilder body = new StringBuilder();
            body.append("<h3>").append(RANGES[range >= 1 && range <= 7 ? range : 0]).append("</h3>");
            body.append(row("隐患治理", safe.getIntValue("sum"), "0"));
            body.append(row("逾期治理", safe.getIntValue("overdue"), "1"));
            body.append(row("整改跟踪", safe.getIntValue("todo"), "3"));
            body.append("<p>闭合完成率 ").append(String.format("%.2f", safe.getDoubleValue("wcl"))).append("%</p>");
            body.append("<p><a href=\"javascript:android.go2detail('2')\">巡视记录</a></p>");
            body.append(row("质量跟踪", quality.getIntValue("sum"), "4"));
            body.append("<script>function testTime(t){location.href=location.href.replace(/timeRangeFlag=\\d+/,'timeRangeFlag='+t);}</script>");
            return body.toString();
        }));

        // The web tabs: CockpitFragment (menu_m_1_8's href ?token&userOrgToken&projectId&enterpriseId,
        // then refreshProjectId(enterprise, project)) and LookBroadFragment (?token&projectUuid&userOrgToken).
        // Each shows the figures of its project, the cockpit those of the enterprise's projects when
        // no project is picked.
        s.rest("GET", "h5/cockpit", r -> tab(r, "驾驶舱", r.store.find("projects", "id", r.query.get("projectId")), r.query.get("enterpriseId"),
                "<script>function refreshProjectId(e,p){location.href=location.href.replace(/projectId=[^&]*/,'projectId='+p);}</script>"));
        s.rest("GET", "h5/indexStatistic", r -> tab(r, "看板", r.store.find("projects", "uuid", r.query.get("projectUuid")), null, ""));
        // EducationFragment's fixed classroom page (app=classroom&act=tplan): the training plan.
        s.rest("GET", "index.php", r -> html("教育", "<h3>培训计划</h3>"));

        // ?id=projectId&token&source&userOrgToken: the people of the project and their roles.
        s.rest("GET", "h5/userGuard", r -> page(r, "人员管理", session -> {
            String project = r.query.get("id");
            List<JSONObject> orgs = r.store.select("userOrgs", o -> project != null && project.equals(o.getString("projectId")));
            StringBuilder body = new StringBuilder("<h3>在册人员 " + orgs.size() + " 人</h3><ul>");
            for (JSONObject o : orgs) {
                JSONObject user = r.store.find("users", "id", o.get("userId"));
                body.append("<li>").append(user == null ? "" : user.getString("name")).append(" ").append(o.getString("roleName")).append("</li>");
            }
            return body.append("</ul>").toString();
        }));
    }

    /**
     * A web tab's page: per project (the one given, else the enterprise's) its hazards, quality
     * issues and people; or the expired-session notice when its token has no session.
     */
    private static StubServer.Raw tab(Req r, String title, JSONObject project, String enterprise, String script) {
        return page(r, title, session -> {
            StringBuilder body = new StringBuilder("<h3>" + title + "</h3>");
            for (JSONObject p : project != null ? Collections.singletonList(project) : r.store.select("projects", x -> x.getString("organizationId").equals(enterprise))) {
                JSONObject safe = figures(dangers(r, p.getString("uuid"), false, Long.MIN_VALUE, Long.MAX_VALUE));
                int quality = dangers(r, p.getString("uuid"), true, Long.MIN_VALUE, Long.MAX_VALUE).size();
                int people = r.store.select("userOrgs", o -> p.getString("id").equals(o.getString("projectId"))).size();
                body.append("<h4>").append(p.getString("name")).append("</h4><p>隐患 ").append(safe.getIntValue("sum"))
                        .append(" · 整改完成 ").append(safe.getIntValue("finish")).append(" · 逾期 ").append(safe.getIntValue("overdue"))
                        .append("</p><p>质量问题 ").append(quality).append(" · 在册人员 ").append(people).append(" 人</p>");
            }
            return body + script;
        });
    }

    /** The names of the time ranges, by timeRangeFlag (8 = 全部 shown at 0). */
    private static final String[] RANGES = {"全部", "今天", "昨天", "本周", "上周", "本月", "上月", "本年"};

    /** [from, to) in ms of a timeRangeFlag: 1 today, 2 yesterday, 3/4 this/last week, 5/6 this/last month, 7 this year, else all. */
    private static long[] span(int range) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today.plusDays(1);
        switch (range) {
            case 1: from = today; break;
            case 2: from = today.minusDays(1); to = today; break;
            case 3: from = today.with(DayOfWeek.MONDAY); break;
            case 4: from = today.with(DayOfWeek.MONDAY).minusWeeks(1); to = from.plusWeeks(1); break;
            case 5: from = today.withDayOfMonth(1); break;
            case 6: from = today.withDayOfMonth(1).minusMonths(1); to = from.plusMonths(1); break;
            case 7: from = today.withDayOfYear(1); break;
            default: return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        ZoneId zone = ZoneId.systemDefault();
        return new long[]{from.atStartOfDay(zone).toInstant().toEpochMilli(), to.atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    private static List<JSONObject> dangers(Req r, String project, boolean azh, long from, long to) {
        return r.store.select("dangers", d -> project != null && project.equals(d.getString("projectid"))
                && d.getBooleanValue("azh") == azh && d.getLongValue("createtime") >= from && d.getLongValue("createtime") < to);
    }

    /** A WeekBean: sum, finish (state 6), overdue (4, 5), todo (the rest), and their rates in percent. */
    private static JSONObject figures(List<JSONObject> dangers) {
        int finish = 0;
        int overdue = 0;
        for (JSONObject d : dangers) {
            int state = d.getIntValue("state");
            finish += state == 6 ? 1 : 0;
            overdue += state == 4 || state == 5 ? 1 : 0;
        }
        int sum = dangers.size();
        JSONObject week = new JSONObject();
        week.put("sum", sum);
        week.put("finish", finish);
        week.put("overdue", overdue);
        week.put("todo", sum - finish - overdue);
        week.put("wcl", sum == 0 ? 0 : finish * 100.0 / sum);
        week.put("yql", sum == 0 ? 0 : overdue * 100.0 / sum);
        return week;
    }

    private static String row(String name, int count, String type) {
        return "<p><a href=\"javascript:android.go2detail('" + type + "')\">" + name + " " + count + "</a></p>";
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A page for the signed-in user of ?token (its session hands the body), else the expired-session notice. */
    static StubServer.Raw page(Req r, String title, Function<JSONObject, String> body) {
        JSONObject session = r.store.find("sessions", "token", r.query.get("token"));
        return html(title, session == null ? "<p>登录已失效，请重新登录</p>" : body.apply(session));
    }

    static StubServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>";
        return new StubServer.Raw(page.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }
}
