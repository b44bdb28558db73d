/*
 * Captures a hand-drawn signature, saves it as a JPEG on external storage, uploads it, and then
 * records the user's choice about it. The commit button stays unclickable until the SignView
 * listener reports drawing, and it goes back to unclickable when the canvas is cleared. On commit,
 * saveSign builds a file name from the current time, createFile writes mSignBitmap under that
 * name, and the path goes to SignPresenter.uploadFile. onUploadOk then opens a dialog whose two
 * buttons send addSign with status "1" or "2", and commitOk closes the screen. fileName and
 * mSignBitmap must both be set before createFile runs, because it reads both.
 */
package com.garrolor.safe.mvp.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.SignBean;
import com.garrolor.safe.mvp.presenter.SignPresenter;
import com.garrolor.safe.mvp.view.Iview.SignIView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.view.SignView;
import com.garrolor.safe.view.SingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity implements SignIView{

    @BindView(R.id.signView)
    SignView signView;
    @BindView(R.id.sign_clear)
    Button signClear;
    @BindView(R.id.sign_commit)
    Button signCommit;
    @BindView(R.id.sign_cancel)
    Button signCancel;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Drawing-cache bitmap of the signature view; saveSign sets it, createFile reads it, and
     * onDestroy recycles it.
     */
    private Bitmap mSignBitmap;




    private SignPresenter signPresenter;
    private long time;
    private String fileName;
    private String signPath;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sign_view);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        getIntent();
        // The presenter is attached here, before the listeners below are set, so every click that
        // calls it finds it ready.
        signPresenter=new SignPresenter();
        signPresenter.attachView(this);
        signCommit.setOnClickListener((view -> {
            // saveSign runs synchronously while caching is on, so getDrawingCache returns the
            // current strokes as a bitmap, and the cache flag is switched off only after the file
            // is written.
            signView.setDrawingCacheEnabled(true);
            //下面3句是保存图片  保存到指定路径的代码
            saveSign(signView.getDrawingCache());
            signView.setDrawingCacheEnabled(false);

        }));
        signView.setIsListener(new SignView.isSignListener() {
            @Override
            public void sign() {
                // Any stroke makes commit clickable again and gives it the active background with
                // white text.
                signCommit.setClickable(true);
                Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.btn_main_shape);
                signCommit.setBackground(drawable);
                signCommit.setTextColor(Color.parseColor("#ffffff"));

            }
        });

        signClear.setOnClickListener((view -> {
            signView.clear();
            // Clearing puts commit back to its disabled look, the same state initView sets at its
            // end.
            signCommit.setClickable(false);
            Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.ll_white2_shape);
            signCommit.setBackground(drawable);
            signCommit.setTextColor(Color.parseColor("#9b9b9b"));

        }));

        signCancel.setOnClickListener(view -> {
            finish();
        });

        // Commit starts unclickable, so an empty canvas cannot be submitted before the first
        // stroke.
        signCommit.setClickable(false);
    }

    public void initData() {

    }

    public void saveSign(Bitmap bit) {
        time=System.currentTimeMillis();
        // The name follows the pattern yyyy-MM-dd HH:mm:ss in the default time zone, so it
        // contains a space and colons, and two commits within the same second map to the same
        // file.
        fileName = getDateTimeFromMillisecond(time);
        this.mSignBitmap = bit;
        //执行上传签名请求
        signPath=createFile();
        // createFile returns null on an IOException; the user then sees a toast and nothing is
        // uploaded.
        if (signPath == null) {
            showToast("保存失败");
            return;
        }
        List<String> list_upMedias=new ArrayList<>();
        list_upMedias.add(signPath);
        // The single path is wrapped in a list and passed to the presenter's upload along with the
        // value 2.
        signPresenter.uploadFile(list_upMedias,2);
    }


    /**
     * Writes the bitmap as JPEG at quality 100 under <external storage>/TCM/ and returns the path.
     * An IOException is printed and null is returned.
     */
    private String createFile() {
        ByteArrayOutputStream baos = null;
        String path = null;
        try {
            String sign_dir = Environment.getExternalStorageDirectory().getPath() + "/TCM/";
            File dir = new File(sign_dir);
            // The result of mkdirs is not checked; if the directory cannot be created, the
            // FileOutputStream below throws an IOException, which sets path back to null.
            if (!dir.exists())
                dir.mkdirs();
            path = sign_dir  + fileName + ".jpg";
            //首先保存图片
            baos = new ByteArrayOutputStream();
            // Quality 100 keeps the JPEG as close to the drawn pixels as the format allows; the
            // bytes are buffered in memory and then written in a single call.
            mSignBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] photoBytes = baos.toByteArray();
            if (photoBytes != null) {
                try (FileOutputStream fos = new FileOutputStream(new File(path))) {
                    fos.write(photoBytes);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Reset so that a file which failed to write is never reported to the caller as a
            // saved path.
            path = null;
        } finally {
            try {
                if (baos != null)
                    baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if a commit happened, since the field stays null until
        // saveSign runs.
        if (mSignBitmap!=null){
            mSignBitmap.recycle();
        }

    }

    //毫秒转换日期
    public static String getDateTimeFromMillisecond(Long millisecond) {
        // A new formatter is created on each call, so no formatter instance is shared between
        // callers; a null argument fails on unboxing when the Date is built.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millisecond);
        String dateStr = simpleDateFormat.format(date);
        return dateStr;
    }

    @Override
    public void getDetailSign(SignBean bean) {

    }

    @Override
    public void commitOk() {
        // Closes the screen when the presenter reports the commit.
        finish();
    }

    @Override
    public void onUploadOk(ImageResponseBean bean) {
        // The dialog is the step after the upload: both buttons send the uploaded file ids as
        // signatureId and differ only in status, "1" for doOk and "2" for doMiss.
        SingDialog singDialog=new SingDialog(this);
        singDialog.show();
        singDialog.setClicklistener(new SingDialog.ClickListenerInterface() {
            @Override
            public void doOk() {
                Map<String,Object> map=new HashMap<>();
                map.put("signatureId",bean.getFileIds());
                map.put("status","1");
                signPresenter.addSign(map);

            }

            @Override
            public void doMiss() {
                Map<String,Object> map=new HashMap<>();
                map.put("signatureId",bean.getFileIds());
                map.put("status","2");
                signPresenter.addSign(map);
            }
        });
    }

    @Override
    public void upDateSign() {

    }
}
