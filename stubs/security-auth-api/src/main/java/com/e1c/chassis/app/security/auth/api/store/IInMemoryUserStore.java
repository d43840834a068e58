/*
 * Stand-in for the chassis: users kept in memory.
 */
package com.e1c.chassis.app.security.auth.api.store;

public interface IInMemoryUserStore
{
	/**
	 * @param login
	 *            User's login
	 * @param password
	 *            User's password, in the kind the store keeps
	 */
	void add(String login, String password);
}
