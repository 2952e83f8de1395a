package com.comm.lib.mvp;

/**
 * Marker for the view side of an MVP contract; the screens (Activities) implement it.
 */
public interface IView {
}
