/*
 * Dialog click listeners that dismiss the dialog on every button click.
 */
package com.brarotro.micoe.applibrary.engine.impl;

import android.content.DialogInterface;

/**
 * Dialog的封装
 */
public class Dialog {
    public static abstract class AbstractListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            // The dialog is dismissed before the subclass runs. Because this method is final,
            // subclasses override the form that takes which first.
            dialogInterface.dismiss();
            onClick(which, dialogInterface);
        }

        /**
         * 提供接口，外部监听事件
         *
         * @param which 事件源
         */
        public abstract void onClick(int which, DialogInterface dialogInterface);
    }

    public static class SimpleListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
