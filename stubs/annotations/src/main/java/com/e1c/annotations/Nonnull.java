/*
 * Stand-in for the chassis: marks a value that is never null.
 */
package com.e1c.annotations;

import java.lang.annotation.Documented;

@Documented
public @interface Nonnull
{
}
