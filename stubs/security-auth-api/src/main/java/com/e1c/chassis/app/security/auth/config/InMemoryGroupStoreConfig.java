/*
 * Stand-in for the chassis: a store of groups kept in memory.
 */
package com.e1c.chassis.app.security.auth.config;

public class InMemoryGroupStoreConfig extends StoreConfig
{
}
