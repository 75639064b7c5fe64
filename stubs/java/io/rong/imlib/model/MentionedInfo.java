// Stands in for RongCloud IMLib's MentionedInfo (the @-mentions of a text message); the app only passes it on.
package io.rong.imlib.model;

/**
 * Empty in this stub; RongCloud's MentionedInfo holds the mention type and the mentioned user ids.
 */
public class MentionedInfo {
}
