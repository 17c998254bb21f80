/*
 * Context interface that adds access to a DialogHelper on top of UniformContext.
 */
package com.example.lf.applibrary.base;

import com.brarotro.micoe.applibrary.base.UniformContext;
import com.brarotro.micoe.applibrary.dialog.DialogHelper;

interface CapacityUniformContext<T> extends UniformContext<T> {
    DialogHelper dialogHelper();
}
