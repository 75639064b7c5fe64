// Stands in for RongCloud push's PushType: the channel a notification came by.
package io.rong.push;

/**
 * Only RONG here; RongCloud's PushType also names vendor channels such as HUAWEI and XIAOMI.
 */
public enum PushType { RONG }
