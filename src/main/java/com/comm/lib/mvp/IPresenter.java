package com.comm.lib.mvp;

/**
 * Marker for the presenter side of an MVP contract.
 */
public interface IPresenter {
}
