// Stands in for RongCloud IMKit's @ProviderTag: the content class a message template draws, and how its row looks.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;

    /** In group conversation lists the summary starts with the sender's name. */
    boolean showSummaryWithName() default true;

    boolean showProgress() default true;

    boolean showWarning() default true;
}
