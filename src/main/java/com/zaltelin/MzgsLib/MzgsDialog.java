/*
 * AlertDialog configured through public fields and then shown with Show(). Show copies each
 * non-null title, message and button text onto the dialog. It wires each button to its Callable
 * and then displays the dialog. The fields are read only inside Show, so changing them afterwards
 * has no effect until Show runs again.
 */
package com.zaltelin.MzgsLib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.concurrent.Callable;

public class MzgsDialog extends AlertDialog {
    public String
            title,
            message,
            positiveButtonText,
            negativeButtonText;
    public Callable<Void>
            positiveButtonClick,
            negativeButtonClick;


    public MzgsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public MzgsDialog(Context context) {
        super(context);
    }

    public MzgsDialog(Context context, int theme) {
        super(context, theme);
    }

    public void Show() {

        // Fields left null are skipped; for example, with no negativeButtonText there is no
        // negative button.
        if (title != null)
            setTitle(title);

        if (message != null)
            setMessage(message);

        if (positiveButtonText != null) {
            setButton(BUTTON_POSITIVE, positiveButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Any exception from the callback is caught and printed, so it never
                    // propagates out of the click listener.
                    try {
                        positiveButtonClick.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (negativeButtonText != null) {
            setButton(BUTTON_NEGATIVE, negativeButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        negativeButtonClick.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        // Must follow the setters above, since the buttons and texts are applied before the dialog
        // appears.
        show();

    }


}
