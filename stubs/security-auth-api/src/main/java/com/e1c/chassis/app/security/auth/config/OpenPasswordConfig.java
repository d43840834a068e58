/*
 * Stand-in for the chassis: a password as it is typed.
 */
package com.e1c.chassis.app.security.auth.config;

public class OpenPasswordConfig implements IPasswordConfig
{
}
