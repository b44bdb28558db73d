package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The old ".do" notices (look-board notice tab, home banner, activity.LookBoardNotesDetailActivity):
 * the newest first, at most "pageSize" of them, and one notice by its "cid" ("oldNotices").
 */
class OldNoticeRoutes {
    static void register(StubServer s) {
        s.old("Notice/Noticelist.do", r -> {
            List<JSONObject> notices = new ArrayList<>(r.store.table("oldNotices"));
            notices.sort((a, b) -> Long.compare(b.getLongValue("createtime"), a.getLongValue("createtime")));
            int size = r.json().getIntValue("pageSize");
            JSONArray out = new JSONArray(new ArrayList<Object>(size > 0 && size < notices.size() ? notices.subList(0, size) : notices));
            return new JSONObject().fluentPut("Notice", out).toJSONString();
        });
        s.old("Notice/Noticedetail.do", r -> {
            JSONObject notice = r.store.find("oldNotices", "cid", r.json().getString("cid"));
            if (notice == null) {
                throw new StubServer.Fail(404, "公告不存在");
            }
            return notice.toJSONString();
        });
    }
}
