// Stand-in for Material's BottomSheetDialog, which no registry here serves: a plain dialog that
// shows the content view set on it and closes on dismiss.
package com.google.android.material.bottomsheet;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog, without Material's sliding sheet.
 */
public class BottomSheetDialog extends AppCompatDialog {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
