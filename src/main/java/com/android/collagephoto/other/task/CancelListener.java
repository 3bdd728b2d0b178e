/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.android.collagephoto.other.task;

public interface CancelListener {
}
