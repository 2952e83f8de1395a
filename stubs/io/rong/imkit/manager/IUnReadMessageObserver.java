// Stand-in for the RongCloud IMKit SDK (no registry serves it): hears the total unread count.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
