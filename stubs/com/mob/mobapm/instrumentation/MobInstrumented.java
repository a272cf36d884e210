// Stand-in for MobAPM (com.mob.mobapm.instrumentation), not served here: only what the app calls.
package com.mob.mobapm.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose calls were instrumented by MobAPM. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MobInstrumented {
}
