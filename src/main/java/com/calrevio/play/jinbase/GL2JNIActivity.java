/*
 * Shows a natively rendered SurfaceView and runs a live-video player session on a background
 * thread. The static block loads the native libraries before any instance exists. onCreate puts
 * the factory's SurfaceView into the inflated layout, creates a JPlayer with a callback that only
 * logs, and starts a worker. The worker logs in, queries resources, opens a channel, starts live
 * play on handle 1, sleeps, then stops, closes and logs out. The other lifecycle callbacks forward
 * to the factory, and onDestroy interrupts the worker.
 */
package com.calrevio.play.jinbase;

import com.garrolor.safe.mvp.app.di.CommonConstancts;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.garrolor.safe.R;

public class GL2JNIActivity extends Activity {
    static {
        // Runs once when the class is first loaded, so the libraries are present before onCreate
        // builds the surface or JPlayer calls any native method.
        SurFaceViewFactory.loadLibs(true);
    }
    SurFaceViewFactory mSurFaceViewFactory;
    SurfaceView mSurfaceView;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mSurFaceViewFactory = new SurFaceViewFactory();
        // The surface is built from the application context, not from the activity.
        mSurfaceView = mSurFaceViewFactory.GetSurfaceView(getApplication());

        setContentView(R.layout.glvideo);
        ViewGroup vgRoot = (ViewGroup)findViewById(android.R.id.content);
        // The content frame's first child is the root of R.layout.glvideo, so the surface is added
        // inside the inflated layout; that root must be a ViewGroup or this cast throws.
        vgRoot = (ViewGroup)vgRoot.getChildAt(0);
        vgRoot.addView(mSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));




        //初始化播放器
        jp = new JPlayer();
        PlayerCallback playerCallback = new PlayerCallback(){

            @Override
            public void onUpdateStatus(int handle, int videoBps, int audioBps, int videoFps, int audioFps, int user1) {
                Log.e("JPlayer", "vbps:"+videoBps+" abps:"+audioBps +" vfps:"+ videoFps +" afps:"+ audioFps);
            }

            @Override
            public void onPlayerMsg(int handle, int what, long para1, long para2, int user1) {
                Log.e("JPlayer", "command:"+what+" para1:"+ para1+" para2:"+ para2);
            }
        };
        // init runs on the UI thread before the worker is created, so it always comes before the
        // first login attempt.
        jp.init(playerCallback,2);

        mThread = new Thread(new Runnable(){
            @Override
            public void run() {
                // This loop runs until the thread is interrupted. A nonzero login result goes straight to the next attempt,
                // and a finished session logs out and then logs in again.
                while(!Thread.currentThread().isInterrupted()){
                    //登陆
                    int result = jp.login(CommonConstancts.VIDEO_SERVER, 11111, "demo_user", "PASSWORD_PLACEHOLDER",2);
                    Log.e("JPlayer", "login ret:"+result);
                    if(result ==0){//登陆成功

                        //查询资源列表
                        String str = jp.QuerySubResource("",0);
                        // An empty result is only left out of the log; the session still goes on
                        // to open.
                        if(!str.isEmpty()) Log.e("JPlayer", "QuerySubResource str:"+str);

                        //启动handle
                        jp.open();

                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Catching InterruptedException clears the interrupt flag; setting it
                            // again lets the while condition end the loop once this session's
                            // teardown has run.
                            Thread.currentThread().interrupt();
                        }

                        //设置静音
                        jp.setMute(1,false);

                        //startLive
                        try {
                            // An exception here is printed and the sequence still goes on to the
                            // long sleep and the teardown.
                            jp.startLive(1,"2100001201000003");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //休眠
                        try {
                            // Holds the live session open. When onDestroy interrupts the worker,
                            // this sleep ends early, the flag is set again, and stop, close and
                            // logout run before the loop exits.
                            Thread.sleep(10000000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }

                        //停止回话
                        jp.stop(1);

                        //关闭Handle
                        jp.close(1);

                        //登出
                        jp.logout();

                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * Created in onCreate and used afterwards only by the worker thread.
     */
    JPlayer jp=null;
    Thread mThread;

    private void onFetchResNode(String str){
        return;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the factory's surface can pause and resume with the activity.
        mSurFaceViewFactory.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSurFaceViewFactory.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSurFaceViewFactory.onRestart();
    }

    @Override
    protected void onDestroy() {
        // interrupt only signals the worker; super.onDestroy does not wait for it to finish
        // logging out.
        if (mThread != null) mThread.interrupt();
        super.onDestroy();
    }

}
