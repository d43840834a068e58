/*
 * Stand-in for the chassis: an authenticator that checks a name and password against a user store and a group store.
 */
package com.e1c.chassis.app.security.auth.config;

public class DefaultNamePasswordAuthenticatorConfig extends AuthenticatorConfig
{
	private StoreConfig userStoreConfig;

	private StoreConfig groupStoreConfig;

	private IPasswordConfig passwordConfig;

	public StoreConfig getUserStoreConfig()
	{
		return userStoreConfig;
	}

	public void setUserStoreConfig(StoreConfig userStoreConfig)
	{
		this.userStoreConfig = userStoreConfig;
	}

	public StoreConfig getGroupStoreConfig()
	{
		return groupStoreConfig;
	}

	public void setGroupStoreConfig(StoreConfig groupStoreConfig)
	{
		this.groupStoreConfig = groupStoreConfig;
	}

	public IPasswordConfig getPasswordConfig()
	{
		return passwordConfig;
	}

	public void setPasswordConfig(IPasswordConfig passwordConfig)
	{
		this.passwordConfig = passwordConfig;
	}
}
