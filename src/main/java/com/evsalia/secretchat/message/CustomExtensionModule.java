package com.evsalia.secretchat.message;

import io.rong.imkit.DefaultExtensionModule;

/**
 * 自定义输入栏插件，注册时替换默认插件（ImManager.replaceDefaultExtensionModule）
 */
public class CustomExtensionModule extends DefaultExtensionModule {
}
