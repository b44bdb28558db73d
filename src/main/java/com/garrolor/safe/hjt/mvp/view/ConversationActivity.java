/*
 * Runs an open meeting call on screen. It shows the conference number kept in SystemCache and
 * counts call time from the moment the screen opens. The microphone switch flips a local flag and
 * passes it to the application's AppService, the camera switch flips the video-mute flag stored in
 * SystemCache, and hang-up broadcasts an EventBus string before closing. While open, the activity
 * is registered on YBaseApplication, and onDestroy stops the timer and then removes that
 * registration.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.hjt.mvp.cache.SystemCache;
import com.garrolor.safe.hjt.mvp.service.AppService;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The in-call screen: room number, call time, microphone and camera switches and hang-up. Hanging
 * up posts "Meeting_finish", which closes the meeting's detail screen too.
 */
public class ConversationActivity extends BaseActivity {
    @BindView(R.id.dummyPreviewView)
    SurfaceView dummyPreviewView;
    @BindView(R.id.record_view)
    TextView recordView;
    @BindView(R.id.mytoast)
    TextView mytoast;
    @BindView(R.id.layout_toast)
    LinearLayout layoutToast;
    @BindView(R.id.room_number)
    TextView roomNumber;
    @BindView(R.id.call_statistics_btn)
    ImageView callStatisticsBtn;
    @BindView(R.id.timer_chronometer)
    Chronometer timerChronometer;
    @BindView(R.id.toolbar_hangup)
    LinearLayout hangUpBtn;
    @BindView(R.id.toolbar_switch_camera)
    LinearLayout cameraSwitchBtn;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.toolbar_local_mute)
    LinearLayout micMuteBtn;
    @BindView(R.id.toolbar_local_camera)
    LinearLayout localVideoBtn;
    @BindView(R.id.people_number)
    TextView peopleNumber;
    @BindView(R.id.toolbar_conference)
    LinearLayout manageMeetingBtn;
    @BindView(R.id.toolbar_layout_mode)
    LinearLayout layoutModeBtn;
    @BindView(R.id.toolbar_more)
    LinearLayout moreBtn;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.switch_localview)
    TextView switchLocalview;
    @BindView(R.id.hand_up)
    TextView handUp;
    @BindView(R.id.more_detail)
    LinearLayout moreDetail;
    @BindView(R.id.switch_content)
    TextView switchContent;
    @BindView(R.id.switch_video)
    TextView switchVideo;
    @BindView(R.id.video_content_switch)
    LinearLayout videoContentSwitch;
    @BindView(R.id.switch_indicator)
    LinearLayout switchIndicator;
    @BindView(R.id.bt_menu)
    Button btMenu;

    /**
     * Starts false, so the first tap mutes; it is the only record of the mic state here, and the
     * button's selected state mirrors it.
     */
    private boolean micMuted;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_conversation);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // Lets other code reach this screen through the application object; onDestroy resets it to
        // null so a closed screen is not kept.
        YBaseApplication.getInstance().setConversation(this);
        // The join parameters must already be in SystemCache, since a null one would throw here
        // before the screen shows.
        roomNumber.setText(SystemCache.getInstance().getJoinMeetingParam().getConferenceNumber());
        // A missing recordingEnabled extra counts as false, which hides the recording mark.
        recordView.setVisibility(getIntent().getBooleanExtra("recordingEnabled", false) ? View.VISIBLE : View.GONE);
        // Setting the base to now makes the chronometer show 00:00 and count up from the screen's
        // opening.
        timerChronometer.setBase(SystemClock.elapsedRealtime());
        timerChronometer.start();
        micMuteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                micMuted = !micMuted;
                AppService service = YBaseApplication.getInstance().getAppService();
                // Without a service the tap still flips the flag and the button state.
                if (service != null) {
                    service.muteMic(micMuted);
                }
                micMuteBtn.setSelected(micMuted);
            }
        });
        localVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives in the SystemCache singleton rather than in this activity, so
                // other code reading it sees the change.
                boolean mute = !SystemCache.getInstance().isUserMuteVideo();
                SystemCache.getInstance().setUserMuteVideo(mute);
                localVideoBtn.setSelected(mute);
            }
        });
        hangUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers match on this exact string; posting it before finish lets the detail
                // screen close as well.
                EventBus.getDefault().post("Meeting_finish");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        timerChronometer.stop();
        YBaseApplication.getInstance().setConversation(null);
        super.onDestroy();
    }
}
