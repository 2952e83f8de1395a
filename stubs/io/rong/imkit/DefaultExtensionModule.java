// Stand-in for the RongCloud IMKit SDK (no registry serves it): the input-bar module RongIM.init registers.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
