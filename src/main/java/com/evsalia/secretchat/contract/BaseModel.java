/*
 * Marker interface that adds nothing to the library IModel type.
 */
package com.evsalia.secretchat.contract;

import com.comm.lib.mvp.IModel;

public interface BaseModel extends IModel {
}
