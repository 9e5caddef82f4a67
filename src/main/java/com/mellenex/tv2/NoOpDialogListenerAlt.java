package com.mellenex.tv2;

import android.content.DialogInterface;

public final class NoOpDialogListenerAlt implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

}
