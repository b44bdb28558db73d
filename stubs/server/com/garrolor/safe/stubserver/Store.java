package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in's data: named tables of JSON records, seeded from stubs/server/data/&lt;table&gt;.json.
 * Records the app posts are inserted here and show up in later reads. Uploaded file contents are
 * kept beside the "files" table.
 */
public class Store {
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, byte[]> fileBytes = new HashMap<>();

    public Store(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dataDir.getAbsolutePath());
        }
        for (File f : files) {
            JSONArray rows = JSON.parseArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            List<JSONObject> list = table(f.getName().replace(".json", ""));
            for (int i = 0; i < rows.size(); i++) {
                list.add(rows.getJSONObject(i));
            }
        }
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Records of the table the predicate accepts, in insertion order. */
    public synchronized List<JSONObject> select(String table, Predicate<JSONObject> where) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (where.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first record whose field has the value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        List<JSONObject> rows = select(table, r -> value != null && String.valueOf(value).equals(r.getString(field)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stores the record, giving it the next numeric id and a uuid where it has none. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        List<JSONObject> rows = table(table);
        if (row.get("id") == null) {
            int max = 0;
            for (JSONObject r : rows) {
                Integer id = r.getInteger("id");
                max = id != null && id > max ? id : max;
            }
            row.put("id", max + 1);
        }
        if (row.get("uuid") == null) {
            row.put("uuid", UUID.randomUUID().toString().replace("-", ""));
        }
        rows.add(row);
        return row;
    }

    public synchronized JSONObject putFile(String name, byte[] bytes) {
        JSONObject file = new JSONObject();
        file.put("name", name);
        insert("files", file);
        fileBytes.put(file.getString("uuid"), bytes);
        return file;
    }

    /** Contents of an uploaded file by its id (the uuid of its record), or null. */
    public synchronized byte[] fileBytes(String fileId) {
        return fileBytes.get(fileId);
    }

    /**
     * Keeps the rows whose fields equal every value given in whereMap (compared as text; a list
     * value matches any of its members). Keys the rows do not carry and empty values filter nothing.
     */
    public static List<JSONObject> where(List<JSONObject> rows, JSONObject whereMap) {
        if (whereMap == null) {
            return rows;
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            boolean keep = true;
            for (Map.Entry<String, Object> e : whereMap.entrySet()) {
                Object want = e.getValue();
                if (!row.containsKey(e.getKey()) || want == null || "".equals(want)) {
                    continue;
                }
                String have = row.getString(e.getKey());
                if (want instanceof List) {
                    keep &= ((List<?>) want).stream().anyMatch(w -> String.valueOf(w).equals(have));
                } else {
                    keep &= String.valueOf(want).equals(have);
                }
            }
            if (keep) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * One page as the app's list screens read it: {resultObject, totalRecord, currentPage, pageSize}
     * from the body's currentPage (from 1) and pageSize (default 10).
     */
    public static JSONObject page(List<JSONObject> rows, JSONObject body) {
        int current = Math.max(1, body.getIntValue("currentPage"));
        int size = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        int from = Math.min(rows.size(), (current - 1) * size);
        JSONObject page = new JSONObject();
        page.put("resultObject", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        page.put("totalRecord", rows.size());
        page.put("currentPage", current);
        page.put("pageSize", size);
        return page;
    }
}
