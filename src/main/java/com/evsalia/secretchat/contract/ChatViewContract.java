/*
 * Extends IModel, not IView, and declares no methods of its own.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;

public interface ChatViewContract extends IModel {
}
