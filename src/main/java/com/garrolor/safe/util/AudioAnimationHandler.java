/*
 * Switches a TextView's background among three recording-bubble frames, one per message, so a
 * sender can animate it by posting messages with what set to 0, 1 or 2 in turn.
 */
package com.garrolor.safe.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garrolor.safe.R;

public class AudioAnimationHandler extends Handler {
    TextView tv;
    boolean isleft;


    public AudioAnimationHandler(TextView tv) {
        this.tv = tv;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what picks the frame: 0 gives a, 1 gives b, 2 gives c, and any other value falls
        // back to c. Both isleft branches pick the same drawable, so isleft does not change the
        // result.
        switch (msg.what) {
            case 0:
                if (isleft) {
                    tv.setBackgroundResource(R.drawable.usual_bubble_record_a);
                } else {
                    tv.setBackgroundResource(R.drawable.usual_bubble_record_a);
                }
                break;
            case 1:
                if (isleft) {
                    tv.setBackgroundResource(R.drawable.usual_bubble_record_b);
                } else {
                    tv.setBackgroundResource(R.drawable.usual_bubble_record_b);
                }
                break;
            case 2:
                if (isleft) {
                    tv.setBackgroundResource(R.drawable.usual_bubble_record_c);
                } else {
                    tv.setBackgroundResource(R.drawable.usual_bubble_record_c);
                }
                break;
            default:
                tv.setBackgroundResource(R.drawable.usual_bubble_record_c);
                break;
        }
    }
}
