package com.garrolor.safe.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** File upload and download, for the REST file service and the old ".do" API. */
class FileRoutes {
    static void register(StubServer s) {
        // CommonTools.UploadFile: parts "file" (and the "watermark" field) -> ImageResponseBean.
        s.rest("POST", "fileupload/file/uploadFile", r -> {
            List<String> ids = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            for (StubServer.Part part : r.parts()) {
                if (part.fileName != null) {
                    JSONObject file = r.store.putFile(part.fileName, part.data);
                    ids.add(file.getString("uuid"));
                    urls.add("api/business/" + file.getString("uuid") + extension(part.fileName));
                }
            }
            JSONObject bean = new JSONObject();
            bean.put("statusCode", 200);
            bean.put("fileIds", String.join(",", ids));
            bean.put("fileUrls", String.join(",", urls));
            return StubServer.Raw.json(bean);
        });
        s.rest("GET", "fileupload/file/downFile", r -> download(r, r.query.get("fileId")));
        s.rest("GET", "api/business/{file}", r -> download(r, r.vars.get("file").replaceAll("\\..*", "")));

        // RequestURI.ADDFILE: multipart hid + img0..imgN -> result {"ids": "a,b"}.
        s.old("FileUpload/file/addFile.do", r -> {
            List<String> ids = new ArrayList<>();
            for (StubServer.Part part : r.parts()) {
                if (part.fileName != null) {
                    ids.add(r.store.putFile(part.fileName, part.data).getString("uuid"));
                }
            }
            JSONObject result = new JSONObject();
            result.put("ids", String.join(",", ids));
            return result;
        });
        // RequestURI.GETFILE?data=<signed body with fileid>.
        s.old("FileUpload/file/showFile.do", r -> download(r, StubServer.decodeSigned(r.query.get("data"), r.store).getString("fileid")));
    }

    static StubServer.Raw download(Req r, String fileId) {
        byte[] bytes = r.store.fileBytes(fileId);
        if (bytes == null) {
            return StubServer.NOT_FOUND;
        }
        JSONObject file = r.store.find("files", "uuid", fileId);
        String name = file.getString("name").toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return new StubServer.Raw(bytes, type);
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
