package com.comm.lib.mvp;

/**
 * Marker for the model side of an MVP contract.
 */
public interface IModel {
}
