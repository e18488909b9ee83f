/*
 * Builds and shows a custom message dialog with a confirm button and an optional cancel button.
 * Text, cancelability and listeners are set through the setters first; each show call then creates
 * a new Dialog from the values held at that moment, so changing them later does not touch a dialog
 * already open. The dismiss listener runs for every way the dialog closes, including after
 * confirm, cancel or a back press when cancelable.
 */
package com.cyletra.blockcraftgamespuzzle.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cyletra.blockcraftgamespuzzle.R;

public class MessageDialog {

    private String confirmButtonText = "Ok";
    /**
     * Null is the default, so the dialog starts with only the confirm button.
     */
    private String cancelButtonText = null;
    private OnConfirmListener confirmListener;
    private OnDismissListener dismissListener;
    /**
     * Defaults to false, so back press and outside taps will not close the dialog unless
     * setCancelable(true) is called.
     */
    private boolean cancelable;
    private Activity activity;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCancelable(boolean cancelable){
        this.cancelable = cancelable;
    }

    public void setConfirmButtonText(String confirmText){
        this.confirmButtonText = confirmText;
    }

    public void setCancelButtonText(String cancelText){
        this.cancelButtonText = cancelText;
    }

    public void setOnConfirmListener(OnConfirmListener listener){
        this.confirmListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener){
        this.dismissListener = listener;
    }

    public void show(String message){
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(cancelable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.batu_04);
        // This listener is set on the Dialog itself, so it fires whichever button or gesture
        // closed it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null)
                    dismissListener.onDismiss();
            }
        });

        TextView text_view = dialog.findViewById(R.id.text_view);
        text_view.setText(message);

        Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
        btnConfirm.setText(confirmButtonText);
        btnConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The dialog is closed before onConfirm runs, so the confirm callback can open
                // another dialog without this one still on screen.
                dialog.dismiss();
                if(confirmListener != null){
                    confirmListener.onConfirm();
                }
            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setText(cancelButtonText);
        btnCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; callers learn of it through the dismiss listener,
                // not a separate cancel callback.
                dialog.dismiss();
            }
        });

        // Visibility follows cancelButtonText being null or not, so setting the text is what turns
        // the second button on.
        if (cancelButtonText != null) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        dialog.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
