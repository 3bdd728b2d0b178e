/*
 * Keeps the Context given at construction and exposes it to subclasses through a protected field.
 */
package com.android.collagephoto.other.util;

import android.content.Context;

public class ContextHolder {

    protected Context context;

    public ContextHolder(Context context){
        this.context = context;
    }
}
