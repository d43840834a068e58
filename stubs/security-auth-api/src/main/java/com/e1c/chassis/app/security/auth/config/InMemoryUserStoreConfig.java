/*
 * Stand-in for the chassis: a store of users kept in memory, with the kind of password it keeps.
 */
package com.e1c.chassis.app.security.auth.config;

public class InMemoryUserStoreConfig extends StoreConfig
{
	private IPasswordConfig credentialConfig;

	public IPasswordConfig getCredentialConfig()
	{
		return credentialConfig;
	}

	public void setCredentialConfig(IPasswordConfig credentialConfig)
	{
		this.credentialConfig = credentialConfig;
	}
}
