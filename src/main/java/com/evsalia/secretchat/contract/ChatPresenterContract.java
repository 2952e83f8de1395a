/*
 * Extends IPresenter without adding any method, so it only names a presenter type.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IPresenter;

public interface ChatPresenterContract extends IPresenter {
}
