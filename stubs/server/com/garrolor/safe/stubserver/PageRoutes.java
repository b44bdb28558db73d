package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.garrolor.safe.stubserver.StatisticsRoutes.html;
import static com.garrolor.safe.stubserver.StatisticsRoutes.page;

/**
 * The web pages the app loads, each built from the records its URL names: a web tile's page
 * (h5/menu/&lt;code&gt;, PointWebActivity with the menu's href), a notice (appNoticeDetails,
 * MessageDetailActivity), a news body (announcement/shownews, LookBoardNewsDetailsActivity) and the
 * web front end's app.html (device inspection, dismantling plan), whose view and record come in
 * its "#!/" part, which a browser never sends: the page holds each device and plan and shows only
 * the one its hash names.
 */
class PageRoutes {
    static void register(StubServer s) {
        // ?token&userOrgToken&projectId&enterpriseId: the menu, its group and the project.
        s.rest("GET", "h5/menu/{code}", r -> {
            JSONObject menu = r.store.find("menus", "code", r.vars.get("code"));
            if (menu == null) {
                return StubServer.NOT_FOUND;
            }
            return page(r, menu.getString("name"), session -> {
                JSONObject group = r.store.find("menus", "code", menu.getString("parent"));
                JSONObject project = r.store.find("projects", "id", r.query.get("projectId"));
                return "<h3>" + menu.getString("name") + "</h3>"
                        + (group == null ? "" : "<p>" + group.getString("name") + "</p>")
                        + "<p>" + (project == null ? "请选择项目" : project.getString("name")) + "</p>";
            });
        });

        // ?uuid&token&userOrgToken: the reminder's title, publisher and time, and its text.
        s.rest("GET", "h5/appNoticeDetails", r -> {
            JSONObject remind = r.store.find("reminds", "uuid", r.query.get("uuid"));
            if (remind == null) {
                return StubServer.NOT_FOUND;
            }
            JSONObject result = remind.getJSONObject("result");
            String title = result.getString("title");
            String publisher = remind.getString("publicName") == null ? "" : remind.getString("publicName") + " ";
            long time = remind.containsKey("updateTime") ? remind.getLongValue("updateTime") : remind.getLongValue("createTime");
            return page(r, title, session -> "<h3>" + title + "</h3><p>" + publisher + time(time) + "</p><p>" + result.getString("content") + "</p>");
        });

        // ?id: the news' title and text, its likes and comments.
        s.old("SafeInvoker/announcement/shownews", r -> {
            JSONObject news = r.store.find("announcements", "id", r.query.get("id"));
            if (news == null) {
                return StubServer.NOT_FOUND;
            }
            int comments = r.store.select("comments", c -> news.getString("id").equals(c.getString("announcementid"))).size();
            return html(news.getString("title"), "<h3>" + news.getString("title") + "</h3><p>" + news.getString("content")
                    + "</p><p>点赞 " + news.getIntValue("like") + " · 评论 " + comments + "</p>");
        });

        // #!/deviceInspection?deviceId=… and #!/deviceDismantlingPlanDetail?uuid=…
        s.rest("GET", "dist/view/app.html", r -> {
            StringBuilder body = new StringBuilder();
            for (JSONObject d : r.store.table("devices")) {
                int logs = r.store.select("deviceRunningLogs", l -> d.getString("id").equals(l.getString("equipmentId"))).size();
                body.append("<div id=\"deviceInspection-").append(d.getString("uuid")).append("\"><h3>").append(d.getString("name"))
                        .append("</h3><p>").append(d.getString("equipmentTypeName")).append(" ").append(d.getString("equipmentCode"))
                        .append(" 登记编号 ").append(d.getString("registrationCode")).append("</p><p>")
                        .append(d.getIntValue("flag") == 1 ? "已验收" : "未验收").append(" · 运转记录 ").append(logs).append(" 条</p></div>");
            }
            for (JSONObject p : r.store.table("deviceDismantlingPlans")) {
                JSONObject project = r.store.find("projects", "id", p.get("projectId"));
                body.append("<div id=\"deviceDismantlingPlanDetail-").append(p.getString("uuid")).append("\"><h3>").append(p.getString("name"))
                        .append("</h3><p>").append(p.getIntValue("type") == 1 ? "安拆方案" : "验收方案").append(" · ")
                        .append(project == null ? "" : project.getString("name")).append("</p></div>");
            }
            body.append("<script>var h=location.hash,m=/#!\\/(\\w+)\\?.*?(?:deviceId|uuid)=([^&]*)/.exec(h);")
                    .append("for(var e of document.querySelectorAll('body>div'))e.hidden=!!m&&e.id!=m[1]+'-'+m[2];</script>");
            return html("设备", body.toString());
        });
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
