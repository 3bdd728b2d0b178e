package com.inmobi.ads.rendering;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.inmobi.ib;

/**
 * Stand-in for the InMobi ad SDK's full-screen ad activity: it shows no ad, only the two close
 * controls wired to the app's CloseClickListener1 and CloseClickListener2.
 */
public class InMobiAdActivity extends Activity {
    public Controller controller = new Controller();
    public boolean closeRequested;

    /** The ad's controller; b() closes the ad. */
    public class Controller {
        public void b() {
            finish();
        }
    }

    static void onCloseRequested(InMobiAdActivity activity) {
        activity.closeRequested = true;
        ib.a(ib.a.a, "InMobi", "close requested");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new CloseClickListener1(this));
        layout.addView(close);
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(new CloseClickListener2(this));
        layout.addView(skip);
        setContentView(layout);
    }
}
