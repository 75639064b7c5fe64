// Stands in for RongCloud IMKit's AndroidEmoji: text made ready to show its emoji; the system font draws them.
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        // The text is returned unchanged. IMKit replaces emoji with image spans.
        return input;
    }
}
