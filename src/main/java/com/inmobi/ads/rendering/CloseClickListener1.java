package com.inmobi.ads.rendering;

import android.view.View;

import com.inmobi.ib;

final class CloseClickListener1 implements View.OnClickListener
{

    final InMobiAdActivity this$0;

    CloseClickListener1(InMobiAdActivity inmobiadactivity)
    {
        this$0 = inmobiadactivity;
    }

    public final void onClick(View view)
    {
        // Runs before the guarded controller call, so it still happens if that call throws; such
        // exceptions are only logged.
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
