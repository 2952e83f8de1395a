/*
 * Marker interface that adds nothing to the library IView type.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IView;

public interface BaseView extends IView {
}
