/*
 * Handles a click by reporting a close request to the activity, then calling b() on the activity's
 * controller.
 */
package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.ib;

final class CloseClickListener1 implements View.OnClickListener
{

    final InMobiAdActivity activity;

    CloseClickListener1(InMobiAdActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        InMobiAdActivity.onCloseRequested(activity);
        try
        {
            activity.controller.b();
            return;
        }
        catch (Exception e)
        {
            // The caught exception is dropped and only a fixed message is passed to ib.a.
            ib.a(ib.a.c, "InMobi", "SDK encountered unexpected error in processing close request");
        }
    }
}
