/*
 * Stand-in for the chassis: marks an interface whose methods answer localized texts.
 */
package com.e1c.g5.i18n;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Localizable
{
}
