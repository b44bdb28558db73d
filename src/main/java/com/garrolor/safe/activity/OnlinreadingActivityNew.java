/*
 * getNet starts the flow by calling requestDocument, which subclasses override to find the address
 * another way. showDocument downloads the file with Retrofit, writes the body into the cache
 * directory, hands the file to SuperFileView2 and then calls onDocumentShown. That hook sends the
 * read report only when the "isrequest" extra is true. Failures while looking up the plan or
 * sending the report are swallowed in silence, while download failures show a toast.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.SpecalPlanDetailBean;
import com.garrolor.safe.mvp.app.utils.filereader.LoadFileModel;
import com.garrolor.safe.mvp.app.utils.filereader.Md5Tool;
import com.garrolor.safe.mvp.app.utils.filereader.SuperFileView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads a special plan (专项方案) online: loads the plan named by the "id" extra, downloads the
 * first file of its appendix into the cache and shows it in the X5 reader. The "title" extra is
 * the screen title; with "isrequest" (a plan not read yet) the plan is reported as read once its
 * document is shown.
 */
public class OnlinreadingActivityNew extends YBaseActivity {

    /**
     * Protected so that subclasses can reach the reader. It is bound in findView_AddListener, and
     * showDocument displays each downloaded file into it.
     */
    protected SuperFileView2 mSuperFileView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_online_reading);
    }

    @Override
    protected void findView_AddListener() {
        mSuperFileView = (SuperFileView2) findViewById(R.id.mSuperFileView);
    }

    @Override
    protected void prepareData() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void getNet() {
        requestDocument();
    }

    /** Finds the document's address and hands it to showDocument. */
    protected void requestDocument() {
        // Any exception while building or sending the lookup, such as from a null login bean, is
        // swallowed, so the screen stays blank with no message.
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100087s");
            map.put("Spsolution", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPSOLUTION_GETSPSOLUTION, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, true, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                            // getImages splits the appendix field into addresses and only the
                            // first is opened. A plan with no appendix, or a failed lookup, leaves
                            // the reader blank.
                            SpecalPlanDetailBean bean = JSONObject.parseObject(data, SpecalPlanDetailBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getAppendix())) {
                                showDocument(getImages(bean.getAppendix()).get(0));
                            }
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Downloads url into the cache (named by the url's hash and the served file's extension) and
     * shows it.
     */
    protected void showDocument(final String url) {
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The cache name is the url's hash plus the served extension, so the same url
                    // always maps to the same file and a later download overwrites it. For
                    // example, a reply naming "plan.pdf" gives the hash followed by ".pdf".
                    File file = new File(getCacheDir(), Md5Tool.hashKey(url) + extension(response));
                    // Retrofit gives a null body for a non-success status. The resulting exception
                    // is caught below and shown as the download-error toast.
                    InputStream in = response.body().byteStream();
                    try {
                        // The nested finally blocks close the output file and then the input
                        // stream, each one even when the copy fails partway.
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[2048];
                            int len;
                            // Copies in 2048-byte chunks until read returns -1 at the end of the
                            // stream.
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // The file is displayed and the read report is sent only after the whole body
                    // is written and both streams are closed.
                    mSuperFileView.displayFile(file);
                    onDocumentShown();
                } catch (Exception e) {
                    Toast.makeText(OnlinreadingActivityNew.this, "文件下载异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout arrive here rather than in
                // onResponse.
                Toast.makeText(OnlinreadingActivityNew.this, "文件下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** ".pdf" for a reply naming the file "plan.pdf"; empty when the reply names none. */
    private String extension(Response<ResponseBody> response) {
        String disposition = response.headers().get("Content-Disposition");
        if (disposition == null || disposition.lastIndexOf('.') < 0) {
            return "";
        }
        // The last dot is searched for in the whole header, not only in the file name. Quotes are
        // stripped after the cut, so for attachment; filename="plan.pdf" the closing quote is
        // dropped and ".pdf" remains.
        return disposition.substring(disposition.lastIndexOf('.')).replace("\"", "").trim();
    }

    /** An unread plan is reported as read; the lists then show it as read. */
    protected void onDocumentShown() {
        // Nothing is sent for a plan that is already read. The report's reply and its failure are
        // both ignored, so a lost report leaves no trace on screen.
        if (!getIntent().getBooleanExtra("isrequest", false)) {
            return;
        }
        try {
            LoginBean loginBean = application.getLoginBean();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("hid", "s100090s");
            map.put("Spsolution", getIntent().getStringExtra("id"));
            String bodyContent = getBodyContent(map, loginBean.getKey());
            requestNet(RequestURI.SPSOLUTION_SPSOLUTIONREAD, loginBean.getToken(), loginBean.getUserid(),
                    bodyContent, false, new ActionCallbackListener<String>() {
                        @Override
                        public void onSuccess(String data, String servertime, int count) {
                        }

                        @Override
                        public void onFailure(String errorEvent, String message) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void back() {
        finish();
    }

    /**
     * This class registers no click listener, so there is nothing to handle.
     */
    @Override
    protected void onMyClick(View v) {
    }

    @Override
    protected void addActivity() {
    }
}
