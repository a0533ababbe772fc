/*
 * Shows messages on Android: a short toast, one-button alert dialogs with a teal button, and a
 * small square progress dialog. The progress dialogs share one static slot, progressDialog. Each
 * show call closes whatever dialog that slot holds and then stores the new one, so dismiss and
 * isShowing act on the most recently shown progress dialog. Alert dialogs are not tracked and
 * close when their button is pressed.
 */
package com.cp.glgrok.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.cp.glgrok.utils.DensityUtil;
import com.cp.glgrok.utils.ResourceUtils;

public final class ProgressWheelShow {

    /**
     * Holds the latest progress dialog. dismiss leaves the reference in place, so isShowing
     * afterwards asks the dismissed dialog itself and gets false rather than hitting null.
     */
    private static AlertDialog progressDialog;

    public static void showToast(Context mContext, String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog2(Context mContext, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("确定", null)
                .create();
        alertDialog.show();
        // getButton only returns the button once show has built the dialog's views, so the tint
        // must come after show.
        Button b=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(Color.rgb(26, 187, 155));
    }

    /**
     * type is the label on the single negative button; with a null listener, pressing it only
     * closes the dialog.
     */
    public static void showDialog(Context mContext, String title, String msg, String type) {

        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(type, null)
                .create();
        alertDialog.show();
        Button b=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(Color.rgb(26, 187, 155));
    }

    /**
     * The caller's listener runs when the fixed-label button is pressed, before the dialog closes
     * itself.
     */
    public static void showDialog(Context mContext, String title, String msg, DialogInterface.OnClickListener Listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("确定", Listener)
                .create();
        alertDialog.show();
        Button b=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(Color.rgb(26, 187, 155));
    }

    public static void showDialog(Context mContext, String title, String msg, String type, DialogInterface.OnClickListener Listener) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(type, Listener)
                .create();
        alertDialog.show();
        Button b=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b.setTextColor(Color.rgb(26, 187, 155));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void showProgress(Context mContext,String info){
        AlertDialog mAlertDialog= new AlertDialog.Builder(mContext)
                .setView(ResourceUtils.getLayoutId("layout_show_progress"))
                .create();
        // Touching outside does not close it, though the back key still can.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
        // The layout is inflated only during show, so sizing the window and looking up msg must
        // follow show. Both sides pass 160 through setpx, giving a square window.
        Window dialogWindow = mAlertDialog.getWindow();
        dialogWindow.setLayout(DensityUtil.setpx(mContext,160), DensityUtil.setpx(mContext,160));
        TextView text=mAlertDialog.findViewById(ResourceUtils.getId("msg"));
        text.setText(info);
        mAlertDialog.getWindow().setBackgroundDrawableResource(ResourceUtils.getColorId("white_overlay"));
        // A newer progress dialog closes and replaces the one before it.
        dismiss();
        progressDialog=mAlertDialog;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void showProgress2(Context mContext,String info){
        AlertDialog mAlertDialog= new AlertDialog.Builder(mContext)
                .setView(ResourceUtils.getLayoutId("layout_show_progress"))
                .create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Unlike showProgress, the back key cannot close this one either, so only dismiss removes
        // it. It also keeps the default window background.
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        Window dialogWindow = mAlertDialog.getWindow();
        dialogWindow.setLayout(DensityUtil.setpx(mContext,160), DensityUtil.setpx(mContext,160));
        TextView text=mAlertDialog.findViewById(ResourceUtils.getId("msg"));
        text.setText(info);
        // Closes the previous progress dialog before the slot is overwritten. The new one is
        // already showing, so there is no gap with neither visible.
        dismiss();
        progressDialog=mAlertDialog;
    }

    public static void dismiss(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns false when no progress dialog has ever been shown.
     */
    public static boolean isShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

}
