// Stand-in for the RongCloud IMKit SDK (no registry serves it): a module of the chat input bar, registered with
// RongExtensionManager.
package io.rong.imkit;

public interface IExtensionModule {
}
