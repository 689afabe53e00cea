// Stand-in for Xiaomi push's MiPushMessage: a pushed message (none ever arrives here).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
