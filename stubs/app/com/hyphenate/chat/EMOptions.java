// Stand-in for the Hyphenate chat SDK's EMOptions: no chat server can be had here, so there is
// nothing to configure; it only exists so that EaseUI.init(Context, EMOptions) can be called.
package com.hyphenate.chat;

public class EMOptions {
}
