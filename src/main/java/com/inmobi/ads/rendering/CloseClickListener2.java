/*
 * Click handler that reports a close request to the activity before calling b() on the activity's
 * controller.
 */
package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.ib;

final class CloseClickListener2 implements View.OnClickListener
{

    final InMobiAdActivity activity;

    CloseClickListener2(InMobiAdActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // Placed outside the try, so the close request is reported even when b() later throws.
        InMobiAdActivity.onCloseRequested(activity);
        try
        {
            activity.controller.b();
            return;
        }
        catch (Exception e)
        {
            // Any exception from b() ends here and is not rethrown from onClick.
            ib.a(ib.a.c, "InMobi", "SDK encountered unexpected error in processing close request");
        }
    }

}
