/*
 * Stand-in for the chassis: hands out the in-memory stores that the "authentication" config declares.
 */
package com.e1c.chassis.app.security.auth.api.store;

public interface IInMemoryStoreManager
{
	/**
	 * @param name
	 *            Store name
	 * @return The in-memory user store of that name
	 */
	IInMemoryUserStore getUserStore(String name);
}
