/*
 * Marker interface that adds nothing to the library IPresenter type.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IPresenter;

public interface BasePresenter extends IPresenter {
}
