/*
 * Base activity that subclasses build on for shared helpers: bitmap scaling, media scanning,
 * dp-to-pixel conversion, centred toasts and permission-denied dialogs. onCreate prepares
 * per-activity state that subclasses read afterwards: a fresh BackgroundTask in imageTask and
 * minimumSizePx. onDestroy releases the ad view when one is set. Denied permission results for
 * request codes 111 and 222 show a MessageDialogFragment with the matching explanation string.
 */
package com.android.collagephoto.other;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.collagephoto.other.task.BackgroundTask;
import com.google.android.gms.ads.AdView;
import com.uyirae.photo.collage.R;

public class BaseFragmentActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public BackgroundTask imageTask;

    public final int firstRequestCode = 100;
    public final int secondRequestCode = 200;
    private AdView adView;

    public int minimumSizePx;

    /**
     * Scales so the longer side becomes wantedWidth while the shorter side keeps the aspect ratio;
     * a square becomes wantedWidth on both sides. For 400x800 with 200, the portrait branch
     * recomputes newHeight as 400*200/800 = 100 and uses it as the width, giving 100x200. For
     * 800x400 the first formula gives 200x100.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth) {
        //newWidth/imageWidth*imageHeight
        int newHeight = (int) (bitmap.getHeight() * ((float) wantedWidth / bitmap.getWidth()));
        if (bitmap.getWidth() < bitmap.getHeight()) {
            newHeight = (bitmap.getWidth() * wantedWidth) / bitmap.getHeight();
            return Bitmap.createScaledBitmap(bitmap, newHeight, wantedWidth,
                    true);
        } else if (bitmap.getWidth() > bitmap.getHeight()) {
            return Bitmap.createScaledBitmap(bitmap, wantedWidth, newHeight,
                    true);
        } else {
            return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedWidth,
                    true);
        }
    }

    /**
     * Asks the media scanner to index the file so other apps can see it. The null MIME type lets
     * the scanner infer the type, and no completion callback is registered.
     */
    public void scanMediaFile(String path) {
        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[]{path}, null, null);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An AsyncTask can be executed only once, so each activity creation gets a new task for
        // subclasses to run.
        imageTask = new BackgroundTask();

        // 55 dp converted to pixels for this screen and truncated by the cast; at density 2.0 this
        // is 110.
        minimumSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            // An empty result array, as after an interrupted request, also counts as denied and
            // shows the dialog.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MessageDialogFragment.newInstance(getString(R.string.request_permission_camera))
                        .show(this.getFragmentManager(), "dialog");
            }
        } else if (requestCode == 222) {
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MessageDialogFragment.newInstance(getString(R.string.request_permission_storage))
                        .show(this.getFragmentManager(), "dialog");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static class MessageDialogFragment extends DialogFragment {
        /**
         * The message is stored in the arguments bundle rather than a field, so it survives the
         * framework recreating the fragment.
         */
        public static MessageDialogFragment newInstance(String message) {
            MessageDialogFragment dialog = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", message);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity()).
                    setMessage(getArguments().getString("message")).
                    setPositiveButton(android.R.string.ok, new DismissListener()).
                    create();
        }

        class DismissListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }

        }

    }

    /**
     * Rounds up, unlike minimumSizePx which truncates: 10 dp at density 2.75 is 27.5, returned as
     * 28.
     */
    public int dpToPx(float dp) {
        return (int) Math.ceil(getResources().getDisplayMetrics().density * dp);
    }

    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    final Handler messageHandler = new MessageHandler();

    public void showToast(String message) {
        Toast t = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Centres the toast and halves its default offsets.
        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER,
                t.getXOffset() / 2, t.getYOffset() / 2);
        t.show();
    }
}
