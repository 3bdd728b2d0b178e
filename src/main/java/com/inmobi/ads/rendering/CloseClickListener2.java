package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.ib;

final class CloseClickListener2 implements View.OnClickListener
{

    final InMobiAdActivity this$0;

    CloseClickListener2(InMobiAdActivity inmobiadactivity)
    {
        this$0 = inmobiadactivity;
    }

    public final void onClick(View view)
    {
        // Called outside the try, so it runs even when the controller call fails; that failure is
        // logged, not rethrown.
        InMobiAdActivity.onCloseRequested(this$0);
        try
        {
            this$0.controller.b();
            return;
        }
        catch (Exception e)
        {
            ib.a(ib.a.c, "InMobi", "SDK encountered unexpected error in processing close request");
        }
    }

}
